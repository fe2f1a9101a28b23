package com.bradenor.dalbetro.dorrono.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static com.bradenor.dalbetro.activity.LessonDownloadTest.findText;
import static com.bradenor.dalbetro.myschool.MySchoolTest.next;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.activity.LessonActivity;
import com.bradenor.dalbetro.activity.LessonDownloadTest;
import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.activity.SignUpLoginTest;
import com.bradenor.dalbetro.cbse.g09.s02.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CuratedContentTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = LessonDownloadTest.startBackendServer();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    private static JsonObject result(String title, String type, String fullUrl) {
        JsonObject r = new JsonObject();
        r.addProperty("query_id", "1");
        r.addProperty("title", title);
        r.addProperty("summaryText", "About " + title);
        r.addProperty("sourceUrl", "https://publisher.example/" + title);
        r.addProperty("thumbnail", "https://cdn.example/thumbs/" + title.replace(" ", "_") + ".png");
        r.addProperty("fullUrl", fullUrl);
        r.addProperty("clickUrl", fullUrl);
        JsonArray types = new JsonArray();
        types.add(type);
        r.add("documentTypes", types);
        return r;
    }

    /** A subscriber opens downloaded lesson 1 (allowing the media access it asks for) and its learn-more tab. */
    private static WzMSTopicListActivity openLearnMoreOfLesson1() throws Exception {
        LessonListActivity lessons = LessonDownloadTest.openLessonListAsSubscriber();
        LessonDownloadTest.downloadLesson(lessons, 1);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        View card = lessons.scienceFragment.lessonRecycler.getChildAt(0).findViewById(R.id.lessonName);
        UserInput.tap(card);
        // the first tap asks for media access; the user allows it and taps the lesson again
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(shadowOf(lessons).getLastRequestedPermission().requestedPermissions);
        UserInput.tap(card);
        LessonActivity lesson = Robolectric.buildActivity(LessonActivity.class, next(LessonActivity.class)).setup().visible().get();
        SignUpLoginTest.swipeTo(lesson.learnMoreTab);
        UserInput.tap(lesson.learnMoreTab);
        WzMSTopicListActivity topics = Robolectric.buildActivity(WzMSTopicListActivity.class, next(WzMSTopicListActivity.class))
                .setup().visible().get();
        LessonDownloadTest.idle(500);
        return topics;
    }

    /**
     * The learn-more tab's topic 1 and its subtopic (the topic map of assets/dorrono/topics.json): the notice's OK opens
     * the subtopic's curated results, and a result opens.
     */
    @Test
    public void queryListsItsResultsAndOpensTheChosenOne() throws Exception {
        server.adminInsert("curated_results", result("Photosynthesis", "page", "https://publisher.example/photosynthesis.html"));
        server.adminInsert("curated_results", result("Cell walls", "video", "https://publisher.example/cells.mp4"));
        WzMSTopicListActivity topics = openLearnMoreOfLesson1();
        UserInput.tap(topics.recyclerView.getChildAt(0).findViewById(R.id.ll_topics)); // topic 1 (10101)
        WzSubtopicActivity subtopics = Robolectric.buildActivity(WzSubtopicActivity.class, next(WzSubtopicActivity.class))
                .setup().visible().get();
        LessonDownloadTest.idle(500);
        View subtopic = findText(subtopics.subtopicRecyclerView, "Subtopic 1");
        SignUpLoginTest.swipeTo(subtopic);
        UserInput.tap(subtopic);
        UserInput.tap(subtopics.dialog.findViewById(R.id.txt_ok));

        WzCuratedQueryResultActivity activity = Robolectric.buildActivity(WzCuratedQueryResultActivity.class,
                next(WzCuratedQueryResultActivity.class)).setup().visible().get();
        RecyclerView list = activity.recyclerView;
        UserInput.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 1);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.errorMessageView.getVisibility());
        assertNotNull(findText(list, "Cell walls"));
        assertEquals("Play", ((TextView) list.getChildAt(1).findViewById(R.id.txt_accesscontent)).getText().toString());

        LessonDownloadTest.idle(500);
        UserInput.tap(list.getChildAt(0).findViewById(R.id.ll_accesscontent));
        Intent next = next(WzShowQueryResultActivity.class);
        assertEquals("https://publisher.example/photosynthesis.html", next.getStringExtra("fullURL"));
    }

    /**
     * The learn-more tab's topic 2, which has two learn-more entries (assets/dorrono/topics.json), lists them under the
     * lesson's number and title.
     */
    @Test
    public void topicWithSeveralEntriesListsThem() throws Exception {
        UserInput.tap(openLearnMoreOfLesson1().recyclerView.getChildAt(1).findViewById(R.id.ll_topics)); // topic 2 (10102)
        WzTopicActivity activity = Robolectric.buildActivity(WzTopicActivity.class, next(WzTopicActivity.class))
                .setup().visible().get();
        LessonDownloadTest.idle(500);
        assertEquals(2, activity.topicRecView.getAdapter().getItemCount());
        assertNotNull(findText(activity.topicRecView, "Topic 2"));
        assertEquals("Lesson :1  Lesson 01", activity.lessonName.getText().toString());
    }
}
