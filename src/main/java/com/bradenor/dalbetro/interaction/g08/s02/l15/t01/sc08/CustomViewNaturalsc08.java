/*
 * Builds an animated lesson screen with three circle tabs, each of which opens a panel with a pair
 * of center images and looping arrow frame animations. The constructor inflates the layout, binds
 * the views, loads the bitmaps, starts the entry animations and plays intro audio; only when that
 * audio completes are the three circles given touch listeners. The first circle release fades the
 * circle group out, fades in a strip of top tabs, runs that circle's reveal method, disables the
 * circles and arms the top tabs. From then on the three tab listeners pass control between each
 * other. They share the tabDiverClick, tabConverClick and tabTransClick flags and the
 * frameAnimation field.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc08;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Extends MSView, whose disposeAll is called from the screen-destroy hook that the constructor
 * registers; every view animation in the class is started through the run* helpers near the end.
 */
public class CustomViewNaturalsc08 extends MSView {
	
	public RelativeLayout rootcontainer, ConvergentTabRELsc08, DivergentTabRELsc08, TransformTabRELsc08;
	/**
	 * mainCircleREL is faded out and set GONE on the first circle release, TappableREL is faded in
	 * at the same time, and the three ontap* panels are slid between a 640 offset and their
	 * laid-out position by the tab handlers.
	 */
	public RelativeLayout mainCircleREL, ontapDivergentREL, ontapConvergentREL, ontapTransformREL, tapDivergentREL, tapConvergentREL, tapTransformREL,TappableREL;
	public ImageView centerDiverOneImgVw, centerDiverTwoImgVw, centerConverOneImgVw, centerConverTwoImgVw, centerTransOneImgVw, centerTransTwoImgVw;
	public ImageView tapDivergentImgVw, tapConvergentImgVw, tapTransformImgVw, cDiverImgVw, cConverImgVw, cTransImgVw, animTransRightImgVw, animTransLeftImgVw; 
	public ImageView animConverRightImgVw, animConverLeftImgVw, animDiverRightImgVw, animDiverLeftImgVw;
	public TextView divergentTxtVw, convergentTxtVw, transformTxtVw;
	public LayoutInflater inflator;
	/**
	 * firstClick guards the one-time switch from circles to tab strip; at most one of the three
	 * tab flags is true at any time, and a tab press reads them to know which panel's images to
	 * fade out.
	 */
	public boolean firstClick, tabDiverClick, tabConverClick, tabTransClick;
	/**
	 * Both are overwritten by every fade or translate call, so each refers only to the most
	 * recently created animation.
	 */
	public AlphaAnimation animFade;
	public TranslateAnimation animITrans;
	/**
	 * Holds only the drawable built by the latest runFrameAnimation call, and that is the one
	 * cancelAnimVariable stops; it is null until a circle release has run one of the three reveal
	 * methods.
	 */
	public AnimationDrawable frameAnimation;
	/**
	 * Four five-frame arrow sequences loaded in setResources; the convergent arrows reuse the two
	 * divergent sequences with left and right crossed.
	 */
	public Bitmap[] bitmapDiverLeft, bitmapDiverRight, bitmapTransRight, bitmapTransLeft;
	public MediaPlayer mp;

