/*
 * Shows a screen with two images that start half transparent, their captions hidden, and a text
 * panel placed off-screen below. The constructor registers a screen-destroy listener that releases
 * the main player, starts one audio clip directly by name, then calls endAnimation to schedule the
 * reveal. Each animation uses a local AnimatorSet, so nothing here keeps a handle to cancel them.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t02.sc10;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView10change extends MSView{
	public RelativeLayout rootContainer;
	private LayoutInflater mInflater;
	
	public RelativeLayout frame2sc10,frame3txtsc10;
	public ImageView earmuffsImgVw,earplugsImgVw;
	public TextView EarMuffTxtVw,EarplugsTxtVw;
	
	public Runnable frame2Runnable;
	public Handler frame2Handler = new Handler();
	
	public static String[] audioFileIds = {
		"cbse_g08_s02_l13_t02_sc09_9",
		"cbse_g08_s02_l13_t02_sc09_9a",
	};

	
	
	public int counter = 10;
	public Context context;
	
	public CustomView10change(Context context) {
		super(context);
		this.context=context;
		mInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer=(RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l13_t02_sc10changed, null);
		addView(rootContainer);
	
		
		frame2sc10=(RelativeLayout)rootContainer.findViewById(R.id.relsc10frame2);
		frame3txtsc10=(RelativeLayout)rootContainer.findViewById(R.id.reltxtsc10);
		
		earplugsImgVw=(ImageView)rootContainer.findViewById(R.id.ivEarPlugs222sc10);
		earmuffsImgVw=(ImageView)rootContainer.findViewById(R.id.ivEamuffs222sc10);
		EarMuffTxtVw=(TextView)rootContainer.findViewById(R.id.txtvEamuffs222sc10c);
		EarplugsTxtVw=(TextView)rootContainer.findViewById(R.id.txtvEarPlugs222sc10);
				
		// Holds the panel off-screen until its translation starts at 2500 ms; an ObjectAnimator
		// with a delay leaves the property untouched until then.
		frame3txtsc10.setY(MkWidgetUtil.getDpAsPerResolutionX(1000));		
		earplugsImgVw.setImageBitmap(MediaHelper.loadImage("t2_09b_02"));
		earmuffsImgVw.setImageBitmap(MediaHelper.loadImage("t2_09b_01"));
		// Half alpha here matches the from value of the later fade, so the images don't jump when
		// that fade starts at 4500 ms.
		earmuffsImgVw.setAlpha(.5f);
		earplugsImgVw.setAlpha(.5f);
		EarMuffTxtVw.setAlpha(0);
        EarplugsTxtVw.setAlpha(0);
        
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
					
					@Override
					public void onScreenDestroy() {
						MediaHelper.releaseMainPlayer();
					}
				});
				MediaHelper.triggerRedraw();
		MediaHelper.playAudio("cbse_g08_s02_l13_t02_sc09_9a");
		endAnimation();
	}
	/**
	 * Timeline from the call: the panel slides up from the scaled 1000 to 450 at 2500 ms. At 4500
	 * ms both captions fade in from 0 and both images brighten from 0.5 to 1. Every step lasts 500
	 * ms.
	 */
	public void endAnimation(){
		
		runAnimationTrans(frame3txtsc10, "y", 500, 2500,
				MkWidgetUtil.getDpAsPerResolutionX(1000),
				MkWidgetUtil.getDpAsPerResolutionX(450));

		runAnimationFade(EarMuffTxtVw, 0f, 1f, 500, 4500);
		runAnimationFade(EarplugsTxtVw, 0f, 1f, 500, 4500);
		
		runAnimationFade(earmuffsImgVw, 0.5f, 1f, 500, 4500);
		runAnimationFade(earplugsImgVw, 0.5f, 1f, 500, 4500);
	
	
	}
	
	/**
	 * Fades mView's alpha from from to to over d ms after s ms; the set isn't stored anywhere.
	 */
	public void runAnimationFade(View mView, float from, float to, int d, int s) {

		AnimatorSet animI = new AnimatorSet();
		ObjectAnimator scale = ObjectAnimator
				.ofFloat(mView, "alpha", from, to);

		animI.play(scale);
		animI.setDuration(d);
		animI.setStartDelay(s);
		animI.start();
	}

	public void runAnimationTrans(View mView, String XorYTrans, int d, int s,
			float from, float to) {
		AnimatorSet animTrans = new AnimatorSet();
		ObjectAnimator scale = ObjectAnimator.ofFloat(mView, XorYTrans, from,
				to);
		animTrans.play(scale);

		animTrans.setDuration(d);
		animTrans.setStartDelay(s);
		animTrans.start();
	}
	
	
	
	
}
