/*
 * Builds a narrated screen. It inflates a layout, gives it a bitmap background and starts audio
 * 800 ms later. It then uses a Handler created in the constructor to play timed animations: a
 * 7-second zoom-out of the background, then three labels sliding in one after another from above,
 * the left and the right. A destroy listener registered with MediaHelper cancels pending audio and
 * releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l18.t02.sc03;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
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
	public TextView drinkText, waterText, cleanText;
	public int index=1;
	
	/**
	 * Field initializers run before the constructor body, so this handler already exists when
	 * setAudioHandler is called during construction; it carries only the delayed audio runnable.
	 */
	public Handler handler = new Handler();
	public Runnable audioThread = null;
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public CustomView(Context context) {
		super(context);
		this.context = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l18_t02_sc03, null);
		addView(rootContainer);

		setAudioHandler("cbse_g08_s02_l18_t02_f03");
		
		backImage = (RelativeLayout)rootContainer.findViewById(R.id.backgroundImage);
		backImage.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_07_01")));
		
		cleanText =(TextView) rootContainer.findViewById(R.id.clean);
		drinkText =(TextView) rootContainer.findViewById(R.id.drink);
		waterText =(TextView) rootContainer.findViewById(R.id.water);

		
		// animations
		ScaleAnimation scale=new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,  Animation.RELATIVE_TO_SELF, 0.5f );
		scale.setDuration(7000);
		
		// Offsets are absolute pixels: the label starts 1000 px to the left of its laid-out
		// position and slides back to it in 300 ms.
		TranslateAnimation transAnimLeft = new TranslateAnimation(-1000.0f, 0.0f,
				0.0f, 0.0f);
		TranslateAnimation transAnimRight = new TranslateAnimation(1000.0f,
				0.0f, 0.0f, 0.0f);
		TranslateAnimation transAnimUp = new TranslateAnimation(0.0f, 0.0f, -1000.0f,
				0.0f);

		transAnimLeft.setDuration(300);
		transAnimUp.setDuration(300);
		transAnimRight.setDuration(300);
		

		AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
		alphaAnim.setRepeatMode(1000);

		
		handlerLeft = new Handler();

		
		// The background zoom runs from 500 ms to 7500 ms after construction. The clean label
		// appears at 6700 ms, near the end of the zoom. Drink follows at 7600 ms and water at 8200
		// ms, each sliding for 300 ms, so they land one after another.
		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				backImage.setVisibility(View.VISIBLE);
				backImage.startAnimation(scale);
				
			}
			
		}, 500);
		
		
		
		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				cleanText.setVisibility(View.VISIBLE);
				cleanText.startAnimation(transAnimUp);
			}

		}, 6700);

		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				drinkText.setVisibility(View.VISIBLE);
				drinkText.startAnimation(transAnimLeft);
			}

		}, 7600);

		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				waterText.setVisibility(View.VISIBLE);
				waterText.startAnimation(transAnimRight);
			}

		}, 8200);

		// The hook reads the fields when the screen is destroyed. It cancels the audio post if it
		// has not fired yet and releases whatever player MediaHelper holds.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				handler.removeCallbacks(audioThread);
				handlerLeft = null;
				MediaHelper.releaseMainPlayer();
			}
		});

		MediaHelper.triggerRedraw();
	}

	/**
	 * Passes fileName to MediaHelper with two listeners: one starts playback once the player is
	 * prepared, and one releases that player when the clip ends.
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
	 * Releases the current main player and cancels any audio runnable still pending before posting
	 * a new one. Repeated calls therefore leave at most one clip scheduled, and it plays 800 ms
	 * after the last call.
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
