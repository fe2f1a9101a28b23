// Stand-in for hellocharts' PieChartData: the slices of a pie chart.
package lecho.lib.hellocharts.model;

import java.util.ArrayList;
import java.util.List;

/** The slices of a pie chart and whether their values are written on them. */
public class PieChartData {
    private final List<SliceValue> values = new ArrayList<>();
    private boolean hasLabels;
    private boolean hasCenterCircle;

    public PieChartData() {
    }

    public PieChartData(List<SliceValue> values) {
        setValues(values);
    }

    public List<SliceValue> getValues() {
        return values;
    }

    public PieChartData setValues(List<SliceValue> values) {
        this.values.clear();
        if (values != null) {
            this.values.addAll(values);
        }
        return this;
    }

    public boolean hasLabels() {
        return hasLabels;
    }

    public PieChartData setHasLabels(boolean hasLabels) {
        this.hasLabels = hasLabels;
        return this;
    }

    public boolean hasCenterCircle() {
        return hasCenterCircle;
    }

    public PieChartData setHasCenterCircle(boolean hasCenterCircle) {
        this.hasCenterCircle = hasCenterCircle;
        return this;
    }
}
