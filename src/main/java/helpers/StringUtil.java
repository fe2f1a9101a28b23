package helpers;

/**
 * String building shared by the screens.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /** {@code text} followed by {@code value} (String.valueOf for numbers and objects). */
    public static String concat(String text, Object value) {
        return text + value;
    }
}
