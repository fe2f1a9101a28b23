/*
 * Shows one sample paper picked from a list cached in preferences, and lets the user download or
 * share it. A downloaded paper is read from a local PDF file; otherwise the paper is loaded online
 * through an embedded web viewer. onCreate parses the cached JSON into three parallel lists, picks
 * the entry at the intent's position, applies the free-paper limit and then chooses the local or
 * online path. The floating button's icon holds the state: with the download icon a tap calls
 * downloadPaper, and with the share icon a tap shares the local file. The download listener
 * switches the icon to share and deletes the file's previous version.
 */
package com.bradenor.dalbetro.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import app.analytics.AnalyticsManager;
import app.dialog.FeedbackDialog;
import app.dialog.LoadingDialog;
import app.download.model.DownloadConfig;
import app.download.model.DownloadItem;
import app.download.model.DownloadListener;
import helpers.StringUtil;
import app.helpers.ViewHelper;
import base.BaseActivity;
import app.util2.DialogUtils;
import app.util2.MediaHelper;

import compat.PieCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.joanzapata.pdfview.PDFView;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.downloadManager.ActiveDownload;
import com.bradenor.dalbetro.downloadManager.MSDownloadManager;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import compat.ResourceAccess;

public class PartnerContent extends BaseActivity implements View.OnClickListener {

	/**
	 * Used for online viewing, while pdfView shows local files; the code makes only one of them
	 * visible at a time.
	 */
	public WebView webView;

	public Toolbar toolbar;
	public Button settingsButton;
	public Button refreshButton;
	public FloatingActionButton downloadFab;

	public Prefs prefs;
	/**
	 * The same activity, kept so that the inner listener classes can reach its fields and use it
	 * as a Context.
	 */
	public PartnerContent context;

	public PDFView pdfView;
	/**
	 * Parallel lists that share one index; onCreate fills them only with entries whose subjectId
	 * matches the requested subject.
	 */
	public ArrayList<String> paperNames = new ArrayList<>();
	public ArrayList<String> paperUrls = new ArrayList<>();
	public ArrayList<Integer> subjectIds = new ArrayList<>();

	public RelativeLayout errorLayout;
	/**
	 * The last path segment of the paper URL; it names the local file and is the suffix of the
	 * preference key that stores the URL.
	 */
	public String paperFileName = "";
	public String paperTitle = "";
	public String paperName = "";

	public String tag = "PartnerContent";

	public LoadingDialog loadingDialog;
	public MSDownloadManager downloadManager;
	public String currentPaperName = "";

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Tablets are forced into landscape; on tablets pdfView also stays hidden until ZoomTimer
		// has zoomed it.
		if (getResources().getBoolean(R.bool.isTablet)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			PieCompat.apply();
		}

		setContentView(R.layout.activity_partner_content);

