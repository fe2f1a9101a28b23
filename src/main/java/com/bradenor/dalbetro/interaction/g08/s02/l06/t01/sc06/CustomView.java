/*
 * Plays an animated, narrated screen about a flame and its heat: the constructor inflates the
 * layout, binds and decorates its views in loadContainer, then starts the first narration clip and
 * the first fade. Each animation helper (fadeInAnim, animSet, zoomInOut) takes a step number, and
 * its end listener uses that number to start the next animation, so the whole sequence runs as a
 * chain of callbacks on the view fields that loadContainer fills. Negative steps, and step numbers
 * no listener matches, end a branch; when several views animate together only one carries a
 * positive step that continues the chain. The end of the first clip swaps the first flame panel
 * for the second and starts the second clip, and destroying the screen disposes the view and
 * releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc06;

import app.helpers.DrawHelper;
import app.helpers.ViewHelper;
import app.util2.MediaHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.text.Html;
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
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomView extends MSView {

	private LayoutInflater mInflater;
	/**
	 * Root of the inflated layout; it is added as this view's child so the findViewById calls in
	 * loadContainer can reach the inner views.
	 */
	private RelativeLayout rootContainer;

	/**
	 * ID
	 */
	private static final int FLIP_VERTICAL = 1;
	/**
	 * Flip type codes accepted by flip; any other value makes it return null.
	 */
	private static final int FLIP_HORIZONTAL = 2;

	/**
	 * Layouts
	 */
	private RelativeLayout ost2layout, candellayout, charcollayout, woodlayout, lamplayout, flametxtlayout,
			flameslayout1, flameslayout2;
	/**
	 * ImageView
	 */
	private ImageView oximgview1, oximgview2, leftovalimgview, rightovalimgview, flameimgview1, leftheatimgview1,
			leftheatimgview2, leftheatimgview3, leftheatimgview4, leftheatimgview5, rightheatimgview1, rightheatimgview2,
			rightheatimgview3, rightheatimgview4, rightheatimgview5, woodimgview, candelimgview, charcolimgview, lampimgview,
			leftlineimgview, rightlineimgview;

	/**
	 * TextView
	 */
	private TextView charcoltxtview, woodtxtview, flametxtview, flamebottxtview, candeltxtview, lamptxtview, glowtxtview,
			leftheattxtview, rightheattxtview;

	public CustomView(final Context context) {
		super(context);

		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l06_t01_sc06, null);
		this.addView(rootContainer);

		// Must run before any animation starts, because every step in the chain uses the view
		// fields it assigns.
		loadContainer();

		// Two chains start at once: the narration clip with step 1, whose completion switches
		// panels, and the flame image fade with step 1, which begins the fadeInAnim sequence.
		playMyAudio(1, "cbse_g08_s02_l06_01_sc06_6a");
		fadeInAnim(1, flameimgview1, 0, 1, 1000, 10);

		MediaHelper.triggerRedraw();
		// On screen destruction the view is disposed first and the shared main player is released
		// after.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/**
	 * Fades the view from prevAlpha to nextAlpha while moving it from (x1, y1) to (x2, y2),
	 * offsets in pixels from its laid-out place, both over durationAlpha ms after a delay of
	 * starting ms. On end, the step number picks the next animation; steps 103 and 110 start
	 * nothing more.
	 */
	private void animSet(final int step, final View view, int prevAlpha, int nextAlpha, int durationAlpha, int starting,
			float x1, float x2, float y1, float y2) {
		// Cancels any animation still on the view so the new one replaces it instead of
		// overlapping.
		view.clearAnimation();

		final AlphaAnimation animAlpha = new AlphaAnimation(prevAlpha, nextAlpha);
		animAlpha.setDuration(durationAlpha);
		animAlpha.setStartOffset(starting);
		animAlpha.setFillAfter(true);

		// Only the duration is set on the move; the starting delay is passed to
		// ViewHelper.createDelayedAnimationSet together with it.
		final TranslateAnimation animMove = new TranslateAnimation(x1, x2, y1, y2);
		animMove.setDuration(durationAlpha);

		final AnimationSet animSet = ViewHelper.createDelayedAnimationSet(animMove, starting, true, true);
		CommonHelper.setFillAfterAndAddBoth(animSet, true, animAlpha, animMove);

		view.startAnimation(animSet);
		// The listener is attached just after starting; this works because the animation only runs
		// on later frames.
		animSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// each step starts the next animation of the sequence
				if (step == 101) {
					// The five right heat rays fade in together; the centre ray waits 100 ms and
					// lasts 1000 ms, the others 500 ms, and only the last call, with step 6,
					// continues the chain.
					fadeInAnim(-6, rightheatimgview3, 0, 1, 1000, 100);
					fadeInAnim(-6, rightheatimgview2, 0, 1, 500, 10);
					fadeInAnim(-6, rightheatimgview4, 0, 1, 500, 10);
					fadeInAnim(-6, rightheatimgview1, 0, 1, 500, 10);
					fadeInAnim(6, rightheatimgview5, 0, 1, 500, 10);
				} else if (step == 102) {
					// Drops the flame caption panel from the getDpAsPerResolutionX(-100) offset
					// above its place down to it; step 103 ends this branch.
					animSet(103, flametxtlayout, 0, 1, 1000, 100, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-100), 0);
				} else {
					if (step == 103) {
						return;
					} else if (step == 104) {
						// The pivot getDpAsPerResolutionX(86) on both axes is about half of the
						// 173 used for the circle drawable's size, and each panel scales from 0 to
						// 1 on both axes over 500 ms around it.
						zoomInOut(1002, woodlayout, 0, 1, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(86),
								MkWidgetUtil.getDpAsPerResolutionX(86), 500, 0);
					} else if (step == 105) {
						zoomInOut(1003, lamplayout, 0, 1, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(86),
								MkWidgetUtil.getDpAsPerResolutionX(86), 500, 0);
					} else if (step == 106) {
						zoomInOut(1004, candellayout, 0, 1, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(86),
								MkWidgetUtil.getDpAsPerResolutionX(86), 500, 0);
					} else if (step == 107) {
						// After each fuel caption, lines and captions alternate: right line,
						// bottom flame text, left line, glow text, then the outline panel.
						fadeInAnim(8, rightlineimgview, 0, 1, 500, 100);
					} else if (step == 108) {
						fadeInAnim(9, leftlineimgview, 0, 1, 500, 100);
					} else if (step == 109) {
						// Final animation: the outline panel moves down into place with x held at
						// 1 pixel; step 110 matches no branch, so the sequence ends here.
						animSet(110, ost2layout, 0, 1, 1000, 500, 1, 1, MkWidgetUtil.getDpAsPerResolutionX(-100), 0);
					}
				}
			}
		});
	}

	/**
	 * Sets a GradientDrawable background coloured through DrawHelper.setShapeColor and sized by
	 * getDpAsPerResolutionX(173) on each side; used behind charcollayout, candellayout, woodlayout
	 * and lamplayout.
	 */
	private void drawCircle(View view) {
		GradientDrawable gradientDrawable = new GradientDrawable();
		DrawHelper.setShapeColor("#7e57c2", gradientDrawable, 1);
		gradientDrawable.setSize(MkWidgetUtil.getDpAsPerResolutionX(173), MkWidgetUtil.getDpAsPerResolutionX(173));
		view.setBackground(gradientDrawable);
	}

	/**
	 * Gives the view a solid rounded rectangle; color must be a string Color.parseColor accepts or
	 * it throws IllegalArgumentException, and the corner radius 8 is in raw pixels.
	 */
	private void drawRect(View view, String color) {
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setColor(Color.parseColor(color));
		gradientDrawable.setShape(GradientDrawable.RECTANGLE);
		gradientDrawable.setCornerRadius(8);
		view.setBackground(gradientDrawable);
	}

	/**
	 * Fades the view from prevAlpha to nextAlpha over duration ms; the parameter named fillAfter
	 * is the start delay in ms, and the end alpha is always kept. On end, steps 1 to 9 start the
	 * next animation; any other step, including the negatives given to views animated in parallel,
	 * stops.
	 */
	private void fadeInAnim(final int step, final View view, int prevAlpha, int nextAlpha, int duration, int fillAfter) {
		view.clearAnimation();

		final AlphaAnimation fadeIn = new AlphaAnimation(prevAlpha, nextAlpha);
		fadeIn.setDuration(duration);
		fadeIn.setStartOffset(fillAfter);
		fadeIn.setFillAfter(true);

		view.startAnimation(fadeIn);
		fadeIn.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (step == 1) {
					fadeInAnim(-2, oximgview1, 0, 1, 500, 10);
					fadeInAnim(2, oximgview2, 0, 1, 500, 10);
				} else if (step == 2) {
					fadeInAnim(3, leftovalimgview, 0, 1, 1000, 10);
				} else if (step == 3) {
					fadeInAnim(4, rightovalimgview, 0, 1, 1000, 10);
				} else if (step == 4) {
					// The five left rays fade in together after 100 ms; only leftheatimgview5,
					// with step 5, goes on to slide in the left heat caption.
					fadeInAnim(-5, leftheatimgview3, 0, 1, 500, 100);
					fadeInAnim(-5, leftheatimgview2, 0, 1, 500, 100);
					fadeInAnim(-5, leftheatimgview4, 0, 1, 500, 100);
					fadeInAnim(-5, leftheatimgview1, 0, 1, 500, 100);
					fadeInAnim(5, leftheatimgview5, 0, 1, 500, 100);
				} else if (step == 5) {
					// Slides the left caption in from the getDpAsPerResolutionX(30) offset to its
					// place with y held at 1 pixel; step 101 then fades in the right rays.
					animSet(101, leftheattxtview, 0, 1, 500, 10, MkWidgetUtil.getDpAsPerResolutionX(30), 0, 1, 1);
				} else if (step == 6) {
					// Mirror of step 5: the right caption comes in from the opposite side, and
					// step 102 then shows the flame caption panel.
					animSet(102, rightheattxtview, 0, 1, 500, 10, MkWidgetUtil.getDpAsPerResolutionX(-30), 0, 1, 1);
				} else if (step == 7) {
					// Step 7 comes from the flameslayout2 fade begun when the first clip ends;
					// each panel zoom is followed by its caption sliding up, which starts the next
					// zoom.
					zoomInOut(1001, charcollayout, 0, 1, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(86),
							MkWidgetUtil.getDpAsPerResolutionX(86), 500, 0);
				} else if (step == 8) {
					animSet(108, flamebottxtview, 0, 1, 500, 100, 1, 1, MkWidgetUtil.getDpAsPerResolutionX(30), 0);
				} else if (step == 9) {
					animSet(109, glowtxtview, 0, 1, 500, 100, 1, 1, MkWidgetUtil.getDpAsPerResolutionX(30), 0);
				} else {
					return;
				}
			}
		});

	}

	/**
	 * Returns a mirrored copy of src: FLIP_VERTICAL negates y, FLIP_HORIZONTAL negates x, and any
	 * other type returns null. Bitmap.createBitmap shifts the mirrored bounds back to the origin,
	 * so the copy keeps src's width and height; filtering is on.
	 */
	public static Bitmap flip(Bitmap src, int type) {

		Matrix matrix = new Matrix();

		if (type == FLIP_VERTICAL) {
			matrix.preScale(1.0f, -1.0f);
		} else if (type == FLIP_HORIZONTAL) {
			matrix.preScale(-1.0f, 1.0f);
		} else {
			return null;
		}

		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
	}

	/**
	 * loadcontainers
	 */
	private void loadContainer() {
		// ===============================================================
		// FLAME CONTAINER
		// ===============================================================

		flameslayout1 = (RelativeLayout) findViewById(R.id.flameslayout1);
		flametxtlayout = (RelativeLayout) findViewById(R.id.flametxtlayout);
		drawRect(flametxtlayout, "#5f3485");
		flametxtview = (TextView) findViewById(R.id.flametxtview);
		flametxtview.setText(Html.fromHtml("<b>Flame</b> - Zone of combustion of gaseous substances<br>with the "
				+ "evolution of heat and light"));

		// Bitmaps are fetched by name from MediaHelper.loadImage and set as BitmapDrawable
		// backgrounds, not as image content.
		Bitmap bmpT1S06I01 = MediaHelper.loadImage("t1_06_07");
		flameimgview1 = (ImageView) findViewById(R.id.flameimgview1);
		flameimgview1.setBackground(new BitmapDrawable(getResources(), bmpT1S06I01));

		oximgview1 = (ImageView) findViewById(R.id.oximgview1);
		oximgview1.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_06_05")));
		oximgview2 = (ImageView) findViewById(R.id.oximgview2);
		oximgview2.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_06_06")));

		leftovalimgview = (ImageView) findViewById(R.id.leftovalimgview);
		leftovalimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_06_03")));
		rightovalimgview = (ImageView) findViewById(R.id.rightovalimgview);
		rightovalimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_06_04")));

		// One ray bitmap serves all five left views; rotations 30, 15, 0, -15 and -30 degrees fan
		// them out, with view 3 the unrotated centre.
		Bitmap bmpT1S06I00 = MediaHelper.loadImage("t1_06_01");
		leftheatimgview1 = (ImageView) findViewById(R.id.leftheatimgview1);
		leftheatimgview1.setBackground(new BitmapDrawable(getResources(), bmpT1S06I00));
		leftheatimgview1.setRotation(30);
		leftheatimgview2 = (ImageView) findViewById(R.id.leftheatimgview2);
		leftheatimgview2.setBackground(new BitmapDrawable(getResources(), bmpT1S06I00));
		leftheatimgview2.setRotation(15);
		leftheatimgview3 = (ImageView) findViewById(R.id.leftheatimgview3);
		leftheatimgview3.setBackground(new BitmapDrawable(getResources(), bmpT1S06I00));
		leftheatimgview4 = (ImageView) findViewById(R.id.leftheatimgview4);
		leftheatimgview4.setBackground(new BitmapDrawable(getResources(), bmpT1S06I00));
		leftheatimgview4.setRotation(-15);
		leftheatimgview5 = (ImageView) findViewById(R.id.leftheatimgview5);
		leftheatimgview5.setBackground(new BitmapDrawable(getResources(), bmpT1S06I00));
		leftheatimgview5.setRotation(-30);

		leftheattxtview = (TextView) findViewById(R.id.leftheattxtview);

		// The right rays share one horizontally mirrored copy and take the opposite rotations, so
		// the two fans are mirror images.
		Bitmap bmpFlip = flip(bmpT1S06I00, FLIP_HORIZONTAL);
		rightheatimgview1 = (ImageView) findViewById(R.id.rightheatimgview1);
		rightheatimgview1.setBackground(new BitmapDrawable(getResources(), bmpFlip));
		rightheatimgview1.setRotation(-30);
		rightheatimgview2 = (ImageView) findViewById(R.id.rightheatimgview2);
		rightheatimgview2.setBackground(new BitmapDrawable(getResources(), bmpFlip));
		rightheatimgview2.setRotation(-15);
		rightheatimgview3 = (ImageView) findViewById(R.id.rightheatimgview3);
		rightheatimgview3.setBackground(new BitmapDrawable(getResources(), bmpFlip));
		rightheatimgview4 = (ImageView) findViewById(R.id.rightheatimgview4);
		rightheatimgview4.setBackground(new BitmapDrawable(getResources(), bmpFlip));
		rightheatimgview4.setRotation(15);
		rightheatimgview5 = (ImageView) findViewById(R.id.rightheatimgview5);
		rightheatimgview5.setBackground(new BitmapDrawable(getResources(), bmpFlip));
		rightheatimgview5.setRotation(30);

		rightheattxtview = (TextView) findViewById(R.id.rightheattxtview);

		// ===============================================================
		// OST-2 CONTAINER
		// ===============================================================

		flameslayout2 = (RelativeLayout) findViewById(R.id.flameslayout2);

		ost2layout = (RelativeLayout) findViewById(R.id.ost2layout);
		drawRect(ost2layout, "#5f3485");

		charcollayout = (RelativeLayout) findViewById(R.id.charcollayout);
		drawCircle(charcollayout);
		charcolimgview = (ImageView) findViewById(R.id.charcolimgview);
		charcolimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_06_11")));
		charcoltxtview = (TextView) findViewById(R.id.charcoltxtview);

		candellayout = (RelativeLayout) findViewById(R.id.candellayout);
		drawCircle(candellayout);
		candelimgview = (ImageView) findViewById(R.id.candelimgview);
		candelimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_06_10")));
		candeltxtview = (TextView) findViewById(R.id.candletxtview);

		woodlayout = (RelativeLayout) findViewById(R.id.woodlayout);
		drawCircle(woodlayout);
		woodimgview = (ImageView) findViewById(R.id.woodimgview);
		woodimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_06_08")));
		woodtxtview = (TextView) findViewById(R.id.woodtxtview);

		lamplayout = (RelativeLayout) findViewById(R.id.lamplayout);
		drawCircle(lamplayout);
		lampimgview = (ImageView) findViewById(R.id.lampimgview);
		lampimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_06_09")));
		lamptxtview = (TextView) findViewById(R.id.lamptxtview);

		leftlineimgview = (ImageView) findViewById(R.id.leftlineimgview);
		leftlineimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_06_12")));
		rightlineimgview = (ImageView) findViewById(R.id.rightlineimgview);
		rightlineimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_06_12")));

		glowtxtview = (TextView) findViewById(R.id.glowtxtview);

		flamebottxtview = (TextView) findViewById(R.id.flamebottxtview);

	}

	/**
	 * Releases the main player, then plays the named clip; on completion the finished MediaPlayer
	 * is released, and only step 1 chains on to the second clip.
	 */
	private void playMyAudio(final int step, final String audioname) {
		MediaHelper.releaseMainPlayer();
		MediaHelper.playMusic(audioname, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
				if (step == 1) {
					playMyAudio(2, "cbse_g08_s02_l06_01_sc06_6b");
					// Both fades wait 1000 ms and last 1000 ms, so the first flame panel fades out
					// as the second fades in; step -7 ends its branch while step 7 starts the
					// panel zooms.
					fadeInAnim(-7, flameslayout1, 1, 0, 1000, 1000);
					fadeInAnim(7, flameslayout2, 0, 1, 1000, 1000);
				}
			}
		});
	}

	/**
	 * Scales the view from (scaleFromX, scaleFromY) to (scaleToX, scaleToY) about the pivot
	 * (pivotPointX, pivotPointY) in pixels from its top-left; the parameter named fillAfter is the
	 * start delay, and the final scale is kept. Steps 1001 to 1004 each slide in the caption of
	 * the panel just zoomed; any other step stops.
	 */
	private void zoomInOut(final int step, View layout, float scaleFromX, float scaleToX, float scaleFromY, float scaleToY,
			float pivotPointX, float pivotPointY, long durationMillis, long fillAfter) {
		layout.clearAnimation();

		final ScaleAnimation scaleAnim = new ScaleAnimation(scaleFromX, scaleToX, scaleFromY, scaleToY, pivotPointX,
				pivotPointY);
		scaleAnim.setDuration(durationMillis);
		scaleAnim.setStartOffset(fillAfter);
		scaleAnim.setFillAfter(true);

		layout.startAnimation(scaleAnim);
		scaleAnim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (step == 1001) {
					animSet(104, charcoltxtview, 0, 1, 500, 100, 1, 1, MkWidgetUtil.getDpAsPerResolutionX(30), 0);
				} else if (step == 1002) {
					animSet(105, woodtxtview, 0, 1, 500, 100, 1, 1, MkWidgetUtil.getDpAsPerResolutionX(30), 0);
				} else if (step == 1003) {
					animSet(106, lamptxtview, 0, 1, 500, 100, 1, 1, MkWidgetUtil.getDpAsPerResolutionX(30), 0);
				} else if (step == 1004) {
					animSet(107, candeltxtview, 0, 1, 500, 100, 1, 1, MkWidgetUtil.getDpAsPerResolutionX(30), 0);
				} else {
					return;
				}
			}
		});
	}

}
