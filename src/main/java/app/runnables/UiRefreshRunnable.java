package app.runnables;

import androidx.viewpager.widget.ViewPager;

import com.bradenor.dalbetro.activity.LessonListActivity;

import app.listeners.UiRefreshTimerTask;

/**
 * Posted to the UI thread by UiRefreshTimerTask every few seconds: moves the lesson list's banner
 * slider on to the next banner, wrapping round after the last one.
 */
public final class UiRefreshRunnable implements Runnable {
    public final int kind;
    public final UiRefreshTimerTask task;

    public UiRefreshRunnable(int kind, UiRefreshTimerTask task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        LessonListActivity activity = task.activity;
        ViewPager pager = LessonListActivity.bannerPager;
        if (activity.isFinishing() || pager == null || pager.getAdapter() == null) {
            return;
        }
        int count = pager.getAdapter().getCount();
        if (count > 1) {
            pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
        }
    }
}
