/*
 * Edits an existing homework. onCreate reads homeworkId, the section JSON and the subject ids from
 * the extras, starts a HomeWorkLoadTask with tag 104 and binds the form. The loaded homework comes
 * back through onSelected, which fills the spinners, the section selector and the fields. Save
 * runs onClick, which checks the form and starts a tag-106 task with the chosen section ids; the
 * 106 result opens HomeWorkTeacherActivity and closes this screen. A file picked in
 * onActivityResult is uploaded straight away, and hideProgress shows a generic error toast.
 */
package com.bradenor.dalbetro.myschool;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.StyleHelper;

import base.BaseActivity;

import com.bradenor.dalbetro.activity.HomeWorkTeacherActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.retrofit.HTTPRequestCommunicator;
import com.bradenor.dalbetro.retrofit.HTTPRequestGenerator;
import com.bradenor.dalbetro.util.MSConstants;

import app.listeners.ActionClickListener;
import app.listeners.ActionClickListener3;
import app.listeners.HomeworkActionClickListener;

import app.homework.FilePathUtils;
import app.homework.HomeWorkLoadTask;
import app.homework.HtmlPageUtil;
import app.homework.UploadCallback;
import app.homework.ResultListener;

import app.billing.ClickHandler;

import app.dialog.LoadingDialog;

import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import ui.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.common.primitives.Ints;

public class EditHomeWorkTeacherActivity extends BaseActivity implements View.OnClickListener, ResultListener {
    public CardView addHomeworkButton;
    public TextView addButtonText,downloadText,filePathText;
    public TextView titleText,descriptionText;
    public Spinner subjectSpinner,statusSpinner;
    public MultiSelectSpinnerItem sectionSelector;
    public WebView descriptionWebView;
    public CardView chooseFileButton;
    public TextView closeButton;
    public RelativeLayout webViewLayout;
    /**
     * Reused across Save clicks; each click overwrites every key before the request is built.
     */
    public HashMap<String,String> requestParams = new HashMap<>();
    public Prefs prefs;
    public String section;
    /**
     * schoolId and subjectId come from the last homeworkDetails entry of the tag-104 response.
     * homeworkId comes from the extras and is 0 if that extra is absent.
     */
    public int homeworkId,schoolId,subjectId;
    /**
     * getSectionNames fills sectionIds and sectionNames in list order, so an index into the
     * section selector is also an index into sectionIds. selectedSectionIds is rebuilt on each
     * valid Save.
     */
    public int[] subjectId_array ,sectionIds, selectedSectionIds;
    public String[] sectionNames;
    public HashMap<String,String> sectionIdMap = new HashMap<>();
    /**
     * Passed as the last argument of the tag-104 load task.
     */
    public static final int DEFAULT_ID = 0;
    /**
     * Id of the last entry in homeworkFiles, sent as homeworkFile_id. It stays 0 when there is no
     * file.
     */
    public int fileId = 0;
    public ImageView previewImage,downloadButton;
    public WebView webView;
    public TextView chooseFileText;
    public LoadingDialog webViewDialog;
    public LinearLayout previewLayout;
    public CardView previewButton;

    /**
     * When non-empty, onClick sends this path in place of uploadedFilePath. Nothing in this class
     * assigns it, so it stays empty unless set from outside.
     */
    public String existingFilePath = "";


