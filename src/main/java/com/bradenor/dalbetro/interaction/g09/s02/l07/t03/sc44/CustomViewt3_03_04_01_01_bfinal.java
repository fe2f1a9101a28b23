/*
 * Builds a screen view from an inflated layout, passes the heading and its shadow to
 * HeaderAnimationClass.transObject, starts narration audio, and runs a timed demo on a horizontal
 * scroll view. One Handler posts two runnables. At 1.5 s the content scrolls right, and at 3.5 s
 * it scrolls back and touch scrolling is turned on again. The registered screen listener disposes
 * the view and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc44;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewt3_03_04_01_01_bfinal extends MSView {
	public ImageView AmphibionsImgVw, MammalsImgVw, BirdsImgVw, ReptileImgVw, fishImgVw;
	public RelativeLayout PlantaeRel;
	public LayoutInflater inflator;
	public RelativeLayout rootcontainer;
	public HorizontalScrollView scroll1;
	public Handler scrollHandler;
	public Runnable scrollRunnable, scrollRunnable1;
	public ImageView refbuttont3_03_04_01_01_b;

	public CustomViewt3_03_04_01_01_bfinal(Context context) {
		super(context);
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootcontainer = (RelativeLayout) inflator
				.inflate(
						R.layout.cbse_g09_s02_l07_t3_03_04_01_01_bfinal,
						null);
		addView(rootcontainer);
		HeaderAnimationClass obj = new HeaderAnimationClass();
		obj.transObject(findViewById(R.id.heading));
		obj.transObject(findViewById(R.id.headingshadow));
		MediaHelper.playAudio("cbse_g09_s02_l07_t3_03_04_01_01_c_114");
		
		
			scroll1 = (HorizontalScrollView) rootcontainer
					.findViewById(R.id.scroll1t3_03_04_01_01_b);
			scrollHandler = new Handler();

			// Block manual scrolling until the automatic scroll demo has finished
			scroll1.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					
					// Returning true marks every touch as consumed, so the HorizontalScrollView
					// never receives it and cannot be dragged.
					return true;
				}
				
			});

			scrollRunnable = new Runnable() {

				@Override
				public void run() {

					// Animates scrollX through setScrollX from 0 to the resolution-scaled 1724
					// over 1000 ms, so the forward scroll runs from 1.5 s to 2.5 s after the post
					// below.
					ObjectAnimator an = ObjectAnimator.ofInt(scroll1,
							"scrollX", MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(1724));
					an.setDuration(1000);
					an.start();

				}
			};
			// Handler() binds to the constructing thread's Looper, so both runnables run on that
			// thread, and both delays count from construction.
			scrollHandler.postDelayed(scrollRunnable, 1500);

			scrollRunnable1 = new Runnable() {

				@Override
				public void run() {

					// Reverses the first animation, taking scrollX from scaled 1724 back to 0
					// between 3.5 s and 4.5 s, after about 1 s of rest at the right end.
					ObjectAnimator an = ObjectAnimator.ofInt(scroll1,
							"scrollX", MkWidgetUtil.getDpAsPerResolutionX(1724), MkWidgetUtil.getDpAsPerResolutionX(0));
					an.setDuration(1000);
					an.start();
					// The replacement listener is installed as the reverse animation starts, so
					// touches during that second already reach the scroll view alongside the
					// animator.
					scroll1.setOnTouchListener(new OnTouchListener() {
						
						@Override
						public boolean onTouch(View arg0, MotionEvent arg1) {
							
							// Returning false hands each touch to the HorizontalScrollView's own
							// handling, which restores manual scrolling.
							return false;
						}
						
					});

				}
			};
		   scrollHandler.postDelayed(scrollRunnable1, 3500);

		

		MediaHelper.setScreenListener(() -> {
			disposeAll();
			MediaHelper.releaseMainPlayer();
		});

		MediaHelper.triggerRedraw();

	}
}
