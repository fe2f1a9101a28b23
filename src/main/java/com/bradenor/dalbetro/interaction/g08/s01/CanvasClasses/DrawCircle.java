/*
 * Draws a single circle centred on arcStartPt. Here the point is the centre, unlike DrawArc, where
 * it is a corner. The constructor chooses a filled circle that uses the alpha or a stroked ring
 * that uses strokeWidth; each mode ignores the other's value. setColors repaints with a new color.
 */
package com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class DrawCircle extends View {

    public Paint   circlePaint;
    public int[]   arcStartPt;
    public int     radius;

    public DrawCircle(final Context context, int color, int[] arcstartpt, int rad, int alpha, int strokeWidth,
            boolean fillCircle) {
        super(context);
        circlePaint = new Paint();
        circlePaint.setColor(color);
        circlePaint.setAntiAlias(true);
        if (fillCircle) {
            circlePaint.setStyle(Paint.Style.FILL);
            circlePaint.setAlpha(alpha);
        } else {
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setStrokeWidth(strokeWidth);
        }
        arcStartPt = arcstartpt;
        radius = rad;
    }

    /**
     * Paint.setColor also sets the alpha from the color, so a filled circle loses the alpha given
     * to the constructor.
     */
    public void setColors(int color) {
        super.invalidate();
        circlePaint.setColor(color);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawCircle(arcStartPt[0], arcStartPt[1], radius, circlePaint);
    }

}
