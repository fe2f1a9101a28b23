/*
 * Shows one homework to a student and lets them reply with remarks, a status and an attached file.
 * onResume requests the homework (flag 105), and onSelected turns the response into HomeworkRemark
 * rows for a HomeworkAdapter. A picked file (request code 1) is checked against a 5 MB limit and
 * uploaded as a multipart request, and results flagged 0x6B or 0x71 clear the reply form and
 * reload. onCreate also starts a LocalHttpServer, moving to the next port when the current one is
 * taken, and fills its shared certificate list from raw resources; onDestroy stops it.
 */
package com.bradenor.dalbetro.myschool;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.joanzapata.pdfview.PDFView;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.retrofit.HTTPRequestCommunicator;
import com.bradenor.dalbetro.retrofit.HTTPRequestGenerator;

import base.BaseActivity;

import app.billing.ClickHandler;
import app.homework.ResultListener;
import app.homework.FilePathUtils;
import app.homework.HomeworkAdapter;
import app.homework.HomeworkRemark;
import app.homework.HomeWorkLoadTask;
import app.homework.LocalHttpServer;
import app.homework.UploadCallback;
import app.listeners.ActionClickListener3;
import app.listeners.HomeworkActionClickListener;
import download.DownloadListener;

import ui.ToastUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewHWDetailsStudentActivity extends BaseActivity implements ResultListener, DownloadListener {
    public RecyclerView remarksList;
    public EditText remarksText;
    public ImageView chooseFileButton;
    public ArrayList<HomeworkRemark> remarks;
    /**
     * homeworkId and teacherId go into the load requests; expired decides in onCreate whether the
     * reply controls or the expiry message is shown.
     */
    public int homeworkId, teacherId,expired;
    public Spinner statusSpinner;
    public RelativeLayout webViewLayout;
    public WebView webView;
    public TextView closeText;
    public LinearLayout attachFileLayout;
    public ImageView cancelUploadButton;

    public TextView fileNameText;
    /**
     * Cleared with the rest of the reply form when a 0x6B or 0x71 result arrives.
     */
    public String pendingAttachment = "";
    /**
     * Set from the last homeworkFiles entry of a flag 105 response and handed to the adapter; an
     * empty homeworkFiles array keeps the previous value.
     */
    public String attachmentPath = "";

    public PDFView pdfView;

    public String title, description;

    public VideoView videoView;

    public ImageView previewImage;

    public HashMap<String, String> params = new HashMap<String, String>();
    public HomeworkAdapter adapter;

    public LocalHttpServer server;
    /**
     * Starting port for the local server; startServer increments it on each bind failure, so after
     * two taken ports it is 8083.
     */
    public int port = 8081;
    public String host = "127.0.0.1";

    public static final int DEFAULT_STATUS = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        RecyclerView.LayoutManager layoutManager;
        String[] statuses;
        ArrayAdapter<CharSequence> arrayAdapter;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_home_work_student);

        Toolbar dynamicToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(dynamicToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow goes through onBackPressed, so it steps back through the WebView history
        // before leaving the screen.
        dynamicToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Bundle extras = getIntent().getExtras();

        String section = "";
        int schoolId = 0;

        if (extras != null) {
            this.homeworkId = extras.getInt("homeworkId");
            this.teacherId = extras.getInt("teacherId");
            schoolId  = extras.getInt("schoolId");
            section = extras.getString("section");
            this.expired = extras.getInt("expired");
        }

        Prefs prefs = Prefs.getInstance(this);

        statusSpinner = (Spinner) findViewById(R.id.status);
        remarksText = (EditText) findViewById(R.id.remarksText);
        remarksList = (RecyclerView) findViewById(R.id.reyclerview_remarks_list);
        webViewLayout = (RelativeLayout) findViewById(R.id.webViewLay);
        webView = (WebView) findViewById(R.id.webView);
        closeText = (TextView) findViewById(R.id.close);
        fileNameText = (TextView)findViewById(R.id.file_name);
        pdfView = (PDFView)findViewById(R.id.pdfView);
        previewImage = (ImageView)findViewById(R.id.previewImage);
        attachFileLayout = (LinearLayout)findViewById(R.id.attachFileLay);
        TextView filePath = (TextView) findViewById(R.id.filePath);
        videoView = (VideoView)findViewById(R.id.videoView);


        RelativeLayout bottomLay = (RelativeLayout) findViewById(R.id.bottomLay);


        // expired 0 hides the reply bar (INVISIBLE, so it keeps its space) and shows the expiry
        // message, 1 does the reverse; any other value leaves both views as the layout declares
        // them.
        if (this.expired == 0) {
            bottomLay.setVisibility(View.INVISIBLE);
            View expiredLay = findViewById(R.id.expiryMessage);
            expiredLay.setVisibility(View.VISIBLE);
        } else if (this.expired == 1) {
            bottomLay.setVisibility(View.VISIBLE);
            View expiredLay = findViewById(R.id.expiryMessage);
            expiredLay.setVisibility(View.GONE);
        }

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        remarksList.setLayoutManager(layoutManager);

        // Index 0 is a placeholder prompt; the reset after a submission puts the spinner back on
        // it.
        statuses = new String[]{"Select status", "Send to Teacher", "Save as draft"};

        arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, statuses);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        statusSpinner.setAdapter(arrayAdapter);

        statusSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hide the keyboard before the spinner opens
                View view = getCurrentFocus();
                if (view != null) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Returning false lets the spinner still handle the touch and open its dropdown.
                return false;
            }
        });

        CardView submitBtn = (CardView) findViewById(R.id.submitHomeWork);

        submitBtn.setOnClickListener(new HomeworkActionClickListener(6, this));

        chooseFileButton = (ImageView) findViewById(R.id.chooseFile);
        chooseFileButton.setOnClickListener(new ClickHandler(3, this));

        cancelUploadButton = (ImageView)findViewById(R.id.cancelUpload);
        cancelUploadButton.setOnClickListener(new ActionClickListener3(7, this));

        // Started once per creation and stopped in onDestroy.
        startServer();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so the homework and remarks are fetched again whenever the
        // activity returns to the foreground, including after the file picker, since
        // onActivityResult runs before onResume.
        HomeWorkLoadTask task = new HomeWorkLoadTask(this.homeworkId, 105, 0, this, this.teacherId, DEFAULT_STATUS);
        task.execute(new JSONObject[0]);
    }

    public final void startServer() {
        try {
            // Start webview certificate retriever
            server = new LocalHttpServer(this, port, host);
            // If start throws, loadCertificates is skipped for this attempt, and a later attempt
            // that binds loads them.
            server.start();
            loadCertificates();
        } catch (Exception e) {
            // Bind failures are recognised by this text in the exception's string form; any other
            // error is only logged and no retry happens.
            String bindAddress = "Address already in use";
            // Retry on the next port when this one is taken
            if (e.toString().contains(bindAddress)) {
                port++;
                // The recursion goes on until a port binds or a different error occurs; with 8081
                // and 8082 taken it ends on 8083.
                startServer();
            }
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        // Failures here, including a null server if construction threw, are logged so
        // super.onDestroy still runs.
        try {
            server.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    public final void loadCertificates() {
        try {
            // The list is static and shared, so it is cleared first to keep repeated loads from
            // adding duplicates.
            LocalHttpServer.sslCertificates.clear();
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // Each raw resource id is parsed as a certificate, and only X509Certificate results
            // are wrapped as SslCertificate and added.
            for (int id : LocalHttpServer.resourceIds) {
                InputStream caInput = this.getResources().openRawResource(id);
                BufferedInputStream certInput = new BufferedInputStream(caInput);
                try {
                    Certificate ca = cf.generateCertificate(certInput);
                    SslCertificate sslCertificate = null;
                    if (ca instanceof X509Certificate) {
                        sslCertificate = new SslCertificate((X509Certificate) ca);
                        LocalHttpServer.sslCertificates.add(sslCertificate);
                    }
                } catch (CertificateException ex) {
                    // Resources that are not valid certificates are skipped
                } finally {
                    // Both streams are closed whether or not parsing succeeded.
                    try {
                        certInput.close();
                        caInput.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (CertificateException e1) {
            // Reached only when the X.509 factory itself cannot be created, in which case no
            // certificates are loaded.
            e1.printStackTrace();
        }
    }

    @Override
    public final void onSelected(int FLAG, int STATUS_CODE, String JSON_STRING) {
        // Flag 105 carries the homework: title, description, the remark thread and the homework's
        // own files. A missing data, homeworkRemarks, homeworkFiles or per-remark homeworkFile
        // entry throws, and the current adapter stays as it is.
        if (FLAG == 105) {
            try {
                // A fresh list on each response, so a reload replaces the thread rather than
                // extending it.
                remarks = new ArrayList<>();

                String json = JSON_STRING;

                JSONObject responseJson = new JSONObject(json);
                JSONObject dataJson = responseJson.getJSONObject("data");

                title = dataJson.optString("title");
                description = dataJson.optString("description");

                JSONArray remarksJson = dataJson.getJSONArray("homeworkRemarks");
                JSONArray homeworkFilesObject = dataJson.getJSONArray("homeworkFiles");

                for (int i = 0; i < remarksJson.length(); i++) {
                    HomeworkRemark remark = new HomeworkRemark();
                    JSONObject obj = remarksJson.getJSONObject(i);

                    int id = obj.optInt("submission_id");
                    remark.homeworkId = obj.optInt("homework_id");
                    remark.status = obj.optInt("status");
                    remark.submissionId = obj.optInt("submission_id");
                    remark.userType = obj.optInt("user_type");
                    int type = obj.optInt("user_type");

                    JSONArray filesObject = obj.getJSONArray("homeworkFile");

                    // user_type 0 is a teacher entry and keeps the last file's filepath and the
                    // remark text. user_type 1 is a student entry, filled in only when its status
                    // is 1; other entries are still added with just their ids and status.
                    if (type == 0) {

                        if (filesObject.length() > 0) {
                            for (int j = 0; j < filesObject.length(); j++) {
                                JSONObject fileObj = filesObject.getJSONObject(j);
                                remark.teacherFilePath = fileObj.optString("filepath");
                            }
                        }

                        remark.teacherRemarks = obj.optString("remarks");

                    } else if (type == 1) {

                        if (obj.optInt("status") == 1) {
                            if (filesObject.length() > 0) {
                                // With several files, the last one's path, remark_id and id
                                // overwrite the earlier ones.
                                for (int j = 0; j < filesObject.length(); j++) {
                                    JSONObject fObj = filesObject.getJSONObject(j);
                                    String fpath = fObj.optString("filepath");
                                    remark.studentFilePath = fObj.optString("filepath");
                                    remark.remarkId = fObj.optInt("remark_id");
                                    remark.homeworkFileId = fObj.optInt("id");
                                }
                            }

                            remark.studentRemarks = obj.optString("remarks");
                        }
                    }
                    remarks.add(remark);
                }

                if(homeworkFilesObject != null) {
                    for (int j = 0; j < homeworkFilesObject.length(); j++) {
                        JSONObject initialFileObj = homeworkFilesObject.getJSONObject(j);
                        attachmentPath = initialFileObj.optString("filepath");
                    }
                }

                int remarksSize = remarks.size();

                // A new adapter is built on every load and receives the WebView, image, video and
                // PDF views owned by this layout, along with the title, description and attachment
                // path.
                adapter = new HomeworkAdapter(this, this.teacherId, remarks, webView, webViewLayout, closeText, title, description, attachmentPath,
                        previewImage,videoView,pdfView);
                remarksList.setAdapter(this.adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (FLAG == 0x6B || FLAG == 0x71) {
            // Flags 0x6B and 0x71 reset the reply form: no pending attachment, placeholder status,
            // empty text, plain attachment icon and hidden file row.
            pendingAttachment = "";
            statusSpinner.setSelection(0);
            remarksText.setText("");
            chooseFileButton.setImageResource(R.drawable.attachment);
            attachFileLayout.setVisibility(View.GONE);
            // Calling onResume directly starts a new flag 105 load; the rows shown now are
            // replaced when that response arrives.
            onResume();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                // Scrolls the current adapter to its last row, for example position 4 of 5.
                remarksList.scrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

    @Override
    public final void hideProgress() {

    }

    @Override
    public final void onDownloadStarted() {

    }

    @Override
    public final void onDownloadCompleted() {
        // After a download finishes, a flag 0x74 request is sent for this homework with teacher id
        // 0 and a final argument of 1.
        HomeWorkLoadTask task = new HomeWorkLoadTask(this.homeworkId,0x74, 0, this, 0, 1);
        task.execute(new JSONObject[0]);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);

        // Only a successful result for request code 1 is handled; other codes fall through.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                Uri uri = null;
                File pdfFile = null;
                ProgressDialog progressDialog = null;
                MultipartBody.Part file = null;
                HTTPRequestCommunicator requestCommunicator = null;

                uri = resultData.getData();
                // The display name goes into fileNameText and the resolved path is used to open
                // the file; File.length returns 0 for a path that does not exist, so such a path
                // passes the size check.
                String type = FilePathUtils.getFileName(this, uri);
                String path = FilePathUtils.getPath(this, uri);
                pdfFile = new File(path);
                // 5242880 bytes is 5 × 1024 × 1024, the 5 MB named in the toast; larger files are
                // rejected before any UI changes.
                if (pdfFile.length() > 5242880) {
                    ToastUtil.showToast(this, "File size is too large (Max file size is 5 MB)", Toast.LENGTH_LONG);
                } else {
                    attachFileLayout.setVisibility(View.VISIBLE);
                    cancelUploadButton.setVisibility(View.VISIBLE);

                    fileNameText.setText(type);
                    chooseFileButton.setImageResource(R.drawable.attachment_selected);

                    // The dialog cannot be cancelled and is passed to UploadCallback with the
                    // activity; this method does not dismiss it.
                    progressDialog = new ProgressDialog(ViewHWDetailsStudentActivity.this);
                    progressDialog.setMessage("Please wait uploading");
                    progressDialog.setCancelable(false);

                    progressDialog.show();
                    try {
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), pdfFile);
                        // The file is sent as a multipart part named files under its own file
                        // name; enqueue returns at once, and UploadCallback receives the outcome.
                        file = MultipartBody.Part.createFormData("files", pdfFile.getName(), requestFile);
                        requestCommunicator = HTTPRequestGenerator.getInstance().build();
                        requestCommunicator.uploadFile(file)
                                .enqueue(new UploadCallback(ViewHWDetailsStudentActivity.this,progressDialog, this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back first steps through the WebView's page history and leaves the activity only when
        // there is none.
        if (webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }
}