		try {
			toolbar = findViewById(R.id.toolbar);
			webView = findViewById(R.id.webView1);
			pdfView = findViewById(R.id.pdfView);
			downloadFab = findViewById(R.id.fab_downloadpaper);
			errorLayout = findViewById(R.id.rl_error);
			settingsButton = findViewById(R.id.btn_settings);
			refreshButton = findViewById(R.id.btn_refresh);

			downloadFab.setOnClickListener(this);
			settingsButton.setOnClickListener(this);
			refreshButton.setOnClickListener(this);

			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

			downloadFab.hide();
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			context = this;

			prefs = Prefs.getInstance(this);

			// Defaults used when an extra is missing: type 1, subject 1 and position 1.
			sampleType = getIntent().getIntExtra("SP_TYPE", 1);
			subjectId = getIntent().getIntExtra("SUBJECT_ID", 1);
			position = getIntent().getIntExtra("position", 1);

			paperName = getIntent().getStringExtra("PaperName");

			getSupportActionBar().setTitle(paperName);

			Context mContext = this.getApplicationContext();
			downloadManager = new MSDownloadManager(mContext);
			loadingDialog = new LoadingDialog(this, "Loading...");
			loadingDialog.setCancelable(false);

			Prefs.getInstance(this);
			// Parses the cached content. Type 1 reads the top-level "samplePapers" array. Any
			// other type reads the array kept in "NewSamplePapers" under the subject id as a
			// string key, so subject 12 is read from key "12".
			String finalData = Prefs.sharedPreferences.getString("SamplePaperContent", "");

			JSONObject jsonObject = new JSONObject(finalData);

			JSONArray jarray = null;

			if (sampleType == 1) {
				jarray = jsonObject.getJSONArray("samplePapers");
			} else {
				if (jsonObject.has("NewSamplePapers")) {
					JSONObject jsonObj =
							jsonObject.optJSONObject("NewSamplePapers");

					if (jsonObj.has(
							"" + subjectId)) {
						jarray = jsonObj.getJSONArray(
								"" + subjectId);
					}
				}
			}

			// If the array is missing or empty, the screen shows a message and closes; the return
			// keeps the code below from indexing empty lists.
			if (jarray != null && jarray.length() > 0) {
				for (int i = 0; i < jarray.length(); i++) {
					if (subjectId == jarray.getJSONObject(i)
							.getInt("subjectId")) {
						paperNames.add(jarray.getJSONObject(i).getString("name"));

						String mUrl = jarray.getJSONObject(i)
								.getString("url");
						paperUrls.add(mUrl);

						subjectIds.add(jarray.getJSONObject(i)
								.getInt("subjectId"));
					}
				}
			} else {
				Toast.makeText(PartnerContent.this,
						"Currently we are not able to server you at this time",
						Toast.LENGTH_LONG).show();
				finish();
				return;
			}

		} catch (Exception e) {
			e.printStackTrace();
			// A parse failure closes the screen only when no paper was collected; entries gathered
			// before the failure are still shown.
			if (paperNames.isEmpty()) {
				finish();
				return;
			}
		}

		int tag = position;

		errorLayout.setVisibility(View.GONE);

		Prefs.getInstance(context);

		// A value of -1 means no free-paper limit is stored.
		int freeSamplePaperCount = Prefs.sharedPreferences.getInt("trialEnabledSamplePprCount", -1);

		if (getResources().getBoolean(R.bool.isTablet)) {
			pdfView.setVisibility(View.GONE);
		}

		downloadFab.hide();

		int pos = tag;
		currentIndex = pos;
		currentPaperName = paperNames.get(pos);

