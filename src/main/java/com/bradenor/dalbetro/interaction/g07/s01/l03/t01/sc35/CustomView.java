/*
 * Runs a two-tab statistics exercise. On the mode tab the learner tallies table values as stroke
 * marks in five rows, then types a frequency and a mode. On the mean tab they choose formula terms
 * from two spinners and then type values in three checked stages. The Check and Show Answer
 * buttons dispatch on boolean step flags and run only the first flag that is true. Typed fields
 * take input from an on-screen keypad whose keys are rebound to the current target field, and
 * correct steps turn green while wrong ones raise a red panel that must be tapped before editing
 * resumes.
 */
package com.bradenor.dalbetro.interaction.g07.s01.l03.t01.sc35;

import app.helpers.DrawHelper;
import app.helpers.ViewHelper;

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

import app.anim.AnimationUtil;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;
import com.bradenor.dalbetro.interaction.g07.s01.l03.t01.sc28.KeyboardClass;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

/**
 * Besides being the screen, this view is the OnTouchListener for every answer EditText, so onTouch
 * decides which field the keypad writes into and which box gets the blue highlight.
 */
public class CustomView extends MSView implements View.OnTouchListener {

    /**
     * Shared by the graph, mode and mean steps for all fade and slide animations; the later steps
     * each continue a translationY from where the previous step left it.
     */
    public ViewAnimation viewAnimation;
    /**
     * Step flags. The mode tab moves through graphClick, then frequencyClick, then modeClick, and
     * finally sets meanFormClick. The mean tab moves through meanFormula, then meanEval1,
     * meanEval2 and meanEval3. keyMode and keyMean record whether the keypad should be shown when
     * that tab is selected again, and isShowAns keeps generateShowAns from redrawing the rows a
     * second time.
     */
    public boolean keyMode, keyMean, isShowAns, graphClick, modeClick, frequencyClick,
            meanFormClick,
            meanFormula, meanEval1, meanEval2, meanEval3;
    /**
     * keyboardId lists the keypad key ids in a fixed order: digits 0 to 9 at indices 0 to 9, then
     * dot, minus and delete, so showMode's keyboardId[11] is the minus key. sumArr holds the live
     * stroke count per row, numbers holds the table values and ansArr holds the expected stroke
     * count per row. ansArr must have exactly five entries, because evaluateResponse reads five of
     * them and generateShowAns writes to one row per entry.
     */
    public int[] keyboardId, sumArr, numbers, ansArr;
    /**
     * enterValue is the field last touched. enabledBox is the field that disableEnableKeyBoard
     * binds the keys to, so it must be updated before that call; it starts at the frequency field.
     */
    public EditText enterValue, enabledBox;
    public CardView keypadCard;
    public TextView modeTab, meanTab, modeResult, frequencyResult, checkMode, checkMean, reset,
            showAnsMode,
            showAnsMean, dataValueText, modeArrow, frequencyArrow;
    public RelativeLayout frequencyResultback, moderesultBack;
    /**
     * meanvalueArray holds the expected text for the nine mean fields by index. Fields are
     * compared with String.equals, so a value typed with an extra decimal or a stray character
     * counts as wrong. meanFormulaText feeds both spinners, with "Select" at position 0 as the
     * default item.
     */
    public String[] val, meanvalueArray, meanFormulaText;
    /**
     * clickValueMode chooses the keypad target when the mode tab is reselected: 0 is the frequency
     * field and 1 is the mode field. clickValueMean does the same for the mean tab: 0, 1 and 2 map
     * to editTextMean[0], [6] and [8].
     */
    public int highltColor, lineColor, tapColor, clickValueMode, clickValueMean;
    /**
     * Parallel to editTextMean. Each back layout's tag, "unchecked" or "checked", tells
     * setFocusToEditIext whether it may repaint that box grey.
     */
    public RelativeLayout[] editTextMeanBack;
    public LinearLayout answersLayoutMean, answersLayoutMode, bottomPanel;
    public ViewFactory canvasObj;
    public WidgetHelper mathUtilObj;
    public Spinner spinnerNumerator, spinnerDenominator;
    public Context ctx;
    /**
     * Five tally rows; each row's child count is its stroke count, and that count is what
     * evaluateResponse checks.
     */
    public RelativeLayout contentLayouts[];
    public TextView keboard_key[], txtVwSum[];
    /**
     * modeValue[0] is the mode answer and modeValue[1] the frequency answer. editTextMean indices
     * 0 to 4 form the first-stage list, index 5 the total, indices 6 and 7 the second stage and
     * index 8 the final value.
     */
    public EditText modeValue[], editTextMean[];
    public ImageView imgVwIcon[];
    public ScrollView verticalScrollViewMode, verticalScrollViewMean;
    public Typeface font;
    /**
     * A single instance serves the two tabs and the mean buttons; the mode buttons get separate
     * instances once the intro audio completes. Every instance dispatches by view id, so they
     * behave the same.
     */
    public ToolsTouchListener tools;
    /**
     * spinnerNumeratorText and spinnerDenominatorText are the spinner selections
     * evaluateMeanFormula accepts. modeAnswer and frequencyAnswer are the exact strings the two
     * mode fields must equal.
     */
    public String spinnerNumeratorText, spinnerDenominatorText, quesTxt, headerText,
            statsnumber, modeAnswer, frequencyAnswer;

    /**
     * statsnumber fills the data line, numbers fill up to five table cells, ansArr gives the
     * expected strokes per row, and quesTxt and headerText fill the question and header labels.
     */
    public CustomView(Context context, String headerText, String statsnumber, int[] numbers,
                      int[] ansArr, String quesTxt, String modeAnswer, String frequencyAnswer) {
        super(context);
        keyMode = keyMean = false;
        viewAnimation = new ViewAnimation();
        graphClick = true;
        modeClick = frequencyClick = meanFormClick = false;
        meanFormula = true;
        meanEval1 = meanEval2 = meanEval3 = false;
        keyboardId = new int[]{
                R.id.textView0,
                R.id.textView1,
                R.id.textView2,
                R.id.textView3,
                R.id.textView4,
                R.id.textView5,
                R.id.textView6,
                R.id.textView7,
                R.id.textView8,
                R.id.textView9,
                R.id.textViewDot,
                R.id.textViewMinus,
                R.id.textViewDel};

        meanFormulaText = new String[]{"Select", "Number of values", "Sum of all values", "Product of value"};
        val = new String[]{"Select", "6th", "7th", "8th", "9th"};
        meanvalueArray = new String[]{"2", "3", "750", "830", "3", "17", "1500", "3320", "12230"};

        spinnerNumeratorText = "Sum of all values";
        spinnerDenominatorText = "Number of values";

        clickValueMode = 0;
        clickValueMean = 0;
        // The layout is inflated and added before declareParams runs, because every findViewById
        // lookup there searches the children of this view.
        RelativeLayout view = (RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.cbse_g07_s01_l03_t01_sc35, null);
        addView(view);
        MediaHelper.triggerRedraw();
        // The constructor arguments are stored before declareParams, which reads ctx, numbers,
        // headerText, statsnumber and quesTxt while building the screen.
        this.ctx = context;
        this.statsnumber = statsnumber;
        this.numbers = numbers;
        this.ansArr = ansArr;
        this.quesTxt = quesTxt;
        this.headerText = headerText;
        this.modeAnswer = modeAnswer;
        this.frequencyAnswer = frequencyAnswer;
        // Order matters here: declareParams must bind the views before animateScreen animates
        // them, and disposeMediaPlayer then registers the teardown callback.
        declareParams();
        animateScreen();
        disposeMediaPlayer();
    }

