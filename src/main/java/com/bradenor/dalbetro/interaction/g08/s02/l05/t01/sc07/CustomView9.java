/*
 * Shows a background and a text picture, slides a title down from above at 1500 ms, and at 3000 ms
 * grows a circle in while the text picture fades in. Each helper starts one delayed animation and
 * returns, so the delays alone set the order; a destroy listener disposes the view and releases
 * the main player before the screen audio plays.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l05.t01.sc07;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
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

public class CustomView9 extends MSView {
	/** The inflator. */
	public LayoutInflater inflator = null;

	/** The root container. */
	public RelativeLayout rootcontainer = null;
	public RelativeLayout frame2REL, circleREl;
	/** The frame2 back img vw. */
	public ImageView frame2BackImgVw = null, textImgVw;
	public TextView FormationTxtVw;

	public ScaleAnimation scaleCNPsc01;
	public TranslateAnimation transCNPsc01;
	public AnimationSet animSetCNPsc01;

	/**
	 * Instantiates a new custom view.
	 * 
	 * @param context
	 *            the context
	 */
	public CustomView9(Context context) {
		super(context);
		inflator = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

		rootcontainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g08_s02_l05_t01_sc11, null);
		addView(rootcontainer);

		circleREl = (RelativeLayout) rootcontainer
				.findViewById(R.id.relearthSC61CnPT1);

		frame2REL = (RelativeLayout) rootcontainer
				.findViewById(R.id.relframe2sc06CnPT1);
		frame2BackImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivframe2sc06CnPT1);
		textImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivtextsc06CnP);

		frame2BackImgVw.setImageBitmap(MediaHelper.loadJpgBitmap("t1_06_02"));
		textImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_02aa"));
		// Searched only inside frame2REL, so this id must sit under that layout rather than
		// elsewhere in rootcontainer.
		FormationTxtVw = (TextView) frame2REL
				.findViewById(R.id.tvformcoalsc06CnPT1);

		// The circle's 300 ms grow-in is offset by 3000 ms, ending at 3300 ms, and starts together
		// with the 500 ms text fade below.
		runScaleCircle(circleREl, 3000);

		// The slide animator writes no y until its 1500 ms delay passes, so the title is placed at
		// the start position now; it then moves from -100 to 10 (scaled) by 2000 ms.
		FormationTxtVw.setY(MkWidgetUtil.getDpAsPerResolutionX(-100));
		textImgVw.setAlpha(0f);
		runAnimationFade(textImgVw, 0, 1, 500, 3000);
		runAnimationTrans(FormationTxtVw, "y", 500, 1500,
				MkWidgetUtil.getDpAsPerResolutionX(-100), MkWidgetUtil.getDpAsPerResolutionX(10));

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();

			}
		});
		MediaHelper.triggerRedraw();
		MediaHelper.playAudio("cbse_g08_s02_l05_t01_6b");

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
		// Each call builds its own set, so fades scheduled on one view do not cancel each other;
		// dur and startTime are milliseconds.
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

	public void runScaleCircle(View vw, int timeOut) {
		// The pivot is half the view's current left and top in absolute pixels; the translate
		// starts 100 pixels right and down, and fill-after keeps the final frame. Each call
		// replaces the three fields.
		scaleCNPsc01 = new ScaleAnimation(0, 1, 0, 1, vw.getLeft() / 2,
				vw.getTop() / 2);
		transCNPsc01 = new TranslateAnimation(100, 0, 100, 0);
		transCNPsc01.setInterpolator(new AccelerateInterpolator());
		scaleCNPsc01.setInterpolator(new AccelerateInterpolator());

		animSetCNPsc01 = new AnimationSet(true);
		animSetCNPsc01.setDuration(300);
		animSetCNPsc01.setStartOffset(timeOut);
		animSetCNPsc01.setFillAfter(true);
		animSetCNPsc01.addAnimation(scaleCNPsc01);
		animSetCNPsc01.addAnimation(transCNPsc01);

		vw.startAnimation(animSetCNPsc01);

	}

}
