/*
 * Closes the loading dialog before any outcome is shown, then picks one of three fixed messages:
 * sent or refused from the server's status, or a connection error when the call itself failed.
 */
package app.util2;

import android.app.Dialog;
import android.view.View;

import com.bradenor.dalbetro.activity.PasswordResetActivity;
import com.google.android.material.snackbar.Snackbar;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to the password reset's one-time-code mail: the "Sending OTP..." dialog closes and the
 * outcome shows in a snackbar on the screen's root view.
 */
public final class PasswordResetCallback implements Callback<ResponseBody> {

    public final Dialog loadingDialog;
    public final PasswordResetActivity activity;
    public final View rootView;

    public PasswordResetCallback(Dialog loadingDialog, PasswordResetActivity activity, View rootView) {
        this.loadingDialog = loadingDialog;
        this.activity = activity;
        this.rootView = rootView;
    }

    /**
     * Any exception from dismissing is logged and swallowed, so the message step after it still
     * runs.
     */
    private void closeDialog() {
        try {
            loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows nothing when there is no root view or the screen is finishing, so a reply that arrives
     * after the user left is dropped.
     */
    private void show(String message) {
        if (rootView != null && !activity.isFinishing()) {
            Snackbar.make(rootView, message, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        closeDialog();
        // Any 2xx status counts as sent, whatever the body holds; for example, 200 gives the sent
        // message, and 404 or 500 the retry message.
        show(response.isSuccessful() ? "The one-time code has been sent to your email."
                : "The one-time code could not be sent. Please try again.");
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        t.printStackTrace();
        closeDialog();
        show("Connection error occurred!");
    }
}
