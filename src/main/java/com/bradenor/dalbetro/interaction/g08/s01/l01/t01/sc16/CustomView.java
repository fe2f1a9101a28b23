/*
 * Builds an interactive screen that checks whether an operation is commutative. The learner picks
 * Commutative or Not Commutative in four spinners, and can open a tool window that computes a op b
 * and b op a from digits typed on an on-screen keypad. The constructor inflates the layout, binds
 * every view in declareParams, and starts narration; the narration's completion listener builds
 * the keypad and unlocks the grid. The static menuPos and subMenuPos hold the chosen number set
 * and operation, and most methods branch on them, with menuPos 3 switching to two-part rational
 * entry. modEditTxt, modStr and cursorPos track the field the keypad writes to, and key views are
 * looked up by the numeric ids 1000–1012 that exist only once initKeyboard has run.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l01.t01.sc16;

import app.helpers.EditTextUtil;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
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

import androidx.appcompat.widget.UiHelper;
import androidx.recyclerview.widget.StyleHelper;
import app.helpers.SpriteHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.util2.MediaHelper;

/**
 * View handles are public fields so the inner listener classes and the reset methods can reach the
 * same views without looking them up again.
 */
public class CustomView extends MSView {

    /* Tool Window Parameters */
    public RelativeLayout toastLayout, toolLayout, gridLayout, keypadLayout, outputLayout, ansLayout;
    public LinearLayout toastPopup, keypadCol1, keypadCol2, keypadCol3;
    public TextView[] menuViews, txtVwSubMenu;
    public RelativeLayout[] subMenuViews;
    public ImageView[] subMenuImgs;
    public EditText modEditTxt;
    /**
     * All of these come from color resources in declareParams except edtTxtStColor, which
     * resetMenu sets to the chosen menu's color and retEdtTxtColor uses as the stroke of operand
     * fields.
     */
    public int txtColor, edtTxtColorDef, edtTxtStColor, edtTxtColorDisable;
    public TextView toolScreenOst, txtVwActOpr1, txtVwActOpr2, txtVwReset, txtVwCloseToast, txtVwShowAns, txtVwMinusO1, txtVwMinusO2;
    public ImageView imgVwBack, imgVwReset, imgVwKeypad, imgVwCheck, imgVwCloseAns;
    /**
     * Twelve fields in rows of three (operand, operand, result): indices 0–5 form the a-op-b
     * expression and 6–11 the mirrored b-op-a one. Under menu 3 each value spans two fields, for
     * example 0 with 3, and the result is 2 with 5.
     */
    public EditText edtTxtAct[];
    /**
     * Six images, visible only for menuPos 3; entries 2 and 5 are handed to evaluateOutputExp
     * alongside the two results.
     */
    public ImageView imgVwFrac[];
    /**
     * touchVwPos is the grid row found on ACTION_DOWN and used on ACTION_UP to choose the
     * operation.
     */
    public int menuColors[], touchVwPos;
    /**
     * Both are -1 until a choice is made, and being static they are shared with any other instance
     * of this class.
     */
    public static int menuPos, subMenuPos;
    /**
     * Row 0 holds the normal icon for each of the four operations and row 1 the selected icon,
     * indexed by subMenuPos.
     */
    public String subMenuIconRes[][] = {{"t1_11_63", "t1_11_65", "t1_11_67", "t1_11_69"}, {"t1_11_64", "t1_11_66", "t1_11_68", "t1_11_70"}};
    /**
     * Operator symbols (plus, en dash, multiplication sign, division sign) copied into both
     * operator labels when an operation is chosen.
     */
    public String subMenuText[] = {"+", "\u2013", "\u00D7", "\u00F7"};
    /**
     * Cached text of the keypad's target field; the digit and minus keys read its length and
     * whether it holds "-" to cap input.
     */
    public String modStr;
    public CanvasResourceUtil canvasObj;
    public MathsResourceUtil mathUtilObj;
    /**
     * Static cursor index inside modEditTxt, updated by every append or delete helper, which each
     * return the new position.
     */
    public static int cursorPos;
    /**
     * Name of the narration audio passed to MediaHelper.playMusic; declareParams must set it
     * before playAudio runs.
     */
    public String mPlayer;


    /* Grid Layout Parameters */
    public TextView txtVwGridBtns[];
    /**
     * One spinner per grid row, matched by index with txtVwGridBtns and with the expected answers
     * in evaluateSpinner.
     */
    public Spinner spinnerArr[];
    /**
     * Set true by evaluateSpinner and false by resetSpinner.
     */
    public boolean isSubmit;
    /**
     * Each spinner gets its own adapter so removing the placeholder item from one list leaves the
     * others intact; commonAdapter points at whichever adapter the selection listener is handling.
     */
    public ArrayAdapter<String> adapter1, adapter2, adapter3, adapter4, commonAdapter;
    public Context ctx;

