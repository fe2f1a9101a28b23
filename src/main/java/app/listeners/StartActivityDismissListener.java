/*
 * Dialog button handler that dismisses the dialog and then launches the StartActivity's initial
 * activity, whichever button was pressed.
 */
package app.listeners;

import android.content.DialogInterface;

import com.bradenor.dalbetro.activity.StartActivity;

public final class StartActivityDismissListener implements DialogInterface.OnClickListener {

    public final StartActivity activity;

    public StartActivityDismissListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.launchInitialActivity();
    }
}
