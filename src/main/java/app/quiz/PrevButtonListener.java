/*
 * Steps a PrePostTestFragment back one question by decrementing currentIndex and then calling
 * flingPrev.
 */
package app.quiz;

import android.view.View;

public final class PrevButtonListener implements View.OnClickListener {

	public final PrePostTestFragment fragment;

	public PrevButtonListener(PrePostTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.currentIndex = (fragment.currentIndex - 1);
		fragment.flingPrev();
	}
}
