package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.bradenor.dalbetro.UserInput;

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
        ViewGroup decor = (ViewGroup) map.getWindow().getDecorView();
        for (int i = 0; i < 4; i++) {
            LessonDownloadTest.idle(1000);
            if (decor.getChildCount() > 1) {
                UserInput.tap(map.toolbar);
            }
        }
    }

    @Test
    public void theBoardSamplePapersListAndOneOpensInTheViewer() throws Exception {
        server.adminAddSamplePaper("Science paper 2025", "https://cdn.example/papers/science_2025.pdf", 2);
        server.adminAddSamplePaper("Maths paper 2025", "https://cdn.example/papers/maths_2025.pdf", 1);
        server.adminAddUser("Kiran", "kiran@example.com", "secret12", "9876500003");
        server.adminSetSubscription("kiran@example.com", LocalDate.now().minusDays(1).toString(),
                LocalDate.now().plusYears(1).toString(), 2000);
        Application app = RuntimeEnvironment.getApplication();
        LessonListActivity map = DeleteAccountTest.logIn("kiran@example.com", "secret12");
        closeCoachMarks(map);
        shadowOf(app).clearNextStartedActivities();

        UserInput.tap(LessonDownloadTest.findText(map.getWindow().getDecorView(), "TEST PREP"));
        LessonDownloadTest.idle(500);
        UserInput.tap(LessonDownloadTest.findText(map.testPrepFragment.getView(), "CBSE Board Sample Papers"));
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(SamplePaperActivity.class.getName(), list.getComponent().getClassName());

        SamplePaperActivity papers = Robolectric.buildActivity(SamplePaperActivity.class, list).setup().get();
        assertEquals(1, papers.recyclerView.getAdapter().getItemCount());
        UserInput.tap(LessonDownloadTest.findText(papers.recyclerView, "Science paper 2025"));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(PartnerContent.class.getName(), open.getComponent().getClassName());

        PartnerContent paper = Robolectric.buildActivity(PartnerContent.class, open).setup().get();
        assertEquals("https://docs.google.com/gview?embedded=true&url=https://cdn.example/papers/science_2025.pdf",
                shadowOf(paper.webView).getLastLoadedUrl());
    }
}
