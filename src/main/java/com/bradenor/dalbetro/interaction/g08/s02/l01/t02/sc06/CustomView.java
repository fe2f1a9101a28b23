/*
 * Fills the screen with a background image that, after six seconds, slowly zooms to double size
 * toward a point right of and below its centre, and plays narration 800 ms after the view is
 * built. The pending narration is kept in audioThread so that detaching from the window can cancel
 * it and release the player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t02.sc06;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

public class CustomView extends RelativeLayout {

	private  LayoutInflater mInflater;
	private  RelativeLayout rootContainer;
	public Handler handler = new Handler();
	public Handler frameHandler = new Handler();
	public Runnable audioThread = null;
	public Runnable frameThread = null;
	
	
	
	
	public CustomView(Context context) {
		super(context);
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l01_t02_sc06, null);
		addView(rootContainer);
		
		int bgBtnid = R.id.s2l2t2s6bg;
		final View bgBtns = rootContainer.findViewById(bgBtnid);
		bgBtns.setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadJpgBitmap("t2_05")));
		
		  Animation scale = null;
		  float fromPivotX = .8f;
		  float fromPivotY = .7f;
     
	        // Scales both axes from 1 to 2 around the point 80% across and 70% down the view's own
	        // size, so that spot stays fixed while the rest grows outward.
	        scale = new ScaleAnimation(1,2,1,2,Animation.RELATIVE_TO_SELF,fromPivotX,Animation.RELATIVE_TO_SELF,fromPivotY);
	        // Waits 6000 ms, then runs for 5000 ms, ending 11 seconds after start; fill-after
	        // keeps the doubled size instead of snapping back.
	        scale.setDuration(5000);
	        scale.setStartOffset(6000);
	        scale.setFillAfter(true);
	        bgBtns.startAnimation(scale);
		    
	        
	        MediaHelper.triggerRedraw();
		  setAudioHandler("cbse_g08_s02_l01_t03_sc06audio");
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removing the queued runnable keeps narration from starting after the view has left the
		// window.
		handler.removeCallbacks(audioThread);
		MediaHelper.releaseMainPlayer();
	}
	public void playAudio(String name){
		MediaHelper.playAudio(name);	
	}

	/**
	 * Releases any playing sound and drops an earlier queued runnable first, so at most one
	 * narration is pending at a time.
	 */
	public void setAudioHandler(final String audioName) {
			MediaHelper.releaseMainPlayer();
			 handler.removeCallbacks(audioThread);
			audioThread = new Runnable() {
				@Override
				public void run() {
					playAudio(audioName);
				}};			
			handler.postDelayed(audioThread, 800);
	}
	
	
}
