/*
 * Draws the outline of an axis-aligned square with four separate line calls. The square's top-left
 * corner is initPts and its side length is radius. The stroke is a fixed two units scaled by
 * MkWidgetUtil.
 */
package com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class DrawArcSquare extends View {

    public Paint   linePaint   = new Paint();
    public int[]   initPts;
    public int     radius;
    public Path    path        = new Path();

    public DrawArcSquare(final Context context, int[] endptOfLine, int lineColor, int rad) {
        super(context);
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(MkWidgetUtil.getDpAsPerResolutionX(2));
        initPts = endptOfLine;
        radius = rad;

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The corners are visited in order across, down, back and up. With initPts {5,5} and
        // radius 10, the path runs (5,5), (15,5), (15,15), (5,15) and back to (5,5).
        canvas.drawLine(initPts[0], initPts[1], initPts[0] + radius, initPts[1], linePaint);
        canvas.drawLine(initPts[0] + radius, initPts[1], initPts[0] + radius, initPts[1] + radius, linePaint);
        canvas.drawLine(initPts[0] + radius, initPts[1] + radius, initPts[0], initPts[1] + radius, linePaint);
        canvas.drawLine(initPts[0], initPts[1] + radius, initPts[0], initPts[1], linePaint);
    }

}
