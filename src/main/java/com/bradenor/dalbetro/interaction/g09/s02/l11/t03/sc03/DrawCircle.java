/*
 * Draws one anti-aliased circle, filled or outlined, centred at arcStartPt with the given radius,
 * using a Paint set up once in the constructor. onDraw reads the public fields at every draw, so
 * changes to them show on the next redraw.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l11.t03.sc03;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class DrawCircle extends View {
	public Paint circlePaint;
	public float radius;
	public int[] arcStartPt;

	public DrawCircle(Context context, int colorCircle, int[] arcStartPt, float radius, int alpha,
			float strokeWidth, boolean isFill) {
		super(context);

		circlePaint = new Paint();
		circlePaint.setColor(colorCircle);
		circlePaint.setAntiAlias(true);
		if (isFill) {
			circlePaint.setStyle(Paint.Style.FILL);
		} else {
			circlePaint.setStyle(Paint.Style.STROKE);
			circlePaint.setStrokeWidth(strokeWidth);
		}
		// Alpha is applied after setColor because setColor also sets the alpha; a later setColors
		// call replaces it with the new colour's alpha.
		circlePaint.setAlpha(alpha);
		this.arcStartPt = arcStartPt;
		this.radius = radius;

	}

	@Override
	public void onDraw(Canvas canvas) {
		
		super.onDraw(canvas);
		
		// arcStartPt must hold at least two entries, x first and then y.
		canvas.drawCircle(arcStartPt[0], arcStartPt[1], radius, circlePaint);
	}
	
	public void setColors(int color){
		super.invalidate();
		circlePaint.setColor(color);
	}

}