    /**
     * Path of the last homework file in the tag-104 response. An empty value hides the preview
     * section.
     */
    public String uploadedFilePath = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_home_work);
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
            section = mBundle.getString("section");
            subjectId_array = mBundle.getIntArray("subjectIds");
        }
        prefs = Prefs.getInstance(this);
        // The load starts before the views below are looked up. onSelected(104) uses those views,
        // so it depends on the result arriving after onCreate returns.
        new HomeWorkLoadTask(this, homeworkId, 104, DEFAULT_ID).execute();

        sectionSelector = findViewById(R.id.selectSection);
        subjectSpinner = findViewById(R.id.selectSubject);
        statusSpinner = findViewById(R.id.status);
        addHomeworkButton = findViewById(R.id.addHomeworkButton);
        addButtonText = findViewById(R.id.addHomeworkText);
        downloadText = findViewById(R.id.downloadText);
        filePathText = findViewById(R.id.filePath);
        titleText = findViewById(R.id.edtTxtTitle);
        descriptionText = findViewById(R.id.edtTxtDescription);
        descriptionWebView = findViewById(R.id.webViewDescription);
        chooseFileButton = findViewById(R.id.chooseFile);
        closeButton = findViewById(R.id.close);
        webViewLayout = findViewById(R.id.webViewLay);
        previewImage = findViewById(R.id.previewImage);
        downloadButton = findViewById(R.id.downloadHW);
        webView = findViewById(R.id.webView);
        chooseFileText = findViewById(R.id.chooseText);
        previewLayout = findViewById(R.id.previewLay);
        previewButton = findViewById(R.id.previewHomeworkButton);


        // The hidden text field still holds the loaded description, and onClick sends and
        // validates its content.
        descriptionText.setVisibility(View.GONE);
        addButtonText.setText("Save");
        addHomeworkButton.setOnClickListener(this);

        TextView gradeText = findViewById(R.id.grade);
        StyleHelper.appendAndShow(ViewHelper.newBuilder("Grade ") ,MSConstants.CLASS_ID , gradeText);

        chooseFileButton.setOnClickListener(new ActionClickListener(3 , this));

        downloadText.setText("Preview Homework");
        chooseFileText.setText("Choose new file");


        previewButton.setOnClickListener(new HomeworkActionClickListener(4 , this));

        closeButton.setOnClickListener(new ClickHandler(1 ,this));

        downloadButton.setOnClickListener(new ActionClickListener3(6 , this));

    }

    @Override
    public void onClick(View view) {
        // The file path sent is existingFilePath when it is set, otherwise uploadedFilePath, which
        // may itself be empty.
        String path = "";
        if(existingFilePath.equals(""))
            path = uploadedFilePath;
        else
            path = existingFilePath;
        // Parameters are filled before validation, so a rejected click still updates requestParams
        // but sends nothing.
        requestParams.put("class_id", MSConstants.CLASS_ID);
        requestParams.put("created_by", ViewHelper.newBuilder("").append(prefs.getUserId()).toString());
        requestParams.put("description", descriptionText.getText().toString());
        requestParams.put("filepath", path);
        requestParams.put("homeworkFile_id", ViewHelper.newBuilder("").append(fileId).toString());
        requestParams.put("homework_id", ViewHelper.newBuilder("").append(homeworkId).toString());
        requestParams.put("school_id", ViewHelper.newBuilder("").append(schoolId).toString());
        // The status code equals the spinner position for 1 and 2 and is 0 otherwise, which
        // matches the order of the status array set in onSelected(104).
        int status = 0;
        if (statusSpinner.getSelectedItemPosition() == 1){
            status = 1;
        }else if (statusSpinner.getSelectedItemPosition() == 2){
            status = 2;
        }else {
            status = 0;
        }
        requestParams.put("status", status+"");
        // subject_id is looked up from the selected subject's display name, not from
        // subjectId_array.
        requestParams.put("subject_id", ViewHelper.newBuilder("").append(HtmlPageUtil.getSubjectCode(subjectSpinner.getSelectedItem().toString())).toString());
        requestParams.put("title", titleText.getText().toString());
        // The checks run in this order and only the first failure is reported. For example, with a
        // section chosen but no subject and an empty title, only "Please select subject" appears.
        String message = null;
        if (sectionSelector.getSelectedItem().equals("Select"))
            message = "Please " + "select section";
        else if (subjectSpinner.getSelectedItemPosition() == 0)
            message = "Please " + "select subject";
        else if (SpriteHelper.isTextEqual(titleText, ""))
            message = "Please define title";
        else if (SpriteHelper.isTextEqual(descriptionText, ""))
            message = "Please define description";
        else if (statusSpinner.getSelectedItemPosition() == 0)
            message = "Please select status of homework";
        else {
            // Selector indices map to ids through sectionIds: indices [0,2] with sectionIds
            // [3,4,7] give [3,7]. sectionIds must already have been filled by getSectionNames
            // during the tag-104 load.
            List<Integer> selectedIndicies = sectionSelector.getSelectedIndicies();
            selectedSectionIds = new int[selectedIndicies.size()];
            for (int k = 0; k < selectedIndicies.size(); k++) {
                selectedSectionIds[k] = sectionIds[selectedIndicies.get(k)];
            }
            // Tag 106 marks this as the save request, so its result reaches the 106 case of
            // onSelected.
            new HomeWorkLoadTask(this, requestParams, selectedSectionIds, 106).execute();
        }

        if (message != null)
            ToastUtil.showToast(this, message, Toast.LENGTH_LONG);
    }

    @Override
    public void hideProgress() {
        // Every failure reported here gets the same generic toast.
        ToastUtil.showToast(this, "Something went wrong!", Toast.LENGTH_LONG);
    }

    @Override
    public void onSelected(int tag, int action, String response) {
        // Dispatches on the tag given to HomeWorkLoadTask: 104 for the initial load and 106 for
        // the save. Any other tag is ignored.
        switch (tag){
            case 104:
                try{
                    // first entry is the "Select subject" hint
                    String subjects[] = new String[subjectId_array.length + 1];
                    // Positions match the status codes (0 is the hint, 1 sends to students, 2
                    // saves a draft), so the stored status is used directly as the spinner
                    // position below; a stored 2 selects "Save as draft".
                    String[] status = {"Select status","Send to Student","Save as draft"};

                    for (int i = 0; i <= subjectId_array.length; i++) {
                        if(i == 0)
                            subjects[i] = "Select subject";
                        else
                            subjects[i] = HtmlPageUtil.getSubjectName(subjectId_array[i-1] );
                    }

                    ArrayAdapter<String> subjectAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, subjects);
                    subjectAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww

                    ArrayAdapter<String> statusAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, status);
                    statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww

                    subjectSpinner.setAdapter(subjectAdapter);
                    statusSpinner.setAdapter(statusAdapter);

                    // Must run before the homeworkDetails loop, because that loop reads the
                    // sectionIds this call fills.
                    sectionSelector.setItems(getSectionNames());

                    // A missing data, homeworkDetails or homeworkFiles key throws. The catch then
                    // skips everything after that point, including the preview visibility.
                    JSONObject respObj = new JSONObject(response);
                    JSONObject obj = respObj.getJSONObject("data");
                    titleText.setText(obj.optString("title"));
                    HtmlPageUtil.loadHomework(this,obj.optString("description"),descriptionWebView);
                    descriptionText.setText(obj.optString("description"));
                    statusSpinner.setSelection(obj.optInt("status"));
                    JSONArray jsonArray = obj.getJSONArray("homeworkDetails");
                    JSONArray fileArray = obj.getJSONArray("homeworkFiles");
                    jsonArray.length();
                    // Each detail entry overwrites schoolId and subjectId, so the last entry
                    // decides them.
                    for(int i = 0;i<jsonArray.length();i++){
                        JSONObject dataObj = jsonArray.getJSONObject(i);
                        dataObj.optInt("section_id");
                        schoolId = dataObj.optInt("school_id");
                        subjectId = dataObj.optInt("subject_id");
                        // The spinner moves to the entry after the hint whose id in
                        // subjectId_array matches (the last, if several do). An id not found
                        // gives -1, which selects the hint.
                        subjectSpinner.setSelection(Ints.lastIndexOf(subjectId_array, subjectId) + 1);

                        // Picks the last matching position in sectionIds. An unmatched section_id
                        // leaves 0, which is the first section.
                        int sectionIndex = 0;
                        for(int j = 0;j<sectionIds.length;j++){
                            if(dataObj.optInt("section_id") == sectionIds[j]){
                                sectionIndex = j;
                            }
                        }
                        sectionSelector.setSelection(sectionIndex);
                    }

                    // Only the last file entry is kept, both its filepath and its id.
                    for(int i = 0;i<fileArray.length();i++){
                        JSONObject dataObj = fileArray.getJSONObject(i);
                        uploadedFilePath = dataObj.optString("filepath");
                        fileId = dataObj.optInt("id");
                    }
                    if(uploadedFilePath.equals(""))
                        previewLayout.setVisibility(View.GONE);
                    else
                        previewLayout.setVisibility(View.VISIBLE);
                }catch (Exception e){e.printStackTrace();}
                break;

            case 106:
                // Returns to HomeWorkTeacherActivity with schoolId and the section JSON, and
                // finish removes this form, so Back does not return to it.
                ToastUtil.showToast(this, "Homework edited successfully!", Toast.LENGTH_LONG);
                Intent intent = new Intent(EditHomeWorkTeacherActivity.this , HomeWorkTeacherActivity.class);
                intent.putExtra("schoolId" , schoolId);
                intent.putExtra("section" , section);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Returns the section names of MSConstants.CLASS_ID, in the same order as sectionIds and
     * sectionNames. A non-numeric classId or unparsable section JSON is logged, and whatever was
     * collected so far is returned, possibly an empty list. sectionIdMap stores name to id as a
     * string, and a repeated name keeps the later id.
     */
    public ArrayList<String> getSectionNames() {
        ArrayList<String> strings = new ArrayList();
        try {
            JSONArray array = new JSONArray(section);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                // class_id is compared as a number, so a CLASS_ID of "09" matches 9.
                if(Integer.parseInt(MSConstants.CLASS_ID) == obj.optInt("class_id")){
                    JSONArray classSections

                            = obj.optJSONArray("class_sections");
                    // The arrays are sized to this class's sections and are replaced on each
                    // matching entry.
                    sectionIds = new int[classSections.length()];
                    sectionNames = new String[classSections.length()];
                    for(int j = 0;j<classSections.length();j++){
                        JSONObject sectionObj = classSections.optJSONObject(j);
                        sectionIds[j] = sectionObj.optInt("section_id");
                        sectionNames[j] = sectionObj.optString("section_name");
                        strings.add(sectionObj.optString("section_name"));
                        sectionIdMap.put(sectionObj.optString("section_name"),sectionObj.optInt("section_id")+"");
                    }
                }
            }
            strings.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strings;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode 1 is the file-picker result. The picked file is uploaded at once as the
        // multipart part "files", and the dialog cannot be cancelled while it is handed to
        // UploadCallback.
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
            // The picked file's name is shown as soon as the upload is queued, before its result
            // is known.
            filePathText.setText(stringSelectedFileName);
        }
    }

    /**
     * WebViewClient that keeps link loads inside the view and strips a toolbar element from each
     * page.
     */
    public final class HomeWorkWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The script runs at page start and again at finish; at start the element may not
            // exist yet, so the second run removes it once the page has loaded. querySelector
            // returns only the first match, so each run removes one element.
            view.loadUrl("javascript:(function() { " +
                    "document.querySelector('[role=\"toolbar\"]').remove();})()");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.loadUrl("javascript:(function() { " +
                    "document.querySelector('[role=\"toolbar\"]').remove();})()");
            // Dismisses the loading dialog, if one is set, once a page finishes.
            if (webViewDialog != null) {
                webViewDialog.dismiss();
            }
            super.onPageFinished(view, url);
        }
    }
}
