package com.bradenor.dalbetro.interaction.g08.s01.l15.t01.sc13;

import app.helpers.DrawHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.UiHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawCircle;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawLine;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Arrays;

import app.util2.MediaHelper;
import ui.ToastUtil;

/**
 * <h1>CustomView</h1>
 * <p>
 * The CustomView class generates Graph depicting different real-world scenarios,
 * where candidate has to understand the situation, represent it in tabular format
 * and then plot the table by identifying the appropriate scale and kink of each axis.
 */
public class CustomView extends MSView {

	/**
	 * Side of one grid cell in pixels; the canvas is 8 cells square, touches snap to multiples of
	 * it, and every answer point built in retAnsArray is a multiple of it.
	 */
	public final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(50);
	/**
	 * Offset added to a snapped grid corner when drawing vertices and lines; the coordinates
	 * stored in pointsArr and lineArr leave it out, so comparisons with answer points use the bare
	 * corner.
	 */
	public final int VERTEX_RADIUS = MkWidgetUtil.getDpAsPerResolutionX(6);
	/**
	 * Alpha given to the select, delete and hint icons while they are disabled; they go back to 1
	 * when enabled.
	 */
	public final float DULL_ALPHA = 0.3f;
	private RelativeLayout rootContainer;
	/**
	 * startX/startY hold the snapped touch-down cell and endX/endY the snapped drag cell; endX and
	 * endY are set to -1 when a line drag begins, so a tap without movement cannot end on a
	 * vertex. vertId and lineId are the next view ids and SparseArray keys for vertices and lines,
	 * selVertId is the selected vertex id or -1, and maxRow is how many points the screen expects.
	 */
	public int endX, startX, endY, startY, vertId, lineId, maxRow, lineColor, highltColor, vertHlColor, btnColor, selVertId;
	/**
	 * isCreateLine is true between a touch-down on a vertex and the following ACTION_UP;
	 * isSelVertex means the next canvas tap selects a vertex; isSubmit is set after Check and
	 * cleared by either kind of reset.
	 */
	public boolean isCreateLine, isSelVertex, isSubmit;
	/**
	 * One-line axis names for the current screen, set by initValues and used for the unit labels.
	 */
	public String[] axesVals;
	/**
	 * Table rows for the screen as {first column, second column}; five-point screens carry a
	 * {"-1", "-1"} sixth row that stays hidden with layoutRow6. insertCoordsTxt reads it by
	 * answer-point index.
	 */
	public String[][] tableContent = null;
	/**
	 * Axis labels 1 to 8 shown before a correct scale is chosen; insertText takes row 0 for the X
	 * axis and row 1, reversed, for the Y axis.
	 */
	public final String[][] initGraphVals = {{"1", "2", "3", "4", "5", "6", "7", "8"},
			{"1", "2", "3", "4", "5", "6", "7", "8"}};
	public TextView txtVwCompReset, txtVwPartReset, txtVwReset, txtVwUnitX, txtVwUnitY, txtVwShowAns;
	public ImageView imgVwNext, imgVwDone, imgVwCheck, imgvwSel, imgvwDel, imgvwInfo, imgvwCloseAns, imgVwCloseResp;
	public ImageView imgVwCloseDialog;
	public RelativeLayout graphLayout, lineLayout, lineLayoutAns, resetLayout,
			vertexLayout, canvasLayout, hintLayout, ansLayout, graphArea;
	public LinearLayout contentLayout1, contentLayout2, bottomPanel, respLayout;
	/**
	 * Four response lines; in evaluateScaleKink index i reports on spinnerArr[i].
	 */
	public TextView[] txtVwRespArr;
	/**
	 * Scale and kink spinners in the fixed order scale X, scale Y, kink X, kink Y, which the
	 * scaleKink and resetTxt indexes in evaluateScaleKink follow.
	 */
	public Spinner[] spinnerArr;
	public Spinner spinnerAxes1, spinnerAxes2, spnrScaleX, spnrScaleY, spnrKinkX, spnrKinkY;
	/**
	 * Drawn lines keyed by line view id; each value holds the very int[] objects stored in
	 * pointsArr for its two endpoints, and the delete tool matches lines to a vertex by
	 * coordinates.
	 */
	public SparseArray<int[][]> lineArr;
	/**
	 * Plotted vertices keyed by vertex view id, each holding the snapped top-left grid corner {x,
	 * y}.
	 */
	public SparseArray<int[]> pointsArr;
	public Context ctx;
	public MathsResourceUtil mathUtilObj;
	public ArrayAdapter<String> adapterAxes, adapterScaleX, adapterScaleY, adapterKinkX, adapterKinkY;
	public CanvasResourceUtil canvasObj;
	public ArrayList<String> listScaleX, listScaleY, listKinkX, listKinkY;
	/**
	 * Ids of lines evaluateLine found wrong; set to null at each Check and filled only by
	 * evaluateLine, so continuity-checked screens leave it null.
	 */
	public ArrayList<Integer> incorrectLineList;
	/**
	 * Scenario selector; the switches in this class handle 113, 114 and 121 to 128.
	 */
	public int screenNo;
	/**
	 * Result of the last scale and kink check, read when the response panel closes to decide
	 * whether plotting unlocks.
	 */
	public boolean isCorrectScale;

