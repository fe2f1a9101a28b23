package com.bradenor.dalbetro.interaction.g08.s02.l16.t01.sc01;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import java.util.List;

import app.util2.MediaHelper;

public class MainView1 extends SurfaceView implements SurfaceHolder.Callback, View.OnFocusChangeListener
{
	private int								height;

	private int								width;

	public int								startX	= 845;

	public int								startY	= 0;

	public int								startpointy;

	public boolean							mirror1Hit	= false;

	public boolean							finished;

	public int								mirror1X, mirror1Y;

	public int								mirror2Y, mirror3Y, mirror4Y, mirror5Y;

	public android.graphics.Point			mirror1begin, mirror1end, mirrorbegin, mirrorend, startPoint,
											mirror1begin2, mirror1end2, mirrorbegin2, mirrorend2;

	public android.graphics.Point			mirror3begin, mirror3end, mirror4begin, mirror4end, mirror3begin2,
											mirror3end2, mirror4begin2, mirror4end2;

	public int								RectX, RectXEnd, RectY, RectYEnd;

	public int								RectY2, RectY2End;

	public int								RectY3, RectY3End;

	public int								RectY4, RectY4End;

	public int								rectOutX, rectOutXEnd;

	public Paint							paint5, paint2, paint3, paint4, paint6, paint7, paint8, paint9;

	public Bitmap							img;

	public Matrix							mat;

	public Mirror							mirror1, mirror2, mirror3, mirror4;

	public Gizmo							gizmo1, gizmo2, gizmo3, gizmo4;

	public TreasureBox						treasure1, treasure2, treasure3, treasure4, treasure5;

	private RectF							rect1, rect2, rect3, rect4;

	public Display							display;

	public Rect								r4;

	private android.graphics.Point			lastCollision;

	/**
	 * Hits are measured against the mirror's 110x110 box.
	 */
	public android.graphics.Point checkCollision(Mirror mirror)
	{

		// This is a one-pixel-wide vertical strip from (startX, startY) down to startpointy,
		// inclusive. With startX 845, startY 0 and startpointy 300, it is (845,0)-(846,301).
		Rect lr = new Rect(this.startX, this.startY, this.startX + 1, this.startpointy + 1);
		Rect mr = new Rect(mirror.x, mirror.y, mirror.x + 110, mirror.y + 110);
		Rect orig = new Rect(mr);
		Rect lr2 = new Rect(lr);

		// intersect() shrinks lr2 to the overlap, so only pixels shared by the strip and the
		// mirror's 110x110 box are scanned. The scan goes column by column, top to bottom, and
		// returns the first hit. It also sets lastCollision, r4 and mirror1Hit. When there is no
		// overlap or no opaque pixel it returns null.
		if (lr2.intersect(mr))
		{

			for (int i = lr2.left; i < lr2.right; i++)
			{
				for (int j = lr2.top; j < lr2.bottom; j++)
				{
					// The offset turns screen coordinates into the mirror bitmap's own
					// coordinates. Any non-zero pixel counts as a hit, so only fully transparent
					// black is passed through. Because mr.left equals mirror.x, the stored point
					// is just (i, j) in screen space.
					if (mirror.bmp2.getPixel(i - (int) mr.left, j - (int) mr.top) != 0)
					{
						lastCollision = new android.graphics.Point((int) mirror.x + i - (int) mr.left,
								(int) mirror.y + j - (int) mr.top);
						r4 = mr;

						mirror1Hit = true;

						return lastCollision;

					}
				}
			}
		}
		return null;

	}
	public android.graphics.Point checkCollision2(Mirror mirror)
	{
		return new android.graphics.Point();


	}

	public android.graphics.Point checkCollision3(Mirror mirror)
	{
		return new android.graphics.Point();


	}
	public boolean checkImageIntersection(Bitmap x)
	{
		int[] pixels = new int[x.getWidth() * x.getHeight()];
		x.getPixels(pixels, 0, x.getWidth(), 0, 0, x.getWidth() -1, x.getHeight() -1);
		return false;
	}

	public android.graphics.Point checkInterSection(android.graphics.Point pack, Rect rr)
	{

		if (rr.right < lastCollision.x && rr.left < lastCollision.x && rr.bottom < lastCollision.y
				&& rr.top < lastCollision.y)
		{

			if (pack.x < rr.right)
				pack.x = rr.right;
			if (pack.y < rr.left)
				pack.y = rr.left;
		}

		rr.contains((int) pack.x, (int) pack.y);

		return pack;

	}

	public android.graphics.Point checkIntersection(Rect rr, android.graphics.Point pack)
	{
		return pack;
	}

