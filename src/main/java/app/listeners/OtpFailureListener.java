/*
 * Error callback for the phone update OTP flow. It never inspects the exception: every failure
 * shows the same fixed snackbar text and a long "Please try again later!" toast.
 */
package app.listeners;

import android.widget.Toast;

import com.bradenor.dalbetro.activity.UpdatePhoneActivity;

import app.tasks.ErrorCallback;
import ui.ToastUtil;

public final class OtpFailureListener implements ErrorCallback {

    public final UpdatePhoneActivity activity;

    public OtpFailureListener(UpdatePhoneActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onError(Exception e) {
        UpdatePhoneActivity.showSnackbar(activity, "responsStringFailure");
        ToastUtil.showToast(activity, "Please try again later!", Toast.LENGTH_LONG);
    }
}
