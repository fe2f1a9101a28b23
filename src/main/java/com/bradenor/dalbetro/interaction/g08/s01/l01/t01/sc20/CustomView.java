/*
 * Builds a screen that tests whether an operation is associative. A 4×3 grid picks one of three
 * number menus by column and one of four operators by row. A tool panel then takes three operands,
 * or three fractions in the Rational menu, from a custom keypad and feeds them to
 * MathsResourceUtil in both groupings. The constructor binds widgets in declareParams and starts
 * the screen audio; grid listeners and the keypad exist only after that audio completes. Static
 * menuPos, subMenuPos and cursorPos, with modEditTxt and modStr, hold the current selection and
 * the field the keypad writes into, and all listeners share them. resetMenu and resetEditText
 * rebuild the panel on every choice, and the Enter key walks focus through the inputs before
 * showing both results and an Associative or Not Associative verdict.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l01.t01.sc20;

import app.helpers.EditTextUtil;

import android.content.Context;
import android.graphics.Bitmap;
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
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

import app.helpers.SpriteHelper;
import androidx.recyclerview.widget.StyleHelper;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

/**
 * Extends MSView, whose disposeAll is invoked from the screen-destroy listener registered in
 * disposeMediaPlayer.
 */
public class CustomView extends MSView {
    public CanvasResourceUtil canvasObj;
    public MathsResourceUtil mathUtilObj;

    /**
     * edtTxtAct holds 16 fields in four groups of four, each group ending in an output. Fields 0–2
     * are operands and 3 is the first result. Fields 4–6 are the Rational second row paired with
     * 0–2 (val[0] with val[4], and so on), and 7 is the first result's denominator. Fields 8–10
     * and 12–14 mirror the inputs for the second grouping, with outputs 11 and 15.
     */
    public EditText edtTxtAct[], modEditTxt;
    /**
     * Snapshot of modEditTxt's text, refreshed after every keypad edit and whenever modEditTxt
     * changes; the digit-key branch reads it to cap the field length.
     */
    public String modStr;
    /**
     * edtTxtStColor is the stroke colour of the input fields, taken from menuColors for the
     * selected main menu.
     */
    public int edtTxtStColor, edtTxtColorDef, edtTxtColorDisable, txtColor;
    public int menuColors[];
    /**
     * These are static, so every CustomView instance shares them. menuPos and subMenuPos are -1
     * until a menu is chosen. cursorPos is the insertion index passed to the MathsResourceUtil
     * text helpers and replaced by their return value.
     */
    public static int menuPos, subMenuPos, cursorPos;

    public LinearLayout keypadCol1, keypadCol2, keypadCol3;
    public LinearLayout toastPopup;

    private RelativeLayout rootContainer;
    public RelativeLayout toolLayout, gridLayout, keypadLayout, toastLayout, outputLayout;
    public TextView menuViews[], txtVwGridBtns[], txtVwActOpr[], txtVwSubMenu[], toolScreenOst, launchScreenOst, txtVwCloseToast, txtVwMinusO1, txtVwMinusO2;
    public RelativeLayout subMenuViews[];
    public ImageView imgVwBack, imgVwReset, imgVwKeypad;
    public ImageView subMenuImgs[];
    public ImageView imgVwFrac[], imgVwBrackets[];


    /**
     * Row 0 holds the normal sub-menu icons and row 1 the highlighted ones, both indexed by
     * sub-menu position; resetMenu draws row 0 for all four entries and row 1 for the selected
     * one.
     */
    public String[][] subMenuIconRes = {
            {"t1_11_63", "t1_11_65", "t1_11_67", "t1_11_69"},
            {"t1_11_64", "t1_11_66", "t1_11_68", "t1_11_70"}
    };
    /**
     * Operator labels indexed by subMenuPos; resetMenu copies the selected one into all four
     * txtVwActOpr views.
     */
    public String[] subMenuText = {"+", "\u2013", "\u00D7", "\u00F7"};
    /**
     * Grid index recorded on ACTION_DOWN and reused on ACTION_UP: column touchVwPos % 3 selects
     * the main menu and row touchVwPos / 3 the operator.
     */
    public int touchVwPos;

    /**
     * Audio resource name handed to MediaHelper.playMusic.
     */
    public String mPlayer;
    public Context ctx;

    public CustomView(Context context) {
        super(context);
        // The layout is inflated without a parent and then attached with addView.
        rootContainer = (RelativeLayout) ((LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.cbse_g08_s01_l01_t01_sc20, null);
        addView(rootContainer);
        MediaHelper.triggerRedraw();
        ctx = context;
        // declareParams must run first because playAudio's completion listener and animateScreen
        // both read the widget arrays and views it fills.
        declareParams();
        playAudio();
        animateScreen();
        disposeMediaPlayer();
    }

    private void animateScreen() {
        AnimResourceUtil.transFadeView(findViewById(R.id.textViewHeading),
                0, 1, 0, -40, 0, 0, 300, 500, false);
        AnimResourceUtil.fadeView(findViewById(R.id.gridContentLayout), 0, 1, 500, 1000);
        AnimResourceUtil.transFadeView(launchScreenOst, 0, 1, 0, 60, 0, 0, 300, 1500, false);
        // The grid buttons are stored row by row, so i % 3 is the column. Columns 0, 1 and 2 get
        // 3000, 4000 and 5000 as the last fadeView argument, so all buttons in a column share the
        // same timing.
        for (int i = 0; i < txtVwGridBtns.length; i++) {
            int startD = 0;
            switch (i % 3) {
                case 0:
                    startD = 3000;
                    break;
                case 1:
                    startD = 4000;
                    break;
                case 2:
                    startD = 5000;
                    break;
                default:
                    break;
            }
            AnimResourceUtil.fadeView(txtVwGridBtns[i], 0.4F, 1, 300, startD);
        }
    }

    /**
     * Builds one square keypad key. The side is textSize scaled by
     * MkWidgetUtil.getDpAsPerResolutionX, and every call passes 49. The top margin is 10 for ids
     * 1000–1002 and 9 for the rest. The id goes to StyleHelper.setKeyLabel with the label, and
     * KeypadTouchListener and enableDisableKeys later find keys by these ids.
     */
    private void createKey(LinearLayout col, int id, int textSize, int txtColor, String keyVal) {
        int margin = id < 1003 ? 10 : 9;
        int dpValue = MkWidgetUtil.getDpAsPerResolutionX(textSize);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(dpValue, dpValue);
        params.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(margin), 0, 0);
        TextView txtVw = new TextView(ctx);
        StyleHelper.setKeyLabel(txtVw, keyVal, txtColor, id);
        MediaHelper.setTextSizeDp(txtVw, 22);
        txtVw.setGravity(Gravity.CENTER | Gravity.CENTER);
        Bitmap bmp = MediaHelper.loadImage("t1_11_14");
        BitmapDrawable draw = new BitmapDrawable(getResources(), bmp);
        txtVw.setBackground(draw);
        txtVw.setOnTouchListener(new KeypadTouchListener());
        col.addView(txtVw, params);
    }

