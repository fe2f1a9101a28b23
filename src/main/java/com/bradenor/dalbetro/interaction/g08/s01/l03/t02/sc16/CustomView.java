/*
 * Runs one screen of an interactive exercise where the learner drags the four vertices of a
 * quadrilateral on a grid across four pages, and the code checks whether the result passes as a
 * kite. Each page starts from its reference coordinate set, copied into the working array
 * shapeCoords; the drag handler moves one vertex at a time, snapped to the grid, then redraws that
 * vertex, the outline and the equal-side marks. Submit runs the crossing, straight-angle,
 * duplicate-vertex and equal-side checks. A correct answer freezes the canvas into a snapshot
 * image. Page changes come from the page labels or from a fling on that snapshot, and each change
 * rebuilds the canvas from screenCtr.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l03.t02.sc16;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.util2.MediaHelper;

public class CustomView extends MSView {

    private RelativeLayout rootContainer;
    public Context ctx = null;

    public ImageView infoIcon, imgVwSubmit, imgVwResp, imgVwSnapShot, imgVwDefShape;
    public TextView txtVwPage1, txtVwPage2, txtVwPage3, txtVwPage4, txtVwReset, txtVwCloseToast;
    public RelativeLayout canvasLayout, hintLayout, vertexLayout, 
    				defShapeLayout, lineEqLayout,
    				toastLayout;
    public LinearLayout toastPopup;
    
    /**
     * Grid step in scaled pixels: touch points are rounded down to multiples of it, it sets the
     * half-width of the vertex pick window, and it is the lowest x and y a dragged vertex may
     * take.
     */
    public final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(24);
    public final int vertexRadius = MkWidgetUtil.getDpAsPerResolutionX(6);
    
    /**
     * Passed to CanvasResourceUtil as the size of each equal-side mark.
     */
    public final int EQ_LENGTH = MkWidgetUtil.getDpAsPerResolutionX(24);
    
    /**
     * These initializers run before any view is looked up, so both arrays start out holding nulls;
     * declareParams writes each slot right after the matching findViewById.
     */
    public View[] clickListenerArray = {txtVwReset, imgVwSubmit, infoIcon, txtVwCloseToast};
    public TextView[] pageNoArray = {txtVwPage1, txtVwPage2, txtVwPage3, txtVwPage4};
    
    public CanvasResourceUtil canvasObj;
    public MathsResourceUtil mathUtilObj;
    
    public int diagColor, lineColor, vertexColor,  hlColor;
    /**
     * Reference vertices for pages 1 to 4, in drawing order. Side i runs from vertex i to vertex i
     * + 1, and the last side closes back to vertex 0. declareParams replaces each array with the
     * result of returnIntegerArr before any use.
     */
    public Integer[][] coordsShape1 = {{384, 144}, {624, 240}, {384, 384}, {240, 240}},
    					coordsShape2 = {{288, 144}, {624, 144}, {528, 384}, {192, 384}},
					 	coordsShape3 = {{528, 144}, {672, 240}, {480, 384}, {240, 240}},
						coordsShape4 = {{480, 144}, {672, 384}, {336, 384}, {192, 240}};
    
    /**
     * Index into shapeCoords of the vertex picked on ACTION_DOWN, or -1 when the touch missed
     * every vertex, which makes ACTION_MOVE ignore the drag.
     */
    public int modCornerVal;
    /**
     * Working copy of the current page's vertices; the drag changes it, and it is compared against
     * the page's reference set.
     */
    public Integer[][] shapeCoords;
    public String mPlayerVoice1;
    
    /**
     * screenCtr is the current page, 1 to 4, and it picks the reference set in checkShape,
     * resetShape and findCurrentTxtVw.
     */
    public int startX, startY, endX, endY, screenCtr = 1;
    public GestureDetector gestureDetector;
    /**
     * True until the hint panel is first dismissed; while it is true, resetShapePoints also draws
     * the vertices into defShapeLayout.
     */
    public boolean isScreenLaunch;
    
    public CustomView(Context context) {
        super(context);
        
        ctx = context;
        
        LayoutInflater inflator = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rootContainer = (RelativeLayout) inflator.inflate(
                R.layout.cbse_g08_s01_l03_t02_sc16, null);
        addView(rootContainer);
		
        MediaHelper.triggerRedraw();
        
        // This call must come before the grid and shape calls below, because it assigns canvasObj,
        // the layouts and the colors they use.
        declareParams();

        canvasObj.createGrid(ctx, (RelativeLayout) findViewById(R.id.gridLayout));
        canvasObj.createGrid(ctx, (RelativeLayout) findViewById(R.id.defGridLayout));
        
        // The 800 is the fade-in delay for the first page's vertices; the outline is drawn right
        // after, from the fresh copy in shapeCoords.
        resetShapePoints(coordsShape1, 800);
        canvasObj.createAndReturnStrokeShape(ctx, canvasLayout, shapeCoords, lineColor, 2);
        
        MediaHelper.playAudio(mPlayerVoice1);
        // Registers the cleanup that releases the player when the screen is destroyed.
        disposeMediaPlayer();
    }

	/**
	 * Intersects the two infinite lines through the given segments, then counts a hit only if
	 * mathUtilObj.isInsideBlock accepts the point for both segments. Coordinates are widened to
	 * long so the cross products cannot overflow int.
	 */
	private boolean checkLineLineIntersection(int[][] shape1, int[][] shape2) {
		long x1 = shape1[0][0], y1 = shape1[0][1], 
			x2 = shape1[1][0], y2 = shape1[1][1], 
			x3 = shape2[0][0], y3 = shape2[0][1],
			x4 = shape2[1][0], y4 = shape2[1][1];

		int intersectedX, intersectedY;
		// Zero when the lines are parallel or collinear; such pairs fall through to false.
		long denom = ((y3-y4) * (x1 - x2)) - ((x3 - x4) * (y1 - y2));
		
		if(denom != 0){
			// Example: (0,0)-(10,10) against (0,10)-(10,0) gives denom -200, x = (0 - 1000) / -200
			// = 5 and likewise y = 5, so the lines meet at (5,5). The casts truncate toward zero.
			intersectedX = (int) ((((x3 - x4) * ((x1 * y2) - (y1 * x2))) - ((x3 * y4) - (y3 * x4)) * (x1 - x2)) / denom);
			intersectedY = (int) ((((y3 - y4) * ((x1 * y2) - (x2 * y1))) - ((x3 * y4) - (y3 * x4)) * (y1 - y2)) / denom);
			if(mathUtilObj.isInsideBlock(shape1, intersectedX, intersectedY)){
				if(mathUtilObj.isInsideBlock(shape2, intersectedX, intersectedY))
					return true;
			}					
		}
		
		return false;
	}
	
	/**
	 * Returns true only when shapeCoords still equals the current page's reference set; a counter
	 * outside 1 to 4 returns false.
	 */
	private boolean checkShape() {
		if(screenCtr == 1)
			return checkShapePoints(coordsShape1);
		
		if(screenCtr == 2)
			return checkShapePoints(coordsShape2);
		
		if(screenCtr == 3)
			return checkShapePoints(coordsShape3);
		
		if(screenCtr == 4) 
			return checkShapePoints(coordsShape4);
		
		return false;
	}

	/**
	 * Compares coordinates with equals because both arrays hold Integer objects. It relies on
	 * shapeCoords having at least as many rows as the reference set, which holds because
	 * resetShapePoints sizes it from that set.
	 */
	private boolean checkShapePoints(Integer[][] coordsShape) {
		for(int i = 0; i < coordsShape.length; i++){
			if((!shapeCoords[i][0].equals(coordsShape[i][0])) || (!shapeCoords[i][1].equals(coordsShape[i][1])))
				return false;
		}
		return true;
	}

	/**
	 * True if any two vertices sit on the same grid point. Comparing each pair once, j > i, covers
	 * every pair.
	 */
	private boolean checkVertexOverlap(Integer[][] shapeCoords){
		for(int i = 0; i < shapeCoords.length; i++)
		{
			for(int j = i + 1; j < shapeCoords.length; j++)
			{
				if((shapeCoords[i][0].intValue() == shapeCoords[j][0].intValue()) && (shapeCoords[i][1].intValue() == shapeCoords[j][1].intValue()))
					return true;
					
			}
		 }
		
		return false;
	}

	/**
	 * Groups the sides by length within a tolerance and draws a mark on every side of each group
	 * with two or more members. Each group gets its own mark style, so equal sides show matching
	 * marks. This runs after every drag step, so the marks follow the shape live.
	 */
	private void createLineEquality(final int screenCtr, boolean moveEq, int timeDelay) {
		// Display line equalities.
		
		lineEqLayout.removeAllViews();
		
		
		// fix the range for validating the lengths.
		int rangeVal = MkWidgetUtil.getDpAsPerResolutionX(10);
		
		// store the shape sides lengths & their indexes.
		HashMap<Integer, ArrayList<Integer>> hmVar = new HashMap<Integer, ArrayList<Integer>>();
		// collect the lengths against their indexes in a hashmap.
		for(int i = 0; i < shapeCoords.length; i++){
			
			int key = 0;
			// used when creating a new entry in the hashmap.
			int keyIndex = (i < shapeCoords.length - 1)? i + 1: 0;
			boolean createNew = true;
			key = retLength(shapeCoords[i], shapeCoords[keyIndex]);
			
			// add the side to an existing length within the range, if any.
			for(Map.Entry<Integer, ArrayList<Integer>> entry: hmVar.entrySet()){
				// A side joins an existing group when its length lies in (groupKey - rangeVal,
				// groupKey + rangeVal]. For example, with rangeVal 10, lengths 240 and 245 share
				// the group keyed 240, but 251 starts a new one.
				if(key > entry.getKey() + rangeVal || key <= entry.getKey() - rangeVal)
					continue;
				
				// The group keeps the first length seen as its key, so the tolerance is measured
				// from that side and does not drift as more sides join.
				key = entry.getKey();
				ArrayList<Integer> hmVal = entry.getValue();
				hmVal.add(i);
				hmVar.put(key, hmVal);
				createNew = false;
				break;
			}
			if(createNew){
				ArrayList<Integer> hmVal = new ArrayList<Integer>();
				hmVal.add(i);
				hmVar.put(key, hmVal);
			}
		}
		// get the line equalities data from the hashmap,
		// sending to canvasObj to create the equalities.
		// send the angle with them for proper alignment of the equalities.
		int equalityCt = 0;
		// A group with a single side has no equal partner, so it gets no mark.
		for(Map.Entry<Integer, ArrayList<Integer>> entry: hmVar.entrySet()){
			if(entry.getValue().size() <= 1)
				continue;

			for(int i = 0; i < entry.getValue().size(); i++){
				int ele = entry.getValue().get(i);
				int nextIndex = (ele < shapeCoords.length - 1)? ele + 1: 0;
				// The first drawn group gets the single mark, the second gets
				// createMultipleEquality with false, and any later group gets it with true. Which
				// group comes first follows HashMap iteration order.
				if(equalityCt == 0)
					canvasObj.createLineEquality(ctx, lineEqLayout, retMidPt(shapeCoords[ele], shapeCoords[nextIndex]), diagColor, EQ_LENGTH, retAngle(shapeCoords[ele], shapeCoords[nextIndex]));
				else if(equalityCt == 1)
					canvasObj.createMultipleEquality(ctx, lineEqLayout, retMidPt(shapeCoords[ele], shapeCoords[nextIndex]), diagColor, EQ_LENGTH, retAngle(shapeCoords[ele], shapeCoords[nextIndex]), false);
				else
					canvasObj.createMultipleEquality(ctx, lineEqLayout, retMidPt(shapeCoords[ele],shapeCoords[nextIndex]), diagColor, EQ_LENGTH, retAngle(shapeCoords[ele], shapeCoords[nextIndex]), true);
			}
			equalityCt++;
		}
		
		// fade in the equalities and the vertices.
		if(moveEq){
			AnimResourceUtil.fadeView(lineEqLayout, 0.f, 1.f, 200, 500);
			AnimResourceUtil.fadeView(vertexLayout, 0.f, 1.f, 200, timeDelay);
		}
	}

	/**
	 * Looks up all views, resolves colors, converts the reference sets and attaches listeners. The
	 * constructor depends on this having run before any drawing.
	 */
	private void declareParams() {
        canvasObj = CanvasResourceUtil.getInstance(ctx);
        mathUtilObj = MathsResourceUtil.getInstance();

        canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
        hintLayout = (RelativeLayout) findViewById(R.id.hintLayout);
        
        lineEqLayout = (RelativeLayout) findViewById(R.id.lineEqualityLayout);
        
        defShapeLayout = (RelativeLayout) findViewById(R.id.defShapeLayout);
        vertexLayout = (RelativeLayout) findViewById(R.id.vertexLayout);
        
        toastLayout = (RelativeLayout) findViewById(R.id.toastLayout);
        toastPopup = (LinearLayout) findViewById(R.id.toastPopup);
        
        imgVwResp = (ImageView) findViewById(R.id.imageViewResp);
        imgVwSnapShot = (ImageView) findViewById(R.id.imageViewSnapShot);
        imgVwDefShape = (ImageView) findViewById(R.id.imageViewDefShape);
        
        txtVwReset = (TextView) findViewById(R.id.textViewReset);
        clickListenerArray[0] = txtVwReset; 
        imgVwSubmit = (ImageView) findViewById(R.id.imageViewSubmit);
        clickListenerArray[1] = imgVwSubmit;
        infoIcon = (ImageView) findViewById(R.id.imageViewInfoIcon);
        clickListenerArray[2] = infoIcon;
        txtVwCloseToast = (TextView) findViewById(R.id.textViewCloseToast);
        clickListenerArray[3] = txtVwCloseToast;
        
        txtVwPage1 = (TextView) findViewById(R.id.textViewPage1);
        pageNoArray[0] = txtVwPage1;
        txtVwPage2 = (TextView) findViewById(R.id.textViewPage2);
        pageNoArray[1] = txtVwPage2;
        txtVwPage3 = (TextView) findViewById(R.id.textViewPage3);
        pageNoArray[2] = txtVwPage3;
        txtVwPage4 = (TextView) findViewById(R.id.textViewPage4);
        pageNoArray[3] = txtVwPage4;
        
        diagColor = getResources().getColor(R.color.l03_diagonal_line);
        lineColor = getResources().getColor(R.color.l03_line_color);
        vertexColor = getResources().getColor(R.color.l03_vertex_color);
        hlColor = getResources().getColor(R.color.l03_highlight_color);

        // Stroke width 1 is the resting look of these two buttons; ToolsTouchListener thickens it
        // to 2 while pressed.
        mathUtilObj.fillRoundRectStroked(txtVwReset, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1), MkWidgetUtil.getDpAsPerResolutionX(16));
        mathUtilObj.fillRoundRectStroked(txtVwCloseToast, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1), MkWidgetUtil.getDpAsPerResolutionX(16));
        
        coordsShape1 = mathUtilObj.returnIntegerArr(coordsShape1);
        coordsShape2 = mathUtilObj.returnIntegerArr(coordsShape2);
        coordsShape3 = mathUtilObj.returnIntegerArr(coordsShape3);
        coordsShape4 = mathUtilObj.returnIntegerArr(coordsShape4);
        
        // One listener class serves both views, and its onTouch branches on which view was
        // touched.
        canvasLayout.setOnTouchListener(new MyTouchListenerCanvas());
        imgVwSnapShot.setOnTouchListener(new MyTouchListenerCanvas());
        hintLayout.setOnClickListener(new MyclickListener());
        toastLayout.setOnClickListener(new MyclickListener());
        
        // Both arrays hold four views, so every page label and every tool view gets a click
        // listener in this one loop.
        for(int i = 0; i < pageNoArray.length; i++){
        	if(i < clickListenerArray.length)
        		clickListenerArray[i].setOnClickListener(new MyclickListener());
        	
        	pageNoArray[i].setOnClickListener(new MyclickListener());
        	pageNoArray[i].setOnTouchListener(new MyTouchListenerClass(ctx, 7, "t1_09_18"));
        }
        
        infoIcon.setOnTouchListener(new MyTouchListenerClass(ctx, 8, "t1_11_17", "t1_11_16"));
        imgVwSubmit.setOnTouchListener(new MyTouchListenerClass(ctx, 8, "t2_09_07", "t2_09_06"));
        txtVwReset.setOnTouchListener(new ToolsTouchListener());
        txtVwCloseToast.setOnTouchListener(new ToolsTouchListener());
        
        // Page 1 starts disabled and highlighted because it is the page shown first.
        txtVwPage1.setEnabled(false);
        txtVwPage1.setTextColor(hlColor);
        txtVwPage1.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_09_18")));
        
        imgVwResp.setY(MkWidgetUtil.getDpAsPerResolutionX(432));
        
        isScreenLaunch = true;
        gestureDetector = new GestureDetector(ctx, new MyGestureDetector());
        
        mPlayerVoice1 = "cbse_g08_s01_l03_t02_sc14";
    }

    /**
     * The listener calls the inherited disposeAll, then releases the shared player.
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

	/**
	 * Rejects the shape as a polygon when sides cross too often, when any vertex lies on a
	 * straight line between its neighbours, or when two vertices coincide; in each case a toast is
	 * shown. After that it requires at least four equality mark views and distinct opposite
	 * vertices.
	 */
	private boolean evaluateResponse() {
		// flag to check crossing.
		int crossingFlag = 0;
		// Tests each unordered pair of sides once, so four sides make six tests; side j and side l
		// wrap back to vertex 0.
		for(int i = 0; i < shapeCoords.length; i++){
			int j = (i < shapeCoords.length - 1)? i + 1: 0;
			// line coordinates
			for(int k = i + 1; k < shapeCoords.length; k++){
				int l = (k < shapeCoords.length - 1)? k + 1: 0;
				// line coordinates
				if(checkLineLineIntersection(new int[][]{{shapeCoords[i][0], shapeCoords[i][1]}, {shapeCoords[j][0], shapeCoords[j][1]}},
											new int[][]{{shapeCoords[k][0], shapeCoords[k][1]}, {shapeCoords[l][0], shapeCoords[l][1]}})){
					crossingFlag++;
				}
			}
		}
		
		// check for merged lines
		boolean containMergedLines = isLinesMerged();
		
		// check for overlapping vertexes
		boolean shapeRearrangement = checkVertexOverlap(shapeCoords);
		
		// conditions for not a kite.
		if(crossingFlag > shapeCoords.length || containMergedLines || shapeRearrangement){
			AnimResourceUtil.fadeView(toastLayout, 0, 1, 300, 0);
			AnimResourceUtil.transFadeView(toastPopup, 0, 1, 0, 60, 0, 0, 300, 0, false);
			if(containMergedLines)
				((TextView) findViewById(R.id.textViewToast)).setText("This is not a Kite!");
			
			((TextView) findViewById(R.id.textViewToast)).setText((shapeRearrangement)? ctx.getResources().getString(R.string.error_vertexoverlap): "This is not a Polygon!");
			return false;
		}
		// check the line equalities, return false if fewer than four equality marks are shown.
		if(lineEqLayout.getChildCount() <= 3)
			return false;
		
		// Catches opposite vertices placed on the same point, which would fold the shape onto a
		// single diagonal.
		if(shapeCoords[0][0].equals(shapeCoords[2][0]) && shapeCoords[0][1].equals(shapeCoords[2][1]))
			return false;
		
		if(shapeCoords[1][0].equals(shapeCoords[3][0]) && shapeCoords[1][1].equals(shapeCoords[3][1]))
			return false;
		
		return true;
	}

	/**
	 * Any counter other than 1, 2 or 3 maps to page 4's label.
	 */
	private TextView findCurrentTxtVw() {
		TextView currPage;
		
		if(screenCtr == 1)
			currPage = txtVwPage1;
		else if(screenCtr == 2)
			currPage = txtVwPage2;
		else if(screenCtr == 3)
			currPage = txtVwPage3;
		else 
			currPage = txtVwPage4;
		
		return currPage;
	}

	/**
	 * Uses the law of cosines to find the angle at c and treats 178 to 182 degrees as a straight
	 * line. Since acos never exceeds 180, only the range 178 to 180 can match.
	 */
	private boolean isLineStraight(Integer[] a, Integer[] b, Integer[] c) {
		double ba, bc, ca, angleC, angle;
		
		ba = Math.sqrt(Math.pow((b[0] - a[0]), 2.0) + Math.pow((b[1] - a[1]), 2.0));
		bc = Math.sqrt(Math.pow((b[0] - c[0]), 2.0) + Math.pow((b[1] - c[1]), 2.0));
		ca = Math.sqrt(Math.pow((c[0] - a[0]), 2.0) + Math.pow((c[1] - a[1]), 2.0));
		
		// angle at c between the sides towards a and b.
		angleC = Math.acos((Math.pow(ca, 2.0) + Math.pow(bc, 2.0) - Math.pow(ba, 2.0)) / (bc * 2.0 * ca));
		angle = Math.toDegrees(angleC);
		
		// Example: a=(0,0), c=(24,0), b=(48,0) gives ba=48 and bc=ca=24, so the cosine is -1 and
		// the angle is 180, which returns true. If c equals a or b, the division yields NaN and
		// the result is false.
		if(angle > 178 && angle < 182)
			return true;
		else
			return false;
	}

	/**
	 * Checks each vertex against its two neighbours, wrapping at both ends, and returns on the
	 * first straight one.
	 */
	private boolean isLinesMerged() {
		
		int i = 0;
		
		while(i < shapeCoords.length){
			
			int lineStart = (i > 0)? i - 1: shapeCoords.length - 1;
			int lineEnd = (i < shapeCoords.length - 1)? i + 1: 0;
			
			if(isLineStraight(shapeCoords[lineStart], shapeCoords[lineEnd], shapeCoords[i])){
				return true;
			}
			
			i++;
		}
		
		return false;
	}


	/**
	 * A counter outside 1 to 4 leaves both shapeCoords and the vertex views unchanged.
	 */
	private void resetShape(int timeDelay) {
		if(screenCtr == 1)
			resetShapePoints(coordsShape1, timeDelay);
		else if(screenCtr == 2)
			resetShapePoints(coordsShape2, timeDelay);
		else if(screenCtr == 3)
			resetShapePoints(coordsShape3, timeDelay);
		else if(screenCtr == 4)
			resetShapePoints(coordsShape4, timeDelay);
		
	}

	/**
	 * Builds fresh outer and inner arrays, so later drags on shapeCoords never change the
	 * reference set. Vertex views get ids 1001 + index, which the drag handler uses to find and
	 * replace them.
	 */
	private void resetShapePoints(Integer[][] coordsShape, int timeDelay) {
    	vertexLayout.removeAllViews();
    	
    	shapeCoords = new Integer[coordsShape.length][2];
		
		for(int i = 0; i < coordsShape.length; i++){
			
			shapeCoords[i][0] = coordsShape[i][0];
			shapeCoords[i][1] = coordsShape[i][1];
			canvasObj.createVertex(ctx, vertexLayout, 1001 + i, vertexColor, new int[]{shapeCoords[i][0], shapeCoords[i][1]}, vertexRadius);
			
			// The launch copy has id -1 and is drawn only while isScreenLaunch is set, so later
			// resets leave defShapeLayout alone.
			if(isScreenLaunch)
				canvasObj.createVertex(ctx, defShapeLayout, -1, vertexColor, new int[]{shapeCoords[i][0], shapeCoords[i][1]}, vertexRadius);
		
		}
		
		AnimResourceUtil.fadeView(vertexLayout, 0.f, 1.f, 200, timeDelay);
	}

	/**
	 * Clamps the snapped drag point to x in [BLOCK_SIZE, dp 864] and y in [BLOCK_SIZE, dp 456].
	 */
	private void restrictMovement() {
		// Restrict movement for x.
		if(endX < BLOCK_SIZE)
			endX = BLOCK_SIZE;
		else if(endX > MkWidgetUtil.getDpAsPerResolutionX(864))
			endX = MkWidgetUtil.getDpAsPerResolutionX(864);
		
		// Restrict movement for y.
		if(endY < BLOCK_SIZE)
			endY = BLOCK_SIZE;
		else if(endY > MkWidgetUtil.getDpAsPerResolutionX(456))
			endY = MkWidgetUtil.getDpAsPerResolutionX(456);
	}

	/**
	 * Turns the side direction into a rotation for its equality mark: the atan2 angle is converted
	 * to degrees, truncated, and shifted by 90. Results of 180 and 360 are folded to 0.
	 */
	private int retAngle(Integer[] a, Integer[] b) {
		
		int angle = 0, exceptionalVal[] = {180, 360};
		
		double slope = Math.atan2((a[1] - b[1]), (a[0] - b[0]));
		slope = (slope * 180) / 3.14;
		// Example: a=(0,100), b=(0,0) gives atan2 of about 1.571, about 90 degrees, so 180, which
		// the loop folds to 0. The reverse case a=(100,0), b=(0,0) gives 0 + 90 = 90.
		angle = (int) slope + 90;

		for(int j = 0; j < exceptionalVal.length; j++){
			
			if(angle == exceptionalVal[j]){
				angle = 0;
				break;
			}
		}
		
		return angle;
	}


	/**
	 * The Euclidean length is truncated to int; for example, (0,0) to (3,4) gives 5.
	 */
	private Integer retLength(Integer[] a, Integer[] b) {
		return (int) Math.sqrt(((a[0] - b[0]) * (a[0] - b[0])) + ((a[1] - b[1]) * (a[1] - b[1])));
	}


	/**
	 * Integer division rounds each coordinate toward zero.
	 */
	private int[] retMidPt(Integer[] a, Integer[] b) {
		return new int[]{(a[0] + b[0]) / 2, (a[1] + b[1]) / 2};
	}

	
	/**
	 * Takes a snapshot of the canvas first, so the animation slides the old page out as an image
	 * while the live canvas is rebuilt for newScrCtr.
	 */
	private void switchScreenOnClick(int newScrCtr) {
		mathUtilObj.createSnapShot(canvasLayout, imgVwSnapShot);
		
		TextView hltdPrev, hltdNxt;
		hltdPrev = findCurrentTxtVw();
		
		int oldCtr = screenCtr;
		screenCtr = newScrCtr;
		
		hltdNxt = findCurrentTxtVw();
		
		// Going to a lower page uses offsets 960 and -960, and going to a higher page reverses
		// them.
		AnimResourceUtil.switchScreens(ctx, 
				imgVwSnapShot, 
				canvasLayout, 
				(oldCtr > screenCtr)? 960: -960, 
				(oldCtr > screenCtr)? -960: 960, 
				hltdPrev, hltdNxt);
		
		// Removes the last child, which is the outline drawn most recently by
		// createAndReturnStrokeShape, before a new outline is drawn for the new page.
		canvasLayout.removeViewAt(canvasLayout.getChildCount() - 1);
		imgVwSnapShot.setVisibility(View.INVISIBLE);
		imgVwResp.setVisibility(View.INVISIBLE);
		canvasLayout.setVisibility(View.VISIBLE);
		
		// The new page starts from its reference set with a 500 fade-in, so edits made on the old
		// page are discarded.
		resetShape(500);
    	canvasObj.createAndReturnStrokeShape(ctx, canvasLayout, shapeCoords, lineColor, 2);
    	createLineEquality(screenCtr, true, 500);
    	
    	// The new page is unanswered, so fling on the snapshot is blocked and submit is enabled
    	// again.
    	imgVwSnapShot.setEnabled(false);
		imgVwSubmit.setEnabled(true);
		imgVwSubmit.setImageBitmap(MediaHelper.loadImage("t2_09_06"));
	}

	
	//--------------------------------- Dialog Box -----------------------------------//
	
    public void dispDialogBox() {
    	AlertDialog.Builder alertdialog = new AlertDialog.Builder(ctx);
    	// Set the icon to dialog.
		alertdialog.setIcon(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_15_23")));
		// Set the title for dialog.
		CommonHelper.setAlertTitle(ctx, R.string.alert_title, alertdialog);
		
		// Alert message for dialog.
		ViewHelper.setAlertMessage(ctx, R.string.alert_message, alertdialog);
		
		// Set the positive button for dialog.
		alertdialog.setPositiveButton(ctx.getResources().getString(R.string.alert_txtpositive), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				// Confirming a reset clears every child of the canvas, not just the outline, then
				// redraws the current page's reference shape with no fade-in of the marks.
				canvasLayout.removeAllViews();
				imgVwSnapShot.setVisibility(View.INVISIBLE);
				imgVwResp.setVisibility(View.INVISIBLE);
				canvasLayout.setVisibility(View.VISIBLE);
				
				resetShape(100);
		    	canvasObj.createAndReturnStrokeShape(ctx, canvasLayout, shapeCoords, lineColor, 2);
		    	createLineEquality(screenCtr, false, -1);
		    	
		    	imgVwSubmit.setEnabled(true);
				imgVwSubmit.setImageBitmap(MediaHelper.loadImage("t2_09_06"));
			}

		});
		
		// Set the negative button for dialog.
		alertdialog.setNegativeButton(ctx.getResources().getString(R.string.alert_txtnegative), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		
		// Show alert dialog.
		alertdialog.create().show();
	}
	
	//--------------------------- Multiple Touch Listener -----------------------------//
	
    public class MyTouchListenerCanvas implements OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			int action = event.getAction();
			
			if(v == canvasLayout){
				if(action == MotionEvent.ACTION_DOWN){
			    	startX = (int) event.getX();
			    	startY = (int) event.getY();
			    	
		    		// Rounds down to the grid; for example, with a step of 24, a touch at 130
		    		// becomes 120.
		    		startX -= (startX % BLOCK_SIZE);
		    		startY -= (startY % BLOCK_SIZE);
		    		
		    		imgVwResp.setVisibility(View.INVISIBLE);
			    	modCornerVal = -1;
			    	// Picks a vertex whose point lies within [v - BLOCK_SIZE, v + BLOCK_SIZE) on
			    	// both axes. There is no break, so when windows overlap, the highest matching
			    	// index wins.
			    	for(int j = 0; j < shapeCoords.length; j++){
			    		if(startX >= shapeCoords[j][0] - BLOCK_SIZE && startX < shapeCoords[j][0] + BLOCK_SIZE){
			    			if(startY >= shapeCoords[j][1] - BLOCK_SIZE && startY < shapeCoords[j][1] + BLOCK_SIZE){
			    				startX = shapeCoords[j][0];
				    			startY = shapeCoords[j][1];
			    				modCornerVal = j;
			    			}
			    		}
			    	}
				}
				if(action == MotionEvent.ACTION_MOVE){
					endX = (int) event.getX();
					endY = (int) event.getY();
					
					endX -= (endX % BLOCK_SIZE);
					endY -= (endY % BLOCK_SIZE);
					
					restrictMovement();
					
					// Updates the vertex in place, swaps its view by id, replaces the outline,
					// which is the last canvas child, and recomputes the marks on every move
					// event.
					if(modCornerVal != -1){
						shapeCoords[modCornerVal][0] = endX;
						shapeCoords[modCornerVal][1] = endY;
						vertexLayout.removeView(findViewById(1001 + modCornerVal));
						canvasObj.createVertex(ctx, vertexLayout, 1001 + modCornerVal, vertexColor, new int[]{shapeCoords[modCornerVal][0], shapeCoords[modCornerVal][1]}, vertexRadius);
						
						canvasLayout.removeViewAt(canvasLayout.getChildCount() - 1);
				    	canvasObj.createAndReturnStrokeShape(ctx, canvasLayout, shapeCoords, lineColor, 2);
						
						createLineEquality(screenCtr, false, -1);
					}
				}
			} else if(v == imgVwSnapShot)
				gestureDetector.onTouchEvent(event);
			
			// Consuming every event keeps ACTION_MOVE arriving for the rest of the gesture.
			return true;
		}

	}
	//--------------------------------- Onclick Listener -----------------------------//
	public class MyclickListener implements OnClickListener{

		
		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			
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
					
				case R.id.textViewReset:
					// The reset dialog appears only when the shape differs from its reference set
					// or a response icon is showing.
					if((!checkShape()) || (imgVwResp.getVisibility() == View.VISIBLE))
						dispDialogBox();
					break;
					
				case R.id.textViewCloseToast:
					AnimResourceUtil.fadeView(toastLayout, 1.0f, 0.0f, 300, 0);
					AnimResourceUtil.transFadeView(toastPopup, 1.0f, 0.0f, 0, 0, 0, 60, 200, 0, false);
					break;
					
				case R.id.imageViewInfoIcon:
					// The 41 offsets set the animation's origin; the hint and the launch shape
					// panel open together.
					AnimResourceUtil.scaleFadeView(hintLayout, 41, hintLayout.getHeight() - 41, 0, 1, 200);
					AnimResourceUtil.scaleFadeView(defShapeLayout, 41, hintLayout.getHeight() - 41, 0, 1, 200);
					hintLayout.setEnabled(true);
					break;
					
				case R.id.hintLayout:
					// On the first dismissal, the launch shape is captured as an image;
					// afterwards, only the panel is faded out.
					if(isScreenLaunch)
						mathUtilObj.createSnapShot(canvasLayout, imgVwDefShape);
					else
						AnimResourceUtil.scaleFadeView(defShapeLayout, 41, hintLayout.getHeight() - 41, 1, 0, 200);
					
					AnimResourceUtil.scaleFadeView(hintLayout, 41, hintLayout.getHeight() - 41, 1, 0, 200);
					hintLayout.setEnabled(false);
					isScreenLaunch = false;
					break;
				
				case R.id.imageViewSubmit:
					// Moves the response icon right by dp 55 per page; for example, page 2 sits at
					// dp 352 plus dp 110.
					imgVwResp.setX(MkWidgetUtil.getDpAsPerResolutionX(352) +  MkWidgetUtil.getDpAsPerResolutionX(55 * screenCtr));
					boolean validResp = evaluateResponse();
					imgVwResp.setImageBitmap(MediaHelper.loadImage((validResp)? "t2_09_02": "t2_09_01"));
					imgVwResp.setVisibility(View.VISIBLE);
					
					// A correct answer freezes the canvas into the snapshot, hides the live canvas
					// and enables the snapshot, whose touches feed the fling detector.
					if(validResp){
						mathUtilObj.createSnapShot(canvasLayout, imgVwSnapShot);
						imgVwSubmit.setEnabled(false);
						imgVwSubmit.setImageBitmap(MediaHelper.loadImage("t2_09_05"));
						imgVwSnapShot.setEnabled(true);
						imgVwSnapShot.setVisibility(View.VISIBLE);
						canvasLayout.setVisibility(View.INVISIBLE);
					}
				}
			}
		}

    public class ToolsTouchListener implements OnTouchListener{


		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			// The stroke thickens to 2 on press and returns to 1 on release.
			if(event.getAction() == MotionEvent.ACTION_DOWN)
				mathUtilObj.fillRoundRectStroked(v, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(2), MkWidgetUtil.getDpAsPerResolutionX(16));
				
			else if(event.getAction() == MotionEvent.ACTION_UP)
				mathUtilObj.fillRoundRectStroked(v, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1), MkWidgetUtil.getDpAsPerResolutionX(16));
			else
				return false;
			
			// Returns false so the view still handles the touch itself and its click listener
			// fires.
			return false;
		}
	
    }

	//--------------------------- Gesture Detector Class ----------------------------------------//
	public class MyGestureDetector extends GestureDetector.SimpleOnGestureListener{
		
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			
			TextView hltdPrev, hltdNxt;
			boolean triggerAnswer = true;
			hltdPrev = findCurrentTxtVw();
			
			// A fling counts as a page swipe only if x moves more than 200 pixels, leftward to go
			// to the next page and rightward to go back, and only within pages 1 to 4.
			if(e1.getX() > e2.getX() + 200 && screenCtr < 4){
				screenCtr ++;
				hltdNxt = findCurrentTxtVw();
				AnimResourceUtil.switchScreens(ctx, imgVwSnapShot, canvasLayout, -960, 960, hltdPrev, hltdNxt);
				
			} else if(e1.getX() + 200 < e2.getX() && screenCtr > 1){
				screenCtr --;
				hltdNxt = findCurrentTxtVw();
				AnimResourceUtil.switchScreens(ctx, imgVwSnapShot, canvasLayout, 960, -960, hltdPrev, hltdNxt);
				
			} else
				triggerAnswer = false;
			
			// Rebuilds the canvas the same way switchScreenOnClick does. The snapshot taken on
			// submit already provides the outgoing image.
			if(triggerAnswer){
				canvasLayout.removeViewAt(canvasLayout.getChildCount() - 1);
				imgVwSnapShot.setVisibility(View.INVISIBLE);
				imgVwResp.setVisibility(View.INVISIBLE);
				canvasLayout.setVisibility(View.VISIBLE);
				
				resetShape(500);
		    	canvasObj.createAndReturnStrokeShape(ctx, canvasLayout, shapeCoords, lineColor, 2);
		    	createLineEquality(screenCtr, true, 500);
		    	
		    	imgVwSubmit.setEnabled(true);
				imgVwSnapShot.setEnabled(false);
				imgVwSubmit.setImageBitmap(MediaHelper.loadImage("t2_09_06"));
			}
			
			return true;
		}
		
	}
}
