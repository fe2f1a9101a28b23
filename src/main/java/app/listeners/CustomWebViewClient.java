/*
 * Keeps every link navigation inside the same WebView and otherwise leaves page events to the
 * WebViewClientCompat defaults, with the commit-visible and HTTP-error callbacks doing nothing.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.webkit.SafeBrowsingResponseCompat;
import androidx.webkit.WebResourceErrorCompat;
import androidx.webkit.WebViewClientCompat;

public final class CustomWebViewClient extends WebViewClientCompat {

    public final void onPageCommitVisible(WebView view, String url) {
    }

    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    }

    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
    }

    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
    }

    /**
     * Every request URL is reloaded through loadUrl on the same view and true is returned, which
     * tells WebView the navigation has been handled so it does not load the request itself.
     */
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        webView.loadUrl(webResourceRequest.getUrl().toString());
        return true;
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceErrorCompat error) {
        super.onReceivedError(webView, webResourceRequest, error);
    }

    @Override
    public final void onSafeBrowsingHit(WebView webView, WebResourceRequest webResourceRequest, int i, SafeBrowsingResponseCompat response) {
        super.onSafeBrowsingHit(webView, webResourceRequest, i, response);
    }
}
