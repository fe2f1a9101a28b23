// Stand-in for hellocharts' LineChartData.
package lecho.lib.hellocharts.model;

import java.util.ArrayList;
import java.util.List;

/** The lines of a line chart and its two axes (null for none). */
public class LineChartData {
    /** The X (bottom) axis. */
    private Axis axisXBottom;
    /** The Y (left) axis. */
    private Axis axisYLeft;
    private final List<Line> lines = new ArrayList<>();

    public LineChartData() {
    }

    public LineChartData(List<Line> lines) {
        if (lines != null) {
            this.lines.addAll(lines);
        }
    }

    public Axis getAxisXBottom() {
        return axisXBottom;
    }

    public void setAxisXBottom(Axis axisX) {
        this.axisXBottom = axisX;
    }

    public Axis getAxisYLeft() {
        return axisYLeft;
    }

    public void setAxisYLeft(Axis axisY) {
        this.axisYLeft = axisY;
    }

    public List<Line> getLines() {
        return lines;
    }
}
