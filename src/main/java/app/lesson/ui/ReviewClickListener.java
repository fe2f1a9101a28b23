/*
 * Handles a tap on a lesson screen card. It loads a QuizSummary for the lesson id from the
 * assessment database, then takes the first matching branch: a grade-mismatch dialog, a
 * download-needed dialog, or, when storage permission is held, a start of ScreenBrowseActivity at
 * this screen. The owner adapter supplies the activity used for the database, preferences, dialogs
 * and the intent. The database is open only around the one summary lookup, so every branch works
 * from the loaded summary.
 */
package app.lesson.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import app.assessment.AssessmentDao;
import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.QuizUtils;
import app.helpers.ViewHelper;
import app.listeners.DialogButtonDismissListener;
import app.quiz.report.QuizSummary;
import app.util2.PermissionHelper;

import java.util.ArrayList;

public final class ReviewClickListener implements View.OnClickListener {
    /**
     * One-based screen index from the card; the node array stores it minus one.
     */
    public final int screenNumber;
    public final int lessonId;
    public final LessonScreenAdapter owner;

    public ReviewClickListener(LessonScreenAdapter owner, final int lessonId, final int screenNumber) {
        this.owner = owner;
        this.lessonId = lessonId;
        this.screenNumber = screenNumber;
    }

    @Override
    public final void onClick(View view) {
        AssessmentDao dao = new AssessmentDao(owner.activity);
        // The database must be open for getTopicInfo and is closed right after, before any dialog
        // or activity starts.
        dao.openDatabase();
        QuizSummary quizSummary = QuizUtils.getTopicInfo(this.lessonId, dao);
        dao.closeDatabase();
        // totalCount is compared with MSConstants.CLASS_ID and is shown as the grade in the message.
        if (quizSummary.totalCount != Integer.parseInt(MSConstants.CLASS_ID)) {
            // The mismatch dialog is cancelable, and its Ok button uses
            // DialogButtonDismissListener(1); no navigation follows.
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
            builder.setTitle("LearnApp");
            builder.setMessage(
                    EditTextUtil.concat((
                            ViewHelper.newBuilder("This ").append(quizSummary.topicName))
                                    .append(" belongs to  Grade "), quizSummary.totalCount, " can't open in this app."));
            builder.setPositiveButton("Ok", new DialogButtonDismissListener(1));
            Dialog dialog = builder.create();
            dialog.setCancelable(true);
            dialog.show();
        } else if (Prefs.getInstance(owner.activity).getDownloadStatus(quizSummary.attemptCount) != 7 || (Prefs.getInstance(owner.activity).getLessonPurchasedStatus(quizSummary.attemptCount) != 1 && Prefs.getInstance(owner.activity).getSubscriptionPackageType() != 400)) {
            AlertDialog.Builder builder2 = new AlertDialog.Builder(owner.activity);
            builder2.setTitle("Chapter Download status");
            builder2.setMessage(DrawHelper.appendAndBuild(new StringBuilder().append(quizSummary.topicName).append(" of "), quizSummary.resultText, " is not download. Please download first."));
            // Ok goes to SubjectClickListener with the summary and Cancel only dismisses; the
            // dialog is not cancelable, so one of the two buttons must be used.
            builder2.setPositiveButton("Ok", new SubjectClickListener(owner, quizSummary));
            builder2.setNegativeButton("Cancel", new DismissClickListener());
            Dialog dialog = builder2.create();
            dialog.setCancelable(false);
            dialog.show();
        } else if (PermissionHelper.hasStoragePermission(owner.activity)) {
            // A seven-slot node: quizSetId, the zero-based screen, topicId, then zeros, with
            // skippedCount at index 5. For screen 3 the second slot holds 2.
            final int[] node = new int[]{quizSummary.quizSetId, this.screenNumber - 1, quizSummary.topicId, 0, 0, quizSummary.skippedCount, 0};
            Intent intent = new Intent(owner.activity, ScreenBrowseActivity.class);
            intent.putExtra("SUBJECT_ID", quizSummary.correctCount);
            intent.putExtra("LESSON_ID", quizSummary.attemptCount);
            intent.putExtra("LESSON_NUM", quizSummary.skippedCount);
            intent.putExtra("LESSON_NAME", "quizset_description");
            intent.putExtra("NODE", node);
            intent.putExtra("TOPIC_NAME", quizSummary.topicName);
            intent.putExtra("TOPIC_ID", quizSummary.quizSetId);
            // POSITION is one less than LESSON_NUM, and both come from skippedCount; TOPIC_ID and
            // the single QUIZ_TOPICS entry both use quizSetId.
            intent.putExtra("POSITION", quizSummary.skippedCount - 1);
            intent.putExtra("LastVisited", 0);
            intent.putExtra("QUIZ_SET_NAME", "Review Test - " + quizSummary.label);
            intent.putExtra("QUIZ_TOPICS", new int[]{quizSummary.quizSetId});
            intent.putExtra("QUIZ_QUES_POS", 0);
            intent.putExtra("QUIZ_LESSON_MODE", 101);
            Bundle bundle = new Bundle();
            // The review list goes as an empty ArrayList inside a Bundle, which is sent under
            // BUNDLE.
            bundle.putSerializable("QUIZ_REVIEW_LIST", new ArrayList());
            intent.putExtra("BUNDLE", bundle);
            owner.activity.startActivity(intent);
        }
    }
}
