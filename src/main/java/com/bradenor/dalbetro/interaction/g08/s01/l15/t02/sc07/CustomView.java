/*
 * Runs one interactive line-graph exercise whose data table, accepted answers and feedback text
 * are chosen by screenNo (207 to 211). The learner first picks which quantity goes on the x axis,
 * then sets scale and kink values in four spinners that evaluateScaleKink grades. Once those are
 * right the grid is enabled, and CanvasTouchListener places grid-snapped vertices and joins them
 * with lines for the current table column. evaluateResponse grades that column against
 * retAnsArray, and on some screens against retOtherAnsArr as well; closing the feedback then calls
 * switchGraph, which points pointsArr, lineArr and lineColor at the next column's storage.
 * currGraph, ansResp, isSubmit and the table cell colours are shared state read by the listeners,
 * the reset paths and the answer view, so the reset methods restore them together.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l15.t02.sc07;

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
import android.widget.Toast;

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

/**
 * The constructor builds everything from the inflated layout, and the nested listener classes read
 * and write this view's public fields directly rather than through accessors.
 */
public class CustomView extends MSView {
	private RelativeLayout rootContainer;
	public ImageView imgvwSel,imgvwDel,imgVwCheck,imgvwCloseAns,imgVwNext,imgVwDone,imgVwCloseResp,imgVwCloseDialog,imgvwInfo;
	public RelativeLayout canvasLayout,lineLayout,vertexLayout,graphLayout,graphArea,ansLayout,lineLayoutAns,hintLayout,resetLayout;
	public TextView txtVwReset,txtVwShowAns,txtVwCompReset,txtVwPartReset,txtVwUnitX,txtVwUnitY;
	public CanvasResourceUtil canvasObj;
	public MathsResourceUtil mathUtilObj;
	/**
	 * startX/startY and endX/endY hold the last touch positions after grid snapping. lineId and
	 * vertId are the next view ids given to new lines and vertices, starting at 1000 and 1500.
	 * currGraph is the column being plotted: -1 before plotting, then 0 to 2. selVertId is the id
	 * of the vertex chosen with the select tool, or -1.
	 */
	public int startX,startY,endX,endY,lineId,lineColor,vertId,currGraph,selVertId,btnColor,correctColor,inCorrectColor,highltColor;
	public Context ctx;
	/**
	 * isSubmit is set once the current column has been checked and stops the answer view's close
	 * button from re-enabling Check. isCreateLine spans a touch-down on a vertex and its touch-up.
	 * isSelVertex marks the select tool as active. isCorrectScale decides what closing the
	 * feedback panel does during the scale step.
	 */
	public boolean isSubmit,isCreateLine,isSelVertex,isCorrectScale;
	/**
	 * Grid cell size and vertex radius in scaled pixels. Every stored point is a whole multiple of
	 * BLOCK_SIZE, which is what lets answers be compared with plain equality.
	 */
	public final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(50),VERTEX_RADIUS = MkWidgetUtil.getDpAsPerResolutionX(6);
	public final float DULL_ALPHA = 0.3f;
	/**
	 * pointsArr and lineArr own no data of their own: they alias pointsArr1/lineArr1, 2 or 3 for
	 * the column being plotted, so writes through them touch only that column. Keys are the view
	 * ids of the drawn vertex or line, so a key can also be passed to findViewById.
	 */
	public SparseArray<int[]> pointsArr,pointsArr1,pointsArr2,pointsArr3;
	/**
	 * Each line value holds the two endpoint arrays taken from pointsArr, in the order the line
	 * was dragged; evaluateLine accepts either order.
	 */
	public SparseArray<int[][]> lineArr,lineArr1,lineArr2,lineArr3;
	public LinearLayout contentLayout1,contentLayout2;
	public LinearLayout bottomPanel,respLayout;
	public TextView[] txtVwRespArr;
	public String[] axesVals;
	/**
	 * Eight rows by four columns of table cells. Row 0 is the header, column 0 holds the axis
	 * labels, and column k holds the values of graph k.
	 */
	public TextView[][] txtVwTable;
	public Spinner spinnerAxes1,spinnerAxes2,spnrScaleX,spnrScaleY,spnrKinkX,spnrKinkY;
	public ArrayAdapter<String> adapterAxes,adapterScaleX,adapterScaleY,adapterKinkX,adapterKinkY;
	public Spinner[] spinnerArr;
	public ArrayList<String> listScaleX,listScaleY,listKinkX,listKinkY;
	/**
	 * Row n holds the colours of graph n: [n][0] is its line and header colour, and [n][1] is the
	 * lighter fill for that column's data cells.
	 */
	public int[][] lineColorArr;
	public Toast toast;
	/**
	 * Both lists are filled by evaluateLine. The correct list is kept across the two passes of one
	 * check, while the incorrect list is rebuilt on each pass and later drives the removal of
	 * wrong lines in switchGraph.
	 */
	public ArrayList<Integer> correctLineList,incorrectLineList;
	/**
	 * maxRow is both the number of visible data rows and the cap on vertices per column. ansResp
	 * keeps the last result code from evaluateResponse so that switchGraph can act on it when the
	 * feedback is closed.
	 */
	public int maxRow,screenNo,ansResp;
	/**
	 * Placeholder axis labels shown before a scale is accepted; insertText reads index 0 as the x
	 * labels and index 1 as the y labels.
	 */
	public final String[][] initGraphVals = {{"1","2","3","4","5","6","7","8"},{"1","2","3","4","5","6","7","8"}};
	/**
	 * Rows mirror the on-screen table including the header row; generateAns reads column presGraph
	 * of rows 1 onward as value labels for the answer graph.
	 */
	public String[][] tableContent;
	

	/**
	 * Order matters here: declareParams binds every view and creates canvasObj and mathUtilObj,
	 * which insertText and initValues use. initValues then binds txtVwTable, sets maxRow and
	 * replaces the toast created in declareParams.
	 */
	public CustomView(Context ctx,int screenNo) {
		super(ctx);
		rootContainer = (RelativeLayout) ((LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.cbse_g08_s01_l15_t02_sc07, null);
		addView(rootContainer);
		MediaHelper.triggerRedraw();
		this.screenNo = screenNo;
		this.ctx = ctx;
		declareParams();
		insertText(graphLayout, initGraphVals, true, false);
		initValues(true);
		animateScreen();
		disposeMediaPlayer();
	}

	/**
	 * graphArea stays dimmed at 0.4 through the axis and scale steps; only the close-feedback
	 * branch of ToolsTouchListener raises it back to full opacity once the scale is correct.
	 */
	private void animateScreen(){
		graphArea.setAlpha(0.4f);
		AnimResourceUtil.fadeView(findViewById(R.id.graphPanel), 0, 1, 500, 500);
		AnimResourceUtil.transFadeView(findViewById(R.id.menuPanel), 0, 1, -80, 0, 0, 0, 300, 700,false);
		AnimResourceUtil.transFadeView(findViewById(R.id.sidePanel), 0, 1, 340, 0, 0, 0, 500, 1000,false);
		AnimResourceUtil.transFadeView(findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.topPanel), 0, 1, 0, -72, 0, 0, 300, 1500,false);
		AnimResourceUtil.fadeView(contentLayout1, 0, 1, 300, 2000);
	}
	
	/**
	 * Partial reset. It removes only the active column's vertex and line views, finding them by
	 * their ids as keys, and empties that column's arrays through the aliases. The other columns,
	 * currGraph and the id counters are left alone, so ids handed out later stay unique.
	 */
	private void currentGraphReset() {
		int idx;
		for (idx = 0; idx < pointsArr.size(); idx++)
			vertexLayout.removeView(findViewById(pointsArr.keyAt(idx)));
		for (idx = 0; idx < lineArr.size(); idx++)
			lineLayout.removeView(findViewById(lineArr.keyAt(idx)));
		pointsArr.clear();
		lineArr.clear();
		// Returns the tools to the state they have at the start of a column: canvas and Check
		// enabled, feedback hidden, no selected vertex and nothing submitted.
		canvasLayout.setEnabled(true);
		imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_18_02"));
		imgVwCheck.setEnabled(true);	
		bottomPanel.setVisibility(View.INVISIBLE);
		selVertId = -1;
		isSubmit = false;
		imgvwSel.setEnabled(false);
		imgvwSel.setAlpha(DULL_ALPHA);
		imgvwInfo.setEnabled(true);
		imgvwInfo.setAlpha(1f);
		// Brings back the close button that evaluateResponse hides after the last column is
		// correct, so new feedback can be dismissed again.
		imgVwCloseResp.setVisibility(View.VISIBLE);
	}
	
	private void declareParams() {
		// Binds views, listeners, colours and spinners, and must run before anything else in the
		// constructor. The canvas, the select, delete and hint tools, and plotting stay disabled
		// here until the scale step is passed.
		canvasObj = CanvasResourceUtil.getInstance(ctx);
		mathUtilObj = MathsResourceUtil.getInstance();
		canvasLayout = (RelativeLayout)findViewById(R.id.canvasLayout);
		lineLayout = (RelativeLayout)findViewById(R.id.lineLayout);
		vertexLayout = (RelativeLayout)findViewById(R.id.vertexLayout);
		graphLayout = (RelativeLayout)findViewById(R.id.graphLayout);
		graphArea = (RelativeLayout)findViewById(R.id.graphArea);
		ansLayout = (RelativeLayout)findViewById(R.id.showAnsLayout);
		lineLayoutAns = (RelativeLayout)findViewById(R.id.lineLayoutShowAns);
		resetLayout = (RelativeLayout)findViewById(R.id.ResetLayout);
		hintLayout = (RelativeLayout)findViewById(R.id.overlayLayout);
		contentLayout1 = (LinearLayout)findViewById(R.id.contentLayout1);
		contentLayout2 = (LinearLayout)findViewById(R.id.contentLayout2);
		bottomPanel = (LinearLayout)findViewById(R.id.bottomPanel);
		respLayout = (LinearLayout)findViewById(R.id.respLayout);
		txtVwReset = (TextView)findViewById(R.id.textViewReset);
		txtVwShowAns = (TextView)findViewById(R.id.textViewShowAns);
		txtVwCompReset = (TextView)findViewById(R.id.textViewCompReset);
		txtVwPartReset = (TextView)findViewById(R.id.textViewPartReset);
		txtVwUnitX = (TextView)findViewById(R.id.textViewUnitX);
		txtVwUnitY = (TextView)findViewById(R.id.textViewUnitY);
		imgvwSel = (ImageView)findViewById(R.id.imageViewSel);
		imgvwDel = (ImageView)findViewById(R.id.imageViewDel);
		imgvwInfo = (ImageView)findViewById(R.id.imageViewHint);
		imgVwNext = (ImageView)findViewById(R.id.imageViewNext);
		imgVwDone = (ImageView)findViewById(R.id.imageViewDone);
		imgVwCheck = (ImageView)findViewById(R.id.imageViewCheck);
		imgvwCloseAns = (ImageView)findViewById(R.id.imageViewCloseAns);
		imgVwCloseResp = (ImageView)findViewById(R.id.imageViewCloseResp);
		imgVwCloseDialog = (ImageView)findViewById(R.id.imageViewCloseDialog);
		// spinnerArr shares its index order with txtVwRespArr and msgs in evaluateScaleKink: 0
		// scale X, 1 scale Y, 2 kink X, 3 kink Y.
		spinnerArr = new Spinner[4];
		spinnerAxes1 = (Spinner)findViewById(R.id.spinnerAxes1);
		spinnerAxes2 = (Spinner)findViewById(R.id.spinnerAxes2);
		spinnerArr[0] = spnrScaleX = (Spinner)findViewById(R.id.spinnerScaleX);
		spinnerArr[1] = spnrScaleY = (Spinner)findViewById(R.id.spinnerScaleY);
		spinnerArr[2] = spnrKinkX = (Spinner)findViewById(R.id.spinnerKinkX);
		spinnerArr[3] = spnrKinkY = (Spinner)findViewById(R.id.spinnerKinkY);
		pointsArr1 = new SparseArray<int[]>();
		pointsArr2 = new SparseArray<int[]>();
		pointsArr3 = new SparseArray<int[]>();
		lineArr1 = new SparseArray<int[][]>();
		lineArr2 = new SparseArray<int[][]>();
		lineArr3 = new SparseArray<int[][]>();
		// Plotting starts on the first column's storage; switchGraph moves the aliases on, and
		// resetScreen(false) moves them back.
		pointsArr = pointsArr1;
		lineArr = lineArr1;
		txtVwRespArr = new TextView[4];
		int idArr[] = {R.id.textViewResp1,R.id.textViewResp2,R.id.textViewResp3,R.id.textViewResp4};
		for(int i = 0; i < txtVwRespArr.length; i++)
			txtVwRespArr[i] = (TextView)findViewById(idArr[i]);
		// Every tool gets its own ToolsTouchListener instance; the listener keeps no state and
		// dispatches on the touched view's id.
		canvasLayout.setOnTouchListener(new CanvasTouchListener());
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
		correctColor = ctx.getResources().getColor(R.color.l15_correctcolor);
		inCorrectColor = ctx.getResources().getColor(R.color.l15_incorrectcolor);
		highltColor = ctx.getResources().getColor(R.color.l15_hlcolor);
		// Only the first colour comes from resources; the other two graphs use fixed pairs of line
		// colour and lighter cell fill.
		lineColorArr = new int[3][2];
		lineColorArr[0][0] = ctx.getResources().getColor(R.color.l15_linecolor);
		lineColorArr[0][1] = Color.parseColor("#C0EEFE");
		lineColorArr[1][0] = Color.parseColor("#7F58C2");
		lineColorArr[1][1] = Color.parseColor("#DED1EF");
		lineColorArr[2][0] = Color.parseColor("#548B2E");
		lineColorArr[2][1] = Color.parseColor("#C5E2AC");
		btnColor = Color.parseColor("#CCCCCC");
		lineColor = lineColorArr[0][0];
		// The id counters start in separate ranges from the kink ids 2011/2012 and the label ids
		// 2001/2002, which later code looks up by number with findViewById.
		currGraph = -1;
		lineId = 1000;
		vertId = 1500;
		isSubmit = false;
		isCreateLine = false;
		isSelVertex = false;
		canvasLayout.setEnabled(false);
		imgvwSel.setAlpha(DULL_ALPHA);
		imgvwDel.setAlpha(DULL_ALPHA);
		imgvwInfo.setAlpha(DULL_ALPHA);
		imgvwSel.setEnabled(false);
		imgvwDel.setEnabled(false);
		imgvwInfo.setEnabled(false);
		// Both axis spinners share this one adapter, so SpinnerTouchListener removing its prompt
		// from one changes both; resetScreen rebuilds it from the resource for the same reason.
		adapterAxes = new ArrayAdapter<String>(ctx, R.layout.graph_spinner_layout, new ArrayList<String>(Arrays.asList(ctx.getResources().getStringArray(R.array.axes_arr))));
		initSpinner(spinnerAxes1,adapterAxes);
		initSpinner(spinnerAxes2, adapterAxes);
		spinnerAxes1.setOnItemSelectedListener(new SpinnerItemSelectedListener());
		spinnerAxes2.setOnItemSelectedListener(new SpinnerItemSelectedListener());
		// Placeholder toast; initValues replaces it with the per-screen message that states how
		// many points to plot.
		toast = Toast.makeText(ctx, ctx.getResources().getString(R.string.t1sc18_inst), Toast.LENGTH_SHORT);
		// The canvas is eight cells plus one pixel on each side, so the grid line at 8*BLOCK_SIZE
		// still falls inside the layout.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((8*BLOCK_SIZE)+1, (8*BLOCK_SIZE)+1);
		params.setMargins(MkWidgetUtil.getDpAsPerResolutionX(52),  MkWidgetUtil.getDpAsPerResolutionX(24), 0, 0);
		canvasLayout.setLayoutParams(params);
		canvasObj.createGrid(ctx, canvasLayout, 100, BLOCK_SIZE, new int[] {11, 10});
		mathUtilObj.fillRoundRectStroked(txtVwReset, 0, highltColor, 1, 16);
		mathUtilObj.fillRoundRectStroked(txtVwShowAns, 0, highltColor, 1, 16);
		mathUtilObj.fillRoundRectBgColor(txtVwCompReset, btnColor, 4);
		mathUtilObj.fillRoundRectBgColor(txtVwPartReset, btnColor, 4);		
		MediaHelper.playAudio("cbse_g08_s01_l15_t02_sc07_01");
	}
	
