package helpers;

/**
 * String building of the word-game screens.
 */
public final class JavaVersionHelper {

    private JavaVersionHelper() {
    }

    /** A builder that starts with {@code text}. */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
