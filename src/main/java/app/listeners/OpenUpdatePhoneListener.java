/*
 * Opens the phone-number update screen from a dialog button on the lesson list activity.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.activity.UpdatePhoneActivity;

public final class OpenUpdatePhoneListener implements DialogInterface.OnClickListener {
    public final LessonListActivity activity;

    public OpenUpdatePhoneListener(LessonListActivity lessonListActivity) {
        this.activity = lessonListActivity;
    }

    /**
     * The button index i is not examined, so every button wired to this listener opens the screen;
     * the activity serves as the launching Context.
     */
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context = this.activity;
        ViewPager pager = LessonListActivity.bannerPager;
        context.startActivity(new Intent(context, UpdatePhoneActivity.class));
    }
}
