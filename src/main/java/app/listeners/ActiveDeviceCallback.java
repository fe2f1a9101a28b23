/*
 * Handles the reply to an active-device check made from the start activity. Only a successful
 * reply whose JSON body has isActive true marks the user-device mapping done and reports
 * ACTIVE_DEVICE with code 1. Every other outcome shows the reload dialog: a transport failure, an
 * HTTP error, an empty or unreadable body, a missing key or a false value.
 */
package app.listeners;

import com.bradenor.dalbetro.activity.StartActivity;
import com.bradenor.dalbetro.preference.Prefs;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ActiveDeviceCallback implements Callback<ResponseBody> {
    public final StartActivity activity;

    public ActiveDeviceCallback(StartActivity startActivity) {
        this.activity = startActivity;
    }

    public final void onFailure(Call<ResponseBody> call, Throwable throwable) {
        throwable.printStackTrace();
        this.activity.showReloadDialog();
    }

    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        StartActivity startActivity;
        String body = null;
        if (response.isSuccessful()) {
            try {
                // A read failure leaves body null, which the empty check below turns into the
                // reload dialog.
                body = response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (body == null || body.trim().isEmpty()) {
                startActivity = this.activity;
                startActivity.showReloadDialog();
                return;
            }
            try {
                // Only an isActive of true records the mapping and reports ACTIVE_DEVICE as 1. A
                // false value shows the reload dialog.
                if (new JSONObject(body).getBoolean("isActive")) {
                    Prefs.setUserDeviceMappingDone();
                    this.activity.recordCallbackAndCheckProgress(1, "ACTIVE_DEVICE");
                } else {
                    this.activity.showReloadDialog();
                }
                return;
            } catch (Exception exception) {
                // Malformed JSON, or an isActive that is missing or not a boolean, ends here.
                exception.printStackTrace();
                this.activity.showReloadDialog();
                return;
            }
        }
        // Reached only for non-2xx replies.
        startActivity = this.activity;
        startActivity.showReloadDialog();
    }
}
