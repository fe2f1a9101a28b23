package app.listeners;

import com.bradenor.dalbetro.receiver.OTPBroadcastReceiver;

/**
 * Gets the code the SMS Retriever read for UpdatePhoneActivity: puts its four digits into the
 * four OTP fields and runs the check, as if the user had typed them and pressed verify.
 */
public final class OtpSmsListener implements OTPBroadcastReceiver.OtpListener {
    public final OtpReadyListener outer;

    public OtpSmsListener(OtpReadyListener otpReadyListener) {
        this.outer = otpReadyListener;
    }

    @Override
    public final void onCodeReceived(String otp) {
        // The receiver hands over a run of four digits, one per field.
        char[] digits = otp.toCharArray();
        for (int i = 0; i < outer.activity.otpFields.length && i < digits.length; i++) {
            outer.activity.otpFields[i].setText(String.valueOf(digits[i]));
        }
        outer.activity.verifyEnteredOtp();
    }

    @Override
    public final void onTimeout() {
        // Without a code the user types it in.
    }
}
