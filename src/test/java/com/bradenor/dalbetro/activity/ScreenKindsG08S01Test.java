package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.g08.s01.l15.t02.sc04.CustomView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Locale;

import backend.BackendServer;
import dalbetro.lessons.LessonRepository;

/**
 * Grade 8 s01 screens opened from their lesson as ScreenInteractionTest opens them (lesson rows from the
 * backend's catalogue, archive downloaded, topic opened in ScreenBrowseActivity), their own interaction driven and the
 * result checked: the rational-number keypads, views of solids, a map's distance and a linear graph.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenKindsG08S01Test {

    /** Grade 8 s01 lesson ids in the backend's catalogue: 39 + lesson number. */
    private static final int LESSON_BASE = 39;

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

    /** The topic of grade 8 s01 lesson l opened at screen sc (1-based). */
    static ScreenBrowseActivity open(int lesson, int topic, int sc) throws Exception {
        LessonDownloadTest.openLessonListAsLoggedInUser();
        ScreenInteractionTest.storeLessonRows(8, 1, LESSON_BASE + lesson, "i");
        return ScreenInteractionTest.openTopic(LESSON_BASE + lesson, 1, lesson, topic, sc - 1);
    }

    /**
     * Associativity (l01 t01 sc20) on a device whose numbers take a decimal comma: integers, 1, 2 and 2 typed on the
     * keypad for (a ÷ b) ÷ c and a ÷ (b ÷ c) show 0.250 and 1 and tell that division is not associative.
     */
    @Test
    public void divisionWithADecimalCommaTellsItIsNotAssociative() throws Exception {
        View view = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(1, 1, 20)), "sc20.CustomView");
        assertNotNull(view);
        for (int i = 0; i < 40 && view.findViewById(1012) == null; i++) {
            ScreenInteractionTest.idle(500);
        }
        Locale device = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            UserInput.tap(view.findViewById(R.id.textViewBtn43));
            ScreenInteractionTest.idle(1000);
            UserInput.tap(view.findViewById(R.id.EdtTxtActOp1));
            ScreenInteractionTest.idle(500);
            for (int key : new int[] {1001, 1012, 1002, 1012, 1002, 1012}) {
                press(view.findViewById(key));
            }
            ScreenInteractionTest.idle(1000);
            assertEquals("0.250", ((TextView) view.findViewById(R.id.EdtTxtActOutput1)).getText().toString());
            assertEquals("1", ((TextView) view.findViewById(R.id.EdtTxtActOutput3)).getText().toString());
            assertEquals("Not Associative", ((TextView) view.findViewById(R.id.textViewOutputRes)).getText().toString());
        } finally {
            Locale.setDefault(device);
        }
    }

    /**
     * Distributivity (l01 t01 sc32): after the narration, 1/2 × (1/3 + 1/6) typed on the keypad works out to 1/4 on
     * both sides.
     */
    @Test
    public void distributivityWorksOutTheTypedFractions() throws Exception {
        View view = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(1, 1, 32)), "sc32.CustomView");
        assertNotNull(view);
        View first = view.findViewById(2001);
        for (int i = 0; i < 40 && !first.isEnabled(); i++) {
            ScreenInteractionTest.idle(500);
        }
        UserInput.tap(first);
        ScreenInteractionTest.idle(500);
        for (int digit : new int[] {1, 2, 1, 3, 1, 6}) {
            press(view.findViewById(1000 + digit));
            press(view.findViewById(1012));
        }
        ScreenInteractionTest.idle(1000);
        StringBuilder results = new StringBuilder(); // the left and the right side's numerator and denominator
        for (int id : new int[] {2007, 2008, 2017, 2018}) {
            results.append(((TextView) view.findViewById(id)).getText()).append(' ');
        }
        assertEquals("1 4 1 4 ", results.toString());
        assertEquals("Distributive", ((TextView) view.findViewById(R.id.textViewOutputRes)).getText().toString());
    }

    /**
     * A press on a keypad key: a down and an up event on the key itself (the screens' placeholder layouts let other
     * controls cover part of the keypad).
     */
    private static void press(View key) throws InterruptedException {
        assertTrue(key.isShown());
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, key.getWidth() / 2f, key.getHeight() / 2f, 0);
        MotionEvent up = MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, key.getWidth() / 2f, key.getHeight() / 2f, 0);
        key.dispatchTouchEvent(down);
        key.dispatchTouchEvent(up);
        ScreenInteractionTest.idle(100);
    }

    /**
     * View: views of solids (l10 t01 sc05) - a shape closed while its answer shows leaves the next shape's Check
     * working: it marks that shape's rows.
     */
    @Test
    public void nextShapeChecksAfterOneClosedWithItsAnswerShown() throws Exception {
        View view = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(10, 1, 5)), "l10.t01.sc05.CustomView");
        assertNotNull(view);
        UserInput.tap(view.findViewById(R.id.layoutShape1));
        ScreenInteractionTest.idle(1000);
        UserInput.tap(view.findViewById(R.id.textViewShowAns));
        ScreenInteractionTest.idle(1000);
        UserInput.tap(view.findViewById(R.id.imageViewCloseShape));
        ScreenInteractionTest.idle(1000);
        UserInput.tap(view.findViewById(R.id.layoutShape2));
        ScreenInteractionTest.idle(1000);
        UserInput.tap(view.findViewById(R.id.imageViewCheck));
        assertEquals(View.VISIBLE, view.findViewById(R.id.imageViewResp1).getVisibility());
    }

    /** View: a distance on the map (l10 t02 sc20) - the dot key alone, entered and checked, is marked wrong. */
    @Test
    public void dotKeyAloneCheckedIsMarkedWrong() throws Exception {
        View view = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(10, 2, 20)), "l10.t02.sc20.CustomView");
        assertNotNull(view);
        UserInput.tap(view.findViewById(R.id.imageViewKeypad));
        ScreenInteractionTest.idle(500);
        UserInput.tap(view.findViewById(R.id.textViewKeyDot));
        UserInput.tap(view.findViewById(R.id.imageViewEnter));
        ScreenInteractionTest.idle(500);
        UserInput.tap(view.findViewById(R.id.imageViewCheck));
        assertEquals("That is incorrect!\nTry again.", ((TextView) view.findViewById(R.id.textViewAns)).getText().toString());
    }

    /**
     * Linear graph (l15 t02 sc04): with the last point plotted and joined to the given one, and a misplaced point
     * joined to the given one too, Done tells that not all the points are plotted.
     */
    @Test
    public void doneWithAMisplacedPointJoinedTellsOfMissingPoints() throws Exception {
        CustomView view = openLinearGraph();
        View canvas = view.findViewById(R.id.canvasLayout);
        int block = view.BLOCK_SIZE;
        // grid blocks: the given point is (3, 5), the last one (6, 2); (4, 1) is off the line
        tap(canvas, 6 * block, 2 * block);
        tap(canvas, 4 * block, block);
        for (int[] from : new int[][] {{6, 2}, {4, 1}}) {
            touch(canvas, MotionEvent.ACTION_DOWN, from[0] * block, from[1] * block);
            touch(canvas, MotionEvent.ACTION_MOVE, 3 * block, 5 * block);
            touch(canvas, MotionEvent.ACTION_UP, 3 * block, 5 * block);
        }
        assertEquals(2, view.lineArr.size());
        UserInput.tap(view.findViewById(R.id.imageViewDone));
        ScreenInteractionTest.idle(500);
        assertEquals("You have not plotted all the points.", ((TextView) view.findViewById(R.id.textViewResp)).getText().toString());
    }

    /** Linear graph (l15 t02 sc04): a point picked with Select, then Reset; taps on the graph plot a point again. */
    @Test
    public void resetWithAPointPickedLetsTheGraphBePlottedAgain() throws Exception {
        CustomView view = openLinearGraph();
        View canvas = view.findViewById(R.id.canvasLayout);
        int block = view.BLOCK_SIZE;
        tap(canvas, 6 * block, 2 * block);
        UserInput.tap(view.findViewById(R.id.imageViewSel));
        tap(canvas, 6 * block, 2 * block);
        UserInput.tap(view.findViewById(R.id.textViewReset));
        tap(canvas, 6 * block, 2 * block);
        tap(canvas, 6 * block, 2 * block);
        assertEquals(2, view.pointsArr.size());
    }

    private static CustomView openLinearGraph() throws Exception {
        CustomView view = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(15, 2, 4)), "sc04.CustomView");
        assertNotNull(view);
        ScreenInteractionTest.idle(3000);
        return view;
    }

    private static void tap(View v, int x, int y) throws InterruptedException {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
    }

    /** A touch at (x, y) of the view, dispatched from the root of its window as a finger's is. */
    private static void touch(View v, int action, int x, int y) throws InterruptedException {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + x, at[1] + y, 0);
        v.getRootView().dispatchTouchEvent(event);
        event.recycle();
        ScreenInteractionTest.idle(100);
    }
}
