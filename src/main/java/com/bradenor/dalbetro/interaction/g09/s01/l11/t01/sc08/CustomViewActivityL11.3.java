package com.bradenor.dalbetro.interaction.g09.s01.l11.t01.sc08;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g09.s01.l11.commonclasses.PracGeoConstants;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import java.util.ArrayList;

import app.util2.MediaHelper;

import app.anim.ViewFactory;
import app.anim.WidgetHelper;

/**
 * A geometry canvas of vertices, lines, rays, arcs and a protractor. Every view is tracked by its
 * id in the SparseArrays below.
 */
public class CustomViewActivityL11 extends MSView {
    public Context ctx;
    // block Size of grid dot
    public final int blockSize = PracGeoConstants.BLOCK_SIZE;
    // radius of each vertex dot
    public final int vertexRadius = PracGeoConstants.VERTEX_RADIUS;
    // width of added line
    public final int lineWidth = PracGeoConstants.LINE_WIDTH;
    // store view id of ray and protractor line view
    public int rayId, proLineId;
    // color of compass line and of vertex dots
    public int compassLineColor, vertexColor;
    // protractor angle text views
    public TextView txtVwProAngle1, txtVwProAngle2;
    // layouts holding vertex views and drawn views
    public RelativeLayout vertexLayout, canvasLayout;
    // class used to perform canvas related activities (adding of views) and math related activities (calculation of angles)
    public ViewFactory canvasUtilObj;
    public WidgetHelper mathUtilObj;
    // hash maps used to store view and their properties values
    public SparseArray<int[]> vertexPosArray, arcValuesArray, lineVertexMap;
    /**
     * Lines, rays and protractor lines are stored as {start}, {end}. arcPosArray entries hold four
     * corner points, indexed 0 to 3.
     */
    public SparseArray<int[][]> linePosArray, arcPosArray, rayPosArray, proLinePosArray;
    public SparseArray<Integer> overlapLineAngles;
    /**
     * Maps a vertex id to the ids of the views recorded as passing through it.
     */
    public SparseArray<ArrayList<Integer>> vertexIntersMap;
    // layout of the protractor tool
    public LinearLayout proToolLayout;
    // list used to store selected view id
    public ArrayList<Integer> selectedView;
    // variables used to store different canvas related values
    public int startX, startY, endX, endY, startVertexId;
    // current vertex id, screen number and current arc id
    public int vertexId, screenNo, arcId;
    // store data regarding protractor view addition
    public int[][] proVwPos, proLineCords;
    // angles and move offsets used by protractor and ray drawing
    public static int startAngle, endAngle, diffX, diffY;
    // used to hold rotate line values
    public int[][] proRotCords;
    // flags for the current drawing mode
    public boolean isPencilMove, isCreateRay, isProtectorRotate, isDoubleRaySel, isProtectorMove, enableProtector;
    // selected view id and vertex overlapped by the protractor
    public int selViewId, overlapVertId;

