/*
 * Builds a narrated, staged animation screen. The constructor inflates the layout, loads bitmaps
 * into its image views, tints the circle markers and starts the narration. The fork image gets its
 * click handler only when that audio completes. A click fades the fork and ear out and fades the
 * frame view in. When that fade ends, runFrameAnimation plays the myBitmap frames and, from one
 * posted runnable, staggers the fade-ins of arrows, circles, labels and squares along with the
 * scaleView collapse of the curve mask. A screen-destroy hook cleans up the views and releases the
 * main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l12.t01.sc09;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Every view field is assigned in the constructor and read later by the animation methods, so
 * those methods depend on construction having finished.
 */
public class CustomViewST1_2 extends MSView {

	public View graphView;
	public RelativeLayout rootcontainer, leftLayoutRel, circle1Rel,
			circle2Rel, circle3Rel, circle4Rel, circle5Rel, circle6Rel,
			relmask1curveT1_2, botInstructionRel, circle7Rel;
	public LayoutInflater inflator;
	public ImageView maskImgVw, arrow1ImgVw, arrow3ImgVw, ivxcurveT1_2,
			arrow2ImgVw, arrow4ImgVw, graphImgVw, frameViewT1_2,
			tuningforkImgVw, earImgVw, graphLineImgVw;
	public TextView text1TxtVw, text2TxtVw, text3TxtVw, text4TxtVw, timeTextVwT1_2,
			pressureTextVwT1_2;
	public ImageView square1ImgVw, square2ImgVw, square3ImgVw, square4ImgVw;
	public RelativeLayout linemaskcurveT1_2,circleOrange;
	public TextView circleTexTOrange;
	public int myColorrA = Color.parseColor("#cf5d7f");
	
	public MediaPlayer mp;

	/**
	 * Loaded as the instance is created, before the constructor body runs; runFrameAnimation plays
	 * them in array order, so at 300 ms per frame the fourteen frames last 4200 ms.
	 */
	public Bitmap[] myBitmap = {
			MediaHelper.loadImage("t1_1_a1"),
			MediaHelper.loadImage("t1_1_a2"),
			MediaHelper.loadImage("t1_1_a3"),
			MediaHelper.loadImage("t1_1_a4"),
			MediaHelper.loadImage("t1_1_a5"),
			MediaHelper.loadImage("t1_1_a6"),
			MediaHelper.loadImage("t1_1_a7"),
			MediaHelper.loadImage("t1_1_a8"),
			MediaHelper.loadImage("t1_1_a9"),
			MediaHelper.loadImage("t1_1_a10"),
			MediaHelper.loadImage("t1_1_a11"),
			MediaHelper.loadImage("t1_1_a12"),
			MediaHelper.loadImage("t1_1_a13"),
			MediaHelper.loadImage("t1_1_a14") };
	
	public CustomViewST1_2(Context context) {
		super(context);
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated with a null parent, so the inflater does not apply the layout root's params;
		// addView below attaches the result to this view.
		rootcontainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g09_s02_l12_t01_t1_2new, null);
		leftLayoutRel = (RelativeLayout) rootcontainer
				.findViewById(R.id.relleftt1_2);
		addView(rootcontainer);
		botInstructionRel=(RelativeLayout) rootcontainer
				.findViewById(R.id.relbotinstruction);
		
		circle1Rel = (RelativeLayout) rootcontainer
				.findViewById(R.id.relcircle1T1_2);

		circle2Rel = (RelativeLayout) rootcontainer
				.findViewById(R.id.relcircle2T1_2);
		
		circle3Rel = (RelativeLayout) rootcontainer
				.findViewById(R.id.relcircle3T1_2);
		
		circle4Rel = (RelativeLayout) rootcontainer
				.findViewById(R.id.relcircle4T1_2);
		
		circle5Rel = (RelativeLayout) rootcontainer
				.findViewById(R.id.relcircle5T1_2);
		
		circle6Rel = (RelativeLayout) rootcontainer
				.findViewById(R.id.relcircle6T1_2);
		
		circle7Rel = (RelativeLayout) rootcontainer
				.findViewById(R.id.relcircle7T1_2);
		
