package com.bradenor.dalbetro.interaction.g10.s01.l11.t01.sc03;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import app.helpers.DrawHelper;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.util2.MediaHelper;
import app.widgets.CircleView;
import app.widgets.DashedLineView;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g10.s01.l11.commonclasses.Point;
import com.bradenor.dalbetro.interaction.g10.s01.l11.commonclasses.Polygon;
import com.bradenor.dalbetro.interaction.g10.s01.l11.commonclasses.PracGeoConstants;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public class CustomViewActivityL11 extends MSView {
    public RelativeLayout vertexLayout, toolVwLayout;
    public int startX, startY, startAngleX, startAngleY;
    public final int blockSize = PracGeoConstants.BLOCK_SIZE;
    public SparseArray<int[][]> linePosArray, arcPosArray, proLinePosArray, rayPosArray;
    public SparseArray<int[]> vertexPosArray;
    public SparseArray<ArrayList<Integer>> lineInterVertexMap;// Maps a line id to the ids of the intersection vertices lying on it
    public int vertexColor, vertexId;
    public final int lineWidth = PracGeoConstants.LINE_WIDTH;
    public ArrayList<Integer> selectedView;
    public int selViewId;// Id of the currently selected view
    public boolean isDashedLineConvertToLine;
    public WidgetHelper mathUtilObj;
    public final int canvasTextSize;
    public int txtAlpha, txtColor, highlightColor, compassLineColor;
    public int arcState;
    // Variable to store compass Cords
    public int[][] compassLineCords;
    public ViewFactory canvasUtilObj;
    public Context ctx;
    public final int vertexRadius = PracGeoConstants.VERTEX_RADIUS;
    public ImageView imgVwArcS1, imgVwArcS3, imgVwPencil;
    public Typeface typeface;

    private boolean checkIfPointInsideArc(int arcId, int xu, int yu) {
        int[][] arcCoords = arcPosArray.get(arcId);
        // Work on a copy so the sorting and padding below never change the stored arc coordinates.
        // arcPosArray must hold at least four points for arcId.
        int[][] modifiedArcCords = new int[4][2];
        for (int i = 0; i < 4; i++) {
            System.arraycopy(arcCoords[i], 0, modifiedArcCords[i], 0, 2);
        }

        //Making Polygon out of the four points of the arc
        int ic = MediaHelper.sessionCount;
        // Both paddings are scaled with the X resolution helper.
        int px2 = MkWidgetUtil.getDpAsPerResolutionX(25), py2 = MkWidgetUtil.getDpAsPerResolutionX(25);
        Arrays.deepToString(modifiedArcCords);

        // After sorting by x, the two leftmost points move left and the two rightmost move right.
        // The y pass below does the same vertically, so the area grows by 25dp on each side and
        // touches just outside the arc still count.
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
     * Every line, pro line and ray is tested against the arc. Coordinates are passed as x1, x2,
     * y1, y2.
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

    private void checkLineLineIntersection(SparseArray<int[][]> lineArray, SparseArray<int[][]> otherLineArray, int id) {
        //comparing the id line with others
        int[][] lineCoords = lineArray.get(id);
        // An id absent from lineArray leaves every map unchanged.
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
                    // Zero means the two lines are parallel or collinear, so no single
                    // intersection exists and the pair is skipped. Example: (0,0)-(4,4) against
                    // (0,4)-(4,0) gives -32 here, cross1 0, cross2 -16, and x = y = -64 / -32 = 2.
                    int dinominator = (x11 - x12) * (y21 - y22) - (y11 - y12) * (x21 - x22);
                    if (dinominator != 0) {
                        int cross1 = x11 * y12 - y11 * x12;
                        int cross2 = x21 * y22 - y21 * x22;
                        // Integer division truncates, so the intersection is rounded toward zero
                        // rather than to the nearest pixel.
                        int x = (cross1 * (x21 - x22) - cross2 * (x11 - x12)) / dinominator;
                        int y = (cross1 * (y21 - y22) - cross2 * (y11 - y12)) / dinominator;
                        mathUtilObj.getClass();
                        // The point is on both infinite lines; it becomes a vertex only if it also
                        // lies within both segments' regions.
                        boolean liesSeg1 = WidgetHelper.isPointInRegion(lineCoords, x, y);
                        mathUtilObj.getClass();
                        boolean liesSeg2 = WidgetHelper.isPointInRegion(tempLineCoords, x, y);
                        boolean vertexExist = false;
                        if (liesSeg1 && liesSeg2) {
                            // An intersection already covered by an existing vertex is not added
                            // again, so repeated checks do not stack duplicate vertices.
                            vertexExist = returnOverlapVertexId(x, y, 6) == -1 ? false : true;
                            if (!vertexExist) {
                                // vertexId is incremented once, so the view id, the vertexPosArray
                                // key and the map entries all share the same id.
                                canvasUtilObj.addArcViewWithId(ctx, vertexLayout, ++vertexId, vertexColor, new int[]{x, y}, vertexRadius);
                                vertexPosArray.put(vertexId, new int[]{x, y});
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
                // Append to the line's existing vertex list, or store the new list if there is
                // none.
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
        // Matches are appended without clearing selectedView, so callers combine line, pro line
        // and ray hits.
        for (int i = 0; i < linePosArray.size(); i++) {
            int lineId = linePosArray.keyAt(i);
            if (checkIfInsideLine(linePosArray, lineId))
                selectedView.add(lineId);
        }
    }

    /**
     * Any previous selection is cleared first. A vertex is selected when it sits exactly at (x, y)
     * or within 2 * blockSize of it as judged by isPointNearPoint. Several vertices can be
     * selected.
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
        // Keys are walked from highest to lowest, so when vertices overlap the one with the
        // largest id wins. Returns -1 if none is near the touch start.
        for (int i = vertexPosArray.size() - 1; i >= 0; i--) {
            int vertexId = vertexPosArray.keyAt(i);
            int[] cords = vertexPosArray.get(vertexId);
            int ic = MediaHelper.sessionCount;
            mathUtilObj.getClass();
            // The hit tolerance is blockSize minus 6dp on each axis.
            boolean isInside = WidgetHelper.isPointNearPoint(cords, startX, startY, blockSize - MkWidgetUtil.getDpAsPerResolutionX(6), blockSize - MkWidgetUtil.getDpAsPerResolutionX(6));
            if (isInside) {
                ((CircleView) findViewById(vertexId)).setColors(highlightColor);
                return vertexId;
            }
        }
        return -1;
    }

    /**
     * The compass line (101) and its length label (103) are rebuilt on every move. The old label
     * text is read before removal so it can be reused.
     */
    private void compassPencilMovt(int startAngleX, int startAngleY) {
        toolVwLayout.removeView(findViewById(101));
        String lengthLbl = findViewById(103) != null ? findViewById(103).getTag().toString() : "";
        toolVwLayout.removeView(findViewById(103));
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
            String length = returnLength(compassLineCords[0][0], startAngleX, compassLineCords[0][1], startAngleY, 2 * blockSize);
            canvasUtilObj.addTaggedLabel(ctx, toolVwLayout, 103, taggedPt, length, txtColor, canvasTextSize, txtAlpha, typeface);
        }
        imgVwPencil.setX(DrawHelper.imageWidthOffset(imgVwPencil, 2, startAngleX));
        // The pencil's bottom edge sits on the pointer's y.
        imgVwPencil.setY(startAngleY - imgVwPencil.getHeight());
        int ic = MediaHelper.sessionCount;
        // The arc images sit 8dp right of the pencil's centre, one above the pencil and one near
        // the pointer.
        imgVwArcS1.setX((startAngleX + imgVwPencil.getWidth() / 2) + MkWidgetUtil.getDpAsPerResolutionX(8));
        imgVwArcS1.setY(startAngleY - (imgVwPencil.getHeight()) / 2 - MkWidgetUtil.getDpAsPerResolutionX(8) - imgVwPencil.getHeight());
        imgVwArcS3.setX((startAngleX + imgVwPencil.getWidth() / 2) + MkWidgetUtil.getDpAsPerResolutionX(8));
        imgVwArcS3.setY((startAngleY - (imgVwPencil.getHeight()) / 2) + MkWidgetUtil.getDpAsPerResolutionX(8));
        // Kept so the next movement starts from this pencil position.
        this.startAngleX = startAngleX;
        this.startAngleY = startAngleY;
    }

}
