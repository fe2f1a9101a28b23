/*
 * Hides the protective overlay and the full-size image on the solved-question screen once an
 * animation ends. Start and repeat events are ignored.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.bradenor.dalbetro.activity.SolvedQuestionActivityScience;

public final class SolvedQuestionAnimationListener implements Animation.AnimationListener {

    private final SolvedQuestionActivityScience activity;

    public SolvedQuestionAnimationListener(SolvedQuestionActivityScience activity) {
        this.activity = activity;
    }

    @Override public void onAnimationRepeat(Animation animation) { }

    @Override public void onAnimationStart(Animation animation) { }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.protectedLayer.setVisibility(View.GONE);
        // fullImageView is a static field, so it is reached through the class rather than through
        // the activity instance.
        SolvedQuestionActivityScience.fullImageView.setVisibility(View.GONE);
    }
}
