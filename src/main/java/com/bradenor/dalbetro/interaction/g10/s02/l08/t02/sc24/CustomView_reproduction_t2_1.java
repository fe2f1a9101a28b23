/*
 * Runs a matching exercise. Six TextViews are filled with six descriptions, each in the wrong
 * place, and after the intro audio finishes the learner drags one text onto another to swap them.
 * After each swap, both texts are checked against correctAnswers at their own index; a match locks
 * and greens that text and adds to counter. At six matches a well-done text is shown and audio
 * plays. descriptionTxtId, descriptionTxt and correctAnswers are parallel arrays, so slot i is
 * right when it shows correctAnswers[i].
 */
package com.bradenor.dalbetro.interaction.g10.s02.l08.t02.sc24;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.Animations;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomView_reproduction_t2_1 extends MSView {
	private RelativeLayout rootContainer;
	public TextView[] descriptionTxt;
	/**
	 * The order here fixes the slot numbers that descriptionTxt and correctAnswers follow.
	 */
	public int[] descriptionTxtId = { R.id.descriptionTxt1,
			R.id.descriptionTxt2, R.id.descriptionTxt3,
			R.id.descriptionTxt4, R.id.descriptionTxt5,
			R.id.descriptionTxt6 };

	public String[] correctAnswers = {
			"Replication of DNA and division of a cell into two identical daughter cells",
			"Splitting up organisms into parts, "
					+ " which in turn develop into new\nindividuals",
			"Breaking of body into distinct pieces, each of which can produce\nan offspring",
			"Formation of outgrowth or shoots which grow and mature to become a\nnew organism",
			"Formation of offspring in plants without the production of seeds\nor spores",
			"Formation of haploid spores which grow into multicellular individuals\nwithout the event of fertilization" };

	/**
	 * Number of slots locked as correct; it rises from 0 to 6 as slots are locked.
	 */
	public int counter = 0;

	/*
	 * CUSTOM TOUCH LISTENER
	 */
	public final class ChoiceTouchListener implements OnTouchListener {
		private ChoiceTouchListener() {}

		@Override
		@SuppressLint("NewApi")
		public boolean onTouch(View view, MotionEvent motionEvent) {
			// Every touch event first sets this colour; ACTION_DOWN recolours the view and starts
			// a drag, and other actions return false.
			view.setBackgroundColor(Color.parseColor("#d81b60"));
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				view.setBackgroundColor(Color.parseColor("#00b8d4"));
				// The clip data is empty; onDrag takes the dragged view from getLocalState, not
				// from this data.
				ClipData data = ClipData.newPlainText("", "");
				ViewHelper.startDragWithShadow(view, data,
				                               view, 0);
				return true;
			} else {
				return false;
			}
		}
	}

	/*
	 * CUSTOM DRAG LISTENER
	 */
	@SuppressLint("NewApi")
	public class ChoiceDragListener implements OnDragListener {
		private ChoiceDragListener() {}

		@Override
		public boolean onDrag(View v, DragEvent event) {
			// Returning true for every action, including ACTION_DRAG_STARTED, keeps this view
			// receiving the rest of the drag, including the drop.
			switch (event.getAction()) {

			case DragEvent.ACTION_DRAG_STARTED:
				break;

			case DragEvent.ACTION_DRAG_ENTERED:
				break;

			case DragEvent.ACTION_DRAG_EXITED:
				break;

			case DragEvent.ACTION_DROP:
				// Both casts assume the drag started on one of the TextViews given a
				// ChoiceTouchListener.
				View view = (View) event.getLocalState();

				TextView dropTarget = (TextView) v;
				TextView dropped = (TextView) view;

				/*
				 * Swapping operation
				 */
				if (dropTarget.getText().length() > 2) { // A check just to verify if the drop operation is valid
					String temp = dropTarget.getText().toString();
					dropTarget.setText(dropped.getText().toString());
					dropped.setText(temp);

					/*
					 * Conditions to check if correct after drop operation
					 */

					for (int i = 0; i < descriptionTxtId.length; i++) { // Check for dropped TargetDrop
						if (dropTarget == descriptionTxt[i]) {

							if (dropTarget.getText().toString().equalsIgnoreCase(correctAnswers[i])) {
								// An OnTouchListener runs only for enabled views, so a text locked
								// here can no longer be dragged away.
								dropTarget.setEnabled(false);
								dropTarget.setBackgroundColor(Color.parseColor("#00744c"));
								counter++;
							}
						}
					}
					
					for (int i = 0; i < descriptionTxtId.length; i++) { // Check for another text which is dropped
						if (dropped == descriptionTxt[i]) {

							if (dropped.getText().toString().equalsIgnoreCase(correctAnswers[i])) {
								dropped.setEnabled(false);
								dropped.setBackgroundColor(Color.parseColor("#00744c"));
								counter++;
							}
						}
					}

					/*
					 * Show the well-done text and play audio when all texts are correctly placed
					 */
					if (counter == 6) {
						// Runs once counter reaches six, on the drop that locks the last text.
						View wellDone_txt = CustomView_reproduction_t2_1.this.findViewById(R.id.wellDone_Txt);

						Animations.transFadeView(
								wellDone_txt, 0f, 1f, 0,
								MkWidgetUtil.getDpAsPerResolutionX(70), 0, 0, 200, 0,
								true);

						MediaHelper.playAudio("cbse_g10_s02_l08_t02_WellDone");
					}

				}
				break;

			case DragEvent.ACTION_DRAG_ENDED:
				break;

			default:
				break;
			}
			return true;
		}
	}

	public CustomView_reproduction_t2_1(final Context context) {
		super(context);

		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g10_s02_l08_t2_1, null);
		addView(rootContainer);

		// The lookups run after addView, so findViewById can reach the ids inside the inflated
		// layout.
		descriptionTxt = new TextView[descriptionTxtId.length];
		for (int i = 0; i < descriptionTxtId.length; i++) {

			descriptionTxt[i] = (TextView) CustomView_reproduction_t2_1.this
					.findViewById(descriptionTxtId[i]);
		}

		/*
		 * Place the 6 texts in a shuffled order
		 */
		descriptionTxt[0].setText(correctAnswers[2]);
		// No slot starts with its own answer (0←2, 1←4, 2←5, 3←0, 4←3, 5←1), so counter begins at
		// 0 and all six texts must be moved.
		descriptionTxt[1].setText(correctAnswers[4]);
		descriptionTxt[2].setText(correctAnswers[5]);
		descriptionTxt[3].setText(correctAnswers[0]);
		descriptionTxt[4].setText(correctAnswers[3]);
		descriptionTxt[5].setText(correctAnswers[1]);

		// Touch and drag listeners are attached only in the completion callback, so nothing can be
		// dragged until the intro audio has finished.
		MediaHelper.playMusic("cbse_g10_s02_l08_t02_sc01",
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void
							onCompletion(MediaPlayer mp) {

						for (int i = 0; i < descriptionTxtId.length; i++) {
							descriptionTxt[i]
									.setOnTouchListener(new ChoiceTouchListener());
							descriptionTxt[i]
									.setOnDragListener(new ChoiceDragListener());
						}

					}
				});
		
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				
				MediaHelper.releaseMainPlayer();
				disposeAll();
			}
		});
		MediaHelper.triggerRedraw();
	}

}
