/*
 * Plays a timed sequence over five stage images. Each stage grows by 40% around its centre and
 * shrinks back, one stage after another, and after the fifth the stages and caption fade out while
 * a final frame fades in. The caption fades in and slides up from the moment the first stage
 * finishes growing. Three voice-over tracks play back to back at the same time. The field i
 * carries the animation callback chain and currentTrack carries the audio completion chain, and
 * both only count up.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t01.sc02;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen2 extends RelativeLayout {

	private final RelativeLayout rootContainer;
	public Context context;
	public TextView text;
	public ImageView imgStage1, imgStage2, imgStage3, imgStage4, imgStage5,
			imgFrame2;
	/**
	 * Index of the stage whose animation is running. It is advanced in onAnimationEnd and equals
	 * imgArray.length once the chain is done.
	 */
	public int i = 0;
	public ImageView[] imgArray;
	public String[] audioFileIds = {
			"cbse_g08_s02_l09_t01_sc02_vo1",
			"cbse_g08_s02_l09_t01_sc02_vo2",
			"cbse_g08_s02_l09_t01_sc02_vo3"
	};
	/**
	 * Index into audioFileIds of the track that is playing. It reaches 3 after the last track
	 * ends, which stops playAudio from being called again.
	 */
	public int currentTrack = 0;

	/**
	 * Inflate the screen layout and add it to this view. Look up and populate
	 * the UI elements, then start the animations and the audio.
	 * 
	 * @param context
	 *            The context in which this view is created.
	 */

	public CustomViewScreen2(Context context) {
		super(context);

		this.context = context;

		// Inflate the main layout file for this screen type.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s02_l09_t01_sc02, null);

		// Add the main view to this container.
		addView(rootContainer);
		text = (TextView) rootContainer.findViewById(R.id.textView1);
		imgStage1 = (ImageView) rootContainer
				.findViewById(R.id.imageView1);
		imgStage2 = (ImageView) CommonHelper.setImageAndFindView("t1_02_05", imgStage1, rootContainer,
				R.id.imageView2);
		imgStage3 = (ImageView) CommonHelper.setImageAndFindView("t1_02_04", imgStage2, rootContainer,
				R.id.imageView3);
		imgStage4 = (ImageView) CommonHelper.setImageAndFindView("t1_02_03", imgStage3, rootContainer,
				R.id.imageView4);
		imgStage5 = (ImageView) CommonHelper.setImageAndFindView("t1_02_02", imgStage4, rootContainer,
				R.id.imageView5);
		imgFrame2 = (ImageView) findViewById(R.id.imgFrame2);

		imgStage5.setImageBitmap(MediaHelper.loadImage("t1_02_01"));
		imgFrame2.setImageBitmap(MediaHelper.loadImage("t1_02_06"));
		// Array order is the order in which AnimateImage runs the stages, with imgStage1 first.
		imgArray = new ImageView[5];
		imgArray[0] = imgStage1;
		imgArray[1] = imgStage2;
		imgArray[2] = imgStage3;
		imgArray[3] = imgStage4;
		imgArray[4] = imgStage5;

		MediaHelper.triggerRedraw();
		AnimateImage();
		TextAnimation();
		playAudio();

		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
			}
		};
	}

	@SuppressLint("NewApi")
	@TargetApi(11)
	private void AnimateImage() {
		// Each call runs one stage and schedules the next from its end callback, so stages play
		// strictly in turn. Once i reaches 5 the call does nothing.
		if (i < imgArray.length) {
			View imageView = imgArray[i];
			Animation a = new ScaleAnimation(1f, 1.4f, 1f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			a.setDuration(2000);
			// The first stage waits 2000 ms, so its grow ends at 4000 ms, the same delay
			// TextAnimation uses. Later stages start 500 ms after the previous grow ends; for
			// example, stage two grows from 4500 to 6500 ms.
			a.setStartOffset((i != 0 ? 500 : 2000));
			a.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@SuppressLint("NewApi")
				@TargetApi(11)
				@Override
				public void onAnimationEnd(Animation animation) {
					Animation animation1 = new ScaleAnimation(1.4f, 1f, 1.4f,
							1f, Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					animation1.setFillAfter(true);
					animation1.setDuration(2000);
					// The shrink runs on the stage that just grew, and only then is i advanced.
					// fillAfter holds it at normal size.
					imgArray[i++].startAnimation(animation1);
					// After the last stage, fade out the stages and the text and fade in the frame.
					if (i == imgArray.length) {
						// This loop's i is a local that shadows the field, so the field stays at
						// imgArray.length.
						for (int i = 0; i < imgArray.length; i++) {
							ObjectAnimator fadeOut = ObjectAnimator.ofFloat(
									imgArray[i], "alpha", 1f, 0f);
							fadeOut.setDuration(2000);
							fadeOut.start();
						}
						ObjectAnimator fadeOut = ObjectAnimator.ofFloat(text,
								"alpha", 1f, 0f);
						fadeOut.setDuration(2000);
						fadeOut.start();
						ObjectAnimator fadeIn = ObjectAnimator.ofFloat(
								imgFrame2, "alpha", 0f, 1f);
						// The frame starts appearing 800 ms into the 2000 ms fade-out of the
						// stages.
						fadeIn.setStartDelay(800);
						fadeIn.setDuration(2000);
						fadeIn.start();
					}

					// Starts the next stage, or, after the fifth, returns at once because i equals
					// imgArray.length.
					AnimateImage();
				}
			});
			imageView.startAnimation(a);
		}
	}

	@SuppressLint("NewApi")
	@TargetApi(11)
	private void TextAnimation() {
		ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(text, "alpha",
				0.0f, 1.0f);
		alphaAnimation.setStartDelay(4000);
		alphaAnimation.setDuration(500);
		alphaAnimation.start();

		AnimatorSet set1 = new AnimatorSet();
		// Moves the caption's Y from the value returned for 550 to that for 430, over the same
		// start delay as its fade-in.
		set1.play(ObjectAnimator
				.ofFloat(text, "Y", MkWidgetUtil.getDpAsPerResolutionX(550),
						MkWidgetUtil.getDpAsPerResolutionX(430)));
		set1.setDuration(2200);
		set1.setStartDelay(4000);
		set1.start();
	}

	private void playAudio() {
		MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.releaseMainPlayer();
				// Releases the finished player before the next track, so vo1, vo2 and vo3 play in
				// turn and then the chain ends.
				if (++currentTrack < audioFileIds.length)
					playAudio();
			}
		};
		MediaHelper.playMusic(audioFileIds[currentTrack], listener);
	}

	@Override
	public void onDetachedFromWindow() {
		// No cleanup is done here; the main player is released by the screen-destroy listener set
		// in the constructor.
		super.onDetachedFromWindow();
	}

}
