package app.quiz;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * PrePostTestFragment2 counterpart of PostTestPanelListener.
 */
public final class PanelStateListener implements SlidingUpPanelLayout.d_2 {

	public final PrePostTestFragment2 fragment;

	public PanelStateListener(PrePostTestFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a() {
	}

	@Override
	public final void b() {
		// Feedback shows here only when hasBlankAnswer is set, while e() shows it always.
		if (fragment.hasBlankAnswer) {
			fragment.solutionFeedbackText.setVisibility(View.VISIBLE);
			fragment.feedbackButtonLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void c() {

	}

	@Override
	public final void d() {
		fragment.solutionHeadingContainer.setVisibility(View.GONE);
	}

	@Override
	public final void e() {
		fragment.feedbackButtonLayout.setVisibility(View.VISIBLE);
		fragment.solutionFeedbackText.setVisibility(View.VISIBLE);
		fragment.solutionHeadingContainer.setVisibility(View.VISIBLE);
	}
}
