// Stand-in for androidx.webkit's WebResourceErrorCompat under its shortened name c1.b_2: the error a WebView met loading a resource.
package c1;

import android.webkit.WebResourceError;

public class b_2 {
    final WebResourceError mError;

    protected b_2(WebResourceError error) {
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
