package app.lessons2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads every link that is followed inside the same WebView.
 */
public class SolvedQuestionUrlClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url );
        // Returning false lets this WebView handle the URL rather than another app.
        return false;
    }
}
