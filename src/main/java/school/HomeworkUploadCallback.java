package school;

import android.app.Activity;
import android.app.ProgressDialog;

import app.homework.UploadCallback;

/**
 * Upload reply of a homework screen; see {@link UploadCallback}.
 */
public final class HomeworkUploadCallback extends UploadCallback {

    public HomeworkUploadCallback(Activity activity, ProgressDialog progressDialog, Object owner) {
        super(activity, progressDialog, owner);
    }
}
