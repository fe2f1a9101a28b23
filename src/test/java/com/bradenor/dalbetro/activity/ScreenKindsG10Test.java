package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.bradenor.dalbetro.activity.ScreenInteractionTest.field;

import android.content.ClipData;
import android.graphics.drawable.ColorDrawable;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.g10.s02.l02.t04.sc12.LifeProcess;
import com.bradenor.dalbetro.interaction.g10.s02.l02.t05.sc14.CustomView_l02_t4_04;
import com.bradenor.dalbetro.interaction.g10.s02.l05.t02.sc07.CustomViewT2_02e;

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
import android.graphics.Color;
import com.bradenor.dalbetro.interaction.g10.s02.l01.t02.sc04.CustomViewT1_02L1;
import com.bradenor.dalbetro.interaction.g10.s02.l01.t02.sc05.CustomViewT1_02L2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import com.bradenor.dalbetro.interaction.g10.s02.l05.t02.sc05.CustomViewT2_02d;
import com.bradenor.dalbetro.interaction.g10.s02.l12.t02.sc24.MultipleResistances;
import org.robolectric.annotation.Config;
import com.bradenor.dalbetro.interaction.g10.s02.l13.t03.sc10.CustomView_T2_03_02_a;
import com.bradenor.dalbetro.interaction.g10.s02.l13.t02.sc02.MagneticFieldInSCExperi;
import com.bradenor.dalbetro.interaction.g10.s02.l13.t02.sc05.Magnetic_T2_01_02_b;
import com.bradenor.dalbetro.interaction.g10.s02.l10.t02.sc11.RefractiveIndex;

