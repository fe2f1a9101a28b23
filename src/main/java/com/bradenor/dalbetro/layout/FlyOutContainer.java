/*
 * Sizes and shows or hides the child with id ms_crome inside this frame, and hides the next_ and
 * prev_ children in both states. onAttachedToWindow looks that child up and applies the current
 * expanded flag, and places the logo container when expanded. setExpanded changes the flag
 * afterwards and reapplies size and visibility. A call to setExpanded before attachment only
 * records the flag, because chromeView stays null until onAttachedToWindow runs and then uses the
 * recorded value.
 */
package com.bradenor.dalbetro.layout;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

//View that contains the chrome view and allows showing/hiding it together with the navigation buttons.
public class FlyOutContainer extends FrameLayout{
	public WindowManager windowManager;
	
	public View chromeView;

	public boolean expanded = true;
	
	public FlyOutContainer(Context context, AttributeSet attrs){
		super(context, attrs);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}
	
	
	
	/**
	 * Expanding gives the chrome a centred box scaled from 1538 by 830 and hides the arrows with
	 * GONE, which frees their layout space; collapsing uses INVISIBLE, which keeps that space
	 * reserved.
	 */
	public final void setExpanded(boolean expand){
		expanded = expand;
		if(chromeView!=null){
			if(expand){
				Point size = new Point();
				windowManager.getDefaultDisplay().getSize(size);
				
				int width = MediaHelper.sessionCount;
				width = MkWidgetUtil.getDpAsPerResolutionX(1538);
				int height = MkWidgetUtil.getDpAsPerResolutionX(830);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
				params.gravity = Gravity.CENTER;
				chromeView.setLayoutParams(params);
				
				chromeView.setVisibility(View.VISIBLE);
				findViewById(R.id.next_).setVisibility(View.GONE);
				findViewById(R.id.prev_).setVisibility(View.GONE);
			} else{
				chromeView.setVisibility(View.INVISIBLE);
				findViewById(R.id.next_).setVisibility(View.INVISIBLE);
				findViewById(R.id.prev_).setVisibility(View.INVISIBLE);
			}
			

		}
	}

	@Override
	public final void onAttachedToWindow(){
		super.onAttachedToWindow();
		chromeView = findViewById(R.id.ms_crome);

		if(expanded){
			Point size = new Point();
			windowManager.getDefaultDisplay().getSize(size);
			
			int width = MediaHelper.sessionCount;
			width = MkWidgetUtil.getDpAsPerResolutionX(1538);
			int height = MkWidgetUtil.getDpAsPerResolutionX(830);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
			params.gravity = Gravity.CENTER;
			chromeView.setLayoutParams(params);
			findViewById(R.id.next_).setVisibility(View.GONE);
			findViewById(R.id.prev_).setVisibility(View.GONE);
			
			// The logo is a square whose side is the scaled 58, and that side is subtracted so the
			// right edge lands the scaled 480 right of screen centre. On a 1920 by 1080 screen,
			// with the helper returning its argument, x = 960 + 480 - 58 = 1382 and y = 540 - 270
			// = 270.
			int left = MkWidgetUtil.getDpAsPerResolutionX(58);
			FrameLayout.LayoutParams paramForMsLogo = new FrameLayout.LayoutParams(left, left);
			View logo = (RelativeLayout) findViewById(R.id.dalbetro_logo_container);
			logo.setLayoutParams(paramForMsLogo);
			// place the logo relative to the screen centre
			int remainingScreen = Resources.getSystem().getDisplayMetrics().widthPixels/2;
			int distanceFromCenterForX = MkWidgetUtil.getDpAsPerResolutionX(480);
			int xMargin = remainingScreen + distanceFromCenterForX - left;
			int yMargin = Resources.getSystem().getDisplayMetrics().heightPixels/2 - MkWidgetUtil.getDpAsPerResolutionX(270);
			logo.setX(xMargin);
			logo.setY(yMargin);
			chromeView.setVisibility(View.VISIBLE);
		} else{
			// These two extra children are hidden only in this branch, and setExpanded(true) does
			// not make them visible again.
			chromeView.setVisibility(View.INVISIBLE);
			findViewById(R.id.next_).setVisibility(View.INVISIBLE);
			findViewById(R.id.prev_).setVisibility(View.INVISIBLE);
			
			findViewById(R.id.audioHistrgmRL).setVisibility(View.INVISIBLE);
			findViewById(R.id.conceptMapBtn).setVisibility(View.INVISIBLE);
		}
	}
}