    /**
     * This finishes a protractor gesture: drawing a line in pencil mode, or committing a move or
     * rotate. The final touch position is applied first, and all mode flags are cleared at the
     * end.
     */
    private void canvasProtectorUp() {
        // get touch position of user
        canvasProtectorMove();
        // visibility of protractor view
        if (isPencilMove && enableProtector) {
            // The preview line shares proLineId, so it is removed before the final line is added
            // with that id.
            canvasLayout.removeView(findViewById(proLineId));
            // visibility of protractor angle
            txtVwProAngle1.setVisibility(View.INVISIBLE);
            txtVwProAngle2.setVisibility(View.INVISIBLE);
            // calculate line protractor end x, y position for 800 length line
            int endPos[] = calculateEndPoint(proLineCords[0][0], proLineCords[0][1], endAngle, proLineId, 800);
            // check whether line already exist on same position or not
            if (!isLineViewAlreadyExist(proLinePosArray, proLineCords[0][0], proLineCords[0][1], endPos[0], endPos[1])) {
                // add line view
                canvasUtilObj.addRectView(ctx, canvasLayout, proLineId, new int[][]{proLineCords[0], endPos}, compassLineColor, lineWidth);
                // check if vertex exist on start position of protractor line
                int vertexId = returnOverlapVertexId(proLineCords[0][0], proLineCords[0][1], blockSize);
                if (vertexId != -1) {
                    createProtectorArc(vertexId);
                }
                // for measure angle question
                if (screenNo == 119) {
                    int[] vertexXY = vertexPosArray.get(vertexId);
                    // The vertex must sit at grid position 12,12 in blocks. With blockSize 20,
                    // that is pixel (240, 240).
                    if (vertexXY[0] == (blockSize * 12) && vertexXY[1] == (blockSize * 12)) {
                        // remove drawn line
                        canvasLayout.removeView(findViewById(proLineId));
                        // add new line for measure angle question
                        proLineCords[0] = calculateEndPoint(proLineCords[0][0], proLineCords[0][1], endAngle + 180, proLineId, 950);
                        // The start is moved 950 px back along the opposite direction, so the line
                        // passes through the vertex on both sides. The map entry below then stores
                        // this moved start.
                        canvasUtilObj.addRectView(ctx, canvasLayout, proLineId, new int[][]{proLineCords[0], endPos}, compassLineColor, lineWidth);
                    }
                }
                // add line in hash map
                proLinePosArray.put(proLineId, new int[][]{{proLineCords[0][0], proLineCords[0][1]}, {endPos[0], endPos[1]}});
                // check line and line intersection for normal, protractor and ray line
                checkLineLineIntersection(proLinePosArray, proLinePosArray, proLineId);
                checkLineLineIntersection(proLinePosArray, linePosArray, proLineId);
                checkLineLineIntersection(proLinePosArray, rayPosArray, rayId);
                // check for interesction in arc and new line added
                checkArcLineIntersection(proLineId, proLinePosArray.get(proLineId));
                // The id advances only after a line is kept, so a rejected duplicate lets the next
                // line reuse this id.
                proLineId++;
            } else {
                // remove protractor line view
                canvasLayout.removeView(findViewById(proLineId + 800));
            }
            // deactivate protactor view
            initProtector(true, false);
        } else if (isProtectorMove) {// move all element of protractor
            // update line view with move
            proVwPos = new int[][]{{proVwPos[0][0] + diffX, proVwPos[0][1] + diffY}, {proVwPos[1][0] + diffX, proVwPos[1][1] + diffY}};
            // Both arrays shift by the same offset, so the protractor line stays aligned with the
            // protractor view.
            proLineCords = new int[][]{{proLineCords[0][0] + diffX, proLineCords[0][1] + diffY}, {proLineCords[1][0] + diffX, proLineCords[1][1] + diffY}};
            // check if any vertx interesection is exist or not
            if (overlapVertId != -1) {
                // This refreshes the stored angle of every line that starts or ends at the vertex
                // under the protractor.
                for (int i = 0; i < lineVertexMap.size(); i++) {
                    int lineId = lineVertexMap.keyAt(i);
                    int[] vertexList = lineVertexMap.get(lineId);
                    if (vertexList[0] == overlapVertId || vertexList[1] == overlapVertId) {
                        int pos[][] = linePosArray.get(lineId);
                        // Ids in lineVertexMap may have no entry in linePosArray, so those lines
                        // are skipped.
                        if (pos != null)
                            overlapLineAngles.put(lineId, mathUtilObj.getAngleDegrees(pos[0][0], pos[0][1], pos[1][0], pos[1][1]));
                    }
                }
            }
        } else if (isProtectorRotate) {// rotate protractor mode
            // get center point
            int centX = (int) (proToolLayout.getX() + proToolLayout.getWidth() / 2);
            // The centre is in parent coordinates, taken from the layout's position plus half its
            // size.
            int centY = (int) (proToolLayout.getY() + proToolLayout.getHeight() / 2);
            // rotate line
            proLineCords[0] = mathUtilObj.rotatePoint(centX, centY, startAngle, proRotCords[0][0], proRotCords[0][1]);
            proLineCords[1] = mathUtilObj.rotatePoint(centX, centY, startAngle, proRotCords[1][0], proRotCords[1][1]);
        }
        // reset flags of protractor mode
        isProtectorMove = false;
        isPencilMove = false;
        isProtectorRotate = false;
    }

