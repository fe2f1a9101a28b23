package com.bradenor.dalbetro.interaction.g10.s01.l11.t01.sc03;

import app.helpers.DrawHelper;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g10.s01.l11.commonclasses.PracGeoConstants;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import java.util.ArrayList;
import java.util.Set;

import app.util2.MediaHelper;

import app.anim.ViewFactory;
import app.anim.WidgetHelper;

import app.widgets.RingView;
import app.widgets.PolygonView;

public class CustomViewActivityL11 extends MSView{

	/**
	 * Page variables
	 */
	public Context ctx;
	public int screenNo;	
	/**
	 * Main view variables
	 */
	public RelativeLayout canvasLayout;
	public RelativeLayout toolVwLayout;
	public HorizontalScrollView horizontalScrollView;
	public ScrollView verticalScrollView;

	public ArrayList<Integer> selectedView;		
	/**
	 * Creating objects of various classes
	 */
	public ViewFactory canvasUtilObj;
	public WidgetHelper mathUtilObj;

	/**
	 * Blocksize is the size of each block
	 */
	public final int blockSize = PracGeoConstants.BLOCK_SIZE;
	public final int vertexRadius = PracGeoConstants.VERTEX_RADIUS;
	public final int lineWidth = PracGeoConstants.LINE_WIDTH;			

	/**
	 * Initial id value for various view
	 */
	public int lineId;
	public int vertexId;
	public int arcId;
	public int proLineId;
	public int rCanvasViewId;
	public int rayId;

	/**
	 * Whether the protractor is placed on a vertex
	 */
	public boolean enableProtector;

	/**
	 * Mapping vertexId with arrays of various views with that vertexId
	 */
	public SparseArray<int[]> vertexPosArray;
	public SparseArray<int[][]> linePosArray;
	public SparseArray<int[][]> proLinePosArray;
	public SparseArray<int[][]> arcPosArray;
	public SparseArray<int[]> arcValuesArray;
	public SparseArray<int[][]> arcCornersArray;

	public SparseArray<int[]> lineVertexMap;			 // this stores array of vertex of the line 
	public SparseArray<ArrayList<Integer>>vertexIntersMap; // this stores map of vertex vs arrayList of intersection views with that vertex
	public SparseArray<String>labelTextMap;

	public int[][] compassLineCords;
	public RelativeLayout proVwLayout;
	public int[][] proRotCords;
	public int[][] proLineCords;
	public LinearLayout proToolLayout;
	
	public int compassLineColor;
	public int rotDirection;
	public int tempRotDirection;
	public int startAngleX;
	public int startAngleY;
	public static int startAngle;

	public RingView drawArc;
	public PolygonView drawShape;

	public int arcState;
	public static int pencilArcRadius;
	public ImageView imgVwPencil;
	public ImageView imgVwArcS1;
	public ImageView imgVwArcS3;
	public ImageView imgVwCompass;
	public ImageView imgVwLine;
	public int arcColor;

	/**
	 * Protractor rotation icon
	 */
	public ImageView imgVwProRotIcon;
	public RelativeLayout vertexLayout;

	public SparseArray<int[][]> rayPosArray; 

	/**
	 * Set of centerVertex of arcs
	 */

	public Set<Integer> arcCenterVertexList;

	public int txtAlpha;
	public int txtColor;
	public final int canvasTextSize;

	public Typeface typeface;

	/**
	 * Storing all the LineVs Intersecting vertexId
	 */

	public SparseArray<ArrayList<Integer>> lineInterVertexMap;

