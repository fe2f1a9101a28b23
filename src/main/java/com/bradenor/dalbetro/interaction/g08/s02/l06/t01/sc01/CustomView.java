/*
 * Runs an introductory screen as a timed chain in which narration and alpha fades alternate, each
 * finished step starting the next. The constructor binds and fills the views, starts the first
 * clip and fades in the fire image. The end handler in fadeInAnim then picks follow-ups from its
 * step code, and the completion handler in playMyAudio starts the second clip plus the water
 * fades. From the water text on, each fade pair triggers the next (earth, air, fire caption) until
 * the heading box slides up into view.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc01;

import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	private LayoutInflater mInflater;
	private RelativeLayout toptxtlayout;

	private ImageView fireimgview;
	private ImageView groupimgview;
	private ImageView airimgview;
	private ImageView waterimgview;
	private ImageView constfireimgview;
	private ImageView earthimgview;

	private TextView constairtxtview;
	private TextView constwatertxtview;
	private TextView constfiretxtview;
	private TextView constearthtxtview;
	private RelativeLayout rootContainer;

	public CustomView(Context c) {
		super(c);

		mInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l06_t01_sc01, null);
		addView(rootContainer);

		// Views must be bound before audio or fades start, since both handlers read the image and
		// text fields.
		loadContainer();
		playMyAudio(1, "cbse_g08_s02_l06_01_sc01_1a");

		// Step 1 fades the fire image in over 1000 ms after 100 ms. When it ends, the fire fades
		// out and the group image fades in, each after a 2000 ms delay.
		fadeInAnim(FADEIN_FIRE, fireimgview, 0, 1, 1000, 100);

		MediaHelper.triggerRedraw();

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/**
	 * Fades the view while moving it. TranslateAnimation takes from-X, to-X, from-Y, to-Y, so the
	 * step 6 call (1, 1, scaled 100, 0) keeps X fixed and slides the box up 100 scaled units into
	 * place. Its end listener does nothing, so the chain stops here.
	 */
	private void animSet(int stage, View view, int start, int end, int duration, int offset, float x1, float y1,
			float x2, float y2) {
		// Cancels any view animation still running on this view, so the new set replaces it
		// instead of overlapping it.
		view.clearAnimation();

		final AlphaAnimation alphaanim = new AlphaAnimation(start, end);
		alphaanim.setDuration(duration);
		alphaanim.setStartOffset(offset);
		alphaanim.setFillAfter(true); 

		final TranslateAnimation translateAnimation = new TranslateAnimation(x1, y1, x2, y2);
		translateAnimation.setDuration(duration);

		final AnimationSet animSetCNP = ViewHelper.createDelayedAnimationSet(translateAnimation, offset, true, true);
		CommonHelper.setFillAfterAndAddBoth(animSetCNP, true, alphaanim, translateAnimation);
		view.startAnimation(animSetCNP); 

		animSetCNP.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});
	}

	private void drawRoundcornerRect(View view, String color) {
		final GradientDrawable shape = new GradientDrawable();
		// parseColor throws IllegalArgumentException unless given a #RRGGBB or #AARRGGBB string,
		// and the radius of 8 is in pixels, not dp.
		shape.setColor(Color.parseColor(color));
		shape.setShape(GradientDrawable.RECTANGLE);
		shape.setCornerRadius(8);
		view.setBackground(shape);
	}

	// A non-negative step chains the next animation once this one ends.
	private void fadeInAnim(final int step, final View view, int start, int end, int duration, int offset) {
		// Clearing matters because the fire and group images are faded in and later faded out.
		// fillAfter holds the last alpha after each fade ends.
		view.clearAnimation();

		final AlphaAnimation alphaanim = new AlphaAnimation(start, end);
		alphaanim.setDuration(duration);
		alphaanim.setStartOffset(offset);
		alphaanim.setFillAfter(true); 
		view.startAnimation(alphaanim);

		alphaanim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Only codes 1, 3, 4, 5 and 6 start more work; code 2 and every negative code fall
				// through. Each pair started below has one negative code, so only its text view
				// continues. Example path: water text (3) starts earth text (4), which starts air
				// text (5), which starts the fire caption text (6), which slides the heading in.
				if (step == 1) {
					fadeInAnim(FADEOUT_FIRE, fireimgview, 1, 0, 1000, 2000);
					fadeInAnim(FADEIN_GROUPING, groupimgview, 0, 1, 1000, 2000);
				} else if (step == 2) {

				} else if (step == 3) {
					fadeInAnim(FADEIN_EARTH, earthimgview, 0, 1, 500, 500);
					fadeInAnim(FADEIN_CONSTEARTHTXT, constearthtxtview, 0, 1, 500, 500);

				} else if (step == 4) {
					fadeInAnim(FADEIN_AIR, airimgview, 0, 1, 500, 500);
					fadeInAnim(FADEIN_CONSTAIRTXT, constairtxtview, 0, 1, 500, 500);

				} else if (step == 5) {
					fadeInAnim(FADEIN_CONSTFIRE, constfireimgview, 0, 1, 500, 500);
					fadeInAnim(FADEIN_CONSTFIRETXT, constfiretxtview, 0, 1, 500, 500);

				} else if (step == 6) {

					animSet(101, toptxtlayout, 0, 1, 1000, 500, 1, 1, MkWidgetUtil.getDpAsPerResolutionX(100), 0);

				}
			}
		});
	}

	private void loadContainer() {

		// findViewById searches this view's children, so it finds these ids only because
		// rootContainer was added before this call.
		toptxtlayout = (RelativeLayout) findViewById(R.id.toptxtlayout);
		drawRoundcornerRect(toptxtlayout, "#5f3485");

		fireimgview = (ImageView) findViewById(R.id.fireimgview);
		Bitmap fireBitmap = MediaHelper.loadImage("t1_01_06");
		// Pictures are set as backgrounds rather than image sources, so each is drawn over its
		// view's full bounds.
		fireimgview.setBackground(new BitmapDrawable(getResources(), fireBitmap));
		groupimgview = (ImageView) findViewById(R.id.groupimgview);
		Bitmap groupBitmap = MediaHelper.loadJpgBitmap("t1_01_01");
		groupimgview.setBackground(new BitmapDrawable(getResources(), groupBitmap));
		airimgview = (ImageView) findViewById(R.id.constairimgview);
		Bitmap airBitmap = MediaHelper.loadImage("t1_01_02");
		airimgview.setBackground(new BitmapDrawable(getResources(), airBitmap));
		waterimgview = (ImageView) findViewById(R.id.constwaterimgview);
		Bitmap waterBitmap = MediaHelper.loadImage("t1_01_03");
		waterimgview.setBackground(new BitmapDrawable(getResources(), waterBitmap));
		constfireimgview = (ImageView) findViewById(R.id.constfireimgview);
		Bitmap firetitleBitmap = MediaHelper.loadImage("t1_01_05");
		constfireimgview.setBackground(new BitmapDrawable(getResources(), firetitleBitmap));
		earthimgview = (ImageView) findViewById(R.id.constearthimgview);
		Bitmap earthBitmap = MediaHelper.loadImage("t1_01_04");
		earthimgview.setBackground(new BitmapDrawable(getResources(), earthBitmap));

		constairtxtview = (TextView) findViewById(R.id.constairtxtview);
		constwatertxtview = (TextView) findViewById(R.id.constwatertxtview);
		constfiretxtview = (TextView) findViewById(R.id.constfiretxtview);
		constearthtxtview = (TextView) findViewById(R.id.constearthtxtview);

	}

	private void playMyAudio(final int stage, String patchName) {

		// Releasing the shared main player first stops any earlier clip before this one starts.
		MediaHelper.releaseMainPlayer();
		MediaHelper.playMusic(patchName, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// The finished player is released here. Stage 1 then queues clip 2 and swaps the
				// group image for water, while stage 2 ends with no further action.
				mp.release();
				if (stage == 1) {
					playMyAudio(2, "cbse_g08_s02_l06_01_sc01_1b");
					fadeInAnim(FADEOUT_GROUPING, groupimgview, 1, 0, 1000, 100);
					fadeInAnim(FADEIN_WATER, waterimgview, 0, 1, 1000, 100);
					fadeInAnim(FADEIN_CONSTWATERTXT, constwatertxtview, 0, 1, 1000, 100);
				}
			}
		});
	}

	/**
	 * Step codes passed to fadeInAnim: positive ones name a branch in its end handler, and
	 * negative ones match no branch, so that fade ends the sequence there.
	 */
	private static final int FADEIN_FIRE = 1;
	private static final int FADEOUT_FIRE = -2;
	private static final int FADEIN_GROUPING = 2;
	private static final int FADEOUT_GROUPING = -3;
	private static final int FADEIN_WATER = -3;
	private static final int FADEIN_EARTH = -4;
	private static final int FADEIN_AIR = -5;
	private static final int FADEIN_CONSTFIRE = -6;
	private static final int FADEIN_CONSTFIRETXT = 6;
	private static final int FADEIN_CONSTWATERTXT = 3;
	private static final int FADEIN_CONSTAIRTXT = 5;
	private static final int FADEIN_CONSTEARTHTXT = 4;
}
