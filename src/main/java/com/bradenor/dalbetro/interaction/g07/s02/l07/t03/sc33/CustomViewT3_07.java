/*
 * Shows a six-tab explainer screen. A narration track plays first, and the tab click handlers are
 * installed only in its completion callback, so tabs do nothing until it finishes. Clicking a tab,
 * or the companion view that forwards its click to that tab, hides all six content panels, shows
 * the matching one, resets every tab to the idle look and highlights the clicked one. The handler
 * then runs staggered scale and fade animations on that panel's views through the shared helpers
 * runAnimationFade and SCaleAnimLine. On screen destroy, the inherited disposeAll runs and the
 * main player is released.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l07.t03.sc33;

import app.helpers.SpriteHelper;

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

/**
 * All state lives in the inflated view tree, which is looked up by id on each use; the root layout
 * is the only field.
 */
public class CustomViewT3_07 extends MSView {

	/**
	 * Root of the inflated layout; once it is added to this view, every findViewById call here
	 * resolves within it.
	 */
	private RelativeLayout rootContainer;
	/**
	 * The order matters here: the layout must be added before the background-styling chain runs,
	 * or its findViewById calls find nothing.
	 */
	public CustomViewT3_07(final Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated with a null parent, so the XML root's layout params are not applied before
		// addView attaches it.
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g07_s02_l07_t3_07, null);
		addView(rootContainer);
		
		// Each call styles one view's background and returns the next view to style
		SpriteHelper.findCustomView2("#90000000", "#90000000", 10.0f, SpriteHelper.findCustomView2("#90000000", "#90000000", 10.0f, SpriteHelper.findCustomView2("#90000000", "#90000000", 10.0f, SpriteHelper.findCustomView2("#90000000", "#90000000", 10.0f, SpriteHelper.findCustomView2("#90000000", "#90000000", 10.0f, SpriteHelper.findCustomView2("#f5f5f5", "#f5f5f5", 180.0f, SpriteHelper.findCustomView2("#f5f5f5", "#f5f5f5", 180.0f, SpriteHelper.findCustomView2("#f5f5f5", "#f5f5f5", 180.0f, SpriteHelper.findCustomView2("#f5f5f5", "#f5f5f5", 180.0f, SpriteHelper.findCustomView2("#f5f5f5", "#f5f5f5", 180.0f, SpriteHelper.findCustomView2("#f5f5f5", "#f5f5f5", 180.0f, 
                SpriteHelper.findCustomView2("#000000", "#000000", 10.0f, SpriteHelper.findCustomView2("#000000", "#000000", 10.0f, SpriteHelper.findCustomView2("#000000", "#000000", 10.0f, SpriteHelper.findCustomView2("#000000", "#000000", 10.0f, SpriteHelper.findCustomView2("#000000", "#000000", 10.0f, SpriteHelper.findCustomView2("#000000", "#000000", 10.0f,findViewById(R.id.tvsteponeT3_07),this, R.id.tvsteptwoT3_07),this, R.id.tvstepthreeT3_07),this, R.id.tvstepfourT3_07),this, R.id.tvstepfiveT3_07),this, R.id.tvstepsixT3_07),this, R.id.relsteponeT3_07),this, R.id.relsteptwoT3_07),this, R.id.relstepthreeT3_07),this, R.id.relstepfourT3_07),this, R.id.relstepfiveT3_07),this, R.id.relstepsixT3_07),this, R.id.tvblackround1),this, R.id.tvblackround2),this, R.id.tvblackround3),this, R.id.tvblackround4),this, R.id.tvblackround5),this, R.id.tvblackround6).setBackground(MediaHelper.createColoredRoundButtonDrawable("#90000000", "#90000000", 10.0f));