    /**
     * On touch down, the vertex hit area is blockSize + 2. Release uses blockSize, so starting a
     * ray is slightly more forgiving than ending one.
     */
    private void canvasRayDown() {
        // check whether vertex exist on start point of ray view
        int overlapVertexId = returnOverlapVertexId(startX, startY, blockSize + 2);
        // A ray can start only on an existing vertex. Otherwise isCreateRay and rayId stay
        // unchanged.
        if (overlapVertexId != -1) {
            // ray is create as vertex exist on start point
            isCreateRay = true;
            // increment ray view
            rayId++;
            // update position of ray start point to vertext center
            startX = vertexPosArray.get(overlapVertexId)[0];
            startY = vertexPosArray.get(overlapVertexId)[1];
            // store vertex id
            startVertexId = overlapVertexId;
        }
    }

    /**
     * This ends a ray only on a vertex near the release point. Otherwise the preview is removed
     * and nothing is stored.
     */
    private void canvasRayUp() {
        // check whethe vertex exist on touch position when up action takes place
        int overlapVertexId = returnOverlapVertexId(endX, endY, blockSize);
        if (overlapVertexId != -1) {
            // update vertex x, y position to end position of ray view
            endX = vertexPosArray.get(overlapVertexId)[0];
            endY = vertexPosArray.get(overlapVertexId)[1];
            // get line length of ray view
            int lineLength = mathUtilObj.getDistance(startX, endX, startY, endY);
            // The preview ray view uses rayId and is dropped before the extended ray is added
            // under the same id.
            canvasLayout.removeView(findViewById(rayId));
            // get ray endpoint angle
            endAngle = mathUtilObj.getAngleDegrees(startX, startY, endX, endY);
            // A length of 0 or 1 means the start and end snapped to the same vertex, which gives
            // no direction for the ray.
            if (lineLength > 1) {
                // calculat end x, y if line is double ray in nature
                int startPos[] = new int[2];
                startPos[0] = startX;
                startPos[1] = startY;
                // A double ray is also extended 1500 px behind the start. A single ray starts at
                // the start vertex, and its end is always pushed 1000 px past the end vertex.
                if (isDoubleRaySel)
                    startPos = calculateEndPoint(startX, startY, endAngle + 180, rayId, 1500);
                // calculate ray end point
                int endPos[] = calculateEndPoint(endX, endY, endAngle, rayId, 1000);
                // check if line already exist on given cordinates
                if (!isLineViewAlreadyExist(rayPosArray, startPos[0], startPos[1], endPos[0], endPos[1])) {
                    // add line view on given cordinates
                    canvasUtilObj.addLineViewWithId(ctx, canvasLayout, rayId, new int[][]{{startPos[0], startPos[1]}, {endPos[0], endPos[1]}}, compassLineColor, lineWidth);
                    // add ray view in hash map
                    rayPosArray.put(rayId, new int[][]{{startPos[0], startPos[1]}, {endPos[0], endPos[1]}});
                    // check for arc line intersection
                    checkArcLineIntersection(rayId, rayPosArray.get(rayId), startVertexId, overlapVertexId);
                    // add vertex start and end point information to vertexIntersMap list
                    insertInVertexIntersectionList(startVertexId, rayId, -1);
                    // Both end vertices are linked to the ray, with -1 as the second view id.
                    insertInVertexIntersectionList(overlapVertexId, rayId, -1);
                    // check for line to line intersection
                    checkLineLineIntersection(rayPosArray, linePosArray, rayId);
                    checkLineLineIntersection(rayPosArray, rayPosArray, rayId);
                    checkLineLineIntersection(rayPosArray, proLinePosArray, rayId);
                } else {
                    // remove ray view
                    canvasLayout.removeView(findViewById(rayId + 1500));
                }
            }
        } else {
            // remove ray view
            canvasLayout.removeView(findViewById(rayId));
        }
        // change ray mode
        isCreateRay = false;
    }

