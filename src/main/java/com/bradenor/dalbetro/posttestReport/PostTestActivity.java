/*
 * Lists a lesson's earlier test attempts and starts a new quiz, a topic browse screen or the topic
 * list from that screen. onCreate binds the views, copies the lesson and quiz settings from the
 * launching intent into fields, and then sets the headers. Each onResume runs
 * PreviousAttemptsTask, which loads the attempts on a worker thread and hands them to the shared
 * adapter. Tapping the start card opens QuizQuestionaireActivity, shows a toast or shows a notice
 * dialog, depending on quizFormat, the first assessment's enable flag and the lesson flag in
 * Prefs. The adapter is given this activity, and the TopicListener callbacks launch screens with
 * the same lesson fields.
 */
package com.bradenor.dalbetro.posttestReport;

import app.helpers.QuizUtils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import com.bradenor.dalbetro.activity.QuizQuestionaireActivity;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.models.AttemptedQuizSetModel;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.dorrono.activities.WzMSTopicListActivity;

import java.util.ArrayList;

import app.quiz.report.PreviousTestAdapter;
import app.quiz.report.TopicListener;

import dalbetro.lessons.LessonRepository;

import model.Assessment;

import org.json.JSONObject;

import ui.ToastUtil;

/**
 * This class shows the list of posttest Attempts
 */

public class PostTestActivity extends BaseActivity  implements View.OnClickListener, TopicListener {
    /**
     * Default for every int extra read here, and the fixed value sent for the quiz set id and
     * duration.
     */
    public static final int DEFAULT_ZERO = 0;
    public RecyclerView attemptsList;
    public CardView startPostTestCard;
    public TextView noDataText;
    public Toolbar toolbar;
    public TextView startAssessmentButton,instructionsText,reportText,dialogTitleText, dialogMessageText, dialogCancelButton;
    /**
     * Comes straight from the "QUIZ_TOPICS" extra, so it must be set before onTopicSelected, which
     * loops over its length.
     */
    public int[] topicIds;
    public PreviousTestAdapter attemptsAdapter;
    /**
     * Only the adapter's starting list; PreviousAttemptsTask later swaps the adapter's list for
     * its own, and this field is not updated.
     */
    public ArrayList<AttemptedQuizSetModel> attempts;
    public int quizFormat, lessonNumber, subjectId, lessonId, lessonPosition;
    public String setDescription, quizSetName;
    public ProgressDialog progressDialog;
    public LinearLayoutManager layoutManager;
    /**
     * Starts as true, is replaced by the "Pre_Test_Enable" extra when that extra exists, and is
     * read again from the first assessment in onClick.
     */
    public Boolean preTestEnabled = true;
    public LessonHomeItem lessonHomeItem;
    /**
     * Sets defaults before onCreate reads the extras; lessonPosition keeps Java's default of 0.
     */
    public PostTestActivity() {
        quizFormat = DEFAULT_ZERO;
        lessonNumber = DEFAULT_ZERO;
        subjectId = DEFAULT_ZERO;
        lessonId = DEFAULT_ZERO;
        setDescription = "";
        quizSetName = "";
        layoutManager = null;
    }

