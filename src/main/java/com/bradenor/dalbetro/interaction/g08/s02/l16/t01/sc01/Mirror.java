/*
 * Holds one mirror's texture region, top-left position and angles, and derives from them the touch
 * hit boxes, the pivot point and the rotated corner geometry. calculateMirrorArea is the hub: it
 * sets originX/originY to the region centre and a square hit box around it. The position setters
 * and both hit tests re-run it, so setRectBound, getAngle1 and getVertices read a pivot that is
 * current only after one of those calls. getAngle1 turns a touch point into an angle about that
 * pivot, calculatePropotationOfRotation moves mAngle by mRemainAngle, and setRectBound rebuilds
 * both corner arrays and the Polygon for a given size and angle.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t01.sc01;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;

/**
 * Sizes always come from mirrTextureRegion, not from the inherited region, which the constructor
 * leaves as a default TextureRegion.
 */
public class Mirror extends TextureRegion {

	public int associatedRay = 99;

	public TextureRegion mirrTextureRegion;
	public float mMirrorX;
	public float mMirrorY;
	public float originX;
	public float originY;
	public Intersector intersector;
	public boolean DRAG_FLAG;
	public boolean ROTATE_FLAG;
	/**
	 * Half-side of the square box for rotation; at 59 against draggableGap's 20 the rotate box
	 * contains the drag box, so a touch near the centre passes both tests.
	 */
	public float rotateGap = 59f;
	public float draggableGap = 20f;
	public float x1AxisArea;
	public float x2AxisArea;
	public float y1AxisArea;
	public float y2AxisArea;
	public float mAngle = 0f;
	public float mRemainAngle;
	/**
	 * Starting value -π/4; calculatePropotationOfRotation subtracts mAngle from it to get
	 * mRemainAngle.
	 */
	public double mPrevAngle = -Math.PI / 4; 
	public final float vertices[] = new float[8];
	public Polygon polygon;
	/**
	 * pos holds the same four corners as polypos but with y taken as lastY - originY, a y axis
	 * flipped against the one polypos and polygon use.
	 */
	public float pos[] = new float[8];
	public float polypos[] = new float[8];
	public Vector2 mirrorInterscP = new Vector2();
	public Vector2 mirrorInterscPTemp = new Vector2();
	public Point2D rayMirrorHitPoint;
	public double radianTemp;

	public Mirror(TextureRegion pxmirrTextureRegion, float pxmMirrorX,
			float pxmMirrorY) {
		mirrTextureRegion = pxmirrTextureRegion;
		mMirrorX = pxmMirrorX;
		mMirrorY = pxmMirrorY;
	}

	public void setDRAG_FLAG(boolean flag) {
		DRAG_FLAG = flag;
	}

	public boolean isDRAG_FLAG() {
		return DRAG_FLAG;
	}

	public void resetOrigin() {
	}

	public float getmMirrorY() {
		return this.mMirrorY;
	}

	public float getmMirrorX() {
		return this.mMirrorX;
	}

	public float getmAngle() {
		return this.mAngle;
	}

	public void setmMirrorX(float pxmMirrorX) {
		this.mMirrorX = pxmMirrorX;
		// Re-running calculateMirrorArea keeps originX/originY and the hit box centred on the new
		// position.
		calculateMirrorArea(draggableGap);
	}

	public void setmMirrorY(float pxmMirrorY) {
		this.mMirrorY = pxmMirrorY;
		calculateMirrorArea(draggableGap);
	}

	public void setmPrevAngle(float pxRotationAngle) {
		mPrevAngle = pxRotationAngle;
	}

	public double getmPrevAngle() {
		return mPrevAngle;
	}

