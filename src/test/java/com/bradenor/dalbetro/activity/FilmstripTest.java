package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.cbse.g09.s02.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;
import showcase.TapTargetPrompt;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // as ScreenBrowseTest: the screen's rounded drawables
public class FilmstripTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = LessonDownloadTest.startBackendServer();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /**
     * The filmstrip of topic 1 of downloaded lesson 1 (map assets/filmstrip_map_files/101_10101_map.txt), with the
     * extras its onCreate reads (no code of the app starts it or puts its topic_* extras); its two coach marks show one
     * after the other; a tap on the fifth thumbnail, then on the start button, opens ScreenBrowseActivity at that
     * screen, which shows it.
     */
    @Test
    public void pickingAScreenOnTheStripOpensTheTopicAtThatScreen() throws Exception {
        LessonDownloadTest.downloadLesson(LessonDownloadTest.openLessonListAsSubscriber(), 1);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, FilmstripActivity.class);
        intent.putExtra("SUBJECT_ID", 2);
        intent.putExtra("LESSON_ID", 101);
        intent.putExtra("LESSON_NUM", 1);
        intent.putExtra("LESSON_NAME", "Lesson 01");
        intent.putExtra("topic_id", 10101);
        intent.putExtra("topic_number", 1);
        intent.putExtra("topic_name", "Topic 01");
        intent.putExtra("LESSON_POSITION", 0);
        FilmstripActivity activity = Robolectric.buildActivity(FilmstripActivity.class, intent).setup().get();

        // The strip's first coach mark is up; a tap closes it and the second one ("tap a screen") follows.
        assertFalse(new TapTargetPrompt(app, "FilmstripStartShowcaseId").hasFired());
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.getChildAt(decor.getChildCount() - 1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(new TapTargetPrompt(app, "FilmstripStartShowcaseId").hasFired());

        RecyclerView strip = FilmstripActivity.horizontalList;
        assertEquals(5, strip.getChildCount());
        // the first tap closes the second coach mark, the next picks the fifth screen
        UserInput.tap(strip.getChildAt(4).findViewById(R.id.selectedState));
        UserInput.tap(strip.getChildAt(4).findViewById(R.id.selectedState));
        assertEquals("Scale Listener", ((TextView) activity.findViewById(R.id.stripHeading)).getText().toString());
        // the first tap closes the picked screen's coach mark, the next starts it
        UserInput.tap(activity.findViewById(R.id.startLayoutClick));
        UserInput.tap(activity.findViewById(R.id.startLayoutClick));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ScreenBrowseActivity.class.getName(), started.getComponent().getClassName());
        assertArrayEquals(new int[] {10101, 4, 1, 4, 4, 1, 0}, started.getIntArrayExtra("NODE"));
        ScreenBrowseActivity browse = Robolectric.buildActivity(ScreenBrowseActivity.class, started).setup().get();
        for (int i = 0; i < 40 && ScreenBrowseTest.find(browse.getWindow().getDecorView(),
                com.bradenor.dalbetro.interaction.g09.s02.l01.t01.sc05.CustomView.class) == null; i++) {
            LessonDownloadTest.idle(100);
        }
        assertNotNull("the screen of g09/s02/l01/t01/sc05 is not shown", ScreenBrowseTest.find(browse.getWindow().getDecorView(),
                com.bradenor.dalbetro.interaction.g09.s02.l01.t01.sc05.CustomView.class));
    }
}
