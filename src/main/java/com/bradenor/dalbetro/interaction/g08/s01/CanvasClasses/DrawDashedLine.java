/*
 * Draws a dashed straight segment from the start point to the stop point. The dash pattern is
 * fixed at construction, and the line's color and width can be changed later through the setters.
 * The segment is drawn as a Path because DashPathEffect dashes the stroke of a path.
 */
package com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.view.View;

public class DrawDashedLine extends View {
    public Paint    paint = new Paint();
    private Path    path;
    public int      startX, startY, stopX, stopY;
    public boolean  isDispLine, isDispMeasure;
    private PathEffect effects;
    public String   measureText;

    public DrawDashedLine(final Context context, int startXCoord, int startYCoord, int stopXCoord, int stopYCoord,
            int lineColor, int strokeWidth) {
        super(context);
        paint = new Paint();
        paint.setColor(lineColor);
        startX = startXCoord;
        startY = startYCoord;
        stopX = stopXCoord;
        stopY = stopYCoord;
        isDispLine = true;
        isDispMeasure = false;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        path = new Path();

        paint.setColor(lineColor);

        // The intervals are on/off pairs: an 8-unit dash, then a 6-unit gap, repeated.
        // DashPathEffect needs an even count, and the phase of 0 starts on a dash.
        float[] intervals = new float[] {8, 6, 8, 6};
        float phase = 0;

        effects = new DashPathEffect(intervals, phase);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setPathEffect(effects);
        // The path is a field and is reused, so it must be reset on each draw; otherwise segments
        // would pile up across redraws.
        path.reset();
        path.moveTo(startX, startY);
        path.lineTo(stopX, stopY);
        canvas.drawPath(path, paint);

    }

    /**
     * setColor also replaces the paint's alpha with the alpha of the new color.
     */
    public void setColors(int color) {
        super.invalidate();
        paint.setColor(color);
    }

    public void setStrokeWidth(int strokeWidth) {
        super.invalidate();
        paint.setStrokeWidth(strokeWidth);
    }
}
