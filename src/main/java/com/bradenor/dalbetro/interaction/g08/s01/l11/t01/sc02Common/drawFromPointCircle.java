package com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

/**
 * Marks the corner a move starts from: a faint halo (outerRadius, haloColor), a ring
 * (ringRadius, ringColor) and a small centre dot (dotRadius, dotColor) around the point.
 */
public class drawFromPointCircle extends View {

	public Point point;
	public int dotRadius, ringRadius, outerRadius;
	public Paint dotPaint, ringPaint, haloPaint;

	public drawFromPointCircle(Context context, Point point, int dotRadius, int ringRadius,
			int outerRadius, int dotColor, int ringColor, int haloColor) {
		super(context);
		this.point = point;
		this.dotRadius = dotRadius;
		this.ringRadius = ringRadius;
		this.outerRadius = outerRadius;
		dotPaint = new Paint();
		dotPaint.setColor(dotColor);
		dotPaint.setAntiAlias(true);
		ringPaint = new Paint();
		ringPaint.setColor(ringColor);
		ringPaint.setAntiAlias(true);
		haloPaint = new Paint();
		haloPaint.setColor(haloColor);
		haloPaint.setAlpha(60);
		haloPaint.setAntiAlias(true);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawCircle(point.x, point.y, outerRadius, haloPaint);
		canvas.drawCircle(point.x, point.y, ringRadius, ringPaint);
		canvas.drawCircle(point.x, point.y, dotRadius, dotPaint);
	}

}
