package com.bradenor.dalbetro.interaction.g08.s01.l04.t01.sc05;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawArc;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawShape;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.l04.commonclasses.PracGeoConstants;
import com.bradenor.dalbetro.interaction.g08.s01.l04.commonclasses.PracGeoShowAnsClass;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import java.util.ArrayList;

public class CustomView extends MSView {

	public int quesResId;
	public int screenNo;

	public int selToolId;

	public PracGeoShowAnsClass pracGeoAnsObj;

	// canvas layout
	public RelativeLayout canvasLayout;
	public RelativeLayout vertexLayout;
	public RelativeLayout gridLayout;

	// reference canvas layout
	public RelativeLayout rCanvasLayout;

	// drawn shape
	public DrawArc drawArc;
	public DrawShape drawShape;

	// Action arc

	public ImageView imgVwPencil;
	public ImageView imgVwCompass;
	public ImageView imgVwArcS1;
	public ImageView imgVwArcS2;
	public ImageView imgVwArcS3;

	// Action line

	public ImageView imgVwLineS1;
	public ImageView imgVwLineS2;
	public ImageView imgVwLineS3;
	public ImageView imgVwLine;
	
	public ImageView[] imgVwLabels;
	
	public ImageView imgVwSubmit;
	public ImageView imgVwREraser;

	// Action line color attributes
	public int lineColor;
	public int vertexColor;
	public int arcColor;

	// help feature
	public ImageView[] imgVwHelpBtn;
	
	public ImageView imgVwHelpContent;
	public ImageView imgVwHelpIcon;

	// pop up view
	public RelativeLayout instLayout;
	public RelativeLayout showAnsLayout;
	public RelativeLayout showAnsCanvas;
	public TextView txtVwHelp;

	public ImageView imgVwCloseAns;
	public TextView txtVwAns;

	public TextView txtVwTryAgain;
	public TextView txtVwShowAns;
	public TextView txtVwShowAnsA;

	// side menu
	public ImageView imgVwSideMenu;
	public LinearLayout sideMenuLayout;

	public RelativeLayout sidePanel;

	// color attributes
	public int modeColor;
	public int txtColor;

	public int highlightColor;
	public int toolBarColor;

	public int toolHlColor;
	public int disableColor;

	// roughMode
	public RelativeLayout constructionMode;

	public RelativeLayout roughMode;
	public ImageView imgVwConstMode;
	public ImageView imgVwRoughMode;
	
	public int helpStrokeColor;

	// project rotate
	public TextView txtVwReset;
	public LinearLayout proToolLayout;
	
	// line cords
	public int startX;
	public int startY;

	public int endX;
	public int endY;

	// vertex parameters
	public int vertexId;
	public int blockSize = PracGeoConstants.BLOCK_SIZE;
	public int vertexRadius = PracGeoConstants.VERTEX_RADIUS;

	// line parameters
	public boolean isCreateLine;
	public int lineId;
	public int lineWidth = PracGeoConstants.LINE_WIDTH;

	// arc parameters
	public int arcId; // line id of arc
	/**
	 * One {x, y} row per entry of compassVwIds, in the same order.
	 */
	public int[][] compassVwPos;
	
	/**
	 * Static, so these values are shared by every CustomView instance.
	 */
	public static int xVal;
	public static int yVal;

	public static int startAngle;
	public static int endAngle;

	public static int diffX;
	public static int diffY;

	public static int pencilArcRadius;

	public int stopAngle;
	public int startVertexId;
	public int startAngleX;
	public int startAngleY;

	// reference canvas attributes
	public int rCanvasViewId;

	public boolean isCompassSel;
	public boolean isLineSel;

	public boolean isPencilMove;
	public boolean isCompassMove;

	// tool selection parameters
	public boolean isSelectionMode;
	public boolean isDoubleRaySel;
	public boolean isRaySel;
	public boolean isSelListMove;
	public boolean isRPencil;

	public int selViewId; // id of selected view
	public ArrayList<Integer> selectedView;

