/*
 * Handles a click in one of two ways, chosen by mode. Mode 0 opens a bookmark in
 * ScreenBrowseActivity when its lesson's download status is 7, passing lesson, topic and node
 * extras; otherwise it shows a download-first toast. Any other mode looks up an attempted quiz
 * set's syllabus in the assessment database and fills one QuizSummary from the rows. It then opens
 * the lesson in quiz mode, asks the user to download it, or reports that it belongs to another
 * grade. The database is opened and closed around a single query, and every decision after that
 * reads only the summary.
 */
package app.lesson.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.activity.SchoolQuizActivity;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.models.AttemptedQuizSetModel;
import com.bradenor.dalbetro.myschool.AdapterSchoolQuizDetails;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import app.assessment.AssessmentDao;
import app.bookmark.BookmarkItem;
import compat.BuildInfo;
import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;
import app.homework.QuizTopicAdapter;
import app.listeners.DismissDialogClickListener;
import app.listeners.DismissListener;
import app.listeners.SubjectChoiceListener;
import app.quiz.report.QuizSummary;
import ui.ToastUtil;
import app.util2.PermissionHelper;

import java.util.ArrayList;

public final class TopicOpenListener implements View.OnClickListener {
    /**
     * Mode 0 expects a BookmarkAdapter2 target and a BookmarkItem payload. Every other value
     * expects a QuizTopicAdapter and an AttemptedQuizSetModel.
     */
    public final int mode;
    public final RecyclerView.Adapter target;
    public final Object payload;

