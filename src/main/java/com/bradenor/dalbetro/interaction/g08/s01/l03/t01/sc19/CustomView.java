/*
 * Runs a four-page exercise in which the user drags the first vertex of a preset polygon on a
 * snapping grid until every side and angle is equal. The constructor inflates the layout, wires
 * views and listeners in declareParams, and draws the page-one shape. Touches on the canvas then
 * move vertex 0, redraw the outline and refresh the tick marks and angle arcs through
 * createLineEquality and createDynamicArcs. Submit runs calculateAns, which rejects crossing
 * sides, coincident vertices, or unequal sides and angles. Page labels, or a fling on the snapshot
 * shown after a correct answer, switch pages, and each switch or reset rebuilds shapeCoords from
 * that page's preset; screenCtr (1 to 4), shapeCoords and the outline kept as the last child of
 * canvasLayout are the state shared throughout.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l03.t01.sc19;

import app.helpers.ViewHelper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.media.CommonHelper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MyTouchListenerClass;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * The inner listener classes read and change the outer fields screenCtr, shapeCoords and
 * modCornerVal directly, so all screen state lives in this class rather than in the listeners.
 */
public class CustomView extends MSView {
	public Context ctx = null;
	private RelativeLayout rootContainer;
	public RelativeLayout hintLayout, canvasLayout, lineEqLayout, multiEqLayout, defShapeLayout, vertexLayout, toastLayout;
	public LinearLayout toastPopup;
	public ImageView imgVwSubmit, imgVwResp, infoIcon, imgVwSnapShot, imgVwDefShape;
	public TextView txtVwReset, txtVwPage1, txtVwPage2, txtVwPage3, txtVwPage4, txtVwCloseToast;
	/**
	 * startX and startY hold the grid-snapped touch-down point, and endX and endY the snapped and
	 * clamped move point; the colours are read from resources in declareParams.
	 */
	public int startX, endX, startY, endY, hlColor, diagColor, lineColor, vertexColor, disVertexColor, btnDefColor, btnPressColor;
	/**
	 * modCornerVal is the index of the dragged vertex, or -1 when the touch began away from vertex
	 * 0. screenCtr is the current page, 1 to 4, used as screenCtr-1 into lenArr, angleArr and
	 * ansArr. roundOff is the side-length tolerance: 4dp until the first resetShape sets it per
	 * page.
	 */
	public int modCornerVal, screenCtr = 1, roundOff = MkWidgetUtil.getDpAsPerResolutionX(4), arcColor2;
	/**
	 * True until the hint is first dismissed; while it is true, resetShapePoints also draws
	 * vertices into defShapeLayout, and dismissing the hint captures the canvas as the preview
	 * image.
	 */
	public boolean isScreenLaunch;
	/**
	 * Grid step in raw units. declareParams converts it once, so every later use (snapping,
	 * clamping, hit test, arc box) is in converted units.
	 */
	public int BLOCK_SIZE = 24;
	public final int EQ_LENGTH = MkWidgetUtil.getDpAsPerResolutionX(24), vertexRadius = MkWidgetUtil.getDpAsPerResolutionX(6);
	public GestureDetector gestureDetector;
	public String mPlayerVoice1;
	
	/**
	 * These arrays are built while the view fields are still null, so both hold nulls until
	 * declareParams writes each slot together with its field; the listener loop there depends on
	 * that order.
	 */
	public View[] clickListenerArray = new View[]{ imgVwSubmit, txtVwReset, infoIcon, txtVwCloseToast };
	public TextView[] pageNoArray = new TextView[] { txtVwPage1, txtVwPage2, txtVwPage3, txtVwPage4 };
	
	// Predefined Shapes.
	public Integer[][] coordsShape1 = new Integer[][]{ {432,96},{600,192},{600,330},{480,402},{360,330},{360,192} };
	/**
	 * Each row is an x,y vertex in drawing order, and row 0 is the draggable vertex; the four
	 * presets have 6, 4, 3 and 5 vertices, one preset per page.
	 */
	public Integer[][] coordsShape2 = new Integer[][]{ {336,120},{624,144},{624,384},{384,384} };
	public Integer[][] coordsShape3 = new Integer[][]{ {408,144},{618,384},{342,384} };
	public Integer[][] coordsShape4 = new Integer[][]{ {480,120},{624,240},{576,384},{432,384},{384,240} };
	
	/**
	 * shapeCoords is the editable copy of the current page's preset, built by resetShapePoints.
	 * ansArr holds one target point for vertex 0 per page, and the drag snaps onto it.
	 */
	public Integer[][] shapeCoords, ansArr = new Integer[][]{ {432,120},{336,144},{432,144},{459,152} };
	/**
	 * lenArr is the target length per page for the two sides at vertex 0. angleArr is the target
	 * signed sweep in degrees; its magnitudes 120, 90, 60 and 108 are the interior angles of
	 * regular polygons with 6, 4, 3 and 5 sides, matching the presets.
	 */
	public int[] lenArr = new int[] { 138, 240, 276, 151 }, angleArr = new int[] { -120, -90, -60, -108 };
	/**
	 * Rows are vertices 0, 1 and last; columns are start direction, end direction and sweep. The
	 * array is filled by createDynamicArcs.
	 */
	public int[][] anglesArr = new int[3][3];
	
	public MathsResourceUtil mathUtilObj;
	public CanvasResourceUtil canvasObj;
	
