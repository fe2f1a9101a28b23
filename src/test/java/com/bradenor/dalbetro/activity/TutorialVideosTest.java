/*
 * Checks the tutorial videos screen against recordings added at the backend. Two recordings share
 * science lesson 101 across two sessions, and a third in the newer session belongs to lesson -7.
 * Once the configuration holding them is in the prefs, the drawer opens the screen. The test then
 * asserts two sessions and one listed video, vid-a, and that tapping it starts the player with
 * that id.
 */
package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static com.bradenor.dalbetro.activity.LessonDownloadTest.findText;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.billing.BuySubscriptionTest;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TutorialVideosTest {


    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = LessonDownloadTest.startBackendServer();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void listsTheFirstSessionsVideosOfTheSubjectsLessonsAndPlaysOne() throws Exception {
        // the eTutor recordings the backend holds (science lesson 1 is lesson 101)
        Application app = RuntimeEnvironment.getApplication();
        server.adminAddTutorVideo("vid-a", "Session vid-a", 101, "Lesson of vid-a", "Lesson 1", "2025-26");
        server.adminAddTutorVideo("vid-b", "Session vid-b", 101, "Lesson of vid-b", "Lesson 1", "2024-25");
        server.adminAddTutorVideo("vid-c", "Session vid-c", -7, "Lesson of vid-c", "Lesson 99", "2025-26");

        // the program's start fetches its configuration, with the recordings, from the backend; a subscriber logs in
        LessonListActivity lessons = LessonDownloadTest.openLessonListAsSubscriber();
        // Waits until the stored configuration includes vid-c, so all three recordings have
        // arrived.
        UserInput.waitFor(() -> Prefs.sharedPreferences.getString("tutorialVideoData", "").contains("vid-c"));
        // Drops activities queued earlier, so the one the drawer pick starts is found next.
        shadowOf(app).clearNextStartedActivities();
        DrawerMenuTest.pickInDrawer(lessons, lessons.getString(R.string.menu_tutorial_videos));
        TutorialVideosActivity activity = Robolectric.buildActivity(TutorialVideosActivity.class,
                BuySubscriptionTest.started(TutorialVideosActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView sessions = activity.naptiYearRecyclerView;
        RecyclerView videos = activity.naptiVideoRecyclerView;
        // Two sessions come from the two distinct years: 2025-26 and 2024-25.
        assertEquals(2, sessions.getAdapter().getItemCount());
        // Only vid-a is listed: vid-b is in the other session, and vid-c's lesson -7 is not one of
        // the subject's lessons.
        assertEquals(1, videos.getAdapter().getItemCount());
        assertNotNull(findText(videos, "Lesson of vid-a"));

        UserInput.tap(videos.getChildAt(0).findViewById(R.id.card_view));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TutorialExoPlayerActivity.class.getName(), next.getComponent().getClassName());
        // The player gets the recording's id, not a full URL.
        assertEquals("vid-a", next.getStringExtra("VideoActivity.URL"));
    }
}
