/*
 * Runs an exercise that asks for the area of a coloured region and takes the answer from an
 * on-screen keypad. The shape is a five-vertex figure drawn over a grid and an arc. The
 * constructor inflates the layout and loadContainer wires the views, stacks the canvas layers,
 * builds the per-vertex target lists and builds the keypad. A narration then plays, and when it
 * ends it unlocks the screen. Dragging from a vertex to one of its allowed targets commits a
 * coloured segment with a length label on overlay layers, and reset clears those layers. Keypad
 * keys edit the answer through the shared modEditTxt, modStr and cursorPos, and showAns compares
 * the parsed value with a fixed answer within a tolerance.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc20;

import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;
import app.util2.MediaHelper;

import android.annotation.SuppressLint;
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
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.DrawMyArc;
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.DrawMyGrid;
import com.bradenor.dalbetro.interaction.g08.s01.l11.t01.sc02Common.DrawOnlyShape;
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

/**
 * Handles clicks for the check, hint and message-close buttons in onClick. The reset, show-answer,
 * keypad, answer-field and shape-layer controls go through the inner touch listeners, which read
 * and write this view's fields directly.
 */
public class CustomView extends MSView implements android.view.View.OnClickListener {


    private RelativeLayout rootContainer;
    private RelativeLayout toplayout,welldonealtmsglayout;
    private RelativeLayout  bottombarlayout, canvasbacklayout,canvaslinelayout,canvascirclelayout,canvasnumberlayout;
    private RelativeLayout keypadLayout,keypadtopLayout, upperlayout;
    private Button checkbtn,resetbtn,showAnsbtn,welldoneclosemsgbtn,hintbtn;
    private TextView textView1,welldonemsgtxtview;

    private EditText areaedittext;

    private LinearLayout keypadCol1,keypadCol2,keypadCol3;

    /**
     * Vertex letters. loadContainer adds A to D directly and passes E to
     * SpriteHelper.addStringToList along with this list.
     */
    public ArrayList<String> shape2Text;
    /**
     * The five vertices as {x, y} in scaled pixels, in the order lettered A to E. An index into
     * this array is the modCornerVal used by the touch handler to pick that vertex's target lists.
     */
    public Integer[][] shape2;
    /**
     * Anchor for each vertex letter, paired by index with shape2. Each anchor sits just outside
     * its vertex: A's letter is at (324, 413) against the vertex at (342, 393), before scaling.
     */
    public Integer[][] shape2TextPos;

    /**
     * Count, per vertex, of committed lines whose target code is non-zero. It decides how many
     * prime marks the next target letter gets. Only slots 1, 2 and 4 are read or raised, and reset
     * zeroes all five.
     */
    public int[] perpendicularLineNo;


    /**
     * Allowed end points for a line started at vertex A to E, filled in createClicableForShape2. A
     * drag commits only if its clamped end falls inside the hit window of one of these points.
     */
    public ArrayList<Integer[]> shape2ToPointA,shape2ToPointB,shape2ToPointC,shape2ToPointD,shape2ToPointE;
    /**
     * Code for each target, index-aligned with the matching target list. Code 0 gives toLineColor;
     * any other value gives toperLineColor and, from B, C or E, a primed letter at the target.
     * Each pair of lists must stay the same length, because ACTION_UP reads both with one index.
     */
    public ArrayList<Integer> shape2shapeNameA,shape2shapeNameB,shape2shapeNameC,shape2shapeNameD,shape2shapeNameE;


    /**
     * Gesture state shared by the DOWN, MOVE and UP branches of PointTouchListener. start is the
     * snapped vertex and end is the clamped finger position. modCornerVal is the vertex index, or
     * -1 when the touch missed every vertex.
     */
    private int startX,startY,endX,endY,modCornerVal;

    public View myGridView;

    /**
     * Letter anchors handed to DrawText, built from shape2TextPos in loadContainer.
     */
    private ArrayList<Integer[]> shapeTxtPointList;

    /**
     * Centre shared by both DrawMyArc layers, so the coloured arc and the dot drawn at radius 3
     * line up. It lies on the bottom edge beside E, at the same height as A, D and E.
     */
    public int circleInitPt[];

    public int circleRadius;



    /**
     * True while the last child of canvaslinelayout is the line for the current gesture, so MOVE
     * and UP replace or remove exactly that view. DOWN clears it, so lines committed in earlier
     * gestures are never taken as the provisional one.
     */
    private boolean islineDraw;

    public Context context;

    /**
     * EditText that keypad keys edit. initKeyboard sets it to areaedittext, and every tap on the
     * field sets it again.
     */
    private EditText modEditTxt;

    /**
     * Copy of the field's text, refreshed after each keypad key and on each tap of the field. The
     * length limits are checked against this copy, so it must match the field before a key is
     * handled.
     */
    public String modStr = "";

    /**
     * Insertion index in modEditTxt. It is static, so every instance of this class shares it;
     * reset sets it back to 0.
     */
    public static int cursorPos;

    private final int sellSize =49;
    /**
     * Half-width of every hit window, used both to pick a vertex on DOWN and to match a target on
     * UP. A window covers [centre - tolerance, centre + tolerance) on each axis.
     */
    private final int fingureTolelence = MkWidgetUtil.getDpAsPerResolutionX(24);
    /**
     * Expected answer. showAns accepts parsed values from about 3.84 to 4.44 inclusive, which is
     * this value plus or minus 0.30.
     */
    private final float shape2Ans = 4.14f;
    private ArrayList<Integer[]> shapePointList;

    private int textSize = (int) MediaHelper.getTextSizePx(16);
    private int  textColorId = Color.parseColor("#D8195F");

    private int toperLineColor = Color.parseColor("#0097A7");
    private int toLineColor = Color.parseColor("#EC417A");
    private int defaultLineColor = Color.parseColor("#383838");
    private int toPointCircleColorId  = Color.parseColor("#30EF3C79");
    private int toPointRectColorId = Color.parseColor("#300AC2Dc");
    /**
     * Radius passed to drawToPoint for the target markers.
     */
    private int toRadius = MkWidgetUtil.getDpAsPerResolutionX(24);
    private int msgCorrectColor = Color.parseColor("#0E9D58");
    private int msgWrongColor = Color.parseColor("#D8195F");

    private int corRadius = MkWidgetUtil.getDpAsPerResolutionX(16);
    private int hintbgColor = Color.parseColor("#00000000");
    private int resetstrokeColor = Color.parseColor("#42A5F5");

