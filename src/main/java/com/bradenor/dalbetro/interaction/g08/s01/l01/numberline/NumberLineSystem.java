package com.bradenor.dalbetro.interaction.g08.s01.l01.numberline;

import android.content.Context;

/**
 * Builds the integer and rational number lines of the addition screens and runs their addition
 * animations.
 */
public class NumberLineSystem {

	/**
	 * An integer line from startValue to endValue in steps of gap, ticks secLength px apart, the
	 * first tick at x startPosition and the axis at y, drawn in color with labels of textSize px.
	 */
	public IntegerOnNumberLine createIntegerNumberLine(Context context, int startPosition, int y,
			int strokeWidth, int startValue, int endValue, int gap, int secLength, String color,
			float textSize) {
		return new IntegerOnNumberLine(context, startPosition, y, strokeWidth, startValue, endValue,
				gap, secLength, color, textSize);
	}

	/** As createIntegerNumberLine, with fraction labels on a canvas of canvasColor. */
	public RationalOnNumberLine createRationalNumberLine(Context context, int startPosition, int y,
			int strokeWidth, int startValue, int endValue, int gap, int secLength,
			String canvasColor, String lineColor, float textSize) {
		return new RationalOnNumberLine(context, startPosition, y, strokeWidth, startValue,
				endValue, gap, secLength, canvasColor, lineColor, textSize);
	}

	/** Shows first + second = answer on the integer line; setIcon picks the marker icons. */
	public void showIntegerAdditionResult(IntegerOnNumberLine line, float first, float second,
			float answer, int setIcon) {
		line.showAddition(first, second, answer, setIcon);
	}

	/**
	 * Shows the sum of two fractions on the rational line; each is {numerator, denominator}, as
	 * is the result.
	 */
	public void showAditionOnRational(RationalOnNumberLine line, float[] first, float[] second,
			float[] result, int color) {
		line.showAditionOfRational(first, second, result, color);
	}
}
