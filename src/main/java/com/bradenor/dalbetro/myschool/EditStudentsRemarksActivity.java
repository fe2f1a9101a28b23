/*
 * Edits the remarks on a homework submission. onCreate reads ids, remarks and a file path from the
 * extras, pre-fills the remarks field and the status spinner, and attaches listeners for choosing
 * a file, downloading the existing one and submitting. Every result delivered to onSelected is
 * treated as success and opens ViewHWDetailsStudentActivity with the homework, section and school
 * ids, while hideProgress does nothing. A picked file is uploaded at once in onActivityResult.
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
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import base.BaseActivity;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.retrofit.HTTPRequestCommunicator;
import com.bradenor.dalbetro.retrofit.HTTPRequestGenerator;

import app.listeners.ActionClickListener5;
import app.listeners.AudioButtonClickListener;
import app.listeners.SwitchClickListener;

import app.homework.FilePathUtils;
import app.homework.UploadCallback;
import app.homework.ResultListener;

import ui.ToastUtil;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EditStudentsRemarksActivity extends BaseActivity implements ResultListener{
    public CardView chooseFileButton, downloadButton, submitButton;
    public TextView filePathText;
    /**
     * Read from the extras; Bundle.getInt gives 0 for a missing key. homeworkId, sectionId,
     * schoolId and teacherId are passed on to ViewHWDetailsStudentActivity.
     */
    public int homeworkId,schoolId,teacherId,submissionId, sectionId;
    /**
     * section is the section JSON, passed on as sectionJson. filePath must be non-null, since
     * onCreate calls equals on it.
     */
    public String section, remarks, filePath;

    public Spinner statusSpinner;
    public EditText remarksEdit;
    public HashMap<String,String> params = new HashMap<>();
    public String uploadedFileUrl = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_teacher_remarks);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        Bundle mBundle = getIntent().getExtras();
        if(mBundle != null){
            homeworkId = mBundle.getInt("homeworkId");
            mBundle.getInt("studentId");
            schoolId = mBundle.getInt("schoolId");
            teacherId = mBundle.getInt("teacherId");
            sectionId = mBundle.getInt("sectionId");
            mBundle.getInt("homeworkFileId");
            mBundle.getInt("remarkId");
            section = mBundle.getString("section");
            submissionId = mBundle.getInt("submission_id");
            remarks = mBundle.getString("remarks");
            filePath = mBundle.getString("filepath");
        }

        chooseFileButton = findViewById(R.id.chooseFile);
        downloadButton = findViewById(R.id.downloadHomeworkButton);
        remarksEdit = findViewById(R.id.remarks);
        filePathText = findViewById(R.id.filePath);
        statusSpinner = findViewById(R.id.status);
        submitButton = findViewById(R.id.submitButton);

        // Pre-fills the remarks from the extras; a null extra leaves the field empty.
        remarksEdit.setText(remarks);


        String[] status = {"Select status", "Send to teacher", "Save as draft"};
        ArrayAdapter<String> statusAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, status);
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
        statusSpinner.setAdapter(statusAdapter);
        // Position 2 is "Save as draft", so the form opens with the draft status selected.
        statusSpinner.setSelection(2);

        chooseFileButton.setOnClickListener(new SwitchClickListener(this , 7));


        // Download is offered only when a file path was passed. An empty string hides the button
        // and leaves it without a listener.
        if(filePath.equals(""))
            downloadButton.setVisibility(View.GONE);
        else{
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.setOnClickListener(new AudioButtonClickListener(this , 6));
        }



        // Submitting goes through ActionClickListener5 with code 7 and this activity.
        submitButton.setOnClickListener(new ActionClickListener5(7, this));
    }

    @Override
    public void onSelected(int tag, int action, String response) {

        ToastUtil.showToast(this, "Remarks updated successfully", Toast.LENGTH_LONG);
        Intent intent = new Intent(EditStudentsRemarksActivity.this , ViewHWDetailsStudentActivity.class);
        intent.putExtra("homeworkId" , homeworkId);
        intent.putExtra("sectionId" , sectionId);
        intent.putExtra("sectionJson" , section);
        // schoolId is sent as a string while the other ids are ints, so the receiver has to read
        // it with getString.
        intent.putExtra("schoolId" , schoolId + "");
        intent.putExtra("teacherId" , teacherId);
        startActivity(intent);
        // finish removes this screen, so Back from the details does not return to the form.
        finish();
    }

    /**
     * Empty, so a failure reported through this listener shows nothing to the user.
     */
    @Override
    public void hideProgress() {

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode 1 is the file-picker result. The file is uploaded as the multipart part
        // "files", with a non-cancellable dialog handed to UploadCallback. The file name is
        // shown without waiting for the upload result.
        if (resultCode == RESULT_OK && requestCode == 1) {
            Uri selectedFile = data.getData();
            String stringSelectedFileName = FilePathUtils.getFileName(this,selectedFile);
            String path = FilePathUtils.getPath(this,selectedFile);

            // The upload reads the file at the path FilePathUtils resolves for the picked Uri.
            File f = new File(path);


            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait uploading");
            progressDialog.setCancelable(false);
            progressDialog.show();

            try {
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("multipart/form-data"), f);
                MultipartBody.Part body =
                        MultipartBody.Part.createFormData("files", f.getName(), requestFile);

                HTTPRequestCommunicator requestCommunicator = HTTPRequestGenerator.getInstance().build();
                requestCommunicator.uploadFile(body).enqueue(new UploadCallback(this, progressDialog, this));

            }catch (Exception e){
                e.printStackTrace();
            }
            filePathText.setText(stringSelectedFileName);
        }
    }
}
