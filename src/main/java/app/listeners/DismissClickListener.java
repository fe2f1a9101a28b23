/*
 * Dismisses the dialog it was built with when the view is clicked.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bradenor.dalbetro.activity.LessonListActivity;

public final class DismissClickListener implements View.OnClickListener {

    /**
     * Selects the switch branch in onClick; both branches, mode 0 and every other value, end by
     * dismissing the same dialog.
     */
    public final int mode;
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Dialog dialog = this.dialog;
                final ViewPager bannerPager = LessonListActivity.bannerPager;
                dialog.dismiss();
                break;
            }
            default: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                break;
            }
        }
    }
}
