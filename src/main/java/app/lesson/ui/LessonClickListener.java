/*
 * Opens a topic's review test when its lesson row is tapped, or explains why it cannot. It reads a
 * QuizSummary for the adapter's current topic id from the assessment database. It then checks the
 * topic's grade against the app's grade, the lesson's download status, and the purchase or
 * subscription state. Only when all of these pass and storage permission is held does it start the
 * browse screen; otherwise it shows one of two non-cancelable dialogs.
 */
package app.lesson.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.assessment.AssessmentDao;
import app.helpers.QuizUtils;
import app.listeners.DismissListener;
import app.quiz.report.QuizSummary;
import app.util2.PermissionHelper;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import java.util.ArrayList;

public final class LessonClickListener implements View.OnClickListener {
    public final LessonTopicAdapter parent;

    public LessonClickListener(LessonTopicAdapter parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View view) {
        LessonTopicAdapter parent = this.parent;
        int currentTopicId = parent.currentTopicId;
        AssessmentDao assesmentDao = new AssessmentDao(parent.activity);
        // The database is opened only for the summary lookup and is closed before any screen or
        // dialog is shown.
        assesmentDao.openDatabase();
        QuizSummary topicInfo =
                QuizUtils.getTopicInfo(currentTopicId, assesmentDao);
        assesmentDao.closeDatabase();
        // A totalCount that differs from the app's grade number means the topic belongs to another
        // grade, which the last branch handles.
        if (topicInfo.totalCount == MSConstants.GRADE_NUMBER) {
            // The lesson id carried in attemptCount is the key for both the download and purchase
            // checks. Download status must be 7, and either purchase status must be 1 or the
            // subscription package must be 400.
            if (Prefs.getInstance(parent.activity).getDownloadStatus(topicInfo.attemptCount) == 7
                    && (Prefs.getInstance(parent.activity).getLessonPurchasedStatus(topicInfo.attemptCount) == 1
                    || Prefs.getInstance(parent.activity).getSubscriptionPackageType() == 400)) {
                // Without storage permission, nothing happens on this tap.
                if (PermissionHelper.hasStoragePermission(parent.activity)) {
                    // Seven-slot node array: quizSetId at index 0, topicId at 2, skippedCount at
                    // 5, and zeros elsewhere.
                    int[] node = {topicInfo.quizSetId, 0, topicInfo.topicId, 0, 0, topicInfo.skippedCount, 0};

                    final Intent intent = new Intent(parent.activity, ScreenBrowseActivity.class);
                    intent.putExtra("SUBJECT_ID", topicInfo.correctCount);
                    intent.putExtra("LESSON_ID", topicInfo.attemptCount);
                    intent.putExtra("LESSON_NUM", topicInfo.skippedCount);
                    intent.putExtra("LESSON_NAME", "quizset_description");
                    intent.putExtra("NODE", node);
                    intent.putExtra("TOPIC_NAME", topicInfo.topicName);
                    intent.putExtra("TOPIC_ID", topicInfo.quizSetId);
                    // POSITION is the lesson number minus one, so lesson number 3 gives position
                    // 2.
                    intent.putExtra("POSITION", topicInfo.skippedCount - 1);
                    intent.putExtra("LastVisited", 0);
                    intent.putExtra("QUIZ_SET_NAME", "Review Test - " + topicInfo.label);
                    intent.putExtra("QUIZ_TOPICS", new int[]{topicInfo.quizSetId});
                    intent.putExtra("QUIZ_QUES_POS", 0);
                    intent.putExtra("QUIZ_LESSON_MODE", 101);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("QUIZ_REVIEW_LIST", new ArrayList<>());
                    intent.putExtra("BUNDLE", bundle);
                    parent.activity.startActivity(intent);
                }
            } else {

                AlertDialog.Builder builder = new AlertDialog.Builder(parent.activity);
                builder.setTitle("Chapter Download status");
                builder.setMessage(topicInfo.topicName + " of " + topicInfo.resultText + " is not download. Please download first.");
                builder.setPositiveButton("Ok", new LessonDownloadOkListener(parent, topicInfo));
                builder.setNegativeButton("Cancel", new DismissDialogListener2());

                Dialog dialog = builder.create();
                // Non-cancelable, so the dialog closes only through its Ok or Cancel button.
                dialog.setCancelable(false);
                dialog.show();

            }
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(parent.activity);
            builder.setTitle("Markshark");
            builder.setMessage("This " + topicInfo.topicName + " belongs to " + " Grade " + topicInfo.totalCount + " can't open in this app.");
            builder.setPositiveButton("Ok", new DismissListener(1));

            Dialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();
        }

    }
}
