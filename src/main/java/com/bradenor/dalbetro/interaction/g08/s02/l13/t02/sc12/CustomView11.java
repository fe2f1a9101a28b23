/*
 * Builds a timed animation scene with audio for two sound sources, one shriller and one deeper.
 * The constructor inflates the layout, loads the images and hides most views. It then schedules
 * every fade and move as its own AnimatorSet, each with a fixed start delay measured from
 * construction. The shriller pair moves at 8000 ms and the deeper pair at 11000 ms, while a text
 * panel slides in and out around them. Last, it starts `playAudio`, which plays the entries of
 * `audioFileIds` in order by chaining on each track's completion.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t02.sc12;

import android.animation.AnimatorSet;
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

public class CustomView11 extends MSView {

	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	public RelativeLayout frame1RELsc11,frame2RELsc11,txtRELsc11;
	public ImageView linesc11, soundSrc1sc11, soundSrc2sc11, headShrillerImgVw, headDeeperImgVw, burbshrillerImgVw11, burbdeeperImgVw11;
	public TextView deeperSoundTxtVwsc11, shrillersoundTxtVwsc11, pitchTxtVwsc11, lowFreqTxtVwsc11, highFreqTxtVwsc11;
	public Context context;

	/**
	 * Track ids played in array order by `playAudio`, indexed by `currentTrack`.
	 */
	public static String[] audioFileIds = new String[]{"cbse_g08_s02_l13_t02_sc11_11a",
			"cbse_g08_s02_l13_t02_sc12_11b"};

	/**
	 * Each helper call replaces these fields, so after the constructor they hold only the last
	 * fade set and the last move set it created.
	 */
	public AnimatorSet animI11, animTrans11;

	/**
	 * Index of the track now playing; it only increases, so the sequence plays once per view
	 * instance.
	 */
	public int currentTrack = 0;

	public CustomView11(Context context1) 
	{
		super(context1);
		context= context1;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent, the inflated root's own layout_* attributes are not applied, so
		// `addView` gives it default layout params.
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l13_t02_sc11a, null);
		addView(rootContainer);

		txtRELsc11 = (RelativeLayout) rootContainer.findViewById(R.id.reltxtsc11);
		frame1RELsc11 = (RelativeLayout) rootContainer.findViewById(R.id.reluppersc11);
		frame2RELsc11 = (RelativeLayout) rootContainer.findViewById(R.id.rellowersc11);

		linesc11 = (ImageView) findViewById(R.id.ivLINESC11);
		soundSrc1sc11 = (ImageView) findViewById(R.id.ivSOUNDSRCSC11);
		soundSrc1sc11.setImageBitmap(MediaHelper.loadImage("t2_11_02"));
		soundSrc2sc11 = (ImageView) findViewById(R.id.ivSOUND2SrcF2sc08);
		soundSrc2sc11.setImageBitmap(MediaHelper.loadImage("t2_11_03"));
		burbdeeperImgVw11 = (ImageView) findViewById(R.id.ivBURBDEEPERsc11);
		burbdeeperImgVw11.setImageBitmap(MediaHelper.loadImage("t2_11_04"));

		burbshrillerImgVw11 = (ImageView) findViewById(R.id.ivBURBSHRILLERsc11);
		burbshrillerImgVw11.setImageBitmap(MediaHelper.loadImage("t2_11_04"));
		deeperSoundTxtVwsc11 = (TextView) findViewById(R.id.txtvdeepersc11);
		shrillersoundTxtVwsc11 = (TextView) findViewById(R.id.txtvshriilersc11);

		headShrillerImgVw = (ImageView) findViewById(R.id.ivheadSHRILLERsc11);
		headShrillerImgVw.setImageBitmap(MediaHelper.loadImage("t2_11_01"));
		headDeeperImgVw = (ImageView) findViewById(R.id.ivheadDEEPERsc11);
		headDeeperImgVw.setImageBitmap(MediaHelper.loadImage("t2_11_01"));

		lowFreqTxtVwsc11 = (TextView) findViewById(R.id.txtvlowfreqsc11);
		highFreqTxtVwsc11 = (TextView) findViewById(R.id.txtvhighfreqsc11);
		pitchTxtVwsc11 = (TextView) findViewById(R.id.txtvpichsc011);


		// Initial state: hidden views and text panel off screen
		soundSrc1sc11.setAlpha(0f);
		soundSrc2sc11.setAlpha(0f);
		txtRELsc11.setY(1000f);

		headShrillerImgVw.setAlpha(0f);
		headDeeperImgVw.setAlpha(0f);

		burbdeeperImgVw11.setAlpha(0f);
		shrillersoundTxtVwsc11.setAlpha(0f);
		burbshrillerImgVw11.setAlpha(0f);
		deeperSoundTxtVwsc11.setAlpha(0f);

		highFreqTxtVwsc11.setAlpha(0f);
		lowFreqTxtVwsc11.setAlpha(0f);

		// These starting X values match the start values of the later slide animations, so the
		// views do not jump when a slide begins.
		soundSrc1sc11.setX(MkWidgetUtil.getDpAsPerResolutionX(155));
		headShrillerImgVw.setX(MkWidgetUtil.getDpAsPerResolutionX(603));
		soundSrc2sc11.setX(MkWidgetUtil.getDpAsPerResolutionX(155));
		headDeeperImgVw.setX(MkWidgetUtil.getDpAsPerResolutionX(603));


		// Heads and sources fade in from 500 ms to 1500 ms; the alpha of 0 set above keeps them
		// hidden while the start delay runs.
		runAnimationFade(headShrillerImgVw,0,1,1000,500);
		runAnimationFade(soundSrc2sc11,0,1,1000,500);
		runAnimationFade(soundSrc1sc11,0,1,1000,500);
		runAnimationFade(headDeeperImgVw,0,1,1000,500);

		// Each pair slides 70 scaled units left over 800 ms: the shriller pair at 8000 ms, the
		// deeper pair at 11000 ms.
		runAnimationTrans(soundSrc1sc11, "x", 800, 8000, MkWidgetUtil.getDpAsPerResolutionX(155),
				MkWidgetUtil.getDpAsPerResolutionX(85));
		runAnimationTrans(headShrillerImgVw, "x", 800, 8000, MkWidgetUtil.getDpAsPerResolutionX(603),
				MkWidgetUtil.getDpAsPerResolutionX(533));
		runAnimationTrans(soundSrc2sc11, "x", 800, 11000, MkWidgetUtil.getDpAsPerResolutionX(150),
				MkWidgetUtil.getDpAsPerResolutionX(80));
		runAnimationTrans(headDeeperImgVw, "x", 800, 11000, MkWidgetUtil.getDpAsPerResolutionX(600),
				MkWidgetUtil.getDpAsPerResolutionX(530));

		// Each pair's image and label fade in at the same moment that pair starts to slide.
		runAnimationFade(burbshrillerImgVw11,0,1,1000,8000);
		runAnimationFade(shrillersoundTxtVwsc11,0,1,1000,8000);
		runAnimationFade(deeperSoundTxtVwsc11,0,1,1000,11000);
		runAnimationFade(burbdeeperImgVw11,0,1,1000,11000);


		// At 4000 ms the line, both frames and the text panel all move in 500 ms steps.
		runAnimationTrans(linesc11, "y", 500, 4000, MkWidgetUtil.getDpAsPerResolutionX(270),
				MkWidgetUtil.getDpAsPerResolutionX(230));

		runAnimationTrans(frame1RELsc11, "y", 500, 4000, MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(-10));
		runAnimationTrans(frame2RELsc11, "y", 500, 4000, MkWidgetUtil.getDpAsPerResolutionX(240),
				MkWidgetUtil.getDpAsPerResolutionX(170));
		// Three sets drive the panel's Y: it shows from 4000 to 4500 ms, leaves from 7500 to 8000
		// ms, and returns from 11500 to 12000 ms.
		runAnimationTrans(txtRELsc11, "y", 500, 4000, MkWidgetUtil.getDpAsPerResolutionX(1000),
				MkWidgetUtil.getDpAsPerResolutionX(440));

		runAnimationTrans(txtRELsc11, "y", 500, 7500, MkWidgetUtil.getDpAsPerResolutionX(440),
				MkWidgetUtil.getDpAsPerResolutionX(1000));
		
		// `pitchTxtVwsc11` is never set to alpha 0, so it starts visible and fades out at 8000 ms.
		runAnimationFade(pitchTxtVwsc11,1,0,1000,8000);
		runAnimationFade(highFreqTxtVwsc11,0,1,1000,11000);
		runAnimationFade(lowFreqTxtVwsc11,0,1,1000,11000);
		
		runAnimationTrans(txtRELsc11, "y", 500, 11500, MkWidgetUtil.getDpAsPerResolutionX(1000),
				MkWidgetUtil.getDpAsPerResolutionX(440));

		// Releases the shared player when the screen is destroyed, so the audio stops with the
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



	// Plays the audio tracks one after another
	private void playAudio() {
		// Example with two ids: track 0 ends, `currentTrack` becomes 1 (less than 2), and track 1
		// plays; when it ends, `currentTrack` becomes 2 and the chain stops.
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
		// Needs `currentTrack` to be a valid index; the completion check keeps it in range.
		MediaHelper.playMusic(audioFileIds[currentTrack], listener);

	}

	/**
	 * Cancels only the sets held in the two fields, not every set started by the constructor.
	 */
	public void clearMyAnimation() {
		animTrans11.cancel();
		animI11.cancel();
	}

	/**
	 * Wraps one alpha animator in a new set, starts it after `startDelay` ms, and stores the set
	 * in `animI11`.
	 */
	public void runAnimationFade(View imageView, float startAlpha, float endAlpha,
			int duration, int startDelay) {
		animI11 = new AnimatorSet();
		ObjectAnimator anim3 = ObjectAnimator.ofFloat(imageView, "alpha", startAlpha, endAlpha);
		animI11.play(anim3);
		animI11.setDuration(duration);
		animI11.setStartDelay(startDelay);
		animI11.start();
	}

	/**
	 * `attribute` is a property name such as "x" or "y"; the animator finds the matching setter on
	 * the view by name.
	 */
	public void runAnimationTrans(View screenComponent, String attribute, int duration,
			int startDelay, float startLocation, float endLocation) {
		animTrans11 = new AnimatorSet();
		ObjectAnimator anim2 = ObjectAnimator.ofFloat(screenComponent, attribute, startLocation,
				endLocation);
		animTrans11.play(anim2);
		animTrans11.setDuration(duration);
		animTrans11.setStartDelay(startDelay);
		animTrans11.start();
	}


}
