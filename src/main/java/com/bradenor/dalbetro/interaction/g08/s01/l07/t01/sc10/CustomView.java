/*
 * Runs an exercise in which the learner splits a fixed starting number into prime factors, one per
 * row, using an on-screen keypad, and then says whether the number is a perfect cube. The
 * constructor inflates the layout, then declareParams binds views and listeners, and initScreen
 * fills in the number and the answer panel; both depend on screenNo being set first. Entering a
 * factor on the keypad calls divisionMethod. It divides the shared field number, advances counter
 * and reveals the next row. When the factorising ends, it brings in layoutRow2 and the check step,
 * which ToolsTouchListener judges through rowSelVal.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l07.t01.sc10;


import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;

import app.util2.MediaHelper;

/**
 * Shared state across the listeners: counter is the index of the row being answered, number is
 * what is left to factorise, modEdtTxt and cursorPos are the field and caret the keypad edits, and
 * rowSelVal is the chosen option (-1 when none is chosen).
 */
public class CustomView extends MSView {
    public RelativeLayout keypadLayout, ansLayout, toastLayout, feedbackLayout;
    public ImageView[] imgVwDspLine;
    public ImageView imgVwCheck, imgVwKeypad, imgVwBkSp, imgVwEnter, imgVwCloseAns, imgVwOption1, imgVwOption2;
    public LinearLayout layoutRow2, bottomPanel, layoutOption1, layoutOption2, toastPopup;
    public TextView[] txtVwRow1, txtVwDispArr, txtVwMSignArr, keypadTxtVw;
    public TextView txtVwReset, txtVwShow, txtVwOutput, txtVwCloseToast, txtVwToastTxt;
    public EditText[] edtTxtInputArr;
    public MathsResourceUtil mathUtilObj;
    public AnimResourceUtil animUtilObj;
    public int hlColor, cursorPos, counter, number, rowSelVal, screenNo;
    public EditText modEdtTxt;
    public String modStr;
    public Context ctx;
    private RelativeLayout rootContainer;

