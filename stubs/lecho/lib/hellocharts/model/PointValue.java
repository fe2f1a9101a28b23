// Stand-in for hellocharts' PointValue: one (x, y) point of a line.
package lecho.lib.hellocharts.model;

/** One point of a line chart. */
public class PointValue {
    private float x;
    private float y;

    public PointValue() {
    }

    public PointValue(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public PointValue set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    @Override
    public String toString() {
        return "PointValue [x=" + x + ", y=" + y + "]";
    }
}
