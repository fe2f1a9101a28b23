/*
 * Reacts to sliding-panel state changes in PrePostTestFragment by showing or hiding its solution
 * heading, feedback text and solution button bar.
 */
package app.quiz;

import android.view.View;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class PostTestPanelListener implements SlidingUpPanelLayout.PanelSlideListener {

	public final PrePostTestFragment fragment;

	public PostTestPanelListener(PrePostTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPanelSlide(View panel, float slideOffset) {
	}

	@Override
	public final void onPanelCollapsed(View panel) {

		// solutionView is looked up again from rootView on every collapse, so the fragment's
		// reference always points at the current layout's solution tab.
		fragment.solutionView = (TextView) fragment.rootView.findViewById(R.id.assessmentSolution);
		// Feedback and buttons appear here only for a skipped question, while onPanelExpanded shows them
		// unconditionally.
		if (fragment.skipped) {
			fragment.solutionFeedbackText.setVisibility(View.VISIBLE);
			fragment.solutionButtonBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onPanelAnchored(View panel) {
	}

	@Override
	public final void onPanelHidden(View panel) {
		// Hiding the panel removes the solution heading; onPanelExpanded is where it becomes
		// visible again.
		fragment.solutionHeading.setVisibility(View.GONE);
	}

	@Override
	public final void onPanelExpanded(View panel) {
		// Expanding always shows the button bar, the feedback and the heading, whether or not the
		// question was skipped.
		fragment.solutionButtonBar.setVisibility(View.VISIBLE);
		fragment.solutionFeedbackText.setVisibility(View.VISIBLE);
		fragment.solutionHeading.setVisibility(View.VISIBLE);
	}

}
