/*
 * Handles the password recovery response: it dismisses the activity's loading dialog, if one
 * exists, in every path, and picks a toast from the JSON reset field.
 */
package app.listeners;

import android.text.Html;
import android.widget.Toast;

import com.bradenor.dalbetro.activity.RecoverPassword;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.ToastUtil;

public final class RecoverPasswordCallback implements Callback<ResponseBody> {

    public final RecoverPassword activity;

    public RecoverPasswordCallback(RecoverPassword activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        t.printStackTrace();
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
            try {
                String responseArr = response.body().string();
                JSONObject object = new JSONObject(responseArr);
                object.toString();
                String reset = object.getString("reset");
                // Exactly "true" means the new password was emailed, text containing "No User
                // exists" means no account, and any other value, including an empty string, gets
                // the Facebook message.
                if (!reset.equals("") && reset.equals("true")) {
                    ToastUtil.showToast(activity, "Check your email now - we've shared your new password!",
                            Toast.LENGTH_LONG);
                } else if (!reset.equals("") && reset.contains("No User exists")) {
                    // fromHtml followed by toString keeps only the text, so the bold markup never
                    // shows in the toast.
                    ToastUtil.showToast(activity,
                            Html.fromHtml("This account not registered - please <b>Register</b> to create account")
                                    .toString(),
                            Toast.LENGTH_LONG);
                    return;
                } else {
                    ToastUtil.showToast(activity, Html
                            .fromHtml("You've previously registered with Facebook - please " +
                                    "<strong>Log In with Facebook</strong>").toString(),
                            Toast.LENGTH_LONG);
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                ToastUtil.showToast(activity, Html.fromHtml("This account not registered - please " +
                        "<b>Register</b> to create account").toString(), Toast.LENGTH_LONG);
            }
        } else {
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
            response.message();
        }
    }
}
