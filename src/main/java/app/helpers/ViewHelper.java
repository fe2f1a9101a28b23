/*
 * Static helpers for views, animations, preferences, libGDX sprites and fonts, tweens and string
 * building; each one acts only on the arguments it is given. Two helpers come in pairs. The two
 * createDelayedAnimationSet overloads give the same result, and Java picks the TranslateAnimation
 * one whenever the argument has that type. updateMirrorY and updateMirrorX apply the same base -
 * factor * scale rule to each axis of a Mirror.
 */
package app.helpers;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Array;
import com.bradenor.dalbetro.interaction.g07.s02.l13.t03.sc05.CustomViewT3_07;
import com.bradenor.dalbetro.interaction.g08.s02.l02.t01.sc01.Brick;
import com.bradenor.dalbetro.interaction.g08.s02.l16.t01.sc01.Mirror;
import com.belbevel.android.payment.CardFragment;

import java.util.Stack;

import app.util2.MediaHelper;

public final class ViewHelper {

    public static void addSpriteCopy(Sprite sprite, Array array) {
        // The copy shares the source sprite's texture but has its own position, scale and colour,
        // so changing the copy leaves the original alone.
        array.add(new Sprite(sprite));
    }

    public static void shiftBrick(Brick brick, float dx, float y) {
        // x moves relative to where the brick is now, while y is set absolutely.
        brick.setPosition(brick.getX() + dx, y);
    }

    public static void styleTextView(String color, TextView view, boolean enabled) {
        // An unknown colour string throws IllegalArgumentException before the enabled state
        // changes.
        view.setBackgroundColor(Color.parseColor(color));
        view.setEnabled(enabled);
    }

    public static double multiplyDivide(double x, double y, double z, double divisor) {
        // For example, multiplyDivide(2, 3, 4, 8) gives 3.0; a divisor of 0 gives infinity or NaN
        // rather than an exception.
        return (x * y * z) / divisor;
    }

    public static float scaleAddOffset(float scale, float factor, float offset, float extra) {
        // For example, scaleAddOffset(2, 3, 4, 1) gives 11.
        return (scale * factor) + offset + extra;
    }

    public static float scaleAddOffsetFive(float a, float b, float c, float d, float offset) {
        return (a * b * c * d) + offset;
    }

    public static int textLength(EditText text) {
        return text.getText().toString().length();
    }

    public static int computeIndexOffset(Integer start, int index, int step, int base) {
        // start is unboxed, so a null start throws NullPointerException. Integer division is used:
        // start 2, index 9, step 3 and base 10 give 10 - 2 = 8.
        return base - ((index - start) / step);
    }

    public static int stackOffset(Stack stack, int index, int step, int base) {
        // Counts the entries above index: a stack of size 5 with index 2, step 10 and base 100
        // gives 70.
        return base - (stack.size() - index) * step;
    }

    public static View animateAndGetChild(View view, String property, float[] values, AnimatorSet set, RelativeLayout layout, int index) {
        // play only registers the animator in the set; nothing starts until the set is started.
        // getChildAt returns null for an index outside the children.
        set.play(ObjectAnimator.ofFloat(view, property, values));
        return layout.getChildAt(index);
    }

    public static View findViewByResourceName(CardFragment fragment, Resources resources, String name, String type,
                                               Dialog dialog) {
        return dialog.findViewById(resources.getIdentifier(name, type, fragment.getActivity().getPackageName()));
    }

    public static View setBackgroundAndFind(String drawableName, String drawableType, float size, View view, CustomViewT3_07 container, int id) {
        view.setBackground(MediaHelper.createColoredRoundButtonDrawable(drawableName, drawableType, size));
        return container.findViewById(id);
    }

    /**
     * Sets the offset and fill on the translation and returns a new, empty set, which the caller
     * fills.
     */
    public static AnimationSet createDelayedAnimationSet(TranslateAnimation animation, long offset, boolean fillAfter, boolean shared) {
        animation.setStartOffset(offset);
        animation.setFillAfter(fillAfter);
        return new AnimationSet(shared);
    }

