/*
 * Checks a four-box OTP entry against the code held by the password reset screen. On a match it
 * opens the new-password screen with the same email extra.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.helpers.ViewHelper;
import com.bradenor.dalbetro.activity.PasswordResetActivity;
import com.bradenor.dalbetro.activity.ResetNewPassword;

import ui.ToastUtil;

public final class PasswordResetClickListener implements View.OnClickListener {
    private final PasswordResetActivity activity;

    public PasswordResetClickListener(PasswordResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Nothing happens until all four boxes hold text, so a partly filled entry is ignored
        // without a message.
        if (ViewHelper.textLength(activity.otpOne) > 0 && ViewHelper.textLength(activity.otpTwo) > 0 &&
                ViewHelper.textLength(activity.otpThree) > 0 && ViewHelper.textLength(activity.otpFour) > 0) {

            // The boxes are trimmed and joined in order, so "4", "7", "0", "2" gives "4702", which
            // is then compared with the stored OTP as text.
            String empty = activity.otpOne.getText().toString().trim() + activity.otpTwo.getText().toString().trim() +
                    activity.otpThree.getText().toString().trim() + activity.otpFour.getText().toString().trim();
            if (empty.equals(String.valueOf(activity.otp))) {

                activity.startActivity(new Intent(activity, ResetNewPassword.class).
                        putExtra("email", activity.getIntent().getStringExtra("email")));
            } else {
                // On a mismatch, all boxes are cleared and focus returns to the first box for a
                // new entry.
                activity.otpOne.setText("");
                activity.otpTwo.setText("");
                activity.otpThree.setText("");
                activity.otpFour.setText("");

                ToastUtil.showToast(activity, "OTP you entered is Incorrect!", Toast.LENGTH_LONG);
                activity.otpOne.requestFocus();
            }


        }
    }
}
