/*
 * Draws a straight segment and can also place a text label at its start point. The flags
 * isDispLine and isDispMeasure, which callers can toggle, decide which of the two appear. Both
 * constructors set the color and width; the second also applies an alpha.
 */
package com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import app.util2.MediaHelper;

public class DrawLine extends View {
	public Paint		paint	= new Paint();
	public int			startX, startY, stopX, stopY, strokeWidth;
	public boolean	isDispLine, isDispMeasure;
	public String		measureText;

	public DrawLine(final Context context, int startXCoord, int startYCoord, int stopXCoord, int stopYCoord,
			int lineColor, int strokeWidth) {
		super(context);
		paint = new Paint();
		paint.setColor(lineColor);
		paint.setAntiAlias(true);
		startX = startXCoord;
		startY = startYCoord;
		stopX = stopXCoord;
		stopY = stopYCoord;
		isDispLine = true;
		isDispMeasure = false;
		this.strokeWidth = strokeWidth;
		paint.setStrokeWidth(strokeWidth);
	}
	
	/**
	 * The alpha is set after the color, so it overrides the color's own alpha until setColors
	 * replaces it again.
	 */
	public DrawLine(final Context context, int startXCoord, int startYCoord, int stopXCoord, int stopYCoord,
			int lineColor, int strokeWidth, int alpha) {
		super(context);
		paint = new Paint();
		paint.setColor(lineColor);
		paint.setAlpha(alpha);
		paint.setAntiAlias(true);
		startX = startXCoord;
		startY = startYCoord;
		stopX = stopXCoord;
		stopY = stopYCoord;
		isDispLine = true;
		isDispMeasure = false;
		this.strokeWidth = strokeWidth;
		paint.setStrokeWidth(strokeWidth);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isDispLine) canvas.drawLine(startX, startY, stopX, stopY, paint);
		// Callers must set measureText before turning isDispMeasure on. The text shares the line's
		// paint, so it takes the line's color and is anchored at the start point as its baseline
		// origin.
		if (isDispMeasure) {
			paint.setTextSize(MediaHelper.getTextSizePx(16));
			canvas.drawText(measureText, startX, startY, paint);
		}
	}

	/**
	 * setColor also resets the alpha to the alpha of the new color.
	 */
	public void setColors(int color) {
		super.invalidate();
		paint.setColor(color);
	}

        public void setStrokeWidth(int strokeWidth) {
		super.invalidate();
		paint.setStrokeWidth(strokeWidth);
	}
}
