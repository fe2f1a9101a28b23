package com.bradenor.dalbetro.interaction.g09.s01.l11.t01.sc08;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.bradenor.dalbetro.interaction.common.AngleUtil;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g09.s01.l11.commonclasses.PracGeoConstants;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import app.helpers.DrawHelper;
import app.util2.MediaHelper;
import utils.CanvasUtil;
import utils.MathUtil;
import app.widgets.CircleView;
import app.widgets.RingView;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Lines, rays and protractor lines are stored as int[2][2] endpoint pairs and vertices as {x, y},
 * each keyed by view id. The static fields are shared by every instance.
 */
public class CustomViewActivityL11 extends MSView{
    /**
     * This maps each line key to the ids of vertices created at its crossings.
     */
    public SparseArray<ArrayList<Integer>> lineInterVertexMap;

    public static int pencilArcRadius;
    public int rotDirection;
    public int stopAngle;
    public int prevEndAngle;
	public final int canvasTextSize;
    public int proLineId;
    public int vertexColor;
    public int vertexId;
	public RelativeLayout vertexLayout;
    public static int xVal,yVal;
    public final int lineWidth = PracGeoConstants.LINE_WIDTH;
    public final int vertexRadius = PracGeoConstants.VERTEX_RADIUS;
	public SparseArray<String> labelTextMap;

    public int selViewId;
    public int lineId;
    public int arcId;
    public int arcColor;

    public ImageView imgVwPencil;
    public  static int startAngle, endAngle;

    public int compassLineColor;

    public int txtColor;
    public int txtAlpha;
	public final int blockSize = PracGeoConstants.BLOCK_SIZE;
	public SparseArray<int[]> vertexPosArray;

    public int startAngleX;
    public int startAngleY;
    public int startX;
    public int startY;
    public int endX;
    public int endY;
    public SparseArray<int[][]> linePosArray;
    public SparseArray<int[][]> rayPosArray;
    public SparseArray<int[][]> proLinePosArray;
    public int[][] compassLineCords;
    public int highlightColor;
    public int initScVertexId;
    public ArrayList<Integer> selectedView;

    public RelativeLayout canvasLayout,toolVwLayout;
    public LinearLayout proToolLayout;

    public CanvasUtil canvasUtilObj;
    public MathUtil mathUtilObj;
    public RingView drawArc;
    public Typeface typeface;
    public Context ctx;

    /**
     * To check if the inside of a line is selected or not.
     * @param selItemPos positions of the lines
     * @param itemKey key of the line to check
     * @return true if the touch point lies inside the line
     */
    private boolean checkIfInsideLine(SparseArray<int[][]> selItemPos, int itemKey){
        boolean res=false;
        int offsetX=blockSize*2,offsetY=0;
        int index1=0,index2=1;

        // Endpoints are ordered by x so that index1 is the left end. Equal x keeps the stored
        // order.
        if((selItemPos.get(itemKey)[0][0])<selItemPos.get(itemKey)[1][0]){
            index1=0;
            index2=1;
        }else if((selItemPos.get(itemKey)[0][0])>selItemPos.get(itemKey)[1][0]){
            index1=1;
            index2=0;
        }else if((selItemPos.get(itemKey)[0][0])==selItemPos.get(itemKey)[1][0]){
            index1=0;
            index2=1;
        }

        if((selItemPos.get(itemKey)[0][1])==selItemPos.get(itemKey)[1][1]){
            // A horizontal line also needs a vertical offset. With offsetX alone all four corners
            // would share one y, the polygon would have no area, and no touch could hit it.
            offsetY=blockSize*2;
        }

        // The band is tested in both vertex orders, so the hit test passes whichever winding
        // isPointInConvexPolygon expects. The touch point is startX, startY.
        if(mathUtilObj.isPointInConvexPolygon(
                new int[][]{
                        new int[]{selItemPos.get(itemKey)[index1][0]+offsetX,selItemPos.get(itemKey)[index1][1]+offsetY},
                        new int[]{selItemPos.get(itemKey)[index2][0]+offsetX,selItemPos.get(itemKey)[index2][1]+offsetY},
                        new int[]{selItemPos.get(itemKey)[index2][0]-offsetX,selItemPos.get(itemKey)[index2][1]-offsetY},
                        new int[]{selItemPos.get(itemKey)[index1][0]-offsetX,selItemPos.get(itemKey)[index1][1]-offsetY}
                }
                , startX, startY)
                || mathUtilObj.isPointInConvexPolygon(
                new int[][]{
                        new int[]{selItemPos.get(itemKey)[index2][0]+offsetX,selItemPos.get(itemKey)[index2][1]+offsetY},
                        new int[]{selItemPos.get(itemKey)[index1][0]+offsetX,selItemPos.get(itemKey)[index1][1]+offsetY},
                        new int[]{selItemPos.get(itemKey)[index1][0]-offsetX,selItemPos.get(itemKey)[index1][1]-offsetY},
                        new int[]{selItemPos.get(itemKey)[index2][0]-offsetX,selItemPos.get(itemKey)[index2][1]-offsetY}
                }
                ,startX,startY)){
            res=true;
        }

        return res;
    }