		// The limit applies to users who are not logged in or whose subscription type is 1. With a
		// limit of 3, positions 0–2 open, while position 3 only shows an alert and loads nothing.
		if ((!MediaHelper.isUserLoggedIn() ||
				Prefs.getInstance(context).getCurrentSubscriptionType() == 1) &&
				(freeSamplePaperCount != -1 && pos >= freeSamplePaperCount)) {

			downloadFab.hide();
			DialogUtils.showAlert(context,
					getResources().getString(R.string.non_paid_users));
		} else {

			String cbseRoot = MediaHelper
					.getCbseRoot(getExternalFilesDir(null).toString());

			String url = paperUrls.get(pos);

			// Assigning paper file name
			try {

				String[] split = url.replace("https://", "").split("/");
				paperFileName = split[split.length - 1];
			} catch (Exception e) {
				e.printStackTrace();
			}

			String paperPath = cbseRoot + paperFileName;

			// check if the paper is already downloaded or not
			File file = new File(paperPath);

			// Whether the local file exists selects the path: a local PDF with the share icon, or
			// online viewing with the download icon.
			if (file.exists()) {
				// paper is downloaded
				// display the file from local storage

				downloadFab.setImageResource(R.drawable.img_share);
				// On phones the PDF view is shown at once; on tablets ZoomTimer reveals it after
				// zooming.
				if (!getResources().getBoolean(R.bool.isTablet)) {
					pdfView.setVisibility(View.VISIBLE);
				}
				webView.setVisibility(View.GONE);

				String pathForLocalFile = ViewHelper.newBuilder(cbseRoot)
						.append(paperFileName).toString();

				File pdfFile = new File(pathForLocalFile);

				try {
					PDFView.Configurator configurationData = pdfView.fromFile(pdfFile);

					configurationData.swipeVertical(true);

					configurationData.load();

					if (getResources().getBoolean(R.bool.isTablet)) {
						// The timer waits 500 ms before zooming, giving the load above time to
						// produce a page.
						new ZoomTimer().start();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				downloadFab.show();
			} else {
				// paper is not downloaded
				// display the file from online

				loadPaperView();

			}

		}

		AnalyticsManager analyticsManager = AnalyticsManager
				.getInstanceForContext(this);
		String subject = paperTitle, file_name = currentPaperName;
		// The event is sent only for a logged-in analytics user. It records the time in
		// milliseconds and as a formatted timestamp, the device id, the subject and the file name.
		if (analyticsManager.isLoggedIn()) {
			try {
				JSONObject obj = new JSONObject();
				obj.put("LongDate", System.currentTimeMillis());
				obj.put("Date", AnalyticsManager.currentTimestamp());
				obj.put("DeviceId", MediaHelper.getAndroidId(analyticsManager.context));
				obj.put("Subject", subject);
				obj.put("fileName", file_name);
				analyticsManager.logEvent("SamplePapers", obj);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		int SELECTED_COLOR = getResources().getColor(R.color.colorPrimaryDark);

		downloadFab.setBackgroundTintList(
                ColorStateList.valueOf(
                    SELECTED_COLOR));

	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Starts the online view of the paper at currentIndex. It returns true after showing the web
	 * view and the loading dialog. It returns false after showing the error layout when there is
	 * no connection. Either way it first resets the button to the download icon and refreshes
	 * listSubjectId, currentPaperName and paperTitle, which downloadPaper and the feedback dialog
	 * read later.
	 */
	public final boolean loadPaperView() {

		downloadFab.setImageResource(R.drawable.img_download);

		listSubjectId = subjectIds.get(currentIndex);
		currentPaperName = paperNames.get(currentIndex);
		paperTitle = paperNames.get(currentIndex);

		pdfView.setVisibility(View.GONE);

		if (MediaHelper.isConnected()) {

			errorLayout.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);

			String url = paperUrls.get(currentIndex);

			if (loadingDialog != null) {
				loadingDialog.show();
			}

			WebSettings webSettings = webView.getSettings();
			// JavaScript is needed for the viewer page and for the toolbar-removal scripts that
			// PageLoadClient injects.
			webSettings.setJavaScriptEnabled(true);
			webSettings.setDomStorageEnabled(true);
			webSettings.getAllowContentAccess();
			webSettings.getAllowUniversalAccessFromFileURLs();

			webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + url);
			// PageLoadClient dismisses the loading dialog shown above once a page finishes with a
			// title.
			webView.setWebViewClient(new PageLoadClient());

			downloadFab.show();

			return true;
		} else {
			errorLayout.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
			pdfView.setVisibility(View.GONE);
			downloadFab.hide();

			return false;
		}

	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.menu_partner_content, menu);
		MenuItem viewFeedback = menu.findItem(R.id.actionFeedback);
		viewFeedback.setVisible(true);

		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		} else if (item.getItemId() == R.id.actionFeedback) {
			MSConstants.feedbackFlag = false;
			new FeedbackDialog(this, currentPaperName, 0, 0,
					findViewById(R.id.layout_coordinator),
					subjectId, "Sample Paper", 1, "i");
			return true;

		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Injects a script that removes the first element with role "toolbar", both when a load starts
	 * and when it finishes. A page that finishes with an empty title is reloaded, and the loading
	 * dialog stays up until some load ends with a non-empty title.
	 */
	public final class PageLoadClient extends WebViewClient {

		@Override
		public final void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

			view.loadUrl("javascript:(function() { document.querySelector('[role=\"toolbar\"]').remove();})()");
		}

		@Override
		public final void onPageFinished(WebView view, final String url) {

			if (view.getTitle()
					.equals("")) {
				view
						.reload();
			} else {
				view.loadUrl("javascript:(function() { document.querySelector('[role=\"toolbar\"]').remove();})()");

				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}

			}

			super.onPageFinished(view, url);
		}
	}

	/**
	 * currentIndex indexes the parallel lists; listSubjectId becomes the download priority.
	 */
	public int currentIndex = 0;
	public int listSubjectId = 1;

