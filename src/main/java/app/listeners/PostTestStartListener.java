/*
 * Starts the post-test screen from a dialog button on the quiz screen. It sets the activity's quiz
 * format to 4, closes the dialog and passes the lesson and quiz details to PostTestActivity as
 * extras. Any exception along the way only closes the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.bradenor.dalbetro.activity.QuizQuestionaireActivity;
import com.bradenor.dalbetro.posttestReport.PostTestActivity;

public final class PostTestStartListener implements View.OnClickListener {

    public final QuizQuestionaireActivity activity;
    public final Dialog dialog;

    public PostTestStartListener(QuizQuestionaireActivity activity, Dialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Assigned before the intent is built, because the QUIZ_FORMAT extra is read back from
            // this field.
            activity.quizFormat = 4;
            dialog.dismiss();
            Intent intent = new Intent(activity, PostTestActivity.class);
            intent.putExtra("QUIZ_FORMAT", activity.quizFormat);
            // The set id and the duration are sent as 0 rather than taken from the activity.
            intent.putExtra("QUIZ_SET_ID", 0);
            intent.putExtra("QUIZ_SET_NAME", activity.quizSetName);
            intent.putExtra("QUIZ_SET_DESCRIPTION", activity.quizSetDescription);
            intent.putExtra("QUIZ_SET_DURATION", 0);
            intent.putExtra("QUIZ_TOPICS", activity.topicIds2);
            intent.putExtra("QUIZ_LESSON_NUM", activity.lessonNumber);
            intent.putExtra("QUIZ_SUBJECT_ID", activity.subjectId);
            intent.putExtra("QUIZ_LESSON_ID", activity.lessonId);
            // Position is zero-based: lesson number 3 is sent as position 2.
            intent.putExtra("QUIZ_LESSON_POSITION", activity.lessonNumber - 1);

            activity.startActivity(intent);

        } catch (Exception e) {
            e.getMessage();
            dialog.dismiss();
        }
    }
}
