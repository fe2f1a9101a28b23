package app.listeners;

import com.bradenor.dalbetro.activity.LessonListActivity;

import app.lessons2.LessonListFragment;

/**
 * Posted a moment after the lesson list opens when science lessons are still downloading: the
 * science list is redrawn so their progress shows.
 */
public final class LessonHintRunnable implements Runnable {

    public final LessonListActivity activity;

    public LessonHintRunnable(LessonListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.isFinishing()) {
            return;
        }
        LessonListFragment fragment = activity.scienceFragment;
        if (fragment != null) {
            fragment.refreshList();
        }
    }
}