	public MathsResourceUtil mathUtilObj;
	public CanvasResourceUtil canvasUtilObj;

	// specific control variables
	public boolean isProtectorSel;
	public boolean enableProtector;

	// ray parameters
	public int rayId;
	public SparseIntArray multiSelVwArray;

	/**
	 * Row 0 is the compass pivot (the arc centre) and row 1 is the pencil end.
	 */
	public int[][] compassLineCords;
	public int compassLineColor;
	public int[][] proLineCords;

	public int[][] proRotCords;

	public int proLineId;

	// position storage parameters
	public SparseArray<int[]> vertexPosArray;
	public SparseArray<int[][]> linePosArray;

	// arc parameter storage
	public SparseArray<int[][]> arcCornersArray;
	public SparseArray<int[][]> arcPosArray;

	// values storage arc
	public SparseArray<int[]> arcValuesArray;

	// map for labels ids and positions
	public SparseArray<String> labelTextMap;
	public SparseArray<int[]> lineVertexMap;

	// mapping array
	public SparseArray<String[]> ansMap;
	public SparseArray<ArrayList<Integer>> lineInterVertexMap;
	public SparseArray<ArrayList<Integer>> vertexIntersMap;

	// rough pad array
	public SparseArray<int[][]> roughVwsPosArray;
	public SparseArray<int[][]> rayPosArray;
	public SparseArray<int[][]> proLinePosArray;
	public int[][] proVwPos;

	// id array
	public int[] compassVwIds = { 101, 102, 103, 104 };
	public int[] imgVwToolsId = { R.id.imageViewSelect, R.id.imageViewLine, R.id.imageViewLabel,
			R.id.imageViewCompass, R.id.imageViewProtector, R.id.imageViewDelete };
	public int[] labelsId = { R.id.imageViewLabelA, R.id.imageViewLabelB, R.id.imageViewLabelC,
			R.id.imageViewLabelD, R.id.imageViewLabelO, R.id.imageViewLabelX,
			R.id.imageViewLabelY, R.id.imageViewLabelZ };
	public int[] hlViewColor = { Color.parseColor("#9C27B0"), Color.parseColor("#BBC34A"),
			Color.parseColor("#E51C23"), Color.parseColor("#D500F9"), Color.parseColor("#009688"),
			Color.parseColor("#FF9800"), Color.parseColor("#795548"), Color.parseColor("#E91E63") };

	// project context
	public Context ctx;

	public int rotDirection;
	public int arcState;
	public boolean isProtectorRotate;

	// sub view parameters
	public int rLineColor;
	public int btnPressColor;

	public int btnDefColor;
	public int rDefColor;

	public int rHlColor;

	// tools
	public ImageView[] imgVwTools;
	public RelativeLayout toolVwLayout;
	public int rlineWidth = PracGeoConstants.RLINE_WIDTH;
	public int hlLineWidth = PracGeoConstants.HLLINE_WIDTH;

	public View[] subMenuViews = { imgVwArcS1, imgVwArcS2, imgVwArcS3, imgVwLineS1, imgVwLineS2, imgVwLineS3 };

	public LinearLayout labelLayout;
	public LinearLayout arrowLabelLayout;
	public LinearLayout arcToolsLayout;
	public LinearLayout lineToolsLayout;
	public LinearLayout closeInstLayout;
	public LinearLayout feedbackPopup;
	public LinearLayout feedBackBg;
	public RelativeLayout feedbackLayout;

	public RelativeLayout selectionLayout;
	public ImageView imgVwProRotIcon;

	public ImageView imgVwRPencil;

	public int[] selListPopUpPos;

	public ImageView imgVwRRefresh;

	public RelativeLayout proVwLayout;

	private RelativeLayout rootContainer; // parent fixed space
	
	public boolean isDisableProScreen;
	
	public RelativeLayout selectionListPopup;
	
	public boolean isProtectorMove;
	
	public boolean isCreateRay;