    /**
     * Looks up the widgets, sets the touch and focus listeners,
     * reads the colours and styles the on-screen texts.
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
        // The four arrays below are parallel: index i of each belongs to menu or sub-menu entry i,
        // and the loop sizes them all by menuTxt.length.
        int menuTxt[] = {
                R.id.textViewNatural,
                R.id.textViewWhole,
                R.id.textViewInteger,
                R.id.textViewRational
        };
        int subMenuView[] = {
                R.id.subMenuLayout1,
                R.id.subMenuLayout2,
                R.id.subMenuLayout3,
                R.id.subMenuLayout4
        };

        int ImgVwSubMenu[] = {
                R.id.imageViewSubMenu1,
                R.id.imageViewSubMenu2,
                R.id.imageViewSubMenu3,
                R.id.imageViewSubMenu4
        };

        int txtVwSubMenus[] = {
                R.id.textViewAdd,
                R.id.textViewSub,
                R.id.textViewMul,
                R.id.textViewDiv
        };
        menuViews = new TextView[menuTxt.length];
        subMenuViews = new RelativeLayout[menuTxt.length];
        subMenuImgs = new ImageView[ImgVwSubMenu.length];
        txtVwSubMenu = new TextView[txtVwSubMenus.length];
        for (int i = 0; i < menuTxt.length; i++) {
            menuViews[i] = (TextView) findViewById(menuTxt[i]);
            subMenuViews[i] = (RelativeLayout) findViewById(subMenuView[i]);
            txtVwSubMenu[i] = (TextView) findViewById(txtVwSubMenus[i]);
            subMenuImgs[i] = (ImageView) findViewById(ImgVwSubMenu[i]);
            // Main menu texts and sub-menu layouts share ToolsTouchListener, which dispatches on
            // the view id.
            menuViews[i].setOnTouchListener(new ToolsTouchListener());
            subMenuViews[i].setOnTouchListener(new ToolsTouchListener());
        }

        int imgvwfracs[] = {
                R.id.imageViewFrac1,
                R.id.imageViewFrac2,
                R.id.imageViewFrac3,
                R.id.imageViewFrac4,
                R.id.imageViewFrac5,
                R.id.imageViewFrac6,
                R.id.imageViewFrac7,
                R.id.imageViewFrac8,
        };

        int edtTxtArray[] = {
                R.id.EdtTxtActOp1,
                R.id.EdtTxtActOp2,
                R.id.EdtTxtActOp3,
                R.id.EdtTxtActOutput1,
                R.id.EdtTxtActOp4,
                R.id.EdtTxtActOp5,
                R.id.EdtTxtActOp6,
                R.id.EdtTxtActOutput2,
                R.id.EdtTxtActOp7,
                R.id.EdtTxtActOp8,
                R.id.EdtTxtActOp9,
                R.id.EdtTxtActOutput3,
                R.id.EdtTxtActOp10,
                R.id.EdtTxtActOp11,
                R.id.EdtTxtActOp12,
                R.id.EdtTxtActOutput4
        };
        edtTxtAct = new EditText[edtTxtArray.length];
        imgVwFrac = new ImageView[imgvwfracs.length];
        for (int i = 0; i < edtTxtArray.length; i++) {
            edtTxtAct[i] = (EditText) findViewById(edtTxtArray[i]);
            edtTxtAct[i].setText("");
            // Only fields 0–2 and 4–6 accept touch input, and long click is turned off on them.
            // The outputs (3, 7, 11, 15) and the mirror fields (8–10, 12–14) are disabled here and
            // are filled by code only.
            if (i != 3 && i < 7) {
                edtTxtAct[i].setOnTouchListener(new EditTextTouchListener());
                edtTxtAct[i].setOnFocusChangeListener(new EditTextFocusChange());
                edtTxtAct[i].setLongClickable(false);
            } else {
                edtTxtAct[i].setEnabled(false);
                MediaHelper.setTextSizeDp(edtTxtAct[i], 22);
            }
            // imgVwFrac has 8 entries against 16 fields, so this guard fills it during the first
            // eight passes.
            if (i < imgvwfracs.length) {
                imgVwFrac[i] = (ImageView) findViewById(imgvwfracs[i]);
            }
        }

        int txtVwGrids[] = {
                R.id.textViewBtn11,
                R.id.textViewBtn12,
                R.id.textViewBtn13,
                R.id.textViewBtn21,
                R.id.textViewBtn22,
                R.id.textViewBtn23,
                R.id.textViewBtn31,
                R.id.textViewBtn32,
                R.id.textViewBtn33,
                R.id.textViewBtn41,
                R.id.textViewBtn42,
                R.id.textViewBtn43
        };
        // The ids run row by row, three per row, which the i % 3 and i / 3 arithmetic elsewhere
        // relies on.
        txtVwGridBtns = new TextView[txtVwGrids.length];
        for (int i = 0; i < txtVwGrids.length; i++) {
            txtVwGridBtns[i] = (TextView) findViewById(txtVwGrids[i]);
        }

        int txtVwActOpes[] = {
                R.id.txtVwActOperator1,
                R.id.txtVwActOperator2,
                R.id.txtVwActOperator3,
                R.id.txtVwActOperator4
        };
        int imgVwBrackets[] = {
                R.id.imageViewBracket1,
                R.id.imageViewBracket2,
                R.id.imageViewBracket3,
                R.id.imageViewBracket4
        };
        txtVwActOpr = new TextView[txtVwActOpes.length];
        this.imgVwBrackets = new ImageView[imgVwBrackets.length];
        for (int i = 0; i < txtVwActOpes.length; i++) {
            txtVwActOpr[i] = (TextView) findViewById(txtVwActOpes[i]);
            this.imgVwBrackets[i] = (ImageView) findViewById(imgVwBrackets[i]);
        }
        // menuColors is indexed like menuViews, so menuColors[menuPos] is the colour of the
        // selected menu.
        menuColors = new int[4];
        menuColors[0] = ctx.getResources().getColor(R.color.l01_menu1_color);
        menuColors[1] = ctx.getResources().getColor(R.color.l01_menu2_color);
        menuColors[2] = ctx.getResources().getColor(R.color.l01_menu3_color);
        menuColors[3] = ctx.getResources().getColor(R.color.l01_menu4_color);

        txtVwMinusO1 = (TextView) findViewById(R.id.textViewMinusO1);
        txtVwMinusO2 = (TextView) findViewById(R.id.textViewMinusO2);
        toolScreenOst = (TextView) findViewById(R.id.textViewToolOst);
        launchScreenOst = (TextView) findViewById(R.id.textViewLaunchOst);

        txtVwCloseToast = (TextView) findViewById(R.id.textViewCloseToast);

        imgVwBack = (ImageView) findViewById(R.id.imageViewBack);
        imgVwReset = (ImageView) findViewById(R.id.imageViewReset);
        imgVwKeypad = (ImageView) findViewById(R.id.imageViewKeypad);

        keypadCol1 = (LinearLayout) findViewById(R.id.keypadCol1);
        keypadCol2 = (LinearLayout) findViewById(R.id.keypadCol2);
        keypadCol3 = (LinearLayout) findViewById(R.id.keypadCol3);

        txtColor = getResources().getColor(R.color.l01_text_color);
        edtTxtColorDef = getResources().getColor(R.color.l01_et_def);
        edtTxtColorDisable = getResources().getColor(R.color.l01_et_disable);

        // -1 marks that no menu or operator has been chosen yet; the grid sets both.
        menuPos = subMenuPos = -1;

        int contentId[] = {
                R.id.backLayout,
                R.id.resetLayout,
                R.id.imageViewKeypad
        };
        for (int i = 0; i < contentId.length; i++) {
            findViewById(contentId[i]).setOnTouchListener(new ToolsTouchListener());
        }

        txtVwCloseToast.setOnTouchListener(new ToolsTouchListener());
        // toastLayout has no case of its own in ToolsTouchListener, but the listener returns true,
        // so touches on the toast background are consumed instead of reaching the views behind it.
        toastLayout.setOnTouchListener(new ToolsTouchListener());

        mPlayer = "cbse_g08_s01_l01_t01_sc20";

        mathUtilObj.fillRoundRectStroked(toolScreenOst, txtColor, txtColor, 2, 4);
        mathUtilObj.fillRoundRectStroked(launchScreenOst, txtColor, txtColor, 2, 16);
        mathUtilObj.fillRoundRectStroked(txtVwCloseToast, 0, ctx.getResources().getColor(R.color.l01_heading_bg), 1, 16);
    }

    /**
     * Sets the message, then animates the popup and its backing layout in. The toast is closed
     * only through the textViewCloseToast case, and validateEditTextStr reads toastLayout's
     * visibility to decide whether to show it again.
     */
    private void displayToast(String txtToast) {
        ((TextView) findViewById(R.id.textViewToastTxt)).setText(txtToast);
        AnimResourceUtil.transFadeView(toastPopup, 0, 1, 0, 60, 0, 0, 200, 200, false);
        AnimResourceUtil.fadeView(toastLayout, 0, 1, 300, 0);
    }

