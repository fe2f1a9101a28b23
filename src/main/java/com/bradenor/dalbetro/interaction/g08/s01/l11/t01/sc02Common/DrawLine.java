/*
 * Draws one straight line between two points and, once isDispMeasure is turned on, a text label at
 * the start point.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class DrawLine extends View{

	public int startX, stopX, startY, stopY, strokeWidth;
	public Paint paint = new Paint();

	public boolean isDispLine, isDispMeasure;

	public String measureText;

	public DrawLine(Context context, int startX, int startY, int stopX,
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



	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The width is reapplied on every draw, so changing the strokeWidth field and invalidating
		// the view takes effect.
		paint.setStrokeWidth(strokeWidth);
		if (isDispLine) {
			canvas.drawLine(startX, startY, stopX, stopY, paint);

		}

		// measureText has to be set before this flag is enabled, and the 16 px size stays on the
		// shared paint.
		if (isDispMeasure) {
			paint.setTextSize(16);
			canvas.drawText(measureText, startX, startY, paint);
		}

	}

}
