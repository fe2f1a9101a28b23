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

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import backend.BackendServer;

/**
 * Quizzes: a school quiz set, from My School's quiz list through QuizQuestionaireActivity (its questions from the
 * backend stand-in, its pages on the bundled MathJax archive), answered, submitted and stored by the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    private static final String EMAIL = "meera@example.com";
    private static BackendServer server;
    private static long userId;
    /** The quiz list the quiz was opened from, where the user comes back to. */
    private static SchoolQuizActivity quizList;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = LessonDownloadTest.startBackendServer();
        userId = server.adminAddUser("Meera", EMAIL, "secret12", "9876500001").get("userId").getAsLong();
        server.adminEnrol(EMAIL, 3, "Green Valley", 9, 2, 8);
        server.adminSetSubscription(EMAIL, LocalDate.now().minusDays(1) + "T00:00:00.000Z",
                LocalDate.now().plusDays(60) + "T00:00:00.000Z", 999);
        // a school quiz set of the student's section with two questions, each with its right option
        JsonArray questions = new JsonArray();
        for (int q = 1; q <= 2; q++) {
            JsonObject question = JsonParser.parseString("{\"id\": " + (500 + q) + ", \"status\": 1, \"question\": \"Question " + q
                    + "\", \"solution\": \"\", \"ansoptions\": [{\"id\": " + (600 + 10 * q + 1) + ", \"answer\": \"Yes\"}, {\"id\": "
                    + (600 + 10 * q + 2) + ", \"answer\": \"No\"}], \"rightansoption\": [{\"right_ans\": {\"id\": "
                    + (600 + 10 * q + 1) + ", \"answer\": \"Yes\"}}]}").getAsJsonObject();
            server.adminInsert("quiz_questions", question);
            questions.add(500 + q);
        }
        JsonObject set = JsonParser.parseString("{\"set_name\": \"Motion quiz\", \"school_id\": 3, \"class_id\": 9,"
                + " \"section_id\": 2, \"subject_id\": 2, \"lesson_id\": [101], \"topic_id\": [10101], \"duration\": 10,"
                + " \"multiple_attempts\": 1, \"publishDate\": \"2026-12-14T09:00:00.000Z\"}").getAsJsonObject();
        set.add("questions", questions);
        server.adminInsert("quiz_sets", set);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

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

        SchoolQuizActivity quizzes = quizList = Robolectric.buildActivity(SchoolQuizActivity.class, next).setup().get();
        RecyclerView list = quizzes.findViewById(R.id.rv_quizdetails);
        com.bradenor.dalbetro.UserInput.waitFor(() -> list.getAdapter() != null && findText(list, "Motion Quiz") != null);
        View row = findText(list, "Motion Quiz");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        UserInput.tap(row);
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(QuizQuestionaireActivity.class.getName(), next.getComponent().getClassName());

        QuizQuestionaireActivity quiz = Robolectric.buildActivity(QuizQuestionaireActivity.class, next).setup().get();
        com.bradenor.dalbetro.UserInput.waitFor(() -> quiz.questionCount == 2);
        return quiz;
    }

    @Test
    public void schoolQuizIsAnsweredSubmittedAndItsAttemptStoredByTheBackend() throws Exception {
        QuizQuestionaireActivity quiz = openSchoolQuiz();
        Dialog instructions = ShadowDialog.getLatestDialog();
        UserInput.tap(instructions.findViewById(R.id.txt_start));
        LessonDownloadTest.idle(3000); // the start's low-memory notice leaves the bottom of the screen
        // the clock of the 10-minute quiz: minutes, then seconds with their unit
        assertEquals("9", ((TextView) quiz.findViewById(R.id.txt_remainingtime)).getText().toString());
        assertTrue(((TextView) quiz.findViewById(R.id.txt_remainingtimesec)).getText().toString().matches("5\\d sec"));

        // question 1 answered right, question 2 wrong, as each question page reports the tap to its bridge
        for (int q = 0; q < 2; q++) {
            QuestionDetailsModel question = quiz.questions.get(q);
            int right = question.rightAnswers.get(0).optionId;
            int chosen = q == 0 ? right : question.options.get(1).optionId;
            QuizQuestionaireActivity.JsBridge page =
                    (QuizQuestionaireActivity.JsBridge) shadowOf(quiz.webView).getJavascriptInterface("AndroidMsg");
            page.GetUserSelection(q, String.valueOf(chosen), String.valueOf(right), 0, 1);
            UserInput.tap(quiz.findViewById(R.id.ll_action));
            LessonDownloadTest.idle(100);
        }
        UserInput.tap(ShadowDialog.getLatestDialog().findViewById(R.id.txt_action));
        UserInput.waitFor(() -> "OK".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_action))
                .getText().toString()));

        Dialog submitted = ShadowDialog.getLatestDialog();
        assertEquals("Your quiz has been successfully submitted. Click OK to check your Result",
                ((TextView) submitted.findViewById(R.id.txt_msg)).getText().toString());
        JsonObject attempt = JsonParser.parseString(get("api/attempted_quiz_sets/getattemptedquizsets?user_id=" + userId))
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(1, attempt.get("total_correct").getAsInt());
        assertEquals(1, attempt.get("total_incorrect").getAsInt());
        assertEquals(0, attempt.get("total_skipped").getAsInt());
        UserInput.tap(submitted.findViewById(R.id.txt_action));
        assertTrue(quiz.isFinishing());

        // back on the quiz list, the Attempted tab shows the attempt: 2 questions, 1 right (50%)
        UserInput.tap(findText(quizList.getWindow().getDecorView(), "Attempted"));
        RecyclerView list = quizList.findViewById(R.id.rv_quizdetails);
        UserInput.waitFor(() -> list.findViewById(R.id.txt_totalquestions) != null);
        assertEquals("2", ((TextView) list.findViewById(R.id.txt_totalquestions)).getText().toString());
        assertEquals("50.0%", ((TextView) list.findViewById(R.id.txt_result)).getText().toString());
    }

    private static String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + BackendServer.DEFAULT_PORT + "/" + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
