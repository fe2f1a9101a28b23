/*
 * Draws a sine wave that grows by one point per step, at most once every timeCheck milliseconds.
 * Each step rebuilds an off-screen bitmap holding a path of diff points and then increments diff.
 * Every onDraw paints the latest bitmap and requests another frame until diff reaches the canvas
 * width.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l10.t02.sc02;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class DrawArc extends View {

	public int timeCheck = 100;
	public Paint paint;
	public int maxX;
	public int halfY;
	public int maxY;
	public int initX;
	public int diff = 1;

	public Bitmap myBitmap = null;
	public long timeStamp = 0;

	public DrawArc(Context context, int color, int width, int maxX, int maxY,
			int initXY, int timeCheck) {

		super(context);

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(color);
		paint.setStrokeWidth(width);

		this.timeCheck = timeCheck;
		timeStamp = System.currentTimeMillis();
		this.maxX = maxX;
		this.maxY = maxY;
		this.initX = initXY;
		this.halfY = maxY / 2;

	}

	/**
	 * Maps x onto one full sine period of maxX, negated, then shifts the result to 0..2*max; with
	 * maxX 200 and max 50, x 0 gives 50, x 50 gives 0 and x 150 gives 100.
	 */
	public int getNormalizedSine(int x, int max, int maxX) {
		double sinProcess = x * (-(2 * Math.PI) / maxX);
		return (int) (Math.sin(sinProcess) * max + max);
	}

	@Override
	public void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		int width = canvas.getWidth();

		if (System.currentTimeMillis() > timeStamp) {
			myBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas myCanvas = new Canvas(myBitmap);
			float myHeight = Math.min(getWidth(), getHeight());
			RectF mainRect = new RectF(0, 0, getWidth(), getHeight());
			float temp = myHeight / 8;
			mainRect.inset(temp, temp);

			// Draw The Sine Wave
			Path path = new Path();
			// The vertical values start at halfY*2, so with maxY 100 the wave stays between y 100
			// and 200.
			path.moveTo(initX, halfY * 2
					+ getNormalizedSine(0, halfY, maxX));
			for (int i = 0; i < diff; i++) {
				path.lineTo(initX + MkWidgetUtil.getDpAsPerResolutionX(i),
						halfY * 2
								+ getNormalizedSine(
										MkWidgetUtil.getDpAsPerResolutionX(i),
										halfY, maxX));

			}

			myCanvas.drawPath(path, paint);
			timeStamp = System.currentTimeMillis() + timeCheck;
			diff++;

		}

		if (myBitmap != null) {
			canvas.drawBitmap(myBitmap, 0, 0, null);
		}

		if (diff < width) {
			postInvalidate();
		}
	}

}