    /* A method for disposing the media Player */
    private void disposeMediaPlayer() {
        // Runs when MediaHelper reports the screen is being destroyed; MSView's disposeAll runs
        // before the main player is released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                CustomView.this.disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
    }

    /**
     * Called with false when the tool panel opens and with true on Back. Android does not deliver
     * touch events to a disabled view's listener, so disabled grid buttons ignore taps.
     */
    private void enableDisableGridViews(boolean enabled) {
        for (int i = 0; i < txtVwGridBtns.length; i++) {
            txtVwGridBtns[i].setEnabled(enabled);
        }
    }

    private void enableDisableKeys() {
        // Key 1000 exists only after initKeyboard has run on audio completion; until then the
        // method does nothing. The 0 key (1000) is disabled for menuPos 0, for division
        // (subMenuPos 3) while field 1 or 2 has focus, and for the Rational menu while field 4, 5
        // or 6 has focus. For example, menuPos 3 with focus on field 5 gives enabled false and
        // alpha 0.4.
        if (findViewById(1000) != null) {
            boolean enabled = menuPos != 0 && !(subMenuPos == 3 && (edtTxtAct[1].hasFocus() || edtTxtAct[2].hasFocus()))
                    && !(menuPos == 3 && (edtTxtAct[4].hasFocus() || edtTxtAct[5].hasFocus() || edtTxtAct[6].hasFocus()));
            float alpha = !enabled ? 0.4F : 1;
            findViewById(1000).setEnabled(enabled);
            findViewById(1000).setAlpha(alpha);
            // The variable is reused with the opposite sense, where true now means disable. The
            // minus key 1010 is dimmed and disabled for menuPos 0 and 1 and is active otherwise.
            enabled = menuPos == 0 || menuPos == 1;
            alpha = enabled ? 0.4F : 1;
            findViewById(1010).setEnabled(!enabled);
            findViewById(1010).setAlpha(alpha);
        }
    }

