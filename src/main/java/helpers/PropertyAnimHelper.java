package helpers;

import android.animation.ObjectAnimator;
import android.view.View;

/** Property animation helper of ViewAnimation. */
public final class PropertyAnimHelper {

    private PropertyAnimHelper() {
    }

    /** Animates the view's float property (e.g. "translationX") through the values. */
    public static ObjectAnimator startFloatAnimator(View view, String property, float[] values, long duration, long startDelay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, values);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.start();
        return animator;
    }
}
