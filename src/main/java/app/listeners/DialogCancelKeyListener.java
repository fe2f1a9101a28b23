/*
 * Makes its dialog non-cancelable the moment Back is pressed.
 */
package app.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogCancelKeyListener implements DialogInterface.OnKeyListener {

    public final Dialog dialog;

    public DialogCancelKeyListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Dialog dialog = this.dialog;
            dialog.setCancelable(false);
        }
        // Returning false lets the dialog handle the key itself, now without cancelling.
        return false;
    }
}
