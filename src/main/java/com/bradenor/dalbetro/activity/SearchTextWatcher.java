/*
 * Filters the global student results by name prefix as the search text changes and pushes the
 * outcome to the adapter. The caller supplies the results list, which is cleared and refilled on
 * every change.
 */
package com.bradenor.dalbetro.activity;

import android.text.Editable;
import android.text.TextWatcher;

import app.lesson.ui.StudentResultAdapter;

import com.bradenor.dalbetro.models.StudentResultModel;
import com.bradenor.dalbetro.util.MSConstants;

import java.util.ArrayList;

public final class SearchTextWatcher implements TextWatcher {

    public final ArrayList results;
    public final StudentResultAdapter adapter;

    public SearchTextWatcher( ArrayList results, StudentResultAdapter adapter ) {
        this.results = results;
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
    }

    @Override
    public void onTextChanged( CharSequence s, int start, int before, int count ) {
        // The caller's list is emptied on every change, even when the text becomes empty.
        results.clear();
        String searchText = s.toString();

        if ( searchText.length() > 0 ) {
            for ( int i = 0; i < MSConstants.studentResults.size(); i ++ ) {

                StudentResultModel result = MSConstants.studentResults.get( i );

                // The prefix match ignores case: "an" matches "Anita" but not "Diana".
                if ( result.studentName.toLowerCase().startsWith( searchText.toLowerCase() ) ) {
                    results.add( MSConstants.studentResults.get( i ) );
                }
            }

            adapter.setResults( results );
        } else {
            // With empty text the adapter gets the shared MSConstants list itself rather than the
            // filtered list.
            adapter.setResults( MSConstants.studentResults );
        }

    }

    @Override
    public void afterTextChanged( Editable s ) {
    }
}
