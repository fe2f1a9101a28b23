/*
 * Reports a failed change-password task as a long toast; the exception is not read or logged, so
 * every failure shows the same message.
 */
package app.listeners;

import com.google.android.gms.tasks.OnFailureListener;

import android.widget.Toast;

import com.bradenor.dalbetro.activity.ChangePasswordActivity;

import ui.ToastUtil;

/**
 * Shows a generic error toast when a change-password task fails.
 */
public final class ChangePasswordErrorCallback implements OnFailureListener {
	private final ChangePasswordActivity activity;

	public ChangePasswordErrorCallback(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Exception e) {
		ToastUtil.showToast(activity, "Please try again later!", Toast.LENGTH_LONG);
	}
}
