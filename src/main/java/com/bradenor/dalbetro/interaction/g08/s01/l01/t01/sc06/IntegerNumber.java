package com.bradenor.dalbetro.interaction.g08.s01.l01.t01.sc06;

import android.graphics.Bitmap;

/**
 * One tick of a number line: its value, the label bitmap drawn under it, the length of the
 * segment it starts (size, the target, and interval, the length drawn so far while the line
 * grows), the label's half width and up to three marker icons drawn above the tick.
 */
public class IntegerNumber {

	public float value;
	public Bitmap numberBitmap;
	public int size;
	public int interval;
	public float textPosition;
	public boolean showIcon;
	public Bitmap iconBitmap1, iconBitmap2, iconBitmap3;

	public IntegerNumber(float value, Bitmap numberBitmap, int interval, int size,
			float textPosition, boolean showIcon, Bitmap iconBitmap1, Bitmap iconBitmap2,
			Bitmap iconBitmap3) {
		this.value = value;
		this.numberBitmap = numberBitmap;
		this.interval = interval;
		this.size = size;
		this.textPosition = textPosition;
		this.showIcon = showIcon;
		this.iconBitmap1 = iconBitmap1;
		this.iconBitmap2 = iconBitmap2;
		this.iconBitmap3 = iconBitmap3;
	}
}
