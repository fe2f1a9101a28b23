package app.listeners;

import android.view.View;

import com.bradenor.dalbetro.activity.QuizQuestionaireActivity;

/**
 * "Cancel" of the quiz instructions: the quiz is not taken and its screen closes.
 */
public final class InstructionCancelListener implements View.OnClickListener {

    public final QuizQuestionaireActivity activity;

    public InstructionCancelListener(QuizQuestionaireActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
