/*
 * Robolectric tests drive the test-prep tab of a subscriber's lesson map against a local backend
 * server. openTestPrep creates and subscribes a user, logs in from the launcher, dismisses the
 * coach marks and opens the TEST PREP tab. One test adds a Science and a Maths sample paper, opens
 * the Maths section's board papers list and expects only the Maths paper there; that paper must
 * open in a web view through the Google Docs viewer. The other test follows the Exam Tips row to a
 * card whose tap starts the image slider with type exam_day. The row helper finds the tappable
 * container around a piece of text.
 */
package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.cbse.g09.s02.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SamplePapersTest {

    /**
     * Shared by both tests; each test passes its own email to openTestPrep.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = LessonDownloadTest.startBackendServer();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** Taps away the coach marks that come up over the lesson map, one after another. */
    public static void closeCoachMarks(LessonListActivity map) {
        // A decor view with more than one child is taken to have a coach mark laid over the map.
        ViewGroup decor = (ViewGroup) map.getWindow().getDecorView();
        // There are four rounds of a one-second wait each. The toolbar is tapped only while an
        // extra child remains, so fewer marks simply wait out the remaining rounds.
        for (int i = 0; i < 4; i++) {
            LessonDownloadTest.idle(1000);
            if (decor.getChildCount() > 1) {
                UserInput.tap(map.toolbar);
            }
        }
    }

    /** The nearest view around v (or v) of the given id: the row a user taps where its text shows. */
    public static View row(View v, int id) {
        // The loop has no other stop, so the caller must pass a view that has an ancestor, or is
        // itself a view, with this id.
        while (v.getId() != id) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The test-prep tab of a subscriber's lesson map, the log-in from the launcher and the coach marks behind. */
    private static LessonListActivity openTestPrep(String email) throws Exception {
        // The name and phone number are fixed; only the email differs between tests.
        server.adminAddUser("Kiran", email, "secret12", "9876500003");
        // Plain ISO dates running from yesterday to a year ahead, so the subscription is active
        // today.
        server.adminSetSubscription(email, LocalDate.now().minusDays(1).toString(),
                LocalDate.now().plusYears(1).toString(), 2000);
        LessonListActivity map = SignUpLoginTest.logInFromTheLauncher(email, "secret12");
        closeCoachMarks(map);
        // Clears earlier intents, so the next started activity comes from the taps on the tab.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        UserInput.tap(LessonDownloadTest.findText(map.getWindow().getDecorView(), "TEST PREP"));
        LessonDownloadTest.idle(500);
        return map;
    }

    @Test
    public void theBoardSamplePapersListAndOneOpensInTheViewer() throws Exception {
        // Papers for two subjects are added so the list can be checked to hold only the tapped
        // subject's paper.
        server.adminAddSamplePaper("Science paper 2025", "https://cdn.example/papers/science_2025.pdf", 2);
        server.adminAddSamplePaper("Maths paper 2025", "https://cdn.example/papers/maths_2025.pdf", 1);
        Application app = RuntimeEnvironment.getApplication();
        LessonListActivity map = openTestPrep("kiran@example.com");

        // the Maths row opens its section (Science's closes), and its sample papers row opens the maths papers
        View tab = map.testPrepFragment.getView();
        View mathsRow = row(LessonDownloadTest.findText(tab, "Maths"), R.id.rl_tp_subject);
        // The row is scrolled into view before the tap, as a user would.
        SignUpLoginTest.swipeTo(mathsRow);
        UserInput.tap(mathsRow);
        LessonDownloadTest.idle(500);
        // Maths is looked up again after the tap, and the search narrows to its ll_tp_subject
        // section, so the papers row found belongs to Maths.
        View maths = row(LessonDownloadTest.findText(tab, "Maths"), R.id.ll_tp_subject);
        View papersRow = row(LessonDownloadTest.findText(maths, "CBSE Board Sample Papers"), R.id.ll_items);
        SignUpLoginTest.swipeTo(papersRow);
        UserInput.tap(papersRow);
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(SamplePaperActivity.class.getName(), list.getComponent().getClassName());

        // The activity is built from the started intent itself, so it gets the extras the row put
        // there.
        SamplePaperActivity papers = Robolectric.buildActivity(SamplePaperActivity.class, list).setup().get();
        // Only the Maths paper is expected.
        assertEquals(1, papers.recyclerView.getAdapter().getItemCount());
        UserInput.tap(LessonDownloadTest.findText(papers.recyclerView, "Maths paper 2025"));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(PartnerContent.class.getName(), open.getComponent().getClassName());

        PartnerContent paper = Robolectric.buildActivity(PartnerContent.class, open).setup().get();
        // The PDF URL is appended to the viewer address exactly as it was added, without encoding.
        assertEquals("https://docs.google.com/gview?embedded=true&url=https://cdn.example/papers/maths_2025.pdf",
                shadowOf(paper.webView).getLastLoadedUrl());
    }

    @Test
    public void theExamTipsRowOpensTheTipsAndACardOpensItsSlides() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LessonListActivity map = openTestPrep("kiran.tips@example.com");
        // Exam Tips has a subject row of its own, and tapping it starts the next activity
        // directly.
        View tipsRow = row(LessonDownloadTest.findText(map.testPrepFragment.getView(), "Exam Tips"), R.id.rl_tp_subject);
        SignUpLoginTest.swipeTo(tipsRow);
        UserInput.tap(tipsRow);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ExamTipsActivity.class.getName(), next.getComponent().getClassName());

        ExamTipsActivity tips = Robolectric.buildActivity(ExamTipsActivity.class, next).setup().get();
        // The tap goes to the menu_card around the card's title, not to the title text.
        UserInput.tap(row(LessonDownloadTest.findText(tips.getWindow().getDecorView(), "Exam Day Tips"), R.id.menu_card));
        Intent slides = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageSliderActivity.class.getName(), slides.getComponent().getClassName());
        // The slider learns which set of slides to show from the type extra.
        assertEquals("exam_day", slides.getStringExtra("type"));
    }
}
