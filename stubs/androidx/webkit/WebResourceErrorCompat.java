// Stand-in for androidx.webkit's WebResourceErrorCompat: wraps the framework WebResourceError (behaviour in c1.b_2).
package androidx.webkit;

import android.webkit.WebResourceError;

public class WebResourceErrorCompat extends c1.b_2 {
    WebResourceErrorCompat(WebResourceError error) {
        super(error);
    }
}
