package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
 * Grade 8 s01 screens whose layouts the project wrote, opened from their lesson as ScreenInteractionTest opens them
 * (lesson rows from the backend's catalogue, archive downloaded, topic opened in ScreenBrowseActivity), and used as a
 * user starts on them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenLayoutsG08S01Test {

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

    /** The view of the given type on screen sc (1-based) of grade 8 s01 lesson l's topic, opened from its lesson. */
    private static View open(int lesson, int topic, int sc, String type) throws Exception {
        return ScreenInteractionTest.find(ScreenInteractionTest.screen(ScreenKindsG08S01Test.open(lesson, topic, sc)), type);
    }

    /**
     * Terms and factors (l09 t01 sc02) - Show Answer on the first step writes the expression's four terms and opens
     * the factor step's row.
     */
    @Test
    public void showAnswerOnTheFirstStepWritesTheTerms() throws Exception {
        View view = open(9, 1, 2, "sc02.CustomView");
        assertNotNull(view);
        UserInput.tap(view.findViewById(R.id.textViewShowAns));
        ScreenInteractionTest.idle(2000);
        StringBuilder terms = new StringBuilder();
        for (int id : new int[] {R.id.editTextTerm1, R.id.editTextTerm2, R.id.editTextTerm3, R.id.editTextTerm4}) {
            terms.append(((TextView) view.findViewById(id)).getText()).append(' ');
        }
        assertEquals("5xy 55x 6y -20 ", terms.toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.layoutRow2).getVisibility());
    }

    /**
     * Coin toss (l05 t02 sc03) - once the first narration ends the toss panels come in, and a toss counts one.
     */
    @Test
    public void tossAfterTheNarrationCountsOne() throws Exception {
        View view = open(5, 2, 3, "sc03.CustomView");
        assertNotNull(view);
        ScreenInteractionTest.idle(5000);
        UserInput.tap(view.findViewById(R.id.imageViewToss));
        ScreenInteractionTest.idle(3000);
        assertEquals("1", ((TextView) view.findViewById(R.id.textViewCtrToss)).getText().toString());
    }

    /**
     * Coin toss (l05 t02 sc03) - an auto run of two tosses ends with the coin at rest, and a tap on Toss after it
     * starts no spin that no toss would stop.
     */
    @Test
    public void tossAfterAnAutoRunStartsNoEndlessSpin() throws Exception {
        View view = open(5, 2, 3, "sc03.CustomView");
        assertNotNull(view);
        ScreenInteractionTest.idle(5000);
        UserInput.tap(view.findViewById(R.id.textViewModeAuto));
        UserInput.tap(view.findViewById(R.id.ImageViewInc));
        UserInput.tap(view.findViewById(R.id.ImageViewInc));
        UserInput.tap(view.findViewById(R.id.imageViewToss));
        ScreenInteractionTest.idle(3000);
        assertEquals("2", ((TextView) view.findViewById(R.id.textViewCtrToss)).getText().toString());
        UserInput.tap(view.findViewById(R.id.imageViewToss));
        ScreenInteractionTest.idle(300);
        Drawable coin = ((ImageView) view.findViewById(R.id.imageViewCoin)).getDrawable();
        assertFalse(coin instanceof AnimationDrawable && ((AnimationDrawable) coin).isRunning());
    }

    /**
     * Pie chart degrees (l05 t01 sc23) - the keypad stays off until a degree field is tapped (a key pressed before that
     * threw a NullPointerException), then types into that field.
     */
    @Test
    public void keypadComesWithTheTappedDegreeField() throws Exception {
        View view = open(5, 1, 23, "sc23.CustomView");
        assertNotNull(view);
        ScreenInteractionTest.idle(3000);
        assertFalse(view.findViewById(R.id.textViewKey9).isShown());
        UserInput.tap(view.findViewById(R.id.editTextDegree1));
        ScreenInteractionTest.idle(500);
        UserInput.tap(view.findViewById(R.id.textViewKey9));
        UserInput.tap(view.findViewById(R.id.textViewKey0));
        assertEquals("90", ((TextView) view.findViewById(R.id.editTextDegree1)).getText().toString());
    }

    /**
     * Pie chart degrees (l05 t01 sc23) - 45 entered, then the first field tapped again and emptied with backspace, and
     * Show Answer while it keeps the focus: the sum shows 45° as before (it showed 90°, the first answer's, with every
     * field empty).
     */
    @Test
    public void showAnswerWithAFieldFocusedLeavesTheSumAsItWas() throws Exception {
        View view = open(5, 1, 23, "sc23.CustomView");
        assertNotNull(view);
        ScreenInteractionTest.idle(3000);
        TextView first = view.findViewById(R.id.editTextDegree1);
        UserInput.tap(first);
        ScreenInteractionTest.idle(500);
        for (int id : new int[] {R.id.textViewKey4, R.id.textViewKey5, R.id.imageViewEnter}) {
            UserInput.tap(view.findViewById(id));
        }
        UserInput.tap(first);
        UserInput.tap(view.findViewById(R.id.imageViewBckSp));
        UserInput.tap(view.findViewById(R.id.imageViewBckSp));
        assertEquals("", first.getText().toString());
        TextView sum = view.findViewById(R.id.textViewTable83);
        assertEquals("45\u00B0", sum.getText().toString());
        UserInput.tap(view.findViewById(R.id.textViewShowAns));
        ScreenInteractionTest.idle(1000);
        assertEquals("", first.getText().toString());
        assertEquals("45\u00B0", sum.getText().toString());
    }

    /**
     * Area of a shape (l11 t01 sc02) - after the narration, the area 35 tapped on the keypad (only each column's first
     * key showed) is checked right.
     */
    @Test
    public void areaTappedOnTheKeypadIsCheckedRight() throws Exception {
        View view = open(11, 1, 2, "sc02.CustomView");
        assertNotNull(view);
        ScreenInteractionTest.idle(3000);
        for (int id : new int[] {R.id.areaedittext, 1003, 1005, R.id.checkbtn}) {
            UserInput.tap(view.findViewById(id));
        }
        assertEquals("Well Done! You have correctly calculated the area of this shape.",
                ((TextView) view.findViewById(R.id.welldonemsgtxtview)).getText().toString());
    }

    /**
     * Algebraic identities (l14 t01 sc20) - the x, a, b identity checked with its values left empty gets a tick; picked
     * again (the tick fades out), then Show Answer: its tick shows again.
     */
    @Test
    public void showAnswerAfterTheIdentityIsPickedAgainShowsItsTick() throws Exception {
        View view = open(14, 1, 20, "sc20.CustomView");
        assertNotNull(view);
        ScreenInteractionTest.idle(3000);
        View tick = view.findViewById(R.id.xabwrngimgView);
        UserInput.tap(view.findViewById(R.id.xablayout));
        UserInput.tap(view.findViewById(R.id.checkBtn));
        ScreenInteractionTest.idle(1000);
        assertEquals(View.VISIBLE, tick.getVisibility());
        UserInput.tap(view.findViewById(R.id.xablayout));
        ScreenInteractionTest.idle(1000);
        UserInput.tap(view.findViewById(R.id.showAnsBtn));
        ScreenInteractionTest.idle(3000);
        assertEquals(View.VISIBLE, tick.getVisibility());
    }
}
