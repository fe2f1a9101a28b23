/*
 * Checks that a trial user can read the free sample paper in the in-app viewer while the next
 * paper stays locked behind a subscribe alert. One backend server is shared by the class: it is
 * started before the first test and stopped after the last. The test seeds two papers and a short
 * subscription, logs in from the launcher and walks through TEST PREP to the sample paper list. It
 * then opens each paper through `open`. Because dialogs may appear at any time, it compares the
 * count from `alerts` before and after each paper rather than expecting an absolute number.
 */
package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.TextView;

import com.bradenor.dalbetro.UserInput;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PartnerContentTest {

    /**
     * Static because the JUnit class hooks that start and stop it are static; every test in the
     * class talks to this one server.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Uses LessonDownloadTest's start helper, which listens on BackendServer.DEFAULT_PORT, so
        // the backend is prepared the same way as in that class.
        server = LessonDownloadTest.startBackendServer();
    }

    @AfterClass
    public static void stopBackend() {
        // Frees the shared port after the last test, so the next test class can start its own
        // server on it.
        server.stop();
    }

    /** The paper of the list that shows name, opened by a tap; the viewer the program opens. */
    private static PartnerContent open(SamplePaperActivity papers, String name) {
        // The tap must land on the row's text inside the paper list, so the search is limited to
        // the recycler view.
        UserInput.tap(LessonDownloadTest.findText(papers.recyclerView, name));
        // Takes the oldest intent still queued on the application. The caller clears the queue
        // before the taps that lead here, so the queue holds only intents from those taps.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PartnerContent.class.getName(), open.getComponent().getClassName());
        // The viewer is built from the captured intent so it receives the paper's extras, and
        // setup runs its whole start-up lifecycle before the URL is read.
        return Robolectric.buildActivity(PartnerContent.class, open).setup().get();
    }

    /**
     * The alerts shown so far, oldest first, without the progress dialogs: a late report of the log-in's data services
     * runs the log-in's check again, and its progress dialog may open at any time.
     */
    private static List<AlertDialog> alerts() {
        List<AlertDialog> alerts = new ArrayList<>();
        // Every dialog shown since the last ShadowDialog reset, including dialogs already
        // dismissed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // ProgressDialog is a subclass of AlertDialog, so without the second check progress
            // dialogs would be counted as alerts.
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog)) {
                alerts.add((AlertDialog) d);
            }
        }
        return alerts;
    }

    /** A trial user, with one free paper a subject: the first paper opens, the second stays locked. */
    @Test
    public void aTrialUserOpensTheFreePaperAndTheNextStaysLocked() throws Exception {
        server.adminAddSamplePaper("Science paper 1", "https://cdn.example/papers/science_1.pdf", 2);
        server.adminAddSamplePaper("Science paper 2", "https://cdn.example/papers/science_2.pdf", 2);
        server.adminSetSamplePaperTrial(1);
        Application app = RuntimeEnvironment.getApplication();
        SignUpLoginTest.signUpAtBackend("Kiran", "kiran@example.com", "secret12", "9876500003");
        // a trial: a subscription of at most eight days
        server.adminSetSubscription("kiran@example.com", LocalDate.now().minusDays(1).toString(), LocalDate.now().plusDays(6).toString(), 0);
        LessonListActivity map = SignUpLoginTest.logInFromTheLauncher("kiran@example.com", "secret12");
        SamplePapersTest.closeCoachMarks(map);
        // Drops the intents queued during sign-up and log-in, so the intent read below is the one
        // started by the sample papers tap.
        shadowOf(app).clearNextStartedActivities();
        UserInput.tap(LessonDownloadTest.findText(map.getWindow().getDecorView(), "TEST PREP"));
        // Gives the tab change half a second of idle time before its fragment's view is searched.
        LessonDownloadTest.idle(500);
        UserInput.tap(LessonDownloadTest.findText(map.testPrepFragment.getView(), "CBSE Board Sample Papers"));
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(SamplePaperActivity.class.getName(), list.getComponent().getClassName());
        SamplePaperActivity papers = Robolectric.buildActivity(SamplePaperActivity.class, list).setup().get();

        // A baseline count, because the log-in may already have shown alerts; the checks below
        // only look at what the paper taps add.
        int before = alerts().size();
        PartnerContent free = open(papers, "Science paper 1");
        // The paper's address must be wrapped in the embedded document viewer URL, and that
        // wrapped URL is the last one the free paper's web view loaded.
        assertEquals("https://docs.google.com/gview?embedded=true&url=https://cdn.example/papers/science_1.pdf",
                shadowOf(free.webView).getLastLoadedUrl());
        assertEquals(before, alerts().size()); // no alert

        PartnerContent locked = open(papers, "Science paper 2");
        // A locked paper must never load anything, so its web view has no last URL.
        assertNull(shadowOf(locked.webView).getLastLoadedUrl());
        // The locked paper must add exactly one alert.
        assertEquals(before + 1, alerts().size());
        // Alerts are listed oldest first, so the alert at index `before` is the first one shown
        // after the baseline, which is the locked paper's alert.
        AlertDialog alert = alerts().get(before);
        assertEquals("Subscribe to get the full course.",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }
}
