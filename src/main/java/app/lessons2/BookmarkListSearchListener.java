package app.lessons2;

import androidx.appcompat.widget.SearchView;

import app.lesson.ui.BookmarkAdapter2;

/**
 * Query listener set on the search view of BookmarkListFragment, and it reads that fragment's
 * static adapter.
 */
public final class BookmarkListSearchListener implements SearchView.m_2 {
    @Override
    public final void a(String queryText) {
        BookmarkAdapter2 adapter = BookmarkListFragment.adapter;
    }

    @Override
    public final void b() {
        BookmarkAdapter2 adapter = BookmarkListFragment.adapter;
    }
}
