/*
 * Click handler for one quiz row that passes its bound QuizViewHolder to the static
 * AdapterSchoolQuizDetails.toggleAnalysisView.
 */
package com.bradenor.dalbetro.myschool;

import android.view.View;

public final class QuizHolderClickListener implements View.OnClickListener {
    public final AdapterSchoolQuizDetails details;
    public final AdapterSchoolQuizDetails.QuizViewHolder holder;

    public QuizHolderClickListener(AdapterSchoolQuizDetails details, AdapterSchoolQuizDetails.QuizViewHolder holder) {
        this.details = details;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        AdapterSchoolQuizDetails.QuizViewHolder holder = this.holder;
        // The holder is bound at construction, so each row's listener toggles the analysis view of
        // that row only.
        AdapterSchoolQuizDetails.toggleAnalysisView(holder);
    }
}