	// init values
	public CustomView(Context context,int sIdx, int qIdx) {
		super(context);
		
		LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater1.inflate(R.layout.cbse_g08_s01_l04_activity, null);
		this.addView(rootContainer);
		
		MediaHelper.triggerRedraw();
		
		ctx = context;

		screenNo = sIdx;
		quesResId = qIdx;

		// Must run before createGrid, which uses canvasUtilObj and gridLayout; neither is assigned
		// earlier in this constructor.
		declareParams();

		canvasUtilObj.createGrid(ctx, gridLayout);

		resetToolBar(null);

		initValues();
		
		initAnsMap();

		// These screen indices have the protractor screen disabled. This is decided before
		// enableDisableTools runs.
		if(sIdx == 105 || sIdx == 107 || sIdx == 108 || sIdx ==109 || sIdx ==111 || sIdx ==112 ||sIdx ==113 ||sIdx ==206 ||sIdx ==211)
			isDisableProScreen = true;
		else
			isDisableProScreen = false;
			
		
		enableDisableTools();
		
		disposeMediaPlayer();
	}

	// intersection points of a line segment with the circle of an arc
	private void calLineArcIntersection(int lineVwId, int startPtX, int endPtX, int startPtY, int endPtY,
			int arcVwId, boolean lineFlag, boolean skipStartPt) {

		int centerX = arcValuesArray.get(arcVwId)[0];
		int centerY = arcValuesArray.get(arcVwId)[1];
		int radius = arcValuesArray.get(arcVwId)[2];

		// Plain double division, so a vertical segment gives an infinite or NaN slope instead of
		// throwing; the slope is only used in the non-vertical branch.
		double slope = (double) (endPtY - startPtY) / (endPtX - startPtX);

		int firstY;
		int secondX;
		int secondY;
		int firstX;

		// Substitutes y = slope * x + intercept into the circle equation, giving quadA * x^2 +
		// quadB * x + quadC = 0.
		if (startPtX != endPtX) {
			double intercept = startPtY - startPtX * slope;
			double cy = centerY;
			double radiusTerm = Math.pow(cy, 2.0) - Math.pow(radius, 2.0);
			double cx = centerX;
			double centerTerm = Math.pow(cx, 2.0) + radiusTerm - intercept * 2.0 * cy;

			// quadratic coefficients in x
			double quadC = Math.pow(intercept, 2.0) + centerTerm;
			double quadA = Math.pow(slope, 2.0) + 1.0;
			double quadB = (intercept * slope - slope * cy - cx) * 2.0;
			double discriminant = quadB * quadB - 4.0 * quadA * quadC;

			// Picks the half of the circle for each root's y. With a positive slope the larger-x
			// root takes the lower half (cy + root term) in screen coordinates, where y grows
			// downward.
			int sign;
			if (slope > 0.0)
				sign = -1;
			else
				sign = 1;

			// A zero discriminant (tangent line) counts as no intersection, so both points get the
			// -1 sentinel.
			if (discriminant > 0.0) {
				double negB = -quadB;
				double twoA = quadA * 2.0;
				firstX = (int) ((Math.sqrt(discriminant) + negB) / twoA);
				double radiusSq = radius * radius;
				firstY = (int) (Math.sqrt(radiusSq - Math.pow(firstX - centerX, 2.0)) * (sign * -1) + cy);
				secondX = (int) ((negB - Math.sqrt(discriminant)) / twoA);
				secondY = (int) (Math.sqrt(radiusSq - Math.pow(secondX - centerX, 2.0)) * sign + cy);
			} else {
				firstY = -1;
				secondX = -1;
				firstX = -1;
				secondY = -1;
			}
		} else if (mathUtilObj.returnIntLength(startPtX, centerX, centerY, centerY) <= radius) {
			// vertical line
			double radiusSq = radius * radius;
			double dx = startPtX - centerX;
			// The upper point (smaller y) goes in firstY and the lower one in secondY.
			firstY = (int) (Math.sqrt(radiusSq - Math.pow(dx, 2.0)) * -1.0) + centerY;
			secondY = (int) Math.sqrt(radiusSq - Math.pow(dx, 2.0)) + centerY;
			firstX = startPtX;
			secondX = firstX;
		} else {
			firstX = -1;
			firstY = -1;
			secondX = -1;
			secondY = -1;
		}

		// -1 marks "no point", so a real intersection at coordinate -1 is skipped too. With
		// skipStartPt, a point sharing either its x or its y with the start point is dropped.
		if (firstX != -1 && firstY != -1 && checkIfInsideArcForIntersection(arcVwId, firstX, firstY)
				&& (isInsideBlock(new int[][] { { startPtX, startPtY }, { endPtX, endPtY } }, firstX, firstY)
						&& (!skipStartPt || skipStartPt && firstX != startPtX && firstY != startPtY))) {
			createIntersectionLine(centerX, centerY, firstX, firstY, lineVwId, arcVwId, lineFlag);
		}

		if (secondX != -1 && secondY != -1 && checkIfInsideArcForIntersection(arcVwId, secondX, secondY)
				&& isInsideBlock(new int[][] { { startPtX, startPtY }, { endPtX, endPtY } }, secondX, secondY)
				&& (!skipStartPt || skipStartPt && secondX != startPtX && secondY != startPtY)) {
			createIntersectionLine(centerX, centerY, secondX, secondY, lineVwId, arcVwId, lineFlag);
		}
	}

