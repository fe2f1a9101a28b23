/*
 * Handles the reply to the screenshot upload that FeedbackSubmitListener sends in mode 1. If the
 * reply's JSON status is true, it adds the returned filename to the feedback JSON as
 * screenshot_path and passes that JSON and the progress dialog to FeedbackSubmitTask. Any other
 * outcome goes to onFailure, which shows a toast and dismisses the dialog.
 */
package app.dialog;

import android.content.Context;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import ui.ToastUtil;
import app.util2.FeedbackSubmitTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FeedbackDataCallback implements Callback<ResponseBody> {
    
    public final JSONObject feedbackData;
    public final Context context;
    public final LoadingDialog progressDialog;

    public FeedbackDataCallback( JSONObject jsonObject, Context context, LoadingDialog progressDialog) {
        feedbackData = jsonObject;
        this.context = context;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            // Retrofit gives a null body for non-2xx replies, so those land in the catch and then
            // reach onFailure, the same as a parse error.
            JSONObject jsonObject = new JSONObject(response.body().string());
            if(jsonObject.optBoolean("status")) {
                feedbackData.put("screenshot_path",jsonObject.optString("filename"));
                FeedbackSubmitTask task = new FeedbackSubmitTask(context, progressDialog, FeedbackDialog.enabled);
                task.execute(feedbackData);
            } else {
                onFailure(call, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

        Context context = this.context;

        String message;
        // enabled is set by FeedbackMailCallback in mode 1, so if the mail succeeded the user is
        // told feedback was sent even though this upload failed.
        if (FeedbackDialog.enabled) {
            message = "Feedback sent";
        }
        else {
            message = context.getString(R.string.checkConnection);
        }

        ToastUtil.showToast(context, message, 1);

        if(progressDialog!=null) {
            progressDialog.dismiss();
        }
    }
}
