/*
 * Shows a wide, horizontally scrolled chart with arrow images and plays a scripted scroll at
 * start-up. User touch on the scroll view is blocked first. A Handler then animates scrollX out to
 * the far end and back, and only the second runnable restores touch scrolling. The arrows get
 * their bitmaps, narration starts, and a destroy listener disposes resources and releases the main
 * player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc03;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomViewt3_03_b extends MSView {

	public LayoutInflater inflator;
	public RelativeLayout rootcontainer,PlantaeRel;
	public HorizontalScrollView scroll1;
	public ImageView arrTissueImgVw,arrBilateralImgVw,arrPseudImgVw,arrTrueImgVw,arrJointedImgVw,arrLegsImgVw,arrPresenceImgVw,
	arrHardImgVw;
	/**
	 * Created with no Looper argument, so both runnables run on the looper of the thread that
	 * built this view.
	 */
	public Handler scrollHandler;
	public Runnable scrollRunnable;
	public Runnable scrollRunnable1;

	public CustomViewt3_03_b(Context appContext) {
		super(appContext);			
		inflator = (LayoutInflater)appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootcontainer = (RelativeLayout)inflator.inflate(R.layout.cbse_g09_s02_l07_t3_03_b_b,null);
		addView(rootcontainer);

		final HeaderAnimationClass hc=new HeaderAnimationClass();
		View hdr=findViewById(R.id.heading);
		hc.transObject(hdr);
		View hdrshadow=findViewById(R.id.headingshadow);
		hc.transObject(hdrshadow);

		scroll1 = (HorizontalScrollView) rootcontainer.findViewById(R.id.scrollt3_03_b);
		arrTissueImgVw = (ImageView)rootcontainer.findViewById(R.id.ivarrTissue);
		arrBilateralImgVw=(ImageView)rootcontainer.findViewById(R.id.ivarrBilaterally);
		arrPseudImgVw=(ImageView)rootcontainer.findViewById(R.id.ivarrPseudocoelom);
		arrTrueImgVw=(ImageView)rootcontainer.findViewById(R.id.ivarrTrue);
		arrJointedImgVw = (ImageView)rootcontainer.findViewById(R.id.ivarrJointed);
		arrLegsImgVw=(ImageView)rootcontainer.findViewById(R.id.ivarrLegs);
		arrPresenceImgVw=(ImageView)rootcontainer.findViewById(R.id.ivarrPresenceof);

		MediaHelper.playAudio("cbse_g09_s02_l07_t3_03_b_67");

		scrollHandler = new Handler();

		//to disable scrolling
		scroll1.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Returning true consumes every touch before the scroll view handles it, so the
				// user cannot drag while the scripted scroll plays.
				return true;

			}

		});

		scrollRunnable=new Runnable() {
			@Override
			public void run() {

				// Animates scrollX from 0 to 1724 over 1000 ms, with both ends converted through
				// MkWidgetUtil.getDpAsPerResolutionX.
				ObjectAnimator.ofInt(scroll1, "scrollX",
						new int[] {MkWidgetUtil.getDpAsPerResolutionX(0),
						MkWidgetUtil.getDpAsPerResolutionX(1724)})
						.setDuration(1000)
						.start();
			}
		};
		// Timeline: the forward scroll runs from 1500 ms to 2500 ms, and the return scroll starts
		// at 3500 ms, leaving a one-second pause at the far end.
		scrollHandler.postDelayed(scrollRunnable, 1500);


		scrollRunnable1=new Runnable() {
			@Override
			public void run() {

				// Reverses the first animation back to 0. Touch is re-enabled as soon as this
				// runnable starts, not when the 1000 ms return finishes.
				ObjectAnimator.ofInt(scroll1, "scrollX",
						new int[] {MkWidgetUtil.getDpAsPerResolutionX(1724),
						MkWidgetUtil.getDpAsPerResolutionX(0)})
						.setDuration(1000)
						.start();


						//to enable scrolling
						scroll1.setOnTouchListener(new View.OnTouchListener() {

							@Override
							public boolean onTouch(View v, MotionEvent event) {
								// Returning false passes touches on to the scroll view, so the
								// user can scroll it freely again.
								return false;

							}
						});

					}
				};

				scrollHandler.postDelayed(scrollRunnable1, 3500);

				// Several arrows share a bitmap: three use t3_03_b_02 and two use t3_03_b_03.
				arrTissueImgVw.setImageBitmap(MediaHelper
						.loadImage("t3_03_b_05"));
				arrBilateralImgVw.setImageBitmap(MediaHelper
						.loadImage("t3_03_b_02"));
				arrPseudImgVw.setImageBitmap(MediaHelper
						.loadImage("t3_03_b_02"));
				arrTrueImgVw.setImageBitmap(MediaHelper
						.loadImage("t3_03_b_02"));
				arrJointedImgVw.setImageBitmap(MediaHelper
						.loadImage("t3_03_b_03"));
				arrLegsImgVw.setImageBitmap(MediaHelper
						.loadImage("t3_03_b_03"));
				arrPresenceImgVw.setImageBitmap(MediaHelper
						.loadImage("t3_03_b_04"));

				MediaHelper
				.setScreenListener(new MediaHelper.ScreenDestroyListener() {

					@Override
					public void onScreenDestroy() {

						disposeAll();
						MediaHelper.releaseMainPlayer();
					}
				});

				MediaHelper.triggerRedraw();


			}

		}