		// Until this callback runs, no click listeners exist on the tabs, so none of the six steps
		// can be opened while the narration is still playing.
		MediaHelper.playMusic("cbse_g07_s02_l07_3_7",
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer arg0) {

						// Each step call only installs listeners; no panel is selected here, so
						// nothing is shown until the user clicks a tab.
						stepOne();
						stepTwo();
						stepThree();
						stepFour();
						stepFive();
						stepSix();

					}
				});
		// Cleanup on screen destroy: disposeAll comes from MSView, then the shared main player is
		// released.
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
	 * Makes the given panel the only visible one among relstep1 to relstep6. The caller must pass
	 * one of those six panels; any other layout would be shown while all six stay hidden.
	 */
	private void setLayoutDisplay(RelativeLayout layoutactiv) {

		findViewById(R.id.relstep1T3_07).setVisibility(View.GONE);
		findViewById(R.id.relstep2T3_07).setVisibility(View.GONE);
		findViewById(R.id.relstep3T3_07).setVisibility(View.GONE);
		findViewById(R.id.relstep4T3_07).setVisibility(View.GONE);
		findViewById(R.id.relstep5T3_07).setVisibility(View.GONE);
		findViewById(R.id.relstep6T3_07).setVisibility(View.GONE);

		layoutactiv.setVisibility(View.VISIBLE);
		// Clears animations, including fill-after end states left by an earlier visit, on direct
		// children only; animated views nested deeper in the panel keep their last state.
		for (int i = 0; i < layoutactiv.getChildCount(); i++) {
			layoutactiv.getChildAt(i).clearAnimation();
		}

	}

	/**
	 * Resets all six tabs to idle, then marks the given one as selected. Each tab is a
	 * RelativeLayout whose child 1 shows when idle and child 0 when selected, so every tab needs
	 * at least two children. When the given tab is one of the six, it ends up as the only disabled
	 * tab, with the highlight background.
	 */
	private void setbackgroundColorofTabs(RelativeLayout layoutactiv) {
       
       ((RelativeLayout)SpriteHelper.findCustomView2("#f5f5f5", "#f5f5f5", 180.0f, findViewById(R.id.relsteponeT3_07),this,R.id.relsteponeT3_07)).getChildAt(1).setVisibility(View.VISIBLE);
       ((RelativeLayout)findViewById(R.id.relsteponeT3_07)).setEnabled(true);
       ((RelativeLayout)SpriteHelper.findCustomView2("#f5f5f5", "#f5f5f5", 180.0f, findViewById(R.id.relsteptwoT3_07),this,R.id.relsteptwoT3_07)).setEnabled(true);
       ((RelativeLayout)findViewById(R.id.relsteptwoT3_07)).getChildAt(1).setVisibility(View.VISIBLE);
       ((RelativeLayout)SpriteHelper.findCustomView2("#f5f5f5", "#f5f5f5", 180.0f, findViewById(R.id.relstepthreeT3_07),this,R.id.relstepthreeT3_07)).setEnabled(true);
       ((RelativeLayout)findViewById(R.id.relstepthreeT3_07)).getChildAt(1).setVisibility(View.VISIBLE);
       ((RelativeLayout)SpriteHelper.findCustomView2("#f5f5f5", "#f5f5f5", 180.0f, findViewById(R.id.relstepfourT3_07),this,R.id.relstepfourT3_07)).setEnabled(true);
       ((RelativeLayout)findViewById(R.id.relstepfourT3_07)).getChildAt(1).setVisibility(View.VISIBLE);
       ((RelativeLayout)SpriteHelper.findCustomView2("#f5f5f5", "#f5f5f5", 180.0f, findViewById(R.id.relstepfiveT3_07),this,R.id.relstepfiveT3_07)).setEnabled(true);
       ((RelativeLayout)findViewById(R.id.relstepfiveT3_07)).getChildAt(1).setVisibility(View.VISIBLE);
       ((RelativeLayout)SpriteHelper.findCustomView2("#f5f5f5", "#f5f5f5", 180.0f, findViewById(R.id.relstepsixT3_07),this,R.id.relstepsixT3_07)).getChildAt(1).setVisibility(View.VISIBLE);
       ((RelativeLayout)findViewById(R.id.relstepsixT3_07)).setEnabled(true);
       ((RelativeLayout)findViewById(R.id.relsteponeT3_07)).getChildAt(0).setVisibility(View.INVISIBLE);
       ((RelativeLayout)findViewById(R.id.relsteptwoT3_07)).getChildAt(0).setVisibility(View.INVISIBLE);
       ((RelativeLayout)findViewById(R.id.relstepthreeT3_07)).getChildAt(0).setVisibility(View.INVISIBLE);
       ((RelativeLayout)findViewById(R.id.relstepfourT3_07)).getChildAt(0).setVisibility(View.INVISIBLE);
       ((RelativeLayout)findViewById(R.id.relstepfiveT3_07)).getChildAt(0).setVisibility(View.INVISIBLE);
       ((RelativeLayout)findViewById(R.id.relstepsixT3_07)).getChildAt(0).setVisibility(View.INVISIBLE);

	    // Highlight background for the selected tab, with the same 180 corner radius as the idle
	    // tabs.
	    layoutactiv.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d600fa","#d600fa", 180.0f));
	    layoutactiv.getChildAt(1).setVisibility(View.INVISIBLE);
	    layoutactiv.getChildAt(0).setVisibility(View.VISIBLE);
	    layoutactiv.setEnabled(false);
	}
	
	/**
	 * Step five follows the same pattern as the other steps but has no line animations, only the
	 * round marker and its text fading in.
	 */
	private void stepFive() {
		// The companion view forwards its click to the tab, so both run the tab's handler below;
		// every step wires its pair the same way.
		findViewById(R.id.tvstepfiveT3_07).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						findViewById(R.id.relstepfiveT3_07).performClick();
					}
				});

		findViewById(R.id.relstepfiveT3_07).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						setLayoutDisplay((RelativeLayout) findViewById(R.id.relstep5T3_07));
 						
						setbackgroundColorofTabs((RelativeLayout) findViewById(R.id.relstepfiveT3_07));
						findViewById(R.id.relstepfiveT3_07).setEnabled(false);
						// Fades from alpha 0 to 1 over 300 ms, starting 2000 ms after the click.
						runAnimationFade(findViewById(R.id.tvblackround5),
								0.0f, 1.0f, 300, 2000, 1);
						runAnimationFade(findViewById(R.id.tvhavevery),
								0.0f, 1.0f, 300, 2000, 1);
					}
				});

	}

	/**
	 * Step four: the lines grow from pivots (0,90) and (0,120), the two labels fade in at 1000 ms,
	 * and the marker and text at 2000 ms.
	 */
	private void stepFour() {
		findViewById(R.id.tvstepfourT3_07).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						findViewById(R.id.relstepfourT3_07).performClick();
					}
				});

		findViewById(R.id.relstepfourT3_07).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View arg0) {

						setLayoutDisplay((RelativeLayout) findViewById(R.id.relstep4T3_07));
						setbackgroundColorofTabs((RelativeLayout) findViewById(R.id.relstepfourT3_07));
						runAnimationFade(findViewById(R.id.tvthick), 0.0f,
								1.0f, 300, 1000, 1);
						runAnimationFade(findViewById(R.id.tvsharpeye),
								0.0f, 1.0f, 300, 1000, 1);
						SCaleAnimLine(findViewById(R.id.ivstep4line1), 500,
								400, 0, 90, 0);
						SCaleAnimLine(findViewById(R.id.ivstep4line2), 500,
								400, 0, 120, 0);

						runAnimationFade(findViewById(R.id.tvblackround4),
								0.0f, 1.0f, 300, 2000, 1);
						runAnimationFade(findViewById(R.id.tvhavethick),
								0.0f, 1.0f, 300, 2000, 1);
						findViewById(R.id.relstepfourT3_07).setEnabled(false);

					}
				});

	}

	/**
	 * Timeline after a click on tab one: ivline1 and ivline2 scale up between 500 and 900 ms
	 * (offset 500, duration 400), tvLong fades in between 1000 and 1300 ms, and tvblackround1 and
	 * tvhave between 2000 and 2300 ms.
	 */
	private void stepOne() {

		findViewById(R.id.tvsteponeT3_07).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View arg0) {

						findViewById(R.id.relsteponeT3_07).performClick();

					}
				});

		findViewById(R.id.relsteponeT3_07).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View arg0) {

						setLayoutDisplay((RelativeLayout) findViewById(R.id.relstep1T3_07));

						setbackgroundColorofTabs((RelativeLayout) findViewById(R.id.relsteponeT3_07));
						runAnimationFade(findViewById(R.id.tvLong), 0.0f,
								1.0f, 300, 1000, 1);

						// The pivot (0,1) is in absolute pixels, so the line grows out from its
						// top-left corner.
						SCaleAnimLine(findViewById(R.id.ivline1), 500, 400,
								0, 1, 0);
						SCaleAnimLine(findViewById(R.id.ivline2), 500, 400,
								0, 1, 0);

						runAnimationFade(findViewById(R.id.tvblackround1),
								0.0f, 1.0f, 300, 2000, 1);
						runAnimationFade(findViewById(R.id.tvhave), 0.0f,
								1.0f, 300, 2000, 1);
						findViewById(R.id.relsteponeT3_07).setEnabled(false);

					}
				});

	}

	/**
	 * Step six: unlike the other steps, its lines pivot at x 110 and x 70, so they grow from a
	 * point inside the view rather than from its left edge.
	 */
	private void stepSix() {

		findViewById(R.id.tvstepsixT3_07).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						findViewById(R.id.relstepsixT3_07).performClick();
					}
				});

		findViewById(R.id.relstepsixT3_07).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						setLayoutDisplay((RelativeLayout) findViewById(R.id.relstep6T3_07));
						setbackgroundColorofTabs((RelativeLayout) findViewById(R.id.relstepsixT3_07));

						runAnimationFade(findViewById(R.id.tvlargeears),
								0.0f, 1.0f, 300, 1000, 1);
						runAnimationFade(findViewById(R.id.tvtrunk), 0.0f,
								1.0f, 300, 1000, 1);
						SCaleAnimLine(findViewById(R.id.ivstep6line1), 500,
								400, 110, 1, 0);
						SCaleAnimLine(findViewById(R.id.ivstep6line2), 500,
								400, 70, 0, 0);

						runAnimationFade(findViewById(R.id.tvblackround6),
								0.0f, 1.0f, 300, 2000, 1);
						runAnimationFade(findViewById(R.id.tvhavetrunk),
								0.0f, 1.0f, 300, 2000, 1);
						findViewById(R.id.relstepsixT3_07).setEnabled(false);

					}
				});

	}

	/**
	 * Step three: both lines share the pivot (0,90), so they grow the same way; the labels fade in
	 * at 1000 ms and the marker at 2000 ms.
	 */
	private void stepThree() {
		findViewById(R.id.tvstepthreeT3_07).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						findViewById(R.id.relstepthreeT3_07).performClick();
					}
				});

		findViewById(R.id.relstepthreeT3_07).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						setLayoutDisplay((RelativeLayout) findViewById(R.id.relstep3T3_07));
						setbackgroundColorofTabs((RelativeLayout) findViewById(R.id.relstepthreeT3_07));

						runAnimationFade(findViewById(R.id.tvlonglarge),
								0.0f, 1.0f, 300, 1000, 1);
						runAnimationFade(findViewById(R.id.tvstrongclaws),
								0.0f, 1.0f, 300, 1000, 1);
						SCaleAnimLine(findViewById(R.id.ivstep3line1), 500,
								400, 0, 90, 0);
						SCaleAnimLine(findViewById(R.id.ivstep3line2), 500,
								400, 0, 90, 0);
						runAnimationFade(findViewById(R.id.tvblackround3),
								0.0f, 1.0f, 300, 2000, 1);
						runAnimationFade(findViewById(R.id.tvhavelong2),
								0.0f, 1.0f, 300, 2000, 1);
						findViewById(R.id.relstepthreeT3_07).setEnabled(false);

					}
				});

	}

	/**
	 * Step two: the first line pivots at y 290, further down than in any other step, and the
	 * second at y 120.
	 */
	private void stepTwo() {
		
		findViewById(R.id.tvsteptwoT3_07).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						findViewById(R.id.relsteptwoT3_07).performClick();
					}
				});

		findViewById(R.id.relsteptwoT3_07).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						setLayoutDisplay((RelativeLayout) findViewById(R.id.relstep2T3_07));
						setbackgroundColorofTabs((RelativeLayout) findViewById(R.id.relsteptwoT3_07));
						runAnimationFade(findViewById(R.id.tvLongand), 0.0f,
								1.0f, 300, 1000, 1);
						runAnimationFade(findViewById(R.id.tvhands), 0.0f,
								1.0f, 300, 1000, 1);
						SCaleAnimLine(findViewById(R.id.ivstep2line1), 500,
								400, 0, 290, 0);

						SCaleAnimLine(findViewById(R.id.ivstep2line2), 500,
								400, 0, 120, 0);
						runAnimationFade(findViewById(R.id.tvblackround2),
								0.0f, 1.0f, 300, 2000, 1);
						runAnimationFade(findViewById(R.id.tvhavelong), 0.0f,
								1.0f, 300, 2000, 1);
						findViewById(R.id.relsteptwoT3_07).setEnabled(false);

					}
				});

	}

	/**
	 * Grows a view from zero to full size on both axes around the pivot (xpos, ypos), starting
	 * after stooffset ms, lasting duration ms, and easing in and out. For example, (500, 400)
	 * makes the growth run from 500 to 900 ms after the call.
	 */
	public void SCaleAnimLine(View mcaleView, int stooffset, int duration,
			int xpos, int ypos, int visVal) {

		// The six-argument constructor takes absolute pivots, so xpos and ypos are pixels from the
		// view's top-left corner, not fractions of its size.
		Animation scaleAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, xpos,
				ypos);
		scaleAnim.setDuration(duration);
		scaleAnim.setStartOffset(stooffset);
		// Keeps the full-size end state after the animation finishes, until a later clearAnimation
		// removes it.
		scaleAnim.setFillAfter(true);
		scaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());

		mcaleView.startAnimation(scaleAnim);

	}

	// visVal 1 or 11 shows the view before fading; 2 hides it when the fade ends
	public void runAnimationFade(final View view, float fadein, float fadeout,
			int time, int timeOffset, final int visVal) {

		// Making the view visible before the start offset does not show it early: during the delay
		// the animation holds the starting alpha, so with fadein 0 the view stays unseen until the
		// fade begins.
		if (visVal == 1 || visVal == 11) {
			view.setVisibility(View.VISIBLE);
		}
		Animation anim = new AlphaAnimation(fadein, fadeout);
		anim.setDuration(time);
		anim.setStartOffset(timeOffset);
		// The final alpha is kept after the fade ends; with visVal 2 the view is set to GONE at
		// that point anyway.
		anim.setFillAfter(true);
		view.startAnimation(anim);

		// The animation only begins on the next draw, so a listener attached after startAnimation
		// still receives onAnimationEnd.
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {

				if (visVal == 2) {
					view.setVisibility(View.GONE);
				}
			}
		});
	}

}
