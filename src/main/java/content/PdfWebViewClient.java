package content;

import android.webkit.WebView;

import com.bradenor.dalbetro.myschool.schoolcontent.activities.SC_ContentEngineActivity;

/**
 * Web client of a PDF shown through the document viewer: the screen's blocking "loading your PDF"
 * dialog closes once the page has loaded or failed.
 */
public class PdfWebViewClient extends DefaultWebViewClient {

    public final SC_ContentEngineActivity activity;

    public PdfWebViewClient(SC_ContentEngineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.contentLoaded = true;
        dismissProgress();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        dismissProgress();
    }

    private void dismissProgress() {
        try {
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
