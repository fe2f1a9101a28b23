/*
 * Builds an animated atomic-model screen. It inflates a layout, colours four rounded panels, loads
 * images and fills in the shell labels, then schedules a timed reveal of the model, its lines, its
 * labels and the panels. Narration starts at the same time. When it completes, tapping the first
 * panel opens a white popup, and tapping the popup closes it and re-arms the panel, so the two tap
 * handlers take turns. A screen-destroy listener disposes the view's resources and releases the
 * main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t01.sc08;

import app.helpers.EditTextUtil;
import app.util2.MediaHelper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;

public class CustomViewT1_06 extends MSView {
	public LayoutInflater inflator;
	/**
	 * whiteRel is bound to the on-tap popup container; q1Rel is the only panel that ever gets a
	 * tap handler.
	 */
	public RelativeLayout rootcontainer,mainRel,q1Rel,q2Rel,q3Rel,q4Rel,ontapRel,whiteRel;
	public TextView infoTxtVw,nucleousTxtVw,firstShellTxTVw,secShellTxTVw,thirdShellTxTVw;
	public ImageView centerImgVw,line1ImgVw,line2ImgVw,line3ImgVw,line4ImgVw,shaderedImgVw,shadewhiteImgVw;

	public CustomViewT1_06(Context context) {
		super(context);
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated without a parent and then attached with addView, so inflate does
		// not apply the root's XML layout parameters.
		rootcontainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g09_s02_l04_t01_06, null, false);

		addView(rootcontainer);

		mainRel = (RelativeLayout) rootcontainer.findViewById(R.id.relmainT1_06);
		whiteRel = (RelativeLayout) rootcontainer.findViewById(R.id.relontapT1_06);
		q1Rel = (RelativeLayout) rootcontainer.findViewById(R.id.relq1T1_06);
		q2Rel = (RelativeLayout) rootcontainer.findViewById(R.id.relq2T1_06);
		q3Rel = (RelativeLayout) rootcontainer.findViewById(R.id.relq3T1_06);
		q4Rel = (RelativeLayout) rootcontainer.findViewById(R.id.relq4T1_06);
		// q1Rel gets a colour of its own while the other three share one; the tap cycle later
		// swaps q1Rel's colour on every open and close of the popup.
		q1Rel.setBackground(MediaHelper.createColoredRoundButtonDrawable("#f34233", "#f34233", 5.0f));
		q2Rel.setBackground(MediaHelper.createColoredRoundButtonDrawable("#007869", "#007869", 5.0f));
		q3Rel.setBackground(MediaHelper.createColoredRoundButtonDrawable("#007869", "#007869", 5.0f));
		q4Rel.setBackground(MediaHelper.createColoredRoundButtonDrawable("#007869", "#007869", 5.0f));

		infoTxtVw = (TextView) rootcontainer.findViewById(R.id.tvinfoT1_06);

		// FInd references for bg img vw
		centerImgVw = (ImageView) rootcontainer.findViewById(R.id.ivatomicmodelT1_06);
		centerImgVw.setImageBitmap(MediaHelper.loadImage("t1_06a"));
		line1ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivline1T1_06);
		line2ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivline2T1_06);
		line3ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivline3T1_06);
		line4ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivline4T1_06);
		shaderedImgVw=(ImageView) rootcontainer.findViewById(R.id.ivShadeq1T1_06);
		shadewhiteImgVw=(ImageView) rootcontainer.findViewById(R.id.ivShadeontapT1_06); 
		// Both shade views show the same bitmap; the red shade is revealed with q1Rel and the
		// white shade with the popup.
		shadewhiteImgVw.setImageBitmap(MediaHelper.loadImage("t_01_06"));
		shaderedImgVw.setImageBitmap(MediaHelper.loadImage("t_01_06"));
		// find references for info texts
		nucleousTxtVw = (TextView) rootcontainer.findViewById(R.id.tvnucleousT1_06);
		firstShellTxTVw = (TextView) rootcontainer.findViewById(R.id.tv1stshellT1_06);
		secShellTxTVw = (TextView) rootcontainer.findViewById(R.id.tv2ndshellT1_06);
		thirdShellTxTVw = (TextView) rootcontainer.findViewById(R.id.tv3rdshellT1_06);
		firstShellTxTVw.setText(Html.fromHtml("1st shell= <font =\"20\"><b>2</b></font> electrons"));
		secShellTxTVw.setText(Html.fromHtml("2nd shell= <font =\"20\"><b>8</b></font> electrons"));
		thirdShellTxTVw.setText(Html.fromHtml("3rd shell= <font =\"20\"><b>18</b></font> electrons"));

		// apply the helper to every child from index 2 on; it returns the next index
		for (int i = 2; i < mainRel.getChildCount(); i = EditTextUtil.nextIndex(mainRel, i, 0.0f, i, 1)) {
		}

		// Reveal timeline: the model grows first, then each line fades in together with its label,
		// at 1000, 1300, 1600 and 1900 ms, each fade lasting 500 ms. q1Rel and its shade follow at
		// 3200 ms, and q2Rel to q4Rel at 400 ms steps, so q4Rel is fully shown at 4400 + 500 =
		// 4900 ms.
		Scale(centerImgVw, 1000, 121, 121);
		runAnimationFade(line1ImgVw, 0.0f, 1.0f, 500, 1000, 0);
		runAnimationFade(nucleousTxtVw, 0.0f, 1.0f, 500, 1000, 0);
		runAnimationFade(line3ImgVw, 0.0f, 1.0f, 500, 1300, 0);
		runAnimationFade(firstShellTxTVw, 0.0f, 1.0f, 500, 1300, 0);
		runAnimationFade(line4ImgVw, 0.0f, 1.0f, 500, 1600, 0);
		runAnimationFade(secShellTxTVw, 0.0f, 1.0f, 500, 1600, 0);
		runAnimationFade(line2ImgVw, 0.0f, 1.0f, 500, 1900, 0);
		runAnimationFade(thirdShellTxTVw, 0.0f, 1.0f, 500, 1900, 0);
		runAnimationFade(q1Rel, 0.0f, 1.0f, 500, 3200, 0);
		runAnimationFade(shaderedImgVw, 0.0f, 1.0f, 500, 3200, 0);
		runAnimationFade(q2Rel, 0.0f, 1.0f, 500, 3600, 0);
		runAnimationFade(q3Rel, 0.0f, 1.0f, 500, 4000, 0);
		// The mode value 2 has no branch in runAnimationFade, so q4Rel only gets the plain alpha
		// fade.
		runAnimationFade(q4Rel, 0.0f, 1.0f, 500, 4400, 2);

		// Mode 1 makes the completion handler call clickableActive, so q1Rel cannot be tapped
		// until the narration has finished.
		playAudio(1, "cbse_g09_s02_l04_t1_06");

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				 disposeAll();
				 MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}
	/**
	 * Grows the view from zero to full size around an absolute pixel pivot (121, 121 in the
	 * constructor); the helper receives 400 ms and a flag, and startTime plays no part.
	 */
	public void Scale(View view, int startTime, int pvotX, int pvotY) {
		ScaleAnimation scaleani = new ScaleAnimation(0f, 1f, 0f, 1f,
				pvotX, pvotY);
		ViewHelper.configureScaleAnimation(scaleani, 400L, true);
		view.startAnimation(scaleani);

	}

	/**
	 * Opens the popup: after a 500 ms delay, the popup and its white shade fade in over 500 ms.
	 */
	public void clickableActive(){
		q1Rel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Mode 1 sets the view to VISIBLE at alpha 0 before fading, so the popup reappears
				// even after a previous close left it GONE.
				runAnimationFade(whiteRel, 0.0f, 1.0f, 500, 500, 1);
				// The handler is removed so that repeated taps cannot restart the fade while the
				// popup is open; whitePopUpClick restores it on close.
				q1Rel.setOnClickListener(null);
				q1Rel.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8f0035", "#8f0035", 5.0f));
				runAnimationFade(shadewhiteImgVw, 0.0f, 1.0f, 500, 500, 1);
				whitePopUpClick();
			}
		});
	
	}
	/**
	 * Plays the named audio and releases the player when it completes; only i == 1 goes on to
	 * enable the first panel.
	 */
	public void playAudio(final int i, String str) {// audio file name str
		MediaHelper.playMusic(str, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				mediaPlayer.release();

				if (i == 1) {
					clickableActive();
				} 
			}
		});
	}
	
	/**
	 * Fades the view's real alpha from frm to to. visval chooses extra steps: 1 makes the view
	 * visible at alpha 0 first, 3 sets it GONE when the fade ends, and any other value just fades.
	 */
	public void runAnimationFade(final View view, float frm, float to,
			 int dur, int startTime, final int visval) {
		
		if (visval == 1) {
			view.setVisibility(View.VISIBLE);
			view.setAlpha(0.0f);
		} 
		
		AnimatorSet set = new AnimatorSet();
		// This is a property animation, so the final alpha stays on the view after it ends.
		set.play(ObjectAnimator.ofFloat(view, "alpha", frm, to));
		set.setDuration(dur);
		set.setStartDelay(startTime);
		set.start();
		set.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {
				
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {
				
			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				// Setting the view GONE after a fade-out takes it out of layout, so a closed popup
				// no longer catches taps.
				if (visval == 3) {
					view.setVisibility(View.GONE);
					
				} 
				
			}

			@Override
			public void onAnimationCancel(Animator arg0) {
				
			}
		});
	}
	
/**
 * Arms the popup so that one tap closes it and hands the tap handling back to q1Rel.
 */
public void whitePopUpClick(){
		
		whiteRel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Both views fade out over 100 ms after a 100 ms delay, and mode 3 sets them GONE
				// at the end.
				runAnimationFade(whiteRel, 1.0f, 0.0f, 100, 100, 3);
				runAnimationFade(shadewhiteImgVw, 1.0f, 0.0f, 100, 100, 3);
				q1Rel.setBackground(MediaHelper.createColoredRoundButtonDrawable("#f56053", "#f56053", 5.0f));
				whiteRel.setOnClickListener(null);
				// Removing this handler and re-arming q1Rel keeps exactly one of the two views
				// tappable at any time.
				clickableActive();
			}
		});
	
	}

}
