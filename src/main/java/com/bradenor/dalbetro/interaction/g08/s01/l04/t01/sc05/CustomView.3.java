package com.bradenor.dalbetro.interaction.g08.s01.l04.t01.sc05;

import app.helpers.DrawHelper;
import android.content.Context;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawArc;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawCircle;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.l04.commonclasses.PracGeoConstants;
import java.util.ArrayList;

/**
 * @details This class is used to design the custom view to draw in canvas
 */
public class CustomView extends MSView {

    public static int endAngle;
    public static int pencilArcRadius;
    public static int startAngle;
    public static int xVal;
    public static int yVal;

    // region Instance Variable Declaration
    public int arcColor;
    public int arcId;

    // positions
    public SparseArray<int[][]> arcPosArray;
    public SparseArray<int[]> arcValuesArray;
    public RelativeLayout canvasLayout;
    public CanvasResourceUtil canvasUtilObj;
    public int compassLineColor;
    public int[][] compassLineCords;
    public DrawArc drawArc;
    public int endX;
    public int endY;
    public int highlightColor;
    // images
    public ImageView imgVwPencil;
    public SparseArray<ArrayList<Integer>> lineInterVertexMap;
    public SparseArray<int[][]> linePosArray;
    public MathsResourceUtil mathUtilObj;
    public int prevEndAngle;
    public SparseArray<int[][]> proLinePosArray;
    public SparseArray<int[][]> rayPosArray;
    public int rotDirection;
    public ArrayList<Integer> selectedView;
    public int startAngleX;
    public int startAngleY;
    public int startX;
    public int startY;
    public int stopAngle;
    public RelativeLayout toolVwLayout;
    public int txtColor;
    public int vertexColor;
    public int vertexId;
    public SparseArray<ArrayList<Integer>> vertexIntersMap;
    public RelativeLayout vertexLayout;
    public SparseArray<int[]> vertexPosArray;
    public int blockSize = PracGeoConstants.BLOCK_SIZE;
    public int vertexRadius = PracGeoConstants.VERTEX_RADIUS;
    public int lineWidth = PracGeoConstants.LINE_WIDTH;
    public Context ctx;
    // endregion

