/*
 * Shows a pre-test or post-test quiz for one lesson. onCreate reads the lesson identifiers and
 * test type from the intent extras, points the static quiz database names at fixed files and
 * builds the screen title. It then either builds the quiz at once or first runs a content
 * extraction task behind a blocking loading dialog. setupQuiz logs the attempt, installs a
 * QuizContainerView as the whole content view, then wires the action bar label, feedback button
 * and back button found inside it. onRetry rebuilds the quiz, and onQuit closes the dialog,
 * records an unsuccessful action and finishes.
 */
package com.bradenor.dalbetro.assessment.maths;

import app.analytics.AnalyticsManager;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.background.ContentExtractTask;

import base.BaseActivity;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.AssessmentOptionAction;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;
import com.bradenor.dalbetro.widget.TouchImageView;

import app.util2.MediaHelper;

import app.database.ComponentsDbConfig;
import app.database.QuizDbHelper;

import app.dialog.FeedbackDialog;
import app.dialog.LoadingDialog;

import listeners.QuizListener;

import app.quiz.AssessmentHost;
import app.quiz.QuizContainerView;

public class AssessmentActivity extends BaseActivity implements QuizListener,
        AssessmentHost {

    /**
     * Read from the intent extras in onCreate; any absent int extra comes back as 0.
     */
    public int subjectId, lessonNum, lessonId;
    public int[] topicIds;
    public String title = "", lessonName = "";
    /**
     * 0 selects the pre-test and 1 the post-test; any other value leaves the title prefix empty
     * and matches neither branch of setupQuiz.
     */
    public int assessmentType;
    public ImageView backButton;
    public AssessmentOptionAction optionAction;
    public Prefs prefs;
    public LoadingDialog loadingDialog;

    public String pageLabel = "";

    public View fgProtectedLayer;

    @Override
    public final void onRetry() {
        setupQuiz();

    }

    @Override
    public final void onQuit() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
        Prefs.getInstance(AssessmentActivity.this).markUnsuccessfulAction();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The intent must carry extras, because getExtras returns null when there are none and the
        // reads below depend on it.
        Bundle b = getIntent().getExtras();
        subjectId = b.getInt("SUBJECT_ID");
        lessonNum = b.getInt("LESSON_NUM");
        lessonId = b.getInt("LESSON_ID");
        topicIds = b.getIntArray("TOPIC_ID");
        lessonName = b.getString("LESSON_NAME");
        assessmentType = b.getInt("AssessmentType");

        // Hands the lesson identifiers to MediaHelper before any quiz view is created.
        MediaHelper.initializeSession(subjectId, lessonNum, lessonId);

        prefs = Prefs.getInstance(this);

        // The extract status is kept per lesson under a key suffixed with the lesson id, and
        // defaults to 0 when it was never written.
        int extractStatus = Prefs.sharedPreferences.getInt(
                "assessmentExtractStatus" + lessonId, 0);
        int downloadStatus = prefs.getDownloadStatus(lessonId);

        // These static names are assigned before either path below can build the quiz.
        ComponentsDbConfig.databaseName = "msquiz_components_g07_math.db";
        QuizDbHelper.databaseName = "msquiz_g07_math.db";
        QuizDbHelper.tableName = "quiz_cbse_g07_math";

        if (assessmentType == 0) {
            title = "Pre-Test";
        } else if (assessmentType == 1) {
            title = "Post-Test";
        }

        // Lessons below 10 get a leading zero: a pre-test for lesson 7 named Fractions gives
        // "Pre-Test/L07-Fractions", and lesson 12 gives "L12".
        title = title + "/L"
                + (lessonNum > 9 ? lessonNum : ("0" + lessonNum)) + "-"
                + lessonName;
        // The quiz is built directly when extraction already reached status 10 or when the
        // download status is anything but 3; only a status-3 download that is not yet extracted
        // goes through ContentExtractTask.
        if (extractStatus == 10
                || downloadStatus != 3) {
            setupQuiz();
        } else {
            loadingDialog = new LoadingDialog(this,
                    getString(R.string.pleaseWaitAssessmentAsset));
            loadingDialog.show();
            // Back presses cannot dismiss the dialog while extraction runs; setupQuiz and onQuit
            // are the methods here that close it.
            loadingDialog.setCancelable(false);
            new ContentExtractTask(this, lessonId, this,
                    prefs.getEncryptionKey(lessonId),
                    subjectId).execute();
        }

    }

    @SuppressLint("NewApi")
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // After Up is handled as a back press, the item still falls through to the
                // superclass.
                onBackPressed();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both branches set the page label shown in the action bar and MediaHelper.sessionCount (0 for
     * pre-test, 1 for post-test), which the feedback dialog later reads.
     */
    public final void setupQuiz() {
        if (assessmentType == 0) {
            pageLabel = "Pre-test";
            MediaHelper.sessionCount = 0;
            try {
                // Logging runs inside the try before the view is built, so a failing analytics
                // call also lands in the catch, and the quiz is built there instead.
                AnalyticsManager
                        .getInstance(AssessmentActivity.this)
                        .logTestAttempted(subjectId, lessonNum + "",
                                lessonId + "", "pretest", assessmentType + "",
                                lessonName);
                setContentView(new QuizContainerView(this, topicIds, lessonId,
                        0, lessonName, lessonNum, subjectId));
                if (loadingDialog != null)
                    loadingDialog.dismiss();
            } catch (Exception e) {
                // On any failure, garbage collection is requested and the dialog is dismissed
                // before the same view is built again.
                System.gc();
                System.gc();
                System.gc();
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                setContentView(new QuizContainerView(this, topicIds, lessonId,
                        0, lessonName, lessonNum, subjectId));
            }
        } else if (assessmentType == 1) {
            MediaHelper.sessionCount = 1;
            pageLabel = "Post-Test";
            try {
                AnalyticsManager
                        .getInstance(AssessmentActivity.this)
                        .logTestAttempted(subjectId, lessonNum + "",
                                lessonId + "", "posttest", assessmentType + "",
                                lessonName);
                setContentView(new QuizContainerView(this, topicIds, lessonId,
                        1, lessonName, lessonNum, subjectId));
                if (loadingDialog != null)
                    loadingDialog.dismiss();
            } catch (Exception e) {
                System.gc();
                System.gc();
                System.gc();
                if (loadingDialog != null)
                    loadingDialog.dismiss();

                try {
                    setContentView(new QuizContainerView(this, topicIds,
                            lessonId, 1, lessonName, lessonNum, subjectId));
                } catch (Exception e1) {
                    // Only the post-test gives up after a second failure, recording an unsuccessful
                    // action and finishing.
                    Prefs.getInstance(getApplicationContext())
                            .markUnsuccessfulAction();
                    finish();
                    return;
                }

            }
        }

        // These lookups search the QuizContainerView just installed, so they must run after
        // setContentView.
        TouchImageView fullImageFrame = (TouchImageView) findViewById(R.id.quizFullImageFrame);
        fgProtectedLayer = findViewById(R.id.fgProtectedLayer);

        RelativeLayout alternative = (RelativeLayout) findViewById(R.id.abAlternativeLayout);
        backButton = (ImageView) findViewById(R.id.abAlternativeBackBtn);
        TextView alternativeText = (TextView) findViewById(R.id.abAlternativeText);

        alternativeText.setText(pageLabel);
        // Cleared only once the quiz view is in place.
        MSConstants.quizLoading = false;

        findViewById(R.id.feedbackButtonLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.feedbackButtonLayout).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {

                        // The session count passed here is 0 or 1, depending on which test
                        // setupQuiz built.
                        new FeedbackDialog(AssessmentActivity.this, lessonName,
                                0, MediaHelper.sessionCount,
                                findViewById(R.id.prepostTestFeedback),
                                1, "pre-Test", 2, "i");
                    }
                });
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }
}
