/*
 * Builds a timed life-cycle scene: it inflates a layout, looks up the images and texts and makes
 * each of them transparent, loads their bitmaps through MediaHelper, and then schedules every
 * animation at once from the constructor, each with its own start delay. A frog image shows first,
 * then the cycle and butterfly, then four stages 3000 ms apart (5300, 8300, 11300 and 14300 ms),
 * each fading in a circle, zooming it, fading an arrow, and fading and sliding three labels. The
 * main text enters at 19000 ms. The constructor also registers a MediaHelper destroy listener that
 * releases the main player, and it starts the scene's single audio clip.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t02.sc04;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewT2Sc04 extends RelativeLayout {
	/**
	 * Static, so the static setAudioHandler can read it without an instance;
	 * playAssociatedComponents(0) plays entry 0.
	 */
	public static String[] audioFileIds = { "cbse_g08_s02_l09_t02_f4_vo1" };
	public RelativeLayout root, rootContainer;
	public LayoutInflater mInflater;
	// Images
	// FROGCYCLE
	public ImageView CYCLE, butterfly, ARROW2, frogCycle,
			// circles eggs
			circleEggImgVw, circleButterflyImgVw, ARROW1, circleLarveImgVw, ARROW3,
			circlePupaImgVw, ARROW4;

	public TextView TEXT4,TEXT3,TEXT2,TEXT1,
	// stages
			STAGE1, textEgg, STAGE2, textLarva, STAGE3, textPupa, STAGE4, textAdult, MAINTEXT;
	public static MediaPlayer mp = null;

	/**
	 * All work happens here, so the whole timeline starts when the view is constructed, and every
	 * start delay below counts from that moment.
	 */
	public CustomViewT2Sc04(Context context) {
		super(context);
		// setting layouts
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent; it becomes a child of this view only at addView below.
		root = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l09_t02_sc04_activity_main, null);
		// /*** UI Defining ***/

		rootContainer = (RelativeLayout) findViewById(R.id.rlRootscreen444);

		// Must come before the lookups below, because findViewById on this searches only its own
		// subtree, so ids in the inflated layout are found only after root is added.
		addView(root);

		/** findViewById of all Id's in Scene 4 Topic 2 **/

		CYCLE = (ImageView) findViewById(R.id.icyclesCREEN4tOPIC2);
		// Each view starts fully transparent, so the fades from 0 to 1 below are what make it
		// appear.
		CYCLE.setAlpha(0f);

		butterfly = (ImageView) findViewById(R.id.ibutterfly);
		butterfly.setAlpha(0f);

		ARROW2 = (ImageView) findViewById(R.id.iarr2);

		frogCycle = (ImageView) findViewById(R.id.icycleFROGSC4);
		frogCycle.setAlpha(0f);

		circleEggImgVw = (ImageView) findViewById(R.id.icircleEgg);
		circleEggImgVw.setAlpha(0f);

		circleButterflyImgVw = (ImageView) findViewById(R.id.icircleButterfly);
		circleButterflyImgVw.setAlpha(0f);
		
		circleLarveImgVw = (ImageView) findViewById(R.id.icircleLarva);
		circleLarveImgVw.setAlpha(0f);
		
		circlePupaImgVw = (ImageView) findViewById(R.id.icirclePupa);
		circlePupaImgVw.setAlpha(0f);
		
		ARROW2 = (ImageView) findViewById(R.id.iarr2);
		ARROW2.setAlpha(0f);
		
		ARROW1 = (ImageView) findViewById(R.id.iarr1);
		ARROW1.setAlpha(0f);
		
		ARROW3 = (ImageView) findViewById(R.id.iarr3);
		ARROW3.setAlpha(0f);
		
		ARROW4= (ImageView) findViewById(R.id.iarr4);
		ARROW4.setAlpha(0f);
		
		STAGE1 = (TextView) findViewById(R.id.t111STAGE);
		STAGE1.setAlpha(0f);
		
		TEXT1 = (TextView) findViewById(R.id.t111);
		TEXT1.setAlpha(0f);
		
		textEgg = (TextView) findViewById(R.id.t111EGGE);
		textEgg.setAlpha(0f);
		
		STAGE2 = (TextView) findViewById(R.id.t222STAGE);
		STAGE2.setAlpha(0f);
		
		TEXT2 = (TextView) findViewById(R.id.t222);
		TEXT2.setAlpha(0f);
		
		textLarva = (TextView) findViewById(R.id.t222LARVA);
		textLarva.setAlpha(0f);
		
		STAGE3 = (TextView) findViewById(R.id.t333STAGE);
		STAGE3.setAlpha(0f);
		
		TEXT3 = (TextView) findViewById(R.id.t333);
		TEXT3.setAlpha(0f);
		
		textPupa = (TextView) findViewById(R.id.t333PUPA);
		textPupa.setAlpha(0f);
		
		STAGE4 = (TextView) findViewById(R.id.t444STAGE);
		STAGE4.setAlpha(0f);
		
		TEXT4= (TextView) findViewById(R.id.t444);
		TEXT4.setAlpha(0f);
		
		textAdult = (TextView) findViewById(R.id.t444ADULT);
		textAdult.setAlpha(0f);
		
		MAINTEXT = (TextView) findViewById(R.id.tmaintext);
		MAINTEXT.setAlpha(0f);
		
		// setImages
		/** Setting Bitmaps to all the ImageView **/

	CYCLE.setImageBitmap(MediaHelper.loadImage("t2_04_01"));
	butterfly.setImageBitmap(MediaHelper.loadImage("t2_04_10"));
	
	ARROW1.setImageBitmap(MediaHelper.loadImage("t2_04_02"));
	ARROW2.setImageBitmap(MediaHelper.loadImage("t2_04_03"));
	ARROW3.setImageBitmap(MediaHelper.loadImage("t2_04_05"));
	ARROW4.setImageBitmap(MediaHelper.loadImage("t2_04_04"));
	
	circleButterflyImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_07"));
	circleEggImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_06"));
	circleLarveImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_09"));
	circlePupaImgVw.setImageBitmap(MediaHelper.loadImage("t2_04_08"));
	
	frogCycle.setImageBitmap(MediaHelper.loadImage("t2_13_02"));

	// /***** animation *******////
	
	this.runAnimationFade(frogCycle, "alpha", 0f, 1f, 50, 300);
	// frogCycle faded in at 300 ms and is fully visible by 350 ms; it fades out here at 3800 ms
	// over 50 ms, while CYCLE and butterfly start their 1000 ms fade-in, so the images swap
	// between 3800 and 4800 ms.
	this.runAnimationFade(frogCycle, "alpha", 1f, 0f, 50,3800);
	this.runAnimationFade(CYCLE, "alpha", 0f, 1f,1000,3800);
	this.runAnimationFade(butterfly, "alpha", 0f, 1f,1000, 3800);
	// Stage pattern: the circle fades in at 5300 ms and zooms at 5500 ms (to 1.2 by 6000, back to
	// normal by 7000), the arrow fades in from 6500 ms over 3000 ms, and at 7000 ms the three
	// labels fade in and slide. Each later stage repeats this 3000 ms later.
	this.runAnimationFade(circleEggImgVw, "alpha", 0f, 1f, 50,5300);
	this.ZoomInOutAnimation(circleEggImgVw, 5500);
	this.runAnimationFade(ARROW2, "alpha", 0f, 1f,3000, 6500);
	this.runAnimationFade(STAGE1, "alpha", 0f, 1,50,7000);
	this.runAnimationFade(TEXT1, "alpha", 0f, 1,50,7000);
	this.runAnimationFade(textEgg, "alpha", 0f, 1f,50,7000);
	// Each label slides 10 units left over 1000 ms; for example STAGE1 goes from
	// getDpAsPerResolutionX(777) to getDpAsPerResolutionX(767). X is an absolute position, so
	// these values, not the layout, decide where the labels end up.
	this.runAnimationText(STAGE1, TEXT1, textEgg, 1000,7000,
			MkWidgetUtil.getDpAsPerResolutionX(777), MkWidgetUtil.getDpAsPerResolutionX(777-10),
			MkWidgetUtil.getDpAsPerResolutionX(825), MkWidgetUtil.getDpAsPerResolutionX(825-10),
			MkWidgetUtil.getDpAsPerResolutionX(775), MkWidgetUtil.getDpAsPerResolutionX(775-10));
	
	this.runAnimationFade(circleLarveImgVw, "alpha", 0f, 1f,50,8300);
	this.ZoomInOutAnimation(circleLarveImgVw,8500);
	this.runAnimationFade(ARROW3, "alpha", 0f, 1f,2000, 8500);
	this.runAnimationFade(STAGE2, "alpha", 0f, 1,50,10000);
	this.runAnimationFade(TEXT2, "alpha", 0f, 1,50,10000);
	this.runAnimationFade(textLarva, "alpha", 0f, 1f,50,10000);
	this.runAnimationText(STAGE2, TEXT2, textLarva, 1000,10000,
			MkWidgetUtil.getDpAsPerResolutionX(835), MkWidgetUtil.getDpAsPerResolutionX(835-10),
			MkWidgetUtil.getDpAsPerResolutionX(890), MkWidgetUtil.getDpAsPerResolutionX(890-10),
			MkWidgetUtil.getDpAsPerResolutionX(831), MkWidgetUtil.getDpAsPerResolutionX(831-10));
	
	this.runAnimationFade(circlePupaImgVw, "alpha", 0f, 1f, 50,11300);
	this.ZoomInOutAnimation(circlePupaImgVw, 11500);
	this.runAnimationFade(ARROW4, "alpha", 0f, 1f,2000, 11500);
	this.runAnimationFade(STAGE3, "alpha", 0f, 1,50,13000);
	this.runAnimationFade(TEXT3, "alpha", 0f, 1,50,13000);
	this.runAnimationFade(textPupa, "alpha", 0f, 1f,50,13000);
	// Unlike the first two stages, these labels slide right: STAGE3 from 485 to 498, TEXT3 from
	// 548 to 558 and textPupa from 480 to 494.
	this.runAnimationText(STAGE3, TEXT3, textPupa, 1000, 13000,
			MkWidgetUtil.getDpAsPerResolutionX(485), MkWidgetUtil.getDpAsPerResolutionX(498),
			MkWidgetUtil.getDpAsPerResolutionX(548), MkWidgetUtil.getDpAsPerResolutionX(558),
			MkWidgetUtil.getDpAsPerResolutionX(480), MkWidgetUtil.getDpAsPerResolutionX(494));
	
	this.runAnimationFade(circleButterflyImgVw, "alpha", 0f, 1f, 50,14300);
	this.ZoomInOutAnimation(circleButterflyImgVw,14500);
	this.runAnimationFade(ARROW1, "alpha", 0f, 1f,2000, 14500);
	this.runAnimationFade(STAGE4, "alpha", 0f, 1,50,16000);
	this.runAnimationFade(TEXT4, "alpha", 0f, 1,50,16000);
	this.runAnimationFade(textAdult, "alpha", 0f, 1f,50,16000);
	// The last group also slides right, by 12 or 13 units: 400 to 413, 460 to 472 and 390 to 403.
	this.runAnimationText(STAGE4, TEXT4, textAdult, 1000,16000,
			MkWidgetUtil.getDpAsPerResolutionX(400), MkWidgetUtil.getDpAsPerResolutionX(413),
			MkWidgetUtil.getDpAsPerResolutionX(460), MkWidgetUtil.getDpAsPerResolutionX(472),
			MkWidgetUtil.getDpAsPerResolutionX(390), MkWidgetUtil.getDpAsPerResolutionX(403));
	
	
	// MAINTEXT fades in and moves Y from getDpAsPerResolutionX(0) to getDpAsPerResolutionX(50),
	// starting at 19000 ms, after the last labels finish at 17000 ms.
	AnimatorSet animatorSet1 = new AnimatorSet();
	ObjectAnimator alpha14 = ObjectAnimator.ofFloat(MAINTEXT, "alpha", 0f,1f);
	ObjectAnimator alpha15 = ObjectAnimator.ofFloat(MAINTEXT, "Y",
			MkWidgetUtil.getDpAsPerResolutionX(0),
			MkWidgetUtil.getDpAsPerResolutionX(50));
	animatorSet1.play(alpha14);
	// This second play call adds alpha15 with no ordering against alpha14, so both run together
	// under the set's duration and delay.
	animatorSet1.play(alpha15);
	animatorSet1.setDuration(1000);
	animatorSet1.setStartDelay(19000);
	animatorSet1.start();
		// audio player listener fire on screen is destroyed.
	MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {

			// Assigning the listener replaces whatever the static MediaHelper.screenListener held
			// before; when the screen is destroyed it calls releaseMainPlayer.
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
			}

		};

		// Resolves to audioFileIds[0] through setAudioHandler.
		playAssociatedComponents(0); // passing any type of audioIds \ID which
										// will be on that moment once the
										// screen is loaded.

		MediaHelper.triggerRedraw();

	}

	/**
	 * Any ii other than 0 throws ArrayIndexOutOfBoundsException before MediaHelper is called.
	 */
	public static void setAudioHandler(int ii) {
		// ii must index audioFileIds, which holds a single id.
		MediaHelper.playAudio(audioFileIds[ii]);
	};

	/**
	 * Maps a component number to its audio; only 0 is handled, and any other value does nothing.
	 */
	public void playAssociatedComponents(int i) {
		switch (i) {
		case 0:

			setAudioHandler(0);
			break;
		}
	}

	/**
	 * Each call builds its own AnimatorSet, so several fades on one view simply overlap in time.
	 * On frogCycle the 0 to 1 fade ends at 350 ms, well before the 1 to 0 fade starts at 3800 ms.
	 */
	public void runAnimationFade(View img, String display, float val1,
			float val2, int duration, int startTime) {

		AnimatorSet animatorSet = new AnimatorSet();
		ObjectAnimator alpha = ObjectAnimator.ofFloat(img, "alpha", val1,
				val2);
		animatorSet.play(alpha);
		animatorSet.setDuration(duration);
		animatorSet.setStartDelay(startTime);
		animatorSet.start();

	}

	/**
	 * Grows the view to 1.2 times around its centre over 500 ms after startTime, then the end
	 * listener shrinks it back over 1000 ms; for circleEggImgVw at 5500 ms the pulse ends at 7000
	 * ms, when the stage labels start. This is a view animation, so layout and the alpha property
	 * stay unchanged.
	 */
	public void ZoomInOutAnimation(final View One, int startTime) {
		Animation zoomInOut = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		One.startAnimation(zoomInOut);
		zoomInOut.setDuration(500);
		zoomInOut.setStartOffset(startTime);

		zoomInOut.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) { 

				// No fillAfter, so when this shrink ends the view is drawn at its normal size,
				// which is also its end value.
				Animation zoomInOut = new ScaleAnimation(1.2f, 1.0f, 1.2f,
						1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				One.startAnimation(zoomInOut);
				zoomInOut.setDuration(1000);

			}
		});

	}

	/**
	 * Slides three views horizontally together. The pairs are img1 with val1/val2, img2 with
	 * val5/val6 and img3 with val3/val4, which follows the order of the arguments, not their
	 * numbering.
	 */
	public void runAnimationText(View img1, View img2, View img3, int duration,
			int startTime, float val1, float val2, float val5, float val6,
			float val3, float val4) {

		AnimatorSet animatorSetXY = new AnimatorSet();

		ObjectAnimator alpha1 = ObjectAnimator.ofFloat(img1, "X", val1, val2);
		ObjectAnimator alpha2 = ObjectAnimator.ofFloat(img2, "X", val5, val6);
		ObjectAnimator alpha3 = ObjectAnimator.ofFloat(img3, "X", val3, val4);

		// The with calls tie all three to the same start, so they share the duration and start
		// delay set below.
		animatorSetXY.play(alpha1).with(alpha2).with(alpha3);

		animatorSetXY.setDuration(duration);
		animatorSetXY.setStartDelay(startTime);
		animatorSetXY.start();

	}

}