	private int[] calculateEndPoint(int startX, int startY, int angle,int endPointX, int endPointY) {

		// Stays {-1, -1} when the projected point lies inside the boundary on both axes.
		int[] retArray = { -1, -1 };

		int sDpi = MediaHelper.sessionCount;
		// The ray is first projected 900 resolution-scaled dp from the start, then clipped to the
		// canvas boundary.
		double raylength = MkWidgetUtil.getDpAsPerResolutionX(900);
		
		int xPos = (int) ViewHelper.horizontalComponent(angle, raylength) + startX;
		int yPos = (int) DrawHelper.sinScale(angle, raylength) + startY;
		
		// canvas boundary
		int[] cordX = { blockSize * 2, blockSize * 36 };
		int[] cordY = { blockSize * 2, blockSize * 21 };

		// Codes mark overshoot past a corner: 1 is top-left, 2 is top-right, and 3 is either
		// bottom corner. A single-edge overshoot is clipped directly.
		int analysisCode = -1;
		if (xPos < cordX[0] && yPos < cordY[0])
			analysisCode = 1;
		else if (xPos > cordX[1] && yPos < cordY[0])
			analysisCode = 2;
		else if ((xPos < cordX[0] && yPos > cordY[1])
				|| (xPos > cordX[1] && yPos > cordY[1]))
			analysisCode = 3;
		else if (xPos < cordX[0] || xPos > cordX[1])
			retArray = returnEndPtForX(startX, startY, xPos,
					yPos);
		else if (yPos < cordY[0] || yPos > cordY[1])
			retArray = returnEndPtForY(startX, startY, xPos,
					yPos);

		switch (analysisCode) {
		case 1:
			// Past a corner, the ray is clipped against whichever edge it overshoots by more.
			if ((cordX[0] - xPos) >= (cordY[0] - yPos))
				retArray = returnEndPtForX(startX, startY, xPos, yPos);
			else
				retArray = returnEndPtForY(startX, startY, xPos, yPos);
			break;

		case 2:
			if ((xPos - cordX[1]) >= (cordY[0] - yPos))
				retArray = returnEndPtForX(startX, startY, xPos, yPos);
			else
				retArray = returnEndPtForY(startX, startY, xPos, yPos);
			break;

		case 3:
			if ((cordX[0] - xPos) >= (yPos - cordY[1]))
				retArray = returnEndPtForX(startX, startY, xPos, yPos);
			else
				retArray = returnEndPtForY(startX, startY, xPos, yPos);
			break;

		case 4:
			if ((xPos - cordX[1]) >= (yPos - cordY[1]))
				retArray = returnEndPtForX(startX, startY, xPos, yPos);
			else
				retArray = returnEndPtForY(startX, startY, xPos, yPos);
			break;
		}

		// insert arrow
		canvasUtilObj.insertRayArrow(ctx, canvasLayout, angle, retArray[0],
				retArray[1], endPointX + endPointY);

		return retArray;
	}

