/*
 * Builds the element-sorting screen. It inflates the layout, fades out the heading, and looks up
 * these views by id: the element labels, the slot labels of the air, water, macro and micro
 * groups, and the four group containers. It hands all of them to one TouchListener. That listener
 * is attached to the labels only inside playAudio's completion callback. Leaving the screen runs
 * disposeAll and then releases the main media player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t03.sc03;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

public class CustomView extends MSView {

	private RelativeLayout rootContainer, bottomParent;
	/**
	 * Positions must match textId, because TouchListener stores a label's position in dragValue[0]
	 * and DragListener reads text[dragValue[0]]. Index 17, the well label, is the one DragListener
	 * reveals when every other label has been placed.
	 */
	public TextView[] text = new TextView[18];
	public int textId[] = {R.id.molybdenum,R.id.phosphorus,R.id.boron,R.id.Oxygen,R.id.Hydrogen,R.id.Manganese,
			R.id.Magnesium,R.id.Sulphur,R.id.Oxygen2,R.id.Nitrogen,R.id.Chlorine,R.id.Zinc,R.id.Copper,
			R.id.Potassium,R.id.Calcium,R.id.Carbon,R.id.Iron,R.id.well};
	public TextView[] air = new TextView[2];
	public int airtextId[] = {R.id.airText1,R.id.airText2};
	public TextView[] water = new TextView[2];
	public int watertextId[] = {R.id.waterText1,R.id.waterText2};
	public TextView[] macro = new TextView[6];
	public int macrotextId[] = {R.id.macroText1,R.id.macroText2,R.id.macroText3,R.id.macroText4,
			R.id.macroText5,R.id.macroText6};
	public TextView[] micro = new TextView[7];
	public int microtextId[] = {R.id.microText1,R.id.microText2,R.id.microText3,R.id.microText4,
			R.id.microText5,R.id.microText6,R.id.microText7};
	public LinearLayout[] linear = new LinearLayout[4];
	public int linearId[] = {R.id.air,R.id.water,R.id.macro,R.id.micro};
	public TouchListener touch;
	public boolean check = false;
	

	public CustomView(Context context) {
		
		super(context);
		rootContainer = (RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
		.inflate(R.layout.cbse_g09_s02_l15_t01_sc09, null);
		this.addView(rootContainer);
		ViewAnimation obj=new ViewAnimation();
		// Both heading views fade from full to zero opacity over 500 ms, with the fade starting
		// 4000 ms after the animation is run.
		obj.alphaAnimation(findViewById(R.id.heading), 1.0f,0.0f, 500, 4000);
		obj.alphaAnimation(findViewById(R.id.headingshadow), 1.0f,0.0f, 500, 4000);
		// Each loop fills a view array from the id array at the same position, so an id array
		// shorter than its view array would throw ArrayIndexOutOfBoundsException here.
		for(int i=0;i<text.length;i++){
			text[i]= (TextView) findViewById(textId[i]);
		}
		for(int i=0;i<air.length;i++){
			air[i]= (TextView) findViewById(airtextId[i]);
		}
		for(int i=0;i<water.length;i++){
			water[i]= (TextView) findViewById(watertextId[i]);
		}
		for(int i=0;i<macro.length;i++){
			macro[i]= (TextView) findViewById(macrotextId[i]);
		}
		for(int i=0;i<micro.length;i++){
			micro[i]= (TextView) findViewById(microtextId[i]);
		}
		for(int i=0;i<linear.length;i++){
			linear[i]= (LinearLayout) findViewById(linearId[i]);
		}
		bottomParent=(RelativeLayout)findViewById(R.id.bottomParent);
		// The listener gets these same array objects, so the labels it moves and the slots it
		// fills are the views found above.
		touch=new TouchListener(this,text,air,water,macro,micro,linear,bottomParent,context);
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		playAudio("cbse_g09_s02_l15_1_04_04_53");
		MediaHelper.triggerRedraw();
	}

	/**
	 * The literal 18 in the callback equals text.length. The well label at index 17 therefore gets
	 * the listener too, although TouchListener starts no drag for its id.
	 */
	public void playAudio(String file) {
		MediaHelper.playMusic(file, new MediaPlayer.OnCompletionListener(){

			@Override
			public void onCompletion(MediaPlayer arg0) {
				// Elements become draggable once the narration has finished
				for(int i=0;i<18;i++){
					text[i].setOnTouchListener(touch);
				}
			}
			
		});
	}	
}
