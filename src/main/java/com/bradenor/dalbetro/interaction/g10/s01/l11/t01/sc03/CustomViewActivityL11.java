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

/**
 * Drawing screen with line, compass and protractor tools. It keeps tool state and the positions of
 * drawn vertices, lines, rays and arcs in SparseArrays keyed by view id.
 */
public class CustomViewActivityL11 extends MSView {

	public final int blockSize = PracGeoConstants.BLOCK_SIZE,
    vertexRadius = PracGeoConstants.VERTEX_RADIUS, 
    lineWidth = PracGeoConstants.LINE_WIDTH, 
    rlineWidth = PracGeoConstants.RLINE_WIDTH, 
    hlLineWidth = PracGeoConstants.HLLINE_WIDTH, 
	canvasTextSize = MkWidgetUtil.getDpAsPerResolutionX(16),
	COMPASSROTANGLE = 1;
	
	/**
	 * These are static, so every instance shares them and their values carry over from one
	 * instance to the next.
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
	public int[] selListPopUpPos;
	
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
	
	public int stopAngle, stopAngle1;
	
	//App classes
	public ViewFactory canvasUtilObj;
	public WidgetHelper mathUtilObj;
	
	public ObjectAnimator objectAnimator;
	
	public TextView txtVwShowAns, txtVwAns, txtVwTryAgain, txtVwShowAnsA, 
			txtVwHelp, txtVwReset, txtVwAnsMethod1, txtVwAnsMethod2,
			txtVwProAngle1, txtVwProAngle2;
	
	public boolean isDisableProScreen, isScrollModeSelected,
						
						isCalculateEndAngle = true;
	
	public LinearLayout labelLayout, arrowLabelLayout, sideMenuLayout;
	
	public HorizontalScrollView horizontalScrollView;
	
	public ScrollView verticalScrollView;
	
	public SparseArray<int[]> vertexPosArray;
	
	public Set<Integer> arcCenterVertexList;
	
	public SparseArray<ArrayList<Integer>> lineInterVertexMap;
	
	public SparseArray<int[][]> linePosArray, roughVwsPosArray, rayPosArray, 
									arcPosArray, arcCornersArray, proLinePosArray;
	
	public SparseArray<int[]> lineVertexMap, arcValuesArray;

	public SparseArray<String> labelTextMap;
	
	public SparseIntArray multiSelVwArray;
	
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
			
	public int		rLineColor, rDefColor, rHlColor;
	
	public LinearLayout  proToolLayout, lineToolsLayout, arcToolsLayout,  closeInstLayout, feedBackBg;
	
	public boolean enableProtector;
	
	public int[][] compassVwPos, compassLineCords, compassInitialCordsArcMode;
	
	public ImageView imgVwHelpIcon, imgVwRPencil;
	
	public ImageView imgVwLine, imgVwPencil, imgVwCompass, imgVwREraser, imgVwRRefresh;
	
	public ImageView imgVwProRotIcon;
	
	public ImageView imgVwSideMenu, imgVwRoughMode, imgVwConstMode;
	
	public ImageView imgVwArcS1, imgVwArcS2, imgVwArcS3, imgVwLineS1, imgVwLineS2, imgVwLineS3, imgVwTools[], imgVwHelpBtn[];
	
	public ImageView imgVwLabels[], imgVwCloseAns, imgVwSubmit, imgVwAnsImgs[];
	
	public ImageView imgVwHelpContent;
	
	public View[] subMenuViews = {imgVwArcS1, imgVwArcS2, imgVwArcS3, imgVwLineS1, imgVwLineS2, imgVwLineS3};
	
	public SparseArray<ArrayList<Integer>> vertexIntersMap;
	
	public RelativeLayout calloutLayout, imageViewInstContentParent;
	
	public int overlapVertId;
	
	public boolean isCrossed340Degree  = false, isCrossed180Degree = false, 
					isCrossedMinus180Degree = false, isCrossedMinus340Degree = false,
					isClockWiseCircleCompleted=false, isAntiClockWiseCircleCompleted =false;
	 
	public int startVertexId, quesResId;
	
	public int vertexColor, helpStrokeColor, txtColor,txtAlpha, toolBarColor, 
				disableColor, toolHlColor,
				highlightColor;
		
	public RelativeLayout gridLayout;
	
	public Typeface typeface;
	
	//Canvas relative layout common to both draw canvas and rough canvas
	public RelativeLayout rCanvasLayout;

	public int rCanvasViewId, screenNo, scrollModeSelectedColor;
	
	public Context ctx;
	
	public RingView drawArc; 
	
	public PolygonView drawShape;
	
	public ArrayList<String> requiredLabelListForAnswer;
	
	public ArrayList<Integer> selectedView;
	
	public SparseArray<String[]> ansMap;
	
	public int[] compassVwIds = {101, 102, 103, 104, 105, 106};
	
	public int[] imgVwToolsId = {R.id.imageViewSelect, R.id.imageViewLine, R.id.imageViewLabel, R.id.imageViewCompass,
			R.id.imageViewProtector , R.id.imageViewDelete, R.id.imageViewScrollMode};
	
	public int[] labelsId = { R.id.imageViewLabelA, R.id.imageViewLabelB,
			R.id.imageViewLabelC, R.id.imageViewLabelD,
			R.id.imageViewLabelO, R.id.imageViewLabelX,
			R.id.imageViewLabelY, R.id.imageViewLabelZ,
			R.id.imageViewLabelADash, R.id.imageViewLabelBDash,
			R.id.imageViewLabelCDash, R.id.imageViewLabelDDash,
			R.id.imageViewLabelEDash, R.id.imageViewLabelFDash,
			R.id.imageViewLabelODash};
	
	public int[] hlViewColor = { Color.parseColor("#9C27B0"), 
			Color.parseColor("#BBC34A"), Color.parseColor("#E51C23"), 
			Color.parseColor("#D500F9"), Color.parseColor("#009688"),
			Color.parseColor("#FF9800"), Color.parseColor("#795548"),
			Color.parseColor("#E91E63")
			};
	
	public LinearLayout feedbackPopup;
	
	private RelativeLayout rootContainer;
    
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
		
		declareParams();
		
		// gridLayout must already be assigned by declareParams.
		gridLayout.addView(new GridView2(ctx, blockSize, new int[]{50, 46}));
		
		resetToolBar(null);
		
		initValues();//initializing the default values
		
		initAnsMap();//initialising the answer map
				
		enableDisableTools();
		
		// Any running audio is stopped before the screen loads and this screen's clip starts.
		disposeMediaPlayer();//stop the audio player if any is running
		
		initScreen(true);//load the content using default initialization
				
		MediaHelper.playAudio("cbse_g10_s01_l11_t01_sc05");
	}
	
	
	 /**
	  * Finds where the line through (x1, y1) and (x2, y2) meets the circle of arc arcVwId, with up
	  * to two points. Note the argument order x1, x2, y1, y2. arcValuesArray must hold {centre x,
	  * centre y, radius} for arcVwId.
	  */
	 private void calLineArcIntersection(int lineVwId, int x1, int x2, int y1, int y2, 
			 								int arcVwId, boolean isLineClicked)
		{
			double m = 0, c = 0;
			
			int xArc = arcValuesArray.get(arcVwId)[0],
				yArc = arcValuesArray.get(arcVwId)[1],
				rArc = arcValuesArray.get(arcVwId)[2];
			
			//y = mx+c
			
			boolean isInsideArc = false, isInsideBlock = false;
			
			int xIntersPoint1 = -1, xIntersPoint2 = -1, yIntersPoint1 = -1, yIntersPoint2 = -1;
			
			// angle of the line with the x axis, in the range 0 to 360
			double angle = Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
			
			if(angle < 0)
			{
				angle += 360;
			}
			
			// The shift into 0..360 leaves the slope unchanged, since tan repeats every 180
			// degrees, so m equals (y2 - y1) / (x2 - x1); for example, 1 for (0,0) to (10,10).
			angle = Math.toRadians(angle);
			
			m = Math.tan(angle);
			
			//Case 1: slope is infinity - vertical line
			if(x1 == x2)
			{
				xIntersPoint1 	= x1;
				xIntersPoint2 	= x1;
				
			    double underSqrt = Math.pow(rArc, 2) - (Math.pow(x1-xArc, 2)); 
	
			    // Math.sqrt of a negative value is NaN and Math.round(NaN) is 0, so when the
			    // vertical line misses the circle both y values come out as yArc instead of -1.
			    yIntersPoint1 = yArc + (Math.round(Math.round(-1 * Math.sqrt(underSqrt))));
			    
				yIntersPoint2 = yArc + (Math.round(Math.round(Math.sqrt(underSqrt))));
			}
			else if(y1 == y2)//case 2: y1 = y2 // slope = 0 horizontal line
			{
				// For a horizontal line m is tan(0) or tan(pi), which is 0 or a tiny non-zero
				// value, so c is y1 or within rounding of it.
				c = y1 - m*x1;
				yIntersPoint1 	= y1;
				yIntersPoint2 	= y1;
			    
			    // (x-xArc)^2 + (m*x+c-yArc)^2 = rArc^2
			    
			    double rSq 			= Math.pow(rArc, 2),
		    		   xArcSq	 	= Math.pow(xArc, 2),
		    		   yArcSq	 	= Math.pow(yArc, 2),
		    		   mSq 			= Math.pow(m,   2);
			    
			    // Putting y = mx + c into (x - xArc)^2 + (y - yArc)^2 = rArc^2 gives A x^2 + B x +
			    // C = 0. Example: centre (10,10), radius 5, line y = 13 gives A = 1, B = -20, C =
			    // 84 and discriminant 64, so x is 14 or 6.
			    double A = mSq + 1;
			    
			    double B = (m*c - m*yArc - xArc)*2;
			    
			    double C = Math.pow(c, 2) + (xArcSq + (yArcSq - rSq) - c*2*yArc);
			    
			    double discriminant = B*B - 4*A*C;
			    
			    // A tangent line (discriminant exactly 0) counts as a miss, and both x values
			    // become -1.
			    if(discriminant > 0)
			    {
			    	// The inner Math.round returns a long; the outer call takes it as a float and
			    	// returns the int stored here.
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
			
			// -1 means "no point", so a real intersection at coordinate -1 is skipped too. A point
			// is kept only when both checkIfInsideArc and isInsideBlock accept it.
			if(xIntersPoint1 != -1 && yIntersPoint1 != -1)
			{
				isInsideArc 	= checkIfInsideArc(arcVwId, xIntersPoint1, yIntersPoint1);
				
				isInsideBlock 	= isInsideBlock(new int[][]{{x1, y1}, {x2, y2}}, xIntersPoint1, yIntersPoint1);
				
				if(isInsideArc && isInsideBlock)
				{
					// With isLineClicked, an intersection equal to the line's own start (x1, y1)
					// is not created again.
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
	  * Casts a ray from (xCnt, yCnt) at angle degrees, clips it to the drawing area, draws an icon
	  * at the clipped point and returns that point. Screen y grows downward, so positive angles
	  * turn clockwise.
	  */
	 private int[] calculateEndPoint(int xCnt, int yCnt, int angle, int color, int strokeColor)
		{
			double endPtRadii = MkWidgetUtil.getDpAsPerResolutionX(1160), diffAngle;   // To make the radii longer than the canvas
			
			int[] midPoint = new int[]{-1, -1};
			
			//Finding end point of line
			diffAngle = Math.toRadians(angle);
			
			int xEndPt, yEndPt;
			
			xEndPt = xCnt + Math.round(Math.round(endPtRadii * Math.cos(diffAngle)));
			yEndPt = yCnt + Math.round(Math.round(endPtRadii * Math.sin(diffAngle)));
			
			// lT = {min x, max x} and rB = {min y, max y} of the drawing area
			int[] lT = new int[] {blockSize * 2, blockSize * 48};
			
			// rB[0] equals lT[0], so lT[0] also serves as the minimum y in the checks below.
			int[] rB = new int[] {blockSize * 2, blockSize * 44};
			
			// quad 1 to 4 mark an end point that lies beyond two edges at once. The switch then
			// clips against the edge it overshoots more, and ties go to returnEndPtForX. Example
			// with blockSize 20: the area is x 40..960, y 40..880, and an end point at (-100, 10)
			// gives D1 = 140, D2 = 30, so returnEndPtForX is used.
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
					// An end point lying exactly on the border fails this strict test, so midPoint
					// stays {-1, -1} and is still drawn and returned.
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
			
			ViewFactory.addIconImage(ctx, canvasLayout, angle, 
					 midPoint[0], midPoint[1], color + strokeColor);
			
			return midPoint;
		}
	 
	 /** Resets the angle tracking and checks whether the pencil or the compass was touched */
	 private void canvasCompassDown()
	 {
		 // -1 marks "nothing recorded yet" for the drag that follows.
		 prevEndAngle = -1;
		 prevStopAngle = -1;
		 tempRotDirection = -1;
		 rotDirection = -1;
		 stopAngle = -1;
		 stopAngle1 = -1;
		 isCalculateEndAngle = true;
		 int threshold = MkWidgetUtil.getDpAsPerResolutionX(6);
		 
		 //pencil
		 isPencilMove = WidgetHelper.isPointNearPoint(new int[]{Math.round(imgVwPencil.getX()),
						Math.round(imgVwPencil.getY())}, this.startX, this.startY, threshold+blockSize, 
					threshold+blockSize );
		 
		 // The pencil takes priority. When it is hit, isCompassMove is left as it was after the
		 // previous touch.
		 if(!isPencilMove)
		 {
			 isCompassMove = WidgetHelper.isPointInRegion(compassLineCords, this.startX, this.startY);
		 }
		 
		 if(!isCompassMove && !isPencilMove)
		 {
			 // Fallback: a touch within two blocks of the first compass point also moves the
			 // compass.
			 isCompassMove = WidgetHelper.isPointNearPoint(compassLineCords[0], this.startX, this.startY, blockSize*2, blockSize*2);
		 }
		 
		 // Snapshots the six compass views. Every id in compassVwIds must exist in this view tree,
		 // and compassVwPos needs a row for each id.
		 for (int i = 0; i < compassVwIds.length; i++) 
		 {
			compassVwPos[i][0] = Math.round(findViewById(compassVwIds[i]).getX());
			compassVwPos[i][1] = Math.round(findViewById(compassVwIds[i]).getY());
		}
		 
		 // In arc state 2, grabbing the pencil records compassLineCords[1] as the starting
		 // position for arc mode.
		 if(arcState == 2 && isPencilMove)
		 {
			compassInitialCordsArcMode[0][0] = compassLineCords[1][0];
			 
			compassInitialCordsArcMode[0][1] = compassLineCords[1][1];
				
		 }
	 }
 
}
