/*
 * Plays an intro clip, and when it completes, starts a second clip and runs a timed sequence of
 * animations over about 25 s. In that sequence, machine, oil and torch images appear in turn while
 * step texts fade in one by one. When the sequence ends, the dimmed example image becomes
 * tappable. Each tap toggles an example panel, tracked by check: the first slides it in over the
 * dimmed main layout and hides the step texts, and the next slides it back.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t03.sc03;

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
	private RelativeLayout rootContainer;
	
	/**
	 * False while the example panel sits at its resting position, true after a tap has slid it by
	 * the -496 dp offset.
	 */
	public boolean check;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public RelativeLayout exampleLay,mainLay;
	public ImageView[] image = new ImageView[8];
	public int imageid[] = {R.id.beaker,R.id.saltMachine,
							R.id.oilFlow,R.id.oil,R.id.stick,R.id.torch,
							R.id.example,R.id.oilbeaker};
	public TextView[] text = new TextView[8];
	public int textid[] = {R.id.step1, R.id.step2, R.id.step3, R.id.step4, R.id.step5, R.id.step5,R.id.waterText, R.id.waterTextLine};
	
	public Animation shake;

	public CustomView(Context context) 
	{
		super(context);
		rootContainer = (RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cbse_g09_s02_l02_t01_sc09, null);
		
		addView(rootContainer);
		
		for(int j=0; j < text.length; j++)
		{
			text[j] = (TextView) findViewById(textid[j]);
		}
		
		for(int i=0; i < image.length;i++)
		{
			image[i] = (ImageView) findViewById(imageid[i]);
		}
		
		mainLay = (RelativeLayout) findViewById(R.id.mainLay);
		exampleLay = (RelativeLayout) findViewById(R.id.exampleLay);
		
		// Keeps the example image faint and without a listener until enableClick runs at the end
		// of the timeline.
		image[6].setAlpha(0.2f);
		
		text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#d80055", "#d80055", 3));
		text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#d80055", "#d80055", 3));
		text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#d80055", "#d80055", 3));
		text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#d80055", "#d80055", 3));
		text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#d80055", "#d80055", 3));
		
		//shake image 
        shake = AnimationUtils.loadAnimation(context, R.anim.shake);
		
		// This clip's completion starts the whole animation timeline.
		playAudio("cbse_g09_s02_l02_t01_sc09a");
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener(){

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
		image[6].setOnClickListener(this);
		image[6].setAlpha(1);
	}
	@Override
	public void onClick(View v) {
		if(!check)
		{
			// Opening the panel dims the main layout to 40% and fades out image[5] over 200 ms.
			mainLay.setAlpha(0.40f);
			viewAnimation.transObject(exampleLay, 0, MkWidgetUtil.getDpAsPerResolutionX(-496));
			
			viewAnimation.alphaTrans(image[5], 1, 0, 0, 0, 0, 0, 200, 0, 200, 0);
			
			for(int i=0; i < 6;i++)
			{
				// Each fade is filled after it ends, so it is cleared before hiding. Otherwise the
				// finished animation could keep the text drawn despite INVISIBLE.
				text[i].clearAnimation();
				text[i].setVisibility(View.INVISIBLE);
			}
			
			check = true;
		}
		else
		{
			// Runs the same translation in reverse. The main layout's alpha is left as set by the
			// opening tap.
			viewAnimation.transObject(exampleLay, MkWidgetUtil.getDpAsPerResolutionX(-496), 0);
			check = false;
		}
	}
	
	public void playAudio(String str)
	{
		MediaHelper.playMusic(str, new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer arg0)
			{
				MediaHelper.playAudio("cbse_g09_s02_l02_t01_sc09");
				
				// Offsets are in ms from this completion. image[1] moves right by 406 dp from 800
				// ms and back at 3000 ms. image[2] grows downward from its top edge at 2000 ms and
				// fades out at 2800 ms, which is 2000 + 800. image[3] fades in at 3000 ms.
				viewAnimation.alphaTrans(image[1], 1, 1, 0, MkWidgetUtil.getDpAsPerResolutionX(406), 0, 0, 800, 800, 800, 800);
				
				viewAnimation.scaleTranslateObject(image[2], 0, 0, 0, 0, 1, 1, 0, 1, 0, 0, 1, 1, 800, 2000);
				
				viewAnimation.scaleTranslateObject(image[3], 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 1, 500, 3000);
				
				// Both water labels fade from 1 to 0, with the fade offset at 1800 ms.
				viewAnimation.alphaTrans(text[6], 1, 0, 0, 0, 0, 0, 800, 1800, 800, 3000);
				viewAnimation.alphaTrans(text[7], 1, 0, 0, 0, 0, 0, 800, 1800, 800, 3000);
				
				postThreadDelayed(new Runnable(){
					@Override
					public void run()
					{
						viewAnimation.alphaTrans(image[2], 1, 0, 0, 0, 0, 0, 800, 0, 800, 0);
					}
				
				},2800);
				
				postThreadDelayed(new Runnable(){
					@Override
					public void run()
					{
						viewAnimation.alphaTrans(image[1], 1, 1, MkWidgetUtil.getDpAsPerResolutionX(406), 0, 0, 0, 800, 0, 800, 0);
					}
				
				},3000);
				
				// The torch fades in at 4000 ms, shakes at 5000 ms and fades out over 400 ms at
				// 6000 ms.
				viewAnimation.alphaTrans(image[4], 0, 1, 0, 0, 0, 0, 800, 4000, 800, 4000);
				
				postThreadDelayed(new Runnable(){
					@Override
					public void run()
					{
						image[4].startAnimation(shake);
					}
				
				},5000);
				
				postThreadDelayed(new Runnable(){
					@Override
					public void run()
					{
						viewAnimation.alphaTrans(image[4], 1, 0, 0, 0, 0, 0, 400, 0, 400, 0);
					}
				
				},6000);
				
				// The step texts appear at 6000, 10000, 13000, 15000 and 21000 ms. image[7]
				// appears at 6800 ms and image[5] at 18000 ms.
				viewAnimation.alphaTrans(text[0], 0, 1, 0, 0, 0, 0,800,6000,800,6000);
				
				viewAnimation.alphaTrans(image[7], 0, 1, 0, 0, 0, 0,800,6800,800,6800);
				
				viewAnimation.alphaTrans(text[1], 0, 1, 0, 0, 0, 0,800,10000,800,10000);
				
				viewAnimation.alphaTrans(text[2], 0, 1, 0, 0, 0, 0,800,13000,800,13000);
				
				viewAnimation.alphaTrans(text[3], 0, 1, 0, 0, 0, 0,800,15000,800,15000);
				
				viewAnimation.alphaTrans(image[5], 0, 1, 0, 0, 0, 0,800,18000,800,18000);
				
				viewAnimation.alphaTrans(text[4], 0, 1, 0, 0, 0, 0,800,21000,800,21000);
				
				// Enables the example tap at 25000 ms, after the last step fade, which starts at
				// 21000 ms and runs 800 ms, has finished.
				postThreadDelayed(new Runnable(){
					@Override
					public void run()
					{
						enableClick();
					}
				
				},25000);
			}
			
		});
	}
}
