/*
 * Handles the server reply to a phone number update. The network failure path, the HTTP error path
 * and both JSON outcomes dismiss the activity's progress dialog if one exists, and a failure
 * during dismissal is only printed. A network failure shows an error dialog, and a blank body or a
 * JSON body with an "exception" key shows a generic alert. Any other JSON body shows a "Phone
 * number added" toast and closes the screen.
 */
package app.listeners;

import ui.ToastUtil;
import app.util2.DialogUtils;
import app.util2.MediaHelper;
import com.bradenor.dalbetro.activity.UpdatePhoneActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UpdatePhoneResponseCallback implements Callback<ResponseBody> {
    public final UpdatePhoneActivity activity;

    public UpdatePhoneResponseCallback(UpdatePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable throwable) {
        try {
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        throwable.getMessage();
        throwable.printStackTrace();
        // The progress dialog is dismissed before this error dialog is shown, so the two are not
        // on screen together.
        MediaHelper.showErrorDialog(activity, throwable);
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            // Stays null when the body is missing or cannot be read; in that case nothing further
            // happens and the progress dialog stays open.
            String unIndentedObject = null;
            try {
                if (response.body() != null) {
                    unIndentedObject = response.body().string();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (unIndentedObject != null) {
                // A body of only whitespace shows the alert and returns without dismissing the
                // progress dialog.
                if (unIndentedObject.trim().isEmpty()) {
                    DialogUtils.showAlert(activity, DialogUtils.GENERIC_ERROR);
                    return;
                }
                try {
                    // Text that is not JSON throws here and is only printed; no message is shown
                    // and the screen stays open.
                    JSONObject jsonObject = new JSONObject(unIndentedObject);
                    // The presence of an "exception" key counts as failure whatever its value. The
                    // error is shown with the activity.
                    if (jsonObject.has("exception")) {
                        jsonObject.getString("exception");
                        try {
                            if (activity.progressDialog != null) {
                                activity.progressDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        DialogUtils.showAlert(activity, DialogUtils.GENERIC_ERROR);
                    } else {
                        try {
                            if (activity.progressDialog != null) {
                                activity.progressDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ToastUtil.showToast(activity, "Phone number added", 1);
                        // finish runs only on this branch, so every error path leaves the screen
                        // open.
                        activity.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A non-2xx HTTP status only closes the progress dialog; the user sees no message.
            try {
                if (activity.progressDialog != null) {
                    activity.progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            response.message();
        }
    }
}
