/*
 * Runs a six-step exercise in which the learner reads values from a table, sets axis scales and
 * kinks, plots points, joins them into an ogive, marks a point on the Y axis and types the median.
 * curStepNo decides which handlers act. The "show my answer" button calls the matching
 * evaluateStepN, "show answer" calls showAnsStepN, and the feedback button calls closeRespAction,
 * which either re-opens wrong inputs or builds the next step. The evaluators and answer routines
 * set the shared isCorrectStep flag that closeRespAction reads, so a check or a shown answer must
 * come before the feedback press. Canvas touches snap to a BLOCK_SIZE grid, and positions are
 * stored in SparseArrays keyed by the id of the drawn view, which reset, deletion and evaluation
 * use to find that view again.
 */
package com.bradenor.dalbetro.interaction.g10.s01.l14.t04.sc02;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;

import app.anim.AnimationUtil;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;

import app.util2.MediaHelper;

import app.widgets.CircleView;
import app.widgets.LineView;

import ui.ToastUtil;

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
import android.widget.Toast;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.interaction.g10.s01.l14.t04.MathCommon.MyCommonMethods;
import com.bradenor.dalbetro.interaction.g10.s01.l14.t04.MathCommon.VerticalScrollView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Root view of the exercise: the constructor builds everything once, and the nested listener
 * classes drive every later change through curStepNo and the shared position maps.
 */
public class CustomView extends MSView {
    public MyCommonMethods commObj;
    public WidgetHelper mathUtilObj;
    public ViewFactory canvasObj;
    public LinearLayout restartLayout, showAnsLayout, showMyAnsLayout;
    private Button feedBackBtn;
    private TextView feedbackTextView, digitText;
    private RelativeLayout keyboardLayout, editTextAreaLayout;
    private TextView digittextView0, digittextView1, digittextView2, digittextView3, digittextView4, digittextView5, digittextView6, digittextView7, digittextView8, digittextView9, digittextViewbackSpace, digittextViewd;
    private EditText preValueTextView, selectedTextView, medianeditText;
    private ImageView secondStepImgView, thirdStepImgView, fourthStepImgView, fifthStepImgView;
    private BitmapDrawable feedbackBtnUp, feedbackBtnDown;
    private TextView txtVwHint;


    private Context myCtx = null;
    /**
     * Side of one grid cell in pixels. Every plotted position is snapped to a multiple of it, and
     * the graph layers are sized in whole cells: 8 by 8 for the sheet and 8 by 9 for the touch
     * canvas.
     */
    public final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(50);
    public final int STROKESIZE = MkWidgetUtil.getDpAsPerResolutionX(2);
    /**
     * Circle radius. Drawing code adds it to stored positions because the vertex layer sits 6 dp
     * up and left of the canvas (see loadContainer).
     */
    public final int VERTEX_RADIUS = MkWidgetUtil.getDpAsPerResolutionX(6);
    public final int TEXT_SIZE = MkWidgetUtil.getDpAsPerResolutionX(18);
    /**
     * Step 6 accepts an entry within tollerentVal of correctAns, that is from 66.7 - 1.25 = 65.45
     * up to 66.7 + 1.25 = 67.95.
     */
    public final float correctAns = 66.7f, tollerentVal = 1.25f;

    public int txtColor, correctColor, inCorrectColor, showAnsColor;
    /**
     * Placeholder axis labels shown during step 2. Row 0 feeds the X axis and row 1 the Y axis
     * through insertAxesText, and step 3 replaces them with returnGraphAxisTxt.
     */
    public final String[][] initGraphVals = {{"1", "2", "3", "4", "5", "6", "7", "8"}, {"1", "2", "3", "4", "5", "6", "7", "8"}};

    /**
     * Step 2 feedback sentences, read by index in evaluateStep2. Entry 12 is shown when any
     * spinner still holds its placeholder item; the others are picked from the wrong selection a
     * spinner shows.
     */
    private String[] kinkerrorMsgList = {"The X-axis scale is too small. Points will lie outside the graph sheet.",// 0
            "The Y-axis scale is too small. Points will lie outside the graph sheet",// 1
            "The X-axis scale is too large. Points will be too close to plot comfortably.",// 2
            "The Y-axis scale is too large. Points will be too close to plot comfortably.",// 3
            "The X-axis kink is too large. You will not be able to plot all points.",// 4
            "A Kink is needed for the X-axis.",// 5
            "The Y-axis kink is too large. You will not be able to plot all points.",// 6
            "A Kink is needed for the Y-axis.",// 7
            "The X-axis kink is too small. Points will lie outside the graph sheet." ,// 8
            "The Y-axis kink is too small. Points will lie outside the graph sheet.",// 9
            "Kink is not needed for the X-axis.",// 10
            "Kink is not needed for the Y-axis.",// 11
            "Set values for all parameters."// 12
            };

    /*
     * Variables for adding geometric objects
     */
    public SparseArray<int[]> vertexPosArr, step5VertexPosArr;
    /**
     * Maps a line view id to the two endpoint positions copied when the line was made;
     * evaluateLine compares these against the answer points.
     */
    public SparseArray<int[][]> linePosArr;
    /**
     * Maps a line view id to the pair of vertex view ids it joins. checkLinePresent reads it so
     * that a second line between the same two points is refused.
     */
    public Map<Integer, int[]> linrVerIds;
    /**
     * endX and endY are scratch coordinates written by the snapping routines and read right after
     * by their caller, so any call to returnOverlapVertex or returnOverlapStep5Vertex overwrites
     * them. vertId and lineId hold the id the next point or line will receive.
     */
    public int endX, endY, vertId, selVwId, lineId, vertexCtr, maxVertex;

    /*
     * Variables for plotting the class marks and numbers on Axes
     */
    public RelativeLayout graphPanel, graphLayout, secondStepLayout, canvasAxesLayout, vertexLayout, bargraphLayout, canvasLayout, thirdLayout;
    private RelativeLayout step1TableImglayout;
    public LineView xaxisLine, yaxisLine;
    public boolean isKinkX, isKinkY;
    public ArrayAdapter<String> adptrScaleX, adptrScaleY, adptrKinkX, adptrKinkY;
    private VerticalScrollView stepsScrollView;
    public TextView txtVwUnitX, txtVwUnitY;
    public LinearLayout step3TxtLayout, step4TxtLayout, step6TxtLayout;
    private RelativeLayout step5TxtLayout;
    /**
     * End point of the step-5 guide line: 1.34 cells right of the Y axis and six cells down, level
     * with the step-5 answer point. A vertical line drops from here to the bottom of the sheet,
     * and step 6 draws point A here.
     */
    public final int[] step5LineCutPoint = {(int) (BLOCK_SIZE * 1.34), (BLOCK_SIZE * 6)};


    private RelativeLayout bottomFeedbacklayout;
    public Spinner spnrKinkX, spinnerKinkY, spnrScaleX, spnrScaleY, step1row1Spinner, step1row2Spinner, step1row3Spinner, step1row4Spinner, step1row5Spinner;
    public int curStepNo, step5LineColor = Color.parseColor("#f3a420"), vertexColor, step5VertexCtr;
    public String[][] spnrOptionsArr;
    public ArrayList<Integer> incorrectLineList, correctLineList;
    /**
     * isCorrectStep is written by every evaluate and showAns routine and read by closeRespAction
     * when the feedback button is pressed. It decides between advancing and re-opening inputs.
     */
    public boolean isCorrectStep, kinkRespArr[];

    private String finalAnsString = "Therefore, median age of the patients who are diagnosed with high blood pressure is 66.7 years.";


