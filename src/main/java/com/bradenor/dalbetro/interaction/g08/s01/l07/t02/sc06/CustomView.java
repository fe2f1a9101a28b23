/*
 * Runs a three-step touch exercise on the number held in number, which starts at 1728. In step one
 * the user enters divisors one box at a time on an on-screen keypad. divisionMethod accepts 2 or 3
 * only when it divides the running quotient, and after nine accepted divisions it turns on
 * dragging. DragTouchListener then moves factors from row 1 into three groups of three in row 2,
 * and later one value from each group into row 3. It tracks free spots in three SparseArrays and
 * switches phase through isRow1. Last, the typed answer is compared with "12", and
 * returnFeedbackTxt picks a message from how far the steps got.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l07.t02.sc06;

import app.helpers.ViewHelper;
import app.util2.MediaHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;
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
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

/**
 * Every view, counter and flag is a field, so the inner listener classes read and change the
 * shared state directly instead of passing it around.
 */
public class CustomView extends MSView {

    /**
     * The layout is inflated with a null parent and then added, so findViewById on this view
     * reaches every child of the inflated layout.
     */
    private RelativeLayout rootContainer;
    public RelativeLayout keypadLayout, dragLayout, instLayout, feedbackLayout,ansLayout, toastLayout;
    public ImageView checkBtn, infoBtn, imgVwCloseAns, imgVwRedoStep2;
    public TextView txtVwReset, txtVwShow, txtVwHeader2, txtVwHeader3, txtVwCloseToast, txtVwToastTxt;
    public LinearLayout layoutRow1, layoutRow2, layoutRow3, layoutRow4, bottomPanel, toastPopup;
    /**
     * txtVwRow2 holds nine slots, txtVwRow3 three and txtVwMSignArr eight signs. The code treats
     * row-2 slots 3k, 3k+1 and 3k+2 as one group, drawn by lnVwRow2[k].
     */
    public TextView[] txtVwRow2, txtVwRow3, txtVwMSignArr;
    /**
     * Holds the accepted factors in order of entry. Each starts dimmed and turns opaque once
     * divisionMethod writes its factor.
     */
    public TextView[] txtVwRow1;
    public LinearLayout[] lnVwRow2;
    public AnimResourceUtil animUtilObj;
    public MathsResourceUtil mathUtilObj;
    public Context ctx;
    public TextView txtVwDrag, txtVwOutput;
    /**
     * Alpha for items that are not yet usable or are already used, such as locked input boxes,
     * unlit signs and factors picked up for dragging.
     */
    public final float DULL_ALPHA = 0.4f;
    /**
     * Each map goes from a view index to the {x, y} top-left corner used for hit tests. Entries
     * are removed as views are used, so an empty map means that row has nothing left to pick or
     * fill.
     */
    public SparseArray<int[]> txtVwPosRow1;
    public SparseArray<int[]> txtVwPosRow2;
    public SparseArray<int[]> txtVwPosRow3;
    /**
     * number is the running quotient, divided by each accepted factor. retVwId is the key of the
     * view picked up in the current drag, or -1 when nothing is held.
     */
    public int number, retVwId;
    public final int INIT_NUMBER = 1728;
    /**
     * counter is both the index of the active input box and the count of accepted divisions. When
     * it reaches 9, step one is over.
     */
    public int counter, hlColor;
    public TextView[] txtVwDispArr;
    public EditText[] edtTxtInputArr;
    /**
     * modEdtTxt is the field that keypad keys write into. edtTxtOutput is the answer field,
     * enabled only once row 3 is full.
     */
    public EditText modEdtTxt, edtTxtOutput;
    /**
     * Insertion index inside modEdtTxt. appendText and delText take it and return its new value,
     * and it is reset to 0 whenever modEdtTxt changes to an empty field.
     */
    public int cursorPos;
    /**
     * Snapshot of modEdtTxt's text, refreshed after a field is tapped and after each digit or
     * backspace.
     */
    public String modStr;
    /**
     * isStrokedRow2 marks red strokes drawn on row-2 groups by a failed check. isRow1 is true in
     * step two (row 1 to row 2) and false in step three (row 2 to row 3).
     */
    public boolean isStrokedRow2,isRow1;
    public ImageView imgVwBkSp, imgVwEnter, imgVwInstImg;
    public TextView keypadTxtVw[];

