/*
 * Runs when a Play services task succeeds. It creates an OTP receiver whose callback goes through
 * OtpReceivedListener and registers it on the change-password activity for the SMS_RETRIEVED
 * broadcast.
 */
package app.listeners;

import android.content.IntentFilter;

import com.google.android.gms.tasks.OnSuccessListener;
import com.bradenor.dalbetro.activity.ChangePasswordActivity;
import com.bradenor.dalbetro.receiver.OTPBroadcastReceiver;

public final class OtpReceiverRegistrar implements OnSuccessListener {

    public final ChangePasswordActivity activity;

    public OtpReceiverRegistrar(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        Void result = (Void) o;
        OTPBroadcastReceiver otpReceiver = new OTPBroadcastReceiver();
        otpReceiver.listener = new OtpReceivedListener(this);
        // Registration happens after the listener field is set, so a broadcast cannot reach the
        // receiver before it has a callback.
        activity.registerReceiver(otpReceiver, new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"));
    }
}
