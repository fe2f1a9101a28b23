package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy shadow of Path.addRoundRect fails on the screen's rounded drawables
public class ScreenBrowseTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = LessonDownloadTest.startBackendServer();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens topic 1 of downloaded lesson 1 at its fifth screen (an interaction screen) as LessonActivity.openTopicBrowser opens it. */
    static ScreenBrowseActivity openTopic1OfLesson1() throws Exception {
        LessonDownloadTest.downloadLesson(LessonDownloadTest.openLessonListAsSubscriber(), 1);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScreenBrowseActivity.class);
        intent.putExtra("SUBJECT_ID", 2);
        intent.putExtra("LESSON_ID", 101);
        intent.putExtra("LESSON_NUM", 1);
        intent.putExtra("TOPIC_ID", 10101);
        intent.putExtra("NODE", new int[] {10101, 4, 1, 0, 0, 1, 0});
        intent.putExtra("LESSON_NAME", "Lesson 01");
        intent.putExtra("TOPIC_NAME", "Topic 01");
        intent.putExtra("isOpenedFromFilmStrip", false);
        ScreenBrowseActivity activity = Robolectric.buildActivity(ScreenBrowseActivity.class, intent).setup().get();
        for (int i = 0; i < 40 && find(activity.getWindow().getDecorView(),
                com.bradenor.dalbetro.interaction.g09.s02.l01.t01.sc05.CustomView.class) == null; i++) {
            LessonDownloadTest.idle(100);
        }
        return activity;
    }

    @Test
    public void topicOpensItsFirstInteractionScreen() throws Exception {
        ScreenBrowseActivity activity = openTopic1OfLesson1();

        View screen = find(activity.getWindow().getDecorView(),
                com.bradenor.dalbetro.interaction.g09.s02.l01.t01.sc05.CustomView.class);
        assertNotNull("the screen of g09/s02/l01/t01/sc05 is not shown", screen);
        assertTrue(screen.isAttachedToWindow());
        assertEquals(5, ScreenBrowseActivity.screenCount);
    }
}
