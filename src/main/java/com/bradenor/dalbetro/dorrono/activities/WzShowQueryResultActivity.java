/*
 * Opens one selected result by its document type: a video goes on to WzYoutubeVideoPlayerActivity,
 * and a page is loaded into the WebView. onCreate reads the type and two URLs from the extras set
 * by WzCuratedQueryResultActivity. onActivityResult closes this screen once the player returns,
 * and the back key walks the WebView history before closing.
 */
package com.bradenor.dalbetro.dorrono.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import base.BaseActivity;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import listeners.QueryWebViewClient;

public class WzShowQueryResultActivity extends BaseActivity {

    public WebView webView;
    public VideoView videoView;
    public ProgressDialog progressDialog;
    public String fullUrl, documentType, clickUrl;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wzactivity_show_queryresult);

        //get intent-extras passed from parent activity
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            documentType = bundle.getString("documentType");
            fullUrl = bundle.getString("fullURL");
            clickUrl = bundle.getString("clickUrl");
        }


        videoView = findViewById(R.id.wzVideoView);
        webView = findViewById(R.id.wzWebView);

        // The documentType extra must be present, since a null value makes this comparison throw;
        // any type other than the three matched leaves both views hidden.
        if (documentType.equals("video")) {
            videoView.setVisibility(View.VISIBLE);

            Intent intent = new Intent(WzShowQueryResultActivity.this, WzYoutubeVideoPlayerActivity.class);
            intent.putExtra("urlForUtube", fullUrl);
            // Request code 1001 is not checked on return: onActivityResult finishes for any
            // result, so leaving the player also closes this screen.
            startActivityForResult(intent, 1001);

        } else if (documentType.equals("page") || documentType.equals("video,page")) {
            webView.setVisibility(View.VISIBLE);

            // Pages load clickUrl; fullUrl is used only for the video branch.
            String url = clickUrl;
            WebView web = webView;

            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("We are retrieving the content. Please be patient.");
            progressDialog.setCancelable(false);
            progressDialog.show();

            web.getSettings().setJavaScriptEnabled(true);
            web.loadUrl(url);
            web.setWebViewClient(new QueryWebViewClient(this));

        }


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }


    /*******************************************************************************
     * back key -> go back in the web view history, or close the screen
     ********************************************************************************/

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Back first steps through pages visited inside the WebView and closes the
                    // screen only when no history is left.
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);

    }

}
