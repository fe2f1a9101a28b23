/*
 * Draws one line between two points, optionally dashed, and can draw a text label at the start
 * point. The line is built as a quadratic path whose control point equals the start, which yields
 * a straight segment.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public class DrawShapeLine extends View{

	public int startX, stopX, startY, stopY, strokeWidth;
	public Paint paint = new Paint();

	public boolean isDispLine, isDispMeasure;

	public String measureText;

	public DrawShapeLine(Context context, int startX, int startY, int stopX,
			int stopY, int color, int strokeWidth) {
		super(context);
		paint = new Paint();
		paint.setColor(color);
		paint.setAntiAlias(true);
		this.startX = startX;
		this.startY = startY;
		this.stopX = stopX;
		this.stopY = stopY;

		isDispLine = true;
		isDispMeasure = false;
		this.strokeWidth = strokeWidth;
	}

	/**
	 * With setDash the line alternates 15 units drawn and 5 skipped, with the pattern shifted by a
	 * 15-unit phase.
	 */
	public DrawShapeLine(Context context, int startX, int startY, int stopX,
			int stopY, int color, int strokeWidth, boolean setDash) {
		super(context);
		paint = new Paint();
		paint.setColor(color);
		paint.setAntiAlias(true);
		if (setDash) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setPathEffect(new DashPathEffect(new float[] { 15, 5 }, 15));
		}
		this.startX = startX;
		this.startY = startY;
		this.stopX = stopX;
		this.stopY = stopY;

		isDispLine = true;
		isDispMeasure = false;
		this.strokeWidth = strokeWidth;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		paint.setStrokeWidth(strokeWidth);
		if (isDispLine) {
			// drawn as a path so that the dash effect applies
			Path path = new Path();
			path.moveTo(startX, startY);
			path.quadTo(startX, startY, stopX, stopY);
			// The paint's style is saved and restored, so a paint that is not dashed goes back to
			// its own style for the label text.
			Paint.Style style = paint.getStyle();
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(path, paint);
			paint.setStyle(style);
			
			

		}

		// measureText has to be set before this flag is enabled.
		if (isDispMeasure) {
			paint.setTextSize(16);
			canvas.drawText(measureText, startX, startY, paint);
		}

	}

}
