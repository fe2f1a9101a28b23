/*
 * Shows the new syllabus page for the chosen subject in a WebView with JavaScript on, and tears
 * the WebView down when the user leaves. onCreate picks the page from SUBJECT_ID, and
 * SyllabusWebViewClient keeps followed links inside the same view. Both onBackPressed and
 * onDestroy release the WebView, and each clears the field, so only the first of them performs the
 * release.
 */
package com.bradenor.dalbetro.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

import java.util.Objects;

public class NewSyllabusActivity extends AppCompatActivity {

	public WebView syllabusWebView = null;

	public int subjectId = 2;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This is an assignment, not a comparison: the shared cacheReady flag is set to the tablet
		// resource value, and landscape is forced only on tablets.
		if (MediaHelper.cacheReady = getResources().getBoolean(R.bool.isTablet)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		setContentView(R.layout.activity_new_syllabus);

		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("New Syllabus 2023-24");
		
		Bundle bundle = getIntent().getExtras();
		// Intents from a notification keep the default subject 2, as do intents with no extras.
		if (bundle != null && !bundle.containsKey("OPENED_FROM_NOTIFICATION")) {
			subjectId = bundle.getInt("SUBJECT_ID");
		}
		
		syllabusWebView = (WebView) findViewById(R.id.syllabusWebView);

		String syllabusSubPath = "";

		
		
		// Subject 1 loads the maths page; every other id loads the science page.
		if(subjectId == 1)
		{
			syllabusSubPath = "https://www.syllabus-site.example/internal/NewSyllabus/Math.html";
		}
		else
		{
			syllabusSubPath = "https://www.syllabus-site.example/internal/NewSyllabus/Science.html";
		}
		
		String url = syllabusSubPath;
		
		syllabusWebView.getSettings().setJavaScriptEnabled(true);
		syllabusWebView.loadUrl(url);
		
		// The client is set after loadUrl is called, and it keeps link navigation inside this
		// WebView.
		syllabusWebView.setWebViewClient(new SyllabusWebViewClient());
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Release the WebView and its resources
		if (syllabusWebView != null) {
			syllabusWebView.clearHistory();
			syllabusWebView.clearCache(true);
			

			// The blank page is loaded before destroy so the current page stops; destroy comes
			// last, and the view cannot be used after it.
			syllabusWebView.loadUrl("about:blank");

			syllabusWebView.onPause();
			syllabusWebView.removeAllViews();
			syllabusWebView.destroyDrawingCache();

			syllabusWebView.destroy();

			syllabusWebView = null;
			System.gc();
		}
	}



	@Override
	public void onBackPressed() {
		// super finishes the activity first; the release then happens here, and the later
		// onDestroy finds the field null.
		super.onBackPressed();
		// Release the WebView and its resources
		if (syllabusWebView != null) {
			syllabusWebView.clearHistory();
			syllabusWebView.clearCache(true);

			syllabusWebView.loadUrl("about:blank");

			syllabusWebView.onPause();
			syllabusWebView.removeAllViews();
			syllabusWebView.destroyDrawingCache();

			syllabusWebView.destroy();

			syllabusWebView = null;
			System.gc();
		}
	}
}
