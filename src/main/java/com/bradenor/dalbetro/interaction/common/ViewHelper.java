/*
 * Collects small static helpers for the interaction screens: geometry and arithmetic for game
 * layouts, view animation setup, text and span handling, resource lookup and drag start. Each
 * method stands alone and keeps no state, so calls can come in any order.
 */
package com.bradenor.dalbetro.interaction.common;

import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.res.Resources;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.SuperscriptSpan;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.bradenor.dalbetro.interaction.g07.s02.l13.t01.sc09.MainKt;
import com.bradenor.dalbetro.interaction.g08.s01.l14.t01.sc17.CustomTypefaceSpan;
import com.bradenor.dalbetro.interaction.g08.s02.l02.t01.sc01.Brick;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import com.belbevel.android.payment.DigitalMandateActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.util2.MediaHelper;

public final class ViewHelper {

    /**
     * Angle is in degrees; angle 60 with magnitude 10 gives 10 × 0.5 = 5.
     */
    public static double horizontalComponent(double angle, double magnitude) {
        return magnitude * Math.cos(Math.toRadians(angle));
    }

    /**
     * Scales a fraction by the viewport's world width; 0.25 with a world width of 800 gives 200.
     */
    public static float toWorldWidth(float worldWidth) {
        return worldWidth * MainKt.getViewPort().getWorldWidth();
    }

    /**
     * Moves initialX left by the brick's scaled width; width 2, scale 10 and initialX 100 give 80.
     */
    public static float brickEdgeOffset(Brick input, float worldWidthScaled, float initialX) {
        float edgeX = initialX;
        float diffTillBrickEdge = input.getWidth() * worldWidthScaled;
        edgeX -= diffTillBrickEdge;
        return edgeX;
    }

    /**
     * Integer division truncates before the additions: 7 / 2 + 1 + 1 = 5.
     */
    public static int computeOffsetSum(int baseValue, int divisor, int leftOffset, int scaleValue) {
        return ((baseValue / divisor) + leftOffset + scaleValue);
    }

    /**
     * The container must have a parent, or getParent() returns null and the call throws.
     */
    public static int requestFocusAndGetDp(LinearLayout container, LinearLayout innerLayout, LinearLayout focusableLayout, int dpValue) {
        container.getParent().requestChildFocus(innerLayout, focusableLayout);
        return MkWidgetUtil.getDpAsPerResolutionX(dpValue);
    }

    /**
     * The result wraps on int overflow, so it can be negative.
     */
    public static int hashWithSeed(String base, int seed, int multiplier) {
        return multiplier * ((base.hashCode()) + seed);
    }

    /**
     * Starts at once and returns the animator so callers can cancel it or add listeners.
     */
    public static ObjectAnimator animateFloatProperty(View target, String property, float[] values, long duration, long startDelay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, property, values);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.start();
        return animator;
    }

    /**
     * new Handler() binds to the calling thread's Looper, so call this on a thread that has one,
     * such as the main thread.
     */
    public static Handler applyBackgroundAndCreateHandler(String da, String db, float scale, TextView target, String audioPath) {
        target.setBackground(MediaHelper.createColoredRoundButtonDrawable(da, db, scale));
        MediaHelper.playAudio(audioPath);
        return new Handler();
    }

    /**
     * Only the typeface span is applied; the returned SuperscriptSpan is new and unattached, left
     * for the caller to set.
     */
    public static SuperscriptSpan setSuperscriptSpan(SpannableString spannable, CustomTypefaceSpan typefaceSpan, int start, int end, int flags) {
        spannable.setSpan(typefaceSpan, start, end, flags);
        return new SuperscriptSpan();
    }

    /**
     * Resolves the id by name and type within the activity's package, then searches the parent's
     * subtree for it.
     */
    public static View findViewByName(DigitalMandateActivity activity, Resources resources, String name, String viewType, View parent) {
        int resId = resources.getIdentifier(name, viewType, activity.getPackageName());
        return parent.findViewById(resId);
    }

    public static AlphaAnimation createAlphaAnimation(float start, float end, long duration) {
        AlphaAnimation animation = new AlphaAnimation(start, end);
        animation.setDuration(duration);
        return animation;
    }

    public static RelativeLayout.LayoutParams createRelativeLayoutParams(int width, int height, int rule) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(rule);
        return params;
    }

    /**
     * x 2, y 3 and z 10 give 10 - 6 = 4, boxed to an Integer.
     */
    public static Integer subtractProduct(int x, int y, int z) {
        return z - (x * y);
    }

    /**
     * Copies first, so later changes to source do not show through the read-only map.
     */
    public static Map makeConcurrentCopyImmutable(HashMap source) {
        HashMap copy = new HashMap(source);
        return Collections.unmodifiableMap(copy);
    }

    public static void addVector(float xVel, float yVel, Array list) {
        list.add(new Vector2(xVel, yVel));
    }

    public static void startDragWithShadow(View view, ClipData clipData, View extraData, int flags) {
        view.startDrag(clipData, new View.DragShadowBuilder(view), extraData, flags);
    }

    /**
     * Offset and fill-after are set on the set itself before the fade is added.
     */
    public static void addAlphaToSet(AnimationSet set, long offset, boolean fillAfter, AlphaAnimation fadeInAnimation) {
        set.setStartOffset(offset);
        set.setFillAfter(fillAfter);
        set.addAnimation(fadeInAnimation);
    }

    public static void configureScaleAnimation(ScaleAnimation animation, long duration, boolean fillAfter) {
        animation.setDuration(duration);
        animation.setFillAfter(fillAfter);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    public static void applyAccelerateInterpolator(TranslateAnimation animation) {
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    public static void configureTranslateAnimation(TranslateAnimation animation, long startOffset, boolean fillAfter) {
        animation.setStartOffset(startOffset);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setFillAfter(fillAfter);
    }

    /**
     * Adds a String snapshot, so later edits to the view do not change the list.
     */
    public static void collectViewText(TextView view, ArrayList collector) {
        Object item = view.getText().toString();
        collector.add(item);
    }

    /**
     * The builder keeps its earlier content, so repeated calls show the whole growing string.
     */
    public static void appendFloatToView(StringBuilder builder, float value, TextView target) {
        builder.append(value);
        target.setText(builder.toString());
    }

    /**
     * Exact, case-sensitive comparison of the current text.
     */
    public static boolean isTextEqual(EditText input, String reference) {
        return input.getText().toString().equals(reference);
    }
}
