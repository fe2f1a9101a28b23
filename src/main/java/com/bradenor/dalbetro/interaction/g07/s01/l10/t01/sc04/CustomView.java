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
import app.anim.DrawConstants;

import app.widgets.GridView2;
import app.widgets.PolygonView;
import app.widgets.RingView;

/*
 * View for a geometry construction exercise with line, ray, arc,
 * compass and protractor tools.
 */
public class CustomView extends MSView {

	public static int xVal,yVal;
	public static int diffX;
	public static int diffY;
	/**
	 * These values are static, so every instance shares them.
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
    public Set<Integer> arcCenterVertexList;
	public final int blockSize = DrawConstants.blockSize,vertexRadius= DrawConstants.vertexRadius,
			lineWidth = DrawConstants.lineWidth,rlineWidth = DrawConstants.rlineWidth,
			hlLineWidth = DrawConstants.hlLineWidth;

	public final int canvasTextSize=MkWidgetUtil.getDpAsPerResolutionX(16);
	public final int COMPASSROTANGLE=1;

	public Context ctx;
	public int screenNo,quesResId,toolBarColor,rayId,compassLineColor,lineColor,disableColor,proLineId;

	public SparseArray<String> labelTextMap;
	public SparseArray<int[]> vertexPosArray,lineVertexMap;
	public SparseArray<ArrayList<Integer>> lineInterVertexMap, vertexIntersMap;
	public SparseArray<int[][]> linePosArray,rayPosArray,arcCornersArray,arcPosArray,proLinePosArray;
	public SparseArray<int[][]> roughVwsPosArray;
	public int toolHlColor,arcColor,highlightColor,selViewId,startVertexId,selToolId,lineId,txtColor;
	public int startX,startY,endX,endY,arcId,arcState,txtAlpha;
	public int startAngleX,startAngleY;
	public int scrollModeSelectedColor;
	public boolean isSelectionMode,isVertexSelected,isProtectorMove,enableProtector,
			isLineUp,isCompassMove,isPencilMove,isSelListMove,isRaySel;
	public boolean isRPencil,isScrollModeSelected,isCompassSel,isProtectorSel,isProtectorRotate;
	public int rCanvasViewId,modeColor,rLineColor;
	public int rDefColor,rHlColor,btnDefColor,btnPressColor;
	public int helpStrokeColor,vertexColor,vertexId;
	public ArrayList<Integer> selectedView;
	public int selListPopUpPos[];

	public View subMenuViews[]={imgVwArcS1,imgVwArcS2,imgVwArcS3, imgVwLineS1,imgVwLineS2,imgVwLineS3};
	public int compassVwIds[]={101,102,103,104,105,106};
	public int imgVwToolsId[]={R.id.imageViewSelect,R.id.imageViewLine,R.id.imageViewLabel,
			R.id.imageViewCompass,R.id.imageViewProtector,R.id.imageViewDelete,R.id.imageViewScrollMode};
	public int labelsId[]={R.id.imageViewLabelA,R.id.imageViewLabelB,R.id.imageViewLabelC,
			R.id.imageViewLabelD,R.id.imageViewLabelO,R.id.imageViewLabelX,R.id.imageViewLabelY,
			R.id.imageViewLabelZ,R.id.imageViewLabelADash,R.id.imageViewLabelBDash,
			R.id.imageViewLabelCDash,R.id.imageViewLabelDDash,R.id.imageViewLabelEDash,
			R.id.imageViewLabelFDash,R.id.imageViewLabelODash};
	public int hlViewColor[]={Color.parseColor("#9C27B0"),Color.parseColor("#BBC34A"),Color.parseColor("#E51C23"),
			Color.parseColor("#D500F9"),Color.parseColor("#009688"),Color.parseColor("#FF9800"),
			Color.parseColor("#795548"),Color.parseColor("#E91E63")};
	public boolean isDoubleRaySel,isLineSel;
	public SparseArray<int[]> arcValuesArray;
	public SparseArray<String[]> ansMap;

	public SparseIntArray multiSelVwArray;

	public SparseArray<Integer> overlapLineAngles,arcMappingFor180Plus;

	public ArrayList<String> requiredLabelListForAnswer;

	public int compassVwPos[][], proVwPos[][], compassInitialCordsArcMode[][], compassLineCords[][], proLineCords[][],proRotCords[][];
	public int prevStopAngle,prevEndAngle, stopAngle, stopAngle1,rotDirection,tempRotDirection;
	public ObjectAnimator objectAnimator;
	public ViewFactory canvasUtilObj;
	public WidgetHelper mathUtilObj;
	public boolean isDisableProScreen,isDashedLineConvertToLine,isCreatedVertexOrSnapped,isCreateLine,isCreateRay;
	public Typeface typeface;
	public boolean isClockWiseCircleCompleted = false;
	public boolean isAntiClockWiseCircleCompleted = false;
	public boolean isCrossed340Degree = false;
	public boolean isCrossed180Degree = false;
	public boolean isCrossedMinus180Degree = false;
	public boolean isCrossedMinus340Degree = false;
	public int overlapVertId;
	public boolean isCalculateEndAngle=true;
	public RingView drawArc;
	public PolygonView drawShape;

	public CustomView(Context ctx,int screenNo,int quesId) {
		super(ctx);
		int sessionCount=MediaHelper.sessionCount;
		rootContainer=(RelativeLayout)((LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.cbse_g07_s01_l11_activity,null);
		addView(rootContainer);
		MediaHelper.triggerRedraw();

		this.ctx=ctx;
		this.screenNo=screenNo;
		this.quesResId=quesId;
		// declareParams must run first, since gridLayout and the other views are used after it.
		declareParams();
		// The grid is 50 blocks wide and 46 high, each block blockSize pixels.
		gridLayout.addView(new GridView2(this.ctx, blockSize, new int[]{50, 46}));
		resetToolBar(null);
		initValues();
		initAnsMap();
		enableDisableTools();
		// The current player is released before the screen's audio starts.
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
		int dx1=-1,dy1=-1,dx2=-1,dy2=-1;
		int h=arcValuesArray.get(arcId)[0];
		int k=arcValuesArray.get(arcId)[1];
		int r=arcValuesArray.get(arcId)[2];

		// The angle is kept in 0..360, but tan repeats every 180 degrees, so a line and its
		// reverse give the same slope m.
		double theta=Math.toDegrees(Math.atan2(y2-y1,x2-x1));
		if(theta<0) theta+=360;
		double m= Math.tan(Math.toRadians(theta));
		double c;
		if(x1==x2){ //vertical line
			// dA and dB are the two offsets from the centre's y, r^2 = (x1-h)^2 + dy^2 solved for
			// dy.
			double dA= -1*Math.sqrt((r*r)-Math.pow(x1-h,2));
			double dB= Math.sqrt((r*r)-Math.pow(x1-h,2));
			dx1=x1;
			// Math.round on a double gives a long; the outer Math.round takes that long as a float
			// and returns an int.
			dy1=Math.round(Math.round(dA))+k;
			dx2=x1;
			dy2=Math.round(Math.round(dB))+k;
		}else if(y1==y2){ //horizontal line
			// m is near zero here, so c is about y1.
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
			// a, b and d together make the constant term of the header's quadratic, c^2 - 2kc +
			// h^2 + k^2 - r^2, and f is its x coefficient 2(mc - mk - h).
			double a = Math.pow(k,2)-Math.pow(r,2);
			double b = a + Math.pow(h,2)-2*k*(y1-m*x1);
			double d = Math.pow(y1-m*x1,2) + b;
			double e = Math.pow(m,2)+1;
			double f = 2*(m*(y1-m*x1)-k*m-h);
			double discriminant= f*f-4*e*d;
			// Only a positive discriminant gives points, so a line that just touches the arc adds
			// no intersection.
			if(discriminant > 0) {
				dx1 = Math.round(Math.round((-f + Math.sqrt(discriminant)) / (2 * e)));
				dx2 = Math.round(Math.round((-f - Math.sqrt(discriminant)) / (2 * e)));
				// Each y is found by putting its x back into the line y = m*x + c, where c = y1 -
				// m*x1.
				dy1=Math.round(Math.round(((-f + Math.sqrt(discriminant)) / (2 * e))*m+(y1-m*x1)));
				dy2=Math.round(Math.round(((-f - Math.sqrt(discriminant)) / (2 * e))*m+(y1-m*x1)));
			}else {
				dx1=-1;
				dy1=-1;
				dx2=-1;
				dy2=-1;
			}
		}

		// -1 marks "no intersection", so a point that really lands on -1 is dropped as well.
		if(dx1!=-1 && dy1 !=-1) {
			boolean isVertexInArcRad = checkIfInsideArc(arcId, dx1, dy1);
			boolean isVertexInLineBound =isInsideBlock(new int[][]{{x1,y1},{x2,y2}},dx1,dy1);
			if (isVertexInArcRad && isVertexInLineBound) {
				if (isProLine) {
					// For a protractor line, a crossing at the line's own start point is not
					// added.
					if(!(dx1==x1 && dy1==y1)) {
						createIntersectionLine(dx1, dy1, lineId, arcId);
					}
				}else{
					createIntersectionLine(dx1, dy1, lineId, arcId);
				}
			}
		}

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
		int[] validCord={-1,-1};
		int sessionCount = MediaHelper.sessionCount;
		double r= MkWidgetUtil.getDpAsPerResolutionX(1160); // long enough to leave the canvas at any angle
		double angleTOradian = Math.toRadians(rayAngle);
		// Angles turn clockwise on screen because y grows downward, so 90 points straight down
		// from the centre.
		int x= Math.round(Math.round(Math.cos(angleTOradian)*r)) + centerX;
		int y= Math.round(Math.round(Math.sin(angleTOradian)*r)) + centerY;
		// Snap points keep a two block margin inside the 50 x 46 block grid built in the
		// constructor.
		int[] validXCord={blockSize*2,blockSize*48}, //valid Range of snap point in canvas for rayAngle
				validyCord={blockSize*2,blockSize*44};
		int boundQuad=-1; // 1=topLeft(X,Y), 2=topRight(X,Y), 3=bottomLeft(X,Y), 4=bottomRight(X,Y)
		// With rayAngle 0 only x goes past its range, so no corner applies and returnEndPtForX is
		// used.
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
		canvasUtilObj.drawAngleText(ctx, canvasLayout, rayAngle, validCord[0], validCord[1], angle+angle2);
		return validCord;

	}

	private void canvasCompassDown(){
		// All six values go back to -1 so that a new drag does not reuse the angles of the
		// previous arc.
		prevEndAngle = prevStopAngle = tempRotDirection = rotDirection = stopAngle = stopAngle1 = -1; // re init
		isCalculateEndAngle = true;
		int sessionCount = MediaHelper.sessionCount;
		int toleranceNotSelected = MkWidgetUtil.getDpAsPerResolutionX(6); // extra touch tolerance around the pencil
		// The pencil is tested first, so a touch near both the pencil and the compass line moves
		// the pencil.
		isPencilMove =mathUtilObj.isInsideRect(new int[]{Math.round(imgVwPencil.getX()),Math.round(imgVwPencil.getY())}, startX, startY,
				blockSize+toleranceNotSelected, blockSize+toleranceNotSelected);
		if(!isPencilMove) isCompassMove = mathUtilObj.isNearLine(compassLineCords, startX, startY);
		if(!isCompassMove && !isPencilMove){
			// If the touch is not near the compass line, a box two blocks wide around the first
			// compass point still counts as a compass touch.
			isCompassMove =mathUtilObj.isInsideRect(compassLineCords[0],startX,startY,blockSize*2,blockSize*2); // wider touch area around the first compass point
		}

		// compassVwPos needs a row for each of the six ids in compassVwIds.
		for(int i=0; i<compassVwIds.length;i++){
			compassVwPos[i][0]=Math.round(findViewById(compassVwIds[i]).getX());
			compassVwPos[i][1]=Math.round(findViewById(compassVwIds[i]).getY());
		}
		// In arc state 2 a pencil drag starts from the second compass point, so that point is
		// stored as the arc's start.
		if(arcState == 2 && isPencilMove){
			compassInitialCordsArcMode[0][0]=compassLineCords[1][0];
			compassInitialCordsArcMode[0][1]=compassLineCords[1][1];
		}
	}

}