    /**
     * Vertices take priority. Lines, arcs, protractor lines and rays are checked only when no
     * vertex is hit.
     */
    private void canvasViewSelection() {
        // deslect views if any view is selected
        unselectMultipleViews();
        // check if vertex is slected
        selViewId = checkVertexSelection();
        if (selViewId == -1) {
            // if no vertex is selected then check for line, arc, protractor line and ray selection
            checkLineSelection();
            checkArcSelection();
            checkProLineSelection();
            checkRaySelection();
            if (selectedView.size() == 1 || (selectedView.size() == 2 && selectedView.contains(1000))) {
                // one view selected, or two views where one has id 1000: select the first one
                selViewId = selectedView.get(0);
            } else if (selectedView.size() > 1) {
                // show edit option if multiple views are selected
                displayMultiSelectList();
                // No view is highlighted here; the choice is left to the multi-select list.
                return;
            } else {
                // Nothing was hit, so selViewId stays -1 and nothing is highlighted.
                return;
            }
        }
        // highlight view
        higlightView(selViewId);
    }

    /**
     * methods used to find intersections between two circle
     */
    private void checkArcArcIntersection() {
        // get center and radi of current arc
        int x0 = arcValuesArray.get(arcId)[0], y0 = arcValuesArray.get(arcId)[1], r0 = arcValuesArray.get(arcId)[2];
        // loop through all arc apart from current arc
        for (int i = 0; i < arcValuesArray.size() - 1; i++) {
            int key = arcValuesArray.keyAt(i);
            // get center and raidus of arc
            int x1 = arcValuesArray.get(key)[0], y1 = arcValuesArray.get(key)[1], r1 = arcValuesArray.get(key)[2];
            float d = (float) Math.sqrt((x1 - x0) * (x1 - x0) + (y1 - y0) * (y1 - y0));
            // h is the area of the triangle with sides d, r0 and r1, from Heron's formula. For r0
            // = r1 = 5 and d = 6, the product is 4*6*6*16 = 2304, and sqrt gives 48, so h = 12.
            // When the circles do not meet, the root is NaN, but h is used only inside the range
            // check below.
            float h = (float) (Math.sqrt((-d + r0 + r1) * (d + r0 - r1) * (d - r0 + r1) * (d + r0 + r1)) / 4);
            // Strict bounds mean that tangent, nested or concentric circles add no vertex. This
            // also keeps d = 0 out of the divisions by d*d.
            if (d > Math.abs(r1 - r0) && d < (r0 + r1)) {
                // get intersection of two arc
                float xint1 = (x0 + x1) / 2.0f + ((r0 * r0 - r1 * r1) / (2 * d * d)) * (x1 - x0) + 2 * h * (y1 - y0) / (d * d);
                float yint1 = (y0 + y1) / 2.0f + ((r0 * r0 - r1 * r1) / (2 * d * d)) * (y1 - y0) - 2 * h * (x1 - x0) / (d * d);
                float xint2 = (x0 + x1) / 2.0f + ((r0 * r0 - r1 * r1) / (2 * d * d)) * (x1 - x0) - 2 * h * (y1 - y0) / (d * d);
                float yint2 = (y0 + y1) / 2.0f + ((r0 * r0 - r1 * r1) / (2 * d * d)) * (y1 - y0) + 2 * h * (x1 - x0) / (d * d);
                // if intersection first point lies inside both arc then draw vertex
                if (checkIfInsideArc(key, (int) xint1, (int) yint1) && checkIfInsideArc(arcId, (int) xint1, (int) yint1) && returnOverlapVertexId((int) xint1, (int) yint1, 6) == -1) {
                    // increment vertex id
                    vertexId++;
                    // add vertex view at intersection position
                    canvasUtilObj.addArcViewWithId(ctx, vertexLayout, vertexId, vertexColor, new int[]{(int) xint1, (int) yint1}, vertexRadius);
                    // add vertx position in hashmap
                    vertexPosArray.put(vertexId, new int[]{Math.round(xint1), Math.round(yint1)});
                    // The vertex is recorded against both arcs that produce it.
                    insertInVertexIntersectionList(vertexId, key, arcId);
                }
                // repeat above step for other pointe thn calculate from above
                if (checkIfInsideArc(key, (int) xint2, (int) yint2) && checkIfInsideArc(arcId, (int) xint2, (int) yint2) && returnOverlapVertexId((int) xint2, (int) yint2, 6) == -1) {
                    // If both points fall within 6 px of each other, the vertex just added makes
                    // the overlap check reject this one. Near-tangent arcs therefore give a single
                    // vertex.
                    vertexId++;
                    canvasUtilObj.addArcViewWithId(ctx, vertexLayout, vertexId, vertexColor, new int[]{(int) xint2, (int) yint2}, vertexRadius);
                    vertexPosArray.put(vertexId, new int[]{Math.round(xint2), Math.round(yint2)});
                    insertInVertexIntersectionList(vertexId, key, arcId);
                }
            }
        }
    }

