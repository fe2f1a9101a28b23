/*
 * Highlights one child of the scroll view's first child and smoothly scrolls so that child sits at
 * the screen's center. prevIndex keeps the last highlighted index, so the next call can restore
 * that child's color and 5-pixel margins first.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l01.numberline;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class CenterLockHorizontalScrollview extends HorizontalScrollView {
	public int prevIndex = 0;
	public Context context;

	public CenterLockHorizontalScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setSmoothScrollingEnabled(true);

	}

	public void setCenter(int _index) {
		ViewGroup childView = (ViewGroup) getChildAt(0);
		View v = childView.getChildAt(prevIndex);
		v.setBackgroundColor(Color.parseColor("#64CBD8"));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		params.setMargins(5, 5, 5, 5);
		v.setLayoutParams(params);

		View v1 = childView.getChildAt(_index);
		v1.setBackgroundColor(Color.RED);
		// The scroll target is the child's center minus half the screen width: left 300 and width
		// 100 on a 720-pixel screen gives 350 - 360 = -10.
		int HViewCenter = v1.getLeft() + v1.getWidth() / 2;

		int screenWidth = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth();
		int screenCenter = screenWidth / 2;
		int destniation = HViewCenter - screenCenter;

		smoothScrollTo(destniation, 0);

		prevIndex = _index;
	}

}
