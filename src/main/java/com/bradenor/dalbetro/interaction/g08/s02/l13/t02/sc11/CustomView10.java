/*
 * Plays an introductory video and, when it finishes, reveals two sound-source images with their
 * labels and frequency captions on a staggered timeline while the single clip in audioFileIds
 * plays. All reveal work hangs off the video's completion listener, so only the initial state
 * shows until the video completes. The main player is released in onDetachedFromWindow rather than
 * through a screen-destroy listener. The two AnimatorSet fields keep only the latest fade and
 * translation sets for clearMyAnimation.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t02.sc11;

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
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView10 extends MSView{

	private RelativeLayout rootContainer;
	private LayoutInflater mInflater;
	public Context context;

	public ImageView smallAmpsc10, largeAmpsc10;
	public ImageView soundsourceImgVw10, soundsource2ImgVw10;
	public RelativeLayout frame1REL, frame2REL;
	public TextView deeperSoundTxtVwsc10;
	public RelativeLayout txtREL;
	public TextView  shrillersoundf2TxtVwsc10;
	public TextView  lowFreqTxtVwsc10,highFreqTxtVwsc10;

	public Runnable vidRunnable;
	public Handler vidHandler;

	public AnimatorSet animTrans10;
	public AnimatorSet animI10;
	public VideoView VVSC10Soundtopic2;
	public RelativeLayout RELvvsc10st2;
	public static String[] audioFileIds = {
		"cbse_g08_s02_l13_t02_sc10_10b"
	};

	public CustomView10(Context context) {
		super(context);
		this.context = context;

		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l13_t02_sc10a, null);
		addView(rootContainer);

		smallAmpsc10 = (ImageView)rootContainer.findViewById(R.id.ivSMALLAMPLITUDEsc10);
		largeAmpsc10 = (ImageView)rootContainer.findViewById(R.id.ivLARGEAMPLITUDEsc10);
		soundsourceImgVw10 = (ImageView)rootContainer.findViewById(R.id.ivSOUNDSOURCEsc10);
		soundsource2ImgVw10 = (ImageView)rootContainer.findViewById(R.id.ivSOUND2Srcsc10);

		deeperSoundTxtVwsc10=(TextView)rootContainer.findViewById(R.id.txtvdeepersoundc10);
		shrillersoundf2TxtVwsc10=(TextView)rootContainer.findViewById(R.id.txtvShillerSoundc10);
		lowFreqTxtVwsc10 = (TextView)rootContainer.findViewById(R.id.txtvLowFreqc10);
		highFreqTxtVwsc10 = (TextView)rootContainer.findViewById(R.id.txtvhighFreqc10);

		// Both source images get the same bitmap, t2_08_02; they differ only in position and
		// label.
		smallAmpsc10.setImageBitmap(MediaHelper.loadImage("t2_10_01"));
		largeAmpsc10.setImageBitmap(MediaHelper.loadImage("t2_10_02"));
		soundsourceImgVw10.setImageBitmap(MediaHelper.loadImage("t2_08_02"));
		soundsource2ImgVw10.setImageBitmap(MediaHelper.loadImage("t2_08_02"));

		// These stay hidden until the completion listener fades them in. With a start delay, the
		// animator leaves alpha at 0 until it begins.
		soundsourceImgVw10.setAlpha(0);
		soundsource2ImgVw10.setAlpha(0);
		deeperSoundTxtVwsc10.setAlpha(0);
		shrillersoundf2TxtVwsc10.setAlpha(0);
		lowFreqTxtVwsc10.setAlpha(0);
		highFreqTxtVwsc10.setAlpha(0);

		VVSC10Soundtopic2 = (VideoView)rootContainer.findViewById(R.id.vvsc10soundtopic2);
		RELvvsc10st2=(RelativeLayout)rootContainer.findViewById(R.id.relframe2soundVVsc10);
		// Delays inside the listener count from the video's end, not from construction. At 1000 ms
		// the video container fades out. At 2000 ms the pair near x 650 fades in while sliding
		// left by 25 (650→625, 710→685). At 3000 ms highFreq appears. At 4000 ms the pair near x
		// 130 slides right by 20 (130→150, 190→210). At 5000 ms lowFreq appears.
		MediaHelper.playVideoWithListener(VVSC10Soundtopic2, "cbse_g08_s02_l13_t02_sc10a", new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer arg0) {
				runAnimationFade(RELvvsc10st2, 1f, 0f, 1000, 1000);
				runAnimationFade(shrillersoundf2TxtVwsc10, 0f, 1f, 1000, 2000);
				runAnimationFade(soundsource2ImgVw10, 0f, 1f, 1000, 2000);
				
				runAnimationTrans(soundsource2ImgVw10,"x",500,2000,MkWidgetUtil.getDpAsPerResolutionX(650),MkWidgetUtil.getDpAsPerResolutionX(625));

				runAnimationTrans(shrillersoundf2TxtVwsc10,"x",500,2000,MkWidgetUtil.getDpAsPerResolutionX(710),MkWidgetUtil.getDpAsPerResolutionX(685));
				
				runAnimationFade(deeperSoundTxtVwsc10, 0f, 1f, 1000, 4000);
				runAnimationFade(soundsourceImgVw10, 0f, 1f, 1000, 4000);
				
				runAnimationTrans(soundsourceImgVw10,"x",500,4000,MkWidgetUtil.getDpAsPerResolutionX(130),MkWidgetUtil.getDpAsPerResolutionX(150));
				runAnimationTrans(deeperSoundTxtVwsc10,"x",500,4000,MkWidgetUtil.getDpAsPerResolutionX(190),MkWidgetUtil.getDpAsPerResolutionX(210));
				
				runAnimationFade(lowFreqTxtVwsc10, 0f, 1f, 1000, 5000);
				runAnimationFade(highFreqTxtVwsc10, 0f, 1f, 1000, 3000);
				
				
				
				// The clip starts as soon as the video completes, alongside the staggered reveal
				// rather than after it.
				playAssociatedComponents(0);
				
			}
		});

		MediaHelper.triggerRedraw();

	}
	
	/**
	 * Maps a selection to the audio index of the same number; any other value plays nothing.
	 */
	public void playAssociatedComponents(int selected) {
		switch (selected) {
		case 0:
			setAudioHandler(0);
			break;
		case 1:
			setAudioHandler(1);
			break;
		}
	}
	/**
	 * Static, so it reads the shared array and needs no instance; the clip name is passed straight
	 * to MediaHelper.playAudio.
	 */
	public static void setAudioHandler(int index) {
		MediaHelper.playAudio(audioFileIds[index]);
	}

	/**
	 * Releases MediaHelper's main player when the view leaves its window. This class registers no
	 * screen-destroy listener, so this is where the player is released.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		MediaHelper.releaseMainPlayer();
	}

	
	
	
	
	/**
	 * Grows v from zero to full size about its centre over 500 ms, beginning 1000 ms after the
	 * call. As a view animation it changes only how v is drawn, not v's properties, and
	 * clearMyAnimation doesn't cancel it.
	 */
	public void ZoomInOutfromSmallAnimation(View v,int delay) {
		Animation zoominout = new ScaleAnimation(0f, 1f, 0f, 1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				.5f);
		zoominout.setDuration(500);
		zoominout.setStartOffset(1000);
		v.startAnimation(zoominout);
	}

	

	/**
	 * Both fields are first assigned inside the video's completion listener, so they are null
	 * until the video has completed.
	 */
	public void clearMyAnimation() {

		animTrans10.cancel();
		animI10.cancel();

	}
	/**
	 * Alpha goes from from to to over d ms after s ms. The new set is stored in animI10, replacing
	 * the earlier one.
	 */
	public void runAnimationFade(View mView, float from, float to, int d, int s) {

		animI10 = new AnimatorSet();
		ObjectAnimator scale = ObjectAnimator
				.ofFloat(mView, "alpha", from, to);

		animI10.play(scale);
		animI10.setDuration(d);
		animI10.setStartDelay(s);
		animI10.start();
	}

	/**
	 * Same pattern for the property named by XorYTrans, here always "x"; the set goes into
	 * animTrans10.
	 */
	public void runAnimationTrans(View mView, String XorYTrans, int d, int s,
			float from, float to) {
		animTrans10 = new AnimatorSet();
		ObjectAnimator scale = ObjectAnimator.ofFloat(mView, XorYTrans, from,
				to);
		animTrans10.play(scale);

		animTrans10.setDuration(d);
		animTrans10.setStartDelay(s);
		animTrans10.start();
	}

}
