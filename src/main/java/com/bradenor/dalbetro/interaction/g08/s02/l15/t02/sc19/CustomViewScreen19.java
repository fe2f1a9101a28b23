/*
 * Drives a longer timed lesson screen in the same way. It inflates a layout, styles six boxes, and
 * schedules every animation from the constructor by start offset or postDelayed. A large box shows
 * at 5 s. At 11 s that box and the first light streak are hidden, the group slides left, and the
 * particle images fade in. Five arrows with their boxes then appear between 22 s and 40 s, and a
 * second streak starts blinking at 35 s. Three voice-overs play in order through completion
 * callbacks and end in a looping spark sound, and the destroy listener releases the player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t02.sc19;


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
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.StyleHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen19 extends MSView {

	private LayoutInflater mInflater;
	private RelativeLayout rootContainer, transLay;
	public ImageView protons, electrons, lightStreak, lightStreak1,
			lightStreakGlow;
	private RelativeLayout arrowBox;
	/**
	 * Filled in boxId order, so index 2 holds arrowBox4, index 3 holds arrowBox3, and index 5
	 * holds the big box that is animated first.
	 */
	public RelativeLayout[] arrowBoxes = new RelativeLayout[6];
	public int[] boxId = { R.id.arrowBox1, R.id.arrowBox2,
			R.id.arrowBox4, R.id.arrowBox3, R.id.arrowBox5,
			R.id.bigBox };
	/**
	 * Filled in arrowId order, so arrows[k] pairs with arrowBoxes[k] for k from 0 to 4.
	 */
	public ImageView[] arrows = new ImageView[5];
	public int[] arrowId = { R.id.arrow1, R.id.arrow2,
			R.id.arrow4, R.id.arrow3, R.id.arrow5 };
	public String[] lightStreakImg = { "t2_17_04", "t2_17_05", "t2_17_06" };
	public String[] audioName = { "cbse_g08_s02_l15_t02_sc19_vo1",
			"cbse_g08_s02_l15_t02_sc19_vo2", "cbse_g08_s02_l15_t02_sc19_vo3" };
	/**
	 * Shared index into audioName: playAudio advances it and playCracklingSound reads it.
	 */
	public int i = 0;

	public CustomViewScreen19(Context context) {
		super(context);
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l15_t02_sc19, null);

		addView(rootContainer);

		transLay = (RelativeLayout) rootContainer.findViewById(R.id.transLay);
		protons = (ImageView) rootContainer.findViewById(R.id.protons);
		electrons = (ImageView) rootContainer.findViewById(R.id.electrons);
		lightStreak = (ImageView) rootContainer
				.findViewById(R.id.lightStreak);
		lightStreak1 = (ImageView) rootContainer
				.findViewById(R.id.lightStreak1);
		arrowBox = (RelativeLayout) rootContainer
				.findViewById(R.id.arrowBox);
		lightStreakGlow = (ImageView) rootContainer
				.findViewById(R.id.lightStreakGlow);

		// The header has no increment, so the loop advances only through the helper's return value
		// and stops once that value reaches boxId.length.
		for (int i = 0; i < boxId.length;) {
			arrowBoxes[i] = (RelativeLayout) rootContainer
					.findViewById(boxId[i]);
			// returns the next index
			i = StyleHelper.setGradientBackgroundAndNextIndex("#EBEDF1", "#EBEDF1", 8.0F, arrowBoxes[i], i, 1);
		}
		for (int i = 0; i < arrows.length; i++) {
			arrows[i] = (ImageView) rootContainer.findViewById(arrowId[i]);

		}

		fade(arrowBoxes[5], 0, 1f, 300, 5000);
		postDelayed(new Runnable() {

			@Override
			public void run() {
				lightStreak.setVisibility(View.INVISIBLE);
				// The fill-after fade keeps an animation attached, and a view with an attached
				// animation can still be drawn, so it is cleared before hiding the box.
				arrowBoxes[5].clearAnimation();
				arrowBoxes[5].setVisibility(View.INVISIBLE);
				// Moves transLay left by 250 scaled units over 500 ms. Fill-after keeps it drawn
				// there, but a TranslateAnimation does not move the view's layout bounds.
				trans(transLay, 0, MkWidgetUtil.getDpAsPerResolutionX(-250), 0, 0, 500, 0);
				fade(protons, 0, 1f, 500, 0);
				fade(electrons, 0, 1f, 500, 0);
				fade(lightStreakGlow, 0, 1f, 500, 0);
				// Starts 500 ms after the other fades, once the slide has finished.
				fade(arrowBox, 0, 1f, 500, 500);
			}
		}, 11000);

		// Each arrow fades in while sliding down from 10 scaled units above its place over 300 ms,
		// alongside a 500 ms fade of its box at the same offset.
		transFade(arrows[0], 0, 1, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(-10),  
				0, 300, 22000);
		fade(arrowBoxes[0], 0, 1f, 500, 22000);

		transFade(arrows[1], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-10), 
				0, 300, 31000);
		fade(arrowBoxes[1], 0, 1f, 500, 31000);

		transFade(arrows[2], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-10),
				0, 300, 35000);
		fade(arrowBoxes[2], 0, 1f, 500, 35000);
		
		postDelayed(new Runnable() {

			@Override
			public void run() {
				scaleFade(lightStreak1, 0, 1, 1, 1, 1, 0, 0, 1, 150, 0);
				doBlinking(lightStreak1, lightStreakImg);
			}
		}, 35000);

		
		// arrows[3] is arrow3 and appears at 32 s, before arrows[2] at 35 s, so the reveal order
		// is not the index order.
		transFade(arrows[3], 0, 1, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(-10),  
				0, 300, 32000);
		fade(arrowBoxes[3], 0, 1f, 500, 32000);

		transFade(arrows[4], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-10),
				0, 300, 40000);
		fade(arrowBoxes[4], 0, 1f, 500, 40000);

		MediaHelper.triggerRedraw();
		// i is still 0 here, so playback starts with vo1.
		playAudio(audioName[i]);
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				disposeAll();

			}
		});
	}

	private void doBlinking(View v, final String[] str) {
		// Loops the three 150 ms frames as the view's background, a full cycle every 450 ms.
		final AnimationDrawable frame = new AnimationDrawable();
		for (int j = 0; j < str.length; j++) {

			final Drawable drawable = new BitmapDrawable(getResources(),
					MediaHelper.loadImage(str[j]));

			frame.addFrame(drawable, 150);

		}
		frame.setOneShot(false);

		v.setBackground(frame);

		frame.start();
	}

	private void playAudio(final String str) {

		MediaHelper.playMusic(str, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// Trace: when vo1 ends, i becomes 1 and vo2 plays. When vo2 ends, i becomes 2 and
				// vo3 plays. When vo3 ends, i becomes 3, fails the bound, and the spark sound
				// starts.
				i++;
				if (i < audioName.length) {
					playAudio(audioName[i]);
				} else {
					playCracklingSound("cbse_g08_s02_l15_electricity_spark");
				}

			}
		});
		
	}

	
	private void playCracklingSound(final String audio2) {
		MediaHelper.playMusic(audio2,
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(
							MediaPlayer paramAnonymousMediaPlayer) {
						// i stays at 3 once the voice-overs have finished, so this check passes
						// and the spark sound replays on each completion.
						if (i > 0) {
							playCracklingSound(audio2);
						}

					}
				});

	}

	public void fade(View view, int fromAlpha, float toAlpha, int duration,
			int delay) {
		// The view is made visible first because an alpha animation alone does not change
		// visibility, and a hidden view would not show the fade.
		view.setVisibility(View.VISIBLE);
		Animation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
		alphaAnimation.setStartOffset(delay);
		alphaAnimation.setDuration(duration);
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

		// Both children share one interpolator and take the set's duration.
		AnimationSet set = new AnimationSet(true);
		set.setDuration(duration);
		ViewHelper.addAlphaToSet(set, delay, true, alphaAnim);
		set.addAnimation(scaleAnimation);
		view.startAnimation(set);
	}

	public void trans(View view, int fromX, int toX, int fromY, int toY,
			int duration, int delay) {
		// Deltas are absolute pixels measured from the view's laid-out position.
		Animation trans = new TranslateAnimation(fromX, toX, fromY, toY);
		trans.setStartOffset(delay);
		trans.setDuration(duration);
		trans.setFillAfter(true);
		view.startAnimation(trans);
	}
	
	public void transFade(View view, float fadeFrom, float fadeTo, int transFromX,
			int transToX, int transFromY, int transToY, int duration, int delay) {

		TranslateAnimation trans = new TranslateAnimation(transFromX, transToX,
				transFromY, transToY);
		AnimationSet set = app.helpers.ViewHelper.combineAnimations(true,
				new AlphaAnimation(fadeFrom, fadeTo), trans);
		// The offset delays the whole set, so the alpha change and the translation begin together
		// after the delay.
		set.setStartOffset(delay);
		set.setDuration(duration);
		set.setFillAfter(true);
		view.startAnimation(set);
	}

}
