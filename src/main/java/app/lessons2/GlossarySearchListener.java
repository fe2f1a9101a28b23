/*
 * Query listener for GlossaryListFragment's search view: each call reads the static glossaryItems
 * list. Text changes return true as handled, and submits return false so the SearchView's default
 * action runs.
 */
package app.lessons2;

import androidx.appcompat.widget.SearchView;

import model.GlossaryItem;

import java.util.ArrayList;

public final class GlossarySearchListener implements SearchView.OnQueryTextListener {
    @Override
    public final boolean onQueryTextChange(String query) {
        ArrayList<GlossaryItem> items = GlossaryListFragment.glossaryItems;
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        ArrayList<GlossaryItem> items = GlossaryListFragment.glossaryItems;
        return false;
    }
}
