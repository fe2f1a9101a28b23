/*
 * Runs an area exercise on an eight-corner staircase polygon: the learner drags from a corner to
 * another corner or to a marked foot point to draw a line labelled with its length in secsize
 * cells, then types an area on a custom keypad to be checked. The constructor inflates the layout,
 * loadContainer wires the widgets, draws the shape and letters and builds the per-corner target
 * lists and keypad, and two narration clips then play in turn; the end of the second fades
 * upperlayout and hides the keypad cover. PointTouchListener shares startX/startY, endX/endY,
 * islineDraw and the target lists with restrictMovement, drawing onto three stacked canvas layers.
 * KeypadTouchListener edits modEditTxt through modStr and the static cursorPos. checkAnswer,
 * reached from Enter or the check button, shows a result banner and locks input until the banner's
 * close button or reset unlocks it.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02;

import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.DrawMyShape;
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.DrawShapeLine;
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.DrawSingleText;
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.DrawText;
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.HintDialogClass;
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.drawFromPointCircle;
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.drawToPoint;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.text.NumberFormat;
import java.util.ArrayList;

import ui.ToastUtil;

import app.util2.MediaHelper;

/**
 * Acts as its own click listener for the check button, the banner's close button, the hint button
 * and the shape view, but onClick only branches on the check and close ids.
 */
public class CustomView extends MSView implements View.OnClickListener {

    /**
     * Size of one grid cell; PointTouchListener divides pixel coordinates by it in int arithmetic
     * to turn a drawn line into cell counts before computing the length it shows.
     */
    private int secsize = MkWidgetUtil.getDpAsPerResolutionX(50);
    public Context context;
    private RelativeLayout rootContainer;
    private RelativeLayout toplayout;
    private RelativeLayout bottombarlayout;
    /**
     * Stacked drawing layers: canvasbacklayout holds the filled shape and corner letters,
     * canvaslinelayout the drawn lines, canvascirclelayout the highlight of the pressed corner and
     * its targets, and canvasnumberlayout the length labels and foot letters. Reset clears the
     * last three; nothing in this class clears the back layer.
     */
    private RelativeLayout canvasbacklayout;
    private RelativeLayout canvaslinelayout;
    private RelativeLayout canvascirclelayout;
    private RelativeLayout canvasnumberlayout;
    private RelativeLayout keypadLayout;
    /**
     * Cover over the keypad: it starts clickable, is hidden when the second narration clip ends,
     * is shown by checkAnswer, and is hidden again by the banner's close button, by reset, or by a
     * touch on the answer field.
     */
    private RelativeLayout keypadtopLayout;
    private LinearLayout keypadCol1, keypadCol2, keypadCol3;
    /**
     * Clickable overlay from loadContainer until the second narration clip ends, when playMyAudio
     * fades it out and clears its clickable flag.
     */
    private RelativeLayout upperlayout;
    private RelativeLayout welldonealtmsglayout;
    private Button checkbtn;
    private Button resetbtn;
    private Button showAnsbtn;
    private Button hintbtn;
    private EditText areaedittext;
    /**
     * EditText the keypad writes into; initKeyboard points it at areaedittext and the field's
     * touch listener reassigns it to whichever EditText was touched.
     */
    private EditText modEditTxt;
    private Button welldoneclosemsgbtn;
    private TextView welldonemsgtxtview;
    /**
     * Current drag end, written on ACTION_MOVE and clamped by restrictMovement; ACTION_UP reuses
     * the last clamped value rather than the position carried by the up event.
     */
    private int endX;
    private int endY;

    /**
     * Shape view built in loadContainer; it receives the drag gestures through PointTouchListener.
     */
    public View myGridView;
    /**
     * Vertices in order A to H with screen y growing downward: from the top-left corner the
     * outline steps right and down three times to the lower right, runs along the bottom to H and
     * goes back up to A. The indices 0 to 7 here are the values PointTouchListener stores in
     * modCornerVal.
     */
    public Integer shape1[][]; // Real Rect points Coordinates
    /**
     * One counter per corner index, raised each time a foot from that corner first gets a letter;
     * only indices 2 (C) and 4 (E) are ever raised, choosing between the single and double prime,
     * and reset sets all eight back to zero.
     */
    public int[] perpendicularLineNo;

    /**
     * Each corner has a pair of parallel lists: shape1ToPointX holds the points a drag from that
     * corner may end on, and shape1shapeNameX holds a flag at the same index, 0 for an ordinary
     * target drawn in toLineColor and 1 for a perpendicular foot drawn in toperLineColor. Both
     * lists must keep the same order and length, because ACTION_UP reads the flag with the index
     * of the matched point.
     */
    public ArrayList<Integer[]> shape1ToPointA;
    public ArrayList<Integer> shape1shapeNameA;

    public ArrayList<Integer[]> shape1ToPointB;
    public ArrayList<Integer> shape1shapeNameB;

    public ArrayList<Integer[]> shape1ToPointC;
    public ArrayList<Integer> shape1shapeNameC;

    public ArrayList<Integer[]> shape1ToPointD;
    public ArrayList<Integer> shape1shapeNameD;

    public ArrayList<Integer[]> shape1ToPointE;
    public ArrayList<Integer> shape1shapeNameE;

    public ArrayList<Integer[]> shape1ToPointF;
    public ArrayList<Integer> shape1shapeNameF;

    public ArrayList<Integer[]> shape1ToPointG;
    public ArrayList<Integer> shape1shapeNameG;

    public ArrayList<Integer[]> shape1ToPointH;
    public ArrayList<Integer> shape1shapeNameH;

    public ArrayList<String> shape1Text;
    public Integer shape1TextPos[][]; // Text Coordinates
    /**
     * shapePointList is the list of shape1 vertices handed to DrawMyShape; shapeTxtPointList holds
     * the letter positions handed to DrawText.
     */
    private ArrayList<Integer[]> shapePointList;
    private ArrayList<Integer[]> shapeTxtPointList;

    private final float shape1Ans = 35f;

    /**
     * Copy of modEditTxt's text, refreshed after every keypad key except Enter and after a touch
     * on the field; KeypadTouchListener reads it to enforce the length limit and the single
     * decimal point.
     */
    public String modStr = "";
    /**
     * Being static, this position is shared by every CustomView instance rather than kept per
     * view.
     */
    public static int cursorPos; // cursor position inside modEditTxt

    // Config values for this view
    private final int sellSize = 49;
    /**
     * Snap step and hit radius: a press or a drop counts as on a point when each coordinate lies
     * in the half-open range from the point minus this value up to the point plus this value.
     */
    private final int fingureTolelence = MkWidgetUtil.getDpAsPerResolutionX(24);
    /**
     * True while the last child of canvaslinelayout is a line drawn during the current drag and
     * may be taken down; a line committed on ACTION_UP leaves it true until the next press resets
     * it.
     */
    private boolean islineDraw = false;
    private int textSize = (int)MediaHelper.getTextSizePx(16);
    private int textColorId = Color.parseColor("#D8195F");

    /**
     * toperLineColor colours lines that end on a perpendicular foot, toLineColor lines that end on
     * a corner, and defaultLineColor the rubber-band line while the finger is moving.
     */
    private int toperLineColor = Color.parseColor("#0097A7");
    private int toLineColor = Color.parseColor("#EC417A");
    private int defaultLineColor = Color.parseColor("#383838");
    /**
     * Colours with an alpha byte, passed to drawToPoint for the target markers.
     */
    private int toPointCircleColorId = Color.parseColor("#30EF3C79");
    private int toPointRectColorId = Color.parseColor("#300AC2Dc");
    /**
     * Radius passed to drawToPoint for each target marker.
     */
    private int toRadius = MkWidgetUtil.getDpAsPerResolutionX(24);

    private int msgCorrectColor = Color.parseColor("#0E9D58");
    private int msgWrongColor = Color.parseColor("#D8195F");

    /**
     * corRadius and the colours below style the reset, show-answer and hint buttons through
     * drawRoundcornerRect; hintbgColor has a zero alpha byte.
     */
    private int corRadius = MkWidgetUtil.getDpAsPerResolutionX(16);
    private int hintbgColor = Color.parseColor("#00000000");
    private int hintstrokeColor = Color.parseColor("#F44336");
    private int resetstrokeColor = Color.parseColor("#42A5F5");
    /**
     * Guards for corner C's two feet: index 0 covers the foot at target index 6 and index 1 the
     * one at index 5, so each foot is given a letter only on its first line. isPerDrawnOnE does
     * the same for E, with index 0 tied to target index 5 and index 1 to index 6.
     */
    private int[] isPerDrawnOnC = new int[]{0, 0};
    private int[] isPerDrawnOnE = new int[]{0, 0};

