/*
 * Shares a given text from a sign-up snackbar action through the system's plain-text share intent.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.bradenor.dalbetro.activity.SignUpActivity;

public final class ShareClickListener implements View.OnClickListener {
    public final SignUpActivity       activity;
    public final Snackbar             snackbar;
    public final String               shareText;

    public ShareClickListener(SignUpActivity activity, Snackbar snackbar, String shareText) {
        this.activity = activity;
        this.snackbar = snackbar;
        this.shareText = shareText;
    }

    /**
     * Hides the snackbar via dismiss(), then sends shareText as a text/plain ACTION_SEND, so any app
     * accepting plain-text shares can receive it.
     */
    public final void onClick(View view) {
        SignUpActivity activity = this.activity;
        Snackbar snackbar = this.snackbar;
        String shareText = this.shareText;
        snackbar.dismiss();
        Intent intent = new Intent();
        // These literals are the values of Intent.ACTION_SEND and Intent.EXTRA_TEXT.
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", shareText);
        intent.setType("text/plain");
        // The intent is started directly, without a chooser; if no installed app accepts
        // text/plain sends, startActivity throws ActivityNotFoundException.
        activity.startActivity(intent);
    }
}
