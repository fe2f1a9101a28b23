/*
 * Builds an interactive screen from an inflated layout, with a looping frame-by-frame flame
 * animation and a narration track. The candle stays disabled until the narration finishes; after
 * that, the user can drag it sideways within fixed bounds. Its first release starts a
 * fade-and-slide reveal of Ost. A touch-down records the finger's and the candle's screen x, and
 * each move reads both to place the candle. When the screen is destroyed, MediaHelper's listener
 * disposes the view and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l15.t03.sc10;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	public RelativeLayout view11;
	public TextView Ost,CandleFlame;
	public RelativeLayout rootContainer;
	public RelativeLayout CandleWithStand;
	public static Context ctx;
	/**
	 * minX and maxX bound the candle's x while dragging; touchDown is the raw screen x of the
	 * finger at the last press on the candle.
	 */
	public float minX,maxX,touchDown;
	/**
	 * Set from 0 to 1 on the first candle release, so the Ost reveal runs only once.
	 */
	public int ostAnimated;
	public int view11Touched;
	/**
	 * Two-element {x, y} buffers filled by getLocationOnScreen: rootLocation for view11, and
	 * location for the candle at touch-down.
	 */
	public int rootLocation[];
	public int location[];

	public RelativeLayout TopLayerBlack;
	
	public AnimationDrawable animation;

	public CustomView(Context context) {
		super(context);
		
		// The bounds are what MkWidgetUtil.getDpAsPerResolutionX returns for -45 and 204.
		minX = MkWidgetUtil.getDpAsPerResolutionX(-45);
		maxX = MkWidgetUtil.getDpAsPerResolutionX(204);
		ostAnimated = 0;
		view11Touched = 0;
		rootLocation = new int[2];
		location = new int[2];


		LayoutInflater inflater1 = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater1.inflate(
				R.layout.cbse_g07_s02_l15_t4_4a, null);
		// The layout must be attached before loadContainer, because findViewById searches this
		// view's children.
		this.addView(rootContainer);

		// Wires the views, starts the flame and narration, and arms the candle's touch handling.
		loadContainer();

		// Registers the cleanup that runs when the screen is destroyed: disposeAll and then
		// releasing the main media player.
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


	private void loadContainer() {
		CandleWithStand = (RelativeLayout) findViewById(R.id.CandleWithStand);
		Ost = (TextView) findViewById(R.id.Ost);
		TopLayerBlack = (RelativeLayout) findViewById(R.id.TopLayerBlack);
		view11 = (RelativeLayout) findViewById(R.id.view11);
		CandleFlame = (TextView) findViewById(R.id.CandleFlame);
		CandleWithStand.setOnTouchListener(new CustomTouchListener());
		// Android calls an OnTouchListener only for an enabled view, so no drag is possible until
		// the narration's completion callback enables the candle.
		CandleWithStand.setEnabled(false);

		// There are 32 frames of 100 ms each, so one flame cycle lasts 3.2 s.
		animation = new AnimationDrawable();
		animation.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("candle_flame_0001")), 100);
		animation.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("candle_flame_0002")), 100);
		animation.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("candle_flame_0003")), 100);
		animation.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("candle_flame_0004")), 100);
		animation.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("candle_flame_0005")), 100);
		animation.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("candle_flame_0006")), 100);
		animation.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("candle_flame_0007")), 100);
		animation.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("candle_flame_0008")), 100);
		animation.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("candle_flame_0009")), 100);
		animation.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("candle_flame_0010")), 100);
		animation.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("candle_flame_0011")), 100);
		animation.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("candle_flame_0012")), 100);
		animation.addFrame(new BitmapDrawable(getResources(),MediaHelper.loadImage("candle_flame_0013")), 100);
		animation.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("candle_flame_0014")), 100);
		animation.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("candle_flame_0015")), 100);
		animation.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("candle_flame_0016")), 100);
		animation.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("candle_flame_0017")), 100);
		animation.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("candle_flame_0018")), 100);
		animation.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("candle_flame_0019")), 100);
		animation.addFrame(new BitmapDrawable(getResources(),MediaHelper.loadImage("candle_flame_0020")), 100);
		animation.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("candle_flame_0021")), 100);
		animation.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("candle_flame_0022")), 100);
		animation.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("candle_flame_0023")), 100);
		animation.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("candle_flame_0024")), 100);
		animation.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("candle_flame_0026")), 100);
		animation.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("candle_flame_0027")), 100);
		animation.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("candle_flame_0028")), 100);
		animation.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("candle_flame_0029")), 100);
		animation.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("candle_flame_0030")), 100);
		animation.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("candle_flame_0031")), 100);
		animation.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("candle_flame_0032")), 100);
		animation.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("candle_flame_0033")), 100);
		
		// Not one-shot, so the flame keeps cycling until stopped.
		animation.setOneShot(false);
		CandleFlame.setBackgroundDrawable(animation);
		// Posting defers animation.start() until the UI message queue runs, after construction has
		// returned.
		CandleFlame.post(new Starter());
		
		// This listener records view11's screen position after layout, then unregisters itself so
		// it fires only once rather than on every relayout.
		view11.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						getViewTreeObserver().removeGlobalOnLayoutListener(
								this);
						view11.getLocationOnScreen(rootLocation);
					}
				});
		view11.getLocationOnScreen(rootLocation);
		// On narration completion, the candle is enabled, which unlocks dragging and the Ost
		// reveal.
		MediaHelper.playMusic("cbse_g07_s02_l15_t4_4a",
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						CandleWithStand.setEnabled(true);
					}
				});


	}
	
	/**
	 * One listener serves any view it is set on; the v checks pick the behaviour for
	 * CandleWithStand or view11.
	 */
	public class CustomTouchListener implements View.OnTouchListener {

		private CustomTouchListener() {
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			// The raw x is in screen coordinates, the same frame as getLocationOnScreen, so the
			// two can be combined directly.
			float X = event.getRawX();
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				if (v == CandleWithStand)
				{
					// Records the candle's starting screen x together with the finger's x, so move
					// events can apply the finger's displacement to that start.
					v.getLocationOnScreen(location);
					touchDown = X;
				}
				
				// Returning true on ACTION_DOWN claims the gesture, so the later MOVE and UP
				// events are delivered here.
				return true;
			}
			else if (event.getAction() == MotionEvent.ACTION_UP)
			{
				if(v == view11 && view11Touched == 0)
				{
					view11Touched = 1;
				}
				// The first release reveals Ost: alpha goes from 0 to 1 and translationY from 90
				// to 0, with no x movement and scale held at 1, over 800 ms after a 1000 ms delay.
				if(v == CandleWithStand && ostAnimated == 0)
				{	
					animSet(Ost,3,0,0,90,0,0,1,1,1,1,1,800,1000);
					ostAnimated = 1;
				}
				return true;
			}
			else if(event.getAction() == MotionEvent.ACTION_MOVE)
			{
				if (v == CandleWithStand)
				{
					
					// drag the candle horizontally, kept within [minX, maxX]
					float dstmp = X-touchDown+location[0];
					
					// Example: the candle starts at screen x 100, the finger goes down at 300 and
					// moves to 250, so dstmp = 250 - 300 + 100 = 50; that value is then clamped
					// into [minX, maxX].
					if(dstmp < minX){dstmp = minX;}
					if(dstmp > maxX){dstmp = maxX;}
					
					v.setX(dstmp);

				}
				return true;
			}
			// Any other action, such as a cancel, is consumed with no effect.
			return true;
		}
		
	}
	/**
	 * Animates alpha, translationX, translationY, scaleX and scaleY of objectView between each
	 * from/to pair, all with the same duration and start delay, played together in one
	 * AnimatorSet.
	 */
	public void animSet( View objectView, int movingStyle, int xAnimatedFrom,
			int xAnimatedTo, int yAnimatedFrom, int yAnimatedTo,
			float alphaAnimateFrom, float alphaAnimateTo,
			float scaleXAnimateFrom, float scaleXAnimateTo,
			float scaleYAnimateFrom, float scaleYAnimateTo, int duration,
			int delay) {
		ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(objectView,
				"alpha", alphaAnimateFrom, alphaAnimateTo);
		alphaAnimator.setDuration(duration);
		alphaAnimator.setStartDelay(delay);
		alphaAnimator.start();
		
		// ViewHelper.animateFloatProperty is given the property name, a two-value array, the
		// duration and the delay; its returned animators are started through the set.
		ObjectAnimator MoveYAnimator = ViewHelper.animateFloatProperty(
				objectView, "translationY", new float[] { yAnimatedFrom,
						yAnimatedTo }, duration, delay);
		ObjectAnimator MoveXAnimator = ViewHelper.animateFloatProperty(
				objectView, "translationX", new float[] { xAnimatedFrom,
						xAnimatedTo }, duration, delay);

		ObjectAnimator scaleXAnimator = ViewHelper.animateFloatProperty(
				objectView, "scaleX", new float[] { scaleXAnimateFrom,
						scaleXAnimateTo }, duration, delay);
		Animator scaleYAnimator = ViewHelper.animateFloatProperty(objectView,
				"scaleY", new float[] { scaleYAnimateFrom, scaleYAnimateTo },
				duration, delay);

		scaleYAnimator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {
			}

			@Override
			public void onAnimationEnd(Animator arg0) {
			}

			@Override
			public void onAnimationCancel(Animator arg0) {
			}

		});
		final AnimatorSet animatorSet = new AnimatorSet();

		// playTogether starts all five animators at the same moment, so they stay in sync under
		// the shared delay.
		animatorSet.playTogether(alphaAnimator, MoveYAnimator, MoveXAnimator,
				scaleXAnimator, scaleYAnimator);
		animatorSet.start();
		// Visibility is switched on as soon as the set starts.
		objectView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Runnable posted to CandleFlame so the flame animation begins from the UI thread's queue.
	 */
	public class Starter implements Runnable {

		@Override
		public void run() {
			animation.start();
		}

	}

}
