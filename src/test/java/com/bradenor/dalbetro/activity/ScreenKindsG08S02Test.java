package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;

import com.bradenor.dalbetro.interaction.common.SummaryView;
import com.bradenor.dalbetro.interaction.g08.s02.l01.t02.sc08.GdxScreen;
import com.bradenor.dalbetro.interaction.g08.s02.l02.t03.sc10.CustomView;
import com.bradenor.dalbetro.interaction.g08.s02.l02.t03.sc10.Topic3Screen10;
import com.bradenor.dalbetro.interaction.g08.s02.l13.t02.sc05.Guitar;
import com.bradenor.dalbetro.interaction.g08.s02.l16.t01.sc03.MainView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;

import static org.robolectric.Shadows.shadowOf;
import static com.bradenor.dalbetro.activity.ScreenInteractionTest.field;

import java.time.Duration;

import backend.BackendServer;
import dalbetro.lessons.LessonRepository;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;
import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import static org.junit.Assert.assertNotSame;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import com.bradenor.dalbetro.interaction.g08.s02.l09.t02.sc11.CustomViewT2Sc11;
import app.util2.MediaHelper;
import com.bradenor.dalbetro.interaction.g08.s02.l13.t01.sc01.CustomViewOne;
import com.bradenor.dalbetro.interaction.g08.s02.l14.t02.sc01.CustomViewsc1;
import static org.junit.Assert.assertSame;
import android.widget.ImageView;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.bradenor.dalbetro.interaction.g08.s02.l16.t02.sc09.GdxScreen1;
import com.bradenor.dalbetro.interaction.g08.s02.l16.t02.sc09.MainClass;
import com.bradenor.dalbetro.interaction.g08.s02.l16.t03.sc07.ManHorseInteration;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.annotation.Config;