	/**
	 * 
	 * this function initializes protractor and puts the points in each array.
	 */
		private void initProtector(boolean flag, boolean start) {
		int currX = 0;
		int currY = 0;
		if(start) {
			// The scroll offset is cut down to a whole number of blocks before the start offset is
			// added, so the protractor lands on the grid. With blockSize 40 and scrollX 130,
			// 130/40*40 gives 120.
			currX = (int)((horizontalScrollView.getScrollX() / blockSize)*blockSize) + PracGeoConstants.INIT_PROTECTORX;
			currY = (int)((verticalScrollView.getScrollY() / blockSize)*blockSize) + PracGeoConstants.INIT_PROTECTORY;
		}else {
			currX = Math.round(proToolLayout.getX());
			currY = Math.round(proToolLayout.getY());
		}

		// 0 and 4 are View.VISIBLE and View.INVISIBLE. Invisible views keep their place in the
		// layout, unlike GONE.
		int visibility = (flag)?0:4;
		int viewHeight = proVwLayout.getHeight();
		int viewWidth = proVwLayout.getWidth();
		// Rotation and the static startAngle are reset together, so a re-drawn protractor always
		// starts unrotated. Because startAngle is static, every instance shares it.
		proToolLayout.setRotation(0);
		startAngle = 0;
		
		int sessionCount = MediaHelper.sessionCount;
		int padding = MkWidgetUtil.getDpAsPerResolutionX(10);
		if(flag) {
			// Corners stop at width-1 and height-1 so the outline stays inside the view's bounds.
			Integer[][] cords = new Integer[4][];
			cords[0] = new Integer[]{0,0};
			cords[1] = new Integer[]{viewWidth-1,0};
			cords[2] = new Integer[]{viewWidth-1,viewHeight-1};
			cords[3] = new Integer[]{0,viewHeight-1};
			// Views must be detached before they are re-added, because Android will not add a view
			// that already has a parent.
			toolVwLayout.removeAllViews();
			toolVwLayout.addView(proToolLayout);
			toolVwLayout.addView(imgVwPencil);

			int[] temp = proRotCords[0];
			// The chained assignment writes the same point into proRotCords and proLineCords.
			proLineCords[0][0] = temp[0] = currX + padding + viewWidth/2;
			proLineCords[0][1] = temp[1] = currY + padding + viewHeight - MkWidgetUtil.getDpAsPerResolutionX(42); 
			temp = proRotCords[1];
			proLineCords[1][0] = temp[0] = currX + padding + viewWidth /2;
			proLineCords[1][1] = temp[1] = currY + MkWidgetUtil.getDpAsPerResolutionX(18);

			canvasUtilObj.addRectView(ctx, toolVwLayout, 201, proLineCords, compassLineColor, lineWidth);
			drawShape = canvasUtilObj.addIntegerGridSpaced(ctx, proVwLayout, cords, Color.parseColor("#9E9E9E"), 1);
			drawShape.setId(202);
		}
		// Views 201 and 202 exist only after a call with flag true. This guard keeps an earlier
		// hide call from touching null views.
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
		// Hiding also detaches the tool views, so the next show rebuilds them from scratch.
		if(visibility==4) {
			toolVwLayout.removeAllViews();
		}

		if(start) {
			// The flag is refreshed only on a start placement. It is set when a vertex lies within
			// blockSize*2 of the protractor's base point, and -1 means no such vertex.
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
		arcState = 0;
		imgVwPencil.setImageBitmap(MediaHelper.loadImage("t1_03_24"));
		imgVwCompass.setImageBitmap(MediaHelper.loadImage("t1_05_15"));

		int sx,sy,ex,ey;
		if(end) {
			sx= ((int)(horizontalScrollView.getScrollX() / blockSize)*blockSize)+PracGeoConstants.INIT_COMPASSX1;
			ex= ((int)(horizontalScrollView.getScrollX() / blockSize)*blockSize)+PracGeoConstants.INIT_COMPASSX2;
			sy= ((int)(verticalScrollView.getScrollY() / blockSize)*blockSize)+PracGeoConstants.INIT_COMPASSY;
			ey= ((int)(verticalScrollView.getScrollY() / blockSize)*blockSize)+PracGeoConstants.INIT_COMPASSY;
		}else {
			sx = compassLineCords[0][0];
			sy = compassLineCords[0][1];
			// Keeps the compass at its initial length and moves only its start point.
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
			// The pencil radius always equals the current compass length, measured from
			// compassLineCords[0] to the pencil end.
			pencilArcRadius = mathUtilObj.getDistance(compassLineCords[0][0], ex, compassLineCords[0][1], ey);
		}
		if (findViewById(101) != null) {
			
			imgVwPencil.setVisibility(visibility);
			imgVwArcS1.setVisibility(visibility);
			imgVwArcS3.setVisibility(visibility);

			findViewById(101).setVisibility(visibility);
			findViewById(102).setVisibility(visibility);
			findViewById(103).setVisibility(visibility);
			
			// Ids 104 to 106 are given only after the images are in toolVwLayout, which keeps the
			// 101 to 106 range together for this tool.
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
		rotDirection = -1;
		tempRotDirection = -1;
	}

	private void initScreen(boolean asociat){
		// Only screens 212 and 213 start with a preset ring. Its id is 3001, one above the reset
		// base set in initValues.
		if(screenNo==212 || screenNo==213){
			arcId = 3000+1;
			int sessionCount = MediaHelper.sessionCount;
			int x = MkWidgetUtil.getDpAsPerResolutionX(432) ;
			int y = MkWidgetUtil.getDpAsPerResolutionX(550);
			int radius = MkWidgetUtil.getDpAsPerResolutionX(195);
			int pts[][] = new int[2][]; 
			pts[0] = new int[]{x,y};
			pts[1] = new int[]{0,0};
			drawArc= canvasUtilObj.addRingViewPlain(ctx, canvasLayout, new int[]{pts[0][0] - radius,pts[0][1] - radius}, arcColor, radius, 0, -360);
			drawArc.setId(arcId);
			int gap = MkWidgetUtil.getDpAsPerResolutionX(4);
			
			// The four corners are the circle's bounding box padded by gap, in screen coordinates
			// with y growing downward. In order they are bottom-right, top-right, top-left and
			// bottom-left.
			arcPosArray.put(arcId, new int[][]{{pts[0][0]+radius+gap,pts[0][1]+radius+gap},{pts[0][0]+radius+gap,pts[0][1]-radius-gap},{pts[0][0]-radius-gap,pts[0][1]-radius-gap},{pts[0][0]-radius-gap,pts[0][1]+radius+gap}});
			arcValuesArray.put(arcId, new int[]{pts[0][0],pts[0][1],radius,0,297});
			arcCornersArray.put(arcId, retArcVertex(arcValuesArray.get(arcId)[0], arcValuesArray.get(arcId)[1], arcValuesArray.get(arcId)[2], 0, 359));
		}
	}

	private void initValues() {
		// Each view kind gets its own id range, so ids from different kinds never collide in
		// findViewById or in the SparseArrays.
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
		canvasLayout.removeAllViews();
		vertexLayout.removeAllViews();

		// Clearing here also drops any arc added by initScreen, so initScreen has to run after
		// this.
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
		ArrayList<Integer> interList = vertexIntersMap.get(vertexId,null); 
		if(interList==null) {
			interList = new ArrayList<Integer>();			
		}
		// -1 marks "no view" and is never stored, and values already in the list are skipped. Two
		// equal values in one call are added once.
		if(!interList.contains(newval1) && newval1!=-1)  {
			interList.add(newval1);
		}
		if(!interList.contains(newval2) && newval2!=-1)  {
			interList.add(newval2);
		}

		// The put is needed when the list was just created. For an existing list it just stores
		// the same list again.
		vertexIntersMap.put(vertexId, interList);
	}

}
