/*
 * Runs an interactive statistics exercise on one data set with three tabs. In the mode tab the
 * learner tallies values in five rows by tapping icons, then types the frequency and the mode. In
 * the mean tab the learner picks the formula with spinners, then enters sums in stages. In the
 * median tab the learner enters the ordered list, the count and the middle value. Each tab
 * advances through boolean stage flags that its check and show-answer handlers test in order. An
 * on-screen keypad of KeyboardClass listeners is rebound to the current box, tracked by enabledBox
 * and restored on tab switches from the clickValue counters.
 */
package com.bradenor.dalbetro.interaction.g07.s01.l03.t01.sc37;

import app.anim.AnimationUtil;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.util2.MediaHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;
import com.bradenor.dalbetro.interaction.g07.s01.l03.t01.sc28.KeyboardClass;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

/**
 * The view is itself the touch listener for every mode, mean and median answer box, so all box
 * touches run through onTouch near the end of the class.
 */
public class CustomView extends MSView implements View.OnTouchListener {

    public Context ctx;
    /**
     * Five tally rows. Each mark drawn by insertMarker is added as a child here, and
     * evaluateResponse scores a row by comparing its child count with ansArr.
     */
    public RelativeLayout[] contentLayouts;
    public Typeface font;
    public TextView[] txtVwSum;
    public ImageView[] imgVwIcon;

    /**
     * Per-row tally totals shown in txtVwSum. insertLine increments them, contentLayoutRemoval
     * decrements them and resetScreen zeroes them; insertMarker uses the new total to place the
     * stroke.
     */
    public int sumArr[];
    /**
     * Loaded from resources in declareParams; only lineColor is passed on, as the stroke colour of
     * every tally mark.
     */
    public int highltColor, lineColor, tapColor;
    public CardView keypadCard;
    public ViewFactory canvasObj;
    public WidgetHelper mathUtilObj;

    /**
     * Shared listener for the tabs and the mean and median buttons. The mode buttons get their own
     * instances, which act the same because ToolsTouchListener keeps no state of its own.
     */
    public ToolsTouchListener tools;
    public EditText[] editTextMean;
    public RelativeLayout[] editTextMeanBack;
    public RelativeLayout[] editTextMedianBack;
    /**
     * The box the keypad is rebound to by disableEnableKeyBoard. Each passed step moves it to the
     * next box, so that re-enabling the keypad after feedback or a tab switch targets the step in
     * progress.
     */
    public EditText enabledBox;

    public LinearLayout bottomPanel, answersLayoutMean, answersLayoutMedian, answersLayoutMode;
    /**
     * modeValue follows the valueid order: index 0 is the mode box and index 1 is the frequency
     * box, which is answered first.
     */
    public EditText[] editTextMedian, modeValue;
    public TextView frequencyArrow, dataValueText, meanTab, medianTab, modeTab, modeResult, frequencyResult, checkMean, checkMedian, checkMode, reset, showAnsMean, showAnsMedian, showAnsMode;
    public RelativeLayout moderesultBack, frequencyResultback;
    public Spinner spinnerNumerator, spinnerDenominator, spinnerMedian;
    public ScrollView verticalScrollViewMode, verticalScrollViewMean, verticalScrollViewMedian;
    public TextView[] keboard_key;
    public TextView modeArrow;

    /**
     * Whether each tab shows its keypad when selected. Median starts true because its first step
     * needs typing. Mode is switched on only by showMode and mean only by the formula step. The
     * final step of each tab switches its flag off.
     */
    public boolean keyMode = false, keyMean = false, keyMedian = true, firstTapMedian = true;

    public ViewAnimation viewAnimation = new ViewAnimation();
    /**
     * Mode-tab stages run graphClick (tally rows), then frequencyClick, then modeClick. Once the
     * mode is accepted all three are false, and modeTabCheckClick returns early from then on.
     */
    public boolean graphClick = true, modeClick = false, frequencyClick = false, meanFormClick = false;
    /**
     * Mean-tab stages: the formula, then four evaluation steps. The evaluate and show methods
     * clear the current flag and set the next one, and both dispatchers test them in this order.
     */
    public boolean meanFormula = true, meanEval1 = false, meanEval2 = false, meanEval3 = false, meanEval4 = false;
    /**
     * Median-tab stages: ordered list, then count, then middle value; medianEval1 is the starting
     * stage.
     */
    public boolean medianEval1 = true, medianEval2 = false, medianEval3 = false;
    public String statsnumber;
    /**
     * numbers fills the table cells in declareParams, which has five, so it may hold at most five
     * values. ansArr holds the expected mark count for each of the five tally rows.
     */
    public int numbers[], ansArr[];
    public String quesTxt;
    public String headerText;
    public String modeAnswer, frequencyAnswer;

    /**
     * Undoes the latest mark in row i by removing the row's last child and lowering its counter.
     * On an empty row only the background is reset, so the counter is lowered only when a child
     * was actually removed.
     */
    private void contentLayoutRemoval(int i) {

        if (contentLayouts[i].getChildCount() > 0) {
            contentLayouts[i].removeViewAt(contentLayouts[i].getChildCount() - 1);

            txtVwSum[i].setText(String.valueOf(--sumArr[i]));
        }

        ((View) contentLayouts[i].getParent()).setBackgroundColor(Color.WHITE);

    }

    /**
     * Handles a tap on row i's icon. It moves the shared highlight image to that row and fades it
     * out, sets the tapped view and the row icon to the same image, plays a sound, and adds a mark
     * while the row has fewer than ten children. Example: row 2 holding four marks goes to a
     * counter of 5, and insertMarker draws the fifth mark as a diagonal.
     */
    private void insertLine(int i, View view) {

        final ImageView imgVwIconHl = (ImageView) findViewById(R.id.imageViewIconHl);

        // 850 / 17 is the integer 50, so row i's highlight sits (i + 1) steps of
        // getDpAsPerResolutionX(50) down, plus 8. Row 0 is one step down and row 4 is five steps
        // down.
        imgVwIconHl.setY(((i + 1) * MkWidgetUtil.getDpAsPerResolutionX(850 / 17)) + 8);
        AnimationUtil.fadeView(imgVwIconHl, 1f, 0f, 300, 0);

        ((ImageView) view).setImageBitmap(MediaHelper.loadImage("t1_15_01"));

        MediaHelper.playAudio("cbse_g08_s01_l05_sfx_01");

        imgVwIcon[i].setImageBitmap(MediaHelper.loadImage("t1_15_01"));
        // Caps a row at ten children. At ten, a tap still plays the sound and refreshes the icon,
        // but neither the counter nor the marks change.
        if (contentLayouts[i].getChildCount() < 10) {

            // Pre-increment, so that insertMarker receives the new total, which decides where the
            // stroke goes.
            txtVwSum[i].setText(String.valueOf(++sumArr[i]));
            insertMarker(contentLayouts[i], sumArr[i]);
        }


        ((View) contentLayouts[i].getParent()).setBackgroundColor(Color.WHITE);

    }

    /**
     * Draws mark number x (expected 1 to 10) as a 2-wide line from (startX + 2, 0) to (endX + 2,
     * 32) in the row's own coordinates.
     */
    private void insertMarker(RelativeLayout parentView, int x) {
        // the 5th and 10th marks are drawn as a diagonal stroke across the previous four
        int startX = x != 5 && x != 10 ? x * 8 : x == 5 ? 8 : 48;
        int endX = x != 5 && x != 10 ? x * 8 : x == 5 ? 32 : 72;
        canvasObj.addLineView(ctx, parentView, new int[][]{
                {(startX + 2), 0},
                {(endX + 2), 32},
        }, lineColor, 2);
    }

    /**
     * Builds the screen from its layout. The arguments are stored before declareParams because it
     * reads numbers, headerText, statsnumber and quesTxt to fill views. modeAnswer and
     * frequencyAnswer are later compared as exact strings with what the learner types.
     */
    public CustomView(Context ctx, String headerText, String statsnumber, int numbers[], int ansArr[], String quesTxt, String modeAnswer, String frequencyAnswer) {
        super(ctx);

        // Inflated with a null root and then added to this view, so every later findViewById call
        // on this view finds the layout's ids.
        RelativeLayout mInflatedView = (RelativeLayout) ((LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.cbse_g07_s01_l03_t01_sc37, null);
        this.addView(mInflatedView);
        MediaHelper.triggerRedraw();

        this.ctx = ctx;
        this.statsnumber = statsnumber;
        this.numbers = numbers;
        this.ansArr = ansArr;
        this.quesTxt = quesTxt;
        this.headerText = headerText;
        this.modeAnswer = modeAnswer;
        this.frequencyAnswer = frequencyAnswer;

        // declareParams must run first because it wires every field that the others touch.
        // animateScreen then fades the panels in, and disposeMediaPlayer registers another
        // screen-destroy callback after the one declareParams set.
        declareParams();
        animateScreen();
        disposeMediaPlayer();
    }

    /**
     * Fades the top panel in while translating it from -90 to 0, and fades the graph layout from 0
     * to 1. The hex literals 0x1f4 and 0x3e8 are 500 and 1000.
     */
    private void animateScreen() {
        AnimationUtil.fadeTranslateView(findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.topPanel), 0f, 1f, 0, -90, 0, 0, 450, 0x1f4, false);
        AnimationUtil.fadeView(findViewById(R.id.graphLayout), 0f, 1f, 500, 0x3e8);
    }

    /**
     * Set once the tally answer has been drawn, so a repeated show-answer on the tally stage does
     * not rebuild the rows.
     */
    public boolean isShowAns;

