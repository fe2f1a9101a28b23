/*
 * Dialog button handler that closes its dialog whichever button index it receives and changes no
 * other state.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.viewpager.widget.ViewPager;

import com.bradenor.dalbetro.activity.LessonListActivity;

public final class LessonListDismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ViewPager pager = LessonListActivity.bannerPager;
        dialogInterface.dismiss();
    }
}