    /**
     * To check if an object is selected,
     * if yes then add it to the the selected array list
     */
    private void checkLineSelection(){
        int itemKey=0;
        for(int i=0;i<linePosArray.size();i++){
            itemKey=linePosArray.keyAt(i);
            if(checkIfInsideLine(linePosArray,itemKey)){
                selectedView.add(itemKey);
            }
        }
    }

    /**
     * To check for selection of protractor lines
     */
    private void checkProLineSelection(){
        int itemKey=0;
        for(int i=0;i<proLinePosArray.size();i++){
            itemKey=proLinePosArray.keyAt(i);
            if(checkIfInsideLine(proLinePosArray,itemKey)){
                selectedView.add(itemKey);
            }
        }
    }

    /**
     * To checkFor Selection of ray
     */
    private void checkRaySelection(){
        int itemKey = 0;
        for(int i=0;i<rayPosArray.size();i++){
            itemKey = rayPosArray.keyAt(i);
            if(checkIfInsideLine(rayPosArray, itemKey)){
                selectedView.add(itemKey);
            }
        }
    }

    /**
     * To check if a vertex is selected or not.
     * @return id of the selected vertex, or -1
     */
    private int checkVertexSelection(){
        int vertexKey=0,selId = -1;
        int[] temp=new int[2];
        // The loop walks from the highest key down, so the most recently added vertex wins when
        // several are near the touch. Only ids above initScVertexId can be selected. The first hit
        // is highlighted and the loop stops.
        for(int i=vertexPosArray.size()-1;i>=0;i--){
            vertexKey=vertexPosArray.keyAt(i);
            temp=vertexPosArray.get(vertexKey);

            if(vertexKey>initScVertexId){
                if(mathUtilObj.isPointNearPoint(temp, startX, startY,blockSize,blockSize)){
                    ((CircleView)findViewById(vertexKey)).setColors(highlightColor);
                    selId = vertexKey;
                    break;
                }
            }
        }

        return  selId;
    }

    /**
     * Create new vertex, also create label
     * @param pos position of the vertex
     * @param vertexLabelTxt label text of the vertex
     */
    private void createVertexWithLabel(int[] pos, String vertexLabelTxt){
        Integer[] labelPos;

        // vertexId is raised before use, so afterwards it holds the newest vertex's id.
        canvasUtilObj.addArcViewWithId(ctx, vertexLayout, ++vertexId, vertexColor, pos, vertexRadius);
        vertexPosArray.put(vertexId, pos);

        labelPos=mathUtilObj.computeLabelOffset(pos[0], pos[1]);
        canvasUtilObj.addTaggedLabel(ctx, canvasLayout, selViewId + 500,
                labelPos, vertexLabelTxt, txtColor, canvasTextSize, txtAlpha, typeface);

        // The label text is stored under vertexId + 500.
        labelTextMap.put(vertexId+500, vertexLabelTxt);
    }

