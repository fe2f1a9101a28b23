/*
 * Builds a Path through the vertices in list order and closes it back to the first vertex. It then
 * paints the fill and the outline with the two paints set up in the constructor. A null or empty
 * vertex list draws nothing. setColors changes both paints after construction and requests a
 * redraw.
 */
package com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.ArrayList;

/**
 * A closed polygon through the given {x, y} vertices: filled in fillColor at the given alpha,
 * outlined in strokeColor (stroke width 2 px unless given).
 */
public class DrawShape extends View {

    public Paint fillPaint = new Paint();
    public Paint strokePaint = new Paint();
    public ArrayList<Integer[]> vertices;

    public DrawShape(Context context, ArrayList<Integer[]> vertices, int fillColor, int strokeColor,
            int alpha) {
        this(context, vertices, fillColor, strokeColor, alpha, 2);
    }

    public DrawShape(Context context, ArrayList<Integer[]> vertices, int fillColor, int strokeColor,
            int alpha, int strokeWidth) {
        super(context);
        this.vertices = vertices;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(strokeWidth);
        fillPaint.setColor(fillColor);
        // Alpha is set after the colour because Paint.setColor also replaces the alpha with the
        // colour's own alpha byte.
        fillPaint.setAlpha(alpha);
        strokePaint.setColor(strokeColor);
    }

    /** The fill takes colorInner at the given alpha; the outline takes colorStroke. */
    public void setColors(int colorInner, int colorStroke, int alpha) {
        fillPaint.setColor(colorInner);
        // This comes after setColor for the same reason, or the given alpha would be lost.
        fillPaint.setAlpha(alpha);
        strokePaint.setColor(colorStroke);
        // Without invalidate, the new colours would only appear at some later, unrelated redraw.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (vertices == null || vertices.isEmpty()) {
            // This guard matters because get(0) below would throw on an empty list.
            return;
        }
        Path path = new Path();
        path.moveTo(vertices.get(0)[0], vertices.get(0)[1]);
        for (int i = 1; i < vertices.size(); i++) {
            path.lineTo(vertices.get(i)[0], vertices.get(i)[1]);
        }
        path.close();
        canvas.drawPath(path, fillPaint);
        // The stroke is drawn after the fill so the outline stays on top of a translucent fill.
        canvas.drawPath(path, strokePaint);
    }

}