    public TopicOpenListener(RecyclerView.Adapter adapter, Object obj, int i) {
        this.mode = i;
        this.target = adapter;
        this.payload = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                BookmarkAdapter2 bookmarkAdapter2 = (BookmarkAdapter2) this.target;
                BookmarkItem bookmarkItem = (BookmarkItem) this.payload;
                // The status is read from preferences by lessonId. Any value other than 7 falls
                // through to the toast.
                if (Prefs.getInstance(bookmarkAdapter2.activity).getDownloadStatus(bookmarkItem.lessonId) == 7) {
                    Intent intent = new Intent(bookmarkAdapter2.activity, ScreenBrowseActivity.class);
                    intent.putExtra("SUBJECT_ID", bookmarkItem.subjectId);
                    intent.putExtra("LESSON_ID", bookmarkItem.lessonId);
                    intent.putExtra("LESSON_NUM", bookmarkItem.lessonNum);
                    intent.putExtra("LESSON_NAME", bookmarkItem.lessonName);
                    intent.putExtra("TOPIC_ID", bookmarkItem.topicId);
                    intent.putExtra("TOPIC_NUM", bookmarkItem.topicNumber);
                    intent.putExtra("TOPIC_NAME", bookmarkItem.topicName);
                    // node is read as a bracketed comma list: "[3, 0, 12]" becomes {3, 0, 12}.
                    // A part that fails to parse is logged and stays 0, so the array length always
                    // equals the number of parts.
                    String[] parts = bookmarkItem.node.replaceAll("\\[", "").replaceAll("\\]", "").split(",");
                    // An empty node string splits into one empty part, which fails to parse, so
                    // the array becomes {0}.
                    int[] nodes = new int[parts.length];
                    for (int index = 0; index < parts.length; index++) {
                        try {
                            nodes[index] = Integer.parseInt(parts[index].trim());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    intent.putExtra("NODE", nodes);
                    // Only subjectId 1 gets LastVisited, set to lastVisited minus one. Screen 5
                    // gives 4.
                    if (bookmarkItem.subjectId == 1) {
                        intent.putExtra("LastVisited", bookmarkItem.lastVisited - 1);
                    }
                    // Request code 0 means the result of the browse screen comes back to the
                    // bookmark activity's onActivityResult.
                    bookmarkAdapter2.activity.startActivityForResult(intent, 0);
                    return;
                }
                Context context = bookmarkAdapter2.activity;
                ToastUtil.showToast(context, context.getResources().getString(R.string.downloadFirst), 2);
                return;
            default:
                QuizTopicAdapter quizTopicAdapter = (QuizTopicAdapter) this.target;
                AttemptedQuizSetModel attemptedQuizSetModel = (AttemptedQuizSetModel) this.payload;
                AdapterSchoolQuizDetails adapterSchoolQuizDetails = quizTopicAdapter.detailsAdapter;
                int syllabusId = attemptedQuizSetModel.syllabusId;
                SchoolQuizActivity schoolQuizActivity = adapterSchoolQuizDetails.activityRef;
                // Row-reading errors are caught and only logged. In that case closeDatabase still
                // runs, and the code continues with whichever summary fields were filled.
                AssessmentDao assessmentDao = new AssessmentDao(schoolQuizActivity);
                assessmentDao.openDatabase();
                QuizSummary quizSummary = new QuizSummary();
                // The query joins topics, lessons and subjects to the syllabus and keeps only rows
                // where both the syllabus question and the topic have status 1.
                String query = DrawHelper.concatWithInt(" select topics.old_record_id as topic_id, topics.topic_name, topics.topic_num, lessons.old_record_id as oldLesson_id,\n lessons.lesson_name,subjects.id as subject_id ,  subjects.subject_name , lessons.lesson_num,  subjects.class_id   FROM syllabus_questions  LEFT JOIN topics on  topics.id = syllabus_questions.syllabus_id  LEFT JOIN lessons  ON lessons.id = topics.lesson_id  LEFT JOIN subjects ON subjects.id = lessons.subject_id  where syllabus_questions.syllabus_id =", syllabusId, " and syllabus_questions.status=1 and topics.status =1;");
                Cursor cursor = assessmentDao.database.rawQuery(query, null);
                try {
                    // Every row overwrites the same summary, so with several rows the last one
                    // decides. With no rows, the fields stay as a new QuizSummary has them.
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            // Fields are filled from columns whose names differ from the field
                            // names. quizSetId takes the topic id, topicId the topic number,
                            // attemptCount the old lesson id, topicName the lesson name,
                            // resultText the subject name, skippedCount the lesson number and
                            // totalCount the class id. The code below relies on these meanings.
                            quizSummary.quizSetId = cursor.getInt(cursor.getColumnIndexOrThrow("topic_id"));
                            quizSummary.label = cursor.getString(cursor.getColumnIndexOrThrow("topic_name"));
                            quizSummary.topicId = cursor.getInt(cursor.getColumnIndexOrThrow("topic_num"));
                            quizSummary.attemptCount = cursor.getInt(cursor.getColumnIndexOrThrow("oldLesson_id"));
                            quizSummary.topicName = cursor.getString(cursor.getColumnIndexOrThrow("lesson_name"));
                            quizSummary.resultText = cursor.getString(cursor.getColumnIndexOrThrow("subject_name"));
                            quizSummary.skippedCount = cursor.getInt(cursor.getColumnIndexOrThrow("lesson_num"));
                            quizSummary.totalCount = cursor.getInt(cursor.getColumnIndexOrThrow("class_id"));
                            // correctCount is later sent as the subject id. It is 1 when the
                            // subject name is "maths" in any letter case, and 2 otherwise.
                            quizSummary.correctCount = 2;
                            if (quizSummary.resultText.equalsIgnoreCase("maths")) {
                                quizSummary.correctCount = 1;
                            }
                            cursor.moveToNext();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                assessmentDao.closeDatabase();
                // The row's class id must equal MSConstants.CLASS_ID parsed as an int. For
                // example, class_id 10 against a CLASS_ID of "9" takes the grade-mismatch branch.
                if (quizSummary.totalCount == Integer.parseInt(MSConstants.CLASS_ID)) {
                    // Open only downloaded lessons that are purchased or covered by the subscription
                    if (schoolQuizActivity.prefs.getDownloadStatus(quizSummary.attemptCount) == 7
                            && (schoolQuizActivity.prefs.getLessonPurchasedStatus(quizSummary.attemptCount) == 1
                            || schoolQuizActivity.prefs.getSubscriptionPackageType() == 400)) {
                        // Without storage permission the method returns silently: no screen opens
                        // and no dialog is shown.
                        if (PermissionHelper.hasStoragePermission(schoolQuizActivity)) {
                            // The node array holds the topic id first, the topic number third and
                            // the lesson number sixth, with zeros elsewhere. Topic id 41, topic
                            // number 2 and lesson 5 give {41, 0, 2, 0, 0, 5, 0}.
                            int[] quizNodes = new int[]{quizSummary.quizSetId, 0, quizSummary.topicId, 0, 0, quizSummary.skippedCount, 0};
                            Intent intent2 = new Intent(schoolQuizActivity, ScreenBrowseActivity.class);
                            intent2.putExtra("SUBJECT_ID", quizSummary.correctCount);
                            intent2.putExtra("LESSON_ID", quizSummary.attemptCount);
                            intent2.putExtra("LESSON_NUM", quizSummary.skippedCount);
                            intent2.putExtra("LESSON_NAME", "From Quiz");
                            intent2.putExtra("NODE", quizNodes);
                            intent2.putExtra("TOPIC_NAME", quizSummary.topicName);
                            intent2.putExtra("TOPIC_ID", quizSummary.quizSetId);
                            // POSITION is the lesson number minus one, so lesson 5 gives 4.
                            intent2.putExtra("POSITION", quizSummary.skippedCount - 1);
                            intent2.putExtra("LastVisited", 0);
                            intent2.putExtra("QUIZ_SET_NAME", "Review Test - " + quizSummary.label);
                            intent2.putExtra("QUIZ_TOPICS", new int[]{quizSummary.quizSetId});
                            intent2.putExtra("QUIZ_QUES_POS", 0);
                            intent2.putExtra("QUIZ_LESSON_MODE", 101);
                            Bundle bundle = new Bundle();
                            // The list extra is sent empty, wrapped in a Bundle under BUNDLE.
                            bundle.putSerializable("QUIZ_REVIEW_LIST", new ArrayList());
                            intent2.putExtra("BUNDLE", bundle);
                            schoolQuizActivity.startActivity(intent2);
                            int buildLevel = BuildInfo.version;
                            // The quiz activity finishes right after starting the browse screen,
                            // so going back does not return to it.
                            schoolQuizActivity.finishAfterTransition();
                        }
                        return;
                    }
                    // Reached when the download status or the purchase and subscription check
                    // fails. The dialog cannot be cancelled, so the user must press Ok, which goes
                    // to SubjectChoiceListener with the activity and summary, or Cancel.
                    AlertDialog.Builder builder = new AlertDialog.Builder(schoolQuizActivity);
                    builder.setTitle("Chapter Download status");
                    // The message names the lesson, held in topicName, and the subject, held in
                    // resultText.
                    String message = DrawHelper.appendAndBuild(new StringBuilder().append(quizSummary.topicName).append(" of "), quizSummary.resultText, " is not download. Please download first.");
                    builder.setMessage(message);
                    builder.setPositiveButton("Ok", new SubjectChoiceListener(schoolQuizActivity, quizSummary));
                    builder.setNegativeButton("Cancel", new DismissListener(0));
                    Dialog dialog = builder.create();
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    // For a grade mismatch the dialog puts the row's class id into the message,
                    // and its only button just dismisses it.
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(schoolQuizActivity);
                    builder2.setTitle("Example App");
                    String message2 = EditTextUtil.concat(ViewHelper.newBuilder("This ").append(quizSummary.topicName).append(" belongs to  Grade "), quizSummary.totalCount, " can't open in this app.");
                    builder2.setMessage(message2);
                    builder2.setPositiveButton("Ok", new DismissDialogClickListener(0));
                    Dialog dialog2 = builder2.create();
                    dialog2.setCancelable(false);
                    dialog2.show();
                }
                return;
        }
    }
}
