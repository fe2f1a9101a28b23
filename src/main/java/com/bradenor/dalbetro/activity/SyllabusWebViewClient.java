package com.bradenor.dalbetro.activity;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.webkit.SafeBrowsingResponseCompat;
import androidx.webkit.WebResourceErrorCompat;
import androidx.webkit.WebViewClientCompat;

/**
 * Keeps all navigation inside the syllabus WebView.
 */
public final class SyllabusWebViewClient extends WebViewClientCompat {
    /**
     * Loads the requested url in the same WebView.
     *
     * @param view    The WebView that is initiating the callback.
     * @param request Object containing the details of the request.
     * @return Always true, the url is handled here.
     */
    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
        // Every scheme is loaded here, including non-http links, instead of being handed to
        // another app.
        view.loadUrl(request.getUrl().toString());
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    /**
     * Intentionally does nothing when the new page becomes visible.
     */
    @Override
    public void onPageCommitVisible(@NonNull WebView view, @NonNull String url) {
    }

    /**
     * Notify the host application that a page has finished loading.
     *
     * @param webView The webView that initiates the callback.
     * @param failingUrl The url of the page.
     */
    @Override
    public void onPageFinished(WebView webView, String failingUrl) {
        /**
         * Call the super method.
         */
        super.onPageFinished(webView, failingUrl);
    }
    

    @Override
    public void onReceivedError(@NonNull WebView view, @NonNull WebResourceRequest request, @NonNull WebResourceErrorCompat errorInfo) {
        super.onReceivedError(view, request, errorInfo);
    }

    /**
     * HTTP error responses are ignored, so the view shows whatever body the server returned.
     */
    @Override
    public void onReceivedHttpError(@NonNull WebView view, @NonNull WebResourceRequest request, @NonNull WebResourceResponse error) {
    }

    @Override
    public void onSafeBrowsingHit(@NonNull WebView view, @NonNull WebResourceRequest request, int statusCode, @NonNull SafeBrowsingResponseCompat errorInfo) {
        super.onSafeBrowsingHit(view, request, statusCode, errorInfo);
    }
}
