/*
 * Dismisses the given dialog on click and then starts a LoginTask for the quiz activity.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.bradenor.dalbetro.activity.QuizQuestionaireActivity;

import org.json.JSONObject;

import app.task2.LoginTask;

public final class DismissAndFetchClickListener implements View.OnClickListener {
    public final Dialog                   dialog;
    public final QuizQuestionaireActivity activity;

    public DismissAndFetchClickListener(QuizQuestionaireActivity quizQuestionaireActivity, Dialog dialog2) {
        this.activity = quizQuestionaireActivity;
        this.dialog = dialog2;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
        // execute receives a zero-length array, so the task gets no JSON payload from here.
        new LoginTask(this.activity).execute(new JSONObject[0]);
    }
}
