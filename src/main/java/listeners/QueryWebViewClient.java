/*
 * Closes the activity's progress dialog through one helper, called from both the load-finished and
 * the load-error callbacks. Whichever arrives first closes it, and a later call finds it no longer
 * showing and does nothing.
 */
package listeners;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bradenor.dalbetro.dorrono.activities.WzShowQueryResultActivity;

/**
 * Web client of a curated result page: links open in the same view, and the screen's "retrieving
 * the content" dialog closes once the page has loaded (or failed to).
 */
public final class QueryWebViewClient extends WebViewClient {

    public final WzShowQueryResultActivity activity;

    public QueryWebViewClient(WzShowQueryResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning true after loading the URL here keeps the navigation inside this WebView
        // instead of letting the system pick another app.
        view.loadUrl(request.getUrl().toString());
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        dismissProgress();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        dismissProgress();
    }

    private void dismissProgress() {
        // Any exception from checking or dismissing the dialog is printed rather than thrown out
        // of the page callback.
        try {
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
