/*
 * Query listener for BookmarkListFragment's search view: a text change reports itself as handled,
 * while a submit returns false so the SearchView keeps its default handling.
 */
package app.lessons2;

import androidx.appcompat.widget.SearchView;

import app.lesson.ui.BookmarkAdapter2;

public final class BookmarkListSearchListener implements SearchView.OnQueryTextListener {
    @Override
    public final boolean onQueryTextChange(String queryText) {
        BookmarkAdapter2 adapter = BookmarkListFragment.adapter;
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        BookmarkAdapter2 adapter = BookmarkListFragment.adapter;
        return false;
    }
}