	/**
	 * Order matters here. declareParams must run first because it looks up the views, fetches the
	 * util instances and sets mPlayerVoice1. resetShapePoints then builds shapeCoords, which every
	 * later drawing call reads.
	 */
	public CustomView(Context context) {
		super(context);
		ctx = context;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s01_l03_t01_sc19, null);
		addView(rootContainer);
		MediaHelper.triggerRedraw();
		declareParams();
		canvasObj.createGrid(ctx, (RelativeLayout)findViewById(R.id.gridLayout));
		canvasObj.createGrid(ctx, (RelativeLayout)findViewById(R.id.defGridLayout));
		resetShapePoints(coordsShape1);
		// The outline added here becomes the last child of canvasLayout; every later redraw
		// removes that last child before adding a new one.
		canvasObj.createAndReturnStrokeShape(ctx, canvasLayout, shapeCoords, lineColor, 2);
		// createInitEqualityAndAngle, called next, clears lineEqLayout and multiEqLayout, so the
		// dynamic marks drawn by this call are removed again and come back on the first drag.
		createLineEquality(screenCtr, true, 800);
		createInitEqualityAndAngle();
		MediaHelper.playAudio(mPlayerVoice1);
		/** Disposes the media player after it's destroyed*/
		disposeMediaPlayer();
	}

	/**
	 * Runs once, from the constructor; running it again would convert BLOCK_SIZE a second time.
	 */
	private void declareParams() {
		canvasObj = CanvasResourceUtil.getInstance(ctx);
		mathUtilObj = MathsResourceUtil.getInstance();
		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		hintLayout = (RelativeLayout) findViewById(R.id.hintLayout);
		lineEqLayout = (RelativeLayout) findViewById(R.id.lineEqualityLayout);
		multiEqLayout = (RelativeLayout) findViewById(R.id.multiEqualityLayout);
		defShapeLayout = (RelativeLayout) findViewById(R.id.defShapeLayout);
		vertexLayout = (RelativeLayout) findViewById(R.id.vertexLayout);
		toastLayout = (RelativeLayout) findViewById(R.id.toastLayout);
		toastPopup = (LinearLayout) findViewById(R.id.toastPopup);
		imgVwResp = (ImageView) findViewById(R.id.imageViewResp);
		imgVwSnapShot = (ImageView) findViewById(R.id.imageViewSnapShot);
		imgVwDefShape = (ImageView) findViewById(R.id.imageViewDefShape);
		// Each assignment fills both the named field and its slot in clickListenerArray, which the
		// loop below walks.
		clickListenerArray[0] = imgVwSubmit = (ImageView) findViewById(R.id.imageViewSubmit);
		clickListenerArray[1] = txtVwReset = (TextView) findViewById(R.id.textViewReset);
		clickListenerArray[2] = infoIcon = (ImageView) findViewById(R.id.imageViewInfoIcon);
		clickListenerArray[3] = txtVwCloseToast = (TextView) findViewById(R.id.textViewCloseToast);
		// Same double assignment for pageNoArray, which gets the page-switch listeners.
		pageNoArray[0] = txtVwPage1 = (TextView) findViewById(R.id.textViewPage1);
		pageNoArray[1] = txtVwPage2 = (TextView) findViewById(R.id.textViewPage2);
		pageNoArray[2] = txtVwPage3 = (TextView) findViewById(R.id.textViewPage3);
		pageNoArray[3] = txtVwPage4 = (TextView) findViewById(R.id.textViewPage4);
		diagColor = getResources().getColor(R.color.l03_diagonal_line);
		lineColor = getResources().getColor(R.color.l03_line_color);
		btnDefColor = getResources().getColor(R.color.l03_btndef_color);
		btnPressColor = getResources().getColor(R.color.l03_btnpress_color);
		vertexColor = getResources().getColor(R.color.l03_vertex_color);
		disVertexColor = getResources().getColor(R.color.l03_disvertex_color);
		arcColor2 = getResources().getColor(R.color.l03_hl_color);
		
		// The canvas and the snapshot image each get an instance of the same listener class, which
		// tells them apart by view identity.
		canvasLayout.setOnTouchListener(new MyTouchListenerCanvas());
		imgVwSnapShot.setOnTouchListener(new MyTouchListenerCanvas());

		hintLayout.setOnClickListener(new MyclickListener());
		toastLayout.setOnClickListener(new MyclickListener());
		
		// Both arrays have four entries, so the guard never skips; each click target and each page
		// label gets its own listener.
		for(int pgno=0; pgno < pageNoArray.length; pgno++){
			if(pgno < clickListenerArray.length) clickListenerArray[pgno].setOnClickListener(new MyclickListener());
			pageNoArray[pgno].setOnClickListener(new MyclickListener());
			pageNoArray[pgno].setOnTouchListener(new MyTouchListenerClass(ctx, 7, "t1_09_18"));
		}
		
		BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(BLOCK_SIZE);
		
		// Constructing the initial arrays.
		coordsShape1 = mathUtilObj.returnIntegerArr(coordsShape1);
		// The arrays are replaced with the results of returnIntegerArr and returnIntArr before any
		// drawing reads them. angleArr is left in plain degrees.
		coordsShape2 = mathUtilObj.returnIntegerArr(coordsShape2);
		coordsShape3 = mathUtilObj.returnIntegerArr(coordsShape3);
		coordsShape4 = mathUtilObj.returnIntegerArr(coordsShape4);
		ansArr = mathUtilObj.returnIntegerArr(ansArr);
		lenArr = mathUtilObj.returnIntArr(lenArr);
		
		/**Setting the button borders*/
		hlColor = ctx.getResources().getColor(R.color.l03_highlight_color);
		// The border is 1dp at rest; ToolsTouchListener thickens it to 2dp while pressed.
		mathUtilObj.fillRoundRectStroked(txtVwReset, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1), MkWidgetUtil.getDpAsPerResolutionX(16));
		mathUtilObj.fillRoundRectStroked(txtVwCloseToast, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1), MkWidgetUtil.getDpAsPerResolutionX(16));
		
		imgVwSubmit.setOnTouchListener(new MyTouchListenerClass( ctx, 8, "t2_09_07", "t2_09_06" ));
		infoIcon.setOnTouchListener(new MyTouchListenerClass( ctx, 8, "t1_11_17", "t1_11_16" ));
		txtVwReset.setOnTouchListener(new ToolsTouchListener());
		txtVwCloseToast.setOnTouchListener(new ToolsTouchListener());
		
		// Page 1 starts active: its label is disabled, so clicking it does not trigger a switch,
		// and it is drawn highlighted.
		txtVwPage1.setEnabled(false);
		txtVwPage1.setTextColor(hlColor);
		txtVwPage1.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_09_18")));
		imgVwResp.setY(MkWidgetUtil.getDpAsPerResolutionX(432));
		isScreenLaunch = true;
		// Flings are detected only on imgVwSnapShot, whose touches the canvas listener forwards to
		// this detector.
		gestureDetector = new GestureDetector(ctx, new MyGestureDetector());
		
		mPlayerVoice1 = "cbse_g08_s01_l03_t01_sc19";
	}
	
	/**
	 * Returns the unsigned angle at o between the rays to p1 and p2, from 0 to 180 degrees. Each
	 * direction is truncated to whole degrees and shifted into 0..360, and a difference over 180
	 * is folded back. Example: directions 350 and 10 differ by 340, which folds to 20.
	 */
	private double calculateAngle(Integer[] p1, Integer[] p2, Integer[] o) {
		
		double startDeg = (int) Math.toDegrees(Math.atan2(p2[1] - o[1], p2[0] - o[0]));
		double endDeg = (int) Math.toDegrees(Math.atan2(p1[1] - o[1], p1[0] - o[0]));
		
		if (startDeg < 0) startDeg += 360;
		if (endDeg < 0) endDeg += 360;
		double varAngle=0;
		if (startDeg > endDeg){
			varAngle = (startDeg -endDeg);
		}
		else{
			varAngle = (endDeg-startDeg);
	    }

		if(varAngle>180){
			varAngle = (360 - varAngle);
	    }
		
		return varAngle;
	}
	
	/**
	 * Validates shapeCoords in three stages, showing the toast and returning false at the first
	 * failure: crossing edges, then coincident vertices, then side and angle equality measured
	 * against side 0→1 and the angle at vertex 0.
	 */
	private boolean calculateAns(){
		int intersectCtr = 0;
		// Tests each pair of edges (i,i+1) and (j,j+1), wrapping to vertex 0 after the last one; n
		// vertices give n(n-1)/2 pairs, for example 15 for the hexagon.
		for(int i=0; i < shapeCoords.length ; i++){
			int i1 = (i < shapeCoords.length - 1) ? i+1 : 0;
			for(int j=i+1; j < shapeCoords.length ; j++){
				int j1 = (j < shapeCoords.length - 1) ? j+1 : 0;
				if(checkLineLineIntersection((new int[][]{{shapeCoords[i][0],shapeCoords[i][1]},{shapeCoords[i1][0],shapeCoords[i1][1]}}),(new int[][]{{shapeCoords[j][0],shapeCoords[j][1]},{shapeCoords[j1][0],shapeCoords[j1][1]}}))) intersectCtr++;
			}
		}
		
		// Adjacent edges share a vertex, and there are exactly n adjacent pairs, so up to n hits
		// are tolerated. A triangle has only 3 pairs, all adjacent, so it never fails this count.
		if(intersectCtr > shapeCoords.length || checkVertexOverlap(shapeCoords)) {
			AnimResourceUtil.fadeView(toastLayout, 0.0F, 1.0F, 300,0);
			AnimResourceUtil.transFadeView(toastPopup, 0.0F, 1.0F, 0, 60, 0, 0, 300, 0,false);
			((TextView)findViewById(R.id.textViewToast)).setText((intersectCtr > shapeCoords.length) ? ctx.getResources().getString(R.string.error_sidesoverlap) : ctx.getResources().getString(R.string.error_vertexoverlap));
			return false;
		}
		
		// Every side and angle has to match the first side and the angle at the first vertex.
		int len = retLength(shapeCoords[0], shapeCoords[1]);
		// Page 4 gets wider tolerances (10dp and 9 degrees); the other pages use roundOff and 3
		// degrees.
		int diff = (screenCtr == 4) ? MkWidgetUtil.getDpAsPerResolutionX(10) : roundOff;
		int angleDiff = (screenCtr == 4) ? 9 : 3;
		int val1 = 0, val2 = shapeCoords.length - 1;
		// The reference angle is the one at vertex 0, between the last vertex and vertex 1.
		double angle = calculateAngle(shapeCoords[val2],shapeCoords[1],shapeCoords[val1]);
		
		// For each vertex, checks the side to the next vertex and the angle between its two
		// neighbours. The ranges are half-open: with len 138 and diff 3, lengths 135 to 140 pass
		// and 141 fails.
		for(int pts=0; pts < shapeCoords.length; pts++){
			int val3 = (pts == 0) ? shapeCoords.length - 1 : pts - 1;
			int val4 = (pts < shapeCoords.length - 1) ? pts + 1 : 0;
			int curLen = retLength(shapeCoords[pts], shapeCoords[val4]);
			double denomAngle = calculateAngle(shapeCoords[val3], shapeCoords[val4], shapeCoords[pts]);
			if(!(curLen >= len-diff && curLen < len+diff)){
				AnimResourceUtil.fadeView(toastLayout, 0.0F, 1.0F, 300,0);
				AnimResourceUtil.transFadeView(toastPopup, 0.0F, 1.0F, 0, 60, 0, 0, 300, 0,false);
				((TextView)findViewById(R.id.textViewToast)).setText("That is incorrect. You have not made all the sides and angles equal.");
				return false;
			}
			else if(!(denomAngle >= angle - angleDiff && denomAngle < angle + angleDiff)){
				AnimResourceUtil.fadeView(toastLayout, 0.0F, 1.0F, 300,0);
				AnimResourceUtil.transFadeView(toastPopup, 0.0F, 1.0F, 0, 60, 0, 0, 300, 0,false);
				((TextView)findViewById(R.id.textViewToast)).setText("That is incorrect. You have not made all the sides and angles equal.");
				return false;
			}
		}
		
		return true;
	}
	
	// Checks if two lines intersect with each other.
	private boolean checkLineLineIntersection(int[][] l1, int[][] l2){
		// Intersects the infinite lines through both segments using the determinant form; denom is
		// the cross product of their direction vectors.
		int x1 = l1[0][0], y1 = l1[0][1];
		int x2 = l1[1][0], y2 = l1[1][1];
		int x3 = l2[0][0], y3 = l2[0][1];
		int x4 = l2[1][0], y4 = l2[1][1];
		int denom = (y4-y3) * (x2-x1) - (x4-x3) * (y2-y1);
		
		// Collinear segments also give denom 0, so they too count as not intersecting.
		if(denom == 0) return false; // Lines are parallel
		
	    // The outer products are computed in long, and integer division truncates toward zero, so
	    // the point can be off by less than one unit.
	    int intX = (int) (((long) (x3-x4)*(x1*y2-y1*x2) - (long) (x3*y4-y3*x4)*(x1-x2)) / denom);
	    int intY = (int) (((long) (y3-y4)*(x1*y2-x2*y1) - (long) (x3*y4-y3*x4)*(y1-y2)) / denom);
	    
	    // The intersection point has to lie on both segments.
	    return mathUtilObj.isInsideBlock(l1, intX, intY) && mathUtilObj.isInsideBlock(l2, intX, intY);
	}
	
	/**
	 * Reports whether shapeCoords still matches the current page's preset; any screenCtr outside
	 * 1..4 gives false. The reset button uses this to skip the dialog for an untouched shape.
	 */
	private boolean checkShape(){
		if(screenCtr == 1)
			return checkShapePoints(coordsShape1);
		else if(screenCtr == 2)
			return checkShapePoints(coordsShape2);
		else if(screenCtr == 3)
			return checkShapePoints(coordsShape3);
		else if(screenCtr == 4)
			return checkShapePoints(coordsShape4);
	
		return false;
	}
	
	// Check if the points are the same as the predefined points.
	private boolean checkShapePoints(Integer[][] ansCoordsArr){
		// Walks the preset's rows and returns false as soon as either coordinate of a row fails
		// the comparison with shapeCoords. The lengths agree because resetShapePoints copies the
		// preset.
		for(int i=0; i < ansCoordsArr.length;i++){
			if(shapeCoords[i][0] != ansCoordsArr[i][0] || shapeCoords[i][1] != ansCoordsArr[i][1]) return false;
		}
		
		return true;
	}
	
	// Checks if two vertices overlap on the same coordinates
	private boolean checkVertexOverlap(Integer[][] shapeCoords){
		// Compares every unordered pair of vertices by int value; true means two vertices sit on
		// the same point, which calculateAns reports as a vertex overlap.
		for(int outer=0; outer < shapeCoords.length; outer++){
			for(int inner=outer + 1; inner < shapeCoords.length; inner++){
				if(shapeCoords[outer][0].intValue() == shapeCoords[inner][0].intValue() && shapeCoords[outer][1].intValue() == shapeCoords[inner][1].intValue())
					return true;
			}
		}
		return false;
	}
	
	/**
	 * Rebuilds shapeCoords with fresh inner arrays, so drags never write into the preset arrays,
	 * and redraws every vertex marker. Vertex 0 is drawn in vertexColor as the only draggable one,
	 * the rest in disVertexColor. Marker ids are 1001+i, and the drag handler relies on vertex 0
	 * being 1001.
	 */
	private void resetShapePoints(Integer[][] coordsShape){
		vertexLayout.removeAllViews();
		shapeCoords = new Integer[coordsShape.length][2];
		for(int i = 0; i < coordsShape.length; i++) {
			shapeCoords[i][0] = coordsShape[i][0];
			shapeCoords[i][1] = coordsShape[i][1];
			int color = (i > 0) ? disVertexColor : vertexColor;
			canvasObj.createVertex(ctx, vertexLayout, 1001 + i, color, new int[] {shapeCoords[i][0],shapeCoords[i][1]}, vertexRadius);
			// While the hint is still showing, the same markers are also drawn into the preview
			// layout, with id -1.
			if(isScreenLaunch) canvasObj.createVertex(ctx, defShapeLayout, -1, color, new int[] {shapeCoords[i][0],shapeCoords[i][1]}, vertexRadius);
		}
	}
	
	/**
	 * Sets the side tolerance for the page (1dp on page 2, 3dp otherwise) and restores its preset;
	 * a screenCtr outside 1..4 changes only roundOff.
	 */
	private void resetShape(){
		roundOff = (screenCtr != 2) ? MkWidgetUtil.getDpAsPerResolutionX(3) : MkWidgetUtil.getDpAsPerResolutionX(1);
		if(screenCtr == 1)
			resetShapePoints(coordsShape1);
		else if(screenCtr == 2)
			resetShapePoints(coordsShape2);
		else if(screenCtr == 3)
			resetShapePoints(coordsShape3);
		else if(screenCtr == 4)
			resetShapePoints(coordsShape4);
	}
	
	/**
	 * Captures the current canvas so the old page can slide out while the new one is built
	 * underneath. Going to a lower page slides with 960 then -960, going higher with the reverse:
	 * the same values the fling handler uses.
	 */
	private void switchScreenOnClick(int setPgNo){
		mathUtilObj.createSnapShot(canvasLayout, imgVwSnapShot);
		TextView startTxtVw = findCurrentTxtVw();
		int startScreen = screenCtr;
		screenCtr = setPgNo;
		TextView endTxtVw = findCurrentTxtVw();
		int endingScreen = screenCtr;
		int xBy, xEy;
		if(startScreen > endingScreen){ xBy = 960; xEy = -960;}
		else{ xBy = -960; xEy = 960;}
		AnimResourceUtil.switchScreens(ctx, imgVwSnapShot, canvasLayout, xBy, xEy, startTxtVw, endTxtVw);
		// Removes the old outline, which is kept as the last child of canvasLayout.
		canvasLayout.removeViewAt(canvasLayout.getChildCount()-1);
		vertexLayout.removeAllViews();
		imgVwSnapShot.setVisibility(View.INVISIBLE);
		imgVwResp.setVisibility(View.INVISIBLE);
		canvasLayout.setVisibility(View.VISIBLE);
		resetShape();
		canvasObj.createAndReturnStrokeShape(ctx, canvasLayout, shapeCoords, lineColor, 2);
		createLineEquality(screenCtr, true, 500);
		createInitEqualityAndAngle();
		// Re-enables submit and disables the snapshot, undoing the state a correct answer leaves
		// behind.
		imgVwSubmit.setEnabled(true);
		imgVwSnapShot.setEnabled(false);
		imgVwSubmit.setImageBitmap(MediaHelper.loadImage( "t2_09_06" ));
	}
	
	/**
	 * Redraws the marks that depend on vertex 0: ticks on its two sides and, through
	 * createDynamicArcs, the arcs at vertices 0, 1 and last. The screenCtr parameter shadows the
	 * field and indexes lenArr, so it must be 1 to 4. Old marks are found by ids 2001, 2002 and
	 * 3001 to 3003 and removed first, so repeated calls during a drag do not pile up.
	 */
	private void createLineEquality(int screenCtr, boolean isAnim, int animDur){
		lineEqLayout.removeView(findViewById(2001));
		lineEqLayout.removeView(findViewById(2002));
		lineEqLayout.removeView(findViewById(3001));
		lineEqLayout.removeView(findViewById(3002));
		lineEqLayout.removeView(findViewById(3003));
		multiEqLayout.removeAllViews();
		
		createDynamicArcs();
		
		int lastPos = shapeCoords.length - 1;
		int l1 = retLength(shapeCoords[0], shapeCoords[1]);
		int l2 = retLength(shapeCoords[lastPos], shapeCoords[0]);
		int diff = (screenCtr == 4) ? MkWidgetUtil.getDpAsPerResolutionX(10) : roundOff;
		
		// Testing both argument orders makes the tolerance inclusive at both ends: with target 138
		// and diff 3, side lengths 135 through 141 get a tick.
		if(ifIsinsideRange(l1, lenArr[screenCtr-1], diff) || ifIsinsideRange(lenArr[screenCtr-1], l1, diff))
			canvasObj.createLineEquality(ctx, lineEqLayout, retMidPt(shapeCoords[0],shapeCoords[1]), diagColor, EQ_LENGTH, retAngle(shapeCoords[0],shapeCoords[1])).setId(2001);
		if(ifIsinsideRange(l2, lenArr[screenCtr-1], diff) || ifIsinsideRange(lenArr[screenCtr-1], l2, diff))
			canvasObj.createLineEquality(ctx, lineEqLayout, retMidPt(shapeCoords[lastPos],shapeCoords[0]), diagColor, EQ_LENGTH, retAngle(shapeCoords[lastPos],shapeCoords[0])).setId(2002);

		
		// When the two sides at vertex 0 equal each other but not the target, both get the
		// multiple-equality mark instead, marking them as equal to each other.
		if(ifIsinsideRange(l1, l2, diff) && !ifIsinsideRange(l1, lenArr[screenCtr-1], diff)){
			canvasObj.createMultipleEquality(ctx, multiEqLayout, retMidPt(shapeCoords[0],shapeCoords[1]), diagColor, EQ_LENGTH, retAngle(shapeCoords[0],shapeCoords[1]), false);
			canvasObj.createMultipleEquality(ctx, multiEqLayout, retMidPt(shapeCoords[lastPos],shapeCoords[0]), diagColor, EQ_LENGTH, retAngle(shapeCoords[lastPos],shapeCoords[0]), false);
		}
		
		// Only launch and page switches pass true; drag and reset redraw without fading.
		if(isAnim){
			AnimResourceUtil.fadeView(lineEqLayout, 0.0F, 1.0F, 200, 500);
			AnimResourceUtil.fadeView(vertexLayout, 0.0F, 1.0F, 200, animDur);
		}
		
	}
	
	/**
	 * Draws the marks vertex 0 cannot change: ticks on sides 1→2 through (n-2)→(n-1), and arcs at
	 * vertices 2 to n-2, none of whose neighbours is vertex 0. The hexagon gets four ticks and
	 * three arcs, the triangle one tick and no arc. Both layouts are cleared first, including the
	 * id-tagged dynamic marks.
	 */
	private void createInitEqualityAndAngle(){
		lineEqLayout.removeAllViews();
		multiEqLayout.removeAllViews();
		for(int i=1; i < shapeCoords.length - 1; i++){
			canvasObj.createLineEquality(ctx, lineEqLayout, retMidPt(shapeCoords[i],shapeCoords[i+1]), diagColor, EQ_LENGTH, retAngle(shapeCoords[i],shapeCoords[i+1]));
			if(i > 1)
				createArc(i, i-1, i+1, -1);
		}
	}
	
	/**
	 * Computes the sweep at the three vertices whose angle moves with vertex 0 (0, 1 and last) and
	 * stores it in anglesArr. It draws an arc with id 3001+i wherever the sweep matches the page
	 * target within angleRoundOff: 5 degrees on page 4, 3 otherwise.
	 */
	private void createDynamicArcs(){
		int angleRoundOff = (screenCtr == 4) ? 5 : 3;
		int[] vertIndex = new int[] { 0, 1, shapeCoords.length - 1 };
		for(int i=0; i < vertIndex.length; i++){
			int val1 = (vertIndex[i] == 0) ? shapeCoords.length - 1 : vertIndex[i] - 1;
			// The next neighbour is i+1, which equals vertIndex[i]+1 for the first two entries;
			// the last vertex wraps to 0.
			int val2 = (vertIndex[i] == shapeCoords.length - 1) ? 0 : i + 1;
			anglesArr[i][0] = mathUtilObj.returnAngle(shapeCoords[vertIndex[i]][0], shapeCoords[vertIndex[i]][1], shapeCoords[val1][0], shapeCoords[val1][1]);
			anglesArr[i][1] = mathUtilObj.returnAngle(shapeCoords[vertIndex[i]][0], shapeCoords[vertIndex[i]][1], shapeCoords[val2][0], shapeCoords[val2][1]);
			// For the last vertex, the end direction is shifted by -360 before the sweep is taken;
			// Java's % then keeps the sign of the difference.
			int endAngle = (vertIndex[i] == shapeCoords.length - 1) ? anglesArr[i][1] - 360 : anglesArr[i][1];
			anglesArr[i][2] = endAngle - anglesArr[i][0];
			anglesArr[i][2] = anglesArr[i][2] % 360;
			if(ifIsinsideRange(anglesArr[i][2], angleArr[screenCtr-1], angleRoundOff) || ifIsinsideRange(angleArr[screenCtr-1], anglesArr[i][2], angleRoundOff)) 
				canvasObj.createStrokeArc(ctx, lineEqLayout, new int[]{ shapeCoords[vertIndex[i]][0]-BLOCK_SIZE, shapeCoords[vertIndex[i]][1]-BLOCK_SIZE }, diagColor, BLOCK_SIZE, anglesArr[i][0], anglesArr[i][2]).setId(3001 + i);
		}
		
		// When vertices 1 and last have equal angles that miss the target, both get arcs in
		// arcColor2 under ids 3002 and 3003, so the next createLineEquality removes them like the
		// others.
		if(ifIsinsideRange(anglesArr[1][2], anglesArr[2][2], angleRoundOff) && !ifIsinsideRange(anglesArr[1][2], angleArr[screenCtr-1], angleRoundOff)){
			canvasObj.createStrokeArc(ctx, lineEqLayout, new int[]{ shapeCoords[vertIndex[1]][0]-BLOCK_SIZE, shapeCoords[vertIndex[1]][1]-BLOCK_SIZE }, arcColor2, BLOCK_SIZE, anglesArr[1][0], anglesArr[1][2]).setId(3002);
			canvasObj.createStrokeArc(ctx, lineEqLayout, new int[]{ shapeCoords[vertIndex[2]][0]-BLOCK_SIZE, shapeCoords[vertIndex[2]][1]-BLOCK_SIZE }, arcColor2, BLOCK_SIZE, anglesArr[2][0], anglesArr[2][2]).setId(3003);
		}
	}
	
	/**
	 * Draws the arc at vertex pos between the directions to val1 and val2. For vertices past the
	 * middle (pos > n/2; in the hexagon that is vertex 4, since n/2 is 3) the end direction is
	 * shifted by -360 before the sweep is taken.
	 */
	private void createArc(int pos, int val1, int val2, int id){
		int getQuadFirst = mathUtilObj.returnAngle(shapeCoords[pos][0], shapeCoords[pos][1], shapeCoords[val1][0], shapeCoords[val1][1]);
		int getQuadSec = mathUtilObj.returnAngle(shapeCoords[pos][0], shapeCoords[pos][1], shapeCoords[val2][0], shapeCoords[val2][1]);
		getQuadSec = (pos > shapeCoords.length/2) ? getQuadSec - 360 : getQuadSec;
		int swAngle = getQuadSec - getQuadFirst;
		canvasObj.createStrokeArc(ctx, lineEqLayout, new int[]{ shapeCoords[pos][0]-BLOCK_SIZE, shapeCoords[pos][1]-BLOCK_SIZE }, diagColor, BLOCK_SIZE, getQuadFirst, swAngle).setId(id);
	}
	
	/**
	 * Returns the direction from b to a in whole degrees, turned by 90, to orient a tick mark; π
	 * is taken as 3.14. Example: a=(0,10), b=(0,0) gives 90+90=180, which is returned as 0, while
	 * a=(10,0), b=(0,0) gives 90.
	 */
	private int retAngle(Integer[] a, Integer[] b){
		int angle = (int) (Math.atan2(a[1] - b[1], a[0] - b[0]) * 180 / 3.14) + 90;
		return (angle == 180 || angle == 360) ? 0 : angle;
	}
	
	/**
	 * True when len1 lies in the half-open range [len2-roundOff, len2+roundOff) or equals len2;
	 * the equality test matters only when roundOff is 0 or less. Example: len2 120 with roundOff
	 * 25 accepts 95 to 144.
	 */
	private boolean ifIsinsideRange(int len1, int len2, int roundOff){
		return (len1 == len2 || (len1 >= len2 - roundOff && len1 < len2 + roundOff));
	}
	
	/**
	 * Integer midpoint; odd sums are truncated, so 3 and 6 give 4.
	 */
	private int[] retMidPt(Integer[] a, Integer[] b){
		return new int[]{ (a[0] + b[0])/2, (a[1] + b[1])/2 };
	}
	
	/**
	 * Euclidean length truncated to int: (0,0)-(3,4) gives 5, and (0,0)-(1,1) gives 1.
	 */
	private int retLength(Integer[] a, Integer[] b) {
		return (int) Math.sqrt(((a[0] - b[0])*(a[0] - b[0])) + ((a[1] - b[1])*(a[1] - b[1])));
	}
		
	/**
	 * Maps screenCtr to its page label; any value other than 1 to 3 yields page 4's label.
	 */
	private TextView findCurrentTxtVw(){
		if(screenCtr == 1)
			return txtVwPage1;
		else if(screenCtr == 2)
			return txtVwPage2;
		else if(screenCtr == 3)
			return txtVwPage3;
		else
			return txtVwPage4;
			
	}
	
	/**
	 * Clamps the drag point to the canvas: x from BLOCK_SIZE to 864dp, y from BLOCK_SIZE to 456dp,
	 * so vertex 0 stays at least one block from the left and top edges. It runs after grid
	 * snapping, so a clamped upper value is used as it is.
	 */
	private void restrictMovement(){
		if(endX < BLOCK_SIZE) endX = BLOCK_SIZE;
		else if(endX > MkWidgetUtil.getDpAsPerResolutionX(864)) endX = MkWidgetUtil.getDpAsPerResolutionX(864);
		
		if(endY < BLOCK_SIZE) endY = BLOCK_SIZE;
		else if(endY > MkWidgetUtil.getDpAsPerResolutionX(456)) endY = MkWidgetUtil.getDpAsPerResolutionX(456);
	}
	
	/**
	 * Registers a destroy callback that first runs disposeAll and then releases the main player.
	 */
	private void disposeMediaPlayer() {
		/** Disposes the media player after it's destroyed */
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

	}
	
	/** Displays a custom alert box */
	public void dispDialogBox() {

		// Asks for confirmation before discarding the current shape; only the positive button
		// changes anything.
		AlertDialog.Builder dialog = new AlertDialog.Builder(ctx);
		dialog.setIcon(new BitmapDrawable(getResources(), MediaHelper.loadImage( "t1_15_23" )));

		/* Setting alert title and message */
		CommonHelper.setAlertTitle(ctx, R.string.alert_title, dialog);
		ViewHelper.setAlertMessage(ctx, R.string.alert_message, dialog);
		/* Setting the positive button of the two-options dialog box */
		dialog.setPositiveButton(ctx.getResources().getString(
				R.string.alert_txtpositive),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Clears every child of canvasLayout, not only the outline, then rebuilds
						// the page: preset, fixed marks, outline, then dynamic marks without
						// animation. Because the fixed marks come first here, the dynamic marks
						// survive.
						canvasLayout.removeAllViews();
						imgVwSnapShot.setVisibility(View.INVISIBLE);
						imgVwResp.setVisibility(View.INVISIBLE);
						canvasLayout.setVisibility(View.VISIBLE);
						resetShape();
						createInitEqualityAndAngle();
						canvasObj.createAndReturnStrokeShape(ctx, canvasLayout, shapeCoords, lineColor, 2);
						imgVwSubmit.setEnabled(true);
						createLineEquality(screenCtr, false, -1);
						imgVwSubmit.setImageBitmap(MediaHelper.loadImage( "t2_09_06" ));
					}
				});

		/* Setting the negative button of the two-options dialog box */
		dialog.setNegativeButton(
				ctx.getResources().getString(R.string.alert_txtnegative),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Nothing is done.
					}
				});

		/* Creating and showing the dialog box */
		AlertDialog alertDialog = dialog.create();
		alertDialog.show();

	}
	
	/**
	 * Routes clicks by view id. Each view has its own instance, and all of them share the outer
	 * fields.
	 */
	public class MyclickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
				case R.id.textViewPage1:
					switchScreenOnClick(1);
					break;
				case R.id.textViewPage2:
					switchScreenOnClick(2);
					break;
				case R.id.textViewPage3:
					switchScreenOnClick(3);
					break;
				case R.id.textViewPage4:
					switchScreenOnClick(4);
					break;
				case R.id.textViewCloseToast:
					// Fades the error toast out and slides its popup back, reversing the entry
					// animation in calculateAns.
					AnimResourceUtil.fadeView(toastLayout, 1.0F, 0.0F, 300, 0);
					AnimResourceUtil.transFadeView(toastPopup, 1.0F, 0.0F, 0, 0, 0, 60, 200, 0,false);
					break;
				case R.id.hintLayout:
					
					// On the first dismissal, the preview image is captured from the current
					// canvas; later dismissals fade the preview layout out along with the hint.
					if(isScreenLaunch){
						mathUtilObj.createSnapShot(canvasLayout, imgVwDefShape);
					}
					else{
						AnimResourceUtil.scaleFadeView(defShapeLayout, 41, hintLayout.getHeight() - 41, 1, 0, 200);
					}
					
					AnimResourceUtil.scaleFadeView(hintLayout, 41, hintLayout.getHeight() - 41, 1, 0, 200);
					hintLayout.setEnabled(false);
					isScreenLaunch = false;
					break;
				case R.id.imageViewInfoIcon:
					// Brings the hint and the preview back and re-enables the hint, so the next
					// tap on it dismisses it again.
					AnimResourceUtil.scaleFadeView(hintLayout, 41, hintLayout.getHeight() - 41, 0, 1, 200);
					AnimResourceUtil.scaleFadeView(defShapeLayout, 41, hintLayout.getHeight() - 41, 0, 1, 200);
					hintLayout.setEnabled(true);
					break;
				case R.id.imageViewSubmit:
					// The result icon moves along with the page: x is 352dp plus 55dp per page,
					// for example 352dp + 110dp on page 2.
					imgVwResp.setX(MkWidgetUtil.getDpAsPerResolutionX(352) + MkWidgetUtil.getDpAsPerResolutionX(screenCtr * 55));
					
					boolean ans = calculateAns();
					String src = (ans) ? "t2_09_02" : "t2_09_01";
					imgVwResp.setImageBitmap(MediaHelper.loadImage( src ));
					imgVwResp.setVisibility(View.VISIBLE);
					// On success the canvas is frozen as a snapshot and submit is disabled; the
					// snapshot now takes touches, so a fling on it changes page.
					if(ans){
						mathUtilObj.createSnapShot(canvasLayout, imgVwSnapShot);
						imgVwSubmit.setEnabled(false);
						imgVwSubmit.setImageBitmap(MediaHelper.loadImage( "t2_09_05" ));
						imgVwSnapShot.setEnabled(true);
						imgVwSnapShot.setVisibility(View.VISIBLE);
						canvasLayout.setVisibility(View.INVISIBLE);
					}
					break;	
				case R.id.textViewReset:
					// Asks only when there is something to reset: the shape differs from the
					// preset, or a result is showing.
					if(!checkShape() || imgVwResp.getVisibility() == View.VISIBLE)
						dispDialogBox();
					break;
			}
		}
	}
	
	/**
	 * Drags vertex 0 on the canvas and passes snapshot touches to the fling detector. Returning
	 * true for every event keeps the view receiving the MOVE events of a gesture that starts with
	 * DOWN.
	 */
	public class MyTouchListenerCanvas implements OnTouchListener{
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(v == canvasLayout){
				switch(event.getAction()){
					case MotionEvent.ACTION_DOWN:
						startX = (int) event.getX();
						startY = (int) event.getY();
						// Snaps down to the grid: with BLOCK_SIZE 24, x 100 becomes 96.
						startX = startX - startX%(BLOCK_SIZE);
						startY = startY - startY%(BLOCK_SIZE);
						modCornerVal = -1;
						
						imgVwResp.setVisibility(View.INVISIBLE);
						
						// Only the first vertex can be dragged.
						if(startX >= shapeCoords[0][0] - BLOCK_SIZE && startX < shapeCoords[0][0] + BLOCK_SIZE && startY >= shapeCoords[0][1] - BLOCK_SIZE && startY < shapeCoords[0][1] + BLOCK_SIZE ){
							// The hit test accepts points from one block before vertex 0 up to
							// just under one block after it, on each axis.
							startX = shapeCoords[0][0];
							startY = shapeCoords[0][1];
							modCornerVal = 0;
						}
						
						break;
						
					case MotionEvent.ACTION_MOVE:
						endX = (int) event.getX();
						endY = (int) event.getY();
						
						// Move points are snapped the same way, then clamped.
						endX = endX - endX%(BLOCK_SIZE);
						endY = endY - endY%(BLOCK_SIZE);
						
						restrictMovement();
						if(modCornerVal != -1){
							
							// Snapping the vertex onto the answer point when it is close to it.
							if(ifIsinsideRange(endX, ansArr[screenCtr-1][0], BLOCK_SIZE + 1) && ifIsinsideRange(endY, ansArr[screenCtr-1][1], BLOCK_SIZE + 1)){
								// The range uses BLOCK_SIZE + 1, so grid points exactly one block
								// away on either side still snap onto the answer point.
								endX = ansArr[screenCtr-1][0];
								endY = ansArr[screenCtr-1][1];
							}
							
							// Writes into the copy made by resetShapePoints, then redraws marker
							// 1001, replaces the outline (the last child) and refreshes the
							// dynamic marks.
							shapeCoords[modCornerVal][0] = endX;
							shapeCoords[modCornerVal][1] = endY;
							
							vertexLayout.removeView(findViewById(1001));
							canvasObj.createVertex(ctx, vertexLayout, 1001, vertexColor, new int[] {shapeCoords[modCornerVal][0],shapeCoords[modCornerVal][1]}, vertexRadius);
							canvasLayout.removeViewAt(canvasLayout.getChildCount()-1);
							canvasObj.createAndReturnStrokeShape(ctx, canvasLayout, shapeCoords, lineColor, 2);
							createLineEquality(screenCtr, false, -1);
						}
						
						break;
				}
			}
			
			else if(v == imgVwSnapShot){
				gestureDetector.onTouchEvent(event);
			}
			
			return true;
		}
	}
	
	/**
	 * Pages by fling on the snapshot shown after a correct answer. A leftward fling longer than
	 * 150dp moves forward, up to page 4, and a rightward one moves back, down to page 1; shorter
	 * flings, or flings past either end, change nothing.
	 */
	public class MyGestureDetector extends GestureDetector.SimpleOnGestureListener{
        @Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
        	boolean isSwitched = false;
        	TextView startTxtVw = findCurrentTxtVw();
			TextView endTxtVw;
			if (e1.getX() > e2.getX() + MkWidgetUtil.getDpAsPerResolutionX(150) && screenCtr < 4) {
				screenCtr++;
				endTxtVw = findCurrentTxtVw();
				AnimResourceUtil.switchScreens(ctx, imgVwSnapShot, canvasLayout, -960, 960, startTxtVw, endTxtVw);
				isSwitched = true;
			} else if (e1.getX() + MkWidgetUtil.getDpAsPerResolutionX(150) < e2.getX() && screenCtr > 1) {
				screenCtr--;
				endTxtVw = findCurrentTxtVw();
				AnimResourceUtil.switchScreens(ctx, imgVwSnapShot, canvasLayout, 960, -960, startTxtVw, endTxtVw);
				isSwitched = true;
			}
			
			// Same rebuild as switchScreenOnClick, but no new snapshot is taken because the fling
			// started on the existing one; the fixed marks are drawn before the dynamic ones.
			if(isSwitched){
				canvasLayout.removeViewAt(canvasLayout.getChildCount() - 1);
				imgVwSnapShot.setVisibility(View.INVISIBLE);
				imgVwResp.setVisibility(View.INVISIBLE);
				canvasLayout.setVisibility(View.VISIBLE);
				resetShape();
				createInitEqualityAndAngle();
				canvasObj.createAndReturnStrokeShape(ctx, canvasLayout, shapeCoords, lineColor, 2);
				createLineEquality(screenCtr, true, 500);
				imgVwSubmit.setEnabled(true);
				imgVwSnapShot.setEnabled(false);
				imgVwSubmit.setImageBitmap(MediaHelper.loadImage( "t2_09_06" ));
			}
			return true;
		}
	}
	
	/**
	 * Gives the text buttons press feedback: a 2dp border on DOWN and 1dp on UP. Returning false
	 * on every event leaves the touch to the view's own handling, so its click listener still
	 * fires.
	 */
	public class ToolsTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				mathUtilObj.fillRoundRectStroked(v, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(2), MkWidgetUtil.getDpAsPerResolutionX(16));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				mathUtilObj.fillRoundRectStroked(v, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1), MkWidgetUtil.getDpAsPerResolutionX(16));
			} else {
				return false;
			}
			return false;
		}
	}
}
