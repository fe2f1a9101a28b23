package app.listeners;

import android.widget.Toast;

import com.bradenor.dalbetro.activity.SignUpActivity;

import ui.ToastUtil;

public final class SignUpFailureListener implements h6.d_2 {
    private final SignUpActivity activity;

    public SignUpFailureListener(SignUpActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void c(Exception exception) {
        ToastUtil.showToast(activity.selfActivity, "Please try again later!", Toast.LENGTH_LONG);
    }
}