    @Override
    public void onClick(View v) {
        // Only the start card is handled; a progress dialog is shown first and every branch,
        // including each catch, dismisses it before leaving.
        try {
            if (v.getId() == R.id.cv_startposttest) {
                try {
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage("Please wait. . .");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } catch (Exception e) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }

                try {
                    // Format 2 is the pre-test mode that configureHeaders labels "Pre Test"; here
                    // the quiz is started with format 1 and no "BUNDLE" extra.
                    if(quizFormat == 2){
                        // The pre-test can only be started while the lesson assessment is enabled for this lesson
                      preTestEnabled  =    ((Assessment) LessonRepository.getInstance(this).getQuestions(lessonId).get(0)).enable;
                        if(preTestEnabled  &&  Prefs.getInstance(this).isLessonEnabled(lessonId)) {
                            Intent QuizIntent = new Intent(this, QuizQuestionaireActivity.class);
                            QuizIntent.putExtra("QUIZ_FORMAT", 1);
                            QuizIntent.putExtra("QUIZ_SET_ID", DEFAULT_ZERO);
                            QuizIntent.putExtra("QUIZ_SET_NAME", quizSetName);
                            QuizIntent.putExtra("QUIZ_SET_DESCRIPTION", setDescription);
                            QuizIntent.putExtra("QUIZ_SET_DURATION", DEFAULT_ZERO);
                            QuizIntent.putExtra("QUIZ_TOPICS", topicIds);
                            QuizIntent.putExtra("QUIZ_LESSON_NUM", lessonNumber);
                            QuizIntent.putExtra("QUIZ_SUBJECT_ID", subjectId);
                            QuizIntent.putExtra("QUIZ_LESSON_ID", lessonId);
                            QuizIntent.putExtra("QUIZ_LESSON_POSITION", lessonPosition);

                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            startActivity(QuizIntent);
                        }
                        else{
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            // Reached when either the assessment or the lesson flag is off, so no
                            // quiz is started.
                            ToastUtil.showToast(this,"Pre-test can only be attempted once.",2);
                        }
                    } else{
                        // For every other format the logic is reversed: when both flags are on,
                        // the notice dialog starts the quiz after OK; otherwise the quiz starts
                        // straight away with the current format.
                        preTestEnabled  =    ((Assessment) LessonRepository.getInstance(this).getQuestions(lessonId).get(0)).enable;
                        if(preTestEnabled  && Prefs.getInstance(this).isLessonEnabled(lessonId)) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            showPreTestNotice();

                        }else{
                            Intent QuizIntent = new Intent(this, QuizQuestionaireActivity.class);
                            QuizIntent.putExtra("QUIZ_FORMAT", quizFormat);
                            QuizIntent.putExtra("QUIZ_SET_ID", DEFAULT_ZERO);
                            QuizIntent.putExtra("QUIZ_SET_NAME", quizSetName);
                            QuizIntent.putExtra("QUIZ_SET_DESCRIPTION", setDescription);
                            QuizIntent.putExtra("QUIZ_SET_DURATION", DEFAULT_ZERO);
                            QuizIntent.putExtra("QUIZ_TOPICS", topicIds);
                            QuizIntent.putExtra("QUIZ_LESSON_NUM", lessonNumber);
                            QuizIntent.putExtra("QUIZ_SUBJECT_ID", subjectId);
                            QuizIntent.putExtra("QUIZ_LESSON_ID", lessonId);
                            QuizIntent.putExtra("QUIZ_LESSON_POSITION", lessonPosition);

                            Bundle b = new Bundle();
                            // The review list is an empty string here, while onTopicsLoaded puts a
                            // real list under the same key.
                            b.putSerializable("QUIZ_REVIEW_LIST", "");
                            QuizIntent.putExtra("BUNDLE", b);
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            startActivity(QuizIntent);

                        }

                    }


                } catch (Exception e) {
                    // If getQuestions returns an empty list, get(0) throws and this handler only
                    // dismisses the dialog, so no screen opens.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * @hide This method binds the views used
     */
    public final void bindViews() {
        // Must run before readIntentExtras and configureHeaders, which use toolbar, attemptsList
        // and the text views found here.
        attemptsList = (RecyclerView) findViewById(R.id.rv_previousattempts);
        startPostTestCard = (CardView) findViewById(R.id.cv_startposttest);
        noDataText = (TextView) findViewById(R.id.txt_nodata);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        startAssessmentButton = (TextView) findViewById(R.id.tv_startAssessment);
        instructionsText = (TextView) findViewById(R.id.tv_assessmentInstructions);
        reportText = (TextView)findViewById(R.id.tv_assessmentReport);
        // Routes taps on the card to onClick above.
        startPostTestCard.setOnClickListener(this);
    }

    /**
     * @hide This method reads data from the intent extras
     */
    public final void readIntentExtras() {
        // Any failure is printed and the rest of the setup is skipped, which leaves the list
        // without an adapter.
        try {
            quizFormat = getIntent().getIntExtra("QUIZ_FORMAT",DEFAULT_ZERO);
            lessonNumber = getIntent().getIntExtra("QUIZ_LESSON_NUM",DEFAULT_ZERO);
            subjectId = getIntent().getIntExtra("QUIZ_SUBJECT_ID",DEFAULT_ZERO);
            lessonPosition = getIntent().getIntExtra("QUIZ_LESSON_POSITION",DEFAULT_ZERO);
            lessonId = getIntent().getIntExtra("QUIZ_LESSON_ID",DEFAULT_ZERO);
            // getStringExtra returns null when the extra is absent, which replaces the "" set in
            // the constructor.
            setDescription = getIntent().getStringExtra("QUIZ_SET_DESCRIPTION");
            topicIds = getIntent().getIntArrayExtra("QUIZ_TOPICS");
            lessonHomeItem = (LessonHomeItem) getIntent().getSerializableExtra("LESSON_HOME_ITEM");
            quizSetName = getIntent().getStringExtra("QUIZ_SET_NAME");

            // Without this extra the current value stays, which is true on the first run.
            if(getIntent().hasExtra("Pre_Test_Enable")){
                preTestEnabled = (Boolean) getIntent().getBooleanExtra("Pre_Test_Enable",false);
            }

            toolbar.setSubtitle(setDescription);
            // Builds a new list and adapter on each call, so after onNewIntent the list stays
            // empty until the next onResume task fills it.
            attempts = new ArrayList<>();
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            attemptsAdapter = new PreviousTestAdapter(attempts,this, topicIds, subjectId, lessonId, quizFormat);
            attemptsList.setLayoutManager(layoutManager);
            attemptsList.setAdapter(attemptsAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @hide This method configures header for testing activity
     */
    public final void configureHeaders(){
        // Only format 2 changes the labels; the other formats keep the text from the layout.
        if(quizFormat == 2){
            toolbar.setTitle("Pre Test");
            reportText.setText("Pre Test Report");
            // Uses the intent's flag, because the repository flag is read only when the card is
            // tapped.
            if(preTestEnabled){
                startAssessmentButton.setText("Start Pre Test");
                instructionsText.setText("Pre Test can be attempted only once.");
            } else {
                startAssessmentButton.setText("Pre Test Attempted");
                instructionsText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * @hide This method shows a notice that the first Post-Test counts as the Pre-Test
     * and starts the quiz once it is confirmed.
     */
    public final void showPreTestNotice() {

        try {
            // custom dialog
            final Dialog dialog1 = new Dialog(this);
            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog1.setContentView(R.layout.dialog_quizendsubmit);
            dialog1.setCanceledOnTouchOutside(true);
            dialogTitleText = (TextView) dialog1.findViewById(R.id.txt_title);
            dialogMessageText = (TextView) dialog1.findViewById(R.id.txt_msg);
            dialogCancelButton = (TextView) dialog1.findViewById(R.id.txt_cancel);
            TextView dialogActionButton = (TextView) dialog1.findViewById(R.id.txt_action);

            dialogActionButton.setVisibility(View.VISIBLE);
            dialogCancelButton.setVisibility(View.GONE);
            dialogTitleText.setText("Message");
            dialogMessageText.setText("You have not attempted Pre-Test therefore your first Post-Test will be consider as Pre-Test");
            dialogActionButton.setText("OK");
            dialog1.show();

            // The listener is attached after show(), which still works because taps are handled
            // later on the main thread.
            dialogActionButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog1.dismiss();

                    Intent QuizIntent = new Intent(PostTestActivity.this, QuizQuestionaireActivity.class);
                    QuizIntent.putExtra("QUIZ_FORMAT", quizFormat);
                    QuizIntent.putExtra("QUIZ_SET_ID", DEFAULT_ZERO);
                    // Uses the fixed name "Pre-Test" instead of quizSetName and sends no "BUNDLE"
                    // extra.
                    QuizIntent.putExtra("QUIZ_SET_NAME", "Pre-Test");
                    QuizIntent.putExtra("QUIZ_SET_DESCRIPTION", setDescription);
                    QuizIntent.putExtra("QUIZ_SET_DURATION", DEFAULT_ZERO);
                    QuizIntent.putExtra("QUIZ_TOPICS", topicIds);
                    QuizIntent.putExtra("QUIZ_LESSON_NUM", lessonNumber);
                    QuizIntent.putExtra("QUIZ_SUBJECT_ID", subjectId);
                    QuizIntent.putExtra("QUIZ_LESSON_ID", lessonId);
                    QuizIntent.putExtra("QUIZ_LESSON_POSITION", lessonPosition);

                    startActivity(QuizIntent);
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_test);
        // The order matters: views first, then the fields from the intent, then the labels that
        // depend on both.
        try {
            bindViews();
            readIntentExtras();
            configureHeaders();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the extras and the adapter are refreshed; configureHeaders is not run again, so the
        // labels keep their earlier text.
        if (intent != null) {
            readIntentExtras();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // A new task is needed on every resume because an AsyncTask instance can execute only
            // once; this also reloads the attempts after returning from a quiz.
            PreviousAttemptsTask previousAttemptsTask = new PreviousAttemptsTask(this);
            previousAttemptsTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param: quizSetName
     * @param: quizReviewList
     * @hide This method launches the quiz activity with the given
     * quiz set name and review list.
     */
    @Override
    public final void onTopicsLoaded(String quizSetName, ArrayList quizReviewList) {
        Intent QuizIntent = new Intent(PostTestActivity.this, QuizQuestionaireActivity.class);
        // Unlike the start-card paths, this one passes the review list inside "BUNDLE" together
        // with lessonHomeItem and "QUIZ_LESSON_MODE", and sends no duration.
        QuizIntent.putExtra("QUIZ_FORMAT", 4);
        QuizIntent.putExtra("QUIZ_SET_ID", DEFAULT_ZERO);
        QuizIntent.putExtra("QUIZ_SET_NAME", quizSetName);
        QuizIntent.putExtra("QUIZ_SET_DESCRIPTION", setDescription);
        QuizIntent.putExtra("QUIZ_LESSON_NUM", lessonNumber);
        QuizIntent.putExtra("QUIZ_SUBJECT_ID", subjectId);
        QuizIntent.putExtra("QUIZ_TOPICS", topicIds);
        QuizIntent.putExtra("QUIZ_LESSON_ID", lessonId);
        QuizIntent.putExtra("QUIZ_LESSON_POSITION", lessonPosition);
        QuizIntent.putExtra("QUIZ_LESSON_MODE", 101);
        QuizIntent.putExtra("LESSON_HOME_ITEM",lessonHomeItem);
        Bundle b = new Bundle();
        b.putSerializable("QUIZ_REVIEW_LIST", quizReviewList);
        QuizIntent.putExtra("BUNDLE", b);
        startActivity(QuizIntent);
    }

    /**
     * @param: topicId,
     * @param: topicName
     * @hide This method will start the browse activity corresponding
     * to the topicId and topicName passed as parameters.
     */
    @Override
    public final void onTopicSelected(int topicId, String topicName) {
        // The browse node holds the topic id, the topic's 1-based position and the lesson number,
        // with zeros in every other slot.
        int[] node = new int[7];
        node[0] = topicId;
        node[1] = DEFAULT_ZERO;
        // Position of the topic in the lesson, -1 when it is not found
        int currentTopicIndex = -1;
        for (int index = 0; index < topicIds.length; index++) {
            if (topicIds[index] == topicId) {
                currentTopicIndex = index;
                break;
            }
        }
        // For example, with topicIds {11, 42, 57} and topicId 42 the match is at index 1, so this
        // slot is 2; a topic that is not found gives 0.
        node[2] = currentTopicIndex + 1;
        node[3] = DEFAULT_ZERO;
        node[4] = DEFAULT_ZERO;
        node[5] = lessonNumber;
        node[6] = DEFAULT_ZERO;

        Intent nativeBrowseIntent = new Intent(this, ScreenBrowseActivity.class);
        nativeBrowseIntent.putExtra("SUBJECT_ID", subjectId);
        nativeBrowseIntent.putExtra("LESSON_ID", lessonId);
        nativeBrowseIntent.putExtra("LESSON_NUM", lessonNumber);
        nativeBrowseIntent.putExtra("LESSON_NAME", setDescription);
        nativeBrowseIntent.putExtra("NODE", node);
        nativeBrowseIntent.putExtra("TOPIC_NAME", topicName);
        nativeBrowseIntent.putExtra("TOPIC_ID", topicId);
        nativeBrowseIntent.putExtra("POSITION", lessonPosition);
        nativeBrowseIntent.putExtra("LastVisited", 0);

        this.startActivity(nativeBrowseIntent);
    }

    /**
     * @hide This method opens the topic list of the current lesson.
     */
    @Override
    public final void onReportDismissed() {
        try {
            // Opens the lesson's topic list, passing the lesson home item read from the launching
            // intent.
            Intent lessonPlayIntent = new Intent(this, WzMSTopicListActivity.class);
            lessonPlayIntent.putExtra("LESSON_HOME_ITEM", lessonHomeItem);
            lessonPlayIntent.putExtra("lessonNumber", lessonNumber);

            this.startActivity(lessonPlayIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @hide This class runs in the background to create list of previous attempts
     */
    public final class PreviousAttemptsTask extends AsyncTask<JSONObject, Void, Boolean> {
        /**
         * These fields shadow the activity's fields of the same names; the activity's attempts and
         * progressDialog are never touched by this task.
         */
        public ArrayList<AttemptedQuizSetModel> attempts;
        public Context context;
        /**
         * Stays null until onPreExecute creates the dialog, which is then dismissed in
         * onPostExecute.
         */
        public ProgressDialog progressDialog = null;

        public PreviousAttemptsTask(Context context) {
            this.context = context;
            attempts = new ArrayList<>();
        }

        /**
         * @param params
         * @return This method loads the previous attempts of the
         * current lesson in a background thread.
         */
        @Override
        public final Boolean doInBackground(JSONObject... params) {
            // The returned value is always false, and onPostExecute does not branch on it.
            boolean result = false;
            try {
                // Only format 1 asks for "post" attempts, so format 2 and every other format ask
                // for "pre".
                String attemptType =(quizFormat == 1) ? "post" : "pre";
                // Runs on the worker thread; on an exception the empty list from the constructor
                // remains.
                attempts = QuizUtils.getAttemptedQuizSets(context,lessonId,attemptType);
            } catch (Exception e) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                e.printStackTrace();
            }
            return result;
        }

        /**
         *  @param aBoolean
         * @hide This method gets executed after the execution of the
         * doInBackground method, dismisses the progress dialog and shows the attempts
         */
        @Override
        public final void onPostExecute(final Boolean aBoolean) {
            try {
                try {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                } catch (Exception ignore) {
                }
                // A null or empty result shows the no-data message instead of changing the
                // adapter.
                if (attempts != null && attempts.size() > 0) {
                    noDataText.setVisibility(View.GONE);
                    // The adapter's list is replaced directly, so the notify call is what redraws
                    // the rows.
                    attemptsAdapter.attempts = attempts;
                    attemptsAdapter.notifyDataSetChanged();
                } else {
                    String errorText = "";
                    // The message is chosen with the same format-1 test that chose the attempt
                    // type.
                    errorText = (quizFormat == 1) ? "Currently we don't have any data of your previous Post-Test attempts"
                                : "Currently we don't have any data of your previous Pre-Test attempts";
                    noDataText.setText(errorText);
                    noDataText.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(aBoolean);
        }

        /**
         *  @hide This method gets executed before the execution of the
         * doInBackground method and displays a progress dialog
         */
        @Override
        public final void onPreExecute() {
            try {
                try {
                    // On a new task the dialog is still null here, so this only guards against an
                    // earlier dialog left open.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                } catch (Exception ignore) {
                }
                // Not cancelable, so the user waits until onPostExecute dismisses it.
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("Please wait. . .");
                progressDialog.setCancelable(false);
                progressDialog.show();
            } catch (Exception ignore) {
            }
            super.onPreExecute();
        }
    }
}
