package com.bradenor.dalbetro.interaction.common;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView whose scrolling can be switched off, and which can post a runnable on every scroll
 * change.
 */
public class CustomScrollView extends ScrollView {

	public Runnable removePressed = null;
	public Handler handler = null;
	private boolean mScrollable = true;
	public CustomScrollView(Context context) {
		super(context);
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setScrollingEnabled(boolean scrollable) {
		mScrollable = scrollable;
	}

	public boolean isScrollable() {
		return mScrollable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Don't do anything with intercepted touch events if
		// we are not scrollable
		if (!mScrollable) return false;
		else return super.onInterceptTouchEvent(ev);
	}


	/**
	 * Posts removePressed with no delay on each position change, but only after setHander supplied
	 * a handler.
	 */
	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if(handler != null)
			handler.postDelayed(removePressed, 0);
	}

	/**
	 * Returning false for ACTION_DOWN while scrolling is disabled means this view gets no further
	 * events of that gesture. Other actions still go to ScrollView.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// if we can scroll pass the event to the superclass
				if (mScrollable) return super.onTouchEvent(ev);
				// only continue to handle the touch event if scrolling enabled
				return mScrollable; // mScrollable is always false at this point
			default:
				return super.onTouchEvent(ev);
		}
	}

	/**
	 * The handler and runnable are set together. A non-null handler is what turns on posting in
	 * onScrollChanged.
	 */
	public void setHander(Handler _handler,Runnable _removePressed){
		handler = _handler;
		removePressed = _removePressed;
	}
}
