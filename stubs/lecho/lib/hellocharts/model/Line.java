// Stand-in for hellocharts' Line.
package lecho.lib.hellocharts.model;

import java.util.ArrayList;
import java.util.List;

/** One line of a line chart: its points and how it is drawn. */
public class Line {
    public static final int DEFAULT_COLOR = 0xFF33B5E5;

    /** Line and point colour. */
    private int color = DEFAULT_COLOR;
    /** Stroke width in dp. */
    private int strokeWidth = 3;
    /** Point radius in dp. */
    private int pointRadius = 6;
    /** Draw the points. */
    private boolean hasPoints = true;
    /** Draw the line between points. */
    private boolean hasLines = true;
    /** Draw labels only for the selected point. */
    private boolean hasLabelsOnlyForSelected;
    /** Draw each point's value as a label. */
    private boolean hasLabels;
    /** Fill the area under the line. */
    private boolean isFilled;
    /** Shape of the points. */
    private ValueShape shape = ValueShape.CIRCLE;
    /** Draw a smooth (cubic) curve rather than straight segments. */
    private boolean isCubic;
    private final List<PointValue> values = new ArrayList<>();

    public Line() {
    }

    public Line(List<PointValue> values) {
        if (values != null) {
            this.values.addAll(values);
        }
    }

    public int getColor() {
        return color;
    }

    public Line setColor(int color) {
        this.color = color;
        return this;
    }

    public boolean isCubic() {
        return isCubic;
    }

    public Line setCubic(boolean isCubic) {
        this.isCubic = isCubic;
        return this;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public Line setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public int getPointRadius() {
        return pointRadius;
    }

    public boolean hasPoints() {
        return hasPoints;
    }

    public Line setHasPoints(boolean hasPoints) {
        this.hasPoints = hasPoints;
        return this;
    }

    public boolean hasLines() {
        return hasLines;
    }

    public Line setHasLines(boolean hasLines) {
        this.hasLines = hasLines;
        return this;
    }

    public boolean hasLabelsOnlyForSelected() {
        return hasLabelsOnlyForSelected;
    }

    public Line setHasLabelsOnlyForSelected(boolean hasLabelsOnlyForSelected) {
        this.hasLabelsOnlyForSelected = hasLabelsOnlyForSelected;
        return this;
    }

    public boolean hasLabels() {
        return hasLabels;
    }

    public Line setHasLabels(boolean hasLabels) {
        this.hasLabels = hasLabels;
        return this;
    }

    public boolean isFilled() {
        return isFilled;
    }

    public Line setFilled(boolean isFilled) {
        this.isFilled = isFilled;
        return this;
    }

    public ValueShape getShape() {
        return shape;
    }

    public Line setShape(ValueShape shape) {
        this.shape = shape;
        return this;
    }

    public List<PointValue> getValues() {
        return values;
    }
}
