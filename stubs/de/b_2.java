// Stand-in for hellocharts' Axis, under the short names its callers use (a text size sp, d name, f grid lines, h text colour, i line colour).
package de;

/** One axis of a chart: its name, colours and whether grid lines are drawn across the chart. */
public class b_2 {
    /** Label text size in sp. */
    public int a = 12;
    /** Axis name, drawn along it (null for none). */
    public String d;
    /** Draw grid lines across the chart at each label. */
    public boolean f;
    /** Colour of labels and name. */
    public int h = 0xFFDDDDDD;
    /** Colour of the axis and grid lines. */
    public int i = 0xFFDDDDDD;
    /** Largest number of characters a label may have. */
    public int maxLabelChars = 3;

    public b_2() {
    }

    /** A copy of the given axis. */
    public b_2(b_2 axis) {
        this.a = axis.a;
        this.d = axis.d;
        this.f = axis.f;
        this.h = axis.h;
        this.i = axis.i;
        this.maxLabelChars = axis.maxLabelChars;
    }

    public b_2 setName(String name) {
        d = name;
        return this;
    }

    public b_2 setHasLines(boolean hasLines) {
        f = hasLines;
        return this;
    }
}
