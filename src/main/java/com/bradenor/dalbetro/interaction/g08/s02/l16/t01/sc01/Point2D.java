package com.bradenor.dalbetro.interaction.g08.s02.l16.t01.sc01;

/**
 * A point found where the light ray meets a mirror's edge (Geometry, Mirror, MyGdxGame). Double
 * keeps double coordinates and Float float ones; two points are equal when their coordinates are,
 * so the sets of crossing points hold each point once.
 */
public abstract class Point2D {

	public abstract double getX();

	public abstract double getY();

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Point2D)) return false;
		Point2D p = (Point2D) other;
		return java.lang.Double.compare(getX(), p.getX()) == 0 && java.lang.Double.compare(getY(), p.getY()) == 0;
	}

	@Override
	public int hashCode() {
		return 31 * java.lang.Double.hashCode(getX()) + java.lang.Double.hashCode(getY());
	}

	@Override
	public String toString() {
		return "(" + getX() + ", " + getY() + ")";
	}

	public static class Double extends Point2D {
		public double x;
		public double y;

		public Double(double x, double y) {
			this.x = x;
			this.y = y;
		}

		@Override
		public double getX() {
			return x;
		}

		@Override
		public double getY() {
			return y;
		}
	}

	public static class Float extends Point2D {
		public float x;
		public float y;

		public Float(float x, float y) {
			this.x = x;
			this.y = y;
		}

		@Override
		public double getX() {
			return x;
		}

		@Override
		public double getY() {
			return y;
		}
	}
}
