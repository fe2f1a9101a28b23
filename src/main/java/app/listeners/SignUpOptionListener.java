/*
 * Maps the sign-up user type spinner to the activity's userType string, and takes focus off the
 * referral field whenever an option is chosen.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.bradenor.dalbetro.activity.SignUpActivity;

public final class SignUpOptionListener implements AdapterView.OnItemSelectedListener {

    public final SignUpActivity activity;

    public SignUpOptionListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

        // Focusability is turned off before clearFocus so the field cannot take the focus straight
        // back.
        if (activity.referralField.hasFocus()) {
            activity.referralField.setFocusableInTouchMode(false);
            activity.referralField.setFocusable(false);
            activity.referralField.clearFocus();
        }

        // Position 0 gives "0", position 1 gives "1", and every other position, such as 2 or 5,
        // gives "2".
        if (position == 0) {
            activity.userType = "0";
        } else if (position == 1) {
            activity.userType = "1";
        } else {
            activity.userType = "2";
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
