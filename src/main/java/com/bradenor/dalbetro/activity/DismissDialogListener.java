/*
 * Closes the dialog it was built with whenever the view it is attached to is clicked, such as a
 * confirmation dialog's No button.
 */
package com.bradenor.dalbetro.activity;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;
    public DismissDialogListener(Dialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
