package com.bradenor.dalbetro.interaction.g10.s01.l11.t01.sc03;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.a_2;
import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g10.s01.l11.commonclasses.PracGeoConstants;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import app.helpers.SpriteHelper;
import helpers.ViewOffsetHelper;
import java.util.ArrayList;

public class CustomViewActivityL11 extends MSView {

    public Context ctx;
    public ViewFactory canvasUtilObj;
    public WidgetHelper mathUtilObj;

    // Parent Layouts
    public RelativeLayout vertexLayout, canvasLayout, toolVwLayout;

    public RelativeLayout proVwLayout;

    // General Local Variables
    public int txtColor, vertexColor, lineColor, compassLineColor, txtAlpha;
    public final int lineWidth = PracGeoConstants.LINE_WIDTH, blockSize = PracGeoConstants.BLOCK_SIZE, vertexRadius = PracGeoConstants.VERTEX_RADIUS;
    public final int canvasTextSize;
    public Typeface typeface;

    // Store details for created Vertices
    public SparseArray<int[]> vertexPosArray;
    public int vertexId;
    public int startVertexId;

    // Store details for created Lines
    public SparseArray<int[][]> linePosArray;
    public SparseArray<int[][]> rayPosArray;
    public SparseArray<int[][]> proLinePosArray;

    /**
     * Maps each line id to {start vertex id, end vertex id}.
     */
    public SparseArray<int[]> lineVertexMap;
    public int lineId;
    public int proLineId;
    public int rayId;


    // Points
    public int startX, startY, endX, endY;

    // Line Drawing Actions
    public boolean isCreateLine, isLineUp, isLineSel, isCreatedVertexOrSnapped;

    // Vertex Drawing Actions
    // For multiple vertex selection by line
    public int selViewId;
    public ArrayList<Integer> selectedView;

    // angles of the lines meeting at the vertex the protector snapped to
    public SparseArray<Integer> overlapLineAngles;

    // Protractor Variables
    public int[][] proVwPos;
    public int[][] proLineCords;
    public int[][] proRotCords;
    /**
     * Static fields are shared by every instance.
     */
    public static int diffX, diffY;
    public boolean isPencilMove, isProtectorMove, isProtectorRotate, enableProtector;
    public static int startAngle;
    public static int endAngle;

    // Arc Variables
    public ImageView imgVwPencil;
    public LinearLayout proToolLayout;
    public TextView txtVwProAngle1, txtVwProAngle2;

    // Temp Local Variables Found Globally
    public int overlapVertId;