    /** Methods **/
    private void checkArcArcIntersection() {

        int currArcX, currArcY, currArcRad;
        int refArcX, refArcY, refArcRad;
        float dOrigin;
        int mdX, mdY, pdX, sdX;
        float intX1, intY1, intX2, intY2;
        float locY1, locY2;
        float halfOverlapLine;

        // The arc added last is compared against every other arc, and new vertices are created
        // where their circles cross within both arcs' angle ranges.
        currArcX = arcValuesArray.get(arcId)[0];
        currArcY = arcValuesArray.get(arcId)[1];
        currArcRad = arcValuesArray.get(arcId)[2];

        // The loop stops before the last key in ascending order. This keeps the current arc from
        // being tested against itself only while arcId is the largest arc id.
        for (int i = 0; i < arcValuesArray.size() - 1; i++) {
            int refArcId = arcValuesArray.keyAt(i);
            int pos[] = arcValuesArray.get(refArcId);
            refArcX = pos[0];
            refArcY = pos[1];
            refArcRad = pos[2];

            mdX = refArcX - currArcX;
            mdY = refArcY - currArcY;

            dOrigin = (float) Math.sqrt((mdX * mdX) + (mdY * mdY));
            sdX = currArcRad + refArcRad;
            pdX = currArcRad - refArcRad;

            // This is the area of the triangle with sides dOrigin, currArcRad and refArcRad, found
            // with Heron's formula. It is NaN when the circles do not cross, so it is used only
            // inside the check below. Example: centres (0,0) and (6,0), both radius 5, give d=6,
            // sdX=10, pdX=0 and sqrt(4*6*6*16)/4 = 12.
            halfOverlapLine = (float) (Math.sqrt((sdX - dOrigin) * (dOrigin - pdX) * (dOrigin + pdX) * (dOrigin + sdX)) / 4.0);

            if (dOrigin > Math.abs(currArcRad - refArcRad) && dOrigin < currArcRad + refArcRad) { // check
                // if
                // intersection
                // of
                // circles
                // will
                // happen

                intX1 = (((refArcX + currArcX) / 2.0f) + (mdX * (currArcRad * currArcRad - refArcRad
                        * refArcRad) / (2.0f * dOrigin * dOrigin))) + (2.0f
                        * halfOverlapLine * (float) mdY / (dOrigin * dOrigin));
                // Start from the foot of the common chord, (a+b)/2 + (b-a)(r1²-r2²)/(2d²), then
                // step 2*area/d² along the perpendicular (mdY, -mdX). In the example the foot is
                // (3,0) and the step is 24/36 * 6 = 4, so the points are (3,-4) and (3,4).
                locY1 = (((refArcY + currArcY) / 2.0f) + (mdY * (currArcRad * currArcRad - refArcRad
                        * refArcRad) / (2.0f * dOrigin * dOrigin))) - (2.0f
                        * halfOverlapLine * (float) mdX / (dOrigin * dOrigin));

                intX2 = (((refArcX + currArcX) / 2.0f) + (mdX * (currArcRad * currArcRad - refArcRad
                        * refArcRad) / (2.0f * dOrigin * dOrigin))) - (2.0f
                        * halfOverlapLine * (float) mdY / (dOrigin * dOrigin));
                locY2 = (((refArcY + currArcY) / 2.0f) + (mdY * (currArcRad * currArcRad - refArcRad
                        * refArcRad) / (2.0f * dOrigin * dOrigin))) + (2.0f
                        * halfOverlapLine * (float) mdX / (dOrigin * dOrigin));

                intY1 = locY1;
                intY2 = locY2;

                // A point counts only if it lies within both arcs' angle ranges and no vertex
                // already sits within tolerance 6 of it. This keeps repeated checks from stacking
                // duplicate vertices.
                if ((checkIfInsideArcForIntersection(refArcId, (int) intX1, (int) intY1))
                        && (checkIfInsideArcForIntersection(arcId, (int) intX1, (int) intY1))
                        && (returnOverlapVertexId((int) intX1, (int) intY1, 6) == -1)) {
                    int vertexRad;
                    int vertexId = this.vertexId + 1;
                    vertexRad = this.vertexRadius;
                    canvasUtilObj.createVertex(ctx, this.vertexLayout, vertexId, this.vertexColor,
                            new int[] {(int) intX1, (int) intY1}, vertexRad);
                    this.vertexId = vertexId;
                    // The view is placed at truncated coordinates, but the stored position is
                    // rounded, so the two can differ by one pixel.
                    vertexPosArray.put(vertexId, new int[] {Math.round(intX1), Math.round(intY1)});
                    insertInVertexIntersectionList(vertexId, refArcId, this.arcId);
                }

                if ((checkIfInsideArcForIntersection(refArcId, (int) intX2, (int) intY2))
                        && (checkIfInsideArcForIntersection(arcId, (int) intX2, (int) intY2))
                        && (returnOverlapVertexId((int) intX2, (int) intY2, 6) == -1)) {
                    int vertexRad;
                    int vertexId = this.vertexId + 1;
                    vertexRad = this.vertexRadius;
                    canvasUtilObj.createVertex(ctx, this.vertexLayout, vertexId, this.vertexColor,
                            new int[] {(int) intX2, (int) intY2}, vertexRad);
                    this.vertexId = vertexId;
                    vertexPosArray.put(vertexId, new int[] {Math.round(intX2), Math.round(intY2)});
                    insertInVertexIntersectionList(vertexId, refArcId, this.arcId);
                }
            }
        }
    }

    private void checkArcLineIntersection(int lineId, int[][] pos, boolean isExtendedLine) {

        for (int i = 0; i < arcValuesArray.size(); i++) {
            int refArcId = arcValuesArray.keyAt(i);

            // calLineArcIntersection takes both x values first, then both y values.
            calLineArcIntersection(lineId, pos[0][0],
                    pos[1][0], pos[0][1],
                    pos[1][1], (int) refArcId, isExtendedLine, true);
        }
    }

    /**
     * <b>Checks the line against the arcs not already linked to the given vertices</b>
     *
     * @param lineId id of line
     * @param pos    position of line
     * @param vertexId1 first vertex id
     * @param vertexId2 second vertex id, or -1
     */
    private void checkArcLineIntersection(int lineId, int[][] pos, boolean isExtendedLine, int vertexId1, int vertexId2) {

        // The list for vertexId1 is the one stored in vertexIntersMap, so adding vertexId2's arcs
        // changes the stored entry too. If vertexId1 has no entry, no arc is tested.
        ArrayList<Integer> arcs = vertexIntersMap.get(vertexId1, null);

        if (vertexId2 != -1 && vertexIntersMap.get(vertexId2) != null)
            arcs.addAll(vertexIntersMap.get(vertexId2));

        for (int i = 0; i < arcValuesArray.size(); i++) {
            int refArcId = arcValuesArray.keyAt(i);
            if (arcs != null && !arcs.contains(refArcId))
                calLineArcIntersection(lineId, pos[0][0],
                        pos[1][0], pos[0][1],
                        pos[1][1], (int) refArcId, isExtendedLine, true);
        }
    }

