/*
 * Runs an interactive exercise on one fixed set of eleven observations, with three panels picked
 * from an option menu: a four-step mean calculation, a two-step median (drag values into ascending
 * order, then type the answer) and a one-step mode entry. The constructor inflates the layout,
 * then declareParams binds the shared views, initKeypad wires the on-screen number keypad and
 * generateStep1 builds the tally table. Later mean steps and the median and mode panels are built
 * only when first reached. Inner listener classes route every touch and click into the step
 * generators and evaluators, which share state through fields such as currentStep, curMedStep,
 * modEditText and cursorPos. Answers are compared with hard-coded expected strings, and a correct
 * field is disabled so the keypad stops editing it.
 */
package com.bradenor.dalbetro.interaction.g09.s01.l14.t03.sc11;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import androidx.appcompat.widget.UiHelper;

import app.anim.AnimationUtil;
import app.anim.TouchFeedbackListener;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;

import compat.ResourceAccess;

import app.helpers.ViewHelper;

import app.util2.MediaHelper;

public class CustomView extends MSView {

    public Context ctx;
    /**
     * Stroke width for every tally-mark line, fixed once in the constructor from a base of 2
     * through MkWidgetUtil.getDpAsPerResolutionX.
     */
    public final int STROKESIZE;

    /*
     * AppUtil
     */
    public ViewFactory canvasObj;
    public WidgetHelper mathUtilObj;

    /*
     * Controls and Panels - For Levels Switching
     */
    public LinearLayout stepLayout, bottomBtnsLayout;
    public RelativeLayout keypadLayout, buttonsPanel, bottomPanelMode, bottomPanelMedian;

    public ImageView imgVwNext, imgVwResetMedian;

    /*
     * Layouts For Switching Options
     */
    public LinearLayout[] layoutOptions;
    public TextView[] txtVwOptions;
    public ImageView[] imgVwOptionsLine;

    /**
     * The panel now on screen. An option tap fades this view out and the chosen panel in, then
     * stores the new panel here, so it must always name the visible panel or the next switch fades
     * out the wrong one.
     */
    public View currentLoadedVw;

    /*
     * Step 1: Tally Marks
     */
    public ScrollView scrollVwMean, scrollVwMedian;
    public LinearLayout layoutStep4;
    public LinearLayout contentLayoutMode;

    public TextView txtVwStepHeader, txtVwShowAns, txtVwCheck;

    public TextView[] txtVwTable;
    public TextView[] txtVwSum;
    public ImageView[] imgVwIcon;
    public RelativeLayout[] contentLayouts;
    public RelativeLayout canvasDragLayout;

    /**
     * sumArr holds the live mark count of each tally row, ansArr the expected frequencies set in
     * generateStep1, and respArr which rows matched at the last check.
     */
    public int[] sumArr, ansArr;
    public boolean[] respArr;

    /*
     * Step 2,3 and Step 4: Computation of Mean
     */
    public EditText[] edtTxtCol5;
    public EditText[] edtTxtStep3;
    public EditText[] edtTxtStep4;

    public EditText[] edtTxtMode;
    public TextView txtVwOutputStep4;
    /**
     * currentStep runs from 1 to 4 through the mean steps and decides what the next, check and
     * show-answer buttons do; colorBgDrag is the fill of median cells that hold a value.
     */
    public int currentStep, colorBgDrag;

    /*
     * Median layout
     */
    public TextView txtVwShowAnsMedian, txtVwCheckMedian;
    public TextView[] txtVwDropMed;
    public TextView[] txtVwDragMed;
    public TextView txtVwMedianDrag;
    public EditText[] edtTxtMedian;
    /**
     * The field the keypad writes into. It stays null until a field is first focused, and the
     * keypad ignores every press while it is null or disabled.
     */
    public EditText modEditText;
    /**
     * dragVwPos maps each drag-cell index 0 to 10 to its hit-test origin; once cleared its size is
     * zero, so no drag can start. dropVwPos holds the same kind of origin for each drop cell.
     */
    public SparseArray<float[]> dragVwPos;
    public float[][] dropVwPos;
    /**
     * dragToDropPos[d] is the drag cell whose value now sits in drop cell d, or -1 when no drag
     * filled it, so a value overwritten by a later drop can be sent back where it came from.
     */
    public int[] dragToDropPos;
    /**
     * selVwId is the drag cell picked on ACTION_DOWN, or -1 when the touch missed every drag cell;
     * curMedStep is 1 while values are ordered by dragging and 2 while the median is typed.
     */
    public int selVwId, curMedStep;

    /*
     * Mode layout
     */
    public TextView txtVwShowAnsMode, txtVwCheckMode;
    /**
     * Flags that make the median and mode panels build only once, so answers already entered
     * survive switching between panels.
     */
    public boolean isMedianGenerated, isModeGenerated;

    /*
     * Keypad-Related Variables
     */
    public TextView[] keypadTxtVw;
    public ImageView imgVwBkSp;
    /**
     * modStr mirrors the text of modEditText after each edit; cursorPos is the insert position
     * handed to insertText and deleteChar and replaced by what they return.
     */
    public String modStr;
    public int cursorPos, edtTxtDefColor, edtTxtHlColor;

    /**
     * val1 is the table border width; blockOffset (from a base of 48) sizes the drag hit boxes and
     * offsets the floating label from the finger; corectColor and incorectColor border cells after
     * a check.
     */
    public int val1, blockOffset, corectColor, incorectColor;
    /**
     * Pictures of the step layout, captured as mean steps finish and shown in later steps, so
     * earlier work stays visible after the live table changes.
     */
    public ImageView[] imgVwSnapShots;

    private RelativeLayout rootContainer;

    /**
     * Order matters: declareParams binds keypadLayout and mathUtilObj, which initKeypad and
     * generateStep1 both use, and initKeypad must fill keypadTxtVw before any step switches the
     * keypad on or off.
     */
    public CustomView(Context context) {
        super(context);

        STROKESIZE = MkWidgetUtil.getDpAsPerResolutionX(2);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g09_s01_l14_t03_sc09, null);
        addView(rootContainer);
        MediaHelper.triggerRedraw();

