/*
 * Drives a six-step graph exercise: fill a more-than cumulative frequency table with spinners,
 * choose axis scales and kinks, plot five points, join them, mark the point at ordinate 12, and
 * type the median. The constructor inflates the layout, and loadContainer wires every view and
 * starts step 1. curStepNo routes each button: check-answer runs evaluateStepN and show-answer
 * runs showAnsStepN, and both set isCorrectStep before the feedback button calls closeRespAction,
 * which either builds the next step or reopens the wrong inputs. Plot state lives in maps keyed by
 * view id, and the grid snap in returnOverlapVertex writes endX and endY for its callers.
 */
package com.bradenor.dalbetro.interaction.g10.s01.l14.t04.sc06;

import app.anim.AnimationUtil;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.util2.MediaHelper;
import app.widgets.CircleView;
import app.widgets.LineView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.interaction.g10.s01.l14.t04.MathCommon.MyCommonMethods;
import com.bradenor.dalbetro.interaction.g10.s01.l14.t04.MathCommon.VerticalScrollView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.ToastUtil;

/**
 * Every findViewById call below searches the tree that the constructor inflates and adds as this
 * view's child, so no lookup works until that child is added.
 */
public class CustomView extends MSView{
    
    private Context myCtx=null;
    private RelativeLayout rootContainer;
    /**
     * Sizes are given in dp and scaled to the screen by MkWidgetUtil. BLOCK_SIZE is one grid cell,
     * and the plotting grid is 8 by 8 cells, so every snapped point position is a whole multiple
     * of it. If BLOCK_SIZE came out as 50 px, the grid would be 400 by 400 px.
     */
    public final int BLOCK_SIZE=MkWidgetUtil.getDpAsPerResolutionX(50);
    public final int STROKESIZE=MkWidgetUtil.getDpAsPerResolutionX(2);
    /**
     * Each plotted circle is drawn with this radius, and every position gets VERTEX_RADIUS added
     * to it. The vertex layout is placed 6 dp up and left of the canvas, which offsets that shift,
     * so a circle lands on its grid node.
     */
    public final int VERTEX_RADIUS=MkWidgetUtil.getDpAsPerResolutionX(6);
    public final int TEXT_SIZE=MkWidgetUtil.getDpAsPerResolutionX(18);
    
    /**
     * The order of steps matters: the root layout has to be added before loadContainer runs,
     * because every lookup there goes through this view. The audio and the redraw run only once
     * all views are wired.
     */
    public CustomView(Context context) {
        
        super(context);
        myCtx = context;
        
        // The layout is inflated with no parent, so the layout_ attributes of its XML root are not
        // applied. addView then attaches it with default parameters.
        rootContainer = (RelativeLayout) ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                        R.layout.cbse_g10_s01_l14_t04_sc02, null);
        addView(rootContainer);
        
