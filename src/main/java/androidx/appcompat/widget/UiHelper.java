package androidx.appcompat.widget;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.anim.TouchFeedbackListener;
import app.anim.WidgetHelper;
import app.util2.MediaHelper;

import java.util.ArrayList;

/**
 * Small helpers of the app's own code that the shrinker moved out of their callers into this class (it is not an
 * AndroidX class). Each method is the sequence its callers share.
 */
public final class UiHelper {
    private UiHelper() {
    }

    /** The midpoint-style value (from - to) / divisor + base. */
    public static int partOfDifferencePlus(int from, int to, int divisor, int base) {
        return (from - to) / divisor + base;
    }

    /** Shows the named image in the view and returns the next index of the caller's loop. */
    public static int setImageAndNextIndex(String imageName, ImageView view, int index, int step) {
        view.setImageBitmap(MediaHelper.loadImage(imageName));
        return index + step;
    }

    /** Gives the view a background colour (#rrggbb) and returns the next index of the caller's loop. */
    public static int setBackgroundColorAndNextIndex(String color, View view, int index, int step) {
        view.setBackgroundColor(Color.parseColor(color));
        return index + step;
    }

    /** Shows the first named image in the view and returns the bitmap of the second, for the other view of a pair. */
    public static Bitmap setImageAndLoadOther(String shownImage, ImageView view, String otherImage) {
        view.setImageBitmap(MediaHelper.loadImage(shownImage));
        return MediaHelper.loadImage(otherImage);
    }

    /** Shows the finished text in its view and starts the next text to be styled. */
    public static SpannableString setTextAndStartSpannable(TextView view, CharSequence finishedText, String nextText) {
        view.setText(finishedText);
        return new SpannableString(nextText);
    }

    /** Inflates a row layout for the given parent, using the parent's context. */
    public static View inflateForParent(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /** Makes the view opaque and returns a fade from one alpha to another for it. */
    public static AlphaAnimation setAlphaAndNewFade(View view, float viewAlpha, float fromAlpha, float toAlpha) {
        view.setAlpha(viewAlpha);
        return new AlphaAnimation(fromAlpha, toAlpha);
    }

    /** A libGDX group of the given size. */
    public static Group newGroup(float width, float height) {
        Group group = new Group();
        group.setSize(width, height);
        return group;
    }

    /** A position shifted by a distance given in design pixels, scaled to the screen width. */
    public static int plusScaledX(int designOffset, int position) {
        return MkWidgetUtil.getDpAsPerResolutionX(designOffset) + position;
    }

    /** Starts a string builder with five parts. */
    public static StringBuilder startBuilder(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    /** Adds a point to the list. */
    public static void addPoint(int x, int y, ArrayList<Vector2> points) {
        points.add(new Vector2(x, y));
    }

    /** Records the left-hand value of the screen (which moves on to the next screen) and plays the tap sound. */
    public static void setLeftValueAndPlaySfx(int value) {
        MediaHelper.updateLeftValue(value);
        MediaHelper.playSfx();
    }

    /** Removes the label view of a drawn item: the view whose id is the item id plus the label offset. */
    public static void removeLabelView(int itemId, int labelOffset, View host, ViewGroup canvasLayout) {
        canvasLayout.removeView(host.findViewById(itemId + labelOffset));
    }

    /** Gives the image view the touch feedback of the given mode. */
    public static void setTouchFeedback(int mode, ImageView view) {
        view.setOnTouchListener(new TouchFeedbackListener(mode));
    }

    /** Gives the animator the default ease-in-and-out timing. */
    public static void setEaseInOut(ObjectAnimator animator) {
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    /** Moves the target to (x, y) in the given time, as the next step of the timeline. */
    public static void pushTweenTo(Object target, int tweenType, float duration, float x, float y, Timeline timeline) {
        timeline.push(Tween.to(target, tweenType, duration).target(x, y));
    }

    /** Gives the view a rounded background with a border colour (#rrggbb). */
    public static void setBorderedBackground(String borderColor, Object mathUtil, View view, int backgroundColor, int borderWidth,
            float cornerRadius) {
        WidgetHelper.setBorderedBackground(view, backgroundColor, Color.parseColor(borderColor), borderWidth, cornerRadius);
    }

    /** Ends the HTML text being built with two more parts and shows it in the text view. */
    public static void appendAndShowHtml(StringBuilder html, String part, String end, TextView view) {
        view.setText(Html.fromHtml(html.append(part).append(end).toString()));
    }

    /** Whether the app's content domain (a country) is the given one, ignoring case. */
    public static boolean isAppDomain(Prefs prefs, String domain) {
        return prefs.getAppDomain().equalsIgnoreCase(domain);
    }
}