    /**
     * method used to check line and arc intersection
     *
     * @param lineId  id of line
     * @param linePos start and end x, y position of line
     */
    private void checkArcLineIntersection(int lineId, int[][] linePos) {
        // loop through all arc
        for (int i = 0; i < arcValuesArray.size(); i++) {
            int key = arcValuesArray.keyAt(i);
            // method to calculate arc and line intersection
            calLineArcIntersection(lineId, linePos[0][0], linePos[1][0], linePos[0][1], linePos[1][1], key, true);
        }
    }

    /**
     * method used to check line and arc intersection but skips arcs already listed in the intersection lists of the given vertices
     *
     * @param ignoreStartVertex vertex id which is at the start of line
     * @param ignoreEndVertex   vertex id which lies at the end of line
     */
    private void checkArcLineIntersection(int lineId, int[][] linePos, int ignoreStartVertex, int ignoreEndVertex) {
        // Arcs already recorded against either end vertex are left out of the intersection pass
        // for this line.
        ArrayList<Integer> removedArc = new ArrayList<>();
        if (vertexIntersMap.get(ignoreStartVertex) != null)
            removedArc.addAll(vertexIntersMap.get(ignoreStartVertex));
        // An end vertex of -1 means there is no end vertex to exclude.
        if (ignoreEndVertex != -1 && vertexIntersMap.get(ignoreEndVertex) != null)
            removedArc.addAll(vertexIntersMap.get(ignoreEndVertex));
        // loop through all arc
        for (int i = 0; i < arcValuesArray.size(); i++) {
            int key = arcValuesArray.keyAt(i);
            // skip arcs listed for the start or end vertex
            if (!removedArc.contains(key))
                // method to calculate arc and line intersection
                calLineArcIntersection(lineId, linePos[0][0], linePos[1][0], linePos[0][1], linePos[1][1], key, true);
        }
    }

    /**
     * method used to check whether arc is selected or not
     */
    private void checkArcSelection() {
        for (int i = 0; i < arcPosArray.size(); i++) {
            int arcViewId = arcPosArray.keyAt(i);
            // Every arc containing the touch point is added, so overlapping arcs lead to the
            // multi-select list.
            if (checkIfInsideArc(arcViewId, startX, startY)) {//check if touch point lies inside arc or not
                selectedView.add(arcViewId);// insert arc in selected view list
            }
        }
    }

