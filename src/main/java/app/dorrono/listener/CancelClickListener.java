package app.dorrono.listener;

import android.view.View;

import com.bradenor.dalbetro.dorrono.activities.WzSubtopicActivity;

/** Cancel on the notice dialog: closes it; the curated results are not opened. */
public final class CancelClickListener implements View.OnClickListener {
    public final WzSubtopicActivity activity;

    public CancelClickListener(WzSubtopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.popupChecked = false;
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
    }
}
