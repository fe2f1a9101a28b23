package app.homework;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.bradenor.dalbetro.myschool.EditHomeWorkTeacherActivity;
import com.bradenor.dalbetro.myschool.EditStudentsRemarksActivity;
import com.bradenor.dalbetro.myschool.EditTeacherRemarksActivity;
import com.bradenor.dalbetro.myschool.ViewHWDetailsStudentActivity;
import com.bradenor.dalbetro.myschool.ViewHWDetailsTeacherActivity;

import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import ui.ToastUtil;

/**
 * Handles the reply to a homework file upload from the homework and remarks screens: closes the
 * progress dialog and keeps the returned file url on the screen that sent the file, where its
 * submit step picks it up. A reply carrying "exception" is shown as a toast instead.
 */
public class UploadCallback implements Callback<ResponseBody> {

    public final Activity activity;
    public final ProgressDialog progressDialog;
    /** The listener or screen that started the upload. */
    public final Object owner;

    public UploadCallback(Activity activity, ProgressDialog progressDialog, Object owner) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.owner = owner;
    }

    private void dismissDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Stores {@code url} in the field the sending screen reads when it submits. */
    public void keepUploadedUrl(String url) {
        if (activity instanceof EditHomeWorkTeacherActivity) {
            ((EditHomeWorkTeacherActivity) activity).existingFilePath = url;
        } else if (activity instanceof EditStudentsRemarksActivity) {
            ((EditStudentsRemarksActivity) activity).uploadedFileUrl = url;
        } else if (activity instanceof EditTeacherRemarksActivity) {
            ((EditTeacherRemarksActivity) activity).lastValue = url;
        } else if (activity instanceof ViewHWDetailsStudentActivity) {
            ((ViewHWDetailsStudentActivity) activity).pendingAttachment = url;
        } else if (activity instanceof ViewHWDetailsTeacherActivity) {
            ((ViewHWDetailsTeacherActivity) activity).pendingRemarks = url;
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        dismissDialog();
        if (!response.isSuccessful() || response.body() == null) {
            ToastUtil.showToast(activity, "File upload failed, please try again.", Toast.LENGTH_LONG);
            return;
        }
        try {
            JSONObject object = new JSONObject(response.body().string());
            if (object.has("exception")) {
                ToastUtil.showToast(activity, object.getString("exception"), Toast.LENGTH_LONG);
                return;
            }
            keepUploadedUrl(object.optString("url"));
            ToastUtil.showToast(activity, "File uploaded successfully", Toast.LENGTH_LONG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        dismissDialog();
        ToastUtil.showToast(activity, "File upload failed, please try again.", Toast.LENGTH_LONG);
    }
}