    /**
     * Calculate the intersection points between a line and the other lines
     * @param sparseMap1 positions holding the line to check
     * @param sparseMap2 positions of the other lines
     * @param posKey1 key of the line to check
     */
    private void checkLineLineIntersection(SparseArray<int[][]> sparseMap1, SparseArray<int[][]> sparseMap2,
                                           int posKey1){
        int[][] temp1=new int[2][2];
        int[][] temp2=new int[2][2];
        ArrayList<Integer> tempIntersectionArr=new ArrayList<Integer>();
        if(sparseMap1.get(posKey1)!=null){
            temp1=sparseMap1.get(posKey1);
            int x20=0,x21=0,y20=0,y21=0;
            int intersectionX=0, intersectionY=0,x1 = 0,x2 = 0, y1 = 0, y2 = 0;
            int posKey2=0;
            x1=temp1[0][0];
            x2=temp1[1][0];
            y1=temp1[0][1];
            y2=temp1[1][1];

            for(int j=0;j<sparseMap2.size();j++){
                posKey2=sparseMap2.keyAt(j);
                // A line is never tested against itself when both maps are the same.
                if(posKey2!=posKey1){
                    temp2=sparseMap2.get(posKey2);

                    x20=temp2[0][0];
                    x21=temp2[1][0];
                    y20=temp2[0][1];
                    y21=temp2[1][1];

                    // parallel lines do not intersect
                    if(((x1-x2)*(y20-y21) - (y1-y2)*(x20-x21))==0){
                        continue;
                    }

                    // This is the two-line determinant formula, and the zero check above keeps it
                    // from dividing by zero. Integer division truncates toward zero. For example,
                    // (0,0)-(10,10) with (0,10)-(10,0) gives -1000 / -200 = 5 for both x and y.
                    intersectionX=((x1*y2 - y1*x2)*(x20-x21)-(x1-x2)*(x20*y21-y20*x21))
                            /((x1-x2)*(y20-y21) - (y1-y2)*(x20-x21));

                    intersectionY=((x1*y2 - y1*x2)*(y20-y21)-(y1-y2)*(x20*y21-y20*x21))
                            /((x1-x2)*(y20-y21) - (y1-y2)*(x20-x21));

                    // The point must fall within both lines' bounds, not just on their extensions.
                    if(
                            (mathUtilObj.isPointInRegion(temp1, intersectionX, intersectionY))
                                    &&
                                    (mathUtilObj.isPointInRegion(temp2, intersectionX, intersectionY))
                            ){
                        // No vertex is added where one already lies within 6 of the point, so a
                        // crossing shared by several lines gets one vertex.
                        if (returnOverlapVertexId(intersectionX, intersectionY,6) == -1) {
                            canvasUtilObj.addArcViewWithId(ctx, vertexLayout,++vertexId, vertexColor, new int[]{intersectionX,intersectionY},vertexRadius);
                            vertexPosArray.put(vertexId, new int[]{intersectionX, intersectionY});
                            // The new vertex is appended to the other line's list.
                            ArrayList<Integer> tempArr=lineInterVertexMap.get(posKey2, null);

                            if(tempArr==null){
                                tempArr=new ArrayList<Integer>();
                            }
                            tempArr.add(vertexId);
                            lineInterVertexMap.put(posKey2, tempArr);
                            tempIntersectionArr.add(vertexId);
                        }
                    }
                }
            }

            // This replaces any earlier list for posKey1 with the crossings found in this call
            // only.
            if(tempIntersectionArr.size()>0){
                lineInterVertexMap.put(posKey1, tempIntersectionArr);
            }
        }
    }

