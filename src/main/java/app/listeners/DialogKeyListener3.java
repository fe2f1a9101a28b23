/*
 * Marks the given dialog as non-cancelable when the back key reaches it.
 */
package app.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogKeyListener3 implements DialogInterface.OnKeyListener {
    private final Dialog dialog;

    public DialogKeyListener3(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        if(i == KeyEvent.KEYCODE_BACK) {
            dialog.setCancelable(false);
        }
        // Returning false leaves the event unconsumed, so the dialog's own back handling still
        // runs and finds it non-cancelable.
        return false;
    }
}
