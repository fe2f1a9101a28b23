/*
 * Runs a two-step algebra exercise whose question, expected answers and final result all depend on
 * screenNo. The constructor inflates the layout and wires views and listeners in declareParams,
 * then loads the per-screen data in initScreen. In step one the learner picks one of four option
 * rows, and Check or Show Answer calls evaluateCheckStep1; the right choice reveals row 2 and
 * turns the on-screen keypad on. In step two each key press edits the field last touched
 * (modEdtTxt at cursorPos), and updateOtherText copies the fields into the solution line.
 * evaluateCheckStep2 compares each field with ansArrStep2 and reveals the final output once all
 * three match, while formatExpression sets the letters a, b, x, y and z in an italic font.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l09.t03.sc10;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.l14.t01.sc17.CustomTypefaceSpan;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {
    private RelativeLayout rootContainer;
    public int screenNo;
    public ImageView[] imgVwOptions;
    public TextView txtVwShowAns, txtVwCheck, txtVwQuesExp1, txtVwQuesExp2, txtVwOutput;
    /**
     * Views that echo fields A, B and X inside the solution line. initScreen assigns them from one
     * of two layouts depending on screenNo, so they must not be used before it has run.
     */
    public TextView txtVwValA1, txtVwValB1, txtVwValA2, txtVwValB2, txtVwValX1, txtVwValX2;
    public TextView txtVwCloseToast;
    /**
     * Key order follows the id table in declareParams: indexes 0 to 9 are digits, 10 is the minus
     * key (relabelled "+" on screen 413), and 11 to 13 are x, y and z.
     */
    public TextView[] keypadTxtVw;
    public EditText[] edtTxtExpArr;
    /**
     * The field that keypad input goes to. It is set when a field is touched or when step 1
     * succeeds, and it stays null until one of these happens.
     */
    public EditText modEdtTxt;
    public LinearLayout[] optionsLayout;
    public LinearLayout toastPopup, layoutMidVal, layoutExpX,
            solLayout1, solLayout2, solLayout3;
    public RelativeLayout layoutRow2, layoutRow3, toastLayout;
    public RelativeLayout keypadLayout;
    public ImageView imgVwBkSp;
    public Context ctx;
    public ScrollView scrollVw;
    /**
     * Scratch span written by setSpannable and read immediately afterwards by formatExpression, so
     * the two calls must stay next to each other.
     */
    public Spannable spanChar;
    /**
     * Index of the chosen option row, from 0 to 3, or -1 while nothing has been chosen.
     */
    public int optionClicked;
    /**
     * Index of the correct option row for this screen, compared directly with optionClicked.
     */
    public int ansStep1;
    /**
     * Expected text for fields A, B and X, in that order. Entry 2 is "" on screens below 418,
     * where the X field is hidden and left empty, so an empty field matches.
     */
    public String[] ansArrStep2;
    /**
     * These flags record that a check has coloured the options or the fields, so the next
     * selection or edit knows to clear those outlines.
     */
    public boolean isStrokedStep1, isStrokedStep2;
    public String modStr;
    /**
     * Insertion point inside modEdtTxt. appendText and delText take it and return the updated
     * position.
     */
    public int cursorPos;
    public MathsResourceUtil mathUtilObj;
    public int correctColor, incorrectColor, checkStrokeColor, showAnsStrokeColor;
    public String outputTxt;
    public Typeface font;
    //--------------------------------------------------------------------------
    public CustomView(Context context, int screenNo) {
        // The root is added before any lookups, because every findViewById call in declareParams
        // and initScreen searches this inflated tree.
        super(context);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s01_l09_t04_sc10, null);
        this.addView(rootContainer);
        MediaHelper.triggerRedraw();
        // ctx and screenNo must be set before declareParams, which loads the font from ctx and
        // uses screenNo to choose the X-field visibility and the audio clip.
        ctx = context;
        this.screenNo = screenNo;
        // declareParams has to run first: initScreen relies on the keypad, the edit text and the
        // layout fields it fills in.
        declareParams();
        initScreen();
        findViewById(R.id.layoutRow1).setVisibility(View.VISIBLE);
        disposeMediaPlayer();
    }

    private void disposeMediaPlayer() {
        // When the screen is destroyed, the inherited disposeAll runs and the main media player is
        // released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
    }
    //--------------------------------------------------------------------------
    private void initScreen() {
        // Step state is reset first, so that a screen number with no matching case leaves the
        // step-1 answer at -1 and the step-2 answers null.
        ansStep1 = -1;
        ansArrStep2 = null;
        isStrokedStep1 = false;
        isStrokedStep2 = false;
        int eqnFontSize = 28;
        String eqn = "";

        // The keypad starts disabled and dimmed, without animation, and fields A and B stay locked
        // until step 1 passes.
        enableDisableKeypad(false, false, true);
        switch (screenNo) {
            // Each case sets the index of the correct option, the three expected field strings,
            // the result line and the question. For example, 410 expects option 0 and then "2x",
            // "3y" and an empty X.
            case 410:
                ansStep1 = 0;
                ansArrStep2 = new String[]{"2x", "3y", ""};
                outputTxt = "4x\u00b2 + 9y\u00b2 + 12xy";
                eqn = "(2x + 3y)\u00b2";
                break;
            case 411:
                ansStep1 = 1;
                ansArrStep2 = new String[]{"15x", "5y", ""};
                outputTxt = "225x\u00b2 + 25y\u00b2 - 150xy";
                eqn = "(15x - 5y)\u00b2";
                break;
            case 412:
                ansStep1 = 2;
                ansArrStep2 = new String[]{"6x", "4y", ""};
                outputTxt = "36x\u00b2 - 16y\u00b2";
                eqn = "(6x + 4y)(6x - 4y)";
                break;
            case 415:
                ansStep1 = 0;
                ansArrStep2 = new String[]{"1000", "6", ""};
                outputTxt = "1012036";
                eqn = "1006\u00b2";
                eqnFontSize = 36;
                break;
            case 416:
                ansStep1 = 1;
                ansArrStep2 = new String[]{"1000", "3", ""};
                outputTxt = "994009";
                eqn = "997\u00b2";
                eqnFontSize = 36;
                break;
            case 417:
                ansStep1 = 2;
                ansArrStep2 = new String[]{"100", "2", ""};
                outputTxt = "9996";
                eqn = "102 \u00d7 98";
                break;
            case 413:
                ansStep1 = 2;
                ansArrStep2 = new String[]{"x+y", "z", ""};
                outputTxt = "x\u00b2 + y\u00b2 - z\u00b2 + 2xy";
                eqn = "(x + y + z)(x + y - z)";
                // "x+y" needs a plus sign, so on this screen key 10 is relabelled "+" and becomes
                // usable once the keypad is enabled after step 1.
                keypadTxtVw[10].setText("+");
                // The key starts disabled here; enableDisableKeypad turns it on for screen 413
                // once step 1 passes.
                keypadTxtVw[10].setEnabled(false);
                keypadTxtVw[10].setAlpha(1.0f);
                break;
            case 418:
                ansStep1 = 3;
                ansArrStep2 = new String[]{"6", "9", "x"};
                outputTxt = "x\u00b2 + 15x + 54";
                eqn = "(x + 6)(x + 9)";
                break;
            case 419:
                ansStep1 = 3;
                ansArrStep2 = new String[]{"7", "-5", "y"};
                outputTxt = "y\u00b2 + 2y - 35";
                eqn = "(y + 7)(y - 5)";
                break;
            case 420:
                ansStep1 = 3;
                ansArrStep2 = new String[]{"2y", "5y", "4x"};
                outputTxt = "16x\u00b2 + 28xy + 10y\u00b2";
                eqn = "(4x + 2y)(4x + 5y)";
                break;
            case 421:
                ansStep1 = 3;
                ansArrStep2 = new String[]{"-10", "-20", "5x"};
                outputTxt = "25x\u00b2 - 150x + 200";
                eqn = "(5x - 10)(5x - 20)";
                break;
            case 422:
                ansStep1 = 3;
                ansArrStep2 = new String[]{"-3", "4", "100"};
                outputTxt = "10088";
                eqn = "97 \u00d7 104";
                break;
        }
        txtVwQuesExp1.setText(eqn);
        txtVwQuesExp2.setText(eqn);

        // Screens below 418 use the first solution layout, with only A and B mirrors. From 418 up,
        // the second layout is used, and it adds X mirrors for the multiplier field.
        if (this.screenNo < 418) {
            solLayout1.setVisibility(VISIBLE);
            txtVwValA1 = (TextView) findViewById(R.id.textViewValA1);
            txtVwValA2 = (TextView) findViewById(R.id.textViewValA2);
            txtVwValB1 = (TextView) findViewById(R.id.textViewValB1);
            txtVwValB2 = (TextView) findViewById(R.id.textViewValB2);
        } else {
            solLayout2.setVisibility(VISIBLE);
            txtVwValA1 = (TextView) findViewById(R.id.textViewValA3);
            txtVwValA2 = (TextView) findViewById(R.id.textViewValA4);
            txtVwValB1 = (TextView) findViewById(R.id.textViewValB3);
            txtVwValB2 = (TextView) findViewById(R.id.textViewValB4);
            txtVwValX1 = (TextView) findViewById(R.id.textViewValX1);
            txtVwValX2 = (TextView) findViewById(R.id.textViewValX2);
        }
        // textViewOp3 is rewritten to suit the operator pattern of the correct option. Options 0
        // and 3 keep the text the layout already has.
        if (ansStep1 == 2)
            ((TextView) findViewById(R.id.textViewOp3)).setText(" )\u00b2");
        else if (ansStep1 == 1)
            ((TextView) findViewById(R.id.textViewOp3)).setText(" )\u00b2 - ");
        // ---------------------------------------------------------------------
        // Default color instead of disabled view color.
        int defColor = Color.parseColor("#D4D4D4");
        // The output box width grows with the answer length: eqnFontSize plus 10 per character.
        // For 410, the answer has 16 characters, giving 28 + 160 = 188; for 415, "1012036" gives
        // 36 + 70 = 106.
        txtVwOutput.setLayoutParams(new LinearLayout.LayoutParams(
                MkWidgetUtil.getDpAsPerResolutionX(eqnFontSize + outputTxt.length() * 10),
                MkWidgetUtil.getDpAsPerResolutionX(48)));
        MediaHelper.setTextSizeDp(txtVwOutput, 22);
        // ---------------------------------------------------------------------
        for (int i = 0; i < edtTxtExpArr.length; i++) {
            // Screens 415 and 416 take 4-digit inputs such as "1000", so their fields are 90 wide
            // instead of 78. The second field's left margin is 9 instead of 8.
            ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(
                    MkWidgetUtil.getDpAsPerResolutionX((screenNo == 415 || screenNo == 416) ? 90 : 78),
                    MkWidgetUtil.getDpAsPerResolutionX(48));
            lp.setMargins(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(i == 1 ? 9 : 8), 0, MkWidgetUtil.calculateTextDpAsPerResolutionRatio(8), 0);
            edtTxtExpArr[i].setLayoutParams(lp);
        }
        // ---------------------------------------------------------------------
        mathUtilObj.fillRoundRectBgColor(txtVwValA1, defColor, 4);
        mathUtilObj.fillRoundRectBgColor(txtVwValA2, defColor, 4);
        mathUtilObj.fillRoundRectBgColor(txtVwValB1, defColor, 4);
        mathUtilObj.fillRoundRectBgColor(txtVwValB2, defColor, 4);
        mathUtilObj.fillRoundRectBgColor(txtVwOutput, defColor, 4);

        // Change Font Style
        int[] txtVwArray = new int[]{
                R.id.textViewQuesExp1, R.id.textViewQuesExp2, R.id.textViewInputA,
                R.id.textViewInputB, R.id.textViewInputX,
                R.id.textViewOption1, R.id.textViewOption2, R.id.textViewOption3,
                R.id.textViewOption4, R.id.textViewKeyX, R.id.textViewKeyY, R.id.textViewKeyZ,
                R.id.textViewExpA1, R.id.textViewExpA2, R.id.textViewExpA3, R.id.textViewExpA4,
                R.id.textViewExpB1, R.id.textViewExpB2, R.id.textViewExpB3, R.id.textViewExpB4,
                R.id.textViewExpX1, R.id.textViewExpX2
        };
        TextView view;
        // Every fixed expression label gets the same text size, and its letters are restyled in
        // the italic font.
        for (int i = 0; i < txtVwArray.length; i++) {
            view = (TextView) findViewById(txtVwArray[i]);
            MediaHelper.setTextSizeDp(view, 22);
            formatExpression(view);
        }
    }
    //--------------------------------------------------------------------------
    private void declareParams() {
        // Called before initScreen, so everything it looks up here is ready when the per-screen
        // setup runs.
        mathUtilObj = MathsResourceUtil.getInstance();
        // ----------------------------------
        font = Typeface.createFromAsset(ctx.getAssets(), "fonts/Dustismo_Roman_Italic.ttf");
        // Declaration and Initialization of declared view
        scrollVw = (ScrollView) findViewById(R.id.scrollView1);
        keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
        layoutRow2 = (RelativeLayout) findViewById(R.id.layoutRow2);
        layoutRow3 = (RelativeLayout) findViewById(R.id.layoutRow3);
        toastLayout = (RelativeLayout) findViewById(R.id.toastLayout);
        toastPopup = (LinearLayout) findViewById(R.id.toastPopup);
        layoutExpX = (LinearLayout) findViewById(R.id.layoutExpX);
        solLayout1 = (LinearLayout) findViewById(R.id.solLayout1);
        solLayout2 = (LinearLayout) findViewById(R.id.solLayout2);
        solLayout3 = (LinearLayout) findViewById(R.id.solLayout3);
        layoutMidVal = (LinearLayout) findViewById(R.id.layoutMidVal);
        imgVwBkSp = (ImageView) findViewById(R.id.imageViewBckSp);
        txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);
        txtVwCheck = (TextView) findViewById(R.id.textViewCheck);
        txtVwQuesExp1 = (TextView) findViewById(R.id.textViewQuesExp1);
        txtVwQuesExp2 = (TextView) findViewById(R.id.textViewQuesExp2);
        txtVwOutput = (TextView) findViewById(R.id.textViewOutput);
        txtVwCloseToast = (TextView) findViewById(R.id.textViewCloseToast);

        // Edit Text Declaration & Initialization
        // and apply listener to each of it
        int[] edtTxtIdArray = new int[]{R.id.editTextExpA, R.id.editTextExpB, R.id.editTextExpX};
        // Index 0 is field A, index 1 is field B and index 2 is field X, matching the order of
        // ansArrStep2.
        edtTxtExpArr = new EditText[edtTxtIdArray.length];
        for (int i = 0; i < edtTxtExpArr.length; i++) {
            edtTxtExpArr[i] = (EditText) findViewById(edtTxtIdArray[i]);
            // Long-click is turned off and touches go to EditTextTouchListener, which hides the
            // system keyboard so that only the on-screen keypad edits these fields.
            edtTxtExpArr[i].setOnTouchListener(new EditTextTouchListener());
            edtTxtExpArr[i].setLongClickable(false);
            MediaHelper.setTextSizeDp(edtTxtExpArr[i], 22);
            mathUtilObj.fillRoundRectStroked(edtTxtExpArr[i], Color.WHITE,
                    Color.parseColor("#CECEBF"), 1, 4);
        }

        // Options Layout (Options 1,2,3 & 4) Initialization & setting
        // TouchListener to each of them.
        int[] optLayoutIdArray = new int[]{
                R.id.layoutOption1, R.id.layoutOption2, R.id.layoutOption3, R.id.layoutOption4};
        int[] optImgIdArray = new int[]{
                R.id.imageViewOption1, R.id.imageViewOption2, R.id.imageViewOption3, R.id.imageViewOption4};
        optionsLayout = new LinearLayout[optLayoutIdArray.length];
        imgVwOptions = new ImageView[optLayoutIdArray.length];
        for (int i = 0; i < optionsLayout.length; i++) {
            optionsLayout[i] = (LinearLayout) findViewById(optLayoutIdArray[i]);
            imgVwOptions[i] = (ImageView) findViewById(optImgIdArray[i]);
            // Option rows use the same listener as the buttons, which tells them apart by view
            // identity and id.
            optionsLayout[i].setOnTouchListener(new ToolsTouchListener());
        }

        // KeyPad - Text View Initialization & setting TouchListener to each of it
        int[] keypadId = new int[]{
                R.id.textViewKey0, R.id.textViewKey1, R.id.textViewKey2, R.id.textViewKey3,
                R.id.textViewKey4, R.id.textViewKey5, R.id.textViewKey6, R.id.textViewKey7,
                R.id.textViewKey8, R.id.textViewKey9, R.id.textViewKeyMinus,
                R.id.textViewKeyX, R.id.textViewKeyY, R.id.textViewKeyZ
        };
        keypadTxtVw = new TextView[keypadId.length];
        for (int i = 0; i < keypadTxtVw.length; i++) {
            keypadTxtVw[i] = (TextView) findViewById(keypadId[i]);
            keypadTxtVw[i].setOnTouchListener(new KeypadTouchListener());
        }
        // Set default Option to -1 if none is Selected
        optionClicked = -1;
        // Key 10 stays disabled until enableDisableKeypad decides whether this screen or the
        // chosen option needs it.
        keypadTxtVw[10].setEnabled(false);
        // The X field is only shown on screens 418 and above, where ansArrStep2 has a non-empty
        // third answer.
        layoutExpX.setVisibility(this.screenNo < 418 ? GONE : VISIBLE);
        imgVwBkSp.setOnTouchListener(new KeypadTouchListener());
        txtVwShowAns.setOnTouchListener(new ToolsTouchListener());
        txtVwCheck.setOnTouchListener(new ToolsTouchListener());
        txtVwCloseToast.setOnTouchListener(new ToolsTouchListener());

        correctColor = ctx.getResources().getColor(R.color.l09_correct);
        incorrectColor = ctx.getResources().getColor(R.color.l09_incorrect);
        checkStrokeColor = Color.parseColor("#368139");
        showAnsStrokeColor = Color.parseColor("#D4D4D4");

        mathUtilObj.fillRoundRectBgColor(findViewById(R.id.textViewInst),
                Color.parseColor("#8F8F8F"), 16);
        mathUtilObj.fillRoundRectStroked(txtVwShowAns, Color.WHITE,
                showAnsStrokeColor, MkWidgetUtil.getDpAsPerResolutionX(2), 16);
        mathUtilObj.fillRoundRectStroked(txtVwCheck, Color.parseColor("#43A047"),
                checkStrokeColor, MkWidgetUtil.getDpAsPerResolutionX(2), 16);
        mathUtilObj.fillRoundRectStroked(txtVwCloseToast, 0,
                ctx.getResources().getColor(R.color.l09_hlcolor), 1, 16);

        // Screens 410, 411, 415 and 416 play one clip and all other screens play the other.
        String audioResId = (screenNo == 410 || screenNo == 411
                || screenNo == 415 || screenNo == 416) ? "cbse_g08_s01_l09_t03_sc10"
                : "cbse_g08_s01_l09_t03_sc12";
        MediaHelper.playAudio(audioResId);
    }
    //--------------------------------------------------------------------------
    public class KeypadTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Keys swap between two background images, one while pressed and one when released.
            // Text is only entered on release.
            if (event.getAction() == MotionEvent.ACTION_DOWN)
                v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t4_02_11")));
            else if (event.getAction() == MotionEvent.ACTION_UP) {
                v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t4_02_10")));
                boolean isTextChanged = true;
                // Any key other than backspace appends its label unless the field is already full.
                // Full means 3 characters, or 4 on screens 415 and 416, so "1000" fits but a fifth
                // digit is ignored.
                if (v.getId() != R.id.imageViewBckSp) {
                    String editTextString = modEdtTxt.getText().toString();
                    int maxLength = (screenNo == 415 || screenNo == 416) ? 4 : 3;
                    if (editTextString.length() < maxLength) {
                        String txtString = ((TextView) v).getText().toString();
                        // On screen 413, key 10 inserts "+" so the learner can type "x+y".
                        if (screenNo == 413 && v == keypadTxtVw[10])
                            txtString = "+";
                        // The returned position is kept for the next key press and for restoring
                        // the selection below.
                        cursorPos = mathUtilObj.appendText(modEdtTxt, txtString, cursorPos);
                    } else
                        isTextChanged = false;
                } else
                    cursorPos = mathUtilObj.delText(modEdtTxt, cursorPos);
                // Input beyond the maximum length leaves the field untouched
                if (isTextChanged) {
                    modStr = modEdtTxt.getText().toString();
                    // Setting text resets the caret, so the selection is put back to cursorPos
                    // after the letters are restyled.
                    modEdtTxt.setText(formatExpression(modStr));
                    modEdtTxt.setSelection(cursorPos);
                }
                // Called even when the input was refused, so the solution line always matches the
                // fields.
                updateOtherText();
            }
            // Consuming the event keeps the key from reacting in any other way.
            return true;
        }
    }

    public class ToolsTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (v == txtVwShowAns) {
                    txtVwShowAns.setTextColor(Color.WHITE);
                    mathUtilObj.fillRoundRectStroked(txtVwShowAns, Color.parseColor("#42A5F5"),
                            showAnsStrokeColor, MkWidgetUtil.getDpAsPerResolutionX(2), 16);
                } else if (v == txtVwCheck) {
                    txtVwCheck.setTextColor(Color.WHITE);
                    mathUtilObj.fillRoundRectStroked(txtVwCheck, Color.parseColor("#317534"),
                            Color.parseColor("#275E2A"), MkWidgetUtil.getDpAsPerResolutionX(2), 16);
                } else if (v == txtVwCloseToast)
                    mathUtilObj.fillRoundRectStroked(txtVwCloseToast, 0,
                            ctx.getResources().getColor(R.color.l09_hlcolor), 2, 16);
                else {
                    // The loop has no increment of its own; the next index comes back from the
                    // call that resets each option image.
                    for (int i = 0; i < imgVwOptions.length; i = androidx.appcompat.widget.UiHelper.setImageAndNextIndex("t4_04_05", imgVwOptions[i], i, 1));
                    // Choosing any option clears and locks field X. evaluateCheckStep1 unlocks it
                    // again only if the fourth option turns out to be correct.
                    edtTxtExpArr[2].setEnabled(false);
                    edtTxtExpArr[2].setText("");
                    switch (v.getId()) {
                        case R.id.layoutOption1:
                            optionClicked = 0;
                            break;
                        case R.id.layoutOption2:
                            optionClicked = 1;
                            break;
                        case R.id.layoutOption3:
                            optionClicked = 2;
                            break;
                        case R.id.layoutOption4:
                            optionClicked = 3;
                            break;
                    }
                    // Any red outline left by a wrong check is removed once a new option is
                    // chosen.
                    if (isStrokedStep1) {
                        for (int i = 0; i < optionsLayout.length; i++)
                            optionsLayout[i].setBackground(null);
                        isStrokedStep1 = false;
                    }
                    // optionClicked is used as an index here; the switch above sets it for each of
                    // the four option rows.
                    imgVwOptions[optionClicked].setImageBitmap(MediaHelper.loadImage("t4_04_06"));
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (v == txtVwShowAns) {
                    txtVwShowAns.setTextColor(Color.parseColor("#383838"));
                    mathUtilObj.fillRoundRectStroked(txtVwShowAns, Color.WHITE, showAnsStrokeColor,
                            MkWidgetUtil.getDpAsPerResolutionX(2), 16);
                    generateAns();
                } else if (v == txtVwCheck) {
                    txtVwCheck.setTextColor(Color.WHITE);
                    mathUtilObj.fillRoundRectStroked(txtVwCheck, Color.parseColor("#43A047"), checkStrokeColor,
                            MkWidgetUtil.getDpAsPerResolutionX(2), 16);
                    // Row 2 becomes visible only after step 1 passes, so its visibility decides
                    // which step Check evaluates.
                    if (layoutRow2.getVisibility() != VISIBLE)
                        evaluateCheckStep1();
                    else
                        evaluateCheckStep2();
                } else if (v == txtVwCloseToast) {
                    mathUtilObj.fillRoundRectStroked(txtVwCloseToast, 0,
                            ctx.getResources().getColor(R.color.l09_hlcolor), 1, 16);
                    // Closing the toast slides and fades the popup out, then fades its backdrop.
                    AnimResourceUtil.transFadeView(toastPopup, 1, 0, 0, 0, 0, 60, 200, 0, false);
                    AnimResourceUtil.fadeView(toastLayout, 1, 0, 300, 200);
                }
            }
            return true;
        }
    }

    public class EditTextTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Taking focus while hiding the soft keyboard lets the field show its caret
                    // without the system keyboard opening.
                    v.requestFocus();
                    InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    break;
                case MotionEvent.ACTION_UP:
                    EditText editTxt = (EditText) v;
                    // The field's current selection start becomes the insertion point, and the
                    // touched field becomes the keypad target.
                    cursorPos = editTxt.getSelectionStart();
                    modEdtTxt = editTxt;
                    modStr = modEdtTxt.getText().toString();
                    break;
            }
            // Returning true keeps the EditText's own touch handling from running.
            return true;
        }
    }
    //--------------------------------------------------------------------------
    private void generateAns() {
        // Show Answer works on whichever step is showing: before row 2 appears it picks the
        // correct option; afterwards it fills in all three fields.
        if (layoutRow2.getVisibility() != VISIBLE) {
            for (int i = 0; i < optionsLayout.length; ) {
                optionsLayout[i].setBackground(null);
                i = androidx.appcompat.widget.UiHelper.setImageAndNextIndex("t4_04_05", imgVwOptions[i], i, 1);
            }
            // The correct option is marked and selected, so the evaluateCheckStep1 call that
            // follows always takes its success branch.
            imgVwOptions[ansStep1].setImageBitmap(MediaHelper.loadImage("t4_04_06"));
            optionClicked = ansStep1;
            evaluateCheckStep1();
        } else {
            for (int i = 0; i < edtTxtExpArr.length; i++)
                edtTxtExpArr[i].setText(formatExpression(ansArrStep2[i]));
            updateOtherText();
            evaluateCheckStep2();
        }
    }
    // -------------------------------------------------------------------------
    // Method to animate view down by animVwBefore.
    // After completion of animation the view (animVwBefore) is cleared of
    // animation that was applied to it & animVwAfter is animated Fade In.
    private void animateViewDown(final View animVwBefore, final View animVwAfter,
                                 int dpFrom, int dpTo, int offset) {
        // Offsets are given in dp and scaled for the screen. For example, -345 to 0 slides the
        // view up from 345 units above its final place.
        float fromY = MkWidgetUtil.getDpAsPerResolutionX(dpFrom);
        float toY = MkWidgetUtil.getDpAsPerResolutionX(dpTo);
        Animation anim = new TranslateAnimation(0, 0, fromY, toY);
        anim.setDuration(500);
        anim.setStartOffset(offset);
        anim.setFillAfter(true);
        // Make the view After invisible. Later it will appear
        // after view before has moved.
        animVwAfter.setVisibility(INVISIBLE);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                AnimResourceUtil.fadeView(animVwAfter, 0, 1, 500, 0);
                scrollVw.smoothScrollTo(0, scrollVw.getHeight());
                animVwBefore.clearAnimation();
                modEdtTxt.requestFocus();
            }
        });
        animVwBefore.startAnimation(anim);
    }
    // -------------------------------------------------------------------------
    // Method to evaluate selection of Options done as per question.
    // If Answer is correct for a option then result is displayed on screen
    // & Step 2 Layout gets visible.
    // As per option selected a part of Step 2 Layout is modified
    // dynamically using java code.
    private void evaluateCheckStep1() {
        // The flag is set on every check, so the next option touch clears any red outlines this
        // check leaves.
        isStrokedStep1 = true;
        if (optionClicked == ansStep1) {
            TextView txtVwOp1 = (TextView) findViewById(R.id.textViewOp1);
            TextView txtVwOp2 = (TextView) findViewById(R.id.textViewOp2);
            // Key 10 is dimmed unless the fourth option is the answer or the screen is 413; those
            // are the cases where the answers need that key.
            if (optionClicked != 3 && screenNo != 413)
                keypadTxtVw[10].setAlpha(0.4f);
            // The operator labels in row 2 are rewritten to fit the pattern of the correct option.
            // Only the fourth option enables field X.
            if (optionClicked == 0 || optionClicked == 1)
                layoutMidVal.setVisibility(VISIBLE);
            if (optionClicked == 1)
                txtVwOp1.setText(" )\u00b2 -");
            else if (optionClicked == 2) {
                txtVwOp1.setText(" )\u00b2");
                txtVwOp2.setText(" )\u00b2 - ( ");
            } else if (optionClicked == 3)
                edtTxtExpArr[2].setEnabled(true);

            // Disabling the rows also stops further selection, because Android only calls an
            // OnTouchListener on enabled views.
            for (int i = 0; i < optionsLayout.length; i++) {
                optionsLayout[i].setEnabled(false);
                optionsLayout[i].setBackground(null);
            }
            // Row 3 slides down by 345 units, or 401 on screens with the X row, while row 2 fades
            // in once the slide ends.
            animateViewDown(layoutRow3, layoutRow2, (screenNo < 418 ? -345 : -401), 0, 300);
            // Field A becomes the keypad target with the caret at 0 before the keypad is enabled,
            // so key presses never run with a null target.
            modEdtTxt = edtTxtExpArr[0];
            modEdtTxt.requestFocus();
            cursorPos = 0;
            enableDisableKeypad(true, true, true);
        } else {
            // A wrong option gets a red outline; with no option chosen, nothing changes.
            if (optionClicked != -1)
                mathUtilObj.fillRoundRectStroked(optionsLayout[optionClicked],
                        0, incorrectColor, 2, 4);
        }
    }
    // -------------------------------------------------------------------------
    // Method to be called on click of Check Button.
    // Condition checks are done for answer given as input for
    // respective expressions A,B & x.
    private void evaluateCheckStep2() {
        int count = 0;
        isStrokedStep2 = true;
        for (int i = 0; i < edtTxtExpArr.length; i++) {
            // Fields are compared by exact text. Each matching field is locked with a
            // correct-colour outline; each other field gets an incorrect-colour outline.
            if (edtTxtExpArr[i].getText().toString().equals(ansArrStep2[i])) {
                count++;
                edtTxtExpArr[i].setEnabled(false);
                mathUtilObj.fillRoundRectStroked(edtTxtExpArr[i], Color.WHITE,
                        correctColor, 2, 4);
            } else {
                mathUtilObj.fillRoundRectStroked(edtTxtExpArr[i],
                        Color.WHITE, incorrectColor, 2, 4);
            }
            // Every field is checked for a trailing minus, whether it matched or not.
            validateEditTextStr(edtTxtExpArr[i]);
        }
        // Only when all three fields match does the result appear, the keypad fade out, and row 3
        // fade away.
        if (count == edtTxtExpArr.length) {
            txtVwOutput.setText(outputTxt);
            formatExpression(txtVwOutput);
            // The third argument is false, so fields A and B keep their state; by this point they
            // were each locked when they matched.
            enableDisableKeypad(false, true, false);
            animateViewFade(200);
            keypadTxtVw[10].setAlpha(1.0f);
        }
    }

    // -------------------------------------------------------------------------
    // Method to animate Fade a view.
    // After completion of animation the View Row 3 is set to GONE
    // & Step 3 LayoutView is made visible.
    private void animateViewFade(int offset) {
        // Row 3 fades out over 500 ms after the given offset. When it ends, row 3 is removed from
        // the layout and the final solution block slides and fades in.
        Animation anim = ViewHelper.createAlphaAnimation(1.0f, 0.0f, 500L);
        anim.setStartOffset(offset);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                scrollVw.smoothScrollTo(0, scrollVw.getHeight());
                layoutRow3.setVisibility(GONE);
                AnimResourceUtil.transFadeView(solLayout3, 0, 1, 0, 30, 0, 0, 300, 0, false);
            }
        });
        layoutRow3.startAnimation(anim);
    }
    // -------------------------------------------------------------------------
    // Method to animate in and out expression AB & Number Pad.
    private void enableDisableKeypad(boolean isEnabled, boolean isAnimate, boolean disableExpX) {
        // Every key and backspace follow isEnabled. Fields A and B follow only when disableExpX is
        // true.
        for (int i = 0; i < keypadTxtVw.length; i++)
            keypadTxtVw[i].setEnabled(isEnabled);
        imgVwBkSp.setEnabled(isEnabled);
        if (disableExpX) {
            edtTxtExpArr[0].setEnabled(isEnabled);
            edtTxtExpArr[1].setEnabled(isEnabled);
        }
        if (isAnimate) {
            // Alpha is reset to 1 before animating, because a view's own alpha multiplies with the
            // animation alpha. fillAfter then keeps the animation's final 0.3 or 1.0.
            keypadLayout.setAlpha(1.0f);
            fadeView(keypadLayout, isEnabled ? 0.3f : 1.0f,
                    isEnabled ? 1.0f : 0.3f, 500, 0);
        } else
            keypadLayout.setAlpha(isEnabled ? 1.0f : 0.3f);

        // Key 10 is enabled only while the keypad is on and either the fourth option was chosen or
        // the screen is 413. In every other case it stays disabled.
        if ((optionClicked == 3 || screenNo == 413) && isEnabled) {
            keypadTxtVw[10].setEnabled(true);
            keypadTxtVw[10].setAlpha(1.0f);
        } else
            keypadTxtVw[10].setEnabled(false);
    }
    // -------------------------------------------------------------------------
    private void updateOtherText() {
        // After the first step-2 check, editing a field returns its outline to neutral, removing
        // the correct or incorrect colour.
        if (isStrokedStep2)
            mathUtilObj.fillRoundRectStroked(modEdtTxt, Color.WHITE,
                    Color.parseColor("#CECEBF"), 1, 4);
        // Fields A and B each appear twice in the solution line, and field X appears twice as well
        // on screens above 417.
        txtVwValA1.setText(edtTxtExpArr[0].getText());
        txtVwValA2.setText(edtTxtExpArr[0].getText());
        txtVwValB1.setText(edtTxtExpArr[1].getText());
        txtVwValB2.setText(edtTxtExpArr[1].getText());
        formatExpression(txtVwValA1);
        formatExpression(txtVwValA2);
        formatExpression(txtVwValB1);
        formatExpression(txtVwValB2);
        if (screenNo > 417) {
            txtVwValX1.setText(edtTxtExpArr[2].getText());
            txtVwValX2.setText(edtTxtExpArr[2].getText());
            formatExpression(txtVwValX1);
            formatExpression(txtVwValX2);
        }
    }
    // -------------------------------------------------------------------------
    private void validateEditTextStr(EditText editText) {
        String str = editText.getText().toString();

        // A value ending in "-" brings up the toast popup, unless the toast is already visible.
        if (str.endsWith("-") && toastLayout.getVisibility() != VISIBLE) {
            AnimResourceUtil.transFadeView(toastPopup, 0, 1, 0, 60, 0, 0, 200, 0, false);
            AnimResourceUtil.fadeView(toastLayout, 0, 1, 300, 200);
        }
    }
    //-----------------------------------------------------------------------------------
    private void fadeView(final View view, float fromAlpa, float toAlpha, int duration, int startOffset) {
        // fillAfter keeps the final alpha on screen after the animation ends.
        Animation anim = new AlphaAnimation(fromAlpa, toAlpha);
        anim.setDuration(duration);
        anim.setStartOffset(startOffset);
        anim.setFillAfter(true);
        view.startAnimation(anim);
    }
    //-----------------------------------------------------------------------------------
    private void setSpannable(String eqnStr) {
        // Styles the first character only, from index 0 up to but not including 1, so the string
        // passed in must be a single letter.
        spanChar = new SpannableString(eqnStr);
        spanChar.setSpan(new CustomTypefaceSpan("sans-serif", font), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    // -------------------------------------------------------------------------
    private void formatExpression(TextView view) {
        // Each of a, b, x, y and z is replaced by a one-character span in the italic font. Because
        // the length stays the same, index i still points to the same character in both eqn and
        // builder.
        String eqn = view.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(eqn);
        for (int i = 0; i < eqn.length(); i++) {
            char c = builder.charAt(i);
            switch (c) {
                case 'a':
                    setSpannable("a");
                    builder.replace(i, i + 1, spanChar);
                    break;
                case 'b':
                    setSpannable("b");
                    builder.replace(i, i + 1, spanChar);
                    break;
                case 'x':
                    setSpannable("x");
                    builder.replace(i, i + 1, spanChar);
                    break;
                case 'y':
                    setSpannable("y");
                    builder.replace(i, i + 1, spanChar);
                    break;
                case 'z':
                    setSpannable("z");
                    builder.replace(i, i + 1, spanChar);
                    break;
            }
        }
        // The styled builder replaces the view's plain text in place.
        view.setText(builder);
    }
    // -------------------------------------------------------------------------
    private SpannableStringBuilder formatExpression(String eqn) {
        // Same letter restyling as the TextView overload, but the result is returned so it can be
        // set into an EditText or another view.
        SpannableStringBuilder builder = new SpannableStringBuilder(eqn);
        for (int i = 0; i < eqn.length(); i++) {
            char c = builder.charAt(i);
            switch (c) {
                case 'a':
                    setSpannable("a");
                    builder.replace(i, i + 1, spanChar);
                    break;
                case 'b':
                    setSpannable("b");
                    builder.replace(i, i + 1, spanChar);
                    break;
                case 'x':
                    setSpannable("x");
                    builder.replace(i, i + 1, spanChar);
                    break;
                case 'y':
                    setSpannable("y");
                    builder.replace(i, i + 1, spanChar);
                    break;
                case 'z':
                    setSpannable("z");
                    builder.replace(i, i + 1, spanChar);
                    break;
            }
        }
        return builder;
    }
    //-----------------------------------------------------------------------------------
}
