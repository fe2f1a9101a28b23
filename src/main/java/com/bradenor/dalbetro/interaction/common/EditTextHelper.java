package com.bradenor.dalbetro.interaction.common;

import android.widget.TextView;

import helpers.TextHelper;

/**
 * Input-field check of the homework forms; see {@link TextHelper#isTextEqual(TextView, String)}.
 */
public final class EditTextHelper {

    private EditTextHelper() {
    }

    public static boolean isTextEqual(TextView field, String text) {
        return TextHelper.isTextEqual(field, text);
    }
}
