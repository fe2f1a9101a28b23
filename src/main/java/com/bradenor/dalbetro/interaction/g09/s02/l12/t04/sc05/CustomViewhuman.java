/*
 * Runs a scripted screen built from layout cbse_g09_s02_l12_t04_sc01new. The constructor inflates
 * that layout, pops out the orange layout's first child, and queues three postDelayed stages at
 * 2500, 4900 and 7300 ms. These stages slide texts left, slide colored panels in from the right
 * with a fade, and fade in texts and image groups at staggered offsets. The timeline is the same
 * as in CustomView. Audio plays once scheduling is done, and disposeAll runs when MediaHelper
 * reports the screen destroyed.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l12.t04.sc05;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewhuman extends MSView
{
	public Context ctx;
	public LayoutInflater  mInflater;
	private RelativeLayout rootContainer;
	private RelativeLayout orangeLay;
	public TextView Header;
	public ImageView shadow;

	public CustomViewhuman(Context ctx)
	{
		super(ctx);
		this.ctx = ctx;
		mInflater = (LayoutInflater) ctx.getSystemService(ctx.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g09_s02_l12_t04_sc01new, null);
		addView(rootContainer);
		
		
		orangeLay = (RelativeLayout) findViewById(R.id.orangeMainLay);
		Animations.animatePopOutEffect(orangeLay.getChildAt(0), 500 +200);
		
		
		
		// The first stage starts 2500 ms after construction. Its last fade, on txt2, begins 800 ms
		// in and lasts 300 ms, so it ends at 3600 ms, before the 4900 ms stage moves txt1.
		postDelayed(new Runnable()
			{
				
				@Override
				public void run()
				{//Animate the orange layout.
					View vw = orangeLay.getChildAt(0);
					Animations.trans(vw, 0, MkWidgetUtil.getDpAsPerResolutionX(-420), 0, 0, 300, 0);
					
					Animations.transFadeView(findViewById(R.id.contentLay), 0, 1, MkWidgetUtil.getDpAsPerResolutionX(840), 0, 0, 0, 300, 0, true);
					
					//txt1 animation starts now.
					Animations.fadeView(findViewById(R.id.txt1), 0, 1, 300, 500);
					
					//txt2 animation starts now.
					Animations.fadeView(findViewById(R.id.txt2), 0, 1, 300, 800);
				}
			}, 2500);
		
		//txt1 text converts to blue layout.
		postDelayed(new Runnable()
			{
				
				@Override
				public void run()
				{
					View txt1 = findViewById(R.id.txt1);
					Animations.trans(txt1, 0, MkWidgetUtil.getDpAsPerResolutionX(-345), 0, 0, 300, 0);
					
					// As txt1 moves left, blueSubLay1 enters from 688 scaled units to the right.
					// txt3 and txt4 then appear 500 and 800 ms later.
					Animations.transFadeView(findViewById(R.id.blueSubLay1), 0, 1, MkWidgetUtil.getDpAsPerResolutionX(688), 0, 0, 0, 300, 0, true);
					
					//txt3 animation starts now.
					Animations.fadeView(findViewById(R.id.txt3), 0, 1, 300, 500);
					
					//txt4 animation starts now.
					Animations.fadeView(findViewById(R.id.txt4), 0, 1, 300, 800);
				}
			}, 4900);
		
		//txt2 text converts to green and blue layout.
			postDelayed(new Runnable()
			{
			
			@Override
			public void run()
			{
				View txt2 = findViewById(R.id.txt2);
				Animations.trans(txt2, 0, MkWidgetUtil.getDpAsPerResolutionX(-345), 0, 0, 300, 0);
				
				// txt3 and txt4 shift a smaller 145 scaled units left, in the same 300 ms that
				// txt2 takes for its 345-unit move.
				Animations.trans(findViewById(R.id.txt3), 0, MkWidgetUtil.getDpAsPerResolutionX(-145), 0, 0, 300, 0);
				Animations.trans(findViewById(R.id.txt4), 0, MkWidgetUtil.getDpAsPerResolutionX(-145), 0, 0, 300, 0);
				
				
				Animations.transFadeView(findViewById(R.id.blueSubLay2), 0, 1, MkWidgetUtil.getDpAsPerResolutionX(388), 0, 0, 0, 300, 0, true);
				Animations.transFadeView(findViewById(R.id.greenSubLay1), 0, 1, MkWidgetUtil.getDpAsPerResolutionX(388), 0, 0, 0, 300, 0, true);
				
				//imgLay1 animation starts now.
				Animations.fadeView(findViewById(R.id.imgLay1), 0, 1, 300, 500);
				
				//imgLay2 animation starts now.
				Animations.fadeView(findViewById(R.id.imgLay2), 0, 1, 300, 800);
				
				//imgLay3 animation starts now.
				Animations.fadeView(findViewById(R.id.imgLay3), 0, 1, 300, 1100);
				
			}
		}, 7300);
		
		
		
		
		// Registered on MediaHelper so that disposeAll is called on this view when the screen is
		// reported destroyed.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener()
		{
			@Override
			public void onScreenDestroy()
			{
				disposeAll();
			}
		});

		playAudio(1, "cbse_g09_s02_l12_t3_1");
		MediaHelper.triggerRedraw();
	}

	public void playAudio(int duration, String sound)
	{
		MediaHelper.playMusic(sound, new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				mp.release();
			}
		});
	}

}
