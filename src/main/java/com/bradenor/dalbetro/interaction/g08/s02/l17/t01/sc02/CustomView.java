/*
 * Builds one timed screen: it inflates a layout, starts a narration track, puts two bitmaps behind
 * two image views, then schedules every entrance through ViewAnimation so that labels appear on a
 * fixed clock. Times passed to ViewAnimation count from construction, except those inside the
 * posted runnable, which count from its 14000 ms delay. A listener registered with MediaHelper
 * disposes the screen and releases the main player when the screen is destroyed.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t01.sc02;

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
	private RelativeLayout rootContainer, universe2, universe1;
	public ImageView universeImage1, universeImage2;
	/**
	 * Views are looked up in textId order, so text[i] is the view whose id is textId[i]; both
	 * arrays must keep ten entries.
	 */
	public TextView text[] = new TextView[10];
	public ViewAnimation viewAnimation;
	/**
	 * Positions 4 to 6 carry the same id and so resolve to the same view.
	 */
	public int[] textId = new int[] { R.id.andromeda, R.id.andromedaLine, R.id.milkyway,
			R.id.milkywayLine, R.id.core, R.id.core, R.id.core, R.id.coreLine, R.id.disk,
			R.id.diskLine };
	public boolean first;

	public CustomView(Context context) {
		super(context);

		this.context = context;
		viewAnimation = new ViewAnimation();
		/** setup lay-out */
		LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) factory
				.inflate(R.layout.cbse_g08_s02_l17_t01_sc02, null);
		this.addView(rootContainer);
		playAudio("cbse_g08_s02_l17_t01_f02");
		universe1 = (RelativeLayout) findViewById(R.id.universe1);
		universe2 = (RelativeLayout) findViewById(R.id.universe2);
		universeImage1 = (ImageView) findViewById(R.id.universeImage1);
		universeImage2 = (ImageView) findViewById(R.id.universeImage2);
		universeImage1.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02a_01")));
		universeImage2.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02b_01")));

		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(textId[i]);
		}
		// universe1 shrinks from 1.5x to normal size over 7000 ms after a 400 ms wait; the pivot
		// values are pixel offsets, so (0, 0.5) sits at the view's left edge.
		viewAnimation.scaleObject(universe1, 1.5f, 1.0f, 1.5f, 1.0f, 0.0f, 0.5f, 7000, 400);
		// The label fades in from 11300 ms for 800 ms while it slides 60 px down into place from
		// 11700 ms to 12700 ms; its line then grows from zero height at 12800 ms.
		viewAnimation.alphaTrans(text[0], 0f, 1f, 0f, 0f, -60f, 0f, 800, 11300, 1000, 11700);
		viewAnimation.scaleObject(text[1], 1.0f, 1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 500, 12800);
		viewAnimation.alphaTrans(text[2], 0f, 1f, 0f, 0f, -60f, 0f, 800, 9000, 1000, 9400);
		viewAnimation.scaleObject(text[3], 1.0f, 1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 500, 10500);

		// Second phase: at 14000 ms universe1 fades out and universe2 fades in, each over 2000 ms,
		// and the later labels count from this point, so text[6] begins at 16600 ms after
		// construction.
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				// Visibility code 2 hides universe1 and code 1 shows universe2 as the fades start.
				viewAnimation.alphaanimation(universe1, 2000, 1.0f, 0.0f, 2, 0);
				viewAnimation.alphaanimation(universe2, 2000, 0.0f, 1.0f, 1, 0);
				viewAnimation.alphaTrans(text[6], 0f, 1f, 0f, 0f, -60f, 0f, 800, 2600, 1000, 2600);
				viewAnimation.scaleObject(text[7], 1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 0.1f, 500, 3300);
				viewAnimation.alphaTrans(text[8], 0f, 1f, 0f, 0f, -60f, 0f, 800, 11000, 1000, 11400);
				viewAnimation.scaleObject(text[9], 1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 0.1f, 500, 12200);
			}
		}, 14000L);

		// Registered after all animations are queued; on destroy it runs disposeAll before the
		// player is released.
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
	 * Starts the named track through MediaHelper with a listener that does nothing when playback
	 * completes.
	 */
	public void playAudio(String audioName) {

		MediaHelper.playMusic(audioName, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
			}
		});
	}

}
