package ui;

import android.os.CountDownTimer;
import android.view.View;

import com.bradenor.dalbetro.activity.UpdatePhoneActivity;

/**
 * Counts down the minute before a new OTP may be asked for on the phone update screen, then
 * offers the resend link.
 */
public final class ResendTimer extends CountDownTimer {

    public final UpdatePhoneActivity activity;

    public ResendTimer(UpdatePhoneActivity activity) {
        // 60 s in ticks of 1 s.
        super(60000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onTick(long ms) {
        // Whole seconds left, two digits: 9500 ms shows "09".
        activity.otpTimerText.setText(String.format("%02d", ms / 1000));
    }

    @Override
    public final void onFinish() {
        activity.timerLayout.setVisibility(View.GONE);
        activity.resendOtpMessage.setText("Press resend to resend OTP message again");
        activity.resendCodeText.setVisibility(View.VISIBLE);
    }
}