    /**
     * Looks up and styles every view, builds the spinner adapters, points the keypad at the first
     * median box, and attaches most click listeners once the opening audio completes. It can use
     * keyboardId, meanFormulaText and val because Java runs field initializers after super() and
     * before the rest of the constructor.
     */
    private void declareParams() {

        // Three parallel id tables: index i names the counter, the icon and the tally row of the
        // same data row.
        final int dataTextId[] = {R.id.textViewSum1, R.id.textViewSum2, R.id.textViewSum3, R.id.textViewSum4, R.id.textViewSum5};
        final int imageViewId[] = {R.id.imageViewIcon1, R.id.imageViewIcon2, R.id.imageViewIcon3, R.id.imageViewIcon4, R.id.imageViewIcon5};
        final int contentlayoutId[] = {R.id.contentLayout1, R.id.contentLayout2, R.id.contentLayout3, R.id.contentLayout4, R.id.contentLayout5};

        answersLayoutMean = (LinearLayout) findViewById(R.id.answersLayoutMean);
        answersLayoutMedian = (LinearLayout) findViewById(R.id.answersLayoutMedian);
        answersLayoutMode = (LinearLayout) findViewById(R.id.answersLayoutMode);

        font = Typeface.createFromAsset(getContext().getAssets(), "font/desyrel.ttf");

        keypadCard = (CardView) findViewById(R.id.keypadCard);
        canvasObj = ViewFactory.getInstance(ctx);
        mathUtilObj = WidgetHelper.getInstance();

        verticalScrollViewMode = (ScrollView) findViewById(R.id.verticalScrollViewMode);
        verticalScrollViewMean = (ScrollView) findViewById(R.id.verticalScrollViewMean);
        verticalScrollViewMedian = (ScrollView) findViewById(R.id.verticalScrollViewMedian);

        // One TextView per keypad id, in keyboardId order, so keboard_key[11] is the minus key.
        keboard_key = new TextView[keyboardId.length];
        for (int i = 0; i < keboard_key.length; i++) {
            keboard_key[i] = (TextView) findViewById(keyboardId[i]);
        }
        spinnerNumerator = (Spinner) findViewById(R.id.spinnerNumerator);
        spinnerDenominator = (Spinner) findViewById(R.id.spinnerDenominator);
        spinnerMedian = (Spinner) findViewById(R.id.spinnerMiddle);

        // Numerator and denominator share one adapter over meanFormulaText, so both offer the same
        // choices. The initial "Select" never matches the expected labels.
        ArrayAdapter<String> adptr = new ArrayAdapter<>(ctx,
                android.R.layout.simple_spinner_dropdown_item, meanFormulaText);
        adptr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The median spinner lists the positions in val; evaluateMedian3 accepts only "8th".
        ArrayAdapter<String> adptr1 = new ArrayAdapter<>(ctx,
                R.layout.mean_mode_median_spinner_item, val);
        spinnerNumerator.setAdapter(adptr);
        spinnerDenominator.setAdapter(adptr);
        spinnerMedian.setAdapter(adptr1);
        modeResult = (TextView) findViewById(R.id.modeResult);
        frequencyResult = (TextView) findViewById(R.id.frequencyResult);
        frequencyResultback = (RelativeLayout) findViewById(R.id.frequencyResultBack);
        frequencyArrow = (TextView) findViewById(R.id.frequencyArrow);
        findViewById(R.id.keyboardLayout).setBackground(MediaHelper.createColoredRoundButtonDrawable("#f5f5f5",
                "#f5f5f5", 8.0f));

        int newId1[] = {R.id.textViewTable21, R.id.textViewTable31, R.id.textViewTable41, R.id.textViewTable51, R.id.textViewTable61};
        int valueid[] = {R.id.modeValue, R.id.frequencyValue};

        // One table cell per value, so numbers must not hold more than the five ids in newId1.
        for (int i = 0; i < numbers.length; i++) {
            ((TextView) findViewById(newId1[i])).setText("" + numbers[i]);
        }
        modeValue = new EditText[valueid.length];

        // Typing goes through the on-screen keypad. Each box gets TYPE_NULL input, raw type 1
        // (TYPE_CLASS_TEXT), selectable text, this view as its touch listener, and the tag
        // "unchecked" that setFocusToEditIext tests.
        for (int i = 0; i < valueid.length; i++) {
            modeValue[i] = (EditText) findViewById(valueid[i]);
            modeValue[i].setInputType(InputType.TYPE_NULL);
            modeValue[i].setRawInputType(1);
            modeValue[i].setTextIsSelectable(true);
            modeValue[i].requestFocus();
            modeValue[i].setOnTouchListener(this);
            modeValue[i].setTag("unchecked");
            modeValue[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2.0f));
        }
        // The frequency box is the first mode step, so it starts as the keypad target for
        // disableEnableKeyBoard.
        enabledBox = modeValue[1];
        findViewById(R.id.frequencyValueBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2.0f));
        findViewById(R.id.modeValueBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2.0f));

        bottomPanel = (LinearLayout) findViewById(R.id.bottomPanel);
        dataValueText = (TextView) findViewById(R.id.dataValueText);

        TextView headerTxt = (TextView) findViewById(R.id.TextView01);

        moderesultBack = (RelativeLayout) findViewById(R.id.moderesultBack);
        modeArrow = (TextView) findViewById(R.id.modeArrow);

        headerTxt.setText(headerText);
        dataValueText.setText(statsnumber);
        // Counters start at zero to match the empty rows, which is the same state resetScreen
        // restores.
        sumArr = new int[5];
        txtVwSum = new TextView[dataTextId.length];
        imgVwIcon = new ImageView[imageViewId.length];
        contentLayouts = new RelativeLayout[contentlayoutId.length];
        for (int i = 0; i < dataTextId.length; i++) {
            txtVwSum[i] = (TextView) findViewById(dataTextId[i]);
            imgVwIcon[i] = (ImageView) findViewById(imageViewId[i]);
            contentLayouts[i] = (RelativeLayout) findViewById(contentlayoutId[i]);
            sumArr[i] = 0;
            txtVwSum[i].setText("0");
        }
        checkMode = (TextView) findViewById(R.id.checkMode);
        reset = (TextView) findViewById(R.id.reset);
        showAnsMode = (TextView) findViewById(R.id.showAnsMode);

        modeTab = (TextView) findViewById(R.id.modeTab);
        meanTab = (TextView) findViewById(R.id.meanTab);
        medianTab = (TextView) findViewById(R.id.medianTab);


        checkMean = (TextView) findViewById(R.id.checkMean);
        checkMedian = (TextView) findViewById(R.id.checkMedian);
        showAnsMean = (TextView) findViewById(R.id.showAnsMean);
        showAnsMedian = (TextView) findViewById(R.id.showAnsMedian);
        TextView queTxt = (TextView) findViewById(R.id.textViewQuesTxt);
        queTxt.setText(quesTxt);


        lineColor = ctx.getResources().getColor(R.color.l05_textcolor);
        highltColor = ctx.getResources().getColor(R.color.l03_hlcolor);
        tapColor = ctx.getResources().getColor(R.color.l03_tapColor);

        // Reset stays dimmed and disabled until evaluateResponse finds a wrong row.
        reset.setEnabled(false);
        reset.setAlpha(0.6f);
        isShowAns = false;
        tools = new ToolsTouchListener();


        /* UI for Buttons */
        reset.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FFFFFF", 90));
        checkMode.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FF9800", 90));
        showAnsMode.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FFFFFF", 90));

        checkMean.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FF9800", 90));
        showAnsMean.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FFFFFF", 90));

        checkMedian.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FF9800", 90));
        showAnsMedian.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FFFFFF", 90));

        modeTab.setTextColor(Color.parseColor("#FFD54F"));
        findViewById(R.id.modeTabSelected).setBackgroundColor(Color.parseColor("#FFD54F"));

        // Binds every key to the frequency box. callEnterValueInEditText at the end of this method
        // rebinds them to median box 0, and because a View keeps only its latest OnTouchListener,
        // that median binding is in effect when the screen opens.
        for (int i = 0; i < keyboardId.length; i++) {

            keboard_key[i].setOnTouchListener(new KeyboardClass(keboard_key, modeValue[1], ctx));

        }

        /* MeanLayout EditText Area */
        int newId[] = {R.id.meanValue1, R.id.meanValue2, R.id.meanValue3,
                R.id.meanValue4, R.id.meanValue5, R.id.total,
                R.id.meanValue6, R.id.meanValue7, R.id.meanValue8, R.id.meanValue9};
        int newidBackground[] = {R.id.meanValueBack1, R.id.meanValueBack2, R.id.meanValueBack3,
                R.id.meanValueBack4, R.id.meanValueBack5, R.id.denominatorTotalBack,
                R.id.meanValueBack6, R.id.meanValueBack7, R.id.meanValueBack8, R.id.meanValueBack9};
        // Ten mean boxes, each checked against the same index of meanvalueArray. Boxes 0 to 4
        // drive the numerator feedback and box 5 (the total) the denominator feedback; boxes 6 and
        // 7, box 8 and box 9 are the later steps.
        editTextMean = new EditText[newId.length];
        editTextMeanBack = new RelativeLayout[newidBackground.length];
        // The "unchecked" tag on each background marks a box still open. Passing a step changes
        // the tag to "checked", and setFocusToEditIext then leaves that background green.
        for (int i = 0; i < editTextMeanBack.length; i++) {
            editTextMeanBack[i] = (RelativeLayout) findViewById(newidBackground[i]);
            editTextMeanBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2.0f));
            editTextMeanBack[i].setTag("unchecked");
        }
        for (int i = 0; i < editTextMean.length; i++) {
            editTextMean[i] = (EditText) findViewById(newId[i]);
            editTextMean[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2.0f));
            editTextMean[i].setInputType(InputType.TYPE_NULL);
            editTextMean[i].setRawInputType(1);
            editTextMean[i].setTextIsSelectable(true);
            editTextMean[i].requestFocus();
            editTextMean[i].setOnTouchListener(this);
        }

        /* MedianLayout EditText Area */
        int newidMedian[] = {R.id.medianBack1, R.id.medianBack2, R.id.medianBack3,
                R.id.medianBack4, R.id.medianBack5, R.id.medianBack6, R.id.medianBack7,
                R.id.medianBack8, R.id.medianBack9, R.id.medianBack10, R.id.medianBack11,
                R.id.medianBack12, R.id.medianBack13, R.id.medianBack14, R.id.medianBack15,
                R.id.medianBack16, R.id.medianBack17};
        int newMedian[] = {R.id.medianValue1, R.id.medianValue2, R.id.medianValue3,
                R.id.medianValue4, R.id.medianValue5, R.id.medianValue6, R.id.medianValue7,
                R.id.medianValue8, R.id.medianValue9, R.id.medianValue10, R.id.medianValue11,
                R.id.medianValue12, R.id.medianValue13, R.id.medianValue14, R.id.medianValue15,
                R.id.medianValue16, R.id.medianValue17};
        // Seventeen median boxes: 0 to 14 take the ordered data, 15 takes the count and 16 takes
        // the middle value.
        editTextMedian = new EditText[newMedian.length];
        editTextMedianBack = new RelativeLayout[newidMedian.length];

        for (int i = 0; i < editTextMedianBack.length; i++) {
            editTextMedianBack[i] = (RelativeLayout) findViewById(newidMedian[i]);
            editTextMedianBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2.0f));
            editTextMedianBack[i].setTag("unchecked");
        }
        for (int i = 0; i < editTextMedian.length; i++) {
            editTextMedian[i] = (EditText) findViewById(newMedian[i]);
            editTextMedian[i].setInputType(InputType.TYPE_NULL);
            editTextMedian[i].setRawInputType(1);
            editTextMedian[i].setTextIsSelectable(true);
            editTextMedian[i].requestFocus();
            editTextMedian[i].setOnTouchListener(this);
            editTextMedian[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2.0f));
        }
        findViewById(R.id.spinnerMiddleBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2.0f));
        // The first median box gets the cursor and the keypad binding, matching the starting
        // median state in which keyMedian and firstTapMedian are both true.
        editTextMedian[0].setCursorVisible(true);
        editTextMedian[0].requestFocus();
        callEnterValueInEditText(editTextMedian[0]);
        // The icons, rows, mode buttons and tabs get click listeners only in this completion
        // callback, so none of them reacts before the audio ends. The mean and median buttons are
        // wired later, on the first visit to their tab.
        MediaHelper.playMusic("cbse_g07_s01_l03_t01_sc28", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                for (int i = 0; i < dataTextId.length; i++) {
                    imgVwIcon[i].setOnClickListener(new IconsTouchListener());
                    contentLayouts[i].setOnClickListener(new IconsTouchListener());
                }

                checkMode.setOnClickListener(new ToolsTouchListener());
                reset.setOnClickListener(new ToolsTouchListener());
                showAnsMode.setOnClickListener(new ToolsTouchListener());

                meanTab.setOnClickListener(tools);
                medianTab.setOnClickListener(tools);
                modeTab.setOnClickListener(tools);


            }
        });
        // On screen destroy, disposeAll runs, animations are cleared and the main player is
        // released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                clearAnimation();
                MediaHelper.releaseMainPlayer();
            }
        });

    }

    /**
     * Registers a destroy callback that calls disposeAll and releases the main player; unlike the
     * one in declareParams, it does not clear animations.
     */
    private void disposeMediaPlayer() {
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
    }

    /**
     * Routes a click by view id. An icon id adds a mark to its row through insertLine, and a row
     * id removes the row's latest mark through contentLayoutRemoval. The row index is the id's
     * digit minus one.
     */
    public class IconsTouchListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.imageViewIcon1:
                    insertLine(0, v);
                    break;
                case R.id.imageViewIcon2:
                    insertLine(1, v);
                    break;
                case R.id.imageViewIcon3:
                    insertLine(2, v);
                    break;
                case R.id.imageViewIcon4:
                    insertLine(3, v);
                    break;
                case R.id.imageViewIcon5:
                    insertLine(4, v);
                    break;
                case R.id.imageViewIcon6:
                    insertLine(5, v);
                    break;
                case R.id.imageViewIcon7:
                    insertLine(6, v);
                    break;
                case R.id.imageViewIcon8:
                    insertLine(7, v);
                    break;
                case R.id.contentLayout1:
                    contentLayoutRemoval(0);
                    break;
                case R.id.contentLayout2:
                    contentLayoutRemoval(1);
                    break;
                case R.id.contentLayout3:
                    contentLayoutRemoval(2);
                    break;
                case R.id.contentLayout4:
                    contentLayoutRemoval(3);
                    break;
                case R.id.contentLayout5:
                    contentLayoutRemoval(4);
                    break;
                case R.id.contentLayout6:
                    contentLayoutRemoval(5);
                    break;
                case R.id.contentLayout7:
                    contentLayoutRemoval(6);
                    break;
                case R.id.contentLayout8:
                    contentLayoutRemoval(7);
                    break;

            }

        }

    }


    /**
     * Returns the tally to its start state. All rows are emptied and turned white, counters are
     * zeroed, and icons and the check button are re-enabled. Stage flags are untouched, so
     * graphClick stays true and the next check scores the rows again.
     */
    private void resetScreen() {
        checkMode.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FF9800", 90));
        reset.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FFFFFF", 90));
        showAnsMode.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FFFFFF", 90));
        for (int i = 0; i < this.contentLayouts.length; i++) {
            ((View) contentLayouts[i].getParent()).setBackgroundColor(Color.WHITE);
            contentLayouts[i].removeAllViews();
            sumArr[i] = 0;
            txtVwSum[i].setText("0");
        }
        reset.setAlpha(1f);
        enableDisableIcons(true);
        checkMode.setEnabled(true);

    }

    /**
     * Disables the icon of a row judged correct, so that no further marks can be added to it, and
     * gives the row a fresh IconsTouchListener.
     */
    private void enableDisableRowIcons(boolean falg, int index) {

        imgVwIcon[index].setEnabled(falg);

        contentLayouts[index].setOnClickListener(new IconsTouchListener());

    }

    /**
     * Scores each tally row by comparing its child count with ansArr. Matching rows get the
     * correct fill and a locked icon; the others get the incorrect fill. Any wrong row enables
     * reset and leaves the stage at graphClick; only an all-correct result moves to showMode,
     * after one second. Example: counts 3,5,2,4,1 against 3,5,2,4,2 mark row 4 wrong.
     */
    private void evaluateResponse() {
        boolean flag = false;
        for (int i = 0; i < contentLayouts.length; i++) {

            if (contentLayouts[i].getChildCount() == ansArr[i]) {
                enableDisableRowIcons(false, i);
                ((View) contentLayouts[i].getParent()).setBackgroundColor(ctx.getResources().getColor(
                        R.color.l05_correctfill));

            } else {
                flag = true;
                ((View) contentLayouts[i].getParent()).setBackgroundColor(ctx.getResources().getColor(
                        R.color.l05_incorrectfill));


            }
        }
        // flag is true when at least one row is wrong.
        if (flag) {
            reset.setAlpha(1f);
            reset.setEnabled(true);
        } else {
            postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    showMode();
                }
            }, 1000);
        }
    }


    /**
     * Redraws each row with exactly ansArr[i] marks numbered 1 to ansArr[i], so the fifth and
     * tenth marks are diagonals as usual. It sets each counter's text and the neutral fill, then
     * calls showMode after one second. ansArr must not be longer than the five rows.
     */
    private void generateShowAns() {
        checkMode.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FF9800", 180));
        // Reset is disabled because the rows now show the answer and there is nothing left to
        // retry.
        reset.setEnabled(false);

        for (int i = 0; i < ansArr.length; i++) {

            contentLayouts[i].removeAllViews();
            for (int j = 0; j < ansArr[i]; j++) {

                insertMarker(contentLayouts[i], j + 1);

            }
            ((View) contentLayouts[i].getParent()).
                    setBackgroundColor(ctx.getResources().getColor(R.color.lttheme_textbg));

            txtVwSum[i].setText(String.valueOf(ansArr[i]));

        }
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                showMode();
            }
        }, 1000);

    }


    /**
     * Thirteen keypad ids in a fixed order: digits 0 to 9 at indices 0 to 9, then dot, minus and
     * delete. The arrays keboard_key and every rebinding loop follow this order.
     */
    public int keyboardId[] = {R.id.textView0, R.id.textView1,
            R.id.textView2, R.id.textView3,
            R.id.textView4, R.id.textView5,
            R.id.textView6, R.id.textView7,
            R.id.textView8, R.id.textView9,
            R.id.textViewDot, R.id.textViewMinus,
            R.id.textViewDel
    };

    /**
     * Show-answer for the mean tab. It fills in the answer for whichever stage is active and
     * advances to the next one. For the first two stages it first hides any open feedback panel,
     * so the controls that panel locked are re-enabled.
     */
    private void meanTabShowAnsClick() {

        if (meanFormula) {
            hideFeedback((RelativeLayout) findViewById(R.id.meanFeedbackFrm), editTextMean[0]);
            showMeanFormula();
        } else if (meanEval1) {
            hideFeedback((RelativeLayout) findViewById(R.id.meanFeedbackNumerator), editTextMean[6]);
            hideFeedback((RelativeLayout) findViewById(R.id.meanFeedbackDenominator), editTextMean[6]);

            showMean1();
        } else if (meanEval2) {
            showMean2();

        } else if (meanEval3) {
            showMean3();

        } else if (meanEval4) {

            showMean4();
        }
    }


    /**
     * Final mean step. It writes the expected answer into box 9, locks it, fades out the entry
     * block and keypad, and fades in the summary. With keyMean false, later visits to the mean tab
     * keep the keypad hidden.
     */
    public void showMean4() {
        meanEval3 = false;
        keyMean = false;
        editTextMean[9].setText(meanvalueArray[9]);
        editTextMeanBack[9].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2.0f));
        editTextMean[9].setEnabled(false);

        viewAnimation.alphaAnimation(findViewById(R.id.meanAnswer), 0, 1, 500, 1000);
        viewAnimation.alphaAnimation(findViewById(R.id.answersLayoutMean), 1, 0, 500, 1000);
        viewAnimation.alphaAnimation(findViewById(R.id.keypadCard), 1, 0, 500, 1000);
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                verticalScrollViewMean.fullScroll(View.FOCUS_DOWN);
            }
        }, 1000);
        // Disables the keys and binds them to enabledBox, which is still box 9 from the previous
        // step.
        disableEnableKeyBoard(false);

    }

    /**
     * Fills box 8 with its answer and tags it "checked", so touches elsewhere no longer grey it.
     * It then moves enabledBox, the keys and clickValueMean (3) to box 9 and reveals the answer
     * block.
     */
    public void showMean3() {
        meanEval3 = false;
        meanEval4 = true;
        clickValueMean = 3;
        enabledBox = editTextMean[9];
        editTextMean[8].setText(meanvalueArray[8]);
        editTextMeanBack[8].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2.0f));
        editTextMean[8].setEnabled(false);
        editTextMean[8].setFocusable(false);
        editTextMeanBack[8].setTag("checked");
        editTextMeanBack[9].requestFocus();
        callEnterValueInEditText(editTextMean[9]);
        // 1040 / 2 and 1260 / 2 are the integers 520 and 630. They continue the chain of positions
        // 0, 200, 360, 520 used by the earlier mean steps.
        viewAnimation.transObject(findViewById(R.id.answersLayoutMean), MkWidgetUtil.getDpAsPerResolutionX(1040 / 2), MkWidgetUtil.getDpAsPerResolutionX(1260 / 2)
                , "translationY", 500, 1400);

        viewAnimation.alphaAnimation(findViewById(R.id.meanAnswerLay), 0, 1, 500, 1900);
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                verticalScrollViewMean.fullScroll(View.FOCUS_DOWN);
            }
        }, 1000);

    }

    /**
     * Fills boxes 6 and 7, tags them "checked" and moves to box 8 (clickValueMean 2), exactly as a
     * passed evaluateMean2 does.
     */
    public void showMean2() {
        meanEval2 = false;
        meanEval3 = true;
        clickValueMean = 2;

        enabledBox = editTextMean[8];
        for (int i = 6; i < 8; i++) {
            editTextMeanBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2.0f));
            editTextMean[i].setEnabled(false);
            editTextMean[i].setText(meanvalueArray[i]);
            editTextMean[i].setFocusable(false);
            editTextMeanBack[i].setTag("checked");
        }
        callEnterValueInEditText(editTextMean[8]);

        viewAnimation.transObject(findViewById(R.id.answersLayoutMean), MkWidgetUtil.getDpAsPerResolutionX(720 / 2), MkWidgetUtil.getDpAsPerResolutionX(1040 / 2),
                "translationY", 500, 1300);

        viewAnimation.alphaAnimation(findViewById(R.id.meanEvaluationLay3), 0, 1, 500, 800);
        // Scrolls to the bottom and focuses box 8 after 1300 ms, the same delay passed to the
        // translation above.
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                verticalScrollViewMean.fullScroll(View.FOCUS_DOWN);
                editTextMean[8].requestFocus();
            }
        }, 1300);


    }

    /**
     * Fills boxes 0 to 5 with their answers in green and moves to box 6, like a passed
     * evaluateMean1. It also re-enables the check button in case a wrong check had disabled it.
     */
    public void showMean1() {
        checkMean.setEnabled(true);
        meanEval1 = false;
        meanEval2 = true;
        clickValueMean = 1;
        enabledBox = editTextMean[6];

        for (int i = 0; i < 6; i++) {
            editTextMeanBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2.0f));
            editTextMean[i].setEnabled(false);
            editTextMean[i].setFocusable(false);
            editTextMeanBack[i].setTag("checked");
            editTextMean[i].setText(meanvalueArray[i]);
        }

        // 400 / 2 and 720 / 2 are 200 and 360, the next link after the formula step's 0 and 200.
        viewAnimation.transObject(findViewById(R.id.answersLayoutMean), MkWidgetUtil.getDpAsPerResolutionX(400 / 2), MkWidgetUtil.getDpAsPerResolutionX(720 / 2),
                "translationY", 500, 1400);

        viewAnimation.alphaAnimation(findViewById(R.id.meanEvaluationLay2), 0, 1, 500, 1900);
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                verticalScrollViewMean.fullScroll(View.FOCUS_DOWN);
            }
        }, 1000);

        editTextMean[6].requestFocus();
        callEnterValueInEditText(editTextMean[6]);
    }


    /**
     * Runs the check for the single active median stage; once medianEval3 is cleared, the check
     * does nothing.
     */
    private void medianTabCheckClick() {
        if (medianEval1) {
            evaluateMedian1();
        } else if (medianEval2) {
            evaluateMedian2();
        } else if (medianEval3) {
            evaluateMedian3();
        }
    }

    /**
     * Passes only when box 16 reads "55" and the spinner reads "8th". With 15 ordered values the
     * middle is the (15 + 1) / 2 = 8th, and the eighth entry of the list in evaluateMedian1 is
     * "55". On success the spinner is swapped for plain text and the keypad is hidden for good.
     */
    public void evaluateMedian3() {

        if (editTextMedian[16].getText().toString().equals("55")
                && spinnerMedian.getSelectedItem().toString().equals("8th")) {
            medianEval3 = false;
            keyMedian = false;
            spinnerMedian.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.spinnerMiddleText)).setText("8th");
            findViewById(R.id.spinnerMiddleText).setVisibility(View.VISIBLE);
            editTextMedian[16].setEnabled(false);
            editTextMedianBack[16].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2.0f));
            findViewById(R.id.spinnerMiddleBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2.0f));

            viewAnimation.alphaAnimation(keypadCard, 1, 0, 500, 1000);
            viewAnimation.alphaAnimation(answersLayoutMedian, 1, 0, 500, 1000);
            viewAnimation.alphaAnimation(findViewById(R.id.medianAnswer), 0, 1, 500, 1000);
            answersLayoutMedian.clearAnimation();
            answersLayoutMedian.setVisibility(View.INVISIBLE);
            keypadCard.setVisibility(View.INVISIBLE);

            postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    verticalScrollViewMedian.fullScroll(View.FOCUS_DOWN);
                }
            }, 1000);
            disableEnableKeyBoard(false);

        } else {

            // If either half is wrong, each half is judged on its own so the learner sees which
            // part failed. Both wrong opens both panels. Tapping either panel greys both parts,
            // hides both panels and re-enables the box, spinner and check.
            if (editTextMedian[16].getText().toString().equals("55")) {
                editTextMedianBack[16].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2.0f));
            } else {
                editTextMedianBack[16].setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2.0f));
                findViewById(R.id.medianValuefeedbackBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2.0f));
                viewAnimation.alphaAnimation(findViewById(R.id.medianValueFeedback), 0, 1, 500, 500);

                // While feedback is shown, the keys, the value box, the check and the spinner are
                // all locked, so the panel tap is the only way on.
                disableEnableKeyBoard(false);

                editTextMedian[16].setEnabled(false);
                checkMedian.setEnabled(false);
                spinnerMedian.setEnabled(false);

                findViewById(R.id.medianValueFeedback).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        findViewById(R.id.spinnerMiddleBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2.0f));
                        editTextMedianBack[16].setBackground(MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2.0f));
                        hideFeedback((RelativeLayout) findViewById(R.id.medianSpinnerFeedback), editTextMedian[16]);
                        hideFeedback((RelativeLayout) findViewById(R.id.medianValueFeedback), editTextMedian[16]);
                        spinnerMedian.setEnabled(true);
                        editTextMedian[16].setEnabled(true);
                        checkMedian.setEnabled(true);

                    }
                });
            }
            if (spinnerMedian.getSelectedItem().toString().equals("8th")) {
                findViewById(R.id.spinnerMiddleBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2.0f));
            } else {
                findViewById(R.id.spinnerMiddleBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2.0f));
                viewAnimation.alphaAnimation(findViewById(R.id.medianSpinnerFeedback), 0, 1, 500, 500);

                findViewById(R.id.medianSpinnerfeedbackBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2.0f));
                disableEnableKeyBoard(false);

                editTextMedian[16].setEnabled(false);
                checkMedian.setEnabled(false);
                spinnerMedian.setEnabled(false);
                findViewById(R.id.medianSpinnerFeedback).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        findViewById(R.id.spinnerMiddleBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2.0f));
                        editTextMedianBack[16].setBackground(MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2.0f));
                        hideFeedback((RelativeLayout) findViewById(R.id.medianSpinnerFeedback), editTextMedian[16]);
                        hideFeedback((RelativeLayout) findViewById(R.id.medianValueFeedback), editTextMedian[16]);
                        spinnerMedian.setEnabled(true);
                        editTextMedian[16].setEnabled(true);
                        checkMedian.setEnabled(true);
                    }
                });
            }
        }
    }

    /**
     * Box 15 must read "15", the number of entries in the ordered list. Success locks box 15 and
     * moves enabledBox, the keys and clickValueMedian (2) to box 16. A wrong answer locks the box,
     * keys and check until the feedback panel is tapped.
     */
    public void evaluateMedian2() {

        if (editTextMedian[15].getText().toString().equals("15")) {

            medianEval2 = false;
            medianEval3 = true;
            clickValueMedian = 2;
            enabledBox = editTextMedian[16];
            editTextMedian[15].setEnabled(false);
            editTextMedian[15].setFocusable(false);
            editTextMedianBack[15].setTag("checked");
            editTextMedian[16].setOnTouchListener(this);
            editTextMedian[16].requestFocus();
            callEnterValueInEditText(editTextMedian[16]);

            editTextMedianBack[15].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2.0f));
            // 200 / 2 and 560 / 2 are 100 and 280, continuing from the 0 and 100 of the first
            // median step.
            viewAnimation.transObject(answersLayoutMedian, MkWidgetUtil.getDpAsPerResolutionX(200 / 2), MkWidgetUtil.getDpAsPerResolutionX(560 / 2),
                    "translationY", 500, 1400);

            viewAnimation.alphaAnimation(findViewById(R.id.medianEvaluation3), 0, 1, 500, 1900);
            postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    verticalScrollViewMedian.fullScroll(View.FOCUS_DOWN);
                }
            }, 1000);

        } else {
            viewAnimation.alphaAnimation(findViewById(R.id.medianFeedback2), 0, 1, 500, 500);
            findViewById(R.id.medianfeedbackBack2).setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2.0f));
            disableEnableKeyBoard(false);

            editTextMedian[15].setEnabled(false);
            checkMedian.setEnabled(false);

            findViewById(R.id.medianFeedback2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    hideFeedback((RelativeLayout) findViewById(R.id.medianFeedback2), editTextMedian[15]);
                    editTextMedianBack[15].setBackground(MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2.0f));
                    editTextMedian[15].setEnabled(true);

                    checkMedian.setEnabled(true);
                }
            });
            editTextMedianBack[15].setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2.0f));
        }
    }

    /**
     * Closes a feedback panel and reopens input. It calls disposeAll, hides the panel, re-enables
     * the mode and mean buttons, refocuses the given box and re-enables the keys. The keys are
     * bound to enabledBox, not to the box passed in. Median callers re-enable checkMedian
     * themselves.
     */
    public void hideFeedback(RelativeLayout medianFeedback2, EditText editTextMedian) {
        disposeAll();
        medianFeedback2.clearAnimation();
        medianFeedback2.setVisibility(View.INVISIBLE);
        showAnsMode.setEnabled(true);
        checkMode.setEnabled(true);
        showAnsMean.setEnabled(true);
        checkMean.setEnabled(true);
        editTextMedian.setEnabled(true);
        editTextMedian.requestFocus();
        editTextMedian.setCursorVisible(true);
        disableEnableKeyBoard(true);
    }

    /**
     * Compares boxes 0 to 14 with the data in ascending order and colours each box. The test is
     * exact text, so "050" or " 50" fails against "50".
     */
    public void evaluateMedian1() {
        String median1[] = {"50", "50", "50", "55", "55", "55", "55", "55", "70", "70", "70", "73", "73", "80", "80"};
        boolean isWrong = false;
        for (int i = 0; i < 15; i++) {

            if (editTextMedian[i].getText().toString().equals(median1[i])) {
                editTextMedianBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2.0f));
            } else {
                isWrong = true;
                editTextMedianBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2.0f));
            }
        }
        // Any wrong box locks all fifteen boxes, the keys and the check until the feedback panel
        // is tapped. The tap greys every box, whether it was right or wrong.
        if (isWrong) {
            viewAnimation.alphaAnimation(findViewById(R.id.medianFeedback), 0, 1, 500, 500);
            findViewById(R.id.medianFeedback).setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2.0f));

            disableEnableKeyBoard(false);

            for (int i = 0; i < 15; i++) {
                editTextMedian[i].setEnabled(false);
            }
            checkMedian.setEnabled(false);

            findViewById(R.id.medianFeedback).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    for (int i = 0; i < median1.length; i++) {
                        editTextMedianBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2.0f));
                    }
                    hideFeedback((RelativeLayout) findViewById(R.id.medianFeedback), editTextMedian[0]);
                    for (int i = 0; i < median1.length; i++) {
                        editTextMedian[i].setEnabled(true);
                    }
                    checkMedian.setEnabled(true);
                }
            });
        } else {

            // clickValueMedian 1 and enabledBox set to box 15 let a tab switch restore the keypad
            // to the count box. Clearing firstTapMedian stops the median tab from rebinding the
            // keys to box 0.
            clickValueMedian = 1;
            enabledBox = editTextMedian[15];
            medianEval1 = false;
            medianEval2 = true;
            firstTapMedian = false;
            for (int i = 0; i < 15; i++) {
                editTextMedian[i].setEnabled(false);
                editTextMedian[i].setFocusable(false);
                editTextMedianBack[i].setTag("checked");
            }

            // The entry block moves from 0 to getDpAsPerResolutionX(100) (200 / 2), making room
            // for the count step.
            viewAnimation.transObject(answersLayoutMedian, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(200 / 2),
                    "translationY", 500, 1200);

            viewAnimation.alphaAnimation(findViewById(R.id.medianEvaluation2), 0, 1, 500, 1700);
            postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    verticalScrollViewMedian.fullScroll(View.FOCUS_DOWN);
                }
            }, 1000);


            editTextMedian[15].setOnTouchListener(this);
            editTextMedian[15].requestFocus();
            callEnterValueInEditText(editTextMedian[15]);

        }
    }

    /**
     * Show-answer for the last median step. It writes "55" and "8th", greens both, swaps the
     * spinner for text and fades out the entry block and keypad, like a passed evaluateMedian3.
     */
    public void showMedian3() {
        medianEval3 = false;
        keyMedian = false;

        editTextMedian[16].setText("55");
        ((TextView) findViewById(R.id.spinnerMiddleText)).setText("8th");
        findViewById(R.id.spinnerMiddleText).setVisibility(View.VISIBLE);
        spinnerMedian.setEnabled(false);
        spinnerMedian.setVisibility(View.GONE);

        editTextMedian[16].setEnabled(false);
        editTextMedianBack[16].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2.0f));
        findViewById(R.id.spinnerMiddleBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2.0f));

        viewAnimation.alphaAnimation(answersLayoutMedian, 1, 0, 500, 1000);
        viewAnimation.alphaAnimation(keypadCard, 1, 0, 500, 1000);
        viewAnimation.alphaAnimation(findViewById(R.id.medianAnswer), 0, 1, 500, 1000);
        keypadCard.setVisibility(View.INVISIBLE);
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                verticalScrollViewMedian.fullScroll(View.FOCUS_DOWN);
            }
        }, 1000);
        disableEnableKeyBoard(false);

    }


    /**
     * Show-answer for the count step. It writes "15" into box 15 and moves to box 16 exactly as a
     * passed evaluateMedian2 does, including the same positions 100 to 280.
     */
    public void showMedian2() {

        checkMedian.setEnabled(true);
        medianEval2 = false;
        medianEval3 = true;

        editTextMedian[15].setText("15");
        clickValueMedian = 2;
        enabledBox = editTextMedian[16];
        editTextMedianBack[15].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2.0f));
        editTextMedian[15].setEnabled(false);
        editTextMedian[15].setFocusable(false);
        editTextMedianBack[15].setTag("checked");


        viewAnimation.transObject(answersLayoutMedian, MkWidgetUtil.getDpAsPerResolutionX(200 / 2), MkWidgetUtil.getDpAsPerResolutionX(560 / 2),
                "translationY", 500, 1400);

        viewAnimation.alphaAnimation(findViewById(R.id.medianEvaluation3), 0, 1, 500, 1900);
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                verticalScrollViewMedian.fullScroll(View.FOCUS_DOWN);
            }
        }, 1000);

        editTextMedian[16].setOnTouchListener(this);
        editTextMedian[16].requestFocus();
        callEnterValueInEditText(editTextMedian[16]);

    }


    /**
     * Applies the same state change as a passed evaluateMedian1 and also writes the ordered list
     * into boxes 0 to 14 in green.
     */
    public void showMedian1() {
        checkMedian.setEnabled(true);
        String median1[] = {"50", "50", "50", "55", "55", "55", "55", "55", "70", "70", "70", "73", "73", "80", "80"};
        medianEval1 = false;
        medianEval2 = true;
        firstTapMedian = false;
        clickValueMedian = 1;
        enabledBox = editTextMedian[15];

        for (int i = 0; i < 15; i++) {
            editTextMedianBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2.0f));
            editTextMedian[i].setEnabled(false);
            editTextMedian[i].setFocusable(false);
            editTextMedianBack[i].setTag("checked");
            editTextMedian[i].setText(median1[i]);
        }

        viewAnimation.transObject(answersLayoutMedian, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(200 / 2),
                "translationY", 500, 1200);

        viewAnimation.alphaAnimation(findViewById(R.id.medianEvaluation2), 0, 1, 500, 1700);
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                verticalScrollViewMedian.fullScroll(View.FOCUS_DOWN);

            }
        }, 1000);

        editTextMedian[15].setOnTouchListener(this);
        editTextMedian[15].requestFocus();
        callEnterValueInEditText(editTextMedian[15]);


    }

    /**
     * Show-answer for the formula stage. Both spinners are replaced by text views showing the
     * expected labels in green. The first evaluation block and the keypad are revealed, and the
     * stage moves to meanEval1 with the keys on box 0, which matches clickValueMean 0.
     */
    public void showMeanFormula() {
        checkMean.setEnabled(true);
        meanFormula = false;
        meanEval1 = true;

        keyMean = true;
        spinnerNumerator.setVisibility(View.GONE);
        spinnerDenominator.setVisibility(View.GONE);

        findViewById(R.id.spinnerNumeratorValue).setVisibility(View.VISIBLE);
        findViewById(R.id.spinnerDenominatorValue).setVisibility(View.VISIBLE);

        ((TextView) findViewById(R.id.spinnerNumeratorValue)).setText(spinnerNumeratorText);
        ((TextView) findViewById(R.id.spinnerDenominatorValue)).setText(spinnerDenominatorText);

        findViewById(R.id.spinnerNumeratorBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2.0f));
        findViewById(R.id.spinnerNumeratorBack2).setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2.0f));
        findViewById(R.id.spinnerDenominatorBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2.0f));
        findViewById(R.id.spinnerDenominatorBack2).setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2.0f));

        viewAnimation.transObject(answersLayoutMean, MkWidgetUtil.getDpAsPerResolutionX(0 / 2), MkWidgetUtil.getDpAsPerResolutionX(400 / 2),
                "translationY", 500, 1200);
        viewAnimation.alphaAnimation(findViewById(R.id.meanEvaluationLay1), 0, 1, 500, 1700);
        viewAnimation.alphaAnimation(keypadCard, 0, 1, 500, 1000);
        keypadCard.setVisibility(View.VISIBLE);

        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                verticalScrollViewMean.fullScroll(View.FOCUS_DOWN);
            }
        }, 1000);

        // Every mean box needs this view as its touch listener, so that touching one highlights it
        // and takes the keypad.
        for (int i = 0; i < editTextMean.length; i++) {
            editTextMean[i].setOnTouchListener(this);
        }
        editTextMean[0].requestFocus();
        callEnterValueInEditText(editTextMean[0]);
    }

    /**
     * Passes only when the numerator reads "Sum of all values" and the denominator reads "Number
     * of values". Success also disables the spinners before hiding them. Example: numerator
     * "Product of value" with a correct denominator turns only the numerator red, opens the panel,
     * and locks the spinners and check until the panel is tapped.
     */
    public void evaluateMeanFormula() {
        showAnsMean.setEnabled(true);
        checkMean.setEnabled(true);
        // Both spinners are compared by their selected item's text, so the starting "Select" entry
        // always fails.
        if (spinnerNumerator.getSelectedItem().toString().equals(spinnerNumeratorText) &&
                spinnerDenominator.getSelectedItem().toString().equals(spinnerDenominatorText)) {
            meanFormula = false;
            meanEval1 = true;
            spinnerNumerator.setEnabled(false);
            spinnerDenominator.setEnabled(false);
            findViewById(R.id.spinnerNumeratorBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2.0f));
            findViewById(R.id.spinnerNumeratorBack2).setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2.0f));
            findViewById(R.id.spinnerDenominatorBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2.0f));
            findViewById(R.id.spinnerDenominatorBack2).setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2.0f));
            viewAnimation.transObject(answersLayoutMean, MkWidgetUtil.getDpAsPerResolutionX(0 / 2), MkWidgetUtil.getDpAsPerResolutionX(400 / 2),
                    "translationY", 500, 1200);
            viewAnimation.alphaAnimation(findViewById(R.id.meanEvaluationLay1), 0, 1, 500, 1700);
            viewAnimation.alphaAnimation(keypadCard, 0, 1, 500, 1700);
            keypadCard.setVisibility(View.VISIBLE);


            keyMean = true;
            spinnerNumerator.setVisibility(View.GONE);
            spinnerDenominator.setVisibility(View.GONE);

            findViewById(R.id.spinnerNumeratorValue).setVisibility(View.VISIBLE);
            findViewById(R.id.spinnerDenominatorValue).setVisibility(View.VISIBLE);

            ((TextView) findViewById(R.id.spinnerNumeratorValue)).setText(spinnerNumeratorText);
            ((TextView) findViewById(R.id.spinnerDenominatorValue)).setText(spinnerDenominatorText);
            postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    verticalScrollViewMean.fullScroll(View.FOCUS_DOWN);
                }
            }, 1000);

            for (int i = 0; i < editTextMean.length; i++) {
                editTextMean[i].setOnTouchListener(this);
            }

            editTextMean[0].requestFocus();
            callEnterValueInEditText(editTextMean[0]);
            editTextMean[0].setCursorVisible(true);
        } else {
            if (spinnerNumerator.getSelectedItem().toString().equals(spinnerNumeratorText)) {
                findViewById(R.id.spinnerNumeratorBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2.0f));
            } else {
                findViewById(R.id.spinnerNumeratorBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2.0f));
            }
            findViewById(R.id.spinnerNumeratorBack2).setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2.0f));
            if (spinnerDenominator.getSelectedItem().toString().equals(spinnerDenominatorText)) {
                findViewById(R.id.spinnerDenominatorBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2.0f));
            } else {
                findViewById(R.id.spinnerDenominatorBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2.0f));
            }
            findViewById(R.id.spinnerDenominatorBack2).setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2.0f));

            viewAnimation.alphaAnimation(findViewById(R.id.meanFeedbackFrm), 0, 1, 500, 500);
            findViewById(R.id.meanFeedbackFrm).setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2.0f));

            checkMean.setEnabled(false);
            spinnerNumerator.setEnabled(false);
            spinnerDenominator.setEnabled(false);

            findViewById(R.id.meanFeedbackFrm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideFeedback((RelativeLayout) findViewById(R.id.meanFeedbackFrm), editTextMean[0]);
                    spinnerNumerator.setEnabled(true);
                    spinnerDenominator.setEnabled(true);

                    checkMean.setEnabled(true);
                }
            });
        }
    }

    /**
     * Runs the check for the one active mean stage; after the final step no flag is left true, so
     * a check does nothing.
     */
    private void meanTabCheckClick() {
        if (meanFormula) {
            evaluateMeanFormula();
        } else if (meanEval1) {
            evaluateMean1();
        } else if (meanEval2) {
            evaluateMean2();
        } else if (meanEval3) {
            evaluateMean3();
        } else if (meanEval4) {

            evaluateMean4();
        }
    }


    /**
     * A wrong answer only turns box 9 red; nothing is locked, so the learner can retype and check
     * again. Example: "62.70" is not equal to "62.7" and is marked wrong.
     */
    public void evaluateMean4() {
        if (editTextMean[9].getText().toString().equals(meanvalueArray[9])) {
            meanEval4 = false;
            keyMean = false;

            editTextMean[9].setEnabled(false);
            editTextMeanBack[9].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2.0f));

            viewAnimation.alphaAnimation(findViewById(R.id.answersLayoutMean), 1, 0, 500, 1000);
            viewAnimation.alphaAnimation(findViewById(R.id.meanAnswer), 0, 1, 500, 1000);
            viewAnimation.alphaAnimation(findViewById(R.id.keypadCard), 1, 0, 500, 1000);
            postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    verticalScrollViewMean.fullScroll(View.FOCUS_DOWN);
                }
            }, 1000);
            disableEnableKeyBoard(false);
        } else {
            editTextMeanBack[9].setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2.0f));
        }

    }

    /**
     * Box 8 is compared as exact text. Success mirrors showMean3 without writing the answer;
     * failure only turns the box red.
     */
    public void evaluateMean3() {
        if (editTextMean[8].getText().toString().equals(meanvalueArray[8])) {
            meanEval3 = false;
            meanEval4 = true;


            clickValueMean = 3;
            enabledBox = editTextMean[9];
            editTextMean[8].setEnabled(false);
            editTextMean[8].setFocusable(false);
            editTextMeanBack[8].setTag("checked");
            editTextMean[9].requestFocus();
            callEnterValueInEditText(editTextMean[9]);

            editTextMeanBack[8].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2.0f));
            viewAnimation.transObject(findViewById(R.id.answersLayoutMean), MkWidgetUtil.getDpAsPerResolutionX(1040 / 2), MkWidgetUtil.getDpAsPerResolutionX(1260 / 2)
                    , "translationY", 500, 1400);

            viewAnimation.alphaAnimation(findViewById(R.id.meanAnswerLay), 0, 1, 500, 1900);
            postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    verticalScrollViewMean.fullScroll(View.FOCUS_DOWN);
                }
            }, 1000);

        } else {
            editTextMeanBack[8].setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2.0f));
        }
    }

    /**
     * Judges boxes 6 and 7 together, colouring each one separately, and advances only when both
     * match. A wrong result opens no panel and locks nothing.
     */
    public void evaluateMean2() {
        boolean correctVal = true;
        for (int i = 6; i < 8; i++) {
            if (editTextMean[i].getText().toString().equals(meanvalueArray[i])) {
                editTextMeanBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2.0f));
            } else {
                correctVal = false;
                editTextMeanBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2.0f));
            }
        }
        if (correctVal) {
            clickValueMean = 2;
            meanEval2 = false;
            meanEval3 = true;

            enabledBox = editTextMean[8];
            for (int i = 6; i < 8; i++) {
                editTextMean[i].setEnabled(false);
                editTextMean[i].setFocusable(false);
                editTextMeanBack[i].setTag("checked");
                editTextMeanBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2.0f));
            }
            editTextMean[8].requestFocus();
            callEnterValueInEditText(editTextMean[8]);

            viewAnimation.transObject(findViewById(R.id.answersLayoutMean), MkWidgetUtil.getDpAsPerResolutionX(720 / 2), MkWidgetUtil.getDpAsPerResolutionX(1040 / 2)
                    , "translationY", 500, 1300);

            viewAnimation.alphaAnimation(findViewById(R.id.meanEvaluationLay3), 0, 1, 500, 800);
            postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    verticalScrollViewMean.fullScroll(View.FOCUS_DOWN);
                }
            }, 1300);
        }

    }

    /**
     * Checks boxes 0 to 5 and colours each. It counts wrong numerator boxes (0 to 4) in val, while
     * the total in box 5 is judged separately. Example: boxes 0 to 4 correct and box 5 holding
     * "16" gives val 0, so only the denominator panel opens.
     */
    public void evaluateMean1() {
        boolean correctVal = true;
        int val = 0;
        for (int i = 0; i < 6; i++) {
            if (editTextMean[i].getText().toString().equals(meanvalueArray[i])) {
                editTextMeanBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2.0f));
            } else {
                correctVal = false;
                editTextMeanBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2.0f));
            }
            if (i < 5) {
                if (editTextMean[i].getText().toString().equals(meanvalueArray[i])) {
                    val = val + 0;
                } else {
                    val = val + 1;
                }
            }
        }
        if (correctVal) {
            clickValueMean = 1;
            meanEval1 = false;
            meanEval2 = true;
            enabledBox = editTextMean[6];
            for (int i = 0; i < 6; i++) {
                editTextMean[i].setEnabled(false);
                editTextMean[i].setFocusable(false);
                editTextMeanBack[i].setTag("checked");
            }

            viewAnimation.transObject(findViewById(R.id.answersLayoutMean), MkWidgetUtil.getDpAsPerResolutionX(400 / 2), MkWidgetUtil.getDpAsPerResolutionX(720 / 2),
                    "translationY", 500, 1400);

            viewAnimation.alphaAnimation(findViewById(R.id.meanEvaluationLay2), 0, 1, 500, 1900);
            postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    verticalScrollViewMean.fullScroll(View.FOCUS_DOWN);
                }
            }, 1000);

            editTextMean[6].requestFocus();
            callEnterValueInEditText(editTextMean[6]);
        } else {
            // A wrong total opens the denominator panel and locks box 5, the keys and the check.
            // Either panel's tap hides both panels, greys boxes 0 to 5 and re-enables all six.
            if (!editTextMean[5].getText().toString().equals(meanvalueArray[5])) {
                viewAnimation.alphaAnimation(findViewById(R.id.meanFeedbackDenominator), 0, 1, 500, 500);
                ((TextView) findViewById(R.id.meanFeedbackTextDenom)).setText(getContext().getString(R.string.feedback_mean_denom_sc35));
                findViewById(R.id.meanfeedbackBackDenom).setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2.0f));
                disableEnableKeyBoard(false);

                editTextMean[5].setEnabled(false);
                checkMean.setEnabled(false);

                findViewById(R.id.meanFeedbackDenominator).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        for (int i = 0; i < 6; i++) {
                            editTextMeanBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2.0f));
                        }
                        hideFeedback((RelativeLayout) findViewById(R.id.meanFeedbackDenominator), editTextMean[0]);
                        hideFeedback((RelativeLayout) findViewById(R.id.meanFeedbackNumerator), editTextMean[0]);
                        for (int i = 0; i < 6; i++) {
                            editTextMean[i].setEnabled(true);
                        }
                        checkMean.setEnabled(true);
                    }
                });
            }
            // Any wrong numerator box opens the numerator panel and locks boxes 0 to 4. Its tap
            // also re-enables show-answer.
            if (val > 0) {
                viewAnimation.alphaAnimation(findViewById(R.id.meanFeedbackNumerator), 0, 1, 500, 500);
                ((TextView) findViewById(R.id.meanFeedbackTextNum)).setText(getContext().getString(R.string.feedback_mean_num_sc35));
                findViewById(R.id.meanFeedbackNumerator).setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2.0f));
                disableEnableKeyBoard(false);
                for (int i = 0; i < 5; i++) {
                    editTextMean[i].setEnabled(false);
                }
                checkMean.setEnabled(false);

                findViewById(R.id.meanFeedbackNumerator).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        for (int i = 0; i < 6; i++) {
                            editTextMeanBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2.0f));
                        }
                        hideFeedback((RelativeLayout) findViewById(R.id.meanFeedbackDenominator), editTextMean[0]);
                        hideFeedback((RelativeLayout) findViewById(R.id.meanFeedbackNumerator), editTextMean[0]);
                        for (int i = 0; i < 6; i++) {
                            editTextMean[i].setEnabled(true);
                        }
                        checkMean.setEnabled(true);
                        showAnsMean.setEnabled(true);
                    }
                });
            }
        }
    }


    /**
     * Enables every key and gives each a new KeyboardClass aimed at enterTxt. A View keeps one
     * OnTouchListener, so this replaces the previous target. enabledBox is left unchanged.
     */
    private void callEnterValueInEditText(EditText enterTxt) {
        for (int i = 0; i < keyboardId.length; i++) {
            keboard_key[i].setEnabled(true);
            keboard_key[i].setOnTouchListener(new KeyboardClass(keboard_key, enterTxt, ctx));
        }
    }

    /**
     * Enables or disables every key and always rebinds the keys to enabledBox, so even a disable
     * call moves their target. Callers set enabledBox for the current step before calling it with
     * true.
     */
    public void disableEnableKeyBoard(boolean key) {

        for (int i = 0; i < keboard_key.length; i++) {
            keboard_key[i].setEnabled(key);
            keboard_key[i].setOnTouchListener(new KeyboardClass(keboard_key, enabledBox, ctx));
        }
    }


    /**
     * Compares the mode box with modeAnswer as exact text. Success ends the mode tab: with
     * graphClick and frequencyClick already false, clearing modeClick makes later checks return
     * early, and keyMode false hides the keypad on return. A wrong answer shows a hint and locks
     * the box, keys and check until the panel is tapped.
     */
    public void evaluateMode() {
        showAnsMode.setEnabled(true);
        checkMode.setEnabled(true);
        if (modeValue[0].getText().toString().equals(modeAnswer)) {
            keyMode = false;
            modeValue[0].setEnabled(false);
            modeClick = false;
            meanFormClick = true;
            modeResult.setTextColor(Color.WHITE);
            disableEnableKeyBoard(false);
            findViewById(R.id.modeValueBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2.0f));
            viewAnimation.alphaAnimation(findViewById(R.id.conclusionMode), 0, 1, 500, 1000);
            viewAnimation.alphaAnimation(keypadCard, 1, 0, 500, 500);
            viewAnimation.alphaAnimation(answersLayoutMode, 1, 0, 500, 500);

        } else {
            viewAnimation.alphaAnimation(findViewById(R.id.modefeedback), 0, 1, 500, 500);

            modeResult.setTextColor(Color.WHITE);
            modeResult.setText(getContext().getString(R.string.hintMode));
            findViewById(R.id.modeValueBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2.0f));
            moderesultBack.setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2.0f));
            disableEnableKeyBoard(false);

            checkMode.setEnabled(false);
            modeValue[0].setEnabled(false);

            findViewById(R.id.modefeedback).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideFeedback((RelativeLayout) findViewById(R.id.modefeedback), modeValue[0]);
                    checkMode.setEnabled(true);
                }
            });
        }
    }


    /**
     * Compares the frequency box with frequencyAnswer as exact text. Success locks it, moves
     * clickValueMode to 1 and enabledBox to the mode box, and binds the keys there directly.
     * Failure shows a hint and locks the box, keys and check until the panel is tapped, which
     * re-enables them.
     */
    public void evaluateFrequency() {
        showAnsMode.setEnabled(true);
        checkMode.setEnabled(true);
        if (modeValue[1].getText().toString().equals(frequencyAnswer)) {
            modeValue[1].setEnabled(false);
            modeValue[1].setFocusable(false);
            modeClick = true;
            clickValueMode = 1;
            enabledBox = modeValue[0];
            frequencyResult.setTextColor(Color.WHITE);
            frequencyClick = false;
            findViewById(R.id.frequencyValueBack).setBackgroundColor(Color.parseColor("#00B44B"));

            // 200 / 2 and 320 / 2 are 100 and 160. These are the same positions
            // showAnswerFrequency uses, continuing from showMode's 0 and 100.
            viewAnimation.transObject(answersLayoutMode, MkWidgetUtil.getDpAsPerResolutionX(200 / 2), MkWidgetUtil.getDpAsPerResolutionX(320 / 2),
                    "translationY", 500, 1200);
            viewAnimation.alphaAnimation(findViewById(R.id.modeLay), 0, 1, 500, 1700);

            modeValue[0].requestFocus();
            for (int i = 0; i < keyboardId.length; i++) {
                keboard_key[i].setOnTouchListener(new KeyboardClass(keboard_key, modeValue[0], ctx));
            }
            // Reset is hidden again after the delay, so it stays hidden once the earlier fade has
            // run.
            postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    verticalScrollViewMode.fullScroll(View.FOCUS_DOWN);
                    reset.setAlpha(0);
                    reset.setVisibility(View.INVISIBLE);
                }
            }, 1000);

        } else {
            viewAnimation.alphaAnimation(findViewById(R.id.frequencyfeedback), 0, 1, 500, 500);
            frequencyResult.setTextColor(Color.WHITE);
            frequencyResult.setText(getContext().getString(R.string.hintFrequency));
            findViewById(R.id.frequencyValueBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2.0f));
            frequencyResultback.setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2.0f));
            disableEnableKeyBoard(false);
            checkMode.setEnabled(false);
            modeValue[1].setEnabled(false);

            findViewById(R.id.frequencyfeedback).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideFeedback((RelativeLayout) findViewById(R.id.frequencyfeedback), modeValue[1]);
                    checkMode.setEnabled(true);
                    modeValue[1].setEnabled(true);
                }
            });
        }
    }

    /**
     * Dispatches by view id for the check, reset and show-answer buttons and the three tabs. Each
     * tab case first calls changeColor to hide all panels and grey all tabs. It then shows and
     * highlights its own panel, restores enabledBox from that tab's clickValue counter, and shows
     * or hides the keypad from the tab's key flag.
     */
    public class ToolsTouchListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.checkMode:
                    modeTabCheckClick();
                    break;
                case R.id.reset:
                    resetScreen();
                    break;
                case R.id.showAnsMode:
                    modeTabShowAnsClick();
                    break;

                case R.id.modeTab:
                    changeColor(v);
                    findViewById(R.id.modeParentLayout).setVisibility(View.VISIBLE);
                    modeTab.setTextColor(Color.parseColor("#FFD54F"));
                    ((TextView) findViewById(R.id.modeTabSelected)).setBackgroundColor(Color.parseColor("#FFD54F"));
                    if (clickValueMode == 0) {
                        enabledBox = modeValue[1];
                    } else if (clickValueMode == 1) {
                        enabledBox = modeValue[0];
                    }
                    // Before showing or hiding the keypad, any running animation on its card is
                    // cleared, so the visibility set here applies at once.
                    if (keyMode) {
                        keypadCard.clearAnimation();
                        disableEnableKeyBoard(true);
                        keypadCard.setVisibility(View.VISIBLE);
                    } else {
                        keypadCard.clearAnimation();
                        disableEnableKeyBoard(false);
                        keypadCard.setVisibility(View.INVISIBLE);
                    }

                    break;
                case R.id.medianTab:
                    changeColor(v);

                    // The median tab's check and show-answer buttons receive their listener on the
                    // first visit to the tab; before that they do nothing.
                    checkMedian.setOnClickListener(tools);
                    showAnsMedian.setOnClickListener(tools);
                    findViewById(R.id.medianParentLayout).setVisibility(View.VISIBLE);
                    medianTab.setTextColor(Color.parseColor("#FFD54F"));
                    findViewById(R.id.medianTabSelected).setBackgroundColor(Color.parseColor("#FFD54F"));


                    if (clickValueMedian == 0) {
                        enabledBox = editTextMedian[0];
                    } else if (clickValueMedian == 1) {
                        enabledBox = editTextMedian[15];
                    } else if (clickValueMedian == 2) {
                        enabledBox = editTextMedian[16];
                    }
                    if (keyMedian) {
                        keypadCard.clearAnimation();
                        disableEnableKeyBoard(true);
                        keypadCard.setVisibility(View.VISIBLE);
                    } else {
                        keypadCard.clearAnimation();
                        disableEnableKeyBoard(false);
                        keypadCard.setVisibility(View.INVISIBLE);
                    }

                    // Until the ordered list is passed, every visit rebinds the keys to box 0,
                    // even if another median box was touched last.
                    if (firstTapMedian) {
                        callEnterValueInEditText(editTextMedian[0]);
                    }
                    break;
                case R.id.meanTab:
                    // The mean tab's buttons are likewise wired only on the first visit.
                    checkMean.setOnClickListener(tools);
                    showAnsMean.setOnClickListener(tools);
                    changeColor(v);
                    findViewById(R.id.meanParentLayout).setVisibility(View.VISIBLE);

                    meanTab.setTextColor(Color.parseColor("#FFD54F"));
                    findViewById(R.id.meanTabSelected).setBackgroundColor(Color.parseColor("#FFD54F"));


                    if (clickValueMean == 0) {
                        enabledBox = editTextMean[0];
                    } else if (clickValueMean == 1) {
                        enabledBox = editTextMean[6];
                    } else if (clickValueMean == 2) {
                        enabledBox = editTextMean[8];
                    } else if (clickValueMean == 3) {
                        enabledBox = editTextMean[9];
                    }

                    if (keyMean) {
                        keypadCard.clearAnimation();
                        disableEnableKeyBoard(true);
                        keypadCard.setVisibility(View.VISIBLE);
                    } else {
                        keypadCard.clearAnimation();
                        disableEnableKeyBoard(false);
                        keypadCard.setVisibility(View.INVISIBLE);
                    }

                    break;
                case R.id.checkMean:

                    meanTabCheckClick();

                    break;
                case R.id.checkMedian:

                    medianTabCheckClick();
                    break;

                case R.id.showAnsMean:

                    meanTabShowAnsClick();
                    break;

                case R.id.showAnsMedian:

                    medianTabShowAnsClick();

                    break;
            }
        }
    }

    /**
     * Show-answer for the median tab. It hides the panels of the active stage, which re-enables
     * input, then fills in that stage's answer. The stage 2 and 3 calls to hideFeedback pass box
     * 16, and the keys follow enabledBox.
     */
    private void medianTabShowAnsClick() {
        if (medianEval1) {
            hideFeedback((RelativeLayout) findViewById(R.id.medianFeedback), editTextMedian[15]);
            showMedian1();
        } else if (medianEval2) {
            hideFeedback((RelativeLayout) findViewById(R.id.medianFeedback2), editTextMedian[16]);
            showMedian2();
        } else if (medianEval3) {
            hideFeedback((RelativeLayout) findViewById(R.id.medianValueFeedback), editTextMedian[16]);
            hideFeedback((RelativeLayout) findViewById(R.id.medianSpinnerFeedback), editTextMedian[16]);
            showMedian3();
        }
    }

    /**
     * In the tally stage this locks the check and every icon and row, then scores the rows. A
     * wrong result leaves them locked, so reset is the only way to retry. In later stages it runs
     * the active check and then hides reset; with no stage active it returns first.
     */
    private void modeTabCheckClick() {
        if (graphClick) {
            checkMode.setEnabled(false);
            evaluateResponse();
            enableDisableIcons(false);
        } else {
            if (frequencyClick) {
                evaluateFrequency();
            } else if (modeClick) {
                evaluateMode();
            } else {
                return;
            }
            reset.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * On the tally stage this draws the answer once (guarded by isShowAns), locks the icons and
     * the check, and moves the flags to the frequency stage. The delayed showMode from
     * generateShowAns then sets the same flags and reveals the entry block. Later stages hide the
     * matching panel and fill in the answer.
     */
    private void modeTabShowAnsClick() {

        if (graphClick) {
            showAnsMode.setEnabled(false);
            if (!isShowAns)
                generateShowAns();
            enableDisableIcons(false);
            graphClick = false;
            modeClick = false;
            checkMode.setEnabled(false);
            frequencyClick = true;
            isShowAns = true;

        } else if (frequencyClick) {
            hideFeedback((RelativeLayout) findViewById(R.id.frequencyfeedback), modeValue[0]);
            reset.setVisibility(View.INVISIBLE);
            showAnswerFrequency();

        } else if (modeClick) {
            reset.setVisibility(View.INVISIBLE);
            hideFeedback((RelativeLayout) findViewById(R.id.modefeedback), modeValue[0]);
            showAnswerMode();
        }

    }

    /**
     * Show-answer for the mode step. It writes modeAnswer, greens the box and fades out the keypad
     * and entry block. Clearing modeClick and keyMode gives the same end state as a passed
     * evaluateMode.
     */
    public void showAnswerMode() {

        checkMode.setEnabled(true);
        modeValue[0].setEnabled(false);
        meanFormClick = true;
        modeClick = false;
        modeValue[0].setText(modeAnswer);
        modeResult.setTextColor(Color.WHITE);
        viewAnimation.alphaAnimation(findViewById(R.id.conclusionMode), 0, 1, 500, 1000);
        findViewById(R.id.modeValueBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2.0f));


        viewAnimation.alphaAnimation(keypadCard, 1, 0, 500, 500);
        viewAnimation.alphaAnimation(answersLayoutMode, 1, 0, 500, 500);

        disableEnableKeyBoard(false);
        keyMode = false;

    }

    /**
     * Writes frequencyAnswer into the frequency box, appends it to the conclusion text, and moves
     * to the mode box like a passed evaluateFrequency. getDpAsPerResolutionX(100) and (160) match
     * the 200 / 2 and 320 / 2 used there.
     */
    public void showAnswerFrequency() {
        modeValue[1].setFocusable(false);
        modeValue[1].setEnabled(false);
        modeValue[1].setText(frequencyAnswer);
        frequencyResult.setTextColor(Color.WHITE);
        checkMode.setEnabled(true);
        clickValueMode = 1;
        enabledBox = modeValue[0];
        frequencyClick = false;
        modeClick = true;
        modeValue[1].setEnabled(false);
        modeValue[0].requestFocus();
        for (int i = 0; i < keyboardId.length; i++) {
            keboard_key[i].setOnTouchListener(new KeyboardClass(keboard_key, modeValue[0], ctx));
        }
        frequencyResult.setText(getContext().getString(R.string.frequencyConclusion) + frequencyAnswer);
        findViewById(R.id.frequencyValueBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2.0f));

        viewAnimation.transObject(answersLayoutMode, MkWidgetUtil.getDpAsPerResolutionX(100), MkWidgetUtil.getDpAsPerResolutionX(160),
                "translationY", 500, 1200);
        viewAnimation.alphaAnimation(findViewById(R.id.modeLay), 0, 1, 500, 1700);
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                verticalScrollViewMode.fullScroll(View.FOCUS_DOWN);
            }
        }, 1000);

    }

    /**
     * Hides all three tab panels and resets every tab label and underline to unselected; each tab
     * case then highlights its own.
     */
    private void changeColor(View v) {

        findViewById(R.id.modeParentLayout).setVisibility(View.INVISIBLE);
        findViewById(R.id.meanParentLayout).setVisibility(View.INVISIBLE);
        findViewById(R.id.medianParentLayout).setVisibility(View.INVISIBLE);

        modeTab.setTextColor(Color.parseColor("#ffffff"));
        meanTab.setTextColor(Color.parseColor("#ffffff"));
        medianTab.setTextColor(Color.parseColor("#ffffff"));

        findViewById(R.id.modeTabSelected).setBackgroundColor(Color.parseColor("#757575"));
        findViewById(R.id.meanTabSelected).setBackgroundColor(Color.parseColor("#757575"));
        findViewById(R.id.medianTabSelected).setBackgroundColor(Color.parseColor("#757575"));
    }

    /**
     * Enables or disables every icon and tally row together; used to freeze the rows while they
     * are scored and to free them again on reset.
     */
    private void enableDisableIcons(boolean falg) {

        for (int i = 0; i < imgVwIcon.length; i++) {

            imgVwIcon[i].setEnabled(falg);
            contentLayouts[i].setEnabled(falg);

        }
    }

    /**
     * Labels for the two mean spinners; index 0, "Select", is never an accepted answer.
     */
    public String meanFormulaText[] = {"Select", "Number of values", "Sum of all values", "Product of value"};

    /**
     * Median position choices; evaluateMedian3 accepts "8th".
     */
    public String val[] = {"Select", "6th", "7th", "8th", "9th"};
    public String medianFormulaText[] = {"Select", "7<sup><small>th</small></sup>", "8<sup><small>th</small></sup>", "9<sup><small>th</small></sup>", "10<sup><small>th</small></sup>"};
    /**
     * Expected text for each mean box, indexed like editTextMean. Comparison uses equals, so the
     * form must match exactly; box 9 accepts "62.7" and nothing else.
     */
    public String meanvalueArray[] = {"3", "55", "3", "2", "2", "15", "275", "146", "941", "62.7"};
    public String spinnerNumeratorText = "Sum of all values";
    public String spinnerDenominatorText = "Number of values";


    /**
     * Per-tab step counters, read only on a tab switch to restore enabledBox. Mode 0 and 1 map to
     * the frequency and mode boxes. Mean 0, 1, 2 and 3 map to boxes 0, 6, 8 and 9. Median 0, 1 and
     * 2 map to boxes 0, 15 and 16.
     */
    public int clickValueMode = 0, clickValueMean = 0, clickValueMedian = 0;

    public EditText enterValue;

    /**
     * Runs for every answer box. It greys every box still tagged "unchecked", paints the touched
     * box's parent blue and points the keys at that box. Returning true consumes the event, so the
     * EditText's own touch handling does not run. Android calls this only for enabled views, so
     * locked boxes never get here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        setFocusToEditIext();
        ((View) v.getParent()).setBackground(MediaHelper.createColoredRoundButtonDrawable("#03649c", "#03649c", 2.0f));
        // Only EditTexts are registered with this listener, so the cast holds. enabledBox is not
        // updated, so the next disableEnableKeyBoard call returns the keys to the stage's box.
        enterValue = (EditText) v;
        enterValue.requestFocus();
        enterValue.setCursorVisible(true);
        enterValue.setFocusable(true);
        callEnterValueInEditText(enterValue);
        return true;
    }

    /**
     * Resets the border of each box still tagged "unchecked" to grey before the touched box is
     * highlighted. Boxes tagged "checked" after a passed step keep their green border.
     */
    private void setFocusToEditIext() {
        for (int i = 0; i < editTextMedianBack.length; i++) {
            if (editTextMedianBack[i].getTag().equals("unchecked")) {
                editTextMedianBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2.0f));
            }
        }
        for (int i = 0; i < editTextMeanBack.length; i++) {
            if (editTextMeanBack[i].getTag().equals("unchecked")) {
                editTextMeanBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2.0f));
            }
        }
        for (int i = 0; i < modeValue.length; i++) {
            if (modeValue[i].getTag().equals("unchecked")) {
                ((View) modeValue[i].getParent()).setBackground(MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2.0f));
            }
        }
    }

    /**
     * Opens the frequency step once the tally is done. It clears graphClick, sets frequencyClick
     * and keyMode, hides reset, reveals the mode block and keypad, and binds the keys to the
     * frequency box. The minus key (index 11) gets the font here. Both the tally check and the
     * tally show-answer reach this through a one-second delay.
     */
    private void showMode() {

        graphClick = false;
        frequencyClick = true;

        modeValue[0].setInputType(InputType.TYPE_NULL);
        modeValue[1].setInputType(InputType.TYPE_NULL);
        modeValue[0].setRawInputType(1);
        modeValue[0].setTextIsSelectable(true);
        modeValue[1].setRawInputType(1);
        modeValue[1].setTextIsSelectable(true);
        ((TextView) findViewById(keyboardId[11])).setTypeface(font);
        reset.setVisibility(View.INVISIBLE);
        showAnsMode.setEnabled(true);
        checkMode.setEnabled(true);
        keyMode = true;
        findViewById(R.id.modeLayout).setVisibility(View.VISIBLE);
        viewAnimation.alphaAnimation(reset, 1, 0, 500, 0);
        // The entry block moves from 0 to getDpAsPerResolutionX(100). evaluateFrequency and
        // showAnswerFrequency continue that move from 100 to 160.
        viewAnimation.transObject(answersLayoutMode, 0, MkWidgetUtil.getDpAsPerResolutionX(100), "translationY", 500, 1200);
        viewAnimation.alphaAnimation(findViewById(R.id.modeLayout), 0, 1, 500, 1700);
        viewAnimation.alphaAnimation(keypadCard, 0, 1, 500, 1700);
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                verticalScrollViewMode.fullScroll(View.FOCUS_DOWN);
                reset.setAlpha(0);
                reset.setVisibility(View.INVISIBLE);
            }
        }, 1000);
        // Binds the keys to the frequency box, which matches enabledBox as declareParams set it
        // and clickValueMode 0.
        callEnterValueInEditText(modeValue[1]);

    }

}
