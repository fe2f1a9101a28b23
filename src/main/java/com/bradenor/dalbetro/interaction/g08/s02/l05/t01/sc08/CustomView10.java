/*
 * Plays a sequence of three stacked picture frames: the first cross-fades into the second around
 * 4500 to 6000 ms and the second into the third around 10000 to 12000 ms, while captions drop in
 * from above at 1000, 7000 and 14800 ms and an arrow with its caption fades in at 12600 ms. Start
 * alpha and y values are set before any animation because the delayed animators write nothing
 * until their delays end. A destroy listener disposes the view and releases the main player, and
 * then the audio starts.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l05.t01.sc08;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView10 extends MSView {
	/** The inflator. */
	public LayoutInflater inflator = null;

	/** The root container. */
	public RelativeLayout rootcontainer = null;
	public RelativeLayout frame1REL, frame2REL, frame3REL, partiallyTxtREL;
	/** The frame back img vws and the peat arrow. */
	public ImageView  frame1backsc07ImgVw,frame2backsc07ImgVw,frame3backsc07ImgVw,arrowPeatImgVw;

	public TextView deadTxtVw, theydoTxtVww,PeatCapTxtVw;

	public ScaleAnimation scaleCNPsc01;
	public TranslateAnimation transCNPsc01;
	public AnimationSet animSetCNPsc01;

	/**
	 * Instantiates a new custom view.
	 * 
	 * @param context
	 *            the context
	 */
	public CustomView10(Context context) {
		super(context);
		inflator = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

		rootcontainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g08_s02_l05_t01_sc12, null);
		addView(rootcontainer);

		frame1REL = (RelativeLayout) rootcontainer
				.findViewById(R.id.relframe1sc07CnPT1);
		frame2REL = (RelativeLayout) rootcontainer
				.findViewById(R.id.relframe2sc07CnPT1);
		frame3REL = (RelativeLayout) rootcontainer
				.findViewById(R.id.relframe3sc07CnPT1);
		partiallyTxtREL = (RelativeLayout) rootcontainer
				.findViewById(R.id.relPartiallydecomposedc07CnPT1);
		
		// Only frame 1 starts visible; frames 2 and 3 appear solely through the fades scheduled
		// below.
		frame2REL.setAlpha(0f);
		frame3REL.setAlpha(0f);

		frame1backsc07ImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivframe1sc07CnPT1);
		frame2backsc07ImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivframe2sc07CnPT1);
		frame3backsc07ImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivframe3sc07CnPT1);
		
		arrowPeatImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivarrowpeatsc07CnPT1);
		// Hidden until its fade at 12600 ms, together with the peat caption.
		arrowPeatImgVw.setAlpha(0f);
		arrowPeatImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_05a"));
		
		frame1backsc07ImgVw.setImageBitmap(MediaHelper.loadJpgBitmap("t1_06_03"));
		frame2backsc07ImgVw.setImageBitmap(MediaHelper.loadJpgBitmap("t1_06_04"));
		frame3backsc07ImgVw.setImageBitmap(MediaHelper.loadJpgBitmap("t1_06_05"));
		

		deadTxtVw = (TextView) rootcontainer
				.findViewById(R.id.tvDeadleavessc07CnPT1);
		theydoTxtVww = (TextView) rootcontainer
				.findViewById(R.id.tvTheydosc07CnPT1);
		PeatCapTxtVw = (TextView) rootcontainer
				.findViewById(R.id.tvpeatcapsc07CnPT1);
		
		PeatCapTxtVw.setAlpha(0f);

		deadTxtVw.setY(-200);
		theydoTxtVww.setY(MkWidgetUtil.getDpAsPerResolutionX(-200));
		partiallyTxtREL.setY(MkWidgetUtil.getDpAsPerResolutionX(-200));
		

		// The first caption falls in at 1000 to 1500 ms and fades out at 5500 to 6000 ms; frame 2
		// fades in at 4500 to 5500 ms and frame 1 out at 5000 to 6000 ms, so both frames are
		// partly visible for a while.
		runAnimationTrans(deadTxtVw, "y", 500, 1000,
				MkWidgetUtil.getDpAsPerResolutionX(-200), MkWidgetUtil.getDpAsPerResolutionX(20));
		runAnimationFade(deadTxtVw, 1, 0, 500, 5500);
		runAnimationFade(frame1REL, 1, 0, 1000, 5000);
		runAnimationFade(frame2REL, 0, 1, 1000, 4500);
		
		
		runAnimationTrans(theydoTxtVww, "y", 500, 7000,
				MkWidgetUtil.getDpAsPerResolutionX(-200), MkWidgetUtil.getDpAsPerResolutionX(20));
		// A second animator on frame2REL, running 11000 to 12000 ms; it does not overlap the
		// earlier fade-in, so the two do not fight over alpha, and frame 3 is already fading in
		// from 10000 ms.
		runAnimationFade(frame2REL, 1, 0, 1000, 11000);
		runAnimationFade(frame3REL, 0, 1, 1000, 10000);
		
		// The last caption group falls in at 14800 to 15300 ms, after the arrow and peat caption
		// have faded in at 12600 to 13100 ms.
		runAnimationTrans(partiallyTxtREL, "y", 500, 14800,
				MkWidgetUtil.getDpAsPerResolutionX(-200), MkWidgetUtil.getDpAsPerResolutionX(20));
		
		
		runAnimationFade(arrowPeatImgVw, 0, 1, 500, 12600);
		runAnimationFade(PeatCapTxtVw, 0, 1, 500, 12600);

	

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();

			}
		});
		MediaHelper.triggerRedraw();
		MediaHelper.playAudio("cbse_g08_s02_l05_t01_6a2");

	}

	/**
	 * Run animation fade.
	 * 
	 * @param vw
	 *            the vw
	 * @param start
	 *            the start
	 * @param end
	 *            the end
	 * @param dur
	 *            the dur
	 * @param startTime
	 *            the start time
	 */
	public void runAnimationFade(View vw, float start, float end, int dur,
			int startTime) {
		// Each call builds its own set, so several fades on the same view can be queued at
		// different delays; dur and startTime are milliseconds.
		AnimatorSet aniSet = new AnimatorSet();

		ObjectAnimator fadevw = ObjectAnimator.ofFloat(vw, "alpha", start, end);

		aniSet.play(fadevw);

		aniSet.setDuration(dur);
		aniSet.setStartDelay(startTime);
		aniSet.start();
	}

	public void runAnimationTrans(View vw, String trans, int dur,
			int startTime, float fromPos, float toPos) {
		AnimatorSet aniSet = new AnimatorSet();

		ObjectAnimator fadevw = ObjectAnimator
				.ofFloat(vw, trans, fromPos, toPos);

		aniSet.play(fadevw);

		aniSet.setDuration(dur);
		aniSet.setStartDelay(startTime);
		aniSet.start();
	}

}
