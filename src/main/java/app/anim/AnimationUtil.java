/*
 * Static helpers that start alpha, scale and translate animations on a view, singly or combined in
 * an AnimationSet, then set the view's visibility at once from the target alpha. Because
 * visibility changes right after startAnimation, the final shown or hidden state applies while the
 * animation still plays. Dp arguments become pixels through MkWidgetUtil.getDpAsPerResolutionX.
 */
package app.anim;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.helpers.DrawHelper;

public final class AnimationUtil {

    /**
     * The target alpha is compared exactly with 1.0f, so any other value, 0.5f included, makes the
     * view INVISIBLE; the start offset delays only the fade, not the visibility change.
     */
    public static void fadeView(View view, float fromAlpha, float toAlpha, int duration, int startOffSet) {
        Animation fade = new AlphaAnimation(fromAlpha, toAlpha);
        fade.setDuration(duration);
        fade.setStartOffset(startOffSet);
        view.startAnimation(fade);

        if (toAlpha == 1.0f) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Pivot coordinates are absolute pixels, and X and Y share one scale factor. With no
     * fill-after, the view returns to normal scale and alpha when the set ends.
     */
    public static void scaleAndFadeView(View view, int pivotX, int pivotY, float fromScale, float toScale, float fromAlpha, float toAlpha, int duration) {
        Animation scale = new ScaleAnimation(fromScale, toScale, fromScale, toScale, pivotX, pivotY);
        scale.setDuration(duration);

        Animation fade = new AlphaAnimation(fromAlpha, toAlpha);
        fade.setDuration(duration);

        AnimationSet set = new AnimationSet(false);
        set.addAnimation(scale);
        set.addAnimation(fade);

        view.startAnimation(set);

        if (toAlpha == 1.0f) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The pivot is the converted point (480, 270), and the fade runs from i to j as alphas, so
     * i=0, j=1 fades in and leaves the view VISIBLE.
     */
    public static void scaleFadeViewDp(View v, int i, int j, int dur) {

        Animation scaleY = new ScaleAnimation(MkWidgetUtil.getDpAsPerResolutionX(i), MkWidgetUtil.getDpAsPerResolutionX(j), MkWidgetUtil.getDpAsPerResolutionX(i), MkWidgetUtil.getDpAsPerResolutionX(j), MkWidgetUtil.getDpAsPerResolutionX(480), MkWidgetUtil.getDpAsPerResolutionX(270));
        scaleY.setDuration(dur);
        scaleY.setFillAfter(true);

        Animation fade = new AlphaAnimation(i, j);
        fade.setDuration(dur);

        AnimationSet set = new AnimationSet(false);
        set.addAnimation(scaleY);
        set.addAnimation(fade);

        v.startAnimation(set);

        if (j == 1)
            v.setVisibility(View.VISIBLE);
        else
            v.setVisibility(View.INVISIBLE);
    }

    /**
     * Translation values are dp offsets from the view's own position. Both animations share
     * duration and start offset, so they move and fade together. Without fillAfter the view snaps
     * back to its start when the set ends.
     */
    public static void fadeTranslateView(View view, float fromAlpha, float toAlpha, int startXDp, int startYDp, int endXDp, int endYDp, int duration, int startOffSet, boolean fillAfter) {
        AlphaAnimation fade = new AlphaAnimation(fromAlpha, toAlpha);
        fade.setDuration(duration);
        fade.setStartOffset(startOffSet);

        TranslateAnimation trans = new TranslateAnimation(
                MkWidgetUtil.getDpAsPerResolutionX(startXDp), MkWidgetUtil.getDpAsPerResolutionX(endXDp),
                MkWidgetUtil.getDpAsPerResolutionX(startYDp), MkWidgetUtil.getDpAsPerResolutionX(endYDp));
        trans.setDuration(duration);
        trans.setStartOffset(startOffSet);

        AnimationSet set = DrawHelper.createAnimationSet(false, trans, fade);
        if(fillAfter) {
            set.setFillAfter(true);
        }
        view.startAnimation(set);

        // Other target alphas leave the visibility unchanged
        if (toAlpha == 1.0f) {
            view.setVisibility(View.VISIBLE);
        } else if (toAlpha == 0.0f) {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
