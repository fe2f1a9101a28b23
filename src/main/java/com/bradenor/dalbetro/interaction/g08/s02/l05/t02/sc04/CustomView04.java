/*
 * Runs a timed two-frame sequence on one inflated layout, with all work in the constructor. Six
 * arrows in the first frame fade in and drift about ten units at 5500 ms. At 8000 ms the first
 * frame fades out while the second fades in over the same 500 ms, giving a crossfade. At 11000 ms
 * two labels and a second-frame arrow fade in while another text slides up. Each effect is its own
 * AnimatorSet started at once, so every delay counts from construction, alongside an audio clip
 * started at the end; a screen-destroy listener calls disposeAll and then releases the main
 * player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l05.t02.sc04;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView04 extends MSView {

	public LayoutInflater inflator;
	public RelativeLayout rootcontainer;
	/**
	 * The two frames stacked in the layout; the crossfade changes only their alpha, so both stay
	 * in the tree.
	 */
	public RelativeLayout frame1scREL,frame2scREL;
	
	public ImageView backframe1Imgvwsc03,backframe2Imgvwsc03,
	arrow1frame1ImgVwsc03,arrow2frame1ImgVwsc03,
	arrow3frame1ImgVwsc03,arrow4frame1ImgVwsc03,
	arrow5frame1ImgVwsc03,arrow6frame1ImgVwsc03,
	arrow1frame2ImgVwsc03;
	
	public TextView sourceRockTxtVwsc03,RockTxtVwsc03,organicTxtvwsc03;

	public CustomView04(Context context) {
		super(context);

		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootcontainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g08_s02_l05_t02_sc02_three_a, null);
		this.addView(rootcontainer);
		
		// The second frame is hidden at once so only the first shows until the crossfade at 8000
		// ms.
		frame1scREL=(RelativeLayout)rootcontainer.findViewById(R.id.relframe1sc03T2CnP);
		frame2scREL=(RelativeLayout)rootcontainer.findViewById(R.id.relframe2sc03T2CnP);
		frame2scREL.setAlpha(0f);
		
		backframe1Imgvwsc03=(ImageView)rootcontainer.findViewById(R.id.ivbackframe1sc03T2CnP);
		backframe2Imgvwsc03=(ImageView)rootcontainer.findViewById(R.id.ivbackframe2sc03T2sCnP);
		
		arrow1frame1ImgVwsc03=(ImageView)rootcontainer.findViewById(R.id.ivarrow1T2sc03CnP);
		arrow2frame1ImgVwsc03=(ImageView)rootcontainer.findViewById(R.id.ivarrow2T2sc03CnP);
		arrow3frame1ImgVwsc03=(ImageView)rootcontainer.findViewById(R.id.ivarrow3T2sc03CnP);
		arrow4frame1ImgVwsc03=(ImageView)rootcontainer.findViewById(R.id.ivarrow4T2sc03CnP);
		arrow5frame1ImgVwsc03=(ImageView)rootcontainer.findViewById(R.id.ivarrow5T2sc03CnP); 
		arrow6frame1ImgVwsc03=(ImageView)rootcontainer.findViewById(R.id.ivarrow6T2sc03CnP);
		// Hidden now because the fades below apply their start value only after the 5500 ms delay
		// ends.
		arrow1frame1ImgVwsc03.setAlpha(0f);
		arrow2frame1ImgVwsc03.setAlpha(0f);
		arrow3frame1ImgVwsc03.setAlpha(0f);
		arrow4frame1ImgVwsc03.setAlpha(0f);
		arrow5frame1ImgVwsc03.setAlpha(0f); 
		arrow6frame1ImgVwsc03.setAlpha(0f);
		arrow1frame2ImgVwsc03=(ImageView)rootcontainer.findViewById(R.id.ivarrow1frame2T2sc03CnP);
		
		// The six first-frame arrows share one image name, but each gets its own loadImage call.
		arrow1frame1ImgVwsc03.setImageBitmap(MediaHelper.loadImage("t2_02_05aa"));
		arrow2frame1ImgVwsc03.setImageBitmap(MediaHelper.loadImage("t2_02_05aa"));
		arrow3frame1ImgVwsc03.setImageBitmap(MediaHelper.loadImage("t2_02_05aa"));
		arrow4frame1ImgVwsc03.setImageBitmap(MediaHelper.loadImage("t2_02_05aa"));
		arrow5frame1ImgVwsc03.setImageBitmap(MediaHelper.loadImage("t2_02_05aa"));
		arrow6frame1ImgVwsc03.setImageBitmap(MediaHelper.loadImage("t2_02_05aa"));
		
		arrow1frame2ImgVwsc03.setImageBitmap(MediaHelper.loadImage("t2_02_06a"));
		
		backframe1Imgvwsc03.setImageBitmap(MediaHelper.loadImage("t2_02_05"));
		backframe2Imgvwsc03.setImageBitmap(MediaHelper.loadImage("t2_02_06"));
		
		sourceRockTxtVwsc03=(TextView)rootcontainer.findViewById(R.id.tvsourcerockc03T2CnP);
		RockTxtVwsc03=(TextView)rootcontainer.findViewById(R.id.tvrocksc03T2CnP);
		organicTxtvwsc03=(TextView)rootcontainer.findViewById(R.id.tvTheorganicT2sc03CnP);
		
		// These start hidden or, for organicTxtvwsc03, placed at the value for 1000, so none shows
		// during the first frame.
		sourceRockTxtVwsc03.setAlpha(0f);
		RockTxtVwsc03.setAlpha(0f);
		arrow1frame2ImgVwsc03.setAlpha(0f);
		organicTxtvwsc03.setY(MkWidgetUtil.getDpAsPerResolutionX(1000));
		
		// All six fades share duration and delay, so the arrows appear together.
		runAnimationFade(arrow1frame1ImgVwsc03, 0.0f, 1.0f, 500, 5500);
		runAnimationFade(arrow2frame1ImgVwsc03, 0.0f, 1.0f, 500, 5500);
		runAnimationFade(arrow3frame1ImgVwsc03, 0.0f, 1.0f, 500, 5500);
		runAnimationFade(arrow4frame1ImgVwsc03, 0.0f, 1.0f, 500, 5500); 
		runAnimationFade(arrow5frame1ImgVwsc03, 0.0f, 1.0f, 500, 5500);
		runAnimationFade(arrow6frame1ImgVwsc03, 0.0f, 1.0f, 500, 5500);
		
		// Runs on "y" at the same moment as the alpha fade on the same view; the two touch
		// different properties, so they combine. Arrow 1 moves from the value for 300 to that for
		// 310, while arrows 4 to 6 move the other way, for example 450 to 440.
		runAnimationTrans(arrow1frame1ImgVwsc03, "y", 500, 5500,MkWidgetUtil.getDpAsPerResolutionX(300), MkWidgetUtil.getDpAsPerResolutionX(310));
		runAnimationTrans(arrow2frame1ImgVwsc03, "y", 500, 5500,MkWidgetUtil.getDpAsPerResolutionX(185), MkWidgetUtil.getDpAsPerResolutionX(195));
		runAnimationTrans(arrow3frame1ImgVwsc03, "y", 500, 5500,MkWidgetUtil.getDpAsPerResolutionX(235), MkWidgetUtil.getDpAsPerResolutionX(245));
		runAnimationTrans(arrow4frame1ImgVwsc03, "y", 500, 5500,MkWidgetUtil.getDpAsPerResolutionX(450), MkWidgetUtil.getDpAsPerResolutionX(440));
		runAnimationTrans(arrow5frame1ImgVwsc03, "y", 500, 5500,MkWidgetUtil.getDpAsPerResolutionX(450), MkWidgetUtil.getDpAsPerResolutionX(440));
		runAnimationTrans(arrow6frame1ImgVwsc03, "y", 500, 5500,MkWidgetUtil.getDpAsPerResolutionX(390), MkWidgetUtil.getDpAsPerResolutionX(380));
		
		// Same duration and delay on both frames, so one reaches alpha 0 as the other reaches 1.
		runAnimationFade(frame1scREL, 1.0f, 0.0f, 500, 8000);
		runAnimationFade(frame2scREL, 0.0f, 1.0f, 500, 8000);
		
		runAnimationFade(sourceRockTxtVwsc03, 0.0f, 1.0f, 500, 11000);
		runAnimationFade(arrow1frame2ImgVwsc03, 0.0f, 1.0f, 500, 11000);
		runAnimationFade(RockTxtVwsc03, 0.0f, 1.0f, 500, 11000);
		// Slides from the value for 1000 to that for 460 at the same 11000 ms as the fades above.
		runAnimationTrans(organicTxtvwsc03, "y", 500, 11000,MkWidgetUtil.getDpAsPerResolutionX(1000), MkWidgetUtil.getDpAsPerResolutionX(460));
		
				
		
		// The listener is handed to MediaHelper; when it fires, disposeAll runs before the main
		// player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

		MediaHelper.triggerRedraw();
		// Audio starts as construction ends, the same moment every start delay above counts from.
		MediaHelper.playAudio("cbse_g08_s02_l05_t02_2c"); 
	}

	/**
	 * Animates "alpha" from startValue to endValue over duration ms after startTime ms and returns
	 * at once.
	 */
	public void runAnimationFade(View view, float startValue, float endValue,
			int duration, int startTime) {
		AnimatorSet fadeInNPSC = new AnimatorSet();
		fadeInNPSC
				.play(ObjectAnimator.ofFloat(view, "alpha", startValue, endValue));
		fadeInNPSC.setDuration(duration);
		fadeInNPSC.setStartDelay(startTime);
		fadeInNPSC.start();
	}

	/**
	 * The named property is animated through the view's matching setter with absolute values; for
	 * "y" that is setY.
	 */
	public void runAnimationTrans(View view, String transProperty, int duration,
			int startTime, float startValue, float endValue) {
		AnimatorSet fadeInNPSC = new AnimatorSet();
		fadeInNPSC.play(ObjectAnimator.ofFloat(view, transProperty, startValue,
				endValue));
		fadeInNPSC.setDuration(duration);
		fadeInNPSC.setStartDelay(startTime);
		fadeInNPSC.start();
	}

	

}
