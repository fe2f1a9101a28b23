// Stand-in for androidx.webkit's WebResourceErrorCompat: the error a WebView met loading a resource.
package androidx.webkit;

import android.webkit.WebResourceError;

public class WebResourceErrorCompat {
    final WebResourceError mError;

    protected WebResourceErrorCompat(WebResourceError error) {
        mError = error;
    }

    public int getErrorCode() {
        return mError.getErrorCode();
    }

    public CharSequence getDescription() {
        return mError.getDescription();
    }

    @Override
    public String toString() {
        return "WebResourceError{code=" + getErrorCode() + ", description=" + getDescription() + "}";
    }
}
