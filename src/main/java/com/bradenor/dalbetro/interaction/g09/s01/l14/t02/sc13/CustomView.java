/*
 * Runs a multi-step frequency-polygon exercise inside one view. In the table steps the learner
 * picks values in spinners, a scale step sets up the graph axes, and the plotting steps let them
 * tap grid corners to place points and drag between points to join them. The field curStepNo (1 to
 * 9) decides which evaluator the Check button runs, what Reset clears and which builder
 * closeRespAction calls next, while screenNo (211 to 214) selects the data, answers and labels.
 * Screen 212 starts at step 1 and the others at step 3; steps 6 and 7 build one polygon and, on
 * 213 and 214 only, steps 8 and 9 build a second. Plotted points and lines live in SparseArrays
 * keyed by the id of the view drawn for them, so an entry and its view can be removed together.
 */
package com.bradenor.dalbetro.interaction.g09.s01.l14.t02.sc13;

import app.helpers.SpriteHelper;
import app.helpers.DrawHelper;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Arrays;

import compat.ResourceAccess;
import ui.ToastUtil;
import app.util2.MediaHelper;

import app.anim.AnimationUtil;
import app.anim.TouchFeedbackListener;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;

import app.widgets.CircleView;
import app.widgets.LineView;

/**
 * One view holds every widget and all the exercise state; the nested listeners read and write its
 * fields directly, so any step builder may depend on fields set by an earlier step.
 */
public class CustomView extends MSView{
	/**
	 * Added as the only child in the constructor, so every findViewById call below resolves
	 * against this inflated layout.
	 */
	private RelativeLayout rootContainer;

	public TextView txtVwReset ,  txtVwStepHeader , txtVwStepNo , txtVwShowAns ;
	public TextView txtVwUnitY , txtVwUnitX, txtVwHint ;
	
	public ImageView imgVwInfoBtn ,  imgVwCheck, imgVwCloseResp, imgVwCloseAns, imgVwShowAns, sideContentImg, imgVwHint;

	/**
	 * The scale X, scale Y and kink spinners belong to step 5; spnrStep1 and spnrStep2 are the two
	 * equation spinners of step 1, on screen 212 only.
	 */
	public Spinner spnrScaleX, spnrScaleY, spnrKinkX, spnrStep1, spnrStep2;
	/**
	 * Three feedback lines; step 5 can show one message per scale or kink spinner, while the other
	 * steps use only the first line.
	 */
	public TextView[] txtVwRespArr;

	/**
	 * Three option lists for step 5, where index 1 feeds the kink spinner and index 2 feeds the Y
	 * scale spinner (see initSpinnersValues).
	 */
	public String[][] spnrOptionsArr;
	/**
	 * ansImgArr is indexed by curStepNo - 1 when Show Answer is pressed; axesVals holds header
	 * texts, with [1] for the interval column, [2] for the frequency column, and [3] and [4] for
	 * the two sub-headers on 213 and 214.
	 */
	public String[] ansImgArr, axesVals;
	/**
	 * spinnerArr keeps the order scale X, scale Y, kink X, which matches the index order of ansArr
	 * and spnrRespArr in evaluateScaleKink; spinnerArrCol1 has room for 10 but only the first few
	 * are filled; spinnerArrCol3 holds the seven class-mark spinners.
	 */
	public Spinner[] spinnerArr, spinnerArrCol1, spinnerArrCol3;

	public LinearLayout bottomPanel, respLayout, layoutColumn0, layoutColumn1, layoutColumn2, layoutColumn3, layoutColumn4, layoutCol13 , layoutTableHeader , sideContentLayout ;
	/**
	 * Wrapper layouts of the class-mark spinners, index for index with spinnerArrCol3; wrappers
	 * beyond the data rows are hidden in initOptionsSpinners.
	 */
	public RelativeLayout[] layoutSprns;
	public LineView xaxisLine;
	public TextView txtVwDesc;
	public WidgetHelper mathUtilObj;
	public ViewFactory canvasObj;

	/**
	 * value1 is a 1dp gap set in generateTable and used as the margin between table cells;
	 * vertexColor changes for the second polygon on 213 and 214.
	 */
	public int inCorrectColor, correctColor , txtColor , value1 , vertexColor , tableHeaderColor;
	public Context ctx = null;

	/**
	 * isCorrectStep is written by every evaluator and read by closeRespAction to choose between a
	 * retry and advancing; isKink is set in step 5 and makes step 6 draw a shortened x-axis and
	 * show the kink image.
	 */
	public boolean isCorrectStep, isKink;
	/**
	 * Guards the one-time label and arrow shift in evaluateScaleKink so that repeated checks on
	 * 213 and 214 do not move them again.
	 */
	private boolean isAxesShifted;

	public ArrayAdapter<String> adptrKinkX, adptrScaleX, adptrScaleY;

	public RelativeLayout graphLayout, canvasLayout, canvasAxesLayout, bargraphLayout, vertexLayout;

	/**
	 * selVwId is the key of the vertex where a drag started, or -1; endX and endY hold the last
	 * snapped touch point and are written as a side effect of returnOverlapVertex; lineId and
	 * vertId are the next view ids to hand out; maxVertex caps how many points can be plotted and
	 * vertexCtr counts the points placed.
	 */
	public int cellHeight, colWidth1, colWidth2, selVwId, endX, endY, lineId, vertId, maxVertex , vertexCtr;
	/**
	 * linePosArr maps a line view id to its two endpoint positions, copied from vertexPosArr;
	 * vertexPosArr maps a vertex view id to its snapped grid corner {x, y}, and drawing adds
	 * VERTEX_RADIUS to both.
	 */
	public SparseArray<int[][]> linePosArr;
	public SparseArray<int[]> vertexPosArr;
	/**
	 * Ids of drawn lines that match no answer segment; evaluateLine fills it and closeRespAction
	 * deletes those lines.
	 */
	public ArrayList<Integer> incorrectLineList;

	/**
	 * One grid cell is 50dp scaled to the screen; the graph sheet is 8 by 8 cells and every answer
	 * position is a multiple of this value.
	 */
	public final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(50),
			STROKESIZE = MkWidgetUtil.getDpAsPerResolutionX(2) ,  VERTEX_RADIUS = MkWidgetUtil.getDpAsPerResolutionX(6) , TEXT_SIZE = MkWidgetUtil.getDpAsPerResolutionX(18);

	/**
	 * screenNo chooses the data set (211 to 214 have full data), and curStepNo is the active step
	 * from 1 to 9.
	 */
	public int screenNo , curStepNo;
	/**
	 * Placeholder labels 1 to 8 for both axes, drawn in step 5 before a scale is chosen; row 0
	 * labels the horizontal axis and row 1 the vertical axis (see insertAxesText).
	 */
	public final String [][] initGraphVals = {{"1", "2", "3", "4", "5", "6", "7", "8"}, {"1", "2", "3", "4", "5", "6", "7", "8"}};

	
	
	
	/**
	 * Builds the whole screen at once: it inflates the layout, wires every view through
	 * declareParams, and then opens the first step for this screen.
	 */
	public CustomView(Context con, int screenNo) {
		super(con);
		
		ctx = con;
		this.screenNo = screenNo;
		// Inflating with a null parent drops the root element's own layout params; the view is
		// then attached with addView.
		rootContainer = (RelativeLayout) ((LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.cbse_g09_s01_l14_t02_sc07, null);
		addView(rootContainer);

		// This must run before any step builder, because the builders dereference the views,
		// colours and helpers it assigns.
		declareParams();
		// Only screen 212 has the class-limit steps 1 and 2; the other screens start directly at
		// step 3 with the zero-frequency intervals.
		if(screenNo == 212){
			generateStep1();
		} else {
			generateStep3();
		}

		// Screens below 213 share one narration track and 213 and above use another.
		MediaHelper.playAudio(screenNo < 213 ? "cbse_g09_s01_l14_t02_sc11" : "cbse_g09_s01_l14_t02_sc13");
		MediaHelper.triggerRedraw();
	}

	/**
	 * Looks up the fixed views, attaches the tool listeners, reads colours, sets the question
	 * text, and sizes the graph layers. It runs once, from the constructor.
	 */
	private void declareParams(){
		canvasObj = ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();

		int value2 = MkWidgetUtil.getDpAsPerResolutionX(1), value3 = MkWidgetUtil.getDpAsPerResolutionX(16);

		imgVwHint =  (ImageView) findViewById(R.id.imageViewHint);
		txtVwHint = (TextView) findViewById(R.id.textViewHint);
		txtVwDesc = (TextView) findViewById(R.id.textViewStepDesc);
		txtVwReset = (TextView) findViewById(R.id.textViewReset);
		txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);
		mathUtilObj
		.setBorderedBackground(txtVwReset, Color.WHITE, Color.parseColor("#D4D4D4"), value2, value3);
		androidx.appcompat.widget.UiHelper.setBorderedBackground("#D4D4D4", mathUtilObj, txtVwShowAns, Color.WHITE, value2, value3);
		// The number passed is the TouchFeedbackListener type; every tool view also shares one
		// ToolsClickListener that dispatches on view id.
		this.implementListeners(txtVwReset, 1);
		this.implementListeners(txtVwShowAns, 1);

		imgVwCheck = (ImageView) findViewById(R.id.imageViewCheck);
		imgVwCloseResp = (ImageView) findViewById(R.id.imageViewCloseResp);
		imgVwCloseAns = (ImageView) findViewById(R.id.imageViewCloseAns);
		imgVwShowAns = (ImageView) findViewById(R.id.imageViewShowAns);
		imgVwInfoBtn = (ImageView) findViewById(R.id.imageViewInfoBtn);

		this.implementListeners(imgVwCheck, 2);
		this.implementListeners(imgVwCloseResp, 3);
		this.implementListeners(imgVwCloseAns, 3);
		this.implementListeners(imgVwInfoBtn, 4);
		// The answer image only displays; closing it is handled by imgVwCloseAns.
		imgVwShowAns.setOnClickListener(null);


		graphLayout =(RelativeLayout)findViewById(R.id.graphLayout);
        canvasLayout = (RelativeLayout)findViewById(R.id.canvasLayout);
        vertexLayout = (RelativeLayout)findViewById(R.id.vertexLayout);
		bargraphLayout = (RelativeLayout) findViewById(R.id.barGraphLayout);
		// The graph stays dimmed through the table steps, and generateStep6 fades it to full
		// opacity.
		graphLayout.setAlpha(0.3f);

		// Order matters: index 0 is scale X, 1 is scale Y and 2 is kink X, and evaluateScaleKink
		// and closeRespAction index these three in the same way.
		spinnerArr = new Spinner[3];
		spnrScaleX = (Spinner) findViewById(R.id.spinnerScaleX);
		spinnerArr[0] = spnrScaleX;
		spnrScaleY = (Spinner) findViewById(R.id.spinnerScaleY);
		spinnerArr[1] = spnrScaleY;
		spnrKinkX = (Spinner) findViewById(R.id.spinnerKinkX);
		spinnerArr[2] = spnrKinkX;

		sideContentLayout  = (LinearLayout) findViewById(R.id.sideContentLayout);
		layoutCol13 = (LinearLayout) findViewById(R.id.layoutCol13);
		layoutColumn0 = (LinearLayout) findViewById(R.id.layoutColumn0);
		layoutColumn1 = (LinearLayout) findViewById(R.id.layoutColumn1);
		layoutColumn2 = (LinearLayout) findViewById(R.id.layoutColumn2);
		layoutColumn3 = (LinearLayout) findViewById(R.id.layoutColumn3);
		layoutColumn4 = (LinearLayout) findViewById(R.id.layoutColumn4);
		layoutTableHeader = (LinearLayout) findViewById(R.id.layoutTableHeader);

		bottomPanel = (LinearLayout) findViewById(R.id.bottomPanel);
		respLayout = ((LinearLayout) findViewById(R.id.respLayout));

		final int txtVwIds[] = { R.id.textViewResp1,
				R.id.textViewResp2, R.id.textViewResp3 };
		txtVwRespArr = new TextView[3];
		// A placeholder of three entries; each evaluator replaces it with an array sized to the
		// spinners it checked.
		spnrRespArr = new boolean[3];
		for (int i = 0; i < txtVwRespArr.length; i++)
			txtVwRespArr[i] = (TextView) findViewById(txtVwIds[i]);


		txtVwUnitX = (TextView)findViewById(R.id.textViewUnitX);
		txtVwUnitY = (TextView)findViewById(R.id.textViewUnitY);

		txtVwStepNo = (TextView) findViewById(R.id.textViewStepNo);
		txtVwStepHeader = (TextView) findViewById(R.id.textViewStepText);
		sideContentImg =(ImageView) findViewById(R.id.sideContentImage);

		// One LayoutParams object (78 by 36dp, centred) is assigned to all seven class-mark
		// spinners.
		RelativeLayout.LayoutParams slp = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(78), MkWidgetUtil.getDpAsPerResolutionX(36));
		slp.addRule(RelativeLayout.CENTER_IN_PARENT);

