/*
 * Builds an animated diagram screen: a title, connector lines, arrows and image-label pairs appear
 * one after another on fixed delays, all scheduled at construction. The first voice clip plays at
 * once. Its completion callback releases the player, starts the second clip and reveals a second
 * panel with a background fade and two sliding texts. Each helper stores its newest animation in
 * shared fields, and a static MediaHelper destroy listener releases audio and cancels whatever
 * those fields hold last.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l08.t01.sc03;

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

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

public class CustomViewScreen3 extends RelativeLayout {

	private final RelativeLayout rootContainer;
	public Context context;
	public TextView txtVwOst, txtVwOstii, txtVwOrg, txtVwCell11, txtVwTissue12,
			txtVwOrgan13, txtVwCell21, txtVwTissue22, txtVwCell31;
	public ImageView line1, line2, line11, line12, line13, line21, line22, line31,
			arrow11, arrow12, arrow13, arrow21, arrow22, arrow31, imgVwCell11,
			imgVwTissue12, imgVwOrgan13, imgVwCell21, imgVwTissue22,
			imgVwCell31, imgVwScreenBg;
	public String mPlayerVoice1, mPlayerVoice2;
	public RelativeLayout imgScreenLayout, ostScreenLayout;

	public AnimationSet transFadeSet, positiveEffectSet;
	/**
	 * Every scaleView and transFadeView call reassigns these fields, so each holds only the newest
	 * animation of its kind.
	 */
	public Animation fadeAnim, transAnim, scaleAnim;

	public CustomViewScreen3(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s02_l08_t01_sc03, null);
		// Attached before declareParams, because findViewById on this view searches the inflated
		// children.
		addView(rootContainer);
		declareParams();
		animateHomeScreen();
		MediaHelper.triggerRedraw();
		playAudio();
		clearScreen();
	}

	/**
	 * All reveals are queued at once, with delays counted from construction, running from 1000 ms
	 * to 12000 ms. For example, the first lines draw from 2500 ms, the arrows from 2800 ms, and
	 * the first cell image and label drop 20 pixels into place and fade in from 3000 ms to 3500
	 * ms.
	 */
	private void animateHomeScreen() {
		/*********************** on screen appearance animation ********************/
		transFadeView(txtVwOrg, 0, 0, -30, 0, 1000, 500);
		// Mind the argument order: scaleView takes the duration before startOffset, while
		// transFadeView takes startOffset before the duration. Here line1 keeps its width and
		// grows in height from 0 over 300 ms after 1500 ms, pivoting at its top-left corner.
		scaleView(line1, 1.0f, 1.0f, 0.0f, 1.0f, 300, 1500, 0, 0);
		// line2 instead grows in width from 0 about the pixel pivot x = 368, over 500 ms after
		// 1800 ms.
		scaleView(line2, 0.0f, 1.0f, 1.0f, 1.0f, 500, 1800, 368, 0);
		scaleView(line11, 1.0f, 1.0f, 0.0f, 1.0f, 300, 2500, 0, 0);
		scaleView(line12, 1.0f, 1.0f, 0.0f, 1.0f, 300, 2500, 0, 0);
		scaleView(line13, 1.0f, 1.0f, 0.0f, 1.0f, 300, 2500, 0, 0);
		scaleView(arrow11, 1.0f, 1.0f, 0.0f, 1.0f, 300, 2800, 0, 0);
		scaleView(arrow12, 1.0f, 1.0f, 0.0f, 1.0f, 300, 2800, 0, 0);
		scaleView(arrow13, 1.0f, 1.0f, 0.0f, 1.0f, 300, 2800, 0, 0);
		transFadeView(imgVwCell11, 0, 0, -20, 0, 3000, 500);
		transFadeView(txtVwCell11, 0, 0, -20, 0, 3000, 500);
		transFadeView(imgVwTissue12, 0, 0, -20, 0, 4500, 500);
		transFadeView(txtVwTissue12, 0, 0, -20, 0, 4500, 500);
		scaleView(line21, 1.0f, 1.0f, 0.0f, 1.0f, 300, 5000, 0, 0);
		scaleView(arrow21, 1.0f, 1.0f, 0.0f, 1.0f, 300, 5300, 0, 0);
		transFadeView(imgVwCell21, 0, 0, -20, 0, 6000, 500);
		transFadeView(txtVwCell21, 0, 0, -20, 0, 6000, 500);
		transFadeView(imgVwOrgan13, 0, 0, -20, 0, 8000, 500);
		transFadeView(txtVwOrgan13, 0, 0, -20, 0, 8000, 500);
		scaleView(line22, 1.0f, 1.0f, 0.0f, 1.0f, 300, 8500, 0, 0);
		scaleView(arrow22, 1.0f, 1.0f, 0.0f, 1.0f, 300, 8800, 0, 0);
		transFadeView(imgVwTissue22, 0, 0, -20, 0, 10000, 500);
		transFadeView(txtVwTissue22, 0, 0, -20, 0, 10000, 500);
		scaleView(line31, 1.0f, 1.0f, 0.0f, 1.0f, 300, 10700, 0, 0);
		scaleView(arrow31, 1.0f, 1.0f, 0.0f, 1.0f, 300, 11000, 0, 0);
		transFadeView(imgVwCell31, 0, 0, -20, 0, 11500, 500);
		transFadeView(txtVwCell31, 0, 0, -20, 0, 11500, 500);

	}

	/**
	 * Runs from the first clip's completion callback, so its delays count from the end of that
	 * clip. ostScreenLayout, hidden in declareParams, is shown here.
	 */
	private void animateOSTScreen() {
		/** * on screen appearance animation ** */
		fadeAnim = new AlphaAnimation(0.0f, 1.0f);
		fadeAnim.setDuration(800);
		fadeAnim.setStartOffset(1000);
		fadeAnim.setFillAfter(true);
		imgVwScreenBg.startAnimation(fadeAnim);
		ostScreenLayout.setVisibility(View.VISIBLE);
		// Both texts drop 60 pixels into place and fade in over 500 ms, starting 2000 ms after
		// this method runs.
		transFadeView(txtVwOst, 0, 0, -60, 0, 2000, 500);
		transFadeView(txtVwOstii, 0, 0, -60, 0, 2000, 500);
	}

	private void playAudio() {

		MediaPlayer.OnCompletionListener completionListener1 = new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// The main player is released before the second clip starts, and the second panel
				// is revealed alongside that clip.
				MediaHelper.releaseMainPlayer();
				MediaHelper.playAudio(mPlayerVoice2);
				animateOSTScreen();
			}
		};

		MediaHelper.playMusic(mPlayerVoice1, completionListener1);

	}

	private void clearScreen() {
		// Assigning the static field replaces any listener set by an earlier screen. On destroy it
		// cancels only the newest translate, fade and scale held in the fields; earlier ones are
		// no longer referenced there.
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
	 * Binds every view and hides the second panel and its background until animateOSTScreen. It
	 * loads one arrow bitmap into all six arrows and a separate bitmap into each cell, tissue and
	 * organ image, then names the two voice clips.
	 */
	private void declareParams() {

		imgScreenLayout = (RelativeLayout) findViewById(R.id.imgScreen);
		ostScreenLayout = (RelativeLayout) findViewById(R.id.ostScreen);
		ostScreenLayout.setVisibility(View.INVISIBLE);
		// text views
		txtVwOst = (TextView) findViewById(R.id.textViewOst);
		txtVwOstii = (TextView) findViewById(R.id.textViewOstii);
		txtVwOrg = (TextView) findViewById(R.id.textViewOrg);
		txtVwCell11 = (TextView) findViewById(R.id.textViewCell11);
		txtVwTissue12 = (TextView) findViewById(R.id.textViewTissue12);
		txtVwOrgan13 = (TextView) findViewById(R.id.textViewOrgan13);
		txtVwCell21 = (TextView) findViewById(R.id.textViewCell21);
		txtVwTissue22 = (TextView) findViewById(R.id.textViewTissue22);
		txtVwCell31 = (TextView) findViewById(R.id.textViewCell31);

		// lines
		line1 = (ImageView) findViewById(R.id.imageViewLine1);
		line2 = (ImageView) findViewById(R.id.imageViewLine2);
		line11 = (ImageView) findViewById(R.id.imageViewLine11);
		line12 = (ImageView) findViewById(R.id.imageViewLine12);
		line13 = (ImageView) findViewById(R.id.imageViewLine13);
		line21 = (ImageView) findViewById(R.id.imageViewLine21);
		line22 = (ImageView) findViewById(R.id.imageViewLine22);
		line31 = (ImageView) findViewById(R.id.imageViewLine31);

		// arrows
		arrow11 = (ImageView) findViewById(R.id.imageViewArrow11);
		arrow12 = (ImageView) findViewById(R.id.imageViewArrow12);
		arrow13 = (ImageView) findViewById(R.id.imageViewArrow13);
		arrow21 = (ImageView) findViewById(R.id.imageViewArrow21);
		arrow22 = (ImageView) findViewById(R.id.imageViewArrow22);
		arrow31 = (ImageView) findViewById(R.id.imageViewArrow31);
		arrow11.setImageBitmap(MediaHelper.loadImage("t1_03_11"));
		arrow12.setImageBitmap(MediaHelper.loadImage("t1_03_11"));
		arrow13.setImageBitmap(MediaHelper.loadImage("t1_03_11"));
		arrow21.setImageBitmap(MediaHelper.loadImage("t1_03_11"));
		arrow22.setImageBitmap(MediaHelper.loadImage("t1_03_11"));
		arrow31.setImageBitmap(MediaHelper.loadImage("t1_03_11"));
		// set images
		imgVwCell11 = (ImageView) findViewById(R.id.imageViewCell11);
		imgVwTissue12 = (ImageView) findViewById(R.id.imageViewTissue12);
		imgVwOrgan13 = (ImageView) findViewById(R.id.imageViewOrgan13);
		imgVwCell21 = (ImageView) findViewById(R.id.imageViewCell21);
		imgVwTissue22 = (ImageView) findViewById(R.id.imageViewTissue22);
		imgVwCell31 = (ImageView) findViewById(R.id.imageViewCell31);
		imgVwCell11.setImageBitmap(MediaHelper.loadImage("t1_03_05"));
		imgVwTissue12.setImageBitmap(MediaHelper.loadImage("t1_03_06"));
		imgVwOrgan13.setImageBitmap(MediaHelper.loadImage("t1_03_07"));
		imgVwCell21.setImageBitmap(MediaHelper.loadImage("t1_03_09"));
		imgVwTissue22.setImageBitmap(MediaHelper.loadImage("t1_03_10"));
		imgVwCell31.setImageBitmap(MediaHelper.loadImage("t1_03_08"));

		imgVwScreenBg = (ImageView) findViewById(R.id.imageViewScreenbg);
		imgVwScreenBg.setVisibility(View.INVISIBLE);

		mPlayerVoice1 = "cbse_g08_s02_l08_t01_f3_vo1_01";
		mPlayerVoice2 = "cbse_g08_s02_l08_t01_f3_vo2_01";
	}

	/**
	 * Scales between the given factors about a pivot given in pixels. Fill-after keeps the end
	 * state, so views scaled up from 0 stay drawn at full size.
	 */
	private void scaleView(View inView, float startXScale, float endXScale,
			float startYScale, float endYScale, int duration, int startOffset,
			int pivotX, int pivotY) {
		scaleAnim = new ScaleAnimation(startXScale, endXScale, startYScale,
				endYScale, pivotX, pivotY);
		scaleAnim.setDuration(duration);
		scaleAnim.setStartOffset(startOffset);
		scaleAnim.setFillAfter(true);
		inView.startAnimation(scaleAnim);
	}

	/**
	 * Translates in pixels from (startXTrans, startYTrans) to (endXTrans, endYTrans) while fading
	 * from 0 to full opacity, both over duration. The translation gets startOffset directly. The
	 * set comes from CommonHelper.setStartOffsetAndNewSet, called with the fade and startOffset;
	 * both animations are then added, and fill-after keeps the final position and opacity.
	 */
	private void transFadeView(View inView, int startXTrans, int endXTrans,
			int startYTrans, int endYTrans, int startOffset, int duration) {
		transAnim = new TranslateAnimation(startXTrans, endXTrans, startYTrans,
				endYTrans);
		transAnim.setDuration(duration);
		transAnim.setStartOffset(startOffset);
		fadeAnim = new AlphaAnimation(0.0f, 1.0f);
		fadeAnim.setDuration(duration);
		transFadeSet = CommonHelper
				.setStartOffsetAndNewSet(fadeAnim, startOffset, false);
		transFadeSet.addAnimation(transAnim);
		transFadeSet.addAnimation(fadeAnim);
		transFadeSet.setFillAfter(true);
		inView.startAnimation(transFadeSet);
	}
}
