package app.dorrono.listener;

import android.widget.CompoundButton;

import com.bradenor.dalbetro.dorrono.activities.WzSubtopicActivity;

/** The notice dialog's "do not show again" box: remembered on the screen until OK is pressed. */
public final class PopupCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final WzSubtopicActivity activity;

    public PopupCheckListener(WzSubtopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.popupChecked = isChecked;
    }
}