	public void setRectBound(float mWidth, float mHeight, double angle, float lastY) {
		// Takes degrees; the corners form a width×height rectangle centred on (0,0), listed
		// top-left, top-right, bottom-right, bottom-left.
		angle = Math.toRadians(angle);
		float x1 = -mWidth / 2;
		float y1 = mHeight / 2;
		float x2 = mWidth / 2;
		float y2 = mHeight / 2;
		float x3 = mWidth / 2;
		float y3 = -mHeight / 2;
		float x4 = -mWidth / 2;
		float y4 = -mHeight / 2;

		// rotate each corner about the centre, using the unrotated coordinates
		float rx1 = (float) (x1 * Math.cos(-angle) + y1
				* Math.sin(-angle));
		float ry1 = (float) (-x1 * Math.sin(-angle) + y1
				* Math.cos(-angle));

		float rx2 = (float) (x2 * Math.cos(-angle) + y2
				* Math.sin(-angle));
		float ry2 = (float) (-x2 * Math.sin(-angle) + y2
				* Math.cos(-angle));

		float rx3 = (float) (x3 * Math.cos(-angle) + y3
				* Math.sin(-angle));
		float ry3 = (float) (-x3 * Math.sin(-angle) + y3
				* Math.cos(-angle));

		float rx4 = (float) (x4 * Math.cos(-angle) + y4
				* Math.sin(-angle));
		float ry4 = (float) (-x4 * Math.sin(-angle) + y4
				* Math.cos(-angle));

		// Rotating by -angle in this form reduces to x·cosθ − y·sinθ, x·sinθ + y·cosθ, a
		// counter-clockwise turn by θ; for width 100, height 10, θ=90° the first corner (-50,5)
		// becomes (-5,-50) before the origin is added.
		pos[0] = originX + rx1 ;
		pos[1] = lastY - originY + ry1 ;
		pos[2] = originX + rx2 ;
		pos[3] = lastY - originY + ry2 ;
		pos[4] = originX + rx3 ;
		pos[5] = lastY - originY + ry3 ;
		pos[6] = originX + rx4 ;
		pos[7] = lastY - originY + ry4 ;

		polypos[0] = originX + rx1 ;
		polypos[1] = originY + ry1 ;
		polypos[2] = originX + rx2 ;
		polypos[3] = originY + ry2 ;
		polypos[4] = originX + rx3 ;
		polypos[5] = originY + ry3 ;
		polypos[6] = originX + rx4 ;
		polypos[7] = originY + ry4 ;
		// A new Polygon is built from polypos on every call; pos plays no part in it.
		setPolygon(polypos);
	}

	public float getAngle1(float p1x, float p1y) {
		double angle = 0;
		// atan(|dx|/|dy|) is the angle from the vertical through the pivot, 0 to π/2; when dy is 0
		// and dx is not, the division gives infinity and atan gives π/2.
		angle = Math.atan(Math.abs((p1x - originX))
				/ Math.abs((p1y - originY)));

		// The branches lift that into the range 0..2π by quadrant; a point 10 right and 10 above
		// the pivot gives π/4, then 5π/4, returned as -225 degrees.
		if (p1x >= originX && p1y >= originY) {
			angle = Math.PI + angle;
		} else if (p1x < originX && p1y > originY) {
			angle = Math.PI - angle;

		} else if (p1x < originX && p1y < originY) {
			angle = angle;
		} else {
			angle = 2 * Math.PI - angle;
		}
		// The degrees come back negated while radianTemp keeps the positive radian value.
		double degrees = -((180 * angle) / Math.PI);
		radianTemp = angle;
		return (float)degrees;
	}

	public void setmAngle(float pxmAngle) {
		this.mAngle = pxmAngle;
	}

	public void setmRemainAngle(float pxmRemainAngle) {
		this.mRemainAngle = pxmRemainAngle;
	}

	public float getmRemainAngle() {
		return this.mRemainAngle;
	}

	public void calculatePropotationOfRotation() {
		// Example: mPrevAngle ≈ -0.785 and mAngle 0 give -0.785, flipped to 0.785, so mAngle ends
		// at 0.785; with a negative mAngle there is no flip and mAngle lands exactly on
		// mPrevAngle.
		mRemainAngle = (float) mPrevAngle - mAngle;
		if (mAngle >= 0 && mRemainAngle < 0) {
			mRemainAngle = mRemainAngle * -1;
		}
		mAngle += mRemainAngle;
	}

	public boolean isMirrorRotatable(float pxX, float pxY) {
		// Each hit test recomputes the box with its own gap, so the x1..y2 fields hold the box
		// from the latest calculateMirrorArea call.
		calculateMirrorArea(rotateGap);
		// Strict comparisons leave points on the box edge outside.
		if (pxX > x1AxisArea && pxX < x2AxisArea && pxY > y1AxisArea
				&& pxY < y2AxisArea) {
			return true;
		}
		return false;
	}

	public boolean isMirrorDraggable(float pxX, float pxY) {
		calculateMirrorArea(draggableGap);
		System.out.println("x1AxisArea:" + x1AxisArea + " x2AxisArea:"
				+ x2AxisArea + " ");
		System.out.println("y1AxisArea:" + y1AxisArea + " xy2AxisArea:"
				+ y2AxisArea + " ");
		System.out.println("x:" + pxX + " y:" + pxY + " ");
		if (pxX > x1AxisArea && pxX < x2AxisArea && pxY > y1AxisArea
				&& pxY < y2AxisArea) {
			return true;
		}
		return false;
	}

