/*
 * WebView client for HTML attachments opened by HomeworkAdapter. It keeps every navigation inside
 * the same WebView and settles SSL errors only for certificates that match
 * LocalHttpServer.sslCertificates field by field. Its other callbacks either pass through to the
 * base class or do nothing.
 */
package app.homework;

import android.graphics.Bitmap;
import android.net.Uri;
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
import java.util.Set;

public final class HomeworkWebClient extends WebViewClientCompat {
    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceErrorCompat errorResponse) {
        super.onReceivedError(view, request, errorResponse);
    }

    @Override
    public final void onSafeBrowsingHit(WebView view, WebResourceRequest request, int errorCode, SafeBrowsingResponseCompat errorResponse) {
        super.onSafeBrowsingHit(view, request, errorCode, errorResponse);
    }

    @Override
    public final void onPageCommitVisible(WebView view, String url) {

    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    }

    /**
     * Uses the same matching as PageWebClient: a toString pre-filter, then every key of the stored
     * certificate's saved-state bundle, comparing byte arrays by content and treating a null
     * received value as equal.
     */
    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Only proceed when the certificate matches one of the local server's certificates
        SslCertificate receivedCertificate = error.getCertificate();
        BaseBundle extras = SslCertificate.saveState(receivedCertificate);

        for (SslCertificate sslCertificate : LocalHttpServer.sslCertificates) {
            if(TextUtils.equals(receivedCertificate.toString(),sslCertificate.toString())) {
                BaseBundle savedCertExtras = SslCertificate.saveState(sslCertificate);
                boolean isSame = true;
                Set<String> keys = savedCertExtras.keySet();
                // Keys present only in the received certificate's bundle are never checked.
                for (String key : keys) {
                    //Check if cert same
                    if(extras.get(key) instanceof byte[]&&savedCertExtras.get(key) instanceof byte[]) {
                        boolean equal = Arrays.equals((byte[]) extras.get(key), (byte[]) savedCertExtras.get(key));
                        isSame &= equal;
                    } else {
                        boolean equal = extras.get(key) == null || extras.get(key).equals(savedCertExtras.get(key));
                        isSame &= equal;
                    }
                }
                if(isSame) {
                    handler.proceed();
                    return;
                }
            }
        }
        // Runs when no candidate matched, including when the list is empty, and stops the load.
        handler.cancel();

        error.getPrimaryError();
    }

    /**
     * Loads every requested URL in this view itself and returns true, telling WebView the request
     * is handled, so no other app is asked to open links.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String url = uri.toString();
        view.loadUrl(url);
        return true;
    }

}