    private void canvasLineUp(int selVertId) {

        isLineUp = true;

        int createdVertexId = -1, drawLine = 0;

        // A near-horizontal drag snaps to horizontal within 20 px. For example, (100,200) to
        // (300,215) becomes (300,200).
        if (startY > endY && startY - endY <= 20
                || startY < endY && endY - startY <= 20)
            endY = startY;

        // A near-vertical drag snaps within 10 px.
        if (startX > endX && startX - endX <= 10
                || startX < endX && endX - startX <= 10)
            endX = startX;

        // A drag of 2 * blockSize or less that began by creating or snapping a vertex is treated
        // as a tap. The start vertex and its preview line are undone.
        if (mathUtilObj.getDistance(startX, endX, startY, endY) <= 2
                * blockSize && isCreatedVertexOrSnapped) {
            isCreatedVertexOrSnapped = false;
            vertexPosArray.delete(startVertexId);
            vertexLayout.removeView(findViewById(startVertexId));
            if (findViewById(lineId) != null) {
                canvasLayout.removeView(findViewById(lineId));
                a_2.q(lineId,
                        500,
                        CustomViewActivityL11.this, canvasLayout);
            }

        } else {

            // -1 means the release was not on a known vertex, so vertices near the end point are
            // checked.
            if (selVertId == -1) {
                checkMultiVertexSelection(endX, endY);

                if (selectedView.size() == 0) {
                    // The pre-increment gives each new vertex a fresh id.
                    canvasUtilObj.addArcViewWithId(ctx, vertexLayout, ++vertexId, vertexColor, new int[]{endX, endY}, vertexRadius);
                    vertexPosArray.put(vertexId, new int[]{endX, endY});
                    endX = vertexPosArray.get(vertexId)[0];
                    endY = vertexPosArray.get(vertexId)[1];
                    createdVertexId = vertexId;
                    drawLine = 1;

                } else if (selectedView.size() == 1) {
                    selVertId = selectedView.get(0);

                } else {
                    // When several vertices are in range, a long enough drag opens a pick list
                    // instead. drawLine stays 0, so no line is drawn.
                    if (mathUtilObj.getDistance(startX, endX,
                            startY, endY) >= 2 * blockSize) {
                        isLineSel = false;
                        isCreateLine = false;
                        displayMultiSelectList(false, false, true, false, false, false, false);
                    }
                }
            }

            if (selVertId != -1 && vertexPosArray.get(selVertId) != null) {
                endX = vertexPosArray.get(selVertId)[0];
                endY = vertexPosArray.get(selVertId)[1];
                drawLine = 1;
            } else {
                // If no vertex was created, selVertId stays -1.
                selVertId = createdVertexId;
            }

            // No line is drawn from a vertex to itself.
            if (startVertexId == selVertId)
                drawLine = 0;

            // No duplicate edge is drawn, checking both directions.
            for (int i = 0; i < lineVertexMap.size(); i++) {
                int[] arrVal = lineVertexMap.get(lineVertexMap.keyAt(i));
                if (arrVal[0] == startVertexId && arrVal[1] == selVertId
                        || arrVal[1] == startVertexId && arrVal[0] == selVertId) {
                    drawLine = 0;
                }
            }

            // The preview line is always removed before the permanent line reuses lineId.
            canvasLayout.removeView(findViewById(lineId));
            a_2.q(lineId,
                    500, this,
                    canvasLayout);

            if (drawLine != 0
                    && !isLineViewAlreadyExist(linePosArray, startX,
                    startY, endX, endY)) {

                // Line view creation
                canvasUtilObj.addLineViewWithId(ctx, canvasLayout, lineId,
                        new int[][]{{startX, startY}, {endX, endY}}, lineColor,
                        lineWidth);

                // Line number creation
                canvasUtilObj.addTaggedLabel(ctx, canvasLayout, lineId + 500,
                        mathUtilObj.computeLabelPosition(startX, endX, startY, endY), mathUtilObj.formatDistance(startX, endX, startY, endY, 2 * blockSize), txtColor, canvasTextSize, txtAlpha, typeface);

                // Stores its end vertices and end points for later use
                lineVertexMap.put(lineId, new int[]{startVertexId, selVertId});
                // The line must be stored before the intersection checks that read linePosArray.
                linePosArray.put(lineId, new int[][]{{startX, startY},
                        {endX, endY}});

                checkLineLineIntersection(linePosArray, linePosArray, lineId);
                checkArcLineIntersection(lineId, linePosArray.get(lineId));

                insertInVertexIntersectionList(startVertexId, lineId, -1);
                insertInVertexIntersectionList(selVertId, lineId, -1);

                checkLineLineIntersection(linePosArray, rayPosArray, lineId);
                checkLineLineIntersection(linePosArray, proLinePosArray, lineId);
            }

            if (selectedView.size() == 1 || selViewId != -1)
                unselectMultipleViews();
        }
        selViewId = -1;
        isCreateLine = false;
    }

