package com.bradenor.dalbetro.interaction.common;

import android.widget.TextView;

/**
 * Small checks on the text of input fields.
 */
public final class InputUtils {

    private InputUtils() {
    }

    /**
     * True when the field's text is exactly text; textEquals(field, "") tells an empty field.
     */
    public static boolean textEquals(TextView view, String text) {
        return view.getText().toString().equals(text);
    }
}
