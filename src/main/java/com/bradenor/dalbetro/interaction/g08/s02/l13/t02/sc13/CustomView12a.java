/*
 * Builds an animated screen that inflates a layout into this view, loads four images and six
 * captions, and moves the captions to their start positions or hides them. It then schedules every
 * fade and slide up front by start delay while the audio list plays. runAnimationFade and
 * runAnimationTrans each start a new AnimatorSet and store it in a shared field, replacing the
 * previous one. playAudio steps through audioFileIds using currentTrack and advances on each
 * completion. A screen-destroy listener releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t02.sc13;

import android.animation.AnimatorSet;
import com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc13.FlipAnimation;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView12a extends MSView{

	public Context context;
	private LayoutInflater mInflater;
	public RelativeLayout rootContainer,maleVocalREL,femaleVocalREL;
	public TextView deeperSoundTxtVwsc12,shrillersoundTxtVwsc12,MaleVocalTxtVwsc12,FemaleVocalTxtVwsc12,longerFoldsTxtVwsc12,shorterfoldsTxtvwSc12;
	public ImageView MaleVocalOneImgVw12,FeMaleVocalOneImgVw12,MaleVocalTwoImgVw12,FeMaleVocalTwoImgVw12;
	public AnimatorSet animI12,animTrans12;
	public FlipAnimation flipAnimation12;

/**
 * Index of the track now playing in audioFileIds; it starts at 0 and only the completion listener
 * increments it.
 */
public int currentTrack=0; 

/**
 * With one entry, the first completion sets currentTrack to 1, which is not below the length, so
 * playback stops after that track.
 */