    private void checkArcSelection() {

        for (int i = 0; i < arcPosArray.size(); i++) {
            int id = arcPosArray.keyAt(i);
            if (checkIfInsideArc(id, startX, startY)) {
                selectedView.add(id);
            }
        }
    }

    private boolean checkIfInsideArc(int id, int x, int y) {
        boolean isInside = false;
        int offSetX = blockSize;
        int offSetY = blockSize;
        int leftFirst, leftSecond, rightFirst, rightSecond;

        // pos holds four corners in the order 0 top-left, 1 top-right, 2 bottom-right, 3
        // bottom-left. Each corner is pushed outwards by blockSize so a touch near the arc still
        // selects it.
        int pos[][] = arcPosArray.get(id);

        if (pos[3][1] - pos[0][1] < blockSize) {
            if (pos[3][1] > pos[0][1])
                offSetY *= 1;
            else
                offSetY *= -1;
        }

        if (pos[1][0] - pos[0][0] < blockSize) {
            if (pos[1][0] > pos[0][0])
                offSetX *= 1;
            else
                offSetX *= -1;
        }

        Integer[][] pts = {{pos[0][0] - offSetX, pos[0][1] - offSetY},
                {pos[1][0] + offSetX, pos[1][1] - offSetY},
                {pos[2][0] + offSetX, pos[2][1] + offSetY},
                {pos[3][0] - offSetX, pos[3][1] + offSetY},};

        // order the corners of each side by their x coordinate
        leftFirst = (pts[0][0] < pts[3][0]) ? 0 : 3;
        // When corners 0 and 3 share an x, both indices come out as 3. The reset below restores
        // the pair 0/3.
        leftSecond = (pts[0][0] > pts[3][0]) ? 0 : 3;
        rightFirst = (pts[1][0] < pts[2][0]) ? 1 : 2;
        rightSecond = (pts[1][0] < pts[2][0]) ? 2 : 1;

        if (leftFirst == leftSecond) {
            leftSecond = 3;
            leftFirst = 0;
        }

        if (rightFirst == rightSecond) {
            rightFirst = 1;
            rightSecond = 2;
        }

        // All four corner orderings are tried, so a box whose sides cross still gets one
        // non-self-crossing polygon that contains the point.
        isInside = isInside
                || mathUtilObj.isInsidePolygon(new int[][]{
                {pts[leftFirst][0], pts[leftFirst][1]}, {pts[rightFirst][0], pts[rightFirst][1]},
                {pts[rightSecond][0], pts[rightSecond][1]}, {pts[leftSecond][0], pts[leftSecond][1]},}, x, y)
                || mathUtilObj.isInsidePolygon(new int[][]{
                {pts[leftFirst][0], pts[leftFirst][1]}, {pts[rightSecond][0], pts[rightSecond][1]},
                {pts[rightFirst][0], pts[rightFirst][1]}, {pts[leftSecond][0], pts[leftSecond][1]},}, x, y)
                || mathUtilObj.isInsidePolygon(new int[][]{
                {pts[leftSecond][0], pts[leftSecond][1]}, {pts[rightFirst][0], pts[rightFirst][1]},
                {pts[rightSecond][0], pts[rightSecond][1]}, {pts[leftFirst][0], pts[leftFirst][1]},}, x, y)
                || mathUtilObj.isInsidePolygon(new int[][]{
                {pts[leftSecond][0], pts[leftSecond][1]}, {pts[rightSecond][0], pts[rightSecond][1]},
                {pts[rightFirst][0], pts[rightFirst][1]}, {pts[leftFirst][0], pts[leftFirst][1]},}, x, y);

        return isInside;

    }

