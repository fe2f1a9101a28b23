/*
 * Serves any request whose path contains "custom.js" from the local file system as UTF-8
 * JavaScript, and keeps every link navigation inside the same WebView. When a request does not
 * match, or its file cannot be opened, the default WebViewClient handling is used.
 */
package app.lessons2;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Objects;

public final class CustomJsWebClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view,
                                                          final WebResourceRequest request) {
            // Only the encoded path is checked and used as a file path, so the scheme, host and
            // query play no part in the match.
            String url = request.getUrl().getEncodedPath();
            if (url != null && url.contains("custom.js")) {
                try {
                    // path keeps the value from before the timestamp suffix is added, and that
                    // bare path is the one opened.
                    final String path = url;
                    url += "?x=" + System.currentTimeMillis();
                    return new WebResourceResponse("text/javascript", "UTF-8",
                            new FileInputStream(path));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view,
                                                          String url) {
            Objects.toString(view);
            if (url.contains("custom.js")) {
                url += "?x=" + System.currentTimeMillis();
                try {
                    return new WebResourceResponse("text/javascript", "UTF-8",
                            new FileInputStream(url));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loadUrl tells the WebView that the app has handled this
            // navigation itself.
            view.loadUrl(url);
            return true;
        }
    }
