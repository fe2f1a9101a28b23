/*
 * Dismisses the subtopic screen's current dialog on a close tap and, unlike the cancel listener,
 * leaves popupChecked untouched.
 */
package app.dorrono.listener;

import android.view.View;

import com.bradenor.dalbetro.dorrono.activities.WzSubtopicActivity;

/** Close on the no-network dialog. */
public final class NetworkCloseListener implements View.OnClickListener {
    public final WzSubtopicActivity activity;

    public NetworkCloseListener(WzSubtopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The screen's dialog field may be null; then the tap does nothing.
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
    }
}
