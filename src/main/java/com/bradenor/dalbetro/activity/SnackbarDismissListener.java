/*
 * Click listener that dismisses the Snackbar it was constructed with.
 */
package com.bradenor.dalbetro.activity;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarDismissListener implements View.OnClickListener {

    public final Snackbar snackbar;

    public SnackbarDismissListener( Snackbar snackbar ) {
        this.snackbar = snackbar;
    }

    @Override
    public void onClick( View v ) {
        snackbar.dismiss();
    }
}
