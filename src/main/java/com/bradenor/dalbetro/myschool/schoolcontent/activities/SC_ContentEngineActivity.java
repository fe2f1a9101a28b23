package com.bradenor.dalbetro.myschool.schoolcontent.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import base.BaseActivity;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.downloadManager.MSDownloadManager;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import content.DefaultWebViewClient;
import content.PdfWebViewClient;
import content.RunnableTask;

import java.net.URLEncoder;

public class SC_ContentEngineActivity extends BaseActivity {

    /**
     * The default type matches no case in onCreate, so an activity started without a CONTENT_TYPE
     * extra shows neither view.
     */
    public static final int CONTENT_TYPE_NONE = 0;

    public String contentPath = "";

    public WebView webView;

    public YouTubePlayerView playerView;

    public int     contentType   = CONTENT_TYPE_NONE;
    public boolean contentLoaded = false;

    public ProgressDialog progressDialog;

    /*-----------------------------------------------------------------------*/

    /**
     * Method to initialize back button for navigating the content experience using WebView
     */
    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event) {

        // Check if the key event was the Back button and if there's history
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {

            // check if the webView can go back
            if (webView.canGoBack()) {

                // Navigate to the previous link if webView can go back
                webView.goBack();

            } else {

                // Go out of the activity
                finish();
            }

            // Return true if Back button was clicked
            return true;
        }

        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

    /*-----------------------------------------------------------------------*/

    /**
     * Configure the webView for external content presentation after initializing
     */
    public final void configureWebView() {

        // All settings share one try, so an exception from any call skips every setting after it,
        // including the chrome client and the focus request.
        try {

            // Enable images for the WebView
            webView.getSettings().setLoadsImagesAutomatically(true);

            // Enable external plugins for the WebView
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);

            // Enable auto scaling for the WebView
            webView.getSettings().setUseWideViewPort(true);

            // Enable overview view for the WebView
            webView.getSettings().setLoadWithOverviewMode(true);

            // Set layout algorithm as normal
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

            // Set rendering priority as high
            webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

            // Set cache mode as default
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

            // Enable zoom support for the WebView
            webView.getSettings().setSupportZoom(true);

            // Enable zoom controls for the WebView
            webView.getSettings().setBuiltInZoomControls(true);

            // Enable control display for the WebView
            webView.getSettings().setDisplayZoomControls(true);

            // Disable file access in the WebView, content is only loaded over http(s)
            webView.getSettings().setAllowFileAccess(false);

            // Set encoding for the WebView
            webView.getSettings().setDefaultTextEncodingName("UTF-8");

            // Enable scripts for the WebView
            webView.getSettings().setJavaScriptEnabled(true);

            // Enable DOM storage for the WebView
            webView.getSettings().setDomStorageEnabled(true);

            // Check if the WebView allow's content access
            webView.getSettings().getAllowContentAccess();

            // Check if the WebView allow's Universal access
            webView.getSettings().getAllowUniversalAccessFromFileURLs();

            // Set focusable as false for the WebView
            webView.setFocusable(false);

            // Set focus in touch mode as false for the WebView
            webView.setFocusableInTouchMode(false);

            // Set horizontal scroll bar as false in the WebView
            webView.setHorizontalScrollBarEnabled(false);

            // Set Web Chrome Client for the WebView
            webView.setWebChromeClient(new WebChromeClient());

            // Request focus on the WebView
            webView.requestFocus();

        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /*-----------------------------------------------------------------------*/

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sc_contentengine);

        // This runs after setContentView, so the ids are looked up in activity_sc_contentengine.
        // If a lookup fails, the field stays null and later calls on it throw inside their own try
        // blocks.
        try {

            // Initialize the webView for the activity
            webView = (WebView) findViewById(R.id.wv_content);

            // Initialize the player view for the activity
            playerView = (YouTubePlayerView) findViewById(R.id.ytpv_content);

        } catch (final Exception e) {
            e.printStackTrace();
        }/*--- End of Try-Catch ---*/

        // Without extras, contentType stays CONTENT_TYPE_NONE and contentPath stays empty, so
        // nothing is shown.
        try {

            // Get the extras associated with the activity
            final Bundle extras = getIntent().getExtras();

            // Check if there are any extras
            if (extras != null) {

                // Get the content type from the bundle
                contentType = extras.getInt("CONTENT_TYPE");

                // Get the content path from the bundle
                contentPath = extras.getString("CONTENT_PATH");

            }/*--- End of If -- Check if there are any extras   ---*/

            // Initialize the progress dialog for the activity
            progressDialog = new ProgressDialog(SC_ContentEngineActivity.this);

            // Initialize the download manager for the activity
            new MSDownloadManager(getApplicationContext());

        } catch (final Exception e) {
            e.printStackTrace();
        }/*--- End of Try-Catch ---*/

        // If the intent carried no CONTENT_PATH string, contentPath is null here and startsWith
        // throws. The catch below then skips the rest, and both views keep their layout
        // visibility.
        try {

            // Build the complete URL for the content
            final String tempContentURL;
            // A path without an http or https scheme is treated as relative to the content
            // storage. For example, "lesson1/index.html" becomes the storage prefix followed by
            // "lesson1/index.html".
            if (!contentPath.startsWith("https://") && !contentPath.startsWith("http://")) {
                if (contentPath.startsWith("https://www.youtube.com")) {
                    tempContentURL = contentPath;
                } else {
                    // Relative paths point to the content storage
                    tempContentURL = "https://storage.googleapis.com/example-bucket/school-content/" + contentPath;
                }
            } else if (!contentPath.endsWith(".pdf")) {
                tempContentURL = contentPath;
            } else {
                // Remote PDFs are shown through the Google Docs viewer
                tempContentURL = "http://docs.google.com/gview?embedded=true&url=" + URLEncoder.encode(contentPath, "UTF-8");
            }

            // Hide the web view
            webView.setVisibility(View.GONE);

            // Hide the native youtube player associated with this activity
            playerView.setVisibility(View.GONE);

            // Both views are hidden before this switch, so at most one becomes visible, and only
            // from its own case.
            switch (contentType) {

                case 7:

                    // Show the native youtube player associated with this activity
                    playerView.setVisibility(View.VISIBLE);

                    // Extract the content id to play
                    final String[] contentParts = contentPath.replace("https://", "").split("/");

                    //Check if the content parts contains any element
                    if (contentParts.length > 0) {

                        // Extract the content Id to play
                        final String contentIdToPlay = contentParts[contentParts.length - 1];

                        // A failure in these player calls is caught here, leaving the player
                        // visible but with no video.
                        try {

                            playerView.getPlayerUiController();

                            playerView.a_5.e.a();

                            // Pass the video id to the youtube player associated with this activity
                            playerView.a_5.getYouTubePlayer$core_release().e(new RunnableTask(contentIdToPlay));

                        } catch (final Exception e) {
                            e.printStackTrace();
                        }/*--- End of Try-Catch ---*/

                    }/*--- End of If -- Check if the content parts contains any element   ---*/

                    break;

                // Type 4 shows a blocking dialog, then loads tempContentURL behind the docs viewer
                // prefix with a PdfWebViewClient.
                case 4:

                    try {

                        //set up a progress dialog
                        progressDialog.setMessage("Please wait while we are loading your PDF-based content");
                        // Back cannot dismiss this dialog, so it stays on screen until code calls
                        // dismiss or hide on progressDialog.
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                    } catch (final Exception e) {
                        e.printStackTrace();
                    }

                    // Show the web view
                    webView.setVisibility(View.VISIBLE);

                    // configureWebView runs before loadUrl so the settings, such as JavaScript and
                    // DOM storage, apply to the first page.
                    try {

                        //Configure web view before loading URL
                        configureWebView();

                        //Load URL in web view
                        webView.loadUrl("http://docs.google.com/gview?embedded=true&url=" + tempContentURL);

                        //Create web view client for the web view
                        final PdfWebViewClient pdfWebViewClient = new PdfWebViewClient(SC_ContentEngineActivity.this);

                        //Set the created web view client for the web view
                        webView.setWebViewClient(pdfWebViewClient);

                    } catch (final Exception e) {
                        e.printStackTrace();
                    }

                    break;

                // Types 2, 3, 5 and 6 load tempContentURL directly with a DefaultWebViewClient.
                case 2:
                case 3:
                case 5:
                case 6:

                    // Show the web view
                    webView.setVisibility(View.VISIBLE);

                    try {

                        //Configure web view before loading URL
                        configureWebView();

                        //Load URL in web view
                        webView.loadUrl(tempContentURL);

                        //Create web view client for the web view
                        final DefaultWebViewClient defaultWebViewClient = new DefaultWebViewClient();

                        //Set the created web view client for the web view
                        webView.setWebViewClient(defaultWebViewClient);

                    } catch (final Exception e) {
                        e.printStackTrace();
                    }

                    break;

                // Any other type, including CONTENT_TYPE_NONE, leaves both views hidden.
                default:
                    break;

            }/*--- End of Switch -- Check for contentType  ---*/

        } catch (final Exception e) {
            e.printStackTrace();
        }/*--- End of Try-Catch ---*/

    }/*--- End of Method ---*/

    /*-----------------------------------------------------------------------*/

}/*--- End of Class ---*/
