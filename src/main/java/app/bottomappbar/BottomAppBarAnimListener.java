/*
 * Animator listener that holds a BottomAppBar reference, but both of its start and end callbacks
 * are empty, so attaching it has no effect on the animation.
 */
package app.bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarAnimListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomBar;

    public BottomAppBarAnimListener(BottomAppBar bottomBar) {
        super();
        this.bottomBar = bottomBar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }
}
