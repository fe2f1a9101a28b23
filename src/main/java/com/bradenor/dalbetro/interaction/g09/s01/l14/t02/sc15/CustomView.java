/*
 * Drives a multi-step exercise that builds a frequency polygon from a class-interval table, or a
 * double polygon on screens 213 and 214; screenNo picks the data, the answers and the starting
 * step. Screen 212 starts at step 1 and runs through step 7. The other screens start at step 3
 * (zero-frequency limits), then class marks, scale and kink, vertex plotting and joining, and 213
 * and 214 repeat plotting and joining as steps 8 and 9. Each generateStep method builds its views
 * and sets curStepNo. The check button in ToolsClickListener calls the matching evaluate method,
 * which stores isCorrectStep and per-spinner flags, and closing the feedback calls
 * closeRespAction, which either advances or reopens the wrong inputs. Plotted vertices and drawn
 * lines live in vertexPosArr and linePosArr, keyed by view id, and are compared with
 * retAnsVertexPos in canvas pixels that are multiples of BLOCK_SIZE.
 */
package com.bradenor.dalbetro.interaction.g09.s01.l14.t02.sc15;

import app.anim.AnimationUtil;
import app.anim.TouchFeedbackListener;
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
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Arrays;

import compat.ResourceAccess;

import ui.ToastUtil;

/**
 * One inflated layout serves every screen and step, and each step changes which parts are visible
 * and what they hold. Most fields are filled by declareParams or by the step generators, so later
 * steps depend on earlier ones having run.
 */
public class CustomView extends MSView {

	private RelativeLayout rootContainer;
	public TextView txtVwDesc;
	public ImageView imgVwHint;
	public TextView txtVwHint;
	public TextView txtVwReset, txtVwShowAns;
	public Context ctx = null;

	public ViewFactory canvasObj;
	public WidgetHelper mathUtilObj;

	/**
	 * Option lists for the scale-X, kink and scale-Y spinners, in that order, each led by a
	 * placeholder entry; they are kept so that a reset can rebuild the adapters.
	 */
	public String[][] spnrOptionsArr;
	/**
	 * Image names for the show-answer overlay, indexed by curStepNo - 1; the empty entries sit at
	 * steps that the screen never reaches.
	 */
	public String[] ansImgArr;

	public ImageView imgVwCheck, imgVwCloseResp, imgVwCloseAns, imgVwShowAns, imgVwInfoBtn;
	public ArrayAdapter<String> adptrScaleX, adptrScaleY, adptrKinkX;
	public Spinner spnrScaleX, spnrScaleY, spnrKinkX, spnrStep1, spnrStep2;
	/**
	 * Holds scale X, scale Y and kink in that order, the same order as respArray and spnrRespArr
	 * in evaluateScaleKink.
	 */
	public Spinner[] spinnerArr;

	public LinearLayout sideContentLayout, layoutCol13, layoutColumn0, layoutColumn1, layoutColumn2, layoutColumn3,
			layoutColumn4, layoutTableHeader;
	public ImageView sideContentImg;
	/**
	 * colWidth1, colWidth2 and cellHeight are reassigned by each table-building step. value1 is a
	 * one-dp spacing set in generateTable and stays zero until then, so every cell margin and
	 * header size that uses it depends on generateTable having run first.
	 */
	public int colWidth1, colWidth2, cellHeight, value1;
	/**
	 * Column titles set by generateTable: index 1 titles the interval column and index 2 the
	 * frequency column, and on screens 213 and 214 indexes 3 and 4 name the two series.
	 */
	public String[] axesVals;

	/**
	 * Three message slots in the feedback panel. Most checks write only the first slot; the scale
	 * check can show one message for each wrong spinner.
	 */
	public TextView[] txtVwRespArr;
	/**
	 * spinnerArrCol1 holds the class-limit spinners and has room for ten, of which only the first
	 * len are assigned and the rest stay null. spinnerArrCol3 holds the seven class-mark spinners.
	 */
	public Spinner[] spinnerArrCol1, spinnerArrCol3;
	/**
	 * The row wrappers of spinnerArrCol3; initOptionsSpinners hides the rows past the class count.
	 */
	public RelativeLayout[] layoutSprns;
	public LinearLayout bottomPanel, respLayout;

	public TextView txtVwUnitY, txtVwUnitX, txtVwStepNo, txtVwStepHeader;
	public LineView xaxisLine;

	/**
	 * isCorrectStep carries the last check's result from an evaluate method to closeRespAction.
	 * spnrRespArr holds one flag per checked spinner, so that only the wrong spinners are
	 * re-enabled.
	 */
	public boolean isCorrectStep, isKink, spnrRespArr[];
	/**
	 * Set after the first scale check on screens 213 and 214, so the half-block shift and the
	 * extra origin label happen once.
	 */
	private boolean isAxisShifted;
	/**
	 * curStepNo runs from 1 to 9 and selects both the evaluator and the close action. vertId and
	 * lineId are the next view ids to hand out. selVwId is the vertex that a drag started from, or
	 * -1 when the touch missed every vertex.
	 */
	public int curStepNo, screenNo, selVwId, lineId, vertId, maxVertex;
	/**
	 * vertexCtr counts plotted vertices against maxVertex. endX and endY hold the last
	 * grid-snapped touch point; returnOverlapVertex and drag moves write them, and
	 * createDeleteVertex reads them.
	 */
	public int vertexCtr, endX, endY;
	public RelativeLayout graphLayout, canvasLayout, vertexLayout, bargraphLayout, canvasAxesLayout;

	public int correctColor, inCorrectColor, txtColor, tableHeaderColor, vertexColor;
	/**
	 * Ids of drawn lines that matched no answer segment in the last graph check; they are
	 * recoloured, and removed again when the feedback closes.
	 */
	public ArrayList<Integer> incorrectLineList;
	/**
	 * Drawn lines keyed by their view id; each value holds the two vertex positions {start, end}
	 * that the line joins.
	 */
	public SparseArray<int[][]> linePosArr;
	/**
	 * Plotted vertices keyed by circle view id; each value is the snapped grid point {x, y}, not
	 * the circle centre.
	 */
	public SparseArray<int[]> vertexPosArr;
	/**
	 * One grid cell in pixels. Every snapped coordinate and every answer vertex is a multiple of
	 * it, and the canvas is eight cells square.
	 */
	public final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(50);
	public final int STROKESIZE = MkWidgetUtil.getDpAsPerResolutionX(2);
	/**
	 * Added to a stored grid point when drawing circles and lines. vertexLayout sits six dp up and
	 * left of canvasLayout, so that offset lands the drawing back on the grid.
	 */
	public final int VERTEX_RADIUS = MkWidgetUtil.getDpAsPerResolutionX(6);
    public final int TEXT_SIZE = MkWidgetUtil.getDpAsPerResolutionX(18);
	/**
	 * Placeholder axis labels, 1 to 8 on each axis, shown until the scale and kink check passes.
	 */
	public final String[][] initGraphVals = {{"1", "2", "3", "4", "5", "6", "7", "8"}, {"1", "2", "3", "4", "5", "6", "7", "8"}};

	/**
	 * declareParams must run before either step generator, because both use the views and colours
	 * it stores.
	 */
	public CustomView(Context context, int screenNo) {
		super(context);
		ctx = context;
		this.screenNo = screenNo;
		LayoutInflater layoutInflaterObj = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) layoutInflaterObj.inflate(R.layout.cbse_g09_s01_l14_t02_sc07, null);
		addView(rootContainer);