	/**
	 * Shows a non-cancellable progress dialog and hands a DownloadItem for fileName to the
	 * download manager's queue. The item's listener moves the progress bar, toggles the button and
	 * closes the dialog when the download ends.
	 */
	public final void downloadPaper(String fileName, String title) {

		// Show paper downloading popup
		{
			final Dialog dialog = new Dialog(this);

			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_download_progress);
			dialog.setCancelable(false);
			dialog.show();

			TextView title_mb = dialog.findViewById(R.id.txtSubjectSamplePaper);
			TextView name_mb = dialog.findViewById(R.id.txtSamplePaperName);
			final TextView percentage_mb = dialog.findViewById(R.id.txtProgress);
			final ProgressBar progress_bar_mb = dialog.findViewById(R.id.progress_bar);

			title_mb.setText(title);
			name_mb.setText(fileName);
			progress_bar_mb.setProgress(0);

			String filePath = StringUtil.concat("", fileName);

			DownloadItem item = new DownloadItem(filePath);
			String fileUrl = "" + fileName;
			item.buildUri(fileUrl);

			item.config = new DownloadConfig();

			// The item's priority is the subject id of the current paper, set by loadPaperView.
			item.priority = listSubjectId;
			item.listener = new DownloadListener() {
				@Override
				public void onComplete() {
					String tag = context.tag;

					// The share icon makes the next tap on the button share the file instead of
					// downloading it again.
					downloadFab.setImageResource(R.drawable.img_share);
					downloadFab.setClickable(true);

					downloadFab.show();
					dialog.dismiss();

					Toast.makeText(context, "Sample paper downloaded successfully",
							Toast.LENGTH_LONG).show();

					// Delete the previous version of this paper, if it is stored
					try {
						String newFileName = "";

						// Derives the previous version's name. For "maths_paper_v3.pdf" the parts
						// are "maths", "paper" and "v3.pdf". substring(1) gives "3.pdf", and
						// dropping four characters leaves "3", so v becomes 2. The name is rebuilt
						// as "maths_paper_v2.pdf", which is deleted if present. From "_v1", v
						// becomes 0, the last part is dropped and "maths_paper.pdf" is targeted.
						// Names whose last part has no "v" are left alone.
						String[] split = fileName.split("_");

						String version = split[split.length - 1];

						if (version.toLowerCase()
								.contains("v")) {
							version = split[split.length - 1].substring(1);

							version = version.substring(0, version.length() - 4);
							int v = Integer.parseInt(version);
							v--;

							for (int i = 0; i < split.length; i++) {
								if (i == 0) {
									newFileName = split[i];
								} else if (i != split.length - 1) {
									newFileName = newFileName + "_" + split[i];
								} else if (v > 0) {
									newFileName = newFileName + "_" + split[split.length - 1].charAt(0) + v;
								}
							}

							newFileName = newFileName + ".pdf";
							String cbseRoot = MediaHelper
									.getCbseRoot(context.getExternalFilesDir(null).toString());

							File oldFile = new File(cbseRoot, newFileName);

							if (oldFile.exists()) {
								oldFile.delete();
							}

						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onProgress(int progress) {
					String tag = context.tag;

					progress_bar_mb.setProgress(progress);
					percentage_mb.setText(progress + "%");

					// The button is kept clickable while progress updates arrive.
					downloadFab.setClickable(true);
				}

				@Override
				public void onError(String message, int error) {
					String tag = context.tag;

					// On failure the download icon is restored, so the next tap starts the
					// download again.
					downloadFab.setImageResource(R.drawable.img_download);
					downloadFab.show();
					downloadFab.setClickable(true);
					dialog.dismiss();

					Toast.makeText(context, "Download failed, please retry", Toast.LENGTH_LONG)
							.show();
				}
			};

			try {
				ActiveDownload downloadQueue = downloadManager.downloadQueue;
				item.queue = downloadQueue;
				// The item is registered in two steps: first into currentRequests while holding
				// that list's lock, then into pendingRequests. If either step throws, only the
				// dialog is dismissed.
				synchronized (downloadQueue.currentRequests) {
					downloadQueue.currentRequests.add(item);
				}
				downloadQueue.pendingRequests.add(item);
			} catch (Exception e) {
				e.printStackTrace();

				dialog.dismiss();
			}

		}
	}

	/**
	 * subjectId filters the cached papers and is also passed to the feedback dialog; position
	 * indexes the filtered lists.
	 */
	public int subjectId = 1;
	public int position = 0;
	public int sampleType = 1;

	@Override
	public void onClick(View view) {
		// The settings button opens Wi-Fi settings; the refresh button retries loadPaperView and
		// shows a toast when the device is still offline.
		if (view.getId() == R.id.btn_settings) {
			try {
				startActivity(new Intent(
						android.provider.Settings.ACTION_WIFI_SETTINGS));

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (view.getId() == R.id.btn_refresh) {
			try {
				if (!loadPaperView()) {
					Toast.makeText(this, "No Internet Connectivity", Toast.LENGTH_SHORT)
							.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (view.getId() == R.id.fab_downloadpaper) {
			try {

				// The icon is compared by constant state. Any icon other than share starts a
				// download, after the paper URL is stored in preferences under "samplePaperURL"
				// plus the file name.
				if (downloadFab.getDrawable()
						.getConstantState() != getResources().getDrawable(R.drawable.img_share)
						.getConstantState()) {
					if (!downloadFab.getDrawable()
							.getConstantState().equals(ResourceAccess.drawable(
							downloadFab.getContext(),
							R.drawable.img_share).getConstantState())) {
						Prefs.sharedPreferences.edit().putString("samplePaperURL" + paperFileName,
								paperUrls.get(currentIndex)).apply();

						String url = paperUrls.get(currentIndex);

						// The button stays hidden and unclickable until the download listener
						// shows it again.
						downloadFab.hide();
						downloadFab.setClickable(false);

						downloadPaper(paperFileName, paperTitle);
						return;
					}
				}

				String cbseRoot = MediaHelper
						.getCbseRoot(getExternalFilesDir(null).toString());

				// The file name is derived from the URL again, so the share uses the name of the
				// current paper.
				String url = paperUrls.get(currentIndex);
				String file = "";
				try {
					String[] split = url.replace("https://", "").split("/");
					file = split[split.length - 1];
				} catch (Exception e) {
					e.printStackTrace();
				}
				paperFileName = file;

				// checking if file has been downloaded or not
				File existingFile = new File(ViewHelper.newBuilder(cbseRoot)
						.append(paperFileName)
						.toString());

				if (existingFile.exists()) {
					// The file is shared as a content URI from the FileProvider whose authority is
					// the package name followed by ".provider", not as a raw file path.
					Uri fileUri = FileProvider.getUriForFile(this, getApplicationContext()
							.getPackageName() + ".provider", existingFile);
					MediaHelper.shareFile(this, fileUri);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * A one-shot 500 ms countdown with 50 ms ticks that do nothing. onFinish zooms the PDF and
	 * only then makes pdfView visible on tablets, so the unzoomed first view is not shown.
	 */
	public final class ZoomTimer extends CountDownTimer {
		public ZoomTimer() {
			super(500, 50);
		}

		@Override
		public final void onFinish() {
			try {
				PDFView pdfView2 = pdfView;

				// zoom in around a fixed point, then move to a fixed offset
				PointF point = new PointF(522.3497F, 277.5997F);
				float zoom = pdfView2.getZoom();
				// The zoom is multiplied by a fixed factor. Scaling the offsets by that ratio and
				// adding p − p·s for each axis keeps the focus point in place: with s = 1.5, x =
				// 100 and an offset of 0, the new x offset is 100 − 150 + 0 = −50.
				float newZoom = 1.5694433F * zoom;
				float scaleDiff = newZoom / zoom;
				pdfView2.zoomTo(newZoom);
				float newXOffset = pdfView2.getCurrentXOffset() * scaleDiff;
				float newYOffset = pdfView2.getCurrentYOffset() * scaleDiff;

				pdfView2.moveTo(point.x - point.x * scaleDiff + newXOffset,
						point.y - scaleDiff * point.y + newYOffset);

				// This final move replaces the offset computed above with a fixed position.
				pdfView.moveTo(231.85437F, -0.0F);

				if (getResources().getBoolean(R.bool.isTablet)) {
					pdfView.setVisibility(View.VISIBLE);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public final void onTick(long timeRemaining) {

		}
	}

}
