/*
 * A ScrollView whose scrolling can be switched off at runtime through setScrollingEnabled. When it
 * is disabled, it does not intercept touches meant for its children and turns down ACTION_DOWN
 * itself. setHander stores a Handler and Runnable in public fields for other code.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t03.sc04;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView{


	private boolean mScrollable = true;
    public Runnable removePressed = null;
    public Handler  handler       = null;

	public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomScrollView(Context context) {
		super(context);
	}


	public void setHander(Handler handler, Runnable runnable) {
		this.handler       = handler;
		this.removePressed = runnable;
	}

	public void setScrollingEnabled(boolean enabled) {
		mScrollable = enabled;
	}

	public boolean isScrollable() {
		return mScrollable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false while disabled leaves the gesture with the child views instead of taking
		// it for scrolling.
		if (!mScrollable) return false;
		else return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// Only ACTION_DOWN is checked against the flag; every other action goes to ScrollView
		// unchanged.
		switch (ev.getAction()) {

		case MotionEvent.ACTION_DOWN:
			if (mScrollable) return super.onTouchEvent(ev);

			// if we can scroll pass the event to the superclass
			else return mScrollable; // do not auto-scroll

		default:
			return super.onTouchEvent(ev);
		}

	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}
}