    /**
     * Builds the screen. ctx must be stored before declareParams, which reads colors through it.
     */
    public CustomView(Context ctx) {
        super(ctx);
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s01_l07_t02_sc06, null);
        addView(rootContainer);
        MediaHelper.triggerRedraw();
        this.ctx = ctx;
        declareParams();
        // Teardown is tied to MediaHelper's screen-destroy callback: disposeAll runs first, then
        // the main player is released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
    }

    /**
     * Looks up every view, attaches listeners, draws the starting look and sets the step-one
     * state, then starts the screen's audio last.
     */
    private void declareParams() {
        mathUtilObj = MathsResourceUtil.getInstance();
        /*Common Drag Textviews*/
        int[] ids_ColorTxtVw = {R.id.textRow1View1, R.id.textRow1View2, R.id.textRow1View3,
                R.id.textRow1View4, R.id.textRow1View5, R.id.textRow1View6, R.id.textRow1View7, R.id.textRow1View8, R.id.textRow1View9
        };

        // Each id array is read in the loop below at the same index as its view array, so the
        // order of ids fixes which view gets which index.
        int[] ids_BlackTxtVw = {R.id.textRow2View1, R.id.textRow2View2, R.id.textRow2View3,
                R.id.textRow2View4, R.id.textRow2View5, R.id.textRow2View6, R.id.textRow2View7, R.id.textRow2View8, R.id.textRow2View9
        };
        int[] ids_lnVwRow2 = {R.id.linearRow2View1, R.id.linearRow2View2, R.id.linearRow2View3};
        int[] ids_lnVwTxtVw = {R.id.textRow3View1, R.id.textRow3View2, R.id.textRow3View3};
        // Nine display views. After each accepted division, the new quotient appears in the one
        // that shares the input box's index.
        int[] ids_TxtVwDisp = {R.id.txtvwdsp2,R.id.txtvwdsp3,R.id.txtvwdsp4,R.id.txtvwdsp5,R.id.txtvwdsp6,R.id.txtvwdsp7,
                                R.id.txtvwdsp8,R.id.txtvwdsp9,R.id.txtvwdsp10
        };
        int[] ids_edtTxtInput = {R.id.edtTxtInput1,R.id.edtTxtInput2,R.id.edtTxtInput3,R.id.edtTxtInput4,
                R.id.edtTxtInput5,R.id.edtTxtInput6,R.id.edtTxtInput7,R.id.edtTxtInput8,R.id.edtTxtInput9};
        // Eight signs, one between each pair of the nine factors. divisionMethod lights sign
        // counter-1 when the factor at counter is accepted.
        int[] ids_txtVwMSign = {R.id.textViewMulti1, R.id.textViewMulti2, R.id.textViewMulti3,
                                R.id.textViewMulti4, R.id.textViewMulti5, R.id.textViewMulti6,
                                R.id.textViewMulti7, R.id.textViewMulti8};
        /*Inflate views here*/
        keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
        dragLayout = (RelativeLayout) findViewById(R.id.dragLayout);
        instLayout = (RelativeLayout) findViewById(R.id.instLayout);
        ansLayout = (RelativeLayout) findViewById(R.id.ansLayout);
        feedbackLayout = (RelativeLayout) findViewById(R.id.feedbackLayout);
        txtVwReset = (TextView) findViewById(R.id.resetbutton);
        txtVwShow = (TextView) findViewById(R.id.showbutton);
        txtVwDrag = (TextView) findViewById(R.id.textViewDrag);
        txtVwOutput = (TextView) findViewById(R.id.textViewOutput);
        txtVwHeader2 = (TextView) findViewById(R.id.textViewHeader2);
        txtVwHeader3 = (TextView) findViewById(R.id.textViewHeader3);
        txtVwCloseToast = (TextView) findViewById(R.id.textViewCloseToast);
        txtVwToastTxt = (TextView) findViewById(R.id.textViewToastTxt);
        checkBtn = (ImageView) findViewById(R.id.checkImage);
        infoBtn = (ImageView) findViewById(R.id.infoBtn);
        imgVwBkSp = (ImageView) findViewById(R.id.imageViewBckSp);
        imgVwEnter = (ImageView) findViewById(R.id.imageViewEnter);
        imgVwCloseAns = (ImageView) findViewById(R.id.imageViewCloseAns);
        imgVwRedoStep2 = (ImageView) findViewById(R.id.imageViewRedoStep2);
        imgVwInstImg = (ImageView) findViewById(R.id.imageViewInstImg);
        edtTxtOutput = (EditText) findViewById(R.id.editTextOutput);
        toastPopup = (LinearLayout) findViewById(R.id.toastPopup);
        toastLayout = (RelativeLayout) findViewById(R.id.toastLayout);
        /*Set Listeners here*/
        checkBtn.setOnTouchListener(new ToolsTouchListener());
        // ToolsTouchListener branches on the view's id, so a view added here also needs a matching
        // case in that listener.
        infoBtn.setOnTouchListener(new ToolsTouchListener());
        txtVwReset.setOnTouchListener(new ToolsTouchListener());
        txtVwShow.setOnTouchListener(new ToolsTouchListener());
        instLayout.setOnTouchListener(new ToolsTouchListener());
        imgVwCloseAns.setOnTouchListener(new ToolsTouchListener());
        txtVwCloseToast.setOnTouchListener(new ToolsTouchListener());
        toastLayout.setOnTouchListener(new ToolsTouchListener());
        feedbackLayout.setOnTouchListener(new ToolsTouchListener());
        imgVwRedoStep2.setOnTouchListener(new ToolsTouchListener());
        /*Declare params*/
        hlColor = ctx.getResources().getColor(R.color.l07_hlcolor);
        // Arrays are sized to the layout: nine factor boxes, nine row-2 slots, three groups, three
        // row-3 slots and eight signs.
        txtVwRow1 = new TextView[9];
        txtVwRow2 = new TextView[9];
        txtVwDispArr = new TextView[9];
        edtTxtInputArr = new EditText[9];
        lnVwRow2 = new LinearLayout[3];
        txtVwRow3 = new TextView[3];
        txtVwMSignArr = new TextView[8];
        layoutRow1 = (LinearLayout) findViewById(R.id.layoutRow1);
        layoutRow2 = (LinearLayout) findViewById(R.id.layoutRow2);
        layoutRow3 = (LinearLayout) findViewById(R.id.layoutRow3);
        layoutRow4 = (LinearLayout) findViewById(R.id.layoutRow4);
        bottomPanel = (LinearLayout) findViewById(R.id.bottomPanel);

        // counter 0 points at the first input box, and isRow1 true makes the first drag phase read
        // row 1 once dragging is switched on.
        number = INIT_NUMBER;
        counter = 0;
        isRow1 = true;
        // Runs nine times. The guards below fill the 3- and 8-entry arrays only at their valid
        // indices.
        for (int i = 0; i < txtVwRow1.length; i++) {
            txtVwRow1[i] = (TextView) findViewById(ids_ColorTxtVw[i]);
            txtVwRow2[i] = (TextView) findViewById(ids_BlackTxtVw[i]);
            txtVwDispArr[i] = (TextView) findViewById(ids_TxtVwDisp[i]);
            txtVwRow1[i].setAlpha(DULL_ALPHA);
            edtTxtInputArr[i] = (EditText) findViewById(ids_edtTxtInput[i]);
            edtTxtInputArr[i].setLongClickable(false);
            edtTxtInputArr[i].setOnTouchListener(new EditTextTouchListener());
            mathUtilObj.fillRoundRectStroked(txtVwRow1[i], Color.WHITE, Color.parseColor("#E0E0E0"), 1, 0.0f);
            mathUtilObj.fillRoundRectStroked(txtVwRow2[i], Color.parseColor("#A6E4FF"), Color.WHITE, 1, 0.0f);
            mathUtilObj.fillRoundRectStroked(edtTxtInputArr[i], Color.parseColor("#FF9800"), Color.parseColor("#EEEEEE"), 1, 0.0f);
            // Only box 0 starts enabled. Android calls touch listeners only on enabled views, so
            // the other boxes ignore taps until divisionMethod unlocks them one by one.
            if (i > 0) {
                edtTxtInputArr[i].setEnabled(false);
                edtTxtInputArr[i].setAlpha(DULL_ALPHA);
            }
            if (i < lnVwRow2.length) {
                lnVwRow2[i] = (LinearLayout) findViewById(ids_lnVwRow2[i]);
                txtVwRow3[i] = (TextView) findViewById(ids_lnVwTxtVw[i]);
                mathUtilObj.fillRoundRectStroked(lnVwRow2[i], Color.WHITE, Color.parseColor("#E0E0E0"), 1, 0.0f);
                mathUtilObj.fillRoundRectStroked(txtVwRow3[i], Color.WHITE, Color.parseColor("#CECEBF"), 1, 4.0f);
            }
            if (i < 8){
                txtVwMSignArr[i] = (TextView) findViewById(ids_txtVwMSign[i]);
                txtVwMSignArr[i].setAlpha(DULL_ALPHA);
            }
        }

        // Redo stays off until the first factor is dropped into row 2.
        imgVwRedoStep2.setAlpha(DULL_ALPHA);
        imgVwRedoStep2.setEnabled(false);

        /* Set listeners for edittexts */
        edtTxtOutput.setOnTouchListener(new EditTextTouchListener());
        edtTxtOutput.setLongClickable(false);
        // The keypad writes into box 0 even before the user taps any field.
        modEdtTxt = edtTxtInputArr[0];
        modEdtTxt.requestFocus();
        // The answer field stays locked until the last row-3 slot is filled.
        edtTxtOutput.setEnabled(false);

        //keypad numbers
        int [] ids_TxtVwKeypad = {R.id.textViewKey0, R.id.textViewKey1, R.id.textViewKey2, R.id.textViewKey3,
                R.id.textViewKey4, R.id.textViewKey5, R.id.textViewKey6, R.id.textViewKey7,
                R.id.textViewKey8, R.id.textViewKey9
        };
        // Key index it matches digit it, which is why textViewKey0 comes first in the id array.
        keypadTxtVw = new TextView[10];
        for(int it = 0; it < keypadTxtVw.length; it++){
            keypadTxtVw[it] = (TextView) findViewById(ids_TxtVwKeypad[it]);
            keypadTxtVw[it].setOnTouchListener(new KeypadTouchListener());
        }

        /*Set Keypad listeners*/
        imgVwBkSp.setOnTouchListener(new KeypadTouchListener());
        imgVwEnter.setOnTouchListener(new KeypadTouchListener());

        /*Draw strokes*/
        mathUtilObj.fillRoundRectStroked(edtTxtOutput, Color.WHITE, Color.parseColor("#CECEBF"), 1, 4.0f);
        mathUtilObj.fillRoundRectStroked(txtVwReset, Color.TRANSPARENT, hlColor, 1, 16.0f);
        mathUtilObj.fillRoundRectStroked(txtVwShow, Color.TRANSPARENT, hlColor, 1, 16.0f);
        mathUtilObj.fillRoundRectStroked(txtVwCloseToast, Color.TRANSPARENT, hlColor, 1, 16.0f);
        mathUtilObj.fillRoundRectBgColor(imgVwRedoStep2, Color.WHITE, 4.0f);

        MediaHelper.playAudio("cbse_g08_s01_l07_t02_sc06");
    }
    /* These listeners are to be declared here */
    public class DragTouchListener implements OnTouchListener {

        /**
         * Set on dragLayout only when step one ends, so event coordinates are relative to
         * dragLayout. DOWN picks a view from the source row, MOVE drags a floating copy
         * (txtVwDrag), and UP drops it into the target row or puts it back.
         */
        @SuppressWarnings("deprecation")
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // The method always returns true. Consuming ACTION_DOWN is what makes Android send the
            // MOVE and UP events of the same gesture here.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:{
                    // The source row follows the phase: row 1 in step two, row 2 in step three.
                    SparseArray<int[]> txtVwPos;
                    if(isRow1){
                        txtVwPos = txtVwPosRow1;
                    }else{
                        txtVwPos = txtVwPosRow2;
                    }
                    TextView[] txtVwRow;
                    if(isRow1){
                        txtVwRow = txtVwRow1;
                    }else{
                        txtVwRow = txtVwRow2;
                    }
                    //call function to get the overlapping view id
                    retVwId = retOverlapVw(txtVwPos,(int)event.getX(),(int)event.getY());
                    // A miss stores -1 in retVwId, and the MOVE and UP branches then do nothing
                    // for the rest of the gesture.
                    if(retVwId != -1){
                        txtVwDrag.setVisibility(View.VISIBLE);
                        // The source is dimmed while its copy is dragged. A failed drop makes it
                        // opaque again.
                        txtVwRow[retVwId].setAlpha(DULL_ALPHA);
                        txtVwDrag.setText(txtVwRow[retVwId].getText());
                        mathUtilObj.fillRoundRectStroked(txtVwDrag, Color.WHITE, Color.parseColor("#E0E0E0"), 1, 0.0f);
                        // The floating copy starts at the source's stored corner, raised by 40dp.
                        txtVwDrag.setX(txtVwPos.get(retVwId)[0]);
                        txtVwDrag.setY(txtVwPos.get(retVwId)[1]-MkWidgetUtil.getDpAsPerResolutionX(40));
                        //Revert lnVwRow2 if isStrokedRow2 is true
                        if(isStrokedRow2){
                            // Red group strokes from a failed check are cleared on the first pick
                            // after that check.
                            for(int i = 0; i < lnVwRow2.length; i++){
                                mathUtilObj.fillRoundRectStroked(lnVwRow2[i], Color.WHITE, Color.parseColor("#E0E0E0"), 1, 0.0f);
                            }
                            isStrokedRow2 = false;
                        }
                    }
                    break;
                }

                case MotionEvent.ACTION_UP:{
                    // Only a gesture that picked something on DOWN can drop.
                    if(retVwId != -1){
                        boolean canDrop = true;
                        // Step two drops from row 1 into row 2, and step three drops from row 2
                        // into row 3.
                        SparseArray<int[]> src, dest;
                        TextView[] txtVwSrc,txtVwDest;
                        if(isRow1){
                            src = txtVwPosRow1;
                            dest = txtVwPosRow2;
                        }else{
                            src = txtVwPosRow2;
                            dest = txtVwPosRow3;
                        }
                        if(isRow1){
                            txtVwSrc = txtVwRow1;
                        }else{
                            txtVwSrc = txtVwRow2;
                        }
                        if(isRow1){
                            txtVwDest = txtVwRow2;
                        }else{
                            txtVwDest = txtVwRow3;
                        }
                        // The drop target is tested at the finger point moved 20dp left and 20dp
                        // up. For example, a lift at (300, 500) with 20dp equal to 40px tests
                        // (260, 460).
                        int destVwId = retOverlapVw(dest, (int) event.getX() - MkWidgetUtil.getDpAsPerResolutionX(20), (int) event.getY() - MkWidgetUtil.getDpAsPerResolutionX(20));
                        txtVwDrag.setVisibility(View.INVISIBLE);

                        //validate to check factors can be grouped
                        if(isRow1 && destVwId != -1){
                            // Only row-2 drops are validated. A row-3 slot accepts any value.
                            canDrop = validateDropGroup(destVwId);
                        }
                        //Drop groups here
                        if(destVwId != -1 && canDrop){
                            // Removing both keys makes retOverlapVw skip them from now on. A
                            // placed factor can't be picked again, and a filled slot can't take a
                            // second value.
                            src.remove(retVwId);
                            dest.remove(destVwId);
                            txtVwDest[destVwId].setText(txtVwDrag.getText());
                            // In step three, dropping one group member locks its two partners. In
                            // step two, any successful drop enables redo.
                            if(!isRow1){
                                disableDragGrp(retVwId);
                            }else{
                                imgVwRedoStep2.setAlpha(1f);
                                imgVwRedoStep2.setEnabled(true);
                            }
                            // When the last row-1 factor is placed, the phase changes. Row-2
                            // positions are rebuilt with all nine keys because step two removed
                            // each filled slot. Passing true keeps the empty row-1 map and the
                            // row-3 map as they are.
                            if(txtVwPosRow1.size() == 0 && isRow1){
                                isRow1 = false;
                                defineTxtVwPos(true);
                            }
                            // This runs in the same drop that ended step two, because isRow1 was
                            // just cleared above. It reveals row 3, shows the step-three
                            // instruction and locks redo again.
                            if(txtVwPosRow1.size() == 0 && !isRow1 && layoutRow3.getVisibility() != View.VISIBLE){
                                //Show modified instruction for Step 3
                                animUtilObj.fadeView(layoutRow3, 0, 1, 300, 0);
                                animUtilObj.fadeView(layoutRow4, 0, 1, 300, 0);
                                animUtilObj.fadeView(txtVwHeader3, 0, 1, 300, 0);
                                imgVwInstImg.setImageBitmap(MediaHelper.loadImage("t2_06_25"));
                                animUtilObj.scaleFadeView(instLayout, 960, 540, 0, 1, 300);
                                instLayout.setEnabled(true);
                                //Disable redo btn & set alpha to DULL_ALPHA
                                imgVwRedoStep2.setAlpha(DULL_ALPHA);
                                imgVwRedoStep2.setEnabled(false);
                            }
                            // When all three row-3 slots are filled, the keypad starts writing
                            // into the answer field from position 0.
                            if(txtVwPosRow3.size() == 0){
                                //Focus & setup edttext output
                                edtTxtOutput.setEnabled(true);
                                edtTxtOutput.requestFocus();
                                modEdtTxt = edtTxtOutput;
                                cursorPos = 0;
                            }
                        }else{
                            //Redo action
                            txtVwSrc[retVwId].setAlpha(1f);
                            if(!canDrop){
                                displayToast("You cannot group different numbers.");
                            }
                        }
                        //Reset Globals
                        retVwId = -1;
                    }//if

                    break;
                }//Action_up
                case MotionEvent.ACTION_MOVE:{
                    if(retVwId != -1){
                        // The copy follows the finger, offset 20dp left and 40dp up.
                        txtVwDrag.setX(event.getX() - MkWidgetUtil.getDpAsPerResolutionX(20));
                        txtVwDrag.setY(event.getY() - MkWidgetUtil.getDpAsPerResolutionX(40));
                    }//if
                    break;
                }
            }//switch
            return true;
        }//onTouch()
    }//DragTouchListener

    /**
     * Shows a pressed look on DOWN and does the action on UP, chosen by view id. Android skips
     * touch listeners on disabled views, so the setEnabled calls across this class work as on/off
     * switches for these controls.
     */
    public class ToolsTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                switch (v.getId()) {
                    case R.id.checkImage: {
                        checkBtn.setImageBitmap(MediaHelper.loadImage("t2_06_02"));
                        break;
                    }
                    case R.id.infoBtn: {
                        infoBtn.setImageBitmap(MediaHelper.loadImage("t2_06_06"));
                        break;
                    }

                    case R.id.resetbutton: {
                        mathUtilObj.fillRoundRectStroked(txtVwReset, Color.parseColor("#0D47A1"), Color.parseColor("#42A5F5"), 2, 16.0f);
                        break;
                    }
                    case R.id.showbutton: {
                        mathUtilObj.fillRoundRectStroked(txtVwShow, Color.parseColor("#0D47A1"), Color.parseColor("#42A5F5"), 2, 16.0f);
                        break;
                    }
                    case R.id.textViewCloseToast:{
                        mathUtilObj.fillRoundRectStroked(txtVwCloseToast, Color.TRANSPARENT, hlColor, 2, 16.0f);
                        break;
                    }
                    case R.id.imageViewCloseAns:{
                        imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t2_06_21"));
                        break;
                    }
                    case R.id.imageViewRedoStep2:{
                        mathUtilObj.fillRoundRectBgColor(imgVwRedoStep2, hlColor, 4.0f);
                        break;
                    }
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                switch (v.getId()) {
                    // Grades the answer. The field is locked first, so it can't change while the
                    // feedback is shown.
                    case R.id.checkImage: {
                        checkBtn.setImageBitmap(MediaHelper.loadImage("t2_06_01"));
                        //Disable further edits on edittextOutput
                        edtTxtOutput.setEnabled(false);
                        // Only the exact text "12" counts as correct. An empty field or anything
                        // else gets a message from returnFeedbackTxt, based on progress.
                        boolean isCorrect = app.helpers.SpriteHelper.isTextEqual(edtTxtOutput, "12");
                        int feedbackColor = ctx.getResources().getColor(isCorrect ? R.color.l07_correct : R.color.l07_incorrect);
                        txtVwOutput.setText(returnFeedbackTxt(isCorrect));
                        txtVwOutput.setBackgroundColor(feedbackColor);
                        mathUtilObj.fillRoundRectStroked(edtTxtOutput, Color.WHITE, feedbackColor, 1, 4.0f);
                        animUtilObj.fadeView(feedbackLayout, 0, 1, 300, 0);
                        animUtilObj.transFadeView(bottomPanel, 0, 1, 0, 60, 0, 0, 300, 300, false);
                        checkBtn.setEnabled(false);
                        /*Check factorisation error*/
                        findViewById(R.id.textViewFeedbackInst).setVisibility(isCorrect ? View.INVISIBLE : View.VISIBLE);
                        // feedbackLayout is enabled only after a wrong answer. Tapping it then
                        // dismisses the feedback and reopens the check button and the answer
                        // field, while a correct answer leaves both locked.
                        feedbackLayout.setEnabled(!isCorrect);
                        // The keypad is faded out only when it is currently VISIBLE.
                        if (keypadLayout.getVisibility() != View.VISIBLE)
                            break;
                        animUtilObj.scaleFadeView(keypadLayout, 192, 312, 1, 0, 200);
                        break;
                    }
                    // Info is disabled while the instruction is open, and tapping the instruction
                    // layout enables it again.
                    case R.id.infoBtn: {
                        infoBtn.setImageBitmap(MediaHelper.loadImage("t2_06_05"));
                        infoBtn.setEnabled(false);
                        instLayout.setEnabled(true);
                        animUtilObj.scaleFadeView(instLayout, 960, 540, 0, 1, 300);
                        if (keypadLayout.getVisibility() != View.VISIBLE)
                            break;
                        animUtilObj.scaleFadeView(keypadLayout, 192, 312, 1, 0, 200);
                        break;
                    }
                    // Closes the instruction. The keypad comes back only in step one, when row 2
                    // is still hidden and the keypad isn't already shown.
                    case R.id.instLayout: {
                        animUtilObj.scaleFadeView(instLayout, 960, 540, 1, 0, 300);
                        instLayout.setEnabled(false);
                        infoBtn.setEnabled(true);
                        if (keypadLayout.getVisibility() == View.VISIBLE || layoutRow2.getVisibility() == View.VISIBLE)
                            break;
                        /*Show keypad while layout2 is not visible*/
                        animUtilObj.scaleFadeView(keypadLayout, 192, 312, 0, 1, 200);
                        break;
                    }

                    // Show is disabled and close is enabled, so exactly one of them responds while
                    // the answer panel is open or shut.
                    case R.id.showbutton: {
                        mathUtilObj.fillRoundRectStroked(txtVwShow, Color.TRANSPARENT, hlColor, 1, 16.0f);
                        animUtilObj.scaleFadeView(ansLayout, 480, 270, 0, 1, 300);
                        txtVwShow.setEnabled(false);
                        imgVwCloseAns.setEnabled(true);
                        break;
                    }
                    case R.id.resetbutton: {
                        mathUtilObj.fillRoundRectStroked(txtVwReset, Color.TRANSPARENT, hlColor, 1, 16.0f);
                        resetScreen();
                        break;
                    }
                    case R.id.textViewCloseToast:{
                        mathUtilObj.fillRoundRectStroked(txtVwCloseToast, Color.TRANSPARENT, hlColor, 1, 16.0f);
                        animUtilObj.transFadeView(toastPopup, 1, 0, 0, 0, 0, 60, 200, 0, false);
                        animUtilObj.fadeView(toastLayout, 1, 0, 200, 200);
                        txtVwCloseToast.setEnabled(false);
                        break;
                    }
                    case R.id.imageViewCloseAns:{
                        imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t2_06_20"));
                        animUtilObj.scaleFadeView(ansLayout, 480, 270, 1, 0, 300);
                        txtVwShow.setEnabled(true);
                        imgVwCloseAns.setEnabled(false);
                        break;
                    }
                    // Restarts step two. Rebuilding all three maps makes every row-1 factor
                    // pickable and every row-2 slot free again. isRow1 is left alone because redo
                    // is enabled only between the first row-1 drop and the start of step three.
                    case R.id.imageViewRedoStep2:{
                        mathUtilObj.fillRoundRectBgColor(imgVwRedoStep2, Color.WHITE, 4.0f);
                        //Redefine position coordinates
                        defineTxtVwPos(false);
                        for(int i = 0; i < txtVwRow2.length; i++){
                            txtVwRow1[i].setAlpha(1f);
                            txtVwRow2[i].setText("");
                            if(i < lnVwRow2.length){
                                mathUtilObj.fillRoundRectStroked(lnVwRow2[i], Color.WHITE, Color.parseColor("#E0E0E0"), 1, 0.0f);
                            }
                        }
                        break;
                    }
                    // Dismisses wrong-answer feedback, restores the neutral field stroke and lets
                    // the user edit and check again.
                    case R.id.feedbackLayout:{
                        animUtilObj.fadeView(feedbackLayout, 1, 0, 300, 300);
                        animUtilObj.transFadeView(bottomPanel, 1, 0, 0, 0, 0, 60, 300, 0, false);
                        mathUtilObj.fillRoundRectStroked(edtTxtOutput, Color.WHITE, Color.parseColor("#CECEBF"), 1, 4.0f);
                        checkBtn.setEnabled(true);
                        edtTxtOutput.setEnabled(true);
                        feedbackLayout.setEnabled(false);
                        break;
                    }
                }
            }
            return true;
        }
    }


    //method to get the id of the view overlapping the given point
    private int retOverlapVw(SparseArray<int[]> oldPos, int ptrX, int ptrY){

        // Hit-tests a point against square boxes 50dp wide whose stored corners are the top-left.
        // Edges are excluded, and the first match in key order wins. It returns the map key, not
        // the loop index, so indices stay the original view indices after removals. For example,
        // with an entry {100, 200} and 50dp equal to 50px, (120, 230) hits but (100, 230) misses.
        // It returns -1 on no hit or an empty map.
        int dimens = MkWidgetUtil.getDpAsPerResolutionX(50);
        //loop through the arrays
        for(int i =0;i < oldPos.size();i++){
            if(ptrX > oldPos.get(oldPos.keyAt(i))[0] && ptrX < (oldPos.get(oldPos.keyAt(i))[0] + dimens)){
                if(ptrY > oldPos.get(oldPos.keyAt(i))[1] && ptrY < (oldPos.get(oldPos.keyAt(i))[1] + dimens)){
                    return oldPos.keyAt(i);
                }
            }
        }
        return -1;
    }

    //method to display toast popup
    private void displayToast(String inputTxt){
        // The close control is enabled before the popup appears, so the toast can always be
        // dismissed.
        txtVwCloseToast.setEnabled(true);
        txtVwToastTxt.setText(inputTxt);
        animUtilObj.transFadeView(toastPopup, 0, 1, 0, 60, 0, 200, 200, 0, false);
        animUtilObj.fadeView(toastLayout, 0, 1, 0, 200);
    }

    //method to define text positions
    private void defineTxtVwPos(boolean calledForRow2Only){

        // Row 2 is always rebuilt. Rows 1 and 3 are rebuilt only when the flag is false. Row-2
        // slots sit one level deeper inside their group layout, so the parent's X is added to
        // their x. For every row, y is just the row layout's Y, so all keys in a row share one y.
        txtVwPosRow2 = new SparseArray<>();
        //Declare more sparseArr to preserve previous positions
        if(!calledForRow2Only){
            txtVwPosRow1 = new SparseArray<>();
            txtVwPosRow3 = new SparseArray<>();
        }
        for(int i = 0; i < txtVwRow1.length; i++){
            int[] location = new int[2];
            txtVwRow2[i].getLocationOnScreen(location);
            txtVwPosRow2.put(i, new int[]{
                    (int)(layoutRow2.getX() + ((View)txtVwRow2[i].getParent()).getX() + txtVwRow2[i].getX()),
                    (int)layoutRow2.getY()
            });
            //Populate the other sparseArrays if this method is not called to define Row2 positions only;
            if(!calledForRow2Only){
                location = new int[2];
                txtVwRow1[i].getLocationOnScreen(location);
                txtVwPosRow1.put(i, new int[]{
                        (int)(layoutRow1.getX() + txtVwRow1[i].getX()),
                        (int)layoutRow1.getY()
                });
                // Row 3 has only three slots, so it is filled at the first three indices only.
                if( i < txtVwRow3.length){
                    location = new int[2];
                    txtVwRow3[i].getLocationOnScreen(location);
                    txtVwPosRow3.put(i, new int[]{
                            (int)(layoutRow3.getX() + txtVwRow3[i].getX()),
                            (int)layoutRow3.getY()
                    });
                }
            }
        }

    }

    /**
     * Lets the user pick which field the custom keypad edits. Locked fields get no calls, so only
     * the active input box or the enabled answer field can become modEdtTxt.
     */
    public class EditTextTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // Takes focus, then hides the system soft keyboard so that only the on-screen
                    // keypad is used.
                    v.requestFocus();
                    // remove Auto-pop keypad for best instance
                    InputMethodManager imm = (InputMethodManager)ctx.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    break;
                }
                // Returning true keeps the EditText's own touch handling from running, so the tap
                // itself doesn't move the selection. cursorPos takes the field's current selection
                // start. The keypad is shown only when it is exactly INVISIBLE.
                case MotionEvent.ACTION_UP: {
                    // for selection of cursor position
                    cursorPos = ((EditText) v).getSelectionStart();
                    // Show keypad
                    if(keypadLayout.getVisibility() == View.INVISIBLE){
                        animUtilObj.scaleFadeView(keypadLayout, 192, 312, 0, 1, 200);
                    }
                    modEdtTxt = (EditText) v;
                    modStr = ((EditText) v).getText().toString();
                }
            }
            return true;
        }
    }//EditTextTouchListener

    /**
     * Handles the on-screen keypad. Each key swaps to a pressed background on DOWN, and on UP it
     * edits modEdtTxt at cursorPos or submits.
     */
    public class KeypadTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Enter, backspace and digit keys each have their own pressed image.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                String imgString;
                if (v == imgVwEnter) {
                    imgString = "t1_03_41";
                } else if (v == imgVwBkSp) {
                    imgString = "t1_03_35";
                } else {
                    imgString = "t1_03_39";
                }
                v.setBackground(new BitmapDrawable(ctx.getResources(),
                        MediaHelper.loadImage(imgString)));
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                switch (v.getId()) {
                    case R.id.textViewKey1:
                    case R.id.textViewKey2:
                    case R.id.textViewKey3:
                    case R.id.textViewKey4:
                    case R.id.textViewKey5:
                    case R.id.textViewKey6:
                    case R.id.textViewKey7:
                    case R.id.textViewKey8:
                    case R.id.textViewKey9:
                    case R.id.textViewKey0: {
                        v.setBackground(new BitmapDrawable(ctx.getResources(),
                                MediaHelper.loadImage("t1_03_38")));
                        /*Limit the length of the modEdtTxt to 2 characters IMPORTANT*/
                        if(app.helpers.EditTextUtil.length(modEdtTxt) >= 2){
                            // Fields are capped at two characters, so a divisor is always 0 to 99.
                            // This early return also skips the modStr refresh below.
                            return true;
                        }
                        // appendText inserts the digit at cursorPos and returns the new position,
                        // which is kept for the next key.
                        cursorPos = mathUtilObj.appendText(
                                modEdtTxt, ((TextView) v).getText().toString(), cursorPos);
                        break;
                    }
                    case R.id.imageViewBckSp: {
                        String imgString = "t1_03_34";
                        v.setBackground(new BitmapDrawable(ctx.getResources(),
                                MediaHelper.loadImage(imgString)));
                        // delText removes text at cursorPos and likewise returns the updated
                        // position.
                        cursorPos = mathUtilObj.delText(modEdtTxt, cursorPos);
                        break;
                    }
                    case R.id.imageViewEnter: {
                        String imgString = "t1_03_40";
                        v.setBackground(new BitmapDrawable(ctx.getResources(),
                                MediaHelper.loadImage(imgString)));
                        // While the answer field has focus, enter only closes the keypad and
                        // submits nothing.
                        if(edtTxtOutput.hasFocus()){
                            animUtilObj.scaleFadeView(keypadLayout, 192, 312, 1, 0, 200);
                            return true;
                        }
                        //division method here
                        if(!app.helpers.SpriteHelper.isTextEqual(edtTxtInputArr[counter], "")){
                            // Enter reads the box at counter, not modEdtTxt, and an empty box is
                            // ignored. Keys give digits only, so parsing succeeds. For example,
                            // "03" becomes 3.
                            int inputDiv = Integer.parseInt(edtTxtInputArr[counter].getText().toString());
                            divisionMethod(inputDiv);
                        }
                        return true;
                    }
                }
                // Only digit and backspace presses reach here, and enter returns earlier.
                modStr = modEdtTxt.getText().toString();
            }
            return true;
        }

    }//KeypadTouchListener

    //method to divide numbers
    private void divisionMethod(int inputDiv){
        //First check if input is either 2 or 3
        if(inputDiv == 2 || inputDiv == 3){
            //Check if divisible
            if(number % inputDiv == 0){
                // Only 2 and 3 are accepted, and only when they divide the quotient evenly. For
                // example, with number 1728 and counter 0, input 2 sets number to 864, puts "2" in
                // row 1 and "864" in the first display view, and moves counter to 1.
                number = number / inputDiv;
                //Update views
                if(counter > 0){
                    // From the second factor on, the sign between the previous factor and this one
                    // is lit.
                    txtVwMSignArr[counter - 1].setAlpha(1f);
                }
                txtVwRow1[counter].setAlpha(1f);
                txtVwRow1[counter].setText(String.valueOf(inputDiv));
                // The quotient goes under the box just used, then counter moves on. The next line
                // disables box counter-1, which is that same box.
                txtVwDispArr[counter++].setText(String.valueOf(number));
                //Disable current edittext
                edtTxtInputArr[counter - 1].setEnabled(false);
                //enable the next edittext
                if(counter < edtTxtInputArr.length){
                    // The next box is unlocked and focused, and typing restarts at position 0.
                    modEdtTxt = edtTxtInputArr[counter];
                    modEdtTxt.setEnabled(true);
                    modEdtTxt.setAlpha(1f);
                    modEdtTxt.requestFocus();
                    cursorPos = 0;
                }else{
                    //plot textview of each row in their respective positions
                    animUtilObj.scaleFadeView(keypadLayout, 192, 312, 1, 0, 200);
                    // After the ninth division, positions are measured now, once the rows are laid
                    // out. The drag listener is attached here, which starts step two.
                    defineTxtVwPos(false);
                    dragLayout.setOnTouchListener(new DragTouchListener());
                    //show layout2
                    animUtilObj.fadeView(layoutRow2, 0, 1, 300, 0);
                    animUtilObj.fadeView(txtVwHeader2, 0, 1, 300, 0);
                    //Show instruction layout for Step2
                    imgVwInstImg.setImageBitmap(MediaHelper.loadImage("t2_06_24"));
                    animUtilObj.scaleFadeView(instLayout, 960, 540, 0, 1, 300);
                    instLayout.setEnabled(true);
                }
            }else{
                // A wrong divisor clears the box and shows the reason from returnTxtString. number
                // and counter stay the same.
                modEdtTxt.setText("");
                cursorPos = 0;
                //display toast to display error
                displayToast(returnTxtString(inputDiv, number));
            }
        }else{
            modEdtTxt.setText("");
            cursorPos = 0;
            //display toast to show error message
            displayToast(returnTxtString(inputDiv, number));
        }
    }//divisionMethod

    //Validate drop here
    private boolean validateDropGroup(int destVwId){
        // Checks that a step-two drop keeps each row-2 group to a single value. It looks at the
        // other two slots of the target's group.
        boolean isValid = false;
        String vwDrgTxt, txt1 ="", txt2= "";
        //Get current view string here
        vwDrgTxt = txtVwDrag.getText().toString();
        // Finds the target's two partners from its position in the group. Slot 0 checks 1 and 2,
        // slot 4 checks 3 and 5, and slot 5 checks 4 and 3.
        if(destVwId % 3 == 0){
            txt1 = txtVwRow2[destVwId+1].getText().toString();
            txt2 = txtVwRow2[destVwId+2].getText().toString();
        }else if((destVwId-1) % 3 == 0){
            txt1 = txtVwRow2[destVwId-1].getText().toString();
            txt2 = txtVwRow2[destVwId+1].getText().toString();
        }else{
            txt1 = txtVwRow2[destVwId-1].getText().toString();
            txt2 = txtVwRow2[destVwId-2].getText().toString();
        }
        // The drop is valid when each partner is empty or already holds the dragged text. For
        // example, partners "2" and "" accept a 2 but refuse a 3.
        isValid = (txt1.equals("") || txt1.equals(vwDrgTxt)) && (txt2.equals("") || txt2.equals(vwDrgTxt));
        return isValid;
    }
    //method for disabling dropped grp
    private void disableDragGrp(int vwId){

        // Same partner rule as validateDropGroup. Dragging slot 4 to row 3 dims slots 3 and 5 and
        // removes their positions, so each group gives exactly one value.
        int[] disableArr = null;
        if(vwId % 3 == 0){
            disableArr = new int[]{vwId+1, vwId+2};
        }else if((vwId-1) % 3 == 0){
            disableArr = new int[]{vwId-1, vwId+1};
        }else{
            disableArr = new int[]{vwId-1, vwId-2};
        }
        for(int i = 0; i < disableArr.length; i++){
            //Set alpha as DULL_ALPHA
            txtVwRow2[disableArr[i]].setAlpha(DULL_ALPHA);
            txtVwPosRow2.remove(disableArr[i]);
        }
    }

    //method to return toastString
    private String returnTxtString(int inputDiv, int number){
        // Picks the toast text. 0 is checked first, then non-primes, and otherwise the input is a
        // prime that doesn't divide number. For example, input 4 gets the not-prime message, while
        // 5 with number 1728 gets "The prime number 5 is not a factor of 1728."
        String toastTxt = "";
        if(inputDiv == 0){
            toastTxt = "Division by 0 is not defined.";
        }else if(!checkIfPrime(inputDiv)){
            toastTxt = "This is not a prime number. The factors must be prime numbers.";
        }else{
            toastTxt = "The prime number " + inputDiv + " is not a factor of " + number + ".";
        }
        return toastTxt;
    }

    //method to check if a number is prime
    private boolean checkIfPrime(int inputNum){
        // Trial division from 2 up to n/2. 1 returns false. For 2 and 3 the loop never runs, so
        // they count as prime. For 9, i reaches 3, 9 % 3 is 0, and it returns false. 0 never gets
        // here because returnTxtString handles it first.
        boolean isPrime = true;
        //check for 1
        if(inputNum == 1){
            return isPrime = false;
        }

        //Loop through 2 to n/2
        for(int i = 2; i <= inputNum/2; i++){
            if(inputNum % i == 0){
                isPrime = false;
                break;
            }
        }
        return isPrime;
    }

    //method to reset the screen
    private void resetScreen(){
        /* Enable checkBtn */
        checkBtn.setEnabled(true);
        // Clears all nine factor boxes, slots and displays, dims the factors and signs again, and
        // restores the neutral group strokes.
        for (int i = 0; i < txtVwRow1.length; i++) {
            edtTxtInputArr[i].setText("");
            edtTxtInputArr[i].setAlpha(DULL_ALPHA);
            txtVwRow1[i].setText("");
            txtVwRow1[i].setAlpha(DULL_ALPHA);
            txtVwRow2[i].setText("");
            txtVwRow2[i].setAlpha(1f);
            txtVwDispArr[i].setText("");
            if(i < txtVwRow3.length){
                txtVwRow3[i].setText("");
            }
            if(i < txtVwMSignArr.length){
                txtVwMSignArr[i].setAlpha(DULL_ALPHA);
            }
            if(i < lnVwRow2.length){
                mathUtilObj.fillRoundRectStroked(lnVwRow2[i], Color.WHITE, Color.parseColor("#E0E0E0"), 1, 0.0f);
            }
        }
        // Box 0 becomes the active, focused field, matching counter 0 set below.
        edtTxtInputArr[0].setEnabled(true);
        edtTxtInputArr[0].requestFocus();
        edtTxtInputArr[0].setAlpha(1f);
        modEdtTxt = edtTxtInputArr[0];
        txtVwHeader2.setVisibility(View.INVISIBLE);
        txtVwHeader3.setVisibility(View.INVISIBLE);
        layoutRow2.setVisibility(View.INVISIBLE);
        layoutRow3.setVisibility(View.INVISIBLE);
        layoutRow4.setVisibility(View.INVISIBLE);
        edtTxtOutput.setText("");
        edtTxtOutput.setEnabled(false);
        // The keypad is hidden directly, without animation. It reappears when a box is tapped or
        // the instruction is closed.
        keypadLayout.setVisibility(View.INVISIBLE);
        //Stop dragging until factorisation completes again
        dragLayout.setOnTouchListener(null);
        // The drag listener was removed on the line above, so drags do nothing until
        // divisionMethod finishes step one again. That is also when the position maps are rebuilt.
        txtVwDrag.setVisibility(View.INVISIBLE);
        retVwId = -1;
        isStrokedRow2 = false;
        imgVwRedoStep2.setAlpha(DULL_ALPHA);
        imgVwRedoStep2.setEnabled(false);
        //Show Instruction Layout
        imgVwInstImg.setImageBitmap(MediaHelper.loadImage("t2_06_23"));
        animUtilObj.scaleFadeView(instLayout, 960, 540, 0, 1, 300);
        instLayout.setEnabled(true);
        //Re-initialize globals
        counter = 0;
        cursorPos = 0;
        isRow1 = true;
        number = INIT_NUMBER;
        //Re-draw strokes
        mathUtilObj.fillRoundRectStroked(edtTxtOutput, Color.WHITE, Color.parseColor("#CECEBF"), 1, 4.0f);
        // The feedback and bottom panel are animated out only if the panel is showing.
        if(bottomPanel.getVisibility() == View.VISIBLE){
            animUtilObj.fadeView(feedbackLayout, 1f, 0f, 300, 300);
            animUtilObj.transFadeView(bottomPanel, 1f, 0f, 0, 0, 0, 60, 300, 0, false);
        }
        feedbackLayout.setEnabled(true);
    }

    //Method to return the feedback string
    private String returnFeedbackTxt(boolean isCorrect){
        // Picks the earliest unfinished step for a wrong answer: factorising, grouping in row 2,
        // grouping in row 3, then the typed answer.
        String fdBkTxt = "";
        if(isCorrect){
            fdBkTxt = "Well Done! That is correct.";
        }else{
            // Fewer than nine accepted divisions means step one is not done.
            if(counter < edtTxtInputArr.length){
                fdBkTxt = "You have not factorised the number.";
            }else{
                // Row-1 positions left means some factor was never placed.
                if(txtVwPosRow1.size() != 0){
                    // Each group with an empty slot gets a red stroke, and isStrokedRow2 is set so
                    // the next drag pick clears it. For example, at i = 3 the code checks slots 3,
                    // 4 and 5 and strokes lnVwRow2[1].
                    for(int i = 0; i < txtVwRow2.length; i+=3){
                        if(app.helpers.SpriteHelper.isTextEqual(txtVwRow2[i], "")
                        || app.helpers.SpriteHelper.isTextEqual(txtVwRow2[i+1], "")
                        || app.helpers.SpriteHelper.isTextEqual(txtVwRow2[i+2], "")){
                            isStrokedRow2 = true;
                            mathUtilObj.fillRoundRectStroked(lnVwRow2[i/3], Color.WHITE, ctx.getResources().getColor(R.color.l07_incorrect), 2, 0.0f);
                        }
                    }
                    fdBkTxt = "You have not grouped all the factors of the number.";
                }else if(txtVwPosRow3.size() != 0){
                    // Row 2 is complete, but at least one row-3 slot is still open.
                    fdBkTxt = "You have not grouped all the factors of the cube root.";
                }else{
                    // All grouping is done, so the only difference left is an empty answer versus
                    // a wrong one.
                    if(app.helpers.SpriteHelper.isTextEqual(edtTxtOutput, "")){
                        fdBkTxt = "You have not entered the cube root.";
                    }else{
                        fdBkTxt = "This is not the cube root of the number.";
                    }
                }
            }
        }
        return fdBkTxt;
    }
}