    /**
     * <b> Check Intersection Points wrt arc </b>
     *
     * @param id current arc id
     * @param x  X coord of intersection point
     * @param y  Y coord of intersection points
     * @return true if the point lies within the arc's angle range
     */
    private boolean checkIfInsideArcForIntersection(int id, int x, int y) {
        int mx, my, startAngle, endAngle, tempM;

        boolean isInside = false;

        mx = arcValuesArray.get(id)[0];
        my = arcValuesArray.get(id)[1];

        startAngle = arcValuesArray.get(id)[3];
        endAngle = arcValuesArray.get(id)[4];

        tempM = mathUtilObj.returnAngle(mx, my, x, y);
        // From here on mx holds the point's angle around the arc centre, not an x coordinate.
        mx = tempM;
        tempM = startAngle;

        startAngle = (tempM < endAngle) ? tempM : endAngle;
        endAngle = (tempM < endAngle) ? endAngle : tempM;

        // A span of 180 or more is treated as the short way round through 0, except exactly
        // 90..270. Example: for angles 30 and 300, a point at 10 tests against [-60, 30] and a
        // point at 320 against [300, 390]. Both ends count as inside.
        if (Math.abs(startAngle - endAngle) >= 180 && (startAngle != 90 || endAngle != 270)) {
            if (mx < 180 && endAngle > 180) {
                tempM = endAngle - 360;
                endAngle = startAngle;
                startAngle = tempM;
            } else if (mx > 180 && startAngle < 180) {
                tempM = startAngle + 360;
                startAngle = endAngle;
                endAngle = tempM;
            }
        }

        if ((mx > startAngle && mx < endAngle) || (mx == startAngle) || (mx == endAngle)) {
            isInside = true;
        }

        return isInside;
    }

    private boolean checkIfInsideLine(SparseArray<int[][]> posArray, int id, int x, int y) {

        int[][] pts;
        int left, right;
        int offSetX, offSetY;
        // The touch must fall inside a band 2*blockSize wide on each side of the segment. For a
        // horizontal segment the band is also offset vertically, so it does not collapse to zero
        // height.
        offSetX = 2 * blockSize;
        offSetY = 0;
        pts = posArray.get(id);
        left = (pts[0][0] < pts[1][0]) ? 0 : 1;
        right = (pts[0][0] > pts[1][0]) ? 0 : 1;

        if (pts[0][0] == pts[1][0]) {
            left = 0;
            right = 1;
        }

        if (pts[0][1] == pts[1][1]) {
            offSetY = 2 * blockSize;
        }

        boolean containsPoint = mathUtilObj.isInsidePolygon(new int[][]{
                {pts[left][0] + offSetX, pts[left][1] + offSetY},
                {pts[right][0] + offSetX, pts[right][1] + offSetY},
                {pts[right][0] - offSetX, pts[right][1] - offSetY},
                {pts[left][0] - offSetX, pts[left][1] - offSetY},
        }, startX, startY);

        if (!containsPoint) {
            // The same band is tried with the corners in reverse order in case the first ordering
            // crosses itself.
            containsPoint = mathUtilObj.isInsidePolygon(new int[][]{
                    {pts[right][0] + offSetX, pts[right][1] + offSetY},
                    {pts[left][0] + offSetX, pts[left][1] + offSetY},
                    {pts[left][0] - offSetX, pts[left][1] - offSetY},
                    {pts[right][0] - offSetX, pts[right][1] - offSetY},
            }, startX, startY);

            if (!containsPoint)
                return false;
        }

        return true;
    }

    private void checkLineArcIntersection() {

        int lineStartX, lineStartY, lineEndX, lineEndY;
        int midPtId;

        for (int i = 0; i < linePosArray.size(); i++) {
            midPtId = linePosArray.keyAt(i);
            int pos[][] = linePosArray.get(midPtId);

            lineStartX = (int) pos[0][0];
            lineStartY = (int) pos[0][1];
            lineEndX = (int) pos[1][0];
            lineEndY = (int) pos[1][1];

            calLineArcIntersection(midPtId,
                    lineStartX,
                    lineEndX,
                    lineStartY, lineEndY,
                    (int) arcId, false, false);

        }

        for (int i = 0; i < proLinePosArray.size(); i++) {
            midPtId = proLinePosArray.keyAt(i);
            int pos[][] = proLinePosArray.get(midPtId);

            lineStartX = (int) pos[0][0];
            lineStartY = (int) pos[0][1];
            lineEndX = (int) pos[1][0];
            lineEndY = (int) pos[1][1];

                calLineArcIntersection(midPtId,
                        lineStartX,
                        lineEndX,
                        lineStartY, lineEndY,
                        (int) arcId, true, false);


        }

        for (int i = 0; i < rayPosArray.size(); i++) {
            midPtId = rayPosArray.keyAt(i);
            int pos[][] = rayPosArray.get(midPtId);

            lineStartX = (int) pos[0][0];
            lineStartY = (int) pos[0][1];
            lineEndX = (int) pos[1][0];
            lineEndY = (int) pos[1][1];

            calLineArcIntersection(midPtId,
                    lineStartX,
                    lineEndX,
                    lineStartY, lineEndY,
                    (int) arcId, true, false);

        }
    }

