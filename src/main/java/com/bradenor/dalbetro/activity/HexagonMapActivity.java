/*
 * Shows one lesson as a hexagon map of up to seven topic nodes, picking the slot layout from the
 * topic count, and lets the user open topics, the pre- and post-test, and lesson tools from a
 * floating menu. onCreate reads the lesson from intent extras and lessonItems, wires every click
 * to onClick, and starts a tutorial chain that onDismissed continues. onClick gates topic and test
 * taps on download status and lesson lock before handleTopicClick opens a screen browser, resume
 * dialog or quiz. refreshProgress recomputes note and bookmark badges and screen progress on
 * create, resume and every activity result.
 */
package com.bradenor.dalbetro.activity;

import callbacks.ActivityCallback;

import app.callbacks.BannerCallback;
import app.callbacks.MessageAdapter;

import app.analytics.AnalyticsManager;
import app.assessment.AssessmentDao;
import app.background.ContentExtractTask;
import app.database.DatabaseManager;
import app.database.GlossaryDbConfig;
import app.database.LessonDbHelper;
import app.db.BookmarkNoteDao;
import app.dialog.ContentResumeDialog;
import app.drawing.ExpandingCircle;
import app.drawing.FixedRect;
import base.BaseActivity;
import app.listeners.HexagonTopicClickListener;
import listeners.MenuClickListener;
import app.listeners.MultiActionClickListener;
import app.listeners.ViewClickListener;
import app.util2.DialogUtils;
import app.util2.LessonArguments;
import app.util2.MediaHelper;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.db.bean.Topic;
import com.bradenor.dalbetro.posttestReport.PostTestActivity;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.widget.FloatingActionButton;
import com.bradenor.dalbetro.widget.FloatingActionMenu;

import java.util.ArrayList;
import java.util.List;

import model.Assessment;

import dalbetro.lessons.LessonRepository;

import ui.ToastUtil;

/**
 * Implements the callback interfaces so helpers such as ContentExtractTask, dialogs and the
 * tutorial helper can call back in; onDismissed, onDialogAction and onRetryTap are the overrides
 * with behavior.
 */
