/*
 * Builds an animated slide from an inflated layout. The constructor collects fifteen text views
 * and eleven image views into arrays through parallel id tables, colors them or gives them
 * bitmaps, and schedules their animations and delayed runnables relative to construction. Two
 * audio clips play in sequence through playAudio and a shared flag, and after 14000 ms
 * highlightCircle starts a repeating fade chain across the three red circles. A MediaHelper
 * screen-destroy listener disposes the view, releases the main player and clears the looping
 * animations.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc17;

import app.helpers.ViewHelper;
import app.helpers.SpriteHelper;
import app.helpers.EditTextUtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	/**
	 * Index order follows textId: 0-2 white circles, 3-5 green circles, 6-8 text1 to text3, 9-11
	 * textLine1 to textLine3, 12-14 red circles. The coloring loops and the highlight chain rely
	 * on these ranges.
	 */
	public TextView[] text = new TextView[15];
	public int[] textId = new int[] { R.id.whiteCircle1, R.id.whiteCircle2,
			R.id.whiteCircle3, R.id.greenCircle1, R.id.greenCircle2,
			R.id.greenCircle3, R.id.text1, com.bradenor.dalbetro.cbse.g09.s02.R.id.text2, R.id.text3,
			R.id.textLine1, R.id.textLine2, R.id.textLine3,
			R.id.redCircle1, R.id.redCircle2, R.id.redCircle3, };
	public ViewAnimation viewAnimation = new ViewAnimation();
	public int i = 1;
	private RelativeLayout rootContainer, circle1, circle2, circle3,wickLayout;
	public ImageView image[] = new ImageView[11];
	/**
	 * Index order: 0 backCandle, 1 meltCandle, 2 flame, 3 matchStick, 4-6 arrows, 7-9 vapour, 10
	 * wick.
	 */
	public int imageId[] = new int[] { R.id.backCandle, R.id.meltCandle,
			R.id.flame, R.id.matchStick, R.id.arrow1, R.id.arrow2,
			R.id.arrow3, R.id.vapour1, R.id.vapour2, R.id.vapour3,R.id.wick 

	};
	/**
	 * Holds ten keys, one each for image[0] to image[9]. image[10] has no entry and gets a drawn
	 * background instead, so a new image id needs a key here or a matching change to the k < 10
	 * loop bound.
	 */
	public String drawableString[] = new String[] { "t1_17_02", "t1_17_03",
			"t1_17_04", "t1_17_06", "t1_17_05", "t1_17_05", "t1_17_05",
			"t1_17_01", "t1_17_01", "t1_17_01"

	};

	public CustomView(Context context) {
		super(context);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l06_t01_sc17, null);
		addView(rootContainer);

		((ScreenBrowseActivity) context).lessonPrefs.setMySwar(true);

		circle1 = (RelativeLayout) findViewById(R.id.Circle1);
		circle2 = (RelativeLayout) findViewById(R.id.Circle2);
		circle3 = (RelativeLayout) findViewById(R.id.Circle3);
		wickLayout = (RelativeLayout) findViewById(R.id.wickLayout);

		// Starts the first clip before the views are looked up; its completion callback chains
		// into the second clip.
		playAudio("cbse_g08_s02_l06_t01_f16a");
		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(textId[i]);
		}

		for (int j = 0; j < image.length; j++) {

			image[j] = (ImageView) findViewById(imageId[j]);
		}

		// Bound to 10, the length of drawableString, so image[10] is skipped here and styled
		// below.
		for (int k = 0; k < 10; k++) {

			image[k].setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage(drawableString[k])));
		}

		// Each cast assumes the layout gives the view a GradientDrawable background. The three
		// loops color indices 0-2, 3-5 and 12-14 and leave 6-11 as the layout defines them.
		for (int i = 0; i < 3; i++) {
			((GradientDrawable) text[i].getBackground())
					.setColor(Color.parseColor("#ffffff"));

		}
		 for (int i = 3; i < 6; i++) {
			((GradientDrawable) text[i].getBackground()).setColor(Color
					.parseColor("#befe01"));
		 }
		 for (int i = 12; i < 15; i++) {
		 ((GradientDrawable)
		 text[i].getBackground()).setColor(Color.parseColor("#ff6b2b"));
		 }

		// Both arguments are the same color, so the wick looks the same whether pressed or not.
		image[10].setBackground(convertColorIntoBitmap("#a9adaf", "#a9adaf"));
		viewAnimation.Trans(image[3],
				MkWidgetUtil.getDpAsPerResolutionX(-1000), 0, 0, 0, 1800, 400);

		viewAnimation.alphaanimation(image[1], 600, 0, 1, 1, 2400);
		viewAnimation.alphaanimation(circle1, 800, 0, 1, 1, 3000);
		viewAnimation.scaleObject(text[9], 0, 1, 1, 1, 0, 1, 600, 3800);

		viewAnimation.Trans(text[6],
				MkWidgetUtil.getDpAsPerResolutionX(-800), 0, 0, 0, 500, 2400);
		// Starts the three arrow loops 4600 ms after construction; the destroy listener clears
		// these same three views.
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				viewAnimation.transloop(
						image[4],
						0,
						0,
						MkWidgetUtil.getDpAsPerResolutionX(170),
						MkWidgetUtil.getDpAsPerResolutionX(-200), 2600, 0);
				viewAnimation.transloop(
						image[5],
						0,
						0,
						MkWidgetUtil.getDpAsPerResolutionX(100),
						MkWidgetUtil.getDpAsPerResolutionX(-180), 1900, 0);
				viewAnimation.transloop(
						image[6],
						0,
						0,
						MkWidgetUtil.getDpAsPerResolutionX(30),
						MkWidgetUtil.getDpAsPerResolutionX(-190), 1400, 0);
			}
		}, 4600);

		viewAnimation.alphaanimation(circle2, 800, 0, 1, 1, 5500);
		viewAnimation.scaleObject(text[10], 0, 1, 1, 1, 1, 0, 600, 6300);
		viewAnimation.Trans(text[7],
				800, 0, 0, 0, 500, 5000);
		
		// At 9000 ms the match stick animates again, while the flame and the three vapour images
		// start fading in at the same offset.
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				viewAnimation.Trans(image[3],
						0,
						-1000, 0, 0, 1000, 0);
				
			}
		}, 9000);
		
		viewAnimation.alphaanimation(image[2], 1000, 0, 1, 1, 9000);
		viewAnimation.alphaanimation(image[7], 1000, 0, 1, 1, 9000);
		viewAnimation.alphaanimation(image[8], 1000, 0, 1, 1, 9000);
		viewAnimation.alphaanimation(image[9], 1000, 0, 1, 1, 9000);

		viewAnimation.alphaanimation(circle3, 800, 0, 1, 1, 10500);
		viewAnimation.scaleObject(text[11], 0, 1, 1, 1, 1, 0, 600, 11300);
		viewAnimation.Trans(text[8],
				MkWidgetUtil.getDpAsPerResolutionX(800), 0, 0, 0, 500, 10000);

		// The red-circle highlight starts at 14000 ms with dur set to 1000.
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				highlightCircle(1000);
			}
		}, 14000);
		MediaHelper.setRightValue(2);
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();

				// The red circles and arrows carry the looping animations, so they are cleared,
				// and the circles are made fully transparent when the screen goes away.
				text[14].clearAnimation();
				text[13].clearAnimation();
				text[12].clearAnimation();
				image[4].clearAnimation();
				image[5].clearAnimation();
				image[6].clearAnimation();
				text[12].setAlpha(0);
				text[13].setAlpha(0);
				text[14].setAlpha(0);
			}
		});

		MediaHelper.triggerRedraw();

	}

	/**
	 * Returns a StateListDrawable whose state_pressed entry uses pressedColor and whose wildcard
	 * entry uses normalColor. Each GradientDrawable is built with a gradient, but setColor then
	 * switches it to a single solid color, so only the two color strings decide the fill. Among
	 * the entries added here, pressed comes before the wildcard because a StateListDrawable picks
	 * the first entry that matches. A malformed color string makes Color.parseColor throw.
	 */
	public StateListDrawable convertColorIntoBitmap(String pressedColor,
			String normalColor) {

		GradientDrawable shapeDrawable2 = new GradientDrawable(
				GradientDrawable.Orientation.TL_BR, new int[] {
						Color.BLUE,
						android.graphics.Color.rgb(255, 0, 0),
						Color.BLUE

				});
		ViewHelper.configureGradient(shapeDrawable2,
				GradientDrawable.RADIAL_GRADIENT, 140.0f, 0.f, .45f);
		shapeDrawable2.setColor(Color.parseColor(pressedColor));
		shapeDrawable2.setCornerRadii(new float[] { 16f, 16f, 16f, 16f, 16f,
				16f, 16f, 16f, 16f });

		GradientDrawable shapeDrawable3 = new GradientDrawable(
				GradientDrawable.Orientation.TL_BR, new int[] {
						Color.BLUE,
						android.graphics.Color.rgb(255, 0, 0),
						Color.BLUE

				});
		ViewHelper.configureGradient(shapeDrawable3,
				GradientDrawable.RADIAL_GRADIENT, 140.0f, 0.f, .45f);
		shapeDrawable3.setColor(Color.parseColor(normalColor));
		StateListDrawable shapeDrawable = EditTextUtil
				.createStateList(shapeDrawable3, new float[] { 16f,
						16f, 16f, 16f, 16f, 16f, 16f, 16f, 16f });
		shapeDrawable.addState(new int[] { android.R.attr.state_pressed },
				shapeDrawable2);

		shapeDrawable
				.addState(StateSet.WILD_CARD, shapeDrawable3);
		return shapeDrawable;
	}

	// Cycles a fade-in highlight over the three red circles, one after another
	public void highlightCircle(int dur) {
		// Traced with dur 1000: text[12] fades in over 400 ms. Its end starts anim_reverse1 on
		// text[12] and anim1 on text[13]. anim1's end starts anim_reverse1 on text[13] and
		// anim_reverse0 on text[14], which waits its 1000 ms offset and then runs 400 ms. That end
		// starts anim_reverse1 on text[14] and restarts anim0 on text[12]. One cycle takes about
		// 2200 ms, and the chain has no end condition of its own.
		final AlphaAnimation anim0 = new AlphaAnimation(0.0F, 1.0F);
		anim0.setDuration(400);
		anim0.setFillAfter(true);
		final AlphaAnimation anim_reverse0 = SpriteHelper.alphaAnimate(anim0,
				dur, 0, 1);
		// Duration, fill and offset are set after SpriteHelper.alphaAnimate returns, so these
		// values take effect whatever that call configured.
		anim_reverse0.setDuration(400);
		anim_reverse0.setFillAfter(true);
		anim_reverse0.setStartOffset(dur);

		final AlphaAnimation anim1 = new AlphaAnimation(0.0F, 1.0F);
		anim1.setDuration(400);
		anim1.setFillAfter(true);

		final AlphaAnimation anim_reverse1 = SpriteHelper.alphaAnimate(anim1,
				dur, 1, 0);
		anim_reverse1.setDuration(400);
		anim_reverse1.setFillAfter(true);

		anim0.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				text[12].startAnimation(anim_reverse1);
				text[13].startAnimation(anim1);
			}
		});

		anim1.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				text[13].startAnimation(anim_reverse1);
				text[14].startAnimation(anim_reverse0);
			}
		});

		anim_reverse0.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				text[14].startAnimation(anim_reverse1);
				text[12].startAnimation(anim0);
			}
		});

		text[12].setVisibility(View.VISIBLE);
		text[12].startAnimation(anim0);
	}

	/**
	 * Shared across playAudio calls: false until the first clip completes, then true, so the
	 * second clip's completion plays nothing more and each clip plays once, in order.
	 */
	public boolean first = false;

	public void playAudio(String audioName) {
		// playAudio recurses only through this callback, exactly once, with the second clip's
		// name.
		MediaHelper.playMusic(audioName, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// Play audio B
				if (!first) {
					first = true;
					String name = "cbse_g08_s02_l06_t01_f16b";
					playAudio(name);
				}

			}
		});

	}

}
