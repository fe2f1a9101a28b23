/*
 * Receives an OTP from the broadcast receiver, copies its first four characters into the owning
 * activity's four OTP fields, then starts verification.
 */
package app.listeners;

import com.bradenor.dalbetro.receiver.OTPBroadcastReceiver;

public final class OtpReceiverListener implements OTPBroadcastReceiver.OtpListener {
    public final OtpRegistrationListener outer;

    public OtpReceiverListener(OtpRegistrationListener otpVerificationListener) {
        this.outer = otpVerificationListener;
    }

    @Override
    public final void onTimeout() {
    }

    @Override
    public final void onCodeReceived(String received) {
        String code = received;
        // The code must have at least four characters; any characters after the fourth are
        // ignored.
        char[] array = code.toCharArray();
        this.outer.activity.otpFields[0].setText(String.valueOf(array[0]));
        this.outer.activity.otpFields[1].setText(String.valueOf(array[1]));
        this.outer.activity.otpFields[2].setText(String.valueOf(array[2]));
        this.outer.activity.otpFields[3].setText(String.valueOf(array[3]));
        this.outer.activity.verifyOtp();
    }
}
