/*
 * Builds a timed walkthrough screen for a distillation setup. It inflates a layout of seven
 * numbered step labels, seven images and labelled callout lines, starts audio and slides in a
 * bottom caption. Runnables queued with rising delays then each fade out the previous image and
 * callout, fade in the next ones, and fill in and highlight the next step label. Near the end a
 * second clip plays, and two buttons are styled and later enabled. The buttons and a shadow
 * overlay share the flag field to decide which of two text panels to scale in or out.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t04.sc13;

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

public class CustomviewT2_3_6 extends MSView {
	public LayoutInflater inflator;
	public RelativeLayout rootContainer;
	/**
	 * Records which panel is open: 0 means none, 1 means the application text and 2 means the
	 * principle text; every click handler reads it to pick its animations, then overwrites it.
	 */
	public int flag = 0;
	/**
	 * t1 to t7 are the numbered step labels; each starts empty with the base background and is
	 * filled and recoloured by its own delayed runnable.
	 */
	public TextView t1, t2, t3, t4, t5, t6, t7, app_txt, princ_txt,
			mixture_txt, conden_txt, vaccum_txt, water_outlet_txt,
			water_inlet_txt, heat_txt, acetone_txt, app_btn, princ_btn;
	public ImageView img1, img2, img3, img4, img5, img6, img7;
	public View shadow_all;
	public RelativeLayout mixture_line, conden_line, vaccum_line,
			water_outlet_line, water_inlet_line, heat_line, acetone_line;

	public CustomviewT2_3_6(Context context) {
		super(context);

		// Inflating with a null parent means the layout params of the XML root are not resolved
		// against a parent; the root is attached to this view afterwards.
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g09_s02_l02_t2_3_6, null);

		addView(rootContainer);
		// These lookups search this view's children, so they only find anything after
		// rootContainer has been added above.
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

		shadow_all = findViewById(R.id.shadow_all);

		app_btn = (TextView) findViewById(R.id.application);
		princ_btn = (TextView) findViewById(R.id.principle);
		// Both buttons start disabled and dimmed, so nothing can be tapped until the last queued
		// runnable enables them.
		app_btn.setEnabled(false);
		princ_btn.setEnabled(false);
		app_txt = (TextView) findViewById(R.id.app_txt);
		princ_txt = (TextView) findViewById(R.id.princ_txt);
		// Holds the HTML list for the application panel; it is set on app_txt further down through
		// a custom tag handler.
		String s= new String("<ul><li>Separation of acetone and water</li>"+"<li>Distillation of alcohol</li></ul>");
		img1 = (ImageView) findViewById(R.id.img1);
		img2 = (ImageView) findViewById(R.id.img2);
		img3 = (ImageView) findViewById(R.id.img3);
		img4 = (ImageView) findViewById(R.id.img4);
		img5 = (ImageView) findViewById(R.id.img5);
		img6 = (ImageView) findViewById(R.id.img6);
		img7 = (ImageView) findViewById(R.id.img7);
		mixture_txt = (TextView) findViewById(R.id.mixture_txt);
		mixture_line = (RelativeLayout) findViewById(R.id.mixture_line);
		conden_txt = (TextView) findViewById(R.id.conden_txt);
		conden_line = (RelativeLayout) findViewById(R.id.conden_line);
		vaccum_txt = (TextView) findViewById(R.id.vaccum_txt);
		vaccum_line = (RelativeLayout) findViewById(R.id.vaccum_line);
		water_outlet_txt = (TextView) findViewById(R.id.water_outlet_txt);
		water_outlet_line = (RelativeLayout) findViewById(R.id.water_outlet_line);
		water_inlet_txt = (TextView) findViewById(R.id.water_inlet_txt);
		water_inlet_line = (RelativeLayout) findViewById(R.id.water_inlet_line);
		heat_txt = (TextView) findViewById(R.id.heat_txt);
		heat_line = (RelativeLayout) findViewById(R.id.heat_line);
		acetone_txt = (TextView) findViewById(R.id.acetone_txt);
		acetone_line = (RelativeLayout) findViewById(R.id.acetone_line);
		app_btn.setAlpha(.1f);
		princ_btn.setAlpha(.1f);
		final TextView bottom_txt = (TextView) findViewById(R.id.bottom_txt);
		MediaHelper.playAudio("cbse_g09_s02_l02_t01_sc21a");
		// Slides the caption from 160 dp below its place up to its laid-out position over 500,
		// after a start offset of 1600; alphaTrans maps its arguments to the translation
		// positionally.
		alphaTrans(bottom_txt, 0, 0,MkWidgetUtil.getDpAsPerResolutionX(160), 0, 500, 1600);
		// Each runnable takes over from the one before it: it fades out what that step showed and
		// fades in its own image, callout line and callout text. The delays rise from 13000 to
		// 42000, so the steps run in this order.
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				runAnimationFade(img1, 1, 0, 400, 0);
				
				// The incoming view is made VISIBLE before its alpha is animated from 0, so the
				// fade is actually seen.
				img2.setVisibility(VISIBLE);
				runAnimationFade(img2, 0, 1, 400, 0);
				
				mixture_line.setVisibility(VISIBLE);
				runAnimationFade(mixture_line, 0, 1, 400, 0);
				
				mixture_txt.setVisibility(VISIBLE);
				runAnimationFade(mixture_txt, 0, 1, 400, 0);
				
				t1.setText("1. Take a mixture of water and acetone in a distillation \n \u00a0 \u00a0 flask and fit thermometer in it");
				t1.setBackgroundColor(Color.parseColor("#3cb878"));

			}
		}, 13000);
			
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				runAnimationFade(img2, 1, 0, 400, 0);
				runAnimationFade(mixture_txt, 1, 0, 400, 0);
				runAnimationFade(mixture_line, 1, 0, 400, 0);

				img3.setVisibility(VISIBLE);
				runAnimationFade(img3, 0, 1, 400, 0);
				
				conden_line.setVisibility(VISIBLE);
				runAnimationFade(conden_line, 0, 1, 400, 0);
				
				conden_txt.setVisibility(VISIBLE);
				runAnimationFade(conden_txt, 0, 1, 400, 0);
				
				t2.setText("2. Connect a water condenser to the outlet of the \n \u00a0 \u00a0 distillation flask.");
				t2.setBackgroundColor(Color.parseColor("#3cb878"));
			}
		}, 18000);
		
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				// Unlike its neighbours, this step does not fade out img3. The 22000 runnable
				// therefore keeps the condenser image on screen, and the 24000 runnable is the one
				// that removes it.
				runAnimationFade(conden_txt, 1, 0, 400, 0);
				runAnimationFade(conden_line, 1, 0, 400, 0);

				vaccum_line.setVisibility(VISIBLE);
				runAnimationFade(vaccum_line, 0, 1, 400, 0);
				
				vaccum_txt.setVisibility(VISIBLE);
				runAnimationFade(vaccum_txt, 0, 1, 400, 0);
				t3.setText("3. Connect a vacuum adapter to the water condenser\n \u00a0 \u00a0 to allow the condensed vapour to reach the \n \u00a0 \u00a0 receiver flask.");
				t3.setBackgroundColor(Color.parseColor("#3cb878"));
			}
		}, 22000);

		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				runAnimationFade(img3, 1, 0, 400, 0);
				runAnimationFade(vaccum_txt, 1, 0, 400, 0);
				runAnimationFade(vaccum_line, 1, 0, 400, 0);

				img4.setVisibility(VISIBLE);
				runAnimationFade(img4, 0, 1, 400, 0);
				
				water_outlet_line.setVisibility(VISIBLE);
				runAnimationFade(water_outlet_line, 0, 1, 400, 0);
				
				water_outlet_txt.setVisibility(VISIBLE);
				runAnimationFade(water_outlet_txt, 0, 1, 400, 0);
				
				t4.setText("4. Connect a rubber tube between the inlet of the \n \u00a0 \u00a0 condenser and the tap to allow the cold water to \n \u00a0 \u00a0 enter.");
				t4.setBackgroundColor(Color.parseColor("#3cb878"));

			}
		}, 24000);

		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				runAnimationFade(img4, 1, 0, 400, 0);
				runAnimationFade(water_outlet_line, 1, 0, 400, 0);
				runAnimationFade(water_outlet_txt, 1, 0, 400, 0);

				img5.setVisibility(VISIBLE);
				runAnimationFade(img5, 0, 1, 400, 0);
				
				water_inlet_line.setVisibility(VISIBLE);
				runAnimationFade(water_inlet_line, 0, 1, 400, 0);
				
				water_inlet_txt.setVisibility(VISIBLE);
				runAnimationFade(water_inlet_txt, 0, 1, 400, 0);
				
				t5.setText("5. Connect another rubber tube to the outlet of the \n \u00a0 \u00a0 condenser to empty the hot water from the \n \u00a0 \u00a0 condenser into the sink.");
				t5.setBackgroundColor(Color.parseColor("#3cb878"));
			}
		}, 31000);
		
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				runAnimationFade(img5, 1, 0, 400, 0);
				runAnimationFade(water_inlet_line, 1, 0, 400, 0);
				runAnimationFade(water_inlet_txt, 1, 0, 400, 0);

				img6.setVisibility(VISIBLE);
				runAnimationFade(img6, 0, 1, 400, 0);
				
				heat_line.setVisibility(VISIBLE);
				runAnimationFade(heat_line, 0, 1, 400, 0);
				
				heat_txt.setVisibility(VISIBLE);
				runAnimationFade(heat_txt, 0, 1, 400, 0);
				t6.setText("6. Heat the mixture until it boils.");
				t6.setBackgroundColor(Color.parseColor("#3cb878"));
			}
		}, 38000);
	
		
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				runAnimationFade(img6, 1, 0, 400, 0);
				runAnimationFade(heat_txt, 1, 0, 400, 0);
				runAnimationFade(heat_line, 1, 0, 400, 0);

				img7.setVisibility(VISIBLE);
				runAnimationFade(img7, 0, 1, 400, 0);
				
				acetone_line.setVisibility(VISIBLE);
				runAnimationFade(acetone_line, 0, 1, 400, 0);
				
				acetone_txt.setVisibility(VISIBLE);
				runAnimationFade(acetone_txt, 0, 1, 400, 0);
				t7.setText("7. The acetone vapourises, condenses in the \n \u00a0 \u00a0 condenser and can be collected from \n     the outlet.");
				t7.setBackgroundColor(Color.parseColor("#3cb878"));
			}
		}, 42000);
		// Html.fromHtml hands any tags it does not handle itself to the supplied handler, which is
		// how the list markup in s is rendered.
		app_txt.setText(Html.fromHtml(s, null,new TextViewHtmlTagHandler()));
		postThreadDelayed(new Runnable() {
			
			// setBackground needs API 16, hence the annotation. At this point the buttons are only
			// restyled and made opaque; they stay disabled until the 51000 runnable.
			@TargetApi(16)
			@Override
			public void run() {
				MediaHelper.playAudio("cbse_g09_s02_l02_t01_sc21b");
				app_btn.setAlpha(1);
				princ_btn.setAlpha(1);
				app_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#9933cc", 0));
				princ_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#9933cc", 0));
			}
		}, 47000);
		postThreadDelayed(new Runnable() {
			
			@SuppressLint("NewApi")
			@Override
			public void run() {
				app_btn.setEnabled(true);
				princ_btn.setEnabled(true);
			}
		}, 51000);

		// Opens the application panel. The button marks itself with the darker fill and disables
		// itself, so a second tap cannot replay the grow animation. Example: with flag 2,
		// princ_txt shrinks from 1 to 0 about x=300, app_txt grows from 0 to 1, and flag becomes
		// 1.
		app_btn.setOnClickListener(new OnClickListener() {

			@TargetApi(16)
			@Override
			public void onClick(View v) {

				shadow_all.setVisibility(View.VISIBLE);
				app_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#4f186b", 0));
				princ_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#9933cc", 0));
				princ_btn.setEnabled(true);
				app_btn.setEnabled(false);
				app_txt.setVisibility(View.VISIBLE);
				// Only when the principle panel is open does it need collapsing before the
				// application panel takes its place.
				if (2 == flag)
					alfaScaleAnimation(princ_txt, 0, 600, 1.0f, 0.0f, 1.0f,
							0.0f, 300f, 0.0f);

				// When flag is already 1, app_txt is shown at full scale and this button is
				// disabled, so no grow runs.
				if (0 == flag || 2 == flag)
					alfaScaleAnimation(app_txt, 0, 600, 0.0f, 1.0f, 0.0f, 1.0f,
							0.0f, 0.0f);

				flag = 1;

			}
		});

		// Mirrors the application handler with the roles swapped. princ_txt always scales with a
		// pivot of 300 px on x, while app_txt pivots at its origin.
		princ_btn.setOnClickListener(new OnClickListener() {

			@TargetApi(16)
			@Override
			public void onClick(View v) {
				shadow_all.setVisibility(View.VISIBLE);
				app_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#9933cc",0));
				princ_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#4f186b",0));
				princ_btn.setEnabled(false);
				app_btn.setEnabled(true);
				princ_txt.setVisibility(View.VISIBLE);
				if (1 == flag)
					alfaScaleAnimation(app_txt, 0, 600, 1.0f, 0.0f, 1.0f, 0.0f,
							0.0f, 0.0f);

				if (0 == flag || 1 == flag)
					alfaScaleAnimation(princ_txt, 0, 600, 0.0f, 1.0f, 0.0f,
							1.0f, 300f, 0.0f);

				flag = 2;

			}
		});

		// Tapping the overlay hides it, restores both buttons to the normal fill, re-enables them,
		// collapses whichever panel the flag says is open and resets flag to 0.
		shadow_all.setOnClickListener(new OnClickListener() {

			@TargetApi(16)
			@Override
			public void onClick(View v) {
				shadow_all.setVisibility(View.INVISIBLE);
				app_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#9933cc",0));
				princ_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3766fc", "#9933cc",0));
				princ_btn.setEnabled(true);
				app_btn.setEnabled(true);
				if (2 == flag)
					alfaScaleAnimation(princ_txt, 0, 600, 1.0f, 0.0f, 1.0f,
							0.0f, 300f, 0.0f);

				if (1 == flag)
					alfaScaleAnimation(app_txt, 0, 600, 1.0f, 0.0f, 1.0f, 0.0f,
							0.0f, 0.0f);
				flag = 0;
			}
		});

		// On screen destroy, this view's resources are disposed first and then the shared main
		// audio player is released.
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
	 * The parameters map positionally onto ScaleAnimation: fx and fy are the from and to x scales,
	 * fxx and fyy the from and to y scales, and px and py an absolute pivot in pixels. The view is
	 * made VISIBLE even for shrink calls. Because fill-after holds the final frame, a panel scaled
	 * to 0 stays collapsed while still VISIBLE.
	 */
	private void alfaScaleAnimation(View scale_view, int tranType, int duration,
			float fx, float fy, float fxx, float fyy, float px, float py) {
		scale_view.setVisibility(View.VISIBLE);
		// to create animation

		ScaleAnimation anim = new ScaleAnimation(fx, fy, fxx, fyy, px, py);

		anim.setDuration(duration);

		// tranType and the two flags go to the helper that builds the set; every caller here
		// passes 0 for tranType.
		AnimationSet s = ViewHelper.createDelayedAnimationSet(anim, tranType, true, false);
		s.addAnimation(anim);
		s.setFillAfter(true);

		scale_view.startAnimation(s);

	}

	/**
	 * The arguments feed TranslateAnimation in order, so x and y are the from and to x deltas, y1
	 * is the starting y delta and xspeed the ending y delta. Fill-after keeps the view at its end
	 * position.
	 */
	public void alphaTrans(View v, float x, float y, float y1, float xspeed,int
						   duration, int offset) {
		TranslateAnimation slideAnimation = new TranslateAnimation(x, y, y1, xspeed);
		slideAnimation.setDuration(duration);
		slideAnimation.setStartOffset(offset);
		slideAnimation.setFillAfter(true);
		v.setVisibility(View.VISIBLE);
		v.startAnimation(slideAnimation);

	}

	/**
	 * Animates the real alpha property rather than a view animation, so a view faded to 0 keeps
	 * alpha 0 but remains VISIBLE. It only becomes seen again after being set VISIBLE and faded
	 * back in. The set's duration is applied to the child animator.
	 */
	public void runAnimationFade(View STRIKE_THROUGH, float value01, float value02, int duration, int delay) {
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(STRIKE_THROUGH,
				"alpha", value01, value02);
		AnimatorSet animation = new AnimatorSet();
		animation.play(objectAnimator);
		animation.setDuration(duration);
		animation.setStartDelay(delay);
		animation.start();
	}
}
