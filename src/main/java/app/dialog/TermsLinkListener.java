/*
 * Click handler that opens the terms page URL in whatever app handles ACTION_VIEW, and shows a
 * toast when no such app is installed.
 */
package app.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ui.ToastUtil;

/**
 * Opens the terms and conditions page in a browser
 */
public final class TermsLinkListener implements View.OnClickListener {

    public final Activity activity;

    public TermsLinkListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://publisher.example/termsandconditions.html"));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException exp) {
            ToastUtil.showToast(activity, "No application can handle this request. Please install a web browser", 2);
            exp.printStackTrace();
        }
    }
}
