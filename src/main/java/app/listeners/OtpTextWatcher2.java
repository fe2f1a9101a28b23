/*
 * Moves focus across four single-digit OTP boxes on the phone update screen. One watcher is
 * attached per box. After each edit it reads that box's trimmed text, clears any error and picks a
 * target box: a filled box advances to the following one, and an emptied box goes back to the
 * previous one. The first box never goes back and the last never advances.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.bradenor.dalbetro.activity.UpdatePhoneActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;

public final class OtpTextWatcher2 implements TextWatcher {

    public final UpdatePhoneActivity activity;
    public final EditText editText;

    public OtpTextWatcher2(UpdatePhoneActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The text is read from the box itself rather than from the callback arguments, and it is
        // trimmed, so a lone space counts as empty.
        String inputValue = editText.getText().toString().trim();
        editText.setError(null);
        View nextView = null;
        // otpFields indexes are zero-based: filling the second box gives index 2, the third box,
        // while emptying it gives index 0, the first box.
        switch (editText.getId()) {
            case R.id.editTextOtp1:
                if (inputValue.length() == 1) {
                    nextView = activity.otpFields[1];
                }
                break;
            case R.id.editTextOtp2:
                if (inputValue.length() == 1) {
                    nextView = activity.otpFields[2];
                } else if (inputValue.length() == 0) {
                    nextView = activity.otpFields[0];
                }
                break;
            case R.id.editTextOtp3:
                if (inputValue.length() == 1) {
                    nextView = activity.otpFields[3];
                } else if (inputValue.length() == 0) {
                    nextView = activity.otpFields[1];
                }
                break;
            case R.id.editTextOtp4:
                if (inputValue.length() == 0) {
                    nextView = activity.otpFields[2];
                }
                break;
        }

        // Lengths other than 0 or 1, such as a pasted two-digit value, leave focus where it is.
        if (nextView != null) {
            nextView.requestFocus();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