    /**
     * Inflates the layout and adds it as a child before loadContainer runs, because loadContainer
     * looks up every view by id and ends by starting step 1.
     */
    public CustomView(Context context) {
        super(context);
        myCtx = context;
        RelativeLayout rootContainer = (RelativeLayout) ((LayoutInflater) myCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cbse_g10_s01_l14_t04_sc02, null);
        addView(rootContainer);
        loadContainer();
        // When the screen is torn down, the callback disposes this view's resources and releases
        // the shared main player, so the narration started below stops with the screen.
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
     * Enables all twelve keypad keys. It is called only when the keypad slides in, so the keys
     * cannot act while hidden.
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
     * Returns true when an existing line already joins the two vertex ids in either direction, so
     * A-B and B-A count as the same line. An empty map gives false.
     */
    private boolean checkLinePresent(int vwIdStart, int vwIdEnd) {
        Set<Integer> setKeys = linrVerIds.keySet();
        for (Integer var : setKeys) {
            int getvar = var;
            int tempArr[] = linrVerIds.get(getvar);
            if ((tempArr[0] == vwIdStart && tempArr[1] == vwIdEnd) || (tempArr[0] == vwIdEnd && tempArr[1] == vwIdStart))
                return true;
            else continue;
        }
        return false;
    }

    /**
     * Runs after an evaluation or a shown answer when the feedback button is pressed. With
     * isCorrectStep true it builds the next step; otherwise it re-opens inputs for another try.
     * Steps 1 and 4 re-open only what was wrong, so correct parts stay locked.
     */
    private void closeRespAction() {
        switch (curStepNo) {
            case 1:
                if (!isCorrectStep) {
                    // The expected step 1 positions are 0, 1, 2, 2 and 3, that is 20, 35, 45, 45
                    // and 50 from the list built in initSpinnersStep1. Only rows off these get
                    // re-enabled and their starting background back.
                    if (step1row1Spinner.getSelectedItemPosition() != 0) {
                        step1row1Spinner.setEnabled(true);
                        step1row1Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
                    }
                    if (step1row2Spinner.getSelectedItemPosition() != 1) {
                        step1row2Spinner.setEnabled(true);
                        step1row2Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
                    }
                    if (step1row3Spinner.getSelectedItemPosition() != 2) {
                        step1row3Spinner.setEnabled(true);
                        step1row3Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
                    }
                    if (step1row4Spinner.getSelectedItemPosition() != 2) {
                        step1row4Spinner.setEnabled(true);
                        step1row4Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
                    }
                    if (step1row5Spinner.getSelectedItemPosition() != 3) {
                        step1row5Spinner.setEnabled(true);
                        step1row5Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
                    }
                } else {
                    generateStep2();
                }
                break;
            case 2:
                // A count of 4 means a spinner still holds its "Select Answer" placeholder,
                // because SpinnerTouchListener removes that item on the first touch and leaves
                // three.
                if (isCorrectStep && adptrScaleX.getCount() != 4 && adptrKinkX.getCount() != 4 && adptrScaleY.getCount() != 4 && adptrKinkY.getCount() != 4) {
                    if (!isCorrectStep) {
                        if (spnrScaleX.getSelectedItemPosition() != 1) {
                            spnrScaleX.setEnabled(true);
                            spnrScaleX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_02")));
                        }
                        if (spnrKinkX.getSelectedItemPosition() != 1) {
                            spnrKinkX.setEnabled(true);
                            spnrKinkX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_02")));
                        }
                        if (spnrScaleY.getSelectedItemPosition() != 0) {
                            spnrScaleY.setEnabled(true);
                            spnrScaleY.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_02")));
                        }
                        if (spinnerKinkY.getSelectedItemPosition() != 1) {
                            spinnerKinkY.setEnabled(true);
                            spinnerKinkY.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_02")));
                        }
                    } else {
                        generateStep3();
                    }
                } else {
                    // In this branch all four step 2 spinners are re-enabled with their starting
                    // background, whatever their current choice.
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
            case 3:
                // Re-enables the canvas that evaluation disabled. On a correct answer the plotted
                // points stay in place and carry into step 4.
                canvasLayout.setEnabled(true);
                if (isCorrectStep) generateStep4(true);
                break;
            case 4:
                if (!isCorrectStep) {
                    canvasLayout.setEnabled(true);
                    // On retry, only the lines judged wrong are removed from the view and from
                    // both line maps. Correctly drawn segments stay and keep correctColor, so the
                    // learner adds just the missing ones.
                    if (incorrectLineList != null && incorrectLineList.size() > 0) {
                        for (int i = 0; i < incorrectLineList.size(); i++) {
                            vertexLayout.removeView(findViewById(incorrectLineList.get(i)));
                            linePosArr.remove(incorrectLineList.get(i));
                            linrVerIds.remove(incorrectLineList.get(i));
                        }
                    }
                } else {
                    generateStep5();
                }
                break;
            case 5:
                canvasLayout.setEnabled(true);
                if (isCorrectStep) generateStep6();
                break;
            case 6:
                if (!isCorrectStep) {
                    // On a wrong median the field is re-opened and given back the border it had at
                    // load.
                    medianeditText.setEnabled(true);
                    drawRect(medianeditText, Color.parseColor("#FFFFFF"), Color.parseColor("#408ae0"), STROKESIZE);
                } else {
                    // On success the three action buttons are dimmed and disabled, the closing
                    // sentence is written into the final text view, and the scroll view is moved
                    // toward it.
                    restartLayout.setEnabled(false);
                    restartLayout.setAlpha(0.2f);
                    showAnsLayout.setEnabled(false);
                    showAnsLayout.setAlpha(0.2f);
                    showMyAnsLayout.setEnabled(false);
                    showMyAnsLayout.setAlpha(0.2f);
                    TextView tempTextVw = (TextView) findViewById(R.id.finalAnstextView);
                    tempTextVw.setText(finalAnsString);
                    tempTextVw.getParent().requestChildFocus(tempTextVw, tempTextVw);
                    scrollMySteps(MkWidgetUtil.getDpAsPerResolutionX(160));
                }
                break;
        }
    }

    /**
     * Tests whether point a lies within dval pixels of point b on both axes, by passing b's x and
     * y to isPointNearPoint with the same tolerance for each.
     */
    private boolean compareArr(int a[], int b[], int dval) {
        return mathUtilObj.isPointNearPoint(a, b[0], b[1], dval, dval);
    }

    /**
     * Step 5 tap handler. It snaps the touch to the grid, removes the point if one already sits
     * exactly there, and otherwise adds a point only while none is plotted, so at most one point
     * exists. The snapping call must come first because it sets the endX and endY used for
     * drawing.
     */
    private void createDeleteBigVertex(int Xval, int Yval) {
        if (txtVwHint.getVisibility() == View.VISIBLE) {
            AnimationUtil.fadeView(txtVwHint, 1, 0, 300, 0);
        }
        int currentVwId = returnOverlapStep5Vertex(Xval, Yval, 0);
        int halfvertexwidth = MkWidgetUtil.getDpAsPerResolutionX(2);

        if (currentVwId == -1) {
            // step5VertexCtr counts the plotted points; once it reaches 1, a further tap on an
            // empty grid spot only shows the toast.
            if (step5VertexCtr < 1) {
                canvasObj.addArcViewWithId(myCtx, vertexLayout, vertId, vertexColor, new int[]{endX + (VERTEX_RADIUS), ViewHelper.computeOffsetSum((VERTEX_RADIUS), 2, endY, halfvertexwidth)}, VERTEX_RADIUS);
                step5VertexPosArr.put(vertId++, new int[]{endX, endY});
                step5VertexCtr++;
            } else
                ToastUtil.showToast(myCtx, "You cannot plot more than 1 point.", Toast.LENGTH_LONG);
        } else {
            step5VertexCtr--;
            vertexLayout.removeView(findViewById(currentVwId));
            step5VertexPosArr.remove(currentVwId);
        }
    }

    /**
     * Step 3 tap handler, the same toggle as the step 5 version but allowing up to maxVertex
     * points. Tapping an already plotted grid point deletes it: the radius passed is 0 and all
     * positions are snapped, so only an exact match counts as a hit.
     */
    private void createDeleteVertex(int Xval, int Yval) {
        if (txtVwHint.getVisibility() == View.VISIBLE) {
            AnimationUtil.fadeView(txtVwHint, 1, 0, 300, 0);
        }
        int currentVwId = returnOverlapVertex(Xval, Yval, 0);
        int halfvertexwidth = MkWidgetUtil.getDpAsPerResolutionX(2);
        // endY is already snapped here, so this holds only for the top row, where endY is 0.
        // Points there get a 4 dp adjustment instead of 2 dp when their centre is computed.
        if (endY < (BLOCK_SIZE)) {
            halfvertexwidth = MkWidgetUtil.getDpAsPerResolutionX(4);
        }

        if (currentVwId == -1) {
            if (vertexCtr < maxVertex) {
                canvasObj.addArcViewWithId(myCtx, vertexLayout, vertId, vertexColor, new int[]{endX + (VERTEX_RADIUS), ViewHelper.computeOffsetSum((VERTEX_RADIUS), 2, endY, halfvertexwidth)}, VERTEX_RADIUS);
                vertexPosArr.put(vertId++, new int[]{endX, endY});
                vertexCtr++;
            } else
                ToastUtil.showToast(myCtx, app.helpers.ViewHelper.newBuilder("You cannot plot more than ").append(maxVertex).append(" points.").toString(), Toast.LENGTH_LONG);
        } else {
            vertexCtr--;
            vertexLayout.removeView(findViewById(currentVwId));
            vertexPosArr.remove(currentVwId);
        }
    }

    /**
     * Disables every keypad key. It is called at load and whenever the keypad slides away, so
     * hidden keys cannot edit the field.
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
     * Replaces the view's background with a plain rectangle filled with inColor and outlined with
     * bordercolor at strokeSize pixels. It is used for the median field and for pressed keypad
     * keys.
     */
    private void drawRect(View v, int inColor, int bordercolor, int strokeSize) {
        GradientDrawable gradDrawablest = new GradientDrawable();
        gradDrawablest.setShape(GradientDrawable.RECTANGLE);
        gradDrawablest.setColor(inColor);
        gradDrawablest.setStroke(strokeSize, bordercolor);
        v.setBackground(gradDrawablest);
    }

    /**
     * Sorts every drawn line into correctLineList or incorrectLineList and returns the number of
     * correct lines. A line is correct when its two ends lie within 5 dp of two consecutive answer
     * points, in either order. Both lists are cleared first, so the result reflects only the
     * current lines; with no lines it returns 0.
     */
    private int evaluateLine(int arrAns[][]) {

        incorrectLineList.clear();
        correctLineList.clear();
        int correctCtr = 0, isCorrect = 0;
        int tollervalue = MkWidgetUtil.getDpAsPerResolutionX(5);
        int posArr[][];

        for (int i = 0; i < linePosArr.size(); i++) {
            posArr = linePosArr.get(linePosArr.keyAt(i));
            isCorrect = 0;
            // For five answer points this checks the pairs 0-1, 1-2, 2-3 and 3-4. A line from
            // point 1 back to point 0 matches through the reversed test, while a line joining 0
            // and 2 matches no pair and is marked incorrect.
            for (int j = 0; j < arrAns.length - 1; j++) {
                if (
                        (compareArr(posArr[0], arrAns[j], tollervalue) && compareArr(posArr[1], arrAns[j + 1], tollervalue)) ||
                                (compareArr(posArr[0], arrAns[j + 1], tollervalue) && compareArr(posArr[1], arrAns[j], tollervalue))) {
                    correctCtr++;
                    correctLineList.add(linePosArr.keyAt(i));
                    isCorrect = 1;
                    break;
                }
            }
            if (isCorrect == 0) {
                incorrectLineList.add(linePosArr.keyAt(i));
            }
        }
        return correctCtr;
    }

    /**
     * Compares the five table spinners with positions 0, 1, 2, 2 and 3, marks each with a right or
     * wrong background and locks it. isCorrectStep starts true and any mismatch turns it false, so
     * it ends true only when all five match.
     */
    private void evaluateStep1() {
        isCorrectStep = true;
        int isCorrect = (step1row1Spinner.getSelectedItemPosition() == 0) ? 1 : 0;
        isCorrectStep = isCorrect != 0 ? isCorrectStep : false;
        step1row1Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), isCorrect != 0 ? MediaHelper.loadImage("t2_08_10") : MediaHelper.loadImage("t2_08_09")));
        step1row1Spinner.setEnabled(false);

