/*
 * Teacher screen for one homework. onCreate wires the status spinner, the remarks list and the
 * attachment controls, then starts a loopback HTTP server and loads its certificates. onResume
 * either starts a mode 116 load right away or, when the MathJax script is missing, first shows a
 * progress dialog and extracts the script with ContentExtractTask. onSelected parses a 116
 * response into HomeworkRemark objects and builds a new adapter; a 108 or 114 response clears the
 * input form and reloads. A file picked under request code 1 is uploaded as multipart if it is at
 * most 5 MB, and onDestroy stops the server.
 */
package com.bradenor.dalbetro.myschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.AsyncTask;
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

import app.listeners.ActionClickListener5;
import app.listeners.AudioButtonClickListener;
import app.listeners.SwitchClickListener;
import app.listeners.ViewClickListener;

import app.homework.FilePathUtils;
import app.homework.HomeworkRemark;
import app.homework.HomeworkRemarksAdapter;
import app.homework.HomeWorkLoadTask;
import app.homework.LocalHttpServer;
import app.homework.ResultListener;
import app.homework.UploadCallback;

import app.background.ContentExtractTask;
import app.util2.MediaHelper;

import base.BaseActivity;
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

/**
 * Teacher view of one homework. It fetches details and remarks with HomeWorkLoadTask and receives the
 * response in onSelected. A local HTTP server runs for the lifetime of the activity.
 */
public class ViewHWDetailsTeacherActivity extends BaseActivity implements ResultListener, DownloadListener {

	public Spinner statusSpinner;
	public ImageView chooseFileButton, previewImage, cancelUploadView;
	public EditText remarksText;
	public RecyclerView remarksList;
	public RelativeLayout webViewLayout, bottomLayout;
	public WebView webView;
	public TextView closeButton, fileNameView;
	public String title, description;
	public ArrayList<HomeworkRemark> remarks;
	public HomeworkRemarksAdapter remarksAdapter;
	/**
	 * Path of the last entry in the response's homeworkFiles array, handed to the remarks adapter.
	 * It stays empty until a 116 response is parsed.
	 */
	public String filePath = "";
	public CardView submitButton;
	public LinearLayout attachFileLayout;
	public ProgressDialog progressDialog;
	public VideoView videoView;
	public PDFView pdfView;
	public HashMap<String, String> requestParams = new HashMap<String, String>();
	/**
	 * homeworkId, studentId and expiry come from the launch Intent extras. submissionId is
	 * overwritten by every parsed remark, so it ends up holding the last remark's value.
	 */
	public int homeworkId, studentId, submissionId, expiry;
	/**
	 * Cleared to empty whenever a 108 or 114 response arrives.
	 */
	public String pendingRemarks = "";
	public LocalHttpServer localServer;
	/**
	 * First port the server tries. It is incremented on each "Address already in use" failure, so
	 * after a successful start it holds the port actually bound.
	 */
	public int port = 8081;
	/**
	 * Loopback address, so the server accepts connections only from this device.
	 */
	public String host = "127.0.0.1";

