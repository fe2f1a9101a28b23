/*
 * Depending on the enabled flag, a click either restores the phone entry form, clearing the
 * number, re-enabling input and the continue button, hiding the OTP card and the keyboard, or only
 * dismisses the snackbar.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.bradenor.dalbetro.activity.UpdatePhoneActivity;

public final class ResetPhoneClickListener implements View.OnClickListener {
    public final UpdatePhoneActivity activity;
    public final boolean             enabled;

    public ResetPhoneClickListener(UpdatePhoneActivity updatePhoneActivity) {
        this.activity = updatePhoneActivity;
        this.enabled = false;
    }

    public final void onClick(View view) {
        UpdatePhoneActivity updatePhoneActivity = this.activity;
        if (this.enabled) {
            updatePhoneActivity.phoneEditText.setText("");
            updatePhoneActivity.phoneEditText.setEnabled(true);
            // Alpha 1.0 restores full opacity, paired with setEnabled(true) so the continue button
            // both looks and acts active.
            updatePhoneActivity.continueButton.setAlpha(1.0f);
            updatePhoneActivity.continueButton.setEnabled(true);
            updatePhoneActivity.otpVerificationCard.setVisibility(View.INVISIBLE);
            updatePhoneActivity.editPhoneText.setEnabled(false);
            BaseTransientBottomBar snackbar = updatePhoneActivity.snackbar;
            if (snackbar != null) {
                // dismiss the snackbar only if it is shown or waits to be shown
                if (snackbar.isShownOrQueued()) {
                    updatePhoneActivity.snackbar.dismiss();
                }
            }
            updatePhoneActivity.hideKeyboard();
            return;
        }
        // This path calls dismiss() without the null and shown-or-queued checks used above, so it
        // expects the activity's snackbar to be set.
        updatePhoneActivity.snackbar.dismiss();
    }
}
