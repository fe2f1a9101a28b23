/*
 * A timer task that, on each run, posts a UiRefreshRunnable built with the value 2 and this task
 * to the lesson list activity's UI thread.
 */
package app.listeners;

import com.bradenor.dalbetro.activity.LessonListActivity;

import app.runnables.UiRefreshRunnable;

import java.util.TimerTask;

public final class UiRefreshTimerTask extends TimerTask {
    public static final int DEFAULT_DELAY = 0;
    public final LessonListActivity activity;

    public UiRefreshTimerTask(LessonListActivity lessonListActivity) {
        this.activity = lessonListActivity;
    }

    public final void run() {
        // TimerTask.run executes on the timer's own thread, so the work is moved to the UI thread
        // with runOnUiThread.
        this.activity.runOnUiThread(new UiRefreshRunnable(2, this));
    }
}
