/*
 * Builds a matching exercise screen from an inflated layout: twelve draggable labels, a thirteenth
 * label that DragListener shows at the end, and twenty-four drop views, of which the first twelve
 * are answer boxes and the last twelve are targets. A TouchListener receives these arrays and
 * handles the dragging. Labels get touch handling only after the intro audio finishes. A
 * screen-destroy listener disposes the view and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l12.t01.sc18;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView{
	
	public String[] ionicTextStored=new String[5];
	public String[] covalentTextStored=new String[5];
	
	public TextView[] dragText=new TextView[13];
	/**
	 * The order of IDs fixes each label's index; TouchListener records that index and DragListener
	 * reads dragText by it.
	 */
	public int[] dragTextId = {R.id.text1, com.bradenor.dalbetro.cbse.g09.s02.R.id.text2, R.id.text3, R.id.text4, R.id.text5, R.id.text6,
			R.id.text7, R.id.text8, R.id.text9, R.id.text10, R.id.text11, R.id.text12,
			R.id.text13};
	
	public boolean[] click = {false,false};
	
	public TextView[] dropText=new TextView[24];
	/**
	 * Order matters: target index k+12 fills box k, e.g. a drop on R.id.cell (index 14) fills
	 * cellBox (index 2).
	 */
	public int[] dropTextId = {R.id.bulbBox, R.id.wireBox, R.id.cellBox, R.id.batteryBox, R.id.switchOBox,
			R.id.switchCBox, R.id.connectedWireBox, R.id.crossingWireBox, R.id.resistanceBox,
			R.id.rheostatBox, R.id.ammeterBox, R.id.voltmeterBox, R.id.bulb, R.id.wire, R.id.cell,
			R.id.battery, R.id.switchO, R.id.switchC, R.id.connectedWire, R.id.crossingWire,
			R.id.resistance, R.id.rheostat, R.id.ammeter, R.id.voltmeter};
	
	public TouchListener longTouch;
	private RelativeLayout rootContainer;
	
	
	public CustomView(Context context) {
		super(context);		
		LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g10_s02_l12_t02_sc09, null);
		addView(rootContainer);
		
		for(int i=0;i<dropText.length;i++){
			dropText[i] = (TextView) findViewById(dropTextId[i]);
			// Only the twelve boxes get the grey rounded background; DragListener restores this
			// same grey after a wrong drop.
			if(i<12)
				dropText[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#cfd8dc", "#cfd8dc", 3*2f));
		}
		RelativeLayout dragTextLay = (RelativeLayout) findViewById(R.id.dragTextLay);
		for(int i=0;i<dragText.length;i++){
			dragText[i] = (TextView) findViewById(dragTextId[i]);
			// The green set here is the colour DragListener's drag-ended loop restores after a
			// touch greys a label.
			if(i<12)
				dragText[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#689f38", "#689f38", 3*2f));
		}
		
			
		
		// Built before the audio starts, so the completion callback always has a listener to
		// attach.
		longTouch = new TouchListener(this,dragText,dropText,dragTextLay,context);
		playAudio("cbse_g10_s02_l12_2_01_01");
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				CustomView.this.disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}
	public void playAudio(String fileName){
		MediaHelper.playMusic(fileName, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// dragging is enabled only once the intro audio has finished
				for(int k=0;k<12;k++){
					dragText[k].setOnTouchListener(longTouch);
				}
				
			}
		});
		
	}
}
