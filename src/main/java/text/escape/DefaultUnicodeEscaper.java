/*
 * A UnicodeEscaper with its default range, escaping code points below 32 or above 127.
 */
package text.escape;

public final class DefaultUnicodeEscaper extends UnicodeEscaper {
}
