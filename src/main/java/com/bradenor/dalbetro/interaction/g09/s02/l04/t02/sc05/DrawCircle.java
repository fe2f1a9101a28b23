/*
 * A view that draws one circle at a stored point with a Paint set up at construction. It is either
 * filled or outlined.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t02.sc05;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class DrawCircle extends View{

	public Paint circlePaint;
	
	public int [] arcStartPt;
	public float radius;
	
	
	/**
	 * When setStylefill is true the circle is filled and strokeWidth has no effect. When it is
	 * false the circle is outlined at that width.
	 */
	public DrawCircle(Context context, int color, int[] arcStartPt, float radius, int alpha, float strokeWidth, boolean setStylefill) {
		
		super(context);
	    circlePaint = new Paint();
	     circlePaint.setColor(color);
	     circlePaint.setAntiAlias(true);
	     if(setStylefill)
	    	 circlePaint.setStyle(Paint.Style.FILL);
	     else{
	    	 circlePaint.setStyle(Paint.Style.STROKE);
	    	 circlePaint.setStrokeWidth(strokeWidth);	    	 
	     }
	     // Applied after the colour, so it overrides the colour's alpha.
	     circlePaint.setAlpha(alpha);
	     // Keeps a reference to the caller's array, which must hold at least two values. Later
	     // edits to it show on the next draw.
	     this.arcStartPt = arcStartPt;
	     this.radius = radius;
	}
	
	@Override
	public void onDraw(Canvas canvas) {
	     super.onDraw(canvas);
	     canvas.drawCircle(arcStartPt[0], arcStartPt[1], radius, circlePaint);     
	}
	
	public void setColors(int col){
		// The redraw is only scheduled here, so the new colour is used in the next onDraw.
		super.invalidate();
		circlePaint.setColor(col);		
	}
	
}