    /**
     * Grid cell size used to turn pixel coordinates into whole cell indices for the length labels.
     */
    private int secsize = MkWidgetUtil.getDpAsPerResolutionX(50);

    public CustomView(Context context) {
        super(context);
        // Set before any image or audio below is loaded.
        MediaHelper.chapterId = "cbse_g08_s01_l11";


        this.shape2 = new Integer[][]{{MkWidgetUtil.getDpAsPerResolutionX(342), MkWidgetUtil.getDpAsPerResolutionX(393)}, {MkWidgetUtil.getDpAsPerResolutionX(393),MkWidgetUtil.getDpAsPerResolutionX(294)}, {MkWidgetUtil.getDpAsPerResolutionX(587), MkWidgetUtil.getDpAsPerResolutionX(294)}, {MkWidgetUtil.getDpAsPerResolutionX(638), MkWidgetUtil.getDpAsPerResolutionX(393)}, {MkWidgetUtil.getDpAsPerResolutionX(491), MkWidgetUtil.getDpAsPerResolutionX(393)}};

        this.shape2Text = new ArrayList<>();
        this.shape2TextPos =  new Integer[][]{{MkWidgetUtil.getDpAsPerResolutionX(324), MkWidgetUtil.getDpAsPerResolutionX(413)}, {MkWidgetUtil.getDpAsPerResolutionX(406),MkWidgetUtil.getDpAsPerResolutionX(284)}, {MkWidgetUtil.getDpAsPerResolutionX(567), MkWidgetUtil.getDpAsPerResolutionX(284)}, {MkWidgetUtil.getDpAsPerResolutionX(650), MkWidgetUtil.getDpAsPerResolutionX(413)}, {MkWidgetUtil.getDpAsPerResolutionX(486), MkWidgetUtil.getDpAsPerResolutionX(413)}};


        this.circleInitPt = new int[] { MkWidgetUtil.getDpAsPerResolutionX(490),
                MkWidgetUtil.getDpAsPerResolutionX(393) };

        this.circleRadius = MkWidgetUtil.getDpAsPerResolutionX(147);

        // No vertex starts with a primed target letter.
        this.perpendicularLineNo = new int[] { 0, 0, 0, 0, 0 };



        this.context = context;


        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent and then attached. loadContainer must run after
        // addView, because findViewById on this view searches only its attached children.
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s01_l11_t01_sc02, null);
        addView(rootContainer);
        loadContainer();

        // Starts with no delay. Until the narration completes, upperlayout stays clickable and
        // keypadtopLayout stays as the layout sets it.
        playMyAudio(1, "cbse_g08_s01_l11_01_sc10_10", 0);
        MediaHelper.triggerRedraw();

