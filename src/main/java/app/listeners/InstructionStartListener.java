package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.bradenor.dalbetro.activity.QuizQuestionaireActivity;

/**
 * "Start" of the quiz instructions: closes them, shows the current question and, for a timed
 * quiz, starts the clock.
 */
public final class InstructionStartListener implements View.OnClickListener {

    public final QuizQuestionaireActivity activity;
    public final Dialog dialog;

    public InstructionStartListener(QuizQuestionaireActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // QUIZ_QUES_POS is absent for a new quiz (-1): it starts at the first question
        if (activity.currentPosition == -1) {
            activity.currentPosition = 0;
        }
        activity.showQuestion(activity.currentPosition);
        if (activity.durationMinutes != 0) {
            QuizQuestionaireActivity.startTimer(activity);
        }
    }
}
