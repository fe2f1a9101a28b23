/*
 * Tests the school quiz from the student's side. The class setup seeds one enrolled, subscribed
 * student plus a two-question quiz set for that student's section. The first test opens that set
 * through `openSchoolQuiz` and answers one question right and one wrong by calling the page's
 * JavaScript bridge directly. It then submits, checks the stored attempt over the backend's HTTP
 * API, and checks the percentage shown on the Attempted tab of the quiz list kept in `quizList`.
 * The two review tests each seed their own student, question, set and a stored skipped attempt,
 * open the review from the Attempted tab, and inspect the HTML page the review writes to the app's
 * files directory.
 */
package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.models.QuestionDetailsModel;
import com.bradenor.dalbetro.myschool.MySchoolActivity;
import com.bradenor.dalbetro.myschool.MySchoolTest;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;

import backend.BackendServer;

/**
 * Quizzes: a school quiz set, from My School's quiz list through QuizQuestionaireActivity (its questions from the
 * backend stand-in, its pages on the bundled MathJax archive), answered, submitted and stored by the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * The class setup enrols this account, and openSchoolQuiz logs in with it.
     */
    private static final String EMAIL = "meera@example.com";
    private static BackendServer server;
    /**
     * The backend's id for the seeded student, used to query that student's stored attempts.
     */
    private static long userId;
    /** The quiz list the quiz was opened from, where the user comes back to. */
    private static SchoolQuizActivity quizList;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = LessonDownloadTest.startBackendServer();
        userId = server.adminAddUser("Meera", EMAIL, "secret12", "9876500001").get("userId").getAsLong();
        // The 3, 9 and 2 here are the same values as the set's school_id, class_id and section_id
        // below.
        server.adminEnrol(EMAIL, 3, "Green Valley", 9, 2, 8);
        // The subscription runs from yesterday to sixty days ahead, so the quiz stays open for the
        // whole run.
        server.adminSetSubscription(EMAIL, LocalDate.now().minusDays(1) + "T00:00:00.000Z",
                LocalDate.now().plusDays(60) + "T00:00:00.000Z", 999);
        // a school quiz set of the student's section with two questions, each with its right option
        JsonArray questions = new JsonArray();
        for (int q = 1; q <= 2; q++) {
            // Ids follow q; for example, q = 1 gives question 501 with options 611 "Yes" and 612
            // "No", right answer 611, and q = 2 gives 502 with options 621 and 622, right answer
            // 621.
            JsonObject question = JsonParser.parseString("{\"id\": " + (500 + q) + ", \"status\": 1, \"question\": \"Question " + q
                    + "\", \"solution\": \"\", \"ansoptions\": [{\"id\": " + (600 + 10 * q + 1) + ", \"answer\": \"Yes\"}, {\"id\": "
                    + (600 + 10 * q + 2) + ", \"answer\": \"No\"}], \"rightansoption\": [{\"right_ans\": {\"id\": "
                    + (600 + 10 * q + 1) + ", \"answer\": \"Yes\"}}]}").getAsJsonObject();
            server.adminInsert("quiz_questions", question);
            // Only the ids are collected; the set refers to its questions by id.
            questions.add(500 + q);
        }
        // The ten-minute duration is what the clock check in the first test reads back.
        JsonObject set = JsonParser.parseString("{\"set_name\": \"Motion quiz\", \"school_id\": 3, \"class_id\": 9,"
                + " \"section_id\": 2, \"subject_id\": 2, \"lesson_id\": [101], \"topic_id\": [10101], \"duration\": 10,"
                + " \"multiple_attempts\": 1, \"publishDate\": \"2026-12-14T09:00:00.000Z\"}").getAsJsonObject();
        // The id array is added after parsing because it is built in the loop above.
        set.add("questions", questions);
        server.adminInsert("quiz_sets", set);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /**
     * A depth-first search over the view tree that matches the full text exactly. It returns the
     * first match in child order, or null when nothing matches.
     */
    static View findText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The quiz as a student opens it: the log-in from the launcher, My School, School Quiz, then the set in the list of new quizzes. */
    static QuizQuestionaireActivity openSchoolQuiz() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MySchoolActivity dashboard = MySchoolTest.openDashboard(EMAIL, "secret12");
        UserInput.tap(dashboard.findViewById(R.id.txt_schoolquiz));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SchoolQuizActivity.class.getName(), next.getComponent().getClassName());

        // Kept in the static field so the first test can go back to this list after the quiz
        // finishes.
        SchoolQuizActivity quizzes = quizList = Robolectric.buildActivity(SchoolQuizActivity.class, next).setup().get();
        RecyclerView list = quizzes.findViewById(R.id.rv_quizdetails);
        // The set is stored as "Motion quiz" but the row is looked up as "Motion Quiz". The wait
        // lasts until the adapter is attached and that row has been bound.
        com.bradenor.dalbetro.UserInput.waitFor(() -> list.getAdapter() != null && findText(list, "Motion Quiz") != null);
        View row = findText(list, "Motion Quiz");
        // The matched text view may have no click listener of its own, so the search climbs to the
        // nearest ancestor that has one and taps that.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        UserInput.tap(row);
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(QuizQuestionaireActivity.class.getName(), next.getComponent().getClassName());

        QuizQuestionaireActivity quiz = Robolectric.buildActivity(QuizQuestionaireActivity.class, next).setup().get();
        // The questionnaire has loaded when it reports the two seeded questions.
        com.bradenor.dalbetro.UserInput.waitFor(() -> quiz.questionCount == 2);
        return quiz;
    }

    @Test
    public void schoolQuizIsAnsweredSubmittedAndItsAttemptStoredByTheBackend() throws Exception {
        QuizQuestionaireActivity quiz = openSchoolQuiz();
        // The latest dialog at this point is the instructions dialog, and its start control begins
        // the quiz.
        Dialog instructions = ShadowDialog.getLatestDialog();
        UserInput.tap(instructions.findViewById(R.id.txt_start));
        LessonDownloadTest.idle(3000); // the start's low-memory notice leaves the bottom of the screen
        // the clock of the 10-minute quiz: minutes, then seconds with their unit
        assertEquals("9", ((TextView) quiz.findViewById(R.id.txt_remainingtime)).getText().toString());
        // After about three seconds of a ten-minute quiz, the clock shows 9 minutes and between 50
        // and 59 seconds, for example "9" and "57 sec".
        assertTrue(((TextView) quiz.findViewById(R.id.txt_remainingtimesec)).getText().toString().matches("5\\d sec"));

        // question 1 answered right, question 2 wrong, as each question page reports the tap to its bridge
        for (int q = 0; q < 2; q++) {
            // The questions come from the activity's own loaded list, so the option ids used are
            // the seeded ones, such as 611 and 612.
            QuestionDetailsModel question = quiz.questions.get(q);
            int right = question.rightAnswers.get(0).optionId;
            // Question 1 gets its right option, 611. Question 2 gets its second option, 622, while
            // its right option is 621.
            int chosen = q == 0 ? right : question.options.get(1).optionId;
            // The bridge is fetched again on each pass from the interface registered as
            // "AndroidMsg" on the current web view.
            QuizQuestionaireActivity.JsBridge page =
                    (QuizQuestionaireActivity.JsBridge) shadowOf(quiz.webView).getJavascriptInterface("AndroidMsg");
            page.GetUserSelection(q, String.valueOf(chosen), String.valueOf(right), 0, 1);
            // The action control moves on to the next question. After the second question it
            // leaves the dialog whose action control submits the quiz.
            UserInput.tap(quiz.findViewById(R.id.ll_action));
            LessonDownloadTest.idle(100);
        }
        UserInput.tap(ShadowDialog.getLatestDialog().findViewById(R.id.txt_action));
        // The submit dialog's action reads "OK" only once the backend has answered the submission.
        UserInput.waitFor(() -> "OK".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_action))
                .getText().toString()));

        Dialog submitted = ShadowDialog.getLatestDialog();
        assertEquals("Your quiz has been successfully submitted. Click OK to check your Result",
                ((TextView) submitted.findViewById(R.id.txt_msg)).getText().toString());
        // The backend is queried directly over HTTP, and the first stored attempt of this user is
        // checked.
        JsonObject attempt = JsonParser.parseString(get("api/attempted_quiz_sets/getattemptedquizsets?user_id=" + userId))
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        // One right (question 1), one wrong (question 2) and none skipped.
        assertEquals(1, attempt.get("total_correct").getAsInt());
        assertEquals(1, attempt.get("total_incorrect").getAsInt());
        assertEquals(0, attempt.get("total_skipped").getAsInt());
        UserInput.tap(submitted.findViewById(R.id.txt_action));
        // Confirming the result must close the questionnaire.
        assertTrue(quiz.isFinishing());

        // back on the quiz list, the Attempted tab shows the attempt: 2 questions, 1 right (50%)
        UserInput.tap(findText(quizList.getWindow().getDecorView(), "Attempted"));
        RecyclerView list = quizList.findViewById(R.id.rv_quizdetails);
        UserInput.waitFor(() -> list.findViewById(R.id.txt_totalquestions) != null);
        assertEquals("2", ((TextView) list.findViewById(R.id.txt_totalquestions)).getText().toString());
        // One right out of two questions gives 1 / 2 × 100 = 50.0, which the row shows as "50.0%".
        assertEquals("50.0%", ((TextView) list.findViewById(R.id.txt_result)).getText().toString());
    }

    /**
     * The review of a school quiz attempt, from the Attempted tab: a question made in Word keeps its text around the
     * comments before its figure, and a skipped question with two right options, D listed first, shows both.
     */
    @Test
    public void schoolQuizReviewShowsTheQuestionTextAroundCommentsAndEachRightOptionOfASkippedQuestion() throws Exception {
        // a student of section 3, whose set has one such question, skipped in the stored attempt
        long ravi = server.adminAddUser("Ravi", "ravi@example.com", "secret12", "9876500002").get("userId").getAsLong();
        server.adminEnrol("ravi@example.com", 3, "Green Valley", 9, 3, 8);
        server.adminSetSubscription("ravi@example.com", LocalDate.now().minusDays(1) + "T00:00:00.000Z",
                LocalDate.now().plusDays(60) + "T00:00:00.000Z", 999);
        // The question text is HTML-escaped and contains Word conditional comments around "See"
        // and before the image. The right options are listed as 714 ("4", the fourth option) first
        // and 711 ("2", the first option) second.
        server.adminInsert("quiz_questions", JsonParser.parseString("{\"id\": 701, \"status\": 1, \"question\": \"Which are even?"
                + "&lt;!--[if gte mso 9]&gt;&lt;xml&gt;&lt;/xml&gt;&lt;![endif]--&gt; See &lt;!--[if gte vml 1]&gt;&lt;v:shape&gt;"
                + "&lt;/v:shape&gt;&lt;![endif]--&gt;the chart: &lt;img src=\\\"chart.png\\\"&gt;\", \"solution\": \"\", \"ansoptions\": ["
                + "{\"id\": 711, \"answer\": \"2\"}, {\"id\": 712, \"answer\": \"3\"}, {\"id\": 713, \"answer\": \"5\"},"
                + " {\"id\": 714, \"answer\": \"4\"}], \"rightansoption\": [{\"right_ans\": {\"id\": 714, \"answer\": \"4\"}},"
                + " {\"right_ans\": {\"id\": 711, \"answer\": \"2\"}}]}").getAsJsonObject());
        // adminInsert returns the stored row, and its id links the attempt to this set.
        int setId = server.adminInsert("quiz_sets", JsonParser.parseString("{\"set_name\": \"Numbers quiz\", \"school_id\": 3,"
                + " \"class_id\": 9, \"section_id\": 3, \"subject_id\": 2, \"lesson_id\": [101], \"topic_id\": [10101],"
                + " \"duration\": 10, \"multiple_attempts\": 1, \"publishDate\": \"2026-12-14T09:00:00.000Z\", \"questions\": [701]}")
                .getAsJsonObject()).get("id").getAsInt();
        // The stored attempt holds the one question with status 0 and answer 0, and it counts the
        // question as skipped.
        server.adminInsert("attempts", JsonParser.parseString("{\"user_id\": " + ravi + ", \"quiz_set_id\": " + setId
                + ", \"attempted_on\": \"2026-12-15T10:00:00.000Z\", \"total_attempted\": 1, \"total_skipped\": 1, \"questions\": [{\"question_id\": 701,"
                + " \"attempt_status\": 0, \"answer_id\": 0}]}").getAsJsonObject());

        MySchoolActivity dashboard = MySchoolTest.openDashboard("ravi@example.com", "secret12");
        UserInput.tap(dashboard.findViewById(R.id.txt_schoolquiz));
        SchoolQuizActivity quizzes = Robolectric.buildActivity(SchoolQuizActivity.class, MySchoolTest.next(SchoolQuizActivity.class)).setup().get();
        UserInput.tap(findText(quizzes.getWindow().getDecorView(), "Attempted"));
        RecyclerView list = quizzes.findViewById(R.id.rv_quizdetails);
        // Waits until the switch has a non-zero height, meaning the row has been laid out and can
        // be scrolled to and tapped.
        UserInput.waitFor(() -> list.findViewById(R.id.ll_switch) != null && list.findViewById(R.id.ll_switch).getHeight() > 0);
        // the row opens on its topic-wise part: the switch below its counts shows the question-wise part and Review
        View row = (View) list.findViewById(R.id.ll_switch).getParent();
        // Each control is scrolled into view before it is tapped.
        SignUpLoginTest.swipeTo(row.findViewById(R.id.ll_switch));
        UserInput.tap(row.findViewById(R.id.ll_switch));
        SignUpLoginTest.swipeTo(row.findViewById(R.id.ll_review));
        UserInput.tap(row.findViewById(R.id.ll_review));
        QuizQuestionaireActivity review = Robolectric.buildActivity(QuizQuestionaireActivity.class,
                MySchoolTest.next(QuizQuestionaireActivity.class)).setup().get();
        // The review writes its page to this file under the app's files directory, and the wait
        // lasts until the file exists.
        File page = new File(review.getFilesDir(), "msdata/CBSE/MathJax/index_schoolquizreview.html");
        UserInput.waitFor(page::isFile);
        String html = new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8);

        // The page is passed as the failure message, so a failing run prints it. Both text pieces
        // must remain, with no comment marker left over.
        assertTrue(html, html.contains("See") && html.contains("the chart:") && !html.contains("<!--"));
        // Option ids follow position: 711 is first and becomes opt11, 714 is fourth and becomes
        // opt41. Both must be marked skipAns even though 714 was listed first among the right
        // answers.
        assertTrue(html, html.contains("id=\"opt11\" value=\"711\" class=\"skipAns\"")
                && html.contains("id=\"opt41\" value=\"714\" class=\"skipAns\""));
    }

    private static String get(String path) throws Exception {
        // Plain HTTP to the local backend on DEFAULT_PORT; for an error status of 400 or above,
        // getInputStream throws an IOException and the test fails.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + BackendServer.DEFAULT_PORT + "/" + path).openConnection();
        // Try-with-resources closes the response stream once the body has been read.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The review of a school quiz attempt keeps each option's text whole: only a label such as "(a)" that opens it is dropped. */
    @Test
    public void schoolQuizReviewDropsOnlyTheLabelThatOpensAnOption() throws Exception {
        long asha = server.adminAddUser("Asha", "asha@example.com", "secret12", "9876500003").get("userId").getAsLong();
        server.adminEnrol("asha@example.com", 3, "Green Valley", 9, 4, 8);
        server.adminSetSubscription("asha@example.com", LocalDate.now().minusDays(1) + "T00:00:00.000Z",
                LocalDate.now().plusDays(60) + "T00:00:00.000Z", 999);
        // Each option starts with a label, and the first option's text itself also begins with a
        // bracketed part, "(x + b)".
        server.adminInsert("quiz_questions", JsonParser.parseString("{\"id\": 801, \"status\": 1, \"question\": \"Which is right?\","
                + " \"solution\": \"\", \"ansoptions\": [{\"id\": 811, \"answer\": \"(a) (x + b)\"}, {\"id\": 812, \"answer\": \"(b) Area.\"}],"
                + " \"rightansoption\": [{\"right_ans\": {\"id\": 811, \"answer\": \"(a) (x + b)\"}}]}").getAsJsonObject());
        int setId = server.adminInsert("quiz_sets", JsonParser.parseString("{\"set_name\": \"Algebra quiz\", \"school_id\": 3,"
                + " \"class_id\": 9, \"section_id\": 4, \"subject_id\": 2, \"lesson_id\": [101], \"topic_id\": [10101],"
                + " \"duration\": 10, \"multiple_attempts\": 1, \"publishDate\": \"2026-12-14T09:00:00.000Z\", \"questions\": [801]}")
                .getAsJsonObject()).get("id").getAsInt();
        // As in the previous test, the stored attempt skips the set's only question.
        server.adminInsert("attempts", JsonParser.parseString("{\"user_id\": " + asha + ", \"quiz_set_id\": " + setId
                + ", \"attempted_on\": \"2026-12-15T10:00:00.000Z\", \"total_attempted\": 1, \"total_skipped\": 1, \"questions\": [{\"question_id\": 801,"
                + " \"attempt_status\": 0, \"answer_id\": 0}]}").getAsJsonObject());

        MySchoolActivity dashboard = MySchoolTest.openDashboard("asha@example.com", "secret12");
        UserInput.tap(dashboard.findViewById(R.id.txt_schoolquiz));
        SchoolQuizActivity quizzes = Robolectric.buildActivity(SchoolQuizActivity.class, MySchoolTest.next(SchoolQuizActivity.class)).setup().get();
        UserInput.tap(findText(quizzes.getWindow().getDecorView(), "Attempted"));
        RecyclerView list = quizzes.findViewById(R.id.rv_quizdetails);
        UserInput.waitFor(() -> list.findViewById(R.id.ll_switch) != null && list.findViewById(R.id.ll_switch).getHeight() > 0);
        View row = (View) list.findViewById(R.id.ll_switch).getParent();
        SignUpLoginTest.swipeTo(row.findViewById(R.id.ll_switch));
        UserInput.tap(row.findViewById(R.id.ll_switch));
        SignUpLoginTest.swipeTo(row.findViewById(R.id.ll_review));
        UserInput.tap(row.findViewById(R.id.ll_review));
        QuizQuestionaireActivity review = Robolectric.buildActivity(QuizQuestionaireActivity.class,
                MySchoolTest.next(QuizQuestionaireActivity.class)).setup().get();
        File page = new File(review.getFilesDir(), "msdata/CBSE/MathJax/index_schoolquizreview.html");
        UserInput.waitFor(page::isFile);
        String html = new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8);

        // Only the leading label and nothing after it is dropped: "(a) (x + b)" becomes " (x + b)"
        // in TG1, and "(b) Area." becomes " Area." in TG2, with the space after the label kept.
        assertTrue(html, html.contains("<span id=TG1> (x + b)</span>") && html.contains("<span id=TG2> Area.</span>"));
    }
}
