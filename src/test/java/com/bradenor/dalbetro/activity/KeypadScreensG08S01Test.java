package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.cbse.g09.s02.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import backend.BackendServer;
import dalbetro.lessons.LessonRepository;

/**
 * Grade 8 s01 keypad screens opened from their lesson as ScreenInteractionTest opens them (lesson rows from the
 * backend's catalogue, archive downloaded, topic opened in ScreenBrowseActivity): the keypad the narration's end builds
 * takes the user's taps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeypadScreensG08S01Test {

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
     * Rational numbers on the number line (l01 t01 sc06): after the narration, p = 1 and q = 2 tapped on the keypad,
     * each with Enter, divide the line and bring up its view options.
     */
    @Test
    public void typedFractionDividesTheNumberLine() throws Exception {
        View view = ScreenInteractionTest.find(ScreenInteractionTest.screen(ScreenKindsG08S01Test.open(1, 1, 6)), "sc06.CustomView");
        assertNotNull(view);
        ScreenInteractionTest.idle(1000);
        EditText p = view.findViewById(R.id.pedittext);
        EditText q = view.findViewById(R.id.qedittext);
        UserInput.tap(p);
        for (int key : new int[] {1001, R.id.imageViewEnter, 1002, R.id.imageViewEnter}) {
            UserInput.tap(view.findViewById(key));
        }
        ScreenInteractionTest.idle(1000);
        assertEquals("1", p.getText().toString());
        assertEquals("2", q.getText().toString());
        assertFalse(p.isEnabled() || q.isEnabled());
        assertTrue(view.findViewById(R.id.bottomButlayout).isShown());
    }

    /**
     * The same screen's keys below the first row: "-", 9, backspace and 6 typed into p, then Enter and 8 into q, each
     * key tapped at its centre.
     */
    @Test
    public void lowerKeysAndBackspaceType() throws Exception {
        View view = ScreenInteractionTest.find(ScreenInteractionTest.screen(ScreenKindsG08S01Test.open(1, 1, 6)), "sc06.CustomView");
        ScreenInteractionTest.idle(1000);
        EditText p = view.findViewById(R.id.pedittext);
        UserInput.tap(p);
        for (int key : new int[] {1010, 1009, R.id.imageViewBckSp, 1006, R.id.imageViewEnter, 1008}) {
            UserInput.tap(view.findViewById(key));
        }
        assertEquals("-6", p.getText().toString());
        assertEquals("8", ((EditText) view.findViewById(R.id.qedittext)).getText().toString());
    }

    /**
     * Tangrams (l03 t01 sc02): a shape the user touches is selected, and a drag to the left on the canvas then moves it
     * left (the canvas brings the shape to the front among its own children).
     */
    @Test
    public void selectedShapeMovesWithADragOnTheCanvas() throws Exception {
        View view = ScreenInteractionTest.find(ScreenInteractionTest.screen(ScreenKindsG08S01Test.open(3, 1, 2)), "sc02.CustomView");
        ScreenInteractionTest.idle(1000);
        View shape = view.findViewById(R.id.shape1);
        float x = shape.getX();
        UserInput.tap(view.findViewById(R.id.imageViewShape1));
        Rect canvas = new Rect();
        view.findViewById(R.id.canvasLayout).getGlobalVisibleRect(canvas);
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, canvas.exactCenterX(), canvas.exactCenterY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, canvas.exactCenterX() - 20, canvas.exactCenterY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, canvas.exactCenterX() - 20, canvas.exactCenterY(), 0));
        assertTrue(shape.getX() < x);
    }
}
