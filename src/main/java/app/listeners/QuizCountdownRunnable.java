/*
 * Advances the quiz countdown by one second, keeping whole minutes in remainingTime and seconds in
 * savedRemaining on the quiz activity. Each run updates both labels and re-arms itself through
 * startTimer. The exception is when both values reach 0: it then removes the timer task from the
 * handler and shows quiz dialog 1.
 */
package app.listeners;

import com.bradenor.dalbetro.activity.QuizQuestionaireActivity;

import app.helpers.ViewHelper;

public final class QuizCountdownRunnable implements Runnable {
    public final QuizQuestionaireActivity activity;

    public QuizCountdownRunnable(QuizQuestionaireActivity quizQuestionaireActivity) {
        this.activity = quizQuestionaireActivity;
    }

    public final void run() {
        QuizQuestionaireActivity quizQuestionaireActivity;
        StringBuilder stringBuilder;
        // With minutes at 0 the seconds run down to 0, and at 0:00 the countdown stops instead of
        // re-arming.
        if (this.activity.remainingTime == 0) {
            if (this.activity.savedRemaining == 0) {
                this.activity.handler.removeCallbacks(this.activity.timerTask);
                this.activity.showQuizDialog(1);
                return;
            }
            this.activity.savedRemaining = this.activity.savedRemaining - 1;
            android.support.v4.media.CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""), this.activity.remainingTime, this.activity.remainingTimeView);
            quizQuestionaireActivity = this.activity;
            stringBuilder = new StringBuilder();
            quizQuestionaireActivity.remainingSecView.setText(stringBuilder.append("").append(this.activity.savedRemaining).append(" sec").toString());
            // startTimer ends every non-final branch, so the countdown continues only because it
            // is re-armed here.
            QuizQuestionaireActivity.startTimer(this.activity);
            return;
        } else if (this.activity.savedRemaining == 0) {
            this.activity.remainingTime = this.activity.remainingTime - 1;
            this.activity.savedRemaining = 59;
            android.support.v4.media.CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""), this.activity.remainingTime, this.activity.remainingTimeView);
            quizQuestionaireActivity = this.activity;
            stringBuilder = new StringBuilder();
            quizQuestionaireActivity.remainingSecView.setText(stringBuilder.append("").append(this.activity.savedRemaining).append(" sec").toString());
            QuizQuestionaireActivity.startTimer(this.activity);
            return;
        } else {
            // Otherwise only the seconds drop, so 1:30 becomes 1:29, and the minutes are redrawn
            // unchanged.
            this.activity.savedRemaining = this.activity.savedRemaining - 1;
            android.support.v4.media.CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""), this.activity.remainingTime, this.activity.remainingTimeView);
            quizQuestionaireActivity = this.activity;
            stringBuilder = new StringBuilder();
            quizQuestionaireActivity.remainingSecView.setText(stringBuilder.append("").append(this.activity.savedRemaining).append(" sec").toString());
            QuizQuestionaireActivity.startTimer(this.activity);
            return;
        }
    }
}
