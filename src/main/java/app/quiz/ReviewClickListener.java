package app.quiz;

import android.app.Dialog;
import android.view.View;

/**
 * "Review" on the post-test result dialog: closes the dialog and shows the answered questions
 * again in review mode (PostTestFragment.setupAdapters with clear unset).
 */
public final class ReviewClickListener implements View.OnClickListener {

	public final PostTestFragment fragment;
	public final Dialog dialog;

	public ReviewClickListener(PostTestFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		fragment.questionIndex = 0;
		fragment.setupAdapters(false);
	}
}