    /**
     * method used to check whether point of arc is lies inside given arc view or not
     *
     * @param key arc view id
     * @param x   x coordinate of point
     * @param y   y coordinate of point
     * @return true is point lies inside arc view other wise false
     */
    private boolean checkIfInsideArc(int key, int x, int y) {
        int baseSize = MediaHelper.baseSize;
        int diff = 16;
        int diffWidth = MkWidgetUtil.getDpAsPerResolutionX(diff);
        int diffHeight = MkWidgetUtil.getDpAsPerResolutionX(diff);
        int[][] pos = arcPosArray.get(key);
        // flip the vertical shift if the last corner is not below the first corner
        if ((pos[3][1] - pos[0][1]) < blockSize && pos[3][1] <= pos[0][1]) {
            diffHeight = -1 * diffHeight;
        }
        // flip the horizontal shift if the second corner is not right of the first corner
        if ((pos[1][0] - pos[0][0]) < blockSize && pos[1][0] <= pos[0][0]) {
            diffWidth = -1 * diffWidth;
        }
        // create rectangular arc overlap view whose sides  are shifted out by the length of extra length
        Integer[][] arcOverlapPos = new Integer[][]{{pos[0][0] - diffWidth, pos[0][1] - diffHeight}, {pos[1][0] + diffWidth, pos[1][1] - diffHeight}, {pos[2][0] + diffWidth, pos[2][1] + diffHeight}, {pos[3][0] - diffWidth, pos[3][1] + diffHeight}};
        // find top right and left points for both side
        int topLeft = 0, topRight = 0;
        int bottomLeft = 0, bottomRight = 0;
        // Corner roles come only from x comparisons. The order passed to the polygon test may
        // therefore wind either way or cross, which is why four orderings are tried below.
        topLeft = (arcOverlapPos[0][0] < arcOverlapPos[3][0]) ? 0 : 3;
        bottomLeft = (arcOverlapPos[0][0] > arcOverlapPos[3][0]) ? 0 : 3;
        if (arcOverlapPos[1][0] < arcOverlapPos[2][0]) {
            topRight = 1;
            bottomRight = 2;
        } else {
            topRight = 2;
            bottomRight = 1;
        }
        // fall back to default order when both sides resolve to the same corner
        if (topLeft == bottomLeft) {
            bottomLeft = 3;
            topLeft = 0;
        }
        if (topRight == bottomRight) {
            topRight = 1;
            bottomRight = 2;
        }
        // check whether point lies inside the overlap area for any of four corner orderings
        if (mathUtilObj.isPointInConvexPolygon(new int[][]{{arcOverlapPos[topLeft][0], arcOverlapPos[topLeft][1]}, {arcOverlapPos[topRight][0], arcOverlapPos[topRight][1]}, {arcOverlapPos[bottomRight][0], arcOverlapPos[bottomRight][1]}, {arcOverlapPos[bottomLeft][0], arcOverlapPos[bottomLeft][1]}}, x, y) || mathUtilObj.isPointInConvexPolygon(new int[][]{{arcOverlapPos[topLeft][0], arcOverlapPos[topLeft][1]}, {arcOverlapPos[bottomRight][0], arcOverlapPos[bottomRight][1]}, {arcOverlapPos[topRight][0], arcOverlapPos[topRight][1]}, {arcOverlapPos[bottomLeft][0], arcOverlapPos[bottomLeft][1]}}, x, y) || mathUtilObj.isPointInConvexPolygon(new int[][]{{arcOverlapPos[bottomLeft][0], arcOverlapPos[bottomLeft][1]}, {arcOverlapPos[topRight][0], arcOverlapPos[topRight][1]}, {arcOverlapPos[bottomRight][0], arcOverlapPos[bottomRight][1]}, {arcOverlapPos[topLeft][0], arcOverlapPos[topLeft][1]}}, x, y) || mathUtilObj.isPointInConvexPolygon(new int[][]{{arcOverlapPos[bottomLeft][0], arcOverlapPos[bottomLeft][1]}, {arcOverlapPos[bottomRight][0], arcOverlapPos[bottomRight][1]}, {arcOverlapPos[topRight][0], arcOverlapPos[topRight][1]}, {arcOverlapPos[topLeft][0], arcOverlapPos[topLeft][1]}}, x, y))
            return true;
        else
            return false;
    }

}
