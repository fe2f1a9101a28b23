/*
 * Runs an eight-step graphing exercise on cumulative frequency. The learner fills the less-than
 * and more-than columns with spinners, picks axis scales and kinks, then plots and joins the
 * points of both curves on a snap-to-grid canvas. After that they tap where the curves cross and
 * type the median on a custom keypad. curStepNo drives everything: the canvas touch listener
 * routes taps by it, and MyButtonClickListener sends check, reveal and restart to the
 * evaluateStep, showAnsStep and resetScreen branch for that step. closeRespAction then either
 * reopens the wrong parts or calls the next generateStep, so steps run strictly from 1 to 8.
 * Plotted points, lines and the crossing point are numbered child views of vertexLayout, mirrored
 * by id in vertexPosArr, linePosArr, linrVerIds and step5VertexPosArr, which the evaluators read
 * back.
 */
package com.bradenor.dalbetro.interaction.g10.s01.l14.t04.sc08;

import app.helpers.DrawHelper;
import app.anim.AnimationUtil;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.helpers.SpriteHelper;
import app.util2.MediaHelper;
import app.widgets.CircleView;
import app.widgets.LineView;

import android.animation.Animator;
import android.animation.ObjectAnimator;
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
import android.widget.HorizontalScrollView;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import ui.ToastUtil;

/**
 * All step state lives in these fields and is shared across steps; a generateStep replaces a map
 * only when its round begins, and resetScreen clears only the current step's entries, so earlier
 * curves stay on the canvas.
 */
public class CustomView extends MSView {
	private Context myCtx = null;
	
	/**
	 * Grid cell edge in pixels for 50 dp on this screen. Taps snap to multiples of it, answer
	 * nodes are whole multiples of it and axis labels are spaced by it, so changing it moves all
	 * three together.
	 */
	public final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(50);			//default block size
	public final int STROKESIZE = MkWidgetUtil.getDpAsPerResolutionX(2);
	public final int VERTEX_RADIUS = MkWidgetUtil.getDpAsPerResolutionX(6);
	public final int TEXT_SIZE = MkWidgetUtil.getDpAsPerResolutionX(18);
	/**
	 * evaluateStep6 accepts a typed value v when v - tollerentVal <= correctAns <= v +
	 * tollerentVal; with a tolerance of 0 only a value that formats to exactly 60 passes.
	 */
	public final int correctAns = 60;
	public final int tollerentVal = 0;			//default tollerent value
	public MyCommonMethods commObj;
	public WidgetHelper mathUtilObj;
	public ViewFactory canvasObj;
	/**
	 * selVwId is the vertex id hit on touch-down in a joining step, or -1 for none. vertId and
	 * lineId are the next ids given to new point and line views; each round resets them to
	 * 3000/3500, 4000/4500 or 5000 so that each step's views keep their own id range. vertexCtr
	 * and step5VertexCtr count the points currently plotted.
	 */
	public int selVwId, vertId, lineId, step5VertexCtr, vertexCtr;
	/**
	 * Placeholder labels 1 to 8 for both axes, shown in step 2 before the real scale is applied;
	 * insertAxesText reads row 0 for X and row 1, reversed, for Y.
	 */
	public final String[][] initGraphVals = {{"1", "2", "3", "4", "5", "6", "7", "8"}, {"1", "2", "3", "4", "5", "6", "7", "8"}};
	/**
	 * maxVertex caps the points per plotting round and is set to 5 in generateStep3Graph;
	 * step6VertexColor is used for the crossing point and the step-7 point.
	 */
	public int correctColor, inCorrectColor, showAnsColor, txtColor, vertexColor, maxVertex,step6VertexColor;
	public Spinner step1row1Spinner, step1row2Spinner, step1row3Spinner, step1row4Spinner, step1row5Spinner, step1row1Spinner2, step1row2Spinner2, step1row3Spinner2, step1row4Spinner2, step1row5Spinner2, spnrScaleX, spnrScaleY, spnrKinkX, spinnerKinkY;
	private RelativeLayout bottomFeedbacklayout;
	private Button feedBackBtn;
	private TextView feedbackTextView ;
	public LinearLayout showAnsLayout, showMyAnsLayout,step3TxtLayout, step4TxtLayout,step6TxtLayout;
	public LinearLayout restartLayout;
	private VerticalScrollView stepsScrollView;
	public RelativeLayout secondStepLayout, graphLayout, canvasLayout, vertexLayout, graphPanel, canvasAxesLayout, bargraphLayout;
	private RelativeLayout editTextAreaLayout;
	private ImageView secondStepImgView, thirdStepImgView, fourthStepImgView,thirdStepImgView2,fourthStepImgView2;
	public boolean isCorrectStep, isKinkX, isKinkY;
	public int curStepNo;
	public boolean[] kinkRespArr;
	/**
	 * Line view id to its two endpoints, each a snapped grid position as stored in vertexPosArr;
	 * evaluateLine compares these with consecutive answer points.
	 */
	public SparseArray<int[][]> linePosArr;
	/**
	 * Line view id to the pair of vertex ids it joins; checkLinePresent scans it so the same two
	 * points cannot be joined twice in either direction.
	 */
	public Map<Integer, int[]> linrVerIds;
	/**
	 * Vertex view id to the snapped canvas node {x, y} it was plotted at; drawing adds
	 * VERTEX_RADIUS to reach the circle's centre.
	 */
	public SparseArray<int[]> vertexPosArr;
	/**
	 * Same role as vertexPosArr, but for the single step-7 point, keyed from 5000.
	 */
	public SparseArray<int[]> step5VertexPosArr;
	/**
	 * Last snapped node, written as a side effect by returnOverlapVertex, returnOverlapStep5Vertex
	 * and the drag handler, and read right afterwards by createDeleteVertex, createDeleteBigVertex
	 * and the drag preview, so it must be computed before it is read.
	 */
	public int endX, endY;
	/**
	 * Rows in order scale X, kink X, scale Y, kink Y; item 0 of each row is the placeholder that
	 * SpinnerTouchListener removes on first touch.
	 */
	public String[][] spnrOptionsArr;
	public LineView xaxisLine, yaxisLine;
	/**
	 * Rebuilt by each evaluateStep4 call; closeRespAction deletes the views in incorrectLineList
	 * when a joining step is retried.
	 */
	public ArrayList<Integer> incorrectLineList, correctLineList;
	public RelativeLayout thirdLayout;
	public TextView txtVwUnitX, txtVwUnitY;
	private TextView txtVwHint;
	public Spinner[] spinnerArr;
	private RelativeLayout keyboardLayout;
	private EditText medianeditText;
	private TextView digittextView1, digittextView2, digittextView3, digittextView4, digittextView5, digittextView6,digittextView7, digittextView8, digittextView9, digittextView0, digittextViewd,digittextViewbackSpace;
	private EditText preValueTextView, selectedTextView;
	private TextView digitText;
	public ArrayAdapter<String> adptrScaleX, adptrScaleY, adptrKinkX, adptrKinkY;
	private BitmapDrawable feedbackBtnUp, feedbackBtnDown;
	/**
	 * evaluateStep2 picks by index: 0 and 2 for the X scale, 1 and 3 for the Y scale, 5 and 4 for
	 * the X kink, 7 and 9 for the Y kink, and 12 when a spinner still shows its placeholder.
	 */
	private String[] kinkerrorMsgList = {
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
		"Set values for all parameters.",
	};
	/**
	 * Node 3 blocks across and 5 blocks down. {3B, 5B} appears in both answer lists of
	 * retAnsVertexPos, so it is where the two curves cross. evaluateStep5 demands exactly this
	 * node, and the vertical line and the label A start here.
	 */
	public final int[] step5LineCutPoint = { BLOCK_SIZE * 3, BLOCK_SIZE * 5};
	public int step5LineColor = Color.parseColor("#f3a420");
	private ImageView fifthStepImgView;
	private String finalAnsString = "Therefore, median weight of the students is 60 kg.";
	private RelativeLayout rootContainer;

	/**
	 * Inflates the screen layout with no parent and adds it before loadContainer, because
	 * loadContainer's findViewById calls search this view's children. loadContainer ends by
	 * entering step 1; the destroy callback and the opening audio are set up afterwards.
	 */
	public CustomView(Context context) {
		super(context);
		myCtx = context;
		LayoutInflater inflater = (LayoutInflater)myCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout)inflater.inflate(R.layout.cbse_g10_s01_l14_t04_sc06, null);
		addView(rootContainer);
		loadContainer();

