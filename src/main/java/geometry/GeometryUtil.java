package geometry;

/**
 * Plane geometry for the ray screens: whether two line segments, each given by its two end
 * points, meet. Touching at an end point or overlapping along a common line counts as meeting.
 */
public final class GeometryUtil {

	private GeometryUtil() {
	}

	/** A figure the intersection helpers take: a segment, or a polygon's outline. */
	public interface Shape {
	}

	/** A straight segment between (x1, y1) and (x2, y2). */
	public static class LineSegment implements Shape {

		public double x1;
		public double y1;
		public double x2;
		public double y2;

		public LineSegment(double x1, double y1, double x2, double y2) {
			this.x1 = x1;
			this.y1 = y1;
			this.x2 = x2;
			this.y2 = y2;
		}

		/** Whether this segment and {@code other} meet. */
		public boolean intersectsLine(LineSegment other) {
			return segmentsIntersect(x1, y1, x2, y2, other.x1, other.y1, other.x2, other.y2);
		}
	}

	/** Whether segment (x1, y1)-(x2, y2) and segment (x3, y3)-(x4, y4) meet. */
	public static boolean segmentsIntersect(double x1, double y1, double x2, double y2,
			double x3, double y3, double x4, double y4) {
		return side(x1, y1, x2, y2, x3, y3) * side(x1, y1, x2, y2, x4, y4) <= 0
				&& side(x3, y3, x4, y4, x1, y1) * side(x3, y3, x4, y4, x2, y2) <= 0;
	}

	/**
	 * Which side of the segment (x1, y1)-(x2, y2) the point (px, py) lies on: 1 or -1 for the two
	 * sides, and for a point on the segment's own line 0 when it lies between the ends, else 1 or -1
	 * for beyond either end.
	 */
	private static int side(double x1, double y1, double x2, double y2, double px, double py) {
		x2 -= x1;
		y2 -= y1;
		px -= x1;
		py -= y1;
		double cross = px * y2 - py * x2;
		if (cross == 0.0) {
			// On the line: before the start, after the end, or on the segment.
			cross = px * x2 + py * y2;
			if (cross > 0.0) {
				px -= x2;
				py -= y2;
				cross = px * x2 + py * y2;
				if (cross < 0.0) {
					cross = 0.0;
				}
			}
		}
		return (cross < 0.0) ? -1 : ((cross > 0.0) ? 1 : 0);
	}
}
