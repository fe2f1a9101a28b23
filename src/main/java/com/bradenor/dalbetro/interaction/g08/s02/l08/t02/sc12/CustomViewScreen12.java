/*
 * Builds a lesson screen: it inflates its layout, binds views to bitmaps loaded by name, plays an
 * intro animation and starts the intro narration. When that narration completes, the five labelled
 * images shrink away, the menu bar slides in, and the cell picture enlarges and dims while the
 * video area fades in. Each menu click first runs resetMenuIcons, then either plays a video or
 * runs the movement animation. That animation plays its own narration and keeps the menu disabled
 * until it ends. The animation fields are rewritten by every helper call, and declareParams must
 * run before anything that touches the views.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l08.t02.sc12;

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

/**
 * Implements AnimationListener only so that the hold animation started in animateMovtScreen can
 * call back into onAnimationEnd, which is the one animation given this listener.
 */
public class CustomViewScreen12 extends RelativeLayout implements
		Animation.AnimationListener {

	public Context context;
	/**
	 * Holds the inflated layout; the findViewById calls on this view reach its views because it is
	 * added as a child.
	 */
	private final RelativeLayout rootContainer;

	// Declare common animations
	public Animation scaleAnim, transAnim, fadeAnim;
	public AnimationSet scaleFadeSet, transFadeSet;

	// Declare all layouts
	public RelativeLayout homeScreenLayout, cellLayout, videoLayout,
			videoAnimLayout, movtAnimLayout;

	// Declare image views
	public ImageView imgVwMovt, imgVwGrowth, imgVwEnv, imgVwEnergy, imgVwRepro,
			imgVwBottomShadow;
	public ImageView imgVwMovtIcon, imgVwGrowthIcon, imgVwEnvIcon,
			imgVwEnergyIcon, imgVwReproIcon;
	public ImageView movtLine1, movtLine2;
	public ImageView imgVwCell1, imgVwCell2, imgVwCell3, imgVwCell4;
	public ImageView imgVwMovtAnim1, imgVwMovtAnim2;

	// Declare text views
	public TextView txtVwMovt, txtVwGrowth, txtVwEnv, txtVwEnergy, txtVwRepro;
	public TextView txtVwMovtIcon, txtVwGrowthIcon, txtVwEnvIcon,
			txtVwEnergyIcon, txtVwReproIcon;
	public TextView txtVwMovt1, txtVwMovt2;

	// Declare layouts for menu option
	public LinearLayout menuIconsLayout, reproLayout, growthLayout, movtLayout,
			energyLayout, envLayout;

	// Declare video view
	public VideoView screenVideoVw;

	/**
	 * mPlayer1 is the sound name that playAudio passes to MediaHelper.playMusic, so it must be
	 * assigned in declareParams before playAudio runs.
	 */
	public String mPlayer1, mPlayer2;
	/**
	 * Created in playAudio and passed to playMusic by animateMovtScreen; it releases the player
	 * and re-enables the menu, so playAudio has to run before any menu click.
	 */
	public MediaPlayer.OnCompletionListener audioFinish2;

	/**
	 * The order matters: declareParams binds the views that animateHomeScreen animates, and
	 * playAudio creates audioFinish2 and starts the narration whose completion runs the menu
	 * transition.
	 */
	public CustomViewScreen12(Context context) {
		super(context);
		this.context = context;

		// Inflate the screen layout
		rootContainer = (RelativeLayout) ((LayoutInflater) context
				.getSystemService("layout_inflater")).inflate(
				R.layout.cbse_g08_s02_l08_t02_sc12, null);
		addView(rootContainer);

		declareParams();
		animateHomeScreen();
		MediaHelper.triggerRedraw();
		playAudio();
		clearScreen();
	}

	private void declareParams() {

		// Declare all layouts
		homeScreenLayout = (RelativeLayout) findViewById(R.id.homeScreen);
		cellLayout = (RelativeLayout) findViewById(R.id.cellLayout);
		videoLayout = (RelativeLayout) findViewById(R.id.videoLayout);
		videoAnimLayout = (RelativeLayout) findViewById(R.id.videoAnimLayout);
		movtAnimLayout = (RelativeLayout) findViewById(R.id.movtAnimLayout);

		// Declare all image view on screen
		imgVwMovt = (ImageView) findViewById(R.id.imageViewMovt);
		imgVwGrowth = (ImageView) findViewById(R.id.imageViewGrowth);
		imgVwEnv = (ImageView) findViewById(R.id.imageViewEnv);
		imgVwEnergy = (ImageView) findViewById(R.id.imageViewEnergy);
		imgVwRepro = (ImageView) findViewById(R.id.imageViewRepro);
		imgVwBottomShadow = (ImageView) findViewById(R.id.imageViewBottomShadow);

		// Each bitmap is fetched by asset name through MediaHelper.loadImage and set directly, so
		// these views show nothing until declareParams runs.
		imgVwMovt.setImageBitmap(MediaHelper
				.loadImage("t1_04_01"));
		imgVwGrowth.setImageBitmap(MediaHelper
				.loadImage("t1_04_02"));
		imgVwEnv.setImageBitmap(MediaHelper
				.loadImage("t1_04_05"));
		imgVwEnergy.setImageBitmap(MediaHelper
				.loadImage("t1_04_04"));
		imgVwRepro.setImageBitmap(MediaHelper
				.loadImage("t1_04_03"));
		imgVwBottomShadow.setImageBitmap(MediaHelper
				.loadImage("t1_05_15"));

		// Declare menu icons
		imgVwMovtIcon = (ImageView) findViewById(R.id.imageViewMovtIcon);
		imgVwGrowthIcon = (ImageView) findViewById(R.id.imageViewGrowthIcon);
		imgVwEnvIcon = (ImageView) findViewById(R.id.imageViewEnvIcon);
		imgVwEnergyIcon = (ImageView) findViewById(R.id.imageViewEnergyIcon);
		imgVwReproIcon = (ImageView) findViewById(R.id.imageViewReproIcon);

		imgVwMovtIcon.setImageBitmap(MediaHelper
				.loadImage("t1_04_08"));
		imgVwGrowthIcon
				.setImageBitmap(MediaHelper.loadImage("t1_04_07"));
		imgVwEnvIcon.setImageBitmap(MediaHelper.loadImage("t1_04_10"));
		imgVwEnergyIcon
				.setImageBitmap(MediaHelper.loadImage("t1_04_09"));
		imgVwReproIcon.setImageBitmap(MediaHelper
				.loadImage("t1_04_06"));

		// Declare menu texts
		txtVwMovtIcon = (TextView) findViewById(R.id.textViewMovtIcon);
		txtVwGrowthIcon = (TextView) findViewById(R.id.textViewGrowthIcon);
		txtVwEnvIcon = (TextView) findViewById(R.id.textViewEnvIcon);
		txtVwEnergyIcon = (TextView) findViewById(R.id.textViewEnergyIcon);
		txtVwReproIcon = (TextView) findViewById(R.id.textViewReproIcon);

		txtVwMovt = (TextView) findViewById(R.id.textViewMovt);
		txtVwGrowth = (TextView) findViewById(R.id.textViewGrowth);
		txtVwEnv = (TextView) findViewById(R.id.textViewEnv);
		txtVwEnergy = (TextView) findViewById(R.id.textViewEnergy);
		txtVwRepro = (TextView) findViewById(R.id.textViewRepro);

		txtVwMovt1 = (TextView) findViewById(R.id.textViewMovt1);
		txtVwMovt2 = (TextView) findViewById(R.id.textViewMovt2);

		// Declare layout for menu options
		menuIconsLayout = (LinearLayout) findViewById(R.id.menuIconsLayout);
		reproLayout = (LinearLayout) findViewById(R.id.reproMenuLayout);
		growthLayout = (LinearLayout) findViewById(R.id.growthMenuLayout);
		movtLayout = (LinearLayout) findViewById(R.id.movtMenuLayout);
		energyLayout = (LinearLayout) findViewById(R.id.energyMenuLayout);
		envLayout = (LinearLayout) findViewById(R.id.envMenuLayout);

		imgVwMovtAnim1 = (ImageView) findViewById(R.id.imageViewMovtAnim1);
		imgVwMovtAnim2 = (ImageView) findViewById(R.id.imageViewMovtAnim2);

		movtLine1 = (ImageView) findViewById(R.id.imageViewLine1);
		movtLine2 = (ImageView) findViewById(R.id.imageViewLine2);

		imgVwMovtAnim1.setImageBitmap(MediaHelper
				.loadImage("t2_12_01"));
		imgVwMovtAnim2.setImageBitmap(MediaHelper
				.loadImage("t2_12_02"));
		movtLine1.setImageBitmap(MediaHelper
				.loadImage("t2_10_02"));
		movtLine2.setImageBitmap(MediaHelper
				.loadImage("t2_10_02"));

		// Get all image views of cell
		imgVwCell1 = (ImageView) findViewById(R.id.imageView1);
		imgVwCell2 = (ImageView) findViewById(R.id.imageView2);
		imgVwCell3 = (ImageView) findViewById(R.id.imageView3);
		imgVwCell4 = (ImageView) findViewById(R.id.imageView6);

		imgVwCell1.setImageBitmap(MediaHelper
				.loadImage("t1_06_01"));
		imgVwCell2.setImageBitmap(MediaHelper
				.loadImage("t1_06_04"));
		imgVwCell3.setImageBitmap(MediaHelper
				.loadImage("t1_06_03"));
		imgVwCell4.setImageBitmap(MediaHelper
				.loadImage("t1_06_02"));

		// Set click listener on each menu icon
		reproLayout.setOnClickListener(new MyClickListener());
		growthLayout.setOnClickListener(new MyClickListener());
		movtLayout.setOnClickListener(new MyClickListener());
		energyLayout.setOnClickListener(new MyClickListener());
		envLayout.setOnClickListener(new MyClickListener());

		// Set touch listener on each menu icon
		reproLayout.setOnTouchListener(new MyTouchListener());
		growthLayout.setOnTouchListener(new MyTouchListener());
		movtLayout.setOnTouchListener(new MyTouchListener());
		energyLayout.setOnTouchListener(new MyTouchListener());
		envLayout.setOnTouchListener(new MyTouchListener());

		// Video view screen
		screenVideoVw = (VideoView) findViewById(R.id.videoView);
		mPlayer1 = "cbse_g08_s02_l08_t02_f12a";
		mPlayer2 = "cbse_g08_s02_l08_t02_f12c";

	}

	// Animate on home screen
	private void animateHomeScreen() {
		// The cell picture fades in between 1.5 s and 2 s after construction.
		fadeAnim = new AlphaAnimation(0f, 1f);
		fadeAnim.setStartOffset(1500);
		fadeAnim.setDuration(500);
		cellLayout.startAnimation(fadeAnim);

		// The five images grow from scale 0 to 1 around their own pivots between 4 s and 4.5 s.
		// Then, from 4.5 s to 5 s, their labels slide in from 30 units left or right while fading
		// in, and fillAfter keeps them shown.
		scaleView(imgVwRepro, 0, 1, 0, 1, 60, 150, 4000, 500);
		scaleView(imgVwGrowth, 0, 1, 0, 1, -40, 90, 4000, 500);
		scaleView(imgVwMovt, 0, 1, 0, 1, -30, -30, 4000, 500);
		scaleView(imgVwEnergy, 0, 1, 0, 1, 145, -30, 4000, 500);
		scaleView(imgVwEnv, 0, 1, 0, 1, 155, 90, 4000, 500);

		transFadeView(txtVwRepro, -30, 0, 0, 0, 0, 1, 4500, 500);
		transFadeView(txtVwGrowth, -30, 0, 0, 0, 0, 1, 4500, 500);
		transFadeView(txtVwMovt, -30, 0, 0, 0, 0, 1, 4500, 500);
		transFadeView(txtVwEnergy, 30, 0, 0, 0, 0, 1, 4500, 500);
		transFadeView(txtVwEnv, 30, 0, 0, 0, 0, 1, 4500, 500);
	}

	/**
	 * Fades layout0 out and layout1 in over the same time span. Visibility is set right away: the
	 * parent still draws a child with a running animation, so layout0 shows its fade-out and then
	 * stays hidden instead of snapping back to full alpha.
	 */
	private void crossFadeLayouts(View layout0,
			View layout1, int duration, int startOffset) {
		Animation fadeOutAnim = new AlphaAnimation(1f, 0f);
		fadeOutAnim.setDuration(duration);
		fadeOutAnim.setStartOffset(startOffset);
		layout0.startAnimation(fadeOutAnim);
		layout0.setVisibility(INVISIBLE);

		Animation fadeInAnim = new AlphaAnimation(0f, 1f);
		fadeInAnim.setDuration(duration);
		fadeInAnim.setStartOffset(startOffset);
		layout1.startAnimation(fadeInAnim);
		layout1.setVisibility(VISIBLE);
	}

	/**
	 * Disables the menu, shows the movement layout with the second image hidden, and highlights
	 * the movement item. The lines and labels then appear at 1.5 s, 2 s, 2.5 s and 3 s, while the
	 * narration plays with audioFinish2 so the menu comes back when it finishes.
	 */
	private void animateMovtScreen() {
		disableMenuOptions();

		txtVwMovt1.setText("Relaxed biceps");
		txtVwMovt2.setText("Contracting triceps");
		imgVwMovtAnim2.setVisibility(View.INVISIBLE);

		imgVwMovtIcon.setImageBitmap(MediaHelper
				.loadImage("t1_04_13"));
		txtVwMovtIcon.setTextColor(Color.parseColor("#272121"));
		movtLayout.setBackgroundColor(Color.parseColor("#0099FF"));
		videoAnimLayout.setVisibility(View.INVISIBLE);
		// clearAnimation drops any fade still attached; otherwise the parent would keep drawing
		// videoAnimLayout despite INVISIBLE.
		videoAnimLayout.clearAnimation();
		// Stops any video a previous menu click started in the shared VideoView.
		screenVideoVw.stopPlayback();
		movtAnimLayout.setVisibility(View.VISIBLE);

		fadeAnim = new AlphaAnimation(0f, 1f);
		fadeAnim.setDuration(500);
		movtAnimLayout.startAnimation(fadeAnim);

		// Only X scales, from 0 to 1 with Y fixed at 1, so each line grows sideways from its
		// pivot: x 0 for the first line and 75 for the second.
		scaleView(movtLine1, 0, 1, 1, 1, 0, 0, 1500, 500);
		transFadeView(txtVwMovt1, -30, 0, 0, 0, 0, 1, 2000, 300);
		scaleView(movtLine2, 0, 1, 1, 1, 75, 0, 2500, 500);
		transFadeView(txtVwMovt2, 30, 0, 0, 0, 0, 1, 3000, 300);

		// Animation that does nothing visible; its end swaps the biceps/triceps images
		fadeAnim = new AlphaAnimation(1f, 1f);
		fadeAnim.setDuration(100);
		// The 5500 ms offset plus 100 ms duration makes onAnimationEnd swap the images 5.6 s after
		// the click.
		fadeAnim.setStartOffset(5500);
		fadeAnim.setAnimationListener(this);
		imgVwMovtAnim1.startAnimation(fadeAnim);

		mPlayer2 = "cbse_g08_s02_l08_t02_f12c";
		MediaHelper.playMusic("cbse_g08_s02_l08_t02_f12c",
				audioFinish2);
	}

	/**
	 * Replaces the shared static MediaHelper.screenListener, so only the latest screen's release
	 * hook is kept.
	 */
	private void clearScreen() {
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				// clear all media
				MediaHelper.releaseMainPlayer();
			}
		};
	}

	/**
	 * audioFinish2 is assigned before the intro narration starts, so it exists by the time any
	 * menu click can need it.
	 */
	private void playAudio() {
		audioFinish2 = new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.releaseMainPlayer();

				enableMenuOptions();
			}
		};

		MediaPlayer.OnCompletionListener audioFinish1 = new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.releaseMainPlayer();

				// After the intro narration, the labels slide 30 units outward while fading to 0
				// over 0.5 s. The images then shrink to scale 0 from 0.5 s, and fillAfter keeps
				// them gone.
				transFadeView(txtVwRepro, 0, -30, 0, 0, 1, 0, 0,
						500);
				transFadeView(txtVwGrowth, 0, -30, 0, 0, 1, 0, 0,
						500);
				transFadeView(txtVwMovt, 0, -30, 0, 0, 1, 0, 0, 500);
				transFadeView(txtVwEnergy, 0, 30, 0, 0, 1, 0, 0,
						500);
				transFadeView(txtVwEnv, 0, 30, 0, 0, 1, 0, 0, 500);

				scaleView(imgVwRepro, 1, 0, 1, 0, 60, 150, 500, 500);
				scaleView(imgVwGrowth, 1, 0, 1, 0, -40, 90, 500,
						500);
				scaleView(imgVwMovt, 1, 0, 1, 0, -30, -30, 500, 500);
				scaleView(imgVwEnergy, 1, 0, 1, 0, 145, -30, 500,
						500);
				scaleView(imgVwEnv, 1, 0, 1, 0, 155, 90, 500, 500);

				// The menu bar slides from -144 units into place while fading in, between 0.5 s
				// and 1 s after the narration ends.
				transFadeView(menuIconsLayout, -144, 0, 0, 0, 0, 1,
						500, 500);
				scaleFadeCellLayout();

			}
		};

		MediaHelper.playMusic(mPlayer1, audioFinish1);
	}

	/**
	 * While disabled, these layouts run neither their touch nor their click listener, so no item
	 * can be picked mid-narration.
	 */
	private void disableMenuOptions() {
		reproLayout.setEnabled(false);
		growthLayout.setEnabled(false);
		movtLayout.setEnabled(false);
		energyLayout.setEnabled(false);
		envLayout.setEnabled(false);
	}

	private void enableMenuOptions() {
		reproLayout.setEnabled(true);
		growthLayout.setEnabled(true);
		movtLayout.setEnabled(true);
		energyLayout.setEnabled(true);
		envLayout.setEnabled(true);
	}

	/**
	 * Returns every menu item to its unselected icon, grey text and grey background so the caller
	 * can highlight one item. It also switches from the cell and movement views to the video area
	 * and stops any playing video.
	 */
	private void resetMenuIcons() {
		// Change icons for each menu options
		imgVwReproIcon.setImageBitmap(MediaHelper
				.loadImage("t1_04_06"));
		imgVwGrowthIcon
				.setImageBitmap(MediaHelper.loadImage("t1_04_07"));
		imgVwMovtIcon.setImageBitmap(MediaHelper
				.loadImage("t1_04_08"));
		imgVwEnergyIcon
				.setImageBitmap(MediaHelper.loadImage("t1_04_09"));
		imgVwEnvIcon.setImageBitmap(MediaHelper.loadImage("t1_04_10"));

		txtVwMovtIcon.setTextColor(Color.parseColor("#CCCCCC"));
		txtVwGrowthIcon.setTextColor(Color.parseColor("#CCCCCC"));
		txtVwEnvIcon.setTextColor(Color.parseColor("#CCCCCC"));
		txtVwEnergyIcon.setTextColor(Color.parseColor("#CCCCCC"));
		txtVwReproIcon.setTextColor(Color.parseColor("#CCCCCC"));

		// Reset navigation bar background color
		reproLayout.setBackgroundColor(Color.parseColor("#626060"));
		growthLayout.setBackgroundColor(Color.parseColor("#626060"));
		movtLayout.setBackgroundColor(Color.parseColor("#626060"));
		energyLayout.setBackgroundColor(Color.parseColor("#626060"));
		envLayout.setBackgroundColor(Color.parseColor("#626060"));
		videoAnimLayout.setVisibility(View.VISIBLE);

		fadeAnim = new AlphaAnimation(0f, 1f);
		fadeAnim.setDuration(500);
		videoAnimLayout.startAnimation(fadeAnim);

		videoLayout.setVisibility(View.VISIBLE);
		cellLayout.setVisibility(View.INVISIBLE);
		// Clearing the fill-after scale/fade set matters, because the parent would otherwise keep
		// drawing the cell layout even though it is INVISIBLE.
		cellLayout.clearAnimation();
		movtAnimLayout.setVisibility(View.INVISIBLE);

		screenVideoVw.stopPlayback();
		MediaHelper.releaseVideoPlayer();
	}

	/**
	 * From 1 s to 1.5 s, the cell layout doubles in size around pivot (110, 100) and fades to 0.3
	 * alpha while the video layout fades in. fillAfter holds both end states.
	 */
	private void scaleFadeCellLayout() {

		scaleAnim = new ScaleAnimation(1, 2, 1, 2,
				MkWidgetUtil.getDpAsPerResolutionX(110),
				MkWidgetUtil.getDpAsPerResolutionX(100));
		scaleAnim.setDuration(500);
		scaleAnim.setStartOffset(1000);

		fadeAnim = new AlphaAnimation(1f, 0.3f);
		fadeAnim.setDuration(500);

		// The set gets its 1000 ms offset from CommonHelper before both animations are added, so
		// scale and fade start together.
		scaleFadeSet = CommonHelper.setStartOffsetAndNewSet(fadeAnim, 1000,
				false);
		scaleFadeSet.addAnimation(scaleAnim);
		scaleFadeSet.addAnimation(fadeAnim);
		scaleFadeSet.setFillAfter(true);
		cellLayout.startAnimation(scaleFadeSet);

		fadeAnim = new AlphaAnimation(0f, 1f);
		fadeAnim.setDuration(500);
		fadeAnim.setStartOffset(1000);
		fadeAnim.setFillAfter(true);
		videoLayout.startAnimation(fadeAnim);
	}

	/**
	 * Both pivot values pass through getDpAsPerResolutionX, and fillAfter keeps the end scale. For
	 * example, scaleView(imgVwMovt, 0, 1, 0, 1, -30, -30, 4000, 500) grows the image from nothing,
	 * starting at 4 s and finishing at 4.5 s.
	 */
	private void scaleView(View v, float scaleXFrom, float scaleXTo,
			float scaleYFrom, float scaleYTo, int pivotX, int pivotY,
			int startOffset, int duration) {

		scaleAnim = new ScaleAnimation(scaleXFrom, scaleXTo, scaleYFrom,
				scaleYTo, MkWidgetUtil.getDpAsPerResolutionX(pivotX),
				MkWidgetUtil.getDpAsPerResolutionX(pivotY));
		scaleAnim.setDuration(duration);
		scaleAnim.setStartOffset(startOffset);
		scaleAnim.setFillAfter(true);

		v.startAnimation(scaleAnim);
	}

	/**
	 * Translates by converted deltas while fading from fadeVal1 to fadeVal2, both over the same
	 * duration. For example, (txtVwEnergy, 30, 0, 0, 0, 0, 1, 4500, 500) starts 30 units right and
	 * invisible, then lands in place fully opaque at 5 s.
	 */
	private void transFadeView(View v, int tx1, int tx2, int ty1,
			int ty2, float fadeVal1, float fadeVal2, int startOffset,
			int duration) {

		transAnim = new TranslateAnimation(
				MkWidgetUtil.getDpAsPerResolutionX(tx1),
				MkWidgetUtil.getDpAsPerResolutionX(tx2),
				MkWidgetUtil.getDpAsPerResolutionX(ty1),
				MkWidgetUtil.getDpAsPerResolutionX(ty2));
		transAnim.setDuration(duration);
		transAnim.setStartOffset(startOffset);

		fadeAnim = new AlphaAnimation(fadeVal1, fadeVal2);
		fadeAnim.setDuration(duration);

		transFadeSet = CommonHelper.setStartOffsetAndNewSet(fadeAnim, startOffset,
				false);
		transFadeSet.addAnimation(transAnim);
		transFadeSet.addAnimation(fadeAnim);
		transFadeSet.setFillAfter(true);
		v.startAnimation(transFadeSet);
	}

	public class MyTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// ACTION_MASK strips the pointer index so the action compares correctly. A press turns
			// the item bright blue, and a release plays the sound effect and restores the grey.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				v.setBackgroundColor(Color.parseColor("#00BFFF"));
				break;

			case MotionEvent.ACTION_UP:
				MediaHelper.playSfx();
				v.setBackgroundColor(Color.parseColor("#626060"));
				break;
			}
			return false;
		}

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		crossFadeLayouts(imgVwMovtAnim1, imgVwMovtAnim2, 500, 0);
		txtVwMovt1.setText("Contracting triceps");
		txtVwMovt2.setText("Relaxed biceps");

		scaleView(movtLine1, 0, 1, 1, 1, 0, 0, 1500, 500);
		transFadeView(txtVwMovt1, 0, 30, 0, 0, 0, 1, 2000, 300);
		scaleView(movtLine2, 0, 1, 1, 1, 75, 0, 2500, 500);
		transFadeView(txtVwMovt2, 65, 35, 0, 0, 0, 1, 3000, 300);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	/**
	 * resetMenuIcons runs before every branch, so the previous selection and any playing video are
	 * cleared before the new item is highlighted.
	 */
	public class MyClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			resetMenuIcons();

			if (v == reproLayout) {
				animateVideo(reproLayout, imgVwReproIcon, txtVwReproIcon,
						"t1_04_11",
						"cbse_g08_s02_l08_t02_sc12_a");

			} else if (v == growthLayout) {
				animateVideo(growthLayout, imgVwGrowthIcon, txtVwGrowthIcon,
						"t1_04_12",
						"cbse_g08_s02_l08_t02_sc12_b");
			} else if (v == movtLayout) {
				animateMovtScreen();
			} else if (v == energyLayout) {
				animateVideo(energyLayout, imgVwEnergyIcon, txtVwEnergyIcon,
						"t1_04_14",
						"cbse_g08_s02_l08_t02_sc12_d");
			} else if (v == envLayout) {
				animateVideo(envLayout, imgVwEnvIcon, txtVwEnvIcon,
						"t1_04_15",
						"cbse_g08_s02_l08_t02_sc12_e");
			}
		}
	}

	/**
	 * Marks the chosen item with a blue background, its selected icon and dark text, then plays
	 * the named video in the shared VideoView. Unlike the movement item, the menu stays enabled.
	 */
	private void animateVideo(View view, ImageView imgVw, TextView txtVw,
			String menuIconBitmap, String video) {
		view.setBackgroundColor(Color.parseColor("#0099FF"));

		imgVw.setImageBitmap(MediaHelper.loadImage(menuIconBitmap));
		txtVw.setTextColor(Color.parseColor("#272121"));
		MediaHelper.playVideo(screenVideoVw, video);
	}
}
