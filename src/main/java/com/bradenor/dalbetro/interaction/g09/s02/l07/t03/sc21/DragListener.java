/*
 * Handles drops of label views onto three classification columns and checks each label against the
 * fixed trait list of the column it landed on. A correct drop takes the dragged view out of the
 * pool container dropRelative[3] and writes its text into that column's next free slot. A wrong
 * drop flashes the text in that slot with a vibration and a shake, then moves the view to the end
 * of the pool. The indexVal and flag arrays are shared by reference with LongTouchListener, which
 * builds a new instance for each drag, so slot counts and once-only marks carry over between
 * instances.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc21;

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

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

@SuppressWarnings("unused")
public class DragListener implements View.OnDragListener {

	public View v;
	/**
	 * dragValue is the index into dragText of the view being dragged, fixed for the life of this
	 * instance.
	 */
	public int x_move, referenceNum = 0, dragValue, windowwidth, windowheight, y_move, finalValue = 0, annelidaIndex = 0;
	public MSView msView;
	public LinearLayout[] dropRelative;
	public RelativeLayout scrollBottom;
	/**
	 * Shared flags: entries 0 to 2 record whether the dropped text matched the annelida,
	 * arthropoda or mollusca list, and entries 3 to 6 mark shared labels already placed in one
	 * column.
	 */
	public boolean[] flag;
	/**
	 * Shared counters: entries 0 to 2 give the next free slot in each column's drop-text array and
	 * advance on every accepted drop.
	 */
	public int[] indexVal;
	private float originalX = 0;
	private float originalY = 0;
	public LongTouchListener longTouch;
	public TextView[] dropTextAnnelida, dropTextArthropoda, dropTextMollusca, dragText;
	/**
	 * "Segmented body" and "Open circulatory system" each appear in two of these lists, which is
	 * why those labels get their own once-only flags.
	 */
	public String[] annelidaText = new String[] { "True coelom and extensive organ differentiation", "Segmented body",
			"May have parapodia" };
	public String[] arthropodaText = new String[] { "Jointed legs", "Open circulatory system", "Blood filled coelom cavity", "Segmented body" };
	public String[] molluscaText = new String[] { "Open circulatory system", "Soft body", "Little segmentation",
			"Kidney-like organ for excretion", "Reduced coelom cavity", "Legs for movement" };

	public Animation shake;
	public Vibrator vibe;
	public Context mContext;

	@SuppressWarnings("deprecation")
	public DragListener(MSView msView, TextView[] dragText, TextView[] dropTextAnnelida,
			TextView[] dropTextArthropoda, TextView[] dropTextMollusca, LinearLayout[] dropRelative, int dragValue,
			int[] index, RelativeLayout scrollBottom, boolean[] flag, Context mContext) {
		this.mContext = mContext;
		this.msView = msView;
		this.dragValue = dragValue;
		this.dragText = dragText;
		this.indexVal = index;
		this.dropRelative = dropRelative;
		this.scrollBottom = scrollBottom;
		this.dropTextAnnelida = dropTextAnnelida;
		this.dropTextArthropoda = dropTextArthropoda;
		this.dropTextMollusca = dropTextMollusca;
		this.flag = flag;
		// Registers this instance on the three columns; the pool dropRelative[3] gets no listener
		// here.
		dropRelative[0].setOnDragListener(this);
		dropRelative[1].setOnDragListener(this);
		dropRelative[2].setOnDragListener(this);
		vibe = (Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE); 
		shake = AnimationUtils.loadAnimation(mContext, R.anim.shake);
	}

	/**
	 * flag[0] is only ever set here, never cleared; LongTouchListener.resetFlag clears it when the
	 * next drag starts, so each drop is judged by its own text.
	 */
	private void annelida() {
		int index = indexVal[0];
		String s = dragText[dragValue].getText().toString();
		for (int j = 0; j < annelidaText.length; j++) {
			if (s.equals(annelidaText[j])) {
				flag[0] = true;
			}
		}
		if (flag[0]) {
			// Example: the first "Segmented body" drop here sets flag[6], fills slot indexVal[0]
			// (say 0) and bumps it to 1. A second such drop falls into the empty branch, which
			// leaves the view where it was and the count unchanged.
			if (s.equals(annelidaText[1]) && !flag[6]) {
				flag[6] = true;
				dropRelative[3].removeView(dragText[dragValue]);
				dropTextAnnelida[indexVal[0]].setText(s);
				dropTextAnnelida[indexVal[0]].setVisibility(View.VISIBLE);
				annelidaIndex = ++indexVal[0];
				MediaHelper.playAudio("cbse_g09_s02_l07_positive_sfx");
			} else if (s.equals(annelidaText[1])) {
				
			} else {
				dropRelative[3].removeView(dragText[dragValue]);
				dropTextAnnelida[indexVal[0]].setText(s);
				dropTextAnnelida[indexVal[0]].setVisibility(View.VISIBLE);
				indexVal[0]++;
				MediaHelper.playAudio("cbse_g09_s02_l07_positive_sfx");
			}
		} else {
			// The guard keeps the flash within the first six slots; past that, the view is only
			// returned to the pool with the negative sound.
			if (indexVal[0] < 6) {
				dropTextAnnelida[indexVal[0]].setVisibility(View.VISIBLE);
				dropTextAnnelida[indexVal[0]].setText(s);
				vibe.vibrate(600);
				dropTextAnnelida[indexVal[0]].startAnimation(shake);
				// After 600 ms the flashed slot is hidden and emptied; indexVal[0] was not
				// advanced, so the slot stays free for a correct drop.
				msView.postThreadDelayed(new Runnable() {
					@Override
					public void run() {
						dropTextAnnelida[indexVal[0]].setVisibility(View.INVISIBLE);
						dropTextAnnelida[indexVal[0]].setText("");
					}
				}, 600);
			}
			// Removing the view and re-adding it at the child count moves it to the end of the
			// pool.
			dropRelative[3].removeView(dragText[dragValue]);	
			int position = dropRelative[3].getChildCount();
			dropRelative[3].addView(dragText[dragValue], position);
			MediaHelper.playAudio("cbse_g09_s02_l07_negative_sfx");
		}

	}

	/**
	 * Same flow as annelida, using flag[1] for the match and flag[4] and flag[5] so that "Open
	 * circulatory system" and "Segmented body" are each accepted only once.
	 */
	private void arthropoda() {
		int index = indexVal[1];
		String s = dragText[dragValue].getText().toString();
		for (int j = 0; j < arthropodaText.length; j++) {
			if (s.equals(arthropodaText[j])) {
				flag[1] = true;
			}
		}
		if (flag[1]) {
			if (s.equals(arthropodaText[1]) && !flag[4]) {
				flag[4] = true;
				dropRelative[3].removeView(dragText[dragValue]);
				dropTextArthropoda[indexVal[1]].setText(s);
				dropTextArthropoda[indexVal[1]].setVisibility(View.VISIBLE);
				indexVal[1]++;
				MediaHelper.playAudio("cbse_g09_s02_l07_positive_sfx");
			} else if (s.equals(arthropodaText[3]) && !flag[5]) {
				flag[5] = true;
				dropRelative[3].removeView(dragText[dragValue]);
				dropTextArthropoda[indexVal[1]].setText(s);
				dropTextArthropoda[indexVal[1]].setVisibility(View.VISIBLE);
				indexVal[1]++;
				MediaHelper.playAudio("cbse_g09_s02_l07_positive_sfx");
			} else if (s.equals(arthropodaText[1]) || s.equals(arthropodaText[3])) {
				
			} else {
				dropRelative[3].removeView(dragText[dragValue]);
				dropTextArthropoda[indexVal[1]].setText(s);
				dropTextArthropoda[indexVal[1]].setVisibility(View.VISIBLE);
				indexVal[1]++;
				MediaHelper.playAudio("cbse_g09_s02_l07_positive_sfx");
			}
		} else {
			if (indexVal[1] < 6) {
				dropTextArthropoda[indexVal[1]].setVisibility(View.VISIBLE);
				dropTextArthropoda[indexVal[1]].setText(s);
				vibe.vibrate(600);
				dropTextArthropoda[indexVal[1]].startAnimation(shake);
				msView.postThreadDelayed(new Runnable() {
					@Override
					public void run() {
						dropTextArthropoda[indexVal[1]].setVisibility(View.INVISIBLE);
						dropTextArthropoda[indexVal[1]].setText("");
					}
				}, 600);
			}
			dropRelative[3].removeView(dragText[dragValue]);	
			int position = dropRelative[3].getChildCount();
			dropRelative[3].addView(dragText[dragValue], position);
			MediaHelper.playAudio("cbse_g09_s02_l07_negative_sfx");
		}

	}

	/**
	 * Same flow for mollusca, with flag[2] for the match and flag[3] letting "Open circulatory
	 * system" in only once.
	 */
	private void mollusca() {
		int index = indexVal[2];
		String s = dragText[dragValue].getText().toString();
		for (int j = 0; j < molluscaText.length; j++) {
			if (s.equals(molluscaText[j])) {
				flag[2] = true;
			}
		}
		if (flag[2]) {
			if (s.equals(molluscaText[0]) && !flag[3]) {
				flag[3] = true;
				dropRelative[3].removeView(dragText[dragValue]);
				dropTextMollusca[indexVal[2]].setText(s);
				dropTextMollusca[indexVal[2]].setVisibility(View.VISIBLE);
				indexVal[2]++;
				MediaHelper.playAudio("cbse_g09_s02_l07_positive_sfx");
			} else if (s.equals(molluscaText[0])) {
				
			} else {
				dropRelative[3].removeView(dragText[dragValue]);
				dropTextMollusca[indexVal[2]].setText(s);
				dropTextMollusca[indexVal[2]].setVisibility(View.VISIBLE);
				indexVal[2]++;
				MediaHelper.playAudio("cbse_g09_s02_l07_positive_sfx");
			}
		} else {
			if (indexVal[2] < 6) {
				dropTextMollusca[indexVal[2]].setVisibility(View.VISIBLE);
				dropTextMollusca[indexVal[2]].setText(s);
				vibe.vibrate(600);
				dropTextMollusca[indexVal[2]].startAnimation(shake);
				msView.postThreadDelayed(new Runnable() {
					@Override
					public void run() {
						dropTextMollusca[indexVal[2]].setVisibility(View.INVISIBLE);
						dropTextMollusca[indexVal[2]].setText("");
					}
				}, 600);
			}
			dropRelative[3].removeView(dragText[dragValue]);	
			int position = dropRelative[3].getChildCount();
			dropRelative[3].addView(dragText[dragValue], position);
			MediaHelper.playAudio("cbse_g09_s02_l07_negative_sfx");
		}

	}

	/**
	 * Runs after every column drop. An empty pool means every label has been placed, so the pool
	 * area is hidden and the positive sound plays, followed by the well-done audio when it
	 * completes.
	 */
	public void dropAllText() {
		int index = indexVal[3];
		if (dropRelative[3].getChildCount() == 0) {
			scrollBottom.setVisibility(View.INVISIBLE);
			MediaHelper.playMusic("cbse_g09_s02_l07_positive_sfx", new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					MediaHelper.playAudio("cbse_g09_s02_l07_t03_sc07_welldone");
				}
			});
		}
	}
	/**
	 * Returning true for every action keeps this view receiving the drag's events; only
	 * ACTION_DROP does work, dispatched by the id of the column it landed on.
	 */
	@Override
	public boolean onDrag(View v, DragEvent event) {
		int dragEvent = event.getAction();
		switch (dragEvent) {
		case DragEvent.ACTION_DRAG_ENTERED:
			break;
		case DragEvent.ACTION_DRAG_LOCATION:
			break;
		case DragEvent.ACTION_DRAG_EXITED:
			break;
		case DragEvent.ACTION_DROP:
			
			int dropViewId = v.getId();
			switch (dropViewId) {
			case R.id.annelida:
				annelida();
				break;
			case R.id.arthropoda:
				arthropoda();
				break;
			case R.id.mollusca:
				mollusca();
				break;
			default:
				// A drop on any other view skips the completion check.
				return true;
			}
			dropAllText();
			break;
		default:
			break;
		}
		return true;
	} // onDrag ends

}