public class HexagonMapActivity extends BaseActivity implements
        View.OnClickListener, MessageAdapter, BannerCallback, ActivityCallback {

    /**
     * Defaults used only when the launching intent carries no extras; onCreate overwrites them
     * otherwise.
     */
    public int lessonId = 801, lessonNum = 1;
    /**
     * Snapshot of the Prefs download status, taken in onClick for every tap that is not one of the
     * five menu buttons.
     */
    public int downloadState;
    public RelativeLayout parentLayout;
    public List<LessonHomeItem> lessonItems;
    public LessonHomeItem lessonItem;
    /**
     * Last hexagon or test-tab view tapped in onClick, replayed by onRetryTap through
     * handleTopicClick.
     */
    public View clickedView;
    /**
     * Download status meaning nothing is recorded; also used as the start screen in a fresh
     * topic's node array.
     */
    public static final int UNSET = 0;

    public RelativeLayout shareIcon;
    public TextView lessonProgress, lessonNameView, nodeLabel;
    public String lessonTitle;
    public Context appContext;
    /**
     * Sized to the chosen layout and indexed by node number minus one, which refreshProgress
     * reaches as topic.position - 1.
     */
    public ImageView[] topicProgressImages;
    public View preTestTab, postTestTab;

    public ImageView menuIcon;

    public FloatingActionMenu menu;
    public FloatingActionButton bookmarkFab, notesFab;

    /**
     * Set only by onDialogAction and handed back to the caller as DOWNLOAD_FLAG in onBackPressed.
     */
    public boolean downloadFlag = false;

    /**
     * Row k lists which of the seven hexagon slots to show when the lesson has k+1 topics; e.g. 3
     * topics use row {2, 3, 4}, the middle three slots. The values index the five id arrays below.
     */
    public int topicLayoutMap[][] =
            {
                    {3}, {2, 4}, {2, 3, 4}, {0, 2, 4, 6}, {0, 2, 3, 4, 6},
                    {0, 1, 2, 4, 5, 6}, {0, 1, 2, 3, 4, 5, 6}
            };

    /**
     * Each id array below is indexed by slot 0 to 6, so slot n in every array belongs to the same
     * hexagon.
     */
    public int topicClickIds[] =
            {
                    R.id.topic1Click, R.id.topic2Click, R.id.topic3Click, R.id.topic4Click,
                    R.id.topic5Click, R.id.topic6Click, R.id.topic7Click
            };

    public int topicLineIds[] =
            {
                    R.id.topicLine1, R.id.topicLine2, R.id.topicLine3, R.id.topicLine4,
                    R.id.topicLine5, R.id.topicLine6, R.id.topicLine7
            };

    public int topicNameIds[] =
            {
                    R.id.topic1Name, R.id.topic2Name, R.id.topic3Name, R.id.topic4Name,
                    R.id.topic5Name, R.id.topic6Name, R.id.topic7Name
            };

    public int topicProgressIds[] =
            {
                    R.id.topic1Progress, R.id.topic2Progress, R.id.topic3Progress, R.id.topic4Progress,
                    R.id.topic5Progress, R.id.topic6Progress, R.id.topic7Progress
            };

    public int topicNodeTextIds[] =
            {
                    R.id.topic1NodeText, R.id.topic2NodeText, R.id.topic3NodeText,
                    R.id.topic4NodeText, R.id.topic5NodeText, R.id.topic6NodeText,
                    R.id.topic7NodeText
            };

    /**
     * Index into lessonItems for this lesson; every lesson lookup goes through
     * lessonItems.get(position).
     */
    public int position = 0;
    public int subjectId = 1;
    /**
     * Counts dismissed tutorials so onDismissed knows which tutorial to show next.
     */
    public int showcaseStep = 0;
    /**
     * Set in onCreate before refreshProgress and onStart, which both read it.
     */
    public Prefs prefs = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hexa_concept_map);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        appContext = this.getApplicationContext();
        parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);
        RelativeLayout hexaOverLay = (RelativeLayout) findViewById(R.id.hexaOverLay);
        lessonProgress = (TextView) findViewById(R.id.lessonProgress);
        lessonNameView = (TextView) findViewById(R.id.lessonName);

        // getExtras returns null when the intent has no extras, leaving the field defaults; when
        // present, getInt falls back to 0 for a missing subject id or position.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            lessonId = (Integer) extras.get("LESSON_ID");
            lessonNum = (Integer) extras.get("lessonnum");
            lessonTitle = (String) extras.get("lessonname");
            subjectId = extras.getInt("SUBJECT_ID");
            position = extras.getInt("lessonPosition");
        }

        lessonNameView.setText(lessonTitle);
        lessonNameView.setOnClickListener(new HexagonMapActivity$LessonNameClickListener());

        shareIcon = (RelativeLayout) findViewById(R.id.shareicon);

        // Loads the subject's lesson list; position must be a valid index into it or get throws.
        lessonItems = LessonHomeItem.loadLessonHomeItems(subjectId, this);

        lessonItem = lessonItems.get(position);
        Topic[] topics = lessonItems.get(position).topics;
        // Finds the layout row whose slot count equals the topic count; with no topics or more
        // than seven, no hexagon is shown and topicProgressImages stays null.
        for (int i = 0; i < topicLayoutMap.length; i++) {
            if (topicLayoutMap[i].length == topics.length) {
                topicProgressImages = new ImageView[topicLayoutMap[i].length];
                for (int j = 0; j < topicLayoutMap[i].length; j++) {
                    // j is the node order and topicLayoutMap[i][j] the physical slot; e.g. with 2
                    // topics node 1 goes to slot 2 and node 2 to slot 4.
                    RelativeLayout hexagon = (RelativeLayout) findViewById(topicClickIds[topicLayoutMap[i][j]]);
                    hexagon.setVisibility(View.VISIBLE);
                    int nodeNumber = j + 1;
                    // the hexagon is tagged with the topic whose position equals its node number
                    Topic nodeTopic = null;
                    for (Topic candidate : lessonItems.get(position).topics) {
                        if (candidate.position == nodeNumber) {
                            nodeTopic = candidate;
                            break;
                        }
                    }
                    // The tag is keyed by the hexagon's own id, which handleTopicClick reads back
                    // with getTag(view.getId()); it stays null when no topic has this position,
                    // and a tap on it is then ignored.
                    hexagon.setTag(hexagon.getId(), nodeTopic);
                    hexagon.setOnClickListener(this);
                    View topicLine = findViewById(topicLineIds[topicLayoutMap[i][j]]);
                    topicLine.setVisibility(View.VISIBLE);
                    TextView topicName = (TextView) findViewById(topicNameIds[topicLayoutMap[i][j]]);
                    topicName.setVisibility(View.VISIBLE);
                    // The label text is taken by array index j, unlike the tag, which is found by
                    // matching position.
                    topicName.setText(topics[j].title);
                    // Progress image j is later addressed as topic.position - 1 in
                    // refreshProgress.
                    topicProgressImages[j] = (ImageView) findViewById(topicProgressIds[topicLayoutMap[i][j]]);

                    nodeLabel = (TextView) findViewById(topicNodeTextIds[topicLayoutMap[i][j]]);
                    nodeLabel.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

                    // Node labels are 1-based, e.g. "1" for j = 0.
                    nodeLabel.setText(nodeNumber + "");
                    nodeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.rev_linkbtn_txtsize));
                    nodeLabel.setTypeface(Typeface.DEFAULT_BOLD);
                    nodeLabel.setTextColor(Color.parseColor("#000000"));
                }
                // Rows have distinct lengths 1 to 7, so at most one row matches and the search
                // stops there.
                break;
            }
        }

        preTestTab = findViewById(R.id.preTestTab);

        postTestTab = findViewById(R.id.postTestTab);

        preTestTab.setBackground(MediaHelper.createColoredRoundButtonDrawable("#787879", "#ffffff", 6.0F));
        postTestTab.setBackground(MediaHelper.createColoredRoundButtonDrawable("#787879", "#ffffff", 6.0F));

        preTestTab.setOnClickListener(this);
        postTestTab.setOnClickListener(this);
        prefs = Prefs.getInstance(this);
        ImageView redownloadButton = (ImageView) findViewById(R.id.redownload);
        prefs.getDownloadStatus(lessonItem.lesson.id);
        // The redownload button is shown only when a status other than UNSET is stored; its taps
        // go to ViewClickListener with code 0.
        if (prefs.getDownloadStatus(lessonItem.lesson.id) != UNSET) {
            redownloadButton.setVisibility(View.VISIBLE);
        } else {
            redownloadButton.setVisibility(View.GONE);
        }
        redownloadButton.setOnClickListener(new ViewClickListener(0, this));


        menu = (FloatingActionMenu) findViewById(R.id.menu1);
        menuIcon = (menu).getMenuIconView();

        menu.setOnMenuButtonClickListener(new MenuClickListener(0, this));
        menu.setClosedOnTouchOutside(true);

        // All five buttons route to this activity's onClick, which tells them apart by view id.
        FloatingActionButton fab1 = (FloatingActionButton) findViewById(R.id.fab1);
        FloatingActionButton fab2 = (FloatingActionButton) findViewById(R.id.fab2);
        FloatingActionButton fab3 = (FloatingActionButton) findViewById(R.id.fab3);
        bookmarkFab = (FloatingActionButton) findViewById(R.id.fab4);
        notesFab = (FloatingActionButton) findViewById(R.id.fab5);

        fab1.setOnClickListener(this);
        fab2.setOnClickListener(this);
        fab3.setOnClickListener(this);
        bookmarkFab.setOnClickListener(this);
        notesFab.setOnClickListener(this);

        // Only the first tutorial starts here. Passing this as the callback chains the others
        // through onDismissed.
        LessonArguments.showTutorial(getResources().getString(R.string.pretest_showcaseText),
                "HexagonPreTestShowcaseId",
                preTestTab,
                this,
                new FixedRect(500, 150),
                this);

        // Runs once views, lessonItem and prefs are ready; onResume and onActivityResult repeat
        // it.
        refreshProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Badges and progress are recomputed each time the activity returns to the foreground.
        refreshProgress();
        AssessmentDao dao = new AssessmentDao(this);
        dao.openDatabase();
        // lessonId is an int, so concatenation yields a plain number in the query text.
        String query = "SELECT * FROM previous_posttest WHERE chapter_id = " + lessonId + ";";
        Cursor cursor = dao.database.rawQuery(query, null);
        int ptCount = cursor.getCount();
        dao.closeDatabase();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Lesson percentage is total visited screens over total screens across all topics, e.g. 30
        // of 40 gives 75.
        Topic[] topics = lessonItems.get(position).topics;
        float total = 0, progress = 0;
        for (int i = 0; i < topics.length; i++)
        {
            progress += prefs.getVisitedScreenCount(topics[i].id);
            total    += prefs.getTotalScreen(topics[i].id);
        }

        // Float division is truncated by the cast; if both sums are 0 the quotient is NaN and the
        // cast gives 0.
        int temp     = (int) (progress * 100/total);
        lessonItem.lesson.progressPercentage = temp;
        // The share icon is only ever made visible, here and only at exactly 100, while its click
        // listener is attached regardless.
        if(temp == 100) shareIcon.setVisibility(View.VISIBLE);
        shareIcon.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent shareIntent=new Intent(HexagonMapActivity.this,ShareScoreActivity.class);
                // The percentage is read from the lesson at click time, i.e. the value stored just
                // above.
                shareIntent.putExtra("txt_result",lessonItem.lesson.progressPercentage);
                shareIntent.putExtra("lessonName",lessonItem.lesson.title);
                shareIntent.putExtra("lessonId",lessonItem.lesson.id);
                shareIntent.putExtra("activity","lessonActivity");
                startActivity(shareIntent);
            }
        });
    }

    /**
     * Launches ScreenBrowseActivity for topic t from its last visited screen stored in Prefs;
     * request code 0 brings control back to onActivityResult, which refreshes progress.
     */
    public void openTopicBrowser(Topic t) {
        // NODE layout: [0] topic id, [1] start screen, [2] topic position, [5] lesson number;
        // slots 3, 4 and 6 are 0.
        int[] node = new int[7];
        node[0] = t.id;
        node[1] = prefs.getLastVisitedScreen(t.id, subjectId);
        node[2] = t.position;
        node[3] = 0;
        node[4] = 0;
        node[5] = lessonNum;
        node[6] = 0;

        for (int i : node) {
        }

        Intent browseIntent = new Intent(this, ScreenBrowseActivity.class);
        browseIntent.putExtra("SUBJECT_ID", subjectId);
        browseIntent.putExtra("LESSON_ID", lessonId);
        browseIntent.putExtra("LESSON_NUM", lessonNum);
        browseIntent.putExtra("LESSON_NAME", lessonTitle);
        browseIntent.putExtra("NODE", node);
        browseIntent.putExtra("TOPIC_NAME", t.title);
        browseIntent.putExtra("TOPIC_ID", t.id);
        browseIntent.putExtra("POSITION", position);
        browseIntent.putExtra("LastVisited", prefs.getLastVisitedScreen(t.id, subjectId));

        startActivityForResult(browseIntent, 0);
    }

    // 0 = Pre-test
    // 1 = Post-test

    public void openQuizOfType(int type) {
        // Picks the assessment at index type from the lesson's cached question list and opens the
        // matching quiz: type 1 goes to the post-test, or to an all-questions quiz for one
        // referral code, and any other type to the pre-test.
        boolean isAccessible;
        Lesson lesson = lessonItem.lesson;
        // These locals shadow the fields and come from lessonItem.lesson, not from the launching
        // intent.
        int lessonId = lesson.id;
        int lessonNum = lesson.number;
        String lessonName = lesson.title;
        Assessment quiz = null;

        LessonRepository cachedQuiz = LessonRepository.getInstance(this);
        if (type != 3) {
            // Index type selects the assessment, so entries 0 and 1 must exist in the list
            // returned for this lesson.
            quiz = (Assessment) cachedQuiz.getQuestions(lessonId).get(type);
        }

        // quiz.enable decides whether the test opens or the message is shown instead.
        isAccessible = quiz.enable;

        if (isAccessible) {
            // Every topic id of the lesson is passed as QUIZ_TOPICS, in array order.
            Topic[] topicArr = lessonItem.topics;
            int[] topics = new int[topicArr.length];
            for (int i = 0; i < topicArr.length; i++)
                topics[i] = topicArr[i].id;
            Intent intent;
            if (type == 1) {
                String refcode = Prefs.getReferralCode();
                // A case-insensitive match on the stored referral code switches to an
                // all-questions quiz with format 4 and an empty review list, started here with an
                // early return so the shared startActivity below is skipped.
                if (refcode.equalsIgnoreCase("IITTEST")) {
                    Topic[] topicArr1 = lessonItem.topics;
                    int[] topics1 = new int[topicArr1.length];
                    for (int i = 0; i < topicArr1.length; i++)
                        topics1[i] = topicArr1[i].id;

                    List<String> questionReview = new ArrayList<String>();
                    Lesson lesson1 = lessonItem.lesson;
                    int lessonNum1 = lesson1.number;
                    String lessonName1 = lesson1.title;
                    intent = new Intent(this, QuizQuestionaireActivity.class);
                    intent.putExtra("QUIZ_FORMAT", 4);
                    intent.putExtra("QUIZ_SET_ID", 0);
                    intent.putExtra("QUIZ_SET_NAME", "Assessment- All Questions");
                    intent.putExtra("QUIZ_SET_DESCRIPTION", lessonName1);
                    intent.putExtra("QUIZ_LESSON_NUM", lessonNum1);
                    intent.putExtra("QUIZ_SUBJECT_ID", subjectId);
                    intent.putExtra("QUIZ_TOPICS", topics1);

                    Bundle args = new Bundle();
                    args.putSerializable("QUIZ_REVIEW_LIST", (ArrayList<String>) questionReview);
                    intent.putExtra("BUNDLE", args);

                    startActivity(intent);
                    return;
                } else {
                    // The post-test receives format 1 (the type itself) plus the lesson id and
                    // list position.
                    intent = new Intent(this, PostTestActivity.class);
                    intent.putExtra("QUIZ_FORMAT", type);
                    intent.putExtra("QUIZ_SET_ID", 0);
                    intent.putExtra("QUIZ_SET_NAME", "Post-Test");
                    intent.putExtra("QUIZ_SET_DESCRIPTION", lessonName);
                    intent.putExtra("QUIZ_SET_DURATION", 0);
                    intent.putExtra("QUIZ_TOPICS", topics);
                    intent.putExtra("QUIZ_LESSON_NUM", lessonNum);
                    intent.putExtra("QUIZ_SUBJECT_ID", subjectId);
                    intent.putExtra("QUIZ_LESSON_ID", lessonId);
                    intent.putExtra("QUIZ_LESSON_POSITION", position);

                }
            } else {
                // The pre-test is launched with QUIZ_FORMAT 2, not its type value 0.
                intent = new Intent(this, QuizQuestionaireActivity.class);
                intent.putExtra("QUIZ_FORMAT", 2);

                intent.putExtra("QUIZ_SET_ID", 0);
                intent.putExtra("QUIZ_SET_NAME", "Pre-Test");
                intent.putExtra("QUIZ_SET_DESCRIPTION", lessonName);
                intent.putExtra("QUIZ_SET_DURATION", 0);
                intent.putExtra("QUIZ_TOPICS", topics);
                intent.putExtra("QUIZ_LESSON_NUM", lessonNum);
                intent.putExtra("QUIZ_LESSON_ID", lessonId);
                intent.putExtra("QUIZ_SUBJECT_ID", subjectId);
            }

            startActivity(intent);
        } else {
            // Shown whenever the chosen assessment is not enabled, for either test type.
            ToastUtil.showToast(this, "Pre-test can only be attempted once.", 2);
        }
    }

    /**
     * Routes a tap after the lock check: the two test tabs open quizzes, and any other view is
     * treated as a hexagon whose topic comes from the tag set in onCreate. A topic with no stored
     * last screen starts fresh in ScreenBrowseActivity; otherwise a resume dialog offers resume or
     * restart.
     */
    public void handleTopicClick(View view) {
        // The lock check here also covers the direct call from onRetryTap, which does not pass
        // through onClick.
        if (ToastUtil.isLessonLocked(this, parentLayout, lessonItem.lesson.id)) {
            return;
        }
        if (view.getId() == R.id.preTestTab) {
            openQuizOfType(0);
        } else if (view.getId() == R.id.postTestTab) {
            openQuizOfType(1);
        } else {
            Topic topic = (Topic) view.getTag(view.getId());

            if (topic == null) return;
            int startScreenNumber = prefs.getLastVisitedScreen(topic.id, subjectId);
            // A last screen of 0 is treated as nothing visited: the node starts at UNSET and no
            // resume dialog is shown.
            if (startScreenNumber == 0) {
                Topic t = topic;
                t.toString();

                int[] node = new int[7];
                node[0] = t.id;
                node[1] = UNSET;
                node[2] = t.position;
                node[3] = 0;
                node[4] = 0;
                node[5] = lessonNum;
                node[6] = 0;

                {
                    Intent browseIntent = new Intent(this, ScreenBrowseActivity.class);
                    browseIntent.putExtra("SUBJECT_ID", subjectId);
                    browseIntent.putExtra("LESSON_ID", lessonId);
                    browseIntent.putExtra("LESSON_NUM", lessonNum);
                    browseIntent.putExtra("LESSON_NAME", lessonTitle);
                    browseIntent.putExtra("NODE", node);
                    browseIntent.putExtra("TOPIC_NAME", t.title);
                    browseIntent.putExtra("POSITION", position);
                    // On this path the re-read last visited screen is the 0 checked above.
                    browseIntent.putExtra("LastVisited", prefs.getLastVisitedScreen(t.id, subjectId));
                    startActivityForResult(browseIntent, 0);
                    // Each fresh topic start is logged, with ids and numbers converted to strings.
                    AnalyticsManager
                            .getInstance(this)
                            .logTopic(subjectId, t.id + "", t.title, t.position + "", lessonNum + "", lessonId + "", lessonTitle);
                }
            } else {
                MediaHelper.appContext = this;
                final ContentResumeDialog dialog = new ContentResumeDialog(topic.title, this);
                // Resume goes to MultiActionClickListener with action 0 and restart to
                // HexagonTopicClickListener; both receive the dialog and the topic.
                dialog.findViewById(R.id.resumeTopic).setOnClickListener(new MultiActionClickListener(this, dialog, topic, 0));
                dialog.findViewById(R.id.restartTopic).setOnClickListener(new HexagonTopicClickListener(this, dialog, topic));
                dialog.show();
            }
        }
    }

    /**
     * Dispatches every click wired in onCreate: the five menu buttons open lesson-specific tools,
     * and any other view (hexagons and test tabs) is gated by the lesson's download status.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fab1) {
            // 1 = trial subscription
            if (prefs.getCurrentSubscriptionType() == 1){
                // Trial users also need a per-feature flag: this button checks isTrialSqEnabled,
                // the next two read the trialRTEnabled and trialGLEnabled preferences, which
                // default to false, so a missing key blocks access.
                if(!prefs.isTrialSqEnabled()){
                    DialogUtils.showAlert(HexagonMapActivity.this,getResources().getString(R.string.trial_user_access_msg));
                    return;
                }
            }

            int currentlesson = lessonItem.lesson.number;
            // Solved questions take a zero-based position, e.g. lesson number 3 gives POSITION 2.
            int POSITION = currentlesson - 1;
            Intent intent=new Intent(this, SolvedQuestionActivityMaths.class);
            intent.putExtra("LESSON_SPECIFIC", true);
            intent.putExtra("POSITION",POSITION);
            intent.putExtra("LESSONID", lessonItem.lesson.id);
            intent.putExtra("SUBJECT_ID",subjectId);
            startActivity(intent);
        }else if (v.getId() == R.id.fab2) {
            if (prefs.getCurrentSubscriptionType() == 1){
                if(!Prefs.sharedPreferences.getBoolean("trialRTEnabled", false)){
                    DialogUtils.showAlert(HexagonMapActivity.this,getResources().getString(R.string.trial_user_access_msg));
                    return;
                }
            }

            // Sets the shared static database name before launching; this button and the next both
            // assign the same value.
            GlossaryDbConfig.databaseName = "ms_glossary_revision_math.db";
            Intent intent = new Intent(this, LessonRevisionTerms.class);
            intent.putExtra("SUBJECT_ID",subjectId);
            intent.putExtra("lessonId", Integer.valueOf(lessonItem.lesson.id));
            // Request code 100 returns through onActivityResult, which refreshes badges and
            // progress.
            startActivityForResult(intent, 100);
        } else if (v.getId() == R.id.fab3) {
            if (prefs.getCurrentSubscriptionType() == 1){
                if(!Prefs.sharedPreferences.getBoolean("trialGLEnabled", false)){
                    DialogUtils.showAlert(HexagonMapActivity.this,getResources().getString(R.string.trial_user_access_msg));
                    return;
                }
            }

            GlossaryDbConfig.databaseName = "ms_glossary_revision_math.db";
            Intent intent = new Intent(this, LessonGlossaryTerms.class);
            intent.putExtra("SUBJECT_ID",subjectId);
            intent.putExtra("lessonId", Integer.valueOf(lessonItem.lesson.id));
            startActivityForResult(intent, 100);
        } else if (v.getId() == R.id.fab4) {
            // Bookmarks and notes screens get the same four lesson extras and are started without
            // a result.
            Intent intent = new Intent(this, BookmarkLessonSpecificActivity.class);
            intent.putExtra("lessonNum", lessonItem.lesson.number);
            intent.putExtra("lessonId", lessonItem.lesson.id);
            intent.putExtra("lessonName", lessonItem.lesson.title);
            intent.putExtra("SUBJECT_ID",subjectId);
            startActivity(intent);
        } else if (v.getId() == R.id.fab5) {
            Intent intent = new Intent(this, NotesLessonSpecificActivity.class);
            intent.putExtra("lessonNum", lessonItem.lesson.number);
            intent.putExtra("lessonId", lessonItem.lesson.id);
            intent.putExtra("lessonName", lessonItem.lesson.title);
            intent.putExtra("SUBJECT_ID",subjectId);
            startActivity(intent);
        } else {
            // Status and view are captured before the lock check, so onRetryTap can replay this
            // view later.
            downloadState = prefs.getDownloadStatus(lessonItem.lesson.id);
            clickedView = v;
            if (ToastUtil.isLessonLocked(HexagonMapActivity.this, parentLayout, lessonItem.lesson.id)) {
                return;
            }
            // 7 = content ready; 6 and 11 = content still being prepared
            if (downloadState == 7) {
                handleTopicClick(v);
            } else if (downloadState == 6
                    || downloadState == 11) {
                // While content is being prepared the tap only shows a red snackbar.
                showSnackbar(parentLayout, getString(R.string.preparing_error));
                return;
            } else {
                String key = prefs
                        .getEncryptionKey(lessonItem.lesson.id);

                String encKey = prefs
                        .getEncryptionKey(lessonItem.lesson.id);
                // Any other status starts ContentExtractTask for this lesson with its stored
                // encryption key and the subject id; the tapped view is not opened on this path.
                new ContentExtractTask(this, lessonItem.lesson.id, this, encKey, subjectId)
                        .execute();
            }
        }
    }

    /**
     * Updates the bookmark and note badges from two databases and the per-topic and lesson
     * progress bars from Prefs, then stores the lesson percentage. Needs lessonItem, prefs, the
     * buttons and topicProgressImages from onCreate.
     */
    public void refreshProgress() {
        int totalCount  = 0;
        int currentTopic = 0;
        DatabaseManager manager = null;
        // Bookmark lookup failures are printed and leave the count at 0, which hides the badge;
        // finally closes the manager only if its constructor succeeded.
        try {
            manager = new DatabaseManager(this);
            manager.open();
            BookmarkNoteDao bookmarkDao = new BookmarkNoteDao(manager.database);
            ArrayList bookmarks = bookmarkDao.getBookmarksByLesson(subjectId, lessonItem.lesson.id + "");
            if(bookmarks != null)
                totalCount = bookmarks.size();
        } catch (Exception e) {
            e.toString();
            e.printStackTrace();
        }finally
        {
            if (manager != null) {
                manager.close();
            }
        }

        if (totalCount == 0) {
            bookmarkFab.setBageVisibility(View.INVISIBLE);
        } else {
            bookmarkFab.setBageVisibility(View.VISIBLE);
            bookmarkFab.setBageText(totalCount + "");
        }

        // Notes are counted as table_notes rows matching this lesson id and subject id, both bound
        // as string arguments.
        LessonDbHelper dbHelper = new LessonDbHelper(this);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int version = db.getVersion();
        String query = "select * from table_notes where lessonId = ? and subId = ? ";

        Cursor cursor = db.rawQuery(query, new String[]{lessonItem.lesson.id + "", "" + subjectId});
        cursor.moveToFirst();
        int lessonId = lessonItem.lesson.id;
        int offClassNotesSize = cursor.getCount();
        int total = offClassNotesSize;
        cursor.close();
        dbHelper.close();
        int notesCount = total;
        if (notesCount == 0) {
            notesFab.setBageVisibility(View.INVISIBLE);
        } else {
            notesFab.setBageVisibility(View.VISIBLE);
            notesFab.setBageText(notesCount + "");
        }
        Topic topics[] = lessonItem.topics;

        float total1 = 0;
        float currentTotal1 = 0;
        for (int i = 0; i < topics.length; i++) {
            int visitedCount = prefs.getVisitedScreenCount(topics[i].id);
            int screenCount = prefs.getTotalScreen(topics[i].id);
            total1 += visitedCount;
            currentTotal1 += screenCount;
            // Each topic's bar is scaled vertically by its visited fraction, e.g. 3 of 12 screens
            // gives 0.25; topic positions must lie between 1 and the topic count to fit the array.
            topicProgressImages[topics[i].position - 1].setScaleY(visitedCount / (float) screenCount);
            topicProgressImages[topics[i].position - 1].setVisibility(View.VISIBLE);
            currentTopic = topics[i].id;
        }

        // The stored percentage truncates, e.g. 7 of 9 screens gives 77, while lessonProgress is
        // scaled by the unrounded fraction.
        int totalProgress = (int) (total1 * 100 / currentTotal1);
        // Stored under this.lessonId, the id from the launching intent, not lessonItem.lesson.id.
        prefs.setProgressPercentage(this.lessonId, totalProgress);
        lessonProgress.setScaleY(total1 / currentTotal1);
        prefs.getProgressPercentage(this.lessonId, prefs.getUserId());
    }



    @Override
    public void onDismissed()
    {
        // Step 0 follows the pre-test tutorial with the post-test one, step 1 follows with the
        // menu tutorial, and later dismissals show nothing.
        if (showcaseStep == 0) {
            LessonArguments.showTutorial(
                    getResources().getString(R.string.posttest_showcaseText),
                    "HexagonPostTestShowcaseId",
                    postTestTab,
                    HexagonMapActivity.this,
                    new FixedRect(500, 150),
                    HexagonMapActivity.this);
        }
        else if (showcaseStep == 1)
        {
            LessonArguments.showTutorial(
                    getResources().getString(R.string.fab_showcaseText),
                    "HexagonFabShowcaseId",
                    menuIcon,
                    HexagonMapActivity.this,
                    new ExpandingCircle(50), HexagonMapActivity.this);
        }

        // Incremented after choosing, so the first dismissal, of the pre-test tutorial, sees 0.
        showcaseStep++;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        prefs.getProgressPercentage(lessonId, prefs.getUserId());
        // Refresh runs for every request and result code; exceptions are printed rather than
        // propagated.
        try {
            refreshProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        int lessonId1 = lessonItem.lesson.id;

        // Reuses the launching intent as the result, adding position, download flag and lesson
        // identifiers, and returns it with -1, the value of Activity.RESULT_OK.
        Intent returnIntent = getIntent();
        returnIntent.putExtra("POSITION", position);
        returnIntent.putExtra("DOWNLOAD_FLAG", downloadFlag);

        returnIntent.putExtra("SUBJECT", subjectId);
        returnIntent.putExtra("LESSON_ID", lessonItem.lesson.id);
        returnIntent.putExtra("LESSON_NUM", lessonItem.lesson.number);
        returnIntent.putExtra("LESSON_NAME", lessonItem.lesson.title);
        returnIntent.putExtra("subjectId",subjectId);

        setResult(-1, returnIntent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onDialogAction(int res) {
        // Only res 10 acts: it sets downloadFlag and leaves through onBackPressed, so the caller
        // receives DOWNLOAD_FLAG true.
        if (res == 10) {
            downloadFlag = true;
            onBackPressed();
        }
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onRetryTap() {
        // Replays the last hexagon or test-tab view recorded in onClick.
        handleTopicClick(clickedView);

    }

    /**
     * Static, so it needs only a layout to anchor to; shows a long-duration snackbar with a red
     * background.
     */
    public static void showSnackbar(RelativeLayout parentLayout, String text) {
        int duration = Snackbar.LENGTH_LONG;

        Snackbar snackbar = Snackbar.make(parentLayout, text, duration);
        snackbar.getView().setBackgroundColor(Color.RED);
        snackbar.show();

    }
}
