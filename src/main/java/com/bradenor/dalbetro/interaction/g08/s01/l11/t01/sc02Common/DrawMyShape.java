/*
 * Draws the same background grid as DrawMyGrid, then a polygon through shapeLinesPoints: each edge
 * is stroked with linePaint, and the closed area is filled with the translucent bgPaint. The point
 * list is kept by reference, so changes to it show on the next redraw. setColors restyles the
 * shape in place.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

import app.util2.MediaHelper;

public class DrawMyShape extends View {

	public Paint bgPaint = new Paint();
	public Paint linePaint = new Paint();
	public Paint gridPaint = new Paint();
	public Path path = new Path();
	public ArrayList<Integer[]> shapeLinesPoints = new ArrayList<Integer[]>();

	public DrawMyShape(Context context, ArrayList<Integer[]> pointsCurl,
			int colorInner, int colorStroke, int alpha, int rot) {
		super(context);
		linePaint.setStrokeWidth(2f);
		bgPaint.setColor(colorInner);
		bgPaint.setStyle(Paint.Style.FILL);
		bgPaint.setAlpha(alpha);
		linePaint.setColor(colorStroke);
		linePaint.setAntiAlias(true);
		bgPaint.setAntiAlias(true);
		this.shapeLinesPoints = pointsCurl;
		
		gridPaint.setColor(Color.parseColor("#E0E0E0"));
	
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		
		for(int i = 0,y =0 ;i < 20; i++,y++){
			canvas.drawLine(MkWidgetUtil.getDpAsPerResolutionX(49 * i),0, MkWidgetUtil.getDpAsPerResolutionX(49 * i), MkWidgetUtil.getDpAsPerResolutionX(MediaHelper.sessionCount > 1? 550 : 550),gridPaint);
			if(y < 11)
				canvas.drawLine(0, MkWidgetUtil.getDpAsPerResolutionX(49 * i), MkWidgetUtil.getDpAsPerResolutionX(1000), MkWidgetUtil.getDpAsPerResolutionX(49 * i),gridPaint);
		}
		

		// The path field is reused between draws, and without reset old outlines would pile up in
		// the fill. The list needs at least one point or get(0) throws, and each entry needs an x
		// and a y.
		path.reset();
		path.moveTo(shapeLinesPoints.get(0)[0], shapeLinesPoints.get(0)[1]);

		for (int i = 0; i < shapeLinesPoints.size(); i++) {
			// At i = 0 this repeats the start point, which adds a zero-length segment.
			path.lineTo(shapeLinesPoints.get(i)[0], shapeLinesPoints.get(i)[1]);
			
			// outline edge to the next point, the last one closing back to the first
			float x1,y1,x2,y2;
			// Example: with points A, B and C the stroked edges are A to B, B to C, then C back to
			// A.
			if(i < shapeLinesPoints.size()-1){
				x1 = shapeLinesPoints.get(i)[0];
				y1 = shapeLinesPoints.get(i)[1];
				x2 = shapeLinesPoints.get(i+1)[0];
				y2 = shapeLinesPoints.get(i+1)[1];
			}else{
				x1 = shapeLinesPoints.get(i)[0];
				y1 = shapeLinesPoints.get(i)[1];
				x2 = shapeLinesPoints.get(0)[0];
				y2 = shapeLinesPoints.get(0)[1];
			}
			canvas.drawLine(x1, y1, x2, y2, linePaint);
		}
		// The fill goes last, on top of the edges, and filling closes the path back to the first
		// point implicitly.
		canvas.drawPath(path, bgPaint);

	}

	public void setColors(int colorInner, int colorStroke, int alpha) {
		// invalidate only schedules a redraw, so the paint changes below still reach the next
		// onDraw.
		super.invalidate();
		bgPaint.setColor(colorInner);
		linePaint.setColor(colorStroke);
		bgPaint.setAlpha(alpha);
	}

}
