// Stand-in for the light-beam screen's outside polygon class (an AWT-style Polygon): the vertices its caller builds and reads.
package com.lightbean.lightbeanawt;

public class Polygon {

    public int pointCount;
    public int[] xPoints;
    public int[] yPoints;

    public Polygon(int[] xPoints, int[] yPoints) {
        this.pointCount = Math.min(xPoints.length, yPoints.length);
        this.xPoints = xPoints.clone();
        this.yPoints = yPoints.clone();
    }
}
