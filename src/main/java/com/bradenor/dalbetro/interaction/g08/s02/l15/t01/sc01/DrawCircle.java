/*
 * Draws one circle, filled or outlined, at a fixed centre in its own pixel space, with a paint set
 * up once in the constructor.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc01;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class DrawCircle extends View {
	public int[] arcStartPt;
	public Paint circlePaint;
	public float radius;
	
	

	public DrawCircle(Context c, int colorToFill, int[] circleCenter, float radius,int alpha,float defStroke,boolean isFilled) {		
		super(c);
		this.circlePaint = new Paint();
		this.circlePaint.setColor(colorToFill);
		this.circlePaint.setAntiAlias(true);
		if(isFilled)
			this.circlePaint.setStyle(Paint.Style.FILL);
		else{
			this.circlePaint.setStyle(Paint.Style.STROKE);
			this.circlePaint.setStrokeWidth(defStroke);
		}
		// Alpha is set after the colour because setColor replaces the whole ARGB value; setColors
		// later does the same and drops this alpha.
		circlePaint.setAlpha(alpha);
		this.arcStartPt = circleCenter;
		this.radius = radius;
		
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		canvas.drawCircle(arcStartPt[0], arcStartPt[1], radius, circlePaint);
	}	
	
	public void setColors(int colorToFill) {
		super.invalidate();
		this.circlePaint.setColor(colorToFill);
	}
	
}
