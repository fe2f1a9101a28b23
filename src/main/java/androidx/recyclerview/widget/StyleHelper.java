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
public final class x_2 {
    private x_2() {
    }

    /**
     * The size of the square a circle of the given radius is drawn in, with a margin on each side (the circle's
     * top-left corner is its centre less radius and margin).
     */
    public static int c(int margin, int radius, Object viewFactory) {
        return 2 * (radius + margin);
    }

    /** A length in screen pixels as density-independent pixels, for the view's display. */
    public static float d(View view, int pixels) {
        return pixels / view.getResources().getDisplayMetrics().density;
    }

    /**
     * Gives the view a two-colour (#rrggbb, top to bottom) background with the given corner radius and returns the
     * next index of the caller's loop.
     */
    public static int e(String topColor, String bottomColor, float cornerRadius, View view, int index, int step) {
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {Color.parseColor(topColor), Color.parseColor(bottomColor)});
        background.setCornerRadius(cornerRadius);
        view.setBackground(background);
        return index + step;
    }

    /** Shows the view and returns a fade from one alpha to another for it. */
    public static AlphaAnimation f(View view, float fromAlpha, float toAlpha) {
        view.setVisibility(View.VISIBLE);
        return new AlphaAnimation(fromAlpha, toAlpha);
    }

    /** Brings the camera's matrices up to date and returns a new sprite batch to draw with it. */
    public static SpriteBatch g(OrthographicCamera camera) {
        camera.update();
        return new SpriteBatch();
    }

    /** Makes the viewport use the camera and returns a new sprite batch to draw with it. */
    public static SpriteBatch h(Viewport viewport, OrthographicCamera camera) {
        viewport.setCamera(camera);
        return new SpriteBatch();
    }

    /** Starts a string builder with two parts. */
    public static StringBuilder j(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /** Sets the colour the shape renderer draws with. */
    public static void k(float r, float g, float b, float a, ShapeRenderer shapeRenderer) {
        shapeRenderer.setColor(r, g, b, a);
    }

    /** Scales the text of a span range by the given factor. */
    public static void l(float proportion, Spannable text, int start, int end, int flags) {
        text.setSpan(new RelativeSizeSpan(proportion), start, end, flags);
    }

    /** Puts the two animations in the set and starts the given animation on the view. */
    public static void o(AnimationSet set, Animation first, Animation second, View view, Animation toStart) {
        set.addAnimation(first);
        set.addAnimation(second);
        view.startAnimation(toStart);
    }

    /** Sets the animation's duration, easing in and out. */
    public static void p(Animation animation, long duration) {
        animation.setDuration(duration);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    /** Sets a key label's text, text colour and id. */
    public static void q(TextView view, String text, int textColor, int id) {
        view.setText(text);
        view.setTextColor(textColor);
        view.setId(id);
    }

    /** Writes an ordered-list number with its separator into the text being built. */
    public static void t(Integer number, StringBuilder text, String separator, Editable output) {
        text.append(number).append(separator);
        output.append(text);
    }

    /** Appends the value to the label being built and shows the result in the text view. */
    public static void v(StringBuilder label, String value, TextView view) {
        label.append(value);
        view.setText(label.toString());
    }
}
