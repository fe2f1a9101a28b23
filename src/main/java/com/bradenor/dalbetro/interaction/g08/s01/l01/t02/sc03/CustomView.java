/*
 * A lesson screen that plays five narration clips one after another and drives a keypad exercise.
 * Each clip's completion callback starts the next clip and fires that clip's staggered animations;
 * after the last clip, four operand boxes plus the reset and keypad tools become usable. The user
 * fills the boxes through a custom on-screen keypad whose keys are found by numeric ids 1000-1012.
 * On enter, focus moves through the operand boxes, and once all four are filled and valid,
 * MathsResourceUtil computes a two-part result that is written into the two output boxes. The
 * listeners share modEditTxt, modStr and cursorPos to track which box is being typed into and
 * where.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l01.t02.sc03;

import app.helpers.EditTextUtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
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
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {

    public CanvasResourceUtil canvasObj;
    public MathsResourceUtil mathUtilObj;
    /**
     * Order follows edtTxtActIds: indexes 0-3 are the editable operand boxes, index 4 holds the
     * fixed value "2", and indexes 5 and 6 receive the computed output.
     */
    public EditText[] edtTxtAct;
    public View[] animVw;
    public ImageView[] imgVwAnimOst;

    public RelativeLayout toastLayout, toolLayout, keypadLayout, animNoLineLayout;

    public LinearLayout launchLayout, toastPopup, keypadCol1, keypadCol2, keypadCol3;

    public TextView txtVwCloseToast, txtVwMinusO1, txtVwAnimOst1, txtVwAnimOst2;

    public ImageView imgVwReset, imgVwKeypad, imgVwAnimOst1, imgVwAnimOst2, imgVwLOsta, imgVwLOstb;

    public EditText modEditTxt;

    /**
     * Stroke colours: edtTxtStColor outlines the five operand-style boxes (Op1-Op5) and
     * edtTxtColorDef outlines the two outputs; see retEdtTxtColor.
     */
    public int edtTxtColorDef, edtTxtStColor;
    /**
     * Snapshot of modEditTxt's text, read by the keypad to cap how many characters a box may hold.
     */
    public String modStr;
    /**
     * Static, so the caret position is shared by every instance of this view rather than kept per
     * screen.
     */
    public static int cursorPos;

    //start offsets for the image fade-ins
    public int[] imgAnimOffset = new int[]{1500, 1500, 2000, 2000, 3000, 4500};

    /**
     * Mixes TextViews and ImageViews, which is why animVw is typed as View; animateVO4 fades in
     * animVw[0] to animVw[4] by index.
     */
    public int[] txtVwAnimIds = new int[]{
            R.id.textViewOst3, R.id.imageViewOst4,
            R.id.textViewOst5, R.id.textViewOst6, R.id.imageViewOst7
    };

    /**
     * Index positions matter: the touch listener, the enter key and the answer calculation all
     * address these boxes by index, not by id.
     */
    public int[] edtTxtActIds = new int[]{
            R.id.EdtTxtActOp1, R.id.EdtTxtActOp2, R.id.EdtTxtActOp3, R.id.EdtTxtActOp4,
            R.id.EdtTxtActOp5, R.id.EdtTxtActOutput1, R.id.EdtTxtActOutput2
    };

    /**
     * Six images paired index by index with the six entries of imgAnimOffset in animateVO3.
     */
    public int[] imgVwAnimIds = new int[]{
            R.id.imageViewLOst3, R.id.imageViewLOst4, R.id.imageViewLOst5,
            R.id.imageViewLOst6, R.id.imageViewLOst7, R.id.imageViewLOst8

    };

    public String mPlayerArr[];
    private RelativeLayout rootContainer;
    public Context ctx;

    /**
     * declareParams must run before playAudio because the audio callbacks and animations read the
     * views it looks up, and disposeMediaPlayer then registers cleanup for when the screen is
     * destroyed.
     */
    public CustomView(Context context) {
        super(context);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) li.inflate(R.layout.cbse_g08_s01_l01_t02_sc03, null);
        addView(rootContainer);
        MediaHelper.triggerRedraw();
        ctx = context;
        declareParams();
        playAudio();
        disposeMediaPlayer();
    }

    private void declareParams() {
        canvasObj = CanvasResourceUtil.getInstance(ctx);
        mathUtilObj = MathsResourceUtil.getInstance();
        toastPopup = (LinearLayout) findViewById(R.id.toastPopup);
        launchLayout = (LinearLayout) findViewById(R.id.launchLayout);
        toastLayout = (RelativeLayout) findViewById(R.id.toastLayout);
        toolLayout = (RelativeLayout) findViewById(R.id.toolLayout);
        keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
        animNoLineLayout = (RelativeLayout) findViewById(R.id.animNoLineLayout);
        edtTxtStColor = ctx.getResources().getColor(R.color.l01_menu4_color);
        edtTxtColorDef = getResources().getColor(R.color.l01_et_def);
        txtVwMinusO1 = (TextView) findViewById(R.id.textViewMinusO1);
        txtVwCloseToast = (TextView) findViewById(R.id.textViewCloseToast);
        txtVwAnimOst1 = (TextView) findViewById(R.id.textViewOst1);
        txtVwAnimOst2 = (TextView) findViewById(R.id.textViewOst2);
        imgVwLOsta = (ImageView) findViewById(R.id.imageViewLOsta);
        imgVwLOstb = (ImageView) findViewById(R.id.imageViewLOstb);
        imgVwAnimOst1 = (ImageView) findViewById(R.id.imageViewLOst1);
        imgVwAnimOst2 = (ImageView) findViewById(R.id.imageViewLOst2);
        // Everything hidden here is faded in later by the animateVO methods as the narration
        // reaches it.
        animNoLineLayout.setVisibility(View.INVISIBLE);
        txtVwAnimOst1.setVisibility(View.INVISIBLE);
        txtVwAnimOst2.setVisibility(View.INVISIBLE);
        imgVwAnimOst1.setVisibility(View.INVISIBLE);
        imgVwAnimOst2.setVisibility(View.INVISIBLE);
        imgVwLOsta.setVisibility(View.INVISIBLE);
        imgVwLOstb.setVisibility(View.INVISIBLE);

        // Array sizes come from the id arrays, so adding an id automatically extends the matching
        // view array.
        imgVwAnimOst = new ImageView[imgVwAnimIds.length];
        animVw = new View[imgVwAnimIds.length];
        edtTxtAct = new EditText[edtTxtActIds.length];

        for (int i = 0; i < imgVwAnimIds.length; i++) {
            imgVwAnimOst[i] = (ImageView) findViewById(imgVwAnimIds[i]);
            imgVwAnimOst[i].setVisibility(View.INVISIBLE);
        }
        for (int i = 0; i < txtVwAnimIds.length; i++) {
            animVw[i] = findViewById(txtVwAnimIds[i]);
            animVw[i].setVisibility(View.INVISIBLE);
        }
        for (int i = 0; i < edtTxtActIds.length; i++) {
            edtTxtAct[i] = (EditText) findViewById(edtTxtActIds[i]);
            edtTxtAct[i].setEnabled(false);
            // Fill colour by index: 0-3 keep -1 (opaque white as an ARGB int), index 4 gets the
            // disabled colour, and 5-6 get the default colour; e.g. i = 4 passes i > 3 but fails i
            // > 4, so it takes l01_et_disable.
            int edtTxtColor = -1;
            if (i > 3) {
                if (i > 4)
                    edtTxtColor = edtTxtColorDef;
                else
                    edtTxtColor = getResources().getColor(R.color.l01_et_disable);
            }
            // Initial stroke width 2; the touch listener widens it to 3 while pressed and back to
            // 2 on release.
            mathUtilObj.fillRoundRectStroked(edtTxtAct[i], edtTxtColor, retEdtTxtColor(edtTxtAct[i]), 2, 4);
            // Only the four operand boxes take touches; long click is turned off so the system
            // text-selection menu cannot appear.
            if (i < 4) {
                edtTxtAct[i].setOnTouchListener(new EditTextTouchListener());
                edtTxtAct[i].setLongClickable(false);
            }
        }

        // Index 4 is never typed into; resetEditText skips it, and the last narration callback
        // writes "2" again.
        edtTxtAct[4].setText("2");
        keypadCol1 = (LinearLayout) findViewById(R.id.keypadCol1);
        keypadCol2 = (LinearLayout) findViewById(R.id.keypadCol2);
        keypadCol3 = (LinearLayout) findViewById(R.id.keypadCol3);
        imgVwReset = (ImageView) findViewById(R.id.imageViewReset);
        imgVwKeypad = (ImageView) findViewById(R.id.imageViewKeypad);

        // Clip names consumed strictly in order by the nested callbacks in playAudio.
        mPlayerArr = new String[]{
                "cbse_g08_s01_l01_t02_sc03_01", "cbse_g08_s01_l01_t02_sc03_02",
                "cbse_g08_s01_l01_t02_sc03_03", "cbse_g08_s01_l01_t02_sc03_04",
                "cbse_g08_s01_l01_t02_sc03_05"
        };

        // One listener class serves all four views and switches on the view id; touches on
        // toastLayout match no case but are still consumed, so the overlay blocks taps beneath it.
        findViewById(R.id.resetLayout).setOnTouchListener(new ToolsTouchListener());
        imgVwKeypad.setOnTouchListener(new ToolsTouchListener());
        txtVwCloseToast.setOnTouchListener(new ToolsTouchListener());
        toastLayout.setOnTouchListener(new ToolsTouchListener());

        // Tools stay inactive until the final narration clip completes.
        imgVwReset.setEnabled(false);
        imgVwKeypad.setEnabled(false);

        int colorWhite = getResources().getColor(R.color.l01_text_color);
        mathUtilObj.fillRoundRectStroked(txtVwCloseToast, Color.TRANSPARENT,
                ctx.getResources().getColor(R.color.l01_heading_bg), 1, 16);
    }

    /**
     * Each callback releases the finished player, starts the next clip, and then fires its
     * animations, so the animations run alongside the newly started clip: animateVO1 with clip 0,
     * animateVO2 with clip 1, animateVO3 with clip 2, animateVO4 and initKeyboard with clip 3, and
     * the launch/tool fades with clip 4.
     */
    private void playAudio() {

        MediaHelper.playMusic(mPlayerArr[0], new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                MediaHelper.releaseMainPlayer();
                MediaHelper.playMusic(mPlayerArr[1], new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp) {
                        MediaHelper.releaseMainPlayer();
                        MediaHelper.playMusic(mPlayerArr[2], new MediaPlayer.OnCompletionListener() {
                            public void onCompletion(MediaPlayer mp) {
                                MediaHelper.releaseMainPlayer();
                                MediaHelper.playMusic(mPlayerArr[3], new MediaPlayer.OnCompletionListener() {
                                    public void onCompletion(MediaPlayer mp) {
                                        MediaHelper.releaseMainPlayer();
                                        MediaHelper.playMusic(mPlayerArr[4], new MediaPlayer.OnCompletionListener() {
                                            public void onCompletion(MediaPlayer mp) {
                                                MediaHelper.releaseMainPlayer();
                                                // Operand boxes unlock only now, after all narration
                                                // has ended.
                                                for (int i = 0; i < 4; i++)
                                                    edtTxtAct[i].setEnabled(true);
                                                imgVwReset.setEnabled(true);
                                                imgVwKeypad.setEnabled(true);
                                                // Restores the fixed value in case index 4 was
                                                // cleared during narration.
                                                edtTxtAct[4].setText("2");
                                                edtTxtAct[0].requestFocus();
                                            }
                                        });
                                        // Hides the intro layout and shows the tool bar with the
                                        // reset and keypad buttons while the last clip plays.
                                        AnimResourceUtil.fadeView(launchLayout, 1, 0, 500, 500);
                                        AnimResourceUtil.fadeView(toolLayout, 0, 1, 500, 800);
                                        AnimResourceUtil.transFadeView(imgVwReset, 0, 1, 0, 40, 0, 0, 300, 500, false);
                                        AnimResourceUtil.transFadeView(imgVwKeypad, 0, 1, 0, 40, 0, 0, 300, 500, false);
                                    }
                                });
                                animateVO4();
                                // The keypad is built here, during clip 3, so key ids 1000-1012
                                // exist before any box can be touched.
                                initKeyboard();
                            }
                        });
                        animateVO3();
                    }
                });
                animateVO2();
            }
        });
        animateVO1();
    }

    private void animateVO1() {
        AnimResourceUtil.transFadeView((TextView) findViewById(R.id.textViewHeading), 0, 1, 0, -40, 0, 0, 300, 500, false);
        AnimResourceUtil.transFadeView(txtVwAnimOst1, 0, 1, 0, 250, 0, 200, 300, 1000, true);
    }

    private void animateVO2() {
        AnimResourceUtil.transFadeView(txtVwAnimOst1, 1, 1, 0, 200, 0, 0, 500, 500, false);
        AnimResourceUtil.fadeView(imgVwAnimOst1, 0, 1, 300, 2500);
        AnimResourceUtil.fadeView(txtVwAnimOst2, 0, 1, 300, 3500);
        AnimResourceUtil.fadeView(imgVwAnimOst2, 0, 1, 300, 4500);
    }

    /**
     * Fades in the number-line layout, then each image with its own offset from imgAnimOffset.
     */
    private void animateVO3() {
        AnimResourceUtil.fadeView(animNoLineLayout, 0, 1, 300, 1000);
        for (int i = 0; i < imgAnimOffset.length; i++)
            AnimResourceUtil.fadeView(imgVwAnimOst[i], 0, 1, 300, imgAnimOffset[i]);
        // This local array shadows the field of the same name and holds only the three marker
        // images.
        ImageView[] imgVwAnimOst = new ImageView[]{
                (ImageView) findViewById(R.id.imageViewMarker1), (ImageView) findViewById(R.id.imageViewMarker2),
                (ImageView) findViewById(R.id.imageViewMarker3)
        };
        // Markers reuse the offsets at indexes 1, 2 and 5 (1500, 2000 and 4500 ms), so each marker
        // appears together with its image.
        int[] imgAnimOffSet = new int[]{imgAnimOffset[1], imgAnimOffset[2], imgAnimOffset[5]};
        // Pivots are absolute pixels for ScaleAnimation: the first two markers scale around (13,
        // 36), the third around (20, 57).
        for (int i = 0; i < imgVwAnimOst.length; i++)
            scaleFadeView(imgVwAnimOst[i], (i < 2) ? 13 : 20, (i < 2) ? 36 : 57, 0, 1, 300, imgAnimOffSet[i]);
    }

    /**
     * Tints the expression panel, then reveals its parts in sequence between 3000 and 14000 ms
     * after this call.
     */
    private void animateVO4() {
        LinearLayout layoutExprsn = (LinearLayout) findViewById(R.id.layoutExprsn);
        mathUtilObj.fillRoundRectBgColor(layoutExprsn, Color.parseColor("#FFD180"), 4);
        AnimResourceUtil.fadeView(layoutExprsn, 0, 1, 300, 3000);
        AnimResourceUtil.fadeView(imgVwLOsta, 0, 1, 300, 4000);
        AnimResourceUtil.fadeView(animVw[0], 0, 1, 300, 8000);
        AnimResourceUtil.fadeView(animVw[1], 0, 1, 300, 9000);
        AnimResourceUtil.fadeView(animVw[2], 0, 1, 300, 10000);
        AnimResourceUtil.fadeView(imgVwLOstb, 0, 1, 300, 11000);
        AnimResourceUtil.fadeView(animVw[3], 0, 1, 300, 13000);
        AnimResourceUtil.fadeView(animVw[4], 0, 1, 300, 14000);
    }

    /**
     * Ids Op1-Op5 (edtTxtAct indexes 0-4) get the highlight stroke colour; any other view, such as
     * the outputs, falls back to edtTxtColorDef.
     */
    private int retEdtTxtColor(View v) {
        int edtTxtColor = edtTxtColorDef;
        switch (v.getId()) {
            case R.id.EdtTxtActOp1:
            case R.id.EdtTxtActOp2:
            case R.id.EdtTxtActOp3:
            case R.id.EdtTxtActOp4:
            case R.id.EdtTxtActOp5:
                edtTxtColor = edtTxtStColor;
                break;
        }
        return (edtTxtColor);
    }

    /**
     * Returning true means the EditText's own touch handling never runs; this listener supplies
     * focus, caret and input instead.
     */
    public class EditTextTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.requestFocus();
                    // The soft keyboard is hidden so values are entered only through the custom
                    // keypad.
                    InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    mathUtilObj.fillRoundRectStroked(v, -1, retEdtTxtColor(v), 3, 4);
                    break;
                case MotionEvent.ACTION_UP:
                    mathUtilObj.fillRoundRectStroked(v, -1, retEdtTxtColor(v), 2, 4);
                    EditText nowEdtTxt = (EditText) v;
                    // Caret position is captured from the box so that later keypad inserts and
                    // deletes happen at that point.
                    cursorPos = nowEdtTxt.getSelectionStart();
                    if (keypadLayout.getVisibility() == View.INVISIBLE) {
                        // Enter key 1012 is re-enabled whenever the keypad is shown, since a
                        // completed calculation disables it.
                        findViewById(1012).setEnabled(true);
                        AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 0, 1, 200);
                    }
                    modEditTxt = nowEdtTxt;
                    modStr = modEditTxt.getText().toString();
                    // Refreshes the zero key's state for the newly focused box.
                    enableDisableKeys();
                    break;
            }
            return (true);
        }
    }

    private void disposeMediaPlayer() {
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                // disposeAll is called before the main player is released.
                CustomView.this.disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
    }


    /**
     * Keys 1000-1002 (the first row) get a top margin of 10 and all later keys 9, both scaled with
     * the key size through MkWidgetUtil.
     */
    private void createKey(LinearLayout ll, int keyId, int keySize, int keyTextColor, String keyText) {
        int marginTop = (keyId < 1003) ? 10 : 9;
        LinearLayout.LayoutParams keyLayoutLp = new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(keySize), MkWidgetUtil.getDpAsPerResolutionX(keySize));
        keyLayoutLp.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(marginTop), 0, 0);

        TextView keyTxt = new TextView(ctx);
        androidx.recyclerview.widget.StyleHelper.setKeyLabel(keyTxt, keyText, keyTextColor, keyId);
        MediaHelper.setTextSizeDp(keyTxt, 22);
        keyTxt.setGravity(Gravity.CENTER);
        keyTxt.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_14")));
        keyTxt.setOnTouchListener(new KeypadTouchListener());
        ll.addView(keyTxt, keyLayoutLp);
    }

    // Key ids: 1000-1009 digits, 1010 minus, 1011 backspace, 1012 enter
    public class KeypadTouchListener implements OnTouchListener {

        /**
         * Press shows a pressed image (enter has its own); release performs the key's action and
         * restores the normal image.
         */
        @Override
        public boolean onTouch(View v, MotionEvent motion) {
            View tView = v;
            if (motion.getAction() == MotionEvent.ACTION_DOWN) {
                tView.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(((tView.getId() == 1012) ? "t1_11_17" : "t1_11_15"))));
            } else if (motion.getAction() == MotionEvent.ACTION_UP) {
                int key = tView.getId();
                if (key == 1011) {
                    tView.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(("t1_11_14"))));
                    // delText returns the new caret position, which is stored for the next key.
                    cursorPos = mathUtilObj.delText(modEditTxt, cursorPos);
                } else if (key == 1012) {
                    tView.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(("t1_11_16"))));
                    // Advance pass: for box d, the next box is d + 1, with box 3 wrapping to 0.
                    // Focus moves only when d has focus, has text, and the next box is empty; for
                    // example, typing into box 1 with box 2 empty moves focus to box 2 and locks
                    // box 1.
                    int[] selEdtTxts = new int[]{0, 1, 2, 3};
                    for (int d = 0; d < selEdtTxts.length; d++) {
                        int cToN = (d == 3) ? 0 : d + 1;
                        if (edtTxtAct[selEdtTxts[d]].hasFocus() && ViewHelper.isTextEqual(edtTxtAct[selEdtTxts[cToN]], "") && !ViewHelper.isTextEqual(edtTxtAct[selEdtTxts[d]], "")) {
                            int retFc = validateEditTextStr(edtTxtAct[selEdtTxts[d]]);
                            // A trailing minus stops the advance; validateEditTextStr has already
                            // shown the toast.
                            if (retFc != 0) return (true);
                            edtTxtAct[selEdtTxts[cToN]].requestFocus();
                            edtTxtAct[selEdtTxts[d]].setEnabled(false);
                            modEditTxt = edtTxtAct[selEdtTxts[cToN]];
                            modStr = modEditTxt.getText().toString();
                            enableDisableKeys();
                            cursorPos = 0;
                            break;
                        }
                    }
                    // The calculation waits until all four operand boxes and the current target
                    // box are non-empty.
                    boolean isAnyEmpty = false;
                    for (int i = 0; i < 4; i++) {
                        if (ViewHelper.isTextEqual(edtTxtAct[selEdtTxts[i]], "")) {
                            isAnyEmpty = true;
                            break;
                        }
                    }
                    if (isAnyEmpty || ViewHelper.isTextEqual(modEditTxt, "")) return (true);

                    //Read the edit texts
                    int fc = 0;
                    // Validates all seven boxes; a -1 ends the loop early so that it is the value
                    // checked below.
                    for (int i = 0; i < edtTxtAct.length; i++) {
                        fc = validateEditTextStr(edtTxtAct[i]);
                        if (fc == -1) break;
                    }
                    if (fc != 0) return (true);

                    // Empty boxes stay 0 in this array; only non-empty text is parsed.
                    int[] ostEdtTxtParts = new int[edtTxtAct.length];
                    for (int i = 0; i < edtTxtAct.length; i++) {
                        if (!ViewHelper.isTextEqual(edtTxtAct[i], "")) {
                            ostEdtTxtParts[i] = EditTextUtil.intValue(edtTxtAct[i]);
                        }
                    }

                    // The first call combines the four operands; the second combines that two-part
                    // result with box 4's value and 1, using a different mode number.
                    int[] ansSignum = mathUtilObj.returnRationalAns(0, ostEdtTxtParts[0], ostEdtTxtParts[1],
                            ostEdtTxtParts[2], ostEdtTxtParts[3]);

                    int[] finalAnswer = mathUtilObj.returnRationalAns(3, ansSignum[0], ansSignum[1], ostEdtTxtParts[4], 1);

                    // The sign is shown by txtVwMinusO1 rather than in the box, so only the
                    // absolute value of part 0 is written.
                    edtTxtAct[5].setText(String.valueOf(Math.abs(finalAnswer[0])));
                    edtTxtAct[6].setText(String.valueOf(finalAnswer[1]));

                    txtVwMinusO1.setVisibility((finalAnswer[0] < 0) ? View.VISIBLE : View.INVISIBLE);
                    mathUtilObj.evaluateOutputExp(finalAnswer, edtTxtAct[5], edtTxtAct[6], (ImageView) findViewById(R.id.imageViewFrac4));

                    // After an answer the operands, keypad button and enter key are locked until
                    // reset.
                    for (int i = 0; i < 4; i++) edtTxtAct[i].setEnabled(false);
                    imgVwKeypad.setEnabled(false);
                    imgVwKeypad.setAlpha((float) 0.4);
                    findViewById(1012).setEnabled(false);

                    AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 1, 0, 200);
                    return (true);
                } else {
                    tView.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(("t1_11_14"))));
                    // Length cap: 2 when a digit follows an existing minus or a minus is added to
                    // text without one, else 1. Trace: "" + 7 gives cap 1, so "7"; "7" + minus
                    // gives cap 2, so the minus is added; "-7" + 3 gives cap 2 and length 2, so
                    // the key is ignored.
                    int modChk = (modStr.contains("-") && key != 1010) || (key == 1010 && !modStr.contains("-")) ? 2 : 1;
                    if (modStr.length() < modChk) {
                        // key % 1000 turns a digit key id into its digit, for example 1007 into
                        // "7"; the minus goes through appendInitText instead.
                        cursorPos = (key == 1010) ? mathUtilObj.appendInitText(modEditTxt, "-", cursorPos) : mathUtilObj.appendText(modEditTxt, String.valueOf(key % 1000), cursorPos);
                    } else return (true);

                }
                // Keeps the snapshot current so the next length check sees the edited text.
                modStr = modEditTxt.getText().toString();
            }
            return (true);
        }
    }

    private void enableDisableKeys() {
        // The keys do not exist until initKeyboard runs, so earlier calls return without effect.
        if (findViewById(1000) == null) return;
        // The zero key is disabled and dimmed to 0.4 while box 1 or box 3 has focus, and fully
        // enabled otherwise.
        boolean focusFlag = !(edtTxtAct[1].hasFocus() || edtTxtAct[3].hasFocus());
        float enableOp = (float) (focusFlag ? 1 : 0.4);
        findViewById(1000).setEnabled(focusFlag);
        findViewById(1000).setAlpha(enableOp);
    }

    private void initKeyboard() {
        for (int j = 0; j < 10; j++) {
            // Digits 0, 3, 6 and 9 go in column 1, digits 1, 4 and 7 in column 2, and digits 2, 5
            // and 8 in column 3.
            LinearLayout linLyForKey = (j == 1 || j == 4 || j == 7) ? keypadCol2 : (j == 2 || j == 5 || j == 8) ? keypadCol3 : keypadCol1;
            createKey(linLyForKey, j + 1000, 49, ctx.getResources().getColor(R.color.l01_text_color), String.valueOf(j));
        }
        // The minus key (id 1010) lands in column 2 after digit 7.
        createKey(keypadCol2, 1000 + 10, 49, ctx.getResources().getColor(R.color.l01_text_color), "-");
        View btnAny = findViewById(R.id.imageViewBckSp);
        // Removing and re-adding backspace moves it to the end of column 3, after the generated
        // digit keys.
        keypadCol3.removeView(btnAny);
        keypadCol3.addView(btnAny);
        // Backspace and enter are given ids 1011 and 1012 so that KeypadTouchListener identifies
        // them by number; after this, R.id lookups for them no longer find them.
        findViewById(R.id.imageViewBckSp).setId(1011);
        findViewById(R.id.imageViewEnter).setId(1012);
        findViewById(1011).setOnTouchListener(new KeypadTouchListener());
        findViewById(1012).setOnTouchListener(new KeypadTouchListener());
        modEditTxt = edtTxtAct[0];
        modEditTxt.requestFocus();
        modStr = "";
        cursorPos = 0;
        // The keypad starts hidden and appears when an operand box or the keypad button is
        // touched.
        keypadLayout.setVisibility(View.INVISIBLE);
    }

    public class ToolsTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent motion) {
            // Press swaps in pressed images, or a stroke width of 2 for the close button; release
            // restores them and runs the action.
            if (motion.getAction() == MotionEvent.ACTION_DOWN) {
                int vId = v.getId();
                switch (vId) {
                    case R.id.resetLayout:
                        imgVwReset.setImageBitmap(MediaHelper.loadImage(("t1_11_12")));
                        break;
                    case R.id.imageViewKeypad:
                        imgVwKeypad.setImageBitmap(MediaHelper.loadImage(("t1_11_13")));
                        break;
                    case R.id.textViewCloseToast:
                        mathUtilObj.fillRoundRectStroked(txtVwCloseToast, Color.TRANSPARENT,
                                ctx.getResources().getColor(R.color.l01_heading_bg), 2, 16);
                        break;
                }

            } else if (motion.getAction() == MotionEvent.ACTION_UP) {
                int vId = v.getId();
                switch (vId) {
                    case R.id.resetLayout:
                        imgVwReset.setImageBitmap(MediaHelper.loadImage(("t1_11_02")));
                        resetEditText();
                        enableDisableKeys();
                        break;
                    case R.id.imageViewKeypad:
                        imgVwKeypad.setImageBitmap(MediaHelper.loadImage(("t1_11_01")));
                        // The keypad button toggles the keypad; showing it also re-enables the
                        // enter key.
                        if (keypadLayout.getVisibility() == View.INVISIBLE) {
                            findViewById(1012).setEnabled(true);
                            AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 0, 1, 200);
                        } else {
                            AnimResourceUtil.scaleFadeView(keypadLayout, 192, 312, 1, 0, 200);
                        }
                        break;
                    case R.id.textViewCloseToast:
                        mathUtilObj.fillRoundRectStroked(txtVwCloseToast, Color.TRANSPARENT,
                                ctx.getResources().getColor(R.color.l01_heading_bg), 1, 16);
                        // Closing the toast slides the popup and fades the dim overlay out.
                        AnimResourceUtil.transFadeView(toastPopup, 1, 0, 0, 0, 0, 60, 200, 0, false);
                        AnimResourceUtil.fadeView(toastLayout, 1, 0, 300, 200);
                        break;
                }
            }
            return (true);
        }
    }

    /**
     * Clears every box except the fixed index 4, re-enables the operands, and makes output box 6
     * and imageViewFrac4 visible again in case evaluateOutputExp hid them.
     */
    private void resetEditText() {
        for (int i = 0; i < edtTxtAct.length; i++) {
            if (i != 4) edtTxtAct[i].setText("");
            if (i < 4) edtTxtAct[i].setEnabled(true);
        }
        txtVwMinusO1.setVisibility(View.INVISIBLE);
        edtTxtAct[0].requestFocus();
        modEditTxt = edtTxtAct[0];
        modStr = modEditTxt.getText().toString();
        edtTxtAct[6].setVisibility(View.VISIBLE);
        findViewById(R.id.imageViewFrac4).setVisibility(View.VISIBLE);
        cursorPos = 0;
        imgVwKeypad.setEnabled(true);
        imgVwKeypad.setAlpha((float) 1);
        enableDisableKeys();
    }

    /**
     * inScale and outScale serve both as scale factors and alpha values, so 0 to 1 grows and fades
     * in, and 1 to 0 does the reverse. AnimationSet(false) lets each animation keep its own
     * interpolator. Visibility is set to the end state at once, so the view stays shown or hidden
     * once the animation ends.
     */
    private void scaleFadeView(View vw, int pivotX, int pivotY, int inScale, int outScale, int duration, int startOffset) {
        Animation scaleAnim = new ScaleAnimation(inScale, outScale, inScale, outScale, pivotX, pivotY);
        scaleAnim.setStartOffset(startOffset);
        scaleAnim.setDuration(duration);
        Animation fadeAnim = new AlphaAnimation(inScale, outScale);
        fadeAnim.setStartOffset(startOffset);
        fadeAnim.setDuration(duration);
        AnimationSet as = new AnimationSet(false);
        as.addAnimation(scaleAnim);
        as.addAnimation(fadeAnim);
        vw.startAnimation(as);
        vw.setVisibility((outScale == 1) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Returns -1 and shows the toast when the text ends with "-" (for example a lone minus). If
     * the toast is already visible, it returns 0 for the same text.
     */
    private int validateEditTextStr(EditText edtTxtVw) {
        if (edtTxtVw.getText().toString().endsWith("-") && toastLayout.getVisibility() != View.VISIBLE) {
            AnimResourceUtil.transFadeView(toastPopup, 0, 1, 0, 60, 0, 0, 200, 0, false);
            AnimResourceUtil.fadeView(toastLayout, 0, 1, 300, 200);
            return (-1);
        }
        return (0);
    }
}
