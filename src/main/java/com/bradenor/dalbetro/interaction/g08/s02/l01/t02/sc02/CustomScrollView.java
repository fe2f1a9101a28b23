/*
 * A ScrollView whose finger scrolling can be turned off at run time through setScrollingEnabled.
 * While it is off, the view neither intercepts touches nor accepts a gesture's down event, so its
 * children still receive touches. Scrolls set from code, such as scrollY animations, still move
 * it.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t02.sc02;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
	private boolean mScrollable = true;
	
	
	public CustomScrollView(Context context) {
		super(context);
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomScrollView(Context context, AttributeSet attrs, int defStyleRes) {
		super(context, attrs, defStyleRes);
	}

	public boolean isScrollable()
	{
		return mScrollable;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		if(!mScrollable) return false;
		else return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
	    switch(ev.getAction())
	    {
	    case MotionEvent.ACTION_DOWN :
	    	// Returning false on ACTION_DOWN while disabled tells the framework this view declines
	    	// the gesture, so it gets none of that gesture's later move events.
	    	if(mScrollable) return super.onTouchEvent(ev);
		    else return mScrollable;

	    default :
	    	return super.onTouchEvent(ev);
	    }
	}
	public void setScrollingEnabled(boolean enabled) {
        mScrollable = enabled;
    }
	
	
}
