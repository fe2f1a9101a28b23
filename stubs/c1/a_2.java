// Stand-in for androidx.webkit's SafeBrowsingResponseCompat under its shortened name c1.a_2: how to go on after a Safe Browsing hit.
package c1;

import android.webkit.SafeBrowsingResponse;

public class a_2 {
    final SafeBrowsingResponse mResponse;

    protected a_2(SafeBrowsingResponse response) {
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
