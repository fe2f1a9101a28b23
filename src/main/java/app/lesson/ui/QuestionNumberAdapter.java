/*
 * Draws a strip of numbered question buttons and tracks which one is current. Each
 * ModelQuestionNumbers supplies total, which picks the tint, and answered, which becomes the
 * label. The selected position overrides the tint with colorPrimaryDark. A tap scrolls to the
 * button, reports its position to the hosting context, which must implement
 * QuestionSelectListener, and calls updateQuestions to move the selection and rebind. recyclerView
 * is captured only in onAttachedToRecyclerView, so updateQuestions and clicks need the adapter
 * attached first.
 */
package app.lesson.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.models.ModelQuestionNumbers;

import app.interfaces.QuestionSelectListener;

import java.util.ArrayList;

public final class QuestionNumberAdapter extends RecyclerView.Adapter {
    public ArrayList<ModelQuestionNumbers> questions;
    public int reviewMode;
    public RecyclerView recyclerView;
    public int selectedPosition;
    public Context context;
    public QuestionSelectListener listener;

    /**
     * The caller's list is copied into a new list here, unlike updateQuestions, which keeps the
     * list it is given.
     */
    public QuestionNumberAdapter(Context context, int reviewMode, ArrayList list) {
        this.selectedPosition = 0;
        this.reviewMode = 0;
        this.context = context;
        this.questions = new ArrayList();
        this.questions.addAll(list);
        this.reviewMode = reviewMode;
        // The cast throws ClassCastException at construction if the context does not implement
        // QuestionSelectListener.
        this.listener = (QuestionSelectListener) context;
    }

    @Override
    public final int getItemCount() {
        return this.questions.size() > 0 ? this.questions.size() : 0;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuestionViewHolder questionHolder = (QuestionViewHolder) holder;
        try {
            // The first button hides its indicator view; every later button shows it.
            if (position == 0) {
                questionHolder.indicator.setVisibility(View.GONE);
            } else {
                questionHolder.indicator.setVisibility(View.VISIBLE);
            }

            // Tint by total: 0 gives light grey; 1 gives green and 2 gives red, but only when
            // reviewMode is nonzero. Any other value, and 1 or 2 outside review, uses one fixed
            // color. For example, total 2 with reviewMode 0 falls to that fixed color.
            if (this.questions.get(position).total == 0) {
                questionHolder.container.setBackgroundTintList(ColorStateList.valueOf(this.context.getResources().getColor(R.color.light_grey)));
            } else if (this.questions.get(position).total == 1) {
                if (this.reviewMode != 0) {
                    questionHolder.container.setBackgroundTintList(ColorStateList.valueOf(this.context.getResources().getColor(R.color.l03_blanks_green)));
                } else {
                    questionHolder.container.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#7a0852")));
                }
            } else if (this.questions.get(position).total == 2) {
                if (this.reviewMode != 0) {
                    questionHolder.container.setBackgroundTintList(ColorStateList.valueOf(this.context.getResources().getColor(R.color.color_red_shade3)));
                } else {
                    questionHolder.container.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#7a0852")));
                }
            } else {
                questionHolder.container.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#7a0852")));
            }

            // Applied after the total-based tint, so the current question always shows
            // colorPrimaryDark whatever its total.
            if (position == this.selectedPosition) {
                questionHolder.container.setBackgroundTintList(ColorStateList.valueOf(this.context.getResources().getColor(R.color.colorPrimaryDark)));
            }
            questionHolder.numberText.setText("" + this.questions.get(position).answered);
        } catch (Exception e) {
            // Any failure while binding is only logged, and the row keeps whatever had been set
            // before the failure.
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.appcompat.widget.UiHelper.inflateForParent(parent, R.layout.row_questionnumbers, parent, false);
        return new QuestionViewHolder(view);
    }

    /**
     * Keeps the given list itself, not a copy; the click handler passes this.questions back in, so
     * the same list is reused.
     */
    public final void updateQuestions(ArrayList<ModelQuestionNumbers> questions, int pos, int reviewMode) {
        this.questions = new ArrayList();
        this.questions = questions;
        this.reviewMode = reviewMode;
        this.selectedPosition = pos;
        // Every button is rebound so the old and new selected ones both get the right tints. The
        // scroll that follows needs recyclerView, which is set only once the adapter is attached.
        notifyDataSetChanged();
        this.recyclerView.scrollToPosition(pos);
    }

    public final class QuestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View indicator;
        public TextView numberText;
        public LinearLayout container;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            this.indicator = itemView.findViewById(R.id.view_1);
            this.numberText = (TextView) itemView.findViewById(R.id.txt_questionnumber);
            this.container = (LinearLayout) itemView.findViewById(R.id.ll_questionnumber);
            this.container.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            QuestionNumberAdapter.this.recyclerView.smoothScrollToPosition(getAdapterPosition());
            // The listener hears of the new position before updateQuestions moves the selection
            // and rebinds the strip.
            QuestionNumberAdapter.this.listener.onQuestionSelected(getAdapterPosition());
            QuestionNumberAdapter.this.updateQuestions(QuestionNumberAdapter.this.questions, getAdapterPosition(), QuestionNumberAdapter.this.reviewMode);
        }
    }
}
