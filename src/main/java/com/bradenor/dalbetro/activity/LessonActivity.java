/*
 * Lesson home screen for one lesson. It shows the lesson's topics with their progress, the
 * pre-test, post-test and formative scores, and the bookmark and note counts, and it routes taps
 * to the topic browser, the assessment screens and the lesson tools. onCreate reads the lesson
 * from the intent, binds the views, starts the tutorial chain and launches SyncTask.
 * refreshLessonView rebuilds the counts, topic rows and score badges, and it runs again in
 * onResume and after every returning result. SyncTask fetches this user's quiz attempts off the
 * main thread, hands new ones to QuizUtils, copies web scores into the local results and passes
 * them to showTestScores. A topic tap passes a lock check and a download-status check and may wait
 * for content extraction; checkPermissionsAndOpen may then ask for the camera or microphone before
 * onTopicClicked opens the topic.
 */
package com.bradenor.dalbetro.activity;

import app.helpers.QuizUtils;
import app.helpers.SpriteHelper;

import callbacks.ActivityCallback;

import app.callbacks.BannerCallback;
import app.callbacks.MessageAdapter;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.analytics.AnalyticsManager;
import app.assessment.AssessmentDao;
import app.assessment.AssessmentDbHelper;
import app.background.ContentExtractTask;
import app.database.DatabaseManager;
import app.database.GlossaryDbConfig;
import app.database.LessonDbHelper;
import app.database.SystemDbHelper;
import app.database.SystemDbManager;
import app.db.BookmarkNoteDao;
import app.dialog.ContentResumeDialog;
import app.dialog.LoadingDialog;
import app.drawing.ExpandingCircle;
import app.drawing.FixedRect;
import app.listeners.ActionClickListener2;
import app.listeners.AudioButtonClickListener;
import base.BaseActivity;
import app.listeners.LessonLongClickListener;
import app.listeners.MultiActionClickListener2;
import app.listeners.SwitchClickListener;
import app.listeners.ViewClickListener;
import app.quiz.report.ApiEndpoints;
import app.util2.DialogUtils;
import app.util2.LessonArguments;
import app.util2.MediaHelper;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.db.bean.Topic;
import com.bradenor.dalbetro.posttestReport.PostTestActivity;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;
import com.bradenor.dalbetro.widget.FloatingActionButton;
import com.bradenor.dalbetro.widget.FloatingActionMenu;
import com.bradenor.dalbetro.dorrono.activities.WzMSTopicListActivity;

import app.network.ApiClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import dalbetro.lessons.LessonRepository;

import org.json.JSONArray;
import org.json.JSONObject;

import compat.BuildInfo;

import model.Assessment;

import topics.TopicDao;

import ui.ToastUtil;

/**
 * The showcase, extraction and download-status callbacks overridden below are delivered to this
 * instance, so they share its fields with the click handling.
 */
