/*
 * Animates red markers leaving startPos, which is secSize*10 + 10: one moves right labeled count
 * and, when count is positive, a mirror moves left labeled -count. Each frame arriving at least
 * DELAY milliseconds after the last moves both one pixel and advances pos. Frames keep coming
 * while pos <= count*secSize + 10, so count 3 with secSize 50 stops after 151 moves, and count 0
 * draws once.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l01.numberline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class MoveAndDrawLine extends View {
	private Paint paint;
	private int startPos;

	private int startX1;
	private int startX2;

	public int count;

	private int DELAY = 5;
	private int secSize = 50;
	private int frameCount;

	private static final int DURATION = 4000;
	private int pos = 10;
	private long lastTick = 0;

	public MoveAndDrawLine(Context context, int count, int delay, int secsize) {
		super(context);
		paint = new Paint();
		paint.setColor(Color.RED);
		this.count = count;
		this.DELAY = delay;
		this.secSize = secsize;
		startPos = (secSize * 10) + pos;
		startX1 = startX2 = startPos;
		frameCount = 1;
	}

	@Override
	public void onDraw(Canvas canvas) {
		int reqFrameCount = 0;
		if (count > 0) {
			reqFrameCount = count * secSize + 10;
			++frameCount;
		}

		final long currentTick = System.currentTimeMillis();
		if (currentTick - lastTick >= DELAY) {

			startX1 = startX1 + 1;
			startX2 = startX2 - 1;
			pos = pos + 1;
			lastTick = currentTick;
		}

		canvas.drawLine(startPos, 50, startX1 + 1, 50, paint);
		canvas.drawRect(startX1, 0, startX1 + 1, 100, paint);
		canvas.drawText("" + count, startX1 - 5, 130, paint); 
		if(count > 0){
			canvas.drawLine(startPos, 50, startX2 - 1, 50, paint);
			canvas.drawRect(startX2, 0, startX2 - 1, 100, paint);
			canvas.drawText("-" + count, startX2 - 10, 130, paint);
		}
		if (pos <= reqFrameCount) {
			postInvalidate();
		}
	}
}
