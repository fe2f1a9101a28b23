package app.helpers;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManagerImpl;
import androidx.fragment.app.a_2;

import java.util.Objects;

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

    public static int getLength(TextView field) {
        return length(field);
    }

    public static int getTextLength(TextView field) {
        return length(field);
    }

    public static int textLength(TextView field) {
        return length(field);
    }

    public static int inputLength(TextView field) {
        return length(field);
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

    public static String appendAndToString(StringBuilder builder, int value, String suffix) {
        return concat(builder, value, suffix);
    }

    public static String appendAndBuild(StringBuilder builder, int value, String suffix) {
        return concat(builder, value, suffix);
    }

    public static String appendIntAndBuild(StringBuilder builder, int value, String suffix) {
        return concat(builder, value, suffix);
    }

    public static String appendIntAndConcat(StringBuilder builder, int value, String suffix) {
        return concat(builder, value, suffix);
    }

    public static String appendIntWithSuffix(StringBuilder builder, int value, String suffix) {
        return concat(builder, value, suffix);
    }

    public static String appendNumber(StringBuilder builder, int value, String suffix) {
        return concat(builder, value, suffix);
    }

    public static String appendValue(StringBuilder builder, int value, String suffix) {
        return concat(builder, value, suffix);
    }

    public static String concatPercent(StringBuilder builder, int value, String suffix) {
        return concat(builder, value, suffix);
    }

    /**
     * Gives {@code shape} the corner radii (the first eight values: x/y pairs from top-left
     * clockwise) and returns an empty state list; callers add the states they need, in order.
     */
    public static StateListDrawable createStateList(GradientDrawable shape, float[] radii) {
        shape.setCornerRadii(radii);
        return new StateListDrawable();
    }

    public static StateListDrawable createStateDrawable(GradientDrawable shape, float[] radii) {
        return createStateList(shape, radii);
    }

    /**
     * A new transaction of {@code manager} ({@code checked} is the same manager, checked for
     * null first).
     */
    public static a_2 newTransaction(FragmentManagerImpl checked, FragmentManagerImpl manager) {
        Objects.requireNonNull(checked);
        return new a_2(manager);
    }

    public static BackStackRecord beginTransaction(FragmentManagerImpl checked, FragmentManagerImpl manager) {
        Objects.requireNonNull(checked);
        return new BackStackRecord(manager);
    }

    /**
     * Shows {@code view} with {@code visibility} and runs {@code animation} on it; with
     * {@code fillAfter} the view keeps the animation's end state. {@code prepared} is the same
     * animation, configured.
     */
    public static void runAnimation(AlphaAnimation prepared, boolean fillAfter, View view, int visibility,
                                    AlphaAnimation animation) {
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
}
