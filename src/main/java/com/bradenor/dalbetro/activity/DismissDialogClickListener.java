/*
 * Closes the one Dialog passed in at construction by calling dismiss on it each time the view it
 * is attached to is clicked.
 */
package com.bradenor.dalbetro.activity;

import android.app.Dialog;
import android.view.View;

/**
 * DismissDialogClickListener dismisses the dialog on being clicked
 */
public final class DismissDialogClickListener implements View.OnClickListener {

	public final Dialog dialog;

	public DismissDialogClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
	}

}
