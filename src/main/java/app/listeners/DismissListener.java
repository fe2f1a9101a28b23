package app.listeners;

import android.content.DialogInterface;

/**
 * Dialog button handler that dismisses the dialog.
 *
 * <p>{@code code} selects the variant; every variant only calls
 * {@link DialogInterface#dismiss()}.
 *
 * @see DialogInterface.OnClickListener
 */
public final class DismissListener implements DialogInterface.OnClickListener {

	private final int code;

	public DismissListener(int code) {
		this.code = code;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Both branches dismiss, so any code closes the dialog the same way; the pressed button
		// index is ignored.
		switch (code) {
			case 0:

				dialog.dismiss();
				break;
			default:
				dialog.dismiss();
				break;
		}
	}

}
