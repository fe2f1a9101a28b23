/*
 * Builds an interactive screen about whether natural, whole, integer and rational numbers are
 * closed under four arithmetic operations. The constructor binds views, plays narration and, only
 * when the narration completes, wires the grid buttons and builds the on-screen keypad. In the
 * grid, one spinner per operation is checked against fixed answers; tapping a grid button slides
 * in a tool layout where operands are typed with the keypad. The enter key moves focus between
 * operand fields, then computes the result, draws it on a number line and shows a verdict. Static
 * menuPos, subMenuPos and cursorPos, plus modEditTxt and modStr, carry selection and typing state
 * between the listeners.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l01.t01.sc11;

import app.helpers.EditTextUtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.l01.numberline.IntegerOnNumberLine;
import com.bradenor.dalbetro.interaction.g08.s01.l01.numberline.NumberLineSystem;
import com.bradenor.dalbetro.interaction.g08.s01.l01.numberline.RationalOnNumberLine;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Arrays;

import app.util2.MediaHelper;

/**
 * A view on MSView that keeps every widget of the screen in fields; the inner listener classes
 * read and change those fields directly, so they share one set of state.
 */
public class CustomView extends MSView {

    /**
     * Operator symbols shown in txtVwActOpr, indexed by subMenuPos: 0 add, 1 subtract, 2 multiply,
     * 3 divide. The division checks elsewhere rely on this order through subMenuPos == 3.
     */
    public String[] subMenuText =
            {
                    "+",
                    "\u2013",
                    "\u00d7",
                    "\u00f7"
            };

    /**
     * Row 0 is used for every unselected operation row and row 1 for the selected one. The column
     * matches subMenuPos in resetMenu.
     */
    public String[][] subMenuIconRes =
            {
                    // Normal
                    {
                            "t1_11_63",
                            "t1_11_65",
                            "t1_11_67",
                            "t1_11_69"
                    },
                    // Focused
                    {
                            "t1_11_64",
                            "t1_11_66",
                            "t1_11_68",
                            "t1_11_70",
                    }
            };


    /**
     * Selected number system (0 natural, 1 whole, 2 integer, 3 rational, in menuId order) and
     * selected operation. Both are -1 until a menu, operation or grid tap sets them. Being static,
     * they are shared by every instance of this view.
     */
    public static int menuPos, subMenuPos;

    /**
     * subMenuViews holds the four operation rows in the same order as subMenuText.
     */
    public RelativeLayout canvasLayout, keypadLayout, outputLayout, ansLayout,
            numberLineLayout, toolLayout, toastLayout, gridLayout, subMenuViews[];

    public LinearLayout keypadCol1, keypadCol2, keypadCol3, toastPopup;

    /**
     * imgVwFrac holds the two operand fraction bars at 0 and 1 and the output fraction bar at 2,
     * so index i - 3 pairs with edtTxtAct index i for i from 3 to 5.
     */
    public ImageView imgVwBack, imgVwReset, imgVwKeypad, imgVwCheck,
            imgVwCloseAns, imgVwFrac[], subMenuImgs[]
            ;

    /**
     * Six fields: 0 and 1 are the operand numerators, 2 is the output, 3 and 4 are the operand
     * denominators, and 5 is the output denominator. Fields 2 and 5 are disabled in declareParams
     * and are filled only by the enter key.
     */
    public EditText edtTxtAct[];

    public TextView menuViews[], txtVwMinusO1,
            txtVwReset, txtVwShowAns, txtVwCloseToast, txtVwGridBtns[],
            txtVwActOpr, txtVwSubMenu[], toolScreenOst;

    private RelativeLayout rootContainer;

    /**
     * menuColors is indexed like menuPos. edtTxtStColor copies the selected entry so that
     * retEdtTxtColor can stroke the operand fields in the menu colour.
     */
    public int menuDefColor, menuTapColor, menuHlColor, edtTxtColorDef,
            txtColor, menuColors[];

    public Context ctx;

    public NumberLineSystem numberLineSystem;

    /**
     * Created by loadIntegerNumberLine or loadRationalNumberLine. Only the one matching the
     * current selection is on the canvas, because loadNumberLines clears it first.
     */
    public IntegerOnNumberLine numberLineObj;

    public RationalOnNumberLine numberLineRationalObj;

    /**
     * The field the keypad writes into. modStr is a snapshot of its text, refreshed after each
     * key, and it is what the length limit in KeypadTouchListener tests.
     */
    public EditText modEditTxt;

    /**
     * Index of the grid button pressed on ACTION_DOWN. It is read back on ACTION_UP as the
     * operation to open.
     */
    public int touchVwPos;

    public String mPlayer, modStr;

    /**
     * Insertion index in modEditTxt. It is passed to the append and delete helpers and replaced by
     * the index they return.
     */
    public static int cursorPos;

    /**
     * Set to true by evaluateSpinner and back to false by resetSpinner.
     */
    public boolean isSubmit;

    public Spinner spinnerArr[];

    /**
     * There is one adapter per spinner, so removing the placeholder from one list leaves the
     * others intact. commonAdapter points to the adapter of the spinner whose selection just
     * changed.
     */
    public ArrayAdapter<String> adapter1, adapter2, adapter3, adapter4, commonAdapter;

    public int edtTxtStColor;

    public MathsResourceUtil mathUtilObj;

    public CanvasResourceUtil canvasObj;

    /**
     * The call order matters. declareParams binds every view the later steps use, and
     * animateScreen calls resetSpinner, which needs spinnerArr. The keypad is built only from the
     * narration's completion callback.
     */
    public CustomView(Context ctx) {
        super(ctx);
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflater
                .inflate(R.layout.cbse_g08_s01_l01_t01_sc11, null);
        this.addView(rootContainer);
        // One factory creates both number line types in loadIntegerNumberLine and
        // loadRationalNumberLine.
        numberLineSystem = new NumberLineSystem();
        MediaHelper.triggerRedraw();
        this.ctx = ctx;

        declareParams();
        playAudio();
        animateScreen();
        disposeMediaPlayer();
    }


    /**
     * Fades in the heading, grid, bottom panel and check button with staggered start offsets. It
     * then loads fresh spinner adapters, which also leaves every spinner disabled.
     */
    private void animateScreen() {
        AnimResourceUtil.transFadeView(findViewById(R.id.textViewHeading),
                0, 1, 0, -40, 0, 0, 300, 500, false);
        AnimResourceUtil.fadeView(findViewById(R.id.gridContentLayout), 0, 1, 500, 1000);
        AnimResourceUtil.fadeView(findViewById(R.id.bottomPanel), 0, 1, 500, 1500);

        AnimResourceUtil.fadeView(imgVwCheck, 0, 1, 500, 2000);

        // Reset the spinner
        resetSpinner();
    }

    /**
     * Adds one square key to a keypad column. The id (1000 to 1009 for digits, 1010 for minus) is
     * passed to setKeyLabel. The same ids are later looked up by enableDisableKeys and by the key
     * handler, which takes id % 1000 as the digit.
     */
    private void createKey(LinearLayout layout, int id, int keySize, int color, String text) {
        int keyMargin = 10;
        // Keys with id 1003 and above get a top margin of 9 instead of 10 before scaling. In
        // initKeyboard these are every key below the first row, plus the minus key.
        if (id >= 1003) {
            keyMargin--;
        }

        // The requested size is scaled for the screen width. Width and height share this one
        // value, so each key is square.
        keySize = MkWidgetUtil.getDpAsPerResolutionX(keySize);

        float width = keySize, height = keySize;

        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams((int) width,
                (int) height);
        lparams.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(keyMargin),
                0, 0);

        TextView txtView = new TextView(ctx);

        androidx.recyclerview.widget.StyleHelper.setKeyLabel(txtView, text, color, id);
        MediaHelper.setTextSizeDp(txtView, 22);
        txtView.setGravity(Gravity.CENTER);
        txtView.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t1_11_14")));

