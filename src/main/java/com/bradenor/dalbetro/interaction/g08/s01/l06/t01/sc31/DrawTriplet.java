/*
 * Draws a right triangle for a chosen m (the square argument): a vertical leg of m² − 1 cells, a
 * horizontal leg of 2m cells, and the hypotenuse joining their free ends, with a short tick at
 * every cell boundary. The constructor derives the cell counts and an origin that centres the
 * legs, and onDraw recomputes the tick directions each time it runs.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l06.t01.sc31;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class DrawTriplet extends View {
	public Paint paint = new Paint();
	public double sinValue = Math.sin(Math.toRadians(45.0));
	public double cosValue = Math.cos(Math.toRadians(45.0));
	public double sticksinValue = Math.sin(Math.toRadians(60.0));
	public double stickcosValue = Math.cos(Math.toRadians(60.0));
	public int h,b,l,cellSize;
	public int initX,initY;
	public DrawTriplet(Context context ,int square,int size,int color,int strokeWidth) {
		super(context);
		paint = new Paint();
		paint.setColor(color);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(strokeWidth);
		// For square 2 this gives h = 3, b = 4 and l = 5; since (2m)² + (m² − 1)² = (m² + 1)², b/l
		// and h/l form an exact unit vector along the hypotenuse.
		h = square*square-1;
		b = square*2;
		l = h+2;
		cellSize = size;
		
		initX = (MkWidgetUtil.getDpAsPerResolutionX(675)-b*cellSize)/2;
		initY = 	(MkWidgetUtil.getDpAsPerResolutionX(540)-h*cellSize)/2;
	}
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int startX = initX,startY=initY;
		int footGap=MkWidgetUtil.getDpAsPerResolutionX(10);
		canvas.drawLine(startX-footGap, startY, startX, startY, paint);
		for(int i =0;i<h;i++){
			canvas.drawLine(startX, startY, startX, startY+cellSize, paint);
			startY+=cellSize;
			canvas.drawLine(startX-footGap, startY, startX, startY, paint);
		}
		canvas.drawLine(startX, startY, startX, startY+footGap, paint);
		for(int j=0;j<b;j++){
			canvas.drawLine(startX, startY, startX+cellSize, startY, paint);
			startX+=cellSize;
			canvas.drawLine(startX, startY, startX, startY+footGap, paint);
		}
		canvas.drawLine(initX, initY, startX, startY, paint);
		// square must be at least 1, because with b = 0 the divisor startX - initX is 0.
		double theta = 90-(int) Math.toDegrees(Math.atan((double) (startY-initY)/(startX-initX)));
		// theta is 90° minus the hypotenuse's slope angle truncated to whole degrees, so the
		// direction (cos θ, −sin θ) points up-right at right angles to the hypotenuse; for 3 by 4
		// cells, atan(3/4) ≈ 36.9° truncates to 36, giving θ = 54.
		stickcosValue = Math.cos(Math.toRadians(theta));
		sticksinValue = Math.sin(Math.toRadians(theta));
		
		cosValue = (float) b/l;
		sinValue = (float) h/l;
		
		// spacing of the sticks along the hypotenuse, from its full length
		int stickGap = (int) Math.sqrt((startX-initX)*(startX-initX)+(startY-initY)*(startY-initY))/l;
		// Draws the tick at the hypotenuse's top end; the loop adds ticks for k = 1 to l, each
		// stickGap further along. With 20 px cells and m = 2, the gap is sqrt(80² + 60²) / 5 = 20.
		canvas.drawLine(initX, initY, (int)(initX+stickcosValue*footGap), (int)(initY-sticksinValue*footGap), paint);
		for(int k =1; k<=l;k++){
			startX=initX+(int) Math.round(k*stickGap*cosValue);
			startY=initY+(int) Math.round(k*stickGap*sinValue);
		canvas.drawLine(startX, startY,(int) Math.round(startX+stickcosValue*footGap), (int)Math.round(startY-sticksinValue*footGap), paint);	
		}
	}

}
