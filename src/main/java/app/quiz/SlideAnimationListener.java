package app.quiz;

import android.view.animation.Animation;

/**
 * Listens to the slide of PostTestFragment's options panel (animateLayout). The panel's
 * visibility is set when the slide starts, so the end of the slide only clears the finished
 * animation from the panel, leaving the view free for the next one.
 */
public final class SlideAnimationListener implements Animation.AnimationListener {

	public final PostTestFragment fragment;

	public SlideAnimationListener(PostTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		if (fragment.optionsLayout != null) {
			fragment.optionsLayout.clearAnimation();
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
