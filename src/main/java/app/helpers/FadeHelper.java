package app.helpers;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/** Blink helper of the screen animations. */
public final class FadeHelper {

    private FadeHelper() {
    }

    /**
     * Starts the fade-in after the delay and returns the matching fade (from, to alpha) that
     * follows it; the caller sets the fade's duration and offset.
     */
    public static AlphaAnimation delayAndFade(Animation fadeIn, int delay, float fromAlpha, float toAlpha) {
        fadeIn.setStartOffset(delay);
        return new AlphaAnimation(fromAlpha, toAlpha);
    }
}
