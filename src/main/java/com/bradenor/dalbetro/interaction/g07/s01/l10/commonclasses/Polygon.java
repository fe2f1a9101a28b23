package com.bradenor.dalbetro.interaction.g07.s01.l10.commonclasses;

import java.util.ArrayList;
import java.util.List;

/**
 * A closed polygon on the construction canvas, built vertex by vertex, that tells whether a
 * point lies inside it. The vertices are joined in the order they were added, the last back to
 * the first.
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
	 * Even-odd test: a ray from the point towards +x crosses the edges an odd number of times
	 * when the point is inside. A polygon of fewer than three vertices contains nothing.
	 */
	public boolean contains(Point point) {
		int count = vertices.size();
		if (count < 3) {
			return false;
		}
		boolean inside = false;
		for (int i = 0, j = count - 1; i < count; j = i++) {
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

		private final List<Point> vertices = new ArrayList<Point>();

		public Builder addVertex(Point point) {
			vertices.add(point);
			return this;
		}

		public Polygon build() {
			return new Polygon(new ArrayList<Point>(vertices));
		}
	}
}
