/*
 * Flips a report row between its topic-wise and question-wise panels, using toggleQwaLayout's
 * visibility as the only state, so each click shows the other panel.
 */
package app.quiz.report;

import android.view.View;

public final class ReportSwitchListener implements View.OnClickListener {
    /**
     * The row this listener was made for; onBindViewHolder attaches a new listener on every bind,
     * so a recycled holder never keeps a stale one.
     */
    public final PreviousTestAdapter.PreviousTestViewHolder holder;

    public ReportSwitchListener(PreviousTestAdapter.PreviousTestViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // A visible question-wise toggle means that panel is showing now, so the click switches to
        // topic-wise and hides review; otherwise it opens the question-wise panel together with
        // the review area.
        if (holder.toggleQwaLayout.getVisibility() == View.VISIBLE) {
            holder.toggleQwaLayout.setVisibility(View.GONE);
            holder.questionWiseLayout.setVisibility(View.GONE);
            holder.toggleTwaLayout.setVisibility(View.VISIBLE);
            holder.topicWiseLayout.setVisibility(View.VISIBLE);
            holder.toggleMessageText.setText("Switch to check Question-Wise Analysis");
            holder.analysisText.setText("Topic Wise Analysis");
            holder.analysisMessageText.setText("Analyze your performance on specific topics");
            holder.reviewLayout.setVisibility(View.GONE);
        } else {
            holder.toggleQwaLayout.setVisibility(View.VISIBLE);
            holder.questionWiseLayout.setVisibility(View.VISIBLE);
            holder.toggleTwaLayout.setVisibility(View.GONE);
            holder.topicWiseLayout.setVisibility(View.GONE);
            holder.analysisText.setText("Question Wise Analysis");
            holder.analysisMessageText.setText("Analyze your overall performance on all questions");
            holder.toggleMessageText.setText("Switch to check Topic-Wise Analysis");
            holder.reviewLayout.setVisibility(View.VISIBLE);
        }
    }
}
