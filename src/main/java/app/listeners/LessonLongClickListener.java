/*
 * A long-click listener that returns false for every long press, so the event is always reported
 * as not handled.
 */
package app.listeners;

import android.view.View;

import com.bradenor.dalbetro.activity.LessonActivity;

public final class LessonLongClickListener implements View.OnLongClickListener {
    public final LessonActivity activity;

    public LessonLongClickListener(LessonActivity lessonActivity) {
        this.activity = lessonActivity;
    }

    public final boolean onLongClick(View view) {
        return false;
    }
}
