/*
 * Draws one fixed string at (x, y) with the given colour and text size.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class DrawSingleText extends View {

	public String text;
	public Paint textPaint;
	public int x, y;

	public DrawSingleText(Context context, int x, int y, String txt, int color,
			int size) {
		super(context);
		textPaint = new Paint();
		textPaint.setColor(color);
		text = txt;
		this.x = x;
		this.y = y;
		textPaint.setTextSize(size);
		textPaint.setAntiAlias(true);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// y is the text baseline, so the glyphs sit above it and descenders hang below it.
		canvas.drawText(text, x, y, textPaint);
	}

}
