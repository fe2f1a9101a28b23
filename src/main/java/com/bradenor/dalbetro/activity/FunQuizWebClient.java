/*
 * Keeps the quiz's navigation inside the WebView it is attached to by loading each requested URL
 * there itself and reporting the request as handled. The remaining callbacks either pass to the
 * base class or have no visible effect.
 */
package com.bradenor.dalbetro.activity;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.webkit.SafeBrowsingResponseCompat;
import androidx.webkit.WebResourceErrorCompat;
import androidx.webkit.WebViewClientCompat;

import java.util.Objects;

public final class FunQuizWebClient extends WebViewClientCompat {

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public final void onPageCommitVisible(WebView view, String url) {
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceErrorCompat error) {
        super.onReceivedError(view, request, error);
        Objects.toString(error);
    }

    @Override
    public final void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponseCompat callback) {
        super.onSafeBrowsingHit(view, request, threatType, callback);
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        Objects.toString(errorResponse);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning true tells WebView the app handled the request; because the URL is loaded into
        // the same view, links stay in the quiz screen instead of being handed to another app.
        view.loadUrl(request.getUrl().toString());
        return true;
    }
}
