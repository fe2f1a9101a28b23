package app.util2;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import app.callbacks.DataCallback;
import app.dialog.LoadingDialog;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.ToastUtil;

/**
 * Result of RatingUtils.sendFeedbackMail. n is the kind sent: 1 the rating feedback, 2 a home demo
 * or call back request. Ends the progress dialog and tells the user; when the request was sent
 * from a form (the DataCallback, e.g. Request_HomedemoCallback) the form closes once the server
 * has taken it, and stays open on a failure so the user can send it again.
 */
public final class RegistrationCallback implements Callback<ResponseBody> {

    public final LoadingDialog progressDialog;
    public final int n;
    public final Context context;
    public final DataCallback dataCallback;

    public RegistrationCallback(LoadingDialog progressDialog, int n, Context context, DataCallback dataCallback) {
        this.progressDialog = progressDialog;
        this.n = n;
        this.context = context;
        this.dataCallback = dataCallback;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        dismissProgress();
        if (!response.isSuccessful()) {
            ToastUtil.showToast(context, context.getString(R.string.leftovers_request_failed), Toast.LENGTH_LONG);
            return;
        }
        int message = n == 2 ? R.string.leftovers_request_registered : R.string.leftovers_feedback_registered;
        ToastUtil.showToast(context, context.getString(message), Toast.LENGTH_LONG);
        if (dataCallback instanceof Activity) {
            ((Activity) dataCallback).finish();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        dismissProgress();
        ToastUtil.showToast(context, context.getString(R.string.leftovers_request_failed), Toast.LENGTH_LONG);
    }

    /** The dialog may already be gone with its activity; that leaves nothing to dismiss. */
    private void dismissProgress() {
        if (progressDialog == null) {
            return;
        }
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