    /**
     * To check the intersections of all lines, protractor lines and rays with the current arc.
     */
    private void checkLineArcIntersection(){
        int[][] temp1=new int[2][2];
        int posKey1=0;
        for(int i=0;i<linePosArray.size();i++){
            posKey1=linePosArray.keyAt(i);
            temp1=linePosArray.get(posKey1);
            // Endpoints are passed as x0, x1, y0, y1, not as two points.
            calLineArcIntersection(posKey1, temp1[0][0],temp1[1][0],temp1[0][1],temp1[1][1],arcId, false);
        }

        for(int i=0;i<proLinePosArray.size();i++){
            posKey1=proLinePosArray.keyAt(i);
            temp1=proLinePosArray.get(posKey1);
            calLineArcIntersection(posKey1, temp1[0][0],temp1[1][0],temp1[0][1],temp1[1][1],arcId, false);
        }

        for(int i=0;i<rayPosArray.size();i++){
            posKey1=rayPosArray.keyAt(i);
            temp1=rayPosArray.get(posKey1);
            calLineArcIntersection(posKey1, temp1[0][0],temp1[1][0],temp1[0][1],temp1[1][1],arcId, false);
        }
    }


    /**
     * To create an intersecting line.
     * @param x x of the intersection point
     * @param y y of the intersection point
     * @param lineId1 first intersecting line
     * @param lineId2 second intersecting line
     */
    private void createIntersectionLine(int x, int y, int lineId1, int lineId2) {
        // lineId advances even when no vertex is created.
        lineId++;
        if (returnOverlapVertexId(x, y,6) == -1) {
            canvasUtilObj.addArcViewWithId(ctx, vertexLayout, ++vertexId, vertexColor, new int[]{x, y},vertexRadius);
            vertexPosArray.put(vertexId, new int[]{x, y});
            insertInVertexIntersectionList(vertexId, lineId1, lineId2);
        }
    }

    /**
     * To multiselect vertices.
     * @param x x of the touch point
     * @param y y of the touch point
     */
    private void checkMultiVertexSelection(int x, int y){
        int vertexKey=0;
        // Earlier highlights and the selection are cleared first, so each call starts a fresh
        // selection. Exact hits and vertices within two blocks both count.
        unselectMultipleViews();
        selectedView.clear();
        selViewId=-1;
        for(int i=0;i<vertexPosArray.size();i++){
            vertexKey=vertexPosArray.keyAt(i);
            if((vertexPosArray.get(vertexKey)[0]==x) && (vertexPosArray.get(vertexKey)[1]==y)){
                selectedView.add(vertexKey);
            }else if(mathUtilObj.isPointNearPoint(vertexPosArray.get(vertexKey), x, y,(blockSize*2), blockSize*2)){
                selectedView.add(vertexKey);
            }
        }

        Objects.toString(selectedView);
        selectedView.size();
    }

