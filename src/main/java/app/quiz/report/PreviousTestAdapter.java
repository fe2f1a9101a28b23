/*
 * Binds one report row per quiz attempt, filling in the attempt's totals and regrouping its
 * questions by the topic ids passed in, so that each row hosts a nested list fed by a
 * TopicAdapter. mode picks the branch: 2 is the pre-test view, where only the row at index 0 is
 * shown, and any other value binds rows as post-test attempts. Every bound row starts on its
 * topic-wise panel, and a click listener on the switch area flips it to the question-wise panel
 * and back. Tapping review hands the row's question list and a title to the TopicListener that the
 * context must implement.
 */
package app.quiz.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.assessment.AssessmentDao;
import app.helpers.QuizUtils;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.models.AttemptedQuestionDetailsModel;
import com.bradenor.dalbetro.models.AttemptedQuizSetModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The adapter is raw, with no ViewHolder type argument, so each bind casts the holder to
 * PreviousTestViewHolder, which is the only type onCreateViewHolder returns.
 */
public final class PreviousTestAdapter extends RecyclerView.Adapter {

    /**
     * Attempts in display order; position n binds attempts.get(n).
     */
    public ArrayList<AttemptedQuizSetModel> attempts;
    public Context context;
    /**
     * Cast from the context in the constructor; it receives the review title and question list
     * when a row's review control is tapped.
     */
    public TopicListener reportCallback;
    /**
     * Topic ids that define the groups: each entry becomes one "Topic n" entry in a row's nested
     * list, even when no question in the attempt carries that id.
     */
    public int[] topicIds;
    /**
     * topicMode is only passed on to TopicAdapter; mode 2 selects the pre-test branch, while the
     * default 1 or any other value selects the post-test branch.
     */
    public int topicMode = 0, mode = 1;

    /**
     * The context must implement TopicListener, or the cast below throws ClassCastException when
     * the adapter is built.
     */
    public PreviousTestAdapter(
            ArrayList<AttemptedQuizSetModel> attempts, Context context, int[] topicIds,
            int correctQuestions, int topicMode, int mode
    ) {
        this.context = context;
        this.attempts = attempts;
        this.reportCallback = (TopicListener) context;
        this.topicIds = topicIds;
        this.topicMode = topicMode;
        this.mode = mode;
    }

