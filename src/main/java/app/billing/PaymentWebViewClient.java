/*
 * WebViewClient for the payment activity that watches the WebView's traffic for the activity's
 * sandbox or production response URL. Four hooks check for it: page finish, both
 * shouldInterceptRequest variants, and shouldOverrideUrlLoading. Each hook has its own counter on
 * the activity and acts only while that counter is zero. Acting means posting work to the main
 * thread that triggers the payment-status check and replaces the page with placeholder HTML; some
 * hooks also show a blocking progress dialog. Every hook returns the default WebViewClient result,
 * so the matched URL itself still loads normally.
 */
package app.billing;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bradenor.dalbetro.billing.DokuPaymentACtivity;

public final class PaymentWebViewClient extends WebViewClient {
    public final DokuPaymentACtivity activity;

    public PaymentWebViewClient(DokuPaymentACtivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Notify the host application that a page has finished loading.
     *
     * @param webView the WebView that is initiating the callback.
     * @param str     the url of the page.
     */
    @Override
    public final void onPageFinished(WebView webView, String str) {

        super.onPageFinished(webView, str);
        // Matching uses contains, so a response URL with appended query parameters still matches.
        // The overlay card is shown on every matching finish, not only the first.
        if (str.contains(this.activity.sandboxResponseUrl) || str.contains(this.activity.productionResponseUrl)) {
            this.activity.overlayCard.setVisibility(View.VISIBLE);
            if (this.activity.loadCount == 0) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override
                    public final void run() {
                        // loadCount is raised before the status check, so a later matching finish
                        // that runs after this is skipped.
                        activity.loadCount++;
                        activity.checkPaymentStatus();
                        // Loading placeholder HTML replaces the response page in the WebView once
                        // the status check has been started.
                        activity.webView.loadDataWithBaseURL("", "<HTML><BODY><H3>Test</H3></BODY></HTML>", "text/html", "utf-8", "");
                    }
                });
            }
        }
    }

    /**
     * @param webView the WebView that is initiating the callback.
     * @param request the source of the resource.
     */
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {

        request.getUrl();
        // This hook runs on a WebView background thread, not the UI thread, which is why the
        // status check and the page replacement are posted to the main looper.
        if (this.activity.attemptCount3 == 0 &&
                (request.getUrl().toString().contains(this.activity.sandboxResponseUrl) ||
                        request.getUrl().toString().contains(this.activity.productionResponseUrl))) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public final void run() {
                    request.getUrl();
                    activity.attemptCount3++;
                    activity.checkPaymentStatus();
                    activity.webView.loadDataWithBaseURL("", "<HTML><BODY><H3>Test</H3></BODY></HTML>",
                            "text/html", "utf-8", "");
                }
            });
        }
        return super.shouldInterceptRequest(webView, request);
    }

    /**
     * @param webView the WebView that is initiating the callback.
     * @param str     the url of the resource.
     */
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, String str) {

        // The String variant also runs off the main thread. Here the counter is raised last, after
        // the dialog, status check and reload inside the posted runnable.
        if (this.activity.attemptCount2 == 0 && (str.contains(this.activity.sandboxResponseUrl) ||
                str.contains(this.activity.productionResponseUrl))) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public final void run() {
                    // The new dialog replaces any earlier reference in activity.progressDialog,
                    // and setCancelable(false) blocks dismissal with the back key.
                    activity.progressDialog = new ProgressDialog(activity);
                    activity.progressDialog.setMessage("Please wait and do not press back button..");
                    activity.progressDialog.setCancelable(false);
                    activity.progressDialog.show();
                    activity.checkPaymentStatus();
                    activity.webView.loadDataWithBaseURL("", "<HTML><BODY><H3>Test</H3></BODY></HTML>", "text/html", "utf-8", "");
                    activity.attemptCount2++;
                }
            });
        }
        return super.shouldInterceptRequest(webView, str);
    }

    /**
     * @param webView the WebView that is initiating the callback.
     * @param str     the url to be loaded.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {

        // shouldOverrideUrlLoading fires for navigations started by the page, not for loadUrl
        // calls made by the app. It repeats the dialog, status-check and placeholder flow under
        // attemptCount4.
        if (this.activity.attemptCount4 == 0 && (str.contains(this.activity.sandboxResponseUrl) ||
                str.contains(this.activity.productionResponseUrl))) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public final void run() {
                    activity.progressDialog = new ProgressDialog(activity);
                    activity.progressDialog.setMessage(
                            "Please wait and do not press back button..");
                    activity.progressDialog.setCancelable(false);
                    activity.progressDialog.show();
                    activity.checkPaymentStatus();
                    activity.webView.loadDataWithBaseURL(
                            "",
                            "<HTML><BODY><H3>Test</H3></BODY></HTML>",
                            "text/html",
                            "utf-8",
                            "");
                    activity.attemptCount4++;
                }
            });
        }
        // The default implementation returns false, so the WebView goes on to load the URL itself.
        return super.shouldOverrideUrlLoading(webView, str);
    }
}
