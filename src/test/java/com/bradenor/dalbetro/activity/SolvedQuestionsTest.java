package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.cbse.g09.s02.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

    /** The drawer's "Solved questions" intent for the lesson list's subject (the drawer is locked without a plan). */
    static Intent fromDrawer(LessonListActivity list, Class<?> screen) {
        return new Intent(list, screen).putExtra("LESSON_SPECIFIC", false).putExtra("SUBJECT_ID", list.subjectId);
    }

    /** The user taps each tab in turn; each page comes on the window and its WebView loads that kind of question. */
    static void pageThrough(ViewPager pager, View[] tabs, String[] kinds) {
        for (int i = 0; i < tabs.length; i++) {
            UserInput.tap(tabs[i]);
            LessonDownloadTest.idle(1000);
            assertEquals(i, pager.getCurrentItem());
            View page = null;
            Rect seen = new Rect();
            for (int c = 0; c < pager.getChildCount(); c++) {
                if (pager.getChildAt(c).getGlobalVisibleRect(seen) && seen.width() == pager.getWidth()) {
                    page = pager.getChildAt(c);
                }
            }
            WebView web = (WebView) ((ViewGroup) page).getChildAt(0);
            assertTrue(kinds[i] + " on page " + i, String.valueOf(shadowOf(web).getLastLoadedUrl()).contains(kinds[i]));
        }
    }

    @Test
    public void solvedQuestionsOfBothSubjectsOpenAndPageThroughTheirKindsOfQuestion() throws Exception {
        LessonListActivity list = LessonDownloadTest.openLessonListAsLoggedInUser();

        SolvedQuestionActivityScience science = Robolectric.buildActivity(SolvedQuestionActivityScience.class,
                fromDrawer(list, SolvedQuestionActivityScience.class)).setup().get();
        LessonDownloadTest.idle(1000);
        View[] scienceTabs = {science.findViewById(R.id.textview), science.findViewById(R.id.textview1),
                science.findViewById(R.id.textview3), science.findViewById(R.id.textview2)};
        pageThrough(science.viewPager, scienceTabs, new String[] {"EXERCISE", "EXEMPLAR", "IN_CHAPTER", "template"});

        SolvedQuestionActivityMaths maths = Robolectric.buildActivity(SolvedQuestionActivityMaths.class,
                fromDrawer(list, SolvedQuestionActivityMaths.class)).setup().get();
        LessonDownloadTest.idle(1000);
        View[] mathsTabs = {maths.findViewById(R.id.textview), maths.findViewById(R.id.textview1)};
        pageThrough(maths.viewPager, mathsTabs, new String[] {"NCERT", "EXEMPLAR"});
    }
}
