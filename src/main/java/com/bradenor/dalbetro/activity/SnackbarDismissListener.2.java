/*
 * Click listener that dismisses the Snackbar passed to its constructor, whichever view was
 * clicked, for example as a Snackbar action.
 */
package com.bradenor.dalbetro.activity;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarDismissListener implements android.view.View.OnClickListener
{
    public final Snackbar snackbar;

    public SnackbarDismissListener(Snackbar snackbar1)
    {
        snackbar = snackbar1;
    }

    @Override
    public final void onClick(View view)
    {
        snackbar.dismiss();
    }
}
