/*
 * Handles taps on the screen's four topic buttons and one extra view. A topic tap stops whatever
 * the owning view is playing, plays a click sound, and resets all four buttons and panels. It then
 * disables and recolours the tapped button and fades in its panel. The button and panel arrays
 * share indices, so button i always reveals panel i.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l14.t02.sc03;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener
{
	public MSView msView;
	public TextView[] text;
	public RelativeLayout[] relative;
	public ViewAnimation viewAnimation=new ViewAnimation();
	
	public boolean firstClick=true;
	public ClickListener(MSView msView,TextView[] text,RelativeLayout[] relative)
	{
		this.msView=msView;
		this.relative=relative;
		this.text=text;
	}
	
	/**
	 * Only indices 0 to 3 are reset, so the fifth entry of relative (the extra clickable view) is
	 * never hidden or stripped of its animation here.
	 */
	public void defaultVal()
	{
		int n=4;
		for(int i=0;i<n;i++)
		{
			text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7e42be","#a162e4",0));
			text[i].setEnabled(true);
		}
		for(int i=0;i<n;i++)
		{
			relative[i].clearAnimation();
			relative[i].setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	public void onClick(View v)
	{
		int id=v.getId();
		switch(id)
		{
		case R.id.growthClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			defaultVal();
			// Disabling the shown topic's button blocks repeat taps until another topic's
			// defaultVal re-enables it.
			text[1].setEnabled(false);
			showLayout(1);
			break;
		case R.id.preparationClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			defaultVal();
			text[3].setEnabled(false);
			showLayout(3);
			break;
		case R.id.transpirationClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			defaultVal();
			text[2].setEnabled(false);
			showLayout(2);
			break;
		case R.id.transportationPlantsClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			defaultVal();
			text[0].setEnabled(false);
			showLayout(0);
			break;
		// Unlike the topic cases this skips defaultVal, so the current panel and highlight stay as
		// they are.
		case R.id.animalClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			MediaHelper.updateRightValue(1);
			break;
		}
	}
	
	public void showLayout(int index)
	{
		text[index].setBackground(MediaHelper.createColoredRoundButtonDrawable("#c41163","#c41163",0));
		viewAnimation.alphaTrans(relative[index], 0, 1,0,0,0,0, 500, 300, 500, 300);
	}
}
