/*
 * Runs a timed animation sequence on one inflated screen. The constructor looks up eight
 * containers and six image views and gives each image a loaded bitmap background. It then queues
 * every animation with a start offset, so the whole sequence plays without further calls. The
 * offsets place relative[2] at 1.5 s, relative[3] to relative[7] one per second from 4 s to 8 s,
 * and the text block at 9 s. relative[0] follows at 12 s and relative[1] at 13 s.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t01.sc10;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewScreen7c extends MSView {
	private RelativeLayout rootContainer;
	private LayoutInflater mInflater;
	public TextView pubertyOST;
	public RelativeLayout[] relative = new RelativeLayout[8];
	/**
	 * The order matters, because the animation calls below refer to these slots by index 0 to 7,
	 * and the length must stay eight to match the loop bound.
	 */
	public int[] relativeId = {R.id.firstView,R.id.secondView,R.id.upperDarkLay,R.id.sensitive,R.id.identity,R.id.uncertain,R.id.mood,R.id.feeling};
	public String[] drawableString = { "t1_07g_01", "t1_07g_02", "t1_07g_03", "t1_07g_04",
			"t1_07g_05", "t1_07g_07" };
	public Drawable[] drawable = new Drawable[6];
	public ViewAnimation viewAnimation = new ViewAnimation();
	public ImageView[] image = new ImageView[6];
	public int[] imageId = {R.id.sensitiveImage,R.id.identityImage,R.id.uncertainImage,R.id.moodImage,R.id.feelingImage,R.id.secImage};
	public CustomViewScreen7c(Context context) {
		super(context);

		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l10_t01_sc07c, null);
		addView(rootContainer);

		pubertyOST = (TextView) rootContainer.findViewById(R.id.pubertyOST);
		for(int i=0;i<8;i++)
		{
			relative[i] = (RelativeLayout)findViewById(relativeId[i]);
		}
		for(int i=0;i<6;i++)
		{
			image[i] = (ImageView)findViewById(imageId[i]);
		}
		// drawableString, imageId and image must each hold six entries in matching order, because
		// the loops pair index i of all three.
		for(int i = 0; i < 6; i ++){
			image[i].setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage(drawableString[i])));
		}

		// relative[2] moves from 200 px above its place down to it over 500 ms, starting 1.5 s
		// after construction.
		viewAnimation.transanimation(relative[2], 0, 0, -200, 0, 500, 1500);
		viewAnimation.scaleObject(relative[3], 4000);
		viewAnimation.scaleObject(relative[4], 5000);
		viewAnimation.scaleObject(relative[5], 6000);
		viewAnimation.scaleObject(relative[6], 7000);
		viewAnimation.scaleObject(relative[7], 8000);
		// The text's parent is made visible only when this runnable fires at 9 s, and the text is
		// then faded from 0 to 1 over 500 ms with no extra delay.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				((View) pubertyOST.getParent()).setVisibility(View.VISIBLE);
				viewAnimation.alphaanimation(pubertyOST, 500, 0,1, 1, 0);
			}
		}, 9000);
		
		// Visibility code 2 hides relative[0] as soon as this call is made, ahead of its 12 s
		// offset.
		viewAnimation.alphaanimation(relative[0],1000,1,0,2,12000);
		viewAnimation.alphaanimation(relative[1],1000,0,1,1,13000);
		
		MediaHelper.triggerRedraw();
		MediaHelper.playAudio("cbse_g08_s02_l10_t01_vo10a");
		

	}

	/**
	 * The completion listener is empty, so nothing runs after the track ends; the constructor uses
	 * MediaHelper.playAudio rather than this method.
	 */
	public void playAudio(String key) {
		MediaHelper.playMusic(key, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {

			}
		});
	}
}
