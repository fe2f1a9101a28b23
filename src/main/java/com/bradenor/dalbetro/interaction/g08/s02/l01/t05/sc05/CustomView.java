package com.bradenor.dalbetro.interaction.g08.s02.l01.t05.sc05;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

/**
 * Intro screen that zooms two stacked backgrounds from 2x down to 1x while the top one fades out,
 * revealing the second.
 */
public class CustomView extends MSView 
{
	public double scale=1;
	private LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	public CustomView(Context context) 
	{
		super(context);
		/*
		 * SetUp Inflater and add XMl for this Screen.. 
		 */

		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);    
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l01_t05_sc05, null);
		addView(rootContainer);
		RelativeLayout l2t5s1bg1 = (RelativeLayout) rootContainer.findViewById(R.id.l2t5s1bg1);
		l2t5s1bg1.getChildAt(0).setBackground(new BitmapDrawable(context.getResources(),MediaHelper.
				loadJpgBitmap("t2_01_bg_01")));
		Animation anim = new ScaleAnimation(
				2f, 1f, // Start and end values for the X axis scaling
				2f, 1f, // Start and end values for the Y axis scaling
				Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
				Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
		anim.setDuration(3000);
		// Applies the 2x scale during the 1 s start offset, so the image shows enlarged instead of
		// snapping from 1x.
		anim.setFillBefore(true);
		anim.setStartOffset(1000);
		l2t5s1bg1.startAnimation(anim);
		
		View l2t5s1bg2 = rootContainer.findViewById(R.id.l2t5s1bg2);
		l2t5s1bg2.setBackground(new BitmapDrawable(context.getResources(),MediaHelper.
				loadJpgBitmap("t5_04_02")));
		final Animation anim2 = new ScaleAnimation(
				2f, 1f, // Start and end values for the X axis scaling
				2f, 1f, // Start and end values for the Y axis scaling
				Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
				Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
		anim2.setDuration(3000);
		anim2.setFillBefore(true);
		anim2.setStartOffset(1000);
		
		l2t5s1bg2.startAnimation(anim2);

		// Starts with the zoom but runs a second longer, so the top layer finishes fading only
		// after both layers reach 1x. As a property animation, the alpha of 0 stays after it ends.
		ObjectAnimator animator = ObjectAnimator.ofFloat(l2t5s1bg1, "alpha", 1f, 0f).setDuration(4000);
		animator.setStartDelay(1000);
		animator.start();
		setAudioHandler("cbse_g08_s02_l01_t05_sc04_audio");
		MediaHelper.triggerRedraw();
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}
	public void playAudio(String audio){
		MediaHelper.playAudio(audio);
	}
	/**
	 * Any playing narration is released first, and the new one starts after 800 ms.
	 */
	public void setAudioHandler(final String audioName) 
	{
		MediaHelper.releaseMainPlayer();

		postThreadDelayed(new Runnable() {
			@Override
			public void run()
			{
				playAudio(audioName);
			}
		}, 800);
	}
}
