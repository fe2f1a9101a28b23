package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.service.InsertItemsDBService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TutorialVideosTest {

    static View findText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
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

    private static JSONObject video(String key, int lessonId, String lessonNo, String year) throws Exception {
        return new JSONObject().put("videoKey", key).put("description", "Session " + key).put("lessonId", lessonId)
                .put("lessonName", "Lesson of " + key).put("lessonNo", lessonNo).put("year", year);
    }

    @Test
    public void listsTheFirstSessionsVideosOfTheSubjectsLessonsAndPlaysOne() throws Exception {
        // the lesson tables as the start-up imports them, and the eTutor feed as the start configuration stores it
        Application app = RuntimeEnvironment.getApplication();
        Prefs.createInstance(app);
        Intent service = new Intent(app, InsertItemsDBService.class);
        Robolectric.buildIntentService(InsertItemsDBService.class, service).create().get().onHandleIntent(service);
        ArrayList<Lesson> science = LessonHomeItem.loadLessons(2, app);
        int lessonId = science.get(0).id;
        JSONObject feed = new JSONObject()
                .put("academicSession", new JSONArray().put(new JSONObject().put("session", "2025-26"))
                        .put(new JSONObject().put("session", "2024-25")))
                .put("onlineClassesVideos", new JSONArray()
                        .put(video("vid-a", lessonId, "Lesson 1", "2025-26"))
                        .put(video("vid-b", lessonId, "Lesson 1", "2024-25"))
                        .put(video("vid-c", -7, "Lesson 99", "2025-26")));
        Prefs.sharedPreferences.edit().putString("tutorialVideoData", feed.toString()).apply();

        Intent intent = new Intent(app, TutorialVideosActivity.class).putExtra("SUBJECT_ID", 2);
        TutorialVideosActivity activity = Robolectric.buildActivity(TutorialVideosActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView sessions = activity.naptiYearRecyclerView;
        RecyclerView videos = activity.naptiVideoRecyclerView;
        assertEquals(2, sessions.getAdapter().getItemCount());
        assertEquals(1, videos.getAdapter().getItemCount());
        assertNotNull(findText(videos, "Lesson of vid-a"));

        videos.getChildAt(0).findViewById(R.id.card_view).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TutorialExoPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("vid-a", next.getStringExtra("VideoActivity.URL"));
    }
}
