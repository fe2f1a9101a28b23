/*
 * Builds an interactive screen that reveals a heading and four treatment tiles one after another,
 * plays a narration, and on selection shows the chosen treatment's picture and its text panel. The
 * constructor inflates the layout, fills images and strings, queues the narration on handler and
 * the reveal chain on handlerLeft. Once the narration completes, Active lets a tile tap reach
 * upAnimation, which slides the middle area up once and then calls clothAlternative,
 * chemicalAlternative, advanceAlternative or boilingAlternative; the four Click views call those
 * methods directly. Each of those methods clears handlerLeft, then schedules a cover slide at 400
 * ms and the content reveal at 1000 ms. The methods share the leftAnim, rightAnim and scale
 * fields, so a newer selection can cancel animations an older one started.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l18.t02.sc05;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * A RelativeLayout that hosts one inflated layout and is the click listener for the four tiles and
 * the four Click views.
 */
public class CustomView extends RelativeLayout implements View.OnClickListener {

	private LayoutInflater mInflater;
	/**
	 * The inflated layout, added as this view's only child; every findViewById lookup goes through
	 * it.
	 */
	private RelativeLayout rootContainer;
	public RelativeLayout middleView;
	public TranslateAnimation tAnimation;
	/**
	 * The plain labels are revealed with their tiles by the reveal chain; the Click labels are the
	 * ones colorText recolours.
	 */
	public TextView clothText, chemicalText, advanceText, boilingText, clothTextClick, chemicalTextClick, advanceTextClick, boilingTextClick;
	public TextView advanceAdvantageHeading, advanceMethodHeading, advancedisAdvantageHeading, boilingAdvantageHeading, boilingMethodHeading, boilingdisAdvantageHeading, chemicalAdvantageHeading, chemicalMethodHeading, chemicaldisAdvantageHeading, clothAdvantageHeading, clothMethodHeading, clothdisAdvantageHeading;
	/**
	 * There is one rightView panel per treatment; each selection method hides all four and later
	 * shows only its own.
	 */
	public RelativeLayout cloth, chemical, advance, boiling,headingBar,information,leftView, rightViewCloth, rightViewChemical, rightViewAdvance, rightViewBoiling,clothClick, advanceClick, chemicalClick, boilingClick;
	public ImageView clothIcon,chemicalIcon,advanceIcon,boilingIcon,boilingImage,chemicalImage,advanceImage,clothImage,clothImage1,clothImage2,treatmentImage,treatmentCover,rightViewCover;
	public TextView types;
	/**
	 * All twenty-six get the same bitmap in the constructor.
	 */
	public ImageView dropImage1,dropImage2,dropImage3,dropImage4,dropImage5,dropImage6,dropImage7,dropImage8,dropImage9,dropImage10,dropImage11,dropImage12,dropImage13,dropImage14,dropImage15,dropImage16,dropImage17,dropImage18,dropImage19,dropImage20,dropImage21,dropImage22,dropImage23,dropImage24,dropImage25,dropImage26;
	//TextView Variables
	public TextView clothmethod1,clothmethod2,clothmethod3;
	public TextView clothadvantage1,clothadvantage2,clothadvantage3;
	public TextView clothdisadvantage1,clothdisadvantage2,clothdisadvantage3;
	public TextView chemicalmethod1,chemicalmethod2;
	public TextView chemicaladvantage1, chemicaladvantage2;
	public TextView chemicaldisadvantage1, chemicaldisadvantage2;
	public TextView advancemethod1, advancemethod2, advancemethod3;
	public TextView advanceadvantage1, advanceadvantage2;
	public TextView advancedisadvantage1, advancedisadvantage2;
	public TextView boilingmethod1;
	public TextView boilingadvantage1, boilingadvantage2;
	public TextView boilingdisadvantage1;
	//Thread ImpLementation
	public Thread revealThread = null;
	private Context context;
	/**
	 * Carries only the delayed narration runnable; setAudioHandler and the destroy listener remove
	 * it from here.
	 */
	public Handler handler = new Handler();
	public Runnable audioThread = null;
	/**
	 * start is set by the first upAnimation call so the middle view slides up only once; Active
	 * becomes true when the narration finishes playing.
	 */
	public boolean start, Active;
	/**
	 * Carries the reveal chain and every timed step of the selection methods; cancelPendingSteps
	 * clears all of it at once.
	 */
	public Handler handlerLeft;
	/**
	 * These are shared between the selection methods so that a later selection can cancel an
	 * animation an earlier one left running.
	 */
	public TranslateAnimation tAnimationDown,tAnimationDown1,upAnims,rightAnim,leftAnim;
	public ScaleAnimation scaleAnimation,scale,scaleAnimation1,scaleAnimation2,scaleAnimation3;
	public LinearLayout firstScroll;
	public RelativeLayout secondScroll;
	/**
	 * index is the next reveal step: 1 shows the heading, 2 to 5 show the tiles, and 6 ends the
	 * chain.
	 */
	public int index = 1, id = 100;


