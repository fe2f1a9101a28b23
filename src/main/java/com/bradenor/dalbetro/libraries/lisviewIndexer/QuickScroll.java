/*
 * A View subclass whose touch handler and both setters throw a NullPointerException through throw
 * null. Its static block parses five colour strings when the class loads and keeps none of the
 * results.
 */
package com.bradenor.dalbetro.libraries.lisviewIndexer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class QuickScroll extends View {
	static {
		Color.parseColor("#e0585858");
		Color.parseColor("#f0888888");
		Color.parseColor("#64404040");
		Color.parseColor("#FF33B5E5");
		Color.parseColor("#8033B5E5");
	}

	public QuickScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent ev) {
		throw null;
	}

	public void setFadeDuration(long duration) {
		throw null;
	}

	public void setFixedSize(int size) {
		throw null;
	}

}
