/*
 * Shows three circled pictures that grow in, fades in a label beside each while nudging it right,
 * drops a heading in from above, and later dims two circles and their labels so only the first
 * stays at full strength. All timing lives in the constructor: each helper starts one animation
 * with the delay it is given and returns at once, so the delays set the order on screen, not the
 * order of the calls. A destroy listener disposes the view and releases the main player, and the
 * screen audio starts last.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l05.t01.sc06;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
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

public class CustomView1 extends MSView {
	/** The inflator. */
	public LayoutInflater inflator = null;

	/** The root container. */
	public RelativeLayout rootcontainer = null;

	/** The frame2 back img vw. */
	public ImageView frame2BackImgVw = null;

	/** The media player. */
	public MediaPlayer mp;
	public TextView coalTxtVwsc01, petroleumTxtVwsc01, naturalgasTxtVwsc01,
			fossilfuelstxtVwsc01;
	public RelativeLayout coalCIRCLEREL01, petroleumCIRCLEREL01,
			naturalGasCIRCLEREL01;

	public ImageView coalImgVwsc01, petroleumImgVwsc01, naturalgasImgVwsc01;
	public ScaleAnimation scaleCNPt2sc01;
	public TranslateAnimation transCNPt2sc01;
	public AnimationSet animSetCNPt2sc01;

	/**
	 * Instantiates a new custom view.
	 * 
	 * @param context
	 *            the context
	 */
	public CustomView1(Context context) {
		super(context);
		inflator = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

		// Inflated with no parent, so layout_ attributes on the layout's root element are not
		// applied; findViewById below searches this tree, so each id must be in it.
		rootcontainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g08_s02_l05_t01_sc06_a, null);
		addView(rootcontainer);
		coalTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.txtvTextCoalCNPt2sc01zzz);
		petroleumTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.txtvPetroleumCNPt2sc01zzz);
		naturalgasTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.txtvnaturalgasCNPt2sc01zzz);
		fossilfuelstxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvFossilsFuelsCNPt2sc01zzz);

		coalCIRCLEREL01 = (RelativeLayout) rootcontainer
				.findViewById(R.id.relcoalcnpt2SC01zzz);
		petroleumCIRCLEREL01 = (RelativeLayout) rootcontainer
				.findViewById(R.id.relPetroleumcnpt2SC01zzz);
		naturalGasCIRCLEREL01 = (RelativeLayout) rootcontainer
				.findViewById(R.id.relnaturalgascnpt2SC01zzz);
		coalImgVwsc01 = (ImageView) rootcontainer
				.findViewById(R.id.ivcoalcnpt2SC01zzz);
		petroleumImgVwsc01 = (ImageView) rootcontainer
				.findViewById(R.id.ivPetroleumcnpt2SC01zzz);
		naturalgasImgVwsc01 = (ImageView) rootcontainer
				.findViewById(R.id.ivnaturalgascnpt2SC01zzz);

		coalImgVwsc01.setImageBitmap(MediaHelper.loadImage("t1_05_01"));
		petroleumImgVwsc01.setImageBitmap(MediaHelper.loadImage("t1_05_02"));
		naturalgasImgVwsc01.setImageBitmap(MediaHelper.loadImage("t1_05_03"));

		// The delayed fades write no alpha until their delay ends, so the labels are hidden now or
		// they would show fully until 1000 ms.
		coalTxtVwsc01.setAlpha(0f);
		petroleumTxtVwsc01.setAlpha(0f);
		naturalgasTxtVwsc01.setAlpha(0f);

		fossilfuelstxtVwsc01.setY(MkWidgetUtil.getDpAsPerResolutionX(MkWidgetUtil.getDpAsPerResolutionX(-100)));

		// Each circle grows in over 300 ms starting at 1000 ms, so all three finish at 1300 ms
		// while the labels fade in from 1000 to 1500 ms.
		runScaleCircle(coalCIRCLEREL01, 1000);
		runScaleCircle(petroleumCIRCLEREL01, 1000);
		runScaleCircle(naturalGasCIRCLEREL01, 1000);

		runAnimationFade(coalTxtVwsc01, 0, 1, 500, 1000);
		// The coal label's x moves from the scaled 145 to 155 during its fade; the other two
		// labels move by 27 units in the same window.
		runAnimationTrans(coalTxtVwsc01, "x", 500, 1000, MkWidgetUtil.getDpAsPerResolutionX(145),
				MkWidgetUtil.getDpAsPerResolutionX(155));

		runAnimationFade(petroleumTxtVwsc01, 0, 1, 500, 1000);
		runAnimationTrans(petroleumTxtVwsc01, "x", 500, 1000, MkWidgetUtil.getDpAsPerResolutionX(400),
				MkWidgetUtil.getDpAsPerResolutionX(427));

		runAnimationFade(naturalgasTxtVwsc01, 0, 1, 500, 1000);
		runAnimationTrans(naturalgasTxtVwsc01, "x", 500, 1000, MkWidgetUtil.getDpAsPerResolutionX(700),
				MkWidgetUtil.getDpAsPerResolutionX(727));

		runAnimationTrans(fossilfuelstxtVwsc01, "y", 500, 1200,
				MkWidgetUtil.getDpAsPerResolutionX(-100), MkWidgetUtil.getDpAsPerResolutionX(22));

		// From 4000 to 4500 ms the petroleum and natural gas circles and labels drop from alpha 1
		// to 0.2; these are new animators, so they run after the earlier fade-ins rather than
		// cancelling them.
		runAnimationFade(petroleumCIRCLEREL01, 1, .2f, 500, 4000);
		runAnimationFade(petroleumTxtVwsc01, 1, .2f, 500, 4000);

		runAnimationFade(naturalGasCIRCLEREL01, 1, .2f, 500, 4000);
		runAnimationFade(naturalgasTxtVwsc01, 1, .2f, 500, 4000);

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();

			}
		});
		MediaHelper.triggerRedraw();
		MediaHelper.playAudio("cbse_g08_s02_l05_t01_6a");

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
		// One alpha animator in its own set; dur and startTime are milliseconds, and the method
		// returns as soon as the set is started.
		AnimatorSet aniSet = new AnimatorSet();

		ObjectAnimator fadevw = ObjectAnimator.ofFloat(vw, "alpha", start, end);

		aniSet.play(fadevw);

		aniSet.setDuration(dur);
		aniSet.setStartDelay(startTime);
		aniSet.start();
	}

	/**
	 * trans names a float property that ObjectAnimator sets through the view's setter, such as "x"
	 * for setX; fromPos is written only once the delay ends.
	 */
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

	/**
	 * Runs a 300 ms view Animation rather than a property animator: a scale from zero plus a move
	 * from 100 pixels right and down back into place, starting timeOut ms later, with fill-after
	 * holding the last frame; the fields are overwritten on every call.
	 */
	public void runScaleCircle(View vw, int timeOut) {
		scaleCNPt2sc01 = new ScaleAnimation(0, 1, 0, 1, vw.getLeft() / 2 + 10,
				vw.getTop() / 2);
		transCNPt2sc01 = new TranslateAnimation(100, 0, 100, 0);
		transCNPt2sc01.setInterpolator(new AccelerateInterpolator());
		scaleCNPt2sc01.setInterpolator(new AccelerateInterpolator());

		animSetCNPt2sc01 = new AnimationSet(true);
		animSetCNPt2sc01.setDuration(300);
		animSetCNPt2sc01.setStartOffset(timeOut);
		animSetCNPt2sc01.setFillAfter(true);
		animSetCNPt2sc01.addAnimation(scaleCNPt2sc01);
		animSetCNPt2sc01.addAnimation(transCNPt2sc01);

		vw.startAnimation(animSetCNPt2sc01);

	}

}
