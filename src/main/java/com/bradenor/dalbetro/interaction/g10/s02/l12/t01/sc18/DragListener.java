/*
 * Scores one drop of a label onto one of twelve targets by comparing the label's text with the
 * answer for that target. A correct drop copies the text into the matching box, turns it green,
 * disables the target and takes the label out of the tray. A wrong drop flashes the box red,
 * vibrates and shakes it, then clears it after 600 ms and puts the label back at the front of the
 * tray. After either result, a delayed check plays a well-done clip and shows the final label once
 * the tray is empty.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l12.t01.sc18;

import app.helpers.ViewHelper;
import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;

import android.content.Context;
import android.os.Vibrator;
import android.view.DragEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class DragListener implements View.OnDragListener {
	/**
	 * Index into dragText of the dragged label, fixed at construction; TouchListener builds a new
	 * listener for each touch, so it matches the current drag.
	 */
	public int dragValue;
	/**
	 * Shared with TouchListener and with every listener it creates, so indexVal[1] keeps counting
	 * correct drops across drags.
	 */
	public int[] indexVal;
	/**
	 * Holds the labels not yet placed; when its child count reaches zero the exercise is complete.
	 */
	public RelativeLayout bottomLay;
	public TextView[] dragText, dropText;
	public int referenceNum = 0;
	public LinearLayout[] dropRelative;
	public Context mContext;
	public MSView msView;
	public TouchListener longTouch;
	public Vibrator vibe;
	public Animation shake;

	public DragListener(MSView msView, TextView[] dText, TextView[] dropText,
			int drag, int[] indexVal, RelativeLayout bottomLay, Context mContext) {

		this.mContext = mContext;
		this.msView = msView;
		this.dragValue = drag;
		this.dragText = dText;
		this.indexVal = indexVal;
		this.bottomLay = bottomLay;
		this.dropText = dropText;
		vibe = (Vibrator) this.mContext
				.getSystemService(Context.VIBRATOR_SERVICE);
		shake = AnimationUtils.loadAnimation(mContext, R.anim.shake);
	}

	/**
	 * value 1 means a correct drop and value 2 a wrong one; valueFrom is the box index (0..11),
	 * and valueTo is the target index, which is used only to disable a correctly filled target.
	 */
	private void showDropText(int value, final int valueFrom, int valueTo) {
		if (value == 1) {
			ViewHelper.copyText(dragText[dragValue], dropText[valueFrom]);
			dropText[valueFrom].setVisibility(View.VISIBLE);
			dropText[valueTo].setEnabled(false);

			dropText[valueFrom].setBackground(MediaHelper.createColoredRoundButtonDrawable("#689f38", "#689f38", 3*2f));
			
			indexVal[1]++;
			// Removing the label from the tray is what lets dropAllText eventually find zero
			// children.
			bottomLay.removeView(dragText[dragValue]);
			MediaHelper.playPositiveSfx();

		} else if(value==2){
			dropText[valueFrom].setVisibility(View.VISIBLE);
			ViewHelper.copyText(dragText[dragValue], dropText[valueFrom]);
			dropText[valueFrom].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e43003", "#e43003", 3*2f));
			vibe.vibrate(600);
			dropText[valueFrom].startAnimation(shake);
			// Keeps the red box and the label's text on screen for 600 ms, matching the vibration
			// length, before returning the box to grey and empty.
			msView.postThreadDelayed(new Runnable() {
				
				@Override
				public void run() {
					dropText[valueFrom].setBackground(MediaHelper.createColoredRoundButtonDrawable("#cfd8dc", "#cfd8dc", 3*2f));	
					dropText[valueFrom].setText("");
				}
			}, 600);
			// The label is removed and then added back at position 0, so a wrong label returns to
			// the front of the tray's child order.
			bottomLay.removeView(dragText[dragValue]);
			int totalChild = bottomLay.getChildCount();
			bottomLay.addView(dragText[dragValue], 0);
			MediaHelper.playNegativeSfx();
		}
		
		
		// Runs for both outcomes after the same 600 ms delay, so the completion check sees the
		// tray after this drop.
		msView.postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				dropAllText();
			}

		}, 600);

	}
	public void dropAllText() {
		
		int totalChild = bottomLay.getChildCount();
		// Only true after all twelve labels have been placed correctly, because wrong drops put
		// the label back.
		if (bottomLay.getChildCount() == 0) {
			totalChild = bottomLay.getChildCount();
			MediaHelper.playAudio("cbse_g10_s02_l12_t00_welldone");
			dragText[12].setVisibility(View.VISIBLE);
		}
	}
	@SuppressWarnings("deprecation")
	@Override
	public boolean onDrag(View v, DragEvent event) {
		// Returning true for every action, ACTION_DRAG_STARTED included, keeps each target
		// receiving this drag's events.
		switch (event.getAction()) {
		
		case DragEvent.ACTION_DRAG_STARTED:
			break;
		case DragEvent.ACTION_DRAG_ENTERED:break;
		case DragEvent.ACTION_DRAG_EXITED:break;
		case DragEvent.ACTION_DROP:
			// Each case first calls msView.disposeAll and MediaHelper.releaseMainPlayer, the same
			// pair the screen-destroy listener runs, and then checks the answer for that target.
			switch (v.getId()) {
			case R.id.bulb:
				msView.disposeAll();
				MediaHelper.releaseMainPlayer();
				
				if (SpriteHelper.isTextEqual(dragText[dragValue], "Electric bulb"))
					showDropText(1, 0, 12);
				else
					showDropText(2, 0, 12);
				break;
			case R.id.wire:
				msView.disposeAll();
				MediaHelper.releaseMainPlayer();
				
				if (SpriteHelper.isTextEqual(dragText[dragValue], "Connecting wire"))
					showDropText(1, 1, 13);
				else
					showDropText(2, 1, 12);
				break;
			case R.id.cell:
				msView.disposeAll();
				MediaHelper.releaseMainPlayer();
				
				if (SpriteHelper.isTextEqual(dragText[dragValue], "Electric cell"))
					showDropText(1, 2, 14);
				else
					showDropText(2, 2, 12);
				break;
			case R.id.battery:
				msView.disposeAll();
				MediaHelper.releaseMainPlayer();
				
				if (SpriteHelper.isTextEqual(dragText[dragValue], "Battery"))
					showDropText(1, 3, 15);
				else
					showDropText(2, 3, 12);
				break;
			case R.id.switchO:
				msView.disposeAll();
				MediaHelper.releaseMainPlayer();
				
				if(SpriteHelper.isTextEqual(dragText[dragValue], "Open switch"))
					showDropText(1,4,16);
				else
					showDropText(2, 4, 12);
				break;
			
			case R.id.switchC:
				msView.disposeAll();
				MediaHelper.releaseMainPlayer();
				
				if(SpriteHelper.isTextEqual(dragText[dragValue], "Closed switch"))
					showDropText(1,5,17);
				else
					showDropText(2, 5, 12);
				break;
			
			case R.id.connectedWire:
				msView.disposeAll();
				MediaHelper.releaseMainPlayer();
				
				if(SpriteHelper.isTextEqual(dragText[dragValue], "Connected wire"))
					showDropText(1,6,18);
				else
					showDropText(2, 6, 12);
				break;
			case R.id.crossingWire:
				msView.disposeAll();
				MediaHelper.releaseMainPlayer();
				
				if(SpriteHelper.isTextEqual(dragText[dragValue], "Crossing of wires"))
					showDropText(1,7,19);
				else
					showDropText(2, 7, 12);
				break;
			case R.id.resistance:
				msView.disposeAll();
				MediaHelper.releaseMainPlayer();
				
				if(SpriteHelper.isTextEqual(dragText[dragValue], "Resistance"))
					showDropText(1,8,20);
				else
					showDropText(2, 8, 12);
				break;
			case R.id.rheostat:
				msView.disposeAll();
				MediaHelper.releaseMainPlayer();
				
				// The expected label contains a newline, so the dragged text must include it
				// exactly to count as correct.
				if(SpriteHelper.isTextEqual(dragText[dragValue], "Rheostat\n(Variable resistance)"))
					showDropText(1,9,21);
				else
					showDropText(2, 9, 12);
				break;
			case R.id.ammeter:
				msView.disposeAll();
				MediaHelper.releaseMainPlayer();
				
				if(SpriteHelper.isTextEqual(dragText[dragValue], "Ammeter"))
					showDropText(1,10,22);
				else
					showDropText(2, 10, 12);
				break;
			case R.id.voltmeter:
				msView.disposeAll();
				MediaHelper.releaseMainPlayer();
				
				if(SpriteHelper.isTextEqual(dragText[dragValue], "Voltmeter"))
					showDropText(1,11,23);
				else
					showDropText(2, 11, 12);
				break;
			}
			break;
		// Fires for every listening target when any drag ends, so all twelve labels lose the grey
		// drag colour whether or not the drop was scored.
		case DragEvent.ACTION_DRAG_ENDED:
			// the helper resets the background and yields the next loop index
			for(int lp =0;lp<12;lp = DrawHelper.setBackgroundAndSum("#689f38", "#689f38", 3*2f, dragText[lp],lp,1)){
			}
			break;
		}
		return true;
	}

}