	/**
	 * Highlights the icon and label of the selected treatment (1 cloth, 2 chemical, 3 advance, 4 boiling).
	 */
	private void colorText(int id) {
		// Ids outside 1 to 4 match no case and leave icons and colours unchanged. For example,
		// colorText(3) gives the advance icon its selected image and white text, and the other
		// three get their unselected images and black text.
		switch (id) {
			case 1:
				clothIcon.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_10")));
				chemicalIcon.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_13")));
				advanceIcon.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_15")));
				boilingIcon.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_17")));
				clothTextClick.setTextColor(Color.parseColor("#ffffff"));
				chemicalTextClick.setTextColor(Color.parseColor("#000000"));
				advanceTextClick.setTextColor(Color.parseColor("#000000"));
				boilingTextClick.setTextColor(Color.parseColor("#000000"));
				break;

			case 2:
				clothIcon.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_11")));
				chemicalIcon.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_12")));
				advanceIcon.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_15")));
				boilingIcon.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_17")));
				clothTextClick.setTextColor(Color.parseColor("#000000"));
				chemicalTextClick.setTextColor(Color.parseColor("#ffffff"));
				advanceTextClick.setTextColor(Color.parseColor("#000000"));
				boilingTextClick.setTextColor(Color.parseColor("#000000"));
				break;

			case 3:
				clothIcon.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_11")));
				chemicalIcon.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_13")));
				advanceIcon.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_14")));
				boilingIcon.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_17")));
				clothTextClick.setTextColor(Color.parseColor("#000000"));
				chemicalTextClick.setTextColor(Color.parseColor("#000000"));
				advanceTextClick.setTextColor(Color.parseColor("#ffffff"));
				boilingTextClick.setTextColor(Color.parseColor("#000000"));
				break;

			case 4:
				clothIcon.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_11")));
				chemicalIcon.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_13")));
				advanceIcon.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_15")));
				boilingIcon.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_16")));
				clothTextClick.setTextColor(Color.parseColor("#000000"));
				chemicalTextClick.setTextColor(Color.parseColor("#000000"));
				advanceTextClick.setTextColor(Color.parseColor("#000000"));
				boilingTextClick.setTextColor(Color.parseColor("#ffffff"));
				break;

		}
	}

