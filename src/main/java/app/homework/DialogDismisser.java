/*
 * Runnable that dismisses the ProgressDialog it holds each time run is called.
 */
package app.homework;

import android.app.ProgressDialog;

public final class DialogDismisser implements Runnable {
    public final ProgressDialog dialog;
    public DialogDismisser(ProgressDialog dialog) {this.dialog = dialog;}

    @Override public final void run() {
        dialog.dismiss();
    }
}
