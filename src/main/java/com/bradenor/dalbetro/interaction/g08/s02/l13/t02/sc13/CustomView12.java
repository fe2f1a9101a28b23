/*
 * Animates a male and a female vocal panel in a timed sequence while playing one narration track.
 * The constructor inflates the layout, loads four images, hides them, and places the labels off
 * screen. Each step is scheduled by its start delay: images fade in, panels rise at 3000 ms, each
 * panel flips to its second image at 5000 ms, side labels slide in at 5500 ms, and lower labels
 * rise at 9200 ms. `playAudio` then plays `audioFileIds` in order through completion callbacks.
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

public class CustomView12 extends MSView {


	public RelativeLayout rootContainer;

	public RelativeLayout maleVocalREL;
	public RelativeLayout femaleVocalREL;

	public TextView deeperSoundTxtVwsc12,shrillersoundTxtVwsc12;
	public TextView MaleVocalTxtVwsc11, FemaleVocalTxtVwsc11;
	public ImageView MaleVocalOneImgVw12, FeMaleVocalOneImgVw12, MaleVocalTwoImgVw12, FeMaleVocalTwoImgVw12;


	/**
	 * Replaced on each `flipCard` call, so it holds the female panel's flip after the constructor.
	 */
	public FlipAnimation flipAnimation12;
	public Context context;
	private LayoutInflater mInflater;

	/**
	 * With one id, the completion listener stops after the first track.
	 */
	public static String[] audioFileIds = new String[]{"cbse_g08_s02_l13_t02_sc12_12"};

	public AnimatorSet animI12, animTrans12;

	public int currentTrack = 0;
	public CustomView12(Context context) 
	{
		super(context);
		this.context = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent, the root's layout_* attributes are not applied; `addView` must come
		// before the later `findViewById` calls, which search this view's children.
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l13_t02_sc12a, null);
		addView(rootContainer);

		maleVocalREL = (RelativeLayout) rootContainer.findViewById(R.id.relMALEVOCAL);
		femaleVocalREL = (RelativeLayout) rootContainer.findViewById(R.id.relFEMALEVOCAL);


		deeperSoundTxtVwsc12 = (TextView) findViewById(R.id.txtvMaleDeepersc12);
		shrillersoundTxtVwsc12 = (TextView) findViewById(R.id.txtvFemaleshrillersc12);

		MaleVocalTxtVwsc11 = (TextView) findViewById(R.id.txtvMaleVocalsc12);
		FemaleVocalTxtVwsc11 = (TextView) findViewById(R.id.txtvFemaleVocalsc12);


		MaleVocalOneImgVw12 = (ImageView) findViewById(R.id.ivMaleVCsc12One);
		MaleVocalOneImgVw12.setImageBitmap(MediaHelper.loadImage("t2_12_02"));
		FeMaleVocalOneImgVw12 = (ImageView) findViewById(R.id.ivFemaleVCsc12One);	
		FeMaleVocalOneImgVw12.setImageBitmap(MediaHelper.loadImage("t2_12_04"));

		MaleVocalTwoImgVw12 = (ImageView) findViewById(R.id.ivMaleVCsc12Two1111);	
		MaleVocalTwoImgVw12.setImageBitmap(MediaHelper.loadImage("t2_12_01"));	
		FeMaleVocalTwoImgVw12 = (ImageView) findViewById(R.id.ivFemaleVCsc12Two1111);	
		FeMaleVocalTwoImgVw12.setImageBitmap(MediaHelper.loadImage("t2_12_03"));

		MaleVocalTwoImgVw12.setAlpha(0f);
		FeMaleVocalTwoImgVw12.setAlpha(0f);
		MaleVocalOneImgVw12.setAlpha(0f);
		FeMaleVocalOneImgVw12.setAlpha(0f);
		// These are raw pixel positions that keep labels off screen until their slides, which
		// start from scaled values.
		MaleVocalTxtVwsc11.setX(-500f);
		FemaleVocalTxtVwsc11.setX(1000f);
		shrillersoundTxtVwsc12.setY(1000f);
		deeperSoundTxtVwsc12.setY(1000f);


		// Fade in the images
		runAnimationFade(MaleVocalTwoImgVw12,0,1,500,800);
		// The "Two" images appear at 800 ms and the "One" images at 1000 ms, each over 500 ms.
		runAnimationFade(FeMaleVocalTwoImgVw12,0,1,500,800);
		runAnimationFade(MaleVocalOneImgVw12,0,1,500,1000);
		runAnimationFade(FeMaleVocalOneImgVw12,0,1,500,1000);


		// Both panels rise 40 raw pixels, from 100 to 60, between 3000 and 3500 ms; these values
		// are not scaled.
		runAnimationTrans(maleVocalREL, "y", 500, 3000, 100f,
				60f);
		runAnimationTrans(femaleVocalREL, "y", 500, 3000, 100f,
				60f);



		// The labels enter from opposite sides at 5500 ms, just after the flips start.
		runAnimationTrans(MaleVocalTxtVwsc11, "x", 500, 5500, MkWidgetUtil.getDpAsPerResolutionX(-500),
				MkWidgetUtil.getDpAsPerResolutionX(158));

		// Both lower labels rise together at 9200 ms to the same scaled Y of 440.
		runAnimationTrans(deeperSoundTxtVwsc12, "y", 500, 9200, MkWidgetUtil.getDpAsPerResolutionX(1000),
				MkWidgetUtil.getDpAsPerResolutionX(440));



		runAnimationTrans(FemaleVocalTxtVwsc11, "x", 500, 5500, MkWidgetUtil.getDpAsPerResolutionX(1000),
				MkWidgetUtil.getDpAsPerResolutionX(648));

		runAnimationTrans(shrillersoundTxtVwsc12, "y", 500, 9200, MkWidgetUtil.getDpAsPerResolutionX(1000),
				MkWidgetUtil.getDpAsPerResolutionX(440));






		// Each flip runs from 5000 to 5700 ms on its panel container, turning from the "Two" image
		// to the "One" image.
		flipCard(MaleVocalTwoImgVw12, MaleVocalOneImgVw12, maleVocalREL,5000);
		flipCard(FeMaleVocalTwoImgVw12, FeMaleVocalOneImgVw12,femaleVocalREL,5000);



		// Releases the main player when the screen is destroyed, which stops the track.
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
			}
		};
		MediaHelper.triggerRedraw();
		playAudio();
	}

	// Flips the container from the top image to the one below it
	private void flipCard(View imageOnTop, View imageBelow, View container,int startOffset) {
		// A view Animation runs on `container`; `setStartOffset` delays it, like the start delays
		// of the AnimatorSets.
		flipAnimation12 = new FlipAnimation(imageOnTop, imageBelow);
		flipAnimation12.setStartOffset(startOffset);
		flipAnimation12.setDuration(700);
		container.startAnimation(flipAnimation12);
	}

	// Plays the audio tracks one after another
	private void playAudio() {
		// With one track: the first completion releases the player, sets `currentTrack` to 1,
		// fails the check (1 < 1), and ends.
		MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.releaseMainPlayer();

				currentTrack++;
				if (currentTrack < audioFileIds.length) {
					playAudio();
				}
			}
		};
		MediaHelper.playMusic(audioFileIds[currentTrack], listener);

	}

	/**
	 * Cancels only the last fade set and the last move set; the flip animations are not touched.
	 */
	public void clearMyAnimation()
	{
		animTrans12.cancel();
		animI12.cancel();
	}

	/**
	 * Each call creates, configures and starts a new set, then overwrites `animI12` with it.
	 */
	public void runAnimationFade( View imageView, float startAlpha,float endAlpha,int duration,int startDelay )
	{
		animI12 = new AnimatorSet();
		ObjectAnimator anim3 = ObjectAnimator.ofFloat(imageView,"alpha",startAlpha,endAlpha );
		animI12.play(anim3);
		animI12.setDuration(duration);
		animI12.setStartDelay(startDelay);
		animI12.start();
	}


	/**
	 * The property name is passed to the animator, which resolves it to the view's setter, such as
	 * `setX` or `setY`.
	 */
	public void runAnimationTrans( View screenComponent, String attribute,int duration,int startDelay,float startLocation,float endLocation )
	{
		animTrans12 = new AnimatorSet();
		ObjectAnimator anim2 = ObjectAnimator.ofFloat(screenComponent,attribute,
				startLocation,endLocation);
		animTrans12.play(anim2);
		animTrans12.setDuration(duration);
		animTrans12.setStartDelay(startDelay);
		animTrans12.start();
	}




}
