/*
 * Wires the two password fields, their error layouts, a progress overlay and the reset button in
 * onCreate; a click runs submit, which hides the keyboard, stops at validate when the input is
 * rejected, and otherwise shows the overlay and posts the email and both passwords as a form to
 * the change-password endpoint. The asynchronous call hands its outcome to ResetPasswordCallback,
 * which receives this activity.
 */
package com.bradenor.dalbetro.activity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.util.MSConstants;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.listeners.ResetPasswordCallback;
import base.BaseActivity;

/**
 * Last step of password recovery, reached once the emailed or texted code was confirmed: the
 * learner types a new password twice and it is set for the account of the "email" extra.
 * ResetPasswordCallback reports the answer and leads to the log in screen.
 */
public class ResetNewPassword extends BaseActivity {

	public String email = "";
	public EditText passwordField, confirmPasswordField;
	public TextInputLayout passwordLayout, confirmPasswordLayout;
	public RelativeLayout progressBarLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_new_password);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		toolbar.setTitle("Reset Password");
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		String extra = getIntent().getStringExtra("email");
		// A missing extra becomes an empty string, so the form body always gets a string value for
		// "email".
		email = extra == null ? "" : extra;
		passwordField = (EditText) findViewById(R.id.edtTxtNewPassword);
		confirmPasswordField = (EditText) findViewById(R.id.edtTxtConfirmPassword);
		passwordLayout = (TextInputLayout) findViewById(R.id.input_layout_new_password);
		confirmPasswordLayout = (TextInputLayout) findViewById(R.id.input_layout_confirm_password);
		progressBarLayout = (RelativeLayout) findViewById(R.id.progressBar);

		findViewById(R.id.btnResetPassword).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}

	/**
	 * Both fields must match and have at least 6 characters.
	 */
	public final boolean validate() {
		// Old errors are cleared first so a message from an earlier attempt does not stay once the
		// field is corrected.
		passwordLayout.setError(null);
		confirmPasswordLayout.setError(null);
		String password = passwordField.getText().toString();
		// Checks stop at the first failure, so only one error shows at a time; "abc12" has length
		// 5 and is rejected here before the match test.
		if (password.length() < 6) {
			passwordLayout.setError("Password must have at least 6 characters");
			return false;
		}
		// The comparison is exact with no trimming, so "secret1" and "secret1 " do not match.
		if (!password.equals(confirmPasswordField.getText().toString())) {
			confirmPasswordLayout.setError("Passwords do not match");
			return false;
		}
		return true;
	}

	public final void submit() {
		// No view may hold focus, in which case there is no keyboard window to hide.
		View focus = getCurrentFocus();
		if (focus != null) {
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
		if (!validate()) {
			return;
		}
		progressBarLayout.setVisibility(View.VISIBLE);
		// Read again after validation; at this point it equals the confirm field, which is still
		// sent as its own value.
		String password = passwordField.getText().toString();
		// The password travels in the form body, not in the address.
		FormBody body = new FormBody.Builder()
				.add("email", email)
				.add("password", password)
				.add("confirmPassword", confirmPasswordField.getText().toString())
				.build();
		Request request = new Request.Builder()
				.url(MSConstants.BASE_URL + "markshark-services-portlet.msuser/change-password")
				.post(body)
				.build();
		// enqueue runs the request on OkHttp's background thread and returns at once, leaving the
		// overlay visible.
		new OkHttpClient().newCall(request).enqueue(new ResetPasswordCallback(this));
	}
}