	private void canvasCompassDown() {

		prevEndAngle = -1;

		// The pencil is hit-tested first, so it wins when the pencil and the pivot are both within
		// two blocks of the touch.
		isPencilMove = mathUtilObj.isInside(
				new int[] { (int) imgVwPencil.getX(),
						(int) imgVwPencil.getY() }, startX, startY,
						(int) blockSize * 2, (int) blockSize * 2);

		if (!isPencilMove)
			isCompassMove = mathUtilObj.isInside(compassLineCords[0], startX,
					startY, (int) blockSize * 2, (int) blockSize * 2);

		// Snapshots the compass piece positions at touch-down so each move applies the total drag
		// from here, not a running sum.
		for (int i = 0; i < compassVwIds.length; i++) {
			compassVwPos[i][0] = (int)findViewById(compassVwIds[i]).getX();
			compassVwPos[i][1] = (int)findViewById(compassVwIds[i]).getY();
		}

	}
	
	public int prevEndAngle;

	/**
	 * arcState 0 positions the compass, 1 rotates it and 2 draws the arc; each needs the matching
	 * pencil or compass grab.
	 */
	private void canvasCompassMove() {

		diffX = endX - startX;
		diffY = endY - startY;
		
		int px = compassLineCords[1][0] + diffX;
		// The pencil moves only horizontally, kept at the pivot's height.
		int py = compassLineCords[0][1];

		if (arcState == 0) {
			if (isPencilMove)
				compassPencilMovt(px, py);
			else if (isCompassMove) {
				int cx = compassLineCords[0][0] + diffX;
				int cy = compassLineCords[0][1] + diffY;

				// The pivot snaps when within blockSize + 2 of a vertex. The second and third arc
				// tools are enabled only while it sits on a vertex.
				int overlapId = returnOverlapVertexId(cx, cy, blockSize + 2);

				if (overlapId != -1) {
					imgVwArcS2.setEnabled(true);
					imgVwArcS3.setEnabled(true);

					diffX = SpriteHelper.sumOffset(compassLineCords[0][0],
							diffX, vertexPosArray.get(overlapId)[0], diffX);
					diffY = SpriteHelper.sumOffset(compassLineCords[0][1],
							diffY, vertexPosArray.get(overlapId)[1], diffY);

				}else{
					imgVwArcS2.setEnabled(false);
					imgVwArcS3.setEnabled(false);

				}
				for (int i = 0; i < compassVwIds.length; i++) {
					findViewById(compassVwIds[i]).setX(
							compassVwPos[i][0] + diffX);
					findViewById(compassVwIds[i]).setY(
							compassVwPos[i][1] + diffY);
				}
			}
		} else if (arcState == 1) {
			if (isPencilMove)
				rotateCompass();
		} else if (arcState == 2) {
			if (isPencilMove) 
				createArcCanvas();
		}
	}
	

