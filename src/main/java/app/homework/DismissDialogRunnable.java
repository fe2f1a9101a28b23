/*
 * Closes the given ProgressDialog when run, so the dismissal can be passed around as a Runnable.
 */
package app.homework;

import android.app.ProgressDialog;

public final class DismissDialogRunnable implements Runnable {
    public final ProgressDialog dialog;

    public DismissDialogRunnable(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.dismiss();
    }
}
