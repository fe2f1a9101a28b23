/*
 * Runs a three-step exercise on one of three fixed four-term expressions chosen by screenNo. The
 * learner first types each term, then the factors of each term, then each term's coefficient or
 * selects its radio. Text comes only from an on-screen keypad: tapping an EditText makes it the
 * target (modEdtTxt) and records cursorPos, and KeypadTouchListener inserts or deletes at that
 * point, then restyles the variable letters. Check and Show Answer pick the current step by
 * whether layoutRow2 and layoutRow3 are VISIBLE, so a step only advances when an evaluate method
 * reveals the next row. Each step's evaluation narrows answer lists built by the step before, and
 * disables and dims the fields it accepts.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l09.t01.sc02;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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

import java.util.ArrayList;

import app.util2.MediaHelper;

public class CustomView extends MSView {

    public ScrollView scrollVw;
    /**
     * Expected factors per row. Step 1 fills it from the term the learner placed in that row, so
     * rows follow the fields rather than the order of the expression.
     */
    public String[][] ansArrStep2;
    /**
     * Expected coefficient per row. An empty string means the row counts as correct only when its
     * radio is selected and its field is empty.
     */
    public String[] ansArrStep3;
    /**
     * Terms from step 1 that are not yet matched. Each correct entry removes one, so the list
     * empties exactly when all four terms are found.
     */
    public ArrayList<String> ansListStep1;
    /**
     * Unchanging copy of the terms in expression order, used as the index into returnAnsArrStep2
     * and returnAnsArrStep3.
     */
    public ArrayList<String> orgListStep1;
    /**
     * Step 2 answers per row as mutable lists. Each accepted factor removes one occurrence, so a
     * repeated factor such as "3","3" must be entered twice.
     */
    public ArrayList<ArrayList<String>> ansListStep2;
    public LinearLayout[] radioBlockArr;
    public EditText[] edtTxtTermArr, edtTxtCoeffArr;
    public EditText[][] edtTxtFactorArr;
    public TextView txtVwShowAns, txtVwCloseToast;
    public TextView txtVwCheck, txtVwExpr;
    public TextView[][] txtVwTermArr;
    public TextView[] keypadTxtVw;
    public ImageView[] imgVwFactorArr, imgVwRadioArr;
    public LinearLayout[] layoutRadioArr;
    public LinearLayout toastPopup, layoutRow1, layoutRow2, layoutRow3;
    public RelativeLayout keypadLayout, layoutRow4, toastLayout;
    public ImageView imgVwBkSp;
    /**
     * cursorPos is the insert point in modEdtTxt and is updated after every keypad edit. maxDigits
     * caps the field length: 4 in step 1, 2 in step 2 and 3 in step 3.
     */
    public int incorrectColor, correctColor, showAnsStrokeColor, checkStrokeColor, cursorPos, maxDigits, screenNo;
    /**
     * Radio state per coefficient row. Selecting a radio clears that row's coefficient, and typing
     * into the coefficient clears the selection.
     */
    public boolean[] radioSelArr;
    public Context ctx;
    public MathsResourceUtil mathUtilObj;
    public Typeface font;
    /**
     * Last span built by setSpannable; formatExpression reads it straight after each call.
     */
    public Spannable spanChar;
    /**
     * Field that keypad input goes to. It is set by taps, by edtTxtRequestFocus and on each change
     * of step.
     */
    public EditText modEdtTxt;
    public String modStr;
    /**
     * isStroked is set when an evaluation outlines a wrong field in red, so the next keypad
     * release resets the current field's border. isStep3 makes typing clear the matching radio.
     */
    public boolean isStroked, isStep3;

    private RelativeLayout rootContainer;
    /**
     * Alpha applied to fields and radios once they are accepted as correct.
     */
    public final float DULL_ALPHA = 0.66f;
   
    public boolean isStrokedStep3; // isStroked variable config according to to current Step

    /**
     * screenNo must be 102, 103 or 104, since initValues has no expression for other values.
     * declareParams must run first because initValues writes to txtVwExpr, which declareParams
     * looks up.
     */
    public CustomView(Context ctx, int screenNo) {
        super(ctx);
        LayoutInflater topView = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) topView.inflate(R.layout.cbse_g08_s01_l09_t01_sc02, null);
        addView(rootContainer);
        MediaHelper.triggerRedraw();
        this.ctx = ctx;
        this.screenNo = screenNo;
        declareParams();
        initValues();
        disposeMediaPlayer();
    }

    @SuppressLint("ClickableViewAccessibility")
	private void declareParams() {
        mathUtilObj = MathsResourceUtil.getInstance();

        // Typeface given to the variable letters by setSpannable.
        font = Typeface.createFromAsset(ctx.getAssets(), "fonts/Dustismo_Roman_Italic.ttf");

        toastPopup = (LinearLayout) findViewById(R.id.toastPopup);

        layoutRow1 = (LinearLayout) findViewById(R.id.layoutRow1);
        layoutRow2 = (LinearLayout) findViewById(R.id.layoutRow2);
        layoutRow3 = (LinearLayout) findViewById(R.id.layoutRow3);

        layoutRow4 = (RelativeLayout) findViewById(R.id.layoutRow4);
        toastLayout = (RelativeLayout) findViewById(R.id.toastLayout);
        keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
        
        scrollVw = (ScrollView) findViewById(R.id.scrollView1);

        txtVwExpr = (TextView) findViewById(R.id.textViewExpr);

        txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);
        txtVwCheck = (TextView) findViewById(R.id.textViewCheck);

        txtVwCloseToast = (TextView) findViewById(R.id.textViewCloseToast);

        imgVwBkSp = (ImageView) findViewById(R.id.imageViewBckSp);

        int[] editTxtTermIdArr = {R.id.editTextTerm1, R.id.editTextTerm2, R.id.editTextTerm3, R.id.editTextTerm4};
        int[] editTxtCoeffIdArr = {R.id.editTextCoeff1, R.id.editTextCoeff2, R.id.editTextCoeff3, R.id.editTextCoeff4};
        int[][] editTxtFactorIdArr = {
                {R.id.editTextFactor11, R.id.editTextFactor12, R.id.editTextFactor13, R.id.editTextFactor14},
                {R.id.editTextFactor21, R.id.editTextFactor22, R.id.editTextFactor23, R.id.editTextFactor24},
                {R.id.editTextFactor31, R.id.editTextFactor32, R.id.editTextFactor33, R.id.editTextFactor34},
                {R.id.editTextFactor41, R.id.editTextFactor42, R.id.editTextFactor43, R.id.editTextFactor44},
                };

        edtTxtTermArr = new EditText[4];
        edtTxtCoeffArr = new EditText[4];
        edtTxtFactorArr = new EditText[4][editTxtFactorIdArr[0].length];

        for (int row = 0; row < edtTxtTermArr.length; row++) {

            edtTxtTermArr[row] = (EditText) findViewById(editTxtTermIdArr[row]);
            edtTxtCoeffArr[row] = (EditText) findViewById(editTxtCoeffIdArr[row]);
            // Long clicks are turned off and EditTextTouchListener hides the soft keyboard, so
            // text arrives only through the on-screen keypad.
            edtTxtTermArr[row].setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            edtTxtCoeffArr[row].setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

            edtTxtTermArr[row].setOnTouchListener(new EditTextTouchListener());
            edtTxtTermArr[row].setLongClickable(false);

            edtTxtCoeffArr[row].setOnTouchListener(new EditTextTouchListener());
            edtTxtCoeffArr[row].setLongClickable(false);

            for (int col = 0; col < editTxtFactorIdArr[row].length; col++) {
                edtTxtFactorArr[row][col] = (EditText) findViewById(editTxtFactorIdArr[row][col]);

                edtTxtFactorArr[row][col].setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                edtTxtFactorArr[row][col].setOnTouchListener(new EditTextTouchListener());
                edtTxtFactorArr[row][col].setLongClickable(false);

                // Every field starts with the same light border that removeStroke and generateAns
                // restore after a red error outline.
                mathUtilObj.fillRoundRectStroked(edtTxtFactorArr[row][col], Color.WHITE,
                        Color.parseColor("#CECEBF"), 1, 4);
            }

            mathUtilObj.fillRoundRectStroked(edtTxtTermArr[row], Color.WHITE,
                    Color.parseColor("#CECEBF"), 1, 4);

            mathUtilObj.fillRoundRectStroked(edtTxtCoeffArr[row], Color.WHITE,
                    Color.parseColor("#CECEBF"), 1, 4);
        }

        int[] imgVwFactorIdArr = {R.id.imageViewFactor1, R.id.imageViewFactor2, R.id.imageViewFactor3, R.id.imageViewFactor4},
                imgVwRadioIdArr = {R.id.imageViewRadio1, R.id.imageViewRadio2, R.id.imageViewRadio3, R.id.imageViewRadio4},
                layoutRadioIdArr = {R.id.layoutRadio1, R.id.layoutRadio2, R.id.layoutRadio3, R.id.layoutRadio4},
                radioBlockIdArr = {R.id.radioBlock1, R.id.radioBlock2, R.id.radioBlock3, R.id.radioBlock4};

        imgVwFactorArr = new ImageView[4];
        imgVwRadioArr = new ImageView[4];
        layoutRadioArr = new LinearLayout[4];
        radioBlockArr = new LinearLayout[4];

        for (int row = 0; row < imgVwFactorIdArr.length; row++) {

            imgVwFactorArr[row] = (ImageView) findViewById(imgVwFactorIdArr[row]);
            layoutRadioArr[row] = (LinearLayout) findViewById(layoutRadioIdArr[row]);
            imgVwRadioArr[row] = (ImageView) findViewById(imgVwRadioIdArr[row]);
            radioBlockArr[row] = (LinearLayout) findViewById(radioBlockIdArr[row]);

            // Factor add buttons and radio rows share ToolsTouchListener, which dispatches on the
            // view id.
            imgVwFactorArr[row].setOnTouchListener(new ToolsTouchListener());
            layoutRadioArr[row].setOnTouchListener(new ToolsTouchListener());

            mathUtilObj.fillRoundRectStroked(imgVwFactorArr[row], Color.parseColor("#F3F3F3"),
                    Color.parseColor("#D5D5CC"), 1, 4);
        }

        int[][] txtVwTermIdArr = {{R.id.textViewTerm11, R.id.textViewTerm12},
                {R.id.textViewTerm21, R.id.textViewTerm22},
                {R.id.textViewTerm31, R.id.textViewTerm32},
                {R.id.textViewTerm41, R.id.textViewTerm42},
                };

        txtVwTermArr = new TextView[4][2];

        for (int row = 0; row < txtVwTermArr.length; row++) {
            txtVwTermArr[row][0] = (TextView) findViewById(txtVwTermIdArr[row][0]);
            txtVwTermArr[row][1] = (TextView) findViewById(txtVwTermIdArr[row][1]);
        }

        int[] keyIdArr = {R.id.textViewKey0, R.id.textViewKey1, R.id.textViewKey2,
                R.id.textViewKey3, R.id.textViewKey4, R.id.textViewKey5,
                R.id.textViewKey6, R.id.textViewKey7, R.id.textViewKey8,
                R.id.textViewKey9, R.id.textViewKeyMinus, R.id.textViewKeyX,
                R.id.textViewKeyY, R.id.textViewKeyZ};

        keypadTxtVw = new TextView[14];

        for (int i = 0; i < keypadTxtVw.length; i++) {
            keypadTxtVw[i] = (TextView) findViewById(keyIdArr[i]);
            keypadTxtVw[i].setOnTouchListener(new KeypadTouchListener());

            // Indices 11 to 13 are the X, Y and Z keys, which get the same letter typeface as
            // expressions; indices 0 to 10 are the digits and minus.
            if (i > 10)
                formatExpression(keypadTxtVw[i]);
        }

        imgVwBkSp.setOnTouchListener(new KeypadTouchListener());

        txtVwCheck.setOnTouchListener(new ToolsTouchListener());
        txtVwShowAns.setOnTouchListener(new ToolsTouchListener());

        txtVwCloseToast.setOnTouchListener(new ToolsTouchListener());
        radioSelArr = new boolean[] { false, false, false, false, false };

        correctColor = ctx.getResources().getColor(R.color.l09_correct);
        incorrectColor = ctx.getResources().getColor(R.color.l09_incorrect);
        checkStrokeColor = Color.parseColor("#368139");

        showAnsStrokeColor = Color.parseColor("#D4D4D4");

        mathUtilObj.fillRoundRectStroked(txtVwCloseToast, Color.TRANSPARENT, ctx.getResources().getColor(R.color.l09_hlcolor),
                1, 16);

        mathUtilObj.fillRoundRectStroked(txtVwShowAns, Color.WHITE, showAnsStrokeColor,
                MkWidgetUtil.getDpAsPerResolutionX(2), 16);

        mathUtilObj.fillRoundRectStroked(txtVwCheck, Color.parseColor("#43A047"), checkStrokeColor,
                MkWidgetUtil.getDpAsPerResolutionX(2), 16);

        // Step 1 starts with the first term field as the keypad target, the cursor at 0 and up to
        // 4 characters per field.
        modEdtTxt = edtTxtTermArr[0];
        cursorPos = 0;
        maxDigits = 4;
        isStroked = false;
        isStrokedStep3 = false;
        
        MediaHelper.playAudio("cbse_g08_s01_l09_t01_sc02");
    }

    private void initValues() {
        ansListStep1 = new ArrayList<String>();
        orgListStep1 = new ArrayList<String>();
        ansListStep2 = new ArrayList<ArrayList<String>>();
        ansArrStep2 = new String[4][];
        ansArrStep3 = new String[4];

        String[] exprStrArr = null;

        // Each case sets the shown expression and its terms in order, and that order fixes the
        // indices used by returnAnsArrStep2 and returnAnsArrStep3.
        switch (screenNo) {
            case 102:
                txtVwExpr.setText("5xy + 55x + 6y - 20");
                exprStrArr = new String[] { "5xy", "55x", "6y", "-20" };
                break;

            case 103:
                txtVwExpr.setText("13x - 7y + 6z + xyz");
                exprStrArr = new String[] { "13x", "-7y", "6z", "xyz" };
                break;

            case 104:
                txtVwExpr.setText("19x + 17xy - 22y + 9");
                exprStrArr = new String[] { "19x", "17xy", "-22y", "9" };
                break;
        }

        // Both lists start equal. ansListStep1 shrinks as terms are matched, while orgListStep1
        // keeps the order for index lookups.
        for (int i = 0; i < exprStrArr.length; i++) {
            ansListStep1.add(exprStrArr[i]);
            orgListStep1.add(exprStrArr[i]);
        }

        formatExpression(txtVwExpr);
    }

    // Releases the screen's resources when it is destroyed.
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
     * Handles every keypad key and the backspace image. Only ACTION_UP edits text; ACTION_DOWN
     * just swaps the background image.
     */
    public class KeypadTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                view.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t4_02_11")));

            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // Outlines are cleared first, so any keypad press on a field marked wrong removes
                // the mark, even when the edit itself is then ignored.
                removeStroke();

                view.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t4_02_10")));

                if (view.getId() != R.id.imageViewBckSp) {

                    if (modEdtTxt == null) return true;

                    // A full field ignores further keys; in step 2, for example, "11" takes no
                    // third character. Backspace skips this test, so it still works.
                    if (app.helpers.EditTextUtil.length(modEdtTxt) >= maxDigits) return true;

                    // In step 3, typing into a coefficient clears that row's radio. Any field
                    // other than the first three coefficients falls through to index 3.
                    if (isStep3) {
                        if (modEdtTxt == edtTxtCoeffArr[0]) toggleRadio(0, false);
                        else if (modEdtTxt == edtTxtCoeffArr[1]) toggleRadio(1, false);
                        else if (modEdtTxt == edtTxtCoeffArr[2]) toggleRadio(2, false);
                        else toggleRadio(3, false);
                    }

                    String strTxt = ((TextView) view).getText().toString();
                    // appendText returns the new cursor position, which is kept so the next key
                    // inserts after this one.
                    cursorPos = mathUtilObj.appendText(modEdtTxt, strTxt, cursorPos);

                } else {
                    if (modEdtTxt == null) return true;
                    cursorPos = mathUtilObj.delText(modEdtTxt, cursorPos);
                }

                // The text is rebuilt through formatExpression and set again, which restyles the
                // letters, and the cursor is restored afterwards.
                modStr = modEdtTxt.getText().toString();
                modEdtTxt.setText(formatExpression(modStr));
                modEdtTxt.setSelection(cursorPos);
            }

            return true;
        }
    }

    /**
     * Replaces each x, y, z, a or b with a one-character span in the custom font and leaves other
     * characters as plain text. Each replacement is one character, so indices in the builder stay
     * aligned with exprStr; "5xy", for example, gets spans at positions 1 and 2.
     */
    private SpannableStringBuilder formatExpression(String exprStr) {

        SpannableStringBuilder ssb = new SpannableStringBuilder(exprStr);

        for (int i = 0; i < exprStr.length(); i++) {
            String charStr = null;
            switch (ssb.charAt(i)) {
                case 'x':
                    charStr = "x";
                    break;

                case 'y':
                    charStr = "y";
                    break;

                case 'z':
                    charStr = "z";
                    break;

                case 'a':
                    charStr = "a";
                    break;

                case 'b':
                    charStr = "b";
                    break;
            }

            if (charStr != null) {
                // setSpannable stores its result in the shared spanChar field, so it must run
                // right before the replace that reads it.
                setSpannable(charStr);
                ssb.replace(i, i + 1, spanChar);
            }
        }

        return ssb;

    }

    /**
     * Applies the same letter styling as the String version to a TextView's current text, in
     * place. declareParams uses it on the letter keys, and evaluateAnsStep1 on the term labels.
     */
    private void formatExpression(TextView modTxtVw) {

        String exprStr = modTxtVw.getText().toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(exprStr);

        for (int i = 0; i < exprStr.length(); i++) {

            String charStr = null;

            switch (ssb.charAt(i)) {

                case 'x':
                    charStr = "x";
                    break;

                case 'y':
                    charStr = "y";
                    break;

                case 'z':
                    charStr = "z";
                    break;

                case 'a':
                    charStr = "a";
                    break;

                case 'b':
                    charStr = "b";
                    break;

            }

            if (charStr != null) {
                setSpannable(charStr);
                ssb.replace(i, i + 1, spanChar);
            }
        }

        modTxtVw.setText(ssb);
    }

	/**
	 * Handles Check, Show Answer, the toast close button, the four radio rows and the four factor
	 * add buttons. ACTION_DOWN shows the pressed styling and ACTION_UP performs the action.
	 */
	public class ToolsTouchListener implements OnTouchListener {

        @SuppressWarnings("deprecation")
		@Override
        public boolean onTouch(View view, MotionEvent event) {

            int strokeWidth = MkWidgetUtil.getDpAsPerResolutionX(2);

            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                int viewId = view.getId();

                if (viewId == R.id.textViewCheck) {
                    txtVwCheck.setTextColor(Color.WHITE);
                    mathUtilObj.fillRoundRectStroked(txtVwCheck, Color.parseColor("#317534"),
                            Color.parseColor("#275E2A"), strokeWidth, 16);
                } else if (viewId == R.id.textViewShowAns) {
                    txtVwShowAns.setTextColor(Color.WHITE);
                    mathUtilObj.fillRoundRectStroked(txtVwShowAns, Color.parseColor("#42A5F5"),
                            showAnsStrokeColor, strokeWidth, 16);
                } else if (viewId == R.id.textViewCloseToast) {
                    mathUtilObj.fillRoundRectStroked(txtVwCloseToast, Color.TRANSPARENT,
                            ctx.getResources().getColor(R.color.l09_hlcolor), 2, 16);
                } else if (viewId == R.id.layoutRadio1) {
                    // Radios respond on press and always select; nothing here deselects them,
                    // since typing a coefficient does that.
                    toggleRadio(0, true);
                } else if (viewId == R.id.layoutRadio2) {
                    toggleRadio(1, true);
                } else if (viewId == R.id.layoutRadio3) {
                    toggleRadio(2, true);
                } else if (viewId == R.id.layoutRadio4) {
                    toggleRadio(3, true);
                } else if (viewId == R.id.imageViewFactor1) {
                    imgVwFactorArr[0].setImageBitmap(MediaHelper.loadImage("t1_02_03"));
                }  else if (viewId == R.id.imageViewFactor2) {
                    imgVwFactorArr[1].setImageBitmap(MediaHelper.loadImage("t1_02_03"));
                } else if (viewId == R.id.imageViewFactor3) {
                    imgVwFactorArr[2].setImageBitmap(MediaHelper.loadImage("t1_02_03"));
                } else if (viewId == R.id.imageViewFactor4) {
                    imgVwFactorArr[3].setImageBitmap(MediaHelper.loadImage("t1_02_03"));
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {

                int viewId = view.getId();

                if (viewId == R.id.textViewCheck) {
                    txtVwCheck.setTextColor(Color.WHITE);
                    mathUtilObj.fillRoundRectStroked(txtVwCheck, Color.parseColor("#43A047"),
                            checkStrokeColor, strokeWidth, 16);

                    // The visible rows decide the step: layoutRow2 not visible means step 1,
                    // layoutRow3 not visible means step 2, and otherwise it is step 3.
                    if (layoutRow2.getVisibility() != View.VISIBLE) evaluateAnsStep1();
                    else if (layoutRow3.getVisibility() != View.VISIBLE) evaluateAnsStep2();
                    else evaluateAnsStep3();

                } else if (viewId == R.id.textViewShowAns) {
                    txtVwShowAns.setTextColor(Color.parseColor("#383838"));
                    mathUtilObj.fillRoundRectStroked(txtVwShowAns, Color.WHITE, showAnsStrokeColor,
                            strokeWidth, 16);
                    generateAns();
                } else if (viewId == R.id.textViewCloseToast) {
                    mathUtilObj.fillRoundRectStroked(txtVwCloseToast, Color.TRANSPARENT,
                            ctx.getResources().getColor(R.color.l09_hlcolor), 1, 16);

                    AnimResourceUtil.transFadeView(toastPopup, 1.0f, 0.0f, 0, 0, 0, 60, 200, 0,
                            false);
                    AnimResourceUtil.fadeView(toastLayout, 1.0f, 0.0f, 300, 200);

                } else if (viewId == R.id.imageViewFactor1) {
                    displayEdtTxt(0);
                }  else if (viewId == R.id.imageViewFactor2) {
                    displayEdtTxt(1);
                } else if (viewId == R.id.imageViewFactor3) {
                    displayEdtTxt(2);
                } else if (viewId == R.id.imageViewFactor4) {
                    displayEdtTxt(3);
                }
            }
            return true;
        }
    }

    /**
     * Makes a tapped field the keypad target. Because onTouch returns true, the EditText's own
     * touch handling does not run, so cursorPos is the field's existing selection start rather
     * than the tapped spot.
     */
    public class EditTextTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                view.requestFocus();
                ((InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                EditText edtTxt = ((EditText) view);
                cursorPos = edtTxt.getSelectionStart();
                modEdtTxt = edtTxt;
                modStr = edtTxt.getText().toString();
            }

            return true;
        }
    }

    private void setSpannable(String charStr) {
    	spanChar = new SpannableString(charStr);
        spanChar.setSpan(new CustomTypefaceSpan("sans-serif", font), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Fades layoutRow4 out over 500 ms after startOffset, then scrolls down and removes it from
     * the layout. It runs once step 3 is fully correct.
     */
    private void animateViewFade(int startOffset) {
        Animation anim = ViewHelper.createAlphaAnimation(1, 0, 500);
        anim.setStartOffset(startOffset);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationRepeat(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                scrollVw.smoothScrollTo(0, scrollVw.getHeight()+250);
                layoutRow4.setVisibility(View.GONE);
            }

        });

        layoutRow4.startAnimation(anim);
    }

    /**
     * Slides animVwBefore from fromTop to toTop dp over 500 ms with animVwAfter hidden, then fades
     * animVwAfter in and focuses modEdtTxt. Callers set modEdtTxt after starting the animation,
     * which works because the focus only happens when the animation ends.
     */
    private void animateViewDown(final View animVwBefore, final View animVwAfter, final int fromTop, int toTop,
                                 final int startOffset) {

        final float fromYDelta = MkWidgetUtil.getDpAsPerResolutionX(fromTop), toYDelta = MkWidgetUtil.getDpAsPerResolutionX(toTop);

        Animation animation = new TranslateAnimation(0, 0, fromYDelta, toYDelta);
        animation.setDuration(500);
        animation.setStartOffset(startOffset);
        animation.setFillAfter(true);
        animVwAfter.setVisibility(View.INVISIBLE);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationRepeat(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                AnimResourceUtil.fadeView(animVwAfter, 0.0f, 1.0f, 500, 0);
                // fromTop is negative, so this scrolls past the bottom: with fromTop -403, integer
                // division gives -100 and the target is height + 100.
                scrollVw.smoothScrollTo(0, scrollVw.getHeight() - fromTop / 4);
                animVwBefore.clearAnimation();
                modEdtTxt.requestFocus();
            }

        });

        animVwBefore.startAnimation(animation);
    }

    /**
     * Sets a radio row's state and image. Selecting clears the row's coefficient, and once step 3
     * has been checked, any change removes the red outline on that block.
     */
    private void toggleRadio(int index, boolean sel) {
        radioSelArr[index] = sel;
        if (sel) edtTxtCoeffArr[index].setText("");
        if (isStrokedStep3) radioBlockArr[index].setBackground(null);
        imgVwRadioArr[index].setImageBitmap(MediaHelper.loadImage(radioSelArr[index] ? "t4_04_06" : "t4_04_05"));
    }

    /**
     * Shows the toast when the field holds nothing but a minus sign.
     */
    private void validateEditTextStr(EditText eTxt) {

        // Shows the toast only for a lone "-" and only when it is not already showing, so repeated
        // checks do not restart the animation.
        if (ViewHelper.isTextEqual(eTxt, "-") && toastLayout.getVisibility() != View.VISIBLE) {
            AnimResourceUtil.transFadeView(toastPopup, 0.0f, 1.0f, 0, 60, 0, 300, 200, 0, false);
            AnimResourceUtil.fadeView(toastLayout, 0.0f, 1.0f, 0, 200);
        }
    }

    /**
     * Disables every key and the backspace, and dims the keypad to 0.3 alpha. fillAfter keeps it
     * dimmed after the animation ends.
     */
    private void enableDisableKeypad() {
        for (int i = 0; i < keypadTxtVw.length; i++) keypadTxtVw[i].setEnabled(false);
        imgVwBkSp.setEnabled(false);

        keypadLayout.setAlpha(1.0f);
        Animation animAlpha = new AlphaAnimation(1.0f, 0.3f);
        animAlpha.setDuration(500);
        animAlpha.setStartOffset(0);
        animAlpha.setFillAfter(true);
        keypadLayout.startAnimation(animAlpha);
    }

    /**
     * Reveals the row's next hidden factor field and focuses it. The button hides only on a tap
     * that finds no hidden field: the tap that reveals the fourth field breaks at col 3, and only
     * the next tap leaves col at 4.
     */
    private void displayEdtTxt(int index) {
        imgVwFactorArr[index].setImageBitmap(MediaHelper.loadImage("t1_02_02"));

        int col;
        for (col = 0; col < edtTxtFactorArr[index].length; col++) {
            if (edtTxtFactorArr[index][col].getVisibility() != View.VISIBLE) {
                edtTxtFactorArr[index][col].setVisibility(View.VISIBLE);
                edtTxtRequestFocus(edtTxtFactorArr[index][col]);
                break;
            }
        }

        if (col == edtTxtFactorArr[index].length) imgVwFactorArr[index].setVisibility(View.GONE);
    }

    /**
     * Resets red outlines for the current target only: its own border when isStroked is set, and
     * in step 3 the radio block that matches its coefficient field.
     */
    private void removeStroke() {

        if (isStroked)
            mathUtilObj.fillRoundRectStroked(modEdtTxt, Color.WHITE, Color.parseColor("#CECEBF"),
                    1, 4);


        if (isStrokedStep3 && modEdtTxt != null) {
            LinearLayout rl = null;
            switch (modEdtTxt.getId()) {
                case R.id.editTextCoeff1:
                    rl = radioBlockArr[0];
                    break;

                case R.id.editTextCoeff2:
                    rl = radioBlockArr[1];
                    break;

                case R.id.editTextCoeff3:
                    rl = radioBlockArr[2];
                    break;

                case R.id.editTextCoeff4:
                    rl = radioBlockArr[3];
                    break;
            }

            if (rl != null) rl.setBackground(null);
        }
    }

    /**
     * Makes eTxt the keypad target with the cursor at the end of its text.
     */
    private void edtTxtRequestFocus(EditText eTxt) {
        modEdtTxt = eTxt;
        modEdtTxt.requestFocus();

        cursorPos = modEdtTxt.getText().length();
        modEdtTxt.setSelection(cursorPos);
    }

    /**
     * Fills the current step's still-enabled fields with the correct answers, then runs that
     * step's evaluation, which accepts them and opens the next step.
     */
    private void generateAns() {

    	int btnIter = 0;
    	
        if (layoutRow2.getVisibility() != View.VISIBLE) {
            for (int row = 0; row < edtTxtTermArr.length; row++) {
                mathUtilObj.fillRoundRectStroked(edtTxtTermArr[row], Color.WHITE,
                        Color.parseColor("#CECEBF"), 1, 4);

                // Each match disables one row and removes one term, so the counts of enabled rows
                // and remaining terms are equal and btnIter stays within ansListStep1.
                if (edtTxtTermArr[row].isEnabled()) {
                    edtTxtTermArr[row].setText(formatExpression(ansListStep1.get(btnIter)));
                    btnIter++;
                }
            }

            evaluateAnsStep1();

        } else if (layoutRow3.getVisibility() != View.VISIBLE) {

            for (int row = 0; row < edtTxtFactorArr.length; row++) {
                btnIter = 0;

                ArrayList<String> cTerms = ansListStep2.get(row);

                // Enabled cells get the remaining factors in order. Extra cells get an empty
                // string and are hidden, and the add button is hidden because no more fields are
                // needed.
                for (int col = 0; col < edtTxtFactorArr[row].length; col++) {
                    if (edtTxtFactorArr[row][col].isEnabled()) {
                        String expr = "";
                        if (cTerms.size() > btnIter) {
                            expr = cTerms.get(btnIter);
                            btnIter++;
                        }

                        mathUtilObj.fillRoundRectStroked(edtTxtFactorArr[row][col], Color.WHITE,
                                Color.parseColor("#CECEBF"), 1, 4);
                        edtTxtFactorArr[row][col].setText(formatExpression(expr));
                        edtTxtFactorArr[row][col].setVisibility(expr.equals("") ? View.GONE : View.VISIBLE);
                    }
                }
                imgVwFactorArr[row].setVisibility(View.GONE);
            }

            evaluateAnsStep2();

        } else {

            // An empty expected coefficient is shown by selecting the radio and leaving the field
            // empty; any other value deselects the radio.
            for (int col = 0; col < ansArrStep3.length; col++) {
                radioBlockArr[col].setBackground(null);

                edtTxtCoeffArr[col].setText(ansArrStep3[col]);

                if (ansArrStep3[col].equals("")){
                	radioSelArr[col] = true;
                	imgVwRadioArr[col].setImageBitmap(MediaHelper.loadImage("t4_04_06"));
                } else {
                	radioSelArr[col] = false;
                	imgVwRadioArr[col].setImageBitmap(MediaHelper.loadImage("t4_04_05"));
                }
            }

            evaluateAnsStep3();
        }

    }

    /**
     * Returns the factors expected for the term at the given position in the screen's expression;
     * on screen 102, for example, index 1 is "55x", which gives 5, 11 and x. A negative term
     * carries a "-1" factor. Returns null for other screens or indices.
     */
    private String[] returnAnsArrStep2(int index) {

        if (screenNo == 102) {
            switch (index) {
                case 0:
                    return new String[]{"5", "x", "y"};

                case 1:
                    return new String[]{"5", "11", "x"};

                case 2:
                    return new String[]{"2", "3", "y"};

                case 3:
                    return new String[]{"-1", "2", "2", "5"};

                default:
                    return null;
            }
        } else if (screenNo == 103) {
            switch (index) {
                case 0:
                    return new String[]{"13", "x"};

                case 1:
                    return new String[]{"-1", "7", "y"};

                case 2:
                    return new String[]{"2", "3", "z"};

                case 3:
                    return new String[]{"x", "y", "z"};

                default:
                    return null;
            }
        } else if (screenNo == 104) {
            switch (index) {
                case 0:
                    return new String[]{"19", "x"};

                case 1:
                    return new String[]{"17", "x", "y"};

                case 2:
                    return new String[]{"-1", "2", "11", "y"};

                case 3:
                    return new String[]{"3", "3"};

                default:
                    return null;
            }
        }
        return null;
    }

    /**
     * Returns each term's coefficient in expression order. An empty string marks a term that is
     * correct with its radio selected and its field empty.
     */
    private String[] returnAnsArrStep3() {

        if (screenNo == 102)
            return new String[]{"5", "55", "6", ""};
        else if (screenNo == 103)
            return new String[]{"13", "-7", "6", "1"};
        else if (screenNo == 104)
            return new String[]{"19", "17", "-22", ""};


        return null;
    }

    /**
     * Checks step 1: a row is correct when its text is one of the still-unmatched terms. A match
     * removes the term, so entering the same term twice marks the second row wrong. Each match
     * records that term's factors for its row and appends the term to both labels in that row.
     * Wrong rows are outlined red, and the last wrong row takes focus.
     */
    private void evaluateAnsStep1() {

        for (int row = 0; row < edtTxtTermArr.length; row++) {

            String str = edtTxtTermArr[row].getText().toString();

            if (ansListStep1.contains(str)) {
                ansListStep1.remove(str);
                // indexOf on orgListStep1 gives the term's position in the expression; "-20" on
                // screen 102, for example, is index 3, which gives -1, 2, 2 and 5.
                ansArrStep2[row] = returnAnsArrStep2(orgListStep1.indexOf(str));

                edtTxtTermArr[row].setEnabled(false);
                edtTxtTermArr[row].setAlpha(DULL_ALPHA);

                txtVwTermArr[row][0].setText(txtVwTermArr[row][0].getText() + str);
                txtVwTermArr[row][1].setText(txtVwTermArr[row][1].getText() + str);

                formatExpression(txtVwTermArr[row][0]);
                formatExpression(txtVwTermArr[row][1]);

            } else if (edtTxtTermArr[row].isEnabled()) {
                isStroked = true;
                mathUtilObj.fillRoundRectStroked(edtTxtTermArr[row], Color.WHITE, incorrectColor,
                        2, 4);
                edtTxtRequestFocus(edtTxtTermArr[row]);
            }

            validateEditTextStr(edtTxtTermArr[row]);
        }

        // Until layoutRow2 is VISIBLE, Check still comes here after all terms match; testing that
        // ansListStep2 is empty keeps the lists from being built twice.
        if (ansListStep1.size() == 0 && ansListStep2.isEmpty()) {

            isStroked = false;
            animateViewDown(layoutRow4, layoutRow2, -403, 0, 300);

            // Step 2 starts at the first factor field and allows two characters per field.
            modEdtTxt = edtTxtFactorArr[0][0];
            cursorPos = 0;
            maxDigits = 2;

            for (int row = 0; row < ansArrStep2.length; row++) {
                ArrayList<String> temp = new ArrayList<String>();
                for (int col = 0; col < ansArrStep2[row].length; col++)
                    temp.add(ansArrStep2[row][col]);

                ansListStep2.add(temp);
                // Each row's expected coefficient comes from the term typed in it; a row holding
                // "55x" on screen 102, for example, gets "55".
                ansArrStep3[row] = returnAnsArrStep3()[orgListStep1.indexOf(edtTxtTermArr[row].getText().toString())];
            }
        }
    }

    /**
     * Checks step 2: each enabled, non-blank factor still in its row's list is accepted and
     * removes one occurrence. Other enabled fields are outlined red, and only the visible ones
     * take focus. A second pass then decides whether every row is done.
     */
    private void evaluateAnsStep2() {

        for (int row = 0; row < edtTxtFactorArr.length; row++) {

            ArrayList<String> cTerms = ansListStep2.get(row);

            for (int col = 0; col < edtTxtFactorArr[row].length; col++) {
                String str = edtTxtFactorArr[row][col].getText().toString();

                if (edtTxtFactorArr[row][col].isEnabled() && !str.trim().equals("") && cTerms.contains(str)) {
                    cTerms.remove(str);

                    edtTxtFactorArr[row][col].setEnabled(false);
                    edtTxtFactorArr[row][col].setAlpha(DULL_ALPHA);

                } else if (edtTxtFactorArr[row][col].isEnabled()) {
                    isStroked = true;
                    mathUtilObj.fillRoundRectStroked(edtTxtFactorArr[row][col], Color.WHITE, incorrectColor,
                            2, 4);

                    if (edtTxtFactorArr[row][col].getVisibility() == View.VISIBLE)
                        edtTxtRequestFocus(edtTxtFactorArr[row][col]);
                }

                validateEditTextStr(edtTxtFactorArr[row][col]);
            }
        }

        boolean isNullArr = true;

        // A row is done when its list is empty, and then its add button and blank fields are
        // hidden. A filled field still enabled there was never accepted, so it keeps the step
        // open. Rows with factors left get a red outline on their add button.
        for (int row = 0; row < ansListStep2.size(); row++) {
            if (ansListStep2.get(row).size() == 0) {
                imgVwFactorArr[row].setVisibility(View.INVISIBLE);

                for (int col = 0; col < edtTxtFactorArr[row].length; col++) {
                    String str = edtTxtFactorArr[row][col].getText().toString();

                    if (str.equals("")) {
                        edtTxtFactorArr[row][col].setVisibility(View.GONE);
                    } else if (!str.equals("") && edtTxtFactorArr[row][col].isEnabled())
                        isNullArr = false;
                }
            } else {
                mathUtilObj.fillRoundRectStroked(imgVwFactorArr[row], Color.parseColor("#F3F3F3"),
                        incorrectColor, 1, 4);
                isNullArr = false;
            }
        }

        if (isNullArr) {
            // Step 3 allows three characters and makes keypad typing clear the matching radio.
            isStep3 = true;
            isStroked = false;
            maxDigits = 3;

            animateViewDown(layoutRow4, layoutRow3, -479, 0, 300);

            modEdtTxt = edtTxtCoeffArr[0];
            cursorPos = modEdtTxt.getText().length();
        }

    }

    /**
     * Checks step 3: a row is correct when it holds the expected coefficient with its radio clear,
     * or when it is empty, its radio is selected and the expected value is empty. Wrong rows get a
     * red outline on the radio block, and the last wrong row takes focus. When all four rows are
     * correct, the work area fades out and input is disabled.
     */
    private void evaluateAnsStep3() {
        // Set before checking, so later radio changes and keypad presses clear the red block
        // outlines.
        isStrokedStep3 = true;
        int count = 0;
        for (int i = 0; i < edtTxtCoeffArr.length; i++) {
            String str = edtTxtCoeffArr[i].getText().toString();
            if ((!str.equals("") && str.equals(ansArrStep3[i]) && !radioSelArr[i]) || (str.equals("") && radioSelArr[i] && ansArrStep3[i].equals(""))) {
                edtTxtCoeffArr[i].setEnabled(false);
                layoutRadioArr[i].setEnabled(false);
                edtTxtCoeffArr[i].setAlpha(DULL_ALPHA);
                layoutRadioArr[i].setAlpha(DULL_ALPHA);
                count++;
            } else {
                mathUtilObj.fillRoundRectStroked(radioBlockArr[i], Color.TRANSPARENT, incorrectColor,
                        2, 0);
                edtTxtRequestFocus(edtTxtCoeffArr[i]);
            }
            validateEditTextStr(edtTxtCoeffArr[i]);
        }

        if (count == edtTxtCoeffArr.length) {

            animateViewFade(200);

            for (int i = 0; i < layoutRadioArr.length; i++) layoutRadioArr[i].setEnabled(false);
            enableDisableKeypad();

            isStrokedStep3 = false;
        }

    }

}