	/**
	 * Hides the learner's drawing and the kink marks, which insertKink gives ids 2011 and 2012, so
	 * that a snapshot of graphArea shows only the grid and labels. The null checks are needed
	 * because the kinks exist only after a correct scale on a screen that needs one.
	 */
	private void dispHideViewForAns(int visi) {
		lineLayout.setVisibility(visi);
		vertexLayout.setVisibility(visi);
		if(findViewById(2011) != null)
			findViewById(2011).setVisibility(visi);
		if(findViewById(2012) != null)
			findViewById(2012).setVisibility(visi);
	}
	
	/**
	 * Registers a callback for when the screen is destroyed; it calls the inherited disposeAll and
	 * then releases the main media player.
	 */
	private void disposeMediaPlayer()
	{
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}
	
	/**
	 * Grades the drawn lines of one column against consecutive pairs of answer points. A line
	 * counts if its endpoints equal coords[k] and coords[k+1] in either order. Unmatched lines not
	 * already accepted in an earlier pass are coloured incorrect and listed, while matched ones
	 * are recoloured and recorded as correct. Returns 3 when no line exists, 5 when the points
	 * were correct (startResp 5) and enough lines matched, and 4 otherwise.
	 */
	private int evaluateLine(SparseArray<int[][]> arr,int[][] coords,int startResp,int addLine) {
		incorrectLineList = new ArrayList<Integer>();		
		int tmpResp = 0,k,lineIdTmp;
		// addLine is -1 on the first pass. On the second pass it carries the length of the main
		// answer, so a drawing matching either answer's segment count can pass.
		int sizeChk = addLine != -1 ? addLine :  coords.length;
		if(arr.size() == 0) {
			return 3;
		} else {			
			for(int i = 0; i < arr.size();i++) {				
				lineIdTmp = lineArr.keyAt(i);
				int[][] tmpArr = arr.get(lineIdTmp);
				// If no pair matches, k ends at coords.length - 1, which the test below reads as a
				// miss.
				for(k = 0; k < (coords.length - 1); k++) {
					if((compareArr(tmpArr[0], coords[k]) && compareArr(tmpArr[1], coords[k + 1])) ||
							(compareArr(tmpArr[0], coords[k + 1]) && compareArr(tmpArr[1], coords[k]))) {
						tmpResp++;
						break;
					}
				}
				if(k == (coords.length - 1)) {
					if(!correctLineList.contains(lineIdTmp)) {
						incorrectLineList.add(lineIdTmp);					
						((DrawLine)findViewById(arr.keyAt(i))).setColors(inCorrectColor);
					}
				} else {					
					correctLineList.add(lineIdTmp);						
					((DrawLine)findViewById(arr.keyAt(i))).setColors(lineColor);
				}
			}	
			// Example: the main answer has 5 points, giving 4 segments. On the second pass the
			// alternate answer has 4 points (3 segments) and sizeChk is 5, so either 3 or 4
			// matching lines returns 5, provided the points were already correct.
			if(startResp == 5 && (tmpResp == (coords.length - 1) || tmpResp == (sizeChk - 1)))
				return 5;
			else
				return 4;
		}
	}
	
	private boolean compareArr(int[] arrA,int[] ArrB)
	{
		return (arrA[0] == ArrB[0] && arrA[1] == ArrB[1]);	
	}
	
	/**
	 * Each vertex is searched for among the answer points, and any vertex without a match is
	 * coloured incorrect. The empty and count checks come first, so with 3 vertices against 4
	 * answer points it returns 1 without colouring anything. When the counts agree and every
	 * vertex matches it returns 5; since the canvas never places two vertices on one grid point,
	 * that means each answer point is covered.
	 */
	private int evaluatePoints(SparseArray<int[]> arr,int[][] coords) { //0-no point,1-insuff. points,2-incorrect point
		int pointsResp = 0,k;
			if(arr.size() == 0) {
				return 0;
			} else if(arr.size() != coords.length) {				
				return 1;
			} else {				
				for(int i = 0; i < arr.size();i++) {
					for(k = 0; k < coords.length; k++) {
						if(coords[k][0] == arr.get(arr.keyAt(i))[0] && coords[k][1] == arr.get(arr.keyAt(i))[1]) {
							pointsResp++;
							break;
						}
					}					
					if(k == coords.length)
						((DrawCircle)findViewById(arr.keyAt(i))).setColors(inCorrectColor);
				}							
			}			
			if(pointsResp == coords.length)
				return 5;
			else
				return 2;			
	}
	
	/**
	 * Linear search for the vertex stored at exactly (x, y). Callers pass grid-snapped values, so
	 * exact equality finds a vertex placed by an earlier snapped touch; returns its id or -1.
	 */
	private int retOverlapVertex(int x, int y)
	{
		int data = -1,idx = 0;
		for(; idx < pointsArr.size(); idx++) {
			int pnt[] = pointsArr.get(pointsArr.keyAt(idx));
			if(pnt[0] == x && pnt[1] == y) {
				data = pointsArr.keyAt(idx);
				break;
			}
		}	
		return data;
	}
	
	/**
	 * Grades the active column. Points are checked first and their code is passed to evaluateLine.
	 * The combined code picks the message, is stored in ansResp for switchGraph, and colours the
	 * feedback panel before it slides in.
	 */
	private void evaluateResponse() {
		int chkIdx = -1,resp[];
		int[][] anArr = {};		
		imgVwCloseResp.setEnabled(true);
		canvasLayout.setEnabled(false);
		// Spinner position 0 means the time quantity is on the x axis, which selects the
		// orientation of the answer arrays.
		boolean isTimeSpan = spinnerAxes1.getSelectedItemPosition() == 0;
		// Reset on each check, so lines accepted in an earlier check are graded again from
		// scratch.
		correctLineList = new ArrayList<Integer>();
	
		switch(currGraph)
		{
		case 0:		
			anArr = retAnsArray(1,isTimeSpan);			
			resp = new int[2];
			resp[1] = evaluatePoints(pointsArr1, anArr);
			resp[0] = evaluateLine(lineArr1, anArr,resp[1],-1);
			// Screen 207 also accepts an alternate polyline for this column. The main answer's
			// length is passed along so that evaluateLine accepts either segment count.
			if(resp[0] != 5 && screenNo == 207)
			{
				int addLineChk = anArr.length;
				anArr = retOtherAnsArr(1,isTimeSpan);
				resp[0] = evaluateLine(lineArr1, anArr,resp[1],addLineChk);
			}
			// A points result other than 5 (codes 0 to 2) takes precedence over the line result.
			if(resp[1] != 5)
				resp[0] = resp[1];
			chkIdx = resp[0];
			break;
		case 1:
			anArr = retAnsArray(2,isTimeSpan);			
			resp = new int[2];
			resp[1] = evaluatePoints(pointsArr2, anArr);
			resp[0] = evaluateLine(lineArr2, anArr,resp[1],-1);
			if(resp[0] != 5 && (screenNo == 207 || screenNo == 210))
			{
				int addLineChk = anArr.length;
				anArr = retOtherAnsArr(2,isTimeSpan);
				resp[0] = evaluateLine(lineArr2, anArr,resp[1],addLineChk);
			}
			if(resp[1] != 5)
				resp[0] = resp[1];
			chkIdx = resp[0];
			// Screens other than 207 and 210 have only two columns, so a correct second column
			// ends the exercise: the close button is hidden and the column header is greyed.
			if(screenNo != 207 && screenNo != 210)
			{
				if(chkIdx == 5)
				{
					imgVwCloseResp.setVisibility(View.GONE);
					txtVwTable[0][2].setBackgroundColor(Color.parseColor("#A0A0A0"));
				}
			}
			break;
		case 2:
			anArr = retAnsArray(3,isTimeSpan);			
			resp = new int[2];
			resp[1] = evaluatePoints(pointsArr3, anArr);
			resp[0] = evaluateLine(lineArr3, anArr,resp[1],-1);
			if(resp[0] != 5 && (screenNo == 207 || screenNo == 210))
			{
				int addLineChk = anArr.length;
				anArr = retOtherAnsArr(3,isTimeSpan);
				resp[0] = evaluateLine(lineArr3, anArr,resp[1],addLineChk);
			}
			if(resp[1] != 5)
				resp[0] = resp[1];			
			chkIdx = resp[0];
			// The third column is always the last one, so success locks Check as well.
			if(chkIdx == 5)
			{
				imgVwCheck.setEnabled(false);
				imgVwCloseResp.setVisibility(View.GONE);
				txtVwTable[0][3].setBackgroundColor(Color.parseColor("#A0A0A0"));
			}
			break;
		default:
			break;			
		}		
		// Any wrongly drawn line forces code 4, even over a points error, so the line colouring
		// and the message agree.
		if(incorrectLineList != null && incorrectLineList.size() > 0)			
			chkIdx = 4;		
		String respStr = "",respStr1="";
		switch(chkIdx)
		{
		case 0:
			respStr = "You have not plotted any points.";
			break;
		case 1:
			respStr = "You have not plotted all the points.";
			break;
		case 2:
			respStr = "You have plotted one or more points incorrectly.";
			break;
		case 3:
			respStr = "You have not joined any points.";
			break;
		case 4:
			respStr = "You have not joined all the points correctly.";
			break;
		case 5:
			imgvwInfo.setEnabled(false);
			imgvwInfo.setAlpha(DULL_ALPHA);
			respStr = "Well done! ";
			break;
		}	
		// The close button's visibility tells the two success cases apart: it stays visible while
		// columns remain and was hidden above after the last one.
		if(chkIdx == 5 && imgVwCloseResp.getVisibility() == View.VISIBLE)
			respStr1 = "You successfully plotted this graph. Now plot the next column.";
		else if(chkIdx == 5 && imgVwCloseResp.getVisibility() != View.VISIBLE)
			respStr1 = new StringBuilder("You have plotted all").append(screenNo == 207 || screenNo == 210 ? " 3 columns." : " 2 columns.").toString();		
		ansResp = chkIdx;
		txtVwRespArr[0].setText(respStr + respStr1);	
		respLayout.setBackgroundColor(chkIdx == 5 ? correctColor : inCorrectColor);					
		AnimResourceUtil.transFadeView(bottomPanel, 0, 1, 0, 150, 0, 0, 300, 0,false);
	}
	
