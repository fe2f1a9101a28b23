package app.helpers;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManagerImpl;

import java.util.Objects;
import java.util.Stack;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

/**
 * Small helpers the screens share: the length and digit value of an input field, joining a
 * number into text, and rounded state backgrounds.
 */
public final class EditTextUtil {

    private EditTextUtil() {
    }

    /** Number of characters in the field, white space included. */
    public static int length(TextView field) {
        return field.getText().toString().length();
    }

    /** The single digit typed into an OTP box; -1 when the box is empty or holds no digit. */
    public static int getDigitValue(TextView field) {
        String text = field.getText().toString().trim();
        if (text.length() == 0 || !Character.isDigit(text.charAt(0))) {
            return -1;
        }
        return Character.digit(text.charAt(0), 10);
    }

    /** The whole number typed into the field; -1 when it holds none. */
    public static int intValue(TextView field) {
        try {
            return Integer.parseInt(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** {@code builder} + {@code value} + {@code suffix}, as a String. */
    public static String concat(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /**
     * Gives {@code shape} the corner radii (the first eight values: x/y pairs from top-left
     * clockwise) and returns an empty state list; callers add the states they need, in order.
     */
    public static StateListDrawable createStateList(Drawable shape, float[] radii) {
        if (shape instanceof GradientDrawable) {
            ((GradientDrawable) shape).setCornerRadii(radii.length > 8 ? java.util.Arrays.copyOf(radii, 8) : radii);
        }
        return new StateListDrawable();
    }

    /** A filled shape: {@code color} (ARGB) and {@code shape} (GradientDrawable.RECTANGLE, OVAL ...). */
    public static GradientDrawable createShape(int color, int shape) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(color);
        return drawable;
    }

    /** (a - b)² + {@code rest}: a squared distance from its two parts. */
    public static double addSquaredDifference(double a, double b, double rest) {
        double d = a - b;
        return d * d + rest;
    }

    /**
     * A new transaction of {@code manager} ({@code checked} is the same manager, checked for
     * null first).
     */
    public static BackStackRecord beginTransaction(FragmentManagerImpl checked, FragmentManagerImpl manager) {
        Objects.requireNonNull(checked);
        return new BackStackRecord(manager);
    }

    /**
     * Shows {@code view} with {@code visibility} and runs {@code animation} on it; with
     * {@code fillAfter} the view keeps the animation's end state. {@code prepared} is the same
     * animation, configured.
     */
    public static void runAnimation(Animation prepared, boolean fillAfter, View view, int visibility,
                                    Animation animation) {
        prepared.setFillAfter(fillAfter);
        view.setVisibility(visibility);
        view.startAnimation(animation);
    }

    /** Runs the rotation and the move together on {@code view}. */
    public static void startAnimationSet(boolean shareInterpolator, RotateAnimation rotate,
                                         TranslateAnimation translate, boolean fillAfter, View view) {
        AnimationSet set = new AnimationSet(shareInterpolator);
        set.addAnimation(rotate);
        set.addAnimation(translate);
        set.setFillAfter(fillAfter);
        view.startAnimation(set);
    }

    /** Margin of a list item: {@code step} per open list beyond the first {@code outer} ones. */
    public static int depthIndent(Stack<String> lists, int outer, int step) {
        return (lists.size() - outer) * step;
    }

    /** Starts {@code animator} after {@code delay} ms. */
    public static void startWithDelay(Animator animator, long delay) {
        animator.setStartDelay(delay);
        animator.start();
    }

    /**
     * Sets {@code sprite}'s rotation and scale origin: x is {@code originX}, y the height of
     * {@code sized} divided by {@code divisor} (2 for the middle).
     */
    public static void setSpriteOrigin(Sprite sprite, float divisor, Sprite sized, float originX) {
        sprite.setOrigin(originX, sized.getHeight() / divisor);
    }

    /** {@code x} plus the sprite's width divided by {@code divisor}: its centre for 2. */
    public static float spriteCenterX(Sprite sprite, float divisor, float x) {
        return x + sprite.getWidth() / divisor;
    }

    /** {@code y} plus the sprite's height divided by {@code divisor}. */
    public static float spriteCenterY(Sprite sprite, float divisor, float y) {
        return y + sprite.getHeight() / divisor;
    }

    /**
     * Smooths the font's texture with {@code min}/{@code mag}, then disposes of the generator
     * that made the font, which must not be used afterwards.
     */
    public static void applyFontFilter(BitmapFont font, Texture.TextureFilter min, Texture.TextureFilter mag,
                                       FreeTypeFontGenerator generator) {
        font.getRegion().getTexture().setFilter(min, mag);
        generator.dispose();
    }

    /** Adds {@code tween} at the end of {@code timeline}. */
    public static void addTweenToTimeline(Timeline timeline, Tween tween) {
        timeline.push(tween);
    }

    /**
     * Puts {@code placed} at ({@code x}, {@code y}) and returns the next label, showing
     * {@code text} in {@code style}.
     */
    public static Label labelAt(Label placed, float x, float y, String text, Label.LabelStyle style) {
        placed.setPosition(x, y);
        return new Label(text, style);
    }

    /**
     * Loop step over a layout's children: child {@code index} gets {@code alpha}, and the next
     * index ({@code current} + {@code step}) is returned.
     */
    public static int nextIndex(ViewGroup layout, int index, float alpha, int current, int step) {
        layout.getChildAt(index).setAlpha(alpha);
        return current + step;
    }

    /**
     * Gives child {@code index} of {@code layout} the click listener ({@code null} takes taps
     * away from it) and returns the next index ({@code current} + {@code step}).
     */
    public static int setChildListenerAndIncrementIndex(ViewGroup layout, int index, View.OnClickListener listener,
                                                        int current, int step) {
        layout.getChildAt(index).setOnClickListener(listener);
        return current + step;
    }

    // Used by the g07 graph screens (axis and arrow lines).
    /**
     * Draws a straight line from {@code points[0]} to {@code points[1]} on {@code layout}, in
     * {@code color}, {@code widthDp} dp thick (scaled to the screen), through {@code factory}.
     */
    public static app.widgets.LineView drawLine(int widthDp, app.anim.ViewFactory factory, android.content.Context ctx,
                                                android.widget.RelativeLayout layout, int[][] points, int color) {
        return factory.addLineView(ctx, layout, points, color,
                com.bradenor.dalbetro.widget.MkWidgetUtil.getDpAsPerResolutionX(widthDp));
    }
}