	public CustomViewNaturalsc08(Context context) {
		super(context);
		
		// Inflating with a null root drops the XML root's layout attributes; addView then gives
		// the root this view's default layout params.
		inflator = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		rootcontainer =  (RelativeLayout) inflator.inflate(R.layout.cbse_g08_s02_l15_t01_sc08, null);
		addView(rootcontainer);
		
		ConvergentTabRELsc08 = (RelativeLayout) rootcontainer.findViewById(R.id.relCConvergent);
		DivergentTabRELsc08 = (RelativeLayout) rootcontainer.findViewById(R.id.relCDivergent);
		TransformTabRELsc08 =  (RelativeLayout) rootcontainer.findViewById(R.id.relCTransform);
		mainCircleREL = (RelativeLayout) rootcontainer.findViewById(R.id.relCircleMain);
		ontapDivergentREL = (RelativeLayout) rootcontainer.findViewById(R.id.relonTapDivergent);
		ontapConvergentREL = (RelativeLayout) rootcontainer.findViewById(R.id.relonTapConvergent);
		ontapTransformREL = (RelativeLayout) rootcontainer.findViewById(R.id.relonTapTransform);
		tapDivergentREL = (RelativeLayout) rootcontainer.findViewById(R.id.relTapDivergent);
		tapConvergentREL = (RelativeLayout) rootcontainer.findViewById(R.id.relTapConvergent);
		tapTransformREL =  (RelativeLayout) rootcontainer.findViewById(R.id.relTapTransform);
		TappableREL = (RelativeLayout) rootcontainer.findViewById(R.id.relTappable);
		
		centerDiverOneImgVw =  (ImageView) rootcontainer.findViewById(R.id.ivCenterDivergentOne);
		centerDiverTwoImgVw =  (ImageView) rootcontainer.findViewById(R.id.ivCenterDivergentTwo);
		centerConverOneImgVw = (ImageView) rootcontainer.findViewById(R.id.ivCenterConvergentOne);
		centerConverTwoImgVw = (ImageView) rootcontainer.findViewById(R.id.ivCenterConvergentTwo);
		centerTransOneImgVw = (ImageView) rootcontainer.findViewById(R.id.ivCenterTransformOne);
		centerTransTwoImgVw = (ImageView) rootcontainer.findViewById(R.id.ivCenterTransformTwo);
		tapDivergentImgVw = (ImageView) rootcontainer.findViewById(R.id.ivTapDivergent);
		tapConvergentImgVw = (ImageView) rootcontainer.findViewById(R.id.ivTapConvergent);
		tapTransformImgVw = (ImageView) rootcontainer.findViewById(R.id.ivTapTransform);
		cDiverImgVw = (ImageView) rootcontainer.findViewById(R.id.ivCDivergent);
		cConverImgVw = (ImageView) rootcontainer.findViewById(R.id.ivCConvergent);
		cTransImgVw = (ImageView) rootcontainer.findViewById(R.id.ivCTransform);
		animTransRightImgVw = (ImageView) rootcontainer.findViewById(R.id.ivCenterTransformArrowRight);
		animTransLeftImgVw = (ImageView) rootcontainer.findViewById(R.id.ivCenterTransformArrowLeft);
		animConverRightImgVw = (ImageView) rootcontainer.findViewById(R.id.ivCenterConArrowRight);
		animConverLeftImgVw = (ImageView) rootcontainer.findViewById(R.id.ivCenterConArrowLeft);
		animDiverRightImgVw = (ImageView) rootcontainer.findViewById(R.id.ivCenterDivArrowRight);
		animDiverLeftImgVw = (ImageView) rootcontainer.findViewById(R.id.ivCenterDivArrowLeft);
		
		divergentTxtVw = (TextView) rootcontainer.findViewById(R.id.tvDivergent);
		convergentTxtVw = (TextView) rootcontainer.findViewById(R.id.tvConvergent);
		transformTxtVw = (TextView) rootcontainer.findViewById(R.id.tvTransform);

		// Order matters: setResources pushes the panels down and loads every bitmap before any
		// listener can start an animation that uses them.
		setResources();
		// The entry animations are started at once but carry their own start offsets, so they play
		// while the intro audio begins.
		startScreenAnimation();

		// The hook's onScreenDestroy frees this view's resources through disposeAll and then
		// releases the main player; assigning it replaces whatever hook was set before.
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		};

		// The circle tabs become tappable once the intro audio has finished
		MediaHelper.playMusic("cbse_g08_s02_l15_t01_sc08_8a", new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
					// These are the only places the circle listeners are attached, so touches
					// during the intro audio are ignored.
					DivergentTabRELsc08.setOnTouchListener(CIRCLEDIVERTOUCH);
					ConvergentTabRELsc08.setOnTouchListener(CIRCLECONVERTOUCH);
					TransformTabRELsc08.setOnTouchListener(CIRCLETRANSTOUCH);
				}
		});
		MediaHelper.triggerRedraw();
	}

	/**
	 * Removes the touch listeners from all three circles; every circle release calls it, so after
	 * the first release all further interaction goes through the top tabs.
	 */
	private void  SetTabsdisable(){
		DivergentTabRELsc08.setOnTouchListener(null);
		ConvergentTabRELsc08.setOnTouchListener(null);
		TransformTabRELsc08.setOnTouchListener(null);
	}

	/**
	 * Loads every bitmap and hides the three on-tap panels: each is translated from 0 to 640
	 * (scaled) on Y with fill-after, starting 200 ms after creation, so it stays drawn 640 below
	 * its place until a tab slides it back from 640 to 0.
	 */
	private void setResources() {
		
		runAnimationTrans(ontapTransformREL, "y", 200, 200, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0) , MkWidgetUtil.getDpAsPerResolutionX(640));
		runAnimationTrans(ontapDivergentREL, "y", 200, 200, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0) , MkWidgetUtil.getDpAsPerResolutionX(640));
		runAnimationTrans(ontapConvergentREL, "y", 200, 200, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0) , MkWidgetUtil.getDpAsPerResolutionX(640));
		// Each array lists five frames in playback order; runFrameAnimation shows each for 100 ms,
		// so one loop lasts 500 ms.
		bitmapTransRight = new Bitmap[] {MediaHelper.loadImage("arrow_04_01"), MediaHelper.loadImage("arrow_04_02"), MediaHelper.loadImage("arrow_04_03"), MediaHelper.loadImage("arrow_04_04"), MediaHelper.loadImage("arrow_04_05")};
		bitmapTransLeft = new Bitmap[] {MediaHelper.loadImage("arrow_03_01"), MediaHelper.loadImage("arrow_03_02"), MediaHelper.loadImage("arrow_03_03"), MediaHelper.loadImage("arrow_03_04"), MediaHelper.loadImage("arrow_03_05")};
		bitmapDiverLeft = new Bitmap[] {MediaHelper.loadImage("arrow_01_01"), MediaHelper.loadImage("arrow_01_02"), MediaHelper.loadImage("arrow_01_03"), MediaHelper.loadImage("arrow_01_04"), MediaHelper.loadImage("arrow_01_05")};
		bitmapDiverRight = new Bitmap[] {MediaHelper.loadImage("arrow_02_01"), MediaHelper.loadImage("arrow_02_02"), MediaHelper.loadImage("arrow_02_03"), MediaHelper.loadImage("arrow_02_04"), MediaHelper.loadImage("arrow_02_05")};
		
