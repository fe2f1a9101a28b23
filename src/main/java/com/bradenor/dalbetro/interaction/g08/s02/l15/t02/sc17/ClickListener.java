/*
 * Runs the experiment screen's controls. Each experiment id in onClick first clears pending work
 * and plays a click sound. It then reveals that experiment's panels through ViewAnimation and
 * queues narration 800 ms later. Releasing a touch on image[0] resets the screen and re-enables
 * the three buttons. The field first is shared with the completion callback in playAudio, but only
 * experiment 1 and experiment1_2 narrate through that method, so only their clips react to it.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t02.sc17;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener{
	public Context mContext;
	public MSView msView;
	public RelativeLayout[] relative;
	/**
	 * Set just before narration starts, and read only when a clip played through playAudio
	 * finishes: 1 arms relative[15] and 2 chains a follow-up clip.
	 */
	public int first;

	public TextView[] text;
	public ImageView[] arrow;
	public ImageView[] image;
	public ViewAnimation viewAnimation = new ViewAnimation();
	
	public ClickListener(MSView msView, final RelativeLayout[] relative, final TextView[] text, final ImageView[] image,
			Context context) {
		this.mContext = context;
		this.msView = msView;
		this.relative = relative;
		this.image = image;
		this.text = text;
		// Returning true consumes the gesture, which is what lets this listener receive the
		// ACTION_UP after ACTION_DOWN; image[1] acts as a pressed overlay between the two.
		image[0].setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View view, MotionEvent motion) {
				switch(motion.getAction()){
				case MotionEvent.ACTION_DOWN:
					image[1].setVisibility(View.VISIBLE);
					break;
				case MotionEvent.ACTION_UP:
					// Pending msView work and the main player are released before the sound
					// effect, and disableButtons(2) undoes the disabling done in onClick.
					msView.disposeAll();
					MediaHelper.releaseMainPlayer();
					MediaHelper.playSfx();
					clearAnimation();
					disableButtons(2);
					image[1].setVisibility(View.INVISIBLE);
					break;
				}
				return true;
			}
			
		});
		
	}
	// 1 disables the three experiment buttons, 2 enables them again
	private void disableButtons(int i) {
		if(i==1){text[0].setEnabled(false);
		text[1].setEnabled(false);
		text[2].setEnabled(false);}
		else if (i==2){
			text[0].setEnabled(true);
			text[2].setEnabled(true);
			text[1].setEnabled(true);
			
		}
	}
	/**
	 * Panels 9 to 11 slide in from a distance of -500 scaled units with delay1 of 0, 200 and 400,
	 * so they arrive one after another. The images fade in at 1000, 5000 and 10000 ms, and
	 * relative[15] slides up last with delay1 15500.
	 */
	private void experiment1(){
		relative[3].setVisibility(View.VISIBLE);
		relative[4].setVisibility(View.VISIBLE);
		viewAnimation.alphaTrans(relative[9], 1, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-500),0, 500, 0, 500, 0);
		viewAnimation.alphaTrans(relative[10], 1, 1,0,0,MkWidgetUtil.getDpAsPerResolutionX(-500),	0, 500, 200,500,200);
		viewAnimation.alphaTrans(relative[11], 1, 1,0,0,MkWidgetUtil.getDpAsPerResolutionX(-500),	0, 500, 400,500,400);
		viewAnimation.alphaanimation(image[2], 500, 0, 1, 1, 1000);
		text[4].setText("Experiment 1");
		viewAnimation.alphaanimation(image[3], 500, 0, 1, 1, 5000);
		viewAnimation.alphaanimation(image[4], 500, 0, 1, 1, 10000);
		viewAnimation.alphaTrans(text[5], 1, 1,0,0, MkWidgetUtil.getDpAsPerResolutionX(500), 0,500, 1400,1000,12500);
		viewAnimation.alphaTrans(text[6], 1, 1,0,0, MkWidgetUtil.getDpAsPerResolutionX(500), 0,500, 1400,1000,6000);
		viewAnimation.alphaTrans(text[7], 1, 1,0,0, MkWidgetUtil.getDpAsPerResolutionX(500), 0,500, 1400,1000,10500);
		viewAnimation.alphaTrans(relative[15], 1, 1,0,0, MkWidgetUtil.getDpAsPerResolutionX(500), 0,500, 1400,1000,15500);
		
	}
	/**
	 * Removing the listener from relative[15] stops repeat taps, and panel 8 replaces panel 7.
	 * Setting first to 2 before the clip makes its completion play f06a3. The last call slides
	 * relative[15] downward by 500 scaled units in 100.
	 */
	private void experiment1_2(){
		first=2;
		relative[15].setOnClickListener(null);
		relative[8].setVisibility(View.VISIBLE);
		relative[7].setVisibility(View.INVISIBLE);
		playAudio("cbse_g08_s02_l15_t02_f06a2");
		viewAnimation.alphaTrans(relative[12], 1, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-500),0, 500, 0, 500, 0);
		viewAnimation.alphaTrans(relative[13], 1, 1,0,0,MkWidgetUtil.getDpAsPerResolutionX(-500),	0, 500, 200,500,200);
		viewAnimation.alphaTrans(relative[14], 1, 1,0,0,MkWidgetUtil.getDpAsPerResolutionX(-500),	0, 500, 400,500,400);
		viewAnimation.alphaanimation(image[5], 500, 0, 1, 1, 1000);
		text[4].setText("Experiment 1");
		viewAnimation.alphaanimation(image[6], 500, 0, 1, 1, 5000);
		viewAnimation.alphaanimation(image[7], 500, 0, 1, 1, 10000);
		viewAnimation.alphaTrans(text[8], 1, 1,0,0, MkWidgetUtil.getDpAsPerResolutionX(500), 0,500, 1400,1000,2000);
		viewAnimation.alphaTrans(text[9], 1, 1,0,0, MkWidgetUtil.getDpAsPerResolutionX(500), 0,500, 1400,1000,7000);
		viewAnimation.alphaTrans(text[10], 1, 1,0,0, MkWidgetUtil.getDpAsPerResolutionX(500), 0,500, 1400,1000,10500);
		viewAnimation.alphaTrans(relative[15], 1, 1, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(500),500, 1400, 100,0);
		
	}
	/**
	 * Uses the same pattern as experiment1 on panel 5: image[8] fades at 1000 ms, text[11] at 2000
	 * ms, and text[12] slides in with delay1 3600.
	 */
	private void experiment2(){
		relative[3].setVisibility(View.VISIBLE);
		relative[5].setVisibility(View.VISIBLE);
		viewAnimation.alphaanimation(image[8], 500, 0, 1, 1, 1000);
		viewAnimation.alphaanimation(text[11], 500, 0, 1, 1, 2000);
		viewAnimation.alphaTrans(text[12], 1, 1,0,0, MkWidgetUtil.getDpAsPerResolutionX(500), 0,500, 1400,1000,3600);
	}
	private void experiment3(){
		relative[3].setVisibility(View.VISIBLE);
		relative[6].setVisibility(View.VISIBLE);
		viewAnimation.alphaanimation(image[9], 500, 0, 1, 1, 1000);
		viewAnimation.alphaanimation(text[13], 500, 0, 1, 1, 2000);
		viewAnimation.alphaTrans(text[14], 1, 1,0,0, MkWidgetUtil.getDpAsPerResolutionX(500), 0,500, 1400,1000,4000);
	}
	/**
	 * Restores the pre-experiment layout, hiding panels 3 to 6 and 8 and showing 7, which undoes
	 * experiment1_2's swap.
	 */
	public void clearAnimation() {
		relative[3].setVisibility(View.INVISIBLE);
		relative[4].setVisibility(View.INVISIBLE);
		relative[5].setVisibility(View.INVISIBLE);
		relative[6].setVisibility(View.INVISIBLE);
		relative[7].setVisibility(View.VISIBLE);
		relative[8].setVisibility(View.INVISIBLE);
		
	}
	/**
	 * Runs from the completion callback when first is 1, so relative[15] reacts to taps only after
	 * experiment 1's narration has ended.
	 */
	public void click() {
		relative[15].setOnClickListener(this);
	}
		@Override
		public void onClick(View v) {
			// Experiments 1 and 2 break out to the shared disableButtons(1) at the end. Experiment
			// 3 disables the buttons itself and returns, and combTap and unknown ids leave the
			// buttons as they are.
			switch(v.getId()){
			case R.id.experiment1Click:
				msView.disposeAll();
				MediaHelper.playSfx();
				first=1;
				msView.postThreadDelayed(new Runnable() {
					@Override
					public void run() {
						playAudio("cbse_g08_s02_l15_t02_f06a1");
					}
				}, 800);
				experiment1();
				break;
			case R.id.experiment2Click:
				msView.disposeAll();
				MediaHelper.playSfx();
				first=2;
				msView.postThreadDelayed(new Runnable() {
					@Override
					public void run() {
						MediaHelper.playAudio("cbse_g08_s02_l15_t02_f06b");
					}
				}, 800);
				experiment2();
				break;
			case R.id.experiment3Click:
				msView.disposeAll();
				MediaHelper.playSfx();
				first=0;
				msView.postThreadDelayed(new Runnable() {
					@Override
					public void run() {
						MediaHelper.playAudio("cbse_g08_s02_l15_t02_f06c");
					}
				}, 800);
				disableButtons(1);
				experiment3();
				return;
			case R.id.combTap:
				msView.disposeAll();
				MediaHelper.playSfx();
				first=0;
				experiment1_2();
				return;
			default:
				return;
			}
			disableButtons(1);
		}
		/**
		 * The value of first is read when the clip ends, not when it starts. For example,
		 * experiment 1 sets first to 1, so when f06a1 finishes click() arms relative[15].
		 */
		public void playAudio(String name){
			MediaHelper.playMusic(name, new MediaPlayer.OnCompletionListener() {
				
				@Override
				public void onCompletion(MediaPlayer mp) {
					switch(first){
					case 1:
						click();
						break;
					case 2:
						MediaHelper.playAudio("cbse_g08_s02_l15_t02_f06a3");
					}
				}
			});
			
		}
	}
