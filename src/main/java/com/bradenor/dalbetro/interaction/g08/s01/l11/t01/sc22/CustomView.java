/*
 * Runs one interactive area exercise: a coloured eight-cornered figure is drawn on stacked canvas
 * layouts, the learner drags lines from a corner to its permitted targets to see their lengths,
 * then types the area on an on-screen keypad and checks it against 16 within 0.3. The constructor
 * calls loadContainer, which wires every view, draws the figure and labels, then builds the
 * per-corner target lists in createClicableForShape2 and the keypad in initKeyboard.
 * PointTouchListener keeps drag state in startX, startY, endX, endY, modCornerVal and islineDraw,
 * and adds lines, lengths and prime labels to three layouts that the reset button clears.
 * KeypadTouchListener edits the field held in modEditTxt at the static cursorPos, and showAns and
 * onClick move the result panel, the check button and keypadtopLayout between their checked and
 * editable states.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc22;

import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;
import app.util2.MediaHelper;

import android.app.Activity;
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

import androidx.recyclerview.widget.StyleHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.DrawMyShape;
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.DrawOnlyShape;
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.DrawShapeLine;
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.DrawSingleText;
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.DrawText;
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.HintDialogClass;
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.drawFromPointCircle;
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.drawToPoint;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import ui.ToastUtil;

/**
 * A single screen view that also serves as the click listener for the check, hint and close
 * buttons and the figure; reset and show-answer have no click listener and are driven by
 * MyButtonTouchListener, which consumes their touches.
 */
public class CustomView extends MSView implements View.OnClickListener {

    /**
     * Root of the inflated layout; it is attached in the constructor before loadContainer, so the
     * findViewById lookups made on this view can reach its children.
     */
    private RelativeLayout rootContainer;

    /**
     * Set clickable in loadContainer and made non-clickable, after a fade-out, only when the
     * opening narration completes in playMyAudio.
     */
    private RelativeLayout upperlayout;
    private RelativeLayout keypadLayout;
    /**
     * Made visible and clickable by showAns after every check, and hidden and made non-clickable
     * again by the close button, by reset, by the end of the narration and by releasing a touch on
     * the answer field.
     */
    private RelativeLayout keypadtopLayout;
    private LinearLayout keypadCol1;
    private LinearLayout keypadCol2;
    private LinearLayout keypadCol3;
    /**
     * Insertion index into modEditTxt, static and so shared by every instance of this view;
     * insertText and deleteCharacter return the new value, a touch on the field moves it to the
     * end of the text, and reset sets it to 0.
     */
    public static int cursorPos;

    private EditText areaedittext;
    /**
     * Field the keypad writes into; set to areaedittext in initKeyboard and set again from the
     * touched view in EditTextTouchListener.
     */
    private EditText modEditTxt;
    /**
     * Copy of the target field's text, refreshed after every key release; KeypadTouchListener
     * reads its length and whether it holds a point to apply the input limit, so it must track the
     * field after each edit.
     */
    public String modStr = "";

    private Button checkbtn;
    private Button resetbtn;
    private Button showAnsbtn;
    private Button hintbtn;

    private RelativeLayout welldonealtmsglayout;
    private TextView welldonemsgtxtview;
    private Button welldoneclosemsgbtn;

    private RelativeLayout toplayout;
    private RelativeLayout bottombarlayout;
    private TextView textView1;

    public Context context;

    private RelativeLayout canvasbacklayout;
    private RelativeLayout canvaslinelayout;
    private RelativeLayout canvascirclelayout;

    private RelativeLayout canvasnumberlayout;

    /**
     * Expected area; showAns counts any typed value from 15.7 to 16.3 inclusive as correct,
     * provided the text does not end in a point.
     */
    private final float shape4Ans = 16.0f;

    /**
     * Corners of the figure in drawing order; index i pairs with the i-th label in shape4Text and
     * the i-th entry of shape4TextPos, and PointTouchListener stores the touched index in
     * modCornerVal to choose that corner's target list.
     */
    public Integer[][] shape4 = {
            {MkWidgetUtil.getDpAsPerResolutionX(392), MkWidgetUtil.getDpAsPerResolutionX(148)},
            {MkWidgetUtil.getDpAsPerResolutionX(540), MkWidgetUtil.getDpAsPerResolutionX(198)},
            {MkWidgetUtil.getDpAsPerResolutionX(686), MkWidgetUtil.getDpAsPerResolutionX(198)},
            {MkWidgetUtil.getDpAsPerResolutionX(686), MkWidgetUtil.getDpAsPerResolutionX(294)},
            {MkWidgetUtil.getDpAsPerResolutionX(686), MkWidgetUtil.getDpAsPerResolutionX(393)},
            {MkWidgetUtil.getDpAsPerResolutionX(491), MkWidgetUtil.getDpAsPerResolutionX(393)},
            {MkWidgetUtil.getDpAsPerResolutionX(540), MkWidgetUtil.getDpAsPerResolutionX(294)},
            {MkWidgetUtil.getDpAsPerResolutionX(392), MkWidgetUtil.getDpAsPerResolutionX(247)}


    };

    public ArrayList<String> shape4Text = new ArrayList<>();

    /**
     * Anchor points for the corner letters, each set a little off its corner so the text does not
     * sit on the line; for example the first corner at (392, 148) gets its letter at (382, 138),
     * all in scaled units.
     */
    public Integer[][] shape4TextPos = {
            {MkWidgetUtil.getDpAsPerResolutionX(382), MkWidgetUtil.getDpAsPerResolutionX(138)},
            {MkWidgetUtil.getDpAsPerResolutionX(535), MkWidgetUtil.getDpAsPerResolutionX(182)},
            {MkWidgetUtil.getDpAsPerResolutionX(692), MkWidgetUtil.getDpAsPerResolutionX(188)},
            {MkWidgetUtil.getDpAsPerResolutionX(696), MkWidgetUtil.getDpAsPerResolutionX(300)},
            {MkWidgetUtil.getDpAsPerResolutionX(696), MkWidgetUtil.getDpAsPerResolutionX(398)},
            {MkWidgetUtil.getDpAsPerResolutionX(471), MkWidgetUtil.getDpAsPerResolutionX(398)},
            {MkWidgetUtil.getDpAsPerResolutionX(520), MkWidgetUtil.getDpAsPerResolutionX(312)},
            {MkWidgetUtil.getDpAsPerResolutionX(372), MkWidgetUtil.getDpAsPerResolutionX(252)}
    };


    /**
     * Prime-label counters per corner; only entry 6 is read and incremented, in the ACTION_UP case
     * for modCornerVal 6, and reset sets all nine entries back to 0.
     */
    public int perpendicularLineNo[] = {
            0, 0, 0, 0, 0, 0, 0, 0, 0

    };

    /**
     * Corners handed to DrawMyShape for the filled outline; built in loadContainer as a copy of
     * shape4's rows in order.
     */
    private ArrayList<Integer[]> shapePointList;
    /**
     * Label positions passed with shape4Text to DrawText; the list object comes from
     * SpriteHelper.addStringToList and the eight positions are appended after it.
     */
    private ArrayList<Integer[]> shapeTxtPointList;
    private final int sellSize = 49;
    /**
     * Half-width of the square hit box around a point, applied as the half-open range [p - tol, p
     * + tol) on each axis both when picking the start corner and when testing where the finger was
     * lifted.
     */
    private final int fingureTolelence = MkWidgetUtil.getDpAsPerResolutionX(24);
    // TO Draw Line
    public ArrayList<Integer[]> shape4ToPointA;
    /**
     * Target lists, one per start corner and used in shape4's index order; each holds the points a
     * line from that corner may end on, filled in createClicableForShape2 and drawn as markers by
     * drawToPoint when the corner is touched.
     */
    public ArrayList<Integer[]> shape4ToPointB;

    public ArrayList<Integer[]> shape4ToPointC;
    public ArrayList<Integer[]> shape4ToPointD;
    public ArrayList<Integer[]> shape4ToPointE;
    public ArrayList<Integer[]> shape4ToPointF;
    public ArrayList<Integer[]> shape4ToPointG;
    public ArrayList<Integer[]> shape4ToPointH;

    /**
     * Flags parallel to the target list of the same letter: an entry of 0 draws the finished line
     * in toLineColor with a length from whole grid units, while any other value draws it in
     * toperLineColor, adds a prime label and measures with fractional units.
     */
    public ArrayList<Integer> shape4shapeNameA;
    public ArrayList<Integer> shape4shapeNameB;

