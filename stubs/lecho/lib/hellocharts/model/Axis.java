// Stand-in for hellocharts' Axis.
package lecho.lib.hellocharts.model;

/** One axis of a chart: its name, colours and whether grid lines are drawn across the chart. */
public class Axis {
    /** Label text size in sp. */
    private int textSize = 12;
    /** Axis name, drawn along it (null for none). */
    private String name;
    /** Draw grid lines across the chart at each label. */
    private boolean hasLines;
    /** Colour of labels and name. */
    private int textColor = 0xFFDDDDDD;
    /** Colour of the axis and grid lines. */
    private int lineColor = 0xFFDDDDDD;

    public Axis() {
    }

    /** A copy of the given axis. */
    public Axis(Axis axis) {
        this.textSize = axis.textSize;
        this.name = axis.name;
        this.hasLines = axis.hasLines;
        this.textColor = axis.textColor;
        this.lineColor = axis.lineColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public Axis setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public String getName() {
        return name;
    }

    public Axis setName(String name) {
        this.name = name;
        return this;
    }

    public boolean hasLines() {
        return hasLines;
    }

    public Axis setHasLines(boolean hasLines) {
        this.hasLines = hasLines;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public Axis setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public int getLineColor() {
        return lineColor;
    }

    public Axis setLineColor(int lineColor) {
        this.lineColor = lineColor;
        return this;
    }
}
