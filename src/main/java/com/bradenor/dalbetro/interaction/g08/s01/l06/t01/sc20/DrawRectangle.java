package com.bradenor.dalbetro.interaction.g08.s01.l06.t01.sc20;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

/**
 * A rectangle of breadth rows and length columns of unit squares (size px each, top left at
 * x, y). moveRect slides the squares of the last column one by one under the rectangle, which
 * turns breadth x (breadth + 2) into a square of side breadth + 1 short of one unit; the move
 * runs at one pixel per frame of FRAME_MS. GotoInitial puts the column back.
 */
public class DrawRectangle extends View {

	private static final int FRAME_MS = 30;

	public Paint fillPaint = new Paint();
	public Paint movePaint = new Paint();
	public Paint strokePaint = new Paint();
	public int x, y, breadth, length, size;
	private long moveStart = -1;
	private boolean moved;

	public DrawRectangle(Context context, int x, int y, int bgColor1, int bgColor2,
			int strokeColor, int strokeWidth, int breadth, int length, int size) {
		super(context);
		this.x = x;
		this.y = y;
		this.breadth = breadth;
		this.length = length;
		this.size = size;
		fillPaint.setColor(bgColor1);
		fillPaint.setStyle(Paint.Style.FILL);
		movePaint.setColor(bgColor2);
		movePaint.setStyle(Paint.Style.FILL);
		strokePaint.setColor(strokeColor);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(strokeWidth);
	}

	/** Starts sliding the last column under the rectangle. */
	public void moveRect() {
		moved = false;
		moveStart = SystemClock.uptimeMillis();
		invalidate();
	}

	/** Puts the last column back and stops any move. */
	public void GotoInitial() {
		moved = false;
		moveStart = -1;
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (int row = 0; row < breadth; row++) {
			for (int col = 0; col < length - 1; col++) {
				drawCell(canvas, x + col * size, y + row * size, fillPaint);
			}
		}
		// The squares of the last column go to the new bottom row, row i to column i.
		float travel = (breadth - 1) * size;
		float progress = 1f;
		if (!moved) {
			if (moveStart < 0) {
				progress = 0f;
			} else {
				float done = (SystemClock.uptimeMillis() - moveStart) / (float) FRAME_MS;
				progress = travel <= 0 ? 1f : Math.min(1f, done / travel);
				if (progress >= 1f) {
					moved = true;
				}
			}
		}
		for (int row = 0; row < breadth; row++) {
			float fromX = x + (length - 1) * size, fromY = y + row * size;
			float toX = x + row * size, toY = y + breadth * size;
			drawCell(canvas, fromX + (toX - fromX) * progress, fromY + (toY - fromY) * progress,
					movePaint);
		}
		if (moveStart >= 0 && !moved) {
			postInvalidateDelayed(FRAME_MS);
		}
	}

	private void drawCell(Canvas canvas, float left, float top, Paint paint) {
		canvas.drawRect(left, top, left + size, top + size, paint);
		canvas.drawRect(left, top, left + size, top + size, strokePaint);
	}

}
