/*
 * Draws one anti-aliased circle, outlined or filled, centered on a point given as an {x, y} int
 * array; setColors changes its color and requests a redraw.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t02.sc10;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class DrawCircle extends View {
    public Paint circlePaint;
    /**
     * Kept by reference, so changes to the caller's array move the circle on its next draw.
     */
    public int arcStartPt[];
    public float radius;

    public DrawCircle(Context context, int color, int[] startpt, float radius, int alpha, float strokeWidth, boolean isFillEnabled) {
        super(context);
        circlePaint = new Paint();
        circlePaint.setColor(color);
        circlePaint.setAntiAlias(true);
        if(isFillEnabled){
            circlePaint.setStyle(Paint.Style.FILL);
        } else {
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setStrokeWidth(strokeWidth);
        }
        // Set after setColor so it overrides the color's own alpha; setColors later replaces it
        // with the new color's alpha.
        circlePaint.setAlpha(alpha);
        arcStartPt = startpt;
        this.radius = radius;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(arcStartPt[0], arcStartPt[1], radius, circlePaint);
    }

    public void setColors(int color) {
        super.invalidate();
        circlePaint.setColor(color);
    }
}
