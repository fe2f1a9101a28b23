package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.content.ClipData;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.g09.s02.l07.t01.sc14.CustomViewt3_01;
import com.bradenor.dalbetro.interaction.g09.s02.l09.t02.sc06.CustomView_l09_t02_01_01_b;
import com.bradenor.dalbetro.interaction.g09.s02.l15.t05.sc25.CustomView_l15_t02_sc03_02;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;

import backend.BackendServer;
import dalbetro.lessons.LessonRepository;
import com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc15.CustomViewT5_2_c;
import java.util.Arrays;
import com.bradenor.dalbetro.interaction.g09.s02.l03.t05.sc13.Atom_Molecule_CustomViewT3Screen1d;
import com.bradenor.dalbetro.interaction.g09.s02.l03.t04.sc12.Atom_Molecule_CustomViewT2Screen3a3;
import com.bradenor.dalbetro.interaction.g09.s02.l05.t03.sc09.CustomView;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.bradenor.dalbetro.interaction.g09.s02.l08.t02.sc03.SpeedQuest;
import com.bradenor.dalbetro.interaction.g09.s02.l08.t05.sc02.ButtonGrp;
import com.bradenor.dalbetro.interaction.g09.s02.l08.t04.sc12.CustomviewMotionT2;
import com.bradenor.dalbetro.interaction.g09.s02.l04.t02.sc11.CustomViewN;