    @Override @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; every row
        // uses the same layout in both modes.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_previousposttest, viewGroup, false);
        return new PreviousTestViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder viewHolder, int position
    ) {
        // The cast holds because onCreateViewHolder only creates PreviousTestViewHolder instances.
        PreviousTestViewHolder holder = (PreviousTestViewHolder) viewHolder;

        // Any exception during binding, such as a failed topic-name lookup, is printed, and the
        // row keeps whatever was set before the failure.
        try {
            if (mode == 2) {
                // Pre-test mode: only the row at index 0 is shown
                if (position == 0) {
                    // Set back to VISIBLE because a recycled holder may have been hidden by the
                    // else branch below.
                    holder.itemView.setVisibility(View.VISIBLE);
                    holder.switchLayout.setVisibility(View.VISIBLE);
                    AttemptedQuizSetModel previousSet = attempts.get(position);

                    holder.previousPostTestLabel.setText("Pre Test Attempt");
                    holder.totalQuestionsText.setText(previousSet.totalQuestions + "");
                    holder.correctText.setText(previousSet.correctCount + "");
                    holder.incorrectText.setText(previousSet.incorrectCount + "");
                    holder.skippedText.setText(previousSet.skippedCount + "");
                    // The pre-test row always reads Attempt 1, since only index 0 is bound.
                    holder.attemptNoText.setText("Attempt 1");

                    ArrayList<AttemptedQuestionDetailsModel> questions = previousSet.questions;
                    HashMap<String, AttemptedQuizSetModel> topicMap = new HashMap<>();

                    // the score carries over from one topic to the next
                    double score = 0;
                    // Each topic id scans every question in the attempt. Example: topicIds {5, 7},
                    // with topic 5's statuses 1, 2, 0, 1, gives Topic 1 = 4 total, 2 correct, 1
                    // incorrect, 1 skipped; topic 7, with no matches, gets zero counts, an empty
                    // name and topicId 0, and keeps topic 5's score.
                    for (int topicIndex = 0; topicIndex < topicIds.length; topicIndex++) {
                        ArrayList<AttemptedQuestionDetailsModel> topicQuestions = new ArrayList<>();
                        int correct = 0, incorrect = 0, skipped = 0, total = 0, topicId = 0;
                        String topicName = "";
                        for (int i = 0; i < questions.size(); i++) {
                            if (topicIds[topicIndex] == questions.get(i).topicId) {
                                total++;
                                AttemptedQuestionDetailsModel q = questions.get(i);
                                // The score kept for a topic is the topicScore of its last
                                // matching question.
                                score = q.topicScore;
                                // attemptStatus 1 counts as correct, 2 as incorrect and 0 as
                                // skipped; any other value adds to total but to none of the three
                                // buckets.
                                if (q.attemptStatus == 1) correct++;
                                else if (q.attemptStatus == 2) incorrect++;
                                else if (q.attemptStatus == 0) skipped++;
                                topicQuestions.add(q);
                                // A new DAO is opened and closed for every matching question to
                                // resolve the topic name; the name and id come from the last
                                // match, whose id equals topicIds[topicIndex].
                                AssessmentDao dao = new AssessmentDao(context);
                                dao.openDatabase();
                                topicId = questions.get(i).topicId;
                                topicName = QuizUtils.getTopicName(questions.get(i).topicId, dao);
                                dao.closeDatabase();
                            }
                        }
                        // Keys are 1-based positions in topicIds, e.g. index 0 gives "Topic 1", so
                        // a duplicated id in topicIds produces two separate entries with the same
                        // counts.
                        String key = "Topic " + (topicIndex + 1);
                        AttemptedQuizSetModel model = new AttemptedQuizSetModel();
                        model.totalQuestions = total;
                        model.correctCount = correct;
                        model.incorrectCount = incorrect;
                        model.skippedCount = skipped;
                        model.questions = topicQuestions;
                        model.topicName = topicName;
                        model.topicId = topicId;
                        model.score = score;
                        topicMap.put(key, model);
                    }

                    // A fresh layout manager and TopicAdapter are attached on every bind,
                    // replacing whatever the recycled holder showed before.
                    final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                    final TopicAdapter topicAdapter = new TopicAdapter(topicMode, context, topicMap);
                    holder.topicRecyclerView.setLayoutManager(layoutManager);
                    holder.topicRecyclerView.setAdapter(topicAdapter);

                    // Resets the row to the topic-wise panel with the review area hidden, since a
                    // recycled holder may have been left on the question-wise panel.
                    holder.toggleQwaLayout.setVisibility(View.GONE);
                    holder.questionWiseLayout.setVisibility(View.GONE);
                    holder.toggleTwaLayout.setVisibility(View.VISIBLE);
                    holder.topicWiseLayout.setVisibility(View.VISIBLE);
                    holder.toggleMessageText.setText("Switch to check Question-Wise Analysis");
                    holder.analysisText.setText("Topic Wise Analysis");
                    holder.analysisMessageText.setText("Analyze your performance on specific topics");
                    holder.reviewLayout.setVisibility(View.GONE);

                    holder.toggleQwaLayout.setVisibility(View.GONE);
                    holder.questionWiseLayout.setVisibility(View.GONE);
                    holder.toggleTwaLayout.setVisibility(View.VISIBLE);
                    holder.topicWiseLayout.setVisibility(View.VISIBLE);
                    holder.toggleMessageText.setText("Switch to check Question-Wise Analysis");
                    holder.analysisText.setText("Topic Wise Analysis");
                    holder.analysisMessageText.setText("Analyze your performance on specific topics");
                    holder.reviewLayout.setVisibility(View.GONE);

                    // The listener reads toggleQwaLayout's visibility as the current state, so the
                    // reset above must run first for the first tap to open the question-wise
                    // panel.
                    holder.switchLayout.setOnClickListener(new ReportToggleListener(holder));
                } else {
                    // Hide any other rows in pre-test mode
                    holder.itemView.setVisibility(View.GONE);
                    return;
                }
            } else {
                if (position == 88888888) {
                    // Hide this item from RecyclerView
                    holder.itemView.setVisibility(View.GONE);
                    // Together with GONE, zero-size layout params keep this row from taking any
                    // space in the list.
                    holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));

                } else {
                    final AttemptedQuizSetModel previousPostTest = this.attempts.get(position);
                    holder.switchLayout.setVisibility(View.VISIBLE);
                    holder.totalQuestionsText.setText(previousPostTest.totalQuestions + "");
                    holder.correctText.setText(previousPostTest.correctCount + "");
                    holder.incorrectText.setText(previousPostTest.incorrectCount + "");
                    holder.skippedText.setText(previousPostTest.skippedCount + "");
                    // Post-test rows are numbered from 1 by adapter position, e.g. position 2
                    // shows Attempt 3.
                    holder.attemptNoText.setText("Attempt " + (position + 1));
                    holder.reviewText.setText("Review");

                    ArrayList<AttemptedQuestionDetailsModel> questionDetailsModels = previousPostTest.questions;
                    HashMap<String, AttemptedQuizSetModel> topicwiseReviewMap = new HashMap<>();

                    // Same grouping as the pre-test branch, except that score restarts at 0 for
                    // each topic, so a topic with no matching questions reports a score of 0.
                    for (int topicIndex = 0; topicIndex < topicIds.length; topicIndex++) {
                        ArrayList<AttemptedQuestionDetailsModel> detailsModels = new ArrayList<>(); // are Var ne svo question add krani m alag alag topic ma
                        int correctCount = 0, incorrectCount = 0, skippedCount = 0, total = 0, topicId = 0;
                        double score = 0;
                        String topicName = "";
                        for (int i = 0; i < questionDetailsModels.size(); i++) {
                            if (topicIds[topicIndex] == questionDetailsModels.get(i).topicId) {
                                total++;
                                AttemptedQuestionDetailsModel question = questionDetailsModels.get(i);
                                if (question.attemptStatus == 1) correctCount++;
                                else if (question.attemptStatus == 2) incorrectCount++;
                                else if (question.attemptStatus == 0) skippedCount++;
                                score = question.topicScore;
                                detailsModels.add(question);
                                AssessmentDao dao = new AssessmentDao(context);
                                dao.openDatabase();
                                topicId = questionDetailsModels.get(i).topicId;
                                topicName = QuizUtils.getTopicName(questionDetailsModels.get(i).topicId, dao);
                                dao.closeDatabase();
                            }
                        }
                        // As above, the key comes from the index in topicIds, not from the topic
                        // id itself.
                        String key = "Topic " + (topicIndex + 1);
                        AttemptedQuizSetModel model = new AttemptedQuizSetModel();
                        model.totalQuestions = total;
                        model.correctCount = correctCount;
                        model.incorrectCount = incorrectCount;
                        model.skippedCount = skippedCount;
                        model.questions = detailsModels;
                        model.topicName = topicName;
                        model.score = score;
                        model.topicId = topicId;
                        topicwiseReviewMap.put(key, model);
                    }

                    final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                    final TopicAdapter topicAdapter = new TopicAdapter(topicMode, context, topicwiseReviewMap);
                    holder.topicRecyclerView.setLayoutManager(layoutManager);
                    holder.topicRecyclerView.setAdapter(topicAdapter);

                    // The row is reset to the topic-wise panel with review hidden, matching the
                    // state that ReportSwitchListener expects before its first click.
                    holder.toggleQwaLayout.setVisibility(View.GONE);
                    holder.questionWiseLayout.setVisibility(View.GONE);
                    holder.toggleTwaLayout.setVisibility(View.VISIBLE);
                    holder.topicWiseLayout.setVisibility(View.VISIBLE);
                    holder.toggleMessageText.setText("Switch to check Question-Wise Analysis");
                    holder.analysisText.setText("Topic Wise Analysis");
                    holder.analysisMessageText.setText("Analyze your performance on specific topics");
                    holder.reviewLayout.setVisibility(View.GONE);
                    holder.toggleQwaLayout.setVisibility(View.GONE);
                    holder.questionWiseLayout.setVisibility(View.GONE);
                    holder.toggleTwaLayout.setVisibility(View.VISIBLE);
                    holder.topicWiseLayout.setVisibility(View.VISIBLE);
                    holder.toggleMessageText.setText("Switch to check Question-Wise Analysis");
                    holder.analysisText.setText("Topic Wise Analysis");
                    holder.analysisMessageText.setText("Analyze your performance on specific topics");
                    holder.reviewLayout.setVisibility(View.GONE);
                    // ReportSwitchListener performs the same panel flip as ReportToggleListener in
                    // the pre-test branch.
                    holder.switchLayout.setOnClickListener(new ReportSwitchListener(holder));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts every attempt in both modes; in mode 2, rows past index 0 are hidden rather than
        // left out of the count.
        return this.attempts.size();
    }

    /**
     * An inner, non-static class, so onClick can read the adapter's mode, attempts and
     * reportCallback directly.
     */
    public final class PreviousTestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView previousPostTestLabel, totalQuestionsText, correctText, incorrectText, skippedText,
                attemptNoText, toggleMessageText, reviewText, analysisText, analysisMessageText;
        public LinearLayout reviewLayout, toggleQwaLayout, toggleTwaLayout, questionWiseLayout,
                topicWiseLayout, switchLayout;
        public RecyclerView topicRecyclerView;

        public PreviousTestViewHolder(View itemView) {
            super(itemView);
            this.previousPostTestLabel = itemView.findViewById(R.id.tv_previousPostTest);
            this.totalQuestionsText = itemView.findViewById(R.id.txt_totalquestions);
            this.correctText = itemView.findViewById(R.id.txt_correct);
            this.incorrectText = itemView.findViewById(R.id.txt_incorrect);
            this.skippedText = itemView.findViewById(R.id.txt_skipped);
            this.attemptNoText = itemView.findViewById(R.id.txt_attemptno);
            this.toggleMessageText = itemView.findViewById(R.id.txt_togglemsg);
            this.reviewText = itemView.findViewById(R.id.txt_review);
            this.reviewLayout = itemView.findViewById(R.id.ll_review);
            this.questionWiseLayout = itemView.findViewById(R.id.ll_questionwise);
            this.topicWiseLayout = itemView.findViewById(R.id.ll_topicwise);
            this.toggleQwaLayout = itemView.findViewById(R.id.toggle_qwa);
            this.toggleTwaLayout = itemView.findViewById(R.id.toggle_twa);
            this.switchLayout = itemView.findViewById(R.id.ll_switch);
            this.analysisText = itemView.findViewById(R.id.txt_analysis);
            this.analysisMessageText = itemView.findViewById(R.id.txt_analysismsg);
            this.topicRecyclerView = itemView.findViewById(R.id.rv_topicwiseanalysis);
            // Both the review label and its container route here, and onClick filters by view id.
            this.reviewText.setOnClickListener(this);
            this.reviewLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Only clicks from the review label or its container act; any other view using this
            // listener is ignored.
            if (id == R.id.ll_review || id == R.id.txt_review) {
                try {
                    // getAdapterPosition returns NO_POSITION (-1) while the row has no bound
                    // position; attempts.get then throws, and the catch below drops the click.
                    if (mode == 2) {
                        reportCallback.onTopicsLoaded(
                                "Pre-Test Report",
                                attempts.get(getAdapterPosition()).questions
                        );
                    } else {
                        // The title counts attempts from the end: with 3 attempts, the row at
                        // position 0 is titled Attempt 3, and position 2 is titled Attempt 1.
                        reportCallback.onTopicsLoaded(
                                "Post-Test Report" + " - Attempt " + (attempts.size() - getAdapterPosition()),
                                attempts.get(getAdapterPosition()).questions
                        );
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