	/**
	 * View.setBackground, used throughout, first appeared in API level 16.
	 */
	@TargetApi(16)
	public CustomView(Context context) {
		super(context);
		this.context = context;
		mInflater = (LayoutInflater) context.getSystemService(Context
				.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent drops the layout_ attributes on the XML root, so addView
		// gives rootContainer default layout params.
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l18_t02_sc05, null);
		this.addView(rootContainer);
		rightViewCover = rootContainer.findViewById(R.id.rightViewCover);
		treatmentCover = rootContainer.findViewById(R.id.treatmentImageCover);
		middleView = rootContainer.findViewById(R.id.middleView);
		cloth = rootContainer.findViewById(R.id.cloth);
		chemical = rootContainer.findViewById(R.id.chemical);
		advance = rootContainer.findViewById(R.id.advance);
		boiling = rootContainer.findViewById(R.id.boiling);
		clothIcon = rootContainer.findViewById(R.id.clothIcon);
		chemicalIcon = rootContainer.findViewById(R.id.chemicalIcon);
		advanceIcon = rootContainer.findViewById(R.id.advanceIcon);
		boilingIcon = rootContainer.findViewById(R.id.boilingIcon);
		boilingImage = rootContainer.findViewById(R.id.boilingImage);
		chemicalImage = rootContainer.findViewById(R.id.chemicalImage);
		advanceImage = rootContainer.findViewById(R.id.advanceImage);
		clothImage = rootContainer.findViewById(R.id.clothImage);
		clothImage1 = rootContainer.findViewById(R.id.clothImage1);
		clothImage2 = rootContainer.findViewById(R.id.clothImage2);
		treatmentImage = rootContainer.findViewById(R.id.treatmentImage);
		types = rootContainer.findViewById(R.id.types);
		dropImage1 = rootContainer.findViewById(R.id.clothmethodImage1);
		dropImage2 = rootContainer.findViewById(R.id.clothmethodImage2);
		dropImage3 = rootContainer.findViewById(R.id.clothmethodImage3);
		dropImage4 = rootContainer.findViewById(R.id.clothadvImage1);
		dropImage5 = rootContainer.findViewById(R.id.clothadvImage2);
		dropImage6 = rootContainer.findViewById(R.id.clothadvImage3);
		dropImage7 = rootContainer.findViewById(R.id.clothdisadvImage1);
		dropImage8 = rootContainer.findViewById(R.id.clothdisadvImage2);
		dropImage9 = rootContainer.findViewById(R.id.clothdisadvImage3);
		dropImage10 = rootContainer.findViewById(R.id.chemicalmethodImage1);
		dropImage11 = rootContainer.findViewById(R.id.chemicalmethodImage2);
		dropImage12 = rootContainer.findViewById(R.id.chemicaladvImage1);
		dropImage13 = rootContainer.findViewById(R.id.chemicaladvImage2);
		dropImage14 = rootContainer.findViewById(R.id.chemicaldisadvImage1);
		dropImage15 = rootContainer.findViewById(R.id.chemicaldisadvImage2);
		dropImage16 = rootContainer.findViewById(R.id.advancemethodImage1);
		dropImage17 = rootContainer.findViewById(R.id.advancemethodImage2);
		dropImage18 = rootContainer.findViewById(R.id.advancemethodImage3);
		dropImage19 = rootContainer.findViewById(R.id.advanceadvImage1);
		dropImage20 = rootContainer.findViewById(R.id.advanceadvImage2);
		dropImage21 = rootContainer.findViewById(R.id.advancedisadvImage1);
		dropImage22 = rootContainer.findViewById(R.id.advancedisadvImage2);
		dropImage23 = rootContainer.findViewById(R.id.boilingmethodImage1);
		dropImage24 = rootContainer.findViewById(R.id.boilingadvImage2);
		dropImage25 = rootContainer.findViewById(R.id.boilingadvImage1);
		dropImage26 = rootContainer.findViewById(R.id.boilingdisadvImage1);
		// These four images are set once here and are not changed by any selection method.
		boilingImage.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_04")));
		chemicalImage.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_02")));
		advanceImage.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_03")));
		clothImage.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_01")));
		// Every dropImage field gets the same bitmap; each setBackground call decodes it again
		// through MediaHelper.loadImage.
		dropImage1.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_18")));
		dropImage2.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_18")));
		dropImage3.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_18")));
		dropImage4.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_18")));
		dropImage5.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_18")));
		dropImage6.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_18")));
		dropImage7.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_18")));
		dropImage8.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_18")));
		dropImage9.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_18")));

		// Narration starts 800 ms from now. Until it completes, Active stays false and the four
		// tile taps do nothing.
		setAudioHandler("cbse_g08_s02_l18_t02_f05");
		// These are the same images colorText gives each tile when another one is selected, so no
		// tile starts highlighted.
		clothIcon.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_11")));
		chemicalIcon.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_13")));
		advanceIcon.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_15")));
		boilingIcon.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_17")));
		dropImage10.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_18")));
		dropImage11.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_18")));
		dropImage12.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_18")));
		dropImage13.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_18")));
		dropImage14.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_18")));
		dropImage15.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_18")));
		dropImage16.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_18")));
		dropImage17.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_18")));
		dropImage18.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_18")));
		dropImage19.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_18")));
		dropImage20.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_18")));
		dropImage21.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_18")));
		dropImage22.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_18")));
		dropImage23.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_18")));
		dropImage24.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_18")));
		dropImage25.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_18")));
		dropImage26.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_18")));

		//TextView Variables Assigning Values
		clothmethod1 = rootContainer.findViewById(R.id.clothmethod1);
		clothmethod2 = rootContainer.findViewById(R.id.clothmethod2);
		clothmethod3 = rootContainer.findViewById(R.id.clothmethod3);
		clothadvantage1 = rootContainer.findViewById(R.id.clothadv1);
		clothadvantage2 = rootContainer.findViewById(R.id.clothadv2);
		clothadvantage3 = rootContainer.findViewById(R.id.clothadv3);
		clothdisadvantage1 = rootContainer.findViewById(R.id.clothdisadv1);
		clothdisadvantage2 = rootContainer.findViewById(R.id.clothdisadv2);
		clothdisadvantage3 = rootContainer.findViewById(R.id.clothdisadv3);
		chemicalmethod1 = rootContainer.findViewById(R.id.chemicalmethod1);
		chemicalmethod2 = rootContainer.findViewById(R.id.chemicalmethod2);
		chemicaladvantage1 = rootContainer.findViewById(R.id.chemicaladv1);
		chemicaladvantage2 = rootContainer.findViewById(R.id.chemicaladv2);
		chemicaldisadvantage1 = rootContainer.findViewById(R.id.chemicaldisadv1);
		chemicaldisadvantage2 = rootContainer.findViewById(R.id.chemicaldisadv2);
		advancemethod1 = rootContainer.findViewById(R.id.advancemethod1);
		advancemethod2 = rootContainer.findViewById(R.id.advancemethod2);
		advancemethod3 = rootContainer.findViewById(R.id.advancemethod3);
		advanceadvantage1 = rootContainer.findViewById(R.id.advanceadv1);
		advanceadvantage2 = rootContainer.findViewById(R.id.advanceadv2);
		advancedisadvantage1 = rootContainer.findViewById(R.id.advancedisadv1);
		advancedisadvantage2 = rootContainer.findViewById(R.id.advancedisadv2);
		boilingmethod1 = rootContainer.findViewById(R.id.boilingmethod1);
		boilingadvantage1 = rootContainer.findViewById(R.id.boilingadv1);
		boilingadvantage2 = rootContainer.findViewById(R.id.boilingadv2);
		boilingdisadvantage1 = rootContainer.findViewById(R.id.boilingdisadv1);

		clothText = rootContainer.findViewById(R.id.clothText);
		chemicalText = rootContainer.findViewById(R.id.chemicalText);
		advanceText = rootContainer.findViewById(R.id.advanceText);
		boilingText = rootContainer.findViewById(R.id.boilingText);
		clothTextClick = rootContainer.findViewById(R.id.clothTextClick);
		chemicalTextClick = rootContainer.findViewById(R.id.chemicalTextClick);
		advanceTextClick = rootContainer.findViewById(R.id.advanceTextClick);
		boilingTextClick = rootContainer.findViewById(R.id.boilingTextClick);

		// The texts come from string resources at runtime, so each panel shows its text from
		// construction onward.
		chemicalmethod1.setText(R.string.chemicalmethod1);
		chemicalmethod2.setText(R.string.chemicalmethod2);
		chemicaladvantage1.setText(R.string.chemicalAdvantage1);
		chemicaladvantage2.setText(R.string.chemicalAdvantage2);
		chemicaldisadvantage1.setText(R.string.chemicalDisAdvantage1);
		chemicaldisadvantage2.setText(R.string.chemicalDisAdvantage2);
		advancemethod1.setText(R.string.advancemethod1);
		advancemethod2.setText(R.string.advancemethod2);
		advancemethod3.setText(R.string.advancemethod3);
		advanceadvantage1.setText(R.string.advanceAdvantage1);
		advanceadvantage2.setText(R.string.advanceAdvantage2);
		advancedisadvantage1.setText(R.string.advanceDisAdvantage1);
		advancedisadvantage2.setText(R.string.advanceDisAdvantage2);
		boilingmethod1.setText(R.string.boilingmethod1);
		boilingadvantage1.setText(R.string.boilingAdvantage1);
		boilingadvantage2.setText(R.string.boilingAdvantage2);
		boilingdisadvantage1.setText(R.string.boilingDisAdvantage1);
		clothmethod1.setText(R.string.clothmethod1);
		clothmethod2.setText(R.string.clothmethod2);
		clothmethod3.setText(R.string.clothmethod3);
		clothadvantage1.setText(R.string.clothAdvantage1);
		clothadvantage2.setText(R.string.clothAdvantage2);
		clothadvantage3.setText(R.string.clothAdvantage3);
		clothdisadvantage1.setText(R.string.clothDisAdvantage1);
		clothdisadvantage2.setText(R.string.clothDisAdvantage2);
		clothdisadvantage3.setText(R.string.clothDisAdvantage3);

		middleView = rootContainer.findViewById(R.id.middleView);
		headingBar = rootContainer.findViewById(R.id.headingBar);
		information = rootContainer.findViewById(R.id.information);

		leftView = rootContainer.findViewById(R.id.leftView);

		//Image Right Container Side

		rightViewCloth = rootContainer.findViewById(R.id.rightViewCloth);
		rightViewChemical = rootContainer.findViewById(R.id.rightViewChemical);
		rightViewAdvance = rootContainer.findViewById(R.id.rightViewAdvance);
		rightViewBoiling = rootContainer.findViewById(R.id.rightViewBoiling);

		clothClick = rootContainer.findViewById(R.id.clothClick);
		advanceClick = rootContainer.findViewById(R.id.advanceClick);
		chemicalClick = rootContainer.findViewById(R.id.chemicalClick);
		boilingClick = rootContainer.findViewById(R.id.boilingClick);

		// The tiles go through onClick and are gated by Active; the Click views below are not
		// gated.
		boiling.setOnClickListener(this);
		chemical.setOnClickListener(this);
		advance.setOnClickListener(this);
		cloth.setOnClickListener(this);

		//Touch Listener
		clothClick.setOnClickListener(this);
		advanceClick.setOnClickListener(this);
		chemicalClick.setOnClickListener(this);
		boilingClick.setOnClickListener(this);

		// Created on the constructing thread, so its posted runnables run on that thread's looper.
		handlerLeft = new Handler();

		// Pivot type 1 is Animation.RELATIVE_TO_SELF, so each tile and its label grow from 0 to
		// full size around their own centre over 400 ms.
		scaleAnimation = new ScaleAnimation(0, 1, 0, 1,1,0.5f,1,0.5f);
		scaleAnimation.setDuration(400);
		// This overload takes the pivot in absolute pixels, so 0.5 and 0.5 put the pivot next to
		// the view's top-left corner.
		scaleAnimation1  = new ScaleAnimation(0, 1, 0, 1,0.5f,0.5f);
		scaleAnimation1.setDuration(400);
		scaleAnimation2  = new ScaleAnimation(0, 1, 0, 1,1,0.5f,1,0.5f);
		scaleAnimation2.setDuration(400);
		scaleAnimation3  = new ScaleAnimation(0, 1, 0, 1,1,0.5f,1,0.5f);
		scaleAnimation3.setDuration(400);

		//Slide Up Animation
		tAnimation = new TranslateAnimation(0, 0, 0, -560);
		tAnimation.setDuration(600);
		tAnimation.setRepeatCount(0);
		ViewHelper.applyAccelerateInterpolator(tAnimation);
		tAnimation.setFillAfter(true);


		//Slide Down Animation
		tAnimationDown = new TranslateAnimation(0, 0, -80, 0);
		tAnimationDown.setDuration(600);
		tAnimationDown.setRepeatCount(0);
		ViewHelper.applyAccelerateInterpolator(tAnimationDown);
		tAnimationDown.setFillAfter(true);

		// Used once, on the types heading at reveal step 1, starting 100 pixels above.
		tAnimationDown1 = new TranslateAnimation(0, 0, -100, 0);
		tAnimationDown1  .setDuration(600);
		tAnimationDown1 .setRepeatCount(0);
		ViewHelper.applyAccelerateInterpolator(tAnimationDown1);
		tAnimationDown1 .setFillAfter(true);

		// Reveals the heading and the four treatment options one after another
		revealThread = new Thread(new Runnable() {

			@Override
			public void run() {
				// Reaching index 6 ends the chain: this branch posts nothing more.
				if (index > 5) {
					Thread.interrupted();
				} else {
					// setAnimation attaches each animation so it plays when the newly visible view
					// is next drawn.
					if (index == 1) {
						types.setVisibility(View.VISIBLE);
						types.setAnimation(tAnimationDown1);
					} else if (index == 2) {
						cloth.setVisibility(View.VISIBLE);
						cloth.setAnimation(scaleAnimation);
						clothText.setVisibility(View.VISIBLE);
						clothText.setAnimation(scaleAnimation);
					} else if (index == 3) {
						chemical.setVisibility(View.VISIBLE);
						chemical.setAnimation(scaleAnimation1);
						chemicalText.setVisibility(View.VISIBLE);
						chemicalText.setAnimation(scaleAnimation1);
					} else if (index == 4) {
						advance.setVisibility(View.VISIBLE);
						advance.setAnimation(scaleAnimation2);
						advanceText.setVisibility(View.VISIBLE);
						advanceText.setAnimation(scaleAnimation2);
					} else if (index == 5) {
						boiling.setVisibility(View.VISIBLE);
						boiling.setAnimation(scaleAnimation3);
						boilingText.setVisibility(View.VISIBLE);
						boilingText.setAnimation(scaleAnimation3);
					}
					index++;
					// Reposting itself makes a 300 ms chain. With the first post at 400 ms, the
					// steps run at about 400, 700, 1000, 1300 and 1600 ms, and at 1900 ms the run
					// at index 6 stops.
					handlerLeft.postDelayed(revealThread, 300);
				}

			}

		});
		// The first step comes 400 ms after construction.
		handlerLeft.postDelayed(revealThread, 400);

		// When the screen is destroyed, both handlers' pending runnables and the main player are
		// dropped, so no timed step or narration fires afterwards.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				handler.removeCallbacks(audioThread);
				handlerLeft.removeCallbacks(revealThread);
				MediaHelper.releaseMainPlayer();
				// Clearing these references leaves the animations for the garbage collector once
				// the views drop them.
				scaleAnimation = null;
				scaleAnimation1 = null;
				scaleAnimation2 = null;
				scaleAnimation3 = null;
				scale =null;
				leftAnim = null;
				upAnims = null;
				rightAnim  = null;
				tAnimation = null;
				tAnimationDown  = null;
			}
		});
		MediaHelper.triggerRedraw();



	}

	@Override
	public void onClick(View v) {
		// Tile ids go to upAnimation only after the narration has finished; Click ids go straight
		// to the matching selection method.
		switch (v.getId()) {


			// The first accepted tap slides the middle view up before the selection; later calls
			// do nothing because upAnimation has set start.
			case R.id.cloth

					:
				if (Active) {
					upAnimation(1);
				}
				break;
			// These call the selection method directly, with no Active check and no slide of the
			// middle view.
			case R.id.clothClick

					:
				clothAlternative();
				break;


			case R.id.chemical:
				if (Active) {
					upAnimation(2);
				}
				break;
			case R.id.chemicalClick:
				chemicalAlternative();
				break;

			case R.id.advance:
				if (Active) {
					upAnimation(3);
				}
				break;
			case R.id.advanceClick:
				advanceAlternative();
				break;


			case R.id.boiling:
				if (Active) {
					upAnimation(4);
				}
				break;
			case R.id.boilingClick:
				boilingAlternative();
				break;


		}
	}

	/**
	 * The player starts as soon as it is prepared. On completion it is released and Active is set,
	 * and that is what unlocks the tile taps in onClick.
	 */
	public void playAudio(String audioId) {

		MediaHelper.playMusicWithListeners(audioId, new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
			}
		}, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// Release comes before the flag is set, so by the time taps are accepted this
				// player holds no resources.
				mp.release();

				Active = true;


			}
		});
	}

	/**
	 * Only one narration can be pending at a time, because the earlier runnable is removed before
	 * the new one is posted.
	 */
	public void setAudioHandler(final String audioName) {

		// Any playing narration is released before the new one is scheduled.
		MediaHelper.releaseMainPlayer();
		handler.removeCallbacks(audioThread);
		audioThread = new Runnable() {
			@Override
			public void run() {
				playAudio(audioName);

			}
		};
		// playAudio runs 800 ms later on handler's looper.
		handler.postDelayed(audioThread, 800);
	}


	/**
	 * Slides middleView up with tAnimation and, when that slide ends, shows the selection for id:
	 * 1 cloth, 2 chemical, 3 advance, 4 boiling.
	 */
	public void upAnimation(int id) {
		switch (id) {

			case 1:

				// Each case checks start, so the slide and its follow-up happen only on the first
				// call.
				if (!start) {

					middleView.startAnimation(tAnimation);
					// The listener is attached right after startAnimation; the animation only
					// advances on later drawing frames, so onAnimationEnd still reaches it.
					tAnimation.setAnimationListener(new TranslateAnimation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {


						}

						@Override
						public void onAnimationRepeat(Animation animation) {


						}

						@Override
						public void onAnimationEnd(Animation animation) {
							clothAlternative();



						}
					});

				}
				break;

			case 2:

				if (!start) {

					middleView.startAnimation(tAnimation);
					tAnimation.setAnimationListener(new TranslateAnimation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {


						}

						@Override
						public void onAnimationRepeat(Animation animation) {


						}

						@Override
						public void onAnimationEnd(Animation animation) {
							chemicalAlternative();



						}
					});

				}
				break;

			case 3:

				if (!start) {

					middleView.startAnimation(tAnimation);
					tAnimation.setAnimationListener(new TranslateAnimation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {


						}

						@Override
						public void onAnimationRepeat(Animation animation) {


						}

						@Override
						public void onAnimationEnd(Animation animation) {

							advanceAlternative();


						}
					});

				}
				break;

			case 4:

				if (!start) {

					middleView.startAnimation(tAnimation);
					tAnimation.setAnimationListener(new TranslateAnimation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {


						}

						@Override
						public void onAnimationRepeat(Animation animation) {


						}

						@Override
						public void onAnimationEnd(Animation animation) {

							boilingAlternative();


						}
					});

				}
				break;


		}
		// Set after the switch for any id, even one outside 1 to 4, so every later call skips the
		// slide.
		start = true;
	}

	/**
	 * Shows the advance treatment. Steps are heading, highlight and hidden panels now, a cover
	 * slide at 400 ms, and the picture and panel at 1000 ms.
	 */
	public void advanceAlternative() {
		// Must come first: it removes the 400 ms and 1000 ms steps of an earlier selection, which
		// would otherwise run after this one's setup and show the wrong panel.
		cancelPendingSteps();


		// The selected tile stops taking taps while the other three stay tappable; the Click views
		// are not changed.
		chemical.setClickable(true);
		boiling.setClickable(true);
		advance.setClickable(false);
		cloth.setClickable(true);

		headingBar.setVisibility(View.VISIBLE);
		treatmentImage.setVisibility(View.INVISIBLE);
		// tAnimationDown runs again on every selection, so the heading bar drops in each time.
		headingBar.setAnimation(tAnimationDown);

		// Sized 393 by 393 before being revealed, scaled through
		// MkWidgetUtil.getDpAsPerResolutionX and centred in its parent.
		RelativeLayout.LayoutParams prams = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(393),MkWidgetUtil.getDpAsPerResolutionX(393));
		prams.addRule(RelativeLayout.CENTER_IN_PARENT);
		treatmentImage.setLayoutParams(prams);
		colorText(3);

		rightViewBoiling.setVisibility(View.INVISIBLE);
		rightViewAdvance.setVisibility(View.INVISIBLE);
		rightViewChemical.setVisibility(View.INVISIBLE);
		rightViewCloth.setVisibility(View.INVISIBLE);
		information.setVisibility(View.VISIBLE);
		// At 400 ms the picture cover slides in from the left over 500 ms and the right cover
		// drops from above over 800 ms.
		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				leftAnim = new TranslateAnimation(MkWidgetUtil.getDpAsPerResolutionX(-1000), 0, 0 , 0);
				leftAnim.setDuration(500);

				// Stops the slide-in and growth of an earlier selection if they are still running,
				// so they cannot overlap the covers.
				if(rightAnim != null)
					rightAnim.cancel();
				if(scale != null)
					scale.cancel();
				upAnims = new TranslateAnimation(0, 0, MkWidgetUtil.getDpAsPerResolutionX(-1000), 0);
				treatmentCover.setVisibility(View.VISIBLE);
				upAnims.setDuration(800);

				treatmentCover.startAnimation(leftAnim);
				rightViewCover.setVisibility(View.VISIBLE);
				rightViewCover.startAnimation(upAnims);



			}
		}, 400);

		// At 1000 ms the picture grows from zero and the advance panel slides in from the right
		// over 1000 ms, ending about 2000 ms after the tap.
		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {


				clothImage1.setVisibility(View.INVISIBLE);
				clothImage2.setVisibility(View.INVISIBLE);
				// With no pivot given, the scale pivots at the view's top-left corner.
				scale = new ScaleAnimation(0, 1, 0, 1);
				scale.setDuration(1000);

				rightAnim = new TranslateAnimation(MkWidgetUtil.getDpAsPerResolutionX(1000), 0, 0, 0);
				rightAnim.setDuration(1000);


				// Stops the 500 ms left slide if it is still running before the cover it moves is
				// hidden.
				if(leftAnim != null)
					leftAnim.cancel();
				rightViewCover.setVisibility(View.VISIBLE);
				treatmentCover.setVisibility(View.INVISIBLE);
				treatmentImage.setVisibility(View.VISIBLE);
				Bitmap image = MediaHelper.loadImage("t2_05_08");
				treatmentImage.setBackground(new BitmapDrawable(getResources(), image));
				treatmentImage.startAnimation(scale);




				rightViewAdvance.setVisibility(View.VISIBLE);
				rightViewAdvance.startAnimation(rightAnim);
			}
		}, 1000);




	}

	/**
	 * Same timeline as advanceAlternative, with a 246 by 409 picture and the boiling panel.
	 */
	public void boilingAlternative(){
		cancelPendingSteps();

		chemical.setClickable(true);
		boiling.setClickable(false);
		advance.setClickable(true);
		cloth.setClickable(true);


		headingBar.setVisibility(View.VISIBLE);
		headingBar.setAnimation(tAnimationDown);
		treatmentImage.setVisibility(View.INVISIBLE);

		// The width and height differ here, so the picture's size has to be set on each selection.
		RelativeLayout.LayoutParams prams = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(246),MkWidgetUtil.getDpAsPerResolutionX(409));
		prams.addRule(RelativeLayout.CENTER_IN_PARENT);
		treatmentImage.setLayoutParams(prams);
		colorText(4);
		rightViewBoiling.setVisibility(View.INVISIBLE);
		rightViewAdvance.setVisibility(View.INVISIBLE);
		rightViewChemical.setVisibility(View.INVISIBLE);
		rightViewCloth.setVisibility(View.INVISIBLE);
		information.setVisibility(View.VISIBLE);
		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				leftAnim = new TranslateAnimation(MkWidgetUtil.getDpAsPerResolutionX(-1000), 0, 0 , 0);
				leftAnim.setDuration(500);

				if(rightAnim != null)
					rightAnim.cancel();

				if(scale != null)
					scale.cancel();
				upAnims = new TranslateAnimation(0, 0, MkWidgetUtil.getDpAsPerResolutionX(-1000), 0);
				treatmentCover.setVisibility(View.VISIBLE);
				upAnims.setDuration(800);

				treatmentCover.startAnimation(leftAnim);
				rightViewCover.setVisibility(View.VISIBLE);
				rightViewCover.startAnimation(upAnims);




			}
		}, 400);

		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {


				scale = new ScaleAnimation(0, 1, 0, 1);
				scale.setDuration(1000);
				rightAnim = new TranslateAnimation(MkWidgetUtil.getDpAsPerResolutionX(1000), 0, 0, 0);
				rightAnim.setDuration(1000);
				if(leftAnim != null)
					leftAnim.cancel();

				clothImage1.setVisibility(View.INVISIBLE);
				clothImage2.setVisibility(View.INVISIBLE);
				rightViewCover.setVisibility(View.VISIBLE);
				treatmentCover.setVisibility(View.INVISIBLE);
				treatmentImage.setVisibility(View.VISIBLE);
				Bitmap image = MediaHelper.loadImage("t2_05_09");
				treatmentImage.setBackground(new BitmapDrawable(getResources(), image));
				treatmentImage.startAnimation(scale);

				rightViewBoiling.setVisibility(View.VISIBLE);
				rightViewBoiling.startAnimation(rightAnim);
			}
		}, 1000);


	}
	/**
	 * Same timeline as advanceAlternative, with a 271 by 383 picture and the chemical panel.
	 */
	public void chemicalAlternative(){
		cancelPendingSteps();

		chemical.setClickable(false);
		boiling.setClickable(true);
		advance.setClickable(true);
		cloth.setClickable(true);


		headingBar.setVisibility(View.VISIBLE);
		headingBar.setAnimation(tAnimationDown);

		// The image is hidden a few lines below before any frame is drawn, so setting its size
		// first does not show it early.
		RelativeLayout.LayoutParams prams = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(271),MkWidgetUtil.getDpAsPerResolutionX(383));
		prams.addRule(RelativeLayout.CENTER_IN_PARENT);
		treatmentImage.setLayoutParams(prams);
		colorText(2);
		treatmentImage.setVisibility(View.INVISIBLE);
		rightViewBoiling.setVisibility(View.INVISIBLE);
		rightViewAdvance.setVisibility(View.INVISIBLE);
		rightViewChemical.setVisibility(View.INVISIBLE);
		rightViewCloth.setVisibility(View.INVISIBLE);
		information.setVisibility(View.VISIBLE);
		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				leftAnim = new TranslateAnimation(MkWidgetUtil.getDpAsPerResolutionX(-1000), 0, 0 , 0);
				leftAnim.setDuration(500);

				if(rightAnim != null)
					rightAnim.cancel();

				if(scale != null) scale.cancel();
				upAnims = new TranslateAnimation(0, 0, MkWidgetUtil.getDpAsPerResolutionX(-1000), 0);
				treatmentCover.setVisibility(View.VISIBLE);
				upAnims.setDuration(800);

				treatmentCover.startAnimation(leftAnim);
				rightViewCover.setVisibility(View.VISIBLE);
				rightViewCover.startAnimation(upAnims);




			}
		}, 400);

		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {


				scale = new ScaleAnimation(0, 1, 0, 1);
				scale.setDuration(1000);
				if(leftAnim != null)
					leftAnim.cancel();
				rightAnim = new TranslateAnimation(MkWidgetUtil.getDpAsPerResolutionX(1000), 0, 0, 0);
				rightAnim.setDuration(1000);
				clothImage1.setVisibility(View.INVISIBLE);
				clothImage2.setVisibility(View.INVISIBLE);
				rightViewCover.setVisibility(View.VISIBLE);
				treatmentCover.setVisibility(View.INVISIBLE);
				treatmentImage.setVisibility(View.VISIBLE);
				Bitmap image = MediaHelper.loadImage("t2_05_07");
				treatmentImage.setBackground(new BitmapDrawable(getResources(), image));
				treatmentImage.startAnimation(scale);




				rightViewChemical.setVisibility(View.VISIBLE);
				rightViewChemical.startAnimation(rightAnim);
			}
		}, 1000);

	}

	/**
	 * Called first by all four selection methods, so a new tap's timed steps replace an earlier
	 * tap's instead of interleaving with them.
	 */
	private void cancelPendingSteps() {
		// Drops the delayed steps of an earlier selection. The reveal sequence is queued again if unfinished.
		handlerLeft.removeCallbacksAndMessages(null);
		// removeCallbacksAndMessages(null) also drops the pending reveal step. For example, a tap
		// after step 3 still has the last two tiles revealed, starting 300 ms later.
		if (index <= 5) {
			handlerLeft.postDelayed(revealThread, 300);
		}
	}

	/**
	 * Same timeline as the other selection methods, but it reveals the two cloth images in place
	 * of treatmentImage.
	 */
	public void clothAlternative(){
		cancelPendingSteps();

		chemical.setClickable(true);
			boiling.setClickable(true);
			advance.setClickable(true);
			cloth.setClickable(false);


		headingBar.setVisibility(View.VISIBLE);
			headingBar.setAnimation(tAnimationDown);
		// treatmentImage stays hidden for cloth, so its size is not set here and keeps whatever
		// the previous selection gave it.
		treatmentImage.setVisibility(View.INVISIBLE);
			colorText(1);
			rightViewBoiling.setVisibility(View.INVISIBLE);
			rightViewAdvance.setVisibility(View.INVISIBLE);
			rightViewChemical.setVisibility(View.INVISIBLE);
			rightViewCloth.setVisibility(View.INVISIBLE);
			information.setVisibility(View.VISIBLE);
		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				leftAnim = new TranslateAnimation(MkWidgetUtil.getDpAsPerResolutionX(-1000), 0, 0 , 0);
				leftAnim.setDuration(500);

				if(rightAnim != null)
				rightAnim.cancel();
				if(scale != null) scale.cancel();

				upAnims = new TranslateAnimation(0, 0,  MkWidgetUtil.getDpAsPerResolutionX(-1000), 0);
				treatmentCover.setVisibility(View.VISIBLE);
				upAnims.setDuration(800);

				treatmentCover.startAnimation(leftAnim);
				rightViewCover.setVisibility(View.VISIBLE);
				rightViewCover.startAnimation(upAnims);




			}
		}, 400);

		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {


				scale = new ScaleAnimation(0, 1, 0, 1);
				scale.setDuration(1000);
				if(leftAnim != null)
				leftAnim.cancel();
				rightAnim = new TranslateAnimation(MkWidgetUtil.getDpAsPerResolutionX(1000), 0, 0, 0);
				rightAnim.setDuration(1000);
				rightViewCover.setVisibility(View.VISIBLE);
				// Hidden again here because the 400 ms step does not touch it; only the two cloth
				// images are shown.
				treatmentImage.setVisibility(View.INVISIBLE);
				treatmentCover.setVisibility(View.INVISIBLE);
				clothImage1.setVisibility(View.VISIBLE);
				Bitmap image = MediaHelper.loadImage("t2_05_05");
				clothImage1.setBackground(new BitmapDrawable(getResources(), image));
				clothImage2.setVisibility(View.VISIBLE);
				Bitmap image2 = MediaHelper.loadImage("t2_05_06");
				clothImage2.setBackground(new BitmapDrawable(getResources(), image2));
				// Both cloth images start the same ScaleAnimation instance, so they grow together
				// over the same 1000 ms.
				clothImage1.startAnimation(scale);
				clothImage2.startAnimation(scale);




				// The cloth panel slides in from the right alongside the two growing images.
				rightViewCloth.setVisibility(View.VISIBLE);
				rightViewCloth.startAnimation(rightAnim);
			}
		}, 1000);

	}
}
