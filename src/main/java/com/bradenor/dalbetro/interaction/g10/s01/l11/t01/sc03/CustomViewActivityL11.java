package com.bradenor.dalbetro.interaction.g10.s01.l11.t01.sc03;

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
import com.bradenor.dalbetro.interaction.g10.s01.l11.commonclasses.PracGeoConstants;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import java.util.ArrayList;
import java.util.Set;

import app.util2.MediaHelper;

import app.anim.ViewFactory;
import app.anim.WidgetHelper;

import app.widgets.RingView;
import app.widgets.GridView2;
import app.widgets.PolygonView;
import app.helpers.SpriteHelper;
import java.util.Arrays;
import java.util.Collections;
import androidx.appcompat.widget.UiHelper;
import app.helpers.DrawHelper;
import app.widgets.CircleView;
import app.widgets.DashedLineView;
import com.bradenor.dalbetro.interaction.g10.s01.l11.commonclasses.Point;
import com.bradenor.dalbetro.interaction.g10.s01.l11.commonclasses.Polygon;
import java.util.Objects;
import android.view.MotionEvent;
import java.util.LinkedHashSet;
import compat.ResourceAccess;
import app.anim.AnimationUtil;
import android.view.Gravity;
import app.helpers.ViewHelper;
import app.widgets.LineView;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import java.util.Comparator;
import java.util.Locale;
import app.helpers.EditTextUtil;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class CustomViewActivityL11 extends MSView {

	/**
	 * Pixel sizes copied from PracGeoConstants, plus a text size scaled for the screen. blockSize
	 * is the grid step used everywhere: touch snapping, hit tolerances, the drawing bounds in
	 * calculateEndPoint, and lengths, where one unit is 2 * blockSize. With blockSize 20,
	 * returnLength turns a 240 px segment into "6.0".
	 */
	public final int blockSize = PracGeoConstants.BLOCK_SIZE,
    vertexRadius = PracGeoConstants.VERTEX_RADIUS, 
    lineWidth = PracGeoConstants.LINE_WIDTH, 
    rlineWidth = PracGeoConstants.RLINE_WIDTH, 
    hlLineWidth = PracGeoConstants.HLLINE_WIDTH, 
	canvasTextSize = MkWidgetUtil.getDpAsPerResolutionX(16),
	COMPASSROTANGLE = 1;
	
	/**
	 * Static, so every instance of this view shares them. diffX/diffY hold the drag offset since
	 * touch-down. xVal/yVal hold the pencil point relative to the compass centre or protractor
	 * base, and pencilArcRadius is the compass radius in pixels. startAngle and endAngle are
	 * degrees used by both compass and protractor, so each tool overwrites the other's values.
	 */
	public static int diffX = 0, diffY = 0,
					  xVal, yVal , pencilArcRadius = 0, 
					  startAngle = 0, endAngle = 0;
	
	//Tool's ids of UI
	public int selToolId,
				selViewId, 
				//Views Ids
				vertexId, lineId, arcId, rayId, proLineId,
				
				btnDefColor, btnPressColor,
				lineColor, modeColor,
				arcColor, compassLineColor; 
				 
	// State variables
	public boolean isSelectionMode,  
                   isLineSel, 
                   isRaySel,  isDoubleRaySel,    
                   isCreateRay, isCreateLine,
                   isCreatedVertexOrSnapped, 
                   isSelListMove;
	/**
	 * Top-left of the selection popup. displayMultiSelectList sets it to (2 * blockSize,
	 * blockSize), and a popup drag adds its offset on touch-up.
	 */
	public int[] selListPopUpPos;
	
	/**
	 * Compass mode. In 0 a pencil drag changes the radius, in 1 the radius is kept and the pencil
	 * only rotates, and in 2 a pencil drag draws an arc. It is set by the lock button (view 105),
	 * the draw button (view 106) and canvasCompassUp.
	 */
	public int arcState;
	// Compass co-ordinates variables
	public int startX, startY, endX, endY;
	// Drawing tool states
	public boolean isDashedLineConvertToLine, isLineUp, isRPencil,
					isPencilMove, isCompassMove, isProtectorMove, 
					isProtectorSel, isProtectorRotate, isCompassSel;
	
	// compass angle computation variables
	public int prevEndAngle,prevStopAngle, 
					startAngleX, startAngleY, tempRotDirection, 
					rotDirection;
	
	/**
	 * Sweep of the arc being drawn, in degrees from startAngle: 0 to 359 (360 for a full circle)
	 * when rotDirection is 1001, and 0 to -359 (-360) when it is 1002. stopAngle1 is the same
	 * sweep taken from the raw finger angle on every move; it is only used to tell which way the
	 * finger is turning.
	 */
	public int stopAngle, stopAngle1;
	
	//App classes
	public ViewFactory canvasUtilObj;
	/**
	 * mathUtilObj supplies the distance, angle, snapping and point-in-shape calculations that
	 * every tool relies on.
	 */
	public WidgetHelper mathUtilObj;
	
	/**
	 * Reused by translateScrollView for each scroll animation it starts.
	 */
	public ObjectAnimator objectAnimator;
	
	public TextView txtVwShowAns, txtVwAns, txtVwTryAgain, txtVwShowAnsA, 
			txtVwHelp, txtVwReset, txtVwAnsMethod1, txtVwAnsMethod2,
			txtVwProAngle1, txtVwProAngle2;
	
	/**
	 * isCalculateEndAngle gates createArcCanvas: while it is false, endAngle and stopAngle are not
	 * updated, which freezes the arc when the finger pushes it back past its start.
	 * canvasCompassDown and canvasCompassUp set it back to true. isScrollModeSelected is toggled
	 * by the scroll tool.
	 */
	public boolean isDisableProScreen, isScrollModeSelected,
						
						isCalculateEndAngle = true;
	
	public LinearLayout labelLayout, arrowLabelLayout, sideMenuLayout;
	
	public HorizontalScrollView horizontalScrollView;
	
	public ScrollView verticalScrollView;
	
	/**
	 * Vertex id to its {x, y} centre in canvas pixels. Every snapping step and every point hit
	 * test reads this map.
	 */
	public SparseArray<int[]> vertexPosArray;
	
	/**
	 * Vertices that are the centre of a drawn arc. The delete methods keep such a vertex when it
	 * still carries another shape.
	 */
	public Set<Integer> arcCenterVertexList;
	
	/**
	 * Straight shape id (line, ray or protractor line) to the vertices created where it crosses
	 * another straight shape. checkLineLineIntersection fills it and deleteLineIntersVertex reads
	 * it.
	 */
	public SparseArray<ArrayList<Integer>> lineInterVertexMap;
	
	/**
	 * Id to geometry. linePosArray, rayPosArray and proLinePosArray hold {start, end}. arcPosArray
	 * holds the four corners of an arc's hit area, arcCornersArray the arc's two end points from
	 * retArcVertex, and roughVwsPosArray the end points of each rough-mode stroke.
	 */
	public SparseArray<int[][]> linePosArray, roughVwsPosArray, rayPosArray, 
									arcPosArray, arcCornersArray, proLinePosArray;
	
	/**
	 * lineVertexMap gives each line id its {start vertex, end vertex}. arcValuesArray gives each
	 * arc id {centre x, centre y, radius, start angle, end angle}.
	 */
	public SparseArray<int[]> lineVertexMap, arcValuesArray;

	/**
	 * Label view id to its text. Vertex labels sit at vertex id + 500, protractor line labels at
	 * id + 700, and ray labels at id + 500 or id + 2000. evaluateResponse subtracts 500 from a
	 * found key to reach the vertex.
	 */
	public SparseArray<String> labelTextMap;
	
	/**
	 * Selection-popup row id (5000 + row index) to the shape id that row stands for.
	 */
	public SparseIntArray multiSelVwArray;
	
	/**
	 * arcMappingFor180Plus maps the first half of an arc longer than 180 degrees to its second
	 * half, whose id is one higher. overlapLineAngles maps line ids to their angle, for lines
	 * ending at the vertex the protractor was last dropped on.
	 */
	public SparseArray<Integer> arcMappingFor180Plus, overlapLineAngles;

	
	/** Protractor position array and its line and rotation co-ordinates */
	 
	public int[][] proVwPos, proLineCords, proRotCords;
		
	public RelativeLayout showAnsLayout, 
							canvasLayout,  
							toolVwLayout, sidePanel, 
							feedbackLayout, instLayout, 
							selectionListPopup, 
							vertexLayout, 
							constructionMode, roughMode, scrollColorLayout, selectionLayout;
	
	public RelativeLayout proVwLayout;
			
	/**
	 * Rough-mode colours: the stroke colour, and the default and highlight colours of the rough
	 * icons.
	 */
	public int		rLineColor, rDefColor, rHlColor;
	
	public LinearLayout  proToolLayout, lineToolsLayout, arcToolsLayout,  closeInstLayout, feedBackBg;
	
	/**
	 * True only while the protractor's base point sits on a vertex. Pencil drags on the protractor
	 * draw an angle line only when it is set.
	 */
	public boolean enableProtector;
	
	/**
	 * compassLineCords[0] is the compass centre and [1] the pencil point. compassVwPos holds the
	 * six compass views' positions saved at touch-down, so drags are applied as offsets.
	 * compassInitialCordsArcMode keeps the pencil point where the current arc began.
	 */
	public int[][] compassVwPos, compassLineCords, compassInitialCordsArcMode;
	
	public ImageView imgVwHelpIcon, imgVwRPencil;
	
	public ImageView imgVwLine, imgVwPencil, imgVwCompass, imgVwREraser, imgVwRRefresh;
	
	public ImageView imgVwProRotIcon;
	
	public ImageView imgVwSideMenu, imgVwRoughMode, imgVwConstMode;
	
	public ImageView imgVwArcS1, imgVwArcS2, imgVwArcS3, imgVwLineS1, imgVwLineS2, imgVwLineS3, imgVwTools[], imgVwHelpBtn[];
	
	public ImageView imgVwLabels[], imgVwCloseAns, imgVwSubmit, imgVwAnsImgs[];
	
	public ImageView imgVwHelpContent;
	
	/**
	 * Field initialisers run before declareParams, so this array first holds six nulls;
	 * declareParams stores the real views into the same slots.
	 */
	public View[] subMenuViews = {imgVwArcS1, imgVwArcS2, imgVwArcS3, imgVwLineS1, imgVwLineS2, imgVwLineS3};
	
	/**
	 * Vertex id to the ids of every shape passing through it. In the delete methods, the count and
	 * kind of these ids decide whether a vertex survives when one of its shapes is removed.
	 */
	public SparseArray<ArrayList<Integer>> vertexIntersMap;
	
	public RelativeLayout calloutLayout, imageViewInstContentParent;
	
	/**
	 * Vertex the protractor base snapped to during the last drag, or -1 when there is none.
	 */
	public int overlapVertId;
	
	/**
	 * Milestones of the sweep in createArcCanvas. A full circle is accepted only after the sweep
	 * has passed 180 and then 340 degrees (or -180 and -340), so a quick jump near the start
	 * cannot close the circle.
	 */
	public boolean isCrossed340Degree  = false, isCrossed180Degree = false, 
					isCrossedMinus180Degree = false, isCrossedMinus340Degree = false,
					isClockWiseCircleCompleted=false, isAntiClockWiseCircleCompleted =false;
	 
	/**
	 * startVertexId is the vertex the line or ray being drawn starts from. quesResId names the
	 * string resource whose first line is the question heading and whose second line is the
	 * question text.
	 */
	public int startVertexId, quesResId;
	
	public int vertexColor, helpStrokeColor, txtColor,txtAlpha, toolBarColor, 
				disableColor, toolHlColor,
				highlightColor;
		
	public RelativeLayout gridLayout;
	
	public Typeface typeface;
	
	//Canvas relative layout common to both draw canvas and rough canvas
	public RelativeLayout rCanvasLayout;

	/**
	 * rCanvasViewId is the last id given to a rough stroke, starting from 10000. screenNo selects
	 * the answers, the answer images and screen-specific rules.
	 */
	public int rCanvasViewId, screenNo, scrollModeSelectedColor;
	
	public Context ctx;
	
	/**
	 * Last ring view created for an arc, whether it is a preview or final.
	 */
	public RingView drawArc; 
	
	public PolygonView drawShape;
	
	/**
	 * Label texts that must all be placed before submitShape runs; otherwise the submit button
	 * opens the warning dialog.
	 */
	public ArrayList<String> requiredLabelListForAnswer;
	
	/**
	 * Ids gathered by the latest hit test. One entry selects directly; several open the selection
	 * popup.
	 */
	public ArrayList<Integer> selectedView;
	
	/**
	 * Answer index to {length in units, first label, second label}, filled once by initAnsMap.
	 */
	public SparseArray<String[]> ansMap;
	
	/**
	 * Ids given to the compass views in initCompass: 101 leg line, 102 centre dot, 103 length
	 * label, 104 pencil, 105 lock button, 106 draw button. This order matches the rows of
	 * compassVwPos.
	 */
	public int[] compassVwIds = {101, 102, 103, 104, 105, 106};
	
	/**
	 * The index into this array is the tool number used elsewhere: 0 select, 1 line, 2 label, 3
	 * compass, 4 protractor, 5 delete, 6 scroll mode.
	 */
	public int[] imgVwToolsId = {R.id.imageViewSelect, R.id.imageViewLine, R.id.imageViewLabel, R.id.imageViewCompass,
			R.id.imageViewProtector , R.id.imageViewDelete, R.id.imageViewScrollMode};
	
	/**
	 * Label buttons; LabelTouchListener maps each to its text. In declareParams the first six loop
	 * turns also give the submenu views their listener.
	 */
	public int[] labelsId = { R.id.imageViewLabelA, R.id.imageViewLabelB,
			R.id.imageViewLabelC, R.id.imageViewLabelD,
			R.id.imageViewLabelO, R.id.imageViewLabelX,
			R.id.imageViewLabelY, R.id.imageViewLabelZ,
			R.id.imageViewLabelADash, R.id.imageViewLabelBDash,
			R.id.imageViewLabelCDash, R.id.imageViewLabelDDash,
			R.id.imageViewLabelEDash, R.id.imageViewLabelFDash,
			R.id.imageViewLabelODash};
	
	/**
	 * Eight highlight colours. Selection rows and the shapes they stand for take hlViewColor[row %
	 * 8], so a ninth row reuses the first colour.
	 */
	public int[] hlViewColor = { Color.parseColor("#9C27B0"), 
			Color.parseColor("#BBC34A"), Color.parseColor("#E51C23"), 
			Color.parseColor("#D500F9"), Color.parseColor("#009688"),
			Color.parseColor("#FF9800"), Color.parseColor("#795548"),
			Color.parseColor("#E91E63")
			};
	
	public LinearLayout feedbackPopup;
	
	private RelativeLayout rootContainer;
    
    /**
     * Builds the board: inflates the layout, wires every view, sets the answers for screenNo and
     * starts the screen audio.
     */
    public CustomViewActivityL11(Context context, int screenNo, int quesResId)
	{
		super(context);

		LayoutInflater inflaterObj = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) inflaterObj.inflate( R.layout.cbse_g10_s01_l11_activity, null);
		
		this.addView(rootContainer);
		
		MediaHelper.triggerRedraw();
		
		this.ctx = context;
		
		this.screenNo = screenNo;
		
		this.quesResId = quesResId;
		
		// Must come first: it finds the views and creates the maps that every following call uses.
		declareParams();
		
		gridLayout.addView(new GridView2(ctx, blockSize, new int[]{50, 46}));
		
		// With null no control is spared, so every panel, the compass and the protractor are
		// hidden and the selection is cleared.
		resetToolBar(null);
		
		// Resets id counters and clears the geometry maps created just above.
		initValues();//initializing the default values
		
		// Fills ansMap and requiredLabelListForAnswer for screenNo; these are never cleared
		// afterwards.
		initAnsMap();//initialising the answer map
				
		// Sets which tools start enabled; with an empty canvas, select is greyed out.
		enableDisableTools();
		
		// Only registers the screen-destroy callback that releases the player later.
		disposeMediaPlayer();//stop the audio player if any is running
		
		// Adds screen-specific preset shapes (the fixed circle on screens 212 and 213).
		initScreen(true);//load the content using default initialization
				
		MediaHelper.playAudio("cbse_g10_s01_l11_t01_sc05");
	}
	
	
	 /**
	  * Finds where a straight shape crosses an arc and adds a vertex at each crossing. The
	  * coordinates arrive as x1, x2, y1, y2, not as two points. It intersects the infinite line
	  * with the arc's full circle, then keeps a point only if it lies in the arc's hit area and in
	  * the segment's bounding box.
	  */
	 private void calLineArcIntersection(int lineVwId, int x1, int x2, int y1, int y2, 
			 								int arcVwId, boolean isLineClicked)
		{
			double m = 0, c = 0;
			
			// Arc centre and radius from arcValuesArray; the arc must have an entry there.
			int xArc = arcValuesArray.get(arcVwId)[0],
				yArc = arcValuesArray.get(arcVwId)[1],
				rArc = arcValuesArray.get(arcVwId)[2];
			
			//y = mx+c
			
			boolean isInsideArc = false, isInsideBlock = false;
			
			// -1 means "no point"; the checks at the end skip any candidate with a -1 coordinate.
			int xIntersPoint1 = -1, xIntersPoint2 = -1, yIntersPoint1 = -1, yIntersPoint2 = -1;
			
			// angle of the line with the x axis, in the range 0 to 360
			double angle = Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
			
			// atan2 returns -180 to 180. Negatives are moved into 0 to 360 before the tangent is
			// taken, which leaves the slope unchanged.
			if(angle < 0)
			{
				angle += 360;
			}
			
			angle = Math.toRadians(angle);
			
			// Slope for y = m * x + c. The vertical case below does not use it, because the
			// tangent of 90 degrees is unusable as a slope.
			m = Math.tan(angle);
			
			//Case 1: slope is infinity - vertical line
			if(x1 == x2)
			{
				xIntersPoint1 	= x1;
				xIntersPoint2 	= x1;
				
			    // Vertical line x = x1: y = yArc ± sqrt(r^2 - (x1 - xArc)^2), the two points where
			    // the circle meets that x.
			    double underSqrt = Math.pow(rArc, 2) - (Math.pow(x1-xArc, 2)); 
	
			    yIntersPoint1 = yArc + (Math.round(Math.round(-1 * Math.sqrt(underSqrt))));
			    
				yIntersPoint2 = yArc + (Math.round(Math.round(Math.sqrt(underSqrt))));
			}
			else if(y1 == y2)//case 2: y1 = y2 // slope = 0 horizontal line
			{
				// Same quadratic as the general case below. m is the tangent of 0 or 180 degrees,
				// effectively zero, so only x needs solving and both points keep y1.
				c = y1 - m*x1;
				yIntersPoint1 	= y1;
				yIntersPoint2 	= y1;
			    
			    // (x-xArc)^2 + (m*x+c-yArc)^2 = rArc^2
			    
			    double rSq 			= Math.pow(rArc, 2),
		    		   xArcSq	 	= Math.pow(xArc, 2),
		    		   yArcSq	 	= Math.pow(yArc, 2),
		    		   mSq 			= Math.pow(m,   2);
			    
			    double A = mSq + 1;
			    
			    double B = (m*c - m*yArc - xArc)*2;
			    
			    double C = Math.pow(c, 2) + (xArcSq + (yArcSq - rSq) - c*2*yArc);
			    
			    // Example: centre (0, 0), r = 5, line y = 3 gives A = 1, B = 0, C = 9 - 25 = -16
			    // and a discriminant of 64, so x = 4 and x = -4, points (4, 3) and (-4, 3).
			    double discriminant = B*B - 4*A*C;
			    
			    // A zero discriminant (a tangent line) counts as no crossing, as does a negative
			    // one.
			    if(discriminant > 0)
			    {
			    	xIntersPoint1 =  Math.round(Math.round((Math.sqrt(discriminant) - B)/(2*A)));
			    
			    	xIntersPoint2 =  Math.round(Math.round((-B - Math.sqrt(discriminant))/(2*A)));
			    }
			    else
			    {
			    	xIntersPoint1 = -1;
			    	xIntersPoint2 = -1;
			    }
			}
			else //case 3: mx + c, c!= 0
			{
				// Substituting y = m * x + c into (x - xArc)^2 + (y - yArc)^2 = r^2 gives A x^2 +
				// B x + C = 0, with A = m^2 + 1, B = 2(mc - m*yArc - xArc) and C = c^2 + xArc^2 +
				// yArc^2 - r^2 - 2c*yArc; underSqrt holds that C.
				c = y1 - m*x1;
				
				double rSq = Math.pow(rArc, 2),
					   xArcSq =  Math.pow(xArc, 2),
					   yArcSq =  Math.pow(yArc, 2),
					   mSq 		= Math.pow(m, 2);
				
				double underSqrt = Math.pow(c, 2) + (xArcSq + (yArcSq - rSq) - c*2*yArc);
				
		    	double A = mSq + 1;
		    	
		    	double B = (m*c - yArc*m - xArc)*2;
		    	
		    	double discriminant = B*B - 4*A*underSqrt;
		    	
		    	if(discriminant > 0)
		    	{
		    		xIntersPoint1 =  Math.round(Math.round((Math.sqrt(discriminant)-B)/(2*A)));
		    	
		    		xIntersPoint2 =  Math.round(Math.round((-B-Math.sqrt(discriminant))/(2*A)));
		    	
		    		// The y of each root comes from the line equation, using the unrounded x.
		    		yIntersPoint1 =  Math.round(Math.round((Math.sqrt(discriminant)-B)/(2*A)*m+c));
		    	
		    		yIntersPoint2 =  Math.round(Math.round((-B-Math.sqrt(discriminant))/(2*A)*m+c));
		    	}
		    	else
		    	{
		    		xIntersPoint1 = -1;
		    		xIntersPoint2 = -1;
		    		yIntersPoint1 = -1;
		    		yIntersPoint2 = -1;
		    	}
		    	
			}
			
			// The maths above used the full circle and the unbounded line. A point is kept only if
			// it lies on the drawn part of the arc and inside the segment's box.
			if(xIntersPoint1 != -1 && yIntersPoint1 != -1)
			{
				isInsideArc 	= checkIfInsideArc(arcVwId, xIntersPoint1, yIntersPoint1);
				
				isInsideBlock 	= isInsideBlock(new int[][]{{x1, y1}, {x2, y2}}, xIntersPoint1, yIntersPoint1);
				
				if(isInsideArc && isInsideBlock)
				{
					if(isLineClicked && (xIntersPoint1 == x1 && yIntersPoint1 == y1))
					{
						//ignore the line's own start point
					}
					else
					{
						createIntersectionLine(xIntersPoint1, yIntersPoint1, lineVwId, arcVwId);	
					}
					
				}
			}
			
			if(xIntersPoint2 != -1 && yIntersPoint2 != -1)
			{
				
				isInsideArc 	= checkIfInsideArc(arcVwId, xIntersPoint2, yIntersPoint2);
				
				isInsideBlock 	= isInsideBlock(new int[][]{{x1, y1}, {x2, y2}}, xIntersPoint2, yIntersPoint2);
				
				if(isInsideArc && isInsideBlock)
				{
					if(isLineClicked && (xIntersPoint2 == x1 && yIntersPoint2 == y1))
					{
						//ignore the line's own start point
					}
					else
					{
						createIntersectionLine(xIntersPoint2, yIntersPoint2, lineVwId, arcVwId);	
					}
				}
			}
		}
	 
	 
	 /**
	  * Extends a line from (xCnt, yCnt) at angle degrees far past the canvas, clips it to the
	  * drawing rectangle and returns the clipped end. Callers pass a shape id as color and a label
	  * offset as strokeColor; their sum becomes the id of the icon placed at the end point, for
	  * example rayId + 1000. When no branch produces a point, {-1, -1} is returned.
	  */
	 private int[] calculateEndPoint(int xCnt, int yCnt, int angle, int color, int strokeColor)
		{
			// 1160 dp is longer than the distances inside the drawing area, so the far point
			// normally lies outside and is clipped back.
			double endPtRadii = MkWidgetUtil.getDpAsPerResolutionX(1160), diffAngle;   // To make the radii longer than the canvas
			
			int[] midPoint = new int[]{-1, -1};
			
			//Finding end point of line
			diffAngle = Math.toRadians(angle);
			
			int xEndPt, yEndPt;
			
			xEndPt = xCnt + Math.round(Math.round(endPtRadii * Math.cos(diffAngle)));
			yEndPt = yCnt + Math.round(Math.round(endPtRadii * Math.sin(diffAngle)));
			
			// lT = {min x, max x} and rB = {min y, max y} of the drawing area
			int[] lT = new int[] {blockSize * 2, blockSize * 48};
			
			int[] rB = new int[] {blockSize * 2, blockSize * 44};
			
			// quad stays -1 unless the far point is beyond a corner, that is, outside both the x
			// range and the y range.
			int quad = -1;
			
			if(xEndPt < lT[0] && yEndPt < lT[0])
			{
				quad = 1;
			}
			else if(xEndPt > lT[1] && yEndPt < lT[0])
			{
				quad = 2;
			}
			else if(xEndPt < lT[0] && yEndPt > rB[1])
			{
				quad = 3;
			}
			else if(xEndPt > lT[1] && yEndPt > rB[1])
			{
				quad = 4;
			}
			else if(xEndPt >= lT[0] && xEndPt <= lT[1])
			{
				//Point will be on one of the end of y-axis
				if(yEndPt >= lT[0] && yEndPt <= rB[1])
				{
					if(xEndPt > lT[0] && xEndPt < lT[1] && 
							yEndPt > lT[0] && yEndPt < rB[1])
					{
						//Intersection point would be inside the available view dimension
						midPoint = new int[]{xEndPt, yEndPt};
					}
				}
				else
				{
					midPoint = returnEndPtForY(xCnt, yCnt, xEndPt, yEndPt);
				}
			}
			else //point will be on one of the sides of the x axis
			{
				//return end pt on the x axis
				midPoint = returnEndPtForX(xCnt, yCnt, xEndPt, yEndPt);
			}
			
			double D1, D2;
			
			// For a corner overshoot, the axis exceeded by more decides which side it is clipped
			// to. Example with blockSize 20 (x range 40 to 960): far point (-100, -50) is quad 1
			// with D1 = 140 and D2 = 90, so returnEndPtForX clips it to the left edge x = 40.
			switch (quad) {
				case 1:
					D1 = lT[0] - xEndPt;
					D2 = rB[0] - yEndPt;
					
					if(D1 >= D2)
					{
						midPoint = returnEndPtForX(xCnt, yCnt, xEndPt, yEndPt);	
					}
					else
					{
						midPoint = returnEndPtForY(xCnt, yCnt, xEndPt, yEndPt);
					}
					break;
				case 2:
					D1 = xEndPt - lT[1];
					D2 = lT[0] - yEndPt;
					
					if(D1 >= D2)
					{
						midPoint = returnEndPtForX(xCnt, yCnt, xEndPt, yEndPt);
					}
					else
					{
						midPoint = returnEndPtForY(xCnt, yCnt, xEndPt, yEndPt);
					}
					break;
				case 3:
					D1 = lT[0] - xEndPt;
					D2 = yEndPt - rB[1];
					
					if(D1 >= D2)
					{
						midPoint = returnEndPtForX(xCnt, yCnt, xEndPt, yEndPt);
					}
					else
					{
						midPoint = returnEndPtForY(xCnt, yCnt, xEndPt, yEndPt);
					}
					break;
				case 4:
					D1 = xEndPt - lT[1];
					D2 = yEndPt - rB[1];
					
					if(D1 >= D2)
					{
						midPoint = returnEndPtForX(xCnt, yCnt, xEndPt, yEndPt);
					}
					else
					{
						midPoint = returnEndPtForY(xCnt, yCnt, xEndPt, yEndPt);
					}
					break;
				default:
					break;
			}
			
			// Places the end icon under id color + strokeColor. deleteView and the duplicate
			// branches remove it later by the same offset.
			ViewFactory.addIconImage(ctx, canvasLayout, angle, 
					 midPoint[0], midPoint[1], color + strokeColor);
			
			return midPoint;
		}
	 
	 /** Resets the angle tracking and checks whether the pencil or the compass was touched */
	 private void canvasCompassDown()
	 {
		 // Clears the direction and sweep tracking of the previous arc, so createArcCanvas starts
		 // fresh for this gesture.
		 prevEndAngle = -1;
		 prevStopAngle = -1;
		 tempRotDirection = -1;
		 rotDirection = -1;
		 stopAngle = -1;
		 stopAngle1 = -1;
		 isCalculateEndAngle = true;
		 // The pencil counts as hit within threshold + blockSize of the pencil image's top-left
		 // corner.
		 int threshold = MkWidgetUtil.getDpAsPerResolutionX(6);
		 
		 //pencil
		 isPencilMove = WidgetHelper.isPointNearPoint(new int[]{Math.round(imgVwPencil.getX()),
						Math.round(imgVwPencil.getY())}, this.startX, this.startY, threshold+blockSize, 
					threshold+blockSize );
		 
		 if(!isPencilMove)
		 {
			 // If the pencil was missed, the touch is tested against the region of the compass
			 // line's two points, and failing that against a 2 * blockSize box round the centre.
			 isCompassMove = WidgetHelper.isPointInRegion(compassLineCords, this.startX, this.startY);
		 }
		 
		 if(!isCompassMove && !isPencilMove)
		 {
			 isCompassMove = WidgetHelper.isPointNearPoint(compassLineCords[0], this.startX, this.startY, blockSize*2, blockSize*2);
		 }
		 
		 for (int i = 0; i < compassVwIds.length; i++) 
		 {
			// Snapshots all six compass views. canvasCompassMove places them at snapshot + drag
			// offset, so moves never accumulate error.
			compassVwPos[i][0] = Math.round(findViewById(compassVwIds[i]).getX());
			compassVwPos[i][1] = Math.round(findViewById(compassVwIds[i]).getY());
		}
		 
		 // In draw mode the pencil's start point is kept, so canvasCompassUp can build the arc's
		 // hit area from its start and end points.
		 if(arcState == 2 && isPencilMove)
		 {
			compassInitialCordsArcMode[0][0] = compassLineCords[1][0];
			 
			compassInitialCordsArcMode[0][1] = compassLineCords[1][1];
				
		 }
	 }

    /**
     * Handles a compass drag according to arcState. Stored coordinates are not changed here: views
     * are placed from the touch-down snapshot plus the drag offset, and canvasCompassUp commits
     * the offset.
     */
    private void canvasCompassMove() {
        int x = 0, y = 0;
        diffX = endX - startX;
        diffY = endY - startY;
        x =  compassLineCords[1][0] + diffX;       //to cater for pencil position
        y =  compassLineCords[1][1] + diffY;
        // State 0: a pencil drag changes the radius. The pencil snaps onto a vertex within
        // blockSize + 4 dp, so a radius can be copied from existing points.
        switch (arcState) {
            case 0:
                if (isPencilMove) {
                    int posId = returnOverlapVertexId(x, y, blockSize + 4);
                    if(posId != -1) {
                        compassPencilMovt(vertexPosArray.get(posId)[0], vertexPosArray.get(posId)[1]);
                    }else
                        compassPencilMovt(x, y);
                }else if(isCompassMove){
                    // Centre drag: if the shifted centre lands near a vertex, sumOffset rewrites
                    // diffX/diffY so the centre lands on it, and every compass view moves by the
                    // same corrected offset.
                    int posId = returnOverlapVertexId(compassLineCords[0][0] + diffX, compassLineCords[0][1] + diffY, blockSize + 2);
                    if(posId != -1) {
                        imgVwArcS1.setEnabled(true);
                        imgVwArcS3.setEnabled(true);
                        diffX = SpriteHelper.sumOffset(compassLineCords[0][0], diffX, vertexPosArray.get(posId)[0], diffX);
                        diffY = SpriteHelper.sumOffset(compassLineCords[0][1], diffY, vertexPosArray.get(posId)[1], diffY);
                    }else{
                        imgVwArcS1.setEnabled(true);
                        imgVwArcS3.setEnabled(true);
                    }

                    for (int i = 0; i < compassVwIds.length; i++) {
                        findViewById(compassVwIds[i]).setX(compassVwPos[i][0] + diffX);
                        findViewById(compassVwIds[i]).setY(compassVwPos[i][1] + diffY);
                    }
                }
                break;
            // State 1: the radius is locked, so a pencil drag only rotates the pencil round the
            // centre; the centre can still be dragged as in state 0.
            case 1:
                if (isPencilMove) {
                    rotateCompass();
                }else if(isCompassMove){
                    int posId = returnOverlapVertexId(compassLineCords[0][0] + diffX, compassLineCords[0][1] + diffY, blockSize + 2);
                    if(posId != -1) {
                        imgVwArcS1.setEnabled(true);
                        imgVwArcS3.setEnabled(true);
                        diffX = SpriteHelper.sumOffset(compassLineCords[0][0], diffX, vertexPosArray.get(posId)[0], diffX);
                        diffY = SpriteHelper.sumOffset(compassLineCords[0][1], diffY, vertexPosArray.get(posId)[1], diffY);
                    }else{
                        imgVwArcS1.setEnabled(true);
                        imgVwArcS3.setEnabled(true);
                    }

                    for (int i = 0; i < compassVwIds.length; i++) {
                        findViewById(compassVwIds[i]).setX(compassVwPos[i][0] + diffX);
                        findViewById(compassVwIds[i]).setY(compassVwPos[i][1] + diffY);
                    }
                }
                break;
            // State 2: only the pencil reacts, and each move redraws the arc in progress.
            case 2:
                if (isPencilMove) {
                    createArcCanvas();
                }
                break;
        }
    }
 /**
  * Ends a compass gesture. In draw mode it turns the rough arc into a kept arc with hit area,
  * centre vertex and intersections. Otherwise it commits the drag offset into compassLineCords and
  * recomputes radius and start angle. The drag flags and offsets are cleared at the end either
  * way.
  */
 private void canvasCompassUp(){

        // Saves the compass views' final positions as the next gesture's snapshot; the null check
        // covers a compass that is not in toolVwLayout.
        for (int k = 0; k < compassVwIds.length; k++) {
            if (findViewById(compassVwIds[k]) != null) {
                compassVwPos[k][0] = Math.round(findViewById(compassVwIds[k]).getX());
                compassVwPos[k][1] = Math.round(findViewById(compassVwIds[k]).getY());
            }
        }

        if(arcState == 2 &&isPencilMove) {
            imgVwPencil.setImageBitmap(MediaHelper.loadImage("t1_03_24"));
            // Final pencil point, from the last xVal/yVal set by createArcCanvas.
            compassLineCords[1][0] = compassLineCords[0][0] + xVal;
            compassLineCords[1][1] = compassLineCords[0][1] + yVal;
            canvasLayout.removeView(findViewById(arcId));       // And finally Create Arc by remove rough arc line

            // Minimum arc angle needed to keep the arc, smaller for larger radii
            int radiusThreshold = 40;
            // Example with blockSize 20: a radius of 70 px is above 60 but at most 80, so the arc
            // must sweep more than 30 degrees to be kept.
            if(pencilArcRadius <= (blockSize*3))
                radiusThreshold = 40;
            else if(pencilArcRadius <= (blockSize*4))
                radiusThreshold = 30;
            else if(pencilArcRadius <= (blockSize*6))
                radiusThreshold = 20;
            else if(pencilArcRadius <= (blockSize*8))
                radiusThreshold = 10;
            else
                radiusThreshold = 5;

            int angleDiff1 = Math.abs(stopAngle);
            // Arcs that are too short, or drawn before a turning direction was found (rotDirection
            // -1), are dropped: the rough view is already gone and nothing is recorded.
            if(Math.abs(angleDiff1) > radiusThreshold && rotDirection != -1){
                // The centre becomes a vertex: a new one if none lies within blockSize + 2 dp,
                // else the existing one.
                int id = returnOverlapVertexId(compassLineCords[0][0], compassLineCords[0][1],blockSize+2);
                if(id == -1) {
                    canvasUtilObj.addArcViewWithId(ctx, vertexLayout, ++vertexId, vertexColor,
                            new int[]{compassLineCords[0][0], compassLineCords[0][1]}, vertexRadius);
                    vertexPosArray.put(vertexId, new int[]{compassLineCords[0][0], compassLineCords[0][1]});
                    ArrayList<Integer> arcIdList = new ArrayList<Integer>();
                    arcIdList.add(arcId);
                    vertexIntersMap.put(vertexId, arcIdList);
                    arcCenterVertexList.add(vertexId);
                }
                else{
                    ArrayList<Integer> arcIdList = vertexIntersMap.get(id);
                    Collections.sort(arcIdList);
                    // An existing vertex gets this arc only when every id already listed there is
                    // an arc id. The list is sorted, so checking the first and last entries is
                    // enough. A vertex already on a line or ray is left unchanged.
                    if(arcIdList.get(0) >= 3000 && arcIdList.get(arcIdList.size()-1) < 4000) {
                        arcIdList.add(arcId);
                        vertexIntersMap.remove(id);
                        vertexIntersMap.put(id, arcIdList);
                        arcCenterVertexList.add(id);
                    }
                }

                // Final ring view under the same arcId, drawn from startAngle over stopAngle
                // degrees.
                drawArc = canvasUtilObj.addRingViewPlain(ctx,canvasLayout,
                        new int[]{compassLineCords[0][0] - pencilArcRadius, compassLineCords[0][1] - pencilArcRadius},
                        arcColor, pencilArcRadius, startAngle, stopAngle);
                drawArc.setId(arcId);
                int sAngle = startAngle;
                int eAngle = endAngle;
                int sAngle1 , endAngle1;

                // sAngle1 and endAngle1 turn positive angles into 360 - angle for retArcVertex;
                // negative angles pass through, and retArcVertex takes their absolute value.
                if(sAngle > 0)
                    sAngle1 = 360 - sAngle;
                else
                    sAngle1 = sAngle;

                if(eAngle > 0)
                    endAngle1 = 360 - eAngle;
                else
                    endAngle1 = eAngle;

                // For the corner points, a full circle spans 0 to 359.
                if(isClockWiseCircleCompleted || isAntiClockWiseCircleCompleted){
                    sAngle1 = 0;
                    endAngle1 = 359;
                }

                if(!isClockWiseCircleCompleted && !isAntiClockWiseCircleCompleted){
                    if((rotDirection == 1001 && stopAngle > 180) || (rotDirection == 1002 && stopAngle < -180)){
                        // Arcs beyond 180 degrees are stored as two arcs split at their middle angle
                        int midAngle;
                        if(rotDirection == 1001) {
                            // Example, increasing direction: startAngle 30, stopAngle 240,
                            // endAngle 270 give halfAngle 120, and since endAngle > startAngle,
                            // midAngle is 150. The first half (30 to 150) keeps arcId; the second
                            // half (150 to 270) gets arcId + 1.
                            int halfAngle = stopAngle / 2;
                            if(eAngle > sAngle)
                                midAngle = halfAngle + sAngle;
                            else {
                                midAngle = eAngle - halfAngle;
                                if(midAngle < 0)
                                    midAngle = 360 - Math.abs(midAngle);
                            }
                        }
                        else {
                            // The decreasing direction mirrors this: the half sweep is added to
                            // endAngle, or taken from startAngle and wrapped into 0 to 359 when it
                            // turns negative.
                            int halfAngle = Math.abs(stopAngle) / 2;
                            if(eAngle > sAngle)
                                midAngle = halfAngle + eAngle;
                            else {
                                midAngle = sAngle - halfAngle;
                                if(midAngle < 0)
                                    midAngle = 360 - Math.abs(midAngle);
                            }
                        }
                        int midAngle1;
                        if(midAngle > 0)
                            midAngle1 = 360 - midAngle;
                        else
                            midAngle1 = midAngle;

                        // Each half gets its own hit area, values and (below) corner points, so
                        // the intersection and hit tests work per half.
                        arcPosArray.put(arcId, retArcRect(compassLineCords[0][0], compassLineCords[0][1],
                                retArcVertex(compassLineCords[0][0], compassLineCords[0][1], pencilArcRadius, sAngle1, midAngle1),
                                startAngle, midAngle));
                        arcValuesArray.put(arcId, new int[]{compassLineCords[0][0], compassLineCords[0][1], pencilArcRadius, startAngle, midAngle});
                        // Arguments are evaluated left to right, so the old arcId is the key and
                        // the incremented id the value. arcId now names the second half, and arcId
                        // - 1 below reaches the first half.
                        arcMappingFor180Plus.put(arcId, ++arcId);
                        arcPosArray.put(arcId, retArcRect(compassLineCords[0][0], compassLineCords[0][1],
                                retArcVertex(compassLineCords[0][0], compassLineCords[0][1], pencilArcRadius, midAngle1, endAngle1),
                                midAngle, endAngle));
                        arcValuesArray.put(arcId, new int[]{compassLineCords[0][0], compassLineCords[0][1], pencilArcRadius, midAngle, endAngle});
                    }
                    else {
                        // Arcs up to 180 degrees get one hit area, built from the pencil's start
                        // and final points.
                        arcPosArray.put(arcId, retArcRect(compassLineCords[0][0], compassLineCords[0][1],new int[][]{
                                        new int[]{compassInitialCordsArcMode[0][0],compassInitialCordsArcMode[0][1]},
                                        new int[]{compassLineCords[1][0] , compassLineCords[1][1]}
                                }

                                , sAngle, eAngle));
                        arcValuesArray.put(arcId, new int[]{compassLineCords[0][0], compassLineCords[0][1], pencilArcRadius, startAngle, endAngle});
                        Arrays.deepToString(retArcVertex(compassLineCords[0][0], compassLineCords[0][1], pencilArcRadius, sAngle1, endAngle1));
                        Arrays.deepToString(new int[][]{
                                new int[]{compassInitialCordsArcMode[0][0],compassInitialCordsArcMode[0][1]},
                                new int[]{compassLineCords[1][0] , compassLineCords[1][1]}
                        });
                    }
                }
                else{
                    // Full circle: the hit area is the square round the circle, padded by a 4 dp
                    // stroke.
                    int strokeSize = MkWidgetUtil.getDpAsPerResolutionX(4);
                    arcPosArray.put(arcId, new int[][]{
                            new int[]{(compassLineCords[0][0] + pencilArcRadius + strokeSize),(compassLineCords[0][1] + pencilArcRadius + strokeSize)},
                            new int[]{(compassLineCords[0][0] + pencilArcRadius +strokeSize),(compassLineCords[0][1] - pencilArcRadius - strokeSize)},
                            new int[]{(compassLineCords[0][0] - pencilArcRadius - strokeSize),(compassLineCords[0][1] - pencilArcRadius - strokeSize)},
                            new int[]{(compassLineCords[0][0] - pencilArcRadius - strokeSize),(compassLineCords[0][1] + pencilArcRadius + strokeSize)},
                    });
                    arcValuesArray.put(arcId, new int[]{compassLineCords[0][0], compassLineCords[0][1], pencilArcRadius, startAngle, endAngle});
                }
                // Corner points for the last recorded id (the second half when split), from the
                // centre, radius and converted angles.
                arcCornersArray.put(arcId, retArcVertex(arcValuesArray.get(arcId)[0],arcValuesArray.get(arcId)[1], arcValuesArray.get(arcId)[2], sAngle1, endAngle1));
                // Arc-arc checks need a second arc. checkArcArcIntersection skips the highest key,
                // and SparseArray keys are ascending, so the newest arc is not paired with itself.
                if(arcValuesArray.size() > 1){
                    if((!isClockWiseCircleCompleted && !isAntiClockWiseCircleCompleted)&&(
                            (rotDirection == 1001 && stopAngle > 180)
                                    || (rotDirection == 1002 && stopAngle < -180))){
                        checkArcArcIntersection(arcId - 1);
                    }
                    checkArcArcIntersection(arcId);
                }
                // Lines, rays and protractor lines are then tested against both halves of a split
                // arc.
                if((!isClockWiseCircleCompleted && !isAntiClockWiseCircleCompleted)
                        &&((rotDirection == 1001 && stopAngle > 180)
                        || (rotDirection == 1002 && stopAngle < -180)))
                    checkLineArcIntersection(arcId-1);
                checkLineArcIntersection(arcId);
            }
            // After drawing, the compass stays locked at this radius (state 1) and every sweep
            // flag is cleared for the next arc.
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
        else if(isCompassMove && arcState == 1 || (isCompassMove && arcState == 0) || isPencilMove) {		// else code for when compass move

            if (isCompassMove) { // Check only if compass selected
                // If several vertices lie near the new centre, the centre dot and buttons are
                // hidden and the popup opens. Its compass rows (first flag) then move the compass
                // onto the chosen vertex.
                checkMultiVertexSelection(compassLineCords[0][0] + diffX, compassLineCords[0][1] + diffY);
                if(selectedView.size() > 1) {
                    isCompassSel = false;
                    findViewById(102).setVisibility(View.GONE);
                    findViewById(105).setEnabled(false);
                    findViewById(106).setEnabled(false);
                    compassLineCords[0][0] += diffX;
                    compassLineCords[0][1] += diffY;
                    startAngleX += diffX;
                    startAngleY += diffY;
                    displayMultiSelectList(true, false, false, false, false, false, false);
                }
                else {
                    compassLineCords[0][0] += diffX;
                    compassLineCords[0][1] += diffY;
                    startAngleX += diffX;
                    startAngleY += diffY;
                }
            }

            // With the radius locked, the pencil point comes from rotateCompass's xVal/yVal;
            // otherwise it shifts by the same drag as the views.
            if(arcState == 1 && isPencilMove) {
                compassLineCords[1][0] = compassLineCords[0][0] + xVal;
                compassLineCords[1][1] = compassLineCords[0][1] + yVal;
            } else {
                compassLineCords[1][0] += diffX;
                compassLineCords[1][1] += diffY;
            }

            // Only state 0 can change the radius.
            if (arcState == 0) {
                pencilArcRadius = mathUtilObj.getDistance(compassLineCords[0][0], startAngleX, compassLineCords[0][1], startAngleY);
            }
            // The pencil's direction from the centre becomes the start angle of the next arc.
            startAngle = mathUtilObj.getAngleDegrees(compassLineCords[0][0], compassLineCords[0][1], startAngleX, startAngleY);
        }

        isCompassMove = false;
        isPencilMove = false;
        diffX = 0;
        diffY = 0;
    }private void canvasLineDown(){

        // Starts a segment. With no vertex preselected: empty grid creates the start vertex, one
        // nearby vertex becomes the start, and several nearby open the popup in line-start mode
        // (second flag). A row click there sets selViewId, so the next touch-down takes the else
        // branch.
        isLineUp = false;
        if(selViewId == -1) { // in case of create and select line from scratch
            checkMultiVertexSelection(startX, startY);
            if (selectedView.size() == 0) {
                // Marks the start vertex as new, so canvasLineUp can remove it again if the
                // segment ends up too short.
                isCreatedVertexOrSnapped = true;
                isCreateLine = true;
                lineId += 1;
                canvasUtilObj.addArcViewWithId(ctx, vertexLayout, ++vertexId, vertexColor,
                        new int[]{startX, startY}, vertexRadius);
                vertexPosArray.put(vertexId, new int[]{startX, startY});
                startX = vertexPosArray.get(vertexId)[0];
                startY = vertexPosArray.get(vertexId)[1];
                startVertexId = vertexId;
            }
            else if(selectedView.size() == 1){      // If vertex is selected , Start line from existing selected vertex
                isCreatedVertexOrSnapped = false;
                isCreateLine = true;
                int vid = selectedView.get(0);
                lineId += 1;
                startX = vertexPosArray.get(vid)[0];
                startY = vertexPosArray.get(vid)[1];
                startVertexId = vid;
            }
            else {
                isLineSel = false;
                isCreateLine = false;
                displayMultiSelectList(false, true, false, false,false,false,false);
            }
        }
        // in case of move line first select line and move it
        else{
            // A vertex chosen in the popup: the segment starts exactly on it.
            isCreateLine = true;
            lineId += 1;
            startX = vertexPosArray.get(selViewId)[0];
            startY = vertexPosArray.get(selViewId)[1];
            startVertexId = selViewId;
        }
    }


    /**
     * Finishes a segment at (endX, endY), or at selVertId when an end vertex is already chosen (-1
     * otherwise). It straightens nearly axis-parallel strokes, cancels very short strokes that
     * began on a new vertex, and resolves the end vertex. It then commits the line, its length
     * label and all intersections, unless it would repeat an existing segment.
     */
    private void canvasLineUp(int selVertId) {

        isLineUp = true;

        int createdVertexId = -1, drawLine = 0;

        // Snaps to horizontal when the ends differ by at most 20 px in y, and to vertical within
        // 10 px in x; (100, 200) to (300, 215) becomes (300, 200). These thresholds are raw
        // pixels, not scaled.
        if (startY > endY && startY - endY <= 20
                || startY < endY && endY - startY <= 20)
            endY = startY;

        if (startX > endX && startX - endX <= 10
                || startX < endX && endX - startX <= 10)
            endX = startX;

        // A stroke of at most 2 * blockSize (one unit) that started on a freshly created vertex is
        // undone: the vertex, the preview line and its label are removed.
        if (mathUtilObj.getDistance(startX, endX, startY, endY) <= 2
                * blockSize && isCreatedVertexOrSnapped) {
            isCreatedVertexOrSnapped = false;
            vertexPosArray.delete(startVertexId);
            vertexLayout.removeView(findViewById(startVertexId));
            if (findViewById(lineId) != null) {
                canvasLayout.removeView(findViewById(lineId));
                UiHelper.removeLabelView(lineId,
                        500,
                        CustomViewActivityL11.this, canvasLayout);
            }

        } else {

            // No chosen end vertex: with none nearby a vertex is created, exactly one nearby is
            // reused, and several open the popup in line-end mode (third flag) if the stroke is
            // long enough. In the popup case no line is drawn here.
            if (selVertId == -1) {
                checkMultiVertexSelection(endX, endY);

                if (selectedView.size() == 0) {
                    canvasUtilObj.addArcViewWithId(ctx, vertexLayout, ++vertexId, vertexColor, new int[]{endX, endY}, vertexRadius);
                    vertexPosArray.put(vertexId, new int[]{endX, endY});
                    endX = vertexPosArray.get(vertexId)[0];
                    endY = vertexPosArray.get(vertexId)[1];
                    createdVertexId = vertexId;
                    drawLine = 1;

                } else if (selectedView.size() == 1) {
                    selVertId = selectedView.get(0);

                } else {
                    if (mathUtilObj.getDistance(startX, endX,
                            startY, endY) >= 2 * blockSize) {
                        isLineSel = false;
                        isCreateLine = false;
                        displayMultiSelectList(false, false, true, false, false, false, false);
                    }
                }
            }

            // The end snaps onto the chosen vertex. With a new vertex, selVertId takes its id; if
            // neither exists it stays -1 and drawLine stays 0.
            if (selVertId != -1 && vertexPosArray.get(selVertId) != null) {
                endX = vertexPosArray.get(selVertId)[0];
                endY = vertexPosArray.get(selVertId)[1];
                drawLine = 1;
            } else {
                selVertId = createdVertexId;
            }

            // A zero-length segment from a vertex to itself is not drawn.
            if (startVertexId == selVertId)
                drawLine = 0;

            // Nor is a second segment between the same two vertices, in either direction.
            for (int i = 0; i < lineVertexMap.size(); i++) {
                int[] arrVal = lineVertexMap.get(lineVertexMap.keyAt(i));
                if (arrVal[0] == startVertexId && arrVal[1] == selVertId
                        || arrVal[1] == startVertexId && arrVal[0] == selVertId) {
                    drawLine = 0;
                }
            }

            // The preview line and label drawn during the move are removed before the final ones
            // are added.
            canvasLayout.removeView(findViewById(lineId));
            UiHelper.removeLabelView(lineId,
                    500, this,
                    canvasLayout);

            if (drawLine != 0
                    && !isLineViewAlreadyExist(linePosArray, startX,
                    startY, endX, endY)) {

                // Line view creation
                canvasUtilObj.addLineViewWithId(ctx, canvasLayout, lineId,
                        new int[][]{{startX, startY}, {endX, endY}}, lineColor,
                        lineWidth);

                // Line number creation
                canvasUtilObj.addTaggedLabel(ctx, canvasLayout, lineId + 500,
                        mathUtilObj.computeLabelPosition(startX, endX, startY, endY), mathUtilObj.formatDistance(startX, endX, startY, endY, 2 * blockSize), txtColor, canvasTextSize, txtAlpha, typeface);

                // Stores its end vertices and end points for later use
                lineVertexMap.put(lineId, new int[]{startVertexId, selVertId});
                linePosArray.put(lineId, new int[][]{{startX, startY},
                        {endX, endY}});

                // Order: crossings with other lines, then arcs, then both end vertices are tagged
                // with the line, then crossings with rays and protractor lines. Each crossing adds
                // a vertex only where none lies within 6 dp.
                checkLineLineIntersection(linePosArray, linePosArray, lineId);
                checkArcLineIntersection(lineId, linePosArray.get(lineId));

                insertInVertexIntersectionList(startVertexId, lineId, -1);
                insertInVertexIntersectionList(selVertId, lineId, -1);

                checkLineLineIntersection(linePosArray, rayPosArray, lineId);
                checkLineLineIntersection(linePosArray, proLinePosArray, lineId);
            }

            // Clears the highlight when the end was picked from a single vertex or from the popup.
            if (selectedView.size() == 1 || selViewId != -1)
                unselectMultipleViews();
        }
        selViewId = -1;
        isCreateLine = false;
    }

    /**
     * Starts a protractor gesture: a rotation (flag set by the rotate icon's touch), a pencil drag
     * for an angle line, or a drag of the protractor body.
     */
    private void canvasProtectorDown() {
        if (isProtectorRotate) {
            int cX = Math.round(proToolLayout.getX()
                    + proToolLayout.getWidth() / 2);
            int cY = Math.round(proToolLayout.getY()
                    + proToolLayout.getHeight() / 2);
            // Undoes the current rotation of the guide line around the protractor's centre.
            // proRotCords keeps this unrotated line, so each rotate move applies its full angle to
            // the same base.
            proLineCords[0] = proRotCords[0] = mathUtilObj.rotatePoint(cX, cY, -startAngle,
                    proLineCords[0][0], proLineCords[0][1]);
            proLineCords[1] = proRotCords[1] = mathUtilObj.rotatePoint(cX, cY, -startAngle,
                    proLineCords[1][0], proLineCords[1][1]);

        } else {
            // Pencil hit within 2 * blockSize: the angle readouts appear and the current rotation
            // becomes the reference startAngle.
            if (isPencilMove = mathUtilObj.isPointNearPoint(new int[]{Math.round(imgVwPencil.getX()), Math.round(imgVwPencil.getY())}, startX, startY, 2 * blockSize, 2 * blockSize)) {
                txtVwProAngle1.setVisibility(View.VISIBLE);
                txtVwProAngle2.setVisibility(View.VISIBLE);
                startAngle = Math.round(proToolLayout.getRotation());

                // Drops crossing vertices recorded under the pending id proLineId, since that line
                // is about to be redrawn.
                deleteLineIntersVertex(proLineId);
            } else {
                // The body hit test uses the protractor's top-left, moved down by proVwLayout's y,
                // with proVwLayout's size as the box. Protractor and pencil positions are saved so
                // moves apply as offsets.
                isProtectorMove = mathUtilObj.isPointNearPoint(new int[]{Math.round(proToolLayout.getX()), Math.round(proToolLayout.getY() + proVwLayout.getY())}, startX, startY, proVwLayout.getWidth(), proVwLayout.getHeight());
                proVwPos[0][0] = Math.round(proToolLayout.getX());
                proVwPos[0][1] = Math.round(proToolLayout.getY());
                proVwPos[1][0] = Math.round(imgVwPencil.getX());
                proVwPos[1][1] = Math.round(imgVwPencil.getY());
            }
        }
    }

    /**
     * Updates the protractor during a drag: pencil drags draw the angle preview, body drags move
     * it with vertex snapping, and rotation drags turn it round its centre.
     */
    private void canvasProtectorMove() {
        diffX = endX - startX;
        diffY = endY - startY;

        // Pencil drags do nothing unless the base sits on a vertex.
        if (isPencilMove && enableProtector) {
            protectorPencilMovt();
        } else if (isProtectorMove) {

            int protHeight = proVwLayout.getHeight();
            int protWidth = proVwLayout.getWidth();
            int offsetX = MkWidgetUtil.getDpAsPerResolutionX(10), offsetY = MkWidgetUtil
                    .getDpAsPerResolutionX(42);

            // Base point after the drag, by the same formula initProtector uses for
            // proLineCords[0]. A vertex within 2 * blockSize captures it and enables drawing.
            overlapVertId = returnOverlapVertexId(
                    proVwPos[0][0] + offsetX + protWidth / 2 + diffX,
                    proVwPos[0][1] + offsetX + protHeight - offsetY + diffY,
                    2 * blockSize);

            if (overlapVertId != -1) {
                diffX = SpriteHelper.sumOffset(proVwPos[0][0] + offsetX + protWidth
                                / 2, diffX, vertexPosArray.get(overlapVertId)[0],
                        diffX);
                diffY = SpriteHelper.sumOffset(proVwPos[0][1] + offsetX + protHeight
                                - offsetY, diffY, vertexPosArray.get(overlapVertId)[1],
                        diffY);
                enableProtector = true;
            } else {
                enableProtector = false;
            }

            proToolLayout.setX(proVwPos[0][0] + diffX);
            proToolLayout.setY(proVwPos[0][1] + diffY);

            imgVwPencil.setX(proVwPos[1][0] + diffX);
            imgVwPencil.setY(proVwPos[1][1] + diffY);

            toolVwLayout.removeView(findViewById(201));

            canvasUtilObj.addRectView(ctx, toolVwLayout, 201,
                    new int[][]{{proLineCords[0][0] + diffX,
                            proLineCords[0][1] + diffY},
                            {proLineCords[1][0] + diffX,
                                    proLineCords[1][1] + diffY}}, compassLineColor,
                    lineWidth);

        } else if (isProtectorRotate) {

            int cX = (int) (proToolLayout.getX() + proToolLayout.getWidth() / 2);
            int cY = (int) (proToolLayout.getY() + proToolLayout.getHeight() / 2);

            // The rotation is the finger's angle from the centre, less 90 degrees.
            startAngle = mathUtilObj.getAngleDegrees(cX, cY, endX, endY) - 90;
            startAngle = startAngle - startAngle % 1;

            proToolLayout.setRotation(startAngle);


            // Guide end points are rotated round the centre, and the pencil is placed at the
            // rotated far end.
            int[] pos0 = mathUtilObj.rotatePoint(cX, cY, startAngle, proLineCords[0][0], proLineCords[0][1]);
            int[] pos1 = mathUtilObj.rotatePoint(cX, cY, startAngle, proLineCords[1][0], proLineCords[1][1]);

            toolVwLayout.removeView(findViewById(201));
            canvasUtilObj.addRectView(ctx, toolVwLayout, 201, new int[][]{pos0, pos1}, compassLineColor, lineWidth);

            imgVwPencil.setX(DrawHelper.imageWidthOffset(imgVwPencil, 2, pos1[0]));
            imgVwPencil.setY(pos1[1] - imgVwPencil.getHeight());
        }
    }

    /**
     * Ends a protractor gesture. It first replays the move so the final position and snapping
     * apply. It then commits an angle line, stores the drag into the saved positions, or stores
     * the rotated guide line.
     */
    private void canvasProtectorUp() {

        canvasProtectorMove();
        if (isPencilMove && enableProtector) {

            canvasLayout.removeView(findViewById(proLineId));

            txtVwProAngle1.setVisibility(View.INVISIBLE);
            txtVwProAngle2.setVisibility(View.INVISIBLE);

            // The angle line runs from the base point at endAngle to the drawing border; its end
            // icon gets id proLineId + 800.
            int[] endPoint = calculateEndPoint(proLineCords[0][0], proLineCords[0][1], endAngle, proLineId, 800);

            // A duplicate line keeps proLineId for the next try, and only its end icon is removed.
            if (!isLineViewAlreadyExist(proLinePosArray, proLineCords[0][0], proLineCords[0][1], endPoint[0], endPoint[1])) {
                canvasUtilObj.addRectView(ctx, canvasLayout, proLineId, new int[][]{proLineCords[0], endPoint}, compassLineColor, lineWidth);

                int[] pos0 = proLineCords[0];
                // If the base is on a vertex, the angle arc and label are drawn between the new
                // line and an aligned existing line.
                int vertexId = returnOverlapVertexId(pos0[0], pos0[1], blockSize);
                if (vertexId != -1)
                    createProtectorArc(vertexId);

                proLinePosArray.put(proLineId, new int[][]{{proLineCords[0][0], proLineCords[0][1]}, {endPoint[0], endPoint[1]}});
                // Crossings with protractor lines, lines, rays and arcs; proLineId then moves on,
                // so the next line gets a fresh id.
                checkLineLineIntersection(proLinePosArray, proLinePosArray, proLineId);

                checkLineLineIntersection(proLinePosArray, linePosArray, proLineId);
                checkLineLineIntersection(proLinePosArray, rayPosArray, proLineId);
                checkArcLineIntersection(proLineId, proLinePosArray.get(proLineId));
                proLineId = proLineId + 1;

            } else {
                UiHelper
                        .removeLabelView(proLineId,
                                800, CustomViewActivityL11.this,
                                canvasLayout);
            }

            // Resets rotation to 0 and redraws the guide at the current position.
            initProtector(true, false);

        } else if (isProtectorMove) {
            // Commits the drag offset to the saved positions and the guide coordinates.
            proVwPos = new int[][]{
                    {proVwPos[0][0] + diffX, proVwPos[0][1] + diffY},
                    {proVwPos[1][0] + diffX, proVwPos[1][1] + diffY}};

            proLineCords = new int[][]{
                    {proLineCords[0][0] + diffX, proLineCords[0][1] + diffY},
                    {proLineCords[1][0] + diffX, proLineCords[1][1] + diffY}};

            // For the vertex the base snapped onto, records the angle of every line ending there;
            // returnOtherVertexOfLine later compares these with the rotation.
            if (overlapVertId != -1) {
                for (int i = 0; i < lineVertexMap.size(); i++) {
                    int key = lineVertexMap.keyAt(i);
                    int[] arrVal = lineVertexMap.get(key);

                    if (arrVal[0] == overlapVertId
                            || arrVal[1] == overlapVertId) {
                        int[][] posArray = linePosArray.get(key);
                        if (posArray != null) {

                            overlapLineAngles.put(key, mathUtilObj.getAngleDegrees(
                                    posArray[0][0], posArray[0][1],
                                    posArray[1][0], posArray[1][1]));
                        }
                    }
                }
            }

        } else if (isProtectorRotate) {
            int cX = (int) (proToolLayout.getX() + proToolLayout.getWidth() / 2);
            int cY = (int) (proToolLayout.getY() + proToolLayout.getHeight() / 2);

            // Applies the final rotation to the unrotated guide saved at touch-down.
            proLineCords[0] = mathUtilObj.rotatePoint(cX, cY, startAngle,
                    proRotCords[0][0], proRotCords[0][1]);
            proLineCords[1] = mathUtilObj.rotatePoint(cX, cY, startAngle,
                    proRotCords[1][0], proRotCords[1][1]);
        }
        isProtectorMove = isPencilMove = isProtectorRotate = false;
    }
	
	/**
	 * Starts a ray or double ray; unlike a segment, it must start at an existing vertex. One
	 * vertex near the touch starts it. Several open the popup (fourth flag for a ray, sixth for a
	 * double ray) and clear the ray mode, which the row click sets again. None does nothing.
	 */
	private void canvasRayDown(){
		if(selViewId==-1){
			checkMultiVertexSelection(startX, startY);
			if(selectedView.size()==1){
				int startId = selectedView.get(0);
				isCreateRay = true;
				rayId++;
				startX = vertexPosArray.get(startId)[0];
				startY = vertexPosArray.get(startId)[1];
				startVertexId = startId;
				return;
			}
			else if(selectedView.size()>1){
				boolean rToL = false,lToR = false;
				if(isDoubleRaySel){ lToR = true; isDoubleRaySel=false;	}
				else { rToL = true; isRaySel = false; }
				displayMultiSelectList(false, false, false, rToL, false, lToR, false);
				isCreateRay = false;
				return;
			}			
			else return;
		}
		else{
			// A vertex chosen in the popup: the ray starts exactly on it.
			isCreateRay = true;
			rayId++;
			startX = vertexPosArray.get(selViewId)[0];
			startY = vertexPosArray.get(selViewId)[1];
			startVertexId = selViewId;
		}
	}

	/**
	 * Finishes a ray: snaps the end and, if the ray is longer than one unit, extends it to the
	 * drawing border (both ways for a double ray) and commits it with its intersections.
	 */
	private void canvasRayUp(){
		//Snap end point to an overlapping vertex
		int endPtVId = returnOverlapVertexId(endX, endY, blockSize+6);
		if(endPtVId!=-1){
			endX = vertexPosArray.get(endPtVId)[0];
			endY = vertexPosArray.get(endPtVId)[1];
		}
		//For snap position
		if(	(startX>endX && startX-endX<=10) ||
				(startX<endX && endX-startX<=10)){
			endX = startX;
		}
		if(	(startY>endY && startY-endY<=10) ||	
				(startY<endY && endY-startY<=10)){
			endY = startY;
		}
		// Rays of one unit (2 * blockSize) or less are discarded; the preview is removed either
		// way.
		int dis = mathUtilObj.getDistance(startX, endX, startY, endY);
		canvasLayout.removeView(findViewById(rayId));
		endAngle = mathUtilObj.getAngleDegrees(startX, startY, endX, endY);
		if(dis>blockSize*2){
			int[] sPt = new int[]{startX, startY};
			int[] ePt;
			// A double ray also runs backwards: its start is pushed to the border at endAngle +
			// 180, with icon id rayId + 1500.
			if(isDoubleRaySel)
				sPt = calculateEndPoint(startX, startY, endAngle+180, rayId, 1500);
			// The forward end starts from the snapped end vertex if there is one, else from the
			// start; both lie on the same direction. Its icon id is rayId + 1000.
			if(endPtVId!=-1)
				ePt = calculateEndPoint(endX, endY, endAngle, rayId, 1000);
			else
				ePt = calculateEndPoint(startX, startY, endAngle, rayId, 1000);
			// The stored ray is the clipped segment between both border points, so all later tests
			// treat it like a segment.
			if(!isLineViewAlreadyExist(rayPosArray, sPt[0], sPt[1], ePt[0], ePt[1])){
				canvasUtilObj.addLineViewWithId(ctx, canvasLayout, rayId, 
						new int[][]{{sPt[0], sPt[1]}, {ePt[0], ePt[1]}}, 
						compassLineColor, lineWidth);
				rayPosArray.put(rayId, new int[][]{{sPt[0], sPt[1]},{ePt[0], ePt[1]}});
				// Arcs that already pass through the start or end vertex are left out, so those
				// points are not marked again. Only the start vertex is tagged with the ray.
				checkArcLineIntersection(rayId, rayPosArray.get(rayId), startVertexId, endPtVId);
				insertInVertexIntersectionList(startVertexId, rayId, -1);
				//Check intersection of ray with lines and rays
				checkLineLineIntersection(rayPosArray, linePosArray, rayId);
				checkLineLineIntersection(rayPosArray, rayPosArray, rayId);
				checkLineLineIntersection(rayPosArray, proLinePosArray, rayId);
			}
			else{
				androidx.appcompat.widget.UiHelper.removeLabelView(rayId,1500, CustomViewActivityL11.this, canvasLayout);
			}
		}
		if(selectedView.size()==1||selViewId!=-1){
			unselectMultipleViews();
		}
		selViewId=-1;
		isCreateRay = false;
	}

	/**
	 * Selection-mode tap. A vertex under the finger wins outright; otherwise every line, arc,
	 * protractor line and ray under it is collected. One hit is selected and highlighted; several
	 * open the popup with all flags off (plain selection).
	 */
	private void canvasViewSelection(){
		unselectMultipleViews();
		selViewId = checkVertexSelection();
		if(selViewId==-1){
			checkLineSelection();
			checkArcSelection();
			checkProLineSelection();
			checkRaySelection();
			// On screens 212 and 213 the preset circle 3001 from initScreen cannot be selected.
			if((screenNo==212||screenNo==213)&&selectedView.contains(3001))
				selectedView.remove(selectedView.indexOf(3001));
			if(selectedView.size()==1){
				selViewId = selectedView.get(0);
				higlightView(selectedView.get(0));
			}
			else if(selectedView.size()>1)
				displayMultiSelectList(false, false, false, false, false, false, false);
		}
		else
		    higlightView(selViewId);
	}

	//Calculate Overlap points of two arcs and draw a vertex
	private void checkArcArcIntersection(int newArcId){
		// Compares arc newArcId with every arc except the highest id, which size() - 1 skips, and
		// adds a vertex at each crossing of their circles that falls on both arcs.
		int x1 = arcValuesArray.get(newArcId)[0];
		int y1 = arcValuesArray.get(newArcId)[1];
		int r1 = arcValuesArray.get(newArcId)[2];
		int x2,y2,r2,e,f,k;
		float g, A, B, C, inTerm, posX, posY, negX, negY;
		for(k=0;k<arcValuesArray.size()-1;k++){
			int id = arcValuesArray.keyAt(k);
			x2 = arcValuesArray.get(id)[0];
			y2 = arcValuesArray.get(id)[1];
			r2 = arcValuesArray.get(id)[2];
			// e and f are the offset between the centres, and g is the distance between them.
			e = x2-x1;
			f = y2-y1;
			g = (float) Math.sqrt(f*f+e*e);
			// Heron's formula: inTerm becomes the area K of the triangle with sides g, r1 and r2,
			// and the half chord between the crossings is 2K / g.
			inTerm = (-g+r1+r2)*((g-r1+r2)*((g+r1-r2)*(g+r1+r2)));
			inTerm = (float) (Math.sqrt(inTerm)/4.0);
			// Two crossings exist only when |r2 - r1| < g < r1 + r2; tangent, nested and
			// concentric circles are skipped.
			if(g>Math.abs(r2-r1)&&g<r2+r1){
				int rDiff = r1*r1 - r2*r2;
				float twoGSq = g*2.0f*g;
				//Midpoint of the chord joining both intersection points
				A = rDiff*e/twoGSq + (x2+x1)/2.0f;
				C = rDiff*f/twoGSq + (y2+y1)/2.0f;
				B = inTerm*2.0f;
				// The crossings lie at the chord midpoint ± (f, -e) * 2K / g^2. Example: centres
				// (0, 0) and (8, 0), both r = 5, give g = 8, K = 12, midpoint (4, 0), and points
				// (4, -3) and (4, 3).
				posX = A + f*B/(g*g);
				posY = C - B*e/(g*g);
				negX = A - f*B/(g*g);
				negY = C + B*e/(g*g);

				// A point counts if both arcs' tight hit areas hold it, or else both padded
				// polygons. A vertex already within 6 dp blocks a new one.
				if(checkIfInsideArc(id, Math.round(posX), Math.round(posY))&&
						checkIfInsideArc(newArcId, Math.round(posX), Math.round(posY))){
					if(returnOverlapVertexId(Math.round(posX), Math.round(posY), 6)==-1){
						canvasUtilObj.addArcViewWithId(ctx, vertexLayout,++vertexId, vertexColor, new int[]{Math.round(posX), Math.round(posY)}, vertexRadius);
						vertexPosArray.put(vertexId, new int[]{Math.round(posX), Math.round(posY)});
						insertInVertexIntersectionList(vertexId, id, newArcId);
					}
				}
				else{
					if(checkIfPointInsideArc(id, Math.round(posX), Math.round(posY))&&
					checkIfPointInsideArc(newArcId, Math.round(posX), Math.round(posY))){
						if(returnOverlapVertexId(Math.round(posX), Math.round(posY), 6)==-1){
							canvasUtilObj.addArcViewWithId(ctx, vertexLayout,++vertexId, vertexColor, new int[]{Math.round(posX), Math.round(posY)}, vertexRadius);
							vertexPosArray.put(vertexId, new int[]{Math.round(posX), Math.round(posY)});
							insertInVertexIntersectionList(vertexId, id, newArcId);
						}
					}
				}
				if(checkIfInsideArc(id, Math.round(negX), Math.round(negY))&&
						checkIfInsideArc(newArcId, Math.round(negX), Math.round(negY))){
					if(returnOverlapVertexId(Math.round(negX), Math.round(negY), 6)==-1){
						canvasUtilObj.addArcViewWithId(ctx, vertexLayout,++vertexId, vertexColor, new int[]{Math.round(negX), Math.round(negY)}, vertexRadius);
						vertexPosArray.put(vertexId, new int[]{Math.round(negX), Math.round(negY)});
						insertInVertexIntersectionList(vertexId, id, newArcId);
					}
				}
				else{
					if(checkIfPointInsideArc(id, Math.round(negX), Math.round(negY))&&
						checkIfPointInsideArc(newArcId, Math.round(negX), Math.round(negY))){
						if(returnOverlapVertexId(Math.round(negX), Math.round(negY), 6)==-1){
							canvasUtilObj.addArcViewWithId(ctx, vertexLayout,++vertexId, vertexColor, new int[]{Math.round(negX), Math.round(negY)}, vertexRadius);
							vertexPosArray.put(vertexId, new int[]{Math.round(negX), Math.round(negY)});
							insertInVertexIntersectionList(vertexId, id, newArcId);
						}
					}
				}
			}
		}
	}

	//Calculate Overlap point of line and circle and draw a vertex
	private void checkArcLineIntersection(int newLineId, int[][] newLinePoints){
		// Tests a new line against every arc, keeping crossings even at the line's own start
		// point.
		for(int k=0;k<arcValuesArray.size();k++){
			int id = arcValuesArray.keyAt(k);
			calLineArcIntersection(newLineId, newLinePoints[0][0], newLinePoints[1][0], newLinePoints[0][1], newLinePoints[1][1], 
					id, false);
		}
	}

	/**
	 * Ray version: vertexId1 is the start vertex, vertexId2 the snapped end vertex or -1. When the
	 * end is free, arcs through the start are still tested, but a crossing exactly at the start
	 * point is skipped. With an end vertex, arcs through either vertex are skipped entirely.
	 */
	private void checkArcLineIntersection(int newLineId, int[][] newLinePoints, int vertexId1, int vertexId2){
		ArrayList<Integer> excludeList = new ArrayList<Integer>();
		if(vertexIntersMap.get(vertexId1)!=null)
			excludeList.addAll(vertexIntersMap.get(vertexId1));
		if(vertexId2!=-1 && vertexIntersMap.get(vertexId2)!=null)
			excludeList.addAll(vertexIntersMap.get(vertexId2));
		
		for(int k=0;k<arcValuesArray.size();k++){
			int id = arcValuesArray.keyAt(k);
			if(excludeList.contains(id) && vertexId2==-1){
				calLineArcIntersection(newLineId, newLinePoints[0][0], newLinePoints[1][0], newLinePoints[0][1], newLinePoints[1][1], 
						id, true);
			}
			else if(excludeList.contains(id) && vertexId2!=-1)
				continue;
			else
				calLineArcIntersection(newLineId, newLinePoints[0][0], newLinePoints[1][0], newLinePoints[0][1], newLinePoints[1][1], 
						id, true);
		}
	}

	
	/**
	 * Adds every arc whose padded polygon or tight hit area holds the touch. The second half of a
	 * split arc reports the first half's id, so both halves select and delete as one arc.
	 */
	private void checkArcSelection(){
		int arcId;
		for(int k=0;k<arcPosArray.size();k++){
			arcId = arcPosArray.keyAt(k);		
			if(checkIfPointInsideArc(arcId, startX, startY)){
				if(arcMappingFor180Plus.indexOfKey(arcId-1)>=0)
					selectedView.add(arcId-1);
				else
					selectedView.add(arcId);
			}
			else if(checkIfInsideArc(arcId, startX, startY)){
				if(arcMappingFor180Plus.indexOfKey(arcId-1)>=0)
					selectedView.add(arcId-1);
				else
					selectedView.add(arcId);
			}
		}
	}

	/**
	 * Tight hit test against the arc's four stored corners, each pushed 6 dp outward; returns
	 * false when the arc has no record.
	 */
	private boolean checkIfInsideArc(int Id,int touchX,int touchY){
		int x = MkWidgetUtil.getDpAsPerResolutionX(6);
		int y = MkWidgetUtil.getDpAsPerResolutionX(6);

		if(arcPosArray!=null&&arcPosArray.get(Id)!=null){
			int[][] circlePosArray = arcPosArray.get(Id);
			//Flip the allowance when the corner points are reversed
			if( (circlePosArray[3][1] - circlePosArray[0][1]) < blockSize && circlePosArray[3][1] <= circlePosArray[0][1])
				y = y * (-1);
			if( (circlePosArray[1][0] - circlePosArray[0][0]) < blockSize && circlePosArray[1][0] <= circlePosArray[0][0])
				x = x * (-1);
			
			// Corners 0 and 3 form one side and corners 1 and 2 the other. retArcRect does not
			// store them in a fixed winding, so the polygon is tried in four vertex orders and a
			// hit in any of them counts.
			Integer[][] newPointsArray = {
					{circlePosArray[0][0] - x, circlePosArray[0][1] - y },
					{circlePosArray[1][0] + x, circlePosArray[1][1] - y },
					{circlePosArray[2][0] + x, circlePosArray[2][1] + y },
					{circlePosArray[3][0] - x, circlePosArray[3][1] + y }};
			int min1,max1,min3,max3;
			if(newPointsArray[0][0]<newPointsArray[3][0]){
				min1 = 0;
			}else{
				min1 = 3;
			}
			if(newPointsArray[0][0]>newPointsArray[3][0]){
				max1 = 0;
			}else{
				max1 = 3;
			}
			if(newPointsArray[1][0]<newPointsArray[2][0]){
				min3 = 1;
			}else{
				min3 = 2;
			}
			if(newPointsArray[1][0]<newPointsArray[2][0]){
				max3 = 2;
			}else{
				max3 = 1;
			}

			// When corners 0 and 3 share an x, both picks above land on 3, so the pair is reset to
			// 0 and 3.
			if(min1 == max1){
				max1 = 3;
				min1 = 0;
			}			
			if(min3 == max3){
				min3 = 1;
				max3 = 2;
			}
			
			return mathUtilObj.isPointInConvexPolygon(
					new int[][]{{newPointsArray[min1][0], newPointsArray[min1][1]},
							{newPointsArray[min3][0], newPointsArray[min3][1]},
							{newPointsArray[max3][0], newPointsArray[max3][1]},
							{newPointsArray[max1][0], newPointsArray[max1][1]}}, touchX, touchY) ||
					mathUtilObj.isPointInConvexPolygon(
							new int[][]{{newPointsArray[min1][0], newPointsArray[min1][1]},
									{newPointsArray[max3][0], newPointsArray[max3][1]},
									{newPointsArray[min3][0], newPointsArray[min3][1]},
									{newPointsArray[max1][0], newPointsArray[max1][1]}}, touchX, touchY)||
					mathUtilObj.isPointInConvexPolygon(
								new int[][]{{newPointsArray[max1][0], newPointsArray[max1][1]},
										{newPointsArray[min3][0], newPointsArray[min3][1]},
										{newPointsArray[max3][0], newPointsArray[max3][1]},
										{newPointsArray[min1][0], newPointsArray[min1][1]}}, touchX, touchY)||
					mathUtilObj.isPointInConvexPolygon(
									new int[][]{{newPointsArray[max1][0], newPointsArray[max1][1]},
											{newPointsArray[max3][0], newPointsArray[max3][1]},
											{newPointsArray[min3][0], newPointsArray[min3][1]},
											{newPointsArray[min1][0], newPointsArray[min1][1]}}, touchX, touchY);			
		}
		return false;
	}

	/**
	 * Hit test of the current touch (startX, startY, not a parameter) against a band round the
	 * stored segment. The ends are pushed 2 * blockSize along x, and the sides w in y (blockSize /
	 * 2 for horizontal segments, blockSize / 4 otherwise). With blockSize 20, segment (100,
	 * 200)-(300, 200) gives corners (140, 210), (340, 210), (260, 190), (60, 190). Two windings
	 * are tried.
	 */
	private boolean checkIfInsideLine(SparseArray<int[][]> lineArray, int lineId){
		int allowance = blockSize*2;
		int min,max;
		int w;
		int[][] lPt = lineArray.get(lineId);
		if(lPt[0][0]<lPt[1][0]){
			min = 0;	
			max = 1;
		}
		else if (lPt[0][0]>lPt[1][0]){
			min = 1;
			max = 0;
		}
		else{
			min = 0;
			max = 1;
		}
		if(lPt[0][1]==lPt[1][1]){w=blockSize/2;}
		else{w=blockSize/4;}
		if(mathUtilObj.isPointInConvexPolygon(
				new int[][]{{lPt[min][0]+allowance,lPt[min][1]+w},{lPt[max][0]+allowance,lPt[max][1]+w},
						{lPt[max][0]-allowance,lPt[max][1]-w},{lPt[min][0]-allowance,lPt[min][1]-w}},
				startX, startY)||
				mathUtilObj.isPointInConvexPolygon(
						new int[][]{{lPt[max][0]+allowance,lPt[max][1]+w},{lPt[min][0]+allowance,lPt[min][1]+w},
								{lPt[min][0]-allowance,lPt[min][1]-w},{lPt[max][0]-allowance,lPt[max][1]-w}},
						startX, startY)){
			return true;
		}		
		return false;
	}

    /**
     * Padded hit test. The arc's four corners are copied, so arcPosArray stays untouched, spread
     * 25 dp outward, and the point is tested against the polygon they form. The arc must have a
     * record, since there is no null check.
     */
    private boolean checkIfPointInsideArc(int arcId, int xu, int yu) {
        int[][] arcCoords = arcPosArray.get(arcId);
        int[][] modifiedArcCords = new int[4][2];
        for (int i = 0; i < 4; i++) {
            System.arraycopy(arcCoords[i], 0, modifiedArcCords[i], 0, 2);
        }

        //Making Polygon out of the four points of the arc
        // Both paddings are scaled with the X resolution helper.
        int px2 = MkWidgetUtil.getDpAsPerResolutionX(25), py2 = MkWidgetUtil.getDpAsPerResolutionX(25);
        Arrays.deepToString(modifiedArcCords);

        // After sorting by x, the two leftmost corners move left and the two rightmost move right.
        // Sorting by y then moves the top two up and the bottom two down; the polygon uses this
        // final y-sorted order.
        sortbyColumn(modifiedArcCords, 0);
        modifiedArcCords[0][0] -= px2;
        modifiedArcCords[1][0] -= px2;
        modifiedArcCords[2][0] += px2;
        modifiedArcCords[3][0] += px2;

        sortbyColumn(modifiedArcCords, 1);
        modifiedArcCords[0][1] -= py2;
        modifiedArcCords[1][1] -= py2;
        modifiedArcCords[2][1] += py2;
        modifiedArcCords[3][1] += py2;

        Polygon polygon = Polygon.Builder().addVertex(new Point(modifiedArcCords[0][0], modifiedArcCords[0][1])).addVertex(new Point(modifiedArcCords[1][0], modifiedArcCords[1][1])).addVertex(new Point(modifiedArcCords[2][0], modifiedArcCords[2][1])).addVertex(new Point(modifiedArcCords[3][0], modifiedArcCords[3][1])).build();
        return polygon.contains(new Point(xu, yu));
    }

    /**
     * Tests one arc against every line, protractor line and ray; used after an arc is committed.
     */
    private void checkLineArcIntersection(int id) {
        for (int i = 0; i < linePosArray.size(); i++) {
            int lineID = linePosArray.keyAt(i);
            int[][] lineCord = linePosArray.get(lineID);
            calLineArcIntersection(lineID, lineCord[0][0], lineCord[1][0], lineCord[0][1], lineCord[1][1], id, false);
        }
        for (int i = 0; i < proLinePosArray.size(); i++) {
            int lineID = proLinePosArray.keyAt(i);
            int[][] lineCord = proLinePosArray.get(lineID);
            calLineArcIntersection(lineID, lineCord[0][0], lineCord[1][0], lineCord[0][1], lineCord[1][1], id, false);
        }
        for (int i = 0; i < rayPosArray.size(); i++) {
            int lineID = rayPosArray.keyAt(i);
            int[][] lineCord = rayPosArray.get(lineID);
            calLineArcIntersection(lineID, lineCord[0][0], lineCord[1][0], lineCord[0][1], lineCord[1][1], id, false);
        }
    }

    /**
     * Intersects the straight shape id from lineArray with every other shape in otherLineArray and
     * adds a vertex where both segments meet. Passing the same array twice compares a shape with
     * others of its own kind.
     */
    private void checkLineLineIntersection(SparseArray<int[][]> lineArray, SparseArray<int[][]> otherLineArray, int id) {
        //comparing the id line with others
        int[][] lineCoords = lineArray.get(id);
        if (lineArray.get(id) != null) {
            ArrayList<Integer> vList = new ArrayList<Integer>();//temporary store vId of itr line
            int x11 = lineCoords[0][0], x12 = lineCoords[1][0];
            int y11 = lineCoords[0][1], y12 = lineCoords[1][1];
            //Iterating for all lines
            for (int j = 0; j < otherLineArray.size(); j++) {
                int tempLineId = otherLineArray.keyAt(j);
                //Not taking same line into consideration
                if (tempLineId != id) {
                    int[][] tempLineCoords = otherLineArray.get(tempLineId);
                    //First point
                    int x21 = tempLineCoords[0][0], y21 = tempLineCoords[0][1];
                    //Second Point
                    int x22 = tempLineCoords[1][0], y22 = tempLineCoords[1][1];
                    // Cramer's rule on the two lines. A zero denominator means parallel or
                    // collinear lines, which add nothing.
                    int dinominator = (x11 - x12) * (y21 - y22) - (y11 - y12) * (x21 - x22);
                    if (dinominator != 0) {
                        int cross1 = x11 * y12 - y11 * x12;
                        int cross2 = x21 * y22 - y21 * x22;
                        // The long products avoid int overflow, and the division truncates toward
                        // zero. Example: (0, 0)-(10, 10) and (0, 10)-(10, 0) give denominator
                        // -200, cross1 0 and cross2 -100, so x = -1000 / -200 = 5 and y = 5.
                        int x = (int) (((long) cross1 * (x21 - x22) - (long) cross2 * (x11 - x12)) / dinominator);
                        int y = (int) (((long) cross1 * (y21 - y22) - (long) cross2 * (y11 - y12)) / dinominator);
                        mathUtilObj.getClass();
                        // The formula uses the unbounded lines, so the point must pass the region
                        // test for both segments.
                        boolean liesSeg1 = WidgetHelper.isPointInRegion(lineCoords, x, y);
                        mathUtilObj.getClass();
                        boolean liesSeg2 = WidgetHelper.isPointInRegion(tempLineCoords, x, y);
                        boolean vertexExist = false;
                        if (liesSeg1 && liesSeg2) {
                            // If a vertex lies within 6 dp, nothing is recorded for either shape.
                            vertexExist = returnOverlapVertexId(x, y, 6) == -1 ? false : true;
                            if (!vertexExist) {
                                canvasUtilObj.addArcViewWithId(ctx, vertexLayout, ++vertexId, vertexColor, new int[]{x, y}, vertexRadius);
                                vertexPosArray.put(vertexId, new int[]{x, y});
                                // The new vertex is tagged with both shapes and listed under the
                                // other shape in lineInterVertexMap; the list for this shape is
                                // written after the loop.
                                insertInVertexIntersectionList(vertexId, id, tempLineId);
                                // Record the new vertex on the other line too
                                ArrayList<Integer> vList2 = lineInterVertexMap.get(tempLineId, null);
                                if (vList2 == null) {
                                    vList2 = new ArrayList<Integer>();
                                }
                                vList2.add(vertexId);
                                lineInterVertexMap.put(tempLineId, vList2);
                                vList.add(vertexId);
                            }
                        }
                    }
                }
            }
            // if itrLine intersect with other line, put the vertex into its respective key
            if (vList.size() > 0) {
                ArrayList<Integer> tempVertId = lineInterVertexMap.get(id);
                if (tempVertId != null && tempVertId.size() > 0) {
                    tempVertId.addAll(vList);
                    lineInterVertexMap.put(id, tempVertId);
                } else {
                    lineInterVertexMap.put(id, vList);
                }
            }
        }
    }

    //Line Selection
    private void checkLineSelection() {
        // Adds every line whose band holds the touch; the protractor line and ray versions below
        // work the same way.
        for (int i = 0; i < linePosArray.size(); i++) {
            int lineId = linePosArray.keyAt(i);
            if (checkIfInsideLine(linePosArray, lineId))
                selectedView.add(lineId);
        }
    }

    /**
     * Replaces the selection with every vertex within 2 * blockSize of (x, y), in ascending id
     * order; it also clears selViewId and any highlight.
     */
    private void checkMultiVertexSelection(int x, int y) {
        unselectMultipleViews();
        selectedView.clear();
        selViewId = -1;
        int radius = (2 * blockSize);
        for (int i = 0; i < vertexPosArray.size(); i++) {
            int vertexId = vertexPosArray.keyAt(i);
            if (vertexPosArray.get(vertexId)[0] == x && vertexPosArray.get(vertexId)[1] == y || mathUtilObj.isPointNearPoint(vertexPosArray.get(vertexId), x, y, radius, radius)) {
                selectedView.add(vertexId);
            }
        }
        Objects.toString(selectedView);
        selectedView.size();
    }

    private void checkProLineSelection() {
        for (int i = 0; i < proLinePosArray.size(); i++) {
            int lineId = proLinePosArray.keyAt(i);
            if (checkIfInsideLine(proLinePosArray, lineId))
                selectedView.add(lineId);
        }
    }

    private void checkRaySelection() {
        for (int i = 0; i < rayPosArray.size(); i++) {
            int lineId = rayPosArray.keyAt(i);
            if (checkIfInsideLine(rayPosArray, lineId))
                selectedView.add(lineId);
        }
    }

    //Vertex Selection
    private int checkVertexSelection() {
        // Scans from the highest id down, so the newest vertex under the finger wins, with a
        // tolerance of blockSize - 6 dp. The hit vertex is highlighted here.
        for (int i = vertexPosArray.size() - 1; i >= 0; i--) {
            int vertexId = vertexPosArray.keyAt(i);
            int[] cords = vertexPosArray.get(vertexId);
            mathUtilObj.getClass();
            boolean isInside = WidgetHelper.isPointNearPoint(cords, startX, startY, blockSize - MkWidgetUtil.getDpAsPerResolutionX(6), blockSize - MkWidgetUtil.getDpAsPerResolutionX(6));
            if (isInside) {
                ((CircleView) findViewById(vertexId)).setColors(highlightColor);
                return vertexId;
            }
        }
        return -1;
    }

    /**
     * Places the compass leg and pencil at the given pencil point. It redraws leg 101 from the
     * centre, rewrites length label 103, moves the pencil and both buttons beside it, and stores
     * the point in the startAngleX/Y fields, which the parameters shadow.
     */
    private void compassPencilMovt(int startAngleX, int startAngleY) {
        toolVwLayout.removeView(findViewById(101));
        // Takes the old label's text before removing it, so a locked compass can keep showing its
        // radius.
        String lengthLbl = findViewById(103) != null ? findViewById(103).getTag().toString() : "";
        toolVwLayout.removeView(findViewById(103));
        // The leg's line type follows isDashedLineConvertToLine, which the lock and draw buttons
        // set.
        canvasUtilObj.addRectView(ctx, toolVwLayout, 101, new int[][] { { compassLineCords[0][0], compassLineCords[0][1] }, { startAngleX, startAngleY } }, compassLineColor, lineWidth);
        ((DashedLineView) findViewById(101)).setLineType(isDashedLineConvertToLine ? true : false);
        // Reuse the previous label while arcState is 1 or 2, otherwise show the measured length
        if ((lengthLbl.length() > 0 && arcState == 1) || (lengthLbl.length() > 0 && arcState == 2)) {
            mathUtilObj.getClass();
            Integer[] taggedPt = WidgetHelper.computeLabelPosition(compassLineCords[0][0], startAngleX, compassLineCords[0][1], startAngleY);
            canvasUtilObj.addTaggedLabel(ctx, toolVwLayout, 103, taggedPt, lengthLbl, txtColor, canvasTextSize, txtAlpha, typeface);

        } else {
            mathUtilObj.getClass();
            Integer[] taggedPt = WidgetHelper.computeLabelPosition(compassLineCords[0][0], startAngleX, compassLineCords[0][1], startAngleY);
            // State 0: the label shows the new radius in units, as rounded by returnLength.
            String length = returnLength(compassLineCords[0][0], startAngleX, compassLineCords[0][1], startAngleY, 2 * blockSize);
            canvasUtilObj.addTaggedLabel(ctx, toolVwLayout, 103, taggedPt, length, txtColor, canvasTextSize, txtAlpha, typeface);
        }
        // The pencil's bottom edge sits on the point; its x comes from DrawHelper given the
        // point's x.
        imgVwPencil.setX(DrawHelper.imageWidthOffset(imgVwPencil, 2, startAngleX));
        imgVwPencil.setY(startAngleY - imgVwPencil.getHeight());
        imgVwArcS1.setX((startAngleX + imgVwPencil.getWidth() / 2) + MkWidgetUtil.getDpAsPerResolutionX(8));
        imgVwArcS1.setY(startAngleY - (imgVwPencil.getHeight()) / 2 - MkWidgetUtil.getDpAsPerResolutionX(8) - imgVwPencil.getHeight());
        imgVwArcS3.setX((startAngleX + imgVwPencil.getWidth() / 2) + MkWidgetUtil.getDpAsPerResolutionX(8));
        imgVwArcS3.setY((startAngleY - (imgVwPencil.getHeight()) / 2) + MkWidgetUtil.getDpAsPerResolutionX(8));
        this.startAngleX = startAngleX;
        this.startAngleY = startAngleY;
    }
	/**
	 * Draws the arc in progress on each pencil move. It finds the finger's angle from the centre,
	 * the turning direction and the sweep from startAngle. It stops the arc wrapping back past its
	 * start, detects a completed circle, and redraws the ring view under arcId with the pencil on
	 * the arc.
	 */
	private void createArcCanvas() {
		// Pencil offset on the arc, from endAngle as it stands before this call updates it.
		xVal = ((Math.round(Math.round(Math.cos(Math.toRadians(endAngle))
				* pencilArcRadius))));
		yVal = ((Math.round(Math.round(Math.sin(Math.toRadians(endAngle))
				* pencilArcRadius))));

		// this condition is false for every endY and startY, so yVal keeps its sign
		if (endY < startY ? endY >= startY : endY < startY) {
			yVal = yVal * -1;
		}
		// Until the direction is known, the arc has zero length.
		if (rotDirection == -1) {
			endAngle = startAngle;
		}
		// Current finger angle from the centre.
		int angle = mathUtilObj.getAngleDegrees(compassLineCords[0][0],
				compassLineCords[0][1], endX, endY);
		
		if (rotDirection == 1001) {
			// Increasing direction. stopAngle1 runs from 1 to 360 (startAngle 350 and angle 20
			// give 30), while stopAngle runs from 0 to 359.
			stopAngle1 = angle > startAngle ? angle - startAngle
					: 360 - startAngle + angle;

			if (isCalculateEndAngle) {
				endAngle = mathUtilObj.getAngleDegrees(compassLineCords[0][0],
						compassLineCords[0][1], endX, endY);
				stopAngle = endAngle >= startAngle ? endAngle - startAngle
						: endAngle + (360 - startAngle);
			}
			// A completed circle keeps drawing the full ring and returns before the previous
			// values are updated.
			if (isClockWiseCircleCompleted == true) {

				stopAngle = 360;
				compassPencilMovt(xVal + compassLineCords[0][0], yVal
						+ compassLineCords[0][1]);
				canvasLayout.removeView(findViewById(arcId));
				drawArc = canvasUtilObj.addRingViewPlain(ctx, canvasLayout,
						new int[] {
								compassLineCords[0][0] - pencilArcRadius,
								compassLineCords[0][1] - pencilArcRadius },
						arcColor, pencilArcRadius, startAngle, stopAngle);
				drawArc.setId(arcId);
				return;

			} else {
				
				// The short-term direction follows whether the sweep grew or shrank since the last
				// move.
				if(stopAngle1!=-1 && prevStopAngle!=-1 && stopAngle1!=prevStopAngle){
					tempRotDirection=stopAngle1>prevStopAngle ?1001:1002;
				}
				// Within a few degrees of the start, turning back freezes the sweep
				// (isCalculateEndAngle false), so it cannot jump to nearly 360; turning forward
				// again unfreezes it.
				if (tempRotDirection == 1002
						&& (stopAngle < 3 || stopAngle > 360 - 5)) {
					isCalculateEndAngle = false;
				} else if (tempRotDirection == 1001
						&& (stopAngle < 3 || stopAngle > 360 - 5)) {
					isCalculateEndAngle = true;
				}
				// Checkpoints: 180 to 189 while turning forward, then 340 to 347, then 350 to 355
				// completes the circle.
				if (stopAngle >= 180 && stopAngle < 190 && tempRotDirection==1001) {
					isCrossed180Degree = true;
				}
				if (stopAngle >= 340 && stopAngle < 360 - 12 && tempRotDirection==1001
						&& isCrossed180Degree) {
					isCrossed340Degree = true;
				}
				if (stopAngle >= 350 && stopAngle <= 360 - 5
						&& isCrossed340Degree && isCrossed180Degree) {
					stopAngle = 360;
					isClockWiseCircleCompleted = true;
				}
				if (isClockWiseCircleCompleted) {
					isCalculateEndAngle = true;
					stopAngle = 360;
				}
				// Redraw bands: near-full sweeps need both checkpoints, sweeps of 180 or more need
				// the 180 checkpoint, and sweeps under 180 need none. A sweep that reaches a band
				// without its checkpoint, such as a jump from 20 to 200, collapses to zero
				// instead.
				if (stopAngle >= 340 && stopAngle <= 360 && isCrossed340Degree
						&& isCrossed180Degree&&tempRotDirection==1001&&isCalculateEndAngle) {
					compassPencilMovt(xVal + compassLineCords[0][0], yVal
							+ compassLineCords[0][1]);
					canvasLayout.removeView(findViewById(arcId));
					drawArc = canvasUtilObj.addRingViewPlain(ctx, canvasLayout,
							new int[] {
									compassLineCords[0][0] - pencilArcRadius,
									compassLineCords[0][1] - pencilArcRadius },
							arcColor, pencilArcRadius, startAngle, stopAngle);
					drawArc.setId(arcId);
				} else if (stopAngle >= 180 && stopAngle < 340
						&& isCrossed180Degree&&isCalculateEndAngle) {
					compassPencilMovt(xVal + compassLineCords[0][0], yVal
							+ compassLineCords[0][1]);
					canvasLayout.removeView(findViewById(arcId));
					drawArc = canvasUtilObj.addRingViewPlain(ctx, canvasLayout,
							new int[] {
									compassLineCords[0][0] - pencilArcRadius,
									compassLineCords[0][1] - pencilArcRadius },
							arcColor, pencilArcRadius, startAngle, stopAngle);
					drawArc.setId(arcId);
				} else if (stopAngle < 180 && stopAngle > 0&&isCalculateEndAngle) {
					compassPencilMovt(xVal + compassLineCords[0][0], yVal
							+ compassLineCords[0][1]);
					canvasLayout.removeView(findViewById(arcId));
					drawArc = canvasUtilObj.addRingViewPlain(ctx, canvasLayout,
							new int[] {
									compassLineCords[0][0] - pencilArcRadius,
									compassLineCords[0][1] - pencilArcRadius },
							arcColor, pencilArcRadius, startAngle, stopAngle);
					drawArc.setId(arcId);
				} else {
					endAngle = startAngle;
					stopAngle=0;
				}
			}
		}else if (rotDirection == 1002) {
				// The decreasing direction mirrors the above with negative sweeps: startAngle 30
				// and angle 350 give -40.
				stopAngle1 = angle > startAngle ? angle - startAngle -360
						: angle - startAngle ;

				if (isCalculateEndAngle) {
					endAngle = mathUtilObj.getAngleDegrees(compassLineCords[0][0],
							compassLineCords[0][1], endX, endY);
					stopAngle = endAngle > startAngle ? endAngle - startAngle-360
							: endAngle - startAngle ;
				}
				if (isAntiClockWiseCircleCompleted == true) {
					stopAngle =-360;
					compassPencilMovt(xVal + compassLineCords[0][0], yVal
							+ compassLineCords[0][1]);
					canvasLayout.removeView(findViewById(arcId));
					drawArc = canvasUtilObj.addRingViewPlain(ctx, canvasLayout,
							new int[] {
									compassLineCords[0][0] - pencilArcRadius,
									compassLineCords[0][1] - pencilArcRadius },
							arcColor, pencilArcRadius, startAngle, stopAngle);
					drawArc.setId(arcId);
					return;

				} else {
					
					
					// Here the short-term direction starts from the raw angle change and is
					// overridden by the sweep change when both sweeps are non-zero.
					tempRotDirection=angle<prevEndAngle?1002:1001;
					
					if(stopAngle1!=0 && prevStopAngle!=0 && stopAngle1!=prevStopAngle){
						tempRotDirection=stopAngle1<prevStopAngle?1002:1001;
					}
					if (tempRotDirection == 1001
							&& (stopAngle > -3 || stopAngle < -360 + 5)) {
						isCalculateEndAngle = false;
					} else if (tempRotDirection == 1002
							&& (stopAngle > -3 || stopAngle < -360 + 5)) {
						isCalculateEndAngle = true;
					}
					if (stopAngle <= -180 && stopAngle > -180 - 10 && tempRotDirection==1002) {
						isCrossedMinus180Degree = true;
					}
					if (stopAngle <= -340 && stopAngle > -360 + 12 && tempRotDirection==1002
							&& isCrossedMinus180Degree) {
						isCrossedMinus340Degree = true;
					}
					if (stopAngle <= -350 && stopAngle >= -360 + 5
							&& isCrossedMinus340Degree && isCrossedMinus180Degree) {
						stopAngle = -360;
						isAntiClockWiseCircleCompleted = true;
					}
					if (isAntiClockWiseCircleCompleted) {
						isCalculateEndAngle = true;
						stopAngle = -360;
					}
					if (stopAngle >= -360 && stopAngle <= -340 && isCrossedMinus340Degree
							&& isCrossedMinus180Degree&&tempRotDirection==1002&&isCalculateEndAngle) {
						compassPencilMovt(xVal + compassLineCords[0][0], yVal
								+ compassLineCords[0][1]);
						canvasLayout.removeView(findViewById(arcId));
						drawArc = canvasUtilObj.addRingViewPlain(ctx, canvasLayout,
								new int[] {
										compassLineCords[0][0] - pencilArcRadius,
										compassLineCords[0][1] - pencilArcRadius },
								arcColor, pencilArcRadius, startAngle, stopAngle);
						drawArc.setId(arcId);
					} else if (stopAngle > -340 && stopAngle <= -180
							&& isCrossedMinus180Degree&&isCalculateEndAngle) {
						compassPencilMovt(xVal + compassLineCords[0][0], yVal
								+ compassLineCords[0][1]);
						canvasLayout.removeView(findViewById(arcId));
						drawArc = canvasUtilObj.addRingViewPlain(ctx, canvasLayout,
								new int[] {
										compassLineCords[0][0] - pencilArcRadius,
										compassLineCords[0][1] - pencilArcRadius },
								arcColor, pencilArcRadius, startAngle, stopAngle);
						drawArc.setId(arcId);
					} else if (stopAngle > -180 && stopAngle < 0&&isCalculateEndAngle) {
						compassPencilMovt(xVal + compassLineCords[0][0], yVal
								+ compassLineCords[0][1]);
						canvasLayout.removeView(findViewById(arcId));
						drawArc = canvasUtilObj.addRingViewPlain(ctx, canvasLayout,
								new int[] {
										compassLineCords[0][0] - pencilArcRadius,
										compassLineCords[0][1] - pencilArcRadius },
								arcColor, pencilArcRadius, startAngle, stopAngle);
						drawArc.setId(arcId);
					} else {
						endAngle = startAngle;
						stopAngle=0;
					}
				}
			}
		// The first change of finger angle fixes the direction for the whole arc: a smaller angle
		// than before gives 1002, a larger one 1001 (90 then 95 gives 1001). initCompass and the
		// draw button clear it again.
		if (rotDirection==-1&&prevEndAngle != -1 && prevEndAngle != angle) {
			rotDirection=angle < prevEndAngle?1002:1001;
		}
		// Saved for the next move's comparisons.
		prevStopAngle=stopAngle1;
		prevEndAngle=angle;
	}
	
	/**
	 * Adds a vertex at (x, y) tagged with both shapes, unless a vertex already lies within 6 dp.
	 */
	private void createIntersectionLine(int x,int y,int lineId1,int lineId2){
		
		if(returnOverlapVertexId(x, y, 6)==-1){
			canvasUtilObj.addArcViewWithId(ctx, vertexLayout,
					++vertexId, vertexColor,new int[]
							{ x, y}, vertexRadius);
			
			vertexPosArray.put(vertexId, new int[] { x, y });
			
			insertInVertexIntersectionList(vertexId,lineId1,lineId2);
		}
	}
	
	
	/**
	 * Marks the angle between the new protractor line and an existing line lying along the
	 * protractor base at vertexId. It draws a ring of radius blockSize (id proLineId + 500) and a
	 * degree label (id proLineId + 600), and tags the vertex with the new line. Nothing happens
	 * when no aligned line ends at the vertex. It writes the shared startAngle field.
	 */
	private void createProtectorArc(int vertexId){
		
		int otherLineId=returnOtherVertexOfLine(vertexId);
		if(otherLineId!=-1){
			// Angle between the protractor's rotation and the new line, folded to at most 180:
			// rotation 30 and endAngle 250 give 220, then 140.
			int angleDiff=0;
			if (proToolLayout.getRotation() > endAngle) {
				angleDiff = (Math.round(proToolLayout.getRotation())) - endAngle;
			} else {
				angleDiff = Math.round(endAngle - proToolLayout.getRotation());
			}
			if (angleDiff > 180) {
				angleDiff = 360 - angleDiff;
			}
			int stopAngle=0;
			int [] vertex1PosArray=vertexPosArray.get(vertexId);
			int [] vertex2PosArray=vertexPosArray.get(otherLineId);
			// The start and sweep of the marking arc depend on which side of the vertex the base
			// line's other end lies, and on the rotation.
			if(vertex1PosArray[0]<vertex2PosArray[0]){
				if(proToolLayout.getRotation()==0){
					angleDiff=angleDiff+startAngle;
					stopAngle=angleDiff*-1;
					
				}else if(proToolLayout.getRotation()>=90){
					startAngle=startAngle-180;
					stopAngle=endAngle-startAngle;
				}else{
					stopAngle=angleDiff*-1;	
				}
			}else{
				if(proToolLayout.getRotation()<90 && startAngle!=180){
					startAngle=(startAngle+180)%360;
				}
				stopAngle = endAngle - startAngle;
				if (stopAngle > 180) {
					stopAngle = 360 - stopAngle;
				}
			}
			

			drawArc = canvasUtilObj.addRingViewPlain(ctx, canvasLayout,
					new int[] { vertex1PosArray[0] - blockSize,
							vertex1PosArray[1] - blockSize }, compassLineColor,
					blockSize, startAngle, stopAngle);
			drawArc.setId(proLineId + 500);

			// The label sits addX dp from the vertex, rotated to startAngle plus a quarter of the
			// sweep; stopAngle / 4 is integer division.
			int addX = stopAngle >= 0 ? 60 : 40;
			addX = MkWidgetUtil.getDpAsPerResolutionX(addX);
			int[] cordPosition = mathUtilObj.rotateLabelPoint(
					vertex1PosArray[0], vertex1PosArray[1], startAngle
							+ (double) (stopAngle / 4), vertex1PosArray[0]
							+ addX, vertex1PosArray[1]);
			// The displayed angle is the sweep's size, taken modulo 360.
			angleDiff = Math.abs(stopAngle) % 360;
			canvasUtilObj.addTaggedLabel(
					ctx,
					canvasLayout,
					proLineId + 600,
					new Integer[] { cordPosition[0], cordPosition[1] },
					String.valueOf(angleDiff) + "\u00b0", txtColor,
					canvasTextSize, txtAlpha, typeface);
			
			insertInVertexIntersectionList(vertexId, proLineId, -1);
		}
	}
	/**
	 * Adds a vertex at the given coordinates with a text label beside it, and records the text
	 * under the new vertex id + 500.
	 */
	private void createVertexWithLabel(int[] coordinates,String vertexName){
		canvasUtilObj.addArcViewWithId(ctx, vertexLayout,
				++vertexId, vertexColor,coordinates, vertexRadius);
		vertexPosArray.put(vertexId, coordinates);
		Integer [] offsetPoints=mathUtilObj.computePointLabelPosition(coordinates[0], coordinates[1]);
		canvasUtilObj.addTaggedLabel(ctx,
				canvasLayout, selViewId + 500,
				offsetPoints,
				vertexName, txtColor,canvasTextSize,txtAlpha, typeface);
		labelTextMap.put(vertexId+500, vertexName);
	}

    /**
     * Looks up every view in the inflated layout, attaches listeners, loads colours, sizes the
     * tool panels and creates all the maps. The rest of the class assumes this has run.
     */
    private void declareParams() {
        canvasUtilObj = ViewFactory.getInstance(ctx);
        mathUtilObj = WidgetHelper.getInstance();
        typeface = mathUtilObj.getStyledTypeface(ctx,'R');

        // Tool index i matches imgVwToolsId[i]; each tool gets its own ToolsTouchListener
        // instance.
        imgVwTools = new ImageView[imgVwToolsId.length];
        for (int i = 0; i < imgVwToolsId.length; i++) {
            imgVwTools[i] = (ImageView) findViewById(imgVwToolsId[i]);
            imgVwTools[i].setOnTouchListener(new ToolsTouchListener());
        }

        imgVwLabels = new ImageView[labelsId.length];

        verticalScrollView = (ScrollView) findViewById(R.id.verticalScrollView);
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        // Animates scrollY to the scroll view's bottom with zero duration.
        translateScrollView(verticalScrollView, verticalScrollView.getBottom(),
                0, "scrollY");

        // scroll the canvas to its initial position
        postThreadDelayed(new Runnable() {

            @Override
            public void run() {
                // Posted so it runs after layout. The offsets are (1200 - (960 - 72)) / 2 = 156 dp
                // across and (1100 - 540) / 2 = 280 dp down, each scaled for the screen.
                int iW = (MkWidgetUtil.getDpAsPerResolutionX(1200)
                        - (MkWidgetUtil.getDpAsPerResolutionX(960) - MkWidgetUtil
                        .getDpAsPerResolutionX(72))) / 2;
                int iH = (MkWidgetUtil.getDpAsPerResolutionX(1100)
                        - MkWidgetUtil.getDpAsPerResolutionX(540)) / 2;
                horizontalScrollView.scrollTo(iW, 0);
                verticalScrollView.scrollTo(0, iH);

            }
        }, 0);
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
        selectionLayout= (RelativeLayout) findViewById(R.id.selectionLayout);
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

        // Each submenu view is stored both in its named field and in subMenuViews.
        subMenuViews[0] = imgVwArcS1 = (ImageView) findViewById(R.id.imageViewLockTool);
        subMenuViews[1] = imgVwArcS2 = (ImageView) findViewById(R.id.imageViewArcState2);
        subMenuViews[2] = imgVwArcS3 = (ImageView) findViewById(R.id.imageViewArcTool);
        subMenuViews[3] = imgVwLineS1 = (ImageView) findViewById(R.id.imageViewLineState1);
        subMenuViews[4] = imgVwLineS2 = (ImageView) findViewById(R.id.imageViewLineState2);
        subMenuViews[5] = imgVwLineS3 = (ImageView) findViewById(R.id.imageViewLineState3);

        imgVwAnsImgs=new ImageView[]{(ImageView) findViewById(R.id.imageViewAns1),
                (ImageView) findViewById(R.id.imageViewAns2),
                (ImageView) findViewById(R.id.imageViewAns3),
                (ImageView) findViewById(R.id.imageViewAns4),
                (ImageView) findViewById(R.id.imageViewAns5),
                (ImageView) findViewById(R.id.imageViewAns6),
                (ImageView) findViewById(R.id.imageViewAns7),
                (ImageView) findViewById(R.id.imageViewAns8)};
        imgVwLine = (ImageView) findViewById(R.id.imageViewLine);
        imgVwCompass = (ImageView) findViewById(R.id.imageViewCompass);
        imgVwCloseAns= (ImageView) findViewById(R.id.imageViewCloseAns);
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
        imageViewInstContentParent=(RelativeLayout) findViewById(R.id.imageViewInstContentParent);

        imgVwHelpIcon = (ImageView) findViewById(R.id.imageViewHelpStroke);

        helpStrokeColor = ResourceAccess.color(ctx,R.color.helpstroke_color);
        lineColor = ResourceAccess.color(ctx,R.color.line_color);
        rLineColor = ResourceAccess.color(ctx,R.color.rline_color);
        highlightColor = ResourceAccess.color(ctx,R.color.selection_color);
        vertexColor = ResourceAccess.color(ctx,R.color.vertex_color);
        arcColor = ResourceAccess.color(ctx,R.color.arc_color);
        toolHlColor = Color.BLACK;
        scrollModeSelectedColor = Color.parseColor("#0A62C3");
        modeColor = Color.parseColor("#1094F6");
        disableColor = Color.parseColor("#B0BEC5");
        toolBarColor = ResourceAccess.color(ctx,R.color.toolbar_color);
        btnDefColor = ResourceAccess.color(ctx,R.color.btndef_color);
        btnPressColor = ResourceAccess.color(ctx,R.color.btnpress_color);
        rDefColor = ResourceAccess.color(ctx,R.color.roughicon_defcolor);
        rHlColor = ResourceAccess.color(ctx,R.color.roughicon_hlcolor);
        compassLineColor = ResourceAccess.color(ctx,R.color.compassline_color);
        txtColor = ResourceAccess.color(ctx,R.color.text_color);
        // 255 draws labels fully opaque.
        txtAlpha = 255;
        // The first six turns of this loop also give the six submenu views the LabelTouchListener,
        // which handles the lock, draw and line-type buttons.
        for (int i = 0; i < labelsId.length; i++) {
            imgVwLabels[i] = (ImageView) findViewById(labelsId[i]);
            imgVwLabels[i].setOnTouchListener(new LabelTouchListener());
            if (i < subMenuViews.length) subMenuViews[i].setOnTouchListener(new LabelTouchListener());
        }
        int helpBtnIds[]   ={R.id.imageViewHelpBtn1,R.id.imageViewHelpBtn2,R.id.imageViewHelpBtn3,
                R.id.imageViewHelpBtn4,R.id.imageViewHelpBtn5,R.id.imageViewHelpBtn6,
                R.id.imageViewHelpBtn7,R.id.imageViewHelpBtn8};
        imgVwHelpBtn=new ImageView[8];
        for (int i = 0; i < 8; i++) {
            imgVwHelpBtn[i] = (ImageView) findViewById(helpBtnIds[i]);
            imgVwHelpBtn[i].setOnClickListener(new HelpBtnClickListener());
        }

        // Question resource: the first line becomes the heading and the second line the text, or
        // empty text when there is no second line.
        String[] quesText = getResources().getString(quesResId).split("\n");
        TextView txtVwQuesHead = (TextView) findViewById(R.id.textViewRQuesHead);
        txtVwQuesHead.setText(quesText[0]);
        TextView txtView = (TextView) findViewById(R.id.textViewRQuesText);
        txtView.setText(quesText.length > 1 ? quesText[1] : "");

        // The rough-sketch canvas has its own listener; the construction canvas uses
        // CanvasTouchListener.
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

        androidx.appcompat.widget.UiHelper.setBorderedBackground("#42A5F5", mathUtilObj, txtVwReset, Typeface.NORMAL,
                1, 16f);
        androidx.appcompat.widget.UiHelper.setBorderedBackground("#42A5F5", mathUtilObj, txtVwShowAns, Typeface.NORMAL,
                1, 16f);

        androidx.appcompat.widget.UiHelper.setBorderedBackground("#42A5F5", mathUtilObj, txtVwAnsMethod1, Typeface.NORMAL,
                2, 16f);

        androidx.appcompat.widget.UiHelper.setBorderedBackground("#42A5F5", mathUtilObj, txtVwAnsMethod2, Typeface.NORMAL,
                1, 16f);

        mathUtilObj.setRoundedBackground(closeInstLayout, Color.parseColor("#1976D2"), 4);

        // Touching the rotate icon only sets isProtectorRotate. Returning false leaves the event
        // unconsumed, and the canvas handlers act on the flag.
        imgVwProRotIcon.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isProtectorRotate = true;
                return false;
            }
        });

        // Likewise marks the selection popup as being dragged: CanvasTouchListener moves it, and
        // unselectMultipleViews keeps it open while the flag is set.
        selectionListPopup.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isSelListMove = true;
                return false;
            }
        });

        int H = MkWidgetUtil.getDpAsPerResolutionX(73);
        int W = MkWidgetUtil.getDpAsPerResolutionX(77);
        // Tool panels are placed using their left and top margins (posX, posY).
        setToolLayoutParams(lineToolsLayout, H,MkWidgetUtil.getDpAsPerResolutionX(276));
        setToolLayoutParams(labelLayout, H, 144);

        setToolLayoutParams(arrowLabelLayout, H, 144);
        setToolLayoutParams(arcToolsLayout, H, 322);

        // Fixed-size coordinate buffers: two points for each line, one row per compass view.
        compassLineCords = new int[2][2];
        compassInitialCordsArcMode = new int[1][2];
        compassVwPos = new int[6][2];
        proLineCords = new int[2][2];
        proRotCords = new int[2][2];
        proVwPos = new int[4][2];

        isRPencil = true;
        isLineUp = false;

        selToolId=-1;
        // LinkedHashSet keeps centre vertices unique and in insertion order.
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
        // ansMap and requiredLabelListForAnswer are created only here, so initValues never clears
        // them.
        ansMap = new SparseArray<String[]>();
        requiredLabelListForAnswer=new ArrayList<String>();

    }

    /**
     * Removes a segment's label, view and records, then the vertices its crossings created. The
     * crossing cleanup reads selViewId; deleteView passes selViewId as lineId, so the two match.
     */
    private void deleteLine(int lineId) {
        androidx.appcompat.widget.UiHelper.removeLabelView(lineId, 500, this, canvasLayout);
        canvasLayout.removeView(findViewById(lineId));
        lineVertexMap.delete(lineId);
        linePosArray.delete(lineId);
        deleteLineIntersVertex(selViewId);
    }

	/**
	 * Deletes the selected shape, chosen by id range, with its labels, icons, records and any
	 * vertices that only it held. Anything outside the ranges, such as a vertex, is only
	 * unselected.
	 */
	private void deleteView() {

		// id ranges: 1000-1999 lines, 3001-4000 arcs, 4001-4999 protractor lines, 6000-6499 rays
		if (selViewId < 2000 && selViewId >= 1000) {
			// Line: view and records first, then its end and crossing vertices.
			deleteLine(selViewId);
			deleteVertexOfLine(selViewId);

		} else if (selViewId > 3000 && selViewId < 4001) {
			// Arc: vertices go first, while the arc's hit area is still recorded, because
			// deleteVertexOfArc tests points against it.
			deleteVertexOfArc(selViewId);
			canvasLayout.removeView(findViewById(selViewId));

			// An arc in arcMappingFor180Plus also has entries at selViewId + 1 in arcPosArray,
			// arcValuesArray and arcCornersArray, and vertices on that half, which go with it.
			if (arcMappingFor180Plus.indexOfKey(selViewId) >= 0) {
				deleteVertexOfArc(selViewId + 1);
				arcMappingFor180Plus.remove(selViewId);
				arcPosArray.remove(selViewId + 1);
				arcValuesArray.remove(selViewId + 1);
				arcCornersArray.remove(selViewId + 1);
			}

			arcPosArray.remove(selViewId);
			arcValuesArray.remove(selViewId);
			arcCornersArray.remove(selViewId);

		} else if (selViewId >= 4001 && selViewId < 5000) {

			// Protractor line: the view plus the views at offsets 500 (marking arc), 600 (angle
			// label), 700 (user label) and 800 (end icon); screen 119 may also have one at offset
			// 950.
			canvasLayout.removeView(findViewById(selViewId));
			androidx.appcompat.widget.UiHelper.removeLabelView(selViewId, 500, this, canvasLayout);
			androidx.appcompat.widget.UiHelper.removeLabelView(selViewId, 600, this, canvasLayout);
			androidx.appcompat.widget.UiHelper.removeLabelView(selViewId, 700, this, canvasLayout);
			androidx.appcompat.widget.UiHelper.removeLabelView(selViewId, 800, this, canvasLayout);

			if (screenNo == 119) {
				if (findViewById(selViewId + 950) != null) {
					androidx.appcompat.widget.UiHelper.removeLabelView(selViewId, 950, this, canvasLayout);
				}
			}

			proLinePosArray.delete(selViewId);
			deleteLineIntersVertex(selViewId);
			deleteVertexOfLine(selViewId);

		} else if (selViewId >= 6000 && selViewId < 6500) {
			// Ray: crossing vertices, then end vertices, then the view plus offsets 500 and 2000
			// (labels) and 1000 and 1500 (end icons).
			deleteLineIntersVertex(selViewId);
			deleteVertexOfRay(selViewId);

			canvasLayout.removeView(findViewById(selViewId));
			androidx.appcompat.widget.UiHelper.removeLabelView(selViewId, 500, this, canvasLayout);
			androidx.appcompat.widget.UiHelper.removeLabelView(selViewId, 1000, this, canvasLayout);
			androidx.appcompat.widget.UiHelper.removeLabelView(selViewId, 1500, this, canvasLayout);
			androidx.appcompat.widget.UiHelper.removeLabelView(selViewId, 2000, this, canvasLayout);

			rayPosArray.delete(selViewId);

		} else {

			unselectView(selViewId);

		}

		// Drops the deleted id from the selection and clears any remaining highlights.
		if (selectedView.size() > 0 && selViewId != -1) {
			selectedView.remove(selectedView.indexOf(selViewId));
			unselectMultipleViews();
		}

		selViewId = -1;

	}

	/**
	 * Removes vertexId from every shape list in vertexIntersMap and deletes each vertex whose list
	 * becomes too short. The minimum is one entry if a listed line or ray ends at that vertex, two
	 * otherwise.
	 */
	private void deleteVertex(int vertexId) {

		// iterate through the whole vertexInters Map
		for (int i = 0; i < vertexIntersMap.size(); i++) {

			// get id
			int id = vertexIntersMap.keyAt(i);

			// check if the view the vertex is intersecting has been deleted
			// if yes then subsequently remove
			ArrayList<Integer> currentVertexList = vertexIntersMap.get(id);

			if (currentVertexList.contains(vertexId)) {
				currentVertexList.remove(Integer.valueOf(vertexId));
			}

			int newCount = 2;

			if (ifContainsRayOrLine(id, currentVertexList)) {
				newCount = 1;
			} else {
				newCount = 2;
			}

			if (vertexIntersMap.get(id).size() < newCount) {
				// delete both.
				vertexIntersMap.delete(id);

				// remove from layout
				vertexLayout.removeView(findViewById(id));
				androidx.appcompat.widget.UiHelper.removeLabelView(id, 500, this, canvasLayout);

				vertexPosArray.delete(id);

				// SparseArray shifts later entries down after a delete, so the index steps back to
				// visit the entry that moved into this slot.
				i--;
			} else {
				vertexIntersMap.remove(id);
				vertexIntersMap.put(id, currentVertexList);
			}
		}
	}

	/**
	 * Updates vertices the deleted line passed through. A vertex held only by this line is
	 * removed. With two shapes it is removed when the other is an arc it is not the centre of;
	 * otherwise the line is dropped from its list. With more shapes the line is dropped. An end
	 * point shared with another segment therefore survives with that segment alone.
	 */
	private void deleteVertexOfLine(int lineId) {
		// iterate through the whole vertexInters Map
		ArrayList<Integer> vertexToDelete = new ArrayList<Integer>();
		for (int i = 0; i < vertexIntersMap.size(); i++) {

			// get id
			int id = vertexIntersMap.keyAt(i);
			boolean delVertex = false;

			// check if the view the vertex is intersecting has been deleted
			// if yes then subsequently delete

			ArrayList<Integer> idList = vertexIntersMap.get(id);
			if (idList.size() == 1 && idList.get(0) == lineId) {
				delVertex = true;
			} else if (idList.size() == 2) {
				if (idList.contains(lineId)) {
					ArrayList<Integer> tempList = new ArrayList<Integer>(idList);
					tempList.remove(tempList.indexOf(lineId));
					if ((tempList.get(0) >= 3000 && tempList.get(0) < 4000) && !(arcCenterVertexList.contains(id))) {
						delVertex = true;
					} else {
						idList.remove(Integer.valueOf(lineId));
						vertexIntersMap.remove(id);
						vertexIntersMap.put(id, idList);
					}
				}
			} else if (idList.size() > 2) {
				if (idList.contains(lineId)) {
					idList.remove(Integer.valueOf(lineId));
					vertexIntersMap.remove(id);
					vertexIntersMap.put(id, idList);
				}
			}

			if (delVertex) {
				// delete

				vertexToDelete.add(id);

				// remove from layout
				vertexLayout.removeView(findViewById(id));

				androidx.appcompat.widget.UiHelper.removeLabelView(id, 500, this, canvasLayout);
			}

		}

		// Deletions wait until the loop ends, so the loop's indices stay valid.
		for (int j = 0; j < vertexToDelete.size(); j++) {
			vertexIntersMap.delete(vertexToDelete.get(j));
			vertexPosArray.delete(vertexToDelete.get(j));
		}
	}

	/**
	 * Removes vertices created where this straight shape crossed others. Those with exactly two
	 * entries in their shape list are removed with their label. Every one of these vertex ids is
	 * then taken out of the other shapes' crossing lists, and lists left empty are removed.
	 */
	private void deleteLineIntersVertex(int lineId) {
		ArrayList<Integer> interVertex = lineInterVertexMap.get(lineId);
		ArrayList<Integer> deletedVertex = new ArrayList<Integer>();
		if (interVertex != null && interVertex.size() > 0) {

			for (int j = 0; j < interVertex.size(); j++) {

				deletedVertex.add(interVertex.get(j));

				if (vertexIntersMap.get(interVertex.get(j)).size() == 2) {

					// remove from layout
					vertexLayout.removeView(findViewById(interVertex.get(j)));

					canvasLayout.removeView(findViewById(interVertex.get(j) + 500));

					// delete
					vertexPosArray.remove(interVertex.get(j));
					vertexIntersMap.delete(interVertex.get(j));

				}
			}

			lineInterVertexMap.remove(lineId);

			for (int j = 0; j < lineInterVertexMap.size(); j++) {
				int id = lineInterVertexMap.keyAt(j);
				ArrayList<Integer> vertexList = lineInterVertexMap.get(id);
				for (int k = 0; k < deletedVertex.size(); k++) {
					if (vertexList.contains(deletedVertex.get(k))) {
						vertexList.remove(vertexList.indexOf(deletedVertex.get(k)));
						if (vertexList.size() >= 1) {
							lineInterVertexMap.put(id, vertexList);
						} else {
							lineInterVertexMap.delete(id);
							// Steps back after a delete, so the entry that shifts into this index
							// is not skipped.
							j--;
						}
					}

				}

			}

		}
	}

	/**
	 * Updates vertices on the deleted arc. Where only arcs meet, a vertex between exactly two arcs
	 * is removed if it lies on both, otherwise the arc is dropped from its list. Elsewhere, a
	 * vertex held only by this arc is removed. One shared with a single other shape is removed
	 * unless it is an arc centre, which then stops being one. Busier vertices only drop the arc.
	 */
	private void deleteVertexOfArc(int arcId) {
		// iterate through the whole vertexInters Map

		ArrayList<Integer> vertexToDelete = new ArrayList<Integer>();
		for (int i = 0; i < vertexIntersMap.size(); i++) {

			// get id
			int id = vertexIntersMap.keyAt(i);

			// check if the view the vertex is intersecting has been deleted
			// if yes then subsequently delete
			ArrayList<Integer> vertexList = vertexIntersMap.get(id);

			// checking valid VertexIntersMap
			Collections.sort(vertexList);

			boolean isInsideFirstArc = false, isInsideSecondArc = false;

			// After sorting, first and last entries in 3000 to 3999 mean every entry is an arc.
			if (vertexList.contains(arcId) && vertexList.size() >= 2 && vertexList.get(0) >= 3000
				&& vertexList.get(vertexList.size() - 1) < 4000) {

				// vertex lies only on arcs
				if (vertexList.size() == 2) {
					isInsideFirstArc = checkIfInsideArc(vertexList.get(0), vertexPosArray.get(id)[0], vertexPosArray.get(id)[1]);
					isInsideSecondArc = checkIfInsideArc(vertexList.get(1), vertexPosArray.get(id)[0], vertexPosArray.get(id)[1]);
				}

				if (isInsideFirstArc && isInsideSecondArc) {
					vertexToDelete.add(id);

					// remove from layout
					vertexLayout.removeView(findViewById(id));
					androidx.appcompat.widget.UiHelper.removeLabelView(id, 500, this, canvasLayout);
				} else {
					vertexList.remove(Integer.valueOf(arcId));
					vertexIntersMap.remove(id);
					vertexIntersMap.put(id, vertexList);
				}

			} else {
				if (vertexList.size() == 1 && vertexList.contains(arcId)) {
					if (vertexList.contains(arcId)) {
						// removing vertexIntersmap for displaying as intersecting point
						vertexToDelete.add(id);

						// remove from layout
						vertexLayout.removeView(findViewById(id));
						androidx.appcompat.widget.UiHelper.removeLabelView(id, 500, this, canvasLayout);
					}
				} else if (vertexList.contains(arcId) && vertexList.size() == 2) {
					if (!arcCenterVertexList.contains(id)) {
						vertexToDelete.add(id);

						// remove from layout
						vertexLayout.removeView(findViewById(id));
						androidx.appcompat.widget.UiHelper.removeLabelView(id, 500, this, canvasLayout);
					} else {
						if (arcCenterVertexList.contains(id)) {
							arcCenterVertexList.remove(id);
						}
						vertexList.remove(Integer.valueOf(arcId));
						vertexIntersMap.remove(id);
						vertexIntersMap.put(id, vertexList);
					}

					continue;

				} else if (vertexList.contains(arcId) && vertexList.size() > 2) {
					vertexList.remove(Integer.valueOf(arcId));
					vertexIntersMap.remove(id);
					vertexIntersMap.put(id, vertexList);
				}
			}

		}

		// Deletions wait until the loop ends, so the loop's indices stay valid.
		for (int j = 0; j < vertexToDelete.size(); j++) {
			vertexIntersMap.delete(vertexToDelete.get(j));
			vertexPosArray.delete(vertexToDelete.get(j));
		}

	}

	/**
	 * Updates vertices on the deleted ray. A vertex held only by the ray is removed. With two
	 * shapes it stays, minus the ray, when the other is a line, another ray, or an arc centred
	 * there; otherwise it is removed. With more shapes the ray is dropped.
	 */
	private void deleteVertexOfRay(int rayId) {
		// iterate through the whole vertexInters Map
		ArrayList<Integer> vertexToDelete = new ArrayList<Integer>();
		for (int i = 0; i < vertexIntersMap.size(); i++) {

			// get id
			int id = vertexIntersMap.keyAt(i);

			// check if the view the vertex is intersecting has been deleted
			// if yes then subsequently delete
			ArrayList<Integer> vertexList = vertexIntersMap.get(id);
			boolean isLineConnected = false;

			if (vertexList.contains(rayId) && vertexList.size() == 2) {
				ArrayList<Integer> tempList = new ArrayList<Integer>(vertexList);
				tempList.remove(tempList.indexOf(rayId));

				if (tempList.get(0) >= 1000 && tempList.get(0) < 2000) {
					isLineConnected = true;
				}

				if (tempList.get(0) >= 3000 && tempList.get(0) < 4000) {
					if (arcCenterVertexList.contains(id))
						isLineConnected = true;
				}

				if (tempList.get(0) >= 6000 && tempList.get(0) < 7000) {
					isLineConnected = true;
				}

			}

			if (vertexList.contains(rayId) && vertexList.size() == 1) {

				// removing ray and its layouts
				vertexToDelete.add(id);

				// remove from layout
				vertexLayout.removeView(findViewById(id));

				androidx.appcompat.widget.UiHelper.removeLabelView(id, 500, this, canvasLayout);

			} else if (vertexList.contains(rayId) && vertexList.size() == 2) {

				if (isLineConnected) {
					vertexList.remove(Integer.valueOf(rayId));
					vertexIntersMap.remove(id);
					vertexIntersMap.put(id, vertexList);
				} else {
					vertexToDelete.add(id);

					// remove from layout
					vertexLayout.removeView(findViewById(id));

					androidx.appcompat.widget.UiHelper.removeLabelView(id, 500, this, canvasLayout);
				}

			} else if (vertexList.contains(rayId) && vertexList.size() >= 2) {

				vertexList.remove(Integer.valueOf(rayId));
				vertexIntersMap.remove(id);
				vertexIntersMap.put(id, vertexList);

			}
		}

		// Deletions wait until the loop ends, so the loop's indices stay valid.
		for (int j = 0; j < vertexToDelete.size(); j++) {
			vertexIntersMap.delete(vertexToDelete.get(j));
			vertexPosArray.delete(vertexToDelete.get(j));
		}
	}

	// display list of selected Views.
	@SuppressWarnings("deprecation")
	private void displayMultiSelectList(boolean activePencil, boolean erase, boolean lineTool, boolean vertexTool, boolean arcTool, boolean protractorTool, boolean rulerTool) {

		// Rebuilds the selection popup with a header and one row per selected id. The seven flags
		// travel by position through insertSelectionView and insertTextView into
		// SelViewClickListener. There they mean compass point, line start, line end, ray start,
		// ray end, double-ray start and double-ray end; the parameter names along the way do not
		// describe them.
		selectionListPopup.removeAllViews();

		if (selectionLayout.getVisibility() == View.INVISIBLE) {
			AnimationUtil.fadeView(selectionLayout, 0.0f, 1.0f, 300, 0);
		}

		LinearLayout popUpLayout = new LinearLayout(ctx);
		popUpLayout.setOrientation(LinearLayout.VERTICAL);
		popUpLayout.setBackgroundColor(Color.parseColor("#90A4AE"));


		int ellipseWidth = MkWidgetUtil.getDpAsPerResolutionX(192);

		int rectWdth = ellipseWidth;

		RelativeLayout.LayoutParams selectionListParams = new RelativeLayout.LayoutParams(rectWdth, RelativeLayout.LayoutParams.WRAP_CONTENT);

		selectionListPopup.addView(popUpLayout, selectionListParams);

		int[] selPopPos = new int[2];
		// The popup reopens at (2 * blockSize, blockSize) on every call, so a previous drag is
		// lost.
		selPopPos[0] = blockSize * 2;
		selPopPos[1] = blockSize;

		selListPopUpPos = selPopPos;

		selectionListPopup.setX(selPopPos[0]);
		selectionListPopup.setY(selListPopUpPos[1]);

		int elementHeight = MkWidgetUtil.getDpAsPerResolutionX(36);
		int fontColor = Color.parseColor("#FFFFFF");
		int backgroundColor = Color.parseColor("#90A4AE");
		LinearLayout.LayoutParams lengthTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, elementHeight);
		TextView selectionText;

		selectionText = insertTextView("ELEMENTS", fontColor, backgroundColor, -1, false, false, false, false, false, false, false);

		popUpLayout.addView(selectionText, lengthTextParams);

		// Running numbers per kind, each starting at 1: index 0 for lines and points, 1 for arcs,
		// 2 for angle rays, 3 for rays.
		int[] indexReq = { 1, 1, 1, 1 };

		// add a row for each selected view
		for (int i = 0; i < selectedView.size(); i++) {
			insertSelectionView(popUpLayout, i, selectedView.get(i), indexReq, activePencil, erase, lineTool, vertexTool, arcTool, protractorTool, rulerTool);
		}

	}

	/**
	 * Recomputes which tools accept touches. Select needs something on the canvas, label needs a
	 * selected vertex, protractor line or ray, and delete needs a selected non-vertex; compass and
	 * protractor stay on. The active tool (and the select tool in selection mode) is then
	 * highlighted, and an empty canvas greys select again.
	 */
	private void enableDisableTools() {

		enableDisableATool(0, canvasLayout.getChildCount() > 0);
		enableDisableATool(2, !(selViewId == -1 || !(isSelViewVertex() || isSelViewProLine() || isSelViewRay())));
		enableDisableATool(3, true);
		enableDisableATool(4, true);
		enableDisableATool(5, !(selViewId == -1 || (isSelViewVertex())));

		if (selToolId != -1) {
			imgVwTools[selToolId].setBackgroundColor(toolHlColor);
		}

		if (isSelectionMode && canvasLayout.getChildCount() > 0) {
			imgVwTools[0].setBackgroundColor(toolHlColor);
		}

		if (canvasLayout.getChildCount() == 0) {
			imgVwTools[0].setBackgroundColor(disableColor);
		}
	}

	/**
	 * Enables or disables one tool by index and gives it the matching bar or disabled colour.
	 */
	private void enableDisableATool(int id, boolean isEnable) {
		imgVwTools[id].setEnabled(isEnable);
		imgVwTools[id].setBackgroundColor(isEnable ? toolBarColor : disableColor);
	}

	/**
	 * Registers a callback that disposes the screen and releases the main audio player when the
	 * screen is destroyed; nothing is released at call time.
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

	private void displayInterVertexLogs() {
		for (int i = 0; i < vertexIntersMap.size(); i++) {
			int id = vertexIntersMap.keyAt(i);
			String errorLog = " ";

			for (int j = 0; j < vertexIntersMap.get(id).size(); j++) {
				errorLog += " " + vertexIntersMap.get(id).get(j);
			}
		}

	}

	/**
	 * Checks the construction against ansMap for the given screen and returns true only if every
	 * answer entry is met. Points are found by label: the label's key in labelTextMap minus 500 is
	 * the vertex id. Any failure along the way, such as a missing label, ends in false through the
	 * catch.
	 */
	private boolean evaluateResponse(int checkForKey) {
		try {
			int cntr;
			if (checkForKey == 212) {
				// length of the first segment
				int ptId1 = labelTextMap.keyAt(labelTextMap.indexOfValue(ansMap.get(ansMap.keyAt(0))[1])) - 500;
				int ptId2 = labelTextMap.keyAt(labelTextMap.indexOfValue(ansMap.get(ansMap.keyAt(0))[2])) - 500;
				cntr = isInRangeLength(
						WidgetHelper.getDistance(vertexPosArray.get(ptId1)[0], vertexPosArray.get(ptId2)[0],
								vertexPosArray.get(ptId1)[1], vertexPosArray.get(ptId2)[1]),
						Math.round(Float.parseFloat(ansMap.get(ansMap.keyAt(0))[0]) * 2.0f * (float) blockSize),
						MkWidgetUtil.getDpAsPerResolutionX(16)) ? 1 : 0;

				// the other two segments have to be perpendicular
				int ptId3 = labelTextMap.keyAt(labelTextMap.indexOfValue(ansMap.get(ansMap.keyAt(1))[1])) - 500;
				int ptId4 = labelTextMap.keyAt(labelTextMap.indexOfValue(ansMap.get(ansMap.keyAt(1))[2])) - 500;
				int ptId5 = labelTextMap.keyAt(labelTextMap.indexOfValue(ansMap.get(ansMap.keyAt(2))[1])) - 500;
				int ptId6 = labelTextMap.keyAt(labelTextMap.indexOfValue(ansMap.get(ansMap.keyAt(2))[2])) - 500;
				double angleDiff = WidgetHelper.getAngleDegrees(vertexPosArray.get(ptId3)[0], vertexPosArray.get(ptId3)[1],
						vertexPosArray.get(ptId4)[0], vertexPosArray.get(ptId4)[1])
						- WidgetHelper.getAngleDegrees(vertexPosArray.get(ptId5)[0], vertexPosArray.get(ptId5)[1],
						vertexPosArray.get(ptId6)[0], vertexPosArray.get(ptId6)[1]);
				// Entries 2 and 3 name two segments whose direction angles must differ by 85 to 95
				// degrees; this adds 2. With three entries, the 3 needed for success therefore
				// requires both the length and the right angle.
				if (angleDiff > 85.0 && angleDiff < 95.0) {
					cntr += 2;
				}
			} else if (checkForKey == 213) {
				// length of the first segment
				int ptId1 = labelTextMap.keyAt(labelTextMap.indexOfValue(ansMap.get(ansMap.keyAt(0))[1])) - 500;
				int ptId2 = labelTextMap.keyAt(labelTextMap.indexOfValue(ansMap.get(ansMap.keyAt(0))[2])) - 500;
				cntr = isInRangeLength(
						WidgetHelper.getDistance(vertexPosArray.get(ptId1)[0], vertexPosArray.get(ptId2)[0],
								vertexPosArray.get(ptId1)[1], vertexPosArray.get(ptId2)[1]),
						Math.round(Float.parseFloat(ansMap.get(ansMap.keyAt(0))[0]) * 2.0f * (float) blockSize),
						MkWidgetUtil.getDpAsPerResolutionX(16)) ? 1 : 0;

				// the other two segments have to be perpendicular
				int ptId3 = labelTextMap.keyAt(labelTextMap.indexOfValue(ansMap.get(ansMap.keyAt(1))[1])) - 500;
				int ptId4 = labelTextMap.keyAt(labelTextMap.indexOfValue(ansMap.get(ansMap.keyAt(1))[2])) - 500;
				int ptId5 = labelTextMap.keyAt(labelTextMap.indexOfValue(ansMap.get(ansMap.keyAt(2))[1])) - 500;
				int ptId6 = labelTextMap.keyAt(labelTextMap.indexOfValue(ansMap.get(ansMap.keyAt(2))[2])) - 500;
				double angleDiff = WidgetHelper.getAngleDegrees(vertexPosArray.get(ptId3)[0], vertexPosArray.get(ptId3)[1],
						vertexPosArray.get(ptId4)[0], vertexPosArray.get(ptId4)[1])
						- WidgetHelper.getAngleDegrees(vertexPosArray.get(ptId5)[0], vertexPosArray.get(ptId5)[1],
						vertexPosArray.get(ptId6)[0], vertexPosArray.get(ptId6)[1]);
				if (angleDiff > 85.0 && angleDiff < 95.0) {
					cntr += 2;
				}
			} else if (checkForKey > 100 && checkForKey < 290) {
				cntr = 0;
				for (int i = 0; i < ansMap.size(); i++) {
					int ptId1 = labelTextMap.keyAt(labelTextMap.indexOfValue(ansMap.get(ansMap.keyAt(i))[1])) - 500;
					int ptId2 = labelTextMap.keyAt(labelTextMap.indexOfValue(ansMap.get(ansMap.keyAt(i))[2])) - 500;
					if (isInRangeLength(
							WidgetHelper.getDistance(vertexPosArray.get(ptId1)[0], vertexPosArray.get(ptId2)[0],
									vertexPosArray.get(ptId1)[1], vertexPosArray.get(ptId2)[1]),
							Math.round(Float.parseFloat(ansMap.get(ansMap.keyAt(i))[0]) * 2.0f * (float) blockSize),
							(checkForKey >= 108 && checkForKey <= 119) ? MkWidgetUtil
									.getDpAsPerResolutionX(25)
									: MkWidgetUtil
									.getDpAsPerResolutionX(16))) {
						cntr++;
					}
				}
			} else {
				cntr = 0;
			}
			// An empty answer map never passes.
			if (cntr == ansMap.size() && ansMap.size() > 0) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

    /**
     * Toggles a tool submenu: over 200 ms it slides in from its own width to the left while fading
     * in, or does the reverse.
     */
    private void expandCollapseSubMenu(View viewObj) {
		if (viewObj.getVisibility() == View.INVISIBLE) {
			AnimationUtil.fadeTranslateView(viewObj, 0.0f, 1.0f,
					-viewObj.getWidth(), 0, 0, 0,
					200, 0, false);
		} else {
			AnimationUtil.fadeTranslateView(viewObj, 1.0f, 0.0f, 0, 0,
					-viewObj.getWidth(), 0,
					200, 0, false);
		}
	}

    /**
     * Loads the worked-answer images for screenNo into the answer panel. Slot i shows fName[i] at
     * a scaled width of 960 and a scaled height of resId[i]; slots with an empty name are left as
     * they were.
     */
    private void generateShowAnsUI(boolean show) {
		String[] fName = null;
		int[] resId = null;

        switch (screenNo) {
        case 103:
			fName = new String[] { "t1_03a", "t1_03b", "", "", "", "", "", "" };
			resId = new int[] { 1200, 1200, 0, 0, 0, 0, 0, 0 };
			break;

        case 104:
			fName = new String[] { "t1_04a", "t1_04b", "", "", "", "", "", "" };
			resId = new int[] { 1200, 1200, 0, 0, 0, 0, 0, 0 };
			break;

        case 105:
			fName = new String[] { "t1_05a", "t1_05b", "", "", "", "", "", "" };
			resId = new int[] { 1200, 1200, 0, 0, 0, 0, 0, 0 };
			break;

        case 106:
			fName = new String[] { "t1_06a", "t1_06b", "", "", "", "", "", "" };
			resId = new int[] { 1200, 1200, 0, 0, 0, 0, 0, 0 };
			break;

        case 108:
			fName = new String[] { "t1_08a", "t1_08b", "t1_08c", "t1_08d",
					"t1_08e", "", "", "" };
			resId = new int[] { 960, 1200, 576, 1200, 529, 0, 0, 0 };
			break;

        case 109:
			fName = new String[] { "t1_09a", "t1_09b", "t1_09c", "t1_09d", "",
					"", "", "" };
			resId = new int[] { 959, 1007, 1151, 913, 0, 0, 0, 0 };
			break;

        case 110:
			fName = new String[] { "t1_10a", "t1_10b", "t1_10c", "t1_10d",
					"t1_10e", "t1_10f", "t1_10g", "t1_10h" };
			resId = new int[] { 1200, 671, 816, 863, 864, 863, 1200, 577 };
			break;

        case 111:
			fName = new String[] { "t1_11a", "t1_11b", "t1_11c", "t1_11d",
					"t1_11e", "", "", "" };
			resId = new int[] { 1200, 1008, 1200, 1200, 863, 0, 0, 0 };
			break;

        case 112:
			fName = new String[] { "t1_12a", "t1_12b", "t1_12c", "t1_12d",
					"t1_12e", "", "", "" };
			resId = new int[] { 1056, 672, 672, 672, 865, 0, 0, 0 };
			break;

        case 113:
			fName = new String[] { "t1_13a", "t1_13b", "t1_13c", "t1_13d",
					"t1_13e", "", "", "" };
			resId = new int[] { 1007, 672, 672, 672, 864, 0, 0, 0 };
			break;

        case 114:
			fName = new String[] { "t1_14a", "t1_14b", "t1_14c", "t1_14d",
					"t1_14e", "", "", "" };
			resId = new int[] { 1200, 720, 720, 1200, 673, 0, 0, 0 };
			break;

        case 115:
			fName = new String[] { "t1_15a", "t1_15b", "t1_15c", "t1_15d", "",
					"", "", "" };
			resId = new int[] { 1007, 1200, 577, 865, 0, 0, 0, 0 };
			break;

        case 116:
			fName = new String[] { "t1_16a", "t1_16b", "t1_16c", "t1_16d",
					"t1_16e", "", "", "" };
			resId = new int[] { 960, 576, 576, 672, 865, 0, 0, 0 };
			break;

        case 117:
			fName = new String[] { "t1_17a", "t1_17b", "t1_17c", "t1_17d", "",
					"", "", "" };
			resId = new int[] { 912, 1056, 529, 865, 0, 0, 0, 0 };
			break;

        case 118:
			fName = new String[] { "t1_18a", "t1_18b", "t1_18c", "t1_18d",
					"t1_18e", "", "", "" };
			resId = new int[] { 1103, 624, 720, 672, 864, 0, 0, 0 };
			break;

        case 119:
			fName = new String[] { "t1_19a", "t1_19b", "t1_19c", "t1_19d",
					"t1_19e", "", "", "" };
			resId = new int[] { 1200, 719, 768, 815, 865, 0, 0, 0 };
			break;

        case 202:
			fName = new String[] { "t2_02a", "t2_02b", "t2_02c", "t2_02d", "",
					"", "", "" };
			resId = new int[] { 1200, 1200, 625, 913, 0, 0, 0, 0 };
			break;

        case 203:
			fName = new String[] { "t2_03a", "t2_03b", "t2_03c", "t2_03d", "",
					"", "", "" };
			resId = new int[] { 1151, 1103, 624, 913, 0, 0, 0, 0 };
			break;

        case 204:
			fName = new String[] { "t2_04a", "t2_04b", "t2_04c", "t2_04d", "",
					"", "", "" };
			resId = new int[] { 1200, 1200, 623, 912, 0, 0, 0, 0 };
			break;

        case 205:
			fName = new String[] { "t2_05a", "t2_05b", "t2_05c", "t2_05d",
					"t2_05e", "t2_05f", "", "" };
			resId = new int[] { 768, 960, 960, 960, 960, 913, 0, 0 };
			break;

        case 206:
			fName = new String[] { "t2_06a", "t2_06b", "t2_06c", "", "", "",
					"", "" };
			resId = new int[] { 1055, 1200, 865, 0, 0, 0, 0, 0 };
			break;

        case 207:
			fName = new String[] { "t2_07a", "t2_07b", "t2_07c", "", "", "",
					"", "" };
			resId = new int[] { 815, 1200, 865, 0, 0, 0, 0, 0 };
			break;

        case 208:
			fName = new String[] { "t2_08a", "t2_08b", "t2_08c", "", "", "",
					"", "" };
			resId = new int[] { 1056, 719, 1151, 0, 0, 0, 0, 0 };
			break;

        case 209:
			fName = new String[] { "t2_09a", "t2_09b", "t2_09c", "t2_09d", "",
					"", "", "" };
			resId = new int[] { 1200, 1103, 1103, 431, 0, 0, 0, 0 };
			break;

        case 210:
			fName = new String[] { "t2_10a", "t2_10b", "", "", "", "", "", "" };
			resId = new int[] { 1103, 384, 1103, 385, 0, 0, 0, 0 };
			break;

        case 211:
			fName = new String[] { "t2_11a", "t2_11b", "", "", "", "", "", "" };
			resId = new int[] { 1103, 385, 0, 0, 0, 0, 0, 0 };
			break;

        case 212:
			fName = new String[] { "t2_12a", "t2_12b", "t2_12c", "t2_12d", "",
					"", "", "" };
			resId = new int[] { 1200, 1200, 1200, 479, 0, 0, 0, 0 };
			break;

        case 213:
			fName = new String[] { "t2_13a", "t2_13b", "t2_13c", "t2_13d", "",
					"", "", "" };
			resId = new int[] { 1200, 1200, 1200, 479, 0, 0, 0, 0 };
			break;

        default:
			break;
		}

		// Only non-empty names are shown, so trailing resId values beyond the named images have no
		// effect.
		for (int i = 0; i < imgVwAnsImgs.length; i++) {
			if (!fName[i].equals("")) {
				imgVwAnsImgs[i].setImageBitmap(MediaHelper.loadImage(fName[i]));
				imgVwAnsImgs[i].setLayoutParams(new LinearLayout.LayoutParams(MediaHelper
						.getScaledWidth(960), MediaHelper
						.getScaledWidth(resId[i])));

				imgVwAnsImgs[i].setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Highlights a selected shape: vertices (2001 to 2999) get the highlight colour, and other
	 * shapes are restyled through toggleSelListItem using selViewId.
	 */
	private void higlightView(int viewId) {
		if (selViewId != -1 && findViewById(viewId) != null) {
			//point
			if (viewId > 2000 && viewId < 3000)
				((CircleView) findViewById(viewId))
						.setColors(highlightColor);
			else {
				toggleSelListItem(selViewId, hlLineWidth, highlightColor);
			}
		}
	}

    /**
     * True when any line (1000 to 1999) or ray (6001 to 6999) in the list has the vertex at one of
     * its end points, with its x and y each matched against either end.
     */
    private boolean ifContainsRayOrLine(int ptViewId, ArrayList<Integer> selViewIDArr) {
		for (int i = 0; i < selViewIDArr.size(); i++) {
            if ((selViewIDArr.get(i) >= 1000 && selViewIDArr.get(i) < 2000) || (selViewIDArr.get(i) > 6000 && selViewIDArr.get(i) < 7000)) {

                int key = selViewIDArr.get(i);

            	int[][] endPts;
                endPts = (selViewIDArr.get(i) > 6000) ? rayPosArray.get(key, null) : linePosArray.get(key, null);

                if (endPts != null
                        && vertexPosArray != null
                        && (vertexPosArray.get(ptViewId)[0] == endPts[0][0] || vertexPosArray
                                .get(ptViewId)[0] == endPts[1][0])
                        && (vertexPosArray.get(ptViewId)[1] == endPts[0][1] || vertexPosArray
                                .get(ptViewId)[1] == endPts[1][1])) {
					return true;

				}
			}
		}
		return false;

	}

    // Fills the answer map and the required label list for the current screen number.
    private void initAnsMap() {

        // Each entry is {length in units, first label, second label}; required lists every label
        // that must be placed before submitting.
        switch (screenNo) {

            case 103: {

                ansMap.put(1, new String[]{"7.5", "A", "B"});

                ansMap.put(2, new String[]{"3.33", "A", "D"});

                ansMap.put(3, new String[]{"4.17", "D", "B"});

                String[] required = {"A", "B", "D"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;

            }

            case 104: {

                ansMap.put(1, new String[]{"9.0", "A", "B"});

                ansMap.put(2, new String[]{"4.09", "A", "D"});

                ansMap.put(3, new String[]{"4.91", "D", "B"});

                String[] required = {"A", "B", "D"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;

            }

            case 105: {

                ansMap.put(1, new String[]{"6.5", "A", "B"});

                ansMap.put(2, new String[]{"2.6", "A", "O"});

                ansMap.put(3, new String[]{"3.9", "O" , "B"});

                String[] required = {"A", "B", "O"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;

            }

            case 106: {

                ansMap.put(1, new String[]{"10.5", "A", "B"});

                ansMap.put(2, new String[]{"4.37", "A", "O"});

                ansMap.put(3, new String[]{"6.13", "O" , "B"});

                String[] required = {"A", "B", "O"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;

            }

            case 108: {

                ansMap.put(1, new String[]{"4.0", "A", "B"});

                ansMap.put(2, new String[]{"6.0", "B", "C"});

                ansMap.put(3, new String[]{"5.0" , "C" , "A"});

                ansMap.put(4, new String[]{"6.4", "A'", "B"});

                ansMap.put(5, new String[]{"9.6", "B", "C'"});

                ansMap.put(6, new String[]{"8.0" , "C'" , "A'"});

                String[] required = {"A", "B", "C", "A'", "C'"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 109: {

                ansMap.put(1, new String[]{"5.0", "A", "B"});

                ansMap.put(2, new String[]{"6.0", "B", "C"});

                ansMap.put(3, new String[]{"7.0" , "C" , "A"});

                ansMap.put(4, new String[]{"3.75", "A'", "B"});

                ansMap.put(5, new String[]{"4.50", "B", "C'"});

                ansMap.put(6, new String[]{"5.25" , "C'" , "A'"});

                String[] required = {"A", "B", "C", "A'", "C'"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 110: {

                ansMap.put(1, new String[]{"10.0", "B", "C"});

                ansMap.put(2, new String[]{"7.8", "B", "A"});

                ansMap.put(3, new String[]{"7.8" , "C" , "A"});

                ansMap.put(4, new String[]{"13.1", "B", "C'"});

                ansMap.put(5, new String[]{"10.2", "B", "A'"});

                ansMap.put(6, new String[]{"10.2" , "C'" , "A'"});

                String[] required = {"A", "B", "C", "A'", "C'"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 111: {

                ansMap.put(1, new String[]{"7.0", "B", "C"});

                ansMap.put(2, new String[]{"4.6", "B", "A"});

                ansMap.put(3, new String[]{"4.6" , "C" , "A"});

                ansMap.put(4, new String[]{"4.2", "B", "C'"});

                ansMap.put(5, new String[]{"2.76", "B", "A'"});

                ansMap.put(6, new String[]{"2.76" , "C'" , "A'"});

                String[] required = {"A", "B", "C", "A'", "C'"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 112: {

                ansMap.put(1, new String[]{"6.0", "A", "B"});

                ansMap.put(2, new String[]{"7.0", "B", "C"});

                ansMap.put(3, new String[]{"5.1" , "C" , "A"});

                ansMap.put(4, new String[]{"4.8", "A'", "B"});

                ansMap.put(5, new String[]{"5.6", "B", "C'"});

                ansMap.put(6, new String[]{"4.08" , "C'" , "A'"});

                String[] required = {"A", "B", "C", "A'", "C'"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 113: {

                ansMap.put(1, new String[]{"7.0", "A", "B"});

                ansMap.put(2, new String[]{"8.0", "B", "C"});

                ansMap.put(3, new String[]{"4.0" , "C" , "A"});

                ansMap.put(4, new String[]{"8.75", "A'", "B"});

                ansMap.put(5, new String[]{"10.0", "B", "C'"});

                ansMap.put(6, new String[]{"5.0" , "C'" , "A'"});

                String[] required = {"A", "B", "C", "A'", "C'"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 114: {

                ansMap.put(1, new String[]{"8.0", "B", "C"});

                ansMap.put(2, new String[]{"5.9", "A", "B"});

                ansMap.put(3, new String[]{"7.2" , "C" , "A"});

                ansMap.put(4, new String[]{"13.33", "B", "C'"});

                ansMap.put(5, new String[]{"9.8", "A'", "B"});

                ansMap.put(6, new String[]{"12.0" , "C'" , "A'"});

                String[] required = {"A", "B", "C", "A'", "C'"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 115: {

                ansMap.put(1, new String[]{"8.5", "B", "C"});

                ansMap.put(2, new String[]{"6.2", "A", "B"});

                ansMap.put(3, new String[]{"4.4" , "C" , "A"});

                ansMap.put(4, new String[]{"4.9", "B", "C'"});

                ansMap.put(5, new String[]{"3.6", "A'", "B"});

                ansMap.put(6, new String[]{"2.6" , "C'" , "A'"});

                String[] required = {"A", "B", "C", "A'", "C'"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 116: {

                ansMap.put(1, new String[]{"6.0", "B", "C"});

                ansMap.put(2, new String[]{"2.5", "A", "B"});

                ansMap.put(3, new String[]{"6.5" , "C" , "A"});

                ansMap.put(4, new String[]{"10.5", "B", "C'"});

                ansMap.put(5, new String[]{"4.4", "A'", "B"});

                ansMap.put(6, new String[]{"11.4" , "C'" , "A'"});

                String[] required = {"A", "B", "C", "A'", "C'"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 117: {

                ansMap.put(1, new String[]{"4.0", "B", "C"});

                ansMap.put(2, new String[]{"3.0", "A", "B"});

                ansMap.put(3, new String[]{"5.0" , "C" , "A"});

                ansMap.put(4, new String[]{"2.4", "B", "C'"});

                ansMap.put(5, new String[]{"1.8", "A'", "B"});

                ansMap.put(6, new String[]{"3.0" , "C'" , "A'"});

                String[] required = {"A", "B", "C", "A'", "C'"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 118: {

                ansMap.put(1, new String[]{"6.0", "B", "C"});

                ansMap.put(2, new String[]{"6.0", "A", "B"});

                ansMap.put(3, new String[]{"6.0" , "C" , "A"});

                ansMap.put(4, new String[]{"4", "B", "C'"});

                ansMap.put(5, new String[]{"4", "A'", "B"});

                ansMap.put(6, new String[]{"4" , "C'" , "A'"});

                String[] required = {"A", "B", "C", "A'", "C'"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 119: {

                ansMap.put(1, new String[]{"7.0", "B", "C"});

                ansMap.put(2, new String[]{"7.0", "A", "B"});

                ansMap.put(3, new String[]{"7.0" , "C" , "A"});

                ansMap.put(4, new String[]{"8.75", "B", "C'"});

                ansMap.put(5, new String[]{"8.75", "A'", "B"});

                ansMap.put(6, new String[]{"8.75" , "C'" , "A'"});

                String[] required = {"A", "B", "C", "A'", "C'"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 202: {

                ansMap.put(1, new String[]{"8.0", "O", "A"});

                ansMap.put(2, new String[]{"6.3", "A", "C"});

                ansMap.put(3, new String[]{"6.3", "A", "D"});

                String[] required = {"O", "A", "C", "D"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 203: {

                ansMap.put(1, new String[]{"6.0", "O", "A"});

                ansMap.put(2, new String[]{"4.5", "A", "C"});

                ansMap.put(3, new String[]{"4.5", "A", "D"});

                String[] required = {"O", "A", "C", "D"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 204: {

                ansMap.put(1, new String[]{"5.0", "O", "A"});

                ansMap.put(2, new String[]{"4.0", "A", "C"});

                ansMap.put(3, new String[]{"4.0", "A", "D"});

                String[] required = {"O", "A", "C", "D"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 205: {

                ansMap.put(1, new String[]{"8.0", "O", "A"});

                ansMap.put(2, new String[]{"5.3", "A", "C"});

                ansMap.put(3, new String[]{"5.3", "A", "D"});

                String[] required = {"O", "A", "C", "D"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 206: {

                ansMap.put(1, new String[]{"5.0", "O", "C"});

                ansMap.put(2, new String[]{"5.0", "O", "D"});

                ansMap.put(3, new String[]{"4.0", "C", "A'"});

                ansMap.put(4, new String[]{"4.0", "C", "E'"});

                ansMap.put(5, new String[]{"4.0", "D", "B'"});

                ansMap.put(6, new String[]{"4.0", "D", "F'"});

                String[] required = {"O", "C", "D", "A'", "E'", "B'", "F'"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 207: {

                ansMap.put(1, new String[]{"6.0", "O", "C"});

                ansMap.put(2, new String[]{"6.0", "O", "D"});

                ansMap.put(3, new String[]{"5.65", "C", "A'"});

                ansMap.put(4, new String[]{"5.65", "C", "E'"});

                ansMap.put(5, new String[]{"5.65", "D", "B'"});

                ansMap.put(6, new String[]{"5.65", "D", "F'"});

                String[] required = {"O", "C", "D", "A'", "E'", "B'", "F'"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 208: {

                ansMap.put(1, new String[]{"4.0", "O", "A"});

                ansMap.put(2, new String[]{"4.0", "O", "B"});

                ansMap.put(3, new String[]{"7.04", "A", "C"});

                ansMap.put(4, new String[]{"7.04", "B", "C"});

                String[] required = {"O", "A", "B", "C"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 209: {

                ansMap.put(1, new String[]{"5.0", "O", "A"});

                ansMap.put(2, new String[]{"5.0", "O", "B"});

                ansMap.put(3, new String[]{"12.96", "A", "C"});

                ansMap.put(4, new String[]{"12.96", "B", "C"});

                String[] required = {"O", "A", "B", "C"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 210: {

                ansMap.put(1, new String[]{"6.0", "A", "B"});

                ansMap.put(2, new String[]{"5.60", "A", "D'"});

                ansMap.put(3, new String[]{"5.60", "A", "C'"});

                ansMap.put(4, new String[]{"5.30", "B", "B'"});

                ansMap.put(5, new String[]{"5.30", "B", "A'"});

                String[] required = {"A", "B", "D'", "C'", "B'", "A'"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 211: {

                ansMap.put(1, new String[]{"7", "A", "B"});

                ansMap.put(2, new String[]{"6.30", "B", "A'"});

                ansMap.put(3, new String[]{"6.30", "B", "B'"});

                ansMap.put(4, new String[]{"6.71", "A", "C'"});

                ansMap.put(5, new String[]{"6.71", "A", "D'"});

                String[] required = {"A", "B", "D'", "C'", "B'", "A'"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 212: {

                // On screens 212 and 213 the first entry is a length check. Entries 2 and 3 only
                // supply label pairs for the right-angle test in evaluateResponse, which never
                // reads their "90".
                ansMap.put(1, new String[]{"6.0", "O", "A'"});

                ansMap.put(2, new String[]{"90", "O", "B'"});

                ansMap.put(3, new String[]{"90", "A'", "B'"});

                String[] required = {"O", "A'", "B'", "C'"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 213: {

                ansMap.put(1, new String[]{"9.0", "O", "A'"});

                ansMap.put(2, new String[]{"90", "O", "B'"});

                ansMap.put(3, new String[]{"90", "A'", "B'"});

                String[] required = {"O", "A'", "B'", "C'"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

        }
    }

	/**
	 * 
	 * this function initializes protractor and puts the points in each array.
	 */
		private void initProtector(boolean flag, boolean start) {
		// flag shows (true) or hides the protractor; start places it at its default spot in the
		// current scroll window instead of its current position.
		int currX = 0;
		int currY = 0;
		if(start) {
			// Scroll offsets are floored to the grid before the default offset is added: scrollX
			// 130 with blockSize 20 gives 120.
			currX = ((horizontalScrollView.getScrollX() / blockSize)*blockSize) + PracGeoConstants.INIT_PROTECTORX;
			currY = ((verticalScrollView.getScrollY() / blockSize)*blockSize) + PracGeoConstants.INIT_PROTECTORY;
		}else {
			currX = Math.round(proToolLayout.getX());
			currY = Math.round(proToolLayout.getY());
		}

		// 0 and 4 are the values of View.VISIBLE and View.INVISIBLE.
		int visibility = (flag)?0:4;
		int viewHeight = proVwLayout.getHeight();
		int viewWidth = proVwLayout.getWidth();
		// The protractor returns to rotation 0 on every call, and startAngle with it.
		proToolLayout.setRotation(0);
		startAngle = 0;
		
		int padding = MkWidgetUtil.getDpAsPerResolutionX(10);
		if(flag) {
			Integer[][] cords = new Integer[4][];
			cords[0] = new Integer[]{0,0};
			cords[1] = new Integer[]{viewWidth-1,0};
			cords[2] = new Integer[]{viewWidth-1,viewHeight-1};
			cords[3] = new Integer[]{0,viewHeight-1};
			toolVwLayout.removeAllViews();
			toolVwLayout.addView(proToolLayout);
			toolVwLayout.addView(imgVwPencil);

			int[] temp = proRotCords[0];
			proLineCords[0][0] = temp[0] = currX + padding + viewWidth/2;
			proLineCords[0][1] = temp[1] = currY + padding + viewHeight - MkWidgetUtil.getDpAsPerResolutionX(42); 
			temp = proRotCords[1];
			proLineCords[1][0] = temp[0] = currX + padding + viewWidth /2;
			proLineCords[1][1] = temp[1] = currY + MkWidgetUtil.getDpAsPerResolutionX(18);

			canvasUtilObj.addRectView(ctx, toolVwLayout, 201, proLineCords, compassLineColor, lineWidth);
			drawShape = canvasUtilObj.addIntegerGridSpaced(ctx, proVwLayout, cords, Color.parseColor("#9E9E9E"), 1);
			drawShape.setId(202);
		}
		if (findViewById(201) != null) {
			findViewById(201).setVisibility(visibility);
			findViewById(202).setVisibility(visibility);			
			imgVwProRotIcon.setVisibility(visibility);
			imgVwPencil.setVisibility(visibility);
			proToolLayout.setVisibility(visibility);
			proToolLayout.setX(currX);
			proToolLayout.setY(currY);
			imgVwPencil.setX(DrawHelper.imageWidthOffset(imgVwPencil, 2, currX + padding + viewWidth/2));
			imgVwPencil.setY(MkWidgetUtil.getDpAsPerResolutionX(18) + currY - imgVwPencil.getHeight());
		}
		// Hiding removes every tool view from toolVwLayout, including the compass if it was there.
		if(visibility==4) {
			toolVwLayout.removeAllViews();
		}

		// Drawing is enabled only if the base point starts within 2 * blockSize of a vertex.
		if(start) {
			if(returnOverlapVertexId(proLineCords[0][0], proLineCords[0][1], blockSize*2)!=-1){
				enableProtector = true;
			}else {
				enableProtector = false;
			}
		}
	}

	/**
	 * @param flag: If True then Compass tool will be made visible. Otherwise,
	 * 				it will be made invisible.
	 * @param end : If True then Compass tool will be placed at its initial position in the
	 * 				visible area, otherwise its current position will be used for re-drawing it.
	 */
	private void initCompass(boolean flag, boolean end) {
		// Every call returns the compass to radius mode (state 0).
		arcState = 0;
		imgVwPencil.setImageBitmap(MediaHelper.loadImage("t1_03_24"));
		imgVwCompass.setImageBitmap(MediaHelper.loadImage("t1_05_15"));

		int sx,sy,ex,ey;
		if(end) {
			sx= ((horizontalScrollView.getScrollX() / blockSize)*blockSize)+PracGeoConstants.INIT_COMPASSX1;
			ex= ((horizontalScrollView.getScrollX() / blockSize)*blockSize)+PracGeoConstants.INIT_COMPASSX2;
			sy= ((verticalScrollView.getScrollY() / blockSize)*blockSize)+PracGeoConstants.INIT_COMPASSY;
			ey= ((verticalScrollView.getScrollY() / blockSize)*blockSize)+PracGeoConstants.INIT_COMPASSY;
		}else {
			sx = compassLineCords[0][0];
			sy = compassLineCords[0][1];
			// The centre is kept and the pencil goes back to the default leg length, to the right
			// of it.
			ex = sx + (PracGeoConstants.INIT_COMPASSX2 - PracGeoConstants.INIT_COMPASSX1);
			ey = sy;
		}

		int visibility = (flag)?0:4;

		startAngleX = 0;
		startAngleY = 0;

		if(flag) {
			toolVwLayout.removeAllViews();
			toolVwLayout.addView(imgVwPencil);
			toolVwLayout.addView(imgVwArcS1);
			toolVwLayout.addView(imgVwArcS3);
			// Leg 101, centre dot 102 and length label 103 are recreated; radius and start point
			// follow from the two ends.
			canvasUtilObj.addRectView(ctx, toolVwLayout, 101, new int[][]{{sx,sy},{ex,ey}}, compassLineColor, lineWidth);			
			canvasUtilObj.addArcViewWithId(ctx, toolVwLayout, 102, compassLineColor, new int[]{sx,sy}, vertexRadius);
			Integer[] labelPos = mathUtilObj.computeLabelPosition(sx, ex, sy, ey);
			canvasUtilObj.addTaggedLabel(ctx,toolVwLayout,103,labelPos,mathUtilObj.formatDistance(sx, ex, sy, ey, blockSize*2),txtColor,canvasTextSize,txtAlpha,typeface);
			compassLineCords[0][0] = sx;
			compassLineCords[0][1] = sy;
			compassLineCords[1][0] = ex;
			compassLineCords[1][1] = ey;

			startAngleX = ex;
			startAngleY = ey;
			pencilArcRadius = mathUtilObj.getDistance(compassLineCords[0][0], ex, compassLineCords[0][1], ey);
		}
		if (findViewById(101) != null) {
			
			imgVwPencil.setVisibility(visibility);
			imgVwArcS1.setVisibility(visibility);
			imgVwArcS3.setVisibility(visibility);

			findViewById(101).setVisibility(visibility);
			findViewById(102).setVisibility(visibility);
			findViewById(103).setVisibility(visibility);
			
			// Ids 104 to 106 let the compassVwIds lookups and LabelTouchListener's cases 105 and
			// 106 find the pencil and buttons.
			imgVwPencil.setId(104);
			
			imgVwPencil.setX(DrawHelper.imageWidthOffset(imgVwPencil, 2, ex));
			imgVwPencil.setY(sy-imgVwPencil.getHeight());
			
			imgVwArcS1.setId(105);
			imgVwArcS1.setX(ex+ imgVwPencil.getWidth()/2 + MkWidgetUtil.getDpAsPerResolutionX(8));
			imgVwArcS1.setY(sy-imgVwPencil.getHeight()/2 - MkWidgetUtil.getDpAsPerResolutionX(8)-imgVwPencil.getHeight());
			
			imgVwArcS3.setId(106);
			imgVwArcS3.setX(ex+ imgVwPencil.getWidth()/2 + MkWidgetUtil.getDpAsPerResolutionX(8));
			imgVwArcS3.setY(sy-imgVwPencil.getHeight()/2 + MkWidgetUtil.getDpAsPerResolutionX(8));
			
		}
		// A fresh compass has no turning direction yet.
		rotDirection = -1;
		tempRotDirection = -1;
	}

	private void initScreen(boolean asociat){
		// Screens 212 and 213 start with a fixed circle as arc 3001 with a square hit area, so
		// drawn arcs continue numbering after 3001.
		if(screenNo==212 || screenNo==213){
			arcId = 3000+1;
			int x = MkWidgetUtil.getDpAsPerResolutionX(432) ;
			int y = MkWidgetUtil.getDpAsPerResolutionX(550);
			int radius = MkWidgetUtil.getDpAsPerResolutionX(195);
			int pts[][] = new int[2][]; 
			pts[0] = new int[]{x,y};
			pts[1] = new int[]{0,0};
			drawArc= canvasUtilObj.addRingViewPlain(ctx, canvasLayout, new int[]{pts[0][0] - radius,pts[0][1] - radius}, arcColor, radius, 0, -360);
			drawArc.setId(arcId);
			int gap = MkWidgetUtil.getDpAsPerResolutionX(4);
			
			arcPosArray.put(arcId, new int[][]{{pts[0][0]+radius+gap,pts[0][1]+radius+gap},{pts[0][0]+radius+gap,pts[0][1]-radius-gap},{pts[0][0]-radius-gap,pts[0][1]-radius-gap},{pts[0][0]-radius-gap,pts[0][1]+radius+gap}});
			arcValuesArray.put(arcId, new int[]{pts[0][0],pts[0][1],radius,0,297});
			arcCornersArray.put(arcId, retArcVertex(arcValuesArray.get(arcId)[0], arcValuesArray.get(arcId)[1], arcValuesArray.get(arcId)[2], 0, 359));
		}
	}

	private void initValues() {
		// Id counters back to their bases. Each holds the last id issued, except proLineId, which
		// holds the next one to use.
		lineId = 1000;
		vertexId = 2000;
		arcId = 3000;
		proLineId = 4000+1;
		rCanvasViewId = 10000;
		rayId = 6000;
		
		imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_02"));
		imgVwCompass.setImageBitmap(MediaHelper.loadImage("t1_05_15"));
		
		rotDirection = -1;
		tempRotDirection = -1;
		// Only the canvas and vertex layers are emptied; the tool and rough layers keep their
		// views.
		canvasLayout.removeAllViews();
		vertexLayout.removeAllViews();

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
	 * 
	 * @param vertexId
	 * @param newval1
	 * @param newval2
	 * 1.) This function takes vertexId and two other values
	 * 2.) If there is no such list for this vertexId than
	 *     a new list will be created
	 * 3.) After that, those two values will be added in this 
	 * 	   list only if they are not present earlier     
	 */
	private void insertInVertexIntersectionList(
			int vertexId, int newval1,
			int newval2) {
		// -1 stands for "no value". The list is put back even when unchanged, which also stores a
		// newly created one.
		ArrayList<Integer> interList = vertexIntersMap.get(vertexId,null); 
		if(interList==null) {
			interList = new ArrayList<Integer>();			
		}
		if(!interList.contains(newval1) && newval1!=-1)  {
			interList.add(newval1);
		}
		if(!interList.contains(newval2) && newval2!=-1)  {
			interList.add(newval2);
		}

		vertexIntersMap.put(vertexId, interList);
	}

	/**
	 * Adds one popup row for itemId. It maps row id 5000 + count to the shape, tints the shape
	 * with the row's colour, and names it by kind and running number. The seven booleans are
	 * passed on unchanged, by position, to insertTextView.
	 */
	private void insertSelectionView(LinearLayout layout, int count, int itemId, int[] nomArray,
									 boolean isTopMost, boolean isRounded, boolean isBottomMost, boolean hasBottomDivider,
									 boolean isSpecial, boolean isListLayout, boolean isOpaque) {

		int id = count + 5000;
		multiSelVwArray.put(id, itemId);

		String  itemLabelText = "";
		boolean isValid       = true;

		if (findViewById(itemId) != null) {
			LineView        lineView;
			RingView        ringView;
			CircleView      circleView;
			DashedLineView	dashLineView;

			if (itemId >= 1000 && itemId < 2000) {
				itemLabelText = ViewHelper.newBuilder("Line Segment ").append(nomArray[0]++).toString();
				lineView      = findViewById(itemId);
				lineView.setColors(hlViewColor[count % 8]);

			} else if (itemId >= 2000 && itemId < 3000) {
				itemLabelText = ViewHelper.newBuilder("Point ").append(nomArray[0]++).toString();
				circleView    = findViewById(itemId);
				circleView.setColors(hlViewColor[count % 8]);

			} else if (itemId > 3000 && itemId < 4001) {
				itemLabelText = ViewHelper.newBuilder("Arc ").append(nomArray[1]++).toString();
				ringView      = findViewById(itemId);
				ringView.setStrokeColor(hlViewColor[count % 8]);

			} else if (itemId >= 4001 && itemId < 5000) {
				itemLabelText = ViewHelper.newBuilder("Angle Ray ").append(nomArray[2]++).toString();
				dashLineView 	   = findViewById(itemId);
				dashLineView.setColors(hlViewColor[count % 8]);

			} else if (itemId >= 6000 && itemId < 6500) {
				itemLabelText = ViewHelper.newBuilder("Ray ").append(nomArray[3]++).toString();
				lineView      = findViewById(itemId);
				lineView.setColors(hlViewColor[count % 8]);

			} else {
				// Ids outside the shape ranges get no row.
				isValid = false;
			}
		}

		if (isValid) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2 * blockSize);
			params.setMargins(0, 1, 0, 0);
			layout.addView(insertTextView(itemLabelText, hlViewColor[count % 8], Color.WHITE, id, isTopMost, isRounded, isBottomMost, hasBottomDivider, isSpecial, isListLayout, isOpaque),
					params);
		}

	}

	/**
	 * Builds a popup row. A row with an id gets a SelViewClickListener built from the seven
	 * booleans in order; the header row (id -1) is bold and not clickable.
	 */
	private TextView insertTextView(String label, int txtColor, int bgColor, int viewId, boolean isHeader,
									boolean hasBottomLine, boolean isTopMost, boolean hasRightDivider, boolean hasCurve, boolean isListLayout, boolean isOpaque) {

		TextView textView = new TextView(ctx);
		textView.setText(label);
		MediaHelper.setTextSizeDp(textView, 18);

		textView.setTextColor(txtColor);

		textView.setBackgroundColor(bgColor);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setPadding(blockSize, 0, 0, 0);

		if (viewId != -1) {
			textView.setId(viewId);
			textView.setOnClickListener(new SelViewClickListener(isHeader, hasBottomLine, isTopMost, hasRightDivider, hasCurve, isListLayout, isOpaque));
		} else {
			textView.setTypeface(null, Typeface.BOLD);
		}

		return textView;
	}

	/**
	 * True when the angles match, when 0 is compared with 360, or when actualVal lies strictly
	 * within offset of checkVal; check 10, actual 14 and offset 5 pass.
	 */
	private boolean isInRangeAngle(int checkVal, int actualVal, int offset) {
		return ((actualVal == 360 && checkVal == 0) || (actualVal == checkVal) || (actualVal > checkVal - offset && actualVal < checkVal + offset));
	}

	private boolean isInRangeLength(int checkVal, int actualVal, int offset) {
		// The tolerance is converted with the dp helper first, and actualVal must then lie
		// strictly within it; a scaled tolerance of 16 around 240 accepts 225 to 255.
		offset = MkWidgetUtil.getDpAsPerResolutionX(offset);
		return ((actualVal == checkVal) || (actualVal > checkVal - offset && actualVal < checkVal + offset));
	}

	/**
	 * Box test for a point on a segment: strictly inside its bounding box, or exactly on an end
	 * point. Nearly vertical or horizontal segments have a flat box, so that side is widened to 8
	 * dp each way.
	 */
	private boolean isInsideBlock(int[][] posArray, int X, int Y) {
		int startX, startY, endX, endY;

		startX = posArray[0][0] > posArray[1][0] ? posArray[1][0] : posArray[0][0];
		endX   = posArray[0][0] < posArray[1][0] ? posArray[1][0] : posArray[0][0];

		startY = posArray[0][1] > posArray[1][1] ? posArray[1][1] : posArray[0][1];
		endY   = posArray[0][1] < posArray[1][1] ? posArray[1][1] : posArray[0][1];

		//if line is parallel to Y-axis then widen the X range by an offset for touch validation
		if (isInRangeLength(posArray[0][0], posArray[1][0], MkWidgetUtil.getDpAsPerResolutionX(2))) {
			int lineOffset = 8;
			lineOffset = MkWidgetUtil.getDpAsPerResolutionX(lineOffset);
			startX     = posArray[0][0] - lineOffset;
			endX       = posArray[0][0] + lineOffset;
		}

		//if line is parallel to X-axis then widen the Y range by an offset for touch validation
		if (isInRangeLength(posArray[0][1], posArray[1][1], MkWidgetUtil.getDpAsPerResolutionX(2))) {
			int lineOffset   = 8;
			lineOffset = MkWidgetUtil.getDpAsPerResolutionX(lineOffset);
			startY     = posArray[0][1] - lineOffset;
			endY       = posArray[0][1] + lineOffset;
		}

		return (X > startX && X < endX && Y > startY && Y < endY) || (X == posArray[0][0] && Y == posArray[0][1]) || (X == posArray[1][0] && Y == posArray[1][1]);
	}

	/**
	 * True when a stored shape has the same two end points in either order; the match is exact to
	 * the pixel.
	 */
	private boolean isLineViewAlreadyExist(SparseArray<int[][]> posArray, int startX, int startY, int endX, int endY) {
		for (int i = 0; i < posArray.size(); i++) {
			int[][] temp = posArray.get(posArray.keyAt(i));
			if ((temp[0][0] == startX && temp[0][1] == startY && temp[1][0] == endX && temp[1][1] == endY)
					|| (temp[1][0] == startX && temp[1][1] == startY && temp[0][0] == endX && temp[0][1] == endY)) {
				return true;
			}
		}
		return false;
	}

	//method to check if selected view is a vertex
	private boolean isSelViewVertex() {
		// Key scan: true when the selection is a vertex; the two methods below do the same for
		// protractor lines and rays.
		for (int i = 0; i < vertexPosArray.size(); i++) {
			if (vertexPosArray.keyAt(i) == selViewId) {
				return true;
			}
		}
		return false;
	}

	private boolean isSelViewProLine() {
		for (int i = 0; i < proLinePosArray.size(); i++) {
			if (proLinePosArray.keyAt(i) == selViewId) {
				return true;
			}
		}
		return false;
	}

	private boolean isSelViewRay() {
		for (int i = 0; i < rayPosArray.size(); i++) {
			if (rayPosArray.keyAt(i) == selViewId) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Paints every popup row white again; the null check skips rows no longer shown.
	 */
	private void resetListItems() {
		for (int i = 0; i < multiSelVwArray.size(); i++) {
			int vwId = multiSelVwArray.keyAt(i);
			if (findViewById(vwId) != null) {
				findViewById(vwId).setBackgroundColor(Color.WHITE);
			}
		}
	}
	/**
	 * Puts label text on the selected vertex, protractor line or ray. It closes the label panels,
	 * removes any other label using the same text as well as the shape's previous label, adds the
	 * new label and records it in labelTextMap. With anything else selected, it only closes the
	 * panels.
	 */
	private void insertLabel(String enterVal) {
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
		if (selViewId != -1 && ((selViewId > 2000 && selViewId < 3000) || (selViewId > 6000 && selViewId < 7000) || (selViewId >= 4001 && selViewId < 5001))) {
			// Each text appears once: the first label already carrying it is removed.
			for (int i = 0; i < labelTextMap.size(); i++) {
				if (labelTextMap.get(labelTextMap.keyAt(i)).equals(enterVal)) {
					canvasLayout.removeView(findViewById(labelTextMap.keyAt(i)));
					labelTextMap.delete(labelTextMap.keyAt(i));
					break;
				}
			}
			if (findViewById(selViewId) != null) {
				int iVal;
				if (selViewId >= 4001 && selViewId < 5001) {
					iVal = 700;
				} else {
					iVal = 500;
				}
				labelTextMap.delete(selViewId + iVal);
				androidx.appcompat.widget.UiHelper.removeLabelView(selViewId, iVal, this, canvasLayout);
			}

			//vertex label insertion
			if (selViewId >= 2000 && selViewId < 2500) {

				// Vertices get the label at id + 500; only ids below 2500 are handled.
				Integer[] labelVal = mathUtilObj.computePointLabelPosition(vertexPosArray.get(selViewId)[0], vertexPosArray.get(selViewId)[1]);

				canvasUtilObj.addTaggedLabel(ctx, canvasLayout, selViewId + 500, labelVal, enterVal, txtColor, canvasTextSize, txtAlpha, typeface);
				labelTextMap.put(selViewId + 500, enterVal);
			} else if (selViewId >= 4001 && selViewId < 5001) {
				// Protractor lines get the label at the line's far end, under id + 700.
				Integer[] angleVertex = mathUtilObj.computePointLabelPosition(proLinePosArray.get(selViewId)[1][0], proLinePosArray.get(selViewId)[1][1]);

				canvasUtilObj.addTaggedLabel(ctx, canvasLayout, selViewId + 700, angleVertex, enterVal, txtColor, canvasTextSize, txtAlpha, typeface);
				labelTextMap.put(selViewId + 700, enterVal);
			} else if (selViewId >= 6000 && selViewId < 7000) {
				int[][] rayVal = rayPosArray.get(selViewId);

				/**
				 * if the touch lies in the half of the ray next to its start point, the label is placed at the start point,
				 * else it is placed at the end point
				 */
				if (findViewById(selViewId + 1500) != null) {
					int[]    midPt  = mathUtilObj.midpoint(rayVal[0], rayVal[1]);
					int      startX = rayVal[0][0] < midPt[0] ? rayVal[0][0] : midPt[0], endX = rayVal[0][0] < midPt[0] ? midPt[0] : rayVal[0][0];
					int      startY = rayVal[0][1] < midPt[1] ? rayVal[0][1] : midPt[1], endY = rayVal[0][1] < midPt[1] ? midPt[1] : rayVal[0][1];

					if (this.startX >= startX && this.startX < endX && this.startY >= startY && this.startY < endY) {
						androidx.appcompat.widget.UiHelper.removeLabelView(selViewId, 2000, this, canvasLayout);

						Integer[] labelCords = mathUtilObj.computePointLabelPosition(rayVal[0][0], rayVal[0][1]);
						canvasUtilObj.addTaggedLabel(ctx, canvasLayout, selViewId + 2000, labelCords, enterVal, txtColor, canvasTextSize, txtAlpha, typeface);
						labelTextMap.put(selViewId + 2000, enterVal);
					} else {
						Integer[] labelCords = mathUtilObj.computePointLabelPosition(rayVal[1][0], rayVal[1][1]);
						canvasUtilObj.addTaggedLabel(ctx, canvasLayout, selViewId + 500, labelCords, enterVal, txtColor, canvasTextSize, txtAlpha, typeface);
						labelTextMap.put(selViewId + 500, enterVal);
					}
				} else {
					// Single rays are labelled only at their far end.
					Integer[] labelCords = mathUtilObj.computePointLabelPosition(rayVal[1][0], rayVal[1][1]);
					canvasUtilObj.addTaggedLabel(ctx, canvasLayout, selViewId + 500, labelCords, enterVal, txtColor, canvasTextSize, txtAlpha, typeface);
					labelTextMap.put(selViewId + 500, enterVal);
				}
			}
		}

		// The panels are hidden outright after the fade started above; the selection is then
		// cleared and the tools re-evaluated.
		labelLayout.setVisibility(View.INVISIBLE);
		arrowLabelLayout.setVisibility(View.INVISIBLE);
		unselectView(selViewId);
		enableDisableTools();
	}

	/**
	 * Previews an angle line while the pencil is dragged on the protractor. It snaps the
	 * direction, updates both degree readouts, redraws guide 201 to the pencil and moves the
	 * pencil.
	 */
	private void protectorPencilMovt() {
		int lineLength, angleDeg;
		lineLength = mathUtilObj.getDistance(proLineCords[0][0], proLineCords[1][0], proLineCords[0][1], proLineCords[1][1]);

		toolVwLayout.removeView(findViewById(201));
		int rotation = Math.round(proToolLayout.getRotation());

		endAngle = mathUtilObj.getAngleDegrees(proLineCords[0][0],proLineCords[0][1],endX,endY);
		angleDeg=endAngle-rotation;
		int property = (angleDeg - (angleDeg % 1));
		endAngle=rotation+property;
		// Directions in the first 90 degrees after the rotation snap onto the base direction, and
		// those in the next 90 onto the opposite one. With rotation 0, 45 becomes 0, 120 becomes
		// 180 and 250 stays 250.
		if (endAngle > rotation && endAngle<(rotation+90)) {
			endAngle = rotation;
		} else if (endAngle >= (rotation + 90) && endAngle<(rotation+180)) {
			endAngle = rotation + 180;
		}

		// Inner reading: endAngle - 180 - rotation, wrapped into 0 to 360, with an endAngle of 0
		// reading 180. Rotation 0 and endAngle 250 give 70.
		if (endAngle == 0) {
			angleDeg = 180 - endAngle;
		} else {
			angleDeg = endAngle - 180;
		}
		angleDeg=angleDeg-rotation;
		if (angleDeg < 0) {
			angleDeg += 360;
		} else if (angleDeg > 360) {
			angleDeg -= 360;
		}
		// angle shown on the protractor's other side; endAngle itself stays unchanged
		int outerAngle = endAngle;
		if (outerAngle != 0) {
			outerAngle = 360 - outerAngle + rotation;
		}
		// With rotation 0 and endAngle 250 this gives 110, so the two readouts add up to 180.
		if (outerAngle < 0) {
			outerAngle += 360;
		} else if (outerAngle > 360) {
			outerAngle -= 360;
		}

		txtVwProAngle1.setText(String.valueOf(angleDeg));
		txtVwProAngle2.setText(String.valueOf(outerAngle));

		// The pencil stays at the guide's length from the base along the snapped direction.
		xVal = Math.round(Math.round(Math.cos(Math.toRadians(endAngle)) * lineLength));
		yVal = Math.round(Math.round(Math.sin(Math.toRadians(endAngle)) * lineLength));
		int color = compassLineColor;
		canvasUtilObj.addRectView(ctx, toolVwLayout, 201, new int[][] {{proLineCords[0][0], proLineCords[0][1]}, {proLineCords[0][0] + xVal, proLineCords[0][1] + yVal}}, color, lineWidth);

		// The long preview is redrawn only when a view with the pending id already exists.
		if (findViewById(proLineId) != null) {
			int lineLength1 = MkWidgetUtil.getDpAsPerResolutionX(1100);

			canvasLayout.removeView(findViewById(proLineId));
			int lineX = Math.round(Math.round(Math.cos(Math.toRadians(endAngle)) * lineLength1));
			int lineY = Math.round(Math.round(Math.sin(Math.toRadians(endAngle)) * lineLength1));
			canvasUtilObj.addRectView(ctx, canvasLayout, proLineId, new int[][] {{proLineCords[0][0], proLineCords[0][1]}, {proLineCords[0][0] + lineX, proLineCords[0][1] + lineY}}, compassLineColor, lineWidth);
		}
		imgVwPencil.setX(DrawHelper.imageWidthOffset(imgVwPencil, 2, proLineCords[0][0] + xVal));
		imgVwPencil.setY(proLineCords[0][1] + yVal - imgVwPencil.getHeight());
	}

    /**
     * Builds the four-corner hit area of an arc from its two end points: a point on the arc at the
     * average angle, plus the half-extents of the chord's box. It reads the pencilArcRadius,
     * stopAngle and rotDirection fields, so they must still describe this arc. The corner order
     * depends on the chord's direction, which is why checkIfInsideArc tries several windings.
     */
    private int[][] retArcRect(int x, int y, int[][] pointsArr, int startAngle, int stopAngle) {
        int maxX = 0, maxY = 0, minX = 0, minY = 0;
        int xc = (pointsArr[0][0] + pointsArr[1][0]) / 2;
        int yc = (pointsArr[0][1] + pointsArr[1][1]) / 2;

        boolean isLeft;

        isLeft = pointsArr[0][0] < pointsArr[1][0];
        if (isLeft) {
            minX = pointsArr[0][0];
            maxX = pointsArr[1][0];
        } else {
            minX = pointsArr[1][0];
            maxX = pointsArr[0][0];
        }
        if (pointsArr[0][1] < pointsArr[1][1]) {
            minY = pointsArr[0][1];
            maxY = pointsArr[1][1];
        } else {
            minY = pointsArr[1][1];
            maxY = pointsArr[0][1];
        }
        // Mid angle of the sweep: 30 and 90 give 60.
        int angleDegrees = (startAngle + stopAngle) / 2;


        if (Math.abs(this.stopAngle) == 180 && rotDirection == 1002) {
            angleDegrees += 180;
        }

        // For sweeps across 0 degrees, 360 is added when the ends lie in opposite halves by
        // quadrant, so the average falls inside the arc.
        if (Math.abs(startAngle - stopAngle) > 180) {
            boolean clockwiseStopVal = ((mathUtilObj.getQuadrant(stopAngle) == 3 || mathUtilObj.getQuadrant(stopAngle) == 4) && (mathUtilObj.getQuadrant(startAngle) == 1 || mathUtilObj.getQuadrant(startAngle) == 2));
            boolean clockwiseStartVal = ((mathUtilObj.getQuadrant(startAngle) == 3 || mathUtilObj.getQuadrant(startAngle) == 4) && (mathUtilObj.getQuadrant(stopAngle) == 1 || mathUtilObj.getQuadrant(stopAngle) == 2));
            int extraAngle = clockwiseStartVal || clockwiseStopVal ? 360 : 0;
            angleDegrees = (startAngle + extraAngle + stopAngle) / 2;
        }


        int offsetX = MkWidgetUtil.getDpAsPerResolutionX(0);
        int offsetY = MkWidgetUtil.getDpAsPerResolutionX(0);

        // Within 3 degrees of an axis, the mid point is nudged 4 dp outward along it.
        if ((angleDegrees <= 360 && angleDegrees >= (360 - 3)) || (angleDegrees <= 3 && angleDegrees >= 0)) {
            offsetX = MkWidgetUtil.getDpAsPerResolutionX(4);
        } else if (angleDegrees <= 180 + 3 && angleDegrees >= 180 - 3) {
            offsetX = MkWidgetUtil.getDpAsPerResolutionX(-4);
        }
        if (angleDegrees <= 270 + 3 && angleDegrees >= 270 - 3) {
            offsetY = MkWidgetUtil.getDpAsPerResolutionX(-4);
        } else if (angleDegrees <= 90 + 3 && angleDegrees >= 90 - 3) {
            offsetY = MkWidgetUtil.getDpAsPerResolutionX(4);
        }
        // The cosine is rounded to three decimals with Locale.US formatting, so the decimal point
        // parses back under any device locale.
        double xCordFin = x + pencilArcRadius * Float.parseFloat(String.format(Locale.US, "%.3f", Math.cos(Math.toRadians(angleDegrees)))) + offsetX;
        double yCordFin = SpriteHelper.sinOffset(angleDegrees, pencilArcRadius, y) + offsetY;
        double xf = minX < xc ? xc - minX : minX - xc;
        double yf = minY < yc ? yc - minY : minY - yc;
        // Whether the chord rises or falls decides the shape and corner order of the box.
        if ((pointsArr[0][0] < pointsArr[1][0] && pointsArr[0][1] > pointsArr[1][1])
                || (pointsArr[0][0] > pointsArr[1][0] && pointsArr[0][1] < pointsArr[1][1])) {
            return new int[][]{{Math.round(Math.round(xCordFin + xf)), Math.round(Math.round(yCordFin - yf))},
                    {maxX, minY},
                    {minX, maxY},
                    {Math.round(Math.round(xCordFin - xf)), Math.round(Math.round(yCordFin + yf))}};
        } else {
            int size = MkWidgetUtil.getDpAsPerResolutionX(0);

            return new int[][]{
                    {Math.round(Math.round(xCordFin - xf - size)), Math.round(Math.round(yCordFin - yf - size))},
                    {Math.round(Math.round(xCordFin + xf + size)), Math.round(Math.round(yCordFin + yf + size))},
                    {maxX + size, maxY + size},
                    {minX - size, minY - size}};
        }
    }


    // Arc shape related functions
    private int[][] retArcVertex(int centerX, int centerY, int radius, int startAngle, int endAngle) {

        // End points of an arc at the absolute values of both angles, with y measured upward:
        // centre (100, 100), radius 50 and angles 0 and 90 give (150, 100) and (100, 50).
        int x, y, x1, y1;
        startAngle = Math.abs(startAngle);
        endAngle = Math.abs(endAngle);
        float startAngleCos = Float.parseFloat(String.format(Locale.US, "%.3f", Math.cos(Math.toRadians(startAngle))));
        float endAngleCos = Float.parseFloat(String.format(Locale.US, "%.3f", Math.cos(Math.toRadians(endAngle))));

        x = Math.round(centerX + radius * startAngleCos);
        y = Math.round(Math.round(centerY - radius * Math.sin(Math.toRadians(startAngle))));
        x1 = Math.round(centerX + radius * endAngleCos);
        y1 = Math.round(Math.round(centerY - radius * Math.sin(Math.toRadians(endAngle))));
        return new int[][]{{x, y}, {x1, y1}};
    }

    /**
     * Clips the line from src through dst to the left border (x = 2 * blockSize) or right border
     * (x = 48 * blockSize), then lifts y by 4 dp. With blockSize 20, src (400, 300) and dst (-500,
     * 0) give x = 40, slope 1/3, and y = 180 before the lift.
     */
    private int[] returnEndPtForX(int srcX, int srcY, int dstX, int dstY) {
        int endXVal = dstX < blockSize * 2 ? blockSize * 2 : blockSize * 48;
        int endYVal;
        if (dstY == srcY) {
            endYVal = srcY;
        } else {
            if (dstX < blockSize * 2) {
                endYVal = Math.round((float) (srcY - dstY) / (srcX - dstX) * (endXVal - srcX) + srcY);
            } else {
                endYVal = Math.round((float) (dstY - srcY) / (dstX - srcX) * (endXVal - srcX) + srcY);
            }

            endYVal = endYVal - MkWidgetUtil.getDpAsPerResolutionX(4);
        }
        return new int[]{endXVal, endYVal};
    }

    /**
     * Clips to the top border (y = 2 * blockSize) or bottom border (y = 44 * blockSize) using the
     * inverse slope. With blockSize 20, src (400, 300) and dst (100, -600) give slope 3, x = 400 +
     * round(-260 / 3) = 313, and y = 40.
     */
    private int[] returnEndPtForY(int srcX, int srcY, int dstX, int dstY) {
        int endXVal;
        int endYVal = dstY < blockSize * 2 ? blockSize * 2 : blockSize * 44;
        if (dstX == srcX) {
            endXVal = srcX;
        } else {
            if (dstY < blockSize * 2) {
                endXVal = srcX + Math.round((endYVal - srcY) / (((float) srcY - dstY) / ((float) srcX - dstX)));
            } else {
                endXVal = srcX + Math.round((endYVal - srcY) / (((float) dstY - srcY) / ((float) dstX - srcX)));
            }
        }
        return new int[]{endXVal, endYVal};
    }

    /**
     * Sorts rows in place by one column, ascending. The comparator returns -1, 0 or 1 instead of
     * subtracting, and Arrays.sort on objects is stable, so rows with equal values keep their
     * order.
     */
    public static void sortbyColumn(int arr[][], final int col) {
        Arrays.sort(arr, new Comparator<int[]>() {

            @Override
            public int compare(final int[] entry1,
                               final int[] entry2) {

                if (entry1[col] > entry2[col])
                    return 1;
                else if (entry1[col] == entry2[col])
                    return 0;
                else
                    return -1;
            }
        });
    }

    /**
     * View animation around the view's centre. setFillAfter keeps the end angle on screen, while
     * the view's rotation property is not changed.
     */
    private void rotateAnim(View view, int startAngle, int toAngle, int duration) {
        view.clearAnimation();
        RotateAnimation ra = new RotateAnimation(
                startAngle,
                toAngle,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(duration);
        ra.setFillAfter(true);
        view.setAnimation(ra);
    }

    /**
     * Locked-radius drag: puts the pencil pencilArcRadius from the centre in the finger's
     * direction, keeping the offset in xVal/yVal for canvasCompassUp.
     */
    private void rotateCompass() {
        endAngle = mathUtilObj.getAngleDegrees(compassLineCords[0][0], compassLineCords[0][1], endX, endY);
        xVal = Math.round(Math.round(pencilArcRadius * Math.cos(Math.toRadians(endAngle))));
        yVal = Math.round(Math.round(pencilArcRadius * Math.sin(Math.toRadians(endAngle))));
        if (endY < startY ? endY >= startY : endY < startY) {
            yVal *= -1;
        }
        compassPencilMovt(compassLineCords[0][0] + xVal, compassLineCords[0][1] + (yVal));
    }

    private void setToolLayoutParams(LinearLayout view, int posX, int posY) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(posX, posY, 0, 0);
        view.setLayoutParams(lp);
    }

    /**
     * Counts lines, other than the selected one, that end at vertexId.
     */
    private int returnLineVertexCtr(int vertexId) {
        int ctr = 0;
        for (int i = 0; i < lineVertexMap.size(); i++) {
            int temp = lineVertexMap.keyAt(i);
            if (temp != selViewId) {
                ctr += vertexId == lineVertexMap.get(temp)[0] || vertexId == lineVertexMap.get(temp)[1] ? 1 : 0;
            }
        }
        return ctr;
    }

    /**
     * Finds a line in overlapLineAngles whose angle is within 3 degrees of the protractor's
     * rotation and which ends at vertexId, and returns its other end vertex, or -1. Negative
     * rotations are shifted by 180 first, so -30 compares as 150.
     */
    private int returnOtherVertexOfLine(int vertexId) {

        if (overlapLineAngles.size() > 0) {
            for (int i = 0; i < overlapLineAngles.size(); i++) {
                int temp = overlapLineAngles.keyAt(i);
                int sh1RotAngle = Math.round(proToolLayout.getRotation());
                sh1RotAngle = sh1RotAngle < 0 ? 180 + sh1RotAngle : sh1RotAngle;
                if (sh1RotAngle > overlapLineAngles.get(temp) - 3 && sh1RotAngle < overlapLineAngles.get(temp) + 3) {
                    if (lineVertexMap != null && lineVertexMap.get(temp) != null && lineVertexMap.get(temp)[0] == vertexId) {
                        return lineVertexMap.get(temp)[1];
                    } else if (lineVertexMap != null && lineVertexMap.get(temp) != null && lineVertexMap.get(temp).length > 0 && lineVertexMap.get(temp)[1] == vertexId) {
                        return lineVertexMap.get(temp)[0];
                    }
                }
            }
        }
        return -1;

    }

    /**
     * Returns the first vertex, in ascending id order, that sits exactly on (minX, minY) or within
     * the tolerance (converted with the dp helper), or -1. Every snapping step uses this.
     */
    private int returnOverlapVertexId(int minX, int minY, int tolerance) {


        int toleranceVal = MkWidgetUtil.getDpAsPerResolutionX(tolerance);

        for (int j = 0; j < vertexPosArray.size(); j++) {
            int i = vertexPosArray.keyAt(j);

            if (vertexPosArray.get(i)[0] == minX && vertexPosArray.get(i)[1] == minY) {
                return i;

            } else if (mathUtilObj.isPointNearPoint(vertexPosArray.get(i), minX, minY, toleranceVal, toleranceVal)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Switches between construction and rough mode: over 500 ms the construction layer slides 960
     * out to the left or back in, while the rough layer scales and fades the other way.
     */
    private void switchModeEffect(boolean isChecked) {
        if (isChecked) {
            imgVwRoughMode.setBackgroundColor(Color.parseColor("#FF5722"));
            AnimationUtil.fadeTranslateView(constructionMode, 0, 1, -960, 0, 0, 0, 500, 0, false);
        } else {
            imgVwConstMode.setBackgroundColor(Color.parseColor("#0A62C3"));
            AnimationUtil.fadeTranslateView(constructionMode, 1, 0, 0, 0, -960, 0, 500, 0, false);
        }
        AnimationUtil.scaleAndFadeView(roughMode, 480, 270, isChecked ? 1f : 0.8f, isChecked ? 0.8f : 1f, isChecked ? 1f : 0f, isChecked ? 0f : 1f, 500);
    }

    /**
     * Restyles one shape, by kind, with the given stroke width and colour. color 0 restores that
     * kind's default colour; color -1 takes the popup row colour of selViewId.
     */
    private void toggleSelListItem(int viewId, int strokeWidth, int color) {
        if (viewId != -1 && findViewById(viewId) != null) {
            if (color == -1) {
                color = hlViewColor[multiSelVwArray.indexOfValue(selViewId) % 8];
            }
            if (viewId >= 1000 && viewId < 2000) {
                ((LineView) findViewById(viewId)).setStrokeWidth(strokeWidth);
                ((LineView) findViewById(viewId)).setColors(color == 0 ? lineColor : color);
            } else if (viewId >= 2000 && viewId < 3000) {
                ((CircleView) findViewById(viewId)).setColors(color == 0 ? vertexColor : color);
            } else if (viewId > 3000 && viewId < 4001) {
                ((RingView) findViewById(viewId)).setStrokeWidth(strokeWidth);
                ((RingView) findViewById(viewId)).setStrokeColor(color == 0 ? lineColor : color);
            } else if (viewId >= 4001 && viewId < 5000) {
                ((DashedLineView) findViewById(viewId)).setStrokeWidth(strokeWidth);
                ((DashedLineView) findViewById(viewId)).setColors(color == 0 ? compassLineColor : color);
            } else if (viewId >= 6000 && viewId < 6500) {
                ((LineView) findViewById(viewId)).setStrokeWidth(strokeWidth);
                ((LineView) findViewById(viewId)).setColors(color == 0 ? compassLineColor : color);
            }
        }
    }

    /**
     * Shows the feedback popup with the result of evaluateResponse. A correct answer hides the
     * hint, makes the feedback layer swallow touches, and disables the tools, mode switches,
     * canvas and side menu. A wrong answer shows try-again and show-answer and lets a tap on the
     * feedback layer close it.
     */
    private void submitShape() {
        AnimationUtil.fadeView(feedbackLayout, 0.0f, 1.0f, 300, 0);
        AnimationUtil.fadeTranslateView(feedbackPopup, 0f, 1f, 0, 60, 0, 0, 300, 0, false);

        boolean isAns = evaluateResponse(screenNo);
        String txtAns = getResources().getString(isAns ? (R.string.checkCorrectA) : (R.string.checkIncorrect));
        int txtColorId;
        int visibility;
        if (isAns) {
            txtColorId = getResources().getColor(R.color.correct_color);
            visibility = View.GONE;
        } else {
            txtColorId = getResources().getColor(R.color.incorrect_color);
            visibility = View.VISIBLE;
        }
        if (isAns) {
            findViewById(R.id.textViewFeedBackHint).setVisibility(View.INVISIBLE);
            feedbackLayout.setEnabled(true);

            feedbackLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            for (ImageView imageView : imgVwTools) {
                imageView.setEnabled(false);
            }
            imgVwRoughMode.setEnabled(false);
            imgVwConstMode.setEnabled(false);
            canvasLayout.setEnabled(false);
            imgVwSideMenu.setEnabled(false);
        } else {
            feedbackLayout.setEnabled(true);
            feedbackLayout.setOnTouchListener(new ToolsTouchListener());
        }
        txtVwAns.setText(txtAns);
        txtVwAns.setTextColor(txtColorId);
        txtVwTryAgain.setVisibility(visibility);
        txtVwShowAnsA.setVisibility(visibility);
        txtVwTryAgain.setEnabled(true);
        txtVwShowAnsA.setEnabled(true);
    }


    // Resets the toolbar and hides the open tool panels
    private void resetToolBar(View v) {
        selToolId = -1;
        isDashedLineConvertToLine = false;

        // Each panel closes unless v is the control that owns it. v is null when called from the
        // constructor and after feedback.
        if (sidePanel.getVisibility() == View.VISIBLE && v != imgVwSideMenu && v != txtVwShowAns) {
            rotateAnim(imgVwSideMenu, 180, 0, 300);
            AnimationUtil.fadeView(sidePanel, 1f, 0f, 1, 300);
            AnimationUtil.fadeView(this.findViewById(R.id.sidePanelBg), 1f, 0f, 300, 0);
            AnimationUtil.fadeTranslateView(sideMenuLayout, 1f, 0f, 0, 0, 160, 0, 300, 0, false);
        }
        if (lineToolsLayout.getVisibility() == View.VISIBLE && v != imgVwTools[1]) {
            AnimationUtil.fadeTranslateView(lineToolsLayout, 1f, 0f, 0, 0, -lineToolsLayout.getWidth(), 0, 200, 0, false);

        }
        if (labelLayout.getVisibility() == View.VISIBLE && v != imgVwTools[2]) {
            AnimationUtil.fadeTranslateView(labelLayout, 1f, 0f, 0, 0, -labelLayout.getWidth(), 0, 200, 0, false);
        }

        if (arrowLabelLayout.getVisibility() == View.VISIBLE && v != imgVwTools[2]) {
            AnimationUtil.fadeTranslateView(arrowLabelLayout, 1f, 0f, 0, 0, -arrowLabelLayout.getWidth(), 0, 200, 0, false);
        }
        // The compass is hidden unless the compass tool or one of its buttons was touched; the
        // protractor is hidden unless its own tool was.
        if (v != imgVwTools[3] && v != imgVwArcS1 && v != imgVwArcS2 && v != imgVwArcS3) {
            initCompass(false, true);
            isCompassSel = false;
            arcState = 0;
        }
        if (v != imgVwTools[4] && proToolLayout.getVisibility() == View.VISIBLE) {
            isProtectorSel = false;
            initProtector(false, true);
        }

        if (selectionLayout.getVisibility() == View.VISIBLE)
            AnimationUtil.fadeView(selectionLayout, 1f, 0f, 300, 0);
        for (int i = 0; i < multiSelVwArray.size(); i++) {
            toggleSelListItem(multiSelVwArray.get(multiSelVwArray.keyAt(i)), lineWidth, 0);
        }

        for (ImageView imgObj : imgVwTools) {

            imgObj.setBackgroundColor(toolBarColor);
        }
        // The line-type choice survives only a touch on the line tool itself.
        if (v == null || v.getId() != R.id.imageViewLine) {
            isRaySel = false;
            isLineSel = false;
            isDoubleRaySel = false;
            imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_02"));
        }

        isSelectionMode = false;
        // Parsed as (v != null && v is the label tool) || v is the delete tool. These two keep the
        // selection they act on; every other control clears it.
        if (v != null && v == imgVwTools[2] || v == imgVwTools[5]) {
            enableDisableTools();
        } else {
            for (int i = 0; i < selectedView.size(); i++) {
                toolVwLayout.removeView(findViewById(i + 5000));
            }
            selectedView.clear();
            if (selViewId != -1)
                unselectView(selViewId);
            selViewId = -1;

            enableDisableTools();
        }
    }

	/**
	 * unselect multiple views
	 */
	private void unselectMultipleViews()
	{
		// unselect selected views
		for(int i=0;i<selectedView.size();i++)
		{
			unselectView(selectedView.get(i));
		}
		
		// unselect selected views
		if(selViewId!=-1)
		{
			unselectView(selViewId);
		}
		
		for(int i=0;i<selectedView.size();i++)
		{
			toolVwLayout.removeView(findViewById(i+5000));
		}

		// clear selected values
		selectedView.clear();

		// Popup rows turn white, and their shapes get their default styling back.
		resetListItems();

		// toggle list items
		for(int i=0;i<multiSelVwArray.size();i++)
		{
			toggleSelListItem(multiSelVwArray.get(multiSelVwArray.keyAt(i)), lineWidth,0);
		}
		// The popup stays open while it is being dragged.
		if(selectionLayout.getVisibility()==View.VISIBLE && !isSelListMove)
		{
			AnimationUtil.fadeView(selectionLayout, 1f, 0f, 300,0);
		}
	}

	/**
	 * unselect view
	 * @param viewId
	 */
	private void unselectView(int viewId)
	{
		// Does nothing when nothing is selected. A vertex id gets its default colour, and for
		// other ids selViewId is restyled; selViewId is cleared either way.
		if(selViewId!=-1)
		{
			// ids between 2000 and 3000 belong to vertex views
			if(findViewById(viewId)!=null && (viewId>2000 && viewId<3000))
			{
				((CircleView)findViewById(viewId)).setColors(vertexColor);
			}
			else
			{
				toggleSelListItem(selViewId, lineWidth,0);
			}
			selViewId=-1;
		}
	}

	/**
	 * Confirmation dialog. For reset it asks before clearing. For submit it uses the submit
	 * messages, with a separate message for an empty canvas. Only the reset dialog acts on its
	 * positive button, and the dialog is shown only when the canvas has children.
	 */
	public void dispDialogBox(boolean isReset)
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);

		int mesId,txtPId,txtNId;
		alertDialog.setIcon(new BitmapDrawable(ctx.getResources(),MediaHelper.loadImage("t1_03_36")));
		android.support.v4.media.CommonHelper.setAlertTitle(ctx, R.string.alert_title,alertDialog);

		if(isReset)
		{
			mesId = R.string.alert_reset_message;
			txtPId = R.string.alert_reset_txtpositive;
			txtNId = R.string.alert_reset_txtnegative;
		}
		else
		{
			if(canvasLayout.getChildCount()==0){
				mesId = R.string.alert_blanksubmit_message;
				txtPId = R.string.alert_submit_txtpositive;
				txtNId = R.string.alert_blanksubmit_txtnegative;
			}else{
				mesId = R.string.alert_submit_message;
				txtPId = R.string.alert_submit_txtpositive;
				txtNId = R.string.alert_submit_txtnegative;
			}
		}
		ViewHelper.setAlertMessage(ctx, mesId,alertDialog);

		// reset on confirm
		alertDialog.setPositiveButton(ctx.getResources().getString(txtPId), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which) {
				// Reset clears the shapes and maps, restores the screen presets and re-evaluates
				// the tools.
				if(isReset)
				{
					// reset values
					initValues();

					// reset view
					initScreen(false);

					// enable disable buttons
					enableDisableTools();

				}
			}
		});
		if(isReset)
		{
			alertDialog.setNegativeButton(ctx.getResources().getString(txtNId), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which) {

				}
			});
		}
		Dialog dialog = alertDialog.create();

		if(canvasLayout.getChildCount()>0){
			dialog.show();
		}

	}

	/**
	 * Distance in units of Unit, as text with one decimal. diff is the difference of the first two
	 * arguments, and pos1 and pos2 go to EditTextUtil with its square.
	 */
	public String returnLength(int x, int y,int pos1, int pos2,int Unit)
	{
		// distance between the points, scaled by the unit and rounded to one decimal
		int diff=y-x;
		float v=(float) Math.sqrt(EditTextUtil.addSquaredDifference(pos2, pos1, diff*diff));
		DecimalFormat df = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
		
		// Hundredths of a unit, rounded to a tenth: a last digit above 5 rounds up, and 5 or less
		// rounds down. 307.5 becomes 308, then 310, then "3.1"; 305 becomes 300, then "3.0".
		int toChange=Math.round(v/Unit*100);

		int keepLessDivi = toChange%10;
		int keepLessToMore = keepLessDivi>5 ? (10-keepLessDivi) : -(toChange%10);

		float vOnlyUsed = ((toChange+keepLessToMore))/100f;

		String newValue=df.format(vOnlyUsed);
		double dd= Double.valueOf(newValue);
		// Going through Double keeps one decimal even for whole values, so 6 becomes "6.0" where
		// the formatter alone gives "6".
		newValue = String.valueOf(dd);
		return newValue;
	}
	/**
	 * translate scroll view
	 * @param view
	 * @param value
	 * @param duration
	 * @param str
	 */
	public void translateScrollView(View view,int value,int duration,String str)
	{
		// Animates the named int property of view (such as "scrollY") to value over duration ms,
		// keeping the animator in objectAnimator.
		objectAnimator=ObjectAnimator.ofInt(view,str, value);
		objectAnimator.setDuration(duration).start();
	}

	/**
	 * Handles the toolbar, answer, help and feedback controls. Touch-down shows the pressed state
	 * and closes other panels; touch-up performs the action. Every event is consumed.
	 */
	public class ToolsTouchListener implements View.OnTouchListener{
		
		@Override
		public boolean onTouch(final View v, MotionEvent event) {
			// Stops the scroll views from taking over the gesture while a control is pressed.
			verticalScrollView.requestDisallowInterceptTouchEvent(true);
			horizontalScrollView.requestDisallowInterceptTouchEvent(true);
			
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				
				// Closing panels is skipped for delete and label in selection mode, since they act
				// on the selection, and for the scroll and mode switches.
				if(!(isSelectionMode && (v.getId() == R.id.imageViewDelete || 
						 v.getId() == R.id.imageViewLabel )) &&
						 v.getId() != R.id.imageViewScrollMode &&
						 v.getId() != R.id.imageViewRoughMode &&
						 v.getId() != R.id.imageViewConstMode ){
					resetToolBar(v);
				}
				
				switch(v.getId()){
				case R.id.imageViewSubmit:imgVwSubmit.setImageBitmap(MediaHelper.loadImage("t1_03_56a"));break;
				case R.id.imageViewRRefresh:imgVwRRefresh.setImageBitmap(MediaHelper.loadImage("t1_05_26"));break;
				case R.id.imageViewCloseAns:imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_03_43a"));break;
				case R.id.imageViewREraser:imgVwREraser.setImageBitmap(MediaHelper.loadImage("t1_05_24"));break;
				case R.id.imageViewRPencil:imgVwRPencil.setImageBitmap(MediaHelper.loadImage("t1_05_22"));break;
				case R.id.imageViewSideMenu:imgVwSideMenu.setImageBitmap(MediaHelper.loadImage("t1_05_35"));break;
				case R.id.textViewAnsMethod1:
					androidx.appcompat.widget.UiHelper.setBorderedBackground("#42A5F5", mathUtilObj, txtVwAnsMethod1, 0, 2, 16.0F);
					mathUtilObj.setBorderedBackground(txtVwAnsMethod2, 0, Color.parseColor("#42A5F5"), 1, 16);
					break;
				case R.id.textViewAnsMethod2:
					androidx.appcompat.widget.UiHelper.setBorderedBackground("#42A5F5", mathUtilObj, txtVwAnsMethod1, 0, 1, 16.0F);
					mathUtilObj.setBorderedBackground(txtVwAnsMethod2, 0, Color.parseColor("#42A5F5"), 2, 16);
					break;
				case R.id.textViewReset:
					mathUtilObj.setBorderedBackground(txtVwReset, 0, Color.parseColor("#42A5F5"), 2, 16);
					break;
				case R.id.textViewShowAnsA:
					txtVwShowAnsA.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_42")));
					break;
				case R.id.textViewTryAgain:
					txtVwTryAgain.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("t1_03_40")));
					break;
				case R.id.closeInstLayout:
					mathUtilObj.setRoundedBackground(closeInstLayout, Color.parseColor("#1565C0"), 4);
					break;
				case R.id.feedbackLayout:
				case R.id.instructionLayout:
				case R.id.sidePanel:
				case R.id.textViewShowAns:
					break;
				default:
					v.setBackgroundColor(btnPressColor);
					break;
				}
			}else if(event.getAction() == MotionEvent.ACTION_UP){
				int viewID=v.getId();
				switch (viewID) {
				// Select enters selection mode, so canvas taps pick shapes instead of drawing.
				case R.id.imageViewSelect:
					v.setBackgroundColor(toolHlColor);
					isSelectionMode = true;
					displayInterVertexLogs();
					selToolId = 0;
					break;
				case R.id.imageViewDelete:
					v.setBackgroundColor(toolBarColor);
					deleteView();
					enableDisableTools();
					break;
				case R.id.imageViewLabel:
					boolean isVisible =labelLayout.getVisibility()==View.VISIBLE||arrowLabelLayout.getVisibility()==View.VISIBLE;
					v.setBackgroundColor(isVisible?toolBarColor:toolHlColor);
					selToolId = isVisible?(-1):2;
					expandCollapseSubMenu(labelLayout);
					break;
				// Line tool: opening it shows the line-type choices with the active one
				// highlighted; closing it shows the chosen type's icon on the tool.
				case R.id.imageViewLine:
					selToolId =lineToolsLayout.getVisibility() != View.VISIBLE?1:-1;
					if(lineToolsLayout.getVisibility() == View.VISIBLE){ 
						if(isLineSel){
							imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_03"));
							v.setBackgroundColor(toolHlColor);
						}else if(isRaySel){
							imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_04") );
							v.setBackgroundColor(toolHlColor);
						}else if(isDoubleRaySel){
							imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_05")  );
							v.setBackgroundColor(toolHlColor);
						}else{
							imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_02")  );
							v.setBackgroundColor(toolBarColor);
						}
					}else{
						v.setBackgroundColor(toolHlColor);
						imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_02") );
						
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
					expandCollapseSubMenu(lineToolsLayout);
					break;
				// Protractor toggles, and is placed fresh at its default spot each time it opens.
				case R.id.imageViewProtector:
					isProtectorSel = !isProtectorSel;
					v.setBackgroundColor(isProtectorSel?toolHlColor:toolBarColor);
					selToolId = isProtectorSel?4:(-1);
					if(isProtectorSel)initProtector(true, true);
					else initProtector(false, true);
					break;
				// Compass toggles; turning it on builds it only if the pencil is not already
				// showing.
				case R.id.imageViewCompass:
					if(!isCompassSel){
						isCompassSel = true;
						selToolId = 3;
						v.setBackgroundColor(toolHlColor);
						imgVwArcS1.setImageBitmap(MediaHelper.loadImage("unlock_normal") );
						imgVwArcS3.setImageBitmap(MediaHelper.loadImage("draw_normal"  ) );
						if(imgVwPencil.getVisibility() != View.VISIBLE)initCompass(true, true);
					}else{
						isCompassSel = false;
						selToolId = -1;
						v.setBackgroundColor(toolBarColor);
						imgVwPencil.setVisibility(View.INVISIBLE);
						toolVwLayout.removeAllViews();
					}
					break;
				case R.id.imageViewRoughMode:
					switchModeEffect(true);
					break;
				case R.id.imageViewConstMode:
					switchModeEffect(false);
					break;
				// Scroll mode removes the listener from every tool except the last (scroll mode
				// itself) and from the canvas, and lets the scroll views intercept touches so the
				// board can be panned. Leaving it restores the listeners and recomputes the tool
				// states.
				case R.id.imageViewScrollMode:
					isScrollModeSelected = !isScrollModeSelected;
					v.setBackgroundColor(isScrollModeSelected ? scrollModeSelectedColor : toolBarColor);
					if(isScrollModeSelected) {
						imgVwSideMenu.setEnabled(false);
						scrollColorLayout.setVisibility(View.VISIBLE);
						if(findViewById(105) != null && findViewById(106) != null){
							findViewById(105).setEnabled(false);
							findViewById(106).setEnabled(false);
						}
						((ImageView)v).setImageBitmap(MediaHelper.loadImage("t1_05_34"));
						imgVwTools = new ImageView[imgVwToolsId.length];
						for(int ctr=0;ctr<imgVwToolsId.length;ctr++){
							imgVwTools[ctr] = (ImageView) findViewById(imgVwToolsId[ctr]);
							if(ctr<imgVwToolsId.length-1){// all but the last tool
								imgVwTools[ctr].setOnTouchListener(null);
								imgVwTools[ctr].setBackgroundColor(disableColor);
							}
				        }
						canvasLayout.setOnTouchListener(null);
						
						if(lineToolsLayout.getVisibility()==View.VISIBLE){
							imgVwLine.setImageBitmap(isLineSel?MediaHelper.loadImage("t1_05_03"):isRaySel?
									MediaHelper.loadImage("t1_05_04"):isDoubleRaySel?MediaHelper.loadImage("t1_05_05"):
									MediaHelper.loadImage("t1_05_02"));
							AnimationUtil.fadeTranslateView(lineToolsLayout, 1, 0, 0, 0, -lineToolsLayout.getWidth(), 0, 200, 0, false);
						}
						if(labelLayout.getVisibility()==View.VISIBLE){
							AnimationUtil.fadeTranslateView(labelLayout, 1, 0, 0, 0, -labelLayout.getWidth(), 0, 200, 0, false);
						}
						verticalScrollView.requestDisallowInterceptTouchEvent(false);
						horizontalScrollView.requestDisallowInterceptTouchEvent(false);
					}else{
						scrollColorLayout.setVisibility(View.GONE);
						imgVwSideMenu.setEnabled(true);
						if(findViewById(105) != null && findViewById(106) != null){
							findViewById(105).setEnabled(true);
							findViewById(106).setEnabled(true);
						}
						((ImageView)v).setImageBitmap(MediaHelper.loadImage("t1_05_33"));
						imgVwTools = new ImageView[imgVwToolsId.length];
						for(int ctr=0;ctr<imgVwToolsId.length;ctr++){
							imgVwTools[ctr] = (ImageView) findViewById(imgVwToolsId[ctr]);
							imgVwTools[ctr].setOnTouchListener(new ToolsTouchListener());
				        }
						canvasLayout.setOnTouchListener(new CanvasTouchListener());
						imgVwTools[3].setBackgroundColor(isCompassSel?toolHlColor:toolBarColor);
						imgVwTools[4].setBackgroundColor(isProtectorSel?toolHlColor:toolBarColor);
						imgVwTools[1].setBackgroundColor(isLineSel||isRaySel||isDoubleRaySel ? toolHlColor : toolBarColor);
						
						enableDisableATool(0, canvasLayout.getChildCount()>0);
						enableDisableATool(2, selViewId != (-1) && (isSelViewVertex()||isSelViewProLine()||isSelViewRay()));
						enableDisableATool(5, selViewId != (-1) && !isSelViewVertex());
						if(selToolId==1 && (isLineSel||isRaySel||isDoubleRaySel))imgVwTools[1].setBackgroundColor(toolHlColor);
						else imgVwTools[1].setBackgroundColor(toolBarColor);
						if(isSelectionMode && canvasLayout.getChildCount() > 0)
							imgVwTools[0].setBackgroundColor(toolHlColor);
						if(canvasLayout.getChildCount()==0)
							imgVwTools[0].setBackgroundColor(disableColor);

						verticalScrollView.requestDisallowInterceptTouchEvent(true);
						horizontalScrollView.requestDisallowInterceptTouchEvent(true);
					}
					break;
				case R.id.imageViewSideMenu:
					boolean isReverse = sidePanel.getVisibility()==View.VISIBLE;
					imgVwSideMenu.setImageBitmap(MediaHelper.loadImage("t1_05_32"));
				    rotateAnim(imgVwSideMenu, isReverse?180:0, isReverse?0:180, 300);
					AnimationUtil.fadeView(sidePanel, isReverse?1:0, isReverse?0:1, 1, isReverse?300:0); 
					AnimationUtil.fadeView(findViewById(R.id.sidePanelBg), isReverse?1:0, isReverse?0:1, 300, 0);
					AnimationUtil.fadeTranslateView(sideMenuLayout, isReverse?1:0, isReverse?0:1, isReverse?0:160, 0, isReverse?160:0, 0, 300, 0, false);
					break;
				case R.id.imageViewRRefresh:
					rCanvasLayout.removeAllViews();
					imgVwRRefresh.setImageBitmap(MediaHelper.loadImage("t1_05_25") );
					break;
				case R.id.imageViewREraser:
					isRPencil=false;
					imgVwRPencil.setImageBitmap(MediaHelper.loadImage("t1_05_21")	);
					break;
				case R.id.imageViewRPencil:
					isRPencil=true;
					imgVwREraser.setImageBitmap(MediaHelper.loadImage("t1_05_23")	);
					break; 
				case R.id.imageViewCloseAns:
					imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_03_43")	);
					imgVwCloseAns.setEnabled(false);
					AnimationUtil.fadeTranslateView(showAnsLayout, 1, 0, 0, 0, 0, 540, 500, 0, false);
					break;
				// No break: showing the answer from the feedback popup also runs the show-answer
				// case below.
				case R.id.textViewShowAnsA:
					AnimationUtil.fadeView(feedbackLayout, 1, 0, 200, 200);
					AnimationUtil.fadeTranslateView(feedbackPopup, 1, 0, 0, 0, 0, 60, 200, 0, false);						
					txtVwShowAnsA.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.
							loadImage("t1_03_41")));
				case R.id.textViewShowAns:					
					androidx.appcompat.widget.UiHelper.setBorderedBackground("#42A5F5", mathUtilObj, txtVwShowAns, 0, 1, 16.0F);
					AnimationUtil.fadeTranslateView(showAnsLayout, 0, 1, 0, 540, 0, 0, 500, 200, false);					
					imgVwCloseAns.setEnabled(true);
					generateShowAnsUI(true);
					findViewById(R.id.scrollView1).setScrollY(0);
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
				case R.id.textViewReset:
		        	androidx.appcompat.widget.UiHelper.setBorderedBackground("#42A5F5", mathUtilObj, txtVwReset, 0, 1, 16.0F);
		        	if(canvasLayout.getChildCount() > 0) { dispDialogBox(true); } break;
				// Try again resets the board; both cases then close the feedback popup.
				case R.id.textViewTryAgain:					
				case R.id.feedbackLayout:
					if(viewID==R.id.textViewTryAgain){
						initValues();
						initScreen(false);	
					}					
					resetToolBar(null);
					if(feedbackLayout.getVisibility()==View.VISIBLE){
						AnimationUtil.fadeView(feedbackLayout, 1, 0, 300, 0);
						AnimationUtil.fadeTranslateView(feedbackPopup, 1, 0, 0, 0, 0, 60, 200, 0, false);						
					}txtVwTryAgain.setEnabled(false);
					txtVwTryAgain.setBackground(new BitmapDrawable(ctx.getResources(), 
							MediaHelper.loadImage("t1_03_39")));					
					break;
				// Submit checks that every required label is placed. The loop stops at the first
				// missing one, and an empty requirement list also counts as missing.
				case R.id.imageViewSubmit:
					imgVwSubmit.setImageBitmap(MediaHelper.loadImage("t1_03_56")	);	
					boolean allElementsPresentInLabels=false;
                	for(String alphabetRequired:requiredLabelListForAnswer){
                		int labelIndex=labelTextMap.indexOfValue(alphabetRequired);
                		allElementsPresentInLabels= labelIndex!=-1;
                		if(labelIndex==-1)break;
                	}                	
                	if(!allElementsPresentInLabels)dispDialogBox(false);
                	else submitShape();
					break; 
				case R.id.closeInstLayout: 
					mathUtilObj.setRoundedBackground(closeInstLayout, Color.parseColor("#1976D2"), 4);
					AnimationUtil.scaleFadeViewDp(instLayout, 1, 0, 200);
					closeInstLayout.setEnabled(false);
					txtVwHelp.setEnabled(true);
					break;
				}
			}
			return true;
		}
	}


    /**
     * Handles the label buttons, the line-type choices and the compass's lock (105) and draw (106)
     * buttons. Touch-down shows a pressed image or colour, touch-up acts, and every event is
     * consumed.
     */
    public class LabelTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            verticalScrollView.requestDisallowInterceptTouchEvent(true);
            horizontalScrollView.requestDisallowInterceptTouchEvent(true);

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                switch (v.getId()) {
                    case 105:
                        imgVwArcS1.setImageBitmap(MediaHelper.loadImage(arcState == 1 ? "unlock_tapped" : "lock_tapped"));
                        break;
                    case 106:
                        imgVwArcS3.setImageBitmap(MediaHelper.loadImage("draw_tapped"));
                        break;
                    default:
                        v.setBackgroundColor(btnPressColor);
                        break;
                }

            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (v.getId() != 105 && v.getId() != 106) {
                    v.setBackgroundColor(toolBarColor);
                }

                switch (v.getId()) {
                    case R.id.imageViewArcState2:
                        // Sets the locked-radius state directly.
                        arcState = 1;
                        imgVwPencil.setImageBitmap(MediaHelper.loadImage("t1_03_24"));
                        break;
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

                    // Each line-type choice clears the other two flags, updates the tool icon and
                    // closes the submenu.
                    case R.id.imageViewLineState1:
                        isLineSel = true;
                        isRaySel = false;
                        isDoubleRaySel = false;

                        imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_03"));

                        imgVwLineS1.setBackgroundColor(toolHlColor);
                        imgVwLineS2.setBackgroundColor(toolBarColor);
                        imgVwLineS3.setBackgroundColor(toolBarColor);

                        AnimationUtil.fadeTranslateView(lineToolsLayout, 1, 0, 0, 0, -lineToolsLayout.getWidth(), 0, 200, 0, false);
                        break;

                    case R.id.imageViewLineState2:
                        isLineSel = false;
                        isRaySel = true;
                        isDoubleRaySel = false;

                        imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_04"));

                        imgVwLineS1.setBackgroundColor(toolBarColor);
                        imgVwLineS2.setBackgroundColor(toolHlColor);
                        imgVwLineS3.setBackgroundColor(toolBarColor);

                        AnimationUtil.fadeTranslateView(lineToolsLayout, 1, 0, 0, 0, -lineToolsLayout.getWidth(), 0, 200, 0, false);
                        break;

                    case R.id.imageViewLineState3:
                        isLineSel = false;
                        isRaySel = false;
                        isDoubleRaySel = true;

                        imgVwLine.setImageBitmap(MediaHelper.loadImage("t1_05_05"));

                        imgVwLineS1.setBackgroundColor(toolBarColor);
                        imgVwLineS2.setBackgroundColor(toolBarColor);
                        imgVwLineS3.setBackgroundColor(toolHlColor);

                        AnimationUtil.fadeTranslateView(lineToolsLayout, 1, 0, 0, 0, -lineToolsLayout.getWidth(), 0, 200, 0, false);
                        break;

                    // The lock button toggles between free radius (state 0, leg set with
                    // setLineType(false)) and locked radius (state 1).
                    case 105:
                        if (arcState == 1 || arcState == 2) {
                            arcState = 0;

                            ((DashedLineView) findViewById(101)).setLineType(false);
                            isDashedLineConvertToLine = false;

                            imgVwArcS1.setImageBitmap(MediaHelper.loadImage("unlock_normal"));
                            imgVwArcS3.setImageBitmap(MediaHelper.loadImage("draw_normal"));
                        } else {
                            arcState = 1;

                            ((DashedLineView) findViewById(101)).setLineType(true);
                            isDashedLineConvertToLine = true;

                            imgVwArcS1.setImageBitmap(MediaHelper.loadImage("lock_selected"));
                        }
                        imgVwPencil.setImageBitmap(MediaHelper.loadImage("t1_03_24"));
                        break;
                    // Draw button: from drawing it returns to locked. Otherwise it starts drawing,
                    // clears the direction and takes the next arc id, so each draw session uses a
                    // fresh arcId even when its arc is dropped.
                    case 106:
                        ((DashedLineView) findViewById(101)).setLineType(true);
                        isDashedLineConvertToLine = true;

                        if (arcState == 2) {
                            arcState = 1;
                            imgVwPencil.setImageBitmap(MediaHelper.loadImage("t1_03_24"));

                            imgVwArcS1.setImageBitmap(MediaHelper.loadImage("lock_selected"));
                            imgVwArcS3.setImageBitmap(MediaHelper.loadImage("draw_normal"));
                        } else {
                            arcState = 2;
                            rotDirection = tempRotDirection = -1;
                            imgVwPencil.setImageBitmap(MediaHelper.loadImage("t1_03_25"));


                            imgVwArcS1.setImageBitmap(MediaHelper.loadImage("lock_selected"));
                            imgVwArcS3.setImageBitmap(MediaHelper.loadImage("draw_selected"));
                            arcId++;
                        }
                        break;
                }

            }
            return true;
        }

    }

    /**
     * Shows the help page for the tapped help button: the content image at its own size, and a
     * stroke frame over the button's icon. Sizes and margins are given in dp and scaled.
     */
    public class HelpBtnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            String helpImgName = "";

            int[] contentDimension;
            int[] instDimension = {0, 0};
            int[] instPosition = {0, 0};

            android.widget.RelativeLayout.LayoutParams iVHelpContentViewlayout = null;

            switch (v.getId()) {
                case R.id.imageViewHelpBtn1:
                    helpImgName = "t1_03_58";
                    contentDimension = new int[]{650, 492};

                    instDimension = new int[]{72, 76};
                    instPosition = new int[]{0, 0};

                    iVHelpContentViewlayout = new android.widget.RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(contentDimension[0]), MkWidgetUtil.getDpAsPerResolutionX(contentDimension[1]));
                    break;
                case R.id.imageViewHelpBtn2:
                    helpImgName = "t1_03_61";
                    contentDimension = new int[]{650, 492};

                    instDimension = new int[]{72, 65};
                    instPosition = new int[]{0, 77};

                    iVHelpContentViewlayout = new android.widget.RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(contentDimension[0]), MkWidgetUtil.getDpAsPerResolutionX(contentDimension[1]));
                    break;
                case R.id.imageViewHelpBtn3:
                    helpImgName = "t1_03_69";
                    contentDimension = new int[]{650, 144};

                    instDimension = new int[]{72, 65};
                    instPosition = new int[]{0, 143};

                    iVHelpContentViewlayout = new android.widget.RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(contentDimension[0]), MkWidgetUtil.getDpAsPerResolutionX(contentDimension[1]));
                    break;
                case R.id.imageViewHelpBtn4:
                    helpImgName = "t1_03_70";

                    contentDimension = new int[]{650, 197};

                    instDimension = new int[]{72, 65};
                    instPosition = new int[]{0, 209};

                    iVHelpContentViewlayout = new android.widget.RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(contentDimension[0]), MkWidgetUtil.getDpAsPerResolutionX(contentDimension[1]));
                    break;
                case R.id.imageViewHelpBtn5:
                    helpImgName = "t1_03_60";

                    contentDimension = new int[]{726, 507};

                    instDimension = new int[]{72, 65};
                    instPosition = new int[]{0, 275};

                    iVHelpContentViewlayout = new android.widget.RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(contentDimension[0]), MkWidgetUtil.getDpAsPerResolutionX(contentDimension[1]));
                    break;
                case R.id.imageViewHelpBtn6:
                    helpImgName = "t1_03_62";

                    contentDimension = new int[]{734, 517};

                    instDimension = new int[]{72, 65};
                    instPosition = new int[]{0, 341};

                    iVHelpContentViewlayout = new android.widget.RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(contentDimension[0]), MkWidgetUtil.getDpAsPerResolutionX(contentDimension[1]));
                    break;
                case R.id.imageViewHelpBtn7:
                    helpImgName = "t1_03_63";

                    contentDimension = new int[]{694, 504};

                    instDimension = new int[]{72, 65};
                    instPosition = new int[]{0, 407};

                    iVHelpContentViewlayout = new android.widget.RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(contentDimension[0]), MkWidgetUtil.getDpAsPerResolutionX(contentDimension[1]));
                    break;
                case R.id.imageViewHelpBtn8:
                    helpImgName = "t1_03_68";

                    contentDimension = new int[]{650, 322};

                    instDimension = new int[]{72, 65};
                    instPosition = new int[]{0, 473};

                    iVHelpContentViewlayout = new android.widget.RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(contentDimension[0]), MkWidgetUtil.getDpAsPerResolutionX(contentDimension[1]));
                    break;
                default:
            }

            // Icon size and position are scaled for the screen after the switch chooses them.
            instDimension = mathUtilObj.scaleDpArray(instDimension);
            instPosition = mathUtilObj.scaleDpArray(instPosition);

            imgVwHelpIcon.setVisibility(View.VISIBLE);
            imgVwHelpContent.setVisibility(View.VISIBLE);
            imageViewInstContentParent.setVisibility(View.VISIBLE);
            findViewById(R.id.imageViewHelpInst).setVisibility(View.INVISIBLE);

            // Unknown buttons leave the name empty, so no image or layout is applied.
            if (!helpImgName.equals("")) {
                imgVwHelpContent.setImageBitmap(MediaHelper.loadImage(helpImgName));
                iVHelpContentViewlayout.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                imgVwHelpContent.setLayoutParams(iVHelpContentViewlayout);

                android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(instDimension[0], instDimension[1]);
                layoutParams.setMargins(instPosition[0], instPosition[1], 0, 0);
                imgVwHelpIcon.setLayoutParams(layoutParams);
            }

            mathUtilObj.setBorderedBackground(imgVwHelpIcon, 0, helpStrokeColor, MkWidgetUtil.getDpAsPerResolutionX(3), 0);

        }

    }

    /**
     * Free sketching on the rough canvas. In pencil mode each move adds a short line from the
     * previous point and records it; in eraser mode, strokes with an end within 16 of the finger
     * are removed. It shares startX to endY with the construction canvas.
     */
    public class RoughModeCanvasTouch implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = Math.round(event.getX());
                    startY = Math.round(event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    endX = Math.round(event.getX());
                    endY = Math.round(event.getY());
                    if (isRPencil) {

                        canvasUtilObj.addLineViewWithId(ctx, rCanvasLayout, ++rCanvasViewId, new int[][]{{startX, startY}, {endX, endY}}, rLineColor, rlineWidth);
                        roughVwsPosArray.put(rCanvasViewId, new int[][]{{startX, startY}, {endX, endY}});
                    } else {
                        // erase rough lines whose end points lie near the touch point
                        for (int i = 0; i < roughVwsPosArray.size(); i++) {
                            int id = roughVwsPosArray.keyAt(i);
                            if (mathUtilObj.isPointNearPoint(roughVwsPosArray.get(id)[0], endX, endY, 16, 16) ||
                                    mathUtilObj.isPointNearPoint(roughVwsPosArray.get(id)[1], endX, endY, 16, 16)) {
                                rCanvasLayout.removeView(findViewById(id));
                                roughVwsPosArray.remove(id);
                            }
                        }
                    }
                    // The next segment starts where this one ended, so strokes form a chain.
                    startX = endX;
                    startY = endY;
                    break;
            }
            return true;
        }

    }

	/**
	 * Construction canvas touches. Points are snapped to the grid and routed to the active tool's
	 * down, move and up handlers. When several flags are on, the branch order sets priority: line,
	 * ray, compass, protractor, then selection.
	 */
	public class CanvasTouchListener implements OnTouchListener
	{
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			verticalScrollView.requestDisallowInterceptTouchEvent(true);
			horizontalScrollView.requestDisallowInterceptTouchEvent(true);
			
			switch (event.getAction()) 
			{
			
				case MotionEvent.ACTION_DOWN:
					
					// Touch points snap to the grid except in selection mode
					int curBlockSize = (isSelectionMode) ? 1 : blockSize;

					// snapValue rounds to the step within a 1160 dp bound; y uses the bounded
					// variant with 1060 dp.
					startX = mathUtilObj.snapValue(Math.round(event.getX()), curBlockSize, MkWidgetUtil.getDpAsPerResolutionX(1160));
					startY = mathUtilObj.snapValueBounded(Math.round(event.getY()), curBlockSize, MkWidgetUtil.getDpAsPerResolutionX(1060));
					
					if(calloutLayout.getVisibility() == View.VISIBLE){
						AnimationUtil.fadeTranslateView(calloutLayout, 1f, 0, 0, 0, 0, -50, 300, 0, false);
					}
					
					if(isLineSel){
						
						canvasLineDown();
						
					}else if(isRaySel || isDoubleRaySel){
						
						canvasRayDown();
						
					}else if(isCompassSel){
						
						canvasCompassDown();
						
					}else if(isProtectorSel){
						
						canvasProtectorDown();
						
					}else if(isSelectionMode && !isSelListMove){
						
						canvasViewSelection();
					}
					
					break;
					
				case MotionEvent.ACTION_MOVE:
					
					// A 1-pixel step for line, ray, pencil and rotation drags and in selection
					// mode; the block step otherwise, for compass or protractor body moves.
					curBlockSize = ( (isProtectorRotate) || (isProtectorSel && isPencilMove) 
												|| (isSelectionMode) ||(isCompassSel && isPencilMove) 
												|| (isLineSel || isRaySel) ) ? 1 : blockSize;

					endX = mathUtilObj.snapValue(Math.round(event.getX()), curBlockSize, MkWidgetUtil.getDpAsPerResolutionX(1160));
					endY = mathUtilObj.snapValueBounded(Math.round(event.getY()), curBlockSize, MkWidgetUtil.getDpAsPerResolutionX(1060));
					
					// Preview segment with a live length label, replaced on every move under the
					// same ids.
					if(isCreateLine){
						
						canvasLayout.removeView(findViewById(lineId));
						
						androidx.appcompat.widget.UiHelper.removeLabelView(lineId, 500, CustomViewActivityL11.this, canvasLayout);
						
						canvasUtilObj.addLineViewWithId(ctx, canvasLayout, lineId, new int[][]{ {startX, startY}, {endX, endY} }, lineColor, lineWidth);
						
						canvasUtilObj.addTaggedLabel(ctx, canvasLayout, lineId + 500 , mathUtilObj.computeLabelPosition(startX, endX, startY, endY), mathUtilObj.formatDistance(startX, endX, startY, endY, blockSize * 2), txtColor, canvasTextSize, txtAlpha, typeface);
						
					}else if(isCreateRay){
						
						// The ray preview is just the finger segment; the border extension happens
						// on release.
						canvasLayout.removeView(findViewById(rayId));
						
						canvasUtilObj.addLineViewWithId(ctx, canvasLayout, rayId, new int[][]{ {startX, startY}, {endX, endY} }, compassLineColor, lineWidth);
						
					}else if(isCompassSel){
						
						canvasCompassMove();
						
					}else if(isProtectorSel){
						
						canvasProtectorMove();
						
					}else if(isSelListMove){
						
						// Popup drag: the offset from the touch-down point.
						diffX = endX - startX;
						diffY = endY - startY;
						
						selectionListPopup.setX(selListPopUpPos[0] + diffX);
						selectionListPopup.setY(selListPopUpPos[1] + diffY);
						
					}
					
					break;
					
				case MotionEvent.ACTION_UP:
					
					if(isCreateLine){
							
						// Lines finish on the raw, unsnapped release point, and canvasLineUp
						// applies its own snapping.
						endX = Math.round(event.getX());
						endY = Math.round(event.getY());
						canvasLineUp(-1);
						
					}else if(isCreateRay){
						
						canvasRayUp();
						
					}else if(isCompassSel){
						
						canvasCompassUp();
						
					}else if(isProtectorSel){
						
						// The protractor re-snaps the release point with the same step rules
						// before committing.
						curBlockSize = (isProtectorRotate || isPencilMove || isSelectionMode) ? 1 : blockSize;
					
						endX = mathUtilObj.snapValue(Math.round(event.getX()), curBlockSize, MkWidgetUtil.getDpAsPerResolutionX(1160));
						endY = mathUtilObj.snapValueBounded(Math.round(event.getY()), curBlockSize, MkWidgetUtil.getDpAsPerResolutionX(1060));

						canvasProtectorUp();
						
					}else if(isSelListMove){
						
						isSelListMove = false;
						
						// The popup keeps its dragged position for later drags.
						selListPopUpPos[0] += diffX; 
						selListPopUpPos[1] += diffY;
						
					}
					
					// Tool availability can change after any gesture.
					enableDisableTools();

					break;

			}
			
			return true;
		}

	}

	
	/**
	 * Click handler for a popup row. The flag set at construction decides what the row does: move
	 * the compass onto the chosen vertex, start or finish a line at it, start a ray or double ray
	 * from it, or, with no flag, just select the shape. The ray-end and double-ray-end flags have
	 * no action.
	 */
	public class SelViewClickListener implements View.OnClickListener {
		public boolean mIsCompassPointSelection, mIsLineSelectionDown,
				mIsLineSelectionUp, mIsRaySelectionDown, mIsRaySelectionUp,
				mIsDoubleRaySelUp, mIsDoubleRaySelDown;

		private SelViewClickListener(boolean isCompassPtSel,
				boolean isLineSelDown, boolean isLineSelUp,
				boolean isRaySelDown, boolean isRaySelUp,
				boolean isDoubleRaySelDown, boolean isDoubleRaySelUp) {
			// The flags arrive by position from displayMultiSelectList.
			mIsCompassPointSelection = isCompassPtSel;
			mIsLineSelectionDown = isLineSelDown;
			mIsLineSelectionUp = isLineSelUp;
			mIsRaySelectionDown = isRaySelDown;
			mIsRaySelectionUp = isRaySelUp;
			mIsDoubleRaySelDown = isDoubleRaySelDown;
			mIsDoubleRaySelUp = isDoubleRaySelUp;
			
		}

		@Override
		public void onClick(View v) {
		
			 // Compass: every compass view moves by the offset from its saved position to the
			 // chosen vertex, and the centre, pencil point and start angle follow.
			 if (mIsCompassPointSelection) {
				if (selectionLayout.getVisibility() == View.VISIBLE) {

					AnimationUtil.fadeView(selectionLayout, 1f, 0f, 300, 0);
				}

				isCompassSel = true;
			
				
				
				findViewById(102).setVisibility(View.VISIBLE);
				findViewById(105).setEnabled(true);
				findViewById(106).setEnabled(true);
				selViewId = multiSelVwArray.get(v.getId());

				int prevX = vertexPosArray.get(selViewId)[0];
				int prevY = vertexPosArray.get(selViewId)[1];

				diffX = vertexPosArray.get(selViewId)[0]
						- compassLineCords[0][0];
				diffY = vertexPosArray.get(selViewId)[1]
						- compassLineCords[0][1];
				// move every compass view onto the selected vertex
				for (int i = 0; i < compassVwIds.length; i++) {
					findViewById(compassVwIds[i])
							.setX(compassVwPos[i][0] + diffX);
					findViewById(compassVwIds[i])
							.setY(compassVwPos[i][1] + diffY);
				}

				compassLineCords[0][0] += diffX;
				compassLineCords[0][1] += diffY;
				startAngleX += diffX;
				startAngleY += diffY;
				compassLineCords[1][0] += diffX;
				compassLineCords[1][1] += diffY;

				startAngle = mathUtilObj.getAngleDegrees(
						compassLineCords[0][0], compassLineCords[0][1],
						startAngleX, startAngleY);
				isCompassMove = false;
				isPencilMove = false;
				if (selectedView.size() > 0 && selViewId != -1) {
					selectedView.remove(selectedView.indexOf(selViewId));
					unselectMultipleViews();

					
				}
				
				selViewId = -1;
			} 
			else if (mIsLineSelectionDown) {
				// Line start: the chosen vertex becomes selViewId and line creation is armed, so
				// the next canvas touch-down starts the segment from it through canvasLineDown.
				isLineSel = true;
				isCreateLine = true;
				if (selectionLayout.getVisibility() == View.VISIBLE) {
					AnimationUtil.fadeView(selectionLayout, 1f, 0f, 300, 0);
				}

				isCreatedVertexOrSnapped = false;
				selViewId = multiSelVwArray.get(v.getId());
				v.setBackgroundColor(Color.parseColor("#E3F2FD"));
				toggleSelListItem(selViewId, hlLineWidth, highlightColor);

				// reset the colour of the other vertex views (ids between 2000 and 3000)
				for (int i = 0; i < multiSelVwArray.size(); i++) {
					if (multiSelVwArray.get(multiSelVwArray.keyAt(i)) != selViewId) {
						if (findViewById(multiSelVwArray
								.get(multiSelVwArray.keyAt(i))) != null
								&& multiSelVwArray.get(multiSelVwArray
										.keyAt(i)) > 2000
								&& multiSelVwArray.get(multiSelVwArray
										.keyAt(i)) < 3000)
							((CircleView) findViewById(multiSelVwArray
									.get(multiSelVwArray.keyAt(i))))
									.setColors(vertexColor);
					}
				}
			} else if (mIsLineSelectionUp) {
				// Line end: completes the pending segment from startVertexId to the chosen vertex
				// with canvasLineUp's checks. A stroke of one unit or less from a new start vertex
				// is undone, and duplicates are not drawn.
				isLineSel = true;
				if (selectionLayout.getVisibility() == View.VISIBLE) {
					AnimationUtil.fadeView(selectionLayout, 1f, 0f, 300, 0);
				}

				selViewId = multiSelVwArray.get(v.getId());
				v.setBackgroundColor(Color.parseColor("#E3F2FD"));
				toggleSelListItem(selViewId, hlLineWidth, highlightColor);
				// This resets every mapped view that is a CircleView.
				for (int i = 0; i < multiSelVwArray.size(); i++) {
					if (findViewById(multiSelVwArray.get(multiSelVwArray
							.keyAt(i))) instanceof CircleView) {
						((CircleView) findViewById(multiSelVwArray.get(multiSelVwArray
								.keyAt(i)))).setColors(vertexColor);
					}
				}

				endX = vertexPosArray.get(selViewId)[0];
				endY = vertexPosArray.get(selViewId)[1];
				startX = vertexPosArray.get(startVertexId)[0];
				startY = vertexPosArray.get(startVertexId)[1];

				if (mathUtilObj.getDistance(startX, endX, startY, endY) <= (blockSize * 2)
						&& isCreatedVertexOrSnapped) {
					isCreatedVertexOrSnapped = false;
					vertexPosArray.delete(startVertexId);
					vertexLayout.removeView(findViewById(startVertexId));
					if (findViewById(lineId) != null) {
						canvasLayout.removeView(findViewById(lineId));
						androidx.appcompat.widget.UiHelper.removeLabelView(lineId, 500, CustomViewActivityL11.this, canvasLayout);
					}
					

					selViewId = -1;
					isCreateLine = false;
					return;
				} else {
					canvasLayout.removeView(findViewById(lineId));
					androidx.appcompat.widget.UiHelper.removeLabelView(lineId, 500, CustomViewActivityL11.this, canvasLayout);
					
					if (!isLineViewAlreadyExist(linePosArray, startX, startY,
							endX, endY)) {
						canvasUtilObj.addLineViewWithId(ctx, canvasLayout,
								lineId, new int[][] { { startX, startY },
										{ endX, endY } }, lineColor, lineWidth);
						canvasUtilObj.addTaggedLabel(
								ctx,
								canvasLayout,
								lineId + 500,
								mathUtilObj.computeLabelPosition(startX, endX,
										startY, endY),
								mathUtilObj.formatDistance(startX, endX,
										startY, endY, 2 * blockSize), txtColor,
								canvasTextSize, txtAlpha, typeface);

						
						
						lineVertexMap.put(lineId, new int[] { startVertexId,
								selViewId });

						linePosArray.put(lineId, new int[][] { { startX, startY },
								{ endX, endY } });
						
						// Same intersection order as canvasLineUp.
						checkLineLineIntersection(linePosArray, linePosArray, lineId);
						/*Intersecting with arc*/
						checkArcLineIntersection(lineId, linePosArray.get(lineId));
						insertInVertexIntersectionList(startVertexId, lineId, -1);
						insertInVertexIntersectionList(selViewId, lineId, -1);
						
						checkLineLineIntersection(linePosArray, rayPosArray, lineId);
						checkLineLineIntersection(linePosArray, proLinePosArray, lineId);
					}

					selViewId = -1;
					isCreateLine = false;
				}
			} else if (mIsRaySelectionDown) {
				// Ray start: as with a line start, the next touch-down goes through
				// canvasRayDown's selViewId branch.
				isRaySel = true;
	
				isCreateRay = true;
				if (selectionLayout.getVisibility() == View.VISIBLE) {
					AnimationUtil.fadeView(selectionLayout, 1f, 0f, 300, 0);
				}

				
				
				selViewId = multiSelVwArray.get(v.getId());
				v.setBackgroundColor(Color.parseColor("#E3F2FD"));
				
				toggleSelListItem(selViewId, hlLineWidth, highlightColor);

				for (int i = 0; i < multiSelVwArray.size(); i++) {
					if (multiSelVwArray.get(multiSelVwArray.keyAt(i)) != selViewId) {
						if (findViewById(multiSelVwArray
								.get(multiSelVwArray.keyAt(i))) != null
								&& multiSelVwArray.get(multiSelVwArray
										.keyAt(i)) > 2000
								&& multiSelVwArray.get(multiSelVwArray
										.keyAt(i)) < 3000)
							((CircleView) findViewById(multiSelVwArray
									.get(multiSelVwArray.keyAt(i))))
									.setColors(vertexColor);
					}
				}

			} else if (mIsRaySelectionUp) {

				
				
			} else if (mIsDoubleRaySelDown) {
				// Double-ray start, handled the same way.
				isDoubleRaySel = true;
				isCreateRay = true;
				if (selectionLayout.getVisibility() == View.VISIBLE) {
					AnimationUtil.fadeView(selectionLayout, 1f, 0f, 300, 0);
				}
				selViewId = multiSelVwArray.get(v.getId());
				v.setBackgroundColor(Color.parseColor("#E3F2FD"));
				toggleSelListItem(selViewId, hlLineWidth, highlightColor);

				for (int i = 0; i < multiSelVwArray.size(); i++) {
					if (multiSelVwArray.get(multiSelVwArray.keyAt(i)) != selViewId) {
						if (findViewById(multiSelVwArray
								.get(multiSelVwArray.keyAt(i))) != null
								&& multiSelVwArray.get(multiSelVwArray
										.keyAt(i)) > 2000
								&& multiSelVwArray.get(multiSelVwArray
										.keyAt(i)) < 3000)
							((CircleView) findViewById(multiSelVwArray
									.get(multiSelVwArray.keyAt(i))))
									.setColors(vertexColor);
					}
				}
				
			} else if(mIsDoubleRaySelUp) {
		
			
				
			} else {
				// Plain selection: resets the rows, restores the previous shape's styling from its
				// row colour, then highlights the chosen shape and its row.
				resetListItems();

				toggleSelListItem(selViewId, lineWidth, -1);
				selViewId = multiSelVwArray.get(v.getId());
				v.setBackgroundColor(Color.parseColor("#E3F2FD"));
				toggleSelListItem(selViewId, hlLineWidth, highlightColor);

				enableDisableTools();

				if (isLineUp) {
					
				}

			}
		}
	}
}