	public android.graphics.Point checkIntersectionBMP(Bitmap bmp, Bitmap bmp2)
	{
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		return new android.graphics.Point(0, 0);

	}
	public double distance(android.graphics.Point p, android.graphics.Point p2)
	{
		return Math.hypot(p2.x - p.x, p2.y - p.y);
	}
	/**
	 * Intersection of the segment l1p1-l1p2 with the segment l2p1-l2p2, or null when they are parallel or do not meet
	 */
	public android.graphics.Point findIntersection(android.graphics.Point l1p1, android.graphics.Point l1p2, android.graphics.Point l2p1, android.graphics.Point l2p2)
	{
		this.finished = false;
		float a1, a2, b1, b2, c1, c2;
		float l1, l2, r;
		float d1, d2;

		a1 = l1p2.x - l1p1.x;
		b1 = l2p2.x - l2p1.x;
		a2 = l1p2.y - l1p1.y;
		b2 = l2p2.y - l2p1.y;
		c1 = l1p1.x - l2p1.x;
		c2 = l1p1.y - l2p1.y;


		l1 = (float) Math.sqrt(a1 * a1 + a2 * a2);
		l2 = (float) Math.sqrt(b1 * b1 + b2 * b2);


		// The exact equality only catches directions whose cosine is exactly ±1.
		if (Math.abs((a1 * b1 + a2 * b2) / (l1 * l2)) == 1)
			return null;


		android.graphics.Point intersection = new android.graphics.Point(0, 0);
		// r is the position along segment 1, where 0 is l1p1 and 1 is l1p2. For (0,0)-(10,10)
		// against (0,10)-(10,0), r = -100 / -200 = 0.5, which gives (5,5).
		r = (b1 * c2 - b2 * c1) / (b2 * a1 - b1 * a2);
		intersection.x = (int) (l1p1.x + r * a1);  // Collision pt X value
		intersection.y = (int) (l1p1.y + r * a2);

		// the point lies on a segment when its distances to both ends add up to the segment's length
		d1 = (float) (Math.sqrt((float) (intersection.x - l1p1.x) * (intersection.x - l1p1.x) + (float) (intersection.y - l1p1.y) * (intersection.y - l1p1.y)) + Math.sqrt((float) (intersection.x - l1p2.x) * (intersection.x - l1p2.x) + (float) (intersection.y - l1p2.y) * (intersection.y - l1p2.y)));
		d2 = (float) (Math.sqrt((float) (intersection.x - l2p1.x) * (intersection.x - l2p1.x) + (float) (intersection.y - l2p1.y) * (intersection.y - l2p1.y)) + Math.sqrt((float) (intersection.x - l2p2.x) * (intersection.x - l2p2.x) + (float) (intersection.y - l2p2.y) * (intersection.y - l2p2.y)));

		// finished stays false only on the parallel return. A point that lies off either segment
		// still sets it to true before returning null.
		this.finished = true;
		// The on-segment test is applied to the truncated integer point, with a tolerance of 0.01
		// pixel.
		if (Math.abs(l1 - d1) > 0.01 || Math.abs(l2 - d2) > 0.01)
			return null;
		return intersection;
	}
	/**
	 * Returns the last value that is not smaller than the one before it, or -1
	 */
	public int findMax(int... array)
	{
		int returnValue = -1;

		for (int i = 0; i < array.length; i++)
		{
			// The first element is never a candidate, so an empty or one-element array returns -1.
			if (i != 0 && array[i] >= array[i - 1])
				returnValue = array[i];
		}

		return returnValue;
	}

	/**
	 * Returns the last value that is not greater than the one before it, or -1
	 */
	public int findMin(int... array)
	{
		int returnValue = -1;

		for (int i = 0; i < array.length; i++)
		{
			if (i != 0 && array[i] <= array[i - 1])
				returnValue = array[i];
		}

		return returnValue;
	}

	public double getAngle(double x, double y, android.graphics.Point p2)
	{
		x = x - p2.x;
		y = y - p2.y;


		// asin alone only covers -90..90, so each quadrant branch shifts it into a 0..360 range.
		// Any other quadrant value returns 0.
		switch (getQuadrant(x, y))
		{
		case 1:
			return Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;

		case 2:

			return 180 - Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;

		case 3:

			return 180 - Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;

		case 4:

			return 360 + Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;

		default:

			return 0;

		}
	}
	public float getAngle2(android.graphics.Point p1, android.graphics.Point p2)
	{

		// The arguments are passed as (dx, dy), and after subtracting 90 the angle comes out as 0
		// when p2 is to the right of p1. A p2 directly below gives 0 - 90 + 360 = 270. One wrap is
		// enough because atan2 never goes below -180. The result is truncated to whole degrees.
		int angle = (int) Math.toDegrees(Math.atan2(p2.x - p1.x, p2.y - p1.y));


		angle -= 90;


		if (angle < 0)
		{
			angle += 360;
		}

		return angle;
	}


