package app.listeners;

import android.widget.Toast;

import com.bradenor.dalbetro.activity.ChangePasswordActivity;

import ui.ToastUtil;

/**
 * Shows a generic error toast when a change-password task fails.
 */
public final class ChangePasswordErrorCallback implements h6.d_2 {
	private final ChangePasswordActivity activity;

	public ChangePasswordErrorCallback(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void c(Exception e) {
		// The exception is neither shown nor logged; the user sees the same message whatever the
		// cause.
		ToastUtil.showToast(activity, "Please try again later!", Toast.LENGTH_LONG);
	}
}
