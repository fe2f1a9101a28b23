/*
 * Handles a button of a dialog on the lesson list: mode 0 just finishes the activity, and any
 * other mode signs the user out. Sign-out runs in order: general data cleanup, stopping and
 * releasing the download manager, resetting assessment progress and the LastLogin record in the
 * system database, clearing stored lessons and progress, clearing the download singleton and
 * analytics, then restarting the app.
 */
package app.listeners;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.downloadManager.ActiveDownload;
import com.bradenor.dalbetro.downloadManager.MSDownloadManager;
import com.bradenor.dalbetro.preference.Prefs;

import app.analytics.AnalyticsManager;
import app.db.AssessmentDao;
import app.database.SystemDbManager;
import app.transport.store.LessonDao;
import app.util2.AppDataCleaner;
import app.util2.MediaHelper;

public final class LessonListDialogListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final LessonListActivity activity;

    public LessonListDialogListener(LessonListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            default:
                // sign out: stop downloads and reset locally stored data
                AppDataCleaner.clean();
                // The manager and its queue are each checked for null; the queued download is
                // cancelled before the manager is released.
                MSDownloadManager downloadManager = activity.downloadManager;
                if (downloadManager != null) {
                    ActiveDownload activeDownload = downloadManager.downloadQueue;
                    if (activeDownload != null) {
                        activeDownload.cancel();
                    }
                    activity.downloadManager.release();
                }
                SystemDbManager dbManager = null;
                try {
                    dbManager = new SystemDbManager(activity.activityRef);
                    dbManager.open(true);
                    SQLiteDatabase database = dbManager.database;
                    AssessmentDao assessmentDao = new AssessmentDao(database);
                    // Only the row count is needed, so the cursor is closed at once.
                    Cursor cursor = database.rawQuery("Select *  from LastLogin", null);
                    int count = cursor.getCount();
                    cursor.close();
                    Prefs prefs = Prefs.getInstance(activity.activityRef);
                    // Every assessment row is reset to not complete, enabled and score 0; a
                    // failure here is only printed and the LastLogin step still runs.
                    try {
                        (assessmentDao.database)
                                .execSQL(" update  assessment  set complete = 0 , enable = 1 , score = 0;");
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    // Either way LastLogin is rewritten for the current user: with no rows one is
                    // added, otherwise all rows are deleted and one is saved with the value from
                    // getUserId and the email id.
                    if (count <= 0) {
                        assessmentDao.saveLastLogin(prefs.getUserId(), prefs.getEmailId());
                    } else {
                        long lastLoginTime = prefs.getUserId();
                        String lastLoginUser = prefs.getEmailId();
                        try {
                            assessmentDao.database.execSQL(" Delete From LastLogin;");
                            assessmentDao.saveLastLogin(lastLoginTime, lastLoginUser);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (SQLException e) {
                    e.getMessage();
                } finally {
                    // The system database is closed whether or not the SQL steps failed.
                    dbManager.close();
                }
                LessonDao lessonDao = new LessonDao(activity);
                try {
                    // A SQLException from either clear is swallowed, and the DAO is closed
                    // regardless before the restart.
                    lessonDao.clearLessons();
                    lessonDao.clearProgress();
                } catch (SQLException e) {
                } finally {
                    lessonDao.close();
                }
                ActiveDownload.getInstance().clear();
                AnalyticsManager.getInstanceWithReset(activity, true).reset();
                MediaHelper.restartApp(activity);
                break;
        }
    }
}
