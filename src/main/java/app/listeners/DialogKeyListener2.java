/*
 * Key listener that makes its dialog non-cancelable once key code 4 arrives.
 */
package app.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import com.bradenor.dalbetro.activity.LessonListActivity;

public final class DialogKeyListener2 implements DialogInterface.OnKeyListener {
    public final Dialog dialog;

    public DialogKeyListener2(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int value, KeyEvent event) {
        Dialog ownDialog = this.dialog;
        ViewPager pager = LessonListActivity.bannerPager;
        if (value == 4) {
            ownDialog.setCancelable(false);
        }
        // Returning false leaves every key unconsumed, so the dialog's default key handling still
        // runs after the cancelable flag has been changed.
        return false;
    }
}
