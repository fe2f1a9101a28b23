/*
 * Draws a filled wedge that starts at swipAngle degrees from the top and loses one degree every
 * timeCheck ms. Each tick redraws the wedge into a new bitmap, and that bitmap is copied on every
 * frame. Redraws are requested until swipAngle drops below 0.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l10.t02.sc08;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class DrawTimeArc extends View {
	public Paint paint;
	public int timeCheck = 100;
	public int diff=1;
	public int maxX, maxY,halfY,padding = MkWidgetUtil.getDpAsPerResolutionX(10);
	public Bitmap myBitmap = null;
	public long timeStamp = 0;
	public int startAngle=270,swipAngle=360,initX;


	public DrawTimeArc(Context context, int color, int strokeWidth, int t, int clockAngle) {
		super(context);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setColor(color);
		paint.setStrokeWidth(strokeWidth);
		timeCheck=t;
		swipAngle = clockAngle;
		// Initialise the starting time. Important otherwise the animation won't proceed
		timeStamp = System.currentTimeMillis();
		halfY=maxY/2;

	}

	public int getNormalizedSine(int index, int yHeight, int xPointsArr){
		return (int)(yHeight*(Math.sin(index*(-2 * Math.PI/xPointsArr)))+yHeight);
	}
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.getWidth();
		if (System.currentTimeMillis() > timeStamp){
			myBitmap = Bitmap.createBitmap(getWidth(), getHeight(),Bitmap.Config.ARGB_8888);
			Canvas myCanvas = new Canvas(myBitmap);
			

			Math.min(getWidth(), getHeight());
			
			RectF rect = new RectF(padding, padding, this.getWidth()-padding, this.getHeight()-padding);
			// Android angles run clockwise from 3 o'clock, so 270 is 12 o'clock and the negative
			// sweep goes counterclockwise. useCenter closes the arc into a wedge until the sweep
			// is 1 degree or less. With clockAngle 360 and t 100, the dial empties after about 36
			// s.
			myCanvas.drawArc(rect, startAngle, -swipAngle, swipAngle >1, paint);
			
			timeStamp = System.currentTimeMillis()+timeCheck;
			swipAngle--;
		}
		if (myBitmap != null) {
			canvas.drawBitmap(myBitmap, 0, 0, null);
		}
		
		if(swipAngle >= 0)
			postInvalidate();
		

	}

}
