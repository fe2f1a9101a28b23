/*
 * Builds an animated lesson screen. The constructor inflates a layout and collects eight text
 * views and seven images into arrays through parallel id tables. It then schedules a fixed
 * timeline of ViewAnimation calls and delayed runnables, all timed from construction. After 18
 * seconds enableClick makes image[6] tappable, and onClick then uses the check flag to slide
 * exampleLay out and back. A screen-destroy listener registered in the constructor disposes the
 * view and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t03.sc08;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomView extends MSView implements View.OnClickListener
{	
	/**
	 * text[i] is the view found for textid[i], so the two tables must keep the same length and
	 * order; text[0] to text[5] take the step backgrounds and text[6] and text[7] fade out early.
	 */
	public TextView[] text = new TextView[8];
	public int[] textid = {R.id.step1 , R.id.step2 , R.id.step3 , R.id.step4 , R.id.step5 , R.id.step5 , R.id.waterText , R.id.waterTextLine};
	/**
	 * image[i] is the view found for imageid[i]; image[6] is the one made clickable at the end of
	 * the timeline.
	 */
	public ImageView[] image = new ImageView[7];
	public int[] imageid = {R.id.beaker , R.id.saltMachine , R.id.oilFlow , R.id.oil , R.id.stick , R.id.torch , R.id.example};
	public ViewAnimation viewAnimation = new ViewAnimation();
	public RelativeLayout mainLay;
	public RelativeLayout exampleLay;
	/**
	 * False while exampleLay sits at its start position and true while it is slid out; each
	 * onClick flips it.
	 */
	public boolean check;
	public Animation shake;
