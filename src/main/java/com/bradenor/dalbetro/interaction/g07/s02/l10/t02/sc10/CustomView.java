/*
 * Builds an interactive breathing-system screen: a body picture with seven tappable hotspots
 * (nose, mouth, pharynx, trachea, lungs, ribs, diaphragm), each of which opens an explanatory
 * panel through a chain of timed animations. The constructor inflates the layout, loadContainer
 * binds views and images, and the hotspots stay disabled until the intro audio completes. onClick
 * swaps the highlighted organ image, hides what the previous organ showed and starts the new
 * panel; from then on each animation's end callback, keyed by an integer tag, starts the next step
 * in fadeInAnim, scaleViewX or moveViewX. runningImageButton and preExpandLayout carry the current
 * selection between taps, and the four upper organs share one panel and one text view.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l10.t02.sc10;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Acts as its own click listener: MakeAllButtonActive registers it on the seven top hotspot views,
 * and onClick tells them apart by view id.
 */
public class CustomView extends MSView implements View.OnClickListener {
	private Context context;
	/**
	 * preExpandLayout holds the panel now on screen. That is nasalexpandlayout for any of the four
	 * upper organs, or else the lungs, ribs or diaphragm panel. It is null before the first tap,
	 * which is how onClick knows to slide mainlayout aside.
	 */
	private RelativeLayout rootContainer, preExpandLayout;
	private RelativeLayout runningExpandLayout;
	/**
	 * Hotspot whose content is on screen, null until the first tap; the hide and restore helpers
	 * compare it by reference to pick which organ's pieces to undo.
	 */
	private ImageView runningImageButton;
	private ImageView preImagebutton;
	private ImageView nasalTopimageView;
	private ImageView nasalimageView;
	private ImageView mouthTopimageView;
	private ImageView mouthimageView;
	private ImageView pharynxTopimageView;
	private ImageView pharynximageView;
	private ImageView tracheaTopimageView;
	private ImageView tracheaimageView;
	private ImageView lungsTopimageView;
	private ImageView lungsimageView;
	private ImageView ribsTopimageView;
	private ImageView ribsimageView;
	private ImageView diaphragmTopimageView;
	private ImageView diaphragmimageView;
	private RelativeLayout nasalexpandlayout;
	/**
	 * One text view serves the nose, mouth, pharynx and trachea content; each flow sets its own
	 * string into it before sliding it in.
	 */
	private TextView nasalexpandtextView;
	private ImageView nasalArrowmageView1;
	private ImageView nasalArrowmageView2;
	private ImageView nasalArrowmageView3;
	private ImageView nasalArrowmageView4;
	private ImageView nasalArrowmageView5;
	private ImageView nasalArrowmageView6;
	private RelativeLayout ribsexpandlayout;
	/**
	 * Each organ has a non-active and an active drawable, loaded once in loadContainer and swapped
	 * by onClick and showPreviousButton.
	 */
	private BitmapDrawable nasalNonActiveImg, nasalActiveImg;
	private TextView ribsexpandtextView;
	private ImageView ribsExpandlineImgView1;
	private ImageView ribsExpandcircleImgView1;
	private ImageView ribsExpandlineImgView2;
	private ImageView ribsExpandcircleImgView2;
	private ImageView ribsExpandlineImgView3;
	private TextView ribsOsttextView;
	private BitmapDrawable mouthNonActiveImg, mouthActiveImg;
	private RelativeLayout lungsexpandlayout;
	private ImageView lungsExpandlineImgView1;
	private ImageView lungsExpandcircleImgView1;
	private ImageView lungsExpandlineImgView2;
	private ImageView lungsExpandcircleImgView2;
	private TextView lungsexpandtextView;
	private ImageView lungsExpandlineImgView3;
	private TextView lungsOsttextView;
	private BitmapDrawable pharynxNonActiveImg, pharynxActiveImg;
	private RelativeLayout diaphragmexpandlayout;
	private ImageView diaphragmExpandlineImgView1;
	private ImageView diaphragmExpandcircleImgView1;
	private TextView diaphragmexpandtextView;
	private TextView diaphragmOsttextView;
	private BitmapDrawable tracheaNonActiveImg, tracheaActiveImg;
	private RelativeLayout upperlayout;
	private ImageView pharynxExpandlineImgView;
	private ImageView pharynxExpandcircleImgView;
	private TextView pharynxexpandtextView;
	private ImageView tracheaExpandlineImgView;
	private ImageView tracheaExpandcircleImgView;
	private TextView tracheaexpandtextView;
	private BitmapDrawable lungsNonActiveImg, lungsActiveImg;
	private BitmapDrawable ribsNonActiveImg, ribsActiveImg;
	private BitmapDrawable diaphragmNonActiveImg, diaphragmActiveImg;
	/**
	 * Explanation texts shown at the end of each organ's animation chain; the nose text carries
	 * explicit line breaks.
	 */
	private final String nasalExpandOst = "The nose allows the air to enter and exit from the body. It\n"
			+ "consists of mucus, which filters the air entering the body and\n"
			+ "warms it up to an appropriate temperature.";
	private final String mouthExpandOst = "Air enters the body from the mouth cavity.";
	private final String pharynxExpandOst = "Pharynx is the muscular tube that carries the air down into the windpipe.";

	private final String tracheaExpandOst = "Trachea is the windpipe that takes air from the vocal cords to the lungs.";
	private final String lungsExpandOst = "Lungs are spongy, air-filled organs located on both sides of the chest cavity. Lungs perform the major function of transferring oxygen to the blood stream and the release of carbon dioxide into the air.";
	private ImageView mouthArrowmageView1;
	/**
	 * Slid left by the scaled 200 offset on the first tap to make room for the panels; moveViewX
	 * skips its alpha fade only for this view.
	 */
	private RelativeLayout mainlayout;
	private ImageView mouthArrowmageView2;
	private final String ribsExpandOst = "Rib cage surrounds the lungs from the sides and protects them. It is flexible and expands or contracts during the breathing process.";
	private final String diaphragmExpandOst = "The diaphragm controls breathing by contracting and relaxing. When the diaphragm contracts, oxygen is pulled into the lungs. When the diaphragm relaxes, carbon dioxide is pumped out of the lungs. It separates the chest cavity from the abdominal cavity.";