		relmask1curveT1_2 = (RelativeLayout) rootcontainer
				.findViewById(R.id.relmask1curveT1_2);
		maskImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivxylinemaskingT1_2);
		maskImgVw.setImageBitmap(MediaHelper.loadImage("t1_2_a2"));
		
		linemaskcurveT1_2=(RelativeLayout) rootcontainer
				.findViewById(R.id.linemaskcurveT1_2);
		
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				MkWidgetUtil.getDpAsPerResolutionX(390),
				MkWidgetUtil.getDpAsPerResolutionX(86));
		layoutParams.setMargins(MkWidgetUtil.getDpAsPerResolutionX(134),
				MkWidgetUtil.getDpAsPerResolutionX(304),
				MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(0));
		
		RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(
				MkWidgetUtil.getDpAsPerResolutionX(467),
				MkWidgetUtil.getDpAsPerResolutionX(4));
		layoutParams5.setMargins(MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(38),
				MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(0));
		
		arrow1ImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivarrow1T1_2);
		arrow3ImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivarrow3T1_2);
		arrow3ImgVw.setImageBitmap(MediaHelper.loadImage("t1_2_a6"));
		
		ivxcurveT1_2 = (ImageView) rootcontainer
				.findViewById(R.id.ivxcurveT1_2);
		
		arrow2ImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivarrow2T1_2);
		arrow4ImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivarrow4T1_2);
		graphImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivgarph1T1_2);
		graphImgVw.setImageBitmap(MediaHelper.loadImage("t1_2_a12"));
		arrow1ImgVw.setImageBitmap(MediaHelper.loadImage("t1_2_a6"));
		arrow2ImgVw.setImageBitmap(MediaHelper.loadImage("t1_2_a5"));
		arrow4ImgVw.setImageBitmap(MediaHelper.loadImage("t1_2_a5"));
		
		((GradientDrawable)circle1Rel.getBackground()).
		setColor(Color.parseColor("#f04f1b"));

		((GradientDrawable)circle5Rel.getBackground()).
		setColor(Color.parseColor("#f04f1b"));
		
		((GradientDrawable)circle2Rel.getBackground()).
		setColor(Color.parseColor("#4d913a"));
		
		((GradientDrawable)circle6Rel.getBackground()).
		setColor(Color.parseColor("#4d913a"));
		
		((GradientDrawable)circle3Rel.getBackground()).
		setColor(Color.parseColor("#4d913a"));
		
		((GradientDrawable)circle4Rel.getBackground()).
		setColor(Color.parseColor("#f04f1b"));
		
		((GradientDrawable)circle7Rel.getBackground()).
		setColor(Color.parseColor("#ff9900"));
		
		// Sizes and places circleOrange at 20 by 20 scaled units, 124 from the left and 332 from
		// the top; its height is scaled with findNoPixelsAsPerResolution rather than the X scaling
		// used for the other values.
		RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(
				MkWidgetUtil.getDpAsPerResolutionX(20),
				MkWidgetUtil.findNoPixelsAsPerResolution(20));
		layoutParams6.setMargins(MkWidgetUtil.getDpAsPerResolutionX(124),
				MkWidgetUtil.getDpAsPerResolutionX(332),
				MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(0));
		
		frameViewT1_2 = (ImageView) rootcontainer.findViewById(R.id.ivframeT1_2);
		tuningforkImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivtuningforkT1_2);
		earImgVw = (ImageView) rootcontainer.findViewById(R.id.ivearT1_2);
		graphLineImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivxylineT1_2);
		tuningforkImgVw.setImageBitmap(MediaHelper.loadImage("t1_2_a7"));
		earImgVw.setImageBitmap(MediaHelper.loadImage("t1_2_a10"));
		graphLineImgVw.setImageBitmap(MediaHelper.loadImage("t1_2_a2"));
		text1TxtVw = (TextView) rootcontainer.findViewById(R.id.tvtext1);
		text2TxtVw = (TextView) rootcontainer.findViewById(R.id.tvtext2);
		text3TxtVw = (TextView) rootcontainer.findViewById(R.id.tvtext3);
		text4TxtVw = (TextView) rootcontainer.findViewById(R.id.tvtext4);
		timeTextVwT1_2 = (TextView) rootcontainer
				.findViewById(R.id.tvTimet1_2);
		pressureTextVwT1_2 = (TextView) rootcontainer
				.findViewById(R.id.tvPressuret1_2);
		square1ImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivsquare1);
		square2ImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivsquare2);
		square3ImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivsquare3);
		square4ImgVw = (ImageView) rootcontainer
				.findViewById(R.id.ivsquare4);
		
		// Insets the "O" label 6 scaled units from the left edge inside circleOrange.
		RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams4.setMargins(MkWidgetUtil.getDpAsPerResolutionX(6),
				MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(0),
				MkWidgetUtil.getDpAsPerResolutionX(0));
		circleOrange=new RelativeLayout(context);
		// The circle drawable must be a GradientDrawable because the next statement casts it to
		// set the orange fill; each circle layout's background is cast the same way above, so a
		// different background type throws ClassCastException.
		circleOrange.setBackgroundResource(R.drawable.circle);
		circleOrange.setLayoutParams(layoutParams6);
		circleTexTOrange=new TextView(context);
		circleTexTOrange.setLayoutParams(layoutParams4);
		
		((GradientDrawable)circleOrange.getBackground()).
		setColor(Color.parseColor("#ff9900"));
		circleTexTOrange.setText("O");
		circleTexTOrange.setTextColor(Color.BLACK);
		circleOrange.addView(circleTexTOrange);
		// Kept invisible and not yet attached; the runnable in runFrameAnimation adds it to
		// rootcontainer, so that runnable may run only once per instance, since adding a view that
		// already has a parent throws IllegalStateException.
		circleOrange.setVisibility(View.INVISIBLE);
		
		// The click handler is installed only in the completion callback, so taps on the fork
		// during narration do nothing.
		MediaHelper.playMusic("cbse_g09_s02_l12_1_2",
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {

						(tuningforkImgVw)
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {

										// visVal 2 makes the frame view visible when its 200 ms
										// fade ends and then starts the frame sequence. The fork
										// and ear use visVal 0, so only their alpha drops to zero.
										// Clearing clickable afterwards stops a second tap from
										// starting the sequence again and re-adding circleOrange.
										runAnimationFade(frameViewT1_2, 0.0f,
												1.0f, 200, 200, 2);

										runAnimationFade(tuningforkImgVw,
												1.0f, 0.0f, 200, 200, 0);
										runAnimationFade(earImgVw, 1.0f, 0.0f,
												200, 200, 0);

										(tuningforkImgVw)
												.setClickable(false);

									}
								});

					}

				});


		// Runs when MediaHelper reports the screen destroyed: the cleanup inherited from MSView
		// first, then the main player is released.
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
	 * Returns values from 0 to 2 * yhalf, centred on yhalf; with xhalf 100 and yhalf 40, x = 10
	 * gives sin(pi/2) = 1 and so 80, while x = 0 gives 40, and the cast truncates toward zero.
	 */
	public int getNormalizedSine(int x, int yhalf, int xhalf) 
	   {
	       // five half-waves (5 * PI) over xhalf
	       return (int)((Math.sin(x * (15.707963267948966 / xhalf)) * yhalf) + yhalf);
	   }
	
	
	/**
	 * visVal picks the side effect: 1 shows the view at alpha 0 before the delayed fade so it does
	 * not appear at full opacity during the delay, 2 shows it and starts the frame sequence once
	 * the fade ends, and any other value changes only alpha; duration and delay are in
	 * milliseconds.
	 */
	public void runAnimationFade(final View view, float start_alpha, float end_alpha,
			int duration, int startOffSet, final int visVal) {
		if (visVal == 1) {
			view.setVisibility(View.VISIBLE);
			view.setAlpha(0f);
		}
		AnimatorSet animatorSet2 = new AnimatorSet();
		animatorSet2.play(ObjectAnimator.ofFloat(view, "alpha", start_alpha,
				end_alpha));
		animatorSet2.setDuration(duration);
		animatorSet2.setStartDelay(startOffSet);
		animatorSet2.start();

		animatorSet2.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (visVal == 2) {
					view.setVisibility(View.VISIBLE);
					// Always targets frameViewT1_2 and myBitmap, whatever view was faded: 300 ms
					// per frame after a 500 ms delay.
					runFrameAnimation(frameViewT1_2, myBitmap, 300, 500);
				}

			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});

	}

	/**
	 * Builds a one-shot AnimationDrawable with one frame per bitmap, each shown for
	 * durationPerFrame ms, and sets it as the view's background; after startOffset ms it starts
	 * the frames together with the rest of the staged reveal.
	 */
	public void runFrameAnimation(final ImageView view, Bitmap bm[],
			int durationPerFrame, int startOffset) {
		final AnimationDrawable frameAnimation = new AnimationDrawable();
		for (int i = 0; i < bm.length; i++) {
			BitmapDrawable frame = new BitmapDrawable(getResources(), bm[i]);
			frameAnimation.addFrame(frame, durationPerFrame);
		}
		frameAnimation.setOneShot(true);
		view.setBackground(frameAnimation);
		// Handler() binds to the calling thread's looper, which is the UI thread here because the
		// call comes from an animator callback started by a click.
		new Handler().postDelayed(new Runnable() {

			public void run() {
				view.setBackground(frameAnimation);

				// Starting through view.post lets the background assignment take effect first; all
				// the fade delays below are measured from this point.
				view.post(new Runnable() {
					@Override
					public void run() {
						// Delays from here in ms: squares at 500, 1000, 1500 and 2000; instruction
						// and pressure labels at 700; curve, circle7Rel and time label at 1000;
						// arrow and circle pairs at 1200, 2000, 3000 and 3400, each fading over
						// 500 ms. The mask collapse runs from 500 to 4500, while the frames run
						// for 4200.
						frameAnimation.start();
						runAnimationFade(graphLineImgVw, 0.0f, 1.0f, 100, 100, 1);
						// Pivot is 390 by 98 scaled units, measured from the mask layout's
						// top-left corner.
						scaleView(relmask1curveT1_2,100,MkWidgetUtil.getDpAsPerResolutionX(390),MkWidgetUtil.getDpAsPerResolutionX(98));
						rootcontainer.addView(circleOrange);
						runAnimationFade(ivxcurveT1_2, 0.0f, 1.0f, 500, 1000, 1);
						runAnimationFade(linemaskcurveT1_2, 0.0f, 1.0f, 500, 100, 1);

						runAnimationFade(circle7Rel, 0.0f, 1.0f, 500, 1000, 1);
						
						runAnimationFade(arrow1ImgVw, 0.0f, 1.0f, 500, 1200, 1);
						runAnimationFade(circle1Rel, 0.0f, 1.0f, 500, 1200, 1);
						
						runAnimationFade(arrow3ImgVw, 0.0f, 1.0f, 500, 3400, 1);
						runAnimationFade(circle5Rel, 0.0f, 1.0f, 500, 3400, 1);
						
						runAnimationFade(arrow4ImgVw, 0.0f, 1.0f, 500, 3000, 1);
						runAnimationFade(circle6Rel, 0.0f, 1.0f, 500, 3000, 1);
						
						runAnimationFade(arrow2ImgVw, 0.0f, 1.0f, 500, 2000, 1);
						runAnimationFade(circle2Rel, 0.0f, 1.0f, 500, 2000, 1);
						
						runAnimationFade(botInstructionRel, 0.0f, 1.0f, 500, 700, 1);
						runAnimationFade(timeTextVwT1_2, 0.0f, 1.0f, 500, 1000, 1);
						runAnimationFade(pressureTextVwT1_2, 0.0f, 1.0f, 500, 700, 1);
						runAnimationFade(square1ImgVw, 0.0f, 1.0f, 500, 500, 1);
						// Texts use visVal 0, so they are not hidden or set to zero first; each
						// fades from 0.2 to full alongside its square.
						runAnimationFade(text1TxtVw, 0.2f, 1.0f, 500, 500, 0);
						runAnimationFade(square2ImgVw, 0.0f, 1.0f, 500, 1000, 1);
						runAnimationFade(text2TxtVw, 0.2f, 1.0f, 500, 1000, 0);
						runAnimationFade(square3ImgVw, 0.0f, 1.0f, 500, 1500, 1);
						runAnimationFade(text3TxtVw, 0.2f, 1.0f, 500, 1500, 0);
						runAnimationFade(square4ImgVw, 0.0f, 1.0f, 500, 2000, 1);
						runAnimationFade(text4TxtVw, 0.2f, 1.0f, 500, 2000, 0);
					}
				});

			}

		}, startOffset);
	}
	
	
	/**
	 * Collapses v horizontally to zero width toward the pivot, given in pixels relative to v. It
	 * uses a 4000 ms ease-in-out after a 500 ms offset, and fillAfter keeps it collapsed
	 * afterwards. When it ends, linemaskcurveT1_2 is hidden, not v.
	 */
	public void scaleView(View v, int startOffset, int pivotX, int pivotY) {
	    Animation anim = new ScaleAnimation(
	            1f, 0f, // Start and end values for the X axis scaling
	            1f, 1f, // Start and end values for the Y axis scaling
	            pivotX, pivotY); // Pivot points for the X and Y axis
	    anim.setDuration(4000);
	    anim.setStartOffset(500);
	    anim.setFillAfter(true);
	    anim.setInterpolator(new AccelerateDecelerateInterpolator());
	    v.startAnimation(anim) ;
	    
	    anim.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// to make it invisible
				
				linemaskcurveT1_2.setVisibility(View.INVISIBLE);
				
			}
		});
	}


	/**
	 * Holds one point's coordinates; as a non-static inner class, creating one needs a
	 * CustomViewST1_2 instance.
	 */
	public class MyCoords {
		public float pX;
		public float pY;

		public MyCoords(float x, float y) {
			this.pX = x;
			this.pY = y;
		}
	}

}