    /**
     * To create the protector arc.
     * @param vertexIdTemp vertex at which the angle is measured
     */
    private void createProtectorArc(int vertexIdTemp){
        int protectorLineVertexId = -1;
        int[] temp;
        int startAngleTemp = 0;
        float rotAngle = 0;
        // This local stopAngle hides the field, and the field is not changed here.
        int stopAngle = 0;
        int tempStopAngle = 0;

        // Nothing is drawn unless the vertex ends some line; -1 means none was found.
        protectorLineVertexId=returnOtherVertexOfLine(vertexIdTemp);
        if(protectorLineVertexId!=-1){

            float tempAngle1=0, tempAngle2=0;
            if(proToolLayout.getRotation()>endAngle){
                tempAngle1=proToolLayout.getRotation();
                tempAngle2=endAngle;
            }else{
                tempAngle1=endAngle;
                tempAngle2=proToolLayout.getRotation();
            }

            // This is the gap between tool rotation and endAngle, folded to at most 180. For
            // example, rotation 300 and endAngle 30 give 270, folded to 90.
            rotAngle=(int)(tempAngle1-tempAngle2);
            tempStopAngle = (int)rotAngle;

            if(rotAngle>180){
                 tempStopAngle = (int)(360-rotAngle);
            }

            temp=vertexPosArray.get(vertexIdTemp);

            if(temp[0]<vertexPosArray.get(protectorLineVertexId)[0]){
                if(proToolLayout.getRotation()==0){
                    startAngleTemp=startAngle+tempStopAngle;
                    stopAngle = startAngleTemp*-1;
                }else if(proToolLayout.getRotation()>=90){
                    // This changes the shared static startAngle, which the arc below and later
                    // calls read.
                    startAngle=startAngle-180;

                    rotAngle=endAngle-startAngle;

                    stopAngle=(int)rotAngle;
                }else{
                    stopAngle = tempStopAngle*-1;
                }
            }else{
                if(proToolLayout.getRotation()<90){
                    if(startAngle!=180){
                        // This also rewrites the shared startAngle; it is turned half a circle
                        // unless it is already 180.
                        startAngle=(180+startAngle)%360;
                    }
                }

                rotAngle=endAngle-startAngle;
                tempStopAngle = (int)rotAngle;
                if (tempStopAngle > 180) {
                    rotAngle = (360 - tempStopAngle);
                }

                stopAngle=(int)rotAngle;
            }

            (drawArc = canvasUtilObj.addRingViewPlain(ctx, canvasLayout,
                    new int[]{temp[0] - blockSize, temp[1] - blockSize},
                    compassLineColor,blockSize,startAngle,stopAngle)).setId(proLineId + 500);
            int endX=0;
            if(stopAngle<0){
                endX=40;
            }else{
                endX=60;
            }



            // The label shows the sweep without its sign; for example, -60 shows as 60°.
            int angle=Math.abs(stopAngle)%360;
            int sessionCount=MediaHelper.sessionCount;
			endX=MkWidgetUtil.getDpAsPerResolutionX(endX);

            // The label sits a quarter of the way into the sweep, 40 units out for a negative
            // sweep and 60 for a positive one, scaled to screen resolution. The arc view has id
            // proLineId + 500 and the label has id proLineId + 600.
            int[] midPoint=mathUtilObj.rotatePointWithOffset(temp[0],temp[1], startAngle+(stopAngle/4),temp[0]+endX,temp[1]);
            canvasUtilObj.addTaggedLabel(ctx, canvasLayout, proLineId+600, new Integer[]{midPoint[0],midPoint[1]},angle + "\u00B0", txtColor, canvasTextSize, txtAlpha, typeface);
            
            
            insertInVertexIntersectionList(vertexIdTemp, proLineId, -1);
        }
    }

    /**
     * Creates movement for pencil.
     *
     * @param endX1 x of the pencil tip
     * @param endY1 y of the pencil tip
     */
    private void compassPencilMovt(int endX1, int endY1) {
        // The old arm and length label are removed before redrawing, so repeated moves do not
        // stack copies of views 101 and 103.
        toolVwLayout.removeView(findViewById(101));
        toolVwLayout.removeView(findViewById(103));

        canvasUtilObj
                .addRectView(ctx, toolVwLayout, 101,
                        new int[][] {
                                new int[] { compassLineCords[0][0],
                                        compassLineCords[0][1] },
                                new int[] { endX1, endY1 } },
                        compassLineColor, lineWidth);

        canvasUtilObj.addTaggedLabel(
                ctx,
                toolVwLayout,
                103,
                mathUtilObj.computeLabelPosition(compassLineCords[0][0],
                        endX1, compassLineCords[0][1], endY1),
                returnLength(compassLineCords[0][0], endX1,
                        compassLineCords[0][1], endY1, blockSize<<1), txtColor,
                canvasTextSize, txtAlpha, typeface);

        // The pencil image's bottom edge is placed at the tip's y.
        imgVwPencil.setX(DrawHelper.imageWidthOffset(imgVwPencil, 2, endX1));
        imgVwPencil.setY(endY1 - imgVwPencil.getHeight());
        startAngleX = endX1;
        startAngleY = endY1;
    }

