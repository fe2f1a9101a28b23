package ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Builds the long snackbars of the form screens, over the activity's content view. The caller
 * shows them. Built with an icon, the snackbar carries the form's "fields missing" notice.
 */
public final class SnackbarFactory {

    /** Text of the icon snackbar: a required field is empty or invalid. */
    public static final String FIELDS_MISSING = "Please fill in all the required fields correctly.";

    private SnackbarFactory() {
    }

    private static View root(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    public static Snackbar make(Activity activity, CharSequence message) {
        return Snackbar.make(root(activity), message, Snackbar.LENGTH_LONG);
    }

    /** The fields-missing notice, led by {@code icon} (drawn at its own size). */
    public static Snackbar make(Activity activity, Drawable icon) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (icon != null) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            text.append("  ");
            text.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        text.append(FIELDS_MISSING);
        return make(activity, text);
    }
}
