/*
 * Moves focus among the four OTP boxes of the change-password screen as the user types, forward
 * when a box gets one character and back when it is emptied, and clears the box's error on each
 * change.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.bradenor.dalbetro.activity.ChangePasswordActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;

public final class OtpTextWatcher implements TextWatcher {
    public final EditText              field;
    public final ChangePasswordActivity activity;

    public OtpTextWatcher(ChangePasswordActivity activity, EditText editText) {
        this.activity = activity;
        this.field = editText;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * Assumes activity.otpFields holds the four boxes in order, index 0 for editTextOtp1 through
     * index 3 for editTextOtp4.
     */
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String text = this.field.getText().toString().trim();
        this.field.setError(null);
        View[] viewArr;
        int id = this.field.getId();
        if (id != R.id.editTextOtp1) {
            if (id != R.id.editTextOtp2) {
                if (id != R.id.editTextOtp3) {
                    // The last box only moves back, to index 2, when emptied; filling it keeps
                    // focus there.
                    if (id == R.id.editTextOtp4 && text.length() == 0) {
                        viewArr = this.activity.otpFields;
                        viewArr[2].requestFocus();
                    }
                    return;
                } else if (text.length() == 1) {
                    viewArr = this.activity.otpFields;
                    viewArr[3].requestFocus();
                    return;
                } else if (text.length() == 0) {
                    viewArr = this.activity.otpFields;
                    viewArr[1].requestFocus();
                    return;
                } else {
                    return;
                }
            } else if (text.length() == 1) {
                viewArr = this.activity.otpFields;
                viewArr[2].requestFocus();
                return;
            } else if (text.length() == 0) {
                viewArr = this.activity.otpFields;
                viewArr[0].requestFocus();
                return;
            } else {
                return;
            }
        } else if (text.length() == 1) {
            viewArr = this.activity.otpFields;
            viewArr[1].requestFocus();
            return;
        } else {
            return;
        }
    }
}
