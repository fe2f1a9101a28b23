package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;


import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.myschool.MySchoolTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp") // a phone's height: the lesson page's coach marks point at tabs below 470 dp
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

    /**
     * Opens topic 1 of lesson 1 as a subscriber does: the log-in from the launcher, the lesson's download, a tap on the
     * lesson (the first asks for media access, which the user allows), then a tap on the topic on the lesson's page.
     */
    static ScreenBrowseActivity openTopic1OfLesson1() throws Exception {
        return openTopic1OfLesson1(LessonDownloadTest.openLessonListAsSubscriber());
    }

    static ScreenBrowseActivity openTopic1OfLesson1(LessonListActivity lessons) throws Exception {
        LessonDownloadTest.downloadLesson(lessons, 1);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        View card = lessons.scienceFragment.lessonRecycler.getChildAt(0).findViewById(R.id.lessonName);
        UserInput.tap(card);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(shadowOf(lessons).getLastRequestedPermission().requestedPermissions);
        UserInput.tap(card);
        LessonActivity lesson = Robolectric.buildActivity(LessonActivity.class, MySchoolTest.next(LessonActivity.class)).setup().visible().get();
        for (int i = 0; i < 3; i++) {
            ScreenInteractionTest.closeCoachMark(lesson); // the page's coach marks, each tapped at its highlight
        }
        View topic = LessonDownloadTest.findText(lesson.getWindow().getDecorView(), "Scale Listener"); // topic 1
        SignUpLoginTest.swipeTo(topic);
        UserInput.tap(topic);
        Intent intent = com.bradenor.dalbetro.billing.BuySubscriptionTest.started(ScreenBrowseActivity.class);
        ScreenBrowseActivity activity = Robolectric.buildActivity(ScreenBrowseActivity.class, intent).setup().get();
        // the topic opens at its first screen; the user taps Next on to the fifth, its interaction screen
        LessonDownloadTest.idle(1000);
        ScreenInteractionTest.closeCoachMark(activity);
        for (int i = 0; i < 40 && find(activity.getWindow().getDecorView(),
                com.bradenor.dalbetro.interaction.g09.s02.l01.t01.sc05.CustomView.class) == null; i++) {
            if (i % 5 == 4 && ScreenBrowseActivity.currentScreen < 4) {
                UserInput.tap(activity.findViewById(R.id.next));
            }
            LessonDownloadTest.idle(200);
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
