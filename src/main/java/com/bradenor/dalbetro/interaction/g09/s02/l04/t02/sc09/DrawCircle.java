/*
 * Paints a single anti-aliased circle at a stored centre and radius, either filled or as an
 * outline of width strokeW, depending on flag.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t02.sc09;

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
		// Set after setColor, since setColor would otherwise overwrite this alpha with the
		// colour's own.
		circlePaint.setAlpha(gradientArcAlpha);
		
		// Only the reference is stored, so later changes to the caller's array move the circle on
		// its next draw.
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
