/*
 * Handles the server's reply to a homework file upload sent through Retrofit. For a successful
 * HTTP status it closes the progress dialog and parses the body as JSON. It then either shows the
 * "exception" text or stores the "url" field in the activity's filePath and reports success. For
 * an error status it shows the HTTP reason phrase, and on a network failure it only closes the
 * dialog.
 */
package app.homework;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.bradenor.dalbetro.myschool.AddHomeWorkActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.ToastUtil;

public final class HomeworkUploadCallback implements Callback<ResponseBody> {
    public final AddHomeWorkActivity activity;
    public final ProgressDialog progressDialog;
    public final Context context;

    public HomeworkUploadCallback(AddHomeWorkActivity activity, ProgressDialog progressDialog, Context context) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.context = context;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            progressDialog.dismiss();
            try {
                // A null body returns after the dialog is closed, with no message shown.
                if (response.body() == null) return;
                // string() consumes the body stream, so the body is read once and kept in
                // bodyString.
                String bodyString = response.body().string();
                JSONObject object = new JSONObject(bodyString);
                if (object.has("exception")) {
                    String message = object.getString("exception");
                    ToastUtil.showToast(context, message, Toast.LENGTH_LONG);
                } else {
                    try {
                        // optString gives an empty string when "url" is missing, so filePath
                        // becomes empty rather than null and the success toast still appears.
                        activity.filePath = object.optString("url");
                        String filePath = activity.filePath;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ToastUtil.showToast(context, "File uploaded successfully", Toast.LENGTH_LONG);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            progressDialog.dismiss();
            String msg = response.message();
            ToastUtil.showToast(context, msg, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
