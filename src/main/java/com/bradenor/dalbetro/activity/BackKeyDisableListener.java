/*
 * Makes a dialog non-cancelable once a back key event reaches it, so back cannot dismiss it.
 */
package com.bradenor.dalbetro.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyDisableListener implements DialogInterface.OnKeyListener {
    public final Dialog dialog;

    public BackKeyDisableListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Key code 4 is KeyEvent.KEYCODE_BACK; returning false lets the dialog still handle every
        // key.
        if (keyCode == 4) {
            this.dialog.setCancelable(false);
        }
        return false;
    }
}
