/*
 * Each onDraw paints the polygon at the scale for the current step, then advances the public step
 * counter and schedules its own next frame until step reaches STEPS. Only x coordinates are scaled
 * about initPoints[0]; y values pass through unchanged. Setting step back to 0 and invalidating
 * replays the stretch.
 */
package com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.ArrayList;

/**
 * A polygon that stretches horizontally about the point initPoints ({x, y}): its x distances from
 * that point are scaled from initXScale to finalXScale over STEPS redraws, then it stays.
 */
public class DrawAndMorphShape extends View {

    private static final int STEPS = 30;

    public Paint fillPaint = new Paint();
    public Paint strokePaint = new Paint();
    public ArrayList<Integer[]> vertices;
    public int[] initPoints;
    public float initXScale, finalXScale;
    public int step;

    public DrawAndMorphShape(Context context, ArrayList<Integer[]> vertices, int[] initPoints,
            int fillColor, int strokeColor, int alpha, float initXScale, float finalXScale,
            int strokeWidth) {
        super(context);
        this.vertices = vertices;
        this.initPoints = initPoints;
        this.initXScale = initXScale;
        this.finalXScale = finalXScale;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);
        fillPaint.setAlpha(alpha);
        fillPaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (vertices == null || vertices.isEmpty()) {
            return;
        }
        // This blends linearly from initXScale at step 0 to finalXScale at step 30, so going from
        // 1 to 2 gives 1 + 1*15/30 = 1.5 at step 15. The product is a float, so nothing is
        // truncated.
        float scale = initXScale + (finalXScale - initXScale) * step / STEPS;
        Path path = new Path();
        for (int i = 0; i < vertices.size(); i++) {
            // With a pivot of 100, a vertex at x=150 and a scale of 1.5, the vertex lands at 100 +
            // 50*1.5 = 175, while the pivot itself never moves.
            float x = initPoints[0] + (vertices.get(i)[0] - initPoints[0]) * scale;
            float y = vertices.get(i)[1];
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        // Frames come about 16 ms apart. Once step equals STEPS no further redraw is posted, and
        // the shape rests at finalXScale.
        if (step < STEPS) {
            step++;
            postInvalidateDelayed(16);
        }
    }

}
