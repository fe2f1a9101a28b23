/*
 * Runs an eight-step Android exercise built on a table of the weekly food spending of 150
 * students. The student picks the less-than and more-than cumulative frequencies in spinners, sets
 * the axis scales and kinks, taps grid corners to plot each ogive, drags lines to join its points,
 * taps the point where the two ogives cross, and types the median on an on-screen keypad.
 * curStepNo decides what every touch and button does: MyButtonClickListener sends show-my-answer
 * to evaluateStepN, show-answer to showAnsStepN, restart to resetScreen, and the feedback button
 * to closeRespAction, which calls the next generateStep once a step is correct. Points and lines
 * are child views of vertexLayout, keyed by view id and mirrored in vertexPosArr, linePosArr,
 * linrVerIds and step5VertexPosArr. Each generateStep first copies the finished graph into the
 * previous step's image, then changes the live graph.
 */
package com.bradenor.dalbetro.interaction.g10.s01.l14.t04.sc09;

import app.helpers.DrawHelper;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.anim.AnimationUtil;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;
import ui.ToastUtil;
import app.util2.MediaHelper;
import app.widgets.CircleView;
import app.widgets.LineView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g10.s01.l14.t04.MathCommon.MyCommonMethods;
import com.bradenor.dalbetro.interaction.g10.s01.l14.t04.MathCommon.VerticalScrollView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Every piece of exercise state lives in fields, because the inner listener classes below read and
 * write them directly. The constructor must finish loadContainer before any listener runs, since
 * the listeners use the views and maps that loadContainer creates.
 */
public class CustomView extends MSView {

	private Context myCtx = null;

	/**
	 * Width of one graph block in pixels, scaled from 50 dp. It is not final because loadContainer
	 * adds one to an odd value. Answer corners, axis label positions and touch snapping are all
	 * multiples of it, so they all change together.
	 */
	public int BLOCK_SIZE;
	public final int STROKESIZE;
	/**
	 * Radius of every plotted circle, 6 dp. Drawing code adds it to a stored grid corner, which
	 * offsets the 6 dp by which loadContainer sets vertexLayout up and to the left of
	 * canvasLayout.
	 */
	public final int VERTEX_RADIUS;
	public final int TEXT_SIZE;

	public TextView txtVwUnitX;
	public TextView txtVwUnitY;
	private TextView txtVwHint;
	private TextView feedbackTextView;

	public ViewFactory canvasObj;
	public MyCommonMethods commObj;
	public WidgetHelper mathUtilObj;

	private BitmapDrawable feedbackBtnUp, feedbackBtnDown;
	public boolean isCorrectStep;
	public Spinner spnrScaleX, spinnerKinkY, spnrScaleY, spnrKinkX;
	/**
	 * Step-2 option rows in the order scale X, kink X, scale Y, kink Y. Each row starts with a
	 * placeholder that SpinnerTouchListener removes on the first tap. After that, the entry at
	 * array index 2 sits at spinner position 1, which is where evaluateStep2 expects the answer.
	 */
	public String[][] spnrOptionsArr;

	/**
	 * Placeholder labels 1 to 8 for the step-2 graph. Row 0 holds the x labels and row 1 the y
	 * labels, the same layout returnGraphAxisTxt uses for the real values from step 3 on.
	 */
	public final String[][] initGraphVals;
	public ArrayAdapter<String> adptrScaleX, adptrKinkX, adptrScaleY,
			adptrKinkY;
	public Spinner step1row1Spinner, step1row2Spinner, step1row3Spinner,
			step1row4Spinner, step1row5Spinner, step1row1Spinner2,
			step1row2Spinner2, step1row3Spinner2, step1row4Spinner2,
			step1row5Spinner2;
	/**
	 * Current step, 1 to 8, set only by the generateStepN methods. The click, canvas-touch, reset,
	 * show-answer and close switches all branch on it, so a new step needs a case in each of them.
	 */
	public int curStepNo, correctColor, inCorrectColor, vertexColor, txtColor,
			showAnsColor, step6VertexColor;
	private RelativeLayout bottomFeedbacklayout, rootContainer,
			editTextAreaLayout, keyboardLayout;
	public RelativeLayout canvasLayout, graphLayout, vertexLayout, thirdLayout,
			graphPanel, canvasAxesLayout, bargraphLayout, secondStepLayout;
	private Button feedBackBtn;
	private ImageView secondStepImgView, thirdStepImgView, fourthStepImgView,
			thirdStepImgView2, fourthStepImgView2, fifthStepImgView;
	private VerticalScrollView stepsScrollView;
	public LinearLayout showMyAnsLayout, showAnsLayout, restartLayout,
			step3TxtLayout, step4TxtLayout, step6TxtLayout;

	public boolean[] kinkRespArr;
	public boolean isKinkX, isKinkY;
	private TextView digittextView0, digittextView1, digittextView2,
			digittextView3, digittextView4, digittextView5, digittextView6,
			digittextView7, digittextView8, digittextView9, digittextViewd,
			digittextViewbackSpace;
	private TextView digitText;
	/**
	 * The keypad writes into selectedTextView. It is set on the first tap-up on medianeditText,
	 * and that same tap is what enables the keys, so the digit handler never reads it while it is
	 * still null.
	 */
	private EditText preValueTextView, selectedTextView, medianeditText;

	/**
	 * Next view id for a plotted point: 3000 for the less-than ogive, 3500 for the more-than ogive
	 * and 5000 for the crossing point. While a step runs it only counts up, so a deleted id is not
	 * reused until the step sets the base again.
	 */
	public int vertId;
	/**
	 * Maps a point's view id to its snapped {x, y} grid corner in canvasLayout pixels.
	 * generateStep3Graph replaces it with a new map, so in step 5 it holds only the more-than
	 * points; the step-3 circles stay drawn but are no longer tracked.
	 */
	public SparseArray<int[]> vertexPosArr;
	/**
	 * The same kind of map for step 7. Plotting by touch keeps at most one entry in it.
	 */
	public SparseArray<int[]> step5VertexPosArr;
	/**
	 * createDeleteVertex keeps this count equal to vertexPosArr.size(). maxVertex is set to 5 in
	 * generateStep3Graph and caps it.
	 */
	public int vertexCtr;
	public int maxVertex;
	/**
	 * endX and endY hold the last snapped touch position. returnOverlapVertex and
	 * returnOverlapStep5Vertex write them as a side effect, the create methods read them right
	 * after that call, and the drag handlers overwrite them. step5VertexCtr counts the points
	 * plotted in step 7.
	 */
	public int endX, endY, step5VertexCtr;
	/**
	 * Expected median and allowed error for evaluateStep6, so any entry from 612 to 638 inclusive
	 * passes. Several methods declare a local tollerentVal in pixels that hides this field.
	 */
	public final int correctAns, tollerentVal;
	private String finalAnsString;
	/**
	 * Step-2 feedback lines, picked by index in evaluateStep2. Index 12 is used when any spinner
	 * still shows its placeholder.
	 */
	private String[] kinkerrorMsgList;
	/**
	 * Id of the point a drag started on in steps 4 and 6, or -1 when the touch-down hit no point.
	 * The move and up handlers do nothing while it is -1.
	 */
	public int selVwId;
	/**
	 * Maps each committed line id to its two endpoint corners, for evaluateLine. linrVerIds maps
	 * the same line ids to the two point ids, which checkLinePresent uses to refuse a second line
	 * between the same pair.
	 */
	public SparseArray<int[][]> linePosArr;
	public Map<Integer, int[]> linrVerIds;
	public LineView xaxisLine, yaxisLine;
	/**
	 * Id for the next committed line: 4000 upward for the less-than joins and 4500 upward for the
	 * more-than joins. The rubber-band line drawn during a drag uses the same id, and the counter
	 * moves on only when a line is committed.
	 */
	public int lineId;
	/**
	 * evaluateLine fills these two lists on each check. On a retry, closeRespAction deletes the
	 * lines in incorrectLineList and leaves the correct ones drawn.
	 */
	public ArrayList<Integer> incorrectLineList;
	public ArrayList<Integer> correctLineList;

	/**
	 * Grid corner where the two ogives cross: 3.5 blocks across and 5 blocks down. In
	 * retAnsVertexPos, block column k stands for class limit 500 + 50(k − 1) and block row r for
	 * frequency 150 − 15r. So this corner reads as 625, the value correctAns holds, and 75, the
	 * value in the mediantextView2 label.
	 */
	public final int[] step5LineCutPoint;
	public int step5LineColor;

	public CustomView(Context context) {

		super(context);
		BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(50);
		STROKESIZE = MkWidgetUtil.getDpAsPerResolutionX(2);
		VERTEX_RADIUS = MkWidgetUtil.getDpAsPerResolutionX(6);
		TEXT_SIZE = MkWidgetUtil.getDpAsPerResolutionX(18);
		// Fixed answer data: the median 625 with tolerance 13, the placeholder labels and the
		// step-2 feedback messages. Changing the table shown in loadContainer means changing these
		// too.
		correctAns = 625;
		tollerentVal = 13;
		initGraphVals = new String[][] {
				{ "1", "2", "3", "4", "5", "6", "7", "8" },
				{ "1", "2", "3", "4", "5", "6", "7", "8" } };
		kinkerrorMsgList = new String[] {
				"The X-axis scale is too small. Points will lie outside the graph sheet.",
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
				"Set values for all parameters." };
		step5LineCutPoint = new int[] { BLOCK_SIZE * 7 / 2, BLOCK_SIZE * 5 };
		step5LineColor = Color.parseColor("#f3a420");
		finalAnsString = "Therefore, median weekly expenditure is Rs. 625.";
		this.myCtx = context;
		LayoutInflater inflater = (LayoutInflater) myCtx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g10_s01_l14_t04_sc06, null);
		// The inflated tree must be attached before loadContainer runs, because loadContainer
		// finds every widget through this view's own findViewById.
		addView(rootContainer);
		loadContainer();

