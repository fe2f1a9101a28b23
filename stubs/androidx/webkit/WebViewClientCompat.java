// Stand-in for androidx.webkit's WebViewClientCompat: a WebViewClient whose resource-error and Safe Browsing callbacks hand
// over compat wrappers (a = onReceivedError, b = onSafeBrowsingHit under their shortened names).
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

    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceErrorCompat error) {
        a(view, request, error);
    }

    /** onReceivedError(WebView, WebResourceRequest, WebResourceErrorCompat): main-frame errors go to the old callback. */
    @SuppressWarnings("deprecation")
    public void a(WebView view, WebResourceRequest request, c1.b_2 error) {
        if (request.isForMainFrame()) {
            onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
        }
    }

    @Override
    public final void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse response) {
        onSafeBrowsingHit(view, request, threatType, new SafeBrowsingResponseCompat(response));
    }

    public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponseCompat callback) {
        b(view, request, threatType, callback);
    }

    /** onSafeBrowsingHit(WebView, WebResourceRequest, int, SafeBrowsingResponseCompat): shows the warning page. */
    public void b(WebView view, WebResourceRequest request, int threatType, c1.a_2 callback) {
        callback.showInterstitial(true);
    }
}
