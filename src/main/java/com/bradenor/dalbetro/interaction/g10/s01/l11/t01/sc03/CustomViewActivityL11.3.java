package com.bradenor.dalbetro.interaction.g10.s01.l11.t01.sc03;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g10.s01.l11.commonclasses.PracGeoConstants;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import app.util2.MediaHelper;
import app.widgets.RingView;

/**
 * Canvas view for the ruler-and-compass tool: vertices, lines and compass arcs are tracked in
 * SparseArrays keyed by view id, so ids and maps must stay in step.
 */
public class CustomViewActivityL11 extends MSView {

    // Canvas Page related things -- start
    public RelativeLayout canvasLayout, vertexLayout;
    public final int blockSize = PracGeoConstants.BLOCK_SIZE;
    public final int vertexRadius = PracGeoConstants.VERTEX_RADIUS;   // Radius of Vertex
    public int vertexId;
    public int vertexColor;
    public int selViewId;
    public ArrayList<Integer> selectedView;

    // Line related things -- start
    public int lineId;
    public boolean isLineUp;
    public boolean isLineSel;
    // difference of vertices, used to translate line or vertex views
    public static int diffX;
    public static int diffY;

    public Set<Integer> arcCenterVertexList;
    public int startX, startY;                               // This will be used when line tool is down
    public int startVertexId;

    public RingView drawArc;
    public int arcId;
    public int arcColor;
    public SparseArray<int[][]> arcCornersArray;
    public SparseArray<Integer> arcMappingFor180Plus;
    public SparseArray<int[][]> arcPosArray;
    public SparseArray<int[]> arcValuesArray;

    public int arcState;
    /*
     pencilArcRadius -> Radius when pencil tool is down
     xVal, yVal -> x,y values of compass when user select pencil and then move pencil tool
    */
    public static int pencilArcRadius;                   // Radius of Arc
    public static int xVal, yVal;                        // X,Y Values of First Pencil Tool When Moved
    public static int startAngle;
    public static int endAngle;
    public int stopAngle;
    public int stopAngle1;
    public int rotDirection;
    // Arc Related Things end

    public boolean isCompassSel;
    public boolean isCompassMove;
    public boolean isPencilMove;
    public boolean isCrossed180Degree;
    public boolean isCrossedMinus180Degree;
    public boolean isCrossed340Degree;
    public boolean isCrossedMinus340Degree;


    public int[][] compassLineCords, compassVwPos;
    public int[][] compassInitialCordsArcMode;
    public boolean isClockWiseCircleCompleted;
    public boolean isAntiClockWiseCircleCompleted;
    public int startAngleX;
    public int startAngleY;
    public boolean isCalculateEndAngle;

    public SparseArray<ArrayList<Integer>> vertexIntersMap;
    public SparseArray<int[]> vertexPosArray;
    public boolean isCreatedVertexOrSnapped;
    public boolean isCreateLine;
    public ImageView imgVwPencil;
    public ImageView imgVwArcS3;
    public WidgetHelper mathUtilObj;
    public ViewFactory canvasUtilObj;

    // Compass related things
    public int[] compassVwIds;