    private void checkLineLineIntersection(SparseArray<int[][]> array, SparseArray<int[][]> arrayLines, int midPtId) {
        int x1, y1, x2, y2,
                x3, y3, x4, y4,
                intX, intY;
        ArrayList<Integer> vertexIdList;
        int currLine[][] = array.get(midPtId);

        if (array.get(midPtId) != null) {
            vertexIdList = new ArrayList<>();

            x1 = (int) currLine[0][0];
            y1 = (int) currLine[0][1];
            x2 = (int) currLine[1][0];
            y2 = (int) currLine[1][1];

            for (int i = 0; i < arrayLines.size(); i++) {
                int id = arrayLines.keyAt(i);
                if (id == midPtId)
                    continue;
                int pos[][] = arrayLines.get(id);

                x3 = (int) pos[0][0];
                y3 = (int) pos[0][1];
                x4 = (int) pos[1][0];
                y4 = (int) pos[1][1];

                // Two-point form of the line intersection. A zero denominator means the lines are
                // parallel or the same line, so they are skipped. Integer division truncates the
                // point towards zero.
                int denom = ((x1 - x2) * (y3 - y4)) - ((y1 - y2) * (x3 - x4));

                int numX = ((x1 * y2 - y1 * x2) * (x3 - x4)) - ((x1 - x2) * (x3 * y4 - y3 * x4));
                int numY = ((x1 * y2 - y1 * x2) * (y3 - y4)) - ((y1 - y2) * (x3 * y4 - y3 * x4));

                if (denom == 0) {
                    continue;
                } else {

                    intX = ((numX / denom));
                    intY = (numY / denom);

                    // The crossing must lie within both segments as judged by isInsideBlock, not
                    // just on their infinite lines.
                    boolean isLineInside = mathUtilObj.isInsideBlock(currLine, intX, intY);
                    boolean isArrInside = mathUtilObj.isInsideBlock(arrayLines.get(id), intX, intY);

                    if (isLineInside && isArrInside) {

                        if ((returnOverlapVertexId(intX, intY, 6) == -1)) {
                            int vertexRad;
                            int vertexId = this.vertexId + 1;
                            vertexRad = this.vertexRadius;
                            canvasUtilObj.createVertex(ctx, this.vertexLayout, vertexId,
                                    this.vertexColor, new int[] {intX, intY}, vertexRad);
                            this.vertexId = vertexId;
                            vertexPosArray.put(vertexId, new int[] {intX, intY});

                            // Each new vertex is recorded under the other line here and under
                            // midPtId below.
                            ArrayList<Integer> lineForVertex = lineInterVertexMap.get(id, null);
                            if (lineForVertex == null)
                                lineForVertex = new ArrayList<>();

                            lineForVertex.add(vertexId);
                            lineInterVertexMap.put(id, lineForVertex);
                            vertexIdList.add(vertexId);

                        }
                    }
                }
            }

            if (vertexIdList.size() > 0) {
                // This replaces any earlier list for midPtId, and only when at least one vertex
                // was created.
                lineInterVertexMap.put(midPtId, vertexIdList);
            }
        }

    }

    private void checkLineSelection() {
        for (int i = 0; i < linePosArray.size(); i++) {
            int id = linePosArray.keyAt(i);
            if (checkIfInsideLine(linePosArray, id, startX, startY)) {
                selectedView.add(id);
            }
        }
    }

    private void checkProLineSelection() {
        for (int i = 0; i < proLinePosArray.size(); i++) {
            int id = proLinePosArray.keyAt(i);
            if (checkIfInsideLine(proLinePosArray, id, startX, startY)) {
                selectedView.add(id);
            }
        }
    }

    private void checkRaySelection() {
        for (int i = 0; i < rayPosArray.size(); i++) {
            int id = rayPosArray.keyAt(i);
            if (checkIfInsideLine(rayPosArray, id, startX, startY)) {
                selectedView.add(id);
            }
        }
    }

