// Stand-in for androidx.webkit's WebViewClientCompat: a WebViewClient whose resource-error and Safe Browsing callbacks hand
// over compat wrappers.
package androidx.webkit;

import android.webkit.SafeBrowsingResponse;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewClientCompat extends WebViewClient {
    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        onReceivedError(view, request, new WebResourceErrorCompat(error));
    }

    /** Main-frame errors go to the old callback. */
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceErrorCompat error) {
        if (request.isForMainFrame()) {
            onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
        }
    }

    @Override
    public final void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse response) {
        onSafeBrowsingHit(view, request, threatType, new SafeBrowsingResponseCompat(response));
    }

    /** Shows the warning page. */
    public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponseCompat callback) {
        callback.showInterstitial(true);
    }
}
