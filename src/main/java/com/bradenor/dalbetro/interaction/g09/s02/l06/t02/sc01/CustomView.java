/*
 * Builds an interactive screen: it inflates a layout, colours three tappable labels, starts timed
 * entrance animations on the heading, labels and lines, and plays narration. playAudio's
 * completion callback and the counter field sequence two clips, and the labels become touchable
 * only after the second clip ends. Releasing a label dims it, restores the label colours, disposes
 * the screen and reports 1, 2 or 3 through MediaHelper.updateLeftValue. A screen-destroy listener
 * disposes everything and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l06.t02.sc01;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnTouchListener{
	private RelativeLayout rootContainer;
	public RelativeLayout header,scroll;
    public ViewAnimation viewAnimation =new ViewAnimation();
    public TextView text[] = new TextView[8];
    /**
     * Indices 0–2 are the tappable labels and 3–7 the line views. text[i] is looked up from
     * textId[i], so both arrays must keep the same length and order.
     */
    public int textId[]={R.id.skeletalClick,R.id.smoothClick,R.id.cardiacClick
    		,R.id.smoothLine,R.id.equatorLine,R.id.skeletalLine,R.id.smoothLine2,R.id.cardiacLine};
    /**
     * Counts finished narration clips; playAudio uses it to choose what follows each clip.
     */
    public int counter=0;
	public CustomView(Context ctx) {
		super(ctx);
		
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g09_s02_l06_t01_sc12,
				null);
		
       this.addView(rootContainer);
		
       // The lookups run after addView so that the inflated views are found in this view's
       // hierarchy.
       for(int i=0;i<text.length;i++)
       	 text[i] = (TextView)findViewById(textId[i]);
        
       RelativeLayout epiheader=(RelativeLayout)findViewById(R.id.epiTissueHeading);
       // These three colours are the labels' resting look, and onTouch restores the same values
       // after each release.
       text[0].setBackground(MediaHelper.createShapeDrawable("#0996f0"));
       text[1].setBackground(MediaHelper.createShapeDrawable("#471b02"));
       text[2].setBackground(MediaHelper.createShapeDrawable("#9a3306"));
       
    	viewAnimation.alphaTrans(epiheader, 0.0f, 1.0f,0,0,MkWidgetUtil.getDpAsPerResolutionX(-100),0,500,1000,500,1000);
    	viewAnimation.scaleObject(text[3],1.0f, 1.0f, 0f,1.0f, 0f, 0f,500,7000);
    	viewAnimation.scaleObject(text[4],0.0f, 1.0f, 1.0f,1.0f, 0f, 0f,500,7000);
    	viewAnimation.scaleObject(text[5],1.0f, 1.0f, 0f,1.0f, 0f, 0f,500,9000);
    	
    	viewAnimation.alphaTrans(text[0], 0.0f, 1.0f,0,0,MkWidgetUtil.getDpAsPerResolutionX(100),0,500,9500,500,9500);
    	viewAnimation.scaleObject(text[6],1.0f, 1.0f,0f,1.0f, 0f, 0f,500,10500);
    	viewAnimation.alphaTrans(text[1], 0.0f, 1.0f,0,0,MkWidgetUtil.getDpAsPerResolutionX(100),0,500,11000,500,11000);
    	viewAnimation.scaleObject(text[7],1.0f, 1.0f,0f,1.0f, 0f, 0f,500,12000);
    	viewAnimation.alphaTrans(text[2], 0.0f, 1.0f,0,0,MkWidgetUtil.getDpAsPerResolutionX(100),0,500,12500,500,12500);
    	
        epiheader.setBackground(MediaHelper.createColoredRoundButtonDrawable("#7b2e00", "#7b2e00",6));
        playAudio("cbse_g09_s02_l06_t01_sc12a");
        
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
        MediaHelper.triggerRedraw();
	} 
	
	public void  enableTap()
	{
		text[0].setOnTouchListener(this);
		text[1].setOnTouchListener(this);
		text[2].setOnTouchListener(this);

	} 
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			v.setBackground(MediaHelper.createShapeDrawable("#65b7e7"));
			break;
		}
		case MotionEvent.ACTION_UP: {

			// The released label stays at 40% opacity, while all three labels get their resting
			// colours back, which clears the pressed highlight.
			v.setAlpha(0.4f);
			text[0].setBackground(MediaHelper.createShapeDrawable("#0996f0"));
		       text[1].setBackground(MediaHelper.createShapeDrawable("#471b02"));
		       text[2].setBackground(MediaHelper.createShapeDrawable("#9a3306"));
			switch(v.getId())
			{
			case R.id.skeletalClick:
				disposeAll();
				MediaHelper.playSfx();
				MediaHelper.updateLeftValue(1);
				break;
			case R.id.smoothClick:
				disposeAll();
				MediaHelper.playSfx();
				MediaHelper.updateLeftValue(2);
				break;
			case R.id.cardiacClick:
				disposeAll();
				MediaHelper.playSfx();
				MediaHelper.updateLeftValue(3);
				break;
			}

			break;
		}
		default:
			break;

		}
		return true;
	} 
	
	/**
	 * Trace: the first call plays clip a. When it ends, counter is 0, so clip b starts and counter
	 * becomes 1. When b ends, counter is 1, so taps are enabled and counter becomes 2. Any later
	 * completion only increments counter.
	 */
	public void playAudio(String audioName)
	{
		MediaHelper.playMusic(audioName, new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				
				if(counter==0)
				{
					playAudio("cbse_g09_s02_l06_t01_sc12b");
				}
				else if(counter==1)
				{
					enableTap();
				}
				counter++;
				
			}
		});
	}
}
