/*
 * Shows a generic retry toast on the sign-up screen when a Play services task fails. The exception
 * itself is neither shown nor logged.
 */
package app.listeners;

import com.google.android.gms.tasks.OnFailureListener;

import android.widget.Toast;

import com.bradenor.dalbetro.activity.SignUpActivity;

import ui.ToastUtil;

public final class SignUpFailureListener implements OnFailureListener {
    private final SignUpActivity activity;

    public SignUpFailureListener(SignUpActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onFailure(Exception exception) {
        ToastUtil.showToast(activity.selfActivity, "Please try again later!", Toast.LENGTH_LONG);
    }
}
