package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManagerImpl;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.Screen;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.BackendServer;
import dalbetro.lessons.LessonRepository;

/**
 * Every interaction screen of a grade part opens from its lesson through ScreenFragment. The lesson's rows
 * are in the program's tables, its archive is downloaded and unpacked, each topic opens in ScreenBrowseActivity as
 * LessonActivity opens it, and each of its screens is shown as the Next button shows it; a screen fails when it falls
 * back to ScreenFragment's empty view or throws. Screens the README names as out (OUT) are not opened.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EveryScreenTest {

    private static BackendServer server;

    /** The screens the README names as out, with the reason it gives; every other row must open its own view. */
    static final Set<String> OUT = new HashSet<>(Arrays.asList(
            // no screen class the sources hold, or none to build
            "g07.s02.l05.t02.sc04", "g08.s01.l04.t01.sc05", "g08.s01.l04.t01.sc07", "g08.s01.l04.t01.sc08",
            "g08.s01.l04.t01.sc09", "g08.s01.l04.t01.sc11", "g08.s01.l04.t01.sc12", "g08.s01.l04.t01.sc13",
            "g08.s02.l02.t01.sc01", "g08.s02.l02.t02.sc02", "g08.s02.l04.t02.sc06", "g08.s02.l11.t01.sc01",
            "g09.s02.l03.t01.sc05", "g09.s02.l03.t05.sc08", "g09.s02.l06.t01.sc05", "g09.s02.l06.t02.sc10",
            "g10.s02.l04.t04.sc28", "g10.s02.l05.t03.sc02", "g10.s02.l15.t01.sc06",
            // shows no view: the sources hold only its narration (its loop over ten labels is empty)
            "g08.s02.l14.t01.sc12"));

    @BeforeClass
    public static void startBackend() throws Exception {
        server = LessonDownloadTest.startBackendServer();
        // spinners report a selection as on a device (none for the item already selected: g08 s01 l15 t01 sc13's axes)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Before
    public void clipsPlayHalfASecond() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        LessonRepository.instance = null;
    }

    @Test
    public void grade7() throws Exception {
        List<String> failed = openEveryScreen(7, 1, 1, 99, "l");
        failed.addAll(openEveryScreen(7, 2, 1, 99, "l"));
        assertEquals(new ArrayList<String>(), failed);
    }

    @Test
    public void grade8Subject1() throws Exception {
        assertEquals(new ArrayList<String>(), openEveryScreen(8, 1, 1, 99, "i"));
    }

    @Test
    public void grade8Subject2Lessons1To9() throws Exception {
        assertEquals(new ArrayList<String>(), openEveryScreen(8, 2, 1, 9, "l"));
    }

    @Test
    public void grade8Subject2Lessons10To18() throws Exception {
        // the tilt screen (l16 t02 sc09) waits until the device reports an accelerometer, as phones have one
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        assertEquals(new ArrayList<String>(), openEveryScreen(8, 2, 10, 18, "l"));
    }

    @Test
    public void grade9Subject2Lessons1To6() throws Exception {
        assertEquals(new ArrayList<String>(), openEveryScreen(9, 2, 1, 6, "l"));
    }

    @Test
    public void grade9Subject2Lessons7To15() throws Exception {
        assertEquals(new ArrayList<String>(), openEveryScreen(9, 2, 7, 15, "l"));
    }

    @Test
    public void grade9Subject1AndGrade10() throws Exception {
        List<String> failed = openEveryScreen(9, 1, 1, 99, "l");
        failed.addAll(openEveryScreen(10, 1, 1, 99, "l"));
        failed.addAll(openEveryScreen(10, 2, 1, 99, "l"));
        assertEquals(new ArrayList<String>(), failed);
    }

    /**
     * Opens each topic of the part's lessons and shows each of its screens in turn; returns "screen: why" for each that
     * fails. Grade 9's rows are the program's own (csv assets); the other grades' come from the backend's catalogue.
     */
    static List<String> openEveryScreen(int grade, int subject, int fromLesson, int toLesson, String screenType) throws Exception {
        ShadowChoreographer.setPaused(false);
        LessonDownloadTest.openLessonListAsLoggedInUser();
        // Screens whose view animations repeat for good (g08 s02 l18 t02 sc07, g09 s02 l06 t01 sc11's bubbles ...): unpaused,
        // Robolectric's Choreographer runs each next frame at once and moves the clock itself, so the looper never idles;
        // paused, frames come as the test moves the clock. The log-in before it taps on a window laid out as usual.
        ShadowChoreographer.setPaused(true);
        List<String> failed = new ArrayList<>();
        int opened = 0;
        for (JsonElement l : ScreenInteractionTest.get("api/lessons/getlessons?class_id=" + grade + "&subject_id=" + subject).getAsJsonArray()) {
            JsonObject lesson = l.getAsJsonObject();
            int lessonId = lesson.get("id").getAsInt();
            int lessonNum = lesson.get("lesson_num").getAsInt();
            if (lessonNum < fromLesson || lessonNum > toLesson) {
                continue;
            }
            if (grade != 9) {
                ScreenInteractionTest.storeLessonRows(grade, subject, lessonId, screenType);
            }
            for (JsonElement t : ScreenInteractionTest.get("api/topics/gettopics?lesson_id=" + lessonId).getAsJsonArray()) {
                int topicNum = t.getAsJsonObject().get("topic_num").getAsInt();
                // a topic whose first screens are out opens at its first other one
                int first = 0;
                while (OUT.contains(String.format("g%02d.s%02d.l%02d.t%02d.sc%02d", grade, subject, lessonNum, topicNum, first + 1))) {
                    first++;
                }
                ScreenBrowseActivity activity = ScreenInteractionTest.openTopic(lessonId, subject, lessonNum, topicNum, first);
                for (int i = 0; i < activity.screens.size(); i++) {
                    Screen row = activity.screens.get(i);
                    String name = String.format("g%02d.s%02d.l%02d.t%02d.sc%02d", grade, subject, lessonNum, topicNum, i + 1);
                    if (!"s".equals(row.type) && OUT.contains(name)) {
                        continue;
                    }
                    opened++;
                    try {
                        if (i != first) {
                            show(activity, i);
                        }
                        View screen = ScreenInteractionTest.screen(activity);
                        if (screen.getClass() == View.class) {
                            failed.add(name + ": empty view");
                        } else if (unseen(screen) != null) {
                            LessonDownloadTest.idle(1000); // a screen whose views slide or fade in (g08 s02 l16 t02 sc07)
                            if (unseen(screen) != null) {
                                failed.add(name + ": " + unseen(screen));
                            }
                        }
                    } catch (Throwable e) {
                        failed.add(name + ": " + e);
                    }
                }
                activity.finish();
                LessonDownloadTest.idle(100);
            }
        }
        assertTrue("no screen of g" + grade + " s" + subject + " opened", opened > 0);
        return failed;
    }

    /** Screen index i of the topic, shown the way the Next button's task shows it. */
    private static void show(ScreenBrowseActivity activity, int i) {
        activity.fragmentTransaction = new BackStackRecord((FragmentManagerImpl) activity.fragmentManager);
        activity.fragmentTransaction.replace(R.id.pager, ScreenBrowseActivity.createScreenFragment(activity, ScreenBrowseActivity.currentScreen = i), null);
        activity.fragmentTransaction.commit();
        LessonDownloadTest.idle(300);
    }

    /**
     * Why a user sees nothing of the screen, or null: none of the views it leaves visible (leaves and empty groups) has
     * pixels on the window, or its libGDX view does not fill the screen area (the renderer stand-in draws nothing).
     */
    static String unseen(View screen) {
        Rect area = new Rect();
        ((View) screen.getParent()).getGlobalVisibleRect(area);
        List<View> shown = new ArrayList<>();
        shownLeaves(screen, shown);
        Rect seen = new Rect();
        for (View v : shown) {
            if (v.getClass().getSimpleName().equals("GdxView")) {
                return v.getGlobalVisibleRect(seen) && seen.equals(area) ? null : "libGDX view " + seen + " in " + area;
            }
        }
        for (View v : shown) {
            if (v.getGlobalVisibleRect(seen) && !seen.isEmpty()) {
                return null;
            }
        }
        return "nothing of it on the window (" + shown.size() + " views shown)";
    }

    private static void shownLeaves(View v, List<View> into) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof WebView) {
            into.add((View) v.getParent()); // Robolectric's WebView measures nothing: a sleeve page has the room it is given
        } else if (!(v instanceof ViewGroup) || ((ViewGroup) v).getChildCount() == 0) {
            into.add(v);
        } else {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                shownLeaves(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }
}
