/*
 * Draws one straight line between two stored points and, when enabled, a text label anchored at
 * the start point. Callers adjust the public fields directly, and the new values are only read on
 * the next onDraw pass.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l06.t02.sc11;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class DrawLine13 extends View{
	
	public int strokeWidth;
	public Paint paint = new Paint();
	public int startX;
	public int startY;
	public int stopX;
	public int stopY;
	public boolean isDispLine;
	public boolean isDispMeasure;
	public String measureText;
	
	public DrawLine13(Context context, int startX, int startY, int stopX, int stopY, int color, int strokeWidth) 
	{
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
		this.strokeWidth=strokeWidth;
	}
	
	@Override
	public void onDraw(Canvas mCanvas) 
	{
		super.onDraw(mCanvas);
		// The stroke width is applied on every draw, so a change to the strokeWidth field shows up
		// on the next redraw.
		paint.setStrokeWidth(strokeWidth);
		if(isDispLine){
			mCanvas.drawLine(startX, startY, stopX, stopY, paint);
		}
		// measureText starts as null, so it must be assigned before isDispMeasure is turned on;
		// the text uses a fixed size of 16 and its baseline starts at (startX, startY).
		if(isDispMeasure){
			paint.setTextSize(16);
			mCanvas.drawText(measureText, startX, startY, paint);
		}
	}

}
