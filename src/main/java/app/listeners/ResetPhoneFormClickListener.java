/*
 * Returns the phone-update screen to its first step: the number is cleared and editable again, the
 * continue button is active, the title reads "Verify your number", the action view and OTP card
 * are hidden, the OTP boxes are emptied and a visible snackbar is dismissed.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.bradenor.dalbetro.activity.UpdatePhoneActivity;

public final class ResetPhoneFormClickListener implements View.OnClickListener {
    public final UpdatePhoneActivity activity;
    public final TextView            titleView;
    public final TextView            actionView;
    public final int[]               otpFieldIds;

    public ResetPhoneFormClickListener(UpdatePhoneActivity updatePhoneActivity, TextView textView, TextView textView2, int[] otpFieldIds) {
        this.activity = updatePhoneActivity;
        this.titleView = textView;
        this.actionView = textView2;
        this.otpFieldIds = otpFieldIds;
    }

    public final void onClick(View view) {
        UpdatePhoneActivity updatePhoneActivity = this.activity;
        TextView textView = this.titleView;
        TextView textView2 = this.actionView;
        int[] otpFieldIds = this.otpFieldIds;
        updatePhoneActivity.phoneEditText.setText("");
        updatePhoneActivity.phoneEditText.setEnabled(true);
        updatePhoneActivity.continueButton.setAlpha(1.0f);
        updatePhoneActivity.continueButton.setEnabled(true);
        textView.setText("Verify your number");
        // INVISIBLE hides the views but keeps their layout space, so the rest of the screen does
        // not shift.
        textView2.setVisibility(View.INVISIBLE);
        updatePhoneActivity.otpVerificationCard.setVisibility(View.INVISIBLE);
        updatePhoneActivity.editPhoneText.setEnabled(false);
        // The loop counts otpFieldIds but clears activity.otpFields, so otpFields needs at least
        // as many entries; with four ids, otpFields[0] to otpFields[3] are emptied.
        for (int i = 0; i < otpFieldIds.length; i++) {
            updatePhoneActivity.otpFields[i].setText("");
        }
        BaseTransientBottomBar snackbar = updatePhoneActivity.snackbar;
        if (snackbar != null) {
            // dismiss the snackbar only if it is shown or waits to be shown
            if (snackbar.isShownOrQueued()) {
                updatePhoneActivity.snackbar.dismiss();
            }
        }
    }
}