    /**
     * Inflates and attaches the layout, wires every widget, starts the narration chain at step 1
     * with no delay, and registers a destroy callback that frees the media players.
     */
    public CustomView(Context context) {
        super(context);

        this.context = context;

        // Getting container layouts
        LayoutInflater inflater =
            (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent, so the root's XML layout attributes are dropped; it is then
        // attached to this view with addView.
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s01_l11_t01_sc02, null);
        this.addView(rootContainer);

        // Must run before playMyAudio, because the end of the clip chain touches upperlayout and
        // keypadtopLayout, which loadContainer assigns.
        loadContainer();

        playMyAudio(1, "cbse_g08_s01_l11_01_sc02_2a", 0);

        MediaHelper.triggerRedraw();
        // When the screen is destroyed the callback runs disposeAll and then releases the main
        // media player.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
    }

    /**
     * Looks up each widget in the inflated layout, sets its images and listeners, builds the shape
     * and its letters, then fills the per-corner target lists and the keypad. It must run after
     * rootContainer is attached, since each findViewById searches this view's children.
     */
    private void loadContainer() {

        //--------------------------Some Normal Widgets including images--------------------------------------

        toplayout = (RelativeLayout) findViewById(R.id.toplayout);
        toplayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_02")));
        bottombarlayout = (RelativeLayout) findViewById(R.id.bottombarlayout);
        bottombarlayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_03")));
        canvasbacklayout = (RelativeLayout) findViewById(R.id.canvasbacklayout);
        canvaslinelayout = (RelativeLayout) findViewById(R.id.canvaslinelayout);
        canvascirclelayout = (RelativeLayout) findViewById(R.id.canvascirclelayout);
        canvasnumberlayout = (RelativeLayout) findViewById(R.id.canvasnumberlayout);
        checkbtn = (Button) findViewById(R.id.checkbtn);
        checkbtn.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_03_03")));
        checkbtn.setOnClickListener(this);
        // This touch listener returns false, so the Button still processes the touch and the click
        // reaches onClick, which calls checkAnswer.
        checkbtn.setOnTouchListener(new buttonTouchListener());
        resetbtn = (Button) findViewById(R.id.resetbtn);
        drawRoundcornerRect(resetbtn, hintbgColor, corRadius, 1, resetstrokeColor);
        // Reset, show-answer and hint do their work inside MyButtonTouchListener on ACTION_UP
        // rather than through onClick.
        resetbtn.setOnTouchListener(new MyButtonTouchListener());
        showAnsbtn = (Button) findViewById(R.id.showAnsbtn);
        drawRoundcornerRect(showAnsbtn, hintbgColor, corRadius, 1, resetstrokeColor);
        showAnsbtn.setOnTouchListener(new MyButtonTouchListener());

        hintbtn = (Button) findViewById(R.id.hintbtn);
        drawRoundcornerRect(hintbtn, hintbgColor, corRadius, 1, resetstrokeColor);
        hintbtn.setOnTouchListener(new MyButtonTouchListener());
        hintbtn.setOnClickListener(this);

        // --------------------- Welldone alt msg layout layout  -----------------------
        welldonealtmsglayout = (RelativeLayout) findViewById(R.id.welldonealtmsglayout);
        welldonemsgtxtview = (TextView) findViewById(R.id.welldonemsgtxtview);
        welldoneclosemsgbtn = (Button) findViewById(R.id.welldoneclosemsgbtn);
        welldoneclosemsgbtn.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_11")));
        welldoneclosemsgbtn.setOnClickListener(this);

        upperlayout = (RelativeLayout) findViewById(R.id.upperlayout);
        upperlayout.setClickable(true);
        areaedittext = (EditText) findViewById(R.id.areaedittext);
        areaedittext.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_18")));
        areaedittext.setOnTouchListener(new EditTextTouchListener());
        // Long-press is turned off and EditTextTouchListener consumes the field's touches, so text
        // reaches the field through the custom keypad.
        areaedittext.setLongClickable(false);

        //------------ keypad ----------------------
        keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
        keypadLayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_07")));
        keypadtopLayout = (RelativeLayout) findViewById(R.id.keypadtopLayout);
        // The keypad cover starts clickable; playMyAudio hides it when the second clip ends.
        keypadtopLayout.setClickable(true);
        keypadCol1 = (LinearLayout) findViewById(R.id.keypadCol1);
        keypadCol2 = (LinearLayout) findViewById(R.id.keypadCol2);
        keypadCol3 = (LinearLayout) findViewById(R.id.keypadCol3);

        //------------------- Draw the shape 1----------------------
        shape1 = new Integer[][]{
            {MkWidgetUtil.getDpAsPerResolutionX(295), MkWidgetUtil.getDpAsPerResolutionX(99)},
            {MkWidgetUtil.getDpAsPerResolutionX(391), MkWidgetUtil.getDpAsPerResolutionX(99)},
            {MkWidgetUtil.getDpAsPerResolutionX(391), MkWidgetUtil.getDpAsPerResolutionX(197)},
            {MkWidgetUtil.getDpAsPerResolutionX(540), MkWidgetUtil.getDpAsPerResolutionX(197)},
            {MkWidgetUtil.getDpAsPerResolutionX(540), MkWidgetUtil.getDpAsPerResolutionX(295)},
            {MkWidgetUtil.getDpAsPerResolutionX(638), MkWidgetUtil.getDpAsPerResolutionX(295)},
            {MkWidgetUtil.getDpAsPerResolutionX(638), MkWidgetUtil.getDpAsPerResolutionX(442)},
            {MkWidgetUtil.getDpAsPerResolutionX(295), MkWidgetUtil.getDpAsPerResolutionX(442)},
        };

        // Init perpendicular line number
        perpendicularLineNo = new int[]{0, 0, 0, 0, 0, 0, 0, 0};

        // Passes values to my View
        shapePointList = new ArrayList<Integer[]>();
        // The list holds the same Integer[] vertex arrays as shape1, not copies of them.
        for (int i = 0; i < shape1.length; i++) {
            shapePointList.add(shape1[i]);
        }

        // PointTouchListener is attached to this shape view, so drag positions come in the view's
        // own frame and are compared directly with the shape1 values.
        myGridView = new DrawMyShape(context, shapePointList, Color.parseColor("#FFECB3"), Color.parseColor("#cacaca"), 130, 1);
        myGridView.setOnTouchListener(new PointTouchListener());
        myGridView.setOnClickListener(this);
        canvasbacklayout.addView(myGridView);

        //--------------------- Draw the shape1text -----------------
        shape1Text = new ArrayList<String>();
        shape1Text.add("A");
        shape1Text.add("B");
        shape1Text.add("C");
        shape1Text.add("D");
        shape1Text.add("E");
        shape1Text.add("F");
        shape1Text.add("G");

        shape1TextPos = new Integer[][]{
            {MkWidgetUtil.getDpAsPerResolutionX(280), MkWidgetUtil.getDpAsPerResolutionX(88)},
            {MkWidgetUtil.getDpAsPerResolutionX(400), MkWidgetUtil.getDpAsPerResolutionX(86)},
            {MkWidgetUtil.getDpAsPerResolutionX(400), MkWidgetUtil.getDpAsPerResolutionX(188)},
            {MkWidgetUtil.getDpAsPerResolutionX(549), MkWidgetUtil.getDpAsPerResolutionX(183)},
            {MkWidgetUtil.getDpAsPerResolutionX(552), MkWidgetUtil.getDpAsPerResolutionX(286)},
            {MkWidgetUtil.getDpAsPerResolutionX(647), MkWidgetUtil.getDpAsPerResolutionX(296)},
            {MkWidgetUtil.getDpAsPerResolutionX(647), MkWidgetUtil.getDpAsPerResolutionX(464)},
            {MkWidgetUtil.getDpAsPerResolutionX(276), MkWidgetUtil.getDpAsPerResolutionX(464)},
        };

        // Adds "H" to the labels and returns the new list for the label positions
        shapeTxtPointList = SpriteHelper.addStringToList(shape1Text, "H");
        // The eight positions are appended in A-to-H order to the list the helper returned, so
        // their order follows the letter order.
        for (int i = 0; i < shape1TextPos.length; i++) {
            shapeTxtPointList.add(shape1TextPos[i]);
        }
        canvasbacklayout.addView(new DrawText(context, shapeTxtPointList, shape1Text, textColorId, textSize));

        // Both depend on earlier steps: the target lists reuse shape1 entries, and the keypad
        // needs areaedittext and the three key columns found above.
        createClicableForShape1();
        initKeyboard();

    }