        // Every key shares KeypadTouchListener, which decides what to do from the view id.
        txtView.setOnTouchListener(new KeypadTouchListener());

        layout.addView(txtView, lparams);
    }

    /**
     * Binds all views and listeners and sets the initial selection state. It runs once, from the
     * constructor, before anything reads these fields.
     */
    private void declareParams() {
        canvasObj = CanvasResourceUtil.getInstance(ctx);
        mathUtilObj = MathsResourceUtil.getInstance();

        toastPopup = (LinearLayout) findViewById(R.id.toastPopup);
        canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
        toastLayout = (RelativeLayout) findViewById(R.id.toastLayout);
        numberLineLayout = (RelativeLayout) findViewById(R.id.numberLineLayout);
        toolLayout = (RelativeLayout) findViewById(R.id.toolLayout);
        gridLayout = (RelativeLayout) findViewById(R.id.gridLayout);
        keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
        outputLayout = (RelativeLayout) findViewById(R.id.outputLayout);
        ansLayout = (RelativeLayout) findViewById(R.id.showAnsLayout);

        int menuId[] =
                {
                        R.id.textViewNatural,
                        R.id.textViewWhole,
                        R.id.textViewInteger,
                        R.id.textViewRational
                };

        int subMenuId[] =
                {
                        R.id.subMenuLayout1,
                        R.id.subMenuLayout2,
                        R.id.subMenuLayout3,
                        R.id.subMenuLayout4
                };

        int imgVwSubMenu[] =
                {
                        R.id.imageViewSubMenu1,
                        R.id.imageViewSubMenu2,
                        R.id.imageViewSubMenu3,
                        R.id.imageViewSubMenu4
                };

        int txtVwSubMenuId[] =
                {
                        R.id.textViewAdd,
                        R.id.textViewSub,
                        R.id.textViewMul,
                        R.id.textViewDiv
                };

        menuViews = new TextView[menuId.length];
        subMenuViews = new RelativeLayout[subMenuId.length];
        subMenuImgs = new ImageView[menuId.length];
        txtVwSubMenu = new TextView[menuId.length];

        // The four arrays share one index: menu i, operation row i, its label and its icon. menuId
        // and the submenu id arrays must therefore keep the same length and order.
        for (int i = 0; i < menuId.length; i++) {
            menuViews[i] = (TextView) findViewById(menuId[i]);
            subMenuViews[i] = (RelativeLayout) findViewById(subMenuId[i]);
            txtVwSubMenu[i] = (TextView) findViewById(txtVwSubMenuId[i]);
            subMenuImgs[i] = (ImageView) findViewById(imgVwSubMenu[i]);

            // Assign onTouch listener
            menuViews[i].setOnTouchListener(new ToolsTouchListener());
            subMenuViews[i].setOnTouchListener(new ToolsTouchListener());
        }

        txtVwMinusO1 = (TextView) findViewById(R.id.textViewMinusO1);
        imgVwFrac = new ImageView[3];
        imgVwFrac[0] = (ImageView) findViewById(R.id.imageViewFrac1);
        imgVwFrac[1] = (ImageView) findViewById(R.id.imageViewFrac2);
        imgVwFrac[2] = (ImageView) findViewById(R.id.imageViewFrac3);

        // The index order follows menuId: natural, whole, integer, rational.
        menuColors = new int[4];

        menuColors[0] = ctx.getResources().getColor(R.color.l01_menu1_color);
        menuColors[1] = ctx.getResources().getColor(R.color.l01_menu2_color);
        menuColors[2] = ctx.getResources().getColor(R.color.l01_menu3_color);
        menuColors[3] = ctx.getResources().getColor(R.color.l01_menu4_color);

        int[] editTxtId = {
                R.id.EdtTxtActOp1,
                R.id.EdtTxtActOp2,
                R.id.EdtTxtActOutput1,
                R.id.EdtTxtActOp3,
                R.id.EdtTxtActOp4,
                R.id.EdtTxtActOutput2,
        };

        // The order in editTxtId fixes the index roles used throughout: operands at 0, 1, 3 and 4,
        // outputs at 2 and 5.
        edtTxtAct = new EditText[6];
        for (int i = 0; i < edtTxtAct.length; i++) {
            edtTxtAct[i] = (EditText) findViewById(editTxtId[i]);
            edtTxtAct[i].setText("");

            // Indices 2 and 5 are the output fields
            if (i == 2 || i == 5) {
                edtTxtAct[i].setEnabled(false);
                MediaHelper.setTextSizeDp(edtTxtAct[i], 22);
            } else {
                // Input fields take touches only through EditTextTouchListener, and long clicks
                // are turned off.
                edtTxtAct[i].setOnTouchListener(new EditTextTouchListener());
                edtTxtAct[i].setLongClickable(false);
            }
        }

        int txtVwClosedId[] =
                {
                        R.id.textViewBtn1,
                        R.id.textViewBtn2,
                        R.id.textViewBtn3,
                        R.id.textViewBtn4
                };
        int spinId[] =
                {
                        R.id.spinner1,
                        R.id.spinner2,
                        R.id.spinner3,
                        R.id.spinner4
                };

        txtVwGridBtns = new TextView[txtVwClosedId.length];
        spinnerArr = new Spinner[spinId.length];

        // spinnerArr[i] and txtVwGridBtns[i] belong to the same operation, and evaluateSpinner and
        // GridItemTouchListener rely on that index.
        for (int i = 0; i < spinnerArr.length; i++) {
            spinnerArr[i] = (Spinner) findViewById(spinId[i]);
            txtVwGridBtns[i] = (TextView) findViewById(txtVwClosedId[i]);
        }

        toolScreenOst = (TextView) findViewById(R.id.textViewToolOst);

        txtVwActOpr = (TextView) findViewById(R.id.txtVwActOperator);

        txtVwReset = (TextView) findViewById(R.id.textViewReset);
        txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);
        txtVwCloseToast = (TextView) findViewById(R.id.textViewCloseToast);

        imgVwBack = (ImageView) findViewById(R.id.imageViewBack);
        imgVwReset = (ImageView) findViewById(R.id.imageViewReset);
        imgVwKeypad = (ImageView) findViewById(R.id.imageViewKeypad);
        imgVwCheck = (ImageView) findViewById(R.id.imageViewCheck);
        imgVwCloseAns = (ImageView) findViewById(R.id.imageViewCloseAns);

        keypadCol1 = (LinearLayout) findViewById(R.id.keypadCol1);
        keypadCol2 = (LinearLayout) findViewById(R.id.keypadCol2);
        keypadCol3 = (LinearLayout) findViewById(R.id.keypadCol3);

        // Color Palette Initialization
        txtColor = getResources().getColor(R.color.l01_text_color);
        menuDefColor = getResources().getColor(R.color.l01_menu_def_color);
        menuTapColor = getResources().getColor(R.color.l01_menu_tap_color);
        menuHlColor = getResources().getColor(R.color.l01_menu_hl_color);
        edtTxtColorDef = getResources().getColor(R.color.l01_et_def);

        // Initialize menu params
        menuPos = -1;
        subMenuPos = -1;

        isSubmit = false;

        // Attach the onTouch listener
        findViewById(R.id.backLayout).setOnTouchListener(
                new ToolsTouchListener());
        findViewById(R.id.resetLayout).setOnTouchListener(
                new ToolsTouchListener());
        imgVwKeypad.setOnTouchListener(new ToolsTouchListener());
        imgVwCheck.setOnTouchListener(new ToolsTouchListener());
        txtVwReset.setOnTouchListener(new ToolsTouchListener());
        txtVwShowAns.setOnTouchListener(new ToolsTouchListener());
        imgVwCloseAns.setOnTouchListener(new ToolsTouchListener());
        txtVwCloseToast.setOnTouchListener(new ToolsTouchListener());
        toastLayout.setOnTouchListener(new ToolsTouchListener());
        ansLayout.setOnTouchListener(new ToolsTouchListener());

        // Name of the narration clip played by playAudio.
        mPlayer = "cbse_g08_s01_l01_t01_sc11";

        // The check button stays disabled until the narration finishes and
        // enableDisableGridViews(true) runs.
        imgVwCheck.setEnabled(false);

        mathUtilObj.fillRoundRectStroked(toolScreenOst, txtColor, txtColor, 2, 4);
        mathUtilObj.fillRoundRectStroked(txtVwCloseToast, 0,
                ctx.getResources().getColor(R.color.l01_heading_bg), 1, 16);
    }

    /**
     * Registers cleanup for when the screen is destroyed: disposeAll, then release of the shared
     * main player.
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
     * Turns all four spinners and the check button on or off together, and swaps the check button
     * image to match. The loop bound is txtVwGridBtns.length, which equals spinnerArr.length.
     */
    private void enableDisableGridViews(boolean enable) {
        for (int i = 0; i < txtVwGridBtns.length; i++) {
            spinnerArr[i].setEnabled(enable);
        }

        imgVwCheck.setEnabled(enable);
        imgVwCheck.setImageBitmap(MediaHelper.loadImage(
                enable ?
                        "t1_11_18" :
                        "t1_11_27"
        ));
    }

    /**
     * Greys out the zero key and the minus key according to the number system and the focused
     * field. It returns early while key 1000 does not exist yet, that is, before initKeyboard has
     * run.
     */
    private void enableDisableKeys() {
        if (findViewById(1000) == null) return;

        boolean enableKeyNumeric = true;

        // Zero is blocked for natural numbers. For rationals it is also blocked while a
        // denominator field (3 or 4) has focus; for example, menuPos 3 with edtTxtAct[4] focused
        // gives key 1000 an alpha of 0.40.
        if ((menuPos == 0) ||
                (menuPos == 3 &&
                        (edtTxtAct[3].hasFocus() ||
                                edtTxtAct[4].hasFocus())))
            enableKeyNumeric = false;

        float numericAlpha = !enableKeyNumeric ?
                (float) 0.40 :
                1.0f;

        findViewById(1000).setEnabled(enableKeyNumeric);
        findViewById(1000).setAlpha(numericAlpha);

        boolean enableKeyNeg = true;

        // Negative entries are blocked for natural and whole numbers, so the minus key works only
        // in the integer and rational menus.
        if (menuPos == 0 || menuPos == 1)
            enableKeyNeg = false;

        float negAlpha = !enableKeyNeg ?
                (float) 0.40 :
                1.0f;

        findViewById(1010).setEnabled(enableKeyNeg);
        findViewById(1010).setAlpha(negAlpha);
    }

    /**
     * Decides whether the computed result stays inside the selected number system, using the
     * operands in fields 0 and 1 and returnAns. menuMatch packs both selections into two digits:
     * whole numbers with subtraction (menuPos 1, subMenuPos 1) give 2 * 10 + 2 = 22.
     */
    private boolean evaluateResponse() {
        boolean response = false;

        // Tens digit is the number system, units digit is the operation
        int subMPos = subMenuPos + 1,
                menuPPos = menuPos + 1,
                menuMatch = subMPos + 10 * menuPPos;

        int op1 = EditTextUtil.intValue(edtTxtAct[0]), op2 = EditTextUtil
                .intValue(edtTxtAct[1]);
        float ans = mathUtilObj.returnAns(subMenuPos, op1, op2);

        // prAns is the truncated result, so ans == prAns tests whether the result is whole. A
        // result of 1.5 truncates to 1 and fails that test.
        int prAns = (int) ans;

        // Cases exist only for subtraction (units digit 2) and division (units digit 4) under
        // natural, whole and integer. Every other pair, including all rational ones, falls to
        // default and counts as closed. For example, natural 2 minus 5 gives -3, which hits case
        // 12 and returns false.
        switch (menuMatch) {
            case 12:
                response = ans > 0 ? true : false;
                break;

            case 14:
                response = ans == prAns &&
                        ans > 0 ?
                        true : false;
                break;

            case 22:
                response = ans >= 0 ? true : false;
                break;

            case 24:
                response = ans == prAns &&
                        ans >= 0 ?
                        true : false;
                break;

            // Integer division only needs a whole result; its sign does not matter.
            case 34:
                response = ans == prAns ? true : false;
                break;

            default:
                response = true;
                break;
        }

        return response;
    }

    /**
     * Marks each spinner against a fixed answer key: the first three operations expect Closed and
     * the last expects Not Closed. A correct spinner gets its label text and is locked. A wrong
     * one, or one still showing the placeholder, gets the other background and stays enabled for
     * another try.
     */
    private void evaluateSpinner() {
        isSubmit = true;

        for (int i = 0; i < spinnerArr.length; i++) {
            String check;
            if (i == spinnerArr.length - 1)
                check = "Not Closed";
            else
                check = "Closed";
            // The comparison is against the adapter item text itself, so these literals must match
            // the entries built in resetSpinner.
            if (spinnerArr[i].getSelectedItem().equals(check)) {
                txtVwGridBtns[i].setText(check.equals("Closed") ?
                        ctx.getResources().getString(R.string.t1sc10_closed) :
                        ctx.getResources().getString(R.string.t1sc10_nclosed));
                spinnerArr[i].setEnabled(false);
                spinnerArr[i].setBackgroundResource(R.drawable.t1_11_22);
            } else {
                spinnerArr[i].setBackgroundResource(R.drawable.t1_11_22a);
            }
        }
    }

    /**
     * Builds keys 0 to 9 in three columns by position: 0, 3, 6 and 9 in the first, 1, 4 and 7 in
     * the second, and 2, 5 and 8 in the third, then the minus key at the end of the second column.
     * It runs from the narration completion callback; from then on enableDisableKeys finds the
     * keys.
     */
    private void initKeyboard() {
        for (int i = 0; i < 10; i++) {
            LinearLayout colVw = keypadCol1;
            if (i == 1 || i == 4 || i == 7)
                colVw = keypadCol2;
            else if (i == 2 || i == 5 || i == 8)
                colVw = keypadCol3;

            createKey(colVw, 1000 + i, 49,
                    ctx.getResources().getColor(R.color.l01_text_color), String.valueOf(i));
        }
        // Create sign key '-'
        createKey(keypadCol2, 1010, 49,
                ctx.getResources().getColor(R.color.l01_text_color), "-");

        // Key backspace and key enter
        View keyBckSp = findViewById(R.id.imageViewBckSp);
        // Removing and re-adding the backspace view moves it after the digit keys just appended to
        // the third column.
        keypadCol3.removeView(keyBckSp);
        keypadCol3.addView(keyBckSp);

        // The layout views are given ids 1011 and 1012 so the key handler can work from ids alone.
        // After this the old resource ids no longer find them.
        findViewById(R.id.imageViewBckSp).setId(1011);
        findViewById(R.id.imageViewEnter).setId(1012);

        findViewById(1011).setOnTouchListener(new KeypadTouchListener());
        findViewById(1012).setOnTouchListener(new KeypadTouchListener());

        // Typing starts in the first operand with the cursor state reset. The keypad stays hidden
        // until the keypad button or an operand tap shows it.
        edtTxtAct[0].requestFocus();
        modEditTxt = edtTxtAct[0];
        modStr = "";

        keypadLayout.setVisibility(View.INVISIBLE);

    }

    /**
     * Creates the integer number line and widens it. spacing is nlWidth / 19; at a scale where the
     * helper returns its input, 960 - 20 = 940 and 940 / 19 truncates to 49. The view's layout
     * width is then set to nlWidth * 19.
     */
    private void loadIntegerNumberLine(){
        int twoEdgePadding = MkWidgetUtil.getDpAsPerResolutionX(20);
        int nlWidth = (MkWidgetUtil.getDpAsPerResolutionX(960)) - twoEdgePadding;
        int spacing = nlWidth / 19;
        numberLineObj = numberLineSystem
                .createIntegerNumberLine(ctx,
                        MkWidgetUtil.getDpAsPerResolutionX(49),
                        MkWidgetUtil.getDpAsPerResolutionX(80),
                        1, -9, 9, 1,
                        spacing,
                        "#383838", (int) MediaHelper.getTextSizePx(18));

        // The layout params are read after addView, which gives the view its params, and the width
        // change is applied to them afterwards.
        canvasLayout.addView(numberLineObj);
        numberLineObj.requestLayout();

        RelativeLayout.LayoutParams nlParams = (RelativeLayout.LayoutParams) numberLineObj
                .getLayoutParams();

        nlParams.width = nlWidth * 19;

        canvasLayout.updateViewLayout(numberLineObj, nlParams);

    }


    /**
     * Replaces whatever number line is on the canvas. It loads the rational line when the rational
     * menu or the division operation is selected, otherwise the integer line. The enter key relies
     * on the matching object having been created here.
     */
    private void loadNumberLines() {
        boolean isMenuRational = menuPos == 3;
        boolean isSubMenuRational = subMenuPos == 3;
        boolean isRational = (isMenuRational) || (isSubMenuRational);

        if (isRational) {
            canvasLayout.removeAllViews();
            loadRationalNumberLine();
        } else {
            canvasLayout.removeAllViews();
            loadIntegerNumberLine();
        }
    }

    /**
     * Uses the same sizing as loadIntegerNumberLine; only the line type and the extra colour
     * argument differ.
     */
    private void loadRationalNumberLine(){
        int twoEdgePadding = MkWidgetUtil.getDpAsPerResolutionX(20);
        int nlWidth = (MkWidgetUtil.getDpAsPerResolutionX(960)) - twoEdgePadding;
        int spacing = nlWidth / 19;
        numberLineRationalObj = numberLineSystem
                .createRationalNumberLine(ctx,
                MkWidgetUtil.getDpAsPerResolutionX(49),
                MkWidgetUtil.getDpAsPerResolutionX(80),
                1, -9, 9, 1,
                spacing,
                "#EEEEEE",
                "#383838", (int) MediaHelper.getTextSizePx(18));

        canvasLayout.addView(numberLineRationalObj);
        numberLineRationalObj.requestLayout();

        RelativeLayout.LayoutParams nlParams = (RelativeLayout.LayoutParams) numberLineRationalObj
                .getLayoutParams();

        nlParams.width = nlWidth * 19;

        canvasLayout.updateViewLayout(numberLineRationalObj, nlParams);
    }

    /**
     * Starts the narration. The completion callback releases the player, makes the grid buttons
     * tappable, builds the keypad and enables the spinners and check button, so none of these
     * respond while the narration plays.
     */
    private void playAudio() {
        MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                MediaHelper.releaseMainPlayer();

                for (int i = 0; i < txtVwGridBtns.length; i++)
                    txtVwGridBtns[i].setOnTouchListener(new GridItemTouchListener());

                initKeyboard();

                enableDisableGridViews(true);
            }
        };

        MediaHelper.playMusic(mPlayer, listener);
    }

    /**
     * Returns the operand area to its empty state for the current menu. Fields 3 to 5 are hidden
     * first, then shown again with their fraction bars only when menuPos is 3, so switching away
     * from rational hides the denominators. Output fields 2 and 5 stay disabled.
     */
    private void resetEditText() {

        for (int i = 0; i < edtTxtAct.length; i++) {
            edtTxtAct[i].getText().clear();

            if (i != 2 && i != 5)
                edtTxtAct[i].setEnabled(true);
            if (i > 2) {
                edtTxtAct[i].setVisibility(View.GONE);
            }
        }

        // Denominator fields are only shown for rational numbers
        int visibility = (menuPos == 3) ? View.VISIBLE : View.GONE;
        for (int i = 3; i < edtTxtAct.length; i++) {
            edtTxtAct[i].setVisibility(visibility);
            imgVwFrac[i - 3].setVisibility(visibility);
        }

        txtVwMinusO1.setVisibility(View.INVISIBLE);

        // Typing restarts in the first operand at cursor 0.
        edtTxtAct[0].requestFocus();
        modEditTxt = edtTxtAct[0];
        modStr = modEditTxt.getText().toString();

        // Both output fields get the same fixed size again before the next result is written into
        // them.
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                MkWidgetUtil.getDpAsPerResolutionX(64),
                MkWidgetUtil.getDpAsPerResolutionX(48));

        lParams.gravity = Gravity.CENTER;
        edtTxtAct[2].setLayoutParams(lParams);
        edtTxtAct[5].setLayoutParams(lParams);

        cursorPos = 0;
        imgVwKeypad.setEnabled(true);
        imgVwKeypad.setAlpha(1f);


        // Animate the OutputLayout
        if (outputLayout.getVisibility() == View.VISIBLE)
            AnimResourceUtil.fadeView(outputLayout, 1, 0, 200, 0);

        // Runs last because the key states depend on menuPos and on focus, and both may have just
        // changed.
        enableDisableKeys();
    }

    /**
     * Selects a number system (mainMenu true) or an operation (mainMenu false) at index pos and
     * restyles that whole menu group. It then clears the operand fields and, when isNl is true,
     * rebuilds the number line. GridItemTouchListener passes isNl false in both of its calls and
     * loads the line once afterwards.
     */
    private void resetMenu(boolean mainMenu, int pos, boolean isNl) {

        if (mainMenu) {

			/*
             * Set all menu to default color
			 */
            edtTxtStColor = menuColors[pos];
            for (int i = 0; i < menuViews.length; i++) {
                menuViews[i].setEnabled(true);

                mathUtilObj.fillRoundRectStroked(menuViews[i], 0, menuColors[i],
                        MkWidgetUtil.getDpAsPerResolutionX(2),
                        MkWidgetUtil.getDpAsPerResolutionX(16));

                menuViews[i].setTextColor(txtColor);
            }

            // The outputs (indices 2 and 5, where i % 3 == 2) get the default fill and the
            // operands get white. The stroke comes from retEdtTxtColor, which already sees the new
            // edtTxtStColor set above.
            for (int i = 0; i < edtTxtAct.length; i++) {
                int c_valid = i % 3 == 2 ?
                        edtTxtColorDef :
                        Color.WHITE;
                mathUtilObj.fillRoundRectStroked(edtTxtAct[i], c_valid,
                        retEdtTxtColor(edtTxtAct[i]), 2, 4);
            }

            /*
             * Set the pos menu to highlighted color
			 */

            menuPos = pos;

            // Only the chosen menu gets a solid fill; the loop above gave every item the stroked
            // look.
            mathUtilObj.fillRoundRectBgColor(menuViews[pos], menuColors[pos],
                    MkWidgetUtil.getDpAsPerResolutionX(16));
            menuViews[pos].setTextColor(Color.WHITE);

            // Activate the keypad key
            imgVwKeypad.setEnabled(true);
            imgVwKeypad.setAlpha(1.0f);

        } else {

            // Reset the submenu details listed below
            for (int i = 0; i < menuViews.length; i++) {
                // Every operation row goes back to transparent with its row-0 icon and is
                // re-enabled. Only then is the chosen row highlighted with its row-1 icon.
                subMenuViews[i].setBackgroundColor(Color.TRANSPARENT);
                subMenuImgs[i].setImageBitmap(
                        MediaHelper.loadImage(subMenuIconRes[0][i]));
                txtVwSubMenu[i].setTextColor(txtColor);
                subMenuViews[i].setEnabled(true);
            }
            subMenuPos = pos;

            txtVwSubMenu[pos].setTextColor(Color.WHITE);
            subMenuImgs[pos].setImageBitmap(MediaHelper.loadImage(subMenuIconRes[1][pos]));
            subMenuViews[pos].setBackgroundColor(Color.parseColor("#42A5F5"));
            // The operator label between the operands follows the selected operation.
            txtVwActOpr.setText(subMenuText[pos]);

        }

        resetEditText();
        enableDisableKeys();

        if(isNl)
            loadNumberLines();
    }

    /**
     * Gives each spinner a fresh three-item adapter with the placeholder first, and clears the
     * grid button labels. New adapters are needed because SpinnerItemSelectionListener removes the
     * placeholder from the live list. initSpinner leaves every spinner disabled, so callers enable
     * them through enableDisableGridViews.
     */
    private void resetSpinner() {
        isSubmit = false;
        String cls[] = new String[]{"Select your answer\t", "Closed", "Not Closed"};

        // Each adapter wraps its own ArrayList copy, because ArrayAdapter.remove on a fixed-size
        // Arrays.asList list would throw UnsupportedOperationException.
        adapter1 = new ArrayAdapter<String>(ctx, R.layout.rational_spinner_layout,
                new ArrayList<String>(Arrays.asList(cls)));
        adapter2 = new ArrayAdapter<String>(ctx, R.layout.rational_spinner_layout,
                new ArrayList<String>(Arrays.asList(cls)));
        adapter3 = new ArrayAdapter<String>(ctx, R.layout.rational_spinner_layout,
                new ArrayList<String>(Arrays.asList(cls)));
        adapter4 = new ArrayAdapter<String>(ctx, R.layout.rational_spinner_layout,
                new ArrayList<String>(Arrays.asList(cls)));

        initSpinner(spinnerArr[0], adapter1);
        initSpinner(spinnerArr[1], adapter2);
        initSpinner(spinnerArr[2], adapter3);
        initSpinner(spinnerArr[3], adapter4);

        for (int i = 0; i < txtVwGridBtns.length; i++)
            txtVwGridBtns[i].setText("");

    }

    /**
     * Gives the stroke colour for a field. The four operand fields use the selected menu colour;
     * output fields and any other view get the default.
     */
    private int retEdtTxtColor(View v) {
        int vId = v.getId();
        int edtTxtColor = edtTxtColorDef;
        switch (vId) {
            case R.id.EdtTxtActOp1:
            case R.id.EdtTxtActOp2:
            case R.id.EdtTxtActOp3:
            case R.id.EdtTxtActOp4:
                edtTxtColor = edtTxtStColor;
                break;

            default:
                edtTxtColor = edtTxtColorDef;
                break;
        }

        return edtTxtColor;
    }

    /**
     * Maps a verdict index to its message: 0 for a result inside the system, 1 for a result
     * outside it, and 2 for division by zero. Any other value gives an empty string.
     */
    private String retResponseTxt(int inp) {

        String retText = "";

        switch (inp) {
            case 0:
                retText = "The result lies within\nthis number system.";
                break;

            case 1:
                retText = "The result does not lie in this\n" +
                        "number system. Therefore,\n" +
                        "this number system is not\n" +
                        "closed under this operation.";
                break;

            case 2:
                retText = "Division by zero is not defined.\n" +
                        "Therefore, this number system is\n" +
                        "not closed under this operation.";
                break;


            default:
                retText = "";
                break;
        }

        return retText;
    }

    /**
     * Fills the answer panel with the fixed key, the same one evaluateSpinner checks: Closed for
     * the first three operations and Not Closed for the last. It then scales the panel in. Reset
     * and Show Answer stay disabled until the close button re-enables them.
     */
    private void showAnswer() {
        int textViewClosed[] = {
                R.id.textViewAnsBtn1,
                R.id.textViewAnsBtn2,
                R.id.textViewAnsBtn3,
                R.id.textViewAnsBtn4,
        };

        TextView txtVwClosedWise[] = new TextView[textViewClosed.length];
        String[] str = {
                ctx.getResources().getString(R.string.t1sc10_closed),
                ctx.getResources().getString(R.string.t1sc10_closed),
                ctx.getResources().getString(R.string.t1sc10_closed),
                ctx.getResources().getString(R.string.t1sc10_nclosed)
        };
        for (int i = 0; i < txtVwClosedWise.length; i++) {
            txtVwClosedWise[i] = (TextView) findViewById(textViewClosed[i]);
            txtVwClosedWise[i].setText(str[i]);
        }

        AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 0, 1, 300);
        txtVwReset.setEnabled(false);
        txtVwShowAns.setEnabled(false);
    }

    /**
     * Slides a view vertically from fromY to toY pixels. A target of 0 means sliding into place:
     * it bounces and leaves the view visible. Any other target decelerates and marks the view
     * invisible. GridItemTouchListener passes -540 to 0 to bring the tool layout in; the back
     * button passes 0 to -540.
     */
    private void transViewAcc(View v, int fromY, int toY, int animTime, int startOffset) {
        int vis = View.VISIBLE;
        TranslateAnimation transAnim = new TranslateAnimation(0, 0,
                fromY, toY);

        transAnim.setDuration(animTime);
        transAnim.setStartOffset(startOffset);

        if (toY == 0)
            transAnim.setInterpolator(new BounceInterpolator());
        else {
            vis = View.INVISIBLE;
            transAnim.setInterpolator(new DecelerateInterpolator());
        }
        v.setVisibility(vis);
        v.startAnimation(transAnim);
    }

    /**
     * Shows the toast and returns -1 if the text ends with a bare minus sign, else 0.
     */
    private int validateEditTextStr(EditText edtTxt) {
        // The -1 path also needs the toast to be not yet visible. In that case it fades and slides
        // in the toast; in every other case the result is 0.
        int ret = 0;
        if (edtTxt.getText().toString().endsWith("-") &&
                toastLayout.getVisibility() != View.VISIBLE) {
            AnimResourceUtil.transFadeView(toastPopup, 0, 1, 0, 60, 0, 0, 200, 0, false);
            AnimResourceUtil.fadeView(toastLayout, 0, 1, 300, 200);

            return -1;
        }
        return ret;
    }

    /**
     * Attaches the adapter and starts the spinner disabled, with its default background and a
     * fixed scaled size. Selections are routed to SpinnerItemSelectionListener.
     */
    public void initSpinner(Spinner spinner, ArrayAdapter<String> adapter) {

        adapter.setDropDownViewResource(R.layout.rational_spinner_layout);
        spinner.setAdapter(adapter);
        spinner.setEnabled(false);
        spinner.setBackgroundResource(R.drawable.t1_11_21);

        spinner.setOnItemSelectedListener(new SpinnerItemSelectionListener());

        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                MkWidgetUtil.getDpAsPerResolutionX(198),
                MkWidgetUtil.getDpAsPerResolutionX(40));
        lParams.setMargins(MkWidgetUtil.getDpAsPerResolutionX(24), 0, 0, 0);
        lParams.gravity = Gravity.CENTER;
        spinner.setLayoutParams(lParams);
    }

    /**
     * Handles every keypad key by view id: 1000 to 1009 are digits, 1010 is minus, 1011 is
     * backspace and 1012 is enter. ACTION_DOWN only swaps in the pressed image; the action happens
     * on ACTION_UP. Afterwards cursorPos and modStr are refreshed from modEditTxt.
     */
    public class KeypadTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                String imgPath = "t1_11_15";
                // Enter has its own pressed image; all other keys share one.
                if (v.getId() == 1012)
                    imgPath = "t1_11_17";

                v.setBackground(new BitmapDrawable(getResources(),
                        MediaHelper.loadImage(imgPath)));

            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                int id = v.getId();
                int len = 0;
                switch (id) {

                    case 1011:
                        v.setBackground(new BitmapDrawable(getResources(),
                                MediaHelper.loadImage("t1_11_14")));
                        // delText returns the new cursor index, which is stored in cursorPos after
                        // the switch.
                        len = mathUtilObj.delText(modEditTxt, cursorPos);
                        break;

                    case 1012:
                        v.setBackground(new BitmapDrawable(getResources(),
                                MediaHelper.loadImage("t1_11_16")));
                        // Focus order of the operand fields: numerators 0 then 1, or for rationals
                        // numerator 0, denominator 3, numerator 1, denominator 4.
                        int op_pos[] = {0, 1};
                        if (menuPos == 3)
                            op_pos = new int[]{0, 3, 1, 4};

                        // Select the operand the move focus to it and disable the current edittext
                        for (int i = 0; i < op_pos.length; i++) {
                            // Focus moves on only when the focused field has text, the next field
                            // is empty and the focused text does not end in a bare minus; the
                            // current field is then locked. nextPos wraps the last field back to
                            // index 0. For rationals, with field 3 focused and filled, focus goes
                            // to op_pos[2], which is field 1.
                            int nextPos = (i == op_pos.length - 1) ? 0 : i + 1;
                            if (edtTxtAct[op_pos[i]].hasFocus()) {
                                if (ViewHelper.isTextEqual(edtTxtAct[op_pos[nextPos]], "") &&
                                        !ViewHelper.isTextEqual(edtTxtAct[op_pos[i]], "")) {
                                    if (validateEditTextStr(edtTxtAct[op_pos[i]]) == 0) {
                                        edtTxtAct[op_pos[nextPos]].requestFocus();
                                        edtTxtAct[op_pos[i]].setEnabled(false);
                                        modEditTxt = edtTxtAct[op_pos[nextPos]];
                                        modStr = modEditTxt.getText().toString();
                                        cursorPos = 0;
                                        enableDisableKeys();
                                        break;
                                    }
                                }
                            }
                        }


                        // Check if all operand is set
                        boolean isOpSet = false;
                        // isOpSet ends up true when any operand field is still empty. The result
                        // is computed only when it stays false and the field being typed is not
                        // empty.
                        for (int i = 0; i < op_pos.length; i++) {
                            if (ViewHelper.isTextEqual(edtTxtAct[op_pos[i]], "")) {
                                isOpSet = true;
                                break;
                            }
                        }

                        if (!isOpSet && !ViewHelper.isTextEqual(modEditTxt, "")) {
                            int validate = 0;
                            // All six fields are scanned for a trailing minus. The first hit shows
                            // the toast and stops the whole evaluation.
                            for (int i = 0; i < edtTxtAct.length; i++) {
                                validate = validateEditTextStr(edtTxtAct[i]);
                                if (validate == -1)
                                    break;
                            }

                            if (validate == 0) {
                                // response and responseTxt start as closed and as the
                                // division-by-zero message. Any branch that skips the calculation
                                // leaves responseTxt at 2.
                                boolean response = true;
                                // Index of the response text, 2 means division by zero
                                int responseTxt = 2;
                                if (menuPos == 3) {

                                    int n1 = EditTextUtil.intValue(edtTxtAct[0]),
                                            d1 = EditTextUtil.intValue(edtTxtAct[3]),
                                            n2 = EditTextUtil.intValue(edtTxtAct[1]),
                                            d2 = EditTextUtil.intValue(edtTxtAct[4]);
                                    // In the rational branch a zero second numerator skips the
                                    // calculation only for division.
                                    response = n2 != 0 || subMenuPos != 3;

                                    if (response) {
                                        int res[] =
                                                mathUtilObj.returnRationalAns(
                                                        subMenuPos, n1, d1, n2, d2);

                                        // The fields hold absolute values. The sign appears once,
                                        // through txtVwMinusO1, which is shown when either part of
                                        // res is negative; res {-3, 4} shows 3 over 4 with the
                                        // minus label visible.
                                        edtTxtAct[2].setText(String.valueOf(Math.abs(res[0])));
                                        edtTxtAct[5].setText(String.valueOf(
                                                Math.abs(res[1])));

                                        txtVwMinusO1.setVisibility((res[0] >= 0
                                                && res[1] >= 0)
                                                ?
                                                View.INVISIBLE : View.VISIBLE);

                                        mathUtilObj.evaluateOutputExp(res,
                                                edtTxtAct[2], edtTxtAct[5],
                                                imgVwFrac[imgVwFrac.length - 1]);


                                        // false when dividing by a zero operand
                                        response = subMenuPos != 3 || !ViewHelper.isTextEqual(edtTxtAct[1], "0");
                                        // The verdict, 0 or 1, picks the message from
                                        // retResponseTxt.
                                        responseTxt = response ? 0 : 1;

                                        // A zero numerator gets denominator 1, so the output shows
                                        // as a plain 0. Any result with denominator 1 or -1 hides
                                        // the output denominator and its fraction bar.
                                        if(res[0] == 0) res[1] = 1;
                                        if (Math.abs(res[1]) == 1) {
                                            edtTxtAct[5].setVisibility(View.GONE);
                                            imgVwFrac[imgVwFrac.length - 1].
                                                    setVisibility(View.GONE);
                                        }


                                        // Draws both operands and the result on the rational line
                                        // that loadNumberLines created for menuPos 3.
                                        numberLineSystem.showAditionOnRational(numberLineRationalObj,
                                                new float[]{n1, d1},
                                                new float[]{n2, d2},
                                                new float[]{
                                                        res[0],
                                                        res[1]
                                                }, 4);
                                    }

                                }else {
                                    // Non Rational operation
                                    int n1 = EditTextUtil.intValue(edtTxtAct[0]);
                                    int n2 = EditTextUtil.intValue(edtTxtAct[1]);
                                    // Dividing by zero (subMenuPos 3 with n2 equal to 0) skips the
                                    // calculation, so the verdict is false with message index 2.
                                    if (n2 != 0 ||
                                            subMenuPos != 3) {
                                        // Division in natural, whole or integer mode goes through
                                        // the rational helper with denominators of 1, so a
                                        // quotient that is not whole can be shown as a fraction.
                                        // loadNumberLines also picks the rational line for
                                        // subMenuPos 3.
                                        if ((subMenuPos == 3)) {
                                            int res[] =
                                                    mathUtilObj.returnRationalAns(
                                                            subMenuPos, n1, 1, n2, 1);

                                            edtTxtAct[2].setText(String.valueOf(Math.abs(res[0])));
                                            // resetEditText hides the output denominator and
                                            // fraction bar for non-rational menus. They appear
                                            // here only when the denominator is not 1 or -1.
                                            if (Math.abs(res[1]) != 1) {
                                                edtTxtAct[5].setText(String.valueOf(Math.abs(res[1])));
                                                edtTxtAct[5].setVisibility(View.VISIBLE);
                                                imgVwFrac[imgVwFrac.length - 1].
                                                        setVisibility(View.VISIBLE);
                                            }
                                            txtVwMinusO1.setVisibility((res[0] >= 0
                                                    && res[1] >= 0)
                                                    ?
                                                    View.INVISIBLE : View.VISIBLE);

                                            mathUtilObj.evaluateOutputExp(res, edtTxtAct[2],
                                                    edtTxtAct[5], imgVwFrac[imgVwFrac.length - 1]);


                                            // evaluateResponse recomputes the quotient with
                                            // returnAns to judge closure for the selected number
                                            // system.
                                            response = evaluateResponse();
                                            responseTxt = response ? 0 : 1;

                                            // Only an all-zero result has its denominator replaced
                                            // with 1 before drawing.
                                            if (res[0] == 0 && res[1] == 0) res[1] = 1;

                                            numberLineSystem.showAditionOnRational(numberLineRationalObj,
                                                    new float[]{n1, 1},
                                                    new float[]{n2, 1},
                                                    new float[]{
                                                            res[0],
                                                            res[1]
                                                    }, 4);

                                        } else {
                                            // For addition, subtraction and multiplication, a
                                            // whole result is shown as an integer and anything
                                            // else with three decimals, always without sign. For
                                            // example, -6.0 truncates to -6, equals it, and shows
                                            // "6" with the minus label turned on.
                                            float res = mathUtilObj.
                                                    returnAns(subMenuPos, n1, n2);
                                            int prCal = (int) res;
                                            String str = res == prCal ?
                                                    String.valueOf(Math.abs(prCal)) :
                                                    String.format("%.3f", Math.abs(res));
                                            edtTxtAct[2].setText(str);
                                            txtVwMinusO1.setVisibility(prCal < 0 ?
                                                    View.VISIBLE : View.INVISIBLE);

                                            mathUtilObj.formatOutputEdtTxt(edtTxtAct[2]);
                                            response = evaluateResponse();
                                            responseTxt = response ? 0 : 1;

                                            numberLineSystem.showIntegerAdditionResult(numberLineObj, n1, n2, prCal, menuPos + 1);


                                        }
                                    } else {
                                        response = false;
                                    }

                                }

                                // Set the background color of the result on the response
                                int color = ctx.getResources().getColor(response ?
                                        R.color.l01_et_correct :
                                        R.color.l01_et_incorrect);

                                // The verdict colour fills the result marker and both the fill and
                                // the stroke of the message box.
                                findViewById(R.id.imageViewOutputRes).
                                        setBackgroundColor(color);
                                TextView txtVwOutputRes =
                                        (TextView) findViewById(R.id.
                                                textViewOutputRes);

                                mathUtilObj.fillRoundRectStroked(txtVwOutputRes, color, color, 1, 4);
                                txtVwOutputRes.setText(retResponseTxt(responseTxt));

                                // Animate the text change
                                AnimResourceUtil.transFadeView(outputLayout,
                                        0, 1,
                                        -16, 0,
                                        0, 0,
                                        200, 1000, false);

                                // Disable All edit Text
                                for (int i = 0; i < op_pos.length; i++)
                                    edtTxtAct[op_pos[i]].setEnabled(false);
                                // Operand fields and the keypad button stay disabled until
                                // resetEditText runs again, from a menu tap, the reset button or a
                                // grid tap. The enter key comes back when the keypad is shown
                                // again.
                                imgVwKeypad.setEnabled(false);
                                imgVwKeypad.setAlpha(0.40f);
                                findViewById(1012).setEnabled(false);

                                AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 1, 0, 200);
                            }
                        }
                        // Returning here skips the cursorPos and modStr update after the switch,
                        // for the enter key only.
                        return true;

                    default:
                        v.setBackground(new BitmapDrawable(getResources(),
                                MediaHelper.loadImage("t1_11_14")));
                        // Limits the typed length. altLen is true when a digit is added to text
                        // that already has a minus, or when minus is pressed on text without one;
                        // it allows 2 characters, otherwise 1. So "" plus a digit is allowed, "5"
                        // plus a digit is refused, "5" plus minus is accepted, and "-5" plus any
                        // key is refused.
                        boolean altLen = modStr.contains("-") && (id != 1010);
                        if ((!altLen && (id == 1010 && !modStr.contains("-")))) {
                            altLen = true;
                        }
                        if (modStr.length() >= (altLen ? 2 : 1))
                            return true;

                        // The minus goes through appendInitText, while digits use appendText with
                        // the digit taken from id % 1000, so 1007 gives 7.
                        if (id == 1010)
                            len = mathUtilObj.appendInitText(
                                    modEditTxt, "-", cursorPos);
                        else
                            len = mathUtilObj.appendText(modEditTxt, (id % 1000) + "", cursorPos);
                        break;
                }

                // Both helpers return the cursor index to use for the next key.
                cursorPos = len;
                modStr = modEditTxt.getText().toString();


            }


            return true;
        }
    }

    /**
     * Handles the menus, operation rows, back, reset, keypad, check, answer and toast controls.
     * Menu and operation selection run on ACTION_DOWN, while most buttons show a pressed image on
     * ACTION_DOWN and act on ACTION_UP. Returning true consumes every event, so no click handling
     * runs on these views.
     */
    public class ToolsTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                String imgPath = "";
                switch (v.getId()) {
                    case R.id.resetLayout:
                        imgPath = "t1_11_12";
                        imgVwReset.setImageBitmap(MediaHelper.loadImage(imgPath));
                        break;

                    case R.id.backLayout:
                        imgPath = "t1_11_11";
                        imgVwBack.setImageBitmap(MediaHelper.loadImage(imgPath));
                        break;

                    case R.id.imageViewCloseAns:
                        imgPath = "t1_11_72";
                        imgVwCloseAns.setImageBitmap(MediaHelper.loadImage(imgPath));
                        break;

                    case R.id.imageViewKeypad:
                        imgPath = "t1_11_13";
                        imgVwKeypad.setImageBitmap(MediaHelper.loadImage(imgPath));
                        break;

                    case R.id.imageViewCheck:
                        imgPath = "t1_11_27";
                        imgVwCheck.setImageBitmap(MediaHelper.loadImage(imgPath));
                        break;

                    case R.id.textViewReset:
                        imgPath = "t1_11_28";
                        txtVwReset.setBackground(new BitmapDrawable(getResources(),
                                MediaHelper.loadImage(imgPath)));

                        break;

                    case R.id.textViewShowAns:
                        imgPath = "t1_11_28";
                        txtVwShowAns.setBackground(new BitmapDrawable(getResources(),
                                MediaHelper.loadImage(imgPath)));

                        break;

                    // Menu indices follow menuColors: natural 0, whole 1, integer 2, rational 3.
                    // Each selection reloads the number line.
                    case R.id.textViewInteger:
                        resetMenu(true, 2, true);
                        break;

                    case R.id.textViewNatural:
                        resetMenu(true, 0, true);
                        break;

                    case R.id.textViewRational:
                        resetMenu(true, 3, true);
                        break;

                    case R.id.textViewWhole:
                        resetMenu(true, 1, true);
                        break;

                    case R.id.textViewCloseToast:
                        mathUtilObj.fillRoundRectStroked(txtVwCloseToast, 0,
                                ctx.getResources().getColor(R.color.l01_heading_bg), 2, 16);
                        break;

                    // Operation rows are selected on ACTION_DOWN, and the same row is greyed and
                    // disabled on ACTION_UP. A chosen operation therefore cannot be tapped again
                    // until resetMenu re-enables it on another operation selection.
                    case R.id.subMenuLayout1:
                        resetMenu(false, 0, true);
                        break;

                    case R.id.subMenuLayout2:
                        resetMenu(false, 1, true);
                        break;

                    case R.id.subMenuLayout3:
                        resetMenu(false, 2, true);
                        break;

                    case R.id.subMenuLayout4:
                        resetMenu(false, 3, true);
                        break;

                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                switch (v.getId()) {
                    case R.id.subMenuLayout1:
                        subMenuViews[0].setBackgroundColor(Color.parseColor("#9E9E9E"));
                        subMenuViews[0].setEnabled(false);
                        break;

                    case R.id.subMenuLayout2:
                        subMenuViews[1].setBackgroundColor(Color.parseColor("#9E9E9E"));
                        subMenuViews[1].setEnabled(false);
                        break;

                    case R.id.subMenuLayout3:
                        subMenuViews[2].setBackgroundColor(Color.parseColor("#9E9E9E"));
                        subMenuViews[2].setEnabled(false);
                        break;

                    case R.id.subMenuLayout4:
                        subMenuViews[3].setBackgroundColor(Color.parseColor("#9E9E9E"));
                        subMenuViews[3].setEnabled(false);
                        break;

                    // Back slides the tool layout up out of view and shows the grid again with its
                    // spinners and check button enabled.
                    case R.id.backLayout:
                        imgVwBack.setImageBitmap(MediaHelper.loadImage("t1_11_03"));
                        gridLayout.setVisibility(RelativeLayout.VISIBLE);
                        transViewAcc(toolLayout, 0,
                                -540,
                                300, 0);
                        toolLayout.setVisibility(RelativeLayout.INVISIBLE);
                        enableDisableGridViews(true);
                        break;

                    // Reset clears the operands for the current selections and redraws the number
                    // line without changing menuPos or subMenuPos.
                    case R.id.resetLayout:
                        imgVwReset.setImageBitmap(MediaHelper.loadImage("t1_11_02"));
                        resetEditText();
                        loadNumberLines();
                        break;

                    case R.id.imageViewKeypad:
                        imgVwKeypad.setImageBitmap(MediaHelper.loadImage("t1_11_01"));
                        // Animate the keypad
                        int n1 = 1, n2 = 0;
                        RelativeLayout vw = keypadLayout;
                        // A hidden keypad scales in (0 to 1) with the enter key enabled again; a
                        // shown one scales out (1 to 0).
                        if (vw.getVisibility() == View.INVISIBLE) {
                            n1 = 0;
                            n2 = 1;

                            findViewById(1012).setEnabled(true); // Enable enter key
                        }

                        AnimResourceUtil.scaleFadeView(vw, 192, 312, n1, n2, 200);
                        break;

                    case R.id.imageViewCloseAns:
                        imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_11_71"));
                        // Closing the answer panel re-enables Reset and Show Answer, which
                        // showAnswer disabled. The close button is disabled until the panel is
                        // shown again.
                        txtVwShowAns.setEnabled(true);
                        imgVwCloseAns.setEnabled(false);
                        AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 1, 0, 300);
                        txtVwReset.setEnabled(true);
                        txtVwShowAns.setEnabled(true);
                        break;

                    case R.id.imageViewCheck:
                        imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_11_18"));
                        // Check marks the spinners and enables the Reset text button.
                        evaluateSpinner();
                        txtVwReset.setEnabled(true);
                        break;

                    case R.id.textViewReset:
                        txtVwReset.setBackground(new BitmapDrawable(getResources(),
                                MediaHelper.loadImage("t1_11_29")));
                        // Grid reset reloads the placeholder adapters, which initSpinner leaves
                        // disabled, so enableDisableGridViews(true) must follow to make them
                        // usable.
                        resetSpinner();
                        enableDisableGridViews(true);
                        break;

                    case R.id.textViewShowAns:
                        txtVwShowAns.setBackground(new BitmapDrawable(getResources(),
                                MediaHelper.loadImage("t1_11_29")));
                        txtVwShowAns.setEnabled(false);
                        imgVwCloseAns.setEnabled(true);
                        showAnswer();
                        break;

                    // Closing the toast hides it again; validateEditTextStr raises it only while
                    // it is not visible.
                    case R.id.textViewCloseToast:
                        mathUtilObj.fillRoundRectStroked(txtVwCloseToast, 0,
                                ctx.getResources().getColor(R.color.l01_heading_bg), 1, 16);
                        AnimResourceUtil.transFadeView(toastPopup, 1, 0, 0, 0, 0, 60, 200, 0, false);
                        AnimResourceUtil.fadeView(toastLayout, 1, 0, 300, 200);
                        break;
                }
            }

            return true;
        }

    }

    /**
     * Makes the operand fields act as targets for the custom keypad. The touched field gets focus,
     * the system keyboard is hidden, and the stroke thickens while pressed.
     */
    public class EditTextTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.requestFocus();
                    // The tool hint fades out when an operand field is touched while the hint is
                    // visible.
                    if (toolScreenOst.getVisibility() == View.VISIBLE)
                        AnimResourceUtil.transFadeView(toolScreenOst, 1, 0, 0, 0, 0, 40, 300, 0, false);


                    // Close the keyboard
                    InputMethodManager inputManager = (InputMethodManager)
                            ctx.getSystemService(
                                    Context.INPUT_METHOD_SERVICE);

                    // Hiding the soft input keeps the system keyboard away, so text comes only
                    // from the on-screen keypad.
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);


                    // Set to stroke thicker
                    mathUtilObj.fillRoundRectStroked(v, Color.WHITE, retEdtTxtColor(v), 3, 4);

                    break;

                case MotionEvent.ACTION_UP:

                    // Reset the stroke
                    mathUtilObj.fillRoundRectStroked(v, Color.WHITE, retEdtTxtColor(v), 2, 4);

                    EditText edtTxtVw = (EditText) v;
                    // cursorPos takes the caret position the tap placed, so the next key inserts
                    // there.
                    cursorPos = edtTxtVw.getSelectionStart();

                    // A hidden keypad is shown, and the enter key is re-enabled because a finished
                    // calculation disables it.
                    if (keypadLayout.getVisibility() == View.INVISIBLE) {
                        findViewById(1012).setEnabled(true);
                        AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 0, 1, 200);                    }

                    modEditTxt = edtTxtVw;
                    modStr = edtTxtVw.getText().toString();

                    // Runs after modEditTxt changes because, for rationals, the zero key depends
                    // on whether a denominator field has focus.
                    enableDisableKeys();
                    break;
            }

            return true;
        }

    }

    /**
     * Opens the tool for one operation from the grid. The tapped button's index becomes the
     * operation, always under the rational menu. The chosen operation row is then greyed and
     * locked, as after a direct tap on it.
     */
    public class GridItemTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                v.setBackground(new BitmapDrawable(getResources(),
                        MediaHelper.loadImage("t1_11_36")));


                // find the pressed btn id
                for (int i = 0; i < txtVwGridBtns.length; i++) {
                    if (v == txtVwGridBtns[i]) {
                        touchVwPos = i;
                        break;
                    }
                }

            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                v.setBackground(new BitmapDrawable(getResources(),
                        MediaHelper.loadImage("t1_11_35")));

                // Select the rational menu and the tapped operation
                resetMenu(true, 3, false);
                resetMenu(false, touchVwPos, false);
                subMenuViews[touchVwPos].setBackgroundColor(Color.parseColor("#9E9E9E"));
                subMenuViews[touchVwPos].setEnabled(false);

                // Hide the Grid layout
                gridLayout.setVisibility(RelativeLayout.INVISIBLE);

                // Animate Tool Layout
                transViewAcc(toolLayout, -540,
                        0, 500, 0);
                AnimResourceUtil.transFadeView(toolScreenOst,
                        0, 1, 0, 40, 0, 0, 300, 1000, false);

                // Reset edit text
                resetEditText();
                // The number line is loaded once here because both resetMenu calls above pass isNl
                // false.
                loadNumberLines();

                // disable grid Item
                enableDisableGridViews(false);

                // Hide "keypadLayout"
                keypadLayout.setVisibility(RelativeLayout.INVISIBLE);
            }

            return true;
        }

    }

    /**
     * Removes the placeholder from a spinner's list on its first real choice and keeps the same
     * item selected. Picking Not Closed at position 2 removes the placeholder, leaving two items,
     * and selects position 1, which is Not Closed. The selection event this triggers arrives with
     * a two-item list and passes through unchanged.
     */
    public class SpinnerItemSelectionListener implements AdapterView.OnItemSelectedListener {


        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int pos,
                                   long arg3) {
            // For a view other than the four spinners, index stays -1 and commonAdapter keeps its
            // previous value.
            int index = -1;

            switch (arg0.getId()) {
                case R.id.spinner1:
                    index = 0;
                    commonAdapter = adapter1;
                    break;

                case R.id.spinner2:
                    index = 1;
                    commonAdapter = adapter2;
                    break;

                case R.id.spinner3:
                    index = 2;
                    commonAdapter = adapter3;
                    break;

                case R.id.spinner4:
                    index = 3;
                    commonAdapter = adapter4;
                    break;
            }

            // Drop the placeholder item once a real answer is chosen
            if (commonAdapter.getCount() == 3 && pos != 0) {
                // pos - 1 is the same item's position once removal shifts the list up by one. The
                // placeholder at position 0, selected when the adapter is set, never triggers
                // removal because pos must be non-zero.
                commonAdapter.remove(commonAdapter.getItem(0));
                spinnerArr[index].setSelection(pos - 1);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }

    }

}
