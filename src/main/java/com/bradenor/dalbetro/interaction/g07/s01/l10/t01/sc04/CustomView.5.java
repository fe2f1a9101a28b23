package com.bradenor.dalbetro.interaction.g07.s01.l10.t01.sc04;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.helpers.DrawHelper;
import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g07.s01.l10.commonclasses.Point;
import com.bradenor.dalbetro.interaction.g07.s01.l10.commonclasses.Polygon;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import app.anim.DrawConstants;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.widgets.CircleView;
import app.widgets.DashedLineView;

/**
 * Drawing state is kept in SparseArrays keyed by view id. Lines and rays are stored as two
 * endpoints, arcs as four corners, and vertices as one point.
 */
public class CustomView extends MSView {

    public int arcState;

    public int[][] compassLineCords;

    public int startX, startY;

    public boolean isDashedLineConvertToLine;

    public ImageView imgVwArcS1, imgVwArcS3, imgVwPencil, imgVwLine;
    public LinearLayout lineToolsLayout;
    public WidgetHelper mathUtilObj;
    public int selViewId, vertexId;
    public ViewFactory canvasUtilObj;
    public Context ctx;
    public SparseArray<int[]> vertexPosArray;
    public SparseArray<int[][]> linePosArray, proLinePosArray, arcPosArray, rayPosArray;
    public int txtColor, compassLineColor, toolBarColor, vertexColor, toolHlColor, highlightColor, startAngleX, startAngleY, txtAlpha;
    public final int canvasTextSize;
    public final int blockSize = DrawConstants.blockSize;
    public final int vertexRadius = DrawConstants.vertexRadius, lineWidth = DrawConstants.lineWidth;
    public Typeface typeface;
    public RelativeLayout vertexLayout, toolVwLayout;
    public ArrayList<Integer> selectedView;
    public boolean isDoubleRaySel, isLineSel, isRaySel;
    public SparseArray<ArrayList<Integer>> lineInterVertexMap;

