/*
 * Scores a drag-and-sort exercise with two columns of five rows: a drop on the phloem container
 * runs inter and a drop on the xylem container runs mixed. Each drop fills the next row and
 * colours it by whether the statement is in that column's list. It also puts the paired statement
 * in the other column's same row, fades out the partner drag text and removes that row's bottom
 * layout. The shared arrays carry the dragged text index in dragValue[0] and the next free row in
 * indexVal[1]. After the fifth drop, endDrag counts both columns and shows Well Done or a
 * clickable Try Again that resets the rows.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t03.sc22;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.DragEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class DragListener implements View.OnDragListener {
	public TouchListener longTouch;
	/**
	 * check sets textIndex to the statement row 0–4 in mixedText and interText, and textViewIndex
	 * to the bottom row layout that the drop removes.
	 */
	public int textIndex, textViewIndex, referenceNum = 0, finalValue = 0;
	public RelativeLayout[] bottomDragLay;
	public final TextView[] dropTextMixed, dropTextInter, dragText;
	public final LinearLayout[] dropRelative;
	public RelativeLayout bottomLay;
	/**
	 * The two lists are paired by index, entry k of mixedText with entry k of interText. A drop
	 * counts as a match only when the drag text equals an entry exactly, including the newline and
	 * the trailing space.
	 */
	public String[] mixedText = { "Equal emphasis on each crop", "Growing two or more crops in the same field",
			"The purpose is to reduce risk of failure of a crop", "Does not prevent pests and diseases",
			"Competition between crops" }, interText = { "Emphasis is on the main crop",
					"Growing few rows of crop A alternately after \nfew rows of crop B",
					"The purpose is to maximize the utilization of nutrients", "Prevents pests and diseases",
					"No competition between crops " };

	/**
	 * These arrays are held by reference, so writes made through the same array elsewhere are seen
	 * here at once.
	 */
	public int[] dragValue, indexVal;
	public Context mContext;
	public Vibrator vibe;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public MSView msView;
	/**
	 * Only flag[0], for mixed, and flag[1], for inter, are written in this class.
	 */
	public boolean[] flag = { false, false, false };
	public Animation shake;
	public int textCount1 = 0, textCount2 = 0, alternateTextIndex = 0;

	public DragListener(MSView msView, TextView[] dragText, TextView[] dropTextMixed, TextView[] dropTextInter,
			LinearLayout[] dropRelative, RelativeLayout bottomLay, RelativeLayout[] bottomDragLay, int[] dragValue, int[] indexVal,
			Context context) {
		mContext = context;
		this.msView = msView;
		this.dragValue = dragValue;
		this.indexVal = indexVal;
		this.dropTextMixed = dropTextMixed;
		this.dropTextInter = dropTextInter;
		this.dragText = dragText;
		this.bottomDragLay = bottomDragLay;
		this.dropRelative = dropRelative;
		this.bottomLay = bottomLay;

		// Only the two drop containers use this listener, so drops elsewhere never reach onDrag.
		dropRelative[0].setOnDragListener(this);
		dropRelative[1].setOnDragListener(this);

	}

	// Sets the text indices for the dragged text and returns the index of its partner drag text
	private int check() {
		// Drag texts i and i+5, for i from 0 to 4, form a pair that shares statement row i.
		// Example: dragValue[0] = 7 sets textIndex and textViewIndex to 2 and returns 2, while
		// dragValue[0] = 2 sets row 2 and returns 7. Any value outside 0–9 returns -1 and leaves
		// both fields unchanged.
		int dropTextViewIndex = -1;
		switch (dragValue[0]) {
		case 0:
			textIndex = 0;
			textViewIndex = 0;
			dropTextViewIndex = 5;
			break;
		case 1:
			textIndex = 1;
			textViewIndex = 1;
			dropTextViewIndex = 6;
			break;
		case 2:
			textIndex = 2;
			textViewIndex = 2;
			dropTextViewIndex = 7;
			break;
		case 3:
			textIndex = 3;
			textViewIndex = 3;
			dropTextViewIndex = 8;
			break;
		case 4:
			textIndex = 4;
			textViewIndex = 4;
			dropTextViewIndex = 9;
			break;
		case 5:
			textIndex = 0;
			textViewIndex = 0;
			dropTextViewIndex = 0;
			break;
		case 6:
			textIndex = 1;
			textViewIndex = 1;
			dropTextViewIndex = 1;
			break;
		case 7:
			textIndex = 2;
			textViewIndex = 2;
			dropTextViewIndex = 2;
			break;
		case 8:
			textIndex = 3;
			textViewIndex = 3;
			dropTextViewIndex = 3;
			break;
		case 9:
			textIndex = 4;
			textViewIndex = 4;
			dropTextViewIndex = 4;
			break;
		}
		return dropTextViewIndex;
	}

	private void endDrag() {
		// This check runs right after inter or mixed, before their 600 ms task increments
		// indexVal[1], so a value of 4 means the fifth row is being filled now.
		if (indexVal[1] == 4) {
			// The 1600 ms delay lets the 600 ms fill of the partner row finish before both columns
			// are counted.
			msView.postThreadDelayed(new Runnable() {
				public void run() {
					textCount1 = 0;
					textCount2 = 0;
					// All six texts of each column are read, and each one adds 1 for every list
					// entry it equals exactly.
					for (int k = 0; k < dropTextInter.length; k++) {
						String s = dropTextInter[k].getText().toString();
						for (int j = 0; j < interText.length; j++) {
							if (s.equals(interText[j]))
								textCount1++;
						}
					}
					for (int k = 0; k < dropTextMixed.length; k++) {
						String s = dropTextMixed[k].getText().toString();
						for (int j = 0; j < mixedText.length; j++) {
							if (s.equals(mixedText[j]))
								textCount2++;
						}
					}
					// Each wrong drop leaves a wrong-list statement in both cells of its row, so
					// one wrong drop gives counts of 4 and 4 and shows Try Again.
					if (textCount1 == 5 && textCount2 == 5) {
						dragText[10].setVisibility(View.VISIBLE);
						dragText[10].setText("Well Done!");
						// The positive sound plays first, and the spoken praise starts only when
						// it completes.
						MediaHelper.playMusic("cbse_g09_s02_l15_positive_sfx", new MediaPlayer.OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								MediaHelper.playAudio("cbse_g09_s02_l15_t01_WellDone");
							}
						});
					} else {
						dragText[10].setEnabled(true);
						dragText[10].setVisibility(View.VISIBLE);
						dragText[10].setText("Try Again!");
						dragText[10].setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								restartScreen();
							}
						});
					}

				}
			}, 1600);

		}
	}

	private void inter(TextView textView) {
		// check must run first, so that textIndex and textViewIndex name the dragged statement's
		// row for the delayed task and val names the partner drag text to fade.
		int val = check();
		String s = textView.getText().toString();
		flag[1] = false;
		// After the loop, flag[1] is true when the dropped text equals any interText entry, and
		// alternateTextIndex holds the last matching k.
		for (int k = 0; k < interText.length; k++) {
			if (s.equals(interText[k])) {
				flag[1] = true;
				alternateTextIndex = k;
			}
		}

		// Drops after the fifth row do nothing, since each column has only five scoring rows.
		if (indexVal[1] < 5) {

			if (flag[1]) {
				dropTextInter[indexVal[1]].setText(s);
				dropTextInter[indexVal[1]].setVisibility(View.VISIBLE);
				dropTextInter[indexVal[1]].setBackgroundColor(Color.parseColor("#d6aaff"));
				// The drag texts stay disabled until the delayed task runs, so no second drop can
				// land before indexVal[1] advances and both drops end up on the same row.
				for (int i = 0; i < 10; i++) {
					dragText[i].setEnabled(false);
				}
				// The partner fade depends on the dragged index: values 0, 2, 3, 6 and 9 pass 0 as
				// the second x argument, and other values pass a 400 dp offset scaled to the
				// screen.
				switch (dragValue[0]) {
				case 0:
				case 3:
				case 2:
				case 6:
				case 9:
					viewAnimation.translateAlphaObject(dragText[val], 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-300), 1.0f, 0.0f,
							500, 600);
					break;

				default:
					viewAnimation.translateAlphaObject(dragText[val], 0, MkWidgetUtil.getDpAsPerResolutionX(400), 0,
							MkWidgetUtil.getDpAsPerResolutionX(-300), 1.0f, 0.0f, 500, 600);
					break;
				}

				// After 600 ms, the mixed column's same row receives the paired
				// mixedText[textIndex] and the row's bottom layout is removed. Drag texts 0 and 5
				// also get an alpha reset, dragging is re-enabled and the row counter moves on.
				msView.postThreadDelayed(new Runnable() {

					@Override
					public void run() {

						dropTextMixed[indexVal[1]].setText(mixedText[textIndex]);
						dropTextMixed[indexVal[1]].setVisibility(View.VISIBLE);
						dropTextMixed[indexVal[1]].setBackgroundColor(Color.parseColor("#d6aaff"));
						bottomLay.removeView(bottomDragLay[textViewIndex]);
						viewAnimation.translateAlphaObject(dragText[0], 0, 0, 0, 0, 0, 1.0f, 50, 10);
						viewAnimation.translateAlphaObject(dragText[5], 0, 0, 0, 0, 0, 1.0f, 50, 10);

						for (int i = 0; i < 10; i++) {
							dragText[i].setEnabled(true);
						}
						indexVal[1]++;

					}
				}, 600);
				MediaHelper.playAudio("cbse_g09_s02_l15_positive_sfx");
			} else {
				// A statement from the other list is still placed here but in the mismatch colour.
				// The mixed cell of that row then gets the interText entry, so both cells count as
				// wrong in endDrag.
				dropTextInter[indexVal[1]].setText(s);
				dropTextInter[indexVal[1]].setVisibility(View.VISIBLE);
				dropTextInter[indexVal[1]].setBackgroundColor(Color.parseColor("#fa311f"));

				for (int i = 0; i < 10; i++) {
					dragText[i].setEnabled(false);
				}
				switch (dragValue[0]) {
				case 0:
				case 3:
				case 2:
				case 6:
				case 9:
					viewAnimation.translateAlphaObject(dragText[0], 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-300), 1.0f, 0.0f, 500,
							600);
					break;

				default:
					viewAnimation.translateAlphaObject(dragText[val], 0, MkWidgetUtil.getDpAsPerResolutionX(400), 0,
							MkWidgetUtil.getDpAsPerResolutionX(-300), 1.0f, 0.0f, 500, 600);
					break;
				}
				msView.postThreadDelayed(new Runnable() {

					@Override
					public void run() {

						dropTextMixed[indexVal[1]].setText(interText[textIndex]);
						dropTextMixed[indexVal[1]].setVisibility(View.VISIBLE);
						dropTextMixed[indexVal[1]].setBackgroundColor(Color.parseColor("#fa311f"));
						bottomLay.removeView(bottomDragLay[textViewIndex]);

						viewAnimation.translateAlphaObject(dragText[0], 0, 0, 0, 0, 0, 1.0f, 50, 10);
						viewAnimation.translateAlphaObject(dragText[5], 0, 0, 0, 0, 0, 1.0f, 50, 10);

						int childCount = bottomLay.getChildCount();
						for (int i = 0; i < 10; i++) {
							dragText[i].setEnabled(true);
						}
						indexVal[1]++;

					}
				}, 600);
				MediaHelper.playAudio("cbse_g09_s02_l15_negative_sfx");
			}
		}
	}

	/**
	 * mixed mirrors inter with the columns swapped. A match fills dropTextMixed with the statement
	 * and puts interText[textIndex] in dropTextInter; a mismatch puts the statement in the mixed
	 * column and mixedText[textIndex] in the inter column, both in the mismatch colour.
	 */
	private void mixed(TextView textView) {
		int val = check();
		String s = textView.getText().toString();
		flag[0] = false;
		for (int k = 0; k < mixedText.length; k++) {
			if (s.equals(mixedText[k])) {
				flag[0] = true;
				alternateTextIndex = k;
			}
		}
		if (indexVal[1] < 5) {

			if (flag[0]) {
				for (int i = 0; i < 10; i++) {
					dragText[i].setEnabled(false);
				}
				dropTextMixed[indexVal[1]].setText(s);
				dropTextMixed[indexVal[1]].setVisibility(View.VISIBLE);
				dropTextMixed[indexVal[1]].setBackgroundColor(Color.parseColor("#d6aaff"));
				// Here values 1, 4, 5, 7 and 8 take the fade that passes 0 as the second x
				// argument.
				switch (dragValue[0]) {
				case 1:
				case 4:
				case 5:
				case 7:
				case 8:
					viewAnimation.translateAlphaObject(dragText[val], 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-300), 1.0f, 0.0f, 500,
							600);
					break;

				default:
					viewAnimation.translateAlphaObject(dragText[val], 0, MkWidgetUtil.getDpAsPerResolutionX(400), 0,
							MkWidgetUtil.getDpAsPerResolutionX(-300), 1.0f, 0.0f, 500, 600);
					break;
				}

				msView.postThreadDelayed(new Runnable() {

					@Override
					public void run() {

						dropTextInter[indexVal[1]].setText(interText[textIndex]);
						dropTextInter[indexVal[1]].setVisibility(View.VISIBLE);
						dropTextInter[indexVal[1]].setBackgroundColor(Color.parseColor("#d6aaff"));

						bottomLay.removeView(bottomDragLay[textViewIndex]);
						viewAnimation.translateAlphaObject(dragText[0], 0, 0, 0, 0, 0, 1.0f, 50, 10);
						viewAnimation.translateAlphaObject(dragText[5], 0, 0, 0, 0, 0, 1.0f, 50, 10);
						for (int i = 0; i < 10; i++) {
							dragText[i].setEnabled(true);
						}
						indexVal[1]++;

					}
				}, 600);
				MediaHelper.playAudio("cbse_g09_s02_l15_positive_sfx");
			} else {
				dropTextMixed[indexVal[1]].setText(s);
				dropTextMixed[indexVal[1]].setVisibility(View.VISIBLE);
				dropTextMixed[indexVal[1]].setBackgroundColor(Color.parseColor("#fa311f"));
				for (int i = 0; i < 10; i++) {
					dragText[i].setEnabled(false);
				}
				switch (dragValue[0]) {
				case 1:
				case 4:
				case 5:
				case 7:
				case 8:
					viewAnimation.translateAlphaObject(dragText[0], 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-300), 1.0f, 0.0f, 500,
							600);
					break;

				default:
					viewAnimation.translateAlphaObject(dragText[val], 0, MkWidgetUtil.getDpAsPerResolutionX(400), 0,
							MkWidgetUtil.getDpAsPerResolutionX(-300), 1.0f, 0.0f, 500, 600);
					break;
				}
				msView.postThreadDelayed(new Runnable() {

					@Override
					public void run() {

						dropTextInter[indexVal[1]].setText(mixedText[textIndex]);
						dropTextInter[indexVal[1]].setVisibility(View.VISIBLE);
						dropTextInter[indexVal[1]].setBackgroundColor(Color.parseColor("#fa311f"));
						bottomLay.removeView(bottomDragLay[textViewIndex]);

						viewAnimation.translateAlphaObject(dragText[0], 0, 0, 0, 0, 0, 1.0f, 50, 10);
						viewAnimation.translateAlphaObject(dragText[5], 0, 0, 0, 0, 0, 1.0f, 50, 10);
						int childCount = bottomLay.getChildCount();
						for (int i = 0; i < 10; i++) {
							dragText[i].setEnabled(true);
						}
						indexVal[1]++;

					}
				}, 600);
				MediaHelper.playAudio("cbse_g09_s02_l15_negative_sfx");
			}
		}
	}

	public void dropAllText() {
	}

	@Override
	public boolean onDrag(View relativeLayout, DragEvent dragEvent) {
		int action = dragEvent.getAction();
		switch (action) {

		case DragEvent.ACTION_DRAG_STARTED:
			break;
		case DragEvent.ACTION_DRAG_ENTERED:
			break;
		case DragEvent.ACTION_DRAG_EXITED:
			break;
		// The container id decides the column, and a drop on any other view returns true without
		// scoring.
		case DragEvent.ACTION_DROP:
			int id = relativeLayout.getId();
			if (id == R.id.phloem) {
				inter(dragText[dragValue[0]]);
			} else if (id == R.id.xylem) {
				mixed(dragText[dragValue[0]]);
			} else {
				return true;
			}
			dropAllText();
			endDrag();
			break;

		case DragEvent.ACTION_DRAG_ENDED:
			break;
		default:
			break;
		}
		return true;

	}

	/**
	 * Hides the five rows of both columns and puts each bottom row layout back at position i, so
	 * the original order returns. It also hides and disables the result text and sets the row
	 * counter back to 0, so the next drop fills row 0.
	 */
	public void restartScreen() {
		for (int i = 0; i < 5; i++) {
			dropTextInter[i].setVisibility(TextView.INVISIBLE);
			dropTextMixed[i].setVisibility(TextView.INVISIBLE);
			bottomLay.addView(bottomDragLay[i], i);
		}

		dragText[10].setVisibility(View.INVISIBLE);
		dragText[10].setEnabled(false);
		indexVal[1] = 0;
	}
}
