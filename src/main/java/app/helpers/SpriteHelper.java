/*
 * Static helpers that push tweens into Universal Tween Engine timelines, compare view text,
 * compute offsets and products, look up views and set up libGDX sprites, batches and fonts. Most
 * are single expressions that the caller combines with its own state; none keep state of their
 * own. The class also serves as a Firebase ComponentFactory: create hands the container to
 * FirebaseMessagingRegistrar.a and returns what that call returns.
 */
package app.helpers;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Point;
import android.text.Editable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.bradenor.dalbetro.interaction.g07.s02.l07.t03.sc33.CustomViewT3_07;
import com.belbevel.android.payment.PaymentModesActivity;

import java.util.ArrayList;

import app.util2.MediaHelper;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class SpriteHelper implements ComponentFactory {

    /**
     * The array element becomes the tween target, so its class needs a registered tween accessor.
     * The tween goes into whatever block the timeline currently has open.
     */
    public static void addTweenFromArray(Array array, int index, int type, float duration, float target1, float target2, Timeline timeline) {
        Tween tween = Tween.to(array.get(index), type, duration);
        tween.target(target1, target2);
        timeline.push(tween);
    }

    /**
     * Compares without regard to case, unlike isTextEqual below, which needs an exact match.
     */
    public static boolean isSpinnerText(Spinner spinner, String text) {
        return spinner.getSelectedItem().toString().equalsIgnoreCase(text);
    }

    public static boolean isTextEqual(TextView textView, String text) {
        return textView.getText().toString().equals(text);
    }

    /**
     * Uses integer division: divideAdd(7, 2, 1) gives 3 + 1 = 4. A divisor of 0 throws
     * ArithmeticException.
     */
    public static Integer divideAdd(int dividend, int divisor, int addend) {
        return dividend / divisor + addend;
    }

    /**
     * An offset of 1 gives the last character; an offset of 0 or one larger than the length is out
     * of bounds.
     */
    public static char charAtFromEnd(Editable editable, int offset) {
        return editable.charAt(editable.length() - offset);
    }

    /**
     * Takes the angle in degrees: sinOffset(90, 20, 5) gives 25.
     */
    public static double sinOffset(double angle, double scale, double offset) {
        return Math.sin(Math.toRadians(angle)) * scale + offset;
    }

    /**
     * For example, affineOffset(2, 3, 4, 1) gives 25.
     */
    public static float affineOffset(float a, float b, float c, float offset) {
        return a * b * c + offset;
    }

    /**
     * The vertical counterpart of a width offset: height 60, divisor 2 and base 100 give 70.
     */
    public static float spriteHeightOffset(Sprite sprite, float divisor, float base) {
        return base - sprite.getHeight() / divisor;
    }

    public static float imageWidthOffset2(Image image, float divisor, float base) {
        return base - image.getWidth() / divisor;
    }

    /**
     * For example, sumOffset(3, 4, 20, 2) gives 20 - 7 + 2 = 15.
     */
    public static int sumOffset(int a, int b, int base, int offset) {
        return base - (a + b) + offset;
    }

    /**
     * Fills location with the view's on-screen x and y and sets point. The returned quotient
     * depends only on dividend and divisor.
     */
    public static int locationAndDivide(View view, int[] location, Point point, int x, int y, int dividend, int divisor) {
        view.getLocationOnScreen(location);
        point.set(x, y);
        return dividend / divisor;
    }

    public static View findPaymentView(PaymentModesActivity activity, Resources resources, String name, String type, Dialog dialog) {
        // Resolves the id in the package of the application context.
        return dialog.findViewById(resources.getIdentifier(name, type, activity.getApplicationContext().getPackageName()));
    }

    public static View findCustomView2(String drawableName, String drawableType, float size, View view, CustomViewT3_07 container, int id) {
        view.setBackground(MediaHelper.createColoredRoundButtonDrawable(drawableName, drawableType, size));
        return container.findViewById(id);
    }

    /**
     * The offset is set on the animation passed in; the returned AlphaAnimation is new and has no
     * offset.
     */
    public static AlphaAnimation alphaAnimate(AlphaAnimation animation, long offset, float from, float to) {
        animation.setStartOffset(offset);
        return new AlphaAnimation(from, to);
    }

    /**
     * The filter goes on source, while the sprite is built on region; these are two separate
     * textures unless the caller passes the same one twice.
     */
    public static Sprite createSpriteFiltered(Texture source, Texture.TextureFilter min, Texture.TextureFilter mag, Texture region) {
        source.setFilter(min, mag);
        return new Sprite(region);
    }

    /**
     * The returned SpriteBatch holds GPU resources and must be disposed by its owner.
     */
    public static SpriteBatch createSpriteBatch(Vector3 vector, float x, float y, float z) {
        vector.set(x, y, z);
        return new SpriteBatch();
    }

    /**
     * Starts the libGDX builder with the given capacity and one character already in it.
     */
    public static com.badlogic.gdx.utils.StringBuilder newStringBuilder(int capacity, char initial) {
        com.badlogic.gdx.utils.StringBuilder builder = new com.badlogic.gdx.utils.StringBuilder(capacity);
        builder.append(initial);
        return builder;
    }

    /**
     * For example, multiplyAdd(3, 4, 5) gives 17; results too large for an int wrap around.
     */
    public static Integer multiplyAdd(int a, int b, int c) {
        return a * b + c;
    }

    public static String concatInt(String s, int value) {
        return s + value;
    }

    public static String concat(String s1, String s2) {
        return s1 + s2;
    }

    public static String joinBuilder(StringBuilder builder, String s1, String s2, String s3) {
        builder.append(s1);
        builder.append(s2);
        builder.append(s3);
        return builder.toString();
    }

    /**
     * The value goes into the list passed in, and the list returned is a new, empty one.
     */
    public static ArrayList addIntToList(int value, ArrayList list) {
        list.add(value);
        return new ArrayList();
    }

    public static ArrayList addStringToList(ArrayList list, String value) {
        list.add(value);
        return new ArrayList();
    }

    /**
     * A libGDX Color takes components from 0 to 1, so (1, 0, 0, 1) is opaque red.
     */
    public static void setFontColor(float r, float g, float b, float a, BitmapFont font) {
        font.setColor(new Color(r, g, b, a));
    }

    public static void setLayoutSize(int width, int height, LinearLayout layout) {
        // Replaces the layout's params outright; LinearLayout params fit when the layout sits
        // inside a LinearLayout.
        layout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    public static void animateFloat(View view, String property, float[] values, long duration, long startDelay) {
        // The animator looks up the property's setter by name, so "alpha" calls setAlpha; it
        // starts as soon as it is configured.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, values);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.start();
    }

    public static void setTextInList(TextView textView, ArrayList list, int index) {
        // The index must already exist in the list, or set throws IndexOutOfBoundsException.
        list.set(index, textView.getText().toString());
    }

    public static void setFontFilter(BitmapFont font, Texture.TextureFilter min, Texture.TextureFilter mag) {
        // Applies the filter to the texture of the font's first region only.
        font.getRegion().getTexture().setFilter(min, mag);
    }

    public static void tweenLabel(Label label, int type, float duration, float target1, float target2, Timeline timeline) {
        Tween tween = Tween.to(label, type, duration);
        tween.target(target1, target2);
        timeline.push(tween);
    }

    @Override
    public Object create(ComponentContainer container) {
        // The container is passed straight through, and the result is not cast.
        return FirebaseMessagingRegistrar.a(container);
    }
}
