/*
 * Shows six labelled circles, each a layout holding an image with a caption, and narrates them.
 * The constructor inflates the layout, binds each text, layout and image view, loads their bitmaps
 * and hides the captions. It then schedules the entrances. Circles use view Animations through
 * runScaleCircle, while captions use property Animators for fade and slide. Audio runs in two
 * steps: the opening clip plays first, and its completion calls playAssociatedComponents(0), which
 * plays the first entry of audioFileIds.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l05.t01.sc01;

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

	// LayoutInflater
	public LayoutInflater inflator;
	
	/**
	 * Clips played after the opening narration. Index 0 is the only entry, so setAudioHandler
	 * works only with 0.
	 */
	public static String[] audioFileIds = {
		"cbse_g08_s02_l05_t01_1b"
	};

	public TextView airTxtVw;
	public TextView waterTxtVw;
	public TextView sunlightTxtvw;
	public TextView mineralstxtVw;
	public TextView plasticsTxtvw;
	public TextView paperTxtVw;

	public RelativeLayout airREL;
	public RelativeLayout waterREL;
	public RelativeLayout sunlightREL;
	public RelativeLayout mineralsREL;
	public RelativeLayout paperREL;
	public RelativeLayout plasticsREL;
	public ImageView airImgVw;
	public ImageView waterImgvw;
	public ImageView sunlightImgVw;
	public ImageView plasticImgVw;
	public ImageView paperImgVw;
	public ImageView mineralImgVw;

	
	// Relative Layout to hold all the contents
	public RelativeLayout rootcontainer;

	// Animation Scale...
	public ScaleAnimation scaleCNPsc01;

	// Animation Translate
	public TranslateAnimation transCNPsc01;

	/**
	 * The scale, translate and set fields are replaced by each runScaleCircle call, so after the
	 * constructor they hold only the last circle's animations.
	 */
	public AnimationSet animSetCNPsc01;
	
	public CustomView1(final Context context) {
		super(context);
		// ********View Inflation*********
		// Inflator
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootcontainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g08_s02_l05_t01_sc01, null);
		// Adding to view
		addView(rootcontainer);
		
		// ********findViewById*********
		this.airTxtVw = (TextView) rootcontainer.findViewById(R.id.tvAirCNPsc01);
		this.waterTxtVw = (TextView) rootcontainer.findViewById(R.id.tvWaterCNPsc01);
		this.sunlightTxtvw = (TextView) rootcontainer.findViewById(R.id.tvSunlightCNPsc01);
		this.mineralstxtVw = (TextView)rootcontainer.findViewById(R.id.tvMineralsCNPsc01);
		this.plasticsTxtvw = (TextView) rootcontainer.findViewById(R.id.tvPlasticsCNPsc01);
		this.paperTxtVw = (TextView)rootcontainer.findViewById(R.id.tvPaperCNPsc01);

		this.airREL = (RelativeLayout) rootcontainer.findViewById(R.id.relAIRcnpSC01);
		this.waterREL = (RelativeLayout) rootcontainer.findViewById(R.id.relWATERcnpSC01);
		this.sunlightREL = (RelativeLayout) rootcontainer.findViewById(R.id.relsunlightCNPsc01);
		this.mineralsREL = (RelativeLayout) rootcontainer.findViewById(R.id.relmineralCNPsc01);
		this.paperREL = (RelativeLayout) rootcontainer.findViewById(R.id.relpaperCNPsc01);
		this.plasticsREL = (RelativeLayout) rootcontainer.findViewById(R.id.relplasticCNPsc01);
		
		this.airImgVw = (ImageView) rootcontainer.findViewById(R.id.ivairCNPsc01);
		this.waterImgvw = (ImageView) rootcontainer.findViewById(R.id.ivwaterCNPsc01);
		this.sunlightImgVw = (ImageView) rootcontainer.findViewById(R.id.ivsunlightCNPsc01);
		this.plasticImgVw = (ImageView) rootcontainer.findViewById(R.id.ivplasticCNPsc01);
		this.paperImgVw = (ImageView) rootcontainer.findViewById(R.id.ivpaperCNPsc01);
		this.mineralImgVw = (ImageView) rootcontainer.findViewById(R.id.ivmineralCNPsc01);

		this.airImgVw.setImageBitmap(MediaHelper.loadImage("t1_01_03"));
		this.waterImgvw.setImageBitmap(MediaHelper.loadImage("t1_01_01"));
		this.sunlightImgVw
				.setImageBitmap(MediaHelper.loadImage("t1_01_02"));
		this.plasticImgVw
				.setImageBitmap(MediaHelper.loadImage("t1_01_06"));
		this.paperImgVw
				.setImageBitmap(MediaHelper.loadImage("t1_01_05"));
		this.mineralImgVw
				.setImageBitmap(MediaHelper.loadImage("t1_01_04"));

		// Captions start fully transparent, so they stay hidden until the fades scheduled below
		// raise alpha to 1.
		this.airTxtVw.setAlpha(0);
		this.waterTxtVw.setAlpha(0);
		this.sunlightTxtvw.setAlpha(0);
		this.mineralstxtVw.setAlpha(0);
		this.plasticsTxtvw.setAlpha(0);
		this.paperTxtVw.setAlpha(0);

		this.airTxtVw.setAlpha(0);

		// Circles appear 150 ms apart by offset, not by call order: air at 3000, water 3150,
		// sunlight 3300, paper 3450, plastics 3600 and minerals 3750 ms.
		runScaleCircle(airREL,3000);
		runScaleCircle(waterREL,3150);
		runScaleCircle(sunlightREL,3300);
		runScaleCircle(plasticsREL,3600);
		runScaleCircle(paperREL,3450);
		runScaleCircle(mineralsREL,3750);
		// Each caption fades in over 500 ms at the same offset as its circle while sliding along
		// x. The x values are absolute positions scaled by MkWidgetUtil.getDpAsPerResolutionX, so
		// air moves from the scaled 200 to the scaled 212.
		runAnimationFade(airTxtVw, 00f, 01f, 500, 3000);
		runAnimationTrans(airTxtVw, "x", 500, 3000,
				MkWidgetUtil.getDpAsPerResolutionX(200), MkWidgetUtil.getDpAsPerResolutionX(212));

		runAnimationFade(waterTxtVw, 00f, 01f, 500, 3150);
		runAnimationTrans(waterTxtVw, "x", 500, 3150,
				MkWidgetUtil.getDpAsPerResolutionX(440), MkWidgetUtil.getDpAsPerResolutionX(450));

		runAnimationFade(sunlightTxtvw, 00f, 01f, 500, 3300);
		runAnimationTrans(sunlightTxtvw, "x", 500, 3300,
				MkWidgetUtil.getDpAsPerResolutionX(670), MkWidgetUtil.getDpAsPerResolutionX(685));

		runAnimationFade(plasticsTxtvw, 00f, 01f, 500, 3600);
		runAnimationTrans(plasticsTxtvw, "x", 500, 3600,
				MkWidgetUtil.getDpAsPerResolutionX(440), MkWidgetUtil.getDpAsPerResolutionX(450));

		runAnimationFade(paperTxtVw, 00f, 01f, 500, 3450);
		runAnimationTrans(paperTxtVw, "x", 500, 3450,
				MkWidgetUtil.getDpAsPerResolutionX(180), MkWidgetUtil.getDpAsPerResolutionX(190));

		runAnimationFade(mineralstxtVw, 00f, 01f, 500, 3750);
		runAnimationTrans(mineralstxtVw, "x", 500, 3750,
				MkWidgetUtil.getDpAsPerResolutionX(675), MkWidgetUtil.getDpAsPerResolutionX(685));

		// On screen teardown, disposeAll releases this view's resources and then the main player
		// is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		
		MediaHelper.triggerRedraw();
		
		
		// The opening narration starts after all animations are scheduled. When it completes,
		// playAssociatedComponents(0) plays the follow-up clip.
		MediaHelper.playMusic("cbse_g08_s02_l05_t01_1a", new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				playAssociatedComponents(0);
			}
		});

	}
	
	/**
	 * Static, so it needs no view instance. A fileId outside audioFileIds throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void setAudioHandler(int fileId) {

		MediaHelper.playAudio(audioFileIds[fileId]);
	}


	public void playAssociatedComponents(int viewIndex) {
		// Only index 0 maps to an action; any other value does nothing.
		switch (viewIndex) {
		case 0:
			setAudioHandler(0);
		}
	}
	/**
	 * ObjectAnimator moves the view's alpha property from fa to to over duration ms, starting
	 * after startOffset ms. The final alpha stays set on the view afterwards.
	 */
	public void runAnimationFade(View view, float fa, float to,
			int duration, int startOffset) {
		AnimatorSet alphaAnim = new AnimatorSet();

		alphaAnim.play(ObjectAnimator.ofFloat(view, "alpha", fa, to));
		alphaAnim.setDuration(duration);

		alphaAnim.setStartDelay(startOffset);
		alphaAnim.start();

	}

	/**
	 * axis names a float property that View can set, such as x. fa and to are values of that
	 * property, so for x they are absolute positions within the parent.
	 */
	public void runAnimationTrans(View view, String axis, int duration,
			int startOffset, float fa, float to) {
		AnimatorSet transAnim = new AnimatorSet();

		transAnim.play(ObjectAnimator.ofFloat(view, axis, fa, to));
		transAnim.setDuration(duration);

		transAnim.setStartDelay(startOffset);
		transAnim.start();

	}

	public void runScaleCircle(View airREL, int startOffset) {
		// The pivot is half the view's left and top values, in the view's own coordinates. For
		// left 200 and top 80, the circle grows from nothing to full size about (100, 40).
		this.scaleCNPsc01 = new ScaleAnimation(0f, 01f, 0f, 1f,airREL.getLeft() / 2, airREL.getTop() / 2);

		// Alongside the scale, the view slides from an offset of 100 pixels right and down back to
		// its place.
		this.transCNPsc01 = new TranslateAnimation(100f, 0f, 100f, 0f);
		this.transCNPsc01.setInterpolator(new AccelerateInterpolator());

		this.scaleCNPsc01.setInterpolator(new AccelerateInterpolator());

		this.animSetCNPsc01 = new AnimationSet(true);

		// The duration set on the set covers both children: 300 ms, starting after startOffset.
		// Fill-after keeps the view at full size once the animation ends.
		this.animSetCNPsc01.setDuration(300);
		this.animSetCNPsc01.setStartOffset(startOffset);
		this.animSetCNPsc01.setFillAfter(true);

		this.animSetCNPsc01.addAnimation(scaleCNPsc01);
		this.animSetCNPsc01.addAnimation(transCNPsc01);
		airREL.startAnimation(animSetCNPsc01);
	}
}
