/*
 * Builds one timed screen. It inflates the layout, loads an image into each view, and starts fades
 * and slides whose offsets form a single timeline: an intro picture first, then a heading and
 * ring, then three items one after another. Two narration clips play back to back through
 * playAudio. A delayed runnable later swaps the three items to second images. When the screen is
 * destroyed, the listener disposes the view and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t02.sc07;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	private RelativeLayout rootContainer;
	private Context context;
	private LayoutInflater mInflater;
	public ImageView smoke;
	/**
	 * Tracks which clip is playing: 1 for the first, and 2 once the second has been queued, which
	 * stops the chain.
	 */
	public int first=1;
	public boolean active;
	/**
	 * Second images for the alcohol, drugs and smoke views. They are loaded up front and applied
	 * by the runnable posted with 14300.
	 */
	public Drawable alcol,drug,smokes;
	public ImageView firstView,alcohol,outerRing,drugs;
	public ViewAnimation viewAnimation=new ViewAnimation();
	public TextView heading;
	public CustomView(Context context) {
		super(context);
		this.context = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater
				.inflate(R.layout.cbse_g08_s02_l10_t02_sc07, null);
		addView(rootContainer);

		firstView = (ImageView) findViewById(R.id.firstView);
		playAudio("cbse_g08_s02_l10_t02_f07a");
		alcohol = (ImageView) findViewById(R.id.alcohol);
		outerRing = (ImageView) findViewById(R.id.outerRing);
		drugs = (ImageView) findViewById(R.id.drugs);
		smoke = (ImageView) findViewById(R.id.smoke);
		heading = (TextView) findViewById(R.id.heading);
		alcol=new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_07_03"));
		drug=new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_07_05"));
		smokes=new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_07_07"));
		outerRing.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_07_01")));
		alcohol.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_07_02")));
		smoke.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_07_04")));
		drugs.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_07_06")));
		firstView.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_07_08")));
		// Fades the intro picture in over 2400 ms after an 800 ms wait. The runnable posted with
		// 6000 then fades it out over 500 ms and leaves it invisible.
		viewAnimation.alphaanimation(firstView, 2400, 0f, 1f, 1, 800);
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				viewAnimation.alphaanimation(firstView, 500, 1f, 0f, 2, 0);
				
			}
		}, 6000);
		// The heading slides down 100 px into place from 6600 to 7100 ms, while the ring fades in
		// from 6200 ms. The three items then appear at 8000, 9800 and 10600 ms, taking 800 ms
		// each.
		viewAnimation.transanimation(heading, 0f, 0f, -100f, 0f, 500, 6600);
		viewAnimation.alphaanimation(outerRing, 800, 0f, 1f, 1, 6200);
		viewAnimation.alphaanimation(alcohol, 800, 0f, 1f, 1, 8000);
		viewAnimation.alphaanimation(drugs, 800, 0f, 1f, 1, 9800);
		viewAnimation.alphaanimation(smoke, 800, 0f, 1f, 1, 10600);
		// This runs after the last fade ends (smoke finishes at 11400 ms), so the image swap does
		// not land mid-fade.
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				alcohol.setBackground(alcol);
				drugs.setBackground(drug);
				smoke.setBackground(smokes);
			}
		}, 14300);
		// Frees the screen's views and the shared player when the screen goes away.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				CustomView.this.disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		
		MediaHelper.triggerRedraw();
	
	}
	/**
	 * Plays a clip, and its completion handler chains the second clip only once. The chain stops
	 * because first moves from 1 to 2 before the recursive call, so the second clip's completion
	 * skips the branch.
	 */
	public void playAudio(String str) {
		MediaHelper.playMusic(str, new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer player) {
				
				active=true;
				if(first==1)
				{
					first=2;
					playAudio("cbse_g08_s02_l10_t02_f07b");
				}
			}

		});
	}
}