    public ArrayList<Integer> shape4shapeNameC;
    public ArrayList<Integer> shape4shapeNameD;
    public ArrayList<Integer> shape4shapeNameE;
    public ArrayList<Integer> shape4shapeNameF;
    public ArrayList<Integer> shape4shapeNameG;
    public ArrayList<Integer> shape4shapeNameH;

    /**
     * Drag geometry: start is the corner chosen on ACTION_DOWN, end is the finger position clamped
     * by restrictMovement on each ACTION_MOVE; ACTION_UP reads both and sets start to 0 after
     * placing a line.
     */
    private int startX, startY, endX, endY;
    /**
     * Index in shape4 of the corner where the drag began, or -1 when the touch down missed every
     * corner; while it is -1 the move and up cases draw nothing.
     */
    private int modCornerVal;
    /**
     * True while the last child of canvaslinelayout is the line belonging to the current drag, so
     * that child can be removed before the next redraw, before the final line is placed, or when
     * the finger is lifted away from every target.
     */
    private boolean islineDraw = false;
    private int textSize = (int) MediaHelper.getTextSizePx(16);
    private int textColorId = Color.parseColor("#D8195F");
    /**
     * toperLineColor marks lines to flagged targets, toLineColor lines to unflagged targets, and
     * defaultLineColor is only used for the line that follows the finger during a drag.
     */
    private int toperLineColor = Color.parseColor("#0097A7");
    private int toLineColor = Color.parseColor("#EC417A");
    private int defaultLineColor = Color.parseColor("#383838");

    /**
     * Translucent fills handed to drawToPoint for the markers that show which targets the touched
     * corner may reach; toRadius is the marker size.
     */
    private int toPointCircleColorId = Color.parseColor("#30EF3C79");
    private int toPointRectColorId = Color.parseColor("#300AC2Dc");
    private int toRadius = MkWidgetUtil.getDpAsPerResolutionX(24);

    private int msgCorrectColor = Color.parseColor("#0E9D58");
    private int msgWrongColor = Color.parseColor("#D8195F");

    private int corRadius = MkWidgetUtil.getDpAsPerResolutionX(16);
    public View myGridView;

    private int hintbgColor = Color.parseColor("#00000000");
    private int resetstrokeColor = Color.parseColor("#42A5F5");

    /**
     * Flags for corner G's two flagged targets: slot 0 for list position 3 and slot 1 for position
     * 4; a slot becomes 1 once its target has been given a prime name, so the same target never
     * takes a second name until reset clears both.
     */
    private int isPerDrawnOnG[] = {0, 0};

    /**
     * Length of one grid unit; pixel differences are divided by it so the lengths printed on the
     * lines come out in grid units, e.g. two points 100 apart with secsize 50 are 2 units apart.
     */
    private final int secsize = MkWidgetUtil.getDpAsPerResolutionX(50);

    /**
     * Builds the screen in a fixed order: record the chapter id, inflate and attach the layout,
     * wire the views in loadContainer, then queue the opening narration; attaching must come first
     * because loadContainer looks views up through this view.
     */
    public CustomView(Context context) {
        super(context);
        MediaHelper.chapterId = "cbse_g08_s01_l11";
        this.context = context;
        LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g08_s01_l11_t01_sc09, null);
        addView(rootContainer);
        loadContainer();
        // Narration starts with no delay; its completion listener fades upperlayout out, stops it
        // taking touches and hides keypadtopLayout.
        playMyAudio(1, "cbse_g08_s01_l11_01_sc10_10", 0);
        MediaHelper.triggerRedraw();
        // Registers the screen-destroy callback, which runs disposeAll and then releases the main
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
     * Plays a fade and a slide together on one view: alpha goes from st to end and translation
     * from (stX, stY) to (endX, endY), both lasting duration, starting after delay and kept at
     * their end state. showAns calls it to raise the result panel from 60 scaled units below its
     * place with alpha rising from 0 to 1 over 200 ms.
     */
    private void animSet(View v, final float st, float end,
                         int duration, int delay, float stX, float endX,
                         final float stY, final float endY) {

        AlphaAnimation anim1 = StyleHelper.setVisibleAndNewFade(v, st, end);
        anim1.setDuration(duration);
        anim1.setStartOffset(delay);
        anim1.setFillAfter(true);
        TranslateAnimation anim2 = new TranslateAnimation(stX, endX, stY, endY);
        anim2.setDuration(duration);
        AnimationSet set = ViewHelper.createDelayedAnimationSet(anim2, delay, true, true);
        CommonHelper.setFillAfterAndAddBoth(set, true, anim1, anim2);
        v.startAnimation(set);
    }

    /**
     * Builds, for each corner A to H, the list of points a line from that corner may end on and
     * the parallel flag list read by PointTouchListener. The lists hold the same Integer[] objects
     * as shape4, so moving a shape4 entry moves every target that uses it. Where this code adds a
     * flag itself it writes 0 for a corner of shape4 and 1 for pointF and pointG.
     */
    private void createClicableForShape2() {
        // Extra landing points that are not corners of the figure; they are created fresh on each
        // call and only exist inside these target lists, so drawToPoint and the hit test see the
        // same arrays.
        Integer[] pointF = {MkWidgetUtil.getDpAsPerResolutionX(540), MkWidgetUtil.getDpAsPerResolutionX(393)};
        Integer[] pointG = {MkWidgetUtil.getDpAsPerResolutionX(540), MkWidgetUtil.getDpAsPerResolutionX(245)};
        Integer[] pointH = {MkWidgetUtil.getDpAsPerResolutionX(642), MkWidgetUtil.getDpAsPerResolutionX(266)};
        Integer[] pointC = {MkWidgetUtil.getDpAsPerResolutionX(597), MkWidgetUtil.getDpAsPerResolutionX(236)};
        Integer[] pointD = {MkWidgetUtil.getDpAsPerResolutionX(586), MkWidgetUtil.getDpAsPerResolutionX(229)};

        shape4ToPointA = new ArrayList<Integer[]>();
        shape4shapeNameA = new ArrayList<Integer>();
        // From A the allowed targets are indices 2 to 6, that is C, D, E, F and G; the bound
        // shape4.length - 1 stops the loop before H, and index 0 and 1 are never added.
        for (int i = 2; i < (shape4.length - 1); ++i) {
            shape4ToPointA.add(shape4[i]);
            shape4shapeNameA.add(0);
        }

        shape4ToPointB = new ArrayList<Integer[]>();
        shape4shapeNameB = new ArrayList<Integer>();
        // From B the targets are indices 4, 5 and 7, that is E, F and H; index 6, G, is skipped by
        // the inner test.
        for (int i = 4; i < shape4.length; ++i) {
            if (i != 6) {
                shape4ToPointB.add(shape4[i]);
                shape4shapeNameB.add(0);
            }
        }

        shape4ToPointC = new ArrayList<Integer[]>();
        shape4shapeNameC = new ArrayList<>();
        shape4ToPointC.add(shape4[0]);
        shape4shapeNameC.add(0);
        shape4ToPointC.add(shape4[5]);
        shape4shapeNameC.add(0);
        shape4ToPointC.add(shape4[6]);
        shape4shapeNameC.add(0);
        shape4ToPointC.add(shape4[7]);
        shape4shapeNameC.add(0);
        shape4ToPointC.add(pointH);
        // The next corner's target list is the value returned by this helper, which is given the C
        // flag list and the number 1; D's points are added only after it returns, so these calls
        // have to stay in this order, and the same hand-over repeats for E, F, G and H.
        shape4ToPointD = SpriteHelper.addIntToList(1, shape4shapeNameC);

        shape4shapeNameD = new ArrayList<>();
        shape4ToPointD.add(shape4[0]);
        shape4shapeNameD.add(0);
        shape4ToPointD.add(shape4[5]);
        shape4shapeNameD.add(0);
        shape4ToPointD.add(shape4[7]);
        shape4ToPointE = SpriteHelper.addIntToList(0, shape4shapeNameD);

        shape4shapeNameE = new ArrayList<>();
        shape4ToPointE.add(shape4[0]);
        shape4shapeNameE.add(0);
        shape4ToPointE.add(shape4[1]);
        shape4shapeNameE.add(0);
        shape4ToPointE.add(shape4[6]);
        shape4shapeNameE.add(0);
        shape4ToPointE.add(shape4[7]);
        shape4ToPointF = SpriteHelper.addIntToList(0, shape4shapeNameE);


        shape4shapeNameF = new ArrayList<>();
        shape4ToPointF.add(shape4[0]);
        shape4shapeNameF.add(0);
        shape4ToPointF.add(shape4[1]);
        shape4shapeNameF.add(0);
        shape4ToPointF.add(shape4[2]);
        shape4shapeNameF.add(0);
        shape4ToPointF.add(shape4[3]);
        shape4shapeNameF.add(0);
        shape4ToPointF.add(shape4[7]);
        shape4shapeNameF.add(0);
        shape4ToPointF.add(pointC);
        shape4ToPointG = SpriteHelper.addIntToList(1, shape4shapeNameF);


        shape4shapeNameG = new ArrayList<>();
        shape4ToPointG.add(shape4[0]);
        shape4shapeNameG.add(0);
        shape4ToPointG.add(shape4[2]);
        shape4shapeNameG.add(0);
        shape4ToPointG.add(shape4[4]);
        shape4shapeNameG.add(0);
        // pointF is flagged 1, so a line from G to it is coloured toperLineColor and can receive
        // one of G's prime labels.
        shape4ToPointG.add(pointF);
        shape4shapeNameG.add(1);
        shape4ToPointG.add(pointD);
        shape4ToPointH = SpriteHelper.addIntToList(1, shape4shapeNameG);


        shape4shapeNameH = new ArrayList<>();
        shape4ToPointH.add(shape4[1]);
        shape4shapeNameH.add(0);
        shape4ToPointH.add(shape4[2]);
        shape4shapeNameH.add(0);
        shape4ToPointH.add(shape4[3]);
        shape4shapeNameH.add(0);
        shape4ToPointH.add(shape4[4]);
        shape4shapeNameH.add(0);
        shape4ToPointH.add(shape4[5]);
        shape4shapeNameH.add(0);
        // pointG is flagged 1 and is H's only target that is not a corner of the figure; a line to
        // it draws the H prime label.
        shape4ToPointH.add(pointG);
        shape4shapeNameH.add(1);


    }