	/**
	 * Spinner index of the "Select status" placeholder, restored after a 108 or 114 response.
	 */
	public final static int DEFAULT_INDEX = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_home_work_student);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Extras are read only when a bundle is present. Without one, homeworkId, studentId and
		// expiry stay 0, and expiry 0 hides the input area below.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			homeworkId = bundle.getInt("homeworkId");
			studentId = bundle.getInt("studentId");
			int schoolId = bundle.getInt("schoolId");
			String section = bundle.getString("section");
			int sectionId = bundle.getInt("sectionId");
			expiry = bundle.getInt("expiry");
		}

		Prefs.getInstance(this);
		statusSpinner = (Spinner) findViewById(R.id.status);
		remarksText = (EditText) findViewById(R.id.remarksText);

		remarksList = (RecyclerView) findViewById(R.id.reyclerview_remarks_list);

		webViewLayout = (RelativeLayout) findViewById(R.id.webViewLay);
		closeButton = (TextView) findViewById(R.id.close);
		webView = (WebView) findViewById(R.id.webView);

		fileNameView = (TextView) findViewById(R.id.file_name);

		previewImage = (ImageView) findViewById(R.id.previewImage);
		attachFileLayout = (LinearLayout) findViewById(R.id.attachFileLay);
		videoView = (VideoView) findViewById(R.id.videoView);
		bottomLayout = (RelativeLayout) findViewById(R.id.bottomLay);
		pdfView = (PDFView) findViewById(R.id.pdfView);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		remarksList.setNestedScrollingEnabled(true);
		remarksList.setLayoutManager(linearLayoutManager);

		// Index 0 is a prompt rather than a status, which is why DEFAULT_INDEX points at it.
		String[] statusList = new String[3];
		statusList[0] = "Select status";
		statusList[1] = "Send to Student";
		statusList[2] = "Save as draft";

		ArrayAdapter<String> statusAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, statusList);
		statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		statusSpinner.setAdapter(statusAdapter);
		statusSpinner.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// hide the keyboard before the spinner opens
				View view = ViewHWDetailsTeacherActivity.this.getCurrentFocus();
				if (view != null) {
					InputMethodManager imm = (InputMethodManager) ViewHWDetailsTeacherActivity.this
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
				// Returning false leaves the touch unconsumed, so the spinner still opens normally
				// after the keyboard is hidden.
				return false;
			}
		});

		submitButton = (CardView) findViewById(R.id.submitHomeWork);
		// expiry 0 hides the inputs but keeps their space (INVISIBLE) and shows the expiry
		// message. 1 shows the inputs. Any other value leaves the layout as inflated.
		if (expiry == 0) {
			bottomLayout.setVisibility(View.INVISIBLE);
			findViewById(R.id.expiryMessage).setVisibility(View.VISIBLE);
		} else if (expiry == 1) {
			bottomLayout.setVisibility(View.VISIBLE);
			findViewById(R.id.expiryMessage).setVisibility(View.GONE);
		}

		submitButton.setOnClickListener(new SwitchClickListener(this, 8));

		closeButton.setOnClickListener(new AudioButtonClickListener(this, 7));
		chooseFileButton = (ImageView) findViewById(R.id.chooseFile);
		chooseFileButton.setOnClickListener(new ActionClickListener5(10, this));
		cancelUploadView = (ImageView) findViewById(R.id.cancelUpload);
		cancelUploadView.setOnClickListener(new ViewClickListener(6, this));

		// Started last, once all views are bound. Failures are caught inside startLocalServer, so
		// onCreate always completes.
		startLocalServer();
	}

	@Override
	public final void onDestroy()
	{
		try {
			// If startLocalServer never assigned localServer, this call throws; the exception is
			// caught and printed so super.onDestroy still runs.
			localServer.stop();
		}catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	/**
	 * Creates and starts the server at host:port, and loads certificates only after a successful
	 * start. If an exception's text contains "Address already in use", it increments port and
	 * calls itself again; for example, 8081 busy leads to a try on 8082. This repeats for as long
	 * as that message recurs. Any other error is printed and leaves the server unstarted.
	 */
	public final void startLocalServer() {
		try
		{
			int[] mathMLWeb = LocalHttpServer.resourceIds;
			localServer = new LocalHttpServer(ViewHWDetailsTeacherActivity.this, port, host);
			localServer.start();
			loadCertificates();
		}catch (Exception e)
		{
			// try the next port while the current one is taken
			if(e.toString().contains("Address already in use"))
			{
				port++;
				startLocalServer();
			}
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds LocalHttpServer's static sslCertificates list from raw resources. Clearing it first
	 * keeps repeated calls from piling up duplicates.
	 */
	public final void loadCertificates()
	{
		try {
			LocalHttpServer.sslCertificates.clear();

			CertificateFactory cf = CertificateFactory.getInstance("X.509");

			// certificates from the raw resources; only the first one is read
			int[] resourceIds = LocalHttpServer.resourceIds;
			for (int i = 0; i < 1; i++) {

				// resourceIds must hold at least one entry; an empty array throws here, outside
				// the CertificateException handlers.
				int resourceId = resourceIds[i];
				InputStream inputStream = getResources().openRawResource(resourceId);
				BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
				try {
					Certificate certificate = cf.generateCertificate(bufferedInputStream);

					// A certificate that is not X.509 is skipped by continue, and the finally
					// block still closes both streams.
					if (!(certificate instanceof X509Certificate))
						continue;

					X509Certificate x509Certificate = ((X509Certificate) certificate);

					SslCertificate sslCertificate = new SslCertificate(x509Certificate);
					LocalHttpServer.sslCertificates.add(sslCertificate);

				} catch (CertificateException e) {
					// not a readable certificate; skip it
				} finally {
					try {
						bufferedInputStream.close();
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (CertificateException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();

		// Whether MathJax.js exists under files/msdata/CBSE decides the path. If present, the
		// homework is loaded at once. If missing, a non-cancelable dialog is shown, the jaxMath
		// asset folder is copied, and MathJax.7z from the Prefs database path is extracted into
		// msdata/CBSE. onResume runs on every resume and after each 108 or 114 response, so the
		// homework is fetched again each time.
		File file = new File(getFilesDir().toString() + "/msdata/CBSE/MathJax/MathJax.js");
		if(file.exists()){
			// 116 is the mode onSelected matches to parse the homework; reloadHomework issues the
			// same call.
			HomeWorkLoadTask homeworkTask = new HomeWorkLoadTask(homeworkId, 116, studentId, this,0,1);
			homeworkTask.execute();
		}else{
			try {
				progressDialog = new ProgressDialog(ViewHWDetailsTeacherActivity.this);
				progressDialog.setMessage("Preparing homework. . .");
				progressDialog.setCancelable(false);
				progressDialog.show();

				MediaHelper.copyAssetFolder("jaxMath");

				Prefs prefs = Prefs.getInstance(this);
				String saveExtractPath = prefs.getDatabasePath() + "/MathJax.7z";

				String path = new StringBuilder(this.getFilesDir().toString())
						.append("/msdata/CBSE").toString();


				ContentExtractTask contentExtractTask = new ContentExtractTask(this, path, saveExtractPath,this);
				// Uses THREAD_POOL_EXECUTOR so the extraction is not queued behind other
				// AsyncTasks on the default serial executor.
				contentExtractTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onSelected(int mode, int position, String response) {

		if (mode == 116) {
			try {
				// A fresh list per 116 response replaces the old one, so repeated loads never
				// duplicate remarks.
				remarks = new ArrayList<HomeworkRemark>();

				JSONObject responseObj = new JSONObject(response);
				JSONObject homeworkContent = responseObj.getJSONObject("data");
				title = homeworkContent.optString("title");
				description = homeworkContent.optString("description");
				// getJSONArray throws when either key is missing. That sends the parse to the
				// catch below, and the list keeps its previous adapter.
				JSONArray homeworkRemarks = homeworkContent.getJSONArray("homeworkRemarks");
				JSONArray homeworkFiles = homeworkContent.getJSONArray("homeworkFiles");

				for (int i = 0; i < homeworkRemarks.length(); i++) {
					HomeworkRemark remark = new HomeworkRemark();
					JSONObject remarkContent = homeworkRemarks.getJSONObject(i);
					// Assigned on every iteration. For example, remarks with submission ids 5 and
					// 9 leave 9, and that value goes to the adapter.
					submissionId = remarkContent.optInt("submission_id");
					remark.homeworkId = remarkContent.optInt("homework_id");
					remark.status = remarkContent.optInt("status");
					remark.remarkId = remarkContent.optInt("id");
					remark.userType = remarkContent.optInt("user_type");

					JSONArray homeworkFileList = remarkContent.getJSONArray("homeworkFile");
					// Student remarks (user_type 0) get their text and file only when status is 1,
					// while teacher remarks (user_type 1) get them whatever the status. Every
					// remark, of any type, is still added to the list with its common fields set.
					if(remark.userType==0 && remarkContent.optInt("status")==1){
						if(homeworkFileList.length()>0){
							// Each file overwrites the previous one, so only the last filepath in
							// homeworkFile is kept.
							for (int a = 0; a < homeworkFileList.length(); a++) {
								JSONObject filelist = homeworkFileList.getJSONObject(a);
								String content = filelist.optString("filepath");
								remark.studentFilePath= filelist.optString("filepath");
							}
						}
						remark.studentRemarks = remarkContent.optString("remarks");
					}else if(remark.userType==1){
						if(homeworkFileList.length()>0){
							// teacherFilePath and homeworkFileId both end up from the last entry
							// in homeworkFile.
							for (int a = 0; a < homeworkFileList.length(); a++) {
								JSONObject filelist = homeworkFileList.getJSONObject(a);
								String content = filelist.optString("filepath");
								remark.teacherFilePath = filelist.optString("filepath");
								String type = filelist.optString("filepath");
								remark.homeworkFileId = filelist.optInt("id");
							}
						}
						remark.teacherRemarks = remarkContent.optString("remarks");
					}
					remarks.add(remark);
				}

				if(homeworkFiles != null) {
					for (int i = 0; i < homeworkFiles.length(); i++) {
						JSONObject filelist = homeworkFiles.getJSONObject(i);
						// Only the last file's path is kept. With an empty array, filePath keeps
						// its previous value.
						filePath = filelist.optString("filepath");
					}
				}
				remarks.size();
				// A new adapter is built on every 116 response, from the current field values:
				// title, description, submissionId, filePath and the views.
				remarksAdapter = new HomeworkRemarksAdapter(ViewHWDetailsTeacherActivity.this,studentId, submissionId, remarks,
						previewImage, webView, webViewLayout, closeButton, title, description, filePath, videoView, pdfView);
				remarksList.setAdapter(remarksAdapter);
				remarksList.scrollToPosition(remarksAdapter.getItemCount());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if(mode == 108 || mode == 114){
			// 108 and 114 both reset the input form: pending remarks, the spinner placeholder, the
			// remarks text, and the attachment icon and layout.
			pendingRemarks = "";
			statusSpinner.setSelection(DEFAULT_INDEX);
			remarksText.setText("");
			chooseFileButton.setImageResource(R.drawable.attachment);
			attachFileLayout.setVisibility(View.GONE);
			// Calling onResume directly repeats the MathJax check and starts a new 116 load, whose
			// result later replaces remarksAdapter. The notify and scroll below therefore act on
			// the current adapter, which must already exist from an earlier 116 response.
			onResume();
			remarksAdapter.notifyDataSetChanged();
			remarksList.scrollToPosition(remarksAdapter.getItemCount()-1);
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Request code 1 is the file picker result. data is expected to carry the chosen Uri
			// whenever resultCode is RESULT_OK.
			if (requestCode == 1) {
				Uri uri = data.getData();
				String filName = FilePathUtils.getFileName(this, uri);
				// This local shadows the filePath field, which keeps the homework's own file path.
				String filePath = FilePathUtils.getPath(this, uri);
				File file = new File(filePath);
				// The limit is 5*1024*1024 = 5,242,880 bytes. A file of exactly that size is
				// accepted; one byte more shows a toast and nothing is uploaded.
				if(file.length() > 5*1024*1024) {
					ToastUtil.showToast(this, "File size is too large" +
							" (Max file size is 5 MB)", Toast.LENGTH_LONG);
				}else{
					fileNameView.setText(filName);
					attachFileLayout.setVisibility(View.VISIBLE);
					cancelUploadView.setVisibility(View.VISIBLE);
					chooseFileButton.setImageResource(R.drawable.attachment_selected);
					// A local dialog, separate from the progressDialog field. It is handed to
					// UploadCallback together with this activity.
					final ProgressDialog progressDialog = new ProgressDialog(this);
					progressDialog.setMessage("Please wait uploading");
					progressDialog.setCancelable(false);
					progressDialog.show();

					try {
						// The whole file is sent as one multipart part named "files", under its
						// on-disk name.
						RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
						MultipartBody.Part body = MultipartBody.Part.createFormData("files", file.getName(), requestBody);

						HTTPRequestCommunicator api = HTTPRequestGenerator.getInstance().build();
						// enqueue returns at once, and Retrofit later delivers the response or
						// failure to UploadCallback.
						api.uploadFile(body).enqueue(new UploadCallback(this, progressDialog, ViewHWDetailsTeacherActivity.this));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	public final void onHomeworkSessionEnd() {

	}

	/**
	 * Starts the same 116 load as onResume but skips the MathJax check; the response is then
	 * parsed in onSelected.
	 */
	@Override
	public final void reloadHomework() {
		HomeWorkLoadTask homeworkTask = new HomeWorkLoadTask(homeworkId, 116, studentId, this,0,1);
		homeworkTask.execute();
	}

	@Override
	public final void hideProgress() {

	}

}
