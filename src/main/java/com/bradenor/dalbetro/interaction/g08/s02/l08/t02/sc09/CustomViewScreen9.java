/*
 * Builds a narrated screen that inflates a layout, fills its image views with bitmaps, and reveals
 * labels, connector lines and pictures through timed slide, fade and scale animations. The
 * constructor binds views in declareParams, schedules the first reveals, then starts a chain of
 * four audio clips. Each completion listener releases the finished player, starts the next clip
 * and schedules the next group of animations, so every delay inside a listener counts from the
 * moment the previous clip ends. The fields transAnim, fadeAnim and scaleAnim hold whichever
 * animation the helpers built last, and clearScreen registers a destroy listener that releases the
 * player and cancels those.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l08.t02.sc09;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.helpers.ViewHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen9 extends RelativeLayout {
	/**
	 * Audio resource names, assigned in declareParams and played in order from mPlayer1 to
	 * mPlayer4 by the completion chain.
	 */
	public String mPlayer1;
	public String mPlayer2;
	public String mPlayer3;
	public String mPlayer4;

	private final RelativeLayout rootContainer;
	public Context context;

	public TextView orgTxtVw;
	public TextView unicellTxtVw;
	public TextView multicellTxtVw;
	public TextView eukarTxtVw;
	public TextView prokarTxtVw;
	public TextView withoutNucTxtVw;
	public TextView withNucTxtVw;

	public ImageView line1, line2, line3, line4;
	public ImageView uniCellImgVw, multiCellImgVw;
	public ImageView eukar1ImgVw, eukar2ImgVw, eukar3ImgVw, prokar1ImgVw;

	public RelativeLayout eukarCellLayout, eukarImgLayout;
	public ImageView eukarCell1ImgVw, eukarCell2ImgVw;

	public Animation transAnim;
	public AnimationSet positiveEffectSet, transFadeSet;
	public Animation fadeAnim, scaleAnim;

	public CustomViewScreen9(Context context) {
		super(context);
		this.context = context;
		// Inflated with a null parent, so the root is attached by the addView call below;
		// declareParams must follow it because its findViewById lookups search this view's
		// children.
		rootContainer = (RelativeLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.cbse_g08_s02_l08_t02_sc09, null);
		addView(rootContainer);
		declareParams();

		// Offsets step by 500 ms from 1000 to 4000, so each element starts as the previous one's
		// 500 ms animation ends; for example, the unicellular label slides in from 20 px to the
		// right starting at 2000 ms.
		transFadeView(orgTxtVw, 0, 0, -30, 0, 1000, 500);
		scaleView(line1, 0, 1, 0, 1, 60, -25, 1500, 500);

		transFadeView(unicellTxtVw, 20, 0, 0, 0, 2000, 500);
		transFadeView(uniCellImgVw, 0, 0, -40, 0, 2500, 500);
		scaleView(line2, 0, 1, 0, 1, 5, -25, 3000, 500);
		transFadeView(multicellTxtVw, -20, 0, 0, 0, 3500, 500);
		transFadeView(multiCellImgVw, 0, 0, -40, 0, 4000, 500);

		MediaHelper.triggerRedraw();
		playAudio();
		// By this point the calls above have assigned transAnim, fadeAnim and scaleAnim, so the
		// destroy listener has animations to cancel.
		clearScreen();
	}

	/**
	 * Plays a press-and-pop pulse: shrink to 0.9 over 250 ms, grow by 1.3 over the next 500 ms,
	 * then scale by 0.85 over 250 ms from the offset plus 750. Scales in one set multiply, so with
	 * each holding its end value the view settles near 0.9 × 1.3 × 0.85 ≈ 0.99 of its size. Pivots
	 * are used as raw pixels, unlike in scaleView.
	 */
	private void animatePostiveEffect(View v, int startOffsetMillis, int pivotX,
			int pivotY) {
		Animation shrinkAnim = new ScaleAnimation(1f, 0.9f, 1f, 0.9f, pivotX,
				pivotY);
		shrinkAnim.setDuration(250);
		shrinkAnim.setStartOffset(startOffsetMillis);
		shrinkAnim.setFillAfter(true);
		Animation growAnim = new ScaleAnimation(1f, 1.3f, 1f, 1.3f, pivotX,
				pivotY);
		growAnim.setDuration(500);
		growAnim.setStartOffset(startOffsetMillis + 250);
		growAnim.setFillAfter(true);
		ScaleAnimation originalizeAnim = new ScaleAnimation(1f, 0.85f, 1f, 0.85f,
				pivotX, pivotY);
		originalizeAnim.setDuration(250);

		positiveEffectSet = ViewHelper.createDelayedAnimationSet(originalizeAnim,
				startOffsetMillis + 750, true, false);
		positiveEffectSet.addAnimation(shrinkAnim);
		positiveEffectSet.addAnimation(growAnim);
		positiveEffectSet.addAnimation(originalizeAnim);
		positiveEffectSet.setFillAfter(true);
		v.startAnimation(positiveEffectSet);
	}

	private void clearScreen() {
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
	 * Neither fade fills after, so the visibility set right after starting each one keeps the end
	 * state: out stays hidden and in stays shown once the fades finish.
	 */
	private void crossFadeLayouts(View out, View in, int durationMillis,
			int startOffsetMillis) {
		Animation outAnim = new AlphaAnimation(1f, 0f);
		outAnim.setDuration(durationMillis);
		outAnim.setStartOffset(startOffsetMillis);
		out.startAnimation(outAnim);
		out.setVisibility(INVISIBLE);

		Animation inAnim = new AlphaAnimation(0f, 1f);
		inAnim.setDuration(durationMillis);
		inAnim.setStartOffset(startOffsetMillis);
		in.startAnimation(inAnim);
		in.setVisibility(VISIBLE);
	}

	/**
	 * Must run after the layout is added, since every lookup is by id inside it; line1 and line2
	 * get no bitmap here, so they show whatever the layout gives them.
	 */
	private void declareParams() {
		orgTxtVw = (TextView) findViewById(R.id.textViewOrg);
		unicellTxtVw = (TextView) findViewById(R.id.textViewUniCell);
		multicellTxtVw = (TextView) findViewById(R.id.textViewMultiCell);
		eukarTxtVw = (TextView) findViewById(R.id.textViewEukar);
		prokarTxtVw = (TextView) findViewById(R.id.textViewProkar);

		withNucTxtVw = (TextView) findViewById(R.id.textViewWithNucleus);
		withoutNucTxtVw = (TextView) findViewById(R.id.textViewWithoutNucleus);

		uniCellImgVw = (ImageView) findViewById(R.id.imageViewUniCell);
		multiCellImgVw = (ImageView) findViewById(R.id.imageViewMultiCell);

		uniCellImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_19"));
		multiCellImgVw.setImageBitmap(MediaHelper.loadImage("t1_06_08"));

		eukar1ImgVw = (ImageView) findViewById(R.id.imageViewEukar1);
		eukar2ImgVw = (ImageView) findViewById(R.id.imageViewEukar2);
		eukar3ImgVw = (ImageView) findViewById(R.id.imageViewEukar3);
		prokar1ImgVw = (ImageView) findViewById(R.id.imageViewProkar1);

		eukarCellLayout = (RelativeLayout) findViewById(R.id.eukarCellLayout);
		eukarImgLayout = (RelativeLayout) findViewById(R.id.eukarImgLayout);

		eukarCell1ImgVw = (ImageView) findViewById(R.id.imageViewEukarCell1);
		eukarCell2ImgVw = (ImageView) findViewById(R.id.imageViewEukarCell2);

		eukarCell1ImgVw.setImageBitmap(MediaHelper.loadImage("t2_03_01"));
		eukarCell2ImgVw.setImageBitmap(MediaHelper.loadImage("t2_05_01"));

		eukar1ImgVw.setImageBitmap(MediaHelper.loadImage("t2_09_01"));
		eukar2ImgVw.setImageBitmap(MediaHelper.loadImage("t2_09_02"));
		eukar3ImgVw.setImageBitmap(MediaHelper.loadImage("t2_09_03"));
		prokar1ImgVw.setImageBitmap(MediaHelper.loadImage("t2_10_01"));

		line1 = (ImageView) findViewById(R.id.imageViewLine1);
		line2 = (ImageView) findViewById(R.id.imageViewLine2);
		line3 = (ImageView) findViewById(R.id.imageViewLine3);
		line4 = (ImageView) findViewById(R.id.imageViewLine4);

		line3.setImageBitmap(MediaHelper.loadImage("t2_09_05"));
		line4.setImageBitmap(MediaHelper.loadImage("t2_09_05"));

		mPlayer1 = "cbse_g08_s02_l08_t02_f9a01";
		mPlayer2 = "cbse_g08_s02_l08_t02_f9a";
		mPlayer3 = "cbse_g08_s02_l08_t02_f9b";
		mPlayer4 = "cbse_g08_s02_l08_t02_f9c";

	}

	/**
	 * Alphas are ints, so only 0 and 1 are meaningful; with no fill-after the view returns to its
	 * own alpha once the fade ends, which is why callers also set visibility.
	 */
	private void fadeView(View v, int startAlpha, int endAlpha, int delay,
			int duration) {
		fadeAnim = new AlphaAnimation(startAlpha, endAlpha);
		fadeAnim.setStartOffset(delay);
		fadeAnim.setDuration(duration);
		v.startAnimation(fadeAnim);
	}

	private void playAudio() {
		MediaPlayer.OnCompletionListener audioFinish3 = new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// f9c
				MediaHelper.releaseMainPlayer();
				// The last clip is started without a completion listener, which ends the chain.
				MediaHelper.playAudio(mPlayer4);

				transFadeView(line4, 30, 0, 0, 0, 500, 500);
				transFadeView(prokar1ImgVw, 100, 0, 0, 0, 2000, 500);
				// Offsets here count from the end of the third clip, so the prokaryote label
				// pulses 9000 ms after that clip ends.
				animatePostiveEffect(prokarTxtVw, 9000, 60, 15);
				withoutNucTxtVw.setVisibility(VISIBLE);
				transFadeView(withoutNucTxtVw, 0, 0, 20, 0, 3500, 300);
			}
		};

		MediaPlayer.OnCompletionListener audioFinish2 = new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// f9b
				MediaHelper.releaseMainPlayer();
				MediaHelper.playMusic(mPlayer3, audioFinish3);

				// After line3 at 500 ms, the three eukaryote pictures slide in from 100 px to the
				// left, one second apart, from 1500 ms to 3500 ms.
				transFadeView(line3, -30, 0, 0, 0, 500, 500);
				transFadeView(eukar3ImgVw, -100, 0, 0, 0, 1500, 500);
				transFadeView(eukar2ImgVw, -100, 0, 0, 0, 2500, 500);
				transFadeView(eukar1ImgVw, -100, 0, 0, 0, 3500, 500);
				animatePostiveEffect(eukarTxtVw, 9500, 60, 15);
				withNucTxtVw.setVisibility(VISIBLE);
				// At 4500 ms the picture group fades out while the cell group fades in over 800
				// ms, before the nucleus label appears at 5500 ms.
				crossFadeLayouts(eukarImgLayout, eukarCellLayout, 800, 4500);
				transFadeView(withNucTxtVw, 0, 0, 20, 0, 5500, 300);

			}
		};

		MediaPlayer.OnCompletionListener audioFinish1 = new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// f9a
				MediaHelper.releaseMainPlayer();
				MediaHelper.playMusic(mPlayer2, audioFinish2);
				// line1 and line2 are scaled up from zero again, replaying their reveal now that
				// the unicellular and multicellular items are being hidden.
				scaleView(line1, 0, 1, 0, 1, 60, -25, 4500, 500);
				transFadeView(eukarTxtVw, 20, 0, 0, 0, 5000, 500);
				scaleView(line2, 0, 1, 0, 1, 5, -25, 5700, 500);
				transFadeView(prokarTxtVw, -20, 0, 0, 0, 6200, 500);

				// Hidden first and then faded from 1 to 0 over 500 ms below; without fill-after
				// the fade alone would leave them opaque, so the visibility keeps them hidden
				// afterwards.
				unicellTxtVw.setVisibility(INVISIBLE);
				multicellTxtVw.setVisibility(INVISIBLE);
				uniCellImgVw.setVisibility(INVISIBLE);
				multiCellImgVw.setVisibility(INVISIBLE);

				fadeView(unicellTxtVw, 1, 0, 0, 500);
				fadeView(multicellTxtVw, 1, 0, 0, 500);
				fadeView(uniCellImgVw, 1, 0, 0, 500);
				fadeView(multiCellImgVw, 1, 0, 0, 500);
			}
		};
		// f9a01
		MediaHelper.playMusic(mPlayer1, audioFinish1);
	}

	/**
	 * Both pivot arguments pass through MkWidgetUtil.getDpAsPerResolutionX before use, so line1's
	 * pivot (60, -25) is resolution-scaled; the scale factors are ints, so 0 to 1 grows the view
	 * from nothing to full size.
	 */
	private void scaleView(View v, int sX, int eX, int sY, int eY, int pivotX,
			int pivotY, int delay, int duration) {
		float pivotXPx = MkWidgetUtil.getDpAsPerResolutionX(pivotX);
		float pivotYPx = MkWidgetUtil.getDpAsPerResolutionX(pivotY);
		scaleAnim = new ScaleAnimation(sX, eX, sY, eY, pivotXPx, pivotYPx);
		scaleAnim.setDuration(duration);
		scaleAnim.setStartOffset(delay);
		scaleAnim.setFillAfter(true);
		v.startAnimation(scaleAnim);
	}

	/**
	 * Deltas are pixels relative to the view's laid-out position, so sX = 20 starts the view 20 px
	 * to the right and slides it into place while alpha rises from 0 to 1; the set fills after, so
	 * the view stays visible and in place. transAnim sets the delay itself, while the fade has no
	 * offset of its own and gets the delay through the helper.
	 */
	private void transFadeView(View v, int sX, int eX, int sY, int eY,
			int delay, int duration) {
		transAnim = new TranslateAnimation(sX, eX, sY, eY);
		transAnim.setDuration(duration);
		transAnim.setStartOffset(delay);

		fadeAnim = new AlphaAnimation(0.0f, 1.0f);
		fadeAnim.setDuration(duration);

		transFadeSet = CommonHelper.setStartOffsetAndNewSet(fadeAnim, delay, false);
		transFadeSet.addAnimation(transAnim);
		transFadeSet.addAnimation(fadeAnim);
		transFadeSet.setFillAfter(true);
		v.startAnimation(transFadeSet);
	}
}
