package network;

import android.util.Log;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer to the password change sent to the support (LMS) profile. The change on the app's own
 * account has already been made, so the outcome is only logged.
 */
public final class SupportPasswordCallback implements Callback<ResponseBody> {

    public static final String TAG = "SupportPassword";

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        String body = "";
        try {
            ResponseBody responseBody = response.isSuccessful() ? response.body() : response.errorBody();
            if (responseBody != null) {
                body = responseBody.string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "support password change: " + response.code() + " " + body);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Log.w(TAG, "support password change failed", t);
    }
}
