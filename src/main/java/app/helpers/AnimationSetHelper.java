package app.helpers;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

/** Animation set helper of the screen animations. */
public final class AnimationSetHelper {

    private AnimationSetHelper() {
    }

    /** Adds the two animations to the set and plays the given set on the view. */
    public static void addAndStart(AnimationSet set, Animation first, Animation second, View view, AnimationSet toStart) {
        set.addAnimation(first);
        set.addAnimation(second);
        view.startAnimation(toStart);
    }
}
