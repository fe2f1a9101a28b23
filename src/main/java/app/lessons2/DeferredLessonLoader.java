/*
 * Runnable that starts content extraction for one lesson. On run it increments MediaHelper's
 * shared activeTaskCount, then builds a ContentExtractTask from the outer LessonListFragment's
 * activity and subject id and the value Prefs.getEncryptionKey returns for the lesson, and
 * executes it.
 */
package app.lessons2;

import androidx.fragment.app.FragmentActivity;

import app.background.ContentExtractTask;
import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.preference.Prefs;
import app.util2.MediaHelper;

public final class DeferredLessonLoader implements Runnable {

    public final LessonListFragment.DownloadHandler handler;
    public final int lessonId;


    public DeferredLessonLoader(LessonListFragment.DownloadHandler handler, int lessonId) {
        this.handler = handler;
        this.lessonId = lessonId;
    }

    @Override
    public final void run() {
        MediaHelper.activeTaskCount++;
        FragmentActivity activity = handler.outer.getActivity();
        // The host activity must be a LessonListActivity, or this cast throws.
        LessonListActivity listActivity = (LessonListActivity) handler.outer.getActivity();
        String lessonKey = Prefs.getEncryptionKey(lessonId);
        int subjectId = handler.outer.subjectId;
        new ContentExtractTask(activity, lessonId, listActivity, lessonKey, subjectId).execute(new String[0]);
    }
}
