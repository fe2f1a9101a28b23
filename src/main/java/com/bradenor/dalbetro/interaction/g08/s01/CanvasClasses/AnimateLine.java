/*
 * Draws a line that grows from a fixed start point by a fixed step on each frame. Every onDraw
 * decides from the current end whether another frame is needed, draws the line to that end, and
 * then moves the end by the increments. The signs of the increments select which comparisons
 * against the stop point apply. endX and endY are the only state that changes between frames.
 */
package com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class AnimateLine extends View {
    public Paint paint = new Paint();
    public int     startX, startY, stopX, stopY;
    public float   xIncrement, yIncrement, endX, endY;

    public AnimateLine(final Context context, int beginX, int beginY, int newX, int newY, float xInc, float yInc,
            int lineColor) {
        super(context);
        paint = new Paint();
        paint.setColor(lineColor);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(MkWidgetUtil.getDpAsPerResolutionX(2));
        startX = beginX;
        endX = beginX;
        startY = beginY;
        endY = beginY;
        stopX = newX;
        stopY = newY;
        xIncrement = xInc;
        yIncrement = yInc;
    }

    /**
     * Maps the increment signs to a quadrant, with zero counted as positive; for example
     * xIncrement -2 and yIncrement 3 give 2.
     */
    private int getQuadrant() {
        if (xIncrement >= 0) {
            if (yIncrement >= 0) {
                return 1;
            } else {
                return 4;
            }
        } else {
            if (yIncrement >= 0) {
                return 2;
            } else {
                return 3;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean condition = false;
        // The line keeps growing only while the end is short of stop on each axis that moves. An
        // axis with a zero increment does not hold the line back.
        switch (getQuadrant()) {
            case 1:
                // The last clause stops the redraw chain when both increments are zero, since the
                // end would never move.
                condition = (xIncrement == 0 || endX < stopX) && (yIncrement == 0 || endY < stopY)
                        && (xIncrement != 0 || yIncrement != 0);
                break;
            case 2:
                condition = endX > stopX && (yIncrement == 0 || endY < stopY);
                break;

            case 3:
                condition = endX > stopX && endY > stopY;
                break;

            case 4:
                condition = (xIncrement == 0 || endX < stopX) && endY > stopY;
                break;
        }
        // invalidate only schedules the next onDraw, so the end still advances below. With start
        // 0, stop 10 and step 4, frames draw to 0, 4, 8 and 12, and the chain ends at 12.
        if (condition) {
            invalidate();
        }
        canvas.drawLine(startX, startY, endX, endY, paint);
        // Advancing after drawing means the first frame draws a zero-length line at the start
        // point.
        endX += xIncrement;
        endY += yIncrement;
    }
}
