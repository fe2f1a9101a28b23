/*
 * Click listener that dismisses the dialog passed to its constructor, whichever view was clicked.
 */
package com.bradenor.dalbetro.activity;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements android.view.View.OnClickListener
{
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog1)
    {
        dialog = dialog1;
    }

    @Override
    public final void onClick(View v)
    {
        dialog.dismiss();
    }
}
