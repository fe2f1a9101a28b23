/*
 * Wraps a Dialog as a click listener, so tapping the view it is set on dismisses that dialog.
 */
package app.quiz;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
	public final Dialog dialog;

	public DialogDismissListener(Dialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
