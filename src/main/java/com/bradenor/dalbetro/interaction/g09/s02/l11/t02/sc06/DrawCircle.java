/*
 * Custom view that paints one anti-aliased circle at a stored centre and radius, either filled or
 * outlined as the constructor flag chooses; setColors changes the paint colour and asks for a
 * redraw.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l11.t02.sc06;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class DrawCircle extends View {

    /**
     * Circle centre: index 0 is x and index 1 is y, in the view's own coordinates. The array is
     * kept by reference, not copied.
     */
    public int arcStartPt[];
    public float radius;
    public Paint circlePaint;

    public DrawCircle(Context context, int color, int[] arcStartPt, float radius, int alpha, float stroke, boolean isFill) {
        super(context);
        circlePaint = new Paint();
        circlePaint.setColor(color);
        circlePaint.setAntiAlias(true);
        if(isFill) {
            circlePaint.setStyle(Paint.Style.FILL);
        }
        else {
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setStrokeWidth(stroke);
        }
        circlePaint.setAlpha(alpha);

        this.arcStartPt = arcStartPt;
        this.radius = radius;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(arcStartPt[0], arcStartPt[1], radius, circlePaint);
    }

    public void setColors(int color) {
        // invalidate only schedules a redraw, so the colour set on the next line is already in
        // place when onDraw runs.
        super.invalidate();
        circlePaint.setColor(color);
    }
}
