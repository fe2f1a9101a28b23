/*
 * Handles a dialog button press according to the action code given at construction: 0 closes the
 * lesson list, 1 sends an account deactivation request, and any other code dismisses the dialog
 * and calls MediaHelper.resetToStart. Each branch casts the activity, so it must be a
 * LessonListActivity for codes 0 and 1 and a StartActivity otherwise.
 */
package app.listeners;

import android.content.DialogInterface;

import base.BaseActivity;
import app.dialog.LoadingDialog;
import app.util2.MediaHelper;
import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.activity.StartActivity;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.retrofit.HTTPInstanceGenerator;
import com.bradenor.dalbetro.retrofit.HTTPRequestCommunicator;

import org.json.JSONException;
import org.json.JSONObject;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    private final int action;
    private final BaseActivity activity;

    public DialogButtonListener(BaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (action) {
            case 0:
                ((LessonListActivity) activity).finish();
                break;

            case 1: {
                LessonListActivity lessonListActivity = (LessonListActivity) activity;
                Prefs prefs = Prefs.getInstance(lessonListActivity);
                try {
                    // The loading dialog is shown as non-cancelable before the request is sent. It
                    // is then passed to LogoutResponseCallback together with prefs, so the
                    // response handling decides what follows.
                    LoadingDialog loadingDialog = new LoadingDialog(lessonListActivity.activityRef, "Deleting account...");
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();
                    HTTPRequestCommunicator communicator = HTTPInstanceGenerator.getInstance().getService();
                    JSONObject object = new JSONObject();
                    try {
                        // The body is a JSON string holding the stored user id and del set to
                        // "true". A JSONException is only logged, and the request is still sent
                        // with whatever fields were put.
                        object.put("quiz_user_id", Prefs.getUserId());
                        object.put("del", "true");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    communicator.deactivateUser(object.toString())
                            .enqueue(new LogoutResponseCallback(lessonListActivity, prefs, loadingDialog));
                } catch (Exception e) {
                    e.toString();
                }
                break;
            }

            default:
                dialogInterface.dismiss();
                MediaHelper.resetToStart(((StartActivity) activity).activity);
                break;
        }
    }
}
