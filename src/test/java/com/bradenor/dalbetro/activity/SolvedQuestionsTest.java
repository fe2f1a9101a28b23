/*
 * Checks the drawer's "solved questions" screens for both subjects. A solved question is stored at
 * the backend first. A subscriber then opens the lesson list and pages through each subject's
 * tabs, checking that every page's WebView loads its kind of question. For science, the last
 * page's template is shown to receive the stored question as JSON once loaded. The maths screen is
 * reached by first switching the lesson list's subject tab to MATHS.
 */
package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.cbse.g09.s02.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SolvedQuestionsTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = LessonDownloadTest.startBackendServer();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** The user taps each tab in turn; each page comes on the window and its WebView loads that kind of question; the last page's WebView. */
    static WebView pageThrough(ViewPager pager, View[] tabs, String[] kinds) {
        WebView web = null;
        for (int i = 0; i < tabs.length; i++) {
            UserInput.tap(tabs[i]);
            LessonDownloadTest.idle(1000);
            assertEquals(i, pager.getCurrentItem());
            View page = null;
            Rect seen = new Rect();
            // The pager keeps neighbouring pages as children too. The page on screen is the one
            // whose visible rect spans the pager's full width; the last such child wins.
            for (int c = 0; c < pager.getChildCount(); c++) {
                if (pager.getChildAt(c).getGlobalVisibleRect(seen) && seen.width() == pager.getWidth()) {
                    page = pager.getChildAt(c);
                }
            }
            // The page's first child is taken to be its WebView.
            web = (WebView) ((ViewGroup) page).getChildAt(0);
            assertTrue(kinds[i] + " on page " + i, String.valueOf(shadowOf(web).getLastLoadedUrl()).contains(kinds[i]));
        }
        return web;
    }

    @Test
    public void solvedQuestionsOfBothSubjectsOpenAndPageThroughTheirKindsOfQuestion() throws Exception {
        JsonObject solved = new JsonObject();
        // Grade and topic tie the row to the grade's solved questions; only its question text is
        // looked for below.
        solved.addProperty("grade", "grade09");
        solved.addProperty("topic_id", 10101);
        solved.addProperty("question", "Why does ice float on water?");
        solved.addProperty("answer", "Ice is less dense than water.");
        server.adminInsert("solved_questions", solved);
        LessonListActivity list = LessonDownloadTest.openLessonListAsSubscriber();
        // Three coach marks cover the list and are closed one by one before the drawer is used.
        for (int i = 0; i < 3; i++) {
            ScreenInteractionTest.closeCoachMark(list); // the list's coach marks, each tapped at its highlight
        }

        SolvedQuestionActivityScience science = GlossaryTest.openFromDrawer(list, SolvedQuestionActivityScience.class,
                R.string.sh2_menu_solved_questions);
        LessonDownloadTest.idle(1000);
        // The four tab views are listed in the order of their pages, which differs from the order
        // of their ids.
        View[] scienceTabs = {science.findViewById(R.id.textview), science.findViewById(R.id.textview1),
                science.findViewById(R.id.textview3), science.findViewById(R.id.textview2)};
        WebView template = pageThrough(science.viewPager, scienceTabs, new String[] {"EXERCISE", "EXEMPLAR", "IN_CHAPTER", "template"});
        // the page it opened is in the app and, once loaded, is handed the grade's solved questions from the backend
        String page = new String(science.getAssets().open("model_questions/template.html").readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page.contains("function loadJsonData(") && page.contains("function filterQALesson("));
        // Robolectric's WebView runs no page, so the test calls onPageFinished itself; the app
        // answers by loading a javascript: URL with the data.
        shadowOf(template).getWebViewClient().onPageFinished(template, shadowOf(template).getLastLoadedUrl());
        UserInput.waitFor(() -> String.valueOf(shadowOf(template).getLastLoadedUrl()).startsWith("javascript:loadJsonData("));
        // The JSON passed to loadJsonData holds the question inserted at the start.
        assertTrue(shadowOf(template).getLastLoadedUrl().contains("\"question\":\"Why does ice float on water?\""));

        // The drawer item opens the maths screen only once the list's MATHS tab is selected.
        UserInput.tap(SignUpLoginTest.findText(list.tabLayout, "MATHS"));
        SolvedQuestionActivityMaths maths = GlossaryTest.openFromDrawer(list, SolvedQuestionActivityMaths.class,
                R.string.sh2_menu_solved_questions);
        LessonDownloadTest.idle(1000);
        View[] mathsTabs = {maths.findViewById(R.id.textview), maths.findViewById(R.id.textview1)};
        pageThrough(maths.viewPager, mathsTabs, new String[] {"NCERT", "EXEMPLAR"});
    }
}