	public android.graphics.Point getIntersectionPoint(List<android.graphics.Point> pack)
	{


		android.graphics.Point minPoint = null;
		double minDist;

		for (int i = 0; i < pack.size(); i++)
		{
			android.graphics.Point interPoint1 = pack.get(i);
			android.graphics.Point interPoint2 = pack.get((i + 1) % pack.size());

			// minPoint is reset on every pass of i, so the value returned is the nearest neighbour
			// of the last point in the list. The list must not be empty, because minPoint is
			// dereferenced below.
			minDist = Math.hypot((interPoint2.x - interPoint1.x), (interPoint2.y - interPoint1.y));
			minPoint = interPoint2;

			for (int p = 0; p < pack.size(); p++)
			{
				if (i != p)
				{
					android.graphics.Point collisionPoint = pack.get(p);

					double distTemp = Math.hypot((interPoint1.x - collisionPoint.x),
							(interPoint1.y - collisionPoint.y));

					if (distTemp < minDist)
					{
						minPoint = collisionPoint;

						minDist = distTemp;

					}
				}

			}
		}

		System.out.println("minPoint:" + minPoint.x + "\t" + minPoint.y);
		return minPoint;


	}
	public void initTreasure()
	{
		startPoint = new android.graphics.Point();

		paint2 = new Paint();
		paint2.setAntiAlias(true);
		paint2.setColor(0xFFFFFFFF);
		paint2.setStyle(Paint.Style.STROKE);
		paint2.setStrokeWidth(10);

		BlurMaskFilter bmf = new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL);
		paint2.setMaskFilter(bmf);


		paint3 = new Paint();
		paint3.setColor(0xFFFFFF00);
		paint3.setStyle(Paint.Style.STROKE);
		paint3.setStrokeWidth(3);
		paint3.setAntiAlias(true);
		paint3.setColor(0xFFFFFFFF);
		paint3.setStrokeWidth(2);
		paint3.setAlpha(160);
		paint3.setDither(true);


		paint4 = new Paint();
		paint4.setColor(0xFFFFFF00);
		paint4.setStyle(Paint.Style.STROKE);
		paint4.setAntiAlias(true);
		paint4.setColor(0xFFFFFFFF);
		paint4.setStrokeWidth(2);
		paint4.setDither(true);
		paint4.setTypeface(Typeface.SERIF);
		paint4.setTextSize(30);

		paint5 = new Paint();
		paint5.setColor(0xFFFFFF00);
		paint5.setStyle(Paint.Style.STROKE);
		paint5.setAntiAlias(true);
		paint5.setColor(0xFF0000FF);
		paint5.setStrokeWidth(2);
		paint5.setDither(true);

		paint6 = new Paint();
		paint6.setColor(0xFFFFFF00);
		paint6.setStyle(Paint.Style.STROKE);
		paint6.setAntiAlias(true);
		paint6.setColor(0xFFFFFFFF);
		paint6.setStrokeWidth(2);
		paint6.setDither(true);
		paint6.setTextSize(100);
		paint7 = new Paint();


		paint8 = new Paint();
		paint8.setColor(0xFFFFFFFF);
		paint8.setStrokeWidth(40);

		paint9 = new Paint();
		paint9.setColor(0xFFFFFFFF);
		paint9.setStrokeWidth(50);
		img = MediaHelper.loadJpgBitmap("cbse_g08_s02_l16_t01_sc01_maincave");


		float w = img.getWidth();
		float h2 = img.getHeight();

		mat = new Matrix();
		// width and height must already hold the view size before this runs, since the background
		// is stretched to exactly fill it.
		mat.setScale(width / w, height / h2);


		// display must be set before this call. startX and the treasure positions come from the
		// display width, not the view width; for example 1280 * 0.695 gives 889.
		display.getSize(startPoint);
		this.startX = (int) (startPoint.x * 0.695F);
		this.startY = 0;
		this.startpointy = (int) (height * 0.426F);

		rectOutX = (int) (width * 0.80F);
		rectOutXEnd = (int) (width * 0.96F);
		
		RectX = (int) (width * 0.79F);
		RectXEnd = (int) (width * 0.94F);
		RectY = (int) (height * 0.03F);
		RectYEnd = (int) (height * 0.25F);

		RectY2 = (int) (height * 0.28F);
		RectY2End = (int) (height * 0.48F);

		RectY3 = (int) (height * 0.52F);
		RectY3End = (int) (height * 0.71F);


		RectY4 = (int) (height * 0.75F);
		RectY4End = (int) (height * 0.94F);



		mirror1X = (int) (width * 0.84F);
		mirror1Y = (int) (RectY * 1.43F);


