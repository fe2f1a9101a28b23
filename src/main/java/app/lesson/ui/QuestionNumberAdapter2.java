/*
 * Shows a row of numbered circles, one per attempted question, with a ring on the selected one and
 * a fill color for its answer state. Tapping a different circle asks the host fragment to slide
 * its options out. Then, 20 ms later, a DelayedSelectRunnable runs with the tapped position. This
 * file sets selectedIndex only to 0, in the constructor, so the first question keeps the ring
 * unless other code changes the value.
 */
package app.lesson.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.UiHelper;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.models.AdaptiveAttemptedQuestion;

import app.callbacks.QuestionNumberListener;
import compat.ResourceAccess;
import app.quiz.DelayedSelectRunnable;
import app.quiz.PostTestFragment;

import java.util.ArrayList;

public final class QuestionNumberAdapter2 extends RecyclerView.Adapter {
    public ArrayList<AdaptiveAttemptedQuestion> questions;
    public Context context;
    public QuestionNumberListener listener;
    public int selectedIndex;

    public QuestionNumberAdapter2(ArrayList<AdaptiveAttemptedQuestion> questionList, FragmentActivity activity, QuestionNumberListener listener) {
        this.questions = questionList;
        this.listener = listener;
        this.context = activity;
        this.selectedIndex = 0;
    }

    @Override
    public final int getItemCount() {
        return this.questions.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = UiHelper.inflateForParent(parent, R.layout.row_questionno, parent, false);
        return new QuestionNumberViewHolder(view);
    }

    public final class QuestionNumberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView numberText;
        public RelativeLayout container;

        public QuestionNumberViewHolder(View view) {
            super(view);
            this.numberText = (TextView) view.findViewById(R.id.txt_qusno);
            this.container = (RelativeLayout) view.findViewById(R.id.rl_qno);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // A tap on the position that is already selected does nothing.
            if (QuestionNumberAdapter2.this.selectedIndex != getAdapterPosition()) {
                QuestionNumberListener listener = QuestionNumberAdapter2.this.listener;
                int adapterPosition = getAdapterPosition();
                // The listener must be a PostTestFragment, because it is cast to one to reach
                // animateLayout and optionsLayout.
                PostTestFragment postTestFragment = (PostTestFragment) listener;
                postTestFragment.animateLayout(R.anim.slide_out, 8, postTestFragment.optionsLayout);
                (new Handler()).postDelayed(new DelayedSelectRunnable(postTestFragment, adapterPosition), 20L);
            }
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuestionNumberViewHolder holder2 = (QuestionNumberViewHolder) holder;
        RelativeLayout container = holder2.container;
        Context context = this.context;
        int backgroundRes;
        // Only the row at selectedIndex gets the yellow ring; every other row gets the transparent
        // one, which also clears the ring on reused holders.
        if (this.selectedIndex == position) {
            backgroundRes = R.drawable.circular_yellow_qnoheighlight;
        } else {
            backgroundRes = R.drawable.circular_transparent_qnoheighlight;
        }
        container.setBackground(ResourceAccess.drawable(context, backgroundRes));
        AdaptiveAttemptedQuestion question = this.questions.get(position);
        // A question with selected indexes, or failing that with indexes to answer, is green when
        // answered and red otherwise; a question whose two lists are both null or empty is blue.
        if (question.selectedIndexes != null && question.selectedIndexes.size() != 0) {
            holder2.numberText.setBackground(ResourceAccess.drawable(this.context, question.answered ? R.drawable.circular_green_qno : R.drawable.circular_red_qno));
        } else if (question.indexToAnswer == null || question.indexToAnswer.size() == 0) {
            holder2.numberText.setBackground(ResourceAccess.drawable(this.context, R.drawable.circular_blue_qno));
        } else {
            holder2.numberText.setBackground(ResourceAccess.drawable(this.context, question.answered ? R.drawable.circular_green_qno : R.drawable.circular_red_qno));
        }
        // Numbers are one-based, so position 0 shows "1".
        holder2.numberText.setText("" + (position + 1));
    }
}
