/*
 * Draws a pie-shaped wedge centred on arcStartPt. A thin outline arc is drawn first, then the
 * translucent filled wedge on top of it, both spanning the same angles.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class DrawMyArc extends View{
	
	public Paint bgPaint = new Paint();
	public Paint linePaint = new Paint();
	
	public boolean fillArc;
	
	public int arcStartPt[];

	public int radius, startAngle, endAngle  ;

	public DrawMyArc(Context context,int colorInner, int colorStroke,
			int[] arcStartPt, int radius, int startAngle, int endAngle, int alpha) {
		super(context);		
		bgPaint.setColor(colorInner);
		bgPaint.setStyle(Paint.Style.FILL);
		bgPaint.setAlpha(alpha);
		linePaint.setStrokeWidth(2f);
		linePaint.setColor(colorStroke);
		linePaint.setAntiAlias(true);
		linePaint.setStyle(Paint.Style.STROKE);
		bgPaint.setAntiAlias(true);
		
	
		this.arcStartPt = arcStartPt;
		this.radius = radius;
		this.startAngle = startAngle;
		this.endAngle = endAngle;
		fillArc = true;
		
	}

	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Example: centre (100, 100) and radius 50 give the box (50, 50) to (150, 150), and the
		// outline box (49, 49) to (151, 151).
		RectF oval = new RectF(arcStartPt[0] - radius, arcStartPt[1] - radius, arcStartPt[0] + radius, arcStartPt[1] + radius);
		// one pixel larger so the outline sits just outside the filled arc
		RectF roval = new RectF(arcStartPt[0] - radius -1, arcStartPt[1] - radius - 1, arcStartPt[0] + radius +1, arcStartPt[1] + radius +1);
		
	
		// The outline uses useCenter false, so it has no radii and the later fill paints over its
		// inner side; endAngle acts as the sweep here too.
		canvas.drawArc(roval, startAngle, endAngle, false, linePaint);
		canvas.drawArc(oval, startAngle, endAngle, true, bgPaint);
		
	}

}
