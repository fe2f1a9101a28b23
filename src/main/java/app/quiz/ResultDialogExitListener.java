/*
 * Closes the result dialog and finishes the activity hosting the post-test fragment.
 */
package app.quiz;

import android.app.Dialog;
import android.view.View;

public final class ResultDialogExitListener implements View.OnClickListener {

	public final PostTestFragment fragment;
	public final Dialog dialog;

	public ResultDialogExitListener(PostTestFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		fragment.getActivity().finish();
	}
}
