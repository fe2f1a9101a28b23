package app.quiz;

import android.view.View;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class CollapseSolutionListener implements View.OnClickListener {

	public final PrePostTestFragment2 fragment;

	public CollapseSolutionListener(PrePostTestFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// Hides the panel and brings back the heading container that PanelStateListener.onPanelHidden hides.
		// It also returns the solution tab to its normal background.
		fragment.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
		fragment.solutionHeadingContainer.setVisibility(View.VISIBLE);
		fragment.solutionView.setBackgroundResource(R.drawable.rounded_rectangle_normal);
	}
}
