// Stand-in for hellocharts' PointValue, under the short name its callers use: one (x, y) point of a line.
package de;

/** One point of a line chart. */
public class h_2 {
    private float x;
    private float y;

    public h_2() {
    }

    public h_2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public h_2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    @Override
    public String toString() {
        return "PointValue [x=" + x + ", y=" + y + "]";
    }
}
