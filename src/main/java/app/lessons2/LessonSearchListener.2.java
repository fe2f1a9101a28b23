package app.lessons2;

import androidx.appcompat.widget.SearchView;

import app.lesson.ui.LessonListAdapter;

public final class LessonSearchListener implements SearchView.OnQueryTextListener {
    @Override
    public final boolean onQueryTextChange(String query) {
        // Reads the static adapter set in LessonListFragment2.onViewCreated.
        LessonListAdapter current = LessonListFragment2.adapter;
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        LessonListAdapter current = LessonListFragment2.adapter;
        return false;
    }
}
