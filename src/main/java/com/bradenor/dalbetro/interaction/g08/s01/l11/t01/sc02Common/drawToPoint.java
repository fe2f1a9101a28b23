/*
 * Marks each point in toPoints with a small dark dot and, around it, a circle or a square of the
 * given radius. The matching entry in shapeName picks the shape.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

import app.util2.MediaHelper;

public class drawToPoint extends View {

	public Paint circlePaint, rectPaint, innercirclePaint;

	public ArrayList<Integer[]> toPoints;
	public ArrayList<Integer> shapeName;

	public int radius;

	public drawToPoint(Context context, int radius,
			ArrayList<Integer[]> toPoints, ArrayList<Integer> shapeNames,
			int circleColor, int rectColor) {

		super(context);

		this.toPoints = toPoints;
		circlePaint = new Paint();
		rectPaint = new Paint();
		innercirclePaint = new Paint();
		circlePaint.setColor(circleColor);
		rectPaint.setColor(rectColor);
		innercirclePaint.setColor(Color.parseColor("#607D8C"));
		circlePaint.setAntiAlias(true);
		rectPaint.setAntiAlias(true);
		innercirclePaint.setAntiAlias(true);
		this.radius = radius;
		this.shapeName = shapeNames;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The two lists are paired by index, and if their sizes differ nothing is drawn.
		if (toPoints.size() == shapeName.size()) {
			// Example: point (40, 60) with radius 10 gives a circle of radius 10 or the square
			// (30, 50) to (50, 70).
			for (int i = 0; i < toPoints.size(); i++) {
				Integer[] x = toPoints.get(i);
				// The dot has a scaled radius of 5 and is drawn first, so the shape drawn next
				// paints over it where they overlap.
				canvas.drawCircle(x[0], x[1], MkWidgetUtil.getDpAsPerResolutionX(MediaHelper.sessionCount > 1 ? 5 : 5), innercirclePaint);
				// shape 0 is a circle, anything else a square
				if (shapeName.get(i) == 0)
					canvas.drawCircle(x[0], x[1], radius, circlePaint);
				else
					canvas.drawRect(x[0] - radius, x[1] - radius, x[0] + radius,
							x[1] + radius, rectPaint);

			}
		}
	}
}
