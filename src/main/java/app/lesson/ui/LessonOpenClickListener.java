/*
 * Handles a tap on a lesson row by first logging a "Lesson" analytics event when the user is
 * logged in, then either opening LessonActivity or showing a red Snackbar that explains why it
 * cannot. A lesson opens only with download status 7 and either a purchased lesson or package type
 * 400. Otherwise the message depends on state: package 401 with the lesson unpurchased asks for
 * purchase, status 0 or 2 says not downloaded, 4 downloading, 1 queued, and 3, 5, 6 or 11
 * preparing. Any other status returns without a message.
 */
package app.lesson.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.bradenor.dalbetro.activity.LessonActivity;
import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;

import org.json.JSONObject;

import app.analytics.AnalyticsManager;
import app.util2.MediaHelper;
import app.util2.PermissionHelper;

public final class LessonOpenClickListener implements View.OnClickListener {

    public final LessonAdapter host;
    public final LessonHomeItem item;
    public final int position;
    public final String subjectName;

    public LessonOpenClickListener(LessonAdapter host,
                                   LessonHomeItem item,
                                   int position, String subjectName) {
        this.host = host;
        this.item = item;
        this.position = position;
        this.subjectName = subjectName;
    }

    @Override
    public void onClick(View view) {
        LessonAdapter lessonAdapter = host;
        LessonHomeItem lessonHomeItem = item;
        int position = this.position;
        String subject = subjectName;
        int lessonId = lessonHomeItem.lesson.lessonId;
        int downloadStatus = Prefs.getDownloadStatus(lessonId);
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance(lessonAdapter.activity);
        // The adapter's mode doubles as the subject id: 2 is logged as Science and every other
        // value as Maths.
        int subjectId = lessonAdapter.mode;
        JSONObject analyticsJSONObject;
        String message;
        String logStr = lessonHomeItem.lesson.lessonName;
        String lessonIdStr = lessonHomeItem.lesson.lessonId + "";
        String lessonNumber = "" + lessonHomeItem.lesson.lessonNum;
        if (analyticsManager.isLoggedIn()) {
            try {
                analyticsJSONObject = new JSONObject();
                analyticsJSONObject.put("SubjectName", subjectId == 2 ? "Science" : "Maths");
                analyticsJSONObject.put("SubjectID", subjectId);
                analyticsJSONObject.put("LessonID", lessonIdStr);
                analyticsJSONObject.put("LessonName", logStr);
                analyticsJSONObject.put("LessonNumber", lessonNumber);
                analyticsJSONObject.put("LongDate", System.currentTimeMillis());
                analyticsJSONObject.put("DeviceId", MediaHelper.getAndroidId(analyticsManager.context));
                analyticsJSONObject.put("Date", AnalyticsManager.currentTimestamp());
                analyticsManager.logEvent("Lesson", analyticsJSONObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (downloadStatus == 7
                && (Prefs.getLessonPurchasedStatus(lessonHomeItem.lesson.lessonId) == 1 || Prefs.getSubscriptionPackageType() == 400)) {
            LessonListActivity listActivity = lessonAdapter.listActivity;
            int selectedSubjectMode = lessonAdapter.mode;
            // The subject name is stored in lessonIdsCache and then sent as the "lessonNumber"
            // extra.
            listActivity.lessonIdsCache = subject;
            // Without storage permission nothing is opened, but firstBind is still set below.
            if (PermissionHelper.hasStoragePermission(listActivity)) {
                try {
                    Intent openLessonIntent = new Intent(listActivity, LessonActivity.class);
                    openLessonIntent.putExtra("LESSON_HOME_ITEM", lessonHomeItem);
                    openLessonIntent.putExtra("LESSON_POSITION", position);
                    openLessonIntent.putExtra("lessonNumber", listActivity.lessonIdsCache);
                    openLessonIntent.putExtra("SUBJECT_ID", selectedSubjectMode);
                    // Request code 100 is used for mode 2 and 0 for mode 1; any other mode starts
                    // nothing.
                    if (selectedSubjectMode == 2) {
                        listActivity.startActivityForResult(openLessonIntent, 100);
                    } else if (selectedSubjectMode == 1) {
                        listActivity.startActivityForResult(openLessonIntent, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // LessonItemClickListener checks this flag before running its download and
            // subscription checks.
            lessonAdapter.firstBind = true;
            return;
        }
        String waitMessage = lessonAdapter.activity.getString(R.string.wait_msg_new) + subject + " - " + lessonHomeItem.lesson.lessonName;
        if (Prefs.getSubscriptionPackageType() == 401 && Prefs.getLessonPurchasedStatus(lessonHomeItem.lesson.lessonId) != 1) {
            message = "Purchase subscription for this lesson.";
        } else if (downloadStatus != 0 && downloadStatus != 2) {
            if (downloadStatus == 4) {
                message = waitMessage + " is downloading...";
            } else if (downloadStatus != 6 && downloadStatus != 3
                    && downloadStatus != 5 && downloadStatus != 11) {
                if (downloadStatus == 1) {
                    message = waitMessage + " is in queue for downloading...";
                } else {
                    // Statuses outside the listed ones end here with no Snackbar.
                    return;
                }
            } else {
                message = waitMessage + " is preparing...";
            }
        } else {
            message = subject + " - " + lessonHomeItem.lesson.lessonName + " is not downloaded please download!";
        }
        Snackbar snackbar = Snackbar.make(lessonAdapter.activity.coordinatorLayout, message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(Color.RED);
        snackbar.show();
    }
}
