/*
 * Runs a tap-to-reveal screen: a heading slides down from above, and four category panels rise
 * from below with an overshoot, staggered 500 ms apart. The panels become clickable only once the
 * screen's narration finishes. Each tap plays a click effect, reveals that panel's text block with
 * a slide-down animation, lifts the panel from the scaled 190 to the scaled 140 and then removes
 * its own listener, so each panel can be revealed once. A screen-destroy listener disposes the
 * views and releases both media players.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t02.sc18;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView17 extends MSView {
	public Context context;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	public RelativeLayout houseREL,socialREL,transportationREL,commercialIndustryREL,housetxtREL,
	socialtxtREL,commercialtxtREL,transporttxtREL;
	public ImageView HOUSEImgVwsc17,SOCIALImgVwsc17,COMMERImgVwsc17,TRANSImgVwsc17;
	public TextView LimitTxtVw;
	public boolean transUpHOUSE,transUpSOCIAL,transUpCOMMER,transUpTRANS;
	public TranslateAnimation transUp;
	/**
	 * Holds the slide-down animation most recently started by slidedownAnimation, so
	 * ClearAllAnimation can cancel it.
	 */
	public Animation slidedown;
	public CustomView17(Context context) {
		super(context);
		this.context=context;
		mInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer=(RelativeLayout)mInflater.inflate(R.layout.cbse_g08_s02_l13_t02_sc17a,null);
		addView(rootContainer);

		houseREL=(RelativeLayout)rootContainer.findViewById(R.id.relhouseholdsc17);
		socialREL=(RelativeLayout)rootContainer.findViewById(R.id.relsocialeventsc17);
		transportationREL=(RelativeLayout)rootContainer.findViewById(R.id.reltransportationsc17);
		commercialIndustryREL=(RelativeLayout)rootContainer.findViewById(R.id.relcommercialsc17);
		housetxtREL=(RelativeLayout)rootContainer.findViewById(R.id.relTextHH);		
		socialtxtREL=(RelativeLayout)rootContainer.findViewById(R.id.relTextSOCIALsc17);
		commercialtxtREL=(RelativeLayout)rootContainer.findViewById(R.id.relTextCommercialsc17);
		transporttxtREL=(RelativeLayout)rootContainer.findViewById(R.id.relTextTransportsc17);

		HOUSEImgVwsc17=(ImageView)rootContainer.findViewById(R.id.ivhousesc17);
		SOCIALImgVwsc17=(ImageView)rootContainer.findViewById(R.id.ivsocialeventsc17);
		COMMERImgVwsc17=(ImageView)rootContainer.findViewById(R.id.ivcommercialsc17);
		TRANSImgVwsc17=(ImageView)rootContainer.findViewById(R.id.ivtransportationsc17);
		LimitTxtVw=(TextView)rootContainer.findViewById(R.id.txtvlimitnoise);

		// The heading is placed above its final spot before the slide, which waits 1000 ms and
		// then moves its y from -200 to 30 as raw pixel values.
		LimitTxtVw.setY(MkWidgetUtil.getDpAsPerResolutionX(-200));
		HOUSEImgVwsc17.setImageBitmap(MediaHelper.loadImage("t2_17_04"));
		SOCIALImgVwsc17.setImageBitmap(MediaHelper.loadImage("t2_17_03"));
		COMMERImgVwsc17.setImageBitmap(MediaHelper.loadImage("t2_17_02"));
		TRANSImgVwsc17.setImageBitmap(MediaHelper.loadImage("t2_17_01"));


		runAnimationTrans(LimitTxtVw,"y",500,1000,-(200),(30),false);

		// Panels are parked at y 1000 in raw pixels until their delayed rises begin.
		houseREL.setY(1000);
		socialREL.setY(1000);
		commercialIndustryREL.setY(1000);
		transportationREL.setY(1000);

		// Each panel rises from the scaled 1000 to the scaled 190 over 500 ms, with start delays
		// of 1000, 1500, 2000 and 2500 ms, so the last one settles about 3000 ms after the call.
		runAnimationTrans(houseREL,"y",500,1000,MkWidgetUtil.getDpAsPerResolutionX(1000),MkWidgetUtil.getDpAsPerResolutionX(190),true);
		runAnimationTrans(socialREL,"y",500,1500,MkWidgetUtil.getDpAsPerResolutionX(1000),MkWidgetUtil.getDpAsPerResolutionX(190),true);
		runAnimationTrans(commercialIndustryREL,"y",500,2000,MkWidgetUtil.getDpAsPerResolutionX(1000),MkWidgetUtil.getDpAsPerResolutionX(190),true);
		runAnimationTrans(transportationREL,"y",500,2500,MkWidgetUtil.getDpAsPerResolutionX(1000),MkWidgetUtil.getDpAsPerResolutionX(190),true);
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
				MediaHelper.releaseSecondaryPlayer();
				
			}
		});
		MediaHelper.triggerRedraw();
		// Click listeners are attached only in the completion callback, so the panels can't be
		// tapped while the narration plays.
		MediaHelper.playMusic("cbse_g08_s02_l13_t02_sc17_17", new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				houseREL.setOnClickListener(HOUSECLICK);
				socialREL.setOnClickListener(SOCIALCLICK);
				transportationREL.setOnClickListener(TRANSPOTATIONCLICK);
				commercialIndustryREL.setOnClickListener(COMMERCIALINDUSTRYCLICK);
				
			} 
		});
	}
	/**
	 * The null checks let this run before any tap or more than once, and clearing the fields drops
	 * the references to the cancelled animations.
	 */
	public void ClearAllAnimation() {
		if(transUp!=null)
			transUp.cancel();
		transUp=null;
		if(slidedown!=null)
			slidedown.cancel();
		slidedown=null;
	}
	/************************************************************************************************************
	 *************************************** User Defined functions **********************************************
	 ************************************************************************************************************/
	public void runAnimationTrans(View view, String property, int duration, int offset, float from, float to,
			boolean overshoot) {
		AnimatorSet animTrans=new AnimatorSet();
		animTrans.play(ObjectAnimator.ofFloat(view, property, from, to));
		animTrans.setDuration(duration);
		animTrans.setStartDelay(offset);
		if(overshoot)
		{
			OvershootInterpolator interpolator = new OvershootInterpolator();
			animTrans.setInterpolator(interpolator);
		}
		animTrans.start();
	}

	/**
	 * Loads a fresh slide_down animation on each call, and only the latest one stays referenced in
	 * slidedown.
	 */
	public void slidedownAnimation(final View slidedownView)
	{
		slidedown = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
		slidedownView.startAnimation(slidedown);
	}
	/**
	 * Moves the view's y from the scaled 140 back down to the scaled 190 in 200 ms, the reverse of
	 * transUp.
	 */
	public void transDown(View value){
		AnimatorSet translate = new AnimatorSet();
		translate.play(ObjectAnimator.ofFloat(value, "y", MkWidgetUtil.getDpAsPerResolutionX(140), MkWidgetUtil.getDpAsPerResolutionX(190)));
		translate.setDuration(200);
		translate.start();
	}
	/**
	 * Lifts the view's y from the scaled 190, where the entry rise leaves it, to the scaled 140 in
	 * 200 ms; the start value is fixed, so a view sitting elsewhere jumps to 190 first.
	 */
	public void transUp(View value2){
		AnimatorSet translate2 = new AnimatorSet();
		translate2.play(ObjectAnimator.ofFloat(value2, "y", MkWidgetUtil.getDpAsPerResolutionX(190), MkWidgetUtil.getDpAsPerResolutionX(140)));
		translate2.setDuration(200);
		translate2.start();
	}

	public OnClickListener HOUSECLICK =new OnClickListener() {

		@Override
		public void onClick(View v) {
			MediaHelper.playSfx();
			// Alpha and visibility are set before the slide, so the text block is drawn even if it
			// was hidden or transparent.
			housetxtREL.setAlpha(1);
			housetxtREL.setVisibility(View.VISIBLE);
			slidedownAnimation(housetxtREL);
			transUp(houseREL);
			// Removing its own listener makes the reveal one-time, so a second tap can't restart
			// the slide or the lift.
			houseREL.setOnClickListener(null);
		}
	};
	/**
	 * The social, transport and commercial handlers follow the same steps, except that they play
	 * the click effect after the lift starts rather than first.
	 */
	public OnClickListener SOCIALCLICK =new OnClickListener() {

		@Override
		public void onClick(View v) {
			socialtxtREL.setAlpha(1);
			socialtxtREL.setVisibility(View.VISIBLE);
			slidedownAnimation(socialtxtREL);
			transUp(socialREL);
			MediaHelper.playSfx();
			socialREL.setOnClickListener(null);
		}
	};

	public OnClickListener TRANSPOTATIONCLICK =new OnClickListener() {

		@Override
		public void onClick(View v) {
			transporttxtREL.setAlpha(1);
			transporttxtREL.setVisibility(View.VISIBLE);
			slidedownAnimation(transporttxtREL);
			transUp(transportationREL);
			MediaHelper.playSfx();
			transportationREL.setOnClickListener(null);
		}
	};
	public OnClickListener COMMERCIALINDUSTRYCLICK =new OnClickListener() {

		@Override
		public void onClick(View v) {
			commercialtxtREL.setAlpha(1);
			commercialtxtREL.setVisibility(View.VISIBLE);
			slidedownAnimation(commercialtxtREL);
			transUp(commercialIndustryREL);
			MediaHelper.playSfx();
			commercialIndustryREL.setOnClickListener(null);
		}
	};

	/************************************************************************************************************
	 *********************************** User Defined functions Ends *********************************************
	 ************************************************************************************************************/

}
