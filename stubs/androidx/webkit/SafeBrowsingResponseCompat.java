// Stand-in for androidx.webkit's SafeBrowsingResponseCompat: how to go on after a Safe Browsing hit.
package androidx.webkit;

import android.webkit.SafeBrowsingResponse;

public class SafeBrowsingResponseCompat {
    final SafeBrowsingResponse mResponse;

    protected SafeBrowsingResponseCompat(SafeBrowsingResponse response) {
        mResponse = response;
    }

    public void showInterstitial(boolean allowReporting) {
        mResponse.showInterstitial(allowReporting);
    }

    public void proceed(boolean report) {
        mResponse.proceed(report);
    }

    public void backToSafety(boolean report) {
        mResponse.backToSafety(report);
    }
}
