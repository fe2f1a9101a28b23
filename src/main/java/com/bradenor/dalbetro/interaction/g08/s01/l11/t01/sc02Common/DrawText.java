package com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;

/**
 * The vertex labels of a shape: labels.get(i) drawn with its baseline at points.get(i), an
 * {x, y} pair, in the given colour and size (px).
 */
public class DrawText extends View {

	public Paint textPaint;
	public ArrayList<?> points;
	public ArrayList<String> labels;

	public DrawText(Context context, ArrayList<?> points, ArrayList<String> labels, int color,
			int size) {
		super(context);
		this.points = points;
		this.labels = labels;
		textPaint = new Paint();
		textPaint.setColor(color);
		textPaint.setTextSize(size);
		textPaint.setAntiAlias(true);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = Math.min(points.size(), labels.size());
		for (int i = 0; i < count; i++) {
			Integer[] point = (Integer[]) points.get(i);
			canvas.drawText(labels.get(i), point[0], point[1], textPaint);
		}
	}

}
