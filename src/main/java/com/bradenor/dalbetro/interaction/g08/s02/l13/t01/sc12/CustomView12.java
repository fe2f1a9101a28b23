/*
 * Runs a timed sequence on construction: an image, a growing centre line and a caption fade in
 * while narration plays, then all three fade out at ten seconds as a video container appears and a
 * clip starts. Every animator and posted runnable is started from the constructor with its own
 * delay, so all times count from construction. Two Handlers carry the delayed audio and video
 * steps, and the MediaHelper destroy callback cancels the pending video step.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t01.sc12;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;
import app.util2.MediaHelper.ScreenDestroyListener;

public class CustomView12 extends RelativeLayout {

	public VideoView VVSC12;
	public RelativeLayout RELvvsc12;
	public Handler vidHandler12, audioHandler12;
	public ImageView speakerImgVw, lineIMgVw;
	public TextView txtsc12;

	public LayoutInflater mInflator;
	public Runnable vidThread12;
	public Runnable audioRunnable12;
	public RelativeLayout rootContainer;

	/**
	 * Holds one entry, so 0 is the only valid index for setAudioHandler.
	 */
	public static String[] audioFileIds = {"cbse_g08_s02_l13_t01_sc12_12a"};

	public CustomView12(Context context) {
		super(context);
		mInflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflator.inflate(R.layout.cbse_g08_s02_l13_t01_sc12, null);

		/********* UI components *******/
		speakerImgVw = (ImageView) rootContainer.findViewById(R.id.ivspeakerSC12);
		speakerImgVw.setImageBitmap(MediaHelper.loadImage("t1_12_01"));
		// Starts hidden; the fade posted with a 1000 ms delay brings it to full opacity.
		speakerImgVw.setAlpha(0);

		txtsc12 = (TextView) rootContainer.findViewById(R.id.tvSC12);
		txtsc12.setAlpha(0);

		VVSC12 = (VideoView) rootContainer.findViewById(R.id.vvsc12);
		addView(rootContainer);
		RELvvsc12 = (RelativeLayout) rootContainer.findViewById(R.id.RELvvsc12);
		RELvvsc12.setAlpha(0);
		// Both alpha 0 and INVISIBLE are set, and the video runnable undoes both at 10000 ms.
		RELvvsc12.setVisibility(View.INVISIBLE);

		vidHandler12 = new Handler();
		audioHandler12 = new Handler();
		
		lineIMgVw = (ImageView) rootContainer.findViewById(R.id.ivCENTERLINESC12);
		lineIMgVw.setAlpha(0);
		
		// Timeline from construction: the speaker fades in at 1000 ms, the line grows from 1500 to
		// 2000 ms, the caption fades in at 2200 ms, and at 10000 ms all three fade to 0 over 100
		// ms.
		SCaleAnimLine(lineIMgVw);
		runAnimationFade(speakerImgVw, 0.0f, 1.0f, 100, 1000);
		runAnimationFade(txtsc12, 0.0f, 1.0f, 100, 2200);
		
		runAnimationFade(speakerImgVw, 1.0f, 0.0f, 100, 10000);
		runAnimationFade(lineIMgVw, 1.0f, 0.0f, 100, 10000);
		runAnimationFade(txtsc12, 1.0f, 0.0f, 100, 10000);
		
		vidThread12 = new Runnable() {
			public void run() {
				MediaHelper.playVideo(VVSC12, "cbse_g08_s02_l13_t01_sc12b");
				RELvvsc12.setAlpha(1);
				RELvvsc12.setVisibility(View.VISIBLE);
			}
		};
		// The 10000 ms delay makes the clip start just as the fade-outs begin.
		vidHandler12.postDelayed(vidThread12, 10000);

		/***** Audio Handlers to control the flow of Audio ***********/
		audioRunnable12 = new Runnable() {
			public void run() {
				playAssociatedComponents(0);
			}
		};
		// At 1000 ms, matching the speaker fade-in, narration index 0 starts.
		audioHandler12.postDelayed(audioRunnable12, 1000);
		
		/************* Common functionality ************/
		
		MediaHelper.setScreenListener(new ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				// Removing the pending runnable keeps the video from starting if the screen is
				// left before 10000 ms.
				vidHandler12.removeCallbacks(vidThread12);
				Thread t = new Thread(vidThread12);
				t.interrupt();
				vidHandler12 = null;
				vidThread12 = null;				
			}
		});
		
		MediaHelper.triggerRedraw();
	}

	public static void setAudioHandler(int index) 
	{	
		MediaHelper.playAudio(audioFileIds[index]);
	}
	
	public void SCaleAnimLine (View view){
		// Alpha is raised first because the constructor set it to 0; the scale, not a fade,
		// reveals the line.
		view.setAlpha(1);
		// X stays at 1 while Y goes from 0 to 1 about the default top-left pivot, so the line
		// grows downward; fillAfter keeps it at full height.
		Animation scaling = new ScaleAnimation(1, 1, 0, 1);
		scaling.setDuration(500);
		scaling.setFillAfter(true);
		scaling.setStartOffset(1500);
		
		view.startAnimation(scaling);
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
		
		// Maps a step number to a narration index in audioFileIds.
		switch (i) {
		case 0:		
			setAudioHandler(0);
			break;
			
		case 1:		
			setAudioHandler(1);
			break;

		default:
			break;
		}
		
	}
	
	public void runAnimationFade (final View image, float startAlpha, float endAlpha, int duration, 
			int delay){
		
		AnimatorSet alphaAnim = new AnimatorSet();
		alphaAnim.play(ObjectAnimator.ofFloat(image, "alpha", startAlpha, endAlpha));
		alphaAnim.setDuration(duration);
		alphaAnim.setStartDelay(delay);	
		alphaAnim.start();
	}

	public void runAnimationTrans (final View image, String request, int duration, 
			int delay, float startrans, float endtrans){
		
		AnimatorSet alphaAnim = new AnimatorSet();
		// request names the animated property, for example translationY, and the accelerate
		// interpolator makes the motion speed up toward endtrans.
		alphaAnim.play(ObjectAnimator.ofFloat(image, request, startrans, endtrans));
		alphaAnim.setDuration(duration);
		alphaAnim.setStartDelay(delay);	
		alphaAnim.setInterpolator(new AccelerateInterpolator());
		alphaAnim.start();
	}

}
