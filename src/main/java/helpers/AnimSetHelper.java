package helpers;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;

/** Animation set helper of ViewAnimation. */
public final class AnimSetHelper {

    private AnimSetHelper() {
    }

    /**
     * Gives the animation its start offset and fill-after, and returns a new empty set (sharing one
     * interpolator or not) for the caller to fill.
     */
    public static AnimationSet createDelayedAnimationSet(Animation animation, long startOffset, boolean fillAfter, boolean shareInterpolator) {
        animation.setStartOffset(startOffset);
        animation.setFillAfter(fillAfter);
        return new AnimationSet(shareInterpolator);
    }
}
