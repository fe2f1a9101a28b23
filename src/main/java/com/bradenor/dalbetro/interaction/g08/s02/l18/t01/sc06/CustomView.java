/*
 * Builds an animated screen from an inflated layout: it loads bitmaps into its image views,
 * schedules narration 800 ms after construction, then reveals the scene one element per 400 ms
 * step by reposting a runnable on handlerLeft. When that reveal ends, Active turns on and each of
 * five source images, when clicked, dims the scene through fadeAnimation and fills an information
 * panel; five flags then block further clicks until a touch on the panel runs
 * fadeAnimationAnimate, which hides it and clears them. All three step sequences share
 * animationThread and handlerLeft; each Thread is only posted as a Runnable and never started, so
 * its steps run on the handler's looper.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l18.t01.sc06;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.ViewHelper;

import app.util2.MediaHelper;

public class CustomView extends RelativeLayout {

	private Context context;
	/**
	 * Holds whichever step runnable is currently scheduled on handlerLeft; the reveal,
	 * fadeAnimation and fadeAnimationAnimate each replace it, and the panel touch and
	 * screen-destroy listeners cancel whatever it holds at that moment.
	 */
	public Thread animationThread = null;
	/**
	 * Step counters: index drives the opening reveal, index1 the panel reveal and index2 the panel
	 * close; each runnable reads its counter, acts, then increments it before reposting.
	 */
	public int index = 1, index1 = 1, index2 = 1;
	/**
	 * animate lets fadeAnimation start a reveal only until fadeAnimationAnimate sets it back, and
	 * animateBack likewise gates fadeAnimationAnimate, so each open is paired with one close.
	 */
	public boolean fadeAnimationFlag, animate = true, animateBack = true;
	/**
	 * ind, auto, acrefaero, cook and forvol are per-image locks: a click acts only while its flag
	 * is false, and every accepted click sets all five. Active stays false until the opening
	 * reveal finishes; touch is cleared by each accepted click and set by the first panel touch
	 * after it.
	 */
	public boolean auto, acrefaero, cook, forvol, Active, ind,
			touch;
	private LayoutInflater mInflater;
	/**
	 * handler carries only the narration runnable; handlerLeft carries the step runnables, is
	 * created further down in the constructor, and is nulled on screen destroy.
	 */
	public Handler handler = new Handler(), handlerLeft;
	public Runnable audioThread = null;
	private RelativeLayout rootContainer;
	public RelativeLayout parentLayout, background, lowerView, information;
	public ImageView shadow, industrialPart, cloudPart, polloutantPart,
	industry, automobile, acrefrgrtr, volcanoforestFire, cookingwood,
	divider, dividerCover;
	public ScaleAnimation zoomin1, zoomin2;
	public Animation fadeout, zoomin, slidedown, slideleftright, leftin1, leftin2, leftin3;

	public TextView headingText, pollutantText, effectText, detailText,
			pollutantTextHeading, effectTextHeading, detailTextHeading,
			industryText, automobileText, cookingwoodText, acrefrgrtrText,
			volcanoforestFireText, heading2, heading1, prevalent,
			notprevalent, dividerText;
	
	public AnimationSet animationSet, animationSet2, animationSet3, animationSet5;
	public TranslateAnimation transAnimLeft1, transAnimLeft2, transAnimLeft3,
			transAnimLeft4, transAnimLeft5, transAnimLeft6, transAnimLeft7;
	public AlphaAnimation alphaAnim4, alphaAnim2, alphaAnim3;

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public CustomView(Context context) {
		super(context);
		this.context = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l18_t01_sc06, null);
		// The inflated tree becomes this layout's child, and every view lookup below searches it
		// through rootContainer.
		this.addView(rootContainer);

		// Only posts a runnable, so narration starts about 800 ms later regardless of the view
		// setup that follows.
		setAudioHandler("cbse_g08_s02_l18_t01_f06");

		parentLayout = (RelativeLayout) rootContainer
				.findViewById(R.id.parentLayout);
		background = (RelativeLayout) rootContainer
				.findViewById(R.id.background);
		lowerView = (RelativeLayout) rootContainer
				.findViewById(R.id.lowerView);
		information = (RelativeLayout) rootContainer
				.findViewById(R.id.information);

		shadow = (ImageView) rootContainer
				.findViewById(R.id.backgroundShadow);
		industrialPart = (ImageView) rootContainer
				.findViewById(R.id.upperPart4);
		cloudPart = (ImageView) rootContainer.findViewById(R.id.upperPart1);
		polloutantPart = (ImageView) rootContainer
				.findViewById(R.id.lower);
		industry = (ImageView) rootContainer.findViewById(R.id.industry);
		automobile = (ImageView) rootContainer
				.findViewById(R.id.automobile);
		acrefrgrtr = (ImageView) rootContainer
				.findViewById(R.id.referigerator);
		volcanoforestFire = (ImageView) rootContainer
				.findViewById(R.id.forestvolcano);
		cookingwood = (ImageView) rootContainer
				.findViewById(R.id.cookingWood);
		divider = (ImageView) rootContainer.findViewById(R.id.divider);

		headingText = (TextView) rootContainer.findViewById(R.id.heading);
		pollutantText = (TextView) rootContainer
				.findViewById(R.id.pollutants);
		effectText = (TextView) rootContainer.findViewById(R.id.effects);
		detailText = (TextView) rootContainer.findViewById(R.id.details);
		
		pollutantTextHeading = (TextView) rootContainer
				.findViewById(R.id.pollutantsHeading);
		effectTextHeading = (TextView) rootContainer
				.findViewById(R.id.effectsHeading);
		detailTextHeading = (TextView) rootContainer.findViewById(R.id.detailsHeading);
		
		industryText = (TextView) rootContainer.findViewById(R.id.industryText);
		automobileText = (TextView) rootContainer.findViewById(R.id.automobileText);
		cookingwoodText = (TextView) rootContainer.findViewById(R.id.cookingWoodText);
		acrefrgrtrText = (TextView) rootContainer.findViewById(R.id.referigeratorText);
		volcanoforestFireText = (TextView) rootContainer.findViewById(R.id.forestvolcanoText);
		
		heading2 = (TextView) rootContainer.findViewById(R.id.heading2);
		heading1 = (TextView) rootContainer.findViewById(R.id.heading1);
		prevalent = (TextView) rootContainer.findViewById(R.id.preval);
		notprevalent = (TextView) rootContainer.findViewById(R.id.notPreval);

		// Each background comes from MediaHelper by asset name and is wrapped in a BitmapDrawable;
		// only polloutantPart uses the JPEG loader.
		information.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_06_08")));
		industrialPart.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_06_10")));
		
		cloudPart.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_06_02")));
		polloutantPart.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadJpgBitmap("t1_06_01")));
		industry.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_06_03")));
		automobile.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_06_04")));
		acrefrgrtr.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_06_05")));
		volcanoforestFire.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_06_07")));
		cookingwood.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_06_06")));
		
		divider.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_06_09")));
		
		
		prevalent.setId(104);
		notprevalent.setId(105);
		
		// Ids 107 to 116 alternate image and label so the reveal runnable can fetch step k's view
		// with findViewById(k + 100): step 7 gets industry, step 8 industryText, through step 16
		// for volcanoforestFireText.
		industry.setId(107);
		industryText.setId(108);
		automobile.setId(109);
		automobileText.setId(110);
		acrefrgrtr.setId(111);
		acrefrgrtrText.setId(112);
		cookingwood.setId(113);
		cookingwoodText.setId(114);
		volcanoforestFire.setId(115);
		volcanoforestFireText.setId(116);
		
		// Panel open effect: fades in from the dim alpha 0.06 while scaling from zero to full size
		// about the parent's center, both over 200 ms.
		animationSet = new AnimationSet(true);
		ScaleAnimation zoom = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
				Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT,
				0.5f);
		zoom.setDuration(200);
		alphaAnim2 = new AlphaAnimation(0.06f, 1.0f);
		alphaAnim2.setDuration(200);
		animationSet.addAnimation(alphaAnim2);
		animationSet.addAnimation(zoom);

		// Panel close effect, the reverse of animationSet: shrinks to zero and fades out over 500
		// ms.
		animationSet2 = new AnimationSet(true);
		ScaleAnimation zoom2 = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT,
				0.5f);
		zoom2.setDuration(500);
		alphaAnim3 = new AlphaAnimation(1.0f, 0.0f);
		alphaAnim3.setDuration(500);
		animationSet2.addAnimation(alphaAnim3);
		animationSet2.addAnimation(zoom2);

		slideleftright = AnimationUtils.loadAnimation(context,
				R.anim.slideinrigtleftright);

		industry.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// Acts only after the reveal has ended and while no panel is open; acceptance
				// locks all five images and arms the panel touch by clearing touch.
				if (Active && ind == false) {
					fadeAnimation();
					// fadeAnimation only schedules steps, so these texts are in place before the
					// panel's first step runs 300 ms later.
					headingText.setText("Industry");
					pollutantText.setText(R.string.industryPollutant);
					effectText.setText(R.string.industryEffects);
					detailText.setText(R.string.industry);
					ind = true;
					auto = true;
					acrefaero = true;
					cook = true;
					forvol = true;
					touch = false;
				}
			}

		});
		automobile.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// Same pattern as the industry click with different heading and strings; all five
				// handlers must set the same flags together or a second image could open over an
				// open panel.
				if (Active && auto == false) {
					fadeAnimation();
					headingText.setText("Cars and Buses");
					pollutantText.setText(R.string.automobilesPollutant);
					effectText.setText(R.string.automobilesEffects);
					detailText.setText(R.string.automobiles);
					ind = true;
					auto = true;
					acrefaero = true;
					cook = true;
					forvol = true;
					touch = false;
				}
			}
		});

		acrefrgrtr.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				if (Active && acrefaero == false) {
					fadeAnimation();
					headingText.setText("ACs, Refrigerators and Aerosol Sprays");
					pollutantText.setText(R.string.acaerorefrgrtrPollutant);
					effectText.setText(R.string.acaerorefrgrtrEffects);
					detailText.setText(R.string.acaerorefrgrtr);
					ind = true;
					auto = true;
					acrefaero = true;
					cook = true;
					forvol = true;
					touch = false;
				}
			}
		});
		cookingwood.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				if (Active && cook == false) {
					fadeAnimation();
					headingText.setText("Firewood");
					pollutantText.setText(R.string.cookingwoodPollutant);
					effectText.setText(R.string.cookingwoodEffects);
					detailText.setText(R.string.cookingwood);
					ind = true;
					auto = true;
					acrefaero = true;
					cook = true;
					forvol = true;
					touch = false;
				}
			}
		});
		volcanoforestFire.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				if (Active && forvol == false) {
					fadeAnimation();
					headingText.setText("Forest Fires and Volcanoes");
					pollutantText.setText(R.string.fireVolcanoPollutant);
					effectText.setText(R.string.fireVolcanoEffects);
					detailText.setText(R.string.fireVolcano);
					ind = true;
					auto = true;
					acrefaero = true;
					cook = true;
					forvol = true;
					touch = false;
				}
			}
		});

		information.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Only the first touch after a click acts: touch is set at once, so later events
				// are ignored until another accepted click clears it.
				if (touch == false) {
					touch = true;
					// Cancels whatever step is still scheduled so a panel text cannot appear after
					// the close begins.
					if(animationThread != null){
						handlerLeft.removeCallbacks(animationThread);
					}
					
					fadeAnimationAnimate();
					ind = false;
					auto = false;
					acrefaero = false;
					cook = false;
					forvol = false;
					
					// Headings are blanked too, which is why the panel reveal writes POLLUTANTS,
					// EFFECTS and DETAILS back at its steps.
					detailText.setText("");
					detailTextHeading.setText("");
					pollutantTextHeading.setText("");
					effectText.setText("");
					pollutantText.setText("");
					effectTextHeading.setText("");
					headingText.setText("");
				}
				// Returns false, so the event is not consumed by this listener.
				return false;
			}
		});

		final AlphaAnimation heavenalphaAnim = new AlphaAnimation(0.0f, 1.0f);
		heavenalphaAnim.setDuration(3000);

		// Moves from 500 px left of its place into place and keeps the end position.
		final TranslateAnimation transAnimLeft = new TranslateAnimation(
				-500.0f, 0.0f, 0.0f, 0.0f);
		transAnimLeft.setInterpolator(new AccelerateDecelerateInterpolator());
		transAnimLeft.setFillAfter(true);
		transAnimLeft.setDuration(900);

		// Starts one parent width to the right and slides into place.
		final TranslateAnimation transAnimRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		transAnimRight.setDuration(900);
		
		final Animation fade2Down = new TranslateAnimation(0.0f, 0.0f, 0.0f, 20);
		fade2Down.setDuration(500);

		ScaleAnimation zoomindetails = new ScaleAnimation(0.0f, 1.0f, 0.0f,
				1.0f);
		zoomindetails.setDuration(500);
		zoomindetails.setInterpolator(new AccelerateDecelerateInterpolator());
		zoomindetails.setFillAfter(true);

		final ScaleAnimation scaleAnimheading = new ScaleAnimation(0.0f, 1.0f,
				0.0f, 1.0f);
		scaleAnimheading.setDuration(1000);
		scaleAnimheading
				.setInterpolator(new AccelerateDecelerateInterpolator());
		scaleAnimheading.setFillAfter(true);
		
		final Animation slideup = AnimationUtils.loadAnimation(context, R.anim.slide_up);
		final RelativeLayout.LayoutParams divWidth = (RelativeLayout.LayoutParams) divider.getLayoutParams();
		final Animation zoomdivider = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
		zoomdivider.setDuration(500);
		final TranslateAnimation fadedivider = new TranslateAnimation(0.0f, 0.0f, -100.0f, 0.0f);
		// Sets transAnimRight, not fadedivider, to 500 ms, replacing the 900 ms above, so
		// notprevalent arrives in 500 ms while prevalent takes 900 ms.
		transAnimRight.setDuration(500);
		
		 final AnimationSet divider_tab = new AnimationSet(true);
		 divider_tab.addAnimation(fadedivider);
		 divider_tab.addAnimation(zoomdivider);
		final int width = divWidth.height;

		handlerLeft = new Handler();
		// Timing: step k runs about 400·k ms after construction, so step 16 runs near 6400 ms and
		// the run near 6800 ms ends the chain and sets Active.
		animationThread = new Thread(new Runnable() {

			public void run() {
				// A fresh pop-in set is built on each step; neither scale has a start offset, so
				// the 0→1.2 (200 ms) and 1.2→1.0 (300 ms) scales overlap inside the set rather
				// than run one after the other.
				AnimationSet zoominAnimation = new AnimationSet(true);
				Animation zoom = zoominAnimation;

				zoomin1 = new ScaleAnimation(0f, 1.2f, 0f, 1.2f,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				zoomin1.setDuration(200);
				zoomin2 = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				zoomin2.setDuration(300);

				zoominAnimation.addAnimation(zoomin1);
				zoominAnimation.addAnimation(zoomin2);
				
				// Returning without reposting is what stops the chain; Thread.interrupted only
				// clears the calling thread's interrupt flag.
				if (index > 16) {
					Active = true;
					fadeAnimationFlag = true;
					Thread.interrupted();
					return;
				}
				View view;
				if (index == 1) {
					// Type 1 is Animation.RELATIVE_TO_SELF, so the background starts 100 of its
					// own heights lower and rises into place over 1 s; this replaces the pop-in
					// set for this step only.
					zoom = new TranslateAnimation(1, 0f, 1, 0f, 1, 100f, 1, 0f);
					zoom.setDuration(1000);

					background.setVisibility(View.VISIBLE);
					view = background;
					view.startAnimation(zoom);
				} else if (index == 2) {
					cloudPart.setVisibility(View.VISIBLE);
					cloudPart.startAnimation(heavenalphaAnim);
				} else if (index == 3) {
					heading1.setVisibility(View.VISIBLE);
					heading2.setVisibility(View.VISIBLE);
					heading1.startAnimation(scaleAnimheading);
					heading2.startAnimation(scaleAnimheading);
				} else if (index == 4) {
					prevalent.setVisibility(View.VISIBLE);
					prevalent.startAnimation(transAnimLeft);
					notprevalent.setVisibility(View.VISIBLE);
					notprevalent.startAnimation(transAnimRight);
				} else if(index == 5 || index == 6){
					// nothing is shown at steps 5 and 6
				} 
				else if(index == 7 || index == 9 || index == 11 || index == 13 || 
						index == 15 || index == 17) {
					ImageView loadImageView;
					// Relies on the ids set above: index 9 gives id 109, automobile.
					loadImageView = (ImageView) rootContainer.findViewById(index+100);
					loadImageView.setVisibility(View.VISIBLE);
					view = loadImageView;
					view.startAnimation(zoom);
				}
				else {
					TextView loadTextView;
					// Even steps 8 to 16 land here; index 10 gives id 110, automobileText, so
					// every even id in that range must belong to a TextView for this cast.
					loadTextView = (TextView) rootContainer.findViewById(index+100);
					loadTextView.setVisibility(View.VISIBLE);
					view = loadTextView;
					view.startAnimation(zoom);
				}
				index++;
				// Reposts whatever animationThread holds now, which during the reveal is this
				// runnable.
				handlerLeft.postDelayed(animationThread, 400);
			}
		});
		handlerLeft.postDelayed(animationThread, 400);

		leftin1 = AnimationUtils.loadAnimation(context,
				R.anim.anim1);
		leftin2 = AnimationUtils.loadAnimation(context,
				R.anim.anim2);
		leftin3 = AnimationUtils.loadAnimation(context,
				R.anim.anim3);
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				// Callbacks are removed before the fields are nulled because removeCallbacks needs
				// the same runnable reference; the animation fields are then dropped.
				handler.removeCallbacks(audioThread);
				handlerLeft.removeCallbacks(animationThread);
				handlerLeft = null;
				animationThread = null;
				MediaHelper.releaseMainPlayer();
				animationSet = null;
				if (zoomin1 != null) {
					zoomin1.cancel();
				}
				zoomin = null;
				fadeout = null;
				slidedown = null;
				slideleftright = null;
				leftin1 = null;
				leftin2 = null;
				leftin3 = null;
				alphaAnim2 = null;
				alphaAnim3 = null;
				alphaAnim4 = null;
				animationSet = null;
				animationSet2 = null;
				animationSet3 = null;
				animationSet5 = null;
			}
		});
		MediaHelper.triggerRedraw();
	}

	private void moveToBack(View current) {
		// Rotates children to send current to index 0, drawn first: with [A,B,C,D] and C at 2, two
		// passes give [B,C,D,A] then [C,D,A,B]. The local index shadows the field.
		ViewGroup parent = (ViewGroup) current.getParent();
		int index = parent.indexOfChild(current);
		for (int i = 0; i < index; i++) {
			parent.bringChildToFront(parent.getChildAt((0)));
		}
	}

	/**
	 * Dims the scene and reveals the information panel step by step.
	 */
	public void fadeAnimation() {
		// Reset outside the animate check, so index1 returns to 1 even when no new reveal starts.
		index1 = 1;
		// animate is true initially and after each close; when false a panel is already open and
		// nothing is rescheduled.
		if (animate) {
			shadow.setVisibility(View.VISIBLE);
			// Dims every scene element to 0.06, the value animationSet's fade starts from;
			// fadeAnimationAnimate restores each to 1.0.
			industry.setAlpha(0.06f);
			automobile.setAlpha(0.06f);
			acrefrgrtr.setAlpha(0.06f);
			cookingwood.setAlpha(0.06f);
			volcanoforestFire.setAlpha(0.06f);
			industryText.setAlpha(0.06f);
			automobileText.setAlpha(0.06f);
			acrefrgrtrText.setAlpha(0.06f);
			cookingwoodText.setAlpha(0.06f);
			volcanoforestFireText.setAlpha(0.06f);
			divider.setAlpha(0.06f);
			heading1.setAlpha(0.06f);
			heading2.setAlpha(0.06f);
			cloudPart.setAlpha(0.06f);
			industrialPart.setAlpha(0.06f);
			lowerView.setAlpha(0.06f);
			prevalent.setAlpha(0.06f);
			notprevalent.setAlpha(0.06f);
			// Arms the close so the next panel touch can run fadeAnimationAnimate.
			animateBack = true;
			// Replaces the shared runnable, so from here the panel touch and destroy listeners
			// cancel this sequence.
			animationThread = new Thread(new Runnable() {
				View view;
				public void run() {
					// Rebuilt on every step and kept in fields so fadeAnimationAnimate can cancel
					// the latest instances; the set adds a 120 px and a −40 px horizontal offset
					// to a fade, all ending at the view's place.
					alphaAnim4 = new AlphaAnimation(0f, 1f);
					alphaAnim4.setInterpolator(new AccelerateDecelerateInterpolator());
					alphaAnim4.setFillAfter(true);
					alphaAnim4.setDuration(500);
					transAnimLeft1 = new TranslateAnimation(120f, 0.0f, 0.0f, 0.0f);
					ViewHelper.applyAccelerateInterpolator(transAnimLeft1);
					transAnimLeft1.setFillAfter(true);
					transAnimLeft1.setDuration(300);
					transAnimLeft4 = new TranslateAnimation(-40f, 0.0f, 0.0f, 0.0f);
					ViewHelper.applyAccelerateInterpolator(transAnimLeft4);
					transAnimLeft4.setFillAfter(true);
					transAnimLeft4.setDuration(400);
					animationSet5 = new AnimationSet(true);
					animationSet5.addAnimation(transAnimLeft1);
					animationSet5.addAnimation(alphaAnim4);
					animationSet5.addAnimation(transAnimLeft4);
					// Eight steps 300 ms apart: the panel near 300 ms, the details text near 2400
					// ms, and the ninth run ends the chain.
					if (index1 > 8) {
						Thread.interrupted();
						return;
					}
					if (index1 == 1) {
						information.setVisibility(View.VISIBLE);
						view = information;
						view.startAnimation(animationSet);
					} else if (index1 == 2) {
						headingText.setVisibility(View.VISIBLE);
						view = headingText;
						view.startAnimation(animationSet5);
					} else if (index1 == 3) {
						pollutantTextHeading.setText("POLLUTANTS");
						pollutantTextHeading.setVisibility(View.VISIBLE);
						view = pollutantTextHeading;
						view.startAnimation(animationSet5);
					} else if (index1 == 4) {
						pollutantText.setVisibility(View.VISIBLE);
						view = pollutantText;
						view.startAnimation(animationSet5);
					} else if (index1 == 5) {
						effectTextHeading.setText("EFFECTS");
						effectTextHeading.setVisibility(View.VISIBLE);
						view = effectTextHeading;
						view.startAnimation(animationSet5);
					} else if (index1 == 6) {
						effectText.setVisibility(View.VISIBLE);
						view = effectText;
						view.startAnimation(animationSet5);
					} else if (index1 == 7) {
						detailTextHeading.setText("DETAILS");
						detailTextHeading.setVisibility(View.VISIBLE);
						view = detailTextHeading;
						view.startAnimation(animationSet5);
					} else if (index1 == 8) {
						detailText.setVisibility(View.VISIBLE);
						view = detailText;
						view.startAnimation(animationSet5);
					}
					index1++;
					handlerLeft.postDelayed(animationThread, 300);
				}
			});
			handlerLeft.postDelayed(animationThread, 300);
		}
		animate = false;
	}

	public void fadeAnimationAnimate() {
		// Reset outside the gate, as in fadeAnimation.
		index2 = 1;
		// animateBack is set only by fadeAnimation, so a close runs once per opened panel.
		if (animateBack) {
			animateBack = false;
			fadeout = AnimationUtils.loadAnimation(context, R.anim.fade_out);
			animationThread = new Thread(new Runnable() {
				View view;
				public void run() {
					if (index2 > 2) {
						Thread.interrupted();
						return;
					}
					if (index2 == 1) {
						// Cancels and drops the panel-reveal animations; each may already be null
						// if no panel step has run since the last close.
						if(zoomin1 != null)
						zoomin1.cancel();
						if(animationSet5 != null){
							animationSet5.cancel();
							animationSet5=null;
						}
						if(transAnimLeft1 != null){
							transAnimLeft1.cancel();
							transAnimLeft1=null;
						}
						if(transAnimLeft4 != null){
							transAnimLeft4.cancel();
							transAnimLeft4=null;
						}
						if(alphaAnim4 != null){
							alphaAnim4.cancel();
							alphaAnim4=null;
						}
						
						// information is hidden yet still given animationSet2's 500 ms shrink and
						// fade.
						information.setVisibility(View.INVISIBLE);
						view = information;
						view.startAnimation(animationSet2);
						
						// The panel texts used fill-after animations; clearing removes the kept
						// end state before the views are hidden.
						detailText.clearAnimation();
						detailTextHeading.clearAnimation();
						pollutantTextHeading.clearAnimation();
						effectText.clearAnimation();
						pollutantText.clearAnimation();
						effectTextHeading.clearAnimation();
						headingText.clearAnimation();
						shadow.clearAnimation();
						
						detailText.setVisibility(View.INVISIBLE);
						detailTextHeading.setVisibility(View.INVISIBLE);
						pollutantTextHeading.setVisibility(View.INVISIBLE);
						effectText.setVisibility(View.INVISIBLE);
						pollutantText.setVisibility(View.INVISIBLE);
						effectTextHeading.setVisibility(View.INVISIBLE);
						headingText.setVisibility(View.INVISIBLE);
						shadow.setVisibility(View.INVISIBLE);
					} else if (index2 == 2) {
						// Second step, 100 ms later: restores full alpha to everything
						// fadeAnimation dimmed.
						industry.setAlpha(1.0f);
						automobile.setAlpha(1.0f);
						acrefrgrtr.setAlpha(1.0f);
						cookingwood.setAlpha(1.0f);
						volcanoforestFire.setAlpha(1.0f);
						industryText.setAlpha(1.0f);
						automobileText.setAlpha(1.0f);
						acrefrgrtrText.setAlpha(1.0f);
						cookingwoodText.setAlpha(1.0f);
						volcanoforestFireText.setAlpha(1.0f);
						heading1.setAlpha(1.0f);
						divider.setAlpha(1.0f);
						heading2.setAlpha(1.0f);
						cloudPart.setAlpha(1.0f);
						industrialPart.setAlpha(1.0f);
						lowerView.setAlpha(1.0f);
						prevalent.setAlpha(1.0f);
						notprevalent.setAlpha(1.0f);
					} 
					index2++;
					handlerLeft.postDelayed(animationThread, 100);
				}
			});
			handlerLeft.postDelayed(animationThread, 100);
		}
		// Set unconditionally, re-enabling fadeAnimation for the next accepted click.
		animate = true;
	}

	public void playAudio(String id) {
		// The player starts once prepared and is released by this listener when playback
		// completes.
		MediaHelper.playMusicWithListeners(id, new MediaPlayer.OnPreparedListener() {
			public void onPrepared(MediaPlayer mp) {
				mp.start();
			}
		}, new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
	}

	public void setAudioHandler(final String id) {
		// Stops current narration and drops the pending runnable before scheduling the new id, so
		// repeated calls leave at most one queued playback.
		MediaHelper.releaseMainPlayer();
		handler.removeCallbacks(audioThread);
		audioThread = new Runnable() {
			public void run() {
				playAudio(id);
			}
		};
		handler.postDelayed(audioThread, 800);
	}
}
