/*
 * Runs a pre-test, post-test or formative test for one lesson, chosen by the AssessmentType intent
 * extra. onCreate reads the lesson extras and sets MediaHelper's session and quiz database. It
 * then either loads the test view straight away or first shows a blocking loading dialog and
 * starts a ContentExtractTask for the lesson's assets. loadContent builds the test view and stores
 * its feedback layout. MediaHelper.resourceFlag is set there too, and the options menu's feedback
 * dialog later reads both. When showAnswers is set, the menu also offers a two-state toggle
 * between the user's answers and the correct answers, and it forwards each choice to optionAction.
 */
package com.bradenor.dalbetro.activity;

import androidx.appcompat.app.ActionBar;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.analytics.AnalyticsManager;
import app.background.ContentExtractTask;
import app.callbacks.BannerCallback;
import app.dialog.FeedbackDialog;
import app.dialog.LoadingDialog;
import base.BaseActivity;
import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.AdvancedFormativeTest;
import com.bradenor.dalbetro.interaction.common.AdvancedPrePostTest;
import com.bradenor.dalbetro.interaction.common.AssessmentOptionAction;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import java.util.Objects;

public class AssessmentActivity extends BaseActivity implements BannerCallback {

    /**
     * Handled values are 0 for pre-test, 1 for post-test and 3 for formative test; any other value
     * builds no test view.
     */
    public int assessmentType;

    public int subjectId;

    public int lessonId;

    public int lessonNum;

    public int topicIds[];

    public String lessonName = "";

    public String title = "";

    /**
     * Only created on the extraction path in onCreate; otherwise it stays null, which is why every
     * dismiss checks for null first.
     */
    public LoadingDialog progressDialog;
    public Prefs prefs;

    public ActionBar actionBar;

    public AssessmentOptionAction optionAction;

    public boolean showAnswers = false;

    public LinearLayout yourAnswerLayout = null;
    public LinearLayout correctAnswerLayout = null;

    public AdvancedFormativeTest formativeTest = null;

    public View protectedLayer;

    public ImageView quizFullImageView;

