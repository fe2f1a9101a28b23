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
import com.bradenor.dalbetro.interaction.common.InputUtils;
import com.bradenor.dalbetro.myschool.EditHomeWorkTeacherActivity;
import com.bradenor.dalbetro.myschool.EditTeacherRemarksActivity;
import com.bradenor.dalbetro.myschool.ViewHWDetailsStudentActivity;
import com.dalnenia.youtubepipvideoplayer.TaskCoffeeVideo;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

import ui.ToastUtil;

public final class HomeworkActionClickListener implements View.OnClickListener {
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
                ((HomeWorkStudentsActivity) target).snackbar.b(3);
                ((HomeWorkStudentsActivity) target).finish();
                break;

            case 1:
                ((HomeWorkTeacherActivity) target).snackbar.b(3);
                ((HomeWorkTeacherActivity) target).finish();
                break;

            case 2:
                ((Dialog) target).dismiss();
                break;

            case 3:
                ((androidx.appcompat.app.b_2) target).dismiss();
                break;

            case 4: {
                EditHomeWorkTeacherActivity editActivity = (EditHomeWorkTeacherActivity) target;
                String fileUrl = editActivity.fileUrl;
                String extension = fileUrl.substring(fileUrl.lastIndexOf("."));
                editActivity.previewLayout.setVisibility(View.VISIBLE);
                if (!extension.equalsIgnoreCase(".png") && !extension.equalsIgnoreCase(".jpeg")
                        && !extension.equalsIgnoreCase(".jpg") && !extension.equalsIgnoreCase(".gif")) {
                    // Non-image files are rendered through the Google Docs viewer
                    editActivity.previewImage.setVisibility(View.GONE);
                    editActivity.previewWebView.setVisibility(View.VISIBLE);
                    String documentUrl = editActivity.fileUrl;
                    (editActivity.loadingDialog = new LoadingDialog(editActivity, "Loading...")).setCancelable(false);
                    Dialog loadingDialog = editActivity.loadingDialog;
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }
                    WebSettings settings = editActivity.previewWebView.getSettings();
                    settings.setJavaScriptEnabled(true);
                    settings.setDomStorageEnabled(true);
                    settings.getAllowContentAccess();
                    settings.setAllowFileAccessFromFileURLs(true);
                    editActivity.previewWebView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + documentUrl);
                    editActivity.previewWebView.setWebViewClient(editActivity.new PreviewWebViewClient());
                } else {
                    editActivity.previewImage.setVisibility(View.VISIBLE);
                    editActivity.previewWebView.setVisibility(View.GONE);
                    Picasso.with(editActivity).load(editActivity.fileUrl).into(editActivity.previewImage);
                }
                break;
            }

            case 5: {
                EditTeacherRemarksActivity remarksActivity = (EditTeacherRemarksActivity) target;
                MapHelper.appendAndPut(ViewHelper.newBuilder(""), remarksActivity.remarkId, remarksActivity.params, "remarkId");
                MapHelper.appendAndPut(ViewHelper.newBuilder(""), remarksActivity.homeworkFileId, remarksActivity.params, "homeworkFileId");
                String filePath = remarksActivity.uploadedFilePath.equals("") ? remarksActivity.filePath : remarksActivity.uploadedFilePath;
                remarksActivity.params.put("filepath", "" + filePath);
                MapHelper.appendAndPut(ViewHelper.newBuilder(""), remarksActivity.givenTo, remarksActivity.params, "given_to");
                MapHelper.appendAndPut(ViewHelper.newBuilder(""), remarksActivity.homeworkId, remarksActivity.params, "homework_id");
                remarksActivity.params.put("remarks", remarksActivity.remarksInput.getText().toString());
                remarksActivity.params.put("status", ViewHelper.newBuilder("").append(remarksActivity.statusSpinner.getSelectedItemPosition()).toString());
                MapHelper.appendAndPut(ViewHelper.newBuilder(""), remarksActivity.submissionId, remarksActivity.params, "submission_id");
                String message;
                if (remarksActivity.statusSpinner.getSelectedItemPosition() == 0) {
                    message = "Please select status";
                } else {
                    if (!InputUtils.textEquals(remarksActivity.remarksInput, "")) {
                        new HomeWorkLoadTask(remarksActivity, remarksActivity.params, 114).execute(new JSONObject[0]);
                        break;
                    }
                    message = "Please give remarks to this homework";
                }
                Snackbar snackbar = Snackbar.make(remarksActivity.findViewById(R.id.rootLayout), message, Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("OK", new ClickHandler(2, snackbar));
                snackbar.i();
                break;
            }

            case 6: {
                ViewHWDetailsStudentActivity detailsActivity = (ViewHWDetailsStudentActivity) target;
                detailsActivity.params.put("filepath", detailsActivity.filePath);
                MapHelper.appendAndPut(ViewHelper.newBuilder(""), detailsActivity.homeworkId, detailsActivity.params, "homework_id");
                MapHelper.appendAndPut(ViewHelper.newBuilder(""), detailsActivity.givenTo, detailsActivity.params, "given_to");
                detailsActivity.params.put("remarks", detailsActivity.remarksInput.getText().toString());
                detailsActivity.params.put("status", ViewHelper.newBuilder("").append(detailsActivity.statusSpinner.getSelectedItemPosition()).toString());
                View currentFocus = detailsActivity.getCurrentFocus();
                if (currentFocus != null) {
                    ((InputMethodManager) detailsActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                String message;
                if (detailsActivity.statusSpinner.getSelectedItem().toString().equals("Select status")) {
                    message = "Please select status of homework";
                } else {
                    if (!InputUtils.textEquals(detailsActivity.remarksInput, "")) {
                        new HomeWorkLoadTask(detailsActivity, detailsActivity.params, 107).execute(new JSONObject[0]);
                        break;
                    }
                    message = "Please Enter remarks for your homework";
                }
                ToastUtil.showToast(detailsActivity, message, Toast.LENGTH_LONG);
                break;
            }

            case 7:
                ((HomeworkAdapter) target).loadAttachment(((HomeworkAdapter) target).selectedItem);
                break;

            default:
                ((TaskCoffeeVideo) target).popupWindow.dismiss();
                break;
        }
    }
}