    private void canvasProtectorDown() {
        // proLineCords is rotated back by -startAngle about the protractor centre. The chained
        // assignment makes proLineCords and proRotCords share the same int[] objects, and
        // proRotCords stays the unrotated base that moves and releases rotate from.
        if (isProtectorRotate) {
            int cX = Math.round(proToolLayout.getX()
                    + proToolLayout.getWidth() / 2);
            int cY = Math.round(proToolLayout.getY()
                    + proToolLayout.getHeight() / 2);
            proLineCords[0] = proRotCords[0] = mathUtilObj.rotatePoint(cX, cY, -startAngle,
                    proLineCords[0][0], proLineCords[0][1]);
            proLineCords[1] = proRotCords[1] = mathUtilObj.rotatePoint(cX, cY, -startAngle,
                    proLineCords[1][0], proLineCords[1][1]);

        } else {
            // The assignment inside the condition records whether the pencil was grabbed: the
            // touch must lie within 2 * blockSize of the pencil's top-left corner.
            if (isPencilMove = mathUtilObj.isPointNearPoint(new int[]{Math.round(imgVwPencil.getX()), Math.round(imgVwPencil.getY())}, startX, startY, 2 * blockSize, 2 * blockSize)) {
                txtVwProAngle1.setVisibility(View.VISIBLE);
                txtVwProAngle2.setVisibility(View.VISIBLE);
                startAngle = Math.round(proToolLayout.getRotation());

                // Intersection vertices of the current protractor line are cleared because that
                // line is about to be redrawn.
                deleteLineIntersVertex(proLineId);
            } else {
                // This snapshots the tool and pencil positions at touch-down. Moves add
                // diffX/diffY to these, so offsets are total since the press, not incremental.
                isProtectorMove = mathUtilObj.isPointNearPoint(new int[]{Math.round(proToolLayout.getX()), Math.round(proToolLayout.getY() + proVwLayout.getY())}, startX, startY, proVwLayout.getWidth(), proVwLayout.getHeight());
                proVwPos[0][0] = Math.round(proToolLayout.getX());
                proVwPos[0][1] = Math.round(proToolLayout.getY());
                proVwPos[1][0] = Math.round(imgVwPencil.getX());
                proVwPos[1][1] = Math.round(imgVwPencil.getY());
            }
        }
    }

    private void canvasProtectorMove() {
        diffX = endX - startX;
        diffY = endY - startY;

        if (isPencilMove && enableProtector) {
            protectorPencilMovt();
        } else if (isProtectorMove) {

            int protHeight = proVwLayout.getHeight();
            int protWidth = proVwLayout.getWidth();
            int offsetX = MkWidgetUtil.getDpAsPerResolutionX(10), offsetY = MkWidgetUtil
                    .getDpAsPerResolutionX(42);

            // This probes a point near the protractor's base centre, shifted by the drag, for any
            // vertex within 2 * blockSize.
            overlapVertId = returnOverlapVertexId(
                    proVwPos[0][0] + offsetX + protWidth / 2 + diffX,
                    proVwPos[0][1] + offsetX + protHeight - offsetY + diffY,
                    2 * blockSize);

            // The protractor snaps onto the vertex found. enableProtector is true only while
            // snapped, and pencil drawing requires it.
            if (overlapVertId != -1) {
                diffX = SpriteHelper.sumOffset(proVwPos[0][0] + offsetX + protWidth
                                / 2, diffX, vertexPosArray.get(overlapVertId)[0],
                        diffX);
                diffY = SpriteHelper.sumOffset(proVwPos[0][1] + offsetX + protHeight
                                - offsetY, diffY, vertexPosArray.get(overlapVertId)[1],
                        diffY);
                enableProtector = true;
            } else {
                enableProtector = false;
            }

            proToolLayout.setX(proVwPos[0][0] + diffX);
            proToolLayout.setY(proVwPos[0][1] + diffY);

            imgVwPencil.setX(proVwPos[1][0] + diffX);
            imgVwPencil.setY(proVwPos[1][1] + diffY);

            // The guide rectangle always uses view id 201. The old one is removed first, so only
            // one exists.
            toolVwLayout.removeView(findViewById(201));

            canvasUtilObj.addRectView(ctx, toolVwLayout, 201,
                    new int[][]{{proLineCords[0][0] + diffX,
                            proLineCords[0][1] + diffY},
                            {proLineCords[1][0] + diffX,
                                    proLineCords[1][1] + diffY}}, compassLineColor,
                    lineWidth);

        } else if (isProtectorRotate) {

            int cX = (int) (proToolLayout.getX() + proToolLayout.getWidth() / 2);
            int cY = (int) (proToolLayout.getY() + proToolLayout.getHeight() / 2);

            // The angle is measured from the protractor's centre to the touch point, offset by 90
            // degrees, and is absolute rather than accumulated.
            startAngle = mathUtilObj.getAngleDegrees(cX, cY, endX, endY) - 90;
            startAngle = startAngle - startAngle % 1;

            proToolLayout.setRotation(startAngle);


            int[] pos0 = mathUtilObj.rotatePoint(cX, cY, startAngle, proLineCords[0][0], proLineCords[0][1]);
            int[] pos1 = mathUtilObj.rotatePoint(cX, cY, startAngle, proLineCords[1][0], proLineCords[1][1]);

            toolVwLayout.removeView(findViewById(201));
            canvasUtilObj.addRectView(ctx, toolVwLayout, 201, new int[][]{pos0, pos1}, compassLineColor, lineWidth);

            // The pencil sits with its bottom edge on the rotated end point.
            imgVwPencil.setX(ViewOffsetHelper.imageWidthOffset(imgVwPencil, 2, pos1[0]));
            imgVwPencil.setY(pos1[1] - imgVwPencil.getHeight());
        }
    }

