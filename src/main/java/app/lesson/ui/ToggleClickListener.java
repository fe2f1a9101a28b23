/*
 * Forwards a tap on a lesson row to the LessonListAdapter's selectListener, cast to
 * LessonListFragment2. It passes the index captured at construction and that lesson's
 * completedFlags entry, read at click time; any other listener type throws ClassCastException.
 */
package app.lesson.ui;

import android.view.View;

import app.lessons2.LessonListFragment2;

public final class ToggleClickListener implements View.OnClickListener {
    public final LessonListAdapter callback;
    public final int position;

    public ToggleClickListener(LessonListAdapter adapter, int position) {
        this.callback = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        LessonListAdapter.LessonSelectListener listener = this.callback.selectListener;
        int lessonIndex = this.position;
        boolean isVisited = this.callback.completedFlags.get(lessonIndex);
        ((LessonListFragment2) listener).openLesson(lessonIndex, isVisited);
    }
}
