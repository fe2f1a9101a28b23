/*
 * Opens the school quiz in a WebView for a logged-in user. onCreate takes the username, user id
 * and token from the intent, joins them into a query string that is URI-encoded and then
 * Base64-encoded, and loads ApiUrls.appLoginUrl with that text appended. Before loading, it shows
 * a progress dialog and sets up the WebView for JavaScript, DOM storage and no caching. Each step
 * sits in its own try block, so a failure is logged and the later steps still run.
 */
package com.bradenor.dalbetro.myschool;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import base.BaseActivity;

import app.homework.ApiUrls;
import app.homework.QuizLongClickListener;
import app.homework.QuizWebViewClient;

public class TeacherSchoolQuizActivity extends BaseActivity {
	public WebView webView;

	public ProgressDialog progressDialog;

	public String username = "";
	public String userId = "", token = "";
	public String encodedParams = "";

	public static final int DEFAULT_VALUE = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacherschoolquiz);

		try {
			webView = (WebView) findViewById(R.id.webview);
		} catch (Exception e) {
			e.printStackTrace();
		}


		try {
			// Missing extras come back as null, and the concatenation below then writes the text
			// null into the parameters.
			username = getIntent().getStringExtra("USERNAME");
			userId = getIntent().getStringExtra("USER_ID");
			token = getIntent().getStringExtra("TOKEN");

			// Login parameters are URI-encoded, then Base64-encoded and appended to the quiz URL
			String userParams = "username=" + username + "&user_id=" + userId
					+ "&token=" + token;
			// Uri.encode escapes the separators too, so username=a becomes username%3Da before
			// Base64 is applied; the result is plain ASCII, so getBytes gives the same bytes under
			// any default charset.
			String safeParams = Uri.encode(userParams);

			// NO_WRAP keeps the Base64 output on one line, so no newline ends up inside the URL.
			userParams = Base64.encodeToString(safeParams.getBytes(),
					Base64.NO_WRAP);

			encodedParams = userParams;
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			progressDialog = new ProgressDialog(this);
			progressDialog
					.setMessage("Please wait, we are fetching quiz details.");
			progressDialog.setCancelable(false);
			// Shown before the page load starts and not cancelable, so tapping outside or pressing
			// back does not dismiss it.
			progressDialog.show();
			webView.setOnLongClickListener(new QuizLongClickListener());
			webView.setLongClickable(false);
			webView.setHapticFeedbackEnabled(false);

			WebSettings settings = webView.getSettings();
			settings.setDomStorageEnabled(true);
			// LOAD_NO_CACHE makes the WebView fetch the quiz from the network each time instead of
			// reusing cached pages.
			settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			settings.setLoadsImagesAutomatically(true);
			settings.setPluginState(WebSettings.PluginState.ON);
			settings.setLoadWithOverviewMode(true);
			settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
			settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
			settings.setSupportZoom(true);
			settings.setBuiltInZoomControls(true);
			settings.setDisplayZoomControls(false);
			settings.setAllowFileAccess(true);
			settings.setJavaScriptEnabled(true);
			settings.setDefaultTextEncodingName("UTF-8");
			webView.setFocusable(true);
			webView.setFocusableInTouchMode(true);
			webView.setHorizontalScrollBarEnabled(true);
			webView.setWebChromeClient(new WebChromeClient());
			webView.setPadding(DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE,
					DEFAULT_VALUE);
			webView.requestFocus();
			settings.setDomStorageEnabled(true);

		} catch (Exception e) {
			e.printStackTrace();
		}

		String quizUrl = encodedParams;

		try {
			webView.loadUrl(ApiUrls.appLoginUrl + quizUrl);
			webView.setWebViewClient(new QuizWebViewClient(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