//		Top Center Images
		centerDiverOneImgVw.setImageBitmap(MediaHelper.loadImage("t1_08_07"));
		centerDiverTwoImgVw.setImageBitmap(MediaHelper.loadImage("t1_08_08"));
		centerConverOneImgVw.setImageBitmap(MediaHelper.loadImage("t1_08_11"));
		centerConverTwoImgVw.setImageBitmap(MediaHelper.loadImage("t1_08_12"));
		centerTransOneImgVw.setImageBitmap(MediaHelper.loadImage("t1_08_09"));
		centerTransTwoImgVw.setImageBitmap(MediaHelper.loadImage("t1_08_10"));

//		Bottom Center Tabs
		tapDivergentImgVw.setImageBitmap(MediaHelper.loadImage("t1_08_04"));
		tapConvergentImgVw.setImageBitmap(MediaHelper.loadImage("t1_08_05"));
		tapTransformImgVw.setImageBitmap(MediaHelper.loadImage("t1_08_06"));
		
//		Bottom Circles
		cDiverImgVw.setImageBitmap(MediaHelper.loadImage("t1_08_01"));
		cConverImgVw.setImageBitmap(MediaHelper.loadImage("t1_08_02"));
		cTransImgVw.setImageBitmap(MediaHelper.loadImage("t1_08_03"));
		
		// The divergent circle starts on its yellow background; the other two circles keep the
		// layout's background until their own release sets one.
		DivergentTabRELsc08.setBackgroundResource(R.drawable.circle_yellow_sc08np);
	}
	
	/**
	 * Each circle grows from nothing to full size over 800 ms around the pixel pivot (100, 100),
	 * staggered at 500, 800 and 1100 ms in divergent, convergent, transform order; each label
	 * slides up from 345 to 0 over 500 ms with its circle's offset, so they appear together.
	 */
	private void startScreenAnimation(){
		runScaleTabs(ConvergentTabRELsc08, 800, 100, 100);
		runScaleTabs(DivergentTabRELsc08, 500, 100, 100);
		runScaleTabs(TransformTabRELsc08, 1100, 100, 100);
		runAnimationTrans(divergentTxtVw, "y", 500, 500, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(345) , MkWidgetUtil.getDpAsPerResolutionX(0));
		runAnimationTrans(convergentTxtVw, "y", 500, (800), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(345) , MkWidgetUtil.getDpAsPerResolutionX(0));
		runAnimationTrans(transformTxtVw, "y", 500, (1100), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(345) , MkWidgetUtil.getDpAsPerResolutionX(0));
	}
	
	/**
	 * Touch handler for the divergent circle. Returning true for every event consumes the gesture,
	 * which Android needs in order to deliver ACTION_UP after ACTION_DOWN.
	 */
	public OnTouchListener CIRCLEDIVERTOUCH=new OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			// Press gives feedback only, a sound effect and the touched background; the real work
			// waits for the release.
			case MotionEvent.ACTION_DOWN:
				MediaHelper.playSfx();
				DivergentTabRELsc08.setBackgroundResource(R.drawable.circle_bluetouch_sc08np);
				break;
				
			case MotionEvent.ACTION_UP:
				
				// Marks the matching top tab with the active color #0091ea before the strip fades
				// in.
				tapDivergentREL.setBackgroundColor(Color.parseColor("#0091ea"));
				DivergentTabRELsc08.setBackgroundResource(R.drawable.circle_yellow_sc08np);
				MediaHelper.playAudio("cbse_g08_s02_l15_t01_sc08_8b_01");
				// On the first release only: the circle group fades out and the tab strip fades
				// in, both over 500 ms after 500 ms, and the three tab bars drop from -200 to 0 at
				// 600, 800 and 1000 ms so they land one after another. The other two circle
				// handlers repeat this block, so a change here must be mirrored there.
				if(!firstClick) {
					runAnimationFade(mainCircleREL, 1, 0, 500, 500, false);
					runAnimationFade(TappableREL, 0, 1, 500, 500, true);
					runAnimationTrans(tapDivergentREL, "y", 500, 600, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(-200) , MkWidgetUtil.getDpAsPerResolutionX(0));
					runAnimationTrans(tapConvergentREL, "y", 500, 800, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(-200) , MkWidgetUtil.getDpAsPerResolutionX(0));
					runAnimationTrans(tapTransformREL, "y", 500, 1000, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(-200) , MkWidgetUtil.getDpAsPerResolutionX(0));
				    firstClick = true;
					mainCircleREL.setVisibility(View.GONE);
 					animationDivergent();
				}

				// Arms all three top tabs and then strips the circles, handing control to
				// TabDIVERTOUCH, TabCONVERTOUCH and TabTRANSFORMTOUCH.
				setTopTabsActive();
				SetTabsdisable();
				
				break;
			}
			return true;
		}
	};
	
	/**
	 * Same flow as the divergent circle handler, but the audio starts before the tab color is set
	 * and the circle ends on its green background.
	 */
	public OnTouchListener CIRCLECONVERTOUCH=new OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				MediaHelper.playSfx();
				ConvergentTabRELsc08.setBackgroundResource(R.drawable.circle_bluetouch_sc08np);
				break;
				
			case MotionEvent.ACTION_UP:
				MediaHelper.playAudio("cbse_g08_s02_l15_t01_sc088c_01");
				tapConvergentREL.setBackgroundColor(Color.parseColor("#0091ea"));
				ConvergentTabRELsc08.setBackgroundResource(R.drawable.circle_green_sc08np);
				if(!firstClick) {
					runAnimationFade(mainCircleREL, 1, 0, 500, 500, false);
					runAnimationFade(TappableREL, 0, 1, 500, 500, true);
					runAnimationTrans(tapDivergentREL, "y", 500, 600, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(-200) , MkWidgetUtil.getDpAsPerResolutionX(0));
					runAnimationTrans(tapConvergentREL, "y", 500, 800, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(-200) , MkWidgetUtil.getDpAsPerResolutionX(0));
					runAnimationTrans(tapTransformREL, "y", 500, 1000, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(-200) , MkWidgetUtil.getDpAsPerResolutionX(0));
				    firstClick = true;
					mainCircleREL.setVisibility(View.GONE);
 					animationConvergent();
				}

				setTopTabsActive();
				SetTabsdisable();

				break;
			}
			return true;
		}
	};
	
	/**
	 * Same flow again for the transform circle, which ends on its dark green background and runs
	 * animationTransForm on the first release.
	 */
	public OnTouchListener CIRCLETRANSTOUCH=new OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				MediaHelper.playSfx();
				TransformTabRELsc08.setBackgroundResource(R.drawable.circle_bluetouch_sc08np);
				break;
				
			case MotionEvent.ACTION_UP:
				MediaHelper.playAudio("cbse_g08_s02_l15_t01_sc08_8d_01");
				tapTransformREL.setBackgroundColor(Color.parseColor("#0091ea"));
				TransformTabRELsc08.setBackgroundResource(R.drawable.circle_darkgreen_sc08np);	
				
				if(!firstClick) {
					runAnimationFade(mainCircleREL, 1, 0, 500, 500, false);
					runAnimationFade(TappableREL, 0, 1, 500, 500, true);
					runAnimationTrans(tapDivergentREL, "y", 500, 600, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(-200) , MkWidgetUtil.getDpAsPerResolutionX(0));
					runAnimationTrans(tapConvergentREL, "y", 500, 800, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(-200) , MkWidgetUtil.getDpAsPerResolutionX(0));
					runAnimationTrans(tapTransformREL, "y", 500, 1000, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(-200) , MkWidgetUtil.getDpAsPerResolutionX(0));
				    firstClick = true;
					mainCircleREL.setVisibility(View.GONE);
					animationTransForm();
				}
				
				setTopTabsActive();
				SetTabsdisable();
				
				break;
			}
			return true;
		}
	};
	
	/**
	 * Top tab handler for divergent. Press stops the current arrow loop, recolors the strip
	 * (pressed tab #0091ea, the others in their own colors #01907e and #b0b42c) and hides
	 * whichever panel a flag marks as shown; release makes divergent the shown panel.
	 */
	public OnTouchListener TabDIVERTOUCH=new OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				MediaHelper.playSfx();
				// Relies on frameAnimation being non-null, which holds because the tabs are only
				// armed after a circle release has run a reveal method that creates it.
				cancelAnimVariable();
				tapDivergentREL.setBackgroundColor(Color.parseColor("#0091ea"));
				tapTransformREL.setBackgroundColor(Color.parseColor("#01907e"));
				tapConvergentREL.setBackgroundColor(Color.parseColor("#b0b42c"));
				
				// Since at most one flag is true, at most one of these branches runs; the panel's
				// alpha drops to 0 at once while its images and arrows fade out over 400 ms after
				// 100 ms.
				if(tabConverClick) {
					ontapConvergentREL.setAlpha(0);
					runAnimationFade(centerConverOneImgVw, 1, 0, 400, 100, false);
					runAnimationFade(centerConverTwoImgVw, 1, 0, 400, 100, false);
					runAnimationFade(animConverRightImgVw, 1, 0, 400, 100, false);
					runAnimationFade(animConverLeftImgVw, 1, 0, 400, 100, false);
				}if(tabTransClick) {
					runAnimationFade(ontapTransformREL, 1, 0, 400, 100, false);
					ontapTransformREL.setAlpha(0);
					runAnimationFade(centerTransOneImgVw, 1, 0, 400, 100, false);
					runAnimationFade(centerTransTwoImgVw, 1, 0, 400, 100, false);
					runAnimationFade(animTransRightImgVw, 1, 0, 400, 100, false);
					runAnimationFade(animTransLeftImgVw, 1, 0, 400, 100, false);
				}
				
				break;
				
			// Release removes this tab's own listener, arms the other two and sets the flags so
			// only tabDiverClick is true, keeping the one-flag rule the press branches depend on.
			case MotionEvent.ACTION_UP:

				MediaHelper.playAudio("cbse_g08_s02_l15_t01_sc08_8b_01");
				tapDivergentREL.setOnTouchListener(null);
				tapConvergentREL.setOnTouchListener(TabCONVERTOUCH);
				tapTransformREL.setOnTouchListener(TabTRANSFORMTOUCH);
				tabDiverClick = true;
				tabConverClick = false;
				tabTransClick = false;
				// Restores the alpha that a press on another tab set to 0.
				ontapDivergentREL.setAlpha(1);

				runAnimationFade(ontapDivergentREL, 0, 1, 100, 100, false);
				// Slides this panel up from 640 to 0 over 500 ms after 200 ms and pushes the other
				// two back down to 640 over 300 ms; view animations move only the drawing, not the
				// touch area.
				runAnimationTrans(ontapDivergentREL, "y", 500, 200, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(640) , MkWidgetUtil.getDpAsPerResolutionX(0));
				runAnimationTrans(ontapConvergentREL, "y", 300, 200, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0) , MkWidgetUtil.getDpAsPerResolutionX(640));
				runAnimationTrans(ontapTransformREL, "y", 300, 200, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0) , MkWidgetUtil.getDpAsPerResolutionX(640));
				

				// Offsets count from the release: the first image's fade-in is scheduled at 1800
				// ms (500 + 1300) and its fade-out at 4500 ms (500 + 4000), the same moment the
				// second image's fade-in starts; the arrows fade in at 3000 ms while their frame
				// loops start at once.
				runAnimationFade(centerDiverOneImgVw, 0, 1, 800, 500 + 1300, true);
				runAnimationFade(centerDiverOneImgVw, 1, 0, 500, 500 + 4000, false);
				runAnimationFade(centerDiverTwoImgVw, 0, 1, 500, 500 + 4000, true);
				runAnimationFade(animDiverRightImgVw, 0, 1, 500, 3000, true);
				runAnimationFade(animDiverLeftImgVw, 0, 1, 500, 3000, true);
				// Each call replaces frameAnimation, so afterwards it holds the left arrow's
				// drawable.
				runFrameAnimation(animDiverRightImgVw, bitmapDiverRight, 100);
				runFrameAnimation(animDiverLeftImgVw, bitmapDiverLeft, 100);
				
				break;
			}
			return true;
		}
	};
	
	/**
	 * Convergent counterpart of the divergent tab handler; its release plays the audio after the
	 * listeners and flags are updated, and the image swap is scheduled at 10000 ms (500 + 9500).
	 */
	public OnTouchListener TabCONVERTOUCH=new OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				MediaHelper.playSfx();
				cancelAnimVariable();
				tapConvergentREL.setBackgroundColor(Color.parseColor("#0091ea"));
				tapDivergentREL.setBackgroundColor(Color.parseColor("#f5be19"));
				tapTransformREL.setBackgroundColor(Color.parseColor("#01907e"));
				
				if(tabDiverClick) {
					ontapDivergentREL.setAlpha(0);
					runAnimationFade(centerDiverOneImgVw, 1, 0, 400, 100, false);
					runAnimationFade(centerDiverTwoImgVw, 1, 0, 400, 100, false);
					runAnimationFade(animDiverRightImgVw, 1, 0, 400, 100, false);
					runAnimationFade(animDiverLeftImgVw, 1, 0, 400, 100, false);
				}if(tabTransClick) {
					ontapTransformREL.setAlpha(0);
					runAnimationFade(centerTransOneImgVw, 1, 0, 400, 100, false);
					runAnimationFade(centerTransTwoImgVw, 1, 0, 400, 100, false);
					runAnimationFade(animTransRightImgVw, 1, 0, 400, 100, false);
					runAnimationFade(animTransLeftImgVw, 1, 0, 400, 100, false);
				}
				
				break;
				
			case MotionEvent.ACTION_UP:
				tapDivergentREL.setOnTouchListener(TabDIVERTOUCH);
				tapConvergentREL.setOnTouchListener(null);
				tapTransformREL.setOnTouchListener(TabTRANSFORMTOUCH);
				tabConverClick = true;
				tabDiverClick = false;
				tabTransClick = false;
				ontapConvergentREL.setAlpha(1);
				
				runAnimationFade(ontapConvergentREL, 0, 1, 100, 100, false);
				runAnimationTrans(ontapConvergentREL, "y", 500, 200, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(640) , MkWidgetUtil.getDpAsPerResolutionX(0));
				runAnimationTrans(ontapDivergentREL, "y", 300, 200, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0) , MkWidgetUtil.getDpAsPerResolutionX(640));
				runAnimationTrans(ontapTransformREL, "y", 300, 200, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0) , MkWidgetUtil.getDpAsPerResolutionX(640));
				
				MediaHelper.playAudio("cbse_g08_s02_l15_t01_sc088c_01");
				runAnimationFade(centerConverOneImgVw, 0, 1, 800, 500 + 1300, true);
				runAnimationFade(centerConverOneImgVw, 1, 0, 500, 500 + 9500, false);
				runAnimationFade(centerConverTwoImgVw, 0, 1, 500, 500 + 9500, true);
				runAnimationFade(animConverRightImgVw, 0, 1, 500, 3000, true);
				runAnimationFade(animConverLeftImgVw, 0, 1, 500, 3000, true);
				// The right view gets bitmapDiverLeft and the left view gets bitmapDiverRight, the
				// reverse of the divergent pairing.
				runFrameAnimation(animConverRightImgVw, bitmapDiverLeft, 100);
				runFrameAnimation(animConverLeftImgVw, bitmapDiverRight, 100);
				
				break;
			}
			return true;
		}
	};
	
	/**
	 * Transform counterpart of the divergent tab handler; its image swap is scheduled at 11700 ms
	 * (500 + 11200).
	 */
	public OnTouchListener TabTRANSFORMTOUCH=new OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				MediaHelper.playSfx();
				cancelAnimVariable();
				tapTransformREL.setBackgroundColor(Color.parseColor("#0091ea"));
				tapDivergentREL.setBackgroundColor(Color.parseColor("#f5be19"));
				tapConvergentREL.setBackgroundColor(Color.parseColor("#b0b42c"));
				
				if(tabDiverClick) {
					ontapDivergentREL.setAlpha(0);
					runAnimationFade(centerDiverOneImgVw, 1, 0, 400, 100, false);
					runAnimationFade(centerDiverTwoImgVw, 1, 0, 400, 100, false);
					runAnimationFade(animDiverRightImgVw, 1, 0, 400, 100, false);
					runAnimationFade(animDiverLeftImgVw, 1, 0, 400, 100, false);
				}if(tabConverClick) {
					ontapConvergentREL.setAlpha(0);
					runAnimationFade(centerConverOneImgVw, 1, 0, 400, 100, false);
					runAnimationFade(centerConverTwoImgVw, 1, 0, 400, 100, false);
					runAnimationFade(animConverRightImgVw, 1, 0, 400, 100, false);
					runAnimationFade(animConverLeftImgVw, 1, 0, 400, 100, false);
				}
				
				break;
				
			case MotionEvent.ACTION_UP:
				MediaHelper.playAudio("cbse_g08_s02_l15_t01_sc08_8d_01");
				tapDivergentREL.setOnTouchListener(TabDIVERTOUCH);
				tapConvergentREL.setOnTouchListener(TabCONVERTOUCH);
				tapTransformREL.setOnTouchListener(null);
				tabTransClick = true;
				tabDiverClick = false;
				tabConverClick = false;
				ontapTransformREL.setAlpha(1);
				
				// Unlike the other two tab handlers, this fade passes true, so the panel is set
				// VISIBLE rather than INVISIBLE when the fade starts.
				runAnimationFade(ontapTransformREL, 0, 1, 100, 100, true);
				runAnimationTrans(ontapTransformREL, "y", 500, 200, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(640) , MkWidgetUtil.getDpAsPerResolutionX(0));
				runAnimationTrans(ontapDivergentREL, "y", 300, 200, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0) , MkWidgetUtil.getDpAsPerResolutionX(640));
				runAnimationTrans(ontapConvergentREL, "y", 300, 200, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0) , MkWidgetUtil.getDpAsPerResolutionX(640));
				
				runAnimationFade(centerTransOneImgVw, 0, 1, 800, 500 + 1300, true);
				runAnimationFade(centerTransOneImgVw, 1, 0, 500, 500 + 11200, false);
				runAnimationFade(centerTransTwoImgVw, 0, 1, 500, 500 + 11200, true);
				runAnimationFade(animTransRightImgVw, 0, 1, 500, 3000, true);
				runAnimationFade(animTransLeftImgVw, 0, 1, 500, 3000, true);
				runFrameAnimation(animTransRightImgVw, bitmapTransRight, 100);
				runFrameAnimation(animTransLeftImgVw, bitmapTransLeft, 100);
				
				break;
			}
			return true;
		}
	};

	/**
	 * First reveal for divergent, called from the circle release, which has already played the
	 * audio. It runs later than the tab version: the panel slides in after 1500 ms, the arrows
	 * fade in at 2000 ms, and the image swap is scheduled at 4800 ms (500 + 4300).
	 */
	public void animationDivergent(){

		// Setting the flag here lets the first tab press know which panel to fade out.
		tabDiverClick = true;
		runAnimationTrans(ontapDivergentREL, "y", 300, 1500, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(640) , MkWidgetUtil.getDpAsPerResolutionX(0));
		runAnimationTrans(ontapConvergentREL, "y", 300, 200, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0) , MkWidgetUtil.getDpAsPerResolutionX(640));
		runAnimationTrans(ontapTransformREL, "y", 300, 200, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0) , MkWidgetUtil.getDpAsPerResolutionX(640));
	  
		runAnimationFade(centerDiverOneImgVw, 0, 1, 500, 500 + 1300, true);
		runAnimationFade(centerDiverOneImgVw, 1, 0, 500, 500 + 4300, false);
		runAnimationFade(centerDiverTwoImgVw, 0, 1, 500, 500 + 4300, true);
		runAnimationFade(animDiverRightImgVw, 0, 1, 500, 2000, true);
		runAnimationFade(animDiverLeftImgVw, 0, 1, 500, 2000, true);
		runFrameAnimation(animDiverRightImgVw, bitmapDiverRight, 100);
		runFrameAnimation(animDiverLeftImgVw, bitmapDiverLeft, 100);
		
	}
	
	/**
	 * First reveal for convergent with the same slide timing as divergent; the image swap is
	 * scheduled at 9800 ms (500 + 9300) and the arrow frame sets are crossed as in the convergent
	 * tab handler.
	 */
	public void animationConvergent(){
	
		tabConverClick = true;
		runAnimationTrans(ontapConvergentREL, "y", 300, 1500, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(640) , MkWidgetUtil.getDpAsPerResolutionX(0));
		runAnimationTrans(ontapDivergentREL, "y", 300, 200, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0) , MkWidgetUtil.getDpAsPerResolutionX(640));
		runAnimationTrans(ontapTransformREL, "y", 300, 200, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0) , MkWidgetUtil.getDpAsPerResolutionX(640));
		runAnimationFade(centerConverOneImgVw, 0, 1, 500, 500 + 1300, true);
		runAnimationFade(centerConverOneImgVw, 1, 0, 500, 500 + 9300, false);
		runAnimationFade(centerConverTwoImgVw, 0, 1, 500, 500 + 9300, true);
		runAnimationFade(animConverRightImgVw, 0, 1, 500, 2000, true);
		runAnimationFade(animConverLeftImgVw, 0, 1, 500, 2000, true);
		runFrameAnimation(animConverRightImgVw, bitmapDiverLeft, 100);
		runFrameAnimation(animConverLeftImgVw, bitmapDiverRight, 100);	
		
	}
	
	/**
	 * First reveal for transform with the same slide timing; the image swap is scheduled at 12100
	 * ms (500 + 11600).
	 */
	public void animationTransForm(){

		tabTransClick = true;
		runAnimationTrans(ontapTransformREL, "y", 300, 1500, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(640) , MkWidgetUtil.getDpAsPerResolutionX(0));
		runAnimationTrans(ontapDivergentREL, "y", 300, 200, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0) , MkWidgetUtil.getDpAsPerResolutionX(640));
		runAnimationTrans(ontapConvergentREL, "y", 300, 200, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0) , MkWidgetUtil.getDpAsPerResolutionX(640));
	  
		runAnimationFade(centerTransOneImgVw, 0, 1, 500, 500 + 1300, true);
		runAnimationFade(centerTransOneImgVw, 1, 0, 500, 500 + 11600, false);
		runAnimationFade(centerTransTwoImgVw, 0, 1, 500, 500 + 11600, true);
		runAnimationFade(animTransRightImgVw, 0, 1, 500, 2000, true);
		runAnimationFade(animTransLeftImgVw, 0, 1, 500, 2000, true);
		runFrameAnimation(animTransRightImgVw, bitmapTransRight, 100);
		runFrameAnimation(animTransLeftImgVw, bitmapTransLeft, 100);
		
	}
	
	/**
	 * Arms all three top tabs, including the one whose panel was just opened; a later tab release
	 * then disarms whichever tab it makes current.
	 */
	public void setTopTabsActive(){
		tapDivergentREL.setOnTouchListener(TabDIVERTOUCH);
		tapConvergentREL.setOnTouchListener(TabCONVERTOUCH);
		tapTransformREL.setOnTouchListener(TabTRANSFORMTOUCH);
	}
	
	/**
	 * Stops only the drawable held in frameAnimation, the last one runFrameAnimation created; it
	 * throws a NullPointerException if no frame animation has run yet.
	 */
	public void cancelAnimVariable(){
		
		frameAnimation.stop();
	}
	
	/**
	 * Fades view from startAlf to endAlf over dur ms after startOffset ms. The animation always
	 * keeps its end alpha; the fillAfter argument instead picks the view's visibility before the
	 * fade starts, VISIBLE when true and INVISIBLE when false.
	 */
	public void runAnimationFade(View view, float startAlf, float endAlf, int dur, int startOffset, Boolean fillAfter){
		
		animFade = new AlphaAnimation(startAlf, endAlf);
		animFade.setDuration(dur);
		animFade.setStartOffset(startOffset);
		animFade.setFillAfter(true);
		view.setVisibility(fillAfter ? View.VISIBLE :  View.INVISIBLE);
		view.startAnimation(animFade);
	}

	/**
	 * Translates view by pixel deltas from (fx, fy) to (tx, ty) relative to its laid-out position
	 * over dur ms after startOffset ms; fill-after holds the end offset, and the movement comes
	 * entirely from the four coordinates.
	 */
	public void runAnimationTrans(View view, String option, int dur, int startOffset, float fx, float tx, float fy, float ty){
		
		animITrans = new TranslateAnimation(fx, tx, fy, ty);
		animITrans.setDuration(dur);
		animITrans.setStartOffset(startOffset);
		// The interpolator is set by ViewHelper, so every translate in this class shares the same
		// curve.
		ViewHelper.applyAccelerateInterpolator(animITrans);
		animITrans.setFillAfter(true);
		view.startAnimation(animITrans);
	}
	
	/**
	 * Builds an AnimationDrawable with one frame per bitmap, each shown for duration ms, sets it
	 * as the view's background and starts it at once; with five frames at 100 ms one cycle takes
	 * 500 ms. The new drawable replaces frameAnimation.
	 */
	public void runFrameAnimation(ImageView view, Bitmap[] bitmapArray, int duration){
		
		frameAnimation = new AnimationDrawable();
		for (int i = 0; i < bitmapArray.length; i++) {
			frameAnimation.addFrame(new BitmapDrawable(getResources(), bitmapArray[i]), duration);
		}
		// A non-one-shot drawable repeats its frames until stop is called.
		frameAnimation.setOneShot(false);
		view.setBackground(
				MediaHelper.sessionCount == 1 ? frameAnimation : frameAnimation);
		frameAnimation.start();
	}

	/**
	 * Grows view from zero to full size on both axes over 800 ms after startOffset ms; pivotX and
	 * pivotY are absolute pixels from the view's top-left corner, and fill-after holds the full
	 * size afterwards.
	 */
	public void runScaleTabs(final View view, int startOffset, final int pivotX, final int pivotY){
		Animation scale = new ScaleAnimation(0.0f, 1.0f ,0.0f, 1.0f, pivotX, pivotY);
		scale.setDuration(800);
		scale.setStartOffset(startOffset);
		scale.setFillAfter(true);
		view.startAnimation(scale);
	}
}
