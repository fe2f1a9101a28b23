/*
 * Handles drops of one formula tile onto the three slot layouts. A drop copies the tile's text
 * into the slot, links the slot to the tile through its tag, and disables and tags the tile. It
 * also releases any tile the slot held before. It then reads the slots through tags on the submit
 * button and enables submit once all three hold text.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l02.t02.sc18;

import android.content.Context;
import android.view.DragEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

class MyDragListener implements View.OnDragListener {
	public boolean dragFlag;
	public Context ctx;
	public TextView submit, dragText;
	public RelativeLayout rootContainer;
	public String firstValue, secondValue, thirdValue;
	public RelativeLayout firstfillLayout, secondfillLayout, thirdfillLayout;
	public int[] textIndex;

	public MyDragListener(Context ctx, RelativeLayout rootContainer, TextView submit, TextView dragText) {
		this.ctx = ctx;
		this.submit = submit;
		this.dragText = dragText;
		dragFlag = false;
		this.rootContainer = rootContainer;
		firstfillLayout = (RelativeLayout) rootContainer.findViewById(R.id.firstfillLayout);
		secondfillLayout = (RelativeLayout) rootContainer.findViewById(R.id.secondfillLayout);
		thirdfillLayout = (RelativeLayout) rootContainer.findViewById(R.id.thirdfillLayout);
	}

	/**
	 * The slot's first child must be its TextView. A tile the slot already held is greyed and kept
	 * disabled if a past Next marked it displayTxt. Otherwise it is restored to orange, enabled
	 * and stripped of scoreTxt so it can be dragged again.
	 */
	public void dropText(View view) {
		TextView dropText = (TextView) ((RelativeLayout) view).getChildAt(0);

		if (dropText.getTag() != null) {
		if (((TextView) dropText.getTag()).getTag(R.id.displayTxt) != null) {
			if (((Integer) ((TextView) dropText.getTag()).getTag(R.id.displayTxt)) == R.id.displayTxt) {
				((View) dropText.getTag()).setBackground(MediaHelper.createColoredRoundButtonDrawable("#b0bec5", "#b0bec5", 0f));
				((View) dropText.getTag()).setEnabled(false);
			}
			
		} else {
			((View) dropText.getTag()).setBackground(MediaHelper.createColoredRoundButtonDrawable("#f57c00", "#f57c00", 0f));
			((View) dropText.getTag()).setEnabled(true);
		    ((View) dropText.getTag()).setTag(R.id.scoreTxt,null);
			
		}
		}
		dropText.setText(dragText.getText());
		dropText.setTag(dragText);
		dropText.setVisibility(View.VISIBLE);
		dropText.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#f57c00", 0f));
		dragText.setBackground(MediaHelper.createColoredRoundButtonDrawable("#f57c00", "#b0bec5", 0f));
		dragText.setEnabled(false);
		// CustomView's Next step reads this scoreTxt tag to retire the tile.
		dragText.setTag(R.id.scoreTxt, R.id.scoreTxt); 

	}

	/**
	 * Returns true for every event, which Android requires on ACTION_DRAG_STARTED to keep
	 * receiving the rest of the drag.
	 */
	@Override
	public boolean onDrag(View view, DragEvent event) {
		int dragEvent = event.getAction();

		switch (event.getAction()) {
		case DragEvent.ACTION_DRAG_ENTERED:

			break;
		case DragEvent.ACTION_DRAG_EXITED:
			break;

		// Only drops on the three slot layouts count; a drop elsewhere neither fills a slot nor
		// sets dragFlag.
		case DragEvent.ACTION_DROP:
			switch (view.getId()) {
			case R.id.firstfillLayout:
			case R.id.secondfillLayout:
			case R.id.thirdfillLayout:
				
				dragFlag = true;
				dropText(view);
				submit();
				break;

			}
			break;
		case DragEvent.ACTION_DRAG_ENDED:
			break;
		case DragEvent.ACTION_DRAG_STARTED:
			break;
		case DragEvent.ACTION_DRAG_LOCATION:
			break;

		}
		// end switch
		switch (dragEvent) {
		case DragEvent.ACTION_DROP:// drop event
			break;
		case DragEvent.ACTION_DRAG_ENDED:// drag and drop released
		// If no drop was recorded by this listener, the tile gets its orange background back.
		if (!dragFlag) {
			dragText.setBackground(MediaHelper.createColoredRoundButtonDrawable("#f57c00", "#f57c00", 6));
			}
			break;
		}
		// end Switch
		return true;
	}

	/**
	 * Relies on CustomView having stored the three slot TextViews as tags on submit. This method
	 * only ever enables submit.
	 */
	public void submit() {
		firstValue = ((TextView) submit.getTag(R.id.firstfillTxt)).getText().toString();
		secondValue = ((TextView) submit.getTag(R.id.secondfillTxt)).getText().toString();
		thirdValue = ((TextView) submit.getTag(R.id.thirdfillTxt)).getText().toString();
		if (!firstValue.isEmpty() && !secondValue.isEmpty() && !thirdValue.isEmpty()) {
			submit.setAlpha(1f);
			submit.setEnabled(true);
		}
	}

}
