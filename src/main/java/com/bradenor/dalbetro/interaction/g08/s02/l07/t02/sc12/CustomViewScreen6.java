/*
 * Shows a background image that slowly zooms out and a caption layout that rises into view, both
 * started from the constructor with start offsets. After the lookups, declareAnimation starts the
 * two animations, a voice clip name goes to MediaHelper, and the destroy listener clears views,
 * animations and the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t02.sc12;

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

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewScreen6 extends MSView
{
	private RelativeLayout rootContainer;
	private LayoutInflater mInflater;
	public ImageView bg;
	private RelativeLayout ost;

	public CustomViewScreen6(Context context)
	{
		super(context);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l07_t02_sc06, null);
		addView(rootContainer);
		getComponentIds();
		// Must follow getComponentIds, since both animated fields are assigned there.
		declareAnimation();

		MediaHelper.triggerRedraw();

		MediaHelper.playMusic("cbse_g08_s02_l07_t02_sc06_vo", new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer aPlayer) {
			}
		});
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener()
		{
			@Override
			public void onScreenDestroy() {
				disposeAll();
				clearAnimation();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	private void declareAnimation()
	{
		// The caption rises 50 raw pixels, not passed through a density helper, while fading in
		// for 700 ms starting at 8000 ms.
		transFade(ost, 0f, 1f, 0, 0, 50, 0, 700, 8000);
		// The background shrinks from 1.5x to 1x about its centre over 13000 ms, starting after
		// 700 ms; in scale's parameters the duration comes before the offset.
		scale(bg, 1.5f,1f, 1.5f,1f,0.5f,0.5f,13000, 700);
	}

	private void getComponentIds()
	{
		ost = (RelativeLayout) rootContainer.findViewById(R.id.screen6Ost);
		bg = (ImageView) rootContainer.findViewById(R.id.bg);
		bg.setImageBitmap(MediaHelper.loadJpgBitmap("t2_01_15"));
	}

	/**
	 * Sets visibility before animating and keeps the final scale through fillAfter; px and py are
	 * fractions of the view's own size.
	 */
	private void scale(View v, float fromX, float toX, float fromY, float toY, float px, float py,
						  int duration, int offset)
	{
		v.setVisibility(View.VISIBLE);
		ScaleAnimation scale = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF,
				px, Animation.RELATIVE_TO_SELF, py);

		scale.setDuration(duration);
		scale.setStartOffset(offset);
		scale.setFillAfter(true);
		v.startAnimation(scale);
	}


	public void transFade(View view, float from, float to, int fromX, int toX, int fromY, int toY, int duration, int offset)
	{
		TranslateAnimation trans = new TranslateAnimation(fromX, toX, fromY, toY);
		AnimationSet set = ViewHelper.combineAnimations(true, new AlphaAnimation(from, to), trans);
		set.setStartOffset(offset);
		set.setDuration(duration);
		set.setFillAfter(true);
		view.startAnimation(set);
	}
}
