/*
 * Handles a click on the cashback offer. Users on subscription type 1 only get a subscribe prompt.
 * Otherwise the stored flags are checked in order: an existing partner registration or scholarship
 * blocks the offer with a snackbar, and an availed cashback leads to either an error or a
 * confirmation dialog. A first-time user sees the terms dialog.
 */
package app.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.bradenor.dalbetro.activity.OffersActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.callbacks.ActivityDialogCallback;
import app.dialog.TermsDialog;
import app.util2.DialogUtils;
import android.support.v4.media.CommonHelper;

public final class OfferClickListener implements View.OnClickListener {

    public final OffersActivity activity;
    public final int offerType;

    public OfferClickListener(OffersActivity activity, int offerType){
        this.activity = activity;
        this.offerType = offerType;
    }

    @Override
    public final void onClick(View v) {
        // Subscription type 1 stops here with an alert, before any offer flag is read.
        if (activity.prefs.getCurrentSubscriptionType() == 1) {
            DialogUtils.showAlert(activity, "Please subscribe, in order to avail this offer.");
            return;
        }
        String error = null;
        // Partner registration is checked first, so with several flags set the naso error wins.
        if (activity.prefs.sharedPreferences.getString("PARTNER_CONTENT", null) != null) {
            error = activity.self.getResources().getString(R.string.error_naso);
        } else if (activity.prefs.sharedPreferences.getBoolean("isScholarshipAvailed", false)) {
            error = activity.self.getResources().getString(R.string.error_scholarship);
        } else if (activity.prefs.sharedPreferences.getBoolean("isCashBackAvailed", false)) {
            // Availed but not yet claimed: OK goes to CashBackDialogListener. The return keeps the
            // snackbar below from showing.
            if (activity.prefs.sharedPreferences.getBoolean("isCashBackClaimed", false)) {
                error = activity.self.getResources().getString(R.string.already_cashback);
            }else{
                AlertDialog.Builder builder = new AlertDialog.Builder(activity.self);
                builder.setMessage(activity.self.getResources().getString(R.string.already_cashback));
                builder.setCancelable(true);
                builder.setPositiveButton("OK", new CashBackDialogListener(activity));
                builder.create().show();
                return;
            }
        } else {
            // The terms dialog is kept in activity.firstDialog, and offerType is passed through to
            // it.
            activity.firstDialog = new TermsDialog(
                    R.drawable.cashback_popup,
                    new ActivityDialogCallback() {
                        @Override
                        public void onAccept(Activity self) {
                            OffersActivity.dismissDialogs(activity);
                            // Setting isCashBackAvailed here means the next click on this offer
                            // takes the availed branch above instead of showing terms again.
                            CommonHelper.putBooleanPref(activity.prefs.sharedPreferences, "isCashBackAvailed", true);
                            DialogUtils.showSnackbar("You have successfully registered yourself for money back offer.",
                                    activity.findViewById(R.id.layoutOffersRoot), activity.self);
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            // Cancelling changes no flag, so the terms appear again on the next
                            // click.
                            OffersActivity.dismissDialogs(activity);
                        }
                    }, true, offerType);
            activity.firstDialog.show(activity);
            return;
        }
        // Reached only through the three error branches, each of which set error.
        DialogUtils.showSnackbar(error, activity.findViewById(R.id.layoutOffersRoot), activity.self);
    }
}
