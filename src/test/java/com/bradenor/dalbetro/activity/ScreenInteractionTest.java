package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.database.SystemDbHelper;
import dalbetro.lessons.LessonRepository;
import app.lessons2.ScreenFragment;
import backend.BackendServer;

/**
 * The program opens an interaction screen of each grade part from its lesson - ScreenBrowseActivity
 * with the extras LessonActivity.openTopicBrowser gives, once the lesson's archive is downloaded - and the screen's own
 * interaction runs on the user's input. Audio clips of the lessons play as clips of half a second.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenInteractionTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = LessonDownloadTest.startBackendServer();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void clipsPlayHalfASecond() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        LessonRepository.instance = null; // its helper holds the previous test's application
    }

    static void idle(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }

    static JsonElement get(String path) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + BackendServer.DEFAULT_PORT + "/" + path).openStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().get("data");
        }
    }

    /**
     * The lesson's lesson, topic and screen rows from the backend's catalogue, stored in the program's tables: its
     * interaction screens of the given type, the sleeve pages between them ("s") as the catalogue gives them.
     */
    static void storeLessonRows(int grade, int subject, int lessonId, String screenType) throws Exception {
        SQLiteDatabase db = new SystemDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        for (JsonElement l : get("api/lessons/getlessons?class_id=" + grade + "&subject_id=" + subject).getAsJsonArray()) {
            JsonObject lesson = l.getAsJsonObject();
            if (lesson.get("id").getAsInt() == lessonId) {
                ContentValues row = new ContentValues();
                row.put("id", lessonId);
                row.put("subject_id", subject);
                row.put("lesson_num", lesson.get("lesson_num").getAsInt());
                row.put("title", lesson.get("lesson_name").getAsString());
                row.put("grade", grade);
                row.put("active", "1");
                db.insertWithOnConflict("lesson", null, row, SQLiteDatabase.CONFLICT_REPLACE);
            }
        }
        for (JsonElement t : get("api/topics/gettopics?lesson_id=" + lessonId).getAsJsonArray()) {
            JsonObject topic = t.getAsJsonObject();
            ContentValues row = new ContentValues();
            row.put("id", topic.get("id").getAsInt());
            row.put("lesson_id", lessonId);
            row.put("topic_num", topic.get("topic_num").getAsInt());
            row.put("title", topic.get("topic_name").getAsString());
            db.insertWithOnConflict("topic", null, row, SQLiteDatabase.CONFLICT_REPLACE);
            for (JsonElement s : get("api/screens/getScreens?topic_id=" + topic.get("id").getAsInt()).getAsJsonArray()) {
                JsonObject screen = s.getAsJsonObject();
                ContentValues sc = new ContentValues();
                sc.put("id", screen.get("id").getAsInt());
                sc.put("topic_id", screen.get("topic_id").getAsInt());
                sc.put("screen_num", screen.get("screen_num").getAsInt());
                sc.put("screen_type", "s".equals(screen.get("screen_type").getAsString()) ? "s" : screenType);
                sc.put("title", screen.get("title").getAsString());
                sc.put("screen_sleave_num", screen.get("screen_num").getAsInt());
                db.insertWithOnConflict("screen_" + grade, null, sc, SQLiteDatabase.CONFLICT_REPLACE);
            }
        }
        db.close();
    }

    /**
     * The topic of a downloaded lesson opens at the given screen position as LessonActivity.openTopicBrowser opens it.
     * A lesson the program has not downloaded (those of other grades and parts, which this app's lesson list does not
     * offer for download) has its archive fetched from the stand-in to where the download stores it.
     */
    static ScreenBrowseActivity openTopic(int lessonId, int subject, int lessonNum, int topicNum, int position) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (Prefs.getDownloadStatus(lessonId) != 7) {
            try (InputStream in = new URL("http://127.0.0.1:" + BackendServer.DEFAULT_PORT + "/content/" + lessonId + ".7z").openStream();
                 FileOutputStream out = new FileOutputStream(Prefs.getPrefPath() + lessonId + ".7z")) {
                in.transferTo(out);
            }
        }
        int topicId = lessonId * 100 + topicNum;
        Intent intent = new Intent(app, ScreenBrowseActivity.class)
                .putExtra("SUBJECT_ID", subject)
                .putExtra("LESSON_ID", lessonId)
                .putExtra("LESSON_NUM", lessonNum)
                .putExtra("TOPIC_ID", topicId)
                .putExtra("NODE", new int[] {topicId, position, topicNum, 0, 0, lessonNum, 0})
                .putExtra("LESSON_NAME", "Lesson " + lessonNum)
                .putExtra("TOPIC_NAME", "Topic " + topicNum)
                .putExtra("isOpenedFromFilmStrip", false);
        ScreenBrowseActivity activity = Robolectric.buildActivity(ScreenBrowseActivity.class, intent).setup().get();
        // ContentExtractTask unpacks the archive on a background thread, then the first screen is attached
        ViewGroup pager = activity.findViewById(R.id.pager);
        for (int i = 0; i < 200 && pager.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(7, Prefs.getDownloadStatus(lessonId));
        idle(1000);
        closeCoachMark(activity);
        return activity;
    }

    /**
     * The first visit's coach mark ("Tap here to add notes and bookmarks") lies over the window until the user taps its
     * highlight, as a user does before using the screen.
     */
    static void closeCoachMark(android.app.Activity activity) throws Exception {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View layer = decor.getChildAt(decor.getChildCount() - 1);
        if (!layer.getClass().getSimpleName().equals("PromptLayer")) {
            return;
        }
        Object prompt = field(layer, "this$0");
        Object target = prompt.getClass().getField("target").get(prompt);
        Rect at = (Rect) target.getClass().getMethod("getBounds").invoke(target);
        long now = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY(), 0));
        idle(500);
    }

    /** Grade 7: the water quiz (g07 s02 l08 t02 sc04) takes answers once its narration ends; Submit marks a wrong pick red. */
    @Test
    public void grade7QuizMarksTheWrongPickAfterSubmit() throws Exception {
        LessonDownloadTest.openLessonListAsLoggedInUser();
        storeLessonRows(7, 2, 408, "l");
        View screen = find(screen(openTopic(408, 2, 8, 2, 3)), "g07.s02.l08.t02.sc04.CustomView");
        assertNotNull(screen);
        TextView q1 = screen.findViewById(R.id.Option_1_Ques1);
        TextView q2 = screen.findViewById(R.id.Option_2_Ques2);
        TextView q3Wrong = screen.findViewById(R.id.Option_1_Ques3);
        TextView submit = screen.findViewById(R.id.Submit);
        idle(1000);
        assertTrue(q1.isEnabled());
        UserInput.tap(q1);
        UserInput.tap(q2);
        UserInput.tap(q3Wrong);
        assertTrue(submit.isEnabled());
        UserInput.tap(submit);
        idle(200);
        assertEquals(0xffe53935, ((GradientDrawable) q3Wrong.getBackground().getCurrent()).getColor().getDefaultColor());
        assertEquals(0xff02c753, ((GradientDrawable) screen.findViewById(R.id.Option_2_Ques3).getBackground().getCurrent()).getColor().getDefaultColor());
        assertFalse(q1.isEnabled());
    }

    /** Grade 8 s01: a sleeve screen shows the lesson's page in the WebView; the next screen asks the page for its page. */
    @Test
    public void grade8SleeveScreenLoadsTheNextPageOnNext() throws Exception {
        LessonDownloadTest.openLessonListAsLoggedInUser();
        storeLessonRows(8, 1, 40, "i");
        ScreenBrowseActivity activity = openTopic(40, 1, 1, 1, 0);
        View screen = screen(activity);
        ViewGroup sleeve = screen.findViewById(R.id.rootLayoutSleave);
        assertTrue(ScreenFragment.webView.getParent() == sleeve);
        assertEquals("module01:1", ScreenFragment.screenName);
        idle(1000);
        UserInput.tap(activity.findViewById(R.id.next));
        idle(3000);
        assertEquals("module01:2", ScreenFragment.screenName);
        assertEquals("javascript:and_loadpage(2)", shadowOf(ScreenFragment.webView).getLastLoadedUrl());
    }

    /** Grade 9 s02 lessons 1-6: atoms and molecules (l03 t02 sc02) - a tapped box moves the topic on by its value (box 2: two screens). */
    @Test
    public void grade9Lessons1To6BoxTapMovesOnByItsValue() throws Exception {
        LessonDownloadTest.downloadLesson(LessonDownloadTest.openLessonListAsSubscriber(), 3);
        ScreenBrowseActivity activity = openTopic(103, 2, 3, 2, 1);
        View screen = find(screen(activity), "Atom_Molecule_CustomViewScreen3");
        assertNotNull(screen);
        idle(8500);
        UserInput.tap(((ViewGroup) screen.findViewById(R.id.box2)).getChildAt(0));
        idle(3000);
        assertEquals(3, ScreenBrowseActivity.currentScreen);
        assertEquals("4/" + ScreenBrowseActivity.screenCount, ((TextView) activity.findViewById(R.id.txtVwPageNo)).getText().toString());
    }

    /** Waits up to 15 s for the libGDX scene's stage to take the input, as it does once the narration ends. */
    static void awaitInput(Stage stage) throws InterruptedException {
        for (int i = 0; i < 30 && Gdx.input.getInputProcessor() != stage; i++) {
            idle(500);
        }
        assertSame(stage, Gdx.input.getInputProcessor());
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    /** The screen the pager shows. */
    static View screen(ScreenBrowseActivity activity) {
        ViewGroup pager = activity.findViewById(R.id.pager);
        assertTrue(pager.getChildCount() > 0);
        return pager.getChildAt(pager.getChildCount() - 1);
    }

    static <T extends View> T find(View root, String type) {
        if (root.getClass().getName().endsWith(type)) {
            @SuppressWarnings("unchecked") T t = (T) root;
            return t;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Grade 9 s02 lessons 7-15: the diseases card game (l13 t02 sc02, libGDX) - an option pressed and released off it
     * records nothing and leaves its part open, in the first part and in the second; a tapped option locks its part, and
     * the first part's fades in the second part; the options tapped then are checked by Done.
     */
    @Test
    public void grade9Lessons7To15OptionTapTweensTheSecondPartInAndOneReleasedOffItLeavesThePartOpen() throws Exception {
        LessonDownloadTest.downloadLesson(LessonDownloadTest.openLessonListAsSubscriber(), 13);
        com.bradenor.dalbetro.interaction.g09.s02.l13.t02.sc02.CustomView screen = find(screen(openTopic(113, 2, 13, 2, 1)), "l13.t02.sc02.CustomView");
        assertNotNull(screen);
        idle(6000);
        Stage stage = field(screen.app, "stage");
        View gdx = find(screen, "GdxView");
        Group first = null;
        for (Actor a : stage.getActors()) {
            if (a instanceof com.bradenor.dalbetro.interaction.g09.s02.l13.t02.sc02.ButtonGrp && a.isVisible()) {
                first = (Group) a;
                break;
            }
        }
        Group second = field(screen.app, "buttonGrp2_1");
        Actor done = field(screen.app, "doneButton");
        for (Group part : new Group[] {first, second}) {
            Actor option = part.findActor("11");
            assertNotNull(option);
            press(gdx, stage, option, option.getHeight() + 100); // released 100 above the option
            assertFalse(((TextButton) option).isChecked());
            assertEquals(Touchable.enabled, part.getTouchable());
            assertFalse(done.isVisible());
            press(gdx, stage, option, option.getHeight() / 2);
            assertTrue(((TextButton) option).isChecked());
            assertEquals(Touchable.disabled, part.getTouchable());
            assertEquals(1f, second.findActor("11").getColor().a, 0.01f);
            assertEquals(1f, second.findActor("12").getColor().a, 0.01f);
        }
        assertTrue(done.isVisible());
        press(gdx, stage, done, done.getHeight() / 2);
        assertFalse(done.isVisible());
    }

    /** A touch on the libGDX view: down at the actor's centre, up at height upY in the actor's own coordinates. */
    private static void press(View gdx, Stage stage, Actor actor, float upY) throws InterruptedException {
        Vector2 down = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        Vector2 up = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, upY)));
        gdx.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, down.x, down.y, 0));
        idle(100);
        gdx.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, up.x, up.y, 0));
        idle(1500);
    }
}
