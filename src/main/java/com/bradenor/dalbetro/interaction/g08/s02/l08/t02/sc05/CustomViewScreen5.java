/*
 * Animates a plant cell in two narrated phases. At construction, the cell image cross-fades to a
 * dull version and the cell wall replaces the vacuole from 1.5 s. Then the temperature, wind and
 * moisture icons pop out and their labels slide in between 8 s and about 11.6 s. When the first
 * clip completes, its listener starts the second clip and the second phase: the icons and wall
 * fade out, and the vacuole and its label return. A destroy listener releases audio and cancels
 * the animations held in the shared fields.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l08.t02.sc05;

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

import app.util2.MediaHelper;

public class CustomViewScreen5 extends RelativeLayout {

	public Context context;

	public ImageView cellDullImgVw;
	public ImageView cellImgVw;
	public ImageView cellWallImgVw;
	public ImageView vacouleImgVw;
	public ImageView windIcon;
	public ImageView moisIcon;
	public ImageView tempIcon;

	public String mPlayer1;
	public String mPlayer2;

	public TextView moisTxtVw;
	public TextView tempTxtVw;
	public TextView windTxtVw;
	public TextView vacTxtVw;

	private final RelativeLayout rootContainer;

	public Animation fadeOutAnim;
	public Animation fadeInAnim;
	public Animation transAnim;
	public AnimationSet transFadeSet;
	public AnimationSet positiveEffectSet;

	public CustomViewScreen5(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s02_l08_t02_sc05, null);
		this.addView(rootContainer);

		// Calling methods
		declareParams();
		crossFadeViews(cellImgVw, cellDullImgVw, 800, 1500);
		fadeView(vacouleImgVw, 800, 1500, 1, 0);
		fadeView(cellWallImgVw, 800, 1500, 0, 1);

		// Each label starts 750 ms after its icon, 250 ms after the icon's 500 ms pop ends:
		// temperature at 8 and 8.75 s, wind at 9.5 and 10.25 s, moisture at 10.5 and 11.25 s.
		animatePopOutEffect(windIcon, 9500, 58, 58);
		animatePopOutEffect(moisIcon, 10500, 58, 58);
		animatePopOutEffect(tempIcon, 8000, 58, 58);

		transFadeView(windTxtVw, -25, 0, 0, 0, 10250, 300);
		transFadeView(moisTxtVw, -25, 0, 0, 0, 11250, 300);
		transFadeView(tempTxtVw, 25, 0, 0, 0, 8750, 300);

		MediaHelper.triggerRedraw();

		playAudio();

		clearScreen();

	}

	private void declareParams() {

		cellDullImgVw = (ImageView) findViewById(R.id.imageViewCellDull);
		cellImgVw = (ImageView) findViewById(R.id.imageViewCell);
		cellWallImgVw = (ImageView) findViewById(R.id.imageViewCellWall);
		vacouleImgVw = (ImageView) findViewById(R.id.imageViewVacoule);
		windIcon = (ImageView) findViewById(R.id.imageViewWindIcon);
		moisIcon = (ImageView) findViewById(R.id.imageViewMoisIcon);
		tempIcon = (ImageView) findViewById(R.id.imageViewTempIcon);

		cellDullImgVw.setImageBitmap(MediaHelper.loadImage("t2_05_04"));
		cellImgVw.setImageBitmap(MediaHelper.loadImage("t2_05_10"));
		cellWallImgVw.setImageBitmap(MediaHelper.loadImage("t2_05_02"));
		vacouleImgVw.setImageBitmap(MediaHelper.loadImage("t2_05_05"));
		windIcon.setImageBitmap(MediaHelper.loadImage("t2_05_06"));
		moisIcon.setImageBitmap(MediaHelper.loadImage("t2_05_07"));
		tempIcon.setImageBitmap(MediaHelper.loadImage("t2_05_08"));

		windTxtVw = (TextView) findViewById(R.id.textViewWindTxt);
		moisTxtVw = (TextView) findViewById(R.id.textViewMoisTxt);
		tempTxtVw = (TextView) findViewById(R.id.textViewTempTxt);
		vacTxtVw = (TextView) findViewById(R.id.textViewVacTxt);
		// Stays hidden until the completion listener shows it in the second phase.
		vacTxtVw.setVisibility(View.INVISIBLE);

		mPlayer1 = "cbse_g08_s02_l08_t02_f5a";
		mPlayer2 = "cbse_g08_s02_l08_t02_f5b";

	}

	private void playAudio() {
		MediaPlayer.OnCompletionListener llistener = new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.releaseMainPlayer();

				MediaHelper.playAudio(mPlayer2);
				// Second phase: the icons fade out at once over 0.5 s and the wall over 0.8 s. The
				// vacuole fades back in at 1.5 s, and its label slides in from 50 px left at 2.5
				// s.
				fadeView(findViewById(R.id.iconsLayout), 500, 0, 1, 0);
				fadeView(cellWallImgVw, 800, 0, 1, 0);
				fadeView(vacouleImgVw, 800, 1500, 0, 1);

				transFadeView(vacTxtVw, -50, 0, 0, 0, 2500, 500);
				vacTxtVw.setVisibility(View.VISIBLE);

			}
		};

		MediaHelper.playMusic(mPlayer1, llistener);
	}

	private void clearScreen() {
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();

				// Only the latest animations stored in these fields are cancelled, since each
				// helper call replaces them. The constructor assigns all three before installing
				// this listener, so none is null here.
				fadeOutAnim.cancel();
				fadeInAnim.cancel();
				transAnim.cancel();
			}
		};
	}

	/**
	 * Unlike the sibling screen, the offsets here are raw pixels with no resolution scaling.
	 */
	private void transFadeView(View v, int fromX, int toX, int fromY, int toY,
			int startOffset, int duration) {

		// Animation translate
		transAnim = new TranslateAnimation(fromX, toX, fromY, toY);
		transAnim.setDuration(duration);
		transAnim.setStartOffset(startOffset);

		fadeInAnim = new AlphaAnimation(0, 1);
		fadeInAnim.setDuration(duration);

		transFadeSet = CommonHelper.setStartOffsetAndNewSet(fadeInAnim, startOffset, false);
		transFadeSet.addAnimation(transAnim);
		transFadeSet.addAnimation(fadeInAnim);

		v.startAnimation(transFadeSet);

	}

	/**
	 * Fill-after keeps the final alpha, so a view faded to 0 stays unseen even though its
	 * visibility is unchanged.
	 */
	private void fadeView(View v, int duration, int startOffset, int fRomapha,
			int apha) {

		// Animation fade
		fadeOutAnim = new AlphaAnimation(fRomapha, apha);
		fadeOutAnim.setDuration(duration);
		fadeOutAnim.setStartOffset(startOffset);
		fadeOutAnim.setFillAfter(true);
		v.startAnimation(fadeOutAnim);
	}

	/**
	 * Visibility switches at once; these fades have no fill-after, so visibility alone holds the
	 * end state after they stop.
	 */
	private void crossFadeViews(View view1, View view2, int duration,
			int startOffset) {
		// Animation 1 fade out
		fadeOutAnim = new AlphaAnimation(1, 0);
		fadeOutAnim.setDuration(duration);
		fadeOutAnim.setStartOffset(startOffset);
		view1.startAnimation(fadeOutAnim);
		view1.setVisibility(View.INVISIBLE);

		// Animation 2 fade In
		fadeInAnim = new AlphaAnimation(0, 1);
		fadeInAnim.setDuration(duration);
		fadeInAnim.setStartOffset(startOffset);
		view2.startAnimation(fadeInAnim);
		view2.setVisibility(View.VISIBLE);

	}

	/**
	 * The view grows from nothing to 1.2 times its size about pixel (px, py) over 500 ms. A second
	 * scale, from 1 to 0.85, starts at startOffset + 500 and lasts 250 ms. Scales in one set
	 * multiply, so the icon ends near 1.2 × 0.85 = 1.02 of full size.
	 */
	private void animatePopOutEffect(View v, int startOffset, int px, int py) {

		float pivotX = px;
		float pivotY = py;

		Animation scaleAnim = new ScaleAnimation(0f, 1.2f, 0f, 1.2f, pivotX,
				pivotY);
		scaleAnim.setDuration(500);
		scaleAnim.setStartOffset(startOffset);
		scaleAnim.setFillAfter(true);

		Animation scaleAnim1 = new ScaleAnimation(1f, .85f, 1f, .85f, pivotX,
				pivotY);
		scaleAnim1.setDuration(250);
		int offsetTime1 = startOffset + 500;

		positiveEffectSet = ViewHelper.createDelayedAnimationSet(scaleAnim1, offsetTime1, true, false);
		positiveEffectSet.addAnimation(scaleAnim);
		positiveEffectSet.addAnimation(scaleAnim1);
		v.startAnimation(positiveEffectSet);
	}
}
