package app.lessons2;

import androidx.appcompat.widget.SearchView;

import app.lesson.ui.BookmarkLessonAdapter;
import app.lesson.ui.NotesAdapter;

/**
 * Query listener for BookmarkFragment's search view, and it reads that fragment's static adapter.
 * BookmarkListFragment2 sets the same listener on its own search view; it reads that fragment's
 * static adapter as well.
 */
public final class BookmarkSearchListener implements SearchView.OnQueryTextListener {
    @Override
    public final boolean onQueryTextChange(String query) {
        BookmarkLessonAdapter adapter = BookmarkFragment.adapter;
        // Reads the static adapter set by BookmarkListFragment2.
        NotesAdapter current = BookmarkListFragment2.adapter;
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        BookmarkLessonAdapter adapter = BookmarkFragment.adapter;
        NotesAdapter current = BookmarkListFragment2.adapter;
        return false;
    }
}
