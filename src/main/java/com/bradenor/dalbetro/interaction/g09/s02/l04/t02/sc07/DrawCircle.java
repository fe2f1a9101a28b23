/*
 * Draws a single circle, filled or outlined, at a point on its own canvas, with a fixed radius and
 * alpha and a colour that setColors can replace.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t02.sc07;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class DrawCircle extends View {

	public Paint circlePaint;

	public int[] arcStartPt;
	public float radius;

	public DrawCircle(Context context, int color, int[] arcStartPoint,
			float radius, int PaintAlpha, float strokeWidth, boolean filled) {
		super(context);

		circlePaint = new Paint();
		circlePaint.setColor(color);
		circlePaint.setAntiAlias(true);
		if (filled) {
			circlePaint.setStyle(Paint.Style.FILL);
		} else {
			circlePaint.setStyle(Paint.Style.STROKE);
			circlePaint.setStrokeWidth(strokeWidth);
		}
		// This call must come after setColor, which would overwrite it.
		circlePaint.setAlpha(PaintAlpha);

		this.arcStartPt = arcStartPoint;
		this.radius = radius;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawCircle(arcStartPt[0], arcStartPt[1], radius, circlePaint);
	}

	/**
	 * invalidate only schedules a later draw, so that draw uses the colour set on the next line.
	 */
	public void setColors(int color) {
		super.invalidate();
		circlePaint.setColor(color);
	}
}
