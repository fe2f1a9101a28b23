/*
 * Builds a full-size page with a background, a spinning loading icon and a centred logo, then
 * slides that page in for forward or backward navigation. The page exists only after setPages
 * runs, so setPages must be called before startTransForNext or startTransForPrev. A separate
 * static helper renders any view into a fixed-size bitmap.
 */
package com.bradenor.dalbetro.interaction.common.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.Objects;

public class LoadingScreen extends RelativeLayout {
	public ScreenBrowseActivity activity;
	public RelativeLayout rightPage;

	public LoadingScreen(Context context) {
		super(context);
	}

	public LoadingScreen(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoadingScreen(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public static Bitmap loadBitmapFromView(View view) {
		Objects.toString(view.getLayoutParams());
		// The bitmap is always 1024 by 552 pixels, whatever size the view has.
		Bitmap returnedBitmap = Bitmap.createBitmap(1024, 552,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		// The view is laid out at the same fixed bounds before drawing, so it fills the bitmap.
		// This replaces whatever bounds the view had.
		view.layout(0, 0, 1024, 552);
		view.draw(canvas);
		return returnedBitmap;
	}

	public ImageView getLoadingImage() {
		Context context = getContext();
		ImageView loadingIcon = new ImageView(context);
		loadingIcon.setImageResource(R.drawable.loading);
		LayoutParams lp = new LayoutParams(
				MkWidgetUtil.getDpAsPerResolutionX(100),
				MkWidgetUtil.getDpAsPerResolutionX(100));
		// Centring is applied relative to the parent it is added to, which is the page built in
		// setPages.
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		loadingIcon.setLayoutParams(lp);
		return loadingIcon;
	}

	/**
	 * Only stores the activity reference and returns nothing.
	 */
	public void getLocalActivity(ScreenBrowseActivity context) {
		this.activity = context;

	}

	/**
	 * Starts the rotation as soon as it is called and returns the same ImageView, so it can be
	 * passed straight to addView.
	 */
	public ImageView setAnimation(ImageView image) {
		Animation rotate1 = AnimationUtils.loadAnimation(getContext(),
				R.anim.rotate_indefinite1);
		image.startAnimation(rotate1);
		return image;
	}

	public void setPages() {
		Context context = getContext();
		rightPage = new RelativeLayout(context);
		RelativeLayout.LayoutParams lp = new LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		rightPage.setLayoutParams(lp);
		// The page matches the parent in both directions, so its background covers the whole
		// loading screen.
		rightPage.setBackgroundResource(R.color.ms_background);
		addView(rightPage);
		// The spinning icon is added before the logo, so the logo draws on top of it. Both are
		// centred, so the 100-unit icon shows around the 80-unit logo.
		rightPage.addView(setAnimation(getLoadingImage()));
		Context context1 = getContext();
		ImageView ms_logo = new ImageView(context1);
		ms_logo.setImageResource(R.drawable.center_loadingimg);
		LayoutParams lp1 = new LayoutParams(
				MkWidgetUtil.getDpAsPerResolutionX(80),
				MkWidgetUtil.getDpAsPerResolutionX(80));
		lp1.addRule(RelativeLayout.CENTER_IN_PARENT);
		ms_logo.setLayoutParams(lp1);
		rightPage.addView(ms_logo);
	}

	@SuppressLint("NewApi")
	public void startTransForNext() {
		// The whole screen is made visible first; otherwise the page animation would run on a
		// hidden view.
		setVisibility(VISIBLE);
		Animation in = AnimationUtils.loadAnimation(getContext(),
				R.anim.next_in_trans);
		rightPage.startAnimation(in);
	}

	@SuppressLint("NewApi")
	public void startTransForPrev() {
		setVisibility(VISIBLE);
		Animation in = AnimationUtils.loadAnimation(getContext(),
				R.anim.prev_in_trans);
		rightPage.startAnimation(in);
	}
}
