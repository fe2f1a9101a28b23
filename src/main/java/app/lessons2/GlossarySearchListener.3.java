/*
 * Query listener for the glossary SearchView: each text change is reported as handled and leaves
 * the list as it is, while a submit returns false so the SearchView's default submit handling
 * runs.
 */
package app.lessons2;

import androidx.appcompat.widget.SearchView;

import dalbetro.lessons.RevisionLoader;

public final class GlossarySearchListener implements SearchView.OnQueryTextListener {
    @Override
    public final boolean onQueryTextChange(String newText) {
        RevisionLoader revisionDb = GlossaryFragment.revisionDb;
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        RevisionLoader revisionDb = GlossaryFragment.revisionDb;
        return false;
    }
}
