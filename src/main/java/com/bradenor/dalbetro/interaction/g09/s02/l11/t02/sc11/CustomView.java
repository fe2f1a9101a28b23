/*
 * Runs a timed reveal screen with narration. The constructor inflates a layout, looks up four
 * image/text pairs and an explanation panel, and starts the audio along with staggered fade-in
 * animations. loadContainer first hides every view. It then has each pair fade from transparent to
 * opaque while sliding up 100 pixels over 800 ms, with the pairs starting 1000, 2300, 3500 and
 * 4800 ms after setup and the panel at 11500 ms. A MediaHelper destroy callback tears the view
 * down and releases the main player when the screen goes away.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l11.t02.sc11;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	/**
	 * Root of the inflated layout; loadContainer's findViewById lookups reach its children only
	 * once it has been added to this view.
	 */
	public RelativeLayout rootContainer;
	public TextView textViewBowString, textViewHandcatapult, textViewRubber,
			textViewSpring;
	public ImageView imageViewBowString, imageViewHandcatapult, imageViewRubber,
			imageViewSpring;
	public RelativeLayout relativeLayoutExplanation;

	public CustomView(Context context) {
		super(context);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the root's own layout params are not applied here; the
		// view is attached by the addView below instead.
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g09_s02_l11_t02_sc06, null);
		addView(rootContainer);
		// Must follow addView: before that, findViewById cannot see the layout's children, so
		// every lookup would return null and the setAlpha calls would throw.
		loadContainer();

		// Runs when MediaHelper reports the screen is being destroyed: disposeAll first, then the
		// shared main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();

	}

	private void loadContainer() {
		imageViewBowString = (ImageView) findViewById(R.id.imageViewBowString);
		imageViewHandcatapult = (ImageView) findViewById(R.id.imageViewHandCatapult);
		imageViewRubber = (ImageView) findViewById(R.id.imageViewRubber);
		imageViewSpring = (ImageView) findViewById(R.id.imageViewSpring);
		textViewBowString = (TextView) findViewById(R.id.textViewBowString);
		textViewHandcatapult = (TextView) findViewById(R.id.textViewHandcatapult);
		textViewRubber = (TextView) findViewById(R.id.textViewRubber);
		textViewSpring = (TextView) findViewById(R.id.textViewSpring);
		relativeLayoutExplanation = (RelativeLayout) findViewById(R.id.relativeLayoutExplanation);

		// Zero alpha keeps each view invisible from the start, so none shows before its delayed
		// fade begins.
		imageViewBowString.setAlpha(0f);
		imageViewHandcatapult.setAlpha(0f);
		imageViewRubber.setAlpha(0f);
		imageViewSpring.setAlpha(0f);
		textViewBowString.setAlpha(0f);
		textViewHandcatapult.setAlpha(0f);
		textViewRubber.setAlpha(0f);
		textViewSpring.setAlpha(0f);
		relativeLayoutExplanation.setAlpha(0f);

		// For the bow-string pair, translationY goes 100 to 0 and alpha 0 to 1 over 800 ms after a
		// 1000 ms delay, so it is fully visible and in place at 1800 ms.
		animSet1(imageViewBowString, 0, 0, 100, 0, 0f, 1f, 800, 1000);
		animSet1(textViewBowString, 0, 0, 100, 0, 0f, 1f, 800, 1000);

		animSet1(imageViewHandcatapult, 0, 0, 100, 0, 0f, 1f, 800, 2300);
		animSet1(textViewHandcatapult, 0, 0, 100, 0, 0f, 1f, 800, 2300);

		animSet1(imageViewRubber, 0, 0, 100, 0, 0f, 1f, 800, 3500);
		animSet1(textViewRubber, 0, 0, 100, 0, 0f, 1f, 800, 3500);

		animSet1(imageViewSpring, 0, 0, 100, 0, 0f, 1f, 800, 4800);
		animSet1(textViewSpring, 0, 0, 100, 0, 0f, 1f, 800, 4800);

		// The explanation panel uses the same slide and fade but waits 11500 ms, well after the
		// last pair finishes at 5600 ms.
		animSet1(relativeLayoutExplanation, 0, 0, 100, 0, 0f, 1f, 800, 11500);

		// Starts the narration at the same moment the animations are scheduled, so every start
		// delay above counts from this point.
		playAudio("cbse_g09_s02_l11_2_2_1_1");

	}

	/**
	 * Like animSet1, except the vertical slide is its own ObjectAnimator with a
	 * BounceInterpolator, so the view settles at endY with a bounce. Both the alpha and
	 * translationY animators are started here directly.
	 */
	public void animSet(View target, int startX, int endX, int startY,
			int endY, float startAlpha, float endAlpha, int duration,
			int startDelay) {

		ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha",
				startAlpha, endAlpha);

		animator.setDuration(duration);
		animator.setStartDelay(startDelay);
		animator.start();

		ObjectAnimator animator1 = ObjectAnimator.ofFloat(target,
				"translationY", startY, endY);
		animator1.setDuration(duration);
		animator1.setStartDelay(startDelay);
		animator1.setInterpolator(new BounceInterpolator());

		animator1.start();

		ObjectAnimator animator2 = ViewHelper.animateFloatProperty(target,
				"translationX", new float[] { startX, endX }, duration,
				startDelay);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(animator, animator1, animator2);

	}

	/**
	 * Positions and alphas are int and float pairs. The ints are widened to floats as pixel
	 * offsets for translationX/Y, and all three animators share one duration and start delay. Only
	 * the alpha animator is started in this method.
	 */
	public void animSet1(View target, int startX, int endX, int startY,
			int endY, float startAlpha, float endAlpha, int duration,
			int startDelay) {

		ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha",
				startAlpha, endAlpha);

		animator.setDuration(duration);
		animator.setStartDelay(startDelay);
		animator.start();

		ObjectAnimator animator1 = ViewHelper.animateFloatProperty(target,
				"translationY", new float[] { startY, endY }, duration,
				startDelay);

		ObjectAnimator animator2 = ViewHelper.animateFloatProperty(target,
				"translationX", new float[] { startX, endX }, duration,
				startDelay);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(animator, animator1, animator2);

	}

	/**
	 * The completion listener is empty, so nothing follows once the clip finishes.
	 */
	public void playAudio(String resName) {
		MediaHelper.playMusic(resName, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
			}
		});
	}

}
