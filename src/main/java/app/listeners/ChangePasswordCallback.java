/*
 * Handles the reply to a change-password request, and every outcome closes the progress dialog
 * first. A transport failure shows an error dialog, and a successful reply with an empty body
 * shows a missing-data alert. Any other successful reply clears both password fields and their
 * errors, shows the server's Message or a default mismatch text as a toast, then finishes the
 * activity. When Message is present, the auth key given at construction is saved under authKey.
 */
package app.listeners;

import com.bradenor.dalbetro.activity.ChangePasswordActivity;
import com.bradenor.dalbetro.preference.Prefs;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.ToastUtil;
import app.util2.LoginFlowHelper;
import app.util2.MediaHelper;

public final class ChangePasswordCallback implements Callback<ResponseBody> {
    public final ChangePasswordActivity activity;
    /**
     * Auth key handed in by the caller; it is written to preferences only when the reply carries a
     * Message field.
     */
    public final String authKey1;

    public ChangePasswordCallback(ChangePasswordActivity changePasswordActivity, String str) {
        this.activity = changePasswordActivity;
        this.authKey1 = str;
    }

    public final void onFailure(Call<ResponseBody> call, Throwable throwable) {
        throwable.printStackTrace();
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
        MediaHelper.showErrorDialog(this.activity, throwable);
    }

    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        String body = null;
        if (response.isSuccessful()) {
            try {
                body = response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Closed after the body is read but before any branch, so every successful-reply path
            // leaves it closed.
            if (this.activity.progressDialog != null) {
                this.activity.progressDialog.dismiss();
            }
            if (body == null || body.trim().isEmpty()) {
                LoginFlowHelper.showMissingAlert(this.activity);
                return;
            }
            String tag = this.activity.tag;
            // Default text kept when the body is not JSON or has no Message.
            String message = "Your old password did not match";
            try {
                JSONObject json = new JSONObject(body);
                if (json.has("Message")) {
                    message = json.get("Message").toString();
                    // Called before the static sharedPreferences field is used on the next line.
                    Prefs.getInstance(this.activity);
                    Prefs.sharedPreferences.edit().putString("authKey", this.authKey1).apply();
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            // Fields and errors are cleared whatever the message says.
            this.activity.passwordField.setText("");
            this.activity.confirmPasswordField.setText("");
            this.activity.passwordLayout.setError(null);
            this.activity.confirmPasswordLayout.setError(null);
            ToastUtil.showToast(this.activity, message, 1);
            this.activity.finish();
            return;
        }
        // A non-2xx reply only closes the progress dialog; no message is shown and the activity
        // stays open.
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
        response.message();
    }
}