private RelativeLayout rootContainer;

	public CustomView(Context context) 
	{
		super(context);
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) layoutInflater.inflate(R.layout.cbse_g09_s02_l02_t01_sc10, null);
		addView(rootContainer);
	
		for (int i = 0; i < text.length; i++) 
		{
			text[i] = (TextView)findViewById(textid[i]);
		}
		
		for (int i = 0; i < image.length; i++) 
		{
			image[i] = (ImageView)findViewById(imageid[i]);
		}
		
		mainLay = (RelativeLayout)findViewById(R.id.mainLay);
		exampleLay = (RelativeLayout)findViewById(R.id.exampleLay);	
		
		// image[6] stays at 0.2 alpha with no listener until enableClick, at 18000 ms, sets alpha
		// 1 and attaches the listener.
		image[6].setAlpha(0.2f);
	
		text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#d80055", "#d80055", 3));
		text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#d80055", "#d80055", 3));
		text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#d80055", "#d80055", 3));
		text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#d80055", "#d80055", 3));
		text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#d80055", "#d80055", 3));
		text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#d80055", "#d80055", 3));
		
		shake = AnimationUtils.loadAnimation(context, R.anim.shake);
		MediaHelper.playAudio("cbse_g09_s02_l02_t01_sc10");
		
		// alphaTrans takes the from and to alpha, the X start and end, the Y start and end, then
		// the alpha duration and offset and the translation duration and delay. Here image[1]
		// slides in X from 0 to the scaled 410 over 800 ms, and the runnable at 3000 ms moves it
		// from that X back to 0.
		viewAnimation.alphaTrans(image[1], 1, 1, 0, MkWidgetUtil.getDpAsPerResolutionX(410), 0, 0, 800, 800, 800, 800);
		// Scale arguments 1, 1, 0, 1 with pivot 0, 0 relative to the view itself grow image[2]
		// downward from its top edge over 800 ms, starting at 1800 ms; the runnable at 2600 ms,
		// when the growth ends, fades it out.
		viewAnimation.scaleTranslateObject(image[2], 0, 0, 0, 0, 1, 1, 0, 1, 0, 0, 1, 1, 800, 1800);
		// For image[3] and image[0] every scale and translation argument is 1, so only their alpha
		// arguments differ (0 to 1 versus 1 to 0); both run 500 ms from 2400 ms.
		viewAnimation.scaleTranslateObject(image[3], 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 1, 500, 2400);
		viewAnimation.scaleTranslateObject(image[0], 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 500, 2400);
		
	
		viewAnimation.alphaTrans(text[6], 1, 0, 0, 0, 0, 0, 800, 1800, 800, 1800);
		viewAnimation.alphaTrans(text[7], 1, 0, 0, 0, 0, 0, 800, 1800, 800, 1800);
		
		postThreadDelayed(new Runnable() {
			@Override
			public void run() 
			{
				viewAnimation.alphaTrans(image[2], 1, 0, 0, 0, 0, 0, 800, 0, 800, 0);
			}
		}, 2600);
		
		postThreadDelayed(new Runnable() {
			@Override
			public void run() 
			{
				viewAnimation.alphaTrans(image[1], 1, 1, MkWidgetUtil.getDpAsPerResolutionX(410), 0, 0, 0, 800, 0, 800, 0);
			}
		}, 3000);
		
		// image[4] fades in with a 4400 ms offset, the shake runnable starts at that same moment,
		// and the runnable at 5400 ms fades it out again.
		viewAnimation.alphaTrans(image[4], 0, 1, 0, 0, 0, 0, 800, 4400, 800, 3400);
		
		postThreadDelayed(new Runnable() {
			@Override
			public void run() 
			{
				image[4].startAnimation(shake);
			}
		}, 4400);
		
		postThreadDelayed(new Runnable() {
			@Override
			public void run()
			{
				viewAnimation.alphaTrans(image[4], 1, 0, 0, 0, 0, 0, 400, 0, 400, 0);
			}
		}, 5400);
		
		// Step labels text[0] to text[4] appear at 5000, 6000, 7000, 12000 and 14000 ms, the
		// fourth together with image[5]; text[5] gets a background but no animation here.
		viewAnimation.alphaTrans(text[0], 0, 1, 0, 0, 0, 0, 800, 5000, 800, 5000);
		
		viewAnimation.alphaTrans(text[1], 0, 1, 0, 0, 0, 0, 800, 6000, 800, 6000);
		viewAnimation.alphaTrans(text[2], 0, 1, 0, 0, 0, 0, 800, 7000, 800, 7000);
		
		viewAnimation.alphaTrans(image[5], 0, 1, 0, 0, 0, 0, 800, 12000, 800, 12000);
		viewAnimation.alphaTrans(text[3], 0, 1, 0, 0, 0, 0, 800, 12000, 800, 12000);
		
		viewAnimation.alphaTrans(text[4], 0, 1, 0, 0, 0, 0, 800, 14000, 800, 14000);
		
		// Clicks are enabled only at 18000 ms, well after the last step's 800 ms fade, which
		// starts at 14000 ms, has finished.
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() 
			{
				enableClick();
			}
		}, 18000);
		
		// On screen destroy the view disposes its state and releases the main media player that
		// plays the narration started above.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() 
			{
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		
		MediaHelper.triggerRedraw();
	}
	
	
	public void enableClick()
	{
		
		// The listener is attached here rather than in the constructor, so taps on image[6] before
		// the timeline ends do nothing.
		image[6].setOnClickListener(this);
		image[6].setAlpha(1);
		
	}
	
	@Override
	public void onClick(View v) 
	{
		// The first tap dims mainLay to 0.4, slides exampleLay's translationX from 0 to the scaled
		// -560, fades out image[5] and hides text[0] to text[5]. The second tap only slides
		// exampleLay back to 0 and resets check; mainLay keeps 0.4 alpha and the labels stay
		// hidden.
		if(!check)
		{
			mainLay.setAlpha(0.4f);
			
			
			viewAnimation.transObject(exampleLay, 0, MkWidgetUtil.getDpAsPerResolutionX(-560));
			viewAnimation.alphaTrans(image[5], 1, 0, 0, 0, 0, 0, 200, 0, 200, 0);
			for (int i = 0; i < 6; i++) {
				// Clearing first matters because a view still holding a fill-after animation can
				// go on drawing its last frame after setVisibility.
				text[i].clearAnimation();
				text[i].setVisibility(View.INVISIBLE);
			}
			check = true;
		}
		else
		{
			viewAnimation.transObject(exampleLay, MkWidgetUtil.getDpAsPerResolutionX(-560), 0);
			check = false;
		}
	}	

	/**
	 * Plays the named track through MediaHelper with an empty completion listener, so nothing
	 * follows when it ends.
	 */
	public void playAudio(String name)
	{
		MediaHelper.playMusic(name, new MediaPlayer.OnCompletionListener() 
		{

			@Override
			public void onCompletion(MediaPlayer mp) 
			{			
			}
		});
	}
}