public class LessonActivity extends BaseActivity implements View.OnClickListener,
        MessageAdapter, BannerCallback, ActivityCallback {
    /**
     * Initial completion value written for every assessment row imported from the CSV file.
     */
    public static final int defaultValue = 0;
    public LessonHomeItem lessonItem;
    public List<LessonHomeItem> lessonHomeItems;
    /**
     * Drawable id looked up by the lesson's icon name in onCreate; getIdentifier returns 0 when no
     * drawable has that name.
     */
    public int lessonIconResId = 0;
    public ImageView lessonIcon, redownloadIcon, menuIcon;
    public Toolbar toolbar;
    public CollapsingToolbarLayout collapsingToolbar;
    public TextView lessonNameView;
    public Prefs prefs;
    public FloatingActionButton bookmarkFab, notesFab;
    public Topic[] topics;
    /**
     * clickedView keeps the tapped view so that onExtractionCompleted can reopen the same topic
     * once extraction finishes.
     */
    public View preTestTab, postTestTab, lessonContentTab, clickedView;
    public RelativeLayout shareLayout;
    public RelativeLayout learnMoreTab;
    /**
     * Overwritten in onCreate from the lesson item; the initial value only stands until then.
     */
    public int lessonId = 801;
    /**
     * Alias of this activity, used by the methods that start screens or check permissions.
     */
    public LessonActivity self;
    /**
     * onCreate stores the raw text of the topics JSON asset here while deciding whether the
     * learn-more tab is shown.
     */
    public String subjectTitle = "";
    public CoordinatorLayout coordinatorLayout;
    /**
     * Set only by onDownloadStatusChanged for status 10, and returned to the caller as
     * DOWNLOAD_FLAG by onBackPressed.
     */
    public boolean downloadFlag = false;
    /**
     * Position read from the intent and sent back as POSITION by both the up arrow and the back
     * key.
     */
    public int lessonPosition = 0;
    public FloatingActionMenu actionMenu;
    /**
     * Subject 1 selects the maths variants throughout: the solved-question screen, the glossary
     * file and the time-spent keys. Only subject 2 shows the formative tab.
     */
    public int subjectId = 1;
    /**
     * topicId, topicLevel and currentTopic are set per row while refreshLessonView builds the
     * list, so afterwards they hold the last topic. onTopicClicked resets them from the tapped row
     * before openTopicBrowser reads them.
     */
    public int topicId = 801;
    /**
     * Counts dismissed tutorial showcases; onShowcaseDismissed uses steps 0 and 1 to chain the
     * post-test and menu showcases.
     */
    public int showcaseStep = 0;
    public String lessonNumber;
    public int topicLevel = 1;
    public LoadingDialog progressDialog;
    /**
     * Read from Prefs on each non-button tap in onClick, where the values 7, 6 and 11 each pick a
     * branch.
     */
    public int downloadStatus = 0;
    /**
     * Badge colours are cycled by topic index. With five entries, the sixth topic (index 5) gets
     * the first colour again.
     */
    public String[] topicColors = {"#ff6f00", "#ec407a", "#ab47bc", "#e43935", "#2096f3"};
    /**
     * Indexed by getScoreColor: entry 0 for no score, then the low, middle and high score bands.
     */
    public String scoreColors[] = {"#78909C", "#D32F2F", "#FFA000", "#7CB392"};
    public Topic currentTopic = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Landscape is requested only when MediaHelper reports its cache ready; otherwise no
        // orientation is requested here.
        if (MediaHelper.cacheReady)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_lesson_home);
        // The view lookups and listener wiring share one try. A failed cast or missing view stops
        // the rest of the wiring and logs the trace, and onCreate continues with the remaining
        // fields left null.
        try {
            bookmarkFab = (FloatingActionButton) findViewById(R.id.fab4);
            notesFab = (FloatingActionButton) findViewById(R.id.fab5);
            actionMenu = (FloatingActionMenu) findViewById(R.id.menu1);
            // The menu icon view is kept as the target of the third tutorial showcase.
            menuIcon = actionMenu.getMenuIconView();
            shareLayout = (RelativeLayout) findViewById(R.id.shareicon);
            toolbar = (Toolbar) findViewById(R.id.anim_toolbar);
            redownloadIcon = (ImageView) findViewById(R.id.redownload);
            lessonIcon = (ImageView) findViewById(R.id.lesson_icon);
            lessonNameView = (TextView) findViewById(R.id.lesson_name);
            preTestTab = findViewById(R.id.pre_test_tab);
            postTestTab = findViewById(R.id.post_test_tab);


            learnMoreTab = (RelativeLayout) findViewById(R.id.learn_more_tab);
            coordinatorLayout = (CoordinatorLayout) findViewById(R.id.cordinator_layout);
            collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
            collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);

            lessonContentTab = findViewById(R.id.lesson_content_tab);

            // The toolbar must be installed as the action bar before getSupportActionBar is
            // called, or that call would return null.
            setSupportActionBar(toolbar);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            actionMenu.setClosedOnTouchOutside(true);

            // The five action-menu buttons and the learn-more tab all route to onClick. The topic
            // rows, test tabs and lesson content tab are wired later in refreshLessonView.
            bookmarkFab.setOnClickListener(this);
            notesFab.setOnClickListener(this);
            findViewById(R.id.fab1).setOnClickListener(this);
            findViewById(R.id.fab2).setOnClickListener(this);
            findViewById(R.id.fab3).setOnClickListener(this);
            learnMoreTab.setOnClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The list is loaded for the field's initial subject, 1, before the intent is read. Its
        // first item serves as the lesson when the intent has no extras or was opened from a
        // notification.
        lessonHomeItems = LessonHomeItem.loadLessonHomeItems(subjectId, this);

        lessonItem = lessonHomeItems.get(0);

        try {
            self = this;
            prefs = Prefs.getInstance(this);
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // A notification launch keeps the defaults: subject 1, position 0 and the first
                // lesson of the list, with lessonNumber left null.
                if (!getIntent().getExtras().containsKey("OPENED_FROM_NOTIFICATION")) {
                    this.subjectId = bundle.getInt("SUBJECT_ID");
                    this.lessonPosition = bundle.getInt("LESSON_POSITION");
                    // The lesson item arrives serialized in the intent, and its lesson and topics
                    // supply every id used afterwards.
                    this.lessonItem = (LessonHomeItem) getIntent().getSerializableExtra("LESSON_HOME_ITEM");
                    this.lessonNumber = bundle.getString("lessonNumber");
                }
            }

            lessonIconResId = getResources().getIdentifier(lessonItem.lesson.iconName, "drawable", getPackageName());

            // The topics array and lessonId are copied out of the item once here;
            // refreshLessonView iterates this array.
            topics = lessonItem.topics;
            lessonId = lessonItem.lesson.id;
            // The learn-more tab is shown only when one of this lesson's topics is listed
            if (Prefs.getExpiryDate() > System.currentTimeMillis()
                    && MediaHelper.hasSavedProgress() && Prefs.getCurrentSubscriptionType() != 1) {
                // The check runs only while the expiry date is in the future, saved progress
                // exists and the subscription type is not 1; otherwise the tab keeps its layout
                // visibility.
                subjectTitle = MediaHelper.readAssetText(MSConstants.DORRONO_TOPICS_JSON);
                JSONObject jsonObject = new JSONObject(subjectTitle);
                // The asset's top-level keys are lesson ids as strings, and each lesson object is
                // keyed by topic ids. For lesson 801 with topics 5 and 9, the tab shows when the
                // "801" object has a "5" or a "9" key.
                if (jsonObject.has(lessonId + "")) {
                    jsonObject = jsonObject.optJSONObject(lessonId + "");
                    boolean isAvail = false;
                    for (int i = 0; i < topics.length; i++) {
                        if (jsonObject.has(topics[i].id + ""))
                            isAvail = true;
                    }
                    if (isAvail)
                        learnMoreTab.setVisibility(View.VISIBLE);
                    else
                        learnMoreTab.setVisibility(View.GONE);
                } else
                    learnMoreTab.setVisibility(View.GONE);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Starts the first showcase of a three-step tutorial on the pre-test tab. Passing this
            // activity as the callback lets onShowcaseDismissed chain the next two.
            LessonArguments.showTutorial(
                    getResources().getString(R.string.pretest_showcaseText),
                    "LessonListPreTestShowcaseId", preTestTab, this, new FixedRect(500, 150),
                    this);
            lessonIcon.setImageResource(lessonIconResId);
            // Double quotes are stripped from the lesson name before it is displayed.
            lessonNameView.setText(lessonItem.lesson.name.replace("\"", ""));
            // For the Indonesia app domain, the title is the lesson number string from the intent.
            // Otherwise it is "Lesson:" plus the lesson's display number, for example "Lesson:3".
            if (Prefs.getInstance(self).getAppDomain().equalsIgnoreCase("Indonesia")) {
                collapsingToolbar.setTitle(lessonNumber);
            } else {
                collapsingToolbar.setTitle("Lesson:" + lessonItem.lesson.displayNumber);
            }

            // Any non-zero stored download status for this lesson shows the redownload icon.
            if (prefs.getDownloadStatus(lessonItem.lesson.id) != 0) {
                redownloadIcon.setVisibility(View.VISIBLE);
            } else {
                redownloadIcon.setVisibility(View.GONE);
            }

            // Counts, topic rows and scores are drawn before the listeners below are attached.
            // Because they share this try, an exception in refreshLessonView skips those
            // listeners.
            refreshLessonView();

            actionMenu.setOnMenuButtonClickListener(new AudioButtonClickListener(this, 1));
            postTestTab.setOnLongClickListener(new LessonLongClickListener(this));
            redownloadIcon.setOnClickListener(new ViewClickListener(1, this));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Started on every create. The task runs off the main thread and updates the pre-test and
        // post-test scores when it finishes, provided a network was connected.
        new SyncTask(this).execute(new JSONObject[0]);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow returns RESULT_CANCELED with only the lesson position, whereas the back key
        // returns RESULT_OK with more extras.
        if (id == android.R.id.home) {
            Intent intent = getIntent();
            intent.putExtra("POSITION", lessonPosition);
            setResult(RESULT_CANCELED, intent);

            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;

        if (v.getId() == R.id.fab1) {
            try {
                // Subscription type 1 with the solved-questions trial flag off blocks access with
                // an alert. The revision and glossary buttons below check their own trial flags.
                if (prefs.getCurrentSubscriptionType() == 1 && !prefs.isTrialSqEnabled()) {
                    DialogUtils.showAlert(this, getResources().getString(R.string.trial_user_access_msg));
                    return;
                }
                // Subject 1 opens the maths solved-question screen; any other subject opens the
                // science one.
                if (subjectId == 1)
                    intent = new Intent(this, SolvedQuestionActivityMaths.class);
                else
                    intent = new Intent(this, SolvedQuestionActivityScience.class);

                // POSITION is zero-based: lesson number 3 is sent as 2.
                int position = lessonItem.lesson.number - 1;
                intent.putExtra("LESSON_SPECIFIC", true);
                intent.putExtra("POSITION", position);
                intent.putExtra("LESSONID", lessonItem.lesson.id);
                intent.putExtra("SUBJECT_ID", subjectId);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.fab2) {
            try {
                // Revision terms are gated by the trialRTEnabled preference, which defaults to
                // false when absent.
                if (prefs.getCurrentSubscriptionType() == 1 && !prefs.sharedPreferences.getBoolean("trialRTEnabled", false)) {
                    DialogUtils.showAlert(this, getResources().getString(R.string.trial_user_access_msg));
                    return;
                }
                // The glossary database name is a static field, so it is chosen by subject before
                // the screen starts: subject 1 selects the maths file and any other subject the
                // general one.
                if (subjectId == 1)
                    GlossaryDbConfig.databaseName = "ms_glossary_revision_math.db";
                else
                    GlossaryDbConfig.databaseName = "ms_glossary_revision.db";

                intent = new Intent(this, LessonRevisionTerms.class);
                intent.putExtra("SUBJECT_ID", subjectId);
                intent.putExtra("lessonId", Integer.valueOf(lessonItem.lesson.id));
                // The revision and glossary screens both use request code 100, and
                // onActivityResult refreshes the view for any code.
                startActivityForResult(intent, 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.fab3) {
            try {
                // Glossary access for subscription type 1 depends on the trialGLEnabled
                // preference, which defaults to false.
                if (prefs.getCurrentSubscriptionType() == 1 && !prefs.sharedPreferences.getBoolean("trialGLEnabled", false)) {
                    DialogUtils.showAlert(this, getResources().getString(R.string.trial_user_access_msg));
                    return;
                }
                if (subjectId == 1)
                    GlossaryDbConfig.databaseName = "ms_glossary_revision_math.db";
                else
                    GlossaryDbConfig.databaseName = "ms_glossary_revision.db";

                intent = new Intent(this, LessonGlossaryTerms.class);
                intent.putExtra("SUBJECT_ID", subjectId);
                intent.putExtra("lessonId", Integer.valueOf(lessonItem.lesson.id));
                startActivityForResult(intent, 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.fab4) {
            try {
                // The bookmark and note screens each receive the lesson number, id and name plus
                // the subject.
                intent = new Intent(this, BookmarkLessonSpecificActivity.class);
                intent.putExtra("lessonNum", lessonItem.lesson.number);
                intent.putExtra("lessonId", lessonItem.lesson.id);
                intent.putExtra("lessonName", lessonItem.lesson.name);
                intent.putExtra("SUBJECT_ID", subjectId);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.fab5) {
            try {
                intent = new Intent(this, NotesLessonSpecificActivity.class);
                intent.putExtra("lessonNum", lessonItem.lesson.number);
                intent.putExtra("lessonId", lessonItem.lesson.id);
                intent.putExtra("lessonName", lessonItem.lesson.name);
                intent.putExtra("SUBJECT_ID", subjectId);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.learn_more_tab) {
            try {
                intent = new Intent(this, WzMSTopicListActivity.class);
                intent.putExtra("LESSON_HOME_ITEM", lessonItem);
                intent.putExtra("lessonNumber", lessonNumber);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Any tapped view that is not one of the five action-menu buttons goes through the lock
        // check and the status routing below.
        if (!(v.getId() == R.id.fab1 || v.getId() == R.id.fab2
                || v.getId() == R.id.fab3 || v.getId() == R.id.fab4 || v
                .getId() == R.id.fab5)) {
            // The download status is read fresh, and the view is saved before the lock check, so
            // the extraction callback can later reopen the tapped topic.
            downloadStatus = prefs.getDownloadStatus(lessonItem.lesson.id);
            clickedView = v;
            // A locked lesson stops all further routing, including for the test tabs.
            boolean lesson = ToastUtil.isLessonLocked(this, coordinatorLayout, lessonItem.lesson.id);
            if (lesson) {
                return;
            }
            // The test tabs open their assessment whatever the download status is: 0 for the
            // pre-test, 1 for the post-test and 3 for the formative test.
            if (v.getId() == R.id.pre_test_tab) {
                openAssessment(0);
            } else if (v.getId() == R.id.post_test_tab) {
                openAssessment(1);
            } else if (v.getId() == R.id.formative_test_tab) {
                openAssessment(3);
            } else if (downloadStatus == 7) {
                // 7: content ready, 6: preparation failed, 11: content still has to be extracted
                checkPermissionsAndOpen(v);
            } else if (downloadStatus == 6) {
                Toast.makeText(this,
                        getString(R.string.preparing_error),
                        Toast.LENGTH_LONG).show();
            } else if (downloadStatus == 11) {
                // Status 11 shows the preparing-error snackbar on a red background, then a
                // non-cancellable loading dialog while ContentExtractTask runs.
                // onExtractionCompleted or onExtractionFailed dismisses that dialog.
                Snackbar snackbar = Snackbar
                        .make(coordinatorLayout, getString(R.string.preparing_error),
                                Snackbar.LENGTH_LONG);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(Color.RED);
                snackbar.show();

                try {
                    String message = getString(R.string.extracting);
                    progressDialog = new LoadingDialog(this, message);
                    progressDialog.show();
                    progressDialog.setCancelable(false);
                    // The task receives this activity, the lesson id, the lesson's encryption key
                    // from Prefs and the subject.
                    new ContentExtractTask(this, lessonItem.lesson.id, this, Prefs.getEncryptionKey(lessonItem.lesson.id), subjectId)
                            .execute();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Rebuilds everything on the screen that depends on stored data; it is called from onCreate,
     * onResume and onActivityResult. Steps run in order: badge counts, topic rows, formative
     * progress, tab wiring, seeding the assessment table when empty, and finally the pre-test and
     * post-test badges, so the seeding happens before the repository is asked for scores.
     */
    public void refreshLessonView() {
        DatabaseManager databaseManager = null;
        int bookmarks = 0;

        try {
            databaseManager = new DatabaseManager(this);
            databaseManager.open();
            BookmarkNoteDao bookmarkNoteDao = new BookmarkNoteDao(
                    databaseManager.database);
            // Bookmarks are counted by subject and by the lesson id as a string; a null list
            // leaves the count at 0 and the badge hidden.
            ArrayList list = bookmarkNoteDao.getBookmarksByLesson(subjectId, "" + lessonItem.lesson.id);
            if (list != null) {
                bookmarks = list.size();
            }
        } catch (Exception e) {
            e.toString();
            e.printStackTrace();
        } finally {
            // The manager is closed in finally whether or not the query failed.
            if (databaseManager != null) {
                databaseManager.close();
            }
        }

        if (bookmarks == 0) {
            bookmarkFab.setBageVisibility(View.INVISIBLE);
        } else {
            bookmarkFab.setBageVisibility(View.VISIBLE);
            bookmarkFab.setBageText("" + bookmarks);
        }

        LessonDbHelper db = new LessonDbHelper(this);
        SQLiteDatabase database = db.getWritableDatabase();
        int version = database.getVersion();
        // Notes are counted with a raw query on table_notes filtered by lesson and subject.
        // getCount gives the row count whatever the cursor position, and the helper is closed
        // right after.
        Cursor cs = database
                .rawQuery(
                        "select * from table_notes where lessonId = ? and subId = ? ",
                        new String[]{lessonItem.lesson.id + "", SpriteHelper.concatInt("", subjectId)});

        cs.moveToFirst();

        int countNotes = cs.getCount();

        cs.close();
        db.close();

        if (countNotes == 0) {
            notesFab.setBageVisibility(View.INVISIBLE);
        } else {
            notesFab.setBageVisibility(View.VISIBLE);
            notesFab.setBageText("" + countNotes);
        }

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.custom_topic_list);
        // Old rows are removed first because this method runs again on every resume and result;
        // without the removal, the topic list would grow each time.
        linearLayout.removeAllViews();

        for (int i = 0; i < topics.length; i++) {
            currentTopic = topics[i];

            View globalTabView = getLayoutInflater().inflate(R.layout.row_lesson_topic_list, null);
            TextView topicName = (TextView) globalTabView.findViewById(R.id.topic_name);
            topicName.setText(currentTopic.title);
            TextView topicNumber = (TextView) globalTabView.findViewById(R.id.topic_no);
            // mutate gives this row's badge its own drawable state, so colouring one badge does
            // not recolour the shared background of the others.
            GradientDrawable bgShape = (GradientDrawable) topicNumber
                    .getBackground().mutate();
            int mDynamicColor = Color.parseColor(topicColors[i % topicColors.length]);
            bgShape.setColor(mDynamicColor);
            bgShape.invalidateSelf();
            // The number shown is the 1-based position in the array, not the topic id.
            topicNumber.setText((i + 1) + "");
            topicId = topics[i].id;
            TextView timeSpent = (TextView) globalTabView.findViewById(R.id.lesson_content_timespent);
            // Subject 1 reads time from the "totalTimeSpentMaths" key and other subjects from
            // "totalTimeSpent", each suffixed by the topic id. The stored value is multiplied by
            // 1000 before formatting.
            if (subjectId == 1)
                timeSpent.setText(MediaHelper.formatTime(1000 * prefs.sharedPreferences.getLong("totalTimeSpentMaths" + topicId, 0)));
            else
                timeSpent.setText(MediaHelper.formatTime(1000 * prefs.sharedPreferences.getLong("totalTimeSpent" + topicId, 0)));

            // Progress is visited screens over total screens: 3 of 12 gives 0.25 and a bar at 25.
            // With no screens recorded, 0/0 is NaN as a float and the int cast turns it into 0.
            float flash = prefs.getVisitedScreenCount(currentTopic.id);
            float pie = prefs.getTotalScreen(currentTopic.id);
            float total = flash / pie;
            ProgressBar cpb = (ProgressBar) globalTabView
                    .findViewById(R.id.circle_progress_bar_lesson_content);
            cpb.setProgress((int) (total * 100));
            String status = currentTopic.title + "_"
                    + cpb.getProgress();

            // The Topic is stored as a tag on the row, and onTopicClicked reads it back to know
            // which topic was tapped.
            globalTabView.setTag(R.id.topic_info, currentTopic);
            globalTabView.setOnClickListener(this);
            topicLevel = topics[i].position;
            linearLayout.addView(globalTabView);
            globalTabView.setBackgroundResource(R.drawable.lesson_topic_button);

        }

        // Formative progress caps the attempted count at the stored total: 12 attempted of 10
        // counts as 10 and shows 100, and 4 of 10 shows 40. A missing or unparsable attempted list
        // counts as 0.
        int formativeCont = 0;
        int formativeAttemptedQuestions;
        try {
            formativeAttemptedQuestions = new JSONArray(prefs.sharedPreferences.getString(
                    "formativeAttemptedQuestions" + lessonItem.lesson.id, "[]")).length();
        } catch (Exception e) {
            e.getMessage();
            formativeAttemptedQuestions = 0;
        }
        if (formativeAttemptedQuestions >= prefs.sharedPreferences.getInt("formativeTotalQuestions" + lessonItem.lesson.id, 0))
            formativeCont = prefs.sharedPreferences.getInt("formativeTotalQuestions" + lessonItem.lesson.id, 0);
        else
            formativeCont = formativeAttemptedQuestions;

        // With no stored total, both counts are 0, the float division gives NaN and the bar is set
        // to 0.
        float total = (float) formativeCont / (long) prefs.sharedPreferences.getInt("formativeTotalQuestions" + lessonItem.lesson.id, 0);
        ProgressBar cpb = (ProgressBar) findViewById(R.id.circle_progress_bar_formative_content);
        cpb.setProgress((int) (total * 100));

        // The formative time is passed as stored, without the factor of 1000 used for the topic
        // rows.
        TextView timeSpent = (TextView) findViewById(R.id.formative_test_timespent);
        timeSpent.setText(MediaHelper.formatTime(prefs.sharedPreferences.getLong(
                "formativeQuestionsTimespent" + lessonItem.lesson.id, 0)));

        findViewById(R.id.pre_test_tab).setOnClickListener(this);
        findViewById(R.id.pre_test_tab).setBackgroundResource(R.drawable.lesson_topic_button);

        findViewById(R.id.post_test_tab).setOnClickListener(this);
        findViewById(R.id.post_test_tab).setBackgroundResource(R.drawable.lesson_topic_button);
        View formativeTab = findViewById(R.id.formative_test_tab);
        formativeTab.setOnClickListener(this);
        formativeTab.setBackgroundResource(R.drawable.lesson_topic_button);

        // Only subject 2 shows the formative tab.
        if (subjectId == 2) {
            formativeTab.setVisibility(View.VISIBLE);
        } else {
            formativeTab.setVisibility(View.GONE);
        }

        lessonContentTab = findViewById(R.id.lesson_content_tab);
        lessonContentTab.setOnClickListener(this);
        lessonContentTab.setBackgroundResource(R.drawable.lesson_topic_button);

        // If the assessment table has no rows at all, it is filled once from the bundled CSV. A
        // failing query closes the database and skips the seeding.
        SQLiteDatabase database2 = new SystemDbHelper(this).getWritableDatabase();
        try {
            Cursor cursor1 = database2.rawQuery("SELECT  id  FROM assessment WHERE 1=1", null);
            if (cursor1.getCount() == 0) {
                loadAssessmentsFromCsv();
            }
            database2.close();

        } catch (Exception e) {
            database2.close();
        }

        int preScore = 0;
        int postScore = 0;

        // The repository list is read by index: entry 0 is the pre-test and entry 1 the post-test,
        // the same indices openAssessment uses.
        List<Assessment> assessmentList = LessonRepository
                .getInstance(this).getQuestions(lessonItem.lesson.id);

        Assessment preTest = assessmentList.get(0);
        double d = preTest.score;
        preScore = (int) d;
        // A complete value above 0 marks the test as taken. The bar and colour use the score
        // truncated to an int and capped at 100, while the text shows the stored score with one
        // decimal, so 72.46 reads "Score 72.5%".
        int boolPre = preTest.complete;

        TextView pre = (TextView) findViewById(R.id.pre_test_score);
        String preTestResult = "";
        if (boolPre > 0) {
            if (preScore > 100)
                preScore = 100;
            findViewById(R.id.pre_score_container).setVisibility(View.VISIBLE);
            ProgressBar cp = (ProgressBar) findViewById(R.id.circle_progress_bar_pre_test);
            cp.setProgress(preScore);
            preTestResult = "Score " + String.format("%.1f", d) + "%";
            pre.setText(preTestResult);
            GradientDrawable preFlag = (GradientDrawable) findViewById(R.id.pre_flag).getBackground().mutate();
            preFlag.setColor(Color.parseColor(getScoreColor(preScore)));
            preFlag.invalidateSelf();
        } else {
            // An untaken test hides its score container and colours its flag with the no-score
            // entry.
            GradientDrawable preFlag = (GradientDrawable) findViewById(R.id.pre_flag).getBackground().mutate();
            preFlag.setColor(Color.parseColor(getScoreColor(0)));
            preFlag.invalidateSelf();
            findViewById(R.id.pre_score_container).setVisibility(View.GONE);
        }

        // The post-test mirrors the pre-test display, using entry 1 of the same list.
        Assessment postTest = assessmentList.get(1);
        Objects.toString(postTest);
        double e = postTest.score;
        postScore = (int) e;
        float boolPos = postTest.complete;

        TextView post = (TextView) findViewById(R.id.post_test_score);
        String postTestResult = "";
        if (boolPos > 0) {
            findViewById(R.id.post_score_container).setVisibility(View.VISIBLE);
            ProgressBar cp = (ProgressBar) findViewById(R.id.circle_progress_bar_post_test);
            cp.setProgress(postScore);
            postTestResult = "Score " + String.format("%.1f", e) + "%";
            post.setText(postTestResult);
            GradientDrawable postFlag = (GradientDrawable) findViewById(R.id.post_flag).getBackground().mutate();
            postFlag.setColor(Color.parseColor(getScoreColor(postScore)));
            postFlag.invalidateSelf();
        } else {
            GradientDrawable postFlag = (GradientDrawable) findViewById(R.id.post_flag).getBackground().mutate();
            postFlag.setColor(Color.parseColor(getScoreColor(0)));
            postFlag.invalidateSelf();
            findViewById(R.id.post_score_container).setVisibility(View.GONE);
        }

    }

    @Override
    public void onDownloadStatusChanged(int status) {
        // Only status 10 acts here: it sets the download flag and leaves through onBackPressed,
        // which passes DOWNLOAD_FLAG true back to the caller.
        if (status == 10) {
            this.downloadFlag = true;
            onBackPressed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        float timeSpent = 0;
        float totalTimeSpent = 0;

        // Sums the visited and total screen counts over all topics of the lesson.
        for (int i = 0; i < lessonItem.topics.length; i++) {
            timeSpent = timeSpent
                    + prefs.getVisitedScreenCount(lessonItem.topics[i].id);
            totalTimeSpent = totalTimeSpent
                    + prefs.getTotalScreen(lessonItem.topics[i].id);
        }

        // Progress is 5+7 visited of 10+10 total, which gives 60. With no screens at all, 0/0 is
        // NaN and the cast gives 0.
        int progress = (int) (timeSpent * 100 / totalTimeSpent);

        // The computed progress is stored on the lesson object, and the share screen receives it
        // as txt_result.
        lessonItem.lesson.progress = progress;

        // Only a value of exactly 100 makes the share layout visible; the click listener below is
        // attached on every start.
        if (progress == 100) {
            shareLayout.setVisibility(View.VISIBLE);
        }
        shareLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent shareScore = new Intent(LessonActivity.this,
                        ShareScoreActivity.class);
                shareScore.putExtra("txt_result", lessonItem.lesson.progress);
                shareScore.putExtra("lessonName", lessonItem.lesson.name);
                shareScore.putExtra("lessonId", lessonItem.lesson.id);
                shareScore.putExtra("activity", "lessonActivity");
                startActivity(shareScore);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK on the launching intent with the lesson position, the download flag,
        // the subject (under both SUBJECT and subjectId), and the lesson id, number and name.
        Intent intent = getIntent();
        intent.putExtra("POSITION", this.lessonPosition);
        intent.putExtra("DOWNLOAD_FLAG", this.downloadFlag);
        intent.putExtra("SUBJECT", subjectId);
        intent.putExtra("BUY_FLAG", false);
        intent.putExtra("LESSON_ID", lessonItem.lesson.id);
        intent.putExtra("LESSON_NUM", lessonItem.lesson.number);
        intent.putExtra("LESSON_NAME", lessonItem.lesson.name);
        intent.putExtra("subjectId", subjectId);
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onShowcaseDisplayed() {

    }

    @Override
    public void onShowcaseDismissed() {
        // Each dismissal advances the tutorial: after the pre-test showcase (step 0) comes the
        // post-test tab, and after that (step 1) the action-menu icon. From step 2 on, nothing
        // more is shown.
        if (this.showcaseStep == 0) {
            LessonArguments.showTutorial(getResources().getString(R.string.posttest_showcaseText),
                    "LessonListPostTestShowcaseId", postTestTab, this,
                    new FixedRect(500, 150), this);
        } else if (this.showcaseStep == 1) {
            LessonArguments.showTutorial(getResources().getString(R.string.fab_showcaseText),
                    "LessonListFabShowcaseId", menuIcon, this,
                    new ExpandingCircle(50), this);
        }
        this.showcaseStep++;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returning screen triggers a refresh so that new scores, notes and bookmarks appear.
        try {
            refreshLessonView();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When the result carries data, its LESSON_NUM becomes a zero-based POSITION in this
        // activity's own RESULT_CANCELED result, so lesson 4 gives 3. onBackPressed later replaces
        // this result with its own.
        if (data != null) {
            Bundle bundle = data.getExtras();
            int lessonNumber = bundle.getInt("LESSON_NUM");

            Intent intent = new Intent();
            intent.putExtra("POSITION", lessonNumber - 1);
            setResult(RESULT_CANCELED, intent);

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onExtractionFailed() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the topic from the row tag, updates the current-topic fields and asks Prefs for the
     * last visited screen of this topic and subject. Screen 0 opens the browser from the start.
     * Any other value shows a dialog whose resume button receives that screen and whose restart
     * button is handled by MultiActionClickListener2.
     */
    public void onTopicClicked(View v) {
        try {
            currentTopic = (Topic) v.getTag(R.id.topic_info);
            this.topicId = currentTopic.id;
            this.topicLevel = currentTopic.position;
            prefs.getLastVisitedScreen(this.topicId, subjectId);
            int lastVisitedScreen = prefs.getLastVisitedScreen(topicId, subjectId);
            if (lastVisitedScreen == 0) {
                openTopicBrowser(lastVisitedScreen);
            } else {
                MediaHelper.appContext = this;
                ContentResumeDialog resumeFragment = new ContentResumeDialog(currentTopic.title, this);
                resumeFragment.findViewById(R.id.resumeTopic).setOnClickListener
                        (new ActionClickListener2(this, resumeFragment, lastVisitedScreen));

                resumeFragment.findViewById(R.id.restartTopic).setOnClickListener
                        (new MultiActionClickListener2(1, this
                                , resumeFragment));
                resumeFragment.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a whole-number score to a colour: 0 gives entry 0, 1 to 39 entry 1, 40 to 79 entry 2,
     * and 80 or more entry 3, so 55 gives entry 2. Negative values fall to the last branch and get
     * entry 3.
     */
    public String getScoreColor(int progress_position) {
        String bgColor;
        if (progress_position == 0) {
            bgColor = scoreColors[0];
        } else if (progress_position > 0 && progress_position < 40) {
            bgColor = scoreColors[1];
        } else if (progress_position >= 40 && progress_position < 80) {
            bgColor = scoreColors[2];
        } else {
            bgColor = scoreColors[3];
        }
        return bgColor;
    }

    /**
     * Seeds the assessment table from assets/csv/assessment.csv inside one transaction. Each line
     * must split into exactly 8 fields: field 0 is the id, 1 the lesson id, 2 the assessment
     * number, 3 the title and 7 the type (0 for pre-test, anything else for post-test); fields 4
     * to 6 are not read. A line whose first field is eof ends the import, and other wrong-length
     * lines are skipped.
     */
    public void loadAssessmentsFromCsv() {
        SystemDbHelper systemDbHelper = new SystemDbHelper(this);
        SQLiteDatabase database = systemDbHelper.getWritableDatabase();

        try {
            database.beginTransaction();

            InputStream is = getAssets().open("csv/assessment.csv");
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    is));
            String line;

            while ((line = reader.readLine()) != null) {
                // Split on commas that are outside double quotes
                String[] rows = line.split(",(?=([^\"]*\"[^\"]*\")*[^\"]*$)");
                if (rows.length != 8) {
                    if (rows.length > 0) {
                        if (rows[0].trim().equalsIgnoreCase("eof")) {
                            break;
                        }
                    }
                    continue;
                }
                // A row with a non-numeric field throws inside this try and is skipped alone, and
                // the transaction carries on.
                try {

                    Cursor cursor = database.rawQuery("SELECT * FROM assessment WHERE lesson_id = ? AND title = ?",
                            new String[]{String.valueOf(Integer.parseInt(rows[1].trim())), rows[3].trim()});

                    // Rows already present for the same lesson id and title are not inserted
                    // again, so running the import twice adds no duplicates.
                    if (cursor.getCount() == 0) {

                        Assessment assessment = new Assessment();

                        int id_idx = 0;
                        assessment.id = Integer.parseInt(rows[id_idx].trim());
                        int lesson_id_idx = 1;
                        assessment.lessonId = Integer.parseInt(rows[lesson_id_idx].trim());
                        int assessment_num_idx = 2;
                        assessment.assessmentNum = Integer.parseInt(rows[assessment_num_idx].trim());
                        int title_idx = 3;
                        // The title keeps any surrounding double quotes, since trim removes only
                        // whitespace.
                        assessment.title = rows[title_idx].trim();
                        // New rows start as not completed, with a score of 0 and enabled.
                        assessment.complete = defaultValue;
                        assessment.score = 0;
                        assessment.enable = true;
                        assessment.type = Integer.parseInt(rows[7].trim()) == 0 ? MSConstants.AssessmentType.PRE_TEST : MSConstants.AssessmentType.POST_TEST;


                        ContentValues values = new ContentValues(8);
                        values.put("id", assessment.id);
                        values.put("lesson_id", assessment.lessonId);
                        values.put("assessment_num", assessment.assessmentNum);
                        values.put("title", assessment.title);
                        values.put("complete", assessment.complete);
                        values.put("score", assessment.score);
                        values.put("enable", assessment.enable);
                        Objects.toString(assessment.type);
                        // The type is stored as its enum ordinal.
                        values.put("type", assessment.type.ordinal());
                        database.insert("assessment", null, values);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            reader.close();

            is.close();
            // The transaction is marked successful only after the whole file has been read. An
            // IOException or SQLiteException skips this line, and endTransaction in finally then
            // rolls back every insert of this call.
            database.setTransactionSuccessful();

        } catch (IOException | SQLiteException e) {

            e.getMessage();

        } finally {
            database.endTransaction();
        }
    }

    /**
     * Starts the assessment screen for one type: 0 for the pre-test, 1 for the post-test, 3 for
     * the formative test. For types 0 and 1, the matching entry of the repository list supplies
     * the enable flag.
     */
    public void openAssessment(int assessmentType) {

        Lesson lesson = lessonItem.lesson;
        int lessonId = lesson.id;
        int lessonNum = lesson.number;
        String lessonName = lesson.name;

        LessonRepository lessonRepository = LessonRepository.getInstance(this);
        Assessment assessment = null;
        List<Assessment> assessmentList;
        if (assessmentType != 3) {
            assessmentList = lessonRepository.getQuestions(lessonId);
            assessment = assessmentList.get(assessmentType);
        }

        // The lesson's topic ids, passed to every assessment screen.
        int ids[] = new int[lessonItem.topics.length];

        for (int i = 0; i < lessonItem.topics.length; i++) {
            ids[i] = lessonItem.topics[i].id;
        }


        // The adaptive ids append 1, 2 and 3 to the lesson id's digits: lesson 801 gives 8011,
        // 8012 and 8013.
        int adaptive_ids[] = new int[]{Integer.parseInt(lessonId + "1"), Integer.parseInt(lessonId + "2"), Integer.parseInt(lessonId + "3")};

        // For type 3, the code starts AssessmentActivity with the topic ids under TOPIC_ID and
        // request code 0, so onActivityResult refreshes the screen afterwards.
        if (assessmentType == 3) {
            if (assessmentType != 3 && !assessment.enable) {
                ToastUtil.showToast(this, "Pre-test can only be attempted once.", 2);
            } else {
                Intent intent;
                if (assessmentType == 1) {
                    if (prefs.getReferralCode().equalsIgnoreCase("IITTEST")) {
                        openAllQuestionsQuiz();
                        return;
                    }
                    intent = new Intent(this, AdaptivePostTestActivity.class);
                    intent.putExtra("TOPIC_ID", adaptive_ids);
                } else {
                    intent = new Intent(this, AssessmentActivity.class);
                    intent.putExtra("TOPIC_ID", ids);
                }
                intent.putExtra("SUBJECT_ID", subjectId);
                intent.putExtra("LESSON_ID", lessonId);
                intent.putExtra("LESSON_NUM", lessonNum);
                intent.putExtra("TOPICS_ID", ids);
                intent.putExtra("LESSON_NAME", lessonName);
                intent.putExtra("AssessmentType", assessmentType);
                startActivityForResult(intent, 0);
            }
        } else if (prefs.getReferralCode().equalsIgnoreCase("IITTEST")) {
            openAllQuestionsQuiz();
        } else {
            try {
                Intent intent;
                // A disabled pre-test or post-test entry opens PostTestActivity in format 2,
                // labelled Pre-Test, with Pre_Test_Enable false.
                if (assessmentType != 3
                        && !assessment.enable) {
                    intent = new Intent(this, PostTestActivity.class);
                    intent.putExtra("QUIZ_FORMAT", 2);
                    intent.putExtra("QUIZ_SET_ID", 0);
                    intent.putExtra("QUIZ_SET_NAME", "Pre-Test");
                    intent.putExtra("QUIZ_SET_DESCRIPTION", lessonName);
                    intent.putExtra("QUIZ_SET_DURATION", 0);
                    intent.putExtra("QUIZ_TOPICS", ids);
                    intent.putExtra("QUIZ_LESSON_NUM", lessonNum);
                    intent.putExtra("QUIZ_LESSON_ID", lessonId);
                    intent.putExtra("QUIZ_SUBJECT_ID", subjectId);
                    intent.putExtra("LESSON_HOME_ITEM", lessonItem);
                    intent.putExtra("Pre_Test_Enable", false);
                    startActivity(intent);
                } else {
                    // Otherwise the pre-test enable flag comes from Prefs. Type 1 opens the
                    // post-test with format 1 and the lesson position, and type 0 opens the
                    // pre-test with format 2. Both start without a result.
                    boolean isPreTest = prefs.isLessonEnabled(lessonId);
                    if (assessmentType == 1) {
                        if (prefs.getReferralCode().equalsIgnoreCase("IITTEST")) {
                            openAllQuestionsQuiz();
                            return;
                        }
                        intent = new Intent(this, PostTestActivity.class);
                        intent.putExtra("QUIZ_FORMAT", assessmentType);
                        intent.putExtra("QUIZ_SET_ID", 0);
                        intent.putExtra("QUIZ_SET_NAME", "Post-Test");
                        intent.putExtra("QUIZ_SET_DESCRIPTION", lessonName);
                        intent.putExtra("QUIZ_SET_DURATION", 0);
                        intent.putExtra("QUIZ_TOPICS", ids);
                        intent.putExtra("QUIZ_LESSON_NUM", lessonNum);
                        intent.putExtra("QUIZ_SUBJECT_ID", subjectId);
                        intent.putExtra("QUIZ_LESSON_ID", lessonId);
                        intent.putExtra("QUIZ_LESSON_POSITION", lessonPosition);
                        intent.putExtra("LESSON_HOME_ITEM",
                                lessonItem);
                    } else {
                        intent = new Intent(this, PostTestActivity.class);
                        intent.putExtra("QUIZ_FORMAT", 2);
                        intent.putExtra("QUIZ_SET_ID", 0);
                        intent.putExtra("QUIZ_SET_NAME", "Pre-Test");
                        intent.putExtra("QUIZ_SET_DESCRIPTION", lessonName);
                        intent.putExtra("QUIZ_SET_DURATION", 0);
                        intent.putExtra("QUIZ_TOPICS", ids);
                        intent.putExtra("QUIZ_LESSON_NUM", lessonNum);
                        intent.putExtra("QUIZ_LESSON_ID", lessonId);
                        intent.putExtra("QUIZ_SUBJECT_ID", subjectId);
                        intent.putExtra("LESSON_HOME_ITEM", lessonItem);
                    }
                    intent.putExtra("Pre_Test_Enable", isPreTest);
                    startActivity(intent);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens ScreenBrowseActivity using topicId, currentTopic and topicLevel, so those fields must
     * be set first, as onTopicClicked does. The NODE array has seven slots: 0 is the topic id, 1
     * the start screen, 2 the topic level, 5 the lesson number and 6 is zero; slots 3 and 4 stay
     * 0.
     */
    public void openTopicBrowser(int lastVisitedScreenPosition) {
        Intent intent = null;
        try {
            int[] nodeInfo = new int[7];
            intent = new Intent(self, ScreenBrowseActivity.class);
            nodeInfo[0] = this.topicId;
            nodeInfo[1] = lastVisitedScreenPosition;
            nodeInfo[2] = topicLevel;
            nodeInfo[5] = lessonItem.lesson.number;

            nodeInfo[6] = 0;
            String nodeString = lessonItem.lesson.name;
            intent.putExtra("SUBJECT_ID", subjectId);
            intent.putExtra("LESSON_ID", lessonItem.lesson.id);
            intent.putExtra("LESSON_NUM", lessonItem.lesson.number);

            intent.putExtra("TOPIC_ID", topicId);
            intent.putExtra("NODE", nodeInfo);
            intent.putExtra("LESSON_NAME", lessonItem.lesson.name);
            intent.putExtra("TOPIC_NAME", currentTopic.title);
            intent.putExtra("isOpenedFromFilmStrip", false);
            self.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume so that values changed in other screens appear; the first
        // resume therefore repeats the drawing done in onCreate.
        refreshLessonView();
    }

    /**
     * Opens QuizQuestionaireActivity in format 4 for all topics of the lesson, with quiz set 0 and
     * an empty list under QUIZ_REVIEW_LIST wrapped in a Bundle under BUNDLE.
     */
    public void openAllQuestionsQuiz() {
        int ids[] = new int[lessonItem.topics.length];

        for (int i = 0; i < lessonItem.topics.length; i++) {
            ids[i] = lessonItem.topics[i].id;
        }

        int quizSetId = 0;
        ArrayList<Integer> quizReviewList = new ArrayList<Integer>();
        String quizSetName = "Assessment- All Questions";

        Lesson lesson = lessonItem.lesson;
        int lessonNum = lesson.number;
        String lessonName = lesson.name;

        Intent intent = new Intent(this, QuizQuestionaireActivity.class);
        intent.putExtra("QUIZ_FORMAT", 4);
        intent.putExtra("QUIZ_SET_ID", quizSetId);
        intent.putExtra("QUIZ_SET_NAME", quizSetName);
        intent.putExtra("QUIZ_SET_DESCRIPTION", lessonName);
        intent.putExtra("QUIZ_LESSON_NUM", lessonNum);
        intent.putExtra("QUIZ_SUBJECT_ID", subjectId);
        intent.putExtra("QUIZ_TOPICS", ids);

        Bundle quizBundle = new Bundle();
        quizBundle.putSerializable("QUIZ_REVIEW_LIST", quizReviewList);
        intent.putExtra("BUNDLE", quizBundle);
        startActivity(intent);
    }

    @Override
    public void onExtractionCompleted() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // After extraction, the saved clickedView goes through the same permission check as a
            // direct tap on a ready lesson.
            checkPermissionsAndOpen(clickedView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Background sync of this lesson's quiz results. doInBackground fetches and stores attempts
     * and copies web scores into the local results, filling the four fields below, which
     * onPostExecute then hands to showTestScores on the UI thread. As an inner class, it reads the
     * outer lessonItem.
     */
    public final class SyncTask extends AsyncTask {

        /**
         * These stay at 0 and false unless saveLocalScores finds matching rows; with false flags,
         * showTestScores leaves the existing display.
         */
        public double postScore = 0, preScore = 0;
        public boolean preDone = false, postDone = false;
        public Context context;

        public SyncTask(Context context) {
            new ArrayList<ContentValues>();
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public Object doInBackground(Object[] params) {
            try {
                if (MediaHelper.isConnected()) {
                    // Marks the lesson's pre-test as enabled as soon as a connection exists;
                    // saveLocalScores turns it off again when the server has a pre-test score for
                    // it.
                    Prefs.getInstance(context).setLessonEnabled(lessonItem.lesson.id, true);
                    boolean is3g = false;
                    // Besides MediaHelper.isConnected, at least one network reported as CONNECTED
                    // by ConnectivityManager is required before posting.
                    ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (connMgr != null) {
                        NetworkInfo[] networkInfosArray = connMgr.getAllNetworkInfo();
                        if (networkInfosArray != null) {
                            for (int index = 0; index < networkInfosArray.length; index++) {
                                if (networkInfosArray[index].getState() == NetworkInfo.State.CONNECTED) {
                                    is3g = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (is3g) {
                        // The body is posted to the quiz sets endpoint. The response is parsed
                        // into new attempt rows and handed to QuizUtils.replacePreviousPosttests
                        // before the scores are read back.
                        String postString = buildSyncRequest(Prefs.getInstance(context), context);
                        new ApiClient(ApiEndpoints.quizSetsUrl);
                        String response = ApiClient.post(postString);
                        ArrayList<ContentValues> posttestList = parseQuizAttempts(context, response);
                        QuizUtils.replacePreviousPosttests(context, posttestList);

                        saveLocalScores();

                    }
                }
            } catch (Exception ex) {
                // Any failure is logged and the task still returns, so onPostExecute runs with the
                // default flags.
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            try {
                // Runs on the UI thread after doInBackground; exceptions while drawing are
                // dropped.
                showTestScores(preScore, preDone, postScore, postDone);
            } catch (Exception e) {
            }
        }

        /**
         * Turns a sync response into rows for previous_posttest, one per attempted question. Each
         * entry of the data array holds quiz_set_id, lesson_id, topic_id and a quiz_syllabus
         * object with score, quiz_from, quiz_score and attemptQuizSet; each set carries quiz_type
         * and attempted_quiz_questions. A parse error stops at that point and returns the rows
         * built so far.
         */
        public static ArrayList<ContentValues> parseQuizAttempts(Context context, String response) {
            ArrayList<ContentValues> valuesArrayList = new ArrayList<ContentValues>();

            AssessmentDao assessmentDao = new AssessmentDao(context);
            // The DAO stays open for all lookups in the loop and is closed in finally on every
            // path.
            assessmentDao.openDatabase();

            try {
                JSONObject attemptJson = new JSONObject(response);

                // A response whose status is false or missing yields an empty list.
                if (attemptJson.optBoolean("status")) {
                    JSONArray jsonArray = attemptJson.optJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject quizObject = jsonArray.optJSONObject(i);

                        int topicId;
                        int quizSetId;
                        int localChapterId;
                        int localTopicId;
                        String questionType;

                        quizSetId = quizObject.optInt("quiz_set_id");
                        // The server lesson id is passed with 1, and the topic id with 2, to
                        // getOldRecordId; the results are stored as chapter_id and topic_id.
                        localChapterId = QuizUtils.getOldRecordId(quizObject.optInt("lesson_id"), 1, assessmentDao);
                        topicId = quizObject.optInt("topic_id");
                        localTopicId = QuizUtils.getOldRecordId(topicId, 2, assessmentDao);

                        JSONObject scoreObj = quizObject.optJSONObject("quiz_syllabus");

                        JSONArray scoreJsonArray = scoreObj.optJSONArray("quiz_score");

                        double score = scoreObj.getDouble("score");
                        String quiz_from = scoreObj.optString("quiz_from");
                        // The topic score is looked up with the server topic id, not the mapped
                        // one.
                        double topicScore = findTopicScore(scoreJsonArray, topicId);

                        JSONArray quizTypesArray = scoreObj.optJSONArray("attemptQuizSet");

                        for (int a = 0; a < quizTypesArray.length(); a++) {
                            JSONObject typesObject = quizTypesArray.optJSONObject(a);
                            questionType = typesObject.optString("quiz_type");
                            JSONArray attemptedQuestions = typesObject.optJSONArray("attempted_quiz_questions");

                            for (int j = 0; j < attemptedQuestions.length(); j++) {
                                JSONObject quizQuestionobj = attemptedQuestions.optJSONObject(j);

                                int attemptedAnsStatus;
                                int id = quizQuestionobj.optInt("question_id");
                                int question_order = quizQuestionobj.optInt("ques_order");

                                // Questions not in the syllabus for the server topic id are
                                // skipped.
                                boolean questionInSyllabus = QuizUtils.hasSyllabusQuestion(id, topicId, assessmentDao);

                                if (!questionInSyllabus) {
                                    continue;
                                }


                                // The single answer id becomes a one-element JSON array of
                                // strings: answer 42 is stored as ["42"].
                                String[] attemptedAnsIds = new String[1];
                                attemptedAnsIds[0] = String.valueOf(quizQuestionobj.optInt("answer_id"));
                                attemptedAnsStatus = quizQuestionobj.optInt("attempt_status");

                                JSONArray jsonAttemptedAnsIds = new JSONArray(Arrays.asList(attemptedAnsIds));

                                ContentValues values = new ContentValues();
                                values.put("chapter_id", localChapterId);
                                values.put("topic_id", localTopicId);
                                values.put("question_id", id);
                                values.put("attempted_ans_staus", attemptedAnsStatus);
                                values.put("attempted_ans_ids", jsonAttemptedAnsIds.toString());
                                values.put("quizset_id", quizSetId);
                                values.put("score_percentage", score);
                                values.put("topic_score", topicScore);
                                values.put("quiz_type", questionType);
                                values.put("quiz_from", quiz_from);
                                values.put("sync_status", 1);
                                values.put("ques_order", question_order);

                                // A row is added only when no stored previous post-test matches
                                // its quiz set, question, local topic and local chapter, so
                                // attempts already saved are not added again.
                                Cursor cursor = assessmentDao.getPreviousPosttest(quizSetId, id, localTopicId, localChapterId);
                                boolean present = cursor != null && cursor.getCount() != 0;

                                if (!present)
                                    valuesArrayList.add(values);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                assessmentDao.closeDatabase();
            }
            return valuesArrayList;
        }

        /**
         * Returns the score of the first entry whose topic_id equals the given id. It returns 0
         * when the array is null or empty, has no match, or holds an entry that fails to parse.
         */
        public static double findTopicScore(JSONArray scoreJsonArray, int local_id) {
            double topicScore = 0;
            try {
                if (scoreJsonArray != null && scoreJsonArray.length() > 0) {
                    for (int i = 0; i < scoreJsonArray.length(); i++) {
                        JSONObject obj = scoreJsonArray.optJSONObject(i);
                        int cid = obj.optInt("topic_id");
                        if (cid == local_id) {
                            return obj.getDouble("score");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return topicScore;
        }

        /**
         * Builds a JSON body with user_id and lesson_id, where lesson_id comes from
         * QuizUtils.getLastTopicId for this lesson. A failed lookup leaves keys out, and the body
         * is still returned.
         */
        public String buildSyncRequest(Prefs prefs, Context context) {
            JSONObject bodyObj = new JSONObject();
            int lessonId = lessonItem.lesson.id;
            AssessmentDao assessmentDao = new AssessmentDao(context);
            assessmentDao.openDatabase();
            try {
                bodyObj.accumulate("user_id", prefs.getUserId());
                bodyObj.accumulate("lesson_id", QuizUtils.getLastTopicId(lessonId, assessmentDao));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                assessmentDao.closeDatabase();
            }
            return bodyObj.toString();
        }

        /**
         * Reads the scores of the newest and oldest web quiz sets stored for this lesson. A post
         * row sets postDone and saves through LessonRepository with the arguments 1, 1 and true. A
         * pre row sets preDone, disables the lesson's pre-test in Prefs, and saves with 0, 1 and
         * false. When several rows share a type, the last row read sets the field.
         */
        public void saveLocalScores() {
            int lesson_id = lessonItem.lesson.id;

            AssessmentDbHelper assessmentDbHelper = new AssessmentDbHelper(context);

            PackageInfo packageInfo = null;
            try {
                packageInfo = assessmentDbHelper.context.getPackageManager().getPackageInfo(assessmentDbHelper.context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // The database is opened directly from the Prefs path, created if absent, and assigned
            // to the helper's field before querying.
            assessmentDbHelper.database = SQLiteDatabase.openDatabase(Prefs.getDatabasePath() + "/assessment_db.db", null,
                    SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);

            // Scores of the newest and the oldest web quiz set of this lesson
            String posttestScoreQuery = "SELECT score_percentage as score , quiz_type ,chapter_id  FROM " + "previous_posttest" + " WHERE  quiz_from = 'web' AND  quizset_id in" + "(SELECT max(quizset_id) FROM previous_posttest WHERE chapter_id=" + lesson_id + ") " + " UNION " + " SELECT score_percentage  as score , quiz_type  , chapter_id   FROM previous_posttest WHERE quiz_from = 'web' AND   quizset_id in" + "(SELECT min(quizset_id) FROM previous_posttest WHERE chapter_id=" + lesson_id + ");";


            Cursor cursor = assessmentDbHelper.database.rawQuery(posttestScoreQuery, null);

            // An empty result leaves all four fields at their defaults.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    double score = cursor.getDouble(cursor.getColumnIndexOrThrow("score"));
                    // chapter_id is read as text and parsed back to an int for saveResult.
                    String chapter_id = cursor.getString(cursor.getColumnIndexOrThrow("chapter_id"));
                    String quiz_type = cursor.getString(cursor.getColumnIndexOrThrow("quiz_type"));
                    // Quiz types other than post and pre are ignored.
                    if (quiz_type.equals("post")) {
                        postDone = true;
                        postScore = score;
                        LessonRepository lessonRepository = LessonRepository.getInstance(context);
                        lessonRepository.saveResult(Integer.parseInt(chapter_id), 1, 1, score, true);
                    }
                    if (quiz_type.equals("pre")) {
                        preDone = true;
                        preScore = score;

                        Prefs sharedPrefs = Prefs.getInstance(context);
                        sharedPrefs.disableLesson(lesson_id);

                        sharedPrefs.setLessonEnabled(lesson_id, false);

                        LessonRepository lessonRepository = LessonRepository.getInstance(context);
                        lessonRepository.saveResult(Integer.parseInt(chapter_id), 0, 1, score, false);
                    }
                    cursor.moveToNext();
                }
            }


        }
    }

    /**
     * Updates only the tests whose flag is true and leaves the others as refreshLessonView drew
     * them. The pre-test score is capped at 100 for both bar and text. Bar and colour use the
     * truncated value, so 79.9 shows "Score 79.9%" with the middle colour.
     */
    public void showTestScores(double preScorePercent, boolean preTestResult, double postScorePercent, boolean postTestResult) {

        try {
            int preScore = 0, postScore = 0;
            String preTestResultStr = "", postTestResultStr = "";
            TextView pre = (TextView) findViewById(R.id.pre_test_score);
            if (preTestResult) {
                if (preScorePercent > 100) {
                    preScorePercent = 100;
                }
                findViewById(R.id.pre_score_container).setVisibility(View.VISIBLE);
                ProgressBar cp = (ProgressBar) findViewById(R.id.circle_progress_bar_pre_test);
                preScore = (int) preScorePercent;
                cp.setProgress(preScore);
                preTestResultStr = "Score " + String.format("%.1f", preScorePercent) + "%";
                pre.setText(preTestResultStr);
                GradientDrawable preFlag = (GradientDrawable) findViewById(R.id.pre_flag).getBackground().mutate();
                preFlag.setColor(Color.parseColor(getScoreColor(preScore)));
                preFlag.invalidateSelf();
            }

            TextView post = (TextView) findViewById(R.id.post_test_score);
            if (postTestResult) {
                findViewById(R.id.post_score_container).setVisibility(View.VISIBLE);
                ProgressBar cp = (ProgressBar) findViewById(R.id.circle_progress_bar_post_test);
                postScore = (int) postScorePercent;
                cp.setProgress(postScore);
                postTestResultStr = "Score " + String.format("%.1f", postScorePercent) + "%";
                post.setText(postTestResultStr);
                GradientDrawable postFlag = (GradientDrawable) findViewById(R.id.post_flag).getBackground().mutate();
                postFlag.setColor(Color.parseColor(getScoreColor(postScore)));
                postFlag.invalidateSelf();
            }

        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // RECORD_AUDIO is the default permission, which case 4 relies on, since only case 1
        // changes it.
        String permission = "android.permission.RECORD_AUDIO", text = "";
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    text = getResources().getString(R.string.message_no_camera_permission_snackbar);
                    permission = "android.permission.CAMERA";
                } else {
                    if (self.checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    BuildInfo.requestPermissions(1, self, new String[]{"android.permission.CAMERA"});
                    return;
                }
                break;
            case 4:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    text = getResources().getString(R.string.message_no_record_audio_permission_snackbar);

                } else {
                    if (self.checkSelfPermission("android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    BuildInfo.requestPermissions(4, self, new String[]{"android.permission.RECORD_AUDIO"});
                    return;
                }
                break;
            default:
                return;
        }

        showPermissionSnackbar(requestCode, permission, text);
    }

    /**
     * When the system says a rationale should be shown, the permission is requested again
     * directly. Otherwise a snackbar offers a settings action through SwitchClickListener, which
     * covers a user who chose not to be asked again.
     */
    public void showPermissionSnackbar(final int permission, String permissionName, String permissionMessage) {

        int sdkVersion = BuildInfo.version;
        boolean grant = shouldShowRequestPermissionRationale(permissionName);
        if (grant) {
            BuildInfo.requestPermissions(permission, this, new String[]{permissionName});
            return;
        }

        Snackbar snackbar = Snackbar.make(coordinatorLayout, permissionMessage, Snackbar.LENGTH_LONG);
        snackbar.setAction(getResources().getString(R.string.settings), new SwitchClickListener(this, 2));
        snackbar.show();
    }

    /**
     * Final gate before a topic opens, reached from a tap on a ready lesson and from the
     * extraction callback, so it repeats the lock check. It logs every topic of the lesson to
     * analytics, then opens the tapped topic; lessons 32 and 415 first require the camera and
     * lesson 35 the microphone.
     */
    public void checkPermissionsAndOpen(View v) {
        if (ToastUtil.isLessonLocked(this, coordinatorLayout, lessonItem.lesson.id)) {
            return;
        }
        boolean flag = false, grant;
        SystemDbManager systemDbManager = null;
        ArrayList<Integer> chapterIds = new ArrayList<Integer>();
        try {

            // The lesson's topics are read from the system database for logging. An SQLException
            // closes the manager and continues to the permission step.
            systemDbManager = new SystemDbManager(this);
            systemDbManager.open(false);
            TopicDao topicDao = new TopicDao(systemDbManager.database);
            ArrayList<Topic> topics = topicDao.getTopics(lessonItem.lesson.id);
            for (Topic topic : topics) {
                AnalyticsManager.getInstance(this).logTopic(
                        subjectId,
                        topic.id + "",
                        topic.title,
                        topic.position + "",
                        lessonItem.lesson.number + "",
                        lessonItem.lesson.id + "",
                        lessonItem.lesson.name + ""
                );
            }
            systemDbManager.close();

        } catch (SQLException sqlException) {
            sqlException.getMessage();
            if (systemDbManager != null) {
                try {
                    systemDbManager.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // When the permission is missing, the request is sent, a toast is shown and the topic is
        // not opened. onRequestPermissionsResult does not open it either, so the user taps again
        // after granting.
        if (lessonItem.lesson.id == 32 || lessonItem.lesson.id == 415) {
            grant = self.checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
            if (grant) {
                flag = true;
            } else {
                BuildInfo.requestPermissions(1, self, new String[]{"android.permission.CAMERA"});
            }
            if (flag) {
                onTopicClicked(v);
            } else {
                ToastUtil.showToast(self, self.getString(R.string.message_no_camera_permission_snackbar), Toast.LENGTH_LONG);
            }
        } else if (lessonItem.lesson.id == 35) {
            grant = self.checkSelfPermission("android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED;
            if (grant) {
                flag = true;
            } else {
                BuildInfo.requestPermissions(4, self, new String[]{"android.permission.RECORD_AUDIO"});
            }
            if (flag) {
                onTopicClicked(v);
            } else {
                ToastUtil.showToast(self, "Enable mic permission", Toast.LENGTH_LONG);
            }

        } else {
            onTopicClicked(v);
        }
    }
}
