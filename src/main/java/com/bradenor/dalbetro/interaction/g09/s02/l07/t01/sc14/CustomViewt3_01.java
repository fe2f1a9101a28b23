/*
 * Drives an interactive lesson screen with a timed scroll preview and a tap-to-open popup. The
 * constructor loads the images and starts narration. It blocks touch scrolling, then posts two
 * runnables: one scrolls down at 1.5 s, and one scrolls back at 2.5 s, re-enables scrolling and
 * pulses the tap circle. When the pulse ends, the circle gets circleTapt3_01Click, which dims the
 * screen, expands the popup and locks scrolling. The popup's own click, circleTapt3_01PopUpClick,
 * reverses all of this. The two click listeners hand control back and forth, so only one of them
 * is active at a time.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t01.sc14;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewt3_01 extends MSView {
	public LayoutInflater inflator;
	/**
	 * popUpblackBG is the dimming layer shown behind popUp while it is open. circleTapt3_01 is the
	 * circle that opens the popup, and circleTapt3_01PopUp is the label inside the popup that
	 * closes it.
	 */
	public RelativeLayout rootcontainer,popUp,popUpblackBG,circleTapt3_01;
	public ImageView Plantaegrayt3_01ImgVw, AgaricusImgVw, AspergillusleftImgVw, AspergillusrightImgVw, PenicilliumImgVw, LichenImgVw;
	public TextView circleTapt3_01PopUp;
	public ImageView refbuttont3_01;
	public ScrollView scroll;
	public Runnable scrollRunnable, scrollRunnable1 ;
	/**
	 * The no-argument Handler binds to the looper of the thread running the constructor. The
	 * posted runnables run on that same thread.
	 */
	public Handler scrollHandler;

	public CustomViewt3_01(Context context) {
		super(context);
			
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l07_t3_01, null);
		addView(rootcontainer);
		
		HeaderAnimationClass hdr = new HeaderAnimationClass();
		hdr.transObject(findViewById(R.id.heading));
		hdr.transObject(findViewById(R.id.headingshadow));


		MediaHelper.playAudio("cbse_g09_s02_l07_3_01");

		popUpblackBG = (RelativeLayout) rootcontainer.findViewById(R.id.relblackBG);
		popUp = (RelativeLayout) rootcontainer.findViewById(R.id.relpopupLichen);
		circleTapt3_01 = (RelativeLayout) rootcontainer.findViewById(R.id.relCircletapt3_01);
		circleTapt3_01PopUp = (TextView) rootcontainer.findViewById(R.id.tvCircletappopt3_01);

		scroll = (ScrollView) rootcontainer.findViewById(R.id.scroll1);
		refbuttont3_01 = (ImageView) rootcontainer.findViewById(R.id.ivrefbuttont3_01);

		Plantaegrayt3_01ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivPlantaegrayt3_01);
		AgaricusImgVw = (ImageView) rootcontainer.findViewById(R.id.ivAgaricus);
		AspergillusleftImgVw = (ImageView) rootcontainer.findViewById(R.id.ivAspergillusleft);
		AspergillusrightImgVw = (ImageView) rootcontainer.findViewById(R.id.ivAspergillusright);
		PenicilliumImgVw = (ImageView) rootcontainer.findViewById(R.id.ivPenicillium);
		LichenImgVw = (ImageView) rootcontainer.findViewById(R.id.ivLichen);

		((GradientDrawable) circleTapt3_01.getBackground()).setColor(Color.parseColor("#ffda05"));
		((GradientDrawable) circleTapt3_01PopUp.getBackground()).setColor(Color.parseColor("#67544e"));

		Plantaegrayt3_01ImgVw.setImageBitmap(MediaHelper.loadImage("t3_01_02"));
		AgaricusImgVw.setImageBitmap(MediaHelper.loadImage("t3_01_03"));
		AspergillusleftImgVw.setImageBitmap(MediaHelper.loadImage("t3_01_04"));
		AspergillusrightImgVw.setImageBitmap(MediaHelper.loadImage("t3_01_04"));
		PenicilliumImgVw.setImageBitmap(MediaHelper.loadImage("t3_01_05"));
		LichenImgVw.setImageBitmap(MediaHelper.loadImage("t3_01_06"));

		scrollHandler = new Handler();

		// Block user scrolling while the automatic scroll preview runs
		scroll.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		// Animates the ScrollView's scrollY property from 0 to the resolution-scaled value of 540
		// over 1000 ms.
		scrollRunnable = new Runnable() {

			@Override
			public void run() {
				ObjectAnimator anim = ObjectAnimator.ofInt(scroll, "scrollY",
						MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(540));
				anim.setDuration(1000);
				anim.start();
			}
		};

		// The downward scroll starts 1500 ms after construction and ends at about 2500 ms, which
		// is exactly when the second runnable is due.
		scrollHandler.postDelayed(scrollRunnable, 1500);



		// Mirrors the first animation, scrolling from 540 back to 0. It then ends the preview, so
		// the screen becomes interactive from here on.
		scrollRunnable1 = new Runnable() {

			@Override
			public void run() {

				ObjectAnimator anim = ObjectAnimator.ofInt(scroll, "scrollY",
						MkWidgetUtil.getDpAsPerResolutionX(540), MkWidgetUtil.getDpAsPerResolutionX(0));
				anim.setDuration(1000);
				anim.start();
				// This swaps the blocking listener for one that returns false, so touches reach
				// the ScrollView again. It happens as soon as the reverse scroll starts, not when
				// it finishes.
				scroll.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return false;
					}
				});

				// The 800 ms offset means the pulse starts about 3300 ms after construction, once
				// the reverse scroll has finished at about 3500 ms... more precisely, 2500 + 800
				// ms, which is partway through the reverse scroll.
				ZoomInOutAnimation(circleTapt3_01, 800);
			}
		};

		scrollHandler.postDelayed(scrollRunnable1, 2500);



		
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
	 * The circle only gets this listener after the pulse ends, and again each time the popup
	 * closes. Because of that, it cannot be tapped during the preview or while the popup is open.
	 */
	public OnClickListener circleTapt3_01Click = new OnClickListener() {

		@Override
		public void onClick(View v) {
			popUpblackBG.setVisibility(View.VISIBLE);
			// The popup is made visible and scales from 0 to full size around the pixel point
			// (400,400) inside it.
			ZoomInOutAnEXPAND1(popUp, 500,400,400);
			// Clearing the listener and then setting one that returns true leaves scrolling
			// blocked for as long as the popup is shown.
			scroll.setOnTouchListener(null);
			
			((GradientDrawable) circleTapt3_01.getBackground()).setColor(Color.parseColor("#000000"));
			((GradientDrawable) circleTapt3_01PopUp.getBackground()).setColor(Color.parseColor("#67544e"));
			
			// The close handler is attached every time the popup opens. It stays attached after
			// closing, but the popup is GONE by then.
			circleTapt3_01PopUp.setOnClickListener(circleTapt3_01PopUpClick);

			// Detaching the open handler stops a second tap from restarting the expand animation
			// while the popup is visible.
			circleTapt3_01.setOnClickListener(null);
			scroll.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
		}
	};


	public OnClickListener circleTapt3_01PopUpClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The dimming layer is hidden immediately, while the popup keeps shrinking on screen
			// for the length of its animation.
			popUpblackBG.setVisibility(View.GONE);

			((GradientDrawable) circleTapt3_01.getBackground()).setColor(Color.parseColor("#ffda05"));
			((GradientDrawable) circleTapt3_01PopUp.getBackground()).setColor(Color.parseColor("#000000"));
			
			// The popup shrinks around (400,300), a different pivot from the one used to open it,
			// and becomes GONE when the animation ends.
			ZoomInAnTRIM1(popUp, 500, 400,300);
			
			// Re-arms the circle and returns scroll touches to the ScrollView, which brings the
			// screen back to the same state it had after the preview.
			circleTapt3_01.setOnClickListener(circleTapt3_01Click);
			scroll.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});
		}
	};

	/**
	 * Scales the view from 1 to 0 on both axes around an absolute pixel pivot. When the animation
	 * ends, the view is set to GONE, so it stops taking up layout space and receiving touches.
	 * Attaching the listener right after startAnimation still works, because the animation only
	 * starts running on the next draw.
	 */
	public void ZoomInAnTRIM1(final View view, int duration, int pivotX, int pivotY) {
		Animation a = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, pivotX,pivotY);
		ViewHelper.configureScaleAnimation((ScaleAnimation) a, 500, true);
		view.startAnimation(a);

		a.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.GONE);
			}
		});
	}



	/**
	 * The view is made visible before the animation starts. Otherwise the expansion from scale 0
	 * to 1 would run on a hidden view and nothing would appear.
	 */
	public void ZoomInOutAnEXPAND1(View view, int duration, int pivotX, int pivotY) {
		view.setVisibility(RelativeLayout.VISIBLE);

		Animation a = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, pivotX,pivotY);
		ViewHelper.configureScaleAnimation((ScaleAnimation) a, 400, true);
		view.startAnimation(a);
	}

	/**
	 * Grows the view to 1.2x around its own center over 500 ms, after a delay of `duration` ms.
	 * When that finishes, it starts a 1000 ms shrink back to 1.0 and attaches the circle's click
	 * handler. For example, a call with 800 grows the view from 800 to 1300 ms after the call.
	 * Setting the properties after startAnimation works because the animation begins on the next
	 * frame.
	 */
	public void ZoomInOutAnimation(final View view, int duration) {

		Animation a = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, (float) 0.5,
				Animation.RELATIVE_TO_SELF, (float) 0.5);
		view.startAnimation(a);
		a.setDuration(500);
		a.setStartOffset(duration);
		a.setInterpolator(new AccelerateDecelerateInterpolator());
		a.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				Animation b = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, Animation.RELATIVE_TO_SELF, (float) 0.5,
						Animation.RELATIVE_TO_SELF, (float) 0.5);
				view.startAnimation(b);
				b.setDuration(1000);
				// This is the first point at which the circle becomes tappable, once the grow step
				// has finished.
				view.setOnClickListener(circleTapt3_01Click);

			}
		});
	}

}
