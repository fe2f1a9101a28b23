package helpers;

import android.widget.TextView;

/**
 * Text building and text-field checks shared by the screens.
 */
public final class TextHelper {

    private TextHelper() {
    }

    /** A builder that starts with {@code text}. */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /** Number of characters in the field. */
    public static int textLength(TextView field) {
        return field.getText().toString().length();
    }

    /** True when the field holds exactly {@code text}. */
    public static boolean isTextEqual(TextView field, String text) {
        return field.getText().toString().equals(text);
    }

    /** Puts the text of {@code source} into {@code target}. */
    public static void copyText(TextView source, TextView target) {
        target.setText(source.getText());
    }

    /** {@code builder} + {@code first} + {@code second}, as a String. */
    public static String appendPair(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /** {@code prefix} + {@code value} + {@code suffix}. */
    public static String concatWithInt(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }
}
