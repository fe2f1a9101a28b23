package com.bradenor.dalbetro.interaction.g08.s01.l01.t01.sc06;

import android.graphics.Bitmap;

/**
 * One tick of the animated number line in PrintStructureLine: its value and label bitmap (with
 * the label's half width), interval (the length drawn so far) growing towards size, the
 * highlight colour of its dot, the colours of the bar above the segment and of the axis, and x2,
 * the bar's current length.
 */
public class Line {

	public float value;
	public Bitmap numberBitmap;
	public int interval;
	public int size;
	public float textPosition;
	public boolean heighlight;
	public int heighlighColor;
	public int upperLineColor;
	public int lineColor;
	public int x2;
	public boolean drawUpperLine;

	public Line(float value, Bitmap numberBitmap, int interval, int size, float textPosition,
			boolean heighlight, int heighlighColor, int upperLineColor, int lineColor, int x2,
			boolean drawUpperLine) {
		this.value = value;
		this.numberBitmap = numberBitmap;
		this.interval = interval;
		this.size = size;
		this.textPosition = textPosition;
		this.heighlight = heighlight;
		this.heighlighColor = heighlighColor;
		this.upperLineColor = upperLineColor;
		this.lineColor = lineColor;
		this.x2 = x2;
		this.drawUpperLine = drawUpperLine;
	}
}
