package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static com.bradenor.dalbetro.activity.LessonDownloadTest.findText;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.service.InsertItemsDBService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TutorialVideosTest {


    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = new BackendServer();
        server.start(BackendServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void listsTheFirstSessionsVideosOfTheSubjectsLessonsAndPlaysOne() throws Exception {
        // the lesson tables as the start-up imports them; the eTutor recordings the backend holds
        Application app = RuntimeEnvironment.getApplication();
        Prefs.createInstance(app);
        Intent service = new Intent(app, InsertItemsDBService.class);
        Robolectric.buildIntentService(InsertItemsDBService.class, service).create().get().onHandleIntent(service);
        ArrayList<Lesson> science = LessonHomeItem.loadLessons(2, app);
        int lessonId = science.get(0).id;
        server.adminAddTutorVideo("vid-a", "Session vid-a", lessonId, "Lesson of vid-a", "Lesson 1", "2025-26");
        server.adminAddTutorVideo("vid-b", "Session vid-b", lessonId, "Lesson of vid-b", "Lesson 1", "2024-25");
        server.adminAddTutorVideo("vid-c", "Session vid-c", -7, "Lesson of vid-c", "Lesson 99", "2025-26");

        // the program's start fetches its configuration, with the recordings, from the backend
        Robolectric.buildActivity(StartActivity.class).setup();
        for (int i = 0; i < 200 && !Prefs.sharedPreferences.getString("tutorialVideoData", "").contains("vid-c"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(app).clearNextStartedActivities();

        Intent intent = new Intent(app, TutorialVideosActivity.class).putExtra("SUBJECT_ID", 2);
        TutorialVideosActivity activity = Robolectric.buildActivity(TutorialVideosActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView sessions = activity.naptiYearRecyclerView;
        RecyclerView videos = activity.naptiVideoRecyclerView;
        assertEquals(2, sessions.getAdapter().getItemCount());
        assertEquals(1, videos.getAdapter().getItemCount());
        assertNotNull(findText(videos, "Lesson of vid-a"));

        UserInput.tap(videos.getChildAt(0).findViewById(R.id.card_view));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TutorialExoPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("vid-a", next.getStringExtra("VideoActivity.URL"));
    }
}
