/*
 * Tests the learn-more path from a downloaded lesson to its curated results. Every test in the
 * class shares one backend, seeded once with two results for query 1. openLearnMoreOfLesson1 goes
 * from a subscriber's lesson list to the topic list, and openResultsOfTopic1 carries on to the
 * result list. Each screen is built from the intent its predecessor started, read with
 * MySchoolTest.next, which needs that intent to be the next one queued. The tests check the listed
 * results and the page opened from them, the video player's back result, and a topic with several
 * entries.
 */
package com.bradenor.dalbetro.dorrono.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.bradenor.dalbetro.activity.LessonDownloadTest.findText;
import static com.bradenor.dalbetro.myschool.MySchoolTest.next;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.activity.GlossaryTest;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CuratedContentTest {

    /**
     * Shared by all tests here: started once in startBackend and stopped after the last test.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Takes the server set up by LessonDownloadTest and adds the curated rows to it.
        server = LessonDownloadTest.startBackendServer();
        // the curated results of topic 1's subtopic (query 1): a page and a video
        server.adminInsert("curated_results", result("Photosynthesis", "page", "https://publisher.example/photosynthesis.html"));
        server.adminInsert("curated_results", result("Cell walls", "video", "https://publisher.example/cells.mp4"));
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /**
     * Builds one curated_results row for query "1", so every row made here belongs to the subtopic
     * opened in openResultsOfTopic1. The thumbnail name swaps spaces for underscores, so "Cell
     * walls" gives Cell_walls.png. clickUrl repeats fullUrl, and documentTypes holds just the type
     * given, "page" or "video".
     */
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
        // Clears intents queued by the download so that next() below reads the lesson's own intent
        // first.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        View card = lessons.scienceFragment.lessonRecycler.getChildAt(0).findViewById(R.id.lessonName);
        UserInput.tap(card);
        // the first tap asks for media access; the user allows it and taps the lesson again
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(shadowOf(lessons).getLastRequestedPermission().requestedPermissions);
        UserInput.tap(card);
        // visible() attaches the window, so the learn-more tab can be scrolled to and tapped.
        LessonActivity lesson = Robolectric.buildActivity(LessonActivity.class, next(LessonActivity.class)).setup().visible().get();
        SignUpLoginTest.swipeTo(lesson.learnMoreTab);
        UserInput.tap(lesson.learnMoreTab);
        WzMSTopicListActivity topics = Robolectric.buildActivity(WzMSTopicListActivity.class, next(WzMSTopicListActivity.class))
                .setup().visible().get();
        // Idling lets the topic list bind its rows before callers read recyclerView's children.
        LessonDownloadTest.idle(500);
        return topics;
    }

    /** The learn-more tab's topic 1 and its subtopic: the notice's OK opens the subtopic's curated results. */
    private static WzCuratedQueryResultActivity openResultsOfTopic1() throws Exception {
        WzMSTopicListActivity topics = openLearnMoreOfLesson1();
        // Child 0 of the topic list is topic 1, and its ll_topics area takes the tap.
        UserInput.tap(topics.recyclerView.getChildAt(0).findViewById(R.id.ll_topics)); // topic 1 (10101)
        WzSubtopicActivity subtopics = Robolectric.buildActivity(WzSubtopicActivity.class, next(WzSubtopicActivity.class))
                .setup().visible().get();
        LessonDownloadTest.idle(500);
        // The subtopic row is found by its text and scrolled into view before the tap, which shows
        // the notice dialog whose OK leads on.
        View subtopic = findText(subtopics.subtopicRecyclerView, "Subtopic 1");
        SignUpLoginTest.swipeTo(subtopic);
        UserInput.tap(subtopic);
        UserInput.tap(subtopics.dialog.findViewById(R.id.txt_ok));

        WzCuratedQueryResultActivity activity = Robolectric.buildActivity(WzCuratedQueryResultActivity.class,
                next(WzCuratedQueryResultActivity.class)).setup().visible().get();
        RecyclerView list = activity.recyclerView;
        // Waits for more than one bound row, so both seeded results are present before tests index
        // rows 0 and 1.
        UserInput.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 1);
        return activity;
    }

    /**
     * The learn-more tab's topic 1 and its subtopic (the topic map of assets/dorrono/topics.json): the notice's OK opens
     * the subtopic's curated results, and a result opens.
     */
    @Test
    public void queryListsItsResultsAndOpensTheChosenOne() throws Exception {
        WzCuratedQueryResultActivity activity = openResultsOfTopic1();
        RecyclerView list = activity.recyclerView;
        // Exactly the two rows seeded in startBackend; with results loaded the error view stays
        // GONE.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.errorMessageView.getVisibility());
        assertNotNull(findText(list, "Cell walls"));
        // Row 1, the video result, labels its access button "Play".
        assertEquals("Play", ((TextView) list.getChildAt(1).findViewById(R.id.txt_accesscontent)).getText().toString());

        LessonDownloadTest.idle(500);
        // Row 0 is the page result; tapping its access area starts WzShowQueryResultActivity with
        // that row's fullUrl as the fullURL extra.
        UserInput.tap(list.getChildAt(0).findViewById(R.id.ll_accesscontent));
        Intent next = next(WzShowQueryResultActivity.class);
        assertEquals("https://publisher.example/photosynthesis.html", next.getStringExtra("fullURL"));
    }

    /** Back in the video player hands its result (1001) to the screen that opened it, which then closes too. */
    @Test
    @Config(shadows = GlossaryTest.ShadowResultOnFinish.class)
    public void backInTheVideoPlayerHandsItsResultBack() throws Exception {
        RecyclerView list = openResultsOfTopic1().recyclerView;
        LessonDownloadTest.idle(500);
        UserInput.tap(list.getChildAt(1).findViewById(R.id.ll_accesscontent)); // Cell walls, a video
        // Opening the show screen with the video result makes it start the video player in turn;
        // that intent is kept to route the result back.
        WzShowQueryResultActivity show = Robolectric.buildActivity(WzShowQueryResultActivity.class,
                next(WzShowQueryResultActivity.class)).setup().visible().get();
        Intent opened = next(WzYoutubeVideoPlayerActivity.class);
        WzYoutubeVideoPlayerActivity player = Robolectric.buildActivity(WzYoutubeVideoPlayerActivity.class, opened)
                .setup().visible().get();
        // A whole back press, key down then key up, is dispatched.
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(player.isFinishing());
        // The custom shadow holds the code and data the player handed over when it finished; the
        // test expects 1001 as that code.
        GlossaryTest.ShadowResultOnFinish handed = Shadow.extract(player);
        assertEquals(1001, handed.handedCode);
        // Delivers that result to the show screen as the answer to the player's intent, which is
        // what makes it finish.
        shadowOf(show).receiveResult(opened, handed.handedCode, handed.handedData);
        assertTrue(show.isFinishing());
    }

    /**
     * The learn-more tab's topic 2, which has two learn-more entries (assets/dorrono/topics.json), lists them under the
     * lesson's number and title.
     */
    @Test
    public void topicWithSeveralEntriesListsThem() throws Exception {
        // Child 1 of the topic list is topic 2, whose entries open WzTopicActivity instead of a
        // subtopic list.
        UserInput.tap(openLearnMoreOfLesson1().recyclerView.getChildAt(1).findViewById(R.id.ll_topics)); // topic 2 (10102)
        WzTopicActivity activity = Robolectric.buildActivity(WzTopicActivity.class, next(WzTopicActivity.class))
                .setup().visible().get();
        LessonDownloadTest.idle(500);
        // Both of topic 2's learn-more entries are listed.
        assertEquals(2, activity.topicRecView.getAdapter().getItemCount());
        assertNotNull(findText(activity.topicRecView, "Topic 2"));
        // The header joins "Lesson :", the lesson number, two spaces and the lesson title.
        assertEquals("Lesson :1  Lesson 01", activity.lessonName.getText().toString());
    }
}
