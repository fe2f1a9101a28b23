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
import android.view.ViewGroup;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawCircle;
import android.view.MotionEvent;
import android.graphics.Typeface;
import android.view.Gravity;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawDashedLine;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawLine;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import java.util.Locale;
import android.widget.ScrollView;

/**
 * Extends MSView and adds the inflated screen layout as a child in the constructor, so
 * findViewById here searches that layout and every view later created inside it.
 */
public class CustomView extends MSView {

	/**
	 * String resource id; its first line becomes the question heading and its second line the
	 * question text (see declareParams).
	 */
	public int quesResId;
	/**
	 * Screen code given by the caller; it selects the answer table, the narration, the show-answer
	 * drawing and whether the protractor tool is offered.
	 */
	public int screenNo;

	/**
	 * Index into imgVwTools of the highlighted tool, or -1; enableDisableTools repaints that tool
	 * in toolHlColor.
	 */
	public int selToolId;

	public PracGeoShowAnsClass pracGeoAnsObj;

	// canvas layout
	public RelativeLayout canvasLayout;
	/**
	 * Holds the vertex dots (ids 2001 and up) apart from canvasLayout, which holds lines, arcs,
	 * arrows and text; deletes look up each view by id in its own layout.
	 */
	public RelativeLayout vertexLayout;
	/**
	 * Receives the background grid in the constructor.
	 */
	public RelativeLayout gridLayout;

	// reference canvas layout
	public RelativeLayout rCanvasLayout;

	// drawn shape
	public DrawArc drawArc;
	/**
	 * Latest outline shape created through CanvasResourceUtil; drawArc likewise holds the latest
	 * arc view created.
	 */
	public DrawShape drawShape;

	// Action arc

	public ImageView imgVwPencil;
	public ImageView imgVwCompass;
	/**
	 * Arc sub-menu buttons. S1 resets the compass, S2 selects rotate (arcState 1) and S3 selects
	 * draw (arcState 2); S2 and S3 are enabled only while the compass centre sits on a vertex.
	 */
	public ImageView imgVwArcS1;
	public ImageView imgVwArcS2;
	public ImageView imgVwArcS3;

	// Action line

	public ImageView imgVwLineS1;
	public ImageView imgVwLineS2;
	public ImageView imgVwLineS3;
	/**
	 * Toolbar line button; its image changes to show whether segment, ray or double ray is active.
	 */
	public ImageView imgVwLine;
	
	/**
	 * Label buttons in labelsId order; each one calls insertLabel with its letter.
	 */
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
	/**
	 * Outline box moved over the toolbar button whose help is shown, while imgVwHelpContent shows
	 * the help image.
	 */
	public ImageView imgVwHelpIcon;

	// pop up view
	public RelativeLayout instLayout;
	/**
	 * Answer panel; showAnsCanvas inside it is filled once by generateShowAnsUI and then kept.
	 */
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

	/**
	 * Colour of a selected vertex or element.
	 */
	public int highlightColor;
	public int toolBarColor;

	/**
	 * Background of the active tool button; disableColor marks the buttons that cannot be used.
	 */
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
	/**
	 * The protractor graphic. Its rotation is the protractor angle and its centre is the rotation
	 * pivot.
	 */
	public LinearLayout proToolLayout;
	
	// line cords
	public int startX;
	/**
	 * startX/startY and endX/endY are the touch-down and current points in canvas pixels, -1 when
	 * idle; gesture handlers may snap or overwrite them.
	 */
	public int startY;

	public int endX;
	public int endY;

	// vertex parameters
	public int vertexId;
	/**
	 * Grid step in pixels. Snapping, hit boxes and the canvas bounds are multiples of it, and one
	 * length unit shown to the user is 2 * blockSize pixels.
	 */
	public int blockSize = PracGeoConstants.BLOCK_SIZE;
	public int vertexRadius = PracGeoConstants.VERTEX_RADIUS;

	// line parameters
	public boolean isCreateLine;
	/**
	 * Last segment id issued, from 1000; createIntersectionLine raises it too. The length label of
	 * segment n has id n + 500.
	 */
	public int lineId;
	public int lineWidth = PracGeoConstants.LINE_WIDTH;

	// arc parameters
	public int arcId; // line id of arc
	/**
	 * Touch-down positions of the compass views listed in compassVwIds (101 dashed radius, 102
	 * centre, 103 length text, 104 pencil), one row each.
	 */
	public int[][] compassVwPos;
	
	/**
	 * Static, so shared by every instance of this class: the offset of the pencil from the compass
	 * centre or protractor base at the current angle.
	 */
	public static int xVal;
	public static int yVal;

	/**
	 * Static. For the compass, the angle where the arc starts; for the protractor, its rotation
	 * when the pencil was grabbed. endAngle is the current angle of the pencil or ray.
	 */
	public static int startAngle;
	public static int endAngle;

	/**
	 * Static: total drag offset since touch-down, which touch-up handlers commit into stored
	 * positions.
	 */
	public static int diffX;
	public static int diffY;

	/**
	 * Static: compass radius in pixels, from the centre to the pencil point.
	 */
	public static int pencilArcRadius;

	/**
	 * Signed sweep of the arc being drawn; its sign follows rotDirection.
	 */
	public int stopAngle;
	/**
	 * Vertex that the current segment or ray started from.
	 */
	public int startVertexId;
	/**
	 * Compass pencil point, stored by compassPencilMovt; the radius and startAngle are measured
	 * from the centre to it.
	 */
	public int startAngleX;
	public int startAngleY;

	// reference canvas attributes
	public int rCanvasViewId;

	/**
	 * Tool mode flags read by CanvasTouchListener; resetToolBar clears them when another tool is
	 * pressed.
	 */
	public boolean isCompassSel;
	public boolean isLineSel;

	/**
	 * Which part a compass or protractor drag grabbed; both are cleared on touch-up.
	 */
	public boolean isPencilMove;
	public boolean isCompassMove;

	// tool selection parameters
	public boolean isSelectionMode;
	/**
	 * Ray tool variant in which the ray is also extended backwards past its start vertex.
	 */
	public boolean isDoubleRaySel;
	public boolean isRaySel;
	/**
	 * True while the multi-hit popup is being dragged; selection touches are ignored meanwhile.
	 */
	public boolean isSelListMove;
	/**
	 * Rough pad tool: true draws, false erases.
	 */
	public boolean isRPencil;

	/**
	 * Selected element id, or -1; its id range tells the element type.
	 */
	public int selViewId; // id of selected view
	/**
	 * Element ids hit by the last selection touch, in the order they were collected.
	 */
	public ArrayList<Integer> selectedView;

	public MathsResourceUtil mathUtilObj;
	public CanvasResourceUtil canvasUtilObj;

	// specific control variables
	public boolean isProtectorSel;
	/**
	 * True while the protractor base sits on a vertex; only then can the pencil draw a protractor
	 * line.
	 */
	public boolean enableProtector;

	// ray parameters
	public int rayId;
	/**
	 * Maps a popup list item id (5000 + index) to the element id it stands for.
	 */
	public SparseIntArray multiSelVwArray;

	/**
	 * Row 0 is the compass centre and row 1 the pencil point.
	 */
	public int[][] compassLineCords;
	public int compassLineColor;
	/**
	 * Protractor guide line: row 0 the base point, row 1 the tip.
	 */
	public int[][] proLineCords;

	/**
	 * The guide line's ends before rotation; a rotation is applied to these to get proLineCords.
	 */
	public int[][] proRotCords;

	/**
	 * Id for the next protractor line, from 4001. Its companions are +500 angle arc, +600 angle
	 * text, +700 label and +800 arrow.
	 */
	public int proLineId;

	// position storage parameters
	public SparseArray<int[]> vertexPosArray;
	/**
	 * Segment id to its two end points, just as vertexPosArray above maps a vertex id to its
	 * point.
	 */
	public SparseArray<int[][]> linePosArray;

	// arc parameter storage
	public SparseArray<int[][]> arcCornersArray;
	/**
	 * Arc id to the four-corner hit area built by retArcRect; arcCornersArray above holds the
	 * arc's two end points.
	 */
	public SparseArray<int[][]> arcPosArray;

	// values storage arc
	public SparseArray<int[]> arcValuesArray;

	// map for labels ids and positions
	public SparseArray<String> labelTextMap;
	/**
	 * Segment id to {start vertex id, end vertex id}; labelTextMap above maps a label view id to
	 * its letter.
	 */
	public SparseArray<int[]> lineVertexMap;

	// mapping array
	public SparseArray<String[]> ansMap;
	/**
	 * Segment, ray or protractor line id to the vertices created where it crosses other lines.
	 */
	public SparseArray<ArrayList<Integer>> lineInterVertexMap;
	/**
	 * Vertex id to the ids of the segments, rays, protractor lines and arcs that pass through or
	 * end at it; deleteVertex uses it to decide when a vertex goes.
	 */
	public SparseArray<ArrayList<Integer>> vertexIntersMap;

	// rough pad array
	public SparseArray<int[][]> roughVwsPosArray;
	/**
	 * Ray id to its drawn ends, already clipped to the canvas border.
	 */
	public SparseArray<int[][]> rayPosArray;
	/**
	 * Protractor line id to its base point and its border end.
	 */
	public SparseArray<int[][]> proLinePosArray;
	/**
	 * Drag origins for the protractor: row 0 the protractor layout, row 1 the pencil.
	 */
	public int[][] proVwPos;

	// id array
	public int[] compassVwIds = { 101, 102, 103, 104 };
	/**
	 * The order fixes the tool indices used by selToolId and enableDisableTools: 0 select, 1 line,
	 * 2 label, 3 compass, 4 protractor, 5 delete.
	 */
	public int[] imgVwToolsId = { R.id.imageViewSelect, R.id.imageViewLine, R.id.imageViewLabel,
			R.id.imageViewCompass, R.id.imageViewProtector, R.id.imageViewDelete };
	/**
	 * Label buttons in the letter order that LabelTouchListener maps: A, B, C, D, O, X, Y, Z.
	 */
	public int[] labelsId = { R.id.imageViewLabelA, R.id.imageViewLabelB, R.id.imageViewLabelC,
			R.id.imageViewLabelD, R.id.imageViewLabelO, R.id.imageViewLabelX,
			R.id.imageViewLabelY, R.id.imageViewLabelZ };
	/**
	 * Eight list colours; a multi-hit list item and its element share the colour at index % 8.
	 */
	public int[] hlViewColor = { Color.parseColor("#9C27B0"), Color.parseColor("#BBC34A"),
			Color.parseColor("#E51C23"), Color.parseColor("#D500F9"), Color.parseColor("#009688"),
			Color.parseColor("#FF9800"), Color.parseColor("#795548"), Color.parseColor("#E91E63") };

	// project context
	public Context ctx;

	/**
	 * Swing direction of the arc being drawn: -1 not known yet, 1001 angle increasing, 1002 angle
	 * decreasing.
	 */
	public int rotDirection;
	/**
	 * Compass state: 0 set the radius or move the centre, 1 rotate the pencil, 2 draw the arc.
	 */
	public int arcState;
	/**
	 * Set by a touch on the rotate icon; the next canvas drag then rotates the protractor.
	 */
	public boolean isProtectorRotate;

	// sub view parameters
	public int rLineColor;
	public int btnPressColor;

	public int btnDefColor;
	public int rDefColor;

	public int rHlColor;

	// tools
	public ImageView[] imgVwTools;
	/**
	 * Holds the live tool views (compass or protractor, pencil and guide line); initCompass and
	 * initProtector empty it and fill it again.
	 */
	public RelativeLayout toolVwLayout;
	public int rlineWidth = PracGeoConstants.RLINE_WIDTH;
	/**
	 * Stroke width of a highlighted element.
	 */
	public int hlLineWidth = PracGeoConstants.HLLINE_WIDTH;

	/**
	 * Arc and line sub-menu buttons. The fields read here are still null when this array is built,
	 * so declareParams stores the found views into its slots.
	 */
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

	/**
	 * Current position of the multi-hit popup; a drag adds its offset to it on touch-up.
	 */
	public int[] selListPopUpPos;

	public ImageView imgVwRRefresh;

	public RelativeLayout proVwLayout;

	private RelativeLayout rootContainer; // parent fixed space
	
	/**
	 * True on screens where the protractor tool is never enabled.
	 */
	public boolean isDisableProScreen;
	
	public RelativeLayout selectionListPopup;
	
	/**
	 * True while the protractor body is being dragged.
	 */
	public boolean isProtectorMove;
	
	/**
	 * True from a ray touch-down on a vertex until touch-up; move events draw the ray preview only
	 * while it is set.
	 */
	public boolean isCreateRay;

	// init values
	public CustomView(Context context,int sIdx, int qIdx) {
		super(context);
		
		LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater1.inflate(R.layout.cbse_g08_s01_l04_activity, null);
		// Attached before declareParams so that its findViewById calls reach the widgets of the
		// inflated layout.
		this.addView(rootContainer);
		
		MediaHelper.triggerRedraw();
		
		ctx = context;

		screenNo = sIdx;
		quesResId = qIdx;

		// Order matters here. declareParams creates the SparseArrays and finds the views,
		// resetToolBar needs those views, initValues clears the arrays and sets the id counters,
		// and initAnsMap fills the answer table for screenNo.
		declareParams();

		canvasUtilObj.createGrid(ctx, gridLayout);

		resetToolBar(null);

		initValues();
		
		initAnsMap();

		// On these screens the protractor tool stays disabled; enableDisableTools reads this flag.
		if(sIdx == 105 || sIdx == 107 || sIdx == 108 || sIdx ==109 || sIdx ==111 || sIdx ==112 ||sIdx ==113 ||sIdx ==206 ||sIdx ==211)
			isDisableProScreen = true;
		else
			isDisableProScreen = false;
			
		
		enableDisableTools();
		
		// Registers the screen-destroy hook; see disposeMediaPlayer.
		disposeMediaPlayer();
	}

