/*
 * Stops a dialog from being cancelled by the Back key.
 */
package app.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import com.bradenor.dalbetro.activity.LessonListActivity;

public final class CancelableKeyListener implements DialogInterface.OnKeyListener {

    public final Dialog dialog;

    public CancelableKeyListener(Dialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        Dialog dialog = this.dialog;
        final ViewPager bannerPager = LessonListActivity.bannerPager;
        // Only Back makes the dialog non-cancelable; returning false leaves the key unconsumed, so
        // the dialog still runs its own key handling, which then no longer cancels it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.setCancelable(false);
        }
        return false;
    }
}