    /**
     * Constructor order matters: ctx must be set before declareParams, and declareParams must fill
     * the view arrays before animateScreen and the audio completion listener touch them.
     */
    public CustomView(Context context) {
        super(context);
        RelativeLayout container;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and then added as the single child of this view.
        container = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s01_l01_t01_sc16, null);
        this.addView(container);
        MediaHelper.triggerRedraw();
        this.ctx = context;
        declareParams();
        // Starting the audio here means the keypad and grid stay locked until narration completes.
        playAudio();
        animateScreen();
        // Registers cleanup for when the screen is destroyed; nothing is released at this point.
        disposeMediaPlayer();
    }

    /**
     * Fades in the heading, grid, bottom panel and check button on growing delays, then dims each
     * grid label and spinner from 0.4 alpha. resetSpinner at the end installs fresh adapters, so
     * every spinner starts on the placeholder and disabled.
     */
    private void animateScreen() {
        AnimResourceUtil.transFadeView(findViewById(R.id.textViewHeading), 0.0f, 1.0f, 0, -40, 0, 0, 300, 500, false);
        AnimResourceUtil.fadeView(findViewById(R.id.gridContentLayout), 0.0f, 1.0f, 500, 1000);
        AnimResourceUtil.fadeView(findViewById(R.id.bottomPanel), 0.0f, 1.0f, 500, 1500);
        AnimResourceUtil.fadeView(imgVwCheck, 0.0f, 1.0f, 500, 2000);
        for (int i = 0; i < txtVwGridBtns.length; i++) {
            AnimResourceUtil.fadeView(txtVwGridBtns[i], 0.4f, 1.0f, 300, 3000);
            AnimResourceUtil.fadeView(spinnerArr[i], 0.4f, 1.0f, 300, 4000);
        }
        // initSpinner disables each spinner, which keeps them locked until playAudio's completion
        // listener enables them.
        resetSpinner();
    }

    /**
     * Adds one square keypad key to a column, with its side scaled from design units by
     * getDpAsPerResolutionX. keyId goes to setKeyLabel, and the listener later reads digits back
     * as id % 1000, so 1007 types "7".
     */
    private void createKey(LinearLayout llLayout, int keyId, int width, int textColor, String keyText) {
        // Keys 1000–1002 are the first in each column and get a top margin of 10; every later key
        // gets 9.
        int top = (keyId < 1003) ? 10 : 9;
        int dpVal = MkWidgetUtil.getDpAsPerResolutionX(width);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(dpVal, dpVal);
        lParams.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(top), 0, 0);
        TextView key = new TextView(ctx);
        StyleHelper.setKeyLabel(key, keyText, textColor, keyId);
        MediaHelper.setTextSizeDp(key, 22);
        key.setGravity(Gravity.CENTER);
        key.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
        key.setOnTouchListener(new KeypadTouchListener());
        llLayout.addView(key, lParams);
    }

    /**
     * Binds every view, fills the view arrays, registers listeners and sets the starting state. It
     * must run before any other method because all of them index into the arrays built here.
     */
    private void declareParams() {
        canvasObj = CanvasResourceUtil.getInstance(ctx);
        mathUtilObj = MathsResourceUtil.getInstance();

        toastPopup = (LinearLayout) findViewById(R.id.toastPopup);
        toastLayout = (RelativeLayout) findViewById(R.id.toastLayout);
        toolLayout = (RelativeLayout) findViewById(R.id.toolLayout);
        gridLayout = (RelativeLayout) findViewById(R.id.gridLayout);
        keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
        outputLayout = (RelativeLayout) findViewById(R.id.outputLayout);
        ansLayout = (RelativeLayout) findViewById(R.id.showAnsLayout);

        /** Tool Window Initialization **/

        int[] menuIds = {R.id.textViewNatural, R.id.textViewWhole, R.id.textViewInteger, R.id.textViewRational};
        // The four id arrays are parallel: index i gives the menu button, the operation row, its
        // icon and its label for the same slot.
        int[] layoutIds = {R.id.subMenuLayout1, R.id.subMenuLayout2, R.id.subMenuLayout3, R.id.subMenuLayout4};
        int[] imgIds = {R.id.imageViewSubMenu1, R.id.imageViewSubMenu2, R.id.imageViewSubMenu3, R.id.imageViewSubMenu4};
        int[] txtIds = {R.id.textViewAdd, R.id.textViewSub, R.id.textViewMul, R.id.textViewDiv};
        menuViews = new TextView[4];
        subMenuViews = new RelativeLayout[4];
        subMenuImgs = new ImageView[4];
        txtVwSubMenu = new TextView[4];
        for (int i = 0; i < menuViews.length; i++) {
            menuViews[i] = (TextView) findViewById(menuIds[i]);
            subMenuViews[i] = (RelativeLayout) findViewById(layoutIds[i]);
            txtVwSubMenu[i] = (TextView) findViewById(txtIds[i]);
            subMenuImgs[i] = (ImageView) findViewById(imgIds[i]);
            menuViews[i].setOnTouchListener(new ToolsTouchListener());
            subMenuViews[i].setOnTouchListener(new ToolsTouchListener());
        }

        // Ids in row order: each group of three is operand, operand, output, matching the layout
        // of edtTxtAct.
        int[] editIds = {R.id.EdtTxtActOp1, R.id.EdtTxtActOp2, R.id.EdtTxtActOutput1, R.id.EdtTxtActOp3,
                R.id.EdtTxtActOp4, R.id.EdtTxtActOutput2, R.id.EdtTxtActOp5, R.id.EdtTxtActOp6,
                R.id.EdtTxtActOutput3, R.id.EdtTxtActOp7, R.id.EdtTxtActOp8, R.id.EdtTxtActOutput4};
        int[] tickIds = {R.id.imageViewFrac1, R.id.imageViewFrac2, R.id.imageViewFrac3,
                R.id.imageViewFrac4, R.id.imageViewFrac5, R.id.imageViewFrac6};
        edtTxtAct = new EditText[12];
        imgVwFrac = new ImageView[6];
        // Indices 2 and 5–11 (outputs and the mirrored row) are read-only and get a fixed text
        // size. Indices 0, 1, 3 and 4 accept keypad input and get the touch and focus listeners.
        for (int i = 0; i < edtTxtAct.length; i++) {
            edtTxtAct[i] = (EditText) findViewById(editIds[i]);
            edtTxtAct[i].setText("");
            if ((i == 2) || (i >= 5)) {
                edtTxtAct[i].setEnabled(false);
                MediaHelper.setTextSizeDp(edtTxtAct[i], 22);
            } else {
                edtTxtAct[i].setOnTouchListener(new EditTextTouchListener());
                edtTxtAct[i].setOnFocusChangeListener(new EditTextFocusChange());
                edtTxtAct[i].setLongClickable(false);
            }
            // imgVwFrac holds only six entries, so only the first six passes of this twelve-step
            // loop fill it.
            if ((i < 6)) {
                imgVwFrac[i] = (ImageView) findViewById(tickIds[i]);
            }
        }
        // Grid Layout Initialization
        int[] gridTxtIds = {R.id.textViewBtn1, R.id.textViewBtn2, R.id.textViewBtn3, R.id.textViewBtn4};
        int[] spinnerIds = {R.id.spinner1, R.id.spinner2, R.id.spinner3, R.id.spinner4};
        txtVwGridBtns = new TextView[4];
        spinnerArr = new Spinner[4];
        for (int i = 0; i < txtVwGridBtns.length; i++) {
            spinnerArr[i] = (Spinner) findViewById(spinnerIds[i]);
            txtVwGridBtns[i] = (TextView) findViewById(gridTxtIds[i]);
        }


        /** Common Children Initialization **/

        menuColors = new int[4];
        // menuColors follows the menu order used by menuPos: 0 to 3 as in menuIds.
        menuColors[0] = ctx.getResources().getColor(R.color.l01_menu1_color);
        menuColors[1] = ctx.getResources().getColor(R.color.l01_menu2_color);
        menuColors[2] = ctx.getResources().getColor(R.color.l01_menu3_color);
        menuColors[3] = ctx.getResources().getColor(R.color.l01_menu4_color);

        toolScreenOst = (TextView) findViewById(R.id.textViewToolOst);
        txtVwActOpr1 = (TextView) findViewById(R.id.txtVwActOperator1);
        txtVwActOpr2 = (TextView) findViewById(R.id.txtVwActOperator2);
        txtVwReset = (TextView) findViewById(R.id.textViewReset);
        txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);
        txtVwCloseToast = (TextView) findViewById(R.id.textViewCloseToast);
        imgVwBack = (ImageView) findViewById(R.id.imageViewBack);
        imgVwReset = (ImageView) findViewById(R.id.imageViewReset);
        imgVwKeypad = (ImageView) findViewById(R.id.imageViewKeypad);
        imgVwCheck = (ImageView) findViewById(R.id.imageViewCheck);
        imgVwCloseAns = (ImageView) findViewById(R.id.imageViewCloseAns);
        txtVwMinusO1 = (TextView) findViewById(R.id.textViewMinusO1);
        txtVwMinusO2 = (TextView) findViewById(R.id.textViewMinusO2);
        keypadCol1 = (LinearLayout) findViewById(R.id.keypadCol1);
        keypadCol2 = (LinearLayout) findViewById(R.id.keypadCol2);
        keypadCol3 = (LinearLayout) findViewById(R.id.keypadCol3);


        /** Variable Declarations **/
        txtColor = getResources().getColor(R.color.l01_text_color);
        edtTxtColorDef = getResources().getColor(R.color.l01_et_def);
        edtTxtColorDisable = getResources().getColor(R.color.l01_et_disable);
        // -1 marks no menu or operation chosen yet; enableDisableKeys then treats the minus key as
        // enabled.
        menuPos = -1;
        subMenuPos = -1;
        isSubmit = false;


        /** OnTouch Listener Registration to Common Class **/

        findViewById(R.id.backLayout).setOnTouchListener(new ToolsTouchListener());
        // A new ToolsTouchListener per view is fine because the listener holds no state and
        // switches on the touched view's id.
        findViewById(R.id.resetLayout).setOnTouchListener(new ToolsTouchListener());
        imgVwKeypad.setOnTouchListener(new ToolsTouchListener());
        imgVwCheck.setOnTouchListener(new ToolsTouchListener());
        txtVwReset.setOnTouchListener(new ToolsTouchListener());
        txtVwShowAns.setOnTouchListener(new ToolsTouchListener());
        imgVwCloseAns.setOnTouchListener(new ToolsTouchListener());
        txtVwCloseToast.setOnTouchListener(new ToolsTouchListener());
        toastLayout.setOnTouchListener(new ToolsTouchListener());
        ansLayout.setOnTouchListener(new ToolsTouchListener());

        mPlayer = "cbse_g08_s01_l01_t01_sc16";

        // The check button stays disabled until the narration completion calls
        // enableDisableGridViews(true).
        imgVwCheck.setEnabled(false);


        mathUtilObj.fillRoundRectStroked(toolScreenOst, txtColor, txtColor, 2, 4f);
        mathUtilObj.fillRoundRectStroked(txtVwCloseToast, 0, ctx.getResources().getColor(R.color.l01_heading_bg), 2, 16f);
    }

    /**
     * Sets the message, then slides the popup and fades the dimming layer in; the close button's
     * handler plays the reverse.
     */
    private void displayToast(String toastText) {
        TextView txtVwToastTxt = (TextView) findViewById(R.id.textViewToastTxt);
        txtVwToastTxt.setText(toastText);
        AnimResourceUtil.transFadeView(toastPopup, 0.0f, 1.0f, 0, 60, 0, 0, 200, 200, false);
        AnimResourceUtil.fadeView(toastLayout, 0.0f, 1.0f, 300, 0);
    }

    /**
     * The callback runs disposeAll and then releases the shared main player when the screen is
     * destroyed.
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
     * Locks or unlocks all four spinners and the check button together, and swaps the check image
     * to match the state.
     */
    private void enableDisableGridViews(boolean enable) {
        for (int i = 0; i < txtVwGridBtns.length; i++) {
            spinnerArr[i].setEnabled(enable);
        }

        imgVwCheck.setEnabled(enable);
        imgVwCheck.setImageBitmap(enable ? MediaHelper.loadImage("t1_11_18") : MediaHelper.loadImage("t1_11_27"));
    }

    /**
     * Sets which keypad keys may be used for the current menu and focused field. The null check on
     * id 1000 skips everything until initKeyboard has created the keys. Key 0 (1000) is always off
     * for menuPos 0, and off for division in fields 0 or 1 outside menu 3, or for fields 3 or 4
     * inside menu 3. The minus key (1010) is off for menus 0 and 1.
     */
    private void enableDisableKeys() {
        if (findViewById(1000) != null) {
            boolean enable = false;
            if ((menuPos != 0))
                enable = (subMenuPos == 3 && (edtTxtAct[0].hasFocus() || edtTxtAct[1].hasFocus()) && menuPos != 3) || (menuPos == 3 && (edtTxtAct[3].hasFocus() || edtTxtAct[4].hasFocus())) ? false : true;
            float alpha = enable ? 1f : 0.4f;
            findViewById(1000).setEnabled(enable);
            findViewById(1000).setAlpha(alpha);
            enable = (menuPos != 0 && menuPos != 1) ? true : false;
            alpha = enable ? 1f : 0.4f;
            findViewById(1010).setEnabled(enable);
            findViewById(1010).setAlpha(alpha);
        }
    }

    /**
     * Returns true when both orderings produced the same value, which Enter reports as
     * Commutative. Results are stored as absolute values with a separate minus label, so the
     * visibility of the minus labels is compared too.
     */
    private boolean evaluateResponse() {
        if (menuPos == 3) {
            // Menu 3 compares both parts of each result as integers.
            if (EditTextUtil.intValue(edtTxtAct[2]) == EditTextUtil.intValue(edtTxtAct[8]) && EditTextUtil.intValue(edtTxtAct[5]) == EditTextUtil.intValue(edtTxtAct[11]) &&
                    txtVwMinusO1.getVisibility() == txtVwMinusO2.getVisibility())
                return true;
        } else {
            // Other menus compare the formatted absolute results as floats. Example: for
            // subtraction 3 and 5, fields 2 and 8 both read "2", but only one minus label is
            // visible, so the result is false.
            float alhpaVal = Float.parseFloat(edtTxtAct[2].getText().toString());
            float betaVal = Float.parseFloat(edtTxtAct[8].getText().toString());
            if (alhpaVal == betaVal && txtVwMinusO1.getVisibility() == txtVwMinusO2.getVisibility())
                return true;
        }
        return false;
    }

    /**
     * Grades the grid: rows 0 and 2 expect "Commutative" and rows 1 and 3 expect "Not
     * Commutative". A correct row is marked, labelled and locked; a wrong row keeps its spinner
     * enabled for another try.
     */
    private void evaluateSpinner() {
        isSubmit = true;
        for (int i = 0; i < spinnerArr.length; i++) {
            String str = (i % 2 == 0) ? "Commutative" : "Not Commutative";
            // A spinner still on its placeholder item never matches either expected string, so it
            // counts as wrong.
            if (spinnerArr[i].getSelectedItem().equals(str)) {
                spinnerArr[i].setBackgroundResource(R.drawable.t1_11_22);
                txtVwGridBtns[i].setText(str.equals("Commutative") ? ctx.getResources().getString(R.string.t1sc15_comm) : ctx.getResources().getString(R.string.t1sc15_ncomm));
                spinnerArr[i].setEnabled(false);
            } else {
                spinnerArr[i].setBackgroundResource(R.drawable.t1_11_22a);
            }
        }
    }

    /**
     * Builds digits 0–9 into three columns by i mod 3 (0, 3, 6, 9 in the first; 1, 4, 7 in the
     * second; 2, 5, 8 in the third), then adds the minus key to the second column.
     */
    private void initKeyboard() {
        for (int i = 0; i < 10; i++) {
            LinearLayout llLayout = keypadCol1;
            if ((i == 1 || i == 4 || i == 7))
                llLayout = keypadCol2;
            else if ((i == 2 || i == 5 || i == 8))
                llLayout = keypadCol3;
            // Key ids 1000–1009 let KeypadTouchListener's default branch recover the digit from
            // the id.
            createKey(llLayout, 1000 + i, 49, ctx.getResources().getColor(R.color.l01_text_color), String.valueOf(i));
        }
        createKey(keypadCol2, 1010, 49, ctx.getResources().getColor(R.color.l01_text_color), "-");

        // Removing and re-adding the backspace view moves it after the digits just appended to the
        // third column.
        View backView = findViewById(R.id.imageViewBckSp);
        keypadCol3.removeView(backView);
        keypadCol3.addView(backView);

        // Renumbering backspace and enter to 1011 and 1012 lets KeypadTouchListener switch on them
        // alongside the generated keys.
        findViewById(R.id.imageViewBckSp).setId(1011);
        findViewById(R.id.imageViewEnter).setId(1012);
        findViewById(1011).setOnTouchListener(new KeypadTouchListener());
        findViewById(1012).setOnTouchListener(new KeypadTouchListener());

        // Points the keypad at the first operand; the keypad stays hidden until a field or the
        // keypad button is touched.
        edtTxtAct[0].requestFocus();
        modEditTxt = edtTxtAct[0];
        modStr = "";
        keypadLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Plays the narration, and on completion unlocks the screen: the player is released, grid
     * labels stop animating and become touchable, spinners are enabled, the keypad is built and
     * the check button is enabled.
     */
    private void playAudio() {
        MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                MediaHelper.releaseMainPlayer();
                for (int i = 0; i < txtVwGridBtns.length; i++) {
                    txtVwGridBtns[i].clearAnimation();
                    txtVwGridBtns[i].setAlpha(1.0f);
                    txtVwGridBtns[i].setOnTouchListener(new GridItemTouchListener());
                    spinnerArr[i].setEnabled(true);
                }
                initKeyboard();
                enableDisableGridViews(true);
            }
        };
        MediaHelper.playMusic(mPlayer, completionListener);
    }

    /**
     * Clears all twelve fields for a fresh entry under the current menuPos. Menu 3 shows fields
     * 3–5 and 9–11 plus the fraction images; other menus hide them with GONE so they take no
     * space.
     */
    private void resetEditText() {
        int visibility = (menuPos == 3) ? View.VISIBLE : View.GONE;
        // Input fields to unlock again: 0, 1, 3 and 4 for two-part entry, otherwise just 0 and 1.
        // Enter disables them as they are filled.
        int[] conditionIds = (menuPos == 3) ? new int[]{0, 1, 3, 4} : new int[]{0, 1};
        for (int i = 0; i < edtTxtAct.length; i++) {
            edtTxtAct[i].getText().clear();
            // The loop over all twelve fields is reused here; only its first conditionIds.length
            // passes unlock a field.
            if (i < conditionIds.length)
                edtTxtAct[conditionIds[i]].setEnabled(true);
            // Selects indices 3, 4, 5 and 9, 10, 11, the second part of each value used only by
            // menu 3.
            if ((i > 2 && i <= 5) || i > 8) {
                edtTxtAct[i].setVisibility(visibility);
            }
            if (i < imgVwFrac.length) {
                imgVwFrac[i].setVisibility(visibility);
            }
        }

        txtVwMinusO1.setVisibility(View.INVISIBLE);
        txtVwMinusO2.setVisibility(View.INVISIBLE);
        edtTxtAct[0].requestFocus();
        modEditTxt = edtTxtAct[0];
        modStr = edtTxtAct[0].getText().toString();
        cursorPos = 0;
        // Gives the four output fields the same fixed size, 64 by 46 design units scaled for the
        // screen, each time the tool resets.
        int dpWidth = MkWidgetUtil.getDpAsPerResolutionX(64);
        int dpHeight = MkWidgetUtil.getDpAsPerResolutionX(46);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(dpWidth, dpHeight);
        lParams.gravity = Gravity.CENTER;
        edtTxtAct[2].setLayoutParams(lParams);
        edtTxtAct[5].setLayoutParams(lParams);
        edtTxtAct[8].setLayoutParams(lParams);
        edtTxtAct[11].setLayoutParams(lParams);
        imgVwKeypad.setEnabled(true);
        imgVwKeypad.setAlpha(1.0f);
        // Fades out the previous result panel only if it is on screen.
        if (outputLayout.getVisibility() == View.VISIBLE) {
            AnimResourceUtil.fadeView(outputLayout, 1, 0, 200, 0);
        }
        // Run last so key availability reflects the field that now has focus.
        enableDisableKeys();
    }

    /**
     * Applies a choice from the tool window: isMenu true selects number set pos, false selects
     * operation pos. Either way the fields are cleared through resetEditText.
     */
    private void resetMenu(boolean isMenu, int pos) {
        if (isMenu) {
            // edtTxtStColor must be set before the loop below, because retEdtTxtColor reads it for
            // operand strokes.
            edtTxtStColor = menuColors[pos];
            for (int i = 0; i < menuViews.length; i++) {
                menuViews[i].setEnabled(true);
                mathUtilObj.fillRoundRectStroked(menuViews[i], 0, menuColors[i], MkWidgetUtil.getDpAsPerResolutionX(2), MkWidgetUtil.getDpAsPerResolutionX(16));
                menuViews[i].setTextColor(txtColor);
            }
            for (int i = 0; i < edtTxtAct.length; i++) {
                // Fields 0–5 get background -1 (Color.WHITE) and fields 6–11 the disabled color,
                // except outputs 2, 5, 8 and 11, which i % 3 == 2 picks out for the default color.
                int bgColor = (i < edtTxtAct.length / 2) ? -1 : edtTxtColorDisable;
                if ((i % 3) == 2) {
                    bgColor = edtTxtColorDef;
                }
                mathUtilObj.fillRoundRectStroked(edtTxtAct[i], bgColor, retEdtTxtColor(edtTxtAct[i]), 2, 4.0f);
            }

            /** Single Touch Logic **/
            menuPos = pos;
            // Drawn after the loop reset every button to its outline style, so only the chosen
            // menu ends up filled with white text.
            mathUtilObj.fillRoundRectBgColor(menuViews[pos], menuColors[pos], MkWidgetUtil.getDpAsPerResolutionX(16));
            menuViews[pos].setTextColor(Color.WHITE);

            imgVwKeypad.setEnabled(true);
            imgVwKeypad.setAlpha(1.0f);
        } else {
            for (int i = 0; i < menuViews.length; i++) {
                subMenuViews[i].setBackgroundColor(Color.TRANSPARENT);
                subMenuImgs[i].setImageBitmap(MediaHelper.loadImage(subMenuIconRes[0][i]));
                txtVwSubMenu[i].setTextColor(txtColor);
                subMenuViews[i].setEnabled(true);
            }

            /** Single Touch Logic **/
            subMenuPos = pos;
            // Highlights the chosen operation row with its selected icon and a fixed background
            // color, and puts its symbol into both expressions.
            txtVwSubMenu[pos].setTextColor(Color.WHITE);
            subMenuImgs[pos].setImageBitmap(MediaHelper.loadImage(subMenuIconRes[1][pos]));
            subMenuViews[pos].setBackgroundColor(Color.parseColor("#42A5F5"));
            txtVwActOpr1.setText(subMenuText[pos]);
            txtVwActOpr2.setText(subMenuText[pos]);
        }
        resetEditText();
        enableDisableKeys();
    }

    /**
     * Gives each spinner a fresh adapter whose first item is a placeholder prompt, and clears the
     * grid labels. The lists are copied into ArrayLists because ArrayAdapter.remove needs a
     * mutable list, and the fixed-size list from Arrays.asList would throw
     * UnsupportedOperationException.
     */
    private void resetSpinner() {
        isSubmit = false;
        String[] spinnerElements = new String[]{"Select your answer\t", "Commutative", "Not Commutative"};
        adapter1 = new ArrayAdapter<String>(ctx, R.layout.rational_spinner_layout, new ArrayList<String>(Arrays.asList(spinnerElements)));
        adapter2 = new ArrayAdapter<String>(ctx, R.layout.rational_spinner_layout, new ArrayList<String>(Arrays.asList(spinnerElements)));
        adapter3 = new ArrayAdapter<String>(ctx, R.layout.rational_spinner_layout, new ArrayList<String>(Arrays.asList(spinnerElements)));
        adapter4 = new ArrayAdapter<String>(ctx, R.layout.rational_spinner_layout, new ArrayList<String>(Arrays.asList(spinnerElements)));

        initSpinner(spinnerArr[0], adapter1);
        initSpinner(spinnerArr[1], adapter2);
        initSpinner(spinnerArr[2], adapter3);
        initSpinner(spinnerArr[3], adapter4);

        for (int i = 0; i < txtVwGridBtns.length; i++) {
            txtVwGridBtns[i].setText("");
        }
    }

    /**
     * Output fields use the default stroke color and every other field the current menu's color.
     */
    private int retEdtTxtColor(View v) {
        switch (v.getId()) {
            case R.id.EdtTxtActOutput1:
            case R.id.EdtTxtActOutput2:
            case R.id.EdtTxtActOutput3:
            case R.id.EdtTxtActOutput4:
                return edtTxtColorDef;
            default:
                return edtTxtStColor;
        }
    }

    /**
     * Shows the model answers in the same alternating order that evaluateSpinner grades against.
     * Reset and show-answer stay disabled until the close button re-enables them.
     */
    private void showAnswer() {
        int[] viewIds = {R.id.textViewAnsBtn1, R.id.textViewAnsBtn2, R.id.textViewAnsBtn3, R.id.textViewAnsBtn4};
        TextView[] ansViews = new TextView[4];
        String commutative = ctx.getResources().getString(R.string.t1sc15_comm);
        String notCommutative = ctx.getResources().getString(R.string.t1sc15_ncomm);
        String[] ansText = new String[]{commutative, notCommutative, commutative, notCommutative};
        for (int i = 0; i < ansViews.length; i++) {
            ansViews[i] = (TextView) findViewById(viewIds[i]);
            ansViews[i].setText(ansText[i]);
        }
        AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 0, 1, 300);

        txtVwReset.setEnabled(false);
        txtVwShowAns.setEnabled(false);
    }

    /**
     * Slides a view vertically from sv to ev, both in design units scaled for the screen. An end
     * of 0 is a slide-in: the view becomes visible and bounces. Any other end is a slide-out: it
     * decelerates and the view is set invisible. For example, back uses (0, -540) and a grid touch
     * uses (-540, 0).
     */
    private void transViewAcc(View view, int sv, int ev, int msTime, int offset) {
        float v1 = MkWidgetUtil.getDpAsPerResolutionX(sv);
        float v2 = MkWidgetUtil.getDpAsPerResolutionX(ev);
        Animation mAnimation = new TranslateAnimation(0, 0, v1, v2);
        mAnimation.setDuration(msTime);
        mAnimation.setStartOffset(offset);
        if (ev == 0) {
            mAnimation.setInterpolator(new BounceInterpolator());
            view.setVisibility(View.VISIBLE);
        } else {
            mAnimation.setInterpolator(new DecelerateInterpolator());
            view.setVisibility(View.INVISIBLE);
        }
        view.startAnimation(mAnimation);
    }

    /**
     * Treats text ending in "-" (a minus with no digit after it) as invalid. It returns -1 and
     * shows the toast only when the toast layer is not already visible; otherwise it returns 0.
     */
    private int validateEditTextStr(EditText tempEdtTxtAct) {
        String str1 = tempEdtTxtAct.getText().toString();
        if (str1.endsWith("-") && toastLayout.getVisibility() != View.VISIBLE) {
            displayToast("Please enter a valid number.");
            return -1;
        }
        return 0;
    }

    /**
     * The toast shows only when both isTextEqual calls return true, and -1 then stops the result from
     * being worked out.
     */
    private int validateEqualNumbers() {
        // Compares a and b: fields 0 and 1, then 3 and 4. Outside menu 3, fields 3 and 4 are
        // cleared and hidden, so for example a=4, b=4 shows the toast. Under menu 3, 2/3 against
        // 2/5 differ in the second part and pass with 0.
        String str1 = edtTxtAct[0].getText().toString();
        if (SpriteHelper.isTextEqual(edtTxtAct[1], str1)) {
            String str3 = edtTxtAct[3].getText().toString();
            if ((SpriteHelper.isTextEqual(edtTxtAct[4], str3))) {
                displayToast("The values of a and b should be different.");
                return -1;
            }
        }
        return 0;
    }


    /*********
     * OnTouchListener classes Starts From Here
     *******/

    public class EditTextTouchListener implements OnTouchListener {
        /**
         * Consumes touches on input fields so the keypad replaces the system keyboard. DOWN
         * focuses the field, hides the hint and soft input, and thickens the stroke. UP restores
         * the stroke, records the cursor, opens the keypad if hidden and makes this field the
         * keypad target.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.requestFocus();
                    if (toolScreenOst.getVisibility() == View.VISIBLE) {
                        AnimResourceUtil.transFadeView(toolScreenOst, 1.0f, 0.0f, 0, 0, 0, 40, 300, 0, false);
                    }
                    InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The system soft keyboard is dismissed because input comes only from the
                    // on-screen keypad.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    mathUtilObj.fillRoundRectStroked(v, Color.WHITE, retEdtTxtColor(v), 3, 4f);
                    break;
                case MotionEvent.ACTION_UP:
                    mathUtilObj.fillRoundRectStroked(v, Color.WHITE, retEdtTxtColor(v), 2, 4f);
                    EditText temp = (EditText) v;
                    cursorPos = temp.getSelectionStart();
                    if (keypadLayout.getVisibility() == View.INVISIBLE) {
                        findViewById(1012).setEnabled(true);
                        AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 0, 1, 200);
                    }
                    modEditTxt = temp;
                    modStr = temp.getText().toString();
                    enableDisableKeys();
                    break;
            }
            // Returning true consumes the event, so the field's default touch handling does not
            // run.
            return true;
        }
    }

    /**
     * Handles all keypad keys by view id: 1011 deletes, 1012 enters, 1010 types a minus, and any
     * other id types the digit id % 1000. DOWN only shows the pressed image, and the action
     * happens on UP.
     */
    public class KeypadTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                String imgName = (v.getId() == 1012) ? "t1_11_17" : "t1_11_15";
                v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(imgName)));
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                switch (v.getId()) {
                    case 1011: // Delete Button
                        v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
                        // delText edits modEditTxt at the cursor and returns the new cursor
                        // position; modStr is re-read so the length limits see the change.
                        cursorPos = mathUtilObj.delText(modEditTxt, cursorPos);
                        modStr = modEditTxt.getText().toString();
                        break;
                    case 1012: // Enter Button
                        v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_16")));
                        int res, val;
                        int arr[], arr1[];
                        // arr lists the input fields in entry order, and arr1 the mirrored field
                        // each one is copied into. Under menu 3, 0→7, 3→10, 1→6 and 4→9, so the
                        // second expression computes b op a.
                        arr = (menuPos == 3) ? new int[]{0, 3, 1, 4} : new int[]{0, 1};
                        arr1 = (menuPos == 3) ? new int[]{7, 10, 6, 9} : new int[]{7, 6};
                        for (int i = 0; i < arr.length; i++) {
                            // Index of the next field in entry order, wrapping from the last back
                            // to the first.
                            int val1 = (i == arr.length - 1) ? 0 : i + 1;
                            edtTxtAct[arr1[i]].setText(edtTxtAct[arr[i]].getText());
                            // Advances only from a focused, non-empty field whose successor is
                            // empty. For example, under menu 3 with "2" typed in field 0 and field
                            // 3 empty, focus moves to 3 and field 0 is locked. The requestFocus
                            // also fires EditTextFocusChange, which re-copies every pair.
                            if ((edtTxtAct[arr[i]].hasFocus()) && ViewHelper.isTextEqual(edtTxtAct[arr[val1]], "")
                                    && !ViewHelper.isTextEqual(edtTxtAct[arr[i]], "")) {
                                int res1 = validateEditTextStr(edtTxtAct[arr[i]]);
                                if (res1 == 0) {
                                    edtTxtAct[arr[val1]].requestFocus();
                                    edtTxtAct[arr[i]].setEnabled(false);
                                    modEditTxt = edtTxtAct[arr[val1]];
                                    modStr = modEditTxt.getText().toString();
                                    cursorPos = 0;
                                    enableDisableKeys();
                                    break;
                                }
                            }
                        }

                        /* Check Whether All Views Have Text */
                        val = 0;
                        // val becomes 1 if any input field is still empty, which blocks the
                        // calculation below.
                        for (int i = 0; i < arr.length; i++) {
                            if (ViewHelper.isTextEqual(edtTxtAct[arr[i]], "")) {
                                val = 1;
                                break;
                            }
                        }
                        // Calculates only when every input is filled and the current target is not
                        // empty, after checking all twelve fields for a trailing minus and then
                        // that a and b differ.
                        if ((val != 1) && (!(ViewHelper.isTextEqual(modEditTxt, "")))) {
                            res = 0;
                            for (int i = 0; i < edtTxtAct.length; i++) {
                                res = validateEditTextStr(edtTxtAct[i]);
                                if (res == -1) {
                                    break;
                                }
                            }
                            res = (res == 0) ? validateEqualNumbers() : res;
                            if (res == 0) {
                                float ansVal1, ansVal2;
                                int opVal1, opVal2;
                                if (menuPos == 3) {
                                    int tempArr[];
                                    // Menu 3: returnRationalAns receives the operation and both
                                    // parts of a and of b, and returns two ints. Element 0's sign
                                    // drives the minus label and its absolute value is shown;
                                    // element 1 is shown as returned.
                                    tempArr = mathUtilObj.returnRationalAns(subMenuPos, EditTextUtil.intValue(edtTxtAct[0]),
                                            EditTextUtil.intValue(edtTxtAct[3]), EditTextUtil.intValue(edtTxtAct[1]), EditTextUtil.intValue(edtTxtAct[4]));
                                    edtTxtAct[2].setText(String.valueOf(Math.abs(tempArr[0])));
                                    edtTxtAct[5].setText(String.valueOf(tempArr[1]));
                                    txtVwMinusO1.setVisibility((tempArr[0] < 0) ? View.VISIBLE : View.INVISIBLE);
                                    mathUtilObj.evaluateOutputExp(tempArr, edtTxtAct[2], edtTxtAct[5], imgVwFrac[2]);
                                    // The second call reads the mirrored fields, where 6 and 9
                                    // hold b and 7 and 10 hold a, giving b op a.
                                    tempArr = mathUtilObj.returnRationalAns(subMenuPos, EditTextUtil.intValue(edtTxtAct[6]),
                                            EditTextUtil.intValue(edtTxtAct[9]), EditTextUtil.intValue(edtTxtAct[7]), EditTextUtil.intValue(edtTxtAct[10]));
                                    edtTxtAct[8].setText(String.valueOf(Math.abs(tempArr[0])));
                                    edtTxtAct[11].setText(String.valueOf(tempArr[1]));
                                    txtVwMinusO2.setVisibility((tempArr[0] < 0) ? View.VISIBLE : View.INVISIBLE);
                                    mathUtilObj.evaluateOutputExp(tempArr, edtTxtAct[8], edtTxtAct[11], imgVwFrac[imgVwFrac.length - 1]);
                                } else {
                                    // Other menus: returnAns gives a float. A whole result shows
                                    // its absolute integer, otherwise the absolute value to three
                                    // decimals. Example: 7 ÷ 2 = 3.5 is not equal to (int) 3, so
                                    // it shows "3.500"; 3 − 5 = -2 shows "2" with the minus label.
                                    opVal1 = EditTextUtil.intValue(edtTxtAct[0]);
                                    opVal2 = EditTextUtil.intValue(edtTxtAct[1]);
                                    ansVal1 = mathUtilObj.returnAns(subMenuPos, opVal1, opVal2);
                                    int ansVal3 = (int) ansVal1;
                                    String str = (ansVal1 == ansVal3) ? String.valueOf(Math.abs(ansVal3)) : String.format(Locale.US, "%.3f", Math.abs(ansVal1));
                                    edtTxtAct[2].setText(str);
                                    txtVwMinusO1.setVisibility((ansVal1 < 0) ? View.VISIBLE : View.INVISIBLE);
                                    mathUtilObj.formatOutputEdtTxt(edtTxtAct[2]);

                                    // Field 6 holds b and field 7 holds a, so this is the reversed
                                    // ordering.
                                    opVal1 = EditTextUtil.intValue(edtTxtAct[6]);
                                    opVal2 = EditTextUtil.intValue(edtTxtAct[7]);
                                    ansVal2 = mathUtilObj.returnAns(subMenuPos, opVal1, opVal2);
                                    int ansVal4 = (int) ansVal2;
                                    String str1 = (ansVal2 == ansVal4) ? String.valueOf(Math.abs(ansVal4)) : String.format(Locale.US, "%.3f", Math.abs(ansVal2));
                                    edtTxtAct[8].setText(str1);
                                    txtVwMinusO2.setVisibility((ansVal2 < 0) ? View.VISIBLE : View.INVISIBLE);
                                    mathUtilObj.formatOutputEdtTxt(edtTxtAct[8]);
                                }
                                // Equal results give the correct color and Commutative; unequal
                                // results give the incorrect color and Not Commutative.
                                boolean res1 = evaluateResponse();
                                String ansStr = (res1) ? "Commutative" : "Not Commutative";
                                int ansClr = (res1) ? ctx.getResources().getColor(R.color.l01_et_correct) : ctx.getResources().getColor(R.color.l01_et_incorrect);
                                findViewById(R.id.imageViewOutputRes).setBackgroundColor(ansClr);
                                TextView txtVwOutputRes = (TextView) findViewById(R.id.textViewOutputRes);
                                mathUtilObj.fillRoundRectStroked(txtVwOutputRes, ansClr, ansClr, 1, 4f);
                                txtVwOutputRes.setText(ansStr);
                                AnimResourceUtil.transFadeView(outputLayout, 0.0f, 1.0f, -40, 0, 0, 0, 300, 1000, false);

                                // Locks the inputs, the keypad button and enter, and hides the
                                // keypad; resetEditText or resetMenu unlocks them again.
                                for (int i = 0; i < arr.length; i++) {
                                    edtTxtAct[arr[i]].setEnabled(false);
                                }
                                imgVwKeypad.setEnabled(false);
                                imgVwKeypad.setAlpha(0.4f);
                                findViewById(1012).setEnabled(false);
                                AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 1, 0, 200);
                            }
                        }
                        break;
                    case 1010: // "-" Button
                    default:
                        v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
                        // Caps entries at one optional minus plus one digit. A digit is allowed
                        // only into empty text or after a lone "-", and minus is refused if text
                        // already holds one. Example: "" then 5 gives "5", a further digit is
                        // ignored, and "-5" is full.
                        int maxLen = (!modStr.contains("-") && (v.getId() != 1010)) || (v.getId() == 1010 && modStr.contains("-")) ? 1 : 2;
                        if (modStr.length() >= (maxLen))
                            return true;
                        else {
                            // The minus goes through appendInitText and digits through appendText;
                            // both return the new cursor, which is stored for the next key.
                            cursorPos = (v.getId() == 1010) ? mathUtilObj.appendInitText(modEditTxt, "-", cursorPos) : mathUtilObj.appendText(modEditTxt, String.valueOf(v.getId() % 1000), cursorPos);
                        }
                        modStr = modEditTxt.getText().toString();
                        break;
                }
            }
            return true;
        }
    }

    /**
     * Handles the tool window and grid controls by view id. DOWN swaps in pressed images and
     * applies menu or operation choices through resetMenu. UP performs navigation, reset, check,
     * answer and toast actions.
     */
    public class ToolsTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                switch (v.getId()) {
                    case R.id.backLayout:
                        imgVwBack.setImageBitmap(MediaHelper.loadImage("t1_11_11"));
                        break;
                    case R.id.resetLayout:
                        imgVwReset.setImageBitmap(MediaHelper.loadImage("t1_11_12"));
                        break;
                    case R.id.imageViewKeypad:
                        imgVwKeypad.setImageBitmap(MediaHelper.loadImage("t1_11_13"));
                        break;
                    case R.id.imageViewCheck:
                        imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_11_27"));
                        break;
                    case R.id.textViewReset:
                        txtVwReset.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_28")));
                        break;
                    case R.id.textViewShowAns:
                        txtVwShowAns.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_28")));
                        break;
                    case R.id.imageViewCloseAns:
                        imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_11_72"));
                        break;
                    case R.id.textViewCloseToast:
                        mathUtilObj.fillRoundRectStroked(txtVwCloseToast, 0, ctx.getResources().getColor(R.color.l01_heading_bg), 2, 16f);
                        break;
                    // Menu and operation choices act on DOWN; their UP cases only disable the
                    // chosen operation row.
                    case R.id.textViewNatural:
                        resetMenu(true, 0);
                        break;
                    case R.id.textViewWhole:
                        resetMenu(true, 1);
                        break;
                    case R.id.textViewInteger:
                        resetMenu(true, 2);
                        break;
                    case R.id.textViewRational:
                        resetMenu(true, 3);
                        break;
                    case R.id.subMenuLayout1:
                        resetMenu(false, 0);
                        break;
                    case R.id.subMenuLayout2:
                        resetMenu(false, 1);
                        break;
                    case R.id.subMenuLayout3:
                        resetMenu(false, 2);
                        break;
                    case R.id.subMenuLayout4:
                        resetMenu(false, 3);
                        break;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                switch (v.getId()) {
                    case R.id.backLayout:
                        imgVwBack.setImageBitmap(MediaHelper.loadImage("t1_11_03"));
                        // Back shows the grid, slides the tool window out and unlocks the spinners
                        // and check button.
                        gridLayout.setVisibility(View.VISIBLE);
                        transViewAcc(toolLayout, 0, -540, 300, 0);
                        toolLayout.setVisibility(View.INVISIBLE);
                        enableDisableGridViews(true);
                        break;
                    case R.id.resetLayout:
                        imgVwReset.setImageBitmap(MediaHelper.loadImage("t1_11_02"));
                        // Clears the typed values but keeps the chosen menu and operation.
                        resetEditText();
                        break;
                    case R.id.imageViewKeypad:
                        imgVwKeypad.setImageBitmap(MediaHelper.loadImage("t1_11_01"));
                        if (keypadLayout.getVisibility() == View.INVISIBLE) {
                            findViewById(1012).setEnabled(true);
                            AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 0, 1, 200);
                        } else {
                            AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 1, 0, 200);
                        }
                        break;
                    case R.id.imageViewCheck:
                        imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_11_18"));
                        evaluateSpinner();
                        txtVwReset.setEnabled(true);
                        break;
                    case R.id.textViewReset:
                        txtVwReset.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_29")));
                        // resetSpinner leaves the spinners disabled via initSpinner, so the grid
                        // is unlocked again right after.
                        resetSpinner();
                        enableDisableGridViews(true);
                        break;
                    case R.id.textViewShowAns:
                        txtVwShowAns.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_29")));
                        enableDisableGridViews(false);
                        txtVwShowAns.setEnabled(false);
                        imgVwCloseAns.setEnabled(true);
                        showAnswer();
                        break;
                    case R.id.imageViewCloseAns:
                        imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_11_71"));
                        txtVwShowAns.setEnabled(true);
                        imgVwCloseAns.setEnabled(false);
                        AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 1, 0, 300);
                        txtVwReset.setEnabled(true);
                        txtVwShowAns.setEnabled(true);
                        break;
                    case R.id.textViewCloseToast:
                        mathUtilObj.fillRoundRectStroked(txtVwCloseToast, 0, ctx.getResources().getColor(R.color.l01_heading_bg), 1, 16f);
                        AnimResourceUtil.transFadeView(toastPopup, 1.0f, 0.0f, 0, 0, 0, 60, 200, 0, false);
                        AnimResourceUtil.fadeView(toastLayout, 1.0f, 0.0f, 300, 200);
                        break;
                    // The chosen operation is greyed and disabled so it cannot be picked again;
                    // the next resetMenu(false, …) re-enables every row.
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
                }
            }
            return true;
        }
    }

    /**
     * On any focus change, copies every input field into its mirrored field using the same pairs
     * as Enter, so the b-op-a row always reflects the typed values.
     */
    public class EditTextFocusChange implements OnFocusChangeListener {
        public void onFocusChange(View v, boolean hasFocus) {
            int[] arr, arr1;
            arr = (menuPos == 3) ? new int[]{0, 3, 1, 4} : new int[]{0, 1};
            arr1 = (menuPos == 3) ? new int[]{7, 10, 6, 9} : new int[]{7, 6};
            for (int i = 0; i < arr.length; i++) {
                edtTxtAct[arr1[i]].setText(edtTxtAct[arr[i]].getText());
            }
        }
    }

    /**
     * Opens the tool window from a grid row. The row index found on DOWN selects the operation on
     * UP, and the number set is always 3.
     */
    public class GridItemTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_36")));
                for (int i = 0; i < txtVwGridBtns.length; i++) {
                    if (v == txtVwGridBtns[i]) {
                        touchVwPos = i;
                        break;
                    }
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_35")));
                // menuPos must become 3 before resetMenu(false, …) calls resetEditText, which
                // reads menuPos to choose the field layout.
                resetMenu(true, 3);
                resetMenu(false, touchVwPos);
                subMenuViews[touchVwPos].setBackgroundColor(Color.parseColor("#9E9E9E"));
                subMenuViews[touchVwPos].setEnabled(false);
                gridLayout.setVisibility(View.INVISIBLE);
                transViewAcc(toolLayout, -540, 0, 500, 0);
                AnimResourceUtil.transFadeView(toolScreenOst, 0.0f, 1.0f, 0, 40, 0, 0, 300, 1000, false);
                resetEditText();
                enableDisableGridViews(false);
                keypadLayout.setVisibility(View.INVISIBLE);
            }
            return true;
        }
    }


    /**
     * Removes the placeholder the first time a real answer is picked. Example: picking "Not
     * Commutative" at position 2 removes the placeholder and reselects index 1, the same answer.
     * The adapter then holds two items, so this branch is skipped on the follow-up selection event
     * and on later picks.
     */
    public class SpinnerItemSelectionListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            int pos = -1;
            switch (parent.getId()) {
                case R.id.spinner1:
                    commonAdapter = adapter1;
                    pos = 0;
                    break;
                case R.id.spinner2:
                    commonAdapter = adapter2;
                    pos = 1;
                    break;
                case R.id.spinner3:
                    commonAdapter = adapter3;
                    pos = 2;
                    break;
                case R.id.spinner4:
                    commonAdapter = adapter4;
                    pos = 3;
                    break;
            }
            // pos stays -1 only for a spinner id not listed above; all four spinners here match a
            // case.
            if (commonAdapter.getCount() == 3 && position != 0) {
                commonAdapter.remove(commonAdapter.getItem(0));
                spinnerArr[pos].setSelection(position - 1);
            }
        }

        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * Wires a spinner to its adapter and the selection listener, starts it disabled with the
     * unanswered background, and gives it a fixed 198 by 40 design-unit size with a left margin of
     * 24, all scaled for the screen.
     */
    public void initSpinner(Spinner spinner, ArrayAdapter<String> adapter) {
        adapter.setDropDownViewResource(R.layout.rational_spinner_layout);
        spinner.setAdapter(adapter);
        spinner.setEnabled(false);
        spinner.setBackgroundResource(R.drawable.t1_11_21);
        spinner.setOnItemSelectedListener(new SpinnerItemSelectionListener());
        int dpWidth = MkWidgetUtil.getDpAsPerResolutionX(198);
        int dpHeight = MkWidgetUtil.getDpAsPerResolutionX(40);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(dpWidth, dpHeight);
        lParams.setMargins(MkWidgetUtil.getDpAsPerResolutionX(24), 0, 0, 0);
        lParams.gravity = Gravity.CENTER;
        spinner.setLayoutParams(lParams);
    }
}
