/*
 * When the Play services task it listens to succeeds, registers a new OTP receiver on the sign-up
 * activity for the SMS-retrieved broadcast, with a listener wrapping this object to pass results
 * back.
 */
package app.listeners;

import android.content.IntentFilter;

import com.bradenor.dalbetro.activity.SignUpActivity;
import com.bradenor.dalbetro.receiver.OTPBroadcastReceiver;

import com.google.android.gms.tasks.OnSuccessListener;

public final class OtpRegistrationListener implements OnSuccessListener {
        public final SignUpActivity activity;

        public OtpRegistrationListener(SignUpActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onSuccess(Object param) {
            OTPBroadcastReceiver receiver = new OTPBroadcastReceiver();
            receiver.listener = new OtpReceiverListener(this);
            activity.registerReceiver(receiver, new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"));
        }
}