		// release resources when the screen is destroyed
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
	 * Enables all twelve keypad keys; touch listeners are only called on enabled views, so keys
	 * stay inert between deActivateKeyboard and this call.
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
	 * True when any stored line already joins the two vertex ids in either order; for example, a
	 * stored {3001, 3002} blocks a new drag from 3002 to 3001.
	 */
	private boolean checkLinePresent(int vertexId1, int vertexId2){
		ArrayList<Integer> keyList = new ArrayList<Integer>(linrVerIds.keySet());
		int[] linrVerIdsKey;
		for(int i=0; i<keyList.size(); i++){
			linrVerIdsKey = linrVerIds.get(keyList.get(i));
			if((linrVerIdsKey[0] == vertexId1 && linrVerIdsKey[1] == vertexId2) || (linrVerIdsKey[1] == vertexId1 && linrVerIdsKey[0] == vertexId2)) return true; 
		}
		return false;
	}
	/**
	 * Runs when the feedback bar's button is pressed, and straight after a correct or revealed
	 * median. A correct step advances by calling the next generateStep; a wrong one reopens only
	 * what must be redone. Step 1 unlocks only spinners whose choice differs from the answer.
	 * Steps 4 and 6 delete only the lines marked wrong. Plotting steps keep all points, so the
	 * learner taps wrong ones to remove them.
	 */
	private void closeRespAction() {
		switch (curStepNo) {
		case 1:
			// The expected positions here must agree with evaluateStep1 and showAnsStep1: 0, 1, 2,
			// 2, 3 in the first column's adapter give 12, 15, 21, 21, 30, and 3, 2, 1, 0, 0 in the
			// second give 30, 18, 15, 9, 9.
			if (!isCorrectStep) {
				// re-enable the spinners holding a wrong option
				if (step1row1Spinner.getSelectedItemPosition() != 0) {
					step1row1Spinner.setEnabled(true);
					step1row1Spinner.setBackground(new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_08")));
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
				if (step1row5Spinner.getSelectedItemPosition()!=3){
					step1row5Spinner.setEnabled(true);
					step1row5Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
				}
				
				if (step1row1Spinner2.getSelectedItemPosition() != 3) {
					step1row1Spinner2.setEnabled(true);
					step1row1Spinner2.setBackground(new BitmapDrawable(myCtx.getResources(),MediaHelper.loadImage("t2_08_08")));
				}
				if (step1row2Spinner2.getSelectedItemPosition() != 2) {
					step1row2Spinner2.setEnabled(true);
					step1row2Spinner2.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
				}
				if (step1row3Spinner2.getSelectedItemPosition() != 1) {
					step1row3Spinner2.setEnabled(true);
					step1row3Spinner2.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
				}
				if (step1row4Spinner2.getSelectedItemPosition() != 0) {
					step1row4Spinner2.setEnabled(true);
					step1row4Spinner2.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
				}
				if (step1row5Spinner2.getSelectedItemPosition() != 0) {
					step1row5Spinner2.setEnabled(true);
					step1row5Spinner2.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
				}
				
			} else {
				generateStep2();
			}
			break;
		case 2:
			// Moves to step 3 when the check passed and no adapter still holds four items, meaning
			// every placeholder was removed; otherwise all four spinners are unlocked with the
			// neutral background, including those that were right.
			if (isCorrectStep && adptrScaleX.getCount()!=4 && adptrKinkX.getCount()!=4 && adptrScaleY.getCount()!=4 && adptrKinkY.getCount()!=4) {
				if (!isCorrectStep) {
					if (spnrScaleX.getSelectedItemPosition() != 1) {
						spnrScaleX.setEnabled(true);
						spnrScaleX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_02")));
					}
					if (spnrKinkX.getSelectedItemPosition() != 1) {
						spnrKinkX.setEnabled(true);
						spnrKinkX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_02")));
					}
					if (spnrScaleY.getSelectedItemPosition() != 1) {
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
			// The canvas reopens either way; after a failed check the points stay in place with
			// any colour the check gave them, until they are tapped away or the step advances.
			canvasLayout.setEnabled(true);
			if (isCorrectStep)
				generateStep4(true);
			break;
		case 4:
			if (!isCorrectStep) {
				canvasLayout.setEnabled(true);
				// Removes each wrong line's view and both of its map entries, so the next check
				// sees the kept correct lines plus any new ones.
				if(incorrectLineList!=null && incorrectLineList.size()>0){
					for (int i = 0; i < incorrectLineList.size(); i++) {
						vertexLayout.removeView(findViewById(incorrectLineList
								.get(i)));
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
			if (isCorrectStep)
				generateStep6();
			break;
		case 6:
			if (!isCorrectStep) {
				canvasLayout.setEnabled(true);
				if(incorrectLineList!=null && incorrectLineList.size()>0){
					for (int i = 0; i < incorrectLineList.size(); i++) {
						vertexLayout.removeView(findViewById(incorrectLineList
								.get(i)));
						linePosArr.remove(incorrectLineList.get(i));
						linrVerIds.remove(incorrectLineList.get(i));
					}
				}
				
			} else {
				generateStep7();
			}
			break;
		case 7:
			canvasLayout.setEnabled(true);
			if (isCorrectStep)
				generateStep8();
			break;
		case 8:
			if (!isCorrectStep) {
				// A wrong median reopens the field and restores its blue border so the learner can
				// edit the value.
				medianeditText.setEnabled(true);
				drawRect(medianeditText, Color.parseColor("#FFFFFF"),Color.parseColor("#408ae0"), STROKESIZE);
			} else {
				// End of the exercise: the three action buttons are dimmed and disabled, the
				// closing sentence is shown and the step column scrolls 130 dp to bring it into
				// view.
				restartLayout.setEnabled(false);
				restartLayout.setAlpha(0.2f);
				showAnsLayout.setEnabled(false);
				showAnsLayout.setAlpha(0.2f);
				showMyAnsLayout.setEnabled(false);
				showMyAnsLayout.setAlpha(0.2f);
				
				TextView finalAnsTxtVw = (TextView) findViewById(R.id.finalAnstextView);
				finalAnsTxtVw.setText(finalAnsString);
				finalAnsTxtVw.getParent().requestChildFocus(finalAnsTxtVw,finalAnsTxtVw);
				scrollMySteps(MkWidgetUtil.getDpAsPerResolutionX(130));
			}
			break;

		default:
			break;
		}
	}

	/**
	 * True when respArr lies within tollerance pixels of ansArr on both axes, as decided by
	 * isPointNearPoint.
	 */
	private boolean compareArr(int[] respArr, int[] ansArr, int tollerance) {
		return mathUtilObj.isPointNearPoint(respArr, ansArr[0], ansArr[1],
				tollerance, tollerance);
	}

	/**
	 * Tap handler for step 7. It snaps the tap to the nearest node through
	 * returnOverlapStep5Vertex, which also sets endX and endY, and toggles a point there. An empty
	 * node gets a new circle only while no point exists, so at most one point is on the canvas.
	 * Tapping the existing point removes it and frees the slot.
	 */
	private void createDeleteBigVertex(int x, int y) {
		if (txtVwHint.getVisibility() == View.VISIBLE)
			AnimationUtil.fadeView(txtVwHint, 1.0f, 0, 300, 0);
		int VwId = returnOverlapStep5Vertex(x, y, 0);
		int yOff = MkWidgetUtil.getDpAsPerResolutionX(2);

		if (VwId == -1) {
			if (step5VertexCtr < 1) {
					canvasObj.addArcViewWithId(myCtx, vertexLayout, vertId,
							vertexColor,
							new int[] { endX + VERTEX_RADIUS,
									ViewHelper.computeOffsetSum(VERTEX_RADIUS,2, endY, yOff) }, VERTEX_RADIUS);

				// vertId starts at 5000 for this step, so the first point gets id 5000 and one
				// plotted after a delete a higher id. resetScreen case 7 and showAnsStep5 remove
				// every id in step5VertexPosArr.
				step5VertexPosArr.put(vertId++, new int[] { endX, endY });
				step5VertexCtr++;
			} else {
				ToastUtil.showToast(myCtx, "You cannot plot more than 1 point.", 1);
			}
		} else {
			step5VertexCtr--;
			vertexLayout.removeView(findViewById(VwId));
			step5VertexPosArr.remove(VwId);
		}

	}

	/**
	 * Tap handler for steps 3 and 5: it snaps the tap to the nearest node and toggles a point
	 * there, up to maxVertex points. Offset 0 means only a point on exactly the same node counts
	 * as a hit, so a tap one node away adds a point instead of deleting one.
	 */
	private void createDeleteVertex(int x,int y) {
			if (txtVwHint.getVisibility() == View.VISIBLE)
				AnimationUtil.fadeView(txtVwHint, 1.0f, 0, 300, 0);
			int VwId = returnOverlapVertex(x,y, 0);
			int yOff = MkWidgetUtil.getDpAsPerResolutionX(2);
			// Nodes in the top row, where endY is below BLOCK_SIZE, pass 4 dp instead of 2 dp to
			// computeOffsetSum; showAnsStep3 makes the same choice for answer points.
			yOff = endY < BLOCK_SIZE ? MkWidgetUtil.getDpAsPerResolutionX(4) : yOff;
			if (VwId == -1) {
				// At the cap the tap is refused with a toast, and nothing is drawn or stored.
				if (vertexCtr < maxVertex) {
					canvasObj.addArcViewWithId(myCtx, vertexLayout, vertId,
							vertexColor, new int[] { endX + VERTEX_RADIUS, ViewHelper.computeOffsetSum(VERTEX_RADIUS,2, endY, yOff) },VERTEX_RADIUS);
					vertexPosArr.put(vertId++, new int[] { endX, endY });
					vertexCtr++;
				} else {
					ToastUtil.showToast(myCtx, "You cannot plot more than " + maxVertex + " points.", 1);
				}
			} else {
				vertexCtr--;
				vertexLayout.removeView(findViewById(VwId));
				vertexPosArr.remove(VwId);
			}
	}
	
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
	 * Fills the view with colorFull and rounds its corners by colorCode pixels; the legend
	 * swatches pass 5 dp.
	 */
	private void drawBackgroundCircle(View view, int colorFull, int colorCode) {
		GradientDrawable drawable = new GradientDrawable();
		  drawable.setColor(colorFull);
		  drawable.setCornerRadius(colorCode);
		  view.setBackground(drawable);
	}
	/**
	 * Gives the view a solid rectangle background of colorCode with a border of sizeBorder pixels
	 * in colorBorder; the median field uses it to show neutral, right or wrong.
	 */
	private void drawRect(View view, int colorCode, int colorBorder,int sizeBorder) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setShape(GradientDrawable.RECTANGLE);
		drawable.setColor(colorCode);
		drawable.setStroke(sizeBorder, colorBorder);
		view.setBackground(drawable);
	}
	/**
	 * For each drawn line, looks for a consecutive pair soln[j], soln[j+1] that matches its
	 * endpoints within 5 dp in either direction. A match counts once and files the id in
	 * correctLineList. A line matching no pair leaves the loop with j == soln.length - 1 and goes
	 * to incorrectLineList. For example, with the step-4 answer a line from (2B, 6B) to (3B, 5B)
	 * matches at j = 0, while one from (2B, 6B) to (4B, 3B) skips a point and is wrong. Returns
	 * the number of matching lines.
	 */
	private int evaluateLine(int[][] soln) {
		int cnt = 0, offSet = MkWidgetUtil.getDpAsPerResolutionX(5);
		for (int k = 0; k < linePosArr.size(); k++) {
			int id = linePosArr.keyAt(k);
			int[][] ansArr = linePosArr.get(id);
			int j = 0;
			while (j < soln.length - 1) {
				if ((compareArr(ansArr[0], soln[j], offSet) && compareArr(
						ansArr[1], soln[j + 1], offSet))||(compareArr(ansArr[0], soln[j + 1], offSet) && compareArr(
						ansArr[1], soln[j], offSet))) {
					cnt++;
					correctLineList.add(id);
					break;
				}
				j++;
			}

			if (j == soln.length - 1)
				incorrectLineList.add(id);
		}
		return cnt;
	}
	
	/**
	 * Checks all ten column spinners against fixed positions, locking each and giving it a right
	 * or wrong background; isCorrectStep stays true only if every one matches. The sums run down
	 * the table: 12, 12+3=15, 15+6=21, 21+0=21, 21+9=30 for less than, and 30, 30-12=18, 18-3=15,
	 * 15-6=9, 9-0=9 for more than or equal.
	 */
	private void evaluateStep1() {
		isCorrectStep = true;
		int checkCtr = 1;
		
		checkCtr = step1row1Spinner.getSelectedItemPosition() == 0 ? 1 : 0;
		isCorrectStep = checkCtr == 0 ? false : isCorrectStep;
		step1row1Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(checkCtr != 0 ? "t2_08_10" : "t2_08_09")));
		step1row1Spinner.setEnabled(false);
		
		checkCtr = step1row2Spinner.getSelectedItemPosition() == 1 ? 1 : 0;
		isCorrectStep = checkCtr == 0 ? false : isCorrectStep;
		step1row2Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(checkCtr != 0 ? "t2_08_10" : "t2_08_09")));
		step1row2Spinner.setEnabled(false);
		
		checkCtr = step1row3Spinner.getSelectedItemPosition() == 2 ? 1 : 0;
		isCorrectStep = checkCtr == 0 ? false : isCorrectStep;		
		step1row3Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(checkCtr != 0 ? "t2_08_10" : "t2_08_09")));
		step1row3Spinner.setEnabled(false);
		
		
		checkCtr = step1row4Spinner.getSelectedItemPosition() == 2 ? 1 : 0;
		isCorrectStep = checkCtr == 0 ? false : isCorrectStep;
		step1row4Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(checkCtr != 0 ? "t2_08_10" : "t2_08_09")));
		step1row4Spinner.setEnabled(false);
		
