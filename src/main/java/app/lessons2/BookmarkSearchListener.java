package app.lessons2;

import androidx.appcompat.widget.SearchView;

import app.lesson.ui.BookmarkLessonAdapter;

/**
 * Query listener for BookmarkFragment's search view, and it reads that fragment's static adapter.
 */
public final class BookmarkSearchListener implements SearchView.m_2 {
    @Override
    public final void a(String query) {
        BookmarkLessonAdapter adapter = BookmarkFragment.adapter;
    }

    @Override
    public final void b() {
        BookmarkLessonAdapter adapter = BookmarkFragment.adapter;
    }
}
