/*
 * Takes a successful OkHttp response body as an admin token, strips its double quotes, keeps it on
 * the login activity and stores it in shared preferences; failures are only logged.
 */
package app.listeners;

import com.bradenor.dalbetro.activity.LoginActivity;
import com.bradenor.dalbetro.preference.Prefs;

import java.io.IOException;

import app.helpers.ViewHelper;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class LoginTokenCallback implements Callback {

    public final LoginActivity activity;

    public LoginTokenCallback(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // Only this path closes explicitly; string() below reads the body to the end and closes
        // it.
        if (!response.isSuccessful()) {
            response.close();
            return;
        }
        String string = response.body().string();
        // Removes every double quote, so a JSON string body such as "abc" becomes abc.
        activity.pendingMessage = string.replaceAll("\"", "");
        ViewHelper.putStringPref(Prefs.sharedPreferences, "adminToken", activity.pendingMessage);
        String tag = activity.tag;
        String pendingMessage = activity.pendingMessage;
    }

}
