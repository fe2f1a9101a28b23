/*
 * Draws one pie-shaped wedge whose bounding square has its top-left corner at arcStartPt and a
 * side of twice the radius. The constructor that is called decides whether the wedge is filled
 * with a translucent colour or only outlined.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class DrawArc extends View {

	public Paint bgPaint = new Paint();
	public Paint linePaint = new Paint();
	public RectF oval = new RectF();

	public boolean fillArc;

	public int arcStartPt[];

	public int radius, startAngle, endAngle;

	/**
	 * Fill form: bgPaint fills the wedge with colorInner at the given alpha, from 0 to 255.
	 */
	public DrawArc(Context context, int colorInner, int colorStroke,
			int[] arcStartPt, int radius, int startAngle, int endAngle,
			int alpha) {
		super(context);
		bgPaint.setColor(colorInner);
		bgPaint.setStyle(Paint.Style.FILL);
		bgPaint.setAlpha(alpha);
		linePaint.setStrokeWidth(2f);
		linePaint.setColor(colorStroke);
		linePaint.setAntiAlias(true);
		bgPaint.setAntiAlias(true);

		this.arcStartPt = arcStartPt;
		this.radius = radius;
		this.startAngle = startAngle;
		this.endAngle = endAngle;
		fillArc = true;

	}

	/**
	 * Outline form: linePaint strokes the wedge edges at the given width.
	 */
	public DrawArc(Context context, int[] arcStartPt, int color,
			int radius, int startAngle, int endAngle, int stroke) {
		super(context);
		linePaint.setStrokeWidth(stroke);
		linePaint.setColor(color);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setAntiAlias(true);

		this.arcStartPt = arcStartPt;
		this.radius = radius;
		this.startAngle = startAngle;
		this.endAngle = endAngle;
		fillArc = false;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Example: arcStartPt {10, 20} and radius 5 give the box (10, 20) to (20, 30), so the
		// centre is at (15, 25).
		oval.set(arcStartPt[0], arcStartPt[1], arcStartPt[0] + radius * 2,
				arcStartPt[1] + radius * 2);
		if (fillArc) {
			// endAngle is passed to Canvas.drawArc as the sweep, so the wedge runs from startAngle
			// through startAngle + endAngle degrees clockwise, and useCenter true joins both ends
			// to the centre.
			canvas.drawArc(oval, startAngle, endAngle, true, bgPaint);
		} else {
			canvas.drawArc(oval, startAngle, endAngle, true, linePaint);
		}

	}
}
