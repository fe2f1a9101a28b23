/*
 * Opens the lesson at a tapped position, passing its completion flag, through the adapter's
 * selection listener.
 */
package app.lesson.ui;

import android.view.View;

import app.lessons2.LessonListFragment2;

public final class ToggleItemClickListener implements View.OnClickListener {
    public final LessonListAdapter adapter;
    public final int position;

    public ToggleItemClickListener(LessonListAdapter adapter, int
            position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * The listener is cast to LessonListFragment2, so any other type throws ClassCastException.
     */
    @Override
    public final void onClick(View view) {
            ((LessonListFragment2) adapter.selectListener)
                    .openLesson(position, adapter.completedFlags.get(position));
    }
}
