package androidx.recyclerview.widget;

import android.widget.TextView;

/**
 * Small helpers of the app's own code that the shrinker moved out of their callers into this class (it is not an
 * AndroidX class). Each method is the sequence its callers share.
 */
public final class x_2 {
    private x_2() {
    }

    /** Appends the value to the label being built and shows the result in the text view. */
    public static void v(StringBuilder label, String value, TextView view) {
        label.append(value);
        view.setText(label.toString());
    }
}
