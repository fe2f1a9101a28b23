/*
 * Builds the screen. It inflates the layout and fills the text, image and layout arrays from id
 * arrays whose order fixes the indices ClickListener hard-codes. It paints the circles and
 * shadows, scales them in with staggered delays, and animates the header. It then creates the
 * shared ClickListener and starts the narration. Buttons get that listener only when the narration
 * completes, and a destroy listener disposes playback and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l14.t02.sc04;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView
{
	private RelativeLayout rootContainer;
	public ImageView[] image=new ImageView[6];
	public ViewAnimation viewAnimation=new ViewAnimation();
	public TextView[] text=new TextView[14];
	/**
	 * Indices 0 to 2 are circles, 3 to 5 their shadows, 6 to 8 tap buttons and 9 to 13 labels.
	 * Reordering shifts every index ClickListener uses.
	 */
	public int[] textId=
		{
		R.id.additionCircle,R.id.removalCircle,R.id.changeCircle,
		R.id.additionShadow,R.id.removalShadow,R.id.changeShadow,
		R.id.additionTap,R.id.removalTap,R.id.changeTap,
		R.id.fertilizersText,R.id.industrialText,R.id.diseaseText,
		R.id.algaeText,R.id.waterText
         };
	public RelativeLayout[] relative=new RelativeLayout[4];
	/**
	 * Index 0 fades out and index 1 fades in on the first tap. Index 2 is the tap layout that
	 * slides in, and index 3 is shown only for addition.
	 */
	public int[] relativeId=
		{
			R.id.firstLay,R.id.secondLay,
			R.id.tapLay,R.id.additionLay
		};
	/**
	 * ClickListener fades in image[0] and scales image[1] to image[3] for addition, image[4] for
	 * removal and image[5] for change.
	 */
	public int[] imageId=
		{
		  R.id.tapLayShadow,	R.id.fertilizers,
		  R.id.industrial,     R.id.disease,
	      R.id.algae,          R.id.water 
		};
	public boolean check=false;
	public ClickListener click;
	
	public CustomView(Context context)
	{
		super(context);
		LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) layoutInflater
				.inflate(R.layout.cbse_g09_s02_l14_t01_sc07, null); 
		addView(rootContainer);
		
		for(int i=0;i<text.length;i++)
		{
			text[i]=(TextView)findViewById(textId[i]);
		}
		
		for(int i=0;i<image.length;i++)
		{
			image[i]=(ImageView)findViewById(imageId[i]);
		}
		for(int i=0;i<relative.length;i++)
		{
			relative[i]=(RelativeLayout)findViewById(relativeId[i]);
		}
		
		//Make Gradient
		
		text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7eebff", "#7e57c2",180));
		text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7eebff", "#7e57c2",180));
		text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7eebff", "#7e57c2",180));
		text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000",180));
		text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000",180));
		text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000",180));
		
		text[6].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7eebff", "#e3e7e8",0));
		text[7].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7eebff", "#e3e7e8",0));
		text[8].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7eebff", "#e3e7e8",0));
		
		//Scale animations
		
		viewAnimation.scaleObject(text[0],0,1,0,1,0.5f,0.5f, 500, 200);
		viewAnimation.scaleObject(text[1],0,1,0,1,0.5f,0.5f, 500, 400);
		viewAnimation.scaleObject(text[2],0,1,0,1,0.5f,0.5f, 500, 600);
		
		viewAnimation.scaleObject(text[3],0,1,0,1,0.5f,0.5f, 500, 200);
		viewAnimation.scaleObject(text[4],0,1,0,1,0.5f,0.5f, 500, 400);
		viewAnimation.scaleObject(text[5],0,1,0,1,0.5f,0.5f, 500, 600);
		
		//HEADER ANIMATION
		
		HeaderAnimationClass hac = new HeaderAnimationClass();
		
		hac.transObject(this.findViewById(R.id.heading));
		hac.transObject(this.findViewById(R.id.headingshadow));
		
		// Created before the narration starts, so the completion callback always has a listener to
		// attach.
		click=new ClickListener(this,text,relative,image);
		
		playAudio("cbse_g09_s02_l14_2_02_35");
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
}
	
	public void playAudio(String audio)
	{
		// the buttons only become clickable once the narration has finished
		MediaHelper.playMusic(audio, new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Only the circles and tap buttons get the listener; shadows, labels and images
				// stay unclickable.
				text[0].setOnClickListener(click);
				text[1].setOnClickListener(click);
				text[2].setOnClickListener(click);
				
				text[6].setOnClickListener(click);
				text[7].setOnClickListener(click);
				text[8].setOnClickListener(click);
			}
		});
	}
}
