package app.homework;

/**
 * Pairs a text with an integer count, starting as an empty string and zero.
 */
public final class TextCounter {
    public String text;
    public int count;

    public TextCounter() {
        text = "";
        count = 0;
    }
}
