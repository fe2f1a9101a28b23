/*
 * Draws one anti-aliased circle at a given centre and radius, either filled or outlined with a set
 * stroke width. setColors can change its color afterwards.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l13.t02.sc03;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class DrawCircle extends View {
    public Paint circlePaint;
    public int radius;
    public int[] arcStartPt;

    public DrawCircle(Context context, int color, int[] arcstartpt, int rad, int startAngle, int strokeWidth, boolean isFill) {
        super(context);
        circlePaint = new Paint();
        circlePaint.setColor(color);
        circlePaint.setAntiAlias(true);
        if (isFill) {
            circlePaint.setStyle(Paint.Style.FILL);
        } else {
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setStrokeWidth(strokeWidth);
        }
        // The array is stored by reference, not copied, and onDraw reads index 0 as x and index 1
        // as y, so it must hold at least two entries.
        arcStartPt = arcstartpt;
        this.radius = rad;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(arcStartPt[0], arcStartPt[1], radius, circlePaint);
    }

    public void setColors(int col) {
        // invalidate only schedules a redraw, so the new color is already set by the time onDraw
        // runs.
        super.invalidate();
        circlePaint.setColor(col);
    }

}
