/*
 * Plays a narrated screen in which three frames of boxes and arrows appear on a fixed timetable
 * while four voice-over clips play back to back. The constructor inflates the layout and looks up
 * each frame, box and arrow. It then queues every appearance at once as an animation with its own
 * start offset in milliseconds: fade for single boxes and arrows, and transFade for whole frames
 * that slide up while fading in. playAudio chains the clips through the player's completion
 * callback. When the screen is destroyed, the main player is released, disposeAll runs and this
 * view's animation is cleared.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t02.sc05;

import app.helpers.ViewHelper;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen5 extends MSView {
    
	private RelativeLayout frame2Lay;
	private RelativeLayout frame3Lay;
	private RelativeLayout frame1box1, frame1box2;
	private RelativeLayout frame2box1, frame2box2;
	private RelativeLayout frame3box1, frame3box2;
	public ImageView frame1arrow1;
	public ImageView  frame1arrow2;
	public ImageView  frame2arrow1;
	public ImageView  frame2arrow2;
	public ImageView  frame3arrow1;
	public ImageView  frame3arrow2;
	
	public String[] audioName = { "cbse_g08_s02_l15_t02_sc05_vo1",
			                      "cbse_g08_s02_l15_t02_sc05_vo2",
			                      "cbse_g08_s02_l15_t02_sc05_vo3",
			                      "cbse_g08_s02_l15_t02_sc05_vo4"};
	public int audioIndex = 0;
	private LayoutInflater mInflater;
	
	private RelativeLayout rootContainer;
	public CustomViewScreen5(Context context) {
		super(context);
		
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l15_t02_sc05, null);
        
        addView(rootContainer);
        
        frame2Lay = (RelativeLayout) rootContainer.findViewById(R.id.frame2);
        frame3Lay = (RelativeLayout) rootContainer.findViewById(R.id.frame3);
        frame1box1 = (RelativeLayout) rootContainer.findViewById(R.id.frame1box1);
        frame1box2 = (RelativeLayout) rootContainer.findViewById(R.id.frame1box2);
        frame2box1 = (RelativeLayout) rootContainer.findViewById(R.id.frame2box1);
        frame2box2 = (RelativeLayout) rootContainer.findViewById(R.id.frame2box2);
        frame3box1 = (RelativeLayout) rootContainer.findViewById(R.id.frame3box1);
        frame3box2 = (RelativeLayout) rootContainer.findViewById(R.id.frame3box2);
        
        frame1arrow1 = (ImageView) rootContainer.findViewById(R.id.frame1arrow1);
        frame1arrow2 = (ImageView) rootContainer.findViewById(R.id.frame1arrow2);
        frame2arrow1 = (ImageView) rootContainer.findViewById(R.id.frame2arrow1);
        frame2arrow2 = (ImageView) rootContainer.findViewById(R.id.frame2arrow2);
        frame3arrow1 = (ImageView) rootContainer.findViewById(R.id.frame3arrow1);
        frame3arrow2 = (ImageView) rootContainer.findViewById(R.id.frame3arrow2);
        
        // Offsets are milliseconds from construction: frame 1's second arrow and box fade in at 10
        // s, and its first pair at 17 s.
        fade(frame1arrow2, 0, 1, 200, 10000);
        fade(frame1box2, 0, 1, 200, 10000);
        
        fade(frame1arrow1, 0, 1, 200, 17000);
        fade(frame1box1, 0, 1, 200, 17000);
        
        // Frame 2 slides up from 540 scaled units below its place while fading in over 500 ms at
        // 20 s. Its pairs follow at 21 and 22 s.
        transFade(frame2Lay, 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(540), 0, 500, 20000);
        fade(frame2arrow2, 0, 1, 200, 21000);
        fade(frame2box2, 0, 1, 200, 21000);
        
        fade(frame2arrow1, 0, 1, 200, 22000);
        fade(frame2box1, 0, 1, 200, 22000);
        
        // Frame 3 enters the same way at 25 s. Its second pair appears at 28.5 s, before the first
        // pair at 37 s, because only the offsets set the timing, not the order of these calls.
        transFade(frame3Lay, 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(540), 0, 500, 25000);
        fade(frame3arrow1, 0, 1, 200, 37000);
        fade(frame3box1, 0, 1, 200, 37000);
        
        fade(frame3arrow2, 0, 1, 200, 28500);
        fade(frame3box2, 0, 1, 200, 28500);
        
        MediaHelper.triggerRedraw();
        playAudio(audioName[audioIndex]);
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				disposeAll();
				clearAnimation();
			}
		});
	}
	
	  private void playAudio(String path) {
		MediaHelper.playMusic(path, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				audioIndex++;
				// After the fourth clip, audioIndex reaches 4 and the chain stops.
				if (audioIndex < audioName.length) {
					playAudio(audioName[audioIndex]);
				}
			}
		});
	}
	  
	  public void fade(final View view, int StartOffset, float FromAlpha, int Duration, int intOffset)
		{
			// Clearing first cancels any animation the view is still running before the new fade
			// replaces it.
			view.clearAnimation();
			// The second and third arguments are the start and end alpha. So fade(v, 0, 1, 200,
			// 10000) keeps v transparent for 10 s, then makes it opaque over 200 ms, and
			// fill-after keeps it opaque.
			Animation fade = new AlphaAnimation(StartOffset, FromAlpha);
			fade.setStartOffset(intOffset);
			fade.setDuration(Duration);
			fade.setFillAfter(true);
			view.startAnimation(fade);
		}
	  
	  public void transFade(final View view, float FromAlpha,float ToAlpha , int FromXDelta, int ToXDelta, int FromYDelta, int ToYDelta, int Duration, int intOffset)
		{
			TranslateAnimation translate = new TranslateAnimation(FromXDelta, ToXDelta, FromYDelta, ToYDelta);

			// Offset, duration and fill-after are set on the returned set rather than on each
			// part, so the fade and the slide run over the same span.
			AnimationSet animation1 = ViewHelper.combineAnimations(true, new AlphaAnimation(FromAlpha, ToAlpha), translate);
			
			animation1.setStartOffset(intOffset);
			animation1.setDuration(Duration);
			animation1.setFillAfter(true);
			view.startAnimation(animation1);

		}
}
