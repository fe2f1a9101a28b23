/*
 * Draws a closed polygon from a list of {x, y} integer pairs. onDraw first fills the polygon with
 * bgPaint and then strokes each edge with linePaint, so the outline sits on top of the fill.
 * setColors recolours both paints and requests a redraw.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.ArrayList;

/**
 * The polygon of DrawMyShape without the grid under it: filled in colorInner at the given alpha
 * and outlined in colorStroke, strokeWidth px wide.
 */
public class DrawOnlyShape extends View {

	public Paint bgPaint = new Paint();
	public Paint linePaint = new Paint();
	public Path path = new Path();
	/**
	 * Each element is an {x, y} pair. The list is kept by reference, so changes made to it later
	 * show on the next draw.
	 */
	public ArrayList<Integer[]> shapeLinesPoints;

	public DrawOnlyShape(Context context, ArrayList<Integer[]> points, int colorInner,
			int colorStroke, int alpha, int strokeWidth) {
		super(context);
		linePaint.setStrokeWidth(strokeWidth);
		linePaint.setColor(colorStroke);
		linePaint.setAntiAlias(true);
		bgPaint.setColor(colorInner);
		bgPaint.setStyle(Paint.Style.FILL);
		// The alpha is set after the colour because setColor replaces the alpha with the colour's
		// own. The same order is kept in setColors.
		bgPaint.setAlpha(alpha);
		bgPaint.setAntiAlias(true);
		this.shapeLinesPoints = points;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A null or empty list returns here, before get(0) would throw.
		if (shapeLinesPoints == null || shapeLinesPoints.isEmpty()) {
			return;
		}
		// The one Path object is reused on every draw, so it is reset first; otherwise vertices
		// from earlier frames would pile up.
		path.reset();
		path.moveTo(shapeLinesPoints.get(0)[0], shapeLinesPoints.get(0)[1]);
		for (int i = 1; i < shapeLinesPoints.size(); i++) {
			path.lineTo(shapeLinesPoints.get(i)[0], shapeLinesPoints.get(i)[1]);
		}
		path.close();
		canvas.drawPath(path, bgPaint);
		for (int i = 0; i < shapeLinesPoints.size(); i++) {
			Integer[] from = shapeLinesPoints.get(i);
			// The modulo joins the last point back to the first. With 3 points, i = 2 draws the
			// edge from point 2 to point 0.
			Integer[] to = shapeLinesPoints.get((i + 1) % shapeLinesPoints.size());
			canvas.drawLine(from[0], from[1], to[0], to[1], linePaint);
		}
	}

	public void setColors(int colorInner, int colorStroke, int alpha) {
		bgPaint.setColor(colorInner);
		bgPaint.setAlpha(alpha);
		linePaint.setColor(colorStroke);
		invalidate();
	}

}
