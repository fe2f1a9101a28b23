package app.lessons2;

import androidx.appcompat.widget.SearchView;

import app.lesson.ui.NotesAdapter;

public final class BookmarkSearchListener implements SearchView.OnQueryTextListener {
    @Override
    public final void a(String query) {
        // Reads the static adapter set by BookmarkListFragment2.
        NotesAdapter current = BookmarkListFragment2.adapter;
    }

    @Override
    public final void b() {
        NotesAdapter current = BookmarkListFragment2.adapter;
    }
}