/**
 * One screen of each kind in grade 10, opened from its lesson as ScreenInteractionTest opens them (lesson
 * rows from the backend's catalogue, archive downloaded, topic opened in ScreenBrowseActivity), its own interaction
 * driven and its result checked. s01: the sleeve view (its screens in the build are all sleeve pages); s02: a view
 * (the element table), a libGDX quiz (pH in everyday life) and a drag-and-drop (the uses of bleaching powder).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenKindsG10Test {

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

    /** Grade 10 lesson ids in the backend's catalogue: s02 = 200 + lesson number, s01 = 500 + lesson number. */
    private static ScreenBrowseActivity open(int subject, int lesson, int topic, int sc) throws Exception {
        int lessonId = (subject == 2 ? 200 : 500) + lesson;
        LessonDownloadTest.openLessonListAsLoggedInUser();
        ScreenInteractionTest.storeLessonRows(10, subject, lessonId, "l");
        return ScreenInteractionTest.openTopic(lessonId, subject, lesson, topic, sc - 1);
    }

    /** s01, sleeve view: l15 t01 sc01 frames page 1 of the lesson's web pages ("module01:1"); Next shows page 2's frame. */
    @Test
    public void subject1SleeveScreenFramesItsPageAndNextTheNext() throws Exception {
        ScreenBrowseActivity activity = open(1, 15, 1, 1);
        ScreenKindsG09S01Test.assertPage(activity, 1);
        ScreenInteractionTest.idle(1000);
        UserInput.tap(activity.findViewById(R.id.next));
        ScreenInteractionTest.idle(3000);
        assertEquals(1, ScreenBrowseActivity.currentScreen);
        ScreenKindsG09S01Test.assertPage(activity, 2);
    }

    /** s02, view: the element table (l05 t02 sc07) - a tapped element shows its name and shells and turns red. */
    @Test
    public void subject2TappedElementShowsItsElectronConfiguration() throws Exception {
        CustomViewT2_02e table = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(2, 5, 2, 7)), "CustomViewT2_02e");
        assertNotNull(table);
        TextView sodium = table.findViewById(R.id.element11);
        UserInput.tap(sodium);
        ScreenInteractionTest.idle(200);
        assertEquals("Sodium", table.elementName.getText().toString());
        assertEquals("2,8,1", table.configurationNo.getText().toString());
        assertEquals(0xffb71c1c, ((ColorDrawable) sodium.getBackground()).getColor());
        assertEquals(View.VISIBLE, table.findViewById(R.id.txt).getVisibility());
        UserInput.tap(table.findViewById(R.id.element1));
        assertEquals("Hydrogen", table.elementName.getText().toString());
        assertEquals((int) table.colorCodes.get(10), ((ColorDrawable) sodium.getBackground()).getColor());
    }

    /**
     * s02, libGDX quiz: pH in everyday life (l02 t04 sc12) - once the narration ends the options take taps; with every
     * question answered Submit marks the wrong pick and the right answer, and locks the questions.
     */
    @Test
    public void subject2GdxQuizMarksTheWrongPickAfterSubmit() throws Exception {
        View gdx = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(2, 2, 4, 12)), "GdxView");
        assertNotNull(gdx);
        LifeProcess quiz = (LifeProcess) Gdx.app.getApplicationListener();
        for (int i = 0; i < 30 && Gdx.input.getInputProcessor() != quiz.stage; i++) {
            ScreenInteractionTest.idle(500);
        }
        assertSame(quiz.stage, Gdx.input.getInputProcessor());
        Group q1 = field(quiz, "questionGroup1"), q2 = field(quiz, "questionGroup2"), q3 = field(quiz, "questionGroup3");
        Actor submit = field(quiz, "submitButton");
        assertEquals(Touchable.disabled, submit.getTouchable());
        tapActor(gdx, quiz, q1.findActor("1")); // wrong: the stomach's acid is option 4
        tapActor(gdx, quiz, q2.findActor("1"));
        tapActor(gdx, quiz, q3.findActor("2"));
        assertTrue(((TextButton) q1.findActor("1")).isChecked());
        assertEquals(Touchable.enabled, submit.getTouchable());
        tapActor(gdx, quiz, submit);
        Object right = field(quiz, "rightDrawable"), wrong = field(quiz, "wrongDrawable");
        assertSame(wrong, ((TextButton) q1.findActor("1")).getStyle().checked);
        assertSame(right, ((TextButton) q1.findActor("4")).getStyle().up);
        assertSame(right, ((TextButton) q2.findActor("1")).getStyle().checked);
        assertSame(right, ((TextButton) q3.findActor("2")).getStyle().checked);
        assertEquals(Touchable.disabled, q1.getTouchable());
        assertEquals(Touchable.disabled, submit.getTouchable());
    }

    /**
     * s02, drag-and-drop: the uses of bleaching powder (l02 t05 sc14) - on the second tab, once its narration ends, a
     * use dropped on the slot it belongs to swaps in, turns green and is fixed there.
     */
    @Test
    public void subject2DroppedUseOnItsSlotTurnsGreen() throws Exception {
        CustomView_l02_t4_04 uses = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(2, 2, 5, 14)), "CustomView_l02_t4_04");
        assertNotNull(uses);
        ScreenInteractionTest.idle(2000);
        touch(uses.tabs[1], MotionEvent.ACTION_DOWN);
        touch(uses.tabs[1], MotionEvent.ACTION_UP);
        assertEquals(View.VISIBLE, uses.usesLay.getVisibility());
        for (int i = 0; i < 20 && uses.counter == 0; i++) {
            ScreenInteractionTest.idle(500);
        }
        assertEquals(1, uses.counter);
        // a use that is not on its own slot, and the slot it belongs to
        int from = -1, to = -1;
        for (int i = 0; i < uses.descriptionTxt.length && from < 0; i++) {
            int own = uses.correctAnswers.indexOf(uses.descriptionTxt[i].getText().toString());
            if (own != i) {
                from = i;
                to = own;
            }
        }
        if (from < 0) { // the shuffle left every use on its slot: swap two by a drop first
            from = 0;
            to = 1;
        }
        TextView dragged = uses.descriptionTxt[from], slot = uses.descriptionTxt[to];
        String use = dragged.getText().toString(), was = slot.getText().toString();
        touch(dragged, MotionEvent.ACTION_DOWN);
        slot.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DROP, 10, 10, 0, 0, 0, dragged, null,
                ClipData.newPlainText("", ""), null, null, false));
        assertEquals(use, slot.getText().toString());
        assertEquals(was, dragged.getText().toString());
        if (use.equals(uses.correctAnswers.get(to))) {
            assertFalse(slot.isEnabled());
            assertEquals(0xff26e500, ((ColorDrawable) slot.getBackground()).getColor());
        }
    }

    private static void touch(View v, int action) throws InterruptedException {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
        ScreenInteractionTest.idle(100);
    }

    /** A tap on the middle of the actor, in the screen coordinates the libGDX view takes. */
    private static void tapActor(View gdx, LifeProcess quiz, Actor actor) throws InterruptedException {
        Vector2 at = quiz.stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        gdx.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        ScreenInteractionTest.idle(100);
        gdx.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
        ScreenInteractionTest.idle(300);
    }

    /**
     * s01, the ogive (l14 t04 sc02): a point of step 3 tapped away and plotted again takes a new id; the step-4 answer
     * still joins the five points (it looked the points up by ids running on from 3000, and threw).
     */
    @Test
    public void subject1OgiveAnswerJoinsPointsPlottedAgainAfterADelete() throws Exception {
        com.bradenor.dalbetro.interaction.g10.s01.l14.t04.sc02.CustomView graph =
                ScreenInteractionTest.find(ScreenInteractionTest.screen(open(1, 14, 4, 2)), "l14.t04.sc02.CustomView");
        assertNotNull(graph);
        View answer = graph.findViewById(R.id.showAnsLayout), check = graph.findViewById(R.id.showMyAnsLayout);
        View next = graph.findViewById(R.id.feedBackBtn), canvas = graph.findViewById(R.id.canvasLayout);
        for (int step = 1; step <= 2; step++) { // the table and the axes, from their answers
            UserInput.tap(answer);
            UserInput.tap(next);
            ScreenInteractionTest.idle(500);
        }
        int b = graph.BLOCK_SIZE;
        int[][] points = {{b, 7 * b}, {2 * b, 4 * b}, {3 * b, 2 * b}, {4 * b, 2 * b}, {5 * b, b}};
        tapAt(canvas, points[0][0] + 1, points[0][1] + 1); // plotted, tapped away, plotted again below
        tapAt(canvas, points[0][0] + 1, points[0][1] + 1);
        for (int[] p : points) {
            tapAt(canvas, p[0] + 1, p[1] + 1);
        }
        UserInput.tap(check);
        UserInput.tap(next);
        ScreenInteractionTest.idle(500);
        UserInput.tap(answer);
        assertEquals(4, graph.linePosArr.size());
        assertEquals("Here is the correct answer.", ((TextView) graph.findViewById(R.id.feedbackTextView)).getText().toString());
    }

    /**
     * s01, cards (l15 t01 sc06): with a card picked in the panel and the panel closed by a tap on its background (not
     * Done), Go draws the trials against the picked card (the table of picked cards was never built, and Go threw).
     */
    @Test
    public void subject1CardsPanelClosedByItsBackgroundStillRunsTheTrials() throws Exception {
        com.bradenor.dalbetro.interaction.g10.s01.l15.t01.sc06.CustomView cards =
                ScreenInteractionTest.find(ScreenInteractionTest.screen(open(1, 15, 1, 6)), "l15.t01.sc06.CustomView");
        assertNotNull(cards);
        UserInput.tap(cards.findViewById(R.id.imageViewStart));
        ScreenInteractionTest.idle(500);
        UserInput.tap(cards.findViewById(R.id.cardNumbersLayout));
        ScreenInteractionTest.idle(500);
        UserInput.tap(cards.findViewById(R.id.textViewSelCard1));
        UserInput.tap(cards.findViewById(R.id.imageViewSelNoBg));
        ScreenInteractionTest.idle(500);
        UserInput.tap(cards.findViewById(R.id.editTextNoTrials));
        ScreenInteractionTest.idle(500);
        UserInput.tap(cards.findViewById(R.id.textViewKey1));
        UserInput.tap(cards.findViewById(R.id.imageViewEnter));
        ScreenInteractionTest.idle(500);
        UserInput.tap(cards.findViewById(R.id.imageViewGo));
        ScreenInteractionTest.idle(500);
        assertEquals("1", ((TextView) cards.findViewById(R.id.textViewContent108)).getText().toString().trim());
    }

    /** A tap at a point of the view (its own coordinates), as on the graph's canvas. */
    private static void tapAt(View v, int x, int y) throws InterruptedException {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        ScreenInteractionTest.idle(100);
    }

    /**
     * s02, equations from options (l01 t02 sc04): once equation 1's four boxes are filled from its options,
     * Submit colours each box green or red (boxes 1 and 2 take HCl or NaOH, boxes 3 and 4 H2O or NaCl).
     */
    @Test
    public void subject2EquationSubmitColoursEachBox() throws Exception {
        CustomViewT1_02L1 eq = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(2, 1, 2, 4)), "CustomViewT1_02L1");
        assertNotNull(eq);
        ScreenInteractionTest.idle(2000);
        UserInput.tap(eq.level1eq1TxtVw);
        ScreenInteractionTest.idle(2000);
        for (int i = 0; i < 4; i++) { // NaCl, NaOH, H2O, HCl, each into the box of its place
            UserInput.tap(eq.l1q1OptionTxtVw[i]);
            UserInput.tap(eq.l1q1AnsTxtVw[i]);
        }
        ScreenInteractionTest.idle(1500);
        UserInput.tap(eq.submitl1eq1Rel);
        ScreenInteractionTest.idle(500);
        assertEquals(Color.RED, ((ColorDrawable) eq.l1q1AnsTxtVw[0].getBackground()).getColor());
        assertEquals(Color.GREEN, ((ColorDrawable) eq.l1q1AnsTxtVw[1].getBackground()).getColor());
        assertEquals(Color.GREEN, ((ColorDrawable) eq.l1q1AnsTxtVw[2].getBackground()).getColor());
        assertEquals(Color.RED, ((ColorDrawable) eq.l1q1AnsTxtVw[3].getBackground()).getColor());
    }

    /** s02, reactivity series (l03 t02 sc11): once the narration ends, Submit keeps the answer and locks the cells. */
    @Test
    public void subject2ReactivitySeriesSubmitLocksTheCells() throws Exception {
        com.bradenor.dalbetro.interaction.g10.s02.l03.t02.sc11.CustomView series =
                ScreenInteractionTest.find(ScreenInteractionTest.screen(open(2, 3, 2, 11)), "sc11.CustomView");
        assertNotNull(series);
        for (int i = 0; i < 30 && !series.F1.isEnabled(); i++) {
            ScreenInteractionTest.idle(500);
        }
        assertTrue(series.F1.isEnabled());
        UserInput.tap(series.Submit);
        ScreenInteractionTest.idle(200);
        assertFalse(series.F1.isEnabled());
        assertEquals(series.F1.getText().toString(), series.MyAnswer[0]);
    }

    /**
     * s02, equations from spinners (l01 t02 sc05): equation 3's product side filled in the order the equation
     * shows, H 2 then Ca (Ca + H2SO4 -> H2 + CaSO4), is marked right.
     */
    @Test
    public void subject2EquationThreeProductsInTheShownOrderAreRight() throws Exception {
        CustomViewT1_02L2 eq = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(2, 1, 2, 5)), "CustomViewT1_02L2");
        assertNotNull(eq);
        for (int i = 0; i < 30 && !eq.level2eq3TxtVw.hasOnClickListeners(); i++) {
            ScreenInteractionTest.idle(500);
        }
        UserInput.tap(eq.level2eq3TxtVw);
        for (int i = 0; i < 30 && !eq.l2q3Spinner[9].isEnabled(); i++) {
            ScreenInteractionTest.idle(500);
        }
        assertEquals("H", eq.l2q3Spinner[8].getSelectedItem());
        DrawerMenuTest.choose(eq.l2q3Spinner[9], "2");
        DrawerMenuTest.choose(eq.l2q3Spinner[10], "Ca");
        UserInput.tap(eq.submitl2q3Rel);
        ScreenInteractionTest.idle(500);
        assertEquals(Color.parseColor(eq.myColorGreenL2sup), ((ColorDrawable) eq.l2q3Spinner[8].getBackground()).getColor());
        assertEquals(Color.parseColor(eq.myColorGreenL2sub), ((ColorDrawable) eq.l2q3Spinner[9].getBackground()).getColor());
        assertEquals(Color.parseColor(eq.myColorGreenL2sup), ((ColorDrawable) eq.l2q3Spinner[10].getBackground()).getColor());
    }

    /**
     * s02, view: the valency table (l05 t02 sc05) on an xxxhdpi phone, where the scaled group columns leave a pixel
     * between them: a first tap there shows no group yet, and the next tap on a column shows that group.
     */
    @Test
    @Config(qualifiers = "xxxhdpi")
    public void subject2TapBetweenTwoGroupColumnsShowsNoGroup() throws Exception {
        CustomViewT2_02d table = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(2, 5, 2, 5)), "CustomViewT2_02d");
        assertNotNull(table);
        ScreenInteractionTest.idle(2000);
        int seam = MkWidgetUtil.getDpAsPerResolutionX(99) + 1, y = MkWidgetUtil.getDpAsPerResolutionX(40);
        assertTrue(seam < MkWidgetUtil.getDpAsPerResolutionX(100));
        View periodic = table.findViewById(R.id.periodicImg);
        tapAt(periodic, seam, y);
        assertEquals("-", ((TextView) table.findViewById(R.id.valencyNoTxt)).getText().toString());
        int column17 = MkWidgetUtil.getDpAsPerResolutionX(780);
        tapAt(periodic, column17, y);
        assertEquals("17", ((TextView) table.findViewById(R.id.groupNoTxt)).getText().toString());
        assertEquals("-1", ((TextView) table.findViewById(R.id.valencyNoTxt)).getText().toString());
    }

    /**
     * s02, view: the heart's blood flow (l06 t03 sc03) with an opening narration longer than the 8 s unlock of the
     * first step: once the narration ends, step 1 still takes a tap and shows its description.
     */
    @Test
    public void subject2HeartFirstStepOpensAfterALongNarration() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(9000, 0));
        com.bradenor.dalbetro.interaction.g10.s02.l06.t03.sc03.CustomView heart =
                ScreenInteractionTest.find(ScreenInteractionTest.screen(open(2, 6, 3, 3)), "sc03.CustomView");
        assertNotNull(heart);
        ScreenInteractionTest.idle(10000);
        UserInput.tap(heart.findViewById(R.id.step1));
        ScreenInteractionTest.idle(700);
        assertTrue(heart.text[14].getText().toString().startsWith("Oxygen-rich blood from the lungs"));
    }

    /**
     * s02, libGDX: multiple resistances (l12 t02 sc24) on a device whose numbers take a decimal comma: a 5 ohm resistor
     * placed in the first branch and the circuit switched on gives that branch 18 / 5 = 3.6 A.
     */
    @Test
    @Config(qualifiers = "de")
    public void subject2ResistorCircuitWithADecimalCommaGivesItsCurrent() throws Exception {
        View gdx = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(2, 12, 2, 24)), "GdxView");
        assertNotNull(gdx);
        MultipleResistances circuit = (MultipleResistances) Gdx.app.getApplicationListener();
        ScreenInteractionTest.awaitInput(circuit.stage);
        ScreenKindsG08S02Test.tapActor(gdx, circuit.stage, field(circuit, "resis5ohmBtn"));
        Array<Actor> slots = field(circuit, "resisPlacedArray");
        ScreenKindsG08S02Test.tapActor(gdx, circuit.stage, slots.get(0));
        ScreenKindsG08S02Test.tapActor(gdx, circuit.stage, field(circuit, "offButton"));
        assertEquals(3.6f, (Float) field(circuit, "currenrI1"), 0.001f);
    }

    /**
     * s02, drag-and-drop: the three rules (l13 t03 sc08) - a fourth text dropped on a column that holds three stays in
     * the pool, so once all nine are placed three to a column Submit is offered.
     */
    @Test
    public void subject2FullColumnTurnsAFourthTextAway() throws Exception {
        com.bradenor.dalbetro.interaction.g10.s02.l13.t03.sc08.CustomView rules = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(2, 13, 3, 8)), "l13.t03.sc08.CustomView");
        assertNotNull(rules);
        for (int i = 0; i < 20 && !rules.text1_Rule.isEnabled(); i++) {
            ScreenInteractionTest.idle(500);
        }
        TextView[] pool = {rules.text1_Rule, rules.text2_Rule, rules.text3_Rule, rules.text1_Explanation,
                rules.text2_Explanation, rules.text3_Explanation, rules.text1_Application, rules.text2_Application,
                rules.text3_Application};
        View[] column = {rules.LinearLay_ThumbRule, rules.LinearLay_ThumbRule, rules.LinearLay_ThumbRule,
                rules.LinearLay_ThumbRule, rules.LinearLay_FlemingLeftHandRule, rules.LinearLay_FlemingLeftHandRule,
                rules.LinearLay_FlemingLeftHandRule, rules.LinearLay_FlemingRightHandRule,
                rules.LinearLay_FlemingRightHandRule};
        for (View c : new View[] {rules.LinearLay_ThumbRule, rules.LinearLay_FlemingLeftHandRule, rules.LinearLay_FlemingRightHandRule}) {
            // the drag's start, which makes each column take the drops on it
            c.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DRAG_STARTED, 0, 0, 0, 0, 0, null, null, null, null, null, false));
        }
        for (int i = 0; i < pool.length; i++) {
            touch(pool[i], MotionEvent.ACTION_DOWN);
            column[i].dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DROP, 10, 10, 0, 0, 0, pool[i], null,
                    ClipData.newPlainText("", ""), null, null, false));
        }
        assertNotNull(pool[3].getParent()); // the fourth text is still in the pool
        touch(pool[3], MotionEvent.ACTION_DOWN);
        rules.LinearLay_FlemingRightHandRule.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DROP, 10, 10, 0, 0, 0,
                pool[3], null, ClipData.newPlainText("", ""), null, null, false));
        ScreenInteractionTest.idle(200);
        assertTrue(rules.Submit.isEnabled());
        assertEquals(View.VISIBLE, rules.Submit.getVisibility());
    }

    /**
     * s02, drag-and-drop: the fuels in order (l14 t01 sc04) - once the narration ends, the cost row arranged as Wood,
     * LPG, Coal, each card long-pressed and dropped on the card whose place it takes, marks every slot right.
     */
    @Test
    public void subject2FuelsArrangedByCostAreMarkedRight() throws Exception {
        com.bradenor.dalbetro.interaction.g10.s02.l14.t01.sc04.CustomView fuels = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(2, 14, 1, 4)), "l14.t01.sc04.CustomView");
        assertNotNull(fuels);
        ScreenInteractionTest.idle(2000);
        UserInput.tap(fuels.textViewRightTop);
        RelativeLayout[] slot = {fuels.rightTop_relativeLayoutImgTvFirstWood, fuels.rightTop_relativeLayoutImgTvSecondLPG,
                fuels.rightTop_relativeLayoutImgTvThirdCoal};
        String[] cost = {"Wood", "LPG", "Coal"};
        TextView[] shown = new TextView[3]; // a card's label; cards keep their slots, a drop swaps the labels
        for (int i = 0; i < 3; i++) {
            shown[i] = (TextView) ((RelativeLayout) slot[i].getChildAt(0)).getChildAt(1);
        }
        for (int i = 0; i < 3; i++) {
            for (int j = i + 1; j < 3 && !shown[i].getText().toString().equals(cost[i]); j++) {
                if (shown[j].getText().toString().equals(cost[i])) {
                    View card = slot[j].getChildAt(0), onto = slot[i].getChildAt(0);
                    card.performLongClick();
                    // the drag's start, which makes the card dropped on take the drop
                    onto.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DRAG_STARTED, 0, 0, 0, 0, 0, null, null, null, null, null, false));
                    onto.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DROP, 10, 10, 0, 0, 0, card, null,
                            ClipData.newPlainText("", ""), null, null, false));
                }
            }
        }
        for (int i = 0; i < 3; i++) {
            assertEquals(cost[i], shown[i].getText().toString());
            assertEquals(0.4f, slot[i].getChildAt(0).getAlpha(), 0f);
            assertFalse(slot[i].getChildAt(0).isEnabled());
        }
    }

    /**
     * s02, view: the armature coil steps (l13 t03 sc10) - once the steps have played through, the DC screen's AC tap
     * opens the AC screen, and back on step 1 its DC tap opens the DC screen.
     */
    @Test
    public void subject2CoilStepsOpenTheAcAndDcScreens() throws Exception {
        CustomView_T2_03_02_a steps = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(2, 13, 3, 10)), "CustomView_T2_03_02_a");
        assertNotNull(steps);
        ScreenInteractionTest.idle(52000); // nine steps, then step 2 unlocks
        UserInput.tap(steps.findViewById(R.id.step2));
        View step2 = ScreenInteractionTest.find(steps, "CustomView_T2_03_02_b");
        assertNotNull(step2);
        ScreenInteractionTest.idle(35000); // six steps, then AC and DC unlock
        UserInput.tap(step2.findViewById(R.id.dcTap));
        View dc = ScreenInteractionTest.find(step2, "CustomView_T2_03_02_d");
        assertNotNull(dc);
        ScreenInteractionTest.idle(1000);
        UserInput.tap(dc.findViewById(R.id.acTap));
        View ac = ScreenInteractionTest.find(dc, "CustomView_T2_03_02_c");
        assertNotNull(ac);
        ScreenInteractionTest.idle(1000);
        UserInput.tap(ac.findViewById(R.id.step1));
        View step1 = ScreenInteractionTest.find(ac, "CustomView_T2_03_02_a");
        assertNotNull(step1);
        ScreenInteractionTest.idle(1000);
        UserInput.tap(step1.findViewById(R.id.dcTap));
        assertNotNull(ScreenInteractionTest.find(step1, "CustomView_T2_03_02_d"));
    }

    /**
     * s02, quiz: the circular loop (l13 t02 sc05) - an option press taken over before it is lifted picks nothing, so
     * Submit waits for a real pick in that question, then marks both right answers.
     */
    @Test
    public void subject2CancelledOptionPressPicksNothing() throws Exception {
        Magnetic_T2_01_02_b quiz = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(2, 13, 2, 5)), "Magnetic_T2_01_02_b");
        assertNotNull(quiz);
        ScreenInteractionTest.idle(2000);
        touch(quiz.options[1], MotionEvent.ACTION_DOWN);
        touch(quiz.options[1], MotionEvent.ACTION_CANCEL);
        UserInput.tap(quiz.options[7]);
        UserInput.tap(quiz.submitBtn);
        assertFalse(quiz.attempt1);
        UserInput.tap(quiz.options[1]);
        UserInput.tap(quiz.submitBtn);
        assertTrue(quiz.attempt1);
        assertEquals(0xff00c853, ((ColorDrawable) quiz.options[1].getBackground()).getColor());
        assertEquals(0xff00c853, ((ColorDrawable) quiz.options[7].getBackground()).getColor());
    }

    /**
     * s02, libGDX: the compass around a wire (l13 t02 sc02) - once the narration ends, the needle dragged below the wire
     * turns to the finger's angle about the ellipse centre.
     */
    @Test
    public void subject2CompassNeedleFollowsTheDrag() throws Exception {
        View gdx = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(2, 13, 2, 2)), "GdxView");
        assertNotNull(gdx);
        MagneticFieldInSCExperi scene = (MagneticFieldInSCExperi) Gdx.app.getApplicationListener();
        ScreenInteractionTest.awaitInput(scene.stage);
        dragActor(gdx, scene.stage, scene.magnetActor, 484, 281 - 90);
        assertEquals(-90f, scene.currentAngle, 2f);
    }

    /**
     * s02, view: the blood vessels (l06 t03 sc13) - a vessel tapped again after its text was shown is not counted a
     * second time, so once all five vessels are shown the platelets and lymph tabs open.
     */
    @Test
    public void subject2VesselTappedTwiceStillOpensThePlateletsTab() throws Exception {
        com.bradenor.dalbetro.interaction.g10.s02.l06.t03.sc13.CustomView vessels =
                ScreenInteractionTest.find(ScreenInteractionTest.screen(open(2, 6, 3, 13)), "sc13.CustomView");
        assertNotNull(vessels);
        ScreenInteractionTest.idle(2000);
        UserInput.tap(vessels.relativeLayoutBloodVessels);
        ScreenInteractionTest.idle(1000);
        for (View vessel : new View[] {vessels.relativeLayoutVeins2, vessels.relativeLayoutVenules2,
                vessels.relativeLayoutCapillaries2, vessels.relativeLayoutArterioles2, vessels.relativeLayoutVeins2,
                vessels.relativeLayoutArtery2}) {
            UserInput.tap(vessel);
            ScreenInteractionTest.idle(1000);
        }
        assertTrue(vessels.relativeLayoutBloodPlateletsTap.isEnabled());
        assertTrue(vessels.relativeLayoutLymphFluidTap.isEnabled());
    }

    /**
     * s02, libGDX: the refractive index torch (l10 t02 sc11) - once the narration ends, the torch dragged up and left of
     * the centre turns to the finger's incident angle.
     */
    @Test
    public void subject2TorchFollowsTheDrag() throws Exception {
        View gdx = ScreenInteractionTest.find(ScreenInteractionTest.screen(open(2, 10, 2, 11)), "GdxView");
        assertNotNull(gdx);
        RefractiveIndex scene = (RefractiveIndex) Gdx.app.getApplicationListener();
        ScreenInteractionTest.awaitInput(scene.stage);
        dragActor(gdx, scene.stage, scene.torchImage, 307 - 150, 245 + 150);
        assertEquals(45f, scene.currentAngle, 2f);
    }

    /** A drag from the middle of the actor to (x, y) of the stage, in the screen coordinates the libGDX view takes. */
    static void dragActor(View gdx, Stage stage, Actor actor, float x, float y) throws InterruptedException {
        Vector2 from = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        Vector2 to = stage.stageToScreenCoordinates(new Vector2(x, y));
        gdx.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from.x, from.y, 0));
        ScreenInteractionTest.idle(100);
        gdx.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, to.x, to.y, 0));
        ScreenInteractionTest.idle(100);
        gdx.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, to.x, to.y, 0));
        ScreenInteractionTest.idle(300);
    }
}
