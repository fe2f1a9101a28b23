package com.bradenor.dalbetro.interaction.g07.s01.l10.t01.sc04;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import app.anim.DrawConstants;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.helpers.SpriteHelper;
import app.util2.MediaHelper;
import app.widgets.RingView;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

public class CustomView extends MSView {
    public int[] compassVwIds;
    public final int blockSize = DrawConstants.blockSize;

    public boolean isCompassMove = false;

    public WidgetHelper mathUtilObj;
    public ViewFactory canvasUtilObj;

    public RingView drawArc;
    public int arcState = 0;
    public SparseArray<Integer> arcMappingFor180Plus;

    public int arcColor;
    public int arcId;

    public int[][] compassVwPos;

    public boolean isPencilMove;

    public RelativeLayout canvasLayout, vertexLayout;


    public static int xVal=0, yVal=0;

    public int startX;
    public int startY;
    public int[][] compassLineCords;
    public int endX;
    public int endY;
    public int stopAngle;

    public boolean isClockWiseCircleCompleted = false;
    public boolean isAntiClockWiseCircleCompleted = false;

    public boolean isCrossed340Degree = false;
    public boolean isCrossed180Degree = false;
    public boolean isCrossedMinus180Degree = false;
    public boolean isCrossedMinus340Degree = false;
    public int rotDirection ;
    public boolean isCalculateEndAngle = false;
    public int stopAngle1;
    public SparseArray<int[][]> arcCornersArray;

    public int vertexColor;
    public final int vertexRadius = DrawConstants.vertexRadius;

    public int vertexId;



    public Set<Integer> arcCenterVertexList;



    // drag offset of the compass or pencil
    public static int diffX, diffY;

    public int startAngleX;
    public int startAngleY;
    public static int pencilArcRadius;
    public static int startAngle;
    public static int endAngle;

    public boolean isCompassSel;

    public ImageView imgVwArcS1,imgVwArcS3, imgVwPencil;

    public SparseArray<int[][]> arcPosArray;
    public SparseArray<int[]> arcValuesArray;

    public SparseArray<ArrayList<Integer>> vertexIntersMap;

    public ArrayList<Integer> selectedView;

    public SparseArray<int[]> vertexPosArray;

    public int[][] compassInitialCordsArcMode;

