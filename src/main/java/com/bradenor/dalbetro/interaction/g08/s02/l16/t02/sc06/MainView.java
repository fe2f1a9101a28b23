/*
 * Builds an interactive screen where the learner picks one of four angle rows (60°, 90°, 120°,
 * 180°), enters a one-digit number of images on an on-screen keypad, and presses Enter to have it
 * checked. The constructor loads bitmaps and sounds, assembles the whole view tree by hand, and
 * wires every touch listener. Every listener stays inert until the intro voice-over, queued
 * through setAudioHandler and handler1, completes and sets Active. The handlers share the
 * selected-row flags tv1On..tv4On, the typed strings Value1..Value4 and enterFlag. enterFlag
 * decides whether Calculate only recolours the fields or also plays a right or wrong sound. When
 * Enter finds all four answers correct, playWellDoneSound queues a final voice-over, and the start
 * of that voice-over sets Active and Active1 false, freezing the controls.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t02.sc06;

import app.helpers.SpriteHelper;
import app.util2.MediaHelper;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bradenor.dalbetro.interaction.common.ViewHelper;

/**
 * Although the class extends LinearLayout, its onLayout override stacks children at the padding
 * origin instead of lining them up. The only child the constructor adds is parentLay, so in
 * practice the override just gives that one child its measured size. NewApi is suppressed because
 * the listeners call View.setBackground, which the JELLY_BEAN target annotations on those
 * listeners also relate to.
 */
@SuppressLint("NewApi")
public class MainView extends LinearLayout {
    /**
     * Kept after construction because Calculate and loadClickSound fetch system services and load
     * sounds through it, and the 7 s reveal runnable also reads the input method service from it.
     */
    public Context context;
    /**
     * Default display of the window manager. It is read once in the constructor to fill width and
     * height, and onDetachedFromWindow drops the reference.
     */
    public Display display;

    private String storagePath;
    public Resources res;

    /**
     * Screen size in pixels, read from the display at construction. The panel, row and key sizes
     * below do not use these values; they come from MediaHelper's scaling of fixed design sizes.
     */
    public int width;
    public int height;

    public Rect fieldRect1;
    public Rect fieldRect2;
    public Rect fieldRect3;
    public Rect fieldRect4;
    public Rect rect120;
    public Rect rect180;
    public Rect rect60;
    public Rect rect90;
    public Rect enterRect;
    public Rect backRect;
    public Rect numRect0;
    public Rect numRect1;
    public Rect numRect2;
    public Rect numRect3;
    public Rect numRect4;

    public Rect numRect5;
    public Rect numRect6;
    public Rect numRect7;

    public Rect numRect8;
    public Rect numRect9;
    public Rect textBackRect;

    public boolean flag90;
    public boolean flagBack;
    public boolean flagEnter;
    public boolean flag120;

    public boolean flag180;

    public boolean flag60;
    public boolean flag0;
    public boolean flag1;

    public boolean flag2;
    public boolean flag3;
    public boolean flag4;

    public boolean flag5;

    public boolean flag6;
    public boolean flag7;
    public boolean flag8;
    public boolean flag9;

    /**
     * Marks which answer row is selected. The row and field listeners and the Enter handler set
     * exactly one of the four true, and the digit and Back handlers act on the first true flag in
     * the order 1 to 4. Calculate also uses them, so that only the selected row can make a sound.
     */
    public boolean tv1On;

    public boolean tv2On;
    public boolean tv3On;
    public boolean tv4On;

    public String value1 = "";
    public String value2 = "";
    public String value3 = "";
    public String value4 = "";

    public Paint paint7;
    public Paint paint1;

    public Paint paint2;
    public Paint paint3;

    public Paint paint4;
    public Paint paint5;
    public Paint paint6;
    public Paint paint;
    public Paint paint8;
    public Paint paint9;
    public Paint paint10;
    public Paint paint11;
    public Paint paint12;
    public Paint paint13;
    public Paint paint14;
    public Paint paint15;
    public Paint paint16;
    public Paint paint17;
    public Paint paint18;
    public Paint paint19;
    public Paint paint20;
    public Paint paint21;
    public String digit;
    public Paint paint22;
    public Paint paint23;
    /**
     * Master switch for every touch handler in the view. It starts false and becomes true only in
     * playAudio's completion callback, once the intro voice-over ends. playAudio2 sets it false
     * again as soon as the final voice-over is prepared.
     */
    public boolean Active;
    /**
     * Extra gate checked only by Enter. playAudio2 clears it when the final voice-over starts. A
     * Back press sets it again, but Back itself only runs while Active is true.
     */
    public boolean Active1 = true;
    /**
     * Digits typed for rows 1..4, mirrored into et1..et4. The keypad appends only to an empty
     * value and Back removes the last character, so each value is either "" or a single digit 0–9.
     * That is what lets Calculate call Integer.parseInt on it without a format error.
     */
    private String Value1 = "";
    private String Value2 = "";
    private String Value3 = "";
    private String Value4 = "";
    /**
     * Expected counts for the 60°, 90°, 120° and 180° rows, in that order. Each equals 360 divided
     * by the row's angle minus one, e.g. 360/90 − 1 = 3 and 360/180 − 1 = 1. The Enter handler and
     * playWellDoneSound compare against the literal strings "5", "3", "2" and "1" instead, so
     * changing an answer here means changing it there too.
     */
    private int Ans1 = 5;
    private int Ans2 = 3;
    private int Ans3 = 2;
    private int Ans4 = 1;
    /**
     * Set by the Enter handler and cleared by every digit, Back, row and field handler before it
     * does anything else. createClickSound plays only while this is true, so Calculate gives right
     * or wrong sounds only when Enter calls it, and plain recolouring otherwise.
     */
    public boolean enterFlag = false;
    /**
     * True only between the final voice-over being prepared and its completion callback. The Enter
     * handler also resets it to false just before calling playWellDoneSound, which requires it to
     * be false.
     */
    public boolean welldoneSound;
    /**
     * Runs the single pending voice-over runnable kept in audioThread. setAudioHandler and
     * setAudioHandler2 remove the old runnable before posting a new one, and the screen destroy
     * listener removes it as well. The no-argument Handler binds to the Looper of the thread that
     * constructs the view.
     */
    public Handler handler1 = new Handler();
    public Runnable audioThread = null;
    /**
     * Sample pool for the feedback clips loaded by loadClickSound. The constructor creates it and
     * onDetachedFromWindow releases it.
     */
    private SoundPool soundPoolClick;
    private SoundPool snd;

    /**
     * Wall-clock time in milliseconds at which the intro voice-over began, recorded in playAudio's
     * onPrepared callback.
     */
    public long soundStart;


    /**
     * Sample ids returned by MediaHelper.loadSound into soundPoolClick. posSnd and negSnd2 are the
     * ids Calculate passes to createClickSound for a correct and an incorrect answer.
     */
    private int downSnd;
    private int negSnd, posSnd, negSnd2;
    public boolean soundButton;

    // Resources
    public BitmapDrawable panelTop, bmp1, bmp2, bmp3, bmp4, bmp5, panelBottom,
            header, buttonOn,buttonOff;

    /**
     * Digit keys 0–9. Each key's listener appends its own digit to the selected row's value, but
     * only when that value is empty.
     */
    private Button button0,button1,button2,button3,button4,button5,button6,button7,button8,button9;

    /**
     * parentLay fills this view and centres mainLay, a 960×540 (scaled) panel. mainLay is split
     * into leftLay, 678 wide and showing the mirror picture, and rightLay, 282 wide and holding
     * the answer table above the keypad.
     */
    private RelativeLayout parentLay,leftLay,rightLay;
    private LinearLayout mainLay;
    public LinearLayout textLayout;

    /**
     * buttons is the 4×4 keypad grid that the constructor places inside keypadLay.
     */
    private GridLayout buttons,buttons2,keyGrid;

    /**
     * Table holding the header row and the four answer rows. It gets id 1 so that keypadLay's
     * BELOW rule can anchor to it.
     */
    private TableLayout inputLay;

    /**
     * tv1 and tv2 are the header captions. tv3..tv6 label the 60°, 90°, 120° and 180° rows, which
     * map to rows 1..4.
     */
    private TextView tv1,tv2,tv3,tv4,tv5,tv6;
    /**
     * Answer field of the 60° row. It is declared as a TextView but built as an EditText, which is
     * why the digit and Back handlers can cast its getText() to Editable.
     */
    private TextView et1;
    private EditText et2,et3,et4;
    /**
     * The selectable answer rows. The selected row shows the buttonOn drawable and the others
     * buttonOff; when every answer is right after Enter, all four show buttonOff.
     */
    public TableRow row1;
    public TableRow  row2;
    public TableRow  row3;
    public TableRow  row4;
    public TableRow headerRow;

    /**
     * mirror shows bmp1 before any row is selected, and bmp2..bmp5 while row 1..4 is selected.
     */
    private ImageView mirror,iv;
    public BitmapDrawable bmp6;
    /**
     * Enter checks answers and moves the selection; Back deletes the last digit of the selected
     * row.
     */
    private ImageButton buttonEnter,buttonBack;

    /**
     * Posts the one-shot reveal of the answer panel 7 s after construction. It is separate from
     * handler1, which carries the voice-overs.
     */
    private Handler handler;
    public float scale;
    private RelativeLayout keypadLay;

    /**
     * Grid params that place button0 at row 0, column 0.
     */
    private GridLayout.LayoutParams lp17;
    public boolean backButton;

    /**
     * Builds everything in one pass. It queues the intro voice-over, measures the screen, loads
     * sounds and bitmaps, and assembles parentLay → mainLay → leftLay and rightLay. It then
     * creates the table and keypad, wires all listeners and schedules the 7 s reveal. Nothing
     * reacts to touch until Active becomes true in playAudio's completion callback.
     */
    public MainView(final Context context) {
        super(context);
        this.context = context;
        // The intro is posted to handler1 with an 800 ms delay. The runnable cannot run before
        // this constructor returns on the same thread, so et1..et4 exist by the time playAudio's
        // completion callback uses them.
        setAudioHandler("cbse_g08_s02_l16_t02_f06");
        this.setSoundEffectsEnabled(true);
        display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // Scratch reference, reused to read back each key's GridLayout params after
        // setLayoutParams or addView and adjust them in place.
        GridLayout.LayoutParams lparams=null;
        // Loaded before any listener exists, because Calculate, reachable from those listeners,
        // plays posSnd and negSnd2 from this pool.
        loadClickSound();
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getWindowToken(), 2);