    /**
     * Fades and slides the top panel in, then fades the graph layout in with a later start, so the
     * rows appear after the header.
     */
    private void animateScreen() {
        AnimationUtil.fadeTranslateView(findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.topPanel), 0, 1.0f, 0, -90, 0, 0, 450, 500, false);
        AnimationUtil.fadeView(findViewById(R.id.graphLayout), 0, 1.0f, 500, 1000);
    }

    private void declareParams() {
        answersLayoutMean = (LinearLayout) findViewById(R.id.answersLayoutMean);
        answersLayoutMode = (LinearLayout) findViewById(R.id.answersLayoutMode);
        // The font is applied only later, to the minus key in showMode.
        font = Typeface.createFromAsset(getContext().getAssets(), "font/desyrel.ttf");
        keypadCard = (CardView) findViewById(R.id.keypadCard);
        canvasObj = ViewFactory.getInstance(ctx);
        mathUtilObj = WidgetHelper.getInstance();
        final int[] txtVwSumIds = {R.id.textViewSum1, R.id.textViewSum2, R.id.textViewSum3, R.id.textViewSum4,
                R.id.textViewSum5};
        int[] iconIds = {R.id.imageViewIcon1, R.id.imageViewIcon2, R.id.imageViewIcon3, R.id.imageViewIcon4,
                R.id.imageViewIcon5};
        int[] contentLayoutIds = {R.id.contentLayout1, R.id.contentLayout2, R.id.contentLayout3, R.id.contentLayout4,
                R.id.contentLayout5};
        verticalScrollViewMode = (ScrollView) findViewById(R.id.verticalScrollViewMode);
        verticalScrollViewMean = (ScrollView) findViewById(R.id.verticalScrollViewMean);
        // Keys are looked up in keyboardId order, so keboard_key[i] is always the key whose id is
        // keyboardId[i].
        this.keboard_key = new TextView[keyboardId.length];
        for (int i = 0; i < this.keboard_key.length; i++) {
            this.keboard_key[i] = (TextView) findViewById(keyboardId[i]);
        }
        spinnerNumerator = (Spinner) findViewById(R.id.spinnerNumerator);
        spinnerDenominator = (Spinner) findViewById(R.id.spinnerDenominator);
        // One adapter is shared by both spinners. The accepted answer is position 2 ("Sum of all
        // values") in the numerator and position 1 ("Number of values") in the denominator. Both
        // spinners start on "Select", so a check without changing them fails.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(ctx, android.R.layout.simple_spinner_dropdown_item, meanFormulaText);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerNumerator.setAdapter(adapter);
        spinnerDenominator.setAdapter(adapter);
        modeResult = (TextView) findViewById(R.id.modeResult);
        frequencyResult = (TextView) findViewById(R.id.frequencyResult);
        frequencyResultback = (RelativeLayout) findViewById(R.id.frequencyResultBack);
        frequencyArrow = (TextView) findViewById(R.id.frequencyArrow);
        findViewById(R.id.keyboardLayout).setBackground(MediaHelper.createColoredRoundButtonDrawable("#f5f5f5", "#f5f5f5", 8));
        int[] tableIds = {R.id.textViewTable21, R.id.textViewTable31, R.id.textViewTable41, R.id.textViewTable51,
                R.id.textViewTable61};
        int[] modeValueIds = {R.id.modeValue, R.id.frequencyValue};
        // Only numbers.length cells are filled, and tableIds has five ids, so numbers must not
        // hold more than five values.
        for (int i = 0; i < numbers.length; i++) {
            ((TextView) findViewById(tableIds[i])).setText(ViewHelper.newBuilder("").append(numbers[i]).toString());
        }
        modeValue = new EditText[2];
        // Both mode fields get TYPE_NULL so the system soft keyboard stays closed and input
        // arrives only through the keypad. Each requestFocus moves focus, so the frequency field
        // ends up focused. The "unchecked" tag marks them as still editable.
        for (int i = 0; i < 2; i++) {
            modeValue[i] = (EditText) findViewById(modeValueIds[i]);
            modeValue[i].setInputType(InputType.TYPE_NULL);
            modeValue[i].requestFocus();
            modeValue[i].setOnTouchListener(this);
            modeValue[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2));
            modeValue[i].setTag("unchecked");
        }
        findViewById(R.id.frequencyValueBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2));
        findViewById(R.id.modeValueBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2));
        // The frequency is asked before the mode, so the keypad target starts at modeValue[1].
        enabledBox = modeValue[1];
        bottomPanel = (LinearLayout) findViewById(R.id.bottomPanel);
        dataValueText = (TextView) findViewById(R.id.dataValueText);
        TextView headerView = (TextView) findViewById(R.id.TextView01);
        moderesultBack = (RelativeLayout) findViewById(R.id.moderesultBack);
        modeArrow = (TextView) findViewById(R.id.modeArrow);
        headerView.setText(headerText);
        dataValueText.setText(statsnumber);
        sumArr = new int[5];
        txtVwSum = new TextView[5];
        imgVwIcon = new ImageView[5];
        contentLayouts = new RelativeLayout[5];
        // Each of the five rows starts with zero strokes and a "0" label. sumArr must stay in step
        // with the row's child count, which insertLine and contentLayoutRemoval both maintain.
        for (int i = 0; i < 5; i++) {
            txtVwSum[i] = (TextView) findViewById(txtVwSumIds[i]);
            imgVwIcon[i] = (ImageView) findViewById(iconIds[i]);
            contentLayouts[i] = (RelativeLayout) findViewById(contentLayoutIds[i]);
            sumArr[i] = 0;
            txtVwSum[i].setText("0");
        }
        checkMode = (TextView) findViewById(R.id.checkMode);
        reset = (TextView) findViewById(R.id.reset);
        showAnsMode = (TextView) findViewById(R.id.showAnsMode);
        modeTab = (TextView) findViewById(R.id.modeTab);
        meanTab = (TextView) findViewById(R.id.meanTab);
        checkMean = (TextView) findViewById(R.id.checkMean);
        showAnsMean = (TextView) findViewById(R.id.showAnsMean);
        ((TextView) findViewById(R.id.textViewQuesTxt)).setText(quesTxt);
        lineColor = ctx.getResources().getColor(R.color.l05_textcolor);
        highltColor = ctx.getResources().getColor(R.color.l03_hlcolor);
        tapColor = ctx.getResources().getColor(R.color.l03_tapColor);
        // Reset stays disabled and faded until a graph check finds a mismatched row.
        reset.setEnabled(false);
        reset.setAlpha(0.6f);
        isShowAns = false;
        // Only the tabs get a listener here. The mean buttons are wired the first time the mean
        // tab is opened, and the mode buttons once the intro audio ends.
        tools = new ToolsTouchListener();
        meanTab.setOnClickListener(tools);
        modeTab.setOnClickListener(tools);
        reset.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FFFFFF", 90));
        checkMode.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FF9800", 90));
        showAnsMode.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FFFFFF", 90));
        checkMean.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FF9800", 90));
        showAnsMean.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FFFFFF", 90));
        modeTab.setTextColor(Color.parseColor("#FFD54F"));
        findViewById(R.id.modeTabSelected).setBackgroundColor(Color.parseColor("#FFD54F"));
        // Every key starts bound to the frequency field, which matches the initial enabledBox.
        for (int i = 0; i < keyboardId.length; i++) {
            this.keboard_key[i].setOnTouchListener(new KeyboardClass(
                    this.keboard_key, modeValue[1], this.ctx));
        }
        int[] meanValueIds = {R.id.meanValue1, R.id.meanValue2, R.id.meanValue3, R.id.meanValue4, R.id.meanValue5,
                R.id.total, R.id.meanValue6, R.id.meanValue7, R.id.meanValue8};
        int[] meanValueBackIds = {R.id.meanValueBack1, R.id.meanValueBack2, R.id.meanValueBack3, R.id.meanValueBack4,
                R.id.meanValueBack5, R.id.denominatorTotalBack, R.id.meanValueBack6, R.id.meanValueBack7,
                R.id.meanValueBack8};
        this.editTextMean = new EditText[9];
        this.editTextMeanBack = new RelativeLayout[9];
        // All nine back boxes start grey and tagged "unchecked", so onTouch may repaint them until
        // a step locks them as "checked".
        for (int i = 0; i < this.editTextMeanBack.length; i++) {
            editTextMeanBack[i] = (RelativeLayout) findViewById(meanValueBackIds[i]);
            editTextMeanBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2));
            editTextMeanBack[i].setTag("unchecked");
        }
        // The same keypad-only input setup as the mode fields is used here. After this loop
        // editTextMean[8] holds focus, which is why each mean step requests focus on its own first
        // field.
        for (int i = 0; i < this.editTextMean.length; i++) {
            editTextMean[i] = (EditText) findViewById(meanValueIds[i]);
            editTextMean[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2));
            editTextMean[i].setInputType(InputType.TYPE_NULL);
            editTextMean[i].requestFocus();
            editTextMean[i].setRawInputType(InputType.TYPE_CLASS_TEXT);
            editTextMean[i].setTextIsSelectable(true);
            editTextMean[i].setOnTouchListener(this);
        }
        // the graph only becomes interactive once the intro audio has finished
        MediaHelper.playMusic("cbse_g07_s01_l03_t01_sc28", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                // Icons and row layouts share one listener class that separates taps by view id.
                // The mode check, reset and show-answer buttons only respond from this point on.
                for (int i = 0; i < txtVwSumIds.length; i++) {
                    imgVwIcon[i].setOnClickListener(new IconsTouchListener());
                    contentLayouts[i].setOnClickListener(new IconsTouchListener());
                }
                checkMode.setOnClickListener(new ToolsTouchListener());
                reset.setOnClickListener(new ToolsTouchListener());
                showAnsMode.setOnClickListener(new ToolsTouchListener());
            }
        });
    }

    /**
     * Toggles the enabled state of all five icons and rows together. It is used to freeze the
     * graph after a check and to reopen it on reset.
     */
    private void enableDisableIcons(boolean enable) {
        for (int i = 0; i < imgVwIcon.length; i++) {
            imgVwIcon[i].setEnabled(enable);
            contentLayouts[i].setEnabled(enable);
        }
    }

    /**
     * Disables the row's icon but, instead of disabling the row layout, gives it a fresh click
     * listener. modeTabCheckClick then disables every row anyway through
     * enableDisableIcons(false).
     */
    private void enableDisableRowIcons(boolean enable, int rowNum) {
        imgVwIcon[rowNum].setEnabled(enable);
        contentLayouts[rowNum].setOnClickListener(new IconsTouchListener());

    }

    /**
     * Maps a tapped view id to a row index: a row layout tap removes that row's last stroke, and
     * an icon tap adds a stroke through insertLine.
     */
    public class IconsTouchListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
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
                default:
                    break;
            }
        }

    }

    /**
     * Removes the newest stroke only when the row has one, so neither the count nor the label can
     * go below zero. The row background is set back to white so any earlier green or red check
     * colour is cleared.
     */
    private void contentLayoutRemoval(int index) {
        if (contentLayouts[index].getChildCount() > 0) {
            contentLayouts[index].removeViewAt(contentLayouts[index].getChildCount() - 1);
            sumArr[index]--;
            txtVwSum[index].setText(String.valueOf(sumArr[index]));
        }
        ((View) contentLayouts[index].getParent()).setBackgroundColor(Color.WHITE);
    }

    /**
     * Compares each row's stroke count with ansArr. Matching rows turn green and lose their icon;
     * mismatching rows turn red. The local flag named correct becomes true as soon as any row
     * differs. For example, with ansArr {3,5,2,4,1} and three strokes in the second row, that row
     * turns red, reset becomes usable and the mode section does not open.
     */
    private void evaluateResponse() {
        boolean correct = false;
        for (int i = 0; i < contentLayouts.length; i++) {
            if (contentLayouts[i].getChildCount() == ansArr[i]) {
                enableDisableRowIcons(false, i);
                View view = ((View) contentLayouts[i].getParent());
                DrawHelper.setBackgroundColorRes(ctx, R.color.l05_correctfill, view);
            } else {
                View view = ((View) contentLayouts[i].getParent());
                DrawHelper.setBackgroundColorRes(ctx, R.color.l05_incorrectfill, view);
                correct = true;
            }
        }
        // If every row matched, the flag is still false and the mode section opens after a
        // one-second pause; otherwise the learner must use reset or Show Answer.
        if (correct) {
            reset.setAlpha(1.0f);
            reset.setEnabled(true);
        } else {
            postThreadDelayed(new Runnable() {
                public void run() {
                    showMode();
                }
            }, 1000);

        }

    }

    /**
     * Clears each row and redraws exactly ansArr[i] strokes numbered from 1. This gives the same
     * tally pattern insertLine would produce, including the crossing fifth and tenth strokes.
     * Labels show the answer counts while sumArr keeps its previous values, and the mode section
     * opens one second later.
     */
    private void generateShowAns() {
        checkMode.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FF9800", 180));
        reset.setEnabled(false);
        for (int i = 0; i < ansArr.length; i++) {
            contentLayouts[i].removeAllViews();
            for (int j = 0; j < ansArr[i]; j++) {
                insertMarker(contentLayouts[i], j + 1);
            }
            View view = ((View) contentLayouts[i].getParent());
            DrawHelper.setBackgroundColorRes(ctx, R.color.lttheme_textbg, view);
            txtVwSum[i].setText(String.valueOf(ansArr[i]));
        }
        postThreadDelayed(new Runnable() {
            public void run() {
                showMode();
            }
        }, 1000);
    }

    /**
     * Registers a screen-destroy callback that disposes this view's resources and releases the
     * main media player. evaluateFrequency later registers another callback that also clears
     * animations.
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
     * Moves the tap highlight to the tapped row and fades it out. The y position is the scaled 50
     * times (index + 1) plus 8, so row 0 sits one step down. The icon swap and sound play on every
     * tap, but a stroke is only added while the row has fewer than ten. A tap on a full row
     * therefore changes neither the count nor the label.
     */
    private void insertLine(int index, View view) {
        final ImageView iconTapHl = findViewById(R.id.imageViewIconHl);
        float pointY = (index + 1) * MkWidgetUtil.getDpAsPerResolutionX(50) + 8;
        iconTapHl.setY(pointY);
        AnimationUtil.fadeView(iconTapHl, 1, 0, 300, 0);

        ((ImageView) view).setImageBitmap(MediaHelper.loadImage("t1_15_01"));
        MediaHelper.playAudio("cbse_g08_s01_l05_sfx_01");

        imgVwIcon[index].setImageBitmap(MediaHelper.loadImage("t1_15_01"));
        if(contentLayouts[index].getChildCount() < 10){
            sumArr[index]++;
            txtVwSum[index].setText(String.valueOf(sumArr[index]));
            insertMarker(contentLayouts[index], sumArr[index]);
        }
        ((View) contentLayouts[index].getParent()).setBackgroundColor(Color.WHITE);
    }

    /**
     * num is the stroke's 1-based position in its row. Ordinary strokes are vertical at x = num *
     * 8 + 2; for example num 3 runs from (26,0) to (26,32). Stroke 5 runs from x 10 to 34 and
     * crosses strokes 1 to 4, which sit at 10, 18, 26 and 34. Stroke 10 runs from 50 to 74 and
     * crosses strokes 6 to 9 in the same way.
     */
    private void insertMarker(RelativeLayout layout, int num) {

        // tally marks: the 5th and 10th strokes are drawn diagonally across the previous four
        int markPointX1, markPointX2;
        markPointX1 = (num != 5 && num != 10) ? (num * 8) : (num == 5) ? 8 : 48;
        markPointX2 = (num != 5 && num != 10) ? (num * 8) : (num == 5) ? 32 : 72;

        int points[][] = {{markPointX1 + 2, 0},
                {markPointX2 + 2, 32}};

        canvasObj.addLineView(ctx, layout, points, lineColor, 2);
    }

    /**
     * Clears all rows, counts and colours and re-enables the icons and the check button, so the
     * learner can tally again from zero.
     */
    private void resetScreen() {
        checkMode.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FF9800", 90));
        reset.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FFFFFF", 90));
        showAnsMode.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8C9EFF", "#FFFFFF", 90));
        for (int i = 0; i < contentLayouts.length; i++) {
            View view = (View) contentLayouts[i].getParent();
            view.setBackgroundColor(Color.WHITE);
            contentLayouts[i].removeAllViews();
            sumArr[i] = 0;
            txtVwSum[i].setText("0");
        }
        reset.setAlpha(1.0f);
        enableDisableIcons(true);
        checkMode.setEnabled(true);
    }

    /**
     * Opens the mode step. The mode fields keep keypad-only input, reset is faded out and hidden,
     * and keyMode makes the keypad reappear if the learner returns to this tab.
     */
    private void showMode() {
        for (int i = 0; i < modeValue.length; i++) {
            modeValue[i].setInputType(InputType.TYPE_NULL);
            modeValue[i].setRawInputType(InputType.TYPE_CLASS_TEXT);
            modeValue[i].setTextIsSelectable(true);
        }
        ((TextView) findViewById(keyboardId[11])).setTypeface(font);
        reset.setVisibility(View.INVISIBLE);
        showAnsMode.setEnabled(true);
        checkMode.setEnabled(true);
        keyMode = true;
        /**
         * mode section
         */
        graphClick = false;
        frequencyClick = true;
        findViewById(R.id.modeLayout).setVisibility(View.VISIBLE);
        // The reset fade starts at once. The delayed runnable below forces alpha 0 and INVISIBLE
        // after one second in case the button is still showing.
        viewAnimation.alphaAnimation(reset, 1f, 0.0f, 500, 0);
        // Slides the answer area from 0 to the scaled 100. The frequency step later continues it
        // from 100 to 170, so these two ranges must stay in step.
        viewAnimation.transObject(answersLayoutMode, 0, MkWidgetUtil.getDpAsPerResolutionX(100), "translationY", 500, 1200);
        viewAnimation.alphaAnimation(findViewById(R.id.modeLayout), 0, 1.0f, 500, 1700);
        viewAnimation.alphaAnimation(keypadCard, 0, 1.0f, 500, 1700);
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                verticalScrollViewMode.fullScroll(ScrollView.FOCUS_DOWN);
                reset.setAlpha(0.0f);
                reset.setVisibility(View.INVISIBLE);
            }
        }, 1000);
        // The keypad starts on the frequency field because it is checked before the mode.
        callEnterValueInEditText(modeValue[1]);
    }

    /**
     * Compares the mode field's exact text with modeAnswer. On a match the field is locked as
     * "checked", the conclusion fades in, the keypad and answer area fade out, and keyMode is
     * cleared so the keypad stays hidden on a tab switch. This leaves all three mode-tab step
     * flags false, so further check taps do nothing.
     */
    public void evaluateMode() {
        showAnsMode.setEnabled(true);
        checkMode.setEnabled(true);
        if (modeValue[0].getText().toString().equals(modeAnswer)) {
            keyMode = false;
            modeValue[0].setEnabled(false);
            modeValue[0].setTag("checked");
            modeClick = false;
            meanFormClick = true;
            modeResult.setTextColor(Color.WHITE);
            findViewById(R.id.modeValueBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
            viewAnimation.alphaAnimation(findViewById(R.id.conclusionMode), 0, 1.0f, 500, 1000);
            viewAnimation.alphaAnimation(keypadCard, 1f, 0.0f, 500, 500);
            viewAnimation.alphaAnimation(answersLayoutMode, 1f, 0.0f, 500, 500);
            disableEnableKeyBoard(false);

        } else {
            viewAnimation.alphaAnimation(findViewById(R.id.modefeedback), 0, 1.0f, 500, 500);
            modeResult.setTextColor(Color.WHITE);
            modeResult.setText(getContext().getString(R.string.hintMode));
            findViewById(R.id.modeValueBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2));
            moderesultBack.setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2));
            checkMode.setEnabled(false);
            modeValue[0].setEnabled(false);
            disableEnableKeyBoard(false);
            // The panel's tap handler greys the box, hides the panel through hideFeedback, and
            // re-enables checking and the mode field.
            findViewById(R.id.modefeedback).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    findViewById(R.id.modeValueBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2));
                    hideFeedback(
                            (RelativeLayout) findViewById(R.id.modefeedback),
                            modeValue[0]);
                    checkMode.setEnabled(true);
                    modeValue[0].requestFocus();
                    modeValue[0].setEnabled(true);
                }
            });
        }

    }

    /**
     * Compares the frequency field's exact text with frequencyAnswer. On a match it locks the
     * field, turns it green, moves on to the mode field (clickValueMode 1) and rebinds every key
     * to modeValue[0]. It then slides the answer area from the scaled 100 to 170 and fades in the
     * mode row.
     */
    public void evaluateFrequency() {
        this.showAnsMode.setEnabled(true);
        this.checkMode.setEnabled(true);
        if (modeValue[1].getText().toString().equals(frequencyAnswer)) {
            modeValue[1].setEnabled(false);
            modeValue[1].setFocusable(false);
            modeValue[1].setTag("checked");
            modeClick = true;
            frequencyResult.setTextColor(Color.WHITE);
            frequencyResultback.setBackgroundColor(Color.parseColor("#00B44B"));
            frequencyResultback.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 10));
            frequencyArrow.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 0));
            frequencyClick = false;
            findViewById(R.id.frequencyValueBack).setBackgroundColor(Color.parseColor("#00B44B"));
            viewAnimation.transObject(answersLayoutMode, MkWidgetUtil.getDpAsPerResolutionX(100), MkWidgetUtil.getDpAsPerResolutionX(170),
                    "translationY", 500, 1200);
            viewAnimation.alphaAnimation(findViewById(R.id.modeLay), 0, 1.0f, 500, 1700);
            modeValue[0].requestFocus();

            // The keys must point at the mode field from this point, otherwise keypad input would
            // still go into the locked frequency field.
            for (int i = 0; i < keyboardId.length; i++) {
                this.keboard_key[i].setOnTouchListener(new KeyboardClass(
                        this.keboard_key, modeValue[0], this.ctx));
            }
            clickValueMode = 1;
            enabledBox = modeValue[0];
            postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    verticalScrollViewMode.fullScroll(ScrollView.FOCUS_DOWN);
                    reset.setAlpha(0.0f);
                    reset.setVisibility(View.INVISIBLE);
                }
            }, 1000);
        } else {
            viewAnimation.alphaAnimation(findViewById(R.id.frequencyfeedback), 0, 1.0f, 500, 500);
            frequencyResult.setTextColor(Color.WHITE);
            frequencyResult.setText(getContext().getString(R.string.hintFrequency));
            findViewById(R.id.frequencyValueBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2));
            frequencyResultback.setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2));
            checkMode.setEnabled(false);
            modeValue[1].setEnabled(false);
            disableEnableKeyBoard(false);
            findViewById(R.id.frequencyfeedback).setOnClickListener(
                    new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            findViewById(R.id.frequencyValueBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2));
                            hideFeedback(
                                    (RelativeLayout) findViewById(R.id.frequencyfeedback),
                                    modeValue[1]);
                            checkMode.setEnabled(true);
                            modeValue[1].setEnabled(true);
                        }
                    });

        }
        // Runs on every frequency check, correct or not, and registers a destroy callback that
        // also calls clearAnimation before the player is released.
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
     * Every key gets a new KeyboardClass listener bound to enabledBox, even when disabling.
     * enabledBox must therefore already name the right field, or re-enabling later sends input to
     * the wrong box.
     */
    public void disableEnableKeyBoard(boolean enable) {
        for (int i = 0; i < this.keboard_key.length; i++) {
            this.keboard_key[i].setEnabled(enable);
            this.keboard_key[i].setOnTouchListener(new KeyboardClass(
                    this.keboard_key, enabledBox, this.ctx));
        }
    }

    /**
     * Hides a feedback panel, re-enables and focuses the given field with a visible cursor, and
     * turns the keys back on. Callers pass the field that should take input next, which is not
     * always the one that was wrong.
     */
    public void hideFeedback(RelativeLayout feedbackLayout, EditText enableText) {
        disposeAll();
        feedbackLayout.clearAnimation();
        feedbackLayout.setVisibility(View.INVISIBLE);
        enableText.setEnabled(true);
        enableText.requestFocus();
        enableText.setCursorVisible(true);
        disableEnableKeyBoard(true);
    }

    /**
     * Runs the first pending mean stage. Each evaluate method clears its own flag and sets the
     * next one only on success, so a wrong answer repeats the same stage.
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
        }
    }

    /**
     * Runs the first pending mode step. The graph check disables the button before evaluating, so
     * it cannot be pressed twice; evaluateResponse re-enables only reset.
     */
    private void modeTabCheckClick() {
        if (graphClick) {
            checkMode.setEnabled(false);
            evaluateResponse();
            enableDisableIcons(false);

        } else if (frequencyClick) {
            evaluateFrequency();
            reset.setVisibility(View.INVISIBLE);
        } else if (modeClick) {
            evaluateMode();
            reset.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Graph branch: fills in the answer rows once and jumps straight to the frequency step, which
     * generateShowAns opens after one second. The later branches first close any open feedback
     * panel, then fill in the answer through showAnswerFrequency or showAnswerMode.
     */
    private void modeTabShowAnsClick() {
        if (graphClick) {
            showAnsMode.setEnabled(false);
            if (!isShowAns) {
                generateShowAns();
            }
            enableDisableIcons(false);
            graphClick = false;
            modeClick = false;
            checkMode.setEnabled(false);
            frequencyClick = true;
            isShowAns = true;

        } else if (frequencyClick) {
            hideFeedback(
                    (RelativeLayout) findViewById(R.id.frequencyfeedback),
                    modeValue[0]);
            showAnswerFrequency();
            reset.setVisibility(View.INVISIBLE);
        } else if (modeClick) {
            hideFeedback(
                    (RelativeLayout) findViewById(R.id.modefeedback),
                    modeValue[0]);
            showAnswerMode();
            reset.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only the first two mean stages have feedback panels to close, because evaluateMean2 and
     * evaluateMean3 only colour boxes red. In the second branch both panels are closed and focus
     * goes to editTextMean[6], the field the next stage uses.
     */
    private void meanTabShowAnsClick() {
        if (meanFormula) {
            hideFeedback(
                    (RelativeLayout) findViewById(R.id.meanFeedbackFrm),
                    editTextMean[0]);
            showMeanFormula();
        } else if (meanEval1) {
            hideFeedback(
                    (RelativeLayout) findViewById(R.id.meanFeedbackNumerator),
                    editTextMean[6]);
            hideFeedback(
                    (RelativeLayout) findViewById(R.id.meanFeedbackDenominator),
                    editTextMean[6]);

            showMean1();
        } else if (meanEval2) {
            showMean2();
        } else if (meanEval3) {
            showMean3();
        }
    }

    /**
     * Hides both tab bodies and greys both tabs. The view argument is not read; callers re-show
     * and highlight the chosen tab themselves.
     */
    private void changeColor(View view) {
        findViewById(R.id.modeParentLayout).setVisibility(View.INVISIBLE);
        findViewById(R.id.meanParentLayout).setVisibility(View.INVISIBLE);
        modeTab.setTextColor(Color.parseColor("#ffffff"));
        meanTab.setTextColor(Color.parseColor("#ffffff"));
        findViewById(R.id.modeTabSelected).setBackgroundColor(Color
                .parseColor("#757575"));
        findViewById(R.id.meanTabSelected).setBackgroundColor(Color
                .parseColor("#757575"));

    }

    /**
     * Dispatches every screen button by view id. Tab switches also restore the keypad's target
     * field and visibility from the saved step state.
     */
    public class ToolsTouchListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            EditText editText;
            switch (v.getId()) {
                case R.id.checkMean:
                    meanTabCheckClick();
                    break;

                case R.id.checkMode:
                    modeTabCheckClick();
                    break;

                case R.id.meanTab:
                    // The mean buttons are wired on every mean-tab tap, which also makes them
                    // usable the first time the tab is shown.
                    checkMean.setOnClickListener(tools);
                    showAnsMean.setOnClickListener(tools);
                    changeColor(v);
                    findViewById(R.id.meanParentLayout).setVisibility(View.VISIBLE);
                    meanTab.setTextColor(Color.parseColor("#FFD54F"));
                    findViewById(R.id.meanTabSelected).setBackgroundColor(Color
                            .parseColor("#FFD54F"));

                    // Picks the keypad target from the current mean stage: the first list field,
                    // the second stage's first field or the final field.
                    if (clickValueMean == 0) {
                        editText = editTextMean[0];
                        enabledBox = editText;
                    } else if (clickValueMean == 1) {
                        editText = editTextMean[6];
                        enabledBox = editText;
                    } else if (clickValueMean == 2) {
                        editText = editTextMean[8];
                        enabledBox = editText;
                    }
                    // The keypad's listeners are rebound to enabledBox in both cases. Only its
                    // visibility and enabled state depend on whether the mean tab still expects
                    // typing.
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
                case R.id.modeTab:
                    changeColor(v);
                    findViewById(R.id.modeParentLayout).setVisibility(View.VISIBLE);
                    modeTab.setTextColor(Color.parseColor("#FFD54F"));
                    ((TextView) findViewById(R.id.modeTabSelected))
                            .setBackgroundColor(Color.parseColor("#FFD54F"));

                    // Picks the keypad target from the current mode step: the frequency field
                    // first, then the mode field.
                    if (clickValueMode == 0) {
                        editText = modeValue[1];
                        enabledBox = editText;
                    } else if (clickValueMode == 1) {
                        editText = modeValue[0];
                        enabledBox = editText;
                    }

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
                case R.id.reset:
                    resetScreen();
                    break;
                case R.id.showAnsMean:
                    meanTabShowAnsClick();
                    break;
                case R.id.showAnsMode:
                    modeTabShowAnsClick();
                    break;
                default:
                    break;
            }

        }

    }

    /**
     * Enables every key and binds it to the given field. Unlike disableEnableKeyBoard, it leaves
     * enabledBox unchanged, so a later tab switch re-targets through clickValueMode or
     * clickValueMean.
     */
    private void callEnterValueInEditText(EditText editText) {
        for (int i = 0; i < this.keyboardId.length; i++) {
            this.keboard_key[i].setEnabled(true);
            this.keboard_key[i].setOnTouchListener(new KeyboardClass(
                    this.keboard_key, editText, this.ctx));
        }
    }

    /**
     * Greys every box not yet locked, highlights the touched field's parent in blue and points the
     * keypad at it. It returns true so the touch is consumed and the field does not handle it
     * itself.
     */
    @Override
    public boolean onTouch(View touchedView, MotionEvent event) {
        setFocusToEditIext();
        enterValue = (EditText) touchedView;
        enterValue.requestFocus();
        View view = (View) touchedView.getParent();
        view.setBackground(MediaHelper.createColoredRoundButtonDrawable("#03649c", "#03649c", 2));
        callEnterValueInEditText(enterValue);

        return true;
    }

    /**
     * Mean boxes are checked by the tag on their back layout, while mode fields carry the tag on
     * the EditText and repaint its parent. Locked ("checked") boxes keep their green colour.
     */
    private void setFocusToEditIext() {
        for (int i = 0; i < this.editTextMeanBack.length; i++) {
            if (this.editTextMeanBack[i].getTag().equals("unchecked")) {
                editTextMeanBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2));
            }
        }
        for (int i = 0; i < this.modeValue.length; i++) {
            if (this.modeValue[i].getTag().equals("unchecked")) {
                View view = (View) this.modeValue[i].getParent();
                view.setBackground(MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2));
            }
        }
    }

    /**
     * Fills in frequencyAnswer and performs the same hand-over as a correct frequency check: lock
     * the field, set clickValueMode to 1, retarget the keys to the mode field and slide the area
     * from the scaled 100 to 170.
     */
    public void showAnswerFrequency() {
        modeValue[1].setFocusable(false);
        modeValue[1].setEnabled(false);
        modeValue[1].setTag("checked");
        modeValue[1].setText(frequencyAnswer);
        checkMode.setEnabled(true);
        frequencyResult.setTextColor(Color.WHITE);
        clickValueMode = 1;
        enabledBox = modeValue[0];
        frequencyClick = false;
        modeClick = true;
        modeValue[1].setEnabled(false);
        modeValue[0].requestFocus();
        for (int i = 0; i < keyboardId.length; i++) {
            this.keboard_key[i].setOnTouchListener(new KeyboardClass(
                    this.keboard_key, modeValue[0], this.ctx));
        }
        findViewById(R.id.frequencyValueBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
        viewAnimation.transObject(answersLayoutMode, MkWidgetUtil.getDpAsPerResolutionX(100), MkWidgetUtil.getDpAsPerResolutionX(170),
                "translationY", 500, 1200);
        viewAnimation.alphaAnimation(findViewById(R.id.modeLay), 0, 1.0f, 500, 1700);
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                verticalScrollViewMode.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 1000);

    }

    /**
     * Fills in modeAnswer and applies the same end state as a correct evaluateMode: the field is
     * locked, the keypad hidden, keyMode cleared and the conclusion faded in.
     */
    public void showAnswerMode() {
        disableEnableKeyBoard(false);
        modeValue[0].setEnabled(false);
        meanFormClick = true;
        modeClick = false;
        modeValue[0].setText(modeAnswer);
        modeValue[0].setTag("checked");
        modeResult.setTextColor(Color.WHITE);
        viewAnimation.alphaAnimation(findViewById(R.id.conclusionMode), 0, 1.0f, 500, 1000);
        findViewById(R.id.modeValueBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
        viewAnimation.alphaAnimation(keypadCard, 1f, 0.0f, 500, 500);
        viewAnimation.alphaAnimation(answersLayoutMode, 1f, 0.0f, 500, 500);
        this.keyMode = false;
    }
    //MEAN

    public void evaluateMeanFormula() {
        // Accepts only when both spinner selections equal the expected texts. On success it
        // freezes the spinners, replaces them with fixed labels, slides the mean area from 0 to
        // the scaled 210, shows the keypad and moves to stage one.
        this.showAnsMean.setEnabled(true);
        this.checkMean.setEnabled(true);

        // getSelectedItem is never null here, because both spinners hold four items and start on
        // position 0.
        if (spinnerNumerator.getSelectedItem().toString()
                .equals(spinnerNumeratorText)
                && spinnerDenominator.getSelectedItem().toString()
                .equals(spinnerDenominatorText)) {
            meanFormula = false;
            meanEval1 = true;
            this.spinnerNumerator.setEnabled(false);
            this.spinnerDenominator.setEnabled(false);
            findViewById(R.id.spinnerNumeratorBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
            findViewById(R.id.spinnerNumeratorBack2).setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2));
            findViewById(R.id.spinnerDenominatorBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
            findViewById(R.id.spinnerDenominatorBack2).setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2));

            viewAnimation.transObject(answersLayoutMean, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(210),
                    "translationY", 500, 1200);
            viewAnimation.alphaAnimation(findViewById(R.id.meanEvaluationLay1), 0, 1.0f, 500, 1700);
            viewAnimation.alphaAnimation(keypadCard, 0, 1.0f, 500, 1700);
            keypadCard.setVisibility(View.VISIBLE);
            keyMean = true;
            spinnerNumerator.setVisibility(View.GONE);
            spinnerDenominator.setVisibility(View.GONE);
            findViewById(R.id.spinnerNumeratorValue).setVisibility(View.VISIBLE);
            findViewById(R.id.spinnerDenominatorValue).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.spinnerNumeratorValue))
                    .setText(spinnerNumeratorText);
            ((TextView) findViewById(R.id.spinnerDenominatorValue))
                    .setText(spinnerDenominatorText);
            postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    verticalScrollViewMean.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 1000);
            // Each mean field is re-attached to onTouch with keypad-only input. Focus and the keys
            // then go to editTextMean[0], the first field of stage one.
            for (int i = 0; i < editTextMean.length; i++) {
                editTextMean[i].setInputType(InputType.TYPE_NULL);
                editTextMean[i].setRawInputType(InputType.TYPE_CLASS_TEXT);
                editTextMean[i].setOnTouchListener(this);
            }
            editTextMean[0].requestFocus();
            editTextMean[0].setCursorVisible(true);
            callEnterValueInEditText(editTextMean[0]);
        } else {
            // On a mismatch each spinner's box is coloured separately, so the learner can see
            // which term was wrong. The spinners stay frozen until the feedback panel is tapped.
            if (spinnerNumerator.getSelectedItem().toString()
                    .equals(spinnerNumeratorText)) {
                findViewById(R.id.spinnerNumeratorBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
            } else {
                findViewById(R.id.spinnerNumeratorBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2));
            }
            findViewById(R.id.spinnerNumeratorBack2).setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2));
            if (spinnerDenominator.getSelectedItem().toString()
                    .equals(spinnerDenominatorText)) {
                findViewById(R.id.spinnerDenominatorBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
            } else {
                findViewById(R.id.spinnerDenominatorBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2));
            }
            findViewById(R.id.spinnerDenominatorBack2).setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2));
            viewAnimation.alphaAnimation(findViewById(R.id.meanFeedbackFrm), 0, 1.0f, 500, 500);
            findViewById(R.id.meanFeedbackFrm).setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2));
            checkMean.setEnabled(false);
            this.spinnerNumerator.setEnabled(false);
            this.spinnerDenominator.setEnabled(false);
            disableEnableKeyBoard(false);
            findViewById(R.id.meanFeedbackFrm).setOnClickListener(
                    new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            findViewById(R.id.spinnerNumeratorBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2));
                            findViewById(R.id.spinnerNumeratorBack2).setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2));
                            findViewById(R.id.spinnerDenominatorBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2));
                            findViewById(R.id.spinnerDenominatorBack2).setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2));
                            hideFeedback((RelativeLayout) findViewById(R.id.meanFeedbackFrm), editTextMean[0]);
                            spinnerNumerator.setEnabled(true);
                            spinnerDenominator.setEnabled(true);
                            checkMean.setEnabled(true);
                        }
                    });
        }

    }

    // Evaluation-1
    public void evaluateMean1() {
        // Checks fields 0 to 5 against the first six expected values. isNumeratorWrong records a
        // mismatch in 0 to 4. isCorrect2 is overwritten on every pass, so after the loop it
        // reflects only field 5, the total.
        boolean isCorrect = true;
        boolean isNumeratorWrong = false, isCorrect2 = false;
        for (int i = 0; i < 6; i++) {
            if (editTextMean[i].getText().toString()
                    .equals(meanvalueArray[i])) {
                isCorrect2 = true;
                editTextMeanBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
            } else {
                isCorrect = false;
                editTextMeanBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2));
                editTextMean[i].getText().toString();
                isCorrect2 = false;
            }
            if (i < 5) {
                if (!editTextMean[i].getText().toString()
                        .equals(meanvalueArray[i])) {
                    isNumeratorWrong = true;
                }
            }
        }
        // If fields 0 to 4 are right and field 5 is wrong, only the denominator panel appears. If
        // field 0 is wrong and field 5 right, only the numerator panel appears, and both can show
        // together. Either panel's tap closes both panels and reopens fields 0 to 5.
        if (!isCorrect) {
            if (!isCorrect2) {
                viewAnimation.alphaAnimation(findViewById(R.id.meanFeedbackDenominator), 0, 1.0f, 500, 500);
                ((TextView) findViewById(R.id.meanFeedbackTextDenom)).setText(getContext().getString(R.string.feedback_mean_denom_sc35));
                findViewById(R.id.meanfeedbackBackDenom).setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2));
                checkMean.setEnabled(false);
                editTextMean[5].setEnabled(false);
                disableEnableKeyBoard(false);
                findViewById(R.id.meanFeedbackDenominator)
                        .setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                for (int i = 0; i < 6; i++) {
                                    editTextMeanBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2));
                                }
                                hideFeedback(
                                        (RelativeLayout) findViewById(R.id.meanFeedbackDenominator),
                                        editTextMean[0]);
                                hideFeedback(
                                        (RelativeLayout) findViewById(R.id.meanFeedbackNumerator),
                                        editTextMean[0]);
                                for (int i = 0; i < 6; i++) {
                                    editTextMean[i].setEnabled(true);
                                }
                                checkMean.setEnabled(true);
                            }
                        });
            }
            if (isNumeratorWrong) {
                viewAnimation.alphaAnimation(findViewById(R.id.meanFeedbackNumerator), 0, 1.0f, 500, 500);
                ((TextView) findViewById(R.id.meanFeedbackTextNum)).setText(getContext().getString(R.string.feedback_mean_num_sc35));
                findViewById(R.id.meanFeedbackNumerator).setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2));
                for (int i = 0; i < 5; i++) {
                    editTextMean[i].setEnabled(false);
                }
                checkMean.setEnabled(false);
                disableEnableKeyBoard(false);
                findViewById(R.id.meanFeedbackNumerator)
                        .setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                for (int i = 0; i < 6; i++) {
                                    editTextMeanBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#BDBDBD", "#BDBDBD", 2));
                                }
                                hideFeedback(
                                        (RelativeLayout) findViewById(R.id.meanFeedbackDenominator),
                                        editTextMean[0]);
                                hideFeedback(
                                        (RelativeLayout) findViewById(R.id.meanFeedbackNumerator),
                                        editTextMean[0]);
                                for (int i = 0; i < 6; i++) {
                                    editTextMean[i].setEnabled(true);
                                }
                                checkMean.setEnabled(true);
                            }
                        });

            }

        } else {
            // All six fields matched: lock them as "checked", slide the mean area from the scaled
            // 210 to 340, fade in stage two and move the keypad and clickValueMean to
            // editTextMean[6].
            meanEval1 = false;
            meanEval2 = true;
            for (int i = 0; i < 6; i++) {
                editTextMean[i].setEnabled(false);
                editTextMeanBack[i].setTag("checked");
                editTextMean[i].setFocusable(false);
            }
            viewAnimation.transObject(answersLayoutMean, MkWidgetUtil.getDpAsPerResolutionX(210), MkWidgetUtil.getDpAsPerResolutionX(340),
                    "translationY", 500, 1400);
            viewAnimation.alphaAnimation(findViewById(R.id.meanEvaluationLay2), 0, 1.0f, 500, 1900);
            postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    verticalScrollViewMean.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 1000);
            editTextMean[6].setRawInputType(InputType.TYPE_CLASS_TEXT);
            editTextMean[6].requestFocus();
            editTextMean[6].setTextIsSelectable(true);
            callEnterValueInEditText(editTextMean[6]);
            clickValueMean = 1;
        }
    }

    // Evaluation-2
    public void evaluateMean2() {
        // Checks fields 6 and 7. clickValueMean becomes 2 before the check, so reopening the tab
        // targets the final field even if this stage failed. A mismatch only turns boxes red,
        // without a panel, and checking stays enabled.
        boolean isCorrect = true;
        clickValueMean = 2;
        for (int i = 6; i < 8; i++) {
            if (editTextMean[i].getText().toString()
                    .equals(meanvalueArray[i])) {
                isCorrect = isCorrect && true;
                editTextMeanBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
            } else {
                isCorrect = isCorrect && false;
                editTextMeanBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2));
                editTextMean[i].getText().toString();
            }
        }
        // On success both fields are locked green, the keys move to editTextMean[8], and the area
        // slides from the scaled 340 to 480 before stage three fades in.
        if (isCorrect) {
            meanEval2 = false;
            meanEval3 = true;
            for (int i = 6; i < 8; i++) {
                editTextMean[i].setEnabled(false);
                editTextMeanBack[i].setTag("checked");
                editTextMean[i].setFocusable(false);
                editTextMeanBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
            }
            editTextMean[8].requestFocus();
            callEnterValueInEditText(editTextMean[8]);
            viewAnimation.transObject(answersLayoutMean, MkWidgetUtil.getDpAsPerResolutionX(340), MkWidgetUtil.getDpAsPerResolutionX(480),
                    "translationY", 500, 1300);
            viewAnimation.alphaAnimation(findViewById(R.id.meanEvaluationLay3), 0, 1.0f, 500, 800);
            postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    verticalScrollViewMean.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 1300);
        }
    }

    /**
     * Accepts only an exact match of field 8. On success keyMean is cleared and the keypad fades
     * out, so the keypad stays hidden on later tab switches, and the final answer layout replaces
     * the input area. A mismatch only colours the box red.
     */
    public void evaluateMean3() {
        if (editTextMean[8].getText().toString()
                .equals(meanvalueArray[8])) {
            keyMean = false;
            meanEval3 = false;
            disableEnableKeyBoard(false);
            editTextMean[8].setEnabled(false);
            editTextMeanBack[8].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
            viewAnimation.alphaAnimation(findViewById(R.id.answersLayoutMean), 1f, 0.0f, 500, 1000);
            viewAnimation.alphaAnimation(findViewById(R.id.meanAnswerLay), 0, 1.0f, 500, 1000);
            viewAnimation.alphaAnimation(findViewById(R.id.keypadCard), 1f, 0.0f, 500, 1000);
            postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    verticalScrollViewMean.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 1000);
        } else {
            editTextMeanBack[8].setBackground(MediaHelper.createColoredRoundButtonDrawable("#E13400", "#E13400", 2));
        }
    }

    /**
     * Shows the expected spinner terms as fixed labels and performs the same hand-over as a
     * correct evaluateMeanFormula, entering stage one with the keypad bound to editTextMean[0].
     */
    public void showMeanFormula() {
        checkMean.setEnabled(true);
        meanFormula = false;
        meanEval1 = true;
        keyMean = true;
        this.spinnerNumerator.setVisibility(View.GONE);
        this.spinnerDenominator.setVisibility(View.GONE);
        findViewById(R.id.spinnerNumeratorValue).setVisibility(View.VISIBLE);
        findViewById(R.id.spinnerDenominatorValue).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.spinnerNumeratorValue))
                .setText(spinnerNumeratorText);
        ((TextView) findViewById(R.id.spinnerDenominatorValue))
                .setText(spinnerDenominatorText);
        findViewById(R.id.spinnerNumeratorBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
        findViewById(R.id.spinnerNumeratorBack2).setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2));
        findViewById(R.id.spinnerDenominatorBack).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
        findViewById(R.id.spinnerDenominatorBack2).setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 2));
        viewAnimation.transObject(answersLayoutMean, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(210),
                "translationY", 500, 1200);
        viewAnimation.alphaAnimation(findViewById(R.id.meanEvaluationLay1), 0, 1.0f, 500, 1700);
        viewAnimation.alphaAnimation(keypadCard, 0, 1.0f, 500, 1000);
        keypadCard.setVisibility(View.VISIBLE);
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                verticalScrollViewMean.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 1000);
        for (int i = 0; i < editTextMean.length; i++) {
            editTextMean[i].setOnTouchListener(this);
        }
        editTextMean[0].requestFocus();
        editTextMean[0].setTextIsSelectable(true);
        callEnterValueInEditText(editTextMean[0]);

    }

    /**
     * Fills fields 0 to 5 with their expected values, locks them as "checked" and enters stage two
     * exactly as a correct evaluateMean1 would, with the keypad on editTextMean[6].
     */
    public void showMean1() {
        checkMean.setEnabled(true);
        meanEval1 = false;
        meanEval2 = true;
        clickValueMean = 1;
        for (int i = 0; i < 6; i++) {
            editTextMeanBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
            editTextMean[i].setEnabled(false);
            editTextMean[i].setFocusable(false);
            editTextMean[i].setText(meanvalueArray[i]);
            editTextMeanBack[i].setTag("checked");
        }
        viewAnimation.transObject(answersLayoutMean, MkWidgetUtil.getDpAsPerResolutionX(210), MkWidgetUtil.getDpAsPerResolutionX(340),
                "translationY", 500, 1400);
        viewAnimation.alphaAnimation(findViewById(R.id.meanEvaluationLay2), 0, 1.0f, 500, 1900);
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                verticalScrollViewMean.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 1000);
        editTextMean[6].requestFocus();
        editTextMean[6].setTextIsSelectable(true);
        editTextMean[6].setFocusable(true);
        callEnterValueInEditText(editTextMean[6]);
    }

    /**
     * Fills fields 6 and 7, locks them and opens stage three. Focus moves to the final field only
     * in the delayed runnable, after the slide has run.
     */
    public void showMean2() {
        checkMean.setEnabled(true);
        meanEval2 = false;
        meanEval3 = true;
        clickValueMean = 2;
        for (int i = 6; i < 8; i++) {
            editTextMeanBack[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
            editTextMean[i].setEnabled(false);
            editTextMeanBack[i].setTag("checked");
            editTextMean[i].setText(meanvalueArray[i]);
            editTextMean[i].setFocusable(false);
        }
        callEnterValueInEditText(editTextMean[8]);
        viewAnimation.transObject(answersLayoutMean, MkWidgetUtil.getDpAsPerResolutionX(340), MkWidgetUtil.getDpAsPerResolutionX(480),
                "translationY", 500, 1300);
        viewAnimation.alphaAnimation(findViewById(R.id.meanEvaluationLay3), 0, 1.0f, 500, 800);
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                verticalScrollViewMean.fullScroll(ScrollView.FOCUS_DOWN);
                editTextMean[8].requestFocus();
            }
        }, 1300);
    }

    /**
     * Writes the final value and ends the mean tab as a correct evaluateMean3 would: keyMean and
     * meanEval3 are cleared, the keys disabled and the answer layout faded in.
     */
    public void showMean3() {
        keyMean = false;
        meanEval3 = false;
        editTextMean[8].setText(meanvalueArray[8]);
        editTextMeanBack[8].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B44B", "#00B44B", 2));
        editTextMean[8].setEnabled(false);
        disableEnableKeyBoard(false);
        viewAnimation.alphaAnimation(findViewById(R.id.meanAnswerLay), 0, 1.0f, 500, 1000);
        viewAnimation.alphaAnimation(findViewById(R.id.answersLayoutMean), 1f, 0.0f, 500, 1000);
        viewAnimation.alphaAnimation(findViewById(R.id.keypadCard), 1f, 0.0f, 500, 1000);
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                verticalScrollViewMean.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 1000);
    }
}
