/*
 * Shows a static screen: it inflates a layout, sets one bitmap as its background and another on
 * its first child, then starts a single narration clip. On screen destroy the main player is
 * released and a garbage collection is requested. setAudioHandler lets a caller switch to another
 * clip after a 100 ms delay.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l02.t02.sc01;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

public class CustomView extends RelativeLayout {

	public Handler handler = new Handler();
	private RelativeLayout rootContainer;
	private Context context;
	public static boolean childPagePopup;
	private LayoutInflater mInflater;
	public Runnable audioThread = null;
	public Handler audioHandler = new Handler();

	@SuppressLint("NewApi")
	public CustomView(Context context) {

		super(context);

		this.context = context;

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l02_t03_sc01_activity_main, null);

		rootContainer.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadJpgBitmap("t2_01_bg_01")));
		// getChildAt(0) requires the inflated layout to have at least one child; this image goes
		// on that child, not on the root.
		rootContainer.getChildAt(0).setBackground(
				new BitmapDrawable(context.getResources(),
						MediaHelper.loadImage("t2_01_img_02")));

		addView(rootContainer);

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {

				MediaHelper.releaseMainPlayer();
				System.gc();
			}
		});
		MediaHelper.triggerRedraw();

		String audioName = "cbse_g08_s02_l02_t02_sc01_audio7";
		playAudio(audioName);

	}

	public void playAudio(String audioName) {
		MediaHelper.playAudio(audioName);

	}

	/**
	 * Stops the current player first, then stores a new runnable in audioThread, replacing the
	 * reference to any earlier one, and posts it on handler.
	 */
	public void setAudioHandler(final String audioName) {
		MediaHelper.releaseMainPlayer();
		audioHandler.removeCallbacks(audioThread);
		audioThread = new Runnable() {
			@Override
			public void run() {
				playAudio(audioName);
			}
		};
		handler.postDelayed(audioThread, 100);
	}
}
