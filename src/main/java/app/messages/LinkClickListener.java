/*
 * Opens a message's URL in a WebView inside a dialog when its row is tapped.
 */
package app.messages;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

import content.DefaultWebViewClient;

public final class LinkClickListener implements View.OnClickListener {

    public final MessageAdapter adapter;
    public final MessageItem item;

    public LinkClickListener(final MessageAdapter adapter, final MessageItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        // Rows titled Push Notification, in any letter case, ignore taps; title must be non-null,
        // or this call throws.
        if (!this.item.title.equalsIgnoreCase("Push Notification")) {
            final MessageAdapter adapter = this.adapter;
            final String url = this.item.url;
            final AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
            builder.setTitle((CharSequence) "");
            final WebView webView = new WebView(adapter.context);
            webView.loadUrl(url);
            webView.setWebViewClient(new DefaultWebViewClient());
            builder.setView((View) webView);
            // Close only dismisses the dialog; the WebView exists only inside it.
            builder.setNegativeButton((CharSequence) "Close", new DialogDismissListener());
            builder.show();
        }
    }
}
