/*
 * Discards a downloaded lesson from a dialog button: it resets the lesson's download status to 0,
 * deletes its .7z archive under the preference-given folder and closes the lesson screen.
 */
package app.listeners;

import android.content.DialogInterface;

import app.helpers.EditTextUtil;
import com.bradenor.dalbetro.activity.LessonActivity;

import java.io.File;

public final class DeleteLessonDialogListener implements DialogInterface.OnClickListener {
    public final LessonActivity activity;

    public DeleteLessonDialogListener(LessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.prefs.setDownloadStatus(activity.lessonItem.lesson.lessonId, 0);
        StringBuilder stringBuilder = new StringBuilder();
        File pathToCheck1 = new File(EditTextUtil.concat(stringBuilder.append(
                activity.prefs.getPrefPath()).append(File.separator), activity.lessonItem.lesson.lessonId, ".7z"));
        // delete() returns false rather than throwing when the archive is missing; the result is
        // not checked, and finish() runs regardless.
        pathToCheck1.delete();
        activity.finish();
    }
}
