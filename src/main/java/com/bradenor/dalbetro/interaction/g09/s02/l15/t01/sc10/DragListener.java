/*
 * Handles drops in a crop-sorting drag game. When a dragged crop tile lands on the rabi or kharif
 * area, its label is checked against that season's list of names. A match copies the label and
 * matching picture into the next free slot of that area, adds 10 to the shared score, takes the
 * tile out of its container and plays a positive sound. A mismatch moves the tile to the front of
 * its container and plays a negative sound. The tile's position and each area's next free slot
 * come from an index array shared with the touch handler, which sets index[0] before the drop
 * arrives.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t01.sc10;

import app.helpers.ViewHelper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.support.v4.media.CommonHelper;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import java.util.ArrayList;

import app.util2.MediaHelper;

public class DragListener implements View.OnDragListener {
	public Context context;
	public MSView msView;
	public Vibrator vibe;
	public RelativeLayout dragView;
	public long time;
	/**
	 * Pictures indexed by the numbers that getImageValue assigns, 0 to 18.
	 */
	public Drawable drawable[];
	public RelativeLayout dragRelative[];
	public int dragvalue;
	/**
	 * Result slots for each season, filled in order; the next free slot is index[1] for rabi and
	 * index[2] for kharif.
	 */
	public RelativeLayout rabiRelative[], kharifRelative[];
	public LinearLayout linear[];
	public Context mContext;
	/**
	 * Shared with the touch handler: index[0] is the position in dragRelative of the tile being
	 * dragged, while index[1] and index[2] count the filled rabi and kharif slots.
	 */
	public int[] index;
	public boolean textMatch1, textMatch2;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public boolean dragValue[];
	public GestureDetector mGestureDetector;
	/**
	 * Set by getImageValue as a side effect and read right after that call to pick the picture.
	 */
	public int imageindex;
	/**
	 * Only element 0 is used here; it holds the running score shared with the caller, and
	 * textTS[1] shows it.
	 */
	public int scoreVal[];
	public TextView textTS[];
	/**
	 * Names accepted by the rabi area; its 9 entries match the limit of 9 rabi slots checked in
	 * rabiFunction.
	 */
	public String rabiTextString[] = new String[] { "Sesame", "Berseem", "Wheat",
			"Oats", "Lentil", "Mustard", "Linseed", "Pea", "Gram" };
	/**
	 * Names accepted by the kharif area; its 10 entries match the limit of 10 in kharifFunction.
	 */
	public String kharifTextString[] = new String[] { "Black gram", "Green gram",
			"Soyabean", "Castor", "Rice", "Pigeon pea", "Groundnut",
			"Sorghum", "Cotton", "Maize" };
	public ArrayList<String> kharifStored;
	public ArrayList<String> rabiStored;

	public DragListener(Context context, MSView msView, TextView textTS[],
			RelativeLayout dragRelative[], RelativeLayout rabiRelative[],
			RelativeLayout kharifRelative[], Drawable[] drawable, int[] index,
			int scoreVal[], ArrayList<String> kharifStored,
			ArrayList<String> rabiStored) {
		this.context = context;
		this.msView = msView;
		this.drawable = drawable;
		this.dragRelative = dragRelative;
		this.index = index;
		this.rabiRelative = rabiRelative;
		this.kharifRelative = kharifRelative;
		this.scoreVal = scoreVal;
		this.textTS = textTS;
		this.kharifStored = kharifStored;
		this.rabiStored = rabiStored;
	}

	/**
	 * Reacts only to ACTION_DROP and picks the handler by the id of the view that received the
	 * drop. Returning true for every event, including ACTION_DRAG_STARTED, is what makes Android
	 * keep sending this view the later drop event.
	 */
	@Override
	public boolean onDrag(View object, DragEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();

		switch (event.getAction()) {

		case DragEvent.ACTION_DROP:
			switch (object.getId()) {
			case R.id.rabiLay:
				rabiFunction();
				break;
			case R.id.kharifLay:
				kharifFunction();
				break;
			default:
				callBack(event);
				break;
			}
			break;
		}

		return true;
	}

	/**
	 * function for kharif dragging.
	 */
	public void kharifFunction() {
		// Reads the label of the dragged tile: child 1 of the tile at index[0] is its TextView,
		// and child 0 is its ImageView.
		String textString = ((TextView) (dragRelative[index[0]]).getChildAt(1))
				.getText().toString();
		// Called before the match test so that imageindex is ready. A name outside the table
		// leaves the previous imageindex in place.
		getImageValue(textString);
		textMatch2 = false;
		for (int i = 0; i < kharifTextString.length; i++) {
			if (textString.equals(kharifTextString[i])) {
				textMatch2 = true;
			}
		}
		// Both a name match and a free slot are needed. Once index[2] reaches 10, every drop goes
		// to the mismatch branch.
		if (textMatch2 && index[2] < 10) {
			TextView textView = (TextView) (kharifRelative[index[2]])
					.getChildAt(1);
			ImageView imageView = (ImageView) (kharifRelative[index[2]])
					.getChildAt(0);
			textView.setText(textString);
			imageView.setBackground(drawable[imageindex]);
			kharifRelative[index[2]].setVisibility(View.VISIBLE);
			// Each correct drop adds 10, so a score of 20 becomes 30.
			scoreVal[0] = scoreVal[0] + 10;
			CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""), scoreVal[0], textTS[1]);
			// Taking the tile out of the container dragRelative[19] stops it from being dropped
			// again.
			dragRelative[19].removeView(dragRelative[index[0]]);
			// Advanced only after the slot is filled, so the next correct kharif drop uses the
			// following slot.
			index[2]++;
			MediaHelper.playAudio("cbse_g09_s02_l15_positive_sfx");
		} else {
			// Removing the tile and adding it back at position 0 keeps it in the container but
			// makes it the first child.
			dragRelative[19].removeView(dragRelative[index[0]]);
			int childCount = dragRelative[19].getChildCount();
			dragRelative[19].addView(dragRelative[index[0]], 0);

			MediaHelper.playAudio("cbse_g09_s02_l15_negative_sfx");
		}
	}

	/**
	 * function for rabi dragging.
	 */
	public void rabiFunction() {
		String textString = ((TextView) (dragRelative[index[0]]).getChildAt(1))
				.getText().toString();
		TextView textView;
		ImageView imageView;
		getImageValue(textString);
		textMatch1 = false;
		for (int i = 0; i < rabiTextString.length; i++) {
			if (textString.equals(rabiTextString[i])) {
				textMatch1 = true;
			}
		}
		// Same rule as the kharif handler, with 9 rabi slots counted by index[1].
		if (textMatch1 && index[1] < 9) {
			textView = (TextView) (rabiRelative[index[1]]).getChildAt(1);
			imageView = (ImageView) (rabiRelative[index[1]]).getChildAt(0);
			textView.setText(textString);
			imageView.setBackground(drawable[imageindex]);
			rabiRelative[index[1]].setVisibility(View.VISIBLE);
			dragRelative[19].removeView(dragRelative[index[0]]);
			MediaHelper.playAudio("cbse_g09_s02_l15_positive_sfx");
			index[1]++;
			scoreVal[0] = scoreVal[0] + 10;
			CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""), scoreVal[0], textTS[1]);
		} else {
			dragRelative[19].removeView(dragRelative[index[0]]);
			int childCount = dragRelative[19].getChildCount();
			dragRelative[19].addView(dragRelative[index[0]], 0);

			MediaHelper.playAudio("cbse_g09_s02_l15_negative_sfx");
		}
	}

	/*
	 * function to map a crop name to its image index
	 */
	public void getImageValue(String textString) {
		// Matches exactly and case-sensitively against the 19 crop names. For example, "Pigeon
		// pea" gives 5, while "pigeon pea" matches nothing and changes nothing.
		if (textString.equals("Wheat")) {
			imageindex = 0;
		} else if (textString.equals("Soyabean")) {
			imageindex = 1;
		} else if (textString.equals("Sorghum")) {
			imageindex = 2;
		} else if (textString.equals("Sesame")) {
			imageindex = 3;
		} else if (textString.equals("Rice")) {
			imageindex = 4;
		} else if (textString.equals("Pigeon pea")) {
			imageindex = 5;
		} else if (textString.equals("Pea")) {
			imageindex = 6;
		} else if (textString.equals("Oats")) {
			imageindex = 7;
		} else if (textString.equals("Mustard")) {
			imageindex = 8;
		} else if (textString.equals("Maize")) {
			imageindex = 9;
		} else if (textString.equals("Linseed")) {
			imageindex = 10;
		} else if (textString.equals("Lentil")) {
			imageindex = 11;
		} else if (textString.equals("Groundnut")) {
			imageindex = 12;
		} else if (textString.equals("Green gram")) {
			imageindex = 13;
		} else if (textString.equals("Gram")) {
			imageindex = 14;
		} else if (textString.equals("Berseem")) {
			imageindex = 15;
		} else if (textString.equals("Black gram")) {
			imageindex = 16;
		} else if (textString.equals("Castor")) {
			imageindex = 17;
		} else if (textString.equals("Cotton")) {
			imageindex = 18;
		}
	}

	/**
	 * Called from onDrag for drops on any view other than the two season areas. It slides dragView
	 * back from the drop point to its laid-out position.
	 */
	private void callBack(DragEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		if (event.getAction() == DragEvent.ACTION_DRAG_EXITED
				|| event.getAction() == DragEvent.ACTION_DROP) {
			dragView.setVisibility(View.VISIBLE);

			int[] start = new int[2];
			dragView.getLocationOnScreen(start);
			dragView.setAlpha(1.0f);
			// The start offset is the drop x, minus half the view width, minus the view's screen
			// x, and it animates to 0. For example, x 300, width 100 and screen x 50 give 300 - 50
			// - 50 = 200.
			ObjectAnimator myAnim = ObjectAnimator
					.ofFloat(
							dragView,
							"translationX",
							x
									- (dragView.getWidth() / 2)
									- start[0], 0);

			// The vertical start uses the same formula plus 10 pixels.
			ObjectAnimator myAnim2 = ObjectAnimator
					.ofFloat(
							dragView,
							"translationY",
							(y - (dragView.getHeight() / 2) - start[1])+10,
							0);

			// Create an AnimatorSet to play both animations.
			AnimatorSet animators = new AnimatorSet();
			// One 500 ms duration covers both animators, because playTogether runs them in
			// parallel.
			animators.setDuration(500);
			animators.playTogether(myAnim, myAnim2);

			// Start the animation.
			animators.start();
		}
	}

}
