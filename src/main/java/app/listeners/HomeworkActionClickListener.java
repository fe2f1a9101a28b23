/*
 * Handles taps on several homework screens, choosing the behaviour by the action code and casting
 * the untyped target to the type that code expects. Codes 0 and 1 dismiss a snackbar and close the
 * student or teacher homework list, and codes 2 and 3 dismiss a dialog. Code 4 previews an
 * uploaded file as an image or a web document, while 5 and 6 check and submit teacher remarks or a
 * student submission through HomeWorkLoadTask. Code 7 asks an adapter to load its attachment, and
 * any other code dismisses a video popup. A target of the wrong type for its code throws
 * ClassCastException.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.Toast;

import app.billing.ClickHandler;
import app.dialog.LoadingDialog;
import app.helpers.MapHelper;
import app.helpers.ViewHelper;
import app.homework.HomeworkAdapter;
import app.homework.HomeWorkLoadTask;
import com.google.android.material.snackbar.Snackbar;
import com.bradenor.dalbetro.activity.HomeWorkStudentsActivity;
import com.bradenor.dalbetro.activity.HomeWorkTeacherActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import app.helpers.SpriteHelper;
import com.bradenor.dalbetro.myschool.EditHomeWorkTeacherActivity;
import com.bradenor.dalbetro.myschool.EditTeacherRemarksActivity;
import com.bradenor.dalbetro.myschool.ViewHWDetailsStudentActivity;
import com.dalnenia.youtubepipvideoplayer.TaskCoffeeVideo;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

import ui.ToastUtil;

public final class HomeworkActionClickListener implements View.OnClickListener {
    /**
     * Holds whichever object the action works on; its real type is set by the action code, not by
     * this declaration.
     */
    private final Object target;
    private final int action;

    public HomeworkActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                ((HomeWorkStudentsActivity) target).snackbar.dismiss();
                ((HomeWorkStudentsActivity) target).finish();
                break;

            case 1:
                ((HomeWorkTeacherActivity) target).snackbar.dismiss();
                ((HomeWorkTeacherActivity) target).finish();
                break;

            case 2:
                ((Dialog) target).dismiss();
                break;

            case 3:
                ((androidx.appcompat.app.AlertDialog) target).dismiss();
                break;

            case 4: {
                EditHomeWorkTeacherActivity editActivity = (EditHomeWorkTeacherActivity) target;
                String fileUrl = editActivity.uploadedFilePath;
                // The extension runs from the last dot to the end, so "notes.final.PDF" gives
                // ".PDF". The path must contain a dot, because otherwise lastIndexOf returns -1
                // and substring throws.
                String extension = fileUrl.substring(fileUrl.lastIndexOf("."));
                editActivity.previewLayout.setVisibility(View.VISIBLE);
                // Matching ignores case, so ".JPG" counts as an image. Only .png, .jpeg, .jpg and
                // .gif take the Picasso branch; every other extension goes to the web view.
                if (!extension.equalsIgnoreCase(".png") && !extension.equalsIgnoreCase(".jpeg")
                        && !extension.equalsIgnoreCase(".jpg") && !extension.equalsIgnoreCase(".gif")) {
                    // Non-image files are rendered through the Google Docs viewer
                    editActivity.previewImage.setVisibility(View.GONE);
                    editActivity.webView.setVisibility(View.VISIBLE);
                    String documentUrl = editActivity.uploadedFilePath;
                    (editActivity.webViewDialog = new LoadingDialog(editActivity, "Loading...")).setCancelable(false);
                    Dialog loadingDialog = editActivity.webViewDialog;
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }
                    WebSettings settings = editActivity.webView.getSettings();
                    settings.setJavaScriptEnabled(true);
                    settings.setDomStorageEnabled(true);
                    settings.getAllowContentAccess();
                    settings.setAllowFileAccessFromFileURLs(true);
                    // The file path is appended to the viewer URL as given. The WebViewClient is
                    // attached after loadUrl has been called.
                    editActivity.webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + documentUrl);
                    editActivity.webView.setWebViewClient(editActivity.new HomeWorkWebViewClient());
                } else {
                    editActivity.previewImage.setVisibility(View.VISIBLE);
                    editActivity.webView.setVisibility(View.GONE);
                    Picasso.with(editActivity).load(editActivity.uploadedFilePath).into(editActivity.previewImage);
                }
                break;
            }

            case 5: {
                EditTeacherRemarksActivity remarksActivity = (EditTeacherRemarksActivity) target;
                // Every field is written into requestParams before any check runs, so the map
                // holds these values even when the snackbar rejects the input.
                MapHelper.appendAndPut(ViewHelper.newBuilder(""), remarksActivity.remarkId, remarksActivity.requestParams, "remarkId");
                MapHelper.appendAndPut(ViewHelper.newBuilder(""), remarksActivity.homeworkFileId, remarksActivity.requestParams, "homeworkFileId");
                // lastValue is used when it is non-empty, otherwise filePath; for example,
                // lastValue "" and filePath "a.pdf" sends "a.pdf".
                String filePath = remarksActivity.lastValue.equals("") ? remarksActivity.filePath : remarksActivity.lastValue;
                remarksActivity.requestParams.put("filepath", "" + filePath);
                MapHelper.appendAndPut(ViewHelper.newBuilder(""), remarksActivity.studentId, remarksActivity.requestParams, "given_to");
                MapHelper.appendAndPut(ViewHelper.newBuilder(""), remarksActivity.homeworkId, remarksActivity.requestParams, "homework_id");
                remarksActivity.requestParams.put("remarks", remarksActivity.remarksInput.getText().toString());
                // Status is sent as the spinner position in text form, so position 2 becomes "2".
                // Position 0 is treated below as no status chosen.
                remarksActivity.requestParams.put("status", ViewHelper.newBuilder("").append(remarksActivity.statusSpinner.getSelectedItemPosition()).toString());
                MapHelper.appendAndPut(ViewHelper.newBuilder(""), remarksActivity.submissionId, remarksActivity.requestParams, "submission_id");
                String message;
                if (remarksActivity.statusSpinner.getSelectedItemPosition() == 0) {
                    message = "Please select status";
                } else {
                    if (!SpriteHelper.isTextEqual(remarksActivity.remarksInput, "")) {
                        // The task runs with request code 114 only when a status is picked and the
                        // remarks box is not empty. The break then skips the snackbar.
                        new HomeWorkLoadTask(remarksActivity, remarksActivity.requestParams, 114).execute(new JSONObject[0]);
                        break;
                    }
                    message = "Please give remarks to this homework";
                }
                // LENGTH_INDEFINITE keeps the snackbar up until its OK action, which is handled by
                // ClickHandler with code 2 and the snackbar itself.
                Snackbar snackbar = Snackbar.make(remarksActivity.findViewById(R.id.rootLayout), message, Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("OK", new ClickHandler(2, snackbar));
                snackbar.show();
                break;
            }

            case 6: {
                ViewHWDetailsStudentActivity detailsActivity = (ViewHWDetailsStudentActivity) target;
                // The pending attachment is stored unchanged as filepath. The other ids and fields
                // follow, all before any check.
                detailsActivity.params.put("filepath", detailsActivity.pendingAttachment);
                MapHelper.appendAndPut(ViewHelper.newBuilder(""), detailsActivity.homeworkId, detailsActivity.params, "homework_id");
                MapHelper.appendAndPut(ViewHelper.newBuilder(""), detailsActivity.teacherId, detailsActivity.params, "given_to");
                detailsActivity.params.put("remarks", detailsActivity.remarksText.getText().toString());
                detailsActivity.params.put("status", ViewHelper.newBuilder("").append(detailsActivity.statusSpinner.getSelectedItemPosition()).toString());
                // The keyboard is hidden whenever a view has focus, before the checks, so it
                // closes whether or not the submission goes ahead.
                View currentFocus = detailsActivity.getCurrentFocus();
                if (currentFocus != null) {
                    ((InputMethodManager) detailsActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                String message;
                // Here the no-status case is detected by the item text "Select status" rather than
                // by position 0 as in code 5.
                if (detailsActivity.statusSpinner.getSelectedItem().toString().equals("Select status")) {
                    message = "Please select status of homework";
                } else {
                    if (!SpriteHelper.isTextEqual(detailsActivity.remarksText, "")) {
                        // Valid input runs HomeWorkLoadTask with request code 107, and the break
                        // skips the toast.
                        new HomeWorkLoadTask(detailsActivity, detailsActivity.params, 107).execute(new JSONObject[0]);
                        break;
                    }
                    message = "Please Enter remarks for your homework";
                }
                ToastUtil.showToast(detailsActivity, message, Toast.LENGTH_LONG);
                break;
            }

            case 7:
                ((HomeworkAdapter) target).loadAttachment(((HomeworkAdapter) target).attachmentPath);
                break;

            default:
                ((TaskCoffeeVideo) target).popupWindow.dismiss();
                break;
        }
    }
}
