/*
 * Opens QuizQuestionaireActivity for the quiz set at a fixed position, but only while the
 * adapter's listMode is 1. In any other mode a click does nothing.
 */
package com.bradenor.dalbetro.myschool;

import android.content.Intent;
import android.view.View;

import com.bradenor.dalbetro.activity.QuizQuestionaireActivity;
import com.bradenor.dalbetro.models.QuizSetModel;

public final class QuizSetClickListener implements View.OnClickListener {
    public final AdapterSchoolQuizDetails details;
    public final int position;

    public QuizSetClickListener(AdapterSchoolQuizDetails details, int position) {
        this.details = details;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        try {
            // listMode is read at click time, not at construction, so a listener created in
            // another mode takes effect once the adapter switches to 1.
            if (this.details.listMode == 1) {
                try {
                    QuizSetModel model = this.details.quizSets.get(this.position);
                    Intent intent = new Intent(this.details.activity, QuizQuestionaireActivity.class);
                    // Format 0 with the set's real id and duration, unlike
                    // AttemptedQuizClickListener, which sends format 3 and zeros. The adapter's
                    // quizListTitle is passed as QUIZ_SET_SCHOOL.
                    intent.putExtra("QUIZ_FORMAT", 0);
                    intent.putExtra("QUIZ_SET_ID", model.id);
                    intent.putExtra("QUIZ_SET_NAME", model.name);
                    intent.putExtra("QUIZ_SET_DESCRIPTION", model.description);
                    intent.putExtra("QUIZ_SET_DURATION", model.duration);
                    intent.putExtra("QUIZ_SET_SCHOOL", this.details.quizListTitle);
                    intent.putExtra("QUIZ_LESSON_MODE", 104);
                    this.details.activity.startActivity(intent);
                } catch (Exception e) {
                    // Failures in building or starting the intent, such as a stale position, end
                    // here and are only printed. The outer catch is reached only by errors in the
                    // listMode check.
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
