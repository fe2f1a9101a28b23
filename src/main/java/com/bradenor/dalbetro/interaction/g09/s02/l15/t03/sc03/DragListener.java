/*
 * Judges each drop of an element label onto one of four group containers and updates the screen to
 * match. Air and water accept their two allowed names, with Oxygen taken at most once per group
 * through the shared flagVal array. Macro and micro accept any name in their lists. An accepted
 * label is written into the group's next free slot, its counter in dragValue advances and the
 * dragged view leaves bottomParent; a rejected label is moved to the front of bottomParent. After
 * each drop on a container, an empty bottomParent reveals the well label and plays the closing
 * sounds.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t03.sc03;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.DragEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

public class DragListener implements View.OnDragListener {
	public TextView[] text;
	public TextView[] air;
	public TextView[] water;
	public TextView[] macro;
	public TextView[] micro;
	public RelativeLayout bottomParent;
	public MSView msView;
	public final LinearLayout[] linear;
	public int referenceNum = 0;
	public String[] airText = { "Oxygen", "Carbon" };
	public String[] waterText = { "Oxygen", "Hydrogen" };
	public String[] macroText = { "Nitrogen", "Phosphorus", "Potassium", "Sulphur", "Magnesium", "Calcium" };
	public String[] microText = { "Iron", "Copper", "Chlorine", "Zinc", "Molybdenum", "Boron", "Manganese" };
	/**
	 * Shared with TouchListener by reference. Index 0 holds the dragged label and indexes 1 to 4
	 * count filled slots, so counts survive even though a new DragListener is built on every
	 * touch.
	 */
	public int dragValue[];
	/**
	 * Records whether the dropped name was found in macroText or microText. It starts false for
	 * each drag because each drag gets a freshly built listener.
	 */
	public boolean flag[] = { false, false };
	/**
	 * Shared with TouchListener: [0] becomes true once Oxygen fills an air slot and [1] once
	 * Oxygen fills a water slot, so a second Oxygen label is refused by that group.
	 */
	public boolean flagVal[];
	public TouchListener longTouch;
	public Context mContext;

	public DragListener(MSView msView, TextView[] text, TextView[] air,
			TextView[] water, TextView[] macro, TextView[] micro,
			LinearLayout[] linear, RelativeLayout bottomParent,
			int[] dragValue, boolean[] flagVal ,Context context) {
		
		this.mContext=context;
		this.msView = msView;
		this.text = text;
		this.bottomParent = bottomParent;
		this.linear = linear;
		this.air = air;
		this.water = water;
		this.macro = macro;
		this.micro = micro;
		this.dragValue = dragValue;
		this.flagVal = flagVal;

	}

	private void airDrop() {
		String s = text[dragValue[0]].getText().toString();

		// With both air slots filled, the label is neither placed nor moved and only the negative
		// sound plays. Example: with dragValue[1] = 0, an Oxygen drop fills air[0], sets
		// flagVal[0] and makes the count 1. A later Oxygen drop then fails both tests and is sent
		// back.
		if (dragValue[1] < 2) {
			if (s.equals("Oxygen")&&flagVal[0]==false) {
				MediaHelper.playAudio("cbse_g09_s02_l15_positive_sfx");
				air[dragValue[1]].setText(s);
				air[dragValue[1]].setVisibility(View.VISIBLE);
				bottomParent.removeView(text[dragValue[0]]);
				flagVal[0] = true;
				dragValue[1]++;
				// Returning here skips the negative sound at the end of the method.
				return;
			}
			else if(s.equals("Carbon")) {
				MediaHelper.playAudio("cbse_g09_s02_l15_positive_sfx");
				air[dragValue[1]].setText(s);
				air[dragValue[1]].setVisibility(View.VISIBLE);
				bottomParent.removeView(text[dragValue[0]]);
				dragValue[1]++;
				return;
			}
			else {
				// Wrong answer: the element goes back to the bottom area
				bottomParent.removeView(text[dragValue[0]]);
				bottomParent.getChildCount();
				// Re-adding at index 0 makes the label bottomParent's first child; control then
				// falls through to the negative sound.
				bottomParent.addView(text[dragValue[0]], 0);
			}
		}
		MediaHelper.playAudio("cbse_g09_s02_l15_negative_sfx");
	}

	private void waterDrop() {
		String s = text[dragValue[0]].getText().toString();

		// Same logic as airDrop for the water slots, with Hydrogen in place of Carbon and
		// flagVal[1] guarding Oxygen.
		if (dragValue[2] < 2) {
			if (s.equals("Oxygen")&&flagVal[1]==false) {
				MediaHelper.playAudio("cbse_g09_s02_l15_positive_sfx");
				water[dragValue[2]].setText(s);
				water[dragValue[2]].setVisibility(View.VISIBLE);
				bottomParent.removeView(text[dragValue[0]]);
				flagVal[1] = true;
				dragValue[2]++;
				return;
			}
			else if(s.equals("Hydrogen")) {
				MediaHelper.playAudio("cbse_g09_s02_l15_positive_sfx");
				water[dragValue[2]].setText(s);
				water[dragValue[2]].setVisibility(View.VISIBLE);
				bottomParent.removeView(text[dragValue[0]]);
				dragValue[2]++;
				return;
			}
			else {
				// Wrong answer: the element goes back to the bottom area
				bottomParent.removeView(text[dragValue[0]]);
				bottomParent.getChildCount();
				bottomParent.addView(text[dragValue[0]], 0);

			}
		}
		MediaHelper.playAudio("cbse_g09_s02_l15_negative_sfx");
	}

	private void macroDrop() {
		String s = text[dragValue[0]].getText().toString();
		// A match anywhere in the list sets the flag, so labels sharing one macro name each fit
		// while slots remain.
		for (int i = 0; i < macroText.length; i++) {
			if (s.equals(macroText[i])) {
				flag[0] = true;
			}

		}
		// Six is the length of macro; once all six slots are filled, every drop here only plays
		// the negative sound.
		if (dragValue[3] < 6) {
			if (flag[0]) {
				MediaHelper.playAudio("cbse_g09_s02_l15_positive_sfx");
				macro[dragValue[3]].setText(s);
				macro[dragValue[3]].setVisibility(View.VISIBLE);
				bottomParent.removeView(text[dragValue[0]]);
				dragValue[3]++;
				return;
			} else {
				// Wrong answer: the element goes back to the bottom area
				bottomParent.removeView(text[dragValue[0]]);
				bottomParent.getChildCount();
				bottomParent.addView(text[dragValue[0]], 0);
			}

		}
		MediaHelper.playAudio("cbse_g09_s02_l15_negative_sfx");
	}

	private void microDrop() {
		String s = text[dragValue[0]].getText().toString();
		for (int i = 0; i < microText.length; i++) {
			if (s.equals(microText[i])) {
				flag[1] = true;
			}

		}
		// Seven is the length of micro, the limit for this group's slot counter.
		if (dragValue[4] < 7) {
			if (flag[1]) {
				MediaHelper.playAudio("cbse_g09_s02_l15_positive_sfx");
				micro[dragValue[4]].setText(s);
				micro[dragValue[4]].setVisibility(View.VISIBLE);
				bottomParent.removeView(text[dragValue[0]]);
				dragValue[4]++;
				return;
			} else {
				// Wrong answer: the element goes back to the bottom area
				bottomParent.removeView(text[dragValue[0]]);
				bottomParent.getChildCount();
				bottomParent.addView(text[dragValue[0]], 0);
			}

		}
		MediaHelper.playAudio("cbse_g09_s02_l15_negative_sfx");
	}

	/**
	 * Returning true for every action, including ACTION_DRAG_STARTED, keeps the container
	 * receiving events up to the drop. Only ACTION_DROP changes any state.
	 */
	@Override
	public boolean onDrag(View v, DragEvent event) {

		switch (event.getAction()) {
		case DragEvent.ACTION_DROP:
			switch (v.getId()) {
			case R.id.air:
				airDrop();
				break;
			case R.id.water:
				waterDrop();
				break;
			case R.id.macro:
				macroDrop();
				break;
			case R.id.micro:
				microDrop();
				break;
			// A drop on any other view is accepted but skips the completion check.
			default:
				return true;
			}
			endDrag();
		}
		return true;
	}

	/**
	 * An empty bottomParent means no label is left to place. Starting the praise clip from the
	 * completion callback makes it play only after the positive sound has finished.
	 */
	private void endDrag() {
		int count = bottomParent.getChildCount();
		if (count == 0) {
			text[17].setVisibility(View.VISIBLE);
			MediaHelper.playMusic("cbse_g09_s02_l15_positive_sfx", new MediaPlayer.OnCompletionListener(){

				@Override
				public void onCompletion(MediaPlayer arg0) {
					MediaHelper.playAudio("cbse_g09_s02_l15_t01_WellDone");
				}
				
			}
			);
		}
	}
}
