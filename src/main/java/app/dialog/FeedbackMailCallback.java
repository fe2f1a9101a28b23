/*
 * Handles the reply to the feedback mail request. In mode 0 it ends the flow by dismissing the
 * progress dialog and showing a toast. In mode 1 it only records the outcome in
 * FeedbackDialog.enabled, which FeedbackDataCallback reads to choose its failure message.
 */
package app.dialog;

import android.content.Context;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import okhttp3.ResponseBody;

import ui.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FeedbackMailCallback implements Callback<ResponseBody> {
    
    public final LoadingDialog progressDialog;
    public final Context context;

    public FeedbackMailCallback(LoadingDialog aProgressDialog, Context context) {
        progressDialog = aProgressDialog;
        this.context = context;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // In mode 0 the mail is the only request, so it ends the progress dialog and reports. In
        // mode 1 it only records success in enabled for FeedbackDataCallback.
        if (FeedbackDialog.mode == 0) {

            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            ToastUtil.showToast(context, "Feedback sent", 1);
        } else if (FeedbackDialog.mode == 1) {
            FeedbackDialog.enabled = true;
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // A mode 0 failure shows the connection-check message; in mode 1 the progress dialog is
        // left for the upload callback to close.
        if (FeedbackDialog.mode == 0) {

            ToastUtil.showToast(context, context.getString(R.string.checkConnection), 1);

            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } else if (FeedbackDialog.mode == 1) {
            FeedbackDialog.enabled = false;
        }
    }
}
