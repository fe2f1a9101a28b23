/*
 * Handles a tap on the scholarship offer. A chain of preference checks either rejects the tap with
 * an alert or a snackbar, or opens a terms dialog whose confirm action emails a scholarship
 * request. Preferences are read from the static Prefs.sharedPreferences. The dialog is stored on
 * the activity as secondDialog, and both dialog callbacks call OffersActivity.dismissDialogs.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.bradenor.dalbetro.activity.OffersActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.retrofit.HTTPRequestGenerator;

import app.callbacks.ActivityDialogCallback;
import app.dialog.LoadingDialog;
import app.dialog.TermsDialog;
import app.helpers.SpriteHelper;
import app.util2.ClaimResponseCallback;
import app.util2.DialogUtils;

public final class OffersClickListener implements View.OnClickListener {
    public final OffersActivity activity;

    public OffersClickListener(OffersActivity scholarshipActivity) {
        this.activity = scholarshipActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.prefs.getClass();
        // Subscription type 1 blocks the offer before any other check runs.
        if (Prefs.getCurrentSubscriptionType() == 1) {
            DialogUtils.showAlert(this.activity, "Please subscribe, in order to avail this offer.");
            return;
        }
        this.activity.prefs.getClass();
        // The checks run in order and stop at the first match: partner content stored, cash-back
        // already availed, then scholarship already availed. Each shows its own snackbar on
        // layoutOffersRoot.
        if (Prefs.sharedPreferences.getString("PARTNER_CONTENT", null) != null) {
            DialogUtils.showSnackbar(this.activity.self.getResources().getString(R.string.error_naso), this.activity.findViewById(R.id.layoutOffersRoot), this.activity.self);
        } else {
            this.activity.prefs.getClass();
            if (Prefs.sharedPreferences.getBoolean("isCashBackAvailed", false)) {
                DialogUtils.showSnackbar(this.activity.self.getResources().getString(R.string.error_cashback), this.activity.findViewById(R.id.layoutOffersRoot), this.activity.self);
                return;
            }
            this.activity.prefs.getClass();
            if (Prefs.sharedPreferences.getBoolean("isScholarshipAvailed", false)) {
                DialogUtils.showSnackbar(this.activity.self.getResources().getString(R.string.already_scholarship), this.activity.findViewById(R.id.layoutOffersRoot), this.activity.self);
            } else {
                OffersActivity offersActivity = this.activity;
                offersActivity.secondDialog = new TermsDialog(R.drawable.scholarship_popup, new ActivityDialogCallback() {
                    @Override
                    public final void onConfirm(Activity activity) {
                        OffersActivity.dismissDialogs(OffersClickListener.this.activity);
                        OffersActivity offers = OffersClickListener.this.activity.self;
                        String mailId = offers.getString(R.string.scholarship_email);
                        String subject = OffersClickListener.this.activity.self.getString(R.string.scholarship_email_subject);
                        View rootView = OffersClickListener.this.activity.findViewById(R.id.layoutOffersRoot);
                        Prefs prefs = Prefs.getInstance(offers);
                        LoadingDialog loadingDialog = new LoadingDialog(offers, "Sending Mail...");
                        loadingDialog.setCancelable(false);
                        loadingDialog.show();
                        // createInstance runs before the static sharedPreferences is read for
                        // fbName, home phone and email id.
                        Prefs.createInstance(offers);
                        // A stored name may carry a suffix after ':'; only the part before it is used.
                        String fbName = Prefs.sharedPreferences.getString("fbName", "").contains(":") ? Prefs.sharedPreferences.getString("fbName", "").split(":")[0] : Prefs.sharedPreferences.getString("fbName", "");
                        // The body lists the name, home phone and email, and SpriteHelper.concat
                        // adds a separate "Thanks" line at the end.
                        String msgBody = SpriteHelper.concat("Hi Example Learning,\n\nI, " + fbName + ", request you to avail the scholarship offer.\n\nMy details are :\n Contact No : " + Prefs.getHomePhone() + "\nEmail Id : " + Prefs.getEmailId() + ".\n\nPlease enrol me for the scholarship offer.", "\n\nThanks");
                        // The mail request is enqueued asynchronously with ClaimResponseCallback,
                        // which receives the loading dialog, prefs, activity and root view. This
                        // method returns while the loading dialog is still showing.
                        HTTPRequestGenerator.getInstance().build().sendMail(mailId, subject, msgBody).enqueue(new ClaimResponseCallback(loadingDialog, prefs, offers, rootView));
                    }

                    @Override
                    public final void onDismiss(Dialog dialog) {
                        OffersActivity.dismissDialogs(OffersClickListener.this.activity);
                    }
                }, true, -1);
                offersActivity.secondDialog.show(offersActivity);
            }
        }
    }
}
