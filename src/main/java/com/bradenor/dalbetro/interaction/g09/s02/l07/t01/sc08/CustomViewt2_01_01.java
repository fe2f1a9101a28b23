/*
 * Builds a lesson screen with narration and no timed content animations. The constructor inflates
 * the layout, finds two image views and five text labels in it, loads the images and gives each
 * label a rounded yellow background. Only after that does it add the layout to this view. It then
 * animates the heading and its shadow, starts one narration clip, and registers a screen-destroy
 * listener with MediaHelper that calls disposeAll and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t01.sc08;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewt2_01_01 extends MSView{

    public RelativeLayout rootcontainer;
    public LayoutInflater inflator;
   
    public RelativeLayout PlantaeRel;

    public ImageView MethanococcusImgVw;
    public ImageView leftImgVw;
   
    
    public TextView hotTxtVw;
    public TextView extremeTxtVw;
    public TextView saltyTxtVw;
    public TextView acidicTxtVw;
    public TextView marshyTxtVw;
   
	public CustomViewt2_01_01(Context context) 
	{
		super(context);
		
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		// Every lookup below goes through rootcontainer, so it works even though the layout is not
		// yet attached to this view.
		rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l07_t2_01_01, null);
		
		
		MethanococcusImgVw=(ImageView)rootcontainer.findViewById(R.id.ivMethan);
		leftImgVw=(ImageView)rootcontainer.findViewById(R.id.ivLeft);
		
		hotTxtVw=(TextView)rootcontainer.findViewById(R.id.tvyellow3Hot);
		extremeTxtVw=(TextView)rootcontainer.findViewById(R.id.tvyellow4Extreme);
		saltyTxtVw=(TextView)rootcontainer.findViewById(R.id.tvyellow4Salty);
		acidicTxtVw=(TextView)rootcontainer.findViewById(R.id.tvyellow4Acidic);
		marshyTxtVw=(TextView)rootcontainer.findViewById(R.id.tvyellow4Marshy);
		
		MethanococcusImgVw.setImageBitmap(MediaHelper.loadImage("t2_01_07"));
		leftImgVw.setImageBitmap(MediaHelper.loadImage("t2_01_09"));
		
		// Each label gets its own drawable from a separate call, with the same color passed in
		// both color slots and 5 as the last argument.
		hotTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fede00", "#fede00", 5));
		extremeTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fede00", "#fede00", 5));
		saltyTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fede00", "#fede00", 5));
		acidicTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fede00", "#fede00", 5));
		marshyTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fede00", "#fede00", 5));
		
		addView(rootcontainer);
		
		
		HeaderAnimationClass hac = new HeaderAnimationClass();
		// These lookups go through this view, so they depend on addView having run above.
		hac.transObject(findViewById(R.id.heading));
		hac.transObject(findViewById(R.id.headingshadow));
		
		
		// Only one clip plays here, with no completion listener chaining another.
		MediaHelper.playAudio("cbse_g09_s02_l07_2_01_01");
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
}
}