	public void calculateMirrorArea(float rotatablemirOffSet) {
		int width = mirrTextureRegion.getRegionWidth();
		int height = mirrTextureRegion.getRegionHeight();
		// width and height are ints, so width / 2 truncates (a 101-pixel region gives 50); with
		// mMirrorX 200, width 100 and gap 20 the x range is 230..270.
		x1AxisArea = (mMirrorX + width / 2) - rotatablemirOffSet;
		x2AxisArea = (mMirrorX + width / 2) + rotatablemirOffSet;
		y1AxisArea = (mMirrorY + height / 2) - rotatablemirOffSet;
		y2AxisArea = (mMirrorY + height / 2) + rotatablemirOffSet;
		originX = (mMirrorX + width / 2);
		originY = (mMirrorY + height / 2);
	}



	public void boundingRectForRect() {

		double angle = 0;
		// Rectangle roatated
		float rw1 = 0;
		float rh1 = 0;
		float rx1 = 0;
		float ry1 = 0;
		float rx2 = 0;
		float ry2 = 0;
		float rx3 = 0;
		float ry3 = 0;
		float rx4 = 0;
		float ry4 = 0;


		rw1 = mirrTextureRegion.getRegionWidth();
		rh1 = mirrTextureRegion.getRegionHeight();
		rx1 = (float) (originX + (rw1 / 2) * Math.cos(angle) - (rh1 / 2)
				* Math.sin(angle));
		ry1 = (float) (Math.sin(angle) * (rw1 / 2) + Math.cos(angle) * (rh1 / 2));

		rx2 = (float) (originX + (-rw1 / 2) * Math.cos(angle) - (rh1 / 2)
				* Math.sin(angle));

		ry2 = (float) ((originY + (-rw1 / 2)) * Math.sin(angle) + Math
				.cos(angle) * (rh1 / 2));

		rx3 = (float) (originX + (-rw1 / 2) * Math.cos(angle) + (-rh1 / 2)
				* Math.sin(angle));

		ry3 = (float) (originY + (-rw1 / 2) * Math.sin(angle) + Math
				.cos(angle) * (-rh1 / 2));

		rx4 = (float) (originX + (rw1 / 2) * Math.cos(angle) + (-rh1 / 2)
				* Math.sin(angle));
		ry4 = (float) (originY + (rw1 / 2) * Math.sin(angle) + Math.cos(angle)
				* (-rh1 / 2));

	}

	public float[] getRectaBounds() {
		return pos;
	}

	public Polygon getPolygon() {
		return polygon;
	}

	public void setPolygon(float[] tPolypos) {
		polygon = new Polygon(tPolypos);
	}

	public Vector2 getMirrorInterscP() {
		return mirrorInterscP;
	}

	public void setMirrorInterscP(Vector2 mirrorInterscP) {
		this.mirrorInterscP = mirrorInterscP;
	}

	public Vector2 getMirrorInterscPTemp() {
		return mirrorInterscPTemp;
	}

	public void setMirrorInterscPTemp(Vector2 mirrorInterscPTemp) {
		this.mirrorInterscPTemp = mirrorInterscPTemp;
	}

	
	
	public float[] getVertices(){
		
		float rmirrX = mMirrorX;
		float rmirrY = mMirrorY;
		float rmirrWidth = this.mirrTextureRegion.getRegionWidth()
				+ rmirrX;
		float rmirrHeight = this.mirrTextureRegion.getRegionHeight()
				+ rmirrY;

		// A fixed 90° turn is applied whatever mAngle holds, rotating absolute corner positions
		// about (0,0) before originX/originY is added.
		float cosMirr = MathUtils.cosDeg(90);
		float sinMirr = MathUtils.sinDeg(90);
		vertices[0] = (rmirrX) * cosMirr
				- (rmirrY) * sinMirr + originX;
		vertices[1] = (rmirrY) * cosMirr
				+ (rmirrX) * sinMirr + originY;

		vertices[2] = (rmirrX)
				* cosMirr - (rmirrHeight)
				* sinMirr + originX;
		vertices[3] = (rmirrX)
				* sinMirr + (rmirrHeight)
				* cosMirr + originY;

		vertices[4] = (rmirrWidth) * cosMirr
				- (rmirrHeight)
				* sinMirr + originX;
		vertices[5] = (rmirrHeight) * cosMirr
				+ (rmirrWidth)
				* sinMirr + originY;

		// fourth corner completes the parallelogram of the other three
		vertices[6] = vertices[4] - vertices[2] + vertices[0];

		vertices[7] = vertices[5] - (vertices[3] - vertices[1]);

		
		
		// The same final array is returned on each call, so a reference a caller keeps sees later
		// calls overwrite it.
		return vertices;
	}
}
