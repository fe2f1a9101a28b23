package helpers;

/**
 * Text building shared by the screens.
 */
public final class TextHelper {

    private TextHelper() {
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
