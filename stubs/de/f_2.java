// Stand-in for hellocharts' LineChartData, under the short names its callers use (a X axis, b Y axis).
package de;

import java.util.ArrayList;
import java.util.List;

/** The lines of a line chart and its two axes (null for none). */
public class f_2 {
    /** The X (bottom) axis. */
    public b_2 a;
    /** The Y (left) axis. */
    public b_2 b;
    public final List<e_2> lines = new ArrayList<>();

    public f_2() {
    }

    public f_2(List<e_2> lines) {
        if (lines != null) {
            this.lines.addAll(lines);
        }
    }

    public List<e_2> getLines() {
        return lines;
    }
}
