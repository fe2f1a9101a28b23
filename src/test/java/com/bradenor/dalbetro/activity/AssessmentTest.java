package com.bradenor.dalbetro.activity;

import static com.bradenor.dalbetro.UserInput.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.AssessmentFormativeLayout;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.models.QuestionDetailsModel;
import com.bradenor.dalbetro.posttestReport.PostTestActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;

import app.lessons2.LessonListFragment;
import backend.BackendServer;
import dalbetro.lessons.LessonRepository;

/**
 * Tests and assessments: a lesson's pre/post test, from the lesson's test tab through its report screen to the adaptive
 * test (QuizQuestionaireActivity on the bundled assessment database and MathJax archive), answered, submitted, scored,
 * stored, sent to the backend stand-in and reviewed from the report; the lesson's formative test (AssessmentActivity on
 * the bundled grade 9 quiz database), answered with its feedback shown and the questions seen counted.
 */
@RunWith(RobolectricTestRunner.class)
public class AssessmentTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = LessonDownloadTest.startBackendServer();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** Lesson 1 of science as LessonOpenClickListener opens it from the lesson list. */
    static LessonActivity openLesson1() {
        LessonDownloadTest.openLessonListAsLoggedInUser();
        LessonRepository.instance = null;
        LessonHomeItem lesson1 = LessonListFragment.adapterTwo.lessons.get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LessonActivity.class)
                .putExtra("LESSON_HOME_ITEM", lesson1)
                .putExtra("LESSON_POSITION", 0)
                .putExtra("SUBJECT_ID", 2);
        LessonActivity lesson = Robolectric.buildActivity(LessonActivity.class, intent).setup().get();
        LessonDownloadTest.idle(200);
        return lesson;
    }

    /**
     * Answers the adaptive test as the question page does (its script calls the page's AndroidMsg bridge with the
     * chosen and the right option) and taps Next, then Submit: the first three questions of each topic right, the
     * last three wrong. Returns the result dialog.
     */
    static Dialog answerAndSubmit(QuizQuestionaireActivity quiz) throws InterruptedException {
        for (int q = 0; q < quiz.questionCount; q++) {
            final int index = q;
            waitFor(() -> quiz.questions.size() > index && quiz.webView != null);
            QuestionDetailsModel question = quiz.questions.get(q);
            int right = question.rightAnswers.get(0).optionId;
            int chosen = q % 6 < 3 ? right : question.options.get(right == question.options.get(0).optionId ? 1 : 0).optionId;
            QuizQuestionaireActivity.JsBridge page =
                    (QuizQuestionaireActivity.JsBridge) shadowOf(quiz.webView).getJavascriptInterface("AndroidMsg");
            page.GetUserSelection(q, String.valueOf(chosen), String.valueOf(right), 0, 1);
            UserInput.tap(quiz.findViewById(R.id.ll_action));
            LessonDownloadTest.idle(100);
        }
        Dialog confirm = ShadowDialog.getLatestDialog();
        UserInput.tap(confirm.findViewById(R.id.txt_action));
        LessonDownloadTest.idle(100);
        // the backend's answer to the attempt's upload may already have laid the "submitted" note over the result
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.txt_result) != null) {
                return shown;
            }
        }
        throw new AssertionError("no result dialog");
    }

    private static int count(SQLiteDatabase db, String sql) {
        Cursor c = db.rawQuery(sql, null);
        try {
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            c.close();
        }
    }

    @Test
    public void firstPostTestOfLesson1IsTakenAsThePreTestScoredShownStoredAndClosesThePreTestThenThePostTestGetsItsQuestions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the device has 2 GB free, as a phone does: Robolectric's reports none, and the quiz's low-memory bar then
        // lies over its Next button
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 2L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        LessonActivity lesson = openLesson1();

        // what the post-test tab opens once the lesson's lock check passes
        lesson.openAssessment(1);
        Intent postTestIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(PostTestActivity.class.getName(), postTestIntent.getComponent().getClassName());
        PostTestActivity postTest = Robolectric.buildActivity(PostTestActivity.class, postTestIntent).setup().get();
        LessonDownloadTest.idle(200);
        UserInput.tap(postTest.startPostTestCard);
        LessonDownloadTest.idle(200);
        // no pre-test yet: the first post-test counts as the pre-test
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("Message", ((TextView) notice.findViewById(R.id.txt_title)).getText().toString());
        UserInput.tap(notice.findViewById(R.id.txt_action));
        Intent quizIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(QuizQuestionaireActivity.class.getName(), quizIntent.getComponent().getClassName());
        assertEquals("Pre-Test", quizIntent.getStringExtra("QUIZ_SET_NAME"));

        QuizQuestionaireActivity quiz = Robolectric.buildActivity(QuizQuestionaireActivity.class, quizIntent).setup().get();
        waitFor(() -> !quiz.questions.isEmpty());
        // six questions for each of the lesson's four topics, from the bundled database; the page is served from
        // the unpacked MathJax folder
        assertEquals(4 * 6, quiz.questionCount);
        assertTrue(new File(quiz.getFilesDir(), "msdata/CBSE/MathJax/MathJax.js").isFile());
        assertTrue(new File(quiz.getFilesDir(), "msdata/CBSE/MathJax/index_posttest.html").isFile());

        Dialog result = answerAndSubmit(quiz);

        // each topic: 3 right and the bonus of 3 for rising from level 2, out of 9
        assertEquals("66.7%", ((TextView) result.findViewById(R.id.txt_result)).getText().toString());
        assertEquals(66.67, ((model.Assessment) LessonRepository.getQuestions(101).get(0)).score, 0.01);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(quiz.getDatabasePath("assessment_db.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        assertEquals(24, count(db, "SELECT count(*) FROM previous_posttest WHERE chapter_id = '101' AND quiz_type = 'pre'"));
        assertEquals(12, count(db, "SELECT count(*) FROM previous_posttest WHERE attempted_ans_staus = '1'"));
        // sent to the backend: the stored rows are marked synced once it has taken the attempt
        waitFor(() -> count(db, "SELECT count(*) FROM previous_posttest WHERE sync_status = '1'") == 24);
        assertEquals(24, count(db, "SELECT count(*) FROM previous_posttest WHERE sync_status = '1'"));
        db.close();

        // the pre-test is now taken: the lesson's pre-test tab opens its report, whose start is refused
        lesson.openAssessment(0);
        Intent preTestIntent = shadowOf(app).getNextStartedActivity();
        assertFalse(preTestIntent.getBooleanExtra("Pre_Test_Enable", true));
        PostTestActivity preTest = Robolectric.buildActivity(PostTestActivity.class, preTestIntent).setup().get();
        LessonDownloadTest.idle(200);
        assertEquals("Pre Test Attempted", preTest.startAssessmentButton.getText().toString());
        // the screen's start card (the rows of the attempt list hold cards of the same id)
        UserInput.tap(preTest.startPostTestCard);
        LessonDownloadTest.idle(200);
        assertEquals("Pre-test can only be attempted once.", ShadowToast.getTextOfLatestToast());
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals(QuizQuestionaireActivity.class.getName(),
                    started.getComponent() == null ? "" : started.getComponent().getClassName());
        }
        // its attempt's Review, in the row's question-wise part, shows the first question with its solution and the
        // user's right answer
        View row = preTest.attemptsList.getChildAt(0);
        UserInput.tap(row.findViewById(R.id.ll_switch));
        UserInput.tap(row.findViewById(R.id.txt_review));
        QuizQuestionaireActivity review = Robolectric.buildActivity(QuizQuestionaireActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        File reviewPage = new File(review.getFilesDir(), "msdata/CBSE/MathJax/index_prepostreview.html");
        waitFor(reviewPage::isFile);
        String page = new String(Files.readAllBytes(reviewPage.toPath()), StandardCharsets.UTF_8);
        assertTrue(page, page.contains(quiz.questions.get(0).question) && page.contains(quiz.questions.get(0).explanation));
        assertTrue(page, page.contains("Your Correct Answer"));

        // the post-test gets questions of its own: the data holds three more a topic and level than the pre-test took
        lesson.openAssessment(1);
        PostTestActivity postTestAgain = Robolectric.buildActivity(PostTestActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        LessonDownloadTest.idle(200);
        UserInput.tap(postTestAgain.startPostTestCard);
        Intent postQuizIntent = shadowOf(app).getNextStartedActivity();
        assertEquals("Post-Test", postQuizIntent.getStringExtra("QUIZ_SET_NAME"));
        QuizQuestionaireActivity postQuiz = Robolectric.buildActivity(QuizQuestionaireActivity.class, postQuizIntent).setup().get();
        UserInput.waitFor(() -> !postQuiz.questions.isEmpty());
        assertEquals(4 * 6, postQuiz.questionCount);
        assertNotEquals(quiz.questions.get(0).questionId, postQuiz.questions.get(0).questionId);
    }

    /**
     * The lesson's formative tab: the formative test of lesson 1 from the bundled grade 9 quiz database (two questions
     * a topic and level, levels first). A wrong pick shows its feedback in red, the right one in green; the shown
     * questions, the picks and the time spent are stored, and the lesson screen's formative progress counts them.
     */
    @Test
    public void formativeTestOfLesson1ShowsFeedbackForEachPickAndCountsTheQuestionsSeen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LessonActivity lesson = openLesson1();

        lesson.openAssessment(3);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AssessmentActivity.class.getName(), intent.getComponent().getClassName());
        AssessmentActivity test = Robolectric.buildActivity(AssessmentActivity.class, intent).setup().get();
        LessonDownloadTest.idle(300);
        AssessmentFormativeLayout formative = test.formativeTest.fr;
        // lesson 1's four topics, three levels, two questions each
        assertEquals(24, formative.quesItems.size());
        assertEquals(24, Prefs.sharedPreferences.getInt("formativeTotalQuestions101", 0));
        assertEquals("10101-0-1-1", formative.quesItems.get(0).id);
        assertTrue(((TextView) test.findViewById(R.id.quizQuestionStr)).getText().toString()
                .startsWith("Formative question 1 (level 1) on "));

        // question 1: Option 1 is right; Option 2 first, then Option 1
        ViewGroup options = test.findViewById(R.id.quizOptionList);
        assertEquals(4, options.getChildCount());
        UserInput.tap(options.getChildAt(1));
        LessonDownloadTest.idle(600);
        assertEquals("Not quite: Option 1 is the answer.",
                ((TextView) ((ViewGroup) options.getChildAt(1).findViewById(R.id.quizFeedbackBox)).getChildAt(0))
                        .getText().toString());
        assertEquals(R.drawable.quiz_option_red_box_state,
                shadowOf(options.getChildAt(1).findViewById(R.id.quizOptionBox).getBackground()).getCreatedFromResId());
        UserInput.tap(options.getChildAt(0));
        LessonDownloadTest.idle(600);
        assertEquals("Right: Option 1 is the answer.",
                ((TextView) ((ViewGroup) options.getChildAt(0).findViewById(R.id.quizFeedbackBox)).getChildAt(0))
                        .getText().toString());
        assertEquals(R.drawable.quiz_option_green_box_state,
                shadowOf(options.getChildAt(0).findViewById(R.id.quizOptionBox).getBackground()).getCreatedFromResId());

        // on to question 2: the pick of question 1 is kept
        UserInput.tap(formative.quizNextBtn);
        waitFor(() -> "2".equals(((TextView) test.findViewById(R.id.quizTopicNum)).getText().toString()));
        assertEquals("[0]", new JSONObject(Prefs.getFormativeQuiz(0)).getJSONArray("selected").toString());
        assertEquals("2", ((TextView) test.findViewById(R.id.quizTopicNum)).getText().toString());

        // quit: the time spent is kept, and the lesson screen shows 2 of 24 questions seen
        UserInput.tap(formative.quizQuitBtn);
        UserInput.tap(ShadowDialog.getLatestDialog().findViewById(R.id.quitDialogRightBtn));
        LessonDownloadTest.idle(200);
        assertTrue(test.isFinishing());
        assertEquals(new JSONArray().put("10101-0-1-1").put("10101-0-1-2").toString(),
                Prefs.sharedPreferences.getString("formativeAttemptedQuestions101", ""));
        assertTrue(Prefs.sharedPreferences.getLong("formativeQuestionsTimespent101", 0L) > 0L);
        shadowOf(lesson).receiveResult(intent, Activity.RESULT_CANCELED, null);
        LessonDownloadTest.idle(200);
        assertEquals(8, ((ProgressBar) lesson.findViewById(R.id.circle_progress_bar_formative_content)).getProgress());
    }

    /**
     * The formative test left for another app and opened again: the question on screen is shown anew, and each question
     * keeps its own pick (question 1's is not overwritten with question 2's).
     */
    @Test
    public void formativeTestKeepsEachQuestionsPickWhenTheUserLeavesTheAppAndComesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LessonActivity lesson = openLesson1();
        lesson.openAssessment(3);
        ActivityController<AssessmentActivity> controller =
                Robolectric.buildActivity(AssessmentActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        AssessmentActivity test = controller.get();
        LessonDownloadTest.idle(300);
        AssessmentFormativeLayout formative = test.formativeTest.fr;

        // question 1: Option 1 (right); question 2: Option 2 (right)
        UserInput.tap(((ViewGroup) test.findViewById(R.id.quizOptionList)).getChildAt(0));
        LessonDownloadTest.idle(600);
        UserInput.tap(formative.quizNextBtn);
        waitFor(() -> "2".equals(((TextView) test.findViewById(R.id.quizTopicNum)).getText().toString()));
        LessonDownloadTest.idle(600);
        UserInput.tap(((ViewGroup) test.findViewById(R.id.quizOptionList)).getChildAt(1));
        LessonDownloadTest.idle(600);

        // home, then back to the app: question 2 is shown again
        View shown = test.findViewById(R.id.quizOptionList);
        controller.pause().stop();
        controller.restart().start().resume();
        waitFor(() -> test.findViewById(R.id.quizOptionList) != shown);
        LessonDownloadTest.idle(600);

        // back to question 1: its own pick, Option 1, is shown and kept
        UserInput.tap(formative.quizPrevBtn);
        waitFor(() -> "1".equals(((TextView) test.findViewById(R.id.quizTopicNum)).getText().toString()));
        LessonDownloadTest.idle(600);
        assertEquals("[0]", new JSONObject(Prefs.getFormativeQuiz(0)).getJSONArray("selected").toString());
        assertEquals("[1]", new JSONObject(Prefs.getFormativeQuiz(1)).getJSONArray("selected").toString());
        assertEquals(R.drawable.quiz_option_green_box_state, shadowOf(((ViewGroup) test.findViewById(R.id.quizOptionList))
                .getChildAt(0).findViewById(R.id.quizOptionBox).getBackground()).getCreatedFromResId());
    }

    /**
     * The test result's Share, then the score screen's share: the chooser hands the receiver the screenshot as a
     * content URI that it is allowed to read, and reading it gives the JPEG.
     */
    @Test
    public void sharedScoreIsAScreenshotTheReceiverMayRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo(); // as in the post-test case above
        memory.availMem = 2L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        LessonActivity lesson = openLesson1();
        lesson.openAssessment(1);
        PostTestActivity postTest = Robolectric.buildActivity(PostTestActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        LessonDownloadTest.idle(200);
        UserInput.tap(postTest.startPostTestCard);
        LessonDownloadTest.idle(200);
        UserInput.tap(ShadowDialog.getLatestDialog().findViewById(R.id.txt_action));
        QuizQuestionaireActivity quiz = Robolectric.buildActivity(QuizQuestionaireActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> !quiz.questions.isEmpty());
        Dialog result = answerAndSubmit(quiz);

        UserInput.tap(result.findViewById(R.id.shareScore));
        ShareScoreActivity score = Robolectric.buildActivity(ShareScoreActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        UserInput.tap(score.findViewById(R.id.share_lay));
        Intent shared = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        android.net.Uri image = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());
        assertTrue((shared.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (java.io.InputStream in = app.getContentResolver().openInputStream(image)) {
            assertEquals(0xFF, in.read()); // a JPEG's start
            assertEquals(0xD8, in.read());
        }
    }
}
