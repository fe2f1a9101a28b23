/*
 * Builds an interactive triangle-area screen: a layout is inflated, three grid-snapped vertices
 * are drawn on a canvas, and the area is worked out either as half base times height or by Heron's
 * formula. On each drag, the touch listener moves the vertex grabbed on ACTION_DOWN. It then
 * recomputes the foot of the height from vertex 0 onto side b (vertex 2 to vertex 1) with
 * returnBasePoints and checks the shape with isValidCase. If the check passes, it redraws the
 * canvas and refreshes the text through displayTxt. The fields shapeCoords, baseCoords, sideCoords
 * and the length values carry state between these steps, so the foot must be updated before
 * lengths are measured. Clicking a formula tab flips isFormula1, which decides whether displayTxt
 * also fills in the Heron steps.
 */
package com.bradenor.dalbetro.interaction.g09.s01.l12.t01.sc03;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import compat.ResourceAccess;

public class CustomView extends MSView
{
	/**
	 * Kept so the drawing helpers and the listeners can pass the same context to every call.
	 */
	public Context ctx = null;
	
	private RelativeLayout rootContainer;
	/**
	 * The canvasLayout view holds every drawn line, vertex and label; a valid drag clears it with
	 * removeAllViews and rebuilds it.
	 */
	public RelativeLayout canvasLayout;
	public LinearLayout layoutFormula1, layoutFormula2;
	
	public WidgetHelper mathUtilObj;
	public ViewFactory canvasObj;
	
	/**
	 * One grid cell in pixels, scaled for the screen; touches snap to multiples of it, and lengths
	 * are given in cells.
	 */
	public final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(24);
	public final int STROKESIZE = MkWidgetUtil.getDpAsPerResolutionX(2);
	public final int VERTEXSIZE = MkWidgetUtil.getDpAsPerResolutionX(6);
	public final int CANVAS_TXTSIZE = (int)MediaHelper.getTextSizePx(20);
	/**
	 * Index into shapeCoords of the vertex being dragged, or -1 when the last ACTION_DOWN was not
	 * near any vertex.
	 */
	public int modCornerVal;
	/**
	 * Working values for a drag: start is the snapped down point, end is the snapped and clamped
	 * move point, and prev is the last vertex position that passed isValidCase.
	 */
	public int startX, startY, endX, endY, prevX, prevY;
	/**
	 * Three vertices in pixels; vertex 0 is the apex for the height, side a runs 0 to 1, side b
	 * runs 1 to 2, and side c runs 2 to 0.
	 */
	public Integer [][] shapeCoords;
	/**
	 * Canvas width and height, left at -1 until the first ACTION_DOWN reads them, because the
	 * layout has no size while this view is being built.
	 */
	public int [] canvasDimen;
	/**
	 * baseCoords is the foot of the height on the line through side b; sideCoords is the nearer
	 * end of side b when that foot falls outside the segment.
	 */
	public float [] baseCoords, sideCoords;
	public int txtColor, lineColor, otherLineColor;
	
	/**
	 * True while the half base times height tab is shown; when false, displayTxt also computes the
	 * Heron steps.
	 */
	public boolean isFormula1;
	/**
	 * Semi-perimeter s and the differences s - a, s - b and s - c, each rounded to two decimals;
	 * they stay 0 until Heron's formula is first computed.
	 */
	public float lengthSA, lengthSB, lengthSC, lengthS;
	/**
	 * Side and height lengths in grid cells, rounded by trimFloatDecimalPts; isValidCase refreshes
	 * them on every check.
	 */
	public float lengthA, lengthB, lengthC, lengthH;
	public TextView txtVwDimen, 
	txtVwExp17, txtVwExp18, txtVwExp24a, txtVwExp25, txtVwExp26,
	txtVwExp27, txtVwExp28, txtVwExp33, txtVwExp36, txtVwExp37, txtVwFormula1, txtVwFormula2;
	
