package app.lessons2;

import androidx.appcompat.widget.SearchView;

import app.lesson.ui.LessonListAdapter;

public final class LessonSearchListener implements SearchView.OnQueryTextListener {
    @Override
    public final void a(String query) {
        // Reads the static adapter set in LessonListFragment2.onViewCreated.
        LessonListAdapter current = LessonListFragment2.adapter;
    }

    @Override
    public final void b() {
        LessonListAdapter current = LessonListFragment2.adapter;
    }
}