		declareParams();
		// Screen 212 opens at step 1 (class-limit adjustment); every other screen opens at step 3
		// with zero-frequency limits.
		if (screenNo == 212)
			generateStep1();
		else
			generateStep3();
		// Screens numbered below 213 share one narration clip, and 213 and 214 share the other.
		MediaHelper.playAudio(screenNo < 213 ? "cbse_g09_s01_l14_t02_sc11"
				: "cbse_g09_s01_l14_t02_sc13");
		MediaHelper.triggerRedraw();
	}

	/**
	 * Runs after the feedback panel has been hidden and reads isCorrectStep from the last check. A
	 * correct answer calls the next step's generator. A wrong one re-enables only the inputs
	 * flagged wrong and restores their editable background, so right answers stay locked.
	 */
	private void closeRespAction() {
		switch (curStepNo) {
			case 1:
				if (isCorrectStep)
					generateStep2();
				else {
					// These are the same positions that evaluateStep1 accepts: item 2 of the first
					// spinner and item 1 of the second.
					if (spnrStep1.getSelectedItemPosition() != 2) {
						spnrStep1.setEnabled(true);
						spnrStep1.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper
								.loadImage("t2_08_08")));
					}
					if (spnrStep2.getSelectedItemPosition() != 1) {
						spnrStep2.setEnabled(true);
						spnrStep2.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper
								.loadImage("t2_08_08")));
					}
				}
				break;
			case 2:
			// Steps 2 and 3 both use spinnerArrCol1; after step 2 comes the zero-frequency step,
			// and after step 3 comes class marks.
			case 3:
				if (isCorrectStep)
					if (curStepNo == 2)
						generateStep3();
					else if (curStepNo == 3)
						generateStep4();
					else
						;
				else {
					// The evaluator sized spnrRespArr to the number of spinners it checked, so
					// this loop reaches only those spinners and never the null entries of
					// spinnerArrCol1.
					for (int i = 0; i < spnrRespArr.length; i++)
						if (!spnrRespArr[i]) {
							spinnerArrCol1[i].setEnabled(true);
							spinnerArrCol1[i].setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper
									.loadImage("t2_08_05")));
						}
				}
				break;
			case 4:
				if (isCorrectStep)
					generateStep5();
				else {
					// The loop runs over all seven class-mark spinners, which matches the length
					// that evaluateStep4 gave to spnrRespArr.
					for (int i = 0; i < spinnerArrCol3.length; i++)
						if (!spnrRespArr[i]) {
							spinnerArrCol3[i].setEnabled(true);
							spinnerArrCol3[i].setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper
									.loadImage("t2_08_05")));
						}
				}
				break;
			case 5:
				if (isCorrectStep)
					generateStep6(true);
				else {
					for (int i = 0; i < spnrRespArr.length; i++)
						if (!spnrRespArr[i]) {
							// spinnerArr and spnrRespArr are both three long here, in the order
							// scale X, scale Y, kink.
							spinnerArr[i].setEnabled(true);
							spinnerArr[i]
									.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t2_08_02")));
						}
				}
				break;
			case 6:
				// Plotting is unblocked whatever the result. Wrong vertices stay on the canvas in
				// the error colour so the learner can tap them away.
				canvasLayout.setEnabled(true);
				if (isCorrectStep)
					generateStep7(true);
				break;
			case 7:
				// On screens 213 and 214 a correct first polygon opens plotting of the second
				// series (step 8); on other screens a correct join is the end.
				if (isCorrectStep) {
					if (screenNo == 213 || screenNo == 214)
						generateStep6(false);
				}
				else {
					canvasLayout.setEnabled(true);
					// Wrong lines leave both the view tree and linePosArr, so the next check sees
					// only the lines that were kept.
					if (incorrectLineList != null)
						if (incorrectLineList.size() > 0)
							for (int i = 0; i < incorrectLineList.size(); i++) {
								vertexLayout.removeView(findViewById(incorrectLineList.get(i)));
								linePosArr.remove(incorrectLineList.get(i));
							}
				}
				break;
			case 8:
				// A correct second-series plot moves on to joining that series (step 9).
				canvasLayout.setEnabled(true);
				if (isCorrectStep)
					generateStep7(false);
				break;
			case 9:
				// Step 9 is the last step, so a correct answer leaves the screen as it is; a wrong
				// one gets the same stray-line cleanup as step 7.
				if (!isCorrectStep) {
					canvasLayout.setEnabled(true);
					if (incorrectLineList != null)
						if (incorrectLineList.size() > 0)
							for (int i = 0; i < incorrectLineList.size(); i++) {
								vertexLayout.removeView(findViewById(incorrectLineList.get(i)));
								linePosArr.remove(incorrectLineList.get(i));
							}
				}
				break;
		}
	}

	/**
	 * Reports whether arr1 lies within range of arr2's point on both axes, by handing arr2's
	 * coordinates and the same tolerance for x and y to isPointNearPoint.
	 */
	private boolean compareArr(int[] arr1, int[] arr2, int range) {
		if (mathUtilObj.isPointNearPoint(arr1, arr2[0], arr2[1], range, range))
			return true;
		return false;
	}

	/**
	 * Toggles a vertex at the grid point nearest the touch. returnOverlapVertex snaps the touch
	 * into endX and endY and, with range 0, finds any vertex already at that point. A match is
	 * deleted. Otherwise a circle is added while fewer than maxVertex exist, and a toast reports
	 * the limit once it is reached. Because a tap on an occupied point deletes, no two vertices
	 * ever share a grid point.
	 */
	private void createDeleteVertex(int x, int y) {
		if (txtVwHint.getVisibility() == View.VISIBLE)
			AnimationUtil.fadeView(txtVwHint, 1f, 0f, 300, 0);
		int returnVertex = returnOverlapVertex(x, y, 0);
		int strokesize = MkWidgetUtil.getDpAsPerResolutionX(2);
		if (returnVertex == -1) {
			if (vertexCtr < maxVertex) {
				// The circle id is vertId, which also becomes its key in vertexPosArr, so deleting
				// later can find the view by key.
				canvasObj.addArcViewWithId(ctx, vertexLayout, vertId, vertexColor,
						new int[]{endX + VERTEX_RADIUS, ViewHelper.computeOffsetSum(VERTEX_RADIUS, 2, endY, strokesize)}, VERTEX_RADIUS);
				// The snapped grid point is stored rather than the circle centre; line drawing
				// adds VERTEX_RADIUS back.
				vertexPosArr.put(vertId++, new int[]{endX, endY});
				vertexCtr++;
			}
			else
				ToastUtil.showToast(ctx,
						app.helpers.ViewHelper.newBuilder("You cannot plot more than ").append(maxVertex).append(" vertices.").toString(), 1);
		}
		else {
			// A tap on an existing vertex removes its circle and its entry, which frees a slot
			// under maxVertex.
			vertexCtr--;
			vertexLayout.removeView(findViewById(returnVertex));
			vertexPosArr.remove(returnVertex);
		}
	}

	/**
	 * Looks up every view that the steps reuse, attaches the button handlers and sizes the canvas
	 * layers. The question text follows screenNo ranges: below 209 a histogram, 209 to 212 a
	 * single frequency polygon, and 213 and up a double one.
	 */
	private void declareParams() {
		canvasObj = ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();
		int fontSize = 20;
		int strokeSize = MkWidgetUtil.getDpAsPerResolutionX(1);
		int cornerRadius = MkWidgetUtil.getDpAsPerResolutionX(16);
		imgVwHint = (ImageView) findViewById(R.id.imageViewHint);
		txtVwHint = (TextView) findViewById(R.id.textViewHint);
		txtVwDesc = (TextView) findViewById(R.id.textViewStepDesc);
		txtVwReset = (TextView) findViewById(R.id.textViewReset);
		txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);
		mathUtilObj.setBorderedBackground(txtVwReset, Color.WHITE, Color.parseColor("#D4D4D4"), strokeSize, cornerRadius);
		androidx.appcompat.widget.UiHelper.setBorderedBackground("#D4D4D4", mathUtilObj, txtVwShowAns, Color.WHITE, strokeSize, cornerRadius);
		implementListeners(txtVwReset, 1);
		implementListeners(txtVwShowAns, 1);
		imgVwCheck = (ImageView) findViewById(R.id.imageViewCheck);
		imgVwCloseResp = (ImageView) findViewById(R.id.imageViewCloseResp);
		imgVwCloseAns = (ImageView) findViewById(R.id.imageViewCloseAns);
		imgVwShowAns = (ImageView) findViewById(R.id.imageViewShowAns);
		imgVwInfoBtn = (ImageView) findViewById(R.id.imageViewInfoBtn);
		implementListeners(imgVwCheck, 2);
		implementListeners(imgVwCloseResp, 3);
		implementListeners(imgVwCloseAns, 3);
		implementListeners(imgVwInfoBtn, 4);
		// The answer image is for display only and takes no clicks.
		imgVwShowAns.setOnClickListener(null);
		graphLayout = (RelativeLayout) findViewById(R.id.graphLayout);
		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		vertexLayout = (RelativeLayout) findViewById(R.id.vertexLayout);
		bargraphLayout = (RelativeLayout) findViewById(R.id.barGraphLayout);
		// The graph stays dimmed through the table steps until generateStep6 fades it to full
		// opacity.
		graphLayout.setAlpha(0.3f);
		// The index order here is the one that evaluateScaleKink and closeRespAction use for the
		// scale, scale-Y and kink results.
		spinnerArr = new Spinner[3];
		spinnerArr[0] = spnrScaleX = (Spinner) findViewById(R.id.spinnerScaleX);
		spinnerArr[1] = spnrScaleY = (Spinner) findViewById(R.id.spinnerScaleY);
		spinnerArr[2] = spnrKinkX = (Spinner) findViewById(R.id.spinnerKinkX);
		sideContentLayout = (LinearLayout) findViewById(R.id.sideContentLayout);
		layoutCol13 = (LinearLayout) findViewById(R.id.layoutCol13);
		layoutColumn0 = (LinearLayout) findViewById(R.id.layoutColumn0);
		layoutColumn1 = (LinearLayout) findViewById(R.id.layoutColumn1);
		layoutColumn2 = (LinearLayout) findViewById(R.id.layoutColumn2);
		layoutColumn3 = (LinearLayout) findViewById(R.id.layoutColumn3);
		layoutColumn4 = (LinearLayout) findViewById(R.id.layoutColumn4);
		layoutTableHeader = (LinearLayout) findViewById(R.id.layoutTableHeader);
		bottomPanel = (LinearLayout) findViewById(R.id.bottomPanel);
		respLayout = (LinearLayout) findViewById(R.id.respLayout);
		final int[] linearIdsArr = {R.id.textViewResp1, R.id.textViewResp2, R.id.textViewResp3};

		txtVwRespArr = new TextView[3];
		// Starts with three flags; each evaluator replaces it with an array sized to the spinners
		// it checks.
		spnrRespArr = new boolean[3];
		for (int i = 0; i < txtVwRespArr.length; i++)
			txtVwRespArr[i] = (TextView) findViewById(linearIdsArr[i]);
		txtVwUnitX = (TextView) findViewById(R.id.textViewUnitX);
		txtVwUnitY = (TextView) findViewById(R.id.textViewUnitY);
		txtVwStepNo = (TextView) findViewById(R.id.textViewStepNo);
		txtVwStepHeader = (TextView) findViewById(R.id.textViewStepText);
		sideContentImg = (ImageView) findViewById(R.id.sideContentImage);
		// A single LayoutParams object is shared by all seven class-mark spinners and centres each
		// one in its cell.
		RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(78),
				MkWidgetUtil.getDpAsPerResolutionX(36));
		lparams.addRule(RelativeLayout.CENTER_IN_PARENT);
		final int[] spnrIdsArr = {R.id.spinnerOption31, R.id.spinnerOption32, R.id.spinnerOption33,
				R.id.spinnerOption34, R.id.spinnerOption35, R.id.spinnerOption36, R.id.spinnerOption37};
		final int[] layoutSpnrArr = {R.id.layoutSpnr1, R.id.layoutSpnr2, R.id.layoutSpnr3,
				R.id.layoutSpnr4, R.id.layoutSpnr5, R.id.layoutSpnr6, R.id.layoutSpnr7};
		spinnerArrCol3 = new Spinner[7];
		layoutSprns = new RelativeLayout[7];
		for (int i = 0; i < spinnerArrCol3.length; i++) {
			spinnerArrCol3[i] = (Spinner) findViewById(spnrIdsArr[i]);
			spinnerArrCol3[i].setLayoutParams(lparams);
			layoutSprns[i] = (RelativeLayout) findViewById(layoutSpnrArr[i]);
		}
		txtColor = ResourceAccess.color(ctx, R.color.text_color);
		correctColor = ResourceAccess.color(ctx, R.color.correct_color);
		inCorrectColor = ResourceAccess.color(ctx, R.color.incorrect_color);
		vertexColor = Color.parseColor("#263238");
		tableHeaderColor = ResourceAccess.color(ctx, R.color.table_headercolor);
		String quesTxt = null;
		if (screenNo < 209)
			quesTxt = "Make a histogram to depict the data.";
		else if (screenNo < 213)
			quesTxt = "Plot a frequency polygon for this data,\nwithout constructing a histogram.";
		else
			quesTxt = "Plot a double frequency polygon for this data,\nwithout constructing a histogram.";
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewQues), quesTxt, fontSize, 'R',
				false);
		canvasObj.addColorBar(ctx, canvasLayout, 180, BLOCK_SIZE, new int[]{8, 9});

		mathUtilObj.setRoundedBackground(txtVwHint, ResourceAccess.color(ctx, R.color.screeninst_color),
				4.0f);
		// The white background and the bar-graph layer are eight blocks square; canvasLayout is
		// one block taller, so it is nine blocks high.
		int blocksIntoEight = BLOCK_SIZE * 8;

		int cellOffset = MkWidgetUtil.getDpAsPerResolutionX(12);
		//Setting size of canvas
		setRelativeLParams(findViewById(R.id.canvasWhiteBg), new int[]{blocksIntoEight, blocksIntoEight}, new int[]{78,
				30, 0, 0});
		setRelativeLParams(canvasLayout, new int[]{blocksIntoEight, BLOCK_SIZE * 9}, new int[]{77, 29, 0, 0});
		setRelativeLParams(bargraphLayout, new int[]{blocksIntoEight, blocksIntoEight}, new int[]{77, 29, 0, 0});
		// vertexLayout is 12 dp larger and shifted 6 dp further up and left than canvasLayout.
		// This absorbs the VERTEX_RADIUS offset added to every drawn circle and line.
		setRelativeLParams(vertexLayout, new int[]{blocksIntoEight + cellOffset, blocksIntoEight + cellOffset}, new int[]{71, 23, 0, 0});
	}

	/**
	 * Checks the joined lines of the series that isFirstStep selects. evaluateLine counts the
	 * lines matching a consecutive pair of answer vertices and lists the rest in
	 * incorrectLineList. The answer is right when every segment is matched and no line is stray.
	 * Canvas touch stays disabled until closeRespAction re-enables it.
	 */
	private void evaluateGraph(boolean isFirstStep) {
		isCorrectStep = false;
		canvasLayout.setEnabled(false);
		int correctCtr = 0;
		int[][] ansVertexPos = retAnsVertexPos(isFirstStep, true);
		String errMsg = "You have not joined any points.";
		incorrectLineList = new ArrayList<Integer>();
		// With no lines drawn the count stays 0 and the "not joined" message stands; any drawn
		// line switches to the wrong-order message.
		if (linePosArr.size() == 0)
			correctCtr = 0;
		else {
			errMsg = "You have not joined the points correctly. Join them in the right order.";
			correctCtr = evaluateLine(ansVertexPos);
		}
		// Since isLineAlreadyExist blocks repeated lines, matching every segment with nothing
		// stray means the drawn path is exactly the answer path.
		isCorrectStep = correctCtr == ansVertexPos.length - 1 &&
				incorrectLineList.size() == 0;
		// Some answers contain three collinear vertices, and retAnsVertexPos with isTrue false
		// returns the list without the middle one, so one straight line through all three is
		// accepted too. On screen 211 the dropped point is {2, 7} blocks, which lies on the line
		// from {1, 8} to {3, 6}. incorrectLineList is cleared first so the retry starts from
		// nothing.
		if (screenNo == 211 && !isCorrectStep) {
			incorrectLineList.clear();
			int[][] ansVertexPos1 = retAnsVertexPos(false, false);
			correctCtr = evaluateLine(ansVertexPos1);
			isCorrectStep = correctCtr == ansVertexPos1.length - 1 &&
					incorrectLineList.size() == 0;
		}
		else if ((screenNo == 213 || screenNo == 214) && !isCorrectStep) {
			incorrectLineList.clear();
			int[][] ansVertexPos1 = retAnsVertexPos(isFirstStep, false);
			correctCtr = evaluateLine(ansVertexPos1);
			isCorrectStep = correctCtr == ansVertexPos1.length - 1 &&
					incorrectLineList.size() == 0;
		}
		// Only lines that are still wrong after any retry are recoloured.
		for (int i = 0; i < incorrectLineList.size(); i++)
			((LineView) findViewById(incorrectLineList.get(i))).setColors(inCorrectColor);

		// A correct answer normally hides the close button, which ends the exercise. After the
		// first series on 213 and 214 the button is shown again so that closing opens the second
		// series.
		if (isCorrectStep)
			imgVwCloseResp.setVisibility(View.GONE);
		if ((screenNo == 213 || screenNo == 214) && isFirstStep)
			imgVwCloseResp.setVisibility(View.VISIBLE);
		txtVwRespArr[0].setText(isCorrectStep ? "Well done!" : errMsg);
		respLayout.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);
		// Slides the feedback panel into view; closing it slides the panel back out before
		// closeRespAction runs.
		AnimationUtil.fadeTranslateView(bottomPanel, 0f, 1f, 0, 150, 0, 0, 300, 0, false);
	}

	/**
	 * Scans each drawn line in ascending id order against consecutive answer pairs (j, j + 1) and
	 * counts the first pair whose ends match in either direction within 5 scaled dp. Example with
	 * answer vertices A, B, C: a line drawn C to B matches pair (1, 2) reversed and counts, while
	 * A to C matches no consecutive pair and is listed as incorrect.
	 */
	private int evaluateLine(int[][] ansVertexPos) {
		int correctCtr = 0;
		int range = MkWidgetUtil.getDpAsPerResolutionX(5);
		for (int i = 0; i < linePosArr.size(); i++) {
			int key = linePosArr.keyAt(i);
			int respStartX = linePosArr.get(key)[0][0];
			int respStartY = linePosArr.get(key)[0][1];
			int respEndX = linePosArr.get(key)[1][0];
			int respEndY = linePosArr.get(key)[1][1];
			int j = 0;
			for (j = 0; j < ansVertexPos.length - 1; j++)
				if (compareArr(linePosArr.get(key)[0], ansVertexPos[j], range) && compareArr(linePosArr.get(key)[1], ansVertexPos[j + 1], range)) {
					correctCtr++;
					break;
				}
				else if (compareArr(linePosArr.get(key)[0], ansVertexPos[j + 1], range) && compareArr(linePosArr.get(key)[1], ansVertexPos[j], range)) {
					correctCtr++;
					break;
				}
			// j reaches length - 1 only when the loop ended without a break, which means the line
			// matched no segment.
			if (j == ansVertexPos.length - 1)
				incorrectLineList.add(key);
		}
		return correctCtr;
	}

	/**
	 * Turns each of the three spinners into a message index through retSpinnerResp: 0 means the
	 * placeholder is still showing, 1 means right, and 2 to 7 pick an error from respTxtArr.
	 * Example on screen 212: scale X at "300 days" gives 1, scale Y at "5 batteries" gives 1, and
	 * the kink at "800" gives 6, so the kink is reported as too large. When all three are right,
	 * the real axis labels replace the placeholders.
	 */
	private void evaluateScaleKink() {
		int[] respArray = new int[3];
		// A fresh three-flag array for each check; closeRespAction reads it to re-enable only the
		// wrong spinners.
		spnrRespArr = new boolean[spinnerArr.length];
		final String ALLCORRECT = "Well Done! You have successfully set the appropriate scale\n" +
				"and kink to this graph. Proceed to the next step.";
		final String[] respTxtArr = {"Set values for all parameters.",
				ALLCORRECT, "The X-axis scale is too large. Points will lie outside the graph sheet.",
				"The Y-axis scale is too large. Points will lie outside the graph sheet.",
				"The X-axis scale is too small. Points will be too close to plot comfortably.",
				"The Y-axis scale is too small. Points will be too close to plot comfortably.",
				"The X-axis kink is too large. You will not be able to plot all points.",
				"A Kink is needed for the X-axis."};
		switch (screenNo) {
			case 211:
				// Each array gives the message index for selected position 0, 1 or 2, once the
				// placeholder has been removed.
				respArray[0] = retSpinnerResp(spnrScaleX, new int[]{2, 1, 4});
				respArray[1] = retSpinnerResp(spnrScaleY, new int[]{1, 5, 5});
				respArray[2] = retSpinnerResp(spnrKinkX, new int[]{1, 6, 7});
				break;
			case 212:
				respArray[0] = retSpinnerResp(spnrScaleX, new int[]{2, 2, 1});
				respArray[1] = retSpinnerResp(spnrScaleY, new int[]{1, 5, 5});
				respArray[2] = retSpinnerResp(spnrKinkX, new int[]{1, 6, 7});
				break;
			// These screens have no kink. Here the y-axis is redrawn half a block further right
			// (101 instead of 76), the arrow and its label move by BLOCK_SIZE / 2, and the canvas
			// widens to 9 blocks. A negative label for the extra class is then added at the
			// origin. The redraw runs on every check at this step, whatever the answer; the shift
			// and the extra label are applied only once.
			case 213:
			case 214:
				respArray[0] = retSpinnerResp(spnrScaleX, new int[]{2, 1, 4});
				respArray[1] = retSpinnerResp(spnrScaleY, new int[]{3, 1, 5});
				respArray[2] = retSpinnerResp(spnrKinkX, new int[]{6, 6, 1});
				RelativeLayout tempAxisLayout = (RelativeLayout) findViewById(R.id.canvasAxesLayout);
				tempAxisLayout.removeAllViews();
				canvasObj.addLineView(ctx, tempAxisLayout, mathUtilObj.scaleDpPairs(new int[][]{{101, 8}, {101, 429}}),
						ResourceAccess.color(ctx, R.color.gridaxes_color), STROKESIZE);
				canvasObj.addLineView(ctx, tempAxisLayout, mathUtilObj.scaleDpPairs(new int[][]{{12, 429}, {508, 429}}),
						ResourceAccess.color(ctx, R.color.gridaxes_color), STROKESIZE);
				findViewById(R.id.imageViewArrow3).setVisibility(View.VISIBLE);
				if (!isAxisShifted) {
					findViewById(R.id.imageViewArrow1).setX(findViewById(R.id.imageViewArrow1).getX() + (BLOCK_SIZE / 2));
					findViewById(R.id.textView2).setX(findViewById(R.id.textView2).getX() + (BLOCK_SIZE / 2));
				}
				setRelativeLParams(findViewById(R.id.canvasWhiteBg), new int[]{BLOCK_SIZE * 9, BLOCK_SIZE * 8}, new int[]{28,
						30, 0, 0});
				setRelativeLParams(canvasLayout, new int[]{BLOCK_SIZE * 9, BLOCK_SIZE * 9}, new int[]{27, 29, 0, 0});
				setRelativeLParams(vertexLayout, new int[]{(BLOCK_SIZE * 8) + MkWidgetUtil.getDpAsPerResolutionX(12), (BLOCK_SIZE * 8) + MkWidgetUtil.getDpAsPerResolutionX(12)}, new int[]{21, 25, 0, 0});
				if (!isAxisShifted)
					canvasObj.addTaggedLabel(ctx, graphLayout, -1,
							mathUtilObj.scaleDpIntegers(new Integer[]{68, 456}),
							screenNo == 213 ? "-10" : "-2.5", txtColor, TEXT_SIZE, 255,
							DrawHelper.loadTypeface(mathUtilObj, ctx, 'R', canvasObj));
				isAxisShifted = true;
				break;
			default:
				break;
		}
		// All slots are hidden first, so no message from an earlier check is left behind.
		for (TextView restxtvw : txtVwRespArr)
			restxtvw.setVisibility(View.GONE);
		respLayout.setBackgroundColor(inCorrectColor);
		isCorrectStep = respArray[0] == 1 && respArray[1] == 1 && respArray[2] == 1;
		// One message goes in the first slot when any spinner is still unset, which outranks
		// individual errors, or when all three are right. In the all-right case
		// respTxtArr[respArray[0]] is index 1, the success text.
		if (respArray[0] == 0 || respArray[1] == 0 || respArray[2] == 0 || isCorrectStep) {
			txtVwRespArr[0].setVisibility(View.VISIBLE);
			txtVwRespArr[0].setText(respArray[0] == 0 || respArray[1] == 0 || respArray[2] == 0 ?
					respTxtArr[0] : respTxtArr[respArray[0]]);
			if (isCorrectStep)
				insertAxesText(graphLayout, returnGraphAxisTxt(), false);
			respLayout.setBackgroundColor((!isCorrectStep) ? inCorrectColor : correctColor);
		}
		// Otherwise each wrong spinner shows its own message in the slot that matches its index:
		// scale X, scale Y, kink.
		for (int i = 0; i < txtVwRespArr.length; i++)
			if (respArray[i] != 1 && respArray[0] != 0 && respArray[1] != 0 && respArray[2] != 0 && !isCorrectStep) {
				txtVwRespArr[i].setVisibility(View.VISIBLE);
				txtVwRespArr[i].setText(respTxtArr[respArray[i]]);
			}
		// Each spinner's flag and background follow its own result, whatever the overall outcome.
		for (int i = 0; i < spnrRespArr.length; i++) {
			spnrRespArr[i] = respArray[i] == 1;
			spinnerArr[i].setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper
					.loadImage(respArray[i] != 1 ? "t2_08_03" : "t2_08_04")));
		}

		AnimationUtil.fadeTranslateView(bottomPanel, 0f, 1f, 0, 150, 0, 0, 300, 0, false);
	}

	/**
	 * Correct only when the first spinner shows its third item and the second shows its second
	 * item, that is "900" and "50" from initSpinnersStep1. These fit the prompt, since half of
	 * 1000 - 900 is 50. Both spinners are locked and coloured by their own result.
	 */
	private void evaluateStep1() {
		isCorrectStep = true;
		isCorrectStep = !(spnrStep1.getSelectedItemPosition() != 2) ? isCorrectStep : false;
		spnrStep1.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper
				.loadImage(spnrStep1.getSelectedItemPosition() == 2 ? "t2_08_10" : "t2_08_09")));
		spnrStep1.setEnabled(false);
		isCorrectStep = !(spnrStep2.getSelectedItemPosition() != 1) ? isCorrectStep : false;
		spnrStep2.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper
				.loadImage(spnrStep2.getSelectedItemPosition() == 1 ? "t2_08_10" : "t2_08_09")));
		spnrStep2.setEnabled(false);
		for (TextView resptxtVw : txtVwRespArr)
			resptxtVw.setVisibility(View.GONE);
		txtVwRespArr[0].setVisibility(View.VISIBLE);
		txtVwRespArr[0].setText(isCorrectStep ? "Well done! Proceed to the next step." :
				"One or more values are incorrect.");
		respLayout.setBackgroundColor(!isCorrectStep ? inCorrectColor : correctColor);
		AnimationUtil.fadeTranslateView(bottomPanel, 0f, 1f, 0, 150, 0, 0, 300, 0, false);
	}

	/**
	 * Compares the six limit spinners with fixed positions. With the options from generateStep2
	 * these select 650, 950, 950, 1250, 1250 and 1550, which are the classes 700-900, 1000-1200
	 * and 1300-1500 widened by 50 at each end.
	 */
	private void evaluateStep2() {
		isCorrectStep = true;
		int[] ansArr = {2, 1, 0, 2, 0, 1};
		// Sized to the six spinners checked, so closeRespAction re-enables only those.
		spnrRespArr = new boolean[6];
		for (int i = 0; i < ansArr.length; i++) {
			boolean check = spinnerArrCol1[i].getSelectedItemPosition() == ansArr[i];
			isCorrectStep = !check ? false : isCorrectStep;
			spinnerArrCol1[i].setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper
					.loadImage(check ? "t2_08_07" : "t2_08_06")));
			spinnerArrCol1[i].setEnabled(false);
			spnrRespArr[i] = check;
		}
		txtVwRespArr[0].setText(isCorrectStep ? "Well done! Proceed to the next step." : "One or more values are incorrect.");
		respLayout.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);
		AnimationUtil.fadeTranslateView(bottomPanel, 0f, 1f, 0, 150, 0, 0, 300, 0, false);
	}

	/**
	 * Checks the four limits of the two added zero-frequency classes against positions set for
	 * each screen. On screen 212 the picks are 350, 650, 1550 and 1850, which give the rows 350 -
	 * 650 and 1550 - 1850 that generateStep3 lists with frequency 0.
	 */
	private void evaluateStep3() {
		isCorrectStep = true;
		int[] ansArr = null;
		switch (screenNo) {
			case 211:
				ansArr = new int[]{2, 1, 0, 1};
				break;
			case 212:
				ansArr = new int[]{0, 2, 2, 0};
				break;
			case 213:
				ansArr = new int[]{1, 0, 0, 2};
				break;
			case 214:
				ansArr = new int[]{0, 2, 1, 2};
				break;
		}
		spnrRespArr = new boolean[ansArr.length];
		for (int i = 0; i < ansArr.length; i++) {
			boolean check = spinnerArrCol1[i].getSelectedItemPosition() == ansArr[i];
			isCorrectStep = !check ? false : isCorrectStep;
			spinnerArrCol1[i].setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper
					.loadImage(check ? "t2_08_07" : "t2_08_06")));
			spinnerArrCol1[i].setEnabled(false);
			spnrRespArr[i] = check;
		}
		for (TextView resptxtVw : txtVwRespArr)
			resptxtVw.setVisibility(View.GONE);
		txtVwRespArr[0].setVisibility(View.VISIBLE);
		txtVwRespArr[0].setText(isCorrectStep ? "Well done! Proceed to the next step." : "One or more values are incorrect.");
		respLayout.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);
		AnimationUtil.fadeTranslateView(bottomPanel, 0f, 1f, 0, 150, 0, 0, 300, 0, false);
	}

	/**
	 * Each answer position should select the midpoint of its class. On screen 212 the picks are
	 * 500, 800, 1100, 1400 and 1700, the midpoints of 350-650 through 1550-1850.
	 */
	private void evaluateStep4() {
		isCorrectStep = true;
		int[] ansArr = null;
		// Sized to all seven class-mark spinners; entries past the screen's answer count stay
		// false.
		spnrRespArr = new boolean[spinnerArrCol3.length];
		switch (screenNo) {
			case 211:
				ansArr = new int[]{0, 2, 1, 0, 1, 2};
				break;
			case 212:
				ansArr = new int[]{2, 1, 0, 0, 2};
				break;
			case 213:
				ansArr = new int[]{0, 1, 2, 1, 2, 0, 1};
				break;
			case 214:
				ansArr = new int[]{1, 0, 2, 2, 0, 1};
				break;
		}
		for (int i = 0; i < ansArr.length; i++) {
			boolean check = spinnerArrCol3[i].getSelectedItemPosition() == ansArr[i];
			isCorrectStep = !check ? false : isCorrectStep;
			spinnerArrCol3[i].setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper
					.loadImage(check ? "t2_08_07" : "t2_08_06")));
			spinnerArrCol3[i].setEnabled(false);
			spnrRespArr[i] = check;
		}
		txtVwRespArr[0].setText(isCorrectStep ? "Well done! Proceed to the next step." :
				"One or more of the entered values are not correct.");
		respLayout.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);
		AnimationUtil.fadeTranslateView(bottomPanel, 0f, 1f, 0, 150, 0, 0, 300, 0, false);
	}

	/**
	 * Passes only when the plotted count equals the answer count and every plotted vertex lies
	 * within 5 scaled dp of some answer vertex. createDeleteVertex keeps vertices on distinct grid
	 * points a block apart, so each vertex can match at most one answer, and equal counts with all
	 * vertices matched mean the two sets are identical. A count mismatch is reported without
	 * marking any vertex.
	 */
	private void evaluateVertex(boolean isFirstStep) {
		isCorrectStep = false;
		canvasLayout.setEnabled(false);
		int correctCtr = 0;
		String respTxt = "You have not plotted any point.";
		int[][] ansVertexPos = retAnsVertexPos(isFirstStep, true);
		int range = MkWidgetUtil.getDpAsPerResolutionX(5);
		if (vertexPosArr.size() == 0)
			respTxt = "You have not plotted any point.";
		else
			if (vertexPosArr.size() == ansVertexPos.length) {
				for (int i = 0; i < vertexPosArr.size(); i++) {
					boolean exitFlag = false;
					int key = vertexPosArr.keyAt(i);
					int[] userVertice = vertexPosArr.get(key);
					for (int j = 0; j < ansVertexPos.length; j++)
						if (mathUtilObj.isPointNearPoint(ansVertexPos[j], userVertice[0], userVertice[1], range, range)) {
							correctCtr++;
							exitFlag = true;
							break;
						}
					if (!exitFlag)
						((CircleView) findViewById(vertexPosArr.keyAt(i))).setColors(inCorrectColor);
				}
				isCorrectStep = correctCtr == ansVertexPos.length;
				respTxt = "One or more of the point locations are incorrect.";
			} else {
				respTxt = "You have not plotted all the points correctly.";
			}
		txtVwRespArr[0].setText(isCorrectStep ? "Well done! Proceed to the next step." : respTxt);
		respLayout.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);
		AnimationUtil.fadeTranslateView(bottomPanel, 0f, 1f, 0, 150, 0, 0, 300, 0, false);
	}

	/**
	 * Builds a two-row header with a title cell on top and two half-width cells below. Example at
	 * unit scale with colWidth2 96 and value1 1: layoutWidth is 193, the top row takes 193 plus a
	 * 1 margin, and the bottom row takes 95 + 1 + 97 + 1. Both rows come to 194, the width of the
	 * column.
	 */
	private LinearLayout generateCombinedHeader(int layoutWidth, int cellHeight1, int cellHeight2, String[] hdrArr) {
		int layoutHeight = cellHeight1 + cellHeight2 + value1;
		final LinearLayout innerLayoutColumn = new LinearLayout(ctx);
		innerLayoutColumn.setOrientation(LinearLayout.VERTICAL);
		innerLayoutColumn.setLayoutParams(new LinearLayout.LayoutParams(layoutWidth + value1, layoutHeight));
		insertTextView(innerLayoutColumn, layoutWidth, cellHeight1, value1, value1, tableHeaderColor, Color.WHITE,
				hdrArr[0], true);

		final LinearLayout row2Layout = new LinearLayout(ctx);
		row2Layout.setLayoutParams(new LinearLayout.LayoutParams(layoutWidth + value1, cellHeight2));
		int width = layoutWidth / 2;
		insertTextView(row2Layout, width - value1, cellHeight2, value1, 0, tableHeaderColor, Color.WHITE,
				hdrArr[1], true);
		insertTextView(row2Layout, width + value1, cellHeight2, value1, 0, tableHeaderColor, Color.WHITE,
				hdrArr[2], true);
		innerLayoutColumn.addView(row2Layout);
		return innerLayoutColumn;
	}

	/**
	 * Sets the hint text and size, centred horizontally at the given scaled top margin.
	 */
	private void generateHint(int[] lparamArr, int topMarginPxls, String hintTxt) {
		mathUtilObj.setStyledText(ctx, txtVwHint, hintTxt, 18, 'I', false);
		RelativeLayout.LayoutParams hintParams = new RelativeLayout.LayoutParams(lparamArr[0], lparamArr[1]);
		hintParams.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(topMarginPxls), 0, 0);
		hintParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		txtVwHint.setLayoutParams(hintParams);
	}

	/**
	 * First step, reached only on screen 212. It builds the data table, fills the fixed text of
	 * the half-difference expression around the two step-1 spinners, and sets curStepNo so the
	 * check and close handlers route to step 1.
	 */
	private void generateStep1() {
		curStepNo = 1;
		generateTable();
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewStep11), "Half of difference = ", 18,
				'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewStep12), "1000 - ", 18, 'R',
				false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewStep13), "2", 18, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewStep14), " = ", 18, 'R', false);
		initSpinnersStep1();
		txtVwStepHeader.setText("Finding the change to be made to class limits.");
	}

	private void generateStep2() {
		curStepNo = 2;
		// Only screen 212 reaches this step and shows the first three side rows; for any other
		// value the loop shows none.
		int maxIdsSide = screenNo == 212 ? 3 : 0;
		int[] idsSide = {R.id.layoutCol11, R.id.layoutCol12, R.id.layoutCol14, R.id.layoutCol15, R.id.layoutCol16};
		for (int i = 0; i < maxIdsSide; i++)
			findViewById(idsSide[i]).setVisibility(View.VISIBLE);
		findViewById(R.id.step1BottomLayout).setVisibility(View.GONE);
		// The old panel is copied into an image that fades out while the rebuilt live panel fades
		// in, which hides the rebuild. The same pattern recurs in later steps.
		mathUtilObj.copyViewToImage(sideContentLayout, sideContentImg);
		AnimationUtil.fadeView(sideContentImg, 1f, 0f, 300, 0);
		AnimationUtil.fadeView(sideContentLayout, 0f, 1f, 300, 0);
		layoutCol13.setVisibility(View.GONE);
		txtVwDesc.setVisibility(View.GONE);
		colWidth1 = MkWidgetUtil.getDpAsPerResolutionX(198);
		colWidth2 = MkWidgetUtil.getDpAsPerResolutionX(96);
		cellHeight = MkWidgetUtil.getDpAsPerResolutionX(48);
		((RelativeLayout) sideContentLayout.getParent()).setLayoutParams(retViewParams(MkWidgetUtil.getDpAsPerResolutionX(560), RelativeLayout.LayoutParams.MATCH_PARENT, 0, 0, 0, 0));
		final String[][] hdrArrValues = {{"600", "625", "650"},
				{"900", "950", "1050"},
				{"950", "1050", "1150"},
				{"1125", "1225", "1250"},
				{"1250", "1275", "1350"},
				{"1350", "1550", "1650"}};
		final String[] hdrArrAxes = {"700 - 900", "1000 - 1200", "1300 - 1500"};
		layoutTableHeader.removeAllViews();
		layoutColumn0.setLayoutParams(new LinearLayout.LayoutParams(colWidth1 + value1,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		layoutColumn1.setLayoutParams(new LinearLayout.LayoutParams(colWidth1, LinearLayout.LayoutParams.WRAP_CONTENT));
		layoutColumn2.setLayoutParams(new LinearLayout.LayoutParams(colWidth2, LinearLayout.LayoutParams.WRAP_CONTENT));
		layoutTableHeader.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, cellHeight));
		insertTextView(layoutTableHeader, colWidth1 + value1, cellHeight, 0, 0, tableHeaderColor, Color.WHITE,
				"Expected Lifetime\n(Days)", true);
		insertTextView(layoutTableHeader, colWidth1 + value1, cellHeight, value1, 0, tableHeaderColor, Color.WHITE,
				axesVals[1], true);
		insertTextView(layoutTableHeader, colWidth2, cellHeight, value1, 0, tableHeaderColor, Color.WHITE,
				axesVals[2], true);

		// Resizes the three frequency cells that generateTable gave ids 1100 to 1102 so they fit
		// the narrower column.
		for (int i = 0; i < 3; i++)
			findViewById(i + 1100).setLayoutParams(retViewParams(colWidth2, cellHeight, value1, 0, 0, value1));
		for (int i = 0; i < 3; i++)
			insertTextView(layoutColumn0, colWidth1, cellHeight, 0, value1, Color.WHITE, Color.BLACK,
					hdrArrAxes[i], false);

		txtVwDesc.setVisibility(View.VISIBLE);
		mathUtilObj.setStyledText(ctx, txtVwDesc, "Now modify the lower and upper limits of the class intervals to make them continuous.", 18, 'R',
				false);
		initSpinnersCol1(6, hdrArrValues);
		txtVwStepNo.setText("STEP 2");
		txtVwStepHeader.setText("Changing the class limits.");
	}

	/**
	 * Adds a zero-frequency class before the first data row and after the last. On 212 it follows
	 * step 2 and hides the original-interval column; on the other screens it is the first step and
	 * builds the table itself. The first and last interval rows start hidden until generateStep4
	 * shows them, and four spinners take the two new classes' limits.
	 */
	private void generateStep3() {
		curStepNo = 3;
		findViewById(R.id.layoutCol11).setVisibility(View.VISIBLE);
		findViewById(R.id.layoutCol12).setVisibility(View.VISIBLE);
		final LinearLayout ques1LayoutBottom = (LinearLayout) findViewById(R.id.step1BottomLayout);
		// Clears the step-1 expression so it cannot show through this step's layout.
		ques1LayoutBottom.removeAllViews();
		if (screenNo == 212) {
			layoutTableHeader.removeAllViews();
			mathUtilObj.copyViewToImage(sideContentLayout, sideContentImg);
			AnimationUtil.fadeView(sideContentImg, 1f, 0f, 300, 0);
			AnimationUtil.fadeView(layoutColumn0, 1f, 0f, 300, 0);
			AnimationUtil.fadeView(sideContentLayout, 0f, 1f, 300, 0);
			layoutColumn0.setVisibility(View.GONE);
		}
		layoutCol13.setVisibility(View.VISIBLE);
		layoutColumn1.setVisibility(View.VISIBLE);
		layoutColumn2.setVisibility(View.VISIBLE);
		txtVwDesc.setText("");

		String[][] hdrArrAxes = null;
		String[][] hdrArrValues = null;
		colWidth1 = MkWidgetUtil.getDpAsPerResolutionX(198);
		colWidth2 = MkWidgetUtil.getDpAsPerResolutionX(138);
		cellHeight = MkWidgetUtil.getDpAsPerResolutionX(48);
		((RelativeLayout) sideContentLayout.getParent()).setLayoutParams(retViewParams(MkWidgetUtil.getDpAsPerResolutionX(380), RelativeLayout.LayoutParams.MATCH_PARENT, 0, 0, 0, 0));
		switch (screenNo) {
			case 211:
				generateTable();
				hdrArrAxes = new String[][]{{"105 - 115", "0"},
						{"115 - 125", "4"},
						{"125 - 135", "8"},
						{"135 - 145", "24"},
						{"145 - 155", "16"},
						{"155 - 165", "0"}};
				hdrArrValues = new String[][]{{"125", "115", "105"}, {"125", "115", "105"}, {"155", "165", "175"}, {"155", "165", "175"}};
				break;
			case 212:
				hdrArrAxes = new String[][]{{"350 - 650", "0"},
						{"650 - 950", "25"},
						{"950 - 1250", "35"},
						{"1250 - 1550", "30"},
						{"1550 - 1850", "0"}};
				hdrArrValues = new String[][]{{"350", "450", "650"},
						{"350", "450", "650"},
						{"1850", "1750", "1550"},
						{"1850", "1750", "1550"}};
				break;
			case 213:
			case 214:
				generateTable();
				// The two frequency columns on 213 and 214 use the narrower width, which
				// generateCombinedHeader and generateStep4 also read from colWidth2.
				colWidth2 = MkWidgetUtil.getDpAsPerResolutionX(96);
				if (screenNo == 213) {
					hdrArrAxes = new String[][]{{"-20 - 0", "0", "0"},
							{"0 - 20", "50", "20"},
							{"20 - 40", "30", "50"},
							{"40 - 60", "60", "10"},
							{"60 - 80", "20", "60"},
							{"80 - 100", "10", "30"},
							{"100 - 120", "0", "0"}};
					hdrArrValues = new String[][]{{"0", "-20", "20"},
							{"0", "-20", "20"},
							{"100", "110", "120"},
							{"100", "110", "120"}};
				} else {
					hdrArrAxes = new String[][]{{"-5 - 0", "0", "0"},
							{"0 - 5", "28", "35"},
							{"5 - 10", "21", "14"},
							{"10 - 15", "14", "28"},
							{"15 - 20", "35", "14"},
							{"20 - 25", "0", "0"}};
					hdrArrValues = new String[][]{{"-5", "1", "0"},
							{"-5", "1", "0"},
							{"15", "20", "25"},
							{"15", "20", "25"}};
				}
				mathUtilObj.setStyledText(ctx, txtVwStepNo, "STEP 1", 18, 'B', false);
				mathUtilObj.setStyledText(ctx, txtVwStepHeader, "", 22, 'R', false);
				break;
		}
		layoutTableHeader.removeAllViews();
		layoutCol13.removeAllViews();
		layoutColumn2.removeAllViews();
		layoutColumn4.removeAllViews();
		layoutColumn1.setLayoutParams(new LinearLayout.LayoutParams(colWidth1, LinearLayout.LayoutParams.WRAP_CONTENT));
		layoutColumn2.setLayoutParams(new LinearLayout.LayoutParams(colWidth2, LinearLayout.LayoutParams.WRAP_CONTENT));
		layoutColumn4.setLayoutParams(new LinearLayout.LayoutParams(colWidth2, LinearLayout.LayoutParams.WRAP_CONTENT));
		layoutTableHeader.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, cellHeight));
		insertTextView(layoutTableHeader, colWidth1 + value1, LinearLayout.LayoutParams.MATCH_PARENT, 0, 0, tableHeaderColor, Color.WHITE,
				axesVals[1], true);
		// Screens 213 and 214 get a frequency header split into their two series.
		if (screenNo == 213 || screenNo == 214)
			layoutTableHeader.addView(generateCombinedHeader(colWidth2 * 2 + value1, cellHeight / 2, cellHeight / 2,
					new String[]{axesVals[2], axesVals[3], axesVals[4]}));
		else
			insertTextView(layoutTableHeader, colWidth2, cellHeight, value1, 0, tableHeaderColor, Color.WHITE,
					axesVals[2], true);

		TextView ansTxtVw;
		for (int i = 0; i < hdrArrAxes.length; i++) {
			ansTxtVw = insertTextView(layoutCol13, LinearLayout.LayoutParams.MATCH_PARENT, cellHeight, 0, value1,
					Color.WHITE, Color.BLACK, hdrArrAxes[i][0], false);
			ansTxtVw.setId(i + 1000);
			ansTxtVw = insertTextView(layoutColumn2, LinearLayout.LayoutParams.MATCH_PARENT, cellHeight, value1,
					value1, Color.WHITE, Color.BLACK, hdrArrAxes[i][1], false);
			ansTxtVw.setId(i + 1100);
			if (screenNo == 213 || screenNo == 214) {
				ansTxtVw = insertTextView(layoutColumn4, LinearLayout.LayoutParams.MATCH_PARENT, cellHeight,
						0, value1, Color.WHITE, Color.BLACK, hdrArrAxes[i][2], false);
				// This column's ids start one lower, at 1199 for the first row.
				ansTxtVw.setId(i - 1 + 1200);
			}
		}
		// Hides the new first and last interval rows, ids 1000 and 1000 + length - 1, until their
		// limits are answered.
		findViewById(1000).setVisibility(View.GONE);
		findViewById(R.id.layoutCol14).setVisibility(View.GONE);
		findViewById(1000 + hdrArrAxes.length - 1).setVisibility(View.GONE);
		initSpinnersCol1(hdrArrValues.length, hdrArrValues);

		String txt = "Enter the lower and upper limits for the zero frequency intervals.";
		// Only screen 213 adds an extra line break to the step text.
		txt = SpriteHelper.concat(txt, screenNo == 213 ? "\n" : "");
		txtVwStepNo.setText(screenNo == 212 ? "STEP 3" : "STEP 1");
		txtVwStepHeader.setText(txt);
	}

	/**
	 * Class-mark step. It swaps the class-mark spinner column into the table, moves the frequency
	 * columns after it, and loads each spinner with three candidate marks for its class from
	 * colValues; spinner rows past the class count are hidden.
	 */
	private void generateStep4() {
		curStepNo = 4;
		mathUtilObj.copyViewToImage(sideContentLayout, sideContentImg);
		AnimationUtil.fadeView(sideContentImg, 1f, 0f, 300, 0);
		AnimationUtil.fadeView(sideContentLayout, 0f, 1f, 300, 0);
		AnimationUtil.fadeView(imgVwInfoBtn, 0f, 1f, 300, 0);
		layoutColumn3.setVisibility(View.VISIBLE);
		txtVwDesc.setVisibility(View.VISIBLE);
		colWidth1 = screenNo == 212 ? MkWidgetUtil.getDpAsPerResolutionX(144) : MkWidgetUtil.getDpAsPerResolutionX(96);
		int colWidth3 = MkWidgetUtil.getDpAsPerResolutionX(96);
		int tableHeaderHeight = MkWidgetUtil.getDpAsPerResolutionX(64);
		// This local shadows the field with the same one-dp value that generateTable computes.
		int value1 = MkWidgetUtil.getDpAsPerResolutionX(1);
		layoutTableHeader.removeAllViews();
		layoutColumn1.setLayoutParams(new LinearLayout.LayoutParams(colWidth1, LinearLayout.LayoutParams.WRAP_CONTENT));

		SpriteHelper.setLayoutSize(colWidth3, LinearLayout.LayoutParams.WRAP_CONTENT, layoutColumn2);
		SpriteHelper.setLayoutSize(colWidth3, LinearLayout.LayoutParams.WRAP_CONTENT, layoutColumn3);
		SpriteHelper.setLayoutSize(LinearLayout.LayoutParams.WRAP_CONTENT, tableHeaderHeight, layoutTableHeader);
		insertTextView(layoutTableHeader, colWidth1 + value1, LinearLayout.LayoutParams.MATCH_PARENT, 0, 0, tableHeaderColor, Color.WHITE,
				axesVals[1], true);

		insertTextView(layoutTableHeader,
				colWidth3 - value1, LinearLayout.LayoutParams.MATCH_PARENT,
				value1, 0, tableHeaderColor, Color.WHITE, "Class\nMarks", true);
		if (screenNo == 213 || screenNo == 214)
			layoutTableHeader.addView(generateCombinedHeader(colWidth2 * 2 + value1, tableHeaderHeight / 2, tableHeaderHeight / 2,
					new String[]{axesVals[2], axesVals[3], axesVals[4]}));
		else
			insertTextView(layoutTableHeader, colWidth3, tableHeaderHeight, value1, 0, tableHeaderColor, Color.WHITE,
					axesVals[2], true);
		txtVwStepNo.setText(screenNo == 212 ? "STEP 4" : "STEP 2");
		txtVwStepHeader.setText("Enter the class marks.");

		txtVwDesc.setText("");
		txtVwDesc.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, screenNo == 212 ? BLOCK_SIZE : BLOCK_SIZE / 2));

		// Removing and re-adding layoutColumn2 and layoutColumn4 moves them to the end of the
		// parent, so layoutColumn3 sits between the intervals and the frequencies.
		final LinearLayout tempParentLayout = (LinearLayout) layoutColumn3.getParent();
		tempParentLayout.removeView(layoutColumn2);
		tempParentLayout.addView(layoutColumn2);
		tempParentLayout.removeView(layoutColumn4);
		tempParentLayout.addView(layoutColumn4);
		layoutColumn3.removeAllViews();
		for (int i = 0; i < layoutSprns.length; i++) {
			layoutColumn3.addView(layoutSprns[i]);
			layoutSprns[i].setVisibility(View.VISIBLE);
		}
		String[][] colValues = null;
		switch (screenNo) {
			case 211:
				colValues = new String[][]{{"110", "111", "112"},
						{"116", "118", "120"},
						{"128", "130", "133"},
						{"140", "142", "143"},
						{"147", "150", "153"},
						{"157", "158", "160"}};
				break;
			case 212:
				colValues = new String[][]{{"450", "475", "500"},
						{"775", "800", "850"},
						{"1100", "1125", "1150"},
						{"1400", "1450", "1475"},
						{"1650", "1675", "1700"}};
				break;
			case 213:
				colValues = new String[][]{{"-10", "-7.5", "-5"},
						{"5", "10", "15"},
						{"25", "27", "30"},
						{"47.5", "50", "52.5"},
						{"62.5", "65.5", "70"},
						{"90", "95", "99"},
						{"108.5", "110", "115"}};
				break;
			case 214:
				colValues = new String[][]{{"-4.5", "-2.5", "-1.5"},
						{"2.5", "2.75", "3.5"},
						{"5", "5.75", "7.5"},
						{"11", "11.75", "12.5"},
						{"17.5", "18.5", "19.5"},
						{"21.75", "22.5", "24.75"}};
				break;
		}
		findViewById(R.id.layoutCol11).setVisibility(View.GONE);
		findViewById(R.id.layoutCol12).setVisibility(View.GONE);
		// The zero-frequency interval rows, hidden in step 3, are shown again now that their
		// limits are settled.
		findViewById(1000).setVisibility(View.VISIBLE);
		findViewById(1000 + colValues.length - 1).setVisibility(View.VISIBLE);
		initOptionsSpinners(colValues.length, colValues);
	}

	/**
	 * Moves from the table to the graph. It hides the limit rows, replaces the class-mark spinners
	 * with fixed text, draws both axes, fills the three scale spinners and labels the axes with
	 * placeholder numbers until the scale check passes. isKink and spnrOptionsArr are set here for
	 * each screen, and later steps and resets read them.
	 */
	private void generateStep5() {
		curStepNo = 5;
		int colWidth2 = MkWidgetUtil.getDpAsPerResolutionX(96);
		layoutColumn1.setLayoutParams(new LinearLayout.LayoutParams(colWidth1, LinearLayout.LayoutParams.WRAP_CONTENT));
		SpriteHelper.setLayoutSize(colWidth2, LinearLayout.LayoutParams.WRAP_CONTENT, layoutColumn2);
		int[] hiddenContentIds = {R.id.layoutCol11, R.id.layoutCol12, R.id.layoutCol14, R.id.layoutCol15, R.id.layoutCol16};
		for (int i = 0; i < hiddenContentIds.length; i++)
			findViewById(hiddenContentIds[i]).setVisibility(View.GONE);
		findViewById(R.id.graphPanel).setVisibility(View.VISIBLE);
		findViewById(R.id.stepNoLayout).setVisibility(View.INVISIBLE);
		txtVwDesc.setText("");
		layoutColumn3.removeAllViews();
		layoutCol13.setVisibility(View.VISIBLE);
		findViewById(R.id.sidePanel).setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
		findViewById(R.id.shadowLeft).setVisibility(View.GONE);
		AnimationUtil.fadeView(imgVwInfoBtn, 1f, 0f, 300, 0);
		String[] arr2 = null;
		spnrOptionsArr = null;
		int unitYOffset = -48;
		isKink = false;
		switch (screenNo) {
			case 211:
				arr2 = new String[]{"110", "120", "130", "140", "150", "160"};
				// Row 0 feeds scale X, row 1 the kink and row 2 scale Y, the order that
				// initSpinnersValues wires them in.
				spnrOptionsArr = new String[][]{{"Select your answer", "1", "10", "30"},
						{"Select your answer", "110", "130", "Not Applicable"},
						{"Select your answer", "4 weeks", "8 weeks", "16 weeks"}};
				isKink = true;
				unitYOffset = -40;
				break;
			case 212:
				arr2 = new String[]{"500", "800", "1100", "1400", "1700"};
				spnrOptionsArr = new String[][]{{"Select your answer", "50 days", "100 days", "300 days"},
						{"Select your answer", "500", "800", "Not Applicable"},
						{"Select your answer", "5 batteries", "10 batteries", "20 batteries"}};
				isKink = true;
				unitYOffset = -48;
				break;
			case 213:
				arr2 = new String[]{"-10", "10", "30", "50", "70", "90", "110"};
				spnrOptionsArr = new String[][]{{"Select your answer", "5 marks", "20 marks", "40 marks"},
						{"Select your answer", "10", "30", "Not Applicable"},
						{"Select your answer", "5 students", "10 students", "20 students"}};
				isKink = false;
				break;
			case 214:
				arr2 = new String[]{"-2.5", "2.5", "7.5", "12.5", "17.5", "22.5"};
				spnrOptionsArr = new String[][]{{"Select your answer", "1 Over", "5 Overs", "10 Overs"},
						{"Select your answer", "2.5", "7.5", "Not Applicable"},
						{"Select your answer", "2 runs", "7 runs", "14 runs"}};
				isKink = false;
				unitYOffset = -24;
				break;
		}
		for (int i = 0; i < arr2.length; i++)
			insertTextView(layoutColumn3, LinearLayout.LayoutParams.MATCH_PARENT, cellHeight, 0, value1, Color.WHITE,
					Color.BLACK, arr2[i], false).setId(i - 1 + 1100);
		txtVwUnitY.setX(MkWidgetUtil.getDpAsPerResolutionX(unitYOffset));
		String yUnit = screenNo == 213 ? "Number of Students" :
				screenNo == 214 ? "Number of Runs" :
						axesVals[2];
		mathUtilObj.setStyledText(ctx, txtVwUnitX, "Class Marks", 16, 'B', false);
		mathUtilObj.setStyledText(ctx, txtVwUnitY, yUnit, 16, 'B', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewXAxisHdr),
				"X-axis: Class Marks", 20, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewYAxisHdr),
				app.helpers.ViewHelper.newBuilder("Y-axis: ").append(yUnit.replaceAll("\n", " ")).toString(), 20, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewStepNo1),
				(screenNo == 212 ? "STEP 5" : "STEP 3"), 18, 'B', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewStepText1),
				"Set the scale and kink for the frequency polygon.", 22, 'R', false);

		canvasAxesLayout = (RelativeLayout) findViewById(R.id.canvasAxesLayout);

		// The y-axis at x 76, scaled, from top to bottom; screens 213 and 214 redraw it further
		// right in evaluateScaleKink.
		canvasObj.addLineView(ctx, canvasAxesLayout, mathUtilObj.scaleDpPairs(new int[][]{{76, 8}, {76, 429}}),
				ResourceAccess.color(ctx, R.color.gridaxes_color), STROKESIZE);
		findViewById(R.id.imageViewKink).setVisibility(View.INVISIBLE);

		// The x-axis line is kept in a field so that generateStep6 can swap it for a shorter one
		// when a kink is shown.
		xaxisLine = canvasObj.addLineView(ctx, canvasAxesLayout, mathUtilObj.scaleDpPairs(new int[][]{{76, 429}, {508, 429}}),
				ResourceAccess.color(ctx, R.color.gridaxes_color), STROKESIZE);
		initSpinnersValues(spnrOptionsArr);
		insertAxesText(graphLayout, initGraphVals, true);
	}

	/**
	 * Starts vertex plotting: step 6 for the first or only series, step 8 for the second series on
	 * 213 and 214. Each series gets its own id range, 3000 or 3500, and a fresh vertexPosArr, so
	 * earlier vertices stay drawn but are no longer tracked or checked. maxVertex caps plotting at
	 * the answer's vertex count.
	 */
	private void generateStep6(boolean isFirstStep) {
		curStepNo = isFirstStep ? 6 : 8;
		vertId = isFirstStep ? 3000 : 3500;
		vertexCtr = 0;
		if (isFirstStep) {
			mathUtilObj.copyViewToImage(sideContentLayout, sideContentImg);
			AnimationUtil.fadeView(sideContentImg, 1f, 0f, 300, 0);
			AnimationUtil.fadeView(sideContentLayout, 0f, 1f, 300, 0);
			layoutTableHeader.getChildAt(0).setVisibility(View.GONE);
			graphLayout.setAlpha(1f);
			AnimationUtil.fadeView(graphLayout, 0.3f, 1f, 300, 0);
			AnimationUtil.fadeView(findViewById(R.id.contentLayout1), 1f, 0f, 300, 0);
			layoutColumn1.setVisibility(View.GONE);
			// With a kink the x-axis is redrawn from x 102 instead of 76, which leaves the gap
			// where the kink image shows.
			if (isKink) {
				findViewById(R.id.imageViewKink).setVisibility(View.VISIBLE);
				canvasAxesLayout.removeView(xaxisLine);
				xaxisLine = canvasObj.addLineView(ctx, canvasAxesLayout, mathUtilObj.scaleDpPairs(new int[][]{{102, 429}, {508, 429}}),
						ResourceAccess.color(ctx, R.color.gridaxes_color), STROKESIZE);
			}
		}
        maxVertex = retAnsVertexPos(isFirstStep, true).length;
		canvasLayout.setEnabled(true);
		canvasLayout.setOnTouchListener(new CanvasTouchListener());
		vertexPosArr = new SparseArray<int[]>();
		txtVwStepNo.setText(screenNo == 212 || !isFirstStep ? "STEP 6" : "STEP 4");
		String hdrTxt = ".";

		if (screenNo == 213)
			hdrTxt = isFirstStep ? " of Maths." : " of Science.";
		else if (screenNo == 214)
			hdrTxt = isFirstStep ? " of School A." : " of School B.";
		// The second series is drawn in its own colour, which its joining lines also use.
		if ((screenNo == 213 || screenNo == 214) && !isFirstStep)
			vertexColor = Color.parseColor("#EC407A");
		txtVwStepHeader.setText("Plot the points of the frequency polygon" + hdrTxt);
		findViewById(R.id.stepNoLayout).setVisibility(View.VISIBLE);
		generateHint(mathUtilObj.scaleDpArray(new int[]{240, 52}), 192, "To delete a plotted point, tap it.");
		// The hint fades in only for the first series; later series get its text and position
		// without the fade.
		if (txtVwHint.getVisibility() == View.INVISIBLE) {
			if (isFirstStep)
				AnimationUtil.fadeView(txtVwHint, 0f, 1f, 300, 300);
		}
	}

	/**
	 * Starts joining: step 7 or 9, with line ids from 4000 or 4500 and a fresh linePosArr. The
	 * vertices plotted in the previous step remain in vertexPosArr as drag endpoints.
	 */
	private void generateStep7(boolean isFirstStep) {
		curStepNo = isFirstStep ? 7 : 9;
		lineId = isFirstStep ? 4000 : 4500;
		linePosArr = new SparseArray<int[][]>();
		txtVwStepNo.setText(screenNo == 212 || !isFirstStep ? "STEP 7" : "STEP 5");
		String hdrTxt = ".";

		if (screenNo == 213)
			hdrTxt = isFirstStep ? " of Maths." : " of Science.";
		else if (screenNo == 214)
			hdrTxt = isFirstStep ? " of School A." : " of School B.";
		txtVwStepHeader.setText("Join the points to complete the frequency polygon" + hdrTxt);

		generateHint(mathUtilObj.scaleDpArray(new int[]{264, 64}), 192, "To join two points, tap a point\nand drag till the another point.");

		if (txtVwHint.getVisibility() == View.INVISIBLE) {
			if (isFirstStep)
				AnimationUtil.fadeView(txtVwHint, 0f, 1f, 300, 300);
		}
	}

	/**
	 * Builds the screen's data table in the side panel and sets state that later steps need:
	 * axesVals for column titles, ansImgArr for answer images, and value1 and cellHeight for
	 * sizes. Interval cells get ids from 1000 and frequency cells from 1100; the second frequency
	 * column on 213 and 214 gets ids from 1200, counting data rows from zero.
	 */
	private void generateTable() {
		int colWidth3 = MkWidgetUtil.getDpAsPerResolutionX(138);
		int tableHeaderHeight = MkWidgetUtil.getDpAsPerResolutionX(48);
		cellHeight = MkWidgetUtil.getDpAsPerResolutionX(48);
		value1 = MkWidgetUtil.getDpAsPerResolutionX(1);
		SpriteHelper.setLayoutSize(colWidth3, LinearLayout.LayoutParams.WRAP_CONTENT, layoutColumn1);
		layoutColumn2.setLayoutParams(new LinearLayout.LayoutParams(colWidth3, LinearLayout.LayoutParams.WRAP_CONTENT));
		findViewById(R.id.graphPanel).setVisibility(View.INVISIBLE);
		findViewById(R.id.stepNoLayout).setVisibility(View.VISIBLE);
		findViewById(R.id.step1BottomLayout).setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams sidePanlParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		sidePanlParams.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(48), 0, 0);
		sidePanlParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		findViewById(R.id.sidePanel).setLayoutParams(sidePanlParams);
		findViewById(R.id.shadowLeft).setVisibility(View.VISIBLE);
		int layoutTop = MkWidgetUtil.getDpAsPerResolutionX(24);
		int sideMargin = layoutTop;
		String[][] hdrVals = null;
		String txt = "";
		int sidePanelWidth = MkWidgetUtil.getDpAsPerResolutionX(380);
		switch (screenNo) {
			case 211:
				hdrVals = new String[][]{{"Class\nIntervals", "Number of Weeks"},
						{"1 - 20", "4"},
						{"21 - 40", "6"},
						{"41 - 60", "10"},
						{"61 - 80", "12"},
						{"81 - 100", "8"}};
				axesVals = new String[]{"Class\nIntervals", "Class\nIntervals", "Number of\nWeeks"};
				ansImgArr = new String[]{"", "", "t2_11_01", "t2_11_02", "t2_11_04", "t2_11_05", "t2_11_06"};
				// Only screen 211 halves the side margin of the description.
				sideMargin = layoutTop / 2;
				txt = "Variation of cost-of-living index for a country:";
				break;
			case 212:
				hdrVals = new String[][]{{"Expected\nLifetime (Days)", "Number of\nBatteries"},
						{"700 - 900", "25"},
						{"1000 - 1200", "35"},
						{"1300 - 1500", "30"}};
				axesVals = new String[]{"Expected\nLifetime (Days)", "Modified Expected\nLifetime (Days)", "Number of Batteries"};
				ansImgArr = new String[]{"t2_12_01", "t2_12_02", "t2_12_03", "t2_12_04", "t2_12_06", "t2_12_07", "t2_12_08"};
				txt = "Calculate half of the difference between the lower limit of a class and the upper\n" +
						"limit of the preceding class.\n\n" +
						"\tEstimated battery life for 100 smartphone batteries:";
				break;
			case 213:
				hdrVals = new String[][]{{"Marks of\nstudents", "Maths(Number\nof students)", "Science(Number\nof students)"},
						{"0 - 20", "50", "20"},
						{"20 - 40", "30", "50"},
						{"40 - 60", "60", "10"},
						{"60 - 80", "20", "60"},
						{"80 - 100", "10", "30"}};
				axesVals = new String[]{"Marks of\nstudents", "Marks of\nstudents", "Number of students", "Maths", "Science"};
				ansImgArr = new String[]{"", "", "t2_13_01", "t2_13_02", "t2_13_04", "t2_13_05", "t2_13_06", "t2_13_07", "t2_13_08"};
				// Screens 213 and 214 reveal and clear the second frequency column before rows are
				// added to it.
				layoutColumn4.setVisibility(View.VISIBLE);
				layoutColumn4.removeAllViews();
				sidePanelWidth = MkWidgetUtil.getDpAsPerResolutionX(420);
				txt = "Marks of students in Maths and Science";
				break;
			case 214:
				hdrVals = new String[][]{{"Overs", "School A" + "(Number\nof Students)", "School B" + "(Number\nof Students)"},
						{"0 - 5", "28", "35"},
						{"5 - 10", "21", "14"},
						{"10 - 15", "14", "28"},
						{"15 - 20", "35", "14"}};
				axesVals = new String[]{"Overs", "Overs", "Runs Scored", "School A", "School B"};
				ansImgArr = new String[]{"", "", "t2_14_01", "t2_14_02", "t2_14_04", "t2_14_05", "t2_14_06", "t2_14_07", "t2_14_08"};
				layoutColumn4.setVisibility(View.VISIBLE);
				layoutColumn4.removeAllViews();
				sidePanelWidth = MkWidgetUtil.getDpAsPerResolutionX(420);
				txt = "Runs scored by two school teams:";
				break;
		}
		((RelativeLayout) sideContentLayout.getParent()).setLayoutParams(retViewParams(sidePanelWidth, RelativeLayout.LayoutParams.MATCH_PARENT, 0, 0, 0, 0));

		mathUtilObj.setStyledText(ctx, txtVwDesc, txt, 18, 'R', false);
		mathUtilObj.setStyledText(ctx, txtVwStepNo, "STEP 1", 18, 'B', false);
		mathUtilObj.setStyledText(ctx, txtVwStepHeader, "", 22, 'R', false);
		// Only screen 213 pulls the description up with a negative top margin; the others push it
		// down by half of layoutTop.
		int margin = screenNo == 213 ? -layoutTop : layoutTop / 2;
		txtVwDesc.setLayoutParams(retViewParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT, sideMargin, margin, sideMargin, layoutTop / 2));

		RelativeLayout tablePanel = (RelativeLayout) findViewById(R.id.graphPanel);
		// The graph panel fills the width left beside the side panel, out of 960 scaled dp.
		RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(960) - sidePanelWidth,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		lparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lparams.setMargins(0, BLOCK_SIZE, 0, 0);
		tablePanel.setLayoutParams(lparams);

		insertTextView(layoutTableHeader, colWidth3 + value1, tableHeaderHeight, 0, 0, tableHeaderColor, Color.WHITE,
				hdrVals[0][0], true);
		insertTextView(layoutTableHeader, colWidth3, tableHeaderHeight, value1, 0, tableHeaderColor, Color.WHITE,
				hdrVals[0][1], true);

		for (int i = 1; i < hdrVals.length; i++) {
			TextView ansTxtVw = insertTextView(layoutCol13, LinearLayout.LayoutParams.MATCH_PARENT, cellHeight, 0, value1,
					Color.WHITE, Color.BLACK, hdrVals[i][0], false);
			ansTxtVw.setId(i - 1 + 1000);
			ansTxtVw = insertTextView(layoutColumn2, LinearLayout.LayoutParams.MATCH_PARENT, cellHeight, value1,
					value1, Color.WHITE, Color.BLACK, hdrVals[i][1], false);
			ansTxtVw.setId(i - 1 + 1100);
			if (screenNo == 213 || screenNo == 214) {
				ansTxtVw = insertTextView(layoutColumn4, LinearLayout.LayoutParams.MATCH_PARENT, cellHeight, value1,
						value1, Color.WHITE, Color.BLACK, hdrVals[i][2], false);
				ansTxtVw.setId(i - 1 + 1200);
			}
		}
	}

	private void implementListeners(View viewObj, int type) {
		// A touch-feedback handler and a click handler share the view; the click handler sorts the
		// action by view id.
		viewObj.setOnTouchListener(new TouchFeedbackListener(type));
		viewObj.setOnClickListener(new ToolsClickListener());
	}

	/**
	 * Gives the first len class-mark spinners an adapter of their three candidate values and hides
	 * the rows of the rest.
	 */
	private void initOptionsSpinners(int len, String[][] optionValues) {
		for (int i = 0; i < spinnerArrCol3.length; i++) {
			if (i < len) {
				ArrayList<String> tempList;
				ArrayAdapter<String> spinArr;
				tempList = new ArrayList<String>();
				tempList.addAll(Arrays.asList(optionValues[i]));
				spinArr = new ArrayAdapter<String>(ctx, R.layout.graph_spinner_layout, tempList);
				initSpinner(spinnerArrCol3[i], spinArr, "t2_08_05");
			} else
				layoutSprns[i].setVisibility(View.GONE);
		}
	}

	/**
	 * Every spinner set up here also gets SpinnerTouchListener, which acts only on the three scale
	 * spinners.
	 */
	private void initSpinner(Spinner spnrObj, ArrayAdapter<String> spinArr, String imgName) {
		spinArr.setDropDownViewResource(R.layout.graph_spinner_layout);
		spnrObj.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage(imgName)));
		spnrObj.setAdapter(spinArr);
		spnrObj.setEnabled(true);
		spnrObj.setOnTouchListener(new SpinnerTouchListener());
	}

	/**
	 * Resolves and sets up only the first len of the ten limit spinners; the remaining array slots
	 * stay null, which resetScreen checks for.
	 */
	private void initSpinnersCol1(int len, String[][] optionValues) {
		final int[] spnrIdsArr = {R.id.spinnerOption11, R.id.spinnerOption12, R.id.spinnerOption13,
				R.id.spinnerOption14, R.id.spinnerOption141, R.id.spinnerOption142, R.id.spinnerOption151,
				R.id.spinnerOption152, R.id.spinnerOption161, R.id.spinnerOption162};
		spinnerArrCol1 = new Spinner[10];
		int spinnerWidth = MkWidgetUtil.getDpAsPerResolutionX(90);
		int spinnerHeight = MkWidgetUtil.getDpAsPerResolutionX(36);
		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(spinnerWidth, spinnerHeight);
		lparams.gravity = Gravity.CENTER;
		for (int i = 0; i < len; i++) {
			spinnerArrCol1[i] = (Spinner) findViewById(spnrIdsArr[i]);
			spinnerArrCol1[i].setLayoutParams(lparams);
			ArrayAdapter<String> spinArr = new ArrayAdapter<String>(ctx, R.layout.graph_spinner_layout,
					Arrays.asList(optionValues[i]));
			initSpinner(spinnerArrCol1[i], spinArr, "t2_08_05");
		}
	}

	/**
	 * The two step-1 spinners offer 700, 800, 900 and 40, 50, 60, with no placeholder entry.
	 */
	private void initSpinnersStep1() {
		spnrStep1 = (Spinner) findViewById(R.id.spinnerStep11);
		spnrStep2 = (Spinner) findViewById(R.id.spinnerStep12);
		int spnrWidth = MkWidgetUtil.getDpAsPerResolutionX(64);
		int spnrHeight = MkWidgetUtil.getDpAsPerResolutionX(36);
		spnrStep1.setLayoutParams(retViewParams(spnrWidth, spnrHeight, 0, 0, 0, 0));
		spnrStep2.setLayoutParams(retViewParams(spnrWidth, spnrHeight, 0, 0, 0, 0));
		ArrayAdapter<String> tempArr1 = new ArrayAdapter<String>(ctx, R.layout.graph_spinner_layout,
				Arrays.asList("700", "800", "900"));
		ArrayAdapter<String> tempArr2 = new ArrayAdapter<String>(ctx, R.layout.graph_spinner_layout,
				Arrays.asList("40", "50", "60"));
		initSpinner(spnrStep1, tempArr1, "t2_08_08");
		initSpinner(spnrStep2, tempArr2, "t2_08_08");
	}

	/**
	 * Builds fresh adapters from the stored lists, which brings the placeholder entries back;
	 * resetScreen relies on this. spnrVal[2] goes to scale Y and spnrVal[1] to the kink.
	 */
	private void initSpinnersValues(String[][] spnrVal) {
		ArrayList<String> tempList1 = new ArrayList<String>();
		ArrayList<String> tempList2 = new ArrayList<String>();
		ArrayList<String> tempList3 = new ArrayList<String>();
		// Copied into ArrayLists because SpinnerTouchListener later removes the placeholder, which
		// a fixed-size Arrays.asList list would reject.
		tempList1.addAll(Arrays.asList(spnrVal[0]));
		tempList2.addAll(Arrays.asList(spnrVal[1]));
		tempList3.addAll(Arrays.asList(spnrVal[2]));
		adptrScaleX = new ArrayAdapter<String>(ctx, R.layout.graph_spinner_layout, tempList1);
		initSpinner(spnrScaleX, adptrScaleX, "t2_08_02");
		adptrScaleY = new ArrayAdapter<String>(ctx, R.layout.graph_spinner_layout, tempList3);
		initSpinner(spnrScaleY, adptrScaleY, "t2_08_02");
		adptrKinkX = new ArrayAdapter<String>(ctx, R.layout.graph_spinner_layout, tempList2);
		initSpinner(spnrKinkX, adptrKinkX, "t2_08_02");
	}

	/**
	 * Places eight y labels plus the origin "0", and eight x labels, as two label grids with ids
	 * 101 and 102. hdrVals[0] supplies the x labels and hdrVals[1] the y labels. mode true marks
	 * the placeholder call; otherwise screens 213 and 214 shift the y labels right to follow the
	 * moved y-axis.
	 */
	private void insertAxesText(RelativeLayout innerLayout, String[][] hdrVals, boolean mode) {
		String[] yValues = new String[9];
		String[] xValues = new String[8];
		Integer[][] yAxesPos = new Integer[9][2];
		Integer[][] xAxesPos = new Integer[8][2];
		int width, xsize1, ysize1;
		final int[] initYSize = {16, 20, 24, 28, 32, 36};
		final int[] initXSize = {24, 18, 12, 6, 0};
		int[] ySizeArr = mathUtilObj.scaleDpArray(initYSize);
		int[] xSizeArr = mathUtilObj.scaleDpArray(initXSize);
		int i;
		for (i = 0; i < xValues.length; i++) {
			// The y labels are read in reverse, so the top of the axis gets the largest value.
			yValues[i] = hdrVals[1][hdrVals[0].length - 1 - i];
			// Longer y labels get a smaller x offset from {24, 18, 12, 6, 0} dp, indexed by length
			// - 1, so the labels end near the axis. This table has five entries.
			ysize1 = yValues[i].length() > 0 ? xSizeArr[yValues[i].length() - 1] : xSizeArr[0];
			width = (screenNo == 213 || screenNo == 214) && !mode ?
					BLOCK_SIZE : BLOCK_SIZE / 2;
			yAxesPos[i] = new Integer[]{ysize1 + width,
					androidx.appcompat.widget.UiHelper.plusScaledX(36, BLOCK_SIZE * i)};
			xValues[i] = hdrVals[0][i];
			// Longer x labels shift further left, by an amount from {16 ... 36} dp indexed by
			// length - 1. Example with BLOCK_SIZE 50 at unit scale: "1100" at i = 0 shifts by 28,
			// giving x = 100 + 42 - 28 = 114.
			xsize1 = xValues[i].length() > 0 ? ySizeArr[xValues[i].length() - 1] : ySizeArr[0];
			xAxesPos[i] = new Integer[]{BLOCK_SIZE * (i + 2) + MkWidgetUtil.getDpAsPerResolutionX(42) - xsize1,
					MkWidgetUtil.getDpAsPerResolutionX(456)};
		}

		// The last y-axis label is the origin
		yValues[i] = "0";
		yAxesPos[i] = new Integer[]{MkWidgetUtil.getDpAsPerResolutionX(64),
				SpriteHelper.divideAdd(BLOCK_SIZE, 4, yAxesPos[i - 1][1] + BLOCK_SIZE)};
		if ((screenNo == 213 || screenNo == 214) && !mode)
			yAxesPos[i][0] = androidx.appcompat.widget.UiHelper.plusScaledX(35, yAxesPos[i][0]);
		// Removes the previous grids by id first, so the real labels replace the placeholders
		// instead of stacking on them.
		innerLayout.removeView(findViewById(101));
		innerLayout.removeView(findViewById(102));
		canvasObj.addLabeledGridTyped(ctx, innerLayout, 101, yAxesPos,
				yValues, txtColor, TEXT_SIZE,
				255, DrawHelper.loadTypeface(mathUtilObj, ctx, 'R', canvasObj));
		canvasObj.addLabeledGridTyped(ctx, innerLayout, 102, xAxesPos,
				xValues, txtColor, TEXT_SIZE,
				255, DrawHelper.loadTypeface(mathUtilObj, ctx, 'R', canvasObj));
	}

	/**
	 * Adds a centred text cell whose left and bottom margins space it from its neighbours. mode
	 * true selects the bold header style; mode false selects the regular style and passes true as
	 * the last setStyledText flag.
	 */
	private TextView insertTextView(LinearLayout linearLayout, int width, int height, int left, int bottom, int bgColor,
									int txtColor, String hdrTxt, boolean mode) {
		TextView txtView = new TextView(ctx);

		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(width != LinearLayout.LayoutParams.MATCH_PARENT ? width
				: LinearLayout.LayoutParams.MATCH_PARENT, height);
		lparams.setMargins(left, 0, 0, bottom);
		txtView.setLayoutParams(lparams);
		txtView.setBackgroundColor(bgColor);
		txtView.setTextColor(txtColor);
		txtView.setGravity(Gravity.CENTER);

		mathUtilObj.setStyledText(ctx, txtView, hdrTxt, 16, mode ? 'B' : 'R', !mode);
		linearLayout.addView(txtView);
		return txtView;
	}

	/**
	 * Compares the dragged pair selVwId to viewId with every stored line by exact coordinates, in
	 * both directions, so A to B and B to A count as the same line.
	 */
	private boolean isLineAlreadyExist(int viewId) {
		int[][] tempArr = {vertexPosArr.get(selVwId), vertexPosArr.get(viewId)};
		for (int linePosArrPos = 0; linePosArrPos < linePosArr.size(); linePosArrPos++) {
			int key = linePosArr.keyAt(linePosArrPos);
			int[][] linePosPair = linePosArr.get(key);
			if ((linePosPair[0][0] == tempArr[0][0]) && (linePosPair[0][1] == tempArr[0][1]))
				if ((linePosPair[1][0] == tempArr[1][0]) && (linePosPair[1][1] == tempArr[1][1]))
					return true;
			if ((linePosPair[1][0] == tempArr[0][0]) && (linePosPair[1][1] == tempArr[0][1])) {
				if ((linePosPair[0][0] == tempArr[1][0]) && (linePosPair[0][1] == tempArr[1][1]))
					return true;
			}
		}
		return false;
	}

	private void mergeStraightLines() {
		retAnsVertexPos(true, true);
		for (int i = 0; i < linePosArr.size(); i++) {
			int[][] linePosPair = linePosArr.valueAt(i);
		}
	}

	/**
	 * Clears the current step's inputs without leaving the step. Spinner steps return to the first
	 * item or get fresh adapters, plotting steps remove every tracked vertex, and joining steps
	 * remove every tracked line. An earlier series stays untouched because only the current maps
	 * are cleared.
	 */
	private void resetScreen() {
		int screenNo = this.screenNo;
		switch (curStepNo) {
			case 1:
				if (screenNo == 212)
					initSpinnersStep1();
				else
					initSpinnersValues(spnrOptionsArr);
				break;
			case 2:
				for (Spinner step1Spnr : spinnerArrCol1)
					if (step1Spnr != null)
						step1Spnr.setSelection(0);
				break;
			case 3:
				for (Spinner step1Spnr : spinnerArrCol1)
					if (step1Spnr != null)
						step1Spnr.setSelection(0);
				break;
			case 4:
				for (Spinner step1Spnr : spinnerArrCol3)
					if (step1Spnr != null)
						step1Spnr.setSelection(0);
				break;
			case 5:
				initSpinnersValues(spnrOptionsArr);
				break;
			case 6:
			case 8:
				// The keys are view ids, so each circle is found and removed from vertexLayout
				// before the map is cleared.
				for (int i = 0; i < vertexPosArr.size(); i++)
					vertexLayout.removeView(findViewById(vertexPosArr.keyAt(i)));
				vertexPosArr.clear();
				vertexCtr = 0;
				break;
			case 7:
				for (int i = 0; i < linePosArr.size(); i++)
					vertexLayout.removeView(findViewById(linePosArr.keyAt(i)));
				linePosArr.clear();
				break;
			case 9:
				for (int i = 0; i < linePosArr.size(); i++)
					vertexLayout.removeView(findViewById(linePosArr.keyAt(i)));
				linePosArr.clear();
				break;
		}
	}

	// Expected vertex positions on the canvas, in the order the points are to be joined
	private int[][] retAnsVertexPos(boolean isFirstStep, boolean isTrue) {
		// Each point is {column, row} in blocks times BLOCK_SIZE. Row 8 is the bottom edge of the
		// eight-block canvas, and the first and last points always sit there. isTrue false drops
		// the middle point of three collinear points for evaluateGraph's fallback; for screen 212
		// and the second series on 213 both calls return the same list, and any other screenNo
		// gets null.
		int curValue = BLOCK_SIZE;
		switch (screenNo) {
			case 211:
				if (isTrue)
					return new int[][]{{curValue, curValue * 8},
							{curValue * 2, curValue * 7},
							{curValue * 3, curValue * 6},
							{curValue * 4, curValue * 2},
							{curValue * 5, curValue * 4},
							{curValue * 6, curValue * 8}};
				else
					return new int[][]{{curValue, curValue * 8},
							{curValue * 3, curValue * 6},
							{curValue * 4, curValue * 2},
							{curValue * 5, curValue * 4},
							{curValue * 6, curValue * 8}};
			case 212:
				return new int[][]{{curValue, curValue * 8},
						{curValue * 2, curValue * 3},
						{curValue * 3, curValue * 1},
						{curValue * 4, curValue * 2},
						{curValue * 5, curValue * 8}};
			case 213:
				if (isFirstStep) {
					if (isTrue)
						return new int[][]{{curValue, curValue * 8},
								{curValue * 2, curValue * 3},
								{curValue * 3, curValue * 5},
								{curValue * 4, curValue * 2},
								{curValue * 5, curValue * 6},
								{curValue * 6, curValue * 7},
								{curValue * 7, curValue * 8}};
					else
						return new int[][]{{curValue, curValue * 8},
								{curValue * 2, curValue * 3},
								{curValue * 3, curValue * 5},
								{curValue * 4, curValue * 2},
								{curValue * 5, curValue * 6},
								{curValue * 7, curValue * 8}};
				} else
					return new int[][]{{curValue, curValue * 8},
							{curValue * 2, curValue * 6},
							{curValue * 3, curValue * 3},
							{curValue * 4, curValue * 7},
							{curValue * 5, curValue * 2},
							{curValue * 6, curValue * 5},
							{curValue * 7, curValue * 8}};
			case 214:
				if (isFirstStep) {
					if (isTrue)
						return new int[][]{{curValue, curValue * 8},
								{curValue * 2, curValue * 4},
								{curValue * 3, curValue * 5},
								{curValue * 4, curValue * 6},
								{curValue * 5, curValue * 3},
								{curValue * 6, curValue * 8}};
					else
						return new int[][]{{curValue, curValue * 8},
								{curValue * 2, curValue * 4},
								{curValue * 4, curValue * 6},
								{curValue * 5, curValue * 3},
								{curValue * 6, curValue * 8}};
				} else if (isTrue)
					return new int[][]{{curValue, curValue * 8},
							{curValue * 2, curValue * 3},
							{curValue * 3, curValue * 6},
							{curValue * 4, curValue * 4},
							{curValue * 5, curValue * 6},
							{curValue * 6, curValue * 8}};
				else
					return new int[][]{{curValue, curValue * 8},
							{curValue * 2, curValue * 3},
							{curValue * 3, curValue * 6},
							{curValue * 4, curValue * 4},
							{curValue * 6, curValue * 8}};

		}
		return null;
	}

	/**
	 * More than three items means the placeholder is still present because the spinner was never
	 * opened, and that returns 0. Otherwise selected position 0, 1 or 2 picks the matching entry
	 * of arr. The spinner is disabled in both cases.
	 */
	private int retSpinnerResp(Spinner spnrObj, int[] arr) {
		spnrObj.setEnabled(false);
		int spinCount = spnrObj.getCount();
		if (spinCount > 3)
			return 0;
		else if (spnrObj.getSelectedItemPosition() == 0)
			return arr[0];
		else if (spnrObj.getSelectedItemPosition() == 1)
			return arr[1];
		else
			return arr[2];
	}

	/**
	 * Builds LinearLayout params with the given size and margins, centred by gravity; the code
	 * also hands the result to RelativeLayout parents.
	 */
	private LinearLayout.LayoutParams retViewParams(int width, int height, int leftMargin, int topMargin,
													int rightMargin, int bottomMargin) {
		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(width, height);
		lparams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
		lparams.gravity = Gravity.CENTER;
		return lparams;
	}

	/**
	 * Returns {x labels, y labels}, eight of each, in the order that insertAxesText reads them.
	 */
	private String[][] returnGraphAxisTxt() {
		String[] yAxisStr, xAxisStr;
		switch (screenNo) {
			case 211:
				xAxisStr = new String[]{"110", "120", "130", "140", "150", "160", "170", "180"};
				yAxisStr = new String[]{"4", "8", "12", "16", "20", "24", "28", "32"};
				break;
			case 212:
				xAxisStr = new String[]{"500", "800", "1100", "1400", "1700", "2000", "2300", "2600"};
				yAxisStr = new String[]{"5", "10", "15", "20", "25", "30", "35", "40"};
				break;
			case 213:
				xAxisStr = new String[]{"10", "30", "50", "70", "90", "110", "130", "150"};
				yAxisStr = new String[]{"10", "20", "30", "40", "50", "60", "70", "80"};
				break;
			case 214:
				xAxisStr = new String[]{"2.5", "7.5", "12.5", "17.5", "22.5", "27.5", "32.5", "37.5"};
				yAxisStr = new String[]{"7", "14", "21", "28", "35", "42", "49", "56"};
				break;
			default:
				xAxisStr = null;
				yAxisStr = null;
				break;
		}
		return new String[][]{xAxisStr, yAxisStr};
	}

	/**
	 * Rounds the touch to the nearest grid point in endX and endY, then returns the key of the
	 * first vertex within range of that point, or -1. Example with BLOCK_SIZE 50: x 73 leaves
	 * remainder 23, which is not above 25, so endX is 50; x 78 leaves 28, so endX is 100. Hiding a
	 * visible hint is a side effect of every call.
	 */
	private int returnOverlapVertex(int x, int y, int range) {
		if (txtVwHint.getVisibility() == View.VISIBLE)
			AnimationUtil.fadeView(txtVwHint, 1f, 0f, 300, 0);
		int modulo;
		modulo = x % BLOCK_SIZE;
		endX = x + (modulo > BLOCK_SIZE / 2 ? BLOCK_SIZE - modulo : -modulo);
		modulo = y % BLOCK_SIZE;
		endY = y + (modulo > BLOCK_SIZE / 2 ? BLOCK_SIZE - modulo : -modulo);
		for (int vwCtr = 0; vwCtr < vertexPosArr.size(); vwCtr++) {
			int key = vertexPosArr.keyAt(vwCtr);
			int[] arrPos = vertexPosArr.get(key);
			if (mathUtilObj.isPointNearPoint(arrPos, endX, endY, range, range))
				return vertexPosArr.keyAt(vwCtr);
		}
		return -1;
	}

	/**
	 * Sizes are used as pixels, while the offsets go through scaleDpArray and are set as left,
	 * top, right and bottom margins.
	 */
	private void setRelativeLParams(View viewObj, int[] sizeArr, int[] offsetPxls) {
		int[] scaledOffsets = mathUtilObj.scaleDpArray(offsetPxls);
		RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(sizeArr[0], sizeArr[1]);
		lparams.setMargins(scaledOffsets[0], scaledOffsets[1], scaledOffsets[2], scaledOffsets[3]);
		viewObj.setLayoutParams(lparams);
	}

	/**
	 * The first release on a scale spinner removes its "Select your answer" entry and then
	 * detaches the listener, so the removal happens once per adapter. It returns false so the
	 * spinner still handles the touch and opens its list.
	 */
	public class SpinnerTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View viewObj, MotionEvent motionObj) {
			if (motionObj.getAction() == MotionEvent.ACTION_UP) {
				Spinner spinnerObj = null;
				switch (viewObj.getId()) {
					case R.id.spinnerScaleX:
						adptrScaleX.remove(adptrScaleX.getItem(0));
						spinnerObj = spnrScaleX;
						break;
					case R.id.spinnerScaleY:
						adptrScaleY.remove(adptrScaleY.getItem(0));
						spinnerObj = spnrScaleY;
						break;
					case R.id.spinnerKinkX:
						adptrKinkX.remove(adptrKinkX.getItem(0));
						spinnerObj = spnrKinkX;
						break;
					default:
						// Other spinners keep this listener but nothing happens on their touches.
						return false;
				}
				spinnerObj.setOnTouchListener(null);
			}
			return false;
		}
	}

	/**
	 * Handles plotting on steps 6 and 8 and joining on steps 7 and 9. Returning true consumes
	 * ACTION_DOWN, which Android requires before it delivers the later move and up events of the
	 * gesture. While canvasLayout is disabled, this listener is not called.
	 */
	public class CanvasTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View viewObj, MotionEvent motionObj) {
			if (motionObj.getAction() == MotionEvent.ACTION_DOWN) {
				if (curStepNo == 6 || curStepNo == 8)
					createDeleteVertex((int) motionObj.getX(), (int) motionObj.getY());
				else if (curStepNo == 7 || curStepNo == 9)
					selVwId = returnOverlapVertex((int) motionObj.getX(), (int) motionObj.getY(), BLOCK_SIZE / 2 + 1);
			} else if (motionObj.getAction() == MotionEvent.ACTION_MOVE) {
				if (selVwId != -1)
					if (curStepNo == 7 || curStepNo == 9) {
						// The preview end point is truncated down to the grid corner rather than
						// rounded like returnOverlapVertex.
						endX = (int) motionObj.getX() - (int) motionObj.getX() % BLOCK_SIZE;
						endY = (int) motionObj.getY() - (int) motionObj.getY() % BLOCK_SIZE;
						// The preview line always uses the current lineId, which no stored line
						// has yet, so removing by that id clears only the preview.
						vertexLayout.removeView(findViewById(lineId));
						int[] startPos = vertexPosArr.get(selVwId);
						canvasObj.addLineViewWithId(ctx, vertexLayout, lineId, new int[][]{
										{startPos[0] + VERTEX_RADIUS, startPos[1] + VERTEX_RADIUS},
										{endX + VERTEX_RADIUS, endY + VERTEX_RADIUS}},
								vertexColor, STROKESIZE);
					}
			} else if (motionObj.getAction() == MotionEvent.ACTION_UP) {
				if (curStepNo == 7 || curStepNo == 9)
					if (selVwId != -1) {
						// The preview is removed first. A permanent line is added only when
						// released over a vertex other than the start one and not duplicating an
						// existing line in either direction.
						vertexLayout.removeView(findViewById(lineId));
						int viewId = returnOverlapVertex((int) motionObj.getX(), (int) motionObj.getY(), BLOCK_SIZE / 2 + 1);
						if (viewId != -1 && viewId != selVwId && !isLineAlreadyExist(viewId)) {
							int[] startPos = vertexPosArr.get(selVwId), endPos = vertexPosArr.get(viewId);
							canvasObj.addLineViewWithId(ctx, vertexLayout, lineId, new int[][]{
											{startPos[0] + VERTEX_RADIUS, startPos[1] + VERTEX_RADIUS}, {endPos[0] +
									VERTEX_RADIUS, endPos[1] + VERTEX_RADIUS}},
									vertexColor, STROKESIZE);
							// lineId advances only when a line is stored, so the next preview
							// takes a fresh id.
							linePosArr.put(lineId++, new int[][]{vertexPosArr.get(selVwId),
									vertexPosArr.get(viewId)});
						}
						linePosArr.size();
					}
			}
			return true;
		}
	}

	/**
	 * Routes button clicks by view id: reset, show answer, close answer, check, close feedback and
	 * info.
	 */
	public class ToolsClickListener implements View.OnClickListener {

		@Override
		public void onClick(View viewObj) {
			switch (viewObj.getId()) {
				case R.id.textViewReset:
					resetScreen();
					break;
				case R.id.textViewShowAns:
					// The answer image is chosen by step from ansImgArr; show-answer stays
					// disabled until the overlay is closed.
					AnimationUtil.scaleFadeViewDp(findViewById(R.id.showAnsLayout), 0, 1, 500);
                    imgVwCloseAns.setEnabled(true);
                    txtVwShowAns.setEnabled(false);
					String ansImgId;
                    if (screenNo == 210 && curStepNo < 0)
                        ansImgId = curStepNo == -1 ? "t2_10_01" : "t2_10_02";
                    else
                        ansImgId = ansImgArr[curStepNo - 1];
					imgVwShowAns.setImageBitmap(MediaHelper.loadImage(ansImgId));
					break;
				case R.id.imageViewCloseAns:
					imgVwCloseAns.setEnabled(false);
					txtVwShowAns.setEnabled(true);
					AnimationUtil.scaleFadeViewDp(findViewById(R.id.showAnsLayout), 1, 0, 500);
					break;
				case R.id.imageViewCheck:
					// Check and reset are locked while feedback is shown, so the inputs cannot be
					// reset or checked twice before closeRespAction runs.
					imgVwCheck.setEnabled(false);
					imgVwCloseResp.setEnabled(true);
					txtVwReset.setEnabled(false);
					txtVwReset.setAlpha(0.4f);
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
							evaluateStep4();
							break;
						case 5:
							evaluateScaleKink();
							break;
						case 6:
							evaluateVertex(true);
							break;
						case 7:
							evaluateGraph(true);
							break;
						case 8:
							evaluateVertex(false);
							break;
						case 9:
							evaluateGraph(false);
							break;
					}
					break;
				case R.id.imageViewCloseResp:
					// Unlocks check and reset, hides the panel, then lets closeRespAction advance
					// or reopen the wrong inputs using the stored result.
					imgVwCheck.setEnabled(true);
					imgVwCloseResp.setEnabled(false);
					txtVwReset.setEnabled(true);
					txtVwReset.setAlpha(1f);
					AnimationUtil.fadeTranslateView(bottomPanel, 1f, 0f, 0, 0, 0, 150, 300, 0, false);
					closeRespAction();
					break;
				case R.id.imageViewInfoBtn:
					AnimationUtil.scaleFadeViewDp(findViewById(R.id.showAnsLayout), 0, 1, 500);
					imgVwCloseAns.setEnabled(true);
					txtVwShowAns.setEnabled(false);
					// Each screen from 211 to 214 has its own info image; any other screen passes
					// an empty name.
					String imgID = screenNo == 211 ? "t2_11_03" : screenNo == 212 ? "t2_12_05" :
							screenNo == 213 ? "t2_13_03" : screenNo == 214 ? "t2_14_03" : "";
					imgVwShowAns.setImageBitmap(MediaHelper.loadImage(imgID));
					break;

			}
		}
	}
}