    /**
     * Plays a clip after the given delay through postThreadDelayed and chains by step: step 1's
     * completion starts the step 2 clip, and step 2's completion fades out upperlayout and hides
     * the keypad cover. Any other step value only plays its clip.
     */
    private void playMyAudio(final int step, final String audioPath, int delay) {
        postThreadDelayed(new Runnable() {

            @Override
            public void run() {
                MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp) {
                        // The finished player is released before the next clip is started.
                        mp.release();
                        if (step == 1) {
                            playMyAudio(2, "cbse_g08_s01_l11_01_sc02_2b", 0);
                        } else if (step == 2) {
                            Animation anim = com.bradenor.dalbetro.interaction.common.ViewHelper.createAlphaAnimation(1.0f, 0.0f, 100L);
                            anim.setStartOffset(0);
                            // setFillAfter(true) keeps the animation's final frame applied after
                            // it ends.
                            anim.setFillAfter(true);
                            // remove slider, make it non clickable and also hide the keyboard
                            upperlayout.startAnimation(anim);
                            // Clearing clickable is needed as well as the fade, because a view
                            // animation does not change the view's visibility or its touch
                            // handling.
                            upperlayout.setClickable(false);
                            keypadtopLayout.setVisibility(RelativeLayout.INVISIBLE);
                            keypadtopLayout.setClickable(false);

                        }
                    }
                };

                MediaHelper.playMusic(audioPath, listener);

            }
        }, delay);

    }

    /**
     * Builds the target list and flag list for each corner. Ordinary targets are all corners
     * except the corner itself and its two neighbours along the outline, kept in shape1 order: A
     * gets C to G, B gets D to H, C gets A and E to H, and so on. C and E each also get two
     * perpendicular feet after their corners, flagged 1; the flag for each one's last foot comes
     * from the addIntToList call that starts the next corner's list.
     */
    private void createClicableForShape1() {
        // Foot points, in the units passed to getDpAsPerResolutionX: (393, 442) on the bottom edge
        // under C, (295, 198) on the left edge level with C, (540, 442) on the bottom edge under D
        // and E, and (295, 295) on the left edge level with E and F.
        Integer[] pointA = new Integer[]{MkWidgetUtil.getDpAsPerResolutionX(393), MkWidgetUtil.getDpAsPerResolutionX(442)};
        Integer[] pointB = new Integer[]{MkWidgetUtil.getDpAsPerResolutionX(540), MkWidgetUtil.getDpAsPerResolutionX(442)};
        Integer[] pointC = new Integer[]{MkWidgetUtil.getDpAsPerResolutionX(295), MkWidgetUtil.getDpAsPerResolutionX(198)};
        Integer[] pointD = new Integer[]{MkWidgetUtil.getDpAsPerResolutionX(295), MkWidgetUtil.getDpAsPerResolutionX(295)};

        // For Corner A
        shape1ToPointA = new ArrayList<Integer[]>();
        shape1shapeNameA = new ArrayList<Integer>();
        // Runs i from 2 to 6; the length - 1 bound leaves out index 7.
        for (int i = 2; i < shape1.length - 1; i++) {
            shape1ToPointA.add(shape1[i]);
            shape1shapeNameA.add(0);
        }

        // For Corner B
        shape1ToPointB = new ArrayList<Integer[]>();
        shape1shapeNameB = new ArrayList<Integer>();
        // Runs i from 3 to 7.
        for (int i = 3; i < shape1.length; i++) {
            shape1ToPointB.add(shape1[i]);
            shape1shapeNameB.add(0);
        }

        // For Corner C
        shape1ToPointC = new ArrayList<Integer[]>();
        shape1shapeNameC = new ArrayList<Integer>();
        // Skips indices 1 to 3, leaving A, E, F, G and H at target indices 0 to 4.
        for (int i = 0; i < shape1.length; i++) {
            if (i == 1 || i == 2 || i == 3) {

            } else {
                shape1ToPointC.add(shape1[i]);
                shape1shapeNameC.add(0);
            }
        }
        // Target index 5: the foot under C, flagged 1.
        shape1ToPointC.add(pointA);
        shape1shapeNameC.add(1);
        // Target index 6: the foot level with C; its flag is supplied by the addIntToList call on
        // shape1shapeNameC that follows.
        shape1ToPointC.add(pointC);

        // For corner D (also adds the name of the last point of corner C)
        shape1ToPointD = SpriteHelper.addIntToList(1, shape1shapeNameC);
        shape1shapeNameD = new ArrayList<Integer>();
        // D keeps A, B, F, G and H, indices 0, 1, 5, 6 and 7.
        for (int i = 0; i < shape1.length; i++) {
            if (i == 2 || i == 3 || i == 4) {
            } else {
                shape1ToPointD.add(shape1[i]);
                shape1shapeNameD.add(0);
            }
        }

        // For Corner E
        shape1ToPointE = new ArrayList<Integer[]>();
        shape1shapeNameE = new ArrayList<Integer>();
        // E keeps A, B, C, G and H at target indices 0 to 4.
        for (int i = 0; i < shape1.length; i++) {
            if (i == 3 || i == 4 || i == 5) {
            } else {
                shape1ToPointE.add(shape1[i]);
                shape1shapeNameE.add(0);
            }
        }
        // Target index 5: the foot under D and E, flagged 1; PointTouchListener tests nullCount ==
        // 5 for it.
        shape1ToPointE.add(pointB);
        shape1shapeNameE.add(1);
        // Target index 6: the foot level with E; its flag is supplied by the addIntToList call on
        // shape1shapeNameE below.
        shape1ToPointE.add(pointD);

        // For corner F (also adds the name of the last point of corner E)
        shape1ToPointF = SpriteHelper.addIntToList(1, shape1shapeNameE);
        shape1shapeNameF = new ArrayList<Integer>();
        // F keeps A, B, C, D and H, indices 0 to 3 and 7.
        for (int i = 0; i < shape1.length; i++) {
            if (i == 4 || i == 5 || i == 6) {
            } else {
                shape1ToPointF.add(shape1[i]);
                shape1shapeNameF.add(0);
            }
        }

        // For Corner G
        shape1ToPointG = new ArrayList<Integer[]>();
        shape1shapeNameG = new ArrayList<Integer>();
        // G keeps A to E, indices 0 to 4.
        for (int i = 0; i < shape1.length; i++) {
            if (i == 5 || i == 6 || i == 7) {
            } else {
                shape1ToPointG.add(shape1[i]);
                shape1shapeNameG.add(0);
            }
        }

        // For Corner H
        shape1ToPointH = new ArrayList<Integer[]>();
        shape1shapeNameH = new ArrayList<Integer>();
        // H keeps B to F, indices 1 to 5.
        for (int i = 0; i < shape1.length; i++) {
            if (i == 0 || i == 6 || i == 7) {
            } else {
                shape1ToPointH.add(shape1[i]);
                shape1shapeNameH.add(0);
            }
        }
    }

    /**
     * Creates the ten digit keys and the point key across three columns, moves backspace to the
     * end of the third column and styles Enter, then makes areaedittext the keypad's target with
     * an empty mirror string.
     */
    private void initKeyboard() {
        LinearLayout currkeyCol;
        // Digits are placed by j mod 3: 0, 3, 6 and 9 in column 1, then 1, 4, 7 in column 2 and 2,
        // 5, 8 in column 3; each key's id is 1000 + j.
        for (int j = 0; j < 10; j++) {
            if (j == 1 || j == 4 || j == 7)
                currkeyCol = keypadCol2;
            else if (j == 2 || j == 5 || j == 8)
                currkeyCol = keypadCol3;
            else
                currkeyCol = keypadCol1;

            createKey(currkeyCol, j + 1000, MkWidgetUtil.getDpAsPerResolutionX(sellSize), Color.parseColor("#383838"), j + "");
        }
        // The point key has id 1010 and ends column 2, under the 7.
        createKey(keypadCol2, 1010, MkWidgetUtil.getDpAsPerResolutionX(sellSize), Color.parseColor("#383838"), ".");

        ImageView bkspace = (ImageView) findViewById(R.id.imageViewBckSp);
        // Removing and re-adding backspace puts it after the digit keys just created, as the last
        // child of column 3.
        keypadCol3.removeView(bkspace);
        keypadCol3.addView(bkspace);
        bkspace.setOnTouchListener(new KeypadTouchListener());
        bkspace.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
        bkspace.setImageBitmap(MediaHelper.loadImage("t1_11_08"));
        ImageView enterBtn = (ImageView) findViewById(R.id.imageViewEnter);
        enterBtn.setOnTouchListener(new KeypadTouchListener());
        enterBtn.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_27")));
        enterBtn.setImageBitmap(MediaHelper.loadImage("t1_02_29"));

        areaedittext.requestFocus();
        modEditTxt = areaedittext;
        modStr = "";
        // Taken from the field's selection start after requestFocus; a later touch on the field
        // moves it to the end of the text.
        cursorPos = modEditTxt.getSelectionStart();
    }

    private void createKey(LinearLayout currCol, int id, int size, int color, String value) {

        // Ids 1000 to 1002 are the first key of each column and get a top margin of 10, later keys
        // 9, both scaled by resolution.
        int margintop = (id < 1003) ? 10 : 9;
        margintop = MkWidgetUtil.getDpAsPerResolutionX(margintop);

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(size, size);

        param.setMargins(0, margintop, 0, 0);
        TextView ntext = new TextView(context);
        ntext.setText(value);
        ntext.setTextColor(color);
        ntext.setId(id);
        ntext.setGravity(Gravity.CENTER);
        // Text size 36 for the point key and 22 for digits, converted by resolution ratio.
        MediaHelper.setTextSizeDp(ntext, MkWidgetUtil.calculateTextDpAsPerResolutionRatio((id == 1010) ? 36 : 22));
        ntext.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
        ntext.setOnTouchListener(new KeypadTouchListener());
        currCol.addView(ntext, param);
    }

    /**
     * Replaces the view's background with a new GradientDrawable of the given fill, corner radius
     * and stroke; the button touch listener calls it with stroke 2 on press and 1 on release to
     * show the pressed state.
     */
    private void drawRoundcornerRect(View view, int bgColor, int cornerRadius, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = EditTextUtil.createShape(bgColor, 0);
        drawable.setCornerRadius(cornerRadius);
        drawable.setStroke(strokeWidth, strokeColor);
        view.setBackground(drawable);
    }

    /**
     * Hides the soft keyboard, makes the clicked EditText the keypad target, hides the keypad
     * cover and refreshes modStr. Unlike EditTextTouchListener, it keeps the field's own selection
     * start as the cursor instead of moving it to the end.
     */
    public class EditTextClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            ((InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(v.getWindowToken(), 0);
            modEditTxt = (EditText) v;
            cursorPos = modEditTxt.getSelectionStart();
            if (keypadtopLayout.getVisibility() == RelativeLayout.VISIBLE) {
                keypadtopLayout.setVisibility(RelativeLayout.INVISIBLE);
                keypadtopLayout.setClickable(false);
            }
            modStr = modEditTxt.getText().toString();
        }

    }

    /**
     * Handles the drag that draws a line: ACTION_DOWN finds the pressed corner and shows its
     * targets, ACTION_MOVE redraws a rubber-band line to the clamped finger position, and
     * ACTION_UP turns it into a coloured line with a length label if it ends on one of that
     * corner's targets, otherwise removes it.
     */
    public class PointTouchListener implements OnTouchListener {

        /**
         * Drag start, snapped to a corner on ACTION_DOWN and set to 0 once a line is committed;
         * modCornerVal is the corner index 0 to 7, or -1 when the press was not on a corner; linev
         * is the last line view created.
         */
        public int startX;
        public int startY;
        public int modCornerVal;
        public View linev;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startX = (int) event.getX();
                startY = (int) event.getY();

                // Adjustment of Start point to get a good view rather than single pixel point
                startX = startX - (startX % fingureTolelence);
                // Example: with a tolerance of 24, x = 100 becomes 100 - 100 % 24 = 96. This
                // rounded start is kept only when no corner matches, and then nothing is drawn
                // because modCornerVal stays -1.
                startY = startY - (startY % fingureTolelence);

                // Check if we are hovering around any corner
                modCornerVal = -1;
                // Cleared on every press, so the next ACTION_MOVE adds a new line instead of
                // taking down the line the previous drag committed.
                islineDraw =  false ;
                // Tests each corner's box against the raw touch position, not the rounded one; the
                // loop does not break, so if two boxes held the touch the later corner would win.
                for (int j = 0; j < shape1.length; j++) {
                    if ((int) event.getX() >= (shape1[j][0] - fingureTolelence) && (int) event.getX() < (shape1[j][0] + fingureTolelence)) {
                        if ((int) event.getY() >= (shape1[j][1] - fingureTolelence) && (int) event.getY() < (shape1[j][1] + fingureTolelence)) {
                            startX = shape1[j][0];
                            startY = shape1[j][1];
                            modCornerVal = j; // corner found
                        }
                    }
                }
                if (modCornerVal != -1) {
                    // Show circle at the point
                    MediaHelper.playSfx();
                    // Clears the previous corner's highlight and targets before drawing the new
                    // ones.
                    canvascirclelayout.removeAllViews();
                    canvascirclelayout.addView(new drawFromPointCircle(context, new Point(shape1[modCornerVal][0], shape1[modCornerVal][1]),MediaHelper.getScaledWidth( 5), MediaHelper.getScaledWidth( 10), MediaHelper.getScaledWidth(25), Color.parseColor("#607D8C"),Color.parseColor("#4087FF"),Color.parseColor("#3B84FF")));

                    // Picks the target list and flags for the pressed corner; ACTION_UP uses the
                    // same pairing when it looks for a match.
                    if (modCornerVal == 0) { // to Corner A
                        canvascirclelayout.addView(new drawToPoint(context, toRadius, shape1ToPointA, shape1shapeNameA, toPointCircleColorId, toPointRectColorId));
                    } else if (modCornerVal == 1) { // to Corner B
                        canvascirclelayout.addView(new drawToPoint(context, toRadius, shape1ToPointB, shape1shapeNameB, toPointCircleColorId, toPointRectColorId));
                    } else if (modCornerVal == 2) { // to Corner C
                        canvascirclelayout.addView(new drawToPoint(context, toRadius, shape1ToPointC, shape1shapeNameC, toPointCircleColorId, toPointRectColorId));
                    } else if (modCornerVal == 3) { // to Corner D
                        canvascirclelayout.addView(new drawToPoint(context, toRadius, shape1ToPointD, shape1shapeNameD, toPointCircleColorId, toPointRectColorId));
                    } else if (modCornerVal == 4) { // to Corner E
                        canvascirclelayout.addView(new drawToPoint(context, toRadius, shape1ToPointE, shape1shapeNameE, toPointCircleColorId, toPointRectColorId));
                    } else if (modCornerVal == 5) { // to Corner F
                        canvascirclelayout.addView(new drawToPoint(context, toRadius, shape1ToPointF, shape1shapeNameF, toPointCircleColorId, toPointRectColorId));
                    } else if (modCornerVal == 6) { // to Corner G
                        canvascirclelayout.addView(new drawToPoint(context, toRadius, shape1ToPointG, shape1shapeNameG, toPointCircleColorId, toPointRectColorId));
                    } else if (modCornerVal == 7) { // to Corner H
                        canvascirclelayout.addView(new drawToPoint(context, toRadius, shape1ToPointH, shape1shapeNameH, toPointCircleColorId, toPointRectColorId));
                    }
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

                //Draw a line from startx,startY to endx endy
                endX = (int) event.getX();
                // The raw move position is clamped right after it is read, so the rubber band
                // cannot leave the shape's bounding box.
                endY = (int) event.getY();
                restrictMovement(); // To restrict movement in my Canvas Height and width

                //if moved away remove line
                if (modCornerVal != -1) {
                    // Takes down the rubber band drawn by the previous move event, which relies on
                    // it still being the last child of canvaslinelayout.
                    if (islineDraw) {
                        canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
                    }

                    linev = new DrawShapeLine(context, startX, startY, endX, endY, defaultLineColor, 2, true);
                    canvaslinelayout.addView(linev);
                    islineDraw = true;
                }

            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // Index of the matched target, or -1; after the branches it decides whether the
                // rubber band has to be removed.
                int nullCount = -1;
                //Draw a line from startx,startY to endx endy
                if (modCornerVal != -1 && islineDraw) {
                    // Only a drag that started on a corner and moved at least once is resolved; a
                    // tap on a corner with no move leaves its highlight showing and draws no line.
                    if (modCornerVal == 0) { // to Corner A
                        for (int j = 0; j < shape1ToPointA.size(); j++) {
                            Integer[] point = shape1ToPointA.get(j);
                            // Matches the clamped end point against each target's box, using the
                            // same half-open ranges as ACTION_DOWN.
                            if (endX >= (point[0] - fingureTolelence) && endX < (point[0] + fingureTolelence)) {
                                // Check Y
                                if (endY >= (point[1] - fingureTolelence) && endY < (point[1] + fingureTolelence)) {
                                    nullCount = j; // Set corner pt as found

                                    if (islineDraw) {
                                        // The rubber band is replaced by a line that ends exactly
                                        // on the target point rather than under the finger.
                                        canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
                                    }

                                    // Flag 0 gives toLineColor and flag 1 toperLineColor; A's list
                                    // holds only flag 0.
                                    int modColorId = (shape1shapeNameA.get(nullCount) == 0) ? toLineColor : toperLineColor;
                                    linev = new DrawShapeLine(context, startX, startY, point[0], point[1], modColorId, 2, true);
                                    canvaslinelayout.addView(linev);
                                    islineDraw = true;

                                    // Each coordinate is divided by secsize in int arithmetic
                                    // before Math.round sees it, so it is already truncated toward
                                    // zero. Example with values 295, 99 for A, 391, 197 for C and
                                    // 50 for secsize: A becomes (5, 1) and C becomes (7, 3), so
                                    // diffX is -2.
                                    int roundStartX = Math.round(startX / secsize);
                                    int roundEndX = Math.round(point[0] / secsize);
                                    int roundStartY = Math.round(startY / secsize);
                                    int roundEndY = Math.round(point[1] / secsize);
                                    int diffX = roundStartX - roundEndX;
                                    // diffX squared and the two rounded y values go to
                                    // EditTextUtil.addSquaredDifference, and the square root of
                                    // its result is the length shown on the label.
                                    float dissq = (float) Math.sqrt(EditTextUtil.addSquaredDifference(roundStartY, roundEndY, diffX * diffX));

                                    NumberFormat formatter = CommonHelper.maxFractionDigitsFormat(2);


                                    int midX, midY;
                                    // Each label coordinate comes from one of two helpers, chosen
                                    // by whether the start lies beyond the target on that axis.
                                    if (startX > point[0]) {
                                        midX = ViewHelper.computeIndexOffset(point[0], startX, 2, startX);
                                    } else {
                                        midX = androidx.appcompat.widget.UiHelper.partOfDifferencePlus(point[0], startX, 2, startX);
                                    }

                                    if (startY > point[1]) {
                                        midY = ViewHelper.computeIndexOffset(point[1], startY, 2, startY);
                                    } else {
                                        midY = androidx.appcompat.widget.UiHelper.partOfDifferencePlus(point[1], startY, 2, startY);
                                    }
                                    // The label is placed 4 to the right of and 4 above the
                                    // computed point, in the line's colour.
                                    DrawSingleText linename = new DrawSingleText(context, midX + 4, midY - 4, formatter.format(dissq), modColorId, textSize);
                                    canvasnumberlayout.addView(linename);

                                    // The start is zeroed once the line is committed; the next
                                    // press sets it again.
                                    startX = 0;
                                    startY = 0;
                                } // End Of check for Y
                            } // End of checking of X
                        } // End Of checking for each point inside the ArrayList
                    } else if (modCornerVal == 1) { // to Corner B
                        // Same steps as corner A, over B's targets D to H.
                        for (int j = 0; j < shape1ToPointB.size(); j++) {
                            Integer[] point = shape1ToPointB.get(j);
                            if (endX >= (point[0] - fingureTolelence) && endX < (point[0] + fingureTolelence)) {
                                // Check Y
                                if (endY >= (point[1] - fingureTolelence) && endY < (point[1] + fingureTolelence)) {
                                    nullCount = j; // Set corner pt as found
                                    if (islineDraw) {
                                        canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
                                    }

                                    int modColorId = (shape1shapeNameB.get(nullCount) == 0) ? toLineColor : toperLineColor;
                                    linev = new DrawShapeLine(context, startX, startY, point[0], point[1], modColorId, 2, true);
                                    canvaslinelayout.addView(linev);
                                    islineDraw = true;

                                    int roundStartX = Math.round(startX / secsize);
                                    int roundEndX = Math.round(point[0] / secsize);
                                    int roundStartY = Math.round(startY / secsize);
                                    int roundEndY = Math.round(point[1] / secsize);
                                    int diffX = roundStartX - roundEndX;
                                    float dissq = (float) Math.sqrt(EditTextUtil.addSquaredDifference(roundStartY, roundEndY, diffX * diffX));

                                    NumberFormat formatter = CommonHelper.maxFractionDigitsFormat(2);

                                    int midX, midY;
                                    if (startX > point[0]) {
                                        midX = ViewHelper.computeIndexOffset(point[0], startX, 2, startX);
                                    } else {
                                        midX = androidx.appcompat.widget.UiHelper.partOfDifferencePlus(point[0], startX, 2, startX);
                                    }

                                    if (startY > point[1]) {
                                        midY = ViewHelper.computeIndexOffset(point[1], startY, 2, startY);
                                    } else {
                                        midY = androidx.appcompat.widget.UiHelper.partOfDifferencePlus(point[1], startY, 2, startY);
                                    }
                                    DrawSingleText linename = new DrawSingleText(context, midX + 4, midY - 4, formatter.format(dissq), modColorId, textSize);
                                    canvasnumberlayout.addView(linename);

                                    startX = 0;
                                    startY = 0;
                                } // End Of check for Y
                            } // End of checking of X
                        } // End Of checking for each point inside the ArrayList
                    } else if (modCornerVal == 2) { // to Corner C
                        // Same steps as corner A, except that a target flagged 1 also gets a foot
                        // letter on canvasnumberlayout.
                        for (int j = 0; j < shape1ToPointC.size(); j++) {
                            Integer[] point = shape1ToPointC.get(j);
                            if (endX >= (point[0] - fingureTolelence) && endX < (point[0] + fingureTolelence)) {
                                // Check Y
                                if (endY >= (point[1] - fingureTolelence) && endY < (point[1] + fingureTolelence)) {
                                    nullCount = j; // Set corner pt as found
                                    if (islineDraw) {
                                        canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
                                    }

                                    int modColorId;
                                    String letter = "" ;
                                    if(shape1shapeNameC.get( nullCount ) == 0 ){
                                        modColorId = toLineColor ;
                                    }else{
                                        // perpendicular line: label its foot point
                                        modColorId = toperLineColor ;
                                        // Target index 6 is the foot level with C; the only other
                                        // flagged index here is 5, the foot under C. The letter
                                        // for index 6 sits 20 left of and 5 below its point, the
                                        // one for index 5 sits 5 left of and 20 below it.
                                        if( nullCount == 6 ){
                                            // Letters follow the order in which the feet first get
                                            // a line: the first foot of C to be reached takes C'
                                            // and the second C''. A later line to a foot that
                                            // already has its letter still adds a label, but with
                                            // the empty letter.
                                            if( isPerDrawnOnC[0] == 0){
                                                if( perpendicularLineNo[2] == 0){
                                                    letter = "C'" ;
                                                }else if(perpendicularLineNo[2] == 1){
                                                    letter = "C''" ;
                                                }else{
                                                    letter = "" ;
                                                }
                                                isPerDrawnOnC[0]++;
                                                perpendicularLineNo[2]++ ;
                                            }
                                            DrawSingleText linenameorr = new DrawSingleText(context, point[0] - 20, point[1] + 5, letter, textColorId, textSize);
                                            canvasnumberlayout.addView( linenameorr) ;
                                        }else{
                                            if( isPerDrawnOnC[1] == 0){
                                                if( perpendicularLineNo[2] == 0){
                                                    letter = "C'" ;
                                                }else if(perpendicularLineNo[2] == 1){
                                                    letter = "C''" ;
                                                }else{
                                                    letter = "" ;
                                                }
                                                isPerDrawnOnC[1] ++ ;
                                                perpendicularLineNo[2]++ ;
                                            }
                                            DrawSingleText linenameorr = new DrawSingleText(context, point[0] - 5, point[1] + 20, letter, textColorId, textSize);
                                            canvasnumberlayout.addView( linenameorr) ;
                                        }
                                    }
                                    // The coloured line is added after the foot letter, and the
                                    // same length calculation as for the other corners follows.
                                    linev = new DrawShapeLine(context, startX, startY, point[0], point[1], modColorId, 2, true);
                                    canvaslinelayout.addView(linev);
                                    islineDraw = true;

                                    int roundStartX = Math.round(startX / secsize);
                                    int roundEndX = Math.round(point[0] / secsize);
                                    int roundStartY = Math.round(startY / secsize);
                                    int roundEndY = Math.round(point[1] / secsize);
                                    int diffX = roundStartX - roundEndX;
                                    float dissq = (float) Math.sqrt(EditTextUtil.addSquaredDifference(roundStartY, roundEndY, diffX * diffX));

                                    NumberFormat formatter = CommonHelper.maxFractionDigitsFormat(2);

                                    int midX, midY;
                                    if (startX > point[0]) {
                                        midX = ViewHelper.computeIndexOffset(point[0], startX, 2, startX);
                                    } else {
                                        midX = androidx.appcompat.widget.UiHelper.partOfDifferencePlus(point[0], startX, 2, startX);
                                    }

                                    if (startY > point[1]) {
                                        midY = ViewHelper.computeIndexOffset(point[1], startY, 2, startY);
                                    } else {
                                        midY = androidx.appcompat.widget.UiHelper.partOfDifferencePlus(point[1], startY, 2, startY);
                                    }
                                    DrawSingleText linename = new DrawSingleText(context, midX + 4, midY - 4, formatter.format(dissq), modColorId, textSize);
                                    canvasnumberlayout.addView(linename);

                                    startX = 0;
                                    startY = 0;
                                } // End Of check for Y
                            } // End of checking of X
                        } // End Of checking for each point inside the ArrayList
                    } else if (modCornerVal == 3) { // to Corner D
                        // Same steps as corner A, over shape1ToPointD and its flags.
                        for (int j = 0; j < shape1ToPointD.size(); j++) {
                            Integer[] point = shape1ToPointD.get(j);
                            if (endX >= (point[0] - fingureTolelence) && endX < (point[0] + fingureTolelence)) {
                                // Check Y
                                if (endY >= (point[1] - fingureTolelence) && endY < (point[1] + fingureTolelence)) {
                                    nullCount = j; // Set corner pt as found
                                    if (islineDraw) {
                                        canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
                                    }

                                    int modColorId = (shape1shapeNameD.get(nullCount) == 0) ? toLineColor : toperLineColor;
                                    linev = new DrawShapeLine(context, startX, startY, point[0], point[1], modColorId, 2, true);
                                    canvaslinelayout.addView(linev);
                                    islineDraw = true;

                                    int roundStartX = Math.round(startX / secsize);
                                    int roundEndX = Math.round(point[0] / secsize);
                                    int roundStartY = Math.round(startY / secsize);
                                    int roundEndY = Math.round(point[1] / secsize);
                                    int diffX = roundStartX - roundEndX;
                                    float dissq = (float) Math.sqrt(EditTextUtil.addSquaredDifference(roundStartY, roundEndY, diffX * diffX));

                                    NumberFormat formatter = CommonHelper.maxFractionDigitsFormat(2);

                                    int midX, midY;
                                    if (startX > point[0]) {
                                        midX = ViewHelper.computeIndexOffset(point[0], startX, 2, startX);
                                    } else {
                                        midX = androidx.appcompat.widget.UiHelper.partOfDifferencePlus(point[0], startX, 2, startX);
                                    }

                                    if (startY > point[1]) {
                                        midY = ViewHelper.computeIndexOffset(point[1], startY, 2, startY);
                                    } else {
                                        midY = androidx.appcompat.widget.UiHelper.partOfDifferencePlus(point[1], startY, 2, startY);
                                    }
                                    DrawSingleText linename = new DrawSingleText(context, midX + 4, midY - 4, formatter.format(dissq), modColorId, textSize);
                                    canvasnumberlayout.addView(linename);

                                    startX = 0;
                                    startY = 0;
                                } // End Of check for Y
                            } // End of checking of X
                        } // End Of checking for each point inside the ArrayList
                    } else if (modCornerVal == 4) { // to Corner E
                        // Same steps as corner C, using the E lists, perpendicularLineNo[4] and
                        // isPerDrawnOnE.
                        for (int j = 0; j < shape1ToPointE.size(); j++) {
                            Integer[] point = shape1ToPointE.get(j);
                            if (endX >= (point[0] - fingureTolelence) && endX < (point[0] + fingureTolelence)) {
                                // Check Y
                                if (endY >= (point[1] - fingureTolelence) && endY < (point[1] + fingureTolelence)) {
                                    nullCount = j; // Set corner pt as found
                                    if (islineDraw) {
                                        canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
                                    }

                                    int modColorId;
                                    String letter = "" ;
                                    if(shape1shapeNameE.get( nullCount ) == 0 ){
                                        modColorId = toLineColor ;
                                    }else{
                                        // perpendicular line: label its foot point
                                        modColorId = toperLineColor ;
                                        // Target index 5 is the foot under E on the bottom edge
                                        // and index 6 the foot level with E; the letter for index
                                        // 5 sits 20 left of and 5 below its point, the one for
                                        // index 6 sits 5 left of and 20 below it.
                                        if( nullCount == 5 ){
                                            if( isPerDrawnOnE[0] == 0){
                                                if( perpendicularLineNo[4] == 0){
                                                    letter = "E'" ;
                                                }else if(perpendicularLineNo[4] == 1){
                                                    letter = "E''" ;
                                                }else{
                                                    letter = "" ;
                                                }
                                                isPerDrawnOnE[0]++;
                                                perpendicularLineNo[4]++ ;
                                            }
                                            DrawSingleText linenameorr = new DrawSingleText(context, point[0] - 20, point[1] + 5, letter, textColorId, textSize);
                                            canvasnumberlayout.addView( linenameorr) ;
                                        }else{
                                            if( isPerDrawnOnE[1] == 0){
                                                if( perpendicularLineNo[4] == 0){
                                                    letter = "E'" ;
                                                }else if(perpendicularLineNo[4] == 1){
                                                    letter = "E''" ;
                                                }else{
                                                    letter = "" ;
                                                }
                                                isPerDrawnOnE[1] ++ ;
                                                perpendicularLineNo[4]++ ;
                                            }
                                            DrawSingleText linenameorr = new DrawSingleText(context, point[0] - 5, point[1] + 20, letter, textColorId, textSize);
                                            canvasnumberlayout.addView( linenameorr) ;
                                        }
                                    }
                                    linev = new DrawShapeLine(context, startX, startY, point[0], point[1], modColorId, 2, true);
                                    canvaslinelayout.addView(linev);
                                    islineDraw = true;

                                    int roundStartX = Math.round(startX / secsize);
                                    int roundEndX = Math.round(point[0] / secsize);
                                    int roundStartY = Math.round(startY / secsize);
                                    int roundEndY = Math.round(point[1] / secsize);
                                    int diffX = roundStartX - roundEndX;
                                    float dissq = (float) Math.sqrt(EditTextUtil.addSquaredDifference(roundStartY, roundEndY, diffX * diffX));

                                    NumberFormat formatter = CommonHelper.maxFractionDigitsFormat(2);

                                    int midX, midY;
                                    if (startX > point[0]) {
                                        midX = ViewHelper.computeIndexOffset(point[0], startX, 2, startX);
                                    } else {
                                        midX = androidx.appcompat.widget.UiHelper.partOfDifferencePlus(point[0], startX, 2, startX);
                                    }

                                    if (startY > point[1]) {
                                        midY = ViewHelper.computeIndexOffset(point[1], startY, 2, startY);
                                    } else {
                                        midY = androidx.appcompat.widget.UiHelper.partOfDifferencePlus(point[1], startY, 2, startY);
                                    }
                                    DrawSingleText linename = new DrawSingleText(context, midX + 4, midY - 4, formatter.format(dissq), modColorId, textSize);
                                    canvasnumberlayout.addView(linename);

                                    startX = 0;
                                    startY = 0;
                                } // End Of check for Y
                            } // End of checking of X
                        } // End Of checking for each point inside the ArrayList
                    } else if (modCornerVal == 5) { // to Corner F
                        // Same steps as corner A, over F's targets A to D and H.
                        for (int j = 0; j < shape1ToPointF.size(); j++) {
                            Integer[] point = shape1ToPointF.get(j);
                            if (endX >= (point[0] - fingureTolelence) && endX < (point[0] + fingureTolelence)) {
                                // Check Y
                                if (endY >= (point[1] - fingureTolelence) && endY < (point[1] + fingureTolelence)) {
                                    nullCount = j; // Set corner pt as found
                                    if (islineDraw) {
                                        canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
                                    }

                                    int modColorId = (shape1shapeNameF.get(nullCount) == 0) ? toLineColor : toperLineColor;
                                    linev = new DrawShapeLine(context, startX, startY, point[0], point[1], modColorId, 2, true);
                                    canvaslinelayout.addView(linev);
                                    islineDraw = true;

                                    int roundStartX = Math.round(startX / secsize);
                                    int roundEndX = Math.round(point[0] / secsize);
                                    int roundStartY = Math.round(startY / secsize);
                                    int roundEndY = Math.round(point[1] / secsize);
                                    int diffX = roundStartX - roundEndX;
                                    float dissq = (float) Math.sqrt(EditTextUtil.addSquaredDifference(roundStartY, roundEndY, diffX * diffX));

                                    NumberFormat formatter = CommonHelper.maxFractionDigitsFormat(2);

                                    int midX, midY;
                                    if (startX > point[0]) {
                                        midX = ViewHelper.computeIndexOffset(point[0], startX, 2, startX);
                                    } else {
                                        midX = androidx.appcompat.widget.UiHelper.partOfDifferencePlus(point[0], startX, 2, startX);
                                    }

                                    if (startY > point[1]) {
                                        midY = ViewHelper.computeIndexOffset(point[1], startY, 2, startY);
                                    } else {
                                        midY = androidx.appcompat.widget.UiHelper.partOfDifferencePlus(point[1], startY, 2, startY);
                                    }
                                    DrawSingleText linename = new DrawSingleText(context, midX + 4, midY - 4, formatter.format(dissq), modColorId, textSize);
                                    canvasnumberlayout.addView(linename);

                                    startX = 0;
                                    startY = 0;
                                } // End Of check for Y
                            } // End of checking of X
                        } // End Of checking for each point inside the ArrayList
                    } else if (modCornerVal == 6) { // to Corner G
                        // Same steps as corner A, over G's targets A to E.
                        for (int j = 0; j < shape1ToPointG.size(); j++) {
                            Integer[] point = shape1ToPointG.get(j);
                            if (endX >= (point[0] - fingureTolelence) && endX < (point[0] + fingureTolelence)) {
                                // Check Y
                                if (endY >= (point[1] - fingureTolelence) && endY < (point[1] + fingureTolelence)) {
                                    nullCount = j; // Set corner pt as found
                                    if (islineDraw) {
                                        canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
                                    }

                                    int modColorId = (shape1shapeNameG.get(nullCount) == 0) ? toLineColor : toperLineColor;
                                    linev = new DrawShapeLine(context, startX, startY, point[0], point[1], modColorId, 2, true);
                                    canvaslinelayout.addView(linev);
                                    islineDraw = true;

                                    int roundStartX = Math.round(startX / secsize);
                                    int roundEndX = Math.round(point[0] / secsize);
                                    int roundStartY = Math.round(startY / secsize);
                                    int roundEndY = Math.round(point[1] / secsize);
                                    int diffX = roundStartX - roundEndX;
                                    float dissq = (float) Math.sqrt(EditTextUtil.addSquaredDifference(roundStartY, roundEndY, diffX * diffX));

                                    NumberFormat formatter = CommonHelper.maxFractionDigitsFormat(2);

                                    int midX, midY;
                                    if (startX > point[0]) {
                                        midX = ViewHelper.computeIndexOffset(point[0], startX, 2, startX);
                                    } else {
                                        midX = androidx.appcompat.widget.UiHelper.partOfDifferencePlus(point[0], startX, 2, startX);
                                    }

                                    if (startY > point[1]) {
                                        midY = ViewHelper.computeIndexOffset(point[1], startY, 2, startY);
                                    } else {
                                        midY = androidx.appcompat.widget.UiHelper.partOfDifferencePlus(point[1], startY, 2, startY);
                                    }
                                    DrawSingleText linename = new DrawSingleText(context, midX + 4, midY - 4, formatter.format(dissq), modColorId, textSize);
                                    canvasnumberlayout.addView(linename);
                                    startX = 0;
                                    startY = 0;
                                } // End Of check for Y
                            } // End of checking of X
                        } // End Of checking for each point inside the ArrayList

                    } else if (modCornerVal == 7) { // to Corner H
                        // Same steps as corner A, over H's targets B to F.
                        for (int j = 0; j < shape1ToPointH.size(); j++) {
                            Integer[] point = shape1ToPointH.get(j);
                            if (endX >= (point[0] - fingureTolelence) && endX < (point[0] + fingureTolelence)) {
                                // Check Y
                                if (endY >= (point[1] - fingureTolelence) && endY < (point[1] + fingureTolelence)) {
                                    nullCount = j; // Set corner pt as found
                                    if (islineDraw) {
                                        canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
                                    }

                                    int modColorId = (shape1shapeNameH.get(nullCount) == 0) ? toLineColor : toperLineColor;
                                    linev = new DrawShapeLine(context, startX, startY, point[0], point[1], modColorId, 2, true);
                                    canvaslinelayout.addView(linev);
                                    islineDraw = true;

                                    int roundStartX = Math.round(startX / secsize);
                                    int roundEndX = Math.round(point[0] / secsize);
                                    int roundStartY = Math.round(startY / secsize);
                                    int roundEndY = Math.round(point[1] / secsize);
                                    int diffX = roundStartX - roundEndX;
                                    float dissq = (float) Math.sqrt(EditTextUtil.addSquaredDifference(roundStartY, roundEndY, diffX * diffX));

                                    NumberFormat formatter = CommonHelper.maxFractionDigitsFormat(2);

                                    int midX, midY;
                                    if (startX > point[0]) {
                                        midX = ViewHelper.computeIndexOffset(point[0], startX, 2, startX);
                                    } else {
                                        midX = androidx.appcompat.widget.UiHelper.partOfDifferencePlus(point[0], startX, 2, startX);
                                    }

                                    if (startY > point[1]) {
                                        midY = ViewHelper.computeIndexOffset(point[1], startY, 2, startY);
                                    } else {
                                        midY = androidx.appcompat.widget.UiHelper.partOfDifferencePlus(point[1], startY, 2, startY);
                                    }
                                    DrawSingleText linename = new DrawSingleText(context, midX + 4, midY - 4, formatter.format(dissq), modColorId, textSize);
                                    canvasnumberlayout.addView(linename);
                                    startX = 0;
                                    startY = 0;
                                } // End Of check for Y
                            } // End of checking of X
                        } // End Of checking for each point inside the ArrayList

                    }
                } // End Of checking modVal != -1

                // No target point reached: remove the dragged line
                if (nullCount == -1 && islineDraw) {
                    // A drag that ended away from every target leaves no line behind, and
                    // islineDraw is cleared so no other line is taken down.
                    canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
                    islineDraw = false;
                }
            } // End Of Recognition of Actions by motion event
            // Returning true keeps the MOVE and UP events of the gesture coming here, and the
            // view's own click handling does not run.
            return true;
        }

    }

    /**
     * Turns a touch on an answer field into a target switch for the keypad without the soft
     * keyboard: the press shows a pressed background, and the release restores it, hides the
     * keypad cover and puts the cursor at the end of the field's text.
     */
    public class EditTextTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // keep the soft keyboard hidden, the custom keypad is used instead
                v.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_09")));
            } else if (event.getAction() == MotionEvent.ACTION_UP) {

                //Change the background
                v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_18")));

                //Hide Keypad
                if (keypadtopLayout.getVisibility() == RelativeLayout.VISIBLE) {
                    keypadtopLayout.setVisibility(RelativeLayout.INVISIBLE);
                    keypadtopLayout.setClickable(false);
                }

                modEditTxt = (EditText) v;
                modStr = modEditTxt.getText().toString();
                // Example: with "35" in the field the cursor goes to 2, so the next key appends.
                cursorPos = modStr.length();
            }
            // Consuming the event stops the EditText from placing its own cursor or opening
            // selection handles.
            return true;
        }

    }

    /**
     * Handles each keypad cell: digit and point keys insert at cursorPos, backspace goes through
     * MediaHelper.deleteCharacter, and Enter runs checkAnswer. Each press swaps in a pressed
     * background and each release swaps the normal one back.
     */
    public class KeypadTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            String imgpath = "";

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Enter has its own pressed image; every other key, backspace included, shares
                // one.
                if (v.getId() == R.id.imageViewEnter) {
                    imgpath = "t1_02_28";
                } else {
                    imgpath = "t1_11_15";
                }
                v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(imgpath)));
            } else if (event.getAction() == MotionEvent.ACTION_UP) {

                if (v.getId() == R.id.imageViewBckSp) {
                    v.setBackground(
                        new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
                    // The helper returns the new cursor position, which replaces cursorPos.
                    cursorPos = MediaHelper
                        .deleteCharacter(modEditTxt, cursorPos);

                } else if (v.getId() == R.id.imageViewEnter) {
                    v.setBackground(
                        new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_27")));
                    checkAnswer();
                    // Returns before modStr is refreshed, since checkAnswer reads the field
                    // directly.
                    return true;
                } else {
                    v.setBackground(
                        new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
                    // Without a point the text may reach 2 characters; once it has a point, or the
                    // key pressed is the point, the limit is 5. Example: with "35", pressing 7 is
                    // ignored because 2 < 2 is false, the point is accepted, and then digits fit
                    // up to "35.25".
                    int lengthCheck =
                        (modStr.contains(".") || v.getId() == 1010) ? 5 : 2;

                    if (modStr.length() < lengthCheck) {// if user try to enter more then 2 digits then just not allow him to enter that extra digit,
                        if (v.getId() == 1010) {

                            if (!modStr.contains(".")) {
                                cursorPos = MediaHelper
                                    .insertText(modEditTxt, ".", cursorPos);
                            }

                        } else {
                            // Digit ids run from 1000 to 1009, so id % 1000 is the digit: id 1007
                            // inserts "7".
                            cursorPos = MediaHelper
                                .insertText(modEditTxt, String.valueOf(v.getId() % 1000),
                                    cursorPos);
                        }

                    }

                }
                // Refreshed after each backspace or character key, so the next press tests the
                // current length.
                modStr = modEditTxt.getText().toString();
            }
            return true;
        }

    }

    /**
     * Draws reset, show-answer and hint with a thicker stroke while held and acts on release:
     * reset returns the exercise to its starting state, and the other two open a HintDialogClass
     * with their own image name.
     */
    public class MyButtonTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Dialog dialog = null;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                drawRoundcornerRect(v, hintbgColor, corRadius, 2, resetstrokeColor);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {

                // Redraw the button with its normal stroke
                drawRoundcornerRect(v, hintbgColor, corRadius, 1, resetstrokeColor);

                // Clears lines, highlights and labels, the answer, the perpendicular counters and
                // the foot guards, so the next lines to C's and E's feet are lettered from the
                // single prime again.
                if (v == resetbtn) { // if button pressed was Reset
                    // Reset All values related to the shape
                    canvaslinelayout.removeAllViews();
                    canvascirclelayout.removeAllViews();
                    canvasnumberlayout.removeAllViews();
                    areaedittext.setText("");
                    for (int i = 0; i < perpendicularLineNo.length; i++) {
                        perpendicularLineNo[i] = 0;
                    }

                    // Reset the perpendicular markers on C and E
                    isPerDrawnOnC[0] = 0;
                    isPerDrawnOnC[1] = 0;
                    isPerDrawnOnE[0] = 0;
                    isPerDrawnOnE[1] = 0;
                    // Cursor back to 0 to match the emptied field.
                    cursorPos = 0;
                    // Check and Close Success or Fail Message Box if open
                    if (welldonealtmsglayout.getVisibility() == RelativeLayout.VISIBLE) {
                        // Slides the banner away with the same call the banner's close button
                        // makes in onClick.
                        MediaHelper
                            .animateView(welldonealtmsglayout, MkWidgetUtil.getDpAsPerResolutionX(480), MkWidgetUtil.getDpAsPerResolutionX(54), 1, 0,
                                200);
                    }

                    // Show the check button again if needed
                    if (checkbtn.getVisibility() == RelativeLayout.INVISIBLE) {
                        checkbtn.setVisibility(RelativeLayout.VISIBLE);
                    }
                    // The field gets the background EditTextTouchListener shows while it is
                    // pressed, is enabled again, and the keypad cover is hidden to undo
                    // checkAnswer's lock.
                    areaedittext.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_09")));
                    areaedittext.setEnabled(true);

                    if (keypadtopLayout.getVisibility() == RelativeLayout.VISIBLE) {
                        keypadtopLayout.setVisibility(RelativeLayout.INVISIBLE);
                        keypadtopLayout.setClickable(false);
                    }
                    return true;
                }

                if (v == showAnsbtn) {
                    // The cast needs this view to be built with an Activity context; any other
                    // Context throws ClassCastException here.
                    dialog = new HintDialogClass((Activity) getContext(), "t1_02_20");

                } else if (v == hintbtn) {
                    dialog = new HintDialogClass((Activity) getContext(), "t1_02_01");

                } else {
                    // Any other view using this listener does nothing on release.
                    return true;
                }

                dialog.show();

            }
            return true;
        }

    }

    /**
     * Swaps the check button's image on press and release; returning false lets the Button keep
     * handling the touch, so its click still reaches onClick.
     */
    public class buttonTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            BitmapDrawable enabledDrawable = null;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                enabledDrawable = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_03_04"));
                v.setBackground(enabledDrawable);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                enabledDrawable = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_03_03"));
                v.setBackground(enabledDrawable);
            }
            return false;
        }

    }

    /**
     * Plays the tap sound for every click, then handles the check button and the banner's close
     * button; any other id gets only the sound.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        MediaHelper.playSfx();
        if (id == R.id.checkbtn) {
            checkAnswer();
        } else if (id == R.id.welldoneclosemsgbtn) {
            // Check and Close Success or Fail Message Box if open
            if (welldonealtmsglayout.getVisibility() == RelativeLayout.VISIBLE) {
                MediaHelper
                    .animateView(welldonealtmsglayout, MkWidgetUtil.getDpAsPerResolutionX(480), MkWidgetUtil.getDpAsPerResolutionX(54), 1, 0,
                        200);
            }
            // Closes the Keyboard
            if (keypadtopLayout.getVisibility() == RelativeLayout.VISIBLE) {
                keypadtopLayout.setVisibility(RelativeLayout.INVISIBLE);
                keypadtopLayout.setClickable(false);
            }
            // Closing the banner undoes checkAnswer's lock: the keypad cover is hidden, the check
            // button shown and the field enabled.
            if (checkbtn.getVisibility() == RelativeLayout.INVISIBLE) {
                checkbtn.setVisibility(RelativeLayout.VISIBLE);
            }
            areaedittext.setEnabled(true);
        }
    }

    /**
     * Validates the field text, compares it with the expected area, shows a green or red banner,
     * then locks input by showing the keypad cover, hiding the check button and disabling the
     * field. After a correct answer the close button is hidden, so only reset unlocks; after a
     * wrong one it is shown and enabled.
     */
    private void checkAnswer() {
        String model = areaedittext.getText().toString();

        // Rejects an empty field, a lone point or a trailing point with a toast and leaves the
        // lock untouched; a leading point such as ".5" passes and parses as 0.5.
        if (!(model.length() > 0 && !model.equalsIgnoreCase(".")
              && !model.endsWith("."))) {
            ToastUtil.showToast(context, "Please enter a valid number.", 2);
            return;
        }

        // Parsed as a float and widened to double; the accepted band is 34.7 to 35.3 inclusive, so
        // 35.25 passes and 35.4 does not.
        double corrans = Float.parseFloat(model);
        // if right answer
        if (corrans >= 34.7 && corrans <= 35.3) {
            areaedittext.setBackground(
                new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_10")));

            // On a correct answer the close button is hidden and disabled, so the banner stays
            // until reset.
            if (welldoneclosemsgbtn.getVisibility() == View.VISIBLE) {
                welldoneclosemsgbtn.setVisibility(View.INVISIBLE);
                welldoneclosemsgbtn.setEnabled(false);
            }
            
            welldoneclosemsgbtn.setEnabled(false);
            welldonemsgtxtview.setText("Well Done! You have correctly calculated the area of this shape.");
            welldonemsgtxtview.setBackgroundColor(Color.parseColor("#0f9c59"));

            // Animated in only when hidden, so a repeated check updates the text and colour of a
            // banner already showing without replaying the animation.
            if (welldonealtmsglayout.getVisibility() == RelativeLayout.INVISIBLE) {
                // view appear anim code
                animSet(welldonealtmsglayout, 0.0f, 1.0f, 200, 0, 0.0f, 0.0f,
                        MkWidgetUtil.getDpAsPerResolutionX(60), 0.0f);

                welldonealtmsglayout.setVisibility(RelativeLayout.VISIBLE);
            }
        } else {
            if (welldoneclosemsgbtn.getVisibility() == View.INVISIBLE) {
                welldoneclosemsgbtn.setVisibility(View.VISIBLE);
            }
            welldoneclosemsgbtn.setEnabled(true);
            welldonemsgtxtview.setText("That is incorrect.");
            welldonemsgtxtview.setBackgroundColor(Color.parseColor("#f44639"));
            if (welldonealtmsglayout.getVisibility() == RelativeLayout.INVISIBLE) {
                // view appear anim code
                animSet(welldonealtmsglayout, 0.0f, 1.0f, 200, 0, 0.0f, 0.0f,
                        MkWidgetUtil.getDpAsPerResolutionX(60), 0.0f);

                welldonealtmsglayout.setVisibility(RelativeLayout.VISIBLE);
            }

        }
        // an answer was entered: show the keypad cover and lock the input
        if (keypadtopLayout.getVisibility() == RelativeLayout.INVISIBLE) {
            keypadtopLayout.setVisibility(RelativeLayout.VISIBLE);
            keypadtopLayout.setClickable(true);
        }
        if (checkbtn.getVisibility() == RelativeLayout.VISIBLE) {
            checkbtn.setVisibility(RelativeLayout.INVISIBLE);
        }
        areaedittext.setEnabled(false);
    }

    /**
     * Runs an alpha and a translate animation together on the view. TranslateAnimation takes
     * from-x, to-x, from-y, to-y, so checkAnswer's values (0, 0, 60 scaled, 0) move the banner up
     * from 60 below its place into position over 200 ms while the alpha runs from 0 to 1.
     */
    private void animSet(View view, float start, float end, int inDuration, int delay, float xs, float xe, float ys, float ye) {

        AlphaAnimation alphaIn = androidx.recyclerview.widget.StyleHelper.setVisibleAndNewFade(view, start, end);
        alphaIn.setDuration(inDuration);
        alphaIn.setStartOffset(delay);
        alphaIn.setFillAfter(true);
        TranslateAnimation translateIn = new TranslateAnimation(xs, xe, ys, ye);

        translateIn.setDuration(inDuration) ;
        AnimationSet animSetIn = ViewHelper.createDelayedAnimationSet(translateIn, delay, true, true);
        CommonHelper.setFillAfterAndAddBoth(animSetIn, true, alphaIn, translateIn);
        view.startAnimation(animSetIn);
    }

    /**
     * Clamps the drag end into the shape's bounding box, one unit inside the edge values: x to
     * 294..637 and y to 98..441 before scaling. These limits stay inside the hit boxes of edge
     * points; in unscaled units with a tolerance of 24, a target at x 638 matches ends from 614 up
     * to 662, so a drag past the right edge still reaches F or G.
     */
    private void restrictMovement() {
        if (endX <= MkWidgetUtil.getDpAsPerResolutionX(294)) {
            endX = MkWidgetUtil.getDpAsPerResolutionX(294);
        } else if (endX > MkWidgetUtil.getDpAsPerResolutionX(637)) {
            endX = MkWidgetUtil.getDpAsPerResolutionX(637);
        }

        if (endY <= MkWidgetUtil.getDpAsPerResolutionX(98)) {
            endY = MkWidgetUtil.getDpAsPerResolutionX(98);
        } else if (endY > MkWidgetUtil.getDpAsPerResolutionX(441)) {
            endY = MkWidgetUtil.getDpAsPerResolutionX(441);
        }
    }

}
