/*
 * Builds a narrated screen that inflates its layout and starts a voice track. It binds a
 * background container, two images and eight text views, then queues a fixed timeline of zoom,
 * fade and slide animations through ViewAnimation, each timed by its start offset. When the first
 * track finishes, the completion listener plays a second track exactly once, using the first flag.
 * On screen destroy the registered listener disposes the view's resources and releases the main
 * player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t01.sc04;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	private Context context;
	public RelativeLayout solar;
	public ImageView meteroid,solarSystem;
	/**
	 * Slot i holds the view found by textId[i], so both arrays must keep the same order and
	 * length.
	 */
	public TextView[] text = new TextView[8];
	/**
	 * Starts false; the completion callback sets it before starting the second track, so that
	 * track's own completion does nothing.
	 */
	public boolean first;
	
	public int[] textId = {R.id.comet, R.id.cometLine, R.id.moon, R.id.moonLine, R.id.asteroid,
			R.id.asteroidLine, R.id.meteroidText, R.id.meteroidLine };
	
	public ViewAnimation viewAnimation = new ViewAnimation();
	
	@SuppressWarnings("deprecation")
	public CustomView(Context context) {
		super(context);
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout myView = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s02_l17_t01_sc04, null);
		addView(myView);
		// Playback starts before the views are bound; the only link back into this view is the
		// completion callback.
		playAudio("cbse_g08_s02_l17_t01_f04");
		solar=(RelativeLayout)findViewById(R.id.background);
		meteroid=(ImageView)findViewById(R.id.meteroid);
		solarSystem=(ImageView)findViewById(R.id.solarSystem);
		
		// The bound 8 is fixed and must match the length of both text and textId.
		for (int i=0; i<8; i++) {
			text[i] = (TextView)findViewById(textId[i]);
		}

		
		meteroid.setBackground(new BitmapDrawable(this.getResources(), MediaHelper.loadImage("t2_09_12")));
		solarSystem.setBackground(new BitmapDrawable(this.getResources(), MediaHelper.loadImage("t1_03b_01")));

		
		// Zooms the whole background from 1.4x to 1.0x, pivoting on the left edge at mid-height,
		// over 4000 ms after a 400 ms delay.
		viewAnimation.scaleObject(solar, 1.4f, 1.0f, 1.4f, 1.0f, 0f, 0.5f, 4000, 400);
		// Each label fades in and then slides down 60 px, and its line grows once the slide ends:
		// for text[2] the slide runs from 10400 to 11400 ms, so text[3] starts growing at 11400.
		viewAnimation.alphaTrans(text[2], (float)0.0, (float)1.0, 0, 0, (float)-60.0, 0, 800, 10000, 1000, 10400);
		// The Y scale grows from 0 to 1 around a top pivot, so the line unrolls downward over 500
		// ms.
		viewAnimation.scaleObject(text[3], 1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 0.0f, 500, 11400);
		viewAnimation.alphaTrans(text[4], (float)0.0, (float)1.0, 0, 0, (float)-60.0, 0, 800, 21200, 1000, 21600);
		viewAnimation.scaleObject(text[5], 1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 0.0f, 500, 22700);
		// Call order is not screen order; text[0] starts at 22300 ms, before text[5]'s 22700 ms.
		viewAnimation.alphaTrans(text[0], (float)0.0, (float)1.0, 0, 0, (float)-60.0, 0, 800, 22300, 1000, 22600);
		viewAnimation.scaleObject(text[1], 1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 0.0f, 500, 23600);
		// This label slides up from 60 px below, the opposite way from the others.
		viewAnimation.alphaTrans(text[6], (float)0.0, (float)1.0, 0, 0, (float)60.0, 0, 800,23600, 1000, 23900);
		// A bottom pivot (Y 1.0) makes this last line grow upward instead of downward.
		viewAnimation.scaleObject(text[7], 1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 500,24900);
		
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}
	
	/**
	 * Each call registers a fresh completion listener, so the chain can go at most one level deep
	 * because of the flag.
	 */
	public void playAudio(String fileName) {
		MediaHelper.playMusic(fileName, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer arg0) {
				// the follow-up narration plays only once
				if (!first) {
					first = true;
					playAudio("cbse_g08_s02_l17_t01_f04a");
				}
			}
		});
	}
}
