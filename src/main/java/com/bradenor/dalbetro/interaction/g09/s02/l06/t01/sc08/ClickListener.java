/*
 * Handles taps on the xylem screen built by CustomView. Each of the three cell-type buttons opens
 * a shared description panel filled with that cell's title, picture, summary and labels, and the
 * cross closes the panel. It works on the very arrays CustomView holds, so indices must follow
 * CustomView's id order: text 0–2 are the buttons, relative 0 the cross and relative 1 the panel.
 * disableTap switches listeners so that only the buttons, or only the cross, respond at a time.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l06.t01.sc08;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener{
	public RelativeLayout relative[];
	public TextView text[];
	public ImageView image[];
	public Context mContext;
	public ImageView arrow[];
	public ViewAnimation viewAnimation = new ViewAnimation();
	public MSView msView;
	public int first;
	/**
	 * Keeps references to the caller's arrays rather than copies. The listener is attached to
	 * views later, by CustomView after narration and by disableTap.
	 */
	public ClickListener(MSView msView,RelativeLayout relative[],TextView text[],ImageView image[],Context mContext){
		this.mContext = mContext;
		this.msView = msView;
		this.relative = relative;
		this.image = image;
		this.text = text;
	}
	@Override
	public void onClick(View v) {
		// Every branch first calls msView.disposeAll and MediaHelper.playSfx. Opening a panel then
		// makes only the cross live (disableTap 1), and closing makes only the three buttons live
		// (disableTap 2).
		switch(v.getId()){
		case R.id.vesselClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			vessel();
			disableTap(1);
			break;
		case R.id.cross:
			msView.disposeAll();
			MediaHelper.playSfx();
			disableTap(2);
			cross();
			break;
		case R.id.parenchymaClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			disableTap(1);
			parenchyma();
			break;
		case R.id.tracheidClick:
			msView.disposeAll();
			MediaHelper.playSfx();
			disableTap(1);
			tracheid();
			break;
		}
	}
	private void parenchyma() {
		// Any held close animation on the panel is dropped before it fades in and scales from 0 to
		// full size about its centre, over 500 ms with no delay.
		relative[1].clearAnimation();
		viewAnimation.scaleObject(relative[1], 0, 1, 0, 1, 0, 1, 0.5f, 0.5f, 500, 0);
		relative[2].setVisibility(View.VISIBLE);
		text[8].setVisibility(View.VISIBLE);
		text[9].setVisibility(View.VISIBLE);
		text[9].setText("Xylem Parenchyma");
		image[6].setVisibility(View.VISIBLE);
		text[10].setText("Stores food and provides support");
			// The summary fades in while sliding up from MkWidgetUtil.getDpAsPerResolutionX(40)
			// pixels below its place, both over 500 ms after an 800 ms wait.
			viewAnimation.alphaTrans(text[10],0.0f,1.0f,0,0,MkWidgetUtil.getDpAsPerResolutionX(40),0,500,800,500,800);
			// Indices 18–21 are the parenchyma labels and their lines.
			for(int i=18;i<22;i++){
				text[i].setVisibility(View.VISIBLE);
			}
	}
	private void tracheid() {
		relative[1].clearAnimation();
		viewAnimation.scaleObject(relative[1], 0, 1, 0, 1, 0, 1, 0.5f, 0.5f, 500, 0);
		relative[2].setVisibility(View.VISIBLE);
		text[8].setVisibility(View.VISIBLE);
		text[9].setVisibility(View.VISIBLE);
		text[9].setText("Tracheid");
		image[5].setVisibility(View.VISIBLE);
		text[10].setText("Transports water and minerals");
			viewAnimation.alphaTrans(text[10],0.0f,1.0f,0,0,MkWidgetUtil.getDpAsPerResolutionX(40),0,500,800,500,800);
			// Indices 15–17 are the tracheid label and its two lines.
			for(int i=15;i<18;i++){
				text[i].setVisibility(View.VISIBLE);
			}
	}
	private void cross() {
		relative[1].clearAnimation();
		// text[10] carries a fill-after fade-in. Android keeps drawing a child with an attached
		// animation even when it is INVISIBLE, so the animation is cleared before the loop hides
		// the view.
		text[10].clearAnimation();
		// Reverses the opening: alpha and size go from 1 to 0, and the fill-after in scaleObject
		// keeps the panel collapsed.
		viewAnimation.scaleObject(relative[1], 1, 0, 1, 0, 1, 0, 0.5f, 0.5f, 500, 0);
		relative[2].setVisibility(View.INVISIBLE);
		// Hides all panel texts, indices 8–21, whichever cell was open.
		for(int i=8;i<22;i++){
			text[i].setVisibility(View.INVISIBLE);
		}
		image[4].setVisibility(View.INVISIBLE);
		image[5].setVisibility(View.INVISIBLE);
		image[6].setVisibility(View.INVISIBLE);
	}
	private void vessel() {
		relative[1].clearAnimation();
		viewAnimation.scaleObject(relative[1], 0, 1, 0, 1, 0, 1, 0.5f, 0.5f, 500, 0);
		relative[2].setVisibility(View.VISIBLE);
		text[8].setVisibility(View.VISIBLE);
		text[9].setVisibility(View.VISIBLE);
		text[9].setText("Xylem Vessel");
		image[4].setVisibility(View.VISIBLE);
		// Indices 11–14 are the vessel labels and their lines.
		for(int i=11;i<15;i++){
			text[i].setVisibility(View.VISIBLE);
		}
		text[10].setText("Transports water and minerals");
		viewAnimation.alphaTrans(text[10],0.0f,1.0f,0,0,MkWidgetUtil.getDpAsPerResolutionX(40),0,500,800,500,800);
		
	}
	/**
	 * Passing 1 silences the three buttons and makes the cross live. Passing 2 does the reverse,
	 * and any other value changes nothing. A null listener only stops clicks from reaching this
	 * class.
	 */
	public void disableTap(int i) {
		if(i==1){
			text[0].setOnClickListener(null);
			text[1].setOnClickListener(null);
			text[2].setOnClickListener(null);
			relative[0].setOnClickListener(this);
		}else if(i==2){
			text[0].setOnClickListener(this);
			text[1].setOnClickListener(this);
			text[2].setOnClickListener(this);
			relative[0].setOnClickListener(null);
		}
	}
}
