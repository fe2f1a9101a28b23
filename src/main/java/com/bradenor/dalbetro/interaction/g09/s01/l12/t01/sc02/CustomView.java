/*
 * Implements an interactive triangle on a grid whose three vertices can be dragged, showing the
 * triangle's area by the half base times height formula and by Heron's formula. The layout is
 * inflated once, and the starting vertices are drawn and labelled. Each drag snaps the touch to
 * the grid and clamps it inside the canvas. It then moves the grabbed vertex and recomputes the
 * foot of the height on side b. The canvas is redrawn only if the new shape passes isValidCase.
 * The formula buttons switch which explanation panel is shown and refresh its numbers from the
 * shared length fields.
 */
package com.bradenor.dalbetro.interaction.g09.s01.l12.t01.sc02;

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

public class CustomView extends MSView {

	public Context ctx = null;

	/**
	 * Grid unit in pixels: touch points snap to multiples of it, and every pixel distance is
	 * divided by it to give the lengths in units.
	 */
	public final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(24);
	public final int STROKESIZE = MkWidgetUtil.getDpAsPerResolutionX(2);
	public final int VERTEXSIZE = MkWidgetUtil.getDpAsPerResolutionX(6);
	/**
	 * Each line from here to the constructor is a field that the constructor, the touch listener
	 * and the click listener all read and write, so one view holds the whole drag state.
	 */
	public final int CANVAS_TXTSIZE = (int) MediaHelper.getTextSizePx(20);

	private RelativeLayout rootContainer;
	public RelativeLayout canvasLayout;
	public TextView txtVwDimen, txtVwExp17, txtVwExp18, txtVwExp24a,
			txtVwExp25, txtVwExp26, txtVwExp27, txtVwExp28, txtVwExp33,
			txtVwExp36, txtVwExp37, txtVwFormula1, txtVwFormula2;
	public LinearLayout layoutFormula1, layoutFormula2;

	public WidgetHelper mathUtilObj;
	public ViewFactory canvasObj;

	/**
	 * startX/startY hold the snapped touch-down point, endX/endY hold the snapped and clamped move
	 * point, and prevX/prevY hold the last position of the grabbed vertex that passed validation.
	 */
	public int startX, startY, endX, endY, prevX, prevY;
	/**
	 * Index of the grabbed vertex in shapeCoords, or -1 when the touch-down point is near no
	 * vertex.
	 */
	public int modCornerVal;
	public int txtColor, lineColor, otherLineColor;
	/**
	 * Three {x, y} pixel points. Vertex 0 is the apex the height starts from, and side b runs
	 * between vertices 1 and 2.
	 */
	public Integer[][] shapeCoords;
	/**
	 * baseCoords is the foot of the perpendicular from vertex 0 onto the line through vertices 2
	 * and 1. sideCoords is the base endpoint nearest that foot when the foot falls outside the
	 * segment.
	 */
	public float[] baseCoords, sideCoords;
	public float lengthA, lengthB, lengthC, lengthH, lengthSA, lengthSB,
			lengthSC, lengthS;
	/**
	 * Canvas width and height, left at -1 until the first touch-down reads them.
	 */
	public int[] canvasDimen;
	/**
	 * True while the half base times height panel is shown, false while the Heron panel is shown.
	 */
	public boolean isFormula1;
	public Typeface typeface;

	public CustomView(Context context) {
		super(context);
		this.ctx = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g09_s01_l12_t01_sc02, null);
		this.addView(rootContainer);

