/*
 * Click handler whose behaviour is picked by kind, with the owner and two payload objects cast to
 * match it. Kind 0 dismisses a snackbar on the help screen and opens a plain-text share with the
 * given text. Every other kind submits the phone number on the update-phone screen, and asks once
 * for confirmation when a +91 number is not ten digits.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.bradenor.dalbetro.activity.HelpActivity;
import com.bradenor.dalbetro.activity.UpdatePhoneActivity;

import base.BaseActivity;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;

// Kind 0 shares the device id text; any other kind submits the entered phone number.
public final class ActionClickListener4 implements View.OnClickListener {
    public final int kind;
    public final BaseActivity listener;
    /**
     * Their types depend on kind: a Snackbar and the share text for kind 0, otherwise the button
     * label TextView and the warning TextView.
     */
    public final Object first, second;

    public ActionClickListener4(BaseActivity owner, Object value1, Object value2, int value) {
        this.kind = value;
        this.listener = owner;
        this.first = value1;
        this.second = value2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                HelpActivity helpActivity = (HelpActivity) this.listener;
                Snackbar snackbar = (Snackbar) this.first;
                String shareText = (String) this.second;
                helpActivity.getClass();
                snackbar.dismiss();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", shareText);
                intent.setType("text/plain");
                helpActivity.startActivity(intent);
                return;
            }
            default: {
                UpdatePhoneActivity updateActivity = (UpdatePhoneActivity) this.listener;
                TextView buttonText = (TextView) this.first;
                TextView warningText = (TextView) this.second;
                // The button is dimmed and disabled first. The warning branch turns it back on,
                // while the submit branch leaves it disabled.
                updateActivity.continueButton.setAlpha(0.6f);
                updateActivity.continueButton.setEnabled(false);
                // The warning shows only while the label is not yet "Continue". With +91 and nine
                // digits, the first tap shows the warning, relabels the button and re-enables the
                // inputs. A second tap then sees "Continue" and submits anyway.
                if (updateActivity.countryCode.equals("+91") && EditTextUtil.length(updateActivity.phoneEditText) != 10 && !SpriteHelper.isTextEqual(buttonText, "Continue")) {
                    warningText.setVisibility(View.VISIBLE);
                    warningText.setText("Phone number is not 10-digit, are your sure you want to continue?");
                    buttonText.setText("Continue");
                    updateActivity.phoneEditText.setEnabled(true);
                    updateActivity.editPhoneText.setEnabled(true);
                    updateActivity.editPhoneText.setAlpha(1.0f);
                    updateActivity.continueButton.setAlpha(1.0f);
                    updateActivity.continueButton.setEnabled(true);
                } else {
                    // Joins the country code and the trimmed digits with a dash, so "+91" and "
                    // 98765 " give "+91-98765", which is then sent with the stored otpCode.
                    updateActivity.phoneNumber = updateActivity.countryCode + "-" + updateActivity.phoneEditText.getText().toString().trim();
                    updateActivity.verifyOtpWithServer(updateActivity.phoneNumber, updateActivity.otpCode);
                    updateActivity.phoneEditText.setEnabled(false);
                }
                // The keyboard is hidden on both the warning path and the submit path.
                updateActivity.hideKeyboard();
                return;
            }
        }
    }
}
