/*
 * Builds one timed slide of the lesson. It inflates the screen layout into this view and hides
 * every child of the root container except child 7. It then paints images onto children 1 to 5 and
 * starts a fixed schedule of alpha animations, all timed from the moment the constructor runs.
 * Fades for children 7, 9, 10 and 11 go through the MyAnimation helper, while children 1 to 6 use
 * AnimatorSets kept in fields so the screen-destroy listener can cancel them. The single
 * voice-over starts at the end of the constructor.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t02.sc08;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

public class CustomViewT2Sc08 extends RelativeLayout {
	public LayoutInflater mInflater;
	public RelativeLayout rootlayout;
	public RelativeLayout rootContainer;
	
	/**
	 * Kept as fields, unlike the helper's fades, so onScreenDestroy can reach and cancel them.
	 */
	public AnimatorSet animD,animB,animC,animE,animEText,animA;
	public MyAnimation animAccess;
	/**
	 * Static voice-over ids; an index passed to setAudioHandler must fall inside this array, which
	 * has one entry, so only 0 is valid.
	 */
	public static String[] audioFileIds={"cbse_g08_s02_l09_t02_f8_vo1"};
	public static void setAudioHandler(int audioIndex) {
		MediaHelper.playAudio(audioFileIds[audioIndex]);
	}
	
	/**
	 * Maps a view id to its sound; only id 0 has a case, and any other id does nothing.
	 */
	public void playAssociatedComponents(int viewID) {
		switch (viewID) {
			case 0:
				setAudioHandler(0);
				break;
		}
	}
	
	public CustomViewT2Sc08(Context context) {
		super(context);
		mInflater = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		// Inflated with a null parent and then added to this view by hand, so the layout root's
		// own layout_ attributes are ignored.
		rootlayout = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l09_t02_sc08_activity_main,
				null);
		this.addView(rootlayout);
		animAccess=new MyAnimation();
		
		
		// findViewById finds this container only because rootlayout was added to this view just
		// above.
		rootContainer = (RelativeLayout) findViewById(R.id.rlrootSC08);
		// Every child starts invisible; child 7 is made visible again right after, so it is the
		// only thing shown at start.
		for(int i=0;i<rootContainer.getChildCount();i++){
			rootContainer.getChildAt(i).setAlpha(0.0f);
		}
		rootContainer.getChildAt(7).setAlpha(1.0f);

		// Children are addressed by index, so these calls depend on the child order in the layout
		// file; reordering the XML would put images on the wrong views.
		rootContainer.getChildAt(1).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_08_01")));
		rootContainer.getChildAt(2).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_08_06")));
		rootContainer.getChildAt(3).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_08_05")));
		rootContainer.getChildAt(4).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_08_03")));
		rootContainer.getChildAt(5).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_08_04")));

		
		
		 /*
         * Animations to replace text and Images from the pages
         */





		animAccess.runAnimationFade(rootContainer.getChildAt(7), 1f, 0f,1000, 4000);

		// Text swaps use a one-second fade each: child 7 fades out from 4s to 5s as child 9 fades
		// in, child 9 leaves at 11s, child 10 shows from 12s to 20s, and child 11 from 21s to 24s.
		animAccess.runAnimationFade(rootContainer.getChildAt(9), 0f, 1f, 1000, 4000);
		animAccess.runAnimationFade(rootContainer.getChildAt(9), 1f, 0f, 1000, 11000);
		animAccess.runAnimationFade(rootContainer.getChildAt(10), 0f, 1f, 1000, 12000);
		animAccess.runAnimationFade(rootContainer.getChildAt(10), 1f, 0f, 1000, 20000);
		animAccess.runAnimationFade(rootContainer.getChildAt(11), 0f, 1f, 1000, 21000);
		animAccess.runAnimationFade(rootContainer.getChildAt(11), 1f, 0f, 1000, 24000);

		animD=new AnimatorSet();
		ObjectAnimator animDAlphaVis = ObjectAnimator.ofFloat(rootContainer.getChildAt(1), "alpha",  0f, 1f);
		ObjectAnimator animDAlphaInvis = ObjectAnimator.ofFloat(rootContainer.getChildAt(1), "alpha",  1f, 0f);
		animD.play(animDAlphaInvis).after(animDAlphaVis);
		// setDuration on a set applies to each animation in it, so with the 500 ms delay the
		// fade-in runs from 0.5s to 4.5s and the fade-out from 4.5s to 8.5s.
		animD.setDuration(4000);
		animD.setStartDelay(500);
		animD.start();

		animB=new AnimatorSet();
		ObjectAnimator animBAlphaVis = ObjectAnimator.ofFloat(rootContainer.getChildAt(2), "alpha",  0f, 1f);
		ObjectAnimator animBAlphaInvis = ObjectAnimator.ofFloat(rootContainer.getChildAt(2), "alpha",  1f, 0f);
		animB.play(animBAlphaInvis).after(animBAlphaVis);
		// Same pattern with 2000 ms per step and a 6000 ms delay: child 2 is visible by 8s and
		// hidden again by 10s.
		animB.setDuration(2000);
		animB.setStartDelay(6000);
		animB.start();

		animC=new AnimatorSet();
		ObjectAnimator animCAlphaVis = ObjectAnimator.ofFloat(rootContainer.getChildAt(3), "alpha",  0f, 1f);
		ObjectAnimator animCAlphaInvis = ObjectAnimator.ofFloat(rootContainer.getChildAt(3), "alpha",  1f, 0f);
		animC.play(animCAlphaInvis).after(animCAlphaVis);
		// Child 3 fades in from 7.5s to 10s and out from 10s to 12.5s.
		animC.setDuration(2500);
		animC.setStartDelay(7500);
		animC.start();

		animA=new AnimatorSet();
		ObjectAnimator animAAlphaVis = ObjectAnimator.ofFloat(rootContainer.getChildAt(4), "alpha",  0f, 1f);
		ObjectAnimator animAAlphaInvis = ObjectAnimator.ofFloat(rootContainer.getChildAt(4), "alpha",  1f, 0f);
		// play(vis).before(invis) orders the pair the same way as the after form above: in from
		// 10.5s to 12.5s, out until 14.5s.
		animA.play(animAAlphaVis).before(animAAlphaInvis);
		animA.setDuration(2000);
		animA.setStartDelay(10500);
		animA.start();

		animE=new AnimatorSet();
		ObjectAnimator animEAlphaVis = ObjectAnimator.ofFloat(rootContainer.getChildAt(5), "alpha",  0f, 1f);
		// Fade-in only, so child 5 stays visible from 14s for the rest of the screen.
		animE.play(animEAlphaVis);
		animE.setDuration(2000);
		animE.setStartDelay(12000);
		animE.start();

		animEText=new AnimatorSet();
		ObjectAnimator animETextAlphaVis = ObjectAnimator.ofFloat(rootContainer.getChildAt(6), "alpha",  0f, 1f);
		animEText.play(animETextAlphaVis);
		animEText.setDuration(2000);
		// Child 6 appears last, from 24s to 26s, as child 11 fades out at 24s.
		animEText.setStartDelay(24000);
		animEText.start();



		
		// when the screen is no longer active, release the player
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
	    	// Stored in a static field of MediaHelper, so this listener replaces any listener set
	    	// by an earlier screen.
	    	@Override
	    	public void onScreenDestroy() {
	        	MediaHelper.releaseMainPlayer();
	        	// Each set is cancelled and dropped only while it is still running; a set that has
	        	// already ended is left as it is.
	        	if(animD.isRunning()){
					animD.cancel();
					animD=null;
				}
				if(animB.isRunning()){
					animB.cancel();
					animB=null;
				}
				if(animE.isRunning()){
					animE.cancel();
					animE=null;
				}
				if(animA.isRunning()){
					animA.cancel();
					animA=null;
				}
				if(animC.isRunning()){
					animC.cancel();
					animC=null;
				}
				if(animEText.isRunning()){
					animEText.cancel();
					animEText=null;
				}
	    	} 
		};
		
		// Starts the voice-over through case 0 after all animations are scheduled, so sound and
		// animation begin together.
		playAssociatedComponents(0);
		MediaHelper.triggerRedraw();
	}
}
