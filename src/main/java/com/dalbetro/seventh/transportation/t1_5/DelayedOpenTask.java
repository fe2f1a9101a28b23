package com.dalbetro.seventh.transportation.t1_5;

import android.view.View;

import com.bradenor.dalbetro.activity.LessonListActivity;
import com.dalnenia.youtubepipvideoplayer.TaskCoffeeVideo;

import app.lessons2.LessonListFragment;
import app.tasks.AdvanceTask;

/**
 * Work posted a moment later. kind 0: a t1_5 quiz question ends after its last wrong attempt
 * (target is the t1_5 Main, run on the render thread). kind 1: the lesson list has maths lessons
 * downloading, so the maths list is refreshed to show their progress (target is the
 * LessonListActivity). kind 2: the floating video's controls fade out after being shown
 * (target is the TaskCoffeeVideo).
 */
public final class DelayedOpenTask implements Runnable {

    public final int kind;
    public final Object target;

    public DelayedOpenTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The t1_5 quiz question had its last wrong attempt; the wrong-answer reset has run.
                AdvanceTask.endQuestion((Main) target, false);
                return;
            case 1: {
                LessonListActivity activity = (LessonListActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
                LessonListFragment fragment = activity.mathsFragment;
                if (fragment != null) {
                    fragment.refreshList();
                }
                return;
            }
            default: {
                TaskCoffeeVideo video = (TaskCoffeeVideo) target;
                if (video.dismissed) {
                    return;
                }
                video.closeButton.setVisibility(View.INVISIBLE);
                video.expandButton.setVisibility(View.INVISIBLE);
                video.playPauseButton.setVisibility(View.INVISIBLE);
                video.closeButton.setEnabled(false);
                video.expandButton.setEnabled(false);
                video.playPauseButton.setEnabled(false);
                return;
            }
        }
    }
}