		// When the host screen is destroyed this hook disposes the view and releases the shared
		// player. It is a static field on MediaHelper, so building another CustomView replaces it.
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
	 * Enables all twelve keypad keys. Android passes touches to a view's OnTouchListener only
	 * while that view is enabled, so this method and deActivateKeyboard decide whether
	 * CustomDiditTouchListener sees any taps.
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
	 * Scans linrVerIds for a committed line that already joins points fP and tp, in either
	 * direction. The drag-up handlers call it so a pair is never joined twice, which also stops
	 * evaluateLine from counting one segment two times.
	 */
	private boolean checkLinePresent(int fP, int tp) {
		for (int lineID : linrVerIds.keySet()) {
			int fromTo[] = linrVerIds.get(lineID);
			if ((fromTo[0] == fP && fromTo[1] == tp)
					|| (fromTo[1] == fP && fromTo[0] == tp)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Runs when the feedback button is tapped after a check or a show-answer; evaluateStep6 and
	 * showAnsStep6 also call it directly. If isCorrectStep is set, it builds the next step.
	 * Otherwise it reopens only what the student has to redo, so inputs that were right keep their
	 * locked, marked state.
	 */
	private void closeRespAction() {
		switch (curStepNo) {
		case 1:
			if (isCorrectStep) {
				generateStep2();
			} else {
				// A step-1 spinner is reopened only if its position differs from the expected one.
				// The less-than column expects positions 0 to 4 from the top row, that is 45, 60,
				// 90, 105 and 150 in the shared list.
				if (step1row1Spinner.getSelectedItemPosition() != 0) {

					step1row1Spinner.setEnabled(true);
					Spinner twoSpinner = step1row1Spinner;
					Drawable draw = new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_08"));
					twoSpinner.setBackground(draw);
				}
					if (step1row2Spinner.getSelectedItemPosition() != 1) {

						step1row2Spinner.setEnabled(true);
						Spinner twoSpinner = step1row2Spinner;
						Drawable draw = new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_08"));
						twoSpinner.setBackground(draw);
					}
				if (step1row3Spinner.getSelectedItemPosition() != 2) {

					step1row3Spinner.setEnabled(true);
					Spinner twoSpinner = step1row3Spinner;
					Drawable draw = new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_08"));
					twoSpinner.setBackground(draw);
				}
					if (step1row4Spinner.getSelectedItemPosition() != 3) {

						step1row4Spinner.setEnabled(true);
						Spinner twoSpinner = step1row4Spinner;
						Drawable draw = new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_08"));
						twoSpinner.setBackground(draw);
					}
					if (step1row5Spinner.getSelectedItemPosition() != 4) {

						step1row5Spinner.setEnabled(true);
						Spinner twoSpinner = step1row5Spinner;
						Drawable draw = new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_08"));
						twoSpinner.setBackground(draw);
					}
					// The more-than column expects the same list in reverse order, positions 4
					// down to 0: 150, 105, 90, 60, 45.
					if (step1row1Spinner2.getSelectedItemPosition() != 4) {

						step1row1Spinner2.setEnabled(true);
						Spinner twoSpinner = step1row1Spinner2;
						Drawable draw = new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_08"));
						twoSpinner.setBackground(draw);
					}
					if (step1row2Spinner2.getSelectedItemPosition() != 3) {

						step1row2Spinner2.setEnabled(true);
						Spinner twoSpinner = step1row2Spinner2;
						Drawable draw = new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_08"));
						twoSpinner.setBackground(draw);
					}

					if (step1row3Spinner2
							.getSelectedItemPosition() != 2) {

						step1row3Spinner2.setEnabled(true);
						Spinner twoSpinner = step1row3Spinner2;
						Drawable draw = new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_08"));
						twoSpinner.setBackground(draw);
					}
					if (step1row4Spinner2.getSelectedItemPosition() != 1) {

						step1row4Spinner2.setEnabled(true);
						Spinner twoSpinner = step1row4Spinner2;
						Drawable draw = new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_08"));
						twoSpinner.setBackground(draw);
					}
					if (step1row5Spinner2.getSelectedItemPosition() != 0) {

						step1row5Spinner2.setEnabled(true);
						Spinner twoSpinner = step1row5Spinner2;
						Drawable draw = new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_08"));
						twoSpinner.setBackground(draw);
					}
				
			}

			break;
		case 2:

			// Moves on only when the check passed and every adapter has lost its placeholder,
			// leaving a count of 3 instead of 4. Every other retry reopens all four spinners with
			// the neutral background.
			if (isCorrectStep && adptrScaleX.getCount() != 4 && adptrKinkX.getCount() != 4
					&& adptrScaleY.getCount() != 4 && adptrKinkY.getCount() != 4) {
				if (isCorrectStep) {
					generateStep3();
				} else {
					if (spnrScaleX.getSelectedItemPosition() != 1) {

						spnrScaleX.setEnabled(true);
						Spinner twoSpinner = spnrScaleX;
						Drawable draw = new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_02"));
						twoSpinner.setBackground(draw);
					}
					if (spnrKinkX.getSelectedItemPosition() != 1) {

						spnrKinkX.setEnabled(true);
						Spinner twoSpinner = spnrKinkX;
						Drawable draw = new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_02"));
						twoSpinner.setBackground(draw);
					}
					if (spnrScaleY.getSelectedItemPosition() != 1) {

						spnrScaleY.setEnabled(true);
						Spinner twoSpinner = spnrScaleY;
						Drawable draw = new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_02"));
						twoSpinner.setBackground(draw);
					}
					if (spinnerKinkY.getSelectedItemPosition() != 1) {

						spinnerKinkY.setEnabled(true);
						Spinner twoSpinner = spinnerKinkY;
						Drawable draw = new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_02"));
						twoSpinner.setBackground(draw);
					}
				}
			} else {
				spnrScaleX.setEnabled(true);
				Spinner twoSpinner = spnrScaleX;
				Drawable draw = new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_02"));
				twoSpinner.setBackground(draw);
				spnrKinkX.setEnabled(true);
				Spinner oneSpinner = spnrKinkX;
				Drawable draws = new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_02"));
				oneSpinner.setBackground(draws);
				spnrScaleY.setEnabled(true);
				Spinner threeSpinner = spnrScaleY;
				Drawable draw2 = new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_02"));
				threeSpinner.setBackground(draw2);
				spinnerKinkY.setEnabled(true);
				Spinner oneSpinner2 = spinnerKinkY;
				Drawable draws2 = new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_02"));
				oneSpinner2.setBackground(draws2);
			}

			break;
		case 3:
			// A wrong point check leaves the points where they are. The evaluate methods disabled
			// canvasLayout to block taps while feedback was showing, and enabling it again lets
			// the student add or delete points.
			canvasLayout.setEnabled(true);
			if (isCorrectStep) {
				generateStep4(true);
			}
			break;
		case 4:
			if (isCorrectStep) {
				generateStep5();
			} else {
				canvasLayout.setEnabled(true);
				// Wrong lines are removed from the layer and from both maps so they can be drawn
				// again. Correct lines keep their ids, and lineId keeps counting up, so no new
				// line takes an old id.
				if (incorrectLineList != null && incorrectLineList.size() > 0) {
					for (int i = 0; i < incorrectLineList.size(); i++) {
						vertexLayout.removeView(findViewById(incorrectLineList
								.get(i)));
						linePosArr.remove(incorrectLineList.get(i));
						linrVerIds.remove(incorrectLineList.get(i));
					}
				}

			}
			break;
		case 5:
			canvasLayout.setEnabled(true);
			if (isCorrectStep) {
				generateStep6();
			}
			break;
		case 6:
			if (isCorrectStep) {
				generateStep7();
			} else {
				canvasLayout.setEnabled(true);
				if (incorrectLineList != null && incorrectLineList.size() > 0) {
					for (int i = 0; i < incorrectLineList.size(); i++) {
						vertexLayout.removeView(findViewById(incorrectLineList
								.get(i)));
						linePosArr.remove(incorrectLineList.get(i));
						linrVerIds.remove(incorrectLineList.get(i));
					}
				}

			}
			break;
		case 7:
			canvasLayout.setEnabled(true);
			if (isCorrectStep) {
				generateStep8();
			}
			break;
		case 8:
			if (isCorrectStep) {
				// The last step is solved: the three action buttons are dimmed and disabled for
				// good, the conclusion sentence is shown, and the step list scrolls 130 dp further
				// to reveal it.
				restartLayout.setEnabled(false);
				restartLayout.setAlpha(0.2f);

				showAnsLayout.setEnabled(false);
				showAnsLayout.setAlpha(0.2f);
				showMyAnsLayout.setEnabled(false);
				showMyAnsLayout.setAlpha(0.2f);
				TextView finalAnstextView = (TextView) findViewById(R.id.finalAnstextView);
				finalAnstextView.setText(finalAnsString);
				finalAnstextView.getParent().requestChildFocus(finalAnstextView,
						finalAnstextView);

				scrollMySteps(MkWidgetUtil.getDpAsPerResolutionX(130));
			} else {
				// A wrong median keeps the typed text and re-enables the field with the neutral
				// blue border so it can be edited.
				medianeditText.setEnabled(true);

				drawRect(medianeditText, Color.parseColor("#FFFFFF"),
						Color.parseColor("#408ae0"), STROKESIZE);
			}
			break;
		}
	}

	/**
	 * True when cPos lies within tollerentVal of the point aPos, as isPointNearPoint decides.
	 * evaluateLine calls it once for each end of a line.
	 */
	private boolean compareArr(int[] cPos, int[] aPos, int tollerentVal) {

		if (mathUtilObj.isPointNearPoint(cPos, aPos[0], aPos[1], tollerentVal,
				tollerentVal))
			return true;

		return false;
	}

	
	/**
	 * Step 7 toggles the single crossing point on the half-block grid. A second point is refused
	 * with a toast, and tapping the plotted point removes it. The first point takes id 5000, one
	 * plotted after a delete a higher id; resetScreen and showAnsStep5 remove every tracked id.
	 */
	private void createDeleteBigVertex(int curX, int curY) {
		if (txtVwHint.getVisibility() == View.VISIBLE)
			AnimationUtil.fadeView(txtVwHint, 1f, 0f, 300, 0);

		// Snaps the touch to the half-block grid and stores it in endX and endY before returning
		// the id of any point already there. Both fields are read below, so this call has to come
		// first.
		int overlapVertexIndex = returnOverlapStep5Vertex(curX, curY, 0);
		int dex = MkWidgetUtil.getDpAsPerResolutionX(2);

		if (overlapVertexIndex == -1) {
			// Only one point is allowed. Its id comes from vertId, which generateStep5Graph sets
			// to 5000.
			if(step5VertexCtr<1){
				canvasObj.addArcViewWithId(myCtx, vertexLayout, vertId,
						vertexColor, new int[] { endX + VERTEX_RADIUS,
								com.bradenor.dalbetro.interaction.common.ViewHelper.computeOffsetSum(VERTEX_RADIUS, 2,endY, dex) },
						VERTEX_RADIUS);
				step5VertexPosArr.put(vertId++, new int[]{endX,endY});
				step5VertexCtr++;
			}else{
				 ToastUtil.showToast(myCtx, "You cannot plot more than 1 point.", 1);
			}
			
		}else{
			// Tapping the existing point deletes it and frees the single slot, so the next tap
			// anywhere plots again.
			step5VertexCtr--;
			vertexLayout.removeView(findViewById(overlapVertexIndex));
			step5VertexPosArr.remove(overlapVertexIndex);
		}
	}

	/**
	 * Toggles a point on the full-block grid in steps 3 and 5. A tap on an empty corner plots a
	 * point until maxVertex points are down, and a tap on an existing point removes it. The circle
	 * centre is drawn at endX + VERTEX_RADIUS to match vertexLayout's 6 dp offset.
	 */
	private void createDeleteVertex(int curX, int curY) {

		if (txtVwHint.getVisibility() == View.VISIBLE)
			AnimationUtil.fadeView(txtVwHint, 1f, 0f, 300, 0);
		// Snaps the touch and looks for a tracked point at that corner, passing tolerance 0. endX
		// and endY are set by this call and used below.
		int overlapVertexIndex = returnOverlapVertex(curX, curY, 0);
		int dex = MkWidgetUtil.getDpAsPerResolutionX(2);
		// Points on the top row get a larger vertical offset
		if (endY < BLOCK_SIZE)
			dex = MkWidgetUtil.getDpAsPerResolutionX(4);

		if (overlapVertexIndex == -1) {
			if (vertexCtr < maxVertex) {
				canvasObj.addArcViewWithId(myCtx, vertexLayout, vertId,
						vertexColor, new int[] { endX + VERTEX_RADIUS,
								com.bradenor.dalbetro.interaction.common.ViewHelper.computeOffsetSum(VERTEX_RADIUS, 2,endY, dex) },
						VERTEX_RADIUS);
				// The stored value is the snapped corner, not the circle centre. Lines and checks
				// all work in corner coordinates and add VERTEX_RADIUS only when drawing.
				vertexPosArr.put(vertId++, new int[]{endX,endY});
				vertexCtr++;
			} else {
				ToastUtil
						.showToast(myCtx,
								ViewHelper.newBuilder("You cannot plot more than ")
										.append(maxVertex).append(" points.")
										.toString(), 1);
			}

		} else {
			vertexCtr--;
			vertexLayout.removeView(findViewById(overlapVertexIndex));
			vertexPosArr.remove(overlapVertexIndex);
		}
	}

	/**
	 * Called at load and whenever the keypad slides away, so taps on hidden keys do nothing.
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
	 * Fills v with one colour and rounds its corners by cornerRadius. loadContainer uses it for
	 * the two legend swatches.
	 */
	private void drawBackgroundCircle(View v, int color, int cornerRadius) {
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setColor(color);
		gradientDrawable.setCornerRadius(cornerRadius);
		v.setBackground(gradientDrawable);
	}

	/**
	 * Fills v and strokes its border. The parameter STROKESIZE hides the field of the same name,
	 * so each caller passes the width it wants; the keypad passes 2 dp.
	 */
	private void drawRect(View v, int color, int bordercolor, int STROKESIZE) {
		GradientDrawable gd = new GradientDrawable();
		gd.setShape(GradientDrawable.RECTANGLE);
		gd.setColor(color);
		gd.setStroke(STROKESIZE, bordercolor);
		v.setBackground(gd);
	}

	/**
	 * Counts drawn lines that join two neighbouring answer points, in either direction, within 5
	 * dp at each end. Each line is tried against every consecutive pair j, j + 1. A match adds the
	 * line to correctLineList and stops; a line that gets to j == length − 1 without a match goes
	 * to incorrectLineList. For the less-than set, {2B,7B}–{3B,6B} matches pair 0, and
	 * {2B,7B}–{4B,4B} skips a point and matches nothing.
	 */
	private int evaluateLine(int[][] ansPosArr) {
		// Tolerance in pixels for this method only; it hides the median tolerance field.
		int tollerentVal = MkWidgetUtil.getDpAsPerResolutionX(5), rightCtr = 0;
		int[][] curPos;

		for (int i = 0; i < linePosArr.size(); i++) {
			int lineId = linePosArr.keyAt(i);
			curPos = linePosArr.get(lineId);
			int j;
			for (j = 0; j < ansPosArr.length - 1; j++) {
				if (compareArr(curPos[0], ansPosArr[j], tollerentVal)
						&& compareArr(curPos[1], ansPosArr[j + 1], tollerentVal)
						|| (compareArr(curPos[0], ansPosArr[j + 1],
								tollerentVal) && compareArr(curPos[1],
								ansPosArr[j], tollerentVal))) {
					rightCtr++;
					correctLineList.add(lineId);
					break;
				}

			}
			if (j == ansPosArr.length - 1)
				incorrectLineList.add(lineId);
		}
		return rightCtr;
	}

	/**
	 * Checks all ten step-1 spinners against their expected positions, giving each the right or
	 * wrong background image and locking it. isCorrectStep starts true and any mismatch clears it,
	 * so every spinner is still marked after the first miss. From the frequencies 45, 15, 30, 15,
	 * 45 the running totals are 45, 60, 90, 105 and 150, which are positions 0 to 4 of the shared
	 * list.
	 */
	private void evaluateStep1() {
		isCorrectStep = true;

		// For 1st row
		boolean chkDrpDwn1Select;

		chkDrpDwn1Select = step1row1Spinner.getSelectedItemPosition() == 0;
		isCorrectStep = chkDrpDwn1Select ? isCorrectStep : false;

		Spinner oneSpinner = step1row1Spinner;
		Drawable draw = new BitmapDrawable(myCtx.getResources(), MediaHelper
				.loadImage(
						chkDrpDwn1Select ? "t2_08_10" : "t2_08_09"));
		oneSpinner.setBackground(draw);
		step1row1Spinner.setEnabled(false);

		chkDrpDwn1Select = step1row2Spinner.getSelectedItemPosition() == 1;
		isCorrectStep = chkDrpDwn1Select ? isCorrectStep : false;

		Spinner twoSpinner = step1row2Spinner;
		Drawable draw2 = new BitmapDrawable(myCtx.getResources(), MediaHelper
				.loadImage(chkDrpDwn1Select ? "t2_08_10" : "t2_08_09"));
		twoSpinner.setBackground(draw2);

		step1row2Spinner.setEnabled(false);

		chkDrpDwn1Select = step1row3Spinner.getSelectedItemPosition() == 2;
		isCorrectStep = chkDrpDwn1Select ? isCorrectStep : false;

		Spinner threeSpinner = step1row3Spinner;
		Drawable draws = new BitmapDrawable(myCtx.getResources(), MediaHelper
				.loadImage(chkDrpDwn1Select ? "t2_08_10" : "t2_08_09"));
		threeSpinner.setBackground(draws);

		step1row3Spinner.setEnabled(false);

		chkDrpDwn1Select = step1row4Spinner.getSelectedItemPosition() == 3;
		isCorrectStep = chkDrpDwn1Select ? isCorrectStep : false;

		Spinner twos = step1row4Spinner;
		Drawable draw1 = new BitmapDrawable(myCtx.getResources(), MediaHelper
				.loadImage(chkDrpDwn1Select ? "t2_08_10" : "t2_08_09"));
		twos.setBackground(draw1);

		step1row4Spinner.setEnabled(false);

		chkDrpDwn1Select = step1row5Spinner.getSelectedItemPosition() == 4;
		isCorrectStep = chkDrpDwn1Select ? isCorrectStep : false;

		Spinner three = step1row5Spinner;
		Drawable draw12 = new BitmapDrawable(myCtx.getResources(), MediaHelper
				.loadImage(chkDrpDwn1Select ? "t2_08_10" : "t2_08_09"));
		three.setBackground(draw12);

		step1row5Spinner.setEnabled(false);

		// The more-than column counts down from the total: 150, then 150 − 45 = 105, 105 − 15 =
		// 90, 90 − 30 = 60 and 60 − 15 = 45, which gives positions 4 down to 0.
		chkDrpDwn1Select = step1row1Spinner2.getSelectedItemPosition() == 4;
		isCorrectStep = chkDrpDwn1Select ? isCorrectStep : false;

		Spinner oneSpinner2 = step1row1Spinner2;
		Drawable draw9 = new BitmapDrawable(myCtx.getResources(), MediaHelper
				.loadImage(chkDrpDwn1Select ? "t2_08_10" : "t2_08_09"));
		oneSpinner2.setBackground(draw9);
		step1row1Spinner2.setEnabled(false);

		chkDrpDwn1Select = step1row2Spinner2.getSelectedItemPosition() == 3;
		isCorrectStep = chkDrpDwn1Select ? isCorrectStep : false;

		Spinner twoSpinner2 = step1row2Spinner2;
		Drawable draw22 = new BitmapDrawable(myCtx.getResources(), MediaHelper
				.loadImage(chkDrpDwn1Select ? "t2_08_10" : "t2_08_09"));
		twoSpinner2.setBackground(draw22);

		step1row2Spinner2.setEnabled(false);

		chkDrpDwn1Select = step1row3Spinner2.getSelectedItemPosition() == 2;
		isCorrectStep = chkDrpDwn1Select ? isCorrectStep : false;

		Spinner threeSpinner2 = step1row3Spinner2;
		Drawable draws2 = new BitmapDrawable(myCtx.getResources(), MediaHelper
				.loadImage(chkDrpDwn1Select ? "t2_08_10" : "t2_08_09"));
		threeSpinner2.setBackground(draws2);
		step1row3Spinner2.setEnabled(false);

		chkDrpDwn1Select = step1row4Spinner2.getSelectedItemPosition() == 1;
		isCorrectStep = chkDrpDwn1Select ? isCorrectStep : false;

		Spinner twos2 = step1row4Spinner2;
		Drawable draw3 = new BitmapDrawable(myCtx.getResources(), MediaHelper
				.loadImage(chkDrpDwn1Select ? "t2_08_10" : "t2_08_09"));
		twos2.setBackground(draw3);

		step1row4Spinner2.setEnabled(false);

		chkDrpDwn1Select = step1row5Spinner2.getSelectedItemPosition() == 0;
		isCorrectStep = chkDrpDwn1Select ? isCorrectStep : false;

		Spinner three2 = step1row5Spinner2;
		Drawable draw122 = new BitmapDrawable(myCtx.getResources(), MediaHelper
				.loadImage(chkDrpDwn1Select ? "t2_08_10" : "t2_08_09"));
		three2.setBackground(draw122);

		step1row5Spinner2.setEnabled(false);

		// The feedback bar is 90 dp tall for this step and slides in with the result colour and
		// the text chosen above.
		bottomFeedbacklayout.getLayoutParams().height = MkWidgetUtil
				.getDpAsPerResolutionX(90);

		// Update Button Text
		feedBackBtn.setText(isCorrectStep ? "NEXT STEP" : "RETRY");

		// Update Feedback Text View
		feedbackTextView.setTextColor(Color.WHITE);
		feedbackTextView.setText(isCorrectStep ? "Well done! Proceed to the next step."
				: "One or more values are incorrect.");

		bottomFeedbacklayout
				.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);

		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0, 1, 0, 150, 0,
				0, 300, 0, false);
	}

	/**
	 * Checks the scale and kink spinners, each expected at position 1 once its placeholder is
	 * gone: 50 on the x scale, a kink at 500 on x, 15 on the y scale and a kink at 45 on y. Each
	 * wrong spinner adds one message line, chosen by whether it sits at position 0 or 2, and ctr
	 * counts the wrong ones. If any adapter still has 4 items, that spinner was never opened and
	 * only the "set all values" message is shown.
	 */
	private void evaluateStep2() {
		isCorrectStep = true;

		boolean rsltScaleX, rsltDist, rsltTime, rsltTim;
		String fBMsg;
		int ctr = 0;

		if (adptrScaleX.getCount() != 4 && adptrKinkX.getCount() != 4
				&& adptrScaleY.getCount() != 4 && adptrKinkY.getCount() != 4) {

			rsltScaleX = spnrScaleX.getSelectedItemPosition() == 1;
			isCorrectStep = rsltScaleX ? isCorrectStep : false;

			Spinner twoSpinner = spnrScaleX;
			Drawable draw2 = new BitmapDrawable(myCtx.getResources(), MediaHelper
					.loadImage(rsltScaleX ? "t2_08_04" : "t2_08_03"));
			twoSpinner.setBackground(draw2);

			spnrScaleX.setEnabled(false);

			fBMsg = "";
			if (!rsltScaleX) {
				if (spnrScaleX.getSelectedItemPosition() == 0) {
					fBMsg = ViewHelper.newBuilder("")
							.append(kinkerrorMsgList[0]).toString();
				} else if (spnrScaleX.getSelectedItemPosition() == 2) {
					fBMsg = ViewHelper.newBuilder("")
							.append(kinkerrorMsgList[2]).toString();
				}
				fBMsg = SpriteHelper.concat(fBMsg, "\n");
				ctr = 1;
			}

			rsltDist = spnrKinkX.getSelectedItemPosition() == 1;
			isCorrectStep = rsltDist ? isCorrectStep : false;
			Spinner oneSpinner = spnrKinkX;
			Drawable draws = new BitmapDrawable(myCtx.getResources(),
					MediaHelper.loadImage(rsltDist ? "t2_08_04" : "t2_08_03"));
			oneSpinner.setBackground(draws);
			spnrKinkX.setEnabled(false);
			if (!rsltDist) {
				if (spnrKinkX.getSelectedItemPosition() == 0) {
					fBMsg = ViewHelper.newBuilder(fBMsg)
							.append(kinkerrorMsgList[1]).toString();
				} else if (spnrKinkX.getSelectedItemPosition() == 2) {
					fBMsg = ViewHelper.newBuilder(fBMsg)
							.append(kinkerrorMsgList[3]).toString();
				}
				fBMsg = SpriteHelper.concat(fBMsg, "\n");
				ctr = ctr + 1;
			}

			rsltTime = spnrScaleY.getSelectedItemPosition() == 1;
			isCorrectStep = rsltTime ? isCorrectStep : false;
			Spinner threeSpinner = spnrScaleY;
			Drawable draw3 = new BitmapDrawable(myCtx.getResources(),
					MediaHelper.loadImage(rsltTime ? "t2_08_04" : "t2_08_03"));
			threeSpinner.setBackground(draw3);

			spnrScaleY.setEnabled(false);

			if (!rsltTime) {
				if (spnrScaleY.getSelectedItemPosition() == 0) {
					fBMsg = ViewHelper.newBuilder(fBMsg)
							.append(kinkerrorMsgList[5]).toString();
				} else if (spnrScaleY.getSelectedItemPosition() == 2) {
					fBMsg = ViewHelper.newBuilder(fBMsg)
							.append(kinkerrorMsgList[4]).toString();
				}
				fBMsg = SpriteHelper.concat(fBMsg, "\n");
				ctr = ctr + 1;
			}

			rsltTim = spinnerKinkY.getSelectedItemPosition() == 1;
			isCorrectStep = rsltTim ? isCorrectStep : false;
			spinnerKinkY.setBackground(new BitmapDrawable(myCtx.getResources(),
					MediaHelper.loadImage(rsltTim ? "t2_08_04" : "t2_08_03")));

			spinnerKinkY.setEnabled(false);

			if (!rsltTim) {
				if (spinnerKinkY.getSelectedItemPosition() == 0) {
					fBMsg = ViewHelper.newBuilder(fBMsg)
							.append(kinkerrorMsgList[7]).toString();
				} else if (spinnerKinkY.getSelectedItemPosition() == 2) {
					fBMsg = ViewHelper.newBuilder(fBMsg)
							.append(kinkerrorMsgList[9]).toString();
				}
				ctr = ctr + 1;
			}

		} else {
			isCorrectStep = false;
			fBMsg = kinkerrorMsgList[12];
		}

		ViewGroup.LayoutParams layParam = bottomFeedbacklayout
				.getLayoutParams();

		// Four wrong spinners give four message lines, so the bar grows from 90 to 114 dp only
		// when ctr reaches 4.
		layParam.height = MkWidgetUtil.getDpAsPerResolutionX((ctr > 3) ? 114
				: 90);

		feedbackTextView.setTextColor(Color.WHITE);

		feedBackBtn.setText(isCorrectStep ? "NEXT STEP" : "RETRY");

		feedbackTextView
				.setText(isCorrectStep ? "Well done! You have successfully set the scales and kinks. Proceed to the next step."
						: fBMsg);

		bottomFeedbacklayout
				.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);

		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0, 1, 0, 150, 0,
				0, 300, 0, false);
	}

	/**
	 * Runs evaluateVertex on the less-than points of step 3 when the flag is true and on the
	 * more-than points of step 5 when it is false. The Boolean is unboxed, so null would throw.
	 */
	private void evaluateStep3(Boolean dataLineSet) {
		if (dataLineSet)

			evaluateVertex(true);
		else
			evaluateVertex(false);

	}

	/**
	 * Checks the join lines of step 4 (true) or step 6 (false). To pass there must be exactly
	 * ansPos.length − 1 = 4 matched lines and no wrong ones, so a missing segment or an extra line
	 * fails. Each line is then recoloured by id, and with no lines drawn rightCtr stays 0 and the
	 * "not joined" message is used.
	 */
	private void evaluateStep4(boolean dataLineSet) {
		String fBMsg;
		isCorrectStep = false;
		canvasLayout.setEnabled(false);

		int[][] ansPos = retAnsVertexPos(dataLineSet);

		// Fresh lists for every check, because evaluateLine appends to them and closeRespAction
		// reads incorrectLineList after this check.
		incorrectLineList = new ArrayList<Integer>();
		correctLineList = new ArrayList<Integer>();

		int rightCtr = 0;
		if (linePosArr.size() == 0) {
			fBMsg = "You have not joined any points.";
		} else {
			rightCtr = evaluateLine(ansPos);
			fBMsg = "You have not joined the points correctly. Join them in the right order.";
		}

		isCorrectStep = rightCtr == ansPos.length - 1
				&& incorrectLineList.size() == 0;

		for (int i = 0; i < incorrectLineList.size(); i++) {
			((LineView) findViewById(incorrectLineList.get(i)))
					.setColors(inCorrectColor);
		}
		// Right lines
		for (int i = 0; i < correctLineList.size(); i++) {
			((LineView) findViewById(correctLineList.get(i)))
					.setColors(correctColor);
		}

		ViewGroup.LayoutParams layPar = bottomFeedbacklayout.getLayoutParams();
		layPar.height = MkWidgetUtil.getDpAsPerResolutionX(90);

		feedbackTextView.setTextColor(Color.WHITE);

		feedBackBtn.setText(isCorrectStep ? "NEXT STEP" : "RETRY");

		feedbackTextView.setText(isCorrectStep ? "Well done! Proceed to the next step. "
				: fBMsg);

		bottomFeedbacklayout
				.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);

		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0, 1, 0, 150, 0,
				0, 300, 0, false);
	}

	/**
	 * Checks the step-7 point against step5LineCutPoint, with a strict tolerance of BLOCK_SIZE / 5
	 * on each axis. Points snap to half blocks, so the nearest other corner is BLOCK_SIZE / 2 away
	 * and only the exact corner passes. With BLOCK_SIZE 50 the tolerance is 10 and any other
	 * corner is at least 25 off. With no point the "not plotted" text is used.
	 */
	private void evaluateStep5() {
		isCorrectStep = false;
		canvasLayout.setEnabled(false);
		String fBMsg;
		int[] ansPos = step5LineCutPoint;
		
		if (step5VertexPosArr.size() == 0) {
			fBMsg = "You have not plotted the point.";
			
		} else if (step5VertexPosArr.size() == 1){
			
			int[] ansPoint = step5VertexPosArr.get(step5VertexPosArr.keyAt(0));
			// xCap and yCap are plotted minus expected, and their absolute values are taken by
			// hand below.
			int tollerentVal = BLOCK_SIZE / 5, xCap = ansPoint[0]
					- ansPos[0], yCap = ansPoint[1] - ansPos[1];

			if ((xCap < 0 ? xCap * -1 : xCap) < tollerentVal
					&& (yCap < 0 ? yCap * -1 : yCap) < tollerentVal) {
				((CircleView) findViewById(step5VertexPosArr.keyAt(0))).setColors(correctColor);
				canvasObj.addLineViewWithId(myCtx, vertexLayout, 5501,
						new int[][] {
						{	ansPoint[0] + VERTEX_RADIUS ,   ansPoint[1] + VERTEX_RADIUS},
						{	ansPoint[0] + VERTEX_RADIUS, BLOCK_SIZE*8+ VERTEX_RADIUS+STROKESIZE} }, step5LineColor,
						STROKESIZE);
				isCorrectStep = true;
			} else{

				((CircleView) findViewById(step5VertexPosArr.keyAt(0))).setColors(inCorrectColor);
			}
			// This message is shown only on a miss; on a pass the "well done" text replaces it.
			fBMsg = "The point location is incorrect.";
		}else{
			fBMsg = "You have not tapped the correct point on the Y axis.";
		}

		feedbackTextView.setTextColor(Color.WHITE);

		feedBackBtn.setText(isCorrectStep ? "NEXT STEP" : "RETRY");

		feedbackTextView.setText(isCorrectStep ? "Well done! Proceed to the next step."
				: fBMsg);

		bottomFeedbacklayout
				.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);

		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0, 1, 0, 150, 0,
				0, 300, 0, false);
	}

	/**
	 * Reads the typed median; empty text or a lone "." counts as no value. Otherwise the value
	 * must lie within correctAns ± tollerentVal, that is 612 to 638 inclusive: 630 passes and is
	 * rewritten as 625, and 640 fails. A pass hides the feedback button and calls closeRespAction
	 * at once, because there is no next step to wait for.
	 */
	private void evaluateStep6() {
		medianeditText.setEnabled(false);
		String medianAns = medianeditText.getText().toString();

		isCorrectStep = false;
		canvasLayout.setEnabled(false);
		String fBMsg = "You have not entered any value.";

		if (!(medianAns.length() == 0)) {
			if (!medianAns.equalsIgnoreCase(".")) {
				float ftmpEnteredVal, ftmpCorrectVal;
				// Text typed on the keypad is digits with at most one ".", which Float.valueOf
				// accepts.
				ftmpEnteredVal = Float.valueOf(medianAns);
				// Round with a fixed '.' separator so the result parses back in any locale
				ftmpEnteredVal = Float.valueOf(mathUtilObj.formatDecimal(ftmpEnteredVal));
				ftmpCorrectVal = correctAns;
				if ((ftmpCorrectVal - tollerentVal) <= ftmpEnteredVal
						&& (ftmpCorrectVal + tollerentVal) >= ftmpEnteredVal) {
					isCorrectStep = true;
					medianeditText.setText("625");
				} else {
					fBMsg = "That is not correct.";
				}
			}
		} else {
			fBMsg = "You have not entered any value.";
		}
		if (isCorrectStep) {
			feedBackBtn.setVisibility(View.INVISIBLE);
			feedBackBtn.setEnabled(false);
			drawRect(medianeditText, Color.parseColor("#FFFFFF"), correctColor,
					STROKESIZE);
			closeRespAction();
		} else {
			feedBackBtn.setText("RETRY");
			drawRect(medianeditText, Color.parseColor("#FFFFFF"), inCorrectColor,
					STROKESIZE);
		}

		feedbackTextView.setTextColor(Color.WHITE);

		feedbackTextView.setText(isCorrectStep ? "Great work! You successfully solved this problem."
				: fBMsg);

		bottomFeedbacklayout
				.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);

		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0, 1, 0, 150, 0,
				0, 300, 0, false);
	}

	/**
	 * Checks the plotted points against the five answer corners, within 5 dp. Exactly five points
	 * are needed. Each one is coloured by whether it matches any answer corner, and the step
	 * passes when all five match. Points sit on distinct grid corners a whole block apart, so five
	 * matches cover all five corners. With fewer points nothing is recoloured and the "not plotted
	 * all" text is shown.
	 */
	private void evaluateVertex(boolean dataLineSet) {

		isCorrectStep = false;
		canvasLayout.setEnabled(false);
		String fBMsg;
		int[][] ansPos;
		if (dataLineSet)
			ansPos = retAnsVertexPos(true);
		else
			ansPos = retAnsVertexPos(false);

		int tollerentVal = MkWidgetUtil.getDpAsPerResolutionX(5);
		

		if (vertexPosArr.size() == 0) {
			fBMsg = ("You have not plotted any point.");
		} else if (vertexPosArr.size() == ansPos.length) {
			
			int rightCtr = 0;
			for (int i = 0; i < vertexPosArr.size(); i++) {
				int[] plottedPos = vertexPosArr.get(vertexPosArr.keyAt(i));
				boolean ischeck = false;
				for (int j = 0; j < ansPos.length; j++) {
					if (mathUtilObj.isPointNearPoint(ansPos[j], plottedPos[0], plottedPos[1],tollerentVal, tollerentVal)) {
						rightCtr++;
						ischeck = true;
						break;
					}
				}
				if (ischeck)
					((CircleView) findViewById((vertexPosArr.keyAt(i))))
							.setColors(correctColor);
				else
					((CircleView) findViewById((vertexPosArr.keyAt(i))))
							.setColors(inCorrectColor);
			}

			isCorrectStep = (rightCtr == ansPos.length);
			fBMsg = "One or more of the point locations are incorrect.";

		} else {
			fBMsg = "You have not plotted all the points correctly.";
		}

		bottomFeedbacklayout.getLayoutParams().height = MkWidgetUtil
				.getDpAsPerResolutionX(90);

		// Update Button Text
		feedBackBtn.setText(isCorrectStep ? "NEXT STEP" : "RETRY");

		// Update Feedback Text View
		feedbackTextView.setTextColor(Color.WHITE);
		feedbackTextView.setText(isCorrectStep ? "Well done! Proceed to the next step."
				: fBMsg);

		bottomFeedbacklayout
				.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);

		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0, 1, 0, 150, 0,
				0, 300, 0, false);

	}

	/**
	 * Styles the hint text, sizes it to hintSize pixels, puts it verticalMargin dp from the top
	 * and centres it across. Only the layout is set here; callers fade the hint in if it is
	 * hidden.
	 */
	private void generateHint(int[] hintSize, int verticalMargin, String text) {
		mathUtilObj.setStyledText(myCtx, txtVwHint, text, 18, 'I', false);

		RelativeLayout.LayoutParams txtVwParams = new RelativeLayout.LayoutParams(
				hintSize[0], hintSize[1]);
		txtVwParams.setMargins(0,
				MkWidgetUtil.getDpAsPerResolutionX(verticalMargin), 0, 0);
		txtVwParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		txtVwHint.setLayoutParams(txtVwParams);
	}

	private void generateStep1() {
		curStepNo = 1;

		initSpinnersStep1();

	}

	/**
	 * Replaces the question with the step table, grows the step-two and third layouts, and builds
	 * the axis graph. It then scrolls the step list to the new text and, after 1.5 s, pans the
	 * table image right and back once.
	 */
	private void generateStep2() {
		curStepNo = 2;

		findViewById(R.id.questiontxtview).setVisibility(View.INVISIBLE);
		findViewById(R.id.tableTitletxtview).setVisibility(View.VISIBLE);
		findViewById(R.id.step1TableImgScrollView).setVisibility(
				View.VISIBLE);

		ViewGroup.LayoutParams layPar = secondStepLayout.getLayoutParams();
		layPar.height = MkWidgetUtil.getDpAsPerResolutionX(114);

		thirdLayout.getLayoutParams().height = MkWidgetUtil
				.getDpAsPerResolutionX(554);

		generateStep2Graph();

		LinearLayout step2TxtLayout = (LinearLayout) findViewById(R.id.step2TxtLayout);
		scrollMySteps(com.bradenor.dalbetro.interaction.common.ViewHelper.requestFocusAndGetDp(step2TxtLayout, step2TxtLayout,
				step2TxtLayout, 300));

		scrollMyTableView(0, 0, MkWidgetUtil.getDpAsPerResolutionX(250), 1500);

	}

	/**
	 * Sets both kink flags, loads the spinner options and draws plain axes from (76, 8) to (76,
	 * 429) dp and from (76, 429) to (508, 429) dp, with placeholder labels. The kink images stay
	 * hidden until step 3 shortens the axes.
	 */
	private void generateStep2Graph() {

		findViewById(R.id.graphPanel).setVisibility(View.VISIBLE);

		isKinkX = true;
		isKinkY = true;

		spnrOptionsArr = new String[][] {
				{ "Select Answer", "10", "50", "100" },
				{ "Select Answer", "Not Applicable", "500", "550" },
				{ "Select Answer", "10", "15", "30" },
				{ "Select Answer", "Not Applicable", "45", "60" } };

		txtVwUnitY.setX(MkWidgetUtil.getDpAsPerResolutionX(-60));
		mathUtilObj
				.setStyledText(myCtx, txtVwUnitX, "Class limits", 16, 'B',false);
		mathUtilObj.setStyledText(myCtx, txtVwUnitY,
				"Cumulative frequencies", 16, 'B', false);
		mathUtilObj.setStyledText(myCtx,
				(TextView) findViewById(R.id.textViewXAxisHdr),
				"X-axis (Class limits)", 20, 'R',false);
		mathUtilObj.setStyledText(
				myCtx,
				(TextView) findViewById(R.id.textViewYAxisHdr),
				"Y-axis (Cumulative frequencies)", 20, 'R', false);

		canvasAxesLayout = (RelativeLayout) findViewById(R.id.canvasAxesLayout);
		yaxisLine = canvasObj
				.addLineView(
						myCtx,
						canvasAxesLayout,
						mathUtilObj.scaleDpPairs(new int[][] { { 76, 8 },
								{ 76, 429 } }),
						Color.parseColor("#42A5F5"), STROKESIZE);
		findViewById(R.id.imageViewKinkX).setVisibility(View.INVISIBLE);
		findViewById(R.id.imageViewKinkY).setVisibility(View.INVISIBLE);
		xaxisLine = canvasObj
				.addLineView(
						myCtx,
						canvasAxesLayout,
						mathUtilObj.scaleDpPairs(new int[][] { { 76, 429 },
								{ 508, 429 } }),
						Color.parseColor("#42A5F5"), STROKESIZE);

		initSpinnersValues(spnrOptionsArr);
		insertAxesText(graphLayout, initGraphVals, true);

	}

	/**
	 * Copies the step-2 graph panel into secondStepImgView so the step list keeps a picture of it,
	 * then sizes the layouts. Step two gets 100 + 500 + 14 dp and the third layout 500 + 114 + 40
	 * = 654 dp, the same 654 dp that each later step adds.
	 */
	private void generateStep3() {
		curStepNo = 3;

		mathUtilObj.copyViewToImage(findViewById(R.id.graphPanel),
				secondStepImgView);
		ViewGroup.LayoutParams layPar = secondStepLayout.getLayoutParams();
		layPar.height = MkWidgetUtil.getDpAsPerResolutionX(100 + 500 + 14);

		RelativeLayout.LayoutParams id2Params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				MkWidgetUtil.getDpAsPerResolutionX(114));
		step3TxtLayout.setLayoutParams(id2Params);

		
		RelativeLayout lay = (RelativeLayout)findViewById(R.id.thirdStepLayout);
		lay.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(500+114+40);
		
		generateStep3Graph(true);
		LinearLayout txtVwLayout = (LinearLayout) findViewById(R.id.step3TxtLayout);
		scrollMySteps(com.bradenor.dalbetro.interaction.common.ViewHelper.requestFocusAndGetDp(txtVwLayout, txtVwLayout,
				txtVwLayout, 300));

	}

	/**
	 * Sets up point plotting: true for the less-than points of step 3, false for the more-than
	 * points of step 5. Both calls reset the counter, the id base and vertexPosArr, replace the
	 * placeholder labels with class limits and cumulative frequencies, and install a new canvas
	 * listener. Only the step-3 call fades the graph in and redraws the axes with kink gaps.
	 */
	private void generateStep3Graph(boolean val) {
		vertId = val ? 3000 : 3500;
		vertexCtr = 0;
		insertAxesText(graphLayout, returnGraphAxisTxt(), false);
		if (val) {
			graphLayout.setAlpha(1);
			AnimationUtil.fadeView(graphLayout, 0.3f, 1f, 300, 0);
			AnimationUtil.fadeView(findViewById(R.id.contentLayout1), 1f, 0f, 300, 0);
			if (isKinkX) {
				findViewById(R.id.imageViewKinkX).setVisibility(
						View.VISIBLE);
				// With a kink, the x axis starts 26 dp right of the origin and the y axis stops 26
				// dp above it (429 − 403), which leaves the corner for the kink images.
				canvasAxesLayout.removeView(xaxisLine);
				xaxisLine = canvasObj
						.addLineView(
								myCtx,
								canvasAxesLayout,
								mathUtilObj
										.scaleDpPairs(new int[][] {
												{ 76 + 26, 429 }, { 508, 429 } }),
								Color.parseColor("#42A5F5"), STROKESIZE);
			}
			if (isKinkY) {
				findViewById(R.id.imageViewKinkY).setVisibility(
						View.VISIBLE);
				canvasAxesLayout.removeView(yaxisLine);

				yaxisLine = canvasObj
						.addLineView(
								myCtx,
								canvasAxesLayout,
								mathUtilObj
										.scaleDpPairs(new int[][] { { 76, 8 },
												{ 76, 403 } }),
								Color.parseColor("#42A5F5"), STROKESIZE);
			}

		}
		maxVertex = 5;

		canvasLayout.setEnabled(true);
		canvasLayout.setOnTouchListener(new CanvasTouchListener());
		// A new map rather than clear(): the step-3 circles stay in vertexLayout but are no longer
		// tracked, so step 5 taps and step 6 joins act only on the new points.
		vertexPosArr = new SparseArray<>();
		generateHint(
				mathUtilObj.scaleDpArray(new int[] { 240, 52 }), 192,
				"To delete a plotted point, tap it."
				);

		if (txtVwHint.getVisibility() == View.INVISIBLE)
			AnimationUtil.fadeView(txtVwHint, 0f, 1f, 300, 300);
	}

	/**
	 * Copies the plotted graph into thirdStepImgView, puts the step-4 text under it and adds 654
	 * dp to the third layout, then starts joining mode for the less-than points.
	 */
	private void generateStep4(Boolean dataLineSet) {
		curStepNo = 4;

		mathUtilObj.copyViewToImage(findViewById(R.id.graphLayout),
				thirdStepImgView);
		RelativeLayout.LayoutParams id2Params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				MkWidgetUtil.getDpAsPerResolutionX(114));
		id2Params.addRule(RelativeLayout.BELOW, thirdStepImgView.getId());
		step4TxtLayout.setLayoutParams(id2Params);

		RelativeLayout theirdLayout = (RelativeLayout) findViewById(R.id.thirdStepLayout);
		ViewGroup.LayoutParams layPar = theirdLayout.getLayoutParams();
		// Each later step stacks another 654 dp onto the current height, so the number of
		// generateStep calls made sets the total.
		layPar.height = theirdLayout.getLayoutParams().height
				+ MkWidgetUtil.getDpAsPerResolutionX(654);


		generateStep4Graph(true);
		 
		LinearLayout txtVwLayout = (LinearLayout) findViewById(R.id.step4TxtLayout);
		scrollMySteps(com.bradenor.dalbetro.interaction.common.ViewHelper.requestFocusAndGetDp(txtVwLayout, txtVwLayout,
				txtVwLayout, 300));
	}

	/**
	 * Starts a join phase: fresh line maps, a line-id base of 4000 or 4500, and a new canvas
	 * listener. All tracked points are recoloured to vertexColor, which clears the colours from
	 * the last check. The hint is shown again only for step 4.
	 */
	private void generateStep4Graph(boolean dataLineSet) {
		lineId = dataLineSet ? 4000 : 4500;

		linePosArr = new SparseArray<int[][]>();

		linrVerIds = new HashMap<Integer, int[]>();
		canvasLayout.setEnabled(true);

		canvasLayout.setOnTouchListener(new CanvasTouchListener());

		generateHint(
				mathUtilObj.scaleDpArray(new int[] { 264, 64 }), 192,
				"To join two points, tap a point\nand drag till the another point."
				);

		if (txtVwHint.getVisibility() == View.INVISIBLE && dataLineSet)
			AnimationUtil.fadeView(txtVwHint, 0f, 1f, 300, 300);

		for (int i = 0; i < vertexPosArr.size(); i++)
			((CircleView) findViewById((vertexPosArr.keyAt(i))))
					.setColors(vertexColor);
	}

	/**
	 * Copies the joined less-than ogive, shows the less-than legend and changes vertexColor before
	 * plotting starts, so the more-than points match the colour of the moreLegendsImgView swatch
	 * set in loadContainer.
	 */
	private void generateStep5() {
		curStepNo = 5;
		mathUtilObj.copyViewToImage(findViewById(R.id.graphLayout),
				fourthStepImgView);
		RelativeLayout.LayoutParams id2Params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				MkWidgetUtil.getDpAsPerResolutionX(114));
		id2Params.addRule(RelativeLayout.BELOW, fourthStepImgView.getId());
		((LinearLayout) findViewById(R.id.step3TxtLayout2)).setLayoutParams(id2Params);

		RelativeLayout theirdLayout = (RelativeLayout) findViewById(R.id.thirdStepLayout);
		ViewGroup.LayoutParams layPar = theirdLayout.getLayoutParams();
		layPar.height = theirdLayout.getLayoutParams().height
				+ MkWidgetUtil.getDpAsPerResolutionX(654);

		findViewById(R.id.lesslegendsLayout).setVisibility(View.VISIBLE);
		canvasLayout.setEnabled(true);

		vertexColor = Color.parseColor("#1E88E5");
		generateStep3Graph(false);

		LinearLayout step5TxtLayout = (LinearLayout) findViewById(R.id.step3TxtLayout2);
		scrollMySteps(com.bradenor.dalbetro.interaction.common.ViewHelper.requestFocusAndGetDp(step5TxtLayout, step5TxtLayout,
				step5TxtLayout, 300));

	}
	/**
	 * Resets step-7 plotting: no point yet, ids counting from 5000 and an empty map.
	 */
	private void generateStep5Graph(){
		step5VertexCtr = 0;
		vertId = 5000;
		step5VertexPosArr =new SparseArray<>();
		generateHint(
				mathUtilObj.scaleDpArray(new int[] { 240, 52 }), 192,
				"To delete a plotted point, tap it."
				);

		if (txtVwHint.getVisibility() == View.INVISIBLE)
			AnimationUtil.fadeView(txtVwHint, 0f, 1f, 300, 300);

	}

	private void generateStep6() {
		curStepNo = 6;
		mathUtilObj.copyViewToImage(
				findViewById(R.id.graphWithLegendsLayout),
				thirdStepImgView2);
		RelativeLayout.LayoutParams id2Params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				MkWidgetUtil.getDpAsPerResolutionX(114));
		id2Params.addRule(RelativeLayout.BELOW, thirdStepImgView2.getId());
		((LinearLayout) findViewById(R.id.step4TxtLayout2)).setLayoutParams(id2Params);

		RelativeLayout theirdLayout = (RelativeLayout) findViewById(R.id.thirdStepLayout);
		ViewGroup.LayoutParams layPar = theirdLayout.getLayoutParams();
		layPar.height = theirdLayout.getLayoutParams().height
				+ MkWidgetUtil.getDpAsPerResolutionX(654);

		generateStep4Graph(false);

		LinearLayout txtVwLayout = (LinearLayout) findViewById(R.id.step4TxtLayout2);
		scrollMySteps(com.bradenor.dalbetro.interaction.common.ViewHelper.requestFocusAndGetDp(txtVwLayout, txtVwLayout,
				txtVwLayout, 300));

	}

	/**
	 * Marks the crossing point as A in step6VertexColor, using ids 5502 and 5503 with the label 30
	 * dp above the point. It then fades in the median input and focuses it. No map tracks these
	 * ids, so a restart in step 8 leaves them in place.
	 */
	private void generateStep6Graph() {
		int dex = MkWidgetUtil.getDpAsPerResolutionX(2);
		canvasObj
				.addArcViewWithId(
						myCtx,
						vertexLayout,
						5502,
						step6VertexColor,
						new int[] {
								step5LineCutPoint[0] + VERTEX_RADIUS,
								com.bradenor.dalbetro.interaction.common.ViewHelper.computeOffsetSum(VERTEX_RADIUS, 2, step5LineCutPoint[1],
										dex) },
						VERTEX_RADIUS);
		canvasObj.addLabeledGrid(
				myCtx,
				vertexLayout,
				5503,
				new Integer[][] {{step5LineCutPoint[0],
						step5LineCutPoint[1]
								- MkWidgetUtil.getDpAsPerResolutionX(30)}},
				new String[] { "A" }, step6VertexColor,
				(int) MediaHelper.getTextSizePx(26));

		AnimationUtil.fadeView(editTextAreaLayout, 0f, 1f, 200, 200);
		medianeditText.setEnabled(true);
		medianeditText.requestFocus();
	}

	/**
	 * vertexColor becomes step6VertexColor before generateStep5Graph, so the crossing point is
	 * drawn in the colour that point A uses later.
	 */
	private void generateStep7() {
		curStepNo = 7;
		mathUtilObj.copyViewToImage(
				findViewById(R.id.graphWithLegendsLayout),
				fourthStepImgView2);
		RelativeLayout.LayoutParams id2Params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				MkWidgetUtil.getDpAsPerResolutionX(114));
		id2Params.addRule(RelativeLayout.BELOW, fourthStepImgView2.getId());
		((LinearLayout) findViewById(R.id.step5TxtLayout)).setLayoutParams(id2Params);

		RelativeLayout theirdLayout = (RelativeLayout) findViewById(R.id.thirdStepLayout);
		ViewGroup.LayoutParams layPar = theirdLayout.getLayoutParams();
		layPar.height = theirdLayout.getLayoutParams().height
				+ MkWidgetUtil.getDpAsPerResolutionX(654);


		findViewById(R.id.morelegendsLayout).setVisibility(View.VISIBLE);
		vertexColor = step6VertexColor;
		generateStep5Graph();
		LinearLayout txtVwLayout = (LinearLayout) findViewById(R.id.step5TxtLayout);
		scrollMySteps(com.bradenor.dalbetro.interaction.common.ViewHelper.requestFocusAndGetDp(txtVwLayout, txtVwLayout,
				txtVwLayout, 300));

	}

	private void generateStep8() {
		curStepNo = 8;
		mathUtilObj.copyViewToImage(
				findViewById(R.id.graphWithLegendsLayout), fifthStepImgView);
		RelativeLayout.LayoutParams id2Params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				MkWidgetUtil.getDpAsPerResolutionX(114));
		id2Params.addRule(RelativeLayout.BELOW, fifthStepImgView.getId());
		step6TxtLayout.setLayoutParams(id2Params);

		RelativeLayout theirdLayout = (RelativeLayout) findViewById(R.id.thirdStepLayout);
		ViewGroup.LayoutParams layPar = theirdLayout.getLayoutParams();
		layPar.height = theirdLayout.getLayoutParams().height
				+ MkWidgetUtil.getDpAsPerResolutionX(654);

		generateStep6Graph();
		LinearLayout txtVwLayout = (LinearLayout) findViewById(R.id.step6TxtLayout);
		scrollMySteps(com.bradenor.dalbetro.interaction.common.ViewHelper.requestFocusAndGetDp(txtVwLayout, txtVwLayout,
				txtVwLayout, 300));

	}

	/**
	 * Gives a spinner its adapter, drop-down layout and background image, enables it and attaches
	 * SpinnerTouchListener. That listener acts only on the four step-2 ids and returns false for
	 * the others, so on the step-1 spinners it changes nothing.
	 */
	private void initSpinner(Spinner spnr, ArrayAdapter<String> adptr,
			String strTmp) {

		adptr.setDropDownViewResource(R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout);
		spnr.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper
				.loadImage(strTmp)));
		spnr.setAdapter(adptr);
		spnr.setEnabled(true);
		spnr.setOnTouchListener(new SpinnerTouchListener());

	}

	private void initSpinnersStep1() {

		step1row1Spinner = (Spinner) findViewById(R.id.spinnerOptionr1);
		step1row2Spinner = (Spinner) findViewById(R.id.spinnerOptionr2);
		step1row3Spinner = (Spinner) findViewById(R.id.spinnerOptionr3);
		step1row4Spinner = (Spinner) findViewById(R.id.spinnerOptionr4);
		step1row5Spinner = (Spinner) findViewById(R.id.spinnerOptionr5);
		
		
		step1row1Spinner2 = (Spinner) findViewById(R.id.spinnerOptionr12);
		step1row2Spinner2 = (Spinner) findViewById(R.id.spinnerOptionr22);
		step1row3Spinner2 = (Spinner) findViewById(R.id.spinnerOptionr32);
		step1row4Spinner2 = (Spinner) findViewById(R.id.spinnerOptionr42);
		step1row5Spinner2 = (Spinner) findViewById(R.id.spinnerOptionr52);

		// Step-1 spinners are 64 × 36 dp with no margins and centred.
		int difLay = MkWidgetUtil.getDpAsPerResolutionX(64);
		int difLay2 = MkWidgetUtil.getDpAsPerResolutionX(36);
		step1row1Spinner.setLayoutParams(retViewParams(difLay, difLay2, 0, 0,
				0, 0));
		step1row2Spinner.setLayoutParams(retViewParams(difLay, difLay2, 0, 0,
				0, 0));
		step1row3Spinner.setLayoutParams(retViewParams(difLay, difLay2, 0, 0,
				0, 0));
		step1row4Spinner.setLayoutParams(retViewParams(difLay, difLay2, 0, 0,
				0, 0));
		
		step1row5Spinner.setLayoutParams(retViewParams(difLay, difLay2, 0, 0,
				0, 0));
		step1row1Spinner2.setLayoutParams(retViewParams(difLay, difLay2, 0, 0,
				0, 0));
		step1row2Spinner2.setLayoutParams(retViewParams(difLay, difLay2, 0, 0,
				0, 0));
		step1row3Spinner2.setLayoutParams(retViewParams(difLay, difLay2, 0, 0,
				0, 0));
		step1row4Spinner2.setLayoutParams(retViewParams(difLay, difLay2, 0, 0,
				0, 0));
		step1row5Spinner2.setLayoutParams(retViewParams(difLay, difLay2, 0, 0,
				0, 0));
		// The five less-than spinners share one adapter and the five more-than spinners share
		// another. Both hold the same five totals, and each row's answer is a position in that
		// list. Nothing removes items from these adapters, so the positions never move.
		ArrayAdapter<String> adptr = null;
		ArrayAdapter<String> adptr11 = null;
		adptr = new ArrayAdapter<String>(myCtx,
                R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout,
                Arrays.asList("45", "60", "90","105", "150"));
		adptr11 = new ArrayAdapter<String>(myCtx,
                R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout,
                Arrays.asList("45", "60", "90","105", "150"));
		initSpinner(step1row1Spinner, adptr, "t2_08_08");
		initSpinner(step1row2Spinner, adptr, "t2_08_08");
		initSpinner(step1row3Spinner, adptr, "t2_08_08");
		initSpinner(step1row4Spinner, adptr, "t2_08_08");
		initSpinner(step1row5Spinner, adptr, "t2_08_08");
		initSpinner(step1row1Spinner2, adptr11, "t2_08_08");
		initSpinner(step1row2Spinner2, adptr11, "t2_08_08");
		initSpinner(step1row3Spinner2, adptr11, "t2_08_08");
		initSpinner(step1row4Spinner2, adptr11, "t2_08_08");
		initSpinner(step1row5Spinner2, adptr11, "t2_08_08");
	}

	/**
	 * Builds new adapters backed by ArrayLists from the four option rows, which puts each
	 * placeholder back at position 0. A fixed-size list from Arrays.asList would make
	 * ArrayAdapter.remove throw, which is why each row is copied into an ArrayList.
	 */
	private void initSpinnersValues(String[][] result) {

		ArrayList<String> ScaleXList = new ArrayList<String>();
		ArrayList<String> kinkXOptionsList = new ArrayList<String>();
		ArrayList<String> ScaleYList = new ArrayList<String>();
		ArrayList<String> kinkYOptionsList = new ArrayList<String>();

		ScaleXList.addAll(Arrays.asList(result[0]));
		kinkXOptionsList.addAll(Arrays.asList(result[1]));
		ScaleYList.addAll(Arrays.asList(result[2]));
		kinkYOptionsList.addAll(Arrays.asList(result[3]));

		// initializing adapter
		adptrScaleX = new ArrayAdapter<String>(myCtx,
                R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout, ScaleXList);

		initSpinner(spnrScaleX, adptrScaleX, "t2_08_02");

		// initializing adapter
		adptrScaleY = new ArrayAdapter<String>(myCtx,
                R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout, ScaleYList);

		initSpinner(spnrScaleY, adptrScaleY,  "t2_08_02");
		// initializing adapter
		adptrKinkX = new ArrayAdapter<String>(myCtx,
                R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout,
                kinkXOptionsList);

		adptrKinkY = new ArrayAdapter<String>(myCtx,
                R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout,
                kinkYOptionsList);

		initSpinner(spnrKinkX, adptrKinkX, "t2_08_02");
		initSpinner(spinnerKinkY, adptrKinkY, "t2_08_02");
	}

	/**
	 * Draws nine y labels and eight x labels as two label grids with fixed ids 101 and 102, first
	 * removing any earlier pair so the step-3 call replaces the step-2 placeholders. Row 0 of the
	 * text array gives the x labels from left to right. Row 1 gives the y labels, read in reverse
	 * so the largest value is at the top. Each label is shifted by an offset chosen by its length;
	 * the offset tables cover y labels of up to 5 characters and x labels of up to 6.
	 */
	private void insertAxesText(RelativeLayout layout,
			String[][] levelsOneTwoAxisText, boolean first) {
		String graphAxisTxtOne[], graphAxisTxtTwo[];
		Integer graphAxisPosOne[][], graphAxisPosTwo[][];

		graphAxisTxtOne = new String[9];
		graphAxisTxtTwo = new String[8];
		graphAxisPosOne = new Integer[9][2];
		graphAxisPosTwo = new Integer[8][2];

		int graphAxisYOffset[] = mathUtilObj
				.scaleDpArray(new int[] { 24, 18, 12, 6, 0 });
		int graphAxisXOffset[] = mathUtilObj
				.scaleDpArray(new int[] { 16, 20, 24, 28, 32, 36 });
		int graphAxisIndex, minus;

		for (graphAxisIndex = 0; graphAxisIndex < 8; graphAxisIndex++) {
			// Y row i gets the label at index 7 − i. With returnGraphAxisTxt that is 150 on row 0
			// and 45 on row 7, placed 36 dp plus i blocks down.
			graphAxisTxtOne[graphAxisIndex] = levelsOneTwoAxisText[1][levelsOneTwoAxisText[0].length
					- 1 - graphAxisIndex];
			if (graphAxisTxtOne[graphAxisIndex].length() > 0)
				minus = graphAxisYOffset[graphAxisTxtOne[graphAxisIndex]
						.length() - 1];
			else
				minus = graphAxisYOffset[0];

			graphAxisPosOne[graphAxisIndex][0] = minus + (BLOCK_SIZE / 2);
			graphAxisPosOne[graphAxisIndex][1] = MkWidgetUtil
					.getDpAsPerResolutionX(36) + (graphAxisIndex * BLOCK_SIZE);

			graphAxisTxtTwo[graphAxisIndex] = levelsOneTwoAxisText[0][graphAxisIndex];
			if (graphAxisTxtTwo[graphAxisIndex].length() > 0)
				minus = graphAxisXOffset[graphAxisTxtTwo[graphAxisIndex]
						.length() - 1];
			else
				minus = graphAxisXOffset[0];

			// X label i sits i + 2 blocks plus 42 dp from the left, minus its offset. For example,
			// "550" is 3 characters with a 24 dp offset, so at i = 1 it lands at 42 dp + 3 blocks
			// − 24 dp.
			graphAxisPosTwo[graphAxisIndex][0] = MkWidgetUtil.getDpAsPerResolutionX(42)
					+ (graphAxisIndex + 2) * BLOCK_SIZE
					- minus;
			graphAxisPosTwo[graphAxisIndex][1] = MkWidgetUtil
					.getDpAsPerResolutionX(456);

		}

		// After the loop graphAxisIndex is 8, so the ninth y entry is the origin "0". It is placed
		// 64 dp across and one and a quarter blocks below the bottom row.
		graphAxisTxtOne[graphAxisIndex] = "0";
		graphAxisPosOne[graphAxisIndex][0] = MkWidgetUtil
				.getDpAsPerResolutionX(64);
		graphAxisPosOne[graphAxisIndex][1] = graphAxisPosOne[graphAxisIndex - 1][1]
				+ (BLOCK_SIZE / 4) + BLOCK_SIZE;

		layout.removeView(findViewById(101));
		layout.removeView(findViewById(102));

		canvasObj.addLabeledGridTyped(myCtx, layout, 101, graphAxisPosOne,
				graphAxisTxtOne, txtColor, TEXT_SIZE, 255,
				DrawHelper.loadTypeface(mathUtilObj, myCtx, 'R', canvasObj));

		canvasObj.addLabeledGridTyped(myCtx, layout, 102, graphAxisPosTwo,
				graphAxisTxtTwo, txtColor, TEXT_SIZE, 255,
				DrawHelper.loadTypeface(mathUtilObj, myCtx, 'R', canvasObj));
	}

	/**
	 * Looks up every widget, sets colours and sizes, creates the empty point and line maps and
	 * then starts step 1. The constructor calls it once, after the layout has been attached.
	 */
	private void loadContainer() {
		// An even block size makes the half-block snap, BLOCK_SIZE / 2, exact; for example 51
		// becomes 52 and half a block is 26.
		if (BLOCK_SIZE % 2 != 0) {
			BLOCK_SIZE++;
		}

		commObj = MyCommonMethods.getInstance(myCtx);
		canvasObj = ViewFactory.getInstance(myCtx);

		mathUtilObj = WidgetHelper.getInstance();

		// Released and pressed images for the feedback button, swapped by MyButtonTouchListener.
		feedbackBtnUp = new BitmapDrawable(getResources(),MediaHelper.loadImage("t4_02_01"));
		feedbackBtnDown = new BitmapDrawable(getResources(),MediaHelper.loadImage("t4_02_02"));
		// Button Restart
		restartLayout = (LinearLayout) findViewById(R.id.restartLayout);
		restartLayout.setOnClickListener(new MyButtonClickListener());

		// Button Show Ans
		showAnsLayout = (LinearLayout) findViewById(R.id.showAnsLayout);
		showAnsLayout.setOnClickListener(new MyButtonClickListener());

		// Button Show My Ans
		showMyAnsLayout = (LinearLayout) findViewById(R.id.showMyAnsLayout);
		showMyAnsLayout.setOnClickListener(new MyButtonClickListener());

		// Bottom Feed Back Layout
		bottomFeedbacklayout = (RelativeLayout) findViewById(R.id.bottomFeedbacklayout);

		// Button FeedBack
		feedBackBtn = (Button) findViewById(R.id.feedBackBtn);
		feedBackBtn.setOnTouchListener(new MyButtonTouchListener());
		feedBackBtn.setOnClickListener(new MyButtonClickListener());

		// Feedback Text view
		feedbackTextView = (TextView) findViewById(R.id.feedbackTextView);

		// Steps Scroll View
		stepsScrollView = (VerticalScrollView) findViewById(R.id.stepsScrollView);

		// Layout for second step
		secondStepLayout = (RelativeLayout) findViewById(R.id.secondStepLayout);

		secondStepImgView = (ImageView) findViewById(R.id.secondStepImgView);
		thirdStepImgView = (ImageView) findViewById(R.id.thirdStepImgView);
		fourthStepImgView = (ImageView) findViewById(R.id.fourthStepImgView);

		thirdStepImgView2 = (ImageView) findViewById(R.id.thirdStepImgView2);
		fourthStepImgView2 = (ImageView) findViewById(R.id.fourthStepImgView2);
		fifthStepImgView = (ImageView) findViewById(R.id.fifthStepImgView);


		kinkRespArr = new boolean[3];

		thirdLayout = (RelativeLayout) findViewById(R.id.thirdStepLayout);

		step3TxtLayout = (LinearLayout) findViewById(R.id.step3TxtLayout);

		step4TxtLayout = (LinearLayout) findViewById(R.id.step4TxtLayout);
		step6TxtLayout = (LinearLayout) findViewById(R.id.step6TxtLayout);

		graphPanel = (RelativeLayout) findViewById(R.id.graphPanel);

		editTextAreaLayout = (RelativeLayout) findViewById(R.id.editTextAreaLayout);
		medianeditText = (EditText) findViewById(R.id.medianeditText);
		drawRect(medianeditText, Color.parseColor("#FFFFFF"),
				Color.parseColor("#408ae0"), STROKESIZE);
		medianeditText.setOnTouchListener(new CustomValueTextTouchListener());

		txtColor = Color.parseColor("#000000");
		correctColor = Color.parseColor("#0f9d58");
		inCorrectColor = Color.parseColor("#f44336");

		showAnsColor = Color.parseColor("#ffc108");

		vertexColor = Color.parseColor("#263238");

		step6VertexColor = Color.parseColor("#bd10e0");// pink
		commObj.gradientStartToEndColorForShadow("#4c4c4c", "#1a000000",
				findViewById(R.id.headshwimgview),
				GradientDrawable.Orientation.TOP_BOTTOM);

		// The two legend swatches use the less-than point colour, the starting vertexColor, and
		// the more-than colour that generateStep5 assigns later.
		drawBackgroundCircle(findViewById(R.id.lessLegendsImgView),
				vertexColor, MkWidgetUtil.getDpAsPerResolutionX(5));
		drawBackgroundCircle(findViewById(R.id.moreLegendsImgView),
				Color.parseColor("#1E88E5"), MkWidgetUtil.getDpAsPerResolutionX(5));

		spnrScaleX = (Spinner) findViewById(R.id.spinnerScaleX);
		spnrScaleY = (Spinner) findViewById(R.id.spinnerScaleY);
		spnrKinkX = (Spinner) findViewById(R.id.spinnerKinkX);
		spinnerKinkY = (Spinner) findViewById(R.id.spinnerKinkY);
		graphLayout = (RelativeLayout) findViewById(R.id.graphLayout);

		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		vertexLayout = (RelativeLayout) findViewById(R.id.vertexLayout);
		bargraphLayout=(RelativeLayout)findViewById(R.id.barGraphLayout);
		graphLayout.setAlpha(.3f);

		txtVwUnitX = (TextView) findViewById(R.id.textViewUnitX);
		txtVwUnitY = (TextView) findViewById(R.id.textViewUnitY);
		// Color Bar
		canvasObj
				.addColorBar(
						myCtx,
						canvasLayout,
						180,
						BLOCK_SIZE,
						new int[] { 8,9});

		// The grid is 8 blocks square and canvasLayout is one block taller. vertexLayout is 12 dp
		// larger with margins 6 dp smaller, so it reaches 6 dp past the canvas on every side, the
		// same 6 dp as VERTEX_RADIUS, and the + VERTEX_RADIUS in every drawing call makes up for
		// it.
		int coeffszie, bSX = BLOCK_SIZE;
		int difSpace = MkWidgetUtil.getDpAsPerResolutionX(12);
		coeffszie = bSX * 8;

		// white bg layout
		setRelativeLParams(findViewById(R.id.canvasWhiteBg),
				new int[] { coeffszie, coeffszie }, new int[] { 78, 30, 0, 0 });
		// canvaslayout
		setRelativeLParams(canvasLayout,
				new int[] { coeffszie, bSX * 9 }, new int[] { 77, 29, 0, 0 });
		setRelativeLParams(bargraphLayout,
				new int[] { coeffszie, coeffszie }, new int[] { 77, 29, 0, 0 });

		int difLay = coeffszie + difSpace;
		// setRelativeLParams takes the size in pixels as given and scales the margins from dp, so
		// these block multiples and dp numbers are mixed on purpose.
		setRelativeLParams(vertexLayout,
				new int[] { difLay, difLay }, new int[] { 71, 23, 0, 0 });

		vertexPosArr = new SparseArray<>();
		linePosArr = new SparseArray<>();

		linrVerIds = new HashMap<Integer, int[]>();

		step5VertexPosArr = new SparseArray<>();
		txtVwHint = (TextView) findViewById(R.id.textViewHint);
		mathUtilObj.setRoundedBackground(txtVwHint, Color.parseColor("#90A4AE"),
				4f);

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
		digittextViewbackSpace
				.setOnTouchListener(new CustomDiditTouchListener());

		// The keypad starts disabled; only a tap on the median field enables it.
		deActivateKeyboard();

		((TextView) findViewById(R.id.headertxtview))
				.setText("Convert this distribution to less than type and more than type cumulative frequency distribution and\n"
						+ "draw their ogives. Also, find the median weekly expenditure from the graph.");

		((TextView) findViewById(R.id.questiontxtview))
				.setText("The following distribution shows the weekly expenditure of 150 students on food.");

		// table content
		((TextView) findViewById(R.id.qtheadtxtview1))
				.setText("Expenditure (Rs.)");
		((TextView) findViewById(R.id.qtheadtxtview2))
				.setText("Number of\nstudents");

		((TextView) findViewById(R.id.qrowtxtview1))
				.setText("500 - 550");
		((TextView) findViewById(R.id.qrowtxtview12)).setText("45");
		((TextView) findViewById(R.id.qrowtxtview2))
				.setText("550 - 600");
		((TextView) findViewById(R.id.qrowtxtview22)).setText("15");
		((TextView) findViewById(R.id.qrowtxtview3))
				.setText("600 - 650");
		((TextView) findViewById(R.id.qrowtxtview32)).setText("30");
		((TextView) findViewById(R.id.qrowtxtview4))
				.setText("650 - 700");
		((TextView) findViewById(R.id.qrowtxtview42)).setText("15");
		((TextView) findViewById(R.id.qrowtxtview5))
				.setText("700 - 750");
		((TextView) findViewById(R.id.qrowtxtview52)).setText("45");
		// The step table image is 460 × 272 dp and centred across its parent.
		ImageView tableImg=(ImageView)  findViewById(R.id.step1TableImgview);
		tableImg.setBackground(new BitmapDrawable( getResources(),MediaHelper.loadImage("Frame7_SmallTable")));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(460),MkWidgetUtil.getDpAsPerResolutionX(272));
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		tableImg.setLayoutParams(params);
		

		
		// table content
		
		
		((TextView) findViewById(R.id.stepr1c1txtview))
				.setText("500 - 550");
		((TextView) findViewById(R.id.stepr1c2txtview)).setText("45");
		((TextView) findViewById(R.id.stepr1c3txtview))
				.setText("Less than 550");
		((TextView) findViewById(R.id.stepr1c5txtview))
				.setText("More than or\nequal to 500");
		((TextView) findViewById(R.id.stepr2c1txtview))
				.setText("550 - 600");
		((TextView) findViewById(R.id.stepr2c2txtview)).setText("15");
		((TextView) findViewById(R.id.stepr2c3txtview))
				.setText("Less than 600");
		((TextView) findViewById(R.id.stepr2c5txtview))
				.setText("More than or\nequal to 550");
		((TextView) findViewById(R.id.stepr3c1txtview))
				.setText("600 - 650");
		((TextView) findViewById(R.id.stepr3c2txtview)).setText("30");
		((TextView) findViewById(R.id.stepr3c3txtview))
				.setText("Less than 650");
		((TextView) findViewById(R.id.stepr3c5txtview))
				.setText("More than or\nequal to 600");
		((TextView) findViewById(R.id.stepr4c1txtview))
				.setText("650 - 700");
		((TextView) findViewById(R.id.stepr4c2txtview)).setText("15");
		((TextView) findViewById(R.id.stepr4c3txtview))
				.setText("Less than 700");
		((TextView) findViewById(R.id.stepr4c5txtview))
				.setText("More than or\nequal to 650");
		((TextView) findViewById(R.id.stepr5c1txtview))
				.setText("700 - 750");
		((TextView) findViewById(R.id.stepr5c2txtview)).setText("45");
		((TextView) findViewById(R.id.stepr5c3txtview))
				.setText("Less than 750");
		((TextView) findViewById(R.id.stepr5c5txtview))
				.setText("More than or\nequal to 700");
		((TextView) findViewById(R.id.mediantextView2)).setText(", 75 )");

		restartLayout.requestFocus();

		generateStep1();
	}

	/**
	 * Restart clears only what the current step added. Step 3 may clear the whole vertex layer
	 * because nothing else is on it yet. Step 5 removes only its own points, so the step-3 ogive
	 * stays. Step 7 removes the plotted point and the drop line, whose fixed id is 5501.
	 */
	private void resetScreen() {
		isCorrectStep = false;
		switch (curStepNo) {
		case 1:
			resetStep1();
			break;
		case 2:
			resetStep2();
			break;
		case 3:
			vertexCtr = 0;
			vertexPosArr.clear();
			vertexLayout.removeAllViews();
			break;
		case 4:
			// Only committed lines are tracked. Removing them by id leaves the plotted points, and
			// then both maps are emptied. lineId is not reset, so new lines carry on with higher
			// ids.
			for (int i = 0; i < linePosArr.size(); i++) {
				int lineId = linePosArr.keyAt(i);
				vertexLayout.removeView(findViewById(lineId));
			}
			linrVerIds.clear();
			linePosArr.clear();
			break;
		case 5:
			vertexCtr = 0;
			for (int i = 0; i < vertexPosArr.size(); i++) {
				int verId = vertexPosArr.keyAt(i);
				vertexLayout.removeView(findViewById(verId));
			}
			vertexPosArr.clear();
			break;
		case 6:
			for (int i = 0; i < linePosArr.size(); i++) {
				int lineId = linePosArr.keyAt(i);
				vertexLayout.removeView(findViewById(lineId));
			}
			linrVerIds.clear();
			linePosArr.clear();
			break;
		case 7:
			step5VertexCtr = 0;
			vertId = 5000;
			if(findViewById(5000)!=null)
			vertexLayout.removeView(findViewById(5000));
			for (int i = 0; i < step5VertexPosArr.size(); i++)
				vertexLayout.removeView(findViewById(step5VertexPosArr.keyAt(i)));
			if(findViewById(5501)!=null)
			vertexLayout.removeView(findViewById(5501));
			step5VertexPosArr.clear();
			break;
		case 8:
			// Clears the median and re-enables the field. The border keeps its last check colour
			// until the next touch-down redraws it blue.
			medianeditText.setEnabled(true);
			medianeditText.setText("");
			break;
		}
	}

	/**
	 * Puts all ten step-1 spinners back at position 0 with the neutral background and enables
	 * them, including those that were already right.
	 */
	private void resetStep1() {
		step1row1Spinner.setSelection(0);
		Spinner oneSpinner = step1row1Spinner;
		Drawable draw = new BitmapDrawable(myCtx.getResources(), MediaHelper
				.loadImage("t2_08_08"));
		oneSpinner.setBackground(draw);
		step1row1Spinner.setEnabled(true);

		step1row2Spinner.setSelection(0);
		Spinner twoSpinner = step1row2Spinner;
		Drawable draw2 = new BitmapDrawable(myCtx.getResources(), MediaHelper
				.loadImage("t2_08_08"));
		twoSpinner.setBackground(draw2);

		step1row2Spinner.setEnabled(true);

		step1row3Spinner.setSelection(0);
		Spinner twoSpinner6 = step1row3Spinner;
		Drawable drawHere = new BitmapDrawable(myCtx.getResources(), MediaHelper
				.loadImage("t2_08_08"));
		twoSpinner6.setBackground(drawHere);

		step1row3Spinner.setEnabled(true);

		step1row4Spinner.setSelection(0);
		Spinner threeSpinner = step1row4Spinner;
		Drawable draws = new BitmapDrawable(myCtx.getResources(), MediaHelper
				.loadImage("t2_08_08"));
		threeSpinner.setBackground(draws);
		step1row4Spinner.setEnabled(true);
		
		step1row5Spinner.setSelection(0);
		Spinner threeSpinner2 = step1row5Spinner;
		Drawable draws5 = new BitmapDrawable(myCtx.getResources(), MediaHelper
				.loadImage("t2_08_08"));
		threeSpinner2.setBackground(draws5);
		step1row5Spinner.setEnabled(true);
		
		
		
		step1row1Spinner2.setSelection(0);
		Spinner two2Spinner = step1row1Spinner2;
		Drawable draw2S = new BitmapDrawable(myCtx.getResources(), MediaHelper
				.loadImage("t2_08_08"));
		two2Spinner.setBackground(draw2S);
		step1row1Spinner2.setEnabled(true);

		step1row2Spinner2.setSelection(0);
		Spinner twoSpinner2 = step1row2Spinner2;
		Drawable draw22 = new BitmapDrawable(myCtx.getResources(), MediaHelper
				.loadImage("t2_08_08"));
		twoSpinner2.setBackground(draw22);

		step1row2Spinner2.setEnabled(true);
		step1row3Spinner2.setSelection(0);
		Spinner threeSpinner2s = step1row3Spinner2;
		Drawable draw32 = new BitmapDrawable(myCtx.getResources(), MediaHelper
				.loadImage("t2_08_08"));
		threeSpinner2s.setBackground(draw32);
		step1row3Spinner2.setEnabled(true);
		step1row4Spinner2.setSelection(0);
		Spinner threeSpinner2sd = step1row4Spinner2;
		Drawable draws2d = new BitmapDrawable(myCtx.getResources(), MediaHelper
				.loadImage("t2_08_08"));
		threeSpinner2sd.setBackground(draws2d);
		step1row4Spinner2.setEnabled(true);
		
		step1row5Spinner2.setSelection(0);
		Spinner threeSpinner2s2 = step1row5Spinner2;
		Drawable draws52 = new BitmapDrawable(myCtx.getResources(), MediaHelper
				.loadImage("t2_08_08"));
		threeSpinner2s2.setBackground(draws52);
		step1row5Spinner2.setEnabled(true);
		
		
	}

	/**
	 * Rebuilding the adapters brings back each "Select Answer" placeholder and its
	 * SpinnerTouchListener, so the count-of-4 check in evaluateStep2 again catches spinners that
	 * were never touched.
	 */
	private void resetStep2() {
		initSpinnersValues(spnrOptionsArr);
		spnrScaleX.setEnabled(true);
		spnrKinkX.setEnabled(true);
		spnrScaleY.setEnabled(true);
		spinnerKinkY.setEnabled(true);

	}

	/**
	 * Answer corners, in grid pixels, for the two ogives, listed in the order they must be joined.
	 * true gives the less-than blocks {2,7}, {3,6}, {4,4}, {5,3}, {6,0}; false gives the more-than
	 * blocks {1,0}, {2,3}, {3,4}, {4,6}, {5,7}. Reading column k as 500 + 50(k − 1) and row r as
	 * 150 − 15r turns each pair into a table value: {2,7} is less than 550 with 45, and {1,0} is
	 * 500 or more with 150.
	 */
	private int[][] retAnsVertexPos(boolean dataLineSet) {

		int answer[][], BIGBLOCK;
		BIGBLOCK = BLOCK_SIZE;

		if (dataLineSet) {
			answer = new int[][] { { BIGBLOCK * 2, BIGBLOCK * 7 },
					{ BIGBLOCK * 3, BIGBLOCK * 6 }, { BIGBLOCK * 4, BIGBLOCK * 4 },
					{ BIGBLOCK * 5, BIGBLOCK * 3 }, { BIGBLOCK * 6, 0 } };
		} else {
			answer = new int[][] { { BIGBLOCK, 0 }, { BIGBLOCK * 2, BIGBLOCK * 3 },
					{ BIGBLOCK * 3, BIGBLOCK * 4 }, { BIGBLOCK * 4, BIGBLOCK * 6 },
					{ BIGBLOCK * 5, BIGBLOCK * 7 } };
		}
		return answer;
	}

	private LinearLayout.LayoutParams retViewParams(int width, int height,
			int left, int top, int right, int bottom) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
				height);
		params.setMargins(left, top, right, bottom);
		params.gravity = Gravity.CENTER;
		return params;
	}

	/**
	 * Real axis labels from step 3 on: class limits 500 to 850 in steps of 50 on x, and cumulative
	 * frequencies 45 to 150 in steps of 15 on y. These match the step-2 answers of scale 50 and 15
	 * with kinks at 500 and 45.
	 */
	private String[][] returnGraphAxisTxt() {
		return new String[][] {
				{ "500", "550", "600", "650",
						"700", "750", "800", "850",},
				{ "45", "60", "75", "90",
						"105", "120", "135","150"} };
	}

	/**
	 * Works like returnOverlapVertex but on a half-block grid, for step 7, whose answer lies
	 * midway between block lines.
	 */
	private int returnOverlapStep5Vertex(int curX, int curY, int tollerentVal) {

		int overLapVertexId = -1;
		int BLOCKMIDEdge = BLOCK_SIZE / 2;
		if (txtVwHint.getVisibility() == View.VISIBLE)
			AnimationUtil.fadeView(txtVwHint, 1f, 0f, 300, 0);

		// Snap the touch point to the nearest half-block grid position
		int a, b;
		b = BLOCKMIDEdge;
		// With BLOCK_SIZE 50, b is 25 and b / 2 is 12. x = 181 leaves 6 and rounds down to 175; x
		// = 189 leaves 14 and rounds up to 200. A remainder of exactly 12 rounds down.
		a = curX % b;
		if (a > (b / 2)) {
			a = b - a;
		} else {
			a = -a;
		}
		endX = curX + a;
		a = curY % b;
		if (a > (b / 2)) {
			a = b - a;
		} else {
			a = -a;
		}
		endY = curY + a;

		for (int i = 0; i < step5VertexPosArr.size(); i++) {
			int[] vertex = step5VertexPosArr.get(step5VertexPosArr.keyAt(i));
			if (mathUtilObj.isPointNearPoint(vertex, endX, endY,
					tollerentVal, tollerentVal)) {
				overLapVertexId = step5VertexPosArr.keyAt(i);
				break;
			}
		}

		return overLapVertexId;
	}

	/**
	 * Snaps (curX, curY) to the nearest block corner, stores it in endX and endY, and returns the
	 * id of the first tracked point that isPointNearPoint places within tollerentVal of it, or -1
	 * if there is none. It also fades out a visible hint.
	 */
	private int returnOverlapVertex(int curX, int curY, int tollerentVal) {

		int overLapVertexId = -1;

		if (txtVwHint.getVisibility() == View.VISIBLE)
			AnimationUtil.fadeView(txtVwHint, 1f, 0f, 300, 0);

		// Snap the touch point to the nearest block grid position
		int a, b;
		b = BLOCK_SIZE;
		// With BLOCK_SIZE 50: x = 130 leaves 30, which is more than 25, so it rounds up to 150; x
		// = 120 rounds down to 100; x = 125 rounds down as well. Java's remainder keeps the sign
		// of curX, so any value from −49 to −1 gives 0.
		a = curX % b;
		if (a > (b / 2)) {
			a = b - a;
		} else {
			a = -a;
		}
		endX = curX + a;

		a = curY % b;
		if (a > (b / 2)) {
			a = b - a;
		} else {
			a = -a;
		}
		endY = curY + a;

		for (int i = 0; i < vertexPosArr.size(); i++) {
			int[] vertex = vertexPosArr.get(vertexPosArr.keyAt(i));
			if (mathUtilObj.isPointNearPoint(vertex, endX, endY,
					tollerentVal, tollerentVal)) {
				overLapVertexId = vertexPosArr.keyAt(i);
				break;
			}
		}
		return overLapVertexId;
	}

	/**
	 * Posts the scroll so it runs after the current UI work, including the height changes the
	 * generateStep callers make just before. scrollPos is a relative offset in pixels.
	 */
	private void scrollMySteps(final int scrollPos) {
		stepsScrollView.post(new Runnable() {
			@Override
			public void run() {
				stepsScrollView.smoothScrollBy(0, scrollPos);
			}
		});
	}

	/**
	 * Animates the table's horizontal scroll from xStartPos to xEndPos over 2 s, after startDelay
	 * ms. When pass 0 ends it starts pass 1, which scrolls from 250 dp back to 0 with no delay;
	 * pass 1 starts nothing further, so the table pans once each way.
	 */
	private void scrollMyTableView(final int pass, final int xStartPos,
			final int xEndPos, int startDelay) {

		HorizontalScrollView scrollLay = (HorizontalScrollView) findViewById(R.id.step1TableImgScrollView);

		ObjectAnimator xTranslate = ObjectAnimator.ofInt(scrollLay, "scrollX",
				xStartPos, xEndPos).setDuration(2 * 1000);
		xTranslate.setStartDelay(startDelay);
		xTranslate.start();
		xTranslate.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationEnd(Animator arg0) {
				if (pass == 0) {
					scrollMyTableView(1,
							MkWidgetUtil.getDpAsPerResolutionX(250), 0, 0);
				}
			}

			@Override
			public void onAnimationCancel(Animator arg0) {
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {
			}

			@Override
			public void onAnimationStart(Animator arg0) {
			}
		});

	}

	/**
	 * dimens are pixels and are used as given; margins are dp values, scaled here before they are
	 * set.
	 */
	private void setRelativeLParams(View v, int dimens[], int margins[]) {
		margins = mathUtilObj.scaleDpArray(margins);
		android.widget.RelativeLayout.LayoutParams lParams = new android.widget.RelativeLayout.LayoutParams(
				dimens[0], dimens[1]);
		lParams.setMargins(margins[0], margins[1], margins[2], margins[3]);
		v.setLayoutParams(lParams);
	}

	/**
	 * Sets every step-1 spinner to the position evaluateStep1 expects, gives it the right image
	 * and locks it, so the next step follows from the feedback button.
	 */
	private void showAnsStep1() {

		isCorrectStep = true;

			step1row1Spinner2.setSelection(4);
			Spinner oneSpinner2 = step1row1Spinner2;
			Drawable draw9 = new BitmapDrawable(myCtx.getResources(),
					MediaHelper.loadImage("t2_08_10"));
			oneSpinner2.setBackground(draw9);
			step1row1Spinner2.setEnabled(false);

			step1row2Spinner2.setSelection(3);
			Spinner twoSpinner2 = step1row2Spinner2;
			Drawable draw22 = new BitmapDrawable(myCtx.getResources(),
					MediaHelper.loadImage("t2_08_10"));
			twoSpinner2.setBackground(draw22);

			step1row2Spinner2.setEnabled(false);
			step1row3Spinner2.setSelection(2);
			Spinner threeSpinner2s = step1row3Spinner2;
			Drawable draw32 = new BitmapDrawable(myCtx.getResources(),
					MediaHelper.loadImage("t2_08_10"));
			threeSpinner2s.setBackground(draw32);
			step1row3Spinner2.setEnabled(false);
			step1row4Spinner2.setSelection(1);
			Spinner threeSpinner2sd = step1row4Spinner2;
			Drawable draws2d = new BitmapDrawable(myCtx.getResources(),
					MediaHelper.loadImage("t2_08_10"));
			threeSpinner2sd.setBackground(draws2d);
			step1row4Spinner2.setEnabled(false);
			
			step1row5Spinner2.setSelection(0);
			Spinner threeSpinner2s2 = step1row5Spinner2;
			Drawable draws52 = new BitmapDrawable(myCtx.getResources(),
					MediaHelper.loadImage("t2_08_10"));
			threeSpinner2s2.setBackground(draws52);
			step1row5Spinner2.setEnabled(false);
			
			step1row1Spinner.setSelection(0);
			Spinner threeSpinner = step1row1Spinner;
			Drawable draws = new BitmapDrawable(myCtx.getResources(),
					MediaHelper.loadImage("t2_08_10"));
			threeSpinner.setBackground(draws);

			step1row1Spinner.setEnabled(false);
			step1row2Spinner.setSelection(1);
			Spinner twoSpinner = step1row2Spinner;
			Drawable draw2 = new BitmapDrawable(myCtx.getResources(),
					MediaHelper.loadImage("t2_08_10"));
			twoSpinner.setBackground(draw2);

			step1row2Spinner.setEnabled(false);
			step1row3Spinner.setSelection(2);
			Spinner threeSpinner6 = step1row3Spinner;
			Drawable drawHere = new BitmapDrawable(myCtx.getResources(),
					MediaHelper.loadImage("t2_08_10"));
			threeSpinner6.setBackground(drawHere);
			step1row3Spinner.setEnabled(false);
			step1row4Spinner.setSelection(3);
			Spinner twosed = step1row4Spinner;
			Drawable draw4 = new BitmapDrawable(myCtx.getResources(),
					MediaHelper.loadImage("t2_08_10"));
			twosed.setBackground(draw4);
			step1row4Spinner.setEnabled(false);

			step1row5Spinner.setSelection(4);
			Spinner fivesed = step1row5Spinner;
			Drawable draw5 = new BitmapDrawable(myCtx.getResources(),
					MediaHelper.loadImage("t2_08_10"));
			fivesed.setBackground(draw5);
			step1row5Spinner.setEnabled(false);

		bottomFeedbacklayout.getLayoutParams().height = MkWidgetUtil
				.getDpAsPerResolutionX(90);

		// Update Button Text
		feedBackBtn.setText("NEXT STEP");

		// Update Feedback Text View
		feedbackTextView.setTextColor(Color.BLACK);
		feedbackTextView.setText("Here is the correct answer.");

		bottomFeedbacklayout.setBackgroundColor(showAnsColor);

		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0, 1, 0, 150, 0,
				0, 300, 0, false);

	}

	/**
	 * Removes any placeholder still present so that position 1 means the same option as in
	 * evaluateStep2, and drops the touch listener so a later tap cannot remove a real option. All
	 * four counts end at 3, which closeRespAction needs before it moves on.
	 */
	private void showAnsStep2() {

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
		Spinner spinner = spnrScaleX;
		Drawable drawer = new BitmapDrawable(myCtx.getResources(),
				MediaHelper.loadImage("t2_08_04"));
		spinner.setBackground(drawer);
		spnrScaleX.setEnabled(false);

		spnrKinkX.setSelection(1);
		Spinner spinner2 = spnrKinkX;
		Drawable drawer2 = new BitmapDrawable(myCtx.getResources(),
				MediaHelper.loadImage("t2_08_04"));
		spinner2.setBackground(drawer2);
		spnrKinkX.setEnabled(false);

		spnrScaleY.setSelection(1);
		Spinner spinner3 = spnrScaleY;
		Drawable drawer3 = new BitmapDrawable(myCtx.getResources(),
				MediaHelper.loadImage("t2_08_04"));
		spinner3.setBackground(drawer3);
		spnrScaleY.setEnabled(false);

		spinnerKinkY.setSelection(1);
		Spinner spinner4 = spinnerKinkY;
		Drawable drawer4 = new BitmapDrawable(myCtx.getResources(),
				MediaHelper.loadImage("t2_08_04"));
		spinner4.setBackground(drawer4);
		spinnerKinkY.setEnabled(false);

		isCorrectStep = true;
		bottomFeedbacklayout.getLayoutParams().height = MkWidgetUtil
				.getDpAsPerResolutionX(90);

		// Update Button Text
		feedBackBtn.setText("NEXT STEP");

		// Update Feedback Text View
		feedbackTextView.setTextColor(Color.BLACK);
		feedbackTextView.setText("Here is the correct answer.");

		bottomFeedbacklayout.setBackgroundColor(showAnsColor);

		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0, 1, 0, 150, 0,
				0, 300, 0, false);

	}

	/**
	 * Replaces the student's points with the five answer points in correctColor. In step 3 the
	 * whole layer is cleared; in step 5 only the tracked more-than points are removed, so the
	 * step-3 ogive stays. Ids restart at the step's base.
	 */
	private void showAnsStep3(Boolean dataLineSet) {
		if (txtVwHint.getVisibility() == View.VISIBLE)
			AnimationUtil.fadeView(txtVwHint, 1f, 0f, 300, 0);
		int answer[][] = dataLineSet ? retAnsVertexPos(true)
				: retAnsVertexPos(false);
		vertId = dataLineSet ? 3000 : 3500;
		if (dataLineSet) {
			vertexLayout.removeAllViews();
		} else {
			for (int i = 0; i < vertexPosArr.size(); i++) {
				vertexLayout.removeView(findViewById(vertexPosArr.keyAt(i)));
			}
		}
		vertexCtr = 0;
		vertexPosArr.clear();
		int dity = MkWidgetUtil.getDpAsPerResolutionX(2);
		for (int i = 0; i < answer.length; i++) {
			// Same vertical offset rule as createDeleteVertex: 4 dp on the top row and 2 dp
			// elsewhere.
			if (answer[i][1] < BLOCK_SIZE)
				dity = MkWidgetUtil.getDpAsPerResolutionX(4);
			else
				dity = MkWidgetUtil.getDpAsPerResolutionX(2);

			canvasObj.addArcViewWithId(myCtx, vertexLayout, vertId,
					correctColor,
					new int[] {
							answer[i][0] + VERTEX_RADIUS,
							com.bradenor.dalbetro.interaction.common.ViewHelper.computeOffsetSum(VERTEX_RADIUS, 2,
									answer[i][1], dity) }, VERTEX_RADIUS);
			vertexPosArr.put(vertId++, new int[] { answer[i][0], answer[i][1] });

		}
		isCorrectStep = true;
		bottomFeedbacklayout.getLayoutParams().height = MkWidgetUtil
				.getDpAsPerResolutionX(90);

		// Update Button Text
		feedBackBtn.setText("NEXT STEP");

		// Update Feedback Text View
		feedbackTextView.setTextColor(Color.BLACK);
		feedbackTextView.setText("Here is the correct answer.");

		bottomFeedbacklayout.setBackgroundColor(showAnsColor);

		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0, 1, 0, 150, 0,
				0, 300, 0, false);

	}

	/**
	 * Joins consecutive answer points, whatever ids the plotted points were given.
	 */
	private void showAnsStep4(Boolean dataLineSet) {
		lineId = dataLineSet ? 4000 : 4500;
		if (txtVwHint.getVisibility() == View.VISIBLE)
			AnimationUtil.fadeView(txtVwHint, 1f, 0f, 300, 0);

		// The old lines are removed through the ids in linePosArr before both maps are cleared.
		// Each consecutive answer pair then becomes a line with the next id from the base, four
		// lines in all.
		for (int i = 0; i < linePosArr.size(); i++) {

			int lineId = linePosArr.keyAt(i);
			vertexLayout.removeView(findViewById(lineId));
		}

		linePosArr.clear();
		linrVerIds.clear();
		int strtEndp[];
		int[][] answer = retAnsVertexPos(dataLineSet);
		for (int i = 0; i < answer.length - 1; i++) {
			strtEndp = answer[i];
			int endEgdeP[] = answer[i + 1];
			canvasObj.addLineViewWithId(myCtx, vertexLayout, lineId,
					new int[][] {
							{ strtEndp[0] + VERTEX_RADIUS,
									strtEndp[1] + VERTEX_RADIUS },
							{ endEgdeP[0] + VERTEX_RADIUS,
									endEgdeP[1] + VERTEX_RADIUS } },
					correctColor, STROKESIZE);
			linePosArr.put(lineId++, new int[][] { strtEndp,
					endEgdeP });

		}

		for (int i = 0; i < linePosArr.size(); i++) {
			((LineView) findViewById((linePosArr.keyAt(i))))
					.setColors(correctColor);
		}

		isCorrectStep = true;
		feedbackTextView.setTextColor(Color.BLACK);

		feedBackBtn.setText("NEXT STEP");

		feedbackTextView.setText("Here is the correct answer.");

		bottomFeedbacklayout.setBackgroundColor(showAnsColor);

		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0, 1, 0, 150, 0,
				0, 300, 0, false);

	}
	/**
	 * Places the crossing point and its drop line under the same ids, 5000 and 5501, that
	 * evaluateStep5 and resetScreen use, and first removes any point already plotted.
	 */
	private void showAnsStep5() {

		if (txtVwHint.getVisibility() == View.VISIBLE)
			AnimationUtil.fadeView(txtVwHint, 1f, 0f, 300, 0);
		
		for (int i = 0; i < step5VertexPosArr.size(); i++)
			vertexLayout.removeView(findViewById(step5VertexPosArr.keyAt(i)));
		// A new map replaces the old one and holds only the answer at id 5000, so the step-7 reset
		// finds and removes it. The removal loop above must run first, while the old ids are still
		// known.
		step5VertexPosArr = new SparseArray<>();
		step5VertexPosArr.put(5000, step5LineCutPoint);
		int coord[]=step5VertexPosArr.get(5000);
		if(findViewById(5000)!=null)
		vertexLayout.removeView(findViewById(5000));
		canvasObj.addArcViewWithId(myCtx, vertexLayout, 5000,
				correctColor,
				new int[] {
						coord[0] + VERTEX_RADIUS,
						coord[1]+ VERTEX_RADIUS/2+ MkWidgetUtil.getDpAsPerResolutionX(2)}, VERTEX_RADIUS);
		canvasObj.addLineViewWithId(myCtx, vertexLayout, 5501,
				new int[][] {
				{		step5LineCutPoint[0] + VERTEX_RADIUS,
						step5LineCutPoint[1] + VERTEX_RADIUS },
				{		step5LineCutPoint[0] + VERTEX_RADIUS,
								BLOCK_SIZE*8+ VERTEX_RADIUS+STROKESIZE} }, step5LineColor,
				STROKESIZE);
		isCorrectStep = true;

		feedBackBtn.setText("NEXT STEP");

		feedbackTextView.setTextColor(Color.BLACK);
		feedbackTextView.setText("Here is the correct answer.");

		bottomFeedbacklayout.setBackgroundColor(showAnsColor);

		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0, 1, 0, 150, 0,
				0, 300, 0, false);

	}

	/**
	 * Writes 625, locks the field and hides the feedback button, then calls closeRespAction
	 * directly with isCorrectStep set. That shows the final sentence and disables the action
	 * buttons.
	 */
	private void showAnsStep6() {

		medianeditText.setText("625");
		medianeditText.setEnabled(false);

		drawRect(medianeditText, Color.WHITE,
				correctColor, STROKESIZE);

		isCorrectStep = true;
		feedbackTextView.setTextColor(Color.BLACK);
		feedbackTextView.setText("Here is the correct answer.");

		feedBackBtn.setVisibility(View.INVISIBLE);
		feedBackBtn.setEnabled(false);
		bottomFeedbacklayout.setBackgroundColor(showAnsColor);

		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0, 1, 0, 150, 0,
				0, 300, 0, false);
		closeRespAction();
	}

	/**
	 * One listener type serves restart, show-answer, show-my-answer and the feedback button,
	 * dispatched by view id. Each click first slides the keypad away if it is showing and shows
	 * the feedback button again; the step-8 handlers hide it when the median is final.
	 */
	public class MyButtonClickListener
            implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			if (keyboardLayout.getVisibility() == View.VISIBLE) {
				AnimationUtil.fadeTranslateView(keyboardLayout, 1, 0, 0, 0, 0,
						MkWidgetUtil.getDpAsPerResolutionX(300), 200, 0, true);
				deActivateKeyboard();
			}
			feedBackBtn.setVisibility(View.VISIBLE);
			feedBackBtn.setEnabled(true);
			switch (v.getId()) {
			case R.id.restartLayout:
				// Enable Layout Again
				canvasLayout.setEnabled(true);

				showMyAnsLayout.setEnabled(true);
				showMyAnsLayout.setAlpha(1f);

				showAnsLayout.setEnabled(true);
				showAnsLayout.setAlpha(1f);

				// The feedback bar slides out only if it is visible, so a restart with no feedback
				// showing does not animate it.
				if (bottomFeedbacklayout.getVisibility() == View.VISIBLE)
					AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 1, 0,
							0, 0, 0, 150, 300, 0, false);

				resetScreen();
				break;
			case R.id.feedBackBtn:

				canvasLayout.setEnabled(true);

				// The feedback button stays disabled until the next check or show-answer click,
				// which re-enables it at the top of this method.
				feedBackBtn.setEnabled(false);

				// Show my answer
				showMyAnsLayout.setEnabled(true);
				showMyAnsLayout.setAlpha(1f);

				restartLayout.setEnabled(true);
				restartLayout.setAlpha(1f);

				// Show Answer
				showAnsLayout.setEnabled(true);
				showAnsLayout.setAlpha(1f);

				AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 1, 0, 0,
						0, 0, 150, 300, 0, false);

				closeRespAction();

				break;
			case R.id.showAnsLayout:
				canvasLayout.setEnabled(false);
				feedBackBtn.setEnabled(true);

				// Show my answer
				showMyAnsLayout.setEnabled(false);
				showMyAnsLayout.setAlpha(0.2f);

				showAnsLayout.setEnabled(false);
				showAnsLayout.setAlpha(0.2f);

				restartLayout.setEnabled(false);
				restartLayout.setAlpha(0.2f);

				// Set before dispatch. Each showAns method sets it again, and the feedback button
				// then moves on through closeRespAction.
				isCorrectStep = true;
				// Picks the ogive: true for the less-than set of steps 3 and 4, false for the
				// more-than set of steps 5 and 6. The variable is declared in this case, so the
				// show-my-answer case below must assign it before each use.
				Boolean dataLineSet = true;

				switch (curStepNo) {
				case 1:
					showAnsStep1();
					break;
				case 2:
					showAnsStep2();
					break;
				case 3:
					showAnsStep3(dataLineSet);
					break;
				case 4:
					dataLineSet = true;

					showAnsStep4(dataLineSet);
					break;
				case 5:
					dataLineSet = false;
					showAnsStep3(dataLineSet);
					break;
				case 6:
					dataLineSet = false;
					showAnsStep4(dataLineSet);
					break;
				case 7:
					showAnsStep5();
					break;
				case 8:
					showAnsStep6();
					break;
				}
				break;

			case R.id.showMyAnsLayout:
				canvasLayout.setEnabled(false);
				feedBackBtn.setEnabled(true);

				// Show my answer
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
					dataLineSet = true;
					evaluateStep3(dataLineSet);
					break;
				case 4:
					dataLineSet = true;
					evaluateStep4(dataLineSet);
					break;
				case 5:
					dataLineSet = false;
					evaluateStep3(dataLineSet);
					break;
				case 6:
					dataLineSet = false;
					evaluateStep4(dataLineSet);
					break;

				case 7:
					evaluateStep5();
					break;
				case 8:
					evaluateStep6();
					break;
				}
				break;
			}

		}
	}

	/**
	 * Swaps the feedback button between its pressed and released images. Returning false lets the
	 * click listener still run.
	 */
	public class MyButtonTouchListener implements View.OnTouchListener {

		private MyButtonTouchListener() {
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				feedBackBtn.setBackground(feedbackBtnDown);

				break;
			}
			case MotionEvent.ACTION_UP: {
				feedBackBtn.setBackground(feedbackBtnUp);
				break;
			}
			}
			return false;
		}
	}

	/**
	 * Handles canvas touches by step. A touch-down plots or deletes a point in steps 3, 5 and 7
	 * and picks the start point of a join in steps 4 and 6; a move draws a rubber-band line; a
	 * lift commits the line. Returning true claims the gesture, which is why the move and up
	 * events come here.
	 */
	public class CanvasTouchListener
            implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				switch (curStepNo) {
				case 3:
					createDeleteVertex((int) event.getX(), (int) event.getY());
					break;
				case 4:
				case 6:
					// Passes half a block plus 1 px as the tolerance to isPointNearPoint when
					// picking the start point.
					selVwId = returnOverlapVertex((int) event.getX(),(int) event.getY(),(BLOCK_SIZE / 2) + 1);
					break;
				case 5:
					createDeleteVertex((int) event.getX(), (int) event.getY());
					break;
				case 7:
					createDeleteBigVertex((int) event.getX(), (int) event.getY());
					break;
				}

			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				switch (curStepNo) {
				case 4:
					if (selVwId != -1) {
						// While dragging, the free end is floored to the block corner above and to
						// the left of the finger, not rounded. The previous rubber band has the
						// same id as the next committed line and is removed before the new one is
						// drawn.
						endX = ((int) event.getX())
								- ((int) event.getX() % BLOCK_SIZE);
						endY = ((int) event.getY())
								- ((int) event.getY() % BLOCK_SIZE);
						vertexLayout.removeView(findViewById(lineId));
						int[] vertexPos = vertexPosArr.get(selVwId);
						canvasObj.addLineViewWithId(myCtx,
								vertexLayout, lineId, new int[][] {
										{vertexPos[0]+VERTEX_RADIUS,vertexPos[1]+ VERTEX_RADIUS },
										{endX+VERTEX_RADIUS,endY +VERTEX_RADIUS} },
								vertexColor, STROKESIZE);
					}
					
					break;
				case 6:
					if (selVwId != -1) {
						endX = ((int) event.getX())
								- ((int) event.getX() % BLOCK_SIZE);
						endY = ((int) event.getY())
								- ((int) event.getY() % BLOCK_SIZE);
						vertexLayout.removeView(findViewById(lineId));
						int[] vertexPos = vertexPosArr.get(selVwId);
						canvasObj.addLineViewWithId(myCtx, vertexLayout,
								lineId, new int[][] {
										{vertexPos[0]+VERTEX_RADIUS,vertexPos[1]+ VERTEX_RADIUS },
										{	endX+VERTEX_RADIUS,endY+ VERTEX_RADIUS} }, vertexColor,
								STROKESIZE);
					}

					break;
				
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				switch (curStepNo) {
				case 4:
					if (selVwId != -1) {
						// The rubber band is always removed. A line is committed only when the
						// finger lifts on a different point and that pair is not joined yet. For
						// example, with BLOCK_SIZE 50, a lift at (148, 305) snaps to (150, 300).
						// The committed line reuses lineId and then lineId moves on, so the next
						// drag gets a fresh id.
						vertexLayout.removeView(findViewById(lineId));

						int so = returnOverlapVertex((int) event.getX(),
								(int) event.getY(), (BLOCK_SIZE / 2) + 1);
						if (so != -1 && selVwId != so) {
							Boolean specialException = checkLinePresent(
									selVwId, so);
							if (!specialException) {
								int strtEndp[] = vertexPosArr.get(selVwId);
								int endEgdeP[] = vertexPosArr.get(so);

								canvasObj.addLineViewWithId(
										myCtx,
										vertexLayout,
										lineId,
										new int[][] {
												{	strtEndp[0] + VERTEX_RADIUS,
														strtEndp[1]
																+ VERTEX_RADIUS },
														{endEgdeP[0] + VERTEX_RADIUS,
														endEgdeP[1] + VERTEX_RADIUS } },
										vertexColor, STROKESIZE);

								// Both maps get the same key, so checkLinePresent and evaluateLine
								// describe the same line.
								linrVerIds.put(lineId, new int[] { selVwId, so });

								linePosArr.put(lineId++, new int[][] {
										vertexPosArr.get(selVwId),
										vertexPosArr.get(so) });

							}

						}
					}
					break;
				case 6:
					if (selVwId != -1) {
						vertexLayout.removeView(findViewById(lineId));
						int so = returnOverlapVertex((int) event.getX(),
								(int) event.getY(), (BLOCK_SIZE / 2) + 1);
						if (so != -1 && selVwId != so) {
							Boolean specialException = checkLinePresent(
									selVwId, so);
							if (!specialException) {
								int strtEndp[] = vertexPosArr.get(selVwId);
								int endEgdeP[] = vertexPosArr.get(so);

								canvasObj.addLineViewWithId(
										myCtx,
										vertexLayout,
										lineId,
										new int[][] {
												{	strtEndp[0] + VERTEX_RADIUS,
											strtEndp[1] + VERTEX_RADIUS },
											{	endEgdeP[0] + VERTEX_RADIUS,
											endEgdeP[1] + VERTEX_RADIUS } },
										vertexColor, STROKESIZE);

								linrVerIds.put(lineId, new int[] { selVwId, so });

								linePosArr.put(lineId++, new int[][] {
										vertexPosArr.get(selVwId),
										vertexPosArr.get(so) });

							}

						}
					}
					break;
				}

			}

			return true;
		}
	}

	/**
	 * On the first tap-up on a step-2 spinner, removes its "Select Answer" item and detaches
	 * itself, so this happens once per spinner. The drop in adapter count from 4 to 3 is how
	 * evaluateStep2 tells that the spinner was opened. Returning false lets the spinner open its
	 * list as usual, and any other id returns at once.
	 */
	public class SpinnerTouchListener
            implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_UP) {

				Spinner spnrTmp = null;

				switch (v.getId()) {
				case R.id.spinnerScaleX:
					adptrScaleX.remove(adptrScaleX.getItem(0));
					spnrTmp = spnrScaleX;
					break;
				case R.id.spinnerKinkX:
					adptrKinkX.remove(adptrKinkX.getItem(0));
					spnrTmp = spnrKinkX;
					break;
				case R.id.spinnerScaleY:
					adptrScaleY.remove(adptrScaleY.getItem(0));
					spnrTmp = spnrScaleY;
					break;
				case R.id.spinnerKinkY:
					adptrKinkY.remove(adptrKinkY.getItem(0));
					spnrTmp = spinnerKinkY;
					break;
				default:
					return false;
				}
				spnrTmp.setOnTouchListener(null);
			}
			return false;
		}
	}

	/**
	 * Drives the custom keypad for the median field. A touch-down restores the neutral border. A
	 * tap-up slides the keypad in if it is hidden, or out if it is showing and the same field is
	 * tapped again, and then records the field as the keypad's target. Returning true consumes the
	 * touch, so the EditText's own touch handling does not run.
	 */
	public class CustomValueTextTouchListener implements View.OnTouchListener {

		private CustomValueTextTouchListener() {
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				drawRect(medianeditText, Color.parseColor("#FFFFFF"),
						Color.parseColor("#408ae0"), STROKESIZE);
				break;
			}
			case MotionEvent.ACTION_UP: {
				if (keyboardLayout.getVisibility() == View.INVISIBLE) {

					AnimationUtil.fadeTranslateView(keyboardLayout, 0, 1, 0,
							MkWidgetUtil.getDpAsPerResolutionX(300), 0, 0, 200,
							0, true);

					activateKeyboard();
				} else {

						// A second tap on the field already being edited closes the keypad; a tap
						// while it is open and no field was recorded leaves it open.
						if (preValueTextView == v) {

						AnimationUtil.fadeTranslateView(keyboardLayout, 1, 0,
								0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(300),
								200, 0, true);

						deActivateKeyboard();
					}
				}
				preValueTextView = (EditText) v;
				selectedTextView = (EditText) v;
				break;
			}

			}
			return true;
		}
	}

	/**
	 * Edits selectedTextView from the on-screen keys. A touch-down shows a pressed rectangle, and
	 * the lift clears it before applying the key; the backspace key keeps its own background
	 * throughout.
	 */
	public class CustomDiditTouchListener implements View.OnTouchListener {

		private CustomDiditTouchListener() {
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				if ((TextView) v != digittextViewbackSpace) {
					drawRect(
							v,
							Color.parseColor("#3f525c"),
							Color.parseColor("#7c7b7b"),
							MkWidgetUtil.getDpAsPerResolutionX(2));
				}
				break;
			}
			case MotionEvent.ACTION_UP: {

				if ((TextView) v != digittextViewbackSpace)
					((TextView) v).setBackgroundColor(Color.TRANSPARENT);
				digitText = (TextView) v;
				float value;
				// The current text is parsed first; empty text or a lone "." counts as 0.
				String valueStr = selectedTextView.getText().toString();
				int len = valueStr.length();
				if (len > 0 && !valueStr.equalsIgnoreCase(".")) {
					value = Float.valueOf(valueStr);
				} else {
					value = 0;
				}
				if ((TextView) v == digittextViewbackSpace) {
					if (len > 0) {
						// Backspace drops the last character and keeps the cursor at the end. Once
						// no "." remains, the decimal key is enabled again.
						valueStr = valueStr.substring(0, valueStr.length() - 1);
						selectedTextView.setText(valueStr);
						selectedTextView.setSelection(selectedTextView.getText()
								.toString().length());
						valueStr = selectedTextView.getText().toString();
						if (!valueStr.contains(".")) {

							digittextViewd.setEnabled(true);
							digittextViewd.setAlpha(1);
						}
					}
				} else {
					if ((TextView) v == digittextViewd) {
						// "." is added only when the text has none. Pressing it again adds nothing
						// and greys the key out until backspace removes the ".".
						if (!valueStr.contains(".")) {
							selectedTextView.setText(selectedTextView.getText()
									.toString() + ".");
						} else {

							digittextViewd.setEnabled(false);
							digittextViewd.setAlpha(.2f);
						}
					} else {
						// The limit tests the value before the digit is added: "99" still takes a
						// third digit and "998" a fourth, but "999" takes no more.
						if (!(value < 999)) {
							return true;
						}
						selectedTextView.setText(selectedTextView.getText()
								.toString() + digitText.getText().toString());
					}
					selectedTextView.setSelection(selectedTextView.getText()
							.toString().length());
				}
				break;
			}
			}
			return true;
		}
	}

}
