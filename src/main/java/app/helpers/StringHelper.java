package app.helpers;

/**
 * String building shared by the screens.
 */
public final class StringHelper {

    private StringHelper() {
    }

    /** A builder that starts with {@code text}. */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /** {@code text} followed by {@code value} (String.valueOf for objects, "null" for null). */
    public static String concat(String text, Object value) {
        return text + value;
    }
}
