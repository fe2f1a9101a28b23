/*
 * Plays a three-stage animated lesson on gametes and fertilisation, driven by narration
 * completion, view-animation end callbacks and a 200 ms image-flip timer. The constructor inflates
 * the layout and binds views and bitmaps in declareComponents. It then builds the shared
 * animations in declareAnimations and starts stage one; when the first clip ends, its completion
 * listener starts stage two. onAnimationEnd chains the later steps by comparing the finished
 * animation with the object each field holds at that moment, so reassigning a field changes which
 * run triggers a step. Meanwhile timer1 swaps two bitmaps on the sperm images of every stage whose
 * dispScreen flag is set, until the penetration slide ends or the view is detached.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t01.sc03;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Acts as the listener for every animation given setAnimationListener(this); the end handler picks
 * its step by object identity.
 */
public class CustomViewScreen3 extends RelativeLayout implements Animation.AnimationListener {
	public Context context;
	private final RelativeLayout rootContainer;
	public ImageView ImageView01, maleIcon, femaleIcon, maleImgVw, femaleImgVw, hen1, henWdEggImg, eggOutlineImg,
			dialogEggImg;
	public ImageView femaleEgg, femaleZygote, spermHeadImgVw, spermTailImgVw, spermImage1, spermImage2, spermImage3,
			spermImage4, spermImage5, spermImage6, spermImage7, spermImage8, spermImage9, spermImage10;
	public ImageView spermImage21, spermImage22, spermImage23, spermImage24, spermImage25, spermImage26, spermImage27,
			spermImg;
	public ImageView spermImage31, spermImage32, spermImage33, spermImage34, spermImage35, spermImage36, spermImage37,
			spermImage38, spermImage39, spermImage40, spermImage41;
	public RelativeLayout spermCellLayout, spermCellLayout2, layoutScreen1, layoutScreen2;
	public LinearLayout humanLayout, humanCellLayout, spermImgLayout;
	/**
	 * These arrays are built while the instance is created, before any view field is assigned, so
	 * each starts as slots of null of the listed length. declareComponents fills every slot
	 * afterwards, which must happen before timer1 ticks.
	 */
	public ImageView[] spermScreen1 = { spermImage1, spermImage2, spermImage3, spermImage4, spermImage5, spermImage6,
			spermImage7, spermImage8, spermImage9, spermImage10 };
	public ImageView[] spermScreen2 = { spermImage21, spermImage22, spermImage23, spermImage24, spermImage25,
			spermImage26, spermImage27, spermImg };
	public ImageView[] spermScreen3 = { spermImage31, spermImage32, spermImage33, spermImage34, spermImage35,
			spermImage36, spermImage37, spermImage38, spermImage39, spermImage40, spermImage41 };
	public TextView txtVwScreen1, txtVwScreen2, txtVwSperm, txtVwEgg, henEmbryoTxt;
	public AlphaAnimation fadeOutSpermLayout, fadeInAnim, fadeInLayouts, fadeOutSpermHead, fadeOutHumans, fadeOut,
			fadeInCellLayoutAnim;
	public ScaleAnimation zoomInAnim;
	public TranslateAnimation slidePenitratingSperm, slideIconsAnim, slideCells, slideRightSperm;
	public AnimationSet fadeSet, slideFadeSet;
	/**
	 * Per-image flip phase for the three arrays: true means the next tick shows the second bitmap
	 * of the pair and then clears the flag. animateScreen1, animateScreen2 and animateScreen3 seed
	 * them.
	 */
	public boolean[] viewImg1, viewImg21, viewImg31;
	/**
	 * Select which stages timer1 flips on each tick; more than one can be true at once.
	 */
	public boolean dispScreen1, dispScreen2, dispScreen3;
	private static final int UPDATE_DELAY = 200;
	/**
	 * Counting down from Long.MAX_VALUE means it never finishes in practice and acts as a
	 * repeating 200 ms ticker until cancel() is called. CountDownTimer posts ticks to the thread
	 * that created it, the same one that builds this view.
	 */
	public final CountDownTimer timer1 = new CountDownTimer(Long.MAX_VALUE, UPDATE_DELAY) {
		@Override
		public void onTick(final long millisUntilFinished) {
			if(dispScreen1)
				animateCellScreen1();
			if(dispScreen2)
				animateCellScreen2();
			if(dispScreen3)
				animateCellScreen3();
		}

		@Override
		public void onFinish() {

		}
	};

