/*
 * Leaves every navigation to WebViewClient's default; it is installed on a reused WebView in place
 * of the custom.js client.
 */
package app.lessons2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PassThroughWebClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }
}
