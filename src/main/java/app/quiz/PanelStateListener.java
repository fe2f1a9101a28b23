/*
 * Reacts to sliding-panel state changes in PrePostTestFragment2 by showing or hiding the solution
 * heading, feedback text and feedback buttons.
 */
package app.quiz;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class PanelStateListener implements SlidingUpPanelLayout.PanelSlideListener {

	public final PrePostTestFragment2 fragment;

	public PanelStateListener(PrePostTestFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPanelSlide(View panel, float slideOffset) {
	}

	@Override
	public final void onPanelCollapsed(View panel) {
		// Feedback shows here only when hasBlankAnswer is set, while onPanelExpanded shows it always.
		if (fragment.hasBlankAnswer) {
			fragment.solutionFeedbackText.setVisibility(View.VISIBLE);
			fragment.feedbackButtonLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onPanelAnchored(View panel) {

	}

	@Override
	public final void onPanelHidden(View panel) {
		// A hidden panel also hides the heading container; CollapseSolutionListener makes it
		// visible again.
		fragment.solutionHeadingContainer.setVisibility(View.GONE);
	}

	@Override
	public final void onPanelExpanded(View panel) {
		// Expanding always reveals the buttons, the feedback text and the heading, whatever
		// hasBlankAnswer holds.
		fragment.feedbackButtonLayout.setVisibility(View.VISIBLE);
		fragment.solutionFeedbackText.setVisibility(View.VISIBLE);
		fragment.solutionHeadingContainer.setVisibility(View.VISIBLE);
	}
}
