/*
 * Screen for editing remarks on a homework item. onCreate reads ids, the section, the existing
 * remarks and a file path from the intent extras, and fills the remarks field. It sets a status
 * spinner that starts on "Save as draft" and attaches listener objects to the choose-file,
 * download and submit cards. A file picked for request code 1 comes back through onActivityResult,
 * which uploads it with Retrofit and passes this activity to UploadCallback as its ResultListener.
 * onSelected, the ResultListener callback, shows a success toast and swaps this screen for the
 * homework details screen.
 */
package com.bradenor.dalbetro.myschool;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import base.BaseActivity;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.retrofit.HTTPRequestGenerator;

import app.listeners.ClickDispatcher;
import app.listeners.ActionClickListener;
import app.listeners.HomeworkActionClickListener;

import app.homework.ResultListener;
import app.homework.FilePathUtils;
import app.homework.UploadCallback;

import ui.ToastUtil;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class EditTeacherRemarksActivity extends BaseActivity implements ResultListener {

    public CardView chooseFileCard, downloadHomeworkCard, submitButtonCard;
    public EditText remarksInput;
    public TextView filePathText;
    public Spinner statusSpinner;

    /**
     * These ids come from the launching intent's extras. Bundle.getInt yields 0 for any absent
     * key, so a missing id is carried forward as 0.
     */
    public int homeworkId, studentId, homeworkFileId, remarkId, submissionId, sectionId, schoolId;
    public String remarks, section, filePath;

    public HashMap<String, String> requestParams = new HashMap<>();

    public String lastValue = "";


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_teacher_remarks);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Without extras, every id stays 0 and every string field stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            homeworkId = bundle.getInt("homeworkId");
            studentId = bundle.getInt("studentId");
            schoolId = bundle.getInt("schoolId");
            sectionId = bundle.getInt("sectionId");

            homeworkFileId = bundle.getInt("homeworkFileId");

            remarkId = bundle.getInt("remarkId");
            submissionId = bundle.getInt("submissionId");

            section = bundle.getString("section");
            remarks = bundle.getString("remarks");

            filePath = bundle.getString("filePath");
        }


        chooseFileCard = findViewById(R.id.chooseFile);
        downloadHomeworkCard = findViewById(R.id.downloadHomeworkButton);
        remarksInput = findViewById(R.id.remarks);
        filePathText = findViewById(R.id.filePath);
        statusSpinner = findViewById(R.id.status);
        submitButtonCard = findViewById(R.id.submitButton);

        remarksInput.setText(remarks);

        // Index 0 is a prompt rather than a status, and the raw-typed adapter below shows exactly
        // these three labels.
        String statusArray[] = {"Select status",
                "Send to student",
                "Save as draft"};

        ArrayAdapter statusAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, statusArray);
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        statusSpinner.setAdapter(statusAdapter);

        // Index 2 is "Save as draft", so the form opens on that status instead of the prompt.
        statusSpinner.setSelection(2);

        // Each card gets its own listener object, built with a numeric code and this activity, so
        // the click handling lives in those listener classes.
        chooseFileCard.setOnClickListener(new ClickDispatcher(6, this));


        // The download card is shown and made clickable only when the intent supplied a non-empty
        // file path.
        if (filePath.equals("")) {
            downloadHomeworkCard.setVisibility(View.GONE);
        } else {
            downloadHomeworkCard.setVisibility(View.VISIBLE);
            downloadHomeworkCard.setOnClickListener(new ActionClickListener(4, this));
        }

        submitButtonCard.setOnClickListener(new HomeworkActionClickListener(5, this));

    }

    @Override
    public final void onSelected(int requestType, int position, String lastValue) {

        Prefs.getInstance(this);
        ToastUtil.showToast(this, "Remarks updated successfully", 1);

        Intent i = new Intent(this, ViewHWDetailsTeacherActivity.class);
        i.putExtra("homeworkId", homeworkId);
        i.putExtra("sectionId", sectionId);
        // The section string is forwarded under the key sectionJson, not section.
        i.putExtra("sectionJson", section);
        i.putExtra("schoolId", schoolId);
        i.putExtra("studentId", studentId);
        startActivity(i);
        finish();

    }

    @Override
    public final void hideProgress() {
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {

                Uri fileUri = data.getData();
                String fileName = FilePathUtils.getFileName(this, fileUri);
                // This local filePath shadows the field, so the field keeps the path taken from
                // the intent.
                String filePath = FilePathUtils.getPath(this, fileUri);

                final File file = new File(filePath);

                final ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Please wait uploading");
                // The user cannot dismiss the dialog. It is handed to UploadCallback together with
                // this activity.
                progressDialog.setCancelable(false);
                progressDialog.show();

                try {
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

                    // The file is sent as one multipart part named files, under the file's own
                    // name.
                    MultipartBody.Part multiPartBody = MultipartBody.Part.createFormData("files", file.getName(), requestBody);

                    Call<ResponseBody> call = HTTPRequestGenerator.getInstance().build().uploadFile(multiPartBody);
                    // enqueue returns at once, and the upload runs asynchronously.
                    call.enqueue(new UploadCallback(this, progressDialog, this));
                } catch (Exception ex) {
                    // Any exception while building or queuing the request is printed and otherwise
                    // swallowed.
                    ex.printStackTrace();
                }
                // The chosen name is displayed right away, before the upload finishes, and also if
                // the request was never queued.
                filePathText.setText(fileName);
            }
        }
    }
}
