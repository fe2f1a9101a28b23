/*
 * Handles drag events for the eight boxes, reading what is being dragged from the dragValue array
 * that TouchListener fills on touch-down. In the image stage, a drop swaps the picture at child
 * index 1 between the source and target boxes and then checks the order. A correct order turns
 * label drags on and image drags off. In the label stage, a drop counts only when a label lands on
 * its matching box, which copies its text there and removes the label from the bottom row. Once
 * that row is empty, a delayed success sound and the closing message follow.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l15.t03.sc07;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class DragListener implements View.OnDragListener {

	public MSView msView;
	public int referenceNum = 0;
	public RelativeLayout relative[];
	/**
	 * Shared with the TouchListener that made this object: index 0 is the dragged label, 0 to 3,
	 * and index 1 is 0 for a label drag or 1 for an image drag.
	 */
	public int dragValue[];
	public final TextView text[];
	public int dragValueImage[];
	public ImageView image[];
	public TouchListener longTouch;
	public LinearLayout bottomLay;
	public TouchListener touch;
	/**
	 * The image box the drag started from, fixed when this listener was built.
	 */
	public RelativeLayout dragView;
	public Context mContext;

	public DragListener(MSView msView, TextView text[], LinearLayout bottomLay,
			RelativeLayout relative[], int[] dragValue, ImageView image[],
			int[] dragValueImage, RelativeLayout dragView, Context context) {

		mContext = context;
		this.msView = msView;
		this.dragValue = dragValue;
		this.relative = relative;
		this.image = image;
		this.text = text;
		this.bottomLay = bottomLay;
		this.dragValueImage = dragValueImage;
		this.dragView = dragView;
		// A separate TouchListener with its own arrays, attached to the labels once the images are
		// in order.
		touch = new TouchListener(msView, text, bottomLay, relative, image,
				context);
	}

	// Once all images are in the right order, the text labels become draggable
	private void checkForSequence() {
		// The wanted order across boxes 4 to 7 is imageLay2, imageLay4, imageLay1, imageLay3; the
		// swaps below put each picture back at child index 1, where this test looks.
		if (relative[4].getChildAt(1).getId() == R.id.imageLay2
				&& relative[5].getChildAt(1).getId() == R.id.imageLay4
				&& relative[6].getChildAt(1).getId() == R.id.imageLay1
				&& relative[7].getChildAt(1).getId() == R.id.imageLay3) {
			text[0].setOnTouchListener(touch);
			text[1].setOnTouchListener(touch);
			text[2].setOnTouchListener(touch);
			text[3].setOnTouchListener(touch);

			relative[4].setOnTouchListener(null);
			relative[5].setOnTouchListener(null);
			relative[6].setOnTouchListener(null);
			relative[7].setOnTouchListener(null);
			text[0].setAlpha((float) 1);
			text[1].setAlpha((float) 1);
			text[2].setAlpha((float) 1);
			text[3].setAlpha((float) 1);
		}
	}

	private void endDrag() {
		// Called after every drop on a label box, right or wrong, but acts only when the bottom
		// row has no children left; 800 ms later the success sound plays, followed by the
		// well-done clip when it completes.
		if (bottomLay.getChildCount() == 0) {
			msView.postThreadDelayed(new Runnable() {
				public void run() {
					MediaHelper
							.playMusic(
									"cbse_g09_s02_l15_positive_sfx",
									new MediaPlayer.OnCompletionListener() {

										@Override
										public void onCompletion(MediaPlayer mp) {
											MediaHelper
													.playAudio("cbse_g09_s02_l15_t01_WellDone");

										}
									});

					text[11].setVisibility(View.VISIBLE);

				}
			}, 800);
		}
	}

	@Override
	public boolean onDrag(View view, DragEvent event) {
		int action = event.getAction();

		switch (action) {
		// Every listening box gets DRAG_STARTED, so the shared instance blanks the same label
		// several times with no extra effect; image drags skip this because dragValue[1] is 1.
		case DragEvent.ACTION_DRAG_STARTED:
		case DragEvent.ACTION_DRAG_ENTERED:

			// Empty the dragged label while it is being dragged
			if (dragValue[1] == 0) {

				if (dragValue[0] == 0) {
					text[0].setBackgroundColor(Color.parseColor("#863709"));
					text[0].setText("");
				}
				if (dragValue[0] == 1) {
					text[1].setBackgroundColor(Color.parseColor("#863709"));
					text[1].setText("");
				}
				if (dragValue[0] == 2) {
					text[2].setBackgroundColor(Color.parseColor("#863709"));
					text[2].setText("");
				}
				if (dragValue[0] == 3) {
					text[3].setBackgroundColor(Color.parseColor("#863709"));
					text[3].setText("");
				}
			}
			break;

		// DRAG_ENDED reaches every box whether or not the drop worked, and for a label drag it
		// restores the label's colour and text.
		case DragEvent.ACTION_DRAG_ENDED:

			// Restore the dragged label's colour and text
			if (dragValue[1] == 0) {
				if (dragValue[0] == 0) {
					text[0].setBackgroundColor(Color.parseColor("#532204"));
					text[0].setText("Mixing and turning for aeration");
				}
				if (dragValue[0] == 1) {
					text[1].setBackgroundColor(Color.parseColor("#532204"));
					text[1].setText("Organic waste collection");
				}
				if (dragValue[0] == 2) {
					text[2].setBackgroundColor(Color.parseColor("#532204"));
					text[2].setText("Spreading in farms after 6 weeks");
				}
				if (dragValue[0] == 3) {
					text[3].setBackgroundColor(Color.parseColor("#532204"));
					text[3].setText("Putting in landfill");
				}
			}
			break;

		case DragEvent.ACTION_DROP:
			// Box 1 accepts label 1, box 2 label 3, box 3 label 0 and box 4 label 2; for example,
			// label 0 dropped on dropTextLay3 fills text[6] and removes text[0]. A wrong label
			// changes nothing.
			switch (view.getId()) {
			case R.id.dropTextLay1:

				if (dragValue[0] == 1) {
					MediaHelper
							.playAudio("cbse_g09_s02_l15_positive_sfx");
					text[4].setText("Organic waste collection");
					bottomLay.removeView(text[1]);
				}

				endDrag();
				break;
			case R.id.dropTextLay2:

				if (dragValue[0] == 3) {
					MediaHelper
							.playAudio("cbse_g09_s02_l15_positive_sfx");
					text[5].setText("Putting in landfill");
					bottomLay.removeView(text[3]);
				}

				endDrag();

				break;
			case R.id.dropTextLay3:

				if (dragValue[0] == 0) {
					MediaHelper
							.playAudio("cbse_g09_s02_l15_positive_sfx");
					text[6].setText("Mixing and turning for aeration");
					bottomLay.removeView(text[0]);

				}

				endDrag();
				break;
			case R.id.dropTextLay4:
				if (dragValue[0] == 2) {
					MediaHelper
							.playAudio("cbse_g09_s02_l15_positive_sfx");
					text[7].setText("Spreading in farms after 6 weeks");
					bottomLay.removeView(text[2]);

				}
				endDrag();
				break;
			case R.id.imageLay1Outer:

				// Dropping a box on itself finds the same child on both sides and does nothing.
				if (dragView.getChildAt(1) == relative[4].getChildAt(1)) {
				} else {
					MediaHelper
							.playAudio("cbse_g09_s02_l15_positive_sfx");
					View child = dragView.getChildAt(1);

					View child2 = relative[4].getChildAt(1);

					// Both children are read before removal, then each goes back in at index 1 of
					// the other box.
					relative[4].removeViewAt(1);
					dragView.removeViewAt(1);
					relative[4].addView(child, 1);
					dragView.addView(child2, 1);
					checkForSequence();

				}
				break;
			case R.id.imageLay2Outer:

				if (dragView.getChildAt(1) == relative[5].getChildAt(1)) {
				} else {
					MediaHelper
							.playAudio("cbse_g09_s02_l15_positive_sfx");
					View child = dragView.getChildAt(1);

					View child2 = relative[5].getChildAt(1);

					relative[5].removeViewAt(1);
					dragView.removeViewAt(1);
					relative[5].addView(child, 1);
					dragView.addView(child2, 1);
					checkForSequence();

				}
				break;

			case R.id.imageLay3Outer:
				if (dragView.getChildAt(1) == relative[6].getChildAt(1)) {
				} else {
					MediaHelper
							.playAudio("cbse_g09_s02_l15_positive_sfx");
					View child = dragView.getChildAt(1);

					View child2 = relative[6].getChildAt(1);
					relative[6].removeViewAt(1);
					dragView.removeViewAt(1);
					dragView.addView(child2, 1);
					relative[6].addView(child, 1);
					checkForSequence();

				}

				break;
			case R.id.imageLay4Outer:
				if (dragView.getChildAt(1) == relative[7].getChildAt(1)) {
				} else {
					MediaHelper
							.playAudio("cbse_g09_s02_l15_positive_sfx");
					View child = dragView.getChildAt(1);

					View child2 = relative[7].getChildAt(1);
					relative[7].removeViewAt(1);
					dragView.removeViewAt(1);
					relative[7].addView(child, 1);
					dragView.addView(child2, 1);
					checkForSequence();
				}

				break;

			default:
				break;
			}

			break;

		}
		// Returning true for every action, DRAG_STARTED included, keeps all eight boxes eligible
		// for ACTION_DROP.
		return true;
	}
}
