/*
 * Shows a scrolling page of four still images and runs a timed scroll through them before the
 * learner may scroll. The constructor inflates the layout, loads each image by key, and blocks
 * touch on the ScrollView. It then posts two runnables on one Handler. The first scrolls down at
 * 1.5 s. The second scrolls back to the top at 3.5 s and hands touch back to the ScrollView.
 * Narration starts at once, and the screen-destroy listener disposes the view and releases the
 * main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l12.t01.sc13;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewST1_3_b extends MSView {

	public int zoomCounter = 0;
	public ImageView startBtnImgVwT1_3;
	public TextView switchtextTxtVw, goBtnTxtVw, switchtextbackTxtVw, pinktextTxtVw, textbotTxtVw, pinkLetsTxtVw;
	public ImageView OnBtnImgVwT1_3, OffBtnImgVwT1_3, bellsrcImgVwT1_3, bellStickImgVwT1_3, watchdailerImgVwT1_3;
	public RelativeLayout switchtextRelt1_3;
	public LayoutInflater inflator;
	public RelativeLayout  rootcontainer;
	public ScrollView scroll1;
	public TextView circleIndicatorgreyTxtvw, circleIndicatorblackTxtvw;
	public ImageView experiment1_3_b, experiment1_3_bframe2,experiment1_3_bframe3, experiment1_3_bframe4;

	/**
	 * Built with no Looper argument, so both runnables run on the thread that called the
	 * constructor.
	 */
	public Handler scrollHandler;
	public Runnable scrollRunnable;
	public Runnable scrollRunnable1;

	@SuppressLint("ClickableViewAccessibility")
	public CustomViewST1_3_b(Context ctx)
	{
		super(ctx);
		/**
		 * Setting up the rootcontainer
		 */
		
		inflator = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and then attached by addView; every findViewById below searches
		// this tree.
		rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l12_t01_t1_3_b, null);

		addView(rootcontainer);

		scroll1 = (ScrollView) rootcontainer.findViewById(R.id.scrollT1_3_b);

		circleIndicatorgreyTxtvw = (TextView) rootcontainer.findViewById(R.id.tvcirclegreyt1_3b);
		circleIndicatorblackTxtvw = (TextView) rootcontainer.findViewById(R.id.tvcircleblackt1_3b);
 
		experiment1_3_b = (ImageView) rootcontainer.findViewById(R.id.ivexperiment1_3_b);
		// Images come from MediaHelper by key rather than from the layout, one frame per
		// ImageView.
		experiment1_3_b.setImageBitmap(MediaHelper.loadImage("t1_3_8"));
		
		experiment1_3_bframe2 = (ImageView) rootcontainer.findViewById(R.id.ivexperiment1_3_bframe2);
		experiment1_3_bframe2.setImageBitmap(MediaHelper.loadImage("t1_3_9"));

		experiment1_3_bframe3 = (ImageView) rootcontainer.findViewById(R.id.ivexperiment1_3_bframe3);
		experiment1_3_bframe3.setImageBitmap(MediaHelper.loadImage("t1_3_10"));

		experiment1_3_bframe4 = (ImageView) rootcontainer.findViewById(R.id.ivexperiment1_3_bframe4);
		experiment1_3_bframe4.setImageBitmap(MediaHelper.loadImage("t1_3_11"));
		scrollHandler = new Handler();
		// Block user scrolling until the automatic scroll demo has finished
		scroll1.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Consuming every event keeps it from the ScrollView's own handling, so finger
				// drags do nothing.
				return true;
			}
		});
		scrollRunnable = new Runnable() {

			@Override
			public void run() {
				// Animating "scrollY" calls setScrollY on each frame. Both ends pass through
				// getDpAsPerResolutionX, so the travel distance follows the device's width
				// scaling.
				ObjectAnimator
						.ofInt(scroll1, "scrollY", MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(1670))
						.setDuration(1000).start();
			}
		};
		// The downward scroll runs from 1500 ms to 2500 ms after construction.
		scrollHandler.postDelayed(scrollRunnable, 1500);
		scrollRunnable1 = new Runnable() {

			@Override
			public void run() {
				// The return scroll starts at 3500 ms, one second after the downward scroll ends,
				// and reaches the top at 4500 ms.
				ObjectAnimator.ofInt(scroll1, "scrollY", MkWidgetUtil.getDpAsPerResolutionX(1670), MkWidgetUtil.getDpAsPerResolutionX(0))
						.setDuration(1000).start();
				scroll1.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Returning false lets the ScrollView handle touches again. The swap
						// happens when the return animation starts, not when it ends, so drags
						// work while it is still running.
						return false;
					}
				});
			}
		};
		scrollHandler.postDelayed(scrollRunnable1, 3500);
				
		MediaHelper.playAudio("cbse_g09_s02_l12_t01_sc13");
		// On screen teardown the view's resources are disposed before the main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}
}
