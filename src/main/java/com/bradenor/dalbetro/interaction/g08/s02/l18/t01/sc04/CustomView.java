/*
 * Shows a single screen: it inflates a layout, sets a JPEG bitmap from MediaHelper as the
 * background panel's drawable, and 200 ms later reveals that panel with a slow centred zoom-out.
 * Narration runs on its own path: setAudioHandler posts a Runnable on handler that calls playAudio
 * after 800 ms. The destroy listener registered with MediaHelper is the teardown path, cancelling
 * pending narration, stopping view animations and releasing the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l18.t01.sc04;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

public class CustomView extends RelativeLayout {
	
	private Context  context;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	public RelativeLayout background,information;
	public TextView heading,line1,line2,line3,line4,line5,line6,line7;
	public Handler handlerLeft;
    public int index=1;
    public Handler handler = new Handler();
	public Runnable audioThread = null;
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public CustomView(Context context) {
		super(context);
		this.context = context;
		
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) mInflater
				.inflate(R.layout.cbse_g08_s02_l18_t01_sc04, null);

		addView(rootContainer);
		// This call needs only handler, which field initialisation has already created, so it can
		// run before the view lookups below.
		setAudioHandler("cbse_g08_s02_l18_t01_f04");
		background = (RelativeLayout) rootContainer.findViewById(R.id.background);
		information= (RelativeLayout) rootContainer.findViewById(R.id.information);
		heading= (TextView) rootContainer.findViewById(R.id.heading);		
		line1= (TextView) rootContainer.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.line1);		
		
		
		background.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t1_04_01")));
		// Scales from 1.7 to 1.0 on both axes about the view's centre (pivot at 0.5 of its own
		// width and height), so over 8.8 s the image shrinks from 170% to its laid-out size.
		final ScaleAnimation scale = new  ScaleAnimation(1.7f, 1f,
				1.7f,  1f, Animation.RELATIVE_TO_SELF, 0.5f, 
				Animation.RELATIVE_TO_SELF, 0.5f);
			
		scale.setDuration(8800);
		
		
		handlerLeft=new Handler();
		// The panel is made visible in the same step that starts the zoom, so it first appears at
		// 1.7x rather than at rest size.
		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				background.setVisibility(View.VISIBLE);
				background.startAnimation(scale);
				
			}
		},200);
		
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
       	 
 			@Override
 			public void onScreenDestroy() {
 				
				handler.removeCallbacks(audioThread);
			
				handlerLeft=null;
				heading.clearAnimation();
				line1.clearAnimation();
				
				background.clearAnimation();
				information.clearAnimation();
				heading.clearAnimation();
				
       			MediaHelper.releaseMainPlayer();
				
			}
		});
		MediaHelper.triggerRedraw();
	}
	
	/**
	 * Playback starts only once MediaHelper's player reports prepared, and the completion listener
	 * releases that player when the clip ends.
	 */
	public void playAudio(String audioName) {
		 MediaHelper.playMusicWithListeners(audioName, new MediaPlayer.OnPreparedListener() {
    			@Override
    			public void onPrepared(MediaPlayer mp) {
    		       mp.start();
    			}
    		},
    		new MediaPlayer.OnCompletionListener() {
    		  	@Override
    			public void onCompletion(MediaPlayer mp) {
    				mp.release();
    			}
    		}
    		);	 
   	}
    
	/**
	 * Releases the main player and removes the previous audioThread before replacing it, so
	 * repeated calls leave at most one narration post pending on handler.
	 */
	public void setAudioHandler(final String audioName) {
	  MediaHelper.releaseMainPlayer();
 			handler.removeCallbacks(audioThread);
 			audioThread = new Runnable() {
 				@Override
 				public void run() {
 					 playAudio(audioName);
 				}
 			};
 		handler.postDelayed(audioThread, 800);
 	}

}
