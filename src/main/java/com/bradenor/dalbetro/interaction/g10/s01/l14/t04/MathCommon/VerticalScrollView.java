package com.bradenor.dalbetro.interaction.g10.s01.l14.t04.MathCommon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The vertical scroller of the g10/s01 l14 t04 step panels (declared in their layouts); the
 * screens scroll it to the newest step with smoothScrollBy.
 */
public class VerticalScrollView extends ScrollView {

	public VerticalScrollView(Context context) {
		super(context);
	}

	public VerticalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