        isCorrect = (step1row2Spinner.getSelectedItemPosition() == 1) ? 1 : 0;
        isCorrectStep = isCorrect != 0 ? isCorrectStep : false;
        step1row2Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), isCorrect != 0 ? MediaHelper.loadImage("t2_08_10") : MediaHelper.loadImage("t2_08_09")));
        step1row2Spinner.setEnabled(false);

        isCorrect = (step1row3Spinner.getSelectedItemPosition() == 2) ? 1 : 0;
        isCorrectStep = isCorrect != 0 ? isCorrectStep : false;
        step1row3Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), isCorrect != 0 ? MediaHelper.loadImage("t2_08_10") : MediaHelper.loadImage("t2_08_09")));
        step1row3Spinner.setEnabled(false);

        isCorrect = (step1row4Spinner.getSelectedItemPosition() == 2) ? 1 : 0;
        isCorrectStep = isCorrect != 0 ? isCorrectStep : false;
        step1row4Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), isCorrect != 0 ? MediaHelper.loadImage("t2_08_10") : MediaHelper.loadImage("t2_08_09")));
        step1row4Spinner.setEnabled(false);

        isCorrect = (step1row5Spinner.getSelectedItemPosition() == 3) ? 1 : 0;
        isCorrectStep = isCorrect != 0 ? isCorrectStep : false;
        step1row5Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), isCorrect != 0 ? MediaHelper.loadImage("t2_08_10") : MediaHelper.loadImage("t2_08_09")));
        step1row5Spinner.setEnabled(false);
        // Sets the feedback panel height before it slides in, since step 2 may have left it
        // taller.
        bottomFeedbacklayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(90);


        feedBackBtn.setText(isCorrectStep ? "NEXT STEP" : "RETRY");
        feedbackTextView.setTextColor(Color.WHITE);
        feedbackTextView.setText(isCorrectStep ? "Well done! Proceed to the next step." : "One or more values are incorrect.");
        bottomFeedbacklayout.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);
        AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0, 300, 0, false);
    }

    /**
     * Checks the step 2 scale and kink spinners. If any still holds its placeholder (count 4),
     * none is judged and message 12 is shown. Otherwise positions are read after the placeholder
     * was removed, so the right choices are scale X index 1 ("5"), kink X index 1 ("65"), scale Y
     * index 0 ("5") and kink Y index 1 ("20"). Each wrong choice appends its message and bumps
     * errorCtr.
     */
    private void evaluateStep2() {
        isCorrectStep = true;
        String errorTxt = "";
        int errorCtr = 0;
        if (adptrScaleX.getCount() == 4 || adptrKinkX.getCount() == 4 || adptrScaleY.getCount() == 4 || adptrKinkY.getCount() == 4) {
            isCorrectStep = false;
            errorTxt = kinkerrorMsgList[12];
        } else {
            int isCorrect = (spnrScaleX.getSelectedItemPosition() == 1) ? 1 : 0;
            isCorrectStep = isCorrect != 0 ? isCorrectStep : false;
            spnrScaleX.setBackground(new BitmapDrawable(myCtx.getResources(), isCorrect != 0 ? MediaHelper.loadImage("t2_08_04") : MediaHelper.loadImage("t2_08_03")));
            spnrScaleX.setEnabled(false);
            if (isCorrect == 0) {
                // Scale X "1" sits at index 0 and gives the too-small message; "10" at index 2
                // gives the too-large message.
                if (spnrScaleX.getSelectedItemPosition() == 0) {
                    errorTxt = app.helpers.ViewHelper.newBuilder(errorTxt).append(kinkerrorMsgList[0]).toString();

                } else if (spnrScaleX.getSelectedItemPosition() == 2) {
                    errorTxt = app.helpers.ViewHelper.newBuilder(errorTxt).append(kinkerrorMsgList[2]).toString();
                }
                errorTxt = SpriteHelper.concat(errorTxt, "\n");
                errorCtr++;
            }

            isCorrect = (spnrKinkX.getSelectedItemPosition() == 1) ? 1 : 0;
            isCorrectStep = isCorrect != 0 ? isCorrectStep : false;
            spnrKinkX.setBackground(new BitmapDrawable(myCtx.getResources(), isCorrect != 0 ? MediaHelper.loadImage("t2_08_04") : MediaHelper.loadImage("t2_08_03")));
            spnrKinkX.setEnabled(false);
            if (isCorrect == 0) {
                // Kink X "Not Applicable" at index 0 gives the kink-needed message; "70" at index
                // 2 gives the kink-too-large message.
                if (spnrKinkX.getSelectedItemPosition() == 0) {
                    errorTxt = app.helpers.ViewHelper.newBuilder(errorTxt).append(kinkerrorMsgList[5]).toString();
                } else if (spnrKinkX.getSelectedItemPosition() == 2) {
                    errorTxt = app.helpers.ViewHelper.newBuilder(errorTxt).append(kinkerrorMsgList[4]).toString();
                }
                errorTxt = SpriteHelper.concat(errorTxt, "\n");
                errorCtr++;
            }

            isCorrect = (spnrScaleY.getSelectedItemPosition() == 0) ? 1 : 0;
            isCorrectStep = isCorrect != 0 ? isCorrectStep : false;
            spnrScaleY.setBackground(new BitmapDrawable(myCtx.getResources(), isCorrect != 0 ? MediaHelper.loadImage("t2_08_04") : MediaHelper.loadImage("t2_08_03")));
            spnrScaleY.setEnabled(false);
            if (isCorrect == 0) {
                if (spnrScaleY.getSelectedItemPosition() == 1) {
                    errorTxt = app.helpers.ViewHelper.newBuilder(errorTxt).append(kinkerrorMsgList[3]).toString();
                } else if (spnrScaleY.getSelectedItemPosition() == 2) {
                    errorTxt = app.helpers.ViewHelper.newBuilder(errorTxt).append(kinkerrorMsgList[3]).toString();
                }
                errorTxt = SpriteHelper.concat(errorTxt, "\n");
                errorCtr++;
            }

            isCorrect = (spinnerKinkY.getSelectedItemPosition() == 1) ? 1 : 0;
            isCorrectStep = isCorrect != 0 ? isCorrectStep : false;
            spinnerKinkY.setBackground(new BitmapDrawable(myCtx.getResources(), isCorrect != 0 ? MediaHelper.loadImage("t2_08_04") : MediaHelper.loadImage("t2_08_03")));
            spinnerKinkY.setEnabled(false);
            if (isCorrect == 0) {
                if (spinnerKinkY.getSelectedItemPosition() == 0) {
                    errorTxt = app.helpers.ViewHelper.newBuilder(errorTxt).append(kinkerrorMsgList[7]).toString();
                } else if (spinnerKinkY.getSelectedItemPosition() == 2) {
                    errorTxt = app.helpers.ViewHelper.newBuilder(errorTxt).append(kinkerrorMsgList[6]).toString();
                }
                errorCtr++;
            }
        }

        // When all four choices are wrong (errorCtr 4), the four messages need more room, so the
        // panel grows from 90 dp to 114 dp.
        bottomFeedbacklayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(errorCtr > 3 ? 114 : 90);

        feedBackBtn.setText(isCorrectStep ? "NEXT STEP" : "RETRY");
        feedbackTextView.setTextColor(Color.WHITE);
        feedbackTextView.setText(isCorrectStep ? "Well done! You have successfully set the scales and kinks. Proceed to the next step."
                : errorTxt);
        bottomFeedbacklayout.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);
        AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0, 300, 0, false);
    }

    /**
     * Step 3 is judged by evaluateVertex against the five answer points from
     * retAnsVertexPos(true).
     */
    private void evaluateStep3() {
        evaluateVertex(true);
    }

    /**
     * Judges the joined lines for step 4. The step counts as correct only when all four
     * consecutive answer segments are present and no other line exists. The count cannot be
     * inflated by repeats, because the canvas listener refuses a second line between the same two
     * points. Both lists are recreated here before evaluateLine fills them, and every line is then
     * recoloured.
     */
    private void evaluateStep4(boolean showFeedback) {
        isCorrectStep = false;
        canvasLayout.setEnabled(false);
        int[][] ansArr = retAnsVertexPos(true);
        String feedBackTxt = "";
        int correctLines = 0;
        incorrectLineList = new ArrayList<>();
        correctLineList = new ArrayList<>();
        if (linePosArr.size() == 0) {
            feedBackTxt = "You have not joined any points.";
        } else {
            correctLines = evaluateLine(ansArr);
            feedBackTxt = "You have not joined the points correctly. Join them in the right order.";
        }
        // Example: five answer points need 4 correct lines. Four correct lines plus one stray line
        // gives false, and so do 3 correct lines with none wrong.
        isCorrectStep = (correctLines == (ansArr.length - 1) && incorrectLineList.size() == 0) ? true : false;

        for (int i = 0; i < incorrectLineList.size(); i++) {
            ((LineView) findViewById(incorrectLineList.get(i))).setColors(inCorrectColor);
        }

        for (int i = 0; i < correctLineList.size(); i++) {
            ((LineView) findViewById(correctLineList.get(i))).setColors(correctColor);
        }


        feedBackBtn.setText(isCorrectStep ? "NEXT STEP" : "RETRY");
        feedbackTextView.setTextColor(Color.WHITE);
        feedbackTextView.setText(isCorrectStep ? "Well done! Proceed to the next step. " : feedBackTxt);
        bottomFeedbacklayout.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);
        AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0, 300, 0, false);
    }

    /**
     * Step 5 needs exactly one point at the grid position (0, six cells down). Exact equality is
     * enough because stored positions are always multiples of BLOCK_SIZE. On success, two guide
     * lines with the fixed ids 5500 and 5501 are drawn: one across to step5LineCutPoint, then one
     * down to the bottom of the eight-cell sheet.
     */
    private void evaluateStep5() {
        isCorrectStep = false;
        canvasLayout.setEnabled(false);
        String ansTxt = "";
        int[] ansPntArr = {0, (BLOCK_SIZE * 6)};


        if (step5VertexPosArr.size() == 0) {
            ansTxt = "You have not plotted the point.";
        } else if (step5VertexPosArr.size() == 1) {
            int[] vertexPos = step5VertexPosArr.get(step5VertexPosArr.keyAt(0));

            if (vertexPos[0] == ansPntArr[0] && vertexPos[1] == ansPntArr[1]) {
                ((CircleView) findViewById(step5VertexPosArr.keyAt(0))).setColors(correctColor);
                canvasObj.addLineViewWithId(myCtx, vertexLayout, 5500, new int[][]{{ansPntArr[0] + (VERTEX_RADIUS), ansPntArr[1] + (VERTEX_RADIUS)}, {step5LineCutPoint[0] + (VERTEX_RADIUS), step5LineCutPoint[1] + (VERTEX_RADIUS)}}, step5LineColor, STROKESIZE);
                canvasObj.addLineViewWithId(myCtx, vertexLayout, 5501, new int[][]{{step5LineCutPoint[0] + VERTEX_RADIUS, step5LineCutPoint[1] + VERTEX_RADIUS}, {step5LineCutPoint[0] + VERTEX_RADIUS, BLOCK_SIZE * 8 + VERTEX_RADIUS + STROKESIZE}}, step5LineColor, STROKESIZE);// vertical line

                isCorrectStep = true;
            } else {
                ((CircleView) findViewById(step5VertexPosArr.keyAt(0))).setColors(inCorrectColor);
                ansTxt = "The point location is incorrect.";
            }
        } else {
            ansTxt = "You have not tapped the correct point on the Y axis.";
        }


        feedBackBtn.setText(isCorrectStep ? "NEXT STEP" : "RETRY");
        feedbackTextView.setTextColor(Color.WHITE);
        feedbackTextView.setText(isCorrectStep ? "Well done! Proceed to the next step." : ansTxt);
        bottomFeedbacklayout.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);
        AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0, 300, 0, false);
    }

    /**
     * Reads the typed median. Empty text and a lone "." keep the not-entered message; any other
     * value is accepted from 65.45 to 67.95 after formatDecimal. On success the field shows 66.7,
     * the feedback button is hidden and closeRespAction is called at once, since this final step
     * has no next step to wait for.
     */
    private void evaluateStep6() {
        medianeditText.setEnabled(false);
        String anstext = medianeditText.getText().toString();
        String feedbackText = "You have not entered any value.";
        isCorrectStep = false;
        canvasLayout.setEnabled(false);

        // A lone "." would make Float.valueOf throw a NumberFormatException, so it is excluded
        // together with empty text.
        if (anstext.length() != 0 && !anstext.equalsIgnoreCase(".")) {
            float ansval = Float.valueOf(anstext);
            ansval = Float.valueOf(mathUtilObj.formatDecimal(ansval));
            // Example: 66 gives 64.75 ≤ 66.7 and 67.25 ≥ 66.7, so it is accepted. 68 gives 69.25 ≥
            // 66.7, but 66.75 ≤ 66.7 fails, so it is rejected.
            if ((ansval - tollerentVal <= correctAns) && (ansval + tollerentVal >= correctAns)) {
                isCorrectStep = true;
                medianeditText.setText("66.7");
            } else feedbackText = "That is not correct.";
        }
        if (isCorrectStep) {
            feedBackBtn.setEnabled(false);
            feedBackBtn.setVisibility(View.INVISIBLE);
            drawRect(medianeditText, Color.parseColor("#FFFFFF"), correctColor, STROKESIZE);
            closeRespAction();
        } else {
            feedBackBtn.setText("RETRY");
            drawRect(medianeditText, Color.parseColor("#FFFFFF"), inCorrectColor, STROKESIZE);
        }

        feedbackTextView.setTextColor(Color.WHITE);
        feedbackTextView.setText(isCorrectStep ? "Great work! You successfully solved this problem." : feedbackText);
        bottomFeedbacklayout.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);
        AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0, 300, 0, false);
    }

    /**
     * Step 3 check. The number of plotted points must equal the five answers; then each point is
     * matched against any answer within 5 dp and coloured. Plotted points are snapped and a repeat
     * tap deletes, so no two share a position and they lie at least one cell apart. Each answer
     * can therefore match only one point, and five matches mean every answer is covered.
     */
    private void evaluateVertex(boolean showFeedback) {
        isCorrectStep = false;
        canvasLayout.setEnabled(false);
        int[][] ansArr = retAnsVertexPos(true);
        int correctPoints = 0;
        String ansTxt = "";
        int tollerenVal = MkWidgetUtil.getDpAsPerResolutionX(5);
        if (vertexPosArr.size() == 0) ansTxt = "You have not plotted any point.";
        else if (vertexPosArr.size() == ansArr.length) {
            boolean isCorect = false;
            for (int i = 0; i < vertexPosArr.size(); i++) {
                int[] vertexPos = vertexPosArr.get(vertexPosArr.keyAt(i));
                isCorect = false;
                for (int j = 0; j < ansArr.length; j++) {
                    if (mathUtilObj.isPointNearPoint(ansArr[j], vertexPos[0], vertexPos[1], tollerenVal, tollerenVal)) {
                        correctPoints++;
                        isCorect = true;
                        break;
                    }

                }
                if (isCorect) ((CircleView) findViewById(vertexPosArr.keyAt(i))).setColors(correctColor);
                else ((CircleView) findViewById(vertexPosArr.keyAt(i))).setColors(inCorrectColor);
            }
            isCorrectStep = (correctPoints == ansArr.length) ? true : false;
            ansTxt = "One or more of the point locations are incorrect.";
        } else {
            // With fewer or more points than answers, no point is recoloured and only this message
            // is shown.
            ansTxt = "You have not plotted all the points correctly.";
        }

        feedBackBtn.setText(isCorrectStep ? "NEXT STEP" : "RETRY");
        bottomFeedbacklayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(90);

        feedbackTextView.setTextColor(Color.WHITE);
        feedbackTextView.setText(isCorrectStep ? "Well done! Proceed to the next step." : ansTxt);
        bottomFeedbacklayout.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);
        AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0, 300, 0, false);
    }

    /**
     * Sets the styled hint text, sizes the hint from txtVwPrams (width, height) and centres it
     * horizontally, applying btmMargin dp as its top margin.
     */
    private void generateHint(int[] txtVwPrams, int btmMargin, String TxtStr) {
        mathUtilObj.setStyledText(myCtx, txtVwHint, TxtStr, 18, 'I', false);
        RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(txtVwPrams[0], txtVwPrams[1]);
        mParams.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(btmMargin), 0, 0);
        mParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        txtVwHint.setLayoutParams(mParams);
    }

    /**
     * Starts step 1 by setting the step number and preparing the five table spinners.
     */
    private void generateStep1() {
        curStepNo = 1;
        initSpinnersStep1();
    }

    // Initialise the Spinners to make selection of the graph parametres
    private void generateStep2() {
        // Moves to step 2. It swaps the question text for the table title, shows the table image,
        // sizes the step layouts, builds the graph panel and then scrolls the step 2 instructions
        // into view.
        curStepNo = 2;
        findViewById(R.id.questiontxtview).setVisibility(View.INVISIBLE);
        findViewById(R.id.tableTitletxtview).setVisibility(View.VISIBLE);
        step1TableImglayout.setVisibility(View.VISIBLE);

        secondStepLayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(114);
        thirdLayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(554);

        generateStep2Graph();

        LinearLayout v0 = (LinearLayout) findViewById(R.id.step2TxtLayout);
        scrollMySteps(ViewHelper.requestFocusAndGetDp(v0, v0, v0, 300));
    }

    // Initialise the positions of the Axes and all the objects for the Ogive
    private void generateStep2Graph() {
        // Builds the step 2 graph panel with full-length axes, (76,8)-(76,429) and
        // (76,429)-(508,429) in scaled dp, placeholder labels and four spinners. isKinkX and
        // isKinkY are set true here and read in step 3 to redraw the axes with a gap.
        findViewById(R.id.graphPanel).setVisibility(View.VISIBLE);
        isKinkX = true;
        isKinkY = true;
        // Each option list begins with "Select Answer", which SpinnerTouchListener removes on the
        // first touch. evaluateStep2 and showAnsStep2 rely on the list then holding three entries.
        spnrOptionsArr = new String[][]{{"Select Answer", "1", "5", "10"}, {"Select Answer", "Not Applicable", "65", "70"}, {"Select Answer", "5", "10", "15"}, {"Select Answer", "Not Applicable", "20", "35"}};

        /*
         * Initialise the textViews on Graph Panel
         */
        txtVwUnitY.setX(MkWidgetUtil.getDpAsPerResolutionX(-100));
        mathUtilObj.setStyledText(myCtx, txtVwUnitX, "Upper class limits", 16, 'B', false);
        mathUtilObj.setStyledText(myCtx, txtVwUnitY, "Less than cumulative frequencies", 16, 'B', false);
        mathUtilObj.setStyledText(myCtx, (TextView) findViewById(R.id.textViewXAxisHdr), "X-axis (Upper class limits)", 20, 'R', false);
        mathUtilObj.setStyledText(myCtx, (TextView) findViewById(R.id.textViewYAxisHdr), "Y-axis (Less than cumulative frequencies)", 20, 'R', false);


        canvasAxesLayout = (RelativeLayout) findViewById(R.id.canvasAxesLayout);
        yaxisLine = canvasObj.addLineView(myCtx, canvasAxesLayout, mathUtilObj.scaleDpPairs(new int[][]{{76, 8}, {76, 429}}), Color.parseColor("#42A5F5"), STROKESIZE);

        findViewById(R.id.imageViewKinkX).setVisibility(View.INVISIBLE);
        findViewById(R.id.imageViewKinkY).setVisibility(View.INVISIBLE);

        // Drawing the X axis on the panel
        xaxisLine = canvasObj.addLineView(myCtx, canvasAxesLayout, mathUtilObj.scaleDpPairs(new int[][]{{76, 429}, {508, 429}}), Color.parseColor("#42A5F5"), STROKESIZE);// horizontal line
        initSpinnersValues(spnrOptionsArr);
        insertAxesText(graphLayout, initGraphVals, true);
    }

    /**
     * Moves to step 3. It passes the graph panel and the step 2 image view to copyViewToImage
     * before the graph changes, resizes the step layouts, sets up plotting and scrolls to the step
     * 3 text.
     */
    private void generateStep3() {
        curStepNo = 3;
        mathUtilObj.copyViewToImage(findViewById(R.id.graphPanel), secondStepImgView);
        secondStepLayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(614);
        RelativeLayout.LayoutParams mParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, MkWidgetUtil.getDpAsPerResolutionX(114));
        step3TxtLayout.setLayoutParams(mParam);
        ((RelativeLayout) findViewById(R.id.thirdStepLayout)).getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(654);
        generateStep3Graph(true);
        LinearLayout v0 = (LinearLayout) findViewById(R.id.step3TxtLayout);
        scrollMySteps(ViewHelper.requestFocusAndGetDp(v0, v0, v0, 300));
    }

    /**
     * Prepares the plotting canvas. With setQues, vertex ids start at 3000; otherwise at 3500.
     * Real axis labels replace the placeholders and the graph fades in. When kinks are set, the
     * axes are redrawn shorter, X from 102 instead of 76 and Y ending at 403 instead of 429,
     * leaving 26 dp at the origin where the kink images appear.
     */
    private void generateStep3Graph(boolean setQues) {
        vertId = setQues ? 3000 : 3500;
        vertexCtr = 0;
        int[] pnt1 = {102, 429}, pnt2 = {508, 429};
        int[] pnt3 = {76, 8}, pnt4 = {76, 403};
        insertAxesText(graphLayout, returnGraphAxisTxt(), false);

        if (setQues) {
            graphLayout.setAlpha(1f);
            AnimationUtil.fadeView(graphLayout, 0.3f, 1f, 300, 0);
            AnimationUtil.fadeView(findViewById(R.id.contentLayout1), 1f, 0f, 300, 0);
            if (isKinkX) {
                findViewById(R.id.imageViewKinkX).setVisibility(View.VISIBLE);
                canvasAxesLayout.removeView(xaxisLine);
                xaxisLine = canvasObj.addLineView(myCtx, canvasAxesLayout, mathUtilObj.scaleDpPairs(new int[][]{pnt1, pnt2}), Color.parseColor("#42A5F5"), STROKESIZE);// horizontal line
            }
            if (isKinkY) {
                findViewById(R.id.imageViewKinkY).setVisibility(View.VISIBLE);
                canvasAxesLayout.removeView(yaxisLine);
                yaxisLine = canvasObj.addLineView(myCtx, canvasAxesLayout, mathUtilObj.scaleDpPairs(new int[][]{pnt3, pnt4}), Color.parseColor("#42A5F5"), STROKESIZE);// vertical line
            }
        }
        maxVertex = 5;
        canvasLayout.setEnabled(true);
        // Attaches a new CanvasTouchListener. It branches on curStepNo, so the same listener type
        // serves steps 3, 4 and 5.
        canvasLayout.setOnTouchListener(new CanvasTouchListener());
        // vertexPosArr is replaced here, so positions stored before this call are no longer
        // tracked.
        vertexPosArr = new SparseArray<>();
        vertexColor = Color.parseColor("#27333b");

        generateHint(mathUtilObj.scaleDpArray(new int[]{240, 52}), 192, "To delete a plotted point, tap it.");

        if (txtVwHint.getVisibility() == View.INVISIBLE && setQues) {
            AnimationUtil.fadeView(txtVwHint, 0, 1, 300, 300);
        }
    }

    /**
     * Moves to step 4. The plotted points stay, the graph goes to copyViewToImage with the step 3
     * image, and the step container grows by 654 dp on top of the 654 dp set in step 3.
     */
    private void generateStep4(Boolean setQues) {
        curStepNo = 4;
        mathUtilObj.copyViewToImage(findViewById(R.id.graphLayout), thirdStepImgView);
        int height = MkWidgetUtil.getDpAsPerResolutionX(114);
        RelativeLayout.LayoutParams tParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        tParams.addRule(RelativeLayout.BELOW, thirdStepImgView.getId());
        step4TxtLayout.setLayoutParams(tParams);

        RelativeLayout stepThirdLayout = (RelativeLayout) findViewById(R.id.thirdStepLayout);
        stepThirdLayout.getLayoutParams().height = stepThirdLayout.getLayoutParams().height + MkWidgetUtil.getDpAsPerResolutionX(654);

        generateStep4Graph(true);
        LinearLayout v0 = (LinearLayout) findViewById(R.id.step4TxtLayout);
        scrollMySteps(ViewHelper.requestFocusAndGetDp(v0, v0, v0, 300));
    }

    /**
     * Starts a fresh set of lines with ids from 4000 (or 4500), empties both line maps and
     * reattaches the canvas listener. It then recolours every point back to vertexColor, clearing
     * the right and wrong colours left by step 3.
     */
    private void generateStep4Graph(boolean setQues) {
        lineId = setQues ? 4000 : 4500;
        linePosArr = new SparseArray<>();
        linrVerIds = new HashMap<>();
        canvasLayout.setEnabled(true);
        canvasLayout.setOnTouchListener(new CanvasTouchListener());
        generateHint(mathUtilObj.scaleDpArray(new int[]{264, 64}), 192, "To join two points, tap a point\nand drag till the another point.");

        if (txtVwHint.getVisibility() == View.INVISIBLE && setQues) {
            AnimationUtil.fadeView(txtVwHint, 0, 1, 300, 300);
        }

        for (int i = 0; i < vertexPosArr.size(); i++) {
            ((CircleView) findViewById(vertexPosArr.keyAt(i))).setColors(vertexColor);
        }
    }

    /**
     * Moves to step 5. The graph with its joined lines goes to copyViewToImage, and the container
     * grows by a further 754 dp, for a total of 654 + 654 + 754 = 2062 dp.
     */
    private void generateStep5() {
        curStepNo = 5;
        mathUtilObj.copyViewToImage(findViewById(R.id.graphLayout), fourthStepImgView);
        RelativeLayout.LayoutParams tParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, MkWidgetUtil.getDpAsPerResolutionX(214));
        tParams.addRule(RelativeLayout.BELOW, fourthStepImgView.getId());
        step5TxtLayout.setLayoutParams(tParams);
        RelativeLayout stepThirdLayout = (RelativeLayout) findViewById(R.id.thirdStepLayout);
        int height = stepThirdLayout.getLayoutParams().height;
        stepThirdLayout.getLayoutParams().height = height + MkWidgetUtil.getDpAsPerResolutionX(754);
        canvasLayout.setEnabled(true);
        generateStep5Graph();
        View v0 = (RelativeLayout) findViewById(R.id.step5TxtLayout);
        v0.getParent().requestChildFocus(v0, v0);
        scrollMySteps(MkWidgetUtil.getDpAsPerResolutionX(200));
    }

    /**
     * Resets the single-point state: count 0, ids from 5000 and an empty position map, so
     * createDeleteBigVertex starts clean.
     */
    private void generateStep5Graph() {
        step5VertexCtr = 0;
        vertId = 5000;
        step5VertexPosArr = new SparseArray<>();
        generateHint(mathUtilObj.scaleDpArray(new int[]{240, 52}), 192, "To delete a plotted point, tap it.");
        if (txtVwHint.getVisibility() == View.INVISIBLE) {
            AnimationUtil.fadeView(txtVwHint, 0, 1, 300, 300);
        }
    }

    /**
     * Final step. The graph goes to copyViewToImage with the step 5 image, the container grows by
     * 654 dp more to 2716 dp in total, point A is drawn and the median field is opened.
     */
    private void generateStep6() {
        curStepNo = 6;
        mathUtilObj.copyViewToImage(findViewById(R.id.graphLayout), fifthStepImgView);
        RelativeLayout.LayoutParams tParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, MkWidgetUtil.getDpAsPerResolutionX(114));
        tParams.addRule(RelativeLayout.BELOW, fifthStepImgView.getId());
        step6TxtLayout.setLayoutParams(tParams);
        RelativeLayout stepThirdLayout = (RelativeLayout) findViewById(R.id.thirdStepLayout);
        int height = stepThirdLayout.getLayoutParams().height;
        stepThirdLayout.getLayoutParams().height = height + MkWidgetUtil.getDpAsPerResolutionX(654);

        generateStep6Graph();
        LinearLayout v0 = (LinearLayout) findViewById(R.id.step6TxtLayout);
        scrollMySteps(ViewHelper.requestFocusAndGetDp(v0, v0, v0, 300));
    }

    /**
     * Draws point A as a circle with id 5502 at step5LineCutPoint, with a text label "A" under id
     * 5503 beside it.
     */
    private void generateStep6Graph() {
        int colr = Color.parseColor("#bd10e0");
        int yadj = MkWidgetUtil.getDpAsPerResolutionX(2);
        canvasObj.addArcViewWithId(myCtx, vertexLayout, 5502, colr, new int[]{step5LineCutPoint[0] + (VERTEX_RADIUS), ViewHelper.computeOffsetSum((VERTEX_RADIUS), 2, step5LineCutPoint[1], yadj)}, VERTEX_RADIUS);//A
        canvasObj.addLabeledGrid(myCtx, vertexLayout, 5503, new Integer[][]{{SpriteHelper.multiplyAdd(VERTEX_RADIUS, 2, step5LineCutPoint[0]), step5LineCutPoint[1] + (VERTEX_RADIUS)}}, new String[]{"A"}, colr, (int) MediaHelper.getTextSizePx(26));

        AnimationUtil.fadeView(editTextAreaLayout, 0, 1, 200, 200);
        medianeditText.setEnabled(true);
        medianeditText.requestFocus();
    }

    /**
     * Shared spinner setup: drop-down layout, background image, adapter and enabled state. It also
     * attaches a SpinnerTouchListener that strips the placeholder on the first touch.
     */
    private void initSpinner(Spinner spnr, ArrayAdapter<String> mAdapter, String imgName) {
        // Specify the layout to use when the list of choices appears
        mAdapter.setDropDownViewResource(R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout);
        spnr.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(imgName)));
        spnr.setAdapter(mAdapter); // Apply the adapter to the spinner
        spnr.setEnabled(true);
        spnr.setOnTouchListener(new SpinnerTouchListener());
    }

    /**
     * Binds the five table spinners, gives each a 64 by 36 dp box and its own adapter over 20, 35,
     * 45 and 50, all starting on the first item.
     */
    private void initSpinnersStep1() {
        step1row1Spinner = (Spinner) findViewById(R.id.spinnerOptionr1);
        step1row2Spinner = (Spinner) findViewById(R.id.spinnerOptionr2);
        step1row3Spinner = (Spinner) findViewById(R.id.spinnerOptionr3);
        step1row4Spinner = (Spinner) findViewById(R.id.spinnerOptionr4);
        step1row5Spinner = (Spinner) findViewById(R.id.spinnerOptionr5);

        int btmMargin = MkWidgetUtil.getDpAsPerResolutionX(64);
        int btmMargin1 = MkWidgetUtil.getDpAsPerResolutionX(36);

        step1row1Spinner.setLayoutParams(retViewParams(btmMargin, btmMargin1, 0, 0, 0, 0));
        step1row2Spinner.setLayoutParams(retViewParams(btmMargin, btmMargin1, 0, 0, 0, 0));
        step1row3Spinner.setLayoutParams(retViewParams(btmMargin, btmMargin1, 0, 0, 0, 0));
        step1row4Spinner.setLayoutParams(retViewParams(btmMargin, btmMargin1, 0, 0, 0, 0));
        step1row5Spinner.setLayoutParams(retViewParams(btmMargin, btmMargin1, 0, 0, 0, 0));

        ArrayAdapter<String> mAdapter = new ArrayAdapter<>(myCtx, R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout, Arrays.asList("20", "35", "45", "50"));
        ArrayAdapter<String> mAdapter1 = new ArrayAdapter<>(myCtx, R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout, Arrays.asList("20", "35", "45", "50"));
        ArrayAdapter<String> mAdapter2 = new ArrayAdapter<>(myCtx, R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout, Arrays.asList("20", "35", "45", "50"));
        ArrayAdapter<String> mAdapter3 = new ArrayAdapter<>(myCtx, R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout, Arrays.asList("20", "35", "45", "50"));
        ArrayAdapter<String> mAdapter4 = new ArrayAdapter<>(myCtx, R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout, Arrays.asList("20", "35", "45", "50"));


        initSpinner(step1row1Spinner, mAdapter, "t2_08_08");
        initSpinner(step1row2Spinner, mAdapter1, "t2_08_08");
        initSpinner(step1row3Spinner, mAdapter2, "t2_08_08");
        initSpinner(step1row4Spinner, mAdapter3, "t2_08_08");
        initSpinner(step1row5Spinner, mAdapter4, "t2_08_08");
    }

    // Initialise the spinners with the available values
    private void initSpinnersValues(String[][] gVal) {
        // Builds new lists from gVal rows 0 to 3 (scale X, kink X, scale Y, kink Y) and installs
        // fresh adapters. The copy into ArrayList matters: ArrayAdapter.remove on a fixed-size
        // Arrays.asList list would throw. Calling this again, as resetStep2 does, brings back the
        // placeholders and the touch listeners.
        ArrayList<String> spnrScaleXList = new ArrayList<>();
        ArrayList<String> spnrScaleYList = new ArrayList<>();
        ArrayList<String> spnrKinkXList = new ArrayList<>();
        ArrayList<String> spnrKinkYList = new ArrayList<>();

        spnrScaleXList.addAll(Arrays.asList(gVal[0]));
        spnrKinkXList.addAll(Arrays.asList(gVal[1]));
        spnrScaleYList.addAll(Arrays.asList(gVal[2]));
        spnrKinkYList.addAll(Arrays.asList(gVal[3]));


        adptrScaleX = new ArrayAdapter<>(myCtx,
                R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout, spnrScaleXList);
        initSpinner(spnrScaleX, adptrScaleX, "t2_08_02");

        adptrScaleY = new ArrayAdapter<>(myCtx, R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout, spnrScaleYList);
        initSpinner(spnrScaleY, adptrScaleY, "t2_08_02");


        adptrKinkX = new ArrayAdapter<>(myCtx,
                R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout, spnrKinkXList);

        adptrKinkY = new ArrayAdapter<>(myCtx, R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout, spnrKinkYList);

        initSpinner(spnrKinkX, adptrKinkX, "t2_08_02");
        initSpinner(spinnerKinkY, adptrKinkY, "t2_08_02");
    }


    /**
     * @param layout       RelativeLayout on which the text is to be added
     * @param textViewsTxt Matrix containing the X axis values (first row) and
     *                     the Y axis values (second row)
     */
    private void insertAxesText(RelativeLayout layout, String[][] textViewsTxt, boolean remElm) {
        // Places 9 Y-axis labels (8 values plus "0") and 8 X-axis labels as two groups with ids
        // 101 and 102. Y labels are read from row 1 in reverse, so the last value lands in the top
        // slot (j = 0). X labels keep their order, one per cell starting two cells in.
        String cnvTxt[] = new String[9];
        String cnvTxtx[] = new String[8];
        Integer cnvPointer[][] = new Integer[9][2];
        Integer cnvPointerx[][] = new Integer[8][2];

        // Offset tables indexed by text length minus one. A longer X label moves further left (16
        // dp for one character, 20 dp for two), and a longer Y label gets a smaller left offset
        // (24 dp for one character, 18 dp for two). Empty strings use the first entry.
        int cbw[] = mathUtilObj.scaleDpArray(new int[]{16, 20, 24, 28, 32, 36});
        int cbh[] = mathUtilObj.scaleDpArray(new int[]{24, 18, 12, 6, 0});
        int j = 0;
        for (j = 0; j < 8; j++) {
            cnvTxt[j] = textViewsTxt[1][(textViewsTxt[0].length - 1) - j];
            int tempView1Id = (cnvTxt[j].length() > 0) ? cbh[cnvTxt[j].length() - 1] : cbh[0];
            cnvPointer[j][0] = tempView1Id + BLOCK_SIZE / 2;
            cnvPointer[j][1] = androidx.appcompat.widget.UiHelper.plusScaledX(36, BLOCK_SIZE * j);
            cnvTxtx[j] = textViewsTxt[0][j];
            int tempView2Id = (cnvTxtx[j].length() > 0) ? cbw[cnvTxtx[j].length() - 1] : cbw[0];
            cnvPointerx[j][0] = MkWidgetUtil.getDpAsPerResolutionX(42) + BLOCK_SIZE * (j + 2) - tempView2Id;
            cnvPointerx[j][1] = MkWidgetUtil.getDpAsPerResolutionX(456);
        }

        cnvTxt[j] = "0";
        cnvPointer[j][0] = MkWidgetUtil.getDpAsPerResolutionX(64);
        cnvPointer[j][1] = SpriteHelper.divideAdd(BLOCK_SIZE, 4, cnvPointer[j - 1][1] + BLOCK_SIZE);

        // Removing the old groups first lets step 3 replace the step 2 placeholders instead of
        // drawing over them.
        layout.removeView(findViewById(101));
        layout.removeView(findViewById(102));

        canvasObj.addLabeledGridTyped(myCtx, layout, 101, cnvPointer, cnvTxt, txtColor, TEXT_SIZE, 255, DrawHelper.loadTypeface(mathUtilObj, myCtx, 'R', canvasObj));//gridLbls
        canvasObj.addLabeledGridTyped(myCtx, layout, 102, cnvPointerx, cnvTxtx, txtColor, TEXT_SIZE, 255, DrawHelper.loadTypeface(mathUtilObj, myCtx, 'R', canvasObj));
    }

    /*
     * Initialise all the components required for the container
     */
    private void loadContainer() {
        // Binds the views, creates the helper objects, sets colours and sizes, and finally starts
        // step 1. The calls that follow rely on the layout already having been added by the
        // constructor.
        commObj = MyCommonMethods.getInstance(myCtx);
        canvasObj = ViewFactory.getInstance(myCtx);
        mathUtilObj = WidgetHelper.getInstance();

        feedbackBtnUp = new BitmapDrawable(getResources(), MediaHelper.loadImage("t4_02_01"));
        feedbackBtnDown = new BitmapDrawable(getResources(), MediaHelper.loadImage("t4_02_02"));

        restartLayout = (LinearLayout) findViewById(R.id.restartLayout);
        restartLayout.setOnClickListener(new MyButtonClickListener());
        showAnsLayout = (LinearLayout) findViewById(R.id.showAnsLayout);
        showAnsLayout.setOnClickListener(new MyButtonClickListener());
        showMyAnsLayout = (LinearLayout) findViewById(R.id.showMyAnsLayout);
        showMyAnsLayout.setOnClickListener(new MyButtonClickListener());
        bottomFeedbacklayout = (RelativeLayout) findViewById(R.id.bottomFeedbacklayout);

        feedBackBtn = (Button) findViewById(R.id.feedBackBtn);
        feedBackBtn.setOnTouchListener(new MyButtonTouchListener());
        feedBackBtn.setOnClickListener(new MyButtonClickListener());
        feedbackTextView = (TextView) findViewById(R.id.feedbackTextView);
        stepsScrollView = (VerticalScrollView) findViewById(R.id.stepsScrollView);
        step1TableImglayout = (RelativeLayout) findViewById(R.id.step1TableImglayout);

        secondStepLayout = (RelativeLayout) findViewById(R.id.secondStepLayout);
        secondStepImgView = (ImageView) findViewById(R.id.secondStepImgView);
        thirdStepImgView = (ImageView) findViewById(R.id.thirdStepImgView);
        fourthStepImgView = (ImageView) findViewById(R.id.fourthStepImgView);
        fifthStepImgView = (ImageView) findViewById(R.id.fifthStepImgView);
        kinkRespArr = new boolean[3];
        thirdLayout = (RelativeLayout) findViewById(R.id.thirdStepLayout);
        step3TxtLayout = (LinearLayout) findViewById(R.id.step3TxtLayout);
        step4TxtLayout = (LinearLayout) findViewById(R.id.step4TxtLayout);
        step6TxtLayout = (LinearLayout) findViewById(R.id.step6TxtLayout);
        step5TxtLayout = (RelativeLayout) findViewById(R.id.step5TxtLayout);
        ((TextView) findViewById(R.id.step5Hinttxtview4)).setText("Mark point A on the ogive such that its ordinate is 25. \nTap the correct value on the Y-axis to locate the point A.");

        graphPanel = (RelativeLayout) findViewById(R.id.graphPanel);
        editTextAreaLayout = (RelativeLayout) findViewById(R.id.editTextAreaLayout);
        TextView medianTxtVw1 = (TextView) findViewById(R.id.mediantextView1);
        ViewGroup.MarginLayoutParams medianParams = ViewHelper.createRelativeLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, 12);
        medianParams.setMargins(MkWidgetUtil.getDpAsPerResolutionX(180), 0, 0, MkWidgetUtil.getDpAsPerResolutionX(200));
        medianTxtVw1.setLayoutParams(medianParams);
        medianTxtVw1.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(34));
        medianeditText = (EditText) findViewById(R.id.medianeditText);
        drawRect(medianeditText, Color.parseColor("#FFFFFF"), Color.parseColor("#408ae0"), STROKESIZE);
        medianeditText.setOnTouchListener(new CustomValueTextTouchListener());
        txtColor = Color.parseColor("#000000");
        correctColor = Color.parseColor("#0f9d58");
        inCorrectColor = Color.parseColor("#f44336");
        showAnsColor = Color.parseColor("#ffc108");
        vertexColor = Color.parseColor("#263238");
        commObj.gradientStartToEndColorForShadow("#4c4c4c", "#1a000000", findViewById(R.id.headshwimgview), GradientDrawable.Orientation.TOP_BOTTOM);

        spnrScaleX = (Spinner) findViewById(R.id.spinnerScaleX);
        spnrScaleY = (Spinner) findViewById(R.id.spinnerScaleY);
        spnrKinkX = (Spinner) findViewById(R.id.spinnerKinkX);
        spinnerKinkY = (Spinner) findViewById(R.id.spinnerKinkY);

        graphLayout = (RelativeLayout) findViewById(R.id.graphLayout);
        canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
        vertexLayout = (RelativeLayout) findViewById(R.id.vertexLayout);
        bargraphLayout = (RelativeLayout) findViewById(R.id.barGraphLayout);
        // The graph starts faded to 0.3 alpha; generateStep3Graph brings it to full opacity.
        graphLayout.setAlpha(0.3f);
        txtVwUnitX = (TextView) findViewById(R.id.textViewUnitX);
        txtVwUnitY = (TextView) findViewById(R.id.textViewUnitY);
        canvasObj.addColorBar(myCtx, canvasLayout, 180, BLOCK_SIZE, new int[]{8, 9});

        int blocksize = BLOCK_SIZE;
        int pxOfset = MkWidgetUtil.getDpAsPerResolutionX(12);
        // Layer sizes: the white sheet and the bar layer are 8 by 8 cells, the touch canvas 8 by
        // 9, and the vertex layer 8 cells plus 12 dp each way. The vertex layer's margins (71,23)
        // are 6 dp less than the canvas's (77,29), the same 6 dp as VERTEX_RADIUS. Drawing at a
        // snapped position plus VERTEX_RADIUS therefore puts a shape's centre on that canvas
        // point.
        setRelativeLParams(findViewById(R.id.canvasWhiteBg), new int[]{blocksize * 8, blocksize * 8}, new int[]{78, 30, 0, 0});
        setRelativeLParams(canvasLayout, new int[]{blocksize * 8, blocksize * 9}, new int[]{77, 29, 0, 0});
        setRelativeLParams(bargraphLayout, new int[]{blocksize * 8, blocksize * 8}, new int[]{77, 29, 0, 0});
        setRelativeLParams(vertexLayout, new int[]{pxOfset + (blocksize * 8), pxOfset + (blocksize * 8)}, new int[]{71, 23, 0, 0});
        vertexPosArr = new SparseArray<>();// A vertex position Array for deletion purpose
        linePosArr = new SparseArray<>();// A line position Array for deletion purpose
        linrVerIds = new HashMap<>();// A line Id Array for linking
        step5VertexPosArr = new SparseArray<>();// A Vertex position Array for Step5 only

        txtVwHint = (TextView) findViewById(R.id.textViewHint);
        mathUtilObj.setRoundedBackground(txtVwHint, Color.parseColor("#90A4AE"), 4);

        keyboardLayout = (RelativeLayout) findViewById(R.id.keyboardLayout);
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

        ImageView tableImage = ((ImageView) findViewById(R.id.step1TableImgview));
        tableImage.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("Frame2_SmallTable")));
        RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(306), MkWidgetUtil.getDpAsPerResolutionX(180));
        mParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tableImage.setLayoutParams(mParams);
        // The keypad starts disabled; activateKeyboard runs only when the median field is touched.
        deActivateKeyboard();
        restartLayout.requestFocus();
        generateStep1();
    }

    /*
     * function for resetting the particular screen
     */
    private void resetScreen() {
        // Restart clears only the current step's input. Steps 1 and 2 restore their spinners, step
        // 3 removes every view in the vertex layer, step 4 removes only the lines, step 5 removes
        // its point and both guide lines, and step 6 empties the median field.
        isCorrectStep = false;
        if (curStepNo == 1) {
            resetStep1();
        } else if (curStepNo == 2) {
            resetStep2();
        } else if (curStepNo == 3) { // delete vertex
            vertexCtr = 0;
            vertexPosArr.clear();
            vertexLayout.removeAllViews();
        } else if (curStepNo == 4) {
            for (int i = 0; i < linePosArr.size(); i++)
                vertexLayout.removeView(findViewById(linePosArr.keyAt(i)));
            linePosArr.clear();
            linrVerIds.clear();
        } else if (curStepNo == 5) { // delete vertex
            step5VertexCtr = 0;
            vertId = 5000;
            // Plotted points may carry ids other than 5000 after delete and re-plot
            for (int i = 0; i < step5VertexPosArr.size(); i++)
                vertexLayout.removeView(findViewById(step5VertexPosArr.keyAt(i)));
            step5VertexPosArr.clear();
            // These fixed ids are removed only if present, since 5500 and 5501 exist only after a
            // correct check or a shown answer.
            if (findViewById(5000) != null) vertexLayout.removeView(findViewById(5000));
            if (findViewById(5500) != null) vertexLayout.removeView(findViewById(5500));
            if (findViewById(5501) != null) vertexLayout.removeView(findViewById(5501));
        } else if (curStepNo == 6) {
            medianeditText.setEnabled(true);
            medianeditText.setText("");
        }
    }

    /**
     * Puts each table spinner back on its first item with its starting background and re-enables
     * it.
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
     * Rebuilding the adapters restores the placeholder items and the touch listeners that strip
     * them.
     */
    private void resetStep2() {
        initSpinnersValues(spnrOptionsArr);
        spnrScaleX.setEnabled(true);
        spnrKinkX.setEnabled(true);
        spnrScaleY.setEnabled(true);
        spinnerKinkY.setEnabled(true);
    }

    /*
     * Function for generating distributed points for showing answer
     */
    private int[][] retAnsVertexPos(boolean setQues) {
        // Returns answer points in canvas pixels, ordered left to right so that consecutive
        // entries are the segments step 4 expects. With a BLOCK_SIZE of 50 px, the first question
        // point is (50, 350): one cell right and seven cells down.
        int blocksize = BLOCK_SIZE;

        if (setQues) {
            return new int[][]{{blocksize, blocksize * 7}, {blocksize * 2, blocksize * 4}, {blocksize * 3, blocksize * 2}, {blocksize * 4, blocksize * 2}, {blocksize * 5, blocksize}};
        } else {
            return new int[][]{{blocksize, blocksize * 8}, {blocksize * 3, blocksize * 6}, {blocksize * 4, blocksize * 2}, {blocksize * 5, blocksize * 4}, {blocksize * 6, blocksize * 8}};
        }
    }

    /**
     * Builds LinearLayout params with width halfWidth and height textViewHeight, the given
     * margins, and centred gravity.
     */
    private LinearLayout.LayoutParams retViewParams(int halfWidth, int textViewHeight, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        LinearLayout.LayoutParams layout_description = new LinearLayout.LayoutParams(halfWidth, textViewHeight);
        layout_description.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        layout_description.gravity = Gravity.CENTER;
        return layout_description;
    }

    /**
     * Step 3 axis labels: X from 65 to 100 and Y from 20 to 55, both in steps of 5. insertAxesText
     * reverses the Y row, so 55 lands at the top.
     */
    private String[][] returnGraphAxisTxt() {
        return new String[][]{{"65", "70", "75", "80", "85", "90", "95", "100"}, {"20", "25", "30", "35", "40", "45", "50", "55"}};
    }

    /**
     * Step 5 snapping. It rounds the touch to the nearest grid point, writes that into endX and
     * endY, and returns the id of a step-5 point within maxRadius of it, or -1. With BLOCK_SIZE
     * 50, X 78 has a remainder of 28 > 25, so endX = 78 + 22 = 100. X 70 has a remainder of 20, so
     * endX = 50. A remainder of exactly 25 rounds down.
     */
    private int returnOverlapStep5Vertex(int Xval, int Yval, int maxRadius) {
        int selovercliapdId = -1;
        endX = Xval;
        endY = Yval;
        if (txtVwHint.getVisibility() == View.VISIBLE) {
            AnimationUtil.fadeView(txtVwHint, 1, 0, 300, 0);
        }
        if ((Xval % BLOCK_SIZE) > (BLOCK_SIZE / 2))
            endX += BLOCK_SIZE - (Xval % BLOCK_SIZE);
        else endX -= (Xval % BLOCK_SIZE);

        if ((Yval % BLOCK_SIZE) > (BLOCK_SIZE / 2))
            endY += BLOCK_SIZE - (Yval % BLOCK_SIZE);
        else
            endY -= (Yval % BLOCK_SIZE);

        int tempoverLapPos[];
        for (int i = 0; i < step5VertexPosArr.size(); i++) {
            tempoverLapPos = step5VertexPosArr.get(step5VertexPosArr.keyAt(i));

            if (mathUtilObj.isPointNearPoint(tempoverLapPos, endX, endY, maxRadius, maxRadius)) {
                selovercliapdId = step5VertexPosArr.keyAt(i);
                break;
            }

        }
        return selovercliapdId;
    }

    /**
     * Same rounding as the step 5 version, searched over the step 3 points. Step 3 passes radius 0
     * for exact hits; step 4 passes BLOCK_SIZE / 2 + 1 when picking line ends.
     */
    private int returnOverlapVertex(int Xval, int Yval, int maxRadius) {
        int selovercliapdId = -1;
        endX = Xval;
        endY = Yval;
        if (txtVwHint.getVisibility() == View.VISIBLE) {
            AnimationUtil.fadeView(txtVwHint, 1, 0, 300, 0);
        }
        if ((Xval % BLOCK_SIZE) > (BLOCK_SIZE / 2))
            endX += BLOCK_SIZE - (Xval % BLOCK_SIZE);
        else endX -= (Xval % BLOCK_SIZE);

        if ((Yval % BLOCK_SIZE) > (BLOCK_SIZE / 2))
            endY += BLOCK_SIZE - (Yval % BLOCK_SIZE);
        else
            endY -= (Yval % BLOCK_SIZE);


        int tempoverLapPos[];
        for (int i = 0; i < vertexPosArr.size(); i++) {
            tempoverLapPos = vertexPosArr.get(vertexPosArr.keyAt(i));
            if (mathUtilObj.isPointNearPoint(tempoverLapPos, endX, endY, maxRadius, maxRadius)) {
                selovercliapdId = vertexPosArr.keyAt(i);
                break;
            }
        }
        return selovercliapdId;
    }

    /**
     * Posts the scroll so it runs on a later turn of the UI thread, not inside the call that has
     * just changed layout heights.
     */
    private void scrollMySteps(final int scroll) {
        stepsScrollView.post(new Runnable() {
            @Override
            public void run() {
                stepsScrollView.smoothScrollBy(0, scroll);
            }
        });
    }

    /**
     * Applies a size given in pixels as is, while the margins are passed through scaleDpArray
     * before use.
     */
    private void setRelativeLParams(View v, int[] imgScale, int[] margin) {
        int margVal[] = mathUtilObj.scaleDpArray(margin);
        ViewGroup.MarginLayoutParams arcParamns = new RelativeLayout.LayoutParams(imgScale[0], imgScale[1]);
        arcParamns.setMargins(margVal[0], margVal[1], margVal[2], margVal[3]);
        v.setLayoutParams(arcParamns);
    }

    /*
     * Show the answer for each step
     */
    private void showAnsStep1() {
        // Sets the five table spinners to their expected positions, marks each with the
        // correct-answer background and locks them.
        isCorrectStep = true;

        step1row1Spinner.setSelection(0);
        step1row1Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_10")));
        step1row1Spinner.setEnabled(false);
        step1row2Spinner.setSelection(1);
        step1row2Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_10")));
        step1row2Spinner.setEnabled(false);
        step1row3Spinner.setSelection(2);
        step1row3Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_10")));
        step1row3Spinner.setEnabled(false);
        step1row4Spinner.setSelection(2);
        step1row4Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_10")));
        step1row4Spinner.setEnabled(false);
        step1row5Spinner.setSelection(3);
        step1row5Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_10")));
        step1row5Spinner.setEnabled(false);

        bottomFeedbacklayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(90);


        feedBackBtn.setText("NEXT STEP");
        feedbackTextView.setTextColor(Color.BLACK);
        feedbackTextView.setText("Here is the correct answer.");
        bottomFeedbacklayout.setBackgroundColor(showAnsColor);
        AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0, 300, 0, false);
    }


    // To show the kinks on the axis ans Y axis scale and kink for Y axis
    private void showAnsStep2() {
        // Strips any placeholder still present, so that the answer positions index the same
        // three-item lists as after a touch. The listener is detached so a later touch cannot
        // remove a real option.
        if (adptrScaleX.getCount() == 4) {
            adptrScaleX.remove(adptrScaleX.getItem(0));
            spnrScaleX.setOnTouchListener(null);
        }
        if (adptrKinkX.getCount() == 4) {
            adptrKinkX.remove(adptrKinkX.getItem(0));
            spnrKinkX.setOnTouchListener(null);
        }
        if (adptrScaleY.getCount() == 4) {
            adptrScaleY.remove(adptrScaleY.getItem(0));
            spnrScaleY.setOnTouchListener(null);
        }
        if (adptrKinkY.getCount() == 4) {
            adptrKinkY.remove(adptrKinkY.getItem(0));
            spinnerKinkY.setOnTouchListener(null);
        }

        spnrScaleX.setSelection(1);
        spnrScaleX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_04")));
        spnrScaleX.setEnabled(false);
        spnrKinkX.setSelection(1);
        spnrKinkX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_04")));
        spnrKinkX.setEnabled(false);
        spnrScaleY.setSelection(0);
        spnrScaleY.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_04")));
        spnrScaleY.setEnabled(false);
        spinnerKinkY.setSelection(1);
        spinnerKinkY.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_04")));
        spinnerKinkY.setEnabled(false);

        isCorrectStep = true;
        feedBackBtn.setText("NEXT STEP");
        bottomFeedbacklayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(90);

        feedbackTextView.setTextColor(Color.BLACK);
        feedbackTextView.setText("Here is the correct answer.");
        bottomFeedbacklayout.setBackgroundColor(showAnsColor);
        AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0, 300, 0, false);
    }

    // Function for plotting the cumulative frequencies in step3
    private void showAnsStep3() {
        // Replaces any plotted points with the five answer points under ids from 3000, using the
        // same top-row adjustment as createDeleteVertex, and records them in vertexPosArr for step
        // 4.
        if (txtVwHint.getVisibility() == View.VISIBLE) {
            AnimationUtil.fadeView(txtVwHint, 1, 0, 300, 0);
        }
        int[][] ansArr = retAnsVertexPos(true);
        vertId = 3000;
        vertexCtr = 0;
        vertexPosArr.clear();
        vertexLayout.removeAllViews();
        int halfvertexwidth = MkWidgetUtil.getDpAsPerResolutionX(2);

        for (int i = 0; i < ansArr.length; i++) {
            if (ansArr[i][1] < BLOCK_SIZE) halfvertexwidth = MkWidgetUtil.getDpAsPerResolutionX(4);
            canvasObj.addArcViewWithId(myCtx, vertexLayout, vertId, correctColor, new int[]{ansArr[i][0] + VERTEX_RADIUS, ViewHelper.computeOffsetSum(VERTEX_RADIUS, 2, ansArr[i][1], halfvertexwidth)}, VERTEX_RADIUS);
            vertexPosArr.put(vertId++, new int[]{ansArr[i][0], ansArr[i][1]});
        }
        isCorrectStep = true;
        feedBackBtn.setText("NEXT STEP");
        bottomFeedbacklayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(90);

        feedbackTextView.setTextColor(Color.BLACK);
        feedbackTextView.setText("Here is the correct answer.");
        bottomFeedbacklayout.setBackgroundColor(showAnsColor);
        AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0, 300, 0, false);
    }

    // To join the answer points or show the answer lines
    private void showAnsStep4() {
        // Removes the learner's lines, then draws the four answer segments under ids from 4000 and
        // records them in linePosArr so that step 5 starts from a complete ogive.
        lineId = 4000;
        if (txtVwHint.getVisibility() == View.VISIBLE) {
            AnimationUtil.fadeView(txtVwHint, 1, 0, 300, 0);
        }
        int[] tempPntArr1, tempPntArr2;
        for (int j = 0; j < linePosArr.size(); j++) {
            vertexLayout.removeView(findViewById(linePosArr.keyAt(j)));
        }
        linePosArr.clear();
        int[][] ansArr = retAnsVertexPos(true);
        for (int i = 0; i < ansArr.length - 1; i++) {
            tempPntArr1 = ansArr[i];
            tempPntArr2 = ansArr[i + 1];
            canvasObj.addLineViewWithId(myCtx, vertexLayout, lineId, new int[][]{{tempPntArr1[0] + (VERTEX_RADIUS), tempPntArr1[1] + VERTEX_RADIUS}, {tempPntArr2[0] + VERTEX_RADIUS, tempPntArr2[1] + VERTEX_RADIUS}}, correctColor, STROKESIZE);
            linePosArr.put(lineId++, new int[][]{tempPntArr1, tempPntArr2});
        }
        for (int i = 0; i < linePosArr.size(); i++) {
            ((LineView) findViewById(linePosArr.keyAt(i))).setColors(correctColor);
        }
        isCorrectStep = true;
        feedBackBtn.setText("NEXT STEP");
        feedbackTextView.setTextColor(Color.BLACK);
        feedbackTextView.setText("Here is the correct answer.");
        bottomFeedbacklayout.setBackgroundColor(showAnsColor);
        AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0, 300, 0, false);
    }

    // To join the point A on the Y axis
    private void showAnsStep5() {

        // Removes every plotted step-5 point, whatever its id, then stores the answer at id 5000
        // and draws it with the two guide lines, using the same geometry as a successful
        // evaluateStep5.
        if (txtVwHint.getVisibility() == View.VISIBLE) {
            AnimationUtil.fadeView(txtVwHint, 1, 0, 300, 0);
        }
        // Plotted points may carry ids other than 5000 after delete and re-plot
        for (int i = 0; i < step5VertexPosArr.size(); i++)
            vertexLayout.removeView(findViewById(step5VertexPosArr.keyAt(i)));
        step5VertexPosArr = new SparseArray<>();
        step5VertexPosArr.put(5000, new int[]{0, (BLOCK_SIZE * 6)});
        int[] vertexPos = step5VertexPosArr.get(5000);
        if (findViewById(5000) != null)
            vertexLayout.removeView(findViewById(5000));
        canvasObj.addArcViewWithId(myCtx, vertexLayout, 5000, correctColor,
                new int[]{vertexPos[0] + (VERTEX_RADIUS),
                        vertexPos[1] + VERTEX_RADIUS / 2 + MkWidgetUtil.getDpAsPerResolutionX(2)},
                VERTEX_RADIUS);
        canvasObj.addLineViewWithId(myCtx, vertexLayout, 5500,
                new int[][]{{vertexPos[0] + (VERTEX_RADIUS), vertexPos[1] + (VERTEX_RADIUS)},
                        {step5LineCutPoint[0] + (VERTEX_RADIUS),
                                step5LineCutPoint[1] + (VERTEX_RADIUS)}},
                step5LineColor, STROKESIZE);
        canvasObj.addLineViewWithId(myCtx, vertexLayout, 5501,
                new int[][]{{step5LineCutPoint[0] + VERTEX_RADIUS,
                        step5LineCutPoint[1] + VERTEX_RADIUS},
                        {step5LineCutPoint[0] + VERTEX_RADIUS,
                                BLOCK_SIZE * 8 + VERTEX_RADIUS + STROKESIZE}},
                step5LineColor, STROKESIZE);// vertical line
        isCorrectStep = true;
        feedBackBtn.setText("NEXT STEP");
        feedbackTextView.setTextColor(Color.BLACK);
        feedbackTextView.setText("Here is the correct answer.");
        bottomFeedbacklayout.setBackgroundColor(showAnsColor);
        AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0, 300, 0, false);
    }

    // To put the correct median value in Step6
    private void showAnsStep6() {
        // Writes 66.7 into the median field, locks it, hides the feedback button and finishes
        // through closeRespAction, as a correct evaluateStep6 does.
        medianeditText.setText("66.7");
        medianeditText.setEnabled(false);
        drawRect(medianeditText, Color.WHITE, correctColor, STROKESIZE);
        isCorrectStep = true;
        feedbackTextView.setTextColor(Color.BLACK);
        feedbackTextView.setText("Here is the correct answer.");
        feedBackBtn.setEnabled(false);
        feedBackBtn.setVisibility(View.INVISIBLE);
        bottomFeedbacklayout.setBackgroundColor(showAnsColor);
        AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0f, 1f, 0, 150, 0, 0, 300, 0, false);
        closeRespAction();
    }

    /*
     * Listener class for Restart,Show Ans, Show My Answer, Next Step
     * and Try again Buttons
     */
    public class MyButtonClickListener implements View.OnClickListener {

        /**
         * Click handler shared by the feedback button and the three action buttons, dispatching on
         * view id. Each click first slides the keypad away and re-shows the feedback button, which
         * step 6 hides on success.
         */
        @Override
        public void onClick(View v) {
            // Checking the visibility of the numeric keyboard and hiding it if
            // visible
            if (keyboardLayout.getVisibility() == View.VISIBLE) {
                AnimationUtil.fadeTranslateView(keyboardLayout, 1f, 0, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(300), 200, 0, true);
                deActivateKeyboard();
            }
            feedBackBtn.setVisibility(View.VISIBLE);
            feedBackBtn.setEnabled(true);

            switch (v.getId()) {
                case R.id.feedBackBtn:
                    // Feedback button: re-enables the three action buttons, slides the feedback
                    // panel out and lets closeRespAction advance or re-open inputs according to
                    // isCorrectStep.
                    canvasLayout.setEnabled(true);
                    feedBackBtn.setEnabled(false);
                    showMyAnsLayout.setEnabled(true);
                    showMyAnsLayout.setAlpha(1f);
                    restartLayout.setEnabled(true);
                    restartLayout.setAlpha(1f);
                    showAnsLayout.setEnabled(true);
                    showAnsLayout.setAlpha(1f);
                    AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 1f, 0, 0, 0, 0, 150, 300, 0, false);
                    closeRespAction();

                    break;
                case R.id.restartLayout:
                    canvasLayout.setEnabled(true);
                    showMyAnsLayout.setEnabled(true);
                    showMyAnsLayout.setAlpha(1f);
                    showAnsLayout.setEnabled(true);
                    showAnsLayout.setAlpha(1f);
                    if (bottomFeedbacklayout.getVisibility() == View.VISIBLE) {
                        AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 1f, 0, 0, 0, 0, 150, 300, 0, false);
                    }
                    resetScreen(); //Restart the current Screen
                    break;

                case R.id.showAnsLayout:
                    // Show answer locks all three action buttons and sets isCorrectStep, so the
                    // following feedback press moves on to the next step.
                    canvasLayout.setEnabled(false);
                    feedBackBtn.setEnabled(true);
                    showMyAnsLayout.setEnabled(false);
                    showMyAnsLayout.setAlpha(0.2f);
                    showAnsLayout.setEnabled(false);
                    showAnsLayout.setAlpha(0.2f);
                    restartLayout.setEnabled(false);
                    restartLayout.setAlpha(0.2f);
                    isCorrectStep = true;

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
                case R.id.showMyAnsLayout:
                    // Show my answer locks the action buttons and runs the current step's
                    // evaluator, which sets isCorrectStep and slides in the feedback panel.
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
            }
        }
    }

    /*
     * Touch listener switching the feedback button's background while pressed
     */
    public class MyButtonTouchListener implements View.OnTouchListener {
        /**
         * Swaps the feedback button's background on press and release. Returning false leaves the
         * event unconsumed, so the click listener still receives the click.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    feedBackBtn.setBackground(feedbackBtnDown);
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    feedBackBtn.setBackground(feedbackBtnUp);
                    break;
            }
            return false;
        }
    }

    /*
     * Listener class for user interaction on the Editable text box in step6
     */
    public class CustomValueTextTouchListener implements View.OnTouchListener {
        /**
         * Toggles the in-layout keypad for the median field: a first touch shows it, and a touch
         * on the same field while it is shown hides it. Returning true consumes every event, so
         * the EditText's own touch handling does not run.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    drawRect(medianeditText, Color.parseColor("#FFFFFF"), Color.parseColor("#408ae0"), STROKESIZE);
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    if (keyboardLayout.getVisibility() == View.INVISIBLE) {
                        AnimationUtil.fadeTranslateView(keyboardLayout, 0f, 1f, 0, MkWidgetUtil.getDpAsPerResolutionX(300), 0, 0, 200, 0, true);
                        activateKeyboard();
                    } else if (preValueTextView == v) {
                        AnimationUtil.fadeTranslateView(keyboardLayout, 1f, 0, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(300), 200, 0, true);
                        deActivateKeyboard();
                    }
                    // selectedTextView is the field the keypad writes into. It is set on touch-up,
                    // in the same handler that enables the keys.
                    preValueTextView = selectedTextView = (EditText) v;

                    break;
            }
            return true;
        }
    }

    /**
     * Keypad key handler. On press a key gets a filled box, and on release the box is cleared and
     * the key edits selectedTextView.
     */
    public class CustomDiditTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    if (v != digittextViewbackSpace) {
                        drawRect(v, Color.parseColor("#3f525c"), Color.parseColor("#7c7b7b"), MkWidgetUtil.getDpAsPerResolutionX(2));
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    if (v != digittextViewbackSpace) v.setBackgroundColor(Color.TRANSPARENT);
                    digitText = (TextView) v;
                    String prevValueString = selectedTextView.getText().toString();
                    int sizeofTxt = prevValueString.length();
                    float prevValueInt = 0f;
                    // Parses the current text so the digit branch can cap its size; empty text or
                    // a lone "." counts as 0.
                    if (sizeofTxt > 0 && !prevValueString.equalsIgnoreCase("."))
                        prevValueInt = Float.valueOf(prevValueString);
                    // Backspace drops the last character. If the text it edited had no ".", the
                    // decimal key is enabled again.
                    if (v == digittextViewbackSpace) {
                        if (sizeofTxt > 0) {
                            selectedTextView.setText(prevValueString.substring(0, prevValueString.length() - 1));
                            selectedTextView.setSelection(selectedTextView.getText().toString().length());
                            if (!prevValueString.contains(".")) {
                                digittextViewd.setEnabled(true);
                                digittextViewd.setAlpha(1f);
                            }
                        }
                    } else if (v == digittextViewd) {

                        // The decimal key appends "." only once; pressing it again when the text
                        // already has one disables the key.
                        if (prevValueString.contains(".")) {
                            digittextViewd.setEnabled(false);
                            digittextViewd.setAlpha(0.2f);
                        } else {
                            selectedTextView.setText(androidx.recyclerview.widget.StyleHelper.startBuilder(prevValueString, ".").toString());
                        }
                        selectedTextView.setSelection(selectedTextView.getText().toString().length());
                    } else {
                        // Digits append only while the parsed value is below 999. "99" plus "9"
                        // gives "999", after which 999 is not below 999 and further digits are
                        // ignored; "99.5" still accepts more digits.
                        if (prevValueInt < 999f) {
                            selectedTextView.setText(app.helpers.ViewHelper.newBuilder(prevValueString).append(digitText.getText().toString()).toString());
                            selectedTextView.setSelection(selectedTextView.getText().toString().length());
                        }
                    }
                    break;
            }
            return true;
        }
    }

    /*
     * Listener class for Canvas, where the user input(tap to plot the vertices
     * and drag to join the two points) is taken
     */
    public class CanvasTouchListener implements View.OnTouchListener {

        /**
         * Canvas handler for steps 3 to 5. A tap plots or deletes a point in steps 3 and 5; in
         * step 4 a drag from one point to another creates a line.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (curStepNo == 3) {
                    createDeleteVertex((int) event.getX(), (int) event.getY());
                } else if (curStepNo == 4) {
                    // Step 4 press: the touch is snapped and the nearest point within half a cell
                    // plus one pixel becomes the line start, or -1 if none.
                    selVwId = returnOverlapVertex((int) event.getX(), (int) event.getY(), (BLOCK_SIZE / 2) + 1);
                } else if (curStepNo == 5) {
                    createDeleteBigVertex((int) event.getX(), (int) event.getY());
                }

            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (selVwId != -1 && curStepNo == 4) {
                    // While dragging, the end is snapped down rather than rounded (78 becomes 50
                    // with BLOCK_SIZE 50). The preview line uses lineId, the id the finished line
                    // will get, and is removed before each redraw.
                    endX = (int) event.getX() - ((int) event.getX() % BLOCK_SIZE);
                    endY = (int) event.getY() - ((int) event.getY() % BLOCK_SIZE);
                    vertexLayout.removeView(findViewById(lineId));
                    int[] tempPntArr1 = vertexPosArr.get(selVwId);
                    canvasObj.addLineViewWithId(myCtx, vertexLayout, lineId, new int[][]{{tempPntArr1[0] + (VERTEX_RADIUS), tempPntArr1[1] + VERTEX_RADIUS}, {endX + VERTEX_RADIUS, endY + VERTEX_RADIUS}}, vertexColor, STROKESIZE);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // On release the preview is removed. A permanent line is added only if the touch
                // ends on a different point that is not already joined to the start. lineId
                // advances only then, so a failed drag reuses the same id.
                if (curStepNo == 4 && selVwId != -1) {
                    canvasLayout.setEnabled(false);
                    vertexLayout.removeView(findViewById(lineId));
                    int endId = returnOverlapVertex((int) event.getX(), (int) event.getY(), (BLOCK_SIZE / 2) + 1);
                    int tempPntArr1[], tempPntArr2[];

                    if (endId != -1 && selVwId != endId && !(Boolean) checkLinePresent(selVwId, endId)) {
                        tempPntArr1 = vertexPosArr.get(selVwId);
                        tempPntArr2 = vertexPosArr.get(endId);
                        canvasObj.addLineViewWithId(myCtx, vertexLayout, lineId, new int[][]{{tempPntArr1[0] + (VERTEX_RADIUS), tempPntArr1[1] + VERTEX_RADIUS}, {tempPntArr2[0] + VERTEX_RADIUS, tempPntArr2[1] + VERTEX_RADIUS}}, vertexColor, STROKESIZE);

                        linrVerIds.put(lineId, new int[]{selVwId, endId});
                        linePosArr.put(lineId++, new int[][]{vertexPosArr.get(selVwId), vertexPosArr.get(endId)});

                    }
                    canvasLayout.setEnabled(true);

                }
            }
            return true;
        }
    }

    /* Spinner Touch listener */
    public class SpinnerTouchListener implements View.OnTouchListener {
        /**
         * On the first touch-up, removes the spinner's placeholder item and detaches this listener
         * so it runs once. Returning false lets the spinner still open its list.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {

                switch (v.getId()) {
                    case R.id.spinnerKinkX:
                        adptrKinkX.remove(adptrKinkX.getItem(0));
                        spnrKinkX.setOnTouchListener(null);
                        break;
                    case R.id.spinnerKinkY:
                        adptrKinkY.remove(adptrKinkY.getItem(0));
                        spinnerKinkY.setOnTouchListener(null);
                        break;
                    case R.id.spinnerScaleX:
                        adptrScaleX.remove(adptrScaleX.getItem(0));
                        spnrScaleX.setOnTouchListener(null);
                        break;
                    case R.id.spinnerScaleY:
                        adptrScaleY.remove(adptrScaleY.getItem(0));
                        spnrScaleY.setOnTouchListener(null);
                        break;
                }
            }
            return false;
        }
    }
}
