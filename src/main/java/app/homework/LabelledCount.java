/*
 * Plain holder pairing a text value with an int count; they default to empty and zero.
 */
package app.homework;

public final class LabelledCount {
    public String text = "";
    public int count = 0;
}
