/*
 * Opens the score-sharing screen from the quiz, passing the shown result text, the quiz set
 * description, the lesson id and the source tag "quiz" as extras.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.QuizQuestionaireActivity;
import com.bradenor.dalbetro.activity.ShareScoreActivity;

public final class ShareScoreClickListener implements View.OnClickListener {
    public final QuizQuestionaireActivity activity;
    public final TextView                 resultView;

    public ShareScoreClickListener(QuizQuestionaireActivity quizQuestionaireActivity, TextView textView) {
        this.activity = quizQuestionaireActivity;
        this.resultView = textView;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, ShareScoreActivity.class);
        // The result is read from the TextView at click time, so the extra carries whatever text
        // is shown then.
        intent.putExtra("txt_result", this.resultView.getText().toString());
        intent.putExtra("quizset_description", this.activity.quizSetDescription);
        intent.putExtra("lessonId", this.activity.lessonId);
        intent.putExtra("activity", "quiz");
        this.activity.startActivity(intent);
    }
}
