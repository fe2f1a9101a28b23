/*
 * Moves a PrePostTestFragment to the previous question, lowering currentIndex by one before
 * flingPrev runs.
 */
package app.quiz;

import android.view.View;

public final class PrevFlingListener implements View.OnClickListener {

	public final PrePostTestFragment fragment;

	public PrevFlingListener(PrePostTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {

		fragment.currentIndex = (fragment.currentIndex - 1);  // -1 TO DECREMENT INDEX BY 1
		fragment.flingPrev();
	}
}
