/*
 * Shows the answer options of one quiz question as rows, in a mode set by the constructor used.
 * The Question2 constructor makes the adapter interactive, counts rows from question.options and
 * prepares selections and answers for spinner picks. The AdaptiveAttemptedQuestion constructor
 * takes interactive from the caller; when it is false, rows come from attemptedQuestion.question
 * and are drawn read-only. Row taps, radio clicks and checkbox clicks all go to notifySelection.
 * Spinner picks rebuild answers and go to listener, cast to PostTestFragment. Neither constructor
 * sets listener.
 */
package app.lesson.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.models.AdaptiveAttemptedQuestion;
import com.bradenor.dalbetro.models.AssessmentDetails;
import com.bradenor.dalbetro.widget.LatexTextView;

import app.callbacks.OptionClickListener;
import app.quiz.PostTestFragment;
import app.quiz.Question2;

import java.util.ArrayList;
import java.util.HashMap;

public final class OptionsAdapter extends RecyclerView.Adapter {
    /**
     * Boxed Boolean that getItemCount, bind and the click paths unbox, so a null passed to the
     * first constructor throws on first use.
     */
    public Boolean interactive;
    public Question2 question;
    public AdaptiveAttemptedQuestion attemptedQuestion;
    /**
     * Rebuilt from selections on each spinner pick as "row:index" strings; for example, picking
     * the third spinner item in row 2 gives "2:2".
     */
    public ArrayList<String> answers;
    /**
     * Maps a row's adapter position to the spinner index picked in that row as a string; a later
     * pick in the same row replaces the earlier entry.
     */
    public HashMap<Integer, String> selections;
    public OptionClickListener listener;
    public Context context;

    /**
     * Read-only or interactive per the flag; question is not set here and is taken from
     * attemptedQuestion on the first non-interactive bind.
     */
    public OptionsAdapter(FragmentActivity fragmentActivity, AdaptiveAttemptedQuestion attemptedQuestion, Boolean interactive, AssessmentDetails assessmentDetails) {
        this.context = fragmentActivity;
        this.interactive = interactive;
        this.attemptedQuestion = attemptedQuestion;
    }

