/*
 * Handles drops for both puzzle stages, using the state the TouchListener records when a drag
 * begins. dragValue is the TouchListener's own array, so it always reflects the current drag:
 * index 0 holds the label (0 to 3) and index 1 is 0 for a label or 1 for an image. dragView is the
 * source frame and is fixed when this listener is built. An image drop swaps images between frames
 * and then checks their order. A label dropped on its correct slot fills that slot and leaves the
 * row, and an empty row triggers the completion feedback.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t03.sc09;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

public class DragListener implements View.OnDragListener {

	public Context mContext;
	public TouchListener touch;
	public TouchListener longTouch;
	public LinearLayout bottomLay;
	public int[] dragValue;
	public int[] dragValueImage;
	public RelativeLayout[] relative;
	public ImageView[] image;
	public final TextView[] text;
	public RelativeLayout dragView;
	public MSView msView;

	public DragListener(MSView msView, TextView[] text,
			LinearLayout bottomLay, RelativeLayout[] relative, int[] dragValue,
			ImageView[] image, int[] dragValueImage, RelativeLayout dragView,
			Context context) {
		mContext = context;
		this.msView = msView;
		this.dragValue = dragValue;
		this.relative = relative;
		this.image = image;
		this.text = text;
		this.bottomLay = bottomLay;
		this.dragValueImage = dragValueImage;
		this.dragView = dragView;
		touch = new TouchListener(msView, text, bottomLay, relative, image,
				context);

	}

	// once the images are in the right order, lock them and unlock the text labels
	private void checkForSequence() {
		// Each frame keeps its image layout at child index 1, and every swap preserves that slot.
		// The required order in frames 4 to 7 is imageLay2, imageLay1, imageLay4, imageLay3.
		if (relative[4].getChildAt(1).getId() == R.id.imageLay2
				&& relative[5].getChildAt(1).getId() == R.id.imageLay1
				&& relative[6].getChildAt(1).getId() == R.id.imageLay4
				&& relative[7].getChildAt(1).getId() == R.id.imageLay3) {

			relative[4].setOnTouchListener(null);
			relative[5].setOnTouchListener(null);
			relative[6].setOnTouchListener(null);
			relative[7].setOnTouchListener(null);
			text[0].setAlpha(1f);
			text[1].setAlpha(1f);
			text[2].setAlpha(1f);
			text[3].setAlpha(1f);
			// From here on, label drags go through a separate TouchListener built in the
			// constructor, not the one that handled the image drags.
			text[0].setOnTouchListener(touch);
			text[1].setOnTouchListener(touch);
			text[2].setOnTouchListener(touch);
			text[3].setOnTouchListener(touch);
		}
	}

	@Override
	public boolean onDrag(View v, DragEvent event) {
		int action = event.getAction();
		switch (action) {
		case DragEvent.ACTION_DRAG_ENDED:
			// Only label drags (dragValue[1] == 0) change how a label looks; image drags pass
			// through untouched. Every frame registered with this listener receives DRAG_ENDED, so
			// the restore runs once per frame with the same result each time.
			switch (dragValue[1]) {
			case 0:
				switch (dragValue[0]) {
				case 0:
					text[0].setBackgroundColor(Color.parseColor("#532204"));
					text[0].setText("Plants are ploughed back in the soil.");
					break;
				case 1:
					text[1].setBackgroundColor(Color.parseColor("#532204"));
					text[1].setText("The nitrogen and phosphorus content of soil increases and improves the next crop.");
					break;
				case 2:
					text[2].setBackgroundColor(Color.parseColor("#532204"));
					text[2].setText("Plants like sun hemp/guar are sown in the field.");
					break;
				case 3:
					text[3].setBackgroundColor(Color.parseColor("#532204"));
					text[3].setText("Plants grow to desired height.");
					break;
				}
			}
			break;
		case DragEvent.ACTION_DRAG_ENTERED:
		case DragEvent.ACTION_DRAG_STARTED:
			// While a label is being dragged, its entry in the row is blanked and darkened;
			// DRAG_ENDED puts the colour and text back.
			switch (dragValue[1]) {
			case 0:
				switch (dragValue[0]) {
				case 0:
					text[0].setBackgroundColor(Color.parseColor("#863709"));
					text[0].setText("");
					break;
				case 1:
					text[1].setBackgroundColor(Color.parseColor("#863709"));
					text[1].setText("");
					break;
				case 2:
					text[2].setBackgroundColor(Color.parseColor("#863709"));
					text[2].setText("");
					break;
				case 3:
					text[3].setBackgroundColor(Color.parseColor("#863709"));
					text[3].setText("");
					break;
				}
			}
			break;
		case DragEvent.ACTION_DROP:
			// Each text slot accepts exactly one label: slot 1 takes label 2, slot 2 takes label
			// 3, slot 3 takes label 0 and slot 4 takes label 1. During the image stage
			// dragValue[0] stays -1, so an image dropped here matches none of these checks.
			switch (v.getId()) {
			case R.id.dropTextLay1:
				if (dragValue[0] == 2) {
					MediaHelper.playAudio("cbse_g09_s02_l15_positive_sfx");
					text[4].setText("Plants like sun hemp/guar are sown in the field.");
					// Taking the label out of the row is what endDrag counts to detect completion.
					bottomLay.removeView(text[2]);
				}
				break;

			case R.id.dropTextLay2:
				if (dragValue[0] == 3) {
					MediaHelper.playAudio("cbse_g09_s02_l15_positive_sfx");
					text[5].setText("Plants grow to desired height.");
					bottomLay.removeView(text[3]);
				}
				break;

			case R.id.dropTextLay3:
				if (dragValue[0] == 0) {
					MediaHelper.playAudio("cbse_g09_s02_l15_positive_sfx");
					text[6].setText("Plants are ploughed back in the soil.");
					bottomLay.removeView(text[0]);
				}
				break;

			case R.id.dropTextLay4:
				if (dragValue[0] == 1) {
					MediaHelper.playAudio("cbse_g09_s02_l15_positive_sfx");
					text[7].setText("The nitrogen and phosphorus content of soil increases and improves the next crop.");
					bottomLay.removeView(text[1]);
				}
				break;

			case R.id.imageLay1Outer:
				// The dragged frame's image and this frame's image trade places. Dropping back on
				// the source frame finds the same view and changes nothing.
				View v2 = dragView.getChildAt(1);
				View v3 = relative[4].getChildAt(1);
				if (v2 == v3) {
					return true;
				}
				MediaHelper.playAudio("cbse_g09_s02_l15_positive_sfx");
				// Both images are removed before being re-added because a view that still has a
				// parent cannot be added to another one.
				relative[4].removeViewAt(1);
				dragView.removeViewAt(1);
				relative[4].addView(v2, 1);
				dragView.addView(v3, 1);
				checkForSequence();
				return true;

			case R.id.imageLay2Outer:
				View v4 = dragView.getChildAt(1);
				View v5 = relative[5].getChildAt(1);
				if (v4 == v5) {
					return true;
				}
				MediaHelper.playAudio("cbse_g09_s02_l15_positive_sfx");
				relative[5].removeViewAt(1);
				dragView.removeViewAt(1);
				relative[5].addView(v4, 1);
				dragView.addView(v5, 1);
				checkForSequence();
				return true;
			case R.id.imageLay3Outer:
				View v6 = dragView.getChildAt(1);
				View v7 = relative[6].getChildAt(1);
				if (v6 == v7) {
					return true;
				}
				MediaHelper.playAudio("cbse_g09_s02_l15_positive_sfx");
				relative[6].removeViewAt(1);
				dragView.removeViewAt(1);
				dragView.addView(v7, 1);
				relative[6].addView(v6, 1);
				checkForSequence();
				return true;

			case R.id.imageLay4Outer:
				View v8 = dragView.getChildAt(1);
				View v9 = relative[7].getChildAt(1);
				if (v8 == v9) {
					return true;
				}
				MediaHelper.playAudio("cbse_g09_s02_l15_positive_sfx");
				relative[7].removeViewAt(1);
				dragView.removeViewAt(1);
				relative[7].addView(v8, 1);
				dragView.addView(v9, 1);
				checkForSequence();
				return true;

			default:
				return true;
			}
			// Reached only for drops on the four text slots, whether or not the label matched;
			// image drops have already returned.
			endDrag();
			break;
		}
		return true;
	}

	private void endDrag() {
		// The row is empty only after all four labels have been placed. After an 800 ms delay the
		// completion text is shown and the effect plays, followed by the well-done clip.
		if (bottomLay.getChildCount() == 0) {
			msView.postThreadDelayed(new Runnable() {
				@Override
				public void run() {
					text[11].setVisibility(View.VISIBLE);
					MediaHelper.playMusic("cbse_g09_s02_l15_positive_sfx", new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							MediaHelper.playAudio("cbse_g09_s02_l15_t01_WellDone");
						}
					});
				}
			}, 800);
		}

	}

}
