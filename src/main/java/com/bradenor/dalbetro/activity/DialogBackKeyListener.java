/*
 * Stops a dialog from being cancelled by the Back key: on Back it makes the dialog given at
 * construction non-cancellable. It returns false, so the event is not consumed and the dialog's
 * own key handling still runs.
 */
package com.bradenor.dalbetro.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogBackKeyListener implements android.content.DialogInterface.OnKeyListener
{
    public final Dialog dialog;

    public DialogBackKeyListener(Dialog dialog1)
    {
        dialog = dialog1;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {

        // onKey is called for both the press and the release of Back, so setCancelable(false)
        // simply runs twice.
        if(keyCode == android.view.KeyEvent.KEYCODE_BACK)
        {
            this.dialog.setCancelable(false);
        }
        return false;
    }
}
