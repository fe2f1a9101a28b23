/*
 * OkHttp callback for the new-password request. A network failure shows a connection-error
 * snackbar. A response is parsed on the UI thread: if its Message contains "success", a confirm
 * dialog offers Login, otherwise the Message text is shown. On every path the progress bar layout
 * is hidden.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import app.util2.DialogUtils;

import com.bradenor.dalbetro.activity.LoginActivity;
import com.bradenor.dalbetro.activity.ResetNewPassword;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/** Handles OkHttp response for password reset request. */
public final class ResetPasswordCallback implements Callback {
  public final ResetNewPassword activity;

  public ResetPasswordCallback(ResetNewPassword activity) {
    this.activity = activity;
  }

  @Override
  public final void onFailure(Call call, IOException e) {
    e.printStackTrace();
    activity.runOnUiThread(
        new Runnable() {
          @Override
          public final void run() {
            ui.SnackbarFactory.make(activity, "Connection error occurred!").show();
            activity.progressBarLayout.setVisibility(View.GONE);
          }
        });
  }

  @Override
  public final void onResponse(Call call, final Response response) throws IOException {
    // The body is read here, on the callback thread; only the views are touched inside
    // runOnUiThread.
    final String responseStr = response.body().string();

    activity.runOnUiThread(
        new Runnable() {
          @Override
          public final void run() {
            try {
              JSONObject json = new JSONObject(responseStr);
              // This is a case-sensitive substring check, so "success" anywhere in Message counts.
              // Bad JSON or a missing Message key goes to the catch and is only printed.
              if (json.getString("Message").contains("success")) {
                DialogUtils.showConfirmDialog(
                    activity,
                    "Successful",
                    "Dear user your password is changed successfully, please login to continue.",
                    "Login",
                    null,
                    new DialogInterface.OnClickListener() {
                      @Override
                      public final void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        // NEW_TASK together with CLEAR_TASK starts LoginActivity in a fresh task,
                        // so the reset screens are no longer on the back stack.
                        intent.setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                      }
                    });
              } else {
                ui.SnackbarFactory.make(activity, json.getString("Message")).show();
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
            activity.progressBarLayout.setVisibility(View.GONE);
          }
        });
  }
}
