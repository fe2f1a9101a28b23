// Stand-in for hellocharts' Line, under the short names its callers use (a() colour, b() cubic, d stroke width dp, f points, g lines, h labels only for selected, i labels, l filled, m point shape).
package de;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.ValueShape;

/** One line of a line chart: its points and how it is drawn. */
public class e_2 {
    public static final int DEFAULT_COLOR = 0xFF33B5E5;

    /** Line and point colour. */
    public int color = DEFAULT_COLOR;
    /** Stroke width in dp. */
    public int d = 3;
    /** Point radius in dp. */
    public int pointRadius = 6;
    /** Draw the points. */
    public boolean f = true;
    /** Draw the line between points. */
    public boolean g = true;
    /** Draw labels only for the selected point. */
    public boolean h;
    /** Draw each point's value as a label. */
    public boolean i;
    /** Fill the area under the line. */
    public boolean l;
    /** Shape of the points. */
    public ValueShape m = ValueShape.CIRCLE;
    /** Draw a smooth (cubic) curve rather than straight segments. */
    public boolean cubic;
    public final List<h_2> values = new ArrayList<>();

    public e_2() {
    }

    public e_2(List<h_2> values) {
        if (values != null) {
            this.values.addAll(values);
        }
    }

    public e_2 a(int color) {
        this.color = color;
        return this;
    }

    public e_2 setColor(int color) {
        return a(color);
    }

    public e_2 b(boolean isCubic) {
        this.cubic = isCubic;
        return this;
    }

    public e_2 setCubic(boolean isCubic) {
        return b(isCubic);
    }

    public List<h_2> getValues() {
        return values;
    }
}