    /**
     * Compares the outputs of the two groupings. In the Rational menu the numerators (3 vs 11) and
     * denominators (7 vs 15) must match as ints; otherwise fields 3 and 11 must parse to equal
     * floats. In both cases the two minus views must share visibility, because the outputs hold
     * absolute values and the sign shows only in those views. Example: "2" and "2" with only
     * txtVwMinusO1 visible gives false.
     */
    private boolean evaluateResponse() {
        if (menuPos == 3) { // For Rational Numbers
            if (EditTextUtil.intValue(edtTxtAct[3]) == EditTextUtil.intValue(edtTxtAct[11])) {
                if (EditTextUtil.intValue(edtTxtAct[7]) == EditTextUtil.intValue(edtTxtAct[15])) {
                    if (txtVwMinusO1.getVisibility() == txtVwMinusO2.getVisibility()) {
                        return true;
                    }
                }
            }
        } else if (Float.parseFloat(edtTxtAct[3].getText().toString()) == Float.parseFloat(edtTxtAct[11].getText().toString())) {
            if (txtVwMinusO1.getVisibility() == txtVwMinusO2.getVisibility()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs once, from the audio completion listener. Digits 0–9 get ids 1000–1009 and are placed
     * by i: 0, 3, 6 and 9 in column 1, 1, 4 and 7 in column 2, and 2, 5 and 8 in column 3. The
     * minus key 1010 then goes at the end of column 2.
     */
    private void initKeyboard() {
        for (int i = 0; i < 10; i++) {
            LinearLayout col = keypadCol1;
            if (i == 1 || i == 4 || i == 7) {
                col = keypadCol2;
            } else if (i == 2 || i == 5 || i == 8) {
                col = keypadCol3;
            }
            createKey(col, i + 1000, 49, txtColor, String.valueOf(i));
        }
        createKey(keypadCol2, 1010, 49, txtColor, "-");
        // The layout's backspace view is moved to the end of column 3, after digit 8. It is then
        // renamed 1011 and the Enter view 1012. After setId the R.id lookups no longer find these
        // views, so the listeners are attached by the new ids.
        View v = findViewById(R.id.imageViewBckSp);
        keypadCol3.removeView(v);
        keypadCol3.addView(v);
        findViewById(R.id.imageViewBckSp).setId(1011);
        findViewById(R.id.imageViewEnter).setId(1012);
        findViewById(1011).setOnTouchListener(new KeypadTouchListener());
        findViewById(1012).setOnTouchListener(new KeypadTouchListener());


        // Focus and modEditTxt start on the first operand, and the keypad stays hidden until an
        // input field or the keypad icon is tapped.
        edtTxtAct[0].requestFocus();
        modEditTxt = edtTxtAct[0];
        modStr = "";

        keypadLayout.setVisibility(View.INVISIBLE);
    }

    /* Plays the screen audio; the grid and the keypad become active once it completes */
    private void playAudio() {
        // The grid gets its touch listeners and the keypad is built only here, so neither responds
        // before the screen audio finishes.
        MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                for (int i = 0; i < txtVwGridBtns.length; i++) {
                    txtVwGridBtns[i].setOnTouchListener(new GridItemTouchListener());
                }
                initKeyboard();
            }
        };
        MediaHelper.playMusic(mPlayer, onCompletionListener);
    }

    /**
     * 1. Clear all the EditTexts and enable the input ones
     * 2. Show the second row of inputs and the fraction lines only for Rational Numbers
     * 3. Set modEditTxt to the first input and modStr to its text
     * 4. Set the params of the output EditTexts
     * 5. Reset the cursor position and enable the keypad
     */
    private void resetEditText() {
        int vis = View.GONE;
        if (menuPos == 3) {
            vis = View.VISIBLE;
        }
        this.setBrackets();
        // enablePos lists the inputs to re-enable after Enter or a result disabled them. The loop
        // over all 16 fields uses i as an index into enablePos only while i < enablePos.length; in
        // the Rational menu, for example, i = 3 enables field 4.
        int enablePos[] = menuPos == 3 ? new int[]{0, 1, 2, 4, 5, 6} : new int[]{0, 1, 2};
        for (int i = 0; i < edtTxtAct.length; i++) {
            edtTxtAct[i].getText().clear();
            if (i < enablePos.length) {
                edtTxtAct[enablePos[i]].setEnabled(true);
            }
            // Fields 4–7 and 12–15 form the second row (Rational denominators and result
            // denominators) and are GONE outside the Rational menu.
            if ((i > 3 && i <= 7) || i > 11) {
                edtTxtAct[i].setVisibility(vis);
            }
            if (i < imgVwFrac.length) {
                imgVwFrac[i].setVisibility(vis);
            }
        }
        txtVwMinusO1.setVisibility(View.INVISIBLE);
        txtVwMinusO2.setVisibility(View.INVISIBLE);
        edtTxtAct[0].requestFocus();
        modEditTxt = edtTxtAct[0];
        modStr = modEditTxt.getText().toString();
        int cur_dp = 64;
        int w = MkWidgetUtil.getDpAsPerResolutionX(cur_dp);
        int cur_dp1 = 48;
        int h = MkWidgetUtil.getDpAsPerResolutionX(cur_dp1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                w, h);
        params.gravity = Gravity.CENTER;
        // One LayoutParams object is shared by the four output fields, each sized 64×48 after
        // scaling.
        edtTxtAct[3].setLayoutParams(params);
        edtTxtAct[7].setLayoutParams(params);
        edtTxtAct[11].setLayoutParams(params);
        edtTxtAct[15].setLayoutParams(params);

        // cursorPos 0 matches the freshly cleared field 0.
        cursorPos = 0;

        imgVwKeypad.setEnabled(true);
        imgVwKeypad.setAlpha(1F);
        // Any verdict from an earlier evaluation fades out.
        if (outputLayout.getVisibility() == View.VISIBLE) {
            AnimResourceUtil.fadeView(outputLayout,
                    1, 0, 200, 0);
        }

        this.enableDisableKeys();
    }

    /**
     * For the main menu, highlights the selected number type and restyles the EditTexts;
     * otherwise highlights the selected operation and sets the operator texts.
     * Then resets the EditTexts.
     */
    private void resetMenu(boolean isMainMenu, int index) {
        if (isMainMenu) {
            edtTxtStColor = menuColors[index];
            for (int i = 0; i < menuViews.length; i++) {
                menuViews[i].setEnabled(true);
                mathUtilObj.fillRoundRectStroked(menuViews[i], 0,
                        menuColors[i], MkWidgetUtil.getDpAsPerResolutionX(2),
                        MkWidgetUtil.getDpAsPerResolutionX(16));
                menuViews[i].setTextColor(txtColor);
            }
            // The first eight fields get a white fill and the mirror half the disabled colour. i %
            // 4 == 3 picks the outputs 3, 7, 11 and 15, which get the default colour, and
            // retEdtTxtColor supplies each stroke. edtTxtStColor was set above, so the input
            // strokes already use the newly chosen menu colour.
            for (int i = 0; i < edtTxtAct.length; i++) {
                int color = i < edtTxtAct.length / 2 ? Color.WHITE : edtTxtColorDisable;
                if (i % 4 == 3) {
                    color = edtTxtColorDef;
                }
                mathUtilObj.fillRoundRectStroked(edtTxtAct[i], color,
                        this.retEdtTxtColor(edtTxtAct[i]), 2, 4);
            }
            // menuPos is set only after the restyle loop, which does not read it. It must be set
            // before resetEditText, which chooses visibility, brackets and enabled fields from it.
            menuPos = index;
            mathUtilObj.fillRoundRectBgColor(menuViews[index], menuColors[index],
                    MkWidgetUtil.getDpAsPerResolutionX(16));
            menuViews[index].setTextColor(Color.WHITE);
            imgVwKeypad.setEnabled(true);
            imgVwKeypad.setAlpha(1F);
        } else {
            for (int i = 0; i < menuViews.length; i++) {
                subMenuViews[i].setBackgroundColor(Color.TRANSPARENT);
                subMenuImgs[i].setImageBitmap(MediaHelper.loadImage(subMenuIconRes[0][i]));
                txtVwSubMenu[i].setTextColor(txtColor);
                subMenuViews[i].setEnabled(true);
                // Every operator view shows the same sign; index 2, for example, writes "×" into
                // all four.
                txtVwActOpr[i].setText(subMenuText[index]);
            }
            subMenuPos = index;
            txtVwSubMenu[index].setTextColor(Color.WHITE);
            subMenuImgs[index].setImageBitmap(MediaHelper.loadImage(subMenuIconRes[1][index]));
            subMenuViews[index].setBackgroundColor(Color.parseColor("#42A5F5"));
        }
        resetEditText();
        this.enableDisableKeys();
    }

    /**
     * Returns the stroke color of an EditText: edtTxtColorDef for the output fields,
     * edtTxtStColor for the rest.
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
     * Sets the bracket image and size for the selected number type
     * (the taller bracket for Rational Numbers) on all the bracket ImageViews.
     */
    private void setBrackets() {
        // The Rational menu uses image t1_11_30 at 15×101 and the others use t1_11_31 at 13×53,
        // both scaled. One LayoutParams object is shared by all four bracket views.
        String bracketNum = "";
        int w, h;
        if (menuPos == 3) {
            bracketNum = "t1_11_30";
            w = 15;
            h = 101;
        } else {
            bracketNum = "t1_11_31";
            w = 13;
            h = 53;
        }
        int cur_dp = w;
        w = MkWidgetUtil.getDpAsPerResolutionX(cur_dp);
        int cur_dp1 = h;
        h = MkWidgetUtil.getDpAsPerResolutionX(cur_dp1);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
        params.gravity = Gravity.CENTER;
        for (int i = 0; i < imgVwBrackets.length; i++) {
            imgVwBrackets[i].setLayoutParams(params);
            imgVwBrackets[i].setImageBitmap(MediaHelper.loadImage(bracketNum));
            imgVwBrackets[i].setPadding(0, MkWidgetUtil.getDpAsPerResolutionX(33), 0, 0);
        }
    }

    /**
     * Vertical translation of a view.
     * Moving to 0 bounces in and shows the view, any other target decelerates and hides it.
     */
    private void transViewAcc(View v, int fromY, int toY, int speed, int startOffset) {
        // Offsets are scaled like other sizes on the screen. Visibility is set before the
        // animation starts, so a slide to 0 is visible while it bounces in. Back, for example,
        // passes 0 → -540, which gives DecelerateInterpolator and INVISIBLE.
        float toD = MkWidgetUtil.getDpAsPerResolutionX(toY);
        float fromD = MkWidgetUtil.getDpAsPerResolutionX(fromY);
        Animation anim = new TranslateAnimation(0.0f, 0.0f, fromD, toD);
        anim.setDuration(speed);
        anim.setStartOffset(startOffset);
        Interpolator acc = toY == 0 ? new BounceInterpolator() : new DecelerateInterpolator();
        int visibility = toY == 0 ? View.VISIBLE : View.INVISIBLE;
        anim.setInterpolator(acc);
        v.setVisibility(visibility);
        v.startAnimation(anim);
    }

    /**
     * A method for Validating the String in the EditText
     * 1. if the String ends with - and the Toast is not VISIBLE
     * 1. display the toast with the valid message
     * 2. return -1
     * 2. else return 0
     */
    private int validateEditTextStr(EditText view) {
        // Called on the current field when Enter advances focus, and on all 16 fields before
        // computing. A field holding only "-" ends with "-" and is rejected.
        if (view.getText().toString().endsWith("-")) {
            if (toastLayout.getVisibility() != View.VISIBLE) {
                String finalVal = "Please enter a valid number.";
                displayToast(finalVal);
                return -1;
            }
        }
        return 0;
    }

    /**
     * If editText0, editText1 and editText2 are equal and
     * editText4, editText5 and editText6 are equal,
     * displays a toast and returns -1, else returns 0.
     */
    private int validateEqualNumbers() {
        // Each test passes the previous field's text, chaining 0→1→2 and 4→5→6; the toast and -1
        // follow only when all four tests pass. Outside the Rational menu, fields 4–6 are cleared
        // on every reset and receive no keypad input.
        String a = edtTxtAct[0].getText().toString();
        if (SpriteHelper.isTextEqual(edtTxtAct[1], a)) {
            a = edtTxtAct[1].getText().toString();
            if (SpriteHelper.isTextEqual(edtTxtAct[2], a)) {
                String b = edtTxtAct[4].getText().toString();
                if (SpriteHelper.isTextEqual(edtTxtAct[5], b)) {
                    b = edtTxtAct[5].getText().toString();
                    if (SpriteHelper.isTextEqual(edtTxtAct[6], b)) {
                        String finalVal = "The values of a, b and c should be different.";
                        displayToast(finalVal);
                        return -1;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * ACTION_DOWN shows pressed images and applies menu and operator choices at once. ACTION_UP
     * restores images and performs Back, Reset, the keypad toggle and toast close. Every event on
     * these views is consumed.
     */
    public class ToolsTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP: {
                    switch (v.getId()) {
                        case R.id.backLayout:
                            imgVwBack.setImageBitmap(MediaHelper.loadImage("t1_11_03"));
                            // Back shows the grid again, slides the panel up out of view and
                            // re-enables the grid buttons that GridItemTouchListener disabled.
                            gridLayout.setVisibility(View.VISIBLE);
                            transViewAcc(toolLayout, 0, -540, 300, 0);
                            toolLayout.setVisibility(View.INVISIBLE);
                            enableDisableGridViews(true);
                            break;
                        case R.id.resetLayout:
                            imgVwReset.setImageBitmap(MediaHelper.loadImage("t1_11_02"));
                            resetEditText();
                            break;
                        case R.id.imageViewKeypad:
                            imgVwKeypad.setImageBitmap(MediaHelper.loadImage("t1_11_01"));
                            // visV gives scaleFadeView's from/to values: 0→1 when the keypad is
                            // hidden and 1→0 when it is shown. Enter is re-enabled when the keypad
                            // opens because computing a result disables it.
                            int visV[] = keypadLayout.getVisibility() == View.INVISIBLE ?
                                    new int[]{0, 1} : new int[]{1, 0};
                            if (keypadLayout.getVisibility() == View.INVISIBLE) {
                                findViewById(1012).setEnabled(true);
                            }
                            AnimResourceUtil.scaleFadeView(keypadLayout,
                                    192, 312, visV[0], visV[1], 200);
                            break;
                        // resetMenu already ran on ACTION_DOWN. On release the chosen operator is
                        // greyed and disabled, so its listener no longer fires until resetMenu
                        // re-enables all four entries.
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
                        case R.id.textViewCloseToast:
                            // Restores the stroke width of 1 after the width of 2 set on
                            // ACTION_DOWN, then animates the toast out.
                            mathUtilObj.fillRoundRectStroked(txtVwCloseToast, 0, ctx.getResources().
                                    getColor(R.color.l01_heading_bg), 1, 16);
                            AnimResourceUtil.transFadeView(toastPopup, 1, 0, 0, 0,
                                    0, 60, 200, 0, false);
                            AnimResourceUtil.fadeView(toastLayout, 1, 0, 300, 200);
                            break;
                        default:
                            break;
                    }
                }
                break;

                case MotionEvent.ACTION_DOWN:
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
                        // Choices take effect on press: sub-menus call resetMenu(false, i) and
                        // main menu entries resetMenu(true, i). Each call clears all inputs.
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

                        case R.id.textViewCloseToast:
                            mathUtilObj.fillRoundRectStroked(txtVwCloseToast, 0, ctx.getResources().
                                    getColor(R.color.l01_heading_bg), 2, 16);
                            break;
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    /**
     * Consumes touches on the six input fields, so the system keyboard is kept hidden and input
     * comes from the custom keypad.
     */
    public class EditTextTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    v.requestFocus();
                    if (toolScreenOst.getVisibility() == View.VISIBLE) {
                        AnimResourceUtil.transFadeView(toolScreenOst, 1, 0, 0, 0,
                                0, 40, 300, 0, false);
                    }
                    InputMethodManager imm = (InputMethodManager) ctx.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    mathUtilObj.fillRoundRectStroked(v, Color.WHITE,
                            retEdtTxtColor(v), 3, 4);
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    mathUtilObj.fillRoundRectStroked(v, Color.WHITE,
                            retEdtTxtColor(v), 2, 4);
                    EditText edtText = (EditText) v;
                    // cursorPos is read from the field's current selection start; returning true
                    // keeps the EditText's own touch handling from running.
                    cursorPos = edtText.getSelectionStart();
                    if (keypadLayout.getVisibility() == View.INVISIBLE) {
                        findViewById(1012).setEnabled(true);
                        AnimResourceUtil.scaleFadeView(keypadLayout,
                                192, 312, 0, 1, 200);
                    }
                    // The keypad now writes into this field. enableDisableKeys runs last because
                    // the 0 key's state depends on which field has focus.
                    modEditTxt = edtText;
                    modStr = edtText.getText().toString();
                    enableDisableKeys();
                    break;
                }
            }
            return true;
        }
    }

    /**
     * On every focus change, whether gaining or losing, copies the inputs into the mirror fields
     * used by the second grouping. Fields 0, 1 and 2 go to 8, 9 and 10, and in the Rational menu
     * 4, 5 and 6 also go to 12, 13 and 14.
     */
    public class EditTextFocusChange implements OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            int srcId[] = menuPos == 3 ? new int[]{0, 4, 1, 5, 2, 6} : new int[]{0, 1, 2};
            int destId[] = menuPos == 3 ? new int[]{8, 12, 9, 13, 10, 14} : new int[]{8, 9, 10};
            for (int i = 0; i < srcId.length; i++) {
                edtTxtAct[destId[i]].setText(edtTxtAct[srcId[i]].getText());
            }
        }
    }

