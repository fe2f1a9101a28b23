/*
 * Opens the solution panel of a PrePostTestFragment and marks the solution tab as the selected
 * one.
 */
package app.quiz;

import android.graphics.Color;
import android.view.View;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class ExpandPanelListener implements View.OnClickListener {

	public final PrePostTestFragment fragment;

	public ExpandPanelListener(PrePostTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {

		// Both answer tabs are made tappable again, since the answer-tab listeners lock one of
		// them.
		fragment.correctAnswerView.setClickable(true);
		fragment.yourAnswerView.setClickable(true);

		fragment.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
		// The feedback text is cleared and the solution tab gets the selected background while
		// both answer tabs fall back to the normal one, so only one tab looks active.
		fragment.solutionFeedbackText.setText("");
		fragment.solutionHeading.setBackgroundColor(Color.parseColor("#16a95b"));
		fragment.solutionView.setBackgroundResource(R.drawable.rounded_rectangle_selected);
		fragment.yourAnswerView.setBackgroundResource(R.drawable.rounded_rectangle_normal);
		fragment.correctAnswerView.setBackgroundResource(R.drawable.rounded_rectangle_normal);
	}
}
