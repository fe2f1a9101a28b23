/*
 * Click handler for a view inside a dialog: it dismisses that dialog and then asks the
 * StartActivity to launch its initial activity, in that order.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.bradenor.dalbetro.activity.StartActivity;

public final class DialogDismissStartListener implements View.OnClickListener {

    public final StartActivity activity;
    public final Dialog dialog;

    public DialogDismissStartListener(StartActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        activity.launchInitialActivity();
    }
}