        // loadContainer also calls generateStep1 at its end, so the first step is ready as soon as
        // this line returns.
        loadContainer();
        // The listener is stored in a static field of MediaHelper. Any listener set earlier is
        // replaced, and the anonymous class keeps a reference to this view, so the screen built
        // last is the one whose disposeAll runs.
        MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        };
        
        MediaHelper.playAudio("cbse_g10_s01_l14_4_02");
        MediaHelper.triggerRedraw();
        
    }
    
    /**
     * Returns the real axis labels used from step 3 on. Row 0 holds the eight X labels in steps of
     * 20, and row 1 holds the eight Y labels in steps of 3. insertAxesText reads row 1 backwards,
     * so "24" ends up in the first, top slot. A new array is built on every call.
     */
    private String[][] returnGraphAxisTxt(){
        return new String[][] {{"20","40","60","80","100","120","140","160"},
            {"3","6","9","12","15","18","21","24"}};
    }
    
    
    /**
     * evaluateStep6 accepts a typed median when it lies within tollerentVal of correctAns, ends
     * included, so any value from 45 to 55 passes. For example, 55 passes because 55-5=50 is not
     * above 50, and 55.5 fails because 50.5 is above 50.
     */
    public final int correctAns=50;
    public final int tollerentVal=5;//% Margin
    /**
     * The value is the snapped top-left grid position {x, y} in canvas pixels. The key is the id
     * of the circle view drawn for that point, taken from vertId, so removing a point by key also
     * tells which view to remove.
     */
    public SparseArray<int[]> vertexPosArr;//key -Vertex Id
    /**
     * Each entry holds the two endpoint position arrays of a drawn line. For lines the learner
     * draws, these are the same array objects stored in vertexPosArr. evaluateLine compares them
     * with the answer positions.
     */
    public SparseArray<int[][]> linePosArr;//key -Line Id
    /**
     * Stores the two vertex ids that a line joins, in the order they were dragged.
     * checkLinePresent scans this map in both directions so the same pair of points can't be
     * joined twice.
     */
    public Map<Integer, int[]> linrVerIds;//key -Line Id
    
    
    private RelativeLayout bottomFeedbacklayout;
    private Button feedBackBtn;
    private TextView feedbackTextView;
    private BitmapDrawable feedbackBtnUp;
    private BitmapDrawable feedbackBtnDown;
    
    // Restart
    public LinearLayout restartLayout;
    // show My Ans btn
    public LinearLayout showMyAnsLayout;
    // show ans btn
    public LinearLayout showAnsLayout;
    
    // vertical scrow view
    private VerticalScrollView stepsScrollView;
    
    private ImageView secondStepImgView;
    public RelativeLayout secondStepLayout;
    public RelativeLayout thirdLayout;
    
    
    
    public boolean[] kinkRespArr;
    
    // Colors
    public int txtColor;
    public int correctColor;
    public int inCorrectColor;
    public int showAnsColor;
    public int vertexColor;
    
    public MyCommonMethods commObj; 
    public ViewFactory canvasObj;
    public WidgetHelper mathUtilObj; 
    
    public RelativeLayout canvasLayout;
    public RelativeLayout canvasAxesLayout;
    public RelativeLayout vertexLayout;
    public RelativeLayout graphLayout;
    
    public String[][] spnrOptionsArr;
    
    // Variables
    public boolean isCorrectStep;
    /**
     * Holds values 1 through 6, one per step, set at the top of each generateStepN. The canvas
     * listener also treats 8 and 9 the same as 3 and 4.
     */
    public int curStepNo;
    
    // Views for Spinner
    public Spinner spnrScaleX;
    public Spinner spnrScaleY;
    public Spinner spnrKinkX;
    public Spinner spinnerKinkY;
    /**
     * Filled in loadContainer in the order scale X, scale Y, kink X, kink Y, which differs from
     * the row order of spnrOptionsArr.
     */
    public Spinner spinnerArr[];
    public Spinner step1row1Spinner;
    public Spinner step1row2Spinner;
    public Spinner step1row3Spinner;
    public Spinner step1row4Spinner;
    public Spinner step1row5Spinner;
    
    // Adapters
    public ArrayAdapter<String> adptrScaleX;
    public ArrayAdapter<String> adptrScaleY;
    public ArrayAdapter<String> adptrKinkX;
    public ArrayAdapter<String> adptrKinkY;
    
    private TextView txtVwHint;
    public TextView txtVwUnitX;
    public TextView txtVwUnitY;
    
    private EditText medianeditText;
    
    //Keyboard Vars
    private TextView digittextView1;
    private TextView digittextView2;
    private TextView digittextView3;
    private TextView digittextView4;
    private TextView digittextView5;
    private TextView digittextView6;
    private TextView digittextView7;
    private TextView digittextView8;
    private TextView digittextView9;
    private TextView digittextViewd;
    private TextView digittextView0;
    private TextView digittextViewbackSpace;
    private RelativeLayout keyboardLayout;
    /**
     * The field that took the previous touch. The value-field listener compares it with the field
     * touched now to decide whether a second tap should close the keypad.
     */
    private EditText preValueTextView;
    /**
     * The field that the keypad edits. It is set on the touch-up of a value field, and every
     * digit, point and backspace key press changes its text.
     */
    private EditText selectedTextView;
    private TextView digitText;
    private RelativeLayout editTextAreaLayout;
    public RelativeLayout bargraphLayout;
    public RelativeLayout graphPanel;
    private RelativeLayout step1TableImglayout;
    private RelativeLayout step5TxtLayout;
    public LinearLayout step6TxtLayout;
    public LinearLayout step3TxtLayout;
    public LinearLayout step4TxtLayout;
    
    /**
     * evaluateStep2 reads this list by index: 12 when any spinner still shows its placeholder; 0
     * and 1 for wrong scales; 3, 4 and 6 for some of the other wrong choices; and 10 for a wrong
     * kink X choice.
     */
    private String [] kinkerrorMsgList={"The X-axis scale is too small. Points will lie outside the graph sheet.",
        "The Y-axis scale is too small. Points will lie outside the graph sheet",
        "The X-axis scale is too large. Points will be too close to plot comfortably.",
        "The Y-axis scale is too large. Points will be too close to plot comfortably.",
        "The X-axis kink is too large. You will not be able to plot all points.",
        "A Kink is needed for the X-axis.",
        "The Y-axis kink is too large. You will not be able to plot all points.",
        "A Kink is needed for the Y-axis.",
        "The X-axis kink is too small. Points will lie outside the graph sheet.",
        "The Y-axis kink is too small. Points will lie outside the graph sheet.",
        "Kink is not needed for the X-axis.",
        "Kink is not needed for the Y-axis.",
        "Set values for all parameters."
    };
    
    
    
    // Initial axis labels
    public final String[][] initGraphVals = {
        { "1","2", "3", "4", "5", "6", "7", "8" }, 
        { "1", "2", "3", "4","5","6","7","8" }};
        
        /**
         * The maximum number of points createDeleteVertex allows. generateStep3Graph sets it to 5,
         * which matches the five answer positions.
         */
        public int maxVertex;
        /**
         * Serves as both the view id and the map key for the next point. It goes up after each
         * placement and is not reused after a delete, so ids stay unique within a step. Step 3
         * starts it at 3000 and step 5 at 5000.
         */
        public int vertId;
        /**
         * Counts the step-3 points that are on screen. It goes up on each add and down on each
         * delete, and createDeleteVertex compares it with maxVertex.
         */
        public int vertexCtr;
        public LineView xaxisLine;
        public LineView yaxisLine;
        /**
         * When a kink flag is set, generateStep3Graph shortens that axis line and shows its kink
         * image. generateStep2Graph resets both flags to false.
         */
        public boolean isKinkX;
        public boolean isKinkY;
        /**
         * The id given to the next line. The drag preview uses this same id until the line is
         * committed, after which it goes up by one, so committed lines keep their ids and the next
         * preview gets a fresh one.
         */
        public int lineId;
        /**
         * The last snapped grid position. returnOverlapVertex and returnOverlapStep5Vertex write
         * it, createDeleteVertex and createDeleteBigVertex read it to place a new point, and the
         * drag handler reuses it for the preview end.
         */
        public int endX;
        public int endY;
        /**
         * The id of the vertex where the current drag began, or -1 when the touch-down was not
         * near any vertex. The move and up handlers do nothing while it is -1.
         */
        public int selVwId;
        /**
         * Filled by evaluateLine with the ids of lines that match a consecutive pair of answer
         * points. incorrectLineList gets the rest, and closeRespAction removes those on retry.
         */
        public  ArrayList<Integer> correctLineList;
        public  ArrayList<Integer> incorrectLineList;
        /**
         * Stays at 0 or 1, because createDeleteBigVertex refuses a second point and a delete
         * lowers it again.
         */
        public int step5VertexCtr;
        public SparseArray<int[]> step5VertexPosArr;
        
        private ImageView thirdStepImgView;
        private ImageView fourthStepImgView;
        private ImageView fifthStepImgView;
        
        /**
         * Shown in the final answer text view when step 6 closes after a correct or shown answer.
         */
        private String finalAnsString="Therefore, median distance is 50 km.";
        /**
         * The corner where the step-5 guide lines meet, in canvas pixels: 2.5 blocks across and 4
         * blocks down. With a block of 50 this is {125, 200}. The integer division drops a half
         * pixel for odd sizes, so a block of 51 gives 255/2=127. Point A in step 6 is drawn here
         * too.
         */
        public final int [] step5LineCutPoint={BLOCK_SIZE*5/2,BLOCK_SIZE*4};
        public int step5LineColor=Color.parseColor("#f3a420");			
        
        /**
         * The same class handles restart, check-answer, show-answer and the feedback button,
         * switching on the clicked view's id. Each button gets its own instance, but no instance
         * holds any state.
         */
        public class MyButtonClickListener implements OnClickListener {
            
            @Override
            public void onClick(View view) {
                
                // Every button first closes the keypad if it is open and disables its keys, so no
                // digit can be typed into a field while feedback is shown.
                if (keyboardLayout.getVisibility() ==View.VISIBLE) {
                    AnimationUtil.fadeTranslateView(keyboardLayout, 1.0f, 0.0f,
                            0, 0, 0,
                            MkWidgetUtil.getDpAsPerResolutionX(300), 200, 0,
                            true);
                    deActivateKeyboard();
                }
                // The button is shown again here because evaluateStep6 and showAnsStep6 hide it
                // after a finished exercise. A later restart can then use it again.
                feedBackBtn.setVisibility(View.VISIBLE);
                feedBackBtn.setEnabled(true);
                
                switch (view.getId()) {
                    // Restart unlocks the canvas and the check and show-answer buttons, hides the
                    // feedback panel, and then clears only the current step's input through
                    // resetScreen.
                    case R.id.restartLayout:
                        canvasLayout.setEnabled(true);
                        showMyAnsLayout.setEnabled(true);
                        showMyAnsLayout.setAlpha(1);
                        showAnsLayout.setEnabled(true);
                        showAnsLayout.setAlpha(1);
                        // The panel is animated away only when it is visible, so a hidden panel is
                        // not made to play its closing animation from full opacity.
                        if(bottomFeedbacklayout.getVisibility()==View.VISIBLE)
                            AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 1.0f, 0.0f, 0, 0, 0, 150, 300, 0, false);
                        resetScreen();
                        break;
                    // Check-answer locks the canvas and dims all three buttons to 0.2 alpha, so
                    // the feedback button is the only way on until the panel closes.
                    case R.id.showMyAnsLayout:
                        canvasLayout.setEnabled(false);
                        feedBackBtn.setEnabled(true);
                        showMyAnsLayout.setEnabled(false);
                        showMyAnsLayout.setAlpha(0.2f);
                        restartLayout.setEnabled(false);
                        restartLayout.setAlpha(0.2f);
                        showAnsLayout.setEnabled(false);
                        showAnsLayout.setAlpha(0.2f);
                        switch (curStepNo) {
                            case 1:
                                evaluateStep1();
                                break;
                            case 2:
                                evaluateStep2();
                                break;
                            case 3:
                                evaluateStep3();
                                break;
                            case 4:
                                // The true argument is passed straight through; evaluateStep4 does
                                // not read it.
                                evaluateStep4(true);
                                break;
                            case 5:
                                evaluateStep5();
                                break;
                            case 6:
                                evaluateStep6();
                                break;
                        }
                        break;
                        
                    // Show-answer sets isCorrectStep before the step's show method runs. That way,
                    // closing the panel afterwards always advances, even for a step whose show
                    // method does not set it.
                    case R.id.showAnsLayout:
                        canvasLayout.setEnabled(false);
                        feedBackBtn.setEnabled(true);
                        showMyAnsLayout.setEnabled(false);
                        showMyAnsLayout.setAlpha(0.2f);
                        showAnsLayout.setEnabled(false);
                        showAnsLayout.setAlpha(0.2f);
                        restartLayout.setEnabled(false);
                        restartLayout.setAlpha(0.2f);
                        isCorrectStep=true;
                        switch (curStepNo) {
                            case 1:
                                showAnsStep1();
                                break;
                            case 2:
                                showAnsStep2();
                                break;
                            case 3:
                                showAnsStep3();
                                break;
                            case 4:
                                showAnsStep4();
                                break;
                            case 5:
                                showAnsStep5();
                                break;
                            case 6:
                                showAnsStep6();
                                break;
                        }
                        break;
                        
                    // Restores the canvas and all buttons, hides the panel, and then calls
                    // closeRespAction. The call comes last so that its step-6 success branch can
                    // dim the buttons again after this restore.
                    case R.id.feedBackBtn:
                        canvasLayout.setEnabled(true);
                        feedBackBtn.setEnabled(false);  
                        showMyAnsLayout.setEnabled(true);
                        showMyAnsLayout.setAlpha(1);
                        restartLayout.setEnabled(true);
                        restartLayout.setAlpha(1);
                        showAnsLayout.setEnabled(true);
                        showAnsLayout.setAlpha(1);
                        AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 1.0f, 0.0f, 0, 0, 0, 150, 300, 0, false);
                        closeRespAction();
                        break;
                }
            }
        }
        
        /**
         * Runs when the feedback panel closes, or straight away after step 6 ends. On a pass it
         * builds the next step; otherwise it unlocks only the inputs that are wrong, so correct
         * answers stay locked and keep their marking.
         */
        private void closeRespAction() {
            switch(curStepNo){
                case 1:
                    // The expected positions match evaluateStep1: rows 1 to 5 expect 4, 3, 2, 1
                    // and 0, that is "24", "21", "15", "9" and "6" from the shared option list.
                    if(isCorrectStep)
                        generateStep2();
                    else{
                        // A wrong row is enabled again and gets the same background image that
                        // initSpinner gave it at first, which replaces the wrong-answer image set
                        // by evaluateStep1.
                        if(step1row1Spinner.getSelectedItemPosition()!=4){
                            step1row1Spinner.setEnabled(true);
                            step1row1Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
                        }
                        if(step1row2Spinner.getSelectedItemPosition()!=3){
                            step1row2Spinner.setEnabled(true);
                            step1row2Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
                        }
                        if(step1row3Spinner.getSelectedItemPosition()!=2){
                            step1row3Spinner.setEnabled(true);
                            step1row3Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
                        }
                        if(step1row4Spinner.getSelectedItemPosition()!=1){
                            step1row4Spinner.setEnabled(true);
                            step1row4Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
                        }
                        if(step1row5Spinner.getSelectedItemPosition()!=0){
                            step1row5Spinner.setEnabled(true);
                            step1row5Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
                        }
                    }
                    break;
                case 2:
                    // An adapter count of 4 means its "Select Answer" placeholder is still there.
                    // A pass moves on only when all four placeholders are gone; in every other
                    // case, all four spinners are unlocked, including ones that were right.
                    if(isCorrectStep && adptrScaleX.getCount()!=4 && adptrKinkX.getCount()!=4 && adptrScaleY.getCount()!=4 && adptrKinkY.getCount()!=4){
                        if(isCorrectStep)
                            generateStep3();
                        else{
                            if(spnrScaleX.getSelectedItemPosition()!=2){
                                spnrScaleX.setEnabled(true);
                                spnrScaleX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_02")));
                            }
                            if(spnrKinkX.getSelectedItemPosition()!=0){
                                spnrKinkX.setEnabled(true);
                                spnrKinkX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_02")));
                            }
                            if(spnrScaleY.getSelectedItemPosition()!=1){
                                spnrScaleY.setEnabled(true);
                                spnrScaleY.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_02")));
                            }
                            if(spinnerKinkY.getSelectedItemPosition()!=0){
                                spinnerKinkY.setEnabled(true);
                                spinnerKinkY.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_02")));
                            }
                        }
                    } else {
                        spnrScaleX.setEnabled(true);
                        spnrScaleX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_02")));
                        spnrKinkX.setEnabled(true);
                        spnrKinkX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_02")));
                        spnrScaleY.setEnabled(true);
                        spnrScaleY.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_02")));
                        spinnerKinkY.setEnabled(true);
                        spinnerKinkY.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_02")));
                    }
                    break;
                // On failure, the plotted points stay in their red and green colors. With the
                // canvas enabled again, tapping a point deletes it, and a tap elsewhere adds one.
                case 3:
                    canvasLayout.setEnabled(true);
                    if(isCorrectStep)
                        generateStep4(true);
                    break;
                case 4:
                    if(isCorrectStep)
                        generateStep5();
                    else{
                        // Only the lines that evaluateStep4 marked wrong are removed. Correct
                        // lines keep their ids and stay drawn, so the learner adds only the
                        // missing ones.
                        canvasLayout.setEnabled(true);
                       
                        // incorrectLineList is first created by evaluateStep4, so the null check
                        // covers a close before any check in this step.
                        if(incorrectLineList!=null && incorrectLineList.size()>0){
                            for(int k=0;k<incorrectLineList.size();k++){
                                // The line is dropped from both maps as well as from the layout,
                                // so that checkLinePresent lets the same two points be joined
                                // again.
                                vertexLayout.removeView(findViewById(incorrectLineList.get(k)));
                                linePosArr.remove(incorrectLineList.get(k));
                                linrVerIds.remove(incorrectLineList.get(k));
                            }
                        }
                    }
                    break;
                case 5:
                    canvasLayout.setEnabled(true);
                    if(isCorrectStep)
                        generateStep6();
                    break;
                case 6:
                    // A finished exercise locks all three buttons, writes the final answer text,
                    // asks the parent to bring that text into view, and then scrolls a further 130
                    // dp.
                    if(isCorrectStep){
                        restartLayout.setEnabled(false);
                        restartLayout.setAlpha(0.2f);
                        showAnsLayout.setEnabled(false);
                        showAnsLayout.setAlpha(0.2f);
                        showMyAnsLayout.setEnabled(false);
                        showMyAnsLayout.setAlpha(0.2f);
                        TextView finalAns =(TextView)findViewById(R.id.finalAnstextView);
                        finalAns.setText(finalAnsString);
                        finalAns.getParent().requestChildFocus(finalAns, finalAns);
                        scrollMySteps(MkWidgetUtil.getDpAsPerResolutionX(130));
                    } else {
                        // On a wrong median, the field is made editable again and its border goes
                        // back to the blue one used while typing.
                        medianeditText.setEnabled(true);
                        drawRect(medianeditText,Color.parseColor("#FFFFFF"),Color.parseColor("#408ae0"),STROKESIZE);
                    }
                    break;
            }
        }
        
        /**
         * Swaps the feedback button between its pressed and released images. It returns false so
         * the click listener still gets the click.
         */
        public class MyButtonTouchListener implements OnTouchListener {
            
            private MyButtonTouchListener() {
            }
            
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        feedBackBtn.setBackground(feedbackBtnDown);
                        break;
                    case MotionEvent.ACTION_UP:
                        feedBackBtn.setBackground(feedbackBtnUp);
                        break;
                }
                return false;
            }
        }
        
        /**
         * Builds step 1: looks up the five table-row spinners, sizes each to 64 by 36 dp in a
         * centered linear layout, and fills them all from one adapter.
         */
        private void initSpinnersStep1() {
            
            step1row1Spinner = (Spinner)findViewById(R.id.spinnerOptionr1);
            step1row2Spinner = (Spinner)findViewById(R.id.spinnerOptionr2);
            step1row3Spinner = (Spinner)findViewById(R.id.spinnerOptionr3);
            step1row4Spinner = (Spinner)findViewById(R.id.spinnerOptionr4);
            step1row5Spinner = (Spinner)findViewById(R.id.spinnerOptionr5);
            
            int postprsWidth = MkWidgetUtil.getDpAsPerResolutionX(64);
            int postprsHeight =MkWidgetUtil.getDpAsPerResolutionX(36);
            
            step1row1Spinner.setLayoutParams(retViewParams(postprsWidth,postprsHeight,0,0,0,0));
            step1row2Spinner.setLayoutParams(retViewParams(postprsWidth,postprsHeight,0,0,0,0));
            step1row3Spinner.setLayoutParams(retViewParams(postprsWidth,postprsHeight,0,0,0,0));
            step1row4Spinner.setLayoutParams(retViewParams(postprsWidth,postprsHeight,0,0,0,0));
            step1row5Spinner.setLayoutParams(retViewParams(postprsWidth,postprsHeight,0,0,0,0));
            
            List<String> optionsList=null;
            
            
            
            // The same options are shared by all five rows.
            optionsList = Arrays.asList("6", "9","15","21","24");
            
            // One adapter serves all five spinners, but each spinner keeps its own selection. The
            // option order fixes the correct indices that evaluateStep1 and showAnsStep1 use: 4,
            // 3, 2, 1 and 0 for rows 1 to 5.
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                    myCtx, R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout, optionsList);
            
            initSpinner(step1row1Spinner, dataAdapter,"t2_08_08");
            initSpinner(step1row2Spinner, dataAdapter,"t2_08_08");
            initSpinner(step1row3Spinner, dataAdapter,"t2_08_08");
            initSpinner(step1row4Spinner, dataAdapter,"t2_08_08");
            initSpinner(step1row5Spinner, dataAdapter,"t2_08_08");
            
        }
        
        /**
         * Makes a new adapter for each step-2 spinner from a copy of one row of strArr. Row 0 goes
         * to scale X, row 1 to kink X, row 2 to scale Y and row 3 to kink Y. Copying into an
         * ArrayList lets SpinnerTouchListener later remove the placeholder without touching
         * spnrOptionsArr, so resetStep2 can rebuild from it.
         */
        private void initSpinnersValues(String[][]strArr) {
            
            ArrayList<String> option1List = new ArrayList<String>();
            ArrayList<String> option2List = new ArrayList<String>();
            ArrayList<String> option3List = new ArrayList<String>();
            ArrayList<String> option4List = new ArrayList<String>();
            
            option1List.addAll(Arrays.asList(strArr[0]));
            option2List.addAll(Arrays.asList(strArr[1]));
            option3List.addAll(Arrays.asList(strArr[2]));
            option4List.addAll(Arrays.asList(strArr[3]));
            
            adptrScaleX = new ArrayAdapter<String>(
                    myCtx, R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout, option1List);
            initSpinner(spnrScaleX, adptrScaleX,"t2_08_02");
            
            adptrScaleY = new ArrayAdapter<String>(
                    myCtx, R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout, option3List);
            initSpinner(spnrScaleY, adptrScaleY,"t2_08_02");
            
            adptrKinkX = new ArrayAdapter<String>(
                    myCtx, R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout, option2List);
            
            adptrKinkY = new ArrayAdapter<String>(
                    myCtx, R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout, option4List);
            initSpinner(spnrKinkX, adptrKinkX,"t2_08_02");
            initSpinner(spinnerKinkY, adptrKinkY,"t2_08_02");
            
        }
        
        /**
         * Gives the spinner its dropdown layout, starting background, adapter and a new
         * SpinnerTouchListener. Because resetStep2 calls this again, the listener comes back after
         * a restart, and so does the placeholder in the fresh adapter.
         */
        private void initSpinner(Spinner spinner,ArrayAdapter<String> adpter,String imgName){
            
            adpter.setDropDownViewResource(R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout);
            spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(imgName)));
            spinner.setAdapter(adpter);
            spinner.setEnabled(true);
            spinner.setOnTouchListener(new SpinnerTouchListener());
            
        }
        
        /**
         * On the first touch-up of a step-2 spinner, removes its first list entry and then
         * detaches itself, so this happens once per spinner. The step-1 spinners share this
         * listener, but their ids match no case, so their lists stay whole.
         */
        public class SpinnerTouchListener implements OnTouchListener {
            
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                        
                    case MotionEvent.ACTION_UP:
                        
                        switch (view.getId()) {
                            case R.id.spinnerScaleX:
                                // For example, scale X goes from "Select Answer", "5", "10", "20"
                                // to "5", "10", "20". The count drops from 4 to 3, which
                                // evaluateStep2 and closeRespAction take to mean the spinner has
                                // been set.
                                adptrScaleX.remove(adptrScaleX.getItem(0));
                                spnrScaleX.setOnTouchListener(null);
                                break;
                            case R.id.spinnerKinkX:
                                adptrKinkX.remove(adptrKinkX.getItem(0));
                                spnrKinkX.setOnTouchListener(null);
                                break;
                            case R.id.spinnerScaleY:
                                adptrScaleY.remove(adptrScaleY.getItem(0));
                                spnrScaleY.setOnTouchListener(null);
                                break;
                            case R.id.spinnerKinkY:
                                adptrKinkY.remove(adptrKinkY.getItem(0));
                                spinnerKinkY.setOnTouchListener(null);
                                break;
                                
                        }
                        
                        break;
                }
                // Returning false lets the spinner go on to open its dropdown on the same touch.
                return false;
            }
        }
        
        
        /**
         * Opens or closes the on-screen keypad for the median field and records which field the
         * keys should edit.
         */
        public class CustomValueTextTouchListener implements OnTouchListener {
            
            private CustomValueTextTouchListener() {
            }
            
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The blue border is drawn on touch-down so a field that was marked red or
                        // green after a check looks editable again.
                        drawRect(medianeditText,Color.parseColor("#FFFFFF"),Color.parseColor("#408ae0"),STROKESIZE);
                        break;
                    case MotionEvent.ACTION_UP:
                        // There are three cases. If the keypad is hidden, it is shown and its keys
                        // are enabled. If a different field was touched before, the keypad stays
                        // open. If the same field is touched again, the keypad closes.
                        if (keyboardLayout.getVisibility() == View.INVISIBLE) {
                            AnimationUtil.fadeTranslateView(keyboardLayout, 0.0f,
                                    1.0f, 0,
                                    MkWidgetUtil.getDpAsPerResolutionX(300), 0,
                                    0, 200, 0, true);
                            activateKeyboard();
                            
                        } else if (preValueTextView != view) {
                            
                        } else {
                            AnimationUtil.fadeTranslateView(keyboardLayout, 1.0f,
                                    0.0f, 0, 0, 0,
                                    MkWidgetUtil.getDpAsPerResolutionX(300), 200, 0,
                                    true);
                            deActivateKeyboard();
                        }
                        // Recorded on every touch-up, which gives the keys a target before any key
                        // can be pressed; the keys are disabled until the keypad first opens.
                        preValueTextView = (EditText) view;
                        selectedTextView = (EditText) view;
                        break;
                }
                // Returning true consumes the touch, so the field's own touch handling does not
                // run. The field gets no cursor placement or system keyboard from a tap, and the
                // keypad is the only way to enter text.
                return true;
            }
        }
        
        /**
         * Edits the text of selectedTextView one key at a time: a digit appends, the point key
         * adds a single decimal point, and backspace removes the last character.
         */
        public class CustomDiditTouchListener implements OnTouchListener {
            
            private CustomDiditTouchListener() {
            }
            
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Every key except backspace gets a dark, bordered highlight on
                        // touch-down, which is cleared to transparent on touch-up.
                        if (view != digittextViewbackSpace)
                            drawRect(view, Color.parseColor("#3f525c"),
                                    Color.parseColor("#7c7b7b"),
                                    MkWidgetUtil.getDpAsPerResolutionX(2));
                        break;
                    case MotionEvent.ACTION_UP:
                        
                        if (view != digittextViewbackSpace)
                            view.setBackgroundColor(Color.TRANSPARENT);
                        digitText = (TextView) view;
                        
                        String curValTxt = selectedTextView.getText().toString();
                        int curTxtLength = curValTxt.length();
                        // The current text is parsed only when it is non-empty and not a lone ".",
                        // which Float.valueOf would reject. The value is used only for the digit
                        // cap below.
                        float curVal=0;
                        if(curTxtLength>0&& !curValTxt.equalsIgnoreCase("."))
                                curVal = Float.valueOf(curValTxt);
                        if (view == digittextViewbackSpace) {
                            if (curTxtLength > 0) {
                                selectedTextView.setText(curValTxt.substring(0,
                                        curValTxt.length() - 1));
                                selectedTextView.setSelection(selectedTextView.getText().toString().length());
                                // The point key is enabled again only when the text before the
                                // deletion had no point in it.
                                if (!curValTxt.contains("."))
                                {
                                    digittextViewd.setEnabled(true);
                                    digittextViewd.setAlpha(1f);
                                }
                            }
                        } else if (view == digittextViewd) {
                           
                            // A second point is refused: the key is disabled and dimmed, and the
                            // text is left as it is.
                            if (curValTxt.contains("."))
                            {
                                digittextViewd.setEnabled(false);
                                digittextViewd.setAlpha(0.2f);
                            }
                            else
                                selectedTextView.setText(androidx.recyclerview.widget.StyleHelper.startBuilder(curValTxt, ".").toString());
                            selectedTextView.setSelection(selectedTextView.getText().toString().length());
                        } else {
                            // A digit is appended only while the current value is below 999. For
                            // example, "998" still takes one more digit to become "9985", while
                            // "999" or "1000" take none. An empty field counts as 0 and always
                            // accepts.
                            if (curVal < 999) {
                                StringBuilder sbr=app.helpers.ViewHelper.newBuilder(curValTxt);
                                sbr.append(digitText.getText().toString());
                                selectedTextView.setText(sbr.toString());
                                selectedTextView.setSelection(selectedTextView.getText().toString().length());
                            }
                        }
                        break;
                }
                return true;
            }
        }
        
        /**
         * Replaces the two sets of axis labels on the given layout. Row 1 of the labels goes up
         * the Y axis, top to bottom, with a "0" added at the end, and row 0 goes along the X axis.
         * Each label is shifted by a gap chosen by its length, so longer labels start further out.
         */
        private void insertAxesText(RelativeLayout adjustLayout,	String[][] String, boolean val) {
            String[] Layout1Str1 = new String[9];
            String[] Layout1Str2 = new String[8];
            
            final Integer[][] layout1StrPrsArr = (Integer[][]) Array.newInstance(Integer.class, 9, 2);
            final Integer[][] layout1Str2PrsArr = (Integer[][]) Array.newInstance(Integer.class, 8, 2);
            
            // Both gap tables are indexed by label length minus one. A two-character X label such
            // as "40" takes 20 dp, and a two-character Y label such as "24" takes 18 dp. The Y
            // table has five entries and the X table has six, which sets the longest label each
            // can place.
            int[] layout1Str1GapArr = mathUtilObj.scaleDpArray(new int[] {16, 20, 24, 28,
                    32, 36});
            int[] layout1Str2GapArr = mathUtilObj.scaleDpArray(new int[] {24, 18, 12, 6, 0});
            
            int s=0;
            for ( s = 0; s < 8; s++) {
                // The labels are read backwards. With the step-3 labels, s=0 picks row 1 index 7,
                // "24", and s=7 picks index 0, "3", so the values drop as the slots go down.
                Layout1Str1[s] = String[1][String[0].length -1- s];
                int xGap;
                if (Layout1Str1[s].length() > 0)
                    xGap = layout1Str2GapArr[Layout1Str1[s].length() - 1];
                else
                    xGap = layout1Str2GapArr[0];
                // Half a block is added to the Y label's x offset.
                xGap+=(BLOCK_SIZE/2);
                layout1StrPrsArr[s][0] = xGap;
                layout1StrPrsArr[s][1] = androidx.appcompat.widget.UiHelper.plusScaledX(36, BLOCK_SIZE * s);
                
                Layout1Str2[s] = String[0][s];
                int yGap;
                if (Layout1Str2[s].length() > 0)
                    yGap = layout1Str1GapArr[Layout1Str2[s].length() - 1];
                else
                    yGap = layout1Str1GapArr[0];
                // X labels start two blocks past 42 dp and move one block per label. For s=0 with
                // the label "20", that is 42 dp + 2 blocks - 20 dp. All of them sit at a fixed 456
                // dp from the top.
                layout1Str2PrsArr[s][0] = MkWidgetUtil.getDpAsPerResolutionX(42) + (BLOCK_SIZE * (s + 2))-yGap;
                layout1Str2PrsArr[s][1] = MkWidgetUtil.getDpAsPerResolutionX(456);
                
            }
            
            // After the loop, s is 8, so the ninth Y slot gets "0". It is placed from the y of
            // slot 7 plus one block, worked out by the helper.
            Layout1Str1[s] = "0";
            layout1StrPrsArr[s][0] = MkWidgetUtil.getDpAsPerResolutionX(64);
            layout1StrPrsArr[s][1] =SpriteHelper.divideAdd(BLOCK_SIZE, 4, layout1StrPrsArr[s - 1][1]+BLOCK_SIZE);
            
            // Views found under ids 101 and 102, the ids passed to the two label calls below, are
            // removed first. Step 2 draws the labels 1 to 8, and step 3 calls this again with the
            // real values.
            adjustLayout.removeView(findViewById(101));
            adjustLayout.removeView(findViewById(102));
            
            canvasObj.addLabeledGridTyped(myCtx, adjustLayout, 101, layout1StrPrsArr,
                    Layout1Str1, txtColor, TEXT_SIZE, 255,
                    DrawHelper.loadTypeface(mathUtilObj,myCtx, 'R', canvasObj));
            
            canvasObj.addLabeledGridTyped(myCtx, adjustLayout, 102, layout1Str2PrsArr,
                    Layout1Str2, txtColor, TEXT_SIZE, 255,
                    DrawHelper.loadTypeface(mathUtilObj,myCtx, 'R', canvasObj));
        }
        
        /**
         * Sets the step number before building the spinners, so the buttons dispatch to step 1
         * from the start.
         */
        private void generateStep1() {
            curStepNo = 1;
            initSpinnersStep1();
        }
        
        /**
         * Moves from the question to the filled table: it hides the question text, shows the table
         * title and image, resizes the step containers, builds the scale and kink panel, and then
         * scrolls to the step-2 text.
         */
        private void generateStep2() {
            curStepNo = 2;
            findViewById(R.id.questiontxtview).setVisibility(View.INVISIBLE);
            findViewById(R.id.tableTitletxtview).setVisibility(View.VISIBLE);
            step1TableImglayout.setVisibility(View.VISIBLE);
            secondStepLayout.getLayoutParams().height = MkWidgetUtil
                    .getDpAsPerResolutionX(114);
            thirdLayout.getLayoutParams().height = MkWidgetUtil
                    .getDpAsPerResolutionX(554);
            generateStep2Graph();
            LinearLayout stepLayout=(LinearLayout)findViewById(R.id.step2TxtLayout);
            scrollMySteps(ViewHelper.requestFocusAndGetDp(stepLayout, stepLayout, stepLayout, 300));
        }
        
        
        private void generateStep2Graph() {
            
            // Resets both kink flags and the spinner option rows, sets the axis unit texts and
            // headers, and draws the two axis lines. It then fills the spinners and puts the
            // placeholder labels 1 to 8 on the axes.
            findViewById(R.id.graphPanel).setVisibility(View.VISIBLE);
            isKinkX = false;
            isKinkY = false;
            
            // Each row starts with the "Select Answer" placeholder that SpinnerTouchListener
            // strips. After that removal, the correct indices are 2 for scale X ("20"), 0 for kink
            // X ("Not Applicable"), 1 for scale Y ("3") and 0 for kink Y ("Not Applicable").
            spnrOptionsArr = new String[][] {
                    {"Select Answer", "5", "10", "20"},
                    {"Select Answer", "Not Applicable", "10", "40"},
                    {"Select Answer", "1", "3", "6"},
                    {"Select Answer", "Not Applicable", "6", "8"} };
                    
                    txtVwUnitY.setX(MkWidgetUtil.getDpAsPerResolutionX(-100));
                    mathUtilObj.setStyledText(myCtx, txtVwUnitX,
                            "Lower class limits", 16, 'B', false);
                    mathUtilObj.setStyledText(myCtx, txtVwUnitY,
                            "More than cumulative frequencies", 16, 'B', false);
                    mathUtilObj.setStyledText(myCtx,
                            (TextView) findViewById(R.id.textViewXAxisHdr),
                            "X-axis (Lower class limits)", 20, 'R', false);
                    mathUtilObj
                    .setStyledText(
                            myCtx,
                            (TextView) findViewById(R.id.textViewYAxisHdr),
                            "Y-axis (More than cumulative frequencies)", 20,
                            'R', false);
                    
                    
                    canvasAxesLayout = (RelativeLayout) findViewById(R.id.canvasAxesLayout);
                    // The Y axis runs from (76, 8) to (76, 429) dp and the X axis from (76, 429)
                    // to (508, 429) dp, so they meet at (76, 429). The line views are kept so that
                    // generateStep3Graph can swap them when there is a kink.
                    yaxisLine = canvasObj.addLineView(myCtx, canvasAxesLayout,
                            mathUtilObj.scaleDpPairs(new int[][] { { 76, 8 },
                                {76, 429 + 0} }), Color.parseColor("#42A5F5"),
                                STROKESIZE);
                    
                    findViewById(R.id.imageViewKinkX).setVisibility(View.INVISIBLE);
                    findViewById(R.id.imageViewKinkY).setVisibility(View.INVISIBLE);
                    
                    xaxisLine = canvasObj
                            .addLineView(myCtx, canvasAxesLayout, mathUtilObj
                                    .scaleDpPairs(new int[][] { {76, 429 + 0},
                                        {508, 429 + 0} }),
                                        Color.parseColor("#42A5F5"), STROKESIZE);
                    
                    // The spinners are filled first and the placeholder labels drawn after, so
                    // that step 3's insertAxesText call can find and replace them by id.
                    initSpinnersValues(spnrOptionsArr);
                    insertAxesText(graphLayout, initGraphVals, true);
                    
                    
        }
        
        
        /**
         * Copies the graph panel into the step-2 image view, grows the step containers, and builds
         * the plotting canvas. It then scrolls to the step-3 text.
         */
        private void generateStep3() {
            curStepNo = 3;
            
            mathUtilObj.copyViewToImage(
                    findViewById(R.id.graphPanel),
                    secondStepImgView);
            // The step containers are sized with fixed dp heights, so the scroll view's content
            // grows as each step is added.
            secondStepLayout.getLayoutParams().height = MkWidgetUtil
                    .getDpAsPerResolutionX(614);
                    
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            MkWidgetUtil.getDpAsPerResolutionX(114));
                    step3TxtLayout.setLayoutParams(layoutParams);
                    findViewById(R.id.thirdStepLayout).getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(654);
                    generateStep3Graph(true);
                    
                    LinearLayout stepLayout=(LinearLayout)findViewById(R.id.step3TxtLayout);
                    scrollMySteps(ViewHelper.requestFocusAndGetDp(stepLayout, stepLayout, stepLayout, 300));
        }
        
        
        
        /**
         * Returns whether arr1 lies within offSet of the point arr2, on both axes, using the
         * helper's nearness test.
         */
        private boolean compareArr(int[] arr1, int[] arr2, int offSet) {
            return (mathUtilObj.isPointNearPoint(arr1, arr2[0], arr2[1],
                    offSet, offSet)) ? true : false;
        }
        
        /**
         * Returns the five answer points in snapped canvas pixels, top-left based. Inside the grid
         * they are, in blocks, (0,0), (1,1), (2,3), (3,5) and (4,6). Steps 3 and 4 use the true
         * branch to check points and lines and to draw the shown answer. A new array is built on
         * every call.
         */
        private int[][] retAnsVertexPos(boolean insideGrid) {
            int[][] vertexPosArr;
            if (insideGrid) {
                vertexPosArr = new int[][] { {0 , 0 },
                        { BLOCK_SIZE ,  BLOCK_SIZE },
                        { BLOCK_SIZE * 2,  BLOCK_SIZE * 3 },
                        { BLOCK_SIZE * 3, BLOCK_SIZE * 5 },
                        { BLOCK_SIZE * 4, BLOCK_SIZE * 6 } };
            } else {
                vertexPosArr = new int[][] { {BLOCK_SIZE ,  BLOCK_SIZE
                        * 8 }, { BLOCK_SIZE * 3,  BLOCK_SIZE * 6 },
                        { BLOCK_SIZE * 4, BLOCK_SIZE * 2 },
                        { BLOCK_SIZE * 5, BLOCK_SIZE * 4 },
                        { BLOCK_SIZE * 6,  BLOCK_SIZE * 8 } };
            }
            return vertexPosArr;
        }
        
        /**
         * The scroll is posted to the scroll view's queue, so it runs after the current call
         * chain, once the height changes made just before can take effect.
         */
        private void scrollMySteps(final int y) {
            
            stepsScrollView.post(new Runnable() {
                public void run() {
                    stepsScrollView.smoothScrollBy(0, y);
                }
            });
        }
        
        /**
         * Sets up point plotting. Point ids start at 3000 when reqAnim is true, or 3500 otherwise.
         * The counter is reset to 0, the real axis labels replace the placeholders, and the point
         * cap is 5. The point map is replaced with an empty one, and the canvas listener is
         * installed.
         */
        private void generateStep3Graph( boolean reqAnim) {
            
            vertId = reqAnim?3000:3500;
            vertexCtr = 0;
            insertAxesText(graphLayout, returnGraphAxisTxt(), false);
            // Only the animated path makes the graph fully visible and fades out the first content
            // layout. It also redraws a shortened axis for any kink that is set.
            if (reqAnim) {
                graphLayout.setAlpha(1);
                
                AnimationUtil.fadeView(graphLayout, 0.3f, 1.0f, 300, 0);
                AnimationUtil.fadeView(
                        findViewById(R.id.contentLayout1), 1.0f, 0.0f,
                        300, 0);
                
                if (isKinkX) {
                    findViewById(R.id.imageViewKinkX).setVisibility(
                            View.VISIBLE);
                    // With a kink, the old X axis view is removed and a new one starts 26 dp
                    // further right, leaving room for the kink image at the origin.
                    canvasAxesLayout.removeView(xaxisLine);
                    
                    xaxisLine = canvasObj
                            .addLineView(myCtx, canvasAxesLayout, mathUtilObj
                                    .scaleDpPairs(new int[][] {{76 + 26, 429 + 0},
                                        {508, 429 + 0} }),
                                        Color.parseColor("#42A5F5"), STROKESIZE);
                    
                }
                if (isKinkY) {
                    findViewById(R.id.imageViewKinkY).setVisibility(
                            View.VISIBLE);
                    // Likewise, a Y kink ends the Y axis 26 dp higher, at 403 instead of 429 dp.
                    canvasAxesLayout.removeView(yaxisLine);
                    
                    yaxisLine = canvasObj
                            .addLineView(myCtx, canvasAxesLayout, mathUtilObj
                                    .scaleDpPairs(new int[][] { {76, 8 + 0},
                                        {76, 403 + 0} }),
                                        Color.parseColor("#42A5F5"), STROKESIZE);
                }
                
            }
            maxVertex=5;
            
            // Touch listener for plotting points
            canvasLayout.setEnabled(true);
            // A new listener is set for each step. The listener reads curStepNo on every touch, so
            // one class handles plotting, joining and step-5 marking.
            canvasLayout.setOnTouchListener(new CanvasTouchListener());
            vertexPosArr = new SparseArray<int[]>();
            
            vertexColor=Color.parseColor("#27333b");
            generateHint(mathUtilObj.scaleDpArray(new int[]{240,52}), 192, "To delete a plotted point, tap it.");
            if (txtVwHint.getVisibility() == View.INVISIBLE && reqAnim)
                AnimationUtil.fadeView(txtVwHint, 0, 1.0f, 300, 300);
                
        }
        
        /**
         * Copies the graph layout into the step-3 image view, places the step-4 text below that
         * image, and adds 654 dp to the step container. It then enables joining and scrolls to the
         * step-4 text.
         */
        private void generateStep4(Boolean reqAnim) {
            curStepNo = 4;
            mathUtilObj.copyViewToImage(
                    findViewById(R.id.graphLayout),
                    thirdStepImgView);
            
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    MkWidgetUtil.getDpAsPerResolutionX(114));
            layoutParams.addRule(RelativeLayout.BELOW, thirdStepImgView.getId());
            step4TxtLayout.setLayoutParams(layoutParams);
            
            final RelativeLayout layout = (RelativeLayout) findViewById(R.id.thirdStepLayout);
            // The height is added to the current value, not set, so the container keeps the space
            // taken by earlier steps.
            layout.getLayoutParams().height = layout.getLayoutParams().height +MkWidgetUtil.getDpAsPerResolutionX(654);
            generateStep4Graph(true);
            LinearLayout stepTxtLayout=(LinearLayout)findViewById(R.id.step4TxtLayout);
            scrollMySteps(ViewHelper.requestFocusAndGetDp(stepTxtLayout, stepTxtLayout, stepTxtLayout, 300));
        }
        
        /**
         * Line ids start at 4000 when reqAnim is true, or 4500 otherwise, and both line maps are
         * replaced with empty ones. The points from step 3 carry over through vertexPosArr, and
         * the touch-down search on them starts each drag.
         */
        private void generateStep4Graph(boolean reqAnim) {
            lineId=reqAnim?4000:4500;
            linePosArr = new SparseArray<int[][]>();
            linrVerIds=new HashMap<Integer, int[]>();
            canvasLayout.setEnabled(true);
            // Press and move, Tap and drag
            canvasLayout.setOnTouchListener(new CanvasTouchListener());
            
            generateHint(mathUtilObj.scaleDpArray(
                    new int[] {264, 64}), 192, "To join two points, tap a point\nand drag till the another point.");
            if (txtVwHint.getVisibility() == View.INVISIBLE && reqAnim)
                AnimationUtil.fadeView(txtVwHint, 0, 1.0f, 300, 300);							
            
            // The check or shown answer in step 3 colored the points green or red, so they are
            // reset to the plain vertex color before joining begins.
            for (int i = 0; i < vertexPosArr.size(); i++) {
                ((CircleView)findViewById(vertexPosArr.keyAt(i))).setColors(vertexColor);
            }
            
        }
        
        /**
         * The hint's width and height arrive already scaled, while margTop is in dp and is scaled
         * here. The hint is always centered across its parent.
         */
        private void generateHint(int[] prsArr, int margTop, String hintTxt) {
            mathUtilObj.setStyledText(myCtx, txtVwHint, hintTxt, 18, 'I', false);
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    prsArr[0], prsArr[1]);
            layoutParams.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(margTop), 0,
                    0);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            txtVwHint.setLayoutParams(layoutParams);
        }
        
        /**
         * Copies the graph layout into the step-4 image view, places a taller, 214 dp step-5 text
         * block below it, and adds 754 dp to the container. It then enables single-point marking
         * and brings the step-5 text into view.
         */
        private void generateStep5() {
            curStepNo = 5;		
            mathUtilObj.copyViewToImage(
                    findViewById(R.id.graphLayout),
                    fourthStepImgView);
            
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    MkWidgetUtil.getDpAsPerResolutionX(214));
            layoutParams.addRule(RelativeLayout.BELOW, fourthStepImgView.getId());
            step5TxtLayout.setLayoutParams(layoutParams);
            
            final RelativeLayout layout = (RelativeLayout) findViewById(R.id.thirdStepLayout);
            layout.getLayoutParams().height = layout.getLayoutParams().height +MkWidgetUtil.getDpAsPerResolutionX(754);
            canvasLayout.setEnabled(true);
            generateStep5Graph();
            RelativeLayout step5TxtLayout1=(RelativeLayout)findViewById(R.id.step5TxtLayout);
            step5TxtLayout1.getParent().requestChildFocus(step5TxtLayout1, step5TxtLayout1);
            scrollMySteps(MkWidgetUtil.getDpAsPerResolutionX(200));

        }
        
        /**
         * Point ids for this step start at 5000, apart from step 3's ids. Only step5VertexPosArr
         * is cleared; the joined points and lines stay on the canvas.
         */
        private void generateStep5Graph() {
            
            step5VertexCtr=0;
            vertId=5000;
            step5VertexPosArr = new SparseArray<int[]>();
            
            generateHint(mathUtilObj.scaleDpArray(new int[]{240,52}), 192, "To delete a plotted point, tap it.");
            if (txtVwHint.getVisibility() == View.INVISIBLE)
                AnimationUtil.fadeView(txtVwHint, 0, 1.0f, 300, 300);
            
        }
        
        /**
         * Copies the graph layout into the step-5 image view, places the step-6 text below it, and
         * adds 654 dp to the container. It then draws point A, shows the median field and scrolls
         * to it.
         */
        private void generateStep6() {
            curStepNo = 6;
            mathUtilObj.copyViewToImage(
                    findViewById(R.id.graphLayout),
                    fifthStepImgView);
            // Show text layout
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    MkWidgetUtil.getDpAsPerResolutionX(114));
            layoutParams.addRule(RelativeLayout.BELOW, fifthStepImgView.getId());
            step6TxtLayout.setLayoutParams(layoutParams);
            
            final RelativeLayout layout = (RelativeLayout) findViewById(R.id.thirdStepLayout);
            layout.getLayoutParams().height = layout.getLayoutParams().height +MkWidgetUtil.getDpAsPerResolutionX(654);
            generateStep6Graph();
            LinearLayout step6TxtLayout1=(LinearLayout)findViewById(R.id.step6TxtLayout);
            scrollMySteps(ViewHelper.requestFocusAndGetDp(step6TxtLayout1, step6TxtLayout1, step6TxtLayout1, 300));
            
        }
        private void generateStep6Graph() {
            int newPointColor= Color.parseColor("#bd10e0");
            
            int txtAdjust=MkWidgetUtil.getDpAsPerResolutionX(2);
            // Point A, id 5502, is drawn at step5LineCutPoint, the corner where the step-5 guide
            // lines meet. It uses the same offsets as a learner's point, so it lands on that node.
            canvasObj.addArcViewWithId(myCtx, vertexLayout, 5502, newPointColor,
                    new int[] { step5LineCutPoint[0] + VERTEX_RADIUS ,
                ViewHelper.computeOffsetSum(VERTEX_RADIUS, 2, step5LineCutPoint[1], txtAdjust) }, VERTEX_RADIUS );
            
            
            // The "A" label, id 5503, sits two radii to the right of the point, one radius lower.
            canvasObj.addLabeledGrid(myCtx, vertexLayout, 5503,
                    new Integer[][]{{SpriteHelper.multiplyAdd(VERTEX_RADIUS, 2, step5LineCutPoint[0]),step5LineCutPoint[1]+VERTEX_RADIUS}},
                    new String[]{"A"}, newPointColor,
                    (int)MediaHelper.getTextSizePx(26));
        
            
            // The median field becomes visible, enabled and focused. Typing still goes through the
            // on-screen keypad, because the field's touch listener consumes taps.
            AnimationUtil.fadeView(editTextAreaLayout, 0.0f, 1.0f, 200, 200);
            medianeditText.setEnabled(true);
            medianeditText.requestFocus();
        }
        
        
        /**
         * The event type and curStepNo together decide what happens. In step 3, a touch-down adds
         * or deletes a point. In step 4, a touch-down picks a start vertex, a move draws a preview
         * line and a touch-up commits a line. In step 5, a touch-down sets or clears the single
         * mark. When the canvas is disabled, this listener gets no events.
         */
        public class CanvasTouchListener implements OnTouchListener {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    
                    switch (curStepNo) {
                        case 3:
                        case 8:
                            createDeleteVertex((int) event.getX(), (int) event.getY());
                            break;
                        case 4:
                        case 9:
                            // The start vertex is looked for within half a block plus one pixel of
                            // the snapped node, so a touch anywhere near a point can start a drag.
                            selVwId=returnOverlapVertex((int) event.getX(), (int) event.getY(), (BLOCK_SIZE/2+1));
                            break;
                        case 5:
                            createDeleteBigVertex((int) event.getX(), (int) event.getY());		
                            break;
                    }
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (selVwId != -1 && (curStepNo == 4 || curStepNo == 9)) {
                        // During a drag, the end is rounded down to the grid, not to the nearest
                        // node. With a block of 50, x=149 gives 100.
                        endX =  (int) event.getX() - ((int) event.getX() % BLOCK_SIZE);
                        endY =  (int) event.getY() - ((int) event.getY() % BLOCK_SIZE);
                        // The previous preview uses the current lineId and is removed before each
                        // redraw, so only one preview is ever drawn. It runs from the start
                        // vertex's center to the grid node under the finger.
                        vertexLayout.removeView(findViewById(lineId));
                        int[] selPosArr = vertexPosArr.get(selVwId);
                        canvasObj.addLineViewWithId(myCtx, vertexLayout, lineId,
                                new int[][] {
                            { selPosArr[0] + VERTEX_RADIUS,
                                selPosArr[1]  + VERTEX_RADIUS },
                                { endX  + VERTEX_RADIUS, endY + VERTEX_RADIUS } },
                                vertexColor, STROKESIZE);
                    }
                }else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if(((curStepNo == 4 || curStepNo == 9)) && selVwId != -1){
                        
                        vertexLayout.removeView(findViewById(lineId));
                        // On release, the preview is removed. A line is kept only if the release
                        // is near a vertex, that vertex is not the start, and the two are not
                        // already joined.
                        int vertId=returnOverlapVertex((int) event.getX(), (int) event.getY(), BLOCK_SIZE/2+1);
                        if(vertId != -1 && vertId != selVwId && !checkLinePresent(selVwId,vertId)){
                            int[] selPosArr = vertexPosArr.get(selVwId);
                            int[] endposArr = vertexPosArr.get(vertId);
                            canvasObj.addLineViewWithId(myCtx, vertexLayout, lineId,
                                    new int[][] {
                                { selPosArr[0] + VERTEX_RADIUS,
                                    selPosArr[1]  + VERTEX_RADIUS },
                                    { endposArr[0] + VERTEX_RADIUS,
                                        endposArr[1] + VERTEX_RADIUS } },
                                        vertexColor, STROKESIZE);
                                        // Both maps get the line under its id, and then lineId
                                        // goes up, so the next preview can't remove the committed
                                        // line.
                                        linrVerIds.put(lineId, new int[]{selVwId,vertId});
                                        linePosArr.put(lineId++,new int[][]{vertexPosArr.get(selVwId),vertexPosArr.get(vertId)});
                        }
                    }
                }
                // The touch-down is always consumed, so the layout goes on to receive the move and
                // up events of the same gesture.
                return true;
            }
        }
        
        /**
         * Returns true if any recorded line joins the two ids, in either order, so dragging back
         * from B to A counts as the existing line from A to B.
         */
        private boolean checkLinePresent(int curVertexId,int linkId) {
            
            for(int verId:linrVerIds.keySet()){
                int[] verPosArr=linrVerIds.get(verId);
                if((verPosArr[0]==curVertexId && verPosArr[1]==linkId)||(verPosArr[1]==curVertexId && verPosArr[0]==linkId))
                    return true;
                
            }
            return false;
        }

        /**
         * Snaps the touch to the nearest grid node and writes it into endX and endY. A remainder
         * above half a block rounds up: with a block of 50, x=130 has remainder 30 and becomes
         * 150, while x=120 becomes 100. It then returns the id of the first stored point near that
         * node, or -1. The step hint fades out on any touch.
         */
        private int returnOverlapVertex(int curX, int curY,int offSet) {
            if (txtVwHint.getVisibility() == View.VISIBLE)
                AnimationUtil.fadeView(txtVwHint, 1.0f, 0.0f, 300, 0);
            endX = curX - (curX % BLOCK_SIZE);
            endX += curX % BLOCK_SIZE > (BLOCK_SIZE / 2) ? BLOCK_SIZE : 0;
            endY = curY - (curY % BLOCK_SIZE);
            endY += curY % BLOCK_SIZE > (BLOCK_SIZE / 2) ? BLOCK_SIZE : 0;
            int[] checkOverlapPointArr;
            for(int i=0;i<vertexPosArr.size();i++){
                checkOverlapPointArr=vertexPosArr.get(vertexPosArr.keyAt(i));
                if(mathUtilObj.isPointNearPoint(checkOverlapPointArr, endX, endY, offSet, offSet))
                    return vertexPosArr.keyAt(i);
            }
            return -1;
        }
        
        /**
         * Uses the same snapping and search, over the step-5 mark map only, so the points from
         * step 3 never count as a step-5 hit.
         */
        private int returnOverlapStep5Vertex(int curX, int curY,int offSet) {
            if (txtVwHint.getVisibility() == View.VISIBLE)
                AnimationUtil.fadeView(txtVwHint, 1.0f, 0.0f, 300, 0);
            endX = curX - (curX % BLOCK_SIZE);
            endX += curX % BLOCK_SIZE > (BLOCK_SIZE / 2) ? BLOCK_SIZE : 0;
            endY = curY - (curY % BLOCK_SIZE);
            endY += curY % BLOCK_SIZE > (BLOCK_SIZE / 2) ? BLOCK_SIZE : 0;
            int[] checkOverlapPointArr;
            for(int i=0;i<step5VertexPosArr.size();i++){
                checkOverlapPointArr=step5VertexPosArr.get(step5VertexPosArr.keyAt(i));
                if(mathUtilObj.isPointNearPoint(checkOverlapPointArr, endX, endY, offSet, offSet))
                    return step5VertexPosArr.keyAt(i);
            }
            return -1;
        }
        
        
        /**
         * Toggles a point at the snapped node. Zero tolerance means only a point on that exact
         * node is deleted; otherwise a new point is added, up to maxVertex. It relies on
         * returnOverlapVertex to have set endX and endY first.
         */
        private void createDeleteVertex(int curX, int curY) {
            
            if (txtVwHint.getVisibility() == View.VISIBLE)
                AnimationUtil.fadeView(txtVwHint, 1.0f, 0.0f, 300, 0);
            int overlapId=returnOverlapVertex(curX, curY, 0);
            int txtAdjust=MkWidgetUtil.getDpAsPerResolutionX(2);
            // Points in the top row, above one block, get a 4 dp adjustment instead of 2 dp for
            // their circle's y.
            if(endY<BLOCK_SIZE)
                txtAdjust=MkWidgetUtil.getDpAsPerResolutionX(4);
            if(overlapId == -1 ){ //No vertex is near
                if(vertexCtr<maxVertex){
                    canvasObj.addArcViewWithId(myCtx, vertexLayout, vertId, vertexColor, new int[]{endX + VERTEX_RADIUS ,
                        ViewHelper.computeOffsetSum(VERTEX_RADIUS, 2, endY, txtAdjust)}, VERTEX_RADIUS );
                    // The stored value is the snapped node without the radius offset, which is
                    // what evaluateVertex compares with the answer positions.
                    vertexPosArr.put(vertId++, new int[]{endX,endY});
                    vertexCtr++;
                }                else{
                    // At the cap the point is refused and a toast gives the limit, for example
                    // "You cannot plot more than 5 points.".
                    ToastUtil.showToast(myCtx, app.helpers.ViewHelper.newBuilder("You cannot plot more than ").append(maxVertex).append(" points.")
                            .toString(), 1);
                }
            }else{
                // Tapping an existing point lowers the count and removes both the view and the map
                // entry under its id.
                vertexCtr--;
                vertexLayout.removeView(findViewById(overlapId));
                vertexPosArr.remove(overlapId);
            }
            
        }
        
        /**
         * Works like createDeleteVertex, but for the single step-5 mark: a tap on the mark deletes
         * it, and a tap elsewhere adds it only when none exists. It always uses the 2 dp
         * adjustment.
         */
        private void createDeleteBigVertex(int curX, int curY) {
            
            if (txtVwHint.getVisibility() == View.VISIBLE)
                AnimationUtil.fadeView(txtVwHint, 1.0f, 0.0f, 300, 0);
            int overlapId=returnOverlapStep5Vertex(curX, curY, 0);
            int txtAdjust=MkWidgetUtil.getDpAsPerResolutionX(2);
            if(overlapId == -1 ){ //No vertex is near
                if(step5VertexCtr<1){
                    canvasObj.addArcViewWithId(myCtx, vertexLayout, vertId, vertexColor, new int[]{endX + VERTEX_RADIUS ,
                        ViewHelper.computeOffsetSum(VERTEX_RADIUS, 2, endY, txtAdjust)}, VERTEX_RADIUS);
                    step5VertexPosArr.put(vertId++, new int[]{endX,endY});
                    step5VertexCtr++;
                    
                }
                else{
                    ToastUtil.showToast(myCtx, "You cannot plot more than 1 point.", 1);
                }
            }else{
                step5VertexCtr--;
                vertexLayout.removeView(findViewById(overlapId));
                step5VertexPosArr.remove(overlapId);
                
            }
            
        }
        
        /**
         * Keys are enabled only while the keypad is open. A disabled view does not call its touch
         * listener, so this is what gates key input.
         */
        private void activateKeyboard() {
            digittextView1.setEnabled(true);
            digittextView2.setEnabled(true);
            digittextView3.setEnabled(true);
            digittextView4.setEnabled(true);
            digittextView5.setEnabled(true);
            digittextView6.setEnabled(true);
            digittextView7.setEnabled(true);
            digittextView8.setEnabled(true);
            digittextView9.setEnabled(true);
            digittextView0.setEnabled(true);
            digittextViewd.setEnabled(true);
            digittextViewbackSpace.setEnabled(true);
        }
        
        /**
         * Called on construction and whenever the keypad closes, so a stray tap on a hidden key
         * can't change the selected field.
         */
        private void deActivateKeyboard() {
            
            digittextView1.setEnabled(false);
            digittextView2.setEnabled(false);
            digittextView3.setEnabled(false);
            digittextView4.setEnabled(false);
            digittextView5.setEnabled(false);
            digittextView6.setEnabled(false);
            digittextView7.setEnabled(false);
            digittextView8.setEnabled(false);
            digittextView9.setEnabled(false);
            digittextView0.setEnabled(false);
            digittextViewd.setEnabled(false);
            digittextViewbackSpace.setEnabled(false);
        }
        
        /**
         * Gets the shared helper instances, loads the feedback button images, finds and wires
         * every view, and sets the colors and the grid layout sizes. It then writes the question
         * and table texts and ends by starting step 1.
         */
        @SuppressWarnings("deprecation")
        private void loadContainer() {
            commObj = MyCommonMethods.getInstance(myCtx);
            canvasObj = ViewFactory.getInstance(myCtx);
            mathUtilObj = WidgetHelper.getInstance();
            
            feedbackBtnUp = new BitmapDrawable(getResources(), MediaHelper.loadImage("t4_02_01"));
            feedbackBtnDown = new BitmapDrawable(getResources(), MediaHelper.loadImage("t4_02_02"));
            
            // Each button gets its own click listener instance; all the logic switches on the view
            // id.
            restartLayout = (LinearLayout) findViewById(R.id.restartLayout);
            restartLayout.setOnClickListener(new MyButtonClickListener());
            
            showAnsLayout = (LinearLayout) findViewById(R.id.showAnsLayout);
            showAnsLayout.setOnClickListener(new MyButtonClickListener());
            
            showMyAnsLayout = (LinearLayout) findViewById(R.id.showMyAnsLayout);
            showMyAnsLayout.setOnClickListener(new MyButtonClickListener());
            
            bottomFeedbacklayout = (RelativeLayout) findViewById(R.id.bottomFeedbacklayout);
            
            feedBackBtn = (Button) findViewById(R.id.feedBackBtn);
            // The feedback button has both a touch listener, for its pressed image, and a click
            // listener. The touch listener returns false, so clicks still arrive.
            feedBackBtn.setOnTouchListener(new MyButtonTouchListener());
            feedBackBtn.setOnClickListener(new MyButtonClickListener());
            
            feedbackTextView = (TextView) findViewById(R.id.feedbackTextView);
            
            stepsScrollView = (VerticalScrollView) findViewById(R.id.stepsScrollView);
            
            //Step 1 table empty
            step1TableImglayout=(RelativeLayout)findViewById(R.id.step1TableImglayout);
            
            secondStepLayout = (RelativeLayout) findViewById(R.id.secondStepLayout);
            
            secondStepImgView = (ImageView) findViewById(R.id.secondStepImgView);
            thirdStepImgView = (ImageView) findViewById(R.id.thirdStepImgView);
            fourthStepImgView = (ImageView) findViewById(R.id.fourthStepImgView);
            fifthStepImgView = (ImageView) findViewById(R.id.fifthStepImgView);
            
            kinkRespArr = new boolean[3];
            
            thirdLayout = (RelativeLayout) findViewById(R.id.thirdStepLayout);
            step3TxtLayout=(LinearLayout)findViewById(R.id.step3TxtLayout);
            step4TxtLayout=(LinearLayout)findViewById(R.id.step4TxtLayout);
            step6TxtLayout=(LinearLayout)findViewById(R.id.step6TxtLayout);
            step5TxtLayout=(RelativeLayout)findViewById(R.id.step5TxtLayout);
            
            ((TextView)findViewById(R.id.step5Hinttxtview4)).setText("Mark point A on the ogive such that its ordinate is 12. \nTap the correct value on the Y-axis to locate the point A.");
            graphPanel=(RelativeLayout)findViewById(R.id.graphPanel);
            editTextAreaLayout = (RelativeLayout) findViewById(R.id.editTextAreaLayout);
            medianeditText = (EditText) findViewById(R.id.medianeditText);
            // The median field starts with a white fill and a blue border of the stroke width.
            drawRect(medianeditText,Color.WHITE,Color.parseColor("#408ae0"),STROKESIZE);
            medianeditText.setOnTouchListener(new CustomValueTextTouchListener());
            
            
            txtColor=Color.parseColor("#000000");   
            correctColor = Color.parseColor("#0f9d58");
            inCorrectColor = Color.parseColor("#f44336");
            showAnsColor = Color.parseColor("#ffc108");
            vertexColor=Color.parseColor("#263238");
            
            commObj.gradientStartToEndColorForShadow("#4c4c4c", "#1a000000",
                    findViewById(R.id.headshwimgview),
                    GradientDrawable.Orientation.TOP_BOTTOM);
            
            // Initialise Spinners
            
            spinnerArr = new Spinner[4];
            // Each lookup is stored both in its named field and in spinnerArr.
            spinnerArr[0] = spnrScaleX = (Spinner) findViewById(R.id.spinnerScaleX);
            spinnerArr[1] = spnrScaleY = (Spinner) findViewById(R.id.spinnerScaleY);
            spinnerArr[2] = spnrKinkX = (Spinner) findViewById(R.id.spinnerKinkX);
            spinnerArr[3] = spinnerKinkY = (Spinner) findViewById(R.id.spinnerKinkY);
            
            graphLayout = (RelativeLayout) findViewById(R.id.graphLayout);
            canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
            vertexLayout= (RelativeLayout) findViewById(R.id.vertexLayout);
            bargraphLayout=(RelativeLayout)findViewById(R.id.barGraphLayout);
            
            // The graph stays at 0.3 alpha until generateStep3Graph fades it in.
            graphLayout.setAlpha(0.3f);
            
            // Units
            txtVwUnitX= (TextView) findViewById(R.id.textViewUnitX);
            txtVwUnitY= (TextView) findViewById(R.id.textViewUnitY);
            
            // Bar Graph Color
            canvasObj.addColorBar(myCtx,canvasLayout,180,BLOCK_SIZE,new int[] { 8, 9 });
            
            // margGap makes the vertex layout 12 dp, two radii, larger than the grid, so circles
            // on the right and bottom edges are not clipped.
            int margGap = MkWidgetUtil.getDpAsPerResolutionX(12);
            
            // Set Graph Canvas
            setRelativeLParams(findViewById(R.id.canvasWhiteBg), new int[] {
                BLOCK_SIZE * 8,
                BLOCK_SIZE * 8 }, new int[] { 78, 30, 0,
                0 });

            // Set Graph Canvas
            
            setRelativeLParams(canvasLayout, new int[] {
                BLOCK_SIZE * 8,
                BLOCK_SIZE * 9 }, new int[] { 78 - 1, 30 - 1, 0,
                0 });
            
            // The canvas and bar layouts sit at (77, 29) dp, one below the white background's (78,
            // 30). The vertex layout sits at (71, 23) dp, one radius further up and left. A point
            // stored at grid (x, y) is drawn at (x+radius, y+radius) inside it, which puts the
            // circle's center back on the node under the finger.
            setRelativeLParams(bargraphLayout, new int[] {
                BLOCK_SIZE * 8,
                BLOCK_SIZE * 8 }, new int[] { 78 - 1, 30 - 1, 0,
                0 });
            
            // Set Vertex Layout
            setRelativeLParams(vertexLayout, new int[] {
                BLOCK_SIZE * 8 + margGap,
                BLOCK_SIZE * 8 + margGap }, new int[] { 71,
                23, 0, 0 });
            
            // The maps start empty, so the reset and show-answer paths can clear or read them
            // before their step has rebuilt them.
            vertexPosArr = new SparseArray<int[]>();
            linePosArr = new SparseArray<int[][]>();
            linrVerIds=new HashMap<Integer, int[]>();
            
            step5VertexPosArr = new SparseArray<int[]>();
            
            // The hint view gets a rounded gray-blue background once; each step later changes only
            // its text and size.
            txtVwHint=(TextView)findViewById(R.id.textViewHint);
            mathUtilObj.setRoundedBackground(txtVwHint, Color.parseColor("#90A4AE"), 4f);
            
            keyboardLayout=(RelativeLayout)findViewById(R.id.keyboardLayout);
            
            digittextView1 = (TextView) findViewById(R.id.digittextView1);
            digittextView2 = (TextView) findViewById(R.id.digittextView2);
            digittextView3 = (TextView) findViewById(R.id.digittextView3);
            digittextView4 = (TextView) findViewById(R.id.digittextView4);
            digittextView5 = (TextView) findViewById(R.id.digittextView5);
            digittextView6 = (TextView) findViewById(R.id.digittextView6);
            digittextView7 = (TextView) findViewById(R.id.digittextView7);
            digittextView8 = (TextView) findViewById(R.id.digittextView8);
            digittextView9 = (TextView) findViewById(R.id.digittextView9);
            digittextView0 = (TextView) findViewById(R.id.digittextView0);
            
            digittextViewd = (TextView) findViewById(R.id.digittextViewd);
            digittextViewbackSpace = (TextView) findViewById(R.id.digittextViewbackSpace);
            
            // Each key has its own listener instance, and the listener tells the keys apart by
            // comparing the view with the key fields.
            digittextView1.setOnTouchListener(new CustomDiditTouchListener());
            digittextView2.setOnTouchListener(new CustomDiditTouchListener());
            digittextView3.setOnTouchListener(new CustomDiditTouchListener());
            digittextView4.setOnTouchListener(new CustomDiditTouchListener());
            digittextView5.setOnTouchListener(new CustomDiditTouchListener());
            digittextView6.setOnTouchListener(new CustomDiditTouchListener());
            digittextView7.setOnTouchListener(new CustomDiditTouchListener());
            digittextView8.setOnTouchListener(new CustomDiditTouchListener());
            digittextView9.setOnTouchListener(new CustomDiditTouchListener());
            digittextView0.setOnTouchListener(new CustomDiditTouchListener());
            digittextViewd.setOnTouchListener(new CustomDiditTouchListener());
            digittextViewbackSpace.setOnTouchListener(new CustomDiditTouchListener());
            
            // The keys start disabled, and only opening the keypad from the median field enables
            // them.
            deActivateKeyboard();
            
            ((TextView)findViewById(R.id.headertxtview)).setText("Convert this distribution to a more than type cumulative frequency distribution and draw its ogive.\nAlso, find the median distance from the graph.");
            ((TextView)findViewById(R.id.questiontxtview)).setText("The following distribution shows the\nnumber of cameras installed on a 100\nkm stretch of a highway.");
            ((TextView)findViewById(R.id.qtheadtxtview1)).setText("Distance (km)");
            ((TextView)findViewById(R.id.qtheadtxtview2)).setText("Number of\nsignals");
            ((TextView)findViewById(R.id.qrowtxtview1)).setText("0 - 20");
            ((TextView)findViewById(R.id.qrowtxtview12)).setText("3");
            ((TextView)findViewById(R.id.qrowtxtview2)).setText("20 - 40");
            ((TextView)findViewById(R.id.qrowtxtview22)).setText("6");
            ((TextView)findViewById(R.id.qrowtxtview3)).setText("40 - 60 ");
            ((TextView)findViewById(R.id.qrowtxtview32)).setText("6");
            ((TextView)findViewById(R.id.qrowtxtview4)).setText("60 - 80");
            ((TextView)findViewById(R.id.qrowtxtview42)).setText("3");
            ((TextView)findViewById(R.id.qrowtxtview5)).setText("80 - 100");
            ((TextView)findViewById(R.id.qrowtxtview52)).setText("6");
            
            // The table image is 306 by 180 dp, centered across its parent.
            ImageView tabImg=(ImageView)findViewById(R.id.step1TableImgview);
            tabImg.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("Frame4_SmallTable")));
            RelativeLayout.LayoutParams tabParams = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(306), MkWidgetUtil.getDpAsPerResolutionX(180));
            tabParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            tabImg.setLayoutParams(tabParams);
            
            ((TextView)findViewById(R.id.step1Hinttxtview)).setText("Complete the more than type frequency distribution table by finding the cumulative frequencies.");
            ((TextView)findViewById(R.id.stepheadtxtview3)).setText("Lower class limits");
            ((TextView)findViewById(R.id.stepheadtxtview4)).setText("More than\ncumulative\nfrequencies");
            ((TextView)findViewById(R.id.stepr1c1txtview)).setText("0 - 20");
            ((TextView)findViewById(R.id.stepr1c2txtview)).setText("3");
            ((TextView)findViewById(R.id.stepr1c3txtview)).setText("More than or\nequal to 0");
            ((TextView)findViewById(R.id.stepr2c1txtview)).setText("20 - 40");
            ((TextView)findViewById(R.id.stepr2c2txtview)).setText("6");
            ((TextView)findViewById(R.id.stepr2c3txtview)).setText("More than or\nequal to 20");
            ((TextView)findViewById(R.id.stepr3c1txtview)).setText("40 - 60");
            ((TextView)findViewById(R.id.stepr3c2txtview)).setText("6");
            ((TextView)findViewById(R.id.stepr3c3txtview)).setText("More than or\nequal to 40");
            ((TextView)findViewById(R.id.stepr4c1txtview)).setText("60 - 80");
            ((TextView)findViewById(R.id.stepr4c2txtview)).setText("3");
            ((TextView)findViewById(R.id.stepr4c3txtview)).setText("More than or\nequal to 60");
            ((TextView)findViewById(R.id.stepr5c1txtview)).setText("80 - 100");
            ((TextView)findViewById(R.id.stepr5c2txtview)).setText("6");
            ((TextView)findViewById(R.id.stepr5c3txtview)).setText("More than or\nequal to 80");
            ((TextView)findViewById(R.id.step5Hinttxtview)).setText("Here n = 24,Therefore, ");
            ((TextView)findViewById(R.id.step5Hinttxtview3)).setText("= 12");
            TextView mdnTxt=((TextView)findViewById(R.id.mediantextView1));
            
            // The median label is pinned to the bottom of its parent, 250 dp in from the left and
            // 290 dp up, with its text size scaled for the screen.
            ViewGroup.MarginLayoutParams mrgLayoutPramas = ViewHelper.createRelativeLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,RelativeLayout.ALIGN_PARENT_BOTTOM);
            mrgLayoutPramas.setMargins(MkWidgetUtil.getDpAsPerResolutionX(250), 0, 0, MkWidgetUtil.getDpAsPerResolutionX(290));
            mdnTxt.setLayoutParams(mrgLayoutPramas);
            mdnTxt.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(34));
            ((TextView)findViewById(R.id.mediantextView2)).setText(",  12 )");
            // Focus goes to the restart button before step 1 builds its spinners.
            restartLayout.requestFocus();
            generateStep1();
        }
        /**
         * The width and height are used as given, in pixels, because callers pass multiples of
         * BLOCK_SIZE. The margins are given in dp and scaled here, in the order left, top, right,
         * bottom.
         */
        private void setRelativeLParams(View vwId, int[] arr, int[] maxArr) {
            
            int[] prsMrgArr = mathUtilObj.scaleDpArray(maxArr);
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams( arr[0], arr[1]);
            layoutParams.setMargins(prsMrgArr[0], prsMrgArr[1], prsMrgArr[2],
                    prsMrgArr[3]);
            vwId.setLayoutParams(layoutParams);
        }
        
        
        /**
         * Builds centered LinearLayout parameters. All sizes and margins are used as given, so
         * callers scale them first.
         */
        private LinearLayout.LayoutParams retViewParams(int width, int height,
                int m1, int m2, int m3, int m4) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    width, height);
            layoutParams.setMargins(m1, m2, m3, m4);
            layoutParams.gravity = Gravity.CENTER;
            return layoutParams;
        }
        
        /**
         * Puts every row back on its first option, "6", with the starting image, and unlocks it.
         * Row 5 then already shows its correct value.
         */
        private void resetStep1() {
            step1row1Spinner.setSelection(0);
            step1row1Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
            step1row1Spinner.setEnabled(true);
            step1row2Spinner.setSelection(0);
            step1row2Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
            step1row2Spinner.setEnabled(true);
            step1row3Spinner.setSelection(0);
            step1row3Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
            step1row3Spinner.setEnabled(true);
            step1row4Spinner.setSelection(0);
            step1row4Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
            step1row4Spinner.setEnabled(true);
            step1row5Spinner.setSelection(0);
            step1row5Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
            step1row5Spinner.setEnabled(true);
        }
        
        /**
         * Rebuilds all four adapters from spnrOptionsArr, which brings back the placeholders and
         * the listeners that strip them, and then unlocks the spinners.
         */
        private void resetStep2() {
            initSpinnersValues(spnrOptionsArr);
            spnrScaleX.setEnabled(true);
            spnrKinkX.setEnabled(true);
            spnrScaleY.setEnabled(true);
            spinnerKinkY.setEnabled(true);
        }
        
        /**
         * Clears only the current step's input and leaves earlier steps' results alone.
         * isCorrectStep is set to false first, so closing a panel later can't advance on an
         * earlier pass.
         */
        private void resetScreen() {
            isCorrectStep=false;
            switch(curStepNo){
                
                case 1:
                    resetStep1();
                    break;
                case 2:
                    resetStep2();
                    break;
                case 3:
                    // removeAllViews clears every child of the vertex layout, not just the points
                    // in the map.
                    vertexCtr=0;
                    vertexPosArr.clear();
                    vertexLayout.removeAllViews();
                    break;
                case 4:
                    // Removes the drawn lines from the layout and clears both line maps, so any
                    // pair can be joined again. The points are kept.
                    for (int j = 0; j < linePosArr.size(); j++) {
                        vertexLayout.removeView(findViewById(linePosArr.keyAt(j)));
                    }
                    linePosArr.clear();
                    linrVerIds.clear();
                    break; 	
                // Removes the mark and the two guide lines, ids 5500 and 5501, which a pass or
                // shown answer may have drawn. It also resets the mark id to 5000.
                case 5:
                    step5VertexCtr=0;
                    vertId=5000;
                    for (int j = 0; j < step5VertexPosArr.size(); j++) {
                        vertexLayout.removeView(findViewById(step5VertexPosArr.keyAt(j)));
                    }
                    step5VertexPosArr.clear();
                    if( findViewById(5000)!=null)
                    vertexLayout.removeView(findViewById(5000));
                    if( findViewById(5500)!=null)
                    vertexLayout.removeView(findViewById(5500));
                    if( findViewById(5501)!=null)
                    vertexLayout.removeView(findViewById(5501));
                    break;	
                // Clears the typed median and makes the field editable again.
                case 6:
                    medianeditText.setEnabled(true);
                    medianeditText.setText("");
                    break;  
            }
        }
        
        /**
         * Selects the correct option in every row, using the same indices that evaluateStep1
         * checks, and locks each row with the correct-answer image. It then opens the panel in the
         * show-answer color with black text.
         */
        private void showAnsStep1() {
            isCorrectStep=true;
            step1row1Spinner.setSelection(4);
            step1row1Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_10")));
            step1row1Spinner.setEnabled(false);
            
            step1row2Spinner.setSelection(3);
            step1row2Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_10")));
            step1row2Spinner.setEnabled(false);
            
            step1row3Spinner.setSelection(2);
            step1row3Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_10")));
            step1row3Spinner.setEnabled(false);
            
            step1row4Spinner.setSelection(1);
            step1row4Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_10")));
            step1row4Spinner.setEnabled(false);
            
            step1row5Spinner.setSelection(0);
            step1row5Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_10")));
            step1row5Spinner.setEnabled(false);
            
            bottomFeedbacklayout.getLayoutParams().height = MkWidgetUtil
                    .getDpAsPerResolutionX(90);
            feedbackTextView.setTextColor(Color.BLACK);
            feedbackTextView.setText("Here is the correct answer.");
            feedBackBtn.setText("NEXT STEP");
            bottomFeedbacklayout.setBackgroundColor(showAnsColor);
            AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0.0f, 1.0f,
                    0, 150, 0, 0, 300, 0, false);
        }
        
        /**
         * After the placeholders are gone, the selections 2, 0, 1 and 0 are the correct indices
         * that evaluateStep2 checks. Removing them also lets closeRespAction's count test pass, so
         * the next step is built.
         */
        private void showAnsStep2() {
            
            // Drop the "Select Answer" entry only if it is still in the adapter
            if(adptrScaleX.getCount()==4){
                adptrScaleX.remove(adptrScaleX.getItem(0));
                spnrScaleX.setOnTouchListener(null);
            }
            if(adptrKinkX.getCount()==4){
                adptrKinkX.remove(adptrKinkX.getItem(0));
                spnrKinkX.setOnTouchListener(null);
            }
            if(adptrScaleY.getCount()==4){
                adptrScaleY.remove(adptrScaleY.getItem(0));
                spnrScaleY.setOnTouchListener(null);
            }
            if(adptrKinkY.getCount()==4){
                adptrKinkY.remove(adptrKinkY.getItem(0));
                spinnerKinkY.setOnTouchListener(null);
            }
            spnrScaleX.setSelection(2);
            spnrScaleX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_04")));
            spnrScaleX.setEnabled(false);
            
            spnrKinkX.setSelection(0);
            spnrKinkX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_04")));
            spnrKinkX.setEnabled(false);
            
            spnrScaleY.setSelection(1);
            spnrScaleY.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_04")));
            spnrScaleY.setEnabled(false);
            
            spinnerKinkY.setSelection(0);
            spinnerKinkY.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_04")));
            spinnerKinkY.setEnabled(false);
            isCorrectStep=true;
            bottomFeedbacklayout.getLayoutParams().height = MkWidgetUtil
                    .getDpAsPerResolutionX(90);
            feedbackTextView.setTextColor(Color.BLACK);
            feedbackTextView.setText("Here is the correct answer.");
            feedBackBtn.setText("NEXT STEP");
            bottomFeedbacklayout.setBackgroundColor(showAnsColor);
            AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0.0f, 1.0f,
                    0, 150, 0, 0, 300, 0, false);
        }
        
        /**
         * Clears all points and the vertex layout, then draws the five answer points in green and
         * stores them under ids from 3000 up. Step 4 can then join them from vertexPosArr as if
         * the learner had plotted them.
         */
        private void showAnsStep3() {
            if (txtVwHint.getVisibility() == View.VISIBLE)
                AnimationUtil.fadeView(txtVwHint, 1.0f, 0.0f, 300, 0);
            int[][] showAnsvertexPosArr = retAnsVertexPos(true);
            
            vertId =  3000;
            vertexCtr = 0;
            vertexPosArr.clear();
            vertexLayout.removeAllViews();
            
            int txtAdjust=MkWidgetUtil.getDpAsPerResolutionX(2);
            for (int i = 0; i < showAnsvertexPosArr.length; i++) {
                // Once an answer point above one block is met, the 4 dp adjustment stays for the
                // rest of the loop. The first answer point has y=0, so all five use 4 dp.
                if(showAnsvertexPosArr[i][1]<BLOCK_SIZE)
                    txtAdjust=MkWidgetUtil.getDpAsPerResolutionX(4);
                canvasObj.addArcViewWithId(myCtx, vertexLayout, vertId, correctColor,
                        new int[] {
                    showAnsvertexPosArr[i][0] + VERTEX_RADIUS,
                    ViewHelper
                    .computeOffsetSum(
                            VERTEX_RADIUS,
                            2,
                            showAnsvertexPosArr[i][1],
                            txtAdjust) }, VERTEX_RADIUS);
                vertexPosArr.put(vertId++, new int[] { showAnsvertexPosArr[i][0],
                    showAnsvertexPosArr[i][1] });
            }
            isCorrectStep = true;
            bottomFeedbacklayout.getLayoutParams().height = MkWidgetUtil
                    .getDpAsPerResolutionX(90);
            feedbackTextView.setTextColor(Color.BLACK);
            feedbackTextView.setText("Here is the correct answer.");
            feedBackBtn.setText("NEXT STEP");
            bottomFeedbacklayout.setBackgroundColor(showAnsColor);
            
            AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0.0f, 1.0f,
                    0, 150, 0, 0, 300, 0, false);
        }
        
        /**
         * Checks each row against its expected index: 4, 3, 2, 1 and 0 for rows 1 to 5. Each row
         * gets the right or wrong image and is locked. isCorrectStep stays true only if every row
         * matches, and the panel shows a general message, not which row failed.
         */
        private void evaluateStep1() {
            isCorrectStep=true;
            // correctVal is 1 for a match. A single 0 turns isCorrectStep false, and later matches
            // can't turn it back to true.
            int correctVal=step1row1Spinner.getSelectedItemPosition()==4?1:0;
            isCorrectStep=correctVal==0?false:isCorrectStep;
            step1row1Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(correctVal==0?"t2_08_09":"t2_08_10")));
            step1row1Spinner.setEnabled(false);
            correctVal=step1row2Spinner.getSelectedItemPosition()==3?1:0;
            isCorrectStep=correctVal==0?false:isCorrectStep;
            step1row2Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(correctVal==0?"t2_08_09":"t2_08_10")));
            step1row2Spinner.setEnabled(false);
            correctVal=step1row3Spinner.getSelectedItemPosition()==2?1:0;
            isCorrectStep=correctVal==0?false:isCorrectStep;
            step1row3Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(correctVal==0?"t2_08_09":"t2_08_10")));
            step1row3Spinner.setEnabled(false);
            correctVal=step1row4Spinner.getSelectedItemPosition()==1?1:0;
            isCorrectStep=correctVal==0?false:isCorrectStep;
            step1row4Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(correctVal==0?"t2_08_09":"t2_08_10")));
            step1row4Spinner.setEnabled(false);
            correctVal=step1row5Spinner.getSelectedItemPosition()==0?1:0;
            isCorrectStep=correctVal==0?false:isCorrectStep;
            step1row5Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(correctVal==0?"t2_08_09":"t2_08_10")));
            step1row5Spinner.setEnabled(false);
                    
            bottomFeedbacklayout.getLayoutParams().height = MkWidgetUtil
                    .getDpAsPerResolutionX(90);
            
            if(isCorrectStep)
                feedBackBtn.setText("NEXT STEP");     
            else
                feedBackBtn.setText("RETRY");
            feedbackTextView.setTextColor(Color.WHITE);
            feedbackTextView.setText(isCorrectStep?"Well done! Proceed to the next step.":"One or more values are incorrect.");
            
            bottomFeedbacklayout
            .setBackgroundColor(isCorrectStep ? correctColor
                    : inCorrectColor);
            AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0.0f, 1.0f,
                    0, 150, 0, 0, 300, 0, false);
        }
        
        
        /**
         * First checks that every spinner has lost its placeholder. If any has not, it shows the
         * "Set values for all parameters." message and marks nothing. Otherwise, each spinner is
         * checked against its expected index and locked, and a message line is added for each
         * wrong choice.
         */
        private void evaluateStep2() {
            String messageString="";
            isCorrectStep=true;
            int errCtr=0;
            if(!(adptrScaleX.getCount()!=4 && adptrKinkX.getCount()!=4 && adptrScaleY.getCount()!=4 && adptrKinkY.getCount()!=4)){
                isCorrectStep=false;
                messageString=kinkerrorMsgList[12];
            } else{
                // The expected positions are 2 ("20") for scale X, 0 ("Not Applicable") for kink
                // X, 1 ("3") for scale Y and 0 ("Not Applicable") for kink Y, counted after the
                // placeholder is removed.
                int correctVal=spnrScaleX.getSelectedItemPosition()==2?1:0;
                isCorrectStep=correctVal==0?false:isCorrectStep;
                spnrScaleX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(correctVal==0?"t2_08_03":"t2_08_04")));
                spnrScaleX.setEnabled(false);
                if(correctVal==0){
                    if(spnrScaleX.getSelectedItemPosition() == 0){
                        messageString+=kinkerrorMsgList[0];
                    }else if(spnrScaleX.getSelectedItemPosition() == 1){
                        messageString+=kinkerrorMsgList[0];
                    }
                    messageString+="\n";
                    errCtr++;
                }
                correctVal=spnrKinkX.getSelectedItemPosition()==0?1:0;
                isCorrectStep=correctVal==0?false:isCorrectStep;
                spnrKinkX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(correctVal==0?"t2_08_03":"t2_08_04")));
                spnrKinkX.setEnabled(false);
                if(correctVal==0){
                    if(spnrKinkX.getSelectedItemPosition() == 1){
                        messageString+=kinkerrorMsgList[10];
                    }else if(spnrKinkX.getSelectedItemPosition() == 2){
                        messageString+=kinkerrorMsgList[4];
                    }
                    messageString+="\n";
                    errCtr++;
                }
                
                correctVal=spnrScaleY.getSelectedItemPosition()==1?1:0;
                isCorrectStep=correctVal==0?false:isCorrectStep;
                spnrScaleY.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(correctVal==0?"t2_08_03":"t2_08_04")));
                spnrScaleY.setEnabled(false);
                if(correctVal==0){
                    if(spnrScaleY.getSelectedItemPosition() == 0 ){
                        messageString+=kinkerrorMsgList[1];
                    }else if(spnrScaleY.getSelectedItemPosition() == 2){
                        messageString+=kinkerrorMsgList[3];
                    }
                    messageString+="\n";
                    errCtr++;
                }
                correctVal=spinnerKinkY.getSelectedItemPosition()==0?1:0;
                isCorrectStep=correctVal==0?false:isCorrectStep;
                spinnerKinkY.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(correctVal==0?"t2_08_03":"t2_08_04")));
                spinnerKinkY.setEnabled(false);
                if(correctVal==0){
                    if(spinnerKinkY.getSelectedItemPosition() == 1){
                        messageString+=kinkerrorMsgList[6];
                    }else if(spinnerKinkY.getSelectedItemPosition() == 2){
                        messageString+=kinkerrorMsgList[6];
                    }
                    errCtr++;
                }
            }
            
            // The panel grows from 90 to 114 dp only when all four choices are wrong, that is when
            // errCtr is 4, to fit the longer message.
            bottomFeedbacklayout.getLayoutParams().height = MkWidgetUtil
                    .getDpAsPerResolutionX(errCtr>3?114:90);
            
            if(isCorrectStep)
                feedBackBtn.setText("NEXT STEP");     
            else
                feedBackBtn.setText("RETRY");
            feedbackTextView.setTextColor(Color.WHITE);
            feedbackTextView.setText(isCorrectStep?"Well done! You have successfully set the scales and kinks. Proceed to the next step.":messageString);
            
            bottomFeedbacklayout
            .setBackgroundColor(isCorrectStep ? correctColor
                    : inCorrectColor);
            AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0.0f, 1.0f,
                    0, 150, 0, 0, 300, 0, false);
            
        }
        
        /**
         * Step 3 is judged entirely by evaluateVertex. The argument is not read there.
         */
        private void evaluateStep3() {
            evaluateVertex(true);
            
        }
        
        /**
         * Sorts the drawn lines with evaluateLine into those that match a consecutive pair of
         * answer points and those that don't, and colors them green and red. The step passes only
         * when exactly four lines match and none is wrong.
         */
        private void evaluateStep4(boolean reqAnim){
            isCorrectStep =  false;
            canvasLayout.setEnabled(false);
            int correctLines=0;
            
            int[][] correctLinePosArr=retAnsVertexPos(true);
            String errMsg="";
            incorrectLineList=new ArrayList<Integer>();
            correctLineList=new ArrayList<Integer>();
            if(linePosArr.size()==0){
                errMsg="You have not joined any points.";
            }else{
                correctLines=evaluateLine(correctLinePosArr);
                errMsg="You have not joined the points correctly. Join them in the right order.";
            }
            // With five answer points there are four segments. For example, four correct lines
            // plus one extra line fail, because incorrectLineList is not empty.
            isCorrectStep = (correctLines==correctLinePosArr.length-1)&&incorrectLineList.size()==0;
            for(int i=0;i<incorrectLineList.size();i++){
                ((LineView)findViewById(incorrectLineList.get(i))).setColors(inCorrectColor);
            }
            for(int i=0;i<correctLineList.size();i++){
                ((LineView)findViewById(correctLineList.get(i))).setColors(correctColor);
            }
            
            feedbackTextView.setTextColor(Color.WHITE);
            bottomFeedbacklayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(90);
            
            if(isCorrectStep)
                feedBackBtn.setText("NEXT STEP");	    
            else
                feedBackBtn.setText("RETRY");
            feedbackTextView.setText(isCorrectStep?"Well done! Proceed to the next step. ":errMsg);
            
            bottomFeedbacklayout.setBackgroundColor(isCorrectStep?correctColor:inCorrectColor);
            AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0.0f, 1.0f, 0, 150, 0, 0, 300, 0, false);
            
            
        }
        
        /**
         * Passes only when the single mark is exactly on the node (0, 4 blocks), on the Y axis.
         * That is row 4, whose label in the reversed list from returnGraphAxisTxt is "12". On a
         * pass it draws the two guide lines through step5LineCutPoint.
         */
        private void evaluateStep5() {
            
            isCorrectStep =  false;
            canvasLayout.setEnabled(false);
            
            String ansMsgStr="";
            int[] correctPos={0,BLOCK_SIZE*4};
            if(step5VertexPosArr.size()==0)
                ansMsgStr="You have not plotted the point.";
            else if(step5VertexPosArr.size()==1){
                int[] plotVal =  step5VertexPosArr.get(step5VertexPosArr.keyAt(0));
                // An exact comparison is enough because marks are stored as snapped grid nodes.
                if(plotVal[0]==correctPos[0]&& plotVal[1]==correctPos[1]){
                    ((CircleView)findViewById(step5VertexPosArr.keyAt(0))).setColors(correctColor);
                    // The guide lines are added with fixed ids 5500 and 5501, so resetScreen and
                    // showAnsStep5 can find and remove them. The first runs across to the cut
                    // point, and the second runs down from it to the X axis at 8 blocks.
                    canvasObj.addLineViewWithId(myCtx, vertexLayout, 5500,
                            new int[][] {
                        { correctPos[0] + VERTEX_RADIUS,
                            correctPos[1]  + VERTEX_RADIUS },
                            { step5LineCutPoint[0] + VERTEX_RADIUS,
                                step5LineCutPoint[1] + VERTEX_RADIUS } },
                                step5LineColor, STROKESIZE);
                    canvasObj.addLineViewWithId(myCtx, vertexLayout, 5501,
                            new int[][]{
                        {step5LineCutPoint[0] + VERTEX_RADIUS,
                            step5LineCutPoint[1] + VERTEX_RADIUS},
                            {step5LineCutPoint[0] + VERTEX_RADIUS,
                                BLOCK_SIZE * 8 + VERTEX_RADIUS +STROKESIZE}},
                                step5LineColor, STROKESIZE);
                    isCorrectStep=true;
                }
                else{
                    ((CircleView)findViewById(step5VertexPosArr.keyAt(0))).setColors(inCorrectColor);
                }
                // This message is shown only when isCorrectStep is still false, so a pass displays
                // the success text instead.
                ansMsgStr="The point location is incorrect.";
            }else
                ansMsgStr="You have not tapped the correct point on the Y axis.";
            feedbackTextView.setTextColor(Color.WHITE);
            if(isCorrectStep)
                feedBackBtn.setText("NEXT STEP");	    
            else
                feedBackBtn.setText("RETRY");
            feedbackTextView.setText(isCorrectStep?"Well done! Proceed to the next step.":ansMsgStr);
            bottomFeedbacklayout.setBackgroundColor(isCorrectStep?correctColor:inCorrectColor);
            AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0.0f, 1.0f, 0, 150, 0, 0, 300, 0, false);		
            
        }
        
        /**
         * Locks the field and reads the typed text. An empty field or a lone "." counts as no
         * answer. Otherwise, the value is rounded by formatDecimal and compared with the accepted
         * range, and a correct value is replaced by the exact answer, 50.
         */
        private void evaluateStep6() {
            medianeditText.setEnabled(false);
            String insertedTxt=medianeditText.getText().toString();
            isCorrectStep=false;
            canvasLayout.setEnabled(false);
            String errMsg="";
            if(insertedTxt.length()==0 || insertedTxt.equalsIgnoreCase(".")){
                errMsg="You have not entered any value.";
            }else{
                float medianText = Float.valueOf(insertedTxt);
                medianText=Float.valueOf(mathUtilObj.formatDecimal(medianText));
                
                if(medianText-tollerentVal <= correctAns && medianText+tollerentVal >= correctAns){
                    isCorrectStep=true;
                    medianeditText.setText(String.valueOf(correctAns));
                }else
                    errMsg="That is not correct.";
                
            }
            // A pass hides the feedback button and calls closeRespAction directly, because there
            // is no next step for the button to open. A failure leaves the button to close the
            // panel, which then unlocks the field.
            if(isCorrectStep){
                feedBackBtn.setEnabled(false);
                feedBackBtn.setVisibility(View.INVISIBLE);
                drawRect(medianeditText,Color.WHITE,correctColor,STROKESIZE);
                closeRespAction();
            }else{
                feedBackBtn.setText("RETRY");
                drawRect(medianeditText,Color.WHITE,inCorrectColor,STROKESIZE);
            }
            feedbackTextView.setTextColor(Color.WHITE);
            feedbackTextView.setText(isCorrectStep?"Great work! You successfully solved this problem.":errMsg);
            bottomFeedbacklayout
            .setBackgroundColor(isCorrectStep ? correctColor
                    : inCorrectColor);
            AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0.0f, 1.0f,
                    0, 150, 0, 0, 300, 0, false);
        }
        
        /**
         * Makes a new rectangle drawable with the fill and border and sets it as the view's
         * background. Because a new one is made on each call, no two views share a drawable.
         */
        private void drawRect(View view, int color,int colorStroke, int strokewidth){
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(color);
            drawable.setStroke(strokewidth,colorStroke);
            view.setBackground(drawable);
        }
        
        /**
         * For each drawn line, looks for a consecutive answer pair (j, j+1) that it joins, in
         * either direction, within 5 dp. Lines that match are counted and listed as correct; the
         * others are listed as incorrect. For example, a line from (1,1) to (0,0) blocks matches
         * pair 0 the reverse way.
         */
        private int evaluateLine(int[][] posArr){
            int tolVal=MkWidgetUtil.getDpAsPerResolutionX(5);
            int correctLine=0;
            for(int i=0;i<linePosArr.size();i++){

                int k = linePosArr.keyAt(i);
                // get the object by the key.
                int[][] obj = linePosArr.get(k);
                int j=0;
                for(j=0;j<posArr.length-1;j++){
                    if((compareArr(obj[0],posArr[j],tolVal) && compareArr(obj[1],posArr[j+1],tolVal)) || compareArr(obj[0],posArr[j+1],tolVal) && compareArr(obj[1],posArr[j],tolVal)){
                        correctLine++;
                        correctLineList.add(k);
                        break;
                    }
                }
                // The inner loop ends early only on a match, so j reaching length-1 means no pair
                // matched this line.
                if(j==posArr.length-1){
                    incorrectLineList.add(k);
                }
            }
            return correctLine;
        }
        
        /**
         * Passes only when exactly five points are plotted and every one lies within 5 dp of some
         * answer point. Each point is colored green or red. Duplicate points can't occur, because
         * a tap on an existing node deletes it.
         */
        private void evaluateVertex(boolean report) {
            String hintTxt="";
            isCorrectStep =  false;
            canvasLayout.setEnabled(false);
            int iteratedVertlen = vertexPosArr.size();
            int[][] correctVertexPosArr=retAnsVertexPos(true);
            int correctLength = correctVertexPosArr.length;
            int correctVertexCt = 0;
            int tolerenLimit=MkWidgetUtil.getDpAsPerResolutionX(5);
            if(vertexPosArr.size()==0)
                hintTxt="You have not plotted any point.";
            else if(vertexPosArr.size()== correctLength){
                for (int i = 0; i < iteratedVertlen; i++) {
                    int[] curVal = vertexPosArr.get(vertexPosArr.keyAt(i));
                    boolean isCorrectVertex = false;
                    for (int k=0; k<correctLength; k++) {
                        int[] checkVal = correctVertexPosArr[k];
                        if (mathUtilObj.isPointNearPoint(checkVal,curVal[0], curVal[1], tolerenLimit,
                                tolerenLimit)) {
                            isCorrectVertex = true;
                            break;
                        }
                    }
                    if (isCorrectVertex) {
                        correctVertexCt++;
                        ((CircleView)findViewById(vertexPosArr.keyAt(i))).setColors(correctColor);
                    }else{
                        ((CircleView)findViewById(vertexPosArr.keyAt(i))).setColors(inCorrectColor);
                    }
                }
                isCorrectStep = (correctVertexCt == correctLength);
                hintTxt="One or more of the point locations are incorrect.";
            }else{
                hintTxt="You have not plotted all the points correctly.";
            }
            bottomFeedbacklayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(90);
            
            if(isCorrectStep)
                feedBackBtn.setText("NEXT STEP");     
            else
                feedBackBtn.setText("RETRY");
            feedbackTextView.setTextColor(Color.WHITE);
            feedbackTextView.setText(isCorrectStep ? "Well done! Proceed to the next step."
                    : hintTxt);
            bottomFeedbacklayout
            .setBackgroundColor(isCorrectStep ? correctColor
                    : inCorrectColor);
            AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0.0f,
                    1.0f, 0, 150, 0, 0, 300, 0, false);
        }
        
        
        
        /**
         * Removes the drawn lines and draws the four answer segments in green, under ids from 4000
         * up. It stores their endpoints in linePosArr, so the step counts as passed and the next
         * step can build on them.
         */
        private void showAnsStep4() {
            lineId=4000;
            if (txtVwHint.getVisibility() == View.VISIBLE)
                AnimationUtil.fadeView(txtVwHint, 1.0f, 0.0f, 300, 0);
            
            for(int i=0;i<linePosArr.size();i++)
                vertexLayout.removeView(findViewById(linePosArr.keyAt(i)));
            linePosArr.clear();
            // Join the answer positions in order; plotted vertex ids need not be consecutive
            int[][] ansVertexPosArr = retAnsVertexPos(true);
            for (int i = 0; i < ansVertexPosArr.length-1; i++) {
                int[] curVal = ansVertexPosArr[i];
                int[] nextVal = ansVertexPosArr[i+1];
                canvasObj.addLineViewWithId(myCtx, vertexLayout, lineId,
                        new int[][] {
                    {
                        curVal[0] + VERTEX_RADIUS,
                        curVal[1] + VERTEX_RADIUS },
                        { nextVal[0] + VERTEX_RADIUS,
                            nextVal[1] + VERTEX_RADIUS } },
                            correctColor, STROKESIZE);
                linePosArr.put(lineId++,new int[][]{curVal,nextVal});		
            }
            for(int i=0;i<linePosArr.size();i++){
                ((LineView)findViewById(linePosArr.keyAt(i))).setColors(correctColor);
            }
            isCorrectStep =  true;
            feedbackTextView.setTextColor(Color.BLACK);
            feedbackTextView.setText("Here is the correct answer.");
            feedBackBtn.setText("NEXT STEP");
            bottomFeedbacklayout.setBackgroundColor(showAnsColor);
            AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0.0f,1.0f, 0, 150, 0, 0, 300, 0, false);
        }
        
        /**
         * Clears any marks, stores the answer mark at (0, 4 blocks) under id 5000 and draws it in
         * green. It then adds both guide lines with the same ids and ends that evaluateStep5 uses
         * on a pass.
         */
        private void showAnsStep5() {
            if (txtVwHint.getVisibility() == View.VISIBLE)
                AnimationUtil.fadeView(txtVwHint, 1.0f, 0.0f, 300, 0);
            for (int j = 0; j < step5VertexPosArr.size(); j++) {
                vertexLayout.removeView(findViewById(step5VertexPosArr.keyAt(j)));
            }
            step5VertexPosArr = new SparseArray<int[]>();
            step5VertexPosArr.put(5000, new int[]{ 0 , BLOCK_SIZE*4});
            int[] tmpVertexarr=step5VertexPosArr.get(5000);
            if(findViewById(5000)!=null){
                vertexLayout.removeView(findViewById(5000));
            }			
            canvasObj.addArcViewWithId(myCtx, vertexLayout, 5000,correctColor, new int[]
                    {tmpVertexarr[0]+VERTEX_RADIUS,tmpVertexarr[1]+VERTEX_RADIUS/2+MkWidgetUtil.getDpAsPerResolutionX(2)},VERTEX_RADIUS);
            canvasObj.addLineViewWithId(myCtx, vertexLayout, 5500,
                    new int[][] {
                { tmpVertexarr[0] + VERTEX_RADIUS,
                    tmpVertexarr[1]  + VERTEX_RADIUS },
                    { step5LineCutPoint[0] + VERTEX_RADIUS,
                        step5LineCutPoint[1] + VERTEX_RADIUS } },
                        step5LineColor, STROKESIZE);
            canvasObj.addLineViewWithId(myCtx, vertexLayout, 5501,
                    new int[][]{
                {step5LineCutPoint[0] + VERTEX_RADIUS,
                    step5LineCutPoint[1] + VERTEX_RADIUS},
                    {step5LineCutPoint[0] + VERTEX_RADIUS,
                        BLOCK_SIZE * 8 + VERTEX_RADIUS+STROKESIZE}},
                        step5LineColor, STROKESIZE);
            isCorrectStep =  true;
            feedbackTextView.setTextColor(Color.BLACK);
            feedbackTextView.setText("Here is the correct answer.");
            feedBackBtn.setText("NEXT STEP");
            bottomFeedbacklayout.setBackgroundColor(showAnsColor);
            AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0.0f,1.0f, 0, 150, 0, 0, 300, 0, false);
        }
        
        /**
         * Fills in the exact answer, locks the field, hides the feedback button, and calls
         * closeRespAction at once. isCorrectStep is true here, so the final answer text appears.
         */
        private void showAnsStep6() { 
            medianeditText.setText(String.valueOf(correctAns));
            medianeditText.setEnabled(false);
            drawRect(medianeditText,Color.WHITE,correctColor,STROKESIZE);
            isCorrectStep =  true;
            feedbackTextView.setTextColor(Color.BLACK);
            feedbackTextView.setText("Here is the correct answer.");
            feedBackBtn.setEnabled(false);
            feedBackBtn.setVisibility(View.INVISIBLE);
            bottomFeedbacklayout.setBackgroundColor(showAnsColor);
            AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0.0f,1.0f, 0, 150, 0, 0, 300, 0, false);
            closeRespAction();
        }
        
    }
