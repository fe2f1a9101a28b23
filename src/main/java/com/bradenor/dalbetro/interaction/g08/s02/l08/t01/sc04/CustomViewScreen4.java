/*
 * Builds one lesson screen as a RelativeLayout that inflates its layout, binds its widgets and
 * bitmaps, plays an intro animation of five cell images with labels, and starts narration. When
 * the first clip completes, a second clip plays, the intro images and labels shrink and fade away,
 * the cell zooms and the menu slides in. Each of the five menu rows gets a click listener that
 * resets all menu styling and plays a video; the environment row instead runs a timed nerve-cell
 * and sense-icon sequence before its video. The animation fields are shared and overwritten by
 * every helper call, and a static destroy listener set in clearScreen cancels whichever instances
 * they hold last.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l08.t01.sc04;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen4 extends RelativeLayout {
	private final RelativeLayout rootContainer;
	public Context context;

	/**
	 * Each helper call replaces these animation fields with a new instance, so after a burst of
	 * calls a field refers only to the last animation built. Views that are still running earlier
	 * instances are not reachable through the field.
	 */
	public TranslateAnimation slideIconInAnim, slideIconsAnim, slideRight;
	public AlphaAnimation fadeInAnim, fadeOutAnim, fadeOutRespLayoutAnim;
	public ScaleAnimation zoomInAnim, zoomInCellLayoutAnim;
	public AnimationSet transFadeSet, zoomFadeSet, scaleFadeSet, transSet, animateIconSet, fadeInOutSet;
	public Animation transAnim, scaleAnim, fadeAnim;

	// Declare all widgets here
	public RelativeLayout homeScreenLayout, cellLayout, videoLayout, videoAnimLayout, respEnvLayout;
	public VideoView screenVideoVw;
	public ImageView imgVwMovt, imgVwGrowth, imgVwEnv, imgVwEnergy, imgVwRepro;
	public ImageView imgVwMovtIcon, imgVwGrowthIcon, imgVwEnvIcon, imgVwEnergyIcon, imgVwReproIcon;
	public ImageView bottomShadow, imgVwCell1, imgVwCell2, imgVwCell3;
	public ImageView imgVwSenseIcon1, imgVwSenseIcon2, imgVwSenseIcon3, imgVwSenseIcon4, imgVwSenseIcon5, imgVwSenseIcon6;
	public ImageView imgVwNerveCell;
	public TextView txtVwMovt, txtVwGrowth, txtVwEnv, txtVwEnergy, txtVwRepro;
	public TextView txtVwMovtIcon, txtVwGrowthIcon, txtVwEnvIcon, txtVwEnergyIcon, txtVwReproIcon;
	public TextView txtVwSenseIcon1, txtVwSenseIcon2, txtVwSenseIcon3, txtVwSenseIcon4, txtVwSenseIcon5, txtVwSenseIcon6;
	public TextView txtVwNerveCell;
	public LinearLayout menuIconsLayout, reproLayout, growthLayout, movtLayout, energyLayout, envLayout;

	/**
	 * Clip names handed to MediaHelper. They are assigned at the end of declareParams, so they are
	 * null until that has run.
	 */
	public String mPlayer1, mPlayer2, mPlayerOption5;

	public CustomViewScreen4(Context context) {
		super(context);
		this.context = context;

		final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflating with a null root means the XML root's own layout params are not applied. The
		// inflated tree is then added as this view's only child.
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s02_l08_t01_sc04, null);
		// This must come before declareParams, because findViewById on this view searches only its
		// attached children and would return null otherwise.
		addView(rootContainer);

		// from here all layout declarations will be done
		declareParams();
		// animateHomeScreen and playAudio dereference fields bound in declareParams, so this call
		// order is required.
		animateHomeScreen();
		// play audio
		MediaHelper.triggerRedraw();
		playAudio();

		// release and destroy all stuff
		clearScreen();

	}

	/**
	 * Intro timeline: the cell layout zooms from half size around pixel (140, 50) and fades in
	 * between 500 and 1000 ms. The five images grow from zero around their own pixel pivots
	 * between 1500 and 2000 ms. The labels slide and fade in between 2000 and 2500 ms.
	 */
	private void animateHomeScreen() {

		// Cell Layout Animation
		zoomInCellLayoutAnim = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, 140, 50);
		zoomInCellLayoutAnim.setDuration(500);
		zoomInCellLayoutAnim.setStartOffset(500);

		fadeInAnim = new AlphaAnimation(0f, 1f);
		fadeInAnim.setStartOffset(500);
		fadeInAnim.setDuration(500);
		// false lets each child keep its own interpolator. Fill-after on the set holds the
		// full-size, opaque end state once both children finish.
		zoomFadeSet = new AnimationSet(false);
		zoomFadeSet.addAnimation(zoomInCellLayoutAnim);
		zoomFadeSet.addAnimation(fadeInAnim);
		zoomFadeSet.setFillAfter(true);

		cellLayout.startAnimation(zoomFadeSet);

		// Pivot arguments are absolute pixels in the image's own coordinates. For example, Repro
		// grows from a point 60 px right and 150 px down from its top-left corner.
		scaleView(imgVwRepro, 0.0f, 1.0f, 0.0f, 1.0f, 60, 150, 1500, 500); // Repro
		scaleView(imgVwGrowth, 0.0f, 1.0f, 0.0f, 1.0f, -40, 90, 1500, 500); // Growth
		scaleView(imgVwMovt, 0.0f, 1.0f, 0.0f, 1.0f, -30, -30, 1500, 500); // Movt
		scaleView(imgVwEnergy, 0.0f, 1.0f, 0.0f, 1.0f, 145, -30, 1500, 500); // Energy
		scaleView(imgVwEnv, 0.0f, 1.0f, 0.0f, 1.0f, 155, 90, 1500, 500); // Env

		// The first two arguments are x from and to, so Repro's label starts 30 px to the left.
		// Energy and Env start 30 px to the right instead.
		transFadeView(txtVwRepro, -30, 0, 0, 0, 0.0f, 1.0f, 2000, 500); // repro
		transFadeView(txtVwGrowth, -30, 0, 0, 0, 0.0f, 1.0f, 2000, 500); // Growth
		transFadeView(txtVwMovt, -30, 0, 0, 0, 0.0f, 1.0f, 2000, 500); // Movt
		transFadeView(txtVwEnergy, 30, 0, 0, 0, 0.0f, 1.0f, 2000, 500); // Energy
		transFadeView(txtVwEnv, 30, 0, 0, 0, 0.0f, 1.0f, 2000, 500); // Env

	}

	/**
	 * Called from the first clip's completion callback. The cell fades to 0.2 alpha between 800
	 * and 1300 ms and only then doubles in size, between 1500 and 2300 ms. The menu slides in
	 * between 700 and 1200 ms.
	 */
	private void animateMenuHomeScreen() {

		// Cell Layout Animation
		float pivotVal = (cellLayout.getMeasuredHeight()) / 2;
		zoomInAnim = new ScaleAnimation(1.0f, 2f, 1.0f, 2f, 80, pivotVal);
		zoomInAnim.setDuration(800);
		zoomInAnim.setStartOffset(1500);
		fadeOutAnim = new AlphaAnimation(1f, 0.2f);
		fadeOutAnim.setStartOffset(800);
		fadeOutAnim.setDuration(500);
		zoomFadeSet = new AnimationSet(false);
		zoomFadeSet.addAnimation(zoomInAnim);
		zoomFadeSet.addAnimation(fadeOutAnim);
		zoomFadeSet.setFillAfter(true);
		cellLayout.startAnimation(zoomFadeSet);

		menuIconsLayout.setVisibility(View.VISIBLE);


		// SlideRight Animation
		float slideInPos = MkWidgetUtil.getDpAsPerResolutionX(-144);
		slideRight = new TranslateAnimation(slideInPos, 0, 0, 0);
		slideRight.setDuration(500);
		slideRight.setStartOffset(700);
		menuIconsLayout.startAnimation(slideRight);

	}

	/**
	 * The four children run at the same time relative to the set. The label slides in from 50 px
	 * right and fades in at 3500–4000 ms, then fades out and slides 50 px right at 5500–6000 ms.
	 * The set composes its children, so before 3500 ms the unstarted fade-in holds alpha at 0 and
	 * keeps the text hidden. After 6000 ms, fill-after keeps it hidden.
	 */
	private void animateNerveCellText() {
		transSet = new AnimationSet(false);
		transAnim = new TranslateAnimation(50, 0, 0, 0);
		transAnim.setDuration(500);
		transAnim.setStartOffset(3500);
		transSet.addAnimation(transAnim);
		fadeAnim = new AlphaAnimation(0, 1);
		fadeAnim.setDuration(500);
		fadeAnim.setStartOffset(3500);
		transSet.addAnimation(fadeAnim);
		fadeAnim = new AlphaAnimation(1, 0);
		fadeAnim.setDuration(500);
		fadeAnim.setStartOffset(5500);
		transSet.addAnimation(fadeAnim);
		transAnim = new TranslateAnimation(0, 50, 0, 0);
		transAnim.setDuration(500);
		transAnim.setStartOffset(5500);
		transSet.addAnimation(transAnim);
		transSet.setFillAfter(true);
		txtVwNerveCell.startAnimation(transSet);

	}

	/**
	 * Used for the six sense icons. The icon slides from (icon_x, icon_y) px to its laid-out spot
	 * and fades in over 400 ms from the given offset. Its label follows 100 ms later. No
	 * fill-after is set, because the end state matches the view's normal position and opacity.
	 */
	private void animateTransAnim(ImageView iconImgVw, int icon_x, int icon_y, int offset,
			TextView iconTextVw, boolean isMovingLeft) {

		slideIconInAnim = new TranslateAnimation(icon_x, 0, icon_y, 0);
		slideIconInAnim.setStartOffset(offset);
		slideIconInAnim.setDuration(400);
		fadeInAnim = new AlphaAnimation(0f, 1f);
		fadeInAnim.setStartOffset(offset);
		fadeInAnim.setDuration(400);
		transFadeSet = new AnimationSet(false);
		transFadeSet.addAnimation(slideIconInAnim);
		transFadeSet.addAnimation(fadeInAnim);
		iconImgVw.startAnimation(transFadeSet);

		// When isMovingLeft is true, the label enters from 50 px to the right and moves left.
		// Otherwise it enters from 50 px to the left.
		if (isMovingLeft) {
			slideIconInAnim = new TranslateAnimation(50, 0, 0, 0);

		} else {
			slideIconInAnim = new TranslateAnimation(-50, 0, 0, 0);
		}
		slideIconInAnim.setStartOffset(offset + 100);
		slideIconInAnim.setDuration(400);
		fadeInAnim = new AlphaAnimation(0f, 1f);
		fadeInAnim.setStartOffset(offset + 100);
		fadeInAnim.setDuration(400);
		transFadeSet = new AnimationSet(false);
		transFadeSet.addAnimation(slideIconInAnim);
		transFadeSet.addAnimation(fadeInAnim);
		iconTextVw.startAnimation(transFadeSet);
	}

	/**
	 * Marks a menu row as selected with a blue background, dark text and the highlighted icon
	 * bitmap. It then plays the named video in the shared VideoView.
	 */
	private void animateVideo(View animLayout, ImageView imgVw, TextView txtVew,
			String imgName, String videoName) {
		animLayout.setBackgroundColor(Color.parseColor("#0099FF"));
		txtVew.setTextColor(Color.parseColor("#272121"));

		imgVw.setImageBitmap(MediaHelper.loadImage(imgName));
		MediaHelper.playVideo(screenVideoVw, videoName);
	}

	private void clearScreen() {
		// Registers a static listener on MediaHelper, replacing any previous one. By the time this
		// runs, animateHomeScreen has already assigned transAnim, fadeAnim and scaleAnim, so the
		// three cancel calls act on the last instances built.
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				transAnim.cancel();
				fadeAnim.cancel();
				scaleAnim.cancel();
			}
		};
	}

	/**
	 * Binds every widget and loads bitmaps by asset name. Click and touch listeners go on the five
	 * menu rows, and each row gets its own listener instances.
	 */
	private void declareParams() {
		// all layouts
		homeScreenLayout = (RelativeLayout) findViewById(R.id.homeScreen);
		cellLayout = (RelativeLayout) findViewById(R.id.cellLayout);
		videoLayout = (RelativeLayout) findViewById(R.id.videoLayout);
		videoAnimLayout = (RelativeLayout) findViewById(R.id.videoAnimLayout);
		respEnvLayout = (RelativeLayout) findViewById(R.id.respAnimLayout);

		// Cell Layout params
		imgVwMovt = (ImageView) findViewById(R.id.imageViewMovt);
		imgVwGrowth = (ImageView) findViewById(R.id.imageViewGrowth);
		imgVwEnv = (ImageView) findViewById(R.id.imageViewEnv);
		imgVwEnergy = (ImageView) findViewById(R.id.imageViewEnergy);
		imgVwRepro = (ImageView) findViewById(R.id.imageViewRepro);

		// These default icon names must match the ones resetMenuIcons reloads, or a row would
		// change appearance after any menu click.
		imgVwMovt.setImageBitmap(MediaHelper.loadImage("t1_04_01"));
		imgVwGrowth.setImageBitmap(MediaHelper.loadImage("t1_04_02"));
		imgVwEnv.setImageBitmap(MediaHelper.loadImage("t1_04_05"));
		imgVwEnergy.setImageBitmap(MediaHelper.loadImage("t1_04_04"));
		imgVwRepro.setImageBitmap(MediaHelper.loadImage("t1_04_03"));
		// icons
		imgVwMovtIcon = (ImageView) findViewById(R.id.imageViewMovtIcon);
		imgVwGrowthIcon = (ImageView) findViewById(R.id.imageViewGrowthIcon);
		imgVwEnvIcon = (ImageView) findViewById(R.id.imageViewEnvIcon);
		imgVwEnergyIcon = (ImageView) findViewById(R.id.imageViewEnergyIcon);
		imgVwReproIcon = (ImageView) findViewById(R.id.imageViewReproIcon);

		imgVwMovtIcon.setImageBitmap(MediaHelper.loadImage("t1_04_08"));
		imgVwGrowthIcon.setImageBitmap(MediaHelper.loadImage("t1_04_07"));
		imgVwEnvIcon.setImageBitmap(MediaHelper.loadImage("t1_04_10"));
		imgVwEnergyIcon.setImageBitmap(MediaHelper.loadImage("t1_04_09"));
		imgVwReproIcon.setImageBitmap(MediaHelper.loadImage("t1_04_06"));
		//text
		txtVwMovt = (TextView) findViewById(R.id.textViewMovt);
		txtVwGrowth = (TextView) findViewById(R.id.textViewGrowth);
		txtVwEnv = (TextView) findViewById(R.id.textViewEnv);
		txtVwEnergy = (TextView) findViewById(R.id.textViewEnergy);
		txtVwRepro = (TextView) findViewById(R.id.textViewRepro);
		//text
		txtVwMovtIcon = (TextView) findViewById(R.id.textViewMovtIcon);
		txtVwGrowthIcon = (TextView) findViewById(R.id.textViewGrowthIcon);
		txtVwEnvIcon = (TextView) findViewById(R.id.textViewEnvIcon);
		txtVwEnergyIcon = (TextView) findViewById(R.id.textViewEnergyIcon);
		txtVwReproIcon = (TextView) findViewById(R.id.textViewReproIcon);

		// Menu Icons
		menuIconsLayout = (LinearLayout) findViewById(R.id.menuIconsLayout);
		reproLayout = (LinearLayout) findViewById(R.id.reproMenuLayout);
		growthLayout = (LinearLayout) findViewById(R.id.growthMenuLayout);
		movtLayout = (LinearLayout) findViewById(R.id.movtMenuLayout);
		energyLayout = (LinearLayout) findViewById(R.id.energyMenuLayout);
		envLayout = (LinearLayout) findViewById(R.id.envMenuLayout);

		// Every row shares the same listener class, and onClick tells rows apart by comparing the
		// clicked view with these fields.
		reproLayout.setOnClickListener(new MyClickListener());
		growthLayout.setOnClickListener(new MyClickListener());
		movtLayout.setOnClickListener(new MyClickListener());
		energyLayout.setOnClickListener(new MyClickListener());
		envLayout.setOnClickListener(new MyClickListener());

		reproLayout.setOnTouchListener(new MyTouchListener());
		growthLayout.setOnTouchListener(new MyTouchListener());
		movtLayout.setOnTouchListener(new MyTouchListener());
		energyLayout.setOnTouchListener(new MyTouchListener());
		envLayout.setOnTouchListener(new MyTouchListener());
		// video layout params
		screenVideoVw = (VideoView) findViewById(R.id.videoView);

		// respiration Layout params
		bottomShadow = (ImageView) findViewById(R.id.imageViewBottomShadow);
		imgVwCell1 = (ImageView) findViewById(R.id.imageView1);
		imgVwCell2 = (ImageView) findViewById(R.id.imageView2);
		imgVwCell3 = (ImageView) findViewById(R.id.imageView3);

		bottomShadow.setImageBitmap(MediaHelper.loadImage("t1_05_15"));
		imgVwCell1.setImageBitmap(MediaHelper.loadImage("t1_04_21"));
		imgVwCell2.setImageBitmap(MediaHelper.loadImage("t1_04_22"));
		imgVwCell3.setImageBitmap(MediaHelper.loadImage("t1_04_23"));

		imgVwSenseIcon1 = (ImageView) findViewById(R.id.imageViewSenseIcon1);
		imgVwSenseIcon2 = (ImageView) findViewById(R.id.imageViewSenseIcon2);
		imgVwSenseIcon3 = (ImageView) findViewById(R.id.imageViewSenseIcon3);
		imgVwSenseIcon4 = (ImageView) findViewById(R.id.imageViewSenseIcon4);
		imgVwSenseIcon5 = (ImageView) findViewById(R.id.imageViewSenseIcon5);
		imgVwSenseIcon6 = (ImageView) findViewById(R.id.imageViewSenseIcon6);

		imgVwNerveCell = (ImageView) findViewById(R.id.imageViewNerveCell);
		imgVwSenseIcon1.setImageBitmap(MediaHelper.loadImage("t1_04_35"));
		imgVwSenseIcon2.setImageBitmap(MediaHelper.loadImage("t1_04_31"));
		imgVwSenseIcon3.setImageBitmap(MediaHelper.loadImage("t1_04_32"));
		imgVwSenseIcon4.setImageBitmap(MediaHelper.loadImage("t1_04_29"));
		imgVwSenseIcon5.setImageBitmap(MediaHelper.loadImage("t1_04_30"));
		imgVwSenseIcon6.setImageBitmap(MediaHelper.loadImage("t1_04_33"));
		imgVwNerveCell.setImageBitmap(MediaHelper.loadImage("t1_04_34"));
		txtVwSenseIcon1 = (TextView) findViewById(R.id.textViewSenseIcon1);
		txtVwSenseIcon2 = (TextView) findViewById(R.id.textViewSenseIcon2);
		txtVwSenseIcon3 = (TextView) findViewById(R.id.textViewSenseIcon3);
		txtVwSenseIcon4 = (TextView) findViewById(R.id.textViewSenseIcon4);
		txtVwSenseIcon5 = (TextView) findViewById(R.id.textViewSenseIcon5);
		txtVwSenseIcon6 = (TextView) findViewById(R.id.textViewSenseIcon6);
		txtVwNerveCell = (TextView) findViewById(R.id.textViewNerveCell);
		mPlayer1 = "cbse_g08_s02_l08_t01_f4_vo1";
		mPlayer2 = "cbse_g08_s02_l08_t01_f4_vo2";
		mPlayerOption5 = "cbse_g08_s02_l08_t01_f4_option_05";

	}

	/**
	 * Plays the first clip. Its completion callback starts the second clip and reverses the intro.
	 * Labels slide 30 px outward while fading out immediately over 500 ms. Images shrink to zero
	 * around the same pivots used when they grew, from 500 to 1000 ms, and fill-after keeps them
	 * invisible.
	 */
	private void playAudio() {
		MediaPlayer.OnCompletionListener mComListener = new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.playAudio(mPlayer2);

				animateMenuHomeScreen();

				transFadeView(txtVwRepro, 0, -30, 0, 0, 1.0f, 0.0f, 0, 500); // repro
				transFadeView(txtVwGrowth, 0, -30, 0, 0, 1.0f, 0.0f, 0, 500); // Growth
				transFadeView(txtVwMovt, 0, -30, 0, 0, 1.0f, 0.0f, 0, 500); // Movt
				transFadeView(txtVwEnergy, 0, 30, 0, 0, 1.0f, 0.0f, 0, 500); // Energy
				transFadeView(txtVwEnv, 0, 30, 0, 0, 1.0f, 0.0f, 0, 500); // Env

				scaleView(imgVwRepro, 1.0f, 0.0f, 1.0f, 0.0f, 60, 150, 500, 500); // Repro
				scaleView(imgVwGrowth, 1.0f, 0.0f, 1.0f, 0.0f, -40, 90, 500, 500); // Growth
				scaleView(imgVwMovt, 1.0f, 0.0f, 1.0f, 0.0f, -30, -30, 500, 500); // Movt
				scaleView(imgVwEnergy, 1.0f, 0.0f, 1.0f, 0.0f, 145, -30, 500, 500); // Energy
				scaleView(imgVwEnv, 1.0f, 0.0f, 1.0f, 0.0f, 155, 90, 500, 500); // Env

			}
		};
		MediaHelper.playMusic(mPlayer1, mComListener);

	}

	/**
	 * Runs at the start of every menu click. It restores default icons, grey text and grey row
	 * backgrounds, fades the video area in over 300 ms, and hides the cell and environment
	 * layouts.
	 */
	private void resetMenuIcons() {
		imgVwReproIcon.setImageBitmap(MediaHelper.loadImage("t1_04_06"));
		imgVwGrowthIcon.setImageBitmap(MediaHelper.loadImage("t1_04_07"));
		imgVwMovtIcon.setImageBitmap(MediaHelper.loadImage("t1_04_08"));
		imgVwEnergyIcon.setImageBitmap(MediaHelper.loadImage("t1_04_09"));
		imgVwEnvIcon.setImageBitmap(MediaHelper.loadImage("t1_04_10"));

		txtVwMovtIcon.setTextColor(Color.parseColor("#CCCCCC"));
		txtVwGrowthIcon.setTextColor(Color.parseColor("#CCCCCC"));
		txtVwEnvIcon.setTextColor(Color.parseColor("#CCCCCC"));
		txtVwEnergyIcon.setTextColor(Color.parseColor("#CCCCCC"));
		txtVwReproIcon.setTextColor(Color.parseColor("#CCCCCC"));

		reproLayout.setBackgroundColor(Color.parseColor("#626060"));
		growthLayout.setBackgroundColor(Color.parseColor("#626060"));
		movtLayout.setBackgroundColor(Color.parseColor("#626060"));
		energyLayout.setBackgroundColor(Color.parseColor("#626060"));
		envLayout.setBackgroundColor(Color.parseColor("#626060"));

		fadeInAnim = new AlphaAnimation(0f, 1f);
		fadeInAnim.setDuration(300);
		videoAnimLayout.startAnimation(fadeInAnim);

		respEnvLayout.setVisibility(View.INVISIBLE);
		videoLayout.setVisibility(View.VISIBLE);
		videoAnimLayout.setVisibility(View.VISIBLE);
		cellLayout.setVisibility(View.INVISIBLE);
		// Clearing drops the fill-after zoom still held on the cell layout and any environment
		// animation in progress, so a later click starts from an unanimated state.
		cellLayout.clearAnimation();
		respEnvLayout.clearAnimation();

		// stop video and music
		screenVideoVw.stopPlayback();

		MediaHelper.releaseMainPlayer();
		MediaHelper.releaseVideoPlayer();
		// A fresh instance on every click. onAnimationEnd compares against this field by identity,
		// so only the most recently created fade-out can trigger the environment video.
		fadeOutRespLayoutAnim = new AlphaAnimation(1f, 0f);
		fadeOutRespLayoutAnim.setDuration(1000);

	}

	/**
	 * Pivot values are absolute pixels and offsets are in milliseconds. Fill-after keeps the end
	 * scale, so a scale to 0 leaves the view invisible.
	 */
	private void scaleView(View view, float fromXScale, float toXScale,
			float fromYScale, float toYScale, int fromXPivot, int fromYPivot,
			int stratOffset, int duration) {
		scaleAnim = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale, fromXPivot, fromYPivot);
		scaleAnim.setDuration(duration);
		scaleAnim.setStartOffset(stratOffset);
		scaleAnim.setFillAfter(true);
		view.startAnimation(scaleAnim);

	}

	/**
	 * Builds a translate and an alpha animation of equal duration and runs them together. The set
	 * comes from CommonHelper, given fadeAnim and startOffset, and transAnim gets the same start
	 * offset directly.
	 */
	private void transFadeView(View view, int transFrm_x, int transTo_x,
			int transFrm_y, int transTo_y, float fadeFrom, float fadeTo,
			int startOffset, int duration) {
		transAnim = new TranslateAnimation(transFrm_x, transTo_x, transFrm_y,
				transTo_y);
		transAnim.setDuration(duration);
		transAnim.setStartOffset(startOffset);
		fadeAnim = new AlphaAnimation(fadeFrom, fadeTo);
		fadeAnim.setDuration(duration);
		transFadeSet = CommonHelper.setStartOffsetAndNewSet(fadeAnim, startOffset, false);
		transFadeSet.addAnimation(transAnim);
		transFadeSet.addAnimation(fadeAnim);
		transFadeSet.setFillAfter(true);
		view.startAnimation(transFadeSet);

	}

	// Handles menu clicks and the end of the environment fade-out
	public class MyClickListener implements OnClickListener, Animation.AnimationListener {

		/**
		 * Fires for any animation this listener is attached to. The only attachment is in
		 * onClick's environment branch. Once the environment sequence has faded out, this shows
		 * the video area and plays the environment video.
		 */
		@Override
		public void onAnimationEnd(Animation anim) {
			if (anim == fadeOutRespLayoutAnim) {
				respEnvLayout.setVisibility(View.INVISIBLE);
				videoAnimLayout.setVisibility(View.VISIBLE);

				fadeInAnim = new AlphaAnimation(0f, 1f);
				fadeInAnim.setDuration(500);
				videoAnimLayout.startAnimation(fadeInAnim);
				animateVideo(envLayout, imgVwEnvIcon, txtVwEnvIcon, "t1_04_15", "cbse_g08_s02_l08_t01_sc04_05");

			}

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onClick(View v) {
			resetMenuIcons();
			if (v == reproLayout) {
				animateVideo(reproLayout, imgVwReproIcon, txtVwReproIcon, "t1_04_11", "cbse_g08_s02_l08_t01_sc04_01");
			} else if (v == growthLayout) {
				animateVideo(growthLayout, imgVwGrowthIcon, txtVwGrowthIcon, "t1_04_12", "cbse_g08_s02_l08_t01_sc04_02");
			} else if (v == movtLayout) {
				animateVideo(movtLayout, imgVwMovtIcon, txtVwMovtIcon, "t1_04_13", "cbse_g08_s02_l08_t01_sc04_03");
			} else if (v == energyLayout) {
				animateVideo(energyLayout, imgVwEnergyIcon, txtVwEnergyIcon, "t1_04_14", "cbse_g08_s02_l08_t01_sc04_04");
			} else if (v == envLayout) {
				// Environment timeline, measured from the click: the nerve cell fades in at 0–500
				// ms and its label runs at 3500–6000 ms. The sense icons enter one by one from
				// 6500 ms, with the last label finishing at 10500 ms. The layout fades out at
				// 11000–12000 ms, and its end callback starts the video.
				MediaHelper.playAudio(mPlayerOption5);
				videoAnimLayout.setVisibility(View.INVISIBLE);
				respEnvLayout.setVisibility(View.VISIBLE);
				imgVwEnvIcon.setImageBitmap(MediaHelper.loadImage("t1_04_15"));
				txtVwEnvIcon.setTextColor(Color.parseColor("#272121"));
				envLayout.setBackgroundColor(Color.parseColor("#0099FF"));

				// Nerve cell
				fadeInAnim = new AlphaAnimation(0f, 1f);
				fadeInAnim.setDuration(500);
				imgVwNerveCell.startAnimation(fadeInAnim);
				animateNerveCellText();
				//Sense Org
				animateTransAnim(imgVwSenseIcon5, -80, 20, 6500, txtVwSenseIcon5, true);
				animateTransAnim(imgVwSenseIcon6, -80, -40, 7000, txtVwSenseIcon6, true);
				animateTransAnim(imgVwSenseIcon1, -80, -80, 7700, txtVwSenseIcon1, true);
				animateTransAnim(imgVwSenseIcon2, 10, -80, 8600, txtVwSenseIcon2, false);
				animateTransAnim(imgVwSenseIcon3, 70, -20, 9300, txtVwSenseIcon3, false);
				animateTransAnim(imgVwSenseIcon4, 80, 30, 10000, txtVwSenseIcon4, false);

				fadeOutRespLayoutAnim.setStartOffset(11000);
				// This listener instance is attached so that its onAnimationEnd can detect the end
				// of the fade-out.
				fadeOutRespLayoutAnim.setAnimationListener(this);
				respEnvLayout.startAnimation(fadeOutRespLayoutAnim);

			}

		}
	}

	// Highlights a menu item while it is pressed
	public class MyTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Masking strips the pointer-index bits, so multi-touch variants compare equal to the
			// plain action constants.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN: {
				// While a row is pressed it shows a lighter blue; on release it returns to the
				// default grey.
				v.setBackgroundColor(Color.parseColor("#00BFFF"));

			}

				break;
			case MotionEvent.ACTION_POINTER_DOWN:

				break;

			case MotionEvent.ACTION_UP: {
				v.setBackgroundColor(Color.parseColor("#626060"));
				MediaHelper.playSfx();

			}

				break;

			}
			// Returning false leaves the event unconsumed, so the view still performs its click
			// after ACTION_UP.
			return false;
		}
	}

}
