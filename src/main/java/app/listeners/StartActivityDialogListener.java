/*
 * Dismisses the dialog and calls MediaHelper.resetToStart on the activity's activity field, the
 * same steps as the default branch of DialogButtonListener.
 */
package app.listeners;

import android.content.DialogInterface;

import app.util2.MediaHelper;
import com.bradenor.dalbetro.activity.StartActivity;

public final class StartActivityDialogListener implements DialogInterface.OnClickListener {
    private final StartActivity activity;

    public StartActivityDialogListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        MediaHelper.resetToStart(activity.activity);
    }
}
