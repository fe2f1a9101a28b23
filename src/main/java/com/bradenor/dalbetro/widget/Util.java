package com.bradenor.dalbetro.widget;

import android.content.Context;

/**
 * Size conversions for the widgets.
 */
public class Util {

	/** A size in sp as whole pixels at the context's scaled density (font scale included), rounded. */
	public static int Sp2Px(Context context, float spValue) {
		float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * scaledDensity + 0.5f);
	}
}