	/**
	 * Inflates the screen, binds its views and registers cleanup for when the host screen is
	 * destroyed.
	 */
	public CustomView(Context context) {
		super(context);
		this.context = context;

		LayoutInflater inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent means the root's layout_ attributes are not applied; the
		// root is then added with this view's default layout params.
		rootContainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g07_s02_l10_t03_sc01a, null);
		addView(rootContainer);
		// loadContainer must run after addView, because its findViewById calls search this view's
		// children.
		loadContainer();

		// On screen destroy, disposeAll runs first and the main player is released after it.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

		MediaHelper.triggerRedraw();

	}

	/**
	 * Gives every organ its non-active image, replacing the first images loadContainer set just
	 * before, and makes this view the click listener of each top hotspot. loadContainer disables
	 * the hotspots right after this call.
	 */
	private void MakeAllButtonActive() {
		nasalimageView.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("l10_t3_1a_8")));
		nasalTopimageView.setOnClickListener(this);
		mouthimageView.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("l10_t3_1a_11")));
		mouthTopimageView.setOnClickListener(this);
		pharynximageView.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("l10_t3_1a_14")));
		pharynxTopimageView.setOnClickListener(this);
		tracheaimageView.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("l10_t3_1a_16")));
		tracheaTopimageView.setOnClickListener(this);
		lungsimageView.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("l10_t3_1a_19")));
		lungsTopimageView.setOnClickListener(this);
		ribsimageView.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("l10_t3_1a_22")));
		ribsTopimageView.setOnClickListener(this);
		diaphragmimageView.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("l10_t3_1a_25")));
		diaphragmTopimageView.setOnClickListener(this);
	}

	/**
	 * Paints v with a filled oval and an outline lineWidth pixels wide; the oval stretches to the
	 * view's bounds, so a square view shows a circle.
	 */
	private void drawCircleWithOutline(View v, int color, int lineColor,
			int lineWidth) {
		GradientDrawable shape = new GradientDrawable();
		shape.setColor(color);
		shape.setShape(GradientDrawable.OVAL);
		shape.setStroke(lineWidth, lineColor);
		v.setBackground(shape);
	}

	/**
	 * Fades in the single diaphragm marker circle. Its tag 16 makes fadeInAnim grow the connecting
	 * line when it ends, and that line's tag 306 then brings in the label and text.
	 */
	private void expandDiaphragmExpandLayout() {
		fadeInAnim(16, diaphragmExpandcircleImgView1, 0, 1, 500, 0);

	}

	/**
	 * Fades in the two lung circles 500 ms apart. Only the second circle's tag 12 continues the
	 * chain, when it finishes at 1000 ms; tag -12 on the first circle has no follow-up.
	 */
	private void expandLungsExpandLayout() {
		fadeInAnim(-12, lungsExpandcircleImgView1, 0, 1, 500, 0);
		fadeInAnim(12, lungsExpandcircleImgView2, 0, 1, 500, 500);
	}

	/**
	 * Fades in two arrows 500 ms apart; the second ends at 1000 ms and its tag 4 puts the mouth
	 * text into the shared text view.
	 */
	private void expandMouthView() {
		fadeInAnim(-4, mouthArrowmageView1, 0, 1, 500, 0);
		fadeInAnim(4, mouthArrowmageView2, 0, 1, 500, 500);
	}

	/**
	 * Fades in the six nose arrows one after another at 500 ms steps. The first five carry tag -2,
	 * which ends without action. The sixth carries tag 3, so the nose text slides in when it
	 * finishes at 2500 + 500 = 3000 ms.
	 */
	private void expandNasalView() {
		fadeInAnim(-2, nasalArrowmageView1, 0, 1, 500, 0);
		fadeInAnim(-2, nasalArrowmageView2, 0, 1, 500, 500);
		fadeInAnim(-2, nasalArrowmageView3, 0, 1, 500, 1000);
		fadeInAnim(-2, nasalArrowmageView4, 0, 1, 500, 1500);
		fadeInAnim(-2, nasalArrowmageView5, 0, 1, 500, 2000);
		fadeInAnim(3, nasalArrowmageView6, 0, 1, 500, 2500);
	}

	/**
	 * Tag 6 on the circle makes its end grow the pharynx connector line.
	 */
	private void expandPharynxView() {
		fadeInAnim(6, pharynxExpandcircleImgView, 0, 1, 500, 0);

	}

	/**
	 * Same two-circle pattern as the lungs; tag 14 on the second circle continues the ribs chain
	 * at 1000 ms.
	 */
	private void expandRibsExpandLayout() {
		fadeInAnim(-14, ribsExpandcircleImgView1, 0, 1, 500, 0);
		fadeInAnim(14, ribsExpandcircleImgView2, 0, 1, 500, 500);

	}

	/**
	 * Tag 8 on the circle makes its end grow the trachea connector line.
	 */
	private void expandTracheaView() {
		fadeInAnim(8, tracheaExpandcircleImgView, 0, 1, 500, 0);
	}

	/**
	 * Runs a view alpha animation from fromAlpha to toAlpha over duration ms after startOffset ms,
	 * and when it ends starts the next step chosen by tag. Callers pass only 0 and 1 as alphas.
	 * Fill-after keeps the final alpha, so a faded-out view stays hidden until moveViewX or
	 * moveViewY clears its animation. A 1-to-1 call changes nothing visible and serves only as a
	 * timer for its tag. Tags 1 and 2, the negative tags and any value not matched below end with
	 * no follow-up.
	 */
	private void fadeInAnim(final int tag, View v, int fromAlpha, int toAlpha,
			int duration, int startOffset) {
		Animation fadeInAnimation;
		fadeInAnimation = new AlphaAnimation(fromAlpha, toAlpha);
		fadeInAnimation.setDuration(duration);
		fadeInAnimation.setStartOffset(startOffset);
		fadeInAnimation.setFillAfter(true);
		v.startAnimation(fadeInAnimation);
		fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (tag != 1 && tag != 2) {
					if (tag == 3) {
						nasalexpandtextView.setText(nasalExpandOst);
						// Sets the text, then fades it in while moving it up from the
						// resolution-scaled offset of 100 to its laid-out position over 500 ms.
						moveViewY(
								201,
								nasalexpandtextView,
								MkWidgetUtil.getDpAsPerResolutionX(100), 0, 500, 0);
					} else if (tag == 4) {
						nasalexpandtextView.setText(mouthExpandOst);
						moveViewY(
								202,
								nasalexpandtextView,
								MkWidgetUtil.getDpAsPerResolutionX(100), 0, 500, 0);
					} else {
						if (tag == 6) {
							// Grows the pharynx line from zero to full width, anchored at its left
							// edge; when the line is full, tag 301 brings in the label and text.
							scaleViewX(301, pharynxExpandlineImgView, 0, 1,
									200, 0, 0);
							return;
						}
						if (tag == 8) {
							scaleViewX(302, tracheaExpandlineImgView, 0, 1,
									200, 0, 0);
							return;
						}
						// Tags 101 to 104 come from onClick fading in, or holding, the shared
						// upper panel; once the panel is shown, the matching organ's arrows or
						// circle start.
						if (tag == 101) {
							showNextView(1);
							return;
						}
						if (tag == 102) {
							showNextView(2);
							return;
						}
						if (tag == 103) {
							showNextView(3);
							return;
						}
						if (tag == 104) {
							showNextView(4);
							return;
						}

						if (tag == 12) {
							// Both lines grow together under tag -302, which scaleViewX ends with
							// no follow-up. The third line fades in 200 ms later, and its tag 13
							// finishes the chain.
							scaleViewX(-302, lungsExpandlineImgView1, 0, 1,
									200, 0, 0);
							scaleViewX(-302, lungsExpandlineImgView2, 0, 1,
									200, 0, 0);
							fadeInAnim(13, lungsExpandlineImgView3, 0, 1, 200,
									200);
							return;
						}
						if (tag == 13) {
							// Slides the lungs label in from the right. It then moves the lungs
							// text up from offset 100 to -30, so the text settles slightly above
							// its laid-out position.
							moveViewX(
									-13,
									lungsexpandtextView,
									MkWidgetUtil.getDpAsPerResolutionX(40), 0, 200,
									0);

							lungsOsttextView.setText(lungsExpandOst);
							moveViewY(
									-204,
									lungsOsttextView,
									MkWidgetUtil.getDpAsPerResolutionX(100),
									MkWidgetUtil
											.getDpAsPerResolutionX(-30),
									500, 0);
							return;
						}
						// Tags 105 to 107 arrive when onClick has faded in a lower organ's panel,
						// and they start that panel's circles.
						if (tag == 105) {
							expandLungsExpandLayout();
							return;
						}
						if (tag == 106) {
							expandRibsExpandLayout();
							return;
						}
						// Same pattern as tag 12, here for the ribs panel, with tag 15 ending the
						// chain.
						if (tag == 14) {
							scaleViewX(-302, ribsExpandlineImgView1, 0, 1, 200,
									0, 0);
							scaleViewX(-302, ribsExpandlineImgView2, 0, 1, 200,
									0, 0);
							fadeInAnim(15, ribsExpandlineImgView3, 0, 1, 200,
									200);
							return;
						}
						if (tag == 15) {
							moveViewX(
									-13,
									ribsexpandtextView,
									MkWidgetUtil.getDpAsPerResolutionX(40), 0, 200,
									0);

							ribsOsttextView.setText(ribsExpandOst);
							moveViewY(
									-204,
									ribsOsttextView,
									MkWidgetUtil.getDpAsPerResolutionX(100),
									MkWidgetUtil
											.getDpAsPerResolutionX(-30),
									500, 0);
							return;
						}
						if (tag == 107) {
							expandDiaphragmExpandLayout();
							return;
						}
						// The diaphragm has only one line, so tag 306 in scaleViewX brings its
						// label and text directly.
						if (tag == 16) {
							scaleViewX(306, diaphragmExpandlineImgView1, 0, 1,
									200, 0, 0);
							return;
						}
					}
				}
			}
		});
	}

	/**
	 * Hides all diaphragm pieces at once with zero-length fades. Fill-after keeps them at alpha 0,
	 * so the panel starts empty the next time it opens.
	 */
	private void hideDiaphragmExpandLayout() {
		fadeInAnim(-5, diaphragmExpandcircleImgView1, 1, 0, 0, 0);
		fadeInAnim(-5, diaphragmExpandlineImgView1, 1, 0, 0, 0);
		fadeInAnim(-5, diaphragmexpandtextView, 1, 0, 0, 0);
		fadeInAnim(-5, diaphragmOsttextView, 1, 0, 0, 0);
	}

	/**
	 * Zero-length fades hide every lungs circle, line and text at once and leave them at alpha 0
	 * until the chain shows them again.
	 */
	private void hideLungsExpandLayout() {
		fadeInAnim(-5, lungsExpandcircleImgView1, 1, 0, 0, 0);
		fadeInAnim(-5, lungsExpandcircleImgView2, 1, 0, 0, 0);
		fadeInAnim(-5, lungsExpandlineImgView1, 1, 0, 0, 0);
		fadeInAnim(-5, lungsExpandlineImgView2, 1, 0, 0, 0);
		fadeInAnim(-5, lungsExpandlineImgView3, 1, 0, 0, 0);
		fadeInAnim(-5, lungsexpandtextView, 1, 0, 0, 0);
		fadeInAnim(-5, lungsOsttextView, 1, 0, 0, 0);
	}

	/**
	 * Fades out the mouth arrows and the shared text over 500 ms; tag -5 has no follow-up.
	 */
	private void hideMouthView() {
		fadeInAnim(-5, mouthArrowmageView1, 1, 0, 500, 0);
		fadeInAnim(-5, mouthArrowmageView2, 1, 0, 500, 0);
		fadeInAnim(-5, nasalexpandtextView, 1, 0, 500, 0);
	}

	/**
	 * The shared upper panel can hold any of four organs' content, so the running hotspot decides
	 * which hide routine undoes it. With a lower organ running, none of the branches applies.
	 */
	private void hideNasalExpandLayout() {
		if (runningImageButton == nasalTopimageView) {
			hideNasalView();
		} else if (runningImageButton == mouthTopimageView) {
			hideMouthView();
		} else if (runningImageButton == pharynxTopimageView) {
			hidePharynxView();
		} else if (runningImageButton == tracheaTopimageView) {
			hideTracheaView();
		}
	}

	/**
	 * Fades out all six arrows and the shared text together over 500 ms, so the next upper organ
	 * starts from an empty panel.
	 */
	private void hideNasalView() {
		fadeInAnim(-2, nasalArrowmageView1, 1, 0, 500, 0);
		fadeInAnim(-2, nasalArrowmageView2, 1, 0, 500, 0);
		fadeInAnim(-2, nasalArrowmageView3, 1, 0, 500, 0);
		fadeInAnim(-2, nasalArrowmageView4, 1, 0, 500, 0);
		fadeInAnim(-2, nasalArrowmageView5, 1, 0, 500, 0);
		fadeInAnim(-2, nasalArrowmageView6, 1, 0, 500, 0);
		fadeInAnim(-2, nasalexpandtextView, 1, 0, 500, 0);
	}

	/**
	 * Fades out the circle, line and label over 500 ms. Tag 7 on the shared text view, like the
	 * negative tags, has no follow-up.
	 */
	private void hidePharynxView() {
		fadeInAnim(-7, pharynxExpandcircleImgView, 1, 0, 500, 0);
		fadeInAnim(-7, pharynxExpandlineImgView, 1, 0, 500, 0);
		fadeInAnim(-7, pharynxexpandtextView, 1, 0, 500, 0);
		fadeInAnim(7, nasalexpandtextView, 1, 0, 500, 0);
	}

	/**
	 * Undoes a lower organ's panel contents, chosen by the running hotspot. The upper-organ
	 * branches of onClick call it, and it does nothing while an upper organ is running.
	 */
	private void hidePreLayout() {
		if (runningImageButton == lungsTopimageView) {
			hideLungsExpandLayout();
		} else if (runningImageButton == ribsTopimageView) {
			hideRibsExpandLayout();
		} else if (runningImageButton == diaphragmTopimageView) {
			hideDiaphragmExpandLayout();
		}
	}

	private void hideRibsExpandLayout() {
		fadeInAnim(-5, ribsExpandcircleImgView1, 1, 0, 0, 0);
		fadeInAnim(-5, ribsExpandcircleImgView2, 1, 0, 0, 0);
		fadeInAnim(-5, ribsExpandlineImgView1, 1, 0, 0, 0);
		fadeInAnim(-5, ribsExpandlineImgView2, 1, 0, 0, 0);
		fadeInAnim(-5, ribsExpandlineImgView3, 1, 0, 0, 0);
		fadeInAnim(-5, ribsexpandtextView, 1, 0, 0, 0);
		fadeInAnim(-5, ribsOsttextView, 1, 0, 0, 0);
	}

	/**
	 * Same fade-out as the pharynx for the trachea pieces; tags -9, -7 and 9 all end without a
	 * follow-up.
	 */
	private void hideTracheaView() {
		fadeInAnim(-9, tracheaExpandcircleImgView, 1, 0, 500, 0);
		fadeInAnim(-9, tracheaExpandlineImgView, 1, 0, 500, 0);
		fadeInAnim(-7, tracheaexpandtextView, 1, 0, 500, 0);
		fadeInAnim(9, nasalexpandtextView, 1, 0, 500, 0);
	}

	/**
	 * Binds every view, loads the body, organ and panel images, draws the marker circles and
	 * starts the intro audio. The active and non-active drawables are kept in fields so onClick
	 * and showPreviousButton reuse them, and panel images are set here so later taps only animate
	 * views.
	 */
	private void loadContainer() {

		View fullbodyimageView = findViewById(R.id.fullbodyimageView);

		fullbodyimageView.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("l10_t3_1a_1")));
		nasalNonActiveImg = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("l10_t3_1a_8"));
		nasalActiveImg = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("l10_t3_1a_9"));
		mouthNonActiveImg = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("l10_t3_1a_11"));
		mouthActiveImg = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("l10_t3_1a_12"));

		pharynxNonActiveImg = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("l10_t3_1a_14"));
		pharynxActiveImg = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("l10_t3_1a_15"));

		tracheaNonActiveImg = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("l10_t3_1a_16"));
		tracheaActiveImg = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("l10_t3_1a_18"));

		lungsNonActiveImg = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("l10_t3_1a_19"));
		lungsActiveImg = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("l10_t3_1a_21"));

		ribsNonActiveImg = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("l10_t3_1a_22"));
		ribsActiveImg = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("l10_t3_1a_24"));

		diaphragmNonActiveImg = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("l10_t3_1a_25"));
		diaphragmActiveImg = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("l10_t3_1a_27"));

		nasalTopimageView = (ImageView) findViewById(R.id.nasalTopimageView);
		mouthTopimageView = (ImageView) findViewById(R.id.mouthTopimageView);
		pharynxTopimageView = (ImageView) findViewById(R.id.pharynxTopimageView);
		tracheaTopimageView = (ImageView) findViewById(R.id.tracheaTopimageView);
		lungsTopimageView = (ImageView) findViewById(R.id.lungsTopimageView);
		ribsTopimageView = (ImageView) findViewById(R.id.ribsTopimageView);
		diaphragmTopimageView = (ImageView) findViewById(R.id.diaphragmTopimageView);

		nasalimageView = (ImageView) findViewById(R.id.nasalimageView);
		nasalimageView.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("l10_t3_1a_7")));

		mouthimageView = (ImageView) findViewById(R.id.mouthimageView);
		mouthimageView.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("l10_t3_1a_10")));

		pharynximageView = (ImageView) findViewById(R.id.pharynximageView);
		pharynximageView.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("l10_t3_1a_13")));

		tracheaimageView = (ImageView) findViewById(R.id.tracheaimageView);
		tracheaimageView.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("l10_t3_1a_17")));

		lungsimageView = (ImageView) findViewById(R.id.lungsimageView);
		lungsimageView.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("l10_t3_1a_20")));

		ribsimageView = (ImageView) findViewById(R.id.ribsimageView);
		ribsimageView.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("l10_t3_1a_23")));

		diaphragmimageView = (ImageView) findViewById(R.id.diaphragmimageView);
		diaphragmimageView.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("l10_t3_1a_26")));

		nasalexpandlayout = (RelativeLayout) findViewById(R.id.nasalexpandlayout);

		View nasalbodyimageView = findViewById(R.id.nasalbodyimageView);
		nasalbodyimageView.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("l10_t3_1a_4")));

		nasalexpandtextView = (TextView) findViewById(R.id.nasalexpandtextView);
		// One arrow drawable is shared by all eight nose and mouth arrows.
		BitmapDrawable nosearrowimg = new BitmapDrawable(getResources(),
				MediaHelper.loadImage("l10_t3_1a_5"));
		nasalArrowmageView1 = (ImageView) findViewById(R.id.nasalArrowmageView1);
		nasalArrowmageView1.setBackground(nosearrowimg);
		nasalArrowmageView2 = (ImageView) findViewById(R.id.nasalArrowmageView2);
		nasalArrowmageView2.setBackground(nosearrowimg);
		nasalArrowmageView3 = (ImageView) findViewById(R.id.nasalArrowmageView3);
		nasalArrowmageView3.setBackground(nosearrowimg);
		nasalArrowmageView4 = (ImageView) findViewById(R.id.nasalArrowmageView4);
		nasalArrowmageView4.setBackground(nosearrowimg);
		nasalArrowmageView5 = (ImageView) findViewById(R.id.nasalArrowmageView5);
		nasalArrowmageView5.setBackground(nosearrowimg);
		nasalArrowmageView6 = (ImageView) findViewById(R.id.nasalArrowmageView6);
		nasalArrowmageView6.setBackground(nosearrowimg);

		mouthArrowmageView1 = (ImageView) findViewById(R.id.mouthArrowmageView1);
		mouthArrowmageView1.setBackground(nosearrowimg);
		mouthArrowmageView2 = (ImageView) findViewById(R.id.mouthArrowmageView2);
		mouthArrowmageView2.setBackground(nosearrowimg);

		pharynxExpandlineImgView = (ImageView) findViewById(R.id.pharynxExpandlineImgView);

		pharynxExpandcircleImgView = (ImageView) findViewById(R.id.pharynxExpandcircleImgView);

		// Every marker circle uses the same fill and outline colours with a 2-pixel stroke.
		drawCircleWithOutline(pharynxExpandcircleImgView,
				Color.parseColor("#00aeef"), Color.parseColor("#2e3192"), 2);

		pharynxexpandtextView = (TextView) findViewById(R.id.pharynxexpandtextView);

		tracheaExpandlineImgView = (ImageView) findViewById(R.id.tracheaExpandlineImgView);

		tracheaExpandcircleImgView = (ImageView) findViewById(R.id.tracheaExpandcircleImgView);
		drawCircleWithOutline(tracheaExpandcircleImgView,
				Color.parseColor("#00aeef"), Color.parseColor("#2e3192"), 2);

		tracheaexpandtextView = (TextView) findViewById(R.id.tracheaexpandtextView);

		lungsexpandlayout = (RelativeLayout) findViewById(R.id.lungsexpandlayout);

		View lungsbodyimageView = findViewById(R.id.lungsbodyimageView);
		lungsbodyimageView.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("l10_t3_1a_3")));

		lungsExpandlineImgView1 = (ImageView) findViewById(R.id.lungsExpandlineImgView1);

		lungsExpandcircleImgView1 = (ImageView) findViewById(R.id.lungsExpandcircleImgView1);
		drawCircleWithOutline(lungsExpandcircleImgView1,
				Color.parseColor("#00aeef"), Color.parseColor("#2e3192"), 2);

		lungsexpandtextView = (TextView) findViewById(R.id.lungsexpandtextView);

		lungsExpandlineImgView2 = (ImageView) findViewById(R.id.lungsExpandlineImgView2);

		lungsExpandcircleImgView2 = (ImageView) findViewById(R.id.lungsExpandcircleImgView2);
		drawCircleWithOutline(lungsExpandcircleImgView2,
				Color.parseColor("#00aeef"), Color.parseColor("#2e3192"), 2);

		lungsExpandlineImgView3 = (ImageView) findViewById(R.id.lungsExpandlineImgView3);

		lungsOsttextView = (TextView) findViewById(R.id.lungsOsttextView);

		ribsexpandlayout = (RelativeLayout) findViewById(R.id.ribsexpandlayout);

		View ribsbodyimageView = findViewById(R.id.ribsbodyimageView);
		ribsbodyimageView.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("l10_t3_1a_6")));

		ribsExpandlineImgView1 = (ImageView) findViewById(R.id.ribsExpandlineImgView1);

		ribsExpandcircleImgView1 = (ImageView) findViewById(R.id.ribsExpandcircleImgView1);
		drawCircleWithOutline(ribsExpandcircleImgView1,
				Color.parseColor("#00aeef"), Color.parseColor("#2e3192"), 2);

		ribsexpandtextView = (TextView) findViewById(R.id.ribsexpandtextView);

		ribsExpandlineImgView2 = (ImageView) findViewById(R.id.ribsExpandlineImgView2);

		ribsExpandcircleImgView2 = (ImageView) findViewById(R.id.ribsExpandcircleImgView2);
		drawCircleWithOutline(ribsExpandcircleImgView2,
				Color.parseColor("#00aeef"), Color.parseColor("#2e3192"), 2);

		ribsExpandlineImgView3 = (ImageView) findViewById(R.id.ribsExpandlineImgView3);

		ribsOsttextView = (TextView) findViewById(R.id.ribsOsttextView);

		diaphragmexpandlayout = (RelativeLayout) findViewById(R.id.diaphragmexpandlayout);

		View diaphragmbodyimageView = findViewById(R.id.diaphragmbodyimageView);

		diaphragmbodyimageView.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("l10_t3_1a_2")));

		diaphragmExpandlineImgView1 = (ImageView) findViewById(R.id.diaphragmExpandlineImgView1);

		diaphragmExpandcircleImgView1 = (ImageView) findViewById(R.id.diaphragmExpandcircleImgView1);
		drawCircleWithOutline(diaphragmExpandcircleImgView1,
				Color.parseColor("#00aeef"), Color.parseColor("#2e3192"), 2);

		diaphragmexpandtextView = (TextView) findViewById(R.id.diaphragmexpandtextView);

		diaphragmOsttextView = (TextView) findViewById(R.id.diaphragmOsttextView);

		{
			// MakeAllButtonActive runs before the disables below, since it attaches the listeners
			// that the audio completion later lets fire.
			MakeAllButtonActive();
			// buttons stay disabled until the intro audio has finished
			nasalTopimageView.setEnabled(false);
			mouthTopimageView.setEnabled(false);
			pharynxTopimageView.setEnabled(false);
			tracheaTopimageView.setEnabled(false);
			lungsTopimageView.setEnabled(false);
			ribsTopimageView.setEnabled(false);
			diaphragmTopimageView.setEnabled(false);
			// mainlayout must be bound before any tap, because the first tap slides it.
			mainlayout = (RelativeLayout) findViewById(R.id.mainlayout);
			// The hotspots are re-enabled only in this completion callback of the intro clip.
			MediaHelper.playMusic("cbse_g07_s02_l10_t3_01a",
					new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							nasalTopimageView.setEnabled(true);
							mouthTopimageView.setEnabled(true);
							pharynxTopimageView.setEnabled(true);
							tracheaTopimageView.setEnabled(true);
							lungsTopimageView.setEnabled(true);
							ribsTopimageView.setEnabled(true);
							diaphragmTopimageView.setEnabled(true);

						}
					}

			);

		}
	}

	/**
	 * Slides v horizontally from startX to gotoX pixels of translation over duration ms after
	 * delay ms, fading it from alpha 0 to 1 at the same time unless v is mainlayout.
	 * clearAnimation first drops any filled-after alpha left by fadeInAnim, so a view hidden
	 * earlier becomes visible again through the property animations. The end handler acts only for
	 * tags 101 to 104, starting that upper organ's content; other tags end without a follow-up.
	 */
	private void moveViewX(final int tag, final View v, int startX, int gotoX,
			int duration, int delay) {
		v.clearAnimation();
		ObjectAnimator animX = ObjectAnimator.ofFloat(v, "translationX", startX,
				gotoX);
		animX.setDuration(duration);
		animX.setStartDelay(delay);
		animX.start();
		animX.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (tag == 101) {
					expandNasalView();
				} else if (tag == 102) {
					expandMouthView();
				} else if (tag == 103) {
					expandPharynxView();
				} else if (tag == 104) {
					expandTracheaView();
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
		// The set plays the translation together with the alpha fade for views other than
		// mainlayout, so mainlayout keeps its alpha while it slides.
		AnimatorSet set = new AnimatorSet();
		if (v != mainlayout) {
			Animator fadein = ViewHelper.animateFloatProperty(v, "alpha",
					new float[] { 0, 1 }, duration, delay);

			set.playTogether(fadein, animX

			);
		} else {
			set.playTogether(animX

			);
		}
		set.start();
		// Visibility is forced on because the animations change only alpha and translation, not
		// visibility.
		v.setVisibility(View.VISIBLE);

	}

	/**
	 * Fades v from alpha 0 to 1 while moving its translationY from startY to gotoY, both over
	 * duration ms after delay ms. The tag is not read and the end listener does nothing, so this
	 * call is always the last step of a chain.
	 */
	private void moveViewY(final int tag, final View v, int startY, int gotoY,
			int duration, int delay) {
		v.clearAnimation();
		ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", 0, 1);
		alpha.setDuration(duration);
		alpha.setStartDelay(delay);
		alpha.start();
		Animator animY = ViewHelper.animateFloatProperty(v, "translationY",
				new float[] { startY, gotoY }, duration, delay);

		animY.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {

			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
		AnimatorSet set = new AnimatorSet();

		set.playTogether(alpha, animY);
		set.start();
		v.setVisibility(View.VISIBLE);

	}

	/**
	 * Scales v horizontally from startX to gotoX times its width and keeps its height, over
	 * duration ms after startOffset ms. pivotValue is an absolute x pivot in pixels and the y
	 * pivot is 0, so with pivot 0 the line grows from its left edge. Fill-after keeps the full
	 * width. When it ends, tags 301, 302 and 306 bring in the pharynx, trachea or diaphragm label
	 * and text; other tags, such as -302, stop there.
	 */
	private void scaleViewX(final int tag, View v, int startX, int gotoX,
			int duration, int startOffset, int pivotValue) {
		Animation animationSet;
		animationSet = new ScaleAnimation(startX, gotoX, 1, 1, pivotValue, 0);
		animationSet.setDuration(duration);
		animationSet.setStartOffset(startOffset);
		animationSet.setFillAfter(true);
		v.startAnimation(animationSet);
		animationSet.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (tag == 301) {
					// The label slides in from the right while the shared text view takes the
					// pharynx text and slides up into place.
					moveViewX(-111, pharynxexpandtextView,
							MkWidgetUtil.getDpAsPerResolutionX(40), 0, 200, 0);
					nasalexpandtextView.setText(pharynxExpandOst);
					moveViewY(
							201,
							nasalexpandtextView,
							MkWidgetUtil.getDpAsPerResolutionX(100), 0, 500, 0);
				} else if (tag == 302) {
					moveViewX(-111, tracheaexpandtextView,
							MkWidgetUtil.getDpAsPerResolutionX(40), 0, 200, 0);
					nasalexpandtextView.setText(tracheaExpandOst);
					moveViewY(
							201,
							nasalexpandtextView,
							MkWidgetUtil.getDpAsPerResolutionX(100), 0, 500, 0);
				} else if (tag == 306) {
					// Unlike the pharynx and trachea, the diaphragm text goes to its own text view
					// inside the diaphragm panel.
					moveViewX(-111, diaphragmexpandtextView,
							MkWidgetUtil.getDpAsPerResolutionX(40), 0, 200, 0);
					diaphragmOsttextView.setText(diaphragmExpandOst);
					moveViewY(-201, diaphragmOsttextView,
							MkWidgetUtil.getDpAsPerResolutionX(100), 0, 500, 0);
					return;
				}
			}
		});
	}

	/**
	 * Maps 1 to 4 to the nose, mouth, pharynx and trachea content. fadeInAnim calls it for tags
	 * 101 to 104; any other value does nothing.
	 */
	private void showNextView(int tag) {
		if (tag == 1) {
			expandNasalView();
		} else if (tag == 2) {
			expandMouthView();
		} else if (tag == 3) {
			expandPharynxView();
		} else if (tag == 4) {
			expandTracheaView();
		}
	}

	/**
	 * Restores the non-active image of the running hotspot's organ. onClick calls it before it
	 * updates runningImageButton, so it always reverts the organ being left.
	 */
	private void showPreviousButton() {
		if (runningImageButton == nasalTopimageView) {
			nasalimageView.setBackground(nasalNonActiveImg);
		} else if (runningImageButton == mouthTopimageView) {
			mouthimageView.setBackground(mouthNonActiveImg);
		} else if (runningImageButton == pharynxTopimageView) {
			pharynximageView.setBackground(pharynxNonActiveImg);
		} else if (runningImageButton == tracheaTopimageView) {
			tracheaimageView.setBackground(tracheaNonActiveImg);
		} else if (runningImageButton == lungsTopimageView) {
			lungsimageView.setBackground(lungsNonActiveImg);
		} else if (runningImageButton == ribsTopimageView) {
			ribsimageView.setBackground(ribsNonActiveImg);
		} else if (runningImageButton == diaphragmTopimageView) {
			diaphragmimageView.setBackground(diaphragmNonActiveImg);
		}
	}

	/**
	 * Handles a tap on one of the seven hotspots; a tap on the running hotspot does nothing.
	 * Otherwise the old organ image is reverted, the new one highlighted and the old content
	 * hidden, and the first tap also slides mainlayout left. Upper organs share nasalexpandlayout,
	 * so switching among them keeps the panel and only swaps its contents, while switching to or
	 * from a lower organ fades whole panels. runningImageButton and preExpandLayout are updated
	 * last, because the hide helpers read the old values.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.nasalTopimageView: {

			if (runningImageButton != nasalTopimageView) {
				if (runningImageButton != null) {
					showPreviousButton();
				}
				nasalimageView.setBackground(nasalActiveImg);
				// Only a lower organ's panel has to go: its contents are hidden now and the panel
				// itself fades out over 500 ms starting at 500 ms. If the shared panel is already
				// showing, it stays.
				if ((preExpandLayout != null)
						&& (preExpandLayout != nasalexpandlayout)) {
					hidePreLayout();
					fadeInAnim(-2, preExpandLayout, 1, 0, 500, 500);
				} else if (preExpandLayout == null) {
					moveViewX(-101, mainlayout, 0,
							MkWidgetUtil.getDpAsPerResolutionX(-200), 1000, 10);
				}
				// Coming from another upper organ, the panel is already visible, so its old
				// content is hidden and a 600 ms fade from 1 to 1 acts as a timer. The nose arrows
				// then start 100 ms after the 500 ms hide ends. From nothing or a lower organ, the
				// panel fades in over 500 ms after 1000 ms, and tag 101 starts the arrows at 1500
				// ms.
				if ((runningImageButton == mouthTopimageView)
						|| (runningImageButton == pharynxTopimageView)
						|| (runningImageButton == tracheaTopimageView)) {
					if (runningImageButton == mouthTopimageView) {
						hideMouthView();
					} else if (runningImageButton == pharynxTopimageView) {
						hidePharynxView();
					} else if (runningImageButton == tracheaTopimageView) {
						hideTracheaView();
					}
					fadeInAnim(101, nasalexpandlayout, 1, 1, 600, 0);
				} else {
					fadeInAnim(101, nasalexpandlayout, 0, 1, 500, 1000);
				}
				runningImageButton = nasalTopimageView;
				preExpandLayout = nasalexpandlayout;
			}
		}
			break;
		// Same flow as the nose case with tag 102. Coming from the nose, the mouth arrows start at
		// 600 ms, and the mouth text follows when the second arrow ends at 1600 ms.
		case R.id.mouthTopimageView: {
			if (runningImageButton != mouthTopimageView) {
				if (runningImageButton != null) {
					showPreviousButton();
				}
				mouthimageView.setBackground(mouthActiveImg);
				if ((preExpandLayout != null)
						&& (preExpandLayout != nasalexpandlayout)) {
					hidePreLayout();
					fadeInAnim(-2, preExpandLayout, 1, 0, 500, 500);
				} else if (preExpandLayout == null) {
					moveViewX(-102, mainlayout, 0,
							MkWidgetUtil.getDpAsPerResolutionX(-200), 1000, 10);
				}
				if ((runningImageButton == nasalTopimageView)
						|| (runningImageButton == pharynxTopimageView)
						|| (runningImageButton == tracheaTopimageView)) {
					if (runningImageButton == nasalTopimageView) {
						hideNasalView();
					} else if (runningImageButton == pharynxTopimageView) {
						hidePharynxView();
					} else if (runningImageButton == tracheaTopimageView) {
						hideTracheaView();
					}
					fadeInAnim(102, nasalexpandlayout, 1, 1, 600, 0);
				} else {
					fadeInAnim(102, nasalexpandlayout, 0, 1, 500, 1000);
				}
				runningImageButton = mouthTopimageView;
				preExpandLayout = nasalexpandlayout;
			}

		}
			break;
		// Same flow with tag 103; the pharynx chain runs circle, line (tags 6 then 301), then
		// label and text.
		case R.id.pharynxTopimageView: {
			if (runningImageButton != pharynxTopimageView) {
				if (runningImageButton != null) {
					showPreviousButton();
				}
				pharynximageView.setBackground(pharynxActiveImg);
				if ((preExpandLayout != null)
						&& (preExpandLayout != nasalexpandlayout)) {
					hidePreLayout();
					fadeInAnim(-2, preExpandLayout, 1, 0, 500, 500);
				} else if (preExpandLayout == null) {
					moveViewX(-103, mainlayout, 0,
							MkWidgetUtil.getDpAsPerResolutionX(-200), 1000, 10);
				}
				if ((runningImageButton == nasalTopimageView)
						|| (runningImageButton == mouthTopimageView)
						|| (runningImageButton == tracheaTopimageView)) {
					if (runningImageButton == nasalTopimageView) {
						hideNasalView();
					} else if (runningImageButton == mouthTopimageView) {
						hideMouthView();
					} else if (runningImageButton == tracheaTopimageView) {
						hideTracheaView();
					}
					fadeInAnim(103, nasalexpandlayout, 1, 1, 600, 0);
				} else {
					fadeInAnim(103, nasalexpandlayout, 0, 1, 500, 1000);
				}
				runningImageButton = pharynxTopimageView;
				preExpandLayout = nasalexpandlayout;
			}
		}
			break;
		// Same flow with tag 104, running the trachea chain of circle, line (tags 8 then 302),
		// then label and text.
		case R.id.tracheaTopimageView: {
			if (runningImageButton != tracheaTopimageView) {
				if (runningImageButton != null) {
					showPreviousButton();
				}
				tracheaimageView.setBackground(tracheaActiveImg);
				if ((preExpandLayout != null)
						&& (preExpandLayout != nasalexpandlayout)) {
					hidePreLayout();
					fadeInAnim(-2, preExpandLayout, 1, 0, 500, 500);
				} else if (preExpandLayout == null) {
					moveViewX(-104, mainlayout, 0,
							MkWidgetUtil.getDpAsPerResolutionX(-200), 1000, 10);
				}
				if ((runningImageButton == nasalTopimageView)
						|| (runningImageButton == pharynxTopimageView)
						|| (runningImageButton == mouthTopimageView)) {
					if (runningImageButton == nasalTopimageView) {
						hideNasalView();
					} else if (runningImageButton == pharynxTopimageView) {
						hidePharynxView();
					} else if (runningImageButton == mouthTopimageView) {
						hideMouthView();
					}
					fadeInAnim(104, nasalexpandlayout, 1, 1, 600, 0);
				} else {
					fadeInAnim(104, nasalexpandlayout, 0, 1, 500, 1000);
				}
				runningImageButton = tracheaTopimageView;
				preExpandLayout = nasalexpandlayout;
			}
		}
			break;
		// Each lower organ owns its panel. When a panel is showing, its content is hidden and the
		// old panel fades out while the lungs panel fades in over the same 500 ms. On the first
		// tap, the panel fades in after 500 ms while mainlayout slides.
		case R.id.lungsTopimageView: {
			if (runningImageButton != lungsTopimageView) {
				if (runningImageButton != null) {
					showPreviousButton();
				}
				lungsimageView.setBackground(lungsActiveImg);
				if (preExpandLayout != null) {
					// If the previous panel was the shared upper one, hideNasalExpandLayout picks
					// the pieces to hide from runningImageButton, which has not changed yet.
					if (preExpandLayout == nasalexpandlayout) {
						hideNasalExpandLayout();
					} else if (preExpandLayout == ribsexpandlayout) {
						hideRibsExpandLayout();
					} else if (preExpandLayout == diaphragmexpandlayout) {
						hideDiaphragmExpandLayout();
					}
					fadeInAnim(-2, preExpandLayout, 1, 0, 500, 0);
					fadeInAnim(105, lungsexpandlayout, 0, 1, 500, 0);
				} else {
					moveViewX(-105, mainlayout, 0,
							MkWidgetUtil.getDpAsPerResolutionX(-200), 1000, 10);
					fadeInAnim(105, lungsexpandlayout, 0, 1, 500, 500);
				}
				runningImageButton = lungsTopimageView;
				preExpandLayout = lungsexpandlayout;
			}
		}
			break;
		// Same flow as the lungs, with tag 106 starting the ribs circles once the panel has faded
		// in.
		case R.id.ribsTopimageView: {
			if (runningImageButton != ribsTopimageView) {
				if (runningImageButton != null) {
					showPreviousButton();
				}
				ribsimageView.setBackground(ribsActiveImg);
				if (preExpandLayout != null) {
					if (preExpandLayout == nasalexpandlayout) {
						hideNasalExpandLayout();
					} else if (preExpandLayout == lungsexpandlayout) {
						hideLungsExpandLayout();
					} else if (preExpandLayout == diaphragmexpandlayout) {
						hideDiaphragmExpandLayout();
					}
					fadeInAnim(-2, preExpandLayout, 1, 0, 500, 0);
					fadeInAnim(106, ribsexpandlayout, 0, 1, 500, 0);

				} else {
					moveViewX(-105, mainlayout, 0,
							MkWidgetUtil.getDpAsPerResolutionX(-200), 1000, 10);
					fadeInAnim(106, ribsexpandlayout, 0, 1, 500, 500);
				}
				runningImageButton = ribsTopimageView;
				preExpandLayout = ribsexpandlayout;
			}
		}
			break;
		// Same flow as the lungs, with tag 107 starting the diaphragm circle once the panel has
		// faded in.
		case R.id.diaphragmTopimageView: {
			if (runningImageButton != diaphragmTopimageView) {
				if (runningImageButton != null) {
					showPreviousButton();
				}
				diaphragmimageView.setBackground(diaphragmActiveImg);
				if (preExpandLayout != null) {
					if (preExpandLayout == nasalexpandlayout) {
						hideNasalExpandLayout();
					} else if (preExpandLayout == lungsexpandlayout) {
						hideLungsExpandLayout();
					} else if (preExpandLayout == ribsexpandlayout) {
						hideRibsExpandLayout();
					}
					fadeInAnim(-2, preExpandLayout, 1, 0, 500, 0);
					fadeInAnim(107, diaphragmexpandlayout, 0, 1, 500, 0);

				} else {
					moveViewX(-105, mainlayout, 0,
							MkWidgetUtil.getDpAsPerResolutionX(-200), 1000, 10);
					fadeInAnim(107, diaphragmexpandlayout, 0, 1, 500, 500);
				}
				runningImageButton = diaphragmTopimageView;
				preExpandLayout = diaphragmexpandlayout;
			}
		}
			break;
		default:
			break;
		}
	}

}
