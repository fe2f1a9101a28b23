/*
 * Builds a two-phase animated screen with five rows, each an icon and a label. The first phase
 * slides the rows in from the left, then blinks each icon and drops its label into place on a
 * staggered schedule. The first voice clip starts at construction. When it completes, its callback
 * starts the second clip and the second phase, which fades the first labels out, shows a
 * background image and a second set of labels, and lifts the icon strip. The helpers overwrite
 * shared animation fields, and a static MediaHelper destroy listener releases audio and cancels
 * whatever those fields hold last.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l08.t01.sc01;

import android.content.Context;
import android.media.MediaPlayer;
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

public class CustomViewScreen1 extends RelativeLayout implements
		Animation.AnimationListener {

	private final RelativeLayout rootContainer;
	public Context context;
	public TextView reproTxtVw, movtTxtVw, growthTxtVw, envTxtVw, energyTxtVw,
			reproTxtVwii, movtTxtVwii, growthTxtVwii, envTxtVwii,
			energyTxtVwii;
	public RelativeLayout growthRelLayout, movtRelLayout, reproRelLayout, envRelLayout,
			energyRelLayout, layoutScreen1, textLayout;
	public LinearLayout charsIconLayout;
	public ImageView growthImgVw, movtImgVw, reproImgVw, envImgVw, energyImgVw,
			animalBg;

	public String mPlayerVoice1, mPlayerVoice2;
	public TranslateAnimation transAnim, slideUp;
	public AnimationSet transFadeSet, fadeInOutSet, blinkSet;
	public AlphaAnimation fadeInAnim, fadeOutAnim;
	public ScaleAnimation zoomInBlinkAnim, zoomOutBlinkAnim;

	public CustomViewScreen1(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s02_l08_t01_sc01, null);
		// The inflated tree must be attached first, because declareParams finds views by searching
		// this view's children.
		addView(rootContainer);
		// declareParams must run before any animation touches the view fields. clearScreen comes
		// last so that its listener captures the animations already created.
		declareParams();
		animateScreen1();
		MediaHelper.triggerRedraw();
		playAudio();
		clearScreen();
	}

	/**
	 * The rows start farther left the lower they sit, from -230 to -950 scaled units, but all
	 * share a 1500 ms delay and a 700 ms duration, so they land together at about 2200 ms. Every
	 * row passes true for enableAnimEnd, but only the last one, energyRelLayout, is still held in
	 * transAnim when the slides end.
	 */
	private void animateScreen1() {
		/*********************** on screen appearance animation ********************/
		fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnim.setDuration(500);
		fadeInAnim.setStartOffset(500);
		layoutScreen1.startAnimation(fadeInAnim);
		/*********************** animations for "Characteristic of Living Thing" *********************/
		animateTransAnim(growthRelLayout, MkWidgetUtil.getDpAsPerResolutionX(-230), 0,
				1500, 0.12f, true);

		animateTransAnim(movtRelLayout, MkWidgetUtil.getDpAsPerResolutionX(-410), 0,
				1500, 0.22f, true);

		animateTransAnim(reproRelLayout, MkWidgetUtil.getDpAsPerResolutionX(-590), 0,
				1500, 0.46f, true);

		animateTransAnim(envRelLayout, MkWidgetUtil.getDpAsPerResolutionX(-770), 0,
				1500, 0.8f, true);

		animateTransAnim(energyRelLayout, MkWidgetUtil.getDpAsPerResolutionX(-950), 0,
				1500, 100f, true);
	}

	/**
	 * Runs from the first clip's completion callback, so this phase starts when that audio ends.
	 */
	private void animateScreen2() {
		textLayout.setVisibility(View.VISIBLE);
		animalBg.setVisibility(View.VISIBLE);
		fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnim.setDuration(800);
		animalBg.startAnimation(fadeInAnim);

		fadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
		fadeOutAnim.setDuration(800);
		// One fade-out instance is shared by all five first labels. Fill-after keeps them
		// transparent even though their visibility stays VISIBLE.
		fadeOutAnim.setFillAfter(true);
		growthTxtVw.startAnimation(fadeOutAnim);
		movtTxtVw.startAnimation(fadeOutAnim);
		reproTxtVw.startAnimation(fadeOutAnim);
		envTxtVw.startAnimation(fadeOutAnim);
		energyTxtVw.startAnimation(fadeOutAnim);

		slideUp = new TranslateAnimation(0, 0, 0, -50);
		slideUp.setDuration(500);
		slideUp.setStartOffset(2000);
		slideUp.setFillAfter(true);
		charsIconLayout.startAnimation(slideUp);

		growthTxtVwii.setVisibility(View.VISIBLE);
		movtTxtVwii.setVisibility(View.VISIBLE);
		reproTxtVwii.setVisibility(View.VISIBLE);
		envTxtVwii.setVisibility(View.VISIBLE);
		energyTxtVwii.setVisibility(View.VISIBLE);

		// The label block rises into place from 100 scaled units below after 1800 ms. No end
		// listener is attached, so this slide cannot restart the icon phase.
		animateTransAnim(textLayout, 0, MkWidgetUtil.getDpAsPerResolutionX(100), 1800, 0, false);
	}

	/**
	 * Blinks the icon at startOffset, then 100 ms later slides its label up from 50 scaled units
	 * below. For growth, offset 6200 puts the blink at 6200 ms and the label at 6300 ms after
	 * onAnimationEnd calls this.
	 */
	private void animateIcon(ImageView img, TextView txtView, int startOffset,
			int transYDelta) {

		blinkImgVw(img, 0 + startOffset);
		animateTransAnim(txtView, 0, MkWidgetUtil.getDpAsPerResolutionX(50), 100 + startOffset, 0,
				false);
	}

	/**
	 * Slides the view from (fromXDelta, fromYDelta) back to its laid-out position over 700 ms,
	 * while fading it from animatedAlpha to full opacity; both start after the same startOffset.
	 * The set has no fill-after, since both children end at the view's normal position and
	 * opacity. Only calls with enableAnimEnd true report their end to onAnimationEnd.
	 */
	private void animateTransAnim(View view, int fromXDelta, int fromYDelta,
			int startOffset, float animatedAlpha, boolean enableAnimEnd) {

		transAnim = new TranslateAnimation(fromXDelta, 0, fromYDelta, 0);
		transAnim.setStartOffset(startOffset);
		transAnim.setDuration(700);
		if (enableAnimEnd) {
			transAnim.setAnimationListener(this);
		}

		fadeInAnim = new AlphaAnimation(animatedAlpha, 1.0f);
		fadeInAnim.setStartOffset(startOffset);
		fadeInAnim.setDuration(700);
		transFadeSet = new AnimationSet(false);
		transFadeSet.addAnimation(transAnim);
		transFadeSet.addAnimation(fadeInAnim);
		view.startAnimation(transFadeSet);

	}

	/**
	 * Runs two 500 ms scales about the fixed pixel pivot (85, 88): the first grows to 1.12 from
	 * startOffset, the second shrinks to 0.90 starting 500 ms later. Fill-after on the set keeps
	 * the final scale once the blink ends.
	 */
	private void blinkImgVw(ImageView iVw, int startOffset) {
		zoomInBlinkAnim = new ScaleAnimation(1.0f, 1.12f, 1.0f, 1.12f, 85, 88);
		zoomInBlinkAnim.setDuration(500);
		zoomInBlinkAnim.setStartOffset(startOffset);

		zoomOutBlinkAnim = new ScaleAnimation(1.0f, 0.90f, 1.0f, 0.90f, 85, 88);
		zoomOutBlinkAnim.setDuration(500);
		zoomOutBlinkAnim.setStartOffset(startOffset + 500);
		// onAnimationEnd also fires for this shrink, but that call does nothing because the scale
		// is never transAnim.
		zoomOutBlinkAnim.setAnimationListener(this);

		blinkSet = new AnimationSet(false);
		blinkSet.addAnimation(zoomInBlinkAnim);
		blinkSet.addAnimation(zoomOutBlinkAnim);
		blinkSet.setFillAfter(true);
		iVw.startAnimation(blinkSet);
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		// The icon delays count from this moment, about 2200 ms after construction, so the growth
		// blink lands near 8400 ms. The animateIcon calls replace transAnim with translations that
		// have no listener, so this branch runs once.
		if (arg0 == transAnim) {
			growthTxtVw.setVisibility(View.VISIBLE);
			movtTxtVw.setVisibility(View.VISIBLE);
			reproTxtVw.setVisibility(View.VISIBLE);
			envTxtVw.setVisibility(View.VISIBLE);
			energyTxtVw.setVisibility(View.VISIBLE);

			animateIcon(growthImgVw, growthTxtVw, 6200, 500);
			animateIcon(movtImgVw, movtTxtVw, 7700, 500);
			animateIcon(reproImgVw, reproTxtVw, 9200, 700);
			animateIcon(envImgVw, envTxtVw, 10700, 1200);
			animateIcon(energyImgVw, energyTxtVw, 12700, 900);
		}

	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
		// do nothing
	}

	@Override
	public void onAnimationStart(Animation arg0) {
		// do nothing
	}

	private void clearScreen() {
		// Assigning the static field replaces any listener set by an earlier screen. The blink
		// scales are null-checked because they are created only after the icon phase starts.
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				transAnim.cancel();
				slideUp.cancel();
				fadeInAnim.cancel();
				fadeOutAnim.cancel();
				if (zoomInBlinkAnim != null) zoomInBlinkAnim.cancel();
				if (zoomOutBlinkAnim != null) zoomOutBlinkAnim.cancel();
			}
		};
	}

	/**
	 * Binds every child view and loads the icon and background bitmaps by asset name. The
	 * background and the second label block stay hidden until animateScreen2 shows them.
	 */
	private void declareParams() {
		growthRelLayout = (RelativeLayout) findViewById(R.id.growthLayout);
		movtRelLayout = (RelativeLayout) findViewById(R.id.movtLayout);
		reproRelLayout = (RelativeLayout) findViewById(R.id.reproLayout);
		envRelLayout = (RelativeLayout) findViewById(R.id.envLayout);
		energyRelLayout = (RelativeLayout) findViewById(R.id.energyLayout);

		layoutScreen1 = (RelativeLayout) findViewById(R.id.layoutScreen1);
		textLayout = (RelativeLayout) findViewById(R.id.textLayout);
		charsIconLayout = (LinearLayout) findViewById(R.id.charsIconLayout);

		growthImgVw = (ImageView) findViewById(R.id.imageViewGrowth);
		movtImgVw = (ImageView) findViewById(R.id.imageViewMovt);
		reproImgVw = (ImageView) findViewById(R.id.imageViewRepro);
		envImgVw = (ImageView) findViewById(R.id.imageViewEnv);
		energyImgVw = (ImageView) findViewById(R.id.imageViewEnergy);
		growthImgVw.setImageBitmap(MediaHelper.loadImage("t1_01_03"));
		movtImgVw.setImageBitmap(MediaHelper.loadImage("t1_01_02"));
		reproImgVw.setImageBitmap(MediaHelper.loadImage("t1_01_01"));
		envImgVw.setImageBitmap(MediaHelper.loadImage("t1_01_04"));
		energyImgVw.setImageBitmap(MediaHelper.loadImage("t1_01_05"));

		growthTxtVw = (TextView) findViewById(R.id.textViewGrowth);
		movtTxtVw = (TextView) findViewById(R.id.textViewMovt);
		reproTxtVw = (TextView) findViewById(R.id.textViewRepro);
		envTxtVw = (TextView) findViewById(R.id.textViewEnv);
		energyTxtVw = (TextView) findViewById(R.id.textViewEnergy);

		growthTxtVwii = (TextView) findViewById(R.id.textViewGrowthii);
		movtTxtVwii = (TextView) findViewById(R.id.textViewMovtii);
		reproTxtVwii = (TextView) findViewById(R.id.textViewReproii);
		envTxtVwii = (TextView) findViewById(R.id.textViewEnvii);
		energyTxtVwii = (TextView) findViewById(R.id.textViewEnergyii);

		animalBg = (ImageView) findViewById(R.id.imageViewAnimalBg);
		animalBg.setImageBitmap(MediaHelper.loadJpgBitmap("t1_01_11"));
		animalBg.setVisibility(View.INVISIBLE);
		textLayout.setVisibility(View.INVISIBLE);
		mPlayerVoice1 = "cbse_g08_s02_l08_t01_f1_vo1";
		mPlayerVoice2 = "cbse_g08_s02_l08_t01_f1_vo2";
	}

	/**
	 * When the first clip completes, the main player is released before the second clip starts,
	 * and the second visual phase begins with that clip.
	 */
	private void playAudio() {
		MediaPlayer.OnCompletionListener completionListener1 = new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.releaseMainPlayer();
				MediaHelper.playAudio(mPlayerVoice2);
				animateScreen2();
			}
		};

		MediaHelper.playMusic(mPlayerVoice1, completionListener1);
	}

}
