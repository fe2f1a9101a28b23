/*
 * Runs one of three click behaviours picked by an integer action, casting target and argument to
 * what that branch needs: opening login from sign-up, loading a lesson through the lesson list
 * adapter, or reporting a chosen topic to the topic adapter's listener.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.bradenor.dalbetro.activity.LoginActivity;
import com.bradenor.dalbetro.activity.SignUpActivity;
import com.bradenor.dalbetro.models.AttemptedQuizSetModel;
import com.bradenor.dalbetro.models.JsonLessonDetails;
import app.lesson.ui.LessonListAdapter2;
import app.quiz.report.TopicAdapter;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * 0 selects the sign-up branch, 1 the lesson branch, and any other value, negatives included,
     * the topic branch.
     */
    public final int          action;
    /**
     * target and argument are stored untyped; a pair that does not match the action's casts throws
     * ClassCastException only when the view is clicked.
     */
    public final Object       target;
    public final Object       argument;

    // Various listeners combined together

    public MultiClickListener(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    public final void onClick(View view) {
        switch (this.action) {
            // Action 0 opens the login screen from sign-up, then calls dismiss() on the snackbar passed
            // as argument.
            case 0:
                SignUpActivity activity = (SignUpActivity) this.target;
                Snackbar finalSnackbar = (Snackbar) this.argument;
                activity.startActivity(new Intent(activity, LoginActivity.class));
                finalSnackbar.dismiss();
                break;

            case 1:
                LessonListAdapter2 adapter = (LessonListAdapter2) this.target;
                JsonLessonDetails lessonDetails = (JsonLessonDetails) this.argument;
                int position = LessonListAdapter2.defaultPosition;
                adapter.loadLesson(lessonDetails);
                break;

            default:
                TopicAdapter adapter2 = (TopicAdapter) this.target;
                AttemptedQuizSetModel model = (AttemptedQuizSetModel) this.argument;
                adapter2.listener.onTopicSelected(model.topicId, model.topicName);
                break;

        }
    }
}
