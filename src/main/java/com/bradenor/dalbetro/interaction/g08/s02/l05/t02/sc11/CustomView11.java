/*
 * Builds a timed animated screen from an inflated layout and starts its narration. The constructor
 * looks up the views, loads two images through MediaHelper and schedules each animation by its
 * start offset, so the delays alone set the order. The heading slides in at 1.2 s, the first image
 * and label fade at 8 s with a zoom pulse at 8.5 s, the second pair follows at 11 s and 11.5 s,
 * and the closing text slides in at 14 s. A screen-destroy listener disposes the view and releases
 * the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l05.t02.sc11;

import app.helpers.EditTextUtil;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView11 extends MSView
{
	public LayoutInflater			inflator;
	public RelativeLayout			rootcontainer,  rightzoomREL, leftzoomREL;
	public ImageView				airpollutionImgVwsc07, globalwarmingImgvwsc07;
	public TextView					whyToTxtVwsc07, airPollutionTxtVwsc07, globalwarmingTxtvwsc07, howcantxtVwsc07;
	public TranslateAnimation		transCNPsc01;
	public ScaleAnimation			scaleCNPsc01;
	public AnimationSet				animSetCNPsc01;
	public MediaPlayer				mp;
	public CustomView11(Context context)
	{
		super(context);
		
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null root drops the XML root's layout params, so addView gives the tree
		// this container's default params.
		addView(rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g08_s02_l05_t02_sc07, null));

		rightzoomREL               = (RelativeLayout) rootcontainer.findViewById(R.id.relrightZOOMsc07);
		leftzoomREL                = (RelativeLayout) rootcontainer.findViewById(R.id.relleftZOOMsc07);
		
		airpollutionImgVwsc07      =  (ImageView) rootcontainer.findViewById(R.id.ivAirpollutionsc07);
		globalwarmingImgvwsc07     =  (ImageView) rootcontainer.findViewById(R.id.ivglobalWarmingc07);

		airpollutionImgVwsc07       .setImageBitmap(MediaHelper.loadImage("t2_07_01"));
		globalwarmingImgvwsc07      .setImageBitmap(MediaHelper.loadImage("t2_07_02"));
		
		whyToTxtVwsc07              = (TextView) rootcontainer.findViewById(R.id.tvWhyto);
		airPollutionTxtVwsc07       = (TextView) rootcontainer.findViewById(R.id.tvAirpollutionsc07);
		globalwarmingTxtvwsc07      = (TextView) rootcontainer.findViewById(R.id.tvGlobalwarmingsc07);
		howcantxtVwsc07             = (TextView) rootcontainer.findViewById(R.id.tvHowcansc07);
		
		// The heading starts a scaled 100 above its place and drops to its layout position over
		// 500 ms, beginning 1.2 s in.
		runAnimationTrans(whyToTxtVwsc07, "y",500,1200, 0,0, MkWidgetUtil.getDpAsPerResolutionX(-100), 0);
		
		// The image and its label share duration and delay so they fade together; the second pair
		// repeats this 3 s later.
		runAnimationFade(airpollutionImgVwsc07,0.2f,1.0f,500,8000);
		runAnimationFade(airPollutionTxtVwsc07,0.2f,1.0f,500,8000);
		
		runAnimationFade(globalwarmingImgvwsc07,0.2f,1.0f,500,11000);
		runAnimationFade(globalwarmingTxtvwsc07,0.2f,1.0f,500,11000);
		
		// Each pulse starts just as its pair's 500 ms fade finishes (8000 + 500 = 8500, 11000 +
		// 500 = 11500).
		ZoomInOutAnimation(leftzoomREL, 8500);
		ZoomInOutAnimation(rightzoomREL, 11500);
		
		// The closing text rises from a scaled 1000 below over 1 s at the 14 s mark, after the
		// last pulse has ended (11500 + 200 + 500 = 12200 ms).
		runAnimationTrans(howcantxtVwsc07, "y",1000,14000, 0,0, MkWidgetUtil.getDpAsPerResolutionX(1000), 0);
		
		// Registered before playback so that leaving the screen tears down this view and the
		// shared main player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener()
		{
			@Override
			public void onScreenDestroy()
			{
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
		MediaHelper.playMusic("cbse_g08_s02_l05_t02_7a", new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer arg0) {
			}
		});
	}

	/**
	 * Pulses the view by growing it to 120% about its centre in 200 ms after the delay, then on
	 * end shrinking it from 120% back to 100% in 500 ms. Neither step fills after, so the view
	 * rests at normal size; with delay 8500 the pulse runs from about 8500 to 9200 ms.
	 */
	public void ZoomInOutAnimation(final View view,  int delay) {
		
		final Animation a = new ScaleAnimation(1.0f, 1.2f, // Start and end values
				 											// for the
				// X axis scaling
				1.0f, 1.2f, // Start and end values for the Y axis scaling
				Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
				Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling

		view.startAnimation(a);
		a.setDuration(200);
		a.setStartOffset(delay);
		a.setInterpolator(new AccelerateDecelerateInterpolator());
		a.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			// The shrink is built here so it begins only after the grow ends, because starting a
			// second animation on the view replaces the one already running.
			@Override
			public void onAnimationEnd(Animation animation) {
				final Animation a1 = new ScaleAnimation(1.2f, 1.0f, // Start and end values
																		 // for the
					// X axis scaling
					1.2f, 1.0f, // Start and end values for the Y axis scaling
					Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
					Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling

				view.startAnimation(a1);
				a1.setDuration(500);
			}
		});

	}
	
	/**
	 * Values are in milliseconds; the configured fade and the view are handed to
	 * EditTextUtil.runAnimation to run.
	 */
	public void runAnimationFade(View v, float start, float To, int duration,int delay)
	{
		AlphaAnimation	animReveal	= new AlphaAnimation(start, To);
		animReveal.setDuration(duration);
		animReveal.setStartOffset(delay);
		EditTextUtil.runAnimation(animReveal, true, v, 0,
				animReveal);
	}
	
	/**
	 * Slides the view by pixel offsets from (startx, starty) to (endx, endy) relative to its
	 * layout spot. Android applies the start transform during the offset by default, so the view
	 * waits off position until the delay ends, and fillAfter holds the end offset afterwards.
	 */
	public void runAnimationTrans(View v, final String direction,int duration,int delay,float startx,float endx,float starty,float endy) {

		TranslateAnimation trans = new TranslateAnimation(startx, endx, starty, endy);
		trans.setDuration(duration);
		trans.setStartOffset(delay);
		trans.setFillAfter(true);
		// Made visible just before starting so that a view hidden beforehand appears together with
		// its slide.
		v.setVisibility(View.VISIBLE);
		v.startAnimation(trans);
	}

}
