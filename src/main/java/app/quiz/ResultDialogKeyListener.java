/*
 * Handles keys on the post-test result dialog, where back dismisses the dialog and finishes the
 * activity.
 */
package app.quiz;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class ResultDialogKeyListener implements DialogInterface.OnKeyListener {

	public final PostTestFragment fragment;
	public final Dialog dialog;

	public ResultDialogKeyListener(PostTestFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final boolean onKey(DialogInterface dialog1, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dialog.dismiss();
			fragment.getActivity().finish();
		}
		// true is returned for every key, so no key reaches the dialog's default handling,
		// including the cancel it would do on back.
		return true;
	}
}
