/*
 * Lists quiz sets in one of two modes fixed by the constructor: mode 1 shows available sets, and
 * mode 2 shows attempted sets with scores and an analysis panel. listMode decides which list
 * getItemCount and onBindViewHolder read, which layout onCreateViewHolder inflates, and which
 * views QuizViewHolder looks up. Each mode-2 bind starts a TopicPerformanceTask. The task posts
 * the user and quiz set ids, parses per-topic results into a map and, back on the main thread,
 * puts a QuizTopicAdapter into the row's nested list unless the holder has since received a newer
 * task. Row colours cycle through a fixed list in bind order, held in the shared colorIndex.
 */
package com.bradenor.dalbetro.myschool;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.UiHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.activity.SchoolQuizActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.models.AttemptedQuizSetModel;
import com.bradenor.dalbetro.models.QuizSetModel;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import app.network.ApiClient;

import app.homework.QuizTopicAdapter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdapterSchoolQuizDetails extends RecyclerView.Adapter {


    /**
     * The same 15 colours are parsed with Color.parseColor at bind time, so each must be a valid
     * #RRGGBB string.
     */
    public ArrayList<String> colors = new ArrayList<String>() {

        {

            add("#E53935");
            add("#7986CB");
            add("#BA68C8");
            add("#1E88E5");
            add("#E91E63");
            add("#FFD600");
            add("#9575CD");
            add("#9E9E9E");
            add("#FF3D00");
            add("#A1887F");
            add("#FF6D00");
            add("#00C853");
            add("#00E5FF");
            add("#C6FF00");
            add("#FF8F00");
        }

    };

    public SchoolQuizActivity activity;
    public SchoolQuizActivity activityRef;
    /**
     * 1 means available sets and 2 means attempted sets. It is set only by the constructors and
     * never changed, so every holder of an adapter belongs to one mode.
     */
    public int listMode;
    /**
     * -1 until the first bind; after that it stays within 0..colors.size()-1.
     */
    public int colorIndex = -1;
    public String quizListTitle = "";
    public ArrayList<AttemptedQuizSetModel> attemptedQuizSets;
    public ArrayList<QuizSetModel> quizSets;

    /**
     * Mode 1 keeps quizSets and leaves attemptedQuizSets null, so nothing in this mode may read
     * the attempted list.
     */
    public AdapterSchoolQuizDetails(
            SchoolQuizActivity activity,
            ArrayList<QuizSetModel> quizSets, String quizListTitle) {

        this.activity = activity;
        activityRef = this.activity;
        listMode = 1;
        this.quizListTitle = quizListTitle;
        ArrayList<String> colorDefaults = new ArrayList<>();

        this.quizSets = quizSets;
    }

    /**
     * Mode 2 keeps attemptedQuizSets, while quizSets stays null and quizListTitle stays "".
     */
    public AdapterSchoolQuizDetails(
            SchoolQuizActivity activity,
            ArrayList<AttemptedQuizSetModel> attemptedQuizSets) {

        this.activity = activity;
        activityRef = this.activity;
        listMode = 2;

        this.attemptedQuizSets = attemptedQuizSets;
    }

    @Override
    public int getItemCount() {
        // Returns the size of whichever list the mode uses; the ternary gives the same value as
        // size() alone.
        if (listMode == 1)
            return quizSets.size() > 0 ? quizSets.size() : 0;
        else
            return attemptedQuizSets.size() > 0 ?
                    attemptedQuizSets.size() :
                    0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
            final int position) {

        QuizViewHolder typedHolder = (QuizViewHolder) holder;

        try {
            // Cycle through the background colours, one per bound row
            if (colorIndex == -1 || (++colorIndex) == colors.size()) {

                // On the first bind, -1 short-circuits the test and the index becomes 0 without an
                // increment. Later binds increment, and the 16th bind reaches 15 and wraps to 0.
                colorIndex = 0;
            }
            typedHolder.detailLayout.setBackgroundColor(Color.parseColor(colors.get(colorIndex)));
        } catch (Exception e) {

            e.printStackTrace();
            // If the colour step fails, the row gets no text, listeners or topic request at all.
            return;
        }

        try {
            if (listMode == 1) {

                QuizSetModel quizSet = quizSets.get(position);

                final String SUBJECT_MULTIPLE = "Multiple";

                String subject = "MS";

                // Splits on " >> " with the spaces. Three or more parts take the third as the
                // subject, exactly two take the first, and a single part keeps "MS". For "A >> B
                // >> SCIENCE" the subject is "SCIENCE", shown as initial "S" and name "Science".
                String[] split = quizSet.description.split(" >> ");

                if (split != null && split.length > 2) {

                    subject = split[2];
                } else if (split != null && split.length > 1) {

                    subject = split[0];
                }

                // A subject containing "Multiple" anywhere shows "MS" and "Multiple Subjects"
                // instead of an initial and a name.
                if (subject.contains(SUBJECT_MULTIPLE)) {

                    subject = "MS";
                    typedHolder.subjectInitial.setText(subject);
                    typedHolder.subject.setText("Multiple Subjects");
                } else {

                    String subjectInitial = subject.toUpperCase();
                    subjectInitial = subjectInitial.charAt(0) + "";
                    typedHolder.subjectInitial.setText(subjectInitial);
                    // The one literal subject tested here keeps its capitals. Every other subject
                    // is lower-cased and then title-cased.
                    typedHolder.subject.setText(
                            (subject.equals("CBSE")) ?
                                    subject : toTitleCase(subject.toLowerCase()));
                }

                typedHolder.quizSetName.setText(toTitleCase(quizSet.name.toLowerCase()));
                typedHolder.quizSetDesc.setText(quizSet.description);

                String duration = "";

                // A non-zero duration adds the time limit in minutes; with 0, only the question
                // count is shown.
                if (quizSet.duration != 0) {
                    duration = "A total of " +
                            quizSet.questionCount +
                            " questions to be attempt" +
                            " under " + quizSet.duration + " mins";
                } else if (quizSet.duration == 0) {
                    duration = "A total of " +
                            quizSet.questionCount +
                            " questions to be attempt";
                }
                typedHolder.questionDuration.setText(duration + "");

                // No zone is set on either format, so the literal Z is ignored and the date shown
                // is the calendar date written in the value, with no GMT shift. A value that fails
                // to parse leaves "Published On " with nothing after it.
                String publishDate = formatDate(
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "EEE, MMM d, yyyy", quizSet.publishedDate);

                typedHolder.publishDate.setText("Published On " + publishDate);

                // Only the value 1 shows the multi-attempt message; any other value hides it.
                if (quizSet.multiAttempt == 1)
                    typedHolder.multiAttemptMsg.setVisibility(View.VISIBLE);
                else
                    typedHolder.multiAttemptMsg.setVisibility(View.GONE);
                // The listener receives this adapter and the position as it was at bind time.
                typedHolder.quizSetLayout.setOnClickListener(
                        new QuizSetClickListener(this, position)

                );
            } else {


                final AttemptedQuizSetModel attemptedQuizSet =
                        attemptedQuizSets.get(position);

                String grade = "";

                final String SUBJECT_MULTIPLE = "Multiple";

                String subject = "MS";
                // Default grade, used when the description carries none.
                grade = "Grade " + MSConstants.GRADE_NUMBER;

                String[] split = attemptedQuizSet.description.split(" >> ");

                if (split != null && split.length > 2) {

                    subject = split[2];
                    // With three or more parts the second part is the grade. With exactly two
                    // parts, the second part replaces the default only when it reads "Multiple
                    // Classes".
                    grade = split[1];
                } else if (split != null && split.length > 1) {

                    subject = split[0];
                    grade = (split[1].equals(SUBJECT_MULTIPLE + " Classes")) ? split[1] : grade;
                }

                if (subject.contains(SUBJECT_MULTIPLE)) {

                    subject = "MS";
                    typedHolder.subjectInitial.setText(subject);
                    typedHolder.subject.setText("Multiple Subjects");
                } else {

                    String subjectInitial = subject.toUpperCase();
                    subjectInitial = subjectInitial.charAt(0) + "";
                    typedHolder.subjectInitial.setText(subjectInitial);
                    typedHolder.subject.setText(
                            (subject.equals("CBSE")) ?
                                    subject : toTitleCase(subject.toLowerCase()));
                }

                typedHolder.grade.setText("(" + grade + ")");
                typedHolder.quizSetName.setText(toTitleCase(attemptedQuizSet.name.toLowerCase()));
                typedHolder.quizSetDesc.setText(attemptedQuizSet.description);

                String duration = "";

                // A time of 0 is reported as under one minute.
                if (attemptedQuizSet.timeTaken != 0) {

                    duration = "You have taken "
                            + attemptedQuizSet.timeTaken
                            + " mins to attempt this quiz assignment";
                } else {

                    duration = "You have attempted this quiz assignment in less then one minute.";
                }

                typedHolder.questionDuration.setText(duration + "");

                String attemptDate = formatDate(
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "EEE, MMM d, yyyy", attemptedQuizSet.attemptedDate);

                typedHolder.publishDate.setText("Attempted On " + attemptDate);
                typedHolder.totalQuestions.setText(attemptedQuizSet.totalQuestions + "");
                typedHolder.correctCount.setText(attemptedQuizSet.correct + "");
                typedHolder.incorrectCount.setText(attemptedQuizSet.incorrect + "");
                typedHolder.skippedCount.setText(attemptedQuizSet.skipped + "");

                // Float division times 100, so 2 correct of 3 gives 66.66667.
                final float percentage = Float.valueOf(attemptedQuizSet.correct)
                        / Float.valueOf(attemptedQuizSet.totalQuestions) * 100.0F;

                String stringPercentage = Float.toString(percentage);

                // Passing the number through Float.toString lets BigDecimal round the printed
                // digits: 66.66667 rounds HALF_UP to 66.67 and is shown as "66.67%", and 50 shows
                // as "50.0%". With 0 total questions the quotient is NaN or Infinity, and the
                // BigDecimal constructor throws NumberFormatException. The outer catch then ends
                // the bind before the result text, topic request and listeners are set.
                BigDecimal percent = new BigDecimal(stringPercentage);

                percent = percent.setScale(2, RoundingMode.HALF_UP);

                typedHolder.resultText.setText(percent.floatValue() + "%");

                // Compares the unrounded value: 33.999 shows as "34.0%" yet is coloured red.
                if (percentage >= 34f) {

                    typedHolder.resultText.
                            setTextColor(activity.getResources().getColor(R.color.green_dark_primary_color));
                } else {

                    typedHolder.resultText.setTextColor(Color.RED);
                }

                // One request runs per bind. Its result is written into this holder only if the
                // holder has not been rebound to another request by then.
                TopicPerformanceTask topicTask = new TopicPerformanceTask(
                        activity,
                        attemptedQuizSet.quizSetId,
                        typedHolder,
                        AdapterSchoolQuizDetails.this,
                        attemptedQuizSet.quizSetId);
                // Replacing the task on this holder is what marks any earlier task for it as
                // stale.
                typedHolder.topicTask = topicTask;
                topicTask.execute();

                // Making the question-wise toggle visible first means toggleAnalysisView always
                // switches to the topic-wise panel, so each bind opens on topic-wise analysis.
                typedHolder.toggleQwaLayout.setVisibility(View.VISIBLE);

                toggleAnalysisView(typedHolder);

                typedHolder.reviewLayout.setOnClickListener(
                        new AttemptedQuizClickListener(this, position));

                typedHolder.switchLayout.setOnClickListener(
                        new QuizHolderClickListener(this, typedHolder));
            }
        } catch (Exception e) {

            // In mode 2 the stack trace is printed. In mode 1 the message is read and nothing is
            // logged.
            if (listMode == 2) {
                try {

                    e.getMessage();
                    e.printStackTrace();
                } catch (Exception er) {

                    er.printStackTrace();
                }
            } else {

                try {

                    e.getMessage();
                } catch (Exception er) {

                    er.printStackTrace();
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        // Both layouts share one holder class. The mode, not viewType, picks the layout.
        if (listMode == 1) {

            View view = UiHelper.inflateForParent(parent, R.layout.row_schoolquizsets, parent, false);

            holder = new QuizViewHolder(view);
        } else {

            View view = UiHelper.inflateForParent(parent, R.layout.row_attemptedschoolquizsets, parent, false);

            holder = new QuizViewHolder(view);
        }

        return holder;
    }

    public final String toTitleCase(String input) {

        String titleCaseName = "";
        // Splits on single spaces, upper-cases the first character of each word and rejoins with
        // single spaces. Empty words are kept, so "good  day" becomes "Good  Day". A leading space
        // is dropped because the first empty word starts the result as "". Callers lower-case
        // first, so "SCIENCE" becomes "Science".
        String[] nameArray = input.split(" ");
        for (int i = 0; i < nameArray.length; i++) {

            StringBuilder sbInput = new StringBuilder(nameArray[i]);
            if (sbInput.length() > 0) {

                char upperAlphabet = Character.toUpperCase(sbInput.charAt(0));
                sbInput.setCharAt(0, upperAlphabet);
                if (titleCaseName.length() > 0) {

                    titleCaseName = titleCaseName + " " + sbInput;
                } else {

                    titleCaseName = sbInput.toString();
                }
            } else {

                if (titleCaseName.length() > 0) {

                    titleCaseName = titleCaseName + " " + sbInput;
                } else {

                    titleCaseName = sbInput.toString();
                }
            }
        }
        return titleCaseName;
    }

    /**
     * Takes the input pattern, output pattern and value, both formats in the device zone. A value
     * that does not parse returns "", and fewer than three arguments throws
     * ArrayIndexOutOfBoundsException to the caller.
     */
    public final String formatDate(String... strings) {

        String stringResult = "";

        try {

            SimpleDateFormat input = new SimpleDateFormat(strings[0]);
            SimpleDateFormat output = new SimpleDateFormat(strings[1]);

            Date date = input.parse(strings[2]);

            stringResult = output.format(date);
        } catch (ParseException pe) {

            pe.printStackTrace();
        }

        return stringResult;
    }

    // Switches the row between question-wise and topic-wise analysis
    public static void toggleAnalysisView(QuizViewHolder holder) {

        // The current state is read from the visibility of toggleQwaLayout. The holder must come
        // from mode 2, because these views are looked up only there and stay null in mode 1. The
        // review area is visible only with the question-wise panel.
        if (holder.toggleQwaLayout.getVisibility() == View.VISIBLE) {

            holder.toggleQwaLayout.setVisibility(View.GONE);
            holder.questionWiseLayout.setVisibility(View.GONE);
            holder.toggleTwaLayout.setVisibility(View.VISIBLE);
            holder.topicWiseLayout.setVisibility(View.VISIBLE);
            holder.toggleMsg.setText("Switch to check Question-Wise Analysis");
            holder.analysisTitle.setText("Topic Wise Analysis");
            holder.analysisMsg.setText("Analyze your performance on specific topics");
            holder.reviewLayout.setVisibility(View.GONE);
        } else {

            holder.toggleQwaLayout.setVisibility(View.VISIBLE);
            holder.questionWiseLayout.setVisibility(View.VISIBLE);
            holder.toggleTwaLayout.setVisibility(View.GONE);
            holder.topicWiseLayout.setVisibility(View.GONE);
            holder.analysisTitle.setText("Question Wise Analysis");
            holder.analysisMsg.setText("Analyze your overall performance on all questions");
            holder.toggleMsg.setText("Switch to check Topic-Wise Analysis");
            holder.reviewLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches one attempted set's per-topic results off the main thread and fills the holder's
     * nested list with them. The holder's topicTask field ties the result to the latest bind.
     */
    public final class TopicPerformanceTask
            extends AsyncTask<JSONObject, Void, Integer> {

        public Context context;
        /**
         * Used both in the request body and in every parsed topic model.
         */
        public int quizSetId;
        /**
         * Stays null when no network is connected or when the request throws before parsing;
         * otherwise it holds the parsed map, which may be empty.
         */
        public HashMap<String, AttemptedQuizSetModel> topicPerformance;
        public QuizViewHolder holder;
        public AdapterSchoolQuizDetails adapter;

        public TopicPerformanceTask(SchoolQuizActivity activity,
                                    int quizSetId,
                                    QuizViewHolder holder,
                                    AdapterSchoolQuizDetails adapter,
                                    int selectedMcqIndex) {

            this.context = activity;
            this.quizSetId = quizSetId;
            this.holder = holder;
            this.adapter = adapter;
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public Integer doInBackground(JSONObject... data) {

            boolean isNetworkConnected = false;
            try {
                ConnectivityManager cm =
                        (ConnectivityManager) context
                                .getSystemService(Context.CONNECTIVITY_SERVICE);

                if (cm != null) {

                    NetworkInfo[] networkInfoArr = cm.getAllNetworkInfo();

                    if (networkInfoArr != null) {

                        // One network in CONNECTED state is enough to send the request.
                        for (int i = 0; i < networkInfoArr.length; i++) {

                            if (networkInfoArr[i].getState() == NetworkInfo.State.CONNECTED) {

                                isNetworkConnected = true;
                                break;
                            }
                        }
                    }
                }

                if (isNetworkConnected) {

                    String jsonRequestData = buildRequestJson();
                    String webServiceUrl =
                            "https://support.learning.example:4004/api/quiz_sets/getUserQuizTopicPerformance";
                    // The client is built with the endpoint, and the body is then sent with the
                    // static post call. The response text goes straight to parsing.
                    new ApiClient(webServiceUrl);

                    String stringResponse =
                            ApiClient.
                                    post(jsonRequestData);

                    topicPerformance = parseTopicPerformance(stringResponse);
                }
            } catch (Exception e) {

                e.printStackTrace();
            }

            return 0;
        }

        /**
         * Keys are "1", "2" and so on, in the order of the response's data array. A false or
         * missing status gives an empty map. A missing field throws in getInt or getString, and
         * the catch returns the entries already added, so a failure at the third item leaves keys
         * "1" and "2".
         */
        public final HashMap<String, AttemptedQuizSetModel> parseTopicPerformance(String response) {

            HashMap<String, AttemptedQuizSetModel> topicPerformance =
                    new HashMap<>();

            try {

                JSONObject jsonResponse = new JSONObject(response);

                boolean status = jsonResponse.optBoolean("status");

                if (status) {

                    JSONArray data = jsonResponse.optJSONArray("data");

                    // A true status without a data array leaves data null; the resulting exception
                    // is caught and an empty map is returned.
                    for (int i = 0; i < data.length(); i++) {

                        JSONObject topicData = data.getJSONObject(i);

                        String index = "" + (i + 1);

                        int topicTotalQuestions = topicData.getInt("topic_total_questions");
                        int correct = topicData.getInt("correct");
                        int incorrect = topicData.getInt("incorrect");
                        int skipped = topicData.getInt("skipped");
                        int correctPerc = topicData.getInt("correct_perc");
                        int topicId = topicData.getInt("topic_id");
                        String topicName = topicData.getString("topic_name");
                        int attemptSetId = topicData.getInt("attempted_set_id");

                        AttemptedQuizSetModel attemptedQuizSet = new AttemptedQuizSetModel();

                        attemptedQuizSet.totalQuestions = topicTotalQuestions;
                        // Each topic model takes this task's quiz set id, not a value from the
                        // response.
                        attemptedQuizSet.quizSetId = quizSetId;
                        attemptedQuizSet.correct = correct;
                        attemptedQuizSet.incorrect = incorrect;
                        attemptedQuizSet.skipped = skipped;
                        attemptedQuizSet.details = null;
                        attemptedQuizSet.name = topicName;
                        attemptedQuizSet.correctPercentage = correctPerc;
                        attemptedQuizSet.topicId = topicId;

                        topicPerformance.put(index, attemptedQuizSet);
                    }
                }
            } catch (Exception e) {

                e.printStackTrace();
            }

            return topicPerformance;
        }

        /**
         * Builds an object with quiz_user_id and quiz_set_id as numbers. The stored user id must
         * parse as an int; otherwise the exception is caught and "" is returned, because
         * requestJson is set only after both values are added.
         */
        public final String buildRequestJson() {

            String requestJson = "";

            try {

                String userId = "" + Prefs.
                        getInstance(context).getUserId();

                JSONObject jsonRequest = new JSONObject();

                // On a key not yet present, accumulate stores the value the same way put would.
                jsonRequest.accumulate(
                        "quiz_user_id", Integer.parseInt(userId));
                jsonRequest.accumulate(
                        "quiz_set_id", quizSetId);

                requestJson = jsonRequest.toString();
            } catch (Exception e) {

                e.printStackTrace();
            }

            return requestJson;
        }

        @Override
        public void onPostExecute(Integer integer) {

            // A holder rebound to another attempted set carries a newer task, so this result is
            // dropped instead of appearing under the wrong row.
            if (holder.topicTask != this) {
                return;
            }

            try {

                RecyclerView.LayoutManager topicAnalysisListLayoutManager =
                        new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

                // The map is passed as it is, which may be null or empty.
                QuizTopicAdapter topicAnalysisAdapter =
                        new QuizTopicAdapter(context, adapter, topicPerformance);

                holder.topicAnalysisList.setLayoutManager(topicAnalysisListLayoutManager);

                holder.topicAnalysisList.setAdapter(topicAnalysisAdapter);
            } catch (Exception e) {

                e.printStackTrace();
            }

            super.onPostExecute(integer);
        }
    }

    public final class QuizViewHolder extends RecyclerView.ViewHolder {

        public TextView quizSetName, publishDate, questionDuration, quizSetDesc, totalQuestions, subjectInitial;
        public TextView correctCount, incorrectCount, skippedCount, resultText, grade;
        public TextView multiAttemptMsg, toggleMsg, analysisTitle, analysisMsg;
        public LinearLayout detailLayout, quizSetLayout, topicWiseLayout, questionWiseLayout, switchLayout,
                reviewLayout, toggleTwaLayout, toggleQwaLayout;
        public TextView subject;

        public RecyclerView topicAnalysisList;

        /**
         * Set by each mode-2 bind. onPostExecute compares itself against this field to ignore
         * results from earlier binds.
         */
        public TopicPerformanceTask topicTask;

        public QuizViewHolder(View view) {

            super(view);

            quizSetName = view.findViewById(R.id.txt_quizsetname);

            publishDate = view.findViewById(R.id.txt_publishdate);

            questionDuration = view.findViewById(R.id.txt_questduration);

            quizSetDesc = view.findViewById(R.id.txt_quizsetdesc);

            subject = view.findViewById(R.id.txt_subject);

            subjectInitial = view.findViewById(R.id.txt_subjectinitial);

            totalQuestions = view.findViewById(R.id.txt_totalquestions);

            correctCount = view.findViewById(R.id.txt_correct);

            incorrectCount = view.findViewById(R.id.txt_incorrect);

            skippedCount = view.findViewById(R.id.txt_skipped);

            resultText = view.findViewById(R.id.txt_result);

            grade = view.findViewById(R.id.txt_grade);

            multiAttemptMsg = view.findViewById(R.id.txt_quizsetmultiattemptmsg);

            detailLayout = view.findViewById(R.id.ll_detail);

            quizSetLayout = view.findViewById(R.id.ll_quizset);

            // Reads the outer adapter's mode, so the analysis views are found only for
            // attempted-set rows and stay null in mode 1.
            if (AdapterSchoolQuizDetails.this.listMode == 2) {

                topicWiseLayout = view.findViewById(R.id.ll_topicwise_quiz);
                questionWiseLayout = view.findViewById(R.id.quiz_ll_questionwise);
                toggleQwaLayout = view.findViewById(R.id.toggle_qwa_quiz);
                toggleTwaLayout = view.findViewById(R.id.toggle_twa_quiz);

                switchLayout = view.findViewById(R.id.ll_switch);
                reviewLayout = view.findViewById(R.id.ll_review);

                analysisTitle = view.findViewById(R.id.txt_analysis);

                analysisMsg = view.findViewById(R.id.txt_analysismsg);

                toggleMsg = view.findViewById(R.id.txt_togglemsg_quiz);
                topicAnalysisList = view.findViewById(R.id.rv_topicwiseanalysis_quize);
            }
        }
    }

}
