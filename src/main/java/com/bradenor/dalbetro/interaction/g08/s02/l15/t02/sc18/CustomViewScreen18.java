/*
 * Builds one timed lesson screen. It inflates a layout, fades in the proton image at 6 s and the
 * electron image at 13 s, and at 18 s reveals a light streak that grows from its right edge and
 * then loops through three images. At the same time two voice-overs play back to back, and then a
 * spark sound replays each time it ends. The constructor sets the animation timing, the audio
 * chains through completion callbacks, and the destroy listener releases the player and disposes
 * the view.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t02.sc18;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;

import app.util2.MediaHelper;

public class CustomViewScreen18 extends MSView {

	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	public ImageView protons, electrons, lightStreak;
	/**
	 * Frame image names passed to MediaHelper.loadImage by doBlinking, in display order.
	 */
	public String[] lightStreakImg = { "t2_17_04", "t2_17_05", "t2_17_06" };
	/**
	 * Counter that playCracklingSound bumps on each completion of the spark sound.
	 */
	public int i = 0;

	public CustomViewScreen18(Context context) {
		super(context);
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l15_t02_sc18, null);

		addView(rootContainer);

		protons = (ImageView) rootContainer.findViewById(R.id.protons);
		electrons = (ImageView) rootContainer
				.findViewById(R.id.electrons);
		lightStreak = (ImageView) rootContainer
				.findViewById(R.id.lightStreak);

		// Each fade runs for 300 ms after its start offset, so the electrons reach full opacity at
		// 13.3 s.
		fade(protons, 0, 1f, 300, 6000);
		fade(electrons, 0, 1f, 300, 13000);

		postDelayed(new Runnable() {

			@Override
			public void run() {

				lightStreak.setVisibility(View.VISIBLE);
				// X scales from 0 to 1 with the pivot at 100% width and 0% height, so the streak
				// grows leftward from its right edge while its alpha goes from 0 to 1 over 150 ms.
				scaleFade(lightStreak, 0, 1, 1, 1, 1, 0, 0, 1, 150, 200);
				
				doBlinking(lightStreak, lightStreakImg);
			}
		}, 18000);

		MediaHelper.triggerRedraw();

		// vo1 plays first, its completion starts vo2, and the completion of vo2 starts the looping
		// spark sound.
		MediaHelper.playMusic("cbse_g08_s02_l15_t02_sc18_vo1",
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer paramAnonymousMediaPlayer) {

						MediaHelper.playMusic("cbse_g08_s02_l15_t02_sc18_vo2",
								new MediaPlayer.OnCompletionListener() {

									@Override
									public void onCompletion(
											MediaPlayer paramAnonymousMediaPlayer) {
										playCracklingSound("cbse_g08_s02_l15_electricity_spark");

									}
								});

					}
				});

		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				disposeAll();

			}
		});

		
	}

	private void doBlinking(View v, final String[] str) {
		final AnimationDrawable frame = new AnimationDrawable();
		for (int j = 0; j < str.length; j++) {

			final Drawable drawable = new BitmapDrawable(getResources(),
					MediaHelper.loadImage(str[j]));

			// Each frame shows for 150 ms, so the three images cycle every 450 ms until the
			// drawable is stopped.
			frame.addFrame(drawable, 150);

		}
		frame.setOneShot(false);

		v.setBackground(frame);

		frame.start();
	}

	private void playCracklingSound(final String audio2) {
		MediaHelper.playMusic(audio2,
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(
							MediaPlayer paramAnonymousMediaPlayer) {
						// i is incremented before the test, so i > 0 holds on every completion and
						// the spark sound restarts each time it ends.
						i++;
						if (i > 0) {
							playCracklingSound(audio2);
						}

					}
				});

	}

	public void fade(View view, int fromAlpha, float toAlpha, int duration,
			int delay) {
		// Drops any running or fill-after animation so the new fade starts cleanly from fromAlpha.
		view.clearAnimation();

		Animation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
		alphaAnimation.setStartOffset(delay);
		alphaAnimation.setDuration(duration);
		// Keeps the final alpha after the animation ends instead of snapping back to the view's
		// own alpha.
		alphaAnimation.setFillAfter(true);

		view.startAnimation(alphaAnimation);

	}

	public void scaleFade(View view, int fromX, int toX, int fromY, int toY,
			int pivotX, int pivotY, int fromAlpha,
			int toAlpha, int duration, int delay) {
		Animation scaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY,
				ScaleAnimation.RELATIVE_TO_SELF, pivotX,
				ScaleAnimation.RELATIVE_TO_SELF, pivotY);

		AlphaAnimation alphaAnim = new AlphaAnimation(fromAlpha, toAlpha);

		// true shares one interpolator across both children, and the duration set on the set is
		// pushed down to them.
		AnimationSet set = new AnimationSet(true);
		set.setDuration(duration);
		ViewHelper.addAlphaToSet(set, delay, true, alphaAnim);
		set.addAnimation(scaleAnimation);
		view.startAnimation(set);
	}
}