        // bmp1 is the starting mirror picture and bmp2..bmp5 belong to rows 1..4. panelBottom
        // backs the keypad area, header backs the header row, and buttonOn and buttonOff mark the
        // selected and unselected rows.
        Bitmap BB =null;
        BB = MediaHelper.loadImage("t2_06_img_01");
        bmp1 = new BitmapDrawable(context.getResources(), BB);
        BB = MediaHelper.loadImage("t2_06_img_02");
        bmp2 = new BitmapDrawable(context.getResources(), BB);
        BB = MediaHelper.loadImage("t2_06_img_03");
        bmp3 = new BitmapDrawable(context.getResources(), BB);
        BB = MediaHelper.loadImage("t2_06_img_04");
        bmp4 = new BitmapDrawable(context.getResources(), BB);
        BB = MediaHelper.loadImage("t2_06_img_05");
        bmp5 = new BitmapDrawable(context.getResources(), BB);
        BB = MediaHelper.loadImage("t2_06_img_09");
        panelBottom = new BitmapDrawable(context.getResources(), BB);
        BB = MediaHelper.loadImage("t2_06_img_06");
        header = new BitmapDrawable(context.getResources(), BB);
        BB = MediaHelper.loadImage("t2_06_img_08");
        buttonOn = new BitmapDrawable(context.getResources(), BB);
        BB = MediaHelper.loadImage("t2_06_img_07");
        buttonOff = new BitmapDrawable(context.getResources(), BB);

        RelativeLayout.LayoutParams lp;
        // Fixed 960×540 design size scaled through MediaHelper. The left and right parts created
        // below, 678 and 282 wide, add up to this 960, so they fill mainLay side by side.
        lp = new RelativeLayout.LayoutParams(MediaHelper.getScaledWidth(960),
                MediaHelper.getScaledWidthAlt(540));

        parentLay = new RelativeLayout(context);
        parentLay.setLayoutParams(params);

        // RelativeLayout treats any nonzero value as switching a boolean rule on, so 1 here
        // centres mainLay inside parentLay.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, 1);

        mainLay=new LinearLayout(context);
        mainLay.setBackgroundColor(Color.parseColor("#2F333B"));
        mainLay.setLayoutParams(lp);

        RelativeLayout.LayoutParams lp_LeftPart = new RelativeLayout.LayoutParams(MediaHelper.getScaledWidth(678), MediaHelper.getScaledWidthAlt(540));

        leftLay = new RelativeLayout(context);
        leftLay.setBackgroundColor(Color.parseColor("#2F333B"));
        leftLay.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams lp_RightPart= new RelativeLayout.LayoutParams(MediaHelper.getScaledWidth(282), MediaHelper.getScaledWidthAlt(540));

        rightLay= new RelativeLayout(context);

        leftLay.setLayoutParams(lp_LeftPart);

        rightLay.setBackgroundColor(Color.parseColor("#2F333B"));
        rightLay.setLayoutParams(lp_RightPart);
        rightLay.setGravity(Gravity.RIGHT);

        // The 4-unit right padding leaves a gap between the mirror picture and the answer panel.
        leftLay.setPadding(0,0,MediaHelper.getScaledWidth(4),0);

        inputLay= new TableLayout(context);

