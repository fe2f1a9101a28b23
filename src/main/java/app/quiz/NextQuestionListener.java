/*
 * Moves a PrePostTestFragment2 to the next question, saving the current one for review first.
 */
package app.quiz;

import android.os.Handler;
import android.view.View;

public final class NextQuestionListener implements View.OnClickListener {

	public final PrePostTestFragment2 fragment;

	public NextQuestionListener(PrePostTestFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.nextButton.setEnabled(false);
		fragment.nextButton.setAlpha(0.4f);
		// The Handler is created on the calling thread, so the re-enable runs there; the 500 ms
		// lockout stops rapid taps from skipping questions.
		new Handler().postDelayed(new Runnable() {
			@Override
			public final void run() {
				fragment.nextButton.setEnabled(true);
				fragment.nextButton.setAlpha(1.0f);
			}
		}, 500);    // re-enable after 500ms
		// lastSavedIndex keeps the question being left, and saveForReview runs after the
		// increment; in quizMode 0 the next question set is prepared before the fling.
		fragment.lastSavedIndex = fragment.currentIndex;
		++fragment.currentIndex;  // +1 TO INCREMENT INDEX
		fragment.saveForReview();

		if (fragment.quizMode == 0) {
			fragment.prepareNextQuestionSet();
		}

		fragment.flingNext();
	}
}