    /**
     * Sets screenNo before declareParams and initScreen, because retInitNo and retAnsArr switch on
     * it. The destroy listener frees this screen's resources and the main media player when the
     * screen goes away.
     */
    public CustomView(Context mContext, int screenNo) {
        super(mContext);
        this.ctx =mContext;
        LayoutInflater mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s01_l07_t01_sc10, null);
        this.addView(rootContainer);
        MediaHelper.triggerRedraw();
        this.screenNo=screenNo;
        declareParams();
        initScreen();
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
    }

    /**
     * Trial division up to val/2. For 9 it tries 2, 3 and 4 and stops at 3. For 2 the loop never
     * runs and the result is true. It treats 1 as not prime, so returnTxtString can explain why 1
     * was rejected.
     */
    private boolean checkIfPrime(int val) {
        if (val == 1)
            return false;
        for (int i = 2; i <= val / 2; i++)
            if (val % i == 0)
                return false;
        return true;
    }

    /**
     * Binds every view and listener and puts the exercise in its starting state. Only the first
     * factor row is visible; rows 1 to 5 and all multiply signs stay hidden until divisionMethod
     * reveals them one at a time.
     */
    private void declareParams() {
        mathUtilObj = MathsResourceUtil.getInstance();
        int[] row1Arr = {R.id.textRow1View1, R.id.textRow1View2, R.id.textRow1View3,
                R.id.textRow1View4, R.id.textRow1View5, R.id.textRow1View6
        };
        int[] row2Arr = {R.id.txtvwdsp2, R.id.txtvwdsp3, R.id.txtvwdsp4,
                R.id.txtvwdsp5, R.id.txtvwdsp6, R.id.txtvwdsp7
        };
        int[] edtTxtArr = {R.id.edtTxtInput1, R.id.edtTxtInput2, R.id.edtTxtInput3,
                R.id.edtTxtInput4, R.id.edtTxtInput5, R.id.edtTxtInput6
        };
        int[] multiSignArr = {R.id.textViewMulti1, R.id.textViewMulti2, R.id.textViewMulti3,
                R.id.textViewMulti4, R.id.textViewMulti5
        };
        int[] dspLineArr = {R.id.txtvwdspLine1, R.id.txtvwdspLine2, R.id.txtvwdspLine3,
                R.id.txtvwdspLine4, R.id.txtvwdspLine5, R.id.txtvwdspLine6
        };

        keypadLayout = (RelativeLayout) this.findViewById(R.id.keypadLayout);
        ansLayout = (RelativeLayout) this.findViewById(R.id.ansLayout);
        toastLayout = (RelativeLayout) this.findViewById(R.id.toastLayout);
        feedbackLayout = (RelativeLayout) this.findViewById(R.id.feedbackLayout);

        layoutRow2 = (LinearLayout) this.findViewById(R.id.layoutRow2);
        bottomPanel = (LinearLayout) this.findViewById(R.id.bottomPanel);
        layoutOption1 = (LinearLayout) this.findViewById(R.id.layoutOption1);
        layoutOption2 = (LinearLayout) this.findViewById(R.id.layoutOption2);
        toastPopup = (LinearLayout) this.findViewById(R.id.toastPopup);

        txtVwReset = (TextView) this.findViewById(R.id.resetbutton);
        txtVwShow = (TextView) this.findViewById(R.id.showbutton);
        txtVwOutput = (TextView) this.findViewById(R.id.textViewOutput);
        txtVwCloseToast = (TextView) this.findViewById(R.id.textViewCloseToast);
        txtVwToastTxt = (TextView) this.findViewById(R.id.textViewToastTxt);

        imgVwCheck = (ImageView) this.findViewById(R.id.imgVwCheck);
        imgVwKeypad = (ImageView) this.findViewById(R.id.imgVwKeypad);
        imgVwBkSp = (ImageView) this.findViewById(R.id.imageViewBckSp);
        imgVwEnter = (ImageView) this.findViewById(R.id.imageViewEnter);
        imgVwCloseAns = (ImageView) this.findViewById(R.id.imageViewCloseAns);
        imgVwOption1 = (ImageView) this.findViewById(R.id.imageViewOption1);
        imgVwOption2 = (ImageView) this.findViewById(R.id.imageViewOption2);

        imgVwCheck.setOnTouchListener(new ToolsTouchListener());
        imgVwKeypad.setOnTouchListener(new ToolsTouchListener());
        txtVwReset.setOnTouchListener(new ToolsTouchListener());
        txtVwShow.setOnTouchListener(new ToolsTouchListener());
        imgVwCloseAns.setOnTouchListener(new ToolsTouchListener());
        layoutOption1.setOnTouchListener(new ToolsTouchListener());
        layoutOption2.setOnTouchListener(new ToolsTouchListener());
        txtVwCloseToast.setOnTouchListener(new ToolsTouchListener());
        toastLayout.setOnTouchListener(new ToolsTouchListener());
        feedbackLayout.setOnTouchListener(new ToolsTouchListener());

        txtVwRow1 = new TextView[6];
        txtVwDispArr = new TextView[6];
        edtTxtInputArr = new EditText[6];
        txtVwMSignArr = new TextView[5];
        imgVwDspLine = new ImageView[6];
        // counter starts at row 0, and rowSelVal starts at -1, so evaluateResp reports a wrong
        // answer until an option is touched.
        counter = 0;
        rowSelVal = -1;
        hlColor = ctx.getResources().getColor(R.color.l07_hlcolor);

        // Six factor rows are paired index by index across the four arrays, so row i's field,
        // factor box, quotient box and line always move together.
        for(int i=0; i<6; i++) {
            txtVwRow1[i] = (TextView) this.findViewById(row1Arr[i]);
            txtVwDispArr[i] = (TextView) this.findViewById(row2Arr[i]);
            edtTxtInputArr[i] = (EditText) this.findViewById(edtTxtArr[i]);
            imgVwDspLine[i] = (ImageView) this.findViewById(dspLineArr[i]);
            edtTxtInputArr[i].setOnTouchListener(new EditTextTouchListener());
            edtTxtInputArr[i].setLongClickable(false);

            mathUtilObj.fillRoundRectStroked(txtVwRow1[i],-1, Color.parseColor("#E0E0E0"),1, 0);
            mathUtilObj.fillRoundRectStroked(edtTxtInputArr[i], Color.parseColor("#FF9800"),Color.parseColor("#EEEEEE"),1, 0);

            if(i > 0) {
                edtTxtInputArr[i].setVisibility(View.GONE);
                txtVwRow1[i].setVisibility(View.INVISIBLE);
                imgVwDspLine[i].setVisibility(View.GONE);
                txtVwDispArr[i].setVisibility(View.GONE);
            }
            // There are five multiply signs for six rows. Sign i sits between factors i and i+1
            // and is shown when row i+1 opens.
            if(i < 5) {
                txtVwMSignArr[i] = (TextView) this.findViewById(multiSignArr[i]);
                txtVwMSignArr[i].setVisibility(View.INVISIBLE);
            }
        }
        // The keypad starts out editing the first row's field.
        modEdtTxt = edtTxtInputArr[0];
        int[] keyIdArr = {R.id.textViewKey0, R.id.textViewKey1, R.id.textViewKey2,
                R.id.textViewKey3, R.id.textViewKey4, R.id.textViewKey5,
                R.id.textViewKey6, R.id.textViewKey7, R.id.textViewKey8, R.id.textViewKey9
        };
        // The key ids are listed 0 to 9, so keypadTxtVw[i] is the key for digit i. The digit to
        // type is read from the key's own text.
        keypadTxtVw = new TextView[10];
        for(int i=0; i<10; i++) {
            keypadTxtVw[i] = (TextView) this.findViewById(keyIdArr[i]);
            keypadTxtVw[i].setOnTouchListener(new KeypadTouchListener());
        }

        imgVwBkSp.setOnTouchListener(new KeypadTouchListener());
        imgVwEnter.setOnTouchListener(new KeypadTouchListener());

        mathUtilObj.fillRoundRectStroked(this.findViewById(R.id.layoutRow2), -1, Color.parseColor("#E0E0E0"), 1, 4);
        mathUtilObj.fillRoundRectStroked(txtVwReset, Color.parseColor("#0D47A1"),Color.parseColor("#42A5F5"), 1, 16);
        mathUtilObj.fillRoundRectStroked(txtVwShow, Color.parseColor("#0D47A1"),Color.parseColor("#42A5F5"), 1, 16);
        mathUtilObj.fillRoundRectStroked(txtVwCloseToast, 0,hlColor, 1, 16);
        MediaHelper.playAudio("cbse_g08_s01_l07_t01_sc10");
    }

    /**
     * Re-enables the close control each time a toast opens, because closing the toast disables it,
     * and Android skips the touch listener of a disabled view.
     */
    private void displayToast(String str) {
        txtVwCloseToast.setEnabled(true);
        txtVwToastTxt.setText(str);
        AnimResourceUtil.transFadeView(toastPopup, 0f, 1f, 0,60, 0, 200, 200, 0, false);
        AnimResourceUtil.fadeView(toastLayout, 0f, 1f, 0, 200);
    }

    // Accepts the entered factor only if it is a prime that divides the remaining number
    private void divisionMethod(int num) {
        // The zero test must come first. The && short-circuits, so number % 0 is never evaluated,
        // which would throw ArithmeticException. 1 is excluded here because isPrime(1) returns
        // true, since its loop never runs. Example with 200: entering 2 passes, so number becomes
        // 100 and counter goes from 0 to 1.
        if(num != 0 && num != 1 && number % num == 0 && isPrime(num)) {
            number /= num;
            // The accepted row is disabled, so its touch listener stops firing and it can no
            // longer become the keypad target. The factor and the new quotient are written into
            // that row before counter moves on.
            edtTxtInputArr[counter].setEnabled(false);
            txtVwRow1[counter].setText(String.valueOf(num));
            txtVwDispArr[counter++].setText(String.valueOf(number));

            // Opens the next row only while rows remain and something is left to factorise. For
            // 64, six factors of 2 fill all six rows, counter reaches 6 and control falls through
            // to the finishing branch.
            if(counter < edtTxtInputArr.length && number != 1 && modEdtTxt != null) {
                cursorPos = 0;
                modEdtTxt = edtTxtInputArr[counter];
                modEdtTxt.setVisibility(View.VISIBLE);
                modEdtTxt.setEnabled(true);
                modEdtTxt.requestFocus();
                txtVwRow1[counter].setVisibility(View.VISIBLE);
                imgVwDspLine[counter].setVisibility(View.VISIBLE);
                txtVwDispArr[counter].setVisibility(View.VISIBLE);
                // Shows the multiply sign between the previous factor and the newly opened one.
                txtVwMSignArr[counter-1].setVisibility(View.VISIBLE);
            }
            else {
                // Factorising is over: either number reached 1 or all six rows are used. This
                // closes the keypad, dims and disables its toggle, brings in layoutRow2 and
                // disables check until an option is touched.
                AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 1, 0, 200);
                imgVwKeypad.setEnabled(false);
                imgVwKeypad.setAlpha(0.4f);
                AnimResourceUtil.transFadeView(layoutRow2, 0, 1f, 0, 110, 0, 0, 300, 300, false);
                imgVwCheck.setImageBitmap(MediaHelper.loadImage("t2_06_19"));
                imgVwCheck.setEnabled(false);
            }
        }
        else {
            // A rejected entry leaves number and counter unchanged. It clears the field and
            // explains why. For example, 4 against 100 gives the not-prime message, and 3 against
            // 100 gives "The prime number 3 is not a factor of 100."
            modEdtTxt.setText("");
            cursorPos = 0;
            displayToast(returnTxtString(num, number));
        }
    }

    /**
     * Option 1 (rowSelVal 0) is correct for screens 110 and 111, whose numbers 125 and 64 are
     * cubes. Option 2 (rowSelVal 1) is correct for 112 and 113, whose numbers are 200 and 105.
     */
    private boolean evaluateResp() {
        if((screenNo == 110 || screenNo == 111) && rowSelVal == 0)
            return true;
        else if((screenNo == 112 || screenNo == 113) && rowSelVal == 1)
            return true;
        else
            return false;
    }

    /**
     * Fills the starting number, appends it to both headers, writes the cube statement and fills
     * the answer panel's factor boxes from retAnsArr.
     */
    private void initScreen() {
        this.number = retInitNo();
        ((TextView) this.findViewById(R.id.txtvwdsp1)).setText(String.valueOf(number));
        TextView textViewHeader1 = (TextView) this.findViewById(R.id.textViewHeader1);
        textViewHeader1.setText(textViewHeader1.getText() + String.valueOf(number) + ":");

        String str;
        if(screenNo == 110 || screenNo == 111)
            str = "This number is a perfect cube.";
        else
            str = "This number is not a perfect cube.";

        ((TextView) this.findViewById(R.id.textViewAnsVal)).setText(str);
        TextView textViewAnsHeader = (TextView) this.findViewById(R.id.textViewAnsHeader);
        textViewAnsHeader.setText(textViewAnsHeader.getText() + String.valueOf(number) + ":");

        int[] ansValArr = {R.id.textViewAnsVal1, R.id.textViewAnsVal2, R.id.textViewAnsVal3,
                R.id.textViewAnsVal4, R.id.textViewAnsVal5, R.id.textViewAnsVal6};
        int[] multiArr = {R.id.textViewAnsMSign1, R.id.textViewAnsMSign2, R.id.textViewAnsMSign3,
                R.id.textViewAnsMSign4, R.id.textViewAnsMSign5};
        int[] ans = retAnsArr();

        // Multiply signs after the last answer factor are hidden. For screen 113 (3, 5, 7), i runs
        // 3 to 5 and hides signs 2 to 4.
        for(int i=0; i<6; i++) {
            if(i<ans.length) {
                TextView textViewAns = (TextView) this.findViewById(ansValArr[i]);
                mathUtilObj.fillRoundRectStroked(textViewAns, -1, Color.parseColor("#E0E0E0"), 1, 0);
                textViewAns.setText(String.valueOf(ans[i]));
            }
            else
                this.findViewById(multiArr[i-1]).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same trial division as checkIfPrime, but without the check for 1. Callers must rule out 0
     * and 1 themselves, because both return true here.
     */
    private boolean isPrime(int num) {
        for(int i=2; i<=num/2; i++)
            if(num%i == 0)
                return false;
        return true;
    }

    /**
     * Puts the factorising back to its starting state: clears every row, hides rows 1 to 5,
     * reopens row 0 as the keypad target, and restores number, counter and the cursor. Both option
     * images go back to the image ToolsTouchListener uses for an unchosen option.
     */
    private void resetScreen() {
        imgVwCheck.setEnabled(true);
        layoutOption1.setEnabled(true);
        layoutOption2.setEnabled(true);
        for(int i=0; i<txtVwRow1.length; i++) {
            edtTxtInputArr[i].setText("");
            txtVwRow1[i].setText("");
            txtVwDispArr[i].setText("");
            if(i>0) {
                edtTxtInputArr[i].setVisibility(View.GONE);
                txtVwRow1[i].setVisibility(View.INVISIBLE);
                imgVwDspLine[i].setVisibility(View.GONE);
                txtVwDispArr[i].setVisibility(View.GONE);
            }
            if(i < txtVwMSignArr.length)
                txtVwMSignArr[i].setVisibility(View.INVISIBLE);
        }
        edtTxtInputArr[0].setEnabled(true);
        edtTxtInputArr[0].requestFocus();
        modEdtTxt = edtTxtInputArr[0];
        imgVwKeypad.setAlpha(1f);
        imgVwKeypad.setEnabled(true);
        keypadLayout.setVisibility(View.INVISIBLE);
        counter = 0;
        cursorPos = 0;
        number = retInitNo();
        imgVwOption1.setImageBitmap(MediaHelper.loadImage("t1_10_01"));
        imgVwOption2.setImageBitmap(MediaHelper.loadImage("t1_10_01"));

        // layoutRow2 and the feedback panel are animated out only if they are showing, so a reset
        // before finishing does not run fade-outs on hidden views.
        if(layoutRow2.getVisibility() == View.VISIBLE)
            AnimResourceUtil.transFadeView(layoutRow2, 1f, 0, 0, 0, 0, 110, 300, 0, false);
        if(feedbackLayout.getVisibility() == View.VISIBLE) {
            AnimResourceUtil.fadeView(feedbackLayout, 1f, 0, 300, 300);
            AnimResourceUtil.transFadeView(bottomPanel, 1f, 0, 0, 0, 0, 60, 300, 0, false);
        }
        // Re-enabled so that a later feedback panel can again be dismissed by tapping.
        feedbackLayout.setEnabled(true);
    }

    /**
     * Each answer is the prime factorisation of the matching retInitNo value. For example, 112
     * gives 2·2·2·5·5 = 200, and 111 gives six 2s = 64.
     */
    private int[] retAnsArr() {
        switch (screenNo) {
            case 110:
                return new int[]{5, 5, 5};
            case 111:
                return new int[]{2, 2, 2, 2, 2, 2};
            case 112:
                return new int[]{2, 2, 2, 5, 5};
            case 113:
                return new int[]{3, 5, 7};
            default:
                return null;
        }
    }

    private int retInitNo() {
        switch (screenNo) {
            case 110:
                return 125;
            case 111:
                return 64;
            case 112:
                return 200;
            case 113:
                return 105;
            default:
                return -1;
        }
    }

    /**
     * Builds the toast text for an entry that divisionMethod rejected. Zero is tested first, then
     * primality, and otherwise the number is prime but does not divide. Example: 1 is not prime
     * under checkIfPrime, so it gets the not-prime message.
     */
    private String returnTxtString(int num, int tempNum) {
        if(num == 0)
            return "Division by 0 is not defined.";
        else {
            if (!checkIfPrime(num))
                return "This is not a prime number. The factors must be prime numbers.";
            else
                return "The prime number " + num + " is not a factor of " + tempNum +".";
        }
    }

    /**
     * Turns the number fields into targets for the custom keypad, in place of the system keyboard.
     */
    public class EditTextTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // Takes focus and hides any soft keyboard, so that only the on-screen keypad
                    // edits the field.
                    v.requestFocus();
                    InputMethodManager imm = (InputMethodManager)ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // Records the caret for the keypad edits. Because onTouch returns true, the
                    // EditText's own touch handling does not run, so this is the selection it
                    // already had.
                    cursorPos = ((EditText)v).getSelectionStart();
                    if(keypadLayout.getVisibility() == View.INVISIBLE)
                        AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 0, 1, 200);

                    // Makes the touched field the one the keypad edits. Only the enabled current
                    // row can get here.
                    modEdtTxt = (EditText) v;
                    modStr = modEdtTxt.getText().toString();
                    break;
                }
            }
            return true;
        }
    }

    /**
     * On press, swaps in a pressed background: one for backspace, one for enter, and a shared one
     * for the digits. On release, restores the background and acts.
     */
    public class KeypadTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                String imgName = "";
                if(v == imgVwBkSp)
                    imgName = "t1_03_35";
                else if(v == imgVwEnter)
                    imgName = "t1_03_41";
                else
                    imgName = "t1_03_39";
                v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage(imgName)));
            }
            else if(event.getAction() == MotionEvent.ACTION_UP) {
                switch (v.getId()) {
                    case R.id.imageViewBckSp:
                        v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_34")));
                        // delText returns the new caret position, which is kept for the next edit.
                        cursorPos = mathUtilObj.delText(modEdtTxt, cursorPos);
                        break;
                    case R.id.imageViewEnter:
                        v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_40")));
                        // Reads the current row, not modEdtTxt. The empty check keeps
                        // Integer.parseInt away from "" and the NumberFormatException it would
                        // throw. Returning here skips the modStr update below.
                        if(!ViewHelper.isTextEqual(edtTxtInputArr[counter], "")) {
                            int num = Integer.parseInt(edtTxtInputArr[counter].getText().toString());
                            divisionMethod(num);
                        }
                        return true;
                    default:
                        v.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_38")));
                        // Entries are capped at two digits. A third key press is ignored, so
                        // parsed values stay between 0 and 99.
                        if(app.helpers.EditTextUtil.length(modEdtTxt) >= 2)
                            return true;
                        cursorPos = mathUtilObj.appendText(modEdtTxt, ((TextView)v).getText().toString(), cursorPos);
                        break;
                }
                modStr = modEdtTxt.getText().toString();
            }
            return true;
        }
    }

    /**
     * On press, gives visual feedback. The two options act right away on press, setting rowSelVal
     * and enabling check. The other controls act on release.
     */
    public class ToolsTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                switch(v.getId()) {
                    case R.id.imgVwCheck:
                        imgVwCheck.setImageBitmap(MediaHelper.loadImage("t2_06_02"));
                        break;
                    case R.id.imgVwKeypad:
                        imgVwKeypad.setImageBitmap(MediaHelper.loadImage("t2_06_04"));
                        break;
                    case R.id.resetbutton:
                        mathUtilObj.fillRoundRectStroked(txtVwReset, Color.parseColor("#0D47A1"),Color.parseColor("#42A5F5"), 2, 16);
                        break;
                    case R.id.showbutton:
                        mathUtilObj.fillRoundRectStroked(txtVwShow, Color.parseColor("#0D47A1"),Color.parseColor("#42A5F5"), 2, 16);
                        break;
                    case R.id.imageViewCloseAns:
                        imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t2_06_21"));
                        break;
                    case R.id.textViewCloseToast:
                        mathUtilObj.fillRoundRectStroked(txtVwCloseToast, 0,hlColor,2,16);
                        break;
                    case R.id.layoutOption1:
                        imgVwOption1.setImageBitmap(MediaHelper.loadImage("t1_10_02"));
                        imgVwOption2.setImageBitmap(MediaHelper.loadImage("t1_10_01"));
                        imgVwCheck.setImageBitmap(MediaHelper.loadImage("t2_06_01"));
                        imgVwCheck.setEnabled(true);
                        // Picking an option re-enables check, which divisionMethod disables when
                        // it brings layoutRow2 in.
                        rowSelVal = 0;
                        break;
                    case R.id.layoutOption2:
                        imgVwOption1.setImageBitmap(MediaHelper.loadImage("t1_10_01"));
                        imgVwOption2.setImageBitmap(MediaHelper.loadImage("t1_10_02"));
                        imgVwCheck.setImageBitmap(MediaHelper.loadImage("t2_06_01"));
                        imgVwCheck.setEnabled(true);
                        rowSelVal = 1;
                        break;
                }
            }
            else if(event.getAction() == MotionEvent.ACTION_UP) {
                switch(v.getId()) {
                    case R.id.imgVwCheck:
                        imgVwCheck.setImageBitmap(MediaHelper.loadImage("t2_06_01"));
                        AnimResourceUtil.fadeView(feedbackLayout, 0f, 1f, 300, 0);
                        AnimResourceUtil.transFadeView(bottomPanel, 0, 1f, 0, 50, 0, 0, 300, 0, false);
                        String str;
                        int color;
                        // If layoutRow2 is not showing, factorising has not been finished.
                        // Feedback says so and stays tappable for dismissal, and check remains
                        // enabled.
                        if(layoutRow2.getVisibility() != View.VISIBLE) {
                            str = "You have not factorised the number.";
                            txtVwOutput.setText(str);
                            txtVwOutput.setBackgroundColor(ctx.getResources().getColor(R.color.l07_incorrect));
                            feedbackLayout.setEnabled(true);
                            findViewById(R.id.textViewFeedbackInst).setVisibility(View.VISIBLE);
                            return true;
                        }
                        boolean isCorrect = evaluateResp();
                        color = (isCorrect) ? ctx.getResources().getColor(R.color.l07_correct) :
                                ctx.getResources().getColor(R.color.l07_incorrect);

                        if(screenNo == 110 || screenNo == 111)
                            str = "This number is a perfect cube.";
                        else
                            str = "This number is not a perfect cube.";

                        txtVwOutput.setText(((isCorrect) ? "Well Done! " : "That is incorrect! ") + str);
                        // A correct answer locks both options and keeps the feedback panel from
                        // being dismissed. A wrong one leaves the options open and lets a tap on
                        // the feedback re-enable check for another try.
                        if(isCorrect) {
                            findViewById(R.id.textViewFeedbackInst).setVisibility(View.INVISIBLE);
                            layoutOption1.setEnabled(false);
                            layoutOption2.setEnabled(false);
                        }
                        txtVwOutput.setBackgroundColor(color);
                        feedbackLayout.setEnabled(!isCorrect);
                        // Disabled so that the same choice cannot be judged twice. Dismissing the
                        // feedback or choosing an option turns it back on.
                        imgVwCheck.setEnabled(false);
                        break;
                    case R.id.imgVwKeypad:
                        imgVwKeypad.setImageBitmap(MediaHelper.loadImage("t2_06_03"));
                        // Toggles the keypad based on whether it is currently visible.
                        if(keypadLayout.getVisibility() == View.VISIBLE)
                            AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 1, 0, 200);
                        else
                            AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 0, 1, 200);
                        break;
                    case R.id.resetbutton:
                        mathUtilObj.fillRoundRectStroked(txtVwReset, Color.parseColor("#0D47A1"),Color.parseColor("#42A5F5"), 1, 16);
                        resetScreen();
                        break;
                    case R.id.showbutton:
                        mathUtilObj.fillRoundRectStroked(txtVwShow, Color.parseColor("#0D47A1"),Color.parseColor("#42A5F5"), 1, 16);
                        // Show and close enable each other in turn, so only the control matching
                        // the panel's state responds.
                        AnimResourceUtil.scaleFadeView(ansLayout, 480, 270,0,1, 300);
                        txtVwShow.setEnabled(false);
                        imgVwCloseAns.setEnabled(true);
                        break;
                    case R.id.imageViewCloseAns:
                        imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t2_06_20"));
                        AnimResourceUtil.scaleFadeView(ansLayout, 480, 270,1,0, 300);
                        txtVwShow.setEnabled(true);
                        imgVwCloseAns.setEnabled(false);
                        break;
                    case R.id.textViewCloseToast:
                        mathUtilObj.fillRoundRectStroked(txtVwCloseToast, 0, hlColor, 1, 16);
                        AnimResourceUtil.transFadeView(toastPopup, 1f, 0, 0, 0, 0, 60, 200, 0, false);
                        AnimResourceUtil.fadeView(toastLayout, 1f, 0,200, 200);
                        txtVwCloseToast.setEnabled(false);
                        break;
                    // Tapping the feedback hides it and the bottom panel and re-enables check.
                    // This is reachable only while feedbackLayout is enabled, which means after a
                    // wrong answer or the not-factorised message.
                    case R.id.feedbackLayout:
                        AnimResourceUtil.fadeView(feedbackLayout, 1f, 0, 300, 300);
                        AnimResourceUtil.transFadeView(bottomPanel, 1f, 0, 0, 0, 0, 60, 300, 0, false);
                        imgVwCheck.setEnabled(true);
                        feedbackLayout.setEnabled(false);
                        break;
                }
            }
            return true;
        }
    }
}
