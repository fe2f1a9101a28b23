// Stand-in for hellocharts' SliceValue: one slice of a pie chart (value and colour).
package lecho.lib.hellocharts.model;

/** One slice of a pie: its value and colour. */
public class SliceValue {
    private float value;
    private int color;
    private String label;

    public SliceValue() {
    }

    public SliceValue(float value) {
        this(value, 0xFF33B5E5);
    }

    public SliceValue(float value, int color) {
        this.value = value;
        this.color = color;
    }

    public float getValue() {
        return value;
    }

    public SliceValue setValue(float value) {
        this.value = value;
        return this;
    }

    public int getColor() {
        return color;
    }

    public SliceValue setColor(int color) {
        this.color = color;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public SliceValue setLabel(String label) {
        this.label = label;
        return this;
    }

    @Override
    public String toString() {
        return "SliceValue [value=" + value + "]";
    }
}