		// These are fixed pixel offsets inside a mirror's 110x110 box. p0-p1 and p2-p3 are two
		// parallel diagonals, with the second lying 9 pixels up and to the left of the first.
		android.graphics.Point p0 = new android.graphics.Point(22,96);


		android.graphics.Point p1 = new android.graphics.Point(96,22);


		android.graphics.Point p2 = new android.graphics.Point(13,86);


		android.graphics.Point p3 = new android.graphics.Point(86,13);


		// Mirrors already built keep their position across calls. The segment endpoints below are
		// always recomputed from the current mirror.x and mirror.y.
		if (mirror1 == null)
		{
			mirror1 = new Mirror(mirror1X, mirror1Y);
		}




		mirror1begin = new android.graphics.Point(mirror1.x + p0.x, mirror1.y + p0.y);
		mirror1end = new android.graphics.Point(mirror1.x + p1.x, mirror1.y + p1.y);



		mirror1begin2 = new android.graphics.Point(mirror1.x + p2.x, mirror1.y + p2.y);
		mirror1end2 = new android.graphics.Point(mirror1.x + p3.x, mirror1.y + p3.y);

		mirror2Y = (int) (RectY2 * 1.002F);
		mirror3Y = (int) (RectY3 * 1.003F);
		mirror4Y = (int) (RectY4 * 1.01F);
		mirror5Y = (int) (RectY4 * 1.053F);

		if (mirror2 == null)
		{
			mirror2 = new Mirror(mirror1X, mirror2Y);
		}
		if (mirror3 == null)
		{
			mirror3 = new Mirror(mirror1X, mirror3Y);
		}
		if (mirror4 == null)
		{
			mirror4 = new Mirror(mirror1X, mirror4Y);
		}

		mirrorbegin = new android.graphics.Point(mirror2.x + p0.x, mirror2.y + p0.y);
		mirrorend = new android.graphics.Point(mirror2.x + p1.x, mirror2.y + p1.y);

		mirrorbegin2 = new android.graphics.Point(mirror2.x + p2.x, mirror2.y + p2.y);
		mirrorend2 = new android.graphics.Point(mirror2.x + p3.x, mirror2.y + p3.y);

		mirror3begin = new android.graphics.Point(mirror3.x + p0.x, mirror3.y + p0.y);
		mirror3end = new android.graphics.Point(mirror3.x + p1.x, mirror3.y + p1.y);

		mirror3begin2 = new android.graphics.Point(mirror3.x + p2.x, mirror3.y + p2.y);
		mirror3end2 = new android.graphics.Point(mirror3.x + p3.x, mirror3.y + p3.y);

		mirror4begin = new android.graphics.Point(mirror4.x + p0.x, mirror4.y + p0.y);
		mirror4end = new android.graphics.Point(mirror4.x + p1.x, mirror4.y + p1.y);

		mirror4begin2 = new android.graphics.Point(mirror4.x + p2.x, mirror4.y + p2.y);
		mirror4end2 = new android.graphics.Point(mirror4.x + p3.x, mirror4.y + p3.y);

		gizmo1 = new Gizmo(mirror1);
		gizmo2 = new Gizmo(mirror2);
		gizmo3 = new Gizmo(mirror3);
		gizmo4 = new Gizmo(mirror4);

		// Each mirror and its gizmo refer to each other, so both links have to be set together.
		mirror1.gizmo = gizmo1;
		mirror2.gizmo = gizmo2;
		mirror3.gizmo = gizmo3;
		mirror4.gizmo = gizmo4;



		treasure1 = new TreasureBox((int) (startPoint.x * 0.080F), (int) (height * 0.007F));
		treasure2 = new TreasureBox((int) (startPoint.x * 0.168F), (int) (height * 0.007F));
		treasure3 = new TreasureBox((int) (startPoint.x * 0.254F), (int) (height * 0.007F));
		treasure4 = new TreasureBox((int) (startPoint.x * 0.342F), (int) (height * 0.007F));
		treasure5 = new TreasureBox((int) (startPoint.x * 0.430F), (int) (height * 0.007F));
		rect1 = new RectF(RectX * 1.03F, RectY * 1.2F, RectXEnd * 1.01F, (float) (RectYEnd));
		rect2 = new RectF(RectX * 1.03F, RectY2 * 0.95F, RectXEnd * 1.01F, RectY2End * 1.02F);
		rect3 = new RectF(RectX * 1.03F, RectY3 * 1.0F, RectXEnd * 1.01F, RectY3End * 1.02F);
		rect4 = new RectF(RectX * 1.03F, RectY4 * 1.01F, RectXEnd * 1.01F, RectY4End * 1.02F);




	}
	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
	}




}
