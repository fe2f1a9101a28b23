package com.bradenor.dalbetro.interaction.g10.s01.l11.commonclasses;

import java.util.ArrayList;
import java.util.List;

/**
 * A closed polygon given by its vertices in order, built with {@link #Builder()}; used to test
 * whether a touch falls inside the quadrilateral around an arc.
 */
public class Polygon {

    private final List<Point> vertices;

    private Polygon(List<Point> vertices) {
        this.vertices = vertices;
    }

    public static Builder Builder() {
        return new Builder();
    }

    /**
     * Even-odd test: counts the edges a ray from the point towards +x crosses. A point on an
     * edge may fall either side.
     */
    public boolean contains(Point point) {
        boolean inside = false;
        int n = vertices.size();
        for (int i = 0, j = n - 1; i < n; j = i++) {
            Point a = vertices.get(i);
            Point b = vertices.get(j);
            if ((a.y > point.y) != (b.y > point.y)
                    && point.x < (b.x - a.x) * (point.y - a.y) / (b.y - a.y) + a.x) {
                inside = !inside;
            }
        }
        return inside;
    }

    public static class Builder {

        private final List<Point> vertices = new ArrayList<>();

        public Builder addVertex(Point point) {
            vertices.add(point);
            return this;
        }

        /** Needs at least three vertices. */
        public Polygon build() {
            if (vertices.size() < 3) {
                throw new IllegalStateException("A polygon needs at least three vertices");
            }
            return new Polygon(new ArrayList<>(vertices));
        }
    }
}
