/*
 * Handles page events for a WebView, keeping every navigation inside it and accepting an SSL error
 * only for a server certificate that matches one in LocalHttpServer.sslCertificates. Most
 * callbacks defer to the base class, while HTTP errors and page-commit events are ignored.
 */
package app.homework;

import android.graphics.Bitmap;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.webkit.SafeBrowsingResponseCompat;
import androidx.webkit.WebResourceErrorCompat;
import androidx.webkit.WebViewClientCompat;

import java.util.Arrays;

public final class SecureWebViewClient extends WebViewClientCompat {
    @Override
    public final void onPageCommitVisible(WebView webHolder, String ignored) {

    }

    @Override
    public final void onReceivedError(WebView webHolder, WebResourceRequest request,
                                WebResourceErrorCompat error) {
        super.onReceivedError(webHolder, request, error);
    }

    @Override
    public final void onSafeBrowsingHit(WebView webHolder, WebResourceRequest request, int errorCode, SafeBrowsingResponseCompat error) {
        super.onSafeBrowsingHit(webHolder, request, errorCode, error);
    }

    @Override
    public final void onPageFinished(WebView webHolder, String url) {
        super.onPageFinished(webHolder, url);
    }

    @Override
    public final void onPageStarted(WebView webHolder, String url, Bitmap favicon) {
        super.onPageStarted(webHolder, url, favicon);
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    }

    /**
     * A certificate matches when its text form equals a listed one and every key in the listed
     * certificate's saved bundle holds an equal value in the server's bundle. The first match
     * calls proceed; when none matches, cancel is called.
     */
    @Override
    public final void onReceivedSslError(WebView webHolder, SslErrorHandler handler,
                                   SslError error) {
        SslCertificate serverCert = error.getCertificate();
        BaseBundle serverBundle = SslCertificate.saveState(serverCert);
        for(SslCertificate cert : LocalHttpServer.sslCertificates){
            if (TextUtils.equals(serverCert.toString(), cert.toString())){
                // Same description as a trusted certificate.  Now check the bundle
                // values.  If they're equal, proceed with load, else cancel.
                BaseBundle certBundle = SslCertificate.saveState(cert);
                boolean bundleMatch = true;
                for (String key : certBundle.keySet()){
                    Object val1 = serverBundle.get(key), val2 = certBundle.get(key);
                    // Because && binds tighter than ?:, two byte-array values are compared by
                    // content and all other values by equals. A null server value is not counted
                    // as a mismatch.
                    if (val1 instanceof byte[] && val2 instanceof byte[]
                            ? !Arrays.equals((byte[])val1, (byte[])val2)
                            : val1 != null && !val1.equals(val2)) {
                        bundleMatch = false;
                        break;
                    }
                }
                if (bundleMatch){
                    // Only when all do we go ahead an accept/proceed.
                    handler.proceed();
                    return;
                }
            }
        }
        handler.cancel();
        error.getPrimaryError();
    }

    @Override
    // Keeps navigation inside this WebView.
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Every request is loaded in this same WebView and true is returned, so the default URL
        // handling never runs.
        view.loadUrl(request.getUrl().toString());
        return true;
    }
}
