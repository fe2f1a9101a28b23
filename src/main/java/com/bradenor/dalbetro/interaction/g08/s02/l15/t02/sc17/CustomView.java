/*
 * Builds a narrated screen from its layout, filling the panel and text arrays by id, animating the
 * heading and intro texts, and starting the first of three narration clips. Each clip's completion
 * advances k, plays the next clip and crossfades to the next panel, so k ties audio and panels
 * together. On screen destroy, pending work is disposed and the main player released.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t02.sc17;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	public RelativeLayout[] relative = new RelativeLayout[3];
	public int[] relativeId = { R.id.view1,R.id.view2,R.id.view3};
	private RelativeLayout rootContainer;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public TextView[] text = new TextView[4];
	public int[] textId = { R.id.headingtext1, R.id.view1text1, R.id.view1line1,R.id.view2text2};

	public int k=0;
	
	public String[] audio = new String[]{
			"cbse_g08_s02_l15_t02_f17a",
			"cbse_g08_s02_l15_t02_f17b",
			"cbse_g08_s02_l15_t02_f17c"
	};
	public ClickListener click;
 
	public CustomView(Context context1) {
		super(context1);
		
		final Context context = context1;
		
		LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g08_s02_l15_t02_sc17, null);
		addView(rootContainer);

		TextView textval = (TextView) findViewById(R.id.earthtext1);
		int i,j;
		// relative.length drives the lookup, so relativeId needs at least as many entries; the
		// same holds for text and textId.
		for(i=0;i<relative.length;i++){
			relative[i] = (RelativeLayout) findViewById(relativeId[i]);
		}
		for(j=0;j<text.length;j++){
			text[j] = (TextView) findViewById(textId[j]);
		}
		// The cast requires text[2]'s background to be a GradientDrawable, otherwise it throws
		// ClassCastException.
		GradientDrawable box = (GradientDrawable) text[2].getBackground();
		box.setColor(Color.BLACK);
		box.setStroke(1,Color.WHITE);
		
		viewAnimation.alphaTrans(text[0], 1, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-200), 0, 500, 1000, 1000, 500);
		viewAnimation.alphaTrans(text[1], 0, 1, MkWidgetUtil.getDpAsPerResolutionX(-80), 0, 0, 0, 1000, 3000, 1000, 3000);
		// Keeps the width and grows text[2]'s height from 0 to full with its top-right corner as
		// pivot, over 500 ms after a 4000 ms offset.
		viewAnimation.scaleObject(text[2], 1, 1, 0, 1, 1, 0, 500, 4000);

		textval.setBackground(MediaHelper.createColoredRoundButtonDrawable("#660099FF", "#3d2823", 8));
		playAudio(audio[k]);
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
		
	}
	public void playAudio(String name){
		MediaHelper.playMusic(name, new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Clip 0 ends, k becomes 1, audio[1] starts, and relative[0] fades out while
				// relative[1] fades in. After clip 1, k is 2 and panel 1 gives way to panel 2.
				// After clip 2, k is 3 and nothing further runs.
				k++;
				if(k<audio.length){
					playAudio(audio[k]);
				}
				// switch to the next panel as each narration part ends
				if(k==1){
					viewAnimation.alphaanimation(relative[0], 500, 1, 0, 2, 0);
					viewAnimation.alphaanimation(relative[1], 500, 0, 1, 1, 0);
					viewAnimation.alphaTrans(text[3], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(10), 0, 700, 3500,700,3500);
				}else if(k==2){
					viewAnimation.alphaanimation(relative[1], 500, 1, 0, 2, 0);
					viewAnimation.alphaanimation(relative[2], 500, 0, 1, 1, 0);
				}
				
			}
		});
		
	}
}
