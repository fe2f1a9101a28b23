/*
 * Dismisses the snackbar given at construction when the view this listener is set on is clicked.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarDismissListener implements View.OnClickListener {
    public final Snackbar snackbar;

    public SnackbarDismissListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public final void onClick(View view) {
        this.snackbar.dismiss();
    }
}
