/*
 * Binds one card per attempted quiz set into a RecyclerView, and picks each card's colour and
 * message from its correct percentage. The adapter holds the context, a details adapter and a map
 * from 1-based position strings to AttemptedQuizSetModel. onCreateViewHolder inflates
 * row_topicwiseanalysis into a TopicViewHolder, and onBindViewHolder fills it from the model for
 * that position. Each row's learn and review controls get click listeners built from this adapter
 * and the row's model.
 */
package app.homework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.models.AttemptedQuizSetModel;
import com.bradenor.dalbetro.myschool.AdapterSchoolQuizDetails;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import compat.ResourceAccess;
import app.lesson.ui.ActionClickListener3;
import app.lesson.ui.TopicOpenListener;
import app.util2.MediaHelper;

import java.util.HashMap;

import org.json.JSONObject;

public final class QuizTopicAdapter extends RecyclerView.Adapter {
    public AdapterSchoolQuizDetails detailsAdapter;
    public Context context;
    /**
     * Keys are the decimal strings "1", "2" and so on, matching position + 1. getItemCount reports
     * the map size, so binding expects every key from 1 up to that size to be present.
     */
    public HashMap<String, AttemptedQuizSetModel> attemptedSets;


    @Override
    public final int getItemCount() {
        return this.attemptedSets.size();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TopicViewHolder topViewHolder = (TopicViewHolder) viewHolder;
        // Any exception, including the one raised by a null model when a key is missing, is caught
        // and printed. The row's views then stay as inflated or as last bound.
        try {
            // Turns the 0-based adapter position into the 1-based map key and display number.
            // Position 0 reads key "1", and its title becomes "1. " followed by the set name.
            int i = position + 1;
            AttemptedQuizSetModel attemptedQuizSetModel = this.attemptedSets.get(i + "");
            int tq = attemptedQuizSetModel.totalQuestions;
            int tc = attemptedQuizSetModel.correct;
            double per = attemptedQuizSetModel.correctPercentage;
            // There are three bands. 80 and above hides the learn button. From 60 up to just below
            // 80, and below 60, the button shows, each band with its own colour and message. For
            // example, 72.5 lands in the middle band.
            if (per >= 80.0d) {
                topViewHolder.cardView.setCardBackgroundColor(ResourceAccess.color(this.context, R.color.master_report));
                topViewHolder.gotoLearnButton.setVisibility(View.GONE);
                topViewHolder.resultText.setText("Nice work, you have mastered this topic!");
            } else if (per < 80.0d && per >= 60.0d) {
                topViewHolder.cardView.setCardBackgroundColor(ResourceAccess.color(this.context, R.color.mediocre_report));
                topViewHolder.gotoLearnButton.setVisibility(View.VISIBLE);
                topViewHolder.resultText.setText("Good one, you have to spend more time with this topic");
            } else if (per < 60.0d) {
                topViewHolder.cardView.setCardBackgroundColor(ResourceAccess.color(this.context, R.color.dull_report));
                topViewHolder.gotoLearnButton.setVisibility(View.VISIBLE);
                topViewHolder.resultText.setText("It looks like you need to go back and review this topic");
            }
            // The result is discarded; the call is made only for its effect before the static
            // sharedPreferences field is read on the next line.
            Prefs.getInstance(this.context);
            // When this flag is false, learnMoreText visibility is not touched here and keeps its
            // inflated or recycled state.
            if (Prefs.sharedPreferences.getBoolean("isDorroNoPermission", false)) {
                JSONObject jSONObject;
                // Reads the topics JSON asset, and learnMoreText shows only if it has key "0". A
                // read or parse failure jumps to the catch and skips all the text fields below.
                jSONObject = new JSONObject(MediaHelper.readAssetText(MSConstants.DORRONO_TOPICS_JSON));
                if (jSONObject.has("0") && jSONObject.has("0")) {
                    topViewHolder.learnMoreText.setVisibility(View.VISIBLE);
                } else {
                    topViewHolder.learnMoreText.setVisibility(View.GONE);
                }
            }
            // Concatenating with "" passes a String to setText; a bare int would be taken as a
            // resource id.
            topViewHolder.totalQuestionsText.setText("" + tq);
            topViewHolder.correctText.setText("" + tc);
            topViewHolder.incorrectText.setText("" + attemptedQuizSetModel.incorrect);
            topViewHolder.skippedText.setText("" + attemptedQuizSetModel.skipped);
            topViewHolder.topicNameText.setText(i + ". " + attemptedQuizSetModel.name);
            topViewHolder.topicScoreText.setVisibility(View.GONE);
            // Both listeners receive this adapter and the row's model, and the constants 1 and 3
            // are passed through unchanged.
            topViewHolder.gotoLearnButton.setOnClickListener(new TopicOpenListener(this, attemptedQuizSetModel, 1));
            topViewHolder.reviewTopicLayout.setOnClickListener(new ActionClickListener3(3, this, attemptedQuizSetModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the given map itself, not a copy, so later changes to it appear once the RecyclerView
     * rebinds.
     */
    public QuizTopicAdapter(Context context, AdapterSchoolQuizDetails adapterSchoolQuizDetails, HashMap<String, AttemptedQuizSetModel> hashMap) {

        this.attemptedSets = hashMap;
        this.detailsAdapter = adapterSchoolQuizDetails;
        this.context = context;

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View itemView = androidx.appcompat.widget.UiHelper.inflateForParent(recyclerView, R.layout.row_topicwiseanalysis, recyclerView, false);
        return new TopicViewHolder(itemView);
    }

    public final class TopicViewHolder extends RecyclerView.ViewHolder {
        public TextView gotoLearnButton;
        public TextView resultText;
        public TextView totalQuestionsText;
        public TextView correctText;
        public TextView incorrectText;
        public TextView skippedText;
        public TextView topicNameText;
        public TextView topicScoreText;
        public TextView learnMoreText;
        public CardView cardView;
        public LinearLayout reviewTopicLayout;


        /**
         * Looks up each row view once here, so binding doesn't repeat findViewById for every item.
         */
        public TopicViewHolder(View view) {
            super(view);

            this.totalQuestionsText = (TextView) view.findViewById(R.id.txt_totalquestions);
            this.resultText = (TextView) view.findViewById(R.id.txt_resulttext);
            this.correctText = (TextView) view.findViewById(R.id.txt_correct);
            this.gotoLearnButton = (TextView) view.findViewById(R.id.txt_gotolearn);
            this.incorrectText = (TextView) view.findViewById(R.id.txt_incorrect);
            this.skippedText = (TextView) view.findViewById(R.id.txt_skipped);
            this.topicNameText = (TextView) view.findViewById(R.id.txt_topicname);
            this.reviewTopicLayout = (LinearLayout) view.findViewById(R.id.ll_reviewtopic);
            this.cardView = (CardView) view.findViewById(R.id.cv_startposttest);
            this.learnMoreText = (TextView) view.findViewById(R.id.txt_wzlearnmore);
            this.topicScoreText = (TextView) view.findViewById(R.id.txt_topicscore);

        }
    }
}