	// intersection points of a line segment with the circle of an arc
	private void calLineArcIntersection(int lineVwId, int startPtX, int endPtX, int startPtY, int endPtY,
			int arcVwId, boolean lineFlag, boolean skipStartPt) {

		// arcValuesArray holds {centreX, centreY, radius, startAngle, endAngle} for each arc id,
		// as stored by canvasCompassUp.
		int centerX = arcValuesArray.get(arcVwId)[0];
		int centerY = arcValuesArray.get(arcVwId)[1];
		int radius = arcValuesArray.get(arcVwId)[2];

		// Computed before the vertical check. For equal x values the double division yields an
		// infinity or NaN instead of throwing, and the value is then not used.
		double slope = (double) (endPtY - startPtY) / (endPtX - startPtX);

		int firstY;
		int secondX;
		int secondY;
		int firstX;

		if (startPtX != endPtX) {
			// With y = slope * x + intercept put into (x - cx)^2 + (y - cy)^2 = r^2, the x values
			// solve quadA * x^2 + quadB * x + quadC = 0, where quadA = slope^2 + 1, quadB = 2 *
			// (intercept * slope - slope * cy - cx) and quadC = intercept^2 + cx^2 + cy^2 - r^2 -
			// 2 * intercept * cy.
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

			// Each y is taken from the circle equation rather than the line, and the half of the
			// circle used for each root is chosen by the sign of the slope.
			int sign;
			if (slope > 0.0)
				sign = -1;
			else
				sign = 1;

			// A zero discriminant (a tangent line) is treated like a miss, and every coordinate is
			// set to -1.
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
			// Vertical segment: x is fixed, so y = cy ± sqrt(r^2 - dx^2). For example, centre
			// (100,100), radius 50 and x = 130 give dx 30 and y values 60 and 140. This branch is
			// entered only when the horizontal distance from the centre is at most the radius.
			double dx = startPtX - centerX;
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

		// A point is kept only if it lies within the arc's angle range and within the segment's
		// bounding box. When skipStartPt is set it must also differ from the segment's start in
		// both x and y, so the vertex the segment starts from is not added again. -1 marks a
		// missing point.
		if (firstX != -1 && firstY != -1 && checkIfInsideArcForIntersection(arcVwId, firstX, firstY)
				&& (isInsideBlock(new int[][] { { startPtX, startPtY }, { endPtX, endPtY } }, firstX, firstY)
						&& (!skipStartPt || skipStartPt && firstX != startPtX && firstY != startPtY))) {
			// Adds a vertex at the point and, when lineFlag is set, a radius segment from the arc
			// centre to it; see createIntersectionLine.
			createIntersectionLine(centerX, centerY, firstX, firstY, lineVwId, arcVwId, lineFlag);
		}

		if (secondX != -1 && secondY != -1 && checkIfInsideArcForIntersection(arcVwId, secondX, secondY)
				&& isInsideBlock(new int[][] { { startPtX, startPtY }, { endPtX, endPtY } }, secondX, secondY)
				&& (!skipStartPt || skipStartPt && secondX != startPtX && secondY != startPtY)) {
			createIntersectionLine(centerX, centerY, secondX, secondY, lineVwId, arcVwId, lineFlag);
		}
	}

	/**
	 * Extends a ray from (startX, startY) in direction angle to the canvas border, 2..36 blocks
	 * across and 2..21 down, and draws an arrowhead there. A probe point 900dp out is found first;
	 * if it overshoots one border the ray is clipped to that border, and in a corner region the
	 * border with the larger overshoot is used. If the probe is still inside, the result stays
	 * {-1, -1}. The last two arguments are added to form the arrow view's id, e.g. rayId + 1000.
	 */
	private int[] calculateEndPoint(int startX, int startY, int angle,int endPointX, int endPointY) {

		int[] retArray = { -1, -1 };

		int sDpi = MediaHelper.sessionCount;
		double raylength = MkWidgetUtil.getDpAsPerResolutionX(900);
		
		// The probe point is offset by ViewHelper.horizontalComponent and DrawHelper.sinScale for
		// the 900dp length at this angle.
		int xPos = (int) ViewHelper.horizontalComponent(angle, raylength) + startX;
		int yPos = (int) DrawHelper.sinScale(angle, raylength) + startY;
		
		// canvas boundary
		int[] cordX = { blockSize * 2, blockSize * 36 };
		int[] cordY = { blockSize * 2, blockSize * 21 };

		// analysisCode 1 is the top-left corner region, 2 the top-right and 3 either bottom
		// corner; a probe past a single border is clipped at once without a code.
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

		// In a corner region the larger overshoot decides. For example, a probe 30px left of and
		// 10px above the top-left corner is clipped to the left border by returnEndPtForX.
		switch (analysisCode) {
		case 1:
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

	/**
	 * Starts a compass drag. It decides whether the touch grabbed the pencil or the centre, and
	 * records the positions of the four compass views (101 dashed radius, 102 centre vertex, 103
	 * length text, 104 pencil) as the origin for canvasCompassMove.
	 */
	private void canvasCompassDown() {

		// Clears the previous angle so createArcCanvas cannot infer a turning direction from an
		// earlier drag.
		prevEndAngle = -1;

		// The pencil is tested first with a 2-block hit box, so a touch that could reach both the
		// pencil and the centre moves the pencil.
		isPencilMove = mathUtilObj.isInside(
				new int[] { (int) imgVwPencil.getX(),
						(int) imgVwPencil.getY() }, startX, startY,
						(int) blockSize * 2, (int) blockSize * 2);

		if (!isPencilMove)
			isCompassMove = mathUtilObj.isInside(compassLineCords[0], startX,
					startY, (int) blockSize * 2, (int) blockSize * 2);

		// Drag origins: each move places the views at these positions plus the total drag offset,
		// rather than adding a step per event.
		for (int i = 0; i < compassVwIds.length; i++) {
			compassVwPos[i][0] = (int)findViewById(compassVwIds[i]).getX();
			compassVwPos[i][1] = (int)findViewById(compassVwIds[i]).getY();
		}

	}
	
	/**
	 * End angle seen at the previous arc-drawing move event, or -1; createArcCanvas compares
	 * against it to learn the turning direction.
	 */
	public int prevEndAngle;

	/**
	 * Applies a compass drag according to arcState. State 0 lets the pencil change the radius or
	 * the centre be moved and snapped to a vertex, state 1 swings the pencil round the centre, and
	 * state 2 draws the arc as the pencil swings. diffX and diffY hold the total offset since
	 * touch-down.
	 */
	private void canvasCompassMove() {

		diffX = endX - startX;
		diffY = endY - startY;
		
		// The pencil keeps the centre's y while the radius is set, so only horizontal dragging
		// changes the radius.
		int px = compassLineCords[1][0] + diffX;
		int py = compassLineCords[0][1];

		if (arcState == 0) {
			if (isPencilMove)
				compassPencilMovt(px, py);
			else if (isCompassMove) {
				int cx = compassLineCords[0][0] + diffX;
				int cy = compassLineCords[0][1] + diffY;

				// Looks for a vertex within blockSize + 2 dp of the dragged centre; the rotate and
				// draw buttons are enabled only while such a vertex is found.
				int overlapId = returnOverlapVertexId(cx, cy, blockSize + 2);

				if (overlapId != -1) {
					imgVwArcS2.setEnabled(true);
					imgVwArcS3.setEnabled(true);

					// The drag offset is replaced by one computed by SpriteHelper.sumOffset from
					// the centre and the vertex position, and the views below are placed with that
					// offset.
					diffX = SpriteHelper.sumOffset(compassLineCords[0][0],
							diffX, vertexPosArray.get(overlapId)[0], diffX);
					diffY = SpriteHelper.sumOffset(compassLineCords[0][1],
							diffY, vertexPosArray.get(overlapId)[1], diffY);

				}else{
					imgVwArcS2.setEnabled(false);
					imgVwArcS3.setEnabled(false);

				}
				// All four compass views move by the same offset from their touch-down positions.
				for (int i = 0; i < compassVwIds.length; i++) {
					findViewById(compassVwIds[i]).setX(
							compassVwPos[i][0] + diffX);
					findViewById(compassVwIds[i]).setY(
							compassVwPos[i][1] + diffY);
				}
			}
		} else if (arcState == 1) {
			// State 1 only responds to the pencil; a drag on the centre does nothing.
			if (isPencilMove)
				rotateCompass();
		} else if (arcState == 2) {
			if (isPencilMove) 
				createArcCanvas();
		}
	}
	

	/**
	 * Ends a compass drag. In the drawing state with the pencil held, the preview arc is replaced
	 * by the final arc, its geometry is stored and intersected with the other arcs and lines, and
	 * the compass is reset around the same centre. Otherwise the drag offset is committed into
	 * compassLineCords, the radius is recomputed in state 0 and startAngle is recomputed from the
	 * centre to the pencil point.
	 */
	private void canvasCompassUp() {

		// Stores where the compass views ended up, so the next drag starts from there; views not
		// found are skipped.
		for (int i = 0; i < compassVwIds.length; i++) {
			if (findViewById(compassVwIds[i]) != null) {
				compassVwPos[i][0] = (int) findViewById(compassVwIds[i]).getX();
				compassVwPos[i][1] = (int) findViewById(compassVwIds[i]).getY();
			}
		}

		if (arcState == 2 && isPencilMove) {

			// Change image
			imgVwPencil.setImageBitmap(MediaHelper.loadImage("t1_03_24"));

			// The pencil point moves to the end of the swing, using the xVal and yVal set by
			// createArcCanvas.
			compassLineCords[1][0] = compassLineCords[0][0] + xVal;
			compassLineCords[1][1] = compassLineCords[0][1] + yVal;

			// The preview arc with this id is removed; it is drawn again below only if the sweep
			// is large enough.
			canvasLayout.removeView(findViewById(arcId));
			int angle = Math.abs(stopAngle);

			// Sweeps of 15 degrees or less, or of 330 or more, drop the arc, while the start 180
			// and stop 180 pair is let through. Accepted sweeps are clamped to ±180, e.g. 200
			// becomes 180, so no stored arc covers more than a half turn.
			if ( ( Math.abs(angle) > 15 && Math.abs(angle) < 330 ) ||
					(startAngle == 180 && stopAngle == 180)) {
								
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

				// Angles above zero are mirrored to 360 - angle for retArcVertex, e.g. 30 becomes
				// 330; zero and negative angles pass unchanged.
				int actualStartAngle = (startAngle > 0) ? (360 - startAngle)
						: startAngle;
				int actualEndAngle = (endAngle > 0) ? (360 - endAngle)
						: endAngle;

				// For a half-turn arc, endAngle is set from the start and the direction, with 1001
				// adding the 180 and 1002 subtracting it. This must happen before retArcRect,
				// which reads endAngle and stopAngle from the fields.
				if(Math.abs(stopAngle) == 180 && rotDirection == 1001)
					endAngle = startAngle + stopAngle;
				if(Math.abs(stopAngle) == 180 && rotDirection == 1002)
					endAngle = startAngle - stopAngle;
				
				// arcPosArray gets the hit-test quadrilateral from retArcRect, which
				// checkIfInsideArc uses when selecting.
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

				// Each stored segment, protractor line and ray is tested against the new arc only;
				// the arc's values must already be in arcValuesArray.
				checkLineArcIntersection();

			}

			// Resets the compass to state 0 around the same centre, with the pencil back at the
			// default radius offset, ready for the next arc.
			initCompass(true, false);

		} else if ( (isCompassMove && arcState == 0) || isPencilMove) {

			// Only a centre drag moves the centre, and the recorded pencil point moves with it, so
			// the radius is unchanged.
			if (isCompassMove) {
				compassLineCords[0][0] += diffX;
				compassLineCords[0][1] += diffY;
				startAngleX += diffX;
				startAngleY += diffY;
			}

			// The pencil end moves by the same offset in both cases.
			compassLineCords[1][0] += diffX;
			compassLineCords[1][1] += diffY;

			// The radius is only read again while it is being set (state 0); a swing in state 1
			// keeps it.
			if (arcState == 0) {

				pencilArcRadius = mathUtilObj.returnIntLength(
						compassLineCords[0][0], startAngleX,
						compassLineCords[0][1], startAngleY);
			}

			// startAngle, from the centre to the pencil point last stored by compassPencilMovt, is
			// where the next arc begins.
			startAngle = mathUtilObj.returnAngle(compassLineCords[0][0],
					compassLineCords[0][1], startAngleX, startAngleY);
		}

		isCompassMove = false;
		isPencilMove = false;
	}

	/**
	 * Starts a segment. With no segment stored yet, the touch creates a start vertex, but returns
	 * early without one if a vertex already lies within 6dp. After that a segment may only start
	 * on an existing vertex within blockSize + 2 dp, and the start point snaps to that vertex.
	 * startVertexId records the start for canvasLineUp.
	 */
	private void canvasLineDown() {
		int vId = -1;
		// Only stored segments count here; while there are none, a free start point is allowed.
		if (linePosArray.size() == 0) {

			isCreateLine = true;

			// lineId is raised before the preview is drawn, so the move handler's preview and
			// label use the id the finished segment keeps.
			++lineId;

			vId = returnOverlapVertexId(startX, startY, 6);
			if (vId != -1) {
				return;
			}

			++vertexId;

			canvasUtilObj.createVertex(ctx, vertexLayout, vertexId,
					vertexColor, new int[] { startX, startY }, vertexRadius);
			vertexPosArray.put(vertexId, new int[] { startX, startY });

			vId = vertexId;

		} else {
			vId = returnOverlapVertexId(startX, startY, blockSize + 2);

			if (vId != -1) {

				isCreateLine = true;

				++lineId;

				startX = vertexPosArray.get(vId)[0];
				startY = vertexPosArray.get(vId)[1];
			} else {
				return;
			}
		}
		startVertexId = vId;
	}

	/**
	 * Finishes a segment. The end must snap to a different vertex within blockSize + 2 dp, and
	 * that pair must not already be joined. Only the first segment may end in free space, if it is
	 * at least 4 blocks long and no vertex lies within 6dp of the end. On success the segment, its
	 * length label (id + 500) and its map entries are stored and crossings become vertices. On
	 * failure the preview is removed, and so is a start vertex left with no segment or crossing.
	 */
	private void canvasLineUp() {

		boolean isConnect = false;
		int vId = -1;
		// 4 * blockSize pixels is 2 length units, e.g. 80px when blockSize is 20.
		if (linePosArray.size() == 0
				&& mathUtilObj.returnIntLength(startX, endX, startY, endY) >= 4 * blockSize
				&& returnOverlapVertexId(endX, endY, 6) == -1) {

			++vertexId;
			canvasUtilObj.createVertex(ctx, vertexLayout, vertexId,
					vertexColor, new int[] { endX, endY }, vertexRadius);
			vertexPosArray.put(vertexId, new int[] { endX, endY });
			vId = vertexId;

			isConnect = true;

		} else {
			vId = returnOverlapVertexId(endX, endY, blockSize + 2);
			if (vId != -1) {
				endX = vertexPosArray.get(vId)[0];
				endY = vertexPosArray.get(vId)[1];
				isConnect = true;
			} else {
				isConnect = false;
			}
			// A segment from a vertex to itself is refused.
			if (startVertexId == vId) {
				isConnect = false;
			}
			// A second segment between the same two vertices, in either direction, is refused.
			for (int i = 0; i < lineVertexMap.size(); i++) {
				int vswp[] = lineVertexMap
						.get(lineVertexMap.keyAt(i));
				if (vswp[0] == startVertexId && vswp[1] == vId
						|| vswp[1] == startVertexId && vswp[0] == vId) {
					isConnect = false;
				}
			}
		}

		if (isConnect && startX != -1 && startY != -1 && endX != -1
				&& endY != -1) {

			// Removes the preview line and label drawn by the move handler before the final ones
			// are created with the same ids.
			canvasLayout.removeView(this.findViewById(lineId));
			canvasLayout.removeView(this.findViewById(500 + lineId));

			// A segment whose end coordinates exactly match a stored one, in either order, is also
			// refused.
			boolean isLineViewExist = isLineViewAlreadyExist(linePosArray, startX, startY, endX, endY);
			if (!isLineViewExist) {
				canvasUtilObj.createLine(ctx, canvasLayout, lineId,
						new int[][] { new int[] { startX, startY },
								new int[] { endX, endY } }, lineColor,
						lineWidth);

				canvasUtilObj.createText(ctx, canvasLayout, 500 + lineId,
						mathUtilObj.returnPos(startX, endX, startY, endY),
						mathUtilObj.returnLength(startX, endX, startY, endY,
								blockSize * 2), txtColor, 16);
				// lineVertexMap keeps the two vertex ids of each segment; evaluateResponse reads
				// their labels through it.
				lineVertexMap.put(lineId, new int[] { startVertexId, vId });
				linePosArray.put(lineId, new int[][] {
						new int[] { startX, startY }, new int[] { endX, endY } });
				// Crossings with other segments, then with every arc, become vertices. The two end
				// vertices are then tied to the segment in vertexIntersMap, so deleteVertex can
				// later tell whether they are still used.
				checkLineLineIntersection(linePosArray, linePosArray, lineId);
				checkArcLineIntersection(lineId, linePosArray.get(lineId), false);

				insertInVertexIntersectionList(startVertexId, lineId, -1);
				insertInVertexIntersectionList(vId, lineId, -1);
			}

		} else {

			canvasLayout.removeView(this.findViewById(lineId));
			canvasLayout.removeView(this.findViewById(500 + lineId));
			// A vertex with no vertexIntersMap entry counts as having no crossings.
			int numOfInters = 0;
			if (vertexIntersMap.get(startVertexId) != null)
				numOfInters = vertexIntersMap.get(startVertexId).size();
			// Drop the start vertex if nothing is attached to it
			if (returnLineVertexCtr(startVertexId) == 0 && numOfInters == 0) {
				vertexLayout.removeView(this.findViewById(startVertexId));
				canvasLayout.removeView(this.findViewById(500 + startVertexId));
				vertexPosArray.remove(startVertexId);
			}
		}

		isCreateLine = false;

		// -1 marks no active touch, and the next touch-down overwrites all four values.
		startX = startY = endX = endY = -1;

	}

	/**
	 * Starts one of three protractor gestures: rotating (flag set by the rotate icon's touch
	 * listener), dragging the pencil to pick an angle, or dragging the protractor body. For a
	 * rotation the guide line is turned back by the current angle, so proRotCords hold its
	 * unrotated ends. The other two gestures record drag origins.
	 */
	private void canvasProtectorDown() {

		if (isProtectorRotate) {

			// The pivot is the centre of the protractor layout.
			int pivotX = (int) ((proToolLayout.getX() + proToolLayout
					.getWidth() / 2));
			int pivotY = (int) (proToolLayout.getY() + proToolLayout
					.getHeight() / 2);

			// Rotate the protractor line back round the centre by -startAngle

			proLineCords[0] = proRotCords[0] = mathUtilObj
					.rotatePoint(pivotX, pivotY, -startAngle, proLineCords[0][0],
							proLineCords[0][1]);

			// proLineCords and proRotCords now refer to the same arrays; canvasProtectorUp rotates
			// proRotCords into new arrays for proLineCords.
			proLineCords[1] = proRotCords[1] = mathUtilObj
					.rotatePoint(pivotX, pivotY, -startAngle, proLineCords[1][0],
							proLineCords[1][1]);

			// A rotation never also drags the pencil or the body.
			return;
		}

		isPencilMove = mathUtilObj
				.isInside(new int[] { (int) imgVwPencil.getX(),
						(int) imgVwPencil.getY() }, startX, startY,
						blockSize * 2, blockSize * 2);

		if (isPencilMove) {
			// The protractor's rotation when the pencil is grabbed is the baseline angle for the
			// drawn line and for createProtectorArc.
			startAngle = (int) proToolLayout.getRotation();
			// Delete existing line-vertex intersection
			deleteLineIntersVertex(proLineId);

		} else {
			// The body hit box starts at the tool layout's x and at its y plus proVwLayout's y
			// offset inside it.
			isProtectorMove = mathUtilObj.isInside(new int[] {
					(int) proToolLayout.getX(),
					(int) (proToolLayout.getY() + proVwLayout.getY()) },
					startX, startY, proVwLayout.getWidth(),
					proVwLayout.getHeight());

			// Drag origins: row 0 for the protractor layout and row 1 for the pencil.
			proVwPos[0][0] = (int) proToolLayout.getX();
			proVwPos[0][1] = (int) proToolLayout.getY();

			proVwPos[1][0] = (int) imgVwPencil.getX();
			proVwPos[1][1] = (int) imgVwPencil.getY();
		}

	}

	/**
	 * Applies a protractor gesture during a drag. The pencil swings the guide line when the
	 * protractor sits on a vertex; a body drag moves protractor, pencil and guide line and snaps
	 * the base point to a nearby vertex; a rotation turns the protractor about its centre in
	 * 5-degree steps.
	 */
	private void canvasProtectorMove() {

		diffX = endX - startX;
		diffY = endY - startY;

		// The pencil only responds while enableProtector is set, that is while the base point is
		// on a vertex.
		if (isPencilMove && enableProtector) {
			protectorPencilMovt();
		} else if (isProtectorMove) {

			// The base point is at layout x + width/2 + 10dp and layout y + 10dp + height - 42dp,
			// the same point initProtector puts in proLineCords[0].
			int pro_h = proVwLayout.getHeight();
			int pro_w = proVwLayout.getWidth();
			int pad = MkWidgetUtil.getDpAsPerResolutionX(10);
			int adj = (pro_w) / 2;
			int adj1 = MkWidgetUtil.getDpAsPerResolutionX(42);

			int vid=-1;

			// Snap the protractor centre onto a nearby vertex
			vid = returnOverlapVertexId(proVwPos[0][0] + adj + pad + diffX,
					proVwPos[0][1] + pad + pro_h - adj1 + diffY, blockSize * 2);

			// When a vertex is found, the offsets are recomputed so the base lands on it;
			// otherwise the raw offset stands and the pencil stays locked.
			if (vid != -1) {

				diffX = SpriteHelper.sumOffset(proVwPos[0][0]+ pad + adj, diffX,
						vertexPosArray.get(vid)[0], diffX);
				diffY = SpriteHelper.sumOffset(proVwPos[0][1] + pad + pro_h
						- adj1, diffY, vertexPosArray.get(vid)[1], diffY);
				enableProtector = true;
			} else {
				enableProtector = false;
			}

			proToolLayout.setX(proVwPos[0][0]+diffX);
			proToolLayout.setY(proVwPos[0][1]+diffY);
			imgVwPencil.setX(proVwPos[1][0]+diffX);
			imgVwPencil.setY(proVwPos[1][1]+diffY);

			// The guide line (id 201) is redrawn at its touch-down ends plus the offset;
			// proLineCords itself is only updated on touch-up.
			toolVwLayout.removeView(this.findViewById(201));
			canvasUtilObj.createDashedLine(ctx, toolVwLayout, 201, new int[][] {
					new int[] { (proLineCords[0][0] + diffX),
							(proLineCords[0][1] + diffY) },
					new int[] { (proLineCords[1][0] + diffX),
							(proLineCords[1][1] + diffY) } }, compassLineColor,
					lineWidth);

		} else if (isProtectorRotate) {

			int pivotX = (int) (proToolLayout.getX() + proToolLayout.getWidth() / 2);
			int pivotY = (int) (proToolLayout.getY() + proToolLayout.getHeight() / 2);

			// The angle from the pivot to the touch, less 90, becomes the rotation, cut toward
			// zero to a multiple of 5: 47 gives 45 and -47 gives -45, because Java's % keeps the
			// sign.
			int ang = mathUtilObj.returnAngle(pivotX, pivotY, endX, endY) - 90;
			startAngle = ang;

			startAngle = ang - ang % 5;

			proToolLayout.setRotation(startAngle);

			// The guide ends are rotated from proLineCords, which touch-down turned back to the
			// unrotated pose.
			int pcords[] = mathUtilObj.rotatePoint(pivotX, pivotY, startAngle,
					proLineCords[0][0], proLineCords[0][1]);

			int tipCords[] = mathUtilObj.rotatePoint(pivotX, pivotY,
					startAngle, proLineCords[1][0], proLineCords[1][1]);
			toolVwLayout.removeView(this.findViewById(201));

			canvasUtilObj.createDashedLine(ctx, toolVwLayout, 201, new int[][] {
					pcords, tipCords }, compassLineColor, lineWidth);

			// The pencil follows the rotated tip, with its bottom edge at the tip's y.
			imgVwPencil.setX(DrawHelper.imageWidthOffset(imgVwPencil, 2,
					tipCords[0]));

			imgVwPencil.setY(tipCords[1] - imgVwPencil.getHeight());
		}

	}

	/**
	 * Finishes a protractor gesture. A pencil drag with the base on a vertex turns the guide into
	 * a permanent dashed line from the base to the canvas border, with its arrow, angle arc and
	 * intersections. A body drag commits the offset into proVwPos and proLineCords, and a rotation
	 * turns proRotCords by the final angle into proLineCords. The three gesture flags are then
	 * cleared.
	 */
	private void canvasProtectorUp() {

		// Runs the move logic once more with the final touch-up coordinates, which
		// CanvasTouchListener reads again just before this call.
		canvasProtectorMove();

		int[] tipCords, pencilVw_Pos;

		if (isPencilMove && enableProtector) {

			canvasLayout.removeView(this.findViewById(proLineId));

			// The line starts at the base point and runs along endAngle, as snapped by
			// protectorPencilMovt; calculateEndPoint clips it to the border and puts its arrow at
			// id proLineId + 800.
			tipCords = proLineCords[0];
			pencilVw_Pos = calculateEndPoint(tipCords[0], tipCords[1],
					endAngle, proLineId, 800);

			// A line with identical ends to a stored one is dropped, and the else branch removes
			// the arrow just drawn for it.
			if (!isLineViewAlreadyExist(proLinePosArray, proLineCords[0][0], proLineCords[0][1], pencilVw_Pos[0], pencilVw_Pos[1]))
			{
				// Create protractor line
				canvasUtilObj.createDashedLine(ctx, canvasLayout, proLineId,
						new int[][] { proLineCords[0], pencilVw_Pos },
						compassLineColor, lineWidth);

				tipCords = proLineCords[0];

				// If the base lies within blockSize of a vertex, the angle between the new line
				// and a segment through that vertex is drawn and labelled.
				int vid = returnOverlapVertexId(tipCords[0], tipCords[1], blockSize);

				if (vid != -1) {
					createProtectorArc(vid);
				}

				proLinePosArray.put(proLineId, new int[][] { new int[] {
						proLineCords[0][0], proLineCords[0][1] },
						new int[] { pencilVw_Pos[0], pencilVw_Pos[1] } });

				// Check intersection with prolines
				checkLineLineIntersection(proLinePosArray, proLinePosArray, proLineId);
				// Check intersection with real lines
				checkLineLineIntersection(proLinePosArray, linePosArray, proLineId);
				//check pro line with arc
				checkArcLineIntersection(proLineId, proLinePosArray.get(proLineId), true);

				// The id only advances when a line is kept, so a dropped attempt reuses it.
				proLineId++;
			}
			else
			{
				canvasLayout.removeView(findViewById(800 + proLineId));
			}

			// Resets the rotation and redraws the protractor where it stands; bFirst false keeps
			// the current position.
			initProtector(true, false);

		} else if (isProtectorMove) {
			// Assigning new values
			proVwPos = new int[][] {
					new int[] { proVwPos[0][0] + diffX, proVwPos[0][1] + diffY },
					new int[] { proVwPos[1][0] + diffX, proVwPos[1][1] + diffY } };

			// The stored guide ends follow the protractor, so the next rotation or pencil drag
			// starts from the new place.
			proLineCords = new int[][] {
					new int[] { proLineCords[0][0] + diffX, proLineCords[0][1] + diffY },
					new int[] { proLineCords[1][0] + diffX, proLineCords[1][1] + diffY } };

		} else if (isProtectorRotate) {
			int pivotX = (int) (proToolLayout.getX() + proToolLayout.getWidth() / 2);
			int pivotY = (int) (proToolLayout.getY() + proToolLayout.getHeight() / 2);

			// Rotate Protractor round centre by  start angle

			proLineCords[0] = mathUtilObj
					.rotatePoint(pivotX, pivotY, startAngle, proRotCords[0][0],
							proRotCords[0][1]);

			proLineCords[1] = mathUtilObj
					.rotatePoint(pivotX, pivotY, startAngle, proRotCords[1][0],
							proRotCords[1][1]);

		}

		// All three gesture flags are cleared; the rotate flag is only set again by the next touch
		// on the rotate icon.
		isProtectorMove = false;
		isPencilMove = false;
		isProtectorRotate = false;
	}
	
	/**
	 * Starts a ray or double ray. It must begin on a vertex within blockSize + 2 dp and snaps to
	 * that vertex; otherwise no ray starts.
	 */
	private void canvasRayDown() {

		int vid=-1;
		vid = returnOverlapVertexId(startX, startY, blockSize + 2);
		if (vid != -1) {

			isCreateRay = true;

			// rayId is raised first, so the move handler's preview uses the id of the finished
			// ray.
			++rayId;

			startX = vertexPosArray.get(vid)[0];
			startY = vertexPosArray.get(vid)[1];

			startVertexId = vid;
		}
	}

	/**
	 * Finishes a ray. The through point must snap to a vertex within blockSize, which is tighter
	 * than at touch-down. The ray runs from the start vertex through that vertex to the canvas
	 * border (arrow id rayId + 1000), and a double ray also extends backwards past the start
	 * (arrow id rayId + 1500). A new ray is intersected with arcs, segments and the other rays.
	 */
	private void canvasRayUp() {

		int vid = -1;
		
		vid = returnOverlapVertexId(endX, endY, blockSize);

		if (vid != -1) {

			endX = vertexPosArray.get(vid)[0];
			endY = vertexPosArray.get(vid)[1];

			int length = mathUtilObj.returnIntLength(startX, endX, startY, endY);

			canvasLayout.removeView(this.findViewById(rayId));

			// Direction of the ray
			endAngle = mathUtilObj.returnAngle(startX, startY, endX, endY);

			// length > 1 refuses a ray whose through point is its own start vertex, which gives
			// length 0.
			if (length > 1) {

				int startP[] = new int[] { startX, startY };

				// If double ray, change start point

				int angle = endAngle + 180;
				// The backward direction is endAngle + 180, e.g. 210 for a ray at 30 degrees; only
				// a double ray moves its start to the border that way.
				if (isDoubleRaySel)
					startP = calculateEndPoint(startX, startY, angle, rayId, 1500);

				int endP[] = calculateEndPoint(endX, endY, endAngle, rayId, 1000);

				// A ray whose ends exactly match a stored one is dropped, and its back arrow
				// (rayId + 1500) is removed.
				boolean isRayViewExist = isLineViewAlreadyExist(rayPosArray, startP[0], startP[1], endP[0], endP[1]);
				if (!isRayViewExist)
				{
					canvasUtilObj.createLine(ctx, canvasLayout, rayId,
							new int[][] { new int[] { startP[0], startP[1] },
									new int[] { endP[0], endP[1] } },
							compassLineColor, lineWidth);


					rayPosArray.put(rayId, new int[][] {
							new int[] { startP[0], startP[1] },
							new int[] { endP[0], endP[1] } });

					int currentId = rayId;

					// Check ray intersection with arcs
					checkArcLineIntersection(rayId, rayPosArray.get(rayId), false,
							startVertexId, vid);

					// Intersections are on the new rayid
					insertInVertexIntersectionList(startVertexId, currentId, -1);
					insertInVertexIntersectionList(vid, currentId, -1);

					// new ray with lines and with any old ray
					checkLineLineIntersection(rayPosArray, linePosArray, rayId);
					checkLineLineIntersection(rayPosArray, rayPosArray, rayId);
				}
				else
				{
					canvasLayout.removeView(findViewById(rayId+1500));
				}

			}
		} else {
			// With no vertex under the end only the preview is removed; rayId stays raised.
			canvasLayout.removeView(this.findViewById(rayId));
		}

		// Cleared on every touch-up, so the move handler stops drawing ray previews.
		isCreateRay = false;
	}

	/**
	 * Handles a selection touch. A vertex under the touch wins outright; otherwise every segment,
	 * arc, protractor line and ray near the touch is collected. A single hit is selected and
	 * highlighted, while several hits open a popup list with one coloured item per element, from
	 * which SelViewClickListener picks.
	 */
	private void canvasViewSelection() {

		// Clears the previous selection, list items and their colours first.
		unselectMultipleViews();

		selViewId = checkVertexSelection();

		if (selViewId != -1) // Select vertex
		{

		} else {

			// No vertex hit: collect the lines, arcs and rays under the touch
			checkLineSelection();

			checkArcSelection();

			checkProLineSelection();

			checkRaySelection();

			// One hit is selected straight away.
			if (selectedView.size() == 1) {
				selViewId = selectedView.get(0);
			} else if (selectedView.size() > 1) {
				// Several elements hit: let the user pick one from a list
				selectionListPopup.removeAllViews();;
				
				if (selectionLayout.getVisibility() == View.INVISIBLE) {
					AnimResourceUtil.fadeView(selectionLayout, 0, 1, 300, 0);
				}

				LinearLayout linLayout = new LinearLayout(ctx);
				linLayout.setOrientation(LinearLayout.VERTICAL);
				linLayout.setBackgroundColor(Color.parseColor("#90A4AE"));

				selectionListPopup.addView(linLayout,
						new RelativeLayout.LayoutParams(
								MkWidgetUtil.getDpAsPerResolutionX(192),
								ViewGroup.LayoutParams.WRAP_CONTENT));

				// The popup starts at a fixed place; selListPopUpPos is also the origin that a
				// popup drag is added to.
				selListPopUpPos = new int[] {
						MkWidgetUtil.getDpAsPerResolutionX(528),
						MkWidgetUtil.getDpAsPerResolutionX(72) };

				selectionListPopup.setX(selListPopUpPos[0]);
				selectionListPopup.setY(selListPopUpPos[1]);

				// TextView
				linLayout.addView(
						insertTextView("ELEMENTS",
								Color.parseColor("#FFFFFF"),
								Color.parseColor("#90A4AE"), -1),
						new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								MkWidgetUtil.getDpAsPerResolutionX(36)));

				// Per-type counters for the list item names (segments, arcs, angle rays, rays),
				// each starting at 1.
				int flags[] = new int[] { 1, 1, 1, 1 };

				for (int i = 0; i < selectedView.size(); i++) {
					insertSelectionView(linLayout, i, selectedView.get(i),
							flags);
				}

				// With several hits nothing is highlighted yet; the user's pick in the list does
				// that.
				return;
			} else {
				return;
			}

		}

		higlightView(selViewId);
	}
    // endregion

    /** Methods **/
    private void checkArcArcIntersection() {

        // Intersects the newest arc (arcId) with every other arc. The loop stops one short of the
        // last index, which relies on arcId being the largest key; arcId only increases and
        // SparseArray keeps its keys sorted.
        int currArcX, currArcY, currArcRad;
        int refArcX, refArcY, refArcRad;
        float dOrigin;
        int mdX, mdY, pdX, sdX;
        float intX1, intY1, intX2, intY2;
        float locY1, locY2;
        float halfOverlapLine;

        currArcX = arcValuesArray.get(arcId)[0];
        currArcY = arcValuesArray.get(arcId)[1];
        currArcRad = arcValuesArray.get(arcId)[2];

        for (int i = 0; i < arcValuesArray.size() - 1; i++) {
            int refArcId = arcValuesArray.keyAt(i);
            int pos[] = arcValuesArray.get(refArcId);
            refArcX = pos[0];
            refArcY = pos[1];
            refArcRad = pos[2];

            mdX = refArcX - currArcX;
            mdY = refArcY - currArcY;

            // dOrigin is the distance between the two centres.
            dOrigin = (float) Math.sqrt((mdX * mdX) + (mdY * mdY));
            sdX = currArcRad + refArcRad;
            pdX = currArcRad - refArcRad;

            // By Heron's formula this is the area of the triangle whose sides are dOrigin and the
            // two radii; 2 * area / dOrigin is half the common chord. For example, radii 5 and 5
            // with centres 8 apart give area 12 and half chord 3. Outside the overlap test below
            // the product may be negative and give NaN, but the value is only used inside it.
            halfOverlapLine = (float) (Math.sqrt((sdX - dOrigin) * (dOrigin - pdX) * (dOrigin + pdX) * (dOrigin + sdX)) / 4.0);

            // Two circles meet in two points only when the centre distance lies strictly between
            // the difference and the sum of the radii; touching or nested circles add nothing.
            if (dOrigin > Math.abs(currArcRad - refArcRad) && dOrigin < currArcRad + refArcRad) { // check
                // if
                // intersection
                // of
                // circles
                // will
                // happen

                intX1 = (((refArcX + currArcX) / 2.0f) + (mdX * (currArcRad * currArcRad - refArcRad
                        * refArcRad) / (2.0f * dOrigin * dOrigin))) + (2.0f
                        * halfOverlapLine * (float) mdY / (dOrigin * dOrigin));
                // Both points start from the base point on the centre line, the midpoint plus
                // (mdX, mdY) * (r1^2 - r2^2) / (2 * d^2). From there they step half a chord either
                // way along the perpendicular (mdY, -mdX) scaled by 1/d.
                locY1 = (((refArcY + currArcY) / 2.0f) + (mdY * (currArcRad * currArcRad - refArcRad
                        * refArcRad) / (2.0f * dOrigin * dOrigin))) - (2.0f
                        * halfOverlapLine * (float) mdX / (dOrigin * dOrigin));

                intX2 = (((refArcX + currArcX) / 2.0f) + (mdX * (currArcRad * currArcRad - refArcRad
                        * refArcRad) / (2.0f * dOrigin * dOrigin))) - (2.0f
                        * halfOverlapLine * (float) mdY / (dOrigin * dOrigin));
                locY2 = (((refArcY + currArcY) / 2.0f) + (mdY * (currArcRad * currArcRad - refArcRad
                        * refArcRad) / (2.0f * dOrigin * dOrigin))) + (2.0f
                        * halfOverlapLine * (float) mdX / (dOrigin * dOrigin));

                intY1 = locY1;
                intY2 = locY2;

                // A crossing becomes a vertex only if it lies within both arcs' angle ranges and
                // no vertex is within 6dp; it is then recorded as lying on both arcs.
                if ((checkIfInsideArcForIntersection(refArcId, (int) intX1, (int) intY1))
                        && (checkIfInsideArcForIntersection(arcId, (int) intX1, (int) intY1))
                        && (returnOverlapVertexId((int) intX1, (int) intY1, 6) == -1)) {
                    int vertexRad;
                    int vertexId = this.vertexId + 1;
                    vertexRad = this.vertexRadius;
                    canvasUtilObj.createVertex(ctx, this.vertexLayout, vertexId, this.vertexColor,
                            new int[] {(int) intX1, (int) intY1}, vertexRad);
                    this.vertexId = vertexId;
                    vertexPosArray.put(vertexId, new int[] {Math.round(intX1), Math.round(intY1)});
                    insertInVertexIntersectionList(vertexId, refArcId, this.arcId);
                }

                if ((checkIfInsideArcForIntersection(refArcId, (int) intX2, (int) intY2))
                        && (checkIfInsideArcForIntersection(arcId, (int) intX2, (int) intY2))
                        && (returnOverlapVertexId((int) intX2, (int) intY2, 6) == -1)) {
                    int vertexRad;
                    int vertexId = this.vertexId + 1;
                    vertexRad = this.vertexRadius;
                    canvasUtilObj.createVertex(ctx, this.vertexLayout, vertexId, this.vertexColor,
                            new int[] {(int) intX2, (int) intY2}, vertexRad);
                    this.vertexId = vertexId;
                    vertexPosArray.put(vertexId, new int[] {Math.round(intX2), Math.round(intY2)});
                    insertInVertexIntersectionList(vertexId, refArcId, this.arcId);
                }
            }
        }
    }

    /**
     * Tests a segment, ray or protractor line against every arc, skipping a crossing at its own
     * start point; isExtendedLine decides whether a radius to each crossing is drawn as well.
     */
    private void checkArcLineIntersection(int lineId, int[][] pos, boolean isExtendedLine) {

        for (int i = 0; i < arcValuesArray.size(); i++) {
            int refArcId = arcValuesArray.keyAt(i);

            calLineArcIntersection(lineId, pos[0][0],
                    pos[1][0], pos[0][1],
                    pos[1][1], (int) refArcId, isExtendedLine, true);
        }
    }

    /**
     * <b>Checks the line against the arcs not already linked to the given vertices</b>
     *
     * @param lineId id of line
     * @param pos    position of line
     * @param vertexId1 first vertex id
     * @param vertexId2 second vertex id, or -1
     */
    private void checkArcLineIntersection(int lineId, int[][] pos, boolean isExtendedLine, int vertexId1, int vertexId2) {

        // A copy of vertexId1's list, so adding vertexId2's arcs leaves the stored entries as they
        // are. A vertex with no entry (one made at a line-line crossing) leaves out no arc.
        ArrayList<Integer> arcs = new ArrayList<>(vertexIntersMap.get(vertexId1, new ArrayList<Integer>()));

        // Arcs listed for either end vertex are skipped entirely, along with any other crossing
        // they have with this line.
        if (vertexId2 != -1 && vertexIntersMap.get(vertexId2) != null)
            arcs.addAll(vertexIntersMap.get(vertexId2));

        for (int i = 0; i < arcValuesArray.size(); i++) {
            int refArcId = arcValuesArray.keyAt(i);
            if (arcs != null && !arcs.contains(refArcId))
                calLineArcIntersection(lineId, pos[0][0],
                        pos[1][0], pos[0][1],
                        pos[1][1], (int) refArcId, isExtendedLine, true);
        }
    }

    /**
     * Collects every arc whose padded hit area contains the touch start.
     */
    private void checkArcSelection() {

        for (int i = 0; i < arcPosArray.size(); i++) {
            int id = arcPosArray.keyAt(i);
            if (checkIfInsideArc(id, startX, startY)) {
                selectedView.add(id);
            }
        }
    }

    /**
     * Hit-tests a point against an arc's quadrilateral from arcPosArray, grown by blockSize on
     * each side. The corner order from retArcRect depends on the arc, so the corners are sorted
     * into left and right pairs by x, and four vertex orders of the same shape are tried; any one
     * containing the point counts.
     */
    private boolean checkIfInsideArc(int id, int x, int y) {
        boolean isInside = false;
        int offSetX = blockSize;
        int offSetY = blockSize;
        int leftFirst, leftSecond, rightFirst, rightSecond;

        int pos[][] = arcPosArray.get(id);

        // For a height under one block the y padding takes the sign of pos[3] y minus pos[0] y;
        // the x padding does the same from pos[1] and pos[0].
        if (pos[3][1] - pos[0][1] < blockSize) {
            if (pos[3][1] > pos[0][1])
                offSetY *= 1;
            else
                offSetY *= -1;
        }

        if (pos[1][0] - pos[0][0] < blockSize) {
            if (pos[1][0] > pos[0][0])
                offSetX *= 1;
            else
                offSetX *= -1;
        }

        Integer[][] pts = {{pos[0][0] - offSetX, pos[0][1] - offSetY},
                {pos[1][0] + offSetX, pos[1][1] - offSetY},
                {pos[2][0] + offSetX, pos[2][1] + offSetY},
                {pos[3][0] - offSetX, pos[3][1] + offSetY},};

        // order the corners of each side by their x coordinate
        leftFirst = (pts[0][0] < pts[3][0]) ? 0 : 3;
        leftSecond = (pts[0][0] > pts[3][0]) ? 0 : 3;
        rightFirst = (pts[1][0] < pts[2][0]) ? 1 : 2;
        rightSecond = (pts[1][0] < pts[2][0]) ? 2 : 1;

        // Equal x values make both picks the same index, so fixed indices are used instead.
        if (leftFirst == leftSecond) {
            leftSecond = 3;
            leftFirst = 0;
        }

        if (rightFirst == rightSecond) {
            rightFirst = 1;
            rightSecond = 2;
        }

        isInside = isInside
                || mathUtilObj.isInsidePolygon(new int[][]{
                {pts[leftFirst][0], pts[leftFirst][1]}, {pts[rightFirst][0], pts[rightFirst][1]},
                {pts[rightSecond][0], pts[rightSecond][1]}, {pts[leftSecond][0], pts[leftSecond][1]},}, x, y)
                || mathUtilObj.isInsidePolygon(new int[][]{
                {pts[leftFirst][0], pts[leftFirst][1]}, {pts[rightSecond][0], pts[rightSecond][1]},
                {pts[rightFirst][0], pts[rightFirst][1]}, {pts[leftSecond][0], pts[leftSecond][1]},}, x, y)
                || mathUtilObj.isInsidePolygon(new int[][]{
                {pts[leftSecond][0], pts[leftSecond][1]}, {pts[rightFirst][0], pts[rightFirst][1]},
                {pts[rightSecond][0], pts[rightSecond][1]}, {pts[leftFirst][0], pts[leftFirst][1]},}, x, y)
                || mathUtilObj.isInsidePolygon(new int[][]{
                {pts[leftSecond][0], pts[leftSecond][1]}, {pts[rightSecond][0], pts[rightSecond][1]},
                {pts[rightFirst][0], pts[rightFirst][1]}, {pts[leftFirst][0], pts[leftFirst][1]},}, x, y);

        return isInside;

    }

    /**
     * <b> Check Intersection Points wrt arc </b>
     *
     * @param id current arc id
     * @param x  X coord of intersection point
     * @param y  Y coord of intersection points
     * @return true if the point lies within the arc's angle range
     */
    private boolean checkIfInsideArcForIntersection(int id, int x, int y) {
        // Sorts the arc's two stored angles into a range and checks the point's angle from the
        // centre against it, inclusive. A sorted span of 180 or more means the arc crosses 0
        // degrees, since canvasCompassUp caps sweeps at 180, so one end is moved by 360. With
        // stored angles 300 and 30, a point at 10 is tested against -60..30 and passes, while a
        // point at 200 is tested against 300..390 and fails.
        int mx, my, startAngle, endAngle, tempM;

        boolean isInside = false;

        mx = arcValuesArray.get(id)[0];
        my = arcValuesArray.get(id)[1];

        startAngle = arcValuesArray.get(id)[3];
        endAngle = arcValuesArray.get(id)[4];

        tempM = mathUtilObj.returnAngle(mx, my, x, y);
        // From here on mx holds the point's angle, not the centre's x.
        mx = tempM;
        tempM = startAngle;

        startAngle = (tempM < endAngle) ? tempM : endAngle;
        endAngle = (tempM < endAngle) ? endAngle : tempM;

        // The exact pair 90 and 270 is left as it is.
        if (Math.abs(startAngle - endAngle) >= 180 && (startAngle != 90 || endAngle != 270)) {
            if (mx < 180 && endAngle > 180) {
                tempM = endAngle - 360;
                endAngle = startAngle;
                startAngle = tempM;
            } else if (mx > 180 && startAngle < 180) {
                tempM = startAngle + 360;
                startAngle = endAngle;
                endAngle = tempM;
            }
        }

        if ((mx > startAngle && mx < endAngle) || (mx == startAngle) || (mx == endAngle)) {
            isInside = true;
        }

        return isInside;
    }

    /**
     * Hit-tests the touch start (startX, startY) against a band around a stored line. The line's
     * ends are shifted 2 blocks left and right, and for a horizontal line also 2 blocks up and
     * down so the band has height. Both vertex orders of the band are tried.
     */
    private boolean checkIfInsideLine(SparseArray<int[][]> posArray, int id, int x, int y) {

        int[][] pts;
        int left, right;
        int offSetX, offSetY;
        offSetX = 2 * blockSize;
        offSetY = 0;
        pts = posArray.get(id);
        left = (pts[0][0] < pts[1][0]) ? 0 : 1;
        right = (pts[0][0] > pts[1][0]) ? 0 : 1;

        if (pts[0][0] == pts[1][0]) {
            left = 0;
            right = 1;
        }

        if (pts[0][1] == pts[1][1]) {
            offSetY = 2 * blockSize;
        }

        boolean containsPoint = mathUtilObj.isInsidePolygon(new int[][]{
                {pts[left][0] + offSetX, pts[left][1] + offSetY},
                {pts[right][0] + offSetX, pts[right][1] + offSetY},
                {pts[right][0] - offSetX, pts[right][1] - offSetY},
                {pts[left][0] - offSetX, pts[left][1] - offSetY},
        }, startX, startY);

        if (!containsPoint) {
            containsPoint = mathUtilObj.isInsidePolygon(new int[][]{
                    {pts[right][0] + offSetX, pts[right][1] + offSetY},
                    {pts[left][0] + offSetX, pts[left][1] + offSetY},
                    {pts[left][0] - offSetX, pts[left][1] - offSetY},
                    {pts[right][0] - offSetX, pts[right][1] - offSetY},
            }, startX, startY);

            if (!containsPoint)
                return false;
        }

        return true;
    }

    /**
     * Tests the newest arc (arcId) against every stored segment, protractor line and ray, skipping
     * no start point. Crossings on segments only add vertices, while crossings on protractor lines
     * and rays also get a radius drawn from the arc centre.
     */
    private void checkLineArcIntersection() {

        int lineStartX, lineStartY, lineEndX, lineEndY;
        int midPtId;

        for (int i = 0; i < linePosArray.size(); i++) {
            midPtId = linePosArray.keyAt(i);
            int pos[][] = linePosArray.get(midPtId);

            lineStartX = (int) pos[0][0];
            lineStartY = (int) pos[0][1];
            lineEndX = (int) pos[1][0];
            lineEndY = (int) pos[1][1];

            calLineArcIntersection(midPtId,
                    lineStartX,
                    lineEndX,
                    lineStartY, lineEndY,
                    (int) arcId, false, false);

        }

        for (int i = 0; i < proLinePosArray.size(); i++) {
            midPtId = proLinePosArray.keyAt(i);
            int pos[][] = proLinePosArray.get(midPtId);

            lineStartX = (int) pos[0][0];
            lineStartY = (int) pos[0][1];
            lineEndX = (int) pos[1][0];
            lineEndY = (int) pos[1][1];

                calLineArcIntersection(midPtId,
                        lineStartX,
                        lineEndX,
                        lineStartY, lineEndY,
                        (int) arcId, true, false);


        }

        for (int i = 0; i < rayPosArray.size(); i++) {
            midPtId = rayPosArray.keyAt(i);
            int pos[][] = rayPosArray.get(midPtId);

            lineStartX = (int) pos[0][0];
            lineStartY = (int) pos[0][1];
            lineEndX = (int) pos[1][0];
            lineEndY = (int) pos[1][1];

            calLineArcIntersection(midPtId,
                    lineStartX,
                    lineEndX,
                    lineStartY, lineEndY,
                    (int) arcId, true, false);

        }
    }

    /**
     * Intersects line midPtId from array with every other line in arrayLines by the two-point
     * determinant formula, truncated to whole pixels. A crossing inside both lines' boxes and more
     * than 6dp from any vertex becomes a vertex; it is appended to the other line's list in
     * lineInterVertexMap, and when this call adds any vertices they replace the entry for midPtId.
     * For example, (0,0)-(10,10) against (0,10)-(10,0) gives denom -200 and both numerators -1000,
     * so the point (5,5).
     */
    private void checkLineLineIntersection(SparseArray<int[][]> array, SparseArray<int[][]> arrayLines, int midPtId) {
        int x1, y1, x2, y2,
                x3, y3, x4, y4,
                intX, intY;
        ArrayList<Integer> vertexIdList;
        int currLine[][] = array.get(midPtId);

        if (array.get(midPtId) != null) {
            vertexIdList = new ArrayList<>();

            x1 = (int) currLine[0][0];
            y1 = (int) currLine[0][1];
            x2 = (int) currLine[1][0];
            y2 = (int) currLine[1][1];

            for (int i = 0; i < arrayLines.size(); i++) {
                int id = arrayLines.keyAt(i);
                // Skips the line itself when both arrays are the same store.
                if (id == midPtId)
                    continue;
                int pos[][] = arrayLines.get(id);

                x3 = (int) pos[0][0];
                y3 = (int) pos[0][1];
                x4 = (int) pos[1][0];
                y4 = (int) pos[1][1];

                int denom = ((x1 - x2) * (y3 - y4)) - ((y1 - y2) * (x3 - x4));

                long numX = ((long) (x1 * y2 - y1 * x2) * (x3 - x4)) - ((long) (x1 - x2) * (x3 * y4 - y3 * x4));
                long numY = ((long) (x1 * y2 - y1 * x2) * (y3 - y4)) - ((long) (y1 - y2) * (x3 * y4 - y3 * x4));

                // Parallel or collinear lines have no single crossing.
                if (denom == 0) {
                    continue;
                } else {

                    intX = (int) ((numX / denom));
                    intY = (int) (numY / denom);

                    // Both segments' own boxes must contain the point, because the formula works
                    // on the infinite lines.
                    boolean isLineInside = mathUtilObj.isInsideBlock(currLine, intX, intY);
                    boolean isArrInside = mathUtilObj.isInsideBlock(arrayLines.get(id), intX, intY);

                    if (isLineInside && isArrInside) {

                        if ((returnOverlapVertexId(intX, intY, 6) == -1)) {
                            int vertexRad;
                            int vertexId = this.vertexId + 1;
                            vertexRad = this.vertexRadius;
                            canvasUtilObj.createVertex(ctx, this.vertexLayout, vertexId,
                                    this.vertexColor, new int[] {intX, intY}, vertexRad);
                            this.vertexId = vertexId;
                            vertexPosArray.put(vertexId, new int[] {intX, intY});

                            ArrayList<Integer> lineForVertex = lineInterVertexMap.get(id, null);
                            if (lineForVertex == null)
                                lineForVertex = new ArrayList<>();

                            lineForVertex.add(vertexId);
                            lineInterVertexMap.put(id, lineForVertex);
                            vertexIdList.add(vertexId);

                        }
                    }
                }
            }

            if (vertexIdList.size() > 0) {
                lineInterVertexMap.put(midPtId, vertexIdList);
            }
        }

    }

    /**
     * Collects every segment whose band (see checkIfInsideLine) contains the touch start.
     */
    private void checkLineSelection() {
        for (int i = 0; i < linePosArray.size(); i++) {
            int id = linePosArray.keyAt(i);
            if (checkIfInsideLine(linePosArray, id, startX, startY)) {
                selectedView.add(id);
            }
        }
    }

    /**
     * Same test for protractor lines.
     */
    private void checkProLineSelection() {
        for (int i = 0; i < proLinePosArray.size(); i++) {
            int id = proLinePosArray.keyAt(i);
            if (checkIfInsideLine(proLinePosArray, id, startX, startY)) {
                selectedView.add(id);
            }
        }
    }

    /**
     * Same test for rays, using their border-clipped ends.
     */
    private void checkRaySelection() {
        for (int i = 0; i < rayPosArray.size(); i++) {
            int id = rayPosArray.keyAt(i);
            if (checkIfInsideLine(rayPosArray, id, startX, startY)) {
                selectedView.add(id);
            }
        }
    }

    /**
     * Scans from the highest id down, so the newest vertex near the touch wins. It is recoloured
     * at once and its id is returned, or -1 if none is hit.
     */
    private int checkVertexSelection() {
        int vertexId = -1;
        for (int i = vertexPosArray.size() - 1; i >= 0; i--) {
            int vertexIdTemp = vertexPosArray.keyAt(i);
            int pos[] = vertexPosArray.get(vertexIdTemp);
            if (mathUtilObj.isInside(pos, startX, startY, blockSize, blockSize)) {
                DrawCircle drawCircle = (DrawCircle) findViewById(vertexIdTemp);
                drawCircle.setColors(highlightColor);
                vertexId = vertexIdTemp;
                return vertexId;
            }
        }
        return vertexId;
    }

    /**
     * Moves the compass pencil to (x, y). It redraws the dashed radius (id 101) and its length
     * text (id 103) from the centre, places the pencil image with its bottom edge at y, and stores
     * the point in startAngleX/startAngleY for canvasCompassUp.
     */
    private void compassPencilMovt(int x, int y) {
        toolVwLayout.removeView(findViewById(101));
        toolVwLayout.removeView(findViewById(103));

        // Draw the line between compass and pencil
        canvasUtilObj.createDashedLine(
                ctx,
                toolVwLayout,
                101,
                new int[][]{{compassLineCords[0][0], compassLineCords[0][1]},
                        {x, y}},
                compassLineColor, lineWidth);

        // Draw the text
        canvasUtilObj.createText(
                ctx,
                toolVwLayout,
                103,
                mathUtilObj.returnPos(compassLineCords[0][0], x,
                        compassLineCords[0][1], y),
                returnLength(compassLineCords[0][0], x, compassLineCords[0][1],
                        y, 2 * blockSize), txtColor, 16);

        imgVwPencil.setX(DrawHelper.imageWidthOffset(imgVwPencil, 2, x));
        imgVwPencil
                .setY(y - imgVwPencil.getHeight());
        this.startAngleX = x;
        this.startAngleY = y;
    }

    /**
     * Draws the arc preview while the pencil swings. The signed sweep stopAngle runs from
     * startAngle to the touch's angle in the current direction, the preview is redrawn while the
     * sweep is within ±180, the pencil is moved, and the direction is worked out from how the
     * angle changes between events.
     */
    private void createArcCanvas() {

        // These use endAngle as the previous event left it; endAngle is updated just after.
        xVal = (int) ViewHelper.horizontalComponent(endAngle, (double) pencilArcRadius);
        yVal = (int) DrawHelper.sinScale(endAngle, (double) pencilArcRadius);

        endAngle = mathUtilObj.returnAngle(
                compassLineCords[0][0],
                compassLineCords[0][1], endX, endY);

        // 1001 gives a sweep of 0 to 360 going up from startAngle and 1002 a sweep of 0 to -360
        // going down. With start 30 and end 300, 1001 gives 270 and 1002 gives -90; with -1 the
        // absolute angle stays.
        stopAngle = endAngle;

        // sweep angle depends on the rotation direction (1001 / 1002)
        if (rotDirection == 1001) {
            stopAngle = (endAngle > startAngle) ? (endAngle - startAngle)
                    : (endAngle + (360 - startAngle));
        } else if (rotDirection == 1002) {
            stopAngle = (endAngle > startAngle) ? ((endAngle - startAngle) - 360)
                    : (endAngle - startAngle);

            // From a start of 0, the 1002 case stores the negative sweep as endAngle.
            endAngle = (startAngle == 0) ? stopAngle : endAngle;

        }

        // The preview is only drawn once a direction is known and the sweep is within ±180.
        if(rotDirection != -1 && stopAngle < 181 && stopAngle > -181) {
            canvasLayout.removeView(findViewById(arcId));
            drawArc = canvasUtilObj.createStrokeArc(ctx, canvasLayout, new int[]{
                            compassLineCords[0][0] - pencilArcRadius,
                                    compassLineCords[0][1] - pencilArcRadius}, arcColor,
                    pencilArcRadius, startAngle, stopAngle);


            drawArc.setId(arcId);
        } else if(stopAngle > 181 && stopAngle < -181){
            canvasLayout.removeView(findViewById(arcId));

        }

        compassPencilMovt(compassLineCords[0][0] + xVal, compassLineCords[0][1] + yVal);

        // A sweep within 5 degrees of zero clears the direction, and the next movement sets it
        // again.
        boolean isInRangeAngleForAnticlock = isInRangeAngle(0, stopAngle, 5);


        if(isInRangeAngleForAnticlock) {
            rotDirection = -1;
        }

        // From a start of 0, an end past 180 means the angle wrapped downward, so the direction
        // becomes 1002.
        if (rotDirection == -1 && startAngle == 0 && endAngle > 180) {
            rotDirection = 1002;
        }

        // Otherwise the first change in the end angle fixes the direction: a smaller angle gives
        // 1002, a larger one 1001.
        if (rotDirection == -1 && prevEndAngle != -1
                && prevEndAngle != endAngle) {

            rotDirection = (endAngle < prevEndAngle) ? 1002
                    : 1001;
        }

        prevEndAngle = endAngle;

    }


    /**
     * Handles one line-arc crossing at (endX, endY). It adds a vertex there unless one lies within
     * 6dp, tied to both the line and the arc. When isLineNeedToDraw is set it also draws a segment
     * from (startX, startY), the arc centre, to the crossing, with length label and map entries,
     * and intersects that segment with the others.
     */
    private void createIntersectionLine(int startX, int startY, int endX, int endY, int lineId1, int lineId2, boolean isLineNeedToDraw) {
        //To increment line id, so that number to label the line gets incremented.
        lineId++;

        int value = returnOverlapVertexId(endX, endY, 6);
        if (value == -1)
        {
            canvasUtilObj.createVertex(ctx, vertexLayout, ++vertexId, vertexColor, new int[]{endX, endY}, vertexRadius);
            vertexPosArray.put(vertexId, new int[]{endX, endY});

            insertInVertexIntersectionList(vertexId, lineId1, lineId2);
        }

        if (isLineNeedToDraw) {
            canvasUtilObj.createLine(ctx, canvasLayout, lineId, new int[][]{{startX, startY}, {endX, endY}}, lineColor, lineWidth);
            canvasUtilObj.createText(ctx, canvasLayout, lineId + 500, mathUtilObj.returnPos(startX, endX, startY, endY),
                    mathUtilObj.returnLength(startX, endX, startY, endY, blockSize * 2), txtColor, 16);
            // The segment's start vertex is looked up within 1dp of the centre; with no vertex
            // there this gives -1.
            int startVertexId = returnOverlapVertexId(startX, startY, 1);
            lineVertexMap.put(lineId, new int[]{startVertexId, vertexId});
            linePosArray.put(lineId, new int[][]{{startX, startY}, {endX, endY}});

            insertInVertexIntersectionList(returnOverlapVertexId(startX, startY, 2), lineId, -1);
            insertInVertexIntersectionList(returnOverlapVertexId(endX, endY, 2), lineId, -1);

            checkLineLineIntersection(linePosArray, linePosArray, lineId);
        }
    }


    /**
     * Marks the angle between a new protractor line and a segment ending at vertexId. It takes the
     * segment's other end, measures the difference between the protractor rotation and endAngle
     * (folded to at most 180), draws an arc of one block radius at the vertex (id proLineId + 500)
     * and a degree text (id proLineId + 600) a quarter of the way into the arc. Nothing is drawn
     * if no segment uses the vertex.
     */
    private void createProtectorArc(int vertexId) {
        int startVtxId = returnOtherVertexOfLine(vertexId);

        if (startVtxId != -1) {
            int angle;

            if (proToolLayout.getRotation() > endAngle)
                angle = (int) (proToolLayout.getRotation() - endAngle);
            else
                angle = (int) (endAngle - proToolLayout.getRotation());

            if (angle > 180)
                angle = 360 - angle;
            int arcAngle = angle;//Angle subtended by arc on the original line

            // Whether the vertex is left of the segment's other end decides how startAngle and the
            // signed sweep are set; some branches also turn the static startAngle by 180.
            boolean isStepFurther = vertexPosArray.get(vertexId)[0] < vertexPosArray.get(startVtxId)[0];

            if (isStepFurther) {
                if (proToolLayout.getRotation() == 0) {
                    arcAngle = arcAngle + startAngle;
                    arcAngle = arcAngle * -1;
                } else {
                    if (proToolLayout.getRotation() >= 90.0) {
                        startAngle = startAngle - 180;
                        arcAngle = endAngle - startAngle;
                    } else
                        arcAngle = arcAngle * -1;
                }
            } else {
                if (proToolLayout.getRotation() >= 90 || startAngle == 180) {
                } else {
                    startAngle = (startAngle + 180) % 360;
                }

                arcAngle = endAngle - startAngle;
                if (arcAngle > 180)
                    arcAngle = 360 - arcAngle;
            }
            int tempVwPos[] = vertexPosArray.get(vertexId);
            drawArc = canvasUtilObj.createStrokeArc(ctx, canvasLayout, new int[]{tempVwPos[0] - blockSize, tempVwPos[1] - blockSize}, compassLineColor, blockSize, startAngle, arcAngle);
            drawArc.setId(proLineId + 500);

            // The text sits 40dp out for a negative sweep and 60dp out for a positive one.
            int textPadding = (arcAngle < 0) ? 40 : 60;
            int padding = MkWidgetUtil.getDpAsPerResolutionX(textPadding);


            int mid1_Xpoint = tempVwPos[0];
            int mid1_Ypoint = tempVwPos[1];

            int XpointMid2 = mid1_Xpoint + padding;
            int YpointMid2 = mid1_Ypoint;

            // Position of the angle text, rotated a quarter of the way into the arc
            int[] rotPos = mathUtilObj.rotatePointForText(mid1_Xpoint, mid1_Ypoint, (int) (startAngle + arcAngle / 4), XpointMid2, YpointMid2);
            // The label shows the size of the sweep, e.g. -45 becomes 45°.
            arcAngle = Math.abs(arcAngle) % 360;
            canvasUtilObj.createText(ctx, canvasLayout, proLineId + 600,
                    new Integer[]{rotPos[0], rotPos[1]}, arcAngle + "\u00B0", txtColor, 16);

            insertInVertexIntersectionList(vertexId, proLineId, -1);
        }
    }

    /**
     * Finds the widgets, wires their listeners, reads the colours and the question text, places
     * the tool sub-menus and creates the empty geometry stores. It must run before anything else
     * in the constructor uses a view or a SparseArray.
     */
    private void declareParams() {
        canvasUtilObj = CanvasResourceUtil.getInstance(ctx);
        mathUtilObj = MathsResourceUtil.getInstance();
        pracGeoAnsObj = PracGeoShowAnsClass.getInstance();

        // Every tool button shares the same touch listener class, which switches on the view id.
        imgVwTools = new ImageView[imgVwToolsId.length];
        for (int i = 0; i < imgVwToolsId.length; i++) {
            imgVwTools[i] = (ImageView) findViewById(imgVwToolsId[i]);
            imgVwTools[i].setOnTouchListener(new ToolsTouchListener());
        }
        imgVwLabels = new ImageView[labelsId.length];

        gridLayout = (RelativeLayout) findViewById(R.id.gridLayout);
        canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
        rCanvasLayout =(RelativeLayout) findViewById(R.id.rCanvasLayout);
        vertexLayout = (RelativeLayout) findViewById(R.id.vertexLayout);
        toolVwLayout = (RelativeLayout) findViewById(R.id.toolViewLayout);
        constructionMode = (RelativeLayout) findViewById(R.id.constructionMode);
        roughMode = (RelativeLayout) findViewById(R.id.roughMode);
        proVwLayout = (RelativeLayout) findViewById(R.id.protectorVwLayout);
        feedbackLayout = (RelativeLayout) findViewById(R.id.feedbackLayout);
        showAnsLayout = (RelativeLayout) findViewById(R.id.showAnsLayout);
        showAnsCanvas = (RelativeLayout) findViewById(R.id.showAnsCanvas);
        instLayout = (RelativeLayout) findViewById(R.id.instructionLayout);
        sidePanel = (RelativeLayout) findViewById(R.id.sidePanel);
        selectionLayout = (RelativeLayout) findViewById(R.id.selectionLayout);
        selectionListPopup = (RelativeLayout) findViewById(R.id.selListPopup);

        lineToolsLayout = (LinearLayout) findViewById(R.id.lineToolsLayout);
        labelLayout = (LinearLayout) findViewById(R.id.labelLayout);
        arrowLabelLayout = (LinearLayout) findViewById(R.id.arrowLabelLayout);
        arcToolsLayout = (LinearLayout) findViewById(R.id.arcToolsLayout);
        feedbackPopup = (LinearLayout) findViewById(R.id.feedBackPopup);
        feedBackBg = (LinearLayout) findViewById(R.id.feedBackBg);
        proToolLayout = (LinearLayout) findViewById(R.id.protectorToolLayout);
        sideMenuLayout = (LinearLayout) findViewById(R.id.sideLayout);
        closeInstLayout = (LinearLayout) findViewById(R.id.closeInstLayout);

        txtVwAns = (TextView) findViewById(R.id.textViewAns);
        txtVwTryAgain = (TextView) findViewById(R.id.textViewTryAgain);
        txtVwReset = (TextView) findViewById(R.id.textViewReset);
        txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);
        txtVwShowAnsA = (TextView) findViewById(R.id.textViewShowAnsA);
        txtVwHelp = (TextView) findViewById(R.id.textViewHelp);

        // subMenuViews is filled here with the found views, replacing its initial slots.
        subMenuViews[0] = imgVwArcS1 = (ImageView) findViewById(R.id.imageViewArcState1);
        subMenuViews[1] = imgVwArcS2 = (ImageView) findViewById(R.id.imageViewArcState2);
        subMenuViews[2] = imgVwArcS3 = (ImageView) findViewById(R.id.imageViewArcState3);
        subMenuViews[3] = imgVwLineS1 = (ImageView) findViewById(R.id.imageViewLineState1);
        subMenuViews[4] = imgVwLineS2 = (ImageView) findViewById(R.id.imageViewLineState2);
        subMenuViews[5] = imgVwLineS3 = (ImageView) findViewById(R.id.imageViewLineState3);

        imgVwLine = (ImageView) findViewById(R.id.imageViewLine);
        imgVwCompass = (ImageView) findViewById(R.id.imageViewCompass);
        imgVwCloseAns = (ImageView) findViewById(R.id.imageViewCloseAns);
        imgVwConstMode = (ImageView) findViewById(R.id.imageViewConstMode);
        imgVwRoughMode = (ImageView) findViewById(R.id.imageViewRoughMode);
        imgVwProRotIcon = (ImageView) findViewById(R.id.imageViewProRotIcon);
        imgVwPencil = (ImageView) findViewById(R.id.imageViewPencilTool);
        imgVwRPencil = (ImageView) findViewById(R.id.imageViewRPencil);
        imgVwREraser = (ImageView) findViewById(R.id.imageViewREraser);
        imgVwRRefresh = (ImageView) findViewById(R.id.imageViewRRefresh);
        imgVwSideMenu = (ImageView) findViewById(R.id.imageViewSideMenu);
        imgVwSubmit = (ImageView) findViewById(R.id.imageViewSubmit);
        imgVwHelpContent = (ImageView) findViewById(R.id.imageViewInstContent);
        imgVwHelpIcon = (ImageView) findViewById(R.id.imageViewHelpStroke);

        helpStrokeColor = getResources().getColor(R.color.l04_helpstroke_color);
        lineColor = getResources().getColor(R.color.l04_line_color);
        rLineColor = getResources().getColor(R.color.l04_rline_color);
        highlightColor = getResources().getColor(R.color.l04_highlight_color);
        vertexColor = getResources().getColor(R.color.l04_vertex_color);
        arcColor = getResources().getColor(R.color.l04_arc_color);
        toolHlColor = Color.BLACK;
        modeColor = Color.parseColor("#1094F6");
        disableColor = Color.parseColor("#B0BEC5");
        toolBarColor = getResources().getColor(R.color.l04_toolbar_color);
        btnDefColor = getResources().getColor(R.color.l04_btndef_color);
        btnPressColor = getResources().getColor(R.color.l04_btnpress_color);
        rDefColor = getResources().getColor(R.color.l04_roughicon_defcolor);
        rHlColor = getResources().getColor(R.color.l04_roughicon_hlcolor);
        compassLineColor = getResources().getColor(R.color.l04_compassline_color);
        txtColor = getResources().getColor(R.color.l04_text_color);

        for (int i = 0; i < labelsId.length; i++) {
            imgVwLabels[i] = (ImageView) findViewById(labelsId[i]);
            imgVwLabels[i].setOnTouchListener(new LabelTouchListener());

            // The six sub-menu buttons share LabelTouchListener and are wired in this loop, which
            // runs eight times for the labels.
            if(i < subMenuViews.length){
                subMenuViews[i].setOnTouchListener(new LabelTouchListener());
            }
        }

        int btnHelpId[] = {R.id.imageViewHelpBtn1, R.id.imageViewHelpBtn2, R.id.imageViewHelpBtn3, R.id.imageViewHelpBtn4, R.id.imageViewHelpBtn5, R.id.imageViewHelpBtn6, R.id.imageViewHelpBtn7};
        imgVwHelpBtn = new ImageView[7];
        for (int i = 0; i < 7; i++) {
            imgVwHelpBtn[i] = (ImageView) findViewById(btnHelpId[i]);
            imgVwHelpBtn[i].setOnClickListener(new HelpBtnClickListener());
        }

        // The question resource is split on newlines: line one is the heading and line two, or
        // nothing, the text.
        String str = getResources().getString(quesResId);
        String[] strs = str.split("\n");

        TextView quesTxtView = (TextView) findViewById(R.id.textViewRQuesHead);
        quesTxtView.setText(strs[0]);

        str = strs.length > 1 ? strs[1] : "";
        quesTxtView = (TextView) findViewById(R.id.textViewRQuesText);
        quesTxtView.setText(str);

        rCanvasLayout.setOnTouchListener(new RoughModeCanvasTouch());
        canvasLayout.setOnTouchListener(new CanvasTouchListener());

        imgVwSubmit.setOnTouchListener(new ToolsTouchListener());
        imgVwRPencil.setOnTouchListener(new ToolsTouchListener());
        imgVwREraser.setOnTouchListener(new ToolsTouchListener());
        imgVwRRefresh.setOnTouchListener(new ToolsTouchListener());
        imgVwRoughMode.setOnTouchListener(new ToolsTouchListener());
        imgVwConstMode.setOnTouchListener(new ToolsTouchListener());
        txtVwHelp.setOnTouchListener(new ToolsTouchListener());
        txtVwTryAgain.setOnTouchListener(new ToolsTouchListener());
        txtVwShowAns.setOnTouchListener(new ToolsTouchListener());
        txtVwShowAnsA.setOnTouchListener(new ToolsTouchListener());
        imgVwCloseAns.setOnTouchListener(new ToolsTouchListener());
        feedbackLayout.setOnTouchListener(new ToolsTouchListener());
        txtVwReset.setOnTouchListener(new ToolsTouchListener());
        imgVwSideMenu.setOnTouchListener(new ToolsTouchListener());
        closeInstLayout.setOnTouchListener(new ToolsTouchListener());
        sidePanel.setOnTouchListener(new ToolsTouchListener());
        instLayout.setOnTouchListener(new ToolsTouchListener());

        mathUtilObj.fillRoundRectStroked(txtVwReset, 0, Color.parseColor("#42A5F5"), 1, 16.0F);
        mathUtilObj.fillRoundRectStroked(txtVwShowAns, 0, Color.parseColor("#42A5F5"), 1, 16.0F);
        mathUtilObj.fillRoundRectBgColor(closeInstLayout, Color.parseColor("#1976D2"), 4.0F);

        // The rotate icon only raises a flag, and the canvas listener then treats the drag as a
        // rotation; returning false leaves the event unconsumed.
        imgVwProRotIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                isProtectorRotate = true;
                return false;
            }
        });

        // A touch on the popup marks it as being dragged; the canvas listener moves it and clears
        // the flag on touch-up.
        selectionListPopup.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                isSelListMove = true;
                return false;
            }
        });

        // The canvas fills its parent with a 72dp left margin.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rl.setMargins(MkWidgetUtil.getDpAsPerResolutionX(72), 0, 0, 0);
        canvasLayout.setLayoutParams(rl);

        // Sub-menus sit 73dp from the left and a multiple of 77dp down: 4 for the line tools, 2
        // for the labels, and 5 less 20dp for the arc tools.
        setToolLayoutParams(lineToolsLayout, MkWidgetUtil.getDpAsPerResolutionX(73), MkWidgetUtil.getDpAsPerResolutionX(77) * 4);
        setToolLayoutParams(labelLayout, MkWidgetUtil.getDpAsPerResolutionX(73), MkWidgetUtil.getDpAsPerResolutionX(77) * 2);
        setToolLayoutParams(arrowLabelLayout, MkWidgetUtil.getDpAsPerResolutionX(73), MkWidgetUtil.getDpAsPerResolutionX(77) * 2);
        setToolLayoutParams(arcToolsLayout, MkWidgetUtil.getDpAsPerResolutionX(73), MkWidgetUtil.getDpAsPerResolutionX(77) * 5 - MkWidgetUtil.getDpAsPerResolutionX(20));

        // The compass and protractor coordinate arrays start zeroed; initCompass and initProtector
        // fill them.
        compassLineCords = new int[2][2];
        compassVwPos = new int[4][2];
        proLineCords = new int[2][2];
        proRotCords = new int[2][2];
        proVwPos = new int[4][2];
        isRPencil = true;
        //for rough mode - by default pencil is selected.

        selToolId = -1;//-1 is default

        vertexPosArray = new SparseArray<>();
        linePosArray = new SparseArray<>();
        arcPosArray = new SparseArray<>();
        arcCornersArray = new SparseArray<>();
        rayPosArray = new SparseArray<>();
        selectedView = new ArrayList<>();
        multiSelVwArray = new SparseIntArray();
        arcValuesArray = new SparseArray<>();
        lineVertexMap = new SparseArray<>();
        lineInterVertexMap = new SparseArray<>();
        proLinePosArray = new SparseArray<>();
        roughVwsPosArray = new SparseArray<>();
        labelTextMap = new SparseArray<>();
        vertexIntersMap = new SparseArray<>();
        ansMap = new SparseArray<>();
        // -1 marks that no touch is in progress.
        endY = -1;
        endX = -1;
        startY = -1;
        startX = -1;
    }

    /**
     * Removes a segment and its length label, forgets its vertices and position, removes the
     * vertices created where it crossed others, and then drops it from every vertex's list,
     * removing vertices that no longer have enough elements through them.
     */
    private void deleteLine(int lineId) {
        int labelsId=lineId+500;

        //remove line and label
        canvasLayout.removeView(findViewById(labelsId));
        canvasLayout.removeView(findViewById(lineId));
        //remove key,value from map
        lineVertexMap.delete(lineId);
        linePosArray.delete(lineId);
        // Reads selViewId, which equals lineId when called from deleteView.
        deleteLineIntersVertex(selViewId);
        deleteVertex(lineId);
    }


    /**
     * Removes the vertex view, its label (id + 500) and its position for every crossing vertex
     * recorded for this element in lineInterVertexMap; the maps themselves are not changed.
     */
    private void deleteLineIntersVertex(int selViewId) {
        ArrayList<Integer> interVertexIdList =lineInterVertexMap.get(selViewId);
        if(interVertexIdList!=null && interVertexIdList.size()>0)
        {
            for(int i=0;i<interVertexIdList.size();i++)
            {
                vertexLayout.removeView(findViewById(interVertexIdList.get(i)));
                canvasLayout.removeView(findViewById(interVertexIdList.get(i)+500));
                vertexPosArray.remove(interVertexIdList.get(i));
            }
        }

    }


    /**
     * Despite its name, takes an element id (segment, arc, protractor line or ray) and removes it
     * from every vertex's list in vertexIntersMap. A vertex is then removed, with its label and
     * position, when fewer than two elements remain through it, or none remain when a remaining
     * segment or ray ends at it.
     */
    private void deleteVertex(int vertexId) {
        for(int j=0;j<vertexIntersMap.size();j++)
        {

            int key = vertexIntersMap.keyAt(j);
            ArrayList<Integer> lineIdList =vertexIntersMap.get(key);

            if(lineIdList.contains(vertexId)) lineIdList.remove((Object)vertexId);
            int minLineNum=2;
            if(ifContainsRayOrLine(key, lineIdList)) minLineNum=1;
            // For example, a crossing of two arcs drops to one element when one arc is deleted and
            // is removed, while a segment's end vertex that still has that segment keeps one
            // element and stays.
            if(vertexIntersMap.get(key).size()<minLineNum)
            {
                // Deleting shifts later entries down one index, so j steps back to visit the entry
                // that moved into this slot.
                j--;
                //remove vertex and key, value from vertex map
                vertexIntersMap.delete(key);
                vertexLayout.removeView(findViewById(key));
                canvasLayout.removeView(findViewById(key+500));
                vertexPosArray.delete(key);

            }
            else
            {
                //update vertex map
                vertexIntersMap.remove(key);
                // The list was changed in place, and it is stored back under the same key.
                vertexIntersMap.put(key,lineIdList);
            }

        }

    }


    private void deleteView() {
        //delete Line
        if(selViewId>1000 && selViewId<2000) {
            deleteLine(selViewId);
        }
        //delete Arc
        else if(selViewId>3000 && selViewId<4001) {
            //delete from canvas and pos array and vertex map
            deleteVertex(selViewId);
            canvasLayout.removeView(findViewById(selViewId));
            arcPosArray.remove(selViewId);
            arcValuesArray.remove(selViewId);
            arcCornersArray.remove(selViewId);
        }
        //delete proline
        else if(selViewId>=4001 && selViewId<5000) {
            //delete from canvas and vertex map and pos array
            canvasLayout.removeView(findViewById(selViewId));
            canvasLayout.removeView(findViewById(selViewId+500));
            canvasLayout.removeView(findViewById(selViewId+600));
            canvasLayout.removeView(findViewById(selViewId+700));
            canvasLayout.removeView(findViewById(selViewId + 800));
            proLinePosArray.delete(selViewId);
            deleteVertex(selViewId);
            deleteLineIntersVertex(selViewId);
        }
        else if(selViewId>=6000 && selViewId<6500) {
            //delete from canvas and pos array and vertex map
            deleteLineIntersVertex(selViewId);
            deleteVertex(selViewId);
            canvasLayout.removeView(findViewById(selViewId));
            canvasLayout.removeView(findViewById(selViewId+500));
            canvasLayout.removeView(findViewById(selViewId+1000));
            canvasLayout.removeView(findViewById(selViewId+1500));
            canvasLayout.removeView(findViewById(selViewId + 2000));
            rayPosArray.delete(selViewId);
        }
        else {
            //other views are only unselected
            unselectView(selViewId);
        }
        // The deleted id is taken out of the multi-hit list before the remaining hits are
        // unselected and the list cleared.
        if(selectedView.size()>0) {
            selectedView.remove(selectedView.indexOf(selViewId));
            unselectMultipleViews();
        }

        selViewId = -1;

    }


    private void displayInterVertexLogs() {
        for(int i=0;i<vertexIntersMap.size();i++)
        {
            int key = vertexIntersMap.keyAt(i);
            String vertexLineKey=" ";
            for(int j=0;j<vertexIntersMap.get(key).size();j++)
            {
                vertexLineKey += " " + vertexIntersMap.get(key).get(j);
            }

        }

    }

    /**
     * Registers a MediaHelper screen-destroy listener that calls disposeAll on this view and
     * releases the main player.
     */
    private void disposeMediaPlayer() {
        MediaHelper
                .setScreenListener(new MediaHelper.ScreenDestroyListener() {

                    @Override
                    public void onScreenDestroy() {
                        CustomView.this.disposeAll();
                        MediaHelper.releaseMainPlayer();
                    }
                });
    }

    /**
     * Enables or disables one toolbar button and paints it toolBarColor or disableColor to match.
     */
    private void enableDisableATool(int index, boolean isEnabled) {
        imgVwTools[index].setEnabled(isEnabled);
        imgVwTools[index].setBackgroundColor(isEnabled ? toolBarColor: disableColor);
    }

    /**
     * Recomputes which tools can be used. Select and compass need something on the canvas, label
     * needs a selected vertex, protractor line or ray, protractor needs canvas content on a screen
     * not flagged in isDisableProScreen, and delete needs a selection that is not a vertex. The
     * line tool is left as it is, and the active tool is repainted highlighted.
     */
    private void enableDisableTools() {

        enableDisableATool(0, canvasLayout.getChildCount()>0);

        enableDisableATool(2,
                selViewId != -1
                        && (isSelViewVertex() || isSelViewProLine() || isSelViewRay()));

        enableDisableATool(3, canvasLayout.getChildCount()>0);

        enableDisableATool(4,
                canvasLayout.getChildCount()>0
                        && !isDisableProScreen);

        enableDisableATool(5, selViewId != -1 && ! isSelViewVertex());

        //check selected button if any
        if(selToolId != -1) imgVwTools[selToolId].setBackgroundColor(toolHlColor);

        // Selection mode keeps the select button highlighted, but an empty canvas then overrides
        // it with the disabled colour.
        if(isSelectionMode && canvasLayout.getChildCount()>0)
            imgVwTools[0].setBackgroundColor(toolHlColor);

        if(canvasLayout.getChildCount()==0)
            imgVwTools[0].setBackgroundColor(disableColor);
    }

    /**
     * Counts stored segments that match an answer entry. A match needs the length, in units of 2 *
     * blockSize, within getDpAsPerResolutionX(5) pixels of the target, and its two vertex labels
     * equal to the entry's letters in either order. The result is true only when the count equals
     * the number of entries and there is at least one entry.
     */
    private boolean evaluateResponse() {
        boolean correct = false;
        int rightAnswer = 0;

        // calculate length and match with corresponding values in map
        for (int i = 0; i < linePosArray.size(); i++) {

            int key = linePosArray.keyAt(i);
            int lineLength = mathUtilObj.returnIntLength(linePosArray.get(key)[0][0], linePosArray.get(key)[1][0], linePosArray.get(key)[0][1], linePosArray.get(key)[1][1]);

            for (int j = 0; j < ansMap.size(); j++) {

                // For example, entry {"3", "A", "B"} with blockSize 20 targets 3 * 2 * 20 = 120
                // pixels.
                if (isInRangeLength(lineLength, (int) (Float.parseFloat(ansMap.get(ansMap.keyAt(j))[0]) * 2 * blockSize), 5)) {
                    // Vertex labels are stored under vertex id + 500 in labelTextMap; an
                    // unlabelled vertex reads as an empty string and matches no letter.
                    if (((ansMap.get(ansMap.keyAt(j))[1]).equals(labelTextMap.get(lineVertexMap.get(key, null)[0] + 500, "")) && (ansMap.get(ansMap.keyAt(j))[2]).equals(labelTextMap.get(lineVertexMap.get(key, null)[1] + 500, "")))
                            || ((ansMap.get(ansMap.keyAt(j))[1]).equals(labelTextMap.get(lineVertexMap.get(key, null)[1] + 500, "")) && (ansMap.get(ansMap.keyAt(j))[2]).equals(labelTextMap.get(lineVertexMap.get(key, null)[0] + 500, "")))) {
                        rightAnswer += 1;
                        // A segment stops at its first matching entry.
                        break;
                    }
                }
            }
        }
        if (rightAnswer == ansMap.size() && ansMap.size() > 0)
            correct = true;
        //return result
        return correct;
    }

    /**
     * Slides a hidden sub-menu in from one width to the left while fading it in over 200ms, or
     * slides a shown one out the same way.
     */
    private void expandCollapseSubMenu(View subMenuLayout)
    {
        if(subMenuLayout.getVisibility()== View.INVISIBLE)
        {
            AnimResourceUtil.transFadeView(subMenuLayout,0.0f,1.0f,-subMenuLayout.getWidth(),0,0,0,200,0,false);
        }
        else
        {
            AnimResourceUtil.transFadeView(subMenuLayout,1.0f,0.0f,0,0,
                    -subMenuLayout.getWidth(),0,200,0,false);
        }
    }

    /**
     * Builds the worked answer for screenNo. It sizes the scrolling answer canvas 960dp wide and a
     * screen-specific height tall, draws the grid on it and has PracGeoShowAnsClass draw that
     * screen's solution. Screens without a drawing case leave the canvas empty.
     */
    private void generateShowAnsUI() {
        int screenWidth = MediaHelper.sessionCount;
        int defaultMarginWidth = MkWidgetUtil.getDpAsPerResolutionX(960);

        switch (screenNo) {
            case 302:
                showAnsCanvas.setLayoutParams(new LinearLayout.LayoutParams(defaultMarginWidth, MkWidgetUtil.getDpAsPerResolutionX(4272)));
                canvasUtilObj.createGrid(ctx, showAnsCanvas, blockSize, 4272);
                pracGeoAnsObj.showAnsT3Screen2(ctx, canvasUtilObj, showAnsCanvas);
                break;

            case 101:
                break;

            case 102:
                break;

            case 103:
                break;

            case 104:
                break;

            case 105:
                showAnsCanvas.setLayoutParams(new LinearLayout.LayoutParams(defaultMarginWidth, MkWidgetUtil.getDpAsPerResolutionX(1104)));
                canvasUtilObj.createGrid(ctx, showAnsCanvas, blockSize, 1104);
                pracGeoAnsObj.showAnsT1Screen5(ctx, canvasUtilObj, showAnsCanvas);
                break;

            case 106:
                break;

            case 107:
                showAnsCanvas.setLayoutParams(new LinearLayout.LayoutParams(defaultMarginWidth, MkWidgetUtil.getDpAsPerResolutionX(2164)));
                canvasUtilObj.createGrid(ctx, showAnsCanvas, blockSize, 2164);
                pracGeoAnsObj.showAnsT1Screen7(ctx, canvasUtilObj, showAnsCanvas);
                break;

            case 108:
                showAnsCanvas.setLayoutParams(new LinearLayout.LayoutParams(defaultMarginWidth, MkWidgetUtil.getDpAsPerResolutionX(2164)));
                canvasUtilObj.createGrid(ctx, showAnsCanvas, blockSize, 2164);
                pracGeoAnsObj.showAnsT1Screen8(ctx, canvasUtilObj, showAnsCanvas);
                break;

            case 109:
                showAnsCanvas.setLayoutParams(new LinearLayout.LayoutParams(defaultMarginWidth, MkWidgetUtil.getDpAsPerResolutionX(2164)));
                canvasUtilObj.createGrid(ctx, showAnsCanvas, blockSize, 2164);
                pracGeoAnsObj.showAnsT1Screen9(ctx, canvasUtilObj, showAnsCanvas);
                break;

            case 110:
                break;

            case 111:
                showAnsCanvas.setLayoutParams(new LinearLayout.LayoutParams(defaultMarginWidth, MkWidgetUtil.getDpAsPerResolutionX(2448)));
                canvasUtilObj.createGrid(ctx, showAnsCanvas, blockSize, 2448);
                pracGeoAnsObj.showAnsT1Screen11(ctx,canvasUtilObj,showAnsCanvas);
                break;

            case 112:
                showAnsCanvas.setLayoutParams(new LinearLayout.LayoutParams(defaultMarginWidth, MkWidgetUtil.getDpAsPerResolutionX(2352)));
                canvasUtilObj.createGrid(ctx, showAnsCanvas, blockSize, 2352);
                pracGeoAnsObj.showAnsT1Screen12(ctx,canvasUtilObj,showAnsCanvas);
                break;

            case 113:
                showAnsCanvas.setLayoutParams(new LinearLayout.LayoutParams(defaultMarginWidth, MkWidgetUtil.getDpAsPerResolutionX(2832)));
                canvasUtilObj.createGrid(ctx, showAnsCanvas, blockSize, 2832);
                pracGeoAnsObj.showAnsT1Screen13(ctx,canvasUtilObj,showAnsCanvas);

            case 201:
                break;

            case 202:
                break;

            case 203:
                break;

            case 204:
                showAnsCanvas.setLayoutParams(new LinearLayout.LayoutParams(defaultMarginWidth, MkWidgetUtil.getDpAsPerResolutionX(2736)));
                canvasUtilObj.createGrid(ctx, showAnsCanvas, blockSize, 2736);
                pracGeoAnsObj.showAnsT2Screen4(ctx, canvasUtilObj, showAnsCanvas);
                break;

            case 205:
                showAnsCanvas.setLayoutParams(new LinearLayout.LayoutParams(defaultMarginWidth, MkWidgetUtil.getDpAsPerResolutionX(2784)));
                canvasUtilObj.createGrid(ctx, showAnsCanvas, blockSize, 2784);
                pracGeoAnsObj.showAnsT2Screen5(ctx, canvasUtilObj, showAnsCanvas);
                break;

            case 206:
                showAnsCanvas.setLayoutParams(new LinearLayout.LayoutParams(defaultMarginWidth, MkWidgetUtil.getDpAsPerResolutionX(2784)));
                canvasUtilObj.createGrid(ctx, showAnsCanvas, blockSize, 2784);
                pracGeoAnsObj.showAnsT2Screen6(ctx, canvasUtilObj, showAnsCanvas);
                break;

            case 207:
                break;

            case 208:
                break;

            case 209:
                showAnsCanvas.setLayoutParams(new LinearLayout.LayoutParams(defaultMarginWidth, MkWidgetUtil.getDpAsPerResolutionX(2784)));
                canvasUtilObj.createGrid(ctx, showAnsCanvas, blockSize, 2784);
                pracGeoAnsObj.showAnsT2Screen9(ctx, canvasUtilObj, showAnsCanvas);
                break;

            case 210:
                showAnsCanvas.setLayoutParams(new LinearLayout.LayoutParams(defaultMarginWidth, MkWidgetUtil.getDpAsPerResolutionX(2688)));
                canvasUtilObj.createGrid(ctx, showAnsCanvas, blockSize, 2688);
                pracGeoAnsObj.showAnsT2Screen10(ctx, canvasUtilObj, showAnsCanvas);
                break;

            case 211:
                showAnsCanvas.setLayoutParams(new LinearLayout.LayoutParams(defaultMarginWidth, MkWidgetUtil.getDpAsPerResolutionX(2544)));
                canvasUtilObj.createGrid(ctx, showAnsCanvas, blockSize, 2544);
                pracGeoAnsObj.showAnsT2Screen11(ctx, canvasUtilObj, showAnsCanvas);
                break;

            case 212:
                break;

            case 301:
                break;

            case 303:
                break;

            case 304:
                showAnsCanvas.setLayoutParams(new LinearLayout.LayoutParams(defaultMarginWidth, MkWidgetUtil.getDpAsPerResolutionX(2304)));
                canvasUtilObj.createGrid(ctx, showAnsCanvas, blockSize, 2304);
                pracGeoAnsObj.showAnsT3Screen4(ctx, canvasUtilObj, showAnsCanvas);
                break;

            case 305:
                showAnsCanvas.setLayoutParams(new LinearLayout.LayoutParams(defaultMarginWidth, MkWidgetUtil.getDpAsPerResolutionX(2280)));
                canvasUtilObj.createGrid(ctx, showAnsCanvas, blockSize, 2280);
                pracGeoAnsObj.showAnsT3Screen5(ctx, canvasUtilObj, showAnsCanvas);
                break;

            case 306:
                showAnsCanvas.setLayoutParams(new LinearLayout.LayoutParams(defaultMarginWidth, MkWidgetUtil.getDpAsPerResolutionX(3024)));
                canvasUtilObj.createGrid(ctx, showAnsCanvas, blockSize, 3024);
                pracGeoAnsObj.showAnsT3Screen6(ctx, canvasUtilObj, showAnsCanvas);
                break;

            case 307:
                showAnsCanvas.setLayoutParams(new LinearLayout.LayoutParams(defaultMarginWidth, MkWidgetUtil.getDpAsPerResolutionX(2400)));
                canvasUtilObj.createGrid(ctx, showAnsCanvas, blockSize, 2400);
                pracGeoAnsObj.showAnsT3Screen7(ctx, canvasUtilObj, showAnsCanvas);
                break;

            case 401:
                break;

            case 402:
                break;

            case 403:
                break;

            case 404:
                break;
        }

    }

    /**
     * Highlights a single selection: vertices (2001..2999) are recoloured, and other elements get
     * the highlight colour and hlLineWidth.
     */
    private void higlightView(int selViewId2) {
        // highlight if selviewid is not -1
        if (selViewId != -1 && findViewById(selViewId2) != null) {
            if (selViewId2 > 2000 && selViewId2 < 3000) {
                ((DrawCircle) findViewById(selViewId2))
                        .setColors(highlightColor);
            }
            else {
                toggleSelListItem(
                        selViewId,
                        hlLineWidth,
                        highlightColor);
            }
        }
    }

    /**
     * True if any segment (1001..1999) or ray (6001..6999) in the list still exists and the
     * vertex's x equals one of its end x values and its y one of its end y values; deleteVertex
     * then keeps such a vertex with a single element.
     */
    private boolean ifContainsRayOrLine(int vertexId, ArrayList<Integer> lineList) {
        for(int i=0;i<lineList.size();i++)
        {

            if(((lineList.get(i)>1000) && (lineList.get(i)<2000)) || ((lineList.get(i)>6000) && (lineList.get(i)<7000)))
            {
                SparseArray rayArray = (lineList.get(i)>6000)? rayPosArray :linePosArray;
                if(rayArray.get(lineList.get(i),null)!=null)
                {
                    int[][] posArray = (int[][]) rayArray.get(lineList.get(i));
                    if((vertexPosArray.get(vertexId)[0]==posArray[0][0] || vertexPosArray.get(vertexId)[0]==posArray[1][0]) && (vertexPosArray.get(vertexId)[1]==posArray[0][1] || vertexPosArray.get(vertexId)[1]==posArray[1][1]))
                    {
                        return true;
                    }
                }
            }

        }
        return  false;
    }

	/**
	 * Fills the answer table for screenNo, each entry {length in units, label, label}, and starts
	 * that screen's narration. Screens without a case leave the table empty, so evaluateResponse
	 * never reports correct there.
	 */
	private void initAnsMap() {
		String audioName = null;
		switch (screenNo) {

			case 105:
				ansMap.put(1, new String[]{"3", "A", "B"});
				ansMap.put(2, new String[]{"4", "B", "C"});
				ansMap.put(3, new String[]{"5", "A", "C"});
				audioName = "cbse_g08_s01_l04_t01_sc05_01";
				break;
			case 107:
				ansMap.put(1, new String[]{"3.5", "A", "B"});
				ansMap.put(2, new String[]{"4.5", "B", "C"});
				ansMap.put(3, new String[]{"3", "C", "D"});
				ansMap.put(4, new String[]{"5", "A", "D"});
				ansMap.put(5, new String[]{"6", "A", "C"});
				audioName = "cbse_g08_s01_l04_t01_sc07_01";
				break;
			case 108:
				ansMap.put(1, new String[]{"3.5", "A", "B"});
				ansMap.put(2, new String[]{"5.0", "B", "C"});
				ansMap.put(3, new String[]{"3.5", "C", "D"});
				ansMap.put(4, new String[]{"5.0", "D", "A"});
				ansMap.put(5, new String[]{"6.5", "D", "B"});
				audioName = "cbse_g08_s01_l04_t01_sc08_01";
				break;
			case 109:
				ansMap.put(1, new String[]{"3.5", "A", "B"});
				ansMap.put(2, new String[]{"3.5", "B", "C"});
				ansMap.put(3, new String[]{"3.5", "C", "D"});
				ansMap.put(4, new String[]{"3.5", "D", "A"});
				ansMap.put(5, new String[]{"5.0", "B", "D"});
				audioName = "cbse_g08_s01_l04_t01_sc09_01";
				break;
			case 111:
				ansMap.put(1, new String[]{"4.5", "A", "B"});
				ansMap.put(2, new String[]{"5.5", "B", "C"});
				ansMap.put(3, new String[]{"3.5", "D", "A"});
				ansMap.put(4, new String[]{"5.9", "C", "D"});
				ansMap.put(5, new String[]{"6.5", "A", "C"});
				ansMap.put(6, new String[]{"7", "B", "D"});
				audioName = "cbse_g08_s01_l04_t01_sc11_01";
				break;
			case 112:
				ansMap.put(1, new String[]{"5", "A", "B"});
				ansMap.put(2, new String[]{"4", "B", "C"});
				ansMap.put(3, new String[]{"2.8", "C", "D"});
				ansMap.put(4, new String[]{"3.5", "D", "A"});
				ansMap.put(5, new String[]{"5.5", "A", "C"});
				ansMap.put(6, new String[]{"5", "B", "D"});
				audioName = "cbse_g08_s01_l04_t01_sc12_01";
				break;
			case 113:
				ansMap.put(1, new String[]{"6.5", "B", "C"});
				ansMap.put(2, new String[]{"5.0", "A", "B"});
				ansMap.put(3, new String[]{"5", "A", "C"});
				ansMap.put(4, new String[]{"5", "A", "D"});
				ansMap.put(5, new String[]{"4", "C", "D"});
				ansMap.put(6, new String[]{"9", "B", "D"});
				audioName = "cbse_g08_s01_l04_t01_sc13_01";
				break;
			case 204:
				ansMap.put(1, new String[]{"6.0", "A", "B"});
				ansMap.put(2, new String[]{"4.5", "B", "C"});
				ansMap.put(3, new String[]{"4.0", "C", "D"});
				ansMap.put(4, new String[]{"7.4", "A", "D"});
				audioName = "cbse_g08_s01_l04_t02_sc04_01";
				break;
			case 205:
				ansMap.put(1, new String[]{"5.0", "A", "B"});
				ansMap.put(2, new String[]{"6.0", "B", "C"});
				ansMap.put(3, new String[]{"5.0", "C", "D"});
				ansMap.put(4, new String[]{"6.0", "A", "D"});
				audioName = "cbse_g08_s01_l04_t02_sc05_01";
				break;
			case 206:
				ansMap.put(1, new String[]{"7.0", "A", "B"});
				ansMap.put(2, new String[]{"5.0", "B", "C"});
				ansMap.put(3, new String[]{"7.0", "C", "D"});
				ansMap.put(4, new String[]{"5.0", "A", "D"});
				audioName = "cbse_g08_s01_l04_t02_sc06_01";
				break;
			case 209:
				ansMap.put(1, new String[]{"6.0", "A", "B"});
				ansMap.put(2, new String[]{"7.0", "B", "C"});
				ansMap.put(3, new String[]{"6.0", "C", "D"});
				ansMap.put(4, new String[]{"7.0", "A", "D"});
				audioName = "cbse_g08_s01_l04_t02_sc09_01";
				break;
			case 210:
				ansMap.put(1, new String[]{"5.5", "A", "B"});
				ansMap.put(2, new String[]{"6.0", "B", "C"});
				ansMap.put(3, new String[]{"4.0", "C", "D"});
				ansMap.put(4, new String[]{"5.2", "A", "D"});
				audioName = "cbse_g08_s01_l04_t02_sc10_01";
				break;
			case 211:
				ansMap.put(1, new String[]{"4.5", "A", "B"});
				ansMap.put(2, new String[]{"3.5", "B", "C"});
				ansMap.put(3, new String[]{"3.3", "C", "D"});
				ansMap.put(4, new String[]{"5.0", "A", "D"});
				audioName = "cbse_g08_s01_l04_t02_sc11_01";
				break;
			case 302:
				ansMap.put(1, new String[]{"4.0", "A", "B"});
				ansMap.put(2, new String[]{"4.0", "B", "C"});
				ansMap.put(3, new String[]{"4.0", "C", "D"});
				ansMap.put(4, new String[]{"4.0", "A", "D"});
				audioName = "cbse_g08_s01_l04_t03_sc02_01";
				break;
			case 304:
				ansMap.put(1, new String[]{"3.9", "A", "B"});
				ansMap.put(2, new String[]{"3.9", "B", "C"});
				ansMap.put(3, new String[]{"3.9", "C", "D"});
				ansMap.put(4, new String[]{"3.9", "A", "D"});
				ansMap.put(5, new String[]{"6.0", "A", "C"});
				audioName = "cbse_g08_s01_l04_t03_sc04_01";
				break;
			case 305:
				ansMap.put(1, new String[]{"3.5", "A", "B"});
				ansMap.put(2, new String[]{"4.5", "B", "C"});
				ansMap.put(3, new String[]{"4.5", "C", "D"});
				ansMap.put(4, new String[]{"3.5", "A", "D"});
				ansMap.put(5, new String[]{"5.0", "B", "D"});
				audioName = "cbse_g08_s01_l04_t03_sc05_01";
				break;
			case 306:
				ansMap.put(1, new String[]{"6.5", "A", "B"});
				ansMap.put(2, new String[]{"6.5", "B", "C"});
				ansMap.put(3, new String[]{"6.5", "C", "D"});
				ansMap.put(4, new String[]{"6.5", "A", "D"});
				audioName = "cbse_g08_s01_l04_t03_sc06_01";
				break;
			case 307:
				ansMap.put(1, new String[]{"4.7", "A", "B"});
				ansMap.put(2, new String[]{"4.7", "B", "C"});
				ansMap.put(3, new String[]{"4.7", "C", "D"});
				ansMap.put(4, new String[]{"4.7", "A", "D"});
				ansMap.put(5, new String[]{"8.0", "A", "C"});
				audioName = "cbse_g08_s01_l04_t03_sc07_01";
				break;
			default:
				break;
		}
		MediaHelper.playAudio(audioName);

	}

	/**
	 * Resets the compass to state 0. When bVisible, it rebuilds the tool layer with the pencil,
	 * the dashed radius (101), the centre vertex (102) and the length text (103). bFirst places it
	 * at the PracGeoConstants start; otherwise the centre stays and the pencil returns to the
	 * default radius offset to its right. The pencil gets id 104 so that compassVwIds covers it.
	 */
	private void initCompass(boolean bVisible, boolean bFirst) {

		arcState = 0;

		imgVwPencil.setImageBitmap(MediaHelper.loadImage("t1_03_24"));

		imgVwCompass.setImageBitmap(MediaHelper.loadImage("t1_05_15"));

		// The default radius is INIT_COMPASSX2 - INIT_COMPASSX1 in both cases.
		int compVwX1 = bFirst ? PracGeoConstants.INIT_COMPASSX1 : compassLineCords[0][0];
		int compVwX2 = bFirst ? PracGeoConstants.INIT_COMPASSX2
				: compassLineCords[0][0] + PracGeoConstants.INIT_COMPASSX2
						- PracGeoConstants.INIT_COMPASSX1;
		int compVwY = bFirst ? PracGeoConstants.INIT_COMPASSY : compassLineCords[0][1];
		int visibleFlag = bVisible ? View.VISIBLE : View.INVISIBLE;

		startAngleX = startAngleY = 0;

		// A fresh compass starts unsnapped, so the rotate and draw buttons stay off until the
		// centre is dropped on a vertex.
		if (bFirst) {
			imgVwArcS2.setEnabled(false);
			imgVwArcS3.setEnabled(false);
		}
		if (bVisible) {

			// Emptying the tool layer also drops the protractor views; the pencil view is added
			// back here.
			toolVwLayout.removeAllViews();

			toolVwLayout.addView(imgVwPencil);

			canvasUtilObj.createDashedLine(ctx, toolVwLayout, 101,
					new int[][]{{compVwX1, compVwY}, {compVwX2, compVwY}}, compassLineColor,
					lineWidth);

			canvasUtilObj.createVertex(ctx, toolVwLayout, 102,
					compassLineColor, new int[]{compVwX1, compVwY}, vertexRadius);

			canvasUtilObj.createText(ctx, toolVwLayout, 103,
					mathUtilObj.returnPos(compVwX1, compVwX2, compVwY, compVwY),
					mathUtilObj.returnLength(compVwX1, compVwX2, compVwY, compVwY,
							(blockSize * 2)),
					txtColor, 16);
			compassLineCords[0][0] = compVwX1;
			compassLineCords[0][1] = compVwY;

			compassLineCords[1][0] = compVwX2;
			compassLineCords[1][1] = compVwY;

			startAngleX = compVwX2;
			startAngleY = compVwY;
			pencilArcRadius = mathUtilObj.returnIntLength(compassLineCords[0][0],
					compVwX2, compassLineCords[0][1],
					compassLineCords[1][1]);

		}

		// Skipped when the dashed radius is not in the view tree, for instance after initProtector
		// has emptied the tool layer.
		if (findViewById(101) != null) {
			imgVwPencil.setVisibility(visibleFlag);
			findViewById(101).setVisibility(visibleFlag);
			findViewById(102).setVisibility(visibleFlag);
			findViewById(103).setVisibility(visibleFlag);
			imgVwPencil.setId(104);
			imgVwPencil.setX(DrawHelper.imageWidthOffset(imgVwPencil, 2, compVwX2));
			imgVwPencil.setY((compVwY - imgVwPencil.getHeight()));
		}
		// -1 means no swing direction yet.
		rotDirection = -1;

	}

	/**
	 * Resets the protractor to rotation 0. When bVisible, it rebuilds the tool layer with the
	 * protractor, the pencil, the dashed guide (201) from the base point to a tip 18dp below the
	 * layout top, and an outline shape (202). bFirst uses the PracGeoConstants start position and
	 * sets enableProtector from whether the base lies within 2 blocks of a vertex.
	 */
	private void initProtector(boolean bVisible, boolean bFirst) {

		int protVwX = bFirst ? PracGeoConstants.INIT_PROTECTORX : (int) proToolLayout.getX();

		int protVwY = bFirst ? PracGeoConstants.INIT_PROTECTORY : (int) proToolLayout.getY();

		int visibleFlag = bVisible ? View.VISIBLE : View.INVISIBLE;

		int protVwHeight = proVwLayout.getHeight();
		int protVwWidth = proVwLayout.getWidth();

		proToolLayout.setRotation(0);

		startAngle = 0;

		int protId = MediaHelper.sessionCount;

		int protVwCorPad = MkWidgetUtil.getDpAsPerResolutionX(10);

		if (bVisible) {

			Integer[][] protVertexArray = new Integer[][]{
					new Integer[]{0, 0},
					new Integer[]{protVwWidth - 1, 0},
					new Integer[]{protVwWidth - 1, protVwHeight - 1},
					new Integer[]{0, protVwHeight - 1}
			};

			toolVwLayout.removeAllViews();

			toolVwLayout.addView(proToolLayout);

			toolVwLayout.addView(imgVwPencil);

			// The base point sits at half the width plus 10dp across, and at 10dp plus the height
			// less 42dp down; proRotCords gets the same values as proLineCords.
			proRotCords[0][0] = proLineCords[0][0] = (protVwX + (protVwWidth / 2) + protVwCorPad);
			proRotCords[0][1] = proLineCords[0][1] = protVwY + protVwCorPad + protVwHeight
					- MkWidgetUtil.getDpAsPerResolutionX(42);

			proRotCords[1][0] = proLineCords[1][0] = (protVwX + (protVwWidth / 2) + protVwCorPad);
			proRotCords[1][1] = proLineCords[1][1] = protVwY
					+ MkWidgetUtil.getDpAsPerResolutionX(18);

			canvasUtilObj.createDashedLine(ctx, toolVwLayout, 201,
					proLineCords, compassLineColor, lineWidth);

			drawShape = canvasUtilObj.createAndReturnStrokeShape(ctx, proVwLayout, protVertexArray,
					Color.parseColor("#9E9E9E"), 1);
			drawShape.setId(202);

			imgVwPencil.setId(203);

			imgVwProRotIcon.setId(204);
		}

		// Skipped when the guide line is not in the view tree.
		if (findViewById(201) != null) {
			findViewById(201).setVisibility(visibleFlag);
			findViewById(203).setVisibility(visibleFlag);
			imgVwProRotIcon.setVisibility(visibleFlag);
			imgVwPencil.setVisibility(visibleFlag);
			proToolLayout.setVisibility(visibleFlag);

			proToolLayout.setX(protVwX);
			proToolLayout.setY(protVwY);
			imgVwPencil.setX(
					DrawHelper.imageWidthOffset(imgVwPencil, 2,
							protVwX + protVwCorPad + (protVwWidth / 2)));
			imgVwPencil.setY((protVwY + MkWidgetUtil.getDpAsPerResolutionX(18))
					- imgVwPencil.getHeight());
		}

		if (bFirst) {
			int dd = returnOverlapVertexId(proLineCords[0][0], proLineCords[0][1], blockSize * 2);
			if (dd != -1) {
				enableProtector = true;
			} else
				enableProtector = false;
		}

	}

	/**
	 * Resets the construction. The id counters return to their bases (each is raised before use,
	 * except proLineId, which is used and then raised), all canvas and vertex views are removed,
	 * and every geometry store is cleared. The rough pad strokes and the answer table are kept.
	 */
	private void initValues() {
		lineId = 1000;
		vertexId = 2000;
		arcId = 3000;
		proLineId = 4001;
		rCanvasViewId = 10000;
		rayId = 6000;

		imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_02"));

		imgVwCompass.setImageBitmap(MediaHelper.loadImage("t1_05_15"));
		rotDirection = -1;

		canvasLayout.removeAllViews();
		vertexLayout.removeAllViews();
		arcValuesArray.clear();
		arcCornersArray.clear();
		lineVertexMap.clear();
		vertexPosArray.clear();
		proLinePosArray.clear();
		linePosArray.clear();
		arcPosArray.clear();
		rayPosArray.clear();
		vertexIntersMap.clear();

		labelTextMap.clear();

		selectedView.clear();

		lineInterVertexMap.clear();

		startX = startY = endX = endY = -1;
	}

	/**
	 * Adds up to two element ids to a vertex's list in vertexIntersMap, creating the list if
	 * needed; -1 and ids already present are ignored.
	 */
	private void insertInVertexIntersectionList(int vId, int linId1, int linId2) {

		ArrayList<Integer> tempIntList = vertexIntersMap.get(vId, null);
		if (tempIntList == null)
			tempIntList = new ArrayList<Integer>();

		if (!tempIntList.contains(linId1) && linId1 != -1)
			tempIntList.add(linId1);

		if (!tempIntList.contains(linId2) && linId2 != -1)
			tempIntList.add(linId2);

		vertexIntersMap.put(vId, tempIntList);
	}

    /**
     * Handles a tap on a popup list item. The previous pick returns to its list colour, the tapped
     * item's element, found in multiSelVwArray by the item id 5000 + index, becomes selViewId and
     * is highlighted, and the toolbar is updated.
     */
    public class SelViewClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            resetListItems();

            // lineColor -1 makes toggleSelListItem use the element's list colour, and lineWidth
            // restores the normal stroke.
            toggleSelListItem(selViewId, lineWidth, -1);

            selViewId = multiSelVwArray.get(view.getId());
            view.setBackgroundColor(Color.parseColor("#E3F2FD"));

            toggleSelListItem(selViewId, hlLineWidth, highlightColor);
            enableDisableTools();
        }
    }

    /**
     * Puts a letter label on the selected vertex, protractor line or ray. Each letter is used
     * once, so any view already showing it is removed, as is the element's own previous label.
     * Vertices are labelled at id + 500, protractor lines at id + 700 near their far end, and rays
     * at their end (id + 500), or at their start (id + 2000) when a double ray is touched between
     * its start and midpoint. The label menus then close and the element is unselected.
     */
    private void insertLabel(String label)
    {
        if (selToolId != -1)
            imgVwTools[selToolId].setBackgroundColor(toolBarColor);
        selToolId = -1;
        if (labelLayout.getVisibility() == View.VISIBLE)
            AnimResourceUtil.transFadeView(this.labelLayout, 1f, 0f, 0, 0,
                    -labelLayout.getWidth(), 0, 200, 0, false);
        if (arrowLabelLayout.getVisibility() == View.VISIBLE)
            AnimResourceUtil.transFadeView(this.arrowLabelLayout, 1f, 0f, 0, 0,
                    -arrowLabelLayout.getWidth(), 0, 200, 0, false);

        if (selViewId != -1)
        {
            // Vertex ids 2001..2999, ray ids 6001..6999 and protractor line ids 4001..5000 take
            // labels; segments and arcs do not.
            if ((selViewId > 2000 && selViewId < 3000)
                    || ((selViewId > 6000 && selViewId < 7000))
                    || (selViewId >= 4001 && selViewId < 5001))
            {
                for (int j = 0; j < labelTextMap.size(); j++)
                {
                    if (labelTextMap.get(labelTextMap.keyAt(j)).equals(label))
                    {
                        int vwId = labelTextMap.keyAt(j);
                        labelTextMap.delete(vwId);
                        canvasLayout.removeView(findViewById(vwId));
                        break;
                    }
                }
                if (findViewById(selViewId) != null)
                {
                    int vwId = selViewId;
                    boolean isPrac = (selViewId >= 4001 && selViewId < 5001)
                            ? true : false;
                    int incr = isPrac ? 700 : 500;

                    labelTextMap.delete(vwId + incr);
                    canvasLayout.removeView(findViewById(vwId + incr));
                }

                if (selViewId >= 2000 && selViewId < 2500)
                {
                    Integer[] pos = mathUtilObj.returnPos(
                            vertexPosArray.get(selViewId)[0],
                            vertexPosArray.get(selViewId)[1]);
                    canvasUtilObj.createText(ctx, canvasLayout,
                            selViewId + 500, pos, label, txtColor, 16);
                    labelTextMap.put(selViewId + 500, label);
                    // for vertexArray
                }
                else if (selViewId >= 4001 && selViewId < 5001)
                {
                    Integer[] pos = mathUtilObj.returnPos(
                            proLinePosArray.get(selViewId)[1][0],
                            proLinePosArray.get(selViewId)[1][1]);
                    canvasUtilObj.createText(ctx, canvasLayout,
                            selViewId + 700, pos, label, txtColor, 16);
                    labelTextMap.put(selViewId + 700, label);
                }
                else if (selViewId >= 6000 && selViewId < 7000)
                {
                    int[][] array = rayPosArray.get(selViewId);
                    boolean isStartLabel = false;
                    // Only a double ray has a back arrow (id + 1500), and only then can its start
                    // take a label.
                    if (findViewById(selViewId + 1500) != null)
                    {
                        int[] midPt = mathUtilObj
                                .retMidPt(array[0], array[1]);
                        // checking if start vertex is clicked then replace the
                        // label
                        int x1 = array[0][0] < midPt[0] ? array[0][0]
                                : midPt[0];
                        int x2 = array[0][0] < midPt[0] ? midPt[0]
                                : array[0][0];
                        int y1 = array[0][1] < midPt[1] ? array[0][1]
                                : midPt[1];
                        int y2 = array[0][1] < midPt[1] ? midPt[1]
                                : array[0][1];
                        // The touch counts as being at the start when it lies in the box spanned
                        // by the ray's start and its midpoint.
                        if (startX >= x1 && startX < x2 && startY >= y1
                                && startY < y2)
                        {
                            canvasLayout.removeView(findViewById(selViewId
                                    + 2000));
                            Integer[] pos = mathUtilObj.returnPos(
                                    array[0][0], array[0][1]);
                            canvasUtilObj.createText(ctx, canvasLayout,
                                    selViewId + 2000, pos, label, txtColor,
                                    16);
                            labelTextMap.put(selViewId + 2000, label);
                            isStartLabel = true;
                        }
                    }
                    if (!isStartLabel)
                    {
                        Integer[] pos = mathUtilObj.returnPos(
                                array[1][0], array[1][1]);
                        canvasUtilObj.createText(ctx, canvasLayout,
                                selViewId + 500, pos, label, txtColor, 16);
                        labelTextMap.put(selViewId + 500, label);
                    }
                }
            }
        }
        labelLayout.setVisibility(View.INVISIBLE);
        arrowLabelLayout.setVisibility(View.INVISIBLE);
        unselectView(selViewId);
        enableDisableTools();
    }

    /**
     * method checks if current selected view is vertex or not
     *
     * @return boolean
     */
    private boolean isSelViewVertex()
    {
        for (int i = 0; i < vertexPosArray.size(); i++)
            if (vertexPosArray.keyAt(i) == selViewId)
                return true;
        return false;
    }

    /**
     * method checks if current selected view is ray or not
     *
     * @return boolean
     */
    private boolean isSelViewRay()
    {
        for (int i = 0; i < rayPosArray.size(); i++)
            if (rayPosArray.keyAt(i) == selViewId)
                return true;
        return false;
    }

    /**
     * method checks if current selected view is Line made by Protractor or not
     *
     * @return boolean
     */
    private boolean isSelViewProLine()
    {
        for (int i = 0; i < proLinePosArray.size(); i++)
            if (proLinePosArray.keyAt(i) == selViewId)
                return true;
        return false;
    }

    /**
     * Add views to the selection view list after selecting different views from
     * canvas.
     *
     * @param selLayout
     * @param size
     * @param viewId
     * @param counter
     */
    private void insertSelectionView(LinearLayout selLayout, int size,
            int viewId, int[] counter)
    {
        // List item id 5000 + size maps back to the element in multiSelVwArray. The element is
        // coloured with palette entry size % 8 to match its item and numbered per type through
        // counter, so the first arc in the list reads Arc 1.
        String text = "";
        multiSelVwArray.put(5000 + size, viewId);
        if(viewId > 1000 && viewId < 2000)
        {
            text = app.helpers.ViewHelper.newBuilder("Line Segment ").append(counter[0]++).toString();
            ((DrawLine) findViewById(viewId)).setColors(hlViewColor[size % 8]);
        }
        else if(viewId > 3000 && viewId < 4001)
        {
            text = app.helpers.ViewHelper.newBuilder("Arc ").append(counter[1]++).toString();
            ((DrawArc) findViewById(viewId)).setColors(hlViewColor[size % 8], Color.WHITE);
        }
        else if(viewId >= 4001 && viewId < 5000)
        {
            text = app.helpers.ViewHelper.newBuilder("Angle Ray ").append(counter[2]++).toString();
            ((DrawDashedLine) findViewById(viewId)).setColors(hlViewColor[size % 8]);
        }
        else if(viewId >= 6000 && viewId < 6500)
        {
            text = app.helpers.ViewHelper.newBuilder("Ray ").append(counter[3]++).toString();
            ((DrawLine) findViewById(viewId)).setColors(hlViewColor[size % 8]);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, blockSize * 2);
        params.setMargins(0, 1, 0, 0);
        selLayout.addView(
                insertTextView(text, hlViewColor[size % 8], Color.WHITE,
                        5000 + size), params);
    }

    /**
     * Method to create a text item for the selection view list
     *
     * @param text
     * @param fontColor
     * @param bgColor
     * @param id id of the item, -1 for a bold, non clickable item
     * @return view
     */
    private TextView insertTextView(String text, int fontColor, int bgColor,
            int id)
    {
        TextView txtVw = new TextView(ctx);
        txtVw.setText(text);
        MediaHelper.setTextSizeDp(txtVw, 18);
        txtVw.setTextColor(fontColor);
        txtVw.setBackgroundColor(bgColor);
        txtVw.setGravity(Gravity.CENTER_VERTICAL);
        txtVw.setPadding(blockSize, 0, 0, 0);
        if (id != -1)
        {
            txtVw.setId(id);
            txtVw.setOnClickListener(new SelViewClickListener());
        }
        else
            txtVw.setTypeface(null, Typeface.BOLD);
        return txtVw;
    }

    /**
     * Method to check if angle is within the given tolerance or not
     *
     * @param n1
     * @param n2
     * @param tolerance
     */
    private boolean isInRangeAngle(int n1, int n2, int tolerance)
    {
        // Open interval: with tolerance 5 around 0, values -4..4 pass and 5 does not; 360 also
        // counts as 0.
        if (n2 == 360 && n1 == 0)
            return true;
        if (n2 == n1 || (n2 > (n1 - tolerance) && n2 < (n1 + tolerance)))
            return true;
        return false;
    }

    /**
     * Method to check if length is within the given base length or not
     *
     * @param l1
     * @param l2
     * @param baseLen
     * @return
     */
    private boolean isInRangeLength(int l1, int l2, int baseLen)
    {
        // baseLen is scaled to pixels first, then the open interval applies: with a scaled
        // tolerance of 10, lengths 111..129 match 120.
        baseLen = MkWidgetUtil.getDpAsPerResolutionX(baseLen);
        if ((l1 == l2) || (l2 > (l1 - baseLen) && l2 < (l1 + baseLen)))
            return true;
        return false;
    }

    /**
     * Method to check whether the line already exists or not
     *
     * @param lineArray
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     * @return
     */
    private boolean isLineViewAlreadyExist(SparseArray<int[][]> lineArray,
            int x1, int y1, int x2, int y2)
    {
        // Both ends must match exactly, in either order, so lines that differ by one pixel count
        // as different.
        for (int i = 0; i < lineArray.size(); i++)
        {
            int[][] cords = lineArray.get(lineArray.keyAt(i));
            if ((cords[0][0] == x1 && cords[0][1] == y1)
                    && (cords[1][0] == x2 && cords[1][1] == y2))
                return true;
            if ((cords[1][0] == x1 && cords[1][1] == y1)
                    && (cords[0][0] == x2 && cords[0][1] == y2))
                return true;
        }
        return false;
    }

    /**
     * Method to check the touch(start) point lies between the block or not
     *
     * @param coordArray
     * @param x
     * @param y
     * @return
     */
    private boolean isInsideBlock(int[][] coordArray, int x, int y)
    {
        // Strict box test against the segment's bounds, plus exact matches at either end. For a
        // near-vertical or near-horizontal segment, whose box would be flat, that side is widened
        // to 8dp either side of the first end.
        int ix1 = coordArray[0][0] > coordArray[1][0] ? coordArray[1][0]
                : coordArray[0][0];
        int ix2 = coordArray[0][0] > coordArray[1][0] ? coordArray[0][0]
                : coordArray[1][0];
        int iy1 = coordArray[0][1] > coordArray[1][1] ? coordArray[1][1]
                : coordArray[0][1];
        int iy2 = coordArray[0][1] > coordArray[1][1] ? coordArray[0][1]
                : coordArray[1][1];
        int signalHighThick = MkWidgetUtil.getDpAsPerResolutionX(8);
        if (isInRangeLength(coordArray[0][0], coordArray[1][0],
                MkWidgetUtil.getDpAsPerResolutionX(2)))
        {
            ix1 = coordArray[0][0] - signalHighThick;
            ix2 = coordArray[0][0] + signalHighThick;
            // pt size instead of touch
        }
        if (isInRangeLength(coordArray[0][1], coordArray[1][1],
                MkWidgetUtil.getDpAsPerResolutionX(2)))
        {
            iy1 = coordArray[0][1] - signalHighThick;
            iy2 = coordArray[0][1] + signalHighThick;
        }

        if ((x > ix1 && x < ix2 && y > iy1 && y < iy2)
                || (x == coordArray[0][0] && y == coordArray[0][1])
                || (x == coordArray[1][0] && y == coordArray[1][1]))
            return true;
        return false;
    }

    /**
     * Method to reset both Listview and Tools in case of new Tool is selected.
     *
     * @param v
     */
    private void resetToolBar(View v)
    {
        // Initiate selToolId as invalid
        selToolId = -1;

        // Hide the side panel unless the side menu or show answer view was
        // passed.
        if (sidePanel.getVisibility() == View.VISIBLE)
        {
            if (!(v == imgVwSideMenu || v == txtVwShowAns))
            {
                rotateAnim(imgVwSideMenu, 180, 0, 300);
                AnimResourceUtil.fadeView(sidePanel, 1f, 0f, 1, 300);
                AnimResourceUtil.fadeView(
                        findViewById(R.id.sidePanelBg), 1f, 0f, 300, 0);
                AnimResourceUtil.transFadeView(this.sideMenuLayout, 1f, 0f, 0,
                        0, 160, 0, 300, 0, false);
            }
        }

        // Each open sub-menu closes unless the pressed view is its own tool button.
        if (lineToolsLayout.getVisibility() == View.VISIBLE
                && v != imgVwTools[1])
            AnimResourceUtil.transFadeView(this.lineToolsLayout, 1f, 0f, 0, 0,
                    -lineToolsLayout.getWidth(), 0, 200, 0, false);
        if (labelLayout.getVisibility() == View.VISIBLE && v != imgVwTools[2])
            AnimResourceUtil.transFadeView(this.labelLayout, 1f, 0f, 0, 0,
                    -labelLayout.getWidth(), 0, 200, 0, false);
        if (arrowLabelLayout.getVisibility() == View.VISIBLE
                && v != imgVwTools[2])
            AnimResourceUtil.transFadeView(this.arrowLabelLayout, 1f, 0f, 0, 0,
                    -arrowLabelLayout.getWidth(), 0, 200, 0, false);
        // Any tap other than the compass or its three arc buttons also hides the compass and
        // leaves arc mode.
        if (!(v == imgVwTools[3] || v == imgVwArcS1 || v == imgVwArcS2 || v == imgVwArcS3))
        {
            if (arcToolsLayout.getVisibility() == View.VISIBLE)
                AnimResourceUtil.transFadeView(this.arcToolsLayout, 1f, 0f, 0,
                        0, -arcToolsLayout.getWidth(), 0, 200, 0, false);
            initCompass(false, true);
            isCompassSel = false;
            arcState = 0;
        }
        // Likewise the protractor is hidden for any tap other than its own button.
        if (v != imgVwTools[4] && proToolLayout.getVisibility() == View.VISIBLE)
        {
            isProtectorSel = false;
            initProtector(false, true);
        }
        if (selectionLayout.getVisibility() == View.VISIBLE)
            AnimResourceUtil.fadeView(selectionLayout, 1f, 0f, 300, 0);

        // Color.TRANSPARENT is 0, which toggleSelListItem reads as the type's default colour, so
        // list-coloured elements return to normal.
        for (int j = 0; j < multiSelVwArray.size(); j++)
        {
            toggleSelListItem(multiSelVwArray.get(multiSelVwArray.keyAt(j)),
                    lineWidth, Color.TRANSPARENT);
        }
        for (int i = 0; i < imgVwTools.length; i++)
            imgVwTools[i].setBackgroundColor(toolBarColor);

        isLineSel = false;
        isRaySel = false;
        isDoubleRaySel = false;
        isSelectionMode = false;

        // The selection survives only for the label and delete tools, which act on it.
        if (v == null || !(v == imgVwTools[2] || v == imgVwTools[5]))
        {
            for (int i = 0; i < selectedView.size(); i++)
                toolVwLayout.removeView(findViewById(5000 + i));
            selectedView.clear();
            if (selViewId != -1)
                unselectView(selViewId);
            selViewId = -1;
        }
        enableDisableTools();
    }

    /**
     * Method to reset list Items as plain white colored Drawables
     */
    private void resetListItems()
    {
        for (int j = 0; j < multiSelVwArray.size(); j++)
        {
            int key = multiSelVwArray.keyAt(j);
            if (findViewById(key) != null)
                findViewById(key).setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Method to move pencil dynamically corresponding to protractor movement
     */
    private void protectorPencilMovt()
    {
        // len is the guide length from base to tip; the pencil swings at that radius round the
        // base.
        int len = mathUtilObj.returnIntLength(proLineCords[0][0],
                proLineCords[1][0], proLineCords[0][1], proLineCords[1][1]);
        toolVwLayout.removeView(findViewById(200 + 1));
        int proStartAngle = (int) proToolLayout.getRotation();
        // endAngle contains end pts angle rotated
        endAngle = mathUtilObj.returnAngle(proLineCords[0][0],
                proLineCords[0][1], endX, endY);
        // The angle relative to the protractor is cut toward zero to a multiple of 5. Angles
        // between the rotation and rotation + 90 then fall back to the rotation, those from
        // rotation + 90 up to rotation + 180 go to rotation + 180, and the rest stay. With
        // rotation 0, 47 gives 45 and then 0, 100 gives 180, and 250 stays 250.
        int modAng = endAngle - proStartAngle;
        modAng -= (modAng % 5);
        modAng += proStartAngle;
        endAngle = modAng;
        if (modAng > proStartAngle
                && modAng < proStartAngle + 90)
        {
            endAngle = proStartAngle;
        }
        else if (modAng >= proStartAngle + 90)
        {
            if (modAng < 180 + proStartAngle)
            {
                endAngle = 180 + proStartAngle;
            }
            else
                endAngle = modAng;
        }
        else
            endAngle = modAng;

        xVal = (int) com.bradenor.dalbetro.interaction.common.ViewHelper.horizontalComponent(endAngle, len);
        yVal = (int) DrawHelper.sinScale(endAngle, len);

        canvasUtilObj.createDashedLine(ctx, toolVwLayout, 201, new int[][]
                                               {
                                                       new int[] { proLineCords[0][0], proLineCords[0][1] },
                                                       new int[] { proLineCords[0][0] + xVal,
                                                               proLineCords[0][1] + yVal }
                                               }, compassLineColor, lineWidth);

        // When a protractor line with the current id is on the canvas, it is redrawn 900dp long at
        // the new angle.
        if (findViewById(proLineId) != null)
        {
            // allowed extension on touch event
            int maxAllowedLen = MkWidgetUtil.getDpAsPerResolutionX(900);
            canvasLayout.removeView(findViewById(proLineId));
            int extX = (int) com.bradenor.dalbetro.interaction.common.ViewHelper.horizontalComponent(endAngle,
                    maxAllowedLen);
            int extY = (int) DrawHelper.sinScale(endAngle, maxAllowedLen);

            canvasUtilObj.createDashedLine(ctx, canvasLayout, proLineId,
                    new int[][]
                    {
                            new int[] { proLineCords[0][0], proLineCords[0][1] },
                            new int[] { proLineCords[0][0] + extX,
                                    proLineCords[0][1] + extY } }, compassLineColor,
                    lineWidth);
        }
        // x position + - half of pencil width, y- pencil length
        imgVwPencil.setX(DrawHelper.imageWidthOffset(imgVwPencil, 2,
                proLineCords[0][0] + xVal));
        imgVwPencil.setY(proLineCords[0][1] + yVal - imgVwPencil.getHeight());
    }

    /**
     * Clips a ray from (initX, initY) through (lineEndX, lineEndY) to the top border (2 blocks) if
     * the end is above it, otherwise to the bottom border (21 blocks), keeping the slope. With
     * blockSize 20, start (100,100) and end (200,-100): slope -2, border y 40, x offset (40 - 100)
     * / -2 = 30, giving (130, 40). A vertical ray keeps initX.
     */
    private int[] returnEndPtForY(int initX, int initY, int lineEndX, int lineEndY){
        int endPtY = 0, endPtX = 0;
        float offsetY = 0;
        endPtY = lineEndY < blockSize*2 ? blockSize*2 : blockSize*21;
        if(lineEndX != initX) {
            // Both branches give the same slope, dy/dx.
            if(lineEndY < blockSize*2) {
               offsetY = ((float)(initY-lineEndY))/(initX-lineEndX);
            } else {
               offsetY = ((float)(lineEndY-initY))/(lineEndX-initX);
            }
            endPtX = (int)((endPtY-initY)/offsetY);
        }
        int[] y = {initX+(endPtX), endPtY};
        return y;
    }

    /**
     * Clips to the left border (2 blocks) when the end lies left of it, otherwise to the right
     * border (36 blocks): y = slope * (borderX - initX) + initY, then moved 4dp up. With blockSize
     * 20, start (100,100) and end (1000,190): slope 0.1, border x 720, y = 0.1 * 620 + 100 = 162,
     * less 4dp. A horizontal ray keeps initY with no shift.
     */
    private int[] returnEndPtForX(int initX, int initY, int lineEndX, int lineEndY){
        int endPtY = initY, endPtX = 0;
        float offsetX = 0;
        endPtX = lineEndX < blockSize*2 ? blockSize*2 : blockSize*36;
        if(lineEndY != initY) {
            if(lineEndX < blockSize*2) {
                offsetX = ((float)(initY-lineEndY))/(initX-lineEndX);
            } else {
                offsetX = ((float)(lineEndY-initY))/(lineEndX-initX);
            }
            endPtY = (int)(offsetX*(endPtX-initX) + initY);
            int resolutionRef = MediaHelper.sessionCount;
            endPtY = endPtY-MkWidgetUtil.getDpAsPerResolutionX(4);
        }
        int[] x = {endPtX, endPtY};
        return x;
    }

    /**
     * Returns the first vertex, in key order, that sits exactly at the point or whose isInside box
     * of itemSize contains it, or -1 if none. itemSize is given in dp and scaled here.
     */
    private int returnOverlapVertexId(int endX, int endY, int itemSize){
        int vertexId = -1;
        int resolutionRef = MediaHelper.sessionCount;
        itemSize = MkWidgetUtil.getDpAsPerResolutionX(itemSize);
        for(int itr=0; itr<vertexPosArray.size(); itr++ ){
            int vertexIndex = vertexPosArray.keyAt(itr);
            if (vertexPosArray.get(vertexIndex)[0] == endX && vertexPosArray.get(vertexIndex)[1] == endY){
                vertexId = vertexIndex;
                break;
            } else if(mathUtilObj.isInside(vertexPosArray.get(vertexIndex), endX, endY, itemSize, itemSize)){
                vertexId = vertexIndex;
                break;
            }
        }
        return vertexId;
    }

    /**
     * Counts stored segments with the vertex at either end, leaving out the selected one
     * (selViewId).
     */
    private int returnLineVertexCtr(int vertIndex){
        int lineCtr = 0;
        for(int itr=0; itr<lineVertexMap.size(); itr++){
            if(lineVertexMap.keyAt(itr) != selViewId){
                if(vertIndex == lineVertexMap.get(lineVertexMap.keyAt(itr))[0]
                        || vertIndex == lineVertexMap.get(lineVertexMap.keyAt(itr))[1]) {
                    lineCtr++;
                }
            }
        }
        return lineCtr;
    }

    /**
     * Returns the other end of the first segment, in key order, that has the vertex at one end, or
     * -1.
     */
    private int returnOtherVertexOfLine(int firstVertexId){
        for(int itr=0; itr<lineVertexMap.size(); itr++){
            if(lineVertexMap.get(lineVertexMap.keyAt(itr))[0] == firstVertexId){
                return lineVertexMap.get(lineVertexMap.keyAt(itr))[1];
            } else if(lineVertexMap.get(lineVertexMap.keyAt(itr))[1] == firstVertexId){
                return lineVertexMap.get(lineVertexMap.keyAt(itr))[0];
            }
        }
        return -1;
    }

    /**
     * Shows the feedback popup with the result of evaluateResponse. A correct answer hides the
     * hint, locks the toolbar, mode buttons, canvas and side menu, and hides Try again and Show
     * answer. A wrong one keeps the feedback layer tappable to close it and shows both buttons.
     */
    private void submitShape(){
        AnimResourceUtil.fadeView(feedbackLayout, 0f, 1f, 300, 0);
        AnimResourceUtil.transFadeView(feedbackPopup, 0f, 1f, 0, 60, 0, 0, 300, 0, false);
        boolean isCorrect = evaluateResponse();
        String answerText = getResources().getString(isCorrect ? R.string.text_correct : R.string.text_incoorect);
        int color = getResources().getColor(isCorrect ? R.color.l04_color_correct : R.color.l04_color_incorrect);
        int visibility;
        if(isCorrect){
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }
        if (isCorrect) {
            findViewById(R.id.textViewFeedBackHint).setVisibility(View.INVISIBLE);
            feedbackLayout.setEnabled(false);
            for(int itr=0; itr<imgVwTools.length; itr++){
                imgVwTools[itr].setEnabled(false);
            }
            imgVwRoughMode.setEnabled(false);
            imgVwConstMode.setEnabled(false);
            canvasLayout.setEnabled(false);
            imgVwSideMenu.setEnabled(false);
        } else {
            feedbackLayout.setEnabled(true);
        }
        txtVwAns.setText(answerText);
        txtVwAns.setTextColor(color);
        txtVwTryAgain.setVisibility(visibility);
        txtVwShowAnsA.setVisibility(visibility);
        txtVwTryAgain.setEnabled(true);
        txtVwShowAnsA.setEnabled(true);
    }

    /**
     * Tints the pressed mode button and animates the construction and rough layers; isRoughMode
     * picks which set of animations runs.
     */
    private void switchModeEffect(boolean isRoughMode){
        if(isRoughMode){
            imgVwRoughMode.setBackgroundColor(Color.parseColor("#FF5722"));
            AnimResourceUtil.transFadeView(constructionMode, 0f, 1f, -960, 0, 0, 0, 500, 0, false);
            AnimResourceUtil.scaleFadeView(roughMode, 480, 270, 1, 0.8f, 1f, 0f, 500);
        } else {
            imgVwConstMode.setBackgroundColor(Color.parseColor("#0A62C3"));
            AnimResourceUtil.transFadeView(constructionMode, 1f, 0f, 0, 0, -960, 0, 500, 0, false);
            AnimResourceUtil.scaleFadeView(roughMode, 480, 270, 0.8f, 1f, 0f, 1f, 500);
        }
    }

    /**
     * Places a sub-menu at wrap-content size with the given left and top margins in a
     * RelativeLayout.
     */
    private void setToolLayoutParams(LinearLayout lnrLayoutLengthVal, int marginLeft, int marginTop) {
        ViewGroup.MarginLayoutParams mrgnLinkIgslPrms = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        mrgnLinkIgslPrms.setMargins(marginLeft, marginTop, 0, 0);
        lnrLayoutLengthVal.setLayoutParams(mrgnLinkIgslPrms);
    }

    /**
     * Returns the two end points of an arc of arcRadius round (initX, initY) at the two angles,
     * with y growing downward: x = initX + cos * r and y = initY - sin * r. With centre (100,100)
     * and radius 50, angle 0 gives (150,100) and 90 gives (100,50). Cosines are rounded to three
     * decimals, formatted with Locale.US so Float.parseFloat can read the decimal point.
     */
    private int[][] retArcVertex(int initX, int initY, int arcRadius, int startAngle, int endAngle){
        float vrtRadAnglCtr1 = (float) Float.parseFloat(String.format(Locale.US, "%.3f", Math.cos(Math.toRadians(startAngle))));
        float vrtRadAnglCtr2 = (float) Float.parseFloat(String.format(Locale.US, "%.3f", Math.cos(Math.toRadians(endAngle))));
        float vrtPosX1 = (float) (initX + (vrtRadAnglCtr1 * arcRadius));
        int vrtPosY1 = (int) (initY - Math.sin(Math.toRadians(startAngle)) * arcRadius);
        float vrtPosX2 = (float) (initX + (vrtRadAnglCtr2 * arcRadius));
        int vrtPosY2 = (int) (initY - Math.sin(Math.toRadians(endAngle)) * arcRadius);
        int[][] arcVertexPt = {{(int)vrtPosX1, vrtPosY1}, {(int)vrtPosX2, vrtPosY2}};
        return arcVertexPt;
    }

    /**
     * Builds the arc's hit quadrilateral from its two end points and the point on the arc at the
     * middle angle. That angle comes from the startAngle, endAngle, stopAngle and rotDirection
     * fields, not from the arguments. The first two corners are the middle point shifted back and
     * forward by half the end points' spread; the last two are the end points ordered by x.
     */
    private int[][] retArcRect(int initX, int initY, int[][] arcDim){
        int firstX = arcDim[0][0], secondX = arcDim[1][0];
        int firstY = arcDim[0][1], secondY = arcDim[1][1];
        float midX = (firstX + secondX) / 2;
        float midY = (firstY + secondY) / 2;
        int minX = firstX < secondX ? firstX : secondX;
        // minY and maxY are the y values of the leftmost and rightmost end points, not the y
        // extremes.
        int minY = firstX < secondX ? firstY : secondY;
        int maxX = firstX > secondX ? firstX : secondX;
        int maxY = firstX > secondX ? firstY : secondY;
        // The sum is halved in integer arithmetic before it becomes a float, e.g. 30 and 90 give
        // 60.
        float midAngle = (startAngle + endAngle) / 2;
        if (Math.abs(stopAngle) == 180 && rotDirection == 1002) {
            midAngle += 180f;
        }
        // arc crossing the 0/360 boundary needs the start angle shifted by a full turn
        if (Math.abs(startAngle - endAngle) > 180) {
            // The wrap is only corrected when one end lies in quadrants 1-2 and the other in 3-4
            // by getQuadrantPracGeo; for example, 350 and 10 become (350 + 360 + 10) / 2 = 360.
            int startQuadrant = mathUtilObj.getQuadrantPracGeo(startAngle);
            int endQuadrant = mathUtilObj.getQuadrantPracGeo(endAngle);
            int angleOffset = ((endQuadrant == 3 || endQuadrant == 4) && (startQuadrant == 1 || startQuadrant == 2))
                    || ((startQuadrant == 3 || startQuadrant == 4) && (endQuadrant == 1 || endQuadrant == 2)) ? 360 : 0;
            midAngle = (startAngle + angleOffset + endAngle) / 2;
        }
        double vrtPosX = Float.parseFloat(String.format(Locale.US, "%.3f", Math.cos(Math.toRadians(midAngle)))) * (float) pencilArcRadius + (float) initX;
        double vrtPosY = SpriteHelper.sinOffset(midAngle, pencilArcRadius, initY);
        float offsetX = minX < midX ? midX - minX : minX - midX;
        float offsetY = minY < midY ? midY - minY : minY - midY;
        int[][] arcVertexPt = {{(int)(vrtPosX - offsetX), (int)(vrtPosY - offsetY)}, {(int)(vrtPosX + offsetX), (int)(vrtPosY + offsetY)},
                {maxX, maxY}, {minX, minY}};
        return arcVertexPt;
    }

    /**
     * Sets an element's stroke width and colour by id range. lineColor -1 means the palette colour
     * at the selected id's place in multiSelVwArray, and 0 means the type's default: lineColor for
     * segments and arcs, compassLineColor for protractor lines and rays.
     */
    private void toggleSelListItem(int itemId, int lineWidth, int lineColor){
        if(itemId != -1 && findViewById(itemId) != null){
            lineColor = lineColor == -1 ? hlViewColor[multiSelVwArray.indexOfValue(selViewId)%8] : lineColor;
            if(itemId>1000 && itemId<2000){
                ((DrawLine)findViewById(itemId)).setStrokeWidth(lineWidth);
                ((DrawLine)findViewById(itemId)).setColors(lineColor == 0 ? this.lineColor : lineColor);
            } else if(itemId>3000 && itemId<4001){
                ((DrawArc)findViewById(itemId)).setStrokeWidth(lineWidth);
                ((DrawArc)findViewById(itemId)).setColors(lineColor == 0 ? this.lineColor : lineColor, -1);
            } else if(itemId>=4001 && itemId<5000){
                ((DrawDashedLine)findViewById(itemId)).setStrokeWidth(lineWidth);
                ((DrawDashedLine)findViewById(itemId)).setColors(lineColor == 0 ? this.compassLineColor : lineColor);
            } else if(itemId>=6000 && itemId<6500){
                ((DrawLine)findViewById(itemId)).setStrokeWidth(lineWidth);
                ((DrawLine)findViewById(itemId)).setColors(lineColor == 0 ? this.compassLineColor : lineColor);
            }
        }
    }

    /**
     * Clears every selection: unselects the listed hits and the current one, removes list entries,
     * paints list items white, returns listed elements to their default colour, and fades the
     * popup out unless it is being dragged.
     */
    private void unselectMultipleViews(){
        for(int itr=0; itr<selectedView.size(); itr++){
            unselectView(selectedView.get(itr));
        }
        if(selViewId != -1){
            unselectView(selViewId);
        }
        for(int itr=0; itr<selectedView.size(); itr++){
            toolVwLayout.removeView(findViewById(itr+5000));
        }
        selectedView.clear();
        resetListItems();
        for(int itr=0; itr<multiSelVwArray.size(); itr++){
            int keyId = multiSelVwArray.keyAt(itr);
            toggleSelListItem(multiSelVwArray.get(keyId), lineWidth, 0);
        }
        if(selectionLayout.getVisibility() == View.VISIBLE && isSelListMove == false){
            AnimResourceUtil.fadeView(selectionLayout, 1f, 0f, 300, 0);
        }
    }

    /**
     * Returns the selected element to its normal colour and clears selViewId, doing nothing when
     * nothing is selected; for non-vertex ids it is selViewId's element, not itemId's, that is
     * restored.
     */
    private void unselectView(int itemId){
        if(selViewId != -1){
            if(itemId > 2000 && itemId < 3000){
                ((DrawCircle)findViewById(itemId)).setColors(vertexColor);
            } else {
                toggleSelListItem(selViewId, lineWidth, 0);
            }
            selViewId = -1;
        }
    }

    /**
     * Asks before a reset (isReset) or before a submit with incomplete labels; the message and
     * negative button differ when the canvas is empty. Confirming a reset clears the construction
     * and confirming a submit evaluates anyway, while the negative button only closes the dialog.
     */
    public void dispDialogBox(final boolean isReset){
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setIcon(new BitmapDrawable(ctx.getResources(), MediaHelper
                .loadImage("t1_03_36")));
        android.support.v4.media.CommonHelper.setAlertTitle(ctx, R.string.alert_title, builder);
        app.helpers.ViewHelper.setAlertMessage(ctx, (isReset ? R.string.alert_reset_message
                : canvasLayout.getChildCount() == 0 ? R.string.alert_blanksubmit_message : R.string.alert_submit_message), builder);
        int negativeText = isReset ? R.string.alert_reset_txtnegative
                : canvasLayout.getChildCount() == 0 ? R.string.alert_blanksubmit_txtnegative : R.string.alert_submit_txtnegative;
        builder.setPositiveButton(ctx.getResources().getString(isReset ? R.string.alert_reset_txtpositive : R.string
                .alert_submit_txtpositive), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (isReset) {
                    initValues();
                    enableDisableTools();
                } else {
                    submitShape();
                }
            }
        });
        builder.setNegativeButton(ctx.getResources().getString(negativeText), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Formats the distance in units of the given blockSize to one decimal, where a hundredths
     * digit above 5 rounds up and 5 or less rounds down, so 3.47 gives 3.5 and 3.45 gives 3.4.
     * Values from 10 up use three significant digits and smaller ones two, and %n appends a line
     * separator to the text.
     */
    public String returnLength(int startX, int endX, int startY, int endY, int blockSize){
        float length = (float) Math.sqrt(app.helpers.EditTextUtil.addSquaredDifference(endY, startY, (endX - startX) * (endX - startX)));
        length = length/blockSize;
        length = (int)(length*100);
        int offsetVal = length%10 > 5 ? -(int) length%10 + 10 : -(int) length%10;
        length = length + offsetVal;
        length = length/100;
        return  length >= 10 ? String.format("%.3g%n", length) : String.format("%.2g%n", length);
    }

    /**
     * Rotates a view about its centre from startAngle to endAngle over duration milliseconds, and
     * fillAfter keeps the final angle.
     */
    private void rotateAnim(View view, int startAngle, int endAngle, int duration){
        view.clearAnimation();
        Animation rotateAnim = new RotateAnimation(startAngle, endAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(duration);
        rotateAnim.setFillAfter(true);
        view.setAnimation(rotateAnim);
    }

    /**
     * Swings the compass pencil round the centre to the touch's angle at the current radius (arc
     * state 1).
     */
    private void rotateCompass(){
        endAngle = mathUtilObj.returnAngle(compassLineCords[0][0], compassLineCords[0][1], endX, endY);
        xVal = (int) com.bradenor.dalbetro.interaction.common.ViewHelper.horizontalComponent(endAngle, pencilArcRadius);
        yVal = (int) app.helpers.DrawHelper.sinScale(endAngle, (double) pencilArcRadius);
        yVal = endY < startY ? endY >= startY ? -yVal:yVal:yVal;
        compassPencilMovt(compassLineCords[0][0] + xVal, compassLineCords[0][1] + yVal);
    }

    /**
     * Handles the toolbar and panel buttons: touch-down resets the toolbar and shows the pressed
     * look, and touch-up performs the action.
     */
    public class ToolsTouchListener implements View.OnTouchListener {

        @SuppressWarnings("deprecation")
        @Override
        public boolean onTouch(View view, MotionEvent event) {

            BitmapDrawable bitmapDrawable;

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // In selection mode, pressing delete or label keeps the current selection so that
                // tool can act on it.
                if ((!isSelectionMode || (view.getId() != R.id.imageViewDelete && view.getId() != R.id.imageViewLabel))) {
                    resetToolBar(view);
                }
                switch (view.getId()) {
                    // Falls through to return true; the close button's action happens on touch-up.
                    case R.id.closeInstLayout: {
                        mathUtilObj.fillRoundRectBgColor(closeInstLayout, Color.parseColor("#1565C0"), 4);
                    }
                    case R.id.feedbackLayout:

                    case R.id.instructionLayout:
                    case R.id.sidePanel:
                        return true;

                    case R.id.imageViewCloseAns: {
                        imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_03_43a"));
                        return true;
                    }

                    case R.id.imageViewREraser: {
                        imgVwREraser.setImageBitmap(MediaHelper.loadImage("t1_05_24"));
                        return true;
                    }
                    case R.id.imageViewRPencil: {
                        imgVwRPencil.setImageBitmap(MediaHelper.loadImage("t1_05_22"));
                        return true;
                    }
                    case R.id.imageViewRRefresh: {
                        imgVwRRefresh.setImageBitmap(MediaHelper.loadImage("t1_05_26"));
                        return true;
                    }
                    case R.id.imageViewSideMenu: {
                        imgVwSideMenu.setImageBitmap(MediaHelper.loadImage("t1_05_35"));
                        return true;
                    }
                    case R.id.imageViewSubmit: {
                        imgVwSubmit.setImageBitmap(MediaHelper.loadImage("t1_03_56a"));
                        return true;
                    }
                    case R.id.textViewReset: {
                        mathUtilObj.fillRoundRectStroked(txtVwReset, Color.TRANSPARENT, Color.parseColor("#42A5F5"), 2, 16);
                        return true;
                    }
                    case R.id.textViewShowAns: {
                        mathUtilObj.fillRoundRectStroked(txtVwShowAns, Color.TRANSPARENT, Color.parseColor("#42A5F5"), 2, 16);
                        return true;
                    }
                    case R.id.textViewShowAnsA:
                        bitmapDrawable = new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_42"));
                        txtVwShowAnsA.setBackground(bitmapDrawable);
                        return true;
                    case R.id.textViewTryAgain:
                        bitmapDrawable = new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_40"));
                        txtVwTryAgain.setBackground(bitmapDrawable);
                        return true;
                    default:
                        view.setBackgroundColor(btnPressColor);
                        return true;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                switch (view.getId()) {
                    case R.id.sidePanel:
                        return true;

                    case R.id.imageViewSideMenu:

                        boolean isSideMenuVisible = sidePanel.getVisibility() == View.VISIBLE;

                        imgVwSideMenu.setImageBitmap(MediaHelper.loadImage("t1_05_32"));

                        if (isSideMenuVisible) {
                            rotateAnim(imgVwSideMenu, 180, 0, 300);
                            AnimResourceUtil.fadeView(sidePanel, 1f, 0f, 1, 300);
                            AnimResourceUtil.fadeView(findViewById(R.id.sidePanelBg), 1f, 0f, 300, 0);
                            AnimResourceUtil.transFadeView(sideMenuLayout, 1f, 0f, 0, 0, 160, 0, 300, 0, false);
                        } else {
                            rotateAnim(imgVwSideMenu, 0, 180, 300);
                            AnimResourceUtil.fadeView(sidePanel, 0f, 1f, 1, 0);
                            AnimResourceUtil.fadeView(findViewById(R.id.sidePanelBg), 0f, 1f, 300, 0);
                            AnimResourceUtil.transFadeView(sideMenuLayout, 0f, 1f, 160, 0, 0, 0, 300, 0, false);
                        }
                        return true;

                    case R.id.closeInstLayout:
                        mathUtilObj.fillRoundRectBgColor(closeInstLayout, Color.parseColor("#1976D2"), 4);
                        AnimResourceUtil.scaleFadeView(instLayout, 480, 270, 1, 0, 200);
                        closeInstLayout.setEnabled(false);
                        txtVwHelp.setEnabled(true);
                        return true;

                    case R.id.textViewHelp:
                        AnimResourceUtil.scaleFadeView(instLayout, 480, 270, 0, 1, 200);
                        txtVwHelp.setBackgroundColor(Color.TRANSPARENT);
                        txtVwHelp.setEnabled(false);
                        closeInstLayout.setEnabled(true);
                        imgVwHelpIcon.setVisibility(View.INVISIBLE);
                        imgVwHelpContent.setVisibility(View.INVISIBLE);
                        findViewById(R.id.imageViewHelpInst).setVisibility(View.VISIBLE);
                        return true;
                    case R.id.textViewReset:
                        mathUtilObj.fillRoundRectStroked(txtVwReset, Color.TRANSPARENT, Color.parseColor("#42A5F5"), 1, 16);
                        if (canvasLayout.getChildCount() > 0)
                            dispDialogBox(true);
                        return true;

                    case R.id.imageViewCompass:
                        // Toggles the arc sub-menu, with selToolId 3 while it opens; the
                        // visibility read afterwards decides whether compass mode starts or ends.
                        view.setBackgroundColor(arcToolsLayout.getVisibility() == View.VISIBLE ? toolBarColor : toolHlColor);
                        selToolId = arcToolsLayout.getVisibility() != View.VISIBLE ? 3 : -1;
                        expandCollapseSubMenu(arcToolsLayout);
                        if (arcToolsLayout.getVisibility() == View.VISIBLE && arcState == 0) {
                            isCompassSel = true;
                            // The compass is only set up once the pencil is hidden
                            if (imgVwPencil.getVisibility() != View.VISIBLE) {
                                initCompass(true, true);
                            }
                            return true;
                        }
                        if (arcToolsLayout.getVisibility() == View.INVISIBLE) {
                            isCompassSel = false;
                            initCompass(false, true);
                        }
                        return true;

                    case R.id.imageViewConstMode:
                        switchModeEffect(false);
                        return true;

                    case R.id.imageViewRoughMode:
                        switchModeEffect(true);
                        return true;

                    case R.id.imageViewDelete:
                        view.setBackgroundColor(toolBarColor);
                        deleteView();
                        enableDisableTools();
                        return true;

                    case R.id.imageViewLabel:
                        boolean isLabelVisible = labelLayout.getVisibility() == View.VISIBLE
                                || arrowLabelLayout.getVisibility() == View.VISIBLE;
                        view.setBackgroundColor(isLabelVisible ? toolBarColor : toolHlColor);
                        selToolId = !isLabelVisible ? 2 : -1;
                        // Views with ids from 4001 on use the arrow labels
                        expandCollapseSubMenu(selViewId >= 4001 ? arrowLabelLayout : labelLayout);
                        return true;

                    case R.id.imageViewLine:
                        view.setBackgroundColor(lineToolsLayout.getVisibility() == View.VISIBLE ? toolBarColor : toolHlColor);
                        selToolId = lineToolsLayout.getVisibility() != View.VISIBLE ? 1 : -1;
                        expandCollapseSubMenu(lineToolsLayout);
                        return true;

                    // The protractor toggles on each tap, and showing it resets it to its start
                    // position.
                    case R.id.imageViewProtector:
                        isProtectorSel = !isProtectorSel;
                        view.setBackgroundColor(isProtectorSel ? toolHlColor : toolBarColor);
                        selToolId = isProtectorSel ? 4 : -1;
                        if (isProtectorSel) {
                            initProtector(true, true);
                        } else {
                            initProtector(false, true);
                        }
                        return true;

                    case R.id.imageViewREraser:
                        isRPencil = false;
                        imgVwRPencil.setImageBitmap(MediaHelper.loadImage("t1_05_21"));
                        return true;

                    case R.id.imageViewRPencil:
                        isRPencil = true;
                        imgVwREraser.setImageBitmap(MediaHelper.loadImage("t1_05_23"));
                        return true;

                    case R.id.imageViewRRefresh:
                        rCanvasLayout.removeAllViews();
                        imgVwRRefresh.setImageBitmap(MediaHelper.loadImage("t1_05_25"));
                        return true;

                    // Select mode only sets the flag; the canvas listener does the hit-testing.
                    case R.id.imageViewSelect:
                        view.setBackgroundColor(toolHlColor);
                        isSelectionMode = true;
                        displayInterVertexLogs();
                        selToolId = 0;
                        return true;

                    case R.id.imageViewSubmit:
                        imgVwSubmit.setImageBitmap(MediaHelper.loadImage("t1_03_56"));
                        // Labels A, B and C are needed, and D too except on screen 105
                        if (labelTextMap.indexOfValue("A") != -1
                                && labelTextMap.indexOfValue("B") != -1
                                && labelTextMap.indexOfValue("C") != -1
                                && (screenNo == 105 || labelTextMap.indexOfValue("D") != -1)) {
                            // With all needed labels placed the shape is submitted at once;
                            // otherwise the dialog asks first.
                            submitShape();
                            return true;
                        }
                        dispDialogBox(false);
                        return true;

                    case R.id.imageViewCloseAns:
                        imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_03_43"));
                        imgVwCloseAns.setEnabled(false);
                        AnimResourceUtil.transFadeView(showAnsLayout, 1f, 0f, 0, 0, 0, 540, 500, 0, false);
                        return true;
                    // Falls through into textViewShowAns, so the answer panel opens as the
                    // feedback popup closes.
                    case R.id.textViewShowAnsA:
                        AnimResourceUtil.fadeView(feedbackLayout, 1f, 0f, 200, 200);
                        AnimResourceUtil.transFadeView(feedbackPopup, 1f, 0f, 0, 0, 0, 60, 200, 0, false);
                        bitmapDrawable = new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_41"));
                        txtVwShowAnsA.setBackground(bitmapDrawable);
                    case R.id.textViewShowAns:
                        mathUtilObj.fillRoundRectStroked(txtVwShowAns, Color.TRANSPARENT, Color.parseColor("#42A5F5"), 1, 16);
                        AnimResourceUtil.transFadeView(showAnsLayout, 0f, 1f, 0, 540, 0, 0, 500, 200, false);
                        imgVwCloseAns.setEnabled(true);
                        // The answer drawing is built once and then kept.
                        if (showAnsCanvas.getChildCount() == 0)
                            generateShowAnsUI();
                        ((ScrollView) findViewById(R.id.scrollView1)).setScrollY(0);
                        return true;
                    case R.id.feedbackLayout:
                    case R.id.textViewTryAgain:
                        // Try again also clears the construction; a tap on the feedback layer only
                        // closes it.
                        if (view.getId() == R.id.textViewTryAgain) {
                            initValues();
                        }

                        resetToolBar(null);
                        if (feedbackLayout.getVisibility() == View.VISIBLE) {
                            AnimResourceUtil.fadeView(feedbackLayout, 1f, 0f, 300, 0);
                            AnimResourceUtil.transFadeView(feedbackPopup, 1f, 0f, 0, 0, 0, 60, 200, 0, false);
                        }
                        txtVwTryAgain.setEnabled(false);
                        bitmapDrawable = new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_39"));
                        txtVwTryAgain.setBackground(bitmapDrawable);
                        return true;
                    default:
                        return true;
                }
            } else
                return true;
        }
    }

    /**
     * Handles label letters and the line and arc sub-menu buttons on touch-up. Letters call
     * insertLabel, the line buttons choose segment, ray or double ray, and the arc buttons set
     * arcState 0 (adjust), 1 (rotate) or 2 (draw).
     */
    public class LabelTouchListener implements View.OnTouchListener {

        @SuppressWarnings("deprecation")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                view.setBackgroundColor(btnPressColor);
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                view.setBackgroundColor(toolBarColor);
                switch (view.getId()) {
                    case R.id.imageViewLabelA:
                        insertLabel("A");
                        return true;
                    case R.id.imageViewLabelB:
                        insertLabel("B");
                        return true;
                    case R.id.imageViewLabelC:
                        insertLabel("C");
                        return true;
                    case R.id.imageViewLabelD:
                        insertLabel("D");
                        return true;
                    case R.id.imageViewLabelO:
                        insertLabel("O");
                        return true;
                    case R.id.imageViewLabelX:
                        insertLabel("X");
                        return true;
                    case R.id.imageViewLabelY:
                        insertLabel("Y");
                        return true;
                    case R.id.imageViewLabelZ:
                        insertLabel("Z");
                        return true;
                    case R.id.imageViewLineState1:
                        isLineSel = true;
                        imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_03"));
                        AnimResourceUtil.transFadeView(lineToolsLayout, 1f, 0f, 0, 0, -lineToolsLayout.getWidth(), 0, 200, 0, false);
                        return true;
                    case R.id.imageViewLineState2:
                        isRaySel = true;
                        imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_04"));
                        AnimResourceUtil.transFadeView(lineToolsLayout, 1f, 0f, 0, 0, -lineToolsLayout.getWidth(), 0, 200, 0, false);
                        return true;
                    case R.id.imageViewLineState3:
                        isDoubleRaySel = true;
                        imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_05"));
                        AnimResourceUtil.transFadeView(lineToolsLayout, 1f, 0f, 0, 0, -lineToolsLayout.getWidth(), 0, 200, 0, false);
                        return true;

                    // The first arc button returns the compass to state 0 at its current centre.
                    case R.id.imageViewArcState1:
                        initCompass(true, false);
                        imgVwCompass.setImageBitmap(MediaHelper.loadImage("t1_05_27"));
                        AnimResourceUtil.transFadeView(arcToolsLayout, 1f, 0f, 0, 0, -arcToolsLayout.getWidth(), 0, 200, 0, false);
                        return true;
                    case R.id.imageViewArcState2:
                        arcState = 1;

                        imgVwPencil.setImageBitmap(MediaHelper.loadImage("t1_03_24"));

                        imgVwCompass.setImageBitmap(MediaHelper.loadImage("t1_05_28"));

                        AnimResourceUtil.transFadeView(arcToolsLayout, 1f, 0f, 0, 0, -arcToolsLayout.getWidth(), 0, 200, 0, false);
                        return true;
                    case R.id.imageViewArcState3:
                        arcState = 2;
                        rotDirection = -1;
                        imgVwPencil.setImageBitmap(MediaHelper.loadImage("t1_03_25"));
                        imgVwCompass.setImageBitmap(MediaHelper.loadImage("t1_05_29"));
                        AnimResourceUtil.transFadeView(arcToolsLayout, 1f, 0f, 0, 0, -arcToolsLayout.getWidth(), 0, 200, 0, false);
                        // Each drawing session gets a new arc id before its first arc is drawn,
                        // which keeps the newest arc the highest key.
                        arcId++;
                        return true;
                }
            }
            return true;
        }
    }

    /**
     * Freehand rough pad. With the pencil, each move draws a short segment from the last point
     * (ids from 10001) and stores it; with the eraser, each move removes stored segments with
     * either end in a 16-unit box around the touch.
     */
    public class RoughModeCanvasTouch implements View.OnTouchListener {

        /*
         * @see
         * android.view.View.OnTouchListener#onTouch(android.view.View,
         * android.view.MotionEvent)
         */
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    startX = (int) motionEvent.getX();
                    startY = (int) motionEvent.getY();

                    break;

                case MotionEvent.ACTION_MOVE:

                    endX = (int) motionEvent.getX();
                    endY = (int) motionEvent.getY();

                    if (isRPencil) {

                        rCanvasViewId += 1;
                        canvasUtilObj.createLine(ctx, rCanvasLayout, rCanvasViewId, new int[][] { //
                                { startX, startY }, { endX, endY } }, rLineColor, rlineWidth);

                        roughVwsPosArray.put(rCanvasViewId, new int[][] { { startX, startY }, { endX, endY } });

                    } else {

                        for (int i = 0; i < roughVwsPosArray.size(); i++) {

                            int tempKey = roughVwsPosArray.keyAt(i);

                            if (mathUtilObj.isInside(roughVwsPosArray.get(tempKey)[0], endX, endY, 16, 16) //
                                    || mathUtilObj.isInside(roughVwsPosArray.get(tempKey)[1], endX, endY, 16, 16)) {

                                rCanvasLayout.removeView(findViewById(tempKey));
                                roughVwsPosArray.remove(tempKey);
                            }
                        }
                    }

                    // The end point becomes the next start, so the segments chain into a stroke.
                    startX = endX;
                    startY = endY;

                    break;

                case MotionEvent.ACTION_UP:

                    break;
            }

            return true;
        }
    }


    /**
     * Shows the help for a toolbar button: a 72 by 76 highlight box at that button's offset (79 to
     * 462 down, passed through returnIntArr) and a content image chosen by the button; buttons 2
     * to 4 share the default image.
     */
    public class HelpBtnClickListener implements View.OnClickListener {

        /*
         * @see android.view.View.OnClickListener#onClick(android.view.View)
         */
        @Override
        public void onClick(View view) {
            String fileName = "t1_03_61";
            int[] dim = { 0, 0 };
            int[] pos = { 0, 0 };

            switch (view.getId()) {

                case R.id.imageViewHelpBtn1: {

                    fileName = "t1_03_58";
                    dim = new int[] { 72, 76 };

                    break;
                }
                case R.id.imageViewHelpBtn2: {

                    dim = new int[] { 72, 76 };
                    pos = new int[] { 0, 79 };

                    break;
                }
                case R.id.imageViewHelpBtn3: {

                    dim = new int[] { 72, 76 };
                    pos = new int[] { 0, 154 };

                    break;
                }
                case R.id.imageViewHelpBtn4: {

                    dim = new int[] { 72, 76 };
                    pos = new int[] { 0, 231 };

                    break;
                }
                case R.id.imageViewHelpBtn5: {

                    fileName = "t1_03_60";
                    dim = new int[] { 72, 76 };
                    pos = new int[] { 0, 308 };

                    break;
                }
                case R.id.imageViewHelpBtn6: {

                    fileName = "t1_03_62";
                    dim = new int[] { 72, 76 };
                    pos = new int[] { 0, 385 };

                    break;
                }
                case R.id.imageViewHelpBtn7: {

                    fileName = "t1_03_63";
                    dim = new int[] { 72, 76 };
                    pos = new int[] { 0, 462 };

                    break;
                }
                default: {

                    // An unknown id loads no new image, but the icon box and outline are still
                    // shown.
                    fileName = "";

                    break;
                }
            }

            dim = mathUtilObj.returnIntArr(dim);
            pos = mathUtilObj.returnIntArr(pos);

            imgVwHelpIcon.setVisibility(View.VISIBLE);
            imgVwHelpContent.setVisibility(View.VISIBLE);

            findViewById(R.id.imageViewHelpInst).setVisibility(View.INVISIBLE);

            if (!fileName.equals("")) {

                imgVwHelpContent.setImageBitmap(MediaHelper.loadImage(fileName));
                ViewGroup.MarginLayoutParams contentParams = new RelativeLayout.LayoutParams(
                        MkWidgetUtil.getDpAsPerResolutionX(640), MkWidgetUtil.getDpAsPerResolutionX(438));
                contentParams.setMargins(MkWidgetUtil.getDpAsPerResolutionX(140),
                        MkWidgetUtil.getDpAsPerResolutionX(48), 0, 0);
                imgVwHelpContent.setLayoutParams(contentParams);

                ViewGroup.MarginLayoutParams iconParams = new RelativeLayout.LayoutParams(dim[0], dim[1]);
                iconParams.setMargins(pos[0], pos[1], 0, 0);
                imgVwHelpIcon.setLayoutParams(iconParams);
            }

            mathUtilObj.fillRoundRectStroked(imgVwHelpIcon, 0, helpStrokeColor, MkWidgetUtil.getDpAsPerResolutionX(3), 0.0F);
        }
    }


    /**
     * Dispatches construction-canvas touches to the active tool in the priority order line, ray,
     * compass, protractor, selection. Move events draw previews or drive the compass, protractor
     * or popup drag, and touch-up finishes the gesture and refreshes the toolbar. Coordinates pass
     * through restrictXVal and restrictYVal with 840dp and 540dp limits.
     */
    public class CanvasTouchListener implements View.OnTouchListener {

        /*
         * @see
         * android.view.View.OnTouchListener#onTouch(android.view.View,
         * android.view.MotionEvent)
         */
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // size 1 turns off grid snapping for moves during a protractor rotation, a protractor
            // pencil drag and selection; other moves snap to blockSize.
            final int size = (isProtectorRotate || (isProtectorSel && isPencilMove)
                    || isSelectionMode)
                    ? 1
                    : blockSize;

            switch (motionEvent.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    // On touch down only selection mode disables snapping to the grid
                    final int downSize = isSelectionMode ? 1 : blockSize;

                    startX = mathUtilObj.restrictXVal((int) motionEvent.getX(),
                            downSize, MkWidgetUtil.getDpAsPerResolutionX(840));
                    startY = mathUtilObj.restrictYVal((int) motionEvent.getY(),
                            downSize, MkWidgetUtil.getDpAsPerResolutionX(540));

                    if (isLineSel) {
                        canvasLineDown();
                    } else if (isRaySel || isDoubleRaySel) {
                        canvasRayDown();
                    } else if (isCompassSel) {
                        canvasCompassDown();
                    } else if (isProtectorSel) {
                        canvasProtectorDown();
                    } else if (isSelectionMode && !isSelListMove) {
                        canvasViewSelection();
                    }

                    break;

                case MotionEvent.ACTION_MOVE:

                    endX = mathUtilObj.restrictXVal((int) motionEvent.getX(),
                            size, MkWidgetUtil.getDpAsPerResolutionX(840));
                    endY = mathUtilObj.restrictYVal((int) motionEvent.getY(),
                            size, MkWidgetUtil.getDpAsPerResolutionX(540));

                    // The preview segment and length label reuse lineId and lineId + 500, so
                    // canvasLineUp can replace them.
                    if (isCreateLine) {

                        canvasLayout.removeView(findViewById(lineId));
                        canvasLayout.removeView(findViewById(lineId + 500));

                        canvasUtilObj.createLine(ctx, canvasLayout, lineId, //
                                new int[][] { { startX, startY },
                                        { endX, endY } }, lineColor, lineWidth);

                        canvasUtilObj.createText(
                                ctx, 
                                canvasLayout, //
                                lineId + 500, //
                                mathUtilObj.returnPos(startX, endX, startY, endY), //
                                mathUtilObj.returnLength(startX, endX, startY, endY, 2 * blockSize), //
                                txtColor, 16);

                    } else if (isCreateRay) {

                        canvasLayout.removeView(findViewById(rayId));

                        canvasUtilObj.createLine(ctx, canvasLayout, rayId, //
                                new int[][] { { startX, startY },
                                        { endX, endY } }, compassLineColor,
                                lineWidth);

                    } else if (isCompassSel) {

                        canvasCompassMove();

                    } else if (isProtectorSel) {

                        canvasProtectorMove();

                    } else if (isSelListMove) {

                        // The popup follows the drag from its stored position, and the offset is
                        // added to that position on touch-up.
                        diffX = endX - startX;
                        diffY = endY - startY;

                        selectionListPopup//
                                .setX(selListPopUpPos[0] + diffX);
                        selectionListPopup//
                                .setY(selListPopUpPos[1] + diffY);
                    }

                    break;

                case MotionEvent.ACTION_UP:

                    if (isCreateLine) {

                        canvasLineUp();

                    } else if (isCreateRay) {

                        canvasRayUp();

                    } else if (isCompassSel) {

                        canvasCompassUp();

                    } else if (isProtectorSel) {

                        // The protractor end point is read again from the up event before
                        // canvasProtectorUp runs the move logic once more.
                        endX = mathUtilObj.restrictXVal(
                                (int) motionEvent.getX(), size, MkWidgetUtil.getDpAsPerResolutionX(840));
                        endY = mathUtilObj.restrictYVal(
                                (int) motionEvent.getY(), size, MkWidgetUtil.getDpAsPerResolutionX(540));

                        canvasProtectorUp();

                    } else if (isSelListMove) {

                        isSelListMove = false;

                        selListPopUpPos[0] += diffX;
                        selListPopUpPos[1] += diffY;
                    }

                    // Every touch-up re-evaluates which tools are enabled.
                    enableDisableTools();

                    break;
            }

            return true;
        }
    }}