public static String[] audioFileIds={"cbse_g08_s02_l13_t02_sc12_12"};
	public CustomView12a(Context context) {
		super(context);
		
		this.context = context;
		
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Inflated with no parent and then attached by addView on the next line.
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l13_t02_sc12a, null);
	
		addView(rootContainer);
		maleVocalREL=(RelativeLayout) rootContainer.findViewById(R.id.relMALEVOCAL);
		femaleVocalREL=(RelativeLayout) rootContainer.findViewById(R.id.relFEMALEVOCAL);
		deeperSoundTxtVwsc12=(TextView) findViewById(R.id.txtvMaleDeepersc12);
		shrillersoundTxtVwsc12=(TextView) findViewById(R.id.txtvFemaleshrillersc12);
		MaleVocalTxtVwsc12=(TextView) findViewById(R.id.txtvMaleVocalsc12);
		FemaleVocalTxtVwsc12=(TextView) findViewById(R.id.txtvFemaleVocalsc12);
		longerFoldsTxtVwsc12=(TextView) findViewById(R.id.txtvLongerfoldssc12);
		shorterfoldsTxtvwSc12=(TextView) findViewById(R.id.txtvshorterfoldssc12);
		MaleVocalOneImgVw12=(ImageView) findViewById(R.id.ivMaleVCsc12One);
		FeMaleVocalOneImgVw12=(ImageView) findViewById(R.id.ivFemaleVCsc12One);
		MaleVocalTwoImgVw12=(ImageView) findViewById(R.id.ivMaleVCsc12Two1111);
		FeMaleVocalTwoImgVw12=(ImageView) findViewById(R.id.ivFemaleVCsc12Two1111);
		
		MaleVocalOneImgVw12.setImageBitmap(MediaHelper.loadImage("t2_12_02"));
		FeMaleVocalOneImgVw12.setImageBitmap(MediaHelper.loadImage("t2_12_04"));
		MaleVocalTwoImgVw12.setImageBitmap(MediaHelper.loadImage("t2_12_01"));
		FeMaleVocalTwoImgVw12.setImageBitmap(MediaHelper.loadImage("t2_12_03"));
		MaleVocalTwoImgVw12.setAlpha(0);
		FeMaleVocalTwoImgVw12.setAlpha(0);
		MaleVocalOneImgVw12.setAlpha(0);
		FeMaleVocalOneImgVw12.setAlpha(0);
		shorterfoldsTxtvwSc12.setAlpha(0);
		longerFoldsTxtVwsc12.setAlpha(0);
		// Parks the captions off screen, 1000 px left, right or below, until their slide
		// animations start after their delays.
		MaleVocalTxtVwsc12.setX(-1000.0F);
		FemaleVocalTxtVwsc12.setX(1000.0F);
		shrillersoundTxtVwsc12.setY(1000.0F);
		deeperSoundTxtVwsc12.setY(1000.0F);
		
		// Timeline in ms, each step 500 long: the second image pair fades in at 800 and the first
		// pair at 1000.
		runAnimationFade(MaleVocalTwoImgVw12, 0, 1, 500, 800);
		runAnimationFade(FeMaleVocalTwoImgVw12, 0, 1, 500, 800);
		runAnimationFade(MaleVocalOneImgVw12, 0, 1, 500, 1000);
		runAnimationFade(FeMaleVocalOneImgVw12, 0, 1, 500, 1000);
		// At 5500 the vocal captions slide in horizontally, and at 9200 the sound captions rise.
		// Positions are scaled by MkWidgetUtil before use.
		runAnimationTrans(MaleVocalTxtVwsc12,"x",500,5500, MkWidgetUtil.getDpAsPerResolutionX(-500), MkWidgetUtil.getDpAsPerResolutionX(142));
		runAnimationTrans(deeperSoundTxtVwsc12,"y",500,9200, MkWidgetUtil.getDpAsPerResolutionX(1000), MkWidgetUtil.getDpAsPerResolutionX(405));
		runAnimationTrans(FemaleVocalTxtVwsc12,"x",500,5500, MkWidgetUtil.getDpAsPerResolutionX(1000), MkWidgetUtil.getDpAsPerResolutionX(595));
		runAnimationTrans(shrillersoundTxtVwsc12,"y",500,9200, MkWidgetUtil.getDpAsPerResolutionX(1000), MkWidgetUtil.getDpAsPerResolutionX(405));
		// At 5000 the first images fade in again from 0 while the second images fade out, swapping
		// the pair shown.
		runAnimationFade(FeMaleVocalOneImgVw12, 0, 1, 500, 5000);
		runAnimationFade(FeMaleVocalTwoImgVw12, 1, 0, 500, 5000);
		runAnimationFade(MaleVocalOneImgVw12, 0, 1, 500, 5000);
		runAnimationFade(MaleVocalTwoImgVw12, 1, 0, 500, 5000);
		// Fold captions appear last, at 12700.
		runAnimationFade(shorterfoldsTxtvwSc12, 0, 1, 500, 12700);
		runAnimationFade(longerFoldsTxtVwsc12, 0, 1, 500, 12700);

		// Releases the main player when the screen is destroyed, so audio does not outlive the
		// screen.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
			}
		});

	MediaHelper.triggerRedraw();
		playAudio();

	}
	

	  /**
	   * Builds a FlipAnimation between c and d, delays it by i ms, runs it for 700 ms on e, and
	   * keeps it in flipAnimation12.
	   */
	  private void flipCard(View c, View d, View e, int i) 
	  {
    	flipAnimation12 = new FlipAnimation(c, d);
    	flipAnimation12.setStartOffset(i);
    	flipAnimation12.setDuration(700);
    	e.startAnimation(flipAnimation12);
    }
   
	// plays the tracks one after another
	private void playAudio() {
		MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Releases the finished player before the next track is requested.
				MediaHelper.releaseMainPlayer();
				currentTrack++;
				if (currentTrack<audioFileIds.length)
					playAudio();
			}
		};
		// Only reached while currentTrack is below audioFileIds.length: the constructor calls this
		// with 0, and the listener checks the bound first.
		MediaHelper.playMusic(audioFileIds[currentTrack], listener);
	}

	/**
	 * Cancels only the sets still held in the fields, the most recent fade and the most recent
	 * slide. Sets started earlier keep running.
	 */
	public void clearMyAnimation()
	{
		animTrans12.cancel();
		animI12.cancel();
	}
	 public void runAnimationFade(View view,float startV,float endV,int duration,int startDelay)
		{
			animI12 = new AnimatorSet();
			ObjectAnimator alpha1 = ObjectAnimator.ofFloat(view, "alpha",startV,endV);
			animI12.play(alpha1);
			animI12.setDuration(duration);
			animI12.setStartDelay(startDelay);
			animI12.start();
		}

		//run the animation to move
		public void runAnimationTrans(View view,String property,int duration,int startDelay,float startV,float endV)
		{
			animTrans12 = new AnimatorSet();
			// ObjectAnimator resolves the property name to its setter, so "x" drives setX and "y"
			// drives setY.
			ObjectAnimator translateX1 = ObjectAnimator.ofFloat(view, property, startV,endV);
			animTrans12.play(translateX1);
			animTrans12.setDuration(duration);
			animTrans12.setStartDelay(startDelay);
			animTrans12.start();
		}
	
}
