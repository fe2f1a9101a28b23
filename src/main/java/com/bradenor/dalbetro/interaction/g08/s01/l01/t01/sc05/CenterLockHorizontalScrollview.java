/*
 * Smoothly scrolls a horizontal strip so a chosen child of its single inner container sits at the
 * screen center, painting that child red. On each call, setCenter first restores the previously
 * chosen child's color and 5-pixel margins, and prevIndex carries that choice between calls.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l01.t01.sc05;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class CenterLockHorizontalScrollview extends HorizontalScrollView {

	public Context context;
	/**
	 * Index of the child centered last; because it starts at 0, the first setCenter call restores
	 * child 0's color and margins.
	 */
	public int prevIndex = 0;
	
	public CenterLockHorizontalScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.setSmoothScrollingEnabled(true);
	}
	/**
	 * Expects the first child to be a ViewGroup, v and prevIndex to be valid child indexes, and
	 * the context to be an Activity; each is used unchecked.
	 */
	public void setCenter(int v) {
		ViewGroup temp = (ViewGroup) getChildAt(0);
		View prevChild = temp.getChildAt(prevIndex);
		prevChild.setBackgroundColor(Color.parseColor("#64CBD8"));
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		param.setMargins(5, 5, 5, 5);
		prevChild.setLayoutParams(param);
		
		// The previous child is reset before the new one is colored, so centering the same index
		// again still ends red.
		View child = temp.getChildAt(v);
		child.setBackgroundColor(Color.RED);
		Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int screenCenter = width / 2;
		// Example: screen width 1080, child left 900 and width 200 give position 360 and a scroll
		// to 460, which puts the child's center at 1000 - 460 = 540.
		int position = child.getLeft() - screenCenter;
		this.smoothScrollTo(position + child.getWidth() / 2, 0);

		prevIndex = v;
	}
}