	/**
	 * Grades the four scale and kink spinners and shows one feedback row for each wrong spinner.
	 * Codes are computed per screen by retSpinnerResp; the axis orientation matters on most
	 * screens because initAxesVals swaps which option list each spinner shows.
	 */
	private void evaluateScaleKink() {		
		//evaluate scale
		isCorrectScale = false;
		int[] msgs = new int[4];
		//0-correct,1-too large,2-too small,3-kink not required,4-missing values	
		String[] respArr = {"is too large. Points will lie outside the graph sheet.","is too small. Points will be too close to plot comfortably. ","Kink is not required on ","Set values for all parameters.",
				"Well Done! You have successfully set the appropriate scale and kink to this graph.\nNow proceed to plot the graph."};
		String[] respArrKink = {" is too large. You will not be able to plot all points."," is too small. Points will lie outside the graph sheet.","kink is not required","Set values for all parameters.",
				"Well Done! You have successfully set the appropriate scale and kink to this graph.\nNow proceed to plot the graph."};
		String[] axisTxt = {"X-axis scale ","Y-axis scale ","X-axis kink ","Y-axis kink ","X-axis ","Y-Axis "};
		String[] kinkWarn = {"Without a kink on the X-axis, you will be not able to plot all the points.","Without a kink on the Y-axis, you will be not able to plot all the points."};
		boolean isTimeSpan = spinnerAxes1.getSelectedItemPosition() == 0;
		switch(screenNo)
		{
		case 207:
			// For 207, with the time quantity on x, scale X is correct at position 1 of the three
			// remaining options, position 0 yields code 1 and position 2 yields code 2. The third
			// entry of each position array is never read by retSpinnerResp.
			msgs[0] = retSpinnerResp(spnrScaleX, new int[] {1,0,2}, new int[] {1,2,4});
			msgs[1] = retSpinnerResp(spnrScaleY, new int[] {1,0,2}, new int[] {1,2,4});
			msgs[2] = retSpinnerResp(spnrKinkX, new int[] {0,1,2}, new int[] {3,3,4});
			msgs[3] = retSpinnerResp(spnrKinkY, new int[] {0,1,2}, new int[] {3,3,4});
			break;
		case 208:			
			msgs[0] = retSpinnerResp(spnrScaleX,new int[] {0,1,2},new int[] {1,1,4});
			msgs[1] = retSpinnerResp(spnrScaleY,new int[] {0,1,2},new int[] {1,1,4});
			// When the axes are swapped the kink spinners show the other axis's options, so the
			// correct position and the codes for the wrong choices swap with isTimeSpan.
			msgs[2] = retSpinnerResp(spnrKinkX, new int[] {isTimeSpan ? 0 : 1,isTimeSpan ? 1 : 0,2}, new int[] {isTimeSpan ? 3 : 1,isTimeSpan ? 3 : 1,4});
			msgs[3] = retSpinnerResp(spnrKinkY, new int[] {isTimeSpan ? 1 : 0,isTimeSpan ? 0 : 1,2}, new int[] {isTimeSpan ? 1 : 3,isTimeSpan ? 1 : 3,4});
			break;
		case 209:
			msgs[0] = retSpinnerResp(spnrScaleX,new int[] {0,1,2},new int[] {2,2,4});
			msgs[1] = retSpinnerResp(spnrScaleY,new int[] {0,1,2},new int[] {2,2,4});
			msgs[2] = retSpinnerResp(spnrKinkX, new int[] {isTimeSpan ? 0 : 2,isTimeSpan ? 1 : 0,isTimeSpan ? 2 : 1}, new int[] {isTimeSpan ? 3 : 1,isTimeSpan ? 3 : 2,4});
			msgs[3] = retSpinnerResp(spnrKinkY, new int[] {isTimeSpan ? 2 : 0,isTimeSpan ? 0 : 1,isTimeSpan ? 1 : 2}, new int[] {isTimeSpan ? 1 : 3,isTimeSpan ? 2 : 3,4});
			break;
		case 210:			
			msgs[0] = retSpinnerResp(spnrScaleX,new int[] {0,1,2},new int[] {2,2,4});
			msgs[1] = retSpinnerResp(spnrScaleY,new int[] {0,1,2},new int[] {2,2,4});
			msgs[2] = retSpinnerResp(spnrKinkX, new int[] {isTimeSpan ? 0 : 2,isTimeSpan ? 1 : 0,isTimeSpan ? 2 : 1}, new int[] {isTimeSpan ? 3 : 1,isTimeSpan ? 3 : 2,4});
			msgs[3] = retSpinnerResp(spnrKinkY, new int[] {isTimeSpan ? 2 : 0,isTimeSpan ? 0 : 1,isTimeSpan ? 1 : 2}, new int[] {isTimeSpan ? 1 : 3,isTimeSpan ? 2 : 3,4});
			break;
		case 211:
			msgs[0] = retSpinnerResp(spnrScaleX, new int[] {isTimeSpan ? 1 : 0,isTimeSpan ? 0 : 1,2}, new int[] {isTimeSpan ? 1 : 2,isTimeSpan ? 2 : 2,4});
			msgs[1] = retSpinnerResp(spnrScaleY, new int[] {isTimeSpan ? 0 : 1,isTimeSpan ? 1 : 0,2}, new int[] {isTimeSpan ? 2 : 1,isTimeSpan ? 2 : 2,4});
			msgs[2] = retSpinnerResp(spnrKinkX, new int[] {isTimeSpan ? 0 : 1,isTimeSpan ? 1 : 0,2}, new int[] {isTimeSpan ? 3 : 1,isTimeSpan ? 3 : 2,4});
			msgs[3] = retSpinnerResp(spnrKinkY, new int[] {isTimeSpan ? 1 : 0,isTimeSpan ? 0 : 1,2}, new int[] {isTimeSpan ? 1 : 3,isTimeSpan ? 2 : 3,4});
			break;
		default:
			break;
		}
		// All rows are hidden first, so only rows set visible below show, and a row from an
		// earlier attempt cannot linger.
		for(int i=0; i < txtVwRespArr.length; i++)
			txtVwRespArr[i].setVisibility(View.GONE);	
		boolean[] kinkChk = returnKink(isTimeSpan);
		respLayout.setBackgroundColor(ctx.getResources().getColor(R.color.l15_incorrectcolor));
		// True only when all four codes are 0. The success branch relabels the axes with the real
		// values and adds the kink marks that returnKink asks for.
		if(msgs[0] == 0 && msgs[0] == msgs[1] && msgs[2] == 0 && msgs[2] == msgs[3]) //correct
		{
			txtVwRespArr[0].setVisibility(View.VISIBLE);	
			txtVwRespArr[0].setText(respArr[4]);
			View respLayoutVw = findViewById(R.id.respLayout);
			DrawHelper.setBackgroundColorRes( ctx, R.color.l15_correctcolor,respLayoutVw);
			isCorrectScale = true;
			insertText(graphLayout, returnGraphAxisTxt(isTimeSpan), false, false);
			if (kinkChk[0]) // x-axis kink
				insertKink(graphArea, true, 1, false);
			if (kinkChk[1]) // y-axis kink
				insertKink(graphArea, false, 2, false);
			AnimResourceUtil.transFadeView(imgVwDone, 1, 0, 0, 0, 0, 100, 300, 0,false);
		}
		else if(msgs[0] == 4 || msgs[1] == 4 || msgs[2] == 4 || msgs[3] == 4) //missing values
		{
			txtVwRespArr[0].setVisibility(View.VISIBLE);
			txtVwRespArr[0].setText(respArr[3]);
		}
		else
		{
			// Row i reports spinner i. Code 3 switches the prefix to the kink wording, and the
			// code minus one indexes the message table. Example: i = 2 with code 3 gives "X-axis "
			// plus respArrKink[2]; i = 1 with code 2 gives "Y-axis scale " plus respArr[1].
			for(int i=0; i < txtVwRespArr.length; i++)
			{
				if(msgs[i] != 0)
				{
					String preText = msgs[i] == 3 ? axisTxt[i+2] : axisTxt[i];
					String postText = i < 2 ? respArr[msgs[i]-1] : respArrKink[msgs[i]-1];
					txtVwRespArr[i].setVisibility(View.VISIBLE);	
					txtVwRespArr[i].setText(preText + postText);	
					// The wrong spinner gets a different background, which the close-feedback
					// branch restores when the learner retries.
					spinnerArr[i].setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_20_07")));
				}
			}	
			// If this axis needs a kink but its kink spinner is at position 0 of the remaining
			// options, the row text is replaced with the kink warning.
			if(kinkChk[0] && spnrKinkX.getSelectedItemPosition() == 0)
				txtVwRespArr[2].setText(kinkWarn[0]);
			if(kinkChk[1] && spnrKinkY.getSelectedItemPosition() == 0)
				txtVwRespArr[3].setText(kinkWarn[1]);
		}		
		AnimResourceUtil.transFadeView(bottomPanel, 0, 1, 0, 150, 0, 0, 300, 0,false);
	}
	
	/**
	 * Draws one graph's answer on the answer layout: the segments between consecutive answer
	 * points, a vertex at each point, and the column's table values as labels beside them. It
	 * always uses the time-on-x orientation.
	 */
	private void generateAns(int presGraph,int lineColor) {
		int anArr[][] = retAnsArray(presGraph,true);
		String txtArr[] = new String[anArr.length];
		
		for(int j = 0; j < (anArr.length - 1); j++) {
			canvasObj.createLine(ctx, lineLayoutAns, new int[][] {anArr[j],anArr[j + 1]}, lineColor, 2);
		}
		for(int j = 0; j < anArr.length; j++) {			
			canvasObj.createVertex(ctx, lineLayoutAns, -1, lineColor, anArr[j], VERTEX_RADIUS);
			// Row j+1 because row 0 of tableContent is the header; answer point j lines up with
			// data row j.
			txtArr[j] = tableContent[j + 1][presGraph];
		}
		canvasObj.createText(ctx, lineLayoutAns, returnAnsTxtCoords(anArr, presGraph), txtArr, 255);				
	}
	
	/**
	 * Builds the "show answer" content once; the ACTION_DOWN handler calls it only while
	 * lineLayoutAns is still empty. The graph snapshot is taken with the drawing hidden, and the
	 * table snapshot is taken with every column in its graph's colours.
	 */
	private void generateAnsForGraph() {
		dispHideViewForAns(View.INVISIBLE);
		mathUtilObj.createSnapShot(graphArea, (ImageView)findViewById(R.id.ivGraphShowAns));
		RelativeLayout ansGraphLayout = (RelativeLayout)findViewById(R.id.ansGraphLayout);		
		dispHideViewForAns(View.VISIBLE);		
		// Every column is temporarily coloured for the snapshot and restored to the progress state
		// just below.
		for(int i = 0; i < txtVwTable.length; i++) { 
			for(int j = 1; j < txtVwTable[i].length; j++) {
				txtVwTable[i][j].setBackgroundColor(i == 0 ? lineColorArr[j - 1][0] : lineColorArr[j - 1][1]);
			}			
		}
		mathUtilObj.createSnapShot(findViewById(R.id.tableLayout), (ImageView)findViewById(R.id.imageViewAnsTable));
		// Columns after the current one go back to white data cells; with currGraph at -1 this
		// starts at column 1 and clears all of them.
		for(int i = 1; i < txtVwTable.length; i++) { 
			for(int j = currGraph + 2; j < txtVwTable[i].length; j++)
				txtVwTable[i][j].setBackgroundColor(i == 0 ? Color.parseColor("#A0A0A0") : Color.WHITE);
		}
		txtVwTable[0][1].setBackgroundColor(Color.parseColor("#A0A0A0"));
		txtVwTable[0][2].setBackgroundColor(Color.parseColor("#A0A0A0"));
		txtVwTable[0][3].setBackgroundColor(Color.parseColor("#A0A0A0"));
		// Re-highlights the header of the column being plotted, if any.
		if(currGraph != -1)
			txtVwTable[0][currGraph + 1].setBackgroundColor(lineColorArr[currGraph][0]);
		// The answer view always uses the time-on-x orientation, so kinks and labels come from the
		// true variant whatever the learner picked.
		boolean[] kinkChk = returnKink(true);
		if(kinkChk[0])
			insertKink(ansGraphLayout, true, 1, true);
		if(kinkChk[1])
			insertKink(ansGraphLayout, false, 2, true);
		insertText(ansGraphLayout, returnGraphAxisTxt(true), false, true);
		generateAns(1, lineColorArr[0][0]);
		generateAns(2, lineColorArr[1][0]);
		if(screenNo == 207 || screenNo == 210)
			generateAns(3, lineColorArr[2][0]);
	}
	
	/**
	 * Fills the four scale and kink spinners with fresh adapters once the axes are chosen.
	 * Position 0 in spinnerAxes1 (time on x) gives the X spinners the x lists; otherwise the lists
	 * and unit labels are swapped.
	 */
	private void initAxesVals() {
		int spnrChk = spinnerAxes1.getSelectedItemPosition();
		adapterScaleX = new ArrayAdapter<String>(ctx, R.layout.graph_spinner_layout,spnrChk == 0 ? listScaleX : listScaleY);
		initSpinner(spnrScaleX,adapterScaleX);
		adapterScaleY = new ArrayAdapter<String>(ctx, R.layout.graph_spinner_layout,spnrChk == 0 ? listScaleY : listScaleX);
		initSpinner(spnrScaleY,adapterScaleY);	
			
		adapterKinkX = new ArrayAdapter<String>(ctx, R.layout.graph_spinner_layout, spnrChk == 0 ? listKinkX : listKinkY);
		initSpinner(spnrKinkX,adapterKinkX);
		adapterKinkY = new ArrayAdapter<String>(ctx, R.layout.graph_spinner_layout, spnrChk == 0 ? listKinkY : listKinkX);
		initSpinner(spnrKinkY,adapterKinkY);		
		
		txtVwUnitX.setText(spnrChk == 0 ? axesVals[0] : axesVals[1]);
		txtVwUnitY.setText(spnrChk == 0 ? axesVals[1] : axesVals[0]);
		// Per-screen horizontal placement of the y unit label for each orientation; the 60 scaled
		// units added afterward apply to every case.
		switch(screenNo)
		{
		case 207:		
			txtVwUnitY.setX(spnrChk == 0 ? -MkWidgetUtil.getDpAsPerResolutionX(52) : -MkWidgetUtil.getDpAsPerResolutionX(28));
			break;
		case 208:
			txtVwUnitY.setX(spnrChk == 0 ? -MkWidgetUtil.getDpAsPerResolutionX(24) : -MkWidgetUtil.getDpAsPerResolutionX(8));
			break;
		case 209:			
			txtVwUnitY.setX(-MkWidgetUtil.getDpAsPerResolutionX(30));
			break;
		case 210:	
			txtVwUnitY.setX(spnrChk == 0 ? 0 : -MkWidgetUtil.getDpAsPerResolutionX(28));
			break;
		case 211:			
			txtVwUnitY.setX(spnrChk == 0 ? -MkWidgetUtil.getDpAsPerResolutionX(56) : MkWidgetUtil.getDpAsPerResolutionX(4));
			break;
		default:
			break;
		}
		// Example for 209: the label is set to -30 scaled units, then moved by +60, leaving it
		// about 30 units right of its origin.
		txtVwUnitY.setX(txtVwUnitY.getX() + MkWidgetUtil.getDpAsPerResolutionX(60));
	}
	
