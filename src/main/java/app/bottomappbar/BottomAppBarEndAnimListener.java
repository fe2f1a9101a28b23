package app.bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarEndAnimListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomBar;

    public BottomAppBarEndAnimListener(BottomAppBar bottomBar) {
        super();
        this.bottomBar = bottomBar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android calls onAnimationEnd after onAnimationCancel too, so modeAnimator is cleared on cancel as
        // well.
        bottomBar.modeAnimator = null;
    }
}