		// optionIds and layoutSprnId must stay the same length and in the same order, because
		// spinner i sits inside wrapper i.
		final int optionIds[] = new int[] { R.id.spinnerOption31, R.id.spinnerOption32, R.id.spinnerOption33,
				R.id.spinnerOption34, R.id.spinnerOption35, R.id.spinnerOption36, R.id.spinnerOption37 };
		final int layoutSprnId[] = new int[] { R.id.layoutSpnr1,
				R.id.layoutSpnr2, R.id.layoutSpnr3,R.id.layoutSpnr4,R.id.layoutSpnr5,R.id.layoutSpnr6 , R.id.layoutSpnr7};
		spinnerArrCol3 = new Spinner[optionIds.length];
		layoutSprns = new RelativeLayout[optionIds.length];
		for (int i = 0; i < spinnerArrCol3.length; i++) {

			spinnerArrCol3[i] = (Spinner) findViewById(optionIds[i]);
			spinnerArrCol3[i].setLayoutParams(slp);
			layoutSprns[i] = ((RelativeLayout) findViewById(layoutSprnId[i]));
		}

		// The order of colorIds fixes the order of colorArr: text, then correct, then incorrect,
		// as read just below.
		final int[] colorIds = new int[] { R.color.text_color, R.color.correct_color,
				R.color.incorrect_color };
		final int colorArr[] = new int[colorIds.length];
		for (int i = 0; i < colorArr.length; i++) {
			colorArr[i] = ResourceAccess.color(ctx, colorIds[i]);
		}

