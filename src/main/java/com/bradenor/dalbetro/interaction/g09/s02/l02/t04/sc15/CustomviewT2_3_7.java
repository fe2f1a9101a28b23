/*
 * Runs a self-timed slide that walks through seven numbered steps of fractional distillation of a
 * water and ethanol mixture, then unlocks two buttons that toggle explanatory panels. The
 * constructor inflates the layout, looks up every view, starts narration and a slide-in of the
 * bottom text, and queues delayed runnables from 12 s to 49 s. Each step fades out the previous
 * picture and caption and fades in the next, and recolours that step's strip. The two button
 * listeners and the shadow overlay share the int flag to decide which panel to shrink or grow.
 * When the screen is destroyed, disposeAll runs and the main media player is released.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t04.sc15;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import app.helpers.ViewHelper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.g09.s02.l05.t03.sc06.TextViewHtmlTagHandler;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomviewT2_3_7 extends MSView {

	public LayoutInflater inflator;
	public RelativeLayout rootContainer;

	/**
	 * The seven step strips; each starts dark green and switches to the lighter green only when
	 * its timed step runs.
	 */
	public TextView t1, t2, t3, t4, t5, t6, t7;
	public ImageView img0, img1, img2, img3, img4, img5, img6, img7;
	public TextView app_btn, princ_btn, app_txt, princ_txt;
	public View shadow_all;

	public TextView mixture_txt, fraction_txt, thermo_txt, heat_txt,
			vapor_txt, ethanol_txt;
	public RelativeLayout mixture_line, fraction_line, thermo_line, heat_line,
			vapor_line, ethanol_line;

	/**
	 * Which panel is open: 0 none, 1 the application panel, 2 the principle panel; only the three
	 * click listeners change it.
	 */
	public int flag = 0;

	public CustomviewT2_3_7(Context context) {
		super(context);

		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g09_s02_l02_t2_3_7, null);
		// The inflated tree must be attached before the findViewById calls below, because those
		// search this view's children; without it every lookup would return null.
		addView(rootContainer);

		t1 = (TextView) findViewById(R.id.l_1);
		t2 = (TextView) findViewById(R.id.l_2);
		t3 = (TextView) findViewById(R.id.l_3);
		t4 = (TextView) findViewById(R.id.l_4);
		t5 = (TextView) findViewById(R.id.l_5);
		t6 = (TextView) findViewById(R.id.l_6);
		t7 = (TextView) findViewById(R.id.l_7);

		t1.setBackgroundColor(Color.parseColor("#135041"));
		t2.setBackgroundColor(Color.parseColor("#135041"));
		t3.setBackgroundColor(Color.parseColor("#135041"));
		t4.setBackgroundColor(Color.parseColor("#135041"));
		t5.setBackgroundColor(Color.parseColor("#135041"));
		t6.setBackgroundColor(Color.parseColor("#135041"));
		t7.setBackgroundColor(Color.parseColor("#135041"));

		img0 = (ImageView) findViewById(R.id.img0);
		img1 = (ImageView) findViewById(R.id.img1);
		img2 = (ImageView) findViewById(R.id.img2);
		img3 = (ImageView) findViewById(R.id.img3);
		img4 = (ImageView) findViewById(R.id.img4);
		img5 = (ImageView) findViewById(R.id.img5);
		img6 = (ImageView) findViewById(R.id.img6);
		img7 = (ImageView) findViewById(R.id.img7);

		shadow_all = findViewById(R.id.shadow_all);
		app_btn = (TextView) findViewById(R.id.application);
		princ_btn = (TextView) findViewById(R.id.principle);

		// The buttons stay disabled and dimmed to 0.1 alpha through the narrated sequence; they
		// reach full opacity at 44 s and become clickable at 49 s.
		app_btn.setEnabled(false);
		princ_btn.setEnabled(false);

		app_txt = (TextView) findViewById(R.id.app_txt);
		princ_txt = (TextView) findViewById(R.id.princ_txt);

		String str01 = "<ul><li>Separation of different fractions from petroleum products</li>"
				+ "<li>Separation of a mixture of methanol and ethanol</li></ul>";
		// Only the application panel gets its bulleted text here, built from HTML list tags with
		// the custom tag handler; princ_txt keeps the text it was inflated with.
		app_txt.setText(Html.fromHtml(str01, null, new TextViewHtmlTagHandler()));

		mixture_txt = (TextView) findViewById(R.id.mixture_txt);
		mixture_line = (RelativeLayout) findViewById(R.id.mixture_line);

		fraction_txt = (TextView) findViewById(R.id.fraction_txt);
		fraction_line = (RelativeLayout) findViewById(R.id.fraction_line);

		thermo_txt = (TextView) findViewById(R.id.thermo_txt);
		thermo_line = (RelativeLayout) findViewById(R.id.thermo_line);

		heat_txt = (TextView) findViewById(R.id.heat_txt);
		heat_line = (RelativeLayout) findViewById(R.id.heat_line);

		vapor_txt = (TextView) findViewById(R.id.vapor_txt);
		vapor_line = (RelativeLayout) findViewById(R.id.vapor_line);

		ethanol_txt = (TextView) findViewById(R.id.ethanol_txt);
		ethanol_line = (RelativeLayout) findViewById(R.id.ethanol_line);

		app_btn.setAlpha(0.1f);
		princ_btn.setAlpha(0.1f);

		final TextView t_bottom = (TextView) findViewById(R.id.bottom_txt);
		MediaHelper.playAudio("cbse_g09_s02_l02_t01_sc22a");
		// Moves the bottom text from 100 dp below its place (scaled to the screen) up into
		// position over 500 ms after a 1 s wait; fill-after keeps it there.
		alphaTrans(t_bottom, 0f, 0f,
				MkWidgetUtil.getDpAsPerResolutionX(100), 0f, 500, 1000);

		// Every delay counts from construction, not from the previous step, so steps fire at fixed
		// offsets of 12, 16, 20, 25, 29, 35 and 40 s; changing one delay does not move the others.
		postThreadDelayed(new Runnable() {
			public void run() {
				// img0 is the starting picture and is faded out only here.
				CustomviewT2_3_7.this.runAnimationFade(img0, 1f, 0f, 400, 0);
				// Each incoming view is made VISIBLE before its 0 to 1 alpha fade, since a fade on
				// a hidden view would show nothing.
				img1.setVisibility(VISIBLE);
				CustomviewT2_3_7.this.runAnimationFade(img1, 0f, 1f, 400, 0);
				mixture_line.setVisibility(VISIBLE);
				CustomviewT2_3_7.this.runAnimationFade(mixture_line, 0f, 1f, 400, 0);
				mixture_txt.setVisibility(VISIBLE);
				CustomviewT2_3_7.this.runAnimationFade(mixture_txt, 0f, 1f, 400, 0);
				t1.setText("1. Take a mixture of water and ethanol in a \n     distillation flask.");
				t1.setBackgroundColor(Color.parseColor("#3cb878"));
			}
		}, 12000);

		postThreadDelayed(new Runnable() {
			public void run() {
				CustomviewT2_3_7.this.runAnimationFade(img1, 1f, 0f, 400, 0);
				CustomviewT2_3_7.this.runAnimationFade(mixture_txt, 1f, 0f, 400, 0);
				CustomviewT2_3_7.this.runAnimationFade(mixture_line, 1f, 0f, 400, 0);
				img2.setVisibility(VISIBLE);
				CustomviewT2_3_7.this.runAnimationFade(img2, 0f, 1f, 400, 0);
				fraction_line.setVisibility(VISIBLE);
				CustomviewT2_3_7.this.runAnimationFade(fraction_line, 0f, 1f, 400, 0);
				fraction_txt.setVisibility(VISIBLE);
				CustomviewT2_3_7.this.runAnimationFade(fraction_txt, 0f, 1f, 400, 0);
				t2.setText("2. Connect the fractional distillation column \n    to the flask.");
				t2.setBackgroundColor(Color.parseColor("#3cb878"));
			}
		}, 16000);

		postThreadDelayed(new Runnable() {
			public void run() {
				CustomviewT2_3_7.this.runAnimationFade(img2, 1f, 0f, 400, 0);
				CustomviewT2_3_7.this.runAnimationFade(fraction_txt, 1f, 0f, 400, 0);
				CustomviewT2_3_7.this.runAnimationFade(fraction_line, 1f, 0f, 400, 0);
				img3.setVisibility(VISIBLE);
				CustomviewT2_3_7.this.runAnimationFade(img3, 0f, 1f, 400, 0);
				thermo_line.setVisibility(VISIBLE);
				CustomviewT2_3_7.this.runAnimationFade(thermo_line, 0f, 1f, 400, 0);
				thermo_txt.setVisibility(VISIBLE);
				CustomviewT2_3_7.this.runAnimationFade(thermo_txt, 0f, 1f, 400, 0);
				t3.setText("3. Insert a thermometer and connect a water \n    condenser to the outlet of the distillation \n    flask.");
				t3.setBackgroundColor(Color.parseColor("#3cb878"));
			}
		}, 20000);

		postThreadDelayed(new Runnable() {
			public void run() {
				CustomviewT2_3_7.this.runAnimationFade(img3, 1f, 0f, 400, 0);
				CustomviewT2_3_7.this.runAnimationFade(thermo_txt, 1f, 0f, 400, 0);
				CustomviewT2_3_7.this.runAnimationFade(thermo_line, 1f, 0f, 400, 0);
				img4.setVisibility(VISIBLE);
				CustomviewT2_3_7.this.runAnimationFade(img4, 0f, 1f, 400, 0);
				heat_line.setVisibility(VISIBLE);
				CustomviewT2_3_7.this.runAnimationFade(heat_line, 0f, 1f, 400, 0);
				heat_txt.setVisibility(VISIBLE);
				CustomviewT2_3_7.this.runAnimationFade(heat_txt, 0f, 1f, 400, 0);
				t4.setText("4. Heat the mixture until it boils.");
				t4.setBackgroundColor(Color.parseColor("#3cb878"));
			}
		}, 25000);

		postThreadDelayed(new Runnable() {
			public void run() {
				CustomviewT2_3_7.this.runAnimationFade(img4, 1f, 0f, 400, 0);
				CustomviewT2_3_7.this.runAnimationFade(heat_txt, 1f, 0f, 400, 0);
				CustomviewT2_3_7.this.runAnimationFade(heat_line, 1f, 0f, 400, 0);
				img5.setVisibility(VISIBLE);
				CustomviewT2_3_7.this.runAnimationFade(img5, 0f, 1f, 400, 0);
				vapor_line.setVisibility(VISIBLE);
				CustomviewT2_3_7.this.runAnimationFade(vapor_line, 0f, 1f, 400, 0);
				vapor_txt.setVisibility(VISIBLE);
				CustomviewT2_3_7.this.runAnimationFade(vapor_txt, 0f, 1f, 400, 0);
				t5.setText("5. Vapour starts emerging and goes through \n     the fractional distillation column.");
				t5.setBackgroundColor(Color.parseColor("#3cb878"));
			}
		}, 29000);

		// Step six brings in only a picture, with no caption or pointer line.
		postThreadDelayed(new Runnable() {
			public void run() {
				CustomviewT2_3_7.this.runAnimationFade(img5, 1f, 0f, 400, 0);
				CustomviewT2_3_7.this.runAnimationFade(vapor_txt, 1f, 0f, 400, 0);
				CustomviewT2_3_7.this.runAnimationFade(vapor_line, 1f, 0f, 400, 0);
				img6.setVisibility(VISIBLE);
				CustomviewT2_3_7.this.runAnimationFade(img6, 0f, 1f, 400, 0);
				t6.setText("6. The ethanol vapourises, condenses in the \n     condenser.");
				t6.setBackgroundColor(Color.parseColor("#3cb878"));
			}
		}, 35000);

		// The ethanol picture, line and caption from step seven are never faded out, so they stay
		// on screen for the rest of the slide.
		postThreadDelayed(new Runnable() {
			public void run() {
				CustomviewT2_3_7.this.runAnimationFade(img6, 1f, 0f, 400, 0);
				img7.setVisibility(VISIBLE);
				CustomviewT2_3_7.this.runAnimationFade(img7, 0f, 1f, 400, 0);
				ethanol_line.setVisibility(VISIBLE);
				CustomviewT2_3_7.this.runAnimationFade(ethanol_line, 0f, 1f, 400, 0);
				ethanol_txt.setVisibility(VISIBLE);
				CustomviewT2_3_7.this.runAnimationFade(ethanol_txt, 0f, 1f, 400, 0);
				t7.setText("7. Ethanol is then collected in a \n    container.");
				t7.setBackgroundColor(Color.parseColor("#3cb878"));
			}
		}, 40000);

		// Plays the second narration and shows both buttons in their normal purple style; they are
		// still disabled until 49 s, so taps in the 5 s gap are ignored.
		postThreadDelayed(new Runnable() {
			@TargetApi(16)
			public void run() {
				MediaHelper.playAudio("cbse_g09_s02_l02_t01_sc22b");
				app_btn.setAlpha(1f);
				princ_btn.setAlpha(1f);

				app_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#9933cc", 0));
				princ_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#9933cc", 0));
			}
		}, 44000);


		postThreadDelayed(new Runnable() {
			@SuppressLint("NewApi")
			public void run() {
				// This method will be executed once the timer is over
				app_btn.setEnabled(true);
				princ_btn.setEnabled(true);
			}
		}, 49000);

		// ----- application button ----- //

		app_btn.setOnClickListener(new OnClickListener() {
			@TargetApi(16)
			public void onClick(View v) {

				// The overlay appears behind the open panel, and tapping it closes the panel
				// through the listener below.
				shadow_all.setVisibility(VISIBLE);
				// The pressed button gets the darker fill to mark it as selected, and the other is
				// reset to the normal fill.
				app_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#4f186b", 0));
				princ_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#9933cc", 0));

				// Disabling the pressed button stops a second tap from replaying the grow
				// animation; the other button stays enabled so the user can switch panels.
				princ_btn.setEnabled(true);
				app_btn.setEnabled(false);

				app_txt.setVisibility(VISIBLE);

				// If the principle panel is open (flag 2), it shrinks to nothing around pivot
				// (300, 0) while the application panel grows from (0, 0); coming from flag 0, only
				// the grow runs.
				if (2 == flag) {
					alfaScaleAnimation(princ_txt, 0, 600, 1f, 0f, 1f, 0f,300,0);}

					if (flag == 0 || 2 == flag) {
						alfaScaleAnimation(app_txt, 0, 600, 0f, 1f, 0f, 1f,0,0);
					}
					flag = 1;
			}
		});

		princ_btn.setOnClickListener(new OnClickListener() {
			@TargetApi(16)
			public void onClick(View v) {

				shadow_all.setVisibility(VISIBLE);

				app_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#9933cc", 0));
				princ_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#4f186b", 0));

				princ_btn.setEnabled(false);
				app_btn.setEnabled(true);

				princ_txt.setVisibility(VISIBLE);

				// The mirror of the application handler: from flag 1 the application panel
				// shrinks, and from flag 0 or 1 the principle panel grows from pivot (300, 0).
				if (1 == flag) {
					alfaScaleAnimation(app_txt, 0, 600, 1f, 0f, 1f, 0f,0,0);}

					if (flag == 0 || 1 == flag) {
						alfaScaleAnimation(princ_txt, 0, 600, 0f, 1f, 0f, 1f,300,0);
					}
					flag = 2;
			}
		});

		shadow_all.setOnClickListener(new OnClickListener() {
			@TargetApi(16)
			public void onClick(View v) {

				shadow_all.setVisibility(INVISIBLE);
				app_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#9933cc", 0));
				princ_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#9933cc", 0));

				princ_btn.setEnabled(true);
				app_btn.setEnabled(true);

				// Shrinks whichever panel the flag says is open; with flag 0, nothing animates,
				// and only the overlay hides and the buttons are re-enabled.
				if (2 == flag) {
					alfaScaleAnimation(princ_txt, 0, 600, 1f, 0f, 1f, 0f,300,0);}

					if (1 == flag) {
						alfaScaleAnimation(app_txt, 0, 600, 1f, 0f, 1f, 0f,0,0);
					}
					flag = 0;
			}
		});

		// Stops the queued step runnables and frees audio when the screen is destroyed, since the
		// runnables hold references to this view.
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
	 * Scales a view from (fromX, fromY) to (toX, float2Y) around the pivot (x, y), which the
	 * six-argument ScaleAnimation takes as absolute pixels from the view's top-left. The int
	 * argument is passed straight to ViewHelper.createDelayedAnimationSet. Fill-after keeps the
	 * final scale, so a 1 to 0 run leaves the view VISIBLE but drawn at zero size.
	 */
	private void alfaScaleAnimation(View viewToAnimate, int animation,
			int duration, float fromX, float toX, float fromY, float float2Y, float x, float y) {

		// Forced VISIBLE so that a panel hidden by the layout can be seen as it grows.
		viewToAnimate.setVisibility(VISIBLE);

		ScaleAnimation scaleanim = new ScaleAnimation(fromX, toX, fromY, float2Y,x,y);
		scaleanim.setDuration(duration);

		AnimationSet set = ViewHelper.createDelayedAnimationSet(scaleanim, animation, true,
				false);

		set.addAnimation(scaleanim);
		set.setFillAfter(true);

		viewToAnimate.startAnimation(set);
	}

	/**
	 * Moves a view by pixel offsets relative to where the layout placed it, starting after delay
	 * ms. Fill-after holds the end position, but this is only a drawing offset, so touch areas
	 * stay where the layout put them.
	 */
	public void alphaTrans(View view, float prexVal, float postxVal,
			float preyVal, float postyVal, int duration, int delay) {

		Animation animA = new TranslateAnimation(prexVal, postxVal, preyVal,
				postyVal);
		animA.setDuration(duration);
		animA.setStartOffset(delay);
		animA.setFillAfter(true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(animA);

	}

	/**
	 * Animates the view's real alpha property from prex to postx, so the value stays after the
	 * animation ends. For example, runAnimationFade(img1, 1f, 0f, 400, 0) leaves img1 at alpha 0
	 * while still VISIBLE.
	 */
	public void runAnimationFade(View view, float prex, float postx,
			int duration, int delay) {
		AnimatorSet animatorSet = new AnimatorSet();
		ObjectAnimator fadeAll = ObjectAnimator.ofFloat(view, "alpha", prex,
				postx);
		animatorSet.play(fadeAll);
		animatorSet.setDuration(duration);
		animatorSet.setStartDelay(delay);
		animatorSet.start();
	}

}