        // On screen teardown, disposeAll runs first and then the main player is released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
    }

    /**
     * Fades view from fromAlpha to toAlpha while translating it, both running for duration ms
     * after startOffset, and keeps the end state. showAns calls it with alpha 0 to 1 and y from 60
     * scaled units to 0, so the banner slides up into place as it appears.
     */
    private void animSet(View view, float fromAlpha, float toAlpha, int duration, int startOffset, float fromX,
                         float toX, float fromY, float toY) {
        AlphaAnimation alphaAnimation = StyleHelper.setVisibleAndNewFade(view, fromAlpha, toAlpha);
        long animDuration = duration;
        alphaAnimation.setDuration(animDuration);
        long animOffset = startOffset;
        alphaAnimation.setStartOffset(animOffset);
        alphaAnimation.setFillAfter(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(fromX, toX, fromY, toY);
        translateAnimation.setDuration(animDuration);
        AnimationSet animationSet = ViewHelper.createDelayedAnimationSet(translateAnimation, animOffset, true, true);
        CommonHelper.setFillAfterAndAddBoth(animationSet, true, alphaAnimation, translateAnimation);
        view.startAnimation(animationSet);
    }

    /**
     * Gives view a rounded-rectangle background of bgColor with the given stroke. The buttons pass
     * a fully transparent fill, so only the outline shows: stroke 1 at rest and 2 while pressed.
     */
    private void drawRoundcornerRect(View view, int bgColor, int cornerRadius, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = EditTextUtil.createShape(bgColor, 0);
        drawable.setCornerRadius(cornerRadius);
        drawable.setStroke(strokeWidth, strokeColor);
        view.setBackground(drawable);
    }


    /**
     * Looks up and styles every view, then stacks the canvas layers and builds the targets and
     * keypad. createClicableForShape2 must run before the first touch on the shape, because
     * PointTouchListener reads the target lists it fills.
     */
    private void loadContainer(){
        toplayout =(RelativeLayout)findViewById(R.id.toplayout);
        toplayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_02")));
        bottombarlayout = (RelativeLayout)findViewById(R.id.bottombarlayout);
        bottombarlayout.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_02_03")));

        textView1 = (TextView) findViewById(R.id.textView1);
        textView1.setText("Find the area of the coloured region.");

        canvasbacklayout = (RelativeLayout) findViewById(R.id.canvasbacklayout);
        canvaslinelayout = (RelativeLayout)findViewById(R.id.canvaslinelayout);
        canvascirclelayout = (RelativeLayout)findViewById(R.id.canvascirclelayout);
        canvasnumberlayout =(RelativeLayout)findViewById(R.id.canvasnumberlayout);

        keypadLayout = (RelativeLayout)findViewById(R.id.keypadLayout);
        keypadLayout.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_07")));
        keypadtopLayout = (RelativeLayout)findViewById(R.id.keypadtopLayout);
        // Clickable so it takes taps on its area while shown. The narration's completion listener
        // hides it and clears this flag.
        keypadtopLayout.setClickable(true);
        checkbtn = (Button)findViewById(R.id.checkbtn);
        checkbtn.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_03_03")));
        checkbtn.setOnClickListener(this);
        // buttonTouchListener only swaps the pressed image and returns false, so the button still
        // processes the touch and onClick runs.
        checkbtn.setOnTouchListener(new buttonTouchListener());

        resetbtn = (Button)findViewById(R.id.resetbtn);
        drawRoundcornerRect(resetbtn,hintbgColor,corRadius,1,resetstrokeColor);
        // MyButtonTouchListener consumes the touch and performs the reset itself on ACTION_UP, so
        // this button needs no click listener.
        resetbtn.setOnTouchListener(new MyButtonTouchListener());

        showAnsbtn=(Button)findViewById(R.id.showAnsbtn);
        drawRoundcornerRect(showAnsbtn,hintbgColor,corRadius,1,resetstrokeColor);
        showAnsbtn.setOnTouchListener(new MyButtonTouchListener());

        hintbtn = (Button)findViewById(R.id.hintbtn);
        drawRoundcornerRect(hintbtn,hintbgColor,corRadius,1,resetstrokeColor);
        hintbtn.setOnTouchListener(new buttonTouchListener());
        hintbtn.setOnClickListener(this);

        welldonealtmsglayout = (RelativeLayout) findViewById(R.id.welldonealtmsglayout);
        welldonealtmsglayout.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_02_12")));

        welldonemsgtxtview = (TextView)findViewById(R.id.welldonemsgtxtview);

        welldoneclosemsgbtn = (Button)findViewById(R.id.welldoneclosemsgbtn);
        welldoneclosemsgbtn.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_02_11")));
        welldoneclosemsgbtn.setOnClickListener(this);

        upperlayout = (RelativeLayout) findViewById(R.id.upperlayout);
        // Stays clickable, and so takes the taps on its area, until playMyAudio's completion
        // listener clears the flag.
        upperlayout.setClickable(true);


        areaedittext = (EditText) findViewById(R.id.areaedittext);
        areaedittext.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_02_18")));

        // The field's touches go to EditTextTouchListener, which hides the system keyboard. With
        // long-press also off, text is entered through the on-screen keypad rather than the system
        // keyboard or the selection menu.
        areaedittext.setOnTouchListener(new EditTextTouchListener());
        areaedittext.setLongClickable(false);

        keypadCol1 = (LinearLayout)findViewById(R.id.keypadCol1);
        keypadCol2 = (LinearLayout)findViewById(R.id.keypadCol2);
        keypadCol3 = (LinearLayout)findViewById(R.id.keypadCol3);

        // Views added later draw above earlier ones. From the bottom up the layers are the grid,
        // the coloured arc, the shape, the centre dot and the letters.
        canvasbacklayout.addView(new DrawMyGrid(context));

        canvasbacklayout.addView(new DrawMyArc(context, Color.parseColor("#FFECB3"), Color.parseColor("#cacaca"), circleInitPt, circleRadius, 180, 180, 130));
        shapePointList = new ArrayList<>();

        // Copies the vertices in order, so DrawOnlyShape traces A, B, C, D, E.
        for(int i=0; i<shape2.length; i++){
            shapePointList.add(shape2[i]);
        }
        myGridView =  new DrawOnlyShape(context, shapePointList, Color.parseColor("#EEEEEE"), Color.parseColor("#cacaca"), 255, 2);
        // Touches on the shape layer drive line drawing. PointTouchListener returns true for every
        // event, so this layer receives the whole gesture.
        myGridView.setOnTouchListener(new PointTouchListener());
        myGridView.setOnClickListener(this);
        canvasbacklayout.addView(myGridView);

        // Dot of radius 3 marking the circle centre, drawn above the shape.
        canvasbacklayout.addView(new DrawMyArc(context, Color.parseColor("#607D8C"), Color.parseColor("#607D8C"), circleInitPt, 3, 0, 360, 130));
        shape2Text.add("A");
        shape2Text.add("B");
        shape2Text.add("C");
        shape2Text.add("D");
        shapeTxtPointList = SpriteHelper.addStringToList(shape2Text, "E");
        // Appends each letter anchor in order; letters and anchors pair by index.
        for(int i=0; i<shape2TextPos.length; i++){
            shapeTxtPointList.add(shape2TextPos[i]);
        }
        canvasbacklayout.addView(new DrawText(context, shapeTxtPointList, shape2Text, textColorId, textSize));

        createClicableForShape2();
        initKeyboard();

    }


    /**
     * Posts playback of audioTag after startDelay ms. On completion the player is released,
     * upperlayout fades out over 100 ms and stops being clickable, and keypadtopLayout is hidden
     * and made unclickable.
     */
    private void playMyAudio(final int audioIndex, final String audioTag, int startDelay) {
        postThreadDelayed(new Runnable() {

            @Override
            public void run() {

                MediaPlayer.OnCompletionListener  completionListener  = new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp1) {
                        mp1.release();
                        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                        alphaAnimation.setDuration(100);
                        alphaAnimation.setStartOffset(0);
                        alphaAnimation.setFillAfter(true);
                        // setFillAfter only keeps upperlayout looking faded and does not change
                        // its visibility. Clearing the clickable flag on the next line is what
                        // stops it taking touches.
                        upperlayout.startAnimation(alphaAnimation);
                        upperlayout.setClickable(false);
                        keypadtopLayout.setVisibility(View.INVISIBLE);
                        keypadtopLayout.setClickable(false);

                    }
                };
                MediaHelper.playMusic(audioTag, completionListener);
            }
        }, startDelay);

    }

    /**
     * Turns a drag on the shape layer into a line. DOWN picks the vertex under the finger and
     * draws its markers, and MOVE redraws a provisional line to the clamped finger. UP commits a
     * coloured line with labels if the finger ends on an allowed target, and removes the
     * provisional line otherwise.
     */
    public class PointTouchListener implements View.OnTouchListener {

        /**
         * Last DrawShapeLine created; it is replaced on every MOVE and on a commit.
         */
        public View linev;
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Records which target matched on UP. It stays -1 when nothing matched, which triggers
            // the clean-up at the end of UP.
            int index=-1;
            // Masking keeps only the action code, so pointer-index bits do not push an event past
            // every case.
            switch (event.getAction()&MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    startX = (int) event.getX();
                    startY = (int) event.getY();
                    // Rounds the touch down to a multiple of fingureTolelence. The vertex test
                    // uses the raw touch, so the hit window is centred on the vertex: with a
                    // tolerance of 24 and a vertex at x=342, raw x from 318 to 365 matches.
                    startX = startX - startX % fingureTolelence;
                    startY = startY - startY % fingureTolelence;

                    // Both are reset for each new gesture; they stay that way if the loop below
                    // finds no vertex.
                    modCornerVal=-1;
                    islineDraw = false;

                    // There is no break here. If the touch falls in the windows of two
                    // vertices, the later one in shape2 order wins. When none match, modCornerVal
                    // stays -1, and MOVE and UP then only clean up.
                    for (int i = 0; i < shape2.length; i++) {
                        if ((int) event.getX() >= (shape2[i][0] - (fingureTolelence)) && (int) event.getX() < (shape2[i][0] + (fingureTolelence))
                                && (int) event.getY() >= (shape2[i][1] - (fingureTolelence)) && (int) event.getY() < (shape2[i][1] + (fingureTolelence))) {

                            startX = shape2[i][0];
                            startY = shape2[i][1];
                            modCornerVal = i;

                        }
                    }
                    if(modCornerVal!=-1){
                        MediaHelper.playSfx();
                        // Replaces the previous gesture's markers with a start marker at this
                        // vertex and its own targets.
                        canvascirclelayout.removeAllViews();
                        canvascirclelayout.addView(new drawFromPointCircle(context, new Point(shape2[modCornerVal][0], shape2[modCornerVal][1]), MediaHelper.getScaledWidth(5), MediaHelper.getScaledWidth(10), MediaHelper.getScaledWidth(25), Color.parseColor("#607D8C"), Color.parseColor("#4087FF"), Color.parseColor("#3B84FF")));

                        // Each vertex shows only its own target list and codes, as built in
                        // createClicableForShape2.
                        if (modCornerVal == 0) {
                            canvascirclelayout.addView(new drawToPoint(context, toRadius, shape2ToPointA, shape2shapeNameA, toPointCircleColorId, toPointRectColorId));
                        } else if (modCornerVal == 1) {
                            canvascirclelayout.addView(new drawToPoint(context, toRadius, shape2ToPointB, shape2shapeNameB, toPointCircleColorId, toPointRectColorId));
                        } else if (modCornerVal == 2) {
                            canvascirclelayout.addView(new drawToPoint(context, toRadius, shape2ToPointC, shape2shapeNameC, toPointCircleColorId, toPointRectColorId));
                        } else if (modCornerVal == 3) {
                            canvascirclelayout.addView(new drawToPoint(context, toRadius, shape2ToPointD, shape2shapeNameD, toPointCircleColorId, toPointRectColorId));
                        } else if (modCornerVal == 4) {
                            canvascirclelayout.addView(new drawToPoint(context, toRadius, shape2ToPointE, shape2shapeNameE, toPointCircleColorId, toPointRectColorId));
                        }

                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    endX = (int) event.getX();
                    endY= (int) event.getY();

                    // Clamps the end point into the drawing box before the line is drawn. UP
                    // matches targets against these clamped values, not the raw finger position.
                    restrictMovement();

                    if(modCornerVal!=-1){
                        if(islineDraw){
                            // Removes only the line added earlier in this same gesture, so each
                            // MOVE leaves a single provisional line.
                            canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
                        }
                        linev = new DrawShapeLine(context, startX, startY, endX, endY, defaultLineColor, 2, true);
                        canvaslinelayout.addView(linev);
                        islineDraw =true;
                    }
                    break;

                case MotionEvent.ACTION_UP:

                    // A DOWN that missed every vertex, or a gesture with no MOVE, commits nothing
                    // here.
                    if(modCornerVal!=-1 && islineDraw) {
                        if (modCornerVal == 0) {
                            // Scans A's targets in order and stops at the first whose hit window
                            // holds the clamped end point. The break leaves this for loop, and the
                            // switch then reaches its own break after the clean-up check.
                            for (int i = 0; i < shape2ToPointA.size(); i++) {
                                Integer[] a = shape2ToPointA.get(i);
                                if (endX >= (a[0] - (fingureTolelence)) && endX < (a[0] + (fingureTolelence))
                                        && endY >= (a[1] - (fingureTolelence)) && endY < (a[1] + (fingureTolelence))) {
                                    if(islineDraw){
                                        // The provisional line is swapped for one that ends
                                        // exactly on the target, coloured by that target's code.
                                        canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
                                    }

                                    int colorId = shape2shapeNameA.get(i)==0 ? (toLineColor) :(toperLineColor);
                                    index=i;
                                    linev = new DrawShapeLine(context, startX, startY, a[0], a[1], colorId, 2, true);
                                    canvaslinelayout.addView(linev);
                                    islineDraw = true;
                                    // Integer division by secsize happens before Math.round, so
                                    // these are whole cell indices. With secsize at 50, A at (342,
                                    // 393) gives column 6 and row 7, and C at (587, 294) gives
                                    // column 11 and row 5.
                                    int startXL = Math.round(startX / (secsize));
                                    int endXL = Math.round(a[0] / (secsize));
                                    int startYL = Math.round(startY / (secsize));
                                    int endYL = Math.round(a[1] / (secsize));
                                    // The label value is the square root of
                                    // EditTextUtil.addSquaredDifference over the two rows and the
                                    // squared column difference. For the A-to-C cells above, that
                                    // column term is (6 - 11)^2 = 25.
                                    float area = (float) Math.sqrt(EditTextUtil.addSquaredDifference(startYL, endYL, (startXL - endXL) * (startXL - endXL)));
                                    // Labels show at most two decimal places.
                                    NumberFormat formatter = CommonHelper.maxFractionDigitsFormat(2);

                                    // When the target lies right of or below the start, this is
                                    // the midpoint, e.g. x from 342 to 587 gives 342 + 245/2 = 342
                                    // + 122 = 464. The other order goes through
                                    // ViewHelper.computeIndexOffset.
                                    int tempX = startX > a[0] ? ViewHelper.computeIndexOffset(a[0], startX, 2, startX) : startX + (a[0]-startX)/2;
                                    int tempY = startY > a[1] ? ViewHelper.computeIndexOffset(a[1], startY, 2, startY) : startY + (a[1]-startY)/2;
                                    // The length label sits 10 right of and 14 above that point,
                                    // in the line's colour, on the numbers layer.
                                    DrawSingleText dsrt = new DrawSingleText(context, tempX + 10, tempY - 14, formatter.format(area), colorId, textSize);
                                    canvasnumberlayout.addView(dsrt);
                                    // DOWN rewrites both before any later MOVE reads them, so this
                                    // only clears the finished gesture's start.
                                    startX = 0;
                                    startY = 0;

                                    break;
                                }

                            }

                        } else if (modCornerVal == 1) {
                            // Same matching as for A, against B's list: D and the point straight
                            // below B on the bottom edge.
                            for (int i = 0; i < shape2ToPointB.size(); i++) {
                                Integer[] a = shape2ToPointB.get(i);
                                if (endX >= (a[0] - (fingureTolelence)) && endX < (a[0] + (fingureTolelence))
                                        && endY >= (a[1] - (fingureTolelence)) && endY < (a[1] + (fingureTolelence))) {
                                    if(islineDraw){
                                        canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
                                    }

                                    int colorId = shape2shapeNameB.get(i)==0 ? (toLineColor) :(toperLineColor);
                                    index=i;

                                    // A non-zero code also letters the target.
                                    // perpendicularLineNo[1] is 0 the first time, so the loop runs
                                    // once and gives B', then B'' on the next such commit. Nothing
                                    // checks for duplicates, so drawing the same line again adds
                                    // another line and label.
                                    if(shape2shapeNameB.get(i)!=0){
                                        String s = "B";
                                        for(int k=0; k<=perpendicularLineNo[1]; k++){
                                            s = SpriteHelper.concat(s, "'");
                                        }
                                        // The letter goes 5 left of and 20 below the target, under
                                        // the bottom edge.
                                        DrawSingleText dsrt4 = new DrawSingleText(context, a[0]-5, a[1]+20, s, textColorId, textSize);
                                        canvasnumberlayout.addView(dsrt4);
                                        perpendicularLineNo[1] += 1;
                                    }

                                    linev = new DrawShapeLine(context, startX, startY, a[0], a[1], colorId, 2, true);
                                    canvaslinelayout.addView(linev);
                                    islineDraw = true;
                                    int startXL = Math.round(startX / (secsize));
                                    int endXL = Math.round(a[0] / (secsize));
                                    int startYL = Math.round(startY / (secsize));
                                    int endYL = Math.round(a[1] / (secsize));
                                    float area = (float) Math.sqrt(EditTextUtil.addSquaredDifference(startYL, endYL, (startXL - endXL) * (startXL - endXL)));
                                    NumberFormat formatter = CommonHelper.maxFractionDigitsFormat(2);
                                    int tempX = startX > a[0] ? ViewHelper.computeIndexOffset(a[0], startX, 2, startX) : startX + (a[0]-startX)/2;
                                    int tempY = startY > a[1] ? ViewHelper.computeIndexOffset(a[1], startY, 2, startY) : startY + (a[1]-startY)/2;
                                    DrawSingleText dsrt = new DrawSingleText(context, tempX + 10, tempY - 14, formatter.format(area), colorId, textSize);
                                    canvasnumberlayout.addView(dsrt);
                                    startX = 0;
                                    startY = 0;
                                    break;
                                }

                            }
                        } else if (modCornerVal == 2) {
                            // Same matching against C's list: A and the point straight below C on
                            // the bottom edge.
                            for (int i = 0; i < shape2ToPointC.size(); i++) {
                                Integer[] a = shape2ToPointC.get(i);
                                if (endX >= (a[0] - (fingureTolelence)) && endX < (a[0] + (fingureTolelence))
                                        && endY >= (a[1] - (fingureTolelence)) && endY < (a[1] + (fingureTolelence))) {
                                    if(islineDraw){
                                        canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
                                    }

                                    int colorId = shape2shapeNameC.get(i)==0 ? (toLineColor) :(toperLineColor);
                                    index=i;

                                    // Same primed lettering as for B, counted in
                                    // perpendicularLineNo[2]; the first commit gives C'.
                                    if(shape2shapeNameC.get(i)!=0){
                                        String s = "C";
                                        for(int k=0; k<=perpendicularLineNo[2]; k++){
                                            s = SpriteHelper.concat(s, "'");
                                        }
                                        DrawSingleText dsrt3 = new DrawSingleText(context, a[0]-5, a[1]+20, s, textColorId, textSize);
                                        canvasnumberlayout.addView(dsrt3);
                                        perpendicularLineNo[2] += 1;
                                    }

                                    linev = new DrawShapeLine(context, startX, startY, a[0], a[1], colorId, 2, true);
                                    canvaslinelayout.addView(linev);
                                    islineDraw = true;
                                    int startXL = Math.round(startX / (secsize));
                                    int endXL = Math.round(a[0] / (secsize));
                                    int startYL = Math.round(startY / (secsize));
                                    int endYL = Math.round(a[1] / (secsize));
                                    float area = (float) Math.sqrt(EditTextUtil.addSquaredDifference(startYL, endYL, (startXL - endXL) * (startXL - endXL)));
                                    NumberFormat formatter = CommonHelper.maxFractionDigitsFormat(2);
                                    int tempX = startX > a[0] ? ViewHelper.computeIndexOffset(a[0], startX, 2, startX) : startX + (a[0]-startX)/2;
                                    int tempY = startY > a[1] ? ViewHelper.computeIndexOffset(a[1], startY, 2, startY) : startY + (a[1]-startY)/2;
                                    DrawSingleText dsrt1 = new DrawSingleText(context, tempX + 10, tempY - 14, formatter.format(area), colorId, textSize);
                                    canvasnumberlayout.addView(dsrt1);
                                    startX = 0;
                                    startY = 0;
                                    break;
                                }

                            }


                        } else if (modCornerVal == 3) {
                            // Same matching against D's list, which holds B. This branch draws no
                            // letter at the target, whatever its code.
                            for (int i = 0; i < shape2ToPointD.size(); i++) {
                                Integer[] a = shape2ToPointD.get(i);
                                if (endX >= (a[0] - (fingureTolelence)) && endX < (a[0] + (fingureTolelence))
                                        && endY >= (a[1] - (fingureTolelence)) && endY < (a[1] + (fingureTolelence))) {
                                    if(islineDraw){
                                        canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
                                    }

                                    int colorId = shape2shapeNameD.get(i)==0 ? (toLineColor) :(toperLineColor);
                                    index=i;

                                    linev = new DrawShapeLine(context, startX, startY, a[0], a[1], colorId, 2, true);
                                    canvaslinelayout.addView(linev);
                                    islineDraw = true;
                                    int startXL = Math.round(startX / (secsize));
                                    int endXL = Math.round(a[0] / (secsize));
                                    int startYL = Math.round(startY / (secsize));
                                    int endYL = Math.round(a[1] / (secsize));
                                    float area = (float) Math.sqrt(EditTextUtil.addSquaredDifference(startYL, endYL, (startXL - endXL) * (startXL - endXL)));
                                    NumberFormat formatter = CommonHelper.maxFractionDigitsFormat(2);
                                    int tempX = startX > a[0] ? ViewHelper.computeIndexOffset(a[0], startX, 2, startX) : startX + (a[0]-startX)/2;
                                    int tempY = startY > a[1] ? ViewHelper.computeIndexOffset(a[1], startY, 2, startY) : startY + (a[1]-startY)/2;
                                    DrawSingleText dsrt1 = new DrawSingleText(context, tempX + 10, tempY - 14, formatter.format(area), colorId, 16);
                                    canvasnumberlayout.addView(dsrt1);
                                    startX = 0;
                                    startY = 0;
                                    break;
                                }

                            }

                        } else if (modCornerVal == 4) {
                            // Same matching against E's list: B and C with code 0, and the point
                            // straight above E, just over the top edge at y 244, with code 1.
                            for (int i = 0; i < shape2ToPointE.size(); i++) {
                                Integer[] a = shape2ToPointE.get(i);
                                if (endX >= (a[0] - (fingureTolelence)) && endX < (a[0] + (fingureTolelence))
                                        && endY >= (a[1] - (fingureTolelence)) && endY < (a[1] + (fingureTolelence))) {
                                    if(islineDraw){
                                        canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
                                    }
                                    int colorId = shape2shapeNameE.get(i)==0 ? (toLineColor) :(toperLineColor);
                                    index=i;

                                    if(shape2shapeNameE.get(i)!=0){
                                        String s = "E";
                                        for(int k=0; k<=perpendicularLineNo[4]; k++){
                                            s = SpriteHelper.concat(s, "'");
                                        }
                                        // This letter goes 14 above the target rather than below
                                        // it, because E's coded target lies above the shape.
                                        DrawSingleText dsrt2 = new DrawSingleText(context, a[0]-5, a[1]-14, s, textColorId, textSize);
                                        canvasnumberlayout.addView(dsrt2);
                                        perpendicularLineNo[4] += 1;
                                    }

                                    linev = new DrawShapeLine(context, startX, startY, a[0], a[1], colorId, 2, true);
                                    canvaslinelayout.addView(linev);
                                    islineDraw = true;
                                    int startXL = Math.round(startX / (secsize));
                                    int endXL = Math.round(a[0] / (secsize));
                                    int startYL = Math.round(startY / (secsize));
                                    int endYL = Math.round(a[1] / (secsize));
                                    float area = (float) Math.sqrt(EditTextUtil.addSquaredDifference(startYL, endYL, (startXL - endXL) * (startXL - endXL)));
                                    NumberFormat formatter = CommonHelper.maxFractionDigitsFormat(2);
                                    int tempX = startX > a[0] ? ViewHelper.computeIndexOffset(a[0], startX, 2, startX) : startX + (a[0]-startX)/2;
                                    int tempY = startY > a[1] ? ViewHelper.computeIndexOffset(a[1], startY, 2, startY) : startY + (a[1]-startY)/2;
                                    // E's length label uses a 4 right, 4 up offset instead of the
                                    // 10 right, 14 up used by the other branches.
                                    DrawSingleText dsrt1 = new DrawSingleText(context, tempX + 4, tempY - 4, formatter.format(area), colorId, textSize);
                                    canvasnumberlayout.addView(dsrt1);
                                    startX = 0;
                                    startY = 0;
                                    break;
                                }

                            }
                        }

                    }

                    // The drag ended away from every target, so the provisional line is dropped
                    // and only committed lines stay.
                    if(index==-1 && islineDraw){
                        canvaslinelayout.removeViewAt(canvaslinelayout.getChildCount() - 1);
                        islineDraw=false;
                    }
                    break;

            }


            // Consumes every event, so MOVE and UP keep arriving after DOWN.
            return true;
        }

    }

    /**
     * Clamps endX to [343, 637] and endY to [245, 392], each bound scaled through
     * getDpAsPerResolutionX. At a scale of one, a finger at x 700 becomes 637 and one at y 200
     * becomes 245. The box still reaches E's target at y 244, since 245 lies inside that target's
     * hit window.
     */
    private void restrictMovement() {
        if(endX < MkWidgetUtil.getDpAsPerResolutionX(343) || endX > MkWidgetUtil.getDpAsPerResolutionX(637)){
            // The ternary picks the bound in unscaled units, and the result is scaled once.
            endX = MkWidgetUtil.getDpAsPerResolutionX(endX < MkWidgetUtil.getDpAsPerResolutionX(343) ? 343 : 637);
        }
        if(endY < MkWidgetUtil.getDpAsPerResolutionX(245) || endY > MkWidgetUtil.getDpAsPerResolutionX(392)){
            endY = MkWidgetUtil.getDpAsPerResolutionX(endY < MkWidgetUtil.getDpAsPerResolutionX(245) ? 245 : 392);
        }
    }

    /**
     * Fills the five target lists and their code lists. Several lists are assigned from a
     * SpriteHelper call just before their first add. The order of these statements therefore
     * decides which list each add lands in, so it must not be rearranged.
     */
    private void createClicableForShape2() {


        //A
        Integer[] startPt = shape2[2];
        Integer[] endPt= {MkWidgetUtil.getDpAsPerResolutionX(393),  MkWidgetUtil.getDpAsPerResolutionX(393)};
        Integer[] startPt1 = {MkWidgetUtil.getDpAsPerResolutionX(587), MkWidgetUtil.getDpAsPerResolutionX(393)};
        Integer[] endPt1 = {MkWidgetUtil.getDpAsPerResolutionX(491), MkWidgetUtil.getDpAsPerResolutionX(244)};


        shape2ToPointA = new ArrayList<>();
        shape2shapeNameA = new ArrayList<>();

        // A's explicit target is C.
        shape2ToPointA.add(new Integer[] {startPt[0], startPt[1]});
        shape2ToPointB = SpriteHelper.addIntToList(0, shape2shapeNameA);
        shape2shapeNameB = new ArrayList<>();
        // B's targets are D with code 0 and then the foot below B.
        shape2ToPointB.add(new Integer[] {shape2[3][0], shape2[3][1]});
        shape2shapeNameB.add(0);

        shape2ToPointB.add(new Integer[] {endPt[0], endPt[1]});
        shape2ToPointC = SpriteHelper.addIntToList(1, shape2shapeNameB);
        shape2shapeNameC = new ArrayList<>();
        // C's targets are A with code 0 and then the foot below C.
        shape2ToPointC.add(new Integer[] { shape2[0][0], shape2[0][1] });
        shape2shapeNameC.add(0);

        shape2ToPointC.add(new Integer[] {startPt1[0], startPt1[1]});
        shape2ToPointD = SpriteHelper.addIntToList(1, shape2shapeNameC);
        shape2shapeNameD = new ArrayList<>();

        // D's target is B.
        shape2ToPointD.add(new Integer[] { shape2[1][0], shape2[1][1] });
        shape2ToPointE = SpriteHelper.addIntToList(0, shape2shapeNameD);
        shape2shapeNameE = new ArrayList<>();

        // E gets three targets with codes in step: B and C with 0, and the point above E with 1.
        shape2ToPointE.add(new Integer[] { shape2[1][0], shape2[1][1] });
        shape2shapeNameE.add(0);
        shape2ToPointE.add(new Integer[] { shape2[2][0], shape2[2][1] });
        shape2shapeNameE.add(0);
        shape2ToPointE.add(new Integer[] {endPt1[0], endPt1[1]});
        shape2shapeNameE.add(1);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();


        switch (id) {

            case R.id.checkbtn:
                // Runs the same validation as the keypad's Enter key.
                showAns();
                break;

            case R.id.hintbtn:
                // The cast requires this view's context to be an Activity; any other context
                // throws ClassCastException here.
                new HintDialogClass((Activity) getContext(), "t1_02_01").show();
                break;

            // Dismisses the feedback banner and returns the screen to answering: the overlay is
            // hidden, the field re-enabled and the check button shown. This button is visible and
            // enabled only after a wrong answer.
            case R.id.welldoneclosemsgbtn:
                if (welldonealtmsglayout.getVisibility() == View.VISIBLE) {
                    MediaHelper.animateView(welldonealtmsglayout, MkWidgetUtil.getDpAsPerResolutionX(480),
                            MkWidgetUtil.getDpAsPerResolutionX(54), 1, 0, 200);
                }
                if (keypadtopLayout.getVisibility() == View.VISIBLE) {
                    keypadtopLayout.setVisibility(View.INVISIBLE);
                    keypadtopLayout.setClickable(false);
                }
                areaedittext.setEnabled(true);
                if (checkbtn.getVisibility() == View.INVISIBLE) {
                    checkbtn.setVisibility(View.VISIBLE);
                }
                break;


            default:
                return;
        }
    }

    /**
     * Press feedback for check and hint: the hint outline thickens to 2 while pressed and the
     * check button swaps images. It returns false, so each button's own touch handling and onClick
     * still run.
     */
    public class buttonTouchListener implements View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    if (v == hintbtn){
                        drawRoundcornerRect(hintbtn,hintbgColor,corRadius,2,resetstrokeColor);
                    } else {
                        v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_03_04")));
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    if (v == hintbtn)
                        drawRoundcornerRect(hintbtn,hintbgColor,corRadius,1,resetstrokeColor);
                     else {
                        v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_03_03")));
                    }
                    break;

            }
            return false;
        }
    }

    /**
     * Handles reset and show-answer. It returns true, so the buttons never process the touch
     * themselves, and the action happens here on ACTION_UP after the outline is restored.
     */
    public class MyButtonTouchListener implements View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    drawRoundcornerRect(v,hintbgColor,corRadius,2,resetstrokeColor);
                    break;

                case MotionEvent.ACTION_UP:
                    drawRoundcornerRect(v,hintbgColor,corRadius,1,resetstrokeColor);

                    // Reset clears the lines, markers and labels, the answer text and cursor
                    // state, and the prime counters. It also hides the banner and overlay and
                    // makes the check button and the field usable again.
                    if(v==resetbtn){
                        canvaslinelayout.removeAllViews();
                        canvascirclelayout.removeAllViews();
                        canvasnumberlayout.removeAllViews();
                        areaedittext.setText("");
                        for(int i=0; i<perpendicularLineNo.length; i++){
                            perpendicularLineNo[i]=0;
                        }

                        cursorPos = 0;
                        modStr = "";

                        if (welldonealtmsglayout.getVisibility() == View.VISIBLE) {
                            MediaHelper.animateView(welldonealtmsglayout, MkWidgetUtil.getDpAsPerResolutionX(480),
                                    MkWidgetUtil.getDpAsPerResolutionX(54), 1, 0, 200);

                        }

                        if (checkbtn.getVisibility() == View.INVISIBLE) {
                            checkbtn.setVisibility(View.VISIBLE);
                        }
                        areaedittext.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_09")));
                        areaedittext.setEnabled(true);

                        if (keypadtopLayout.getVisibility() == View.VISIBLE) {
                            keypadtopLayout.setVisibility(View.INVISIBLE);
                            keypadtopLayout.setClickable(false);
                        }
                        // Returns straight away; the branch for the other button does not apply.
                        return true;
                    }

                    else if(v==showAnsbtn){
                        // Show-answer only opens a dialog and changes no state.
                        new HintDialogClass((Activity) getContext(), "t1_10_02").show();
                    }

                    break;
            }

            return true;
        }
    }


    /**
     * Reads the answer field. Empty text or a lone "." gets a toast, and anything else is parsed
     * and checked against shape2Ans plus or minus 0.30. Either way keypadtopLayout is shown, the
     * check button hidden and the field disabled until the close button or reset.
     */
    private void showAns(){

        String q = areaedittext.getText().toString();
        if(q.length()>0 && !q.equalsIgnoreCase(".")){
            // The keypad allows only digits and at most one point, so past the checks above the
            // text parses as a number.
            double anx = Float.parseFloat(q);

            // Text ending in "." counts as wrong even when in range: "4." is wrong while "4.1" is
            // right.
            if(anx>=(shape2Ans-0.30) && anx<=(shape2Ans+0.30) && !q.endsWith(".")){
                areaedittext.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_10")));

                // On a correct answer the close button is hidden and disabled, so the banner stays
                // until reset.
                if (welldoneclosemsgbtn.getVisibility()==View.VISIBLE){
                    welldoneclosemsgbtn.setVisibility(View.INVISIBLE);
                    welldoneclosemsgbtn.setEnabled(false);
                }

                welldoneclosemsgbtn.setEnabled(false);
                welldonemsgtxtview.setText("Well Done! You have correctly calculated the area of this shape.");
                welldonemsgtxtview.setBackgroundColor(Color.parseColor("#0f9c59"));
                if(welldonealtmsglayout.getVisibility()==View.INVISIBLE){
                    animSet(welldonealtmsglayout,0f, 1f, 200, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(60), 0);
                    welldonealtmsglayout.setVisibility(View.VISIBLE);
                }

            }else{
                // On a wrong answer the close button is shown and enabled, so the learner can
                // dismiss the banner and try again.
                if (welldoneclosemsgbtn.getVisibility()==View.INVISIBLE){
                    welldoneclosemsgbtn.setVisibility(View.VISIBLE);
                }
                welldoneclosemsgbtn.setEnabled(true);
                welldonemsgtxtview.setText("That is incorrect.");
                welldonemsgtxtview.setBackgroundColor(Color.parseColor("#f44639"));
                if(welldonealtmsglayout.getVisibility()==View.INVISIBLE){
                    animSet(welldonealtmsglayout,0f, 1f, 200, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(60), 0);
                    welldonealtmsglayout.setVisibility(View.VISIBLE);
                }
            }

            // Shown after both outcomes, and made clickable so it takes taps on its area.
            if(keypadtopLayout.getVisibility()==View.INVISIBLE){
                keypadtopLayout.setVisibility(View.VISIBLE);
                keypadtopLayout.setClickable(true);
            }

            if(checkbtn.getVisibility()==View.VISIBLE){
                checkbtn.setVisibility(View.INVISIBLE);
            }
            areaedittext.setEnabled(false);
        }else{
            ToastUtil.showToast(context, "Please enter a valid number!", 2);
        }

    }



    /**
     * Focuses the field and hides the system keyboard on DOWN, swapping the field's image while
     * pressed. On UP it hides keypadtopLayout and points the keypad at this field with the cursor
     * at the end of its text. Returning true stops the EditText from handling the touch itself.
     */
    public class EditTextTouchListener implements View.OnTouchListener{
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent e) {
            switch(e.getAction()){
                case MotionEvent.ACTION_DOWN:
                    v.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    v.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_02_09")));
                    break;

                case MotionEvent.ACTION_UP:
                    v.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_02_18")));
                    if (keypadtopLayout.getVisibility() == View.VISIBLE) {
                        keypadtopLayout.setVisibility(View.INVISIBLE);
                        keypadtopLayout.setClickable(false);
                    }
                    modEditTxt = (EditText)v;
                    modStr = modEditTxt.getText().toString();
                    cursorPos = modStr.length();

                    break;
            }

            return true;
        }
    }

    /**
     * Shared by every keypad key, which it identifies by view id: 1000 to 1009 are digits (id %
     * 1000), 1010 is the point, and backspace and Enter have layout ids. DOWN shows the pressed
     * image; UP restores the image and acts.
     */
    public class KeypadTouchListener implements View.OnTouchListener{
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent e1) {
            if(e1.getAction()==MotionEvent.ACTION_DOWN){
                String s = v.getId()==R.id.imageViewEnter ? "t1_02_28" : "t1_11_15";
                v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(s)));
            }else if(e1.getAction()==MotionEvent.ACTION_UP){
                switch(v.getId()){
                    case R.id.imageViewBckSp:
                        v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
                        // The helper's return value becomes the new cursor position.
                        cursorPos = MediaHelper.deleteCharacter(modEditTxt, cursorPos);
                        break;


                    case R.id.imageViewEnter:
                        v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_27")));
                        // Returns before modStr is refreshed; Enter does not change the text.
                        showAns();
                        return true;

                    default:
                        v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
                        // two digits before the decimal point, five characters once it is typed
                        int maxLenN = !modStr.contains(".") ? 2 : 5;
                        // The point key ignores the two-digit limit. Typing "41" blocks further
                        // digits, "." gives "41.", and digits then run up to "41.12". If the point
                        // comes first, "4.142" is the longest entry.
                        maxLenN = v.getId()== 1010 ? 5 : maxLenN;
                        if(modStr.length()<maxLenN){
                            // A second point is ignored and cursorPos stays where it was.
                            cursorPos = v.getId()==1010 ?  ( !modStr.contains(".") ? MediaHelper.insertText(modEditTxt, ".", cursorPos) : cursorPos)
                                    : MediaHelper.insertText(modEditTxt, (v.getId()%1000)+"", cursorPos);
                        }

                        break;
                }

                // Refreshed so the next key sees the current length and whether a point is
                // present.
                modStr = modEditTxt.getText().toString();

            }

            return true;
        }
    }



    /**
     * Builds the digit keys into three columns: 0, 3, 6 and 9 in the first, 1, 4 and 7 in the
     * second, and 2, 5 and 8 in the third. It then adds the point to the second column and moves
     * backspace to the end of the third. Finally it points the keypad at areaedittext with the
     * cursor at its selection start.
     */
    private void initKeyboard(){
        for(int i=0; i<10; i++ ){
            LinearLayout l1 = keypadCol1;
            // Digit i gets id 1000 + i, which KeypadTouchListener decodes back with id % 1000.
            if(i==1 || i==4 || i ==7){
                l1 = keypadCol2;
            }else if( i==2 || i==5 || i==8){
                l1 = keypadCol3;
            }

            createKey(l1, i + 1000, MkWidgetUtil.getDpAsPerResolutionX(49), Color.parseColor("#383838"), i + "");
        }

        createKey(keypadCol2, 1010, MkWidgetUtil.getDpAsPerResolutionX(49), Color.parseColor("#383838"), ".");

        ImageView imgv = (ImageView)findViewById(R.id.imageViewBckSp);
        // Removing and re-adding moves backspace to the bottom of the third column, below 8.
        keypadCol3.removeView(imgv);
        keypadCol3.addView(imgv);
        imgv.setOnTouchListener(new KeypadTouchListener());
        imgv.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
        imgv.setImageBitmap(MediaHelper.loadImage("t1_11_08"));

        imgv = (ImageView)findViewById(R.id.imageViewEnter);
        imgv.setOnTouchListener(new KeypadTouchListener());
        imgv.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_27")));
        imgv.setImageBitmap(MediaHelper.loadImage("t1_02_29"));

        areaedittext.requestFocus();
        modEditTxt = areaedittext;
        modStr = "";
        // The field is empty at this point, so the cursor starts at its selection start.
        cursorPos = modEditTxt.getSelectionStart();
    }

    /**
     * Builds one square key keywh pixels wide. Its top margin is 10 scaled units for ids below
     * 1003 (keys 0, 1 and 2, the top row) and 9 otherwise, and the point's label is larger than
     * the digits', 36 against 22.
     */
    private void createKey(LinearLayout lb, int id, int keywh, int letterColorId, String digit_symbol){
        int m = id<1003 ? 10 : 9;
        int marginSize = MkWidgetUtil.getDpAsPerResolutionX((m));

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(keywh,keywh);
        lp.setMargins(0, marginSize, 0, 0);
        TextView tv = new TextView(context);

        // KeypadTouchListener works out which key was pressed from the view's id, so the id passed
        // here is what it reads.
        StyleHelper.setKeyLabel(tv, digit_symbol, letterColorId, id);
        MediaHelper.setTextSizeDp(tv, MkWidgetUtil.calculateTextDpAsPerResolutionRatio(id==1010 ? 36 :22));
        tv.setGravity(Gravity.CENTER);
        tv.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
        tv.setOnTouchListener(new KeypadTouchListener());
        lb.addView(tv, lp);
    }



}
