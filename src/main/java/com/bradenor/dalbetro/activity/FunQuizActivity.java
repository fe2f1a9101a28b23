/*
 * Hosts a quiz web page in a single WebView, loaded from MSConstants.FUN_QUIZ_URL with JavaScript
 * and DOM storage on and caching off, and routes its navigation through FunQuizWebClient. Back
 * navigation and onDestroy run the same teardown; whichever runs first sets webView to null, so
 * the other finds nothing left to release.
 */
package com.bradenor.dalbetro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.util.MSConstants;

import base.BaseActivity;

public class FunQuizActivity extends BaseActivity {
    public WebView webView = null;

    @Override
    public final void onBackPressed() {
        // The activity is finished first and the WebView torn down after; both the back key and
        // the up arrow arrive here.
        super.onBackPressed();
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadUrl("about:blank"); // clear webview
            webView.onPause();
            webView.removeAllViews();
            webView.destroyDrawingCache();
            // pauseTimers acts on every WebView in the process, which is why onCreate calls
            // resumeTimers before loading.
            webView.pauseTimers();
            webView.destroy();
            webView = null;
            System.gc();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fun_quiz);
        Intent mIntent = getIntent();
        Bundle mBundle = mIntent.getExtras();

        if (null != mBundle) {
            boolean comingFromNotification = mBundle.containsKey("OPENED_FROM_NOTIFICATION");
            if (!comingFromNotification) {
                mBundle.getInt("SUBJECT_ID");
            }
        }

        webView = (WebView) findViewById(R.id.quizWebView);
        // A previous quiz screen's teardown paused the process-wide WebView timers; without
        // resuming them a reopened quiz could have its JavaScript timers stopped.
        webView.resumeTimers();

         String quizUrl = MSConstants.FUN_QUIZ_URL;

        // Enabling option for Javascript
        webView.getSettings().setJavaScriptEnabled(true);
        // Scripts may not open new windows on their own.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // A secure page may still show images and media over plain http, as a browser does, but
        // loads no script over it.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Disable HapticFeedback
        webView.setHapticFeedbackEnabled(false);

        // Local Storage options added
        webView.getSettings().setDomStorageEnabled(true);

        // Every load goes to the network and ignores any cached copy, so the quiz is fetched fresh
        // each time.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        webView.getSettings().setLoadWithOverviewMode(false);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        // This is for Zooming
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setAllowFileAccess(false);

        webView.loadUrl(quizUrl);

        // From here on each link the page follows is loaded back into this same WebView by
        // FunQuizWebClient.
        webView.setWebViewClient(new FunQuizWebClient());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadUrl("about:blank"); // clear view
            webView.onPause();
            webView.removeAllViews();
            webView.destroyDrawingCache();
            webView.pauseTimers();
            webView.destroy();
            webView = null;
            System.gc();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
