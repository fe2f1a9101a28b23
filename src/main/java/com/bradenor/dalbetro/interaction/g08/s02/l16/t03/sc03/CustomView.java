/*
 * Builds an interactive screen with two tappable objects, a prism and water, that stay dimmed and
 * ignore touches until the narration clip finishes. The constructor loads every drawable, inflates
 * the layout and attaches the touch handlers, then schedules narration through setAudioHandler.
 * When playback completes, playAudio's completion callback sets Active and raises the alpha to
 * full. A touch-down plays a short click from a SoundPool. A touch-up swaps in the selected
 * object's pressed image, resets the other object, and shows a picture and caption for the choice.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t03.sc03;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

public class CustomView extends RelativeLayout {

	/**
	 * Gate for both touch listeners: false until the narration's completion callback in playAudio
	 * sets it to true.
	 */
	public boolean Active;
	private final RelativeLayout rootContainer;
	public final ImageView disObj1IV, disObj3IV;
	public final TextView disObjUpper;

	/**
	 * Normal and pressed drawables for each object, decoded once here so the touch handlers only
	 * swap references.
	 */
	private BitmapDrawable rainbow, upper, prism, glass, water, prismPresd,
			glassPresd, waterPresd;
	private Context context;

	private SoundPool soundPoolClik;
	private int soundlickID;
	/**
	 * Set by the SoundPool load callback, so clicks before the sample finishes loading are
	 * silently skipped.
	 */
	public boolean loadedClick = false;
	private LinearLayout cont;
	public Handler handler = new Handler();
	/**
	 * The pending narration task, kept so it can be removed when audio is rescheduled or the
	 * screen is destroyed.
	 */
	public Runnable audioThread = null;

	@SuppressLint("NewApi")
	public CustomView(Context context) {
		super(context);
		this.context = context;
		rainbow = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t3_03_img_09"));
		upper = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t3_03_img_01"));
		prism = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t3_03_img_02"));
		glass = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t3_03_img_04"));
		water = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t3_03_img_06"));

		prismPresd = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t3_03_img_03"));
		glassPresd = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t3_03_img_05"));
		waterPresd = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t3_03_img_07"));

		// load main view containing background
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l16_t03_sc03_main, null);
		// The inflated layout must be attached before its children are looked up and styled below.
		this.addView(rootContainer);
		loadClickSound();
		disObjUpper = (TextView) rootContainer
				.findViewById(R.id.dispe_objtupper);
		disObjUpper.setBackground(upper);

		disObj1IV = (ImageView) rootContainer
				.findViewById(R.id.dispe_objt1);
		disObj3IV = (ImageView) rootContainer
				.findViewById(R.id.dispe_objt3);

		final ImageView disObjSelectedIV = (ImageView) rootContainer
				.findViewById(R.id.dispe_selected_obj);
		cont = (LinearLayout) rootContainer.findViewById(R.id.cont);
		// The detail image and caption stay hidden until the first object is chosen.
		disObjSelectedIV.setVisibility(View.INVISIBLE);
		disObjSelectedIV.setImageBitmap((MediaHelper
				.loadImage("t3_03_img_09")));

		disObj1IV.setBackground(prism);

		// Dims all three objects to 20% opacity while the narration plays; playAudio restores them
		// to 1.0.
		disObj1IV.setAlpha((float) 0.2);
		disObj3IV.setAlpha((float) 0.2);
		disObjUpper.setAlpha((float) 0.2);

		disObj3IV.setBackground(water);

		final TextView ostText = (TextView) rootContainer
				.findViewById(R.id.disp_ost);
		ostText.setVisibility(View.INVISIBLE);
		rootContainer.findViewById(R.id.bg).setBackground(rainbow);

		disObj1IV.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The handler returns true even when inactive, so the touch is consumed either way
				// and nothing beneath receives it.
				if (Active) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						touchClickSoundPlay();
						break;
					case MotionEvent.ACTION_UP:
						disObj1IV.setBackgroundColor(Color.argb(255, 51, 181,
								229));
						disObjSelectedIV.setVisibility(View.VISIBLE);
						ostText.setVisibility(View.VISIBLE);
						// This replaces the colour set just above, leaving the pressed drawable as
						// the visible background.
						disObj1IV.setBackground(prismPresd);

						ostText.setText("A prism splits or disperses white light into its constituent colours.");
						// Resets the water object to its unpressed image so only one object
						// appears selected at a time.
						disObj3IV.setBackground(water);
						disObjSelectedIV.setImageBitmap(MediaHelper
								.loadJpgBitmap("t3_03_img_11"));
						// Clears the container and rainbow backgrounds so the detail image stands
						// alone once a choice is made.
						cont.setBackground(null);
						rootContainer.findViewById(R.id.bg)
								.setBackground(null);

						break;
					}
				}

				return true;
			}
		});

		disObj3IV.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (Active) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						touchClickSoundPlay();
						break;
					case MotionEvent.ACTION_UP:
						disObj3IV.setBackgroundColor(Color.argb(255, 51, 181,
								229));
						disObjSelectedIV.setVisibility(View.VISIBLE);
						ostText.setVisibility(View.VISIBLE);
						disObj3IV.setBackground(waterPresd);
						ostText.setText("The water droplets in the fountain act like tiny prism dispersing the sunlight falling on them and  thus forming a rainbow. ");
						// Mirror of the prism handler: the prism is returned to its normal image
						// while water shows as pressed.
						disObj1IV.setBackground(prism);
						disObjSelectedIV.setImageBitmap(MediaHelper
								.loadJpgBitmap("t3_03_img_13"));
						cont.setBackground(null);
						rootContainer.findViewById(R.id.bg)
								.setBackground(null);

						break;
					}
				}

				return true;
			}
		});

		setAudioHandler("cbse_g08_s02_l16_t03_f03");
		MediaHelper
				.setScreenListener(new MediaHelper.ScreenDestroyListener() {
					@Override
					public void onScreenDestroy() {
						handler.removeCallbacks(audioThread);
						MediaHelper.releaseMainPlayer();
					}
				});
		MediaHelper.triggerRedraw();
	}

	private void touchClickSoundPlay() {
		if (loadedClick) {
			// Plays at half volume on both channels, priority 1, no loop, at a rate of 2.0, which
			// SoundPool treats as double speed.
			soundPoolClik.play(soundlickID, (float) 0.5, (float) 0.5, 1, 0,
					(float) 2.0);
		}
	}

	public void loadClickSound() {
		// The pool allows up to ten simultaneous streams on the music stream. The callback is
		// registered before loadSound so a fast load is not missed.
		soundPoolClik = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		soundPoolClik.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId,
					int status) {
				loadedClick = true;

			}

		});
		soundlickID = MediaHelper.loadSound(context,
				"cbse_g08_s02_l16_t03_sc03_button_click", soundPoolClik);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cleared before release so that a late touch does not call play on a released pool.
		loadedClick = false;
		soundPoolClik.release();
	}

	public void playAudio(String audioName) {
		MediaHelper.playMusicWithListeners(audioName,
				new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();
					}
				}, new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						// Interaction opens only after the narration ends; the player is released
						// here because it has finished its clip.
						Active = true;
						disObj1IV.setAlpha((float) 1.0);
						disObj3IV.setAlpha((float) 1.0);
						disObjUpper.setAlpha((float) 1.0);
						mp.release();
					}
				});
	}

	/**
	 * Stops any current narration and cancels any queued one, then posts playback 800 ms later.
	 * Calling this again before the delay runs therefore replaces the earlier request instead of
	 * stacking it.
	 */
	public void setAudioHandler(String audioName) {
		MediaHelper.releaseMainPlayer();
		handler.removeCallbacks(audioThread);
		final String audName = audioName;
		audioThread = new Runnable() {
			@Override
			public void run() {
				playAudio(audName);
			}
		};
		handler.postDelayed(audioThread, 800);
	}

}
