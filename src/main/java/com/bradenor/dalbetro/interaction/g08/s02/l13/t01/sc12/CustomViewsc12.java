/*
 * Reuses the layout of CustomView12 but only schedules a video: at 6000 ms a posted runnable fades
 * the video container in, starts the clip and grows the container from nothing. The Handler
 * holding that runnable is emptied when the view leaves its window, and the MediaHelper destroy
 * callback releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t01.sc12;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;
import app.util2.MediaHelper.ScreenDestroyListener;

public class CustomViewsc12 extends RelativeLayout {

	public VideoView VVSC12;
	public RelativeLayout rootContainer, RELvvsc12;
	public int counter = 2000;
	public ImageView soundFlow1ImgVw;
	public LayoutInflater mInflator;
	public int time, i = 0;
	public Handler vidHandler12;
	public TextView txtsc06;
	
	/**
	 * Single entry, so 0 is the only valid index.
	 */
	public static String[] audioFileIds = {"cbse_g08_s02_l13_t01_sc12a"};

	public CustomViewsc12(Context context) {
		super(context);
		mInflator = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflator.inflate(R.layout.cbse_g08_s02_l13_t01_sc12, null);
		addView(rootContainer);
		

		RELvvsc12 = (RelativeLayout) rootContainer.findViewById(R.id.RELvvsc12);
		VVSC12 = (VideoView) rootContainer.findViewById(R.id.vvsc12);
		vidHandler12 = new Handler();
		
		Runnable vidThread2a = new Runnable() {
			public void run() {
				// Fades from 0 to 1 over 100 ms after a 100 ms delay, so the container is opaque
				// about 200 ms into the runnable.
				runAnimationFade (RELvvsc12, 0.0f, 1.0f,100, 100);
				// The completion listener is empty, so nothing follows the end of the clip.
				MediaHelper.playVideoWithListener(VVSC12, "cbse_g08_s02_l13_t01_12", new MediaPlayer.OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer mp) 
					{						
					}
				});
				// Runs alongside the fade: after a 1000 ms offset the container scales from 0 to
				// full size about its centre over 500 ms.
				ZoomInOutfromSmallAnimation(RELvvsc12, 100);
			}
		};

		vidHandler12.postDelayed(vidThread2a, 6000);
		
		/********** Common functionality*************/
		
		MediaHelper.screenListener = new ScreenDestroyListener(){

			@Override
			public void onScreenDestroy() 
			{
				MediaHelper.releaseMainPlayer();				
			}		
		};
		
		MediaHelper.triggerRedraw();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Passing null removes every pending callback and message, so the 6000 ms runnable cannot
		// start the video after the view is detached.
		vidHandler12.removeCallbacksAndMessages(null);
	}

	public static void setAudioHandler(int index) 
	{	
		MediaHelper.playAudio(audioFileIds[index]);
	}
	

	public void ZoomInOutfromSmallAnimation (View view, int counter){

		Animation scaling = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaling.setDuration(500);
		scaling.setStartOffset(1000);
		
		view.startAnimation(scaling);
	}
	
	/**
	 * This function decides which component will start playing
	 * 
	 */
	public void playAssociatedComponents(int i) {
		
		switch (i) {
		case 0:		
			setAudioHandler(0);
			break;

		default:
			break;
		}
		
	}
	//function to run a fade animation
	public void runAnimationFade (final View image, float startAlpha, float endAlpha, int duration, 
			int delay){
		
		AnimatorSet alphaAnim = new AnimatorSet();
		alphaAnim.play(ObjectAnimator.ofFloat(image, "alpha", startAlpha, endAlpha));
		alphaAnim.setDuration(duration);
		alphaAnim.setStartDelay(delay);	
		alphaAnim.start();
	}
	
}
