package school;

import android.app.Activity;
import android.app.ProgressDialog;

import app.homework.UploadCallback;

/**
 * Upload reply of a homework screen; see {@link UploadCallback}.
 */
public final class RemarkUploadCallback extends UploadCallback {

    public RemarkUploadCallback(Activity activity, ProgressDialog progressDialog, Object owner) {
        super(activity, progressDialog, owner);
    }
}
