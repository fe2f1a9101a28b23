/*
 * Plays a timed intro scene on top of MSView. At 3 s a weed image fades in, and at 11 s the first
 * background image cross-fades into the second. Narration is scheduled 800 ms after construction.
 * When the screen is destroyed, a listener disposes everything and releases the player.
 * highlightImage is a separate helper that draws a blurred white ring into a bitmap sized from the
 * given diameter.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t05.sc01;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	private RelativeLayout rootContainer;
	private LayoutInflater mInflater;

	public boolean audioFlag;

	public double scale = 1;

	public CustomView(Context context) {
		super(context);

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l01_t05_sc01, null);
		addView(rootContainer);

		final ImageView t51layer1 = (ImageView) rootContainer
				.findViewById(R.id.t51layer1);
		t51layer1.setImageBitmap(MediaHelper.loadImage("t5_01"));

		// At 11 s layer1 fades out over 1 s and is then set to GONE. layer2 uses the same offset
		// and duration below, so the two cross-fade.
		Animation animOut = new AlphaAnimation(1, 0);
		animOut.setDuration(1000);
		animOut.setStartOffset(11000);
		animOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				t51layer1.setVisibility(View.GONE);

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		t51layer1.startAnimation(animOut);

		final ImageView t51layer2 = (ImageView) rootContainer
				.findViewById(R.id.t51layer2);
		t51layer2.setImageBitmap(MediaHelper.loadImage("t5_02"));

		Animation animIn = new AlphaAnimation(0, 1);
		animIn.setDuration(1000);
		animIn.setStartOffset(11000);
		animIn.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// layer2 is made visible only when its fade begins, so it does not show during the
				// 11 s wait.
				t51layer2.setVisibility(View.VISIBLE);

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		t51layer2.startAnimation(animIn);

		final RelativeLayout weed = (RelativeLayout) rootContainer
				.findViewById(R.id.t51weed);
		final ImageView t51weed = (ImageView) weed.getChildAt(0);
		t51weed.setImageBitmap(MediaHelper.loadImage("t5_03"));

		// The weed container becomes visible at 3 s and fades in over 500 ms.
		Animation weedIn = new AlphaAnimation(0, 1);
		weedIn.setDuration(500);
		weedIn.setStartOffset(3000);
		weedIn.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				weed.setVisibility(View.VISIBLE);

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		weed.startAnimation(weedIn);

		setAudioHandler("cbse_g08_s02_l01_to5fr1vo1");
		MediaHelper.triggerRedraw();
		// On screen teardown, disposeAll runs first and then the main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

	}

	/**
	 * Draws a white circle, extracts its alpha through an OUTER blur so only the glow outside the
	 * edge remains, then clears the canvas and draws that glow back. Example: radious 200 gives
	 * highlightSize 22 (22.5 truncated), outerRadius 11, a 222x222 bitmap and a circle of radius
	 * 100 centred at (100,100).
	 */
	public Bitmap highlightImage(float radious) {
		final int highlightSize = ((int) (radious * 0.1125));

		int outerRadius = highlightSize / 2;

		float cx = radious / 2;
		float cy = radious / 2;
		float r = (radious / 2);
		Bitmap mSrcBitmap = null;

		Bitmap mCurrentRawBitmap = Bitmap.createBitmap(
				(int) (radious + highlightSize),
				(int) (radious + highlightSize), Bitmap.Config.ARGB_8888);
		Canvas mmCanvas = new Canvas(mCurrentRawBitmap);

		Paint cPaint = new Paint();

		cPaint.setAntiAlias(true);

		cPaint.setColor(Color.parseColor("#ffffff"));

		mmCanvas.drawCircle(cx, cy, r, cPaint);

		mSrcBitmap = Bitmap.createScaledBitmap(mCurrentRawBitmap,
				(int) (radious + highlightSize), (int) (radious + highlightSize),
				false);
		int[] outerRadiusArr = new int[2];

		Paint paint = new Paint();
		paint.setColor(Color.parseColor("#ffffff"));

		Paint outerRadiusPaint = new Paint();
		outerRadiusPaint.setMaskFilter(new BlurMaskFilter(outerRadius,
				BlurMaskFilter.Blur.OUTER));
		// extractAlpha may return a bitmap in a new size, so we
		// keep the offset so that we can draw at the right
		// location.
		Bitmap glowBitmap = mSrcBitmap.extractAlpha(outerRadiusPaint,
				outerRadiusArr);
		paint.setAntiAlias(true);

		// Erases the solid circle so the returned bitmap holds only the glow; the glow is drawn
		// shifted by the extract offset plus outerRadius.
		mmCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
		mmCanvas.drawBitmap(glowBitmap, outerRadiusArr[0] + outerRadius,
				outerRadiusArr[1] + outerRadius, paint);
		return mCurrentRawBitmap;
	}

	public void playAudio(String audioName) {

		MediaHelper.playAudio(audioName);

	}

	/**
	 * Stops current playback, then uses MSView's postThreadDelayed to start the narration 800 ms
	 * later.
	 */
	public void setAudioHandler(final String audioName) {
		MediaHelper.releaseMainPlayer();
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				playAudio(audioName);

			}
		}, 800L);

	}

}
