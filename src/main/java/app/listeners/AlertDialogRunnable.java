/*
 * Shows an alert dialog on the browse activity, with a fixed title and the message given at
 * construction.
 */
package app.listeners;

import android.app.AlertDialog;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;

public final class AlertDialogRunnable implements Runnable {
    public final ScreenBrowseActivity activity;
    public final String message;

    public AlertDialogRunnable(ScreenBrowseActivity screenBrowseActivity, String str) {
        this.activity = screenBrowseActivity;
        this.message = str;
    }

    /**
     * Builds a new dialog on every run, so running it twice shows two dialogs.
     */
    public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("Attention!!!");
        builder.setMessage(this.message);
        builder.create().show();
    }
}
