package app.listeners;

import android.text.Html;
import android.view.View;

import com.bradenor.dalbetro.models.AttemptedQuizSetModel;
import com.bradenor.dalbetro.models.JsonLessonDetails;

import org.json.JSONObject;

import app.homework.HomeWorkLoadTask;
import app.homework.HomeworkAdapter;
import app.homework.HomeworkRemark;
import app.lesson.ui.LessonListAdapter2;
import app.quiz.report.TopicAdapter;

/**
 * Click listener of a list row part that acts on the row's item; {@code kind} says which:
 * 1 a lesson number in the lesson list dialog (LessonListAdapter2, JsonLessonDetails): opens the
 * lesson;
 * 2 "send" on a draft remark in the homework details (HomeworkAdapter, HomeworkRemark): sends it;
 * 3 "learn more" on a quiz report topic (TopicAdapter, AttemptedQuizSetModel): opens the
 * lesson's learn-more topics.
 * A target or item of another type throws ClassCastException.
 */
public final class EmailClickListener implements View.OnClickListener {

    /** HomeWorkLoadTask request code of a student's remark. */
    public static final int SEND_REMARK = 107;

    public final int kind;
    public final Object target;
    public final Object item;

    public EmailClickListener(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                ((LessonListAdapter2) target).loadLesson((JsonLessonDetails) item);
                break;
            }
            case 2: {
                HomeworkAdapter adapter = (HomeworkAdapter) target;
                HomeworkRemark remark = (HomeworkRemark) item;
                // The draft goes out unchanged, with status 1 (sent); the teacher is the adapter's
                // receiver id.
                adapter.params.put("remarkId", "" + remark.remarkId);
                adapter.params.put("homeworkFileId", "" + remark.homeworkFileId);
                adapter.params.put("filepath", "" + remark.studentFilePath);
                adapter.params.put("given_to", "" + adapter.viewType);
                adapter.params.put("homework_id", "" + remark.homeworkId);
                adapter.params.put("remarks", Html.fromHtml(remark.studentRemarks, Html.FROM_HTML_MODE_LEGACY).toString());
                adapter.params.put("submission_id", "" + remark.submissionId);
                adapter.params.put("status", "1");
                new HomeWorkLoadTask(adapter.activity, adapter.params, SEND_REMARK).execute(new JSONObject[0]);
                break;
            }
            case 3: {
                TopicAdapter adapter = (TopicAdapter) target;
                AttemptedQuizSetModel model = (AttemptedQuizSetModel) item;
                model.getClass();
                // The report's host opens the learn-more topic list of its lesson.
                adapter.listener.onReportDismissed();
                break;
            }
            default:
                break;
        }
    }
}