    public Context ctx;
 /**
  * Handles release of the compass. In state 2 with a pencil move it finalizes the arc; otherwise
  * it applies the drag to the compass points.
  */
 private void canvasCompassUp(){

        // Cache the current position of each compass view. Ids with no view are skipped and keep
        // their previous position.
        for (int k = 0; k < compassVwIds.length; k++) {
            if (findViewById(compassVwIds[k]) != null) {
                compassVwPos[k][0] = Math.round(findViewById(compassVwIds[k]).getX());
                compassVwPos[k][1] = Math.round(findViewById(compassVwIds[k]).getY());
            }
        }

        if(arcState == 2 &&isPencilMove) {
            imgVwPencil.setImageBitmap(MediaHelper.loadImage("t1_03_24"));
            compassLineCords[1][0] = compassLineCords[0][0] + xVal;
            compassLineCords[1][1] = compassLineCords[0][1] + yVal;
            // Remove the rough preview first, so that the final ring, which reuses arcId, is the
            // only view with that id.
            canvasLayout.removeView(findViewById(arcId));       // And finally Create Arc by remove rough arc line

            // Minimum arc angle needed to keep the arc, smaller for larger radii
            int radiusThreshold = 40;
            // For example, with blockSize 20 a radius of 70 falls in the 4-block band and needs
            // more than 30 degrees.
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
            // Arcs that are too short, or that have rotDirection -1, are dropped. The arc state is
            // still reset below.
            if(Math.abs(angleDiff1) > radiusThreshold && rotDirection != -1){
                // A vertex within blockSize + 2 of the compass centre is reused as the centre
                // vertex.
                int id = returnOverlapVertexId(compassLineCords[0][0], compassLineCords[0][1],blockSize+2);
                if(id == -1) {
                    // If no vertex is at the centre, create one and register its position, its arc
                    // list and its arc-centre entry.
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
                    // The list is sorted so its first and last entries are its minimum and
                    // maximum. The arc is attached only when every id already at that vertex lies
                    // in 3000 to 3999.
                    if(arcIdList.get(0) >= 3000 && arcIdList.get(arcIdList.size()-1) < 4000) {
                        arcIdList.add(arcId);
                        vertexIntersMap.remove(id);
                        vertexIntersMap.put(id, arcIdList);
                        arcCenterVertexList.add(vertexId);
                    }
                }

                // The ring is placed by its top-left corner, one radius up and left of the centre.
                drawArc = canvasUtilObj.addRingViewPlain(ctx,canvasLayout,
                        new int[]{compassLineCords[0][0] - pencilArcRadius, compassLineCords[0][1] - pencilArcRadius},
                        arcColor, pencilArcRadius, startAngle, stopAngle);
                drawArc.setId(arcId);
                int sAngle = startAngle;
                int eAngle = endAngle;
                int sAngle1 , endAngle1;

                // Positive angles are mirrored as 360 minus the angle before the corner
                // calculation, so 90 becomes 270. Zero and negative angles pass unchanged.
                if(sAngle > 0)
                    sAngle1 = 360 - sAngle;
                else
                    sAngle1 = sAngle;

                if(eAngle > 0)
                    endAngle1 = 360 - eAngle;
                else
                    endAngle1 = eAngle;

                // A finished full circle is stored as the whole range 0 to 359, whatever angles
                // the drag produced.
                if(isClockWiseCircleCompleted || isAntiClockWiseCircleCompleted){
                    sAngle1 = 0;
                    endAngle1 = 359;
                }

                if(!isClockWiseCircleCompleted && !isAntiClockWiseCircleCompleted){
                    if((rotDirection == 1001 && stopAngle > 180) || (rotDirection == 1002 && stopAngle < -180)){
                        // Arcs beyond 180 degrees are stored as two arcs split at their middle angle
                        int midAngle;
                        if(rotDirection == 1001) {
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

                        arcPosArray.put(arcId, retArcRect(compassLineCords[0][0], compassLineCords[0][1],
                                retArcVertex(compassLineCords[0][0], compassLineCords[0][1], pencilArcRadius, sAngle1, midAngle1),
                                startAngle, midAngle));
                        arcValuesArray.put(arcId, new int[]{compassLineCords[0][0], compassLineCords[0][1], pencilArcRadius, startAngle, midAngle});
                        // Order matters: the key is the first half's id and the value is the
                        // incremented id, so arcId now names the second half and arcId - 1 the
                        // first.
                        arcMappingFor180Plus.put(arcId, ++arcId);
                        arcPosArray.put(arcId, retArcRect(compassLineCords[0][0], compassLineCords[0][1],
                                retArcVertex(compassLineCords[0][0], compassLineCords[0][1], pencilArcRadius, midAngle1, endAngle1),
                                midAngle, endAngle));
                        arcValuesArray.put(arcId, new int[]{compassLineCords[0][0], compassLineCords[0][1], pencilArcRadius, midAngle, endAngle});
                    }
                    else {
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
                    int strokeSize = MkWidgetUtil.getDpAsPerResolutionX(4);
                    // For a full circle, store the four corners of the bounding square, padded by
                    // the stroke width, in the order (+,+), (+,-), (-,-), (-,+) around the centre.
                    arcPosArray.put(arcId, new int[][]{
                            new int[]{(compassLineCords[0][0] + pencilArcRadius + strokeSize),(compassLineCords[0][1] + pencilArcRadius + strokeSize)},
                            new int[]{(compassLineCords[0][0] + pencilArcRadius +strokeSize),(compassLineCords[0][1] - pencilArcRadius - strokeSize)},
                            new int[]{(compassLineCords[0][0] - pencilArcRadius - strokeSize),(compassLineCords[0][1] - pencilArcRadius - strokeSize)},
                            new int[]{(compassLineCords[0][0] - pencilArcRadius - strokeSize),(compassLineCords[0][1] + pencilArcRadius + strokeSize)},
                    });
                    arcValuesArray.put(arcId, new int[]{compassLineCords[0][0], compassLineCords[0][1], pencilArcRadius, startAngle, endAngle});
                }
                arcCornersArray.put(arcId, retArcVertex(arcValuesArray.get(arcId)[0],arcValuesArray.get(arcId)[1], arcValuesArray.get(arcId)[2], sAngle1, endAngle1));
                // Intersections are checked only when some other arc could exist. A split arc
                // alone already adds two entries.
                if(arcValuesArray.size() > 1){
                    if((!isClockWiseCircleCompleted && !isAntiClockWiseCircleCompleted)&&(
                            (rotDirection == 1001 && stopAngle > 180)
                                    || (rotDirection == 1002 && stopAngle < -180))){
                        // Split arcs check the first half separately, since arcId already points
                        // at the second half.
                        checkArcArcIntersection(arcId - 1);
                    }
                    checkArcArcIntersection(arcId);
                }
                if((!isClockWiseCircleCompleted && !isAntiClockWiseCircleCompleted)
                        &&((rotDirection == 1001 && stopAngle > 180)
                        || (rotDirection == 1002 && stopAngle < -180)))
                    checkLineArcIntersection(arcId-1);
                checkLineArcIntersection(arcId);
            }
            // Reset the arc state and the circle-crossing flags so the next arc starts fresh.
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
                checkMultiVertexSelection(compassLineCords[0][0] + diffX, compassLineCords[0][1] + diffY);
                // More than one vertex under the new centre: the compass is deselected and its
                // controls are disabled, but the move is still applied and a choice list is shown.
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

            // In state 1 the pencil end follows the centre at a fixed offset. Otherwise it is
            // dragged by the same delta.
            if(arcState == 1 && isPencilMove) {
                compassLineCords[1][0] = compassLineCords[0][0] + xVal;
                compassLineCords[1][1] = compassLineCords[0][1] + yVal;
            } else {
                compassLineCords[1][0] += diffX;
                compassLineCords[1][1] += diffY;
            }

            // The radius is only measured in state 0. After that it stays fixed while the compass
            // moves.
            if (arcState == 0) {
                pencilArcRadius = mathUtilObj.getDistance(compassLineCords[0][0], startAngleX, compassLineCords[0][1], startAngleY);
            }
            startAngle = mathUtilObj.getAngleDegrees(compassLineCords[0][0], compassLineCords[0][1], startAngleX, startAngleY);
        }

        // diffX and diffY are static and shared. Clearing them stops a later release from applying
        // the same drag again.
        isCompassMove = false;
        isPencilMove = false;
        diffX = 0;
        diffY = 0;
    }private void canvasLineDown(){

        // Starts a line on touch down: from a new vertex, from a snapped vertex, or from the
        // vertex in selViewId.
        isLineUp = false;
        if(selViewId == -1) { // in case of create and select line from scratch
            checkMultiVertexSelection(startX, startY);
            // Nothing is under the touch, so a new vertex is created there and becomes the line
            // start.
            if (selectedView.size() == 0) {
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
            isCreateLine = true;
            lineId += 1;
            // selViewId must be a key in vertexPosArray here.
            startX = vertexPosArray.get(selViewId)[0];
            startY = vertexPosArray.get(selViewId)[1];
            startVertexId = selViewId;
        }
    }
}