		// declareParams needs rootContainer already added, because it finds every child view
		// through findViewById.
		declareParams();
		MediaHelper.playAudio("cbse_g09_s01_l12_t01_sc02");
		MediaHelper.triggerRedraw();
	}

	private void declareParams() {
		canvasObj = ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();

		layoutFormula1 = (LinearLayout) findViewById(R.id.layoutFormula1);
		layoutFormula2 = (LinearLayout) findViewById(R.id.layoutFormula2);

		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		canvasLayout.setOnTouchListener(new CanvasTouchListener());

		txtVwDimen = (TextView) findViewById(R.id.textViewQuesDimens);
		txtVwExp17 = (TextView) findViewById(R.id.textViewExp17);
		txtVwExp18 = (TextView) findViewById(R.id.textViewExp18);
		txtVwExp24a = (TextView) findViewById(R.id.textViewExp24a);
		txtVwExp25 = (TextView) findViewById(R.id.textViewExp25);
		txtVwExp26 = (TextView) findViewById(R.id.textViewExp26);
		txtVwExp27 = (TextView) findViewById(R.id.textViewExp27);
		txtVwExp28 = (TextView) findViewById(R.id.textViewExp28);
		txtVwExp33 = (TextView) findViewById(R.id.textViewExp33);
		txtVwExp36 = (TextView) findViewById(R.id.textViewExp36);
		txtVwExp37 = (TextView) findViewById(R.id.textViewExp37);

		txtVwFormula1 = (TextView) findViewById(R.id.txtVwFormula1);
		txtVwFormula2 = (TextView) findViewById(R.id.txtVwFormula2);

		txtVwFormula1.setOnClickListener(new FormulaClickListener());
		txtVwFormula2.setOnClickListener(new FormulaClickListener());

		// set text font
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewQues), "Drag any vertex to change the dimensions of the triangle and observe the calculation of its area using the two formulae.", 20, 'R', false);
		mathUtilObj.setStyledText(ctx, txtVwFormula1, "Using Area of\nTriangle Formula", 18, 'R', false);
		mathUtilObj.setStyledText(ctx, txtVwFormula2, "Using Heron’s\nFormula", 18, 'R', false);
		
		mathUtilObj.setStyledText(ctx, txtVwDimen, "a = 7, b = 11, c = 6, h = 3.4", 20, 'R', true);
		
		// Starting vertices in grid units (11,3), (17,10) and (6,10). Side b lies along row 10 and
		// is 11 units long.
		shapeCoords = new Integer[][] { { 11 * BLOCK_SIZE, 3 * BLOCK_SIZE },
				{ 17 * BLOCK_SIZE, 10 * BLOCK_SIZE },
				{ 6 * BLOCK_SIZE, 10 * BLOCK_SIZE } };
		isFormula1 = true;
		// Until the first touch-down, displayTxt passes -1/2 as the label offset, which integer
		// division makes 0.
		canvasDimen = new int[] { -1, -1 };
		baseCoords = new float[2];
		sideCoords = new float[2];

		// set font color and line color
		typeface = mathUtilObj.getStyledTypeface(ctx, 'B');
		txtColor = ResourceAccess.color(ctx, R.color.text_color);
		lineColor = ResourceAccess.color(ctx, R.color.line_color);
		otherLineColor = ResourceAccess.color(ctx,
				R.color.otherline_color);

		// Must run before the height line is drawn and before lengthH is computed, because both
		// read baseCoords. With the start points the foot is (11,10) in grid units.
		returnBasePoints(shapeCoords[0][0], shapeCoords[0][1], shapeCoords[2][0], shapeCoords[2][1], shapeCoords[1][0], shapeCoords[1][1]);

		//draw height line and triangle
		canvasObj.addFloatLineView(ctx, canvasLayout, new float[][] {{shapeCoords[0][0], shapeCoords[0][1]}, baseCoords}, otherLineColor, STROKESIZE);
		canvasObj.addIntegerGridSpaced(ctx, canvasLayout, shapeCoords, lineColor, 2);
		
		//calculate height
		lengthH = (float) mathUtilObj.getDistance(shapeCoords[0][0], (int) baseCoords[0], shapeCoords[0][1],
				(int) baseCoords[1]) / BLOCK_SIZE;

		createVertices();
		displayTxt(true);
		insertInitTxt();
	}

	private void createVertices() {
		// Vertices are added after the triangle views, so on every redraw they follow the lines in
		// the canvas's child order.
		canvasObj.addArcViewWithId(ctx, canvasLayout, -1, lineColor, new int[] { shapeCoords[0][0], shapeCoords[0][1] }, VERTEXSIZE);
		canvasObj.addArcViewWithId(ctx, canvasLayout, -1, lineColor, new int[] { shapeCoords[1][0], shapeCoords[1][1] }, VERTEXSIZE);
		canvasObj.addArcViewWithId(ctx, canvasLayout, -1, lineColor, new int[] { shapeCoords[2][0], shapeCoords[2][1] }, VERTEXSIZE);
	}

	/**
	 * Places the a, b, c and h labels from each segment's endpoints. When isRecalculate is true it
	 * first recomputes and rounds the four lengths. Otherwise it uses the values isValidCase last
	 * stored. It then rewrites the formula 1 texts, and the Heron texts only while isFormula1 is
	 * false.
	 */
	private void displayTxt(boolean isRecalculate) {
		canvasObj.addTaggedLabel(ctx, canvasLayout, -1, mathUtilObj
				.computeLabelPositionWithOffsets(shapeCoords[0][0],
						shapeCoords[1][0], shapeCoords[0][1], shapeCoords[1][1], canvasDimen[0]/2, canvasDimen[1]/2), "a", txtColor,
				CANVAS_TXTSIZE, 255, typeface);
		
		canvasObj.addTaggedLabel(ctx, canvasLayout, -1, mathUtilObj
				.computeLabelPositionWithOffsets(shapeCoords[1][0],
						shapeCoords[2][0], shapeCoords[1][1], shapeCoords[2][1], canvasDimen[0]/2, canvasDimen[1]/2), "b", txtColor,
				CANVAS_TXTSIZE, 255, typeface);
		
		canvasObj.addTaggedLabel(ctx, canvasLayout, -1, mathUtilObj
				.computeLabelPositionWithOffsets(shapeCoords[2][0], shapeCoords[0][0],
						shapeCoords[2][1], shapeCoords[0][1], canvasDimen[0]/2, canvasDimen[1]/2), "c", txtColor,
				CANVAS_TXTSIZE, 255, typeface);
		
		// The h label is positioned from vertex 0 to the foot baseCoords. The foot is truncated to
		// int here, as it is wherever lengthH is computed.
		canvasObj.addTaggedLabel(ctx, canvasLayout, -1, mathUtilObj
				.computeLabelPositionWithOffsets(shapeCoords[0][0], (int) baseCoords[0],
						shapeCoords[0][1], (int) baseCoords[1], canvasDimen[0]/2, canvasDimen[1]/2), "h", txtColor, CANVAS_TXTSIZE, 255, typeface);

		if (isRecalculate) {
			// a
			lengthA = (float) mathUtilObj.getDistance(shapeCoords[0][0],
					shapeCoords[1][0], shapeCoords[0][1], shapeCoords[1][1]) / BLOCK_SIZE;
			// b
			lengthB = (float) mathUtilObj.getDistance(shapeCoords[1][0],
					shapeCoords[2][0], shapeCoords[1][1], shapeCoords[2][1]) / BLOCK_SIZE;
			// c
			lengthC = (float) mathUtilObj.getDistance(shapeCoords[2][0],
					shapeCoords[0][0], shapeCoords[2][1], shapeCoords[0][1]) / BLOCK_SIZE;
			// h
			lengthH = (float) mathUtilObj.getDistance(shapeCoords[0][0],
					(int) baseCoords[0], shapeCoords[0][1], (int) baseCoords[1]) / BLOCK_SIZE;

			lengthA = trimFloatDecimalPts(lengthA);
			lengthB = trimFloatDecimalPts(lengthB);
			lengthC = trimFloatDecimalPts(lengthC);
			lengthH = trimFloatDecimalPts(lengthH);
		}

		String printStr = "a = " + lengthA + " units, b = " + lengthB
				+ " units, c = " + lengthC + " units, h = " + lengthH
				+ " units";
		txtVwDimen.setText(printStr);

		// CALC: formula 1
		txtVwExp17.setText(" × " + lengthB + " × " + lengthH);
		txtVwExp18.setText("  = "
				+ trimFloatDecimalPts(lengthB * lengthH / 2.0F)
				+ " square units");

		// CALC: formula2 heron's
		if (!isFormula1) {
			// Each intermediate value is rounded to two decimals before use, so the product under
			// the root is built from the same numbers that are displayed.
			lengthS = trimFloatDecimalPts((lengthA + lengthB + lengthC) / 2);
			lengthSA = trimFloatDecimalPts(lengthS - lengthA);
			lengthSB = trimFloatDecimalPts(lengthS - lengthB);
			lengthSC = trimFloatDecimalPts(lengthS - lengthC);

			mathUtilObj.setStyledText(ctx, txtVwExp24a, " " + lengthA + " + "
					+ lengthB + " + " + lengthC + " ", 20, 'R', false);
			txtVwExp25.setText("  = " + lengthS + " units");
			txtVwExp26.setText("  s - a = " + lengthSA + " units");
			txtVwExp27.setText("  s - b = " + lengthSB + " units");
			txtVwExp28.setText("  s - c = " + lengthSC + " units");

			txtVwExp33.setText("  " + lengthS + " × " + lengthSA + " × "
					+ lengthSB + " × " + lengthSC);

			float toSqRootLength = (lengthS * lengthSA * lengthSB * lengthSC);
			float squareRootedResult = trimFloatDecimalPts((float) Math
					.sqrt(toSqRootLength));

			String str = String.valueOf(squareRootedResult);
			// Counts the characters after the decimal point in Float's string form. For "12.35"
			// that is 5 - 2 - 1 = 2, so the round-off note is shown. For "12.5" it is 1, so the
			// note is hidden.
			boolean canShowRoundOff = ((str.length() - str.indexOf(".") - 1) == 2) ? true
					: false;

			txtVwExp36.setText("    = " + squareRootedResult + " square units");

			txtVwExp37.setVisibility(canShowRoundOff ? View.VISIBLE
					: View.INVISIBLE);
		}
	}

	/**
	 * Sets the fixed formula text and the first values. At construction lengthS, lengthSA,
	 * lengthSB and lengthSC are still the float default 0, so the Heron lines read 0.0 until that
	 * panel is first refreshed.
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
		mathUtilObj.setStyledText(ctx, txtVwExp18, "   = " + ((lengthB * lengthH) / 2) + " square units", 20, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewExp21), "s = ", 20, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewExp22a), " a + b + c ", 20, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewExp22b), " 2 ", 20, 'R', false);
		mathUtilObj.setStyledText(ctx, (TextView) findViewById(R.id.textViewExp23), "  = ", 20, 'R', false);
		mathUtilObj.setStyledText(ctx, txtVwExp24a, " " + lengthA + " + " + lengthB + " + " + lengthC + " ", 20, 'R', false);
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
		float toSqRootLength = (float) Math.sqrt(lengthS * lengthSA * lengthSB * lengthSC);
		mathUtilObj.setStyledText(ctx, txtVwExp36, "    = " + trimFloatDecimalPts(toSqRootLength) + " square units", 20, 'R', true);
		mathUtilObj.setStyledText(ctx, txtVwExp37, "     (rounded off to two decimal places)", 18, 'I', false);
	}

	/**
	 * Drives the drag in three phases: touch-down picks a vertex, each move applies a candidate
	 * position, and release puts the vertex back at its last valid spot.
	 */
	public class CanvasTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View arg0, MotionEvent event) {
			int eventAction = event.getAction();
			switch (eventAction) {
			case MotionEvent.ACTION_DOWN:

				startX = (int) event.getX();
				startY = (int) event.getY();

				// Snaps down to the grid line at or before the touch. With BLOCK_SIZE 24, x = 100
				// gives 100 - 4 = 96.
				startX = startX - (startX % BLOCK_SIZE);
				startY = startY - (startY % BLOCK_SIZE);

				// The canvas size is read lazily on the first touch, after layout has given the
				// view a size. restrictMovement and the label offsets depend on it.
				if (canvasDimen[0] == -1 || canvasDimen[1] == -1) {
					canvasDimen[0] = canvasLayout.getWidth();
					canvasDimen[1] = canvasLayout.getHeight();
				}

				modCornerVal = -1;
				// A vertex is grabbed when the snapped point lies within one block on either side,
				// over the half-open range [v - BLOCK_SIZE, v + BLOCK_SIZE). If the windows of
				// several vertices overlap, the loop keeps the last match.
				for (int i = 0; i < shapeCoords.length; i++) {
					if (startX >= (shapeCoords[i][0] - BLOCK_SIZE)
							&& startX < (shapeCoords[i][0] + BLOCK_SIZE)
							&& startY >= (shapeCoords[i][1] - BLOCK_SIZE)
							&& startY < (shapeCoords[i][1] + BLOCK_SIZE)) {
						startX = shapeCoords[i][0];
						startY = shapeCoords[i][1];
						// last valid position of the grabbed vertex
						prevX = startX;
						prevY = startY;
						modCornerVal = i;
					}
				}
				break;

			case MotionEvent.ACTION_MOVE:
				endX = (int) event.getX();
				endY = (int) event.getY();

				endX = endX - (endX % BLOCK_SIZE);
				endY = endY - (endY % BLOCK_SIZE);

				// Clamping uses canvasDimen, which touch-down has set by now, so a vertex stays at
				// least one block inside every edge.
				restrictMovement();

				if (modCornerVal != -1) {
					// The candidate is written into shapeCoords before validation, because
					// returnBasePoints and isValidCase read only that array. When the check fails,
					// the array keeps the rejected point until the next move or release.
					shapeCoords[modCornerVal] = new Integer[] { endX, endY };
					boolean isReturned = returnBasePoints(shapeCoords[0][0],
							shapeCoords[0][1], shapeCoords[2][0],
							shapeCoords[2][1], shapeCoords[1][0],
							shapeCoords[1][1]);
					if (isValidCase()) {
						// The whole canvas is cleared and rebuilt in this order: the optional
						// extension, the height line, the triangle, the vertices, then the labels
						// from displayTxt.
						canvasLayout.removeAllViews();
						// When the foot lies beyond side b, the extra view spans from the nearest
						// base endpoint to the foot. The height line then meets the extended base
						// line.
						if (isReturned)
							canvasObj.addFloatRectView(ctx, canvasLayout, new float[][] {
									sideCoords, baseCoords }, otherLineColor, STROKESIZE);
						canvasObj.addFloatLineView(ctx, canvasLayout, new float[][] {
								{ shapeCoords[0][0], shapeCoords[0][1] },
								baseCoords }, otherLineColor, STROKESIZE);
						canvasObj.addIntegerGridSpaced(ctx, canvasLayout,
								shapeCoords, lineColor, STROKESIZE);
						createVertices();
						// Passes false because isValidCase has just recomputed and rounded the
						// lengths.
						displayTxt(false);
						prevX = endX;
						prevY = endY;
					}
				}

				break;

			case MotionEvent.ACTION_UP:
				if (modCornerVal != -1) {
					// Release restores the last validated position, which undoes any rejected
					// candidate left by the final move, and recomputes the foot to match.
					shapeCoords[modCornerVal] = new Integer[] { prevX, prevY };
					returnBasePoints(shapeCoords[0][0], shapeCoords[0][1],
							shapeCoords[2][0], shapeCoords[2][1],
							shapeCoords[1][0], shapeCoords[1][1]);
				}
				break;
			}
			// Returning true consumes the down event, so this listener keeps receiving the move
			// and release events of the same gesture.
			return true;
		}
	}

	/**
	 * Recomputes and stores all four rounded lengths as a side effect, so displayTxt can reuse
	 * them. It rejects a height under one unit, and any side at least as long as the sum of the
	 * other two. The check uses the rounded values, so a nearly flat triangle fails when rounding
	 * makes it exactly flat.
	 */
	private boolean isValidCase() {
		lengthH = (float) mathUtilObj.getDistance(shapeCoords[0][0], (int) baseCoords[0], shapeCoords[0][1],
				(int) baseCoords[1]) / BLOCK_SIZE;
		lengthA = (float) mathUtilObj.getDistance(shapeCoords[0][0],
				shapeCoords[1][0], shapeCoords[0][1], shapeCoords[1][1]) / BLOCK_SIZE;
		lengthB = (float) mathUtilObj.getDistance(shapeCoords[1][0],
				shapeCoords[2][0], shapeCoords[1][1], shapeCoords[2][1]) / BLOCK_SIZE;
		lengthC = (float) mathUtilObj.getDistance(shapeCoords[2][0],
				shapeCoords[0][0], shapeCoords[2][1], shapeCoords[0][1]) / BLOCK_SIZE;

		lengthA = trimFloatDecimalPts(lengthA);
		lengthB = trimFloatDecimalPts(lengthB);
		lengthC = trimFloatDecimalPts(lengthC);
		lengthH = trimFloatDecimalPts(lengthH);

		if (lengthH < 1)
			return false;

		if (lengthA + lengthB <= lengthC)
			return false;

		if (lengthA + lengthC <= lengthB)
			return false;

		if (lengthB + lengthC <= lengthA)
			return false;

		return true;
	}

	private void restrictMovement() {
		// Keeps each coordinate within [BLOCK_SIZE, dimension - BLOCK_SIZE]. For a 480-pixel-wide
		// canvas with BLOCK_SIZE 24, x = 470 becomes 456.
		if (endX < BLOCK_SIZE)
			endX = BLOCK_SIZE;
		else if (endX > (canvasDimen[0] - BLOCK_SIZE))
			endX = (canvasDimen[0] - BLOCK_SIZE);

		if (endY < BLOCK_SIZE)
			endY = BLOCK_SIZE;
		else if (endY > (canvasDimen[1] - BLOCK_SIZE))
			endY = (canvasDimen[1] - BLOCK_SIZE);
	}

	/**
	 * Projects corner1 onto the line through corner2 and corner3, using the parameter t =
	 * ((corner1 - corner2) · (corner3 - corner2)) / |corner3 - corner2|². The foot is corner2 + t
	 * × (corner3 - corner2), truncated to int. It returns true when t falls outside [0, 1],
	 * meaning the foot lies off the segment.
	 */
	private boolean returnBasePoints(int corner1X, int corner1Y, int corner2X,
			int corner2Y, int corner3X, int corner3Y) {
		int A = corner3X - corner2X;
		int B = corner3Y - corner2Y;
		int C = corner1X - corner2X;
		int D = corner1Y - corner2Y;

		int dot = C * A + D * B;
		int len_sq = A * A + B * B;
		// If corner2 and corner3 coincide, len_sq is 0 and t stays -1. Then the foot is corner2
		// minus a zero vector, which is corner2 itself, and the method returns true.
		double param = -1;
		if (len_sq != 0)
			param = (double) (dot) / len_sq;

		// With the start points in grid units, A = 11, B = 0, C = 5 and D = -7. So t = 55 / 121 ≈
		// 0.45, and the foot is (6 + 5, 10) = (11, 10). Because t is inside [0, 1], sideCoords is
		// left as it was.
		baseCoords[0] = (int) (corner2X + param * A);
		baseCoords[1] = (int) (corner2Y + param * B);

		// sideCoords is only replaced when the method returns true, which is the only case in
		// which ACTION_MOVE reads it.
		if (param < 0) {
			sideCoords = new float[] { corner2X, corner2Y };
		} else if (param > 1) {
			sideCoords = new float[] { corner3X, corner3Y };
		}
		return param < 0 || param > 1 ? true : false;
	}

	/**
	 * Rounds to at most two decimals by formatting with "#.##" and parsing the text back. The US
	 * symbols make the decimal separator a '.', which Float.valueOf accepts. For example, 9.2195
	 * gives "9.22", and 3.0 gives "3", which parses back to 3.0.
	 */
	public float trimFloatDecimalPts(float decimalValue) {
		String pattern = "#.##";
		DecimalFormat decimalFormat = new DecimalFormat(pattern,
				DecimalFormatSymbols.getInstance(Locale.US));
		String formattedValue = decimalFormat.format(decimalValue);
		decimalValue = Float.valueOf(formattedValue);
		return decimalValue;
	}

	/**
	 * Both formula buttons share this listener. The chosen button is disabled and highlighted, and
	 * its panel is the only one made visible.
	 */
	public class FormulaClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			int clickedId = v.getId();
			switch (clickedId) {
			case R.id.txtVwFormula1:
				isFormula1 = true;
				break;
			case R.id.txtVwFormula2:
				isFormula1 = false;
				break;
			}
			txtVwFormula1.setEnabled(!isFormula1);
			txtVwFormula2.setEnabled(isFormula1);

			layoutFormula1.setVisibility(isFormula1 ? View.VISIBLE
					: View.INVISIBLE);
			layoutFormula2.setVisibility(isFormula1 ? View.INVISIBLE
					: View.VISIBLE);

			txtVwFormula1.setBackgroundColor(Color.parseColor(isFormula1 ? "#795548"
					: "#D7CCC8"));
			txtVwFormula2.setBackgroundColor(Color.parseColor(isFormula1 ? "#D7CCC8"
					: "#795548"));

			txtVwFormula1.setTextColor(isFormula1 ? Color.WHITE : Color.BLACK);
			txtVwFormula2.setTextColor(isFormula1 ? Color.BLACK : Color.WHITE);

			// isValidCase refreshes the stored lengths first. Passing isFormula1 then recomputes
			// lengths for formula 1, while for Heron the values just stored are reused. If the
			// current shape fails the check, the texts are left unchanged.
			if (isValidCase())
				displayTxt(isFormula1);
		}
	}
}