        // inputLay is 290 tall (scaled); its left margin of 30 is set later, when the keypad is
        // built.
        RelativeLayout.LayoutParams llParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,MediaHelper.getScaledWidthAlt(290));
        inputLay.setLayoutParams(llParams);
        inputLay.setBackgroundColor(Color.parseColor("#2F333B"));
        // caltype's BELOW rule refers to this id, so changing it means changing that rule as well.
        // keypadLay similarly carries id 2.
        inputLay.setId(1);

        // Keypad area, 274×250 scaled, placed below inputLay (id 1) and pinned to rightLay's
        // bottom. With inputLay's 290 this makes 540, matching rightLay's full height.
        RelativeLayout.LayoutParams caltype = new RelativeLayout.LayoutParams( MediaHelper.getScaledWidth(274), MediaHelper.getScaledWidthAlt(250));
        caltype.addRule(RelativeLayout.BELOW,1);
        caltype.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,1);

        keypadLay = new RelativeLayout(context);
        keypadLay.setId(2);
        keypadLay.setLayoutParams(caltype);
        MediaHelper.applyBackground(keypadLay, panelBottom);

        // mainLay is a LinearLayout with the default horizontal orientation, so adding leftLay
        // before rightLay puts the picture on the left and the answers on the right.
        parentLay.addView(mainLay);
        mainLay.addView(leftLay);
        mainLay.addView(rightLay);

        rightLay.addView(inputLay);
        rightLay.addView(keypadLay);

        // One params object is shared by row1..row4, so the 1-pixel bottom margin applies to every
        // answer row. The header row gets its own params and so has no such margin.
        TableLayout.LayoutParams paramsText = new TableLayout.LayoutParams(MediaHelper.getScaledWidth(274),MediaHelper.getScaledWidthAlt(36));
        TableLayout.LayoutParams paramsText_headerRow = new TableLayout.LayoutParams(MediaHelper.getScaledWidth(274),MediaHelper.getScaledWidthAlt(36));
        paramsText.bottomMargin=1;

        textLayout = new TableLayout(context);
        textLayout.setBackgroundColor(Color.parseColor("#2F333B"));


        headerRow = new TableRow(context);
        headerRow.setBackgroundColor(Color.parseColor("#2F333B"));
        headerRow.setLayoutParams(paramsText_headerRow);
        MediaHelper.applyBackground(headerRow, header);
        // The header padding uses scaled units of 10 on top and 1 at the bottom.
        headerRow.setPadding(0,MediaHelper.getScaledWidth(10),0,MediaHelper.getScaledWidth(1));

        row1= new TableRow(context);
        row1.setLayoutParams(paramsText);
        row1.setPadding(0,MediaHelper.getScaledWidth(1),0,MediaHelper.getScaledWidth(1));
        // row1 starts with the unselected drawable; the 7 s reveal runnable later switches it to
        // buttonOn.
        MediaHelper.applyBackground(row1, buttonOff);

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(MediaHelper.getScaledWidth(274),MediaHelper.getScaledWidthAlt(36));

        textLayout.setLayoutParams(textParams);
        textLayout.setPadding(0, 0, 0, 0);
        textLayout.setBackgroundColor(Color.parseColor("#2F333B"));
        textLayout.setDividerPadding(2);
        imm.hideSoftInputFromWindow(this.getWindowToken(), 2);

        // TableRow params with weight 2, shared by tv1 and the four angle labels; tv2 wraps its
        // content instead. paramsCol2_text sizes all four answer fields, and its right margin is
        // added later.
        TableRow.LayoutParams paramsCol1_text = new TableRow.LayoutParams(MediaHelper.getScaledWidth(274),MediaHelper.getScaledWidthAlt(36),2f);
        TableRow.LayoutParams paramsCol2_text = new TableRow.LayoutParams(MediaHelper.getScaledWidth(40),MediaHelper.getScaledWidthAlt(54));

        tv1 = new TextView(context);
        tv1.setLayoutParams(paramsCol1_text);
        tv1.setGravity(Gravity.CENTER);
        MediaHelper.setTextSizeDp(tv1, 20);
        tv1.setTextColor(Color.argb(200, 255, 255, 255));
        tv1.setText("Angle");

        tv2 = new TextView(context);
        tv2.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT));
        MediaHelper.setTextSizeDp(tv2, 20);
        tv2.setGravity(Gravity.CENTER);
        tv2.setTextColor(Color.argb(200, 255, 255, 255));
        tv2.setText("No of images");
        tv3 = new TextView(context);
        tv3.setLayoutParams(paramsCol1_text);
        tv3.setGravity(Gravity.CENTER);
        MediaHelper.setTextSizeDp(tv3, 20);
        tv3.setTextColor(Color.argb(200, 255, 255, 255));
        tv3.setText("60\u00B0");

        tv4 = new TextView(context);
        tv4.setLayoutParams(paramsCol1_text);
        tv4.setGravity(Gravity.CENTER);
        MediaHelper.setTextSizeDp(tv4, 20);
        tv4.setTextColor(Color.argb(200, 255, 255, 255));
        tv4.setText("90\u00B0");

        tv5 = new TextView(context);
        tv5.setLayoutParams(paramsCol1_text);
        tv5.setGravity(Gravity.CENTER);
        MediaHelper.setTextSizeDp(tv5, 20);
        tv5.setTextColor(Color.argb(200, 255, 255, 255));
        tv5.setText("120\u00B0");

        tv6 = new TextView(context);
        tv6.setLayoutParams(paramsCol1_text);
        tv6.setGravity(Gravity.CENTER);
        MediaHelper.setTextSizeDp(tv6, 20);
        tv6.setTextColor(Color.argb(200, 255, 255, 255));
        tv6.setText("180\u00B0");


        // Ids 101..104 are how the shared listener ot tells the four fields apart, so they must
        // stay distinct and match that listener.
        et1 = new EditText(context);
        et1.setId(101);
        imm.hideSoftInputFromWindow(et1.getWindowToken(), 0);
        et1.setWidth(MediaHelper.getScaledWidth(50));
        et1.setBackgroundColor(Color.WHITE);
        et1.setLayoutParams(paramsCol2_text);
        et1.setGravity(Gravity.CENTER);
        MediaHelper.setTextSizeDp(et1, 20);
        et1.setTextColor(Color.BLACK);
        et1.setText("");


        et2 = new EditText(context);
        et2.setId(102);
        imm.hideSoftInputFromWindow(et2.getWindowToken(), 0);
        et2.setWidth( MediaHelper.getScaledWidth(50));
        et2.setBackgroundColor(Color.WHITE);
        et2.setLayoutParams(paramsCol2_text);
        et2.setTextColor(Color.BLACK);
        et2.setGravity(Gravity.CENTER);
        MediaHelper.setTextSizeDp(et2, 20);
        et2.setText("");

        et3 = new EditText(context);
        et3.setId(103);
        imm.hideSoftInputFromWindow(et3.getWindowToken(), 0);
        et3.setWidth(MediaHelper.getScaledWidth(50));
        et3.setBackgroundColor(Color.WHITE);
        et3.setLayoutParams(paramsCol2_text);
        et3.setTextColor(Color.BLACK);
        et3.setGravity(Gravity.CENTER);
        MediaHelper.setTextSizeDp(et3, 20);
        et3.setText("");

        et4 = new EditText(context);
        et4.setId(104);
        imm.hideSoftInputFromWindow(et4.getWindowToken(), 0);
        et4.setWidth( MediaHelper.getScaledWidth(50));
        et4.setBackgroundColor(Color.WHITE);
        et4.setLayoutParams(paramsCol2_text);
        et4.setTextColor(Color.BLACK);
        et4.setGravity(Gravity.CENTER);
        MediaHelper.setTextSizeDp(et4, 20);
        et4.setText("");

        // The fields are not clickable; selection reaches them through the OnTouchListener
        // attached further down.
        et1.setClickable(false);
        et2.setClickable(false);
        et3.setClickable(false);
        et4.setClickable(false);

        // Replaces the 1-unit padding set when row1 was created with 2 units top and bottom; rows
        // 2 to 4 use 4.
        row1.setPadding(0, MediaHelper.getScaledWidth(2),0,MediaHelper.getScaledWidth(2));
        row1.addView(tv3);
        row1.addView(et1);


        // The override only forwards to TableRow, so row2 dispatches touches exactly as the other
        // rows do.
        row2 = new TableRow(context){
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                return super.dispatchTouchEvent(ev);
            }
        };
        row2.setLayoutParams(paramsText);
        MediaHelper.applyBackground(row2, buttonOff);
        row2.setPadding(0, MediaHelper.getScaledWidth(4),0,MediaHelper.getScaledWidth(4));
        row2.addView(tv4);
        row2.addView(et2);

        row3 = new TableRow(context);
        row3.setLayoutParams(paramsText);
        MediaHelper.applyBackground(row3, buttonOff);
        row3.setPadding(0,MediaHelper.getScaledWidth(4),0,MediaHelper.getScaledWidth(4));
        row3.addView(tv5);
        row3.addView(et3);

        TableRow.LayoutParams t1 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
        row4 = new TableRow(context);
        row4.setLayoutParams(paramsText);
        MediaHelper.applyBackground(row4, buttonOff);
        row4.setPadding(0,MediaHelper.getScaledWidth(4),0,MediaHelper.getScaledWidth(4));
        row4.addView(tv6);
        row4.addView(et4);

        // Rows go into inputLay in the order header, 60°, 90°, 120°, 180°, matching rows 1..4 and
        // Ans1..Ans4.
        headerRow.addView(tv1);
        headerRow.addView(tv2);
        inputLay.addView(headerRow);
        inputLay.addView(row1);
        inputLay.addView(row2);
        inputLay.addView(row3);
        inputLay.addView(row4);

        buttons= new GridLayout(context);

        // The grid is 274 wide, the same as the keypad area, and is centred inside keypadLay.
        RelativeLayout.LayoutParams keygridParams = new RelativeLayout.LayoutParams(MediaHelper.getScaledWidth(274),RelativeLayout.LayoutParams.WRAP_CONTENT);
        keygridParams.addRule(RelativeLayout.CENTER_IN_PARENT,1);
        // These params objects are already held by inputLay, the answer fields and keypadLay.
        // Setting their fields now, before the first layout, still moves those views. Because
        // paramsCol2_text is shared, all four answer fields get the 20-unit right margin.
        llParams.leftMargin=MediaHelper.getScaledWidth(30);
        paramsCol2_text.rightMargin = MediaHelper.getScaledWidth(20);
        caltype.leftMargin = MediaHelper.getScaledWidth(30);
        buttons.setLayoutParams(keygridParams);
        // Final key placement: row 0 holds keys 0–3, row 1 keys 4–7, and row 2 holds 8, 9 and
        // Enter across columns 2–3. Row 3 holds Back across columns 0–1.
        buttons.setColumnCount(4);
        buttons.setRowCount(4);

        button0= new Button(context);

        // Every digit key is first given this same gridParams object, so each spec assignment that
        // follows changes the params of all of them. Before each key is added to the grid, it gets
        // a fresh params object of its own, and that object decides its cell.
        ViewGroup.LayoutParams buttonParams= new ViewGroup.LayoutParams(MediaHelper.getScaledWidth(76),MediaHelper.getScaledWidth(76));
        GridLayout.LayoutParams gridParams= new GridLayout.LayoutParams(buttonParams);
        button0.setLayoutParams(gridParams);
        lparams= (GridLayout.LayoutParams) button0.getLayoutParams();
        lparams.columnSpec=GridLayout.spec(0,1);
        lparams.rowSpec=GridLayout.spec(0,1);
        button0.setLayoutParams(lparams);
        button0.setGravity(Gravity.CENTER);
        button0.setText("0");

        button1= new Button(context);

        button1.setLayoutParams(gridParams);
        lparams= (GridLayout.LayoutParams) button1.getLayoutParams();
        lparams.rowSpec=GridLayout.spec(0,1);
        lparams.columnSpec=GridLayout.spec(1,1);
        button1.setLayoutParams(lparams);
        button1.setGravity(Gravity.CENTER);
        button1.setText("1");

        button2= new Button(context);

        button2.setLayoutParams(gridParams);
        lparams= (GridLayout.LayoutParams) button2.getLayoutParams();
        lparams.rowSpec=GridLayout.spec(0,1);
        lparams.columnSpec=GridLayout.spec(2,1);
        button2.setLayoutParams(lparams);
        button2.setGravity(Gravity.CENTER);
        button2.setText("2");

        button3= new Button(context);

        button3.setLayoutParams(gridParams);
        lparams= (GridLayout.LayoutParams) button3.getLayoutParams();
        lparams.rowSpec=GridLayout.spec(0,1);
        lparams.columnSpec=GridLayout.spec(3,1);
        button3.setLayoutParams(lparams);
        button3.setGravity(Gravity.CENTER);
        button3.setText("3");

        button4= new Button(context);

        button4.setLayoutParams(gridParams);
        lparams= (GridLayout.LayoutParams) button4.getLayoutParams();
        lparams.rowSpec=GridLayout.spec(0,1);
        lparams.columnSpec=GridLayout.spec(0,1);
        button4.setLayoutParams(lparams);
        button4.setGravity(Gravity.CENTER);
        button4.setText("4");

        button5= new Button(context);

        button5.setLayoutParams(gridParams);
        lparams= (GridLayout.LayoutParams) button5.getLayoutParams();
        lparams.rowSpec=GridLayout.spec(1,1);
        lparams.columnSpec=GridLayout.spec(1,1);
        button5.setLayoutParams(lparams);
        button5.setGravity(Gravity.CENTER);
        button5.setText("5");

        button6= new Button(context);

        button6.setLayoutParams(gridParams);
        lparams= (GridLayout.LayoutParams) button6.getLayoutParams();
        lparams.rowSpec=GridLayout.spec(1,1);
        lparams.columnSpec=GridLayout.spec(2,1);
        button6.setLayoutParams(lparams);
        button6.setGravity(Gravity.CENTER);
        button6.setText("6");

        button7= new Button(context);

        button7.setLayoutParams(gridParams);
        lparams= (GridLayout.LayoutParams) button7.getLayoutParams();
        lparams.rowSpec=GridLayout.spec(1,1);
        lparams.columnSpec=GridLayout.spec(3,1);
        button7.setLayoutParams(lparams);
        button7.setGravity(Gravity.CENTER);
        button7.setText("7");

        button8= new Button(context);

        button8.setLayoutParams(gridParams);
        lparams= (GridLayout.LayoutParams) button8.getLayoutParams();
        lparams.rowSpec=GridLayout.spec(2,1);
        lparams.columnSpec=GridLayout.spec(0,1);
        button8.setLayoutParams(lparams);
        button8.setGravity(Gravity.CENTER);
        button8.setText("8");

        button9= new Button(context);

        button9.setLayoutParams(gridParams);
        lparams= (GridLayout.LayoutParams) button9.getLayoutParams();
        lparams.rowSpec=GridLayout.spec(2,1);
        lparams.columnSpec=GridLayout.spec(1,1);
        button9.setLayoutParams(lparams);
        button9.setGravity(Gravity.CENTER);
        button9.setText("9");
        // Enter first gets its own 106×60 params. Like the digit keys, these are replaced before
        // it is added to the grid.
        ViewGroup.LayoutParams gp= new ViewGroup.LayoutParams(MediaHelper.getScaledWidth(106), MediaHelper.getScaledWidth(60));
        GridLayout.LayoutParams gp1= new GridLayout.LayoutParams(gp);
        buttonEnter=new ImageButton(context);

        buttonEnter.setLayoutParams(gp1);
        lparams= (GridLayout.LayoutParams) buttonEnter.getLayoutParams();
        lparams.rowSpec=GridLayout.spec(2,1);
        lparams.columnSpec=GridLayout.spec(2,2);
        buttonEnter.setLayoutParams(lparams);

        buttonBack= new ImageButton(context);
        Bitmap bitmount=null;
        bitmount = MediaHelper.loadImage("t2_06_img_10");
        buttonBack.setImageBitmap(bitmount);
        // GridLayout.LayoutParams takes the row spec first and the column spec second, so this
        // puts button0 at row 0, column 0, filling the cell.
        lp17=  new GridLayout.LayoutParams(
                GridLayout.spec(0, 1, GridLayout.FILL), GridLayout.spec(0, 1,
                GridLayout.FILL));

        button0.setLayoutParams(lp17);

        // The params are read back after addView and given a 60×60 scaled size with 2-unit
        // margins. That gives each key a 64-unit footprint, so four keys per row take 256 of the
        // grid's 274 width.
        buttons.addView(button0);
        lparams= (GridLayout.LayoutParams) button0.getLayoutParams();
        lparams.width= MediaHelper.getScaledWidth(60);
        lparams.height= MediaHelper.getScaledWidth(60);

        lparams.setMargins(MediaHelper.getScaledWidth(2), MediaHelper.getScaledWidth(2),MediaHelper.getScaledWidth(2),MediaHelper.getScaledWidth(2));
        button0.setLayoutParams(lparams);

        // Row 0, column 1; keys 2 and 3 follow in columns 2 and 3 of the same row.
        button1.setLayoutParams(new GridLayout.LayoutParams(
                GridLayout.spec(0, 1, GridLayout.FILL), GridLayout.spec(1, 1,
                GridLayout.FILL)));

        buttons.addView(button1);

        lparams= (GridLayout.LayoutParams) button1.getLayoutParams();
        lparams.width=  MediaHelper.getScaledWidth(60);
        lparams.height= MediaHelper.getScaledWidth(60);
        lparams.setMargins(MediaHelper.getScaledWidth(2), MediaHelper.getScaledWidth(2),MediaHelper.getScaledWidth(2),MediaHelper.getScaledWidth(2));
        button1.setLayoutParams(lparams);

        button2.setLayoutParams(new GridLayout.LayoutParams(
                GridLayout.spec(0, 1, GridLayout.FILL), GridLayout.spec(2, 1,
                GridLayout.FILL)));

        buttons.addView(button2);

        lparams= (GridLayout.LayoutParams) button2.getLayoutParams();
        lparams.width=  MediaHelper.getScaledWidth(60);
        lparams.height= MediaHelper.getScaledWidth(60);
        lparams.setMargins(MediaHelper.getScaledWidth(2), MediaHelper.getScaledWidth(2),MediaHelper.getScaledWidth(2),MediaHelper.getScaledWidth(2));
        button2.setLayoutParams(lparams);

        button3.setLayoutParams(new GridLayout.LayoutParams(
                GridLayout.spec(0, 1, GridLayout.FILL), GridLayout.spec(3, 1,
                GridLayout.FILL)));

        buttons.addView(button3);

        lparams= (GridLayout.LayoutParams) button3.getLayoutParams();
        lparams.width= MediaHelper.getScaledWidth(60);
        lparams.height= MediaHelper.getScaledWidth(60);
        lparams.setMargins(MediaHelper.getScaledWidth(2), MediaHelper.getScaledWidth(2),MediaHelper.getScaledWidth(2),MediaHelper.getScaledWidth(2));
        button3.setLayoutParams(lparams);

        // Key 4 starts the second grid row at column 0, with 5, 6 and 7 following.
        button4.setLayoutParams(new GridLayout.LayoutParams(
                GridLayout.spec(1, 1, GridLayout.FILL), GridLayout.spec(0, 1,
                GridLayout.FILL)));

        buttons.addView(button4);

        lparams= (GridLayout.LayoutParams) button4.getLayoutParams();
        lparams.width= MediaHelper.getScaledWidth(60);
        lparams.height=MediaHelper.getScaledWidth(60);
        lparams.setMargins(MediaHelper.getScaledWidth(2), MediaHelper.getScaledWidth(2),MediaHelper.getScaledWidth(2),MediaHelper.getScaledWidth(2));
        button4.setLayoutParams(lparams);

        button5.setLayoutParams(new GridLayout.LayoutParams(
                GridLayout.spec(1, 1, GridLayout.FILL), GridLayout.spec(1, 1,
                GridLayout.FILL)));

        buttons.addView(button5);

        lparams= (GridLayout.LayoutParams) button5.getLayoutParams();
        lparams.width= MediaHelper.getScaledWidth(60);
        lparams.height= MediaHelper.getScaledWidth(60);
        lparams.setMargins(MediaHelper.getScaledWidth(2), MediaHelper.getScaledWidth(2),MediaHelper.getScaledWidth(2),MediaHelper.getScaledWidth(2));
        button5.setLayoutParams(lparams);

        button6.setLayoutParams(new GridLayout.LayoutParams(
                GridLayout.spec(1, 1, GridLayout.FILL), GridLayout.spec(2, 1,
                GridLayout.FILL)));

        buttons.addView(button6);

        lparams= (GridLayout.LayoutParams) button6.getLayoutParams();
        lparams.width= MediaHelper.getScaledWidth(60);
        lparams.height= MediaHelper.getScaledWidth(60);
        lparams.setMargins(MediaHelper.getScaledWidth(2), MediaHelper.getScaledWidth(2),MediaHelper.getScaledWidth(2),MediaHelper.getScaledWidth(2));
        button6.setLayoutParams(lparams);

        button7.setLayoutParams(new GridLayout.LayoutParams(
                GridLayout.spec(1, 1, GridLayout.FILL), GridLayout.spec(3, 1,
                GridLayout.FILL)));

        buttons.addView(button7);

        lparams= (GridLayout.LayoutParams) button7.getLayoutParams();
        lparams.width=  MediaHelper.getScaledWidth(60);
        lparams.height= MediaHelper.getScaledWidth(60);
        lparams.setMargins(MediaHelper.getScaledWidth(2), MediaHelper.getScaledWidth(2),MediaHelper.getScaledWidth(2),MediaHelper.getScaledWidth(2));
        button7.setLayoutParams(lparams);

        // Key 8 starts the third grid row; 9 sits next to it in column 1.
        button8.setLayoutParams(new GridLayout.LayoutParams(
                GridLayout.spec(2, 1, GridLayout.FILL), GridLayout.spec(0, 1,
                GridLayout.FILL)));

        buttons.addView(button8);

        lparams= (GridLayout.LayoutParams) button8.getLayoutParams();
        lparams.width=  MediaHelper.getScaledWidth(60);
        lparams.height= MediaHelper.getScaledWidth(60);
        lparams.setMargins(MediaHelper.getScaledWidth(2), MediaHelper.getScaledWidth(2),MediaHelper.getScaledWidth(2),MediaHelper.getScaledWidth(2));
        button8.setLayoutParams(lparams);

        button9.setLayoutParams(new GridLayout.LayoutParams(
                GridLayout.spec(2, 1, GridLayout.FILL), GridLayout.spec(1, 1,
                GridLayout.FILL)));

        buttons.addView(button9);

        lparams= (GridLayout.LayoutParams) button9.getLayoutParams();
        lparams.width= MediaHelper.getScaledWidth(60);
        lparams.height= MediaHelper.getScaledWidth(60);
        lparams.setMargins(MediaHelper.getScaledWidth(2), MediaHelper.getScaledWidth(2),MediaHelper.getScaledWidth(2),MediaHelper.getScaledWidth(2));
        button9.setLayoutParams(lparams);

        // Enter occupies row 2 and spans two columns starting at column 2, the cells to the right
        // of 8 and 9.
        buttonEnter.setLayoutParams(new GridLayout.LayoutParams(
                GridLayout.spec(2, 1, GridLayout.FILL), GridLayout.spec(2, 2,
                GridLayout.FILL)));

        buttons.addView(buttonEnter);

        lparams = (GridLayout.LayoutParams) buttonEnter.getLayoutParams();
        lparams.width=  MediaHelper.getScaledWidth(60);
        lparams.height= MediaHelper.getScaledWidth(60);
        lparams.setMargins(MediaHelper.getScaledWidth(2), MediaHelper.getScaledWidth(2),MediaHelper.getScaledWidth(2),MediaHelper.getScaledWidth(2));
        buttonEnter.setLayoutParams(lparams);

        // Back sits in row 3, centred vertically in that row, and spans columns 0 and 1. It is
        // sized 120×60 scaled, twice the width of a digit key.
        buttonBack.setLayoutParams(new GridLayout.LayoutParams(
                GridLayout.spec(3, 1, GridLayout.CENTER), GridLayout.spec(0, 2,
                GridLayout.FILL)));

        buttons.addView(buttonBack);

        lparams= (GridLayout.LayoutParams) buttonBack.getLayoutParams();
        lparams.width=  MediaHelper.getScaledWidth(120);
        lparams.height= MediaHelper.getScaledWidth(60);
        lparams.setMargins(MediaHelper.getScaledWidth(2), MediaHelper.getScaledWidth(2),MediaHelper.getScaledWidth(2),MediaHelper.getScaledWidth(2));
        buttonBack.setLayoutParams(lparams);

        // Resting key colour. Each key handler switches to the pressed colour on ACTION_DOWN and
        // back to this one on ACTION_UP, so a change here must also be made in those handlers.
        button0.setBackgroundColor(Color.argb(255, 82, 97, 110));
        button0.setTextColor(Color.argb(200, 255, 255, 255));
        MediaHelper.setTextSizeDp(button0, 30);

        button1.setBackgroundColor(Color.argb(255, 82, 97, 110));
        button1.setTextColor(Color.argb(200, 255, 255, 255));
        MediaHelper.setTextSizeDp(button1, 30);

        button2.setBackgroundColor(Color.argb(255, 82, 97, 110));
        button2.setTextColor(Color.argb(200, 255, 255, 255));
        MediaHelper.setTextSizeDp(button2, 30);

        button3.setBackgroundColor(Color.argb(255, 82, 97, 110));
        button3.setTextColor(Color.argb(200, 255, 255, 255));
        MediaHelper.setTextSizeDp(button3, 30);

        button4.setBackgroundColor(Color.argb(255, 82, 97, 110));
        button4.setTextColor(Color.argb(200, 255, 255, 255));
        MediaHelper.setTextSizeDp(button4, 30);

        button5.setBackgroundColor(Color.argb(255, 82, 97, 110));
        button5.setTextColor(Color.argb(200, 255, 255, 255));
        MediaHelper.setTextSizeDp(button5, 30);

        button6.setBackgroundColor(Color.argb(255, 82, 97, 110));
        button6.setTextColor(Color.argb(200, 255, 255, 255));
        MediaHelper.setTextSizeDp(button6, 30);

        button7.setBackgroundColor(Color.argb(255, 82, 97, 110));
        button7.setTextColor(Color.argb(200, 255, 255, 255));
        MediaHelper.setTextSizeDp(button7, 30);

        button8.setBackgroundColor(Color.argb(255, 82, 97, 110));
        button8.setTextColor(Color.argb(200, 255, 255, 255));
        MediaHelper.setTextSizeDp(button8, 30);

        button9.setBackgroundColor(Color.argb(255, 82, 97, 110));
        button9.setTextColor(Color.argb(200, 255, 255, 255));
        MediaHelper.setTextSizeDp(button9, 30);

        // Enter shows its own image over the resting colour. It is disabled further down until a
        // digit is typed.
        buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
        bitmount = MediaHelper.loadImage("t2_06_img_11");
        buttonEnter.setImageBitmap(bitmount);
        bitmount = MediaHelper.loadImage("t2_06_img_10");
        buttonBack.setImageBitmap(bitmount);
        buttonBack.setBackgroundColor(Color.argb(255, 82, 97, 110));

        mirror = new ImageView(context);
        mirror.setImageDrawable(bmp1);
        leftLay.addView(mirror);

        keypadLay.addView(buttons);

        // The listener is never removed, so it runs on every layout pass and the offset is
        // recomputed whenever sizes change. It moves leftLay down by half the height difference
        // plus 30 raw, unscaled pixels. For example, mainLay 540 px and leftLay 400 px give 270 −
        // 200 + 30 = 100.
        leftLay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
            @Override
            public void onGlobalLayout(){
                leftLay.setTranslationY((mainLay.getHeight()/2-leftLay.getHeight()/2)+30);
            }
        });


        // The answer panel stays invisible until the 7 s reveal runnable shows it.
        this.addView(parentLay);
        rightLay.setVisibility(INVISIBLE);

        // The fields are disabled until playAudio's completion callback enables all four.
        et1.setEnabled(false);
        et2.setEnabled(false);
        et3.setEnabled(false);
        et4.setEnabled(false);

        row1.setSoundEffectsEnabled(true);
        // Selects the 60° row. On ACTION_DOWN while Active, it highlights this row alone, shows
        // bmp2, focuses et1 and makes tv1On the only selected flag. enterFlag is cleared before
        // Calculate, so the call only recolours the fields and plays no answer sound. Returning
        // true consumes every event, including those arriving while Active is false.
        row1.setOnTouchListener(new OnTouchListener() {

            @SuppressLint("NewApi")
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (Active) {
                    if (event.getAction()== MotionEvent.ACTION_DOWN) {
                        soundButton=false;
                        MediaHelper.playSfx();
                        row1.setBackground(buttonOn);
                        row2.setBackground(buttonOff);
                        row3.setBackground(buttonOff);
                        row4.setBackground(buttonOff);
                        mirror.setImageDrawable(bmp2);
                        et1.requestFocus();
                        imm.hideSoftInputFromWindow(et1.getWindowToken(), 0);
                        tv1On = true;
                        tv2On = false;
                        tv3On = false;
                        tv4On = false;
                        enterFlag = false;
                        Calculate();

                    }
                }
                return true;
            }
        });
        // Same selection as row1's listener, for the 90° row: bmp3, et2, tv2On.
        row2.setOnTouchListener(new OnTouchListener() {

            @SuppressLint("NewApi")
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (Active) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        soundButton=false;
                        MediaHelper.playSfx();
                        row1.setBackground(buttonOff);
                        row2.setBackground(buttonOn);
                        row3.setBackground(buttonOff);
                        row4.setBackground(buttonOff);
                        et2.requestFocus();
                        mirror.setImageDrawable(bmp3);
                        imm.hideSoftInputFromWindow(et2.getWindowToken(), 0);
                        tv1On = false;
                        tv2On = true;
                        tv3On = false;
                        tv4On = false;
                        enterFlag = false;
                        Calculate();

                    }
                }
                return true;
            }
        });

        // Selects the 120° row: bmp4, et3, tv3On. Like the others, it leaves the entered values
        // untouched.
        row3.setOnTouchListener(new OnTouchListener() {

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (Active) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        soundButton=false;
                        MediaHelper.playSfx();
                        row1.setBackground(buttonOff);
                        row2.setBackground(buttonOff);
                        row3.setBackground(buttonOn);
                        row4.setBackground(buttonOff);
                        mirror.setImageDrawable(bmp4);
                        et3.requestFocus();
                        imm.hideSoftInputFromWindow(et3.getWindowToken(), 0);
                        tv1On = false;
                        tv2On = false;
                        tv3On = true;
                        tv4On = false;
                        enterFlag = false;
                        Calculate();

                    }
                }
                return true;
            }
        });

        // Selects the 180° row: bmp5, et4, tv4On.
        row4.setOnTouchListener(new OnTouchListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (Active) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        soundButton=false;
                        MediaHelper.playSfx();
                        row1.setBackground(buttonOff);
                        row2.setBackground(buttonOff);
                        row3.setBackground(buttonOff);
                        row4.setBackground(buttonOn);
                        mirror.setImageDrawable(bmp5);
                        et4.requestFocus();
                        imm.hideSoftInputFromWindow(et4.getWindowToken(), 0);
                        tv1On = false;
                        tv2On = false;
                        tv3On = false;
                        tv4On = true;
                        enterFlag = false;
                        Calculate();

                    }
                }
                return true;
            }
        });

        // Shared by the four fields. The view id, 101..104, picks the row, with the same effects
        // as the row listeners but the system click effect instead of MediaHelper.playSfx. Android
        // calls a touch listener only while its view is enabled. So this fires only after the
        // intro enables the fields, until a digit is typed into that field, and again after Back
        // re-enables it.
        OnTouchListener ot = new OnTouchListener(){
            public boolean onTouch(View v, MotionEvent e)
            {
                if (Active) {
                    if (Active) {
                        if (e.getAction() == MotionEvent.ACTION_DOWN)
                        {
                            playSoundEffect(SoundEffectConstants.CLICK);
                            if (v.getId() == 101)
                            {

                                row1.setBackground(buttonOn);
                                row2.setBackground(buttonOff);
                                row3.setBackground(buttonOff);
                                row4.setBackground(buttonOff);
                                mirror.setImageDrawable(bmp2);
                                et1.requestFocus();
                                imm.hideSoftInputFromWindow(et1.getWindowToken(), 0);
                                tv1On = true;
                                tv2On = false;
                                tv3On = false;
                                tv4On = false;
                                enterFlag = false;
                                Calculate();

                            }
                            if (v.getId() == 102){


                                row1.setBackground(buttonOff);
                                row2.setBackground(buttonOn);
                                row3.setBackground(buttonOff);
                                row4.setBackground(buttonOff);
                                et2.requestFocus();
                                mirror.setImageDrawable(bmp3);
                                imm.hideSoftInputFromWindow(et2.getWindowToken(), 0);
                                tv1On = false;
                                tv2On = true;
                                tv3On = false;
                                tv4On = false;
                                enterFlag = false;
                                Calculate();

                            }
                            if(v.getId() == 103){


                                row1.setBackground(buttonOff);
                                row2.setBackground(buttonOff);
                                row3.setBackground(buttonOn);
                                row4.setBackground(buttonOff);
                                mirror.setImageDrawable(bmp4);
                                et3.requestFocus();
                                imm.hideSoftInputFromWindow(et3.getWindowToken(), 0);
                                tv1On = false;
                                tv2On = false;
                                tv3On = true;
                                tv4On = false;
                                enterFlag = false;
                                Calculate();
                            }
                            if(v.getId() == 104){


                                row1.setBackground(buttonOff);
                                row2.setBackground(buttonOff);
                                row3.setBackground(buttonOff);
                                row4.setBackground(buttonOn);
                                mirror.setImageDrawable(bmp5);
                                et4.requestFocus();
                                imm.hideSoftInputFromWindow(et4.getWindowToken(), 0);
                                tv1On = false;
                                tv2On = false;
                                tv3On = false;
                                tv4On = true;
                                enterFlag = false;
                                Calculate();
                            }
                        }
                    }

                    // Runs for every event while Active, not only ACTION_DOWN, so focus follows
                    // the touched field even on move and up events.
                    v.requestFocus();
                }
                return true;
            }
        };

        et1.setOnTouchListener(ot);
        et2.setOnTouchListener(ot);
        et3.setOnTouchListener(ot);
        et4.setOnTouchListener(ot);
        // Android skips a disabled view's touch listener, so Enter does nothing until a digit key
        // enables it. No code in this class disables it again afterwards.
        buttonEnter.setEnabled(false);

        // Key 0; the other nine keys repeat this pattern with their own digit. While Active, every
        // event clears enterFlag, and ACTION_UP restores the resting colour. On ACTION_DOWN the
        // key plays the tap sound, shows the pressed colour and appends the digit to the first
        // selected row, but only if that row is empty. Pressing 0 then 4 on an empty 60° row
        // therefore leaves "0". No Calculate call happens here, so colours change only on Enter,
        // Back or a row selection.
        button0.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (Active) {
                    enterFlag = false;
                    if(event.getAction()==MotionEvent.ACTION_UP){
                        button0.setBackgroundColor(Color.argb(255, 82, 97, 110));
                    }
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        soundButton=false;
                        MediaHelper.playSfx();
                        button0.setBackgroundColor(Color.argb(255, 51, 181, 229));
                        // The else-if chain acts on the first selected flag in order 1 to 4. After
                        // any selection exactly one flag is true, so this picks the current row.
                        if(tv1On){
                            if (Value1.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value1)
                                        .append("0");
                                Value1 = sb.toString();
                                et1.setText(Value1);
                                // et1 is declared as a TextView, hence the cast; it succeeds
                                // because et1 is built as an EditText, whose text is Editable.
                                Selection.setSelection((Editable) et1.getText(), Value1.length());
                                et1.setEnabled(false);
                                // After appending to an empty value the length is always 1, so
                                // this branch always enables Enter. Disabling the field stops its
                                // touch listener until Back empties it.
                                if (Value1.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                            }
                        }

                        else if(tv2On){
                            if (Value2.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value2)
                                        .append("0");
                                Value2 = sb.toString();
                                et2.setText(Value2);
                                Selection.setSelection(et2.getText(), Value2.length());
                                et2.setEnabled(false);
                                if (Value2.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                            }
                        }

                        else if(tv3On){
                            if (Value3.length() < 1) {
                                    StringBuilder sb = new StringBuilder(Value3)
                                            .append("0");
                                    Value3 = sb.toString();
                                et3.setText(Value3);
                                Selection.setSelection(et3.getText(), Value3.length());
                                et3.setEnabled(false);
                                if (Value3.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                            }
                        }

                        else if(tv4On){
                            if (Value4.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value4)
                                        .append("0");
                                Value4 = sb.toString();
                                et4.setText(Value4);
                                Selection.setSelection(et4.getText(), Value4.length());
                                et4.setEnabled(false);
                                if (Value4.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                            }

                        }
                    }
                }
                return true;
            }
        });
        // Appends "1". On the 180° row this is Ans4, so Enter will show et4 in the correct colour.
        button1.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (Active) {
                    enterFlag = false;
                    if(event.getAction()==MotionEvent.ACTION_UP){
                        button1.setBackgroundColor(Color.argb(255, 82, 97, 110));
                    }
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        soundButton=false;
                        MediaHelper.playSfx();
                        button1.setBackgroundColor(Color.argb(255, 51, 181, 229));
                        if(tv1On){
                            if (Value1.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value1)
                                        .append("1");
                                Value1 = sb.toString();
                                et1.setText(Value1);
                                Selection.setSelection((Editable) et1.getText(), Value1.length());
                                if (Value1.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                                et1.setEnabled(false);
                            }
                        }

                        else if(tv2On){
                            if (Value2.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value2)
                                        .append("1");
                                Value2 = sb.toString();
                                et2.setText(Value2);
                                Selection.setSelection(et2.getText(), Value2.length());
                                if (Value2.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                                et2.setEnabled(false);
                            }
                        }

                        else if(tv3On){
                            if (Value3.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value3)
                                        .append("1");
                                Value3 = sb.toString();
                                et3.setText(Value3);
                                Selection.setSelection(et3.getText(), Value3.length());
                                if (Value3.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                                et3.setEnabled(false);
                            }
                        }

                        else if(tv4On){
                            if (Value4.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value4)
                                        .append("1");
                                Value4 = sb.toString();
                                et4.setText(Value4);
                                Selection.setSelection(et4.getText(), Value4.length());
                                if (Value4.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                                et4.setEnabled(false);
                            }

                        }
                    }
                }
                return true;
            }
        });

        // Appends "2", which is Ans3 for the 120° row.
        button2.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (Active) {
                    enterFlag = false;
                    if(event.getAction()==MotionEvent.ACTION_UP){
                        button2.setBackgroundColor(Color.argb(255, 82, 97, 110));
                    }
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        soundButton=false;
                        MediaHelper.playSfx();
                        button2.setBackgroundColor(Color.argb(255, 51, 181, 229));
                        if(tv1On){
                            if (Value1.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value1)
                                        .append("2");
                                Value1 = sb.toString();
                                et1.setText(Value1);
                                Selection.setSelection((Editable) et1.getText(), Value1.length());
                                if (Value1.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                                et1.setEnabled(false);
                            }
                        }

                        else if(tv2On){
                            if (Value2.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value2)
                                        .append("2");
                                Value2 = sb.toString();
                                et2.setText(Value2);
                                Selection.setSelection(et2.getText(), Value2.length());
                                if (Value2.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                                et2.setEnabled(false);
                            }
                        }

                        else if(tv3On){
                            if (Value3.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value3)
                                        .append("2");
                                Value3 = sb.toString();
                                et3.setText(Value3);
                                Selection.setSelection(et3.getText(), Value3.length());
                                if (Value3.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                                et3.setEnabled(false);
                            }
                        }

                        else if(tv4On){
                            if (Value4.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value4)
                                        .append("2");
                                Value4 = sb.toString();
                                et4.setText(Value4);
                                Selection.setSelection(et4.getText(), Value4.length());
                                if (Value4.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                                et4.setEnabled(false);
                            }

                        }
                    }
                }
                return true;
            }
        });
        // Appends "3", which is Ans2 for the 90° row.
        button3.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (Active) {
                    enterFlag = false;
                    if(event.getAction()==MotionEvent.ACTION_UP){
                        button3.setBackgroundColor(Color.argb(255, 82, 97, 110));
                    }
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        soundButton=false;
                        MediaHelper.playSfx();
                        button3.setBackgroundColor(Color.argb(255, 51, 181, 229));
                        if(tv1On){
                            if (Value1.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value1)
                                        .append("3");
                                Value1 = sb.toString();
                                et1.setText(Value1);
                                Selection.setSelection((Editable) et1.getText(), Value1.length());
                                if (Value1.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                                et1.setEnabled(false);
                            }
                        }

                        else if(tv2On){
                            if (Value2.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value2)
                                        .append("3");
                                Value2 = sb.toString();
                                et2.setText(Value2);
                                Selection.setSelection(et2.getText(), Value2.length());
                                if (Value2.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                                et2.setEnabled(false);
                            }
                        }

                        else if(tv3On){
                            if (Value3.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value3)
                                        .append("3");
                                Value3 = sb.toString();
                                et3.setText(Value3);
                                Selection.setSelection(et3.getText(), Value3.length());
                                if (Value3.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                                et3.setEnabled(false);
                            }
                        }

                        else if(tv4On){
                            if (Value4.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value4)
                                        .append("3");
                                Value4 = sb.toString();
                                et4.setText(Value4);
                                Selection.setSelection(et4.getText(), Value4.length());
                                if (Value4.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                                et4.setEnabled(false);
                            }

                        }
                    }
                }
                return true;
            }
        });
        // Appends "4". This digit matches none of Ans1..Ans4, so whichever row receives it is
        // coloured wrong on the next Calculate.
        button4.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (Active) {
                    enterFlag = false;
                    if(event.getAction()==MotionEvent.ACTION_UP){
                        button4.setBackgroundColor(Color.argb(255, 82, 97, 110));
                    }
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        soundButton=false;
                        MediaHelper.playSfx();
                        button4.setBackgroundColor(Color.argb(255, 51, 181, 229));
                        if(tv1On){
                            if (Value1.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value1)
                                        .append("4");
                                Value1 = sb.toString();
                                et1.setText(Value1);
                                Selection.setSelection((Editable) et1.getText(), Value1.length());
                                if (Value1.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                                et1.setEnabled(false);
                            }
                        }

                        else if(tv2On){
                            if (Value2.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value2)
                                        .append("4");
                                Value2 = sb.toString();
                                et2.setText(Value2);
                                Selection.setSelection(et2.getText(), Value2.length());
                                if (Value2.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                                et2.setEnabled(false);
                            }
                        }

                        else if(tv3On){
                            if (Value3.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value3)
                                        .append("4");
                                Value3 = sb.toString();
                                et3.setText(Value3);
                                Selection.setSelection(et3.getText(), Value3.length());
                                if (Value3.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                                et3.setEnabled(false);
                            }
                        }

                        else if(tv4On){
                            if (Value4.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value4)
                                        .append("4");
                                Value4 = sb.toString();
                                et4.setText(Value4);
                                Selection.setSelection(et4.getText(), Value4.length());
                                if (Value4.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                                et4.setEnabled(false);
                            }

                        }
                    }
                }
                return true;
            }
        });
        // Appends "5", which is Ans1 for the 60° row.
        button5.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (Active) {
                    enterFlag = false;
                    if(event.getAction()==MotionEvent.ACTION_UP){
                        button5.setBackgroundColor(Color.argb(255, 82, 97, 110));
                    }
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        soundButton=false;
                        MediaHelper.playSfx();
                        button5.setBackgroundColor(Color.argb(255, 51, 181, 229));
                        if(tv1On){
                            if (Value1.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value1)
                                        .append("5");
                                Value1 = sb.toString();
                                et1.setText(Value1);
                                Selection.setSelection((Editable) et1.getText(), Value1.length());
                                if (Value1.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                                et1.setEnabled(false);
                            }
                        }

                        else if(tv2On){
                            if (Value2.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value2)
                                        .append("5");
                                Value2 = sb.toString();
                                et2.setText(Value2);
                                Selection.setSelection(et2.getText(), Value2.length());
                                if (Value2.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                                et2.setEnabled(false);
                            }
                        }

                        else if(tv3On){
                            if (Value3.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value3)
                                        .append("5");
                                Value3 = sb.toString();
                                et3.setText(Value3);
                                Selection.setSelection(et3.getText(), Value3.length());
                                if (Value3.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                                et3.setEnabled(false);
                            }
                        }

                        else if(tv4On){
                            if (Value4.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value4)
                                        .append("5");
                                Value4 = sb.toString();
                                et4.setText(Value4);
                                Selection.setSelection(et4.getText(), Value4.length());
                                if (Value4.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                                et4.setEnabled(false);
                            }

                        }
                    }
                }
                return true;
            }
        });
        // Appends "6". Like 4, it matches no row's expected count.
        button6.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (Active) {
                    enterFlag = false;
                    if(event.getAction()==MotionEvent.ACTION_UP){
                        button6.setBackgroundColor(Color.argb(255, 82, 97, 110));
                    }
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        soundButton=false;
                        MediaHelper.playSfx();
                        button6.setBackgroundColor(Color.argb(255, 51, 181, 229));
                        if(tv1On){
                            if (Value1.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value1)
                                        .append("6");
                                Value1 = sb.toString();
                                et1.setText(Value1);
                                Selection.setSelection((Editable) et1.getText(), Value1.length());
                                if (Value1.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                                et1.setEnabled(false);
                            }
                        }

                        else if(tv2On){
                            if (Value2.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value2)
                                        .append("6");
                                Value2 = sb.toString();
                                et2.setText(Value2);
                                Selection.setSelection(et2.getText(), Value2.length());
                                if (Value2.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                                et2.setEnabled(false);
                            }
                        }

                        else if(tv3On){
                            if (Value3.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value3)
                                        .append("6");
                                Value3 = sb.toString();
                                et3.setText(Value3);
                                Selection.setSelection(et3.getText(), Value3.length());
                                if (Value3.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                                et3.setEnabled(false);
                            }
                        }

                        else if(tv4On){
                            if (Value4.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value4)
                                        .append("6");
                                Value4 = sb.toString();
                                et4.setText(Value4);
                                Selection.setSelection(et4.getText(), Value4.length());
                                if (Value4.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                                et4.setEnabled(false);
                            }

                        }
                    }
                }
                return true;
            }
        });
        // Appends "7". It is outside every expected answer, so it always shows as wrong.
        button7.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (Active) {
                    enterFlag = false;
                    if(event.getAction()==MotionEvent.ACTION_UP){
                        button7.setBackgroundColor(Color.argb(255, 82, 97, 110));
                    }
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        soundButton=false;
                        MediaHelper.playSfx();
                        button7.setBackgroundColor(Color.argb(255, 51, 181, 229));
                        if(tv1On){
                            if (Value1.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value1)
                                        .append("7");
                                Value1 = sb.toString();
                                et1.setText(Value1);
                                Selection.setSelection((Editable) et1.getText(), Value1.length());
                                if (Value1.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                                et1.setEnabled(false);
                            }
                        }

                        else if(tv2On){
                            if (Value2.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value2)
                                        .append("7");
                                Value2 = sb.toString();
                                et2.setText(Value2);
                                Selection.setSelection(et2.getText(), Value2.length());
                                if (Value2.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                                et2.setEnabled(false);
                            }
                        }

                        else if(tv3On){
                            if (Value3.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value3)
                                        .append("7");
                                Value3 = sb.toString();
                                et3.setText(Value3);
                                Selection.setSelection(et3.getText(), Value3.length());
                                if (Value3.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                                et3.setEnabled(false);
                            }
                        }

                        else if(tv4On){
                            if (Value4.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value4)
                                        .append("7");
                                Value4 = sb.toString();
                                et4.setText(Value4);
                                Selection.setSelection(et4.getText(), Value4.length());
                                if (Value4.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                                et4.setEnabled(false);
                            }

                        }
                    }

                }
                return true;
            }
        });
        // Appends "8", which no row accepts.
        button8.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (Active) {
                    enterFlag = false;
                    if(event.getAction()==MotionEvent.ACTION_UP){
                        button8.setBackgroundColor(Color.argb(255, 82, 97, 110));
                    }
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        soundButton=false;
                        MediaHelper.playSfx();
                        button8.setBackgroundColor(Color.argb(255, 51, 181, 229));
                        if(tv1On){
                            if (Value1.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value1)
                                        .append("8");
                                Value1 = sb.toString();
                                et1.setText(Value1);
                                Selection.setSelection((Editable) et1.getText(), Value1.length());
                                if (Value1.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                                et1.setEnabled(false);
                            }
                        }

                        else if(tv2On){
                            if (Value2.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value2)
                                        .append("8");
                                Value2 = sb.toString();
                                et2.setText(Value2);
                                Selection.setSelection(et2.getText(), Value2.length());
                                if (Value2.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                                et2.setEnabled(false);
                            }
                        }

                        else if(tv3On){
                            if (Value3.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value3)
                                        .append("8");
                                Value3 = sb.toString();
                                et3.setText(Value3);
                                Selection.setSelection(et3.getText(), Value3.length());
                                if (Value3.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                                et3.setEnabled(false);
                            }
                        }

                        else if(tv4On){
                            if (Value4.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value4)
                                        .append("8");
                                Value4 = sb.toString();
                                et4.setText(Value4);
                                Selection.setSelection(et4.getText(), Value4.length());
                                if (Value4.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                                et4.setEnabled(false);
                            }

                        }
                    }
                }
                return true;
            }
        });
        // Appends "9". It is the highest digit the keypad can produce, so each value stays in 0–9.
        button9.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (Active) {
                    enterFlag = false;
                    if(event.getAction()==MotionEvent.ACTION_UP){
                        button9.setBackgroundColor(Color.argb(255, 82, 97, 110));
                    }
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        soundButton=false;
                        MediaHelper.playSfx();
                        button9.setBackgroundColor(Color.argb(255, 51, 181, 229));
                        if(tv1On){
                            if (Value1.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value1)
                                        .append("9");
                                Value1 = sb.toString();
                                et1.setText(Value1);
                                Selection.setSelection((Editable) et1.getText(), Value1.length());
                                if (Value1.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                                et1.setEnabled(false);
                            }
                        }

                        else if(tv2On){
                            if (Value2.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value2)
                                        .append("9");
                                Value2 = sb.toString();
                                et2.setText(Value2);
                                Selection.setSelection(et2.getText(), Value2.length());
                                if (Value2.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                                et2.setEnabled(false);
                            }
                        }

                        else if(tv3On){
                            if (Value3.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value3)
                                        .append("9");
                                Value3 = sb.toString();
                                et3.setText(Value3);
                                Selection.setSelection(et3.getText(), Value3.length());
                                if (Value3.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                                et3.setEnabled(false);
                            }
                        }

                        else if(tv4On){
                            if (Value4.length() < 1) {
                                StringBuilder sb = new StringBuilder(Value4)
                                        .append("9");
                                Value4 = sb.toString();
                                et4.setText(Value4);
                                Selection.setSelection(et4.getText(), Value4.length());
                                if (Value4.length() == 1) {
                                    buttonEnter.setEnabled(true);
                                    buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                                }
                                et4.setEnabled(false);
                            }

                        }
                    }
                }
                return true;
            }
        });

        // While Active, sets Active1 again so Enter can work, marks backButton and clears
        // enterFlag. On ACTION_DOWN it deletes the last character of the first selected row's
        // value, if there is one. It then re-enables that field, so the field's touch listener and
        // the digit keys can act on it again. Calculate runs for every event, not only
        // ACTION_DOWN; with enterFlag false it only recolours.
        buttonBack.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (Active) {
                    Active1=true;
                    backButton=true;
                    enterFlag = false;
                    if(event.getAction()==MotionEvent.ACTION_UP){
                        buttonBack.setBackgroundColor(Color.argb(255, 82, 97, 110));
                    }
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        soundButton=false;
                        MediaHelper.playSfx();
                        buttonBack.setBackgroundColor(Color.argb(255, 51, 181, 229));
                        if(tv1On){
                            // Example: with Value1 = "7", deleteCharAt(0) leaves "", so et1 is
                            // emptied and Calculate turns it white. An already empty value is
                            // skipped, and the field stays as it was.
                            if (Value1.length() > 0) {
                                StringBuilder sb = new StringBuilder(Value1);
                                sb.deleteCharAt(Value1.length()-1);
                                Value1 = sb.toString();
                                et1.setText(Value1);
                                Selection.setSelection((Editable) et1.getText(), Value1.length());
                                et1.setEnabled(true);
                            }

                        }

                        else if(tv2On){
                            if (Value2.length() > 0) {
                                StringBuilder sb = new StringBuilder(Value2);
                                sb.deleteCharAt(Value2.length()-1);
                                Value2 = sb.toString();
                                et2.setText(Value2);
                                Selection.setSelection(et2.getText(), Value2.length());
                                et2.setEnabled(true);
                            }
                        }

                        else if(tv3On){
                            if (Value3.length() > 0) {
                                StringBuilder sb = new StringBuilder(Value3);
                                sb.deleteCharAt(Value3.length()-1);
                                Value3 = sb.toString();
                                et3.setText(Value3);
                                Selection.setSelection(et3.getText(), Value3.length());
                                et3.setEnabled(true);
                            }
                        }

                        else if(tv4On){
                            if (Value4.length() > 0) {
                                StringBuilder sb = new StringBuilder(Value4);
                                sb.deleteCharAt(Value4.length()-1);
                                Value4 = sb.toString();
                                et4.setText(Value4);
                                Selection.setSelection(et4.getText(), Value4.length());
                                et4.setEnabled(true);
                            }

                        }
                    }
                    Calculate();
                }

                return true;
            }
        });

        // Gated by both Active and Active1. Every event sets enterFlag, so the Calculate call
        // plays a right or wrong sound for the selected row. On ACTION_DOWN, if all four fields
        // read 5, 3, 2 and 1, every row is unhighlighted. Otherwise the selection advances
        // 1→2→3→4→1, with the next row's picture and field focus. playWellDoneSound runs after
        // either outcome.
        buttonEnter.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (Active && Active1) {
                    // Set on any event, not only ACTION_DOWN, so it stays true after the press
                    // until another handler clears it.
                    enterFlag = true;
                    backButton=false;
                    welldoneSound=false;
                    if(event.getAction()==MotionEvent.ACTION_UP){
                        buttonEnter.setBackgroundColor(Color.argb(255, 82, 97, 110));
                    }
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        playSoundEffect(SoundEffectConstants.CLICK);
                        buttonEnter.setBackgroundColor(Color.argb(255, 51, 181, 229));
                        // Called before the selection moves, so the sound belongs to the row just
                        // answered; calling it after the move would sound for the next row
                        // instead.
                        Calculate();
                        if(tv1On){
                          // The check compares the text of all four fields rather than using
                          // Ans1..Ans4. A correct 60° answer alone still moves the selection on to
                          // the 90° row.
                          if(et1.getText().toString().equals("5") && et2.getText().toString().equals("3") && et3.getText().toString().equals("2") && et4.getText().toString().equals("1")){
                              row1.setBackground(buttonOff);
                              row2.setBackground(buttonOff);
                              row3.setBackground(buttonOff);
                              row4.setBackground(buttonOff);
                          }

                          else{
                              // The 60° row moves to the 90° row: its picture bmp3 and field et2
                              // take over.
                              tv1On = false;
                              tv2On = true;
                              tv3On = false;
                              tv4On = false;
                              row1.setBackground(buttonOff);
                              row2.setBackground(buttonOn);
                              row3.setBackground(buttonOff);
                              row4.setBackground(buttonOff);
                              et2.requestFocus();
                              mirror.setImageDrawable(bmp3);
                              imm.hideSoftInputFromWindow(et2.getWindowToken(), 0);
                          }
                        }
                        else if(tv2On){
                            if(et1.getText().toString().equals("5") && et2.getText().toString().equals("3") && et3.getText().toString().equals("2") && et4.getText().toString().equals("1")){
                                row1.setBackground(buttonOff);
                                row2.setBackground(buttonOff);
                                row3.setBackground(buttonOff);
                                row4.setBackground(buttonOff);



                            }
                            else{
                                tv1On = false;
                                tv2On = false;
                                tv3On = true;
                                tv4On = false;
                                row1.setBackground(buttonOff);
                                row2.setBackground(buttonOff);
                                row3.setBackground(buttonOn);
                                row4.setBackground(buttonOff);

                                mirror.setImageDrawable(bmp4);
                                et3.requestFocus();
                                imm.hideSoftInputFromWindow(et3.getWindowToken(), 0);
                            }


                        }
                        else if(tv3On){
                            if(et1.getText().toString().equals("5") && et2.getText().toString().equals("3") && et3.getText().toString().equals("2") && et4.getText().toString().equals("1")){
                                row1.setBackground(buttonOff);
                                row2.setBackground(buttonOff);
                                row3.setBackground(buttonOff);
                                row4.setBackground(buttonOff);

                            }
                            else{
                                tv1On = false;
                                tv2On = false;
                                tv3On = false;
                                tv4On = true;

                                row1.setBackground(buttonOff);
                                row2.setBackground(buttonOff);
                                row3.setBackground(buttonOff);
                                row4.setBackground(buttonOn);
                                mirror.setImageDrawable(bmp5);
                                et4.requestFocus();
                                imm.hideSoftInputFromWindow(et4.getWindowToken(), 0);
                            }


                        }
                        else if(tv4On){
                            if(et1.getText().toString().equals("5") && et2.getText().toString().equals("3") && et3.getText().toString().equals("2") && et4.getText().toString().equals("1")){
                                row1.setBackground(buttonOff);
                                row2.setBackground(buttonOff);
                                row3.setBackground(buttonOff);
                                row4.setBackground(buttonOff);
                            }
                            else{
                                // After the last row the selection wraps back to the 60° row and
                                // bmp2.
                                tv1On = true;
                                tv2On = false;
                                tv3On = false;
                                tv4On = false;

                                row1.setBackground(buttonOn);
                                row2.setBackground(buttonOff);
                                row3.setBackground(buttonOff);
                                row4.setBackground(buttonOff);
                                mirror.setImageDrawable(bmp2);
                                et1.requestFocus();
                                imm.hideSoftInputFromWindow(et1.getWindowToken(), 0);
                            }


                        }
                        // Runs for both outcomes; it queues the final voice-over only when all
                        // four answers are correct.
                        playWellDoneSound();

                    }
                }
                return true;
            }
        });

        handler = new Handler();
        // Runs once, 7000 ms after construction. It highlights row1, focuses et1, hides the soft
        // keyboard using this view's window token and reveals the answer panel. It sets neither
        // tv1On nor Active; the keys respond only after playAudio's completion callback sets them.
        handler.postDelayed(new Runnable() {
            public void run() {


                row1.setBackground(buttonOn);
                et1.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(MainView.this.getWindowToken(), 0);
                mirror.setImageDrawable(bmp2);
                rightLay.setVisibility(View.VISIBLE);
            }
        }, 7000L);

        // When MediaHelper reports the screen being destroyed, this cancels any voice-over still
        // waiting on handler1 and releases the main player.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {
                handler1.removeCallbacks(audioThread);
                MediaHelper.releaseMainPlayer();

            }
        });
        MediaHelper.triggerRedraw();
    }


    /**
     * Clears backButton, then checks each field against its expected digit (5, 3, 2, 1) through
     * the isTextEqual helpers, together with welldoneSound being false. If all pass, it queues the
     * final voice-over through setAudioHandler2. The clip starts after 800 ms, and its onPrepared
     * callback then locks the controls.
     */
    private void playWellDoneSound() {
        backButton=false;
        if(SpriteHelper.isTextEqual(et1, "5")&&
                ViewHelper.isTextEqual(et2, "3")&&
                ViewHelper.isTextEqual(et3, "2")&&
                ViewHelper.isTextEqual(et4, "1") && welldoneSound==false){
            setAudioHandler2("cbse_g08_s02_l16_t02_f06_finalVO");
        }
    }

    /**
     * Recolours all four fields from Value1..Value4. Only for the selected row, and only while
     * enterFlag is true, it plays posSnd or negSnd2 through createClickSound. Example: Value2 =
     * "4" against Ans2 = 3 gives the wrong colour, and negSnd2 plays if tv2On is set and Enter
     * made the call.
     */
    @SuppressLint("NewApi")
    public void Calculate() {


        final InputMethodManager imm= (InputMethodManager)context. getSystemService(Context.INPUT_METHOD_SERVICE);

        // parseInt cannot fail here, because the keypad handlers only ever store "" or a single
        // digit. An empty value becomes 0.
        int f1=(!Value1.isEmpty())?Integer.parseInt(Value1):0;
        // The match test comes before the empty test, so an answer of 0 would colour an empty
        // field as correct. With the current non-zero answers, an empty field always falls to the
        // white branch.
        if (f1 == Ans1) {

            et1.setBackgroundColor(Color.parseColor("#99cc00"));
            if(tv1On){
                createClickSound(posSnd);
            }
        } else if(Value1.isEmpty()) {
            et1.setBackgroundColor(Color.WHITE);
        }
        else{
            et1.setBackgroundColor(Color.parseColor("#ff4444"));
            if(tv1On){
                createClickSound(negSnd2);
            }
        }

        // Example: Value2 = "3" equals Ans2, so et2 takes the correct colour; Value2 = "" becomes
        // 0 and turns et2 white.
        int f2=(!Value2.isEmpty())?Integer.parseInt(Value2):0;

        if (f2== Ans2) {
            et2.setBackgroundColor(Color.parseColor("#99cc00"));
            if(tv2On){
                createClickSound(posSnd);
            }
        } else if(Value2.isEmpty()) {
            et2.setBackgroundColor(Color.WHITE);
        }
        else{
            et2.setBackgroundColor(Color.parseColor("#ff4444"));
            if(tv2On){
                createClickSound(negSnd2);
            }
        }

        // Example: Value3 = "2" matches Ans3; Value3 = "5" gives the wrong colour, with a sound
        // only if tv3On is set.
        int f3=(!Value3.isEmpty())?Integer.parseInt(Value3):0;
        if (f3 == Ans3) {

            et3.setBackgroundColor(Color.parseColor("#99cc00"));
            if(tv3On){
                createClickSound(posSnd);
            }
        } else if(Value3.isEmpty()) {
            et3.setBackgroundColor(Color.WHITE);
        }
        else{
            et3.setBackgroundColor(Color.parseColor("#ff4444"));
            if(tv3On){
                createClickSound(negSnd2);
            }
        }

        // Example: Value4 = "1" matches Ans4 and, if row 4 is selected during Enter, posSnd plays.
        int f4=(!Value4.isEmpty())?Integer.parseInt(Value4):0;
        if (f4 == Ans4) {
            et4.setBackgroundColor(Color.parseColor("#99cc00"));
            if(tv4On) {
                createClickSound(posSnd);
            }
        } else if(Value4.isEmpty()) {
            et4.setBackgroundColor(Color.WHITE);
        }
        else{
            et4.setBackgroundColor(Color.parseColor("#ff4444"));
            if(tv4On) {
                createClickSound(negSnd2);
            }
        }

    }


    /**
     * Plays the given pool sample at half volume on both channels, priority 1, no loop, at rate 2.
     * Rate 2 is double speed, the highest rate SoundPool accepts. Nothing plays unless enterFlag
     * is set.
     */
    public void createClickSound(int snd){

        if(enterFlag==true){
            soundPoolClick.play(snd, 0.5f, 0.5f, 1, 0, 2f);
        }

    }

    /**
     * Creates a pool of up to 10 simultaneous streams on the music stream and loads four clips by
     * name through MediaHelper.loadSound, keeping the returned ids. The constructor calls this
     * before any listener exists, so Calculate always finds the ids set.
     */
    public void loadClickSound()
    {
        soundPoolClick = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        downSnd = MediaHelper.loadSound(context, "cbse_g08_s02_l16_t03_sc010_button_click", soundPoolClick);
        negSnd  = MediaHelper.loadSound(context, "cbse_g08_s02_l16_t03_sc010_negative_sfx_12_01", soundPoolClick);

        posSnd  = MediaHelper.loadSound(context, "cbse_g08_s02_l16_t02_sc06_positive_sfx_02_01", soundPoolClick);
        negSnd2   = MediaHelper.loadSound(context, "cbse_g08_s02_l16_t02_sc06_negative_sfx_02_01", soundPoolClick);
    }

    /**
     * Calls the superclass first, then releases soundPoolClick and drops references to the
     * display, resources, rectangles, paints and strings. The pool is created only in the
     * constructor, so its lifetime ends with this detach.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        soundPoolClick.release();
        this.display = null;
        this.storagePath = null;
        this.res = null;
        this.fieldRect1 = null;
        this.fieldRect2 = null;
        this.fieldRect3 = null;
        this.fieldRect4 = null;
        this.numRect0 = null;
        this.numRect1 = null;
        this.numRect2 = null;
        this.numRect3 = null;
        this.numRect4 = null;
        this.enterRect = null;
        this.backRect = null;
        rect60 = null;
        rect90 = null;
        rect120 = null;
        rect180 = null;
        numRect5 = null;
        numRect6 = null;
        numRect7 = null;
        numRect8 = null;
        numRect9 = null;
        value1 = null;
        value2 = null;
        value3 = null;
        value4 = null;

        paint1 = null;
        paint2 = null;
        paint3 = null;
        paint4 = null;
        paint5 = null;
        paint6 = null;
        paint7 = null;
        paint8 = null;
        paint9 = null;
        paint10 = null;
        paint11 = null;
        paint12 = null;
        paint13 = null;
        paint14 = null;
        paint15 = null;
        paint16 = null;
        paint17 = null;
        paint18 = null;
        paint19 = null;
        paint20 = null;
        paint21 = null;
        digit = null;
        paint22 = null;
        paint23 = null;
    }
    /**
     * Replaces LinearLayout's arrangement. Each child that is not GONE is placed at the top-left
     * padding corner at its measured size, ignoring the l, t, r and b bounds, so children overlap
     * rather than line up. An INVISIBLE child is still laid out.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count=super.getChildCount();
        for(int i=0;i<count; i++) {
            final View view = getChildAt(i);
            if(view.getVisibility()!= GONE) {
                final int lft=getPaddingLeft();
                final int tp=getPaddingTop();
                view.layout(lft,tp, lft+view.getMeasuredWidth(), tp+view.getMeasuredHeight());
            }
        }
    }

    /**
     * Plays the intro clip through MediaHelper with two callbacks. onPrepared starts playback and
     * records soundStart. onCompletion releases the player and unlocks the screen: it focuses et1,
     * selects row 1 through tv1On, sets Active and enables all four fields. Until this runs, no
     * touch handler in the view does anything.
     */
    public void playAudio(String value) {
        MediaHelper.playMusicWithListeners(value,new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        soundStart = System.currentTimeMillis();
                    }
                },
                new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                        et1.setEnabled(true);
                        et1.requestFocus();
                        tv1On = true;
                        Active=true;
                        et1.setEnabled(true);
                        et2.setEnabled(true);
                        et3.setEnabled(true);
                        et4.setEnabled(true);
                    }
                });
    }

    /**
     * Plays the final voice-over. As soon as it is prepared, Active and Active1 go false, which
     * stops every touch handler. In this class, only playAudio's completion callback sets Active
     * true. welldoneSound is true from preparation until completion.
     */
    public void playAudio2(String value) {
        MediaHelper.playMusicWithListeners(value,new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        Active=false;
                        Active1=false;
                        welldoneSound=true;
                    }
                },
                new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                        welldoneSound=false;
                    }
                });
    }


    /**
     * Plays a sample from the given pool at full volume on both channels, priority 1, rate 1,
     * once.
     */
    public void playSound(SoundPool soundpool, int sound, Context cxt) {
        AudioManager mgr = (AudioManager) cxt.getSystemService(Context.AUDIO_SERVICE);
        soundpool.play(sound, 1f, 1f, 1, 0, 1f);
    }

    /**
     * Releases the main player at once, cancels any pending voice-over runnable, then posts a new
     * one that calls playAudio after 800 ms. Both audio setters share audioThread and handler1, so
     * calling either replaces whatever the other had queued.
     */
    public void setAudioHandler(final String value)
    {
        MediaHelper.releaseMainPlayer();
        handler1.removeCallbacks(audioThread);
        audioThread = new Runnable()
        {
            @Override public void run()
            {
                playAudio(value);
            }
        };
        handler1.postDelayed(audioThread, 800);
    }

    /**
     * Same scheduling as setAudioHandler, but the runnable calls playAudio2. The release is
     * immediate, so any clip still playing stops at once while the final voice-over waits 800 ms.
     */
    public void setAudioHandler2(final String value)
    {
        MediaHelper.releaseMainPlayer();
        handler1.removeCallbacks(audioThread);
        audioThread = new Runnable()
        {
            @Override public void run()
            {
                playAudio2(value);
            }
        };
        handler1.postDelayed(audioThread, 800);
    }
}