/**
 * One screen of each kind in grade 8 s02, opened from its lesson as ScreenInteractionTest opens
 * them (lesson rows from the backend's catalogue, archive downloaded, topic opened in ScreenBrowseActivity), its own
 * interaction driven and its result checked. Lessons 1-9: a view (the summary screen) and a libGDX scene (the two
 * glasses); lessons 10-18: a libGDX scene (the guitar) and a drag-and-drop (the bulb and its ray).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenKindsG08S02Test {

    /** Grade 8 s02 lesson ids in the backend's catalogue: 16 + lesson number. */
    private static final int LESSON_BASE = 16;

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

    /** The topic of grade 8 s02 lesson l opened at screen sc (1-based). */
    private static ScreenBrowseActivity open(int lesson, int topic, int sc) throws Exception {
        LessonDownloadTest.openLessonListAsLoggedInUser();
        ScreenInteractionTest.storeLessonRows(8, 2, LESSON_BASE + lesson, "l");
        return ScreenInteractionTest.openTopic(LESSON_BASE + lesson, 2, lesson, topic, sc - 1);
    }

    /** Lessons 1-9, view: the summary (l02 t01 sc05) shows its text and page only when its line has drawn. */
    @Test
    public void lessons1To9SummaryRevealsItsTextAfterTheLine() throws Exception {
        SummaryView summary = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(2, 1, 5)), "SummaryView");
        assertNotNull(summary);
        assertEquals("Different Types of Microorganisms", summary.txtVwTitle.getText().toString());
        assertEquals("file:///android_asset/summary_templates/s02_l02_t01_summary.html",
                shadowOf(summary.webVw).getLastLoadedUrl());
        ScreenInteractionTest.idle(5000);
        assertEquals(View.VISIBLE, summary.textLayout.getVisibility());
        assertEquals(View.VISIBLE, summary.webVw.getVisibility());
    }

    /** Lessons 1-9, libGDX: the two glasses (l01 t02 sc08) - once taps are on, a tap on the left glass shows its caption. */
    @Test
    public void lessons1To9TapOnTheLeftGlassShowsItsCaption() throws Exception {
        View gdx = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(1, 2, 8)), "GdxView");
        assertNotNull(gdx);
        GdxScreen glasses = (GdxScreen) Gdx.app.getApplicationListener();
        for (int i = 0; i < 60 && !glasses.btnEnble; i++) {
            ScreenInteractionTest.idle(1000);
        }
        assertTrue(glasses.btnEnble);
        // the tap point in the 1024 x 552 layout the screen maps touches to: mid glass, below its top
        float x = (glasses.touchLeftX1 + glasses.touchLeftX2) / 2 * Gdx.graphics.getWidth() / 1024f;
        float y = (glasses.touchY + 552) / 2 * Gdx.graphics.getHeight() / 552f;
        tap(gdx, x, y);
        assertTrue(glasses.leftAudioT);
        assertFalse(glasses.ostGroup1.isVisible());
        assertTrue(glasses.ostGroup2.isVisible());
    }

    /**
     * Lessons 1-9, libGDX: the catcher game (l02 t03 sc10) - with the catcher held aside, then slid under the scoring
     * drop in the frame the drop reaches its block, the drop counts as saved, not as an attack.
     */
    @Test
    // waves come every 3 s of System.currentTimeMillis and drops move by the frame's delta: with the game's package
    // instrumented both read Robolectric's clock, as on a device both read one clock, however slow the machine
    @Config(instrumentedPackages = "com.bradenor.dalbetro.interaction.g08.s02.l02.t03.sc10")
    public void lessons1To9CatcherSlidUnderADropAtItsBlockSavesIt() throws Exception {
        CustomView view = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(2, 3, 10)), "sc10.CustomView");
        View gdx = ScreenInteractionTest.find(view, "GdxView");
        assertNotNull(gdx);
        Topic3Screen10 game = view.app;
        for (int i = 0; i < 60 && game.startButton_img.getTouchable() != Touchable.enabled; i++) {
            ScreenInteractionTest.idle(1000);
        }
        // frames come as the clock moves: a view's frame request does not move it, so each game frame is 16 ms
        ShadowChoreographer.setPaused(true);
        tapActor(gdx, game.stage, game.startButton_img);
        touch(gdx, MotionEvent.ACTION_DOWN, 1000, 250);
        for (int i = 0; i < 60 && game.counter == 0; i++) {
            frame();
        }
        Array<Rectangle> drops = game.rand == 1 ? game.fruitMicrodrops : game.rand == 2 ? game.leafMicrodrops : game.stemMicrodrops;
        Rectangle block = game.rand == 1 ? game.fruit_rec : game.rand == 2 ? game.leaf_rec : game.stem_rec;
        Rectangle drop = drops.first();
        while (drop.y + drop.height + 100 * Gdx.graphics.getDeltaTime() <= block.y) {
            frame();
        }
        touch(gdx, MotionEvent.ACTION_MOVE, drop.x + 109, 250); // the catcher's left edge goes 109 left of the finger
        frame();
        touch(gdx, MotionEvent.ACTION_UP, drop.x + 109, 250);
        assertEquals(1, game.counter);
        assertEquals(1, game.saveCount);
        assertEquals(0, game.attackCount);
        assertFalse(drops.contains(drop, true));
    }

    /** Lessons 10-18, libGDX: the guitar (l13 t02 sc05) - the short string, then a hard pluck. */
    @Test
    public void lessons10To18ShortStringPluckedHard() throws Exception {
        View gdx = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(13, 2, 5)), "GdxView");
        assertNotNull(gdx);
        Guitar guitar = (Guitar) Gdx.app.getApplicationListener();
        Actor shortString = field(guitar, "shortBtnImage");
        Actor pluckHard = field(guitar, "pluckHardBtnImage");
        for (int i = 0; i < 60 && pluckHard.getTouchable() != Touchable.enabled; i++) {
            ScreenInteractionTest.idle(1000);
        }
        assertEquals(Touchable.enabled, pluckHard.getTouchable());
        // the buttons may take taps before the guitar's timeline has moved them to their places and shown them
        for (int i = 0; i < 60 && (pluckHard.getX() != 658 || shortString.getColor().a < 1); i++) {
            ScreenInteractionTest.idle(1000);
        }
        Stage stage = field(guitar, "stage");
        tapActor(gdx, stage, shortString);
        tapActor(gdx, stage, pluckHard);
        assertTrue(ScreenInteractionTest.<Boolean>field(guitar, "isLong"));
        assertEquals(1, (int) ScreenInteractionTest.<Integer>field(guitar, "currentValue"));
    }

    /** Lessons 10-18, drag-and-drop: the bulb (l16 t01 sc03) follows the finger once the narration ends, and the ray with it. */
    @Test
    public void lessons10To18DraggedBulbTakesItsRayAlong() throws Exception {
        MainView view = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(16, 1, 3)), "l16.t01.sc03.MainView");
        assertNotNull(view);
        for (int i = 0; i < 30 && !view.Seventh; i++) {
            ScreenInteractionTest.idle(1000);
        }
        assertTrue(view.Seventh);
        float toX = view.width / 2f;
        float toY = Math.max(220 + 42 + 10, view.height / 2f);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view.bulbPosX, view.bulbPosY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, (view.bulbPosX + toX) / 2, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, toX, toY, 0));
        ScreenInteractionTest.idle(200);
        assertEquals(toX - 35, view.bulbPosX, 0.5f);
        assertEquals(toY - 42, view.bulbPosY, 0.5f);
        Point begin = view.line1.getBeginPoint();
        assertEquals((int) view.bulbPosX + view.bulb.getWidth() / 2, begin.x);
        assertEquals((int) view.bulbPosY + 8, begin.y);
    }

    /**
     * Lessons 10-18, view: the noise meter (l13 t02 sc19) - once its narration ends it records from the microphone;
     * Next leaves the screen and the recording stops and the recorder is released.
     */
    @Test
    public void lessons10To18NoiseMeterLeftByNextReleasesTheMicrophone() throws Exception {
        ScreenBrowseActivity activity = open(13, 2, 19);
        View meter = ScreenInteractionTest.find(ScreenInteractionTest.screen(activity), "NoiseDetecter");
        assertNotNull(meter);
        Object recorder = field(meter, "recorder");
        for (int i = 0; i < 30 && field(recorder, "mRecorder") == null; i++) {
            ScreenInteractionTest.idle(1000);
        }
        MediaRecorder microphone = field(recorder, "mRecorder");
        assertNotNull(microphone);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(microphone).getState());
        UserInput.tap(activity.findViewById(R.id.next));
        ScreenInteractionTest.idle(3000);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(microphone).getState());
        assertNull(field(recorder, "mRecorder"));
    }

    /** Lessons 1-9, view: coal and oil deposits (l05 t02 sc07) - a tap on the oil panel after the coal panel hides the coal map. */
    @Test
    public void lessons1To9OilPanelAfterCoalShowsOnlyTheOilMap() throws Exception {
        View view = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(5, 2, 7)), "CustomView7");
        assertNotNull(view);
        ScreenInteractionTest.idle(15000); // both narrations, then the panels drop in at 14 s
        UserInput.tap(view.findViewById(R.id.tapInstruction));
        UserInput.tap(ScreenInteractionTest.field(view, "coaldepREL"));
        UserInput.tap(ScreenInteractionTest.field(view, "oildepREL"));
        assertEquals(View.VISIBLE, ScreenInteractionTest.<View>field(view, "IndiaOilDepImgVw").getVisibility());
        assertEquals(View.INVISIBLE, ScreenInteractionTest.<View>field(view, "IndiaCoalDipositImgVw").getVisibility());
    }

    /** Lessons 1-9, view: characteristics of a good fuel (l06 t02 sc04) - while the low-ignition tab speaks, another tab takes no tap. */
    @Test
    public void lessons1To9TabTappedDuringLowIgnitionNarrationIsIgnored() throws Exception {
        View view = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(6, 2, 4)), "CustomView4");
        assertNotNull(view);
        ScreenInteractionTest.idle(5000); // the intro narration, then the tabs slide up
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0)); // the tab's narration runs on
        TextView purple = ScreenInteractionTest.field(view, "purpleTxtVwsc04");
        UserInput.tap(ScreenInteractionTest.field(view, "lowIgnitionTxtvwsc04"));
        assertEquals("Should have a relatively low ignition temperature", purple.getText().toString());
        UserInput.tap(ScreenInteractionTest.field(view, "burnsTxtVwsc04"));
        assertEquals("Should have a relatively low ignition temperature", purple.getText().toString());
    }

    /** Lessons 1-9, view: types of combustion (l06 t01 sc23) - the spontaneous part goes on past its second panel to its heading and labels. */
    @Test
    public void lessons1To9SpontaneousCombustionGoesOnToItsHeading() throws Exception {
        View view = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(6, 1, 23)), "l06.t01.sc23.CustomView");
        assertNotNull(view);
        ScreenInteractionTest.idle(6000); // the intro narration and the three centre choices
        UserInput.tap(view.findViewById(R.id.spontcenterlayout));
        ScreenInteractionTest.idle(15000);
        Animation heading = ScreenInteractionTest.<View>field(view, "sponttoptextview").getAnimation();
        assertNotNull(heading);
        assertTrue(heading.hasEnded());
        Animation label = ScreenInteractionTest.<View>field(view, "haytxtview").getAnimation();
        assertNotNull(label);
        assertTrue(label.hasEnded());
    }

    /** Lessons 1-9, view: the reproduction choices (l09 t02 sc11) - the last row's wrong choice plays its feedback clip. */
    @Test
    public void lessons1To9LastRowsWrongChoicePlaysItsClip() throws Exception {
        CustomViewT2Sc11 view = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(9, 2, 11)), "CustomViewT2Sc11");
        assertNotNull(view);
        ScreenInteractionTest.idle(2000);
        MediaPlayer before = MediaHelper.primaryPlayer;
        UserInput.tap(view.RPTWO.getChildAt(1));
        assertNotSame(before, MediaHelper.primaryPlayer);
    }

    /** Lessons 1-9, view: the three booklets (l08 t01 sc02) - the amoeba text, once tapped back, stays off after the hydra's narration. */
    @Test
    public void lessons1To9AmoebaTextTappedBackStaysOffAfterTheHydraNarration() throws Exception {
        com.bradenor.dalbetro.interaction.g08.s02.l08.t01.sc02.CustomViewScreen2 view =
                ScreenInteractionTest.find(ScreenInteractionTest.screen(open(8, 1, 2)), "CustomViewScreen2");
        assertNotNull(view);
        ScreenInteractionTest.idle(12000); // both voice-overs, then the booklets fade in at 3, 6 and 9 s
        UserInput.tap(view.amoebaLayout2);
        ScreenInteractionTest.idle(3000); // the amoeba's narration, then its text takes taps
        assertTrue(view.txtVwAmoeba1.isEnabled());
        UserInput.tap(view.txtVwAmoeba1);
        ScreenInteractionTest.idle(2000);
        UserInput.tap(view.hydraLayout2);
        ScreenInteractionTest.idle(3000); // the hydra's narration
        assertFalse(view.txtVwAmoeba1.isEnabled());
    }

    /** Lessons 10-18, view: the instruments (l13 t01 sc01) - a tap on the drum once the voice-over has ended opens its popup. */
    @Test
    public void lessons10To18DrumTapOpensItsPopup() throws Exception {
        CustomViewOne view = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(13, 1, 1)), "CustomViewOne");
        assertNotNull(view);
        ScreenInteractionTest.idle(2000);
        UserInput.tap(view.drumREL);
        ScreenInteractionTest.idle(1000);
        assertEquals(View.VISIBLE, view.RELPOPUP.getVisibility());
        assertEquals("Drum", view.popTxt.getText().toString());
    }

    /**
     * Lessons 10-18, view: electroplating (l14 t02 sc01) - a panel opened from its tab and closed by its cross gives
     * the three tabs back, so the tab opens the panel again.
     */
    @Test
    public void lessons10To18ClosedPanelGivesBackItsTab() throws Exception {
        CustomViewsc1 view = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(14, 2, 1)), "CustomViewsc1");
        assertNotNull(view);
        ScreenInteractionTest.idle(20000); // the narration ends and the tabs have grown in by 17.6 s
        UserInput.tap(view.greenNickelTabRel);
        ScreenInteractionTest.idle(1000);
        assertEquals(View.VISIBLE, view.electroNickelRel.getVisibility());
        UserInput.tap(view.crossNickel);
        ScreenInteractionTest.idle(1000);
        assertEquals(View.GONE, view.electroNickelRel.getVisibility());
        UserInput.tap(view.greenNickelTabRel);
        ScreenInteractionTest.idle(1000);
        assertEquals(View.VISIBLE, view.electroNickelRel.getVisibility());
    }

    /** Lessons 10-18, view: the lightning (l15 t02 sc24) - once faded out at 21 s, it stays hidden. */
    @Test
    public void lessons10To18LightningStaysHiddenAfterItsFadeOut() throws Exception {
        View view = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(15, 2, 24)), "l15.t02.sc24.CustomView");
        assertNotNull(view);
        ImageView lightning = ScreenInteractionTest.<ImageView[]>field(view, "image")[1];
        ScreenInteractionTest.idle(22000);
        assertEquals(View.INVISIBLE, lightning.getVisibility());
    }

    /** Lessons 10-18, view: the small bodies (l17 t02 sc10) - once taps are on, a left tab tapped before any tile is selected. */
    @Test
    public void lessons10To18LeftTabTappedBeforeAnyTileIsSelected() throws Exception {
        View view = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(17, 2, 10)), "l17.t02.sc10.CustomView");
        assertNotNull(view);
        View asteroidTab = view.findViewById(R.id.leftastroidlayout);
        for (int i = 0; i < 30 && !asteroidTab.hasOnClickListeners(); i++) {
            ScreenInteractionTest.idle(1000);
        }
        assertTrue(asteroidTab.hasOnClickListeners());
        UserInput.tap(asteroidTab);
        assertSame(asteroidTab, ScreenInteractionTest.field(view, "sellayout"));
    }

    /** Lessons 10-18, libGDX: the kaleidoscope steps (l16 t02 sc09) - the first step button, tapped first, shows its frames. */
    @Test
    public void lessons10To18KaleidoscopeFirstStepTappedFirstShowsItsFrames() throws Exception {
        View gdx = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(16, 2, 9)), "GdxView");
        assertNotNull(gdx);
        MainClass kaleidoscope = (MainClass) Gdx.app.getApplicationListener();
        for (int i = 0; i < 60 && kaleidoscope.getScreen() == null; i++) {
            ScreenInteractionTest.idle(1000);
        }
        GdxScreen1 steps = (GdxScreen1) kaleidoscope.getScreen();
        assertFalse(steps.showFrameBullets);
        // stage actor 2 is the first step button ("Package everything"); its child 1 is the button's picture
        Group first = (Group) steps.stage.getActors().get(2);
        tapActor(gdx, steps.stage, first.getChildren().get(1));
        assertTrue(steps.showFrameBullets);
    }

    /** Lessons 10-18, libGDX: the horse and rider (l16 t03 sc07) - after the narration, a tapped speed stays chosen. */
    @Test
    public void lessons10To18HorseSpeedTappedAfterTheNarrationStays() throws Exception {
        View gdx = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(16, 3, 7)), "GdxView");
        assertNotNull(gdx);
        ManHorseInteration horse = (ManHorseInteration) Gdx.app.getApplicationListener();
        for (int i = 0; i < 60 && !ScreenInteractionTest.<Boolean>field(horse, "isAudioFinish"); i++) {
            ScreenInteractionTest.idle(1000);
        }
        Button half = field(horse, "oneBy2Button");
        tapActor(gdx, field(horse, "stage"), half);
        ScreenInteractionTest.idle(1000);
        assertTrue(half.isChecked());
        assertFalse(ScreenInteractionTest.<Button>field(horse, "oneButton").isChecked());
    }

    /**
     * Lessons 10-18, view: energy alternatives (l18 t01 sc12) - a switch to the vehicles tab while the industry cards
     * are still coming in shows all the vehicles' cards.
     */
    @Test
    public void lessons10To18TabSwitchedDuringTheCardRevealShowsItsCards() throws Exception {
        com.bradenor.dalbetro.interaction.g08.s02.l18.t01.sc12.CustomView view =
                ScreenInteractionTest.find(ScreenInteractionTest.screen(open(18, 1, 12)), "l18.t01.sc12.CustomView");
        assertNotNull(view);
        for (int i = 0; i < 30 && !view.Active; i++) {
            ScreenInteractionTest.idle(1000);
        }
        // frames come as the clock moves, so the tab is tapped between two cards
        ShadowChoreographer.setPaused(true);
        UserInput.tap(view.industry);
        // the second industry card has come in, the third not yet
        for (int i = 0; i < 50 && (view.indus2.getVisibility() != View.VISIBLE || view.indus3.getVisibility() == View.VISIBLE); i++) {
            ScreenInteractionTest.idle(100);
        }
        UserInput.tap(view.vehicleTextClickParent);
        ScreenInteractionTest.idle(1500);
        assertEquals(View.VISIBLE, view.vehicle2.getVisibility());
        assertEquals(View.VISIBLE, view.vehicle3.getVisibility());
        assertEquals(View.VISIBLE, view.vehicle4.getVisibility());
    }

    /**
     * Lessons 10-18, drag-and-drop: water pollution (l18 t02 sc08) - the chemicals dropped on a wrong region, then
     * de-weeding dropped on the industry region: the region is not taken as solved with the chemicals.
     */
    @Test
    public void lessons10To18OtherItemOnTheIndustryRegionDoesNotSolveIt() throws Exception {
        com.bradenor.dalbetro.interaction.g08.s02.l18.t02.sc08.CustomView view =
                ScreenInteractionTest.find(ScreenInteractionTest.screen(open(18, 2, 8)), "l18.t02.sc08.CustomView");
        assertNotNull(view);
        ScreenInteractionTest.idle(1500);
        ScreenKindsG09S02Test.drop(view.chemical, view.domesticRegion);
        ScreenKindsG09S02Test.drop(view.deweeding, view.industryRegion);
        assertFalse(view.chemFlag1);
    }

    /**
     * Lessons 10-18, libGDX: water pressure (l11 t03 sc10) - the inlet tap handle dragged right moves with the finger,
     * so the tap opens and the level rises.
     */
    @Test
    public void lessons10To18DraggedInletTapFillsTheTank() throws Exception {
        View gdx = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(11, 3, 10)), "GdxView");
        assertNotNull(gdx);
        com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc10.WaterPressure scene =
                (com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc10.WaterPressure) Gdx.app.getApplicationListener();
        Stage stage = field(scene, "stage");
        ScreenInteractionTest.awaitInput(stage);
        Actor tap = field(scene, "waterInBarActor");
        float level = field(scene, "waterHight");
        // the screen scales a drag by 960 over the view's width, so the finger goes 40 * k for the handle to go 40; a touch
        // lands on a whole pixel, one pixel being 1 / k stage units, which moves the handle 1 / k / k, and a unit is cut off
        float k = Gdx.graphics.getWidth() / 960f;
        ScreenKindsG10Test.dragActor(gdx, stage, tap, 31 + 45 / 2f + 40 * k, 447 + 45 / 2f);
        assertEquals(71, tap.getX(), 1 / k / k + 1);
        ScreenInteractionTest.idle(1000);
        assertTrue(ScreenInteractionTest.<Float>field(scene, "waterHight") > level);
    }

    /**
     * Lessons 10-18, libGDX: water pressure (l11 t03 sc11) - the barometer dragged left and deeper into the water goes
     * with the finger, and its needle turns to the deeper reading.
     */
    @Test
    public void lessons10To18BarometerDraggedDeeperReadsMore() throws Exception {
        View gdx = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(11, 3, 11)), "GdxView");
        assertNotNull(gdx);
        com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc11.WaterPressure scene =
                (com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc11.WaterPressure) Gdx.app.getApplicationListener();
        Stage stage = field(scene, "stage");
        ScreenInteractionTest.awaitInput(stage);
        ScreenInteractionTest.idle(300);
        // the probe (57 right of the barometer's corner at 480, 235) is 55 under the surface at 290: 55 * 90 / 366 degrees
        assertEquals(-55 * 90 / 366f, scene.barometerBarActor.getRotation(), 0.5f);
        Actor barometer = scene.barometerActor;
        Vector2 mid = barometer.localToStageCoordinates(new Vector2(barometer.getWidth() / 2, barometer.getHeight() / 2));
        // the screen scales a drag by 960 over the view's width and 540 over its height, so the finger goes 200 * kx left
        // and 80 * ky down for the barometer to go 200 left and 80 down, clear of the walls; a touch lands on a whole
        // pixel, one pixel being 1 / kx (1 / ky) stage units, which moves the barometer 1 / kx / kx (1 / ky / ky), and
        // a unit is cut off
        float kx = Gdx.graphics.getWidth() / 960f;
        float ky = Gdx.graphics.getHeight() / 540f;
        ScreenKindsG10Test.dragActor(gdx, stage, barometer, mid.x - 200 * kx, mid.y - 80 * ky);
        float y = scene.baroMeterGroup.getY();
        assertEquals(280, scene.baroMeterGroup.getX(), 1 / kx / kx + 1);
        assertEquals(155, y, 1 / ky / ky + 1);
        assertEquals(-(290 - y) * 90 / 366f, scene.barometerBarActor.getRotation(), 0.5f);
    }

    /** Lessons 1-9, view: ignition temperatures (l06 t01 sc19) - the first table fades in, and only at 5 s moves aside. */
    @Test
    public void lessons1To9FirstIgnitionTableMovesOnlyAfterItsFadeIn() throws Exception {
        com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc19.CustomView view =
                ScreenInteractionTest.find(ScreenInteractionTest.screen(open(6, 1, 19)), "l06.t01.sc19.CustomView");
        assertNotNull(view);
        assertFalse(view.table1.getAnimation() instanceof TranslateAnimation); // its fade in has run, its move not begun
        ScreenInteractionTest.idle(6000);
        assertTrue(view.table1.getAnimation() instanceof TranslateAnimation);
    }

    /** Lessons 10-18, view: healthy habits (l10 t02 sc06) - the first and second exercise views show their own pictures. */
    @Test
    public void lessons10To18FirstTwoExercisesShowTheirOwnPictures() throws Exception {
        View view = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(10, 2, 6)), "l10.t02.sc06.CustomView");
        assertNotNull(view);
        Drawable first = view.findViewById(R.id.exercise1).getBackground();
        Drawable second = view.findViewById(R.id.exercise2).getBackground();
        assertTrue(first instanceof BitmapDrawable);
        assertTrue(second instanceof BitmapDrawable);
        assertNotSame(((BitmapDrawable) first).getBitmap(), ((BitmapDrawable) second).getBitmap());
    }

    private static void tap(View gdx, float x, float y) throws InterruptedException {
        gdx.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        ScreenInteractionTest.idle(100);
        gdx.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        ScreenInteractionTest.idle(300);
    }

    /** One frame of the libGDX view (its clock ticks every 16 ms). */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** A touch at (x, y) of a scene's 1024 x 550 world, in the screen coordinates the libGDX view takes. */
    private static void touch(View gdx, int action, float x, float y) {
        gdx.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * Gdx.graphics.getWidth() / 1024f, (550 - y) * Gdx.graphics.getHeight() / 550f, 0));
    }

    /** A tap on the middle of the actor, in the screen coordinates the libGDX view takes. */
    static void tapActor(View gdx, Stage stage, Actor actor) throws InterruptedException {
        Vector2 at = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        tap(gdx, at.x, at.y);
    }

    /**
     * Lessons 10-18, libGDX: water pressure (l11 t03 sc10) - the barometer dragged deeper into the water goes with the
     * finger, and its needle turns to the deeper reading.
     */
    @Test
    public void lessons10To18Sc10BarometerDraggedDeeperReadsMore() throws Exception {
        View gdx = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(11, 3, 10)), "GdxView");
        assertNotNull(gdx);
        com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc10.WaterPressure scene =
                (com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc10.WaterPressure) Gdx.app.getApplicationListener();
        Stage stage = field(scene, "stage");
        ScreenInteractionTest.awaitInput(stage);
        ScreenInteractionTest.idle(300);
        // the probe (57 right of the barometer's corner at 376, 190) is 100 under the surface at 290: 100 * 90 / 366 degrees
        assertEquals(-100 * 90 / 366f, scene.barometerBarActor.getRotation(), 0.5f);
        Actor barometer = scene.barometerActor;
        Vector2 mid = barometer.localToStageCoordinates(new Vector2(barometer.getWidth() / 2, barometer.getHeight() / 2));
        // the finger goes 40 * ky down for the barometer to go 40 down (the screen scales a drag by 540 over the view's
        // height), still inside the tank; a whole-pixel touch moves it 1 / ky / ky, and a unit is cut off
        float ky = Gdx.graphics.getHeight() / 540f;
        ScreenKindsG10Test.dragActor(gdx, stage, barometer, mid.x, mid.y - 40 * ky);
        float y = scene.baroMeterGroup.getY();
        assertEquals(150, y, 1 / ky / ky + 1);
        assertEquals(-(290 - y) * 90 / 366f, scene.barometerBarActor.getRotation(), 0.5f);
    }

    /**
     * Lessons 10-18, libGDX: water pressure (l11 t03 sc11) - the outlet tap handle dragged right moves with the finger,
     * so the tap opens and the level falls.
     */
    @Test
    public void lessons10To18DraggedOutletTapDrainsTheTank() throws Exception {
        View gdx = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(11, 3, 11)), "GdxView");
        assertNotNull(gdx);
        com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc11.WaterPressure scene =
                (com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc11.WaterPressure) Gdx.app.getApplicationListener();
        Stage stage = field(scene, "stage");
        ScreenInteractionTest.awaitInput(stage);
        Actor tap = field(scene, "waterOutBarActor");
        float level = field(scene, "waterHight");
        // the finger goes 40 * k right for the handle to go 40 (the screen scales a drag by 960 over the view's width)
        float k = Gdx.graphics.getWidth() / 960f;
        ScreenKindsG10Test.dragActor(gdx, stage, tap, 757 + 45 / 2f + 40 * k, 120 + 45 / 2f);
        assertEquals(797, tap.getX(), 1 / k / k + 1);
        ScreenInteractionTest.idle(1000);
        assertTrue(ScreenInteractionTest.<Float>field(scene, "waterHight") < level);
    }
}