		checkCtr = step1row5Spinner.getSelectedItemPosition()== 3 ? 1 : 0;
		isCorrectStep = checkCtr == 0 ? false : isCorrectStep;
		step1row5Spinner.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(checkCtr != 0 ? "t2_08_10" : "t2_08_09")));
		step1row5Spinner.setEnabled(false);
		
		checkCtr = step1row1Spinner2.getSelectedItemPosition() == 3 ? 1 : 0;
		isCorrectStep = checkCtr == 0 ? false : isCorrectStep;
		step1row1Spinner2.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(checkCtr != 0 ? "t2_08_10" : "t2_08_09")));
		step1row1Spinner2.setEnabled(false);
		
		checkCtr = step1row2Spinner2.getSelectedItemPosition() == 2 ? 1 : 0;
		isCorrectStep = checkCtr == 0 ? false : isCorrectStep;
		step1row2Spinner2.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(checkCtr != 0 ? "t2_08_10" : "t2_08_09")));
		step1row2Spinner2.setEnabled(false);
		
		checkCtr = step1row3Spinner2.getSelectedItemPosition() == 1 ? 1 : 0;
		isCorrectStep = checkCtr == 0 ? false : isCorrectStep;
		step1row3Spinner2.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(checkCtr != 0 ? "t2_08_10" : "t2_08_09")));
		step1row3Spinner2.setEnabled(false);
		
		checkCtr = step1row4Spinner2.getSelectedItemPosition() == 0 ? 1 : 0;
		isCorrectStep = checkCtr == 0 ? false : isCorrectStep;
		step1row4Spinner2.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(checkCtr != 0 ? "t2_08_10" : "t2_08_09")));
		step1row4Spinner2.setEnabled(false);
		
		checkCtr = step1row5Spinner2.getSelectedItemPosition() == 0 ? 1 : 0;
		isCorrectStep = checkCtr == 0 ? false : isCorrectStep;
		step1row5Spinner2.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(checkCtr != 0 ? "t2_08_10" : "t2_08_09")));
		step1row5Spinner2.setEnabled(false);
		
		// The bar is fixed at 90 dp here, since this step shows only a one-line message.
		bottomFeedbacklayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(90);
		feedBackBtn.setText(isCorrectStep ? "NEXT STEP" : "RETRY");
		feedbackTextView.setTextColor(Color.WHITE);
		feedbackTextView.setText(isCorrectStep ? "Well done! Proceed to the next step." : "One or more values are incorrect.");
		bottomFeedbacklayout.setBackgroundColor(isCorrectStep ? this.correctColor : this.inCorrectColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0, 1f, 0, 150,0, 0, 300, 0, false);
	}
	
	/**
	 * The adapters hold four items until the learner first touches each spinner, so any count of 4
	 * means a parameter was never set, and only message 12 is shown. Otherwise position 1 is
	 * correct in every spinner: scale X "5", kink X "50", scale Y "3" and kink Y "9". These match
	 * the axis labels of returnGraphAxisTxt, which start at 50 and 9 and step by 5 and 3.
	 */
	private void evaluateStep2() {
		String errorMsg ="";
		isCorrectStep = true;
		int checkCtr =0;
		int errorCtr = 0;
		
		if(adptrScaleX.getCount() ==4 || adptrKinkX.getCount() ==4 || adptrScaleY.getCount()==4 || adptrKinkY.getCount() ==4){
			isCorrectStep = false;
			errorMsg+=kinkerrorMsgList[12]; 
		}else{
			checkCtr = spnrScaleX.getSelectedItemPosition() == 1 ? 1 : 0;		
			// select 5
			isCorrectStep = checkCtr == 0 ? false : isCorrectStep;
			spnrScaleX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(checkCtr != 0 ? "t2_08_04" : "t2_08_03")));
			spnrScaleX.setEnabled(false);
			// Position 0 is the low choice and 2 the high one: for scale X, "1" gives message 0
			// (too small) and "10" gives message 2 (too large). Each wrong spinner adds one line
			// to the message and raises errorCtr.
			if(checkCtr ==0){
				errorMsg+=spnrScaleX.getSelectedItemPosition()==0 ? kinkerrorMsgList[0] : spnrScaleX.getSelectedItemPosition()==2 ? kinkerrorMsgList[2] :"";
				errorMsg= SpriteHelper.concat(errorMsg, "\n");
				errorCtr++;
			}
			checkCtr = spnrKinkX.getSelectedItemPosition() == 1 ? 1 : 0;
			isCorrectStep = checkCtr == 0 ? false : isCorrectStep;
			spnrKinkX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(checkCtr != 0 ? "t2_08_04" : "t2_08_03")));
			spnrKinkX.setEnabled(false);
			if(checkCtr ==0){
				// For the X kink, "Not Applicable" at position 0 gives message 5 (kink needed) and
				// "55" at position 2 gives message 4 (kink too large).
				errorMsg+=spnrKinkX.getSelectedItemPosition()==0 ? kinkerrorMsgList[5] : spnrKinkX.getSelectedItemPosition()==2 ? kinkerrorMsgList[4] :"";
				errorMsg=SpriteHelper.concat(errorMsg, "\n");
				errorCtr++;
			}
			
			
			checkCtr = spnrScaleY.getSelectedItemPosition() == 1 ? 1 : 0; 
			isCorrectStep = checkCtr == 0 ? false : isCorrectStep;
			spnrScaleY.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(checkCtr != 0 ? "t2_08_04" : "t2_08_03")));
			spnrScaleY.setEnabled(false);
			if(checkCtr ==0){
				errorMsg+=spnrScaleY.getSelectedItemPosition()==0 ? kinkerrorMsgList[1] : spnrScaleY.getSelectedItemPosition()==2 ? kinkerrorMsgList[3] : "";
				errorMsg=SpriteHelper.concat(errorMsg, "\n");
				errorCtr++;
			}
		
			checkCtr = spinnerKinkY.getSelectedItemPosition() == 1 ? 1 : 0;
			isCorrectStep = checkCtr == 0 ? false : isCorrectStep;
			spinnerKinkY.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(checkCtr != 0 ? "t2_08_04" : "t2_08_03")));
			spinnerKinkY.setEnabled(false);
			if(checkCtr ==0){
				// For the Y kink, "Not Applicable" gives message 7 and "6" gives message 9; no
				// newline follows, because this is always the last line.
				errorMsg+=spinnerKinkY.getSelectedItemPosition()==0 ? kinkerrorMsgList[7] : spinnerKinkY.getSelectedItemPosition()==2 ? kinkerrorMsgList[9] : "";
				errorCtr++;
			}
		}
		
		ViewGroup.LayoutParams sp =  bottomFeedbacklayout.getLayoutParams();
		// Four wrong spinners produce four message lines and need the taller 114 dp bar; three or
		// fewer fit in 90 dp.
		sp.height = errorCtr>3 ? MkWidgetUtil.getDpAsPerResolutionX(114) : MkWidgetUtil.getDpAsPerResolutionX(90);
		
		feedbackTextView.setTextColor(Color.WHITE);
		feedBackBtn.setText(isCorrectStep ? "NEXT STEP" : "RETRY");
		feedbackTextView.setText(isCorrectStep ? "Well done! You have successfully set the scales and kinks. Proceed to the next step." :errorMsg );
		bottomFeedbacklayout.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0, 1f, 0, 150,0, 0, 300, 0, false);
	}
	
	/**
	 * Both plotting steps share evaluateVertex: swap true checks the less-than points of step 3,
	 * false the more-than points of step 5.
	 */
	private void evaluateStep3(Boolean swap) {
		evaluateVertex(swap);
	}
	
	/**
	 * Judges the lines of step 4 (swap true) or step 6 (false). Success needs exactly soln.length
	 * - 1 = 4 matching lines and no wrong ones, so the five points must form one chain in answer
	 * order. With no lines at all, evaluateLine is skipped and cnt stays 0.
	 */
	private void evaluateStep4(boolean swap) {
		int cnt = 0;
		isCorrectStep = false;
		canvasLayout.setEnabled(false);
		String errorMsg = "You have not joined the points correctly. Join them in the right order.";
		int[][] soln = retAnsVertexPos(swap);
		// Fresh lists for each check, so closeRespAction removes only the lines this check marked
		// wrong.
		incorrectLineList = new ArrayList<Integer>();
		correctLineList = new ArrayList<Integer>();
		if (linePosArr.size() == 0){
			errorMsg="You have not joined any points.";
		}else{
			cnt = evaluateLine(soln);
		}
		isCorrectStep = cnt == soln.length - 1 && incorrectLineList.size() == 0;
		// Only lines this check classified are recoloured, so a correct line kept from an earlier
		// attempt turns green again.
		for (int i = 0; i < incorrectLineList.size(); i++)
			((LineView)findViewById(incorrectLineList.get(i))).setColors(inCorrectColor);
		for (int i = 0; i < correctLineList.size(); i++)
			((LineView)findViewById(correctLineList.get(i))).setColors(correctColor);

		ViewGroup.LayoutParams sp =  bottomFeedbacklayout.getLayoutParams();
		sp.height = MkWidgetUtil.getDpAsPerResolutionX(90);    
		feedbackTextView.setTextColor(Color.WHITE);
		feedBackBtn.setText(isCorrectStep ? "NEXT STEP": "RETRY");
		feedbackTextView
				.setText(isCorrectStep ? "Well done! Proceed to the next step. " : errorMsg);
		bottomFeedbacklayout
				.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0, 1f, 0, 150,0, 0, 300, 0, false);
	}
	
	/**
	 * The single step-7 point must sit exactly on step5LineCutPoint, with no tolerance; because
	 * taps snap to nodes, this means tapping the node nearest that point. On success the point
	 * turns green and a vertical line is drawn from it down to the bottom of the 8-block grid.
	 */
	private void evaluateStep5() {
		isCorrectStep = false;
		canvasLayout.setEnabled(false);
		String errorMsg = "You have not tapped the correct point on the Y axis.";
		int[] soln = new int[] { BLOCK_SIZE * 3, BLOCK_SIZE * 5 };
		if (step5VertexPosArr.size() == 0)
			errorMsg = "You have not plotted the point.";
		else {
			if (step5VertexPosArr.size() == 1) {
				int[] ansArr = step5VertexPosArr.get(step5VertexPosArr.keyAt(0));
				isCorrectStep = ansArr[0] == soln[0] && ansArr[1] == soln[1];
				if (isCorrectStep) { // draw the vertical line from the point down to the X axis
					((CircleView)findViewById((step5VertexPosArr.keyAt(0)))).setColors(correctColor);
					canvasObj.addLineViewWithId(myCtx, vertexLayout, 5501,
							new int[][] {
									new int[] {
											step5LineCutPoint[0] + VERTEX_RADIUS,
											step5LineCutPoint[1] + VERTEX_RADIUS },
									new int[] {
											step5LineCutPoint[0] + VERTEX_RADIUS,
											BLOCK_SIZE * 8 + VERTEX_RADIUS
													+ STROKESIZE } },
							step5LineColor, STROKESIZE);
				
				} else 
					((CircleView)findViewById((step5VertexPosArr.keyAt(0)))).setColors(inCorrectColor);
				errorMsg = "The point location is incorrect.";
			} 
		}

		feedbackTextView.setTextColor(Color.WHITE);
		feedBackBtn.setText(isCorrectStep ? "NEXT STEP" : "RETRY");
		feedbackTextView
				.setText(isCorrectStep ? "Well done! Proceed to the next step." : errorMsg);
		bottomFeedbacklayout
				.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0, 1f, 0, 150,0, 0, 300, 0, false);
	}

	/**
	 * Reads the keypad-entered text. Empty text or a lone "." counts as no answer; anything else
	 * is parsed, passed through formatDecimal and compared with correctAns within tollerentVal.
	 * For example, "60" passes and "61" fails.
	 */
	private void evaluateStep6() {
		medianeditText.setEnabled(false);
		String respStr = medianeditText.getText().toString();
		isCorrectStep = false;
		canvasLayout.setEnabled(false);
		String errorMsg = "That is not correct.";

		if (!(respStr.length() == 0 || respStr.equalsIgnoreCase("."))) {
			float respVal = Float.valueOf(respStr);
			respVal = Float.valueOf(mathUtilObj.formatDecimal(respVal));
			if((respVal - tollerentVal <= correctAns) && (respVal + tollerentVal) >= correctAns){
				isCorrectStep = true;
				// A passing value is rewritten as the plain integer, so "60." is shown as "60".
				medianeditText.setText(""+correctAns);
			}
			
		} else {
			errorMsg = "You have not entered any value.";
		}

		// A correct median hides the feedback button and calls closeRespAction straight away,
		// because there is no next step for the button to open.
		if (isCorrectStep) {
			feedBackBtn.setVisibility(View.INVISIBLE);
			feedBackBtn.setEnabled(false);
			drawRect(medianeditText, Color.parseColor("#FFFFFF"),correctColor, STROKESIZE);
			closeRespAction(); // disable show my ans and revealed ans
		} else {
			feedBackBtn.setText("RETRY");
			drawRect(medianeditText, Color.parseColor("#FFFFFF"), inCorrectColor, STROKESIZE);
		}

		feedbackTextView.setTextColor(Color.WHITE);
		feedbackTextView
				.setText(isCorrectStep ? "Great work! You successfully solved this problem."
						: errorMsg);
		bottomFeedbacklayout
				.setBackgroundColor(isCorrectStep ? correctColor
						: inCorrectColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0, 1f, 0, 150,0, 0, 300, 0, false);
	}
	
	/**
	 * Colours and counts the plotted points only when their number equals the five answer points;
	 * with fewer or more it only reports. A point counts if it lies within 5 dp of any answer
	 * point. Plotted points sit on distinct nodes at least one block apart, so five hits mean five
	 * different answer points were found.
	 */
	private void evaluateVertex(boolean swap) {
		isCorrectStep = false;
		canvasLayout.setEnabled(false);
		String errorMsg;
		int[][] ansArr;
		if (swap)
			ansArr = retAnsVertexPos(true);
		else
			ansArr = retAnsVertexPos(false);
		int tole = MkWidgetUtil.getDpAsPerResolutionX(5);

		errorMsg = "You have not plotted all the points correctly.";
		if (vertexPosArr.size() == 0)
			errorMsg = "You have not plotted any point.";
		else {
			if (vertexPosArr.size() == ansArr.length) {
				int cnt = 0;

				for (int k = 0; k < vertexPosArr.size(); k++) {
					int[] areaOccuPointArr = vertexPosArr.get(vertexPosArr
							.keyAt(k));

					int flag = 0;
					for (int m = 0; m < ansArr.length; m++) {
						if (mathUtilObj.isPointNearPoint(ansArr[m],
								(areaOccuPointArr[0]), (areaOccuPointArr[1]),
								tole, tole)) {
							flag = 1;
							cnt++;
							break;
						}
					}

					if (flag != 0) {
						((CircleView)findViewById(vertexPosArr.keyAt(k))).setColors(correctColor);
					} else {
						((CircleView)findViewById(vertexPosArr.keyAt(k))).setColors(inCorrectColor);
					}

				}
				isCorrectStep = cnt == ansArr.length;
				errorMsg = "One or more of the point locations are incorrect.";
			}
		}
		bottomFeedbacklayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(90);
		feedBackBtn.setText(isCorrectStep ? "NEXT STEP" : "RETRY");
		feedbackTextView.setTextColor(Color.WHITE);
		feedbackTextView
				.setText(isCorrectStep ? "Well done! Proceed to the next step." : errorMsg);
		bottomFeedbacklayout
				.setBackgroundColor(isCorrectStep ? correctColor
						: inCorrectColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0, 1f, 0, 150, 0, 0, 300, 0, false);
	}
	
	/**
	 * Sets the hint text, sizes it to wh pixels and places it horizontally centred dp below the
	 * top of its parent.
	 */
	private void generateHint(int[] wh,int dp, String txt) {
		mathUtilObj.setStyledText(myCtx, txtVwHint, txt, 18,'I', false);
		RelativeLayout.LayoutParams tvParam = new RelativeLayout.LayoutParams(wh[0], wh[1]);
		tvParam.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(dp), 0, 0);
		tvParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		txtVwHint.setLayoutParams(tvParam);
	}
	
	/**
	 * Entry point of the exercise, called at the end of loadContainer; step 1 needs only the table
	 * spinners.
	 */
	private void generateStep1() {
		curStepNo = 1;
		initSpinnersStep1();
		
	}
	/**
	 * Swaps the question text for the completed table, gives step 2 a 114 dp text area and the
	 * graph column 554 dp, and builds the empty graph. scrollMyTableView slides the table 250 dp
	 * sideways after 1.5 s and then back.
	 */
	private void generateStep2() {
		curStepNo = 2;
		findViewById(R.id.questiontxtview).setVisibility(View.INVISIBLE);
		findViewById(R.id.tableTitletxtview).setVisibility(View.VISIBLE);
		findViewById(R.id.step1TableImgScrollView).setVisibility(View.VISIBLE);
		secondStepLayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(114);
		thirdLayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(554);
		generateStep2Graph();
				
		
		LinearLayout stepTxtLayout = (LinearLayout) findViewById(R.id.step2TxtLayout);
		int scrollBy = ViewHelper.requestFocusAndGetDp(stepTxtLayout, stepTxtLayout, stepTxtLayout, 300);
		scrollMySteps(scrollBy);
		scrollMyTableView(0,0, MkWidgetUtil.getDpAsPerResolutionX(250), 1500);
	}

	/**
	 * Draws full-length axes in dp, from (76, 8) to (76, 429) and from (76, 429) to (508, 429),
	 * hides both kink marks, loads the four parameter spinners and labels the axes 1 to 8. isKinkX
	 * and isKinkY are set true here, so step 3 shortens both axes and shows both kink marks.
	 */
	private void generateStep2Graph() {
		findViewById(R.id.graphPanel).setVisibility(View.VISIBLE);
		this.isKinkX = true;
		this.isKinkY = true;
		spnrOptionsArr = new String[][]{
				new String[]{"Select Answer", "1", "5", "10"}, 
				new String[]{"Select Answer", "Not Applicable", "50", "55"}, 
				new String[]{"Select Answer", "1", "3", "6"}, 
				new String[]{"Select Answer", "Not Applicable", "9", "6"}, 
		};
		txtVwUnitY.setX(MkWidgetUtil.getDpAsPerResolutionX(-60));
		mathUtilObj.setStyledText(myCtx, txtVwUnitX, "Class limits", 16, 'B', false);
		mathUtilObj.setStyledText(myCtx, txtVwUnitY, "Cumulative frequencies", 16, 'B', false);
		mathUtilObj.setStyledText(myCtx, (TextView) findViewById(R.id.textViewXAxisHdr), "X-axis (Class limits)", 20, 'R', false);
		mathUtilObj.setStyledText(myCtx, (TextView) findViewById(R.id.textViewYAxisHdr), "Y-axis (Cumulative frequencies)", 20, 'R', false);
		canvasAxesLayout = (RelativeLayout) findViewById(R.id.canvasAxesLayout);
		yaxisLine = canvasObj.addLineView(myCtx, canvasAxesLayout,mathUtilObj.scaleDpPairs(new int[][] { { 76, 8 }, { 76, 429 } }), Color.parseColor("#42A5F5"), STROKESIZE);
		findViewById(R.id.imageViewKinkX).setVisibility(View.INVISIBLE);
		findViewById(R.id.imageViewKinkY).setVisibility(View.INVISIBLE);
		xaxisLine = canvasObj.addLineView(myCtx, canvasAxesLayout,mathUtilObj.scaleDpPairs(new int[][] { 
				{ 76, 429 }, 
				{ 508, 429 } }), Color.parseColor("#42A5F5"), STROKESIZE);
		this.initSpinnersValues(spnrOptionsArr);
		insertAxesText(this.graphLayout, initGraphVals, true);
	}

	/**
	 * Freezes the step-2 graph panel as an image, enlarges the step-2 area to 614 dp to hold it
	 * and sets the step-3 area to 654 dp, then opens the canvas for plotting the first curve.
	 */
	private void generateStep3() {
		curStepNo = 3;
		
		mathUtilObj.copyViewToImage(findViewById(R.id.graphPanel), secondStepImgView);
		
		secondStepLayout.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(614);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,MkWidgetUtil.getDpAsPerResolutionX(114));
		step3TxtLayout.setLayoutParams(layoutParams);
		
		
		(((RelativeLayout) findViewById(R.id.thirdStepLayout))).getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(654);
		generateStep3Graph(true);
			
		LinearLayout stepTxtLayout = (LinearLayout) findViewById(R.id.step3TxtLayout);
		int scrollBy = ViewHelper.requestFocusAndGetDp(stepTxtLayout, stepTxtLayout, stepTxtLayout, 300);
		scrollMySteps(scrollBy);
	}

	/**
	 * Prepares a plotting round: swap true is step 3 with ids from 3000, false is step 5 with ids
	 * from 3500. The axes get their real labels, and only in step 3 is the dimmed graph brought to
	 * full opacity with the axes cut short beside the kink marks. vertexPosArr is replaced, so in
	 * step 5 the step-3 points stay drawn but can no longer be hit, deleted or joined.
	 */
	private void generateStep3Graph(boolean swap) {
		vertId = swap ? 3000 : 3500;
		vertexCtr = 0;
		insertAxesText(this.graphLayout, returnGraphAxisTxt(), false);
		
		if(swap){
			graphLayout.setAlpha(1f);
			AnimationUtil.fadeView(graphLayout, 0.3f, 1f, 300, 0);
			AnimationUtil.fadeView(findViewById(R.id.contentLayout1), 1f, 0.0f, 300, 0);
		
			if (isKinkX) {
				findViewById(R.id.imageViewKinkX).setVisibility(View.VISIBLE);
				// The x-axis now starts at 102 dp instead of 76, and the y-axis below ends at 403
				// dp instead of 429, leaving a 26 dp gap at the origin end of each axis where the
				// kink mark becomes visible.
				canvasAxesLayout.removeView(xaxisLine);
				xaxisLine = canvasObj.addLineView(myCtx, canvasAxesLayout,mathUtilObj.scaleDpPairs(new int[][] { 
						{ 102, 429 }, 
						{ 508, 429 } }), Color.parseColor("#42A5F5"), STROKESIZE);
			}
			
			if (isKinkY) {
				findViewById(R.id.imageViewKinkY).setVisibility(View.VISIBLE);
				canvasAxesLayout.removeView(yaxisLine);
				yaxisLine = canvasObj.addLineView(myCtx, canvasAxesLayout,mathUtilObj.scaleDpPairs(new int[][] { 
						{ 76, 8 }, 
						{ 76, 403 } }), Color.parseColor("#42A5F5"), STROKESIZE);
			}
		}
		
		maxVertex = 5;
		canvasLayout.setEnabled(true);
		canvasLayout.setOnTouchListener(new CanvasTouchListener());
		vertexPosArr = new SparseArray<int[]>();
		int[] wh = mathUtilObj.scaleDpArray(new int[] { 240, 52 });
		generateHint(wh, 192,  "To delete a plotted point, tap it.");
		if (txtVwHint.getVisibility() == View.INVISIBLE)
			AnimationUtil.fadeView(txtVwHint, 0.0f, 1f, 300, 300);
	}

	/**
	 * Freezes the plotted graph as the step-3 image, places the step-4 text below it, adds another
	 * 654 dp to the column and opens the canvas for joining.
	 */
	private void generateStep4(Boolean swap) {
		curStepNo = 4;
		mathUtilObj.copyViewToImage(findViewById(R.id.graphLayout), thirdStepImgView);
		
		RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,MkWidgetUtil.getDpAsPerResolutionX(114));
		layoutParams1.addRule(RelativeLayout.BELOW, thirdStepImgView.getId());
		step4TxtLayout.setLayoutParams(layoutParams1);
		
		
		RelativeLayout thirdLayout = (RelativeLayout) findViewById(R.id.thirdStepLayout);
		thirdLayout.getLayoutParams().height = thirdLayout
				.getLayoutParams().height + MkWidgetUtil.getDpAsPerResolutionX(654);	
	
		generateStep4Graph(true);
		LinearLayout stepTxtLayout = (LinearLayout) findViewById(R.id.step4TxtLayout);
		int scrollBy = ViewHelper.requestFocusAndGetDp(stepTxtLayout, stepTxtLayout, stepTxtLayout, 300);
		scrollMySteps(scrollBy);
	}

	/**
	 * Starts a joining round with fresh line maps and line ids from 4000 (step 4) or 4500 (step
	 * 6). The current round's points are repainted in vertexColor, clearing the green or red left
	 * by the plotting check. Only points in vertexPosArr can be joined, which in step 6 means only
	 * the step-5 points.
	 */
	private void generateStep4Graph(boolean swap) {
		lineId = swap ? 4000 : 4500;
		linePosArr = new SparseArray<int[][]>();
		linrVerIds = new HashMap<Integer, int[]>();
		canvasLayout.setEnabled(true);
		canvasLayout.setOnTouchListener(new CanvasTouchListener());
		int[] wh = mathUtilObj.scaleDpArray(new int[] { 264, 64 });
		generateHint(wh, 192, "To join two points, tap a point\nand drag till the another point.");
		if (txtVwHint.getVisibility() == View.INVISIBLE && swap)
			AnimationUtil.fadeView(txtVwHint, 0.0f, 1f, 300, 300);
		for (int k = 0; k < vertexPosArr.size(); k++) {
			((CircleView)findViewById((vertexPosArr.keyAt(k)))).setColors(vertexColor);

		}
	}

	/**
	 * Shows the first legend and switches vertexColor before generateStep3Graph(false), so the
	 * second curve's points and lines are drawn in the new colour while those already drawn keep
	 * theirs.
	 */
	private void generateStep5() {
		curStepNo = 5;
		mathUtilObj.copyViewToImage(findViewById(R.id.graphLayout), fourthStepImgView);
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,MkWidgetUtil.getDpAsPerResolutionX(114));
		layoutParams2.addRule(RelativeLayout.BELOW, fourthStepImgView.getId());
		((LinearLayout) findViewById(R.id.step3TxtLayout2)).setLayoutParams(layoutParams2);
		
		RelativeLayout thirdLayout = (RelativeLayout) findViewById(R.id.thirdStepLayout);
		thirdLayout.getLayoutParams().height = thirdLayout.getLayoutParams().height+ MkWidgetUtil.getDpAsPerResolutionX(654);	
		
		findViewById(R.id.lesslegendsLayout).setVisibility(View.VISIBLE);
	
		canvasLayout.setEnabled(true);
		vertexColor = Color.parseColor("#1E88E5");
		generateStep3Graph(false);
		LinearLayout stepTxtLayout = (LinearLayout) findViewById(R.id.step3TxtLayout2);
		int scrollBy = ViewHelper.requestFocusAndGetDp(stepTxtLayout, stepTxtLayout, stepTxtLayout, 300);
		scrollMySteps(scrollBy);
	}
	
	/**
	 * Sets up step 7: the counter goes to zero, ids restart at 5000 and the point map is replaced,
	 * so one fresh point can be placed.
	 */
	private void generateStep5Graph() {
			step5VertexCtr = 0;
			vertId = 5000;
			step5VertexPosArr = new SparseArray<int[]>();
			int[] wh = mathUtilObj.scaleDpArray(new int[] { 240, 52 });
			generateHint(wh, 192,  "To delete a plotted point, tap it.");
			if (txtVwHint.getVisibility() == View.INVISIBLE)
				AnimationUtil.fadeView(txtVwHint, 0.0f, 1f, 300, 300);
		 
	}

	/**
	 * Freezes the graph with legend as the step-5 image, extends the column by 654 dp and opens
	 * joining for the second curve.
	 */
	private void generateStep6() {
		curStepNo = 6;
		mathUtilObj.copyViewToImage(findViewById(R.id.graphWithLegendsLayout), thirdStepImgView2);
		
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,MkWidgetUtil.getDpAsPerResolutionX(114));
		layoutParams.addRule(RelativeLayout.BELOW, thirdStepImgView2.getId());
		((LinearLayout) findViewById(R.id.step4TxtLayout2)).setLayoutParams(layoutParams);
		
		RelativeLayout thirdLayout = (RelativeLayout) findViewById(R.id.thirdStepLayout);
		thirdLayout.getLayoutParams().height = thirdLayout.getLayoutParams().height + MkWidgetUtil.getDpAsPerResolutionX(654);
		generateStep4Graph( false);
		
		LinearLayout stepTxtLayout5 = (LinearLayout) findViewById(R.id.step4TxtLayout2);
		int scrollBy5 = ViewHelper.requestFocusAndGetDp(stepTxtLayout5, stepTxtLayout5, stepTxtLayout5, 300);
		scrollMySteps(scrollBy5);
	}

	/**
	 * Marks the crossing with a fixed circle 5502 and the label A (5503) 30 dp above it, then
	 * fades in the answer field and focuses it for the median.
	 */
	private void generateStep6Graph() {
		int yOff = MkWidgetUtil.getDpAsPerResolutionX(2);
		// point A at the cut point
		canvasObj.addArcViewWithId(myCtx, vertexLayout, 5502, step6VertexColor,
				new int[] { step5LineCutPoint[0] + VERTEX_RADIUS,
						ViewHelper.computeOffsetSum(VERTEX_RADIUS,2,step5LineCutPoint[1],yOff)},VERTEX_RADIUS);

		canvasObj.addLabeledGrid(myCtx, vertexLayout, 5503,
				new Integer[][] { { step5LineCutPoint[0],step5LineCutPoint[1]-MkWidgetUtil.getDpAsPerResolutionX(30) } }, new String[]{"A"},
				step6VertexColor, (int) MediaHelper.getTextSizePx(26));
	
		AnimationUtil.fadeView(editTextAreaLayout, 0, 1f, 200, 200);
		medianeditText.setEnabled(true);
		medianeditText.requestFocus();
	}
	
	/**
	 * Freezes the two joined curves as an image, shows the second legend and recolours new points
	 * with step6VertexColor before opening the one-point round.
	 */
	private void generateStep7() {
		curStepNo = 7;
		mathUtilObj.copyViewToImage(findViewById(R.id.graphWithLegendsLayout), fourthStepImgView2);
		
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,MkWidgetUtil.getDpAsPerResolutionX(114));
		layoutParams.addRule(RelativeLayout.BELOW, fourthStepImgView2.getId());
		((LinearLayout) findViewById(R.id.step5TxtLayout)).setLayoutParams(layoutParams);
		
		RelativeLayout thirdLayout = (RelativeLayout) findViewById(R.id.thirdStepLayout);
		thirdLayout.getLayoutParams().height = thirdLayout.getLayoutParams().height + MkWidgetUtil.getDpAsPerResolutionX(654);
		
		findViewById(R.id.morelegendsLayout).setVisibility(View.VISIBLE);
		vertexColor = step6VertexColor;
		
		generateStep5Graph();
		LinearLayout stepTxtLayout = (LinearLayout) findViewById(R.id.step5TxtLayout);
		int scrollBy = ViewHelper.requestFocusAndGetDp(stepTxtLayout, stepTxtLayout, stepTxtLayout, 300);
		scrollMySteps(scrollBy);
		
	}
	
	/**
	 * Freezes the graph with the crossing point as the last image and moves to the median entry.
	 */
	private void generateStep8() {
		curStepNo = 8;
		mathUtilObj.copyViewToImage(findViewById(R.id.graphWithLegendsLayout), fifthStepImgView);
		
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,MkWidgetUtil.getDpAsPerResolutionX(114));
		layoutParams.addRule(RelativeLayout.BELOW, fifthStepImgView.getId());
		step6TxtLayout.setLayoutParams(layoutParams);
		
		RelativeLayout thirdLayout = (RelativeLayout) findViewById(R.id.thirdStepLayout);
		thirdLayout.getLayoutParams().height = thirdLayout.getLayoutParams().height + MkWidgetUtil.getDpAsPerResolutionX(654);
		generateStep6Graph();
		
		LinearLayout stepTxtLayout9 = (LinearLayout) findViewById(R.id.step6TxtLayout);
		int scrollBy9 = ViewHelper.requestFocusAndGetDp(stepTxtLayout9, stepTxtLayout9, stepTxtLayout9, 300);
		scrollMySteps(scrollBy9);
		
	}

	/**
	 * Applies the shared drop-down layout and a background, enables the spinner and attaches a new
	 * SpinnerTouchListener. That listener acts only on the four step-2 spinner ids, so step-1
	 * spinners keep their first item.
	 */
	private void initSpinner(Spinner spin, ArrayAdapter<String> adapter, String bkApply) {
		adapter.setDropDownViewResource(R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout);
		spin.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage(bkApply)));
		spin.setAdapter(adapter);
		spin.setEnabled(true);
		spin.setOnTouchListener(new SpinnerTouchListener());
	}
	
	/**
	 * Each column shares one adapter across its five spinners: options 12, 15, 21, 30 for the
	 * first and 9, 15, 18, 30 for the second. Selection positions are what evaluateStep1 checks.
	 */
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

		int width = MkWidgetUtil.getDpAsPerResolutionX(64);
		int height = MkWidgetUtil.getDpAsPerResolutionX(36);
		step1row1Spinner.setLayoutParams(retViewParams(width, height, 0, 0, 0, 0));
		step1row2Spinner.setLayoutParams(retViewParams(width, height, 0, 0, 0, 0));
		step1row3Spinner.setLayoutParams(retViewParams(width, height, 0, 0, 0, 0));
		step1row4Spinner.setLayoutParams(retViewParams(width, height, 0, 0, 0, 0));
		step1row5Spinner.setLayoutParams(retViewParams(width, height, 0, 0, 0, 0));
		
		step1row1Spinner2.setLayoutParams(retViewParams(width, height, 0, 0, 0, 0));
		step1row2Spinner2.setLayoutParams(retViewParams(width, height, 0, 0, 0, 0));
		step1row3Spinner2.setLayoutParams(retViewParams(width, height, 0, 0, 0, 0));
		step1row4Spinner2.setLayoutParams(retViewParams(width, height, 0, 0, 0, 0));
		step1row5Spinner2.setLayoutParams(retViewParams(width, height, 0, 0, 0, 0));
		
		ArrayAdapter<String> adaptrRow1 = new ArrayAdapter<String>(myCtx, R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout,Arrays.asList(new String[] { "12", "15", "21", "30" }));
		ArrayAdapter<String> adaptrRow2 = new ArrayAdapter<String>(myCtx, R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout,Arrays.asList(new String[] { "9", "15", "18", "30" }));
		initSpinner(step1row1Spinner, adaptrRow1, "t2_08_08");
		initSpinner(step1row2Spinner, adaptrRow1, "t2_08_08");
		initSpinner(step1row3Spinner, adaptrRow1, "t2_08_08");
		initSpinner(step1row4Spinner, adaptrRow1, "t2_08_08");
		initSpinner(step1row5Spinner, adaptrRow1, "t2_08_08");
		
		initSpinner(step1row1Spinner2, adaptrRow2, "t2_08_08");
		initSpinner(step1row2Spinner2, adaptrRow2, "t2_08_08");
		initSpinner(step1row3Spinner2, adaptrRow2, "t2_08_08");
		initSpinner(step1row4Spinner2, adaptrRow2, "t2_08_08");
		initSpinner(step1row5Spinner2, adaptrRow2, "t2_08_08");
	}
	
	/**
	 * Copies each row into a new ArrayList so the adapters can remove their placeholder;
	 * ArrayAdapter.remove throws on the fixed-size list from Arrays.asList. Rows are taken in
	 * order scale X, kink X, scale Y, kink Y, whatever order the adapters are created in.
	 */
	private void initSpinnersValues(String[][] values) {
		ArrayList<String> spnrItems1 = new ArrayList<String>();
		ArrayList<String> spnrItems2 = new ArrayList<String>();
		ArrayList<String> spnrItems3 = new ArrayList<String>();
		ArrayList<String> spnrItems4 = new ArrayList<String>();

		spnrItems1.addAll(Arrays.asList(values[0]));
		spnrItems2.addAll(Arrays.asList(values[1]));
		spnrItems3.addAll(Arrays.asList(values[2]));
		spnrItems4.addAll(Arrays.asList(values[3]));
		adptrScaleX = new ArrayAdapter<String>(myCtx,R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout, spnrItems1);
		initSpinner(this.spnrScaleX, adptrScaleX, "t2_08_02");
		
		adptrScaleY = new ArrayAdapter<String>(myCtx,R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout, spnrItems3);
		initSpinner(this.spnrScaleY, adptrScaleY, "t2_08_02");
		
		adptrKinkX = new ArrayAdapter<String>(myCtx,R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout, spnrItems2);
		adptrKinkY = new ArrayAdapter<String>(myCtx,R.layout.cbse_g10_s01_l14_t04_graph_spinner_layout, spnrItems4);
		
		
		initSpinner(this.spnrKinkX, adptrKinkX, "t2_08_02");
		initSpinner(this.spinnerKinkY, adptrKinkY, "t2_08_02");

	}
	
	/**
	 * Builds eight X labels and nine Y labels and replaces label groups 101 (Y) and 102 (X) in
	 * containerLayout. Y labels come from row 1 in reverse, so the largest is on top; they start
	 * 36 dp down and are one BLOCK_SIZE apart, with "0" below the last. Each label is shifted by
	 * an offset picked by its text length: "50" uses xOff[1] = 20 dp, "9" uses yOff[0] = 24 dp,
	 * and an empty string uses the first entry. Both rows of inText need at least eight entries.
	 */
	private void insertAxesText(RelativeLayout containerLayout, String[][] inText, boolean chk) {
		String[] xText = new String[8], yText = new String[9];
		Integer[][] xPos = new Integer[8][2], yPos = new Integer[9][2];
		int[] xOff = mathUtilObj.scaleDpArray(new int[] {16, 20, 24, 28, 32, 36 });
		int[] yOff = mathUtilObj.scaleDpArray(new int[] {24, 18, 12, 6, 0 });
		int i;
		for (i = 0; i < xText.length; i++) {
			yText[i] = inText[1][inText[0].length - 1 - i];
			int off = yText[i].length() > 0 ? yOff[yText[i].length() - 1] : yOff[0];
			yPos[i][0] = off + BLOCK_SIZE / 2;
			yPos[i][1] = BLOCK_SIZE * i + MkWidgetUtil.getDpAsPerResolutionX(36);
			xText[i] = inText[0][i];
			off = xText[i].length() > 0 ? xOff[xText[i].length() - 1] : xOff[0];
			xPos[i][0] = BLOCK_SIZE * (i + 2) + MkWidgetUtil.getDpAsPerResolutionX(42) - off;
			xPos[i][1] =  MkWidgetUtil.getDpAsPerResolutionX(456);
		}
		// origin label below the last Y-axis label
		yText[i] = "0";
		yPos[i][0] = MkWidgetUtil.getDpAsPerResolutionX(64);
		yPos[i][1] = SpriteHelper.divideAdd(BLOCK_SIZE, 4, yPos[i-1][1] + BLOCK_SIZE);
		// Old groups are removed first, so the step-3 call replaces the step-2 placeholder labels
		// instead of stacking them.
		containerLayout.removeView(findViewById(101));
		containerLayout.removeView(findViewById(102));
		canvasObj.addLabeledGridTyped(myCtx, containerLayout, 101, yPos, yText, 
				txtColor, TEXT_SIZE, 255, 
				DrawHelper.loadTypeface(mathUtilObj, myCtx, 'R', canvasObj));
		canvasObj.addLabeledGridTyped(myCtx, containerLayout, 102, xPos, xText, 
				txtColor, TEXT_SIZE, 255, 
				DrawHelper.loadTypeface(mathUtilObj, myCtx, 'R', canvasObj));
		
	}
	
	/**
	 * Looks up and configures all views, sizes the canvas layers from BLOCK_SIZE, creates the
	 * empty maps, keeps the keypad disabled and fills the question and table texts, then enters
	 * step 1 last.
	 */
	private void loadContainer() {
		commObj = MyCommonMethods.getInstance(myCtx);

		canvasObj = ViewFactory.getInstance(myCtx);
		mathUtilObj = WidgetHelper.getInstance();

		feedbackBtnUp = new BitmapDrawable(getResources(), MediaHelper.loadImage("t4_02_01"));
		feedbackBtnDown = new BitmapDrawable(getResources(),MediaHelper.loadImage("t4_02_02"));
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
		
		drawRect(medianeditText, Color.parseColor("#FFFFFF"), Color.parseColor("#408ae0"), STROKESIZE);
		medianeditText.setOnTouchListener(new CustomValueTextTouchListener());
		

		// colors
		txtColor = Color.parseColor("#000000");
		correctColor = Color.parseColor("#0f9d58");
		inCorrectColor = Color.parseColor("#f44336");
		showAnsColor = Color.parseColor("#ffc108");
		vertexColor = Color.parseColor("#263238");
		step6VertexColor = Color.parseColor("#bd10e0");
		
		commObj.gradientStartToEndColorForShadow("#4c4c4c", "#1a000000",findViewById(R.id.headshwimgview), GradientDrawable.Orientation.TOP_BOTTOM);
		drawBackgroundCircle(findViewById(R.id.lessLegendsImgView), vertexColor, MkWidgetUtil.getDpAsPerResolutionX(5));
		drawBackgroundCircle(findViewById(R.id.moreLegendsImgView), Color.parseColor("#1E88E5"), MkWidgetUtil.getDpAsPerResolutionX(5));
		spinnerArr = new Spinner[4];
		spinnerArr[0] = spnrScaleX = (Spinner) findViewById(R.id.spinnerScaleX);
		spinnerArr[1] = spnrScaleY = (Spinner) findViewById(R.id.spinnerScaleY);
		spinnerArr[2] = spnrKinkX = (Spinner) findViewById(R.id.spinnerKinkX);
		spinnerArr[3] = spinnerKinkY = (Spinner) findViewById(R.id.spinnerKinkY);
		graphLayout = (RelativeLayout) findViewById(R.id.graphLayout);
		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		vertexLayout = (RelativeLayout) findViewById(R.id.vertexLayout);
		bargraphLayout = (RelativeLayout) findViewById(R.id.barGraphLayout);
		// The graph stays dimmed at 0.3 through steps 1 and 2; generateStep3Graph brings it to
		// full opacity.
		graphLayout.setAlpha(0.3f);
		txtVwUnitX = (TextView) findViewById(R.id.textViewUnitX);
		txtVwUnitY = (TextView) findViewById(R.id.textViewUnitY);
		canvasObj.addColorBar(myCtx, canvasLayout, 180, BLOCK_SIZE, new int[] {
				8, 9 });
		int size = BLOCK_SIZE;
		int border = MkWidgetUtil.getDpAsPerResolutionX(12);

		// vertexLayout sits 6 dp left of and above canvasLayout and is 12 dp larger. This matches
		// the VERTEX_RADIUS of 6 dp added to node positions whenever circles and lines are drawn
		// on it.
		setRelativeLParams(findViewById(R.id.canvasWhiteBg), new int[] {
				size * 8, size * 8 }, new int[] { 78, 30, 0, 0 });
		setRelativeLParams(canvasLayout, new int[] { size * 8, size * 9 },
				new int[] { 77, 29, 0, 0 });
		setRelativeLParams(bargraphLayout, new int[] { size * 8, size * 8 },
				new int[] { 77, 29, 0, 0 });

		setRelativeLParams(vertexLayout, new int[] {size * 8 + border, size * 8 + border },new int[] { 71, 23, 0, 0 });
		// The maps exist before any step, so lookups made before their round starts see empty maps
		// rather than null.
		vertexPosArr = new SparseArray<int[]>();
		linePosArr = new SparseArray<int[][]>();
		linrVerIds = new HashMap<Integer, int[]>();
		step5VertexPosArr = new SparseArray<int[]>();
		txtVwHint = (TextView) findViewById(R.id.textViewHint);
		mathUtilObj.setRoundedBackground(txtVwHint, Color.parseColor("#90A4AE"), 4.0f);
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
		// Keys stay disabled until the median field is tapped and CustomValueTextTouchListener
		// opens the keypad.
		deActivateKeyboard();
		
		((TextView) findViewById(R.id.headertxtview)).setText("Convert this distribution to less than type and more than type cumulative frequency distribution and\ndraw their ogives. Also, find the median weight from the graph.");
		((TextView) findViewById(R.id.questiontxtview)).setText("The following distribution shows the weight of 30 students in a class.");
		((TextView) findViewById(R.id.qtheadtxtview1)).setText("Weight (kg)");
		((TextView) findViewById(R.id.qtheadtxtview2)).setText("Number of students");
		((TextView) findViewById(R.id.qrowtxtview1)).setText("50 - 55");
		((TextView) findViewById(R.id.qrowtxtview12)).setText("12");
		((TextView) findViewById(R.id.qrowtxtview2)).setText("55 - 60");
		((TextView) findViewById(R.id.qrowtxtview22)).setText("3");
		((TextView) findViewById(R.id.qrowtxtview3)).setText("60 - 65 ");
		((TextView) findViewById(R.id.qrowtxtview32)).setText("6");
		((TextView) findViewById(R.id.qrowtxtview4)).setText("65 - 70");
		((TextView) findViewById(R.id.qrowtxtview42)).setText("0");
		((TextView) findViewById(R.id.qrowtxtview5)).setText("70 - 75");
		((TextView) findViewById(R.id.qrowtxtview52)).setText("9");
		
		ImageView img = (ImageView) findViewById(R.id.step1TableImgview);
		img.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("Frame6_SmallTable")));
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(460), MkWidgetUtil.getDpAsPerResolutionX(272));
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		img.setLayoutParams(lp);
		
		((TextView) findViewById(R.id.step1Hinttxtview)).setText("Complete less than type and more than type frequency distribution table by finding the cumulative frequencies.");
		((TextView) findViewById(R.id.stepr1c1txtview)).setText("50 - 55");
		((TextView) findViewById(R.id.stepr1c2txtview)).setText("12");
		((TextView) findViewById(R.id.stepr1c3txtview)).setText("Less than 55");
		((TextView) findViewById(R.id.stepr1c5txtview)).setText("More than or\nequal to 50");
		((TextView) findViewById(R.id.stepr2c1txtview)).setText("55 - 60");
		((TextView) findViewById(R.id.stepr2c2txtview)).setText("3");
		((TextView) findViewById(R.id.stepr2c3txtview)).setText("Less than 60");
		((TextView) findViewById(R.id.stepr2c5txtview)).setText("More than or\nequal to 55");
		((TextView) findViewById(R.id.stepr3c1txtview)).setText("60 - 65");
		((TextView) findViewById(R.id.stepr3c2txtview)).setText("6");
		((TextView) findViewById(R.id.stepr3c3txtview)).setText("Less than 65");
		((TextView) findViewById(R.id.stepr3c5txtview)).setText("More than or\nequal to 60");
		((TextView) findViewById(R.id.stepr4c1txtview)).setText("65 - 70");
		((TextView) findViewById(R.id.stepr4c2txtview)).setText("0");
		((TextView) findViewById(R.id.stepr4c3txtview)).setText("Less than 70");
		((TextView) findViewById(R.id.stepr4c5txtview)).setText("More than or\nequal to 65");
		((TextView) findViewById(R.id.stepr5c1txtview)).setText("70 - 75");
		((TextView) findViewById(R.id.stepr5c2txtview)).setText("9");
		((TextView) findViewById(R.id.stepr5c3txtview)).setText("Less than 75");
		((TextView) findViewById(R.id.stepr5c5txtview)).setText("More than or\nequal to 70");
		
	
		((TextView) findViewById(R.id.mediantextView2)).setText(", 15 )");
		restartLayout.requestFocus();

		generateStep1();
	}

	/**
	 * Restart button: clears only the current step's work. Step 3 wipes vertexLayout entirely,
	 * because nothing else is drawn yet, while steps 5 to 7 remove views by their recorded ids so
	 * earlier curves stay. Step 7 also resets vertId to 5000.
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
			for (int i = 0; i < linePosArr.size(); i++)
				vertexLayout.removeView(findViewById(linePosArr.keyAt(i)));
			linePosArr.clear();
			linrVerIds.clear();
			break;
		case 5:
			vertexCtr = 0;
			for (int i = 0; i < vertexPosArr.size(); i++)
				vertexLayout.removeView(findViewById(vertexPosArr.keyAt(i)));
			vertexPosArr.clear();
			break;
		case 6:
			for (int i = 0; i < linePosArr.size(); i++)
				vertexLayout.removeView(findViewById(linePosArr.keyAt(i)));
			linrVerIds.clear();
			linePosArr.clear();
			break;
		case 7:
			step5VertexCtr = 0;
			vertId = 5000;
			if(findViewById(5000)!=null) vertexLayout.removeView(findViewById(5000));
			for (int i = 0; i < step5VertexPosArr.size(); i++)
				vertexLayout.removeView(findViewById(step5VertexPosArr.keyAt(i)));
			if(findViewById(5501)!=null) vertexLayout.removeView(findViewById(5501));
			step5VertexPosArr.clear();
			break;
		case 8:
			medianeditText.setEnabled(true);
			medianeditText.setText("");
			break;
		default:
			break;
		}
	}
	/**
	 * Puts all ten spinners back on their first item with the neutral background and unlocks them.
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
		
		step1row1Spinner2.setSelection(0);
		step1row1Spinner2.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
		step1row1Spinner2.setEnabled(true);

		step1row2Spinner2.setSelection(0);	
		step1row2Spinner2.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
		step1row2Spinner2.setEnabled(true);

		step1row3Spinner2.setSelection(0);
		step1row3Spinner2.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
		step1row3Spinner2.setEnabled(true);
       
		step1row4Spinner2.setSelection(0);
		step1row4Spinner2.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
		step1row4Spinner2.setEnabled(true);
      
		step1row5Spinner2.setSelection(0);
		step1row5Spinner2.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_08")));
		step1row5Spinner2.setEnabled(true);
		
	}
	/**
	 * Recreating the adapters restores the "Select Answer" placeholder and, through initSpinner,
	 * the one-time touch listener that removes it.
	 */
	private void resetStep2() {
		initSpinnersValues(spnrOptionsArr);
		spnrScaleX.setEnabled(true);
		spnrKinkX.setEnabled(true);
		spnrScaleY.setEnabled(true);
		spinnerKinkY.setEnabled(true);
	}
	
	/**
	 * Answer nodes in canvas pixels, listed in the order the lines must join them. swap true is
	 * the less-than curve, with x at 2 to 6 blocks and y at 6, 5, 3, 3, 0 blocks. With Y labels of
	 * 30 at the top falling by 3 per block, these read 12, 15, 21, 21, 30, the step-1 totals.
	 * false is the more-than curve, with y at 0, 4, 5, 7, 7 blocks, reading 30, 18, 15, 9, 9.
	 */
	private int[][] retAnsVertexPos(boolean swap) {
		if (swap)
			return new int[][] { { BLOCK_SIZE * 2, BLOCK_SIZE * 6 },
					{ BLOCK_SIZE * 3, BLOCK_SIZE * 5 }, { BLOCK_SIZE * 4, BLOCK_SIZE * 3 },
					{ BLOCK_SIZE * 5, BLOCK_SIZE * 3 }, { BLOCK_SIZE * 6, 0 } };
		return new int[][] { { BLOCK_SIZE * 1, 0 }, { BLOCK_SIZE * 2, BLOCK_SIZE * 4 },
				{ BLOCK_SIZE * 3, BLOCK_SIZE * 5 }, { BLOCK_SIZE * 4, BLOCK_SIZE * 7 },
				{ BLOCK_SIZE * 5, BLOCK_SIZE * 7 } };
	}
	
	/**
	 * Fixed-size LinearLayout params with the given margins, centred; used for the step-1
	 * spinners.
	 */
	private LinearLayout.LayoutParams retViewParams(int width, int height, int m0, int m1,int m2, int m3) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
		lp.setMargins(m0, m1, m2, m3);
		lp.gravity = Gravity.CENTER;
		return lp;
	}
	
	/**
	 * X labels 50 to 85 in steps of 5, Y labels 9 to 30 in steps of 3; insertAxesText draws the Y
	 * row top-down in reverse.
	 */
	private String[][] returnGraphAxisTxt() {
		return new String[][] { { "50", "55", "60", "65", "70", "75", "80", "85" },
				{ "9", "12", "15", "18", "21", "24", "27", "30" } };
	}
	
	/**
	 * Same snapping as returnOverlapVertex, but it searches the step-7 point map.
	 */
	private int returnOverlapStep5Vertex(int x, int y, int offSet) {
		if (txtVwHint.getVisibility() == View.VISIBLE)
			AnimationUtil.fadeView(txtVwHint, 1.0f, 0, 300, 0);
		int remX = x % BLOCK_SIZE;
		endX = x + (remX > BLOCK_SIZE / 2 ? BLOCK_SIZE - remX : -remX);
		int remY = y % BLOCK_SIZE;
		endY = y + (remY > BLOCK_SIZE / 2 ? BLOCK_SIZE - remY : -remY);

		for (int i = 0; i < step5VertexPosArr.size(); i++) {
			int[] areaOccuPointArr = step5VertexPosArr.get(step5VertexPosArr.keyAt(i));

			if (mathUtilObj.isPointNearPoint(areaOccuPointArr, endX, endY, offSet, offSet))
				return step5VertexPosArr.keyAt(i);
		}
		return -1;
	}
	
	/**
	 * Snaps (x, y) to the nearest node, stores it in endX and endY, and returns the id of a stored
	 * point within offSet pixels of that node, or -1. A remainder of exactly half a block rounds
	 * down. With BLOCK_SIZE 50, x = 137 leaves 37 > 25, so endX = 150, while x = 120 leaves 20, so
	 * endX = 100.
	 */
	private int returnOverlapVertex(int x, int y, int offSet) {
		if (txtVwHint.getVisibility() == View.VISIBLE)
			AnimationUtil.fadeView(txtVwHint, 1.0f, 0, 300, 0);
		int remX = x % BLOCK_SIZE;
		endX = x + (remX > BLOCK_SIZE / 2 ? BLOCK_SIZE - remX : -remX);
		int remY = y % BLOCK_SIZE;
		endY = y + (remY > BLOCK_SIZE / 2 ? BLOCK_SIZE - remY : -remY);

		for (int i = 0; i < vertexPosArr.size(); i++) {
			int[] areaOccuPointArr = vertexPosArr.get(vertexPosArr.keyAt(i));

			if (mathUtilObj.isPointNearPoint(areaOccuPointArr, endX, endY,
					offSet, offSet))
				return vertexPosArr.keyAt(i);
		}
		return -1;
	}

	/**
	 * Posted to the scroll view's queue instead of scrolling at once, so it runs after the calling
	 * step has finished changing heights.
	 */
	private void scrollMySteps(final int yOff) {
		stepsScrollView.post(new Runnable() {
			@Override
			public void run() {
				stepsScrollView.smoothScrollBy(0, yOff);
			}
		});
	}

	
	
	/**
	 * Animates the table's horizontal scroll from x1 to x2 over 2 s after offset ms. A call with i
	 * = 0 schedules one return pass when it ends; that pass uses i = 1 and stops there.
	 */
	private void scrollMyTableView( final int i,  int x1, int x2, int offset) {
		ObjectAnimator anim = ObjectAnimator.ofInt((HorizontalScrollView) findViewById(R.id.step1TableImgScrollView), "scrollX",x1 , x2).setDuration(2000);
		 anim.setStartDelay(offset);
	     anim.start();
	     anim.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator arg0) {
					
				}
				@Override
				public void onAnimationRepeat(Animator arg0) {
					
				}
				
				@Override
				public void onAnimationEnd(Animator arg0) {
						// scroll back once after the first pass
						if(i==0)
						scrollMyTableView(1,MkWidgetUtil.getDpAsPerResolutionX(250),0, 0);
					
				}
				@Override
				public void onAnimationCancel(Animator arg0) {
					
				}
			});
	     
	}
	
	/**
	 * Size is taken in pixels, while the four margins are given in dp and scaled by scaleDpArray.
	 */
	private void setRelativeLParams(View v, int[] size, int[] offset) {
		offset = mathUtilObj.scaleDpArray(offset);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size[0], size[1]);

		layoutParams.setMargins(offset[0], offset[1], offset[2], offset[3]);
		v.setLayoutParams(layoutParams);
	}
	
	/**
	 * Sets each spinner to its answer position, marks them right and locks them; the feedback text
	 * turns black on the yellow reveal colour.
	 */
	private void showAnsStep1() {
		this.isCorrectStep = true;
		
		step1row1Spinner2.setSelection(3);
		step1row1Spinner2.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_10")));
		step1row1Spinner2.setEnabled(false);
		
		step1row2Spinner2.setSelection(2);
		step1row2Spinner2.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_10")));
		step1row2Spinner2.setEnabled(false);
		
		step1row3Spinner2.setSelection(1);
		step1row3Spinner2.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_10")));
		step1row3Spinner2.setEnabled(false);
		
		step1row4Spinner2.setSelection(0);
		step1row4Spinner2.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_10")));
		step1row4Spinner2.setEnabled(false);
		
		step1row5Spinner2.setSelection(0);
		step1row5Spinner2.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_10")));
		step1row5Spinner2.setEnabled(false);
		
		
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
		
		bottomFeedbacklayout
		.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(90);
		feedBackBtn.setText("NEXT STEP");
		feedbackTextView.setTextColor(Color.BLACK);
		feedbackTextView.setText("Here is the correct answer.");
		bottomFeedbacklayout.setBackgroundColor(showAnsColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0, 1f, 0, 150,
				0, 0, 300, 0, false);
		
	}
	
	/**
	 * Removes any placeholder still present first, so that position 1 means the same option as in
	 * evaluateStep2; clearing the listener stops a later touch from removing a real option.
	 */
	private void showAnsStep2() {
		if(adptrScaleX.getCount() == 4){
			adptrScaleX.remove(adptrScaleX.getItem(0));
			spnrScaleX.setOnTouchListener(null);
		}if(adptrKinkX.getCount() == 4){
			adptrKinkX.remove(adptrKinkX.getItem(0));
			spnrKinkX.setOnTouchListener(null);
		}if(adptrScaleY.getCount() == 4){
			adptrScaleY.remove(adptrScaleY.getItem(0));
			spnrScaleY.setOnTouchListener(null);
		}if(adptrKinkY.getCount() == 4){
			adptrKinkY.remove(adptrKinkY.getItem(0));
			spinnerKinkY.setOnTouchListener(null);
		}
		spnrScaleX.setSelection(1);
		spnrScaleX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_04")));
		spnrScaleX.setEnabled(false);
		spnrKinkX.setSelection(1);
		spnrKinkX.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_04")));
		spnrKinkX.setEnabled(false);
		spnrScaleY.setSelection(1);
		spnrScaleY.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_04")));
		spnrScaleY.setEnabled(false);
		spinnerKinkY.setSelection(1);
		spinnerKinkY.setBackground(new BitmapDrawable(myCtx.getResources(), MediaHelper.loadImage("t2_08_04")));
		spinnerKinkY.setEnabled(false);
		
		isCorrectStep = true;
		bottomFeedbacklayout
		.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(90);
		feedBackBtn.setText("NEXT STEP");
		feedbackTextView.setTextColor(Color.BLACK);
		feedbackTextView.setText("Here is the correct answer.");
		bottomFeedbacklayout.setBackgroundColor(showAnsColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0, 1f, 0, 150,0, 0, 300, 0, false);
		
	}
	/**
	 * Replaces the round's points with the five answer points in green. In step 3 (swap) the whole
	 * layer is cleared; in step 5 only this round's ids are removed, so the first curve remains.
	 * The per-point yOff follows createDeleteVertex: 4 dp on the top row, 2 dp elsewhere.
	 */
	private void showAnsStep3(Boolean swap) {
		if (txtVwHint.getVisibility() == View.VISIBLE)
			AnimationUtil.fadeView(txtVwHint, 1.0f, 0, 300, 0);
		int[][] soln = retAnsVertexPos(swap);
		vertId = swap ? 3000 : 3500;

		if (swap)
			vertexLayout.removeAllViews();
		else {
			for (int k = 0; k < vertexPosArr.size(); k++) {
				vertexLayout.removeView(findViewById(vertexPosArr.keyAt(k)));
			}
		}
		vertexCtr = 0;
		vertexPosArr.clear();
		int yOff = MkWidgetUtil.getDpAsPerResolutionX(2);
		for (int k = 0; k < soln.length; k++) {
			yOff = soln[k][1] < BLOCK_SIZE ? MkWidgetUtil.getDpAsPerResolutionX(4) : MkWidgetUtil.getDpAsPerResolutionX(2);
			canvasObj.addArcViewWithId(myCtx, vertexLayout, vertId,
					correctColor,new int[] {
							soln[k][0] + VERTEX_RADIUS,
							ViewHelper.computeOffsetSum(VERTEX_RADIUS ,2  ,soln[k][1],yOff) },
					VERTEX_RADIUS);
			// Ids are given in answer order from 3000 or 3500.
			vertexPosArr.put(vertId++,
					new int[] { soln[k][0], soln[k][1] });

		}
		isCorrectStep = true;
		bottomFeedbacklayout
		.getLayoutParams().height = MkWidgetUtil.getDpAsPerResolutionX(90);
		feedBackBtn.setText("NEXT STEP");
		feedbackTextView.setTextColor(Color.BLACK);
		feedbackTextView.setText("Here is the correct answer.");
		bottomFeedbacklayout.setBackgroundColor(showAnsColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0, 1f, 0, 150, 0, 0, 300, 0, false);
	}
	
	/**
	 * Removes this round's drawn lines and draws the four answer lines in green with ids
	 * restarting from the round's base.
	 */
	private void showAnsStep4(Boolean swap) {
		lineId = swap ? 4000 : 4500;
		if (txtVwHint.getVisibility() == View.VISIBLE)
			AnimationUtil.fadeView(txtVwHint, 1.0f, 0, 300, 0);
		for (int k = 0; k < linePosArr.size(); k++)
			vertexLayout.removeView(findViewById(linePosArr.keyAt(k)));
		linePosArr.clear();
		linrVerIds.clear();

		// Joins neighbouring answer points in order, so the lines do not depend on the ids the
		// plotted points were given.
		int[][] soln = retAnsVertexPos(swap);
		for (int k = 0; k < soln.length - 1; k++) {
			int[] fPointArr = soln[k];
			int[] sPointArr = soln[k + 1];

			canvasObj.addLineViewWithId(myCtx, vertexLayout, lineId,new int[][] {
							new int[] {
									fPointArr[0] + VERTEX_RADIUS,
									fPointArr[1] + VERTEX_RADIUS },
							new int[] { sPointArr[0] + VERTEX_RADIUS,
									sPointArr[1] + VERTEX_RADIUS } },
					correctColor, STROKESIZE);

			linePosArr.put(lineId++, new int[][] {
					soln[k],
					soln[k + 1] });

		}

		for (int k = 0; k < linePosArr.size(); k++) {
			((LineView)findViewById(linePosArr.keyAt(k))).setColors(correctColor);
		}
		isCorrectStep = true;
		feedbackTextView.setTextColor(Color.BLACK);
		feedbackTextView.setText("Here is the correct answer.");
		feedBackBtn.setText("NEXT STEP");
		bottomFeedbacklayout.setBackgroundColor(showAnsColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0, 1f, 0, 150,0, 0, 300, 0, false);
	}
	
	private void showAnsStep5() {
		if (txtVwHint.getVisibility() == View.VISIBLE)
			AnimationUtil.fadeView(txtVwHint, 1.0f, 0, 300, 0);
		for (int i = 0; i < step5VertexPosArr.size(); i++)
			vertexLayout.removeView(findViewById(step5VertexPosArr.keyAt(i)));
		step5VertexPosArr = new SparseArray<int[]>();
		// Fixed id 5000, the same one createDeleteBigVertex gives the first point; any point
		// plotted earlier was removed above.
		step5VertexPosArr.put(5000, new int[] { BLOCK_SIZE*3,BLOCK_SIZE * 5 });
		int[] fPointArr = step5VertexPosArr.get(5000);
		
		if(findViewById(5000)!=null){
			vertexLayout.removeView(findViewById(5000));
		}
		canvasObj.addArcViewWithId(myCtx, vertexLayout, 5000,
				correctColor, new int[] { fPointArr[0] + VERTEX_RADIUS ,fPointArr[1] + VERTEX_RADIUS/2+MkWidgetUtil.getDpAsPerResolutionX(2)}, VERTEX_RADIUS);
		canvasObj.addLineViewWithId(myCtx, vertexLayout, 5501,
				new int[][] {
						new int[] {
								step5LineCutPoint[0] + VERTEX_RADIUS,
								step5LineCutPoint[1] + VERTEX_RADIUS },
						new int[] {
								step5LineCutPoint[0] + VERTEX_RADIUS,BLOCK_SIZE * 8 + VERTEX_RADIUS 
										+ STROKESIZE } },step5LineColor, STROKESIZE);

				isCorrectStep = true;
				feedbackTextView.setTextColor(Color.BLACK);
				feedBackBtn.setText("NEXT STEP");
				feedbackTextView.setText("Here is the correct answer.");
				bottomFeedbacklayout.setBackgroundColor(showAnsColor);
				AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0, 1f, 0, 150, 0, 0, 300, 0, false);
	}

	/**
	 * Fills in 60, locks the field and hides the feedback button; closeRespAction then ends the
	 * exercise because isCorrectStep is already true.
	 */
	private void showAnsStep6() {
			medianeditText.setText(correctAns+"");
			medianeditText.setEnabled(false);
		drawRect(medianeditText, Color.WHITE,correctColor, STROKESIZE);
		isCorrectStep = true;
		feedbackTextView.setTextColor(Color.BLACK);
		feedbackTextView.setText("Here is the correct answer.");
		feedBackBtn.setVisibility(View.INVISIBLE);
		feedBackBtn.setEnabled(false);
		bottomFeedbacklayout.setBackgroundColor(showAnsColor);
		AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 0, 1f, 0, 150,	0, 0, 300, 0, false);
		
		closeRespAction(); // disable show my ans and revealed ans
	}
	
	/**
	 * Keypad key handler writing into selectedTextView, the field last tapped.
	 * CustomValueTextTouchListener sets that field, and keys are enabled only after it opens the
	 * keypad. Touch-down paints a pressed background on each key except backspace; touch-up clears
	 * it and applies the key.
	 */
	public class CustomDiditTouchListener implements OnTouchListener{
		private CustomDiditTouchListener() {}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
					if(v != digittextViewbackSpace)	// back space
				drawRect(v, Color.parseColor("#3f525c"), Color.parseColor("#7c7b7b"), MkWidgetUtil.getDpAsPerResolutionX(2));
				
				break;
			case MotionEvent.ACTION_UP:
				if(v != digittextViewbackSpace)	// back space
					v.setBackgroundColor(Color.TRANSPARENT);
				digitText = (TextView) v;
				String preText = selectedTextView.getText().toString();
				float preValue = 0;
				// preValue stays 0 for empty text or a lone ".", so Float.valueOf is not called on
				// them.
				if(!(preText.length() == 0) && !(preText.equalsIgnoreCase("."))){
					preValue = Float.valueOf(preText);
				}
				// Backspace drops the last character and moves the cursor to the end; the decimal
				// key is re-enabled only when the text before the deletion had no point.
				if(v == digittextViewbackSpace){	// back space
					if(preText.length() > 0){
						selectedTextView.setText(preText.substring(0, preText.length()-1));
						selectedTextView.setSelection(selectedTextView.getText().toString().length());
						if(!preText.contains(".")){
							digittextViewd.setEnabled(true);
							digittextViewd.setAlpha(1.0f);
						}
					}
				}else if(v == digittextViewd){
					// A second decimal point is refused: the key is greyed out and disabled
					// instead of appending. For example, pressing "." on "60." leaves the text
					// unchanged.
					if(preText.contains(".")){
						digittextViewd.setEnabled(false);
						digittextViewd.setAlpha(0.2f);
					}else{
						selectedTextView.setText(preText+".");
					}
					selectedTextView.setSelection(selectedTextView.getText().toString().length());
				}
				else{ 
					// Digits are appended only while the current value is below 999, so "998" can
					// become "9985" but "999" takes no more digits.
					if(preValue < 999){
						selectedTextView.setText(preText+digitText.getText().toString());
						selectedTextView.setSelection(selectedTextView.getText().toString().length());
					}
				}
			break;
			default:break;
			}
			// Returning true consumes the event, so the key views run no default touch handling.
			return true;
		}
	}
	
	/**
	 * Toggles the keypad. The first tap slides it in and enables the keys; another tap on the same
	 * field while it is shown slides it out and disables them. Returning true keeps the EditText
	 * from handling the touch itself.
	 */
	public class CustomValueTextTouchListener implements OnTouchListener {
		private CustomValueTextTouchListener() {}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				drawRect(medianeditText, Color.parseColor("#FFFFFF"), Color.parseColor("#408ae0"), STROKESIZE);
				break;
			case MotionEvent.ACTION_UP:
				if (keyboardLayout.getVisibility() == View.INVISIBLE) {
					AnimationUtil.fadeTranslateView(keyboardLayout, 0, 1f, 0, MkWidgetUtil.getDpAsPerResolutionX(300), 0, 0, 200, 0, true);
					activateKeyboard();
				}else{
					if(preValueTextView == v){
						AnimationUtil.fadeTranslateView(keyboardLayout, 1f, 0, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(300), 200, 0, true);
						deActivateKeyboard();
					}
				}
				// Both references point at the tapped field: selectedTextView receives key input,
				// and preValueTextView is compared on the next tap to decide whether to close the
				// keypad.
				preValueTextView = selectedTextView = (EditText) v;				
			}
			
			
			return true;
		}
	}
	
	/**
	 * Returns false so the spinner still opens its list, now without the placeholder; clearing its
	 * own listener makes the removal happen once per adapter.
	 */
	public class SpinnerTouchListener implements OnTouchListener{
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:break;
			case MotionEvent.ACTION_UP:
				// drop the "Select Answer" placeholder on first open
				switch(v.getId()){
					case R.id.spinnerScaleX: adptrScaleX.remove(adptrScaleX.getItem(0)); spnrScaleX.setOnTouchListener(null);	break; 
					case R.id.spinnerScaleY: adptrScaleY.remove(adptrScaleY.getItem(0)); spnrScaleY.setOnTouchListener(null);	break; 
					case R.id.spinnerKinkX: adptrKinkX.remove(adptrKinkX.getItem(0)); spnrKinkX.setOnTouchListener(null);	break; 
					case R.id.spinnerKinkY: adptrKinkY.remove(adptrKinkY.getItem(0)); spinnerKinkY.setOnTouchListener(null);	break; 
					default:
						break;
				}
				break;
			default:break;
			}
			return false;
		}
	}
	
	/**
	 * Canvas input by step. On touch-down, step 7 toggles its single point, steps 3 and 5 toggle
	 * points, and steps 4 and 6 pick the vertex a line starts from. Move and up events then draw
	 * and finish that line.
	 */
	public class CanvasTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				switch (curStepNo) {
				case 7:
					createDeleteBigVertex((int) event.getX(), (int) event.getY());
					break;
				case 3:
				case 5:
					createDeleteVertex((int) event.getX(), (int)event.getY());
					break;
				case 4:
				case 6:
					selVwId = returnOverlapVertex((int) event.getX(),(int) event.getY(), BLOCK_SIZE / 2 + 1);
				default:
					break;
				}
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				 // The drag preview snaps down to the node at or above-left of the finger (x = 137
				 // gives 100 with BLOCK_SIZE 50), unlike the nearest-node rounding of taps. It
				 // reuses the next free lineId, so each move replaces the previous preview.
				 if (selVwId != -1 && (curStepNo == 4 || curStepNo == 6)) {
					endX = (int) event.getX()
							- (int) event.getX() % BLOCK_SIZE;
					endY = (int) event.getY()
							- (int) event.getY() % BLOCK_SIZE;
					vertexLayout.removeView(findViewById(lineId));
					int[] fPointArr = vertexPosArr.get(selVwId); 
					canvasObj.addLineViewWithId(
							myCtx,
							vertexLayout,
							lineId,
							new int[][] {
									new int[] {
											fPointArr[0] + VERTEX_RADIUS,
											fPointArr[1] + VERTEX_RADIUS },
									new int[] { endX + VERTEX_RADIUS,
											endY + VERTEX_RADIUS } }, vertexColor,
							STROKESIZE);
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// The preview is always removed. A permanent line is added only when the finger
				// ends on a different point of this round and that pair is not already joined; it
				// takes the current lineId, which then advances so the next preview cannot delete
				// it.
				if (selVwId != -1
						&& (curStepNo == 4 || curStepNo == 6)) {
					vertexLayout.removeView(findViewById(lineId));
					int inverId = returnOverlapVertex(
							(int) event.getX(), (int) event.getY(),
							BLOCK_SIZE / 2 + 1);

					if (inverId != -1 && selVwId != inverId
							&& !checkLinePresent(selVwId, inverId)) {
							int[] fPointArr = vertexPosArr.get(selVwId);
							int[] endPointArr = vertexPosArr.get(inverId);
							canvasObj.addLineViewWithId(myCtx, vertexLayout,
									lineId,new int[][] {
													new int[] {
															fPointArr[0]
																	+ VERTEX_RADIUS,
															fPointArr[1]
																	+ VERTEX_RADIUS },
													new int[] {
															endPointArr[0]
																	+ VERTEX_RADIUS,
															endPointArr[1]
																	+ VERTEX_RADIUS } },vertexColor, STROKESIZE);
							linrVerIds.put(lineId,new int[] { selVwId, inverId });
							linePosArr.put(lineId++, new int[][] {
									vertexPosArr.get(selVwId),
									vertexPosArr.get(inverId) });

					}
				}
			}
			return true;
		}
	}

	/**
	 * Swaps the button between its pressed and released images; returning false lets the click
	 * listener still fire.
	 */
	public class MyButtonTouchListener implements OnTouchListener {
		private MyButtonTouchListener() {}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				feedBackBtn.setBackground(feedbackBtnDown);
				break;
			case MotionEvent.ACTION_UP:
				feedBackBtn.setBackground(feedbackBtnUp);
				break;
			default:
				break;
			}
			return false;
		}
	}
	/**
	 * Shared handler for the feedback button and the three action buttons. It first hides the
	 * keypad if it is shown and restores the feedback button. Checking or revealing dims all three
	 * action buttons; they come back when the feedback button is pressed, which also hides the bar
	 * and calls closeRespAction.
	 */
	public class MyButtonClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if(keyboardLayout.getVisibility() == View.VISIBLE){
				AnimationUtil.fadeTranslateView(keyboardLayout, 1f, 0, 0, 0,0, MkWidgetUtil.getDpAsPerResolutionX(300), 200, 0, true);
				deActivateKeyboard();
			}
			feedBackBtn.setVisibility(View.VISIBLE);
			feedBackBtn.setEnabled(true);
			switch (v.getId()) {
			case R.id.feedBackBtn:
				canvasLayout.setEnabled(true);
				feedBackBtn.setEnabled(false);
				showMyAnsLayout.setEnabled(true);
				showMyAnsLayout.setAlpha(1.0f);
				restartLayout.setEnabled(true);
				restartLayout.setAlpha(1.0f);
				showAnsLayout.setEnabled(true);
				showAnsLayout.setAlpha(1.0f);
				AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 1f, 0, 0,
						0, 0, 150, 300, 0, false);
				closeRespAction();
				break;
			// Restart keeps the feedback button enabled and hides the bar if shown before
			// resetScreen clears the current step.
			case R.id.restartLayout:
				canvasLayout.setEnabled(true);
				showMyAnsLayout.setEnabled(true);
				showMyAnsLayout.setAlpha(1.0f);
				showAnsLayout.setEnabled(true);
				showAnsLayout.setAlpha(1.0f);
				if(bottomFeedbacklayout.getVisibility()==View.VISIBLE){
					AnimationUtil.fadeTranslateView(bottomFeedbacklayout, 1f, 0, 0, 0, 0, 150, 300, 0, false);
				}
				resetScreen();
				break;
				
			case R.id.showMyAnsLayout:
				// The canvas stays disabled while the verdict is shown; closeRespAction reopens it
				// where a retry allows.
				canvasLayout.setEnabled(false);
				feedBackBtn.setEnabled(true);
				showMyAnsLayout.setEnabled(false);
				showMyAnsLayout.setAlpha(0.2f);
				restartLayout.setEnabled(false);
				restartLayout.setAlpha(0.2f);
				showAnsLayout.setEnabled(false);
				showAnsLayout.setAlpha(0.2f);
				switch (curStepNo) {
				case 1: evaluateStep1(); break;
				case 2: evaluateStep2(); break;
				case 3: evaluateStep3(true); break;
				case 4: evaluateStep4(true); break;
				case 5:	evaluateStep3(false); break;
				case 6: evaluateStep4(false); break;
				case 7:	evaluateStep5(); break;
				case 8:	evaluateStep6(); break;				
				default:break;
				}
				break;
				
			case R.id.showAnsLayout:
				canvasLayout.setEnabled(false);
				feedBackBtn.setEnabled(true);
				showMyAnsLayout.setEnabled(false);
				showMyAnsLayout.setAlpha(0.2f);
				showAnsLayout.setEnabled(false);
				showAnsLayout.setAlpha(0.2f);
				restartLayout.setEnabled(false);
				restartLayout.setAlpha(0.2f);
				// The reveal marks the step correct, so the feedback button always advances
				// afterwards; each showAnsStep also sets it.
				isCorrectStep = true;
				switch (curStepNo) {
				case 1: showAnsStep1(); break;	
				case 2: showAnsStep2(); break;	
				case 3: showAnsStep3(true); break;	
				case 4: showAnsStep4(true); break;
				case 5: showAnsStep3(false); break;
				case 6: showAnsStep4(false); break;
				case 7: showAnsStep5(); break;	
				case 8: showAnsStep6(); break;	
				default:break;
				}
				break;
			default:
				break;
			}
		}
	}
}