	/**
	 * Views and phase arrays must be in place before animateScreen1 touches them, and
	 * slidePenitratingSperm must exist before animateScreen2 starts it. Stage two is triggered by
	 * the end of the first clip, not by time.
	 */
	public CustomViewScreen3(Context context) {
		super(context);
		this.context = context;

		final LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) li.inflate(R.layout.cbse_g08_s02_l09_t01_sc03, null);
		addView(rootContainer);

		MediaHelper.triggerRedraw();
		declareComponents();
		declareAnimations();
		animateScreen1();
		// When clip 3a completes, the main player is released before clip 3b plays and stage two
		// starts; animateScreen2 is reached only through this listener.
		MediaHelper.playMusic("cbse_g08_s02_l09_t01_sc03_3a", 
				new MediaPlayer.OnCompletionListener() {			
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				MediaHelper.releaseMainPlayer();
				MediaHelper.playAudio("cbse_g08_s02_l09_t01_sc03_3b");
				animateScreen2();
			}
		});	
		// Only seeds the stage-three phases; those images stay still until dispScreen3 is set when
		// the side-sperm slide ends.
		animateScreen3();
		timer1.start();
		// On screen destruction only the main player is released; timer1 is cancelled separately
		// in onDetachedFromWindow.
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
			}
		};
	}
	
	/**
	 * Each tick swaps every stage-one image to the other bitmap of the sperm11/sperm12 pair and
	 * inverts its phase, so an image completes a cycle every 400 ms. Images seeded with different
	 * phases stay out of step: index 1 (true) shows sperm12 on the same tick that index 0 (false)
	 * shows sperm11.
	 */
	public void animateCellScreen1() {
		for (int i = 0; i < spermScreen1.length; i++) {
			if (viewImg1[i]) {
				spermScreen1[i].setImageBitmap(MediaHelper.loadImage("sperm12"));
			} else {
				spermScreen1[i].setImageBitmap(MediaHelper.loadImage("sperm11"));
			}
			viewImg1[i] = !viewImg1[i];
		}
	}
	
	/**
	 * Same two-bitmap flip over the sperm21/sperm22 pair, bounded by the eight views in
	 * spermScreen2.
	 */
	public void animateCellScreen2() {
		for (int i = 0; i < spermScreen2.length; i++) {
			if (viewImg21[i]) {
				spermScreen2[i].setImageBitmap(MediaHelper.loadImage("sperm22"));
			} else {
				spermScreen2[i].setImageBitmap(MediaHelper.loadImage("sperm21"));
			}
			viewImg21[i] = !viewImg21[i];
		}
	}
	
	/**
	 * Stage three reuses the sperm21/sperm22 pair of stage two, over eleven views.
	 */
	public void animateCellScreen3() {
		for (int i = 0; i < spermScreen3.length; i++) {
			if (viewImg31[i]) {
				spermScreen3[i].setImageBitmap(MediaHelper.loadImage("sperm22"));
			} else {
				spermScreen3[i].setImageBitmap(MediaHelper.loadImage("sperm21"));
			}
			viewImg31[i] = !viewImg31[i];
		}
	}
	
	/**
	 * Grows the egg from a third of its size to full size in one second. With this constructor,
	 * 310 and 180 are absolute pivot pixels within the view and are not passed through
	 * MkWidgetUtil like the other offsets.
	 */
	public void animateCells() {		
		zoomInAnim = new ScaleAnimation(0.33f, 1.0f, 0.33f, 1.0f, 310, 180);
		zoomInAnim.setDuration(1000);
		femaleEgg.startAnimation(zoomInAnim);
	}
	
	/**
	 * Stage-one timing, counted from this call: the icons slide in over 0.7 s and the figures fade
	 * in from 1 s to 2 s. The caption rises from 1.5 s to 2.5 s, and the gamete layout fades in
	 * from 6 s to 7 s. Only that last fade has a listener, so its end drives the next step.
	 */
	public void animateScreen1() {
		dispScreen1 = true;
		float dpToPixelMale = MkWidgetUtil.getDpAsPerResolutionX(-300); // used for male
		float dpToPixel2Male = MkWidgetUtil.getDpAsPerResolutionX(0);
		// The slide starts at a scaled -300 offset and ends at 0, so the male icon enters from the
		// left into its laid-out position; the female icon mirrors this from +300.
		slideIconsAnim = new TranslateAnimation(dpToPixelMale, dpToPixel2Male, 0, 0);
		slideIconsAnim.setDuration(700);
		maleIcon.startAnimation(slideIconsAnim);
		dpToPixelMale = MkWidgetUtil.getDpAsPerResolutionX(300);
		dpToPixel2Male = MkWidgetUtil.getDpAsPerResolutionX(0);
		slideIconsAnim = new TranslateAnimation(dpToPixelMale, dpToPixel2Male, 0, 0);
		slideIconsAnim.setDuration(700);
		femaleIcon.startAnimation(slideIconsAnim);
		
		fadeInAnim = new AlphaAnimation(0, 1);
		fadeInAnim.setDuration(1000);
		fadeInAnim.setStartOffset(1000);
		humanLayout.startAnimation(fadeInAnim);
		txtVwScreen1.setText("Sexual reproduction involves a male and a female.");
		float dpToPixel2text = MkWidgetUtil.getDpAsPerResolutionX(100);
		slideIconsAnim = new TranslateAnimation(0, 0, dpToPixel2text, 0);
		slideIconsAnim.setDuration(1000);
		slideIconsAnim.setStartOffset(1500);
		txtVwScreen1.startAnimation(slideIconsAnim);	
		fadeInCellLayoutAnim = new AlphaAnimation(0, 1);
		fadeInCellLayoutAnim.setStartOffset(6000);
		fadeInCellLayoutAnim.setDuration(1000);
		fadeInCellLayoutAnim.setAnimationListener(this);
		humanCellLayout.startAnimation(fadeInCellLayoutAnim);
		// With ten entries, the loop sets the phase true at indices 1, 4, 5 and 8 and false
		// elsewhere.
		for (int i = 0; i < viewImg1.length; i++) {
			if ((i == 1) || (i == 4) || (i == 5) || (i == 8) || (i == 10)) {
				viewImg1[i] = true;
			} else {
				viewImg1[i] = false;
			}
		}
		
	}
	
	/**
	 * Stopping dispScreen1 first freezes the stage-one images before their layout is hidden.
	 */
	public void animateScreen2() {
		dispScreen1 = false;
		fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setDuration(1500);
		// The fade starts before the layout is hidden because a ViewGroup still draws a child with
		// a running animation. The fade therefore plays out, and the layout stays hidden
		// afterwards.
		layoutScreen1.startAnimation(fadeOut);	
		layoutScreen1.setVisibility(View.INVISIBLE);
		layoutScreen2.setVisibility(View.VISIBLE);
		spermCellLayout.setVisibility(View.VISIBLE);
		animateCells();
		// Nine flags are seeded, true at indices 1, 4 and 5.
		for (int i = 0; i < viewImg21.length; i++) {
			if ((i == 1) || (i == 4) || (i == 5)) {
				viewImg21[i] = true;
			} else {
				viewImg21[i] = false;
			}
		}		
		// Counted from here, the side sperm end their slides at 4 to 5 s, and this sperm starts
		// after 1 s and ends at 6 s. The side-sperm handover in onAnimationEnd therefore runs
		// before the penetration step.
		spermImg.startAnimation(slidePenitratingSperm);
		// Each call replaces slideRightSperm, so afterwards it holds spermImage27's animation.
		// Only that 4-second run matches in onAnimationEnd; the other six end with no matching
		// branch.
		cellTranslateAnim(spermImage21, 5000);
		cellTranslateAnim(spermImage22, 4500);
		cellTranslateAnim(spermImage23, 4000);
		cellTranslateAnim(spermImage24, 4500);
		cellTranslateAnim(spermImage25, 5000);
		cellTranslateAnim(spermImage26, 4000);
		cellTranslateAnim(spermImage27, 4000);
	}
	
	/**
	 * Sets true at indices 3, 4, 5, 8 and 10 of the eleven flags, false elsewhere.
	 */
	public void animateScreen3() {		
		for (int i = 0; i < viewImg31.length; i++) {
			if ((i == 3) || (i == 4) || (i == 5) || (i == 8) || (i == 10) || (i == 11)) {
				viewImg31[i] = true;
			} else {
				viewImg31[i] = false;
			}
		}
	}
	
	/**
	 * Slides the image from a scaled -400 to +200 offset over the given time and, with fill-after,
	 * leaves it at the end offset instead of snapping back. The same object is stored in
	 * slideRightSperm and reports to this view.
	 */
	public void cellTranslateAnim(ImageView img, int duration) {
		float dpToPixelMale = MkWidgetUtil.getDpAsPerResolutionX(-400);
		float dpToPixel2Male = MkWidgetUtil.getDpAsPerResolutionX(200);
		slideRightSperm = new TranslateAnimation(dpToPixelMale, dpToPixel2Male, 0, 0);
		slideRightSperm.setDuration(duration);
		slideRightSperm.setFillAfter(true);
		slideRightSperm.setAnimationListener(this);
		img.startAnimation(slideRightSperm);
	}
	
	/**
	 * Builds animations reused across stages. fadeSet starts empty; onAnimationEnd adds to it.
	 */
	public void declareAnimations(){
		fadeOutSpermLayout = new AlphaAnimation(1, 0);
		fadeOutSpermLayout.setDuration(1500);
		fadeOutSpermLayout.setAnimationListener(this);
		fadeInLayouts = new AlphaAnimation(0, 1);
		fadeInLayouts.setDuration(1500);
		fadeInAnim = new AlphaAnimation(0, 1);
		fadeInAnim.setDuration(1000);
		// With false, each child keeps its own interpolator rather than sharing the set's.
		fadeSet = new AnimationSet(false);
		
		float dpToPixelMale = MkWidgetUtil.getDpAsPerResolutionX(-400);
		float dpToPixel2Male = MkWidgetUtil.getDpAsPerResolutionX(250);
		// Runs from a scaled -400 to +250, past the side sperm's +200, for 5 s after a 1 s delay,
		// and holds its end position; its end triggers the penetration step.
		slidePenitratingSperm = new TranslateAnimation(dpToPixelMale, dpToPixel2Male, 0, 0);
		slidePenitratingSperm.setDuration(5000);
		slidePenitratingSperm.setStartOffset(1000);
		slidePenitratingSperm.setFillAfter(true);
		slidePenitratingSperm.setAnimationListener(this);
	}
	
	/**
	 * Resets the stage flags, allocates the phase arrays and binds every view with its starting
	 * bitmap. Because dispScreen2 starts true, stage-two images flip from the first tick, before
	 * animateScreen2 runs.
	 */
	public void declareComponents() {
		dispScreen1 = false;
		dispScreen2 = true; 
		dispScreen3 = false;
		viewImg1 = new boolean[10];
		viewImg21 = new boolean[9];
		viewImg31 = new boolean[11];
		// Looked up on this view rather than rootContainer; the search still reaches it because
		// the inflated layout is this view's child.
		ImageView01 = (ImageView) findViewById(R.id.ImageView01);
		ImageView01.setImageBitmap(MediaHelper.loadImage("t1_03_05"));
		layoutScreen1 = (RelativeLayout) rootContainer.findViewById(R.id.layoutScreen1);
		layoutScreen2 = (RelativeLayout) rootContainer.findViewById(R.id.layoutScreen2);	
		spermCellLayout = (RelativeLayout) rootContainer.findViewById(R.id.spermCellLayout);	
		spermCellLayout2 = (RelativeLayout) rootContainer.findViewById(R.id.spermCellLayout2);
		humanLayout = (LinearLayout) rootContainer.findViewById(R.id.humanLayout);
		humanCellLayout = (LinearLayout) rootContainer.findViewById(R.id.humanCellLayout);
		spermImgLayout = (LinearLayout) rootContainer.findViewById(R.id.spermImgLayout);
		txtVwScreen1 = (TextView) rootContainer.findViewById(R.id.textViewScreen1Ost);
		txtVwScreen2 = (TextView) rootContainer.findViewById(R.id.textViewScreen2Ost);
		// Labels and overlay views start hidden and are revealed by later steps in onAnimationEnd.
		txtVwScreen2.setVisibility(View.INVISIBLE);
		txtVwSperm = (TextView) rootContainer.findViewById(R.id.textViewSperm);
		txtVwEgg = (TextView) rootContainer.findViewById(R.id.textViewEgg);
		txtVwSperm.setVisibility(View.INVISIBLE);
		txtVwEgg.setVisibility(View.INVISIBLE);
		
		maleIcon = (ImageView) rootContainer.findViewById(R.id.imageViewMaleIcon); 
		maleIcon.setImageBitmap(MediaHelper.loadImage("t1_03_02"));
		femaleIcon = (ImageView) rootContainer.findViewById(R.id.imageViewFemaleIcon); 
		femaleIcon.setImageBitmap(MediaHelper.loadImage("t1_03_01"));
		maleImgVw = (ImageView) rootContainer.findViewById(R.id.imageViewMale); 
		maleImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_03"));
		femaleImgVw = (ImageView) rootContainer.findViewById(R.id.imageViewFemale); 
		femaleImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_04"));	
	
		
		femaleEgg = (ImageView) rootContainer.findViewById(R.id.imageViewFemaleEgg); 
		femaleEgg.setImageBitmap(MediaHelper.loadImage("t1_03_07"));
		femaleZygote = (ImageView) rootContainer.findViewById(R.id.imageViewFemaleZygote);
		femaleZygote.setImageBitmap(MediaHelper.loadImage("t1_04_06"));
		spermHeadImgVw = (ImageView) rootContainer.findViewById(R.id.imageViewSpermHead); 
		spermHeadImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_09"));
		spermTailImgVw = (ImageView) rootContainer.findViewById(R.id.imageViewSpermTail);
		spermTailImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_08"));
		
		femaleZygote.setVisibility(View.INVISIBLE);
		spermHeadImgVw.setVisibility(View.INVISIBLE);
		spermTailImgVw.setVisibility(View.INVISIBLE);
		
		// Each view goes into the array slot matching its position, the same index the flip loop
		// uses for its phase flag.
		spermImage1 = (ImageView) rootContainer.findViewById(R.id.imageViewSperm1); 
		spermScreen1[0] = spermImage1;
		spermImage1.setImageBitmap(MediaHelper.loadImage("sperm11"));	
		spermImage2 = (ImageView) rootContainer.findViewById(R.id.imageViewSperm2); 
		spermScreen1[1] = spermImage2;
		spermImage2.setImageBitmap(MediaHelper.loadImage("sperm12"));	
		spermImage3 = (ImageView) rootContainer.findViewById(R.id.imageViewSperm3); 
		spermScreen1[2] = spermImage3;
		spermImage3.setImageBitmap(MediaHelper.loadImage("sperm12"));
		spermImage4 = (ImageView) rootContainer.findViewById(R.id.imageViewSperm4);
		spermScreen1[3] = spermImage4;
		spermImage4.setImageBitmap(MediaHelper.loadImage("sperm11"));
		spermImage5 = (ImageView) rootContainer.findViewById(R.id.imageViewSperm5);
		spermScreen1[4] = spermImage5;
		spermImage5.setImageBitmap(MediaHelper.loadImage("sperm11"));
		spermImage6 = (ImageView) rootContainer.findViewById(R.id.imageViewSperm6);
		spermScreen1[5] = spermImage6;
		spermImage6.setImageBitmap(MediaHelper.loadImage("sperm12"));
		spermImage7 = (ImageView) rootContainer.findViewById(R.id.imageViewSperm7);
		spermScreen1[6] = spermImage7;
		spermImage7.setImageBitmap(MediaHelper.loadImage("sperm12"));
		spermImage8 = (ImageView) rootContainer.findViewById(R.id.imageViewSperm8); 
		spermScreen1[7] = spermImage8;
		spermImage8.setImageBitmap(MediaHelper.loadImage("sperm11"));
		spermImage9 = (ImageView) rootContainer.findViewById(R.id.imageViewSperm9);
		spermScreen1[8] = spermImage9;
		spermImage9.setImageBitmap(MediaHelper.loadImage("sperm12"));
		spermImage10 = (ImageView) rootContainer.findViewById(R.id.imageViewSperm10);
		spermScreen1[9] = spermImage10;
		spermImage10.setImageBitmap(MediaHelper.loadImage("sperm11"));
		
		spermImage21 = (ImageView) rootContainer.findViewById(R.id.imageViewSperm21); 
		spermScreen2[0] = spermImage21;
		spermImage21.setImageBitmap(MediaHelper.loadImage("sperm21"));	
		spermImage22 = (ImageView) rootContainer.findViewById(R.id.imageViewSperm22); 
		spermScreen2[1] = spermImage22;
		spermImage22.setImageBitmap(MediaHelper.loadImage("sperm22"));	
		spermImage23 = (ImageView) rootContainer.findViewById(R.id.imageViewSperm23); 
		spermScreen2[2] = spermImage23;
		spermImage23.setImageBitmap(MediaHelper.loadImage("sperm22"));
		spermImage24 = (ImageView) rootContainer.findViewById(R.id.imageViewSperm24);
		spermScreen2[3] = spermImage24;
		spermImage24.setImageBitmap(MediaHelper.loadImage("sperm21"));
		spermImage25 = (ImageView) rootContainer.findViewById(R.id.imageViewSperm25);
		spermScreen2[4] = spermImage25;
		spermImage25.setImageBitmap(MediaHelper.loadImage("sperm21"));
		spermImage26 = (ImageView) rootContainer.findViewById(R.id.imageViewSperm26);
		spermScreen2[5] = spermImage26;
		spermImage26.setImageBitmap(MediaHelper.loadImage("sperm22"));
		spermImage27 = (ImageView) rootContainer.findViewById(R.id.imageViewSperm27);
		spermScreen2[6] = spermImage27;
		spermImage27.setImageBitmap(MediaHelper.loadImage("sperm22"));
		// spermImg is both the last stage-two flipping image and the view that runs
		// slidePenitratingSperm.
		spermImg = (ImageView) rootContainer.findViewById(R.id.imageViewSperm); 
		spermScreen2[7] = spermImg;
		spermImg.setImageBitmap(MediaHelper.loadImage("sperm21"));
		
		spermImage31 = (ImageView) rootContainer.findViewById(R.id.imageViewSperm31); 
		spermScreen3[0] = spermImage31;
		spermImage31.setImageBitmap(MediaHelper.loadImage("sperm22"));	
		spermImage32 = (ImageView) rootContainer.findViewById(R.id.imageViewSperm32); 
		spermScreen3[1] = spermImage32;
		spermImage32.setImageBitmap(MediaHelper.loadImage("sperm22"));	
		spermImage33 = (ImageView) rootContainer.findViewById(R.id.imageViewSperm33); 
		spermScreen3[2] = spermImage33;
		spermImage33.setImageBitmap(MediaHelper.loadImage("sperm21"));
		spermImage34 = (ImageView) rootContainer.findViewById(R.id.imageViewSperm34);
		spermScreen3[3] = spermImage34;
		spermImage34.setImageBitmap(MediaHelper.loadImage("sperm21"));
		spermImage35 = (ImageView) rootContainer.findViewById(R.id.imageViewSperm35);
		spermScreen3[4] = spermImage35;
		spermImage35.setImageBitmap(MediaHelper.loadImage("sperm21"));
		spermImage36 = (ImageView) rootContainer.findViewById(R.id.imageViewSperm36);
		spermScreen3[5] = spermImage36;
		spermImage36.setImageBitmap(MediaHelper.loadImage("sperm22"));
		spermImage37 = (ImageView) rootContainer.findViewById(R.id.imageViewSperm37);
		spermScreen3[6] = spermImage37;
		spermImage37.setImageBitmap(MediaHelper.loadImage("sperm22"));
		spermImage38 = (ImageView) rootContainer.findViewById(R.id.imageViewSperm38); 
		spermScreen3[7] = spermImage38;
		spermImage38.setImageBitmap(MediaHelper.loadImage("sperm21"));
		spermImage39 = (ImageView) rootContainer.findViewById(R.id.imageViewSperm39);
		spermScreen3[8] = spermImage39;
		spermImage39.setImageBitmap(MediaHelper.loadImage("sperm22"));
		spermImage40 = (ImageView) rootContainer.findViewById(R.id.imageViewSperm40);
		spermScreen3[9] = spermImage40;
		spermImage40.setImageBitmap(MediaHelper.loadImage("sperm21"));
		spermImage41 = (ImageView) rootContainer.findViewById(R.id.imageViewSperm41); 
		spermScreen3[10] = spermImage41;
		spermImage41.setImageBitmap(MediaHelper.loadImage("sperm21"));
		
	}
	
	@Override
	public void onAnimationStart(Animation animation) {

	}

	/**
	 * Matches against current field values, so a field reassigned before its animation ends no
	 * longer matches that run. Animations with no branch, such as fadeOutSpermLayout, end with no
	 * effect.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {

		// Side sperm are done, about 4 s into stage two. The first cell layout fades and hides,
		// and the second fades in through fadeSet with its images starting to flip. The
		// fertilisation caption rises by a scaled 100.
		if (animation == slideRightSperm) {
			spermCellLayout.startAnimation(fadeOutSpermLayout);
			spermCellLayout.setVisibility(View.INVISIBLE);	
			fadeSet.addAnimation(fadeInLayouts);		
			spermCellLayout2.startAnimation(fadeSet);
			spermCellLayout2.setVisibility(View.VISIBLE);
			dispScreen3 = true;
			txtVwScreen2.setText("Fertilisation occurs when an egg and a sperm fuse to form a zygote.");
			float dpToPixelTxtScreen2 = MkWidgetUtil.getDpAsPerResolutionX(100);
			slideIconsAnim = new TranslateAnimation(0, 0, dpToPixelTxtScreen2, 0);
			slideIconsAnim.setDuration(1200);
			txtVwScreen2.startAnimation(slideIconsAnim);
			txtVwScreen2.setVisibility(View.VISIBLE);
		} else if (animation == fadeInCellLayoutAnim) {
			dispScreen1 = true;
			// Dims the figures to 64% opacity and, with fill-after, keeps them there; its end
			// swaps in the second pair of figure bitmaps. Attaching the listener after starting
			// still works because the animation begins on the next draw.
			fadeOutHumans = new AlphaAnimation(1, (float) 0.64);
			fadeOutHumans.setDuration(1000);
			fadeOutHumans.setFillAfter(true);
			humanLayout.startAnimation(fadeOutHumans);	
			fadeOutHumans.setAnimationListener(this);
			txtVwScreen1.setText("Gametes formation");
			slideIconsAnim = new TranslateAnimation(0, 0, 100, 0);
			slideIconsAnim.setDuration(1000);
			txtVwScreen1.startAnimation(slideIconsAnim);
			fadeInAnim = new AlphaAnimation(0, 1);
			fadeInAnim.setDuration(1000);
			// Until its start offset passes, each fade holds its starting alpha of 0. The labels
			// made visible below therefore stay unseen until 2.5 s and 4.5 s after this handler.
			fadeInAnim.setStartOffset(2500);
			txtVwSperm.startAnimation(fadeInAnim);
			fadeInAnim = new AlphaAnimation(0, 1);
			fadeInAnim.setDuration(1000);
			fadeInAnim.setStartOffset(4500);
			txtVwEgg.startAnimation(fadeInAnim);
			txtVwSperm.setVisibility(View.VISIBLE);
			txtVwEgg.setVisibility(View.VISIBLE);
		} else if (animation == zoomInAnim) {
			dispScreen2 = true;
		} else if (animation == fadeOutHumans) {
			maleImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_10"));
			femaleImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_11"));
			maleImgVw.setAlpha((float) 0.9);
			femaleImgVw.setAlpha((float) 0.9);
		} else if (animation == slidePenitratingSperm) {
			spermHeadImgVw.setVisibility(View.VISIBLE);
			spermTailImgVw.setVisibility(View.VISIBLE);
			spermImgLayout.setVisibility(View.INVISIBLE);
			
			float dpToPixelMale = MkWidgetUtil.getDpAsPerResolutionX(100);
			float dpToPixel2Male = MkWidgetUtil.getDpAsPerResolutionX(0);
			float dpToPixelTxtScreen2 = MkWidgetUtil.getDpAsPerResolutionX(0);
			slideIconsAnim = new TranslateAnimation(0, dpToPixelMale, dpToPixel2Male, dpToPixelTxtScreen2);
			slideIconsAnim.setDuration(1000);
			slideIconsAnim.setFillAfter(true);
			fadeOutSpermHead = new AlphaAnimation(1, 0);
			fadeOutSpermHead.setDuration(1000);
			fadeOutSpermHead.setStartOffset(1000);
			fadeOutSpermHead.setAnimationListener(this);
			// Both parts run together on the head; only the fade has a listener, so the zygote
			// step waits for it to end 2 s from now.
			slideFadeSet = new AnimationSet(false);
			slideFadeSet.addAnimation(slideIconsAnim);
			slideFadeSet.addAnimation(fadeOutSpermHead);
			spermHeadImgVw.startAnimation(slideFadeSet);
			fadeOut = new AlphaAnimation(1, 0);
			fadeOut.setDuration(1000);
			fadeOut.setFillAfter(true);
			spermTailImgVw.startAnimation(fadeOut);
			spermTailImgVw.setVisibility(View.INVISIBLE);
			fadeSet.addAnimation(fadeOut);
			
			// Cancelling here stops the flipping for all three stages; timer1 is started only in
			// the constructor.
			timer1.cancel();
			spermCellLayout2.setVisibility(View.INVISIBLE);
			
		} else if (animation == fadeOutSpermHead) {
			spermHeadImgVw.setVisibility(View.INVISIBLE);
			fadeOut = new AlphaAnimation(1, 0);
			fadeOut.setDuration(1000);
			femaleEgg.startAnimation(fadeOut);	
			fadeInAnim = new AlphaAnimation(0, 1);
			fadeInAnim.setDuration(1000);
			femaleZygote.startAnimation(fadeInAnim);
			femaleZygote.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
	
	/**
	 * Cancels the ticker when the view leaves the window, so no further ticks reach these views.
	 */
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		timer1.cancel();
		System.out.print("thread stopped");
	}

}
