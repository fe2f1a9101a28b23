/*
 * Opens QuizQuestionaireActivity for one attempted quiz set when its row is clicked. The set is
 * read from the adapter's attemptedQuizSets list at the position fixed when the listener was
 * created.
 */
package com.bradenor.dalbetro.myschool;

import android.content.Intent;
import android.view.View;

import com.bradenor.dalbetro.activity.QuizQuestionaireActivity;
import com.bradenor.dalbetro.models.AttemptedQuizSetModel;

public final class AttemptedQuizClickListener implements View.OnClickListener {
    public final AdapterSchoolQuizDetails details;
    public final int position;

    public AttemptedQuizClickListener(AdapterSchoolQuizDetails details, int position) {
        this.details = details;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        try {
            // The position is captured at construction, so a list that has shrunk since can make
            // get throw. The catch below then only prints the stack trace, and no screen opens.
            AttemptedQuizSetModel model = this.details.attemptedQuizSets.get(this.position);
            Intent intent = new Intent(this.details.activity, QuizQuestionaireActivity.class);
            intent.putExtra("QUIZ_FORMAT", 3);
            // Set id and duration go out as 0, and the model's id goes under
            // USER_QUIZ_SET_DETAIL_ID instead.
            intent.putExtra("QUIZ_SET_ID", 0);
            intent.putExtra("QUIZ_SET_NAME", model.name);
            intent.putExtra("QUIZ_SET_DESCRIPTION", model.description);
            intent.putExtra("USER_QUIZ_SET_DETAIL_ID", model.id);
            intent.putExtra("QUIZ_SET_DURATION", 0);
            intent.putExtra("QUIZ_LESSON_MODE", 104);
            this.details.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
