/*
 * Shows each topic's attempt result as a RecyclerView row with a score card. Rows are looked up by
 * the key "Topic N", where N is the position plus one, and the item count is the map size. So
 * every position binds only if the keys run from "Topic 1" up to "Topic size". The score band sets
 * the card colour, the message and whether the learn-more button is visible. Three click listeners
 * each get the adapter and the row's model. When a preference flag is set, an asset JSON file
 * decides whether a second learn-more link is shown, based on whether the file has a key for this
 * quiz set id.
 */
package app.quiz.report;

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
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import app.listeners.EmailClickListener;
import app.listeners.MultiActionClickListener2;
import app.listeners.MultiClickListener;
import app.util2.MediaHelper;
import compat.ResourceAccess;

import java.util.HashMap;

import org.json.JSONObject;

public final class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder> {

    public Context context;
    public HashMap<String, AttemptedQuizSetModel> attemptsByTopic;
    public TopicListener listener;
    /**
     * Used only as the key looked up in the asset JSON during binding.
     */
    public int quizSetId = 0;

    /**
     * The context is cast to TopicListener, so a context that does not implement it throws
     * ClassCastException here. The raw HashMap is stored in the typed field without a check.
     */
    public TopicAdapter(int quizSetId, Context context, HashMap attemptsByTopic) {
        this.attemptsByTopic = attemptsByTopic;
        this.listener = (TopicListener) context;
        this.context = context;
        this.quizSetId = quizSetId;
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.appcompat.widget.UiHelper.inflateForParent(parent, R.layout.row_topicwiseanalysis, parent, false);
        return new TopicViewHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(final TopicViewHolder holder, int position) {
        try {
            int topicIndex = position + 1;
            String topicKey = "Topic " + topicIndex;
            // Position 0 gives the key "Topic 1". A missing key returns null, and the next line
            // then throws a NullPointerException. The catch below absorbs it, so the row keeps
            // whatever its views showed before.
            AttemptedQuizSetModel model = attemptsByTopic.get(topicKey);
            int totalQuestions = model.totalQuestions;
            int correctAnswers = model.correctCount;
            double score = model.score;
            // The score picks the card colour and the message. The learn-more button is hidden
            // only for scores of 80 and above.
            if (score >= 80.0d) {
                holder.scoreCard.setCardBackgroundColor(ResourceAccess.color(context, R.color.master_report));
                holder.learnMoreButton.setVisibility(View.GONE);
                holder.resultTextView.setText("Nice work, you have mastered this topic!");
            } else if (score < 80.0d && score >= 60.0d) {
                holder.scoreCard.setCardBackgroundColor(ResourceAccess.color(context, R.color.mediocre_report));
                holder.learnMoreButton.setVisibility(View.VISIBLE);
                holder.resultTextView.setText("Good one, you have to spend more time with this topic");
            } else if (score < 60.0d) {
                holder.scoreCard.setCardBackgroundColor(ResourceAccess.color(context, R.color.dull_report));
                holder.learnMoreButton.setVisibility(View.VISIBLE);
                holder.resultTextView.setText("It looks like you need to go back and review this topic");
            }
            // The return value is discarded. The call runs before the static sharedPreferences
            // field is read on the next line.
            Prefs.getInstance(context);
            // When the flag is false or absent (the default is false), this block leaves
            // wzLearnMoreView's visibility untouched. It then keeps its layout value or the value
            // from the holder's last bind.
            if (Prefs.sharedPreferences.getBoolean("isDorroNoPermission", false)) {
                // The asset is read and parsed again on every bind while the flag is set. A read
                // or parse failure jumps to the catch, which skips the counts, texts and listeners
                // set below for this row.
                String rawJson = MediaHelper.readAssetText(MSConstants.DORRONO_RESOURCE_FILE);
                JSONObject resourceJson = new JSONObject(rawJson);
                // The key is the quiz set id as a decimal string; for example, id 12 looks up
                // "12".
                if (resourceJson.has("" + quizSetId) && resourceJson.has("" + quizSetId)) {
                    holder.wzLearnMoreView.setVisibility(View.VISIBLE);
                } else {
                    holder.wzLearnMoreView.setVisibility(View.GONE);
                }
            }
            // New listener objects are set on every bind and replace those from the holder's
            // previous bind, so each click acts on the model currently shown.
            holder.learnMoreButton.setOnClickListener(new MultiClickListener(2, this, model));
            holder.totalQuestionsView.setText("" + totalQuestions);
            holder.correctView.setText("" + correctAnswers);
            holder.incorrectView.setText("" + model.incorrectCount);
            holder.skippedView.setText("" + model.skippedCount);
            // Position 2 with topic name "Cells" shows "3. Cells".
            holder.topicNameView.setText(topicIndex + ". " + model.topicName);
            holder.wzLearnMoreView.setOnClickListener(new EmailClickListener(3, this, model));
            holder.reviewTopicLayout.setOnClickListener(new MultiActionClickListener2(4, this, model));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Because rows are found by number and not by iterating, this count matches the rows only
        // when the map's keys are exactly "Topic 1" through "Topic N".
        return attemptsByTopic.size();
    }

    /**
     * Finds each child view once, when the row is inflated, so binding does not repeat
     * findViewById.
     */
    public final class TopicViewHolder extends RecyclerView.ViewHolder {
        public TextView totalQuestionsView;
        public TextView correctView;
        public TextView incorrectView;
        public TextView skippedView;
        public TextView topicNameView;
        public LinearLayout reviewTopicLayout;
        public TextView learnMoreButton;
        public TextView resultTextView;
        public TextView wzLearnMoreView;
        public CardView scoreCard;

        public TopicViewHolder(View view) {
            super(view);
            totalQuestionsView = (TextView) view.findViewById(R.id.txt_totalquestions);
            resultTextView = (TextView) view.findViewById(R.id.txt_resulttext);
            correctView = (TextView) view.findViewById(R.id.txt_correct);
            learnMoreButton = (TextView) view.findViewById(R.id.txt_gotolearn);
            incorrectView = (TextView) view.findViewById(R.id.txt_incorrect);
            skippedView = (TextView) view.findViewById(R.id.txt_skipped);
            topicNameView = (TextView) view.findViewById(R.id.txt_topicname);
            reviewTopicLayout = (LinearLayout) view.findViewById(R.id.ll_reviewtopic);
            scoreCard = (CardView) view.findViewById(R.id.cv_startposttest);
            wzLearnMoreView = (TextView) view.findViewById(R.id.txt_wzlearnmore);
            TextView topicScoreView = (TextView) view.findViewById(R.id.txt_topicscore);
        }
    }
}
