/*
 * Builds a narrated screen that reveals labels one by one. It inflates a layout, sets a JPEG
 * background and schedules audio 800 ms out. It then posts timed steps to a Handler: a background
 * zoom, then labels sliding in from different sides, with a grow-and-shrink pulse on two of them
 * in between. Each step builds its animation when it runs. The slide steps share the translate
 * field, which the destroy listener clears along with cancelling pending audio and releasing the
 * main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l18.t02.sc04;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

public class CustomView extends RelativeLayout {
	private Context context;
	private RelativeLayout rootContainer;

	private LayoutInflater mInflater;
	
	public RelativeLayout backImage;
	
	public Handler handlerLeft;
	public TextView groundWater,treatmentPlant,waterPipes, riverWater, waterTaps;
	
	/**
	 * Each slide step stores a new TranslateAnimation here before starting it. A view keeps the
	 * animation it was started with, so replacing the field in a later step does not disturb one
	 * already running.
	 */
	public TranslateAnimation translate;
	

	
	public Handler handler = new Handler();
	public Runnable audioThread = null;
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public CustomView(Context context) {
		super(context);
		this.context = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l18_t02_sc04, null);
		addView(rootContainer);
		
		groundWater =(TextView) rootContainer.findViewById(R.id.ground);
		treatmentPlant =(TextView) rootContainer.findViewById(R.id.treatment);
		waterPipes =(TextView) rootContainer.findViewById(R.id.waterpipe);
		waterTaps =(TextView) rootContainer.findViewById(R.id.watertaps);
		riverWater =(TextView) rootContainer.findViewById(R.id.river);
		
		backImage = (RelativeLayout)rootContainer.findViewById(R.id.backgroundImage);
		backImage.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadJpgBitmap("t2_04_01")));

		// Called after the views are looked up; the audio path touches no view, so this order is
		// not required.
		setAudioHandler("cbse_g08_s02_l18_t02_f04");
		
		handlerLeft = new Handler();
		
		

		// The background shrinks from 1.2x to normal about its centre, from 200 ms to 7200 ms. The
		// first label waits until 8100 ms, after the zoom ends.
		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				// animations
				ScaleAnimation scale=new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,  Animation.RELATIVE_TO_SELF, 0.5f );
				scale.setDuration(7000);
				backImage.setVisibility(View.VISIBLE);
				backImage.startAnimation(scale);
			}
			
		}, 200);
		
		// Starts 500 px to the right and slides into place between 8100 ms and 9100 ms.
		handlerLeft.postDelayed(new Runnable() {
			@Override		
			public void run() {
	
				translate = new TranslateAnimation(500.0f, 0.0f,
						0.0f, 0.0f);
				translate.setDuration(1000);
				groundWater.setVisibility(View.VISIBLE);
				groundWater.startAnimation(translate);
			}

		}, 8100);
		// Mirrors the ground label from the left, running from 12000 ms to 13000 ms.
		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
					translate = new TranslateAnimation(-500.0f, 0.0f, 0.0f,
							0.0f);
					translate.setDuration(1000);
					riverWater.setVisibility(View.VISIBLE);
					riverWater.startAnimation(translate);
				
			}

		}, 12000);
		// Without pivot arguments, scaling is about each view's top-left corner, so both labels
		// grow 20% toward the right and down. One animation object is started on both so they
		// pulse together. It ends at 16200 ms, exactly when the next step shrinks them back.
		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				
				ScaleAnimation scale=new ScaleAnimation(1.0f,1.2f,1.0f, 1.2f);
				scale.setDuration(1000);
				groundWater.setVisibility(View.VISIBLE);
				groundWater.startAnimation(scale);
				riverWater.setVisibility(View.VISIBLE);
				riverWater.startAnimation(scale);
			}

		}, 15200);
		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {

				
				ScaleAnimation scale=new ScaleAnimation(1.2f,1.0f, 1.2f, 1.0f);
				scale.setDuration(1000);
				groundWater.setVisibility(View.VISIBLE);
				groundWater.startAnimation(scale);
				riverWater.setVisibility(View.VISIBLE);
				riverWater.startAnimation(scale);
			}

		}, 16200);

		// Posted after the 16200 ms step but runs earlier, at 15600 ms, during the pulse; the
		// Handler orders runnables by their delay, not by the order they were posted.
		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				
				translate = new TranslateAnimation(0.0f, 0.0f,
						-500.0f, 0.0f);

				translate.setDuration(1000);
				treatmentPlant.setVisibility(View.VISIBLE);
				treatmentPlant.startAnimation(translate);
			}

		}, 15600);
		
		// A short slide of only 100 px from the left, running from 18000 ms to 19000 ms.
		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				
				translate = new TranslateAnimation(-100.0f, 0.0f,
						0.0f, 0.0f);

				translate.setDuration(1000);
				waterPipes.setVisibility(View.VISIBLE);
				waterPipes.startAnimation(translate);
			}

		}, 18000);
		// The last step slides in from 500 px below, starting at 18400 ms and finishing at 19400
		// ms.
		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				
				translate = new TranslateAnimation(0.0f, 0.0f,
						500.0f, 0.0f);

				translate.setDuration(1000);
				waterTaps.setVisibility(View.VISIBLE);
				waterTaps.startAnimation(translate);
			}

		}, 18400);


		// When the screen is destroyed, pending audio is cancelled and the player released; the
		// handler and shared translate references are set to null.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				handler.removeCallbacks(audioThread);
				handlerLeft = null;
				MediaHelper.releaseMainPlayer();
				translate = null;
			}
		});

		MediaHelper.triggerRedraw();
	}

	/**
	 * Passes fileName to MediaHelper with two listeners: one starts playback once prepared, and
	 * one releases the player when the clip ends.
	 */
	public void playAudio(String fileName)
	{
	     MediaHelper.playMusicWithListeners(fileName, new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mediaPlayer) {
				mediaPlayer.start();
			}
		}, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				mediaPlayer.release();
			}
		});
	}

	/**
	 * Releases the current player and cancels any pending audio runnable first, so only the latest
	 * request plays, 800 ms after the call.
	 */
	public void setAudioHandler(final String filename) {
		MediaHelper.releaseMainPlayer();
		handler.removeCallbacks(audioThread);
		audioThread = new Runnable() {
			@Override
			public void run() {
				playAudio(filename);
			}
		};
		handler.postDelayed(audioThread, 800);
	}
}
