/*
 * Builds a timed screen of five circle-and-label pairs, with each circle sliding in from the left
 * while its label slides in from the right. The constructor looks up the containers, labels and
 * images, loads six images through MediaHelper and schedules each slide by start offset: the
 * heading at 1 s, then the pairs at 5, 6.2, 10, 13 and 15 s. A screen-destroy listener disposes
 * the view and releases the main player before audio starts. Two further helpers provide an alpha
 * fade and a scale-in entrance for a single view.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l05.t02.sc12;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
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

public class CustomView12 extends MSView
{
	public LayoutInflater			inflator;
	public RelativeLayout			rootcontainer,  circleAplasticREL, frame1REL,frame2REL,circleUsepublictransREL,circleElctricalREL,
	                                circlePlantREL, circleEnergyREL;
	public TextView					StepsTxtVw, APlasticsTxtVw, UsePublicTransTxtvw, AelectricityTxtVw, plantTxtVw, EnergyTxtvw;
	public ImageView				APlasticImgVwsc08,AelectricityImgvwsc08,publicTransportImgVwsc08,plantImgVwsc08,EnergyImgVwsc08,
									PreserveplanetImgVwsc08;
	public TranslateAnimation		transCNPsc01;
	public ScaleAnimation			scaleCNPsc01;
	public AnimationSet				animSetCNPsc01;
	public MediaPlayer				mp;
	public CustomView12(Context context)
	{
		super(context);
		
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		addView(rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g08_s02_l05_t02_sc08, null));

		circleAplasticREL               = (RelativeLayout) rootcontainer.findViewById(R.id.relCircleAPlasticSC08);
		frame1REL                   = (RelativeLayout) rootcontainer.findViewById(R.id.relframe1sc08CNOT2);
		frame2REL                   = (RelativeLayout) rootcontainer.findViewById(R.id.relframe2sc08CNOT2);
		circleUsepublictransREL         = (RelativeLayout) rootcontainer.findViewById(R.id.relCirclePublicSC08);
		circleElctricalREL          = (RelativeLayout) rootcontainer.findViewById(R.id.relCircleAElectricitySC08);
		circlePlantREL              = (RelativeLayout) rootcontainer.findViewById(R.id.relCirclePlantSC08);
		circleEnergyREL             = (RelativeLayout) rootcontainer.findViewById(R.id.relCircleEnerySC08);
		
		StepsTxtVw                  = (TextView) rootcontainer.findViewById(R.id.tvStepssc08);
		APlasticsTxtVw              = (TextView) rootcontainer.findViewById(R.id.tvAvoidsc08);
		UsePublicTransTxtvw         = (TextView) rootcontainer.findViewById(R.id.tvPublicsc08);
		AelectricityTxtVw           = (TextView) rootcontainer.findViewById(R.id.tvElectricitysc08);
		plantTxtVw                  = (TextView) rootcontainer.findViewById(R.id.tvPlantsc08);
		EnergyTxtvw                 = (TextView) rootcontainer.findViewById(R.id.tvEnergysc08);
		
		
		APlasticImgVwsc08           =  (ImageView) rootcontainer.findViewById(R.id.ivCircleAPlasticsC08);
		AelectricityImgvwsc08       =  (ImageView) rootcontainer.findViewById(R.id.ivCircleAElectricitySC08);
		publicTransportImgVwsc08    =  (ImageView) rootcontainer.findViewById(R.id.ivCirclePublicSC08);
		plantImgVwsc08              =  (ImageView) rootcontainer.findViewById(R.id.ivCirclePlantSC08);
		EnergyImgVwsc08             =  (ImageView) rootcontainer.findViewById(R.id.ivCircleEnerySC08);

		PreserveplanetImgVwsc08     =  (ImageView) rootcontainer.findViewById(R.id.ivPreservePlanetSC08);

		
		APlasticImgVwsc08       .setImageBitmap(MediaHelper.loadImage("t2_08_02"));
		AelectricityImgvwsc08   .setImageBitmap(MediaHelper.loadImage("t2_08_05"));
		publicTransportImgVwsc08.setImageBitmap(MediaHelper.loadImage("t2_08_03"));
		plantImgVwsc08          .setImageBitmap(MediaHelper.loadImage("t2_08_01"));
		EnergyImgVwsc08         .setImageBitmap(MediaHelper.loadImage("t2_08_04"));
		PreserveplanetImgVwsc08 .setImageBitmap(MediaHelper.loadImage("t2_08_06"));
		
		// The heading drops from a scaled -100 to a scaled +10. Because of fillAfter, it stays 10
		// below its layout spot instead of returning to that spot.
		runAnimationTrans(StepsTxtVw, "y",500,1000, 0,0, MkWidgetUtil.getDpAsPerResolutionX(-100), MkWidgetUtil.getDpAsPerResolutionX(10));
		
		
		// Each circle and its label share delay and duration so they arrive together. Circles
		// start a scaled 500 to the left and labels a scaled 1200 to the right, and both end at
		// their layout positions.
		runAnimationTrans(circleAplasticREL, "x",500,5000, MkWidgetUtil.getDpAsPerResolutionX(-500), 0,0, 0);
		runAnimationTrans(APlasticsTxtVw, "x",500,5000, MkWidgetUtil.getDpAsPerResolutionX(1200), 0,0, 0);
		
		
		// The pair delays are 5000, 6200, 10000, 13000 and 15000 ms, and each 500 ms slide ends
		// before the next pair starts.
		runAnimationTrans(circleUsepublictransREL, "x",500,6200, MkWidgetUtil.getDpAsPerResolutionX(-500), 0,0, 0);
		runAnimationTrans(UsePublicTransTxtvw, "x",500,6200, MkWidgetUtil.getDpAsPerResolutionX(1200), 0,0, 0);
		
		
		runAnimationTrans(circleElctricalREL, "x",500,10000, MkWidgetUtil.getDpAsPerResolutionX(-500), 0,0, 0);
		runAnimationTrans(AelectricityTxtVw, "x",500,10000, MkWidgetUtil.getDpAsPerResolutionX(1200), 0,0, 0);
		
		
		runAnimationTrans(circlePlantREL, "x",500,13000, MkWidgetUtil.getDpAsPerResolutionX(-500), 0,0, 0);
		runAnimationTrans(plantTxtVw, "x",500,13000, MkWidgetUtil.getDpAsPerResolutionX(1200), 0,0, 0);
		
		
		runAnimationTrans(circleEnergyREL, "x",500,15000, MkWidgetUtil.getDpAsPerResolutionX(-500), 0,0, 0);
		runAnimationTrans(EnergyTxtvw, "x",500,15000, MkWidgetUtil.getDpAsPerResolutionX(1200), 0,0, 0);
		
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
		// The audio starts along with the timeline, since every slide offset above is counted from
		// this constructor.
		MediaHelper.playAudio("cbse_g08_s02_l05_t02_8a");
	}
	
	
	/**
	 * Animates the view's real alpha property, unlike the view animations in this class, so the
	 * final alpha stays on the view after the animator ends. The set's duration and start delay
	 * pass to its single animator; for example, duration 500 with delay 8000 runs from 8 s to 8.5
	 * s after start().
	 */
	public void runAnimationFade(View v, float start, float To, int duration, int delay)
	{

		ObjectAnimator animFade;
		AnimatorSet animationSetFadeLL = new AnimatorSet();

		animFade =  ObjectAnimator.ofFloat(v, "alpha", start, To);
		animationSetFadeLL.play(animFade);

		animationSetFadeLL.setDuration(duration);
		animationSetFadeLL.setStartDelay(delay);
		animationSetFadeLL.start();
	}


	/**
	 * Pixel offsets are relative to the layout spot, and fillAfter keeps the end offset; with end
	 * values of 0 the view rests exactly where the layout put it.
	 */
	public void runAnimationTrans(View v, final String direction,int duration,int delay,float startx,float endx,float starty,float endy) {

		TranslateAnimation trans = new TranslateAnimation(startx, endx, starty, endy);
		trans.setDuration(duration);
		trans.setStartOffset(delay);
		trans.setFillAfter(true);
		v.setVisibility(View.VISIBLE);
		v.startAnimation(trans);
	}
	/**
	 * Scale-in entrance in which the view grows from 0 to full size while sliding back from 100
	 * pixels right and down, over 300 ms after the delay. The scale pivot is in pixels taken from
	 * the view's current position, so it depends on layout having run. For example, left 200 and
	 * top 80 give a pivot of (110, 40), while before layout both are 0 and the pivot is (10, 0).
	 */
	public void runScaleCircle(View v, int delay)
	{
		Animation scale = new ScaleAnimation(0, 1, 0, 1,
		v.getLeft() / 2 + 10, v.getTop() / 2);

		Animation translate = new TranslateAnimation(100, 0, 100, 0);

		translate.setInterpolator(new AccelerateInterpolator());
		scale.setInterpolator(new AccelerateInterpolator());

		// The set's duration, offset and fillAfter pass down to both children, so the scale and
		// the slide run in step and hold their end state.
		AnimationSet m_animationSet = new AnimationSet(true);
		m_animationSet.setDuration(300);
		m_animationSet.setStartOffset(delay);
		m_animationSet.setFillAfter(true);
		m_animationSet.addAnimation(scale);
		m_animationSet.addAnimation(translate);
		v.startAnimation(m_animationSet);
	}
}
