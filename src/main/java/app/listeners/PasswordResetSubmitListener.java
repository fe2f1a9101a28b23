/*
 * Sends the screen's current OTP by SMS only when isIndian is set, and by email in every case,
 * with the email sent after the SMS.
 */
package app.listeners;

import android.view.View;

import com.bradenor.dalbetro.activity.PasswordResetActivity;

public final class PasswordResetSubmitListener implements View.OnClickListener {
    private final PasswordResetActivity activity;

    public PasswordResetSubmitListener(PasswordResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isIndian) {
            activity.sendOtpSms(activity.otp);
        }

        activity.sendOtpEmail(activity.otp);
    }
}
