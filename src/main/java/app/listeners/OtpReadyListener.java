/*
 * Runs when the SMS retriever start succeeds. It enables the verify button and registers a new
 * OTPBroadcastReceiver for the SMS_RETRIEVED broadcast; that receiver's listener wraps this
 * object.
 */
package app.listeners;

import android.content.IntentFilter;

import com.bradenor.dalbetro.activity.UpdatePhoneActivity;
import com.bradenor.dalbetro.receiver.OTPBroadcastReceiver;

import com.google.android.gms.tasks.OnSuccessListener;

public final class OtpReadyListener implements OnSuccessListener<Void> {

    public final UpdatePhoneActivity activity;

    public OtpReadyListener(UpdatePhoneActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void aVoid) {
        OTPBroadcastReceiver otpReceiver = new OTPBroadcastReceiver();
        OtpSmsListener sListener = new OtpSmsListener(this);
        activity.verifyOtpButton.setAlpha(1);
        activity.verifyOtpButton.setEnabled(true);
        otpReceiver.listener = sListener;
        // Each success registers a fresh receiver on the activity for this action.
        activity.registerReceiver(otpReceiver, new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"));
    }
}
