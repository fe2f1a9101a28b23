package com.bradenor.dalbetro.interaction.g08.s01.l01.t01.sc06;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Builds the number line into which rational numbers are inserted and drives it: inserting the
 * points between two integers, relabelling them by a finer divisor and going back to the plain
 * integer line.
 */
public class NumberLineSystem {

	/**
	 * A RationalNumberInsert line from startValue to endValue in steps of gap, ticks secLength px
	 * apart. It comes with RelativeLayout params (wrap content), which the screen widens as the
	 * line grows.
	 */
	public View createInsertRationalNumberLine(Context context, int x, int y, int size,
			int startValue, int endValue, int gap, int secLength, String numHex, String lineHex,
			int textSize) {
		RationalNumberInsert line = new RationalNumberInsert(context, x, y, size, startValue,
				endValue, gap, secLength, numHex, lineHex, textSize);
		line.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return line;
	}

	/** Inserts fraction {numerator, denominator} points between startRange and endRange. */
	public void insertRationalNumerInInsertRational(View line, float startRange, float endRange,
			float[] fraction, float moveStart, float moveEnd) {
		((RationalNumberInsert) line).insertRationalNumbers(startRange, endRange, fraction,
				moveStart, moveEnd);
	}

	/** Relabels the inserted points for the given divisor (10, 100, 1000 ...). */
	public void modifyInsertRationalNumber(View line, int divisor, float startMove, float endMove) {
		((RationalNumberInsert) line).changeRationalNumberLabel(divisor, startMove, endMove);
	}

	/** Back to the plain integer line from startValue to endValue. */
	public void printOriginalRationLine(View line, int startValue, int endValue, int gap) {
		((RationalNumberInsert) line).printOriginalRationLine(startValue, endValue, gap);
	}
}