    /**
     * Replaces a view's background with a rounded shape of the given fill colour, corner radius
     * and outline; the touch listeners call it with stroke 2 while a button is pressed and stroke
     * 1 on release, giving press feedback without bitmaps.
     */
    private void drawRoundcornerRect(View v, int bgcolor,
                                     int radius, int strokeWidth, int strokeColor) {
        GradientDrawable gd = EditTextUtil.createShape(bgcolor, 0);
        gd.setCornerRadius(radius);
        gd.setStroke(strokeWidth, strokeColor);
        v.setBackground(gd);
    }

    /**
     * Fills the three keypad columns with digit keys, adds the point key, moves backspace below
     * them and makes areaedittext the keypad's target. It must run after loadContainer has found
     * keypadCol1 to keypadCol3, the backspace and enter views and areaedittext.
     */
    private void initKeyboard() {
        LinearLayout temp = keypadCol3;

        // Digits are spread by i mod 3: 0, 3, 6 and 9 go in the first column, 1, 4 and 7 in the
        // second, 2, 5 and 8 in the third; the id passed is 1000 + i, which KeypadTouchListener
        // turns back into the digit with id % 1000.
        for (int i = 0; i < 10; i++) {
            if (i == 1 || i == 4 || i == 7) {
                temp = keypadCol2;
            } else if (i == 2 || i == 5 || i == 8) {
                temp = keypadCol3;
            } else {
                temp = keypadCol1;
            }
            createKey(temp, 1000 + i, MkWidgetUtil.getDpAsPerResolutionX(49), Color.parseColor("#383838"), String.valueOf(i));
        }

        temp = keypadCol2;
        // The point key uses 1010, an id KeypadTouchListener tests for by value; it is added after
        // 7 in the second column.
        createKey(temp, 1010, MkWidgetUtil.getDpAsPerResolutionX(49), Color.parseColor("#383838"), ".");

        ImageView temp1 = (ImageView) findViewById(R.id.imageViewBckSp);
        // Removing and re-adding the backspace view moves it after the digit keys just added, so
        // it ends up last in the third column.
        keypadCol3.removeView(temp1);
        keypadCol3.addView(temp1);
        temp1.setOnTouchListener(new KeypadTouchListener());
        temp1.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
        temp1.setImageBitmap(MediaHelper.loadImage("t1_11_08"));
        temp1 = (ImageView) findViewById(R.id.imageViewEnter);
        temp1.setOnTouchListener(new KeypadTouchListener());
        temp1.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_27")));
        temp1.setImageBitmap(MediaHelper.loadImage("t1_02_29"));

        // Starts with the answer field focused and the text copy empty, and takes the field's
        // selection start as the first insertion point.
        areaedittext.requestFocus();
        modEditTxt = areaedittext;
        modStr = "";
        cursorPos = modEditTxt.getSelectionStart();
    }

    /**
     * Adds one square key of SIZE by SIZE to a column, labelled with str, with the shared key
     * background and KeypadTouchListener for press and release handling.
     */
    private void createKey(LinearLayout keypadColLayout, int num, int SIZE, int txtColor, String str) {
        // Ids 1000 to 1002 are the first key in each of the three columns and get a top margin of
        // 10 scaled units; every later key gets 9.
        int yaxis = (num < 1003) ? MkWidgetUtil.getDpAsPerResolutionX(10) : MkWidgetUtil.getDpAsPerResolutionX(9);
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(SIZE, SIZE);
        lparams.setMargins(0, yaxis, 0, 0);
        TextView keynum = new TextView(context);
        StyleHelper.setKeyLabel(keynum, str, txtColor, num);
        // The point key's label gets size 36, the digits 22, both passed through the resolution
        // ratio.
        MediaHelper.setTextSize(keynum, MkWidgetUtil.calculateTextDpAsPerResolutionRatio(num == 1010 ? 36 : 22));
        keynum.setGravity(Gravity.CENTER);
        keynum.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
        keynum.setOnTouchListener(new KeypadTouchListener());
        keypadColLayout.addView(keynum, lparams);
    }

    /**
     * Looks up every view in the inflated layout, gives the header, keypad, buttons, result panel
     * and field their backgrounds and listeners, then draws the figure and its letters and finally
     * builds the target lists and keypad. Touches on the figure read the lists from
     * createClicableForShape2, so that call has to stay in this method.
     */
    private void loadContainer() {
        toplayout = (RelativeLayout) findViewById(R.id.toplayout);
        toplayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_02")));
        bottombarlayout = (RelativeLayout) findViewById(R.id.bottombarlayout);
        bottombarlayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_03")));
        textView1 = (TextView) findViewById(R.id.textView1);
        textView1.setText("Find the area of the coloured region.");

        canvasbacklayout = (RelativeLayout) findViewById(R.id.canvasbacklayout);
        canvaslinelayout = (RelativeLayout) findViewById(R.id.canvaslinelayout);
        canvascirclelayout = (RelativeLayout) findViewById(R.id.canvascirclelayout);
        canvasnumberlayout = (RelativeLayout) findViewById(R.id.canvasnumberlayout);

        keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
        keypadLayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_07")));
        keypadtopLayout = (RelativeLayout) findViewById(R.id.keypadtopLayout);
        // A clickable view consumes the touches that reach it; showAns relies on this when it
        // makes keypadtopLayout visible after a check.
        keypadtopLayout.setClickable(true);

        checkbtn = (Button) findViewById(R.id.checkbtn);
        checkbtn.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_03_03")));
        // The check button gets a click listener and a touch listener; buttonTouchListener returns
        // false, so the click still reaches onClick, which runs showAns.
        checkbtn.setOnClickListener(this);
        checkbtn.setOnTouchListener(new buttonTouchListener());
        resetbtn = (Button) findViewById(R.id.resetbtn);
        drawRoundcornerRect(resetbtn, hintbgColor, corRadius, 1, resetstrokeColor);
        // Reset and show-answer get only a touch listener; MyButtonTouchListener consumes the
        // whole gesture and performs their actions on release.
        resetbtn.setOnTouchListener(new MyButtonTouchListener());
        showAnsbtn = (Button) findViewById(R.id.showAnsbtn);
        drawRoundcornerRect(showAnsbtn, hintbgColor, corRadius, 1, resetstrokeColor);
        showAnsbtn.setOnTouchListener(new MyButtonTouchListener());
        hintbtn = (Button) findViewById(R.id.hintbtn);
        drawRoundcornerRect(hintbtn, hintbgColor, corRadius, 1, resetstrokeColor);
        hintbtn.setOnTouchListener(new buttonTouchListener());
        hintbtn.setOnClickListener(this);

        welldonealtmsglayout = (RelativeLayout) findViewById(R.id.welldonealtmsglayout);
        welldonealtmsglayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_12")));
        welldonemsgtxtview = (TextView) findViewById(R.id.welldonemsgtxtview);
        welldoneclosemsgbtn = (Button) findViewById(R.id.welldoneclosemsgbtn);
        welldoneclosemsgbtn.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_11")));
        welldoneclosemsgbtn.setOnClickListener(this);

        upperlayout = (RelativeLayout) findViewById(R.id.upperlayout);
        // Clickable from the start so it takes touches until playMyAudio's completion listener
        // turns this off.
        upperlayout.setClickable(true);
        areaedittext = (EditText) findViewById(R.id.areaedittext);
        areaedittext.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_18")));
        // The field has its own touch handler, which hides the system keyboard so entry goes
        // through the on-screen keypad; long press is disabled as well.
        areaedittext.setOnTouchListener(new EditTextTouchListener());
        areaedittext.setLongClickable(false);
        keypadCol1 = (LinearLayout) findViewById(R.id.keypadCol1);
        keypadCol2 = (LinearLayout) findViewById(R.id.keypadCol2);
        keypadCol3 = (LinearLayout) findViewById(R.id.keypadCol3);


        // The full outline is drawn first with alpha 130; the triangle through B, D and G is then
        // added on top of it at full alpha.
        shapePointList = new ArrayList<Integer[]>();
        for (int i = 0; i < shape4.length; ++i) {
            shapePointList.add(shape4[i]);
        }
        myGridView = new DrawMyShape(context, shapePointList, Color.parseColor("#FFECB3"), Color.parseColor("#cacaca"), 130, 1);
        canvasbacklayout.addView(myGridView);

        ArrayList<Integer[]> list = new ArrayList<Integer[]>();
        list.add(shape4[1]);
        list.add(shape4[3]);
        list.add(shape4[6]);
        // myGridView is reassigned to the triangle view, so the touch and click listeners set next
        // go on it rather than on the outline view added before it.
        myGridView = new DrawOnlyShape(context, list, Color.parseColor("#EEEEEE"), Color.parseColor("#cacaca"), 0xFF, 1);
        canvasbacklayout.addView(myGridView);

        myGridView.setOnTouchListener(new PointTouchListener());
        myGridView.setOnClickListener(this);

        shape4Text.add("A");
        shape4Text.add("B");
        shape4Text.add("C");
        shape4Text.add("D");
        shape4Text.add("E");
        shape4Text.add("F");
        shape4Text.add("G");
        // The label-position list comes from this helper, which is given the A to G labels and
        // "H"; the eight positions from shape4TextPos are appended to whatever it returns.
        shapeTxtPointList = SpriteHelper.addStringToList(shape4Text, "H");

        for (int i = 0; i < shape4TextPos.length; ++i) {
            shapeTxtPointList.add(shape4TextPos[i]);
        }
        canvasbacklayout.addView(new DrawText(context, shapeTxtPointList, shape4Text, textColorId, textSize));
        // Target lists and keypad are built last, once every layout they use has been found.
        createClicableForShape2();
        initKeyboard();
    }

