/*
 * Reveals three tappable labels and their connecting lines on a timed schedule, plays narration,
 * and accepts taps only after it ends. The constructor inflates the layout, resolves the eight
 * text views by index from textId, and schedules all animations at once with growing start
 * offsets. The completion callback in playAudio calls enableTap, which attaches this object as the
 * touch listener of text[0] to text[2]. onTouch turns a finished tap into a value from 1 to 3 for
 * MediaHelper.updateLeftValue. A screen-destroy listener disposes the views and releases the main
 * player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t03.sc04;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnTouchListener {


	/**
	 * Indexes 0 to 2 are the tappable labels and 3 to 7 the lines, following the order of textId;
	 * the lookup loop relies on both arrays having the same length.
	 */
	public TextView[] text = new TextView[8];
	public RelativeLayout scroll, header;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public int[] textId = { R.id.skeletalClick, R.id.smoothClick, R.id.cardiacClick, R.id.smoothLine, R.id.equatorLine, R.id.skeletalLine, R.id.smoothLine2, R.id.cardiacLine };
	public boolean first = true;
	
	private RelativeLayout rootContainer;

	public CustomView(Context context) 
	{
		super(context);
		
		final Context mContext = context;
		

		LayoutInflater mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g09_s02_l15_t01_sc08, null);
		// The inflated layout must be added before the lookups, because findViewById searches this
		// view's children and would find nothing earlier.
		this.addView(rootContainer);

		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(textId[i]);
		}

		RelativeLayout header = (RelativeLayout) findViewById(R.id.epiTissueHeading);
		text[0].setBackground(MediaHelper.createShapeDrawable("#111fc0"));
		text[1].setBackground(MediaHelper.createShapeDrawable("#7b2e00"));
		text[2].setBackground(MediaHelper.createShapeDrawable("#f56f0c"));
		header.setBackground(MediaHelper.createColoredRoundButtonDrawable("#9e003a",
				"#9e003a", 6));

		// The header fades in while sliding down to its place from a scaled -100 on the Y axis,
		// both over 500 ms after a 500 ms delay.
		viewAnimation.alphaTrans(header, 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-100), 0, 500, 500, 500, 500);

		// The reveal steps by 500 ms: lines text[3] and text[4] at 1000, text[5] at 1500, label
		// text[0] at 2000, line text[6] at 2500, label text[1] at 3000, line text[7] at 3500 and
		// label text[2] at 4000. text[3] grows only to half its height, and text[4] grows across;
		// both are pinned at the top-left.
		viewAnimation.scaleObject(text[3], 1f, 1f, 0f, 0.5f, 0.0f, 0.0f, 500,
				1000);

		viewAnimation.scaleObject(text[4], 0f, 1f, 1f, 1f, 0.0f, 0.0f, 500, 1000);
		viewAnimation.scaleObject(text[5], 1f, 1f, 0f, 1f, 0.0f, 0.0f, 500, 1500);
		viewAnimation.alphaTrans(text[0], 0, 1, 0, 0, 0, 0, 500, 2000, 500,
				2000);
		viewAnimation.scaleObject(text[6], 1f, 1f, 0f, 1f, 0.0f, 0.0f, 500, 2500);

		viewAnimation.alphaTrans(text[1], 0, 1, 0, 0, 0, 0, 500, 3000, 500,
				3000);
		viewAnimation.scaleObject(text[7], 1f, 1f, 0f, 1f, 0.0f, 0.0f, 500, 3500);

		viewAnimation
				.alphaTrans(text[2], 0, 1, 0, 0, 0, 0, 500, 4000, 500, 4000);
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		
		playAudio("cbse_g09_s02_l15_t02_sc06");
		
		MediaHelper.triggerRedraw();
	}
	
	public void enableTap() {
		text[0].setOnTouchListener(this);
		text[1].setOnTouchListener(this);
		text[2].setOnTouchListener(this);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Integer val = null;
		// Returning true for every action, ACTION_DOWN included, keeps the gesture routed here so
		// that ACTION_UP arrives.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				v.setBackground(MediaHelper.createShapeDrawable("#65b7e7"));
				break;
				
			case MotionEvent.ACTION_UP:
				// On release the tapped label drops to 0.4 alpha, and all three labels take their
				// post-tap colours, which replaces the pressed highlight.
				v.setAlpha(0.4f);
				text[0].setBackground(MediaHelper.createShapeDrawable("#0996f0"));
				text[1].setBackground(MediaHelper.createShapeDrawable("#471b02"));
				text[2].setBackground(MediaHelper.createShapeDrawable("#9a3306"));
				
				// An id other than the three labels reaches the default branch and returns without
				// sending a value.
				switch (v.getId()) {
					case R.id.skeletalClick: val = 1;
						break;
					case R.id.smoothClick: val = 2;
						break;
					case R.id.cardiacClick: val = 3;
						break;
					default:
						return true;
				}
				MediaHelper.updateLeftValue(val);
				break;
		}
		return true;
	}
	
	public void playAudio(String key) {
		MediaHelper.playMusic(key, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				enableTap();
			}
		});
	}
}
