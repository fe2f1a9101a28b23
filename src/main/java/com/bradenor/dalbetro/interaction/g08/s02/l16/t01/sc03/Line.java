/*
 * A blue, 2-pixel, anti-aliased stroked segment between two points, drawn onto a given canvas by
 * draw. The getters return the live Point instances, so callers can edit them as well as use the
 * setters.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t01.sc03;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

public class Line { 
	
	private Paint paint = new Paint(); 
	private volatile Point beginpoint = new Point(); 
	private volatile Point endpoint = new Point(); 
	private Path path;
	
	public int op;
	
	public Line() { 
	
		paint.setStyle(Paint.Style.STROKE); 
	    paint.setColor(Color.BLUE); 
	    paint.setStrokeWidth(2); 
	    paint.setDither(true); 
	    paint.setAntiAlias(true); 
	    paint.setFilterBitmap(true);	   
	} 
	
	public void draw(Canvas canvas) { 
	
		canvas.drawLine(beginpoint.x, beginpoint.y, endpoint.x, endpoint.y, paint);
	} 
	
	public Point getBeginPoint() { 
	
		return beginpoint; 
	} 
	
	public Point getEndPoint() { 
	
		return endpoint; 
	} 
	
	public Paint getPaint() { 
	
		return paint; 
	} 
	
	public void setBeginPoint(int x, int y) { 
	
		beginpoint.x = x; 
	    beginpoint.y = y; 
	} 
	
	public void setColor(int alpha){
	
		int mColor = Color.argb(alpha, 135, 206, 250);
		// The alpha is kept in op because setColor2 reuses it. Call setColor first, or op is still
		// 0 and the green is fully transparent.
		op = alpha;
		paint.setColor(mColor);
	} 
	
	public void setColor2(){
	
		// Same alpha as the last setColor call, but in pure green; e.g. setColor(120) then
		// setColor2() gives argb(120, 0, 255, 0).
		int mColor = Color.argb(op, 0, 255, 0);
		paint.setColor(mColor); 
	} 
	
	public void setEndPoint(int x, int y) { 
	
		endpoint.x = x; 
	    endpoint.y = y; 
	} 
	
	public void setPaint(Paint paint) { 
	
		this.paint = paint; 
	}

}
