package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.bradenor.dalbetro.activity.ScreenInteractionTest.field;

import android.content.ClipData;
import android.content.ClipDescription;
import android.graphics.drawable.ColorDrawable;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.mock.audio.MockSound;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.g07.s02.l04.t01.sc02.CustomView_t1_01;
import com.bradenor.dalbetro.interaction.g07.s02.l05.t02.sc10.IndicatorsAcidsBases;
import com.bradenor.dalbetro.interaction.g07.s02.l05.t03.sc02.ColourfulMagic;
import com.bradenor.dalbetro.interaction.g07.s02.l12.t02.sc08.Letter;
import com.bradenor.dalbetro.interaction.g07.s02.l12.t02.sc08.Main;
import com.bradenor.dalbetro.interaction.g07.s02.l13.t01.sc04.MotionConstants;
import com.bradenor.dalbetro.interaction.g07.s02.l13.t01.sc04.UnderstandingMotion;
import com.bradenor.dalbetro.interaction.g07.s02.l13.t01.sc06.UnderstandingMotionExpla;
import com.bradenor.dalbetro.interaction.g07.s02.l16.t03.sc08.CustomView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import backend.BackendServer;
import dalbetro.lessons.LessonRepository;
import game.core.Globals;
import game.core.MotionGame;

/**
 * The kinds of grade 7 screen that ScreenInteractionTest's quiz leaves out, opened from their lesson as it
 * opens them (lesson rows from the backend's catalogue, archive downloaded, topic opened in ScreenBrowseActivity),
 * their own interaction driven and the result checked: a libGDX scene (acid and base indicators) and a drag-and-drop
 * (hot and cold things).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenKindsG07Test {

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

    /** Grade 7 s02 lesson ids in the backend's catalogue: 400 + lesson number. */
    private static ScreenBrowseActivity open(int lesson, int topic, int sc) throws Exception {
        LessonDownloadTest.openLessonListAsLoggedInUser();
        ScreenInteractionTest.storeLessonRows(7, 2, 400 + lesson, "l");
        return ScreenInteractionTest.openTopic(400 + lesson, 2, lesson, topic, sc - 1);
    }

    /**
     * libGDX: indicators of acids and bases (l05 t02 sc10) - the indicators wait for a liquid; once citric acid is
     * poured, blue litmus poured into it tells of a colour change, turmeric of none.
     */
    @Test
    public void gdxIndicatorInCitricAcidTellsOfItsColour() throws Exception {
        View gdx = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(5, 2, 10)), "GdxView");
        assertNotNull(gdx);
        IndicatorsAcidsBases scene = (IndicatorsAcidsBases) Gdx.app.getApplicationListener();
        for (int i = 0; i < 30 && Gdx.input.getInputProcessor() != scene.stage; i++) {
            ScreenInteractionTest.idle(500);
        }
        assertSame(scene.stage, Gdx.input.getInputProcessor());
        TextButton blueLitmus = field(scene, "blueLitmusBtn"), turmeric = field(scene, "turmaricBtn");
        assertEquals(Touchable.disabled, blueLitmus.getTouchable());
        TextButton citricAcid = null;
        for (Actor a : scene.stage.getActors()) {
            if (a instanceof TextButton && "Citric acid".equals(((TextButton) a).getText().toString())) {
                citricAcid = (TextButton) a;
            }
        }
        assertNotNull(citricAcid);
        tapActor(gdx, scene, citricAcid);
        ScreenInteractionTest.idle(1000);
        assertEquals(Touchable.enabled, blueLitmus.getTouchable());
        tapActor(gdx, scene, blueLitmus);
        ScreenInteractionTest.idle(1000);
        assertEquals("Colour changed", field(scene, "aboutColStr"));
        assertEquals(2, (int) ScreenInteractionTest.<Integer>field(scene, "currentIndex"));
        tapActor(gdx, scene, turmeric);
        ScreenInteractionTest.idle(1000);
        assertEquals("No change in colour", field(scene, "aboutColStr"));
    }

    /**
     * Drag-and-drop: hot and cold (l04 t01 sc02) - once the narration ends, lava dropped on the hot side stays there
     * (its label flashes green); water drops dropped on the hot side flash red and fly back to the row's end.
     */
    @Test
    public void dropOnTheHotSideKeepsHotThingsAndSendsColdOnesBack() throws Exception {
        CustomView_t1_01 view = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(4, 1, 2)), "CustomView_t1_01");
        assertNotNull(view);
        View lava = view.findViewById(R.id.candleDrag), drops = view.findViewById(R.id.flowerDrag);
        for (int i = 0; i < 20 && !lava.isEnabled(); i++) {
            ScreenInteractionTest.idle(500);
        }
        assertTrue(lava.isEnabled());
        ViewGroup hot = view.findViewById(R.id.hotDropRegion);

        drag(lava, view.hotDropRegionOuter);
        assertSame(lava, hot.getChildAt(0));
        TextView label = (TextView) ((ViewGroup) lava).getChildAt(1);
        assertEquals(0xff295e01, ((ColorDrawable) label.getBackground()).getColor());
        ScreenInteractionTest.idle(2500);
        assertSame(hot, lava.getParent());
        assertEquals(0xff000000, ((ColorDrawable) label.getBackground()).getColor());

        drag(drops, view.hotDropRegionOuter);
        assertSame(drops, hot.getChildAt(0));
        assertEquals(0xffc62526, ((ColorDrawable) ((TextView) ((ViewGroup) drops).getChildAt(1)).getBackground()).getColor());
        ScreenInteractionTest.idle(2500);
        assertSame(view.dragLayoutParent, drops.getParent());
        assertSame(drops, view.dragLayoutParent.getChildAt(view.dragLayoutParent.getChildCount() - 1));
        assertEquals(1, hot.getChildCount());
    }

    /**
     * Drag-and-drop: hot and cold (l04 t01 sc02) - water drops dropped on the hot side and, before they fly back, on
     * the cold side stay on the cold side.
     */
    @Test
    public void thingDroppedAgainBeforeItFliesBackStaysWhereItLands() throws Exception {
        CustomView_t1_01 view = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(4, 1, 2)), "CustomView_t1_01");
        assertNotNull(view);
        View drops = view.findViewById(R.id.flowerDrag);
        for (int i = 0; i < 20 && !drops.isEnabled(); i++) {
            ScreenInteractionTest.idle(500);
        }
        ViewGroup cold = view.findViewById(R.id.coldDropRegion);

        drag(drops, view.hotDropRegionOuter);
        drag(drops, view.coldDropRegionOuter);
        ScreenInteractionTest.idle(2500);
        assertSame(cold, drops.getParent());
        assertSame(drops, cold.getChildAt(0));
    }

    /**
     * View: the rain gauge's steps (l07 t01 sc08) - after the narration the arrow turns to the steps, and a tap on step
     * one's tab shows step one and opens step two's tab.
     */
    @Test
    public void stepTabTapShowsItsStepAndOpensTheNext() throws Exception {
        View view = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(7, 1, 8)), "CustomViewT1_05");
        assertNotNull(view);
        View one = view.findViewById(R.id.relstepone);
        for (int i = 0; i < 20 && !one.hasOnClickListeners(); i++) {
            ScreenInteractionTest.idle(500);
        }
        UserInput.tap(view.findViewById(R.id.ivarrow1t1_05));
        ScreenInteractionTest.idle(1000);
        UserInput.tap(one);
        assertEquals(View.VISIBLE, view.findViewById(R.id.relstep1).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.relstep2).getVisibility());
        assertTrue(view.findViewById(R.id.relsteptwo).hasOnClickListeners());
    }

    /**
     * View: the fibre-to-fabric steps (l02 t03 sc03) - after the narration a tap on step one's tab swaps the first
     * frame for the video frame and opens step two's tab.
     */
    @Test
    public void fabricStepTabTapShowsItsClipAndOpensTheNext() throws Exception {
        View view = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(2, 3, 3)), "CustomViewT3_03");
        assertNotNull(view);
        View one = view.findViewById(R.id.relsteponeT3_03);
        for (int i = 0; i < 20 && !one.hasOnClickListeners(); i++) {
            ScreenInteractionTest.idle(500);
        }
        UserInput.tap(one);
        ScreenInteractionTest.idle(100);
        assertEquals(View.GONE, view.findViewById(R.id.relframe1T3_3).getVisibility());
        assertTrue(view.findViewById(R.id.relsteptwoT3_03).hasOnClickListeners());
    }

    /**
     * View: the mode of the marks (s01 l03 t01 sc33) - with the table and frequency steps shown, a wrong mode checked,
     * the mean tab opened and the mode tab again, the tap on the hint brings the keypad back, shown and enabled.
     */
    @Test
    public void modeTabOpenedAgainAfterAWrongModeKeepsTheKeypad() throws Exception {
        LessonDownloadTest.openLessonListAsLoggedInUser();
        ScreenInteractionTest.storeLessonRows(7, 1, 803, "l");
        View view = ScreenInteractionTest.find(ScreenInteractionTest.screen(ScreenInteractionTest.openTopic(803, 1, 3, 1, 32)), "sc33.CustomView");
        assertNotNull(view);
        View modeTab = view.findViewById(R.id.modeTab), showAnswer = view.findViewById(R.id.showAnsMode);
        for (int i = 0; i < 40 && !modeTab.hasOnClickListeners(); i++) {
            ScreenInteractionTest.idle(500);
        }
        UserInput.tap(showAnswer);
        ScreenInteractionTest.idle(3000);
        UserInput.tap(showAnswer);
        ScreenInteractionTest.idle(2500);
        UserInput.tap(view.findViewById(R.id.textView7));
        UserInput.tap(view.findViewById(R.id.checkMode));
        ScreenInteractionTest.idle(1500);
        UserInput.tap(view.findViewById(R.id.meanTab));
        UserInput.tap(modeTab);
        UserInput.tap(view.findViewById(R.id.modefeedback));
        assertTrue(view.findViewById(R.id.keypadCard).isShown());
        assertTrue(view.findViewById(R.id.textView3).isEnabled());
    }

    /**
     * View: the median of the marks (s01 l03 t01 sc36) - with the first two median steps shown, the middle value typed
     * right and its position left unpicked, Check opens the position's hint, and a tap on the hint reopens the step.
     */
    @Test
    public void medianPositionHintTapReopensTheStep() throws Exception {
        LessonDownloadTest.openLessonListAsLoggedInUser();
        ScreenInteractionTest.storeLessonRows(7, 1, 803, "l");
        View view = ScreenInteractionTest.find(ScreenInteractionTest.screen(ScreenInteractionTest.openTopic(803, 1, 3, 1, 35)), "sc36.CustomView");
        assertNotNull(view);
        View medianTab = view.findViewById(R.id.medianTab);
        for (int i = 0; i < 40 && !medianTab.hasOnClickListeners(); i++) {
            ScreenInteractionTest.idle(500);
        }
        UserInput.tap(medianTab);
        View showAnswer = view.findViewById(R.id.showAnsMedian), check = view.findViewById(R.id.checkMedian);
        UserInput.tap(showAnswer);
        ScreenInteractionTest.idle(2500);
        UserInput.tap(showAnswer);
        ScreenInteractionTest.idle(2500);
        for (int key : new int[] {R.id.textView2, R.id.textView0, R.id.textView0}) {
            UserInput.tap(view.findViewById(key));
        }
        UserInput.tap(check);
        ScreenInteractionTest.idle(1500);
        View hint = view.findViewById(R.id.medianSpinnerFeedback);
        assertEquals("200", ScreenInteractionTest.<TextView[]>field(view, "editTextMedian")[14].getText().toString());
        UserInput.tap(hint);
        assertEquals(View.INVISIBLE, hint.getVisibility());
        assertTrue(check.isEnabled());
    }

    /**
     * libGDX: red cabbage indicator (l05 t03 sc02) - Reset tapped while an acid pour runs, then five acid pours, leave
     * the beaker at the last of its colours.
     */
    @Test
    public void gdxResetDuringAPourLeavesFivePoursToTheLastColour() throws Exception {
        View gdx = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(5, 3, 2)), "GdxView");
        assertNotNull(gdx);
        ColourfulMagic scene = (ColourfulMagic) Gdx.app.getApplicationListener();
        for (int i = 0; i < 30 && Gdx.input.getInputProcessor() != scene.stage; i++) {
            ScreenInteractionTest.idle(500);
        }
        assertSame(scene.stage, Gdx.input.getInputProcessor());
        TextButton acid = field(scene, "acidBtn"), reset = null;
        for (Actor a : scene.stage.getActors()) {
            if (a instanceof TextButton && "Reset".equals(((TextButton) a).getText().toString())) {
                reset = (TextButton) a;
            }
        }
        assertNotNull(reset);
        tapActor(gdx, scene.stage, acid);
        tapActor(gdx, scene.stage, reset);
        for (int i = 0; i < 5; i++) {
            tapActor(gdx, scene.stage, acid);
            ScreenInteractionTest.idle(1000);
        }
        assertEquals(0, (int) ScreenInteractionTest.<Integer>field(scene, "currentIndex"));
    }

    /**
     * Drag-and-drop: the heart's parts (l11 t01 sc35) - a label dropped on a wrong slot and dragged on to another
     * wrong slot before it flies back is sent back from that slot too, and the screen goes on.
     */
    @Test
    public void labelDraggedOnFromAWrongSlotIsSentBackAgain() throws Exception {
        View view = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(11, 1, 35)), "sc35.CustomView");
        assertNotNull(view);
        View label = view.findViewById(R.id.tv_drag1);
        for (int i = 0; i < 20 && !label.isEnabled(); i++) {
            ScreenInteractionTest.idle(500);
        }
        ViewGroup second = view.findViewById(R.id.ll_drop2);
        touchDrop(label, view.findViewById(R.id.ll_drop1));
        touchDrop(label, second);
        assertSame(second, label.getParent());
        ScreenInteractionTest.idle(2500);
        assertNotNull(label.getParent());
        assertNotSame(second, label.getParent());
    }

    /**
     * libGDX: slow or fast (l13 t01 sc04) - on a device whose numbers take a decimal comma, STOP after START ends the
     * run and works out how far the car went.
     */
    @Test
    @Config(qualifiers = "de")
    public void stopEndsTheRunOnADecimalCommaDevice() throws Exception {
        View gdx = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(13, 1, 4)), "GdxView");
        assertNotNull(gdx);
        UnderstandingMotion scene = (UnderstandingMotion) Gdx.app.getApplicationListener();
        for (int i = 0; i < 30 && Gdx.input.getInputProcessor() != scene.stage; i++) {
            ScreenInteractionTest.idle(500);
        }
        TextButton start = field(scene, "startTxtBtn");
        tapActor(gdx, scene.stage, start);
        ScreenInteractionTest.idle(1000);
        tapActor(gdx, scene.stage, start);
        assertEquals("RESET", start.getText().toString());
        assertEquals(MotionConstants.timeDuration * 16.67f, MotionConstants.carX, 0.01f);
    }

    /**
     * libGDX: uniform and non-uniform motion (l13 t01 sc08) - after a round with a speed change ends, a speed change
     * early in the round Retry starts is logged with no negative time.
     */
    @Test
    public void speedChangeAfterRetryIsLoggedWithNoNegativeTime() throws Exception {
        View gdx = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(13, 1, 8)), "GdxView");
        assertNotNull(gdx);
        MotionGame scene = (MotionGame) Gdx.app.getApplicationListener();
        ScreenInteractionTest.awaitInput(scene.stage);
        TextButton decrease = null, increase = null;
        for (Actor a : scene.stage.getActors()) {
            if (a instanceof TextButton) {
                String text = ((TextButton) a).getText().toString();
                decrease = "Decrease".equals(text) ? (TextButton) a : decrease;
                increase = "Increase".equals(text) ? (TextButton) a : increase;
            }
        }
        tapActor(gdx, scene.stage, scene.playButton);
        awaitRoundClock(3);
        for (int i = 0; i < 3; i++) {
            tapActor(gdx, scene.stage, decrease);
            ScreenInteractionTest.idle(300);
        }
        for (int i = 0; i < 100 && (scene.retry.getStage() == null || scene.retry.hasActions()); i++) {
            ScreenInteractionTest.idle(100);
        }
        tapActor(gdx, scene.stage, scene.retry);
        awaitRoundClock(1);
        int logged = Globals.items.size();
        tapActor(gdx, scene.stage, increase);
        assertEquals(logged + 1, Globals.items.size());
        assertTrue(Globals.items.get(logged).y > 0);
    }

    /**
     * libGDX: uniform and non-uniform motion (l13 t01 sc08) - once the narration ends, Next leaves the game for the
     * topic's next screen, with the topic still open.
     */
    @Test
    public void nextFromTheMotionGameShowsTheNextScreen() throws Exception {
        ScreenBrowseActivity activity = open(13, 1, 8);
        View game = ScreenInteractionTest.screen(activity);
        assertNotNull(ScreenInteractionTest.find(game, "GdxView"));
        MotionGame scene = (MotionGame) Gdx.app.getApplicationListener();
        ScreenInteractionTest.awaitInput(scene.stage);
        UserInput.tap(activity.findViewById(R.id.next));
        ScreenInteractionTest.idle(3000);
        assertFalse(activity.isFinishing());
        assertEquals(8, ScreenBrowseActivity.currentScreen);
        assertNotSame(game, ScreenInteractionTest.screen(activity));
    }

    /**
     * libGDX: slowest to fastest (l13 t01 sc06) - once the narration ends, a tap on the header bar picks up no picture,
     * and a picture dragged onto the bar goes back to its slot.
     */
    @Test
    public void headerBarPicksUpNoPictureAndSendsADroppedOneBack() throws Exception {
        View gdx = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(13, 1, 6)), "GdxView");
        assertNotNull(gdx);
        UnderstandingMotionExpla scene = (UnderstandingMotionExpla) Gdx.app.getApplicationListener();
        ScreenInteractionTest.awaitInput(scene.stage);
        Actor bar = scene.stage.getActors().peek(), picture = scene.stage.getActors().first();
        tapActor(gdx, scene.stage, bar);
        assertNull(field(scene, "dragActor"));
        float x = picture.getX();
        Vector2 to = bar.localToStageCoordinates(new Vector2(bar.getWidth() / 2, bar.getHeight() / 2));
        ScreenKindsG10Test.dragActor(gdx, scene.stage, picture, to.x, to.y);
        ScreenInteractionTest.idle(200);
        assertEquals(x, picture.getX(), 0.01f);
        assertEquals(Touchable.enabled, picture.getTouchable());
    }

    /** Waits until the motion game's round clock, which counts seconds of wall time, reaches the given second. */
    private static void awaitRoundClock(float second) throws InterruptedException {
        for (int i = 0; i < 50 && Globals.offset < second; i++) {
            Thread.sleep(200);
            ScreenInteractionTest.idle(100);
        }
    }

    /**
     * View: the circuit quiz (l14 t02 sc08) - with question one answered right, an option picked on question two and
     * left unsubmitted by Previous, Submit on question one keeps question one's answer.
     */
    @Test
    public void submitAfterPreviousKeepsTheEarlierAnswer() throws Exception {
        View view = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(14, 2, 8)), "sc08.CustomView");
        assertNotNull(view);
        View optionA = view.findViewById(R.id.tv_option_a), optionB = view.findViewById(R.id.tv_option_b);
        View submit = view.findViewById(R.id.tv_submit);
        for (int i = 0; i < 20 && !optionB.hasOnClickListeners(); i++) {
            ScreenInteractionTest.idle(500);
        }
        UserInput.tap(optionB);
        UserInput.tap(submit);
        UserInput.tap(view.findViewById(R.id.tv_next));
        UserInput.tap(optionA);
        UserInput.tap(view.findViewById(R.id.tv_previous));
        UserInput.tap(submit);
        HashMap<Integer, String> answers = ScreenInteractionTest.field(view, "quesAnsHashMap");
        assertEquals("B", answers.get(1));
        assertEquals("", answers.get(2));
    }

    /**
     * Drag-and-drop: the water cycle (l16 t02 sc02) - a part dropped on a wrong slot and dropped on another slot before
     * the first one's red feedback ends is sent back once, by the later drop, to the slot it came from.
     */
    @Test
    public void partMovedOnDuringItsFeedbackGoesBackOnce() throws Exception {
        View view = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(16, 2, 2)), "sc02.CustomView");
        assertNotNull(view);
        View part = view.findViewById(R.id.Evaporation_tv);
        for (int i = 0; i < 20 && !part.isEnabled(); i++) {
            ScreenInteractionTest.idle(500);
        }
        ViewGroup slot1 = view.findViewById(R.id.drop1_tv), slot2 = view.findViewById(R.id.drop2_tv);
        dropOn(part, slot2);
        ScreenInteractionTest.idle(300);
        dropOn(part, slot1);
        assertSame(slot1, part.getParent());
        ScreenInteractionTest.idle(2000);
        assertSame(slot2, part.getParent());
        assertEquals(1, slot1.getChildCount());
    }

    /**
     * Drag-and-drop: two lists of cards (l08 t02 sc06) - once the season picture is matched and the overlay tapped, a
     * card dropped on its list leaves the bottom bar and joins the list; the other nine wait in the bar.
     */
    @Test
    public void cardDroppedOnItsListLeavesTheBar() throws Exception {
        View view = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(8, 2, 6)), "CustomView_t2_04a");
        assertNotNull(view);
        View summer = view.findViewById(R.id.summerImage);
        for (int i = 0; i < 20 && !summer.isEnabled(); i++) {
            ScreenInteractionTest.idle(500);
        }
        drag(view.findViewById(R.id.summerImageDrag), summer);
        ScreenInteractionTest.idle(8000);
        UserInput.tap(view.findViewById(R.id.blackOverlay));
        View card = view.findViewById(R.id.hotterLand);
        drag(card, view.findViewById(R.id.leftScrollLay));
        ScreenInteractionTest.idle(1500);
        assertNull(card.getParent());
        assertEquals(9, ((ViewGroup) view.findViewById(R.id.hor_layout_parent_bottom)).getChildCount());
        assertEquals(1, ((ViewGroup) view.findViewById(R.id.hor_outer_layout_id_left)).getChildCount());
    }

    /**
     * libGDX: the reproduction word search (l12 t02 sc08) - a drag over letters that spell no word plays the negative
     * sound, not the positive one.
     */
    @Test
    public void dragSpellingNoWordPlaysTheNegativeSound() throws Exception {
        View gdx = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(12, 2, 8)), "GdxView");
        assertNotNull(gdx);
        Main scene = (Main) Gdx.app.getApplicationListener();
        Stage stage = field(scene, "stage");
        ScreenInteractionTest.awaitInput(stage);
        HeardSound positive = hear(scene.getAssets(), "positiveResult"), negative = hear(scene.getAssets(), "negativeResult");
        List<Actor> letters = new ArrayList<>();
        for (Actor a : stage.getActors()) {
            if (a instanceof Letter) {
                letters.add(a);
            }
        }
        Actor first = letters.get(0), second = letters.get(1); // "T" and "A" of the bottom row
        Vector2 to = second.localToStageCoordinates(new Vector2(second.getWidth() / 2, second.getHeight() / 2));
        ScreenKindsG10Test.dragActor(gdx, stage, first, to.x, to.y);
        assertEquals(0, positive.plays);
        assertEquals(1, negative.plays);
    }

    /** A sound that counts its plays, put in place of the named one. */
    private static HeardSound hear(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        HeardSound sound = new HeardSound();
        f.set(owner, sound);
        return sound;
    }

    private static class HeardSound extends MockSound {
        int plays;

        @Override
        public long play() {
            return ++plays;
        }

        @Override
        public long play(float volume) {
            return ++plays;
        }
    }

    /**
     * View: the water survey (l16 t03 sc08) - a household of two that answers every page, owns a car and counts one
     * wash of each of the three kinds on the car-wash page sees a summary that counts all three washes.
     */
    @Test
    public void waterSurveySummaryCountsEveryCarWash() throws Exception {
        CustomView view = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(16, 3, 8)), "sc08.CustomView");
        assertNotNull(view);
        View plus = onPage(view, R.id.plus_button_screen1);
        for (int i = 0; i < 20 && !plus.isEnabled(); i++) {
            ScreenInteractionTest.idle(500);
        }
        UserInput.tap(plus);
        UserInput.tap(plus);
        int[] answers = {R.id.screen2_radio_button1, R.id.screen3_radio_button1, R.id.plus_button1_screen4,
                R.id.screen2_radio_button1, R.id.screen3_radio_button1, R.id.screen2_radio_button1,
                R.id.screen3_radio_button1, R.id.screen2_radio_button1, R.id.screen10_radio_button1,
                R.id.screen3_radio_button2, R.id.screen3_radio_button2, R.id.screen3_radio_button1};
        for (int answer : answers) {
            UserInput.tap(view.findViewById(R.id.next_button));
            ScreenInteractionTest.idle(1000);
            UserInput.tap(onPage(view, answer));
            ScreenInteractionTest.idle(1000);
            if (answer == R.id.screen10_radio_button1) {
                UserInput.tap(onPage(view, R.id.screen10_bath_layout1).findViewById(R.id.screen10_plus_button1));
            }
        }
        UserInput.tap(view.findViewById(R.id.next_button));
        ScreenInteractionTest.idle(1000);
        UserInput.tap(onPage(view, R.id.screen10_bath_layout3).findViewById(R.id.screen10_plus_button1));
        UserInput.tap(view.findViewById(R.id.next_button));
        ScreenInteractionTest.idle(1000);
        // 25 + 36 + 7.5 + 3.2 + 30 litres for the showers, bath, taps, flushes and kitchen, 8 for one old dishwasher
        // load, 35 + 45 + 8 for the three car washes
        assertEquals("198", ((TextView) onPage(view, R.id.text_view_total_water)).getText().toString());
    }

    /** The view of that id on the survey's current page. */
    private static View onPage(CustomView survey, int id) {
        return survey.customViewPagerAdapter.getRegisteredFragment(survey.viewPager.getCurrentItem()).getView().findViewById(id);
    }

    /** A long press starts the item's drag (the region hears of it, as every view does); the drop lands on the region. */
    static void drag(View item, View region) throws InterruptedException {
        item.performLongClick();
        ScreenInteractionTest.idle(100);
        region.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DRAG_STARTED, 0, 0, 0, 0, 0, item, null, null, null, null, false));
        region.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DROP, 10, 10, 0, 0, 0, item, null,
                ClipData.newPlainText("", ""), null, null, true));
        ScreenInteractionTest.idle(100);
    }

    /** A drag of plain text, as the screen starts it, that the slot hears of and that is dropped on it. */
    private static void dropOn(View item, View slot) throws InterruptedException {
        ClipDescription text = new ClipDescription("", new String[] {ClipDescription.MIMETYPE_TEXT_PLAIN});
        slot.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DRAG_STARTED, 0, 0, 0, 0, 0, item, text, null, null, null, false));
        slot.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DROP, 10, 10, 0, 0, 0, item, text,
                ClipData.newPlainText("", ""), null, null, true));
        ScreenInteractionTest.idle(100);
    }

    /** A tap on the middle of the actor, in the screen coordinates the libGDX view takes. */
    private static void tapActor(View gdx, IndicatorsAcidsBases scene, Actor actor) throws InterruptedException {
        tapActor(gdx, scene.stage, actor);
    }

    private static void tapActor(View gdx, Stage stage, Actor actor) throws InterruptedException {
        Vector2 at = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        gdx.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        ScreenInteractionTest.idle(100);
        gdx.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
        ScreenInteractionTest.idle(300);
    }

    /** A drag of the view (a touch starts it) ending in a drop on the target. */
    private static void touchDrop(View dragged, View target) throws InterruptedException {
        dragged.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ScreenInteractionTest.idle(100);
        ClipData clip = ClipData.newPlainText("", "");
        target.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DRAG_STARTED, 0, 0, 0, 0, 0, dragged, clip.getDescription(), null, null, null, false));
        target.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DROP, 10, 10, 0, 0, 0, dragged, null, clip, null, null, true));
        ScreenInteractionTest.idle(100);
    }

    /**
     * View: the bar graph of books sold (s01 l03 t02 sc08) - a scale of 20, at which the table's thousands fall between
     * the grid's whole blocks, is refused as a wrong scale: the feedback shows and Check stays off.
     */
    @Test
    public void booksGraphRefusesAScaleItsBarsCannotShow() throws Exception {
        LessonDownloadTest.openLessonListAsLoggedInUser();
        ScreenInteractionTest.storeLessonRows(7, 1, 803, "l");
        View view = ScreenInteractionTest.find(ScreenInteractionTest.screen(ScreenInteractionTest.openTopic(803, 1, 3, 2, 7)), "sc08.CustomView");
        assertNotNull(view);
        UserInput.tap(view.findViewById(R.id.editTextUnit));
        UserInput.tap(view.findViewById(R.id.textViewKey2));
        UserInput.tap(view.findViewById(R.id.textViewKey0));
        UserInput.tap(view.findViewById(R.id.imageViewEnter));
        ScreenInteractionTest.idle(1000);
        assertEquals(view.getContext().getString(R.string.l05_t1sc03_inst), ((TextView) view.findViewById(R.id.textViewInst)).getText().toString());
        assertFalse(view.findViewById(R.id.imageViewCheck).isEnabled());
    }

    /**
     * libGDX: slowest to fastest (l13 t01 sc06) - on a device whose numbers take a decimal comma, the screen opens
     * and takes input once the narration ends.
     */
    @Test
    @Config(qualifiers = "de")
    public void slowestToFastestOpensOnADecimalCommaDevice() throws Exception {
        View gdx = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(13, 1, 6)), "GdxView");
        assertNotNull(gdx);
        UnderstandingMotionExpla scene = (UnderstandingMotionExpla) Gdx.app.getApplicationListener();
        ScreenInteractionTest.awaitInput(scene.stage);
    }
}
