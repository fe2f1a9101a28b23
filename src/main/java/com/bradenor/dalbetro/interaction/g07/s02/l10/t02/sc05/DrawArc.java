/*
 * Draws a sine wave that grows from left to right, gaining one more point every timeCheck ms. On
 * each tick, onDraw redraws the whole path into a fresh bitmap. On every frame it copies that
 * bitmap to the screen. It keeps requesting redraws until diff reaches the canvas width, so the
 * wave grows without any outside driver.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l10.t02.sc05;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class DrawArc extends View {
	public Paint paint;
	public int timeCheck = 100;
	public int diff=1;
	public int maxX, maxY,halfY,initX;
	public Bitmap myBitmap = null;
	public long timeStamp = 0;


	public DrawArc(Context context, int color, int strokeWidth, int maxX, int maxY, int initX, int t) {
		super(context);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(color);
		paint.setStrokeWidth(strokeWidth);
		timeCheck=t;
		// Initialise the starting time. Important otherwise the animation won't proceed
		timeStamp = System.currentTimeMillis();
		this.maxX=maxX;
		this.maxY = maxY;
		this.initX=initX;
		halfY=maxY/2;

	}

	/**
	 * Maps index to a y offset between 0 and 2*yHeight, with xPointsArr as the period. For
	 * example, with yHeight 40 and period 40, index 0 gives 40, and index 10 gives sin(-π/2) = -1,
	 * so 0.
	 */
	public int getNormalizedSine(int index, int yHeight, int xPointsArr){
		return (int)(yHeight*(Math.sin(index*(-2 * Math.PI/xPointsArr)))+yHeight);
	}
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int screenWidth;
		screenWidth = canvas.getWidth();
		// Between ticks the cached bitmap is reused, so the wave only extends once timeStamp has
		// passed.
		if (System.currentTimeMillis() > timeStamp){
			myBitmap = Bitmap.createBitmap(getWidth(), getHeight(),Bitmap.Config.ARGB_8888);
			Canvas myCanvas = new Canvas(myBitmap);
			
	

			int min = Math.min(getWidth(), getHeight());
			
			RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
			rect.inset(min / 8f, min / 8f);
			Path path = new Path();
			path.moveTo(initX, halfY*2+getNormalizedSine(0, halfY, maxX));
			
			for(int i = 0;i < diff;i++){
				// The same scaled i sets both x and the sine input, so the period is in scaled
				// pixels; every y is shifted down by halfY*2.
				path.lineTo((initX)+MkWidgetUtil.getDpAsPerResolutionX(i), (halfY*2)+getNormalizedSine(MkWidgetUtil.getDpAsPerResolutionX(i), halfY, maxX));
			}
			myCanvas.drawPath(path, paint);
			
			timeStamp = System.currentTimeMillis()+timeCheck;
			diff++;
		}
		if (myBitmap != null) {
			canvas.drawBitmap(myBitmap, 0, 0, null);
		}
		
		if(diff < screenWidth)
			postInvalidate();
		

	}
}