/**
 * One screen of each kind of grade 9 s02 that ScreenInteractionTest does not cover, opened from its
 * lesson as ScreenInteractionTest opens them (the program's own lesson rows, the archive downloaded, the topic opened
 * in ScreenBrowseActivity at the screen), its own interaction driven and its result checked. Lessons 1-6 (a view is in
 * ScreenInteractionTest; no libGDX screen there has a ViewGenerator): a quiz and a drag-and-drop. Lessons 7-15 (a
 * libGDX screen is in ScreenInteractionTest): a view, a quiz and a drag-and-drop.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenKindsG09S02Test {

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

    /** Grade 9 s02 lesson ids: 100 + lesson number; sc is the screen's number in its topic. */
    private static View open(int lesson, int topic, int sc, String type) throws Exception {
        LessonListActivity list = LessonDownloadTest.openLessonListAsLoggedInUser();
        // The topic comes over the lesson list, which Android then pauses and stops, as on a phone; onStop ends its
        // banner timer. Left resumed behind the topic, the list's timer (a java.util.Timer, real time, every 3.5 s)
        // slides the banner, and each frame of the slide moves Robolectric's clock on: landing in a short idle, it took
        // the clock past the 600 ms a wrongly dropped text stays in its slot.
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        instrumentation.callActivityOnPause(list);
        ScreenBrowseActivity topicScreen = ScreenInteractionTest.openTopic(100 + lesson, 2, lesson, topic, sc - 1);
        instrumentation.callActivityOnStop(list);
        View screen = ScreenInteractionTest.find(ScreenInteractionTest.screen(topicScreen), type);
        assertNotNull(screen);
        return screen;
    }

    /** Lessons 1-6, quiz: atoms and molecules (l03 t02 sc03) - Submit shows the answers; "show" marks the right ones. */
    @Test
    public void lessons1To6QuizMarksTheRightAnswers() throws Exception {
        View screen = open(3, 2, 3, "l03.t02.sc03.Atom_Molecule_CustomViewScreen3a");
        ScreenInteractionTest.idle(4000);
        TextView submit = screen.findViewById(R.id.submitBtn);
        assertFalse(submit.isClickable());
        for (int id : new int[] {R.id.YesTxt1, R.id.YesTxt2, R.id.YesTxt3, R.id.NoTxt4}) {
            UserInput.tap(screen.findViewById(id));
        }
        assertTrue(submit.isClickable());
        assertEquals(0xffe53935, color(submit));
        UserInput.tap(submit);
        ScreenInteractionTest.idle(500);
        assertEquals(View.INVISIBLE, submit.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bottomLay).getVisibility());
        assertFalse(screen.findViewById(R.id.YesTxt1).isClickable());
        UserInput.tap(((ViewGroup) screen.findViewById(R.id.showBox)).getChildAt(0));
        // the right answers: yes, no, yes, no
        assertEquals(0xff00744c, ((ColorDrawable) screen.findViewById(R.id.YesTxt1).getBackground()).getColor());
        assertEquals(0xff00744c, ((ColorDrawable) screen.findViewById(R.id.NoTxt2).getBackground()).getColor());
        assertEquals(0xff78909c, ((ColorDrawable) screen.findViewById(R.id.YesTxt2).getBackground()).getColor());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.myShowBox).getVisibility());
    }

    /** Lessons 1-6, drag-and-drop: xylem and phloem (l06 t01 sc10) - a right text takes a slot, a wrong one goes back. */
    @Test
    public void lessons1To6DropFillsTheColumnOrSendsTheTextBack() throws Exception {
        View screen = open(6, 1, 10, "l06.t01.sc10.CustomView");
        ScreenInteractionTest.idle(1500);
        ViewGroup pool = screen.findViewById(R.id.dragTextLay);
        View xylem = screen.findViewById(R.id.xylem);
        TextView xylemText = screen.findViewById(R.id.text1), phloemText = screen.findViewById(R.id.text2);
        assertEquals(12, pool.getChildCount());
        drop(xylemText, xylem);
        TextView slot1 = screen.findViewById(R.id.droptext11), slot2 = screen.findViewById(R.id.droptext12);
        assertEquals(xylemText.getText().toString(), slot1.getText().toString());
        assertEquals(View.VISIBLE, slot1.getVisibility());
        assertNull(xylemText.getParent());
        assertEquals(11, pool.getChildCount());
        drop(phloemText, xylem);
        assertEquals(phloemText.getText().toString(), slot2.getText().toString());
        ScreenInteractionTest.idle(1000);
        assertEquals(View.INVISIBLE, slot2.getVisibility());
        assertSame(phloemText, pool.getChildAt(0));
        assertEquals(11, pool.getChildCount());
    }

    /** Lessons 7-15, view: fungi (l07 t01 sc14) - the pulsing circle opens the lichen pop-up, its own circle closes it. */
    @Test
    public void lessons7To15CircleOpensAndClosesThePopUp() throws Exception {
        CustomViewt3_01 screen = (CustomViewt3_01) open(7, 1, 14, "l07.t01.sc14.CustomViewt3_01");
        ScreenInteractionTest.idle(5000);
        assertTrue(screen.circleTapt3_01.hasOnClickListeners());
        UserInput.tap(screen.circleTapt3_01);
        ScreenInteractionTest.idle(1000);
        assertEquals(View.VISIBLE, screen.popUpblackBG.getVisibility());
        assertEquals(View.VISIBLE, screen.popUp.getVisibility());
        assertFalse(screen.circleTapt3_01.hasOnClickListeners());
        UserInput.tap(screen.circleTapt3_01PopUp);
        ScreenInteractionTest.idle(1000);
        assertEquals(View.GONE, screen.popUpblackBG.getVisibility());
        assertTrue(screen.circleTapt3_01.hasOnClickListeners());
    }

    /** Lessons 7-15, quiz: friction (l09 t02 sc06) - Submit marks the right option green and a wrong pick red; Next asks on. */
    @Test
    public void lessons7To15QuizMarksTheAnswerThenMovesOn() throws Exception {
        CustomView_l09_t02_01_01_b quiz = (CustomView_l09_t02_01_01_b) open(9, 2, 6, "l09.t02.sc06.CustomView_l09_t02_01_01_b");
        ScreenInteractionTest.idle(1000);
        assertFalse(quiz.submit_btn.isEnabled());
        UserInput.tap(quiz.op_2);
        assertTrue(quiz.submit_btn.isEnabled());
        UserInput.tap(quiz.submit_btn);
        assertEquals("Next", quiz.submit_btn.getText().toString());
        assertEquals(0xff30a935, color(quiz.op_1));
        assertEquals(0xffe53935, color(quiz.op_2));
        assertFalse(quiz.op_3.isEnabled());
        UserInput.tap(quiz.submit_btn);
        assertEquals(2, quiz.current_question);
        assertEquals(2, quiz.correct_option);
        assertTrue(((TextView) quiz.findViewById(R.id.left_text)).getText().toString().contains("to stop the sleigh"));
        assertEquals("Submit", quiz.submit_btn.getText().toString());
        assertFalse(quiz.submit_btn.isEnabled());
        assertTrue(quiz.op_3.isEnabled());
    }

    /** Lessons 7-15, view: waves (l12 t01 sc16) - after the narration a tap on a tab marks it and plays its video; the other tab waits. */
    @Test
    public void lessons7To15TabTapMarksItAndPlaysItsVideo() throws Exception {
        View screen = open(12, 1, 16, "l12.t01.sc16.CustomView");
        ScreenInteractionTest.idle(1500);
        View tab2 = screen.findViewById(R.id.tab2);
        UserInput.tap(tab2);
        assertEquals(0xffe65100, ((ColorDrawable) tab2.getBackground()).getColor());
        assertFalse(screen.findViewById(R.id.tab1).hasOnClickListeners());
    }

    /** Lessons 7-15, drag-and-drop: fisheries (l15 t05 sc25) - a fish dropped on its box fills a slot; a wrong one comes back. */
    @Test
    public void lessons7To15DropSortsTheFishIntoItsBox() throws Exception {
        CustomView_l15_t02_sc03_02 game = (CustomView_l15_t02_sc03_02) open(15, 5, 25, "l15.t05.sc25.CustomView_l15_t02_sc03_02");
        ScreenInteractionTest.idle(1500);
        assertEquals(11, game.items.getChildCount());
        assertTrue(game.bhetki.isEnabled());
        drop(game.bhetki, game.box_1); // bhetki: box 1
        assertNull(game.bhetki.getParent());
        assertEquals(10, game.items.getChildCount());
        assertEquals(2, game.box_1_position);
        assertEquals(1f, game.a_1.getAlpha(), 0.01f);
        assertEquals("Bhetki", ((TextView) game.findViewById(R.id.a_1_txt)).getText().toString());
        drop(game.tuna, game.box_1); // tuna: box 2
        assertEquals(2, game.box_1_position);
        assertEquals("Tuna", ((TextView) game.findViewById(R.id.a_2_txt)).getText().toString());
        ScreenInteractionTest.idle(1500);
        assertEquals(0f, game.a_2.getAlpha(), 0.01f);
        assertSame(game.items, game.tuna.getParent());
        assertEquals(10, game.items.getChildCount());
        assertTrue(game.tuna.isEnabled());
    }

    /**
     * Lessons 1-6, typed answers: element symbols (l03 t02 sc15) - barium's symbol typed in the boron field, every
     * other symbol right: Submit marks the answers wrong and offers another try.
     */
    @Test
    public void lessons1To6WrongSymbolInTheBoronFieldIsMarkedWrong() throws Exception {
        CustomViewT5_2_c game = (CustomViewT5_2_c) open(3, 2, 15, "l03.t02.sc15.CustomViewT5_2_c");
        ScreenInteractionTest.idle(2500);
        String[] typed = {"Al", "K", "Co", "Cu", "Ba", "Ba", "Na"}; // aluminium, potassium, cobalt, copper, barium, boron, sodium
        for (int k = 0; k < typed.length; k++) {
            UserInput.tap(game.editTxt[k]);
            for (char c : typed[k].toCharArray()) {
                boolean caps = Character.isUpperCase(c);
                int key = Arrays.asList(caps ? game.keyboardStrArrayCaps : game.keyboardStrArray).indexOf(String.valueOf(c));
                UserInput.tap((caps ? game.keyboardTxtArrayCap : game.keyboardTxtArray)[key]);
            }
            assertEquals(typed[k], game.editTxt[k].getText().toString());
        }
        ScreenInteractionTest.idle(1000);
        UserInput.tap(game.submitBtn);
        ScreenInteractionTest.idle(1000);
        assertEquals(0xffe63935, ((ColorDrawable) game.welldoneT5_2c.getBackground()).getColor());
        assertEquals(View.VISIBLE, game.tryAgainTxtVw.getVisibility());
    }

    /** A drag of the view (a touch starts it) ending in a drop on the target. */
    static void drop(View dragged, View target) throws InterruptedException {
        dragged.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ScreenInteractionTest.idle(100);
        target.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DRAG_STARTED, 0, 0, 0, 0, 0, dragged, null, null, null, null, false));
        target.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DROP, 1, 1, 0, 0, 0, dragged, null,
                ClipData.newPlainText("", ""), null, null, false));
        ScreenInteractionTest.idle(100);
    }

    /** The colour a round button drawable shows in its default state. */
    private static int color(View v) {
        return ((GradientDrawable) v.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    /**
     * Lessons 1-6, quiz: quicklime from sea-shells (l03 t05 sc13) - a wrong pick submitted is marked red beside the
     * right answer in green, and Show Answer keeps both marks.
     */
    @Test
    public void lessons1To6ShowAnswerKeepsTheMarks() throws Exception {
        Atom_Molecule_CustomViewT3Screen1d quiz =
                (Atom_Molecule_CustomViewT3Screen1d) open(3, 5, 13, "l03.t05.sc13.Atom_Molecule_CustomViewT3Screen1d");
        ScreenInteractionTest.idle(1000);
        UserInput.tap(quiz.options[0]); // 120 g; the right answer is 179 g
        UserInput.tap(quiz.options[4]);
        assertEquals("That's incorrect!", quiz.answerText.getText().toString());
        UserInput.tap(quiz.options[5]);
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.explainLay).getVisibility());
        assertEquals(0xffff0c0c, ((ColorDrawable) quiz.options[0].getBackground()).getColor());
        assertEquals(0xff1b5e20, ((ColorDrawable) quiz.options[3].getBackground()).getColor());
    }

    /**
     * Lessons 1-6, typed answers: molecular masses (l03 t04 sc12) - in the second round, one mass typed wrong keeps what
     * was typed, marked red, and Show Answer stays offered and shows the masses.
     */
    @Test
    public void lessons1To6WrongMassKeepsItsTextAndOffersTheAnswers() throws Exception {
        Atom_Molecule_CustomViewT2Screen3a3 game =
                (Atom_Molecule_CustomViewT2Screen3a3) open(3, 4, 12, "l03.t04.sc12.Atom_Molecule_CustomViewT2Screen3a3");
        ScreenInteractionTest.idle(1000);
        typeMasses(game, "27u", "106u", "34u"); // first round, all right
        UserInput.tap(game.submitBtn);
        UserInput.tap(game.continueBtn);
        typeMasses(game, "36.5u", "1u", "84u"); // HCl, HNO3 (63u), AlF3
        UserInput.tap(game.submitBtn);
        assertEquals("1u", game.editTxt[1].getText().toString());
        assertEquals(0xfff50057, ((ColorDrawable) game.editTxt[1].getBackground()).getColor());
        assertEquals(View.VISIBLE, game.continueBtn.getVisibility());
        assertEquals("Show Answer", game.continueBtn.getText().toString());
        UserInput.tap(game.continueBtn);
        assertEquals("63u", game.editTxt[1].getText().toString());
    }

    /**
     * Lessons 1-6, labelling by drag and drop: plant cell (l05 t03 sc09) - a label dropped on a part already labelled
     * is refused and not counted, so Submit opens when all ten parts hold a label, not before.
     */
    @Test
    public void lessons1To6SubmitOpensWhenEveryPartIsLabelled() throws Exception {
        CustomView cell = (CustomView) open(5, 3, 9, "l05.t03.sc09.CustomView");
        ScreenInteractionTest.idle(5000);
        ScreenKindsG07Test.drag(cell.dragText[0], cell.dropRelative[0]);
        ScreenKindsG07Test.drag(cell.dragText[1], cell.dropRelative[0]); // taken: refused
        assertEquals(cell.dragText[0].getText().toString(), cell.dropText[0].getText().toString());
        for (int i = 1; i < 9; i++) {
            ScreenKindsG07Test.drag(cell.dragText[i], cell.dropRelative[i]);
        }
        assertFalse(cell.text[10].isEnabled());
        ScreenKindsG07Test.drag(cell.dragText[9], cell.dropRelative[9]);
        assertTrue(cell.text[10].isEnabled());
    }

    /** Types each mass in its field with the screen's keypad. */
    private static void typeMasses(Atom_Molecule_CustomViewT2Screen3a3 game, String... masses) {
        for (int k = 0; k < masses.length; k++) {
            UserInput.tap(game.editTxt[k]);
            for (char c : masses[k].toCharArray()) {
                UserInput.tap(game.keyboardTxtArray[Arrays.asList(game.keyboardStrArray).indexOf(String.valueOf(c))]);
            }
            assertEquals(masses[k], game.editTxt[k].getText().toString());
        }
    }

    /** Lessons 7-15, view: sea and land breezes (l14 t01 sc06) - once the narration ends, Day picks the sea breeze. */
    @Test
    public void lessons7To15DayTapShowsTheSeaBreeze() throws Exception {
        View screen = open(14, 1, 6, "l14.t01.sc06.CustomView");
        ScreenInteractionTest.idle(1500);
        View day = screen.findViewById(R.id.dayTap);
        UserInput.tap(day);
        assertFalse(day.isEnabled());
        assertEquals("Sea Breeze", ((TextView) screen.findViewById(R.id.headingText)).getText().toString());
    }

    /** Lessons 7-15, view: sound (l12 t02 sc15) - after the narration, Intensity on the first frame opens its panel. */
    @Test
    public void lessons7To15IntensityTabOpensItsPanel() throws Exception {
        View screen = open(12, 2, 15, "l12.t02.sc15.CustomViewST4_3a2");
        ScreenInteractionTest.idle(2000);
        UserInput.tap(screen.findViewById(R.id.tvtapIntensityt4_3a));
        ScreenInteractionTest.idle(1500);
        assertEquals(View.GONE, screen.findViewById(R.id.relframe1T4_3a).getVisibility());
        View panel = screen.findViewById(R.id.relintensityleftT4_3a);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(1f, panel.getAlpha(), 0.01f);
    }

    /**
     * Lessons 7-15, libGDX quiz: speed (l08 t02 sc03) - an option pressed and left before the finger lifts checks
     * nothing, so Submit stays off and a tap on it grades nothing.
     */
    @Test
    public void lessons7To15OptionLeftBeforeTheReleaseLeavesSubmitOff() throws Exception {
        View gdx = open(8, 2, 3, "GdxView");
        SpeedQuest quiz = (SpeedQuest) Gdx.app.getApplicationListener();
        ScreenInteractionTest.awaitInput(quiz.stage);
        TextButton option = null;
        for (Actor a : quiz.stage.getActors()) {
            if (a instanceof ButtonGrp && a.isVisible()) {
                option = ((Group) a).findActor("11");
            }
        }
        assertNotNull(option);
        ScreenKindsG10Test.dragActor(gdx, quiz.stage, option, 480, 500);
        assertFalse(option.isChecked());
        Actor submit = ScreenInteractionTest.field(quiz, "submitButton");
        ScreenKindsG08S02Test.tapActor(gdx, quiz.stage, submit);
        assertTrue(submit.isVisible());
        assertFalse(((Actor) ScreenInteractionTest.field(quiz, "nextButton")).isVisible());
    }

    /**
     * Lessons 7-15, view: equations of motion (l08 t04 sc12) - after a wrong answer and Change Equation, a wrong choice
     * tapped while Solution plays is not taken: the right choice ends green and the wrong one does not.
     */
    @Test
    public void lessons7To15SolutionMarksTheRightChoiceNotOneTappedDuringIt() throws Exception {
        CustomviewMotionT2 quiz = (CustomviewMotionT2) open(8, 4, 12, "l08.t04.sc12.CustomviewMotionT2");
        for (int i = 0; i < 30 && !quiz.btn_1.isEnabled(); i++) {
            ScreenInteractionTest.idle(500);
        }
        int q = quiz.current_question; // right: btn_1 for questions 1 and 4, btn_3 for 2, btn_2 for 3
        View right = q == 2 ? quiz.btn_3 : q == 3 ? quiz.btn_2 : quiz.btn_1, wrong = q == 1 || q == 4 ? quiz.btn_2 : quiz.btn_1;
        UserInput.tap(wrong);
        for (int i = 0; i < 30 && !quiz.border_change_eq.isEnabled(); i++) {
            ScreenInteractionTest.idle(500);
        }
        UserInput.tap(quiz.border_change_eq);
        UserInput.tap(quiz.border_solution);
        ScreenInteractionTest.idle(200);
        UserInput.tap(wrong);
        ScreenInteractionTest.idle(10000);
        assertEquals(0xff689f39, ((ColorDrawable) right.getBackground()).getColor());
        assertFalse(wrong.getBackground() instanceof ColorDrawable);
    }

    /**
     * Lessons 1-6, typed answers: atomic structure (l04 t02 sc11) - on the nitrogen card, its protons, neutrons,
     * electrons, K to N shells and valency typed on the screen's keypad and its option (gain 3 electrons) picked:
     * Submit marks every blank and the option right.
     */
    @Test
    public void lessons1To6NitrogenTypedRightIsMarkedRight() throws Exception {
        View tiles = open(4, 2, 11, "l04.t02.sc11.CustomView_main");
        ScreenInteractionTest.idle(1500);
        UserInput.tap(tiles.findViewById(R.id.nitrogenLay));
        CustomViewN card = ScreenInteractionTest.find(tiles, "l04.t02.sc11.CustomViewN");
        assertNotNull(card);
        ScreenInteractionTest.idle(1500);
        assertEquals("Nitrogen", ((TextView) card.findViewById(R.id.elementName)).getText().toString());
        String[] typed = {"7", "7", "7", "2", "5", "0", "0", "3"};
        UserInput.tap(card.edtTxts[0]);
        for (String answer : typed) {
            for (char c : answer.toCharArray()) {
                UserInput.tap(card.keyboardTxtArray[(c - '0' + 9) % 10]); // keys 1 to 9, then 0
            }
            UserInput.tap(card.findViewById(R.id.enterRL));
        }
        for (int k = 0; k < typed.length; k++) {
            assertEquals(typed[k], card.edtTxts[k].getText().toString());
        }
        UserInput.tap(card.continueBtn);
        UserInput.tap(card.option1);
        UserInput.tap(card.findViewById(R.id.submitLay));
        for (EditText blank : card.edtTxts) {
            assertEquals(0xff72d447, ((ColorDrawable) blank.getBackground()).getColor());
        }
        assertEquals(0xff72d447, color(card.option1));
    }

    /**
     * Lessons 7-15, drag-and-drop: crops (l15 t01 sc08) - Soyabean dropped first on protein, then Oats first on
     * fodder, each scores 10.
     */
    @Test
    public void lessons7To15FirstRightDropOfSoyabeanOrOatsScoresTen() throws Exception {
        com.bradenor.dalbetro.interaction.g09.s02.l15.t01.sc08.CustomView game =
                (com.bradenor.dalbetro.interaction.g09.s02.l15.t01.sc08.CustomView) open(15, 1, 8, "l15.t01.sc08.CustomView");
        ScreenInteractionTest.idle(1500);
        drop(game.dragrelative[7], game.linear[1]); // Soyabean, protein
        assertEquals("10", game.textTS[1].getText().toString());
        drop(game.dragrelative[8], game.linear[3]); // Oats, fodder
        assertEquals("20", game.textTS[1].getText().toString());
    }
}
