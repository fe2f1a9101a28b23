/*
 * Shows two level labels inside a layout inflated in the constructor, plays this screen's clip and
 * ties cleanup to MediaHelper's screen-destroy callback. The constructor fixes the order: it
 * inflates and attaches the root, fetches both labels, formats their text, installs the tap
 * handlers, applies the resting background and then starts the audio. Tapping label 1 or 2 gives
 * it the selected color and reports that number through MediaHelper.updateLeftValue.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l01.t02.sc07;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

public class CustomViewT1_03Chemical extends MSView
{
	public LayoutInflater inflator;

	public RelativeLayout.LayoutParams poUpLayoutparams;
	
	public TextView level1T1_03TxtVw;
	public TextView level2T1_03TxtVw;
	

	public RelativeLayout rootContainer;


	public CustomViewT1_03Chemical(Context context)
	{
		super(context);
		inflator=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent the inflated root is attached by addView below. The findViewById
		// calls depend on it existing, so it comes before them.
		rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g10_s02_l01_t01_03, null);
		addView(rootContainer);

		level1T1_03TxtVw=(TextView)rootContainer.findViewById(R.id.tvlevel1T1_03);
		level2T1_03TxtVw=(TextView)rootContainer.findViewById(R.id.tvlevel2T1_03);
		
		
		// The digit sits inside three nested big tags, so it is drawn larger than the surrounding
		// text.
		level1T1_03TxtVw.setText(Html.fromHtml("Level <big><big><big>1</big></big></big>"));
		level2T1_03TxtVw.setText(Html.fromHtml("Level <big><big><big>2</big></big></big>"));

		BtnLevel1Click();
		BtnLevel2Click();
		
		level1T1_03TxtVw.setBackgroundColor(Color.parseColor("#fcefba"));
		level2T1_03TxtVw.setBackgroundColor(Color.parseColor("#fcefba"));

		MediaHelper.playAudio("cbse_g10_s02_l01_t2_07");

		MediaHelper.triggerRedraw();
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener()
		{
            @Override
            public void onScreenDestroy()
            {
            	// Disposal of the view runs before MediaHelper releases its main player.
            	disposeAll();
            	MediaHelper.releaseMainPlayer();
            }
        });
	}


	

	private void BtnLevel1Click()
	{
		level1T1_03TxtVw.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				level1T1_03TxtVw.setBackgroundColor(Color.parseColor("#6dcff6"));
				MediaHelper.updateLeftValue(1);
			}

			});

	}

	private void BtnLevel2Click()
	{
		level2T1_03TxtVw.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Tapping recolors just this label. The first label's background is left as it is.
				level2T1_03TxtVw.setBackgroundColor(Color.parseColor("#6dcff6"));
				MediaHelper.updateLeftValue(2);
			}

		});

	}
}
