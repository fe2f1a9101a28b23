/*
 * Re-validates the login email and password fields on every keystroke, setting or clearing the
 * matching error message; one watcher class serves both fields.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.bradenor.dalbetro.activity.LoginActivity;

import app.helpers.ViewHelper;

public final class LoginFieldWatcher implements TextWatcher {
    public final EditText      field;
    public final LoginActivity activity;

    public LoginFieldWatcher(LoginActivity activity, EditText editText) {
        this.activity = activity;
        this.field = editText;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        TextInputLayout textInputLayout;
        String text = this.field.getText().toString().trim();
        // The email field's error is cleared on each change first, so it comes back only while the
        // email is still empty.
        this.activity.emailField.setError(null);
        if (this.field == this.activity.passwordField) {
            // Text is trimmed, so a password of only spaces, such as "   ", counts as empty and
            // shows the error.
            if (text.equals("")) {
                this.activity.passwordLayout.setError("Please input password");
                return;
            }
            textInputLayout = this.activity.passwordLayout;
        } else if (ViewHelper.textLength(this.activity.emailField) == 0) {
            this.activity.emailField.setError("Enter your email");
            return;
        } else {
            textInputLayout = this.activity.emailLayout;
        }
        textInputLayout.setError(null);
    }
}
