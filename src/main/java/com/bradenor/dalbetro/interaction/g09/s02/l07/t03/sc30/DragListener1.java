/*
 * Sorts draggable statement cards into three animal-group columns and gives right or wrong
 * feedback. A drop on one of the three columns in dropRelative runs that column's method, which
 * compares the dragged card's text with the group's statement list. A match usually moves the card
 * out of the tray dropRelative[3] into the column's next free TextView. A miss briefly shows the
 * text in the column and sends the card to the end of the tray. After each drop on a column, an
 * empty tray hides scrollBottom and plays the completion sounds, and the counters and flags used
 * throughout are arrays owned by LongTouchListener1.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc30;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.DragEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

public class DragListener1 implements View.OnDragListener {

	public RelativeLayout scrollBottom;
	/**
	 * Indexes 0 to 2 are the three drop columns, each registered with this listener; index 3 is
	 * the tray whose children are the cards still to be sorted, so its child count reaches 0 only
	 * once every card has left it.
	 */
	public LinearLayout[] dropRelative;
	private float originalX=0, originalY=0;
	public View v;
	public int windowwidth, windowheight,referenceNum=0;
	public int x_move, y_move;
	public Vibrator vibe;
	/**
	 * Lists are compared with exact String.equals, so case and spacing must match the card text.
	 * The branches in each method refer to entries by position, so reordering a list changes which
	 * statements get duplicate protection.
	 */
	public String echinodermataText[] = {
			"Triploblastic with coelom",
			"Marine", 
			"Moves with water-driven tube system",
			"Free-living", 
			"5-ray symmetry",
			"Skeleton of calcium carbonate",
			"Spiny skin"
	};
	public String protochordataText[] = {
			"Triploblastic with coelom", 
			"Marine",
			"Bilateral symmetry",
			"Notochord in some stages of life", 
			"Muscles attached to notochord",
			"Notochord runs on dorsal side "
	};
	public String vertebrataText[] = {
			"Triploblastic with coelom",
			"Bilateral symmetry", 
			"Muscles all over the body",
			"Vertebral column", 
			"Dorsal nerve cord",
			"Paired gill pouches",
			"Internal skeleton"
	};
	public TextView[] dragText;
	public TextView[] dropTextEchinodermata;
	public TextView[] dropTextProtochordata;
	public TextView[] dropTextVertebrata;
	/**
	 * dragValue is the index in dragText of the card being dragged, fixed when this listener is
	 * built. indexVal holds the next free slot for each column (0 echinodermata, 1 protochordata,
	 * 2 vertebrata) and is the caller's array, so counts carry over when the listener is replaced.
	 */
	public int dragValue, indexVal[], finalValue = 0;
	public Animation shake;
	public Context mContext;
	public MSView msView;
	/**
	 * flag[0] and flag[1] record whether the current card matched a list, and LongTouchListener1
	 * clears flags 0 to 2 before each drag; flags 3 to 9 stay set once a shared statement has been
	 * placed in a column.
	 */
	public boolean flag[];

	public DragListener1(MSView msView,
			TextView[] dragText,
			TextView[] dropTextEchinodermata,
			TextView[] dropTextProtochordata,
			TextView[] dropTextVertebrata,
			LinearLayout[] dropRelative, int dragValue, int[] indexVal,
			RelativeLayout scrollBottom,boolean []flag, Context mContext) {
		this.mContext = mContext;
		this.msView = msView;
		this.dragValue = dragValue;
		this.dragText = dragText;
		this.indexVal = indexVal;
		this.dropRelative = dropRelative;
		this.scrollBottom = scrollBottom;
		this.dropTextEchinodermata = dropTextEchinodermata;
		this.dropTextProtochordata = dropTextProtochordata;
		this.dropTextVertebrata = dropTextVertebrata;
		this.flag = flag;
		// Registering here makes the newest listener receive drops on all three columns, replacing
		// the one built for the previous card.
		dropRelative[0].setOnDragListener(this);
		dropRelative[1].setOnDragListener(this);
		dropRelative[2].setOnDragListener(this);
		// The shake animation and vibrator are used only on wrong drops.
		shake = AnimationUtils.loadAnimation(mContext, R.anim.shake);
		vibe = (Vibrator) mContext.getSystemService(mContext.VIBRATOR_SERVICE);
	}
	
	/**
	 * Handles a drop on the echinodermata column for the card at dragText[dragValue].
	 */
	private void echinodermata(){
		int indexOff=indexVal[0];
		String receivedDragText = dragText[dragValue].getText().toString();

		// The scan sets flag[0] when the text equals any echinodermata statement; nothing here
		// clears it, so false means no match during this drag.
		for (int ii = 0; ii < echinodermataText.length; ii++) {
			if(receivedDragText.equals(echinodermataText[ii])){
					flag[0]=true;
			}
		}
		if(flag[0]){
			// flags 6 and 9 mark statements shared with other groups that are already placed here
			if (receivedDragText.equals(echinodermataText[0]) && flag[6]!=true) {			
				flag[6]=true;
				// Taking the card out of the tray before filling the slot is what lets dropAllText
				// detect completion by child count.
				dropRelative[3].removeView(dragText[dragValue]);
				dropTextEchinodermata[indexVal[0]].setText(receivedDragText);
				dropTextEchinodermata[indexVal[0]].setVisibility(View.VISIBLE);
				indexVal[0]++;
			} 
			else if(receivedDragText.equals(echinodermataText[1]) && flag[9]!=true ) {
				flag[9]=true;
				dropRelative[3].removeView(dragText[dragValue]);
				dropTextEchinodermata[indexVal[0]].setText(receivedDragText);
				dropTextEchinodermata[indexVal[0]].setVisibility(View.VISIBLE);
				indexVal[0]++;
			}
			else if(receivedDragText.equals(echinodermataText[0]) || receivedDragText.equals(echinodermataText[1])){
				return;
			}
			else{
				// Any other matching statement is placed with no duplicate check.
				dropRelative[3].removeView(dragText[dragValue]);
				dropTextEchinodermata[indexVal[0]].setText(receivedDragText);
				dropTextEchinodermata[indexVal[0]].setVisibility(View.VISIBLE);
				indexVal[0]++;
			}
				MediaHelper.playAudio("cbse_g09_s02_l07_positive_sfx");
		}
			else {
				// Wrong drop: the card's text appears in the next empty slot, vibrates and shakes
				// for 600 ms, then is hidden and cleared; nothing is shown once the counter
				// reaches 7, the length of echinodermataText.
				if(indexVal[0] < 7) {
					dropTextEchinodermata[indexVal[0]].setVisibility(View.VISIBLE);
					dropTextEchinodermata[indexVal[0]].setText(receivedDragText);
					vibe.vibrate(600);
					dropTextEchinodermata[indexVal[0]].startAnimation(shake);
					// The delayed task reads indexVal[0] when it runs, not when it is posted, and
					// clears that slot.
					msView.postThreadDelayed(new Runnable() {
						
						@Override
						public void run() {
							dropTextEchinodermata[indexVal[0]].setVisibility(View.INVISIBLE);
							dropTextEchinodermata[indexVal[0]].setText("");
						}
					}, 600);
				}
			// Removing and re-adding at getChildCount() moves the rejected card to the end of the
			// tray.
			dropRelative[3].removeView(dragText[dragValue]);
			dropRelative[3].addView(dragText[dragValue],
					dropRelative[3].getChildCount());
			MediaHelper.playAudio("cbse_g09_s02_l07_negative_sfx");
		}
	}
	/**
	 * Same flow as echinodermata, using flag[1] for the match, indexVal[1] for the next slot and a
	 * guard of 6, the length of protochordataText.
	 */
	private void protochordata(){
		int indexOff=indexVal[1];
		String receivedDragText = dragText[dragValue].getText().toString();

		for (int ii = 0; ii < protochordataText.length; ii++) {
			if(receivedDragText.equals(protochordataText[ii])){
					flag[1]=true;
			}
		}
		if(flag[1]){
			// flags 4, 5 and 8 mark statements shared with other groups that are already placed here
			if (receivedDragText.equals(protochordataText[0]) && flag[4]!=true) {
			flag[4]=true;
				dropRelative[3].removeView(dragText[dragValue]);
				dropTextProtochordata[indexVal[1]].setText(receivedDragText);
				dropTextProtochordata[indexVal[1]].setVisibility(View.VISIBLE);
				indexVal[1]++;
			}
			else if(receivedDragText.equals(protochordataText[1]) && flag[5]!=true){
				flag[5]=true;
				dropRelative[3].removeView(dragText[dragValue]);
				dropTextProtochordata[indexVal[1]].setText(receivedDragText);
				dropTextProtochordata[indexVal[1]].setVisibility(View.VISIBLE);
				indexVal[1]++;
			}
			else if(receivedDragText.equals(protochordataText[2]) && flag[8]!=true){
				flag[8]=true;
				dropRelative[3].removeView(dragText[dragValue]);
				dropTextProtochordata[indexVal[1]].setText(receivedDragText);
				dropTextProtochordata[indexVal[1]].setVisibility(View.VISIBLE);
				indexVal[1]++;
			}
			else if(receivedDragText.equals(protochordataText[0]) || receivedDragText.equals(protochordataText[1]) || receivedDragText.equals(protochordataText[2])){
				return;
			}
			else{
				dropRelative[3].removeView(dragText[dragValue]);
				dropTextProtochordata[indexVal[1]].setText(receivedDragText);
				dropTextProtochordata[indexVal[1]].setVisibility(View.VISIBLE);
				indexVal[1]++;
			}
			MediaHelper.playAudio("cbse_g09_s02_l07_positive_sfx");
		}
		else {
				if(indexVal[1] < 6) {
					dropTextProtochordata[indexVal[1]].setVisibility(View.VISIBLE);
					dropTextProtochordata[indexVal[1]].setText(receivedDragText);
					vibe.vibrate(600);
					dropTextProtochordata[indexVal[1]].startAnimation(shake);
					msView.postThreadDelayed(new Runnable() {
						
						@Override
						public void run() {
							dropTextProtochordata[indexVal[1]].setVisibility(View.INVISIBLE);
							dropTextProtochordata[indexVal[1]].setText("");
						}
					}, 600);
				}
			dropRelative[3].removeView(dragText[dragValue]);
			dropRelative[3].addView(dragText[dragValue],
					dropRelative[3].getChildCount());
			MediaHelper.playAudio("cbse_g09_s02_l07_negative_sfx");
		}
	}
	
	/**
	 * Same flow for the vertebrata column, filling dropTextVertebrata at indexVal[2]; the match is
	 * recorded in flag[0], which LongTouchListener1 clears before each drag.
	 */
	private void vertebrata(){
		int indexOff=indexVal[0];
		String receivedDragText = dragText[dragValue].getText().toString();

		for (int ii = 0; ii < vertebrataText.length; ii++) {
			if(receivedDragText.equals(vertebrataText[ii])){
					flag[0]=true;
			}
		}
		if(flag[0]){
			// flags 3 and 7 mark statements shared with other groups that are already placed here
			if (receivedDragText.equals(vertebrataText[0]) && flag[3]!=true) {		
				flag[3]=true;
				dropRelative[3].removeView(dragText[dragValue]);
				dropTextVertebrata[indexVal[2]].setText(receivedDragText);
				dropTextVertebrata[indexVal[2]].setVisibility(View.VISIBLE);
				indexVal[2]++;
			}
			else if(receivedDragText.equals(vertebrataText[1]) && flag[7]!=true ) {
				flag[7]=true;
				dropRelative[3].removeView(dragText[dragValue]);
				dropTextVertebrata[indexVal[2]].setText(receivedDragText);
				dropTextVertebrata[indexVal[2]].setVisibility(View.VISIBLE);
				indexVal[2]++;
			}
			else if(receivedDragText.equals(vertebrataText[0]) || receivedDragText.equals(vertebrataText[1])){
				return;
			}
			else{
				dropRelative[3].removeView(dragText[dragValue]);
				dropTextVertebrata[indexVal[2]].setText(receivedDragText);
				dropTextVertebrata[indexVal[2]].setVisibility(View.VISIBLE);
				indexVal[2]++;
			}
				MediaHelper.playAudio("cbse_g09_s02_l07_positive_sfx");
		}
			else {
				if(indexVal[2] < 7){
					dropTextVertebrata[indexVal[2]].setVisibility(View.VISIBLE);
					dropTextVertebrata[indexVal[2]].setText(receivedDragText);
					vibe.vibrate(600);
					dropTextVertebrata[indexVal[2]].startAnimation(shake);
					msView.postThreadDelayed(new Runnable() {
						
						@Override
						public void run() {
							dropTextVertebrata[indexVal[2]].setVisibility(View.INVISIBLE);
							dropTextVertebrata[indexVal[2]].setText("");
						}
					}, 600);
				}
			dropRelative[3].removeView(dragText[dragValue]);
			dropRelative[3].addView(dragText[dragValue],
					dropRelative[3].getChildCount());
			MediaHelper.playAudio("cbse_g09_s02_l07_negative_sfx");
		}
	}

	/**
	 * Runs after every drop on a column. Once the tray has no cards left, it hides scrollBottom
	 * and plays the positive sound, with the well-done clip started from its completion callback
	 * so the two play one after the other.
	 */
	public void dropAllText() {
		int indexOff=indexVal[3];
		if (dropRelative[3].getChildCount() == 0) {
			scrollBottom.setVisibility(View.INVISIBLE);
			MediaHelper.playMusic("cbse_g09_s02_l07_positive_sfx",
					new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							MediaHelper
									.playAudio("cbse_g09_s02_l07_t03_sc07_welldone");
						}
					});
		}
	}

	@Override
	public boolean onDrag(View view, DragEvent event) {
		switch (event.getAction()) {
		case DragEvent.ACTION_DRAG_STARTED:
			break;
		case DragEvent.ACTION_DRAG_ENTERED:
			break;
		case DragEvent.ACTION_DRAG_EXITED:
			break;
		case DragEvent.ACTION_DROP:
			switch (view.getId()) {
			case R.id.echinodermata:
				echinodermata();
				break;
			case R.id.protochordata:
				protochordata();
				break;

			case R.id.vertebrata:
				vertebrata();
				break;
			// A drop on any other view returns before the completion check.
			default:
				return true;
			}
			dropAllText();
			break;
		case DragEvent.ACTION_DRAG_ENDED:
			break;
		}
		return true;
	}

}
