/*
 * Spreads a received OTP code across the activity's four OTP boxes and then asks the activity to
 * verify it.
 */
package app.listeners;

import com.bradenor.dalbetro.receiver.OTPBroadcastReceiver;

public final class OtpReceivedListener implements OTPBroadcastReceiver.OtpListener {
    public final OtpReceiverRegistrar holder;

    public OtpReceivedListener(OtpReceiverRegistrar otpReceiverRegistrar) {
        this.holder = otpReceiverRegistrar;
    }

    @Override
    public final void onCodeReceived(String str) {
        // Needs at least four characters: a shorter code throws before verifyOtp runs, and
        // characters past the fourth are ignored; "4821" fills the boxes with 4, 8, 2, 1.
        char[] charArray = str.toCharArray();
        this.holder.activity.otpFields[0].setText("" + charArray[0]);
        this.holder.activity.otpFields[1].setText("" + charArray[1]);
        this.holder.activity.otpFields[2].setText("" + charArray[2]);
        this.holder.activity.otpFields[3].setText("" + charArray[3]);
        this.holder.activity.verifyOtp();
    }

    @Override
    public final void onTimeout() {
    }
}
