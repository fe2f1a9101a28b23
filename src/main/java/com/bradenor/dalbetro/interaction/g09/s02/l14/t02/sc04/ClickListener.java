/*
 * Drives the addition, removal and change buttons and their circle counterparts. Every tap
 * disposes playback, plays a click sound and calls defaultVal, then runs the matching branch,
 * which scales in images and slides labels up. The shared firstClick flag makes the first branch
 * run a longer entrance. defaultVal reads the flag before the branch clears it, so that order must
 * hold.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l14.t02.sc04;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener
{
	public MSView msView;
	public TextView[] text;
	public ImageView[] image;
	public RelativeLayout[] relative;
	public ViewAnimation viewAnimation=new ViewAnimation();
	public Spinner[] spinner;
	
	/**
	 * Stays true until whichever of addition, removal or change runs first sets it false.
	 */
	public boolean firstClick=true;
	public ClickListener(MSView msView,TextView[] text,RelativeLayout[] relative,ImageView[] image)
	{
		this.msView=msView;
		this.image=image;
		this.relative=relative;
		this.text=text;
	}
	
	@Override
	public void onClick(View v)
	{
		int id=v.getId();
		switch(id)
		{
		// Tap cases disable their own button; circle cases do not, since defaultVal has already
		// disabled every circle.
		case R.id.removalTap:
			msView.disposeAll();
			MediaHelper.playSfx();
			defaultVal();
			text[7].setEnabled(false);
			removal();
			break;
		case R.id.removalCircle:
			msView.disposeAll();
			MediaHelper.playSfx();
			defaultVal();
			removal();
			break;
		case R.id.changeTap:
			
			msView.disposeAll();
			MediaHelper.playSfx();
			defaultVal();
			text[8].setEnabled(false);
			change();
			break;
		case R.id.changeCircle:
			msView.disposeAll();
			MediaHelper.playSfx();
			defaultVal();
			change();
			break;
		case R.id.additionTap:
			msView.disposeAll();
			MediaHelper.playSfx();
			defaultVal();
			text[6].setEnabled(false);
			addition();
			break;
		case R.id.additionCircle:
			msView.disposeAll();
			MediaHelper.playSfx();
			defaultVal();
			addition();
			break;
		}
	}

	/**
	 * Disabling text[0] to text[2], the circles, means that after the first tap only the tap
	 * buttons still respond.
	 */
	private void defaultVal() {
		text[0].setEnabled(false);
		text[1].setEnabled(false);
		text[2].setEnabled(false);
		
		text[6].setEnabled(true);
		text[7].setEnabled(true);
		text[8].setEnabled(true);
		
		
		text[6].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7eebff","#e3e7e8",0));
		text[7].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7eebff","#e3e7e8",0));
		text[8].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7eebff","#e3e7e8",0));
		
	
		// Clears the fill-after animations left by the previous branch so the views below can be
		// hidden and replayed from the start.
		text[9].clearAnimation();
		text[10].clearAnimation();
		text[11].clearAnimation();
		text[12].clearAnimation();
		text[13].clearAnimation();
		
		
		image[1].clearAnimation();
		image[2].clearAnimation();
		image[3].clearAnimation();
		image[4].clearAnimation();
		image[5].clearAnimation();
		
		
		text[9].setVisibility(View.INVISIBLE);
		text[10].setVisibility(View.INVISIBLE);
		text[11].setVisibility(View.INVISIBLE);
		text[12].setVisibility(View.INVISIBLE);
		text[13].setVisibility(View.INVISIBLE);
		
		image[4].setVisibility(View.INVISIBLE);
		image[5].setVisibility(View.INVISIBLE);
		image[1].setVisibility(View.INVISIBLE);
		image[2].setVisibility(View.INVISIBLE);
		image[3].setVisibility(View.INVISIBLE);
		
		if(this.firstClick)
		{
			// On the first tap only, relative[0] fades out, relative[1] fades in, and the tap
			// layout slides into place.
			viewAnimation.alphaTrans(relative[0], 1, 0,0,0,0,0, 200, 100, 200, 100);
			viewAnimation.alphaTrans(relative[1], 0, 1,0,0,0,0, 200, 100, 200, 100);
			
			relative[0].setVisibility(View.INVISIBLE);
			relative[1].setVisibility(View.VISIBLE);
			
			// fromY is a resolution-scaled minus 60 dp, so the tap layout drops down from above
			// into place. With a 300 ms offset and 400 ms duration it finishes at 700 ms.
			viewAnimation.alphaTrans(relative[2], 0, 1,0,0,MkWidgetUtil.getDpAsPerResolutionX(-60),0,400, 300, 400, 300);
		
			// The 700 ms offset starts this fade just as the tap layout's slide ends.
			viewAnimation.alphaTrans(image[0], 0, 1,0,0,0,0,200, 700, 200, 700);
		
		}
		
	}
	private void addition() {
		// The addition layout is shown only here; removal and change hide it.
		relative[3].setVisibility(View.VISIBLE);
		text[6].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00affe","#00affe",0));
		
		 // Later taps scale the three images in from 400, 700 and 1000 ms. The first tap pushes
		 // these to 1200, 1400 and 1600 ms so they follow defaultVal's entrance.
		 int d1=400;
		 int d2=700;
		 int d3=1000;
				 
		if(this.firstClick)
		{
		 d1=1200;
		 d2=1400;
		 d3=1600;
		 this.firstClick=false;
		}
		
		viewAnimation.scaleObject(image[1], 0, 1, 0, 1, 0.5f, 0.5f, 500, d1);
		viewAnimation.scaleObject(image[2], 0, 1, 0, 1, 0.5f, 0.5f, 500, d2);
		viewAnimation.scaleObject(image[3], 0, 1, 0, 1, 0.5f, 0.5f, 500, d3);	
		
		// Each label starts 300 ms after its image. For example, on the first tap text[9] starts
		// at 1200 + 300 = 1500 ms, sliding up from 60 dp below its place.
		viewAnimation.alphaTrans(text[9], 0, 1,0,0, MkWidgetUtil.getDpAsPerResolutionX(60),0,400, d1+300, 400, d1+300);
		viewAnimation.alphaTrans(text[10], 0, 1,0,0,MkWidgetUtil.getDpAsPerResolutionX(60),0,400, d2+300, 400, d2+300);
		viewAnimation.alphaTrans(text[11],0, 1,0,0, MkWidgetUtil.getDpAsPerResolutionX(60),0,400, d3+300, 400, d3+300);
	}
	private void removal() {
		relative[3].setVisibility(View.INVISIBLE);
		text[7].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00affe","#00affe",0));
		
		int d1=400;
		// Whichever branch runs first consumes the flag, so the long delays happen only once per
		// screen.
		if(this.firstClick)
		{
			d1=1200;
			this.firstClick=false;
		}
		viewAnimation.scaleObject(image[4], 0, 1, 0, 1, 0.5f, 0.5f, 500, d1);
		viewAnimation.alphaTrans(text[12], 0, 1,0,0,MkWidgetUtil.getDpAsPerResolutionX(60),0,400, d1+300, 400, d1+300);	
	}
	private void change() {
		relative[3].setVisibility(View.INVISIBLE);
		text[8].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00affe","#00affe",0));
		
		int d1=400;
		if(this.firstClick)
		{
			d1=1200;
			this.firstClick=false;
		}
		viewAnimation.scaleObject(image[5], 0, 1, 0, 1, 0.5f, 0.5f, 500,d1);
		viewAnimation.alphaTrans(text[13],0, 1,0,0,MkWidgetUtil.getDpAsPerResolutionX(60),0,400, d1+300, 400, d1+300);	
	}
}
