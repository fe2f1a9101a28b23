/*
 * Dialog button handler that picks the subject from the quiz summary's resultText, stores it in
 * MSConstants.currentSubjectId and in Prefs, then opens LessonListActivity and closes the current
 * activity.
 */
package app.lesson.ui;

import android.content.DialogInterface;
import android.content.Intent;

import app.quiz.report.QuizSummary;
import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

public final class SubjectClickListener implements DialogInterface.OnClickListener {
    public final LessonScreenAdapter activity;
    public final QuizSummary lesson;

    public SubjectClickListener(LessonScreenAdapter activity, QuizSummary lesson) {
        this.activity = activity;
        this.lesson = lesson;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        // Maths is subject 1, any other subject is 2
        int subjectId;
        // Example: "Maths" or "MATHS" gives 1, and "Science" gives 2; a null resultText throws.
        if (lesson.resultText.equalsIgnoreCase("maths")) {
            subjectId = 1;
        } else {
            subjectId = 2;
        }
        MSConstants.currentSubjectId = subjectId;
        Prefs.getInstance(activity.activity).setSubject(subjectId);
        Intent intent = new Intent(activity.activity, LessonListActivity.class);
        activity.activity.startActivity(intent);
        // Finishing after the start removes the current screen, so Back does not return to it.
        activity.activity.finish();
    }
}
