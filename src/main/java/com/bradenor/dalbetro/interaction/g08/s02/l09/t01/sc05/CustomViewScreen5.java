/*
 * Builds a narrated lesson screen that inflates a layout, loads two images and schedules its work
 * on a main-thread Handler. After 200 ms a chain of voice-over tracks starts. After 6000 ms the
 * first text fades down before the second text and the mother image fade in. A separate track and
 * its follow-up start playing straight from the constructor. A screen-destroy listener registered
 * with MediaHelper cancels the pending runnables and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t01.sc05;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen5 extends RelativeLayout {

	public Context context;
	/**
	 * Milliseconds used for every fade, so the text swap lands about 9000 ms after construction: a
	 * 6000 ms delay plus a 3000 ms fade.
	 */
	public int duration = 3000;
	public TextView text1, text2;
	public ImageView imgchild;
	public ImageView imgMother;
	public int i = 0;
	public Runnable btnThread, btnAudio;
	private final RelativeLayout rootContainer;

	public String[] audioFileIds = new String[] {
			"cbse_g08_s02_l09_t01_sc05_vo1",
			"cbse_g08_s02_l09_t01_sc05_vo2" };
	/**
	 * Index into audioFileIds; only playAudio's completion listener advances it.
	 */
	public int currentTrack = 0;


	@SuppressLint("NewApi")
	@TargetApi(11)
	public CustomViewScreen5(Context context) {
		super(context);
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent and then added to this view, so the findViewById calls below
		// reach its children through this layout.
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g08_s02_l09_t01_sc05, null);
		addView(rootContainer);


		text1 = (TextView) findViewById(R.id.textSc9);
		text2 = (TextView) findViewById(R.id.text2Sc9);
		imgchild = (ImageView) findViewById(R.id.imgChild);
		imgchild.setImageBitmap(MediaHelper.loadImage("t1_05_02"));
		imgMother = (ImageView) findViewById(R.id.imgMother);
		imgMother.setImageBitmap(MediaHelper.loadImage("t1_05_01"));
		// Replaces the mother image's XML layout params with a 511 by 546 size scaled through
		// MkWidgetUtil, centred in the parent.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				MkWidgetUtil.getDpAsPerResolutionX(511), MkWidgetUtil
						.getDpAsPerResolutionX(546));
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		imgMother.setLayoutParams(layoutParams);

		btnThread = new Runnable() {
			@Override
			public void run() {
				Animation();
			}
		};
		// handlerBtn is already set here, because field initializers run before the constructor
		// body even though the field is declared further down.
		handlerBtn.postDelayed(btnThread, 6000);
		MediaHelper.triggerRedraw();

		btnAudio = new Runnable() {
			@Override
			public void run() {
				playAudio();
			}
		};
		handlerBtn.postDelayed(btnAudio, 200);
		MediaHelper.playMusic("cbse_g08_s02_l09_t01_sc04_4a",
				new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mediaPlayer) {
						MediaHelper.releaseMainPlayer();
						MediaHelper.playAudio("cbse_g08_s02_l09_t01_sc04_4b");

					}
				});
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				// Removing the pending runnables means a screen destroyed within the first 6000 ms
				// never runs the animation, and one destroyed within 200 ms never starts the
				// voice-over chain.
				handlerBtn.removeCallbacks(btnThread);
				handlerBtn.removeCallbacks(btnAudio);
				handlerBtn = null;
				new Thread(btnThread).interrupt();
				new Thread(btnAudio).interrupt();
				btnThread = null;
				btnAudio = null;
			}
		});

	}

	@SuppressLint("NewApi")
	@TargetApi(11)
	private void Animation() {
		ObjectAnimator anim1 = ObjectAnimator.ofFloat(text1, "alpha", 1f, 0.2f);
		anim1.setDuration(duration);
		anim1.start();

		anim1.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator arg0) {

			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			@TargetApi(11)
			public void onAnimationEnd(Animator arg0) {

				// Runs only after text1 reaches 0.2 alpha; text1 is then hidden while text2 and
				// the mother image fade in together over the same duration.
				imgMother.setVisibility(View.VISIBLE);
				text1.setVisibility(View.GONE);
				text2.setVisibility(View.VISIBLE);
				ObjectAnimator animator = ObjectAnimator.ofFloat(text2, "alpha",
						0, 1);
				animator.setDuration(duration);
				animator.setStartDelay(-100);
				animator.start();

				ObjectAnimator animator3 = ObjectAnimator.ofFloat(imgMother,"alpha", 0, 1);
				animator3.setDuration(duration);
				animator3.setStartDelay(-100);
				animator3.start();

			}

			@Override
			public void onAnimationCancel(Animator arg0) {

			}
		});

	}
	public Handler handlerBtn = new Handler();

	// Plays the voice-over tracks one after another.
	private void playAudio() {

		MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				MediaHelper.releaseMainPlayer();
				// Trace: when track 0 ends the index becomes 1, and since 1 < 2 vo2 plays; when
				// that ends the index becomes 2 and the chain stops.
				currentTrack++;
				if (currentTrack < audioFileIds.length) {
					playAudio();
				}
			}
		};
		MediaHelper.playMusic(audioFileIds[currentTrack], listener);

	}

}