	/**
	 * Loads the per-screen data: table text, spinner option lists, maxRow, title and answer label
	 * offset. initVal is true only from the constructor, where it also binds and fills the table
	 * cells; resetScreen passes false and only rebuilds the option lists and the toast.
	 */
	private void initValues(boolean initVal) {
		int[][] idArr = {
		{R.id.textViewTable11,R.id.textViewTable12,R.id.textViewTable13,R.id.textViewTable14},
		{R.id.textViewTable21,R.id.textViewTable22,R.id.textViewTable23,R.id.textViewTable24},
		{R.id.textViewTable31,R.id.textViewTable32,R.id.textViewTable33,R.id.textViewTable34},
		{R.id.textViewTable41,R.id.textViewTable42,R.id.textViewTable43,R.id.textViewTable44},
		{R.id.textViewTable51,R.id.textViewTable52,R.id.textViewTable53,R.id.textViewTable54},
		{R.id.textViewTable61,R.id.textViewTable62,R.id.textViewTable63,R.id.textViewTable64},
		{R.id.textViewTable71,R.id.textViewTable72,R.id.textViewTable73,R.id.textViewTable74},
		{R.id.textViewTable81,R.id.textViewTable82,R.id.textViewTable83,R.id.textViewTable84}
		};
		TextView AnstxtVwUnitX = (TextView)findViewById(R.id.textViewAnsUnitX);
		TextView AnstxtVwUnitY = (TextView)findViewById(R.id.textViewAnsUnitY);
		String title = "";
		int width = 48;
		axesVals = null;
		// The fourth table column is hidden by default and shown only on the three-column screens
		// 207 and 210.
		findViewById(R.id.layoutColumn4).setVisibility(View.GONE);
		listScaleX = new ArrayList<String>();
		listScaleY = new ArrayList<String>();
		listKinkX = new ArrayList<String>();
		listKinkY = new ArrayList<String>();
		String[][] arr = null,arrKink = null;
		String keyCol = "";
		switch(screenNo)
		{
		case 207:
			findViewById(R.id.layoutColumn4).setVisibility(View.VISIBLE);
			axesVals = new String[] {"Time Period","Infant Mortality Rate"};
			tableContent = new String[][] {
				{"Time\nPeriod","Country\n1","Country\n2","Country\n3"},
				{"1995","60","80","50"},
				{"2000","50","70","40"},
				{"2005","40","60","30"},
				{"2010","20","60","30"},
				{"2015","10","50","20"},
				{"","","",""},
				{"","","",""}
				};
			// Each option list has four entries with a prompt first. SpinnerTouchListener removes
			// the prompt on first touch, and retSpinnerResp treats a list still longer than three
			// as unanswered.
			arr = new String[][] {{"Select your answer","1 year","5 years","10 years"},{"Select your answer","5","10","20"}};
			arrKink = new String[][] {{"Select your answer","Not Applicable","1990","1995"},{"Select your answer","Not Applicable","5","10"}};
			keyCol = "Country 1";
			maxRow = 5;
			AnstxtVwUnitY.setX(MkWidgetUtil.getDpAsPerResolutionX(136));
			title = "Infant Mortality Rate (per 1000 births)";
			break;
		case 208:
			axesVals = new String[] {"Quarter","Sales Figure"};
			tableContent = new String[][] {
					{"Quarter","Estimated Sales\n(in lakhs)","Actual Sales\n(in lakhs)",""},
					{"Q1","60","70",""},
					{"Q2","110","100",""},
					{"Q3","80","90",""},
					{"Q4","100","110",""},
					{"","","",""},
					{"","","",""},
					{"","","",""}
					};
			arr = new String[][] {{"Select your answer","1/2 quarter","2 quarters","4 quarters"},{"Select your answer","10","20","60"}};
			arrKink = new String[][] {{"Select your answer","Not Applicable","Q1","Q2"},{"Select your answer","Not Applicable","60","70"}};
			keyCol = "Estimated Sales";
			maxRow = 4;
			AnstxtVwUnitY.setX(MkWidgetUtil.getDpAsPerResolutionX(148));
			title = "Sales of a pharmaceutical company for 2014";			
			width = 72;
			break;
		case 209:
			axesVals = new String[] {"Time (in hours)","Speed (km/hr)"};
			tableContent = new String[][] {
					{"Time\n(in hours)","Rajdhani\n(in km/hr)","Shatabdi\n(in km/hr)",""},
					{"1","100","130",""},
					{"2","110","140",""},
					{"3","130","120",""},
					{"4","140","150",""},
					{"5","120","140",""},
					{"6","130","160",""},
					{"","","",""}
					};
			arr = new String[][] {{"Select your answer","1 hour","2 hours","3 hours"},{"Select your answer","10 km/hr","20 km/hr","30 km/hr"}};
			arrKink = new String[][] {{"Select your answer","Not Applicable","1","2"},{"Select your answer","Not Applicable","50 km/hr","100 km/hr"}};
			keyCol = "Rajdhani";
			maxRow = 6;
			title = "Average speed of Rajdhani and Shatabdi trains";
			AnstxtVwUnitY.setX(MkWidgetUtil.getDpAsPerResolutionX(150));
			break;
		case 210:
			findViewById(R.id.layoutColumn4).setVisibility(View.VISIBLE);
			axesVals = new String[] {"Month","Temperature"};
			tableContent = new String[][] {
					{"Month","Mumbai\n(in °C)","Bengaluru\n(in °C)","Pune\n(in °C)"},
					{"Jan","26","25","25"},
					{"Feb","27","26","28"},
					{"March","27","27","29"},
					{"April","28","26","30"},
					{"May","30","28","32"},
					{"Jun","29","25","31"},
					{"","","",""},
					{"","","",""}
					};
			arr = new String[][] {{"Select your answer","1 month","2 months","3 months"},{"Select your answer","1°C","2°C","4°C"}};
			arrKink = new String[][] {{"Select your answer","Not Applicable","Jan","Mar"},{"Select your answer","Not Applicable","20","25"}};
			keyCol = "Mumbai";
			maxRow = 6;
			AnstxtVwUnitY.setX(MkWidgetUtil.getDpAsPerResolutionX(124));
			title = "Average monthly temperatures of three cities in degrees Celsius";
			break;
		case 211:
			axesVals = new String[] {"Time","Frequency of People"};
			tableContent = new String[][] {
					{"Time","People\nvisiting\nChain A","People\nvisiting\nChain B",""},
					{"10 am","950","1200",""},
					{"12 noon","1050","1250",""},
					{"2 pm","900","1100",""},
					{"4 pm","1100","900",""},
					{"6 pm","1050","950",""},
					{"8 pm","1150","1150",""},
					{"10 pm","1200","1000",""}
					};
			arr = new String[][] {{"Select your answer","1 hour","2 hours","4 hours"},{"Select your answer","50","100","150"}};
			arrKink = new String[][] {{"Select your answer","Not Applicable","10:00 am","12:00 pm"},{"Select your answer","Not Applicable","900","950"}};
			keyCol = "People visiting Chain A";
			maxRow = 7;
			AnstxtVwUnitY.setX(MkWidgetUtil.getDpAsPerResolutionX(90));
			title = "Number of visitors in two restaurant chains";			
			width = 72;
			break;
		default:
			break;
		}
		AnstxtVwUnitY.setX(AnstxtVwUnitY.getX() - MkWidgetUtil.getDpAsPerResolutionX(150));
		if(initVal)
		{
			txtVwTable = new TextView[8][4];
			for(int i = 0;i < txtVwTable.length;i++){
				for(int j = 0;j < txtVwTable[i].length;j++) {
					txtVwTable[i][j] = (TextView) findViewById(idArr[i][j]);
					txtVwTable[i][j].setText(String.valueOf(tableContent[i][j]));
					// Row 0 is the header, so i > maxRow hides the rows past the data. Example:
					// maxRow 4 keeps rows 0 to 4.
					if(i > maxRow)
						txtVwTable[i][j].setVisibility(View.GONE);
					if(i == 0) {
						txtVwTable[i][j].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MkWidgetUtil.getDpAsPerResolutionX(width)));
						MediaHelper.setTextSizeDp(txtVwTable[i][j], 16);
					}				
				}			
			}			
			((TextView) findViewById(R.id.textViewTableTitle)).setText(title);		
			((TextView) findViewById(R.id.textViewInst3)).setText(axesVals[0]);
			((TextView) findViewById(R.id.textViewInst6)).setText(axesVals[1]);
			((TextView) findViewById(R.id.textViewHeader)).setText("Graph this data in each column starting with " + keyCol);
			AnstxtVwUnitX.setText(axesVals[0]);
			AnstxtVwUnitY.setText(axesVals[1]);
		}
		// All four lists are rebuilt from scratch, so a reset restores the prompt entries that
		// earlier touches removed.
		for(int i = 0;i < arr[0].length;i++)
		{
			listScaleX.add(arr[0][i]);
			listScaleY.add(arr[1][i]);
			listKinkX.add(arrKink[0][i]);
			listKinkY.add(arrKink[1][i]);
		}		
		// Uses maxRow, which caps how many vertices CanvasTouchListener lets one column have.
		toast = Toast.makeText(ctx, "Only "+ maxRow + " points have to be plotted.", Toast.LENGTH_SHORT);		
	}
	
	/**
	 * Adds a kink mark at the bottom-left of canvasLayout, horizontal for the x axis and vertical
	 * for the y axis. isFinal picks the answer-view image and adds a small offset for that layout.
	 */
	private void insertKink(RelativeLayout layout,boolean isX,int id,boolean isFinal)
	{		
		ImageView imgVw = new ImageView(ctx);
		imgVw.setImageBitmap(MediaHelper.loadImage(isFinal ? (isX ? "t1_20_13" : "t1_20_13a") : (isX ? "t1_20_01" : "t1_20_01a")));
		int xBr = (isFinal ? MkWidgetUtil.getDpAsPerResolutionX(4) : 0),yBr = (isFinal ? MkWidgetUtil.getDpAsPerResolutionX(12) : 0);
		int dim[] = new int[] {0,0};
		if(isX)
		{
			dim[0] = MkWidgetUtil.getDpAsPerResolutionX(49);
			dim[1] = MkWidgetUtil.getDpAsPerResolutionX(18);
		}
		else
		{
			dim[1] = MkWidgetUtil.getDpAsPerResolutionX(49);
			dim[0] = MkWidgetUtil.getDpAsPerResolutionX(18);
		}		
		layout.addView(imgVw, new RelativeLayout.LayoutParams(dim[0],  dim[1]));			
		imgVw.setX((isX ? canvasLayout.getX() + 1 : canvasLayout.getX()  - MkWidgetUtil.getDpAsPerResolutionX(9)) + xBr);
		imgVw.setY((isX ? 
				(canvasLayout.getY() + canvasLayout.getHeight()) - MkWidgetUtil.getDpAsPerResolutionX(9) + yBr : 
				 yBr + ((canvasLayout.getY() + canvasLayout.getHeight()) - MkWidgetUtil.getDpAsPerResolutionX(50))));
		// id 1 gives 2011 (x kink) and id 2 gives 2012 (y kink); dispHideViewForAns and
		// resetScreen find the marks by these numbers.
		imgVw.setId(2010 + id);
	}
	
	/**
	 * Writes eight labels per axis plus the origin "0" into layout, replacing the label views from
	 * any earlier call. isInit also positions the axis arrows and their short lines, which only
	 * the constructor requests; isFinal shifts everything down for the answer layout.
	 */
	private void insertText(RelativeLayout layout,String[][] finalVal,boolean isInit,boolean isFinal) {
		if(isInit) {
			ImageView imgVw = (ImageView)findViewById(R.id.imageViewArrow1);
			imgVw.setX(MkWidgetUtil.getDpAsPerResolutionX(47));
			imgVw.setY(0);
			imgVw = (ImageView)findViewById(R.id.imageViewArrow2);
			imgVw.setX(MkWidgetUtil.getDpAsPerResolutionX(448 + 18));
			imgVw.setY(MkWidgetUtil.getDpAsPerResolutionX(416));
			imgVw.setRotation(90);
			int clr = ctx.getResources().getColor(R.color.gridline_color);
			canvasObj.createLine(ctx, graphArea, mathUtilObj.returnIntArr(new int[][] {{53,24},{53,4}}), clr, 1).setAlpha(0.4f);
			canvasObj.createLine(ctx, graphArea, mathUtilObj.returnIntArr(new int[][] {{448,422},{468,422}}), clr, 1).setAlpha(0.4f);
		}		
		// yText and yPos have nine slots because the extra origin label is added after the loop.
		String[] yText = new String[9], xText = new String[8];
		Integer[][] yPos = new Integer[9][2],xPos = new Integer[8][2];
		int[] xAns = mathUtilObj.returnIntArr(new int[] {16,20,24,28,32}),yAns = mathUtilObj.returnIntArr(new int[] {24,18,12,6,0});
		int delY = (isFinal ? MkWidgetUtil.getDpAsPerResolutionX(12) : 0),idx = 0;
		for(int i = 0; i < 8; i++)
		{
			// Y labels run top-down, so row 0 gets the last value. Example: placeholder values 1
			// to 8 put "8" at the top.
			yText[i] = finalVal[1][finalVal[0].length - 1 - i];
			// The label's x comes from its length, so longer labels start further left. Labels
			// must be one to five characters to index xAns and yAns, and an empty label uses the
			// first offset.
			yPos[i][0] = yText[i].length() > 0 ? yAns[yText[i].length() - 1] : yAns[0];
			yPos[i][1] = (MkWidgetUtil.getDpAsPerResolutionX(32) + (BLOCK_SIZE * i)) + delY;
			xText[i] = finalVal[0][i];
			// X label i sits under grid column i+2, shifted left by a length-based amount.
			xPos[i][0] = (MkWidgetUtil.getDpAsPerResolutionX(12) + (BLOCK_SIZE * (i + 2))) - (xText[i].length() > 0 ? xAns[xText[i].length() - 1] : xAns[0]);
			xPos[i][1] = UiHelper.plusScaledX(446, delY);
			idx = i;
		}
		// After the loop idx is 7, so the "0" label takes the ninth slot, one cell below the last
		// y label.
		yText[idx + 1] = "0";
		yPos[idx + 1][0] = MkWidgetUtil.getDpAsPerResolutionX(32);
		yPos[idx + 1][1] = UiHelper.plusScaledX(12, yPos[idx][1] + BLOCK_SIZE);	
		// Removing the old label views first stops repeated calls, such as relabeling after a
		// correct scale, from stacking text.
		layout.removeView(findViewById(2001));
		layout.removeView(findViewById(2002));
		canvasObj.createText(ctx, layout, yPos, yText, 255).setId(2001);
		canvasObj.createText(ctx, layout, xPos, xText, 255).setId(2002);
	}
	
	/**
	 * Returns which axes need a kink mark: none on 207, and the non-time axis on 208 to 211.
	 */
	private boolean[] returnKink(boolean isTimeSpan) {
		// Index 0 is the x axis and index 1 the y axis, matching the ids 1 and 2 callers pass to
		// insertKink.
		boolean[] kinkChk = {false,false};
		switch(screenNo)
		{
		case 208:
		case 209:
		case 210:
			kinkChk[0] = !isTimeSpan;
			kinkChk[1] = isTimeSpan;
			break;
		case 211:
			kinkChk[0] = !isTimeSpan;
			kinkChk[1] = isTimeSpan;
			break;
		}
		return kinkChk;
	}
	
	/**
	 * true is a complete reset back to the axis choice; false clears all three columns and
	 * restarts plotting at column 0. The true branch calls the false branch first when anything is
	 * drawn, and only afterward sets currGraph to -1, overriding the 0 that branch leaves.
	 */
	private void resetScreen(boolean isRemoveLine)
	{
		if(isRemoveLine)
		{
			graphArea.setAlpha(0.4f);
			contentLayout2.setVisibility(View.INVISIBLE);
			if(lineLayout.getChildCount() != 0 || vertexLayout.getChildCount() != 0)
				resetScreen(false);
			if(contentLayout1.getVisibility() != View.VISIBLE)
				AnimResourceUtil.fadeView(contentLayout1, 0, 1, 300, 0);
			if(imgVwCheck.getVisibility() == View.VISIBLE)
				AnimResourceUtil.fadeView(imgVwCheck, 1, 0, 300, 0);
			canvasLayout.setEnabled(false);
			// The shared axes adapter lost its prompt on first touch, so a new one is built from
			// the resource.
			adapterAxes = new ArrayAdapter<String>(ctx, R.layout.graph_spinner_layout, new ArrayList<String>(Arrays.asList(ctx.getResources().getStringArray(R.array.axes_arr))));
			// initValues(false) rebuilds the scale and kink option lists, including the prompts,
			// without rebinding the table.
			initValues(false);
			currGraph = -1;
			initSpinner(spinnerAxes1,adapterAxes);
			initSpinner(spinnerAxes2, adapterAxes);
			imgVwNext.setVisibility(View.INVISIBLE);
			imgVwDone.setVisibility(View.VISIBLE);
			imgVwNext.setEnabled(true);
			imgVwDone.setEnabled(true);
			insertText(graphLayout, initGraphVals, false, false);			
			txtVwUnitX.setText("");
			txtVwUnitY.setText("");
			// Removes the kink marks added when the scale was accepted; findViewById returns null
			// if none was added.
			graphArea.removeView(findViewById(2011));
			graphArea.removeView(findViewById(2012));
			bottomPanel.setVisibility(View.INVISIBLE);			
			txtVwTable[0][1].setBackgroundColor(Color.parseColor("#A0A0A0"));
			for(int i = 1; i < txtVwTable.length; i++) { 
				txtVwTable[i][1].setBackgroundColor(Color.WHITE);
			}		
		}
		else
		{
			// Points the aliases back at the first column and empties all three columns' data, so
			// evaluateResponse and switchGraph start again from column 0.
			pointsArr = pointsArr1;
			lineArr = lineArr1;
			lineColor = lineColorArr[0][0];
			lineLayout.removeAllViews();
			vertexLayout.removeAllViews();
			canvasLayout.setEnabled(true);
			imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_18_02"));
			imgVwCheck.setEnabled(true);
			pointsArr1.clear();
			pointsArr2.clear();
			pointsArr3.clear();
			lineArr1.clear();
			lineArr2.clear();
			lineArr3.clear();
			bottomPanel.setVisibility(View.INVISIBLE);
			// lineId restarts at 1000, which is safe only because all line views were just
			// removed; vertId keeps counting.
			lineId = 1000;
			selVertId = -1;
			isSubmit = false;
			currGraph = 0;
			imgvwSel.setEnabled(false);
			imgvwSel.setAlpha(DULL_ALPHA);
			imgvwInfo.setEnabled(true);
			imgvwInfo.setAlpha(1f);
			imgVwCloseResp.setVisibility(View.VISIBLE);
			// The first column gets its graph colours and every other column reverts to a grey
			// header with white cells.
			for(int i = 0; i < txtVwTable.length; i++) { 
				for(int j = 0; j < txtVwTable[i].length; j++) {
					int clVal = i == 0 ? Color.parseColor("#A0A0A0") : Color.WHITE;
					if(j == 1 && i == 0)
						clVal = lineColorArr[0][0];
					else if(j == 1 && i > 0)
						clVal = lineColorArr[0][1];
					txtVwTable[i][j].setBackgroundColor(clVal);
				}			
			}
		}		
	}
	
	/**
	 * Accepted answer points for graph presGraph, as grid positions measured from the canvas's
	 * top-left corner, so larger y is lower on screen. Each graph has two variants, with time on x
	 * or with the axes swapped. Screens and graphs without data (209 and 211 graph 3) return null,
	 * and on 208 any presGraph other than 1 gets the second graph's data.
	 */
	private int[][] retAnsArray(int presGraph,boolean isTimeSpan)
	{
		int[][] anArr = null;
		switch(screenNo)
		{
		case 207:
			if(presGraph == 1)
			{
				anArr = new int[5][];
				if(isTimeSpan)
					anArr = new int[][] {{0 + BLOCK_SIZE,0 + (2*BLOCK_SIZE)},{0 + (2*BLOCK_SIZE),0 + (3*BLOCK_SIZE)},//country 1 
					{0 + (3*BLOCK_SIZE),0 + (4*BLOCK_SIZE)},{0 + (4*BLOCK_SIZE),0 + (6*BLOCK_SIZE)},{0 +  (5*BLOCK_SIZE),0 + (7*BLOCK_SIZE)}};
				else
					anArr = new int[][] {{0 + (6*BLOCK_SIZE),0 + (7*BLOCK_SIZE)},{0 + (5*BLOCK_SIZE),0 + (6*BLOCK_SIZE)},//country 1 
					{0 + (4*BLOCK_SIZE),0 + (5*BLOCK_SIZE)},{0 + (2*BLOCK_SIZE),0 + (4*BLOCK_SIZE)},{0 +  BLOCK_SIZE,0 + (3*BLOCK_SIZE)}};
			}
			else if(presGraph == 2)
			{
				anArr = new int[5][];
				if(isTimeSpan)
					anArr = new int[][] {{0 + BLOCK_SIZE,0},{0 + (2*BLOCK_SIZE),0 + (BLOCK_SIZE)},//country 2 
					{0 + (3*BLOCK_SIZE),0 + (2*BLOCK_SIZE)},{0 + (4*BLOCK_SIZE),0 + (2*BLOCK_SIZE)},{0 +  (5*BLOCK_SIZE),0 + (3*BLOCK_SIZE)}};
				else
					anArr = new int[][] {{0 + (8*BLOCK_SIZE),0 + (7*BLOCK_SIZE)},{0 + (7*BLOCK_SIZE),0 + (6*BLOCK_SIZE)},//country 2 
					{0 + (6*BLOCK_SIZE),0 + (5*BLOCK_SIZE)},{0 + (6*BLOCK_SIZE),0 + (4*BLOCK_SIZE)},{0 +  (5*BLOCK_SIZE),0 + (3*BLOCK_SIZE)}};
			}
			else
			{
				anArr = new int[5][];
				if(isTimeSpan)
					anArr = new int[][] {{0 + BLOCK_SIZE,0 + (3*BLOCK_SIZE)},{0 + (2*BLOCK_SIZE),0 + (4*BLOCK_SIZE)},//country 3 
					{0 + (3*BLOCK_SIZE),0 + (5*BLOCK_SIZE)},{0 + (4*BLOCK_SIZE),0 + (5*BLOCK_SIZE)},{0 +  (5*BLOCK_SIZE),0 + (6*BLOCK_SIZE)}};
				else
					anArr = new int[][] {{0 + (5*BLOCK_SIZE),0 + (7*BLOCK_SIZE)},{0 + (4*BLOCK_SIZE),0 + (6*BLOCK_SIZE)},//country 3 
					{0 + (3*BLOCK_SIZE),0 + (5*BLOCK_SIZE)},{0 + (3*BLOCK_SIZE),0 + (4*BLOCK_SIZE)},{0 +  (2*BLOCK_SIZE),0 + (3*BLOCK_SIZE)}};
			}
			break;
		case 208:
			if(presGraph == 1)
			{
				anArr = new int[4][];
				if(isTimeSpan)
					anArr = new int[][] {{0 + (2*BLOCK_SIZE),0 + (7*BLOCK_SIZE)},{0 + (4*BLOCK_SIZE),0 + (2*BLOCK_SIZE)},//count 1 
					{0 + (6*BLOCK_SIZE),0 + (5*BLOCK_SIZE)},{0 + (8*BLOCK_SIZE),0 + (3*BLOCK_SIZE)}};
				else
					anArr = new int[][] {{0 + (1*BLOCK_SIZE),0 + (6*BLOCK_SIZE)},{0 + (6*BLOCK_SIZE),0 + (4*BLOCK_SIZE)},//count 1 
						{0 + (3*BLOCK_SIZE),0 + (2*BLOCK_SIZE)},{0 + (5*BLOCK_SIZE),0 + (0*BLOCK_SIZE)}};
			}
			else
			{
				anArr = new int[4][];
				if(isTimeSpan)
					anArr = new int[][] {{0 + (2*BLOCK_SIZE),0 + (6*BLOCK_SIZE)},{0 + (4*BLOCK_SIZE),0 + (3*BLOCK_SIZE)},//count 2 
					{0 + (6*BLOCK_SIZE),0 + (4*BLOCK_SIZE)},{0 + (8*BLOCK_SIZE),0 + (2*BLOCK_SIZE)}};
				else
					anArr = new int[][] {{0 + (2*BLOCK_SIZE),0 + (6*BLOCK_SIZE)},{0 + (5*BLOCK_SIZE),0 + (4*BLOCK_SIZE)},//count 2 
						{0 + (4*BLOCK_SIZE),0 + (2*BLOCK_SIZE)},{0 + (6*BLOCK_SIZE),0 + (0*BLOCK_SIZE)}};
			}
			break;
		case 209:
			if(presGraph == 1)
			{
				anArr = new int[6][];
				if(isTimeSpan)
					anArr = new int[][] {{0 + (BLOCK_SIZE),0 + (7*BLOCK_SIZE)},{0 + (2*BLOCK_SIZE),0 + (6*BLOCK_SIZE)},//Rajdhani 
					{0 + (3*BLOCK_SIZE),0 + (4*BLOCK_SIZE)},{0 + (4*BLOCK_SIZE),0 + (3*BLOCK_SIZE)},{0 + (5*BLOCK_SIZE),0 + (5*BLOCK_SIZE)},{0 + (6*BLOCK_SIZE),0 + (4*BLOCK_SIZE)}};
				else
					anArr = new int[][] {{0 + BLOCK_SIZE,0 + (7*BLOCK_SIZE)},{0 + BLOCK_SIZE*2,0 + (6*BLOCK_SIZE)},//Rajdhani 
					{0 + BLOCK_SIZE*4,0 + (5*BLOCK_SIZE)},{0 + BLOCK_SIZE*5,0 + (4*BLOCK_SIZE)},{0 + (3*BLOCK_SIZE),0 + (3*BLOCK_SIZE)},{0 + (4*BLOCK_SIZE),0 + (2*BLOCK_SIZE)}};
			}
			else if(presGraph == 2)
			{
				anArr = new int[6][];
				if(isTimeSpan)
					anArr = new int[][] {{0 + (BLOCK_SIZE),0 + (4*BLOCK_SIZE)},{0 + (2*BLOCK_SIZE),0 + (3*BLOCK_SIZE)},//Shatabdi 
					{0 + (3*BLOCK_SIZE),0 + (5*BLOCK_SIZE)},{0 + (4*BLOCK_SIZE),0 + (2*BLOCK_SIZE)},{0 + (5*BLOCK_SIZE),0 + (3*BLOCK_SIZE)},{0 + (6*BLOCK_SIZE),0 + (BLOCK_SIZE)}};
				else
					anArr = new int[][] {{0 + (BLOCK_SIZE*4),0 + (7*BLOCK_SIZE)},{0 + (5*BLOCK_SIZE),0 + (6*BLOCK_SIZE)},//Shatabdi 
					{0 + (3*BLOCK_SIZE),0 + (5*BLOCK_SIZE)},{0 + (6*BLOCK_SIZE),0 + (4*BLOCK_SIZE)},{0 + (5*BLOCK_SIZE),0 + (3*BLOCK_SIZE)},{0 + (7*BLOCK_SIZE),0 + (BLOCK_SIZE*2)}};
			}
			break;
		case 210:
			if(presGraph == 1)
			{
				anArr = new int[6][];
				if(isTimeSpan)
					anArr = new int[][] {{0 + (BLOCK_SIZE),0 + (6*BLOCK_SIZE)},{0 + (2*BLOCK_SIZE),0 + (5*BLOCK_SIZE)},{0 + (3*BLOCK_SIZE),0 + (5*BLOCK_SIZE)},{0 + (4*BLOCK_SIZE),0 + (4*BLOCK_SIZE)},
						{0 + (5*BLOCK_SIZE),0 + (2*BLOCK_SIZE)},{0 + (6*BLOCK_SIZE),0 + (3*BLOCK_SIZE)}};
				else
					anArr = new int[][] {{0 + (2*BLOCK_SIZE),0 + (7*BLOCK_SIZE)},{0 + (3*BLOCK_SIZE),0 + (6*BLOCK_SIZE)},{0 + (3*BLOCK_SIZE),0 + (5*BLOCK_SIZE)},{0 + (4*BLOCK_SIZE),0 + (4*BLOCK_SIZE)},
						{0 + (6*BLOCK_SIZE),0 + (3*BLOCK_SIZE)},{0 + (5*BLOCK_SIZE),0 + (2*BLOCK_SIZE)}};
			}
			else if(presGraph == 2)
			{
				anArr = new int[6][];
				if(isTimeSpan)
					anArr = new int[][] {{0 + (BLOCK_SIZE),0 + (7*BLOCK_SIZE)},{0 + (2*BLOCK_SIZE),0 + (6*BLOCK_SIZE)},{0 + (3*BLOCK_SIZE),0 + (5*BLOCK_SIZE)},{0 + (4*BLOCK_SIZE),0 + (6*BLOCK_SIZE)},
						{0 + (5*BLOCK_SIZE),0 + (4*BLOCK_SIZE)},{0 + (6*BLOCK_SIZE),0 + (7*BLOCK_SIZE)}};
				else
					anArr = new int[][] {{0 + (BLOCK_SIZE),0 + (7*BLOCK_SIZE)},{0 + (2*BLOCK_SIZE),0 + (6*BLOCK_SIZE)},{0 + (3*BLOCK_SIZE),0 + (5*BLOCK_SIZE)},{0 + (2*BLOCK_SIZE),0 + (4*BLOCK_SIZE)},
						{0 + (4*BLOCK_SIZE),0 + (3*BLOCK_SIZE)},{0 + BLOCK_SIZE,0 + (2*BLOCK_SIZE)}};
			}
			else
			{ 
				anArr = new int[6][];
				if(isTimeSpan)
					anArr = new int[][] {{0 + (BLOCK_SIZE),0 + (7*BLOCK_SIZE)},{0 + (2*BLOCK_SIZE),0 + (4*BLOCK_SIZE)},{0 + (3*BLOCK_SIZE),0 + (3*BLOCK_SIZE)},{0 + (4*BLOCK_SIZE),0 + (2*BLOCK_SIZE)},
						{0 + (5*BLOCK_SIZE),0 + (0*BLOCK_SIZE)},{0 + (6*BLOCK_SIZE),0 + (BLOCK_SIZE)}};
				else
					anArr = new int[][] {{0 + (BLOCK_SIZE),0 + (7*BLOCK_SIZE)},{0 + (4*BLOCK_SIZE),0 + (6*BLOCK_SIZE)},{0 + (5*BLOCK_SIZE),0 + (5*BLOCK_SIZE)},{0 + (6*BLOCK_SIZE),0 + (4*BLOCK_SIZE)},
						{0 + (8*BLOCK_SIZE),0 + (3*BLOCK_SIZE)},{0 + (7*BLOCK_SIZE),0 + (2*BLOCK_SIZE)}};
			}
			break;
		case 211:
			if(presGraph == 1)
			{
				anArr = new int[7][];
				if(isTimeSpan)
					anArr = new int[][] {{0 + (BLOCK_SIZE),0 + (6*BLOCK_SIZE)},{0 + (2*BLOCK_SIZE),0 + (4*BLOCK_SIZE)},{0 + (3*BLOCK_SIZE),0 + (7*BLOCK_SIZE)},{0 + (4*BLOCK_SIZE),0 + (3*BLOCK_SIZE)},
						{0 + (5*BLOCK_SIZE),0 + (4*BLOCK_SIZE)},{0 + (6*BLOCK_SIZE),0 + (2*BLOCK_SIZE)},{0 + (7*BLOCK_SIZE),0 + (BLOCK_SIZE)}};
				else
					anArr = new int[][] {{0 + (2*BLOCK_SIZE),0 + (7*BLOCK_SIZE)},{0 + (4*BLOCK_SIZE),0 + (6*BLOCK_SIZE)},{0 + (BLOCK_SIZE),0 + (5*BLOCK_SIZE)},{0 + (5*BLOCK_SIZE),0 + (4*BLOCK_SIZE)},
						{0 + (4*BLOCK_SIZE),0 + (3*BLOCK_SIZE)},{0 + (6*BLOCK_SIZE),0 + (2*BLOCK_SIZE)},{0 + (7*BLOCK_SIZE),0 + (BLOCK_SIZE)}};
			}
			else if(presGraph == 2)
			{
				anArr = new int[7][];
				if(isTimeSpan)
					anArr = new int[][] {{0 + (BLOCK_SIZE),0 + (1*BLOCK_SIZE)},{0 + (2*BLOCK_SIZE),0 + (0*BLOCK_SIZE)},{0 + (3*BLOCK_SIZE),0 + (3*BLOCK_SIZE)},{0 + (4*BLOCK_SIZE),0 + (7*BLOCK_SIZE)},
						{0 + (5*BLOCK_SIZE),0 + (6*BLOCK_SIZE)},{0 + (6*BLOCK_SIZE),0 + (2*BLOCK_SIZE)},{0 + (7*BLOCK_SIZE),0 + (5*BLOCK_SIZE)}};
				else
					anArr = new int[][] {{0 + (7*BLOCK_SIZE),0 + (7*BLOCK_SIZE)},{0 + (8*BLOCK_SIZE),0 + (6*BLOCK_SIZE)},{0 + (5*BLOCK_SIZE),0 + (5*BLOCK_SIZE)},{0 + (BLOCK_SIZE),0 + (4*BLOCK_SIZE)},
						{0 + (2*BLOCK_SIZE),0 + (3*BLOCK_SIZE)},{0 + (6*BLOCK_SIZE),0 + (2*BLOCK_SIZE)},{0 + (3*BLOCK_SIZE),0 + (BLOCK_SIZE)}};
			}
			break;
		default:
			break;
		}
		return anArr;
	}
	
	/**
	 * Alternate accepted polyline that evaluateResponse checks only when the main answer fails:
	 * all three graphs on 207, and graphs 2 and 3 on 210, each one point shorter than the main
	 * answer. Other cases return null, so callers must stay within those screen and graph checks.
	 */
	private int[][] retOtherAnsArr(int presGraph,boolean isTimeSpan)
	{
		int[][] anArr = null;
		if(screenNo == 207)
		{
			if(presGraph == 1)
			{
				anArr = new int[4][];
				if(isTimeSpan)					
					anArr = new int[][] {{0 + BLOCK_SIZE,0 + (2*BLOCK_SIZE)},{0 + (3*BLOCK_SIZE),0 + (4*BLOCK_SIZE)},//country 1 - b
						{0 + (4*BLOCK_SIZE),0 + (6*BLOCK_SIZE)},{0 +  (5*BLOCK_SIZE),0 + (7*BLOCK_SIZE)}};
				else
					anArr = new int[][] {{0 + (6*BLOCK_SIZE),0 + (7*BLOCK_SIZE)},{0 + (4*BLOCK_SIZE),0 + (5*BLOCK_SIZE)},//country 1 - b
						{0 + (2*BLOCK_SIZE),0 + (4*BLOCK_SIZE)},{0 +  BLOCK_SIZE,0 + (3*BLOCK_SIZE)}};
			}
			else if(presGraph == 2)
			{			
				anArr = new int[4][];
				if(isTimeSpan)
					anArr = new int[][] {{0 + BLOCK_SIZE,0},{0 + (3*BLOCK_SIZE),0 + (2*BLOCK_SIZE)},//country 2 - b
						{0 + (4*BLOCK_SIZE),0 + (2*BLOCK_SIZE)},{0 +  (5*BLOCK_SIZE),0 + (3*BLOCK_SIZE)}};
				else
					anArr = new int[][] {{0 + (8*BLOCK_SIZE),0 + (7*BLOCK_SIZE)},{0 + (6*BLOCK_SIZE),0 + (5*BLOCK_SIZE)},//country 2 - b
						{0 + (6*BLOCK_SIZE),0 + (4*BLOCK_SIZE)},{0 +  (5*BLOCK_SIZE),0 + (3*BLOCK_SIZE)}};
			}
			else
			{
				anArr = new int[4][];
				if(isTimeSpan)
					anArr = new int[][] {{0 + BLOCK_SIZE,0 + (3*BLOCK_SIZE)},{0 + (3*BLOCK_SIZE),0 + (5*BLOCK_SIZE)},//country 3 - b
						{0 + (4*BLOCK_SIZE),0 + (5*BLOCK_SIZE)},{0 +  (5*BLOCK_SIZE),0 + (6*BLOCK_SIZE)}};
				else				
					anArr = new int[][] {{0 + (5*BLOCK_SIZE),0 + (7*BLOCK_SIZE)},{0 + (3*BLOCK_SIZE),0 + (5*BLOCK_SIZE)},//country 3 - b
						{0 + (3*BLOCK_SIZE),0 + (4*BLOCK_SIZE)},{0 +  (2*BLOCK_SIZE),0 + (3*BLOCK_SIZE)}};
			}
		}
		else if(screenNo == 210)
		{
			if(presGraph == 2)
			{
				anArr = new int[5][];
				if(isTimeSpan)
					anArr = new int[][] {{0 + (BLOCK_SIZE),0 + (7*BLOCK_SIZE)},{0 + (3*BLOCK_SIZE),0 + (5*BLOCK_SIZE)},{0 + (4*BLOCK_SIZE),0 + (6*BLOCK_SIZE)},{0 + (5*BLOCK_SIZE),0 + (4*BLOCK_SIZE)},{0 + (6*BLOCK_SIZE),0 + (7*BLOCK_SIZE)}};
				else
					anArr = new int[][] {{0 + (BLOCK_SIZE),0 + (7*BLOCK_SIZE)},{0 + (3*BLOCK_SIZE),0 + (5*BLOCK_SIZE)},{0 + (2*BLOCK_SIZE),0 + (4*BLOCK_SIZE)},{0 + (4*BLOCK_SIZE),0 + (3*BLOCK_SIZE)},{0 + (BLOCK_SIZE),0 + (2*BLOCK_SIZE)}};
			}
			else if(presGraph == 3)
			{
				anArr = new int[5][];
				if(isTimeSpan)
					anArr = new int[][] {{0 + (BLOCK_SIZE),0 + (7*BLOCK_SIZE)},{0 + (2*BLOCK_SIZE),0 + (4*BLOCK_SIZE)},{0 + (4*BLOCK_SIZE),0 + (2*BLOCK_SIZE)},{0 + (5*BLOCK_SIZE),0},{0 + (6*BLOCK_SIZE),0 + (BLOCK_SIZE)}};					
				else				
					anArr = new int[][] {{0 + (BLOCK_SIZE),0 + (7*BLOCK_SIZE)},{0 + (4*BLOCK_SIZE),0 + (6*BLOCK_SIZE)},{0 + (6*BLOCK_SIZE),0 + (4*BLOCK_SIZE)},{0 + (8*BLOCK_SIZE),0 + (3*BLOCK_SIZE)},{0 + (7*BLOCK_SIZE),0 + (2*BLOCK_SIZE)}};
			}
		}
		return anArr;
	}
	
	/**
	 * Positions for the value labels beside each answer vertex: a base offset per screen and
	 * graph, then per-point adjustments. Some cases also draw an extra vertex directly on the
	 * answer layout at a fixed position.
	 */
	private Integer[][] returnAnsTxtCoords(int[][] anArr,int presGraph)
	{
		Integer[][] coords = new Integer[anArr.length][2];
		int offsetX = 0,offsetY = 0;
		offsetX = MkWidgetUtil.getDpAsPerResolutionX(8);
		offsetY = -MkWidgetUtil.getDpAsPerResolutionX(18);
		
		switch(screenNo)
		{
		case 207:
			offsetX = presGraph == 1 ? MkWidgetUtil.getDpAsPerResolutionX(8) : -MkWidgetUtil.getDpAsPerResolutionX(16);
			offsetY = presGraph == 1 ? -MkWidgetUtil.getDpAsPerResolutionX(12) : MkWidgetUtil.getDpAsPerResolutionX(28);
			break;
		case 209:
			offsetX = presGraph == 1 ? -MkWidgetUtil.getDpAsPerResolutionX(28) : MkWidgetUtil.getDpAsPerResolutionX(8);
			offsetY = presGraph == 1 ? -MkWidgetUtil.getDpAsPerResolutionX(12) : -MkWidgetUtil.getDpAsPerResolutionX(18);
			break;
		case 210:
			if(presGraph == 1)
				offsetX = -MkWidgetUtil.getDpAsPerResolutionX(28);
			else if(presGraph == 2)
				offsetY = MkWidgetUtil.getDpAsPerResolutionX(28);
			else
				offsetX = -MkWidgetUtil.getDpAsPerResolutionX(24);
			break;
		case 211:
			offsetX = -MkWidgetUtil.getDpAsPerResolutionX(32);
			break;
		default:
			break;
		}
		// Example for 211 graph 1: each label starts 32 scaled units left of its vertex and 18
		// above it, before the per-point adjustments below.
		for(int i = 0;i < anArr.length;i++) {
			coords[i][0] = anArr[i][0] + offsetX;
			coords[i][1] = anArr[i][1] + offsetY;
		}
		//offset for coords
		switch(screenNo)
		{
		case 207:
			if(presGraph == 3) {
				coords[3][0] = UiHelper.plusScaledX(16, coords[3][0]);
				coords[3][1] -= BLOCK_SIZE; 
				coords[4][0] = UiHelper.plusScaledX(16, coords[4][0]);
				coords[4][1] -= BLOCK_SIZE;
				// Uses the second graph's colour; this vertex is drawn here, outside generateAns,
				// while the third graph's labels are placed.
				canvasObj.createVertex(ctx, (RelativeLayout) findViewById(R.id.ansGraphLayout), -1, lineColorArr[1][0], mathUtilObj.returnIntArr(new int[] {104,35}), VERTEX_RADIUS);
			}
			break;
		case 208:			
			if(presGraph == 1) {
				coords[0][0] -= MkWidgetUtil.getDpAsPerResolutionX(32);
				coords[2][0] -= MkWidgetUtil.getDpAsPerResolutionX(16);			
			} else {
				coords[0][0] -= MkWidgetUtil.getDpAsPerResolutionX(32);				
				coords[1][0] -= MkWidgetUtil.getDpAsPerResolutionX(16);
				coords[1][1] += BLOCK_SIZE;
				coords[2][0] -= MkWidgetUtil.getDpAsPerResolutionX(16);
			}
			break;
		case 209:			
			if(presGraph == 1) {
				coords[3][0] = UiHelper.plusScaledX(8, coords[3][0]);
				coords[3][1] += BLOCK_SIZE;
				coords[4][0] = UiHelper.plusScaledX(16, coords[4][0]);
				coords[4][1] = UiHelper.plusScaledX(40, coords[4][1]);
			} else {
				coords[0][0] -= MkWidgetUtil.getDpAsPerResolutionX(32);
				coords[2][1] += BLOCK_SIZE;
				coords[4][0] = UiHelper.plusScaledX(8, coords[4][0]);					
			}
			break;
		case 210:
			if(presGraph == 1) {				
				coords[5][0] += BLOCK_SIZE;	
			} else if(presGraph == 2) {
				coords[2][0] -= MkWidgetUtil.getDpAsPerResolutionX(16);
				coords[4][0] = UiHelper.plusScaledX(8, coords[4][0]);
			} else {
				coords[4][0] = UiHelper.plusScaledX(16, coords[4][0]);
				coords[4][1] += BLOCK_SIZE;
				coords[5][0] = UiHelper.plusScaledX(32, coords[5][0]);				
				canvasObj.createVertex(ctx, (RelativeLayout) findViewById(R.id.ansGraphLayout), -1, lineColorArr[2][0], mathUtilObj.returnIntArr(new int[] {305,36}), VERTEX_RADIUS);
			}
			break;
		case 211:
			if(presGraph == 1)
			{
				coords[2][0] -= MkWidgetUtil.getDpAsPerResolutionX(8);
				coords[4][1] = UiHelper.plusScaledX(40, coords[4][1]);
			}
			else
			{
				coords[1][0] = UiHelper.plusScaledX(48, coords[1][0]);
				coords[1][1] += BLOCK_SIZE;
				coords[2][0] -= MkWidgetUtil.getDpAsPerResolutionX(16);
				coords[3][1] = UiHelper.plusScaledX(40, coords[3][1]);
				coords[6][1] = UiHelper.plusScaledX(40, coords[6][1]);	
				canvasObj.createVertex(ctx, (RelativeLayout) findViewById(R.id.ansGraphLayout), -1, lineColorArr[1][0], mathUtilObj.returnIntArr(new int[] {155,36}), VERTEX_RADIUS);
			}			
			break;
		default:
			break;
		}	
		return coords;
	}
	
	/**
	 * Real axis labels per screen. With time on x the first array labels the x axis; otherwise the
	 * two arrays swap, because insertText always reads index 0 as x and index 1 as y.
	 */
	private String[][] returnGraphAxisTxt(boolean isTimeSpan) {
		String[] xText = null,yText = null;
		switch(screenNo)
		{
		case 207:
			xText = new String[] {"1995","2000","2005","2010","2015","2020","2025","2030"};
			yText = new String[] {"10","20","30","40","50","60","70","80"};
			break;
		case 208:
			xText = new String[] {"","Q1","","Q2","","Q3","","Q4"};
			yText = new String[] {"60","70","80","90","100","110","120","130"};
			break;
		case 209:
			xText = new String[] {"1","2","3","4","5","6","7","8"};
			yText = new String[] {"100","110","120","130","140","150","160","170"};
			break;
		case 210:
			xText = new String[] {"Jan","Feb","Mar","Apr","May","June","July","Aug"};
			yText = new String[] {"25","26","27","28","29","30","31","32"};
			break;
		case 211:
			xText = new String[] {"10am","12pm","2pm","4pm","6pm","8pm","10pm","12am"};
			yText = new String[] {"900","950","1000","1050","1100","1150","1200","1250"};
			break;
		}
		
		return isTimeSpan ? new String[][] {xText,yText} : new String[][] {yText,xText};
	}
	
	/**
	 * Maps a spinner's choice to a result code and locks the spinner until feedback is closed.
	 * spnrArr[0] is the correct position (code 0), spnrArr[1] returns answer[0], and any other
	 * position returns answer[1].
	 */
	private int retSpinnerResp(Spinner spnr,int[] spnrArr,int[] answer) {
		spnr.setEnabled(false);
		// More entries than positions means the prompt was never removed, so the spinner was never
		// touched. Example: 4 entries against 3 positions returns answer[2], which every caller
		// sets to 4, meaning missing.
		if(spnr.getCount() > spnrArr.length)
			return answer[2];
		else
		{
			if(spnr.getSelectedItemPosition() == spnrArr[0])
				return 0;
			else if(spnr.getSelectedItemPosition() == spnrArr[1])
				return answer[0];
			else
				return answer[1];
		}
	}
	
	/**
	 * Runs when column feedback is closed. Wrong lines are always removed so the learner can
	 * redraw them; on a fully correct result the aliases, colour and currGraph move to the next
	 * column, or plotting is locked after the last one.
	 */
	private void switchGraph(int presChk)
	{
		canvasLayout.setEnabled(true);
		imgvwInfo.setAlpha(1f);
		imgvwInfo.setEnabled(true);		
		imgVwCheck.setEnabled(true);
		imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_18_02"));
		// Removes both the view and the stored entry for each wrong line, keeping lineArr
		// consistent with what is drawn.
		if(incorrectLineList != null && incorrectLineList.size() > 0) {
			for(int i = 0; i < incorrectLineList.size(); i++) {
				lineLayout.removeView(findViewById(incorrectLineList.get(i)));
				lineArr.remove(incorrectLineList.get(i));
			}
		}
		int lastRespIdx = -1;
		int respChk2 = 2;
		// Advances only when presChk is 5 and no line was wrong. Column 1 leads to a third column
		// only on 207 and 210.
		if((incorrectLineList == null || incorrectLineList.size() == 0) && presChk == 5) {			
			if(currGraph == 0)
			{
				pointsArr = pointsArr2;
				lineArr = lineArr2;
				lineColor = lineColorArr[respChk2 - 1][0];
				lastRespIdx = 1;
				currGraph = 1;
				isSubmit = false;
			}
			else if(currGraph == 1 && (screenNo == 207 || screenNo == 210))
			{
				pointsArr = pointsArr3;
				lineArr = lineArr3;
				lineColor = lineColorArr[respChk2][0];
				lastRespIdx = 2;
				currGraph = 2;
				isSubmit = false;
			}
			else
			{
				// No further column, so the canvas, hint and Check stay locked.
				canvasLayout.setEnabled(false);
				imgvwInfo.setAlpha(DULL_ALPHA);
				imgvwInfo.setEnabled(false);	
				imgVwCheck.setEnabled(false);
				imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_18_01"));
			}				
		} else {
			// On any non-success the select tool is enabled so that wrong points can be picked and
			// deleted.
			imgvwSel.setEnabled(true);
			imgvwSel.setAlpha(1f);
		}
		// Example: lastRespIdx 1 greys header cell 1 and gives column 2 the second graph's header
		// and cell colours.
		if(lastRespIdx != -1)
		{
			txtVwTable[0][lastRespIdx].setBackgroundColor(Color.parseColor("#A0A0A0"));
			txtVwTable[0][lastRespIdx + 1].setBackgroundColor(lineColorArr[lastRespIdx][0]);
			for(int i = 1; i < txtVwTable.length; i++) 
				txtVwTable[i][lastRespIdx + 1].setBackgroundColor(lineColorArr[lastRespIdx][1]);
		}
	}
	
	/**
	 * Resets a spinner to its normal background and enabled state, and adds a touch listener so
	 * its first touch removes the prompt entry.
	 */
	public void initSpinner(Spinner spinner, ArrayAdapter<String> adapter) {
		adapter.setDropDownViewResource(R.layout.graph_spinner_layout);
		spinner.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_20_02")));
		spinner.setAdapter(adapter);
		spinner.setEnabled(true);
		spinner.setOnTouchListener(new SpinnerTouchListener());
	}
		
	/**
	 * On the first release over a spinner, removes its adapter's prompt item and detaches itself
	 * so the removal happens once. It returns false so the spinner still handles the touch and
	 * opens its list.
	 */
	public class SpinnerTouchListener implements View.OnTouchListener{
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_UP) {
				switch (v.getId()) {
				case R.id.spinnerAxes1:					
					// The axes adapter is shared, so this removal also affects spinnerAxes2;
					// setting the other spinner to position 1 keeps the two axes on different
					// entries.
					adapterAxes.remove(adapterAxes.getItem(0));
					spinnerAxes2.setSelection(1);
					spinnerAxes1.setOnTouchListener(null);
					spinnerAxes2.setOnTouchListener(null);
					// The Next button appears only the first time; the early return does not
					// change the outcome, since the method returns false either way.
					if(imgVwNext.getVisibility() == View.INVISIBLE)
						AnimResourceUtil.transFadeView(imgVwNext, 0, 1, 0, 80, 0, 0, 300, 0,false);
					else
						return false;
					break;
				case R.id.spinnerAxes2:
					adapterAxes.remove(adapterAxes.getItem(0));
					spinnerAxes1.setSelection(1);
					spinnerAxes1.setOnTouchListener(null);
					spinnerAxes2.setOnTouchListener(null);
					if(imgVwNext.getVisibility() == View.INVISIBLE)
						AnimResourceUtil.transFadeView(imgVwNext, 0, 1, 0, 80, 0, 0, 300, 0,false);
					else
						return false;					
					break;
				case R.id.spinnerScaleX:	
					adapterScaleX.remove(adapterScaleX.getItem(0));
					spnrScaleX.setOnTouchListener(null);
					break;
				case R.id.spinnerScaleY: 
					adapterScaleY.remove(adapterScaleY.getItem(0));
					spnrScaleY.setOnTouchListener(null);
					break;
				case R.id.spinnerKinkX:  
					adapterKinkX.remove(adapterKinkX.getItem(0));
					spnrKinkX.setOnTouchListener(null);
					break;
				case R.id.spinnerKinkY:	
					adapterKinkY.remove(adapterKinkY.getItem(0));
					spnrKinkY.setOnTouchListener(null);
					break;
				}
			}
			return false;
		}		
	}
	
	/**
	 * Keeps the two axis spinners opposite: after the prompt is gone, position 0 in one forces
	 * position 1 in the other and vice versa.
	 */
	public class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener{
		@Override
		public void onItemSelected(AdapterView<?> parent, View arg1, int arg2,
				long arg3) {
			Spinner spnrVw = (Spinner)parent;
			// Guards against acting while the prompt is still in the list.
			if(spnrVw.getCount() < 3)
			{
				if(spnrVw == spinnerAxes1)
				{
					if(spinnerAxes1.getSelectedItemPosition() == 0)
						spinnerAxes2.setSelection(1);
					else
						spinnerAxes2.setSelection(0);
				}
				else if(spnrVw == spinnerAxes2)
				{
					if(spinnerAxes2.getSelectedItemPosition() == 0)
						spinnerAxes1.setSelection(1);
					else
						spinnerAxes1.setSelection(0);
				}	
			}
		}
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}		
	}
	
	/**
	 * ACTION_DOWN shows the pressed look; ACTION_UP runs each button's action. It always returns
	 * true, consuming the touch.
	 */
	public class ToolsTouchListener  implements View.OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {			
			if(event.getAction() == MotionEvent.ACTION_DOWN) { 
				switch (v.getId()) {
				case R.id.textViewCompReset:					
					mathUtilObj.fillRoundRectBgColor(txtVwCompReset, highltColor, 4);
					break;
				case R.id.textViewPartReset:
					mathUtilObj.fillRoundRectBgColor(txtVwPartReset, highltColor, 4);
					break;
				case R.id.textViewReset:
					mathUtilObj.fillRoundRectStroked(txtVwReset, 0, highltColor, 2, 16);
					break;
				case R.id.textViewShowAns:
					mathUtilObj.fillRoundRectStroked(txtVwShowAns, 0, highltColor, 2, 16);
					// The answer view is built on the first press only; after that lineLayoutAns
					// has children and the cached content is reused.
					if(lineLayoutAns.getChildCount() == 0)
						generateAnsForGraph();						
					break;
				case R.id.imageViewDone:
					imgVwDone.setImageBitmap(MediaHelper.loadImage("t1_20a_04"));
					break;
				case R.id.imageViewCloseResp:
					imgVwCloseResp.setImageBitmap(MediaHelper.loadImage("t1_20_12"));
					break;
				case R.id.imageViewNext:
					imgVwNext.setImageBitmap(MediaHelper.loadImage("t1_20a_02"));
					break;
				case R.id.imageViewCloseAns:
					imgvwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_18_07"));
					break;
				case R.id.imageViewCheck:
					imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_18_03"));
					break;				
				case R.id.imageViewCloseDialog:
					imgVwCloseDialog.setImageBitmap(MediaHelper.loadImage("t1_18_07"));
					break;	
				case R.id.overlayLayout:
					break;
				case R.id.showAnsLayout:
					break;
				// Views without a case get a plain highlight background on press.
				default: v.setBackgroundColor(Color.parseColor("#29B6F6"));
				}
			} else if(event.getAction() == MotionEvent.ACTION_UP) {
				switch (v.getId()) {
				case R.id.textViewCompReset:					
					mathUtilObj.fillRoundRectBgColor(txtVwCompReset, btnColor, 4);
					resetScreen(true);
					AnimResourceUtil.scaleFadeView(resetLayout, 480, 270, 1, 0, 300);
					txtVwCompReset.setEnabled(false);
					txtVwPartReset.setEnabled(false);
					txtVwReset.setEnabled(true);
					txtVwShowAns.setEnabled(true);
					break;
				case R.id.textViewPartReset:
					mathUtilObj.fillRoundRectBgColor(txtVwPartReset, btnColor, 4);
					currentGraphReset();
					AnimResourceUtil.scaleFadeView(resetLayout, 480, 270, 1, 0, 300);
					txtVwCompReset.setEnabled(false);
					txtVwPartReset.setEnabled(false);
					txtVwReset.setEnabled(true);
					txtVwShowAns.setEnabled(true);
					break;
				case R.id.textViewReset:
					mathUtilObj.fillRoundRectStroked(txtVwReset, 0, highltColor, 1, 16);
					// Both step panels hidden means plotting has started, so a dialog asks between
					// a complete and a partial reset. Before that, Reset goes straight to a
					// complete reset.
					if(contentLayout1.getVisibility() != View.VISIBLE && contentLayout2.getVisibility() != View.VISIBLE)
					{
						canvasLayout.setEnabled(false);
						txtVwReset.setEnabled(false);
						txtVwShowAns.setEnabled(false);
						txtVwCompReset.setEnabled(true);
						txtVwPartReset.setEnabled(true);
						AnimResourceUtil.scaleFadeView(resetLayout, 480, 270, 0, 1, 300);
					} else
						resetScreen(true);
					imgVwCloseDialog.setEnabled(true);
					break;	
				case R.id.textViewShowAns:
					mathUtilObj.fillRoundRectStroked(txtVwShowAns, 0, highltColor, 1, 16);
					AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 0, 1, 300);
					txtVwShowAns.setEnabled(false);
					imgvwCloseAns.setEnabled(true);
					txtVwReset.setEnabled(false);
					imgVwCheck.setEnabled(false);
					break;
				case R.id.imageViewNext:
					imgVwNext.setImageBitmap(MediaHelper.loadImage("t1_20a_01"));
					imgVwNext.setEnabled(false);
					// Fills the scale and kink spinners for the chosen axes before the scale panel
					// fades in.
					initAxesVals();
					AnimResourceUtil.fadeView(contentLayout1, 1, 0, 300, 0);
					AnimResourceUtil.fadeView(contentLayout2, 0, 1, 300, 20);
					break;
				case R.id.imageViewCloseAns:
					imgvwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_18_06"));
					AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 1, 0, 300);
					imgvwCloseAns.setEnabled(false);
					txtVwShowAns.setEnabled(true);
					txtVwReset.setEnabled(true);
					// Check comes back only if the current column was not already submitted.
					if(!isSubmit)
						imgVwCheck.setEnabled(true);
					break;
				case R.id.imageViewDone:
					imgVwDone.setImageBitmap(MediaHelper.loadImage("t1_20a_03"));
					imgVwDone.setEnabled(false);
					imgVwCloseResp.setEnabled(true);
					evaluateScaleKink();
					break;
				// Grades the column, then locks Check and the hint. isSubmit stays true until a
				// reset or switchGraph clears it.
				case R.id.imageViewCheck:
					imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_18_01"));						
					imgvwSel.setEnabled(false);
					imgvwSel.setAlpha(DULL_ALPHA);					
					evaluateResponse();
					isSubmit = true;
					imgvwInfo.setAlpha(DULL_ALPHA);
					imgvwInfo.setEnabled(false);					
					imgVwCheck.setEnabled(false);
					break;
				case R.id.imageViewSel:
					isSelVertex = true;
					imgvwSel.setBackgroundColor(Color.parseColor("#8A8A8A"));
					break;
				case R.id.imageViewDel:
					isSelVertex = false;
					imgvwDel.setBackgroundColor(Color.parseColor("#4F4F4F"));
					// Deletes the selected vertex and every line that has an endpoint at its
					// coordinates.
					if(selVertId != -1) {
						int[] tmpPoint = pointsArr.get(selVertId);
						vertexLayout.removeView(findViewById(selVertId));
						pointsArr.remove(selVertId);
						for(int i = 0; i < lineArr.size(); i++) { //remove lines containing selected vertex
							int lineId = lineArr.keyAt(i);
							int[][] arr = lineArr.get(lineId);
							if((arr[0][0] == tmpPoint[0] && arr[0][1] == tmpPoint[1]) || (arr[1][0] == tmpPoint[0] && arr[1][1] == tmpPoint[1])) {
								lineArr.remove(lineId);
								// Removing an entry shifts later SparseArray indexes down by one,
								// so i is stepped back to revisit the same index. Example: lines
								// at indexes 0 and 1 both touch the vertex; after removing index 0
								// the second moves to 0 and is checked next.
								i--;
								lineLayout.removeView(findViewById(lineId));
							}
						}
						imgvwSel.setBackgroundColor(Color.parseColor("#4F4F4F"));
						selVertId = -1;
						if(pointsArr.size() == 0) {
							imgvwSel.setEnabled(false);
							imgvwSel.setAlpha(DULL_ALPHA);
						}
						imgvwDel.setEnabled(false);
						imgvwDel.setAlpha(DULL_ALPHA);				
					}
					break;
				case R.id.imageViewCloseResp:
					imgVwCloseResp.setEnabled(false);
					imgVwCloseResp.setImageBitmap(MediaHelper.loadImage("t1_20_11"));		
					AnimResourceUtil.transFadeView(bottomPanel, 1, 0, 0, 0, 0, 150, 300, 0,false);
					// While the scale panel is showing, closing feedback either lets the learner
					// retry the spinners or, after a correct scale, starts plotting column 0;
					// otherwise it hands the stored result to switchGraph.
					if(contentLayout2.getVisibility() == View.VISIBLE) {
						if(!isCorrectScale) {
							for(int i = 0; i < spinnerArr.length; i++) {
								spinnerArr[i].setEnabled(true);	
								spinnerArr[i].setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_20_02")));
							}
							imgVwDone.setEnabled(true);
						} else {	
							// Entering plotting: column 0 becomes active, the grid returns to full
							// opacity, and column 1 of the table gets the first graph's colours.
							currGraph = 0;
							AnimResourceUtil.fadeView(contentLayout2, 1, 0, 500, 0);
							graphArea.setAlpha(1f);
							AnimResourceUtil.fadeView(graphArea, 0.4f, 1, 300, 500);	
							canvasLayout.setEnabled(true);							
							imgVwCheck.setEnabled(true);
							imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_18_02"));
							AnimResourceUtil.fadeView(imgVwCheck, 0 , 1, 300, 1000);
							imgvwInfo.setAlpha(1f);
							imgvwInfo.setEnabled(true);
							AnimResourceUtil.fadeView(imgvwInfo, DULL_ALPHA , 1f, 300, 500);
							txtVwTable[0][1].setBackgroundColor(lineColorArr[0][0]);
							for(int i = 1; i < txtVwTable.length; i++) {
								txtVwTable[i][1].setBackgroundColor(lineColorArr[0][1]);
							}
						}
					} else
						switchGraph(ansResp);
					break;
				case R.id.imageViewCloseDialog:
					imgVwCloseDialog.setImageBitmap(MediaHelper.loadImage("t1_18_06"));		
					AnimResourceUtil.scaleFadeView(resetLayout, 480, 270, 1, 0, 300);
					imgVwCloseDialog.setEnabled(false);
					txtVwReset.setEnabled(true);
					txtVwShowAns.setEnabled(true);
					canvasLayout.setEnabled(true);
					break;
				case R.id.imageViewHint:
					imgvwInfo.setBackgroundColor(Color.parseColor("#4F4F4F"));
					AnimResourceUtil.scaleFadeView(hintLayout, 16, 524, 0, 1, 300);
					hintLayout.setEnabled(true);
					imgvwInfo.setEnabled(false);
					break;
				case R.id.overlayLayout:
					hintLayout.setEnabled(false);
					imgvwInfo.setEnabled(true);
					AnimResourceUtil.scaleFadeView(hintLayout, 16, 524, 1, 0, 300);
					break;
				case R.id.showAnsLayout:
					// The answer overlay swallows its touches so nothing under it reacts.
					return true;
				}
			}
			return true;
		}		
	}
	
	/**
	 * Handles drawing on the grid. Touch-down snaps to the nearest grid point and, by mode,
	 * selects a vertex, starts a line from an existing vertex, or places a new vertex. Move
	 * previews the line, and touch-up keeps it only if it ends on a different vertex.
	 */
	public class CanvasTouchListener implements View.OnTouchListener{
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:					
				startX = (int) event.getX();
				startY = (int) event.getY();
				// Rounds to the nearest grid line. With a BLOCK_SIZE of 50, x = 74 has remainder
				// 24 and becomes 50, while x = 76 has remainder 26 and becomes 100; a remainder of
				// exactly 25 rounds up.
				startX = startX % BLOCK_SIZE < BLOCK_SIZE/2 ? startX - (startX % BLOCK_SIZE) : 
					startX + (BLOCK_SIZE - (startX % BLOCK_SIZE));
				startY = startY % BLOCK_SIZE < BLOCK_SIZE/2 ? startY - (startY % BLOCK_SIZE) : 
					startY + (BLOCK_SIZE - (startY % BLOCK_SIZE));
				if(isSelVertex) { //selecting a vertex
					// Restores the colour of the vertex selected before this touch.
					if(selVertId != -1)
						((DrawCircle)findViewById(selVertId)).setColors(lineColor);
				}				
				selVertId = retOverlapVertex(startX, startY);				
				if(isSelVertex) { //selecting a vertex					
					// Touching empty grid in select mode leaves select mode and disables Delete.
					if(selVertId == -1) {
						isSelVertex = false;
						imgvwSel.setBackgroundColor(Color.parseColor("#4F4F4F"));
						selVertId = -1;
						imgvwDel.setEnabled(false);
						imgvwDel.setAlpha(DULL_ALPHA);
						return true;
					} else {					
						((DrawCircle)findViewById(selVertId)).setColors(ctx.getResources().getColor(R.color.l15_vertselcolor));
						imgvwDel.setEnabled(true);
						imgvwDel.setAlpha(1f);
					}
				} else {
					// Touching an existing vertex starts a line. lineId is advanced so the preview
					// gets a fresh id, and the end starts at the same point.
					if(selVertId != -1) { //starting a line
						endX = startX;
						endY = startY;
						lineId++;
						isCreateLine = true;
						return true;
					} else { //creating a vertex					
						// Caps vertices per column at maxRow, the number of data rows.
						if(pointsArr.size() >= maxRow) {
							toast.show();
							return true;
						} else {								
							// The circle is drawn shifted by VERTEX_RADIUS on both axes, while
							// pointsArr stores the unshifted grid point that evaluatePoints
							// compares against the answer arrays.
							canvasObj.createVertex(ctx, vertexLayout, vertId, lineColor, new int[] {startX + VERTEX_RADIUS,startY + VERTEX_RADIUS}, VERTEX_RADIUS);
							pointsArr.put(vertId++, new int[] {startX,startY});
							imgvwSel.setEnabled(true);
							imgvwSel.setAlpha(1f);
						}	
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				endX = (int) event.getX();
				endY = (int) event.getY();
				if(isCreateLine) { //drawing a line
					//snap end point to the grid
					endX = endX % BLOCK_SIZE < BLOCK_SIZE/2 ? endX - (endX % BLOCK_SIZE) : 
						endX + (BLOCK_SIZE - (endX % BLOCK_SIZE));
					endY = endY % BLOCK_SIZE < BLOCK_SIZE/2 ? endY - (endY % BLOCK_SIZE) : 
						endY + (BLOCK_SIZE - (endY % BLOCK_SIZE));	
					// The preview is redrawn on each move under the same id, replacing the
					// previous preview.
					lineLayout.removeView(findViewById(lineId));
					canvasObj.createLine(ctx, lineLayout, lineId, new int[][] {new int[] {startX + VERTEX_RADIUS,startY + VERTEX_RADIUS},
						new int[] {endX + VERTEX_RADIUS,endY + VERTEX_RADIUS}}, lineColor, 2);					
				}
				break;
			case MotionEvent.ACTION_UP:					
				// The preview is removed first, and a real line is added only when the end snaps
				// onto a vertex other than the start. A release on empty grid or on the start
				// vertex leaves no line.
				if(isCreateLine) { //finishing a line
					lineLayout.removeView(findViewById(lineId));
					int selId = retOverlapVertex(endX, endY);
					if(selId != -1 && selId != selVertId) {
						canvasObj.createLine(ctx, lineLayout, lineId, new int[][] {new int[] {
						startX + VERTEX_RADIUS, startY + VERTEX_RADIUS},new int[] {endX + VERTEX_RADIUS,endY + VERTEX_RADIUS}}, lineColor, 2); //real line
						// Stores the two vertices' coordinate arrays as the endpoints, then
						// advances lineId so the next line gets a new id.
						lineArr.put(lineId++, new int[][] {pointsArr.get(selVertId), pointsArr.get(selId)});
					}
					isCreateLine = false;					
				}		
				break;
			}
			return true;
		}
		
	}
	
}
