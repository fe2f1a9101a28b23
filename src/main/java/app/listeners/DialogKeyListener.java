package app.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.bradenor.dalbetro.activity.LessonListActivity;

/**
 * Back key on the lesson list's "check result" dialog: closes the dialog (and the school list's
 * progress dialog if it is still up) instead of leaving the screen.
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final LessonListActivity activity;

    public DialogKeyListener(LessonListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return keyCode == KeyEvent.KEYCODE_BACK;
        }
        try {
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
        return true;
    }
}
