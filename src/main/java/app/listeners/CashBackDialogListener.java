/*
 * Dialog button handler on the offers screen that cancels the dialog and stores isCashBackClaimed
 * as true in the shared preferences.
 */
package app.listeners;

import android.content.DialogInterface;

import com.bradenor.dalbetro.activity.OffersActivity;
import com.bradenor.dalbetro.preference.Prefs;

public final class CashBackDialogListener implements DialogInterface.OnClickListener {
    public final OffersActivity activity;

    public CashBackDialogListener(OffersActivity offersActivity) {
        this.activity = offersActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.activity.prefs.getClass();
        // The pressed button is never checked, so any button sets the flag.
        android.support.v4.media.CommonHelper.putBooleanPref(Prefs.sharedPreferences, "isCashBackClaimed", true);
    }
}