	/**
	 * The public constructor of the class. It assigns the {@code ctx} to the context passed during its initialization.
	 *
	 * @param ctx      - get the context from the activity where the {@code CustomView} is initialized.
	 * @param screenNo - the graph scenario to show
	 */
	public CustomView(Context ctx, int screenNo) {
		super(ctx);
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The inflated layout is added to this view before declareParams runs, so findViewById
		// there can resolve its ids.
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s01_l15_t01_sc13, null);
		this.addView(rootContainer);
		MediaHelper.triggerRedraw();
		this.screenNo = screenNo;
		this.ctx = ctx;
		// Must run before the next three calls, which use the views, canvasObj and mathUtilObj it
		// assigns.
		declareParams();
		// Places the axis arrows once and puts the 1 to 8 labels on both axes.
		insertText(graphLayout, initGraphVals, true, false);
		// true also fills the table cells, headings and instruction texts, not only the scale and
		// kink lists.
		initValues(true);
		animateScreen();
		// Registers the cleanup that runs when the screen is destroyed.
		disposeMediaPlayer();
	}


	/**
	 * Looks up every view, wires the listeners, sets colours and id counters, starts the tool
	 * icons disabled and dimmed, builds the axis spinners and draws the grid; the canvas is left
	 * disabled until the scale step succeeds.
	 */
	private void declareParams() {
		canvasObj = CanvasResourceUtil.getInstance(ctx);
		mathUtilObj = MathsResourceUtil.getInstance();
		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		lineLayout = (RelativeLayout) findViewById(R.id.lineLayout);
		vertexLayout = (RelativeLayout) findViewById(R.id.vertexLayout);
		graphLayout = (RelativeLayout) findViewById(R.id.graphLayout);
		graphArea = (RelativeLayout) findViewById(R.id.graphArea);
		ansLayout = (RelativeLayout) findViewById(R.id.showAnsLayout);
		lineLayoutAns = (RelativeLayout) findViewById(R.id.lineLayoutShowAns);
		resetLayout = (RelativeLayout) findViewById(R.id.ResetLayout);
		hintLayout = (RelativeLayout) findViewById(R.id.overlayLayout);
		contentLayout1 = (LinearLayout) findViewById(R.id.contentLayout1);
		contentLayout2 = (LinearLayout) findViewById(R.id.contentLayout2);
		bottomPanel = (LinearLayout) findViewById(R.id.bottomPanel);
		respLayout = (LinearLayout) findViewById(R.id.respLayout);
		txtVwReset = (TextView) findViewById(R.id.textViewReset);
		txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);
		txtVwCompReset = (TextView) findViewById(R.id.textViewCompReset);
		txtVwPartReset = (TextView) findViewById(R.id.textViewPartReset);
		txtVwUnitX = (TextView) findViewById(R.id.textViewUnitX);
		txtVwUnitY = (TextView) findViewById(R.id.textViewUnitY);
		imgVwNext = (ImageView) findViewById(R.id.imageViewNext);
		imgVwDone = (ImageView) findViewById(R.id.imageViewDone);
		imgVwCheck = (ImageView) findViewById(R.id.imageViewCheck);
		imgvwSel = (ImageView) findViewById(R.id.imageViewSel);
		imgvwDel = (ImageView) findViewById(R.id.imageViewDel);
		imgvwInfo = (ImageView) findViewById(R.id.imageViewHint);
		imgvwCloseAns = (ImageView) findViewById(R.id.imageViewCloseAns);
		imgVwCloseResp = (ImageView) findViewById(R.id.imageViewCloseResp);
		imgVwCloseDialog = (ImageView) findViewById(R.id.imageViewCloseDialog);
		spinnerArr = new Spinner[4];
		spinnerAxes1 = (Spinner) findViewById(R.id.spinnerAxes1);
		spinnerAxes2 = (Spinner) findViewById(R.id.spinnerAxes2);
		// Each spinner is stored both in its own field and in spinnerArr, at the index
		// evaluateScaleKink uses for it.
		spinnerArr[0] = spnrScaleX = (Spinner) findViewById(R.id.spinnerScaleX);
		spinnerArr[1] = spnrScaleY = (Spinner) findViewById(R.id.spinnerScaleY);
		spinnerArr[2] = spnrKinkX = (Spinner) findViewById(R.id.spinnerKinkX);
		spinnerArr[3] = spnrKinkY = (Spinner) findViewById(R.id.spinnerKinkY);
		pointsArr = new SparseArray<>();
		lineArr = new SparseArray<>();
		txtVwRespArr = new TextView[4];
		int respTxtArr[] = {R.id.textViewResp1, R.id.textViewResp2, R.id.textViewResp3,
				R.id.textViewResp4};
		for (int i = 0; i < txtVwRespArr.length; i++) {
			txtVwRespArr[i] = (TextView) findViewById(respTxtArr[i]);
		}
		// Plotting is gated by canvasLayout's enabled state, because Android skips an
		// OnTouchListener while its view is disabled; the setEnabled calls across the stages
		// decide when points can be placed.
		canvasLayout.setOnTouchListener(new CanvasTouchListener());
		// One listener class serves all tool views and branches on the view id; each view gets its
		// own instance, but the instances keep no state of their own.
		imgVwCheck.setOnTouchListener(new ToolsTouchListener());
		txtVwReset.setOnTouchListener(new ToolsTouchListener());
		txtVwShowAns.setOnTouchListener(new ToolsTouchListener());
		imgvwCloseAns.setOnTouchListener(new ToolsTouchListener());
		imgVwCloseResp.setOnTouchListener(new ToolsTouchListener());
		imgVwNext.setOnTouchListener(new ToolsTouchListener());
		imgVwDone.setOnTouchListener(new ToolsTouchListener());
		txtVwCompReset.setOnTouchListener(new ToolsTouchListener());
		txtVwPartReset.setOnTouchListener(new ToolsTouchListener());
		imgvwSel.setOnTouchListener(new ToolsTouchListener());
		imgvwDel.setOnTouchListener(new ToolsTouchListener());
		imgvwInfo.setOnTouchListener(new ToolsTouchListener());
		hintLayout.setOnTouchListener(new ToolsTouchListener());
		ansLayout.setOnTouchListener(new ToolsTouchListener());
		imgVwCloseDialog.setOnTouchListener(new ToolsTouchListener());
		highltColor = ctx.getResources().getColor(R.color.l15_hlcolor);
		lineColor = ctx.getResources().getColor(R.color.l15_linecolor);
		vertHlColor = ctx.getResources().getColor(R.color.l15_vertselcolor);
		btnColor = Color.parseColor("#CCCCCC");
		// Line ids start at 1000 and vertex ids at 1500; a partial reset returns lineId to 1000
		// but leaves vertId counting on.
		lineId = 1000;
		vertId = 1500;
		isSubmit = isCreateLine = isSelVertex = false;
		// Stays disabled until the scale and kink are accepted; the close-response handler enables
		// it when isCorrectScale is true.
		canvasLayout.setEnabled(false);
		imgvwSel.setAlpha(DULL_ALPHA);
		imgvwDel.setAlpha(DULL_ALPHA);
		imgvwInfo.setAlpha(DULL_ALPHA);
		imgvwSel.setEnabled(false);
		imgvwDel.setEnabled(false);
		imgvwInfo.setEnabled(false);
		// The resource array is copied into an ArrayList because SpinnerTouchListener calls remove
		// on this adapter, which a fixed-size Arrays.asList list would reject. Both axis spinners
		// share this one adapter, so one removal affects both.
		adapterAxes = new ArrayAdapter<String>(ctx, R.layout.graph_spinner_layout,
				new ArrayList<String>(Arrays.asList(ctx.getResources().getStringArray(R.array.axes_arr))));
		initSpinner(spinnerAxes1, adapterAxes);
		initSpinner(spinnerAxes2, adapterAxes);
		spinnerAxes1.setOnItemSelectedListener(new SpinnerItemSelectedListener());
		spinnerAxes2.setOnItemSelectedListener(new SpinnerItemSelectedListener());
		// The canvas spans 8 cells plus one pixel each way; with a 50 px cell that is 401 by 401.
		RelativeLayout.LayoutParams rParam = new RelativeLayout.LayoutParams(8 * BLOCK_SIZE + 1, 8 * BLOCK_SIZE + 1);
		rParam.setMargins(MkWidgetUtil.getDpAsPerResolutionX(52), MkWidgetUtil.getDpAsPerResolutionX(24), 0, 0);
		canvasLayout.setLayoutParams(rParam);
		canvasObj.createGrid(ctx, canvasLayout, 100, BLOCK_SIZE, new int[]{11, 10});
		// Idle look of the reset and show-answer buttons; ToolsTouchListener draws the stroke at
		// width 2 on press and back at 1 on release.
		mathUtilObj.fillRoundRectStroked(txtVwReset, 0, highltColor, 1, 16f);
		mathUtilObj.fillRoundRectStroked(txtVwShowAns, 0, highltColor, 1, 16f);
		mathUtilObj.fillRoundRectBgColor(txtVwCompReset, btnColor, 4.0f);
		mathUtilObj.fillRoundRectBgColor(txtVwPartReset, btnColor, 4.0f);
		MediaHelper.playAudio("cbse_g08_s01_l15_t01_sc20_01");
	}

	/**
	 * Fades and slides the panels in with staggered timing; graphArea stays at 0.4 alpha until the
	 * close-response handler restores it after a correct scale.
	 */
	private void animateScreen() {
		graphArea.setAlpha(0.4f);
		AnimResourceUtil.fadeView(findViewById(R.id.graphPanel), 0, 1, 500, 500);
		AnimResourceUtil.transFadeView(findViewById(R.id.menuPanel), 0, 1, -80, 0, 0, 0, 300, 700,
				false);
		AnimResourceUtil.transFadeView(findViewById(R.id.sidePanel), 0, 1, 340, 0, 0, 0, 500, 1000,
				false);
		AnimResourceUtil.transFadeView(findViewById(
				com.bradenor.dalbetro.cbse.g09.s02.R.id.topPanel), 0, 1, 0, -72, 0, 0, 300, 1500, false);
		AnimResourceUtil.fadeView(contentLayout1, 0, 1, 300, 2000);
	}

	/**
	 * flag true also writes the table cells and heading texts, which only the constructor needs;
	 * resetScreen passes false and gets only fresh axis values and new scale and kink lists with
	 * their placeholder items.
	 */
	private void initValues(boolean flag) {
		// View ids for table rows 2 to 7, two columns each; row 1 holds the column headings.
		int[][] tableIds = {{R.id.textViewTable21, R.id.textViewTable22},
				{R.id.textViewTable31, R.id.textViewTable32},
				{R.id.textViewTable41, R.id.textViewTable42},
				{R.id.textViewTable51, R.id.textViewTable52},
				{R.id.textViewTable61, R.id.textViewTable62},
				{R.id.textViewTable71, R.id.textViewTable72}};
		TextView[][] textViewsArr = new TextView[6][2];
		TextView txtVwAxisX, txtVwAxisY;
		txtVwAxisX = (TextView) findViewById(R.id.textViewAnsUnitX);
		txtVwAxisY = (TextView) findViewById(R.id.textViewAnsUnitY);
		// The step-two text defaults to the scale-and-kink wording; screens 113 and 114 switch to
		// the scale-only wording because their kink spinners are hidden.
		String tableTitle = "", finalNext = "";
		String[] axes = null;
		String[][] stringsScaleKink = null;
		String[] stepTwo = {"Step 2: Set the scale", "Step 2: Set the scale and kink"};
		axesVals = null;
		// Hidden by default so five-point screens show five rows; the six-point screens 123 to 128
		// make it visible again.
		findViewById(R.id.layoutRow6).setVisibility(View.GONE);
		listScaleX = new ArrayList<>();
		listScaleY = new ArrayList<>();
		listKinkX = new ArrayList<>();
		listKinkY = new ArrayList<>();
		finalNext = stepTwo[1];
		switch (screenNo) {
			case 113: {
				axes = new String[]{"Milk\n(in litres)", "Price\n(in Rupees)"};
				axesVals = new String[]{"Milk (in litres)", "Price (in Rupees)"};
				tableContent = new String[][]{{"1", "25"}, {"2", "50"}, {"3", "75"}, {"4", "100"},
						{"5", "125"}, {"-1", "-1"}};
				// Rows are the choices for scale X, scale Y, kink X and kink Y in table-column
				// terms; item 0 is the placeholder SpinnerTouchListener removes on first touch, so
				// the positions checked in evaluateScaleKink count from the next item.
				// initAxesVals swaps the rows when the columns go on the other axes.
				stringsScaleKink = new String[][]{{"Select your answer", "1/2 litre", "1 litre", "2 litres"},
						{"Select your answer", "5 Rupees", "10 Rupees", "25 Rupees"},
						{"Select your answer", "Not Applicable", "1", "2"},
						{"Select your answer", "Not Applicable", "10", "20"}};
				// Caps how many points can be plotted and matches the length of the answer array
				// retAnsArray gives this screen.
				maxRow = 5;
				txtVwAxisY.setX(MediaHelper.getScaledWidth(136));
				tableTitle = "Quantity of milk and its price";
				finalNext = stepTwo[0];
				break;
			}
			case 114: {
				axes = new String[]{"Operation time\n(in hours)", "Electricity\nconsumed (in kWh)"};
				axesVals = new String[]{"Operation time (in hours)", "Electricity consumed (in kWh)"};
				tableContent = new String[][]{{"1", "60"}, {"2", "120"}, {"3", "180"}, {"4", "240"},
						{"5", "300"}, {"-1", "-1"}};
				stringsScaleKink = new String[][]{{"Select your answer", "1/2 hour", "1 hour", "2 hours"},
						{"Select your answer", "20 kWh", "30 kWh", "60 kWh"},
						{"Select your answer", "Not Applicable", "1", "2"},
						{"Select your answer", "Not Applicable", "20", "60"}};
				maxRow = 5;
				txtVwAxisY.setX(MediaHelper.getScaledWidth(100));
				finalNext = stepTwo[0];
				tableTitle = "Electricity consumed by a machine during first 5 hours of its operation";
				break;
			}
			case 121: {
				axes = new String[]{"Time\n(in seconds)", "Speed\n(m/s)"};
				axesVals = new String[]{"Time (in seconds)", "Speed (m/s)"};
				tableContent = new String[][]{{"10", "20"}, {"12", "15"}, {"14", "10"}, {"16", "5"},
						{"18", "0"}, {"-1", "-1"}};
				stringsScaleKink = new String[][]{{"Select your answer", "1 second", "2 seconds", "10 seconds"},
						{"Select your answer", "1 m/s", "5 m/s", "10 m/s"},
						{"Select your answer", "Not Applicable", "5", "10"},
						{"Select your answer", "Not Applicable", "5", "10"}};
				maxRow = 5;
				txtVwAxisY.setX(MediaHelper.getScaledWidth(150));
				tableTitle = "Speed of a car that is slowing down";
				break;
			}
			case 122: {
				axes = new String[]{"Space available\n(in sq. feet)", "House rent\n(in Rs.)"};
				axesVals = new String[]{"Space available (in sq. feet)", "House rent (in Rs.)"};
				tableContent = new String[][]{{"1000", "15000"}, {"1250", "18750"}, {"1500", "22500"},
						{"1750", "26250"}, {"2000", "30000"}, {"-1", "-1"}};
				stringsScaleKink = new String[][]{{"Select your answer", "250 sq. feet", "500 sq. feet", "1000 sq. feet"},
						{"Select your answer", "250 Rupees", "3750 Rupees", "10000 Rupees"},
						{"Select your answer", "Not Applicable", "100", "1000"},
						{"Select your answer", "Not Applicable", "5000", "15000"},};
				maxRow = 5;
				txtVwAxisY.setX(MediaHelper.getScaledWidth(124));
				tableTitle = "House rent for different floor areas";
				break;
			}
			case 123: {
				findViewById(R.id.layoutRow6).setVisibility(View.VISIBLE);
				axes = new String[]{"Principal\n(in Rupees)", "Simple Interest"};
				axesVals = new String[]{"Principal (in Rupees)", "Simple Interest"};
				tableContent = new String[][]{{"20000", "1500"}, {"25000", "2000"}, {"30000", "2500"},
						{"35000", "3000"}, {"40000", "3500"}, {"45000", "4000"}};
				stringsScaleKink = new String[][]{{"Select your answer", "5000 Rupees", "10000 Rupees", "20000 Rupees"
				},
						{"Select your answer", "500 Rupees", "1000 Rupees", "1500 Rupees"},
						{"Select your answer", "Not Applicable", "20000", "25000"},
						{"Select your answer", "Not Applicable", "1500", "2500"}};
				maxRow = 6;
				txtVwAxisY.setX(MediaHelper.getScaledWidth(90));
				tableTitle = "Simple interest earned on varying principals";
				break;
			}
			case 124: {
				findViewById(R.id.layoutRow6).setVisibility(View.VISIBLE);
				axes = new String[]{"Year", "No. of people\n(in Millions)"};
				axesVals = new String[]{"Year", "No. of people (in millions)"};
				tableContent = new String[][]{{"2009", "2.5"}, {"2010", "2"}, {"2011", "4"}, {"2012", "1.5"},
						{"2013", "3"}, {"2014", "3.5"}};
				stringsScaleKink = new String[][]{{"Select your answer", "1 year", "2 years", "5 years"},
						{"Select your answer", "0.5 million", "1 million", "1.5 million"},
						{"Select your answer", "Not Applicable", "2005", "2008"},
						{"Select your answer", "Not Applicable", "2", "2.5"}};
				maxRow = 6;
				txtVwAxisY.setX(MediaHelper.getScaledWidth(100));
				tableTitle = "Population of a coastal town";
				break;
			}
			case 125: {
				findViewById(R.id.layoutRow6).setVisibility(View.VISIBLE);
				axes = new String[]{"Age\n(in years)", "Number of Kids"};
				axesVals = new String[]{"Age (in years)", "Number of Kids"};
				tableContent = new String[][]{{"6", "280"}, {"7", "310"}, {"8", "290"}, {"9", "310"}, {"10", "260"},
						{"11", "300"}};
				stringsScaleKink = new String[][]{{"Select your answer", "1 year", "2 years", "6 years"},
						{"Select your answer", "10 kids", "250 kids", "260 kids"},
						{"Select your answer", "Not Applicable", "6", "7"},
						{"Select your answer", "Not Applicable", "260", "300"}};
				maxRow = 6;
				txtVwAxisY.setX(MediaHelper.getScaledWidth(132));
				tableTitle = "School children who opted for sitar classes";
				break;
			}
			case 126: {
				findViewById(R.id.layoutRow6).setVisibility(View.VISIBLE);
				axes = new String[]{"Month", "Rainfall\n(in mm)"};
				axesVals = new String[]{"Month", "Rainfall (in mm)"};
				tableContent = new String[][]{{"May", "90"}, {"Jun", "60"}, {"July", "210"}, {"Aug", "120"}, {"Sept",
						"150"}, {"Oct", "30"}};
				stringsScaleKink = new String[][]{{"Select your answer", "1 month", "2 months", "3 months"},
						{"Select your answer", "20 mm", "30 mm", "60 mm"},
						{"Select your answer", "Not Applicable", "Jun", "Aug"},
						{"Select your answer", "Not Applicable", "50", "60"}};
				maxRow = 6;
				txtVwAxisY.setX(MediaHelper.getScaledWidth(136));
				tableTitle = "Average monthly rainfall in delhi";
				break;
			}
			case 127: {
				findViewById(R.id.layoutRow6).setVisibility(View.VISIBLE);
				axes = new String[]{"Year", "Sales\n(in lakhs)"};
				axesVals = new String[]{"Year", "Sales (in lakhs)"};
				tableContent = new String[][]{{"2007", "27"}, {"2008", "28"}, {"2009", "25"}, {"2010", "26"},
						{"2011", "29"}, {"2012", "30"}};
				stringsScaleKink = new String[][]{{"Select your answer", "1 year", "2 years", "3 years"},
						{"Select your answer", "1 lakh", "2 lakhs", "3 lakhs"},
						{"Select your answer", "Not Applicable", "2005", "2010"},
						{"Select your answer", "Not Applicable", "20", "25"}};
				maxRow = 6;
				txtVwAxisY.setX(MediaHelper.getScaledWidth(138));
				tableTitle = "Yearly sales figures of a restaurant";
				break;
			}
			case 128: {
				findViewById(R.id.layoutRow6).setVisibility(View.VISIBLE);
				axes = new String[]{"Time", "Temperature\n(in \u00b0C)"};
				axesVals = new String[]{"Time", "Temperature (in \u00b0C)"};
				tableContent = new String[][]{{"5 AM", "16\u00b0C"}, {"7 AM", "18\u00b0C"}, {"9 AM", "22\u00b0C"},
						{"1 PM", "26\u00b0C"}, {"3 PM", "26\u00b0C"}, {"5 PM", "20\u00b0C"}};
				stringsScaleKink = new String[][]{{"Select your answer", "1 hour", "2 hours", "4 hours"},
						{"Select your answer", "1\u00b0C", "2\u00b0C", "4\u00b0C"},
						{"Select your answer", "Not Applicable", "12 AM", "5 AM"},
						{"Select your answer", "Not Applicable", "15\u00b0C", "16\u00b0C"}};
				maxRow = 6;
				txtVwAxisY.setX(MediaHelper.getScaledWidth(124));
				tableTitle = "Temperatures recorded on a December day in Delhi";
				break;
			}
		}
		// Whatever the screen, the Y answer-unit label then moves left by getScaledWidth(150) from
		// the position set above.
		txtVwAxisY.setX(txtVwAxisY.getX() - MediaHelper.getScaledWidth(150));
		if (flag) {
			// tableContent supplies all six rows here, including the hidden {"-1", "-1"} row on
			// five-point screens.
			for (int i = 0; i < 6; i++) {
				for (int j = 0; j < 2; j++) {
					textViewsArr[i][j] = (TextView) findViewById(tableIds[i][j]);
					textViewsArr[i][j].setText(String.valueOf(tableContent[i][j]));
				}
			}
			// textView Initialization
			((TextView) findViewById(R.id.textViewInst4)).setText(finalNext);
			((TextView) findViewById(R.id.textViewTableTitle)).setText(tableTitle);
			((TextView) findViewById(R.id.textViewTable11)).setText(axes[0]);
			((TextView) findViewById(R.id.textViewTable12)).setText(axes[1]);
			((TextView) findViewById(R.id.textViewInst3)).setText((screenNo == 114 || screenNo == 122) ?
					axes[0] : axesVals[0]);
			((TextView) findViewById(R.id.textViewInst6)).setText((screenNo == 122 || screenNo == 124) ?
					axes[1] : axesVals[1]);
			// The instruction texts above use the two-line column heading on some screens and the
			// one-line name on the rest; both answer unit labels take the one-line names.
			txtVwAxisX.setText(axesVals[0]);
			txtVwAxisY.setText(axesVals[1]);
		}
		// Fills the lists made fresh above; the scale and kink adapters are built on these list
		// objects and ArrayAdapter.remove edits them, so rebuilding here is what brings the
		// placeholder back after a reset.
		for (int i = 0; i < stringsScaleKink[0].length; i++) {
			listScaleX.add(stringsScaleKink[0][i]);
			listScaleY.add(stringsScaleKink[1][i]);
			listKinkX.add(stringsScaleKink[2][i]);
			listKinkY.add(stringsScaleKink[3][i]);
		}
		// These two screens ask only for a scale; evaluateScaleKink scores their kinks as correct
		// without reading the spinners.
		if (screenNo == 113 || screenNo == 114) {
			findViewById(R.id.layoutKinkX).setVisibility(View.INVISIBLE);
			findViewById(R.id.layoutKinkY).setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Turns canvas touches into plotting: a tap on an empty cell adds a vertex, a drag from one
	 * vertex to another adds a line, and in selection mode a tap picks a vertex for deletion.
	 */
	public class CanvasTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int action = event.getAction();
			switch (action) {
				case MotionEvent.ACTION_DOWN: {
					startX = (int) event.getX();
					startY = (int) event.getY();
					// Rounds to the nearest grid line: with BLOCK_SIZE 50, x 137 has remainder 37,
					// which is not below 25, so it becomes 150, while x 112 has remainder 12 and
					// becomes 100. A remainder of exactly half rounds up.
					startX = (startX % BLOCK_SIZE) < (BLOCK_SIZE / 2) ? startX - (startX % BLOCK_SIZE) :
							startX + (BLOCK_SIZE - startX % BLOCK_SIZE);
					startY = (startY % BLOCK_SIZE) < (BLOCK_SIZE / 2) ? startY - (startY % BLOCK_SIZE) :
							startY + (BLOCK_SIZE - startY % BLOCK_SIZE);
					// Clears the highlight on the previous selection before this touch decides
					// what is selected.
					if (isSelVertex && selVertId != -1) {
						((DrawCircle) findViewById(selVertId)).setColors(lineColor);
					}
					// Exact match works because both pointsArr and the query hold snapped corners;
					// -1 means the cell holds no vertex.
					selVertId = retOverlapVertex(startX, startY);
					if (isSelVertex) {
						// Tapping an empty cell while selecting leaves selection mode and disables
						// delete.
						if (selVertId == -1) {
							isSelVertex = false;
							imgvwSel.setBackgroundColor(Color.parseColor("#4F4F4F"));
							selVertId = -1;
							imgvwDel.setEnabled(false);
							imgvwDel.setAlpha(DULL_ALPHA);
						} else {
							((DrawCircle) findViewById(selVertId)).setColors(vertHlColor);
							imgvwDel.setEnabled(true);
							imgvwDel.setAlpha(1f);
						}
					} else if (selVertId != -1) {
						// Starts a line from the touched vertex with a fresh id for its preview;
						// selVertId keeps the start vertex, which ACTION_UP stores as the first
						// endpoint.
						lineId++;
						isCreateLine = true;
						endX = endY = -1;
					} else {
						// New vertices stop at maxRow, and the toast states the limit.
						if (pointsArr.size() >= maxRow) {
							ToastUtil.showToast(ctx, "Only " + maxRow + " points have to be plotted.", 1);
						} else {
							canvasObj.createVertex(ctx, vertexLayout, vertId,
									lineColor, new int[]{startX + VERTEX_RADIUS, startY + VERTEX_RADIUS},
									VERTEX_RADIUS);
							// Key and view id are the same vertId, which lets findViewById
							// recolour or remove the vertex from its key.
							pointsArr.put(vertId++, new int[]{startX, startY});
							imgvwSel.setEnabled(true);
							imgvwSel.setAlpha(1f);
						}
					}
					break;
				}
				case MotionEvent.ACTION_MOVE: {
					endX = (int) event.getX();
					endY = (int) event.getY();
					// Without a line in progress the move only records endX and endY.
					if (isCreateLine) {
						endX = (endX % BLOCK_SIZE) < (BLOCK_SIZE / 2) ? endX - (endX % BLOCK_SIZE) :
								endX + (BLOCK_SIZE - endX % BLOCK_SIZE);
						endY = (endY % BLOCK_SIZE) < (BLOCK_SIZE / 2) ? endY - (endY % BLOCK_SIZE) :
								endY + (BLOCK_SIZE - endY % BLOCK_SIZE);
						// The preview is replaced on each move: the view with the current lineId
						// is removed and drawn again to the new snapped end.
						lineLayout.removeView(findViewById(lineId));
						canvasObj.createLine(ctx, lineLayout, lineId, new int[][]
								{{startX + VERTEX_RADIUS, startY + VERTEX_RADIUS},
										{endX + VERTEX_RADIUS, endY + VERTEX_RADIUS}}, lineColor, MkWidgetUtil.getDpAsPerResolutionX(2));
					}
					break;
				}
				case MotionEvent.ACTION_UP: {
					int vertPointId = 0;
					if (isCreateLine) {
						// The preview is always dropped. It is redrawn and stored only when the
						// finger ends on another vertex.
						lineLayout.removeView(findViewById(lineId));
						// Kept only when the end cell holds a vertex other than the start one; a
						// drag back onto its own vertex or into an empty cell leaves no line.
						if ((vertPointId = retOverlapVertex(endX, endY)) != -1 && vertPointId != selVertId) {
							canvasObj.createLine(ctx, lineLayout, lineId, new int[][]
									{{startX + VERTEX_RADIUS, startY + VERTEX_RADIUS},
											{endX + VERTEX_RADIUS, endY + VERTEX_RADIUS}}, lineColor, MkWidgetUtil.getDpAsPerResolutionX(2));
							// lineId advances after storing, and the next line drag advances it
							// again, so each stored line has its own id.
							lineArr.put(lineId++, new int[][]{pointsArr.get(selVertId), pointsArr.get(vertPointId)});
						}
						isCreateLine = false;
					}
					break;
				}
			}
			// Returning true claims the gesture, so the view keeps receiving the MOVE and UP
			// events that follow ACTION_DOWN.
			return true;
		}
	}

	/*******Other ontouch*******/
	public class ToolsTouchListener implements View.OnTouchListener {
		@SuppressWarnings("deprecation")
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// ACTION_DOWN only changes the pressed look of a view, except that Show Answer also
			// builds the answer graph; the actions run on ACTION_UP. The views not listed in the
			// DOWN switch, the select, delete and hint icons, get a flat highlight colour.
			int action = event.getAction();
			int viewId = v.getId();
			MathsResourceUtil mathsUtilObj;
			TextView resetTxtView;
			switch (action) {
				case MotionEvent.ACTION_DOWN:
					switch (viewId) {
						case R.id.textViewReset:
							mathUtilObj.fillRoundRectStroked(txtVwReset, 0, highltColor, 2, 16f);
							break;
						case R.id.textViewCompReset: {
							mathsUtilObj = mathUtilObj;
							resetTxtView = txtVwCompReset;
							mathsUtilObj.fillRoundRectBgColor(resetTxtView, highltColor, 4.0f);
							break;
						}
						case R.id.textViewPartReset: {
							mathsUtilObj = mathUtilObj;
							resetTxtView = txtVwPartReset;
							mathsUtilObj.fillRoundRectBgColor(resetTxtView, highltColor, 4.0f);
							break;
						}
						case R.id.imageViewNext:
							v.setBackground(new BitmapDrawable(getResources(),
									MediaHelper.loadImage("t1_20a_02")));
							break;
						case R.id.imageViewDone:
							v.setBackground(new BitmapDrawable(getResources(),
									MediaHelper.loadImage("t1_20a_04")));
							break;
						case R.id.imageViewCloseAns:
							v.setBackground(new BitmapDrawable(getResources(),
									MediaHelper.loadImage("t1_18_07")));
							break;
						case R.id.imageViewCloseResp:
							v.setBackground(new BitmapDrawable(getResources(),
									MediaHelper.loadImage("t1_20_12")));
							break;
						case R.id.imageViewCloseDialog:
							v.setBackground(new BitmapDrawable(getResources(),
									MediaHelper.loadImage("t1_18_07")));
							break;
						case R.id.imageViewCheck:
							v.setBackground(new BitmapDrawable(getResources(),
									MediaHelper.loadImage("t1_18_03")));
							break;
						// The overlays get no pressed look, but the listener still returns true,
						// so touches on them are consumed.
						case R.id.overlayLayout:
						case R.id.showAnsLayout:
							break;
						case R.id.textViewShowAns:
							mathUtilObj.fillRoundRectStroked(txtVwShowAns,
									0, highltColor, 2, 16f);
							// The answer graph is built on the first press only; resetScreen does
							// not clear lineLayoutAns, so later presses show the same graph.
							if (lineLayoutAns.getChildCount() == 0) {
								generateAns();
							}
							break;
						default:
							v.setBackgroundColor(Color.parseColor("#29B6F6"));
							break;
					}
					break;
				case MotionEvent.ACTION_UP:
					switch (viewId) {
						case R.id.textViewReset: {
							mathUtilObj.fillRoundRectStroked(txtVwReset, 0, highltColor, 1, 16f);
							// While a setup panel is still showing there is no plot to keep, so a
							// full reset runs at once; otherwise a dialog offers complete or
							// partial reset, with the canvas and other buttons disabled until a
							// choice or close.
							if (contentLayout1.getVisibility() == View.VISIBLE ||
									contentLayout2.getVisibility() == View.VISIBLE) {
								resetScreen(true);
							} else {
								AnimResourceUtil.scaleFadeView(resetLayout,
										16 * 30, 9 * 30, 0, 1, 300);
								canvasLayout.setEnabled(false);
								txtVwReset.setEnabled(false);
								txtVwShowAns.setEnabled(false);
								txtVwCompReset.setEnabled(true);
								txtVwPartReset.setEnabled(true);
							}
							imgVwCloseDialog.setEnabled(true);
							break;
						}
						case R.id.textViewCompReset: {
							mathsUtilObj = mathUtilObj;
							resetTxtView = txtVwCompReset;
							mathsUtilObj.fillRoundRectBgColor(resetTxtView, btnColor, 4.0f);
							// Complete reset returns to choosing axes and also clears any plot.
							resetScreen(true);
							AnimResourceUtil.scaleFadeView(resetLayout, 16 * 30, 9 * 30, 1, 0, 300);
							txtVwCompReset.setEnabled(false);
							txtVwPartReset.setEnabled(false);
							txtVwReset.setEnabled(true);
							txtVwShowAns.setEnabled(true);
							break;
						}
						case R.id.textViewPartReset: {
							mathsUtilObj = mathUtilObj;
							resetTxtView = txtVwPartReset;
							mathsUtilObj.fillRoundRectBgColor(resetTxtView, btnColor, 4.0f);
							// Partial reset clears only vertices and lines, leaving the scale,
							// kink and labels in place.
							resetScreen(false);
							AnimResourceUtil.scaleFadeView(resetLayout, 16 * 30, 9 * 30, 1, 0, 300);
							txtVwCompReset.setEnabled(false);
							txtVwPartReset.setEnabled(false);
							txtVwReset.setEnabled(true);
							txtVwShowAns.setEnabled(true);
							break;
						}
						case R.id.imageViewNext: {
							v.setBackground(new BitmapDrawable(getResources(),
									MediaHelper.loadImage("t1_20a_01")));
							v.setEnabled(false);
							// Builds the scale and kink spinners for the chosen axes before
							// contentLayout2 fades in.
							initAxesVals();
							AnimResourceUtil.fadeView(contentLayout1, 1, 0, 300, 0);
							AnimResourceUtil.fadeView(contentLayout2, 0, 1, 300, 20);
							break;
						}
						case R.id.imageViewDone: {
							v.setBackground(new BitmapDrawable(getResources(),
									MediaHelper.loadImage("t1_20a_03")));
							v.setEnabled(false);
							imgVwCloseResp.setEnabled(true);
							// Done is disabled here and enabled again only when the check fails
							// and the response is closed.
							evaluateScaleKink();
							break;
						}
						case R.id.textViewShowAns: {
							mathsUtilObj = mathUtilObj;
							resetTxtView = txtVwShowAns;
							mathsUtilObj.fillRoundRectStroked(resetTxtView, 0, highltColor, 1, 16f);
							AnimResourceUtil.scaleFadeView(ansLayout,
									16 * 30, 9 * 30, 0, 1, 300);
							txtVwShowAns.setEnabled(false);
							imgvwCloseAns.setEnabled(true);
							txtVwReset.setEnabled(false);
							// Check stays off while the answer is open; closing it restores Check
							// only if nothing has been submitted.
							imgVwCheck.setEnabled(false);
							break;
						}
						case R.id.imageViewCloseAns: {
							imgvwCloseAns.setBackground(new BitmapDrawable(getResources(),
									MediaHelper.loadImage("t1_18_06")));
							AnimResourceUtil.scaleFadeView(ansLayout, 16 * 30, 9 * 30, 1, 0, 300);
							imgvwCloseAns.setEnabled(false);
							txtVwShowAns.setEnabled(true);
							txtVwReset.setEnabled(true);
							if (!isSubmit) {
								imgVwCheck.setEnabled(true);
							}
							break;
						}
						case R.id.imageViewCloseResp: {
							imgVwCloseResp.setEnabled(false);
							imgVwCloseResp.setBackground(new BitmapDrawable(getResources(),
									MediaHelper.loadImage("t1_20_11")));
							// Closing the response leads three ways: after a plot Check it reopens
							// plotting, after a correct scale it moves on to plotting, and after a
							// wrong scale it reopens the spinners.
							AnimResourceUtil.transFadeView(bottomPanel, 1, 0, 0, 0, 0, 150, 300, 0, false);
							if (isSubmit) {
								canvasLayout.setEnabled(true);
								imgVwCheck.setEnabled(true);
								imgVwCheck.setBackground(new BitmapDrawable(getResources(),
										MediaHelper.loadImage("t1_18_02")));
								// Selection is offered again only if a vertex is left to select.
								if (pointsArr.size() > 0) {
									imgvwSel.setEnabled(true);
									imgvwSel.setAlpha(1f);
								}
								// Only lines evaluateLine flagged are removed; misplaced vertices
								// stay on the canvas in the red they were given.
								if (incorrectLineList != null && incorrectLineList.size() > 0) {
									for (int i = 0; i < incorrectLineList.size(); i++) {
										lineLayout.removeView(findViewById(incorrectLineList.get(i)));
										lineArr.remove(incorrectLineList.get(i));
									}
								}
							} else if (isCorrectScale) {
								AnimResourceUtil.fadeView(contentLayout2, 1, 0, 500, 0);
								graphArea.setAlpha(1.0f);
								AnimResourceUtil.fadeView(graphArea, 0.4f, 1, 300, 500);
								imgvwInfo.setAlpha(1.0f);
								AnimResourceUtil.fadeView(imgvwInfo, DULL_ALPHA, 1, 300, 500);
								canvasLayout.setEnabled(true);
								imgVwCheck.setEnabled(true);
								imgvwInfo.setEnabled(true);
								imgVwCheck.setBackground(new BitmapDrawable(getResources(),
										MediaHelper.loadImage("t1_18_02")));
								AnimResourceUtil.fadeView(imgVwCheck, 0, 1, 300, 1000);
							} else {
								// let the user correct the scale and kink settings
								for (int i = 0; i < spinnerArr.length; i++) {
									spinnerArr[i].setEnabled(true);
									spinnerArr[i].setBackground(new BitmapDrawable(getResources(),
											MediaHelper.loadImage("t1_20_02")));
								}
								imgVwDone.setEnabled(true);
							}
							break;
						}
						case R.id.imageViewCloseDialog: {
							imgVwCloseDialog.setBackground(new BitmapDrawable(getResources(),
									MediaHelper.loadImage("t1_18_06")));
							AnimResourceUtil.scaleFadeView(resetLayout, 16 * 30, 9 * 30, 1, 0, 300);
							imgVwCloseDialog.setEnabled(false);
							txtVwReset.setEnabled(true);
							txtVwShowAns.setEnabled(true);
							canvasLayout.setEnabled(true);
							break;
						}
						case R.id.imageViewCheck: {
							imgVwCheck.setBackground(new BitmapDrawable(getResources(),
									MediaHelper.loadImage("t1_18_02")));
							// The select tool is dimmed and disabled for grading; evaluateResponse
							// disables the canvas and Check, and isSubmit tells the close-response
							// handler to reopen them.
							imgvwSel.setEnabled(false);
							imgvwSel.setAlpha(DULL_ALPHA);
							evaluateResponse();
							isSubmit = true;
							break;
						}
						case R.id.imageViewSel: {
							// Only sets the mode; the next canvas tap picks or drops a vertex.
							isSelVertex = true;
							imgvwSel.setBackgroundColor(Color.parseColor("#8A8A8A"));
							break;
						}
						case R.id.imageViewDel: {
							isSelVertex = false;
							imgvwDel.setBackgroundColor(Color.parseColor("#4F4F4F"));
							// With nothing selected, the press only leaves selection mode.
							if (selVertId != -1) {
								int requiredPoint[] = pointsArr.get(selVertId);
								vertexLayout.removeView(findViewById(selVertId));
								pointsArr.remove(selVertId);
								// Removes every line with an endpoint at the deleted vertex's
								// coordinates.
								for (int i = 0; i < lineArr.size(); i++) {
									int keyLineArr = lineArr.keyAt(i);
									int tempPoints[][] = lineArr.get(keyLineArr);
									if ((tempPoints[0][0] == requiredPoint[0] && tempPoints[0][1] ==
											requiredPoint[1]) ||
											(tempPoints[1][0] == requiredPoint[0] && tempPoints[1][1] ==
													requiredPoint[1])) {
										lineArr.remove(keyLineArr);
										// A SparseArray removal moves later entries down one index
										// once the array is read again, so i steps back to look at
										// the entry that took this slot.
										i--;
										lineLayout.removeView(findViewById(keyLineArr));
									}
								}
								imgvwSel.setBackgroundColor(Color.parseColor("#4F4F4F"));
								selVertId = -1;
								// The select tool is dimmed again when no vertex is left on the
								// canvas.
								if (pointsArr.size() == 0) {
									imgvwSel.setEnabled(false);
									imgvwSel.setAlpha(DULL_ALPHA);
								}
								imgvwDel.setEnabled(false);
								imgvwDel.setAlpha(DULL_ALPHA);
							}
							break;
						}
						case R.id.imageViewHint: {
							imgvwInfo.setBackgroundColor(Color.parseColor("#4F4F4F"));
							// Opens the hint overlay; a tap on the overlay closes it and
							// re-enables the hint icon.
							AnimResourceUtil.scaleFadeView(hintLayout, 16, 524, 0, 1, 300);
							hintLayout.setEnabled(true);
							imgvwInfo.setEnabled(false);
							break;
						}
						case R.id.overlayLayout:
							hintLayout.setEnabled(false);
							imgvwInfo.setEnabled(true);
							AnimResourceUtil.scaleFadeView(hintLayout, 16, 524, 1, 0, 300);
							break;
					}
					break;
			}
			return true;
		}
	}

	/**
	 * When spinnerAxes1 is at position 0 the first table column goes on the X axis and the lists
	 * feed the spinners unchanged; otherwise each X spinner gets the second column's list and each
	 * Y spinner the first's. The new adapters use the list objects themselves, so removing their
	 * placeholders edits listScaleX and the others.
	 */
	private void initAxesVals() {
		int selIndx = spinnerAxes1.getSelectedItemPosition();
		adapterScaleX = new ArrayAdapter<String>(ctx, R.layout.graph_spinner_layout,
				(selIndx == 0) ? listScaleX : listScaleY);
		initSpinner(spnrScaleX, adapterScaleX);
		adapterScaleY = new ArrayAdapter<String>(ctx, R.layout.graph_spinner_layout,
				selIndx == 0 ? listScaleY : listScaleX);
		initSpinner(spnrScaleY, adapterScaleY);
		adapterKinkX = new ArrayAdapter<String>(ctx, R.layout.graph_spinner_layout,
				selIndx == 0 ? listKinkX : listKinkY);
		initSpinner(spnrKinkX, adapterKinkX);
		adapterKinkY = new ArrayAdapter<String>(ctx, R.layout.graph_spinner_layout,
				selIndx == 0 ? listKinkY : listKinkX);
		initSpinner(spnrKinkY, adapterKinkY);
		txtVwUnitX.setText((selIndx == 0) ? axesVals[0] : axesVals[1]);
		txtVwUnitY.setText((selIndx == 0) ? axesVals[1] : axesVals[0]);
		// Position the Y-axis unit label
		switch (screenNo) {
			case 113: {
				txtVwUnitY.setX((selIndx == 0) ? MkWidgetUtil.getDpAsPerResolutionX(-10) :
						MkWidgetUtil.getDpAsPerResolutionX(10));
				break;
			}
			case 114: {
				txtVwUnitY.setX((selIndx == 0) ? MkWidgetUtil.getDpAsPerResolutionX(-48) :
						MkWidgetUtil.getDpAsPerResolutionX(-28));
				break;
			}
			case 121: {
				txtVwUnitY.setX((selIndx == 0) ? MkWidgetUtil.getDpAsPerResolutionX(10) :
						MkWidgetUtil.getDpAsPerResolutionX(-6));
				break;
			}
			case 122: {
				txtVwUnitY.setX((selIndx == 0) ? MkWidgetUtil.getDpAsPerResolutionX(-24) :
						MkWidgetUtil.getDpAsPerResolutionX(-48));
				break;
			}
			case 123: {
				txtVwUnitY.setX((selIndx == 0) ? MkWidgetUtil.getDpAsPerResolutionX(-6) :
						MkWidgetUtil.getDpAsPerResolutionX(-32));
				break;
			}
			case 124: {
				txtVwUnitY.setX((selIndx == 0) ? MkWidgetUtil.getDpAsPerResolutionX(-36) :
						MkWidgetUtil.getDpAsPerResolutionX(32));
				break;
			}
			case 125: {
				txtVwUnitY.setX((selIndx == 0) ? 0 :
						MkWidgetUtil.getDpAsPerResolutionX(-8));
				break;
			}
			case 126: {
				txtVwUnitY.setX((selIndx == 0) ? MkWidgetUtil.getDpAsPerResolutionX(-12) :
						MkWidgetUtil.getDpAsPerResolutionX(18));
				break;
			}
			case 127: {
				txtVwUnitY.setX((selIndx == 0) ? 0 :
						MkWidgetUtil.getDpAsPerResolutionX(32));
				break;
			}
			case 128: {
				txtVwUnitY.setX((selIndx == 0) ? MkWidgetUtil.getDpAsPerResolutionX(-8) :
						MkWidgetUtil.getDpAsPerResolutionX(32));
				break;
			}
		}
		txtVwUnitY.setX(txtVwUnitY.getX() + MkWidgetUtil.getDpAsPerResolutionX(40));
	}

	/**
	 * flag true returns to the axis step and clears everything; false clears only the plot and
	 * reopens plotting.
	 */
	private void resetScreen(boolean flag) {
		if (flag) {
			// full Reset
			graphArea.setAlpha(0.4f);
			contentLayout2.setVisibility(View.INVISIBLE);
			if (lineLayout.getChildCount() != 0 || vertexLayout.getChildCount() != 0) {
				// The partial reset runs first because it enables the canvas and the hint icon;
				// the lines after it disable them again for the axis step.
				resetScreen(false);
			}
			AnimResourceUtil.fadeView(contentLayout1, 0, 1, 300, 0);
			if (imgVwCheck.getVisibility() == View.VISIBLE) {
				AnimResourceUtil.fadeView(imgVwCheck, 1, 0, 300, 0);
			}
			canvasLayout.setEnabled(false);
			isSubmit = false;
			// A new adapter from the resource restores the placeholder the old shared adapter
			// lost.
			adapterAxes = new ArrayAdapter<String>(ctx, R.layout.graph_spinner_layout,
					new ArrayList<String>(Arrays.asList(ctx.getResources().getStringArray(R.array.axes_arr))));
			// false rebuilds only the scale and kink lists; the table texts written by the
			// constructor stay.
			initValues(false);
			initSpinner(spinnerAxes1, adapterAxes);
			initSpinner(spinnerAxes2, adapterAxes);
			// Next stays hidden until an axis spinner is touched, when SpinnerTouchListener fades
			// it in.
			imgVwNext.setVisibility(View.INVISIBLE);
			imgVwDone.setVisibility(View.VISIBLE);
			imgVwNext.setEnabled(true);
			imgVwDone.setEnabled(true);
			insertText(graphLayout, initGraphVals, false, false);
			txtVwUnitX.setText("");
			txtVwUnitY.setText("");
			// Removes the kink images, whose ids insertKink sets to 2010 plus 1 or 2.
			graphArea.removeView(findViewById(2011));
			graphArea.removeView(findViewById(2012));
			bottomPanel.setVisibility(View.INVISIBLE);
			imgvwInfo.setEnabled(false);
			imgvwInfo.setAlpha(DULL_ALPHA);
			imgVwCheck.setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("t1_18_01")));
		} else {
			// Vertex Reset
			lineLayout.removeAllViews();
			vertexLayout.removeAllViews();
			canvasLayout.setEnabled(true);
			imgVwCheck.setEnabled(true);
			imgVwCheck.setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("t1_18_02")));
			pointsArr.clear();
			lineArr.clear();
			bottomPanel.setVisibility(View.INVISIBLE);
			// lineId restarts at 1000 while vertId keeps counting up.
			lineId = 1000;
			selVertId = -1;
			isSubmit = false;
			imgvwInfo.setEnabled(true);
			imgvwInfo.setAlpha(1f);
			imgvwSel.setEnabled(false);
			imgvwSel.setAlpha(DULL_ALPHA);
			// A successful Check hides the close button, so it is shown again for the next
			// response.
			imgVwCloseResp.setVisibility(View.VISIBLE);
			imgVwCloseResp.setEnabled(true);
		}
	}

	/**
	 * Returns eight axis labels per table column for the correct scale; flag true gives
	 * {first-column labels, second-column labels} as X then Y, and false swaps them. An unknown
	 * screen gives two null rows.
	 */
	private String[][] returnGraphAxisTxt(boolean flag) {
		String[] arrX, arrY;
		switch (screenNo) {
			case 113: {
				arrX = new String[]{"1", "2", "3", "4", "5", "6", "7", "8"};
				arrY = new String[]{"25", "50", "75", "100", "125", "150", "175", "200"};
				break;
			}
			case 114: {
				arrX = new String[]{"1", "2", "3", "4", "5", "6", "7", "8"};
				arrY = new String[]{"60", "120", "180", "240", "300", "360", "420", "480"};
				break;
			}
			case 121: {
				arrX = new String[]{"10", "12", "14", "16", "18", "20", "22", "24"};
				arrY = new String[]{"5", "10", "15", "20", "25", "30", "35", "40"};
				break;
			}
			case 122: {
				arrX = new String[]{"1000", "1250", "1500", "1750", "2000", "2250", "2500", "2750"};
				arrY = new String[]{"15000", "18750", "22500", "26250", "30000", "33750", "37500", "41250"};
				break;
			}
			case 123: {
				arrX = new String[]{"20000", "25000", "30000", "35000", "40000", "45000", "50000", "55000"};
				arrY = new String[]{"1500", "2000", "2500", "3000", "3500", "4000", "4500", "5000"};
				break;
			}
			case 124: {
				arrX = new String[]{"2009", "2010", "2011", "2012", "2013", "2014", "2015", "2016"};
				arrY = new String[]{"0.5", "1.0", "1.5", "2.0", "2.5", "3.0", "3.5", "4.0"};
				break;
			}
			case 125: {
				arrX = new String[]{"6", "7", "8", "9", "10", "11", "12", "13"};
				arrY = new String[]{"260", "270", "280", "290", "300", "310", "320", "330"};
				break;
			}
			case 126: {
				arrX = new String[]{"May", "Jun", "July", "Aug", "Sept", "Oct", "Nov", "Dec"};
				arrY = new String[]{"30", "60", "90", "120", "150", "180", "210", "240"};
				break;
			}
			case 127: {
				arrX = new String[]{"2007", "2008", "2009", "2010", "2011", "2012", "2013", "2014"};
				arrY = new String[]{"25", "26", "27", "28", "29", "30", "31", "32"};
				break;
			}
			case 128: {
				arrX = new String[]{"5am", "7am", "9am", "11am", "1pm", "3pm", "5pm", "7pm"};
				arrY = new String[]{"16", "18", "20", "22", "24", "26", "28", "30"};
				break;
			}
			default:
				arrX = arrY = null;
		}
		return flag ? new String[][]{arrX, arrY} :
				new String[][]{arrY, arrX};
	}

	/**
	 * Returns which axes need a kink, X then Y, given whether the first column is on X. Screens
	 * 122, 123, 125 and 128 need both, 121 needs one on the axis holding the first column, 127 one
	 * on the axis holding the second, and the rest none.
	 */
	private boolean[] returnKink(boolean flag) {
		boolean[] arr = {false, false};
		switch (screenNo) {
			case 121: {
				arr[0] = flag;
				arr[1] = !flag;
				break;
			}
			case 122:
			case 123:
			case 125:
			case 128:
				arr[0] = arr[1] = true;
				break;
			case 127:
				arr[1] = flag;
				arr[0] = !flag;
				break;
			default:
				break;
		}
		return arr;
	}

	/**
	 * Grades a plot: vertices first, lines only when every vertex is right, then one message in
	 * the response panel, green for code 5 and red otherwise.
	 */
	private void evaluateResponse() {
		imgVwCheck.setEnabled(false);
		canvasLayout.setEnabled(false);
		imgVwCloseResp.setEnabled(true);
		imgVwCheck.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_18_01")));
		// true when the first table column is on X, which picks the answer layout for that
		// orientation.
		int[][] requiredAnsarr = retAnsArray((spinnerAxes1.getSelectedItemPosition() == 0));
		int greenColor = ctx.getResources().getColor(R.color.l15_correctcolor);
		int redColor = ctx.getResources().getColor(R.color.l15_incorrectcolor);
		incorrectLineList = null;
		// Codes: 0 no points, 1 wrong count, 2 some misplaced, 5 all correct.
		int flag = evaluateVertex(requiredAnsarr, redColor);
		// Screens 113 to 123 accept any lines that together cover the points in table order; the
		// rest need each neighbouring pair of points joined directly.
		switch (screenNo) {
			case 113:// continous line join
			case 114:// continous line join
			case 121:
			case 122:
			case 123: {
				if (flag == 5) {
					flag = checkLineContinuity(requiredAnsarr);
				}
				break;
			}
			default: {
				if (flag == 5) {
					flag = evaluateLine(requiredAnsarr, redColor, flag);
				}
				break;
			}
		}
		// Only evaluateLine fills the list, and it already returns 4 when any line is wrong.
		if (incorrectLineList != null && incorrectLineList.size() > 0) {
			flag = 4;
		}
		String responseString;
		switch (flag) {
			case 0: {
				responseString = "You have not plotted any points.";
				break;
			}
			case 1: {
				responseString = "You have not plotted all the points.";
				break;
			}
			case 2: {
				responseString = "You have plotted one or more points incorrectly.";
				break;
			}
			case 3: {
				responseString = "You have not joined any points.";
				break;
			}
			case 4: {
				responseString = "You have not joined all the points correctly.";
				break;
			}
			case 5: {
				responseString = "Well done! You successfully plotted this graph.";
				// On success the hint is switched off and the close button hidden, so the panel
				// stays open.
				imgvwInfo.setEnabled(false);
				imgvwInfo.setAlpha(DULL_ALPHA);
				imgVwCloseResp.setVisibility(View.GONE);
				break;
			}
			default: {
				responseString = "";
				break;
			}
		}
		txtVwRespArr[0].setText(responseString);
		imgVwCheck.setBackground(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t1_18_01")));
		respLayout.setBackgroundColor(flag == 5 ? greenColor : redColor);
		AnimResourceUtil.transFadeView(bottomPanel, 0, 1, 0, 150, 0, 0, 300, 0, false);
	}

	/**
	 * Returns the points the user has to plot on this screen, in table order.
	 *
	 * @param flag - true when the first axis spinner is at its first position
	 * @return the answer points, or null for an unknown screen
	 */
	private int[][] retAnsArray(boolean flag) {
		// Answers are canvas pixel corners counted in cells, with y measured down from the top:
		// for screen 113 with BLOCK_SIZE 50 the first point is {50, 350}, one cell in from the
		// left and one above the bottom, and each next point moves one cell right and one up.
		int origin = BLOCK_SIZE;
		int[][] answerPoints = null;
		switch (screenNo) {
			case 113:
			case 114:
			case 122: {
				answerPoints = new int[][]{{origin, origin * 7}, {origin * 2, origin * 6},
						{origin * 3, origin * 5}, {origin * 4, origin * 4}, {origin * 5, origin * 3}};

				break;
			}
			case 121: {
				if (flag) {
					answerPoints = new int[][]{{origin, origin * 4}, {origin * 2, origin * 5},
							{origin * 3, origin * 6}, {origin * 4, origin * 7}, {origin * 5, origin * 8}};
				} else {
					answerPoints = new int[][]{{0, origin * 3}, {origin, origin * 4},
							{origin * 2, origin * 5}, {origin * 3, origin * 6}, {origin * 4, origin * 7}};
				}
				break;
			}
			case 123: {
				answerPoints = new int[][]{{origin, origin * 7}, {origin * 2, origin * 6},
						{origin * 3, origin * 5}, {origin * 4, origin * 4}, {origin * 5, origin * 3},
						{origin * 6, origin * 2}};
				break;
			}
			case 124: {
				if (flag) {
					answerPoints = new int[][]{{origin, origin * 3}, {origin * 2, origin * 4}, {origin * 3, 0},
							{origin * 4, origin * 5}, {origin * 5, origin * 2}, {origin * 6, origin}};
				} else {
					answerPoints = new int[][]{{origin * 5, origin * 7}, {origin * 4, origin * 6},
							{origin * 8, origin * 5}, {origin * 3, origin * 4}, {origin * 6, origin * 3},
							{origin * 7, origin * 2}};
				}
				// Screen 124 also draws a vertex into ansGraphLayout at mathUtilObj.returnIntArr
				// of {201, 40}, on every call, including the one made by evaluateResponse.
				canvasObj.createVertex(ctx, (RelativeLayout) findViewById(R.id.ansGraphLayout),
						-1, lineColor, mathUtilObj.returnIntArr(new int[]{201, 40}), VERTEX_RADIUS);
				break;
			}
			case 125: {

				if (flag) {
					answerPoints = new int[][]{{origin, origin * 5}, {origin * 2, origin * 2},
							{origin * 3, origin * 4}, {origin * 4, origin * 2}, {origin * 5, origin * 7},
							{origin * 6, origin * 3}};
				} else {
					answerPoints = new int[][]{{origin * 3, origin * 7}, {origin * 6, origin * 6},
							{origin * 4, origin * 5}, {origin * 6, origin * 4}, {origin, origin * 3},
							{origin * 5, origin * 2}};
				}
				break;
			}
			case 126: {
				if (flag) {
					answerPoints = new int[][]{{origin, origin * 5}, {origin * 2, origin * 6},
							{origin * 3, origin}, {origin * 4, origin * 4}, {origin * 5, origin * 3},
							{origin * 6, origin * 7}};
				} else {
					answerPoints = new int[][]{{origin * 3, origin * 7}, {origin * 2, origin * 6},
							{origin * 7, origin * 5}, {origin * 4, origin * 4}, {origin * 5, origin * 3},
							{origin, origin * 2}};
				}
				break;
			}
			case 127: {
				if (flag) {
					answerPoints = new int[][]{{origin, origin * 5}, {origin * 2, origin * 4},
							{origin * 3, origin * 7}, {origin * 4, origin * 6},
							{origin * 5, origin * 3}, {origin * 6, origin * 2}};
				} else {
					answerPoints = new int[][]{{origin * 3, origin * 7}, {origin * 4, origin * 6},
							{origin, origin * 5}, {origin * 2, origin * 4}, {origin * 5, origin * 3},
							{origin * 6, origin * 2}};
				}
				break;
			}
			case 128: {
				if (flag) {
					answerPoints = new int[][]{{origin, origin * 7}, {origin * 2, origin * 6},
							{origin * 3, origin * 4}, {origin * 5, origin * 2}, {origin * 6, origin * 2},
							{origin * 7, origin * 5}};
				} else {
					answerPoints = new int[][]{{origin, origin * 7}, {origin * 2, origin * 6},
							{origin * 4, origin * 5}, {origin * 6, origin * 3}, {origin * 6, origin * 2},
							{origin * 3, origin}};
				}
				break;
			}
		}
		return answerPoints;
	}

	/**
	 * Labels each answer point with its table values.
	 *
	 * @param answerpoints - the plotted answer points
	 */
	private void insertCoordsTxt(int[][] answerpoints) {
		// Each label starts 8 px right of its point and yCoord below it; screen 121 uses a
		// negative yCoord, which puts its labels above the points.
		int yCoord;
		if (screenNo == 121) {
			yCoord = MkWidgetUtil.getDpAsPerResolutionX(-12);
		} else {
			yCoord = MkWidgetUtil.getDpAsPerResolutionX(28);
		}
		Integer[][] txtPosition = new Integer[answerpoints.length][2];
		String[] txtStr = new String[answerpoints.length];
		for (int i = 0; i < answerpoints.length; i++) {
			// Text comes from tableContent row i, so the answer points must be in table order, as
			// retAnsArray(true) gives them.
			txtStr[i] = "(" + tableContent[i][0] + ", " + tableContent[i][1] + ")";
			txtPosition[i][0] = answerpoints[i][0] + 8;
			txtPosition[i][1] = answerpoints[i][1] + yCoord;
		}
		// Per-screen moves shift chosen labels left by yCoord or a cell and up by a cell.
		switch (screenNo) {
			case 124: {
				txtPosition[0][0] = txtPosition[0][0] - yCoord;
				txtPosition[0][1] = txtPosition[0][1] - BLOCK_SIZE;
				break;
			}
			case 125: {
				txtPosition[1][0] = txtPosition[1][0] - yCoord;
				txtPosition[1][1] = txtPosition[1][1] - BLOCK_SIZE;
				txtPosition[3][0] = txtPosition[3][0] - yCoord;
				txtPosition[3][1] = txtPosition[3][1] - BLOCK_SIZE;
				break;
			}
			case 126: {
				txtPosition[0][0] = txtPosition[0][0] - BLOCK_SIZE;
				txtPosition[0][1] = txtPosition[0][1] - BLOCK_SIZE;
				txtPosition[2][0] = txtPosition[2][0] - yCoord;
				txtPosition[2][1] = txtPosition[2][1] - BLOCK_SIZE;
				txtPosition[3][0] = txtPosition[3][0] - BLOCK_SIZE;
				txtPosition[4][1] = txtPosition[4][1] - BLOCK_SIZE;
				break;
			}
			case 127: {
				txtPosition[0][0] = txtPosition[0][0] - yCoord;
				txtPosition[1][1] = txtPosition[1][1] - BLOCK_SIZE;
				break;
			}
			case 128: {
				txtPosition[3][0] = txtPosition[3][0] - (BLOCK_SIZE + 12);
				txtPosition[3][1] = txtPosition[3][1] - BLOCK_SIZE;
				txtPosition[4][1] = txtPosition[4][1] - BLOCK_SIZE;
				break;
			}
		}
		canvasObj.createText(ctx, lineLayoutAns, txtPosition, txtStr, 0x00FF);
	}

	/**
	 * The user's lines, vertices and kinks are hidden only while graphArea is captured, so the
	 * picture behind the answer does not include the user's plot.
	 */
	private void generateAns() {
		dispHideViewForAns(View.INVISIBLE);
		mathUtilObj.createSnapShot(graphArea, (ImageView) findViewById(R.id.ivGraphShowAns));
		dispHideViewForAns(View.VISIBLE);
		RelativeLayout ansGraphLayout = (RelativeLayout) findViewById(R.id.ansGraphLayout);
		mathUtilObj.createSnapShot(findViewById(R.id.tableLayout),
				(ImageView) findViewById(R.id.imageViewAnsTable));
		// Drawn with the first column on X, whatever orientation the user chose.
		int answerpoints[][] = retAnsArray(true);
		boolean[] kinkArr = returnKink(true);
		if (kinkArr[0]) {
			insertKink(ansGraphLayout, true, 1, true);
		}
		if (kinkArr[1]) {
			insertKink(ansGraphLayout, false, 2, true);
		}
		insertText(ansGraphLayout, returnGraphAxisTxt(true), false, true);
		// n answer points give n - 1 lines, each joining consecutive table rows.
		for (int i = 0; i < answerpoints.length - 1; i++) {
			canvasObj.createLine(ctx, lineLayoutAns, new int[][]
					{answerpoints[i], answerpoints[i + 1]}, lineColor, MkWidgetUtil.getDpAsPerResolutionX(2));
		}
		for (int i = 0; i < answerpoints.length; i++) {
			canvasObj.createVertex(ctx, lineLayoutAns, -1, lineColor,
					answerpoints[i], VERTEX_RADIUS);
		}
		insertCoordsTxt(answerpoints);
	}

	/**
	 * Shows or hides the user's lines, vertices and any kink images with ids 2011 and 2012
	 * together.
	 */
	private void dispHideViewForAns(int dispType) {
		lineLayout.setVisibility(dispType);
		vertexLayout.setVisibility(dispType);
		if (findViewById(2011) != null) {
			findViewById(2011).setVisibility(dispType);
		}
		if (findViewById(2012) != null) {
			findViewById(2012).setVisibility(dispType);
		}
	}

	/***********Insert Kink**************/
	private void insertKink(RelativeLayout relLayout, boolean isX, int flag, boolean isAns) {
		// isAns picks the answer image set and placement; isX lays the image flat at 49 by 18
		// scaled dp, and a Y kink swaps these to stand upright. Placement reads canvasLayout's
		// current x, y and height, so the canvas must already be laid out.
		ImageView imgVwKink = new ImageView(ctx);
		BitmapDrawable kinkDrwbl;
		if (isAns) {
			kinkDrwbl = new BitmapDrawable(getResources(),
					MediaHelper.loadImage(isX ? "t1_20_13" : "t1_20_13a"));
		} else {
			kinkDrwbl = new BitmapDrawable(getResources(),
					MediaHelper.loadImage(isX ? "t1_20_01" : "t1_20_01a"));
		}
		imgVwKink.setBackground(kinkDrwbl);
		int kinkWidHeight[] = {MkWidgetUtil.getDpAsPerResolutionX(49), MkWidgetUtil.getDpAsPerResolutionX(18)};
		if (!isX) {
			kinkWidHeight = new int[]{kinkWidHeight[1], kinkWidHeight[0]};
		}
		relLayout.addView(imgVwKink, new RelativeLayout.LayoutParams(kinkWidHeight[0], kinkWidHeight[1]));
		if (isAns) {
			imgVwKink.setX(isX ? canvasLayout.getX() + MkWidgetUtil.getDpAsPerResolutionX(4) : canvasLayout.getX() -
					MkWidgetUtil.getDpAsPerResolutionX(6));
			imgVwKink.setY(isX ? canvasLayout.getY() + canvasLayout.getHeight() + MkWidgetUtil.getDpAsPerResolutionX
					(4) :
					canvasLayout.getY() + canvasLayout.getHeight() - MkWidgetUtil.getDpAsPerResolutionX(39));
		} else {
			imgVwKink.setX(isX ? canvasLayout.getX() + 1 : canvasLayout.getX() - MkWidgetUtil.getDpAsPerResolutionX
					(9));
			imgVwKink.setY(isX ? canvasLayout.getY() + canvasLayout.getHeight() - MkWidgetUtil
					.getDpAsPerResolutionX(9) :
					canvasLayout.getY() + canvasLayout.getHeight() - MkWidgetUtil.getDpAsPerResolutionX(49));
		}
		// Callers pass 1 for X and 2 for Y, giving ids 2011 and 2012, which resetScreen and
		// dispHideViewForAns look up.
		imgVwKink.setId(2010 + flag);
	}

	/****************Insert Text****************/
	private void insertText(RelativeLayout relLayout, String[][] graphValArr, boolean isInit, boolean isAns) {
		// isInit places the two axis arrows and draws two short faint lines; only the constructor
		// passes true.
		if (isInit) {
			ImageView imgViewX = (ImageView) findViewById(R.id.imageViewArrow1);
			imgViewX.setX(MkWidgetUtil.getDpAsPerResolutionX((45)));
			imgViewX.setY(0);
			ImageView imgViewY = (ImageView) findViewById(R.id.imageViewArrow2);
			imgViewY.setX(MkWidgetUtil.getDpAsPerResolutionX(466));
			imgViewY.setY(MkWidgetUtil.getDpAsPerResolutionX(418));
			imgViewY.setRotation(90);
			int colorLine = ctx.getResources().getColor(R.color.gridline_color);

			View vwTemp = canvasObj.createLine(ctx, graphArea, mathUtilObj.returnIntArr(
					new int[][]{{51, 24}, {51, 4}}), colorLine, 1);
			vwTemp.setAlpha(0.4f);
			vwTemp = canvasObj.createLine(ctx, graphArea, mathUtilObj.returnIntArr(
					new int[][]{{453, 424}, {473, 424}}), colorLine, 1);
			vwTemp.setAlpha(0.4f);
		}
		String[] arrY, arrX;
		Integer[][] txtPositionY, txtPositionX;
		arrY = new String[9];
		arrX = new String[8];
		txtPositionY = new Integer[9][2];
		txtPositionX = new Integer[8][2];
		// X-axis label shift by text length
		int txtX[] = mathUtilObj.returnIntArr(new int[]{16, 20, 24, 28, 32});
		// Y-axis label left position by text length
		int txtY[] = mathUtilObj.returnIntArr(new int[]{24, 18, 12, 6, 0});
		// The answer graph moves both label rows down by this offset.
		int offsetX = isAns ? MkWidgetUtil.getDpAsPerResolutionX(12) : 0;
		for (int i = 0; i < arrX.length; i++) {
			// Y labels run top to bottom, so the last value comes first: for screen 113 with the
			// first column on X, arrY[0] is "200" and arrY[7] is "25".
			arrY[i] = graphValArr[1][graphValArr[0].length - 1 - i];
			// Indexed by label length minus one, so each label must have 1 to 5 characters; a
			// 1-character label starts at txtY[0], furthest right, and a 5-character one at 0.
			txtPositionY[i][0] = (txtY[arrY[i].length() - 1]);
			txtPositionY[i][1] = BLOCK_SIZE * i + (MkWidgetUtil.getDpAsPerResolutionX(32)) + offsetX;
			arrX[i] = graphValArr[0][i];
			// X labels start two cells in and step one cell right, pulled further left for longer
			// text.
			txtPositionX[i][0] = BLOCK_SIZE * (2 + i) + (MkWidgetUtil.getDpAsPerResolutionX(12)) -
					(txtX[arrX[i].length() - 1]);
			txtPositionX[i][1] = UiHelper.plusScaledX(446, offsetX);
		}
		// The ninth Y label is the origin "0", placed from the lowest value label's y plus one
		// cell through UiHelper.plusScaledX.
		arrY[arrY.length - 1] = "0";
		txtPositionY[arrY.length - 1][0] = MkWidgetUtil.getDpAsPerResolutionX(32);
		txtPositionY[arrY.length - 1][1] = UiHelper.plusScaledX(12, txtPositionY[arrY.length - 2][1] + BLOCK_SIZE);
		// Old label sets with ids 2001 and 2002 are removed first, so repeated calls replace the
		// labels instead of stacking them.
		relLayout.removeView(findViewById(2001));
		relLayout.removeView(findViewById(2002));
		canvasObj.createText(ctx, relLayout, txtPositionY, arrY, 0x00FF).setId(2001);
		canvasObj.createText(ctx, relLayout, txtPositionX, arrX, 0x00FF).setId(2002);
	}

	public class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			Spinner spinnerTemp = (Spinner) parent;
			// Fewer than 3 items means the placeholder is gone and two axis choices remain; from
			// then on, picking one axis spinner sets the other to the opposite position, so
			// spinnerAxes1 at 0 puts spinnerAxes2 at 1. The callback from that setSelection asks
			// for the value already held, so the pair settles.
			if (spinnerTemp.getCount() < 3) {
				if (spinnerTemp == spinnerAxes1) {
					if (spinnerAxes1.getSelectedItemPosition() == 0) {
						spinnerAxes2.setSelection(1);
					} else {
						spinnerAxes2.setSelection(0);
					}
				} else if (spinnerTemp == spinnerAxes2) {
					if (spinnerAxes2.getSelectedItemPosition() == 0) {
						spinnerAxes1.setSelection(1);
					} else {
						spinnerAxes1.setSelection(0);
					}
				}
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}

	/**
	 * Removes the placeholder item the first time a spinner is released, then detaches itself so
	 * this happens once until initSpinner attaches a new one. Returning false lets the spinner
	 * handle the touch and open its list.
	 */
	public class SpinnerTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int action = event.getAction();
			if (action == MotionEvent.ACTION_UP) {
				switch (v.getId()) {
					case R.id.spinnerAxes1: {
						// The axis spinners share adapterAxes, so this one removal drops the
						// placeholder from both; the other spinner is set to position 1 so the two
						// differ, and Next fades in if hidden.
						adapterAxes.remove(adapterAxes.getItem(0));
						spinnerAxes2.setSelection(1);
						spinnerAxes1.setOnTouchListener(null);
						spinnerAxes2.setOnTouchListener(null);
						if (imgVwNext.getVisibility() == View.INVISIBLE) {
							AnimResourceUtil.transFadeView(imgVwNext, 0, 1, 0, 80, 0, 0, 300, 0, false);
						}
						break;
					}
					case R.id.spinnerAxes2: {
						adapterAxes.remove(adapterAxes.getItem(0));
						spinnerAxes1.setSelection(1);
						spinnerAxes1.setOnTouchListener(null);
						spinnerAxes2.setOnTouchListener(null);
						if (imgVwNext.getVisibility() == View.INVISIBLE) {
							AnimResourceUtil.transFadeView(imgVwNext, 0, 1, 0, 80, 0, 0, 300, 0, false);
						}
						break;
					}
					case R.id.spinnerScaleX: {
						adapterScaleX.remove(adapterScaleX.getItem(0));
						spnrScaleX.setOnTouchListener(null);
						break;
					}
					case R.id.spinnerScaleY: {
						adapterScaleY.remove(adapterScaleY.getItem(0));
						spnrScaleY.setOnTouchListener(null);
						break;
					}
					case R.id.spinnerKinkX: {
						adapterKinkX.remove(adapterKinkX.getItem(0));
						spnrKinkX.setOnTouchListener(null);
						break;
					}
					case R.id.spinnerKinkY: {
						adapterKinkY.remove(adapterKinkY.getItem(0));
						spnrKinkY.setOnTouchListener(null);
						break;
					}
				}
			}
			return false;
		}
	}

	/**
	 * Every call attaches a fresh SpinnerTouchListener, which is how the placeholder removal works
	 * again after a reset.
	 */
	public void initSpinner(Spinner spinnerType, ArrayAdapter<String> spinnerArrAdapter) {
		spinnerArrAdapter.setDropDownViewResource(R.layout.graph_spinner_layout);
		spinnerType.setBackground(new BitmapDrawable(ctx.getResources(),
				MediaHelper.loadImage("t1_20_02")));
		spinnerType.setAdapter(spinnerArrAdapter); // Set the custom adapter to the spinner
		spinnerType.setEnabled(true);
		spinnerType.setOnTouchListener(new SpinnerTouchListener());
	}

	/**
	 * A line is correct when its endpoints are neighbouring answer points in either direction;
	 * wrong lines are recoloured with the colour passed in and listed in incorrectLineList.
	 * Returns 3 with no lines, 5 when flag is 5 and the correct-line count equals the answer
	 * length minus one, and 4 otherwise.
	 */
	private int evaluateLine(int dataPoints[][], int lineColor, int flag) {
		incorrectLineList = new ArrayList<>();
		if (lineArr.size() == 0) {
			return 3;
		}
		int correctLines = 0;
		boolean isLineTrue;
		for (int i = 0; i < lineArr.size(); i++) {
			isLineTrue = false;
			int lineID = lineArr.keyAt(i);
			for (int j = 0; j < dataPoints.length - 1; j++) {
				if ((compareArr(lineArr.get(lineID)[0], dataPoints[j]) && compareArr(lineArr.get(lineID)[1],
						dataPoints[j + 1])) || (compareArr(lineArr.get(lineID)[0], dataPoints[j + 1]) &&
						compareArr(lineArr.get(lineID)[1], dataPoints[j]))) {
					correctLines++;
					isLineTrue = true;
					break;
				}
			}
			if (!isLineTrue) {
				incorrectLineList.add(lineID);
				((DrawLine) findViewById(lineArr.keyAt(i))).setColors(lineColor);
			}
		}
		return flag == 5 && correctLines == dataPoints.length - 1 ? 5 : 4;
	}

	/**
	 * Compares each vertex with every answer point and colours an unmatched one red. A vertex is
	 * only created in an empty cell, so no two vertices share a cell, and an equal count with
	 * every vertex matched means the plot equals the answer set.
	 */
	private int evaluateVertex(int dataPoints[][], int redColor) {
		if (pointsArr.size() == 0) {
			return 0;
		} else if (pointsArr.size() != dataPoints.length) {
			return 1;
		}
		int matchCount = 0;
		for (int i = 0; i < pointsArr.size(); i++) {
			int j;
			for (j = 0; j < dataPoints.length; j++) {
				if ((dataPoints[j][0] == pointsArr.get(pointsArr.keyAt(i))[0]) &&
						dataPoints[j][1] == pointsArr.get(pointsArr.keyAt(i))[1]) {
					++matchCount;
					break;
				}
			}
			// j reaching the end means the inner loop found no matching answer point.
			if (j == dataPoints.length) {
				((DrawCircle) findViewById(pointsArr.keyAt(i))).setColors(redColor);
			}
		}
		return matchCount == dataPoints.length ? 5 : 2;
	}

	/**
	 * Linear search of the plotted vertices for an exact coordinate match; returns the vertex key,
	 * which is also its view id, or -1.
	 */
	private int retOverlapVertex(int x1, int y1) {
		int points[] = {x1, y1};
		for (int i = 0; i < pointsArr.size(); i++) {
			if (Arrays.equals(pointsArr.get(pointsArr.keyAt(i)), points)) {
				return pointsArr.keyAt(i);
			}
		}
		return -1;
	}

	/**
	 * @param spinnerType   - spinner to evaluate, disabled afterwards
	 * @param orderSpinner  - positions of the correct, the first wrong and the second wrong choice
	 * @param resultSpinner - responses for the first wrong choice, the second wrong choice and no selection
	 * @return - response, 0 when correct
	 */
	private int retSpinnerResp(Spinner spinnerType, int orderSpinner[], int resultSpinner[]) {
		spinnerType.setEnabled(false);
		// Once the placeholder is gone a spinner has 3 items, so a larger count means it was never
		// touched. For screen 113 with axesFlag true on scale X, order {1, 2, 0} and results {1,
		// 2, 4} over "1/2 litre", "1 litre" and "2 litres" make position 1 correct, position 2
		// give 1 (too large) and position 0 give 2 (too small).
		if (spinnerType.getCount() > orderSpinner.length) {
			// placeholder item still present, nothing selected
			return resultSpinner[2];
		} else if (spinnerType.getSelectedItemPosition() == orderSpinner[0]) {
			return 0;
		} else if (spinnerType.getSelectedItemPosition() == orderSpinner[1]) {
			return resultSpinner[0];
		} else {
			// Only the first two entries of orderSpinner are read; any other position gives
			// resultSpinner[1].
			return resultSpinner[1];
		}
	}

	/**
	 * Scores each spinner with retSpinnerResp (0 correct, 1 too large, 2 too small, 3 kink not
	 * required, 4 unset) and shows the feedback; when all four are 0 it relabels the axes and adds
	 * the kink images. The spinners stay disabled until the response panel is closed.
	 */
	private void evaluateScaleKink() {
		isCorrectScale = false;
		int scaleKink[] = new int[4];
		String goodTxt = (screenNo == 113 || screenNo == 114 ?
				"Well Done! You have successfully set the appropriate scale to this graph." :
				"Well Done! You have successfully set the appropriate scale and kink to this graph.") +
				"\nNow proceed to plot the graph.";
		// Sentences for scale codes 1 to 4 at indexes 0 to 3, with the success text at 4;
		// msgScaleKink1 holds the kink wording in the same slots.
		String msgScaleKink[] = {"is too large. Points will be too close to plot comfortably.", "" +
				"is too small. Points will lie outside the graph sheet. ", "Kink is not required on ",
				"Set values for all parameters.", goodTxt};
		String msgScaleKink1[] = {" is too large. You will not be able to plot all points.", " is too small. " +
				"Points will lie outside the graph sheet.", "kink is not required", "Set values for all parameters" +
				".", goodTxt};
		// Subjects for each spinner index, then axis names used with code 3: kink X with code 3
		// joins resetTxt[4] and msgScaleKink1[2] into "X-axis kink is not required".
		String resetTxt[] = {"The value of the X-axis scale ", "The value of the Y-axis scale ",
				"The value of the X-axis kink ", "The value of the Y-axis kink ", "X-axis ", "Y-axis "};
		// true when the first table column is on X; several screens expect other positions for the
		// other orientation.
		boolean axesFlag = (spinnerAxes1.getSelectedItemPosition() == 0);
		switch (screenNo) {
			case 113:
			case 114: {
				scaleKink[0] = retSpinnerResp(spnrScaleX, axesFlag ? new int[]{1, 2, 0} : new int[]{2, 0, 1},
						axesFlag ? new int[]{1, 2, 4} : new int[]{2, 2, 4});
				scaleKink[1] = retSpinnerResp(spnrScaleY, axesFlag ? new int[]{2, 0, 1} : new int[]{1, 2, 0},
						axesFlag ? new int[]{2, 2, 4} : new int[]{1, 2, 4});
				// Kinks on 113 and 114 count as correct, since their spinners are hidden.
				scaleKink[2] = 0;
				scaleKink[3] = 0;
				break;
			}
			case 121: {
				scaleKink[0] = retSpinnerResp(spnrScaleX, new int[]{1, 2, 0}, new int[]{1, 2, 4});
				scaleKink[1] = retSpinnerResp(spnrScaleY, new int[]{1, 2, 0}, new int[]{1, 2, 4});
				scaleKink[2] = retSpinnerResp(spnrKinkX, axesFlag ? new int[]{2, 0, 1} :
						new int[]{0, 1, 2}, axesFlag ? new int[]{1, 2, 4} : new int[]{3, 3, 4});
				scaleKink[3] = retSpinnerResp(spnrKinkY, axesFlag ? new int[]{0, 1, 2}
						: new int[]{2, 0, 1}, axesFlag ? new int[]{3, 3, 4} : new int[]{1, 2, 4});
				break;
			}
			case 122: {
				scaleKink[0] = retSpinnerResp(spnrScaleX, axesFlag ? new int[]{0, 1, 2}
						: new int[]{1, 0, 2}, axesFlag ? new int[]{2, 2, 4} : new int[]{1, 2, 4});
				scaleKink[1] = retSpinnerResp(spnrScaleY, axesFlag ? new int[]{1, 0, 2}
						: new int[]{0, 1, 2}, axesFlag ? new int[]{1, 2, 4} : new int[]{2, 2, 4});
				scaleKink[2] = retSpinnerResp(spnrKinkX, new int[]{2, 0, 1}, new int[]{1, 2, 4});
				scaleKink[3] = retSpinnerResp(spnrKinkY, new int[]{2, 0, 1}, new int[]{1, 2, 4});
				break;
			}
			case 123: {
				scaleKink[0] = retSpinnerResp(spnrScaleX, new int[]{0, 1, 2}, new int[]{1, 1, 4});
				scaleKink[1] = retSpinnerResp(spnrScaleY, new int[]{0, 1, 2}, new int[]{1, 1, 4});
				scaleKink[2] = retSpinnerResp(spnrKinkX, new int[]{1, 0, 2}, new int[]{1, 1, 4});
				scaleKink[3] = retSpinnerResp(spnrKinkY, new int[]{1, 0, 2}, new int[]{1, 1, 4});
				break;
			}
			case 124: {
				scaleKink[0] = retSpinnerResp(spnrScaleX, new int[]{0, 1, 2}, new int[]{2, 2, 4});
				scaleKink[1] = retSpinnerResp(spnrScaleY, new int[]{0, 1, 2}, new int[]{2, 2, 4});
				scaleKink[2] = retSpinnerResp(spnrKinkX, new int[]{0, 1, 2}, new int[]{3, 3, 4});
				scaleKink[3] = retSpinnerResp(spnrKinkY, new int[]{0, 1, 2}, new int[]{3, 3, 4});
				break;
			}
			case 125: {
				scaleKink[0] = retSpinnerResp(spnrScaleX, new int[]{0, 1, 2}, new int[]{2, 2, 4});
				scaleKink[1] = retSpinnerResp(spnrScaleY, new int[]{0, 1, 2}, new int[]{2, 2, 4});
				scaleKink[2] = retSpinnerResp(spnrKinkX, new int[]{1, 0, 2}, new int[]{1, 1, 4});
				scaleKink[3] = retSpinnerResp(spnrKinkY, new int[]{1, 0, 2}, new int[]{1, 1, 4});
				break;
			}
			case 126: {
				scaleKink[0] = retSpinnerResp(spnrScaleX, axesFlag ? new int[]{0, 1, 2}
						: new int[]{1, 0, 2}, axesFlag ? new int[]{2, 2, 4} : new int[]{1, 2, 4});
				scaleKink[1] = retSpinnerResp(spnrScaleY, axesFlag ? new int[]{1, 0, 2}
						: new int[]{0, 1, 2}, axesFlag ? new int[]{1, 2, 4} : new int[]{2, 2, 4});
				scaleKink[2] = retSpinnerResp(spnrKinkX, new int[]{0, 1, 2}, new int[]{2, 2, 4});
				scaleKink[3] = retSpinnerResp(spnrKinkY, new int[]{0, 1, 2}, new int[]{2, 2, 4});
				break;
			}
			case 127: {
				scaleKink[0] = retSpinnerResp(spnrScaleX, new int[]{0, 1, 2}, new int[]{2, 2, 4});
				scaleKink[1] = retSpinnerResp(spnrScaleY, new int[]{0, 1, 2}, new int[]{2, 2, 4});
				scaleKink[2] = retSpinnerResp(spnrKinkX, axesFlag ? new int[]{0, 1, 2}
						: new int[]{2, 0, 1}, new int[]{3, 3, 4});
				scaleKink[3] = retSpinnerResp(spnrKinkY, axesFlag ? new int[]{2, 0, 1}
						: new int[]{0, 1, 2}, new int[]{3, 3, 4});
				break;
			}
			case 128: {
				scaleKink[0] = retSpinnerResp(spnrScaleX, new int[]{1, 0, 2}, new int[]{1, 2, 4});
				scaleKink[1] = retSpinnerResp(spnrScaleY, new int[]{1, 0, 2}, new int[]{1, 2, 4});
				scaleKink[2] = retSpinnerResp(spnrKinkX, new int[]{2, 0, 1}, new int[]{1, 2, 4});
				scaleKink[3] = retSpinnerResp(spnrKinkY, new int[]{2, 0, 1}, new int[]{1, 2, 4});
				break;
			}
		}
		// Hide all response texts
		for (int i = 0; i < txtVwRespArr.length; i++) {
			txtVwRespArr[i].setVisibility(View.GONE);
		}
		boolean[] kinkArr = returnKink(axesFlag);
		// Starts red; the success branch sets it green.
		respLayout.setBackgroundColor(ctx.getResources().getColor(R.color.l15_incorrectcolor));
		String actualTxt = "";
		if (scaleKink[0] == 0 && scaleKink[0] == scaleKink[1] && scaleKink[2] == 0 && scaleKink[2] == scaleKink[3]) {
			txtVwRespArr[0].setVisibility(View.VISIBLE);
			txtVwRespArr[0].setText(msgScaleKink[4]);
			View vwTemp = findViewById(R.id.respLayout);
			DrawHelper.setBackgroundColorRes(ctx,
					R.color.l15_correctcolor, vwTemp);
			isCorrectScale = true;
			// Real axis labels replace 1 to 8, and kink images go where returnKink says for this
			// orientation.
			insertText(graphLayout, returnGraphAxisTxt(axesFlag), false, false);
			if (kinkArr[0]) {
				insertKink(graphArea, true, 1, false);
			}
			if (kinkArr[1]) {
				insertKink(graphArea, false, 2, false);
			}
			AnimResourceUtil.transFadeView(imgVwDone, 1, 0, 0, 0, 0, 100, 300, 0, false);
		} else {
			// Any unset spinner gives one message only; feedback for each spinner waits until all
			// four have a value.
			if ((scaleKink[0]) == 4 || (scaleKink[1] == 4) || (scaleKink[2] == 4) || (scaleKink[3] ==
					4)) {
				actualTxt = msgScaleKink[3];
				txtVwRespArr[0].setVisibility(View.VISIBLE);
				txtVwRespArr[0].setText(actualTxt);
			} else {
				for (int i = 0; i < txtVwRespArr.length; i++) {
					if (scaleKink[i] != 0) {
						// scaleKink[i] minus one picks the sentence, so a scale with code 2 reads
						// msgScaleKink[1], the too-small text.
						actualTxt = scaleKink[i] == 3 ? resetTxt[(i + 2)] : resetTxt[i];
						actualTxt = actualTxt +
								(i < 2 ? msgScaleKink[scaleKink[i] - 1] : msgScaleKink1[scaleKink[i] - 1]);
						txtVwRespArr[i].setVisibility(View.VISIBLE);
						txtVwRespArr[i].setText(actualTxt);
						MediaHelper.applyBackground(spinnerArr[i], new BitmapDrawable(ctx
								.getResources(),
								MediaHelper.loadImage("t1_20_07")));
					}
				}
				// With the placeholder gone, position 0 of a kink spinner is Not Applicable;
				// choosing it where returnKink needs a kink replaces the text at that index.
				if (kinkArr[0] && spnrKinkX.getSelectedItemPosition() == 0) {
					txtVwRespArr[2].setText("Without a kink on the X-axis, you will be not able to plot all the points.");
				}
				if (kinkArr[1] && spnrKinkY.getSelectedItemPosition() == 0) {
					txtVwRespArr[3].setText("Without a kink on the Y-axis, you will be not able to plot all the points.");
				}
			}
		}
		AnimResourceUtil.transFadeView(bottomPanel, 0, 1, 0, 150, 0, 0, 300, 0, false);
	}

	private int checkLineContinuity(int dataPoints[][]) {
		if (lineArr.size() == 0) {
			return 3;
		}
		SparseArray<Boolean> continuousTemp = new SparseArray<>();
		for (int i = 0; i < dataPoints.length; i++) {
			continuousTemp.put(i, false);
		}
		for (int j = 0; j < lineArr.size(); j++) {
			int[][] pointSet = lineArr.get(lineArr.keyAt(j));
			int point1 = -1, point2 = -1;
			for (int i = 0; i < dataPoints.length; i++) {
				if (compareArr(pointSet[0], dataPoints[i])) {
					point1 = i;
				}
				if (compareArr(pointSet[1], dataPoints[i])) {
					point2 = i;
				}
			}
			if (point1 < point2) {
				point2 = point2 == dataPoints.length - 1 ? point2 : point2 - 1;
				while (point1 <= point2) {
					continuousTemp.put(point1, true);
					point1++;
				}
			} else if (point2 < point1) {
				point1 = point1 == dataPoints.length - 1 ? point1 : point1 - 1;
				while (point2 <= point1) {
					continuousTemp.put(point2, true);
					point2++;
				}
			}
		}
		// continuousTemp holds keys 0 to n - 1, so position j is also key j.
		for (int j = 0; j < continuousTemp.size(); j++) {
			if (!continuousTemp.get(j)) {
				return 4;
			}
		}
		return 5;
	}

	/**
	 * Compares only the first two entries, x and y.
	 */
	private boolean compareArr(int pointId1[], int pointId2[]) {
		if ((pointId1[0] == pointId2[0]) && (pointId1[1] == pointId2[1])) {
			return true;
		}
		return false;
	}

	/**
	 * On screen destroy the listener runs the inherited disposeAll and then releases the main
	 * player.
	 */
	private void disposeMediaPlayer() {
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

}