    private int checkVertexSelection() {
        int vertexId = -1;
        // Keys are scanned from highest to lowest, so the most recently created vertex wins when
        // several overlap the touch. The first hit is highlighted and returned. The result is -1
        // when none is hit.
        for (int i = vertexPosArray.size() - 1; i >= 0; i--) {
            int vertexIdTemp = vertexPosArray.keyAt(i);
            int pos[] = vertexPosArray.get(vertexIdTemp);
            if (mathUtilObj.isInside(pos, startX, startY, blockSize, blockSize)) {
                DrawCircle drawCircle = (DrawCircle) findViewById(vertexIdTemp);
                drawCircle.setColors(highlightColor);
                vertexId = vertexIdTemp;
                return vertexId;
            }
        }
        return vertexId;
    }

    private void compassPencilMovt(int x, int y) {
        // Ids 101 and 103 are reused for the guide line and its label, so removing them first
        // keeps a single copy of each.
        toolVwLayout.removeView(findViewById(101));
        toolVwLayout.removeView(findViewById(103));

        // Draw the line between compass and pencil
        canvasUtilObj.createDashedLine(
                ctx,
                toolVwLayout,
                101,
                new int[][]{{compassLineCords[0][0], compassLineCords[0][1]},
                        {x, y}},
                compassLineColor, lineWidth);

        // Draw the text
        canvasUtilObj.createText(
                ctx,
                toolVwLayout,
                103,
                mathUtilObj.returnPos(compassLineCords[0][0], x,
                        compassLineCords[0][1], y),
                returnLength(compassLineCords[0][0], x, compassLineCords[0][1],
                        y, 2 * blockSize), txtColor, 16);

        // The pencil is placed so its bottom edge sits at y.
        imgVwPencil.setX(DrawHelper.imageWidthOffset(imgVwPencil, 2, x));
        imgVwPencil
                .setY(y - imgVwPencil.getHeight());
        this.startAngleX = x;
        this.startAngleY = y;
    }

    private void createArcCanvas() {

        // xVal and yVal use endAngle as left by the previous call, before it is recomputed below.
        xVal = (int) ViewHelper.horizontalComponent(endAngle, (double) pencilArcRadius);
        yVal = (int) DrawHelper.sinScale(endAngle, (double) pencilArcRadius);

        endAngle = mathUtilObj.returnAngle(
                compassLineCords[0][0],
                compassLineCords[0][1], endX, endY);

        stopAngle = endAngle;

        // sweep angle depends on the rotation direction (1001 / 1002)
        if (rotDirection == 1001) {
            // With direction 1001 the sweep is positive and wraps past 360. Example: start 300,
            // end 30 gives 30 + 60 = 90.
            stopAngle = (endAngle > startAngle) ? (endAngle - startAngle)
                    : (endAngle + (360 - startAngle));
        } else if (rotDirection == 1002) {
            // With direction 1002 the sweep is negative. Example: start 30, end 300 gives 270 -
            // 360 = -90.
            stopAngle = (endAngle > startAngle) ? ((endAngle - startAngle) - 360)
                    : (endAngle - startAngle);

            endAngle = (startAngle == 0) ? stopAngle : endAngle;

        }

        // The arc is redrawn under the same id only while a direction is set and the sweep stays
        // within -180..180.
        if(rotDirection != -1 && stopAngle < 181 && stopAngle > -181) {
            canvasLayout.removeView(findViewById(arcId));
            drawArc = canvasUtilObj.createStrokeArc(ctx, canvasLayout, new int[]{
                            compassLineCords[0][0] - pencilArcRadius,
                                    compassLineCords[0][1] - pencilArcRadius}, arcColor,
                    pencilArcRadius, startAngle, stopAngle);


            drawArc.setId(arcId);
        } else if(stopAngle > 181 && stopAngle < -181){
            canvasLayout.removeView(findViewById(arcId));

        }

        compassPencilMovt(compassLineCords[0][0] + xVal, compassLineCords[0][1] + yVal);

        boolean isInRangeAngleForAnticlock = isInRangeAngle(0, stopAngle, 5);


        // Once the sweep is back in the range tested against 0, the direction is cleared so the
        // next movement can choose it again.
        if(isInRangeAngleForAnticlock) {
            rotDirection = -1;
        }

        // Starting from 0, a first end angle past 180 can only have been reached in direction
        // 1002.
        if (rotDirection == -1 && startAngle == 0 && endAngle > 180) {
            rotDirection = 1002;
        }

        // prevEndAngle of -1 means there is no earlier angle. Otherwise a falling angle selects
        // 1002 and a rising one selects 1001.
        if (rotDirection == -1 && prevEndAngle != -1
                && prevEndAngle != endAngle) {

            rotDirection = (endAngle < prevEndAngle) ? 1002
                    : 1001;
        }

        prevEndAngle = endAngle;

    }

}