    /**
     * Always interactive; the option count comes from question.options, and selections and answers
     * start empty for the spinner listener to fill.
     */
    public OptionsAdapter(FragmentActivity fragmentActivity, Question2 question, AssessmentDetails assessmentDetails) {
        this.interactive = true;
        this.context = fragmentActivity;
        this.question = question;
        new ArrayList();
        new ArrayList();
        this.selections = new HashMap();
        this.answers = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        // Chooses the option source by mode: the live question when interactive, else the question
        // inside the attempted question.
        if (this.interactive) {
            return this.question.options.size();
        }
        return this.attemptedQuestion.question.options.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OptionViewHolder optionHolder = (OptionViewHolder) holder;
        try {
            // The matchLayout block is hidden on every bind, in both modes.
            optionHolder.matchLayout.setVisibility(View.GONE);
            // Read-only rows get a white card, black text and no radio button, and question is
            // pointed at the attempted question so the catch block has it to pass on.
            if (!this.interactive.booleanValue()) {
                optionHolder.cardView.setCardBackgroundColor(this.context.getResources().getColor(R.color.white));
                optionHolder.optionText.setMyTextColor(this.context.getResources().getColor(android.R.color.black));
                optionHolder.radioScoreText.setTextColor(this.context.getResources().getColor(android.R.color.black));
                optionHolder.radioButton.setVisibility(View.GONE);
                this.question = this.attemptedQuestion.question;
                this.attemptedQuestion.getClass();
                this.question.getClass();
            }
            this.question.getClass();
            this.question.getClass();
        } catch (Exception e) {
            // Every bind failure ends here. The listener is cast to PostTestFragment and is handed
            // the current question.
            e.printStackTrace();
            ((PostTestFragment) this.listener).answerAndAdvance(this.question);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.appcompat.widget.UiHelper.inflateForParent(parent, R.layout.row_options, parent, false);
        return new OptionViewHolder(view);
    }

    public final class OptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LatexTextView optionText;
        public AppCompatCheckBox checkBox;
        public TextView radioScoreText;
        public AppCompatRadioButton radioButton;
        public TextView checkScoreText;
        public TextView matchText;

        public Spinner spinner;
        public LinearLayout matchLayout;
        public CardView cardView;

        public OptionViewHolder(View view) {
            super(view);
            this.matchText = (TextView) view.findViewById(R.id.txt_mtch);
            this.cardView = (CardView) view.findViewById(R.id.cv_option);
            this.radioButton = (AppCompatRadioButton) view.findViewById(R.id.rb_option);
            this.checkBox = (AppCompatCheckBox) view.findViewById(R.id.cb_options);
            LinearLayout checkLayout = (LinearLayout) view.findViewById(R.id.ll_checkbox);
            this.spinner = (Spinner) view.findViewById(R.id.spin_options);
            this.matchLayout = (LinearLayout) view.findViewById(R.id.ll_mtchflwng);
            LinearLayout radioLayout = (LinearLayout) view.findViewById(R.id.ll_radiobutton);
            this.optionText = (LatexTextView) view.findViewById(R.id.txt_rb_options);
            LatexTextView checkText = (LatexTextView) view.findViewById(R.id.txt_cb_options);
            ImageView radioImage = (ImageView) view.findViewById(R.id.img_rb_options);
            ImageView checkImage = (ImageView) view.findViewById(R.id.img_cb_options);
            this.radioScoreText = (TextView) view.findViewById(R.id.txt_rbsc_options);
            this.checkScoreText = (TextView) view.findViewById(R.id.txt_cbsc_options);
            // The font is loaded from assets once per holder, that is, for each row view created,
            // then applied to the match label and both score labels.
            Typeface typeface = Typeface.createFromAsset(OptionsAdapter.this.context.getAssets(), "font/times-new-roman.ttf");
            this.matchText.setTypeface(typeface);
            this.checkScoreText.setTypeface(typeface);
            this.radioScoreText.setTypeface(typeface);
            // The whole row, the radio button and the checkbox each send clicks to
            // notifySelection, so a tap anywhere in the row counts the same.
            view.setOnClickListener(this);
            this.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Only interactive mode records picks; read-only rows ignore them. Android
                    // also calls this for a spinner's initial selection when it is laid out, so a
                    // row may be recorded before the user touches it.
                    if (OptionsAdapter.this.interactive.booleanValue()) {
                        // The list is replaced, not cleared, so a list handed to an earlier
                        // recordAnswer call keeps its contents.
                        OptionsAdapter.this.answers = new ArrayList();
                        OptionsAdapter.this.selections.put(OptionViewHolder.this.getAdapterPosition(), "" + position);
                        // HashMap keys carry no guaranteed order, so the answer strings may appear
                        // in any row order.
                        for (Integer str : OptionsAdapter.this.selections.keySet()) {
                            OptionsAdapter.this.answers.add(str + ":" + (OptionsAdapter.this.selections.get(str)));
                        }
                        // no collection is passed, so this check throws a NullPointerException
                        if (OptionsAdapter.this.answers.containsAll(null)) {
                            ((PostTestFragment) OptionsAdapter.this.listener).recordAnswer(OptionsAdapter.this.question, Boolean.valueOf(true), OptionsAdapter.this.answers, OptionsAdapter.this.selections);
                        } else {
                            ((PostTestFragment) OptionsAdapter.this.listener).recordAnswer(OptionsAdapter.this.question, Boolean.valueOf(false), OptionsAdapter.this.answers, OptionsAdapter.this.selections);
                        }
                    }
                }

                @Override
                public final void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            this.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    OptionViewHolder.this.notifySelection();
                }
            });
            this.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    OptionViewHolder.this.notifySelection();
                }
            });
        }

        @Override
        public final void onClick(View view) {
            notifySelection();
        }

        public final void notifySelection() {
            // Only interactive rows react; in read-only mode a click does nothing.
            if (OptionsAdapter.this.interactive.booleanValue()) {
                getAdapterPosition();
                OptionsAdapter.this.question.getClass();
                // always ends in a NullPointerException
                throw null;
            }
        }
    }
}