    /**
     * This only acts while the line tool bar is showing. The button image shows the selected kind,
     * with line taking precedence over ray and ray over double ray. Any selection gets the
     * highlight color and none gets the toolbar color, then the layout is passed to
     * expandCollapseSubMenu.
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
        // The previous line (101) and label (103) are removed and redrawn at the new pencil
        // position on each move. The label text is read before its view is removed.
        String length = "";
        toolVwLayout.removeView(findViewById(101));
        if (findViewById(103) != null)
            length = findViewById(103).getTag().toString();
        toolVwLayout.removeView(findViewById(103));
        canvasUtilObj.addRectView(ctx, toolVwLayout, 101, new int[][]{{compassLineCords[0][0], compassLineCords[0][1]}, {startX, startY}}, compassLineColor, lineWidth);
        // findViewById(101) is cast to DashedLineView, so addRectView must create that type under
        // id 101.
        if (isDashedLineConvertToLine) {
            ((DashedLineView) findViewById(101)).setLineType(true);
        } else {
            ((DashedLineView) findViewById(101)).setLineType(false);
        }
        // In arcState 1 or 2 the existing label text is kept. Otherwise the length is recomputed
        // from the endpoints, passing blockSize * 2.
        if (length.length() > 0 && arcState == 1
                || length.length() > 0 && arcState == 2) {
            canvasUtilObj.addTaggedLabel(ctx, toolVwLayout, 103, mathUtilObj.computeLabelPosition(compassLineCords[0][0], startX, compassLineCords[0][1], startY), length, txtColor, canvasTextSize, txtAlpha, typeface);
        } else {
            canvasUtilObj.addTaggedLabel(ctx, toolVwLayout, 103, mathUtilObj.computeLabelPosition(compassLineCords[0][0], startX, compassLineCords[0][1], startY), returnLength(compassLineCords[0][0], startX, compassLineCords[0][1], startY, blockSize * 2), txtColor, canvasTextSize, txtAlpha, typeface);
        }
        imgVwPencil.setX(DrawHelper.imageWidthOffset(imgVwPencil, 2, startX));
        // The pencil's bottom edge is placed at startY.
        imgVwPencil.setY(startY - imgVwPencil.getHeight());
        int sessionCount = MediaHelper.sessionCount;
        // Both arc images sit 8dp right of the pencil's center. S1 goes one pencil height plus 8dp
        // above its mid-height, and S3 goes 8dp below it.
        imgVwArcS1.setX(startX + imgVwPencil.getWidth() / 2 + MkWidgetUtil.getDpAsPerResolutionX(8));
        imgVwArcS1.setY(startY - imgVwPencil.getHeight() / 2 - MkWidgetUtil.getDpAsPerResolutionX(8) - imgVwPencil.getHeight());
        imgVwArcS3.setX(startX + imgVwPencil.getWidth() / 2 + MkWidgetUtil.getDpAsPerResolutionX(8));
        imgVwArcS3.setY(startY - imgVwPencil.getHeight() / 2 + MkWidgetUtil.getDpAsPerResolutionX(8));
        // The last pencil position is kept in startAngleX and startAngleY.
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
        int extraXOffset = 6;
        int extraYOffset = 6;
        int sessionCount = MediaHelper.sessionCount;
        int offset = MkWidgetUtil.getDpAsPerResolutionX(extraXOffset);
        int yOffset = MkWidgetUtil.getDpAsPerResolutionX(extraYOffset);
        // A missing array or an unknown arc id means nothing is selected.
        if (arcPosArray == null || arcPosArray.get(arcId) == null) {
            return false;
        }
        final int[][] clonedArcPosArray = arcPosArray.get(arcId);
        // When corner 3 sits at or above corner 0, the vertical padding is reversed so it still
        // points away from the shape.
        if (clonedArcPosArray[3][1] - clonedArcPosArray[0][1] < blockSize && clonedArcPosArray[3][1] <= clonedArcPosArray[0][1]) {
            yOffset *= -1;
        }
        // Likewise, the horizontal padding is reversed when corner 1 sits at or left of corner 0.
        if (clonedArcPosArray[1][0] - clonedArcPosArray[0][0] < blockSize && clonedArcPosArray[1][0] <= clonedArcPosArray[0][0]) {
            offset *= -1;
        }
        // Each of the four corners is pushed out by 6dp, so touches just outside the outline still
        // count.
        Integer[][] sortedPoints = {
                {clonedArcPosArray[0][0] - offset, clonedArcPosArray[0][1] - yOffset},
                {clonedArcPosArray[1][0] + offset, clonedArcPosArray[1][1] - yOffset},
                {clonedArcPosArray[2][0] + offset, clonedArcPosArray[2][1] + yOffset},
                {clonedArcPosArray[3][0] - offset, clonedArcPosArray[3][1] + yOffset}};

        // x1 and x3 pick the left and right of corners 0 and 3, and x2 and x4 do the same for
        // corners 1 and 2. Equal x values make both x1 and x3 point to 3, so they are reset to 0
        // and 3.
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
        // The padded quad is tested in four vertex orders, and a hit in any of them counts as
        // selected.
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
        // arcId must be present in arcPosArray with four corners of two values each.
        int[][] arcCords = arcPosArray.get(arcId);
        // Work on a copy so the sorts below do not reorder the stored arc corners.
        int[][] sortedCords = new int[4][2];
        for (int i = 0; i < 4; i++) {
            System.arraycopy(arcCords[i], 0, sortedCords[i], 0, 2);
        }
        int sessionCount = MediaHelper.sessionCount;
        // The quad is grown by 25dp on every side, a wider margin than checkIfInsideArc uses.
        int xOffset = MkWidgetUtil.getDpAsPerResolutionX(25);
        int yOffset = MkWidgetUtil.getDpAsPerResolutionX(25);
        Arrays.deepToString(sortedCords);
        // widen the bounds to the left and right, then to the top and bottom
        sortbyColumn(sortedCords, 0);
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
        // Every line whose band contains the touch point is appended to selectedView without
        // clearing it, so a repeated call adds the same ids again.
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
        // The hit test uses the startX and startY fields. i and j end up as the left and right
        // endpoint indices.
        int i = 0, j = 1, offW = 2 * blockSize, offH = blockSize / 2;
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
        // For a vertical segment both comparisons above yield 1, so i and j are reset to distinct
        // endpoints.
        if (posArr.get(id)[0][0] == posArr.get(id)[1][0]) {
            i = 0;
            j = 1;
        }
        // The band reaches 2*blockSize sideways past each end. Vertically it reaches blockSize/2
        // for horizontal segments, but only blockSize/4 for sloped or vertical ones.
        if (posArr.get(id)[0][1] == posArr.get(id)[1][1]) {
            offH = blockSize / 2;
        } else {
            offH = blockSize / 4;
        }
        // The band is tried with endpoints in both orders, and a hit in either counts.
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
        // The previous selection is cleared first. Afterwards every vertex exactly at the point or
        // within 2*blockSize of it is selected, so several can be picked at once.
        unselectMultipleViews();
        selectedView.clear();
        int exRectAptVertex1 = -1;
        int offset = 2 * blockSize;
        // selViewId is reset to -1, so no single view stays selected.
        selViewId = exRectAptVertex1;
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
        int exRectAptVertex1 = -1;

        // save the id and return it
        for (int i = vertexPosArray.size() - 1; i >= 0; i--) {
            int viewId = vertexPosArray.keyAt(i);
            int[] pos = vertexPosArray.get(viewId);
            int sessionCount = MediaHelper.sessionCount;
            // check if point is inside the rect
            if (mathUtilObj.isPointNearPoint(pos, startX, startY, blockSize
                            - MkWidgetUtil.getDpAsPerResolutionX(6),
                    blockSize - MkWidgetUtil.getDpAsPerResolutionX(6))) {
                exRectAptVertex1 = viewId;
                // change vertex color
                ((CircleView) findViewById(exRectAptVertex1))
                        .setColors(highlightColor);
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
        // Every line, proline and ray is passed to calLineArcIntersection against the same arc
        // key, always with false as the last argument.
        int countId = 0;
        for (int i = 0; i < linePosArray.size(); i++) {
            countId = linePosArray.keyAt(i);
            calLineArcIntersection(countId, (int) linePosArray.get(countId)[0][0],
                    (int) linePosArray.get(countId)[1][0],
                    (int) linePosArray.get(countId)[0][1],
                    (int) linePosArray.get(countId)[1][1], key, false);
        }
        for (int i = 0; i < proLinePosArray.size(); i++) {
            countId = proLinePosArray.keyAt(i);
            calLineArcIntersection(countId,
                    (int) proLinePosArray.get(countId)[0][0],
                    (int) proLinePosArray.get(countId)[1][0],
                    (int) proLinePosArray.get(countId)[0][1],
                    (int) proLinePosArray.get(countId)[1][1], key, false);
        }
        for (int i = 0; i < rayPosArray.size(); i++) {
            countId = rayPosArray.keyAt(i);
            calLineArcIntersection(countId, (int) rayPosArray.get(countId)[0][0],
                    (int) rayPosArray.get(countId)[1][0],
                    (int) rayPosArray.get(countId)[0][1],
                    (int) rayPosArray.get(countId)[1][1], key, false);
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

        int[][] arrLine1 = pMapping.get(qId);

        // A qId with no entry in pMapping yields no intersections.
        if (pMapping.get(qId) == null) {
            return;
        }

        ArrayList<Integer> arrList = new ArrayList<Integer>();
        // line1 (x1,y1), (x2,y2)
        int x1 = arrLine1[0][0], y1 = arrLine1[0][1], x2 = arrLine1[1][0], y2 = arrLine1[1][1];

        for (int i = 0; i < pMappingNext.size(); i++) {
            int lineNo2 = pMappingNext.keyAt(i);
            // A line is never intersected with itself, which matters when both arrays are the
            // same.
            if (lineNo2 == qId) {
                continue;
            }
            // line2 (x3,y3), (x4,y4)
            int[][] arrLine2 = pMappingNext.get(lineNo2);
            int x3 = arrLine2[0][0], y3 = arrLine2[0][1], x4 = arrLine2[1][0], y4 = arrLine2[1][1];

            // iCombo is the cross-product denominator of the two-line intersection. Zero means the
            // lines are parallel or collinear, so they are skipped before the division. Example:
            // (0,0)-(4,4) against (0,4)-(4,0) gives iCombo -32.
            int iCombo = (x1 - x2) * (y3 - y4) - (y1 - y2)
                    * (x3 - x4);
            if (iCombo == 0) {
                continue;
            }
            int iLxDet = x1 * y2 - y1
                    * x2;
            int iRxDet = x3 * y4 - y3
                    * x4;

            // Same example: iLxDet 0 and iRxDet -16 give ipX (0 - 64) / -32 = 2 and ipY 2, so the
            // crossing is (2,2). Integer division truncates toward zero, so crossings between
            // pixels are rounded.
            ipX = (iLxDet * (x3 - x4) - (x1 - x2)
                    * iRxDet)
                    / iCombo;
            ipY = (iLxDet * (y3 - y4) - (y1 - y2)
                    * iRxDet)
                    / iCombo;

            // The computed point lies on both infinite lines. It becomes a vertex only if it also
            // falls inside both segments' bounds.
            boolean isBounded = mathUtilObj.isPointWithinLineBounds(arrLine1, ipX, ipY);
            boolean isBounded2 = mathUtilObj.isPointWithinLineBounds(arrLine2, ipX, ipY);

            if (isBounded && isBounded2) {
                // A result other than -1 means a vertex already sits near this point, so no second
                // vertex is added there.
                if (returnOverlapVertexId(ipX, ipY, 6) != -1) {
                    continue;
                }
                // add vertext
                canvasUtilObj.addArcViewWithId(ctx, vertexLayout, ++vertexId, vertexColor,
                        new int[]{(int) ipX, (int) ipY}, vertexRadius);
                vertexPosArray.put(vertexId, new int[]{(int) ipX, (int) ipY});
                insertInVertexIntersectionList(vertexId, qId, lineNo2);
                // The other line's list is extended on each hit. The hits for qId are gathered in
                // arrList and merged once after the loop.
                ArrayList<Integer> arrVal = lineInterVertexMap.get(lineNo2, null);
                if (arrVal == null) {
                    arrVal = new ArrayList<Integer>();
                }
                arrVal.add(vertexId);
                lineInterVertexMap.put(lineNo2, arrVal);

                arrList.add(vertexId);
            }
        }

        // qId's entry is only touched when something was found. Vertices it already has are kept,
        // and the new ones are appended.
        if (arrList.size() > 0) {
            ArrayList<Integer> arrVal = lineInterVertexMap.get(qId);
            if (arrVal != null && arrVal.size() > 0) {
                arrVal.addAll(arrList);
                lineInterVertexMap.put(qId, arrVal);
            } else {
                lineInterVertexMap.put(qId, arrList);
            }
        }

    }
}