    /**
     * ACTION_DOWN shows a pressed background, t1_11_17 for Enter and t1_11_15 otherwise. ACTION_UP
     * restores it and acts on modEditTxt: 1011 deletes, 1012 advances or evaluates, and any other
     * key types a digit or minus.
     */
    public class KeypadTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                String key = "t1_11_15";
                if (v.getId() == 1012) {
                    key = "t1_11_17";
                }
                BitmapDrawable draw = new BitmapDrawable(getResources(), MediaHelper.loadImage(key));
                v.setBackground(draw);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                int i;
                switch (v.getId()) {
                    case 1011:
                        BitmapDrawable draw = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14"));
                        v.setBackground(draw);
                        // delText works at cursorPos and returns the new cursor position.
                        cursorPos = mathUtilObj.delText(modEditTxt, cursorPos);
                        modStr = modEditTxt.getText().toString();
                        break;
                    case 1012:
                        draw = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_16"));
                        v.setBackground(draw);
                        // srcId orders the inputs as they are filled; in the Rational menu that is
                        // the numerator, then the denominator, of each fraction (0, 4, 1, 5, 2,
                        // 6). destId gives each input's mirror field.
                        int srcId[] = menuPos == 3 ? new int[]{0, 4, 1, 5, 2, 6} : new int[]{0, 1, 2};
                        int destId[] = menuPos == 3 ? new int[]{8, 12, 9, 13, 10, 14} : new int[]{8, 9, 10};
                        for (i = 0; i < srcId.length; i++) {
                            // sN is the next input in that order and wraps to the first after the
                            // last. Focus moves on only if the current field has text and passes
                            // validation while the next one is still empty; the current field is
                            // then locked and the loop ends. Example: in the Rational menu, field
                            // 0 holds "3" and field 4 is empty, so focus goes to 4 and 0 is
                            // disabled.
                            int sN = i == srcId.length - 1 ? 0 : i + 1;
                            edtTxtAct[destId[i]].setText(edtTxtAct[srcId[i]].getText());
                            if (edtTxtAct[srcId[i]].hasFocus() && ViewHelper.isTextEqual(edtTxtAct[srcId[sN]], "")
                                    && !ViewHelper.isTextEqual(edtTxtAct[srcId[i]], "")) {
                                if (validateEditTextStr(edtTxtAct[srcId[i]]) == 0) {
                                    edtTxtAct[srcId[sN]].requestFocus();
                                    edtTxtAct[srcId[i]].setEnabled(false);
                                    modEditTxt = edtTxtAct[srcId[sN]];
                                    modStr = modEditTxt.getText().toString();
                                    cursorPos = 0;
                                    enableDisableKeys();
                                    break;
                                }
                            }
                        }
                        // responseFlag here means some input is still empty. It is reused later
                        // for the verdict.
                        boolean responseFlag = false;
                        for (i = 0; i < srcId.length; i++) {
                            if (ViewHelper.isTextEqual(edtTxtAct[srcId[i]], "")) {
                                responseFlag = true;
                                break;
                            }
                        }
                        // Evaluation needs every input filled, which means the loop above ran to
                        // the end and copied every mirror field in this press. No field may then
                        // end in "-", and validateEqualNumbers must pass; each failure shows a
                        // toast.
                        if (!responseFlag && !ViewHelper.isTextEqual(modEditTxt, "")) {
                            int validTag = 0;
                            for (i = 0; i < edtTxtAct.length; i++) {
                                if ((validTag = validateEditTextStr(edtTxtAct[i])) == -1) {
                                    break;
                                }
                            }
                            if (validTag == 0) {
                                validTag = validateEqualNumbers();
                            }
                            if (validTag == 0) {
                                // Empty fields stay 0 in val. The non-Rational branch reads only
                                // val[0], val[1] and val[2].
                                int val[] = new int[edtTxtAct.length];
                                for (i = 0; i < edtTxtAct.length; i++) {
                                    if (!ViewHelper.isTextEqual(edtTxtAct[i], "")) {
                                        val[i] = EditTextUtil.intValue(edtTxtAct[i]);
                                    }
                                }
                                if (menuPos == 3) {
                                    // Each returnRationalAns call takes the operator and two
                                    // fractions as numerator/denominator pairs and returns a pair.
                                    // The first grouping combines val0/val4 with val1/val5, then
                                    // that result with val2/val6. Field 3 gets the absolute
                                    // numerator and txtVwMinusO1 shows its sign.
                                    int ans1[] = mathUtilObj.returnRationalAns(subMenuPos, val[0], val[4], val[1], val[5]);
                                    int ans2[] = mathUtilObj.returnRationalAns(subMenuPos, ans1[0], ans1[1], val[2], val[6]);
                                    edtTxtAct[3].setText(String.valueOf(Math.abs(ans2[0])));
                                    edtTxtAct[7].setText(String.valueOf((ans2[1])));
                                    mathUtilObj.formatOutputEdtTxt(edtTxtAct[3]);
                                    mathUtilObj.formatOutputEdtTxt(edtTxtAct[7]);
                                    boolean evenOdd = ans2[0] < 0;
                                    txtVwMinusO1.setVisibility(evenOdd ? View.VISIBLE : View.INVISIBLE);
                                    mathUtilObj.evaluateOutputExp(ans2, edtTxtAct[3], edtTxtAct[7], imgVwFrac[3]);
                                    // The second grouping combines val9/val13 with val10/val14
                                    // first, then val8/val12 with that result. Those are the
                                    // mirrored fractions grouped the other way. The result goes to
                                    // fields 11 and 15, with its sign on txtVwMinusO2 and the
                                    // fraction image imgVwFrac[7].
                                    ans1 = mathUtilObj.returnRationalAns(subMenuPos, val[9], val[13], val[10], val[14]);
                                    ans2 = mathUtilObj.returnRationalAns(subMenuPos, val[8], val[12], ans1[0], ans1[1]);
                                    edtTxtAct[11].setText(String.valueOf(Math.abs(ans2[0])));
                                    edtTxtAct[15].setText(String.valueOf((ans2[1])));
                                    mathUtilObj.formatOutputEdtTxt(edtTxtAct[11]);
                                    mathUtilObj.formatOutputEdtTxt(edtTxtAct[15]);

                                    evenOdd = ans2[0] < 0;
                                    txtVwMinusO2.setVisibility(evenOdd ? View.VISIBLE : View.INVISIBLE);
                                    mathUtilObj.evaluateOutputExp(ans2, edtTxtAct[11],
                                            edtTxtAct[15], imgVwFrac[imgVwFrac.length - 1]);

                                } else {
                                    // First grouping: returnAns is applied to val[0] and val[1],
                                    // then to that result and val[2].
                                    float ansV1 = mathUtilObj.returnAns(subMenuPos, val[0], val[1]);
                                    ansV1 = mathUtilObj.returnAns(subMenuPos, ansV1, val[2]);
                                    int p = (int) ansV1;
                                    // Whole results are shown as integers and others to three
                                    // decimals. For example 7 ÷ 2 gives 3.5 and is shown as
                                    // "3.500". The sign is taken from ansV1 and shown by the
                                    // minus view.
                                    String finalV = ansV1 == p ? String.valueOf(Math.abs(p)) : String.format(Locale.US, "%.3f", Math.abs(ansV1));
                                    edtTxtAct[3].setText(finalV);
                                    boolean evenOdd = ansV1 < 0;
                                    txtVwMinusO1.setVisibility(evenOdd ? View.VISIBLE : View.INVISIBLE);
                                    mathUtilObj.formatOutputEdtTxt(edtTxtAct[3]);
                                    // Second grouping: val[1] and val[2] first, then val[0] with
                                    // that result, read from val directly rather than from the
                                    // mirror fields.
                                    ansV1 = mathUtilObj.returnAns(subMenuPos, val[1], val[2]);
                                    ansV1 = mathUtilObj.returnAns(subMenuPos, val[0], ansV1);
                                    p = (int) ansV1;
                                    finalV = ansV1 == p ? String.valueOf(Math.abs(p)) : String.format(Locale.US, "%.3f", Math.abs(ansV1));
                                    edtTxtAct[11].setText(finalV);
                                    evenOdd = ansV1 < 0;
                                    txtVwMinusO2.setVisibility(evenOdd ? View.VISIBLE : View.INVISIBLE);
                                    mathUtilObj.formatOutputEdtTxt(edtTxtAct[11]);
                                }
                                String messageCenter = "";
                                responseFlag = evaluateResponse();

                                // The verdict text and its colour (l01_et_correct or
                                // l01_et_incorrect) both follow evaluateResponse.
                                messageCenter = responseFlag ? "Associative" : "Not Associative";
                                int bgColor = responseFlag ? ctx.getResources().getColor(R.color.l01_et_correct) :
                                        ctx.getResources().getColor(R.color.l01_et_incorrect);
                                findViewById(R.id.imageViewOutputRes).setBackgroundColor(bgColor);
                                TextView txtVwOutputRes = (TextView) findViewById(R.id.textViewOutputRes);
                                mathUtilObj.fillRoundRectStroked(txtVwOutputRes, bgColor, bgColor, 1, 4);
                                txtVwOutputRes.setText(messageCenter);
                                AnimResourceUtil.transFadeView(outputLayout, 0, 1, -30, 0,
                                        0, 0, 300, 1000, false);

                                // After a result the inputs, the keypad icon and Enter are
                                // disabled and the keypad closes. resetEditText re-enables the
                                // inputs and the icon, and Enter is re-enabled when the keypad is
                                // opened again.
                                for (i = 0; i < srcId.length; i++) {
                                    edtTxtAct[srcId[i]].setEnabled(false);
                                }
                                imgVwKeypad.setEnabled(false);
                                imgVwKeypad.setAlpha(0.4F);
                                findViewById(1012).setEnabled(false);
                                AnimResourceUtil.scaleFadeView(keypadLayout,
                                        192, 312, 1, 0, 200);
                            }
                            // Leaves the Enter case; the break that follows serves the path where
                            // evaluation was skipped.
                            break;
                        }
                        break;
                    default:
                        draw = new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14"));
                        v.setBackground(draw);
                        // cond is false when a digit goes into a field that already has a minus,
                        // or a minus into one that has none; those cases allow up to two
                        // characters and the rest allow one. So "5" then "7" ignores the 7, "5"
                        // then "-" goes through appendInitText, and a second "-" is refused
                        // because the field already has at least one character.
                        boolean cond = (modStr.contains("-") && v.getId() != 1010) ||
                                (v.getId() == 1010 && !modStr.contains("-")) ? false : true;
                        if (modStr.length() < (!cond ? 2 : 1)) {
                            // Digit keys pass id % 1000 as their text, so 1007 gives "7"; both
                            // helpers return the new cursor position.
                            cursorPos = v.getId() == 1010 ? mathUtilObj.appendInitText(modEditTxt, "-",
                                    cursorPos) : mathUtilObj.appendText(modEditTxt, String.valueOf(v.getId() % 1000), cursorPos);
                            modStr = modEditTxt.getText().toString();
                        }
                        break;
                }
            }
            return true;
        }
    }

    /**
     * Attached to the grid buttons only after the screen audio ends.
     */
    public class GridItemTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    if (launchScreenOst.getVisibility() == View.VISIBLE) {
                        AnimResourceUtil.transFadeView(launchScreenOst, 1, 0, 0, 0,
                                0, 60, 300, 0, false);
                    }
                    for (int i = 0; i < txtVwGridBtns.length; i++) {
                        if (v == txtVwGridBtns[i]) {
                            touchVwPos = i;
                            break;
                        }
                    }
                    // The pressed and released backgrounds depend only on the column.
                    String lock = "t1_10_02";
                    if (touchVwPos % 3 == 1) {
                        lock = "t1_10_04";
                    } else if (touchVwPos % 3 == 2) {
                        lock = "t1_10_06";
                    }
                    BitmapDrawable draw = new BitmapDrawable(getResources(),
                            MediaHelper.loadImage(lock));
                    v.setBackground(draw);
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    String unLock = "t1_10_01";
                    if (touchVwPos % 3 == 1) {
                        unLock = "t1_10_03";
                    } else if (touchVwPos % 3 == 2) {
                        unLock = "t1_10_05";
                    }
                    BitmapDrawable draw = new BitmapDrawable(getResources(),
                            MediaHelper.loadImage(unLock));
                    v.setBackground(draw);
                    // The column picks the main menu and the row picks the operator; the grid only
                    // yields columns 0–2, so Rational is never picked from it. touchVwPos 7, for
                    // example, gives menu 1 and operator index 2, "×". The main menu is set first
                    // so the operator call's resetEditText sees the new menuPos.
                    resetMenu(true, touchVwPos % 3);
                    resetMenu(false, touchVwPos / 3);
                    // The chosen operator is greyed and disabled, as on a sub-menu release.
                    subMenuViews[touchVwPos / 3].setBackgroundColor(Color.parseColor("#9E9E9E"));
                    subMenuViews[touchVwPos / 3].setEnabled(false);
                    gridLayout.setVisibility(View.INVISIBLE);
                    // The panel slides in from -540 to 0 with a bounce, and the grid buttons are
                    // disabled while the panel is open.
                    transViewAcc(toolLayout, -540, 0, 500, 0);
                    AnimResourceUtil.transFadeView(toolScreenOst, 0, 1, 0, 40,
                            0, 0, 300, 1000, false);
                    resetEditText();
                    enableDisableGridViews(false);
                    // The keypad stays hidden until an input field or the keypad icon is tapped.
                    keypadLayout.setVisibility(View.INVISIBLE);
                    break;
                }
                default:
                    break;
            }
            return true;
        }
    }
}