    /**
     * To Create the angle of the arc showing the angle turned by the compass.
     * rotDirection: 1001 forward, 1002 reverse, -1 not yet known
     */
    private void createArcCanvas() {
        int tempStopAngle2=0;
        xVal = (int) AngleUtil
                .cosScale(endAngle,
                        pencilArcRadius);

        yVal = (int) DrawHelper.sinScale(endAngle,
                pencilArcRadius);

        if ((this.endY < startY)? startY <= this.endY : this.endY < startY) {
            yVal *= -1;
        }

        // xVal and yVal above were computed from the previous endAngle, before it is updated here
        // from the touch point, so the pencil placed below uses the earlier angle.
        endAngle = mathUtilObj.getAngleDegrees(compassLineCords[0][0], compassLineCords[0][1], endX, endY);

        stopAngle=endAngle;

        // Forward sweep is positive and wraps through 0. For example, startAngle 300 and endAngle
        // 20 give 20 + (360 - 300) = 80.
        if(rotDirection==1001){
            if(endAngle>startAngle){
                stopAngle=endAngle-startAngle;
            }else{
                tempStopAngle2=360-startAngle;
                stopAngle=endAngle+tempStopAngle2;
            }
        }else if(rotDirection==1002){
            // Reverse sweep is negative. For example, startAngle 20 and endAngle 300 give 280 -
            // 360 = -80.
            stopAngle=endAngle-startAngle;

            if(endAngle>startAngle){
                stopAngle=stopAngle-360;
            }

			// When the turn starts at 0, the negative sweep is written back to endAngle, so
			// prevEndAngle then holds that negative value.
			if (startAngle == 0) {
				endAngle = stopAngle;
			} else {
				stopAngle = (endAngle > startAngle ? endAngle - startAngle
						: endAngle - startAngle);

				stopAngle = (endAngle > startAngle ? stopAngle - 360
						: stopAngle);
			}
        }

        // The arc is redrawn only once the direction is known and the sweep stays within ±180.
        // Otherwise the last arc drawn is left as it is.
        if(rotDirection != -1 && stopAngle < 181 && stopAngle > -181) {
            canvasLayout.removeView(findViewById(arcId));

            drawArc = canvasUtilObj.addRingViewPlain(ctx, canvasLayout, new int[]{compassLineCords[0][0] - pencilArcRadius, compassLineCords[0][1] - pencilArcRadius},
                    arcColor, pencilArcRadius, startAngle, stopAngle);
            drawArc.setId(arcId);
        }else if(stopAngle > 181 && stopAngle < -181) {
            canvasLayout.removeView(findViewById(arcId));
        }

        compassPencilMovt(compassLineCords[0][0] + xVal, compassLineCords[0][1] + yVal);

		// A zero sweep resets the direction, so it is detected again on the next moves.
		if(stopAngle==0){
			rotDirection = -1;
		}

		// Starting from 0, an end angle above 180 is taken as turning backwards.
		if(rotDirection == -1 && startAngle ==0 && endAngle > 180){
			rotDirection = 1002;
		}

		// A prevEndAngle of -1 means there is no earlier sample. Otherwise a falling angle means
		// reverse (1002) and a rising one means forward (1001).
		if(rotDirection == -1 && prevEndAngle != -1 && prevEndAngle != endAngle){
			rotDirection = endAngle<prevEndAngle? 1002:1001;
		}

		// This is saved last so the next call compares against this move.
		prevEndAngle = endAngle;
	}
	

}
