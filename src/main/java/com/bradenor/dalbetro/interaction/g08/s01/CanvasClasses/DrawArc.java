/*
 * Draws either a filled wedge or a stroked arc inside a square whose top-left corner is arcStartPt
 * and whose side is twice the radius. The first constructor picks the filled mode, using bgPaint
 * with the given alpha. The second picks the outline mode, using linePaint. The setters change a
 * paint and request a redraw. endAngle reaches Canvas.drawArc as the sweep, so a start of 30 with
 * an end of 90 covers 30 to 120 degrees.
 */
package com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class DrawArc extends View {

    public Paint   linePaint   = new Paint();
    public Paint   bgPaint     = new Paint();
    public RectF   oval        = new RectF();
    public int[]   arcStartPt;
    public int     startAngle, endAngle, radius;
    public boolean fillArc;

    public DrawArc(final Context context, int bgColor, int lineColor, int[] arcstartpt, int rad, int angleStart,
            int angleEnd, int alpha) {
        super(context);
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAlpha(alpha);
        linePaint.setStrokeWidth(2);
        linePaint.setColor(lineColor);
        linePaint.setAntiAlias(true);
        bgPaint.setAntiAlias(true);
        arcStartPt = arcstartpt;
        radius = rad;
        startAngle = angleStart;
        endAngle = angleEnd;
        fillArc = true;
    }

    /**
     * Passing -1 for bgColor keeps the current background paint. -1 is also the int for opaque
     * white, so white cannot be set through this method. setColor replaces the constructor's alpha
     * with the alpha of the new color.
     */
    public void setColors(int lineColor, int bgColor) {
        super.invalidate();
        linePaint.setColor(lineColor);
        if (bgColor != -1) bgPaint.setColor(bgColor);
    }

    public void setStrokeWidth(int strokeWidth) {
        super.invalidate();
        linePaint.setStrokeWidth(strokeWidth);
    }

    public DrawArc(final Context context, int[] arcstartpt, int lineColor, int rad, int angleStart, int angleEnd,
            int strokeWidth) {
        super(context);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        arcStartPt = arcstartpt;
        radius = rad;
        startAngle = angleStart;
        endAngle = angleEnd;
        fillArc = false;

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The oval is rebuilt on every draw, so changes to the public fields take effect. For
        // example, arcStartPt {10,20} with radius 15 gives the box 10,20 to 40,50.
        oval.set(arcStartPt[0], arcStartPt[1], arcStartPt[0] + radius * 2, arcStartPt[1] + radius * 2);
        if (fillArc) {
            // With useCenter set to true, the sweep is joined to the centre, which gives a pie
            // wedge rather than a bare arc.
            canvas.drawArc(oval, startAngle, endAngle, true, bgPaint);
        } else {
            canvas.drawArc(oval, startAngle, endAngle, false, linePaint);
        }
    }

}