		txtColor = colorArr[0];
		correctColor = colorArr[1];
		inCorrectColor = colorArr[2];
		vertexColor = Color.parseColor("#263238");
		tableHeaderColor = ResourceAccess.color(ctx, R.color.table_headercolor);
		String descTxt = "";
		// Chosen by screen range: below 209 a histogram, 209 to 212 a single frequency polygon,
		// 213 and above a double frequency polygon.
		if(screenNo < 209){
			descTxt = "Make a histogram to depict the data.";
		}
		else if(screenNo < 213){
			descTxt = "Plot a frequency polygon for this data,\n" +
					"without constructing a histogram.";
		}  else {
			descTxt = "Plot a double frequency polygon for this data,\n" +
					"without constructing a histogram.";
		}

		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewQues), descTxt, 20, 'R', false);

		// Add ColorBar
		canvasObj.addColorBar(ctx, (RelativeLayout)findViewById(R.id.canvasLayout), 180,
				BLOCK_SIZE, new int[] { 8, 9 });

		mathUtilObj.setRoundedBackground(txtVwHint,
				ResourceAccess.color(ctx, R.color.screeninst_color), 4.0f);

		// The white sheet is 8 blocks square; canvasLayout is one block taller so touches can
		// reach the bottom row of corners.
		int whiteBgDim = BLOCK_SIZE
				* 8, buffer2dp = MkWidgetUtil.getDpAsPerResolutionX(12);
		setRelativeLParams(findViewById(R.id.canvasWhiteBg), new int[] { whiteBgDim, whiteBgDim },
				new int[] { 78, 30, 0, 0 });
		setRelativeLParams(canvasLayout, new int[] { whiteBgDim, BLOCK_SIZE * 9 },
				new int[] { 77, 29, 0, 0 });
		setRelativeLParams(bargraphLayout, new int[] { whiteBgDim, whiteBgDim },
				new int[] { 77, 29, 0, 0 });
		// The vertex layer is 12dp larger and sits 6dp left of and above canvasLayout (77 to 71
		// and 29 to 23), so a circle drawn at a snapped corner plus VERTEX_RADIUS (6dp) is centred
		// on that corner as seen in canvas coordinates.
		setRelativeLParams(vertexLayout, new int[] { whiteBgDim + buffer2dp, whiteBgDim + buffer2dp },
				new int[] { 71, 23, 0, 0 });
	}

	/**
	 * Handles plotting on the canvas. In steps 6 and 8 a tap adds or removes a vertex; in steps 7
	 * and 9 a press on a vertex starts a drag that shows a preview line and, on release over
	 * another vertex, commits a line.
	 */
	public class CanvasTouchListener implements OnTouchListener{
		@Override
		public boolean onTouch(View v, MotionEvent event){

			// Returning true below keeps MOVE and UP events coming to this listener after DOWN.
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				if(curStepNo==6 || curStepNo==8){
					int x = (int)event.getX(), y = (int)event.getY();
					CustomView.this.createDeleteVertex(x, y);
				} else if(curStepNo==7 || curStepNo==9){
					// The tolerance is half a block plus one, so with a 50-pixel block a press
					// snapped within 26 pixels of a vertex selects it; -1 means no drag, and the
					// MOVE and UP branches check for it.
					int vertIndex = returnOverlapVertex((int)event.getX(), (int)event.getY(), (BLOCK_SIZE/2)+1);
					selVwId = vertIndex;
				}
			} else if(event.getAction()==MotionEvent.ACTION_MOVE){
				if(selVwId != -1 && (curStepNo==7 || curStepNo==9)){
					// During a drag the end point is floored to the block grid rather than
					// rounded, for example x = 137 with a block of 50 gives 100.
					endX = (int)event.getX() - ((int)event.getX()%BLOCK_SIZE);
					endY = (int)event.getY() - ((int)event.getY()%BLOCK_SIZE);
					// The preview line uses the id that the next committed line will get, so
					// removing by lineId clears the previous preview before the new one is drawn.
					vertexLayout.removeView(findViewById(lineId));

					int[] vertexPos = vertexPosArr.get(selVwId);
					// Positions are grid corners, and adding VERTEX_RADIUS aims the line at the
					// circle centres.
					canvasObj.addLineViewWithId(ctx, vertexLayout, lineId,
							new int[][]{{vertexPos[0]+VERTEX_RADIUS, vertexPos[1]+VERTEX_RADIUS} , {endX+VERTEX_RADIUS, endY+VERTEX_RADIUS}}, vertexColor, STROKESIZE);
				}
			} else if(event.getAction()==MotionEvent.ACTION_UP){
				if((curStepNo==7 || curStepNo==9) && selVwId!=-1){
					// The preview line is removed first; if the release does not land on a valid
					// second vertex, no line remains.
					vertexLayout.removeView(findViewById(lineId));

					int vertIndex = returnOverlapVertex((int)event.getX(), (int)event.getY(), (BLOCK_SIZE/2)+1);
					// Releasing on the start vertex, on no vertex, or on a pair that is already
					// joined in either direction adds nothing.
					if(vertIndex!=-1 && vertIndex!=selVwId){
						boolean isAlreadyExist = isLineAlreadyExist(vertIndex);
						if(!isAlreadyExist){
							int[] vertexPos1 = vertexPosArr.get(selVwId), vertexPos2 = vertexPosArr.get(vertIndex);
							canvasObj.addLineViewWithId(ctx, vertexLayout, lineId,
									new int[][]{{vertexPos1[0]+VERTEX_RADIUS, vertexPos1[1]+VERTEX_RADIUS} , {vertexPos2[0]+VERTEX_RADIUS, vertexPos2[1]+VERTEX_RADIUS}}, vertexColor, STROKESIZE);
							// Stores the endpoints under the current id and then increments it, so
							// the next preview and line get a fresh id.
							linePosArr.put(lineId++, new int[][]{vertexPosArr.get(selVwId), vertexPosArr.get(vertIndex)});
						}
					}
					linePosArr.size();
				}
			}
			return true;
		}
	}
	/**
	 * Dispatches every tool button by view id, covering Reset, Show Answer, the info button,
	 * Check, and the two close buttons.
	 */
	public class ToolsClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.textViewReset:
				resetScreen();
				break;

			case R.id.textViewShowAns:
			case R.id.imageViewInfoBtn:
				
				// Show Answer and the info button share this overlay; Show Answer stays disabled
				// until imgVwCloseAns is pressed.
				AnimationUtil.scaleFadeViewDp(findViewById(R.id.showAnsLayout), 0, 1, 500);
				imgVwCloseAns.setEnabled(true);
				txtVwShowAns.setEnabled(false);
				if(v.getId() == R.id.textViewShowAns && screenNo == 210 && curStepNo<0){
					imgVwShowAns.setImageBitmap(MediaHelper
							.loadImage(curStepNo==-1 ? "t2_10_01" : "t2_10_02"));
				} else if(v.getId() == R.id.imageViewInfoBtn){
					String param = "";
					switch(screenNo){
					case 211: 
						param = "t2_11_03";
						break;
					case 212: 
						param = "t2_12_05";
						break;
					case 213: 
						param = "t2_13_03";
						break;
					case 214: 
						param = "t2_14_03";
						break;
					} 
					imgVwShowAns.setImageBitmap(MediaHelper.loadImage(param));
				} else {
					// Other cases show the answer for the current step, for example step 3 reads
					// ansImgArr[2]; steps 1 and 2 on screens other than 212 hold empty entries.
					imgVwShowAns.setImageBitmap(MediaHelper
							.loadImage(ansImgArr[curStepNo-1]));
				}
				break;

			case R.id.imageViewCheck:
				// Check and Reset are locked while feedback is shown, and only imgVwCloseResp
				// unlocks them.
				imgVwCheck.setEnabled(false);
				imgVwCloseResp.setEnabled(true);
				txtVwReset.setEnabled(false);
				txtVwReset.setAlpha(0.4f);

				// Steps 6 and 7 evaluate the first polygon (true), and steps 8 and 9 evaluate the
				// second (false).
				switch (curStepNo) {
				case 1: evaluateStep1(); break;// Step1
				case 2: evaluateStep2(); break;// Step2
				case 3: evaluateStep3(); break;// Step3
				case 4: evaluateStep4(); break; // Step 4
				case 5: evaluateScaleKink(); break;// Evaluate Step 5
				case 6: evaluateVertex(true); break;
				case 7: evaluateGraph(true); break;
				case 8: evaluateVertex(false); break;
				case 9: evaluateGraph(false); break;
				}
				break;

			case R.id.imageViewCloseResp:
				// Hides the feedback panel and restores the buttons, then lets closeRespAction
				// either reopen the wrong inputs or build the next step, depending on
				// isCorrectStep.
				imgVwCheck.setEnabled(true);
				imgVwCloseResp.setEnabled(false);
				txtVwReset.setEnabled(true);
				txtVwReset.setAlpha(1.0f);
				AnimationUtil.fadeTranslateView(bottomPanel, 1.0f, 0.0f, 0, 0, 0, 150, 300, 0, false);
				closeRespAction();
				break;
			case R.id.imageViewCloseAns:
				imgVwCloseAns.setEnabled(false);
				txtVwShowAns.setEnabled(true);

				AnimationUtil.scaleFadeViewDp(findViewById(R.id.showAnsLayout), 1, 0, 500);
				
				break;
			}
		}
	}
	/**
	 * Gives a view the touch feedback style of type i plus the shared click dispatcher.
	 */
	private void implementListeners(View view, int i) {
		view.setOnTouchListener(new TouchFeedbackListener(i));
		view.setOnClickListener(new ToolsClickListener());
	}


	// ******************INIT Spinners Start******************/


	private void initSpinner(Spinner spnr, ArrayAdapter<String> strAdptr, String assetName) {
		strAdptr.setDropDownViewResource(R.layout.graph_spinner_layout);
		spnr.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper
				.loadImage(assetName)));
		spnr.setAdapter(strAdptr);
		spnr.setEnabled(true);
		spnr.setOnTouchListener(new SpinnerTouchListener());
	}

	/**
	 * On the first release over a scale or kink spinner, removes the placeholder first item and
	 * then detaches itself, so this happens only once per adapter. Because of this, retSpinnerResp
	 * can treat a count above three as never touched. Returning false lets the spinner still open
	 * its drop-down.
	 */
	public class SpinnerTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
					switch (view.getId()) {
					case R.id.spinnerScaleX:
						adptrScaleX.remove(adptrScaleX.getItem(0));
						spnrScaleX.setOnTouchListener(null);
						break;
					case R.id.spinnerScaleY:
						adptrScaleY.remove(adptrScaleY.getItem(0));
						spnrScaleY.setOnTouchListener(null);
						break;
					case R.id.spinnerKinkX:
						adptrKinkX.remove(adptrKinkX.getItem(0));
						spnrKinkX.setOnTouchListener(null);
						break;
					}
				}
			return false;
		}
	}

	// ******************INIT Spinners End******************/

	private void insertAxesText(RelativeLayout canvasHrz, String axesValues[][], boolean isYaxis_dashLine) {
		String[] xValues = new String[9], yValues = new String[8];
		Integer[][] xPos = new Integer[9][2], yPos = new Integer[8][2];

		int[] yAxisBuffer = mathUtilObj.scaleDpArray(new int[] { 16, 20, 24, 28, 32, 36 });
		int[] xAxisBuffer = mathUtilObj.scaleDpArray(new int[] { 24, 18, 12, 6, 0 });

		int i = 0;
		for (i = 0; i < yValues.length; i++) {
			// Left-side labels run top to bottom in reverse, so the top row shows the last value
			// of axesValues[1]; the x offset is looked up by string length minus one, so a
			// 1-character label is pushed 24dp right and a 4-character one 6dp, which roughly
			// right-aligns them.
			int xBufferX = (xValues[i] = axesValues[1][axesValues[0].length - 1 - i]).length() > 0 ? xAxisBuffer[xValues[i].length() - 1]
					: xAxisBuffer[0];
			// For drawing graph of Bi-modal distribution
			xBufferX += (screenNo != 213 && screenNo != 214) || isYaxis_dashLine ? BLOCK_SIZE/2 : BLOCK_SIZE;
			xPos[i][0] = xBufferX;
			xPos[i][1] = androidx.appcompat.widget.UiHelper.plusScaledX(36, BLOCK_SIZE * i);
			int yBufferX = (yValues[i] = axesValues[0][i]).length() > 0 ? yAxisBuffer[yValues[i].length() - 1]
					: yAxisBuffer[0];
			// Bottom labels are one block apart from 42dp plus two blocks, shifted left by a
			// length-based offset (16dp for one character, up to 36dp for six) to centre them; all
			// sit at 456dp down.
			yPos[i][0] = MkWidgetUtil.getDpAsPerResolutionX(42) + ((i + 2) * BLOCK_SIZE) - yBufferX;
			yPos[i][1] = MkWidgetUtil.getDpAsPerResolutionX(456);
		}

		// After the loop i is 8, so the spare ninth slot of xValues and xPos holds the origin "0",
		// placed below the last left-side label.
		xValues[i] = "0";
		xPos[i][0] = MkWidgetUtil.getDpAsPerResolutionX(64);
		xPos[i][1] = SpriteHelper.divideAdd(BLOCK_SIZE, 4, xPos[i - 1][1] + BLOCK_SIZE);
		if((screenNo == 213 || screenNo == 214) && !isYaxis_dashLine){ // For drawing graph of Bi-modal distribution
			xPos[i][0] = androidx.appcompat.widget.UiHelper.plusScaledX(35, xPos[i][0]);
		}

		// Removing by id is harmless on the first call, when neither group exists yet.
		canvasHrz.removeView(findViewById(101));
		canvasHrz.removeView(findViewById(102));

		canvasObj.addLabeledGridTyped(ctx, canvasHrz, 101, xPos, xValues, txtColor, TEXT_SIZE, 255, DrawHelper.loadTypeface(mathUtilObj, ctx, 'R', canvasObj));
		canvasObj.addLabeledGridTyped(ctx, canvasHrz, 102, yPos, yValues, txtColor, TEXT_SIZE, 255, DrawHelper.loadTypeface(mathUtilObj, ctx, 'R', canvasObj));
	}


	/**
	 * Screen 212 only: builds the original table and the step-1 equation, where the two spinners
	 * complete "half of (1000 - ?) / 2 = ?".
	 */
	private void generateStep1(){
		curStepNo = 1;
		generateTable();

		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewStep11), "Half of difference = ", 18, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewStep12), "1000 - ", 18, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewStep13), "2", 18, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView)findViewById(R.id.textViewStep14), " = ", 18, 'R', false);

		initSpinnersStep1();

		String text = "Finding the change to be made to class limits.";
		txtVwStepHeader.setText(text);
	}
	/**
	 * Moves screen 212 to step 2, where six spinners set new limits for the three classes. The
	 * side content is first copied to an image, then that image fades out while the live layout
	 * fades in, which gives a cross-fade over the rebuilt table.
	 */
	private void generateStep2(){
		curStepNo = 2;
		// Only 212 reaches this step in the shown flow; the limit of 0 for other screens reveals
		// no extra column layouts.
		int loopLimit = screenNo == 212 ? 3 : 0;
		int layoutColIds[] = {R.id.layoutCol11, R.id.layoutCol12, R.id.layoutCol14, R.id.layoutCol15, R.id.layoutCol16 };
		for(int i=0; i < loopLimit; i++ ){
			findViewById(layoutColIds[i]).setVisibility(View.VISIBLE);
		}
		findViewById(R.id.step1BottomLayout).setVisibility(View.GONE);
		
		mathUtilObj.copyViewToImage(sideContentLayout, sideContentImg);

		AnimationUtil.fadeView(sideContentImg, 1f, 0.0f, 300, 0);
		AnimationUtil.fadeView(sideContentLayout, 0.0f, 1f, 300, 0);
		layoutCol13.setVisibility(View.GONE);
		txtVwDesc.setVisibility(View.GONE);

		colWidth1 = MkWidgetUtil.getDpAsPerResolutionX(198); colWidth2 = MkWidgetUtil.getDpAsPerResolutionX(96); cellHeight = MkWidgetUtil.getDpAsPerResolutionX(48);

		((RelativeLayout)sideContentLayout.getParent()).setLayoutParams(retViewParams(MkWidgetUtil.getDpAsPerResolutionX(560), -1, 0, 0, 0, 0));
		
		// Each row is the option list of one spinner, in spinner order; evaluateStep2 holds the
		// matching correct positions.
		String[][] textVals = {{"600", "625" , "650"} ,{"900", "950", "1050" }, {"950", "1050", "1150"}, {"1125" , "1225" , "1250"}, {"1250" , "1275" , "1350"}, {"1350", "1550" , "1650"}};
		final String[] axesText = {"700 - 900", "1000 - 1200", "1300 - 1500"};
		layoutTableHeader.removeAllViews();

		layoutColumn0.setLayoutParams(new LinearLayout.LayoutParams(colWidth1+value1, LayoutParams.WRAP_CONTENT));
		layoutColumn1.setLayoutParams(new LinearLayout.LayoutParams(colWidth1, LayoutParams.WRAP_CONTENT));
		layoutColumn2.setLayoutParams(new LinearLayout.LayoutParams(colWidth2, LayoutParams.WRAP_CONTENT));

		layoutTableHeader.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, cellHeight));

		insertTextView((layoutTableHeader), colWidth1+value1, cellHeight, 0, 0, tableHeaderColor, Color.WHITE, "Expected Lifetime\n(Days)", true);
		insertTextView((layoutTableHeader), colWidth1+value1, cellHeight, value1, 0, tableHeaderColor, Color.WHITE, axesVals[1], true);
		insertTextView((layoutTableHeader), colWidth2, cellHeight, value1, 0, tableHeaderColor, Color.WHITE, axesVals[2], true);

		// Resizes the frequency cells (ids 1100 to 1102) that generateTable created, to fit the
		// narrower column.
		for(int i =0; i < 3; i++){
			findViewById(1100+i).setLayoutParams(retViewParams(colWidth2, cellHeight, value1, 0, 0, value1));
		}

		for(int i=0; i < axesText.length; i++){
			insertTextView((layoutColumn0), colWidth1, cellHeight, 0, value1, Color.WHITE, Color.BLACK, axesText[i], false);
		}
		txtVwDesc.setVisibility(View.VISIBLE);
		mathUtilObj.setStyledText(ctx, txtVwDesc, "Now modify the lower and upper limits of the class intervals to make them continuous.", 18, 'R', false);
		
		// Six spinners, so spinnerArrCol1 indexes 0 to 5 are filled, which is the number
		// evaluateStep2 checks.
		initSpinnersCol1(textVals.length, textVals);
		String text = "STEP 2";
		txtVwStepNo.setText(text);
		text = "Changing the class limits.";
		txtVwStepHeader.setText(text);

	}
	/**
	 * Builds step 3, where four spinners choose the lower and upper limits of the added
	 * zero-frequency first and last intervals. It is the first step for 211, 213 and 214, and
	 * follows step 2 on 212.
	 */
	private void generateStep3(){
		curStepNo = 3;
		findViewById(R.id.layoutCol11).setVisibility(View.VISIBLE);
		findViewById(R.id.layoutCol12).setVisibility(View.VISIBLE);

		((LinearLayout)findViewById(R.id.step1BottomLayout)).removeAllViews();

		// On 212 the original-limits column from step 2 is faded out and removed, with the same
		// snapshot cross-fade as in the other builders.
		if(screenNo == 212){
			layoutTableHeader.removeAllViews();
			mathUtilObj.copyViewToImage(sideContentLayout, sideContentImg);

			AnimationUtil.fadeView(sideContentImg, 1f, 0.0f, 300, 0);
			AnimationUtil.fadeView(layoutColumn0, 1f, 0.0f, 300, 0);
			AnimationUtil.fadeView(sideContentLayout, 0.0f, 1f, 300, 0);
			layoutColumn0.setVisibility(View.GONE);
		}
		layoutCol13.setVisibility(View.VISIBLE);
		layoutColumn1.setVisibility(View.VISIBLE);
		layoutColumn2.setVisibility(View.VISIBLE);
		txtVwDesc.setText("");

		colWidth1 = MkWidgetUtil.getDpAsPerResolutionX(198); colWidth2 = MkWidgetUtil.getDpAsPerResolutionX(138); cellHeight = MkWidgetUtil.getDpAsPerResolutionX(48);

		((RelativeLayout)sideContentLayout.getParent()).setLayoutParams(retViewParams(MkWidgetUtil.getDpAsPerResolutionX(380), -1, 0, 0, 0, 0));
		
		// Each screen supplies table rows that include one zero-frequency interval at each end,
		// plus four option lists: indexes 0 and 1 for the first row's limits and indexes 2 and 3
		// for the last row's limits.
		final String[][] axesText ; final String[][] textVals ;
		switch(screenNo){
		case 211: 
			// Screen 212 skips generateTable here because its table was already built in step 1.
			generateTable();
			textVals = new String[][]{{"105 - 115", "0"}, {"115 - 125", "4"} ,{"125 - 135", "8"}, {"135 - 145", "24"}, {"145 - 155", "16"} , {"155 - 165", "0"}};
			axesText = new String[][]{{"125" , "115", "105"}, {"125" , "115", "105"}, {"155" , "165", "175"}, {"155" , "165", "175"}};
			break;
		case 212: 
			textVals = new String[][]{{"350 - 650", "0"}, {"650 - 950", "25"} ,{"950 - 1250", "35"}, {"1250 - 1550", "30"}, {"1550 - 1850", "0"}};
			axesText = new String[][]{{"350" , "450" , "650"}, {"350" , "450" , "650"}, {"1850" , "1750" , "1550"}, {"1850" , "1750" , "1550"}};
			break;
		case 213: 
		case 214: 
			generateTable();
			// With two frequency columns on 213 and 214, each one is narrowed to 96dp.
			colWidth2 = MkWidgetUtil.getDpAsPerResolutionX(96);

			textVals = screenNo == 213 ? new String[][]{{"-20 - 0", "0" , "0"}, {"0 - 20", "50" , "20"} ,{"20 - 40", "30" , "50"}, {"40 - 60", "60" , "10"}, {"60 - 80", "20" , "60"}, {"80 - 100", "10" , "30"}, {"100 - 120", "0" , "0"}} :
				new String[][]{{"-5 - 0", "0" , "0"}, {"0 - 5", "28" , "35"} ,{"5 - 10", "21" , "14"}, {"10 - 15", "14" , "28"}, {"15 - 20", "35" , "14"}, {"20 - 25", "0" , "0"}};
			axesText = screenNo == 213 ? new String[][]{{"0" , "-20" , "20"}, {"0" , "-20" , "20"}, {"100" , "110" , "120"}, {"100" , "110" , "120"}} :
				new String[][]{{"-5" , "1" , "0"}, {"-5" , "1" , "0"}, {"15" , "20" , "25"}, {"15" , "20" , "25"}};

			mathUtilObj.setStyledText(ctx, txtVwStepNo, "STEP 1", 18, 'B', false);
			mathUtilObj.setStyledText(ctx, txtVwStepHeader, "", 22, 'R', false);
			break;
		default:
			textVals = null;
			axesText = null;
		}
		// Clears the header and the data columns so the rows below fully replace any earlier
		// table.
		layoutTableHeader.removeAllViews();
		layoutCol13.removeAllViews();
		layoutColumn2.removeAllViews();
		layoutColumn4.removeAllViews();

		layoutColumn1.setLayoutParams(new LinearLayout.LayoutParams(colWidth1, LayoutParams.WRAP_CONTENT));
		layoutColumn2.setLayoutParams(new LinearLayout.LayoutParams(colWidth2, LayoutParams.WRAP_CONTENT));
		layoutColumn4.setLayoutParams(new LinearLayout.LayoutParams(colWidth2, LayoutParams.WRAP_CONTENT));

		layoutTableHeader.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, cellHeight));

		insertTextView((layoutTableHeader), colWidth1+value1, -1, 0, 0, tableHeaderColor, Color.WHITE, axesVals[1], true);

		if(screenNo == 213 || screenNo == 214){
			layoutTableHeader.addView(generateCombinedHeader(colWidth2*2+value1, cellHeight/2, cellHeight/2,
					new String[] { axesVals[2], axesVals[3], axesVals[4]}));
		} else {
			insertTextView((layoutTableHeader), colWidth2, cellHeight, value1, 0, tableHeaderColor, Color.WHITE, axesVals[2], true);
		}

		// Row i gets ids 1000 + i for its interval cell and 1100 + i for its frequency; the second
		// frequency on 213 and 214 gets 1200 + (i - 1), so row 0 gets 1199.
		for(int i=0; i < textVals.length; i++){
			insertTextView((layoutCol13), -1, cellHeight, 0, value1, Color.WHITE, Color.BLACK, textVals[i][0], false).setId(1000+i);
			insertTextView((layoutColumn2), -1, cellHeight, value1, value1, Color.WHITE, Color.BLACK, textVals[i][1], false).setId(1100+i);
			if(screenNo == 213 || screenNo == 214){
				insertTextView((layoutColumn4), -1, cellHeight, 0, value1, Color.WHITE, Color.BLACK, textVals[i][2], false).setId(1200+(i-1));
			}
		}
		// The first and last interval cells stay hidden during this step and reappear in
		// generateStep4, while the spinners above ask for their limits.
		findViewById(1000).setVisibility(View.GONE);
		findViewById(R.id.layoutCol14).setVisibility(View.GONE);
		findViewById(1000+textVals.length-1).setVisibility(View.GONE);

		// Four spinners, which matches every chk array of length four in evaluateStep3.
		initSpinnersCol1(axesText.length, axesText);

		String desc = "Enter the lower and upper limits for the zero frequency intervals.";
		desc = SpriteHelper.concat(desc, screenNo == 213 ? "\n" : ""); 
		String text = screenNo == 212 ? "STEP 3" : "STEP 1";
		txtVwStepNo.setText(text);
		txtVwStepHeader.setText(desc);

	}

	/**
	 * Builds step 4, where the learner picks a class mark (the interval midpoint) for each row
	 * from three candidates in the spinner column.
	 */
	private void generateStep4(){
		curStepNo = 4;
		mathUtilObj.copyViewToImage(sideContentLayout, sideContentImg);

		AnimationUtil.fadeView(sideContentImg, 1f, 0.0f, 300, 0);
		AnimationUtil.fadeView(sideContentLayout, 0.0f, 1f, 300, 0);
		AnimationUtil.fadeView(imgVwInfoBtn, 0.0f, 1f, 300, 0);

		layoutColumn3.setVisibility(View.VISIBLE);
		txtVwDesc.setVisibility(View.VISIBLE);

		colWidth1 = screenNo == 212 ? MkWidgetUtil.getDpAsPerResolutionX(144) : MkWidgetUtil.getDpAsPerResolutionX(96);
		int classMarkWidth = MkWidgetUtil.getDpAsPerResolutionX(96), headerHeight = MkWidgetUtil.getDpAsPerResolutionX(64);
		// A local that shadows the field of the same name; both are 1dp.
		int value1 = MkWidgetUtil.getDpAsPerResolutionX(1);

		layoutTableHeader.removeAllViews();

		layoutColumn1.setLayoutParams(new LinearLayout.LayoutParams(colWidth1, LayoutParams.WRAP_CONTENT));
		SpriteHelper.setLayoutSize(classMarkWidth, LayoutParams.WRAP_CONTENT, layoutColumn2);
		SpriteHelper.setLayoutSize(classMarkWidth, LayoutParams.WRAP_CONTENT, layoutColumn3);

		SpriteHelper.setLayoutSize(LayoutParams.WRAP_CONTENT, headerHeight, layoutTableHeader);

		insertTextView((layoutTableHeader), colWidth1+value1, -1, 0, 0, tableHeaderColor, Color.WHITE, axesVals[1], true);
		insertTextView((layoutTableHeader), classMarkWidth-value1, -1, value1, 0, tableHeaderColor, Color.WHITE, "Class\nMarks", true);

		if(screenNo == 213 || screenNo == 214){
			layoutTableHeader.addView(generateCombinedHeader(colWidth2*2+value1, headerHeight/2, headerHeight/2,
					new String[] { axesVals[2], axesVals[3], axesVals[4]}));
		} else {
			insertTextView((layoutTableHeader), classMarkWidth, headerHeight, value1, 0, tableHeaderColor, Color.WHITE, axesVals[2], true);
		}

		String text = screenNo == 212 ? "STEP 4" : "STEP 2";
		txtVwStepNo.setText(text);
		text = "Enter the class marks.";
		txtVwStepHeader.setText(text);
		txtVwDesc.setText("");
		txtVwDesc.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, screenNo == 212 ? BLOCK_SIZE : BLOCK_SIZE/2));
		
		// Removing and re-adding columns 2 and 4 moves them to the end of their parent, so the
		// class-mark column 3 sits before the frequency columns.
		ViewGroup vg = ((LinearLayout)layoutColumn3.getParent());
		vg.removeView(layoutColumn2); vg.addView(layoutColumn2); vg.removeView(layoutColumn4); vg.addView(layoutColumn4);
		// Column 3 is emptied, and the seven spinner wrappers are added to it in order.
		layoutColumn3.removeAllViews();

		String[][] textVals = null;
		for(int i =0; i < layoutSprns.length ; i++){
			layoutColumn3.addView(layoutSprns[i]);
			layoutSprns[i].setVisibility(View.VISIBLE);
		}
		// For example, row 0 on 211 offers 110, 111 and 112 for the interval 105 - 115; the
		// midpoint (105 + 115) / 2 = 110 is position 0, which is chk[0] in evaluateStep4.
		switch(screenNo){
		case 211: 
			textVals = new String[][]{{"110" , "111" , "112"}, {"116" , "118", "120"}, {"128" , "130" , "133"}, {"140" , "142" , "143"}, {"147" , "150", "153"}, {"157" , "158", "160"}};
			break;
		case 212: 
			textVals = new String[][]{{"450" , "475" , "500"}, {"775" , "800" , "850"}, {"1100" , "1125" , "1150"}, {"1400" , "1450" , "1475"}, {"1650" , "1675", "1700"}};
			break;
		case 213: 
			textVals = new String[][]{{"-10" , "-7.5" , "-5"}, {"5", "10", "15"}, {"25", "27" , "30"}, {"47.5", "50" , "52.5"}, {"62.5", "65.5" , "70"}, {"90", "95" , "99"}, {"108.5", "110" , "115"}};
			break;
		case 214: 
			textVals = new String[][]{{"-4.5" , "-2.5", "-1.5"}, {"2.5", "2.75" , "3.5"}, {"5", "5.75", "7.5"}, {"11", "11.75" , "12.5"}, {"17.5", "18.5" , "19.5"}, {"21.75", "22.5", "24.75"}};
			break;
		}
		findViewById(R.id.layoutCol11).setVisibility(View.GONE);
		findViewById(R.id.layoutCol12).setVisibility(View.GONE);

		// Shows again the two zero-frequency interval cells hidden in step 3.
		findViewById(1000).setVisibility(View.VISIBLE);
		findViewById(1000+textVals.length-1).setVisibility(View.VISIBLE);

		// Wrappers past the number of rows are hidden; for example 212 has five rows, so wrappers
		// 5 and 6 disappear.
		initOptionsSpinners(textVals.length, textVals);
	}

	/**
	 * Switches from the table to the graph panel for step 5. It lists the class marks, labels the
	 * axis units, draws the axes and fills the scale and kink spinners, which evaluateScaleKink
	 * then checks.
	 */
	private void generateStep5(){
		curStepNo = 5;
		int swftTxt = MkWidgetUtil.getDpAsPerResolutionX(96);
		layoutColumn1.setLayoutParams(new LinearLayout.LayoutParams(colWidth1, LayoutParams.WRAP_CONTENT));
		SpriteHelper.setLayoutSize(swftTxt, LayoutParams.WRAP_CONTENT, layoutColumn2);

		final int layoutIds[] = new int[] { R.id.layoutCol11, R.id.layoutCol12, R.id.layoutCol14,
				R.id.layoutCol15, R.id.layoutCol16 };
		for (int i = 0; i < layoutIds.length; i++) {
			findViewById(layoutIds[i]).setVisibility(View.GONE);
		}

		findViewById(R.id.graphPanel).setVisibility(View.VISIBLE);
		findViewById(R.id.stepNoLayout).setVisibility(View.INVISIBLE);
		txtVwDesc.setText("");
		layoutColumn3.removeAllViews();
		layoutCol13.setVisibility(View.VISIBLE);
		findViewById(R.id.sidePanel).setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		findViewById(R.id.shadowLeft).setVisibility(View.GONE);
		AnimationUtil.fadeView(imgVwInfoBtn, 1.0f, 0.0f, 300, 0);
		String[] classMarks = null;
		// A horizontal shift in dp for the vertical-axis unit label, set to -48 by default, -40 on
		// 211 and -24 on 214.
		int textSwftVal = -48;
		spnrOptionsArr = null;
		isKink = false;
		switch (screenNo) {
		case 213:
			// Each option list starts with "Select your answer", which SpinnerTouchListener
			// removes on first use, leaving exactly three choices.
			classMarks = new String[]{"-10", "10", "30", "50", "70", "90", "110"};
			spnrOptionsArr = new String[][] { { "Select your answer", "5 marks", "20 marks", "40 marks" },
					{ "Select your answer", "10", "30", "Not Applicable" },
					{ "Select your answer", "5 students", "10 students", "20 students" } };
			break;
		case 214:
			classMarks = new String[]{"-2.5", "2.5", "7.5", "12.5", "17.5", "22.5"};
			spnrOptionsArr = new String[][] { { "Select your answer", "1 Over", "5 Overs", "10 Overs" },
					{ "Select your answer", "2.5", "7.5", "Not Applicable" },
					{ "Select your answer", "2 runs", "7 runs", "14 runs" } };
			textSwftVal = -24;
			break;
		case 211:
			classMarks = new String[]{"110", "120", "130", "140", "150", "160"};
			spnrOptionsArr = new String[][] { { "Select your answer", "1", "10", "30" }, { "Select your answer", "110", "130", "Not Applicable" },
					{ "Select your answer", "4 weeks", "8 weeks", "16 weeks" } };
			// Only 211 and 212 set isKink, so only they get the shortened x-axis and the kink
			// image in step 6.
			isKink = true;
			textSwftVal = -40;
			break;
		case 212:
			classMarks = new String[]{"500", "800", "1100", "1400", "1700"};
			spnrOptionsArr = new String[][] { { "Select your answer", "50 days", "100 days", "300 days" },
					{ "Select your answer", "500", "800", "Not Applicable" },
					{ "Select your answer", "5 batteries", "10 batteries", "20 batteries" } };
			isKink = true;
			break;
		}

		// Class-mark cells get ids starting at 1099 (1100 + i - 1).
		for (int i = 0; i < classMarks.length; i++) {
			insertTextView((layoutColumn3), -1, cellHeight, 0, value1, Color.WHITE, Color.BLACK, classMarks[i], false)
					.setId(1100+i-1);
		}
		txtVwUnitY.setX(MkWidgetUtil.getDpAsPerResolutionX(textSwftVal));

		String[] unitAxes = new String[2];
		unitAxes[1] = screenNo == 213 ? "Number of Students" : (screenNo == 214 ? "Number of Runs" : axesVals[2]);

		mathUtilObj.setStyledText(ctx, txtVwUnitX, "Class Marks", 16, 'B', false);
		mathUtilObj.setStyledText(ctx, txtVwUnitY, unitAxes[1], 16, 'B', false);

		mathUtilObj.setStyledText(
				ctx,
				(TextView) findViewById(R.id.textViewXAxisHdr),
				"X-axis: " + "Class Marks", 20, 'R',
				false);
			mathUtilObj
					.setStyledText(
							ctx,
							(TextView) findViewById(R.id.textViewYAxisHdr),
							"Y-axis: " + unitAxes[1].replaceAll("\n", " "), 20, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewStepNo1),
				screenNo == 212 ? "STEP 5" : "STEP 3", 18, 'B', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewStepText1),
				"Set the scale and kink for the frequency polygon.", 22, 'R', false);


		// The vertical axis is drawn at 76dp, from 8dp to 429dp.
		canvasAxesLayout = (RelativeLayout)findViewById(R.id.canvasAxesLayout);
		canvasObj.addLineView(
						ctx,
						canvasAxesLayout,
						mathUtilObj.scaleDpPairs(new int[][] {{76, 8}, {76, 429}}),
						ResourceAccess.color(ctx, R.color.gridaxes_color),
						STROKESIZE);
		findViewById(R.id.imageViewKink).setVisibility(View.INVISIBLE);

		// The horizontal axis is kept in xaxisLine so that generateStep6 can remove and redraw it.
		xaxisLine = canvasObj
				.addLineView(
						ctx,
						canvasAxesLayout,
						mathUtilObj.scaleDpPairs(new int[][] {{76, 429}, {508, 429}}),
						ResourceAccess.color(ctx, R.color.gridaxes_color),
						STROKESIZE);
		// Spinner Options Code
		initSpinnersValues(spnrOptionsArr);
		// Labels start as the placeholders 1 to 8, and insertAxesText is called with true, which
		// skips the extra half-block shift used on 213 and 214.
		insertAxesText((graphLayout), initGraphVals, true);
	}

	/**
	 * Builds the point-plotting step: isCurve true gives step 6 for the first polygon, and false
	 * gives step 8 for the second. The separate id bases, 3000 and 3500, keep the second polygon's
	 * vertex views apart from the first polygon's, which stay on vertexLayout.
	 */
	private void generateStep6(boolean isCurve){
		curStepNo = isCurve ? 6 : 8;
		vertId = isCurve ? 3000 : 3500 ;
		vertexCtr = 0;
		// Only the first plotting step changes the panels: it brings the graph to full opacity and
		// fades out the table content.
		if(isCurve){
			mathUtilObj.copyViewToImage(sideContentLayout, sideContentImg);

			AnimationUtil.fadeView(sideContentImg, 1f, 0.0f, 300, 0);
			AnimationUtil.fadeView(sideContentLayout, 0.0f, 1f, 300, 0);
			layoutTableHeader.getChildAt(0).setVisibility(View.GONE);

			graphLayout.setAlpha(1.0f);
			AnimationUtil.fadeView(graphLayout, 0.3f, 1.0f, 300, 0);
			AnimationUtil.fadeView(findViewById(R.id.contentLayout1), 1.0f, 0.0f, 300, 0);
			layoutColumn1.setVisibility(View.GONE);
			// The x-axis is redrawn to start at 102dp instead of 76dp, which leaves room for the
			// kink symbol.
			if(isKink){
				findViewById(R.id.imageViewKink).setVisibility(View.VISIBLE);
				canvasAxesLayout.removeView(xaxisLine);
				xaxisLine = canvasObj
						.addLineView(
								ctx,
								canvasAxesLayout,
								mathUtilObj.scaleDpPairs(new int[][] {{102, 429}, {508, 429}}),
								ResourceAccess.color(ctx, R.color.gridaxes_color),
								STROKESIZE);
			}
		}

		// The cap equals the number of answer points, for example five on 212.
		maxVertex = retAnsVertexPos(isCurve, true).length;
		canvasLayout.setEnabled(true);
		canvasLayout.setOnTouchListener(new CanvasTouchListener());
		// A fresh map, so the second polygon's evaluation and reset see only its own vertices.
		vertexPosArr = new SparseArray<int[]>();

		// Shows "STEP 6" on 212 or for the second polygon, and "STEP 4" otherwise.
		String text = (screenNo == 212 || !isCurve ? "STEP 6" : "STEP 4" );
		txtVwStepNo.setText(text);
		text = "Plot the points of the frequency polygon";
		text += screenNo == 213 ? (isCurve ? " of Maths." : " of Science.") : (screenNo == 214 ? (isCurve ? " of School A." : " of School B.") : ".");
		txtVwStepHeader.setText(text);

		if(screenNo == 213 || screenNo == 214){
			if(!isCurve){
				// The second polygon on 213 and 214 is drawn in a different colour from then on,
				// both vertices and lines.
				vertexColor = Color.parseColor("#EC407A");
			}
		}

		findViewById(R.id.stepNoLayout).setVisibility(View.VISIBLE);

		text = "To delete a plotted point, tap it.";
		int[] scaledArr = mathUtilObj.scaleDpArray(new int[]{240, 52});
		generateHint(scaledArr, 192, text);
		// The hint fades in only for the first polygon, and only if it is not already visible; the
		// first touch on the canvas fades it out.
		if(txtVwHint.getVisibility() == View.INVISIBLE && isCurve){
			AnimationUtil.fadeView(txtVwHint, 0f, 1f, 300, 300);
		}
	}

	/**
	 * Builds the line-joining step: step 7 for the first polygon and step 9 for the second. Each
	 * has its own line id base and a fresh line map.
	 */
	private void generateStep7(boolean isCurve ){
		curStepNo = isCurve ? 7 : 9;
		lineId = isCurve ? 4000 : 4500;
		linePosArr = new SparseArray<int[][]>();

		String text =  (screenNo == 212 || !isCurve ? "STEP 7" : "STEP 5") ;
		txtVwStepNo.setText(text);
		text = "Join the points to complete the frequency polygon";
		text += (screenNo == 213 ? (isCurve ? " of Maths." : " of Science.") : (screenNo == 214 ? (isCurve ? " of School A." : " of School B.") : "."));
		txtVwStepHeader.setText(text);

		text = "To join two points, tap a point\nand drag till the another point.";

		int[] scaledArr = mathUtilObj.scaleDpArray(new int[]{264, 64});
		generateHint(scaledArr, 192, text);
		if(txtVwHint.getVisibility() == View.INVISIBLE && isCurve){
			AnimationUtil.fadeView(txtVwHint, 0f, 1f, 300, 300);
		}
	}


	/**
	 * Builds the original data table for the screen and sets the per-screen arrays axesVals and
	 * ansImgArr that later steps read. Data cells get ids from 1000, 1100 and 1200 upward,
	 * starting at row 1 of textVals, because row 0 holds the headers.
	 */
	private void generateTable() {
		int dpValue = MkWidgetUtil.getDpAsPerResolutionX(138), rowHeight = MkWidgetUtil
				.getDpAsPerResolutionX(48);

		cellHeight = MkWidgetUtil.getDpAsPerResolutionX(48); value1 = MkWidgetUtil.getDpAsPerResolutionX(1);
		SpriteHelper.setLayoutSize(dpValue, LayoutParams.WRAP_CONTENT, layoutColumn1);
		layoutColumn2.setLayoutParams(new LinearLayout.LayoutParams(dpValue, LayoutParams.WRAP_CONTENT));

		findViewById(R.id.graphPanel).setVisibility(View.INVISIBLE);
		findViewById(R.id.stepNoLayout).setVisibility(View.VISIBLE);
		findViewById(R.id.step1BottomLayout).setVisibility(View.VISIBLE);
		// The side panel is centred with a 48dp top margin while the table steps are shown;
		// generateStep5 replaces these params.
		RelativeLayout.LayoutParams rlParam = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		rlParam.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(48), 0, 0);
		rlParam.addRule(RelativeLayout.CENTER_HORIZONTAL);

		findViewById(R.id.sidePanel).setLayoutParams(rlParam);
		findViewById(R.id.shadowLeft).setVisibility(View.VISIBLE);

		String[][] textVals = null; String questionTxt = "";
		int layoutDpValue = MkWidgetUtil.getDpAsPerResolutionX(24);
		int sideMargin = layoutDpValue;
		int paramXvalue = MkWidgetUtil.getDpAsPerResolutionX(380);
		switch (screenNo) {
		case 211:
			textVals = new String[][]{{"Class\nIntervals", "Number of Weeks"}, {"1 - 20", "4"} ,{"21 - 40", "6"}, {"41 - 60", "10"}, {"61 - 80", "12"}, {"81 - 100", "8"}};
			axesVals = new String[]{"Class\nIntervals", "Class\nIntervals", "Number of\nWeeks"};
			ansImgArr = new String[]{"", "", "t2_11_01", "t2_11_02", "t2_11_04", "t2_11_05", "t2_11_06"};
			sideMargin = layoutDpValue/2;
			questionTxt = "Variation of cost-of-living index for a country:";
			break;
		case 212:
			textVals = new String[][]{{"Expected\nLifetime (Days)", "Number of\nBatteries"}, {"700 - 900", "25"} ,{"1000 - 1200", "35"}, {"1300 - 1500", "30"}};
			axesVals = new String[]{"Expected\nLifetime (Days)", "Modified Expected\nLifetime (Days)", "Number of Batteries"};
			ansImgArr = new String[]{"t2_12_01", "t2_12_02", "t2_12_03", "t2_12_04", "t2_12_06", "t2_12_07", "t2_12_08"};
			questionTxt = "Calculate half of the difference between the lower limit of a class and the upper\nlimit of the preceding class.\n\n\tEstimated battery life for 100 smartphone batteries:";
			break;
		case 213:
			textVals = new String[][]{{"Marks of\nstudents", "Maths(Number\nof students)", "Science(Number\nof students)"}, {"0 - 20", "50" , "20"} ,{"20 - 40", "30" , "50"}, {"40 - 60", "60" , "10"}, {"60 - 80", "20" , "60"}, {"80 - 100", "10" , "30"}};
			axesVals = new String[]{"Marks of\nstudents", "Marks of\nstudents", "Number of students", "Maths", "Science"};
			ansImgArr = new String[]{"", "", "t2_13_01", "t2_13_02", "t2_13_04", "t2_13_05", "t2_13_06", "t2_13_07", "t2_13_08"};
			layoutColumn4.setVisibility(View.VISIBLE);
			layoutColumn4.removeAllViews();
			// Screens with two frequency columns widen the side area from 380dp to 420dp.
			paramXvalue = MkWidgetUtil.getDpAsPerResolutionX(420);
			questionTxt = "Marks of students in Maths and Science";
			break;
		case 214:
			textVals = new String[][]{{"Overs", "School A(Number\nof Students)", "School B(Number\nof Students)"}, {"0 - 5", "28" , "35"} ,{"5 - 10", "21" , "14"}, {"10 - 15", "14" , "28"}, {"15 - 20", "35", "14"}};
			axesVals = new String[]{"Overs", "Overs", "Runs Scored", "School A", "School B"};
			ansImgArr = new String[]{"", "", "t2_14_01", "t2_14_02", "t2_14_04", "t2_14_05", "t2_14_06", "t2_14_07", "t2_14_08"};
			layoutColumn4.setVisibility(View.VISIBLE);
			layoutColumn4.removeAllViews();
			paramXvalue = MkWidgetUtil.getDpAsPerResolutionX(420);
			questionTxt = "Runs scored by two school teams:";
			break;
		}

		((RelativeLayout)sideContentLayout.getParent()).setLayoutParams(retViewParams(paramXvalue, -1, 0, 0, 0, 0));
		
		mathUtilObj.setStyledText(ctx, txtVwDesc, questionTxt, 18, 'R', false);
		mathUtilObj.setStyledText(ctx, txtVwStepNo, "STEP 1", 18, 'B', false);
		mathUtilObj.setStyledText(ctx, txtVwStepHeader, "", 22, 'R', false);

		// The top margin is negative on 213 only, which pulls its question text up.
		int xdpValue = (screenNo==213 ? -layoutDpValue : layoutDpValue/2);
		txtVwDesc.setLayoutParams(retViewParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
				, sideMargin, xdpValue, sideMargin, layoutDpValue/2));

		RelativeLayout graphPanel = (RelativeLayout) findViewById(R.id.graphPanel);
		// The graph panel fills what the side area leaves of 960dp, for example 960 - 380 = 580dp.
		rlParam = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(960)
				- paramXvalue, LayoutParams.MATCH_PARENT);
		rlParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlParam.setMargins(0, BLOCK_SIZE, 0, 0);
		graphPanel.setLayoutParams(rlParam);

		insertTextView(layoutTableHeader, dpValue + value1, rowHeight, 0, 0, tableHeaderColor, Color.WHITE,
				textVals[0][0], true);
		insertTextView(layoutTableHeader, dpValue, rowHeight, value1, 0, tableHeaderColor, Color.WHITE,
				textVals[0][1], true);

		for (int i = 1; i < textVals.length; i++) {
			insertTextView((layoutCol13), -1, cellHeight, 0, value1, Color.WHITE, Color.BLACK, textVals[i][0], false).setId(1000+i-1);
			insertTextView(layoutColumn2, -1, cellHeight, value1, value1, Color.WHITE, Color.BLACK,
					textVals[i][1], false).setId(1100+i-1);
			if(screenNo == 213 || screenNo == 214){
				insertTextView(layoutColumn4, -1, cellHeight, value1, value1, Color.WHITE, Color.BLACK,
						textVals[i][2], false).setId(1200+i-1);
			}
		}
	}

	/**
	 * Builds a two-level header: a title cell across the full width with two sub-header cells
	 * beneath it. The sub-cells are (width / 2) - value1 and (width / 2) + value1 wide, each with
	 * a left margin of value1; for example, with value1 = 1 and width 193 they are 95 and 97,
	 * totalling 194 with margins, which equals the outer width + value1.
	 */
	private LinearLayout generateCombinedHeader(int width, int height1, int height2, String str[]){
		LinearLayout headerLayout = new LinearLayout(ctx);
		headerLayout.setOrientation(LinearLayout.VERTICAL);
		headerLayout.setLayoutParams(new LinearLayout.LayoutParams(width+value1, height1+height2+value1));

		insertTextView((headerLayout), width, height1, value1, value1, tableHeaderColor, Color.WHITE,
				str[0], true);

		LinearLayout subHrzHdr = new LinearLayout(ctx);
		subHrzHdr.setLayoutParams(new LinearLayout.LayoutParams(width+value1, height2));
		insertTextView((subHrzHdr), (width/2)-value1, height2, value1, 0, tableHeaderColor, Color.WHITE,
				str[1], true);
		insertTextView((subHrzHdr), (width/2)+value1, height2, value1, 0, tableHeaderColor, Color.WHITE,
				str[2], true);
		headerLayout.addView(subHrzHdr);
		return headerLayout;

	}

	/**
	 * Adds one centred table cell to layout; a width of -1 becomes MATCH_PARENT. Headers use bold
	 * text, and body cells pass true for the last setStyledText flag. The cell is returned so
	 * callers can set its id.
	 */
	private TextView insertTextView(LinearLayout layout, int width, int height, int leftMargin,
			int bottomMargin, int bgColor, int txtColor, String text, boolean useBold) {
		TextView view = new TextView(ctx);
		LinearLayout.LayoutParams rl = new LinearLayout.LayoutParams(
				width == -1 ? LayoutParams.MATCH_PARENT : width, height);
		rl.setMargins(leftMargin, 0, 0, bottomMargin);
		view.setLayoutParams(rl);
		view.setBackgroundColor(bgColor); view.setTextColor(txtColor);
		view.setGravity(Gravity.CENTER);
		mathUtilObj.setStyledText(ctx, view, text, 16, useBold ? 'B' : 'R', !useBold);
		layout.addView(view);
		return view;
	}


	// Get Vertex Position
	private int returnOverlapVertex(int x, int y, int tolerance){
		if(txtVwHint.getVisibility() == View.VISIBLE){
			AnimationUtil.fadeView(txtVwHint, 1f, 0f, 300, 0);
		}

		// Snap the touch point to the nearest grid corner
		int blockSize = BLOCK_SIZE;
		endX = x + (x%blockSize > blockSize/2 ? (blockSize-x%blockSize) : -(x%blockSize));
		endY = y + (y%blockSize > blockSize/2 ? (blockSize-y%blockSize) : -(y%blockSize));
		for(int i=0; i < vertexPosArr.size(); i++){
			int[] vertexPos = vertexPosArr.get(vertexPosArr.keyAt(i));
			if(mathUtilObj.isPointNearPoint(vertexPos, endX, endY, tolerance, tolerance)){
				return vertexPosArr.keyAt(i);
			}
		}
		return -1;
	}


	// Delete & Create Vertex
	private void createDeleteVertex(int x, int y){
		if(txtVwHint.getVisibility() == View.VISIBLE){
			AnimationUtil.fadeView(txtVwHint, 1f, 0f, 300, 0);
		}
		int vertIndex = returnOverlapVertex(x, y, 0), strokeSize = MkWidgetUtil.getDpAsPerResolutionX(2);
		if(vertIndex == -1){
			if(vertexCtr < maxVertex){
				canvasObj.addArcViewWithId(ctx, vertexLayout, vertId, vertexColor, new int[]{endX+VERTEX_RADIUS , com.bradenor.dalbetro.interaction.common.ViewHelper.computeOffsetSum(VERTEX_RADIUS, 2, endY, strokeSize) }, VERTEX_RADIUS);
				// The key is the view id just used, so the view and the map entry can later be
				// removed together by that id.
				vertexPosArr.put(vertId++, new int[]{endX, endY});
				vertexCtr++;
			} else {
				ToastUtil.showToast(ctx, ViewHelper.newBuilder("You cannot plot more than ").append(maxVertex).append(" vertices.").toString(), 1);
			}
		} else {
			// The counter drops so that a point can be placed again after a deletion.
			vertexCtr--;
			vertexLayout.removeView(findViewById(vertIndex));
			vertexPosArr.remove(vertIndex);
		}
	}


	// ***********Evaluate Functions*************//

	public boolean spnrRespArr[];
	private boolean compareArr(int[] array, int[] val, int tolerance){
		if(mathUtilObj.isPointNearPoint(array, val[0], val[1], tolerance, tolerance)){
			return true;
		}
		return false;
	}

	/**
	 * Runs after the feedback panel closes. On a wrong answer it re-enables and resets the
	 * background of each wrong input; on a right answer it opens the next step. The flow is 1, 2,
	 * 3, 4, 5, 6, 7, and on 213 and 214 it goes on to 8 and 9.
	 */
	private void closeRespAction(){
		switch(curStepNo){
		case 1: if (!isCorrectStep){
			// The correct positions, 2 and 1, match evaluateStep1; only wrong spinners are
			// reopened.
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
		} else {
			generateStep2();
		}
		break;
		// Steps 2 and 3 both use spinnerArrCol1, and spnrRespArr has the length of the check just
		// run (6 or 4), so only the checked spinners are looked at.
		case 2:
		case 3:
			if(!isCorrectStep){
				for (int i = 0; i < spnrRespArr.length; i++) {
					if (!spnrRespArr[i]) {
						spinnerArrCol1[i].setEnabled(true);
						spinnerArrCol1[i].setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper
								.loadImage("t2_08_05")));
					}

				}
			} else {
				if(curStepNo==2){
					generateStep3();
				} else if(curStepNo==3){
					generateStep4();
				}
			}
			break;
		case 4: if(!isCorrectStep){
			for (int i = 0; i < spinnerArrCol3.length; i++) {
				if (!spnrRespArr[i]) {
					spinnerArrCol3[i].setEnabled(true);
					spinnerArrCol3[i].setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper
							.loadImage("t2_08_05")));
				}
			}
		} else {
			generateStep5();
		}
		break;
		case 5: if(!isCorrectStep){
			for (int i = 0; i < spnrRespArr.length; i++) {
				if (!spnrRespArr[i]) {
					spinnerArr[i].setEnabled(true);
					spinnerArr[i].setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper
							.loadImage("t2_08_02")));
				}
			}
		} else {
			generateStep6(true);
		}
		break;
		case 6 : 
			// Plotting resumes whether or not the step was right; vertices marked wrong keep their
			// colour until they are tapped away or reset.
			canvasLayout.setEnabled(true);
			if(isCorrectStep){
				generateStep7(true);
			}
			break;
		case 7 :
			// Only the double-polygon screens continue to a second polygon; the others stay on
			// their final step.
			if(isCorrectStep){
				if(screenNo == 213 || screenNo == 214){
					generateStep6(false);
				}
			} else {
				canvasLayout.setEnabled(true);
				// Only wrongly matched lines are removed from both the view and the map; correct
				// lines remain for the next check.
				if(incorrectLineList!=null && incorrectLineList.size() > 0){
					for(int i=0; i < incorrectLineList.size(); i++){
						vertexLayout.removeView(findViewById(incorrectLineList.get(i)));
						linePosArr.remove(incorrectLineList.get(i));
					}
				}
			}
			break;
		case 8 : 
			canvasLayout.setEnabled(true);
			if(isCorrectStep){
				generateStep7(false);
			}
			break;
		case 9 :
			if(!isCorrectStep){
				canvasLayout.setEnabled(true);
				if(incorrectLineList!=null && incorrectLineList.size() > 0){
					for(int i=0; i < incorrectLineList.size(); i++){
						vertexLayout.removeView(findViewById(incorrectLineList.get(i)));
						linePosArr.remove(incorrectLineList.get(i));
					}
				}
			}
			break;
		}
	}

	/**
	 * Tests whether a line from the drag's start vertex (selVwId) to vId already exists in either
	 * direction. It compares endpoint coordinates rather than ids, so a deleted and replotted
	 * vertex at the same corner still counts.
	 */
	private boolean isLineAlreadyExist(int vId){
		int[][] exLinePos = {vertexPosArr.get(selVwId), vertexPosArr.get(vId)};
		for(int i=0; i < linePosArr.size(); i++){
			int[][] linePos = linePosArr.get(linePosArr.keyAt(i));
			if((linePos[0][0] == exLinePos[0][0] && linePos[0][1] == exLinePos[0][1]) && (linePos[1][0] == exLinePos[1][0] && linePos[1][1] == exLinePos[1][1])){
				return true;
			} else if((linePos[1][0] == exLinePos[0][0] && linePos[1][1] == exLinePos[0][1]) && (linePos[0][0] == exLinePos[1][0] && linePos[0][1] == exLinePos[1][1])){
				return true;
			}
		}
		return false;
	}
	private void mergeStraightLines(){
		int[][] appPos= retAnsVertexPos(true, true);
		for (int i=0; i < linePosArr.size(); i++){
			int[][] linePos = linePosArr.valueAt(i);
		}
	}
	/**
	 * Checks plotted points against the answer corners with a 5dp tolerance. Each point must match
	 * some answer point and the count must equal the answer count. Points that match none are
	 * recoloured, and the message depends on whether nothing, the wrong number, or some wrong
	 * positions were found.
	 */
	private void evaluateVertex(boolean isCurve){
		isCorrectStep = false;
		// Android only delivers touches to an OnTouchListener while the view is enabled, so this
		// pauses plotting until the feedback is closed.
		canvasLayout.setEnabled(false);
		int[][] ansArr = retAnsVertexPos(isCurve, true);
		String resp = "";
		int value1 = MkWidgetUtil.getDpAsPerResolutionX(5);
		if(vertexPosArr.size()==0){
			resp = "You have not plotted any point.";
		} else if(vertexPosArr.size()==ansArr.length){
			int ctr=0;
			for(int i=0; i < vertexPosArr.size(); i++){
				int[] vertexPos = vertexPosArr.get(vertexPosArr.keyAt(i));
				boolean flag=false;
				for(int[] ansPos : ansArr){
					if(mathUtilObj.isPointNearPoint(ansPos, vertexPos[0], vertexPos[1], value1, value1)){
						flag=true;
						ctr++;
						break;
					}
				}
				if(!flag){
					CircleView vw = (CircleView) findViewById(vertexPosArr.keyAt(i));
					vw.setColors(inCorrectColor);
				}
			}
			// Correct only when every plotted point matched; for example, five of five on 212. The
			// message set next is shown only when the result is wrong.
			isCorrectStep = ctr==ansArr.length ? true : false;
			resp = "One or more of the point locations are incorrect.";
			
		} else {
			resp = "You have not plotted all the points correctly.";
		}
		
		txtVwRespArr[0].setText(isCorrectStep ? "Well done! Proceed to the next step." : resp);
		respLayout.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);
		AnimationUtil.fadeTranslateView(bottomPanel, 0.0f, 1.0f, 0, 150, 0, 0, 300, 0, false);
	}
	
	/**
	 * Accepts the polygon when the number of correct lines is one less than the number of answer
	 * points and no line is wrong. On a failure it tries again against a second answer list, for
	 * example 211's list without the point at {2B, 7B}, which lies on the straight run from {1B,
	 * 8B} to {3B, 6B}, so one straight line across is also accepted.
	 */
	private void evaluateGraph(boolean isCurve) {
		isCorrectStep = false;
		canvasLayout.setEnabled(false);
		int[][] ansArr = retAnsVertexPos(isCurve, true);
		String resp = "";
		incorrectLineList = new ArrayList<Integer>();
		int sptAns = 0;
		if(linePosArr.size()==0){
			resp = "You have not joined any points.";
		} else {
			sptAns = evaluateLine(ansArr);
			resp = "You have not joined the points correctly. Join them in the right order.";
		}
		isCorrectStep  = sptAns == ansArr.length-1 && incorrectLineList.size()==0;
		if(screenNo == 211 && !isCorrectStep){
			incorrectLineList.clear();
			ansArr = retAnsVertexPos(false, false);
			sptAns = evaluateLine(ansArr);
			isCorrectStep  = sptAns == ansArr.length-1 && incorrectLineList.size()==0;
		} else if((screenNo == 213 || screenNo == 214) && !isCorrectStep){
			incorrectLineList.clear();
			ansArr = retAnsVertexPos(isCurve, false);
			sptAns = evaluateLine(ansArr);
			isCorrectStep  = sptAns == ansArr.length-1 && incorrectLineList.size()==0;
		}
		for(int i=0; i < incorrectLineList.size(); i++){
			LineView vw = (LineView) findViewById(incorrectLineList.get(i));
			vw.setColors(inCorrectColor);
		}

		// A correct polygon ends the exercise here, so the close button is hidden, except for the
		// first polygon on 213 and 214, which needs it to reach step 8.
		if(isCorrectStep){
			imgVwCloseResp.setVisibility(View.GONE);
		}
		if((screenNo == 213 || screenNo == 214) && isCurve){
			imgVwCloseResp.setVisibility(View.VISIBLE);
		}
		
		txtVwRespArr[0].setText(isCorrectStep ? "Well done!" : resp);
		respLayout.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);
		AnimationUtil.fadeTranslateView(bottomPanel, 0.0f, 1.0f, 0, 150, 0, 0, 300, 0, false);
	}

	/**
	 * Counts drawn lines that join two consecutive answer points in either direction, within 5dp.
	 * A line that reaches the end of the inner loop without a match has its id added to
	 * incorrectLineList. Repeated lines cannot occur, because isLineAlreadyExist blocks them at
	 * drawing time.
	 */
	private int evaluateLine(int[][] ansArr){
		int correctLineCnt = 0, value1 = MkWidgetUtil.getDpAsPerResolutionX(5);
		for (int i=0; i < linePosArr.size(); i++){
			int lineId = linePosArr.keyAt(i);
			int[][] linePos = linePosArr.get(lineId);

			int x1 = linePos[0][0], x2 = linePos[1][0];
			int y1 = linePos[0][1], y2 = linePos[1][1];
			int j = 0; 
			for(j = 0; j < ansArr.length-1; j++){
				if((compareArr(linePos[0], ansArr[j], value1) && compareArr(linePos[1], ansArr[j+1], value1))
						||
						(compareArr(linePos[0], ansArr[j+1], value1) && compareArr(linePos[1], ansArr[j], value1))){
					correctLineCnt++; break;
				}
			}
			if(j==ansArr.length-1){
				incorrectLineList.add(lineId);
			}
		}
		return correctLineCnt;
	}

	/**
	 * Answer corners in canvas pixels: x is one block per class mark starting at one block, and y
	 * is 8 blocks minus frequency divided by the y scale. For example, on 212 frequency 25 with a
	 * scale of 5 gives 8 - 5 = 3, so {2B, 3B}. When isScale is false the list leaves out points
	 * that lie on a straight line between their neighbours.
	 */
	private int[][] retAnsVertexPos(boolean isCurve, boolean isScale){
		switch(screenNo){
		case 211: 
			return isScale ? new int[][]{{BLOCK_SIZE, BLOCK_SIZE*8}, {BLOCK_SIZE*2, BLOCK_SIZE*7}, {BLOCK_SIZE*3, BLOCK_SIZE*6}, {4*BLOCK_SIZE, BLOCK_SIZE*2},
					{BLOCK_SIZE*5, BLOCK_SIZE*4}, {BLOCK_SIZE*6, BLOCK_SIZE*8}} :
						new int[][]{{BLOCK_SIZE, BLOCK_SIZE*8}, {BLOCK_SIZE*3, BLOCK_SIZE*6}, {4*BLOCK_SIZE, BLOCK_SIZE*2},{BLOCK_SIZE*5, BLOCK_SIZE*4}, {BLOCK_SIZE*6, BLOCK_SIZE*8}};
		case 212: 
			return isScale ? new int[][]{{BLOCK_SIZE, BLOCK_SIZE*8}, {BLOCK_SIZE*2, BLOCK_SIZE*3}, {BLOCK_SIZE*3, BLOCK_SIZE}, {BLOCK_SIZE*4, BLOCK_SIZE*2},
					{BLOCK_SIZE*5, BLOCK_SIZE*8}} :
						new int[][]{{BLOCK_SIZE, BLOCK_SIZE*8}, {BLOCK_SIZE*2, BLOCK_SIZE*3}, {BLOCK_SIZE*3, BLOCK_SIZE}, {BLOCK_SIZE*4, BLOCK_SIZE*2},
							{BLOCK_SIZE*5, BLOCK_SIZE*8}};
		case 213: 
			if(isCurve){
				if(isScale){
					return new int[][]{{BLOCK_SIZE, BLOCK_SIZE*8}, {BLOCK_SIZE*2, BLOCK_SIZE*3},{BLOCK_SIZE*3, BLOCK_SIZE*5}, {BLOCK_SIZE*4, BLOCK_SIZE*2},
						{BLOCK_SIZE*5, BLOCK_SIZE*6}, {BLOCK_SIZE*6, BLOCK_SIZE*7}, {BLOCK_SIZE*7, BLOCK_SIZE*8}} ;
				} else {
					return new int[][]{{BLOCK_SIZE, BLOCK_SIZE*8}, {BLOCK_SIZE*2, BLOCK_SIZE*3},{BLOCK_SIZE*3, BLOCK_SIZE*5}, {BLOCK_SIZE*4, BLOCK_SIZE*2},
						{BLOCK_SIZE*5, BLOCK_SIZE*6}, {BLOCK_SIZE*7, BLOCK_SIZE*8}} ;
				}
			} else {
				return new int[][]{{BLOCK_SIZE, BLOCK_SIZE*8}, {BLOCK_SIZE*2, BLOCK_SIZE*6}, {BLOCK_SIZE*3, BLOCK_SIZE*3},{BLOCK_SIZE*4, BLOCK_SIZE*7}, {BLOCK_SIZE*5, BLOCK_SIZE*2},
						{BLOCK_SIZE*6, BLOCK_SIZE*5}, {BLOCK_SIZE*7, BLOCK_SIZE*8}};
			}
		case 214: 
			if(isCurve){
				return isScale ? new int[][]{{BLOCK_SIZE, BLOCK_SIZE*8}, {BLOCK_SIZE*2, BLOCK_SIZE*4},{BLOCK_SIZE*3, BLOCK_SIZE*5}, {BLOCK_SIZE*4, BLOCK_SIZE*6},
					{BLOCK_SIZE*5, BLOCK_SIZE*3}, {BLOCK_SIZE*6, BLOCK_SIZE*8}} :
						new int[][]{{BLOCK_SIZE, BLOCK_SIZE*8}, {BLOCK_SIZE*2, BLOCK_SIZE*4},{BLOCK_SIZE*4, BLOCK_SIZE*6}, {BLOCK_SIZE*5, BLOCK_SIZE*3},
							{BLOCK_SIZE*6, BLOCK_SIZE*8}};
			} else {
				return isScale ? new int[][]{{BLOCK_SIZE, BLOCK_SIZE*8}, {BLOCK_SIZE*2, BLOCK_SIZE*3},{BLOCK_SIZE*3, BLOCK_SIZE*6}, {BLOCK_SIZE*4, BLOCK_SIZE*4},
					{BLOCK_SIZE*5, BLOCK_SIZE*6}, {BLOCK_SIZE*6, BLOCK_SIZE*8}} :
						new int[][]{{BLOCK_SIZE, BLOCK_SIZE*8}, {BLOCK_SIZE*2, BLOCK_SIZE*3},{BLOCK_SIZE*3, BLOCK_SIZE*6}, {BLOCK_SIZE*4, BLOCK_SIZE*4},
							{BLOCK_SIZE*6, BLOCK_SIZE*8}};
			}
		}
		return null;
	}


	/**
	 * The correct picks are 900 (position 2) and 50 (position 1), which complete (1000 - 900) / 2
	 * = 50. Both spinners are locked and marked whether right or wrong.
	 */
	private void evaluateStep1(){
		isCorrectStep = true;

		boolean isRightVal1 = spnrStep1.getSelectedItemPosition()==2;
		isCorrectStep = isRightVal1 ? isCorrectStep  : false;
		spnrStep1.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper
				.loadImage(isRightVal1 ? "t2_08_10" : "t2_08_09")));
		spnrStep1.setEnabled(false);

		boolean isRightVal2 = spnrStep2.getSelectedItemPosition()==1;
		isCorrectStep = isRightVal2 ? isCorrectStep : false;
		spnrStep2.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper
				.loadImage(isRightVal2 ? "t2_08_10" : "t2_08_09")));
		spnrStep2.setEnabled(false);

		// Hides all feedback lines and then shows only the first, because step 5 may have left
		// other lines visible.
		for (TextView aTxtVwRespArr : txtVwRespArr)
			aTxtVwRespArr.setVisibility(View.GONE);
		txtVwRespArr[0].setVisibility(View.VISIBLE);
		txtVwRespArr[0].setText(isCorrectStep ? "Well done! Proceed to the next step."
				: "One or more values are incorrect.");

		//make body visible
		respLayout.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);
		AnimationUtil.fadeTranslateView(bottomPanel, 0.0f, 1.0f, 0, 150, 0, 0, 300, 0, false);
	}

	/**
	 * Checks the six new-limit spinners. With a half-difference of 50, for example, spinner 0 must
	 * pick 650 (700 - 50, position 2) and spinner 1 must pick 950 (900 + 50, position 1).
	 */
	private void evaluateStep2(){
		isCorrectStep = true;
		int loopLimit = 6;
		int[] chk = {2,1,0,2,0,1};
		spnrRespArr = new boolean[loopLimit];
		for (int i=0; i < loopLimit; i++) {
			boolean respBool = spinnerArrCol1[i].getSelectedItemPosition() == chk[i];
			isCorrectStep = respBool ? isCorrectStep : false;
			spinnerArrCol1[i].setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper
					.loadImage(respBool ? "t2_08_07" : "t2_08_06")));
			spinnerArrCol1[i].setEnabled(false);
			spnrRespArr[i] = respBool;
		}
		txtVwRespArr[0].setText(isCorrectStep ? "Well done! Proceed to the next step."
				: "One or more values are incorrect.");

		//make body visible
		respLayout.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);
		AnimationUtil.fadeTranslateView(bottomPanel, 0.0f, 1.0f, 0, 150, 0, 0, 300, 0, false);
	}
	/**
	 * Checks the four zero-interval limit spinners. On 211 the chk array {2, 1, 0, 1} picks 105
	 * and 115 for the first row and 155 and 165 for the last, from the option lists built in
	 * generateStep3.
	 */
	private void evaluateStep3(){
		isCorrectStep = true;
		int[] chk = null;
		switch(screenNo){
		case 211: 
			chk =  new int[]{2,1,0,1};
			break;
		case 212: 
			chk =  new int[]{0,2,2,0};
			break;
		case 213: 
			chk =  new int[]{1,0,0,2};
			break;
		case 214: 
			chk =  new int[]{0,2,1,2};
			break;
		}
		spnrRespArr = new boolean[chk.length];
		for (int i=0; i < chk.length; i++) {
			boolean respBool = spinnerArrCol1[i].getSelectedItemPosition() == chk[i];
			isCorrectStep = respBool ? isCorrectStep : false;
			spinnerArrCol1[i].setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper
					.loadImage(respBool ? "t2_08_07" : "t2_08_06")));
			spinnerArrCol1[i].setEnabled(false);
			spnrRespArr[i] = respBool;
		}
		for (TextView aTxtVwRespArr : txtVwRespArr){ aTxtVwRespArr.setVisibility(View.GONE); }
		txtVwRespArr[0].setVisibility(View.VISIBLE);
		txtVwRespArr[0].setText(isCorrectStep ? "Well done! Proceed to the next step."
				: "One or more values are incorrect.");

		//make body visible
		respLayout.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);
		AnimationUtil.fadeTranslateView(bottomPanel, 0.0f, 1.0f, 0, 150, 0, 0, 300, 0, false);
	}
	/**
	 * Checks one class-mark spinner per data row; chk has as many entries as the screen has rows,
	 * while spnrRespArr is sized for all seven spinners.
	 */
	private void evaluateStep4(){
		isCorrectStep = true;
		spnrRespArr = new boolean[spinnerArrCol3.length];
		int[] chk = null;String strArr = "";
		switch(screenNo){
		case 211: 
			chk =  new int[]{0,2,1,0,1,2};
			strArr = "One or more of the entered values are not correct.";
			break;
		case 212: 
			chk =  new int[]{2,1,0,0,2};
			strArr = "One or more of the entered values are not correct.";
			break;
		case 213: 
			chk =  new int[]{0,1,2,1,2,0,1};
			strArr = "One or more of the entered values are not correct.";
			break;
		case 214: 
			chk =  new int[]{1,0,2,2,0,1};
			strArr = "One or more of the entered values are not correct.";
			break;
		}
		for (int i=0; i < chk.length; i++) {
			boolean respBool = spinnerArrCol3[i].getSelectedItemPosition() == chk[i];
			isCorrectStep = respBool ? isCorrectStep : false;
			spinnerArrCol3[i].setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper
					.loadImage(respBool ? "t2_08_07" : "t2_08_06")));
			spinnerArrCol3[i].setEnabled(false);
			spnrRespArr[i] = respBool;

		}
		txtVwRespArr[0].setText(isCorrectStep ? "Well done! Proceed to the next step."
				: strArr);

		//make body visible
		respLayout.setBackgroundColor(isCorrectStep ? correctColor : inCorrectColor);
		AnimationUtil.fadeTranslateView(bottomPanel, 0.0f, 1.0f, 0, 150, 0, 0, 300, 0, false);
	}

	/**
	 * Turns each of the three selections into a code that indexes strArr: 0 means untouched, 1
	 * means correct, and 2 to 7 are specific errors. For example, on 211 the kink array {1, 6, 7}
	 * maps position 0 to correct, position 1 to "kink too large" and position 2 to "kink needed".
	 */
	private void evaluateScaleKink() {
		int[] ansArr = new int[3]; 
		spnrRespArr = new boolean[spinnerArr.length];
		String[] strArr = {"Set values for all parameters.", 
				"Well Done! You have successfully set the appropriate scale\nand kink to this graph. Proceed to the next step.",
				"The X-axis scale is too large. Points will lie outside the graph sheet.",
				"The Y-axis scale is too large. Points will lie outside the graph sheet.",
		"The X-axis scale is too small. Points will be too close to plot comfortably.",
		"The Y-axis scale is too small. Points will be too close to plot comfortably.",
		"The X-axis kink is too large. You will not be able to plot all points.",
		"A Kink is needed for the X-axis."};
		switch (screenNo) {
		case 211: ansArr[0] = retSpinnerResp(spnrScaleX, new int[]{2,1,4});
		ansArr[1] = retSpinnerResp(spnrScaleY, new int[]{1,5,5});
		ansArr[2] = retSpinnerResp(spnrKinkX, new int[]{1,6,7});
		break;
		case 212: ansArr[0] = retSpinnerResp(spnrScaleX, new int[]{2,2,1});
		ansArr[1] = retSpinnerResp(spnrScaleY, new int[]{1,5,5});
		ansArr[2] = retSpinnerResp(spnrKinkX, new int[]{1,6,7});
		break;
		// 213 falls through to 214. On both screens the axes redraw, resize and relabel run on
		// every check, before the answer is judged. The first run moves imageViewArrow1 and
		// textView2 half a block to the right.
		case 213:
		case 214: ansArr[0] = retSpinnerResp(spnrScaleX, new int[]{2,1,4});
		ansArr[1] = retSpinnerResp(spnrScaleY, new int[]{3,1,5});
		ansArr[2] = retSpinnerResp(spnrKinkX, new int[]{6,6,1});

		RelativeLayout rl = (RelativeLayout)findViewById(R.id.canvasAxesLayout); 
		rl.removeAllViews();
		canvasObj.addLineView(ctx, rl, mathUtilObj.scaleDpPairs(new int[][]{{101, 8}, {101, 429}}),
				ResourceAccess.color(ctx, R.color.gridaxes_color), STROKESIZE);
		canvasObj.addLineView(ctx, rl, mathUtilObj.scaleDpPairs(new int[][]{{12, 429}, {508, 429}})
				, ResourceAccess.color(ctx, R.color.gridaxes_color), STROKESIZE);
		findViewById(R.id.imageViewArrow3).setVisibility(View.VISIBLE);
		
		if(!isAxesShifted){
			View view2 = findViewById(R.id.imageViewArrow1); view2.setX(view2.getX()+BLOCK_SIZE/2);
			view2 = findViewById(R.id.textView2); view2.setX(view2.getX()+BLOCK_SIZE/2);
		}
		
		int whiteBgDim = BLOCK_SIZE
				* 9, buffer2dp = MkWidgetUtil.getDpAsPerResolutionX(12);
		setRelativeLParams(findViewById(R.id.canvasWhiteBg), new int[] { whiteBgDim, BLOCK_SIZE*8 },
				new int[] { 28, 30, 0, 0 });
		setRelativeLParams(canvasLayout, new int[] { whiteBgDim, whiteBgDim },
				new int[] { 27, 29, 0, 0 });
		setRelativeLParams(vertexLayout, new int[] { BLOCK_SIZE*8 + buffer2dp, BLOCK_SIZE*8 + buffer2dp },
				new int[] { 21, 25, 0, 0 });

		if(!isAxesShifted){
			isAxesShifted = true;
			canvasObj.addTaggedLabel(ctx, graphLayout, -1, mathUtilObj.scaleDpIntegers(new Integer[]{68, 456}),
				screenNo == 213 ? "-10" : "-2.5", txtColor, TEXT_SIZE, 255,
				DrawHelper.loadTypeface(mathUtilObj, ctx, 'R', canvasObj));
		}
			break;
		}

		for (TextView aTxtVwRespArr : txtVwRespArr)
			aTxtVwRespArr.setVisibility(View.GONE);
		respLayout.setBackgroundColor(inCorrectColor);

		// The step is correct only when all three codes are 1; a single 0 instead shows the one
		// "set all values" message.
		isCorrectStep = (ansArr[0] == 1 && ansArr[1] == 1 && ansArr[2] == 1 );
		boolean errorFlag = (ansArr[0] == 0 || ansArr[1] == 0 || ansArr[2] == 0 );
		if (errorFlag || isCorrectStep) {
			txtVwRespArr[0].setVisibility(View.VISIBLE);
			// When correct, ansArr[0] is 1, so strArr[1], the success text, is shown.
			txtVwRespArr[0].setText(errorFlag ? strArr[0] : strArr[ansArr[0]]);
			// Only a correct scale relabels the axes with the real values, replacing the
			// placeholders 1 to 8.
			if(isCorrectStep){ insertAxesText((graphLayout), returnGraphAxisTxt(), false);}
			respLayout.setBackgroundColor(isCorrectStep ? correctColor
					: inCorrectColor);
		}
		// When some answers are set but wrong, each wrong spinner gets its own message on the
		// matching feedback line, because the three lines match spinnerArr index for index.
		for (int i = 0; i < txtVwRespArr.length; i++) {
			if(ansArr[i]!=1 && (!errorFlag && !isCorrectStep)){
				txtVwRespArr[i].setVisibility(View.VISIBLE);
				txtVwRespArr[i].setText(strArr[ansArr[i]]);
			}
				spnrRespArr[i] = ansArr[i] == 1;
			spinnerArr[i].setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper
					.loadImage(ansArr[i] == 1 ? "t2_08_04" : "t2_08_03")));
		}


		//make body visible
		AnimationUtil.fadeTranslateView(bottomPanel, 0.0f, 1.0f, 0, 150, 0, 0, 300, 0, false);
	}



	/**
	 * Returns the axis labels in the layout insertAxesText expects: [0] is one class mark per
	 * block along the bottom and [1] is the frequencies up the side.
	 */
	private String[][] returnGraphAxisTxt() {
		String[] xValues = null;
		String[] yValues = null;
		switch(screenNo){
		case 211: 
			xValues = new String[]{"110", "120", "130", "140", "150", "160", "170", "180"};
			yValues = new String[]{"4" , "8" ,  "12" ,  "16", "20", "24" , "28" , "32" };
			break;
		case 212: 
			xValues = new String[]{"500", "800", "1100", "1400", "1700", "2000", "2300", "2600"};
			yValues = new String[]{"5" , "10" ,  "15" ,  "20", "25", "30" , "35" , "40" };
			break;
		case 213: 
			xValues = new String[]{"10", "30", "50", "70", "90", "110", "130", "150"};
			yValues = new String[]{"10" , "20" ,  "30" ,  "40", "50", "60" , "70" , "80" };
			break;
		case 214: 
			xValues = new String[]{"2.5", "7.5", "12.5", "17.5", "22.5", "27.5", "32.5", "37.5"};
			yValues = new String[]{"7" , "14" ,  "21" ,  "28", "35" , "42" , "49" , "56" };
			break;
		}
		return new String[][]{xValues, yValues};
	}

	/**
	 * Locks the spinner and maps its selection to a feedback code from array. A count above three
	 * means the placeholder was never removed, so the learner never touched it and the result is
	 * 0.
	 */
	private int retSpinnerResp(Spinner vw, int[] array){
		vw.setEnabled(false);
		if(vw.getCount()>3){
			return 0;
		} else if( vw.getSelectedItemPosition()==0 ){
			return array[0];
		} else if(vw.getSelectedItemPosition()==1){
			return array[1];
		} else {
			return array[2];
		}
	}

	/**
	 * Clears the current step's input without evaluating. Reset is locked while feedback is shown,
	 * so this only runs between checks.
	 */
	private void resetScreen() {
		if(curStepNo == 1){
			if(screenNo == 212){
				initSpinnersStep1();
			} else {
				initSpinnersValues(spnrOptionsArr);
			}
		} else if(curStepNo == 2){
			for(Spinner spnr : spinnerArrCol1){
				if(spnr!=null){
					spnr.setSelection(0);
				}
			}
		} else if(curStepNo == 3){
			for(Spinner spnr : spinnerArrCol1){
				if(spnr!=null){
					spnr.setSelection(0);
				}
			}
		} else if(curStepNo == 4){
			for(Spinner spnr : spinnerArrCol3){
				if(spnr!=null){
					spnr.setSelection(0);
				}
			}
		} else if(curStepNo == 5){
			// Rebuilding the adapters restores the placeholder and reattaches
			// SpinnerTouchListener, so the spinners count as untouched again.
			initSpinnersValues(spnrOptionsArr);
		} else if(curStepNo == 6 || curStepNo == 8){
			// Removes every vertex view of the current polygon by key before clearing the map and
			// the counter, which keeps views and map in step.
			for(int i=0; i < vertexPosArr.size(); i++){
				vertexLayout.removeView(findViewById(vertexPosArr.keyAt(i)));
			}
			vertexPosArr.clear();
			vertexCtr = 0;
		} else if(curStepNo == 7 || curStepNo == 9){
			for(int i=0; i < linePosArr.size(); i++){
				vertexLayout.removeView(findViewById(linePosArr.keyAt(i)));
			}
			linePosArr.clear();
		}
	}

	/**
	 * The lists hold 700, 800 and 900 for the subtracted limit and 40, 50 and 60 for the result;
	 * evaluateStep1 expects positions 2 and 1.
	 */
	private void initSpinnersStep1(){
		spnrStep1 = (Spinner) findViewById(R.id.spinnerStep11);
		spnrStep2 = (Spinner) findViewById(R.id.spinnerStep12);
		
		int swift1 = MkWidgetUtil.getDpAsPerResolutionX(64), swift2 = MkWidgetUtil.getDpAsPerResolutionX(36);
		spnrStep1.setLayoutParams(retViewParams(swift1, swift2, 0, 0, 0, 0));
		spnrStep2.setLayoutParams(retViewParams(swift1, swift2, 0, 0, 0, 0));
		
		ArrayAdapter<String> adptrStep1 = new ArrayAdapter<String>(ctx, R.layout.graph_spinner_layout, Arrays.asList("700", "800", "900"));
		ArrayAdapter<String> adptrStep2 = new ArrayAdapter<String>(ctx, R.layout.graph_spinner_layout, Arrays.asList("40", "50", "60"));

		initSpinner(spnrStep1, adptrStep1, "t2_08_08");
		initSpinner(spnrStep2, adptrStep2, "t2_08_08");
	}
	/**
	 * Fills only the first spinnerArrlength spinners from spnrArr, one option list each; the rest
	 * of the 10 slots stay null, which resetScreen skips.
	 */
	private void initSpinnersCol1(int spinnerArrlength, String[][] spnrArr){
		final int[] spinnerIds = { R.id.spinnerOption11, R.id.spinnerOption12, R.id.spinnerOption13, R.id.spinnerOption14,
				R.id.spinnerOption141, R.id.spinnerOption142, R.id.spinnerOption151, R.id.spinnerOption152, R.id.spinnerOption161, R.id.spinnerOption162 };
		spinnerArrCol1 = new Spinner[10];
		int swift1 = MkWidgetUtil.getDpAsPerResolutionX(90), swift2 = MkWidgetUtil.getDpAsPerResolutionX(36);
		// One LayoutParams object (90 by 36dp, centred) is shared by every spinner set up here.
		LinearLayout.LayoutParams rlParam = (new LinearLayout.LayoutParams(swift1, swift2));
		rlParam.gravity = Gravity.CENTER;
		
		for (int i=0; i < spinnerArrlength; i++) {
			spinnerArrCol1[i] = (Spinner) findViewById(spinnerIds[i]);

			spinnerArrCol1[i].setLayoutParams(rlParam);
			ArrayAdapter<String> adptr = new ArrayAdapter<String>(ctx, R.layout.graph_spinner_layout, Arrays.asList(spnrArr[i]));
			initSpinner(spinnerArrCol1[i], adptr, "t2_08_05");
		}
	} 

	/**
	 * Copies each list into an ArrayList because ArrayAdapter works on the list it is given, and
	 * SpinnerTouchListener's remove call needs a list that can shrink; a fixed-size list from
	 * Arrays.asList would reject it.
	 */
	private void initSpinnersValues(String[][] spnrOptionsArr) {
		ArrayList<String> optionsArr1 = new ArrayList<String>(), optionsArr2 = new ArrayList<String>(), optionsArr3 = new ArrayList<String>();

		optionsArr1.addAll(Arrays.asList(spnrOptionsArr[0]));
		optionsArr2.addAll(Arrays.asList(spnrOptionsArr[1]));
		optionsArr3.addAll(Arrays.asList(spnrOptionsArr[2]));

		adptrScaleX = new ArrayAdapter<String>(ctx, R.layout.graph_spinner_layout, optionsArr1);
		initSpinner(spnrScaleX, adptrScaleX, "t2_08_02");

		adptrScaleY = new ArrayAdapter<String>(ctx, R.layout.graph_spinner_layout, optionsArr3);
		initSpinner(spnrScaleY, adptrScaleY, "t2_08_02");

		adptrKinkX = new ArrayAdapter<String>(ctx, R.layout.graph_spinner_layout, optionsArr2);
		initSpinner(spnrKinkX, adptrKinkX, "t2_08_02");
	}

	/**
	 * Gives each class-mark spinner with a data row its three candidate marks, and hides the
	 * wrappers of the rest.
	 */
	private void initOptionsSpinners(int txtVwArrlength, String[][] txtVwArr){

		for (int i=0; i < spinnerArrCol3.length; i++) {
			if (i < txtVwArrlength) {
				ArrayList<String> optionsArr = new ArrayList<String>();
				optionsArr.addAll(Arrays.asList(txtVwArr[i]));
				ArrayAdapter<String> adptr = new ArrayAdapter<String>(ctx, R.layout.graph_spinner_layout, optionsArr);
				initSpinner(spinnerArrCol3[i], adptr, "t2_08_05");
			} else {
				layoutSprns[i].setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Places the hint box at the given pixel size, centred horizontally, with a top margin of
	 * swiftVertVal dp.
	 */
	private void generateHint(int[] scaledArr, int swiftVertVal, String text){
		mathUtilObj.setStyledText(ctx, txtVwHint, text, 18, 'I', false);
		RelativeLayout.LayoutParams rlOneDp = new RelativeLayout.LayoutParams(scaledArr[0], scaledArr[1]);
		rlOneDp.setMargins(0,  MkWidgetUtil.getDpAsPerResolutionX(swiftVertVal), 0, 0);
		rlOneDp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		txtVwHint.setLayoutParams(rlOneDp);
	}

	/**
	 * Builds centred LinearLayout params with the given size and margins, all in pixels.
	 */
	private LinearLayout.LayoutParams retViewParams(int width , int height, int left, int top, int right, int bottom){
		LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(width, height);
		layParams.setMargins(left, top, right, bottom);
		layParams.gravity = Gravity.CENTER;
		return layParams;
	}
	
	/**
	 * The size is used as given in pixels, while the four margins are given in dp and scaled
	 * before use.
	 */
	private void setRelativeLParams(View vw, int[] size, int[] param ) {
		int[] paramArr = mathUtilObj.scaleDpArray(param) ;
		RelativeLayout.LayoutParams rlParam = new RelativeLayout.LayoutParams(size[0], size[1]);
		rlParam.setMargins(paramArr[0], paramArr[1], paramArr[2], paramArr[3]);
		vw.setLayoutParams(rlParam);
	}
}