    public Context ctx;

/**
 * Applies a drag to the compass or pencil according to arcState: 0 moves, 1 rotates or moves the
 * point, 2 draws an arc.
 */
private void canvasCompassMove() {
    int endLineX, endLineY;
    diffX = (endX - startX);
    diffY = (endY - startY);

    // pencil end point after the drag
    endLineX = compassLineCords[1][0] + diffX;
    endLineY = compassLineCords[1][1] + diffY;

    if (arcState == 0) {
        if (isPencilMove) {
            // The pencil tip snaps to a vertex within blockSize + 4. The compass point below uses
            // blockSize + 2.
            int idToMoveTo = returnOverlapVertexId(endLineX, endLineY, blockSize + 4);
            if (idToMoveTo != -1) {
                compassPencilMovt(vertexPosArray.get(idToMoveTo)[0],vertexPosArray.get(idToMoveTo)[1]);

            } else {
                compassPencilMovt(endLineX, endLineY);
            }
        }
        else if (isCompassMove) {
            int idToMoveTo = returnOverlapVertexId(compassLineCords[0][0] + diffX,
                    compassLineCords[0][1] + diffY, blockSize + 2);
            if (idToMoveTo != -1) {
                imgVwArcS1.setEnabled(true);
                imgVwArcS3.setEnabled(true);
                // When the point snaps to a vertex, the drag offset is replaced by one computed
                // from that vertex position, so the whole compass lands on it.
                diffX = SpriteHelper.sumOffset(compassLineCords[0][0], diffX,
                        vertexPosArray.get(idToMoveTo)[0], diffX);
                diffY = SpriteHelper.sumOffset(compassLineCords[0][1], diffY,
                        vertexPosArray.get(idToMoveTo)[1], diffY);
            }else {
                imgVwArcS1.setEnabled(true);
                imgVwArcS3.setEnabled(true);
            }

            // Each compass part moves by the same offset from the position saved at the last
            // touch-up. This keeps the parts together.
            for (int x = 0; x < compassVwIds.length; x++) {
                findViewById(compassVwIds[x]).setX(compassVwPos[x][0] + diffX);
                findViewById(compassVwIds[x]).setY(compassVwPos[x][1] + diffY);
            }
        }
    }

    else if (arcState == 1 && isPencilMove) {
        // In arcState 1 a pencil drag rotates the compass about its point instead of moving it.
        rotateCompass();
    }
    else if (arcState == 1 && isCompassMove){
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
        createArcCanvas();
    }
}

/**
 * Ends a drag. It saves the view positions, then either commits a drawn arc or applies the moved
 * point and pencil coordinates.
 */
private void canvasCompassUp() {

    // Saved positions become the base for the next drag. Views that are not found are skipped.
    for (int i = 0; i < compassVwIds.length; i++) {
        if(findViewById(compassVwIds[i])!=null){
                compassVwPos[i][0] = Math.round(findViewById(compassVwIds[i]).getX());
                compassVwPos[i][1] = Math.round(findViewById(compassVwIds[i]).getY());
        }
    }

    if (arcState == 2 && isPencilMove) { // after drawing arc on circle
        int overlapId;

        imgVwPencil.setImageBitmap(MediaHelper.loadImage("t1_03_24"));
        compassLineCords[1][0] = compassLineCords[0][0] + xVal;
        compassLineCords[1][1] = compassLineCords[0][1] + yVal;
        // The arc view shown while dragging is removed here. A new ring view with the same id is
        // added below.
        canvasLayout.removeView(findViewById(arcId));

        // minimum sweep for the arc to be kept, smaller for larger radii
        int splitAngle = 0;
        int arcAngle = CustomView.pencilArcRadius;
        int angleToSelectArc = Math.abs(stopAngle);
        // Larger radii need a smaller minimum sweep. A radius of 3.5 blocks needs more than 30
        // degrees and anything over 8 blocks needs more than 5.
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

        // The arc is recorded only when its sweep exceeds splitAngle and rotDirection is not -1.
        // Otherwise no vertex or arc data is stored, but the state below is still reset.
        if (Math.abs(angleToSelectArc) > splitAngle && rotDirection!=-1) {
            // for the moving point
            overlapId = returnOverlapVertexId(compassLineCords[0][0], compassLineCords[0][1], blockSize + 2);

            if (overlapId == -1) { // no vertex exists and tapped on a new location to draw the arc(s)
                // The pre-increment gives the new vertex the next unused id.
                canvasUtilObj.addArcViewWithId(ctx, vertexLayout, ++vertexId, vertexColor, new int[]{compassLineCords[0][0], compassLineCords[0][1]}, vertexRadius);
                vertexPosArray.put(vertexId, new int[]{compassLineCords[0][0], compassLineCords[0][1]});

                final ArrayList<Integer> vertexList = new ArrayList<>();
                vertexList.add(arcId);
                vertexIntersMap.put(vertexId, vertexList);
                arcCenterVertexList.add(vertexId);
            } else {
                final ArrayList<Integer> vertexList = vertexIntersMap.get(overlapId);
                // The vertex exists but has no arc list, so its position is rewritten to the
                // compass point and a new list is started with this arc.
                if (vertexList == null) {
                    if (vertexPosArray.get(overlapId) != null)
                        vertexPosArray.remove(overlapId);
                    vertexPosArray.put(overlapId, new int[]{compassLineCords[0][0], compassLineCords[0][1]});
                    final ArrayList<Integer> vertexList2 = new ArrayList<>();
                    vertexList2.add(arcId);
                    vertexIntersMap.put(overlapId, vertexList2);
                    arcCenterVertexList.add(overlapId);
                } else {
                    Collections.sort(vertexList);
                    // After sorting, only the smallest and largest ids are checked. The arc is
                    // appended only when every id in the list lies in 3000..3999.
                    if (vertexList.get(0) >= 3000 && vertexList.get(vertexList.size() - 1) < 4000) {
                        vertexList.add(arcId);
                        vertexIntersMap.remove(overlapId);
                        vertexIntersMap.put(overlapId, vertexList);
                        arcCenterVertexList.add(vertexId);
                    }
                }
            }

            int stopAngleInArcCreation = stopAngle;
            drawArc = canvasUtilObj.addRingViewPlain(ctx, canvasLayout, new int[]{compassLineCords[0][0] - pencilArcRadius, compassLineCords[0][1] - pencilArcRadius}, arcColor, CustomView.pencilArcRadius, CustomView.startAngle, stopAngleInArcCreation);
            drawArc.setId(arcId);

            int actualStartAngle = 0, anyAngle = 0, actualEndAngle = 0;

            // Positive angles are mirrored as 360 - a, so 30 becomes 330. Zero and negative angles
            // pass through unchanged.
            actualStartAngle = startAngle > 0 ? 360 - startAngle : startAngle;
            actualEndAngle = endAngle > 0 ? 360 - endAngle : endAngle;

            // A completed circle, in either direction, is stored as 0..359 whatever the start and
            // end were.
            if(isClockWiseCircleCompleted || isAntiClockWiseCircleCompleted){
                actualEndAngle = 359;
                actualStartAngle = 0;
            }
            if(!isClockWiseCircleCompleted && !isAntiClockWiseCircleCompleted) {
                // arcs over 180 degrees are split into two arcs at the middle angle
                if ((rotDirection == 1001 && stopAngle > 180) || (rotDirection == 1002 && stopAngle < -180)) {
                    int anyangle = 0;
                    if (rotDirection == 1001) {
                        anyangle = stopAngle / 2;
                        if (endAngle > startAngle)
                            anyAngle = anyangle + startAngle;
                        else {
                            // When the end lies below the start, the midpoint is counted back from
                            // the end. For example, startAngle 300 and endAngle 180 with stopAngle
                            // 240 give 180 - 120 = 60. A negative result wraps into 0..359.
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


                    arcPosArray.put(arcId, retArcRect(compassLineCords[0][0], compassLineCords[0][1], retArcVertex(compassLineCords[0][0], compassLineCords[0][1], CustomView.pencilArcRadius, actualStartAngle180, actualAnyAngle), startAngle, anyAngle));
                    arcValuesArray.put(arcId, new int[]{compassLineCords[0][0], compassLineCords[0][1], CustomView.pencilArcRadius, startAngle, anyAngle});

                    // add 180 to arc list
                    arcMappingFor180Plus.put(arcId, ++arcId);

                    arcPosArray.put(arcId, retArcRect(compassLineCords[0][0], compassLineCords[0][1], retArcVertex(compassLineCords[0][0], compassLineCords[0][1], CustomView.pencilArcRadius, actualEndAngle180, actualEndAngle), anyAngle, endAngle));
                    arcValuesArray.put(arcId, new int[]{compassLineCords[0][0], compassLineCords[0][1], CustomView.pencilArcRadius, anyAngle, endAngle});
                } else {
                    arcPosArray.put(arcId, retArcRect(compassLineCords[0][0], compassLineCords[0][1], new int[][]{{compassInitialCordsArcMode[0][0], compassInitialCordsArcMode[0][1]}, {compassLineCords[1][0], compassLineCords[1][1]}}, startAngle, endAngle));
                    arcValuesArray.put(arcId, new int[]{compassLineCords[0][0], compassLineCords[0][1], CustomView.pencilArcRadius, CustomView.startAngle, CustomView.endAngle});

                    Arrays.deepToString(retArcVertex(compassLineCords[0][0], compassLineCords[0][1], CustomView.pencilArcRadius, actualStartAngle, actualEndAngle));
                    Arrays.deepToString(new int[][]{{compassInitialCordsArcMode[0][0], compassInitialCordsArcMode[0][1]}, {compassLineCords[1][0], compassLineCords[1][1]}});
                }
            } else{ // add full circle
                int ARC_ID;
                ARC_ID = arcId;
                int x = MkWidgetUtil.getDpAsPerResolutionX(+4);
                // The square around a full circle is padded on every side by 4 dp scaled to the
                // screen.
                arcPosArray.put(ARC_ID, new int[][]{
                        {compassLineCords[0][0] + CustomView.pencilArcRadius + x, compassLineCords[0][1]+ CustomView.pencilArcRadius+ x},
                        {compassLineCords[0][0] + CustomView.pencilArcRadius + x, compassLineCords[0][1]- (CustomView.pencilArcRadius + x)},
                        {compassLineCords[0][0] - (CustomView.pencilArcRadius + x), compassLineCords[0][1]-( CustomView.pencilArcRadius + x)},
                        {compassLineCords[0][0] - (CustomView.pencilArcRadius + x), compassLineCords[0][1]+ CustomView.pencilArcRadius+ x}});
                arcValuesArray.put(ARC_ID, new int[]{compassLineCords[0][0], compassLineCords[0][1], CustomView.pencilArcRadius, CustomView.startAngle, CustomView.endAngle});
            }

            // For a split arc this entry is keyed by the second half's id.
            arcCornersArray.put(arcId, retArcVertex(arcValuesArray.get(arcId)[0], arcValuesArray.get(arcId)[1], arcValuesArray.get(arcId)[2], actualStartAngle, actualEndAngle));

            // Arc-arc checks need at least two stored arcs. A split arc checks both of its halves.
            if (arcValuesArray.size() > 1) {
                if(!isClockWiseCircleCompleted && !isAntiClockWiseCircleCompleted) {
                    if ((rotDirection == 1001 && stopAngle > 180) || (rotDirection == 1002 && stopAngle < -180)) {
                        checkArcArcIntersection(arcId - 1);
                    }
                }
                checkArcArcIntersection(arcId);
            }

            if(!isClockWiseCircleCompleted && !isAntiClockWiseCircleCompleted) {
                if ((rotDirection == 1001 && stopAngle > 180) || (rotDirection == 1002 && stopAngle < -180)) {
                    checkLineArcIntersection(arcId - 1);
                }
            }
            checkLineArcIntersection(arcId);
        }

        // Returns to rotate mode and clears the crossing flags so the next arc starts from fresh
        // state.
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
        if (isCompassMove) {
            checkMultiVertexSelection(compassLineCords[0][0] + diffX, compassLineCords[0][1] + diffY);
            // More than one vertex under the compass point opens a choice list, and the compass
            // controls are hidden or disabled. The compass point is still shifted by the drag.
            if (selectedView.size() > 1) {
                isCompassSel = false;
                findViewById(102).setVisibility(View.GONE);
                findViewById(105).setEnabled(false);
                findViewById(106).setEnabled(false);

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
            compassLineCords[1][0] = compassLineCords[0][0] + xVal;
            compassLineCords[1][1] = compassLineCords[0][1] + yVal;
        } else {
            compassLineCords[1][0] += diffX;
            compassLineCords[1][1] += diffY;
        }
        // The radius is recomputed only before an arc is started. In arcState 1 it stays fixed.
        if(arcState == 0) {
            pencilArcRadius = mathUtilObj.getDistance(compassLineCords[0][0], startAngleX, compassLineCords[0][1], startAngleY);
        }
        startAngle = mathUtilObj.getAngleDegrees(compassLineCords[0][0], compassLineCords[0][1], startAngleX, startAngleY);
    }

    // The static offsets are shared by all instances and must be zero before the next touch.
    isCompassMove = false;
    isPencilMove = false;
    diffX = 0;
    diffY = 0;
}

}
