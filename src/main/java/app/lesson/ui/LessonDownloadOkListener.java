/*
 * Handles Ok on the lesson-not-downloaded dialog by sending the user to the lesson list to
 * download the lesson.
 */
package app.lesson.ui;

import android.content.DialogInterface;
import android.content.Intent;

import app.quiz.report.QuizSummary;

import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

public final class LessonDownloadOkListener implements DialogInterface.OnClickListener {
    public final LessonTopicAdapter parent;
    public final QuizSummary lessonInfo;

    public LessonDownloadOkListener(LessonTopicAdapter parent, QuizSummary lessonInfo) {
        this.parent = parent;
        this.lessonInfo = lessonInfo;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LessonTopicAdapter parent = this.parent;
        QuizSummary lessonInfo = this.lessonInfo;
        // Subject text "maths", in any case, picks subject 1 and any other text picks 2; the
        // global subject id is set before it is saved to preferences.
        MSConstants.currentSubjectId = lessonInfo.resultText.equalsIgnoreCase("maths") ? 1 : 2;
        Prefs.getInstance(parent.activity).setDownloadStatusFromQuiz(MSConstants.currentSubjectId);
        Intent homeScreenIntent = new Intent(parent.activity, LessonListActivity.class);
        parent.activity.startActivity(homeScreenIntent);
        // Finishing the current activity keeps it off the back stack behind the lesson list.
        parent.activity.finish();
    }
}
