/*
 * Runs a 60-second countdown on the change-password screen, ticking once per second and showing
 * the seconds left. When it ends, it hides the timer and shows the resend button with its prompt.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.bradenor.dalbetro.activity.ChangePasswordActivity;

public final class OtpCountDownTimer extends CountDownTimer {
    public final ChangePasswordActivity activity;

    public OtpCountDownTimer(ChangePasswordActivity changePasswordActivity) {
        super(60000, 1000);
        this.activity = changePasswordActivity;
    }

    public final void onFinish() {
        this.activity.timerLayout.setVisibility(View.GONE);
        this.activity.resendMessage.setText("Press resend to resend OTP message again");
        this.activity.resendButton.setVisibility(View.VISIBLE);
    }

    public final void onTick(long j) {
        // Milliseconds are floored to whole seconds and padded to two digits: 9500 ms shows 09 and
        // 60000 shows 60.
        this.activity.otpTimer.setText(String.format("%02d", new Object[]{Long.valueOf(j / 1000)}));
    }
}
