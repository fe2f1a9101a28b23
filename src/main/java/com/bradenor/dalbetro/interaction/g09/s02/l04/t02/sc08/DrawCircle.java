/*
 * Draws one circle with a fixed centre and radius on its own canvas, using a paint set up once in
 * the constructor: filled when flag is true, otherwise stroked at strokeW.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t02.sc08;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class DrawCircle extends View{
	public Paint circlePaint;
	public int[] arcStartPt;
	public float radius;
	
	public DrawCircle(Context context,int arcColor,int[] arcRectCoordinates,float arcRadius,int gradientArcAlpha,float strokeW,boolean flag){
		super(context);
				
		circlePaint = new Paint();
		circlePaint.setColor(arcColor);
		circlePaint.setAntiAlias(true);
		
		if(flag==true){
			circlePaint.setStyle(Paint.Style.FILL);	
		}
		else{
			circlePaint.setStyle(Paint.Style.STROKE);
			circlePaint.setStrokeWidth(strokeW);
					
		}
		// This comes after setColor because setColor also replaces the paint's alpha with the
		// colour's own.
		circlePaint.setAlpha(gradientArcAlpha);
		
		// The array is kept, not copied, so onDraw reads whatever values it holds at draw time.
		arcStartPt = arcRectCoordinates;
		radius = arcRadius;
		
	}
	@Override 
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);		
		canvas.drawCircle(arcStartPt[0], arcStartPt[1], radius, circlePaint);

	}
	
	public void setColors(int color){
		super.invalidate();
		
		circlePaint.setColor(color);
	}	


}
