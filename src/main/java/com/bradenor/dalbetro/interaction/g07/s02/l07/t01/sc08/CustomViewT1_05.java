/*
 * Runs an interactive seven-step screen. After the instruction overlay is tapped away, views and
 * connector lines animate in on a timed sequence while an audio clip plays through MediaHelper.
 * When the clip ends, a tap arrow switches from the first frame to the second. The step tabs then
 * unlock one at a time in order: each tab's click shows its panel, highlights the tab, fades in
 * its text and image, records itself in tap and arms the next tab. Once all seven are recorded,
 * check turns true and every tab is re-armed so the steps can be revisited in any order.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l07.t01.sc08;

import static app.helpers.DrawHelper.findCustomView;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewT1_05 extends MSView {

public ImageView[] imgs = new ImageView[4];
	
	/**
	 * One flag per step tab, from index 0 for step one to index 6 for step seven; a flag is set
	 * when that tab is first tapped and is never cleared.
	 */
	public boolean[] tap = { false, false, false, false ,false,false,false};
	/**
	 * Becomes true once all seven flags are set; from then on each tab click goes through
	 * checkAllOnceClicked rather than only arming the next tab.
	 */
	public boolean check = false;
	private RelativeLayout instructionLayout;
	private RelativeLayout rootContainer;

	/**
	 * Hex colours for the highlighted tab and for the others, used for the rounded drawables built
	 * in setbackgroundColorofTabs.
	 */
	String pressed = "#d500f8";
	String notPressed = "#f5f5f5";

	public CustomViewT1_05(Context context) {
		super(context);

		LayoutInflater layoutInfater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) layoutInfater.inflate(
				R.layout.cbse_g07_s02_l07_t1_05, null);
		this.addView(rootContainer);
		
		instructionLayout = (RelativeLayout) findViewById(R.id.instructionLayout);
		
		// Fades the overlay from 1 to 0 over 300 ms after a 300 ms wait; spec -2 leaves its
		// visibility alone, so fill-after keeps it transparent, and clickable false stops it
		// reacting again.
		instructionLayout.setOnClickListener(
				new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						runAnimationFade(instructionLayout, 1f,0f, 300, 300, -2);
						instructionLayout.setClickable(false);
					}
				});

		// The innermost call gets the tvstepone view, and each outer call gets the previous
		// result, this and one more id, ending with tvline1; the outermost return value is the
		// view scaled in below.
		View tvs1 = findCustomView(notPressed, notPressed, 180f,
				findCustomView(notPressed, notPressed, 180f,
						findCustomView(notPressed, notPressed, 180f,
								findCustomView(notPressed, notPressed, 180f,
										findCustomView(notPressed, notPressed,
												180f,
										findCustomView(notPressed, notPressed,
												180f,
										findCustomView(notPressed, notPressed,
												180f,
										findCustomView("#000000", "#000000", 10f,
										findCustomView("#000000", "#000000", 10f,
										findCustomView("#000000", "#000000", 10f,
										findCustomView("#000000", "#000000", 10f,
										findCustomView("#000000", "#000000", 10f,
										findCustomView("#000000", "#000000", 10f,
										findCustomView("#000000", "#000000", 10f,
												findViewById(R.id.tvstepone),
												this, R.id.tvsteptwo),
												this, R.id.tvstepthree),
												this, R.id.tvstepfour),
												this, R.id.tvstepfive),
												this, R.id.tvstepsix),
												this, R.id.tvstepseven), this,
												R.id.relstepone), this, R.id.relsteptwo),
												this, R.id.relstepthree), this,
												R.id.relstepfour), this, R.id.relstepfive),
												this, R.id.relstepsix), this, R.id.relstepseven),
												this, R.id.tvline1);

		View tvline2 = findViewById(R.id.tvline2);
		View tvline3 = findViewById(R.id.tvline3);
		View tvline4 = findViewById(R.id.tvline4);

		// Grows from nothing to full size between 1000 and 1500 ms, pivoting at pixel (163, 1) of
		// the view.
		SCaleAnimLine(tvs1, 1000, 500, 163, 1, 0);

		View tvfunnel = findViewById(R.id.tvfunnel);
		View tvmountingbracket = findViewById(R.id.tvmountingbracket);
		View tvmeasuringtube = findViewById(R.id.tvmeasuringtube);
		View tvoverflow = findViewById(R.id.tvoverflow);

		// Start offsets, all counted from now, stagger the rest: tvoverflow at 1400 ms, tvline3 at
		// 2000, tvfunnel at 2400, tvline2 at 3000, tvmeasuringtube at 3400, tvline4 at 4000 and
		// tvmountingbracket at 4400.
		runAnimationFade(tvoverflow, 0f, 1f, 300, 1400, 1);
		SCaleAnimLine(tvline2, 3000, 500, 200, 1, 0);

		runAnimationFade(tvfunnel, 0f, 1f, 300, 2400, 1);
		SCaleAnimLine(tvline3, 2000, 500, 0, 1, 0);

		runAnimationFade(tvmountingbracket, 0f, 1f, 300, 4400, 1);

		SCaleAnimLine(tvline4, 4000, 400, 0, 1, 0);

		runAnimationFade(tvmeasuringtube, 0f, 1f, 300, 3400, 1);

		// When the clip finishes, the arrow and the tap prompt fade in over 500 ms after a 500 ms
		// wait. Because of spec 11, the end of each fade registers the step one listener, and
		// registering it again only replaces it.
		MediaHelper.playMusic("cbse_g07_s02_l07_1_5", new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				
				runAnimationFade(findViewById(R.id.ivarrow1t1_05), 0f, 1f, 500, 500, 11);
				runAnimationFade(findViewById(R.id.tvtapt1_05), 0f, 1f, 500, 500, 11);
				
				findViewById(R.id.ivarrow1t1_05).setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// Swaps to the second arrow, fades the first frame out and removes it, and
						// fades the second frame in; that fade's end arms step one once more. The
						// first arrow is also disabled.
						findViewById(R.id.ivarrow1t1_05).setVisibility(View.GONE);
						findViewById(R.id.ivarrow2t1_05).setVisibility(View.VISIBLE);
						
						runAnimationFade(findViewById(R.id.relmainT1_05frame1), 1f, 0f, 500, 500, 2);
						runAnimationFade(findViewById(R.id.relmainT1_05frame2), 0f, 1f, 500, 500, 11);
						
						findViewById(R.id.ivarrow1t1_05).setEnabled(false);
						
					}
				});
			}
		});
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
	 * Counts the set flags; the count reaches seven only after the seventh tab, because the tabs
	 * unlock strictly in order, and that sets check. With check true, all seven tab listeners are
	 * re-armed, and then the listener of the tab just shown is cleared. Every other tab therefore
	 * stays open while the current one ignores repeat taps, and each later tab click calls this
	 * method again with its own tab.
	 */
	private void checkAllOnceClicked(RelativeLayout layout) {

		int counter = 0;
		for (int i = 0; i < tap.length; i++) {
			if (tap[i])

				counter++;
		}

		if (counter == 7)
			check = true;

		if (check) {

			stepOne();
			stepTwo();
			stepThree();
			stepFour();
			stepFive();
			stepSix();
			stepSeven();

			layout.setOnClickListener(null);
		}
	}

	/**
	 * Hides all seven panels, shows only the chosen one, and then clears the animations on its
	 * children so that fill-after state from an earlier visit is dropped before the step's fades
	 * run again.
	 */
	private void setLayoutDisplay(RelativeLayout show) {

		findViewById(R.id.relstep1).setVisibility(RelativeLayout.GONE);
		findViewById(R.id.relstep2).setVisibility(RelativeLayout.GONE);
		findViewById(R.id.relstep3).setVisibility(RelativeLayout.GONE);
		findViewById(R.id.relstep4).setVisibility(RelativeLayout.GONE);
		findViewById(R.id.relstep5).setVisibility(RelativeLayout.GONE);
		findViewById(R.id.relstep6).setVisibility(RelativeLayout.GONE);
		findViewById(R.id.relstep7).setVisibility(RelativeLayout.GONE);

		show.setVisibility(RelativeLayout.VISIBLE);
		int len = show.getChildCount();
		for (int i = 0; i < len; i++) {
			show.getChildAt(i).clearAnimation();
		}
	}

	/**
	 * The parameter shadows the colour field, so the highlight colour is read as this.pressed. The
	 * nested calls follow the same pattern as the constructor's, with the relstep ids, and the
	 * final return value gets the plain rounded background.
	 */
	private void setbackgroundColorofTabs(View pressed) {
		findCustomView(notPressed, notPressed, 180f,
				findCustomView(notPressed, notPressed, 180f,
						findCustomView(notPressed, notPressed, 180f,
								findCustomView(notPressed, notPressed, 180f,
										findCustomView(notPressed, notPressed,
												180f,
												findCustomView(
														notPressed,
														notPressed,
														180f,
														findViewById(R.id.relstepone),
														this, R.id.relsteptwo),
												this, R.id.relstepthree),
												this, R.id.relstepfour),
												this, R.id.relstepfive),
												this, R.id.relstepsix), this,
												R.id.relstepseven).setBackground(
														MediaHelper.createColoredRoundButtonDrawable(
																notPressed, notPressed,
																180));

		pressed.setBackground(MediaHelper.createColoredRoundButtonDrawable(
				this.pressed, this.pressed, 180));
	}

	/**
	 * Scales v from zero to full size about the pixel pivot (special5, special4), waiting
	 * specialtemp ms and then running for special3 ms with ease-in and ease-out; fill-after holds
	 * the full size once it ends.
	 */
	public void SCaleAnimLine(final View v, int specialtemp, int special3,
			int special5, int special4, int special2) {

		ScaleAnimation line_ani = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
				special5, special4);

		line_ani.setDuration(special3);
		line_ani.setStartOffset(specialtemp);
		line_ani.setFillAfter(true);
		line_ani.setInterpolator(new AccelerateDecelerateInterpolator());

		v.startAnimation(line_ani);

		line_ani.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {

			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {

			}
		});

	}

	// spec 1 and 11 show the view before fading, 2 hides it afterwards, 11 also arms the first step
	public void runAnimationFade(final View v, float fromAlpha, float toAlpha,
			int fade_dur, int temp, final int spec) {
		if (spec == 1 || spec == 11)
			v.setVisibility(View.VISIBLE);

		AlphaAnimation fade_ani = new AlphaAnimation(fromAlpha, toAlpha);

		fade_ani.setDuration(fade_dur);
		fade_ani.setStartOffset(temp);
		// Fill-after keeps the view at toAlpha after the end, so a view faded out with spec 1 or
		// -2 stays transparent but remains laid out.
		fade_ani.setFillAfter(true);
		v.startAnimation(fade_ani);
		fade_ani.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (spec == 2)
					v.setVisibility(View.GONE);
				
				if(spec == 11){
					stepOne();
				}
			}
		});
	}

	/**
	 * Arms the fifth tab. Its click shows panel five, fades in the pour text and its bottle,
	 * removes its own listener, sets tap[4] and arms the sixth tab unless that tab was already
	 * tapped.
	 */
	private void stepFive() {
		findViewById(R.id.relstepfive).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				setLayoutDisplay((RelativeLayout) findViewById(R.id.relstep5));
				setbackgroundColorofTabs(findViewById(R.id.relstepfive));
				
				runAnimationFade(findViewById(R.id.tvpour), 0f, 1f, 300, 300, 1);
				
				runAnimationFade(findViewById(R.id.ivbottle1step5), 0f, 1f, 300, 300, 1);
				
				findViewById(R.id.relstepfive).setOnClickListener(null);
				tap[4] = true;
				if(!tap[5])
					stepSix();
				
				// On the first pass check is still false, so this runs only after all seven tabs
				// have been tapped.
				if (check) checkAllOnceClicked((RelativeLayout) findViewById(R.id.relstepfive));
			}
		});
		
		
	}

	/**
	 * Follows the same pattern as stepFive for panel four, setting tap[3] and arming the fifth
	 * tab.
	 */
	private void stepFour() {
		findViewById(R.id.relstepfour).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				setLayoutDisplay((RelativeLayout) findViewById(R.id.relstep4));
				setbackgroundColorofTabs(findViewById(R.id.relstepfour));
				
				runAnimationFade(findViewById(R.id.tvtake), 0f, 1f, 300, 300, 1);
				
				runAnimationFade(findViewById(R.id.ivbottle1step4), 0f, 1f, 300, 300, 1);
				
				findViewById(R.id.relstepfour).setOnClickListener(null);
				tap[3] = true;
				
				if(!tap[4])
					stepFive();
				
				if (check) checkAllOnceClicked((RelativeLayout) findViewById(R.id.relstepfour));
			}
		});
		
	}

	/**
	 * Arms the first tab; the fade ends of the arrow, the prompt and the second frame call this. A
	 * click shows panel one and plays a timed bottle sequence before marking tap[0] and arming tab
	 * two.
	 */
	private void stepOne() {
		findViewById(R.id.relstepone).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setLayoutDisplay((RelativeLayout) findViewById(R.id.relstep1));
				setbackgroundColorofTabs(findViewById(R.id.relstepone));
				
				runAnimationFade(findViewById(R.id.tvcut), 0f, 1f, 300, 300, 1);
				
				// ivbottle1 fades out between 100 and 200 ms and is then removed.
				runAnimationFade(findViewById(R.id.ivbottle1), 1f, 0f, 100, 100, 2);
				runAnimationFade(findViewById(R.id.ivbottle2), 0f, 1f, 300, 300, 1);
				
				
				// This second startAnimation on ivbottle2 replaces the fade-in started just above.
				// The bottle, already shown by spec 1, therefore stays fully visible until the
				// fade-out runs from 3000 to 3300 ms and removes it, while ivbottle3 fades in over
				// the same interval.
				runAnimationFade(findViewById(R.id.ivbottle2), 1f, 0f, 300, 3000, 2);
				runAnimationFade(findViewById(R.id.ivbottle3), 0f, 1f, 300, 3000, 1);
				
				tap[0] = true;
				findViewById(R.id.relstepone).setOnClickListener(null);
				if(!tap[1]) stepTwo();
				
				if (check) checkAllOnceClicked((RelativeLayout) findViewById(R.id.relstepone));
			}
		});
		
	}

	/**
	 * Arms the seventh tab, which is the last one in the unlock chain and the only one that arms
	 * no further tab.
	 */
	private void stepSeven() {
		findViewById(R.id.relstepseven).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setLayoutDisplay((RelativeLayout) findViewById(R.id.relstep7));
				setbackgroundColorofTabs(findViewById(R.id.relstepseven));
				
				runAnimationFade(findViewById(R.id.tvcheck), 0f, 1f, 300, 300, 1);
				
				runAnimationFade(findViewById(R.id.ivbottle1step7), 0f, 1f, 300, 300, 1);
				
				findViewById(R.id.relstepseven).setOnClickListener(null);
				
				tap[6] = true;
				
				// Called unconditionally because, on the first pass, this tap completes the set of
				// seven and so turns check on.
				checkAllOnceClicked((RelativeLayout) findViewById(R.id.relstepseven));
			}
		});
		
	}

	/**
	 * Follows the same pattern as stepFive for panel six, setting tap[5] and arming the seventh
	 * tab.
	 */
	private void stepSix() {
		findViewById(R.id.relstepsix).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				setLayoutDisplay((RelativeLayout) findViewById(R.id.relstep6));
				setbackgroundColorofTabs(findViewById(R.id.relstepsix));
				
				runAnimationFade(findViewById(R.id.tvkeep), 0f, 1f, 300, 300, 1);
				
				runAnimationFade(findViewById(R.id.ivbottle1step6), 0f, 1f, 300, 300, 1);
	
				
				findViewById(R.id.relstepsix).setOnClickListener(null);
				tap[5] = true;
				if(!tap[6])
					stepSeven();
				
				if (check) checkAllOnceClicked((RelativeLayout) findViewById(R.id.relstepsix));
			}
		});
		
	}

	/**
	 * Follows the same pattern as stepFive for panel three, setting tap[2] and arming the fourth
	 * tab.
	 */
	private void stepThree() {
		findViewById(R.id.relstepthree).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setLayoutDisplay((RelativeLayout) findViewById(R.id.relstep3));
				setbackgroundColorofTabs(findViewById(R.id.relstepthree));
				
				runAnimationFade(findViewById(R.id.tvplace), 0f, 1f, 300, 300, 1);
				
				runAnimationFade(findViewById(R.id.ivbottle1step3), 0f, 1f, 300, 300, 1);
				
				findViewById(R.id.relstepthree).setOnClickListener(null);
				
				tap[2] = true;
				if(!tap[3])
					stepFour();
				
				if (check) checkAllOnceClicked((RelativeLayout) findViewById(R.id.relstepthree));
			}
		});
		
	}

	/**
	 * Follows the same pattern as stepFive for panel two, setting tap[1] and arming the third tab.
	 */
	private void stepTwo() {
		findViewById(R.id.relsteptwo).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				setLayoutDisplay((RelativeLayout) findViewById(R.id.relstep2));
				setbackgroundColorofTabs(findViewById(R.id.relsteptwo));
				
				runAnimationFade(findViewById(R.id.tvput), 0f, 1f, 300, 300, 1);
				
				runAnimationFade(findViewById(R.id.ivbottle1step2), 0f, 1f, 300, 300, 1);
				
				findViewById(R.id.relsteptwo).setOnClickListener(null);
				
				tap[1] = true;
				
				if(!tap[2])
					stepThree();
				
				if (check) checkAllOnceClicked((RelativeLayout) findViewById(R.id.relsteptwo));
			}
		});
		
	}

}
