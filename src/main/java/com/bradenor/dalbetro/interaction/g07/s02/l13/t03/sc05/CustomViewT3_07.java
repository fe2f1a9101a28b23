/*
 * Builds a six-tab screen from an inflated layout and gives its tab labels, tab containers and
 * marker views rounded backgrounds. It then plays a narration clip and attaches click handlers to
 * all six tabs once the clip finishes. Clicking a tab, or its label, which forwards the click,
 * shows that tab's panel and hides the other five. It also restyles every tab so only the clicked
 * one is highlighted and disabled, then replays staggered fade and scale animations inside that
 * panel. Handlers hold no shared fields and look every view up by id, so each id used must exist
 * in the inflated layout.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t03.sc05;

import app.helpers.ViewHelper;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewT3_07 extends MSView {
	/**
	 * Root of the inflated layout, added as a child in the constructor; the findViewById lookups
	 * below search through it.
	 */
	private RelativeLayout rootContainer;

	public CustomViewT3_07(Context context) {

		super(context);
		// Inflated with a null parent, so the root element's layout_ attributes are not turned
		// into layout params, and addView gives it default params instead.
		rootContainer = (RelativeLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.cbse_g07_s02_l07_t3_07, null);
		// Must run before the styling chain, because findViewById finds nothing until the inflated
		// tree is attached. Traced from the innermost call outward, the chain styles tvstepone to
		// tvstepsix with #000000 at radius 10. It styles the six tab containers relsteponeT3_07 to
		// relstepsixT3_07 with #f5f5f5 at radius 180, and tvblackround1 to tvblackround5 with
		// #90000000. The outermost call returns tvblackround6, which the trailing setBackground
		// styles the same way.
		addView(rootContainer);

		// Each call styles the given view and returns the view with the next id
		ViewHelper.setBackgroundAndFind("#90000000", "#90000000", 10,
		ViewHelper.setBackgroundAndFind("#90000000", "#90000000", 10,
		ViewHelper.setBackgroundAndFind("#90000000", "#90000000", 10,
		ViewHelper.setBackgroundAndFind("#90000000", "#90000000", 10,
		ViewHelper.setBackgroundAndFind("#90000000", "#90000000", 10,
		ViewHelper.setBackgroundAndFind("#f5f5f5", "#f5f5f5", 180f,
		ViewHelper.setBackgroundAndFind("#f5f5f5", "#f5f5f5", 180f,
		ViewHelper.setBackgroundAndFind("#f5f5f5", "#f5f5f5", 180f,
		ViewHelper.setBackgroundAndFind("#f5f5f5", "#f5f5f5", 180f,
		ViewHelper.setBackgroundAndFind("#f5f5f5", "#f5f5f5", 180f,
		ViewHelper.setBackgroundAndFind("#f5f5f5", "#f5f5f5", 180f,
		ViewHelper.setBackgroundAndFind("#000000", "#000000", 10,
		ViewHelper.setBackgroundAndFind("#000000", "#000000", 10,
		ViewHelper.setBackgroundAndFind("#000000", "#000000", 10,
		ViewHelper.setBackgroundAndFind("#000000", "#000000", 10,
		ViewHelper.setBackgroundAndFind("#000000", "#000000", 10,
		ViewHelper.setBackgroundAndFind("#000000", "#000000", 10,
				findViewById(R.id.tvsteponeT3_07), this, R.id.tvsteptwoT3_07),
				this, R.id.tvstepthreeT3_07),
				this, R.id.tvstepfourT3_07),
				this, R.id.tvstepfiveT3_07),
				this, R.id.tvstepsixT3_07),
				this, R.id.relsteponeT3_07),
				this, R.id.relsteptwoT3_07),
				this, R.id.relstepthreeT3_07),
				this, R.id.relstepfourT3_07),
				this, R.id.relstepfiveT3_07),
				this, R.id.relstepsixT3_07),
				this, R.id.tvblackround1),
				this, R.id.tvblackround2),
				this, R.id.tvblackround3),
				this, R.id.tvblackround4),
				this, R.id.tvblackround5),
				this, R.id.tvblackround6)
				.setBackground(
						MediaHelper.createColoredRoundButtonDrawable("#90000000", "#90000000",
								10));

		// Tab handlers are attached only inside this completion callback, so this class gives the
		// tabs no click behaviour until the clip finishes playing.
		MediaHelper.playMusic("cbse_g07_s02_l07_3_7", new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Each step call only registers listeners; no animation runs until a tab is
				// clicked, and the call order here does not matter.
				stepOne();
				stepTwo();
				stepThree();
				stepFour();
				stepFive();
				stepSix();
			}
		});

	}

	/**
	 * All six panels relstep1T3_07 to relstep6T3_07 are set GONE before the given one is made
	 * VISIBLE, so at most one panel shows; passing a view outside those six leaves all six hidden.
	 */
	private void setLayoutDisplay(RelativeLayout relativeLayout) {
		findViewById(R.id.relstep1T3_07).setVisibility(View.GONE);
		findViewById(R.id.relstep2T3_07).setVisibility(View.GONE);
		findViewById(R.id.relstep3T3_07).setVisibility(View.GONE);
		findViewById(R.id.relstep4T3_07).setVisibility(View.GONE);
		findViewById(R.id.relstep5T3_07).setVisibility(View.GONE);
		findViewById(R.id.relstep6T3_07).setVisibility(View.GONE);
		relativeLayout.setVisibility(View.VISIBLE);

		// The animations use setFillAfter(true) and keep their end frame, so clearing them on the
		// panel's direct children lets a revisit replay from the start; views nested deeper are
		// not cleared here.
		for (int i = 0; i < relativeLayout.getChildCount(); i++) {
			View vs = relativeLayout.getChildAt(i);
			vs.clearAnimation();
		}

	}

	/**
	 * Resets all six tabs to the idle look, then marks the given tab as selected. Each tab must be
	 * a RelativeLayout with at least two children: idle shows child 1 and hides child 0, and
	 * selected does the reverse. Passing a view and its own id to setBackgroundAndFind restyles
	 * that view and returns it for the cast.
	 */
	private void setbackgroundColorofTabs(RelativeLayout relativeLayout) {
		((RelativeLayout) ViewHelper.setBackgroundAndFind("#f5f5f5",
				"#f5f5f5", 180f, findViewById(R.id.relsteponeT3_07), this,
				R.id.relsteponeT3_07)).getChildAt(1)
				.setVisibility(View.VISIBLE);
		((RelativeLayout) findViewById(R.id.relsteponeT3_07))
				.setEnabled(true);
		((RelativeLayout) findViewById(R.id.relsteponeT3_07)).getChildAt(0)
				.setVisibility(View.INVISIBLE);

		((RelativeLayout) ViewHelper.setBackgroundAndFind("#f5f5f5",
				"#f5f5f5", 180f, findViewById(R.id.relsteptwoT3_07), this,
				R.id.relsteptwoT3_07))
				.setEnabled(true);
		((RelativeLayout) findViewById(R.id.relsteptwoT3_07)).getChildAt(1)
				.setVisibility(View.VISIBLE);
		((RelativeLayout) findViewById(R.id.relsteptwoT3_07)).getChildAt(0)
				.setVisibility(View.INVISIBLE);

		((RelativeLayout) ViewHelper.setBackgroundAndFind("#f5f5f5",
				"#f5f5f5", 180f, findViewById(R.id.relstepthreeT3_07), this,
				R.id.relstepthreeT3_07))
				.setEnabled(true);
		((RelativeLayout) findViewById(R.id.relstepthreeT3_07))
				.getChildAt(1).setVisibility(View.VISIBLE);
		((RelativeLayout) findViewById(R.id.relstepthreeT3_07))
				.getChildAt(0).setVisibility(View.INVISIBLE);

		((RelativeLayout) ViewHelper.setBackgroundAndFind("#f5f5f5",
				"#f5f5f5", 180f, findViewById(R.id.relstepfourT3_07), this,
				R.id.relstepfourT3_07))
				.setEnabled(true);
		((RelativeLayout) findViewById(R.id.relstepfourT3_07)).getChildAt(1)
				.setVisibility(View.VISIBLE);
		((RelativeLayout) findViewById(R.id.relstepfourT3_07)).getChildAt(0)
				.setVisibility(View.INVISIBLE);

		((RelativeLayout) ViewHelper.setBackgroundAndFind("#f5f5f5",
				"#f5f5f5", 180f, findViewById(R.id.relstepfiveT3_07), this,
				R.id.relstepfiveT3_07))
				.setEnabled(true);
		((RelativeLayout) findViewById(R.id.relstepfiveT3_07)).getChildAt(1)
				.setVisibility(View.VISIBLE);
		((RelativeLayout) findViewById(R.id.relstepfiveT3_07)).getChildAt(0)
				.setVisibility(View.INVISIBLE);

		((RelativeLayout) ViewHelper.setBackgroundAndFind("#f5f5f5",
				"#f5f5f5", 180f, findViewById(R.id.relstepsixT3_07), this,
				R.id.relstepsixT3_07)).getChildAt(1)
				.setVisibility(View.VISIBLE);
		((RelativeLayout) findViewById(R.id.relstepsixT3_07))
				.setEnabled(true);
		((RelativeLayout) findViewById(R.id.relstepsixT3_07)).getChildAt(0)
				.setVisibility(View.INVISIBLE);

		// Runs after the reset block so the #d600fa highlight and the disabled state are not
		// overwritten by the idle styling.
		relativeLayout.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d600fa",
				"#d600fa", 180f));
		relativeLayout.getChildAt(1).setVisibility(View.INVISIBLE);
		relativeLayout.getChildAt(0).setVisibility(View.VISIBLE);
		// Disabled so a direct tap on the already selected tab does not rerun its handler; the
		// next call to this method re-enables it.
		relativeLayout.setEnabled(false);
	}

	/**
	 * Wires tab five. The label forwards its click to the container, whose handler shows panel
	 * five and highlights tab five. It then fades in tvblackround5 and tvhavevery together, each
	 * over 300 ms after a 2000 ms delay, with no line scale animation.
	 */
	private void stepFive() {
		findViewById(R.id.tvstepfiveT3_07).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						findViewById(R.id.relstepfiveT3_07).performClick();
					}
				});

		findViewById(R.id.relstepfiveT3_07).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						setLayoutDisplay((RelativeLayout) findViewById(R.id.relstep5T3_07));
						setbackgroundColorofTabs((RelativeLayout) findViewById(R.id.relstepfiveT3_07));
						findViewById(R.id.relstepfiveT3_07).setEnabled(false);
						runAnimationFade(findViewById(R.id.tvblackround5), 0,1,300,2000, 1);
						runAnimationFade(findViewById(R.id.tvhavevery), 0,1,300,2000, 1);
					}
				});
	}

	/**
	 * Wires tab four. Lines ivstep4line1 and ivstep4line2 grow from 500 to 900 ms, and tvthick and
	 * tvsharpeye fade in from 1000 to 1300 ms. tvblackround4 and tvhavethick follow from 2000 to
	 * 2300 ms.
	 */
	private void stepFour() {
		findViewById(R.id.tvstepfourT3_07).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						findViewById(R.id.relstepfourT3_07).performClick();
					}
				});

		findViewById(R.id.relstepfourT3_07).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						setLayoutDisplay((RelativeLayout) findViewById(R.id.relstep4T3_07));
						setbackgroundColorofTabs((RelativeLayout) findViewById(R.id.relstepfourT3_07));
						runAnimationFade(findViewById(R.id.tvthick), 0,1,300,1000, 1);
						runAnimationFade(findViewById(R.id.tvsharpeye), 0,1,300,1000, 1);
						// Pivot (0, 90) is in pixels, so the line grows outward from the point x
						// 0, y 90 of its own view.
						SCaleAnimLine(findViewById(R.id.ivstep4line1), 500,400, 0,90,0);
						SCaleAnimLine(findViewById(R.id.ivstep4line2), 500,400,0,120,0);
						runAnimationFade(findViewById(R.id.tvblackround4), 0,1,300,2000, 1);
						runAnimationFade(findViewById(R.id.tvhavethick), 0,1,300,2000,1);
						findViewById(R.id.relstepfourT3_07).setEnabled(false);
					}
				});

	}

	/**
	 * Wires tab one with the same timeline as the other tabs. Lines grow from 500 to 900 ms,
	 * tvLong fades in from 1000 to 1300 ms, and tvblackround1 with tvhave fades in from 2000 to
	 * 2300 ms.
	 */
	private void stepOne() {
		findViewById(R.id.tvsteponeT3_07).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						findViewById(R.id.relsteponeT3_07).performClick();
					}
				});
		findViewById(R.id.relsteponeT3_07).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						setLayoutDisplay((RelativeLayout) findViewById(R.id.relstep1T3_07));
						setbackgroundColorofTabs((RelativeLayout) findViewById(R.id.relsteponeT3_07));
						runAnimationFade(findViewById(R.id.tvLong), 0,1,300,1000, 1);
						// Pivot (0, 1) anchors the growth at the view's left edge, one pixel down.
						SCaleAnimLine(findViewById(R.id.ivline1), 500,400, 0,1, 0);
						SCaleAnimLine(findViewById(R.id.ivline2), 500,400,0,1, 0);
						runAnimationFade(findViewById(R.id.tvblackround1), 0,1,300,2000, 1);
						runAnimationFade(findViewById(R.id.tvhave), 0,1,300,2000, 1);
						findViewById(R.id.relsteponeT3_07).setEnabled(false);
					}
				});
	}

	/**
	 * Wires tab six. tvlargeears and tvtrunk fade in from 1000 to 1300 ms, and tvblackround6 with
	 * tvhavetrunk from 2000 to 2300 ms.
	 */
	private void stepSix() {
		findViewById(R.id.tvstepsixT3_07).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						findViewById(R.id.relstepsixT3_07).performClick();

					}
				});
		findViewById(R.id.relstepsixT3_07).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						setLayoutDisplay((RelativeLayout) findViewById(R.id.relstep6T3_07));
						setbackgroundColorofTabs((RelativeLayout) findViewById(R.id.relstepsixT3_07));
						runAnimationFade(findViewById(R.id.tvlargeears), 0,1,300,1000, 1);
						runAnimationFade(findViewById(R.id.tvtrunk), 0,1,300,1000, 1);
						// Pivot x 110 makes this line grow out from an inner point rather than
						// from its left edge, unlike the lines in the other tabs.
						SCaleAnimLine(findViewById(R.id.ivstep6line1), 500,400, 110,1, 0);
						SCaleAnimLine(findViewById(R.id.ivstep6line2), 500,400, 70,0, 0);
						runAnimationFade(findViewById(R.id.tvblackround6), 0,1,300,2000, 1);
						runAnimationFade(findViewById(R.id.tvhavetrunk), 0,1,300,2000, 1);
						findViewById(R.id.relstepsixT3_07).setEnabled(false);
					}
				});
	}

	/**
	 * Wires tab three. Both lines grow around pixel (0, 90), and tvlonglarge and tvstrongclaws
	 * fade in at 1000 ms. tvblackround3 and tvhavelong2 fade in at 2000 ms.
	 */
	private void stepThree() {
		findViewById(R.id.tvstepthreeT3_07).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						findViewById(R.id.relstepthreeT3_07).performClick();
					}
				});
		findViewById(R.id.relstepthreeT3_07).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						setLayoutDisplay((RelativeLayout) findViewById(R.id.relstep3T3_07));
						setbackgroundColorofTabs((RelativeLayout) findViewById(R.id.relstepthreeT3_07));
						runAnimationFade(findViewById(R.id.tvlonglarge), 0,1,300,1000, 1);
						runAnimationFade(findViewById(R.id.tvstrongclaws), 0,1,300,1000, 1);
						SCaleAnimLine(findViewById(R.id.ivstep3line1), 500,400, 0,90, 0);
						SCaleAnimLine(findViewById(R.id.ivstep3line2), 500,400, 0,90, 0);
						runAnimationFade(findViewById(R.id.tvblackround3), 0,1,300,2000, 1);
						runAnimationFade(findViewById(R.id.tvhavelong2), 0,1,300,2000, 1);
						findViewById(R.id.relstepthreeT3_07).setEnabled(false);
					}
				});
	}

	/**
	 * Wires tab two. The two lines use different pivots, (0, 290) and (0, 120), and tvLongand and
	 * tvhands fade in at 1000 ms. tvblackround2 and tvhavelong follow at 2000 ms.
	 */
	private void stepTwo() {
		findViewById(R.id.tvsteptwoT3_07).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						findViewById(R.id.relsteptwoT3_07).performClick();
					}
				});
		findViewById(R.id.relsteptwoT3_07).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						setLayoutDisplay((RelativeLayout) findViewById(R.id.relstep2T3_07));
						setbackgroundColorofTabs((RelativeLayout) findViewById(R.id.relsteptwoT3_07));
						runAnimationFade(findViewById(R.id.tvLongand), 0,1,300,1000, 1);
						runAnimationFade(findViewById(R.id.tvhands), 0,1,300,1000, 1);
						SCaleAnimLine(findViewById(R.id.ivstep2line1), 500,400, 0,290, 0);
						SCaleAnimLine(findViewById(R.id.ivstep2line2), 500,400, 0,120, 0);
						runAnimationFade(findViewById(R.id.tvblackround2), 0,1,300,2000, 1);
						runAnimationFade(findViewById(R.id.tvhavelong), 0,1,300,2000, 1);
						findViewById(R.id.relsteptwoT3_07).setEnabled(false);

					}
				});
	}
	
	/**
	 * Scales a view from zero to full size on both axes around the absolute pixel pivot (k, l),
	 * waiting i ms and then animating for j ms on an accelerate-decelerate curve. For example
	 * (500, 400, 0, 90, 0) starts at 500 ms and reaches full size at 900 ms.
	 */
	public void SCaleAnimLine(View view, int i, int j, int k, int l, int m) {

		ScaleAnimation anim = new ScaleAnimation(0, 1, 0, 1, k, l);
		anim.setDuration(j);
		anim.setStartOffset(i);
		anim.setFillAfter(true);
		AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
		anim.setInterpolator(interpolator);
		view.startAnimation(anim);
	}
	
	/**
	 * Fades alpha from startVal to endVal over duration ms after startOffSet ms and keeps the end
	 * alpha afterward. visVal 1 or 11 makes the view VISIBLE first, 2 makes it GONE when the fade
	 * ends, and any other value leaves visibility alone. Every call here passes 0, 1 and visVal 1,
	 * so the view is visible at once while its alpha starts from 0.
	 */
	public void runAnimationFade(final View view, float startVal, float endVal,
			int duration, int startOffSet, final int visVal) {

		if (visVal == 1 || visVal == 11) {
			view.setVisibility(View.VISIBLE);
		}
		Animation animateFadeAndScale = new AlphaAnimation(startVal, endVal);
		animateFadeAndScale.setDuration(duration);
		animateFadeAndScale.setStartOffset(startOffSet);
		animateFadeAndScale.setFillAfter(true);
		view.startAnimation(animateFadeAndScale);
		animateFadeAndScale.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Hidden only after the fade ends, so a fade-out called with visVal 2 stays drawn
				// until it completes.
				if (visVal == 2) {
					view.setVisibility(View.GONE);
				}

			}
		});
	}

}
