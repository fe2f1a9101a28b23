/*
 * Runs a touch-driven geometry construction board with six drawing tools: points, line segments,
 * rays and double rays, a compass, and a protractor. Each tool button sets mode flags, and
 * CanvasTouchListener passes every down, move and up event to the handler for the active mode.
 * Each drawn element lives in SparseArrays under an integer id. Id counters start at 1000 for
 * lines, 2000 for vertices, 3000 for arcs, 4001 for protractor lines and 6000 for rays. Labels and
 * markers use fixed offsets from their owner's id. Once an element is committed, the intersection
 * routines create vertices where it crosses existing elements and record in vertexIntersMap which
 * elements pass through each vertex; the delete routines use that record to decide which vertices
 * must go. Handlers share state through fields, several of them static, so later events in a
 * gesture depend on what earlier ones stored. Submitting checks the labelled vertices against
 * per-screen expected lengths or directions in ansMap.
 */
package com.bradenor.dalbetro.interaction.g07.s01.l10.t01.sc04;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import java.util.ArrayList;
import java.util.Set;

import app.util2.MediaHelper;

import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import com.bradenor.dalbetro.interaction.g07.s01.l10.commonclasses.PracGeoConstants;

import app.widgets.GridView2;
import app.widgets.PolygonView;
import app.widgets.RingView;
import app.helpers.SpriteHelper;
import java.util.Arrays;
import java.util.Collections;
import app.helpers.DrawHelper;
import com.bradenor.dalbetro.interaction.g07.s01.l10.commonclasses.Point;
import com.bradenor.dalbetro.interaction.g07.s01.l10.commonclasses.Polygon;
import java.util.Objects;
import app.widgets.CircleView;
import app.widgets.DashedLineView;
import android.text.Html;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import java.util.LinkedHashSet;
import compat.ResourceAccess;
import android.view.ViewGroup;
import app.anim.AnimationUtil;
import app.widgets.LineView;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import java.util.Comparator;
import java.util.Locale;
import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.media.CommonHelper;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/*
 * View for a geometry construction exercise with line, ray, arc,
 * compass and protractor tools.
 */
public class CustomView extends MSView {

	/**
	 * Offset of the compass pencil tip, or of the protractor guide tip, from its pivot.
	 * rotateCompass, createArcCanvas and protectorPencilMovt write it, and canvasCompassUp reads
	 * it when an arc or rotation ends. Being static, it is shared by every instance of the view.
	 */
	public static int xVal,yVal;
	/**
	 * Drag offset from the touch-down point. The compass and protractor snapping code may replace
	 * it with a snapped offset, and canvasCompassUp resets it to 0 once it has committed the move.
	 */
	public static int diffX;
	public static int diffY;
	/**
	 * Compass arm angle at the start of an arc and at the finger, both in degrees, plus the
	 * current compass radius in pixels. These are static and also reused by the protractor code,
	 * so the active tool overwrites them.
	 */
	public static int startAngle, endAngle, pencilArcRadius;

	private RelativeLayout rootContainer;
	public RelativeLayout roughMode,
			gridLayout,selectionLayout,toolVwLayout,canvasLayout,selectionListPopup,vertexLayout,
			rCanvasLayout,constructionMode,instLayout,calloutLayout,scrollColorLayout;
	public ImageView imgVwSubmit,imgVwTools[],imgVwArcS1,imgVwHelpIcon,imgVwHelpContent,
			imgVwArcS2,imgVwArcS3,imgVwLineS1,imgVwLineS2,imgVwLineS3,imgVwLine,imgVwHelpBtn[],
			imgVwPencil,imgVwCompass,imgVwLabels[],imgVwAnsImgs[],imgVwProRotIcon,imageViewVertex,
			imgVwRoughMode,imgVwREraser,imgVwRPencil,imgVwRRefresh,imgVwConstMode,imgVwSideMenu,imgVwCloseAns;

    public HorizontalScrollView horizontalScrollView;
	public LinearLayout labelLayout;
	public RelativeLayout showAnsLayout;
	public TextView txtVwProAngle1,txtVwProAngle2,txtVwHelp,txtVwTryAgain,txtVwReset,txtVwShowAns,txtVwShowAnsA,txtVwAnsMethod1,txtVwAnsMethod2,txtVwAns;
	public LinearLayout arcToolsLayout,lineToolsLayout,sideMenuLayout,closeInstLayout;
	public LinearLayout proToolLayout;
	public RelativeLayout proVwLayout,imageViewInstContentParent,feedbackLayout;
	public ScrollView verticalScrollView, sv_sidelayout;
	public LinearLayout feedBackBg,arrowLabelLayout;
	public LinearLayout feedbackPopup;
    public RelativeLayout sidePanel;
    /**
     * Vertices created as arc centres. The delete routines keep such a vertex when another element
     * still passes through it, instead of treating it as a plain crossing.
     */
    public Set<Integer> arcCenterVertexList;
	/**
	 * Grid step and stroke sizes shared with the rest of the exercise. blockSize is the snapping
	 * unit, and two blocks make one unit of displayed length.
	 */
	public final int blockSize = PracGeoConstants.BLOCK_SIZE,vertexRadius= PracGeoConstants.VERTEX_RADIUS,
			lineWidth = PracGeoConstants.LINE_WIDTH,rlineWidth = PracGeoConstants.RLINE_WIDTH,
			hlLineWidth = PracGeoConstants.HLLINE_WIDTH;

	public final int canvasTextSize=MkWidgetUtil.getDpAsPerResolutionX(16);
	public final int COMPASSROTANGLE=1;

	public Context ctx;
	/**
	 * screenNo picks the expected answers, the answer images and a few screen-specific rules.
	 * quesResId is the string resource whose first line becomes the question heading.
	 */
	public int screenNo,quesResId,toolBarColor,rayId,compassLineColor,lineColor,disableColor,proLineId;

	/**
	 * Label text keyed by owner id plus an offset: 500 for vertices and for the far end of rays,
	 * 700 for protractor lines, 2000 for the start of double rays. evaluateResponse subtracts 500
	 * to get back to the owner.
	 */
	public SparseArray<String> labelTextMap;
	/**
	 * vertexPosArray maps vertex id to {x, y}. lineVertexMap maps line id to {start vertex id, end
	 * vertex id}.
	 */
	public SparseArray<int[]> vertexPosArray,lineVertexMap;
	/**
	 * lineInterVertexMap lists, per line, the intersection vertices created on it. vertexIntersMap
	 * lists, per vertex, the ids of the lines, rays, arcs and protractor lines that pass through
	 * it.
	 */
	public SparseArray<ArrayList<Integer>> lineInterVertexMap, vertexIntersMap;
	/**
	 * Segment coordinates {{x1, y1}, {x2, y2}} per element id. arcPosArray holds the four corners
	 * of an arc's hit region, and arcCornersArray holds the arc's two end points.
	 */
	public SparseArray<int[][]> linePosArray,rayPosArray,arcCornersArray,arcPosArray,proLinePosArray;
	/**
	 * Start and end of each freehand stroke drawn in rough mode, keyed by stroke view id.
	 */
	public SparseArray<int[][]> roughVwsPosArray;
	/**
	 * selViewId is -1 when nothing is selected. startVertexId is the vertex where the current line
	 * or ray begins. selToolId indexes imgVwTools, or is -1.
	 */
	public int toolHlColor,arcColor,highlightColor,selViewId,startVertexId,selToolId,lineId,txtColor;
	/**
	 * arcState is the compass mode. In 0 the pencil drag changes the radius, in 1 the radius is
	 * locked and the pencil only rotates, and in 2 dragging the pencil draws an arc.
	 */
	public int startX,startY,endX,endY,arcId,arcState,txtAlpha;
	/**
	 * Pencil tip position when the arc starts. startAngle is measured from the compass centre to
	 * this point.
	 */
	public int startAngleX,startAngleY;
	public int scrollModeSelectedColor;
	public boolean isSelectionMode,isVertexSelected,isProtectorMove,enableProtector,
			isLineUp,isCompassMove,isPencilMove,isSelListMove,isRaySel;
	public boolean isRPencil,isScrollModeSelected,isCompassSel,isProtectorSel,isProtectorRotate;
	public int rCanvasViewId,modeColor,rLineColor;
	public int rDefColor,rHlColor,btnDefColor,btnPressColor;
	public int helpStrokeColor,vertexColor,vertexId;
	/**
	 * Element ids under the last touch, used when more than one candidate has to be offered in the
	 * pop-up list.
	 */
	public ArrayList<Integer> selectedView;
	public int selListPopUpPos[];

	/**
	 * Field initializers run before declareParams, so these six slots hold null until
	 * declareParams fills them with the found views.
	 */
	public View subMenuViews[]={imgVwArcS1,imgVwArcS2,imgVwArcS3, imgVwLineS1,imgVwLineS2,imgVwLineS3};
	/**
	 * Ids given to the compass parts: 101 arm line, 102 centre marker, 103 length label (all
	 * created in initCompass), and 104 pencil, 105 lock button, 106 draw button (assigned by setId
	 * there).
	 */
	public int compassVwIds[]={101,102,103,104,105,106};
	/**
	 * The index order sets tool numbering elsewhere: 0 select, 1 line, 2 label, 3 compass, 4
	 * protractor, 5 delete, 6 scroll mode.
	 */
	public int imgVwToolsId[]={R.id.imageViewSelect,R.id.imageViewLine,R.id.imageViewLabel,
			R.id.imageViewCompass,R.id.imageViewProtector,R.id.imageViewDelete,R.id.imageViewScrollMode};
	public int labelsId[]={R.id.imageViewLabelA,R.id.imageViewLabelB,R.id.imageViewLabelC,
			R.id.imageViewLabelD,R.id.imageViewLabelO,R.id.imageViewLabelX,R.id.imageViewLabelY,
			R.id.imageViewLabelZ,R.id.imageViewLabelADash,R.id.imageViewLabelBDash,
			R.id.imageViewLabelCDash,R.id.imageViewLabelDDash,R.id.imageViewLabelEDash,
			R.id.imageViewLabelFDash,R.id.imageViewLabelODash};
	/**
	 * Colours for rows of the multi-selection list, picked by row index modulo 8, so the ninth row
	 * reuses the first colour.
	 */
	public int hlViewColor[]={Color.parseColor("#9C27B0"),Color.parseColor("#BBC34A"),Color.parseColor("#E51C23"),
			Color.parseColor("#D500F9"),Color.parseColor("#009688"),Color.parseColor("#FF9800"),
			Color.parseColor("#795548"),Color.parseColor("#E91E63")};
	public boolean isDoubleRaySel,isLineSel;
	/**
	 * Per arc id: {centreX, centreY, radius, startAngle, endAngle}. The intersection code reads
	 * the centre and radius from here.
	 */
	public SparseArray<int[]> arcValuesArray;
	/**
	 * Expected answers per key, each {length or marker text, first label, second label}.
	 * evaluateResponse reads entries by position, so the order of keys matters.
	 */
	public SparseArray<String[]> ansMap;

	/**
	 * Maps a list row id (5000 plus the row index) to the element that row stands for.
	 */
	public SparseIntArray multiSelVwArray;

	/**
	 * overlapLineAngles holds the angles of lines meeting the vertex the protractor snapped to.
	 * arcMappingFor180Plus maps the first half of an arc split at 180 degrees to its second-half
	 * id.
	 */
	public SparseArray<Integer> overlapLineAngles,arcMappingFor180Plus;

	/**
	 * Labels that must all be placed before submit runs evaluateResponse instead of showing the
	 * dialog.
	 */
	public ArrayList<String> requiredLabelListForAnswer;

	/**
	 * Snapshots of tool geometry. compassVwPos and proVwPos hold view positions taken at touch
	 * down. proRotCords holds the protractor guide before rotation, so each rotation starts from
	 * the unrotated line instead of compounding.
	 */
	public int compassVwPos[][], proVwPos[][], compassInitialCordsArcMode[][], compassLineCords[][], proLineCords[][],proRotCords[][];
	/**
	 * Arc sweep tracking between move events. rotDirection is 1001 once the finger's angle grows
	 * and 1002 once it shrinks; -1 means no direction yet.
	 */
	public int prevStopAngle,prevEndAngle, stopAngle, stopAngle1,rotDirection,tempRotDirection;
	public ObjectAnimator objectAnimator;
	public ViewFactory canvasUtilObj;
	public WidgetHelper mathUtilObj;
	public boolean isDisableProScreen,isDashedLineConvertToLine,isCreatedVertexOrSnapped,isCreateLine,isCreateRay;
	public Typeface typeface;
	/**
	 * Full-turn detection. A sweep must pass about 180 and then about 340 degrees in the same
	 * direction before the 350 to 355 window counts as a finished circle.
	 */
	public boolean isClockWiseCircleCompleted = false;
	public boolean isAntiClockWiseCircleCompleted = false;
	public boolean isCrossed340Degree = false;
	public boolean isCrossed180Degree = false;
	public boolean isCrossedMinus180Degree = false;
	public boolean isCrossedMinus340Degree = false;
	/**
	 * Vertex the protractor origin snapped onto during the last body drag, or -1.
	 * canvasProtectorUp reads it.
	 */
	public int overlapVertId;
	/**
	 * When false, createArcCanvas stops updating stopAngle from the finger, which freezes the arc
	 * near zero sweep while the pencil moves backwards.
	 */
	public boolean isCalculateEndAngle=true;
	public RingView drawArc;
	public PolygonView drawShape;