    /**
     * Schedules the named narration after delay through postThreadDelayed; when playback ends the
     * completion listener releases the player, fades upperlayout out over 100 ms, makes it
     * non-clickable and hides keypadtopLayout.
     */
    private void playMyAudio(final int audCount, final String pathName, int delay) {
        postThreadDelayed(new Runnable() {

            @Override
            public void run() {

                MediaPlayer.OnCompletionListener myAudioCompList = new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();

                        Animation anim = new AlphaAnimation(1.0f, 0.0f);
                        anim.setDuration(100);
                        anim.setStartOffset(0);
                        // Fill-after holds upperlayout at alpha 0 once the fade ends; the
                        // setClickable(false) below is what stops it taking touches.
                        anim.setFillAfter(true);
                        upperlayout.startAnimation(anim);

                        upperlayout.setClickable(false);
                        keypadtopLayout.setVisibility(View.INVISIBLE);
                        keypadtopLayout.setClickable(false);
                    }
                };

                MediaHelper.playMusic(pathName, myAudioCompList);
            }
        }, delay);
    }

    /**
     * Line drawing on the figure in three phases: down picks a start corner and shows its targets,
     * move redraws a temporary line to the clamped finger, and up replaces that line with a
     * coloured, labelled one if the finger ends on a target, or removes it if not. The eight up
     * branches differ only in the target and flag list they read and in how the length is measured
     * and named.
     */
    public class PointTouchListener implements View.OnTouchListener {
        /**
         * Holds the most recently added line view; earlier lines stay on canvaslinelayout and are
         * reached only through that layout.
         */
        public View linev;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    startX = (int) event.getX();
                    startY = (int) event.getY();
                    // Snaps the touch down to a multiple of fingureTolelence. The corner test
                    // uses the raw touch, so with a tolerance of 24, x = 380 lies in
                    // [392 - 24, 392 + 24) and hits the corner at 392.
                    startX -= (startX % fingureTolelence);
                    startY -= (startY % fingureTolelence);
                    // Reset before the corner scan, so a touch that misses every corner leaves
                    // modCornerVal at -1 and the following move and up events draw nothing.
                    modCornerVal = -1;
                    islineDraw = false;
                    // The scan has no break, so if two corners were both in range, the one with
                    // the higher index would be taken as the start.
                    for (int i = 0; i < shape4.length; i++) {
                        if (((int) event.getX() >= (shape4[i][0] - fingureTolelence) && (int) event.getX() < (shape4[i][0] + fingureTolelence))
                                && ((int) event.getY() >= (shape4[i][1] - fingureTolelence) && (int) event.getY() < (shape4[i][1] + fingureTolelence))) {
                            startX = shape4[i][0];
                            startY = shape4[i][1];
                            modCornerVal = i;
                        }
                    }
                    if (modCornerVal != -1) {
                        MediaHelper.playSfx();
                        // Clears the markers of any earlier drag before drawing the start marker
                        // and this corner's targets.
                        canvascirclelayout.removeAllViews();
                        canvascirclelayout.addView(new drawFromPointCircle(context,
                                new Point(shape4[modCornerVal][0], shape4[modCornerVal][1]),
                                MediaHelper.getScaledWidth(5), MediaHelper.getScaledWidth(10),
                                MediaHelper.getScaledWidth(25), Color.parseColor("#607D8C"),
                                Color.parseColor("#4087FF"), Color.parseColor("#3B84FF")));
                        // modCornerVal picks the target list handed to drawToPoint: 0 uses A's
                        // list, 1 B's, and so on up to 7 for H's.
                        if (modCornerVal == 0) {
                            canvascirclelayout.addView(new drawToPoint(context, toRadius,
                                    shape4ToPointA, shape4shapeNameA, toPointCircleColorId, toPointRectColorId));
                        } else if (modCornerVal == 1) {
                            canvascirclelayout.addView(new drawToPoint(context, toRadius,
                                    shape4ToPointB, shape4shapeNameB, toPointCircleColorId, toPointRectColorId));
                        } else if (modCornerVal == 2) {
                            canvascirclelayout.addView(new drawToPoint(context, toRadius,
                                    shape4ToPointC, shape4shapeNameC, toPointCircleColorId, toPointRectColorId));
                        } else if (modCornerVal == 3) {
                            canvascirclelayout.addView(new drawToPoint(context, toRadius,
                                    shape4ToPointD, shape4shapeNameD, toPointCircleColorId, toPointRectColorId));
                        } else if (modCornerVal == 4) {
                            canvascirclelayout.addView(new drawToPoint(context, toRadius,
                                    shape4ToPointE, shape4shapeNameE, toPointCircleColorId, toPointRectColorId));
                        } else if (modCornerVal == 5) {
                            canvascirclelayout.addView(new drawToPoint(context, toRadius,
                                    shape4ToPointF, shape4shapeNameF, toPointCircleColorId, toPointRectColorId));
                        } else if (modCornerVal == 6) {
                            canvascirclelayout.addView(new drawToPoint(context, toRadius,
                                    shape4ToPointG, shape4shapeNameG, toPointCircleColorId, toPointRectColorId));
                        } else if (modCornerVal == 7) {
                            canvascirclelayout.addView(new drawToPoint(context, toRadius,
                                    shape4ToPointH, shape4shapeNameH, toPointCircleColorId, toPointRectColorId));
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    endX = (int) event.getX();
                    endY = (int) event.getY();
                    // The end point is clamped into the figure's bounding box before drawing, so
                    // the line never leaves it; a finger at scaled x 700 is drawn to 686.
                    restrictMovement();
                    if (modCornerVal != -1) {
                        // Removes the line drawn on the previous move, so only one temporary line
                        // follows the finger.
                        if (islineDraw) {
                            int size = canvaslinelayout.getChildCount();
                            canvaslinelayout.removeViewAt(size - 1);
                        }
                        linev = new DrawShapeLine(context, startX, startY, endX, endY, defaultLineColor, 2, true);
                        canvaslinelayout.addView(linev);
                        islineDraw = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Position of the matched target in the start corner's list, or -1 when the
                    // finger ended on none of them.
                    int getShapeNo = -1;
                    // islineDraw is still false if the finger went down and up without any move,
                    // so nothing is placed in that case.
                    if (modCornerVal != -1 && islineDraw) {
                        int lineColor;
                        DrawSingleText txt;
                        if (modCornerVal == 0) {
                            for (int i = 0; i < shape4ToPointA.size(); i++) {
                                Integer[] pointF = shape4ToPointA.get(i);
                                // Same half-open hit box as for corners: with a tolerance of 24, a
                                // target at x 686 accepts endX from 662 up to 709, and likewise on
                                // y.
                                if ((endX >= (pointF[0] - fingureTolelence)
                                        && endX < (pointF[0] + fingureTolelence))
                                        && (endY >= (pointF[1] - fingureTolelence)
                                        && endY < (pointF[1] + fingureTolelence))) {
                                    // Takes the temporary line off before adding the final
                                    // coloured one; the final line then stays on canvaslinelayout
                                    // until reset.
                                    if (islineDraw) {
                                        int size = canvaslinelayout.getChildCount();
                                        canvaslinelayout.removeViewAt(size - 1);
                                    }
                                    getShapeNo = i;
                                    if (shape4shapeNameA.get(i) == 0) {
                                        lineColor = toLineColor;
                                    } else {
                                        lineColor = toperLineColor;
                                    }
                                    linev = new DrawShapeLine(context, startX,
                                            startY, pointF[0], pointF[1], lineColor, 2, true);
                                    canvaslinelayout.addView(linev);
                                    islineDraw = true;

                                    NumberFormat twoDigitsFormat = CommonHelper.maxFractionDigitsFormat(2);
                                    // The coordinates are ints, so each division truncates to
                                    // whole grid units before the length is taken: with secsize
                                    // 50, startX 392 gives 7 and 540 gives 10, a run of 3 units.
                                    int x1 = Math.round(startX / secsize);
                                    int x2 = Math.round(pointF[0] / secsize);
                                    int y1 = Math.round(startY / secsize);
                                    int y2 = Math.round(pointF[1] / secsize);
                                    double distance = Math.sqrt(EditTextUtil.addSquaredDifference(y1, y2, (x1 - x2) * (x1 - x2)));
                                    float twoDigitsDist = (float) (distance);
                                    // The length label goes at the midpoint, computed as start
                                    // plus half the signed gap with int division: start 392 and
                                    // end 540 give 392 + 74 = 466; the text is then drawn 10 right
                                    // and 14 down from it.
                                    int xPos = (startX > pointF[0])
                                            ? startX - ((startX - pointF[0]) / 2)
                                            : startX + ((pointF[0] - startX) / 2);
                                    int yPos = (startY > pointF[1])
                                            ? startY - ((startY - pointF[1]) / 2)
                                            : startY + ((pointF[1] - startY) / 2);
                                    DrawSingleText txt1 = new DrawSingleText(context,
                                            xPos + 10, yPos + 14,
                                            twoDigitsFormat.format(twoDigitsDist), lineColor, textSize);
                                    canvasnumberlayout.addView(txt1);
                                    startX = 0;
                                    startY = 0;
                                }
                            }
                        } else if (modCornerVal == 1) {

                            for (int i = 0; i < shape4ToPointB.size(); i++) {
                                Integer[] pointF = shape4ToPointB.get(i);
                                if ((endX >= (pointF[0] - fingureTolelence)
                                        && endX < (pointF[0] + fingureTolelence))
                                        && (endY >= (pointF[1] - fingureTolelence)
                                        && endY < (pointF[1] + fingureTolelence))) {
                                    if (islineDraw) {
                                        int size = canvaslinelayout.getChildCount();
                                        canvaslinelayout.removeViewAt(size - 1);
                                    }
                                    getShapeNo = i;
                                    if (shape4shapeNameB.get(i) == 0) {
                                        lineColor = toLineColor;
                                    } else {
                                        lineColor = toperLineColor;
                                    }
                                    linev = new DrawShapeLine(context, startX,
                                            startY, pointF[0], pointF[1], lineColor, 2, true);
                                    canvaslinelayout.addView(linev);
                                    islineDraw = true;

                                    NumberFormat twoDigitsFormat = CommonHelper.maxFractionDigitsFormat(2);
                                    int x1 = Math.round(startX / secsize);
                                    int x2 = Math.round(pointF[0] / secsize);
                                    int y1 = Math.round(startY / secsize);
                                    int y2 = Math.round(pointF[1] / secsize);
                                    double distance = Math.sqrt(EditTextUtil.addSquaredDifference(y1, y2, (x1 - x2) * (x1 - x2)));
                                    float twoDigitsDist = (float) (distance);
                                    int xPos = (startX > pointF[0])
                                            ? startX - ((startX - pointF[0]) / 2)
                                            : startX + ((pointF[0] - startX) / 2);
                                    int yPos = (startY > pointF[1])
                                            ? startY - ((startY - pointF[1]) / 2)
                                            : startY + ((pointF[1] - startY) / 2);
                                    DrawSingleText txt1 = new DrawSingleText(context,
                                            xPos + 10, yPos + 14,
                                            twoDigitsFormat.format(twoDigitsDist), lineColor, textSize);
                                    canvasnumberlayout.addView(txt1);
                                    startX = 0;
                                    startY = 0;
                                }
                            }
                        } else if (modCornerVal == 2) {
                            for (int i = 0; i < shape4ToPointC.size(); i++) {
                                Integer[] pointF = shape4ToPointC.get(i);
                                if ((endX >= (pointF[0] - fingureTolelence)
                                        && endX < (pointF[0] + fingureTolelence))
                                        && (endY >= (pointF[1] - fingureTolelence)
                                        && endY < (pointF[1] + fingureTolelence))) {
                                    if (islineDraw) {
                                        int size = canvaslinelayout.getChildCount();
                                        canvaslinelayout.removeViewAt(size - 1);
                                    }
                                    getShapeNo = i;
                                    float twoDigitsDist;
                                    double distance;
                                    // For corner C, targets flagged 0 keep the truncated
                                    // whole-unit measure, while flagged targets divide as floats,
                                    // so a point between grid lines keeps its fraction: 642 over
                                    // 50 gives 12.84 rather than 12.
                                    if (shape4shapeNameC.get(i) == 0) {
                                        lineColor = toLineColor;
                                        int x1 = Math.round(startX / secsize);
                                        int x2 = Math.round(pointF[0] / secsize);
                                        int y1 = Math.round(startY / secsize);
                                        int y2 = Math.round(pointF[1] / secsize);
                                        distance = EditTextUtil.addSquaredDifference(y1, y2, (x1 - x2) * (x1 - x2));
                                    } else {
                                        lineColor = toperLineColor;
                                        // The C prime label is drawn just left of the target point
                                        // on canvasnumberlayout, so reset removes it together with
                                        // the lengths.
                                        txt = new DrawSingleText(context, pointF[0] - 15, pointF[1], "C'", textColorId, textSize);
                                        canvasnumberlayout.addView(txt);
                                        float x1 = (float) (startX) / secsize;
                                        float x2 = (float) (pointF[0]) / secsize;
                                        float y1 = (float) (startY) / secsize;
                                        float y2 = (float) (pointF[1]) / secsize;
                                        distance = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
                                    }
                                    // Both branches leave the squared distance, so the square root
                                    // is taken once here for either case.
                                    float abc = (float) Math.sqrt(distance);
                                    linev = new DrawShapeLine(context, startX, startY,
                                            pointF[0], pointF[1], lineColor, 2, true);
                                    canvaslinelayout.addView(linev);
                                    islineDraw = true;

                                    // DecimalFormat with at most two fraction digits and its
                                    // default half-even rounding: a length of 2.236 prints as 2.24
                                    // and 4.0 prints as 4.
                                    DecimalFormat decimalFormat = new DecimalFormat();
                                    decimalFormat.setMaximumFractionDigits(2);
                                    int xPos = (startX > pointF[0])
                                            ? startX - ((startX - pointF[0]) / 2)
                                            : startX + ((pointF[0] - startX) / 2);
                                    int yPos = (startY > pointF[1])
                                            ? startY - ((startY - pointF[1]) / 2)
                                            : startY + ((pointF[1] - startY) / 2);
                                    twoDigitsDist = abc;
                                    txt = new DrawSingleText(context, xPos + 10,
                                            yPos + 14, decimalFormat.format(twoDigitsDist), lineColor, textSize);
                                    canvasnumberlayout.addView(txt);
                                    startX = 0;
                                    startY = 0;
                                }
                            }
                        } else if (modCornerVal == 3) {
                            for (int i = 0; i < shape4ToPointD.size(); i++) {
                                Integer[] pointF = shape4ToPointD.get(i);
                                if ((endX >= (pointF[0] - fingureTolelence)
                                        && endX < (pointF[0] + fingureTolelence))
                                        && (endY >= (pointF[1] - fingureTolelence)
                                        && endY < (pointF[1] + fingureTolelence))) {
                                    if (islineDraw) {
                                        int size = canvaslinelayout.getChildCount();
                                        canvaslinelayout.removeViewAt(size - 1);
                                    }
                                    getShapeNo = i;
                                    if (shape4shapeNameD.get(i) == 0) {
                                        lineColor = toLineColor;
                                    } else {
                                        lineColor = toperLineColor;
                                    }
                                    linev = new DrawShapeLine(context, startX,
                                            startY, pointF[0], pointF[1], lineColor, 2, true);
                                    canvaslinelayout.addView(linev);
                                    islineDraw = true;

                                    NumberFormat twoDigitsFormat = CommonHelper.maxFractionDigitsFormat(2);
                                    int x1 = Math.round(startX / secsize);
                                    int x2 = Math.round(pointF[0] / secsize);
                                    int y1 = Math.round(startY / secsize);
                                    int y2 = Math.round(pointF[1] / secsize);
                                    double distance = Math.sqrt(EditTextUtil.addSquaredDifference(y1, y2, (x1 - x2) * (x1 - x2)));
                                    float twoDigitsDist = (float) (distance);
                                    int xPos = (startX > pointF[0])
                                            ? startX - ((startX - pointF[0]) / 2)
                                            : startX + ((pointF[0] - startX) / 2);
                                    int yPos = (startY > pointF[1])
                                            ? startY - ((startY - pointF[1]) / 2)
                                            : startY + ((pointF[1] - startY) / 2);
                                    DrawSingleText txt1 = new DrawSingleText(context,
                                            xPos + 10, yPos + 14,
                                            twoDigitsFormat.format(twoDigitsDist), lineColor, textSize);
                                    canvasnumberlayout.addView(txt1);
                                    startX = 0;
                                    startY = 0;
                                }
                            }
                        } else if (modCornerVal == 4) {
                            for (int i = 0; i < shape4ToPointE.size(); i++) {
                                Integer[] pointF = shape4ToPointE.get(i);
                                if ((endX >= (pointF[0] - fingureTolelence)
                                        && endX < (pointF[0] + fingureTolelence))
                                        && (endY >= (pointF[1] - fingureTolelence)
                                        && endY < (pointF[1] + fingureTolelence))) {
                                    if (islineDraw) {
                                        int size = canvaslinelayout.getChildCount();
                                        canvaslinelayout.removeViewAt(size - 1);
                                    }
                                    getShapeNo = i;
                                    if (shape4shapeNameE.get(i) == 0) {
                                        lineColor = toLineColor;
                                    } else {
                                        lineColor = toperLineColor;
                                    }
                                    linev = new DrawShapeLine(context, startX,
                                            startY, pointF[0], pointF[1], lineColor, 2, true);
                                    canvaslinelayout.addView(linev);
                                    islineDraw = true;

                                    NumberFormat twoDigitsFormat = CommonHelper.maxFractionDigitsFormat(2);
                                    int x1 = Math.round(startX / secsize);
                                    int x2 = Math.round(pointF[0] / secsize);
                                    int y1 = Math.round(startY / secsize);
                                    int y2 = Math.round(pointF[1] / secsize);
                                    double distance = Math.sqrt(EditTextUtil.addSquaredDifference(y1, y2, (x1 - x2) * (x1 - x2)));
                                    float twoDigitsDist = (float) (distance);
                                    int xPos = (startX > pointF[0])
                                            ? startX - ((startX - pointF[0]) / 2)
                                            : startX + ((pointF[0] - startX) / 2);
                                    int yPos = (startY > pointF[1])
                                            ? startY - ((startY - pointF[1]) / 2)
                                            : startY + ((pointF[1] - startY) / 2);
                                    DrawSingleText txt1 = new DrawSingleText(context,
                                            xPos + 10, yPos + 14,
                                            twoDigitsFormat.format(twoDigitsDist), lineColor, textSize);
                                    canvasnumberlayout.addView(txt1);
                                    startX = 0;
                                    startY = 0;
                                }
                            }
                        } else if (modCornerVal == 5) {
                            for (int i = 0; i < shape4ToPointF.size(); i++) {
                                Integer[] pointF = shape4ToPointF.get(i);
                                if ((endX >= (pointF[0] - fingureTolelence)
                                        && endX < (pointF[0] + fingureTolelence))
                                        && (endY >= (pointF[1] - fingureTolelence)
                                        && endY < (pointF[1] + fingureTolelence))) {
                                    if (islineDraw) {
                                        int size = canvaslinelayout.getChildCount();
                                        canvaslinelayout.removeViewAt(size - 1);
                                    }
                                    getShapeNo = i;
                                    float twoDigitsDist;
                                    double distance;
                                    if (shape4shapeNameF.get(i) == 0) {
                                        lineColor = toLineColor;
                                        int x1 = Math.round(startX / secsize);
                                        int x2 = Math.round(pointF[0] / secsize);
                                        int y1 = Math.round(startY / secsize);
                                        int y2 = Math.round(pointF[1] / secsize);
                                        distance = EditTextUtil.addSquaredDifference(y1, y2, (x1 - x2) * (x1 - x2));
                                    } else {
                                        lineColor = toperLineColor;
                                        // The F prime label sits to the right of the target point;
                                        // the length is measured with float division as in corner
                                        // C's flagged case.
                                        txt = new DrawSingleText(context,
                                                pointF[0] + 15, pointF[1], "F'", textColorId, textSize);
                                        canvasnumberlayout.addView(txt);
                                        float x1 = (float) (startX) / secsize;
                                        float x2 = (float) (pointF[0]) / secsize;
                                        float y1 = (float) (startY) / secsize;
                                        float y2 = (float) (pointF[1]) / secsize;
                                        distance = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
                                    }
                                    float abc = (float) Math.sqrt(distance);
                                    linev = new DrawShapeLine(context, startX, startY,
                                            pointF[0], pointF[1], lineColor, 2, true);
                                    canvaslinelayout.addView(linev);
                                    islineDraw = true;

                                    DecimalFormat decimalFormat = new DecimalFormat();
                                    decimalFormat.setMaximumFractionDigits(2);
                                    int xPos = (startX > pointF[0])
                                            ? startX - ((startX - pointF[0]) / 2)
                                            : startX + ((pointF[0] - startX) / 2);
                                    int yPos = (startY > pointF[1])
                                            ? startY - ((startY - pointF[1]) / 2)
                                            : startY + ((pointF[1] - startY) / 2);
                                    twoDigitsDist = abc;
                                    txt = new DrawSingleText(context, xPos + 10,
                                            yPos + 14, decimalFormat.format(twoDigitsDist), lineColor, textSize);
                                    canvasnumberlayout.addView(txt);
                                    startX = 0;
                                    startY = 0;
                                }
                            }
                        } else if (modCornerVal == 6) {
                            for (int i = 0; i < shape4ToPointG.size(); i++) {
                                Integer[] pointF = shape4ToPointG.get(i);
                                if ((endX >= (pointF[0] - fingureTolelence)
                                        && endX < (pointF[0] + fingureTolelence))
                                        && (endY >= (pointF[1] - fingureTolelence)
                                        && endY < (pointF[1] + fingureTolelence))) {
                                    if (islineDraw) {
                                        int size = canvaslinelayout.getChildCount();
                                        canvaslinelayout.removeViewAt(size - 1);
                                    }
                                    getShapeNo = i;
                                    float twoDigitsDist;
                                    if (shape4shapeNameG.get(i) == 0) {
                                        lineColor = toLineColor;
                                        int x1 = Math.round(startX / secsize);
                                        int x2 = Math.round(pointF[0] / secsize);
                                        int y1 = Math.round(startY / secsize);
                                        int y2 = Math.round(pointF[1] / secsize);
                                        double distance = Math.sqrt(EditTextUtil.addSquaredDifference(y1, y2, (x1 - x2) * (x1 - x2)));
                                        twoDigitsDist = (float) (distance);
                                    } else {
                                        lineColor = toperLineColor;

                                        // Names G's flagged targets in the order they are drawn:
                                        // the first of list positions 3 and 4 to get a line is
                                        // named G', the other G''. Tracing: a line to position 4
                                        // first gives G', sets perpendicularLineNo[6] to 1 and
                                        // isPerDrawnOnG[1] to 1; a line to position 3 then gives
                                        // G''. A later line to either leaves pername empty, and
                                        // the empty label is still added.
                                        String pername = "";
                                        if (perpendicularLineNo[6] == 0) {
                                            if ((i == 3 && isPerDrawnOnG[0] == 0) || (i == 4 && isPerDrawnOnG[1] == 0)) {
                                                pername = "G'";
                                                perpendicularLineNo[6]++;
                                                if (i == 3) {
                                                    isPerDrawnOnG[0]++;
                                                } else {
                                                    isPerDrawnOnG[1]++;
                                                }
                                            }
                                        } else if (perpendicularLineNo[6] == 1) {
                                            if ((i == 3 && isPerDrawnOnG[0] == 0) || (i == 4 && isPerDrawnOnG[1] == 0)) {
                                                pername = "G''";
                                                perpendicularLineNo[6]++;
                                                if (i == 3) {
                                                    isPerDrawnOnG[0]++;
                                                } else {
                                                    isPerDrawnOnG[1]++;
                                                }
                                            }
                                        }

                                        txt = new DrawSingleText(context, pointF[0] - 5, pointF[1] + 20, pername, textColorId, textSize);
                                        canvasnumberlayout.addView(txt);
                                        float x1 = (float) (startX) / secsize;
                                        float x2 = (float) (pointF[0]) / secsize;
                                        float y1 = (float) (startY) / secsize;
                                        float y2 = (float) (pointF[1]) / secsize;
                                        float distance = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
                                        twoDigitsDist = (float) Math.sqrt(distance);
                                        // Lengths within 0.05 below a whole number are rounded up
                                        // to it: 3.97 becomes 4, while 3.94 is left alone and
                                        // prints as 3.94.
                                        if ((twoDigitsDist - (int) twoDigitsDist) > 0.95) {
                                            twoDigitsDist = Math.round(twoDigitsDist);
                                        }
                                    }

                                    linev = new DrawShapeLine(context, startX, startY,
                                            pointF[0], pointF[1], lineColor, 2, true);
                                    canvaslinelayout.addView(linev);
                                    islineDraw = true;

                                    DecimalFormat decimalFormat = new DecimalFormat();
                                    decimalFormat.setMaximumFractionDigits(2);
                                    int xPos = (startX > pointF[0])
                                            ? startX - ((startX - pointF[0]) / 2)
                                            : startX + ((pointF[0] - startX) / 2);
                                    int yPos = (startY > pointF[1])
                                            ? startY - ((startY - pointF[1]) / 2)
                                            : startY + ((pointF[1] - startY) / 2);
                                    txt = new DrawSingleText(context, xPos + 10,
                                            yPos + 14, decimalFormat.format(twoDigitsDist), lineColor, textSize);
                                    canvasnumberlayout.addView(txt);
                                    startX = 0;
                                    startY = 0;
                                }
                            }
                        } else if (modCornerVal == 7) {
                            for (int i = 0; i < shape4ToPointH.size(); i++) {
                                Integer[] pointF = shape4ToPointH.get(i);
                                if ((endX >= (pointF[0] - fingureTolelence)
                                        && endX < (pointF[0] + fingureTolelence))
                                        && (endY >= (pointF[1] - fingureTolelence)
                                        && endY < (pointF[1] + fingureTolelence))) {
                                    if (islineDraw) {
                                        int size = canvaslinelayout.getChildCount();
                                        canvaslinelayout.removeViewAt(size - 1);
                                    }
                                    getShapeNo = i;
                                    float twoDigitsDist;
                                    if (shape4shapeNameH.get(i) == 0) {
                                        lineColor = toLineColor;
                                        int x1 = Math.round(startX / secsize);
                                        int x2 = Math.round(pointF[0] / secsize);
                                        int y1 = Math.round(startY / secsize);
                                        int y2 = Math.round(pointF[1] / secsize);
                                        double distance = Math.sqrt(EditTextUtil.addSquaredDifference(y1, y2, (x1 - x2) * (x1 - x2)));
                                        twoDigitsDist = (float) (distance);
                                    } else {
                                        lineColor = toperLineColor;
                                        // The H prime label sits to the right of and slightly
                                        // above the target; the length is measured with float
                                        // division and gets the same snap to a whole number above
                                        // .95 as corner G's flagged case.
                                        txt = new DrawSingleText(context,
                                                pointF[0] + 10, pointF[1] - 5, "H'", textColorId, textSize);
                                        canvasnumberlayout.addView(txt);
                                        float x1 = (float) (startX) / secsize;
                                        float x2 = (float) (pointF[0]) / secsize;
                                        float y1 = (float) (startY) / secsize;
                                        float y2 = (float) (pointF[1]) / secsize;
                                        float distance = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
                                        twoDigitsDist = (float) Math.sqrt(distance);
                                        if ((twoDigitsDist - (int) twoDigitsDist) > 0.95) {
                                            twoDigitsDist = Math.round(twoDigitsDist);
                                        }
                                    }

                                    linev = new DrawShapeLine(context, startX, startY,
                                            pointF[0], pointF[1], lineColor, 2, true);
                                    canvaslinelayout.addView(linev);

                                    islineDraw = true;

                                    DecimalFormat decimalFormat = new DecimalFormat();
                                    decimalFormat.setMaximumFractionDigits(2);
                                    int xPos = (startX > pointF[0])
                                            ? startX - ((startX - pointF[0]) / 2)
                                            : startX + ((pointF[0] - startX) / 2);
                                    int yPos = (startY > pointF[1])
                                            ? startY - ((startY - pointF[1]) / 2)
                                            : startY + ((pointF[1] - startY) / 2);
                                    txt = new DrawSingleText(context, xPos + 10,
                                            yPos + 14, decimalFormat.format(twoDigitsDist), lineColor, textSize);
                                    canvasnumberlayout.addView(txt);
                                    startX = 0;
                                    startY = 0;
                                }
                            }
                        }
                    }
                    // No target matched, so the temporary line is removed and islineDraw cleared;
                    // a missed drop leaves canvaslinelayout as it was before the drag.
                    if (getShapeNo == -1 && islineDraw) {
                        int size = canvaslinelayout.getChildCount();
                        canvaslinelayout.removeViewAt(size - 1);
                        islineDraw = false;
                    }
                    break;
            }

            // Returning true keeps this listener receiving the move and up events of the same
            // gesture.
            return true;
        }
    }

    /**
     * Clamps the drag end to x 392 to 686 and y 147 to 392 in scaled units, the span of shape4's
     * corners; the bottom corners at y 393 are still within tolerance of a clamped 392, so they
     * stay reachable.
     */
    private void restrictMovement() {
        if (endX < MkWidgetUtil.getDpAsPerResolutionX(392)) {
            endX = MkWidgetUtil.getDpAsPerResolutionX(392);
        } else if (endX > MkWidgetUtil.getDpAsPerResolutionX(686)) {
            endX = MkWidgetUtil.getDpAsPerResolutionX(686);
        }

        if (endY < MkWidgetUtil.getDpAsPerResolutionX(147)) {
            endY = MkWidgetUtil.getDpAsPerResolutionX(147);
        } else if (endY > MkWidgetUtil.getDpAsPerResolutionX(392)) {
            endY = MkWidgetUtil.getDpAsPerResolutionX(392);
        }

    }

    /**
     * Press feedback for the check and hint buttons: hint redraws its outline at stroke 2 on press
     * and 1 on release, the check button swaps between two bitmaps. It always returns false, so
     * the view's own click handling, and with it onClick, still runs.
     */
    public class buttonTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (v == hintbtn) {
                    drawRoundcornerRect(hintbtn, hintbgColor, corRadius, 1, resetstrokeColor);
                    return false;
                } else {
                    v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_03_03")));
                }
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (v == hintbtn) {
                    drawRoundcornerRect(hintbtn, hintbgColor, corRadius, 2, resetstrokeColor);
                    return false;
                } else {
                    v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_03_04")));
                }
            }
            return false;
        }
    }

    /**
     * Press feedback and actions for reset and show-answer; returning true consumes the whole
     * gesture, so these buttons act here on release and never through onClick.
     */
    public class MyButtonTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                drawRoundcornerRect(v, hintbgColor, corRadius, 1, resetstrokeColor);
                if (v == resetbtn) {
                    // Reset clears all three overlay layouts, the typed answer and every
                    // prime-label counter, so G' and G'' can be given again on the next lines.
                    canvaslinelayout.removeAllViews();
                    canvascirclelayout.removeAllViews();
                    canvasnumberlayout.removeAllViews();
                    areaedittext.setText("");
                    for (int i = 0; i < perpendicularLineNo.length; i++) {
                        perpendicularLineNo[i] = 0;
                    }
                    isPerDrawnOnG[0] = 0;
                    isPerDrawnOnG[1] = 0;
                    // cursorPos goes to 0 to match the field that was just emptied.
                    cursorPos = 0;

                    // Slides the result panel away only if it is showing.
                    if (welldonealtmsglayout.getVisibility() == View.VISIBLE) {
                        MediaHelper.animateView(welldonealtmsglayout, MkWidgetUtil.getDpAsPerResolutionX(480), MkWidgetUtil.getDpAsPerResolutionX(54), 1, 0, 200);
                    }

                    if (checkbtn.getVisibility() == View.INVISIBLE) {
                        checkbtn.setVisibility(View.VISIBLE);
                    }

                    // Switches the field's background, re-enables it and hides keypadtopLayout,
                    // undoing what showAns set after a check.
                    areaedittext.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_09")));
                    areaedittext.setEnabled(true);
                    if (keypadtopLayout.getVisibility() == View.VISIBLE) {
                        keypadtopLayout.setVisibility(View.INVISIBLE);
                        keypadtopLayout.setClickable(false);
                    }
                } else if (v == showAnsbtn) {
                    // Opens a hint dialog with its own image key; the cast requires this view's
                    // context to be an Activity, otherwise a ClassCastException is thrown.
                    new HintDialogClass((Activity) getContext(), "t1_10_04").show();
                }
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                drawRoundcornerRect(v, hintbgColor, corRadius, 2, resetstrokeColor);
            }
            return true;
        }
    }

    /**
     * Keeps the answer field under keypad control: a press focuses it, hides the system keyboard
     * and changes its background; a release restores the background, hides keypadtopLayout and
     * makes the field the keypad's target.
     */
    public class EditTextTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_18")));
                if (keypadtopLayout.getVisibility() == View.VISIBLE) {
                    keypadtopLayout.setVisibility(View.INVISIBLE);
                    keypadtopLayout.setClickable(false);
                }
                modEditTxt = (EditText) v;
                modStr = modEditTxt.getText().toString();
                // The cursor goes to the end of the text, so after a tap the next key appends
                // rather than inserting where the finger landed.
                cursorPos = modStr.length();
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_09")));
            }
            return true;
        }
    }

    /**
     * One listener for every digit key, the point key, backspace and enter: a press shows the
     * pressed image, which is chosen by whether the view is enter, and a release restores the
     * normal image and acts on the view id.
     */
    public class KeypadTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                String imgNm = (v.getId() == R.id.imageViewEnter)
                        ? "t1_02_28" : "t1_11_15";
                v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(imgNm)));
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                int id = v.getId();
                if (id == R.id.imageViewBckSp) {
                    v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));


                    // Deletes at the cursor in the target field and keeps the cursor position the
                    // helper returns.
                    cursorPos = MediaHelper.deleteCharacter(modEditTxt, cursorPos);
                } else if (id == R.id.imageViewEnter) {
                    v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_27")));
                    // Enter runs the same check as the check button; the early return skips the
                    // modStr refresh below.
                    showAns();
                    return true;
                } else {
                    v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
                    // Length limit: 2 characters without a point, 5 once a point is present, and
                    // the point key is always checked against 5. Tracing: "16" refuses a third
                    // digit, the point key gives "16.", and digits are then accepted until "16.25"
                    // reaches 5.
                    int digitsAllowed = modStr.contains(".") ? 5 : 2;
                    if (id == 1010) {
                        digitsAllowed = 5;
                    }
                    if (modStr.length() < digitsAllowed) {
                        if (id == 1010) {
                            // A second point is ignored, so the text holds at most one.
                            if (!modStr.contains(".")) {
                                cursorPos = MediaHelper.insertText(modEditTxt, ".", cursorPos);
                            }
                        } else {
                            cursorPos = MediaHelper.insertText(modEditTxt, String.valueOf(id % 1000), cursorPos);
                        }
                    }
                }

                // Refreshes the copy after every key, so the next limit check sees the field's
                // current text.
                modStr = modEditTxt.getText().toString();
            }
            return true;
        }
    }

    /**
     * Checks the typed area and shows the result panel. Empty text or a lone point only shows a
     * toast; otherwise the value is correct from 15.7 to 16.3 when the text does not end in a
     * point, so "16." is marked wrong though it parses to 16. Either way the field is then
     * disabled, the check button hidden and keypadtopLayout shown until close or reset.
     */
    private void showAns() {
        boolean isCorrect = false;
        String enteredtxt = areaedittext.getText().toString();
        if (enteredtxt.length() > 0 && !enteredtxt.equalsIgnoreCase(".")) {
            // The empty and lone-point cases are excluded by the test above, since
            // Float.parseFloat throws NumberFormatException on them.
            float enterVal = Float.parseFloat(enteredtxt);
            if (enterVal >= (shape4Ans - 0.3) && enterVal <= (shape4Ans + 0.3)
                    && !enteredtxt.endsWith(".")) {
                isCorrect = true;
                areaedittext.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_10")));
            }

            // A correct answer hides and disables the close button, so the panel stays up until
            // reset slides it away.
            if (isCorrect) {
                if (welldoneclosemsgbtn.getVisibility() == View.VISIBLE) {
                    welldoneclosemsgbtn.setVisibility(View.INVISIBLE);
                    welldoneclosemsgbtn.setEnabled(false);
                }
                welldoneclosemsgbtn.setEnabled(false);
                welldonemsgtxtview.setText("Well Done! You have correctly calculated the area of this shape.");
                welldonemsgtxtview.setBackgroundColor(Color.parseColor("#0f9c59"));
                // The panel animates in only when it is currently hidden, so a second check with
                // the panel showing changes its text and colour without replaying the animation.
                if (welldonealtmsglayout.getVisibility() == View.INVISIBLE) {
                    animSet(welldonealtmsglayout, 0.0f, 1.0f,
                            200, 0, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(60), 0.0f);
                    welldonealtmsglayout.setVisibility(View.VISIBLE);
                }
            } else {
                // A wrong answer shows and enables the close button; clicking it hides the panel
                // and gives the field back for another try.
                if (welldoneclosemsgbtn.getVisibility() == View.INVISIBLE) {
                    welldoneclosemsgbtn.setVisibility(View.VISIBLE);
                }
                welldoneclosemsgbtn.setEnabled(true);
                welldonemsgtxtview.setText("That is incorrect.");
                welldonemsgtxtview.setBackgroundColor(Color.parseColor("#f44639"));
                if (welldonealtmsglayout.getVisibility() == View.INVISIBLE) {
                    animSet(welldonealtmsglayout, 0.0f, 1.0f,
                            200, 0, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(60), 0.0f);
                    welldonealtmsglayout.setVisibility(View.VISIBLE);
                }
            }
            if (keypadtopLayout.getVisibility() == View.INVISIBLE) {
                keypadtopLayout.setVisibility(View.VISIBLE);
                keypadtopLayout.setClickable(true);
            }
            areaedittext.setEnabled(false);
            if (checkbtn.getVisibility() == View.VISIBLE) {
                checkbtn.setVisibility(View.INVISIBLE);
            }
        } else {
            ToastUtil.showToast(context, "Please enter a valid number!", 2);
        }
    }

    /**
     * Click handler for the check, close and hint buttons and the figure view; a click whose id
     * matches none of the three branches does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.checkbtn) {
            showAns();
        } else if (id == R.id.welldoneclosemsgbtn) {
            // Closing hides the panel and keypadtopLayout and re-enables the field and the check
            // button, undoing showAns so the learner can try again.
            if (welldonealtmsglayout.getVisibility() == View.VISIBLE) {
                MediaHelper.animateView(welldonealtmsglayout, MkWidgetUtil.getDpAsPerResolutionX(480), MkWidgetUtil.getDpAsPerResolutionX(54), 1, 0, 200);
            }

            if (keypadtopLayout.getVisibility() == View.VISIBLE) {
                keypadtopLayout.setVisibility(View.INVISIBLE);
                keypadtopLayout.setClickable(false);
            }

            areaedittext.setEnabled(true);
            if (checkbtn.getVisibility() == View.INVISIBLE) {
                checkbtn.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.hintbtn) {
            // The hint dialog also needs this view's context to be an Activity for the cast to
            // succeed.
            Activity activity = (Activity) getContext();
            HintDialogClass hd = new HintDialogClass(activity, "t1_02_01");
            hd.show();
        }
    }

}
