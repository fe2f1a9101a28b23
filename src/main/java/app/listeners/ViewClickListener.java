/*
 * Dispatches clicks from several screens through one listener. The constructor fixes an action
 * number and a target, and onClick switches on the number, casts the target to that case's type
 * and acts on it. The actions toggle a floating menu with analytics logging, confirm a lesson
 * re-download, dismiss dialogs, hide a help panel, open a document picker and clear a pending
 * attachment. Any number outside 0 to 6 treats the target as a homework remarks adapter.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bradenor.dalbetro.activity.HexagonMapActivity;
import com.bradenor.dalbetro.activity.LessonActivity;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.myschool.AddHomeWorkActivity;
import com.bradenor.dalbetro.myschool.ViewHWDetailsTeacherActivity;
import com.bradenor.dalbetro.preference.Prefs;

import app.analytics.AnalyticsManager;
import app.anim.AnimationUtil;
import app.homework.HomeworkRemarksAdapter;
import ui.ToastUtil;
import app.util2.DialogUtils;
import app.util2.PermissionHelper;

public final class ViewClickListener implements View.OnClickListener {
    // Click handler shared by several screens; actionId selects what is done with target.
        public final int actionId;
        /**
         * Its runtime type must match the case selected by actionId; otherwise the cast throws
         * ClassCastException.
         */
        public final Object target;
        public ViewClickListener(int id, Object target) {
            actionId = id;
            this.target = target;
        }

        @Override
        public final void onClick(View v) {
            switch (actionId) {
                case 0: {
                    // HexagonMapActivity
                    HexagonMapActivity activity0 = (HexagonMapActivity) target;
                    // Toggles the activity's menu and logs the button press against the current
                    // subject and lesson title.
                    activity0.menu.toggle(true);
                    AnalyticsManager analytics = AnalyticsManager.getInstance(activity0);
                    Prefs.getUserId();
                    analytics.logFabButton(activity0.subjectId,
                            activity0.lessonTitle);
                    break;
                }
                case 1: {
                    // LessonActivity
                    LessonActivity activity1 = (LessonActivity) target;
                    int lessonId = activity1.lessonItem.lesson.id;
                    // Trial users (subscription type 1) on a non-trial lesson only see a notice;
                    // others get a confirm dialog whose Ok button is handled by
                    // DeleteLessonDialogListener.
                    if (!Prefs.isTrialChapterEnabled(lessonId)
                            && Prefs.getCurrentSubscriptionType() == 1) {
                        DialogUtils.showFinishDialog(
                                activity1, activity1.getResources().getString(R.string.trial_user_redownload_msg),
                                "Alert!");
                    } else {
                        DialogUtils.showConfirmDialog(activity1,
                                activity1.getResources().getString(R.string.notificationAlert),
                                activity1.getResources().getString(R.string.redownload_msg),
                                "Ok", "Cancel", new DeleteLessonDialogListener(activity1));
                    }
                    break;
                }
                case 2: {
                    // Dialog
                    Dialog dialog = (Dialog) target;
                    dialog.dismiss();
                    break;
                }
                case 3: {
                    // ScreenBrowseActivity
                    ScreenBrowseActivity activity3 = (ScreenBrowseActivity) target;

                    // Runs AnimationUtil's scale-and-fade on helpLayout with a 300 ms duration,
                    // then marks the layout GONE.
                    AnimationUtil.scaleAndFadeView(
                            activity3.findViewById(R.id.helpLayout),
                            0, 0, 1f, 0f, 1f, 0f, 300);

                    activity3.findViewById(R.id.helpLayout).setVisibility(View.GONE);
                    break;
                }
                case 4: {
                    // AlertDialog
                    AlertDialog dialog = (AlertDialog) target;
                    dialog.dismiss();
                    break;
                }
                case 5: {
                    // AddHomeWorkActivity
                    AddHomeWorkActivity activity5 = (AddHomeWorkActivity) target;
                    // Without storage permission nothing happens here. With it, a picker opens for
                    // any openable document of the listed MIME types, and the choice returns to
                    // the activity with request code 1.
                    if (PermissionHelper.hasStoragePermission(activity5)) {
                        Intent intent3 = new Intent();
                        intent3.setAction(Intent.ACTION_OPEN_DOCUMENT);
                        intent3.addCategory(Intent.CATEGORY_OPENABLE);
                        intent3.setType("*/*");
                        String[] mimeTypes = {
                                "application/pdf",
                                "image/png",
                                "image/jpg",
                                "image/jpeg",
                                "image/gif", "text/plain",
                                "text/html", "video/mp4"
                        };
                        intent3.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                        activity5.startActivityForResult(intent3, 1);
                    }
                    break;
                }
                case 6: {
                    // ViewHWDetailsTeacherActivity
                    ViewHWDetailsTeacherActivity activity6 = (ViewHWDetailsTeacherActivity) target;
                    // Clears the pending attachment by resetting the stored remarks text, the file
                    // row, the file name and the attachment icon together, so the form shows no
                    // file.
                    activity6.pendingRemarks = "";
                    activity6.attachFileLayout.setVisibility(View.GONE);
                    activity6.fileNameView.setText("");
                    activity6.chooseFileButton.setImageResource(R.drawable.attachment);
                    break;
                }
                default: {
                    // HomeworkRemarksAdapter
                    unlockDialog((HomeworkRemarksAdapter) target);
                    break;
                }
            }
        }

    /**
     * Shows a toast with duration flag 1 telling the user to edit homework in the web app; the
     * adapter itself is not changed.
     */
    private void unlockDialog(final HomeworkRemarksAdapter adapter) {
        ToastUtil.showToast(adapter.activity, "Please go to web app to edit homework ", 1);
    }
}