        // ctx must be set before declareParams, whose styling, color and singleton lookups all
        // read it.
        this.ctx = context;
        declareParams();
        initKeypad();
        generateStep1();
    }

    /**
     * Handles the option menu, the next button and the median reset button at touch level:
     * ACTION_DOWN gives pressed feedback, ACTION_UP switches panel or resets. Android does not
     * call an OnTouchListener on a disabled view, so disabling the chosen option on ACTION_UP
     * keeps it from reopening until resetOptionMenu enables all three again.
     */
    public class ToolsTouchEffectListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            //Pressed state: swap button images and highlight the touched option
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A press on an option calls resetOptionMenu, which shows that option in green and
                // clears the others; a press on the next or reset image swaps in its pressed
                // image.
                switch (v.getId()) {
                    //Highlight the selected option in the option menu
                    case R.id.layoutOptionMean:
                        resetOptionMenu(0);
                        break;
                    case R.id.layoutOptionMedian:
                        resetOptionMenu(1);
                        break;
                    case R.id.layoutOptionMode:
                        resetOptionMenu(2);
                        break;
                    case R.id.imageViewNext:
                        imgVwNext.setImageBitmap(MediaHelper.loadImage("t3_04_14"));
                        break;
                    case R.id.imageViewResetMedian:
                        imgVwResetMedian.setImageBitmap(MediaHelper.loadImage("t3_09_09"));
                        break;
                    default:
                        break;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                switch (v.getId()) {
                    case R.id.imageViewNext:
                        imgVwNext.setImageBitmap(MediaHelper.loadImage("t3_04_13"));
                        break;
                    case R.id.imageViewResetMedian:
                        imgVwResetMedian.setImageBitmap(MediaHelper.loadImage("t3_09_08"));
                        // Releasing the reset image also puts every value back in its starting
                        // drag cell and empties the drop row.
                        initDragAndDropEdtTxt();
                        break;
                    //Reveal the layout of the selected option
                    case R.id.layoutOptionMean:
                        // Marks the mean option grey and disabled as the current one, so further
                        // taps on it do nothing.
                        layoutOptions[0].setEnabled(false);
                        layoutOptions[0].setBackgroundColor((Color.parseColor("#9E9E9E")));
                        imgVwOptionsLine[0].setBackgroundColor(Color.parseColor("#757575"));

                        // 300 ms cross-fade from whatever panel was showing to the mean panel.
                        AnimationUtil.fadeView(currentLoadedVw, 1.0f, 0.0f, 300, 0);
                        AnimationUtil.fadeView(scrollVwMean, 0.0f, 1.0f, 300, 0);
                        currentLoadedVw = scrollVwMean;

                        enableDisableKeypad(true);
                        break;

                    case R.id.layoutOptionMedian:
                        layoutOptions[1].setEnabled(false);
                        layoutOptions[1].setBackgroundColor((Color.parseColor("#9E9E9E")));
                        imgVwOptionsLine[1].setBackgroundColor(Color.parseColor("#757575"));

                        AnimationUtil.fadeView(currentLoadedVw, 1.0f, 0.0f, 300, 0);
                        AnimationUtil.fadeView(scrollVwMedian, 0.0f, 1.0f, 300, 0);
                        currentLoadedVw = scrollVwMedian;

                        // The median panel is built on the first visit only; later visits keep its
                        // drag or typing state.
                        if (!isMedianGenerated) {
                            generateMedianStep1();
                        }

                        // resetOptionMenu hid the drag canvas on ACTION_DOWN, so it is shown again
                        // only while the drag step is still running.
                        if (curMedStep == 1) {
                            canvasDragLayout.setVisibility(View.VISIBLE);
                        }

                        // The keypad is enabled only in the median's typing step, since its first
                        // step uses dragging, not typing.
                        enableDisableKeypad(curMedStep == 2);
                        break;

                    case R.id.layoutOptionMode:

                        layoutOptions[2].setEnabled(false);
                        layoutOptions[2].setBackgroundColor((Color.parseColor("#9E9E9E")));
                        imgVwOptionsLine[2].setBackgroundColor(Color.parseColor("#757575"));

                        AnimationUtil.fadeView(currentLoadedVw, 1.0f, 0.0f, 300, 0);
                        AnimationUtil.fadeView(contentLayoutMode, 0.0f, 1.0f, 300, 0);
                        currentLoadedVw = contentLayoutMode;

                        // The mode panel is built on the first visit only, keeping entered values
                        // on later visits.
                        if (!isModeGenerated) {
                            generateModeLayout();
                        }

                        enableDisableKeypad(true);
                        break;
                    default:
                        break;
                }
            }

            //Let the next button's click listener receive the event
            if (v == imgVwNext) {
                return false;
            }

            // Every other view consumes the gesture, so it reacts only through this listener.
            return true;
        }
    }

    /**
     * Routes button clicks by view id. The mean panel's next, check and show-answer buttons branch
     * on currentStep and the median buttons on curMedStep, so one button does a different job at
     * each step.
     */
    public class ToolsClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imageViewNext:
                    // Next moves one mean step forward; at step 4 it does nothing, since step 4 is
                    // the last mean step.
                    if (currentStep == 1) {
                        generateStep2();
                    } else if (currentStep == 2) {
                        generateStep3();
                    } else if (currentStep == 3) {
                        generateStep4();
                    }
                    break;
                case R.id.textViewShowAns:
                    generateAns();
                    break;
                case R.id.textViewCheck:
                    // Check grades whichever mean step is current with that step's own evaluator.
                    if (currentStep == 1) {
                        evaluateTallyMarks();
                    } else if (currentStep == 2) {
                        evaluateEdtTxtStep2();
                    } else if (currentStep == 3) {
                        evaluateEdtTxtStep3();
                    } else if (currentStep == 4) {
                        evaluateEdtTxtStep4();
                    }
                    break;
                case R.id.textViewCheckMedian:
                    // In the drag step the order is graded, and step 2 is built only if all eleven
                    // cells match; otherwise wrong cells get a red border and dragging goes on.
                    if (curMedStep == 1) {
                        if (evaluateDropViews()) {
                            generateMedianStep2();
                        }
                    } else {
                        // Expected entries are the median's position and value: with n = 11 the
                        // middle term is (11 + 1) / 2 = 6, and the sixth of 213, 213, 213, 251,
                        // 251, 350, … is 350.
                        String[] expMedianArr = {"6", "350"};
                        if (evaluateEditText(edtTxtMedian, expMedianArr)) {
                            // On success the keypad is switched off and the button panel faded
                            // out, which ends the median panel.
                            enableDisableKeypad(false);
                            AnimationUtil.fadeView(bottomPanelMedian, 1.0f, 0.0f, 300, 0);
                        }
                    }
                    break;
                case R.id.textViewShowAnsMedian:

                    if (curMedStep == 1) {

                        // Clearing the map empties it, so returnDragTouchVw finds nothing and
                        // dragging stops; if no drag ever happened the map is built first so
                        // generateMedianStep2 has one to clear.
                        if (dragVwPos != null) {
                            dragVwPos.clear();
                        } else {
                            initDragDropVwPos();
                        }

                        // The observations in ascending order; this local array hides the ansArr
                        // field that holds the tally frequencies.
                        int[] ansArr = {213, 213, 213, 251, 251, 350, 350, 350, 350, 350, 364};

                        // Every drop cell gets its sorted value and every drag cell is emptied,
                        // then the check evaluator grades the row, which passes and opens step 2.
                        for (int i = 0; i < dropVwPos.length; i++) {

                            UiHelper.setBorderedBackground("#D6D6D6", mathUtilObj, txtVwDragMed[i],
                                    Color.parseColor("#F3F3F3"), 1, 1.0f);

                            mathUtilObj.setRoundedBackground(txtVwDropMed[i], colorBgDrag, 1.0f);
                            txtVwDropMed[i].setText(String.valueOf(ansArr[i]));
                            txtVwDragMed[i].setText("");
                        }

                        if (evaluateDropViews()) {
                            generateMedianStep2();
                        }

                    } else {

                        String[] expMedianArr = {"6", "350"};

                        for (int i = 0; i < edtTxtMedian.length; i++) {
                            edtTxtMedian[i].setText(expMedianArr[i]);
                        }

                        evaluateEditText(edtTxtMedian, expMedianArr);
                        enableDisableKeypad(false);
                        bottomPanelMedian.setVisibility(View.GONE);
                        AnimationUtil.fadeView(bottomPanelMedian, 1.0f, 0.0f, 300, 0);
                    }

                    break;
                case R.id.textViewCheckMode:
                    // 350 occurs five times, against three for 213, two for 251 and one for 364,
                    // so both mode fields expect 350.
                    String[] modeAnsArr = {"350", "350"};
                    if (evaluateEditText(edtTxtMode, modeAnsArr)) {
                        enableDisableKeypad(false);
                        AnimationUtil.fadeView(bottomPanelMode, 1.0f, 0.0f, 300, 0);
                    }
                    break;
                case R.id.textViewShowAnsMode:
                    String[] ansModeArr = {"350", "350"};

                    // Show answer fills both fields and grades them so they lock green, then
                    // closes the panel just as a correct check does.
                    for (int i = 0; i < edtTxtMode.length; i++) {
                        edtTxtMode[i].setText(ansModeArr[i]);
                    }

                    evaluateEditText(edtTxtMode, ansModeArr);
                    enableDisableKeypad(false);
                    AnimationUtil.fadeView(bottomPanelMode, 1.0f, 0.0f, 300, 0);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Edits modEditText from keypad presses: a digit or minus key inserts its own label at
     * cursorPos, the backspace image deletes a character, and each edit updates cursorPos and
     * modStr.
     */
    public class KeypadClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            //No edit text has been selected yet, or the selected one is locked as correct
            if (modEditText == null || !modEditText.isEnabled()) {
                return;
            }

            if (v.getId() != R.id.imageViewBckSp) {
                String str = modEditText.getText().toString();

                // Length cap is four characters, or five once a minus sign is present: "3255"
                // takes no more digits, while "-325" still takes one.
                int maxLength = 4;
                if (str.contains("-")) {
                    maxLength = 5;
                }

                if (str.length() < maxLength) {
                    cursorPos = mathUtilObj.insertText(modEditText, ((TextView) v).getText().toString(), cursorPos);
                    modStr = modEditText.getText().toString();
                }
            } else {
                cursorPos = mathUtilObj.deleteChar(modEditText, cursorPos);
                modStr = modEditText.getText().toString();
            }

            // The "0" key (index 0) is enabled only while the field has text, so an empty field
            // cannot take a 0 typed first; while disabled it is dimmed to 0.4.
            keypadTxtVw[0].setEnabled(ViewHelper.textLength(modEditText) > 0);
            keypadTxtVw[0].setAlpha((ViewHelper.textLength(modEditText) <= 0) ? 0.4f : 1.0f);
        }
    }

    /*
     * DRAG AND DROP
     */
    public class DragTouchListener implements OnTouchListener {

        /**
         * Drag and drop on canvasDragLayout using the event's own coordinates: ACTION_DOWN
         * hit-tests the drag row and attaches a floating copy of the chosen value, ACTION_MOVE
         * moves it with the finger, and ACTION_UP detaches it and drops the value into the drop
         * cell under the finger, if any.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    //Initialize drag and drop views
                    if (dragVwPos == null || dropVwPos == null) {
                        initDragDropVwPos();
                    }

                    //Get selected drag view
                    selVwId = returnDragTouchVw(event.getX(), event.getY());
                    // -1 means the touch missed every drag cell; the MOVE and UP branches then do
                    // nothing.
                    if (selVwId != -1) {

                        // The floating label belongs to canvasDragLayout only during a drag;
                        // ACTION_UP removes it with removeAllViews, so it has no parent when the
                        // next ACTION_DOWN adds it again.
                        canvasDragLayout.addView(txtVwMedianDrag);

                        // The label sits half a block left of and one block above the finger: with
                        // blockOffset 96 and a touch at (300, 500) it goes to (252, 404).
                        txtVwMedianDrag.setX(event.getX() - (blockOffset / 2));
                        txtVwMedianDrag.setY(event.getY() - blockOffset);
                        txtVwMedianDrag.setText(txtVwDragMed[selVwId].getText());
                        txtVwMedianDrag.setVisibility(View.VISIBLE);
                    }

                    break;
                case MotionEvent.ACTION_MOVE:
                    if (selVwId != -1) {
                        txtVwMedianDrag.setX(event.getX() - (blockOffset / 2));
                        txtVwMedianDrag.setY(event.getY() - blockOffset);
                    }

                    break;
                case MotionEvent.ACTION_UP:
                    if (selVwId != -1) {

                        txtVwMedianDrag.setVisibility(View.INVISIBLE);
                        canvasDragLayout.removeAllViews();

                        // When the release misses every drop cell the label simply vanishes and
                        // the drag cell keeps its value.
                        int dropPos = returnDropTouchVw(event.getX(), event.getY());
                        if (dropPos != -1) {
                            // A hit greys the source drag cell and fills the target drop cell with
                            // the dragged value.
                            UiHelper.setBorderedBackground("#D6D6D6", mathUtilObj, txtVwDragMed[selVwId],
                                    Color.parseColor("#F3F3F3"), 1, 1.0f);

                            mathUtilObj.setRoundedBackground(txtVwDropMed[dropPos], colorBgDrag, 1.0f);

                            // The value the drop cell held before is kept so it can be returned.
                            String drpStr = txtVwDropMed[dropPos].getText().toString();
                            txtVwDropMed[dropPos].setText(txtVwMedianDrag.getText());
                            txtVwDragMed[selVwId].setText("");

                            //Return the replaced value to its original drag cell
                            if (dragToDropPos[dropPos] != -1) {
                                mathUtilObj.setRoundedBackground(txtVwDragMed[dragToDropPos[dropPos]], colorBgDrag, 1.0f);
                                txtVwDragMed[dragToDropPos[dropPos]].setText(drpStr);
                            }

                            dragToDropPos[dropPos] = selVwId;
                        }
                    }

                    break;
                default:
                    break;
            }

            // Returning true, ACTION_DOWN included, is what keeps the later MOVE and UP events
            // coming to this listener.
            return true;
        }
    }

    /**
     * Lets a field be chosen for keypad input while the system keyboard stays hidden: ACTION_DOWN
     * focuses it, hides the soft input and draws a thicker highlight border, and ACTION_UP
     * restores the default border, brings in the keypad if it is hidden and makes the field the
     * keypad target. Returning true keeps the field's own touch handling from running.
     */
    public class EditTextTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                v.requestFocus();

                InputMethodManager manager = (InputMethodManager) ctx.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                mathUtilObj.setBorderedBackground(v, -1, edtTxtHlColor, 2, 1.0f);

            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                mathUtilObj.setBorderedBackground(v, -1, edtTxtDefColor, 1, 1.0f);

                // The keypad fades in only from INVISIBLE, so a keypad already showing is not
                // animated again.
                if (keypadLayout.getVisibility() == View.INVISIBLE) {
                    AnimationUtil.fadeView(keypadLayout, 0.0f, 1.0f, 300, 0);
                }

                setEnabledEditText((EditText) v);

                // Sets the "0" key for the text of the newly chosen field.
                keypadTxtVw[0].setEnabled(ViewHelper.textLength(modEditText) > 0);
                keypadTxtVw[0].setAlpha((ViewHelper.textLength(modEditText) <= 0) ? 0.4f : 1.0f);
            }

            return true;
        }
    }

    /**
     * Edits the tally table: releasing a row icon adds one mark to that row, and releasing on the
     * row's content area removes its last mark. enableDisableRowIcons disables rows that were
     * graded correct, and Android skips touch listeners on disabled views, so those rows stay
     * fixed.
     */
    public class IconsTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                switch (v.getId()) {
                    case R.id.imageViewIcon1:
                    case R.id.imageViewIcon2:
                    case R.id.imageViewIcon3:
                    case R.id.imageViewIcon4:
                        ImageView imgVw = (ImageView) v;
                        // The icon keeps this pressed image until insertLine puts back the normal
                        // one on release.
                        imgVw.setImageBitmap(MediaHelper.loadImage("t1_02_06"));
                        break;
                    default:
                        break;
                }

            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                switch (v.getId()) {
                    case R.id.imageViewIcon1:
                        insertLine(0, true);
                        break;
                    case R.id.imageViewIcon2:
                        insertLine(1, true);
                        break;
                    case R.id.imageViewIcon3:
                        insertLine(2, true);
                        break;
                    case R.id.imageViewIcon4:
                        insertLine(3, true);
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
                    default:
                        break;
                }
            }

            return true;
        }
    }

    /**
     * Finds an image view, passes imgID to UiHelper.setTouchFeedback, and attaches the keypad
     * click listener when isSelected is true or the tools click listener when it is false; here
     * only the backspace image goes through it, with true.
     */
    private ImageView defineAndSetIVListener(int viewID, int imgID, boolean isSelected) {
        ImageView imgVw = (ImageView) findViewById(viewID);
        UiHelper.setTouchFeedback(imgID, imgVw);
        //Register click listener
        if (isSelected) {
            imgVw.setOnClickListener(new KeypadClickListener());
        } else {
            imgVw.setOnClickListener(new ToolsClickListener());
        }
        return imgVw;
    }

    /**
     * Same wiring for text views, with a TouchFeedbackListener built from orangeIdx as touch
     * handler; keypad keys pass true, the show-answer and check buttons false.
     */
    private TextView defineAndSetTVListener(int viewID, int orangeIdx, boolean isSelected) {
        TextView txtVw = (TextView) findViewById(viewID);
        //Register feedback and click listener
        txtVw.setOnTouchListener(new TouchFeedbackListener(orangeIdx));

        if (isSelected) {
            txtVw.setOnClickListener(new KeypadClickListener());
        } else {
            txtVw.setOnClickListener(new ToolsClickListener());
        }
        return txtVw;
    }

    /**
     * Builds the LinearLayout params, with margins and centred gravity, used for table cells,
     * icons, headers and median cells.
     */
    private LinearLayout.LayoutParams retViewParams(int width, int height, int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.setMargins(left, top, right, bottom);
        params.gravity = Gravity.CENTER;
        return params;
    }

    /**
     * Binds the panels, option menu, snapshot images and the step-1 buttons, writes the question
     * and observation list, sets default drag and cursor state, and starts audio playback. The
     * mean option starts as the selected, disabled entry, which matches currentLoadedVw being set
     * to the mean panel in generateStep1.
     */
    private void declareParams() {

        //AppUtil
        canvasObj = ViewFactory.getInstance(ctx);
        mathUtilObj = WidgetHelper.getInstance();

        //Initialize the controls and panels for level switching
        stepLayout = (LinearLayout) findViewById(R.id.stepLayout);
        keypadLayout = (RelativeLayout) findViewById(R.id.keypadLayout);
        buttonsPanel = (RelativeLayout) findViewById(R.id.buttonsPanel);
        canvasDragLayout = (RelativeLayout) findViewById(R.id.canvasDragLayout);

        bottomBtnsLayout = (LinearLayout) findViewById(R.id.bottomButtonsLayout);

        scrollVwMean = (ScrollView) findViewById(R.id.scrollViewMean);
        scrollVwMedian = (ScrollView) findViewById(R.id.scrollViewMedian);

        contentLayoutMode = (LinearLayout) findViewById(R.id.contentLayoutMode);

        int[] snapshotViewID = {R.id.snapshotStep1, R.id.snapshotStep2, R.id.snapshotStep3, R.id.snapshotStep4};
        imgVwSnapShots = new ImageView[4];
        imgVwSnapShots[0] = (ImageView) findViewById(snapshotViewID[0]);
        imgVwSnapShots[1] = (ImageView) findViewById(snapshotViewID[1]);
        imgVwSnapShots[2] = (ImageView) findViewById(snapshotViewID[2]);
        imgVwSnapShots[3] = (ImageView) findViewById(snapshotViewID[3]);

        mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewQues), "Compute the mean, median, and mode of the observations.", 22, 'R', false);
        mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewData), "Observations: ", 22, 'B', false);
        mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewQuesData), "213, 251, 350, 364, 350, 251, 350, 213, 213, 350, 350", 22, 'R', true);

        int[] valIDOptions = {R.id.layoutOptionMean, R.id.layoutOptionMedian, R.id.layoutOptionMode};
        int[] valTxtIDOptions = {R.id.textViewOptionMean, R.id.textViewOptionMedian, R.id.textViewOptionMode};
        int[] valImgIDOptions = {R.id.imageViewLineMean, R.id.imageViewLineMedian, R.id.imageViewLineMode};
        String[] optTxt = {"Computing Mean", "Computing Median", "Identifying Mode"};

        layoutOptions = new LinearLayout[3];
        txtVwOptions = new TextView[3];
        imgVwOptionsLine = new ImageView[3];

        //Enable/Disable Option Menu
        for (int i = 0; i < layoutOptions.length; i++) {
            layoutOptions[i] = (LinearLayout) findViewById(valIDOptions[i]);
            txtVwOptions[i] = (TextView) findViewById(valTxtIDOptions[i]);
            imgVwOptionsLine[i] = (ImageView) findViewById(valImgIDOptions[i]);

            layoutOptions[i].setOnTouchListener(new ToolsTouchEffectListener());
            txtVwOptions[i].setTextColor(Color.BLACK);
            mathUtilObj.setStyledText(ctx, txtVwOptions[i], optTxt[i], 24, 'R', false);
        }

        // The mean option starts selected: white text, grey fill and disabled, as if it had just
        // been tapped.
        txtVwOptions[0].setTextColor(Color.WHITE);
        layoutOptions[0].setEnabled(false);
        layoutOptions[0].setBackgroundColor((Color.parseColor("#9E9E9E")));
        imgVwOptionsLine[0].setBackgroundColor(Color.parseColor("#757575"));

        //Initialize Drag Drop Layouts
        dragVwPos = null;
        dropVwPos = null;
        cursorPos = 0;
        isModeGenerated = false;
        edtTxtDefColor = Color.parseColor("#A7A7A7");

        blockOffset = MkWidgetUtil.getDpAsPerResolutionX(48);

        /*
         * STEP 1: Collect the Tally Marks
         */
        txtVwStepHeader = (TextView) findViewById(R.id.textViewHeaderStep1);
        imgVwNext = (ImageView) findViewById(R.id.imageViewNext);
        imgVwNext.setOnClickListener(new ToolsClickListener());
        imgVwNext.setOnTouchListener(new ToolsTouchEffectListener());
        corectColor = ResourceAccess.color(ctx, R.color.correct_color);
        incorectColor = ResourceAccess.color(ctx, R.color.incorrect_color);

        int strokeSize = MkWidgetUtil.getDpAsPerResolutionX(1);
        int radius = MkWidgetUtil.getDpAsPerResolutionX(16);

        // Show-answer and check buttons of the mean panel, both routed to ToolsClickListener.
        txtVwShowAns = defineAndSetTVListener(R.id.textViewShowAns, 1, false);
        mathUtilObj.setBorderedBackground(txtVwShowAns, Color.WHITE, Color.parseColor("#D4D4D4"), strokeSize, radius);

        txtVwCheck = defineAndSetTVListener(R.id.textViewCheck, 7, false);
        mathUtilObj.setRoundedBackground(txtVwCheck, Color.parseColor("#FF5722"), radius);

        MediaHelper.playAudio("cbse_g09_s01_l14_t03_sc08");
    }

    /*********************** LEVEL 1 *************************/
    private void generateStep1() {
        // Step 1 of the mean: fills the four-row table of observation, tally marks and count, with
        // column 5 hidden until step 2. Each row starts at 0 marks and gets an add icon and a
        // removable mark area.
        currentStep = 1;
        currentLoadedVw = scrollVwMean;

        int[] table1Id = {R.id.textViewTable11, R.id.textViewTable21, R.id.textViewTable31, R.id.textViewTable41};
        int[] sumId = {R.id.textViewSum1, R.id.textViewSum2, R.id.textViewSum3, R.id.textViewSum4};
        int[] iconID = {R.id.imageViewIcon1, R.id.imageViewIcon2, R.id.imageViewIcon3, R.id.imageViewIcon4};

        int[] contentLayoutID = {R.id.contentLayout1, R.id.contentLayout2, R.id.contentLayout3, R.id.contentLayout4};

        findViewById(R.id.layoutColumn5).setVisibility(View.GONE);

        //Row, header and icon sizes
        int dp48 = MkWidgetUtil.getDpAsPerResolutionX(48);
        int dp40 = MkWidgetUtil.getDpAsPerResolutionX(40);
        int dp4 = MkWidgetUtil.getDpAsPerResolutionX(4);

        //Width of the table borders
        val1 = MkWidgetUtil.getDpAsPerResolutionX(1);

        int tableColor = ResourceAccess.color(ctx, R.color.table_headercolor);

        // The distinct observations and their frequencies in the data: 213 occurs 3 times, 251
        // twice, 350 five times and 364 once, 11 in all.
        int[] ansArray = {213, 251, 350, 364};
        ansArr = new int[]{3, 2, 5, 1};

        sumArr = new int[4];
        respArr = new boolean[4];
        txtVwSum = new TextView[4];
        imgVwIcon = new ImageView[4];

        txtVwTable = new TextView[4];
        contentLayouts = new RelativeLayout[4];

        for (int i = 0; i < 4; i++) {

            sumArr[i] = 0;
            respArr[i] = false;
            txtVwTable[i] = defineTableTxtVw(table1Id[i], dp48, Color.WHITE, Color.BLACK, true);
            txtVwSum[i] = defineTableTxtVw(sumId[i], dp48, Color.WHITE, Color.BLACK, false);

            imgVwIcon[i] = (ImageView) findViewById(iconID[i]);
            // Icons are 40 square. The first sits 44 below the top to clear the 40 header plus 4,
            // and each later one 8 plus a border width below the one before, giving the 49 pitch
            // insertLine uses for the highlight (49 × index + 44).
            imgVwIcon[i].setLayoutParams(retViewParams(dp40, dp40, 0, ((i == 0) ? dp40 + dp4 : (2 * dp4) + (val1)), 0, 0));
            imgVwIcon[i].setImageBitmap(MediaHelper.loadImage("t1_02_05"));
            imgVwIcon[i].setOnTouchListener(new IconsTouchListener());

            contentLayouts[i] = (RelativeLayout) findViewById(contentLayoutID[i]);
            contentLayouts[i].setOnTouchListener(new IconsTouchListener());

            mathUtilObj.setStyledText(ctx, txtVwTable[i], String.valueOf(ansArray[i]), 18, 'R', false);
            mathUtilObj.setStyledText(ctx, txtVwSum[i], String.valueOf(sumArr[i]), 18, 'R', false);
        }

        mathUtilObj.setStyledText(ctx, txtVwStepHeader, "Step 1: Enter the frequency of each observation.", 18, 'B', false);

        TextView txtVwHeader1 = (TextView) findViewById(R.id.textViewHeader2);
        txtVwHeader1.setLayoutParams(retViewParams(LinearLayout.LayoutParams.MATCH_PARENT, dp40, 0, val1, 0, 0));
        txtVwHeader1.setBackgroundColor(tableColor);
        txtVwHeader1.setTextColor(Color.WHITE);
        mathUtilObj.setStyledText(ctx, txtVwHeader1, "Tally Marks", 18, 'R', false);

        ImageView imgVwHeader1 = (ImageView) findViewById(R.id.imageViewHeader1);
        imgVwHeader1.setLayoutParams(retViewParams(LinearLayout.LayoutParams.MATCH_PARENT, dp40, 0, val1, 0, 0));
        imgVwHeader1.setBackgroundColor(tableColor);
        imgVwHeader1.setImageBitmap(MediaHelper.loadImage("t3_04_11"));
        imgVwHeader1.setScaleType(ImageView.ScaleType.CENTER);

        ImageView imgVwHeader2 = (ImageView) findViewById(R.id.imageViewHeader3);
        imgVwHeader2.setLayoutParams(retViewParams(LinearLayout.LayoutParams.MATCH_PARENT, dp40, 0, val1, 0, 0));
        imgVwHeader2.setBackgroundColor(tableColor);
        imgVwHeader2.setImageBitmap(MediaHelper.loadImage("t3_04_12"));
        imgVwHeader2.setScaleType(ImageView.ScaleType.CENTER);
    }

    /**
     * Styles a table cell with a gap of val1 below it and, when lSideBorder is true, to its left;
     * val1 must already be set, which generateStep1 does before its loop.
     */
    private TextView defineTableTxtVw(int viewID, int height, int bgColor, int fontColor, boolean lSideBorder) {
        TextView txtVw = (TextView) findViewById(viewID);
        txtVw.setLayoutParams(retViewParams(LinearLayout.LayoutParams.MATCH_PARENT, height, (lSideBorder) ? val1 : 0, 0, 0, val1));
        txtVw.setBackgroundColor(bgColor);
        txtVw.setTextColor(fontColor);
        txtVw.setGravity(Gravity.CENTER);
        return txtVw;
    }

    /**
     * Removes the newest mark from a row and lowers its count; a row with no marks only has its
     * background reset, so the count never goes below zero. The white background clears any green
     * or red left by the last check.
     */
    private void contentLayoutRemoval(int index) {
        if (contentLayouts[index].getChildCount() > 0) {
            contentLayouts[index].removeViewAt(contentLayouts[index].getChildCount() - 1);

            int sumVal = sumArr[index] - 1;
            sumArr[index] = sumVal;
            txtVwSum[index].setText(String.valueOf(sumVal));

        }

        ((View) contentLayouts[index].getParent()).setBackgroundColor(Color.WHITE);
    }

    /**
     * Adds one mark to a row, up to ten, and raises its count. useHelper true, from a user tap,
     * also moves the helper highlight over the tapped row, fades it out and restores the icon
     * image; generateAns passes false to draw answer marks without that.
     */
    private void insertLine(int index, boolean useHelper) {

        if (useHelper) {
            ImageView imgVwIconHl;

            imgVwIconHl = (ImageView) findViewById(R.id.imageViewIconHl);

            //Update Y position of UI Helper View
            int dp44 = MkWidgetUtil.getDpAsPerResolutionX(44);
            imgVwIconHl.setY(MkWidgetUtil.getDpAsPerResolutionX(49) * index + dp44);
            //Reset Icon Image
            imgVwIcon[index].setImageBitmap(MediaHelper.loadImage("t1_02_05"));
            //HideImgVw
            AnimationUtil.fadeView(imgVwIconHl, 1.0f, 0.0f, 300, 0);

        }

        // The child count is what evaluateTallyMarks compares with the expected frequency, so the
        // count and the marks must change together.
        if (contentLayouts[index].getChildCount() < 10) {

            //Update Sum
            sumArr[index] = sumArr[index] + 1;
            txtVwSum[index].setText(String.valueOf(sumArr[index]));

            // insertMarker gets the new count, so where the mark is drawn depends on how many
            // marks the row already has.
            insertMarker(contentLayouts[index], sumArr[index]);

        }
        ((View) contentLayouts[index].getParent()).setBackgroundColor(Color.WHITE);
    }

    /**
     * Draws the sum-th tally mark as one line between y 2 and 34. Marks 1–4 and 6–9 are vertical
     * at x = 8 × sum + 2 (the third at 26, the sixth at 50); the fifth runs diagonally from x 10
     * to 36 across marks 1–4, and the tenth from 50 to 76 across marks 6–9. The points pass
     * through scaleDpPairs before drawing.
     */
    private void insertMarker(RelativeLayout contentLayout, int sum) {

        //Every fifth mark is a diagonal line across the previous four vertical ones
        int startX = (sum != 5 && sum != 10) ? sum * 8 : ((sum == 5) ? 8 : 48);
        int endX = (sum != 5 && sum != 10) ? sum * 8 : ((sum == 5) ? 34 : 74);

        int[][] ptsArr = {{startX + 2, 2},
                {endX + 2, 34}};

        ptsArr = mathUtilObj.scaleDpPairs(ptsArr);

        //Update the content layout with the corresponding marker
        canvasObj.addLineView(ctx, contentLayout, ptsArr, Color.BLACK, STROKESIZE);
    }

    /**
     * Fills the current mean step with the right values, then grades it with the same evaluator
     * the check button uses, so the fields lock and the next button appears as on a correct check.
     */
    private void generateAns() {
        if (currentStep == 1) {
            for (int i = 0; i < ansArr.length; i++) {
                // Marks are rebuilt from zero: the row is emptied and its count reset before
                // insertLine adds each one.
                contentLayouts[i].removeAllViews();

                sumArr[i] = 0;
                for (int j = 0; j < ansArr[i]; j++) {
                    insertLine(i, false);
                }
            }

            evaluateTallyMarks();

        } else if (currentStep == 2) {
            // Each observation times its frequency: 213 × 3 = 639, 251 × 2 = 502, 350 × 5 = 1750,
            // 364 × 1 = 364.
            int[] ansRowArr = {639, 502, 1750, 364};
            for (int i = 0; i < edtTxtCol5.length; i++) {
                edtTxtCol5[i].setText(String.valueOf(ansRowArr[i]));
            }

            evaluateEdtTxtStep2();
        } else if (currentStep == 3) {
            // Sum of frequencies 3 + 2 + 5 + 1 = 11, and sum of products 639 + 502 + 1750 + 364 =
            // 3255.
            int[] ansStep3EdtTxtArr = {11, 3255};
            for (int i = 0; i < edtTxtStep3.length; i++) {
                edtTxtStep3[i].setText(String.valueOf(ansStep3EdtTxtArr[i]));
            }

            evaluateEdtTxtStep3();
        } else if (currentStep == 4) {
            // The mean fraction 3255 / 11, whose value 295.909… appears as 295.91 in the step-4
            // result line.
            int[] ansStep4EdtTxtArr = {3255, 11};
            for (int i = 0; i < edtTxtStep4.length; i++) {
                edtTxtStep4[i].setText(String.valueOf(ansStep4EdtTxtArr[i]));
            }

            evaluateEdtTxtStep4();
        }
    }

    /**
     * Compares each row's mark count with its expected frequency, colours the row green or red and
     * locks correct rows. Only when all four match does it fade out the check buttons and fade in
     * the next button; correct rows stay locked even when others fail.
     */
    private void evaluateTallyMarks() {
        boolean bResult = true;
        for (int i = 0; i < ansArr.length; i++) {
            respArr[i] = contentLayouts[i].getChildCount() == ansArr[i];
            if (respArr[i]) {
                enableDisableRowIcons(false, i);
            }
            //Set Background
            ((View) contentLayouts[i].getParent()).setBackgroundColor(Color.parseColor((respArr[i])
                    ? "#C8E6C9" : "#FFCDD2"));

            if (bResult && respArr[i]) {
                bResult = true;
            } else {
                bResult = false;
            }
        }

        if (bResult) {
            //Enable disable tool buttons
            AnimationUtil.fadeView(bottomBtnsLayout, 1.0f, 0.0f, 300, 0);
            AnimationUtil.fadeView(imgVwNext, 0.0f, 1.0f, 300, 0);
        }
    }

    /**
     * Dims the whole keypad to 0.4 and disables every key and backspace, or undoes both; enabling
     * turns on every key, the "0" and minus keys included.
     */
    private void enableDisableKeypad(boolean status) {
        keypadLayout.setAlpha(status ? 1.0f : 0.4f);
        for (TextView txtVw : keypadTxtVw) {
            txtVw.setEnabled(status);
        }
        imgVwBkSp.setEnabled(status);
    }

    /**
     * Makes edt the keypad target and puts cursorPos at the end of its text; setSelection is
     * skipped for empty text, where 0 is the only position.
     */
    private void setEnabledEditText(EditText edt) {
        modEditText = edt;
        modEditText.requestFocus();
        modStr = modEditText.getText().toString();

        if (modStr.equals("")) {
            cursorPos = 0;
        } else {
            cursorPos = modStr.length();
            modEditText.setSelection(cursorPos);
        }
    }

    /**
     * A disabled icon and content area no longer receive IconsTouchListener calls, which freezes
     * that row.
     */
    private void enableDisableRowIcons(boolean status, int index) {
        imgVwIcon[index].setEnabled(status);
        contentLayouts[index].setEnabled(status);
    }

    /**
     * Compares each field's exact text with the expected string at the same index. A match
     * disables the field, so the keypad then ignores it, and paints it green; a mismatch gets the
     * incorrect border and fails the result. Every field is checked even after a failure, so all
     * wrong ones are marked, and txtArr must be at least as long as edtTxtArr.
     */
    private boolean evaluateEditText(EditText[] edtTxtArr, String[] txtArr) {
        //Check for the edt text fields and show appropriate result to the user
        boolean stepResult = true;
        for (int i = 0; i < edtTxtArr.length; i++) {

            //Set the border according to the result
            if (edtTxtArr[i].getText().toString().equals(txtArr[i])) {
                edtTxtArr[i].setEnabled(false);
                mathUtilObj.setBorderedBackground(edtTxtArr[i], Color.parseColor("#C8E6C9"),
                        Color.parseColor("#C8E6C9"), 1, 1);
            } else {
                mathUtilObj.setBorderedBackground(edtTxtArr[i], -1, incorectColor, 1, 1);
                stepResult = false;
            }
        }

        return stepResult;
    }

    private void evaluateEdtTxtStep2() {
        String[] expEdtTxtStep2 = {"639", "502", "1750", "364"};
        boolean stepTwoResult = evaluateEditText(edtTxtCol5, expEdtTxtStep2);

        if (stepTwoResult) {

            //disable keypad numbers and backspace
            enableDisableKeypad(false);

            //Enable disable tool buttons - Hide the check button and display the next button
            AnimationUtil.fadeView(bottomBtnsLayout, 1.0f, 0.0f, 300, 0);
            AnimationUtil.fadeView(imgVwNext, 0.0f, 1.0f, 300, 0);

            // The snapshot is taken now, while the correct products are on screen, since step 3
            // changes the table.
            mathUtilObj.copyViewToImage(stepLayout, imgVwSnapShots[1]);

        }
    }

    private void evaluateEdtTxtStep3() {
        String[] expEdtTxtStep3 = {"11", "3255"};
        boolean stepThreeResult = evaluateEditText(edtTxtStep3, expEdtTxtStep3);

        if (stepThreeResult) {

            //disable keypad numbers and backspace
            enableDisableKeypad(false);

            //Enable disable tool buttons - Hide the check button and display the next button
            AnimationUtil.fadeView(bottomBtnsLayout, 1.0f, 0.0f, 300, 0);
            AnimationUtil.fadeView(imgVwNext, 0.0f, 1.0f, 300, 0);

            // Captures the finished step-3 layout, which generateStep4 shows after hiding the live
            // step layout.
            mathUtilObj.copyViewToImage(stepLayout, imgVwSnapShots[2]);
        }
    }

    private void evaluateEdtTxtStep4() {
        String[] expEdtTxtStep4 = {"3255", "11"};
        boolean stepThreeResult = evaluateEditText(edtTxtStep4, expEdtTxtStep4);

        if (stepThreeResult) {
            // A correct step 4 shows the result line; no next button follows because step 4 ends
            // the mean panel.
            txtVwOutputStep4.setVisibility(View.VISIBLE);
            AnimationUtil.fadeView(txtVwOutputStep4, 0.0f, 1.0f, 300, 0);

            enableDisableKeypad(false);
            AnimationUtil.fadeView(bottomBtnsLayout, 1.0f, 0.0f, 300, 0);

        }
    }


    /******************** LEVEL 2 ***************************/
    private void generateStep2() {
        // Moves to step 2. Step 1 is captured into snapshot 0 first, before columns 2 and 3 are
        // hidden and column 5 is shown for the products; then the four product fields are built
        // and the first becomes the keypad target.
        currentStep = 2;
        mathUtilObj.copyViewToImage(stepLayout, imgVwSnapShots[0]);

        imgVwSnapShots[0].setVisibility(View.VISIBLE);

        //Enable disable tool buttons - Hide the next button and display the show answer and check button
        AnimationUtil.fadeView(bottomBtnsLayout, 0.0f, 1.0f, 300, 0);
        AnimationUtil.fadeView(imgVwNext, 1.0f, 0.0f, 300, 0);

        //Update the controls of step 1 to step 2
        findViewById(R.id.layoutColumn2).setVisibility(View.GONE);
        findViewById(R.id.layoutColumn3).setVisibility(View.GONE);
        findViewById(R.id.layoutColumn5).setVisibility(View.VISIBLE);

        int dp40 = MkWidgetUtil.getDpAsPerResolutionX(40);

        int tableColor = ResourceAccess.color(ctx, R.color.table_headercolor);

        txtVwStepHeader.setText("Step 2: Multiply each observation with its frequency and enter the product.");

        ImageView imgVwHeader3 = (ImageView) findViewById(R.id.imageViewHeader4);
        imgVwHeader3.setLayoutParams(retViewParams(LinearLayout.LayoutParams.MATCH_PARENT, dp40, 0, val1, 0, 0));
        imgVwHeader3.setBackgroundColor(tableColor);
        imgVwHeader3.setImageBitmap(MediaHelper.loadImage("t3_04_17"));
        imgVwHeader3.setScaleType(ImageView.ScaleType.CENTER);

        // Highlight colour for pressed fields, read by EditTextTouchListener on ACTION_DOWN.
        edtTxtHlColor = ResourceAccess.color(ctx, R.color.highlight_color);

        int[] EdtTxtIDStepTwoArr = {R.id.editTextRow1, R.id.editTextRow2, R.id.editTextRow3, R.id.editTextRow4};
        edtTxtCol5 = initEditText(EdtTxtIDStepTwoArr);

        //Enable disable number keypad and set the focus to the first edit text
        enableDisableKeypad(true);
        setEnabledEditText(edtTxtCol5[0]);

    }

    /**
     * Binds the fields, attaches the touch listener that hands them to the keypad, and applies the
     * font and a white fill with the default border.
     */
    private EditText[] initEditText(int[] editTxtID) {

        EditText[] textView = new EditText[editTxtID.length];

        for (int i = 0; i < editTxtID.length; i++) {
            textView[i] = ((EditText) findViewById(editTxtID[i]));
            textView[i].setOnTouchListener(new EditTextTouchListener());
            mathUtilObj.applyFont(ctx, textView[i]);
            mathUtilObj.setBorderedBackground(textView[i], Color.WHITE, edtTxtDefColor, 1, 1);
        }

        return textView;
    }

    /**
     * Keys are stored in label order, so keypadTxtVw[0] is the "0" key and keypadTxtVw[10] the
     * minus key, indices the rest of the class relies on.
     */
    private void initKeypad() {
        int[] idArr = {R.id.textViewKey0, R.id.textViewKey1, R.id.textViewKey2,
                R.id.textViewKey3, R.id.textViewKey4, R.id.textViewKey5,
                R.id.textViewKey6, R.id.textViewKey7, R.id.textViewKey8,
                R.id.textViewKey9, R.id.textViewKeyMinus};
        String[] txtKeyArr = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "-"};

        keypadTxtVw = new TextView[11];
        int dp48 = MkWidgetUtil.getDpAsPerResolutionX(48);
        int dp8 = MkWidgetUtil.getDpAsPerResolutionX(8);
        for (int i = 0; i < 11; i++) {
            keypadTxtVw[i] = defineAndSetTVListener(idArr[i], 5, true);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp48, dp48);

            // Keys at index 3 and above get an 8 top margin; keys 0 to 2 have none.
            if (i > 2) {
                params.setMargins(0, dp8, 0, 0);
            }
            keypadTxtVw[i].setLayoutParams(params);

            mathUtilObj.setStyledText(ctx, keypadTxtVw[i], txtKeyArr[i], 21, 'B', true);
            keypadTxtVw[i].setBackgroundResource(R.drawable.key_default);
            keypadTxtVw[i].setTextColor(Color.BLACK);

            // The "0" and minus keys start disabled and dimmed.
            if (i == 0 || i == 10) {
                keypadTxtVw[i].setEnabled(false);
                keypadTxtVw[i].setAlpha(0.4f);
            }

        }

        imgVwBkSp = defineAndSetIVListener(R.id.imageViewBckSp, 5, true);

        // The whole keypad starts off until a step with fields switches it on.
        enableDisableKeypad(false);
    }

    /******************** LEVEL 3 ***************************/
    private void generateStep3() {
        // Moves to step 3: shows the step-2 snapshot, reveals the two sum rows and builds fields
        // for the sum of frequencies and the sum of products.
        currentStep = 3;

        imgVwSnapShots[1].setVisibility(View.VISIBLE);

        //Enable disable tool buttons
        AnimationUtil.fadeView(bottomBtnsLayout, 0.0f, 1.0f, 300, 0);
        AnimationUtil.fadeView(imgVwNext, 1.0f, 0.0f, 300, 0);

        //Unhide text views of table 5
        findViewById(R.id.textViewTable51).setVisibility(View.VISIBLE);

        //Display the text views for step 3
        findViewById(R.id.layoutStep31).setVisibility(View.VISIBLE);
        findViewById(R.id.layoutStep32).setVisibility(View.VISIBLE);

        keypadTxtVw[0].setEnabled(false);
        keypadTxtVw[0].setAlpha(0.4f);

        mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewEquals31), " = ", 22, 'R', false);
        mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewEquals32), " = ", 22, 'R', false);

        for (TextView txtVw : edtTxtCol5) {
            txtVw.setBackgroundColor(Color.TRANSPARENT);
        }

        txtVwStepHeader.setText("Step 3: Enter the values of ");
        mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewHeaderStep2), " and ", 18, 'B', false);
        findViewById(R.id.textViewHeaderStep2).setVisibility(View.VISIBLE);
        findViewById(R.id.imageViewHeaderStep1).setVisibility(View.VISIBLE);
        findViewById(R.id.imageViewHeaderStep2).setVisibility(View.VISIBLE);

        int[] EdtTxtIDStepThreeArr = {R.id.editTextStep31, R.id.editTextStep32};
        edtTxtStep3 = initEditText(EdtTxtIDStepThreeArr);

        //Enable disable number keypad and set the focus to the first edit text
        enableDisableKeypad(true);
        setEnabledEditText(edtTxtStep3[0]);
    }

    /**
     * Moves to step 4: shows the step-3 snapshot, fades out and removes the live step layout, and
     * builds the two fields of the mean fraction.
     */
    private void generateStep4() {

        currentStep = 4;
        imgVwSnapShots[2].setVisibility(View.VISIBLE);

        AnimationUtil.fadeView(bottomBtnsLayout, 0.0f, 1.0f, 300, 0);
        AnimationUtil.fadeView(imgVwNext, 1.0f, 0.0f, 300, 0);

        layoutStep4 = (LinearLayout) findViewById(R.id.layoutStep4);
        AnimationUtil.fadeView(layoutStep4, 0.0f, 1.0f, 300, 0);

        AnimationUtil.fadeView(findViewById(R.id.stepLayout), 1.0f, 0.0f, 300, 0);
        findViewById(R.id.stepLayout).setVisibility(View.GONE);

        findViewById(R.id.textViewHeaderStep2).setVisibility(View.GONE);
        findViewById(R.id.imageViewHeaderStep1).setVisibility(View.GONE);
        findViewById(R.id.imageViewHeaderStep2).setVisibility(View.GONE);

        keypadTxtVw[0].setEnabled(false);
        keypadTxtVw[0].setAlpha(0.4f);

        txtVwOutputStep4 = (TextView) findViewById(R.id.textViewOutputStep4);

        mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewMean), "Mean ", 22, 'R', false);
        mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewEquals41), " = ", 22, 'R', false);
        // This line is styled now but becomes visible only after step 4 is graded correct.
        mathUtilObj.setStyledText(ctx, txtVwOutputStep4, " = 295.91", 22, 'R', false);

        for (TextView txtVw : edtTxtCol5) {
            txtVw.setBackgroundColor(Color.TRANSPARENT);
        }

        mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewHeaderStep4), "Step 4: Find the mean of the observations.", 18, 'B', false);

        int[] EdtTxtIDStepFourArr = {R.id.editTextStep41, R.id.editTextStep42};
        edtTxtStep4 = initEditText(EdtTxtIDStepFourArr);

        //Enable disable number keypad and set the focus to the first edit text
        enableDisableKeypad(true);
        setEnabledEditText(edtTxtStep4[0]);
    }

    /**
     * Pressed-state feedback for the option menu: hides the drag canvas, re-enables and clears all
     * three entries, then shows the one at index in green. It runs on ACTION_DOWN, before
     * ACTION_UP greys and locks the pick; enabling all entries again is what lets another option
     * be chosen after one was locked.
     */
    private void resetOptionMenu(int index) {

        canvasDragLayout.setVisibility(View.INVISIBLE);

        for (int i = 0; i < layoutOptions.length; i++) {
            layoutOptions[i].setEnabled(true);
            layoutOptions[i].setBackgroundColor(Color.TRANSPARENT);
            imgVwOptionsLine[i].setBackgroundColor(Color.TRANSPARENT);

            txtVwOptions[i].setTextColor(Color.BLACK);
        }

        // Any option press disables the "0" key until a field is chosen again.
        keypadTxtVw[0].setEnabled(false);
        keypadTxtVw[0].setAlpha(0.4f);

        txtVwOptions[index].setTextColor(Color.WHITE);
        layoutOptions[index].setBackgroundColor(Color.parseColor("#4CAF50"));
        imgVwOptionsLine[index].setBackgroundColor(Color.parseColor("#347937"));
    }

    /**
     * Builds the median drag step: its buttons, reset image, instructions, eleven term labels,
     * drop cells that start empty and drag cells that start with the observations in their given
     * order. The drag canvas gets DragTouchListener and is shown, while the keypad stays off
     * because this step uses no typing.
     */
    private void generateMedianStep1() {
        isMedianGenerated = true;
        curMedStep = 1;

        bottomPanelMedian = (RelativeLayout) findViewById(R.id.bottomPanelMedian);

        int dp1 = MkWidgetUtil.getDpAsPerResolutionX(1);
        int radius = MkWidgetUtil.getDpAsPerResolutionX(16);

        String[] obsArr = {"213", "251", "350", "364", "350", "251", "350", "213", "213", "350", "350"};

        txtVwShowAnsMedian = defineAndSetTVListener(R.id.textViewShowAnsMedian, 1, false);
        mathUtilObj.setBorderedBackground(txtVwShowAnsMedian, Color.WHITE, Color.parseColor("#D4D4D4"), dp1, radius);

        txtVwCheckMedian = defineAndSetTVListener(R.id.textViewCheckMedian, 7, false);
        mathUtilObj.setRoundedBackground(txtVwCheckMedian, Color.parseColor("#FF5722"), radius);

        imgVwResetMedian = (ImageView) findViewById(R.id.imageViewResetMedian);
        imgVwResetMedian.setOnTouchListener(new ToolsTouchEffectListener());

        canvasDragLayout.setOnTouchListener(new DragTouchListener());
        canvasDragLayout.setVisibility(View.VISIBLE);

        mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewHeaderMedianStep1), "Step 1: Arrange the observations in ascending order.", 18, 'B', false);
        mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewAscMedian), "Ascending Order ", 24, 'R', false);

        enableDisableKeypad(false);

        //Initialize Colors
        colorBgDrag = Color.parseColor("#D7CCC8");

        mathUtilObj.setRoundedBackground(findViewById(R.id.textViewInstMedian), Color.parseColor("#90A4AE"), 1);
        mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewInstMedian), "Drag the observations to the cells above", 16, 'I', false);

        //Mappings for the term labels, drop cells and drag cells
        int[] termTxtID = {R.id.medianTermText1, R.id.medianTermText2, R.id.medianTermText3, R.id.medianTermText4,
                R.id.medianTermText5, R.id.medianTermText6, R.id.medianTermText7, R.id.medianTermText8,
                R.id.medianTermText9, R.id.medianTermText10, R.id.medianTermText11};

        int[] termDropID = {R.id.medianTermValue1, R.id.medianTermValue2, R.id.medianTermValue3, R.id.medianTermValue4,
                R.id.medianTermValue5, R.id.medianTermValue6, R.id.medianTermValue7, R.id.medianTermValue8,
                R.id.medianTermValue9, R.id.medianTermValue10, R.id.medianTermValue11};

        int[] termDragID = {R.id.medianTermDrag1, R.id.medianTermDrag2, R.id.medianTermDrag3, R.id.medianTermDrag4,
                R.id.medianTermDrag5, R.id.medianTermDrag6, R.id.medianTermDrag7, R.id.medianTermDrag8,
                R.id.medianTermDrag9, R.id.medianTermDrag10, R.id.medianTermDrag11};


        // Every drop cell starts with no source drag cell.
        dragToDropPos = new int[11];

        txtVwDragMed = new TextView[11];
        txtVwDropMed = new TextView[11];

        int dragHeight = MkWidgetUtil.getDpAsPerResolutionX(38);
        int dragWidth = MkWidgetUtil.getDpAsPerResolutionX(48);
        int marginW = MkWidgetUtil.getDpAsPerResolutionX(10);

        for (int i = 0; i < 11; i++) {
            dragToDropPos[i] = -1;

            mathUtilObj.setStyledText(ctx, (TextView) findViewById(termTxtID[i]), "Term " + (i + 1), 16, 'R', false);

            txtVwDragMed[i] = (TextView) findViewById(termDragID[i]);
            txtVwDropMed[i] = (TextView) findViewById(termDropID[i]);

            mathUtilObj.setBorderedBackground(txtVwDropMed[i], Color.WHITE, edtTxtDefColor, 1, 1.0f);
            mathUtilObj.setRoundedBackground(txtVwDragMed[i], colorBgDrag, 1.0f);

            mathUtilObj.setStyledText(ctx, txtVwDropMed[i], "", 20, 'R', false);
            mathUtilObj.setStyledText(ctx, txtVwDragMed[i], obsArr[i], 20, 'R', false);

            // Drag cells sit 10 apart with none before the first; drop cells get half that as a
            // top margin.
            txtVwDragMed[i].setLayoutParams(retViewParams(dragWidth, dragHeight, (i == 0) ? 0 : marginW, 0, 0, 0));
            txtVwDropMed[i].setLayoutParams(retViewParams(dragWidth, dragHeight, 0, marginW / 2, 0, 0));
        }

        txtVwMedianDrag = (TextView) findViewById(R.id.medianDragText);
        txtVwMedianDrag.setLayoutParams(new RelativeLayout.LayoutParams(dragWidth, dragHeight));
        mathUtilObj.setStyledText(ctx, txtVwMedianDrag, "", 20, 'R', false);
        mathUtilObj.setRoundedBackground(txtVwMedianDrag, colorBgDrag, 1.0f);

        // Detaches the floating label so DragTouchListener can add it at the start of a drag.
        canvasDragLayout.removeAllViews();
    }

    /**
     * Works out hit-test origins. A drag cell's origin x is its x in the row plus the row's x plus
     * 32, and its y is the row's y; a drop cell's origin x is its parent's x plus the drop
     * layout's x plus 32, and its y is the drop layout's y plus 74. These are compared with touch
     * coordinates on canvasDragLayout.
     */
    private void initDragDropVwPos() {
        float rltLayoutX = findViewById(R.id.dragViewLayout).getX();
        float rltLayoutY = findViewById(R.id.dragViewLayout).getY();

        float drpDragX = findViewById(R.id.dropViewLayout).getX();
        float drpDragY = findViewById(R.id.dropViewLayout).getY();

        dragVwPos = new SparseArray<float[]>();
        dropVwPos = new float[txtVwDropMed.length][2];

        int dp32 = MkWidgetUtil.getDpAsPerResolutionX(32);
        int dp74 = MkWidgetUtil.getDpAsPerResolutionX(74);
        for (int i = 0; i < txtVwDragMed.length; i++) {

            float[] dragPos = new float[2];
            dragPos[0] = txtVwDragMed[i].getX() + rltLayoutX + dp32;
            dragPos[1] = rltLayoutY;

            dragVwPos.put(i, dragPos);

            dropVwPos[i][0] = (((View) txtVwDropMed[i].getParent()).getX() + drpDragX + (dp32));
            dropVwPos[i][1] = drpDragY + dp74;
        }
    }

    /**
     * Returns the first drag cell whose box holds the touch: x from origin − blockOffset/4 up to
     * origin + blockOffset, y from origin up to origin + blockOffset. With blockOffset 96 and
     * origin x 400, x may range from 376 up to 496. Keys are read as 0 to size − 1, matching the 0
     * to 10 that initDragDropVwPos puts in; an empty map returns -1.
     */
    private int returnDragTouchVw(float touchX, float touchY) {

        for (int i = 0; i < dragVwPos.size(); i++) {
            float[] pos = dragVwPos.get(i);

            if (pos != null) {

                if (touchX >= (pos[0] - (blockOffset / 4)) && touchX < (pos[0] + blockOffset)) {
                    if (touchY >= pos[1] && touchY < (pos[1] + blockOffset)) {
                        return i;
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Drop boxes are taller than drag boxes, reaching half a block above the origin and one and a
     * half below: with blockOffset 96 and origin y 300, y may range from 252 up to 444. The first
     * match wins; -1 means no cell.
     */
    private int returnDropTouchVw(float touchX, float touchY) {

        for (int i = 0; i < dropVwPos.length; i++) {
            float[] pos = dropVwPos[i];
            if (touchX >= (pos[0] - (blockOffset / 4)) &&
                    touchX < (pos[0] + blockOffset)) {
                if (touchY >= (pos[1] - (blockOffset / 2)) && touchY < (pos[1] + blockOffset + (blockOffset / 2))) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Puts the drag row back to the observations in their given order, empties every drop cell and
     * clears every source link.
     */
    private void initDragAndDropEdtTxt() {
        String[] obsArr = {"213", "251", "350", "364", "350", "251", "350", "213", "213", "350", "350"};

        for (int k = 0; k < txtVwDragMed.length; k++) {
            dragToDropPos[k] = -1;

            mathUtilObj.setBorderedBackground(txtVwDropMed[k], Color.WHITE, edtTxtDefColor, 1, 1.0f);
            mathUtilObj.setRoundedBackground(txtVwDragMed[k], colorBgDrag, 1.0f);

            txtVwDropMed[k].setText("");
            txtVwDragMed[k].setText(obsArr[k]);
        }
    }

    /**
     * Moves the median to step 2: clears the drag map so the canvas ignores drags, hides the reset
     * image, instruction, canvas and drag row, writes the explanation text and builds the two
     * answer fields, the first becoming the keypad target.
     */
    private void generateMedianStep2() {
        curMedStep = 2;
        dragVwPos.clear();
        imgVwResetMedian.setVisibility(View.INVISIBLE);
        findViewById(R.id.layoutMedianStep2).setVisibility(View.VISIBLE);

        findViewById(R.id.textViewInstMedian).setVisibility(View.INVISIBLE);
        findViewById(R.id.canvasDragLayout).setVisibility(View.GONE);
        findViewById(R.id.dragViewLayout).setVisibility(View.GONE);

        keypadTxtVw[0].setEnabled(false);
        keypadTxtVw[0].setAlpha(0.4f);

        mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewHeaderMedianStep2), "Step 2: Find the median.", 18, 'B', false);

        mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewMedian1), "Since the number of observations is odd (n = 11), the median ", 22, 'R', false);
        mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewMedian2), "observation will be the ", 22, 'R', false);
        mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewMedian3), " or the ", 22, 'R', false);
        mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewMedian4), "th", 16, 'R', false);
        mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewMedian5), " observation.", 22, 'R', false);
        mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewMedian6), "Therefore, median = ", 22, 'R', false);

        int[] editTxtMedArr = {R.id.editTextMedian1, R.id.editTextMedian2};
        edtTxtMedian = initEditText(editTxtMedArr);

        //Enable disable number keypad and set the focus to the first edit text
        enableDisableKeypad(true);
        setEnabledEditText(edtTxtMedian[0]);
    }

    /**
     * Compares each drop cell's exact text with the sorted order. Matches get the correct border
     * and filled mismatches the incorrect one; empty cells get no border change but still fail the
     * check.
     */
    private boolean evaluateDropViews() {

        String[] ansArr = {"213", "213", "213", "251", "251", "350", "350", "350", "350", "350", "364"};
        boolean isAllResultsCorrect = true;

        for (int i = 0; i < txtVwDropMed.length; i++) {

            String txtVwVal = txtVwDropMed[i].getText().toString();

            if (!txtVwVal.equals(ansArr[i])) {

                if (!txtVwVal.equals("")) {
                    mathUtilObj.setBorderedBackground(txtVwDropMed[i],
                            colorBgDrag, incorectColor, 1, 2.0f);
                }

                isAllResultsCorrect = false;
            } else {
                mathUtilObj.setBorderedBackground(txtVwDropMed[i], colorBgDrag,
                        corectColor, 1, 2.0f);
            }
        }

        return isAllResultsCorrect;
    }

    /**
     * Builds the mode panel once: its buttons, the explanation text and two fields that both
     * expect the most frequent value, then switches on the keypad with the first field as target.
     */
    private void generateModeLayout() {

        isModeGenerated = true;

        bottomPanelMode = (RelativeLayout) findViewById(R.id.bottomPanelMode);

        keypadTxtVw[0].setEnabled(false);
        keypadTxtVw[0].setAlpha(0.4f);

        int dp1 = MkWidgetUtil.getDpAsPerResolutionX(1);
        int radius = MkWidgetUtil.getDpAsPerResolutionX(16);

        txtVwShowAnsMode = defineAndSetTVListener(R.id.textViewShowAnsMode, 1, false);
        mathUtilObj.setBorderedBackground(txtVwShowAnsMode, Color.WHITE, Color.parseColor("#D4D4D4"), dp1, radius);

        txtVwCheckMode = defineAndSetTVListener(R.id.textViewCheckMode, 7, false);
        mathUtilObj.setRoundedBackground(txtVwCheckMode, Color.parseColor("#FF5722"), radius);

        mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewHeaderMode), "Step 1: Identify the observation that occurs the most number of times.", 18, 'B', false);
        mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewMode1), "The observation that occurs the most number of times is ", 22, 'R', false);
        mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewMode2), ".", 22, 'R', false);
        mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewMode3), "Therefore, the mode is ", 22, 'R', false);
        mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewMode4), ".", 22, 'R', false);

        int[] editTxtModeArr = {R.id.editTextMode1, R.id.editTextMode2};
        edtTxtMode = initEditText(editTxtModeArr);

        //Enable disable number keypad and set the focus to the first edit text
        enableDisableKeypad(true);
        setEnabledEditText(edtTxtMode[0]);
    }
}
