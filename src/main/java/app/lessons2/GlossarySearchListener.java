package app.lessons2;

import androidx.appcompat.widget.SearchView;

import model.GlossaryItem;

import java.util.ArrayList;

/**
 * Query listener for GlossaryListFragment's search view, and it reads that fragment's static
 * glossaryItems.
 */
public final class GlossarySearchListener implements SearchView.m_2 {
    @Override
    public final void a(String query) {
        ArrayList<GlossaryItem> items = GlossaryListFragment.glossaryItems;
    }

    @Override
    public final void b() {
        ArrayList<GlossaryItem> items = GlossaryListFragment.glossaryItems;
    }
}