	/**
	 * Inflates the layout, wires the views and resets the board for one screen.
	 */
	public CustomView(Context ctx,int screenNo,int quesId) {
		super(ctx);
		rootContainer=(RelativeLayout)((LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.cbse_g07_s01_l11_activity,null);
		addView(rootContainer);
		MediaHelper.triggerRedraw();

		this.ctx=ctx;
		this.screenNo=screenNo;
		this.quesResId=quesId;
		// declareParams must run first: it finds every view and allocates the maps that the
		// following calls use.
		declareParams();
		// The grid is added under the canvas layers and shares blockSize with all snapping.
		gridLayout.addView(new GridView2(this.ctx, blockSize, new int[]{50, 46}));
		resetToolBar(null);
		initValues();
		initAnsMap();
		enableDisableTools();
		// Registers the screen-destroy callback before the screen's audio starts.
		disposeMediaPlayer();
		MediaHelper.playAudio("cbse_g07_s01_l10_t01_sc05");
	}

	/*
   * To calculate line and arc intersection point
   * eq of circle
   * (x-h)^2 + (y-k)^2=r^2
   * eq of line(y-y1)=m(x-x1)
   * putting value of y in eq of circle we'll get eq as
   * x^2(m^2+1) + x(2*(mc-mk-h)) + h^2+(c^2-2*k*c)+k^2=r^2
   * equate it with form of quadratic eq ax^2+bx+c.
   * use formula -b+sqrt(b^2-4*a*c)/2*a and -b-sqrt(b^2-4*a*c))/2*a to get two x of intersection.
   * we'll use two method to get intersection point according it's slope and round off to handle e- values.
   */
	private void calLineArcIntersection(int lineId, int x1,int x2, int y1, int y2, int arcId,boolean isProLine) {
		// -1 marks "no point". The two checks at the end skip any point with a -1 coordinate.
		int dx1=-1,dy1=-1,dx2=-1,dy2=-1;
		// The arc's centre (h, k) and radius r come from arcValuesArray, so the arc must already
		// be registered there.
		int h=arcValuesArray.get(arcId)[0];
		int k=arcValuesArray.get(arcId)[1];
		int r=arcValuesArray.get(arcId)[2];

		// The angle is moved into 0 to 360 before taking the slope. Vertical lines would give a
		// near-infinite tangent, so they are handled separately next.
		double theta=Math.toDegrees(Math.atan2(y2-y1,x2-x1));
		if(theta<0) theta+=360;
		double m= Math.tan(Math.toRadians(theta));
		double c;
		// A vertical line has x fixed, and y = k ± sqrt(r² − (x − h)²). If the line misses the
		// circle the square root is NaN, Math.round gives 0, and both points become (x1, k) before
		// the checks below.
		if(x1==x2){ //vertical line
			double dA= -1*Math.sqrt((r*r)-Math.pow(x1-h,2));
			double dB= Math.sqrt((r*r)-Math.pow(x1-h,2));
			dx1=x1;
			// The inner Math.round returns a long, and the outer one converts it through float to
			// an int.
			dy1=Math.round(Math.round(dA))+k;
			dx2=x1;
			dy2=Math.round(Math.round(dB))+k;
		}else if(y1==y2){ //horizontal line
			c=y1-(x1*m);
			double del = 2*((m*c)-(m*k)-h);
			double flag = del*del - 4*(m*m+1)*((h*h)+((c*c)-(2*k*c))+(k*k) - (r*r));
			if(flag > 0) {
				dx1=Math.round(Math.round((-del+Math.sqrt(flag))/(2*(m*m+1))));
				dx2=Math.round(Math.round((-del-Math.sqrt(flag))/(2*(m*m+1))));
			}else{
				dx1=-1;
				dx2=-1;
			}
			dy1=y1;
			dy2=y1;
		}else {
			double a = Math.pow(k,2)-Math.pow(r,2);
			double b = a + Math.pow(h,2)-2*k*(y1-m*x1);
			double d = Math.pow(y1-m*x1,2) + b;
			double e = Math.pow(m,2)+1;
			double f = 2*(m*(y1-m*x1)-k*m-h);
			double discriminant= f*f-4*e*d;
			if(discriminant > 0) {
				dx1 = Math.round(Math.round((-f + Math.sqrt(discriminant)) / (2 * e)));
				dx2 = Math.round(Math.round((-f - Math.sqrt(discriminant)) / (2 * e)));
				// Each y comes from the same root as its x through the line equation, so dx1/dy1
				// and dx2/dy2 stay paired.
				dy1=Math.round(Math.round(((-f + Math.sqrt(discriminant)) / (2 * e))*m+(y1-m*x1)));
				dy2=Math.round(Math.round(((-f - Math.sqrt(discriminant)) / (2 * e))*m+(y1-m*x1)));
			}else {
				dx1=-1;
				dy1=-1;
				dx2=-1;
				dy2=-1;
			}
		}

		// A root counts only if it lies in the arc's hit region (checkIfInsideArc) and in the
		// segment's bounding box (isInsideBlock). Without these tests, a point on the full circle
		// or on the infinite line would create a vertex.
		if(dx1!=-1 && dy1 !=-1) {
			boolean isVertexInArcRad = checkIfInsideArc(arcId, dx1, dy1);
			boolean isVertexInLineBound =isInsideBlock(new int[][]{{x1,y1},{x2,y2}},dx1,dy1);
			if (isVertexInArcRad && isVertexInLineBound) {
				// With isProLine true, a crossing exactly at the line's own start (x1, y1) is
				// skipped, because that start already has its vertex.
				if (isProLine) {
					if(!(dx1==x1 && dy1==y1)) {
						createIntersectionLine(dx1, dy1, lineId, arcId);
					}
				}else{
					createIntersectionLine(dx1, dy1, lineId, arcId);
				}
			}
		}

		// Same tests for the second root. Two roots give up to two new vertices.
		if(dx2!=-1 && dy2 !=-1) {
			boolean isVertexInArcRad = checkIfInsideArc(arcId, dx2, dy2);
			boolean isVertexInLineBound =isInsideBlock(new int[][]{{x1,y1},{x2,y2}},dx2,dy2);
			if (isVertexInArcRad && isVertexInLineBound) {
				if (isProLine) {
					if(!(dx2==x1 && dy2==y1)) {
						createIntersectionLine(dx2, dy2, lineId, arcId);
					}
				}else{
					createIntersectionLine(dx2, dy2, lineId, arcId);
				}
			}
		}

	}

    /*
		*calculate for the requested angle the endpoint x and y where the ray leaves the canvas
	*/
	private int[] calculateEndPoint(int centerX, int centerY, int rayAngle, int angle, int angle2){
		// The result stays {-1, -1} only if the far point lands exactly on a boundary value,
		// because none of the strict comparisons below then match.
		int[] validCord={-1,-1};
		double r= MkWidgetUtil.getDpAsPerResolutionX(1160); // long enough to leave the canvas at any angle
		// The far point lies at distance r from the centre along rayAngle; cos is added to x and
		// sin to y in screen coordinates.
		double angleTOradian = Math.toRadians(rayAngle);
		int x= Math.round(Math.round(Math.cos(angleTOradian)*r)) + centerX;
		int y= Math.round(Math.round(Math.sin(angleTOradian)*r)) + centerY;
		// The clip box runs from 2 to 48 blocks horizontally and from 2 to 44 blocks vertically.
		int[] validXCord={blockSize*2,blockSize*48}, //valid Range of snap point in canvas for rayAngle
				validyCord={blockSize*2,blockSize*44};
		int boundQuad=-1; // 1=topLeft(X,Y), 2=topRight(X,Y), 3=bottomLeft(X,Y), 4=bottomRight(X,Y)
		// Past a corner, the edge to clip against is the one whose axis overshoots more. Example
		// with blockSize 20: x = −100, y = −20 overshoots x by 140 and y by 60, so the left edge
		// at x = 40 is used.
		if(x<validXCord[0] && y < validyCord[0]) boundQuad=1;
		else if(x>validXCord[1] && y<validyCord[0]) boundQuad=2;
		else if(x<validXCord[0] && y>validyCord[1]) boundQuad=3;
		else if(x>validXCord[1] && y>validyCord[1]) boundQuad=4;
		else {
			//point is not beyond a corner of the canvas
			if(x < validXCord[0] || x > validXCord[1])
				validCord=returnEndPtForX(centerX, centerY,x,y);
			else if(y < validyCord[0] || y > validyCord[1])
				validCord=returnEndPtForY(centerX, centerY,x,y);
			else if(x > validXCord[0] && x < validXCord[1] && y > validyCord[0] && y<validyCord[1] )
				validCord=new int[]{x, y};
		}
		// For the corner cases, returnEndPtForX clips on a vertical edge and returnEndPtForY clips
		// on a horizontal edge.
		switch (boundQuad) {
			case 1:
				//topLeft
				if((validXCord[0]-x) >= (validyCord[0]-y))
					validCord=returnEndPtForX(centerX, centerY,x,y);
				else
					validCord=returnEndPtForY(centerX, centerY,x,y);
				break;
			case 2:
				//topRight
				if((x-validXCord[1])>=(validyCord[0]-y))
					validCord = returnEndPtForX(centerX, centerY,x,y);
				else
					validCord = returnEndPtForY(centerX, centerY,x,y);
				break;
			case 3:
				//bottomLeft
				if((validXCord[0]-x)>=(y-validyCord[1]))
					validCord = returnEndPtForX(centerX, centerY,x,y);
				else
					validCord = returnEndPtForY(centerX, centerY,x,y);
				break;
			case 4:
				//bottomRight
				if((x-validXCord[1])>=(y- validyCord[1]))
					validCord = returnEndPtForX(centerX, centerY,x,y);
				else
					validCord = returnEndPtForY(centerX, centerY,x,y);
				break;
			default:
				break;
		}
		//text display at required point
		canvasUtilObj.addIconImage(ctx, canvasLayout, rayAngle, validCord[0], validCord[1], angle+angle2);
		return validCord;

	}

	/**
	 * Touch down with the compass tool: decides whether the pencil or the compass body was grabbed
	 * and snapshots the positions that the move handler offsets from.
	 */
	private void canvasCompassDown(){
		// -1 clears the sweep history that createArcCanvas compares against, so each new gesture
		// starts without a direction.
		prevEndAngle = prevStopAngle = tempRotDirection = rotDirection = stopAngle = stopAngle1 = -1; // re init
		isCalculateEndAngle = true;
		int toleranceNotSelected = MkWidgetUtil.getDpAsPerResolutionX(6); // extra touch tolerance around the pencil
		// The pencil gets first claim. Failing that, the arm's end points, then a wider two-block
		// area around the centre, decide whether the whole compass is being dragged.
		isPencilMove =mathUtilObj.isPointNearPoint(new int[]{Math.round(imgVwPencil.getX()),Math.round(imgVwPencil.getY())}, startX, startY,
				blockSize+toleranceNotSelected, blockSize+toleranceNotSelected);
		if(!isPencilMove) isCompassMove = mathUtilObj.isPointInRegion(compassLineCords, startX, startY);
		if(!isCompassMove && !isPencilMove){
			isCompassMove =mathUtilObj.isPointNearPoint(compassLineCords[0],startX,startY,blockSize*2,blockSize*2); // wider touch area around the first compass point
		}

		// Positions of all six compass parts are stored, so canvasCompassMove places them at
		// snapshot plus drag offset and never accumulates rounding.
		for(int i=0; i<compassVwIds.length;i++){
			compassVwPos[i][0]=Math.round(findViewById(compassVwIds[i]).getX());
			compassVwPos[i][1]=Math.round(findViewById(compassVwIds[i]).getY());
		}
		// In draw mode the current pencil tip is remembered as the arc's first end; retArcRect
		// uses it for arcs of 180 degrees or less.
		if(arcState == 2 && isPencilMove){
			compassInitialCordsArcMode[0][0]=compassLineCords[1][0];
			compassInitialCordsArcMode[0][1]=compassLineCords[1][1];
		}
	}


/**
 * Compass drag: depending on arcState and on what was grabbed, it resizes, moves, rotates or
 * draws.
 */
private void canvasCompassMove() {
    int endLineX, endLineY;
    // The offset is measured from the touch-down point. endX and endY were already snapped by the
    // listener.
    diffX = (endX - startX);
    diffY = (endY - startY);

    // pencil end point after the drag
    endLineX = compassLineCords[1][0] + diffX;
    endLineY = compassLineCords[1][1] + diffY;

    // State 0 with the pencil: the tip follows the finger and snaps onto a vertex within blockSize
    // + 4, which changes the radius.
    if (arcState == 0) {
        if (isPencilMove) {
            int idToMoveTo = returnOverlapVertexId(endLineX, endLineY, blockSize + 4);
            if (idToMoveTo != -1) {
                compassPencilMovt(vertexPosArray.get(idToMoveTo)[0],vertexPosArray.get(idToMoveTo)[1]);

            } else {
                compassPencilMovt(endLineX, endLineY);
            }
        }
        else if (isCompassMove) {
            // Dragging the body: if the moved centre comes within blockSize + 2 of a vertex,
            // SpriteHelper.sumOffset replaces the offset using the centre and that vertex's
            // position, so the parts below move by the recomputed offset.
            int idToMoveTo = returnOverlapVertexId(compassLineCords[0][0] + diffX,
                    compassLineCords[0][1] + diffY, blockSize + 2);
            if (idToMoveTo != -1) {
                // The lock and draw buttons are enabled whether or not the centre snapped.
                imgVwArcS1.setEnabled(true);
                imgVwArcS3.setEnabled(true);
                diffX = SpriteHelper.sumOffset(compassLineCords[0][0], diffX,
                        vertexPosArray.get(idToMoveTo)[0], diffX);
                diffY = SpriteHelper.sumOffset(compassLineCords[0][1], diffY,
                        vertexPosArray.get(idToMoveTo)[1], diffY);
            }else {
                imgVwArcS1.setEnabled(true);
                imgVwArcS3.setEnabled(true);
            }

            // Only the views move here; compassLineCords is updated in canvasCompassUp from the
            // final diffX and diffY.
            for (int x = 0; x < compassVwIds.length; x++) {
                findViewById(compassVwIds[x]).setX(compassVwPos[x][0] + diffX);
                findViewById(compassVwIds[x]).setY(compassVwPos[x][1] + diffY);
            }
        }
    }

    else if (arcState == 1 && isPencilMove) {
        // With the radius locked, a pencil drag only rotates the arm around the centre.
        rotateCompass();
    }
    else if (arcState == 1 && isCompassMove){
        // Moving the body while locked behaves as in state 0, so a locked radius can be carried to
        // a new centre.
        int idToMoveTo = returnOverlapVertexId(compassLineCords[0][0] + diffX,
                compassLineCords[0][1] + diffY, blockSize + 2);
        if (idToMoveTo != -1) {
            imgVwArcS1.setEnabled(true);
            imgVwArcS3.setEnabled(true);
            diffX = SpriteHelper.sumOffset(compassLineCords[0][0], diffX,
                    vertexPosArray.get(idToMoveTo)[0], diffX);
            diffY = SpriteHelper.sumOffset(compassLineCords[0][1], diffY,
                    vertexPosArray.get(idToMoveTo)[1], diffY);
        }else {
            imgVwArcS1.setEnabled(true);
            imgVwArcS3.setEnabled(true);
        }

        for(int x = 0; x < compassVwIds.length; x++){
            findViewById(compassVwIds[x]).setX(compassVwPos[x][0] + diffX);
            findViewById(compassVwIds[x]).setY(compassVwPos[x][1] + diffY);
        }
    }
    else if (arcState == 2 && isPencilMove) {
        // In draw mode every move event recomputes and redraws the arc being swept.
        createArcCanvas();
    }
}

/**
 * Touch up with the compass: either commits a drawn arc and its intersections, or commits the
 * compass's new position.
 */
private void canvasCompassUp() {

    // The positions are re-snapshotted after the drag. The null check covers the case where the
    // compass views were never created.
    for (int i = 0; i < compassVwIds.length; i++) {
        if(findViewById(compassVwIds[i])!=null){
                compassVwPos[i][0] = Math.round(findViewById(compassVwIds[i]).getX());
                compassVwPos[i][1] = Math.round(findViewById(compassVwIds[i]).getY());
        }
    }

    // This branch runs when a pencil drag in draw mode ends.
    if (arcState == 2 && isPencilMove) { // after drawing arc on circle
        int overlapId;

        imgVwPencil.setImageBitmap(MediaHelper.loadImage("t1_03_24"));
        // The pencil end is set from the last rotation offset, so the arm ends exactly on the
        // circle.
        compassLineCords[1][0] = compassLineCords[0][0] + xVal;
        compassLineCords[1][1] = compassLineCords[0][1] + yVal;
        // The preview arc is removed. A permanent view with the same id is added below only when
        // the sweep is large enough.
        canvasLayout.removeView(findViewById(arcId));

        // minimum sweep for the arc to be kept, smaller for larger radii
        int splitAngle = 0;
        // This is the compass radius. Small circles need a larger sweep to be kept: at 3 blocks or
        // less the arc must pass 40 degrees, and beyond 8 blocks only 5.
        int arcAngle = CustomView.pencilArcRadius;
        int angleToSelectArc = Math.abs(stopAngle);
        if (arcAngle <= blockSize * 3)
            splitAngle = 40;
        else if (arcAngle <= blockSize * 4)
            splitAngle = 30;
        else  if (arcAngle <= blockSize * 6)
            splitAngle = 20;
        else  if (arcAngle <= blockSize * 8)
            splitAngle = 10;
        else
            splitAngle = 5;

        // An arc is kept only if the sweep beats the threshold and a direction was found.
        // Otherwise nothing is registered and only the state is reset below.
        if (Math.abs(angleToSelectArc) > splitAngle && rotDirection!=-1) {
            // for the moving point
            overlapId = returnOverlapVertexId(compassLineCords[0][0], compassLineCords[0][1], blockSize + 2);

            if (overlapId == -1) { // no vertex exists and tapped on a new location to draw the arc(s)
                // A new centre vertex starts its intersection list with this arc and is marked as
                // an arc centre.
                canvasUtilObj.addArcViewWithId(ctx, vertexLayout, ++vertexId, vertexColor, new int[]{compassLineCords[0][0], compassLineCords[0][1]}, vertexRadius);
                vertexPosArray.put(vertexId, new int[]{compassLineCords[0][0], compassLineCords[0][1]});

                final ArrayList<Integer> vertexList = new ArrayList<>();
                vertexList.add(arcId);
                vertexIntersMap.put(vertexId, vertexList);
                arcCenterVertexList.add(vertexId);
            } else {
                // An existing vertex without an intersection list gets its position rewritten to
                // the exact centre and a new list holding this arc.
                final ArrayList<Integer> vertexList = vertexIntersMap.get(overlapId);
                if (vertexList == null) {
                    if (vertexPosArray.get(overlapId) != null)
                        vertexPosArray.remove(overlapId);
                    vertexPosArray.put(overlapId, new int[]{compassLineCords[0][0], compassLineCords[0][1]});
                    final ArrayList<Integer> vertexList2 = new ArrayList<>();
                    vertexList2.add(arcId);
                    vertexIntersMap.put(overlapId, vertexList2);
                    arcCenterVertexList.add(overlapId);
                } else {
                    // The sorted list shows whether every element there is an arc (ids 3000 to
                    // 3999). Only then is this arc added, so a vertex that already lies on a line
                    // or ray keeps its list unchanged.
                    Collections.sort(vertexList);
                    if (vertexList.get(0) >= 3000 && vertexList.get(vertexList.size() - 1) < 4000) {
                        vertexList.add(arcId);
                        vertexIntersMap.remove(overlapId);
                        vertexIntersMap.put(overlapId, vertexList);
                        arcCenterVertexList.add(vertexId);
                    }
                }
            }

            // The permanent arc view is placed by the top-left of the circle's bounding square and
            // given the current arcId.
            int stopAngleInArcCreation = stopAngle;
            drawArc = canvasUtilObj.addRingViewPlain(ctx, canvasLayout, new int[]{compassLineCords[0][0] - pencilArcRadius, compassLineCords[0][1] - pencilArcRadius}, arcColor, CustomView.pencilArcRadius, CustomView.startAngle, stopAngleInArcCreation);
            drawArc.setId(arcId);

            // Positive screen angles become 360 − angle, the form retArcVertex expects. For 90
            // this gives 270, and retArcVertex then returns (x, y + r), the same point a 90 degree
            // screen angle reaches.
            int actualStartAngle = 0, anyAngle = 0, actualEndAngle = 0;

            actualStartAngle = startAngle > 0 ? 360 - startAngle : startAngle;
            actualEndAngle = endAngle > 0 ? 360 - endAngle : endAngle;

            // A completed circle is registered as the whole range 0 to 359.
            if(isClockWiseCircleCompleted || isAntiClockWiseCircleCompleted){
                actualEndAngle = 359;
                actualStartAngle = 0;
            }
            if(!isClockWiseCircleCompleted && !isAntiClockWiseCircleCompleted) {
                // arcs over 180 degrees are split into two arcs at the middle angle
                if ((rotDirection == 1001 && stopAngle > 180) || (rotDirection == 1002 && stopAngle < -180)) {
                    // The split angle is the start plus half the sweep, wrapped into 0 to 360.
                    // Example, growing: start 30, sweep 240, end 270 gives the split at 150.
                    // Example, shrinking: start 300, sweep −240, end 60 gives the split at 180.
                    int anyangle = 0;
                    if (rotDirection == 1001) {
                        anyangle = stopAngle / 2;
                        if (endAngle > startAngle)
                            anyAngle = anyangle + startAngle;
                        else {
                            anyAngle = endAngle - anyangle;
                            if (anyAngle < 0)
                                anyAngle = 360 - Math.abs(anyAngle);
                        }
                    } else {
                        anyangle = Math.abs(stopAngle) / 2;
                        if (endAngle > startAngle)
                            anyAngle = anyangle + endAngle;
                        else {
                            anyAngle = startAngle - anyangle;
                            if (anyAngle < 0)
                                anyAngle = 360 - Math.abs(anyAngle);
                        }
                    }

                    int actualStartAngle180 = 0, actualAnyAngle = 0, actualEndAngle180 = 0;
                    actualStartAngle180 = startAngle > 0 ? 360 - startAngle : startAngle;
                    actualAnyAngle = anyAngle > 0 ? 360 - anyAngle : anyAngle;
                    actualEndAngle180 = anyAngle > 0 ? 360 - anyAngle : anyAngle;
                    actualEndAngle = endAngle > 0 ? 360 - endAngle : endAngle;


                    // The first half, from startAngle to anyAngle, is registered under the
                    // original arcId.
                    arcPosArray.put(arcId, retArcRect(compassLineCords[0][0], compassLineCords[0][1], retArcVertex(compassLineCords[0][0], compassLineCords[0][1], CustomView.pencilArcRadius, actualStartAngle180, actualAnyAngle), startAngle, anyAngle));
                    arcValuesArray.put(arcId, new int[]{compassLineCords[0][0], compassLineCords[0][1], CustomView.pencilArcRadius, startAngle, anyAngle});

                    // add 180 to arc list
                    arcMappingFor180Plus.put(arcId, ++arcId);

                    // arcId was incremented when the mapping was stored, so the second half from
                    // anyAngle to endAngle gets the next id, while the drawn view keeps the first
                    // id.
                    arcPosArray.put(arcId, retArcRect(compassLineCords[0][0], compassLineCords[0][1], retArcVertex(compassLineCords[0][0], compassLineCords[0][1], CustomView.pencilArcRadius, actualEndAngle180, actualEndAngle), anyAngle, endAngle));
                    arcValuesArray.put(arcId, new int[]{compassLineCords[0][0], compassLineCords[0][1], CustomView.pencilArcRadius, anyAngle, endAngle});
                } else {
                    // Arcs up to 180 degrees use the pencil's start and end positions as the chord
                    // for their hit region.
                    arcPosArray.put(arcId, retArcRect(compassLineCords[0][0], compassLineCords[0][1], new int[][]{{compassInitialCordsArcMode[0][0], compassInitialCordsArcMode[0][1]}, {compassLineCords[1][0], compassLineCords[1][1]}}, startAngle, endAngle));
                    arcValuesArray.put(arcId, new int[]{compassLineCords[0][0], compassLineCords[0][1], CustomView.pencilArcRadius, CustomView.startAngle, CustomView.endAngle});

                    Arrays.deepToString(retArcVertex(compassLineCords[0][0], compassLineCords[0][1], CustomView.pencilArcRadius, actualStartAngle, actualEndAngle));
                    Arrays.deepToString(new int[][]{{compassInitialCordsArcMode[0][0], compassInitialCordsArcMode[0][1]}, {compassLineCords[1][0], compassLineCords[1][1]}});
                }
            } else{ // add full circle
                // A full circle's hit region is the bounding square padded by 4 dp on every side.
                int ARC_ID;
                ARC_ID = arcId;
                int x = MkWidgetUtil.getDpAsPerResolutionX(+4);
                // Corners run bottom-right, top-right, top-left, bottom-left around the centre.
                arcPosArray.put(ARC_ID, new int[][]{
                        {compassLineCords[0][0] + CustomView.pencilArcRadius + x, compassLineCords[0][1]+ CustomView.pencilArcRadius+ x},
                        {compassLineCords[0][0] + CustomView.pencilArcRadius + x, compassLineCords[0][1]- (CustomView.pencilArcRadius + x)},
                        {compassLineCords[0][0] - (CustomView.pencilArcRadius + x), compassLineCords[0][1]-( CustomView.pencilArcRadius + x)},
                        {compassLineCords[0][0] - (CustomView.pencilArcRadius + x), compassLineCords[0][1]+ CustomView.pencilArcRadius+ x}});
                arcValuesArray.put(ARC_ID, new int[]{compassLineCords[0][0], compassLineCords[0][1], CustomView.pencilArcRadius, CustomView.startAngle, CustomView.endAngle});
            }

            // After a split, arcId is the second half, yet the corners stored here come from the
            // whole arc's start and end angles.
            arcCornersArray.put(arcId, retArcVertex(arcValuesArray.get(arcId)[0], arcValuesArray.get(arcId)[1], arcValuesArray.get(arcId)[2], actualStartAngle, actualEndAngle));

            // Arc-arc checks need at least two arcs. A split arc checks its first half too,
            // because each half has its own region.
            if (arcValuesArray.size() > 1) {
                if(!isClockWiseCircleCompleted && !isAntiClockWiseCircleCompleted) {
                    if ((rotDirection == 1001 && stopAngle > 180) || (rotDirection == 1002 && stopAngle < -180)) {
                        checkArcArcIntersection(arcId - 1);
                    }
                }
                checkArcArcIntersection(arcId);
            }

            // Each registered half is tested against every line, protractor line and ray.
            if(!isClockWiseCircleCompleted && !isAntiClockWiseCircleCompleted) {
                if ((rotDirection == 1001 && stopAngle > 180) || (rotDirection == 1002 && stopAngle < -180)) {
                    checkLineArcIntersection(arcId - 1);
                }
            }
            checkLineArcIntersection(arcId);
        }

        // After any draw attempt the radius stays locked (state 1), and all full-turn flags are
        // cleared for the next sweep.
        arcState = 1;
        imgVwArcS3.setImageBitmap(MediaHelper.loadImage("draw_normal"));
        isClockWiseCircleCompleted = false;
        isAntiClockWiseCircleCompleted = false;
        isCrossed340Degree = false;
        isCrossed180Degree = false;
        isCrossedMinus180Degree = false;
        isCrossedMinus340Degree = false;
        isCalculateEndAngle = true;
    }

    else if ((isCompassMove && arcState == 1) || (isCompassMove && arcState == 0) || isPencilMove) {
        // Several vertices under the new centre: the centre marker is hidden, the buttons are
        // disabled and a list is shown. Its compass-point rows move the compass onto the chosen
        // vertex.
        if (isCompassMove) {
            checkMultiVertexSelection(compassLineCords[0][0] + diffX, compassLineCords[0][1] + diffY);
            if (selectedView.size() > 1) {
                isCompassSel = false;
                findViewById(102).setVisibility(View.GONE);
                findViewById(105).setEnabled(false);
                findViewById(106).setEnabled(false);

                // The move is committed by shifting the centre and the stored pencil start by the
                // final offset.
                compassLineCords[0][0] += diffX;
                compassLineCords[0][1] += diffY;
                startAngleX += diffX;
                startAngleY += diffY;

                displayMultiSelectList(true, false, false, false, false, false, false);
            } else {
                compassLineCords[0][0] += diffX;
                compassLineCords[0][1] += diffY;
                startAngleX += diffX;
                startAngleY += diffY;
            }
        }

        // pencil end point
        if (arcState == 1 && isPencilMove) {
            // A locked-radius rotation puts the tip at centre plus the rotation offset. Any other
            // move shifts the tip by the drag.
            compassLineCords[1][0] = compassLineCords[0][0] + xVal;
            compassLineCords[1][1] = compassLineCords[0][1] + yVal;
        } else {
            compassLineCords[1][0] += diffX;
            compassLineCords[1][1] += diffY;
        }
        if(arcState == 0) {
            // Only in state 0 can the radius change. getDistance takes both x values first, then
            // both y values.
            pencilArcRadius = mathUtilObj.getDistance(compassLineCords[0][0], startAngleX, compassLineCords[0][1], startAngleY);
        }
        // startAngle is the direction from the centre to the pencil tip. The next arc sweeps from
        // here.
        startAngle = mathUtilObj.getAngleDegrees(compassLineCords[0][0], compassLineCords[0][1], startAngleX, startAngleY);
    }

    // Clearing the grab flags and offset keeps a later event of another gesture from reusing them.
    isCompassMove = false;
    isPencilMove = false;
    diffX = 0;
    diffY = 0;
}

	/**
	 * Touch down with the segment tool: picks or creates the start vertex and advances lineId for
	 * the preview.
	 */
	private void canvasLineDown() {

		// isLineUp is false while the segment is being dragged.
		isLineUp = false;

		// With no vertex already selected, the vertices near the touch decide how the segment
		// starts.
		if (selViewId == -1) {
			checkMultiVertexSelection(startX, startY);
			// No vertex nearby: a new vertex is made at the snapped touch point.
			// isCreatedVertexOrSnapped lets canvasLineUp delete it again if the segment ends up
			// too short.
			if (selectedView.size() == 0) {

				isCreatedVertexOrSnapped = isCreateLine = true;
				// The id is advanced before any move event, so the preview drawn in
				// CanvasTouchListener uses a fresh id.
				lineId++;

				canvasUtilObj.addArcViewWithId(ctx, vertexLayout, ++vertexId,
						vertexColor, new int[] { startX, startY }, vertexRadius);

				vertexPosArray.put(vertexId, new int[] { startX, startY });

				startX = vertexPosArray.get(vertexId)[0];
				startY = vertexPosArray.get(vertexId)[1];
				startVertexId = vertexId;

			}

			else if (selectedView.size() == 1) {

				// An existing vertex is reused, so it is never removed even if the segment is
				// abandoned.
				isCreatedVertexOrSnapped = false;
				isCreateLine = true;

				// the selected vertex is used only locally; selViewId itself stays -1
				int selectedVertId = selectedView.get(0);

				lineId++;

				startX = vertexPosArray.get(selectedVertId)[0];
				startY = vertexPosArray.get(selectedVertId)[1];
				startVertexId = selectedVertId;

			}

			else {

				// Several vertices are near the touch: creation waits for a choice in the list,
				// whose line-start rows set selViewId and isCreateLine.
				isLineSel = false;
				isCreateLine = false;

				displayMultiSelectList(false, true, false, false, false,
						false, false);

			}
		}

		else {

			// A vertex chosen earlier in selection mode becomes the start.
			isCreateLine = true;

			lineId++;

			startX = vertexPosArray.get(selViewId)[0];
			startY = vertexPosArray.get(selViewId)[1];
			startVertexId = selViewId;

		}
	}

	/**
	 * Touch up with the segment tool: resolves the end vertex, rejects degenerate or duplicate
	 * segments, then commits the segment and its crossings.
	 */
	private void canvasLineUp(int snretVertId) {

		isLineUp = true;

		// -1 means the caller gives no end vertex, so one is looked up below.
		int lineVertId = snretVertId;

		// snap nearly horizontal and nearly vertical lines
		if ((startY > endY && startY - endY <= 20)
				|| (startY < endY && endY - startY <= 20))
			endY = startY;

		// Near-horizontal ends within 20 px are flattened and near-vertical ends within 10 px are
		// straightened, both onto the start coordinates.
		if ((startX > endX && startX - endX <= 10)
				|| (startX < endX && endX - startX <= 10))
			endX = startX;

		// A segment of two blocks or less that began on a freshly created vertex is dropped
		// together with that vertex and the preview.
		if (mathUtilObj.getDistance(startX, endX, startY, endY) <= blockSize
				* 2 && isCreatedVertexOrSnapped) {

			isCreatedVertexOrSnapped = false;

			vertexPosArray.delete(startVertexId);
			vertexLayout.removeView(findViewById(startVertexId));

			if (findViewById(lineId) != null) {

				canvasLayout.removeView(findViewById(lineId));

				androidx.appcompat.widget.UiHelper.removeLabelView(lineId, 500, this,
						canvasLayout);

			}
		}

		else {

			boolean canDraw = false;

			// The end vertex is found like the start: create one when none is near, reuse a single
			// one, or ask when several are.
			if (lineVertId == -1) {

				checkMultiVertexSelection(endX, endY);

				if (selectedView.size() == 0) {

					canvasUtilObj.addArcViewWithId(ctx, vertexLayout,
							++vertexId, vertexColor,
							new int[] { endX, endY }, vertexRadius);

					vertexPosArray.put(vertexId, new int[] { endX, endY });

					endX = vertexPosArray.get(vertexId)[0];
					endY = vertexPosArray.get(vertexId)[1];

					lineVertId = vertexId;
					canDraw = true;
				}

				else if (selectedView.size() == 1) {

					lineVertId = selectedView.get(0);
				} else {

					// The list is shown only when the segment is longer than two blocks. Its
					// line-end rows finish the segment from startVertexId.
					if (mathUtilObj.getDistance(startX, endX, startY, endY) >= blockSize
							* 2) {

						isLineSel = false;
						isCreateLine = false;

						displayMultiSelectList(false, false, true, false,
								false, false, false);

					}
				}

			}

			// The end point is moved onto the chosen vertex's stored position. A vertex that no
			// longer exists turns lineVertId back to -1.
			if (lineVertId != -1 && vertexPosArray.get(lineVertId) != null) {

				endX = vertexPosArray.get(lineVertId)[0];
				endY = vertexPosArray.get(lineVertId)[1];
				canDraw = true;
			}

			else
				lineVertId = -1;

			// A segment from a vertex to itself is never drawn.
			if (startVertexId == lineVertId)
				canDraw = false;

			// no second line between the same two vertices
			for (int i = 0; i < lineVertexMap.size(); i++) {

				// Any segment already joining the same two vertices, in either order, blocks this
				// one.
				int key = lineVertexMap.keyAt(i);
				int[] vertIds = lineVertexMap.get(key);

				if ((vertIds[0] == startVertexId && vertIds[1] == lineVertId)
						|| (vertIds[1] == startVertexId && vertIds[0] == lineVertId))
					canDraw = false;

			}

			// The preview and its label are always removed. The permanent pair is added below only
			// if allowed.
			canvasLayout.removeView(findViewById(lineId));
			androidx.appcompat.widget.UiHelper.removeLabelView(lineId, 500, this,
					canvasLayout);

			if (canDraw) {

				// A second test compares raw coordinates in either direction, which also catches
				// segments stored without vertex ids.
				if (!isLineViewAlreadyExist(linePosArray, startX, startY,
						endX, endY)) {

					// The permanent segment keeps lineId, and its length label uses lineId + 500
					// with two blocks as one unit.
					canvasUtilObj.addLineViewWithId(ctx, canvasLayout, lineId,
							new int[][] { { startX, startY }, { endX, endY } },
							lineColor, lineWidth);
					canvasUtilObj.addTaggedLabel(
							ctx,
							canvasLayout,
							lineId + 500,
							mathUtilObj.computeLabelPosition(startX, endX,
									startY, endY),
							mathUtilObj.formatDistance(startX, endX, startY,
									endY, blockSize * 2), txtColor,
							canvasTextSize, txtAlpha, typeface);

					// Both maps are filled before the checks, because checkLineLineIntersection
					// reads the new segment from linePosArray.
					lineVertexMap
							.put(lineId, new int[] { startVertexId, lineVertId });
					linePosArray.put(lineId,
							new int[][] { { startX, startY }, { endX, endY } });

					// Crossings with other segments, then arcs. The vertex records come next,
					// followed by rays and protractor lines.
					checkLineLineIntersection(linePosArray, linePosArray,
							lineId);
					checkArcLineIntersection(lineId,
							linePosArray.get(lineId));

					// Recording the segment at both end vertices lets the delete routines count
					// what passes through them.
					insertInVertexIntersectionList(startVertexId, lineId, -1);
					insertInVertexIntersectionList(lineVertId, lineId, -1);

					checkLineLineIntersection(linePosArray, rayPosArray, lineId);
					checkLineLineIntersection(linePosArray, proLinePosArray,
							lineId);

				}
			}

			// A single chosen vertex or a preselected one is unhighlighted once the segment is
			// done.
			if (selectedView.size() == 1 || selViewId != -1)
				unselectMultipleViews();
		}

		// Both flags are cleared on every up, even when nothing was drawn.
		selViewId = -1;
		isCreateLine = false;

	}

	/**
	 * Touch down with the protractor: prepares a rotation, a pencil drag or a body drag.
	 */
	private void canvasProtectorDown() {

		// isProtectorRotate is set by the rotation icon's touch listener just before this event.
		if (isProtectorRotate) {

			// Rotation pivots on the centre of the protractor layout.
			int clientX = Math.round(proToolLayout.getX()
					+ (proToolLayout.getWidth() / 2));
			int clientY = Math.round(proToolLayout.getY()
					+ (proToolLayout.getHeight() / 2));

			// The guide's end points are rotated back by the current angle, so proRotCords holds
			// the unrotated guide that later rotations start from.
			proLineCords[0] = proRotCords[0] = mathUtilObj.rotatePoint(
					clientX, clientY, -startAngle, proLineCords[0][0],
					proLineCords[0][1]);

			proLineCords[1] = proRotCords[1] = mathUtilObj.rotatePoint(
					clientX, clientY, -startAngle, proLineCords[1][0],
					proLineCords[1][1]);

		} else {

			int[] pnts = { Math.round(imgVwPencil.getX()),
					Math.round(imgVwPencil.getY()) };

			// A touch within two blocks of the pencil starts a pencil drag and shows the two angle
			// readouts.
			if (isPencilMove = mathUtilObj.isPointNearPoint(pnts, startX,
					startY, blockSize * 2, blockSize * 2)) {

				txtVwProAngle1.setVisibility(View.VISIBLE);
				txtVwProAngle2.setVisibility(View.VISIBLE);

				// startAngle takes the protractor's current rotation. createProtectorArc later
				// uses it as the arc's base.
				startAngle = Math.round(proToolLayout.getRotation());

				// Intersection vertices created for the current protractor line id are cleared
				// before that line is redrawn.
				deleteLineIntersVertex(proLineId);

			} else {

				// Otherwise a touch inside the protractor view counts as a body drag. The
				// positions of the tool and the pencil are snapshotted for the move handler.
				pnts = new int[] {
						Math.round(proToolLayout.getX()),
						Math.round(proToolLayout.getY() + proVwLayout.getY()) };

				isProtectorMove = mathUtilObj.isPointNearPoint(pnts, startX,
						startY, proVwLayout.getWidth(), proVwLayout.getHeight());

				proVwPos[0][0] = Math.round(proToolLayout.getX());
				proVwPos[0][1] = Math.round(proToolLayout.getY());

				proVwPos[1][0] = Math.round(imgVwPencil.getX());
				proVwPos[1][1] = Math.round(imgVwPencil.getY());

			}

		}
	}

	/**
	 * Protractor drag: draws the pencil guide, moves the tool with vertex snapping, or rotates it.
	 */
	private void canvasProtectorMove() {

		diffX = endX - startX;
		diffY = endY - startY;

		// The pencil guide works only while the protractor origin sits on a vertex
		// (enableProtector).
		if (isPencilMove && enableProtector) {

			protectorPencilMovt();

		} else if (isProtectorMove) {

			// These offsets rebuild the guide's start point as set up in initProtector, that is x
			// + 10 dp + width / 2 and y + 10 dp + height − 42 dp. The snap test therefore uses the
			// protractor's origin.
			int protrInitY = 10;

			int offsetH = 42;

			int pencilHeight = proVwLayout.getHeight();
			int pencilWidth = proVwLayout.getWidth();


			int protrOffsetY = MkWidgetUtil.getDpAsPerResolutionX(protrInitY);
			offsetH = MkWidgetUtil.getDpAsPerResolutionX(offsetH);

			// The origin snaps to a vertex within two blocks, and the snapped vertex is remembered
			// for canvasProtectorUp.
			overlapVertId = returnOverlapVertexId(
					proVwPos[0][0] + protrOffsetY + pencilWidth / 2 + diffX,
					proVwPos[0][1] + protrOffsetY + pencilHeight - offsetH
							+ diffY, blockSize * 2);

			// snap the protector onto the vertex it overlaps
			if (overlapVertId != -1) {

				diffX = SpriteHelper.sumOffset(proVwPos[0][0] + protrOffsetY
						+ pencilWidth / 2, diffX,
						vertexPosArray.get(overlapVertId)[0], diffX);

				diffY = SpriteHelper.sumOffset(proVwPos[0][1]
						+ protrOffsetY + pencilHeight - offsetH, diffY,
						vertexPosArray.get(overlapVertId)[1], diffY);

				// Snapping onto a vertex enables the pencil guide; moving off a vertex disables
				// it.
				enableProtector = true;

			}

			else
				enableProtector = false;

			// The tool and the pencil move from their snapshots. The guide view 201 is redrawn
			// shifted, while proLineCords changes only on touch up.
			proToolLayout.setX(proVwPos[0][0] + diffX);
			proToolLayout.setY(proVwPos[0][1] + diffY);

			imgVwPencil.setX(proVwPos[1][0] + diffX);
			imgVwPencil.setY(proVwPos[1][1] + diffY);

			toolVwLayout.removeView(findViewById(201));

			canvasUtilObj.addRectView(
					ctx,
					toolVwLayout,
					201,
					new int[][] {
							{ proLineCords[0][0] + diffX,
									proLineCords[0][1] + diffY },
							{ proLineCords[1][0] + diffX,
									proLineCords[1][1] + diffY } },
					compassLineColor, lineWidth);


		} else if (isProtectorRotate) {

			// Rotation follows the finger's angle around the tool centre minus 90 degrees.
			int toolRotCenterX = (int) (proToolLayout.getX() + (proToolLayout
					.getWidth() / 2));
			int toolRotCenterY = (int) (proToolLayout.getY() + (proToolLayout
					.getHeight() / 2));

			startAngle = mathUtilObj.getAngleDegrees(toolRotCenterX,
					toolRotCenterY, endX, endY) - 90;
			startAngle -= startAngle % 1;

			proToolLayout.setRotation(startAngle);

			// Both guide points are rotated about the same centre, starting from the unrotated
			// guide saved at touch down.
			int[] pnt1 = mathUtilObj.rotatePoint(toolRotCenterX,
					toolRotCenterY, startAngle, proLineCords[0][0],
					proLineCords[0][1]);

			int[] pnt2 = mathUtilObj.rotatePoint(toolRotCenterX,
					toolRotCenterY, startAngle, proLineCords[1][0],
					proLineCords[1][1]);

			toolVwLayout.removeView(findViewById(201));

			canvasUtilObj.addRectView(ctx, toolVwLayout, 201, new int[][] {
					pnt1, pnt2 }, compassLineColor, lineWidth);

			// The pencil is kept on the rotated guide's second point, its bottom edge on that
			// point.
			imgVwPencil
					.setX(DrawHelper.imageWidthOffset(imgVwPencil, 2, pnt2[0]));
			imgVwPencil.setY(pnt2[1] - imgVwPencil.getHeight());

		}
	}

	/**
	 * Touch up with the protractor: commits a protractor line, a move, or a rotation.
	 */
	private void canvasProtectorUp() {

		// The final move runs first, so diffX, overlapVertId and the guide match the release
		// point.
		canvasProtectorMove();

		// A finished pencil drag on a snapped protractor turns the guide direction into a line
		// reaching the canvas edge.
		if (isPencilMove && enableProtector) {
			canvasLayout.removeView(findViewById(proLineId));
			txtVwProAngle1.setVisibility(View.INVISIBLE);
			txtVwProAngle2.setVisibility(View.INVISIBLE);

			// calculateEndPoint also places the edge marker with id proLineId + 800.
			int endPoint[] = calculateEndPoint(proLineCords[0][0], proLineCords[0][1],
					endAngle, proLineId, 800);

			if (!isLineViewAlreadyExist(proLinePosArray, proLineCords[0][0],
					proLineCords[0][1], endPoint[0], endPoint[1])) {

				canvasUtilObj.addRectView(ctx, canvasLayout, proLineId,
						new int[][]{proLineCords[0], endPoint},
						compassLineColor, lineWidth);

				// If a vertex lies at the origin, the angle arc and its value label are drawn for
				// it.
				int intersPnt = returnOverlapVertexId(proLineCords[0][0], proLineCords[0][1], blockSize);
				if (intersPnt != -1) createProtectorArc(intersPnt);

				// The line is registered before the checks below, because each of them reads
				// proLinePosArray for proLineId.
				proLinePosArray.put(proLineId, new int[][]{{proLineCords[0][0], proLineCords[0][1]},
						{endPoint[0], endPoint[1]}});

				checkLineLineIntersection(proLinePosArray, proLinePosArray, proLineId);
				checkLineLineIntersection(proLinePosArray, linePosArray, proLineId);
				checkLineLineIntersection(proLinePosArray, rayPosArray, proLineId);
				checkArcLineIntersection(proLineId, proLinePosArray.get(proLineId));
				// proLineId is advanced only after a line is kept, so a rejected line leaves the
				// id free.
				proLineId++;

			} else {
				// For a duplicate, only the edge marker just added at +800 is removed.
				androidx.appcompat.widget.UiHelper.removeLabelView(proLineId, 800,
						CustomView.this, canvasLayout);
			}
			// The tool is redrawn at its current place with a fresh guide.
			initProtector(true, false);

		} else if (isProtectorMove) {
			// The snapshots and guide are moved by the final offset, so the next drag starts where
			// this one ended.
			proVwPos = new int[][]{{proVwPos[0][0] + diffX, proVwPos[0][1] + diffY},
					{proVwPos[1][0] + diffX, proVwPos[1][1] + diffY}};
			proLineCords = new int[][]{{proLineCords[0][0] + diffX, proLineCords[0][1] + diffY},
					{proLineCords[1][0] + diffX, proLineCords[1][1] + diffY}};

			// For each line touching the snapped vertex its angle is stored.
			// returnOtherVertexOfLine later matches the protractor's rotation to these within 3
			// degrees.
			if (overlapVertId != -1) {
				for (int i = 0; i < lineVertexMap.size(); i++) {
					int key = lineVertexMap.keyAt(i);
					int[] vertId = lineVertexMap.get(key);
					if (vertId[0] == overlapVertId || vertId[1] == overlapVertId) {
						int[][] linePos = linePosArray.get(key);

						if (linePos != null)
							overlapLineAngles
									.put(key, mathUtilObj.getAngleDegrees(
											linePos[0][0], linePos[0][1],
											linePos[1][0], linePos[1][1]));
					}
				}
			}
		} else if (isProtectorRotate) {

			int centerX = (int) (proToolLayout.getX() + proToolLayout.getWidth() / 2);
			int centerY = (int) (proToolLayout.getY() + proToolLayout.getHeight() / 2);

			// The rotated guide is recomputed from proRotCords, the unrotated guide saved at touch
			// down.
			proLineCords[0] = mathUtilObj.rotatePoint(centerX, centerY,
					startAngle, proRotCords[0][0], proRotCords[0][1]);

			proLineCords[1] = mathUtilObj.rotatePoint(centerX, centerY,
					startAngle, proRotCords[1][0], proRotCords[1][1]);
		}
		// All three gesture flags are cleared together so the next touch is classified afresh.
		isProtectorMove = isPencilMove = isProtectorRotate = false;

	}

	/**
	 * Touch down with the ray or double-ray tool. A ray must start on an existing vertex; with
	 * none near the touch, nothing starts.
	 */
	private void canvasRayDown() {

		//touch when selViewId is -1
		if (selViewId == -1) {
			//method to check for multiV vertex, if any
			checkMultiVertexSelection(startX, startY);

			// A single nearby vertex starts the ray, and rayId is advanced for the preview.
			if (selectedView.size() == 1) {
				int selVertexId = selectedView.get(0);
				isCreateRay = true;
				rayId++;

				startX = vertexPosArray.get(selVertexId)[0];
				startY = vertexPosArray.get(selVertexId)[1];
				startVertexId = selVertexId;
			} else if (selectedView.size() > 1) {
				// Several vertices: the mode field is cleared, and the chosen list row sets it
				// back together with isCreateRay. The locals only pick which row type the list
				// offers.
				boolean isRaySel = false;
				boolean isDoubleRaySel = false;

				if (this.isDoubleRaySel) {
					this.isDoubleRaySel = false;
					isDoubleRaySel = true;
				} else {
					this.isRaySel = false;
					isRaySel = true;
				}

				displayMultiSelectList(false, false, false,
						isRaySel, false, isDoubleRaySel, false);
				isCreateRay = false;
			}
			// In this branch creation waits for the list or nothing happens, so the preselected
			// path below is skipped.
			return;
		}

		// A vertex selected earlier starts the ray.
		isCreateRay = true;
		rayId++;
		startX = vertexPosArray.get(selViewId)[0];
		startY = vertexPosArray.get(selViewId)[1];
		startVertexId = selViewId;
	}

	/**
	 * Touch up with the ray tool: snaps the end, extends the ray to the canvas edge and commits it
	 * with its crossings.
	 */
	private void canvasRayUp() {

		// The end snaps to a vertex within blockSize + 6.
		int intersPntId = returnOverlapVertexId(endX, endY, blockSize + 6);

		if (intersPntId != -1) {
			endX = vertexPosArray.get(intersPntId)[0];
			endY = vertexPosArray.get(intersPntId)[1];
		}

		// check if the end coordinates is near to start coordinates then snap to them
		if ((startX > endX && (startX - endX) <= 10) || (startX < endX && (endX - startX) <= 10))
			endX = startX;

		if ((startY > endY && (startY - endY) <= 10) || (startY < endY && (endY - startY) <= 10))
			endY = startY;

		// The distance is measured before the preview is removed; rays of two blocks or less are
		// dropped.
		int distance = mathUtilObj.getDistance(startX, endX, startY, endY);

		canvasLayout.removeView(findViewById(rayId));
		// endAngle is the direction from the start to the released point.
		endAngle = mathUtilObj.getAngleDegrees(startX, startY, endX, endY);

		if (distance > blockSize * 2) {
			int startPoint[] = new int[]{startX, startY};

			// A double ray also runs to the edge in the opposite direction (endAngle + 180), with
			// a marker at rayId + 1500.
			if (isDoubleRaySel)
				startPoint = calculateEndPoint(startPoint[0], startPoint[1], endAngle + 180, rayId, 1500);

			// When the end snapped to a vertex, the ray continues from that vertex; otherwise from
			// its start. Its edge marker is rayId + 1000.
			int[] endPoint = calculateEndPoint((intersPntId != -1) ? endX : startX,
					(intersPntId != -1) ? endY : startY, endAngle, rayId, 1000);

			if (!isLineViewAlreadyExist(rayPosArray, startPoint[0], startPoint[1],
					endPoint[0], endPoint[1])) {

				canvasUtilObj.addLineViewWithId(ctx, canvasLayout, rayId,
						new int[][]{{startPoint[0], startPoint[1]},
								{endPoint[0], endPoint[1]}},
						compassLineColor, lineWidth);

				rayPosArray.put(rayId, new int[][]{{startPoint[0], startPoint[1]},
						{endPoint[0], endPoint[1]}});

				// Arcs passing through the start or end vertex are skipped, unless there is no end
				// vertex, in which case every arc is tested.
				checkArcLineIntersection(rayId, rayPosArray.get(rayId), startVertexId, intersPntId);

				// Only the start vertex records the ray, since the far end has no vertex.
				insertInVertexIntersectionList(startVertexId, rayId, -1);

				checkLineLineIntersection(rayPosArray, linePosArray, rayId);
				checkLineLineIntersection(rayPosArray, rayPosArray, rayId);
				checkLineLineIntersection(rayPosArray, proLinePosArray, rayId);
			} else {
				// For a duplicate, only the opposite-edge marker is removed here.
				androidx.appcompat.widget.UiHelper.removeLabelView(rayId, 1500,
						CustomView.this,
						canvasLayout);
			}
		}

		// Selection highlights are cleared and the gesture ends whether or not a ray was added.
		if (selectedView.size() == 1 || selViewId != -1)
			unselectMultipleViews();
		selViewId = -1;
		isCreateRay = false;
	}

	/**
	 * Touch down with the point tool: drops a vertex at the snapped touch point, unless selection
	 * mode is on.
	 */
	private void canvasVertexDown() {
		selViewId = -1;

		if (!isSelectionMode) {

			canvasUtilObj.addArcViewWithId(ctx, vertexLayout, ++vertexId,
					vertexColor, new int[]{startX, startY}, vertexRadius);

			vertexPosArray.put(vertexId,
					new int[]{startX, startY});

			startX = vertexPosArray.get(vertexId)[0];
			startY = vertexPosArray.get(vertexId)[1];
			startVertexId = vertexId;

			// The tool states are refreshed because the board is no longer empty.
			enableDisableTools();
		}
	}

	/**
	 * Selection-mode touch: vertices win first; otherwise every element under the touch is
	 * collected and either selected or offered in a list.
	 */
	private void canvasViewSelection() {
		// Previous selections and list colours are cleared before the new hit test.
		unselectMultipleViews();

		// A vertex hit selects it at once and highlights it inside checkVertexSelection.
		selViewId = checkVertexSelection();
		if (selViewId == -1) {
			// Each check appends matching ids to selectedView in this order: segments, arcs,
			// protractor lines, rays.
			checkLineSelection();
			checkArcSelection();
			checkProLineSelection();
			checkRaySelection();

			// On screens 212 and 213, id 3001, the first arc's id, is never offered for selection.
			if ((screenNo == 212 || screenNo == 213)
					&& selectedView.contains(3001)) {
				selectedView.remove(selectedView.indexOf(3001));
			}

			// One hit becomes the selection. Several open the plain selection list. None leaves
			// selViewId at -1.
			if (selectedView.size() == 1) {
				selViewId = selectedView.get(0);
			} else {
				if (selectedView.size() > 1)
					displayMultiSelectList(false, false, false, false, false, false, false);
				return;
			}
		}
		higlightView(selViewId);
	}

	/**
	 * Adds vertices where the given arc crosses every other arc, using the two-circle intersection
	 * formula.
	 */
	private void checkArcArcIntersection(int arcId) {

		// Centre and radius of the new arc.
		int x0 = arcValuesArray.get(arcId)[0];
		int y0 = arcValuesArray.get(arcId)[1];
		int r0 = arcValuesArray.get(arcId)[2];

		// Keys stay in ascending order, so stopping before the last index skips the highest id,
		// normally the arc just added. An arc compared with itself has d = 0 and fails the test
		// below.
		for (int i = 0; i < arcValuesArray.size() - 1; i++) {

			int key = arcValuesArray.keyAt(i);

			int x1 = arcValuesArray.get(key)[0];
			int y1 = arcValuesArray.get(key)[1];
			int r1 = arcValuesArray.get(key)[2];

			int dx = x1 - x0;
			int dy = y1 - y0;
			// Example: centres (0, 0) and (8, 0), both radius 5, give d = 8. The area is
			// sqrt(2·8·8·18) / 4 = 12.
			float d = (float) Math.sqrt(dy * dy + dx * dx);

			// area of the triangle formed by both centres and an intersection point (Heron's formula)
			float area = (float) (Math.sqrt((-d + r0 + r1) * ((d - r0 + r1)
					* ((d + r0 - r1) * (d + r0 + r1)))) / 4.0);

			// circles intersect in two points
			if ((d > Math.abs(r1 - r0)) && (d < r1 + r0)) {
				// The base point on the line of centres is shifted by ±2·area / d² across it. In
				// the example, (4, 0) shifted by (0, 3) gives (4, −3) and (4, 3).
				int radiusDiff = r0 * r0 - r1 * r1;
				float twoDSq = d * 2.0F * d;
				float x2 = radiusDiff * dx / twoDSq + (x1 + x0) / 2.0F;
				float twoArea = area * 2.0F;
				float dSq = d * d;
				float offsetX = dy * twoArea / dSq;
				float x3 = x2 + offsetX;
				float y2 = radiusDiff * dy / twoDSq + (y1 + y0) / 2.0F;
				float offsetY = twoArea * dx / dSq;
				float y3 = y2 - offsetY;

				float x4 = x2 - offsetX;
				float y4 = y2 + offsetY;

				// Each point is first tested against both arcs' tight regions, then against the
				// wider 25 dp bounds. A vertex is added only if none exists within 6.
				if (checkIfInsideArc(key, Math.round(x3), Math.round(y3))
						&& checkIfInsideArc(arcId, Math.round(x3), Math.round(y3))
						&& returnOverlapVertexId(Math.round(x3), Math.round(y3), 6) == -1) {

					canvasUtilObj.addArcViewWithId(ctx, vertexLayout,
							++vertexId, vertexColor, new int[]{Math.round(x3), Math.round(y3)},
							vertexRadius);

					vertexPosArray.put(vertexId,
							new int[]{Math.round(x3), Math.round(y3)});

					// The new vertex records both arcs, so deleting either one can tell the vertex
					// is shared.
					insertInVertexIntersectionList(vertexId, key, arcId);

				} else if (checkIfPointInsideArc(key, Math.round(x3), Math.round(y3))
						&& checkIfPointInsideArc(arcId, Math.round(x3), Math.round(y3))
						&& returnOverlapVertexId(Math.round(x3), Math.round(y3), 6) == -1) {

					canvasUtilObj.addArcViewWithId(ctx, vertexLayout,
							++vertexId, vertexColor, new int[]{Math.round(x3), Math.round(y3)},
							vertexRadius);

					vertexPosArray.put(vertexId,
							new int[]{Math.round(x3), Math.round(y3)});

					insertInVertexIntersectionList(vertexId, key, arcId);
				}

				// The second crossing point gets the same tests independently, so a pair of arcs
				// can add 0, 1 or 2 vertices.
				if (checkIfInsideArc(key, Math.round(x4), Math.round(y4))
						&& checkIfInsideArc(arcId, Math.round(x4), Math.round(y4))
						&& returnOverlapVertexId(Math.round(x4), Math.round(y4), 6) == -1) {

					canvasUtilObj.addArcViewWithId(ctx, vertexLayout,
							++vertexId, vertexColor, new int[]{Math.round(x4), Math.round(y4)},
							vertexRadius);

					vertexPosArray.put(vertexId,
							new int[]{Math.round(x4), Math.round(y4)});

					insertInVertexIntersectionList(vertexId, key, arcId);

				} else if (checkIfPointInsideArc(key, Math.round(x4), Math.round(y4))
						&& checkIfPointInsideArc(arcId, Math.round(x4), Math.round(y4))
						&& returnOverlapVertexId(Math.round(x4), Math.round(y4), 6) == -1) {

					canvasUtilObj.addArcViewWithId(ctx, vertexLayout,
							++vertexId, vertexColor, new int[]{Math.round(x4), Math.round(y4)},
							vertexRadius);

					vertexPosArray.put(vertexId,
							new int[]{Math.round(x4), Math.round(y4)});

					insertInVertexIntersectionList(vertexId, key, arcId);
				}
			}
		}
	}

	/**
	 * Tests a segment or protractor line against every arc, keeping crossings even at its own
	 * start.
	 */
	private void checkArcLineIntersection(int lineId, int lineCoords[][]) {
		for (int j = 0; j < arcValuesArray.size(); j++) {
			int key = arcValuesArray.keyAt(j);
			calLineArcIntersection(lineId, lineCoords[0][0], lineCoords[1][0],
					lineCoords[0][1], lineCoords[1][1], key, false);
		}
	}

	/**
	 * Ray version: crossings at the ray's own start are skipped, and arcs through its end vertices
	 * are left out.
	 */
	private void checkArcLineIntersection(int lineId, int lineCoords[][], int lineStartId,
	                                      int lineEndId) {

		// The element ids through both end vertices are gathered. Arcs among them already share a
		// vertex with the ray.
		ArrayList<Integer> arcIdList = new ArrayList<>();

		if (vertexIntersMap.get(lineStartId) != null)
			arcIdList.addAll(vertexIntersMap.get(lineStartId));

		if (lineEndId != -1 && vertexIntersMap.get(lineEndId) != null)
			arcIdList.addAll(vertexIntersMap.get(lineEndId));

		// With no end vertex (-1), even arcs through the start are tested.
		for (int j = 0; j < arcValuesArray.size(); j++) {
			int key = arcValuesArray.keyAt(j);

			if (!arcIdList.contains(key)) {
				calLineArcIntersection(lineId, lineCoords[0][0], lineCoords[1][0],
						lineCoords[0][1], lineCoords[1][1], key, true);

			} else if (lineEndId == -1) {
				calLineArcIntersection(lineId, lineCoords[0][0], lineCoords[1][0],
						lineCoords[0][1], lineCoords[1][1], key, true);
			}
		}
	}

	/**
	 * Adds each arc whose padded bounds or tight region contain the touch, and reports a second
	 * half under its first-half id.
	 */
	private void checkArcSelection() {
		for (int i = 0; i < arcPosArray.size(); i++) {
			int key = arcPosArray.keyAt(i);

			if (checkIfPointInsideArc(key, startX, startY)) {
				// A key whose predecessor is in arcMappingFor180Plus is a second half, so the
				// first half's id, the one the view uses, is selected instead.
				if (arcMappingFor180Plus.indexOfKey(key - 1) >= 0) {
					selectedView.add(key - 1);
					continue;
				}
			} else if (checkIfInsideArc(key, startX, startY)) {
				if (arcMappingFor180Plus.indexOfKey(key - 1) >= 0) {
					selectedView.add(key - 1);
					continue;
				}
			} else continue;

			selectedView.add(key);
		}
	}

    /**
     * When the side panel scrolls, the open line submenu is closed and the line tool icon shows
     * the current sub-mode.
     */
    private void checkLineToolsVisibility() {
        if (lineToolsLayout.getVisibility() == View.VISIBLE) {
            if (isLineSel) {
                imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_03"));
                findViewById(R.id.imageViewLine).setBackgroundColor(toolHlColor);
            } else if (isRaySel) {
                imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_04"));
                findViewById(R.id.imageViewLine).setBackgroundColor(toolHlColor);
            } else if (isDoubleRaySel) {
                imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_05"));
                findViewById(R.id.imageViewLine).setBackgroundColor(toolHlColor);
            } else {
                imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_02"));
                findViewById(R.id.imageViewLine).setBackgroundColor(toolBarColor);

            }
            // The submenu is visible at this point, so the toggle hides it.
            expandCollapseSubMenu(lineToolsLayout);
        }
    }

    /**
     * Moving the compass as well as pencil Arc simultaneously
     *
     * @param startX start x position
     * @param startY start y position
     */
    private void compassPencilMovt(int startX, int startY) {
        // The parameters shadow the touch fields startX and startY; only the pencil position
        // passed in is used.
        String length = "";
        // Arm 101 and label 103 are recreated each call. The label's old text is read from its tag
        // first.
        toolVwLayout.removeView(findViewById(101));
        if (findViewById(103) != null)
            length = findViewById(103).getTag().toString();
        toolVwLayout.removeView(findViewById(103));
        canvasUtilObj.addRectView(ctx, toolVwLayout, 101, new int[][]{{compassLineCords[0][0], compassLineCords[0][1]}, {startX, startY}}, compassLineColor, lineWidth);
        // The arm is drawn solid while the radius is locked and dashed while free.
        if (isDashedLineConvertToLine) {
            ((DashedLineView) findViewById(101)).setLineType(true);
        } else {
            ((DashedLineView) findViewById(101)).setLineType(false);
        }
        // In states 1 and 2 the old length text is kept, so rotation does not change the shown
        // radius; state 0 recomputes it.
        if (length.length() > 0 && arcState == 1
                || length.length() > 0 && arcState == 2) {
            canvasUtilObj.addTaggedLabel(ctx, toolVwLayout, 103, mathUtilObj.computeLabelPosition(compassLineCords[0][0], startX, compassLineCords[0][1], startY), length, txtColor, canvasTextSize, txtAlpha, typeface);
        } else {
            canvasUtilObj.addTaggedLabel(ctx, toolVwLayout, 103, mathUtilObj.computeLabelPosition(compassLineCords[0][0], startX, compassLineCords[0][1], startY), returnLength(compassLineCords[0][0], startX, compassLineCords[0][1], startY, blockSize * 2), txtColor, canvasTextSize, txtAlpha, typeface);
        }
        // The pencil's bottom edge sits on the tip point, centred horizontally through
        // DrawHelper.imageWidthOffset.
        imgVwPencil.setX(DrawHelper.imageWidthOffset(imgVwPencil, 2, startX));
        imgVwPencil.setY(startY - imgVwPencil.getHeight());
        // The lock button sits above and right of the pencil, the draw button below and right,
        // both 8 dp out.
        imgVwArcS1.setX(startX + imgVwPencil.getWidth() / 2 + MkWidgetUtil.getDpAsPerResolutionX(8));
        imgVwArcS1.setY(startY - imgVwPencil.getHeight() / 2 - MkWidgetUtil.getDpAsPerResolutionX(8) - imgVwPencil.getHeight());
        imgVwArcS3.setX(startX + imgVwPencil.getWidth() / 2 + MkWidgetUtil.getDpAsPerResolutionX(8));
        imgVwArcS3.setY(startY - imgVwPencil.getHeight() / 2 + MkWidgetUtil.getDpAsPerResolutionX(8));
        // The tip position becomes the arc start point that canvasCompassUp and startAngle use.
        startAngleX = startX;
        startAngleY = startY;
    }

    /**
     * Function that checks whether arc is selected or not
     *
     * @param arcId arc's id
     * @param pX    x position
     * @param pY    y position
     * @return true if arc is selected else false
     */
    private boolean checkIfInsideArc(final int arcId, int pX, int pY) {
        // The region is padded by 6 dp on each side so touches just outside the stroke still
        // count.
        int extraXOffset = 6;
        int extraYOffset = 6;
        int offset = MkWidgetUtil.getDpAsPerResolutionX(extraXOffset);
        int yOffset = MkWidgetUtil.getDpAsPerResolutionX(extraYOffset);
        // An unknown arc id is never inside.
        if (arcPosArray == null || arcPosArray.get(arcId) == null) {
            return false;
        }
        final int[][] clonedArcPosArray = arcPosArray.get(arcId);
        // The second test implies the first, so the y padding flips whenever corner 3 is level
        // with or above corner 0. The padding then still points outward.
        if (clonedArcPosArray[3][1] - clonedArcPosArray[0][1] < blockSize && clonedArcPosArray[3][1] <= clonedArcPosArray[0][1]) {
            yOffset *= -1;
        }
        // The x padding flips the same way when corner 1 is level with or left of corner 0.
        if (clonedArcPosArray[1][0] - clonedArcPosArray[0][0] < blockSize && clonedArcPosArray[1][0] <= clonedArcPosArray[0][0]) {
            offset *= -1;
        }
        Integer[][] sortedPoints = {
                {clonedArcPosArray[0][0] - offset, clonedArcPosArray[0][1] - yOffset},
                {clonedArcPosArray[1][0] + offset, clonedArcPosArray[1][1] - yOffset},
                {clonedArcPosArray[2][0] + offset, clonedArcPosArray[2][1] + yOffset},
                {clonedArcPosArray[3][0] - offset, clonedArcPosArray[3][1] + yOffset}};

        // Among corners 0 and 3, and among corners 1 and 2, the left and right one of each pair
        // are picked; ties fall back to the stored order.
        int x1 = sortedPoints[0][0] < sortedPoints[3][0] ? 0 : 3;
        int x3 = sortedPoints[0][0] > sortedPoints[3][0] ? 0 : 3;
        int x2 = sortedPoints[1][0] < sortedPoints[2][0] ? 1 : 2;
        int x4 = sortedPoints[1][0] < sortedPoints[2][0] ? 2 : 1;
        if (x1 == x3) {
            x3 = 3;
            x1 = 0;
        }
        if (x2 == x4) {
            x2 = 1;
            x4 = 2;
        }
        // The same four corners are tried in four vertex orders and any match counts, so stored
        // corner order does not decide the result.
        return mathUtilObj.isPointInRegion(
                new int[][]{
                        new int[]{sortedPoints[x1][0],
                                sortedPoints[x1][1]},
                        new int[]{sortedPoints[x2][0],
                                sortedPoints[x2][1]},
                        new int[]{sortedPoints[x4][0],
                                sortedPoints[x4][1]},
                        new int[]{sortedPoints[x3][0],
                                sortedPoints[x3][1]}},
                pX, pY)
                || mathUtilObj.isPointInRegion(
                new int[][]{
                        new int[]{sortedPoints[x1][0],
                                sortedPoints[x1][1]},
                        new int[]{sortedPoints[x4][0],
                                sortedPoints[x4][1]},
                        new int[]{sortedPoints[x2][0],
                                sortedPoints[x2][1]},
                        new int[]{sortedPoints[x3][0],
                                sortedPoints[x3][1]}},
                pX, pY)
                || mathUtilObj.isPointInRegion(
                new int[][]{
                        new int[]{sortedPoints[x3][0],
                                sortedPoints[x3][1]},
                        new int[]{sortedPoints[x2][0],
                                sortedPoints[x2][1]},
                        new int[]{sortedPoints[x4][0],
                                sortedPoints[x4][1]},
                        new int[]{sortedPoints[x1][0],
                                sortedPoints[x1][1]}},
                pX, pY)
                || mathUtilObj.isPointInRegion(
                new int[][]{
                        new int[]{sortedPoints[x3][0],
                                sortedPoints[x3][1]},
                        new int[]{sortedPoints[x4][0],
                                sortedPoints[x4][1]},
                        new int[]{sortedPoints[x2][0],
                                sortedPoints[x2][1]},
                        new int[]{sortedPoints[x1][0],
                                sortedPoints[x1][1]}},
                pX, pY);
    }

    /**
     * Function that checks whether a point lies inside the widened bounds of an arc
     *
     * @param arcId arc's id
     * @param pX    x position
     * @param pY    y position
     * @return true if the point lies inside the arc's bounds else false
     */
    private boolean checkIfPointInsideArc(int arcId, int pX, int pY) {
        // Rows are copied so the sorting below does not reorder the arrays held in arcPosArray.
        int[][] arcCords = arcPosArray.get(arcId);
        int[][] sortedCords = new int[4][2];
        for (int i = 0; i < 4; i++) {
            System.arraycopy(arcCords[i], 0, sortedCords[i], 0, 2);
        }
        // The bounds grow by 25 dp on each side, much looser than checkIfInsideArc.
        int xOffset = MkWidgetUtil.getDpAsPerResolutionX(25);
        int yOffset = MkWidgetUtil.getDpAsPerResolutionX(25);
        Arrays.deepToString(sortedCords);
        // widen the bounds to the left and right, then to the top and bottom
        sortbyColumn(sortedCords, 0);
        // After sorting by x, the two leftmost corners move left and the two rightmost move right.
        // Sorting by y then moves the top two up and the bottom two down. Example: corners
        // spanning 0 to 10 become (−25, −25), (35, −25), (−25, 35), (35, 35), passed to Polygon in
        // that order.
        sortedCords[0][0] -= xOffset;
        sortedCords[1][0] -= xOffset;
        sortedCords[2][0] += xOffset;
        sortedCords[3][0] += xOffset;
        sortbyColumn(sortedCords, 1);
        sortedCords[0][1] -= yOffset;
        sortedCords[1][1] -= yOffset;
        sortedCords[2][1] += yOffset;
        sortedCords[3][1] += yOffset;
        return Polygon.Builder()
                .addVertex(new Point(sortedCords[0][0], sortedCords[0][1]))
                .addVertex(new Point(sortedCords[1][0], sortedCords[1][1]))
                .addVertex(new Point(sortedCords[2][0], sortedCords[2][1]))
                .addVertex(new Point(sortedCords[3][0], sortedCords[3][1]))
                .build().contains(new Point(pX, pY));
    }

    /**
     * Function that check line has been selected or not
     */
    private void checkLineSelection() {
        // Uses the touch in startX and startY, set by CanvasTouchListener.
        for (int i = 0; i < linePosArray.size(); i++) {
            int id = linePosArray.keyAt(i);
            if (checkIfInsideLine(linePosArray, id)) {
                selectedView.add(id);
            }
        }
    }

    /**
     * Function that check proline has been selected or not
     */
    private void checkProLineSelection() {
        // Protractor lines use the same band test as segments.
        for (int i = 0; i < proLinePosArray.size(); i++) {
            int id = proLinePosArray.keyAt(i);
            if (checkIfInsideLine(proLinePosArray, id)) {
                selectedView.add(id);
            }
        }
    }

    /**
     * Function that check ray has been selected of not
     */
    private void checkRaySelection() {
        // Rays use the same band test against their stored edge-to-edge coordinates.
        for (int i = 0; i < rayPosArray.size(); i++) {
            int id = rayPosArray.keyAt(i);
            if (checkIfInsideLine(rayPosArray, id)) {
                selectedView.add(id);
            }
        }
    }

    /**
     * Function that checks if line is selected
     *
     * @param posArr positions of the lines
     * @param id     line's id
     * @return true if the touch point lies near the line else false
     */
    private boolean checkIfInsideLine(SparseArray<int[][]> posArr, int id) {
        // The band is two blocks wide along x on each side of the segment.
        int i = 0, j = 1, offW = 2 * blockSize, offH = blockSize / 2;
        // i indexes the left end point and j the right one; a vertical segment keeps the stored
        // order.
        if (posArr.get(id)[0][0] < posArr.get(id)[1][0]) {
            i = 0;
        } else {
            i = 1;
        }
        if (posArr.get(id)[0][0] > posArr.get(id)[1][0]) {
            j = 0;
        } else {
            j = 1;
        }
        if (posArr.get(id)[0][0] == posArr.get(id)[1][0]) {
            i = 0;
            j = 1;
        }
        // Horizontal segments get a half-block band vertically, all others a quarter block.
        if (posArr.get(id)[0][1] == posArr.get(id)[1][1]) {
            offH = blockSize / 2;
        } else {
            offH = blockSize / 4;
        }
        // Example with blockSize 20: the segment (100, 200) to (300, 200) tests the corners (140,
        // 210), (340, 210), (260, 190), (60, 190).
        if (!mathUtilObj.isPointInRegion(
                new int[][]{
                        new int[]{posArr.get(id)[i][0] + offW,
                                posArr.get(id)[i][1] + offH},
                        new int[]{posArr.get(id)[j][0] + offW,
                                posArr.get(id)[j][1] + offH},
                        new int[]{posArr.get(id)[j][0] - offW,
                                posArr.get(id)[j][1] - offH},
                        new int[]{posArr.get(id)[i][0] - offW,
                                posArr.get(id)[i][1] - offH}},
                startX, startY)) {
            // The reverse corner order is tried before rejecting, so vertex order does not decide
            // the result.
            if (!mathUtilObj.isPointInRegion(
                    new int[][]{
                            new int[]{posArr.get(id)[j][0] + offW,
                                    posArr.get(id)[j][1] + offH},
                            new int[]{posArr.get(id)[i][0] + offW,
                                    posArr.get(id)[i][1] + offH},
                            new int[]{posArr.get(id)[i][0] - offW,
                                    posArr.get(id)[i][1] - offH},
                            new int[]{posArr.get(id)[j][0] - offW,
                                    posArr.get(id)[j][1] - offH}}, startX,
                    startY)) {
                return false;
            }
        }
        return true;

    }

    /**
     * Function that performs multiple vertex selection
     *
     * @param startX x position
     * @param startY y position
     */
    private void checkMultiVertexSelection(int startX, int startY) {
        // Clears any earlier selection and sets selViewId to -1 as a side effect, so callers see
        // no preselected vertex afterwards.
        unselectMultipleViews();
        selectedView.clear();
        int exRectAptVertex1 = -1;
        int offset = 2 * blockSize;
        selViewId = exRectAptVertex1;
        // Parameters shadow the touch fields. Every vertex exactly at the point or within two
        // blocks is collected, so close vertices produce several candidates.
        for (int i = 0; i < vertexPosArray.size(); i++) {
            int viewId = vertexPosArray.keyAt(i);
            if (!((vertexPosArray.get(viewId)[0] == startX && vertexPosArray.get(viewId)[1] == startY) || mathUtilObj
                    .isPointNearPoint(vertexPosArray.get(viewId), startX,
                            startY, offset, offset))) {
                continue;
            } else {
                selectedView.add(viewId);
            }
        }
        Objects.toString(selectedView);
        selectedView.size();
    }

    /**
     * Function that performs vertex selection
     *
     * @return vertex's id
     */
    private int checkVertexSelection() {
        // -1 is returned when no vertex is close enough.
        int exRectAptVertex1 = -1;

        // save the id and return it
        for (int i = vertexPosArray.size() - 1; i >= 0; i--) {
            // The loop runs from the highest key down, so among overlapping vertices the newest
            // wins.
            int viewId = vertexPosArray.keyAt(i);
            int[] pos = vertexPosArray.get(viewId);
            // check if point is inside the rect
            if (mathUtilObj.isPointNearPoint(pos, startX, startY, blockSize
                            - MkWidgetUtil.getDpAsPerResolutionX(6),
                    blockSize - MkWidgetUtil.getDpAsPerResolutionX(6))) {
                // The tolerance is blockSize minus 6 dp, tighter than the two blocks used for
                // multi-selection.
                exRectAptVertex1 = viewId;
                // change vertex color
                ((CircleView) findViewById(exRectAptVertex1))
                        .setColors(highlightColor);
                // The found vertex is highlighted right away, before higlightView runs.
                break;
            }
        }
        return exRectAptVertex1;
    }

    /**
     * Function that performs checking of lineArc intersections
     *
     * @param key arcId
     */
    private void checkLineArcIntersection(int key) {
        // Tests one arc against every segment, protractor line and ray, keeping crossings even at
        // their start points.
        int countId = 0;
        for (int i = 0; i < linePosArray.size(); i++) {
            countId = linePosArray.keyAt(i);
            calLineArcIntersection(countId, linePosArray.get(countId)[0][0],
                    linePosArray.get(countId)[1][0],
                    linePosArray.get(countId)[0][1],
                    linePosArray.get(countId)[1][1], key, false);
        }
        for (int i = 0; i < proLinePosArray.size(); i++) {
            countId = proLinePosArray.keyAt(i);
            calLineArcIntersection(countId,
                    proLinePosArray.get(countId)[0][0],
                    proLinePosArray.get(countId)[1][0],
                    proLinePosArray.get(countId)[0][1],
                    proLinePosArray.get(countId)[1][1], key, false);
        }
        for (int i = 0; i < rayPosArray.size(); i++) {
            countId = rayPosArray.keyAt(i);
            calLineArcIntersection(countId, rayPosArray.get(countId)[0][0],
                    rayPosArray.get(countId)[1][0],
                    rayPosArray.get(countId)[0][1],
                    rayPosArray.get(countId)[1][1], key, false);
        }

    }

    /**
     * Function that calculates the intesection points between lines passed as array
     *
     * @param pMapping     lines holding the given line
     * @param pMappingNext array of lines
     * @param qId          id of the given line
     */
    private void checkLineLineIntersection(SparseArray<int[][]> pMapping,
                                           SparseArray<int[][]> pMappingNext, int qId) {

        int ipX = 0;
        int ipY = 0;

        // The line under test comes from pMapping, the collection it was just added to.
        int[][] arrLine1 = pMapping.get(qId);

        if (pMapping.get(qId) == null) {
            return;
        }

        ArrayList<Integer> arrList = new ArrayList<Integer>();
        // line1 (x1,y1), (x2,y2)
        int x1 = arrLine1[0][0], y1 = arrLine1[0][1], x2 = arrLine1[1][0], y2 = arrLine1[1][1];

        // pMappingNext may be the same collection, so the line skips itself.
        for (int i = 0; i < pMappingNext.size(); i++) {
            int lineNo2 = pMappingNext.keyAt(i);
            if (lineNo2 == qId) {
                continue;
            }
            // line2 (x3,y3), (x4,y4)
            int[][] arrLine2 = pMappingNext.get(lineNo2);
            int x3 = arrLine2[0][0], y3 = arrLine2[0][1], x4 = arrLine2[1][0], y4 = arrLine2[1][1];

            // A zero denominator means parallel or collinear lines, which get no vertex.
            int iCombo = (x1 - x2) * (y3 - y4) - (y1 - y2)
                    * (x3 - x4);
            if (iCombo == 0) {
                continue;
            }
            // The standard two-line formula. Example: (0, 0) to (10, 10) against (0, 10) to (10,
            // 0) gives a denominator of −200, left determinant 0 and right −100. That yields x =
            // −1000 / −200 = 5 and y = 5.
            int iLxDet = x1 * y2 - y1
                    * x2;
            int iRxDet = x3 * y4 - y3
                    * x4;

            // The products go through long before the division. Integer division truncates toward
            // zero.
            ipX = (int) (((long) iLxDet * (x3 - x4) - (long) (x1 - x2)
                    * iRxDet)
                    / iCombo);
            ipY = (int) (((long) iLxDet * (y3 - y4) - (long) (y1 - y2)
                    * iRxDet)
                    / iCombo);

            // The crossing must lie in both segments' bounding regions, or lines that meet only
            // when extended would get a vertex.
            boolean isBounded = mathUtilObj.isPointInRegion(arrLine1, ipX, ipY);
            boolean isBounded2 = mathUtilObj.isPointInRegion(arrLine2, ipX, ipY);

            if (isBounded && isBounded2) {
                // An existing vertex within 6 dp is reused as is; no second vertex and no new map
                // entries are made.
                if (returnOverlapVertexId(ipX, ipY, 6) != -1) {
                    continue;
                }
                // add vertext
                canvasUtilObj.addArcViewWithId(ctx, vertexLayout, ++vertexId, vertexColor,
                        new int[]{ipX, ipY}, vertexRadius);
                // The new vertex records both lines. The other line's list in lineInterVertexMap
                // is updated now; qId's list is updated once after the loop.
                vertexPosArray.put(vertexId, new int[]{ipX, ipY});
                insertInVertexIntersectionList(vertexId, qId, lineNo2);
                ArrayList<Integer> arrVal = lineInterVertexMap.get(lineNo2, null);
                if (arrVal == null) {
                    arrVal = new ArrayList<Integer>();
                }
                arrVal.add(vertexId);
                lineInterVertexMap.put(lineNo2, arrVal);

                arrList.add(vertexId);
            }
        }

        if (arrList.size() > 0) {
            // New vertices are appended to qId's existing list, or become its list.
            ArrayList<Integer> arrVal = lineInterVertexMap.get(qId);
            if (arrVal != null && arrVal.size() > 0) {
                arrVal.addAll(arrList);
                lineInterVertexMap.put(qId, arrVal);
            } else {
                lineInterVertexMap.put(qId, arrList);
            }
        }

    }
	
	/**
	 * Draw-mode move: turns the pencil's angle into a sweep from startAngle, follows direction
	 * changes and full turns, and redraws the arc preview.
	 */
	private void createArcCanvas() {
		// The pencil offset uses the endAngle from the previous move event, since endAngle is
		// updated further down.
		xVal = Math.round(Math.round(Math.cos(Math.toRadians(endAngle))
				* pencilArcRadius));
		yVal = Math.round(Math.round(Math.sin(Math.toRadians(endAngle))
				* pencilArcRadius));
		if (endY < startY ? endY >= startY : endY < startY) {
			yVal = yVal * (-1);
		}

		// Until a direction is known, the end is pinned to the start, so no arc is drawn.
		if (rotDirection == -1) {
			endAngle = startAngle;
		}

		/**
		 * endAngle is mathematical degree but our requirement is clock wise new
		 * end angle is the degree angle of point, it is simillar to clock wise
		 * rotaion
		 **/
		int newEndAngle = mathUtilObj.getAngleDegrees(
				compassLineCords[0][0], compassLineCords[0][1], endX, endY);

		// Growing direction: stopAngle1 is the sweep from start to finger in 0 to 359. Example:
		// start 300, finger 20 gives 360 − 300 + 20 = 80.
		if (rotDirection == 1001) {
			int posStartAngle, posEndAngle;
			if (newEndAngle > startAngle) {
				posStartAngle = startAngle;
				posEndAngle = newEndAngle;
				stopAngle1 = (posEndAngle - posStartAngle);
			} else {
				posStartAngle = startAngle;
				posEndAngle = newEndAngle;
				stopAngle1 = (360 - posStartAngle + posEndAngle);
			}
			// stopAngle follows the finger only while isCalculateEndAngle is true; otherwise the
			// previous sweep is kept.
			if (isCalculateEndAngle) {
				int newEndAngleNew = mathUtilObj.getAngleDegrees(
						compassLineCords[0][0], compassLineCords[0][1], endX,
						endY);
				endAngle = newEndAngleNew;

				posStartAngle = startAngle;
				posEndAngle = newEndAngleNew;
				/***** this will be value between 0 <= x < 360 *****/
				if (posEndAngle >= posStartAngle) {
					stopAngle = (posEndAngle - posStartAngle);
				} else if (posEndAngle < posStartAngle) {
					stopAngle = ((360 - posStartAngle) + posEndAngle);

				}
			}

			/*****
			 * this block will work after circle is completed, just add 360 to
			 * arc angle and create the circle
			 *****/
			if (isClockWiseCircleCompleted) {
				// After a full turn the circle is redrawn on each event. The early return also
				// leaves the previous-angle fields unchanged.
				stopAngle = 360;

				compassPencilMovt((compassLineCords[0][0] + xVal),
						(compassLineCords[0][1] + yVal));
				canvasLayout.removeView(findViewById(arcId));
				drawArc = canvasUtilObj.addRingViewPlain(ctx, canvasLayout,
						new int[] {
								compassLineCords[0][0] - pencilArcRadius,
								compassLineCords[0][1] - pencilArcRadius },
						arcColor,
						pencilArcRadius,
						startAngle, stopAngle);
				drawArc.setId(arcId);

				return;
			}

			// if current old are diff then only proceed with check
			if (stopAngle1 != -1 && prevStopAngle != -1
					&& stopAngle1 != prevStopAngle) {
				// The movement direction within this gesture comes from whether the sweep grew or
				// shrank since the last event.
				if (stopAngle1 > prevStopAngle) {
					tempRotDirection = 1001;
				} else {
					tempRotDirection = 1002;
				}
			}

			// Moving backwards within 3 degrees of the start freezes the sweep, so the arc cannot
			// jump to about 355. Moving forwards there unfreezes it.
			if (tempRotDirection == 1002) {
				if (stopAngle < 3 || stopAngle > 355) {
					isCalculateEndAngle = false;
				}
			} else if (tempRotDirection == 1001) {
				if (stopAngle < 3 || stopAngle > 355) {
					isCalculateEndAngle = true;
				}

			}

			// for cheking loop flow limit
			if (stopAngle >= 180 && stopAngle < 190) {
				// A full turn needs these marks in order while growing: 180 to 189, then 340 to
				// 347, then 350 to 355.
				if (tempRotDirection == 1001) {
					isCrossed180Degree = true;
				}
			}

			if (stopAngle >= 340 && stopAngle < 348) {
				if (tempRotDirection == 1001) {
					if (isCrossed180Degree) {
						isCrossed340Degree = true;
					}
				}
			}

			if (stopAngle >= 350 && stopAngle <= 355) {
				if (isCrossed340Degree && isCrossed180Degree) {
					// circle movement is completed
					stopAngle = 360;
					isClockWiseCircleCompleted = true;
				}
			}

			// circle movement is completed
			if (isClockWiseCircleCompleted) {
				isCalculateEndAngle = true;
				stopAngle = 360;
			}

			// Between 340 and 360, after both marks, the nearly closed arc is drawn.
			if (stopAngle >= 340 && stopAngle <= 360 && isCrossed340Degree
					&& isCrossed180Degree
					&& tempRotDirection == 1001 && isCalculateEndAngle) {
				compassPencilMovt((compassLineCords[0][0] + xVal),
						(compassLineCords[0][1] + yVal));
				canvasLayout.removeView(findViewById(arcId));
				drawArc = canvasUtilObj.addRingViewPlain(ctx,
						canvasLayout,
						new int[] {
								compassLineCords[0][0] - pencilArcRadius,
								compassLineCords[0][1] - pencilArcRadius },
						arcColor, pencilArcRadius,
						startAngle, stopAngle);
				drawArc.setId(arcId);

			} else if (stopAngle >= 180 && stopAngle < 340 && isCrossed180Degree
					&& isCalculateEndAngle) {
				// From 180 up to 340 the arc is drawn only if 180 was crossed moving forward, so a
				// large sweep reached by going backwards from the start is not drawn.
				compassPencilMovt((compassLineCords[0][0] + xVal),
						(compassLineCords[0][1] + yVal));

				canvasLayout.removeView(findViewById(arcId));
				drawArc = canvasUtilObj.addRingViewPlain(ctx,
						canvasLayout,
						new int[] {
								compassLineCords[0][0] - pencilArcRadius,
								compassLineCords[0][1] - pencilArcRadius },
						arcColor, pencilArcRadius,
						startAngle, stopAngle);
				drawArc.setId(arcId);

			} else if (stopAngle >= 180 || stopAngle <= 0 || !isCalculateEndAngle) {
				// Any other sweep is cleared. Example: start 90, finger at 60 gives 330 without
				// the 180 mark, so the arc resets to zero.
				endAngle = startAngle;
				stopAngle = 0;

			} else {
				// Sweeps between 1 and 179 are drawn directly.
				compassPencilMovt((compassLineCords[0][0] + xVal),
						(compassLineCords[0][1] + yVal));

				canvasLayout.removeView(findViewById(arcId));

				/***** this line will draw the arc on canvas *****/
				drawArc = canvasUtilObj.addRingViewPlain(ctx,
						canvasLayout,
						new int[] {
								compassLineCords[0][0] - pencilArcRadius,
								compassLineCords[0][1] - pencilArcRadius },
						arcColor, pencilArcRadius,
						startAngle, stopAngle);
				drawArc.setId(arcId);

			}

		} else if (rotDirection == 1002) {
			// Shrinking direction mirrors the growing case with sweeps from −359 to 0. Example:
			// start 30, finger 300 gives 300 − 30 − 360 = −90.
			int posStartAngle, posEndAngle;
			if (newEndAngle > startAngle) {
				posStartAngle = startAngle;
				posEndAngle = newEndAngle;
				stopAngle1 = (posEndAngle - posStartAngle - 360);
			} else {
				posStartAngle = startAngle;
				posEndAngle = newEndAngle;
				stopAngle1 = (posEndAngle - posStartAngle);
			}
			if (isCalculateEndAngle) {
				int newEndAngleNew = mathUtilObj.getAngleDegrees(
						compassLineCords[0][0], compassLineCords[0][1], endX,
						endY);
				endAngle = newEndAngleNew;

				posStartAngle = startAngle;
				posEndAngle = newEndAngleNew;
				/***** this will be value between -360< x < 0 *****/
				if (posEndAngle > posStartAngle) {
					stopAngle = (posEndAngle - posStartAngle - 360);
				} else {
					stopAngle = (posEndAngle - posStartAngle);
				}
			}

			/*****
			 * this block will work after circle is completed, just add 360 to
			 * arc angle and create the circle
			 *****/
			if (isAntiClockWiseCircleCompleted) {
				stopAngle = -360;
				compassPencilMovt(compassLineCords[0][0] + xVal,
						compassLineCords[0][1] + yVal);
				canvasLayout.removeView(findViewById(arcId));
				
				drawArc = canvasUtilObj.addRingViewPlain(ctx, canvasLayout,
						new int[] {
								compassLineCords[0][0] - pencilArcRadius,
								compassLineCords[0][1] - pencilArcRadius },
						arcColor, pencilArcRadius, startAngle,
						stopAngle);
				drawArc.setId(arcId);

				return;
			}

			// The raw angle change gives a first guess, which the sweep comparison below overrides
			// when both values are known.
			tempRotDirection = newEndAngle < prevEndAngle ? 1002
					: 1001;

			// if current old are diff then only proceed with check
			if (stopAngle1 != 0 && prevStopAngle != 0
					&& stopAngle1 != prevStopAngle) {

				if (stopAngle1 < prevStopAngle) {
					tempRotDirection = 1002;
				} else {
					tempRotDirection = 1001;
				}

			}

			if (tempRotDirection == 1001) {
				// Near zero sweep, the freeze and unfreeze rules of the growing case apply with
				// the directions swapped.
				if (stopAngle > -3 || stopAngle < -355) {
					isCalculateEndAngle = false;
				}
			} else if (tempRotDirection == 1002) {

				if (stopAngle > -3 || stopAngle < -355) {
					isCalculateEndAngle = true;

				}

			}

			// for cheking loop flow limit
			if (stopAngle <= -180 && stopAngle > -190) {
				// The full-turn marks mirror the growing case: −180 to −189, then −340 to −347,
				// then −350 to −355.
				if (tempRotDirection == 1002) {
					isCrossedMinus180Degree = true;
				}
			}

			if (stopAngle <= -340 && stopAngle > -348) {
				if (tempRotDirection == 1002) {
					if (isCrossedMinus180Degree) {
						isCrossedMinus340Degree = true;
					}
				}
			}

			if (stopAngle <= -350 && stopAngle >= -355) {
				if (isCrossedMinus340Degree && isCrossedMinus180Degree) {
					// circle movement is completed
					stopAngle = -360;
					isAntiClockWiseCircleCompleted = true;
				}
			}

			// circle movement is completed
			if (isAntiClockWiseCircleCompleted) {
				isCalculateEndAngle = true;
				stopAngle = -360;
			}

			// Between −340 and −360, after both marks, the nearly closed arc is drawn.
			if (stopAngle >= -360 && stopAngle <= -340 && isCrossedMinus340Degree
					&& isCrossedMinus180Degree
					&& tempRotDirection == 1002 && isCalculateEndAngle) {
				compassPencilMovt((compassLineCords[0][0] + xVal),
						(compassLineCords[0][1] + yVal));

				canvasLayout.removeView(findViewById(arcId));
				drawArc = canvasUtilObj.addRingViewPlain(ctx,
						canvasLayout,
						new int[] {
								compassLineCords[0][0] - pencilArcRadius,
								compassLineCords[0][1] - pencilArcRadius },
						arcColor, pencilArcRadius,
						startAngle, stopAngle);
				drawArc.setId(arcId);

			} else if (stopAngle > -340 && stopAngle <= -180 && isCrossedMinus180Degree
					&& isCalculateEndAngle) {
				// From −180 to −340 the arc is drawn only after crossing −180 while shrinking.
				compassPencilMovt((compassLineCords[0][0] + xVal),
						(compassLineCords[0][1] + yVal));

				canvasLayout.removeView(findViewById(arcId));
				drawArc = canvasUtilObj.addRingViewPlain(ctx,
						canvasLayout,
						new int[] {
								compassLineCords[0][0] - pencilArcRadius,
								compassLineCords[0][1] - pencilArcRadius },
						arcColor, pencilArcRadius,
						startAngle, stopAngle);
				drawArc.setId(arcId);
			}  else if (stopAngle <= -180 || stopAngle >= 0 || !isCalculateEndAngle) {
				// Sweeps that skipped the −180 mark, positive sweeps or a frozen state reset the
				// arc to zero.
				endAngle = startAngle;
				stopAngle = 0;

			} else {
				// Sweeps between −1 and −179 are drawn directly.
				compassPencilMovt((compassLineCords[0][0] + xVal),
						(compassLineCords[0][1] + yVal));

				canvasLayout.removeView(findViewById(arcId));
				drawArc = canvasUtilObj.addRingViewPlain(ctx,
						canvasLayout,
						new int[] {
								compassLineCords[0][0] - pencilArcRadius,
								compassLineCords[0][1] - pencilArcRadius },
						arcColor, pencilArcRadius,
						startAngle, stopAngle);
				drawArc.setId(arcId);

			}

		}

		// The direction is fixed by the first change in the finger's angle: a rise gives 1001 and
		// a fall gives 1002. Example: 10 then 14 gives 1001. Equal readings leave it undecided.
		if (rotDirection == -1) {
			if (prevEndAngle != -1 && prevEndAngle != newEndAngle) {
				if (newEndAngle >= prevEndAngle) {
					rotDirection = 1001;
				} else if (newEndAngle < prevEndAngle) {
					rotDirection = 1002;
				}
			}
		}

		// Saved for the next move event's comparisons.
		prevStopAngle = stopAngle1;
		prevEndAngle = newEndAngle;

	}
	
	/**
	 * Adds a vertex at a crossing unless one lies within 6 dp, and records the two elements that
	 * meet there.
	 */
	private void createIntersectionLine(int tempVXVal, int tempVYVal,
			int linedi1, int linedi2) {
		if (returnOverlapVertexId(tempVXVal, tempVYVal, 6) == -1) {
			canvasUtilObj.addArcViewWithId(ctx, vertexLayout,
					++vertexId,
					vertexColor,
					new int[] { tempVXVal, tempVYVal}, vertexRadius);
			vertexPosArray.put(vertexId, new int[] { tempVXVal, tempVYVal });
			insertInVertexIntersectionList(vertexId, linedi1, linedi2);
		}

	}
	
	/**
	 * Draws the angle arc and its value label at a protractor line's origin vertex, if a line
	 * through that vertex matches the protractor's rotation.
	 */
	private void createProtectorArc(int originId) {
		// Without a matching line (-1), nothing is drawn.
		int compleVertextId = returnOtherVertexOfLine(originId);
		if (compleVertextId != -1) {
			int currentAngle = 0;
			int p1[] = vertexPosArray.get(originId);
			int p2[] = vertexPosArray.get(compleVertextId);
			// The angle starts as the gap between the rotation and endAngle, folded to at most
			// 180. Example: rotation 0 and endAngle 300 give 60.
			float rotaion = proToolLayout.getRotation();
			if (rotaion > endAngle) {
				currentAngle = Math.round(proToolLayout.getRotation()
						- endAngle);

			} else {
				currentAngle = Math.round(endAngle
						- proToolLayout.getRotation());
			}
			// keep the angle within 180 degrees
			if (currentAngle > 180) {
				currentAngle = 360 - currentAngle;
			}
			// The sign and base angle depend on whether the other vertex lies right of the origin
			// and on the rotation. These branches also change the field startAngle, which the arc
			// view and label below use.
			if (p1[0] < p2[0]) {
				if (proToolLayout.getRotation() == 0) {
					currentAngle += startAngle;
					currentAngle = currentAngle * -1;

				} else if (proToolLayout.getRotation() >= 90) {
					startAngle -= 180;
					currentAngle = endAngle - startAngle;
				} else {
					currentAngle = currentAngle * -1;
				}
			} else {
				if (proToolLayout.getRotation() < 90 && startAngle != 180) {
					startAngle += 180;
					startAngle = startAngle % 360;
				}
				currentAngle = endAngle - startAngle;
				if (currentAngle > 180) {
					currentAngle = 360 - currentAngle;
				}
			}
			// The arc uses radius blockSize around the origin and id 500 + proLineId. proLineId is
			// still this line's id, since the caller increments it afterwards.
			drawArc = canvasUtilObj.addRingViewPlain(ctx, canvasLayout,
					new int[] { p1[0] - blockSize, p1[1] - blockSize },
					compassLineColor, blockSize, startAngle,
					currentAngle);
			drawArc.setId(500 + proLineId);

			// Negative angles put the label 40 dp out and positive ones 60 dp out. The label sits
			// at a quarter of the sweep from the base.
			int labbleRaduius = 0;
			if (currentAngle < 0) {
				labbleRaduius = 40;
			} else {
				labbleRaduius = 60;
			}
			int leftOfst = MkWidgetUtil.getDpAsPerResolutionX(labbleRaduius);
			int[] labelPlot = mathUtilObj.rotateLabelPoint(p1[0], p1[1],
					((startAngle + (currentAngle / 4))), p1[0] + leftOfst,
					p1[1]);

			// The label shows the absolute angle modulo 360 with a degree sign, under id 600 +
			// proLineId, which deleteView also removes.
			currentAngle = (Math.abs(currentAngle) % 360);
			canvasUtilObj
					.addTaggedLabel(
							ctx,
							canvasLayout,
							600 + proLineId,
							new Integer[] { labelPlot[0], labelPlot[1] },
							String.valueOf(currentAngle) + "\u00b0",
							txtColor, canvasTextSize, txtAlpha, typeface);

			// The origin vertex records the protractor line, so deleting the line can update that
			// vertex.
			insertInVertexIntersectionList(originId, proLineId, -1);

		}
	}
	
	/**
	 * Adds a vertex at vXY with a label beside it; the text is stored under the new vertex id plus
	 * 500, the key used for vertex labels.
	 */
	private void createVertexWithLabel(int[] vXY, String label) {
		canvasUtilObj.addArcViewWithId(ctx, vertexLayout,
				++vertexId, vertexColor, vXY, vertexRadius);

		vertexPosArray.put(vertexId, vXY);

		Integer[] position = mathUtilObj.computePointLabelPosition(vXY[0], vXY[1]);
		canvasUtilObj.addTaggedLabel(ctx, canvasLayout,
				500 + selViewId, position,
				label, txtColor, canvasTextSize, txtAlpha, typeface);
		labelTextMap.put(vertexId + 500, label);

	}

	/**
	 * Finds every view, installs the listeners, reads the colours and allocates all collections.
	 * Everything else depends on it having run.
	 */
	private void declareParams() {
		// ViewFactory and WidgetHelper come from getInstance, so every instance shares the same
		// helpers.
		canvasUtilObj = ViewFactory.getInstance(ctx);
		mathUtilObj = WidgetHelper.getInstance();
		typeface = WidgetHelper.getStyledTypeface(ctx, 'R');

		// All tool buttons share ToolsTouchListener, which tells them apart by view id.
		imgVwTools = new ImageView[imgVwToolsId.length];

		for (int i = 0; i < imgVwToolsId.length; i++) {
			imgVwTools[i] = (ImageView) findViewById(imgVwToolsId[i]);
			imgVwTools[i].setOnTouchListener(new ToolsTouchListener());
		}

		// Only the array is created here; the loop further down fills it.
		imgVwLabels = new ImageView[labelsId.length];

		verticalScrollView = (ScrollView) findViewById(R.id.verticalScrollView);
		horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);

		// A zero-length animation sets scrollY at once to the scroll view's current bottom.
		translateScrollView(verticalScrollView, verticalScrollView.getBottom(),
				0, "scrollY");

		// Centre the grid inside the visible area
		postThreadDelayed(new Runnable() {

			@Override
			public void run() {
				// After posting, the grid is centred: (1200 − (960 − 72)) / 2 = 156 dp across and
				// (1100 − 540) / 2 = 280 dp down.
				int gridHSize = MkWidgetUtil.getDpAsPerResolutionX(1200);
				int screenHSize = MkWidgetUtil.getDpAsPerResolutionX(960);

				int scrollX = (gridHSize - (screenHSize - MkWidgetUtil
						.getDpAsPerResolutionX(72))) / 2;

				int gridVSize = MkWidgetUtil.getDpAsPerResolutionX(1100);
				int screenVSize = MkWidgetUtil.getDpAsPerResolutionX(540);

				int scrollY = (gridVSize - screenVSize) / 2;

				horizontalScrollView.scrollTo(scrollX, 0);
				verticalScrollView.scrollTo(0, scrollY);
			}
		}, 0L);

		sv_sidelayout = (ScrollView) findViewById(R.id.sv_sidelayout);
		gridLayout = (RelativeLayout) findViewById(R.id.gridLayout);
		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		rCanvasLayout = (RelativeLayout) findViewById(R.id.rCanvasLayout);
		vertexLayout = (RelativeLayout) findViewById(R.id.vertexLayout);
		toolVwLayout = (RelativeLayout) findViewById(R.id.toolViewLayout);
		constructionMode = (RelativeLayout) findViewById(R.id.constructionMode);
		roughMode = (RelativeLayout) findViewById(R.id.roughMode);
		proVwLayout = (RelativeLayout) findViewById(R.id.protectorVwLayout);
		feedbackLayout = (RelativeLayout) findViewById(R.id.feedbackLayout);
		showAnsLayout = (RelativeLayout) findViewById(R.id.showAnsLayout);
		instLayout = (RelativeLayout) findViewById(R.id.instructionLayout);
		sidePanel = (RelativeLayout) findViewById(R.id.sidePanel);
		selectionLayout = (RelativeLayout) findViewById(R.id.selectionLayout);
		selectionListPopup = (RelativeLayout) findViewById(R.id.selListPopup);
		calloutLayout = (RelativeLayout) findViewById(R.id.calloutLayout);
		scrollColorLayout = (RelativeLayout) findViewById(R.id.scrollColorLayout);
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
		txtVwProAngle1 = (TextView) findViewById(R.id.textViewProAngle1);
		txtVwProAngle2 = (TextView) findViewById(R.id.textViewProAngle2);
		txtVwAnsMethod1 = (TextView) findViewById(R.id.textViewAnsMethod1);
		txtVwAnsMethod2 = (TextView) findViewById(R.id.textViewAnsMethod2);
		// The submenu slots that held null from the field initializer are filled here.
		subMenuViews[0] = imgVwArcS1 = (ImageView) findViewById(R.id.imageViewLockTool);
		subMenuViews[1] = imgVwArcS2 = (ImageView) findViewById(R.id.imageViewArcState2);
		subMenuViews[2] = imgVwArcS3 = (ImageView) findViewById(R.id.imageViewArcTool);
		subMenuViews[3] = imgVwLineS1 = (ImageView) findViewById(R.id.imageViewLineState1);
		subMenuViews[4] = imgVwLineS2 = (ImageView) findViewById(R.id.imageViewLineState2);
		subMenuViews[5] = imgVwLineS3 = (ImageView) findViewById(R.id.imageViewLineState3);
		imgVwAnsImgs = new ImageView[] {
				(ImageView) findViewById(R.id.imageViewAns1),
				(ImageView) findViewById(R.id.imageViewAns2),
				(ImageView) findViewById(R.id.imageViewAns3),
				(ImageView) findViewById(R.id.imageViewAns4),
				(ImageView) findViewById(R.id.imageViewAns5),
				(ImageView) findViewById(R.id.imageViewAns6),
				(ImageView) findViewById(R.id.imageViewAns7),
				(ImageView) findViewById(R.id.imageViewAns8), };
		imgVwLine = (ImageView) findViewById(R.id.imageViewLine);
		imageViewVertex = (ImageView) findViewById(R.id.imageViewVertex);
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
		imageViewInstContentParent = (RelativeLayout) findViewById(R.id.imageViewInstContentParent);
		imgVwHelpIcon = (ImageView) findViewById(R.id.imageViewHelpStroke);
		// Resource colours are read once here and reused for every drawn element.
		helpStrokeColor = ResourceAccess.color(ctx, R.color.helpstroke_color);
		lineColor = ResourceAccess.color(ctx, R.color.line_color);
		rLineColor = ResourceAccess.color(ctx, R.color.rline_color);
		highlightColor = ResourceAccess.color(ctx, R.color.selection_color);
		vertexColor = ResourceAccess.color(ctx, R.color.vertex_color);
		arcColor = ResourceAccess.color(ctx, R.color.arc_color);
		toolHlColor = Color.BLACK;
		scrollModeSelectedColor = Color.parseColor("#0A62C3");
		modeColor = Color.parseColor("#1094F6");
		disableColor = Color.parseColor("#B0BEC5");
		toolBarColor = ResourceAccess.color(ctx, R.color.toolbar_color);
		btnDefColor = ResourceAccess.color(ctx, R.color.btndef_color);
		btnPressColor = ResourceAccess.color(ctx, R.color.btnpress_color);
		rDefColor = ResourceAccess.color(ctx, R.color.roughicon_defcolor);
		rHlColor = ResourceAccess.color(ctx, R.color.roughicon_hlcolor);
		compassLineColor = ResourceAccess.color(ctx, R.color.compassline_color);
		txtColor = ResourceAccess.color(ctx, R.color.text_color);
		txtAlpha = 255;

		imageViewVertex.setOnTouchListener(new ToolsTouchListener());

		// Every label button gets LabelTouchListener, and so does each of the six submenu buttons,
		// as the first six indices pass.
		for (int i = 0; i < labelsId.length; i++) {
			imgVwLabels[i] = (ImageView) findViewById(labelsId[i]);
			imgVwLabels[i].setOnTouchListener(new LabelTouchListener());
			if (i < subMenuViews.length) {
				subMenuViews[i].setOnTouchListener(new LabelTouchListener());
			}
		}

		int[] btnIds = new int[] { R.id.imageViewHelpBtn1,
				R.id.imageViewHelpBtn2, R.id.imageViewHelpBtn3,
				R.id.imageViewHelpBtn4, R.id.imageViewHelpBtn5,
				R.id.imageViewHelpBtn6, R.id.imageViewHelpBtn7,
				R.id.imageViewHelpBtn8 };

		// Eight help buttons share one click listener, which tells them apart by id.
		imgVwHelpBtn = new ImageView[8];

		for (int i = 0; i < imgVwHelpBtn.length; i++) {
			imgVwHelpBtn[i] = (ImageView) findViewById(btnIds[i]);
			imgVwHelpBtn[i].setOnClickListener(new HelpBtnClickListener());
		}

		// First line of the question resource is the heading, the second the text
		String[] rText = getResources().getString(quesResId).split("\n");
		TextView rQuesHeadText = (TextView) findViewById(R.id.textViewRQuesHead);
		rQuesHeadText.setText(rText[0]);

		String rQuestText = rText.length > 1 ? rText[1] : "";
		TextView rQuesText = (TextView) findViewById(R.id.textViewRQuesText);
		rQuesText.setText(Html.fromHtml(rQuestText));

		// The rough-mode canvas has its own touch listener, separate from the construction canvas.
		rCanvasLayout.setOnTouchListener(new RoughModeCanvasTouch());
		imgVwRPencil.setOnTouchListener(new ToolsTouchListener());
		imgVwREraser.setOnTouchListener(new ToolsTouchListener());
		imgVwRRefresh.setOnTouchListener(new ToolsTouchListener());
		imgVwRoughMode.setOnTouchListener(new ToolsTouchListener());
		imgVwConstMode.setOnTouchListener(new ToolsTouchListener());

		canvasLayout.setOnTouchListener(new CanvasTouchListener());
		imgVwSubmit.setOnTouchListener(new ToolsTouchListener());
		txtVwHelp.setOnTouchListener(new ToolsTouchListener());
		txtVwTryAgain.setOnTouchListener(new ToolsTouchListener());
		txtVwShowAns.setOnTouchListener(new ToolsTouchListener());
		txtVwShowAnsA.setOnTouchListener(new ToolsTouchListener());
		txtVwAnsMethod1.setOnTouchListener(new ToolsTouchListener());
		txtVwAnsMethod2.setOnTouchListener(new ToolsTouchListener());
		imgVwCloseAns.setOnTouchListener(new ToolsTouchListener());
		feedbackLayout.setOnTouchListener(new ToolsTouchListener());
		txtVwReset.setOnTouchListener(new ToolsTouchListener());
		imgVwSideMenu.setOnTouchListener(new ToolsTouchListener());
		closeInstLayout.setOnTouchListener(new ToolsTouchListener());
		sidePanel.setOnTouchListener(new ToolsTouchListener());
		instLayout.setOnTouchListener(new ToolsTouchListener());

		androidx.appcompat.widget.UiHelper.setBorderedBackground("#42A5F5", mathUtilObj, txtVwReset, 0,
				1, 16.0F);
		androidx.appcompat.widget.UiHelper.setBorderedBackground("#42A5F5", mathUtilObj, txtVwShowAns, 0,
				1, 16.0F);
		androidx.appcompat.widget.UiHelper.setBorderedBackground("#42A5F5", mathUtilObj, txtVwAnsMethod1, 0,
				2, 16.0F);
		androidx.appcompat.widget.UiHelper.setBorderedBackground("#42A5F5", mathUtilObj, txtVwAnsMethod2, 0,
				1, 16.0F);
		WidgetHelper.setRoundedBackground(closeInstLayout, Color.parseColor("#1976D2"), 4.0F);

		// The rotation icon only sets isProtectorRotate and returns false, so the touch is not
		// consumed there.
		imgVwProRotIcon.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				isProtectorRotate = true;
				return false;
			}
		});

		// Touching the list pop-up sets isSelListMove, so canvas move events drag the pop-up
		// instead of drawing.
		selectionListPopup.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				isSelListMove = true;
				return false;
			}
		});

		// Each submenu gets its left and top margin here.
		int size = MkWidgetUtil.getDpAsPerResolutionX(73);
		int padding = MkWidgetUtil.getDpAsPerResolutionX(77);
		int lineWidth = MkWidgetUtil.getDpAsPerResolutionX(276);

		setToolLayoutParams(lineToolsLayout, size, lineWidth);
		setToolLayoutParams(labelLayout, size, 144);
		setToolLayoutParams(arrowLabelLayout, size, 144);
		setToolLayoutParams(arcToolsLayout, size, 322);

		// Fixed-size holders for the tool geometry that the compass and protractor handlers write
		// into.
		compassLineCords = new int[2][2];
		compassInitialCordsArcMode = new int[1][2];
		compassVwPos = new int[6][2];
		proLineCords = new int[2][2];
		proRotCords = new int[2][2];
		proVwPos = new int[4][2];
		isRPencil = true;
		isLineUp = false;
		selToolId = -1;
		// A LinkedHashSet keeps the arc centres unique and in insertion order.
		arcCenterVertexList = new LinkedHashSet<Integer>();
		vertexPosArray = new SparseArray<int[]>();
		linePosArray = new SparseArray<int[][]>();
		arcPosArray = new SparseArray<int[][]>();
		arcCornersArray = new SparseArray<int[][]>();
		rayPosArray = new SparseArray<int[][]>();
		selectedView = new ArrayList<Integer>();
		overlapLineAngles = new SparseArray<Integer>();
		arcMappingFor180Plus = new SparseArray<Integer>();
		multiSelVwArray = new SparseIntArray();
		arcValuesArray = new SparseArray<int[]>();
		lineVertexMap = new SparseArray<int[]>();
		lineInterVertexMap = new SparseArray<ArrayList<Integer>>();
		proLinePosArray = new SparseArray<int[][]>();
		roughVwsPosArray = new SparseArray<int[][]>();
		labelTextMap = new SparseArray<String>();
		vertexIntersMap = new SparseArray<ArrayList<Integer>>();
		ansMap = new SparseArray<String[]>();
		requiredLabelListForAnswer = new ArrayList<String>();

		// Scrolling the side panel closes the line submenu through checkLineToolsVisibility.
		sv_sidelayout.getViewTreeObserver().addOnScrollChangedListener(
				new ViewTreeObserver.OnScrollChangedListener() {

					@Override
					public void onScrollChanged() {
						checkLineToolsVisibility();
					}
				});
	}

	/**
	 * Removes a segment's label, view and maps, then the crossing vertices on the selected
	 * segment.
	 */
	private void deleteLine(int viewId) {
		androidx.appcompat.widget.UiHelper.removeLabelView(viewId, 500, this, canvasLayout);
		canvasLayout.removeView(findViewById(viewId));

		// The maps are cleared before the vertex cleanup, which reads lineInterVertexMap by
		// segment id.
		lineVertexMap.delete(viewId);
		linePosArray.delete(viewId);

		deleteLineIntersVertex(selViewId);
	}

	/**
	 * Removes the crossing vertices created on a line, then drops them from every other line's
	 * list.
	 */
	private void deleteLineIntersVertex(int lineId){
		ArrayList<Integer> vtxsOnLine = lineInterVertexMap.get(lineId); 
		ArrayList<Integer> vtxRemoved = new ArrayList<Integer>();
		
		if(vtxsOnLine!=null && vtxsOnLine.size()>0) {
			// nested for loop to delete vertex from map 
			for(int i=0; i< vtxsOnLine.size(); i++){
				// Every vertex on the line is noted for the pass over other lines, even one that
				// stays.
				vtxRemoved.add(vtxsOnLine.get(i));
	
				// A vertex is removed only if exactly two elements meet there: this line and one
				// other. Where three or more meet, it stays.
				if(vertexIntersMap.get(vtxsOnLine.get(i)).size() == 2) {
					// delete vertex only if the vertex refers to the Line being deleted
					vertexLayout.removeView(CustomView.this.findViewById(vtxsOnLine.get(i)));
					canvasLayout.removeView(CustomView.this.findViewById(vtxsOnLine.get(i)+500));
					vertexPosArray.remove(vtxsOnLine.get(i));
					vertexIntersMap.delete(vtxsOnLine.get(i));
				}
			}
			// The line's own crossing list goes once its vertices are handled.
			lineInterVertexMap.remove(lineId);
	
			// Example: deleting segment 1001 that crossed 1002 at vertex 2005 removes 2005 from
			// 1002's list, and drops 1002's entry if that empties it.
			for(int k=0; k<lineInterVertexMap.size(); k++){
				int currLineId = lineInterVertexMap.keyAt(k);
				ArrayList<Integer> vtxList = lineInterVertexMap.get(currLineId);
	
				for(int j=0; j<vtxRemoved.size(); j++){
					if(vtxList.contains(vtxRemoved.get(j))) {
						vtxList.remove(vtxList.indexOf(vtxRemoved.get(j)));
						// update the map
						if(vtxList.size() >= 1){
							lineInterVertexMap.put(currLineId, vtxList);
						} else {
							lineInterVertexMap.delete(currLineId);
							// After deleting an entry, k steps back so the next key, which shifted
							// down, is not skipped.
							k--;
						}
					}
				}
			}
		}
	}

	/**
	 * Removes a vertex that nothing passes through, together with its label at id + 500.
	 */
	private void deleteStandalonevertex(int vId){
		vertexLayout.removeView(CustomView.this.findViewById(vId));
    	canvasLayout.removeView(CustomView.this.findViewById(vId+500));
    	vertexPosArray.remove(vId);
	}

	/**
	 * Drops vId from every vertex's list. A vertex is then deleted when fewer than the required
	 * elements remain.
	 */
	private void deleteVertex(int vId){
		ArrayList<Integer> intList;
		int no;

		for(int i=0; i<vertexIntersMap.size(); i++){
			int key = vertexIntersMap.keyAt(i);
			intList = vertexIntersMap.get(key); 
			if(intList.contains(vId)) intList.remove(Integer.valueOf(vId));

			// A vertex that is the end point of a remaining segment or ray needs 1 element; other
			// vertices need 2.
			no = ifContainsRayOrLine(key, intList) ? 1 : 2;

			// level 3 check
			if(vertexIntersMap.get(key).size() < no){
				// level 3: if vertex intersection is less than no, remove vertex
				vertexIntersMap.delete(key);
				vertexLayout.removeView(CustomView.this.findViewById(key));
	    		canvasLayout.removeView(CustomView.this.findViewById(key+500));
				vertexPosArray.delete(key);
				// After a delete, i steps back so the shifted next key is not skipped.
				i--;
			}else{
				// level 3: update the map
				vertexIntersMap.remove(key);
				// Writes the shortened list back.
				vertexIntersMap.put(key, intList);
			}
		}
	}

	/**
	 * After an arc is deleted, updates or removes the vertices it passes through: its centre, arc
	 * crossings and crossings with other elements.
	 */
	private void deleteVertexOfArc(int arcId){
		ArrayList<Integer> list;
		boolean keyFoundFlag, arcFlag;

		// Deletions are collected and applied after the loop so keyAt indices stay valid while
		// iterating.
		ArrayList<Integer> vtxToDel = new ArrayList<Integer>();

		for(int i=0; i<vertexIntersMap.size(); i++) {
			int id = 	vertexIntersMap.keyAt(i);
			list = 		vertexIntersMap.get(id);
			// Sorting puts the lowest id first and the highest last, so both ends show whether
			// every element is an arc.
			Collections.sort(list);

			if(list.contains(arcId)) {
				// arc being one of them. 
				if(list.size()>=2 && list.get(0)>=3000 && list.get(list.size()-1)<4000) {
					keyFoundFlag = false; arcFlag = false;

					// check if its containing vertices are inside arc
					if(list.size() == 2){
						int lastIdx = list.size()-1;

						keyFoundFlag = checkIfInsideArc(list.get(0), vertexPosArray.get(id)[0], vertexPosArray.get(id)[1]);
						arcFlag = checkIfInsideArc(list.get(lastIdx), vertexPosArray.get(id)[0], vertexPosArray.get(id)[1]);
					}

					if(!keyFoundFlag || !arcFlag){
						list.remove(Integer.valueOf(arcId));
						vertexIntersMap.remove(id);
						vertexIntersMap.put(id, list);
						continue;
					}

					vtxToDel.add(id);
		    		
					vertexLayout.removeView(CustomView.this.findViewById(id));
		    		canvasLayout.removeView(CustomView.this.findViewById(id+500));
		    		continue;
				} else if(list.size() == 1 && list.contains(arcId) && list.contains(arcId)){
					// A vertex held only by this arc, such as its centre when nothing else touches
					// it, is deleted.
					vtxToDel.add(id);
		    		
					vertexLayout.removeView(CustomView.this.findViewById(id));
		    		canvasLayout.removeView(CustomView.this.findViewById(id+500));

		    		continue;
				}

				if(list.contains(arcId) && list.size() == 2) {
					// With one non-arc partner, a plain crossing is deleted. An arc centre is kept
					// and simply loses the arc and its centre mark.
					if(!arcCenterVertexList.contains(id)){
						vtxToDel.add(id);
			    		
						vertexLayout.removeView(CustomView.this.findViewById(id));
			    		canvasLayout.removeView(CustomView.this.findViewById(id+500));

			    		continue;
					}
					arcCenterVertexList.remove(id);
					// remove and update the map
					list.remove(Integer.valueOf(arcId));
					vertexIntersMap.remove(id);
					vertexIntersMap.put(id, list);
				} else if(list.contains(arcId) && list.size() > 2){
					// remove and update the map
					list.remove(Integer.valueOf(arcId));
					vertexIntersMap.remove(id);
					vertexIntersMap.put(id, list);
				}
			}			
		}
		// Both the record and the position go; the views were removed in the loop.
		for(int k=0; k<vtxToDel.size(); k++) {
			vertexIntersMap.delete(vtxToDel.get(k));
			vertexPosArray.delete(vtxToDel.get(k));
		}
	} // END OF METHOD: for deleteVertexOfArc()

	/**
	 * After a segment or protractor line is deleted, updates or removes the vertices it passes
	 * through.
	 */
	private void deleteVertexOfLine(int selId){
		ArrayList<Integer> vtxList, tempList;
		boolean colFlag;
		ArrayList<Integer> vtxToDel = new ArrayList<Integer>();

		for(int i=0; i<vertexIntersMap.size(); i++){
			int id = vertexIntersMap.keyAt(i);
			vtxList = vertexIntersMap.get(id);

			// A vertex held only by this line, such as a free end point, is deleted.
			if(vtxList.size() == 1 && vtxList.get(0) == selId){
				// remove vertex
				vtxToDel.add(id);
	    		
				vertexLayout.removeView(CustomView.this.findViewById(id));
	    		canvasLayout.removeView(CustomView.this.findViewById(id+500));

	    		continue;
			} else if(vtxList.size() == 2){
				if(vtxList.contains(selId)){
					tempList = new ArrayList<Integer>(vtxList);
					tempList.remove(tempList.indexOf(selId));

					colFlag = false;
					// With one other element, the vertex is deleted if that partner is an arc and
					// the vertex is not an arc centre. Otherwise it stays without this line.
					if(tempList.get(0)>=3000 && tempList.get(0)<4000) colFlag = true;

					if(colFlag && !arcCenterVertexList.contains(id)){
						vtxToDel.add(id);
			    		
						vertexLayout.removeView(CustomView.this.findViewById(id));
			    		canvasLayout.removeView(CustomView.this.findViewById(id+500));

						continue;
					} else {
						// update the list
						vtxList.remove(Integer.valueOf(selId));
						vertexIntersMap.remove(id);
						vertexIntersMap.put(id, vtxList);
					}
				}
			} else if(vtxList.size() > 2){
				// Vertices on three or more elements just lose this line.
				if(vtxList.contains(selId)){
					// update the map
					vtxList.remove(Integer.valueOf(selId));
					vertexIntersMap.remove(id);
					vertexIntersMap.put(id, vtxList);
				}
			}
		}
		for(int k=0; k<vtxToDel.size(); k++) {
			vertexIntersMap.delete(vtxToDel.get(k));
			vertexPosArray.delete(vtxToDel.get(k));
		}
	}

	/**
	 * After a ray is deleted, updates or removes the vertices it passes through.
	 */
	private void deleteVertexOfRay(int selId){
		ArrayList<Integer> vtxList, tempList;
		ArrayList<Integer> vtxToDel = new ArrayList<Integer>();
		boolean colFlag;

		for(int i=0; i<vertexIntersMap.size(); i++){
			int id = vertexIntersMap.keyAt(i);
			vtxList = vertexIntersMap.get(id);

			// The vertex is kept with one partner if that partner is a segment (1000 to 1999), a
			// ray (6000 to 6999), or an arc whose centre it is.
			colFlag  = false;
			if(vtxList.contains(selId) && vtxList.size() == 2){
				tempList = new ArrayList<Integer>(vtxList);
				tempList.remove(tempList.indexOf(selId));

				// Example: a ray start shared with segment 1003 has the list [1003, 6002]; it is
				// kept and becomes [1003].
				colFlag = (tempList.get(0)>=1000 && tempList.get(0)<2000)? true: colFlag;
				colFlag = (tempList.get(0)>=3000 && tempList.get(0)<4000 && arcCenterVertexList.contains(id))? true: colFlag;
				colFlag = (tempList.get(0)>=6000 && tempList.get(0)<7000)? true: colFlag;
			}
			
			// A vertex held only by this ray is deleted.
			if(vtxList.contains(selId) && vtxList.size() == 1){
				vtxToDel.add(id);
	    		
				vertexLayout.removeView(CustomView.this.findViewById(id));
	    		canvasLayout.removeView(CustomView.this.findViewById(id+500));

	    		continue;
			} else if(vtxList.contains(selId) && vtxList.size() == 2) {
				if(colFlag){
					vtxList.remove(Integer.valueOf(selId));
					vertexIntersMap.remove(id);
					vertexIntersMap.put(id, vtxList);
    				continue;
				} else {
					// A lone partner that does not qualify, such as an arc crossing, means the
					// vertex is deleted.
					vtxToDel.add(id);
		    		
					vertexLayout.removeView(CustomView.this.findViewById(id));
		    		canvasLayout.removeView(CustomView.this.findViewById(id+500));

		    		continue;
				}
			} else if(vtxList.contains(selId) && vtxList.size() >= 2){
				// Since two elements are handled above, this case covers three or more, where only
				// the ray is dropped.
				vtxList.remove(Integer.valueOf(selId));
				vertexIntersMap.remove(id);
				vertexIntersMap.put(id, vtxList);
			}
		}
		for(int k=0; k<vtxToDel.size(); k++) {
			vertexIntersMap.delete(vtxToDel.get(k));
			vertexPosArray.delete(vtxToDel.get(k));
		}
	}
	
	/**
	 * Deletes the selected element by its id range, clears its companion views and map entries,
	 * then clears the selection.
	 */
	private void deleteView() {
		// Segments (1000 to 1999): the segment and crossing vertices go first, then its end
		// points.
		if(selViewId >= 1000 && selViewId < 2000) {
			deleteLine(selViewId);
			deleteVertexOfLine(selViewId);

		}else if(selViewId >= 2000 && selViewId < 3000 && 
					lineVertexMap.get(selViewId) == null && vertexIntersMap.get(selViewId) == null) {
			// A vertex is deleted only when vertexIntersMap has no entry for it, so vertices on
			// any element stay.
			deleteStandalonevertex(selViewId);
		
		}else if(selViewId > 3000 && selViewId < 4001) {
			// Arcs (3001 to 4000): the vertices go before the maps are cleared, since
			// deleteVertexOfArc reads the arc's region.
			deleteVertexOfArc(selViewId);

			canvasLayout.removeView(CustomView.this.findViewById(selViewId));
			// An arc split at 180 degrees also clears its second half, stored under the next id.
			if(arcMappingFor180Plus.indexOfKey(selViewId) >= 0){
				// means the arc is of 180+, so remove its mapping too
				deleteVertexOfArc(selViewId+1);
				arcMappingFor180Plus.remove(selViewId);
				// An arc of 180+ keeps a second entry under selViewId + 1 in arcPosArray,
				// arcValuesArray and arcCornersArray.
				arcPosArray.remove(selViewId+1);
				arcValuesArray.remove(selViewId+1);
				arcCornersArray.remove(selViewId+1);
			}
			arcPosArray.remove(selViewId);
			arcValuesArray.remove(selViewId);
			arcCornersArray.remove(selViewId);
			
		}else if(selViewId >= 4001 && selViewId < 5000){
			// Protractor lines (4001 to 4999): the line goes with its angle arc (+500), angle
			// label (+600), name label (+700) and edge marker (+800).
			canvasLayout.removeView(CustomView.this.findViewById(selViewId));

			// delete the line's dependent views as well
			canvasLayout.removeView(CustomView.this.findViewById(selViewId+500));
			canvasLayout.removeView(CustomView.this.findViewById(selViewId+600));
			canvasLayout.removeView(CustomView.this.findViewById(selViewId+700));
			canvasLayout.removeView(CustomView.this.findViewById(selViewId+800));

			// Screen 119 also has a view at +950 for protractor lines.
			if(screenNo == 119 && CustomView.this.findViewById(selViewId+950) != null)
				canvasLayout.removeView(CustomView.this.findViewById(selViewId+950));

			proLinePosArray.delete(selViewId);
			deleteLineIntersVertex(selViewId);
			deleteVertexOfLine(selViewId);
			
		}else if(selViewId >= 6000 && selViewId < 6500) {
			// Rays (6000 to 6499): crossing vertices first, then the ray's own vertices, then the
			// view and its companions.
			deleteLineIntersVertex(selViewId);
			deleteVertexOfRay(selViewId);

			canvasLayout.removeView(CustomView.this.findViewById(selViewId));

			// delete the ray's dependent views
			canvasLayout.removeView(CustomView.this.findViewById(selViewId+500));
			// Companions: +500 is the end label, +1000 and +1500 the edge markers, +2000 the start
			// label of a double ray.
			canvasLayout.removeView(CustomView.this.findViewById(selViewId+1000));
			canvasLayout.removeView(CustomView.this.findViewById(selViewId+1500));
			canvasLayout.removeView(CustomView.this.findViewById(selViewId+2000));

			rayPosArray.delete(selViewId);

		}else {
			// Other ids are only unselected.
			unselectView(selViewId);
		}

		// remove the deleted view from the multi selection
		if(selectedView.size()>0 && selViewId!=-1){
			// The deleted id leaves the multi-selection and the remaining highlights are cleared.
			selectedView.remove(selectedView.indexOf(Integer.valueOf(selViewId)));
			unselectMultipleViews();
		}
		selViewId = -1;
	}

	private void displayInterVertexLogs() {
		String vertexIntersectString = " ";


		for(int i=0; i<vertexIntersMap.size(); i++){
			int id = vertexIntersMap.keyAt(i);
			vertexIntersectString = " ";

			for(int j=0; j<vertexIntersMap.get(id).size(); j++)
				vertexIntersectString = vertexIntersectString+ " "+vertexIntersMap.get(id).get(j);

		}
	}
	

	/**
	 * Rebuilds the element list pop-up from selectedView. The seven flags pick what a tapped row
	 * does.
	 */
	private void displayMultiSelectList(boolean pAngleEnabled, boolean cdEnabled, boolean rlPsEnabled,
										boolean g180Enabled, boolean ctEnabled, boolean arcPsEnabled,
										boolean pAngle) {
		// The pop-up is rebuilt from scratch on every call.
		selectionListPopup.removeAllViews();

		if(selectionLayout.getVisibility() == View.INVISIBLE)
			AnimationUtil.fadeView(selectionLayout, 0.0f, 1.0f, 300, 0);

		LinearLayout subLayout = new LinearLayout(ctx);
		subLayout.setOrientation(LinearLayout.VERTICAL);
		subLayout.setBackgroundColor(Color.parseColor("#90A4AE"));
		LinearLayout.LayoutParams lParams;

		int subLayWd = MkWidgetUtil.getDpAsPerResolutionX(192);

		RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(subLayWd, ViewGroup.LayoutParams.WRAP_CONTENT);
		selectionListPopup.addView(subLayout, rlParams);

		// The pop-up always opens two blocks across and one block down, and that position is
		// stored so a drag can offset from it.
		int[] posArr = new int[] {blockSize*2, blockSize};
		selListPopUpPos = posArr;
		selectionListPopup.setX(selListPopUpPos[0]);
		selectionListPopup.setY(selListPopUpPos[1]);

		int popUpHt = MkWidgetUtil.getDpAsPerResolutionX(36);
		lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, popUpHt);
		// Id -1 makes this a bold heading with no click handling.
		TextView tv = insertTextView("ELEMENTS", Color.parseColor("#FFFFFF"), Color.parseColor("#90A4AE"), -1,
							false, false, false, false, false, false, false);
		subLayout.addView(tv, lParams);
		// Counters number the rows: index 0 is shared by segments and points, then arcs,
		// protractor lines, rays.
		int[] colorIds = {1, 1, 1, 1};
		// The flags pass through unchanged to SelViewClickListener. In order they mean: move
		// compass to the point, start a segment, end a segment, start a ray, a no-op ray end,
		// start a double ray, a no-op double-ray end. All false gives plain selection.
		for(int i=0; i<selectedView.size(); i++){
			insertSelectionView(subLayout, i, selectedView.get(i), colorIds, pAngleEnabled, cdEnabled, rlPsEnabled,
								g180Enabled, ctEnabled, arcPsEnabled, pAngle);
		}
		
	}

	/**
	 * When the screen is destroyed, everything is disposed and the main audio player released.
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
	 * Disabled tools take the grey disable colour.
	 */
	private void enableDisableATool(int toolId, boolean isActive){
		imgVwTools[toolId].setEnabled(isActive);
		imgVwTools[toolId].setBackgroundColor((isActive)? toolBarColor: disableColor);
	}

	/**
	 * Sets every tool's enabled state and background from the board contents and the current
	 * selection.
	 */
	private void enableDisableTools(){
		// 0: enabled only if anything is drawn
		enableDisableATool(0, (canvasLayout.getChildCount()>0 || vertexLayout.getChildCount()>0));

		// 2: enable or disable if a view is selected or not
		enableDisableATool(2, (selViewId!=-1 && (isSelViewVertex() || isSelViewProLine() || isSelViewRay())));
		
		// tools 3 and 4 are always enabled
		enableDisableATool(3, true);
		// The active tool is highlighted last, so it overrides the colours set above.
		enableDisableATool(4, true);

		// 5: enable or disable if a view is selected or not
		enableDisableATool(5, selViewId!=-1);

		// at last change the color of the active
		if(selToolId != -1) imgVwTools[selToolId].setBackgroundColor(toolHlColor);

		// highlight tool 0 in selection mode with drawn views, or whenever vertices exist
		if(isSelectionMode && canvasLayout.getChildCount()>0 || vertexLayout.getChildCount()>0)
			imgVwTools[0].setBackgroundColor(toolHlColor);

		// disable tool 0 if canvas is empty
		if(canvasLayout.getChildCount()==0 && vertexLayout.getChildCount()==0){
			imgVwTools[0].setBackgroundColor(disableColor);
		}
	}// END OF METHOD: enableDisableTools()

    /**
     * Checks the construction for the screen, returning true only when the labelled elements match
     * the expected answer.
     */
    private boolean evaluateResponse(int id) {
        // Any missing label or element throws somewhere below and is caught, so the result is then
        // false.
        try {
            // Screens 104 to 107: the segment between the first answer's two labelled vertices
            // must have exactly the same angle as the ray under the second answer's second label.
            if (id == 104 || id == 105 || id == 106 || id == 107) {
                // the first answered line must have the same direction as the ray of the second answer
                String a1 = ansMap.get(ansMap.keyAt(0))[1];
                String a2 = ansMap.get(ansMap.keyAt(0))[2];
                // SparseArray.indexOfValue compares with ==. It finds labels here because both the
                // stored label and the expected one are string literals, which Java interns.
                int pos1 = labelTextMap.indexOfValue(a1);
                // A label key minus 500 gives the labelled element's id. For a vertex or a ray's
                // far end that is the vertex or ray itself.
                int a3 = labelTextMap.keyAt(pos1) - 500;
                int pos2 = labelTextMap.indexOfValue(a2);
                int a4 = labelTextMap.keyAt(pos2) - 500;
                int linePtId = a3;
                int linePtsId = a4;
                a1 = ansMap.get(ansMap.keyAt(1))[1];
                a2 = ansMap.get(ansMap.keyAt(1))[2];
                pos1 = labelTextMap.indexOfValue(a1);
                a3 = labelTextMap.keyAt(pos1) - 500;
                pos2 = labelTextMap.indexOfValue(a2);
                a4 = labelTextMap.keyAt(pos2) - 500;
                int rayPtsId = a4;
                // The second label must sit on a ray, since its id is used as a ray key.
                int[][] rayCordinate = rayPosArray.get(rayPtsId);
                double lineAngle = mathUtilObj.getAngleDegrees(vertexPosArray.get(linePtId)[0], vertexPosArray.get(linePtId)[1], vertexPosArray.get(linePtsId)[0], vertexPosArray.get(linePtsId)[1]);
                double rayAngle = mathUtilObj.getAngleDegrees(rayCordinate[0][0], rayCordinate[0][1], rayCordinate[1][0], rayCordinate[1][1]);
                // The integer angles are compared exactly, with no tolerance.
                return lineAngle == rayAngle;
            } else if (id == 109 || id == 110) {
                // Screens 109 and 110: the first pair's direction must equal the second pair's in
                // either orientation, so A→B may match O→D or D→O.
                String a1 = ansMap.get(ansMap.keyAt(0))[1];
                String a2 = ansMap.get(ansMap.keyAt(0))[2];
                int pos1 = labelTextMap.indexOfValue(a1);
                int a3 = labelTextMap.keyAt(pos1) - 500;
                int pos2 = labelTextMap.indexOfValue(a2);
                int a4 = labelTextMap.keyAt(pos2) - 500;
                int linePtId = a3;
                int linePtsId = a4;
                a1 = ansMap.get(ansMap.keyAt(1))[1];
                a2 = ansMap.get(ansMap.keyAt(1))[2];
                pos1 = labelTextMap.indexOfValue(a1);
                a3 = labelTextMap.keyAt(pos1) - 500;
                pos2 = labelTextMap.indexOfValue(a2);
                a4 = labelTextMap.keyAt(pos2) - 500;
                int rayPtId = a3;
                int rayPtsId = a4;
                int[][] rayCordinate = rayPosArray.get(rayPtsId);
                double angleA = mathUtilObj.getAngleDegrees(vertexPosArray.get(linePtId)[0], vertexPosArray.get(linePtId)[1], vertexPosArray.get(linePtsId)[0], vertexPosArray.get(linePtsId)[1]);
                double angleB = mathUtilObj.getAngleDegrees(vertexPosArray.get(rayPtId)[0], vertexPosArray.get(rayPtId)[1], vertexPosArray.get(rayPtsId)[0], vertexPosArray.get(rayPtsId)[1]);
                double angleC = mathUtilObj.getAngleDegrees(vertexPosArray.get(rayPtsId)[0], vertexPosArray.get(rayPtsId)[1], vertexPosArray.get(rayPtId)[0], vertexPosArray.get(rayPtId)[1]);
                double angleD = mathUtilObj.getAngleDegrees(vertexPosArray.get(linePtsId)[0], vertexPosArray.get(linePtsId)[1], vertexPosArray.get(linePtId)[0], vertexPosArray.get(linePtId)[1]);

                if (angleA == angleB || angleA == angleC || angleB == angleD) {
                    return true;
                }
            } else if (id == 111) {
                // first and second answered lines, and third and fourth answered lines, must be parallel
                String a1 = ansMap.get(ansMap.keyAt(0))[1];
                String a2 = ansMap.get(ansMap.keyAt(0))[2];
                int pos1 = labelTextMap.indexOfValue(a1);
                int a3 = labelTextMap.keyAt(pos1) - 500;
                int pos2 = labelTextMap.indexOfValue(a2);
                int a4 = labelTextMap.keyAt(pos2) - 500;
                int firstLineSPtId = a3;
                int firstLineEPtId = a4;
                a1 = ansMap.get(ansMap.keyAt(1))[1];
                a2 = ansMap.get(ansMap.keyAt(1))[2];
                pos1 = labelTextMap.indexOfValue(a1);
                a3 = labelTextMap.keyAt(pos1) - 500;
                pos2 = labelTextMap.indexOfValue(a2);
                a4 = labelTextMap.keyAt(pos2) - 500;
                int secLineSPtId = a3;
                int secLineEPtId = a4;
                a1 = ansMap.get(ansMap.keyAt(2))[1];
                a2 = ansMap.get(ansMap.keyAt(2))[2];
                pos1 = labelTextMap.indexOfValue(a1);
                a3 = labelTextMap.keyAt(pos1) - 500;
                pos2 = labelTextMap.indexOfValue(a2);
                a4 = labelTextMap.keyAt(pos2) - 500;
                int thrLineSPtId = a3;
                int thrLineEPtId = a4;
                a1 = ansMap.get(ansMap.keyAt(3))[1];
                a2 = ansMap.get(ansMap.keyAt(3))[2];
                pos1 = labelTextMap.indexOfValue(a1);
                a3 = labelTextMap.keyAt(pos1) - 500;
                pos2 = labelTextMap.indexOfValue(a2);
                a4 = labelTextMap.keyAt(pos2) - 500;
                int fouLineSPtId = a3;
                int fouLineEPtId = a4;
                double firstAngle = mathUtilObj.getAngleDegrees(vertexPosArray.get(firstLineSPtId)[0], vertexPosArray.get(firstLineSPtId)[1], vertexPosArray.get(firstLineEPtId)[0], vertexPosArray.get(firstLineEPtId)[1]);
                double secondAngle = mathUtilObj.getAngleDegrees(vertexPosArray.get(secLineSPtId)[0], vertexPosArray.get(secLineSPtId)[1], vertexPosArray.get(secLineEPtId)[0], vertexPosArray.get(secLineEPtId)[1]);
                double thirdAngle = mathUtilObj.getAngleDegrees(vertexPosArray.get(secLineEPtId)[0], vertexPosArray.get(secLineEPtId)[1], vertexPosArray.get(secLineSPtId)[0], vertexPosArray.get(secLineSPtId)[1]);
                double fourthAngle = mathUtilObj.getAngleDegrees(vertexPosArray.get(firstLineEPtId)[0], vertexPosArray.get(firstLineEPtId)[1], vertexPosArray.get(firstLineSPtId)[0], vertexPosArray.get(firstLineSPtId)[1]);
                double fifAngle = mathUtilObj.getAngleDegrees(vertexPosArray.get(thrLineSPtId)[0], vertexPosArray.get(thrLineSPtId)[1], vertexPosArray.get(thrLineEPtId)[0], vertexPosArray.get(thrLineEPtId)[1]);
                double sixAngle = mathUtilObj.getAngleDegrees(vertexPosArray.get(fouLineSPtId)[0], vertexPosArray.get(fouLineSPtId)[1], vertexPosArray.get(fouLineEPtId)[0], vertexPosArray.get(fouLineEPtId)[1]);
                double sevAngle = mathUtilObj.getAngleDegrees(vertexPosArray.get(fouLineEPtId)[0], vertexPosArray.get(fouLineEPtId)[1], vertexPosArray.get(fouLineSPtId)[0], vertexPosArray.get(fouLineSPtId)[1]);
                double eightAngle = mathUtilObj.getAngleDegrees(vertexPosArray.get(thrLineEPtId)[0], vertexPosArray.get(thrLineEPtId)[1], vertexPosArray.get(thrLineSPtId)[0], vertexPosArray.get(thrLineSPtId)[1]);
                if ((firstAngle == secondAngle || firstAngle == thirdAngle || secondAngle == fourthAngle)
                        && (fifAngle == sixAngle || fifAngle == sevAngle || sixAngle == eightAngle))
                    return true;
                else
                    return false;


            } else if (id >= 205 && id <= 600) {
                // Screens 205 to 600: every answer pair must be within tolerance of its expected
                // length, and the first pair must also be joined by a drawn segment.
                int count = 0;
                for (int i = 0; i < ansMap.size(); i++) {
                    // An expected length in units becomes pixels at two blocks per unit. Example:
                    // "7.0" with blockSize 20 gives 280.
                    float lineDistance = (Float.parseFloat(ansMap.get(ansMap.keyAt(i))[0])) * 2 * blockSize;
                    String a1 = ansMap.get(ansMap.keyAt(i))[1];
                    String a2 = ansMap.get(ansMap.keyAt(i))[2];
                    int pos1 = labelTextMap.indexOfValue(a1);
                    int a3 = labelTextMap.keyAt(pos1) - 500;
                    int pos2 = labelTextMap.indexOfValue(a2);
                    int a4 = labelTextMap.keyAt(pos2) - 500;
                    int linePtId1 = a3;
                    int linePtId2 = a4;
                    if (i == 0) {
                        if (!isLineViewAlreadyExist(linePosArray, vertexPosArray.get(linePtId1)[0], vertexPosArray.get(linePtId1)[1], vertexPosArray.get(linePtId2)[0], vertexPosArray.get(linePtId2)[1]))
                            return false;
                    }
                    int distanceBetweenPts = mathUtilObj.getDistance(vertexPosArray.get(linePtId1)[0], vertexPosArray.get(linePtId2)[0], vertexPosArray.get(linePtId1)[1], vertexPosArray.get(linePtId2)[1]);
                    if (isInRangeLength(distanceBetweenPts, Math.round(lineDistance), MkWidgetUtil.getDpAsPerResolutionX(16)))
                        count++;
                }
                // Every entry must match, and an empty answer list never passes.
                if (count == (ansMap.size()) && ansMap.size() > 0)
                    return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Slides a submenu in from its own width to the left when hidden, and back out when shown,
     * over 200 ms.
     */
    private void expandCollapseSubMenu(View child) {
        if (child.getVisibility() == View.INVISIBLE)
            AnimationUtil.fadeTranslateView(child, 0,
                    1, -child.getWidth(), 0, 0, 0, 200, 0, false);
        else
            AnimationUtil.fadeTranslateView(child, 1,
                    0, 0, 0, -child.getWidth(), 0, 200, 0, false);
    }

    /**
     * Fills the answer panel with the screen's images, each with its listed height in dp.
     */
    private void generateShowAnsUI(boolean val) {
        String[] imgNameArray = null;
        int[] imgHeightArray = null;
        if (screenNo == 104) {
            imgNameArray = new String[]{"t1_04_01", "t1_04_02",
                    "t1_04_03", "", "", "", "", ""};
            imgHeightArray = new int[]{1200, 1200, 725, 0, 0, 0, 0, 0};
        } else if (screenNo == 105) {
            imgNameArray = new String[]{"t1_05_01_ans", "t1_05_02_ans",
                    "t1_05_03_ans", "", "", "", "", ""};
            imgHeightArray = new int[]{1200, 1200, 725, 0, 0, 0, 0, 0};
        } else if (screenNo == 106) {
            imgNameArray = new String[]{"t1_06_01", "t1_06_02",
                    "t1_06_03", "", "", "", "", ""};
            imgHeightArray = new int[]{1200, 1200, 1200, 0, 0, 0, 0, 0};
        } else if (screenNo == 107) {
            imgNameArray = new String[]{"t1_07_01", "t1_07_02",
                    "t1_07_03", "", "", "", "", ""};
            imgHeightArray = new int[]{1200, 1200, 1200, 0, 0, 0, 0, 0};
        } else if (screenNo == 109) {
            imgNameArray = new String[]{"t1_09_01", "t1_09_02"
                    , "t1_09_03", "", "", "", "", ""};
            imgHeightArray = new int[]{1200, 1200, 1200, 0, 0, 0, 0, 0};
        } else if (screenNo == 110) {
            imgNameArray = new String[]{"t1_10_01", "t1_10_02"
                    , "t1_10_03", "", "", "", "", ""};
            imgHeightArray = new int[]{1200, 1200, 1200, 0, 0, 0, 0, 0};
        } else if (screenNo == 111) {
            imgNameArray = new String[]{"t1_11_01", "t1_11_02"
                    , "t1_11_03", "t1_11_04", "", "", "", ""};
            imgHeightArray = new int[]{1200, 1200, 1200, 1200, 0, 0, 0, 0};
        } else if (screenNo == 205) {
            imgNameArray = new String[]{"t2_05_01",
                    "t2_05_02", "", "", "", "", "", ""};
            imgHeightArray = new int[]{1200, 540, 0, 0, 0, 0, 0, 0};
        } else if (screenNo == 206) {
            imgNameArray = new String[]{"t2_06_01",
                    "t2_06_02", "", "", "", "", "", ""};
            imgHeightArray = new int[]{1200, 540, 0, 0, 0, 0, 0, 0};
        } else if (screenNo == 207) {
            imgNameArray = new String[]{"t2_07_01",
                    "t2_07_02", "", "", "", "", "", ""};
            imgHeightArray = new int[]{1200, 624, 0, 0, 0, 0, 0, 0};
        } else if (screenNo == 208) {
            imgNameArray = new String[]{"t2_08_01",
                    "t2_08_02", "", "", "", "", "", ""};
            imgHeightArray = new int[]{1200, 624, 0, 0, 0, 0, 0, 0};
        } else if (screenNo == 209) {
            imgNameArray = new String[]{"t2_09_01",
                    "t2_09_02", "", "", "", "", "", ""};
            imgHeightArray = new int[]{1200, 540, 0, 0, 0, 0, 0, 0};
        } else if (screenNo == 210) {
            imgNameArray = new String[]{"t2_10_01",
                    "t2_10_02", "", "", "", "", "", ""};
            imgHeightArray = new int[]{1200, 576, 0, 0, 0, 0, 0, 0};
        } else if (screenNo == 303) {
            imgNameArray = new String[]{"t2_13_01",
                    "t2_13_02", "", "", "", "", "", ""};
            imgHeightArray = new int[]{800, 1201, 0, 0, 0, 0, 0, 0};
        } else if (screenNo == 304) {
            imgNameArray = new String[]{"t2_14_01",
                    "t2_14_02", "", "", "", "", "", ""};
            imgHeightArray = new int[]{800, 1201, 0, 0, 0, 0, 0, 0};
        } else if (screenNo == 305) {
            imgNameArray = new String[]{"t2_15_01",
                    "t2_15_02", "", "", "", "", "", ""};
            imgHeightArray = new int[]{1200, 1200, 0, 0, 0, 0, 0, 0};
        } else if (screenNo == 306) {
            imgNameArray = new String[]{"t2_16_01",
                    "t2_16_02", "", "", "", "", "", ""};
            imgHeightArray = new int[]{1200, 1200, 0, 0, 0, 0, 0, 0};
        } else if (screenNo == 403) {
            imgNameArray = new String[]{"t2_19_01",
                    "t2_19_02", "", "", "", "", "", ""};

            imgHeightArray = new int[]{1200, 768, 0, 0, 0, 0, 0, 0};
        } else if (screenNo == 404) {
            imgNameArray = new String[]{"t2_20_01",
                    "", "", "", "", "", "", ""};

            imgHeightArray = new int[]{1200, 0, 0, 0, 0, 0, 0, 0};
        } else if (screenNo == 503) {
            imgNameArray = new String[]{"t2_23_01",
                    "t2_23_02", "", "", "", "", "", ""};
            imgHeightArray = new int[]{1200, 1200, 0, 0, 0, 0, 0, 0};
        } else if (screenNo == 504) {
            imgNameArray = new String[]{"t2_24_01",
                    "t2_24_02", "", "", "", "", "", ""};
            imgHeightArray = new int[]{1200, 1200, 0, 0, 0, 0, 0, 0};
        } else if (screenNo == 505) {
            imgNameArray = new String[]{"t2_25_01",
                    "t2_25_02", "", "", "", "", "", ""};
            imgHeightArray = new int[]{1200, 1200, 0, 0, 0, 0, 0, 0};
        } else if (screenNo == 506) {
            imgNameArray = new String[]{"t2_26_01",
                    "t2_26_02", "", "", "", "", "", ""};
            imgHeightArray = new int[]{1200, 1200, 0, 0, 0, 0, 0, 0};
        }
        // imgNameArray has 8 slots and must cover every entry of imgVwAnsImgs. For a screenNo not
        // listed above, imgNameArray stays null and no image is set.
        // Empty names leave their slot's image and visibility unchanged.
        if (imgNameArray == null) return;
        for (int i = 0; i < imgVwAnsImgs.length; i++) {
            if (!imgNameArray[i].equals("")) {
                imgVwAnsImgs[i].setImageBitmap(MediaHelper.loadImage(imgNameArray[i]));
                imgVwAnsImgs[i].setLayoutParams(new LinearLayout.LayoutParams(
                        MkWidgetUtil.getDpAsPerResolutionX(960), MkWidgetUtil.getDpAsPerResolutionX(imgHeightArray[i])));
                imgVwAnsImgs[i].setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Highlights the selected element: vertices by colour, all others through toggleSelListItem.
     */
    private void higlightView(int viewId) {
        if (selViewId == -1)
            return;
        if (findViewById(viewId) == null)
            return;
        // Ids 2001 to 2999 are vertex circles. Everything else goes through the generic colouring
        // by id range.
        if (viewId > 2000 && viewId < 3000)
            ((CircleView) findViewById(viewId))
                    .setColors(highlightColor);
        else
            toggleSelListItem(selViewId, hlLineWidth,
                    highlightColor);

    }

    /**
     * Tells whether any segment or ray in the list has this vertex as an end point.
     */
    private boolean ifContainsRayOrLine(int currentVertexId, ArrayList<Integer> lineArrlist) {
        for (int i = 0; i < lineArrlist.size(); i++) {
            if ((lineArrlist.get(i) >= 1000
                    && lineArrlist.get(i) < 2000) || (lineArrlist
                    .get(i) > 6000 && lineArrlist
                    .get(i) < 7000)) {
                int[][] pts = lineArrlist.get(i) > 6000 ? rayPosArray
                        .get(lineArrlist.get(i), null) : linePosArray
                        .get(lineArrlist.get(i), null);
                if (pts != null) {
                    if (vertexPosArray != null) {
                        // The vertex's x must match either end's x and its y either end's y, not
                        // necessarily the same end.
                        if ((vertexPosArray.get(currentVertexId)[0] == pts[0][0] || vertexPosArray
                                .get(currentVertexId)[0] == pts[1][0])
                                && (vertexPosArray.get(currentVertexId)[1] == pts[0][1] || vertexPosArray
                                .get(currentVertexId)[1] == pts[1][1])) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }



	// Expected answers per screen: { length, first label, second label }
	private void initAnsMap() {
		// Keys start at 1 and stay in insertion order, which evaluateResponse relies on when
		// reading by position.
		switch (screenNo) {
		case 403:
			ansMap.put(1, new String[] { "8.9", "A", "B" });
			ansMap.put(2, new String[] { "7.5", "B", "C" });
			ansMap.put(3, new String[] { "7.1", "A", "C" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "C", "B" }));
			break;
		case 404:
			ansMap.put(1, new String[] { "4.0", "A", "B" });
			ansMap.put(2, new String[] { "3.5", "B", "C" });
			ansMap.put(3, new String[] { "2.6", "A", "C" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "C", "B" }));
			break;
		case 506:
			ansMap.put(1, new String[] { "8.5", "A", "B" });
			ansMap.put(2, new String[] { "6.0", "B", "C" });
			ansMap.put(3, new String[] { "6.0", "A", "C" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "C", "B" }));
			break;
		case 505:
			ansMap.put(1, new String[] { "12.7", "A", "B" });
			ansMap.put(2, new String[] { "9.0", "B", "C" });
			ansMap.put(3, new String[] { "9.0", "A", "C" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "C", "B" }));
			break;
		case 504:
			ansMap.put(1, new String[] { "4.5", "A", "B" });
			ansMap.put(2, new String[] { "4.7", "B", "C" });
			ansMap.put(3, new String[] { "6.5", "A", "C" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "C", "B" }));
			break;
		case 503:
			ansMap.put(1, new String[] { "7.9", "A", "B" });
			ansMap.put(2, new String[] { "6.0", "B", "C" });
			ansMap.put(3, new String[] { "10.0", "A", "C" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "C", "B" }));
			break;
		case 306:
			ansMap.put(1, new String[] { "5.9", "A", "B" });
			ansMap.put(2, new String[] { "7.0", "B", "C" });
			ansMap.put(3, new String[] { "7.0", "A", "C" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "C", "B" }));
			break;
		case 305:
			ansMap.put(1, new String[] { "8.4", "A", "B" });
			ansMap.put(2, new String[] { "6.5", "B", "C" });
			ansMap.put(3, new String[] { "6.5", "A", "C" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "C", "B" }));
			break;
		case 304:
			ansMap.put(1, new String[] { "6", "A", "B" });
			ansMap.put(2, new String[] { "8", "B", "C" });
			ansMap.put(3, new String[] { "9.1", "A", "C" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "C", "B" }));
			break;
		case 303:
			ansMap.put(1, new String[] { "7", "A", "B" });
			ansMap.put(2, new String[] { "5", "B", "C" });
			ansMap.put(3, new String[] { "7.1", "A", "C" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "C", "B" }));
			break;
		case 210:
			ansMap.put(1, new String[] { "6", "A", "B" });
			ansMap.put(2, new String[] { "5", "B", "C" });
			ansMap.put(3, new String[] { "6", "C", "A" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "C", "B" }));
			break;
		case 209:
			ansMap.put(1, new String[] { "5", "A", "B" });
			ansMap.put(2, new String[] { "8", "B", "C" });
			ansMap.put(3, new String[] { "5", "C", "A" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "C", "B" }));
			break;
		case 208:
			ansMap.put(1, new String[] { "5.5", "A", "B" });
			ansMap.put(2, new String[] { "5.5", "B", "C" });
			ansMap.put(3, new String[] { "5.5", "C", "A" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "C", "B" }));
			break;
		case 207:
			ansMap.put(1, new String[] { "7", "A", "B" });
			ansMap.put(2, new String[] { "7", "B", "C" });
			ansMap.put(3, new String[] { "7", "C", "A" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "C", "B" }));
			break;
		case 206:
			ansMap.put(1, new String[] { "5", "A", "B" });
			ansMap.put(2, new String[] { "8", "B", "C" });
			ansMap.put(3, new String[] { "7", "C", "A" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "C", "B" }));
			break;
		case 205:
			ansMap.put(1, new String[] { "5.5", "A", "B" });
			ansMap.put(2, new String[] { "7", "B", "C" });
			ansMap.put(3, new String[] { "6", "C", "A" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "C", "B" }));
			break;
		case 110:
			ansMap.put(1, new String[] { "5.5", "A", "B" });
			ansMap.put(2, new String[] { "#SHA", "O", "D" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "B", "O", "D", "C" }));
			break;
		case 109:
			ansMap.put(1, new String[] { "8.5", "A", "B" });
			ansMap.put(2, new String[] { "#SHA", "O", "D" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "B", "O", "D", "C" }));
			break;
		case 107:
			ansMap.put(1, new String[] { "8", "A", "B" });
			ansMap.put(2, new String[] { "7", "O", "D" });
			ansMap.put(3, new String[] { "6", "O", "O'" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "B", "O", "D" }));
			break;
		case 106:
			ansMap.put(1, new String[] { "6", "A", "B" });
			ansMap.put(2, new String[] { "6", "O", "D" });
			ansMap.put(3, new String[] { "5", "O", "O'" });
			requiredLabelListForAnswer.addAll(Arrays.asList(new String[] { "A", "B", "O", "D" }));
			break;
		case 105:
			ansMap.put(1, new String[] { "8", "A", "B" });
			ansMap.put(2, new String[] { "#SHA", "C", "D" });
			requiredLabelListForAnswer
					.addAll(Arrays.asList(new String[] { "A", "B", "C", "D", "O" }));
			break;
		case 104:
			ansMap.put(1, new String[] { "7.0", "A", "B" });
			ansMap.put(2, new String[] { "#SHA", "C", "D" });
			requiredLabelListForAnswer
					.addAll(Arrays.asList(new String[] { "A", "B", "C", "D", "O" }));
			break;
		case 111:
			ansMap.put(1, new String[] { "7.0", "A", "B" });
			ansMap.put(2, new String[] { "7.0", "D", "C" });
			ansMap.put(3, new String[] { "#SHA", "A", "D" });
			ansMap.put(4, new String[] { "#SHA", "B", "C'" });
			requiredLabelListForAnswer
					.addAll(Arrays.asList(new String[] { "A", "B", "C", "D" }));
			break;

		default:
			break;
		}
	}

	/**
	 * Resets the compass to the free state and, when makeVisible is true, rebuilds its arm, centre
	 * and label on the tool layer.
	 */
	private void initCompass(boolean makeVisible, boolean fromExternalCall) {
		
		arcState=0;
		imgVwPencil.setImageBitmap(MediaHelper.loadImage("t1_03_24"));
		imgVwCompass.setImageBitmap(MediaHelper.loadImage("t1_05_15"));
		
		int x1, x2, y1;
		// When called from a tool action, the compass is placed relative to the scroll position
		// rounded down to whole blocks. Example: scrollX 157 with blockSize 20 gives 140.
		if (fromExternalCall) {
			int xOffset = (horizontalScrollView.getScrollX() / blockSize) * blockSize;
			int yOffset = (verticalScrollView.getScrollY() / blockSize) * blockSize;

			x1 = xOffset + PracGeoConstants.INIT_COMPASSX1;
			x2 = xOffset + PracGeoConstants.INIT_COMPASSX2;
			y1 = yOffset + PracGeoConstants.INIT_COMPASSY;
		} else {
			// Otherwise the centre stays, and the arm goes back to its default length.
			x1 = compassLineCords[0][0];
			y1 = compassLineCords[0][1];
			x2 = x1 + PracGeoConstants.INIT_COMPASSX2 - PracGeoConstants.INIT_COMPASSX1;
		}

		int visibility = makeVisible ? View.VISIBLE : View.INVISIBLE;
		startAngleY = startAngleX = 0;

		// The tool layer is cleared and rebuilt in order: pencil, the two buttons, arm 101, centre
		// 102, label 103.
		if (makeVisible) {

			toolVwLayout.removeAllViews();
			float pencilX =imgVwPencil.getX();
			float pencilY=imgVwPencil.getY();
			toolVwLayout.addView(imgVwPencil);
			 // Add arc images to the layout
			toolVwLayout.addView(imgVwArcS1);
			toolVwLayout.addView(imgVwArcS3);

			canvasUtilObj.addRectView(ctx, toolVwLayout, 101, new int[][] { { x1, y1 }, { x2, y1 } },
					compassLineColor, lineWidth);
			canvasUtilObj.addArcViewWithId(ctx, toolVwLayout, 102, compassLineColor, new int[] { x1, y1 }, vertexRadius);
			
			Integer[] labelPosition = mathUtilObj.computeLabelPosition(x1, x2, y1, y1);
			
			// The label shows the length with two blocks as one unit.
			String distance=mathUtilObj.formatDistance(x1, x2, y1, y1, 2*blockSize);
			// Label the compass line with its length
			 canvasUtilObj.addTaggedLabel(ctx, toolVwLayout, 103,
					 labelPosition, distance ,txtColor, canvasTextSize , txtAlpha, typeface);

			// Save coordinates of the two compass lines
			compassLineCords[0][0] = x1;
			// The arm's centre end and pencil end are stored; the drag handlers read them.
			compassLineCords[0][1] = y1;

			compassLineCords[1][0] = x2;
			compassLineCords[1][1] = y1;
			
			// The pencil tip starts as the arc start point.
			startAngleX = x2;
			startAngleY = y1;

			// Calculate pencil radius arc
			pencilArcRadius = mathUtilObj.getDistance(compassLineCords[0][0],
					x2,
					compassLineCords[0][1],
					y1);

		}
		// Make icons and lines visible, if they exist, with position of arcs
		// updated accordingly
		if (findViewById(101) != null) {
			// The parts become visible or hidden only once view 101 exists. On the first call,
			// which passes false, the ids below are not assigned yet.
			imgVwPencil.setVisibility(visibility);
			imgVwArcS1.setVisibility(visibility);
			imgVwArcS3.setVisibility(visibility);
			findViewById(101).setVisibility(visibility);
			findViewById(102).setVisibility(visibility);
			findViewById(103).setVisibility(visibility);
			
			// Sync pencil and arc positions with x2, y1
			imgVwPencil.setId(104);
			// The pencil and the two buttons get ids 104, 105 and 106, which compassVwIds and
			// LabelTouchListener rely on.
			imgVwPencil.setX(DrawHelper.imageWidthOffset(imgVwPencil, 2 , x2));
			imgVwPencil.setY(y1 - imgVwPencil.getHeight());
			// Arcs are placed around the pencil tip at x2, y1
			imgVwArcS1.setId(105);
			imgVwArcS1.setX(x2 + imgVwPencil.getWidth() / 2  + MkWidgetUtil.getDpAsPerResolutionX(8));
			imgVwArcS1.setY(y1 - imgVwPencil.getHeight()/2 - MkWidgetUtil.getDpAsPerResolutionX(8) - imgVwPencil.getHeight());
			imgVwArcS3.setId(106);
			imgVwArcS3.setX(x2 + imgVwPencil.getWidth() / 2  + MkWidgetUtil.getDpAsPerResolutionX(8));
			imgVwArcS3.setY(y1 - imgVwPencil.getHeight()/2 + MkWidgetUtil.getDpAsPerResolutionX(8));
		}
		// No sweep direction is carried over to the next arc.
		rotDirection = tempRotDirection = -1;
	}

	// Insert Protector icon and protector grid at correct positions (if they
	// exist)
	private void initProtector(boolean makeVisible, boolean fromExternalCall) {

		// Places and shows or hides the protractor, its guide line and grid, and resets its
		// rotation.
		int x1, y1;
		// A tool action places it relative to the scroll position rounded down to whole blocks;
		// otherwise it stays where it is.
		if (fromExternalCall) {
			int xOffset = (horizontalScrollView.getScrollX() / blockSize) * blockSize;
			int yOffset = (verticalScrollView.getScrollY() / blockSize) * blockSize;

			x1 = xOffset + PracGeoConstants.INIT_PROTECTORX;
			y1 = yOffset + PracGeoConstants.INIT_PROTECTORY;
		} else {
			x1 = Math.round(proToolLayout.getX());
			y1 = Math.round(proToolLayout.getY());
		}

		int visibility = makeVisible ? View.VISIBLE : View.INVISIBLE;
		int proVwHeight = proVwLayout.getHeight();
		int proVwWidth = proVwLayout.getWidth();

		// Initialize protractor angle and rotation to 0
		proToolLayout.setRotation(0F);
		// Rotation and startAngle both return to zero, matching the unrotated guide built below.
		startAngle = 0;
		
		// Offset of the protector line inside the protector tool, to the right and down
		int adjust = MkWidgetUtil.getDpAsPerResolutionX(10);

		// If being added for the first time, add in correct order
		if (makeVisible) {

			// Corner coordinates of the protractor view, used for the grid drawn inside it.
			Integer[][] coords = new Integer[][] { { 0, 0 }, { proVwWidth - 1, 0 },
					{ proVwWidth - 1, proVwHeight - 1 }, { 0, proVwHeight - 1 } };

			toolVwLayout.removeAllViews();
			toolVwLayout.addView(proToolLayout);
			toolVwLayout.addView(imgVwPencil);

			// Save XY positions of protector line and rotation icon before
			// rotation
			proRotCords[0][0] = proLineCords[0][0] = x1 + adjust + proVwWidth / 2;
			// The guide starts at the origin (10 dp in plus half the width across, 42 dp above the
			// bottom) and runs straight up to 18 dp below the top. proRotCords keeps the same
			// unrotated copy.
			proRotCords[0][1] = proLineCords[0][1] = y1 + adjust + proVwHeight - MkWidgetUtil.getDpAsPerResolutionX(42);

			proRotCords[1][0] = proLineCords[1][0] = proLineCords[0][0];
			proRotCords[1][1] = proLineCords[1][1] = y1 + MkWidgetUtil.getDpAsPerResolutionX(18);

			// The guide is view 201 and the grid view 202. The visibility code and the drag
			// handlers look both up by these ids.
			canvasUtilObj.addRectView(ctx, toolVwLayout, 201, proLineCords, compassLineColor, lineWidth);
			
			drawShape=canvasUtilObj.addIntegerGridSpaced(ctx, proVwLayout, coords , Color.parseColor("#9E9E9E"),1);
			drawShape.setId(202);
		}
		// Make icons and lines visible, if they exist, with position of arcs
		// updated accordingly
		if (findViewById(201) != null) {
			// Visibility is applied to every part, and the pencil sits at the guide's top end.
			findViewById(201).setVisibility(visibility);
			findViewById(202).setVisibility(visibility);
			imgVwProRotIcon.setVisibility(visibility);
			imgVwPencil.setVisibility(visibility);
			proToolLayout.setVisibility(visibility);

			// Sync icon and protector grid position with startX and startY
			proToolLayout.setX(x1);
			proToolLayout.setY(y1);
			imgVwPencil.setX(DrawHelper.imageWidthOffset(imgVwPencil, 2 , MkWidgetUtil.getDpAsPerResolutionX(10) + x1 + proVwWidth / 2));
			imgVwPencil.setY(y1 + MkWidgetUtil.getDpAsPerResolutionX(18) - imgVwPencil.getHeight() );
		}

		if (visibility == View.INVISIBLE) { // Safe method to clear tool view
			toolVwLayout.removeAllViews();
		}

		if (fromExternalCall) {
			// Enable / Disable Protractor property based on alignment
			int currentAlignID = returnOverlapVertexId(	proLineCords[0][0], proLineCords[0][1], 2 * blockSize);
			// From a tool action, the pencil guide is enabled only if the origin lands within two
			// blocks of a vertex.
			if (currentAlignID != -1) {
				enableProtector = true;
			} else {
				enableProtector = false;
			}
		}

	}

	/**
	 * Accepts check when it equals lowRange or lies strictly within error of it; 360 also matches
	 * 0.
	 */
	private boolean isInRangeAngle(int check, int lowRange, int error) {
		if ((lowRange == 360) && (check == 0)) {
			return true;
		} else if ((lowRange == check) || (lowRange > (check - error) && lowRange < (check + error))) {
			return true;
		}
		return false;
	}

	/**
	 * True when highRange equals lowRange or lies strictly within the dp-converted error of it.
	 * Example at scale 1 with lenError 16: lowRange 100 accepts 101 to 115 and 85 to 99.
	 */
	private boolean isInRangeLength(int lowRange, int highRange, int lenError) {
		int errorVal = MkWidgetUtil.getDpAsPerResolutionX(lenError);
		if ((highRange == lowRange) || (highRange > (lowRange - errorVal) && highRange < (lowRange + errorVal))) {
			return true;
		}
		return false;
	}
	/**
	 * Tells whether a point lies strictly inside a segment's bounding box, or on one of its end
	 * points.
	 */
	private boolean isInsideBlock(int lines[][], int newLoc1, int newLoc2) {

		int lineStartX, lineStartY, lineEndX, lineEndY;
		lineStartX = lines[0][0];
		lineStartX = (lineStartX > lines[1][0]) ? lines[1][0] : lineStartX;
		lineEndX = lines[0][0];
		lineEndX = (lineEndX < lines[1][0]) ? lines[1][0] : lineEndX;
		lineStartY = lines[0][1];
		lineStartY = (lineStartY > lines[1][1]) ? lines[1][1] : lineStartY;
		lineEndY = lines[0][1];
		lineEndY = (lineEndY < lines[1][1]) ? lines[1][1] : lineEndY;
		int factor= MkWidgetUtil.getDpAsPerResolutionX(8);
		// A nearly vertical or horizontal segment would have an empty box on that axis, so that
		// axis widens to 8 dp either side. Example: x = 100 from y 0 to 200 accepts x from 93 to
		// 107.
		if(isInRangeLength(lines[0][0], lines[1][0],MkWidgetUtil.getDpAsPerResolutionX(2)) == true){
			lineStartX = lines[0][0] - factor;
			lineEndX = lines[0][0] + factor;
		}
		if(isInRangeLength(lines[0][1], lines[1][1],MkWidgetUtil.getDpAsPerResolutionX(2)) == true){
			lineStartY = lines[0][1] - factor;
			lineEndY = lines[0][1] + factor;
		}
		if (newLoc1 >lineStartX && newLoc1<lineEndX && newLoc2 > lineStartY && newLoc2 <lineEndY || //general block
			newLoc1 == lines[0][0] && newLoc2 == lines[0][1] || //start point
			newLoc1 == lines[1][0] && newLoc2 == lines[1][1]) { // end point
			return true;
		}
		return false;
	}

	/**
	 * A segment counts as existing if its exact end points are stored in either order.
	 */
	private boolean isLineViewAlreadyExist(SparseArray<int[][]> sparseArray, int startX, int startY, int endX, int endY) {
		for (int key = 0; key < sparseArray.size(); key++) {
			int[][] lineCoord = sparseArray.get(sparseArray.keyAt(key));
			if (lineCoord[0][0] == startX && lineCoord[0][1] == startY && lineCoord[1][0] == endX
					&& lineCoord[1][1] == endY) {
				return true;
			} else if (lineCoord[1][0] == startX && lineCoord[1][1] == startY && lineCoord[0][0] == endX
					&& lineCoord[0][1] == endY) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The key scan tells what kind of element selViewId is by which map holds it.
	 */
	private boolean isSelViewVertex() {
		for (int viewId = 0; viewId < vertexPosArray.size(); viewId++) {
			if (vertexPosArray.keyAt(viewId) == selViewId) {
				return true;
			}
		}
		return false;
	}

	private boolean isSelViewProLine() {
		for (int viewId = 0; viewId < proLinePosArray.size(); viewId++) {
			if (proLinePosArray.keyAt(viewId) == selViewId) {
				return true;
			}
		}
		return false;
	}

	private boolean isSelViewRay() {
		for (int viewId = 0; viewId < rayPosArray.size(); viewId++) {
			if (rayPosArray.keyAt(viewId) == selViewId) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Adds up to two element ids to a vertex's list, skipping -1 and ids already present, and
	 * creates the list if needed.
	 */
	private void insertInVertexIntersectionList(int vertexId, int id1, int id2) {
		ArrayList<Integer> insertList = vertexIntersMap.get(vertexId, null);
		if (insertList == null) {
			insertList = new ArrayList<>();
		}
		if (!insertList.contains(id1) && id1 != -1) {
			insertList.add(id1);
		}
		if (!insertList.contains(id2) && id2 != -1) {
			insertList.add(id2);
		}
		vertexIntersMap.put(vertexId, insertList);
	}

	/**
	 * Clears the board for a fresh attempt. The expected answers in ansMap and the required labels
	 * are kept.
	 */
	private void initValues() {//initializing all the parameters

		// Lines, vertices, arcs and rays are incremented before first use, so their first ids are
		// 1001, 2001, 3001 and 6001. Protractor lines start at 4001 and increment after use.
		lineId = 1000;
		vertexId = 2000;
		arcId = 3000;
		proLineId = 4001;
		rCanvasViewId = 10000;
		rayId = 6000;

		imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_02"));
		imageViewVertex.setImageBitmap(MediaHelper.loadImage("t1_05_43"));
		imgVwCompass.setImageBitmap(MediaHelper.loadImage("t1_05_15"));

		rotDirection = -1;
		tempRotDirection = -1;

		// Both drawing layers are emptied; the maps below then lose their references to those
		// views.
		canvasLayout.removeAllViews();
		vertexLayout.removeAllViews();

		// Clear previous values
		arcValuesArray.clear();
		arcCornersArray.clear();
		arcMappingFor180Plus.clear();
		lineVertexMap.clear();
		vertexPosArray.clear();
		proLinePosArray.clear();
		linePosArray.clear();
		arcPosArray.clear();
		rayPosArray.clear();
		vertexIntersMap.clear();
		labelTextMap.clear();
		selectedView.clear();
		arcCenterVertexList.clear();
		lineInterVertexMap.clear();
	}

	/**
	 * Builds one row of the selection list. A real id makes it clickable with the flags that pick
	 * its action.
	 */
	private TextView insertTextView(String name, int color, int bgColor,
									int id, boolean isProLine, boolean isCircle, boolean isArc,
									boolean isLine, boolean isRay, boolean isVertex, boolean isAnRay) {
		TextView textView = new TextView(ctx);
		textView.setText(name);
		MediaHelper.setTextSizeDp(textView, 18);
		textView.setTextColor(color);
		textView.setBackgroundColor(bgColor);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setPadding(blockSize, 0, 0, 0);
		if (id != -1) { //Clickable entry for a selectable view
			textView.setId(id);
			textView.setOnClickListener(new SelViewClickListener(isProLine,
					isCircle, isArc, isLine, isRay, isVertex, isAnRay));
		} else {		//Bold heading
			textView.setTypeface(null, Typeface.BOLD);
		}
		return textView;
	}

	/**
	 * Adds a list row for an element. The row id is viewCount + 5000, mapped back to the element
	 * in multiSelVwArray.
	 */
	private void insertSelectionView(LinearLayout selView, int viewCount, int id,
									 int[] countViews, boolean isProLine, boolean isCircle,
									 boolean isArc, boolean isLine, boolean isRay, boolean isVertex,
									 boolean isAnRay) {

		String viewName = "";
		boolean isInserted = true;
		multiSelVwArray.put((viewCount + 5000), id);
		// The element is recoloured with its row's colour so the user can match the row to the
		// drawing.
		if (findViewById(id) != null) {//if the view is still present on the canvas

			if (id >= 1000 && id < 2000) {//line
				viewName = "Line Segment " + (countViews[0]++);
				((LineView) findViewById(id)).setColors(hlViewColor[viewCount % 8]);

			} else if (id >= 2000 && id < 3000) {//circle original view
				viewName = "Point " + (countViews[0]++);
				((CircleView) findViewById(id)).setColors(hlViewColor[viewCount % 8]);
			} else if (id > 3000 && id < 4001) {//arc
				viewName = "Arc " + (countViews[1]++);
				((RingView) findViewById(id)).setStrokeColor(hlViewColor[viewCount % 8]);
			} else if (id >= 4001 && id < 5000) {//p line and angle ray
				viewName = "Angle Ray " + (countViews[2]++);
				((DashedLineView) findViewById(id)).setColors(hlViewColor[viewCount % 8]);
			} else if (id >= 6000 && id < 6500) {//ray
				viewName = "Ray " + (countViews[3]++);
				((LineView) findViewById(id)).setColors(hlViewColor[viewCount % 8]);
			} else {
				// An id outside the known ranges gets no row.
				isInserted = false;
			}
		} else{
			// An id whose view is gone still gets a row, with an empty name.
			isInserted = true;
		}

		if (isInserted){//if the current view is inserted and added then this block is to be executed
			LinearLayout.LayoutParams selViewParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, (blockSize * 2));

			selViewParams.setMargins(0, 1, 0, 0);

			selView.addView(insertTextView(viewName, hlViewColor[viewCount % 8],
					Color.WHITE, (viewCount + 5000), isProLine, isCircle,
					isArc, isLine, isRay, isVertex, isAnRay), selViewParams);

		}
	}

	/**
	 * Applies a label to the selected vertex, protractor line or ray. The same text is first
	 * removed from any element that had it, so each label is unique.
	 */
	private void insertLabel(String label) {//to set label to current selected view

		int keyToFind = 0;
		Integer[] labelRelativePos;

		// Closes the label menus and clears the tool highlight before labelling.
		if (selToolId != -1) {
			imgVwTools[selToolId].setBackgroundColor(toolBarColor);
		}
		selToolId = -1;
		if (labelLayout.getVisibility() == View.VISIBLE) {
			AnimationUtil.fadeTranslateView(labelLayout, 1.0f, 0.0f, 0, 0, -labelLayout.getWidth(), 0, 200, 0, false);
		}

		if (arrowLabelLayout.getVisibility() == View.VISIBLE) {
			AnimationUtil.fadeTranslateView(arrowLabelLayout, 1.0f, 0.0f, 0, 0, -arrowLabelLayout.getWidth(), 0, 200, 0, false);
		}

		// Only vertices (2001 to 2999), rays (6001 to 6999) and protractor lines (4001 to 5000)
		// can be labelled.
		if (selViewId != -1
				&& (selViewId > 2000 && selViewId < 3000 ||
						selViewId > 6000 && selViewId < 7000
						|| selViewId >= 4001 && selViewId < 5001)) {

			int key;
			// The first element already holding this text loses it, both the map entry and the
			// label view.
			for (key = 0; key < labelTextMap.size(); key++) {
				if (labelTextMap.get(labelTextMap.keyAt(key)).equals(label)) {
					keyToFind = labelTextMap.keyAt(key);
					labelTextMap.delete(keyToFind);
					canvasLayout.removeView(findViewById(keyToFind));
					break;
				}
			}
			// The element's own earlier label is removed: offset 500, or 700 for protractor lines.
			if (findViewById(selViewId) != null) {
				keyToFind = selViewId;
				int adjustment = 500;
				if (selViewId >= 4001 && selViewId < 5001) {
					adjustment = 700;
				}
				labelTextMap.delete(keyToFind + adjustment);
				canvasLayout.removeView(findViewById(keyToFind + adjustment));
			}
			// Of the vertices, only ids 2000 to 2499 get a label placed.
			if (selViewId >= 2000 && selViewId < 2500) {

				labelRelativePos = WidgetHelper.computePointLabelPosition(
						vertexPosArray.get(selViewId)[0],
						vertexPosArray.get(selViewId)[1]);

				ViewFactory.addTaggedLabel(ctx, canvasLayout, (selViewId + 500),
						labelRelativePos, label, txtColor, canvasTextSize, txtAlpha,
						typeface);
				labelTextMap.put((selViewId + 500), label);

			} else if (selViewId >= 4001 && selViewId < 5001) {
				// A protractor line's label goes near its far end with id +700.
				labelRelativePos = WidgetHelper.computePointLabelPosition(
						proLinePosArray.get(selViewId)[1][0],
						proLinePosArray.get(selViewId)[1][1]);

				ViewFactory.addTaggedLabel(ctx, canvasLayout, (selViewId + 700),
						labelRelativePos, label, txtColor, canvasTextSize, txtAlpha,
						typeface);
				labelTextMap.put((selViewId + 700), label);
			} else if (selViewId >= 6000 && selViewId < 7000) {

				int rayCoordinates[][] = rayPosArray.get(selViewId);
				// A double ray, which has a +1500 marker, is labelled near its start (id +2000) if
				// the last touch fell in the box between the start and the midpoint. Otherwise,
				// and for plain rays, the label goes at the far end (id +500).
				if (findViewById((selViewId + 1500)) != null) {
					int tempLinePnt[] = WidgetHelper.midpoint(rayCoordinates[0],
							rayCoordinates[1]);
					int lineStartX, lineStartY, lineEndX, lineEndY;

					lineStartX = rayCoordinates[0][0];
					lineStartX = (lineStartX < tempLinePnt[0]) ? lineStartX
							: tempLinePnt[0];
					lineEndX = rayCoordinates[0][0];
					lineEndX = (lineEndX < tempLinePnt[0]) ? tempLinePnt[0]
							: lineEndX;
					lineStartY = rayCoordinates[0][1];
					lineStartY = (lineStartY < tempLinePnt[1]) ? lineStartY
							: tempLinePnt[1];
					lineEndY = rayCoordinates[0][1];
					lineEndY = (lineEndY < tempLinePnt[1]) ? tempLinePnt[1]
							: lineEndY;

					// If touched point is inside the small half block
					if (startX >= lineStartX && startX < lineEndX
							&& startY >= lineStartY && startY < lineEndY) {
						canvasLayout.removeView(findViewById(selViewId + 2000));
						labelRelativePos = WidgetHelper.computePointLabelPosition(
								rayCoordinates[0][0], rayCoordinates[0][1]);
						ViewFactory.addTaggedLabel(ctx, canvasLayout,
								(selViewId + 2000), labelRelativePos, label,
								txtColor, canvasTextSize, txtAlpha, typeface);
						labelTextMap.put((selViewId + 2000), label);

					} // If touched point is inside the big half block
					else {

						labelRelativePos = WidgetHelper.computePointLabelPosition(
								rayCoordinates[1][0], rayCoordinates[1][1]);
						ViewFactory.addTaggedLabel(ctx, canvasLayout,
								(selViewId + 500), labelRelativePos, label,
								txtColor, canvasTextSize, txtAlpha, typeface);
						labelTextMap.put((selViewId + 500), label);
					}

				} else {
					labelRelativePos = WidgetHelper.computePointLabelPosition(
							rayCoordinates[1][0], rayCoordinates[1][1]);
					ViewFactory.addTaggedLabel(ctx, canvasLayout,
							(selViewId + 500), labelRelativePos, label,
							txtColor, canvasTextSize, txtAlpha, typeface);
					labelTextMap.put((selViewId + 500), label);
				}
			}
		}
		// Closing the menus, dropping the selection and refreshing the tools happen even when
		// nothing was labelled.
		labelLayout.setVisibility(View.INVISIBLE);
		arrowLabelLayout.setVisibility(View.INVISIBLE);

		unselectView(selViewId);
		enableDisableTools();

	}

    /**
     * Moves the protractor's pencil guide to follow the finger, snapping to the baseline, and
     * updates the two angle readouts.
     */
    private void protectorPencilMovt()
    {
        // The guide keeps its original length; only its direction changes.
        int lineLen = mathUtilObj.getDistance(proLineCords[0][0], proLineCords[1][0], proLineCords[0][1], proLineCords[1][1]);
        toolVwLayout.removeView(findViewById(201));
        
        int angle = Math.round(proToolLayout.getRotation());
        // endAngle is the finger's direction from the origin.
        endAngle = mathUtilObj.getAngleDegrees(proLineCords[0][0], proLineCords[0][1], endX, endY);
        endAngle = endAngle - (angle);
        endAngle = endAngle - endAngle % 1 + (angle);
        
        // snap the angle onto the protractor's base line
        if(endAngle > angle && endAngle < (angle + 90))
            endAngle = angle;
        else if(endAngle >= (angle + 90) && endAngle < (angle + 180))
            endAngle = angle + 180;
        
        // The readouts give the two supplementary angles. Example at rotation 0 with endAngle 300:
        // val1 = 300 − 180 = 120 and val2 = 360 − 300 = 60. At endAngle 0 they read 180 and 0.
        int val1, val2;
        if(endAngle == 0)
            val2 = 180 - endAngle;
        else
            val2 = endAngle - 180;
        val1 = val2 - angle;
        if(val1 < 0)
            val1 += 360;
        else if(val1 > 360)
            val1 -= 360;
        
        if(endAngle != 0)
            val2 = 360 - endAngle + angle;
        else
            val2 = endAngle;
        if(val2 < 0)
            val2 += 360;
        else if(val2 > 360)
            val2 -= 360;
        
        txtVwProAngle1.setText(String.valueOf(val1));
        txtVwProAngle2.setText(String.valueOf(val2));
        
        // xVal and yVal are the guide tip's offset along endAngle.
        xVal = Math.round(Math.round(lineLen * Math.cos(Math.toRadians(endAngle))));
        yVal = Math.round(Math.round(lineLen * Math.sin(Math.toRadians(endAngle))));
        
        canvasUtilObj.addRectView(ctx, toolVwLayout, 201, new int[][] {{proLineCords[0][0], proLineCords[0][1]}, {proLineCords[0][0] + xVal, proLineCords[0][1] + yVal}}, compassLineColor, lineWidth);
        // A view already present under the current proLineId is redrawn 1100 dp long along the new
        // angle.
        if(findViewById(proLineId) != null)
        {
            int len = MkWidgetUtil.getDpAsPerResolutionX(1100);
            canvasLayout.removeView(findViewById(proLineId));
            int lineX = Math.round(Math.round(len * Math.cos(Math.toRadians(endAngle))));
            int lineY = Math.round(Math.round(len * Math.sin(Math.toRadians(endAngle))));
            
            canvasUtilObj.addRectView(ctx, canvasLayout, proLineId, new int[][] {{proLineCords[0][0], proLineCords[0][1]}, {proLineCords[0][0] + lineX, proLineCords[0][1] + lineY}}, compassLineColor, lineWidth);
        }
        
        // The pencil's bottom edge stays on the guide tip.
        imgVwPencil.setX(DrawHelper.imageWidthOffset(imgVwPencil, 2, proLineCords[0][0] + xVal));
        imgVwPencil.setY(proLineCords[0][1] + yVal - imgVwPencil.getHeight());
    }
    
    /**
     * Every list row back to white.
     */
    private void resetListItems() {
        for(int i = 0; i < multiSelVwArray.size(); i++) {
            int id = multiSelVwArray.keyAt(i);
            if(findViewById(id) != null)
                findViewById(id).setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Called on every tool press, with v the pressed view or null. Every open panel that does not
     * belong to v is closed, and the selection is kept only for the label and delete tools.
     */
    private void resetToolBar(final View v) {
        selToolId = -1;
        isDashedLineConvertToLine = false;
        
        // The side panel closes unless the side menu button or the show-answer button was pressed.
        if(sidePanel.getVisibility() == View.VISIBLE && v != imgVwSideMenu && v != txtVwShowAns) {
            rotateAnim(imgVwSideMenu, 180, 0, 300);
            AnimationUtil.fadeView(sidePanel, 1f, 0f, 1, 300);
            AnimationUtil.fadeView(findViewById(R.id.sidePanelBg), 1f, 0f, 300, 0);
            AnimationUtil.fadeTranslateView(sideMenuLayout, 1f, 0f, 0, 0, 160, 0, 300, 0, false);
        }
        
        if(lineToolsLayout.getVisibility() == View.VISIBLE && v != imgVwTools[1])
            AnimationUtil.fadeTranslateView(lineToolsLayout, 1f, 0f, 0, 0, -lineToolsLayout.getWidth(), 0, 200, 0, false);
        
        if(labelLayout.getVisibility() == View.VISIBLE && v != imgVwTools[2])
            AnimationUtil.fadeTranslateView(labelLayout, 1f, 0f, 0, 0, -labelLayout.getWidth(), 0, 200, 0, false);
        
        if(arrowLabelLayout.getVisibility() == View.VISIBLE && v != imgVwTools[2])
            AnimationUtil.fadeTranslateView(arrowLabelLayout, 1f, 0f, 0, 0, -arrowLabelLayout.getWidth(), 0, 200, 0, false);
        
        // The compass hides unless the compass tool or one of its buttons was pressed, and its
        // state returns to 0.
        if(v != imgVwTools[3] && v != imgVwArcS1 && v != imgVwArcS2 && v != imgVwArcS3) {
            initCompass(false, true);
            isCompassSel = false;
            arcState = 0;
        }
        
        if(v != imgVwTools[4] && proToolLayout.getVisibility() == View.VISIBLE) {
            isProtectorSel = false;
            initProtector(false, true);
        }
        
        if(selectionLayout.getVisibility() == View.VISIBLE)
            AnimationUtil.fadeView(selectionLayout, 1f, 0f, 300, 0);
        
        // All list entries go back to normal width and default colour.
        for(int i = 0; i < multiSelVwArray.size(); i++)
            toggleSelListItem(multiSelVwArray.get(multiSelVwArray.keyAt(i)), lineWidth, 0);
        
        for(ImageView imgVw : imgVwTools)
            imgVw.setBackgroundColor(toolBarColor);
        
        // Any tool other than the line tool clears the segment, ray and double-ray modes.
        if(v == null || v.getId() != R.id.imageViewLine) {
            isLineSel = false;
            isRaySel = false;
            isDoubleRaySel = false;
            imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_02"));
        }
        
        isSelectionMode = false;
        
        // Label and delete act on the current selection, so they keep it; every other tool clears
        // it.
        if(v != null && (v == imgVwTools[2] || v == imgVwTools[5]))
            enableDisableTools();
        else {
            for(int i = 0; i < selectedView.size(); i++)
                toolVwLayout.removeView(findViewById(i + 5000));
            selectedView.clear();
            if(selViewId != -1)
                unselectView(selViewId);
            selViewId = -1;
            enableDisableTools();
        }
    }
    
    /**
     * Builds the four-corner hit region for an arc from its chord and from the arc point at the
     * middle angle, moved by half the chord's extent.
     */
    private int[][] retArcRect(int centerX, int centerY, int[][] lineCord, int startAngle, int stopAngle) {
        // The chord midpoint uses integer division before the value becomes float.
        float xm = (lineCord[0][0] + lineCord[1][0]) / 2;
        float ym = (lineCord[0][1] + lineCord[1][1]) / 2;
        
        int lMinX = lineCord[0][0] < lineCord[1][0] ? lineCord[0][0] : lineCord[1][0];
        int lMinY = lineCord[0][1] < lineCord[1][1] ? lineCord[0][1] : lineCord[1][1];
        int lMaxX = lineCord[0][0] < lineCord[1][0] ? lineCord[1][0] : lineCord[0][0];
        int lMaxY = lineCord[0][1] < lineCord[1][1] ? lineCord[1][1] : lineCord[0][1];
        
        float angle = (startAngle + stopAngle) / 2;
        // this.stopAngle is the field holding the sweep; the parameter stopAngle shadows it. A
        // sweep of exactly 180 while shrinking moves the middle angle to the opposite side.
        if(Math.abs(this.stopAngle) == 180 && rotDirection == 1002)
            angle += 180;
        if(Math.abs(startAngle - stopAngle) > 180) {
            int quad1 = mathUtilObj.getQuadrant(startAngle);
            int quad2 = mathUtilObj.getQuadrant(stopAngle);
            // If getQuadrant puts one angle in 1 or 2 and the other in 3 or 4, 360 is added before
            // averaging. Example: if 350 and 30 fall in quadrants 4 and 1, (350 + 360 + 30) / 2 =
            // 370 points the same way as 10.
            angle = ((startAngle + ((((quad2 == 3 || quad2 == 4) && (quad1 == 1 || quad1 == 2)) || ((quad1 == 3 || quad1 == 4) && (quad2 == 1 || quad2 == 2))) ? 360 : 0) + stopAngle)/2);
        }
        
        // small offsets keep the arc label off the axis directions
        int gapX = MkWidgetUtil.getDpAsPerResolutionX(0);
        int gapY = MkWidgetUtil.getDpAsPerResolutionX(0);
        if((angle <= 360 && angle >= 357) || (angle <= 3 && angle >= 0))
            gapX = MkWidgetUtil.getDpAsPerResolutionX(4);
        else if(angle <= 183 && angle >= 177)
            gapX = MkWidgetUtil.getDpAsPerResolutionX(-4);
        
        if(angle <= 273 && angle >= 267)
            gapY = MkWidgetUtil.getDpAsPerResolutionX(-4);
        else if(angle <= 93 && angle >= 87)
            gapY = MkWidgetUtil.getDpAsPerResolutionX(4);
        
        // The middle point uses the pencilArcRadius field, not a parameter. Cos is rounded to
        // three decimals through a US-locale string.
        double xPoint = centerX + Float.parseFloat(String.format(Locale.US, "%.3f", Math.cos(Math.toRadians(angle)))) * pencilArcRadius + gapX;
        double yPoint = SpriteHelper.sinOffset(angle, pencilArcRadius, centerY) + gapY;
        
        double xTemp = lMinX < xm ? xm - lMinX : lMinX - xm;
        double yTemp = lMinY < ym ? ym - lMinY : lMinY - ym;
        
        int gap = MkWidgetUtil.getDpAsPerResolutionX(0);
        // For chords running up-right or down-left, the corners are the middle point moved both
        // ways plus the two chord corners. For others they are the middle point moved both ways
        // plus the chord's max and min corners.
        if((lineCord[0][0] < lineCord[1][0] && lineCord[0][1] > lineCord[1][1]) || (lineCord[0][0] > lineCord[1][0] && lineCord[0][1] < lineCord[1][1]))
            return new int[][] {{Math.round(Math.round(xPoint + xTemp)),  Math.round(Math.round(yPoint - yTemp))}, {lMaxX, lMinY}, {lMinX, lMaxY}, {Math.round(Math.round(xPoint - xTemp)),  Math.round(Math.round(yPoint + yTemp))}};
        else
            return new int[][] {{Math.round(Math.round(xPoint - xTemp - gap)),  Math.round(Math.round(yPoint - yTemp - gap))}, {Math.round(Math.round(xPoint + xTemp + gap)),  Math.round(Math.round(yPoint + yTemp + gap))}, {lMaxX + gap, lMaxY + gap}, {lMinX - gap, lMinY - gap}};
    }
    
    /**
     * Returns the two end points of an arc, with angles taken as absolute values and y subtracted,
     * so angles turn counterclockwise on screen. Example: centre (100, 100), radius 50, angles 0
     * and 90 give (150, 100) and (100, 50).
     */
    private int[][] retArcVertex(int x, int y, int radius, int startAngle, int stopAngle) {
        startAngle = Math.abs(startAngle);
        stopAngle = Math.abs(stopAngle);
        
        float xAngle1 = Float.parseFloat(String.format(Locale.US, "%.3f", Math.cos(Math.toRadians(startAngle))));
        float xAngle2 = Float.parseFloat(String.format(Locale.US, "%.3f", Math.cos(Math.toRadians(stopAngle))));
        
        int xPoint1 = Math.round(x + xAngle1 * radius);
        int yPoint1 = Math.round(Math.round(y - Math.sin(Math.toRadians(startAngle)) * radius));
        int xPoint2 = Math.round(x + xAngle2 * radius);
        int yPoint2 = Math.round(Math.round(y - Math.sin(Math.toRadians(stopAngle)) * radius));
        
        return new int[][] {{xPoint1, yPoint1}, {xPoint2, yPoint2}};
    }

    /**
     * Clips a ray to the left edge at 2 blocks or the right edge at 48 blocks, finding y from the
     * slope and lifting it 4 dp. Example with blockSize 20: from (200, 300) toward (−800, −200)
     * the slope is 0.5 and x = 40, so y = 300 + 0.5·(40 − 200) = 220, less 4 dp.
     */
    private int[] returnEndPtForX(int x1, int y1, int x2, int y2) {
        int xCord = x2 < 2 * blockSize ? 2 * blockSize : 48 * blockSize, yCord = y1;
        if(y2 != y1)
            yCord = Math.round(y1 + ((x2 < 2 * blockSize ? (y1 - y2)/(float) (x1 - x2) : (y2 - y1)/(float) (x2 - x1))) * (xCord - x1)) - MkWidgetUtil.getDpAsPerResolutionX(4);
        return new int[] {xCord, yCord};
    }

    /**
     * Clips a ray to the top edge at 2 blocks or the bottom edge at 44 blocks, finding x by
     * dividing the y change by the slope. A vertical ray keeps x1.
     */
    private int[] returnEndPtForY(int x1, int y1, int x2, int y2) {
        int yCord = y2 < 2 * blockSize ? 2 * blockSize : 44 * blockSize, xCord = x1;
        if(x2 != x1)
            xCord = x1 + Math.round((yCord - y1) /(y2 < 2 * blockSize ? (y1 - y2)/(float) (x1 - x2) : (y2 - y1)/(float) (x2 - x1)));
        return new int[] {xCord, yCord};
    }

    /**
     * Counts segments other than the selected one that end at the given vertex.
     */
    private int returnLineVertexCtr(int vertexId) {
        int count = 0;
        for(int i = 0; i < lineVertexMap.size(); i++) {
            int viewId = lineVertexMap.keyAt(i);
            if(viewId != selViewId && (vertexId == lineVertexMap.get(viewId)[0] || vertexId == lineVertexMap.get(viewId)[1]))
                count++;
        }
        return count;
    }

    /**
     * Finds the far vertex of a line that ends at vertexId and runs within 3 degrees of the
     * protractor's rotation, or -1.
     */
    private int returnOtherVertexOfLine(int vertexId) {
        if(overlapLineAngles.size() > 0) {
            for(int j = 0; j < overlapLineAngles.size(); j++) {
                int viewId = overlapLineAngles.keyAt(j);
                int protAngle = Math.round(proToolLayout.getRotation());
                // A negative rotation is shifted by 180, so the comparison is against a line's
                // direction regardless of which way the protractor faces.
                if(protAngle < 0)
                    protAngle = 180 + protAngle;
                if(protAngle > overlapLineAngles.get(viewId) - 3 && protAngle < overlapLineAngles.get(viewId) + 3) {
                    if(lineVertexMap != null && lineVertexMap.get(viewId) != null && lineVertexMap.get(viewId)[0] == vertexId)
                        return lineVertexMap.get(viewId)[1];
                    else if(lineVertexMap != null && lineVertexMap.get(viewId) != null && lineVertexMap.get(viewId).length > 0 && lineVertexMap.get(viewId)[1] == vertexId)
                        return lineVertexMap.get(viewId)[0];
                }
            }
        }
        return -1;
    }

    /**
     * Returns the first vertex, in ascending id order, at the point or within the radius, which is
     * given in dp. It is not necessarily the nearest one.
     */
    private int returnOverlapVertexId(int x, int y, int radius) {
        radius = MkWidgetUtil.getDpAsPerResolutionX(radius);
        for(int i = 0; i < vertexPosArray.size(); i++) {
            int viewId = vertexPosArray.keyAt(i);
            if(vertexPosArray.get(viewId)[0] == x && vertexPosArray.get(viewId)[1] == y)
                return viewId;
            else if(mathUtilObj.isPointNearPoint(vertexPosArray.get(viewId), x, y, radius, radius))
                return viewId;
        }
        return -1;
    }

    /**
     * Rotates a view about its centre and keeps the final angle after the animation ends.
     */
    private void rotateAnim(View view, int fromDegree, int toDegree, int duration) {
        view.clearAnimation();
        Animation rotate = new RotateAnimation(fromDegree, toDegree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(duration);
        rotate.setFillAfter(true);
        view.setAnimation(rotate);
    }

    /**
     * Places the pencil on the circle at the finger's angle, keeping the locked radius.
     */
    private void rotateCompass() {
        endAngle = mathUtilObj.getAngleDegrees(compassLineCords[0][0], compassLineCords[0][1], endX, endY);
        
        xVal = Math.round(Math.round(pencilArcRadius * Math.cos(Math.toRadians(endAngle))));
        yVal = Math.round(Math.round(pencilArcRadius * Math.sin(Math.toRadians(endAngle))));
        
        if(endY < startY ? endY >= startY : endY < startY)
            yVal = -yVal;
        compassPencilMovt(compassLineCords[0][0] + xVal, compassLineCords[0][1] + yVal);
    }
    
    /**
     * Positions a submenu by its left and top margins inside the relative layout.
     */
    private void setToolLayoutParams(LinearLayout toolLayout, int xVal, int yVal) {
        ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(xVal, yVal, 0, 0);
        toolLayout.setLayoutParams(params);
    }

    /**
     * Sorts the rows of arr in place by the given column, ascending. Arrays.sort on objects is
     * stable, so equal keys keep their order.
     */
    public static void sortbyColumn(int arr[][], final int col) {
        Arrays.sort(arr, new Comparator<int[]>() {
            @Override
            public int compare(int[] a, int[] b) {
                return a[col] > b[col] ? 1 : a[col] == b[col] ? 0 : -1;
            }
        });
    }

	/**
	 * Shows the feedback pop-up with the result of evaluateResponse for this screen.
	 */
	private void submitShape() {
		AnimationUtil.fadeView(feedbackLayout, 0f, 1f, 300, 0);
		AnimationUtil.fadeTranslateView(feedbackPopup, 0f, 1f, 0, 60, 0, 0, 300, 0, false);

		boolean check = evaluateResponse(screenNo);
		String isCorrect = getResources().getString(
				check ? R.string.checkCorrectA : R.string.checkIncorrect);
		int color = getResources().getColor(
				check ? R.color.correct_color : R.color.incorrect_color);

		int visibility = check ? View.GONE : View.VISIBLE;

		// A correct answer locks the exercise: tools, mode buttons, canvas and side menu are
		// disabled, and the feedback layer swallows every touch.
		if (check) {
			findViewById(R.id.textViewFeedBackHint).setVisibility(View.INVISIBLE);
			feedbackLayout.setEnabled(true);
			feedbackLayout.setOnTouchListener(new View.OnTouchListener() {
				@Override public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
			for (ImageView imgVwTool : imgVwTools)
				imgVwTool.setEnabled(false);

			imgVwRoughMode.setEnabled(false);
			imgVwConstMode.setEnabled(false);
			canvasLayout.setEnabled(false);
			imgVwSideMenu.setEnabled(false);
		} else {
			// A wrong answer keeps the feedback layer on ToolsTouchListener, so tapping it or Try
			// Again closes the pop-up.
			feedbackLayout.setEnabled(true);
			feedbackLayout.setOnTouchListener(new ToolsTouchListener());
		}


		txtVwAns.setText(isCorrect);
		txtVwAns.setTextColor(color);

		// Try Again and Show Answer appear only after a wrong answer.
		txtVwTryAgain.setVisibility(visibility);
		txtVwShowAnsA.setVisibility(visibility);
		txtVwTryAgain.setEnabled(true);
		txtVwShowAnsA.setEnabled(true);

	}

	/**
	 * Slides the construction layer 960 out or in while the rough layer scales and fades the other
	 * way.
	 */
	private void switchModeEffect(boolean isRoughClicked) {


		if (isRoughClicked) {
			imgVwRoughMode.setBackgroundColor(Color.parseColor("#FF5722"));
			AnimationUtil.fadeTranslateView(constructionMode, 0, 1, -960, 0, 0, 0, 500, 0, false);
			AnimationUtil.scaleAndFadeView(roughMode, 480, 270, 1f, 0.8f, 1, 0, 500);
		} else {
			imgVwConstMode.setBackgroundColor(Color.parseColor("#0A62C3"));
			AnimationUtil.fadeTranslateView(constructionMode, 1, 0, 0, 0, -960, 0, 500, 0, false);
			AnimationUtil.scaleAndFadeView(roughMode, 480, 270, 0.8f, 1f, 0, 1, 500);
		}

	}

	/**
	 * Recolours one element and sets its stroke width. Colour 0 means the element type's default
	 * colour, and -1 means the list colour of the selected element.
	 */
	private void toggleSelListItem(int selVwId, int strokeWidth, int color) {
		if (selVwId == -1 || findViewById(selVwId) == null)
			return;

		// The -1 colour is looked up from selViewId's row index, not from selVwId.
		if (color == -1)
			color = hlViewColor[multiSelVwArray.indexOfValue(selViewId) % 8];


		if (selVwId >= 1000 && selVwId < 2000) {
			((LineView) findViewById(selVwId)).setStrokeWidth(strokeWidth);
			((LineView) findViewById(selVwId)).setColors(color == 0 ? lineColor : color);

		} else if (selVwId >= 2000 && selVwId < 3000) {
			((CircleView) findViewById(selVwId)).setColors(color == 0 ? vertexColor : color);

		} else if (selVwId > 3000 && selVwId < 4001) {
			((RingView) findViewById(selVwId)).setStrokeWidth(strokeWidth);
			((RingView) findViewById(selVwId)).setStrokeColor(color == 0 ? lineColor : color);

		} else if (selVwId >= 4001 && selVwId < 5000) {

			((DashedLineView) findViewById(selVwId)).setStrokeWidth(strokeWidth);
			((DashedLineView) findViewById(selVwId)).setColors(color == 0 ? compassLineColor : color);

		} else if (selVwId >= 6000 && selVwId < 6500) {
			((LineView) findViewById(selVwId)).setStrokeWidth(strokeWidth);
			((LineView) findViewById(selVwId)).setColors(color == 0 ? compassLineColor : color);

		}
	}

	/**
	 * Returns every selected and listed element to its normal look, empties the selection and
	 * hides the list unless it is being dragged.
	 */
	private void unselectMultipleViews() {
		for (int i = 0; i < selectedView.size(); i++) {
			unselectView(selectedView.get(i));
		}

		// The single selection is unselected too, which also resets selViewId to -1.
		if (selViewId != -1) {
			unselectView(selViewId);
		}

		for (int i = 0; i < selectedView.size(); i++) {
			toolVwLayout.removeView(findViewById(1000 + 4000 + i));
		}
		selectedView.clear();
		// The list rows return to white before the listed elements are restored.
		resetListItems();

		for (int i = 0; i < multiSelVwArray.size(); i++) {
			int key = multiSelVwArray.keyAt(i);
			int tempSelId = multiSelVwArray.get(key);
			toggleSelListItem(tempSelId, lineWidth, 0);
		}

		// While the pop-up is being dragged (isSelListMove) it stays open.
		if (selectionLayout.getVisibility() == View.VISIBLE && !isSelListMove)
			AnimationUtil.fadeView(selectionLayout, 1.0F, 0.0F, 300, 0);
	}

	/**
	 * Acts only when something is selected. Any call then restores the given view and resets
	 * selViewId to -1.
	 */
	private void unselectView(int selectViewId) {
		if (selViewId != -1) {
			if (findViewById(selectViewId) != null && selectViewId > 2000 && selectViewId < 3000)
				((CircleView) findViewById(selectViewId)).setColors(vertexColor);
			else {
				toggleSelListItem(selViewId, lineWidth, 0);
			}
			selViewId = -1;
		}
	}

	/**
	 * displays alert dialog box for submit and reset
	 * @param isReset if true, the dialog created is for reset
	 *                if false, the dialog created is for submit
	 */
	public void dispDialogBox(final boolean isReset) {
		AlertDialog.Builder alert = new AlertDialog.Builder(ctx);
		final Drawable drawable = new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_36"));
		alert.setIcon(drawable);

		CommonHelper.setAlertTitle(ctx, R.string.alert_title, alert);

		// A submit on an empty canvas gets the blank-submit message and negative text.
		int running = !isReset ? canvasLayout.getChildCount() <= 0 ?
				R.string.alert_blanksubmit_message : R.string.alert_submit_message
				: R.string.alert_reset_message;
		ViewHelper.setAlertMessage(ctx, running, alert);

		int positiveBt = isReset ? R.string.alert_reset_txtpositive : R.string.alert_submit_txtpositive;

		int negativeBt = !isReset ? canvasLayout.getChildCount() <= 0 ?
				R.string.alert_blanksubmit_txtnegative : R.string.alert_submit_txtnegative
				: R.string.alert_reset_txtnegative;

		alert.setPositiveButton(ctx.getResources().getString(positiveBt),
				new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialog, int which) {
						// Confirming a reset clears the board and refreshes the tools; confirming
						// a submit only closes the dialog.
						if (isReset) {
							initValues();
							enableDisableTools();
						}
					}
				}
		);

		if (isReset)
			alert.setNegativeButton(ctx.getResources().getString(negativeBt),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					}
			);
		Dialog dialog = alert.create();
		if (canvasLayout.getChildCount() > 0 || vertexLayout.getChildCount() > 0)
			dialog.show();
	}

	/**
	 * displays length of edge
	 * @param startX start-point's x coordinate
	 * @param endX end-point's x coordinate
	 * @param startY start-point's y coordinate
	 * @param endY end-point's y coordinate
	 * @param unitLength length of one unit
	 * @return length of the edge in string
	 */
	public String returnLength(int startX, int endX, int startY, int endY, int unitLength) {
		int xCoord = endX - startX;
		// The length is the square root of the sum EditTextUtil.addSquaredDifference returns for
		// the y values and the squared x difference.
		float length = (float) Math.sqrt(EditTextUtil.addSquaredDifference(endY, startY, xCoord * xCoord));
		// The length is first taken in hundredths. The last digit then decides the step: above 5
		// it rounds up to the next ten, otherwise it is dropped. Example: 3.77 gives 377, then
		// 380, then "3.8". 3.75 gives 375, then 370, then "3.7".
		int length1 = Math.round(length / unitLength * 100);
		int num = length1 % 10;
		int roundOff = (num > 5) ? (10 - num) : (-length1 % 10);
		float length2 = (float) (length1 + roundOff) / 100;
		DecimalFormat decimalFormat = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
		// Going through Double always leaves one decimal, so 3.0 is returned as "3.0", not "3".
		return String.valueOf(Double.valueOf(decimalFormat.format(length2)));
	}

	public void translateScrollView(View view, int y, int duration, String propertyName) {

		int[] yToTranslate = {y};
		// ObjectAnimator sets the named int property, here scrollY.
		objectAnimator = ObjectAnimator.ofInt(view, propertyName, yToTranslate);
		objectAnimator.setDuration(duration).start();
	}

	// Pressing a tool shows its pressed state; releasing it runs the tool's action.
	public class ToolsTouchListener implements View.OnTouchListener {
		/**
		 * Gives the pressed look on down and runs the tool's action on up.
		 */
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// Keeps the scroll views from taking over the gesture while a tool is handled.
			verticalScrollView.requestDisallowInterceptTouchEvent(true);
			horizontalScrollView.requestDisallowInterceptTouchEvent(true);
			// Any tool press leaves point mode.
			isVertexSelected = false;
			findViewById(R.id.imageViewVertex).setBackgroundColor(toolBarColor);
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Operator precedence makes the selection-mode test apply only to delete and
				// label. Scroll, rough and construction mode never reset the tool bar.
				if (isSelectionMode
						&& (view.getId() == R.id.imageViewDelete
						|| view.getId() == R.id.imageViewLabel)
						|| view.getId() == R.id.imageViewScrollMode
						|| view.getId() == R.id.imageViewRoughMode
						|| view.getId() == R.id.imageViewConstMode) {
					// these tools keep the current tool bar state
				} else {
					resetToolBar(view);
				}
				switch (view.getId()) {
					case R.id.imageViewSubmit:
						imgVwSubmit.setImageBitmap(MediaHelper.loadImage("t1_03_56a"));
						break;
					case R.id.imageViewCloseAns:
						imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_03_43a"));
						break;
					case R.id.imageViewSideMenu:
						imgVwSideMenu.setImageBitmap(MediaHelper.loadImage("t1_05_35"));
						break;
					case R.id.imageViewREraser:
						imgVwREraser.setImageBitmap(MediaHelper.loadImage("t1_05_24"));
						break;
					case R.id.imageViewRPencil:
						imgVwRPencil.setImageBitmap(MediaHelper.loadImage("t1_05_22"));
						break;
					case R.id.imageViewRRefresh:
						imgVwRRefresh.setImageBitmap(MediaHelper.loadImage("t1_05_26"));
						break;
					// This case has no break, so it falls through to the break of the cases below.
					case R.id.textViewShowAnsA:
						txtVwShowAnsA.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_42")));
					case R.id.instructionLayout:
					case R.id.feedbackLayout:
					case R.id.sidePanel:
					case R.id.textViewShowAns:
						break;
					case R.id.closeInstLayout:
						WidgetHelper.setRoundedBackground(closeInstLayout, Color.parseColor("#1565C0"), 4.0f);
						break;
						case R.id.textViewTryAgain:
								txtVwTryAgain.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_40")));
						break;
					case R.id.textViewAnsMethod1:
						androidx.appcompat.widget.UiHelper.setBorderedBackground("#42A5F5", mathUtilObj,
								txtVwAnsMethod1, 0, 2, 16.0f);
						WidgetHelper.setBorderedBackground(txtVwAnsMethod2, 0, Color.parseColor("#42A5F5"), 1, 16.0f);
						break;
					case R.id.textViewAnsMethod2:
						androidx.appcompat.widget.UiHelper.setBorderedBackground("#42A5F5", mathUtilObj,
								txtVwAnsMethod1, 0, 1, 16.0f);
						WidgetHelper.setBorderedBackground(txtVwAnsMethod2, 0, Color.parseColor("#42A5F5"), 2, 16.0f);
						break;
					case R.id.textViewReset:
						WidgetHelper.setBorderedBackground(txtVwReset, 0, Color.parseColor("#42A5F5"), 2, 16.0f);
						break;
					default:
						// Plain buttons show btnPressColor while pressed.
						view.setBackgroundColor(btnPressColor);
						break;
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				switch (view.getId()) {
					case R.id.imageViewVertex:
						view.setBackgroundColor(toolHlColor);
						isSelectionMode = false;
						isVertexSelected = true;
						isLineSel = false;
						isRaySel = false;
						isDoubleRaySel = false;
						selToolId = 5;

						checkLineToolsVisibility();
						break;
					// Selection mode makes canvas touches select instead of draw.
					case R.id.imageViewSelect:
						view.setBackgroundColor(toolHlColor);
						isSelectionMode = true;
						displayInterVertexLogs();
						selToolId = 0;
						break;
					// Deleting acts on selViewId, which the selection was kept for in
					// resetToolBar.
					case R.id.imageViewDelete:
						view.setBackgroundColor(toolBarColor);
						deleteView();
						enableDisableTools();
						break;
					case R.id.imageViewLine:
						// The line button toggles its submenu. The icon and highlight show the
						// current sub-mode when closing, and the submenu's buttons show it when
						// opening.
						selToolId = ((lineToolsLayout.getVisibility() == View.VISIBLE) ? -1 : 1);
						if (lineToolsLayout.getVisibility() == View.VISIBLE) {
							if(isLineSel){
								imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_03"));
								view.setBackgroundColor(toolHlColor);
							}else if(isRaySel){
								imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_04"));
								view.setBackgroundColor(toolHlColor);
							}else if(!isDoubleRaySel){
								imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_02"));
								view.setBackgroundColor(toolBarColor);
							}else if(isDoubleRaySel){
								imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_05"));
								view.setBackgroundColor(toolHlColor);
							}
						}else{
							view.setBackgroundColor(toolHlColor);
							imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_02"));
							if(isLineSel){
								imgVwLineS1.setBackgroundColor(toolHlColor);
								imgVwLineS2.setBackgroundColor(toolBarColor);
								imgVwLineS3.setBackgroundColor(toolBarColor);
							}else if(isRaySel){
								imgVwLineS1.setBackgroundColor(toolBarColor);
								imgVwLineS2.setBackgroundColor(toolHlColor);
								imgVwLineS3.setBackgroundColor(toolBarColor);
							}else if(isDoubleRaySel){
								imgVwLineS1.setBackgroundColor(toolBarColor);
								imgVwLineS2.setBackgroundColor(toolBarColor);
								imgVwLineS3.setBackgroundColor(toolHlColor);
							}else{
								imgVwLineS1.setBackgroundColor(toolBarColor);
								imgVwLineS2.setBackgroundColor(toolBarColor);
								imgVwLineS3.setBackgroundColor(toolBarColor);
							}
						}
						
						// The submenu is lined up with the button's screen position before it is
						// toggled.
						int[] lineLoc = new int[2];
						findViewById(R.id.imageViewLine).getLocationOnScreen(lineLoc);
						lineToolsLayout.setY(lineLoc[1]-7);
						expandCollapseSubMenu(lineToolsLayout);
						break;
					case R.id.imageViewLabel:
						// The label button toggles its submenu and highlight.
						boolean toolsVisible = labelLayout.getVisibility() == View.VISIBLE || arrowLabelLayout.getVisibility() == View.VISIBLE;
						view.setBackgroundColor((toolsVisible) ? toolBarColor : toolHlColor);
						selToolId = (toolsVisible) ? -1 : 2;
						
						int[] labelLoc = new int[2];
						findViewById(R.id.imageViewLabel).getLocationOnScreen(labelLoc);
						labelLayout.setY(labelLoc[1]-7);
						expandCollapseSubMenu(labelLayout);
						break;
					case R.id.imageViewCompass:
						// The first press shows the compass, building it only if the pencil is
						// hidden. The second press hides the pencil and clears the tool layer.
						if(!isCompassSel){
							view.setBackgroundColor(toolHlColor);
							imgVwArcS1.setImageBitmap(MediaHelper.loadImage("unlock_normal"));
							imgVwArcS3.setImageBitmap(MediaHelper.loadImage("draw_normal"));
							isCompassSel = true;
							selToolId = 3;
							if (imgVwPencil.getVisibility() != View.VISIBLE) {
								initCompass(true, true);
							}
						}else{
							view.setBackgroundColor(toolBarColor);
							isCompassSel = false;
							selToolId = -1;
							imgVwPencil.setVisibility(View.INVISIBLE);
							toolVwLayout .removeAllViews();
						}
						break;
					case R.id.imageViewProtector:
						// The protractor toggles; initProtector builds it or hides it.
						isProtectorSel = !isProtectorSel;
						view.setBackgroundColor((isProtectorSel) ? toolHlColor
								: toolBarColor);
						selToolId = (isProtectorSel) ? 4 : -1;
							if (isProtectorSel) {
								initProtector(true, true);
							}else{
								initProtector(false, true);
							}
						break;
					case R.id.imageViewSideMenu:
						// The side panel and its background fade in or out, and the menu icon
						// turns 180 degrees.
						boolean flag = (sidePanel.getVisibility() == View.VISIBLE);
						imgVwSideMenu.setImageBitmap(MediaHelper.loadImage("t1_05_32"));
						if(flag){
							rotateAnim(imgVwSideMenu, 180, 0, 300);
							AnimationUtil.fadeView(sidePanel, 1.0f, 0.0f, 1, 300);
							AnimationUtil.fadeView(findViewById(R.id.sidePanelBg), 1.0f, 0.0f, 300, 0);
							AnimationUtil.fadeTranslateView(sideMenuLayout, 1.0f, 0.0f, 0, 0,
									160, 0, 300, 0, false);
						}else{
							rotateAnim(imgVwSideMenu, 0, 180, 300);
							AnimationUtil.fadeView(sidePanel, 0.0f, 1.0f, 1, 0);
							AnimationUtil.fadeView(findViewById(R.id.sidePanelBg), 0.0f, 1.0f, 300, 0);
							AnimationUtil.fadeTranslateView(sideMenuLayout, 0.0f, 1.0f, 160, 0,
									0, 0, 300, 0, false);
						}
						break;

					// Rough-mode eraser and pencil are exclusive; each press swaps the other's
					// icon back.
					case R.id.imageViewREraser:
						isRPencil=false;
						imgVwRPencil.setImageBitmap(MediaHelper.loadImage("t1_05_21"));
						break;
					case R.id.imageViewRPencil:
						isRPencil=true;
						imgVwREraser.setImageBitmap(MediaHelper.loadImage("t1_05_23"));
						break;
					// Clears every freehand stroke.
					case R.id.imageViewRRefresh:
						rCanvasLayout.removeAllViews();
						imgVwRRefresh.setImageBitmap(MediaHelper.loadImage("t1_05_25"));
						break;
					case R.id.imageViewConstMode:
						switchModeEffect(false);
						break;
					
					case R.id.imageViewRoughMode:
						switchModeEffect(true);
						break;
					case R.id.imageViewScrollMode:
						// Scroll mode detaches every tool but the last (the scroll button) and the
						// canvas listener, and releases the scroll views so the board can be
						// panned.
						isScrollModeSelected = !isScrollModeSelected;
						view.setBackgroundColor((isScrollModeSelected) ? scrollModeSelectedColor : toolBarColor);
						if(isScrollModeSelected){
							imgVwSideMenu.setEnabled(false);
							imageViewVertex.setEnabled(false);
							imageViewVertex.setBackgroundColor(disableColor);
							scrollColorLayout.setVisibility(View.VISIBLE);
							if(findViewById(105) != null && findViewById(106) != null){
								findViewById(105).setEnabled(false);
								findViewById(106).setEnabled(false);
							}
							((ImageView) view).setImageBitmap(MediaHelper.loadImage("t1_05_34"));
							
							imgVwTools = new ImageView[imgVwToolsId.length];
							for (int i = 0; i < imgVwToolsId.length; i++) {
								imgVwTools[i] = ((ImageView) findViewById(imgVwToolsId[i]));
								
								if (i < imgVwToolsId.length - 1) {
									imgVwTools[i].setOnTouchListener(null);
									imgVwTools[i].setBackgroundColor(disableColor);
								}
							}
							canvasLayout.setOnTouchListener(null);
							if(lineToolsLayout.getVisibility()==View.VISIBLE){
								if(isLineSel){
									imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_03"));
								}else if(isRaySel){
									imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_04"));
								}else if(!isDoubleRaySel){
									imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_02"));
								}else if(isDoubleRaySel){
									imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_05"));
								}
							AnimationUtil.fadeTranslateView(lineToolsLayout, 1.0f, 0.0f, 0, 0,
									-lineToolsLayout.getWidth(), 0, 200, 0, false);
							}
							if(labelLayout.getVisibility()==View.VISIBLE){
								AnimationUtil.fadeTranslateView(labelLayout, 1.0f, 0.0f, 0, 0,
										-labelLayout.getWidth(), 0, 200, 0, false);
							}
							verticalScrollView.requestDisallowInterceptTouchEvent(false);
							horizontalScrollView.requestDisallowInterceptTouchEvent(false);
						}else {
							// Leaving scroll mode rebuilds the tool listeners and the canvas
							// listener, then restores each tool's colour from the current modes
							// and selection.
							scrollColorLayout.setVisibility(View.GONE);
							imgVwSideMenu.setEnabled(true);
							imageViewVertex.setEnabled(true);
							imageViewVertex.setBackgroundColor(toolBarColor);
							if(findViewById(105) != null && findViewById(106) != null){
								findViewById(105).setEnabled(true);
								findViewById(106).setEnabled(true);
							}
							((ImageView) view).setImageBitmap(MediaHelper.loadImage("t1_05_33"));
							imgVwTools = new ImageView[imgVwToolsId.length];
							for (int i = 0; i < imgVwToolsId.length; i++) {
								imgVwTools[i] = ((ImageView) findViewById(imgVwToolsId[i]));
								imgVwTools[i].setOnTouchListener(new ToolsTouchListener());
							}
							canvasLayout.setOnTouchListener(new CanvasTouchListener());
							imgVwTools[3].setBackgroundColor((isCompassSel) ? toolHlColor : toolBarColor);
							imgVwTools[4].setBackgroundColor((isProtectorSel) ? toolHlColor : toolBarColor);
							imgVwTools[1].setBackgroundColor(((isLineSel || isRaySel || isDoubleRaySel)) ? toolHlColor : toolBarColor);
							enableDisableATool(0, (canvasLayout.getChildCount() > 0 || vertexLayout.getChildCount() > 0));
							enableDisableATool(2, (selViewId!=-1 && (isSelViewVertex()||isSelViewProLine()||isSelViewRay())));
							enableDisableATool(5, (selViewId!=-1 && !isSelViewVertex()));
							imgVwTools[1].setBackgroundColor(((selToolId == 1 && (isLineSel || isRaySel || isDoubleRaySel)) ? toolHlColor : toolBarColor));
							if( (isSelectionMode && canvasLayout.getChildCount() > 0) || vertexLayout.getChildCount() > 0){
								imgVwTools[0].setBackgroundColor(toolHlColor);
							}
							if( (canvasLayout.getChildCount() == 0) && (vertexLayout.getChildCount() == 0)  ){
								imgVwTools[0].setBackgroundColor(disableColor);
							}
							// The scroll views are again blocked from stealing canvas drags.
							verticalScrollView.requestDisallowInterceptTouchEvent(true);
							horizontalScrollView.requestDisallowInterceptTouchEvent(true);
						}
						break;
					case R.id.textViewReset:
						androidx.appcompat.widget.UiHelper.setBorderedBackground("#42A5F5", mathUtilObj, txtVwReset,
								0, 1, 16.0f);
						// Reset asks for confirmation only when something is drawn.
						if (canvasLayout.getChildCount() > 0 || vertexLayout.getChildCount() > 0 ) {
							dispDialogBox(true);
						}
						
						break;
					// No break here, so Show Answer in the feedback pop-up closes the pop-up and
					// then also runs the Show Answer case.
					case R.id.textViewShowAnsA:
						AnimationUtil.fadeView(feedbackLayout, 1f, 0f, 200, 200);
						AnimationUtil.fadeTranslateView(feedbackPopup, 1f, 0f, 0, 0, 0, 60, 200, 0, false);
						txtVwShowAnsA.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_41")));
					case R.id.textViewShowAns:
						androidx.appcompat.widget.UiHelper.setBorderedBackground("#42A5F5", mathUtilObj, txtVwShowAns,
								0, 1, 16.0f);
						AnimationUtil.fadeTranslateView(showAnsLayout, 0.0f, 1.0f, 0, 540, 0, 0, 500, 200, false);
						imgVwCloseAns.setEnabled(true);
						// The answer panel is filled for this screen and scrolled to the top.
						generateShowAnsUI(true);
						findViewById(R.id.scrollView1).setScrollY(0);
						break;
					case R.id.imageViewCloseAns:
						imgVwCloseAns.setImageBitmap(MediaHelper.loadImage(
										"t1_03_43"));
						imgVwCloseAns.setEnabled(false);
						AnimationUtil.fadeTranslateView(showAnsLayout, 1.0f, 0.0f, 0, 0, 0, 540, 500, 0, false);
						break;
					case R.id.textViewAnsMethod1:
						txtVwAnsMethod1.setEnabled(false);
						txtVwAnsMethod2.setEnabled(true);
						generateShowAnsUI(true);
						break;
					case R.id.textViewAnsMethod2:
						txtVwAnsMethod1.setEnabled(true);
						txtVwAnsMethod2.setEnabled(false);
						generateShowAnsUI(false);
						break;
					case R.id.closeInstLayout:
						WidgetHelper.setRoundedBackground(closeInstLayout, Color.parseColor("#1976D2"), 4.0f);
						AnimationUtil.scaleFadeViewDp(instLayout, 1, 0, 200);
						closeInstLayout.setEnabled(false);
						txtVwHelp.setEnabled(true);
						break;
					case R.id.instructionLayout:
						break;
					case R.id.textViewHelp:
						AnimationUtil.scaleFadeViewDp(instLayout, 0, 1, 200);
						txtVwHelp.setBackgroundColor(Color.TRANSPARENT);
						txtVwHelp.setEnabled(false);
						closeInstLayout.setEnabled(true);
						imgVwHelpIcon.setVisibility(View.INVISIBLE);
						imgVwHelpContent.setVisibility(View.INVISIBLE);
						imageViewInstContentParent.setVisibility(View.INVISIBLE);
						findViewById(R.id.imageViewHelpInst).setVisibility(View.VISIBLE);
						break;
					// Try Again clears the board, while tapping the feedback layer only closes the
					// pop-up; both reset the tools.
					case R.id.textViewTryAgain:
					case R.id.feedbackLayout:
						if (view.getId() == R.id.textViewTryAgain) {
							initValues();
						}
						resetToolBar(null);
						if (feedbackLayout.getVisibility() == View.VISIBLE) {
								AnimationUtil.fadeView(feedbackLayout, 1.0f, 0.0f, 300, 0);
								AnimationUtil.fadeTranslateView(feedbackPopup, 1f, 0.0f, 0, 0, 0, 60,200, 0, false);
						}
						txtVwTryAgain.setEnabled(false);
						txtVwTryAgain.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage(
								"t1_03_39")));
						break;
					// Submit needs every required label on the board. Otherwise, or when none are
					// required, the confirmation dialog is shown instead of evaluating.
					case R.id.imageViewSubmit:
						imgVwSubmit.setImageBitmap(MediaHelper.loadImage("t1_03_56"));
						boolean flag2 = false;
						for (String filter : requiredLabelListForAnswer) {
							if (labelTextMap.indexOfValue(filter) != -1) {
								flag2 = true;
							} else {
								flag2 = false;
								break;
							}
						}
						if (!flag2) {
							dispDialogBox(false);
						} else {
							submitShape();
						}
						break;
					default:
						break;
				}
			}
			return true;
		}
	}

	/**
	 * Handles the compass lock and draw buttons (ids 105 and 106), the line sub-mode buttons and
	 * the label buttons.
	 */
	public class LabelTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Keeps the scroll views from taking over the touch.
			verticalScrollView.requestDisallowInterceptTouchEvent(true);
			horizontalScrollView.requestDisallowInterceptTouchEvent(true);
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				switch (v.getId()) {
				// lock toggle button
				case 105:
					// The lock button's pressed look depends on whether the radius is currently
					// locked.
					if(arcState==1)
					{
						imgVwArcS1.setImageBitmap(MediaHelper.loadImage("unlock_tapped"));
					}
					else
					{
						imgVwArcS1.setImageBitmap(MediaHelper.loadImage("lock_tapped"));
					}
					break;
				// draw arc button
				case 106:
					imgVwArcS3.setImageBitmap(MediaHelper.loadImage("draw_tapped"));
					break;
				default:
					v.setBackgroundColor(btnPressColor);
				}
				break;
			case MotionEvent.ACTION_UP:
				// Compass buttons keep their image-based look; the others drop the pressed colour.
				if (v.getId() != 105 && v.getId() != 106) {
					v.setBackgroundColor(toolBarColor);
				}
				switch (v.getId()) {
				case 105:
				{	
					// Lock toggles. From locked or drawing it returns to free (0) with a dashed
					// arm; from free it locks (1) with a solid arm.
					if(arcState==1 || arcState==2)
					{
						arcState = 0;
						// 101 is the dashed line view
						((DashedLineView)findViewById(101)).setLineType(false);
						isDashedLineConvertToLine=false;
						
						imgVwArcS1
						.setImageBitmap(MediaHelper
								.loadImage("unlock_normal"));
						imgVwArcS3.setImageBitmap(MediaHelper.loadImage("draw_normal"));
					}
					else
					{
						arcState = 1;
						((DashedLineView)findViewById(101)).setLineType(true);
						isDashedLineConvertToLine=true;
						imgVwArcS1.setImageBitmap(MediaHelper
								.loadImage("lock_selected"));
					}
					
					imgVwPencil
							.setImageBitmap(MediaHelper.loadImage("t1_03_24"));
				}
					break;
				case 106:
				{		
					((DashedLineView)findViewById(101)).setLineType(true);
					isDashedLineConvertToLine=true;
					// The first press enters draw mode, clears the sweep direction and advances
					// arcId, so each arc gets a new id even if it is later discarded. The second
					// press returns to locked without drawing.
					if (arcState != 2)
					{
						arcState = 2;
						rotDirection=-1;
						tempRotDirection = -1;
						
						imgVwPencil
								.setImageBitmap(MediaHelper.loadImage("t1_03_25"));
						imgVwArcS1.setImageBitmap(MediaHelper
								.loadImage("lock_selected"));
						imgVwArcS3.setImageBitmap(MediaHelper
								.loadImage("draw_selected"));
						++arcId;
					}
					else
					{
						arcState = 1;
						imgVwPencil
								.setImageBitmap(MediaHelper.loadImage("t1_03_24"));
						imgVwArcS1.setImageBitmap(MediaHelper
								.loadImage("lock_selected"));
						imgVwArcS3.setImageBitmap(MediaHelper
								.loadImage("draw_normal"));
					}
				}
					break;
				// This button returns the compass to the locked state.
				case R.id.imageViewArcState2:
					arcState = 1;
					imgVwPencil
							.setImageBitmap(MediaHelper.loadImage("t1_03_24"));
					break;
				// Point mode turns off every segment and ray mode.
				case R.id.imageViewVertex:
					isSelectionMode = false;
					isVertexSelected = true;
					
					isLineSel=false;
					isRaySel=false;
					isDoubleRaySel=false;
					break;
					
				// Each label button labels the current selection through insertLabel.
				case R.id.imageViewLabelA:
					insertLabel("A");
					break;
				case R.id.imageViewLabelB:
					insertLabel("B");
					break;	
				case R.id.imageViewLabelC:
					insertLabel("C");
					break;
				case R.id.imageViewLabelD:
					insertLabel("D");
					break;	
				case R.id.imageViewLabelX:
					insertLabel("X");
					break;
				case R.id.imageViewLabelY:
					insertLabel("Y");
					break;	
				case R.id.imageViewLabelZ:
					insertLabel("Z");
					break;	
				case R.id.imageViewLabelO:
					insertLabel("O");
					break;	
				case R.id.imageViewLabelADash:
					insertLabel("A'");
					break;	
				case R.id.imageViewLabelBDash:
					insertLabel("B'");
					break;	
				case R.id.imageViewLabelCDash:
					insertLabel("C'");
					break;	
				case R.id.imageViewLabelDDash:
					insertLabel("D'");
					break;	
				case R.id.imageViewLabelODash:
					insertLabel("O'");
					break;	
				case R.id.imageViewLabelEDash:
					insertLabel("E'");
					break;
				case R.id.imageViewLabelFDash:
					insertLabel("F'");
					break;	
				// The three sub-mode buttons pick segment, ray or double ray, mark their own
				// button and close the submenu.
				case R.id.imageViewLineState1:
					isVertexSelected = false;
					isLineSel = true;
					isRaySel = false;
					isDoubleRaySel=false;
					
					imgVwLine.setImageBitmap(MediaHelper
							.loadImage("t1_05_03"));
					imgVwLineS1.setBackgroundColor(toolHlColor);
					imgVwLineS2.setBackgroundColor(toolBarColor);
					imgVwLineS3.setBackgroundColor(toolBarColor);
					AnimationUtil.fadeTranslateView(lineToolsLayout, 1.0f, 0.0f, 0, 0,
							-lineToolsLayout.getWidth(), 0, 200, 0, false);
					break;
				case R.id.imageViewLineState2:
					isVertexSelected = false;
					isLineSel = false;
					isRaySel = true;
					isDoubleRaySel=false;
					
					imgVwLine.setImageBitmap(MediaHelper
							.loadImage("t1_05_04"));
					imgVwLineS1.setBackgroundColor(toolBarColor);
					imgVwLineS2.setBackgroundColor(toolHlColor);
					imgVwLineS3.setBackgroundColor(toolBarColor);
					AnimationUtil.fadeTranslateView(lineToolsLayout, 1.0f, 0.0f, 0, 0,
							-lineToolsLayout.getWidth(), 0, 200, 0, false);
					break;
				case R.id.imageViewLineState3:
					isVertexSelected = false;
					isLineSel = false;
					isRaySel = false;
					isDoubleRaySel=true;
					
					imgVwLine.setImageBitmap(MediaHelper
							.loadImage("t1_05_05"));
					imgVwLineS1.setBackgroundColor(toolBarColor);
					imgVwLineS2.setBackgroundColor(toolBarColor);
					imgVwLineS3.setBackgroundColor(toolHlColor);
					AnimationUtil.fadeTranslateView(lineToolsLayout, 1.0f, 0.0f, 0, 0,
							-lineToolsLayout.getWidth(), 0, 200, 0, false);
					break;
				default:
				}
				break;
			}
			return true;
		}
	}

	/**
	 * Shows one help image and positions a highlight frame over the matching part of the
	 * instructions.
	 */
	public class HelpBtnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Each button sets the image, its size in dp, the frame size and the frame's top
			// margin. Margins step down the list in 66 dp steps from button 2 on.
			String imageKey = "";
			RelativeLayout.LayoutParams l_layoutParams = null;
			int[] l_marginArray = {0,0};
			int[] l_btnPosAsDP = {0,0};
		
			switch (v.getId()) {
			case R.id.imageViewHelpBtn1:
				imageKey = "t1_03_58";
				l_layoutParams = new RelativeLayout.LayoutParams(
						MkWidgetUtil.getDpAsPerResolutionX(650),
						MkWidgetUtil.getDpAsPerResolutionX(492));
				l_btnPosAsDP[0] = 72;
				l_btnPosAsDP[1] = 76;
				l_marginArray = new int[]{0,0};

				break;

			case R.id.imageViewHelpBtn2:
				imageKey = "t1_03_61";
				
				l_layoutParams = new RelativeLayout.LayoutParams(
						MkWidgetUtil.getDpAsPerResolutionX(650),
						MkWidgetUtil.getDpAsPerResolutionX(492));
				l_btnPosAsDP[0] = 72;
				l_btnPosAsDP[1] = 65;
				l_marginArray = new int[]{0,77};
				
				break;
			case R.id.imageViewHelpBtn3:
				imageKey = "t1_03_69";
				
				l_layoutParams = new RelativeLayout.LayoutParams(
						MkWidgetUtil.getDpAsPerResolutionX(650),
						MkWidgetUtil.getDpAsPerResolutionX(144));
				l_btnPosAsDP[0] = 72;
				l_btnPosAsDP[1] = 65;
				l_marginArray = new int[]{0,143};
	
				break;
			case R.id.imageViewHelpBtn4:
				imageKey = "t1_03_70";
				
				l_layoutParams = new RelativeLayout.LayoutParams(
						MkWidgetUtil.getDpAsPerResolutionX(650),
						MkWidgetUtil.getDpAsPerResolutionX(197));
				l_btnPosAsDP[0] = 72;
				l_btnPosAsDP[1] = 65;
				l_marginArray = new int[]{0,209};
				
				break;
			case R.id.imageViewHelpBtn5:
				imageKey = "t1_03_60";
				
				l_layoutParams = new RelativeLayout.LayoutParams(
						MkWidgetUtil.getDpAsPerResolutionX(726),
						MkWidgetUtil.getDpAsPerResolutionX(507));
				l_btnPosAsDP[0] = 72;
				l_btnPosAsDP[1] = 65;
				l_marginArray = new int[]{0,275};
				
				break;
			case R.id.imageViewHelpBtn6:
				imageKey = "t1_03_62";
				
				l_layoutParams = new RelativeLayout.LayoutParams(
						MkWidgetUtil.getDpAsPerResolutionX(734),
						MkWidgetUtil.getDpAsPerResolutionX(517));
				l_btnPosAsDP[0] = 72;
				l_btnPosAsDP[1] = 65;
				l_marginArray = new int[]{0,341};
				
				break;
			case R.id.imageViewHelpBtn7:
				imageKey = "t1_03_63";
				
				l_layoutParams = new RelativeLayout.LayoutParams(
						MkWidgetUtil.getDpAsPerResolutionX(694),
						MkWidgetUtil.getDpAsPerResolutionX(504));
				l_btnPosAsDP[0] = 72;
				l_btnPosAsDP[1] = 65;
				l_marginArray = new int[]{0,407};
				
				break;
			case R.id.imageViewHelpBtn8:
				imageKey = "t1_03_68";
				
				l_layoutParams = new RelativeLayout.LayoutParams(
						MkWidgetUtil.getDpAsPerResolutionX(650),
						MkWidgetUtil.getDpAsPerResolutionX(322));
				l_btnPosAsDP[0] = 72;
				l_btnPosAsDP[1] = 65;
				l_marginArray = new int[]{0,473};
				
				break;	
			
			default:
				break;
			}
			
			// The dp values are scaled to the screen before use.
			l_btnPosAsDP = mathUtilObj.scaleDpArray(l_btnPosAsDP);
			l_marginArray = mathUtilObj.scaleDpArray(l_marginArray);

			imgVwHelpIcon.setVisibility(View.VISIBLE);
			imgVwHelpContent.setVisibility(View.VISIBLE);
			imageViewInstContentParent.setVisibility(View.VISIBLE);

			findViewById(R.id.imageViewHelpInst).setVisibility(
					View.INVISIBLE);

			// An unknown button leaves the image and frame where they were, though the help views
			// are still made visible.
			if (!imageKey.equals("")) {
				imgVwHelpContent.setImageBitmap(MediaHelper
						.loadImage(imageKey));

				// CENTER_VERTICAL with -1 turns that rule on for the help image.
				l_layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
				imgVwHelpContent.setLayoutParams(l_layoutParams);

				l_layoutParams = new RelativeLayout.LayoutParams(l_btnPosAsDP[0],
						l_btnPosAsDP[1]);
				l_layoutParams.setMargins(l_marginArray[0], l_marginArray[1],0,0);
				imgVwHelpIcon.setLayoutParams(l_layoutParams);

			}

			// The frame is a transparent box with a 3 dp border in the help stroke colour.
			mathUtilObj.setBorderedBackground(imgVwHelpIcon,
					Color.TRANSPARENT, helpStrokeColor,
					MkWidgetUtil.getDpAsPerResolutionX(3), 0.0f);

		}
	}
	
	/**
	 * Freehand drawing and erasing on the rough-mode canvas.
	 */
	public class RoughModeCanvasTouch implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int touchAction = event.getAction();
			int cnt;
			switch (touchAction) {
			case MotionEvent.ACTION_DOWN:
				// The first point of the stroke.
				startX = Math.round(event.getX());
				startY = Math.round(event.getY());
				break;
			case MotionEvent.ACTION_MOVE:
				endX = Math.round(event.getX());
				endY = Math.round(event.getY());
				if (isRPencil) {
					// Each move adds a short segment from the last point. Stroke ids count up from
					// 10001.
					canvasUtilObj.addLineViewWithId(ctx, rCanvasLayout,
							++rCanvasViewId, new int[][] {
									{ startX, startY }, { endX, endY } },
							rLineColor, rlineWidth);
					roughVwsPosArray.put(rCanvasViewId, new int[][] {
							{ startX, startY }, { endX, endY } });
				} else {
					// erase every rough line whose start or end point is near the touch
					for (cnt = 0; cnt < roughVwsPosArray.size(); ++cnt) {
						// The eraser removes any stroke whose start or end lies within 16 of the
						// finger.
						int key = roughVwsPosArray.keyAt(cnt);
						if ((mathUtilObj.isPointNearPoint(
								roughVwsPosArray.get(key)[0], endX, endY, 16, 16))
								|| (mathUtilObj.isPointNearPoint(
										roughVwsPosArray.get(key)[1], endX,
										endY, 16, 16))) {
							rCanvasLayout.removeView(findViewById(key));
							roughVwsPosArray.remove(key);
						}

					}
				}

				// The next segment starts where this one ended.
				startX = endX;
				startY = endY;
				break;
			case MotionEvent.ACTION_UP:
				break;
			}

			return true;
		}

	}

	// CANVAS LISTENER 
	public class CanvasTouchListener implements View.OnTouchListener {

		/**
		 * Routes canvas touches to the handler for the active mode and snaps coordinates to the
		 * grid.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// Keeps the scroll views from scrolling while drawing.
			verticalScrollView.requestDisallowInterceptTouchEvent(true);
			horizontalScrollView.requestDisallowInterceptTouchEvent(true);
			
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				
				/*
				 *  unit increment 
				 */
				final int dx1 = (isSelectionMode) ? 1 : blockSize;
				// Touch down snaps to 1 px in selection mode and to whole blocks otherwise,
				// passing 1160 dp and 1060 dp as the limits.
				startX = mathUtilObj.snapValue(Math.round(event.getX()), dx1, MkWidgetUtil.getDpAsPerResolutionX(1160));
				startY = mathUtilObj.snapValueBounded(Math.round(event.getY()), dx1, MkWidgetUtil.getDpAsPerResolutionX(1060));
				
				if(calloutLayout.getVisibility() == View.VISIBLE)
					AnimationUtil.fadeTranslateView(calloutLayout, (float) 1.0, (float) 0, 0, 0, 0, -50, 300, 0, false);
				
				// The point tool runs independently; of the other tools only the first active one
				// in this order handles the touch.
				if (isVertexSelected) {
					canvasVertexDown();
				}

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

			case MotionEvent.ACTION_UP:

				// Free-angle gestures use 1 px steps on release; the others snap to blocks.
				boolean fastMove = isProtectorRotate || isPencilMove || isSelectionMode;
				final int dx2 = (fastMove) ? 1 : blockSize;

				if (isCreateLine) {
					
					// The segment end uses the raw release point. canvasLineUp snaps it to nearby
					// vertices and to the axes.
					endX = Math.round(event.getX());
					endY = Math.round(event.getY());

					canvasLineUp(-1);
				} else if (isCreateRay) {
					// Ray and compass ends use the coordinates of the last move event.
					canvasRayUp();
				} else if (isCompassSel) {
					canvasCompassUp();
				} else if (isProtectorSel) {
					endX = mathUtilObj.snapValue(Math.round(event.getX()), dx2, MkWidgetUtil.getDpAsPerResolutionX(1160));
					endY = mathUtilObj.snapValueBounded(Math.round(event.getY()), dx2, MkWidgetUtil.getDpAsPerResolutionX(1060));
					
					canvasProtectorUp();
				} else if (isSelListMove) {
					
					// A pop-up drag is committed by shifting its stored position.
					isSelListMove = false;
					selListPopUpPos[0] += diffX;
					selListPopUpPos[1] += diffY;
					
				}

				// Tools are refreshed after every release, since the board may have changed.
				enableDisableTools();
				
				break;
				
			case MotionEvent.ACTION_MOVE:

				// Free-angle drags move in 1 px steps; moving the compass centre or the protractor
				// body moves in whole blocks.
				boolean isAdjustingWithGaps = isProtectorRotate || (isProtectorSel && isPencilMove) || isSelectionMode || 
						(isCompassSel && isPencilMove) || isLineSel || isRaySel;
				final int dx3 = (isAdjustingWithGaps) ? 1 : blockSize;

				endX = mathUtilObj.snapValue(Math.round(event.getX()), dx3, MkWidgetUtil.getDpAsPerResolutionX(1160));
				endY = mathUtilObj.snapValueBounded(Math.round(event.getY()), dx3, MkWidgetUtil.getDpAsPerResolutionX(1060));
				
				if (isCreateLine) {

					// The segment preview and its length label are replaced on every move under
					// the same ids.
					canvasLayout.removeView(findViewById(lineId));
					androidx.appcompat.widget.UiHelper.removeLabelView(lineId, 500, CustomView.this, canvasLayout);

					canvasUtilObj.addLineViewWithId(ctx, canvasLayout, lineId, new int[][]{ {startX, startY}, {endX, endY} }, lineColor, lineWidth);
					
					canvasUtilObj.addTaggedLabel(ctx, canvasLayout, lineId + 500, mathUtilObj.computeLabelPosition(startX, endX, startY, endY),
							mathUtilObj.formatDistance(startX, endX, startY, endY, blockSize*2), 
							txtColor, canvasTextSize, txtAlpha, typeface);

				} else if (isCreateRay) {

					// The ray preview is only the segment up to the finger; the extension to the
					// canvas edge happens on release.
					canvasLayout.removeView(findViewById(rayId));

					canvasUtilObj.addLineViewWithId(ctx, canvasLayout, rayId, new int[][]{ {startX, startY}, {endX, endY} }, compassLineColor, lineWidth);

				} else if(isCompassSel) {
					
					canvasCompassMove();
					
				} else if (isProtectorSel) {
					
					canvasProtectorMove();
					
				} 
				else if (isSelListMove) {
					// The pop-up follows the finger from its stored position.
					diffX = endX - startX;
					diffY = endY - startY;
					
					selectionListPopup.setX(selListPopUpPos[0]+diffX);
					selectionListPopup.setY(selListPopUpPos[1]+diffY);
				}
				
				break;
				
				
			}

			return true;
		}
	}

    /**
     * Action for a tapped row of the element list. The flags, fixed when the row was built, pick
     * the action.
     */
    public class SelViewClickListener implements View.OnClickListener {

        public boolean mIsCompassPointSelection, mIsLineSelectionDown, mIsLineSelectionUp, mIsRaySelectionDown, mIsRaySelectionUp, mIsDoubleRaySelDown, mIsDoubleRaySelUp;

        /**
         * The argument order matches the seven flags of displayMultiSelectList.
         */
        private SelViewClickListener(boolean mIsCompassPointSelection, boolean mIsLineSelectionDown,
                                     boolean mIsLineSelectionUp, boolean mIsRaySelectionDown,
                                     boolean mIsRaySelectionUp, boolean mIsDoubleRaySelDown,
                                     boolean mIsDoubleRaySelUp) {
            this.mIsCompassPointSelection = mIsCompassPointSelection;
            this.mIsLineSelectionDown = mIsLineSelectionDown;
            this.mIsLineSelectionUp = mIsLineSelectionUp;
            this.mIsRaySelectionDown = mIsRaySelectionDown;
            this.mIsRaySelectionUp = mIsRaySelectionUp;
            this.mIsDoubleRaySelDown = mIsDoubleRaySelDown;
            this.mIsDoubleRaySelUp = mIsDoubleRaySelUp;
        }

        @Override
        public void onClick(View v) {

            // Moves the whole compass so its centre sits on the chosen vertex.
            if (mIsCompassPointSelection) {

                if(selectionLayout.getVisibility()== View.VISIBLE){
                    AnimationUtil.fadeView(selectionLayout, 1, 0, 300, 0);
                }
                // The centre marker and buttons hidden when the list opened are restored.
                isCompassSel = true;
                findViewById(102).setVisibility(View.VISIBLE);
                findViewById(105).setEnabled(true);
                findViewById(106).setEnabled(true);
                // The row id maps back to the vertex through multiSelVwArray.
                selViewId = multiSelVwArray.get(v.getId());

                int selVwCenterX = vertexPosArray.get(selViewId)[0];
                int selVwCenterY = vertexPosArray.get(selViewId)[1];
                /* calculate difference in X and Y between current position and selected view */
                diffX = vertexPosArray.get(selViewId)[0] - compassLineCords[0][0];
                // The offset runs from the current centre to the vertex. The parts move from the
                // positions snapshotted at the last release.
                diffY = vertexPosArray.get(selViewId)[1] - compassLineCords[0][1];

                /* Change position of compass to selected view's position */
                for (int i = 0; i < compassVwIds.length; i++) {
                    findViewById(compassVwIds[i]).setX(compassVwPos[i][0] + diffX);
                    findViewById(compassVwIds[i]).setY(compassVwPos[i][1] + diffY);
                }

                /* Change position of compass line to selected view's position */
                compassLineCords[0][0] += diffX;
                // The arm's two ends and the pencil start move by the same offset, so the radius
                // is unchanged.
                compassLineCords[0][1] += diffY;
                startAngleX += diffX;
                startAngleY += diffY;
                compassLineCords[1][0] += diffX;
                compassLineCords[1][1] += diffY;

                startAngle = mathUtilObj.getAngleDegrees(compassLineCords[0][0],
                        compassLineCords[0][1], startAngleX,
                        startAngleY);

                isCompassMove = false;
                isPencilMove = false;
                // The chosen vertex leaves the selection and the remaining highlights are cleared.
                if(selectedView.size()>0){
                    if (selViewId !=-1){
                        selectedView.remove(selectedView.indexOf(selViewId));
                        unselectMultipleViews();
                    }
                    selViewId = -1;
                }else{
                    selViewId = -1;
                }

            } else if (mIsLineSelectionDown) {
                // The chosen vertex becomes the selection for the segment start, and the other
                // listed vertices return to the vertex colour.
                isLineSel = true;
                isCreateLine = true;
                if(selectionLayout.getVisibility()== View.VISIBLE){
                    AnimationUtil.fadeView(selectionLayout, 1, 0, 300, 0);
                }
                isCreatedVertexOrSnapped = false;
                selViewId = multiSelVwArray.get(v.getId());
                v.setBackgroundColor(Color.parseColor("#E3F2FD"));
                toggleSelListItem(selViewId, hlLineWidth, highlightColor);

                for (int p = 0; p < multiSelVwArray.size(); p++) {
                    if (multiSelVwArray.get(multiSelVwArray.keyAt(p)) != selViewId) {
                        if (findViewById(multiSelVwArray
                                .get(multiSelVwArray.keyAt(p))) != null) {
                            if ((multiSelVwArray.get(multiSelVwArray
                                    .keyAt(p)) > 2000)
                                    && (multiSelVwArray.get(multiSelVwArray
                                    .keyAt(p)) < 3000)) {
                                ((CircleView) findViewById(multiSelVwArray.get(multiSelVwArray
                                        .keyAt(p)))).setColors(vertexColor);
                            }
                        }
                    }
                }
            } else if(mIsLineSelectionUp) {

                // Finishes the segment from startVertexId to the chosen vertex with the same rules
                // as canvasLineUp.
                isLineSel = true;
                if(selectionLayout.getVisibility()== View.VISIBLE){
                    AnimationUtil.fadeView(selectionLayout, 1, 0, 300, 0);
                }
                selViewId = multiSelVwArray.get(v.getId());

                v.setBackgroundColor(Color.parseColor("#E3F2FD"));

                toggleSelListItem(selViewId, hlLineWidth, highlightColor);

                // Every listed vertex returns to its normal colour.
                for (int p = 0; p < multiSelVwArray.size(); p++) {
                    if (findViewById(multiSelVwArray
                            .get(multiSelVwArray.keyAt(p))) instanceof CircleView) {
                        ((CircleView) findViewById(multiSelVwArray.get(multiSelVwArray
                                .keyAt(p)))).setColors(vertexColor);
                    }
                }

                //create line

                endX = vertexPosArray.get(selViewId)[0];
                endY = vertexPosArray.get(selViewId)[1];

                startX = vertexPosArray.get(startVertexId)[0];
                startY = vertexPosArray.get(startVertexId)[1];

                /*
                 * If the vertices are too close to each other and the start
                 * vertex was just created or snapped, do not create any line
                 */
                if (mathUtilObj.getDistance(
                        startX,
                        endX,
                        startY,
                        endY) <= (2 * blockSize) && isCreatedVertexOrSnapped == true) {
                    isCreatedVertexOrSnapped = false;
                    vertexPosArray.delete(startVertexId);
                    vertexLayout.removeView(findViewById(startVertexId));
                    if (findViewById(lineId) != null) {
                        canvasLayout.removeView(findViewById(lineId));
                        androidx.appcompat.widget.UiHelper.removeLabelView(
                                lineId,
                                500,
                                CustomView.this, canvasLayout);
                    }
                    selViewId = -1;
                    isCreateLine = false;

                    return;
                }

                /*
                 * Remove the previously drawn line view
                 */

                canvasLayout.removeView(findViewById(lineId));

                // The preview is always removed. The permanent segment is added below only if no
                // identical one exists.
                androidx.appcompat.widget.UiHelper.removeLabelView(lineId,
                        500, CustomView.this,
                        canvasLayout);

                /*
                 * Check whether line already exists if does not exist then
                 * create a line else discard
                 */

                if (!isLineViewAlreadyExist(linePosArray,
                        startX,
                        startY,
                        endX,
                        endY)) {

                    canvasUtilObj.addLineViewWithId(ctx,
                            canvasLayout, lineId,
                            new int[][]{
                                    {startX,
                                            startY},
                                    {endX,
                                            endY}},
                            lineColor, lineWidth);
                    canvasUtilObj
                            .addTaggedLabel(
                                    ctx,
                                    canvasLayout,
                                    lineId + 500,
                                    mathUtilObj
                                            .computeLabelPosition(
                                                    startX,
                                                    endX,
                                                    startY,
                                                    endY),

                                    mathUtilObj
                                            .formatDistance(
                                                    startX,
                                                    endX,
                                                    startY,
                                                    endY,
                                                    2 * blockSize),
                                    txtColor,
                                    canvasTextSize,
                                    txtAlpha,
                                    typeface);

                    // Maps are filled before the intersection checks, which read the new segment
                    // from linePosArray.
                    lineVertexMap.put(lineId, new int[]{
                            startVertexId,
                            selViewId});
                    linePosArray
                            .put(lineId,
                                    new int[][]{
                                            {startX,
                                                    startY},
                                            {endX,
                                                    endY}});

                    /*
                     * check lineline Intersection
                     */
                    checkLineLineIntersection(
                            linePosArray,
                            linePosArray,
                            lineId);

                    /*
                     * check Arc Line Intersection
                     */

                    checkArcLineIntersection(
                            lineId,
                            linePosArray.get(lineId));

                    /*
                     * Insert lineId in VertexIntersection List
                     */
                    insertInVertexIntersectionList(
                            startVertexId,
                            lineId, -1);
                    insertInVertexIntersectionList(
                            selViewId,
                            lineId, -1);

                    checkLineLineIntersection(
                            linePosArray,
                            rayPosArray,
                            lineId);
                    checkLineLineIntersection(
                            linePosArray,
                            proLinePosArray,
                            lineId);

                }
                // The gesture ends whether or not a segment was added.
                selViewId = -1;
                isCreateLine = false;

            } else if (mIsRaySelectionDown) {

                // The chosen vertex becomes the ray's selection, and release then draws through
                // canvasRayUp.
                isRaySel = true;
                isCreateRay = true;
                if(selectionLayout.getVisibility()== View.VISIBLE){
                    AnimationUtil.fadeView(selectionLayout, 1, 0, 300, 0);
                }
                selViewId = multiSelVwArray.get(v.getId());
                v.setBackgroundColor(Color.parseColor("#E3F2FD"));

                toggleSelListItem(selViewId, hlLineWidth, highlightColor);

                for (int p = 0; p < multiSelVwArray.size(); p++) {
                    if (multiSelVwArray.get(multiSelVwArray.keyAt(p)) != selViewId) {
                        if (findViewById(multiSelVwArray
                                .get(multiSelVwArray.keyAt(p))) != null) {
                            if ((multiSelVwArray.get(multiSelVwArray
                                    .keyAt(p)) > 2000)
                                    && (multiSelVwArray.get(multiSelVwArray
                                    .keyAt(p)) < 3000)) {
                                ((CircleView) findViewById(multiSelVwArray.get(multiSelVwArray
                                        .keyAt(p)))).setColors(vertexColor);
                            }
                        }
                    }
                }

            } else if (mIsRaySelectionUp) {

            } else if (mIsDoubleRaySelDown) {
                // Same as the ray case, for a double ray.
                isDoubleRaySel = true;
                isCreateRay = true;
                if(selectionLayout.getVisibility()== View.VISIBLE){
                    AnimationUtil.fadeView(selectionLayout, 1, 0, 300, 0);
                }
                selViewId = multiSelVwArray.get(v.getId());
                v.setBackgroundColor(Color.parseColor("#E3F2FD"));

                toggleSelListItem(selViewId, hlLineWidth, highlightColor);

                for (int p = 0; p < multiSelVwArray.size(); p++) {
                    if (multiSelVwArray.get(multiSelVwArray.keyAt(p)) != selViewId) {
                        if (findViewById(multiSelVwArray
                                .get(multiSelVwArray.keyAt(p))) != null) {
                            if ((multiSelVwArray.get(multiSelVwArray
                                    .keyAt(p)) > 2000)
                                    && (multiSelVwArray.get(multiSelVwArray
                                    .keyAt(p)) < 3000)) {
                                ((CircleView) findViewById(multiSelVwArray.get(multiSelVwArray
                                        .keyAt(p)))).setColors(vertexColor);
                            }
                        }
                    }
                }
            } else if (mIsDoubleRaySelUp) {

            } else {

                // Plain selection: the previous element's highlight moves to the chosen one.
                resetListItems();
                toggleSelListItem(selViewId, lineWidth, -1);
                selViewId = multiSelVwArray.get(v.getId());
                v.setBackgroundColor(Color.parseColor("#E3F2FD"));
                toggleSelListItem(selViewId, hlLineWidth, highlightColor);
                // Tools are refreshed because the selection decides which of them are enabled.
                enableDisableTools();
                if(isLineUp){

                }
            }

        }
    }
}
