package com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;

/**
 * Text labels drawn on a canvas layout: one label at one point, or one label per vertex of a
 * shape (labels.get(i) at points.get(i)), in the given colour, size (px) and alpha.
 */
public class DrawText extends View {

    public Paint textPaint = new Paint();
    public ArrayList<Integer[]> points = new ArrayList<Integer[]>();
    public ArrayList<String> labels = new ArrayList<String>();

    public DrawText(Context context, Integer[] point, String label, int color, float size, int alpha) {
        super(context);
        points.add(point);
        labels.add(label);
        init(color, size, alpha);
    }

    public DrawText(Context context, ArrayList<Integer[]> points, ArrayList<String> labels, int color,
            float size, int alpha) {
        super(context);
        this.points = points;
        this.labels = labels;
        init(color, size, alpha);
    }

    private void init(int color, float size, int alpha) {
        textPaint.setColor(color);
        textPaint.setAlpha(alpha);
        textPaint.setTextSize(size);
        textPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = Math.min(points.size(), labels.size());
        for (int i = 0; i < count; i++) {
            Integer[] point = points.get(i);
            canvas.drawText(labels.get(i), point[0], point[1], textPaint);
        }
    }

}
