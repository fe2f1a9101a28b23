package app.lessons2;

import androidx.appcompat.widget.SearchView;

import app.lesson.ui.BookmarkLessonAdapter;
import app.lesson.ui.NotesAdapter;

/**
 * Query listener for BookmarkFragment's search view, and it reads that fragment's static adapter.
 * BookmarkListFragment2 sets the same listener on its own search view; it reads that fragment's
 * static adapter as well.
 */
public final class BookmarkSearchListener implements SearchView.m_2 {
    @Override
    public final void a(String query) {
        BookmarkLessonAdapter adapter = BookmarkFragment.adapter;
        // Reads the static adapter set by BookmarkListFragment2.
        NotesAdapter current = BookmarkListFragment2.adapter;
    }

    @Override
    public final void b() {
        BookmarkLessonAdapter adapter = BookmarkFragment.adapter;
        NotesAdapter current = BookmarkListFragment2.adapter;
    }
}
