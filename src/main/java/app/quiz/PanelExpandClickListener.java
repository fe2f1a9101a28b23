/*
 * On click, opens the fragment's sliding panel fully, makes both answer views clickable, clears
 * the feedback text and restyles the three tabs so the solution tab looks selected and the other
 * two look normal.
 */
package app.quiz;

import android.graphics.Color;
import android.view.View;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Expands the sliding panel and selects the solution tab on click
 */
public final class PanelExpandClickListener implements View.OnClickListener {
	public final PrePostTestFragment2 fragment;

	public PanelExpandClickListener(PrePostTestFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
		
		// Both answer views are made clickable here, so the user can move from the solution tab to
		// either answer tab once the panel is open.
		fragment.correctAnswerView.setClickable(true);
		fragment.yourAnswerView.setClickable(true);
		
		fragment.solutionFeedbackText.setText("");

		fragment.solutionHeadingContainer
				.setBackgroundColor(Color.parseColor("#16a95b"));
		fragment.solutionView
				.setBackgroundResource(R.drawable.rounded_rectangle_selected);
		fragment.yourAnswerView
				.setBackgroundResource(R.drawable.rounded_rectangle_normal);
		fragment.correctAnswerView
				.setBackgroundResource(R.drawable.rounded_rectangle_normal);

	}


}
