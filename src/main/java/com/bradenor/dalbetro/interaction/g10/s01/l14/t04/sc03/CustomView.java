/*
 * Runs a six-step exercise. The learner turns a grouped frequency table into a less-than
 * cumulative table, sets axis scales and kinks, plots and joins the ogive points, marks point A at
 * ordinate 20 and enters the median read from the graph. loadContainer binds views and starts step
 * 1. Each generateStepN sets curStepNo, freezes the previous graph into an image and prepares the
 * next inputs. Action buttons route through MyButtonClickListener to evaluateStepN, showAnsStepN
 * or resetScreen, and the feedback button calls closeRespAction, which advances when isCorrectStep
 * holds or re-enables inputs. Plotted vertices and lines sit in SparseArrays keyed by the ids of
 * the views that draw them.
 */
package com.bradenor.dalbetro.interaction.g10.s01.l14.t04.sc03;

import app.helpers.SpriteHelper;
import app.helpers.DrawHelper;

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

/**
 * Hosts the whole exercise as one MSView. Every step shares the fields below, so a step's
 * generate, evaluate, show-answer and reset methods must keep the same maps, counters and ids in
 * agreement.
 */
public class CustomView extends MSView {
	private Context myCtx = null;
	private RelativeLayout rootContainer;
	public TextView txtVwUnitX;
	private TextView digittextView0,digittextView1,digittextView2,digittextView3,digittextView4,digittextView5,digittextView6,digittextView7,digittextView8,digittextView9,digittextViewbackSpace,digittextViewd;
	public TextView txtVwUnitY;
	private Button feedBackBtn;
	private EditText medianeditText;
	public RelativeLayout graphLayout,canvasLayout,canvasAxesLayout,vertexLayout,bargraphLayout,graphPanel;
	private RelativeLayout editTextAreaLayout;
	public RelativeLayout secondStepLayout,thirdLayout;
	private RelativeLayout keyboardLayout,step5TxtLayout;
	private TextView feedbackTextView,digitText;
	private RelativeLayout step1TableImglayout,bottomFeedbacklayout;
	private VerticalScrollView stepsScrollView;
	private BitmapDrawable feedbackBtnUp,feedbackBtnDown;
	public Spinner spnrScaleY,spinnerKinkY;
	public Spinner spnrScaleX,spnrKinkX;
	private ImageView secondStepImgView;
	public LinearLayout restartLayout,showAnsLayout,showMyAnsLayout,step3TxtLayout,step4TxtLayout,step6TxtLayout;
	private EditText selectedTextView, preValueTextView;
	private TextView txtVwHint;

	/**
	 * BLOCK_SIZE is the side of one graph cell in pixels; plotted points are snapped to multiples
	 * of it, and retAnsVertexPos expresses the ogive in these cells. correctAns is the only median
	 * value evaluateStep6 accepts.
	 */
	public final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(50), STROKESIZE = MkWidgetUtil.getDpAsPerResolutionX(2), VERTEX_RADIUS = MkWidgetUtil.getDpAsPerResolutionX(6),TEXT_SIZE=MkWidgetUtil.getDpAsPerResolutionX(18), correctAns = 150, tollerentVal = 0;
	/**
	 * curStepNo (1 to 6) selects the branch in every dispatcher. endX and endY hold the last
	 * grid-snapped touch position, written by returnOverlapVertex and returnOverlapStep5Vertex and
	 * read right after by the create/delete methods. vertId and lineId are the next view ids to
	 * hand out; each plotted circle or line keeps its id as its map key.
	 */
	public int showAnsColor, step5VertexCtr,vertexColor,txtColor,correctColor, inCorrectColor,curStepNo,endX,endY, vertId,vertexCtr,maxVertex,lineId;
	public MyCommonMethods commObj;
	/**
	 * spinnerArr holds the four step 2 spinners in the order scale X, scale Y, kink X, kink Y, as
	 * filled in loadContainer.
	 */
	public Spinner spinnerArr[],step1row1Spinner,step1row2Spinner,step1row3Spinner,step1row4Spinner,step1row5Spinner;
	/**
	 * Placeholder axis labels shown in step 2 before any scale is chosen; insertAxesText reads row
	 * 0 for the X axis and row 1, reversed, for the Y axis.
	 */
	public final String[][] initGraphVals = {{"1","2","3","4","5","6","7","8"},{"1","2","3","4","5","6","7","8"}};
	public ViewFactory canvasObj;
	public LineView xaxisLine, yaxisLine;
	/**
	 * Maps a step 3 vertex view id to the snapped top-left grid coordinate {x, y} of that point in
	 * canvas pixels, not to the centre of its circle.
	 */
	public SparseArray<int[]> vertexPosArr;
	/**
	 * Same layout as vertexPosArr but for the single point of step 5, whose ids start at 5000.
	 */
	public SparseArray<int[]> step5VertexPosArr;
	/**
	 * Maps a line view id to its two endpoint coordinates; evaluateLine compares these against
	 * consecutive answer points.
	 */
	public SparseArray<int[][]> linePosArr;
	/**
	 * Maps a line view id to the pair of vertex ids it joins, so checkLinePresent can refuse a
	 * second line between the same two vertices in either direction.
	 */
	public Map <Integer,int[]> linrVerIds;
	/**
	 * Filled by evaluateLine with the ids of lines that match no ogive segment; closeRespAction
	 * deletes exactly these on a retry.
	 */
	public ArrayList<Integer> incorrectLineList;
	public ArrayList<Integer> correctLineList;
	/**
	 * isKinkX and isKinkY are reset to false in generateStep2Graph and decide in
	 * generateStep3Graph whether an axis line is shortened and its kink mark shown.
	 */
	public boolean isCorrectStep,kinkRespArr[],isKinkX,isKinkY;
	/**
	 * Id of the vertex under the finger at ACTION_DOWN in step 4, or -1 when the press hit no
	 * vertex; move and up events do nothing while it is -1.
	 */
	public int selVwId;
	/**
	 * Each adapter starts with four entries, the first being "Select Answer". SpinnerTouchListener
	 * drops that entry on the first tap, so a count of 4 means the learner has not opened that
	 * spinner yet.
	 */
	public ArrayAdapter<String> adptrScaleX,adptrKinkX,adptrScaleY,adptrKinkY;
	public WidgetHelper mathUtilObj;
	/**
	 * Rows are the options for scale X, kink X, scale Y and kink Y, kept so resetStep2 can rebuild
	 * the adapters with their placeholders.
	 */
	public String[][] spnrOptionsArr;
	private ImageView thirdStepImgView,fourthStepImgView,fifthStepImgView;
	/**
	 * evaluateStep2 picks messages from this list by index; index 12 is used when any spinner
	 * still shows its placeholder.
	 */
	private String[] kinkerrorMsgList = { "The X-axis scale is too small. Points will lie outside the graph sheet.",
			"The Y-axis scale is too small. Points will lie outside the graph sheet",
			"The X-axis scale is too large. Points will be too close to plot comfortably.",
			"The Y-axis scale is too large. Points will be too close to plot comfortably.",
			"The X-axis kink is too large. You will not be able to plot all points.",
			"A Kink is needed for the X-axis.",
			"The Y-axis kink is too large. You will not be able to plot all points.",
			"A Kink is needed for the Y-axis.",
			"The X-axis kink is too small. Points will lie outside the graph sheet.",
			"The Y-axis kink is too small. Points will lie outside the graph sheet.",
			"Kink is not needed for the X-axis.", "Kink is not needed for the Y-axis.", "Set values for all parameters."
	};

	/**
	 * Grid point {3, 4} in blocks, which is the third answer vertex. The step 5 guide runs from
	 * point A across to here and then down to the X axis, and with the axis mapping of
	 * retAnsVertexPos it lies at x 150, the median.
	 */
	public final int[] step5LineCutPoint = { BLOCK_SIZE * 3, BLOCK_SIZE * 4 };
	public int step5LineColor = Color.parseColor("#f3a420");

	/**
	 * Shown in the final answer text view once step 6 is passed.
	 */
	private String 	finalAnsString  = "Therefore, median number of times people used the mobile application is 150.";

