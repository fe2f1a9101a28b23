/*
 * Runs a second timed slide. It inflates its layout, paints images on children 1 to 4, hides
 * children 2 to 7, and schedules one-second fades that swap images and text over about 16.5
 * seconds. Two voice-over tracks play back to back, chained through a MediaPlayer completion
 * callback that advances currentTrack. On screen destroy only the main player is released.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t02.sc09;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

public class CustomViewT2Sc09 extends RelativeLayout {
	public LayoutInflater mInflater;
	public RelativeLayout rootlayout;
	public RelativeLayout rootContainer;
	/**
	 * Played in array order, with currentTrack as the index into this array.
	 */
	public static String[] audioFileIds={"cbse_g08_s02_l09_t02_f9_vo1","cbse_g08_s02_l09_t02_f9_vo2"};
	public int currentTrack=0;

	public CustomViewT2Sc09(Context context) {
		super(context);
		mInflater = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		rootlayout = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l09_t02_sc09,
				null);
		this.addView(rootlayout);
		rootContainer = (RelativeLayout) findViewById(R.id.rlrootSC09);
		rootContainer.getChildAt(1).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_09_01")));
		rootContainer.getChildAt(2).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_09_02")));
		rootContainer.getChildAt(3).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_09_03")));
		rootContainer.getChildAt(4).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_09_04")));
		// Child 1 keeps its alpha, so it is the image shown at start, and child 0 is left
		// untouched.
		for(int i=2;i<=7;i++){
			rootContainer.getChildAt(i).setAlpha(0.0f);
		}
        /*
         * Animations to replace text and Images from the pages
         */


        runAnimationFade(rootContainer.getChildAt(5), 0f, 1f, 1000, 2500);



        // Timeline in seconds from construction: child 5 text shows at 2.5 and leaves at 6.6. At
        // 7, child 1 gives way to child 2 and text child 6. At 9.5, child 2 gives way to child 3.
        // At 13, children 3 and 6 fade out while child 4 fades in, and child 7 appears at 15.5.
        runAnimationFade(rootContainer.getChildAt(1), 1f, 0f, 1000, 7000);
        runAnimationFade(rootContainer.getChildAt(5), 1f, 0f, 1000, 6600);
        runAnimationFade(rootContainer.getChildAt(2), 0f, 1f, 1000, 7000);
		runAnimationFade(rootContainer.getChildAt(6), 0f, 1f, 1000, 7000);
        runAnimationFade(rootContainer.getChildAt(2), 1f, 0f, 1000, 9500);
		runAnimationFade(rootContainer.getChildAt(3), 0f, 1f, 1000, 9500);
		runAnimationFade(rootContainer.getChildAt(3), 1f, 0f, 1000, 13000);
		runAnimationFade(rootContainer.getChildAt(4), 0f, 1f, 1000, 13000);
		runAnimationFade(rootContainer.getChildAt(6), 1f, 0f, 1000, 13000);
		runAnimationFade(rootContainer.getChildAt(7), 0f, 1f, 1000, 15500);


		// when the screen is no longer active, release the player
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
			// Replaces MediaHelper's static listener; unlike CustomViewT2Sc08, this view keeps no
			// animators to cancel.
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
			}
		};
		playAudio();
		MediaHelper.triggerRedraw();
	}
	/**
	 * Plays audioFileIds[currentTrack]; when it finishes, the listener frees the player, moves to
	 * the next index and calls playAudio again while one remains. With two ids, tracks 0 and 1
	 * play, then currentTrack reaches 2 and playback stops.
	 */
	private void playAudio() {
		MediaPlayer.OnCompletionListener onCompletionListener =
			new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp){
				// The finished track's player is released before the next track is requested.
				MediaHelper.releaseMainPlayer();
				currentTrack++;
				if(currentTrack<audioFileIds.length){
					playAudio();
				}
			}
		  };
		MediaHelper.playMusic(audioFileIds[currentTrack], onCompletionListener);
	}
    /**
     * Same logic as MyAnimation.runAnimationFade, kept local to this view: a single alpha
     * animator, started at once with its start delay.
     */
    public void runAnimationFade(View vw,float alphaStart,float alphaEnd,int duration,int delay){
        AnimatorSet animFadeInOut=new AnimatorSet();
        ObjectAnimator animGoat1AlphaVis = ObjectAnimator.ofFloat(vw, "alpha",  alphaStart, alphaEnd);
        animFadeInOut.play(animGoat1AlphaVis);
        animFadeInOut.setDuration(duration);
        animFadeInOut.setStartDelay(delay);
        animFadeInOut.start();

    }
}