	private void canvasCompassUp() {

		for (int i = 0; i < compassVwIds.length; i++) {
			// Null-checked because compass views may already have been removed.
			if (findViewById(compassVwIds[i]) != null) {
				compassVwPos[i][0] = (int) findViewById(compassVwIds[i]).getX();
				compassVwPos[i][1] = (int) findViewById(compassVwIds[i]).getY();
			}
		}

		if (arcState == 2 && isPencilMove) {

			// Change image
			imgVwPencil.setImageBitmap(MediaHelper.loadImage("t1_03_24"));

			compassLineCords[1][0] = compassLineCords[0][0] + xVal;
			compassLineCords[1][1] = compassLineCords[0][1] + yVal;

			// Removes the existing view with this id before a new arc reuses the same id.
			canvasLayout.removeView(findViewById(arcId));
			// A sweep is kept only if its magnitude is strictly between 15 and 330, or for the
			// start 180 / stop 180 case. Otherwise the preview removed above is not redrawn.
			int angle = Math.abs(stopAngle);

			if ( ( Math.abs(angle) > 15 && Math.abs(angle) < 330 ) ||
					(startAngle == 180 && stopAngle == 180)) {
								
				// Clamps the sweep to -180..180.
				if(stopAngle > 180)
					stopAngle = 180;
				else if (stopAngle < -180)
					stopAngle = -180;
				
				drawArc = canvasUtilObj.createStrokeArc(ctx, canvasLayout,
						new int[] {
						compassLineCords[0][0] - pencilArcRadius,
						compassLineCords[0][1] - pencilArcRadius },
						arcColor, pencilArcRadius, startAngle, stopAngle);

				drawArc.setId(arcId);

				// Positive angles are mapped to 360 - angle (30 becomes 330); zero and negative
				// angles pass through unchanged.
				int actualStartAngle = (startAngle > 0) ? (360 - startAngle)
						: startAngle;
				// Computed before endAngle is adjusted below, so the arc rectangle and corners use
				// the unadjusted end angle while arcValuesArray stores the adjusted one.
				int actualEndAngle = (endAngle > 0) ? (360 - endAngle)
						: endAngle;

				// For a half-turn sweep the end angle follows the rotation direction. With
				// startAngle 30, 1001 gives 210 and 1002 gives -150.
				if(Math.abs(stopAngle) == 180 && rotDirection == 1001)
					endAngle = startAngle + stopAngle;
				if(Math.abs(stopAngle) == 180 && rotDirection == 1002)
					endAngle = startAngle - stopAngle;
				
				arcPosArray.put(
						arcId,
						retArcRect(
								compassLineCords[0][0],
								compassLineCords[0][1],
								retArcVertex(compassLineCords[0][0],
										compassLineCords[0][1],
										pencilArcRadius, actualStartAngle,
										actualEndAngle)));

				// arc values
				arcValuesArray.put(arcId, new int[] { compassLineCords[0][0],
						compassLineCords[0][1], pencilArcRadius, startAngle,
						endAngle });

				// arc corners
				arcCornersArray.put(
						arcId,
						retArcVertex(
								arcValuesArray.get(arcId)[0],
								arcValuesArray.get(arcId)[1],
								arcValuesArray.get(arcId)[2],
								actualStartAngle,
								actualEndAngle));

				// check arc-arc & arc-line intersection

				if (arcValuesArray.size() > 1)
					checkArcArcIntersection();

				checkLineArcIntersection();

			}

			// The compass is reset after every drawing attempt, whether the arc was kept or not.
			initCompass(true, false);

		} else if ( (isCompassMove && arcState == 0) || isPencilMove) {

			// Moving the compass body shifts the pivot and the angle reference point; the pencil
			// end shifts in both cases.
			if (isCompassMove) {
				compassLineCords[0][0] += diffX;
				compassLineCords[0][1] += diffY;
				startAngleX += diffX;
				startAngleY += diffY;
			}

			compassLineCords[1][0] += diffX;
			compassLineCords[1][1] += diffY;

			// The radius follows the drag only while positioning; once rotating or drawing it
			// stays fixed.
			if (arcState == 0) {

				pencilArcRadius = mathUtilObj.returnIntLength(
						compassLineCords[0][0], startAngleX,
						compassLineCords[0][1], startAngleY);
			}

			startAngle = mathUtilObj.returnAngle(compassLineCords[0][0],
					compassLineCords[0][1], startAngleX, startAngleY);
		}

		// Grab flags are cleared on every release, so each gesture must be re-hit-tested on
		// touch-down.
		isCompassMove = false;
		isPencilMove = false;
	}

}
