package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.CustomViewSleave;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

import backend.BackendServer;
import dalbetro.lessons.LessonRepository;
import android.view.View;

/**
 * Grade 9 s01's screens in the build are all of one kind, the sleeve view (each ViewGenerator hands
 * CustomViewSleave a "module:page" of the lesson's web pages). Opened from its lesson as ScreenInteractionTest opens
 * them (grade 9's rows are the program's csv assets; the screens are of type "l", so ScreenFragment shows the view the
 * ViewGenerator gives), the screen frames its page of the lesson's web pages and Next moves on to the next page's frame.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenKindsG09S01Test {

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
        LessonRepository.instance = null;
    }

    /**
     * Sleeve view: lesson 3 topic 1, screen 2 (l03 t01 sc02, "module01:2") frames the lesson's page at its module and
     * page, in the lesson's unpacked folder; Next shows screen 3's frame, "module01:3".
     */
    @Test
    public void sleeveScreenFramesItsPageAndNextTheNext() throws Exception {
        LessonDownloadTest.openLessonListAsLoggedInUser();
        ScreenBrowseActivity activity = ScreenInteractionTest.openTopic(303, 1, 3, 1, 1);
        assertPage(activity, 2);
        ScreenInteractionTest.idle(1000);
        UserInput.tap(activity.findViewById(R.id.next));
        ScreenInteractionTest.idle(3000);
        assertEquals(2, ScreenBrowseActivity.currentScreen);
        assertPage(activity, 3);
        assertEquals("3/" + ScreenBrowseActivity.screenCount, ((TextView) activity.findViewById(R.id.txtVwPageNo)).getText().toString());
    }

    /**
     * Decimal expansion of 3/8 (l01 t02 sc02, screen 202): a 0 typed where the answer has a 3 is checked as incorrect,
     * not passed as a blank or trailing zero.
     */
    @Test
    public void decimalExpansionZeroForADigitIsIncorrect() throws Exception {
        LessonDownloadTest.openLessonListAsLoggedInUser();
        View screen = ScreenInteractionTest.find(ScreenInteractionTest.screen(ScreenInteractionTest.openTopic(301, 1, 1, 2, 1)),
                "t02.sc02.CustomView");
        assertNotNull(screen);
        ScreenInteractionTest.idle(2500);
        UserInput.tap(screen.findViewById(R.id.textViewKey0));
        UserInput.tap(screen.findViewById(R.id.imageViewCheck));
        ScreenInteractionTest.idle(500);
        assertEquals(screen.getContext().getString(R.string.checkIncorrect),
                ((TextView) screen.findViewById(R.id.textViewResp)).getText().toString());
    }

    /** The shown screen is a sleeve framing page n of module01, whose shell is in the unpacked lesson. */
    static void assertPage(ScreenBrowseActivity activity, int n) {
        CustomViewSleave sleeve = ScreenInteractionTest.find(ScreenInteractionTest.screen(activity), "CustomViewSleave");
        assertNotNull(sleeve);
        ViewGroup page = sleeve.findViewById(R.id.rootLayoutSleave);
        assertEquals("module01:" + n, page.getTag(R.string.sleave_screen_name));
        String url = (String) page.getTag(R.string.sleave_base_url);
        assertTrue(url, url.endsWith("/shell/interface.html?module=module01&page=" + n));
        assertTrue(url, new File(url.substring("file://".length(), url.indexOf('?'))).isFile());
    }
}