    /**
     * Dismisses any loading dialog, records an unsuccessful action in Prefs and closes the
     * activity.
     */
    @Override
    public final void exitAssessment() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Prefs.getInstance(this).markUnsuccessfulAction();
        finish();
    }

    /**
     * Rebuilds the test view through loadContent, the same path onCreate uses when no extraction
     * is needed.
     */
    @Override
    public final void reloadAssessment() {
        loadContent();
    }

    /**
     * Selects the view for assessmentType, sets it as the content view and keeps its feedback
     * layout in the feedbackLayout field. The loading dialog is dismissed once the view is in
     * place.
     */
    public final void loadContent() {

        switch (assessmentType) {
            case 0:
                // resourceFlag is set to the assessment type before the view is built; the
                // feedback dialog in onCreateOptionsMenu later passes it on.
                MediaHelper.resourceFlag = 0;
                try {
                    AnalyticsManager.getInstance(this).logTestAttempted(subjectId, lessonNum + "", lessonId + "", "pretest", assessmentType + "", lessonName);

                    AdvancedPrePostTest advancedPrePostTest = new AdvancedPrePostTest(this, topicIds, lessonId, 0, lessonName, lessonNum, subjectId);
                    this.setContentView(advancedPrePostTest);
                    // Stored in the field rather than a local so the feedback button's click
                    // handler can pass it to FeedbackDialog later.
                    feedbackLayout = advancedPrePostTest.prepostTestFeedbackScience;
                    dismissProgress();
                } catch (Exception e) {
                    // On failure the dialog is dismissed and the same test view is built once
                    // more. If that second attempt also throws, an unsuccessful action is recorded
                    // and the activity finishes.
                    e.printStackTrace();
                    System.gc();
                    System.gc();
                    System.gc();
                    dismissProgress();
                    try {
                        this.setContentView(new AdvancedPrePostTest(this, topicIds, lessonId, 0, lessonName, lessonNum, subjectId));
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        Prefs.getInstance(getApplicationContext()).markUnsuccessfulAction();
                        finish();
                    }

                }
                break;

            case 1:
                MediaHelper.resourceFlag = 1;

                try {
                    AnalyticsManager.getInstance(this).logTestAttempted(subjectId, lessonNum + "", lessonId + "", "posttest", assessmentType + "", lessonName);

                    AdvancedPrePostTest advancedPrePostTest = new AdvancedPrePostTest(this, topicIds, lessonId, 1, lessonName, lessonNum, subjectId);
                    this.setContentView(advancedPrePostTest);
                    feedbackLayout = advancedPrePostTest.prepostTestFeedbackScience;
                    dismissProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                    System.gc();
                    System.gc();
                    System.gc();
                    dismissProgress();

                    try {
                        this.setContentView(new AdvancedPrePostTest(this, topicIds, lessonId, 1, lessonName, lessonNum, subjectId));
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        Prefs.getInstance(getApplicationContext()).markUnsuccessfulAction();
                        finish();
                    }

                }
                break;

            case 3:
                MediaHelper.resourceFlag = 3;

                try {
                    // Kept in a field so onBackPressed and the home button can call addTimespent
                    // on it; it stays null for pre-tests and post-tests.
                    formativeTest = new AdvancedFormativeTest(this, topicIds, lessonId, MSConstants.AssessmentType.FORM_TEST, lessonName);

                    this.setContentView(formativeTest);

                    feedbackLayout = formativeTest.prepostTestFeedbackScience;

                    dismissProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                    System.gc();
                    System.gc();
                    System.gc();
                    dismissProgress();

                    try {
                        this.setContentView(formativeTest);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        Prefs.getInstance(getApplicationContext()).markUnsuccessfulAction();
                        finish();
                    }

                }

                break;

            // Other types leave the content view and the loading dialog as they were.
            default:
                break;

        }
        // Looked up after setContentView, so these search the newly set test view and are null if
        // it lacks those ids.
        quizFullImageView = (ImageView) findViewById(R.id.quizFullImageFrame);
        protectedLayer =  findViewById(R.id.fgProtectedLayer);
    }

    public final void dismissProgress() {

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Time spent is recorded only for formative tests, after the default back handling has run.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        if (formativeTest != null) {
            formativeTest.addTimespent();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(MediaHelper.resolveValue(this, R.color.PrimaryColor)));
        Bundle extras = getIntent().getExtras();
        // Extras are read without a null check on the bundle, so the launching intent must supply
        // them.
        subjectId = extras.getInt("SUBJECT_ID");
        lessonNum = extras.getInt("LESSON_NUM");
        lessonId = extras.getInt("LESSON_ID");
        topicIds = extras.getIntArray("TOPIC_ID");
        lessonName = extras.getString("LESSON_NAME");
        assessmentType = extras.getInt("AssessmentType");

        // Session and quiz database are set before either the extraction path or loadContent
        // builds any test view.
        MediaHelper.initializeSession(subjectId, lessonNum, lessonId);
        MediaHelper.selectQuizDatabase(lessonId);

        String encryptionKey;

        prefs = Prefs.getInstance(this);
        // The key is built from the lesson id, for example lesson 7 reads
        // "assessmentExtractStatus7"; a missing key reads as 0.
        int extractStatus = Prefs.sharedPreferences.getInt("assessmentExtractStatus" + lessonId, 0);
        int downloadStatus = prefs.getDownloadStatus(lessonId);

        if (assessmentType == 0) {
            title = "Pre-Test";
            actionBar.setTitle(title);
        } else if (assessmentType == 1) {
            title = "Post-Test";
            actionBar.setTitle(title);
        } else if (assessmentType == 3) {
            title = "Formative-Test";
            actionBar.setTitle(title);
        }

        // Pads lesson numbers under 10 to two digits. A post-test for lesson 4 named "Motion"
        // gives "Post-Test/L04-Motion", and lesson 12 gives "L12".
        title += "/L" + ((lessonNum > 9) ? lessonNum : ("0" + lessonNum)) + "-" + lessonName;

        // Extraction runs only when the stored status is not 10 and the download status is 3;
        // every other combination loads the content immediately.
        if (extractStatus != 10 && downloadStatus == 3) {
            String message = getString(R.string.pleaseWaitAssessmentAsset);
            progressDialog = new LoadingDialog(this, message);
            progressDialog.show();
            progressDialog.setCancelable(false);
            encryptionKey = prefs.getEncryptionKey(lessonId);
            new ContentExtractTask(this, lessonId, this, encryptionKey, subjectId).execute();
        } else
            loadContent();
    }

    public RelativeLayout feedbackLayout = null;

    @Override
    @SuppressLint("NewApi")
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.assessment, menu);

        MenuItem actionItem = menu.findItem(R.id.assessmentActionItem);

        RelativeLayout feedbackLayout = (RelativeLayout) actionItem.getActionView().findViewById(R.id.feedbackButtonLayout);

        Objects.toString((RelativeLayout) findViewById(R.id.prepostTestFeedback));

        feedbackLayout.setVisibility(View.VISIBLE);

        // Clears MSConstants.feedbackFlag and opens a FeedbackDialog with the lesson name, the
        // current resourceFlag and the feedbackLayout field, not the local layout found in the
        // menu.
        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MSConstants.feedbackFlag = false;
                FeedbackDialog feedbackDialog = new FeedbackDialog(AssessmentActivity.this, lessonName, 0, MediaHelper.resourceFlag, AssessmentActivity.this.feedbackLayout, 1, "pre-Test", 2, "i");
            }
        });
        // The answer toggle is shown and wired only if showAnswers is already true when the menu
        // is created; it starts with "your answer" highlighted.
        if (showAnswers) {
            yourAnswerLayout = (LinearLayout) actionItem.getActionView().findViewById(R.id.assessmentYourAnswer);
            correctAnswerLayout = (LinearLayout) actionItem.getActionView().findViewById(R.id.assessmentCorrectAnswer);

            ((TextView) yourAnswerLayout.getChildAt(0)).setTextColor(Color.parseColor("#BFFFF8"));
            ((TextView) yourAnswerLayout.getChildAt(1)).setTextColor(Color.parseColor("#BFFFF8"));

            yourAnswerLayout.setVisibility(View.VISIBLE);
            correctAnswerLayout.setVisibility(View.VISIBLE);

            // Selecting one side tags it 1 and makes it unclickable, and tags the other side 0 and
            // makes it clickable again, so repeated taps on the active side do nothing. Text
            // colours follow the selection, and optionAction must be set by the time of the tap.
            yourAnswerLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    correctAnswerLayout.setTag(0);
                    correctAnswerLayout.setClickable(true);

                    yourAnswerLayout.setTag(1);
                    yourAnswerLayout.setClickable(false);

                    ((TextView) correctAnswerLayout.getChildAt(0)).setTextColor(Color.parseColor("#ACA8B6"));
                    ((TextView) yourAnswerLayout.getChildAt(0)).setTextColor(Color.parseColor("#BFFFF8"));

                    ((TextView) correctAnswerLayout.getChildAt(1)).setTextColor(Color.parseColor("#ACA8B6"));
                    ((TextView) yourAnswerLayout.getChildAt(1)).setTextColor(Color.parseColor("#BFFFF8"));

                    optionAction.action1();
                }
            });

            ((TextView) correctAnswerLayout.getChildAt(0)).setTextColor(Color.parseColor("#ACA8B6"));
            ((TextView) correctAnswerLayout.getChildAt(1)).setTextColor(Color.parseColor("#ACA8B6"));

            // Mirror of the handler above: it selects the correct-answer side and calls action2
            // instead of action1.
            correctAnswerLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    yourAnswerLayout.setTag(0);
                    yourAnswerLayout.setClickable(true);

                    correctAnswerLayout.setTag(1);
                    correctAnswerLayout.setClickable(false);

                    ((TextView) yourAnswerLayout.getChildAt(0)).setTextColor(Color.parseColor("#ACA8B6"));
                    ((TextView) correctAnswerLayout.getChildAt(0)).setTextColor(Color.parseColor("#BFFFF8"));

                    ((TextView) yourAnswerLayout.getChildAt(1)).setTextColor(Color.parseColor("#ACA8B6"));
                    ((TextView) correctAnswerLayout.getChildAt(1)).setTextColor(Color.parseColor("#BFFFF8"));

                    optionAction.action2();
                }
            });
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Formative tests record time spent before finishing; there is no return here, so the
            // call then falls through to the superclass handler.
            case android.R.id.home:
                if (formativeTest != null) {
                    formativeTest.addTimespent();
                }
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
