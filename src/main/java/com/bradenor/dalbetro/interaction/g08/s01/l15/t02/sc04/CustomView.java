/*
 * Runs an interactive graph-plotting screen in two stages. In the first, taps on the canvas snap
 * to grid corners and become vertices, and drags between vertices become lines; both are recorded
 * in pointsArr and lineArr, which every listener reads and edits. Pressing Done grades them
 * against four fixed diagonal grid positions through evaluatePoints and checkLineContinuity.
 * Closing a correct result moves to the second stage, three drop-downs graded by evaluateSpinners.
 * The isCorrect field carries the first stage's result between those presses, and the answer
 * overlay is built lazily the first time it is requested.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l15.t02.sc04;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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

import app.util2.MediaHelper;

import ui.ToastUtil;

public class CustomView extends MSView {
	public RelativeLayout hintLayout, initLineLayout;
	public RelativeLayout canvasLayout, lineLayout, vertexLayout, graphLayout;
	public RelativeLayout ansLayout, lineLayoutAns;
	public ImageView imgvwSel, imgvwInfo, imgvwDel, imgVwDone, imgvwCloseAns;
	public TextView txtVwReset, txtVwShowAns;
	public ImageView imgVwCheck, imgVwCloseResp;
	public Spinner spinnerY1, spinnerY2, spinnerY3;
	public TextView txtVwResp;
	public LinearLayout respLayout;
	public LinearLayout coordsLayout, bottomPanel;
	
	public CanvasResourceUtil canvasObj;
	public MathsResourceUtil mathUtilObj;
	
	public int lineColor, correctColor, inCorrectColor, highltColor;
	public Context ctx;
	private RelativeLayout rootContainer;
	/**
	 * Maps a vertex view id to the snapped top-left grid corner of that vertex (before the
	 * VERTEX_RADIUS offset used for drawing); key 0 holds a pre-seeded point that has no view of
	 * its own.
	 */
	public SparseArray<int[]> pointsArr;
	/**
	 * Maps a committed line's view id to its two endpoints, which are the same coordinate arrays
	 * stored in pointsArr for the vertices it joins.
	 */
	public SparseArray<int[][]> lineArr;
	public ArrayAdapter<String> adapterY1, adapterY2, adapterY3;
	public Spinner[] spinnerArr;
	/**
	 * Pixel size of one grid square; every tap, drag end and expected answer point is a multiple
	 * of it.
	 */
	public final int BLOCK_SIZE;
	public final int VERTEX_RADIUS;
	public final float DULL_ALPHA;
	/**
	 * Snapped coordinates of the current gesture: start is set on press, end is updated while
	 * dragging and read on release.
	 */
	public int startX, startY, endX, endY;
	/**
	 * vertId and lineId are the next view ids for new vertices and lines; selVertId is the vertex
	 * under the last press, or -1 when there is none.
	 */
	public int vertId, lineId, selVertId;
	
	/**
	 * isCreateLine is true only between a press on an existing vertex and the following release;
	 * isSelVertex switches presses from drawing to selecting; isCorrect keeps the outcome of the
	 * last Done check.
	 */
	public boolean isCreateLine, isSelVertex, isCorrect;
	
	public CustomView(Context context) {
		super(context);

		BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(50);
		VERTEX_RADIUS = MkWidgetUtil.getDpAsPerResolutionX(6);
		DULL_ALPHA = 0.3f;
		
		// The inflated layout must be added before declareParams, because every findViewById there
		// searches this view's children.
		rootContainer = (RelativeLayout) ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.cbse_g08_s01_l15_t02_sc04, null);
		addView(rootContainer);
		MediaHelper.triggerRedraw();
		ctx = context;
		
		declareParams();
		animateScreen();
		insertText();
		
		disposeMediaPlayer();
	}
	private void animateScreen(){
		AnimResourceUtil.fadeView(findViewById(R.id.graphPanel), 0f, 1f, 500, 500);
		AnimResourceUtil.transFadeView(findViewById(R.id.menuPanel), 0f, 1f, -100, 0, 0, 0, 300, 1000, false);
		AnimResourceUtil.transFadeView(findViewById(R.id.sidePanel), 0f, 1f, 320, 0, 0, 0, 300, 1500, false);
	}
	private int checkLineContinuity(int[][] tempArr){
		// check line continuity
		if(lineArr.size() == 0)
			return 3; // no lines
		else{
			// Keys 0..n-1 match tempArr indices, so the final loop can read each flag by its
			// index.
			SparseArray<Boolean> lineChkArr = new SparseArray<Boolean>();
			for (int v = 0; v < tempArr.length; v++)
				lineChkArr.put(v, false);
			for (int t = 0; t < lineArr.size(); t++) {
				int[][] lineData = lineArr.get(lineArr.keyAt(t)); 
				int startIndex = -1, endIndex = -1;
				// Finds which expected points the line's endpoints sit on; an endpoint on no
				// expected point leaves its index at -1.
				for (int v = 0; v < tempArr.length; v++) {
					if(compareArr(lineData[0], tempArr[v]))
						startIndex = v;
					if(compareArr(lineData[1], tempArr[v]))
						endIndex = v;
				}
				
				// Lines touching any off-target point mark nothing, so they can neither help nor
				// hurt the result.
				if(startIndex == -1 || endIndex == -1)
					continue;
				// Lower index to higher: the segment from i to i+1 is recorded under i, so the
				// upper end is pulled back by one unless it is the last point, which has no
				// following segment and would otherwise never be marked.
				if(startIndex < endIndex){
					if(endIndex != tempArr.length - 1)
						endIndex = endIndex - 1;
					for (int r = startIndex; r <= endIndex; r++)
						lineChkArr.put(r, true);
				}else if(endIndex < startIndex){
					if(startIndex != tempArr.length - 1)
						startIndex = startIndex - 1;
					for (int r = endIndex; r <= startIndex; r++)
						lineChkArr.put(r, true);
				}
			}
			for (int r = 0; r < lineChkArr.size(); r++) {
				if(!lineChkArr.get(r)){
					return 4; // continuity not maintained
				}
			}
			return 5; // correct
		}
	}
	private boolean compareArr(int[] num1, int[] num2){
		if(num1[0]==num2[0] && num1[1]==num2[1])
			return true;
		return false;
	}
	/**
	 * Binds views and listeners, sets colours and starting ids, disables select and delete until a
	 * vertex exists, then sizes the canvas and draws the grid, axis arrows and axis stubs before
	 * starting the screen's audio.
	 */
	private void declareParams(){
		canvasObj = CanvasResourceUtil.getInstance(ctx);
		mathUtilObj = MathsResourceUtil.getInstance();
		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		lineLayout = (RelativeLayout) findViewById(R.id.lineLayout);
		vertexLayout = (RelativeLayout) findViewById(R.id.vertexLayout);
		graphLayout = (RelativeLayout) findViewById(R.id.graphLayout);
		ansLayout = (RelativeLayout) findViewById(R.id.showAnsLayout);
		lineLayoutAns = (RelativeLayout) findViewById(R.id.lineLayoutShowAns);
		initLineLayout = (RelativeLayout) findViewById(R.id.initLineLayout);
		hintLayout = (RelativeLayout) findViewById(R.id.overlayLayout);
		coordsLayout = (LinearLayout) findViewById(R.id.coordinatesLayout);
		bottomPanel = (LinearLayout) findViewById(R.id.bottomPanel);
		respLayout = (LinearLayout) findViewById(R.id.respLayout);
		txtVwReset = (TextView) findViewById(R.id.textViewReset);
		txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);
		txtVwResp = (TextView) findViewById(R.id.textViewResp);
		imgvwSel = (ImageView)findViewById(R.id.imageViewSel);
		imgvwDel = (ImageView)findViewById(R.id.imageViewDel);
		imgvwInfo = (ImageView)findViewById(R.id.imageViewHint);
		imgVwDone = (ImageView)findViewById(R.id.imageViewDone);
		imgVwCheck = (ImageView) findViewById(R.id.imageViewCheck);
		imgvwCloseAns = (ImageView) findViewById(R.id.imageViewCloseAns);
		imgVwCloseResp = (ImageView) findViewById(R.id.imageViewCloseResp);
		spinnerArr = new Spinner[3];
		spinnerArr[0] = spinnerY1 = (Spinner) findViewById(R.id.spinnerY1);
		spinnerArr[1] = spinnerY2 = (Spinner) findViewById(R.id.spinnerY2);
		spinnerArr[2] = spinnerY3 = (Spinner) findViewById(R.id.spinnerY3);
		
		// Both maps must exist before insertText seeds pointsArr and before any touch reaches
		// CanvasTouchListener.
		pointsArr = new SparseArray<int[]>();
		lineArr = new SparseArray<int[][]>();
		canvasLayout.setOnTouchListener(new CanvasTouchListener());
		imgVwCheck.setOnTouchListener(new ToolsTouchListener());
		txtVwReset.setOnTouchListener(new ToolsTouchListener());
		txtVwShowAns.setOnTouchListener(new ToolsTouchListener());
		imgvwCloseAns.setOnTouchListener(new ToolsTouchListener());
		imgVwDone.setOnTouchListener(new ToolsTouchListener());
		imgVwCloseResp.setOnTouchListener(new ToolsTouchListener());
		imgvwSel.setOnTouchListener(new ToolsTouchListener());
		imgvwDel.setOnTouchListener(new ToolsTouchListener());
		imgvwInfo.setOnTouchListener(new ToolsTouchListener());
		hintLayout.setOnTouchListener(new ToolsTouchListener());
		ansLayout.setOnTouchListener(new ToolsTouchListener());
		
		highltColor = ctx.getResources().getColor(R.color.l15_hlcolor);
		lineColor = ctx.getResources().getColor(R.color.l15_linecolor);
		correctColor = ctx.getResources().getColor(R.color.l15_correctcolor);
		inCorrectColor = ctx.getResources().getColor(R.color.l15_incorrectcolor);
		// Lines and vertices start in separate id ranges, so findViewById can tell a line view
		// from a vertex view.
		lineId = 1000;
		vertId = 1500;
		isCreateLine = false;
		isSelVertex = false;
		
		imgVwCheck.setVisibility(View.INVISIBLE);
		imgvwSel.setEnabled(false);
		imgvwDel.setEnabled(false);
		imgvwSel.setAlpha(DULL_ALPHA);
		imgvwDel.setAlpha(DULL_ALPHA);
		// setting layout width and height
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(BLOCK_SIZE * 8 + 1, BLOCK_SIZE * 8 + 1);
		// The canvas is set to eight blocks plus one pixel square, so a gridline along the far
		// edge still fits inside it.
		rlp.setMargins(MkWidgetUtil.getDpAsPerResolutionX(52), MkWidgetUtil.getDpAsPerResolutionX(46), 0, 0);
		canvasLayout.setLayoutParams(rlp);
		canvasObj.createGrid(ctx, canvasLayout, 100, BLOCK_SIZE, new int[]{9, 8});
		int gridColor = ctx.getResources().getColor(R.color.gridline_color);
		ImageView arrow1 = (ImageView) findViewById(R.id.imageViewArrow1);
		arrow1.setX(MkWidgetUtil.getDpAsPerResolutionX(47));
		arrow1.setY(MkWidgetUtil.getDpAsPerResolutionX(20));
		ImageView arrow2 = (ImageView) findViewById(R.id.imageViewArrow2);
		arrow2.setX(MkWidgetUtil.getDpAsPerResolutionX(468));
		arrow2.setY(MkWidgetUtil.getDpAsPerResolutionX(440));
		arrow2.setRotation(90f);
		canvasObj.createLine(ctx, graphLayout, mathUtilObj.returnIntArr(new int[][]{{53, 46}, {53, 26}}), gridColor, MkWidgetUtil.getDpAsPerResolutionX(1)).setAlpha(0.4f);
		canvasObj.createLine(ctx, graphLayout, mathUtilObj.returnIntArr(new int[][]{{454, 446}, {474, 446}}), gridColor, MkWidgetUtil.getDpAsPerResolutionX(1)).setAlpha(0.4f);
		
		mathUtilObj.fillRoundRectStroked(txtVwReset, 0, highltColor, 1, 16);
		mathUtilObj.fillRoundRectStroked(txtVwShowAns, 0, highltColor, 1, 16);
		
		MediaHelper.playAudio("cbse_g08_s01_l15_t02_sc04_01");
	}
	/**
	 * Registers a callback for when the screen is destroyed: it runs the inherited disposeAll and
	 * releases the main media player.
	 */
	private void disposeMediaPlayer(){
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}
	private int evaluateLine(SparseArray<int[][]> lineSparseArr, int[][] tempArr, int continuityStatus){
		// evaluate lines
		if(lineSparseArr.size() == 0)
			return 3; // no lines
		else if(lineSparseArr.size() != tempArr.length - 1)
			return 4; // not all lines
		else{
			int chkFlag = 0;
			for (int a = 0; a < lineSparseArr.size(); a++) {
				int[][] lineData = lineSparseArr.get(lineSparseArr.keyAt(a)); 
				int b;
				for (b = 0; b < tempArr.length - 1; b++) {
					if(lineData[0][0] == tempArr[b][0] && lineData[0][1] == tempArr[b][1] && 
							lineData[1][0] == tempArr[b+1][0] && lineData[1][1] == tempArr[b+1][1]){
						chkFlag++;
						break;
					}else if(lineData[0][0] == tempArr[b+1][0] && lineData[0][1] == tempArr[b+1][1] && 
							lineData[1][0] == tempArr[b][0] && lineData[1][1] == tempArr[b][1]){
						chkFlag++;
						break;
					}
				}
				if(b == tempArr.length - 1) {
					((DrawLine)findViewById(lineSparseArr.keyAt(a))).setColors(inCorrectColor);
				}
			}
			if(continuityStatus == 5 && chkFlag == tempArr.length - 1)
				return 5; // correct
			else
				return 4; // not all lines correct
		}
	}
	/**
	 * Returns 0 with no points, 1 when the count differs from the expected count, 2 when the
	 * counts match but some point is off target, and 5 when all match. Off-target vertices are
	 * recoloured as incorrect.
	 */
	private int evaluatePoints(SparseArray<int[]> pointsArr, int[][] tempArr){
		// evaluate points
		if(pointsArr.size() == 0)
			return 0; // no points
		else if(pointsArr.size() != tempArr.length)
			return 1; // all points not there
		
		// Vertices cannot share a grid corner, because a press on an occupied corner starts a line
		// instead. Matching count and chkflag therefore mean each expected point is present.
		int chkflag = 0;
		for (int x = 0; x < pointsArr.size(); x++) {
			int y;
			for (y = 0; y < tempArr.length; y++) {
				if(tempArr[y][0] == pointsArr.get(pointsArr.keyAt(x))[0] && tempArr[y][1] == pointsArr.get(pointsArr.keyAt(x))[1]){
					chkflag++;
					break;
				}
			}
			// y reaches tempArr.length only when the inner search found no match; the key-0 point
			// equals tempArr[0], so it is never looked up as a view here.
			if(y != 0 && y == tempArr.length) {
				((DrawCircle)findViewById(pointsArr.keyAt(x))).setColors(inCorrectColor);
			}
		}
		
		if(chkflag == tempArr.length)
			return 5;
		else
			return 2; // point misplaced
	}
	/**
	 * Locks the canvas, grades the drawing, then shows the result panel. The expected points run
	 * diagonally one block apart, from (3,5) to (6,2) in block units; the first equals the point
	 * seeded under key 0.
	 */
	private void evaluateResponse(){
		canvasLayout.setEnabled(false);
		int[][] tempArr = new int[4][];
		tempArr[0] = new int[]{BLOCK_SIZE * 3, BLOCK_SIZE * 5};
		tempArr[1] = new int[]{BLOCK_SIZE * 4, BLOCK_SIZE * 4};
		tempArr[2] = new int[]{BLOCK_SIZE * 5, BLOCK_SIZE * 3};
		tempArr[3] = new int[]{BLOCK_SIZE * 6, BLOCK_SIZE * 2};
		
		int chkPoints = evaluatePoints(pointsArr, tempArr);
		int continuity = checkLineContinuity(tempArr);
		// evaluate points placed as per continuity
		if(chkPoints == 5)
			chkPoints = continuity;
		// Line continuity is consulted only when every point is right, so a wrong point reports 1
		// or 2 even if lines are missing.
		isCorrect = chkPoints == 5;
		
		String message = "";
		switch (chkPoints){
		case 0: // no points
			message = "You have not plotted any points.";
			break;
		case 1: // all points not there
			message = "You have not plotted all the points.";
			break;
		case 2: // point misplaced
			message = "You have plotted one or more points incorrectly.";
			break;
		case 3: // no lines
			message = "You have not joined any points.";
			break;
		case 4: // not all lines
			message = "You have not joined all the points.";
			break;
		case 5: // correct response
			message = "Well done! You successfully plotted the points.\nNow enter the distances covered.";
			break;
		}
		
		txtVwResp.setText(message);
		int showColor = isCorrect ? correctColor : inCorrectColor;
		respLayout.setBackgroundColor(showColor);
		AnimResourceUtil.transFadeView(bottomPanel, 0, 1, 0, 60, 0, 0, 300, 0, false);
		// A correct drawing locks select and hint and hides Done. The canvas stays disabled, so
		// only Reset can reopen it.
		if(isCorrect){
			imgvwSel.setEnabled(false);
			imgvwSel.setAlpha(DULL_ALPHA);
			imgvwInfo.setEnabled(false);
			imgvwInfo.setAlpha(DULL_ALPHA);
			AnimResourceUtil.transFadeView(imgVwDone, 1, 0, 0, 0, 80, 0, 300, 0, false);
			if(imgVwCheck.getVisibility() == View.VISIBLE)
				AnimResourceUtil.fadeView(imgVwCheck, 1f, 0f, 300, 0);
		}
		imgVwCloseResp.setVisibility(View.VISIBLE);
	}
	/**
	 * Grades the three drop-downs, disabling each as it is read, and marks every one that is wrong
	 * or unset with a different background.
	 */
	private void evaluateSpinners(){
		int[] spinnerResp = new int[3];
		spinnerResp[0] = retSpinnerResp(spinnerY1, 0);
		spinnerResp[1] = retSpinnerResp(spinnerY2, 1);
		spinnerResp[2] = retSpinnerResp(spinnerY3, 2);
		String message = "";
		// This local shadows the field and only picks the panel colour. The field keeps the
		// drawing result, so closing this panel re-enables the spinners for another try.
		boolean isCorrect = false;
		
		for (int r = 0; r < spinnerArr.length; r++) {
			if(spinnerResp[r] != 0)
				spinnerArr[r].setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t2_04_03")));
		}
			
		imgVwCheck.setEnabled(false);
		// Only an all-correct answer writes the three coordinate labels onto the graph and hides
		// the close button, leaving nothing more to do except Reset or Show Answer.
		if(spinnerResp[0] == 0 && spinnerResp[1] == 0 && spinnerResp[2] == 0){
			isCorrect = true;
			String[] textArr = new String[]{"(20,20)", "(25,25)", "(30,30)"};
			Integer[][] textPosArr = new Integer[][]{{160,186}, {210,136}, {260,86}};
			canvasObj.createText(ctx, lineLayout, mathUtilObj.returnIntegerArr(textPosArr), textArr, 255);
			message = "Well Done! That is correct.";
			imgVwCloseResp.setVisibility(View.GONE);
		}else{
			// One untouched drop-down (-1) is enough to show the missing-selection message instead
			// of the incorrect one.
			message = spinnerResp[0] != -1 && spinnerResp[1] != -1 && spinnerResp[2] != -1
					? "That is incorrect! Please select the right value."
					: "No Selection from one or more drop down.";
		}
		
		txtVwResp.setText(message);
		int showColor = isCorrect ? correctColor : inCorrectColor;
		respLayout.setBackgroundColor(showColor);
		AnimResourceUtil.transFadeView(bottomPanel, 0, 1, 0, 60, 0, 0, 300, 0, false);
	}
	
	/**
	 * Builds the answer overlay: a snapshot of graphLayout as its background, a line through seven
	 * fixed points, a vertex on each, and labels for all but the first.
	 */
	private void generateAns(){
		// The drawing layers are hidden only while the snapshot is taken, so any of them inside
		// graphLayout are left out of the image, then shown again.
		lineLayout.setVisibility(View.INVISIBLE);
		vertexLayout.setVisibility(View.INVISIBLE);
		initLineLayout.setVisibility(View.INVISIBLE);
		mathUtilObj.createSnapShot(graphLayout, (ImageView)findViewById(R.id.ivGraphShowAns)); 
		vertexLayout.setVisibility(View.VISIBLE);
		lineLayout.setVisibility(View.VISIBLE);
		initLineLayout.setVisibility(View.VISIBLE);
		String[] coordArr = new String[]{"(5,5)", "(10,10)", "(15,15)", "(20,20)", "(25,25)", "(30,30)"};
		Integer[][] coordPosArr = new Integer[6][2];
		int[][] tempArr = new int[][]{{20,436}, {66,390}, {114,342}, {163,294}, {211,246}, {260,198}, {308,150}};
		int[][] ansArr = mathUtilObj.returnIntArr(tempArr);
		findViewById(R.id.ivGraphShowAns).setAlpha(0.8f);
		
		canvasObj.createLine(ctx, lineLayoutAns, new int[][]{ansArr[0], ansArr[ansArr.length-1]}, lineColor, MkWidgetUtil.getDpAsPerResolutionX(2));
		for (int i = 0; i < ansArr.length; i++) {
			canvasObj.createVertex(ctx, lineLayoutAns, -1, lineColor, ansArr[i], VERTEX_RADIUS);
			// Point 0 is left unlabelled, so label i-1 belongs to point i; the second point gets a
			// smaller left offset than the rest.
			if(i > 0 && i < ansArr.length ){
				int padding = i == 1 ? MkWidgetUtil.getDpAsPerResolutionX(32) : MkWidgetUtil.getDpAsPerResolutionX(50);
				coordPosArr[i - 1][0] = ansArr[i][0] - padding;
				coordPosArr[i - 1][1] = ansArr[i][1] - MkWidgetUtil.getDpAsPerResolutionX(16);
			}
				
		}
		canvasObj.createText(ctx, lineLayoutAns, coordPosArr, coordArr, 255);
		((TextView)findViewById(R.id.textViewAnsExp1)).setText("The linear graph can be extended to find the remaining three points:");
		((TextView)findViewById(R.id.textViewAnsExp2)).setText("\n(20, 20) \n\n(25, 25) \n\n(30, 30)");
	}
	/**
	 * Gives each drop-down a fresh list that starts with the placeholder "Value". Each adapter
	 * owns its own list because ArrayAdapter.remove changes the backing list, and one shared list
	 * would lose the placeholder from all three.
	 */
	private void initSpinners(){
		String[] strArr = new String[]{"Value", "20", "25", "30"};
		ArrayList<String> arrayListY1 = new ArrayList<String>();
		ArrayList<String> arrayListY2 = new ArrayList<String>();
		ArrayList<String> arrayListY3 = new ArrayList<String>();
		for (int i = 0; i < strArr.length; i++) {
			arrayListY1.add(strArr[i]);
			arrayListY2.add(strArr[i]);
			arrayListY3.add(strArr[i]);
		}
		adapterY1 = new ArrayAdapter<String>(ctx, R.layout.graph_spinner_layout, arrayListY1);
		initSpinner(spinnerY1, adapterY1);
		adapterY2 = new ArrayAdapter<String>(ctx, R.layout.graph_spinner_layout, arrayListY2);
		initSpinner(spinnerY2, adapterY2);
		adapterY3 = new ArrayAdapter<String>(ctx, R.layout.graph_spinner_layout, arrayListY3);
		initSpinner(spinnerY3, adapterY3);
	}
	/**
	 * Draws the axis numbers, pre-draws the fixed starting line with labels, and seeds pointsArr.
	 */
	private void insertText(){
		String[] textArr = new String[9];
		String[] textArr2 = new String[8];
		Integer[][] textPosArr = new Integer[9][2];
		Integer[][] textPosArr2 = new Integer[8][2];
		int index = 0;
		// Vertical labels count down from 40 at index 0 to 0 at index 8, moving one block down
		// each step. Two-digit labels sit further left (26 instead of 32) so their right edges
		// line up. Horizontal labels run from 5 to 40.
		for (index = 0; index < 9; index++) {
			textArr[index] = String.valueOf((8 - index) * 5);
			int xPad = textArr[index].length() > 1 ? 26 : 32;
			textPosArr[index][0] = MkWidgetUtil.getDpAsPerResolutionX(xPad);
			textPosArr[index][1] = UiHelper.plusScaledX(50, BLOCK_SIZE * index);
			if(index < 8){
				textArr2[index] = String.valueOf((index + 1) * 5);
				textPosArr2[index][0] = UiHelper.plusScaledX(6, (index + 2) * BLOCK_SIZE);
				textPosArr2[index][1] = MkWidgetUtil.getDpAsPerResolutionX(470);
			}
		}
		
		// After the loop index is 9, so stepping back selects the "0" label, which alone is nudged
		// right and down.
		index = index - 1;
		textPosArr[index][0] = UiHelper.plusScaledX(4, textPosArr[index][0]);
		textPosArr[index][1] = UiHelper.plusScaledX(16, textPosArr[index][1]);
		canvasObj.createText(ctx, graphLayout, textPosArr, textArr, 255);
		canvasObj.createText(ctx, graphLayout, textPosArr2, textArr2, 255);
		String[] initTextArr = new String[]{"(5,5)", "(10,10)", "(15,15)"};
		Integer[][] initTextPosArr = new Integer[][]{{22,336}, {60,286}, {110,236}};
		
		Integer[][] converted = mathUtilObj.returnIntegerArr(initTextPosArr);
		// Four fixed points joined by three segments, all drawn in initLineLayout; only the first
		// three get coordinate labels.
		int[][] tempArr = new int[][]{{6,406},{56,356},{106,306},{156,256}};
		int[][] initPointsArr = mathUtilObj.returnIntArr(tempArr);
		for (int i = 0; i < initPointsArr.length; i++) {
			if(i < initPointsArr.length - 1)
				canvasObj.createLine(ctx, initLineLayout, new int[][]{initPointsArr[i], initPointsArr[i + 1]}, Color.parseColor("#536DFE"), MkWidgetUtil.getDpAsPerResolutionX(2));
			canvasObj.createVertex(ctx, initLineLayout, -1, Color.parseColor("#536DFE"), initPointsArr[i], VERTEX_RADIUS);
		}
		canvasObj.createText(ctx, initLineLayout, converted, initTextArr, 255);
		// Seeds the first expected answer point under key 0 with no view. It counts toward the
		// four-point limit and can start a line, but selection needs an id above 0, so it can
		// never be selected or deleted.
		pointsArr.put(0, new int[]{BLOCK_SIZE * 3, BLOCK_SIZE * 5});
	}
	/**
	 * Returns the pointsArr key of the vertex stored at exactly this snapped corner, or -1;
	 * callers must pass snapped coordinates for a match to be possible.
	 */
	private int retOverlapVertex(int x, int y){
		for (int j = 0; j < pointsArr.size(); j++) {
			int[] tempArr = pointsArr.get(pointsArr.keyAt(j));
			if(tempArr[0] == x && tempArr[1] == y)
				return pointsArr.keyAt(j);
		}
		return -1;
	}
	/**
	 * Disables the spinner as a side effect, so every graded drop-down stays locked until
	 * re-enabled elsewhere.
	 */
	private int retSpinnerResp(Spinner spinner, int index){
		// returns spinner selection, -1 - no selection, 0 - correct, 1 - incorrect
		spinner.setEnabled(false);
		// A count of 4 means the placeholder was never removed, so the spinner was never touched.
		// Once it is gone the list is 20, 25, 30 and spinner i expects position i. Example: for
		// spinnerY2 (index 1), choosing "25" at position 1 gives 0 and choosing "30" gives 1.
		return spinner.getCount() == 4 ? -1 :spinner.getSelectedItemPosition() == index ? 0 : 1;
	}
	
	/**
	 * Turns canvas touches into vertex selection, vertex creation, or dragging a line between
	 * vertices, depending on isSelVertex and on what lies under the press.
	 */
	public class CanvasTouchListener implements OnTouchListener{

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			int action = event.getAction();
			
			switch (action) {
			
				case MotionEvent.ACTION_DOWN:
					startX = (int)event.getX();
					startY = (int)event.getY();
					// Snaps to the nearest grid corner. With BLOCK_SIZE 50, x = 120 leaves 20 < 25
					// and becomes 100; x = 140 leaves 40 and becomes 150.
					startX = startX % BLOCK_SIZE < BLOCK_SIZE / 2 ? 
							startX - (startX % BLOCK_SIZE) : startX + (BLOCK_SIZE - (startX % BLOCK_SIZE));
					startY = startY % BLOCK_SIZE < BLOCK_SIZE / 2 ? 
							startY - (startY % BLOCK_SIZE) : startY + (BLOCK_SIZE - (startY % BLOCK_SIZE));
					// Restores the colour of the previously selected vertex before the new press
					// decides the selection; id 0 is skipped because it has no view.
					if(isSelVertex && selVertId > 0)
						((DrawCircle)findViewById(selVertId)).setColors(lineColor);
					selVertId = retOverlapVertex(startX, startY);	
					if(isSelVertex){
						if(selVertId > 0){
							((DrawCircle)findViewById(selVertId)).setColors(ctx.getResources().getColor(R.color.l15_vertselcolor));
							imgvwDel.setEnabled(true);
							imgvwDel.setAlpha(1f);
						}else{
							isSelVertex = false;
							imgvwSel.setBackgroundColor(Color.parseColor("#4F4F4F"));
							selVertId = -1;
							imgvwDel.setEnabled(false);
							imgvwDel.setAlpha(DULL_ALPHA);
						}	
							
					}else{
						// A press on an existing vertex starts a drag. The end is set to the start
						// so a release without moving finds the same vertex and draws nothing.
						if(selVertId != -1){
							endX = startX;
							endY = startY;
							lineId++;
							isCreateLine = true;
						}else{ // create vertex
							// The seeded point is already in the map, so this allows three user
							// vertices, as the toast says.
							if(pointsArr.size() >= 4){
								ToastUtil.showToast(ctx, "Only 3 points have to be plotted.", 1);
								break;
							}	
							if(imgVwDone.getVisibility()!=View.VISIBLE)
								AnimResourceUtil.transFadeView(imgVwDone, 0, 1, 80, 0, 0, 0, 300, 0, false);
							// The vertex is drawn offset by its radius from the stored corner;
							// lines use the same offset so they meet vertex centres.
							canvasObj.createVertex(ctx, vertexLayout, vertId, lineColor, 
									new int[]{startX + VERTEX_RADIUS, startY + VERTEX_RADIUS}, VERTEX_RADIUS);
							pointsArr.put(vertId++, new int[]{startX, startY});
							imgvwSel.setEnabled(true);
							imgvwSel.setAlpha(1f);
						}
					}
					break;
				case MotionEvent.ACTION_MOVE:
					endX = (int)event.getX();
					endY = (int)event.getY();
					if(isCreateLine){
						endX = endX % BLOCK_SIZE < BLOCK_SIZE / 2 ? 
								endX - (endX % BLOCK_SIZE) : endX + (BLOCK_SIZE - (endX % BLOCK_SIZE));
						endY = endY % BLOCK_SIZE < BLOCK_SIZE / 2 ? 
								endY - (endY % BLOCK_SIZE) : endY + (BLOCK_SIZE - (endY % BLOCK_SIZE));
						// The preview reuses one id, so removing that view before each redraw
						// leaves exactly one rubber-band line.
						lineLayout.removeView(findViewById(lineId));
						canvasObj.createLine(ctx, lineLayout, lineId, new int[][]{{startX + VERTEX_RADIUS, startY + VERTEX_RADIUS}, 
								{endX + VERTEX_RADIUS, endY + VERTEX_RADIUS}}, lineColor, MkWidgetUtil.getDpAsPerResolutionX(2));
					}
					break;
				case MotionEvent.ACTION_UP:
					// The dragged line is kept only if it ends on another vertex. lineId then advances
					// so the next drag gets a fresh id and the committed line keeps its own.
					if(isCreateLine){
						lineLayout.removeView(findViewById(lineId));
						int overlapVertId = retOverlapVertex(endX, endY);
						// Kept only if the snapped end lands on a different vertex, so self-loops
						// and lines into empty grid corners are dropped.
						if(overlapVertId != -1 && overlapVertId != selVertId){
							canvasObj.createLine(ctx, lineLayout, lineId, new int[][]{{startX + VERTEX_RADIUS, startY + VERTEX_RADIUS}, {endX + VERTEX_RADIUS, endY + VERTEX_RADIUS}}, lineColor, MkWidgetUtil.getDpAsPerResolutionX(2));
							lineArr.put(lineId++, new int[][]{pointsArr.get(selVertId), pointsArr.get(overlapVertId)});
						}isCreateLine = false;
					}
					break;
			}
			
			return true;
		}
	}
	
	/**
	 * Gives pressed-state feedback on press and performs each control's action on release. It
	 * returns true for every event, so the two overlay layouts swallow touches without passing
	 * them through.
	 */
	public class ToolsTouchListener implements OnTouchListener{

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				switch (view.getId()) {
					case R.id.imageViewDone:
						imgVwDone.setImageBitmap(MediaHelper.loadImage("t1_20a_04"));
						break;
					case R.id.imageViewCheck:
						imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_18_03"));
						break;
					case R.id.imageViewCloseResp:
						imgVwCloseResp.setImageBitmap(MediaHelper.loadImage("t1_20_12"));
						break;
					case R.id.imageViewCloseAns:
						imgvwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_18_07"));
						break;
					case R.id.textViewReset:
						mathUtilObj.fillRoundRectStroked(txtVwReset, 0, highltColor, 2, 16);
						break;
					case R.id.textViewShowAns:
						mathUtilObj.fillRoundRectStroked(txtVwShowAns, 0, highltColor, 2, 16);
						// The answer overlay is built on the first press only; an overlay with
						// children is reused as it is.
						if(lineLayoutAns.getChildCount() == 0)
							generateAns();
						break;
					case R.id.overlayLayout:
					case R.id.showAnsLayout:
						break;
					// The select, delete and hint buttons get a pressed colour here; their release
					// handlers set it back.
					default:
						view.setBackgroundColor(Color.parseColor("#29B6F6"));
						break;
				}	
			}else if(event.getAction() == MotionEvent.ACTION_UP){
				switch (view.getId()) {
					case R.id.imageViewDone:{
							imgVwDone.setImageBitmap(MediaHelper.loadImage("t1_20a_03"));
							evaluateResponse();
							break;
					}
					case R.id.imageViewCheck:{
							imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_18_02"));
							evaluateSpinners();
							break;
					}
					case R.id.imageViewCloseAns:{
							imgvwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_18_06"));
							AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 1, 0, 300);
							imgvwCloseAns.setEnabled(false);
							txtVwShowAns.setEnabled(true);
							txtVwReset.setEnabled(true);
							break;
					}
					case R.id.imageViewCloseResp:{
							imgVwCloseResp.setImageBitmap(MediaHelper.loadImage("t1_20_11"));
							AnimResourceUtil.transFadeView(bottomPanel, 1, 0, 0, 0, 0, 60, 300, 0, false);
							// After a correct drawing, the first close fades in the coordinates
							// row and creates the spinners. Later closes only re-enable them and
							// restore their backgrounds.
							if(isCorrect){
								if(coordsLayout.getVisibility() == View.VISIBLE){
									for (int i = 0; i < spinnerArr.length; i++) {
										spinnerArr[i].setEnabled(true);
										spinnerArr[i].setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t2_04_01")));
									}
								}else{
									AnimResourceUtil.fadeView(coordsLayout, 0f, 1f, 300, 0);
									initSpinners();
								}
								if(imgVwCheck.getVisibility() != View.VISIBLE)
									AnimResourceUtil.fadeView(imgVwCheck, 0f, 1f, 300, 0);
								imgVwCheck.setEnabled(true);
							}else{
								// After an incorrect drawing the canvas is unlocked so the user
								// can correct it.
								canvasLayout.setEnabled(true);
							}
							break;
					}
					case R.id.imageViewSel:{
							isSelVertex = true;
							imgvwSel.setBackgroundColor(Color.parseColor("#8A8A8A"));
							break;
					}
					case R.id.imageViewDel:{
							isSelVertex = false;
							imgvwDel.setBackgroundColor(Color.parseColor("#4F4F4F"));
							// Deleting a vertex also removes every line that touches it, matched
							// by its coordinates.
							if(selVertId != -1){
								vertexLayout.removeView(findViewById(selVertId));
								int[] delPoint = pointsArr.get(selVertId);
								pointsArr.remove(selVertId);
								if(lineArr.size() > 0){
									// Walks backward so that removeAt does not shift entries that
									// are still to be checked.
									for (int k = lineArr.size() - 1; k >= 0; k--) {
										int[][] lineData = lineArr.valueAt(k);
										if(compareArr(lineData[0], delPoint) || compareArr(lineData[1], delPoint)){
											lineLayout.removeView(findViewById(lineArr.keyAt(k)));
											lineArr.removeAt(k);
										}
									}
								}								
								imgvwSel.setBackgroundColor(Color.parseColor("#4F4F4F"));
								selVertId = -1;
								// The seeded key-0 point stays in the map after deletions, so this
								// size check is against all stored points, not only the user's.
								if(pointsArr.size() == 0){
									imgvwSel.setEnabled(false);
									imgvwSel.setAlpha(DULL_ALPHA);
								}	
								imgvwDel.setEnabled(false);
								imgvwDel.setAlpha(DULL_ALPHA);
							}
							break;
					}
					case R.id.textViewReset:{
							mathUtilObj.fillRoundRectStroked(txtVwReset, 0, highltColor, 1, 16);
							lineLayout.removeAllViews();
							vertexLayout.removeAllViews();
							canvasLayout.setEnabled(true);
							pointsArr.clear();
							lineArr.clear();
							imgVwDone.setVisibility(View.INVISIBLE);
							bottomPanel.setVisibility(View.INVISIBLE);
							if(imgVwCheck.getVisibility() == View.VISIBLE)
								AnimResourceUtil.fadeView(imgVwCheck, 1f, 0f, 300, 0);
							// lineId restarts but vertId keeps counting, so new vertices still get
							// ids never used before.
							lineId = 1000;
							selVertId = -1;
							imgvwSel.setEnabled(false);
							imgvwSel.setAlpha(DULL_ALPHA);
							imgvwInfo.setEnabled(true);
							imgvwInfo.setAlpha(1f);
							initSpinners();
							// Re-seeds the fixed first point after the clear, matching what
							// insertText set up at start.
							pointsArr.put(0, new int[]{BLOCK_SIZE * 3, BLOCK_SIZE * 5});
							coordsLayout.setVisibility(View.INVISIBLE);
							break;
					}
					case R.id.textViewShowAns:{
							mathUtilObj.fillRoundRectStroked(txtVwShowAns, 0, highltColor, 1, 16);
							AnimResourceUtil.scaleFadeView(ansLayout, 480, 270, 0, 1, 300);
							txtVwShowAns.setEnabled(false);
							imgvwCloseAns.setEnabled(true);
							txtVwReset.setEnabled(false);
							imgVwCheck.setEnabled(false);
							break;
					}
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
				}
				
			}
			
			return true;
		}		
	}
	/**
	 * On the first release over a drop-down it removes the "Value" placeholder and detaches
	 * itself. Returning false lets the spinner still open its list.
	 */
	public class SpinnerTouchListener implements OnTouchListener{

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_UP){
				switch (view.getId()) {
					case R.id.spinnerY1:
						// After this removal the adapter holds three items, which is what
						// retSpinnerResp reads as touched.
						adapterY1.remove(adapterY1.getItem(0));
						spinnerY1.setOnTouchListener(null);
						break;
					case R.id.spinnerY2:
						adapterY2.remove(adapterY2.getItem(0));
						spinnerY2.setOnTouchListener(null);
						break;				
					case R.id.spinnerY3:
						adapterY3.remove(adapterY3.getItem(0));
						spinnerY3.setOnTouchListener(null);
						break;
				}
			}			
			return false;
		}		
	}	
	
	/**
	 * Attaches the adapter, unlocks the spinner, resets its background and reattaches the one-shot
	 * placeholder remover; initSpinners calls it again on each Reset.
	 */
	public void initSpinner(final Spinner spinner, final ArrayAdapter<String> adapter){
		adapter.setDropDownViewResource(R.layout.graph_spinner_layout);
		spinner.setAdapter(adapter);
		spinner.setEnabled(true);
		spinner.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t2_04_01")));
		spinner.setOnTouchListener(new SpinnerTouchListener());
	}
	
}
