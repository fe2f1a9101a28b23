/*
 * Handles the reply to registering the device's FCM token and reports the outcome to the start
 * activity under REGISTER_DEVICE_FCMTOKEN. It reports 1 for a handled reply and 2 for a failure. A
 * JSON body without an exception key saves the token and the current version code to shared
 * preferences. A body with that key shows an auth notification but still reports 1.
 */
package app.listeners;

import com.bradenor.dalbetro.activity.StartActivity;
import com.bradenor.dalbetro.preference.Prefs;

import app.util2.NotificationHelper;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FcmRegisterCallback implements Callback<ResponseBody> {
    public final StartActivity activity;
    public final String fcmToken;

    public FcmRegisterCallback(StartActivity startActivity, String str) {
        this.activity = startActivity;
        this.fcmToken = str;
    }

    public final void onFailure(Call<ResponseBody> call, Throwable throwable) {
        throwable.printStackTrace();
        this.activity.recordCriticalCallback(2, "REGISTER_DEVICE_FCMTOKEN");
    }

    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            // Starts empty, so a null response body fails to parse as JSON and reaches the catch,
            // which reports 2.
            String body = "";
            try {
                if (response.body() != null) {
                    body = response.body().string();
                }
                if (new JSONObject(body).has("exception")) {
                    NotificationHelper.showAuthNotification(this.activity, body);
                } else {
                    Prefs.sharedPreferences.edit().putString("fcmRegistrationId", this.fcmToken).apply();
                    Prefs.sharedPreferences.edit().putInt("appVersion", this.activity.currentVersionCode).apply();
                    StartActivity startActivity = this.activity;
                    // The flag is set only when the current version code is 44 and savedAppVersion
                    // is above 0. For example, saved 40 sets it, while saved 0 does not.
                    if (startActivity.currentVersionCode == 44 && startActivity.savedAppVersion > 0) {
                        Prefs.sharedPreferences.edit().putBoolean("displayFilmstripUpdate", true).apply();
                    }
                }
                this.activity.recordCriticalCallback(1, "REGISTER_DEVICE_FCMTOKEN");
            } catch (Exception e) {
                // Unparseable JSON or a read error reports 2 and passes the raw body, which may be
                // empty, to the auth notification.
                this.activity.recordCriticalCallback(2, "REGISTER_DEVICE_FCMTOKEN");
                NotificationHelper.showAuthNotification(this.activity, body);
            }
        } else {
            // Non-2xx replies report 2 without reading the body.
            this.activity.recordCriticalCallback(2, "REGISTER_DEVICE_FCMTOKEN");
        }
    }
}
