/*
 * Loads each followed link into this same WebView rather than passing it elsewhere.
 */
package app.lessons2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SolvedQuestionPageClient extends WebViewClient{
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url );

        return false;
    }


}
