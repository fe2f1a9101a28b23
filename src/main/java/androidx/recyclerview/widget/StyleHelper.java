package androidx.recyclerview.widget;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Small helpers of the app's own code that the shrinker moved out of their callers into this class (it is not an
 * AndroidX class). Each method is the sequence its callers share.
 */
public final class StyleHelper {
    private StyleHelper() {
    }

    /**
     * The size of the square a circle of the given radius is drawn in, with a margin on each side (the circle's
     * top-left corner is its centre less radius and margin).
     */
    public static int circleBoxSize(int margin, int radius, Object viewFactory) {
        return 2 * (radius + margin);
    }

    /** A length in screen pixels as density-independent pixels, for the view's display. */
    public static float pixelsToDp(View view, int pixels) {
        return pixels / view.getResources().getDisplayMetrics().density;
    }

    /**
     * Gives the view a two-colour (#rrggbb, top to bottom) background with the given corner radius and returns the
     * next index of the caller's loop.
     */
    public static int setGradientBackgroundAndNextIndex(String topColor, String bottomColor, float cornerRadius, View view, int index, int step) {
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {Color.parseColor(topColor), Color.parseColor(bottomColor)});
        background.setCornerRadius(cornerRadius);
        view.setBackground(background);
        return index + step;
    }

    /** Shows the view and returns a fade from one alpha to another for it. */
    public static AlphaAnimation setVisibleAndNewFade(View view, float fromAlpha, float toAlpha) {
        view.setVisibility(View.VISIBLE);
        return new AlphaAnimation(fromAlpha, toAlpha);
    }

    /** Brings the camera's matrices up to date and returns a new sprite batch to draw with it. */
    public static SpriteBatch updateCameraAndNewBatch(OrthographicCamera camera) {
        camera.update();
        return new SpriteBatch();
    }

    /** Makes the viewport use the camera and returns a new sprite batch to draw with it. */
    public static SpriteBatch setCameraAndNewBatch(Viewport viewport, OrthographicCamera camera) {
        viewport.setCamera(camera);
        return new SpriteBatch();
    }

    /** Starts a string builder with two parts. */
    public static StringBuilder startBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /** Sets the colour the shape renderer draws with. */
    public static void setShapeColor(float r, float g, float b, float a, ShapeRenderer shapeRenderer) {
        shapeRenderer.setColor(r, g, b, a);
    }

    /** Scales the text of a span range by the given factor. */
    public static void setRelativeSizeSpan(float proportion, Spannable text, int start, int end, int flags) {
        text.setSpan(new RelativeSizeSpan(proportion), start, end, flags);
    }

    /** Puts the two animations in the set and starts the given animation on the view. */
    public static void addAnimationsAndStart(AnimationSet set, Animation first, Animation second, View view, Animation toStart) {
        set.addAnimation(first);
        set.addAnimation(second);
        view.startAnimation(toStart);
    }

    /** Sets the animation's duration, easing in and out. */
    public static void setDurationEaseInOut(Animation animation, long duration) {
        animation.setDuration(duration);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    /** Sets a key label's text, text colour and id. */
    public static void setKeyLabel(TextView view, String text, int textColor, int id) {
        view.setText(text);
        view.setTextColor(textColor);
        view.setId(id);
    }

    /** Writes an ordered-list number with its separator into the text being built. */
    public static void appendListNumber(Integer number, StringBuilder text, String separator, Editable output) {
        text.append(number).append(separator);
        output.append(text);
    }

    /** Appends the value to the label being built and shows the result in the text view. */
    public static void appendAndShow(StringBuilder label, String value, TextView view) {
        label.append(value);
        view.setText(label.toString());
    }
}