    /**
     * The fade is added before the translation; AnimationSet applies its children in the order
     * they were added.
     */
    public static AnimationSet combineAnimations(boolean shared, AlphaAnimation alpha, TranslateAnimation translate) {
        AnimationSet set = new AnimationSet(shared);
        set.addAnimation(alpha);
        set.addAnimation(translate);
        return set;
    }

    public static String appendClassName(Class type, StringBuilder builder) {
        // getName gives the binary name, so a nested class appears as Outer$Inner.
        builder.append(type.getName());
        return builder.toString();
    }

    public static String substringRelative(String text, int endOffset, int startIndex) {
        // endOffset counts from the end and is normally zero or negative:
        // substringRelative("photo.png", -4, 0) gives "photo".
        return text.substring(startIndex, text.length() + endOffset);
    }

    public static String concatLong(String text, long value) {
        return text + value;
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        // The fragment is concatenated through its toString, and a null fragment appears as
        // "null".
        return prefix + fragment + suffix;
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder buildString(String text1, int number1, String text2, int number2, String text3) {
        // For example, buildString("x", 1, "y", 2, "z") gives "x1y2z".
        return new StringBuilder().append(text1).append(number1).append(text2).append(number2).append(text3);
    }

    public static void updateMirrorY(float factor, float scale, float base, Mirror mirror) {
        // Moves the mirror's y up from base by factor times scale: factor 0.5, scale 40 and base
        // 100 give 80.
        mirror.setmMirrorY(base - factor * scale);
    }

    public static void setAlertMessage(Context context, int messageId, AlertDialog.Builder builder) {
        // The message id is resolved to text here, so the builder gets a String instead of the
        // resource id.
        builder.setMessage(context.getResources().getString(messageId));
    }

    public static void putIntPref(SharedPreferences preferences, String key, int value) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        preferences.edit().putInt(key, value).apply();
    }

    public static void putStringPref(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void configureGradient(GradientDrawable drawable, int type, float radius, float centerX, float centerY) {
        // The centre is given as fractions of the bounds, from 0 to 1, and the radius is used for
        // radial gradients.
        drawable.setGradientType(type);
        drawable.setGradientRadius(radius);
        drawable.setGradientCenter(centerX, centerY);
    }

    public static void addAnimationsAndStart(AnimationSet set, AlphaAnimation alpha, TranslateAnimation translate, View view, AnimationSet startSet) {
        set.addAnimation(alpha);
        set.addAnimation(translate);
        // Both animations go into set, but the one started on the view is startSet.
        view.startAnimation(startSet);
    }

    public static void copyText(TextView source, TextView target) {
        target.setText(source.getText().toString());
    }

    public static void setFontFilters(BitmapFont font, Texture.TextureFilter min, Texture.TextureFilter mag,
                                       FreeTypeFontGenerator generator1, FreeTypeFontGenerator generator2) {
        font.getRegion().getTexture().setFilter(min, mag);
        // Both generators are disposed once the filter is set, so neither can create fonts after
        // this call.
        generator1.dispose();
        generator2.dispose();
    }

    public static void tweenSprite(Sprite sprite, int type, float duration, float target1, float target2, Timeline timeline) {
        // The sprite's class needs a registered tween accessor, and the tween joins the timeline's
        // open block.
        Tween tween = Tween.to(sprite, type, duration);
        tween.target(target1, target2);
        timeline.push(tween);
    }

    // --- used by the g08/s01 screens (g08a) ---

    /** As the TranslateAnimation form, for any animation (scale, alpha ...). */
    public static AnimationSet createDelayedAnimationSet(android.view.animation.Animation animation, long offset, boolean fillAfter, boolean shared) {
        animation.setStartOffset(offset);
        animation.setFillAfter(fillAfter);
        return new AnimationSet(shared);
    }

    // --- used by the g08/s02 lesson 16 screens (g08c) ---

    /** The x counterpart of {@link #updateMirrorY}: width 40, factor 0.5 and x 100 set the mirror x to 80. */
    public static void updateMirrorX(float factor, float scale, float base, Mirror mirror) {
        mirror.setmMirrorX(base - factor * scale);
    }
}