	public Typeface typeface;

	
	/**
	 * Inflates the screen layout into this view and wires it up; declareParams must run after
	 * addView, since its findViewById lookups search the inflated children.
	 */
	public CustomView(Context context) {
		super(context);
		
		
		ctx = context;
		LayoutInflater inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g09_s01_l12_t01_sc02,
				null);
		addView(rootContainer);
		declareParams();
		MediaHelper.playAudio("cbse_g09_s01_l12_t01_sc02");
		MediaHelper.triggerRedraw();
	}
	
	/**
	 * Draws a dot of VERTEXSIZE at each of the three vertices; it is called after the lines so the
	 * dots are added last.
	 */
	private void createVertices() {
		canvasObj.addArcViewWithId(ctx, canvasLayout, -1, lineColor, new int[] {shapeCoords[0][0], shapeCoords[0][1]}, VERTEXSIZE);
		canvasObj.addArcViewWithId(ctx, canvasLayout, -1, lineColor, new int[] {shapeCoords[1][0], shapeCoords[1][1]}, VERTEXSIZE);
		canvasObj.addArcViewWithId(ctx, canvasLayout, -1, lineColor, new int[] {shapeCoords[2][0], shapeCoords[2][1]}, VERTEXSIZE);
	}
	
	/**
	 * Looks up the views, sets the starting triangle and colours, and draws the first frame. The
	 * order matters: returnBasePoints must fill baseCoords before the height line is drawn and
	 * lengthH is measured. For the starting vertices (11,3), (17,10) and (6,10) in cells, the
	 * projection gives param 55/121, so the foot lands at (11,10) cells, on the segment.
	 */
	private void declareParams() {
		canvasObj 		= ViewFactory.getInstance(ctx);
		mathUtilObj 		= WidgetHelper.getInstance();
		
		layoutFormula1 	= (LinearLayout) findViewById(R.id.layoutFormula1);
		layoutFormula2 	= (LinearLayout) findViewById(R.id.layoutFormula2);
		
		canvasLayout 	= (RelativeLayout) findViewById(R.id.canvasLayout);
		canvasLayout.setOnTouchListener(new CanvasTouchListener());
		
		txtVwDimen = (TextView) findViewById(R.id.textViewQuesDimens);
		
		txtVwExp17 		= (TextView) findViewById(R.id.textViewExp17);
		txtVwExp18 		= (TextView) findViewById(R.id.textViewExp18);
		txtVwExp24a 		= (TextView) findViewById(R.id.textViewExp24a);
		txtVwExp25 		= (TextView) findViewById(R.id.textViewExp25);	
		txtVwExp26 		= (TextView) findViewById(R.id.textViewExp26);
		txtVwExp27 		= (TextView) findViewById(R.id.textViewExp27);
		txtVwExp28 		= (TextView) findViewById(R.id.textViewExp28);
		txtVwExp33 		= (TextView) findViewById(R.id.textViewExp33);
		txtVwExp36 		= (TextView) findViewById(R.id.textViewExp36);
		txtVwExp37 		= (TextView) findViewById(R.id.textViewExp37);
		
		txtVwFormula1 = (TextView) findViewById(R.id.txtVwFormula1);
		txtVwFormula2 = (TextView) findViewById(R.id.txtVwFormula2);
		
		// Set click listener to formula holders so we can respond to click events
		txtVwFormula1.setOnClickListener(new FormulaClickListener());
		txtVwFormula2.setOnClickListener(new FormulaClickListener());
		
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewQues), 
				"Drag any vertex to change the dimensions of the triangle and observe " +
				"the calculation of its area using the two formulae.", 20, 'R', false);
		
		mathUtilObj.setStyledText(ctx, txtVwFormula1, "Using Area of\nTriangle Formula", 18, 'R', false);
		mathUtilObj.setStyledText(ctx, txtVwFormula2, "Using Heron’s\nFormula", 18, 'R', false);
		mathUtilObj.setStyledText(ctx, txtVwDimen, "a = " + 7 + ", b = " + 11 + ", c = " + 6 + ", h = " + 3.4, 20, 'R', true);
		
		shapeCoords = new Integer[][] {{BLOCK_SIZE * 11, BLOCK_SIZE * 3}, {BLOCK_SIZE * 17, BLOCK_SIZE * 10}, {BLOCK_SIZE * 6, BLOCK_SIZE * 10}};
		
		isFormula1 = true;
		
		canvasDimen = new int[] {-1, -1};
		baseCoords = new float[2];
		sideCoords = new float[2];
		typeface = mathUtilObj.getStyledTypeface(ctx, 'B');
		txtColor = ResourceAccess.color(ctx, R.color.text_color);
		lineColor = ResourceAccess.color(ctx, R.color.line_color);
		otherLineColor = ResourceAccess.color(ctx, R.color.otherline_color);
		
		// Initial foot of the height on side b
		returnBasePoints(shapeCoords[0][0],shapeCoords[0][1], shapeCoords[2][0],shapeCoords[2][1], shapeCoords[1][0],shapeCoords[1][1]);
		
		canvasObj.addFloatLineView(ctx, canvasLayout, 
				new float[][] {{shapeCoords[0][0], shapeCoords[0][1]}, 
					baseCoords}, otherLineColor, STROKESIZE);
		
		canvasObj.addIntegerGridSpaced(ctx, canvasLayout, shapeCoords, lineColor, 2);
		
		lengthH = (float) mathUtilObj.getDistance(shapeCoords[0][0], (int) baseCoords[0], shapeCoords[0][1], (int) baseCoords[1])/(float) BLOCK_SIZE;
		
		// insertInitTxt runs with isFormula1 true, so displayTxt skips the Heron block and lengthS
		// and the differences are still 0 here. They get real values once the second tab is
		// chosen.
		createVertices();
		displayTxt(true);
		insertInitTxt();
	}
	
	/**
	 * Places the a, b, c and h labels and rewrites the dimension and area text. Labels are
	 * positioned from each segment's end points plus half the canvas size. Before the first touch
	 * canvasDimen is {-1, -1}, so those offsets are -1/2 = 0 in integer division.
	 */
	private void displayTxt(boolean isInit) {
		int tagId = -1;
		canvasObj.addTaggedLabel(ctx, canvasLayout, tagId, mathUtilObj.computeLabelPositionWithOffsets(shapeCoords[0][0], shapeCoords[1][0], shapeCoords[0][1], shapeCoords[1][1], canvasDimen[0]/2, canvasDimen[1]/2), 
				"a", txtColor, CANVAS_TXTSIZE, 255, typeface);
		
		canvasObj.addTaggedLabel(ctx, canvasLayout, tagId, mathUtilObj.computeLabelPositionWithOffsets(shapeCoords[1][0], shapeCoords[2][0], shapeCoords[1][1], shapeCoords[2][1], canvasDimen[0]/2, canvasDimen[1]/2),
				"b", txtColor, CANVAS_TXTSIZE, 255, typeface);
		
		canvasObj.addTaggedLabel(ctx, canvasLayout, tagId, mathUtilObj.computeLabelPositionWithOffsets(shapeCoords[2][0], shapeCoords[0][0], shapeCoords[2][1], shapeCoords[0][1], canvasDimen[0]/2, canvasDimen[1]/2),
				"c", txtColor, CANVAS_TXTSIZE, 255, typeface);
		
		canvasObj.addTaggedLabel(ctx, canvasLayout, tagId, mathUtilObj.computeLabelPositionWithOffsets(shapeCoords[0][0], (int) baseCoords[0], shapeCoords[0][1], (int) baseCoords[1], canvasDimen[0]/2, canvasDimen[1]/2),
				"h", txtColor, CANVAS_TXTSIZE, 255, typeface);
		
		// When isInit is true, the lengths are measured again from shapeCoords and baseCoords.
		// When it is false, the values last set by isValidCase are used.
		if(isInit) {
			// Initial dimensions
			lengthA = (float) mathUtilObj.getDistance(shapeCoords[0][0], shapeCoords[1][0], shapeCoords[0][1], shapeCoords[1][1])/(float) BLOCK_SIZE;
			lengthB = (float) mathUtilObj.getDistance(shapeCoords[1][0], shapeCoords[2][0], shapeCoords[1][1], shapeCoords[2][1])/(float) BLOCK_SIZE;
			lengthC = (float) mathUtilObj.getDistance(shapeCoords[2][0], shapeCoords[0][0], shapeCoords[2][1], shapeCoords[0][1])/(float) BLOCK_SIZE;
			lengthH = (float) mathUtilObj.getDistance(shapeCoords[0][0], (int) baseCoords[0], shapeCoords[0][1], (int) baseCoords[1])/(float) BLOCK_SIZE;
			
			lengthA = trimFloatDecimalPts(lengthA);
			lengthB = trimFloatDecimalPts(lengthB);
			lengthC = trimFloatDecimalPts(lengthC);
			lengthH = trimFloatDecimalPts(lengthH);
		}
		
		txtVwDimen.setText("a = " + lengthA + " units" + ", b = " + 
				lengthB + " units" +  ", c = " + lengthC + " units" + ", h = " + lengthH + " units");
		
		// Areas
		// Using formula 1 = h x b / 2
		txtVwExp17.setText(" × " + lengthB + " × " + lengthH);
		txtVwExp18.setText("  = " + trimFloatDecimalPts((lengthB * lengthH)/2 ) + " square units");
		
		// The Heron steps are filled in only while that tab is active, so lengthS and the
		// differences can lag behind a drag until the tab is opened.
		if(!isFormula1) {
			
			// Using formula 2 = √s(s-a)(s-b)(s-c)
			lengthS  = trimFloatDecimalPts((lengthA + lengthB + lengthC)/2);
			lengthSA = trimFloatDecimalPts(lengthS - lengthA);
			lengthSB = trimFloatDecimalPts(lengthS - lengthB);
			lengthSC = trimFloatDecimalPts(lengthS - lengthC);
			
			mathUtilObj.setStyledText(ctx, txtVwExp24a, (" " + lengthA + " + " + lengthB + " + " + lengthC + " "), 20, 'R', false);
			txtVwExp25.setText("  = " + lengthS + " units");
			txtVwExp26.setText("  s - a = " + lengthSA + " units");
			txtVwExp27.setText("  s - b = " + lengthSB + " units");
			txtVwExp28.setText("  s - c = " + lengthSC + " units");
			txtVwExp33.setText("  " + lengthS + " × " + lengthSA + " × " + lengthSB + " × " + lengthSC);
			float area = trimFloatDecimalPts((float) Math.sqrt(lengthS*lengthSA*lengthSB*lengthSC));
			String areaStrForm = String.valueOf(area);
			
			// Counts digits after the point in the area string to decide whether the rounding note
			// is shown. For "12.35", 5 - 2 - 1 = 2, so it is visible; for "38.5" the count is 1
			// and for "7.0" it is 1, so it is hidden.
			int visibilityCode = View.VISIBLE;
			if(areaStrForm.length() - areaStrForm.indexOf(".") - 1 != 2)
				visibilityCode = View.INVISIBLE;
			else
				visibilityCode = View.VISIBLE;		
			txtVwExp36.setText("    = " + area + " square units");
			txtVwExp37.setVisibility(visibilityCode);
		}
	}

	/**
	 * Sets the fixed wording of both worked solutions, plus the first values of the changing
	 * lines, with the styled-text helper. displayTxt later replaces the changing lines through
	 * plain setText.
	 */
	private void insertInitTxt() {
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewExp11), "Area of the triangle,", 20, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewExp12), "A = ", 20, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewExp13a), " 1 ", 20, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewExp13b), " 2 ", 20, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewExp14), " × Base × Height", 20, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewExp012), "   = ", 20, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewExp013a), " 1 ", 20, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewExp013b), " 2 ", 20, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewExp014), " × b × h", 20, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewExp15), "   = ", 20, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewExp16a), " 1 ", 20, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewExp16b), " 2 ", 20, 'R', false);
		mathUtilObj.setStyledText(ctx, txtVwExp17, " × " + lengthB + " × " + lengthH, 20, 'R', false);
		mathUtilObj.setStyledText(ctx, txtVwExp18, "   = " + lengthB * lengthH / 2 + " square units", 20, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewExp21), "s = ", 20, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewExp22a), " a + b + c ", 20, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewExp22b), " 2 ", 20, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewExp23), "  = ", 20, 'R', false);
		mathUtilObj.setStyledText(ctx, txtVwExp24a, (" " + lengthA + " + " + lengthB + " + " + lengthC + " "), 20, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewExp24b), " 2 ", 20, 'R', false);
		mathUtilObj.setStyledText(ctx, txtVwExp25, "  = " + lengthS + " units", 20, 'R', false);
		mathUtilObj.setStyledText(ctx, txtVwExp26, "  s - a = " + lengthSA + " units", 20, 'R', true);
		mathUtilObj.setStyledText(ctx, txtVwExp27, "  s - b = " + lengthSB + " units", 20, 'R', true);
		mathUtilObj.setStyledText(ctx, txtVwExp28, "  s - c = " + lengthSC + " units", 20, 'R', true);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewExp29), "  Therefore, area of the triangle,", 20, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewExp30), "  A = ", 20, 'R', true);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewExp31), "  s(s - a)(s - b)(s - c)", 20, 'R', true);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewExp32), "    = ", 20, 'R', true);
		mathUtilObj.setStyledText(ctx, txtVwExp33, "  " + lengthS + " × " + lengthSA + " × " + lengthSB + " × " + lengthSC, 20, 'R', true);
		float area = (float) Math.sqrt(lengthS*lengthSA*lengthSB*lengthSC);
		mathUtilObj.setStyledText(ctx, txtVwExp36, "    = " + trimFloatDecimalPts(area) + " square units", 20, 'R', true);
		mathUtilObj.setStyledText(ctx, txtVwExp37, "     (rounded off to two decimal places)", 18, 'I', false);
	}
	
	/**
	 * Re-measures all four lengths from the current shapeCoords and baseCoords, rounds them, then
	 * rejects the shape if the height is under one cell. It also rejects it if any two rounded
	 * sides do not add up to more than the third, which catches flat triangles. The fields keep
	 * the new lengths even when it returns false.
	 */
	private boolean isValidCase() {
		lengthH = (float) mathUtilObj.getDistance(shapeCoords[0][0], (int) baseCoords[0], shapeCoords[0][1], (int) baseCoords[1])/(float) BLOCK_SIZE;
		lengthA = (float) mathUtilObj.getDistance(shapeCoords[0][0], shapeCoords[1][0], shapeCoords[0][1], shapeCoords[1][1])/(float) BLOCK_SIZE;
		lengthB = (float) mathUtilObj.getDistance(shapeCoords[1][0], shapeCoords[2][0], shapeCoords[1][1], shapeCoords[2][1])/(float) BLOCK_SIZE;
		lengthC = (float) mathUtilObj.getDistance(shapeCoords[2][0], shapeCoords[0][0], shapeCoords[2][1], shapeCoords[0][1])/(float) BLOCK_SIZE;
		
		lengthA = trimFloatDecimalPts(lengthA);
		lengthB = trimFloatDecimalPts(lengthB);
		lengthC = trimFloatDecimalPts(lengthC);
		lengthH = trimFloatDecimalPts(lengthH);

		// A height under one cell means vertex 0 is nearly on side b's line.
		if(lengthH < 1)
			return false;
		
		if(lengthA + lengthB <= lengthC)
			return false;
		
		if(lengthA + lengthC <= lengthB)
			return false;
		
		if(lengthB + lengthC <= lengthA)
			return false;
		
		return true;
	}
	
	/**
	 * Clamps the move point so a vertex stays at least one cell inside each canvas edge. It relies
	 * on canvasDimen having been read on ACTION_DOWN.
	 */
	private void restrictMovement() {
		int leftBound = 1*BLOCK_SIZE, rightBound = canvasDimen[0] - 1*BLOCK_SIZE, topBound = 1*BLOCK_SIZE, bottomBound = canvasDimen[1] - 1*BLOCK_SIZE;
		if(endX < leftBound)
			endX = leftBound;
		else if(endX > rightBound)
			endX = rightBound;
		
		if(endY < topBound)
			endY = topBound;
		else if(endY > bottomBound)
			endY = bottomBound;
	}
	
	// Projects (xp, yp) onto the line through (x1, y1) and (x2, y2); true if the foot lies outside the segment
	private boolean returnBasePoints(int xp, int yp, int x1, int y1, int x2, int y2) {
		// Computes param = ((P - A) · (B - A)) / |B - A|², where A is (x1, y1) and B is (x2, y2).
		// The foot is then A + param * (B - A), cut to whole pixels. A zero-length segment gives
		// param -1, which counts as outside. sideCoords changes only when param is outside 0 to 1,
		// so it can hold a stale point otherwise.
		int prX =  x2-x1, prY = y2-y1;
		int dotprod = (xp - x1)*prX + (yp - y1)*prY;
		int mag = prX*prX + prY*prY;
		double param = (mag != 0) ? (double) dotprod / mag : -1.0;
		
		baseCoords[0] = (int) (x1 + param*prX);
		baseCoords[1] = (int) (y1 + param*prY);
		
		if(param < 0)
			sideCoords = new float[] {x1, y1};
		else if(param > 1)
			sideCoords = new float[] {x2, y2};
		
		boolean areOutlying = false;
		if(param < 0 || param > 1)
			areOutlying = true;
		return areOutlying;
	}

	// This will handle the touch events on the layouts
	public class CanvasTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int action = event.getAction();
			switch (action) {
			case MotionEvent.ACTION_DOWN: {
				// Snaps the touch down to the grid by removing the remainder; with a 24 px cell, x
				// = 100 becomes 96.
				startX = (int) event.getX();
				startY = (int) event.getY();
				startX = startX - startX % BLOCK_SIZE;
				startY = startY - startY % BLOCK_SIZE;

				// The size is read once, on the first touch, and kept from then on.
				if (canvasDimen[0] == -1 || canvasDimen[1] == -1) {
					canvasDimen[0] = canvasLayout.getWidth();
					canvasDimen[1] = canvasLayout.getHeight();
				}
				
				modCornerVal = -1;
				int range = BLOCK_SIZE;
				// A vertex is grabbed if the snapped point is within one cell of it on both axes.
				// The loop does not stop at a match, so if two vertices qualify, the later index
				// wins.
				for (int i = 0; i < shapeCoords.length; i++) {
					if (startX >= shapeCoords[i][0] - range
							&& startX < shapeCoords[i][0] + range) {
						if (startY >= shapeCoords[i][1] - range
								&& startY < shapeCoords[i][1] + range) {
							startX = shapeCoords[i][0];
							startY = shapeCoords[i][1];
							modCornerVal = i;
							// Remember the grabbed vertex so a release restores it
							prevX = startX;
							prevY = startY;
						}
					}
				}
			}
				break;
				
			case MotionEvent.ACTION_MOVE: {
				endX = (int) event.getX();
				endY = (int) event.getY();
				endX = endX - endX % BLOCK_SIZE;
				endY = endY - endY % BLOCK_SIZE;
				restrictMovement();
				// Moves on empty canvas, with no vertex grabbed, change nothing.
				if (modCornerVal != -1) {
					// A new array is stored for the vertex before the check, so shapeCoords can
					// hold a rejected position until ACTION_UP restores it.
					shapeCoords[modCornerVal] = new Integer[] {endX, endY};
					boolean isPerpLine = returnBasePoints(shapeCoords[0][0], shapeCoords[0][1],
							shapeCoords[2][0], shapeCoords[2][1], shapeCoords[1][0],
							shapeCoords[1][1]);
					// Only a valid shape is redrawn; otherwise the last valid drawing stays on
					// screen while the finger moves on.
					if (isValidCase()) {
						canvasLayout.removeAllViews();
						
						// When the foot is off side b, a line from the nearer end of b to the foot
						// is drawn so the height meets an extension of the base.
						if(isPerpLine)
							canvasObj.addFloatLineView(ctx, canvasLayout, 
									new float[][] {sideCoords, 
										baseCoords}, otherLineColor, STROKESIZE);
						
						canvasObj.addFloatLineView(ctx, canvasLayout, 
								new float[][] {{shapeCoords[0][0], shapeCoords[0][1]}, 
									baseCoords}, otherLineColor, STROKESIZE);

						canvasObj.addIntegerGridSpaced(ctx, canvasLayout, shapeCoords, lineColor, STROKESIZE);
						createVertices();
						displayTxt(false);
						// Records this position as the last valid one, for ACTION_UP to fall back
						// on.
						prevX = endX;
						prevY = endY;
					}
				}
			}
				break;
				
			case MotionEvent.ACTION_UP: {
				if (modCornerVal != -1) {
					// Puts the vertex back at the last position that passed isValidCase, then
					// recomputes the foot so baseCoords matches the drawn triangle. modCornerVal
					// is not cleared here; the next ACTION_DOWN resets it.
					shapeCoords[modCornerVal] = new Integer[] {prevX, prevY};
					returnBasePoints(shapeCoords[0][0], shapeCoords[0][1],
							shapeCoords[2][0], shapeCoords[2][1], shapeCoords[1][0],
							shapeCoords[1][1]);
				}
			}
				break;
			}
			// Returning true consumes the whole gesture, so this listener keeps getting the move
			// and up events after ACTION_DOWN.
			return true;
		}
	}
	
	// This will handle the click events on the formula buttons
	public class FormulaClickListener implements View.OnClickListener {

		/**
		 * Makes the clicked tab active: it becomes disabled, its layout is shown, and its colours
		 * are swapped with the other tab's. The text is then refreshed if the current triangle
		 * passes isValidCase. isFormula1 is passed as isInit, so the lengths are measured again
		 * only for the first tab. The second tab runs the Heron block with the lengths isValidCase
		 * has just set.
		 */
		@Override
		public void onClick(View holderView) {

			switch (holderView.getId()) {
			case R.id.txtVwFormula1:
				isFormula1 = true;
				break;
			case R.id.txtVwFormula2:
				isFormula1 = false;
				break;
			}
			
			txtVwFormula1.setEnabled(!isFormula1);
			txtVwFormula2.setEnabled(isFormula1);
			
			layoutFormula1.setVisibility(isFormula1 ? View.VISIBLE : View.INVISIBLE);
			layoutFormula2.setVisibility(isFormula1 ? View.INVISIBLE : View.VISIBLE);
			
			txtVwFormula1.setBackgroundColor(Color.parseColor(isFormula1 ? "#795548" : "#D7CCC8"));
			txtVwFormula2.setBackgroundColor(Color.parseColor(isFormula1 ? "#D7CCC8" : "#795548"));
			
			txtVwFormula1.setTextColor(isFormula1 ? Color.WHITE : Color.BLACK);
			txtVwFormula2.setTextColor(isFormula1 ? Color.BLACK : Color.WHITE);
			
			if(isValidCase())
				displayTxt(isFormula1);
		}

	}
	
	/**
	 * Rounds to at most two decimals with DecimalFormat's default half-even mode and drops
	 * trailing zeros. 9.2195 becomes "9.22" and 7.0 becomes "7", which parses back to 7.0.
	 */
	public float trimFloatDecimalPts(float num) {
		// Fixed '.' separator so Float.valueOf can parse the result in any locale
		DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
		return Float.valueOf(df.format(num));
	}
}
