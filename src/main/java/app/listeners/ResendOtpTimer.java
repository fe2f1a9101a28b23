/*
 * Counts down 60 seconds in 1-second ticks for the sign-up OTP resend, updating the timer text;
 * the caller must call start.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.bradenor.dalbetro.activity.SignUpActivity;

public final class ResendOtpTimer extends CountDownTimer {

    public final SignUpActivity activity;

    public ResendOtpTimer(SignUpActivity activity) {
        super(60000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        // When time runs out, the countdown is hidden and the resend prompt and control are shown.
        activity.timerLayout.setVisibility(View.GONE);
        activity.resendMessageView.setText("Press resend to resend OTP message again");
        activity.resendCodeView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onTick(long ms) {
        // Integer division drops the fraction, so 59400 ms shows "59" and 5400 ms shows "05".
        String text = String.format("%02d", ms / 1000);
        activity.otpTimerView.setText(text);
    }
}
