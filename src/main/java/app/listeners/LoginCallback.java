/*
 * Handles the reply to a login check for the login activity. A successful reply whose JSON status
 * is true goes on to performLogin, unless data.status is 5, which shows the your_acount string
 * instead. A false status shows the server's message or, without one, a toast. Transport failures
 * and HTTP errors show fixed connection texts, while a body that cannot be read or parsed only
 * closes the progress dialog.
 */
package app.listeners;

import com.bradenor.dalbetro.activity.LoginActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.ToastUtil;

public final class LoginCallback implements Callback<ResponseBody> {

    public final LoginActivity activity;

    public LoginCallback(LoginActivity loginActivity, String email1, String password1) {
        this.activity = loginActivity;
    }

    /**
     * Transport failures close the progress dialog and show a connection error.
     */
    public final void onFailure(Call<ResponseBody> call, Throwable throwable) {
        throwable.toString();
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
        this.activity.showConnectionError("Unable to connect. Please check your connection and try again.");
    }

    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            try {
                String body = response.body().string();
                JSONObject json = new JSONObject(body);
                // optBoolean yields false for a missing or non-boolean status, so such replies
                // take the failure branch.
                Boolean status = Boolean.valueOf(json.optBoolean("status"));
                if (status.booleanValue()) {
                    // data must be an object with an int status, or JSONException sends the reply
                    // to the catch. Any status other than 5, for example 1, continues the login,
                    // and the progress dialog is not closed here.
                    if (json.getJSONObject("data").getInt("status") != 5) {
                        this.activity.performLogin();
                    } else {
                        if (this.activity.progressDialog != null) {
                            this.activity.progressDialog.dismiss();
                        }
                        LoginActivity loginActivity = this.activity;
                        loginActivity.showConnectionError(loginActivity.getResources().getString(R.string.your_acount));
                    }
                } else {
                    if (this.activity.progressDialog != null) {
                        this.activity.progressDialog.dismiss();
                    }
                    // The server's message is used when present; the toast is the fallback when
                    // the key is absent.
                    if (json.has("message")) {
                        this.activity.showConnectionError(json.getString("message"));
                    } else {
                        ToastUtil.showToast(this.activity.context, "Incorrect email or password. Email enquiry@tutor-app.example to retreive it.", 1);
                    }
                }
            } catch (IOException | JSONException e) {

                // A body that cannot be read or parsed closes the dialog without showing any
                // message.
                if (this.activity.progressDialog != null) {
                    this.activity.progressDialog.dismiss();
                }
                e.printStackTrace();
            }
            return;
        }
        // An unsuccessful HTTP reply closes the progress dialog and shows an error.
        response.message();
        response.code();
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
        this.activity.showConnectionError("Unable to log in right now. Please try again.");
    }
}
