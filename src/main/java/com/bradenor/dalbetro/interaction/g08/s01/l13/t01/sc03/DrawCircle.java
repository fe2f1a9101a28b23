/*
 * A view that paints one circle at a fixed centre and radius with a Paint set up once in the
 * constructor. The fill flag chooses between a filled disc with the given alpha and an outline of
 * the given stroke width. setColors lets callers recolour it later.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l13.t01.sc03;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class DrawCircle extends View{
    public int radius;
    /**
     * Centre of the circle as {x, y} in view pixels; it must have at least two elements or onDraw
     * fails.
     */
    public int[] arcStartPt;
    public Paint circlePaint;

    public DrawCircle(Context context, int color, int[] arcStartPt, int radius, int alpha, int thickness, boolean fill) {
        super(context);
        circlePaint = new Paint();


        circlePaint.setColor(color);
        circlePaint.setAntiAlias(true);
        // setAlpha comes after setColor because setColor also sets alpha from the colour's top
        // byte, and setAlpha then replaces it. Outline mode keeps the colour's own alpha and
        // ignores the alpha argument. Fill mode ignores thickness.
        if(fill){
            circlePaint.setStyle(Paint.Style.FILL);
            circlePaint.setAlpha(alpha);


        }else{
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setStrokeWidth(thickness);
        }

        this.arcStartPt = arcStartPt;
        this.radius = radius;


    }



    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(arcStartPt[0], arcStartPt[1], radius, circlePaint);
    }


    public void setColors(int color) {
        // invalidate only schedules a redraw, so setting the colour right after it still shows on
        // the next onDraw.
        super.invalidate();
        circlePaint.setColor(color);
    }
}
