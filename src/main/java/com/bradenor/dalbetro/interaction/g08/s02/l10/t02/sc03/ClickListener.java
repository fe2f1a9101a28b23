/*
 * Handles taps on six gland views and reveals each gland's group of text views at most once. The
 * flag array passed in is stored itself, not copied, so clearing a flag here is also seen by any
 * other code holding that array. Each case plays a sound, animates the group's second text and the
 * texts after it, then disables the group's first text.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t02.sc03;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener{
	public TextView text[];
	public ViewAnimation viewAnimation;
	public boolean flag[];
	public boolean active;
	public RelativeLayout[] textLayout;
	/**
	 * text needs at least 29 views and flag at least six entries, since the highest indexes used
	 * in onClick are 28 and 5.
	 */
	public ClickListener(TextView text[],boolean flag[],boolean active, RelativeLayout[] textLayout) {
		this.text = text;
		this.flag = flag;
		this.active = active;
		viewAnimation = new ViewAnimation();
		this.textLayout = textLayout;
	}
	
	
	@Override
	public void onClick(View v) {
		// each gland reveals its text once; its flag is cleared after the first click
		switch(v.getId()){

		// Text groups by index are pituitary 0 to 4, adrenal 5 to 8, ovary 9 to 14, thyroid 15 to
		// 19, pancreas 20 to 22 and testes 23 to 28.
		case R.id.pituitary:
			if(flag[0]){

				MediaHelper.playSfx();
				flag[0]=false;
				// The -10 horizontal value is converted per screen resolution before it is passed
				// in.
				viewAnimation.alphaTransanimation(text[1], 0, 0,MkWidgetUtil.getDpAsPerResolutionX(-10), 0, 600,10);
				viewAnimation.alphaanimation(text[2],800, 0,1,1,200);
				viewAnimation.alphaanimation(text[3],800, 0,1,1,200);
				viewAnimation.alphaanimation(text[4],800, 0,1,1,200);
				text[0].setEnabled(false);
			}
			break;
		case R.id.adrenal:
			if(flag[1]){
				MediaHelper.playSfx();
				flag[1]=false;
				viewAnimation.alphaTransanimation(text[6], 0, 0,MkWidgetUtil.getDpAsPerResolutionX(-10), 0, 600,10);
				viewAnimation.alphaanimation(text[7],800, 0,1,1,200);
				viewAnimation.alphaanimation(text[8],800, 0,1,1,200);
				text[5].setEnabled(false);
			}
			break;
		// Flag and text indexes don't follow case order: thyroid uses flag 3 with texts 15 to 19,
		// while ovary below uses flag 2 with texts 9 to 14.
		case R.id.thyroid:
			if(flag[3]){
				MediaHelper.playSfx();
				flag[3]=false;
				viewAnimation.alphaTransanimation(text[16], 0, 0,MkWidgetUtil.getDpAsPerResolutionX(-10), 0, 600,10);
				viewAnimation.alphaanimation(text[17],800, 0,1,1,200);
				viewAnimation.alphaanimation(text[18],800, 0,1,1,200);
				viewAnimation.alphaanimation(text[19],800, 0,1,1,200);
				text[15].setEnabled(false);
			}
			break;
		case R.id.pancreas:
			if(flag[4]){
				MediaHelper.playSfx();
				flag[4]=false;
				viewAnimation.alphaTransanimation(text[21], 0, 0,MkWidgetUtil.getDpAsPerResolutionX(-10), 0, 600,10);
				viewAnimation.alphaanimation(text[22],800, 0,1,1,200);
				text[20].setEnabled(false);
			}
			break;
		case R.id.ovary:
			if(flag[2]){
				MediaHelper.playSfx();
				flag[2]=false;
				viewAnimation.alphaTransanimation(text[10], 0, 0,MkWidgetUtil.getDpAsPerResolutionX(-10), 0, 600,10);
				viewAnimation.alphaanimation(text[11],800, 0,1,1,200);
				viewAnimation.alphaanimation(text[12],800, 0,1,1,200);
				viewAnimation.alphaanimation(text[13],800, 0,1,1,200);
				viewAnimation.alphaanimation(text[14],800, 0,1,1,200);
				text[9].setEnabled(false);
			}
			break;
		case R.id.testes:
			if(flag[5]){
				MediaHelper.playSfx();
				flag[5]=false;
				viewAnimation.alphaTransanimation(text[24], 0, 0,MkWidgetUtil.getDpAsPerResolutionX(-10), 0, 600,10);
				viewAnimation.alphaanimation(text[25],800, 0,1,1,200);
				viewAnimation.alphaanimation(text[26],800, 0,1,1,200);
				viewAnimation.alphaanimation(text[27],800, 0,1,1,200);
				viewAnimation.alphaanimation(text[28],800, 0,1,1,200);
				text[23].setEnabled(false);
			}
			break;
			
		}
	}
	
	}
