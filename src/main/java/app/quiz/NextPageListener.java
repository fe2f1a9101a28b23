/*
 * Advances a PrePostTestFragment to the next question by incrementing currentIndex before calling
 * flingNext.
 */
package app.quiz;

import android.view.View;

public final class NextPageListener implements View.OnClickListener {

	public final PrePostTestFragment fragment;

	public NextPageListener(PrePostTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {

		fragment.currentIndex = (fragment.currentIndex +  1);  // +1 TO INCREMENT INDEX
		fragment.flingNext();
	}
}
