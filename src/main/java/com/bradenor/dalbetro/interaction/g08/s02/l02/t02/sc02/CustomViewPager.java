/*
 * A ViewPager that never consumes touches itself; while paging is disabled it intercepts touch
 * events so they do not reach its pages.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l02.t02.sc02;

import android.content.Context;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

	public CustomViewPager(Context context) {
		super(context);
	}


	/**
	 * Starts true, so pages receive touches until setPagingEnabled(false) is called.
	 */
	private boolean enabled = true;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return !enabled;
	}
	public void setPagingEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