    private void canvasProtectorUp() {

        // Applying the final move first makes the committed state match the release point.
        canvasProtectorMove();
        if (isPencilMove && enableProtector) {

            canvasLayout.removeView(findViewById(proLineId));

            txtVwProAngle1.setVisibility(View.INVISIBLE);
            txtVwProAngle2.setVisibility(View.INVISIBLE);

            int[] endPoint = calculateEndPoint(proLineCords[0][0], proLineCords[0][1], endAngle, proLineId, 800);

            if (!isLineViewAlreadyExist(proLinePosArray, proLineCords[0][0], proLineCords[0][1], endPoint[0], endPoint[1])) {
                canvasUtilObj.addRectView(ctx, canvasLayout, proLineId, new int[][]{proLineCords[0], endPoint}, compassLineColor, lineWidth);

                int[] pos0 = proLineCords[0];
                // An arc is made only if the base point lies within blockSize of a vertex, a
                // tighter test than the 2 * blockSize snap.
                int vertexId = returnOverlapVertexId(pos0[0], pos0[1], blockSize);
                if (vertexId != -1)
                    createProtectorArc(vertexId);

                proLinePosArray.put(proLineId, new int[][]{{proLineCords[0][0], proLineCords[0][1]}, {endPoint[0], endPoint[1]}});
                checkLineLineIntersection(proLinePosArray, proLinePosArray, proLineId);

                checkLineLineIntersection(proLinePosArray, linePosArray, proLineId);
                checkLineLineIntersection(proLinePosArray, rayPosArray, rayId);
                checkArcLineIntersection(proLineId, proLinePosArray.get(proLineId));
                // The id advances only when a new line was stored. A duplicate keeps the id for
                // the next attempt.
                proLineId = proLineId + 1;

            } else {
                a_2
                        .q(proLineId,
                                800, CustomViewActivityL11.this,
                                canvasLayout);
            }

            initProtector(true, false);

        } else if (isProtectorMove) {
            // Drag offsets are committed into new base arrays for the next gesture.
            proVwPos = new int[][]{
                    {proVwPos[0][0] + diffX, proVwPos[0][1] + diffY},
                    {proVwPos[1][0] + diffX, proVwPos[1][1] + diffY}};

            proLineCords = new int[][]{
                    {proLineCords[0][0] + diffX, proLineCords[0][1] + diffY},
                    {proLineCords[1][0] + diffX, proLineCords[1][1] + diffY}};

            // For each line ending at the snapped vertex, its angle is stored under its line id.
            // Lines without stored positions are skipped.
            if (overlapVertId != -1) {
                for (int i = 0; i < lineVertexMap.size(); i++) {
                    int key = lineVertexMap.keyAt(i);
                    int[] arrVal = lineVertexMap.get(key);

                    if (arrVal[0] == overlapVertId
                            || arrVal[1] == overlapVertId) {
                        int[][] posArray = linePosArray.get(key);
                        if (posArray != null) {

                            overlapLineAngles.put(key, mathUtilObj.getAngleDegrees(
                                    posArray[0][0], posArray[0][1],
                                    posArray[1][0], posArray[1][1]));
                        }
                    }
                }
            }

        } else if (isProtectorRotate) {
            int cX = (int) (proToolLayout.getX() + proToolLayout.getWidth() / 2);
            int cY = (int) (proToolLayout.getY() + proToolLayout.getHeight() / 2);

            // The rotation is committed by rotating the saved base by the final startAngle.
            proLineCords[0] = mathUtilObj.rotatePoint(cX, cY, startAngle,
                    proRotCords[0][0], proRotCords[0][1]);
            proLineCords[1] = mathUtilObj.rotatePoint(cX, cY, startAngle,
                    proRotCords[1][0], proRotCords[1][1]);
        }
        // Gesture flags are cleared, but enableProtector keeps its value.
        isProtectorMove = isPencilMove = isProtectorRotate = false;
    }
}
