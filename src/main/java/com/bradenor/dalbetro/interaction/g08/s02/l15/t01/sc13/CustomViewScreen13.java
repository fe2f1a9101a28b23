/*
 * Builds an animated screen from an inflated layout: seven column layouts slide up and fade in one
 * after another, then a label fades in and two arrows widen. The voice-over starts at
 * construction. Only when it completes do the columns get this view as their click listener, so
 * taps during narration do nothing. A tap reveals a pop-up with a short slide and fade. The
 * destroy listener clears animations and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc13;

import app.helpers.ViewHelper;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen13 extends MSView implements View.OnClickListener {
	public TextView magniLabel, magnitude1;
	public ImageView leftArrow, rightArrow;
	/**
	 * Filled in the constructor from columnId, index by index, so both arrays must keep the same
	 * length of seven.
	 */
	public RelativeLayout[] columnLay = new RelativeLayout[7];
	public int[] columnId = {R.id.color1, R.id.color2,
			R.id.color3, R.id.color4, R.id.color5,
			R.id.color6, R.id.color7};

	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;

	public CustomViewScreen13(Context context) {
		super(context);
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l15_t01_sc13, null);
		addView(rootContainer);

		magnitude1 = (TextView) rootContainer.findViewById(R.id.magnitude1);
		magnitude1.setText("<1.0-2.9");
		for (int i = 0; i < columnId.length; i++) {
			columnLay[i] = (RelativeLayout) rootContainer.findViewById(columnId[i]);
			// Each column starts 386 scaled units below its place, fully transparent, and rises
			// over 500 ms. The delay steps by 250 ms, so column 0 starts at 1000 ms and column 6
			// starts at 2500 ms, finishing at 3000 ms.
			transFade(columnLay[i], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(386), 0, 500, 1000 + i * 250);
		}
		magniLabel = (TextView) findViewById(R.id.magniLabel);
		// Runs from 3400 ms to 3650 ms, which is the moment the arrows start.
		fade(magniLabel, 0, 1, 250, 3400);

		leftArrow = (ImageView) rootContainer.findViewById(R.id.leftArrow);
		rightArrow = (ImageView) rootContainer.findViewById(R.id.rightArrow);
		// X scales from 0 to 1 while Y stays 1, so the arrows only widen. The left arrow pivots on
		// its right edge (pivot x 1) and the right arrow on its left edge (pivot x 0).
		scale(leftArrow, 0, 1, 1, 1, 1, 1, 250, 3650);
		scale(rightArrow, 0, 1, 1, 1, 0, 1, 250, 3650);
		MediaHelper.triggerRedraw();
		MediaHelper.playMusic("cbse_g08_s02_l15_t01_sc13_vo", new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				for (int i = 0; i < columnId.length; i++) {
					columnLay[i].setOnClickListener(CustomViewScreen13.this);
				}
			}
		});

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
				clearAnimation();
			}
		});
		MediaHelper.triggerRedraw();
	}

	private void scale(View view, int fromX, int toX, int fromY, int toY,
					   float pivotX, float pivotY, int duration, int start) {
		Animation anim = new ScaleAnimation(fromX, toX, fromY, toY,
				ScaleAnimation.RELATIVE_TO_SELF, pivotX,
				ScaleAnimation.RELATIVE_TO_SELF, pivotY);
		anim.setStartOffset(start);
		anim.setDuration(duration);
		// Fill-after keeps the end state; without it the arrows would snap back to zero width when
		// the animation ends.
		anim.setFillAfter(true);
		view.startAnimation(anim);
	}

	public void fade(View view, int start, float end, int duration, int delay) {

		// Clearing first drops any animation still running on the view, so the new fade replaces
		// it rather than competing with it.
		view.clearAnimation();
		Animation fadeAnimation = new AlphaAnimation(start, end);
		fadeAnimation.setStartOffset(delay);
		fadeAnimation.setDuration(duration);
		fadeAnimation.setFillAfter(true);
		view.startAnimation(fadeAnimation);
	}

	@Override
	public void onClick(View v) {
		MediaHelper.playSfx();
		// The listener sits on the column layouts, so this reads the second child of the tapped
		// column's parent, not of the column itself.
		RelativeLayout bar = (RelativeLayout) v.getParent();
		View popUpLab = bar.getChildAt(1);
		popUpLab.setVisibility(View.VISIBLE);
		transFade(bar.getChildAt(1), 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(30), 0, 200, 0);
	}

	public void transFade(View view, float fromAlpha, float toAlpha, int fromX, int toX, int fromY, int toY, int duration, int delay) {
		TranslateAnimation trans = new TranslateAnimation(fromX, toX, fromY, toY);
		AlphaAnimation fadeAnimation = new AlphaAnimation(fromAlpha, toAlpha);
		AnimationSet set = ViewHelper.combineAnimations(true, fadeAnimation, trans);
		set.setStartOffset(delay);
		set.setDuration(duration);
		set.setFillAfter(true);
		view.startAnimation(set);
	}

}