	/**
	 * loadContainer must run after addView because it finds child views with findViewById on this
	 * view; it also ends by starting step 1.
	 */
	public CustomView(Context context) {
		super(context);
		myCtx = context;
		
		
		LayoutInflater inflater = (LayoutInflater) myCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g10_s01_l14_t04_sc02, null);
		addView(rootContainer);
		loadContainer();
		// On screen teardown the view disposes its resources first and then releases the shared
		// media player.
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				CustomView.this.disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		};
		MediaHelper.playAudio("cbse_g10_s01_l14_4_02");
		MediaHelper.triggerRedraw();
	}
	
	/**
	 * Enables every keypad key. A disabled view does not pass touches to its OnTouchListener, so
	 * the keys only react while this state holds.
	 */
	private void activateKeyboard(){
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
	 * Linear scan of all joined pairs. A match in either order counts, so a line from vertex 3002
	 * to 3001 counts as present when 3001 to 3002 was drawn.
	 */
	private boolean checkLinePresent(int vId0, int vId1){
		for(int key: linrVerIds.keySet()){
			if((linrVerIds.get(key)[0] == vId0 && linrVerIds.get(key)[1] == vId1) ||
					(linrVerIds.get(key)[1] == vId0 && linrVerIds.get(key)[0] == vId1))
				return true;
		}
		return false;
	}

	/**
	 * Runs when the feedback button is pressed, and directly from evaluateStep6 and showAnsStep6.
	 * For the current step it starts the next step when isCorrectStep is true; otherwise it
	 * unlocks what the learner must change and leaves correct inputs locked.
	 */
	private void closeRespAction() {
		switch (curStepNo) {
			case 1:
			if (isCorrectStep) {
				generateStep2();
			} else {
				// Step 1 expects positions 0 to 4 in row order, so row n must hold the n-th option
				// of the shared list 5, 15, 20, 30, 40; only mismatched rows are unlocked with the
				// neutral background.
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
				if (step1row4Spinner.getSelectedItemPosition() != 3) {
					step1row4Spinner.setEnabled(true);
					step1row4Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
				}
				if (step1row5Spinner.getSelectedItemPosition() != 4) {
					step1row5Spinner.setEnabled(true);
					step1row5Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
				}
			}
			break;
		case 2:
			// Advancing needs both a correct check and every adapter already stripped of its
			// placeholder. In any other case all four spinners are unlocked with the neutral
			// background so every choice can be changed.
			if ((isCorrectStep && ((adptrScaleX.getCount() != 4 && adptrKinkX.getCount() != 4 && adptrScaleY.getCount() != 4
					&& adptrKinkY.getCount() != 4)))) {
				if (isCorrectStep) {
					generateStep3();
				} else {
					if (spnrScaleX.getSelectedItemPosition() != 1) {
						spnrScaleX.setEnabled(true);
						spnrScaleX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_02")));
					}
					if (spnrKinkX.getSelectedItemPosition() != 0) {
						spnrKinkX.setEnabled(true);
						spnrKinkX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_02")));
					}
					if (spnrScaleY.getSelectedItemPosition() != 0) {
						spnrScaleY.setEnabled(true);
						spnrScaleY.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_02")));
					}
					if (spinnerKinkY.getSelectedItemPosition() != 0) {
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
		case 3:
			// The canvas is re-enabled in both outcomes so a retry can add or remove points; the
			// plotted points themselves are kept.
			canvasLayout.setEnabled(true);
			if (isCorrectStep) {
				generateStep4(true);
			}
			
			break;
		case 4:
			if (!isCorrectStep) {
				canvasLayout.setEnabled(true);
				// The list is null until evaluateStep4 first runs. Only lines marked wrong are
				// removed, from the layout and from both maps, so correct lines stay for the
				// retry.
				if (incorrectLineList != null && incorrectLineList.size() > 0) {
					for (int i = 0; i < incorrectLineList.size(); i++) {
						vertexLayout.removeView(this.findViewById(incorrectLineList.get(i)));
						linePosArr.remove((int) incorrectLineList.get(i));
						linrVerIds.remove((int) incorrectLineList.get(i));
					}
				}
			} else if (isCorrectStep) {
				generateStep5();
			}
			break;
		case 5:
			canvasLayout.setEnabled(true);
			if (isCorrectStep) {
				generateStep6();
			}
			
			break;
		case 6:
			if (!isCorrectStep) {
				// A retry restores the blue editing border over the red one and unlocks the field
				// while keeping the entered value.
				medianeditText.setEnabled(true);
				drawRect(medianeditText,Color.parseColor("#FFFFFF"), Color.parseColor("#408ae0"), STROKESIZE);
			} else {
				// The exercise is finished, so restart, show answer and check are dimmed and
				// disabled before the final sentence is shown and scrolled into view.
				restartLayout.setEnabled(false);
				restartLayout.setAlpha(0.2f);
				showAnsLayout.setEnabled(false);
				showAnsLayout.setAlpha(0.2f);
				showMyAnsLayout.setEnabled(false);
				showMyAnsLayout.setAlpha(0.2f);
				TextView tv = (TextView) this.findViewById(R.id.finalAnstextView);
				tv.setText(finalAnsString);
				tv.getParent().requestChildFocus(tv, tv);
				scrollMySteps(MkWidgetUtil.getDpAsPerResolutionX(130));
				
			}
			
			break;
		}

	}
	
	/**
	 * Returns what WidgetHelper.isPointNearPoint reports for arr1 against arr2's x and y, with the
	 * same threshold on both axes.
	 */
	private boolean compareArr(int arr1[], int arr2[], int threshold) {
		if (mathUtilObj.isPointNearPoint(arr1, arr2[0], arr2[1], threshold, threshold)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Tap handler for step 5, where only one point may exist. The touch is snapped to the nearest
	 * grid point. A tap on the existing point deletes it; any other tap adds one while the counter
	 * is below 1, and otherwise a toast refuses. With a 50 px block, a tap at (12, 190) snaps to
	 * (0, 200).
	 */
	private void createDeleteBigVertex(int x, int y){
		if (txtVwHint.getVisibility() == View.VISIBLE) {
			AnimationUtil.fadeView(txtVwHint, 1.0f, 0.0f, 300, 0);
		}

		
		// Padding 0, so only a point at exactly the snapped position counts as a hit; this call
		// also sets the endX and endY used below.
		int checkOverlap = returnOverlapStep5Vertex(x, y, 0);
		int blockBy2 = MkWidgetUtil.getDpAsPerResolutionX(2);
		if (checkOverlap == -1) {

			if (step5VertexCtr < 1) {
			canvasObj.addArcViewWithId(myCtx,vertexLayout, vertId, vertexColor,
						(new int[] { endX+ VERTEX_RADIUS, ViewHelper.computeOffsetSum(VERTEX_RADIUS, 2, endY, blockBy2)}), VERTEX_RADIUS);
			// The stored value is the snapped grid coordinate, which evaluateStep5 compares for
			// exact equality with {0, 4 blocks}. vertId is advanced so the next point gets a fresh
			// view id.
			step5VertexPosArr.put(vertId++, new int[] { endX, endY });
				step5VertexCtr++;
			} else {
				ToastUtil.showToast(myCtx, "You cannot plot more than 1 point.", Toast.LENGTH_LONG);
			}
		}else {
			// The key returned by the overlap search is also the view id, so one value removes
			// both the circle and its map entry.
			step5VertexCtr--;
			vertexLayout.removeView(this.findViewById(checkOverlap));
			step5VertexPosArr.remove(checkOverlap);
		}
	}
	
	/**
	 * Step 3 tap handler. It snaps the touch to a grid point, then deletes the vertex already
	 * there or adds a new one while fewer than maxVertex exist. Adding and deleting keep vertexCtr
	 * equal to the size of vertexPosArr.
	 */
	private void createDeleteVertex(int x, int y){
		if (txtVwHint.getVisibility() == View.VISIBLE) {
			AnimationUtil.fadeView(txtVwHint, 1.0f, 0.0f, 300, 0);
		}
		int checkOverlap = returnOverlapVertex(x, y, 0);
		int blockBy2 = MkWidgetUtil.getDpAsPerResolutionX(2);
		// Points in the top row, such as the answer vertex at y 0, get a larger vertical offset
		// than the rest when their circle is drawn.
		if (endY < BLOCK_SIZE) {
			blockBy2 = MkWidgetUtil.getDpAsPerResolutionX(4);
		}
		
		if (checkOverlap == -1) {
			if (vertexCtr < maxVertex) {
				canvasObj.addArcViewWithId(myCtx, vertexLayout, vertId, vertexColor,
						(new int[] { endX + VERTEX_RADIUS, ViewHelper.computeOffsetSum(VERTEX_RADIUS, 2, endY, blockBy2)}), VERTEX_RADIUS);
				vertexPosArr.put(vertId++, new int[] { endX, endY });
				vertexCtr++;
			} else {
				ToastUtil.showToast(myCtx, "You cannot plot more than " + maxVertex + " points.", Toast.LENGTH_LONG);
			}
		} else {
			vertexCtr--;
			vertexLayout.removeView(this.findViewById(checkOverlap));
			vertexPosArr.remove(checkOverlap);
		}
	}
	
	/**
	 * Disables all twelve keys so a hidden keypad ignores touches. loadContainer calls it once, so
	 * the keypad stays inert until the median field is tapped.
	 */
	private void deActivateKeyboard(){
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
	 * Replaces the view's whole background with a new filled rectangle that has a border; used for
	 * the median field's state colours and the keypad's pressed look.
	 */
	private void drawRect(View layout,int backColor, int borderColor, int borderSize) {
		GradientDrawable gd = new GradientDrawable();
		gd.setShape(GradientDrawable.RECTANGLE);
		gd.setColor(backColor);
		gd.setStroke(borderSize, borderColor);
		layout.setBackground(gd);

	}
	
	/**
	 * For each drawn line, tries every consecutive pair of answer points and matches endpoints in
	 * either direction within a 5-unit scaled tolerance. A match counts the line as correct and
	 * stops the search. If the loop ends without a break, j equals ansArr.length - 1 and the line
	 * is listed as incorrect. With five answer points there are four segments, j from 0 to 3, and
	 * a line from {2B, 5B} to {B, 7B} matches segment 0 reversed.
	 */
	private int evaluateLine(int[][] ansArr){
		int cctLineCtr = 0;
		int blockBy2 = MkWidgetUtil.getDpAsPerResolutionX(5);
		for (int i = 0; i < linePosArr.size(); i++) {
			int key = linePosArr.keyAt(i);
			int value[][] = linePosArr.get(key);
			int j;
			for (j = 0; j < ansArr.length - 1; j++) {
				
				if ((compareArr(value[0], ansArr[j], blockBy2) && compareArr(value[1], ansArr[j + 1], blockBy2))
						|| (compareArr(value[0], ansArr[j + 1], blockBy2) && compareArr(value[1], ansArr[j], blockBy2))) {
					cctLineCtr++;
					correctLineList.add(key);
					break;
				}
			}
			if (j == ansArr.length - 1) {
				incorrectLineList.add(key);
			}
		}
		return cctLineCtr;
		
	}

	/**
	 * Checks each row spinner against its expected position, starting from true and clearing the
	 * flag on any mismatch. Each spinner gets a right or wrong background and stays locked until
	 * closeRespAction unlocks the wrong ones.
	 */
	private void evaluateStep1() {
		isCorrectStep = true;

		isCorrectStep = step1row1Spinner.getSelectedItemPosition() == 0 ? isCorrectStep : false;
		step1row1Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(
				step1row1Spinner.getSelectedItemPosition() == 0 ? "t2_08_10" : "t2_08_09")));
		step1row1Spinner.setEnabled(false);
		
		isCorrectStep = step1row2Spinner.getSelectedItemPosition() == 1 ? isCorrectStep : false;
		step1row2Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(
				step1row2Spinner.getSelectedItemPosition() == 1 ? "t2_08_10" : "t2_08_09")));
		step1row2Spinner.setEnabled(false);
		isCorrectStep = step1row3Spinner.getSelectedItemPosition() == 2 ? isCorrectStep : false;
		step1row3Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(
				step1row3Spinner.getSelectedItemPosition() == 2 ? "t2_08_10" :"t2_08_09")));
		step1row3Spinner.setEnabled(false);
		
		isCorrectStep = step1row4Spinner.getSelectedItemPosition() == 3 ? isCorrectStep : false;
		step1row4Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(
				step1row4Spinner.getSelectedItemPosition() == 3 ? "t2_08_10" : "t2_08_09")));
		step1row4Spinner.setEnabled(false);
		isCorrectStep = step1row5Spinner.getSelectedItemPosition() == 4 ? isCorrectStep : false;
		step1row5Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(
				step1row5Spinner.getSelectedItemPosition() == 4 ? "t2_08_10" : "t2_08_09")));
		step1row5Spinner.setEnabled(false);
		// Fixed panel height for a one-line message, set before the panel is animated in.
		bottomFeedbacklayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(90);
		(feedBackBtn).setText(isCorrectStep?"NEXT STEP":"RETRY");
		(feedbackTextView).setTextColor(Color.WHITE);
		(feedbackTextView).setText(isCorrectStep?
				"Well done! Proceed to the next step.":
					"One or more values are incorrect.");
		bottomFeedbacklayout.setBackgroundColor(isCorrectStep?correctColor:inCorrectColor);
			AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0.0f, 1.0f, 0, 150,0, 0, 300, 0,false);
		
	}
	
	/**
	 * Checks the scale and kink spinners and collects one message per wrong choice. Once the
	 * placeholders are gone the expected positions are 1 for scale X (50), 0 for kink X (Not
	 * Applicable), 0 for scale Y (5) and 0 for kink Y (Not Applicable). These match the
	 * 50-per-block and 5-per-block labels of returnGraphAxisTxt.
	 */
	private void evaluateStep2(){
		int noOfDataPoints = 0;
		isCorrectStep = true;
		
		
		String toastMsg  = "";
		// Any untouched spinner skips all per-spinner checks, leaves every spinner enabled and
		// shows only the message at index 12.
		if(adptrScaleX.getCount() == 4 || adptrKinkX.getCount() == 4 || adptrScaleY.getCount() == 4 || adptrKinkY.getCount() == 4){
			isCorrectStep = false;
			toastMsg  = kinkerrorMsgList[12] ;
		}else{
			
			isCorrectStep = spnrScaleX.getSelectedItemPosition() == 1 ? isCorrectStep : false;
			spnrScaleX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(
					spnrScaleX.getSelectedItemPosition() == 1 ? "t2_08_04" : "t2_08_03")));
			spnrScaleX.setEnabled(false);
			String kinkerrMsg = "";
			// For example, scale X at position 0 (10) adds message 0, the too-small scale text,
			// and position 2 (100) adds message 2.
			if(spnrScaleX.getSelectedItemPosition() != 1){
				noOfDataPoints++;
				kinkerrMsg += (spnrScaleX.getSelectedItemPosition() == 0 ? kinkerrorMsgList[0] : "");
				kinkerrMsg += spnrScaleX.getSelectedItemPosition() == 2 ? kinkerrorMsgList[2] : "";
				toastMsg += kinkerrMsg + "\n";
			}
			
			isCorrectStep = spnrKinkX.getSelectedItemPosition() == 0 ? isCorrectStep : false;
			spnrKinkX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(
					spnrKinkX.getSelectedItemPosition() == 0 ? "t2_08_04" : "t2_08_03")));
			spnrKinkX.setEnabled(false);
			kinkerrMsg = "";
			if(spnrKinkX.getSelectedItemPosition() != 0){
				noOfDataPoints++;
				kinkerrMsg += (spnrKinkX.getSelectedItemPosition() == 1 ? kinkerrorMsgList[10] : "");
				kinkerrMsg += spnrKinkX.getSelectedItemPosition() == 2 ? kinkerrorMsgList[4] : "";
				toastMsg += kinkerrMsg + "\n";
			}

			isCorrectStep = spnrScaleY.getSelectedItemPosition() == 0 ? isCorrectStep : false;
			spnrScaleY.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(
					spnrScaleY.getSelectedItemPosition() == 0 ? "t2_08_04" : "t2_08_03")));
			spnrScaleY.setEnabled(false);
			kinkerrMsg = "";
			if(spnrScaleY.getSelectedItemPosition() != 0){
				noOfDataPoints++;
				kinkerrMsg += spnrScaleY.getSelectedItemPosition() == 1 ? kinkerrorMsgList[3] : "";
				kinkerrMsg += spnrScaleY.getSelectedItemPosition() == 2 ? kinkerrorMsgList[3] : "";
				toastMsg += kinkerrMsg + "\n";
			}
			isCorrectStep = spinnerKinkY.getSelectedItemPosition() == 0 ? isCorrectStep : false;
			spinnerKinkY.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(
					spinnerKinkY.getSelectedItemPosition() == 0 ? "t2_08_04" : "t2_08_03")));
			spinnerKinkY.setEnabled(false);
			kinkerrMsg = "";
			if(spinnerKinkY.getSelectedItemPosition() != 0){
				noOfDataPoints++;
				kinkerrMsg += (spinnerKinkY.getSelectedItemPosition() == 1 ? kinkerrorMsgList[11] : "");
				kinkerrMsg += spinnerKinkY.getSelectedItemPosition() == 2 ? kinkerrorMsgList[6] : "";
				toastMsg += kinkerrMsg;
			}
			}
		
		ViewGroup.LayoutParams params = bottomFeedbacklayout.getLayoutParams();
		// The taller panel is used only when all four spinners are wrong, since noOfDataPoints
		// counts wrong spinners and can reach at most 4.
		params.height = noOfDataPoints>3 ? MkWidgetUtil.getDpAsPerResolutionX(114) : MkWidgetUtil.getDpAsPerResolutionX(90);
		feedBackBtn.setText(isCorrectStep?"NEXT STEP":"RETRY");
		(feedbackTextView).setTextColor(Color.WHITE);
		(feedbackTextView).setText(isCorrectStep?
				"Well done! You have successfully set the scales and kinks. Proceed to the next step.":
					toastMsg);
		bottomFeedbacklayout.setBackgroundColor(isCorrectStep?correctColor:inCorrectColor);
			AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0.0f, 1.0f, 0, 150,0, 0, 300, 0,false);
		
	}
	
	private void evaluateStep3(){
		evaluateVertex(true);
	}
	
	private void evaluateStep4(boolean isPrimary){
		// Evaluation starts from false with the canvas locked. Both result lists are rebuilt here
		// so closeRespAction removes only this round's wrong lines.
		isCorrectStep = false;
		int cctLineCnt = 0;
		canvasLayout.setEnabled(false);
		String msgStr = "";
		int ansArr[][] = retAnsVertexPos(true);
		incorrectLineList = new ArrayList<Integer>();
		correctLineList = new ArrayList<Integer>();
		if (linePosArr.size() == 0) {
			msgStr += "You have not joined any points.";
		} else {
			cctLineCnt = evaluateLine(ansArr);
			msgStr = "You have not joined the points correctly. Join them in the right order.";
		}

		// A correct step needs one matched line per ogive segment, four for five points, and no
		// line in the incorrect list. A line matching no segment fails the step even alongside
		// four good ones.
		if (cctLineCnt == ansArr.length - 1 && incorrectLineList.size() == 0) {
			isCorrectStep = true;
		}

		// Wrong lines turn red and matched ones green; the casts rely on each key being the id of
		// a LineView inside this view.
		for (int i = 0; i < incorrectLineList.size(); i++) {
			((LineView) this.findViewById(incorrectLineList.get(i))).setColors(inCorrectColor);
		}
		
		for (int i = 0; i < correctLineList.size(); i++) {
			((LineView) this.findViewById(correctLineList.get(i))).setColors(correctColor);
		}
	
		
		ViewGroup.LayoutParams params = bottomFeedbacklayout.getLayoutParams();
		params.height = MkWidgetUtil.getDpAsPerResolutionX(90);
		feedBackBtn.setText(isCorrectStep?"NEXT STEP":"RETRY");
		(feedbackTextView).setTextColor(Color.WHITE);
		(feedbackTextView).setText(isCorrectStep? "Well done! Proceed to the next step. ":msgStr );
		bottomFeedbacklayout.setBackgroundColor(isCorrectStep?correctColor:inCorrectColor);
			AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0.0f, 1.0f, 0, 150,0, 0, 300, 0,false);

		
	}
	
	private void evaluateStep5(){
		// The only accepted position is on the Y axis four blocks down, which is row 4 of the
		// reversed Y labels 40, 35, 30, 25, 20, so ordinate 20.
		isCorrectStep = false;
		canvasLayout.setEnabled(false);
		int ansVertexPos[] = {0,BLOCK_SIZE*4};
		String msgStr = "";
		
		if (step5VertexPosArr.size() == 0) {
			msgStr += "You have not plotted the point.";
		} else if(step5VertexPosArr.size() == 1){
			int[] plotVertex = step5VertexPosArr.get(step5VertexPosArr.keyAt(0));
			if(plotVertex[0] == ansVertexPos[0] && plotVertex[1] == ansVertexPos[1]){
				isCorrectStep = true;
				((CircleView) this.findViewById(step5VertexPosArr.keyAt(0))).setColors(correctColor);
				canvasObj.addLineViewWithId(myCtx, vertexLayout, 5500, new int[][] {
						{ ansVertexPos[0]+VERTEX_RADIUS, ansVertexPos[1]+VERTEX_RADIUS },
						{ step5LineCutPoint[0]+VERTEX_RADIUS, step5LineCutPoint[1]+VERTEX_RADIUS } }, step5LineColor, STROKESIZE);
				
				canvasObj.addLineViewWithId(myCtx, vertexLayout, 5501, new int[][] {
						{ step5LineCutPoint[0]+VERTEX_RADIUS, step5LineCutPoint[1]+VERTEX_RADIUS },
						{ step5LineCutPoint[0]+VERTEX_RADIUS, BLOCK_SIZE*8+VERTEX_RADIUS+STROKESIZE } }, step5LineColor,
						STROKESIZE);
				
			}else{
				((CircleView) this.findViewById(step5VertexPosArr.keyAt(0))).setColors(inCorrectColor);
			}
			msgStr = "The point location is incorrect.";
		} else {
			msgStr = "You have not tapped the correct point on the Y axis.";
		}

		(feedBackBtn).setText(isCorrectStep?"NEXT STEP":"RETRY");
		(feedbackTextView).setTextColor(Color.WHITE);
		(feedbackTextView).setText(isCorrectStep?
				"Well done! Proceed to the next step.":
					msgStr);
		bottomFeedbacklayout.setBackgroundColor(isCorrectStep?correctColor:inCorrectColor);
			AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0.0f, 1.0f, 0, 150,0, 0, 300, 0,false);

		
	}
	
	/**
	 * Reads the median field. Empty text or a lone decimal point counts as nothing entered.
	 * Otherwise the parsed value passes through WidgetHelper.formatDecimal and is accepted only
	 * when the result is neither above nor below correctAns, so after formatting it must equal
	 * 150. An accepted entry is then rewritten as 150.
	 */
	private void evaluateStep6(){
		medianeditText.setEnabled(false);
		String ansStr = medianeditText.getText().toString();
		float fl = 0;
		isCorrectStep = false;
		canvasLayout.setEnabled(false);

		String msgStr = "You have not entered any value.";
		if (ansStr.length() != 0 && !ansStr.equalsIgnoreCase(".")) {
			Float val = Float.valueOf(ansStr);
			Float valTol = Float.valueOf(mathUtilObj.formatDecimal(val));
			float absVal = valTol - fl;
			if(absVal <= correctAns && absVal + fl >= correctAns){
				isCorrectStep = true;
				medianeditText.setText("150");
			}
			msgStr = "That is not correct.";
		}
		if (isCorrectStep) {
			// The last step has no next step, so the feedback button is hidden and closeRespAction
			// runs here instead of on a button press.
			this.feedBackBtn.setEnabled(false);
			this.feedBackBtn.setVisibility(View.INVISIBLE);
			drawRect(medianeditText, Color.parseColor("#FFFFFF"), correctColor, STROKESIZE);
			closeRespAction();
		} else {
			this.feedBackBtn.setText("RETRY");
			drawRect(medianeditText,Color.parseColor("#FFFFFF"), inCorrectColor, STROKESIZE);
		}
	
		(feedbackTextView).setTextColor(Color.WHITE);
		(feedbackTextView).setText(isCorrectStep?
				"Great work! You successfully solved this problem.":
					msgStr);
		bottomFeedbacklayout.setBackgroundColor(isCorrectStep?correctColor:inCorrectColor);
			AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0.0f, 1.0f, 0, 150,0, 0, 300, 0,false);
		
	}
	
	/**
	 * Requires exactly as many plotted points as answer points. It then counts each plotted point
	 * that lies within the scaled tolerance of some answer point and colours it green or red.
	 * Points are snapped to whole blocks and a grid position holds at most one point, so five near
	 * points cover all five answers.
	 */
	private void evaluateVertex(boolean isPrimary) {
		isCorrectStep = false;
		canvasLayout.setEnabled(false);
		String msgStr = "";
		int ansArr[][] = retAnsVertexPos(true);
		int attmptCctCnt = 0;
		
		int TOLERANCE = MkWidgetUtil.getDpAsPerResolutionX(5);
		if (vertexPosArr.size() == 0) {
			msgStr = "You have not plotted any point.";
		}else if(vertexPosArr.size() == ansArr.length){
			for (int i = 0; i < vertexPosArr.size(); i++) {
				int attemptArr[] = vertexPosArr.get(vertexPosArr.keyAt(i));
				int cctCnt = 0;
				
				for (int j = 0; j < ansArr.length; j++) {
					if (mathUtilObj.isPointNearPoint(ansArr[j], attemptArr[0], attemptArr[1], TOLERANCE, TOLERANCE)) {
						cctCnt = 1;
						break;
					}
				}
				if (cctCnt != 0) {
					attmptCctCnt++;
					((CircleView) this.findViewById(vertexPosArr.keyAt(i))).setColors(correctColor);
				} else {
					((CircleView) this.findViewById(vertexPosArr.keyAt(i))).setColors(inCorrectColor);
				}
			}
			 // The message is set even on success, but it is only shown when the flag is false.
			 isCorrectStep = attmptCctCnt == ansArr.length ? true : false;
			 msgStr = "One or more of the point locations are incorrect.";
		}else{
			 msgStr = "You have not plotted all the points correctly.";
		}
		ViewGroup.LayoutParams params = bottomFeedbacklayout.getLayoutParams();
		params.height = MkWidgetUtil.getDpAsPerResolutionX(90);
		feedBackBtn.setText(isCorrectStep?"NEXT STEP":"RETRY");
		feedbackTextView.setTextColor(Color.WHITE);
		feedbackTextView.setText(isCorrectStep ?
				"Well done! Proceed to the next step.":
					msgStr );
		bottomFeedbacklayout.setBackgroundColor(isCorrectStep?correctColor:inCorrectColor);
			AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0.0f, 1.0f, 0, 150,0, 0, 300, 0,false);

	}

	/**
	 * Styles the hint text and sizes it to dim in pixels. It is centred horizontally with a scaled
	 * top margin of dimBlock units.
	 */
	private void generateHint(int dim[], int dimBlock, String hintStr) {
		mathUtilObj.setStyledText(myCtx, txtVwHint, hintStr, 18, 'I', false);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dim[0], dim[1]);
		params.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(dimBlock), 0, 0);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		txtVwHint.setLayoutParams(params);
	}

	private void generateStep1() {
		// The step number must be set before any input arrives, since every dispatcher reads
		// curStepNo.
		curStepNo = 1;
		initSpinnersStep1();
	}
	
	/**
	 * Swaps the question text for the table title and shows the completed table image. It then
	 * grows the step containers, builds the graph panel and scrolls the step 2 text into view.
	 */
	private void generateStep2(){
		curStepNo = 2;
			
		this.findViewById(R.id.questiontxtview).setVisibility(View.INVISIBLE);
		this.findViewById(R.id.tableTitletxtview).setVisibility(View.VISIBLE);
		
		step1TableImglayout.setVisibility(View.VISIBLE);
		secondStepLayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(114);
		thirdLayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(554);
		generateStep2Graph();
		LinearLayout linr = (LinearLayout)findViewById(R.id.step2TxtLayout);
		int height = ViewHelper.requestFocusAndGetDp(linr, linr, linr, 300);
		scrollMySteps(height);
	}

	/**
	 * Draws the unbroken axes from scaled points (76, 8) to (76, 429) and (76, 429) to (508, 429).
	 * It loads the scale and kink options and labels the axes 1 to 8 until step 3 replaces them.
	 */
	private void generateStep2Graph() {
		this.findViewById(R.id.graphPanel).setVisibility(View.VISIBLE);

		isKinkX = false;
		isKinkY = false;

		spnrOptionsArr = new String[][] { { "Select Answer", "10", "50", "100" }, { "Select Answer", "Not Applicable", "50", "100" },
				{ "Select Answer", "5", "10", "15" }, { "Select Answer", "Not Applicable", "5", "15" } };
		// The Y unit caption is moved left by a scaled 100 units before its text is styled.
		txtVwUnitY.setX(MkWidgetUtil.getDpAsPerResolutionX(-100));
		mathUtilObj.setStyledText(myCtx, txtVwUnitX, "Upper class limits", 16, 'B', false);
		
		mathUtilObj.setStyledText(myCtx, txtVwUnitY, "Less than cumulative frequencies", 16, 'B', false);
		
		mathUtilObj.setStyledText(myCtx, (TextView) findViewById(R.id.textViewXAxisHdr), "X-axis (Upper class limits)", 20, 'R', false);
		mathUtilObj.setStyledText(myCtx, (TextView) findViewById(R.id.textViewYAxisHdr), "Y-axis (Less than cumulative frequencies)", 20, 'R',false);
	
		canvasAxesLayout = (RelativeLayout) findViewById(R.id.canvasAxesLayout);
		yaxisLine = canvasObj.addLineView(myCtx, canvasAxesLayout, mathUtilObj.scaleDpPairs(new int[][] {
						{ 76 , 8   },
						{ 76 , 429 }
					}),
				Color.parseColor("#42A5F5"), STROKESIZE);

		findViewById(R.id.imageViewKinkX).setVisibility(View.INVISIBLE);
		findViewById(R.id.imageViewKinkY).setVisibility(View.INVISIBLE);
		xaxisLine = canvasObj.addLineView(myCtx, canvasAxesLayout, mathUtilObj.scaleDpPairs(new int[][] {
						{ 76  , 429 },
						{ 508 , 429 }
					}), Color.parseColor("#42A5F5"), STROKESIZE);

		
		initSpinnersValues(spnrOptionsArr);
		insertAxesText(graphLayout, initGraphVals, true);

		
	}

	/**
	 * Freezes the finished graph panel into secondStepImgView before the live graph is reused,
	 * then resizes the layouts and scrolls to the step 3 text.
	 */
	private void generateStep3() {
		curStepNo = 3;
		mathUtilObj.copyViewToImage(findViewById(R.id.graphPanel), secondStepImgView);
		secondStepLayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(614);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				MkWidgetUtil.getDpAsPerResolutionX(114));
		step3TxtLayout.setLayoutParams(params);
		RelativeLayout thirdLayout = (RelativeLayout) findViewById(R.id.thirdStepLayout);
		thirdLayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(614 + 40);

		generateStep3Graph(true);
		LinearLayout linr = (LinearLayout)findViewById(R.id.step3TxtLayout);
		int height = ViewHelper.requestFocusAndGetDp(linr, linr, linr, 300);
		scrollMySteps(height);
	}

	private void generateStep3Graph(boolean animtAxes) {
		// Ids start at 3000 on the animated path and 3500 otherwise; showAnsStep3 also restarts at
		// 3000 after clearing the layout.
		vertId = animtAxes ? 3000:3500;
		vertexCtr = 0;
		String[][] strValArr = returnGraphAxisTxt();
		insertAxesText(graphLayout, strValArr, false);
		if (animtAxes) {
			graphLayout.setAlpha(1);
			AnimationUtil.fadeView(graphLayout, 0.3f, 1.0f, 300, 0);
			AnimationUtil.fadeView(findViewById(R.id.contentLayout1), 1.0f, 0.0f, 300, 0);
			
			// A chosen kink shortens the matching axis line and shows its kink image. The old line
			// view is removed first, and the field then points to the new one so later code sees
			// the current line.
			if(isKinkX){
				findViewById(R.id.imageViewKinkX).setVisibility(View.VISIBLE);
				canvasAxesLayout.removeView(xaxisLine);
				xaxisLine = canvasObj.addLineView(myCtx, canvasAxesLayout, mathUtilObj.scaleDpPairs(new int[][] {
								{ 102 , 429 },
								{ 508 , 429 }
							}), Color.parseColor("#42A5F5"), STROKESIZE);
			}
			if(isKinkY){
				findViewById(R.id.imageViewKinkY).setVisibility(View.VISIBLE);
				canvasAxesLayout.removeView(yaxisLine);
				yaxisLine = canvasObj.addLineView(myCtx, canvasAxesLayout, mathUtilObj.scaleDpPairs(new int[][] {
								{ 76 , 8   },
								{ 76 , 403 }
							}),
						Color.parseColor("#42A5F5"), STROKESIZE);
			}
			
		}
		
		// Five points, one per upper class limit. A fresh touch listener and an empty vertexPosArr
		// are installed, so points from a previous pass do not stay in the map.
		maxVertex = 5;
		canvasLayout.setEnabled(true);
		canvasLayout.setOnTouchListener(new CanvasTouchListener());
		vertexPosArr = new SparseArray<int[]>();
		vertexColor = Color.parseColor("#27333b");
		generateHint(mathUtilObj.scaleDpArray(new int[] { 240, 52 }), 192,"To delete a plotted point, tap it.");

		if (txtVwHint.getVisibility() == View.INVISIBLE && animtAxes) {
			AnimationUtil.fadeView(txtVwHint, 0.0f, 1.0f, 300, 300);
		}
		

	}

	/**
	 * Snapshots the plotted graph into thirdStepImgView. It then adds 654 scaled units to the
	 * current container height rather than setting it, since each later step stacks another
	 * snapshot and text block below.
	 */
	private void generateStep4(Boolean animtLine) {
		curStepNo = 4;
		mathUtilObj.copyViewToImage(findViewById(R.id.graphLayout), thirdStepImgView);
		int height = MkWidgetUtil.getDpAsPerResolutionX(114);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
		params.addRule(RelativeLayout.BELOW, thirdStepImgView.getId());
		step4TxtLayout.setLayoutParams(params);
		RelativeLayout thirdLayout = (RelativeLayout) findViewById(R.id.thirdStepLayout);
		int currentHeight = thirdLayout.getLayoutParams().height;
		thirdLayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(654) + currentHeight;

		generateStep4Graph(true);
		LinearLayout linr = (LinearLayout)findViewById(R.id.step4TxtLayout);
		int height1 = ViewHelper.requestFocusAndGetDp(linr, linr, linr, 300);
		scrollMySteps(height1);
	}
	
	private void generateStep4Graph(boolean animtPoint){
		// Line ids start at 4000 here and in showAnsStep4. Both line maps are emptied so
		// evaluation and duplicate checks see only lines from this step.
		lineId = animtPoint ? 4000:4500;
		linePosArr = new SparseArray<int[][]>();
		linrVerIds = new HashMap <Integer, int[]>();
		canvasLayout.setEnabled(true);
		canvasLayout.setOnTouchListener(new CanvasTouchListener());

		generateHint(mathUtilObj.scaleDpArray(new int[] {264, 64}), 192,
				"To join two points, tap a point\nand drag till the another point.");
		
		if (txtVwHint.getVisibility() == View.INVISIBLE && animtPoint) {
			AnimationUtil.fadeView(txtVwHint, 0.0f, 1.0f, 300, 300);
		}
		// Step 3 left the points green or red; they are reset to the plain vertex colour so only
		// line colours carry feedback in step 4.
		for (int i = 0; i < vertexPosArr.size(); i++) {

			((CircleView)findViewById(vertexPosArr.keyAt(i))).setColors(vertexColor);
		}

	}
	
	/**
	 * Freezes the joined ogive into fourthStepImgView and gives the step 5 text a taller 214-unit
	 * block. It grows the container by 754 scaled units and scrolls by a fixed 200.
	 */
	private void generateStep5(){
		curStepNo = 5;
		mathUtilObj.copyViewToImage(findViewById(R.id.graphLayout), fourthStepImgView);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				MkWidgetUtil.getDpAsPerResolutionX(214));
		params.addRule(RelativeLayout.BELOW, fourthStepImgView.getId());
		step5TxtLayout.setLayoutParams(params);
		RelativeLayout thirdLayout = (RelativeLayout) findViewById(R.id.thirdStepLayout);
		int currentHeight = thirdLayout.getLayoutParams().height;
		thirdLayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(654 + 100) + currentHeight;
		canvasLayout.setEnabled(true);
		generateStep5Graph();
		final RelativeLayout relLayout = (RelativeLayout)findViewById(R.id.step5TxtLayout);
		relLayout.getParent().requestChildFocus(relLayout, relLayout);
		scrollMySteps(MkWidgetUtil.getDpAsPerResolutionX(200));
	}
	
	/**
	 * Step 5 points start at id 5000, which resetScreen and showAnsStep5 also look up directly.
	 */
	private void generateStep5Graph(){
		step5VertexCtr = 0;
		vertId = 5000;
		step5VertexPosArr = new SparseArray<int[]>();
    generateHint(mathUtilObj.scaleDpArray(new int[] { 240, 52 }), 192, "To delete a plotted point, tap it.");
		if (txtVwHint.getVisibility() == View.INVISIBLE) {
			AnimationUtil.fadeView(txtVwHint, 0.0f, 1.0f, 300, 300);
		}
	}
	
	/**
	 * Freezes the graph with its guide lines into fifthStepImgView, grows the container by 654
	 * scaled units and opens the median entry.
	 */
	private void generateStep6(){
		curStepNo = 6;
		mathUtilObj.copyViewToImage(findViewById(R.id.graphLayout), fifthStepImgView);
		int height = MkWidgetUtil.getDpAsPerResolutionX(114);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
		params.addRule(RelativeLayout.BELOW, fifthStepImgView.getId());
		step6TxtLayout.setLayoutParams(params);
		RelativeLayout thirdLayout = (RelativeLayout) findViewById(R.id.thirdStepLayout);
		int currentHeight = thirdLayout.getLayoutParams().height;
		thirdLayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(654) + currentHeight;

		generateStep6Graph();
		LinearLayout linr = (LinearLayout)findViewById(R.id.step6TxtLayout);
		int height1 = ViewHelper.requestFocusAndGetDp(linr, linr, linr, 300);
		scrollMySteps(height1);
	}
	
	/**
	 * Marks the cut point with circle 5502 and label "A" with id 5503, then fades in the entry
	 * area and focuses the median field.
	 */
	private void generateStep6Graph(){
		canvasObj.addArcViewWithId(myCtx, vertexLayout,
				5502, Color.parseColor("#bd10e0"), (new int[] {step5LineCutPoint[0]+ VERTEX_RADIUS,ViewHelper.computeOffsetSum(VERTEX_RADIUS, 2, step5LineCutPoint[1], MkWidgetUtil.getDpAsPerResolutionX(2))}), VERTEX_RADIUS);
		canvasObj.addLabeledGrid(myCtx, vertexLayout, 5503,
				new Integer [][]{{SpriteHelper.multiplyAdd(VERTEX_RADIUS, 2, step5LineCutPoint[0]),step5LineCutPoint[1] + VERTEX_RADIUS}},
				new String []{"A"},
				Color.parseColor("#bd10e0"),
				(int) MediaHelper.getTextSizePx(26));
		AnimationUtil.fadeView(editTextAreaLayout, 0, 1, 200,200);
		medianeditText.setEnabled(true);
		medianeditText.requestFocus();
		
		
	}
	
	/**
	 * Every spinner gets the same drop-down layout and a fresh SpinnerTouchListener, which removes
	 * the placeholder on first tap only for the four step 2 spinners.
	 */
	private void initSpinner(Spinner spinner, ArrayAdapter<String> adapter, String imgName){
		adapter.setDropDownViewResource(R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout);
		spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(imgName)));
		spinner.setAdapter(adapter);
		spinner.setEnabled(true);
		spinner.setOnTouchListener(new SpinnerTouchListener());
	}
	
	/**
	 * All five rows share one adapter with no placeholder. SpinnerTouchListener's switch has no
	 * case for these ids, so nothing is removed from it.
	 */
	private void initSpinnersStep1(){
		step1row1Spinner = (Spinner) findViewById(R.id.spinnerOptionr1);
		step1row2Spinner = (Spinner) findViewById(R.id.spinnerOptionr2);
		step1row3Spinner = (Spinner) findViewById(R.id.spinnerOptionr3);
		step1row4Spinner = (Spinner) findViewById(R.id.spinnerOptionr4);
		step1row5Spinner = (Spinner) findViewById(R.id.spinnerOptionr5);
		int w = MkWidgetUtil.getDpAsPerResolutionX(64);
		int h = MkWidgetUtil.getDpAsPerResolutionX(36);
		step1row1Spinner.setLayoutParams(retViewParams(w, h, 0, 0, 0, 0));
		step1row2Spinner.setLayoutParams(retViewParams(w, h, 0, 0, 0, 0));
		step1row3Spinner.setLayoutParams(retViewParams(w, h, 0, 0, 0, 0));
		step1row4Spinner.setLayoutParams(retViewParams(w, h, 0, 0, 0, 0));
		step1row5Spinner.setLayoutParams(retViewParams(w, h, 0, 0, 0, 0));

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(myCtx, R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout,
				Arrays.asList("5", "15", "20", "30", "40"));
		
		initSpinner(step1row1Spinner,adapter,"t2_08_08");
		initSpinner(step1row2Spinner,adapter,"t2_08_08");
		initSpinner(step1row3Spinner,adapter,"t2_08_08");
		initSpinner(step1row4Spinner,adapter,"t2_08_08");
		initSpinner(step1row5Spinner,adapter,"t2_08_08");
	}
	
	/**
	 * The option arrays are copied into ArrayLists because SpinnerTouchListener and showAnsStep2
	 * call remove on these adapters. A list from Arrays.asList alone is fixed-size and would throw
	 * UnsupportedOperationException. Building new adapters on each call also restores the
	 * placeholders.
	 */
	private void initSpinnersValues(String[][] strArr) {
		ArrayList<String> scaleXList = new ArrayList<String>();
		ArrayList<String> kinkXList = new ArrayList<String>();
		ArrayList<String> scaleYList = new ArrayList<String>();
		ArrayList<String> kinkYList = new ArrayList<String>();

		scaleXList.addAll(Arrays.asList(strArr[0]));
		kinkXList.addAll(Arrays.asList(strArr[1]));
		scaleYList.addAll(Arrays.asList(strArr[2]));
		kinkYList.addAll(Arrays.asList(strArr[3]));

		adptrScaleX = new ArrayAdapter<String>(myCtx, R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout, scaleXList);
		initSpinner(spnrScaleX,adptrScaleX,"t2_08_02");
		adptrScaleY = new ArrayAdapter<String>(myCtx, R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout, scaleYList);
		initSpinner(spnrScaleY,adptrScaleY,"t2_08_02");
		adptrKinkX = new ArrayAdapter<String>(myCtx, R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout, kinkXList);
		adptrKinkY = new ArrayAdapter<String>(myCtx, R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout, kinkYList);
		
		
		initSpinner(spnrKinkX,adptrKinkX,"t2_08_02");
		initSpinner(spinnerKinkY,adptrKinkY,"t2_08_02");

	}
	
	/**
	 * Builds nine Y labels, row 1 reversed plus "0" at the bottom, and eight X labels from row 0,
	 * then replaces the label groups with ids 101 and 102. Each label is shifted by a width looked
	 * up by its character count. Labels can therefore have at most 5 characters on Y and 6 on X
	 * before the lookup tables run out.
	 */
	private void insertAxesText(RelativeLayout graphLayout, String[][] strValArr, boolean animtAxes) {
		String textArr[] = new String[9];
		String textArr2[] = new String[8];
		Integer[][] vertexPostxtArr = new Integer[9][2];
		Integer[][] vertexPostxtArr2 = new Integer[8][2];
		int emptySize1[] = mathUtilObj.scaleDpArray(new int[] { 16, 20, 24, 28, 32, 36 });
		int emptySize2[] = mathUtilObj.scaleDpArray(new int[] { 24, 18, 12, 6, 0 });
		
		int i = 0;
		for (i = 0; i < 8; i++) {
			textArr[i] = strValArr[1][strValArr[0].length - 1 - i];
			int size1 = 16;
			if(textArr[i].length() > 0){
				// For example, "40" has length 2 and takes emptySize2[1], the scaled 18.
				size1 = emptySize2[textArr[i].length() - 1];
			}else{
				size1 = emptySize2[0];
			}
			vertexPostxtArr[i][0] = size1 + BLOCK_SIZE / 2;
			vertexPostxtArr[i][1] = androidx.appcompat.widget.UiHelper.plusScaledX(36, BLOCK_SIZE * i);
			textArr2[i] = strValArr[0][i];
			size1 = 24;
			if(textArr2[i].length() > 0){
				size1 = emptySize1[textArr2[i].length() - 1];
			}else{
				size1 = emptySize1[0];
			}
			// X label i sits i + 2 blocks right of a scaled 42 offset, moved left by its width;
			// "100" takes emptySize1[2], the scaled 24.
			vertexPostxtArr2[i][0] = MkWidgetUtil.getDpAsPerResolutionX(42) + (BLOCK_SIZE * (i + 2)) - size1;
			vertexPostxtArr2[i][1] = MkWidgetUtil.getDpAsPerResolutionX(456);

		}
		// After the loop i is 8, the ninth slot, so "0" goes below the last Y label.
		textArr[i] = "0";

		vertexPostxtArr[i][0] = MkWidgetUtil.getDpAsPerResolutionX(64);
		vertexPostxtArr[i][1] = SpriteHelper.divideAdd(BLOCK_SIZE, 4, vertexPostxtArr[i - 1][1] + BLOCK_SIZE);

		// Removing the previous groups first makes each call replace the labels instead of
		// stacking them.
		graphLayout.removeView(this.findViewById(101));
		graphLayout.removeView(this.findViewById(102));

		canvasObj.addLabeledGridTyped(myCtx, graphLayout, 101, vertexPostxtArr, textArr, txtColor, TEXT_SIZE, 255,
				DrawHelper.loadTypeface(mathUtilObj, myCtx, 'R', canvasObj));
		canvasObj.addLabeledGridTyped(myCtx, graphLayout, 102, vertexPostxtArr2, textArr2, txtColor, TEXT_SIZE, 255,
				DrawHelper.loadTypeface(mathUtilObj, myCtx, 'R', canvasObj));
		
	}

	/**
	 * Binds every view and listener, sets colours, sizes the graph, fills the question and table
	 * texts, then starts step 1. The helper instances are fetched first because most later lines
	 * use them. generateStep1 comes last because it needs the spinners bound.
	 */
	private void loadContainer(){
		commObj = MyCommonMethods.getInstance(myCtx);
		canvasObj = ViewFactory.getInstance(myCtx);
		mathUtilObj = WidgetHelper.getInstance();				
		
		feedbackBtnUp = new BitmapDrawable(getResources(), MediaHelper.loadImage("t4_02_01"));
		feedbackBtnDown = new BitmapDrawable(getResources(), MediaHelper.loadImage("t4_02_02"));
		
		
		restartLayout = (LinearLayout)findViewById(R.id.restartLayout);	
		restartLayout.setOnClickListener(new MyButtonClickListener());
		
		showAnsLayout = (LinearLayout)findViewById(R.id.showAnsLayout);
		showAnsLayout.setOnClickListener(new MyButtonClickListener());
		
		showMyAnsLayout = (LinearLayout)findViewById(R.id.showMyAnsLayout);	
		showMyAnsLayout.setOnClickListener(new MyButtonClickListener());
		
		bottomFeedbacklayout = (RelativeLayout) findViewById(R.id.bottomFeedbacklayout);
		
		feedBackBtn = (Button) findViewById(R.id.feedBackBtn);
		feedBackBtn.setOnTouchListener(new MyButtonTouchListener());
		feedBackBtn.setOnClickListener(new MyButtonClickListener());
		
		feedbackTextView = (TextView) findViewById(R.id.feedbackTextView);
		
		stepsScrollView =  (VerticalScrollView) findViewById(R.id.stepsScrollView);
		step1TableImglayout = (RelativeLayout)findViewById(R.id.step1TableImglayout);
		secondStepLayout = (RelativeLayout)findViewById(R.id.secondStepLayout);
		secondStepImgView = (ImageView)findViewById(R.id.secondStepImgView);
		thirdStepImgView = (ImageView)findViewById(R.id.thirdStepImgView);
		fourthStepImgView = (ImageView)findViewById(R.id.fourthStepImgView);
		fifthStepImgView = (ImageView)findViewById(R.id.fifthStepImgView);
		kinkRespArr = new boolean [3];
		
		// Graph Layout
		thirdLayout = (RelativeLayout)findViewById(R.id.thirdStepLayout);
		step3TxtLayout = (LinearLayout)findViewById(R.id.step3TxtLayout);	
		step4TxtLayout = (LinearLayout)findViewById(R.id.step4TxtLayout);
		step6TxtLayout = (LinearLayout)findViewById(R.id.step6TxtLayout);
		
		step5TxtLayout = (RelativeLayout)findViewById(R.id.step5TxtLayout);
		((TextView)findViewById(R.id.step5Hinttxtview4)).setText("Mark point A on the ogive such that its ordinate is 20. \nTap the correct value on the Y-axis to locate the point A.");
		
		graphPanel = (RelativeLayout)findViewById(R.id.graphPanel);
		editTextAreaLayout = (RelativeLayout)findViewById(R.id.editTextAreaLayout);
		
		medianeditText = (EditText)findViewById(R.id.medianeditText);
		drawRect(medianeditText,Color.parseColor("#FFFFFF"), Color.parseColor("#408ae0"), STROKESIZE);
		medianeditText.setOnTouchListener(new CustomValueTextTouchListener());
		
		
		txtColor = Color.parseColor("#000000");
		correctColor = Color.parseColor("#0f9d58");
		inCorrectColor = Color.parseColor("#f44336");
		showAnsColor = Color.parseColor("#ffc108");
		vertexColor = Color.parseColor("#263238");
		commObj.gradientStartToEndColorForShadow("#4c4c4c", "#1a000000", findViewById(R.id.headshwimgview), GradientDrawable.Orientation.TOP_BOTTOM);
		spinnerArr = new Spinner[4];
		spinnerArr[0] = spnrScaleX = (Spinner)findViewById(R.id.spinnerScaleX);
		spinnerArr[1] = spnrScaleY = (Spinner)findViewById(R.id.spinnerScaleY);
		spinnerArr[2] = spnrKinkX = (Spinner)findViewById(R.id.spinnerKinkX);
		spinnerArr[3] = spinnerKinkY = (Spinner)findViewById(R.id.spinnerKinkY);
		

		graphLayout = (RelativeLayout)findViewById(R.id.graphLayout);
		
		canvasLayout = (RelativeLayout)findViewById(R.id.canvasLayout);
		vertexLayout = (RelativeLayout)findViewById(R.id.vertexLayout);
		bargraphLayout = (RelativeLayout)findViewById(R.id.barGraphLayout);
		graphLayout.setAlpha(0.3f);
		
		txtVwUnitX = (TextView) findViewById(R.id.textViewUnitX);
		txtVwUnitY = (TextView) findViewById(R.id.textViewUnitY);

		canvasObj.addColorBar(myCtx, canvasLayout, 180, BLOCK_SIZE, new int[] { 8, 9 });
		
		// The grid is 8 by 8 blocks; canvasLayout is one block taller than the white background
		// behind it.
		int L = BLOCK_SIZE, cnt = 8;
		int padding = MkWidgetUtil.getDpAsPerResolutionX(12);

		setRelativeLParams(findViewById(R.id.canvasWhiteBg), new int[] { L * cnt, L * cnt }, new int[] { 78, 30, 0, 0 });
		setRelativeLParams(canvasLayout, new int[] { L * cnt, L * (cnt + 1) }, new int[] { 77, 29, 0, 0 });
		
		setRelativeLParams(bargraphLayout, new int[] { L * cnt, L * cnt }, new int[] { 77, 29, 0, 0 });

		// vertexLayout is padded by 12 units, and its margins are 6 less than canvasLayout's on
		// both axes, the same number VERTEX_RADIUS is scaled from. Circles are drawn at grid
		// position plus VERTEX_RADIUS.
		setRelativeLParams(vertexLayout, new int[] { L * cnt + padding, L * cnt + padding }, new int[] { 71, 23, 0, 0 });

		// All maps start empty so resetScreen and the evaluators can call size and clear before
		// anything is drawn.
		vertexPosArr = new SparseArray<int[]>();
		linePosArr = new SparseArray<int[][]>();
		linrVerIds = new HashMap <Integer, int[]>();
		step5VertexPosArr = new SparseArray<int[]>();
		txtVwHint = (TextView) findViewById(R.id.textViewHint);
		mathUtilObj.setRoundedBackground(txtVwHint, Color.parseColor("#90A4AE"), 4.0f);
		
		keyboardLayout = (RelativeLayout) findViewById(R.id.keyboardLayout);
		
		digittextView1 =  (TextView) findViewById(R.id.digittextView1);
		digittextView2 =  (TextView) findViewById(R.id.digittextView2);
		digittextView3 =  (TextView) findViewById(R.id.digittextView3);
		
		digittextView4 =  (TextView) findViewById(R.id.digittextView4);
		digittextView5 =  (TextView) findViewById(R.id.digittextView5);
		digittextView6 =  (TextView) findViewById(R.id.digittextView6);
		
		digittextView7 =  (TextView) findViewById(R.id.digittextView7);
		digittextView8 =  (TextView) findViewById(R.id.digittextView8);
		digittextView9 =  (TextView) findViewById(R.id.digittextView9);
		
		digittextView0 =  (TextView) findViewById(R.id.digittextView0);
		digittextViewd =  (TextView) findViewById(R.id.digittextViewd);
		

		digittextViewbackSpace =  (TextView) findViewById(R.id.digittextViewbackSpace);
		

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
		
		// Keys start disabled; CustomValueTextTouchListener enables them when the keypad is shown.
		deActivateKeyboard();
		
	// Main Load Content
		((TextView) findViewById(R.id.headertxtview))
		.setText("Convert this distribution to a less than type cumulative frequency distribution and draw its ogive."
				+ "\nAlso, find the median from the graph.");
	((TextView) findViewById(R.id.questiontxtview)).setText("The following distribution shows the\n"
			+ "number of times a group of people\n" + "ordered groceries using a mobile\n" + "application during a year.");
	((TextView) findViewById(R.id.qtheadtxtview1)).setText("Number of times\n" + "application used");
	((TextView) findViewById(R.id.qtheadtxtview2)).setText("Number of\npeople");
	
	((TextView) findViewById(R.id.qrowtxtview1)).setText("0 - 50");
	((TextView) findViewById(R.id.qrowtxtview12)).setText("5");
	
	((TextView) findViewById(R.id.qrowtxtview2)).setText("50 - 100");
	((TextView) findViewById(R.id.qrowtxtview22)).setText("10");
	
	((TextView) findViewById(R.id.qrowtxtview3)).setText("100 - 150 ");
	((TextView) findViewById(R.id.qrowtxtview32)).setText("5");
	
	((TextView) findViewById(R.id.qrowtxtview4)).setText("150 - 200");
	((TextView) findViewById(R.id.qrowtxtview42)).setText("10");
	
	((TextView) findViewById(R.id.qrowtxtview5)).setText("200 - 250");
	((TextView) findViewById(R.id.qrowtxtview52)).setText("10");
	
	
	((TextView) findViewById(R.id.stepr1c1txtview)).setText("0 - 50");
	((TextView) findViewById(R.id.stepr1c2txtview)).setText("5");
	((TextView) findViewById(R.id.stepr1c3txtview)).setText("Less than 50");
	
	((TextView) findViewById(R.id.stepr2c1txtview)).setText("50 - 100");
	((TextView) findViewById(R.id.stepr2c2txtview)).setText("10");
	((TextView) findViewById(R.id.stepr2c3txtview)).setText("Less than 100");
	
	((TextView) findViewById(R.id.stepr3c1txtview)).setText("100 - 150");
	((TextView) findViewById(R.id.stepr3c2txtview)).setText("5");
	((TextView) findViewById(R.id.stepr3c3txtview)).setText("Less than 150");
	
	((TextView) findViewById(R.id.stepr4c1txtview)).setText("150 - 200");
	((TextView) findViewById(R.id.stepr4c2txtview)).setText("10");
	((TextView) findViewById(R.id.stepr4c3txtview)).setText("Less than 200");

	((TextView) findViewById(R.id.stepr5c1txtview)).setText("200 - 250");
	((TextView) findViewById(R.id.stepr5c2txtview)).setText("10");
	((TextView) findViewById(R.id.stepr5c3txtview)).setText("Less than 250");
	
	
	
	ImageView iv  = ((ImageView) findViewById(R.id.step1TableImgview));
	iv.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("Frame3_SmallTable")));
	// The table image is sized to a scaled 306 by 180 and centred horizontally.
	RelativeLayout.LayoutParams tblLP = new  RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(306),MkWidgetUtil.getDpAsPerResolutionX(180));
	tblLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
	iv.setLayoutParams(tblLP);
	
	((TextView) findViewById(R.id.step5Hinttxtview)).setText("Here n = 40,Therefore, ");
	((TextView) findViewById(R.id.step5Hinttxtview3)).setText("= 20");
	
	TextView welcometxtview = (TextView) findViewById(R.id.mediantextView1);
	ViewGroup.MarginLayoutParams flwLLpWlcm = ViewHelper.createRelativeLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_BOTTOM);
	flwLLpWlcm.setMargins(MkWidgetUtil.getDpAsPerResolutionX(260), 0, 0, MkWidgetUtil.getDpAsPerResolutionX(300));
	welcometxtview.setLayoutParams(flwLLpWlcm);
	welcometxtview.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(34));
	((TextView) findViewById(R.id.mediantextView2)).setText(",  20 )");
	
	
	restartLayout.requestFocus();
	generateStep1();
	
	}
	/**
	 * Restart clears only the current step's input. Step 3 removes every view in vertexLayout,
	 * step 4 only the line views, step 5 the point and both guide lines, and step 6 the typed
	 * median. Steps 1 and 2 restore their spinners.
	 */
	private void resetScreen() {
		isCorrectStep = false;
		if (curStepNo == 1) {
			resetStep1();
		} else if (curStepNo == 2) {
			resetStep2();
		} else if (curStepNo == 3) {
			vertexCtr = 0;
			vertexPosArr.clear();
			vertexLayout.removeAllViews();
		}else if (curStepNo == 4) {
			for (int i = 0; i < linePosArr.size(); i++) {
				vertexLayout.removeView(this.findViewById(linePosArr.keyAt(i)));
			}
			linePosArr.clear();
			linrVerIds.clear();
		}else if (curStepNo == 5) {
			step5VertexCtr = 0;
			vertId = 5000;
			for (int i = 0; i < step5VertexPosArr.size(); i++) {
				vertexLayout.removeView(this.findViewById(step5VertexPosArr.keyAt(i)));
			}
			step5VertexPosArr.clear();
			// The fixed ids from showAnsStep5 and evaluateStep5 are removed only when present,
			// since the guide lines exist only after a correct or revealed answer.
			if (this.findViewById(5000) != null) {
				vertexLayout.removeView(this.findViewById(5000));
			}
			if (this.findViewById(5500) != null) {
				vertexLayout.removeView(this.findViewById(5500));
			}
			if (this.findViewById(5501) != null) {
				vertexLayout.removeView(this.findViewById(5501));
			}
		}else if (curStepNo == 6) {
				medianeditText.setEnabled(true);
				medianeditText.setText("");

		}
	}
	
	/**
	 * Sets every row back to position 0, the neutral background and enabled.
	 */
	private void resetStep1(){
		step1row1Spinner.setSelection(0);
		step1row1Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(
				 "t2_08_08")));
		step1row1Spinner.setEnabled(true);
		
		step1row2Spinner.setSelection(0);
		step1row2Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(
				 "t2_08_08")));
		step1row2Spinner.setEnabled(true);
		step1row3Spinner.setSelection(0);
		step1row3Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(
				 "t2_08_08")));
		step1row3Spinner.setEnabled(true);
		
		step1row4Spinner.setSelection(0);
		step1row4Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(
				 "t2_08_08")));
		step1row4Spinner.setEnabled(true);
		step1row5Spinner.setSelection(0);
		step1row5Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(
				 "t2_08_08")));
		step1row5Spinner.setEnabled(true);
	}

	/**
	 * Rebuilding the adapters puts the placeholder back at position 0 and reattaches
	 * SpinnerTouchListener through initSpinner.
	 */
	private void resetStep2() {
		initSpinnersValues(spnrOptionsArr);
		spnrScaleX.setEnabled(true);
		
		
		spnrKinkX.setEnabled(true);
		spnrScaleY.setEnabled(true);
		spinnerKinkY.setEnabled(true);

	}
	
	
	/**
	 * The true branch gives the ogive points in grid blocks, with x as upper limit / 50 and y as 8
	 * minus cumulative frequency / 5. So (50, 5) is {1, 7}, (100, 15) is {2, 5}, (150, 20) is {3,
	 * 4}, (200, 30) is {4, 2} and (250, 40) is {5, 0}.
	 */
	private int[][] retAnsVertexPos(boolean value) {
		int blockSize = BLOCK_SIZE;
		if (value) {
			return new int[][] { 
				{ blockSize, blockSize * 7 }, 
				{ blockSize * 2,blockSize * 5 }, 
				{ blockSize * 3, blockSize * 4 },
				{ blockSize * 4, blockSize * 2 }, 
				{ blockSize * 5, 0 } };
		} else {
			return new int[][] { 
					{blockSize, blockSize * 8},
					{blockSize * 3, blockSize * 6},
					{blockSize * 4, blockSize * 2},
					{blockSize * 5, blockSize * 4},
					{blockSize * 6, blockSize * 8} };
		}
	}
	
	/**
	 * LinearLayout params because the step 1 spinners sit in LinearLayout rows; centred, with the
	 * given pixel margins.
	 */
	private LinearLayout.LayoutParams retViewParams(int width, int height, int left, int top, int right, int bottom) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
		params.setMargins(left, top, right, bottom);
	    params.gravity = Gravity.CENTER;
		return params;
	}
	
	/**
	 * One label per block: X runs from 50 to 400 in steps of 50 and Y from 5 to 40 in steps of 5,
	 * matching the expected spinner scales of step 2.
	 */
	private String[][] returnGraphAxisTxt() {
		return new String[][] { { "50", "100", "150", "200", "250", "300", "350", "400" },
				{ "5", "10", "15", "20", "25", "30", "35", "40" } };
	}
	
	/**
	 * Snaps the touch to the nearest grid point into endX and endY, then returns the key of the
	 * step 5 point there within padding, or -1. A remainder over half a block rounds up, and one
	 * of exactly half rounds down. With a 50 px block, 75 becomes 50 and 76 becomes 100.
	 */
	private int returnOverlapStep5Vertex(int startX, int startY, int padding) {
		if (txtVwHint.getVisibility() == View.VISIBLE) {
			AnimationUtil.fadeView(txtVwHint, 1.0f, 0.0f, 300, 0);
		}
		int x = startX % BLOCK_SIZE;
		int y = startY % BLOCK_SIZE;
		int blockBy2 = BLOCK_SIZE / 2;

		endX = startX + (x > blockBy2 ? BLOCK_SIZE - x : -x);
		endY = startY + (y > blockBy2 ? BLOCK_SIZE - y : -y);

		for (int i = 0; i < step5VertexPosArr.size(); i++) {

			int vertex[] = step5VertexPosArr.get(step5VertexPosArr.keyAt(i));
			if (mathUtilObj.isPointNearPoint(vertex, endX, endY, padding, padding)) {
				return step5VertexPosArr.keyAt(i);
			}
		}
		return -1;
	}
	
	/**
	 * Same snapping over vertexPosArr; step 3 passes padding 0 and step 4 passes half a block plus
	 * one. It also overwrites endX and endY, which step 4's ACTION_DOWN triggers too.
	 */
	private int returnOverlapVertex(int startX, int startY, int padding) {
		if (txtVwHint.getVisibility() == View.VISIBLE) {
			AnimationUtil.fadeView(txtVwHint, 1.0f, 0.0f, 300, 0);
		}
		int x = startX % BLOCK_SIZE;
		int y = startY % BLOCK_SIZE;
		int blockBy2 = BLOCK_SIZE / 2;

		endX = startX + (x > blockBy2 ? BLOCK_SIZE - x : -x);
		endY = startY + (y > blockBy2 ? BLOCK_SIZE - y : -y);

		for (int i = 0; i < vertexPosArr.size(); i++) {

			int vertex[] = vertexPosArr.get(vertexPosArr.keyAt(i));
			if (mathUtilObj.isPointNearPoint(vertex, endX, endY, padding, padding)) {
				return vertexPosArr.keyAt(i);
			}
		}
		return -1;
	}

		/**
		 * Posts the scroll so it runs later on the UI thread, after the caller's size changes have
		 * had a chance to lay out; height is in pixels.
		 */
		private void scrollMySteps(final int height) {
		stepsScrollView.post(new Runnable() {
			public void run() {
				stepsScrollView.smoothScrollBy(0,height);
			}
		});
	}
		
	/**
	 * Sizes are taken as pixels, while margins are scaled by WidgetHelper first.
	 */
	private void setRelativeLParams(View view, int param[], int margin[]) {
		margin = mathUtilObj.scaleDpArray(margin);
		RelativeLayout.MarginLayoutParams lp = new RelativeLayout.LayoutParams(param[0], param[1]);
		lp.setMargins(margin[0], margin[1], margin[2], margin[3]);
		view.setLayoutParams(lp);
	}
	
	/**
	 * Forces the expected positions 0 to 4, locks each row with the right-answer background and
	 * shows the reveal panel; isCorrectStep true makes NEXT STEP advance.
	 */
	private void showAnsStep1(){
		isCorrectStep = true;
		step1row1Spinner.setSelection(0);
		step1row1Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(
				 "t2_08_10")));
		step1row1Spinner.setEnabled(false);
		step1row2Spinner.setSelection(1);
		step1row2Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(
				 "t2_08_10")));
		step1row2Spinner.setEnabled(false);
		step1row3Spinner.setSelection(2);
		step1row3Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(
				 "t2_08_10")));
		step1row3Spinner.setEnabled(false);
		
		step1row4Spinner.setSelection(3);
		step1row4Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(
				 "t2_08_10")));
		step1row4Spinner.setEnabled(false);
		step1row5Spinner.setSelection(4);
		step1row5Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(
				 "t2_08_10")));
		step1row5Spinner.setEnabled(false);
		bottomFeedbacklayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(90);
		(feedbackTextView).setTextColor(Color.BLACK);
		(feedbackTextView).setText("Here is the correct answer.");
		(feedBackBtn).setText("NEXT STEP");

		bottomFeedbacklayout.setBackgroundColor(showAnsColor);

		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0.0f, 1.0f, 0, 150,0, 0, 300, 0,false);

	}

	
	/**
	 * The placeholders are stripped first, as a first tap would do, so positions 1, 0, 0, 0 select
	 * 50, Not Applicable, 5 and Not Applicable. This also lets closeRespAction's count check
	 * advance the step.
	 */
	private void showAnsStep2(){
		if (adptrScaleX.getCount() == 4) {
			adptrScaleX.remove(adptrScaleX.getItem(0));
			spnrScaleX.setOnTouchListener((android.view.View.OnTouchListener)null);
		}
		if (adptrKinkX.getCount() == 4) {
			adptrKinkX.remove(adptrKinkX.getItem(0));
			spnrKinkX.setOnTouchListener((android.view.View.OnTouchListener)null);
	  }
		if (adptrScaleY.getCount() == 4) {
			adptrScaleY.remove(adptrScaleY.getItem(0));
			spnrScaleY.setOnTouchListener((android.view.View.OnTouchListener)null);
		}
		if (adptrKinkY.getCount() == 4) {
			adptrKinkY.remove(adptrKinkY.getItem(0));
			spinnerKinkY.setOnTouchListener((android.view.View.OnTouchListener)null);
		}

		
		spnrScaleX.setSelection(1);
		spnrScaleX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(
				 "t2_08_04")));
		spnrScaleX.setEnabled(false);
		spnrKinkX.setSelection(0);
		spnrKinkX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(
				 "t2_08_04")));
		spnrKinkX.setEnabled(false);
		spnrScaleY.setSelection(0);
		spnrScaleY.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(
				 "t2_08_04")));
		spnrScaleY.setEnabled(false);
		spinnerKinkY.setSelection(0);

		spinnerKinkY.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(
				"t2_08_04")));
		spinnerKinkY.setEnabled(false);
		isCorrectStep = true;
		bottomFeedbacklayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(90);
		feedbackTextView.setTextColor(Color.BLACK);
		feedbackTextView.setText("Here is the correct answer.");
		feedBackBtn.setText("NEXT STEP");
		bottomFeedbacklayout.setBackgroundColor(showAnsColor);

		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0.0f, 1.0f, 0, 150, 0, 0, 300, 0,false);

	}

	/**
	 * Clears every view from vertexLayout and redraws the five answer points in green with ids
	 * from 3000, storing their positions so step 4 can join them.
	 */
	private void showAnsStep3(){
		if (txtVwHint.getVisibility() == View.VISIBLE) {
			AnimationUtil.fadeView(txtVwHint, 1.0f, 0.0f, 300, 0);
		}
		int ansArr[][] = retAnsVertexPos(true);
		vertId = 3000;
		vertexCtr = 0;
		vertexPosArr.clear();
		vertexLayout.removeAllViews();
		
		int blockBy2 = MkWidgetUtil.getDpAsPerResolutionX(2);
		for (int i = 0; i < ansArr.length; i++) {
			if(ansArr[i][1] < BLOCK_SIZE){
				blockBy2 = MkWidgetUtil.getDpAsPerResolutionX(4);
			}
			canvasObj.addArcViewWithId(myCtx, vertexLayout, vertId, correctColor, 
					(new int[] { ansArr[i][0] + VERTEX_RADIUS, ViewHelper.computeOffsetSum(VERTEX_RADIUS, 2, ansArr[i][1], blockBy2)}), VERTEX_RADIUS);
			vertexPosArr.put(vertId++, new int[] { ansArr[i][0], ansArr[i][1] });
		}
		
		isCorrectStep = true;
		bottomFeedbacklayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(90);
		feedbackTextView.setTextColor(Color.BLACK);
		feedbackTextView.setText("Here is the correct answer.");
		feedBackBtn.setText("NEXT STEP");
		bottomFeedbacklayout.setBackgroundColor(showAnsColor);

		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0.0f, 1.0f, 0, 150,0, 0, 300, 0,false);
	}
	
	/**
	 * Joins consecutive answer vertices, in x order, one line per adjacent pair.
	 */
	private void showAnsStep4(){
		// Lines are renumbered from 4000 after the drawn ones are removed, so the answer lines
		// take ids 4000 to 4003.
		lineId = 4000;
		if (txtVwHint.getVisibility() == View.VISIBLE) {
			AnimationUtil.fadeView(txtVwHint, 1.0f, 0.0f, 300, 0);
		}
		for (int i = 0; i < linePosArr.size(); i++) {
			vertexLayout.removeView(this.findViewById(linePosArr.keyAt(i)));
		}
		linePosArr.clear();
		int ansArr[][] = retAnsVertexPos(true);
		for (int i = 0; i < ansArr.length - 1; i++) {
			int[] a = ansArr[i];
			int[] b = ansArr[i + 1];
			canvasObj.addLineViewWithId(myCtx, vertexLayout, lineId, new int[][] { { a[0] + VERTEX_RADIUS, a[1] + VERTEX_RADIUS }, { b[0] + VERTEX_RADIUS, b[1] + VERTEX_RADIUS } },
					correctColor, STROKESIZE);
			
			
			linePosArr.put(lineId++, new int[][] { a, b });
		}
		
		for (int i = 0; i < linePosArr.size(); i++) {
			((LineView) this.findViewById(linePosArr.keyAt(i))).setColors(correctColor);
		}
		
		isCorrectStep = true;
		(feedbackTextView).setTextColor(Color.BLACK);
		(feedbackTextView).setText("Here is the correct answer.");
		(feedBackBtn).setText("NEXT STEP");

		bottomFeedbacklayout.setBackgroundColor(showAnsColor);

		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0.0f, 1.0f, 0, 150,0, 0, 300, 0,false);

	}
	
	/**
	 * Replaces any plotted step 5 point with the answer at {0, 4 blocks} under id 5000 and draws
	 * both guide lines, so resetScreen can find them by their fixed ids.
	 */
	private void showAnsStep5(){
		if (txtVwHint.getVisibility() == View.VISIBLE) {
			AnimationUtil.fadeView(txtVwHint, 1.0f, 0.0f, 300, 0);
		}
		for (int i = 0; i < step5VertexPosArr.size(); i++) {
			vertexLayout.removeView(this.findViewById(step5VertexPosArr.keyAt(i)));
		}
		step5VertexPosArr = new SparseArray<int[]>();
		
		step5VertexPosArr.put(5000, new int[]{0,BLOCK_SIZE*4});
		int a[] = step5VertexPosArr.get(5000);
		if (this.findViewById(5000) != null) {
			vertexLayout.removeView(this.findViewById(5000));
		}
		canvasObj.addArcViewWithId(myCtx, vertexLayout, 5000, correctColor,
				(new int[] { a[0] + VERTEX_RADIUS, a[1] + VERTEX_RADIUS/2+MkWidgetUtil.getDpAsPerResolutionX(2)}), VERTEX_RADIUS);
		canvasObj.addLineViewWithId(myCtx, vertexLayout, 5500, new int[][] {
			{ a[0]+VERTEX_RADIUS, a[1]+VERTEX_RADIUS},
			{ step5LineCutPoint[0]+VERTEX_RADIUS, step5LineCutPoint[1]+VERTEX_RADIUS } }, step5LineColor, STROKESIZE);
		canvasObj.addLineViewWithId(myCtx, vertexLayout, 5501, new int[][] {
			{ step5LineCutPoint[0]+VERTEX_RADIUS, step5LineCutPoint[1]+VERTEX_RADIUS},
			{ step5LineCutPoint[0]+VERTEX_RADIUS, BLOCK_SIZE*8+VERTEX_RADIUS+STROKESIZE } }, step5LineColor, STROKESIZE);
		isCorrectStep = true;
		(feedbackTextView).setTextColor(Color.BLACK);
		(feedbackTextView).setText("Here is the correct answer.");
		(feedBackBtn).setText("NEXT STEP");
		bottomFeedbacklayout.setBackgroundColor(showAnsColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0.0f, 1.0f, 0, 150,0, 0, 300, 0,false);

	}
	
	/**
	 * Fills and locks the median, hides the feedback button, and calls closeRespAction with
	 * isCorrectStep true to show the final sentence.
	 */
	private void showAnsStep6(){
		medianeditText.setText("150");
		medianeditText.setEnabled(false);
		drawRect(medianeditText, Color.WHITE, correctColor, STROKESIZE);
		isCorrectStep = true;
		(feedbackTextView).setTextColor(Color.BLACK);
		(feedbackTextView).setText("Here is the correct answer.");
		feedBackBtn.setEnabled(false);
		feedBackBtn.setVisibility(View.INVISIBLE);
		bottomFeedbacklayout.setBackgroundColor(showAnsColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0.0f, 1.0f, 0, 150,0, 0, 300, 0,false);
		closeRespAction();
	}

	// ----------------------- CLICK LISTENER CLASSES---------------------------

	public class CustomDiditTouchListener implements View.OnTouchListener {
		private CustomDiditTouchListener() {
		}

		/**
		 * Drives the on-screen keypad for the median field. Down paints a pressed frame on any key
		 * but backspace. Up edits selectedTextView, which CustomValueTextTouchListener sets on the
		 * same tap that enables the keys. Returning true consumes every event.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (v != digittextViewbackSpace) {
						drawRect(v,Color.parseColor("#3f525c"),Color.parseColor("#7c7b7b"), MkWidgetUtil.getDpAsPerResolutionX(2));
					}
				break;
	
				case MotionEvent.ACTION_UP:
					if (v != digittextViewbackSpace) {
						v.setBackgroundColor(Color.TRANSPARENT);
					}
					digitText = (TextView) v;
					String tempKey = "";
					float valTol = 0;
					tempKey = selectedTextView.getText().toString();
					int length = tempKey.length();
					// valTol stays 0 for empty text or a lone point, and 0 passes the digit limit
					// below.
					if(length > 0 && !tempKey.equalsIgnoreCase(".")){
						valTol = Float.valueOf(tempKey);
					}
					
					if (v == digittextViewbackSpace) {
						if (length > 0) {
							tempKey = tempKey.substring(0, tempKey.length() - 1);
							selectedTextView.setText(tempKey);
							selectedTextView.setSelection(selectedTextView.getText().toString().length());
							// re-enable the decimal key once no decimal point is left
							if (!tempKey.contains(".")) {
								digittextViewd.setEnabled(true);
								digittextViewd.setAlpha(1.0f);
							}
						}
					} else if (v == digittextViewd) {
						// A second decimal point is not added. Pressing the key then disables and
						// dims it until backspace removes the point.
						if (tempKey.contains(".")) {
							digittextViewd.setEnabled(false);
							digittextViewd.setAlpha(0.2f);
						} else {
							selectedTextView.setText(tempKey+".");
						}
												
						selectedTextView.setSelection(selectedTextView.getText().toString().length());
					} else {
						// The limit is checked on the value before the new digit, so 998 still
						// accepts another digit, giving 9989, while 999 accepts none.
						if(valTol < 999){
							selectedTextView.setText(tempKey+digitText.getText().toString());
							selectedTextView.setSelection(selectedTextView.getText().toString().length());
						}
					}
				break;
			}
			return true;
		}
	}

	/**
	 * Reads canvas touches for the current step. Steps 3 and 5 toggle points on ACTION_DOWN. In
	 * step 4, a press on a vertex starts a drag, and each move redraws a temporary line under the
	 * current lineId from that vertex to the block under the finger. On release, the temporary
	 * line is removed; if the finger ends on another vertex not yet joined, a permanent line is
	 * drawn under the same id and lineId advances.
	 */
	public class CanvasTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (curStepNo == 3 || curStepNo == 8) {
					createDeleteVertex((int) event.getX(), (int) event.getY());
				}else if (curStepNo == 4 || curStepNo == 9) {
					 selVwId = returnOverlapVertex((int) event.getX(), (int) event.getY(),BLOCK_SIZE/2+1);
				}else if (curStepNo == 5) {
					 createDeleteBigVertex((int) event.getX(), (int) event.getY());
				}
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				if(selVwId != -1 && (curStepNo == 4 || curStepNo == 9)){
					// Moves round down to the block corner, unlike returnOverlapVertex's rounding,
					// so with a 50 px block 149 gives 100.
					endX = (int) event.getX() - (int) event.getX() % BLOCK_SIZE;
					endY = (int) event.getY() - (int) event.getY() % BLOCK_SIZE;
					
					vertexLayout.removeView(findViewById(lineId));
					
					int[] a = vertexPosArr.get(selVwId);
					
					canvasObj.addLineViewWithId(myCtx, vertexLayout, lineId,
							new int[][] {
									{a[0]+ VERTEX_RADIUS, a[1]+ VERTEX_RADIUS },
									{ endX+ VERTEX_RADIUS,endY+ VERTEX_RADIUS } }, vertexColor, STROKESIZE);
				}
			}
			else if (event.getAction() == MotionEvent.ACTION_UP){
				if(curStepNo == 4 || curStepNo == 9){
					if (selVwId != -1) {
						// The temporary line is removed before the target is looked up, so every
						// release ends the drag preview whatever follows.
						vertexLayout.removeView(findViewById(lineId));
						int returnOverlap = returnOverlapVertex((int) event.getX(), (int) event.getY(),BLOCK_SIZE/2+1);
						// A line needs a distinct end vertex and no existing line between the two,
						// in either order.
						if (returnOverlap != -1 && (selVwId != returnOverlap) &&
								!checkLinePresent(selVwId, returnOverlap)) {
							int[] lineStart = vertexPosArr.get(selVwId);
							int[] lineEnd = vertexPosArr.get(returnOverlap);

							canvasObj.addLineViewWithId(myCtx, vertexLayout, lineId,
									new int[][] { { lineStart[0] + VERTEX_RADIUS, lineStart[1] + VERTEX_RADIUS },
											{ lineEnd[0] + VERTEX_RADIUS, lineEnd[1] + VERTEX_RADIUS } },
									vertexColor, STROKESIZE);
							// The vertex pair goes into linrVerIds for later duplicate checks, and
							// the endpoint positions go into linePosArr for evaluateLine.
							linrVerIds.put(lineId, new int[]{selVwId,returnOverlap});
							linePosArr.put(lineId++, new int[][]{vertexPosArr.get(selVwId), vertexPosArr.get( returnOverlap)});
						}
						
					}
				}
				
			}
			return true;
		}

	}

	/**
	 * Handles taps on the median field. Down restores the blue editing border. Up shows the keypad
	 * if hidden, or hides it when the same field is tapped again, and makes the field the keypad's
	 * target. Returning true keeps EditText's own onTouchEvent from running, so text comes from
	 * the keypad.
	 */
	public class CustomValueTextTouchListener implements View.OnTouchListener {
		private CustomValueTextTouchListener() {
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					
						drawRect(medianeditText,Color.parseColor("#FFFFFF"), Color.parseColor("#408ae0"), STROKESIZE);
					
				break;
	
				case MotionEvent.ACTION_UP:
					if(keyboardLayout.getVisibility() == View.INVISIBLE){
							AnimationUtil.fadeTranslateView(keyboardLayout, 0, 1, 0, MkWidgetUtil.getDpAsPerResolutionX(300), 0, 0, 200, 0, true);
							activateKeyboard();
					}else {
						if(preValueTextView == v){
							AnimationUtil.fadeTranslateView(keyboardLayout, 1, 0, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(300), 200, 0, true);
							deActivateKeyboard();
						}
					}
					
					preValueTextView = (EditText) v;
					selectedTextView = preValueTextView;
				break;
			}
			return true;
		}
	}

	/**
	 * On the first ACTION_UP on a step 2 spinner, drops the "Select Answer" entry and detaches
	 * itself, so this happens once per adapter. It returns false so the Spinner still handles the
	 * touch and opens its list. Other ids fall to the default branch and keep their items.
	 */
	public class SpinnerTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				int id = v.getId();
				ArrayAdapter<String> arradatp;
				switch(id){
						case R.id.spinnerScaleX: 			arradatp = adptrScaleX;
												break;
						case R.id.spinnerScaleY:			arradatp = adptrScaleY;
												break;
						case R.id.spinnerKinkX:		arradatp = adptrKinkX;
											break;
						case R.id.spinnerKinkY:			arradatp = adptrKinkY;
												break;
						default: return false;
				}
				arradatp.remove(arradatp.getItem(0));
				v.setOnTouchListener((android.view.View.OnTouchListener)null);
			}
			return false;
		}
	}

	// ----------------------- CLICK LISTENER CLASSES END---------------------------
	
	// Function Button Press Action
	
		public class MyButtonTouchListener implements View.OnTouchListener {
			private MyButtonTouchListener() {
			}
	
			/**
			 * Swaps the feedback button between its pressed and normal bitmaps and returns false
			 * so the click listener still fires.
			 */
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						feedBackBtn.setBackground(feedbackBtnDown);
						break;
					case MotionEvent.ACTION_UP:
						feedBackBtn.setBackground(feedbackBtnUp);
				}
				return false;
			}
		}
	
		/**
		 * Shared by the restart, check, show-answer and feedback buttons. Check and show answer
		 * lock all three action buttons until the feedback button is pressed, which unlocks them,
		 * hides the panel and calls closeRespAction.
		 */
		public class MyButtonClickListener implements View.OnClickListener {
			@Override
			public void onClick(View v) {
	
				// Any button press first hides an open keypad and disables its keys.
				if (keyboardLayout.getVisibility() == View.VISIBLE) {
					
					AnimationUtil.fadeTranslateView(keyboardLayout, 1, 0, 0, 0, 0,MkWidgetUtil.getDpAsPerResolutionX(300), 200, 0, true);
					deActivateKeyboard();
				}

				// Reset to visible before the switch, since step 6 hides it on success and on
				// reveal.
				feedBackBtn.setVisibility(View.VISIBLE);
				feedBackBtn.setEnabled(true);
				switch (v.getId()) {
					case R.id.restartLayout:
						canvasLayout.setEnabled(true);

						showMyAnsLayout.setEnabled(true);
						showMyAnsLayout.setAlpha(1);
						showAnsLayout.setEnabled(true);
						showAnsLayout.setAlpha(1);
	
						if (bottomFeedbacklayout.getVisibility() == View.VISIBLE) {
							AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 1.0f, 0.0f, 0, 0, 0, 150, 300, 0, false);
						}
						resetScreen();
						break;
	
					// This button checks the learner's work by calling the current step's evaluate
					// method.
					case R.id.showMyAnsLayout:
						canvasLayout.setEnabled(false);
							feedBackBtn.setEnabled(true);
						showMyAnsLayout.setEnabled(false);
						showMyAnsLayout.setAlpha(0.2f);
	
						restartLayout.setEnabled(false);
						restartLayout.setAlpha(0.2f);
						showAnsLayout.setEnabled(false);
						showAnsLayout.setAlpha(0.2f);
						switch(curStepNo){
							case 1: evaluateStep1();
							break;
							case 2: evaluateStep2();
							break;
							case 3: evaluateStep3();
							break;
							case 4: evaluateStep4(true);
							break;
							case 5: evaluateStep5();
							break;
							case 6: evaluateStep6();
							break;
						}
						break;
	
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
	
					case R.id.showAnsLayout:
						canvasLayout.setEnabled(false);
	
							feedBackBtn.setEnabled(true);

						showMyAnsLayout.setEnabled(false);
						showMyAnsLayout.setAlpha(0.2f);
	
						restartLayout.setEnabled(false);
						restartLayout.setAlpha(0.2f);
						showAnsLayout.setEnabled(false);
						showAnsLayout.setAlpha(0.2f);
						// Set before the per-step reveal, which also sets it, so closeRespAction
						// advances after NEXT STEP.
						isCorrectStep =true;

					switch(curStepNo){
							case 1: showAnsStep1();
							break;
							case 2: showAnsStep2();
							break;
							case 3: showAnsStep3();
							break;
							case 4: showAnsStep4();
							break;
							case 5: showAnsStep5();
							break;
							case 6: showAnsStep6();
							break;
						}
						break;
	
				}
	
			}
		}


}
