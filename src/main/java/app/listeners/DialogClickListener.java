/*
 * Handles clicks for the lesson list screen, choosing by action number. Action 0 asks for
 * confirmation before logging out, and any other number dismisses the screen's progress dialog.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;

public final class DialogClickListener implements View.OnClickListener{
        public final int actionId;
        public final LessonListActivity activity;
        public DialogClickListener(LessonListActivity activity, int id) {
            this.actionId = id;
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            switch (actionId) {
                case 0: {
                    // LessonListActivity: ask before logging out
                    LessonListActivity activity0 = this.activity;
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity0);
                    builder.setTitle(R.string.logout);
                    builder.setMessage(R.string.logoutMessage);
                    // Only the positive button logs out, through LogoutDialogListener; the null
                    // negative listener just closes the dialog.
                    builder.setPositiveButton(R.string.logoutbutton, new LogoutDialogListener(activity0));
                    builder.setNegativeButton(R.string.cancel, null);
                    builder.create().show();
                    break;
                }
                default: {
                    // LessonListActivity
                    this.activity.progressDialog.dismiss();
                    break;
                }
            }
        }

}
