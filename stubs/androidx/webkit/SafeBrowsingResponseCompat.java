// Stand-in for androidx.webkit's SafeBrowsingResponseCompat: wraps the framework SafeBrowsingResponse (behaviour in c1.a_2).
package androidx.webkit;

import android.webkit.SafeBrowsingResponse;

public class SafeBrowsingResponseCompat extends c1.a_2 {
    SafeBrowsingResponseCompat(SafeBrowsingResponse response) {
        super(response);
    }
}
