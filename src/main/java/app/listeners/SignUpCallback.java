/*
 * Retrofit callback that stores the otpEnabledCountryCodes string from a JSON response on the
 * sign-up activity. It shows a failure toast when the request itself fails.
 */
package app.listeners;

import com.bradenor.dalbetro.activity.SignUpActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.ToastUtil;

public final class SignUpCallback implements Callback<ResponseBody> {
    public final SignUpActivity activity;

    public SignUpCallback(SignUpActivity signUpActivity) {
        this.activity = signUpActivity;
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable error) {
        SignUpActivity signUp = this.activity;
        String tag = signUp.logTag;
        ToastUtil.showToast(signUp.selfActivity, signUp.selfActivity.getString(R.string.failure_response), 1);
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Non-success responses and null bodies are ignored silently, leaving otpCountryCodes
        // unchanged.
        if (response.isSuccessful() && response.body() != null) {
            try {
                String body = response.body().string();
                JSONObject object = new JSONObject(body);
                // optString returns an empty string when the key is missing, so a valid object
                // without the key still overwrites the field.
                this.activity.otpCountryCodes = object.optString("otpEnabledCountryCodes");
                String tag = this.activity.logTag;
                String codes = this.activity.otpCountryCodes;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
